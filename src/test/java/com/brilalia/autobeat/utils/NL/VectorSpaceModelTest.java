/*
 * Indexes three short documents and queries with a repeated term, expecting doc1, which shares
 * both query words, first and doc3, which lacks "new", last; only ranks one and three are checked.
 */
package com.brilalia.autobeat.utils.NL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VectorSpaceModelTest {

    @Test
    public void aCorpusIsQueriedLikeAMatrix() {
        Corpus corpus = new Corpus();
        corpus.add("doc1", "new york times");
        corpus.add("doc2", "new york post");
        corpus.add("doc3", "los angeles times");
        List<VectorSpaceModel.QueryResult> results = new VectorSpaceModel(corpus).query("new new times");
        assertEquals("doc1", results.get(0).docId);
        assertEquals("doc3", results.get(2).docId);
    }
}
