/*
 * Declares a public class with no fields or methods.
 */
package com.brilalia.sqlight;

public class LazyObservableCollection {
}
