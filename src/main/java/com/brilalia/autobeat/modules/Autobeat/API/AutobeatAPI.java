/*
 * Declares an empty class with no fields or methods.
 */
package com.brilalia.autobeat.modules.Autobeat.API;

public class AutobeatAPI {}
