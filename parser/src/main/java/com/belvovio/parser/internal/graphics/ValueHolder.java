/*
 * Holds an int that can be read but not set here, so it stays 0.
 */
package com.belvovio.parser.internal.graphics;

public class ValueHolder {

    private int value;

    public int getValue() {
        return value;
    }
}
