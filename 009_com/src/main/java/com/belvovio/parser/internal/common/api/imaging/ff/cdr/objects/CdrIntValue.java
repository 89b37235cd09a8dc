/*
 * An identified record that carries a single int value, which is 0 until set.
 */
package com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects;

public class CdrIntValue extends CdrIdentifiedObject {
    private int value;

    public final int getValue() {
        return value;
    }

    public final void setValue(int value) {
        this.value = value;
    }
}
