/*
 * Inherits RepeatAll's wrapping next and previous; only the reported type code differs.
 */
package com.brilalia.Queue.Mode;

public class Regular extends RepeatAll {
    @Override
    public int getType() {
        return ModeType.REGULAR;
    }
}
