/*
 * Builds a FilesystemModel from nested JSON in which each key is a directory and the key _files_
 * lists file names. fromJson starts at the model's root, and insertAux recurses into each object
 * value, creating child nodes through the model's insert. Instances come only from fromJson,
 * because the constructor is private.
 */
package com.brilalia.resynclib.fs;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteFs {
    private RemoteFs() {
    }

    protected FilesystemModel.TreeNode getRoot() {
        return fsm.root;
    }
    public static final String MAGIC_KEY_FILES = "_files_";
    public String host = "no host";
    public String user;
    public FilesystemModel fsm = new FilesystemModel();

    public static RemoteFs fromJson(JSONObject obj) {

        RemoteFs rfs = new RemoteFs();
        insertAux(rfs.fsm, rfs.getRoot(), obj);

        return rfs;
    }

    private static void insertAux(FilesystemModel fm, FilesystemModel.TreeNode current, JSONObject obj) {
        Iterator keys = obj.keys();
        while(keys.hasNext()) {
            String key = (String) keys.next();
            try {
                Object k = obj.get(key);
                // _files_ is handled before any node is created, so it never becomes a directory;
                // a non-array value under it is ignored.
                if(MAGIC_KEY_FILES.equals(key)) {
                    if (k instanceof JSONArray) {
                        JSONArray arr = (JSONArray) k;
                        for(int i = 0; i < arr.length(); i++) {

                            String file = (String) arr.get(i);
                            current.files.add(file);
                        }
                    }
                    continue;
                }

                // A non-object value still creates an empty directory node; the child path is the
                // parent path, then the key, then "/".
                FilesystemModel.TreeNode _current = fm.insert(current, key, current.getPath() + key + "/");

                if (k instanceof JSONObject) {
                    insertAux(fm, _current, (JSONObject) k);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
