/*
 * Keeps one int value beside the state of its base record; the value stays zero before setValue is
 * first called.
 */
package com.belvovio.parser.internal.emf.records;

public final class SimpleIndexRecord extends SimpleEmfRecord {
    private int value;

    public SimpleIndexRecord(EmfRecord preceding) {
        super(preceding);
    }

    public int getValue() {
        return this.value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
