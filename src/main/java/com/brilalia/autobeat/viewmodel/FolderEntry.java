/*
 * Button row for a folder, shown with the folder icon, backed either by a filesystem tree node or
 * by a plain name and path.
 */
package com.brilalia.autobeat.viewmodel;

import com.brilalia.Filesystem.FilesystemModel;
import com.brilalia.autobeat.R;

public class FolderEntry extends ButtonEntry
{
    public final static int icon = R.drawable.ic_folder;

    private FilesystemModel.TreeNode node;
    private String path;

    public FolderEntry(FilesystemModel.TreeNode treeNode)
    {
        super(treeNode.getName(), R.drawable.ic_folder);
        this.node = treeNode;
    }

    public FolderEntry(String name, String path)
    {
        super(name, R.drawable.ic_folder);
        this.path = path;
    }


    /**
     * Uses the tree node's path when there is a node; entries built from a name and path return
     * the stored path.
     */
    public String getPath() {
        return node == null ? this.path : node.getPath();
    }

}
