/*
 * Holds Documents keyed by id and answers the TfIdfSupport counts by summing over them, so a
 * VectorSpaceModel can score raw texts. Adding a document whose id already exists replaces the
 * earlier one.
 */
package com.brilalia.autobeat.utils.NL;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

public class Corpus implements TfIdfSupport {

    private static final String DEFAULT_SEP = " ";

    private HashMap<String, Document> documents = new HashMap<>();

    public Corpus() {

    }

    public void add(String docId, String doc) {
        add(docId, doc, DEFAULT_SEP);
    }

    public void add(String docId, String doc, String sep) {
        Document d = new Document(docId, doc, sep);
        add(d);
    }

    public void add(Document doc) {
        documents.put(doc.getId(), doc);
    }

    public Document get(String docId) {
        return documents.get(docId);
    }

    public List<Document> getDocuments() {
        // A fresh list, in HashMap order rather than insertion order.
        return new ArrayList<>(documents.values());
    }

    @Override
    public double getDocumentCount() {
        return documents.size();
    }

    public int getTermCountTotal() {
        int countTotal = 0;
        for (Document document : documents.values()) {
            // Sums token counts, duplicates included, across every document.
            countTotal += document.getTermCount();
        }
        return countTotal;
    }

    @Override
    public double getTermCount(String term) {
        double termCount = 0;
        for (Document document : documents.values()) {
            termCount += document.getTermCount(term);
        }
        return termCount;
    }

    @Override
    public List<String> getTerms() {
        // The TreeSet drops duplicates and sorts, so term order is alphabetical and the same
        // between calls.
        SortedSet<String> terms = new TreeSet<>();
        for (Document document : documents.values()) {
            terms.addAll(document.getTerms());
        }
        return new ArrayList<>(terms);
    }

}
