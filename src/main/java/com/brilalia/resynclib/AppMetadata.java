/*
 * Declares an empty public class with no members of its own.
 */
package com.brilalia.resynclib;

public class AppMetadata {
}
