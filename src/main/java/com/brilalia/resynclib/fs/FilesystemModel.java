/*
 * Builds an in-memory directory tree from path strings. Each TreeNode holds its parent, its child
 * directories keyed by name, and a list of file ids. addFilePath walks down from the root,
 * creating missing directories through insert, and appends the id to the last node. find follows
 * existing links and stops at the deepest match. Both skip index 0 of the split path, so the
 * segment before the first separator never becomes a directory.
 */
package com.brilalia.resynclib.fs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class FilesystemModel {

    public class TreeNode {
        public TreeNode getTop() {
            return top;
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }

        public ArrayList<String> getFiles() {
            return files;
        }

        int fileCountTrans = 0;
        int fileCount = -1;
        public int getFileCountAll() {

            // The total is computed once and then cached, so later additions are not counted.
            // Example: 2 own files plus one subdirectory holding 3 gives 5.
            if(fileCount == -1) {
                fileCount = files.size();
                for(TreeNode subDir : links.values()) {
                    fileCountTrans += subDir.getFileCountAll();
                }
            }
            return fileCount + fileCountTrans;
        }

        public Collection<TreeNode> getDirectories() {
            return links.values();
        }
        public boolean isEmpty() {
            return links.isEmpty() && files.size() == 0;
        }

        String name, path;
        TreeNode top;
        ArrayList<String> files = new ArrayList<>();
        HashMap<String, TreeNode> links = new HashMap<>();

        public TreeNode (String name, String path, TreeNode top) {
            this.name = name;
            this.path = path;
            this.top = top;
        }
    }

    TreeNode root = new TreeNode("root", "/", null);
    TreeNode currentDir = root;

    public FilesystemModel() {
    }

    public TreeNode find(TreeNode startNode, String dirPath) {
        String path = dirPath;
        TreeNode node = startNode;
        String[] parts = FileUtils.splitPath(path);


        // Index 0 is skipped: "/a/b" splits into "", "a" and "b". At the first missing segment the
        // walk stops and returns the nearest existing ancestor, not null.
        for (int i = 1; i < parts.length; i++) {
            String p = parts[i];
            if(!node.links.containsKey(p))
                break;
            node = node.links.get(p);
        }
        return node;
    }

    public TreeNode find(String path) {
        return find(root, path);
    }

    protected TreeNode insert(TreeNode node, String name, String treePath) {
        // An existing child with the same name is reused, so a repeated directory is never
        // duplicated or replaced.
        if (!node.links.containsKey(name)) {

            TreeNode newNode = new TreeNode(name, treePath, node);
            node.links.put(name, newNode);
            return newNode;
        } else {
            return node.links.get(name);
        }
    }

    public void addFilePath(String filePath, String id, boolean includesFileName) {
        String[] parts = FileUtils.splitPath(filePath);

        TreeNode node = root;
        String treePath = "/";
        // When the last part is a file name it is excluded; "/a/b/f.txt" creates or reuses a
        // ("/a/") and b ("/a/b/") and adds the id to b.
        int l  = includesFileName ?  parts.length-1 : parts.length;
        for (int i = 1; i < l; i++) {
            String s = parts[i];
            treePath += parts[i] + "/";
            node = this.insert(node, s, treePath);
        }
        node.files.add(id);
    }

    public static String prefixPath(String path, String prefix) {
        if (FileUtils.isWindowsPath(path)) {
            char sep = '\\';
            // For prefix "p" and path "C:\x", the result is "\p\C:\x".
            return sep + prefix + sep + path;
        } else { //MacPath
            char sep = '/';
            // No separator is added after the prefix, so the path is expected to start with "/":
            // "/x" with "p" gives "/p/x".
            return sep + prefix + path;
        }
    }
}
