/*
 * Declares a public interface with no methods.
 */
package com.brilalia.sqlight;

public interface SQLightObserver {

}
