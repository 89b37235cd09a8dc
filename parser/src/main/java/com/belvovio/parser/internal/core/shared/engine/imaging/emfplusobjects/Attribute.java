/*
 * Shape2 subtype holding a single int value through a plain getter and setter.
 */
package com.belvovio.parser.internal.core.shared.engine.imaging.emfplusobjects;

public class Attribute extends Shape2 {
    private int value;

    public final int getValue() {
        return value;
    }

    public final void setValue(int value) {
        this.value = value;
    }
}
