/*
 * Numeric vector with a string id, indexed from zero below getSize.
 */
package com.brilalia.autobeat.utils.Datastructures;

public interface IVector {

    double get(int index);

    double getSize();

    void setId(String id);

    String getId();
}
