/*
 * Builds sparse per-document term-frequency vectors from the channel_model.json asset, which maps
 * each term to its frequencies in several vectors. Each term gets one dimension, numbered in the
 * map's iteration order, and the terms list keeps that same order, which VectorSpaceModel relies
 * on to line up query, idf and document vectors. Each term's frequencies are also summed into
 * termCounts for idf. Only fromJsonFile fills the matrix; the public constructor leaves it empty.
 */
package com.brilalia.autobeat.utils.NL;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brilalia.autobeat.utils.AssetUtils;
import com.brilalia.autobeat.utils.Datastructures.IVector;
import com.brilalia.autobeat.utils.Datastructures.SparseVector;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SparseTermFrequencyMatrix implements TfIdfSupport {

    // sparse variant of the term frequency matrix: a map of sparse vectors indexed by term position
    protected Map<String, IVector> vectors = new HashMap<>();
    /**
     * Position i names dimension i in every vector.
     */
    private List<String> terms = new ArrayList<>();

    private HashMap<String, Double> termCounts = new HashMap<>();

    public SparseTermFrequencyMatrix() {

    }

    public Iterable<IVector> getTermFrequencyVectors() {
        return vectors.values();
    }

    @Override
    public double getDocumentCount() {
        // Counts the distinct vector ids seen while loading.
        return vectors.size();
    }

    public void setTermCount(String term, double count) {
        termCounts.put(term, count);
    }

    @Override
    public double getTermCount(String term) {
        return termCounts.containsKey(term) ? termCounts.get(term): 0;
    }

    private void addTerm(String term) {
        terms.add(term);
    }

    @Override
    public List<String> getTerms() {
        // Returns the live list, not a copy.
        return terms;
    }

    public static SparseTermFrequencyMatrix fromJsonFile() {

        String json = AssetUtils.loadJSON("channel_model.json");

        Gson gson = new Gson();

        Type type = new TypeToken<Map<String, String>>(){}.getType();
        Map<String, String> myMap = gson.fromJson(json, type);

        SparseTermFrequencyMatrix stfm = new SparseTermFrequencyMatrix();

        // Every vector is sized to the number of terms, so each term's idx fits.
        int termCountTotal = myMap.size();

        int idx = 0;
        for (Map.Entry<String, String> entry : myMap.entrySet()) {
            String term = entry.getKey();

            // each occurence has the form "vectorId:termFrequency"
            String[] occurences = entry.getValue().split(",");

            double termFrequencyTotal = 0;
            for (String occurence : occurences) {
                String[] oc = occurence.split(":");
                // E.g. "12:3" adds 3 at this term's index in vector "12"; a pair without a colon
                // throws ArrayIndexOutOfBoundsException.
                String vectorId = oc[0];
                double termFrequency = Double.parseDouble(oc[1]);
                termFrequencyTotal += termFrequency;
                IVector vector;
                // A vector is created the first time its id appears under any term.
                if (stfm.vectors.containsKey(vectorId)) {
                    vector = stfm.vectors.get(vectorId);
                } else {
                    vector = new SparseVector(termCountTotal);
                    vector.setId(vectorId);
                    stfm.vectors.put(vectorId, vector);
                }
                ((SparseVector) vector).put(idx, termFrequency);
            }

            stfm.addTerm(term);
            stfm.setTermCount(term, termFrequencyTotal);

            // idx rises once per term, in step with addTerm.
            idx++;
        }

        return stfm;
    }

}
