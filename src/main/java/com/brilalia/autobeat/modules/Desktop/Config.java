/*
 * Declares an empty class that has no fields or methods.
 */
package com.brilalia.autobeat.modules.Desktop;

public class Config {}
