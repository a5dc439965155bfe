/*
 * Static operations over IVector: element-wise products returned as a sparse vector, and cosine
 * similarity.
 */
package com.brilalia.autobeat.utils.Datastructures;

public class VectorMath {


    public static IVector mult(IVector x, IVector y) {
        int size = (int) x.getSize();
        SparseVector sv = new SparseVector(size);
        for (int i = 0; i < size; i++) {
            double z = x.get(i) * y.get(i);
            // Only nonzero products are stored, e.g. {1, 0, 2} times {3, 5, 0} keeps just index 0
            // with value 3.
            if (z != 0)
                sv.put(i, z);
        }
        return sv;
    }


    public static double getCosineSimilarity(IVector x, IVector y) {
        double x_size = x.getSize();
        double dotProduct = 0.0;
        double magnitude1 = 0.0;
        double magnitude2 = 0.0;

        // Iterates over x's size, so y must be at least as long.
        for (int i = 0; i < x_size; i++) {
            dotProduct += x.get(i) * y.get(i);
            magnitude1 += Math.pow(x.get(i), 2);
            magnitude2 += Math.pow(y.get(i), 2);
        }

        magnitude1 = Math.sqrt(magnitude1);
        magnitude2 = Math.sqrt(magnitude2);
        double cosineSimilarity;
        // A zero-magnitude vector has no direction, so similarity is reported as 0 instead of
        // dividing by zero.
        if (magnitude1 != 0.0 && magnitude2 != 0.0) {
            cosineSimilarity = dotProduct / (magnitude1 * magnitude2);
        } else {
            cosineSimilarity = 0.0;
        }
        return cosineSimilarity;
    }


}
