/*
 * Counts VectorSpaceModel needs: documents, a term's total occurrences, and the ordered term list.
 */
package com.brilalia.autobeat.utils.NL;

import java.util.List;

public interface TfIdfSupport {

    double getDocumentCount();
    double getTermCount(String term);
    List<String> getTerms();

}
