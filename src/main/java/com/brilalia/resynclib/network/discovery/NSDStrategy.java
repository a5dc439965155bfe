/*
 * Declares NSDStrategy, a class with no fields or methods.
 */
package com.brilalia.resynclib.network.discovery;

public class NSDStrategy {
}
