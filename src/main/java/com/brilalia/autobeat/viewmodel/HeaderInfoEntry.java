/*
 * Header of the info type that carries only a caption.
 */
package com.brilalia.autobeat.viewmodel;

public class HeaderInfoEntry extends HeaderEntry {

    public HeaderInfoEntry(String caption)
    {
        super(caption, TYPE_INFO);
    }

}
