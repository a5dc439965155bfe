/*
 * Declares an empty public class with no fields or methods.
 */
package com.google.android.youtube.player;

public class YoutubeFragment
{
}
