/*
 * Dense vector of doubles with an id; it keeps the given array without copying it, so the in-place
 * mult and multScalar also change the caller's array.
 */
package com.brilalia.autobeat.utils.Datastructures;

import java.util.Arrays;

public class Vector implements IVector{
    private String id;

    private double[] values;

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public Vector(double[] values) {
        this("", values);
    }

    public double[] getValues() {
        return values;
    }

    @Override
    public double getSize() {
        return values.length;
    }

    @Override
    public double get(int idx) {
        return this.values[idx];
    }

    public Vector(String id, double[] values) {
        this.id = id;
        this.values = values;
    }

    public double size() {
        return this.values.length;
    }

    public double getLength() {
        double l = 0;
        // Euclidean norm: values {3, 4} give sqrt(9 + 16) = 5; each element is boxed to Double by
        // the loop.
        for (Double value : this.values)
            l += Math.pow(value, 2);
        return Math.sqrt(l);
    }

    // Element-wise product, in place
    public void mult(Vector y) {
        // Loops over this vector's length, so y must have at least as many values.
        for (int i = 0; i < this.values.length; i++) {
            this.values[i] = this.values[i] * y.values[i];
        }
    }

    // Element-wise product
    public static Vector mult(Vector x, Vector y) {
        // The result length follows x; y must be at least as long.
        double[] values = new double[x.values.length];
        for (int i = 0; i < values.length; i++)
            values[i] = x.values[i] * y.values[i];
        return new Vector(values);
    }

    public void multScalar(int s) {
        for (int i = 0; i< this.values.length; i++) {
            this.values[i] = this.values[i] * s;
        }
    }

    /**
     * VectorMath returns 0 when either vector has zero magnitude.
     */
    public double getCosineSimilarity(Vector y) {
        return VectorMath.getCosineSimilarity(this, y);
    }

    @Override
    public String toString() {
        return Arrays.toString(this.values);
    }

}
