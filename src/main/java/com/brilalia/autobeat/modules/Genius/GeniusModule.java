/*
 * Declares an empty class with no fields or methods.
 */
package com.brilalia.autobeat.modules.Genius;

public class GeniusModule {
}
