/*
 * Dense term-frequency matrix: a header fixes the term columns and each added Vector holds one
 * document's counts in that column order. fromJsonFile fills it from the channel_model.json asset,
 * whose "header" entry lists terms joined by '|' and whose other entries map document ids to
 * comma-separated integers. getTermCount sums one column over all rows, which VectorSpaceModel
 * uses for idf and query scaling.
 */
package com.brilalia.autobeat.utils.NL;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brilalia.autobeat.utils.Android.ez.Log;
import com.brilalia.autobeat.utils.AssetUtils;
import com.brilalia.autobeat.utils.Datastructures.IVector;
import com.brilalia.autobeat.utils.Datastructures.Vector;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TermFrequencyMatrix implements TfIdfSupport {

    /**
     * Matrix with each document as a row and each term as a column.
     */

    private List<IVector> tfVectors = new ArrayList<>();
    /**
     * Term to column index; a repeated header term keeps its last index.
     */
    private HashMap<String, Integer> termIndices = new HashMap<>();
    private List<String> terms = new ArrayList<>();

    public TermFrequencyMatrix() {

    }

    public void addHeader(String header) {
        // The escaped pipe splits on a literal '|', e.g. "los|new" gives two terms.
        String[] headerTerms = TextUtils.split(header, "\\|");
        addHeader(headerTerms);
    }

    /**
     * Indices restart at 0 on each call while terms keeps growing, so terms and termIndices agree
     * only when one header is added.
     */
    public void addHeader(String[] headerTerms) {
        Log.e("header length: %d", headerTerms.length);
        for (int i = 0; i < headerTerms.length; i++) {
            String term = headerTerms[i];
            termIndices.put(term,  i);
            terms.add(term);
        }
    }

    public void addVector(Vector tfVector) {
        tfVectors.add(tfVector);
    }

    public List<IVector> getTermFrequencyVectors() {
        return tfVectors;
    }

    @Override
    public double getDocumentCount() {
        return tfVectors.size();
    }

    @Override
    public double getTermCount(String term) {
        // A term missing from the header has no index, and unboxing the null throws
        // NullPointerException.
        int idx = termIndices.get(term);
        int tc = 0;
        for (IVector tfVector : tfVectors) {
            tc += tfVector.get(idx);
        }
        return tc;
    }

    @Override
    public List<String> getTerms() {
        return terms;
    }

    public static TermFrequencyMatrix fromJsonFile() {

        String json = AssetUtils.loadJSON("channel_model.json");

        Gson gson = new Gson();

        Type type = new TypeToken<Map<String, String>>(){}.getType();
        Map<String, String> myMap = gson.fromJson(json, type);

        TermFrequencyMatrix tfm = new TermFrequencyMatrix();

        for (Map.Entry<String, String> entry : myMap.entrySet()) {
            String docId = entry.getKey();
            String tfString = entry.getValue();

            // Entries may arrive in any order: vectors keep their numbers as given and only the
            // header defines what each column means.
            if (!docId.equals("header")) {
                tfm.addVector(new Vector(docId, getNumbersList(tfString)));
            } else {
                tfm.addHeader(tfString);
            }

            Log.e("entry: %s - %s", entry.getKey(), entry.getValue());

        }

        return tfm;
    }

    private static double[] getNumbersList(String numberString) {
        List<String> numbers = Arrays.asList(numberString.split(","));
        double[] numbersInt = new double[numbers.size()];
        for (int i = 0; i < numbers.size(); i++) {
            // Integer.valueOf accepts only whole numbers without spaces, e.g. "0,1,3" becomes
            // {0.0, 1.0, 3.0}; anything else throws NumberFormatException.
            numbersInt[i] = Integer.valueOf(numbers.get(i));
        }
        return numbersInt;
    }

}
