/*
 * Ternary search trie over chars: left and right link nodes with a smaller or larger char at the
 * same position, and mid moves to the next position. The node reached at a key's last char holds
 * that key's integer values. getAll(key) returns the node for key plus every node below its mid
 * link that holds values, which covers all stored strings that start with key.
 */
package com.brilalia.Search;

import java.util.Collection;
import java.util.HashSet;

public class Trie<Value> {
    private int R = 256;
    Node root = null;

    public class Node {
        char c;
        /**
         * Holds the whole key of the put call that created the node; for example, put("cat")
         * creates the 'c' node with key "cat".
         */
        String key;
        Node left, mid, right;
        HashSet<Integer> values = new HashSet<>();

        public boolean isEmpty() {
            return left == null && right == null && mid == null;
        }
    }

    public HashSet<Node> getAll() {
        HashSet<Node> resultSetNodes = new HashSet<>();
        collect(root, resultSetNodes);
        return resultSetNodes;
    }

    /**
     * After put("cat",1) and put("car",2), getAll("ca") returns the empty 'a' node plus the 't'
     * and 'r' nodes; 'r' sits on t's left link and is reached by collect.
     */
    public HashSet<Node> getAll(String key) {
        Node start = get(root, key, 0);
        HashSet<Node> resultSetNodes = new HashSet<>();
        if (start != null) {
            resultSetNodes.add(start);
            collect(start.mid, resultSetNodes);
        }
        return resultSetNodes;
    }

    public void put(String key, int val) {
        root = put(root, key, val, 0);
    }

    /**
     * Returns the node's own set, not a copy, or null for an empty or absent key.
     */
    public HashSet<Integer> get(String key) {
        HashSet<Integer> set = null;
        if (key.length() > 0) {
            Node x = get(root, key, 0);
            if (x != null) set = x.values;
        }
        return set;
    }

    private Node get(Node x, String key, int d) {
        if (x == null) return null;
        char c = key.charAt(d);
        if (c < x.c) x = get(x.left, key, d);
        else if (c > x.c) x = get(x.right, key, d);
        else if (d < key.length() - 1) x = get(x.mid, key, d + 1);
        return x;
    }

    private Node put(Node x, String key, int val, int d) {
        char c = key.charAt(d);
        if (x == null) {
            x = new Node();
            x.c = c;
            x.key = key;
        }
        if (c < x.c) x.left = put(x.left, key, val, d);
        else if (c > x.c) x.right = put(x.right, key, val, d);
        else if (d < key.length() - 1) x.mid = put(x.mid, key, val, d + 1);
        else x.values.add(val);
        return x;
    }

    private void collect(Node x, Collection<Node> q) {
        if (x != null) {
            if (!x.values.isEmpty()) q.add(x);
            collect(x.left, q);
            collect(x.mid, q);
            collect(x.right, q);
        }
    }

}
