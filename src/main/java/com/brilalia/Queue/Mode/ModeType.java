/*
 * Integer codes returned by each mode's getType and accepted by Queue.changeMode.
 */
package com.brilalia.Queue.Mode;

public class ModeType {
    public static final int REGULAR = 0;
    public static final int SHUFFLE = 1;
    public static final int REPEAT = 2;
    public static final int REPEAT_ALL = 3;
}
