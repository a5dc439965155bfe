/*
 * Declares an empty class without any fields or methods.
 */
package com.brilalia.autobeat.modules.Autobeat;

public class PlaylistParser {}
