/*
 * In-memory directory tree built from file paths. addFilePath splits a path into segments, creates
 * or reuses one TreeNode per directory segment below root and appends the file's id to the deepest
 * node; find walks the same segments from a start node. Both split with splitPath, which handles
 * backslash and forward-slash paths, and both skip the first segment. Nodes keep a child map keyed
 * by segment, a parent link and a lazily cached recursive file count.
 */
package com.brilalia.Filesystem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class FilesystemModel {
    public FilesystemModel()
    {
        root = new TreeNode("root","/",null);
        currentDir = root;
    }
    /**
     * Stops at the first segment with no matching child and returns the deepest node reached, so
     * an unknown path yields root or an ancestor, never null.
     */
    public TreeNode find(TreeNode rootNode,String path)
    {
        String[] slugs = splitPath(path);
        for(int i = 1 ; i < slugs.length;i++) {
            String slug = slugs[i];
            if(rootNode.links.containsKey(slug)) {
                rootNode = rootNode.links.get(slug);
            }
            else {
                break;
            }
        }
        return rootNode;
    }
    public TreeNode find(String path) {
        return find(root,path);
    }
    /**
     * Reuses an existing child with the same segment name, so adding the same directories again
     * never duplicates nodes.
     */
    private TreeNode insert(TreeNode rootNode,String slug,String path) {
        TreeNode subNode;
        if(!rootNode.links.containsKey(slug)) {
            subNode = new TreeNode(slug,path,rootNode);
            rootNode.links.put(slug,subNode);
        } else {
            subNode = rootNode.links.get(slug);
        }
        return subNode;
    }
    public void addFilePath(String filepath, String id, boolean hasFilename)
    {
        String[] slugs = splitPath(filepath);
        TreeNode subNode = root;
        String tmp_path = "/";
        // With hasFilename the last segment is the file name and gets no node: "/music/rock/a.mp3"
        // splits into "", "music", "rock", "a.mp3", nodes "/music/" and "/music/rock/" are made,
        // and the id goes into rock's files.
        for(int i = 1; i < (hasFilename ? slugs.length-1 : slugs.length); i++) {
            String slug = slugs[i];
            // The node path is built with forward slashes even when the input used backslashes.
            tmp_path += slugs[i] + "/";
            subNode = insert(subNode, slug, tmp_path);
        }
        subNode.files.add(id);
    }
    private static String[] splitPath(String path)
    {
        String[] slugs = null;
        String win_path_slug = "\\";
        // Backslash paths are split by hand, which keeps empty segments such as a trailing one;
        // String.split on "/" drops trailing empty strings instead.
        if(path.contains(win_path_slug)) {
            ArrayList<String> list = new ArrayList<>();
            int i = 0;
            int x = 0;
            for (char l : path.toCharArray()) {
                if (l == win_path_slug.charAt(0)) {
                    //Append our values here
                    String slug = path.substring(i, x);
                    list.add(slug);
                    i = x + 1;
                }
                x++;

            }
            list.add(path.substring(i));
            slugs = list.toArray(new String[list.size()]);
        } else {
            slugs = path.split("/");
        }
        return slugs;
    }
    public static boolean isWindowsPath(String path)
    {
        String win_path_slug = "\\";
        return path.contains(win_path_slug);
    }
    public static boolean isMacPath(String path) {
        return !isWindowsPath(path);
    }
    /**
     * Puts the joiner in front as a leading directory: prefixPath("/a", "sd") gives "/sd/a".
     */
    public static String prefixPath(String path, String joiner) {
        if(isWindowsPath(path)) {
            return '\\' + joiner + '\\' + path;
        } else {
            return '/' + joiner + path;
        }
    }
    public class TreeNode {
        ArrayList<String> files;
        String name;
        String path;
        HashMap<String,TreeNode> links;
        TreeNode top;
        int fileCountTrans;
        int fileCount;
        public TreeNode(String name, String path, TreeNode top)
        {
            files = new ArrayList<>();
            fileCount = -1;
            fileCountTrans = 0;
            links = new HashMap<>();
            this.name = name;
            this.path = path;
            this.top = top;
        }
        public TreeNode getTop()
        {
            return top;
        }
        public String getName()
        {
            return name;
        }
        public String  getPath()
        {
            return path;
        }
        public ArrayList<String> getFiles()
        {
            return files;
        }
        public int getFileCountAll()
        {
            // -1 marks the count as not yet computed; the first call caches this node's and all
            // descendants' counts, so later additions are not reflected. Two own files and a child
            // holding three give 5.
            if(fileCount == -1) {
                fileCount = files.size();
                for (TreeNode subDir : links.values())
                    fileCountTrans += subDir.getFileCountAll();
            }
            return fileCount + fileCountTrans;
        }
        public Collection<TreeNode> getDirectories()
        {
            return links.values();
        }
        public boolean isEmpty()
        {
            return links.isEmpty() && files.size() == 0;
        }
    }
    TreeNode root;
    TreeNode currentDir;
}
