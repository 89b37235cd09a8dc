/*
 * Mutable holder that pairs an AbstractBrush reference with five unnamed int values, all set and
 * read through plain accessors without validation.
 */
package com.belvovio.parser.internal.core.shared.engine.imaging.emfplusobjects;

public final class BrushRecord extends PenBase {
    /**
     * Typed as AbstractBrush, so it holds a brush object such as EmfPlusObjectRecord rather than a
     * BrushType constant. Null is allowed.
     */
    private AbstractBrush brushType;
    private int valueB;
    private int valueC;
    private int valueD;
    private int valueE;
    private int valueF;

    public final AbstractBrush getBrushType() {
        return brushType;
    }

    /**
     * Stores the reference as given, so the record sees any later change the caller makes to that
     * object.
     */
    public final void setBrushType(AbstractBrush value) {
        brushType = value;
    }

    public final int getValueB() {
        return valueB;
    }

    /**
     * Like the other int setters, accepts any value, including negatives.
     */
    public final void setValueB(int value) {
        valueB = value;
    }

    public final int getValueC() {
        return valueC;
    }

    public final void setValueC(int value) {
        valueC = value;
    }

    public final int getValueD() {
        return valueD;
    }

    public final void setValueD(int value) {
        valueD = value;
    }

    public final int getValueE() {
        return valueE;
    }

    public final void setValueE(int value) {
        valueE = value;
    }

    public final int getValueF() {
        return valueF;
    }

    public final void setValueF(int value) {
        valueF = value;
    }
}
