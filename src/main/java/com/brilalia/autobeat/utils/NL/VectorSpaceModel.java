/*
 * Ranks documents against a query text by idf-weighted cosine similarity. The provider's getTerms
 * order fixes every vector's dimensions: the query is split into a Document, its counts are
 * divided by the provider's term totals, and both the query vector and each document vector are
 * combined with the idf vector through VectorMath.mult before VectorMath.getCosineSimilarity
 * scores them. Document vectors come straight from either matrix type or are built from each
 * Document of a Corpus.
 */
package com.brilalia.autobeat.utils.NL;

import com.brilalia.autobeat.utils.Android.ez.Log;
import com.brilalia.autobeat.utils.Datastructures.IVector;
import com.brilalia.autobeat.utils.Datastructures.Vector;
import com.brilalia.autobeat.utils.Datastructures.VectorMath;
import com.brilalia.autobeat.utils.MathUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * text matching via the vector space model
 */
public class VectorSpaceModel {

    private static final String DEFAULT_SEP = " ";

    /**
     * Supplies the term order, counts and document vectors for every query.
     */
    private TfIdfSupport termProvider;

    public VectorSpaceModel(TfIdfSupport termProvider) {
        this.termProvider = termProvider;
    }

    public IVector getTermFrequencyVector(final String text, boolean normalize) {
        return getTermFrequencyVector(text, normalize, DEFAULT_SEP);
    }

    public IVector getTermFrequencyVector(final String text, boolean normalize, String sep) {
        Document doc = new Document(text, sep);
        return getTermFrequencyVectorForDocument(doc, normalize);
    }

    public IVector getTermFrequencyVectorForDocument(Document doc) {
        return getTermFrequencyVectorForDocument(doc, false);
    }

    public IVector getTermFrequencyVectorForDocument(Document doc, boolean normalize) {
        return getTermFrequencyVector(doc.getId(), doc, normalize);
    }

    public IVector getTermFrequencyVector(String id, TfIdfSupport tf, boolean normalize) {
        // Only provider terms become dimensions, so query words the provider lacks are ignored;
        // index i here and in getIdfVector names the same term.
        List<String> terms = new ArrayList<>(termProvider.getTerms());
        double[] values = new double[terms.size()];
        for (int i = 0; i < terms.size(); i++) {
            String term = terms.get(i);
            double termCount = tf.getTermCount(term);
            // NOTE: only relevant when normalising query (not document) => hence param passed
            if (normalize) {
                double termFreq = termProvider.getTermCount(term);
                // E.g. a query with new twice over a provider holding new twice gives 1.0; a
                // provider total of 0 yields NaN or Infinity.
                termCount = termCount / termFreq;
            }
            values[i] = termCount;
        }
        return new Vector(id, values);
    }

    /**
     * The two matrix types hold per-document vectors and a Corpus makes one for each document; any
     * other provider throws here.
     */
    private Iterable<IVector> getTermFrequencyVectors() {

        Iterable<IVector> termFrequencyVectors;

        if (termProvider instanceof TermFrequencyMatrix) {
            termFrequencyVectors = ((TermFrequencyMatrix) termProvider).getTermFrequencyVectors();
        } else if (termProvider instanceof SparseTermFrequencyMatrix) {
            termFrequencyVectors = ((SparseTermFrequencyMatrix) termProvider).getTermFrequencyVectors();
        } else if (termProvider instanceof Corpus) {
            List<IVector> documentVectors = new ArrayList<>();
            for (Document document : ((Corpus) termProvider).getDocuments()) {
                // Corpus vectors are rebuilt, unnormalized, on every call, in the HashMap order of
                // getDocuments.
                documentVectors.add(getTermFrequencyVectorForDocument(document));
            }
            termFrequencyVectors = documentVectors;
        } else {
            throw new UnsupportedOperationException();
        }

        return termFrequencyVectors;
    }

    public IVector getIdfVector() {
        List<String> terms = new ArrayList<>(termProvider.getTerms());
        double[] values = new double[terms.size()];
        for (int i = 0; i < terms.size(); i++) {
            String term = terms.get(i);
            values[i] = getIdf(term);
        }
        return new Vector(values);
    }

    public double getIdf(String term) {
        // Divides document count by total occurrences, so a term repeated within one document
        // lowers idf as if it appeared in more documents; e.g. 3 documents and a total of 2 give
        // log2(1.5). A zero total makes the ratio infinite.
        return MathUtils.log2(termProvider.getDocumentCount() / termProvider.getTermCount(term));
    }

    public List<QueryResult> query(final String query) {
        return query(query, DEFAULT_SEP);
    }

    public List<QueryResult> query(final String query, String sep) {

        IVector v_idf = getIdfVector();
        Log.e("v_idf %s", v_idf);

        // normalize is true only here, so query counts are scaled by provider totals while
        // document counts stay raw.
        IVector v_q = getTermFrequencyVector(query, true, sep);
        Log.e("v_q %s", v_q);

        IVector v_q_norm = VectorMath.mult(v_q, v_idf);
        Log.e("v_q_norm %s", v_q_norm);

        Iterable<IVector> doc_vectors = getTermFrequencyVectors();

        List<IVector> doc_vectors_weighted = new ArrayList<>();

        for (IVector v_doc : doc_vectors) {

            IVector v_doc_weighted = VectorMath.mult(v_doc, v_idf);
            // carry the document id over to the weighted vector
            v_doc_weighted.setId(v_doc.getId());
            doc_vectors_weighted.add(v_doc_weighted);
        }

        List<QueryResult> results = new ArrayList<>();

        for (int i = 0; i < doc_vectors_weighted.size(); i++) {
            IVector doc_vector = doc_vectors_weighted.get(i);
            // Scores come in doc_vectors order, which for a Corpus is HashMap order; the sort
            // below fixes the ranking.
            double similarity = VectorMath.getCosineSimilarity(doc_vector, v_q_norm);

            results.add(new QueryResult(doc_vector.getId(), similarity));
        }

        Collections.sort(results, new Comparator<QueryResult>() {
            @Override
            public int compare(final QueryResult qr1, final QueryResult qr2) {
                // Swapping the arguments sorts by descending score; Double.compare ranks NaN
                // highest, so NaN scores come first.
                return Double.compare(qr2.score, qr1.score);
            }
        });

        return results;
    }

    /**
     * Plain holder pairing a document id with its similarity score.
     */
    public static class QueryResult {

        public String docId;
        public double score;

        public QueryResult(String docId, double score) {
            this.docId = docId;
            this.score = score;
        }

    }

}
