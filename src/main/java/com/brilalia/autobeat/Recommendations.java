/*
 * Declares an empty class with no fields or methods.
 */
package com.brilalia.autobeat;

public class Recommendations {
}
