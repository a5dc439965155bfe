/*
 * Declares an empty class with no fields or methods.
 */
package com.brilalia.autobeat.utils.Math;

public class Dummy {

}
