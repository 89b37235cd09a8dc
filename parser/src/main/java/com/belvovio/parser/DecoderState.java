/*
 * Holds mutable decoder state, read and written through plain accessors: four context ints, two
 * flags, a value, three sizes, a table index and six short tables. copy builds a new instance
 * through the constructor and copies every field across except tableIndex and tableSize, giving
 * each table a fresh array; deepClone returns that copy. Getters and setters pass table arrays by
 * reference, so changes made through them reach this instance.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.arrays.ms.System.DeepCloneable;

final class DecoderState implements DeepCloneable {
    private int contextA;
    private int contextB;
    private int contextC;
    private int contextD;
    private boolean flagA;
    private boolean flagB;
    private int valueA;
    private int sizeA;
    private int sizeB;
    private int sizeC;
    /**
     * Only the constructor sets this, so every instance holds 512.
     */
    private int tableSize;
    private int tableIndex;
    private short[] tableA;
    private short[] tableB;
    private short[] tableC;
    private short[] tableD;
    private short[] tableE;
    private short[] tableF;

    public DecoderState() {
        // Sizes start at 1, tableF gets tableSize (512) entries and tableB gets 249. Tables A, C,
        // D and E stay null until they are set.
        setSizeA(1);
        setSizeB(1);
        setSizeC(1);
        setTableSize(512);
        setFlagA(false);
        setFlagB(false);
        setTableIndex(0);
        setTableF(new short[getTableSize()]);
        setTableB(new short[249]);
    }

    public final int getContextA() {
        return contextA;
    }

    public final void setContextA(int value) {
        contextA = value;
    }

    public final int getContextB() {
        return contextB;
    }

    public final void setContextB(int value) {
        contextB = value;
    }

    public final int getContextC() {
        return contextC;
    }

    public final void setContextC(int value) {
        contextC = value;
    }

    public final int getContextD() {
        return contextD;
    }

    public final void setContextD(int value) {
        contextD = value;
    }

    public final boolean isFlagA() {
        return flagA;
    }

    public final void setFlagA(boolean value) {
        flagA = value;
    }

    public final boolean isFlagB() {
        return flagB;
    }

    public final void setFlagB(boolean value) {
        flagB = value;
    }

    public final int getValueA() {
        return valueA;
    }

    public final void setValueA(int value) {
        valueA = value;
    }

    public final int getSizeA() {
        return sizeA;
    }

    public final void setSizeA(int value) {
        sizeA = value;
    }

    public final int getSizeB() {
        return sizeB;
    }

    public final void setSizeB(int value) {
        sizeB = value;
    }

    public final int getSizeC() {
        return sizeC;
    }

    public final void setSizeC(int value) {
        sizeC = value;
    }

    public final int getTableSize() {
        return tableSize;
    }

    private void setTableSize(int value) {
        tableSize = value;
    }

    public final int getTableIndex() {
        return tableIndex;
    }

    public final void setTableIndex(int value) {
        tableIndex = value;
    }

    public final short[] getTableA() {
        return tableA;
    }

    public final void setTableA(short[] value) {
        tableA = value;
    }

    public final short[] getTableB() {
        return tableB;
    }

    public final void setTableB(short[] value) {
        tableB = value;
    }

    public final short[] getTableC() {
        return tableC;
    }

    public final void setTableC(short[] value) {
        tableC = value;
    }

    public final short[] getTableD() {
        return tableD;
    }

    public final void setTableD(short[] value) {
        tableD = value;
    }

    public final short[] getTableE() {
        return tableE;
    }

    public final void setTableE(short[] value) {
        tableE = value;
    }

    public final short[] getTableF() {
        return tableF;
    }

    public final void setTableF(short[] value) {
        tableF = value;
    }

    public final DecoderState copy() {
        // The new instance starts from constructor defaults, so its tableIndex is 0 whatever this
        // one holds.
        DecoderState res = new DecoderState();
        res.setContextA(getContextA());
        res.setContextB(getContextB());
        res.setContextC(getContextC());
        res.setContextD(getContextD());
        res.setFlagA(isFlagA());
        res.setFlagB(isFlagB());
        res.setValueA(getValueA());
        res.setSizeA(getSizeA());
        res.setSizeB(getSizeB());
        res.setSizeC(getSizeC());
        // Each table is copied into a new array, so edits to the copy never reach this state. Null
        // tables come back as empty arrays, not null.
        res.setTableA(copyArray(getTableA()));
        res.setTableB(copyArray(getTableB()));
        res.setTableC(copyArray(getTableC()));
        res.setTableD(copyArray(getTableD()));
        res.setTableE(copyArray(getTableE()));
        res.setTableF(copyArray(getTableF()));
        return res;
    }

    private static short[] copyArray(short[] src) {
        // Null input and empty input both yield a new zero-length array, so a table that is null
        // here reads as length 0 in a copy.
        if (src == null || src.length == 0) {
            return new short[0];
        }

        final short[] copy = new short[src.length];
        for (int i = 0; i < src.length; i++) {
            copy[i] = src[i];
        }

        return copy;
    }

    @Override
    public Object deepClone() {
        return copy();
    }
}
