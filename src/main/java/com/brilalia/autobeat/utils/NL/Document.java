/*
 * Splits text on a separator into terms, counts each through a TermCounter and keeps the total
 * token count, so a single text can act as a TfIdfSupport whose document count is 1.
 */
package com.brilalia.autobeat.utils.NL;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class Document implements TfIdfSupport {

    private int termCount = 0;
    private String id;
    private String text;

    private TermCounter counter = new TermCounter();

    public Document(String docId, String doc, String sep) {
        id = docId;
        text = doc;
        // TextUtils.split treats sep as a regular expression; an empty text yields no terms.
        String[] _terms = tokenize(doc, sep);
        for (String term : _terms) {
            counter.count(term);
            termCount++;
        }
    }

    public Document(String doc, String sep) {
        // Query texts come through this constructor, so they all carry the id "anonymous".
        this("anonymous", doc, sep);
    }

    private String[] tokenize(String document, String sep) {
        return TextUtils.split(document, sep);
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public int getTermCount() {
        return termCount;
    }

    @Override
    public double getDocumentCount() {
        return 1;
    }

    @Override
    public double getTermCount(String term) {
        return counter.getCount(term);
    }

    @Override
    public List<String> getTerms() {
        return new ArrayList<>(counter.getTerms());
    }

}
