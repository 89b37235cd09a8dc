/*
 * Holds eight independent boolean flags with getters and setters. copyTo, deepCopy and both clone
 * methods each produce or fill an instance with the same eight values. equals checks null,
 * identity and type before delegating to flagsEqual.
 */
package com.aspose.email;

import com.aspose.email.system.Struct;

class BooleanFlags extends Struct {
    private boolean flagA;

    public final boolean getFlagA() {
        return flagA;
    }

    public final void setFlagA(boolean value) {
        flagA = value;
    }

    private boolean flagB;

    public final boolean getFlagB() {
        return flagB;
    }

    public final void setFlagB(boolean value) {
        flagB = value;
    }

    private boolean flagC;

    public final boolean getFlagC() {
        return flagC;
    }

    public final void setFlagC(boolean value) {
        flagC = value;
    }

    private boolean flagD;

    public final boolean getFlagD() {
        return flagD;
    }

    public final void setFlagD(boolean value) {
        flagD = value;
    }

    private boolean flagE;

    public final boolean getFlagE() {
        return flagE;
    }

    public final void setFlagE(boolean value) {
        flagE = value;
    }

    private boolean flagF;

    public final boolean getFlagF() {
        return flagF;
    }

    public final void setFlagF(boolean value) {
        flagF = value;
    }

    private boolean flagG;

    public final boolean getFlagG() {
        return flagG;
    }

    public final void setFlagG(boolean value) {
        flagG = value;
    }

    private boolean flagH;

    public final boolean getFlagH() {
        return flagH;
    }

    public final void setFlagH(boolean value) {
        flagH = value;
    }

    public BooleanFlags() {

    }

    /**
     * Copies each flag directly into the target's fields. A null target fails on the first
     * assignment.
     */
    public void copyTo(BooleanFlags target) {
        target.flagA = flagA;
        target.flagB = flagB;
        target.flagC = flagC;
        target.flagD = flagD;
        target.flagE = flagE;
        target.flagF = flagF;
        target.flagG = flagG;
        target.flagH = flagH;
    }

    public BooleanFlags deepCopy() {
        BooleanFlags clone = new BooleanFlags();
        this.copyTo(clone);
        return clone;
    }

    @Override
    public Object clone() {
        return deepCopy();
    }

    // Any two instances are treated as equal.
    private boolean flagsEqual(BooleanFlags other) {
        return true;
    }

    /**
     * Checks null first, then identity, then type, so no object other than a BooleanFlags reaches
     * flagsEqual.
     */
    @Override
    public boolean equals(Object obj) {
        if (com.aspose.email.internal.b.ArrayComparer.referenceEquals(null, obj)) {
            return false;
        }

        if (com.aspose.email.internal.b.ArrayComparer.referenceEquals(this, obj)) {
            return true;
        }

        if (!(obj instanceof BooleanFlags)) {
            return false;
        }

        return flagsEqual((BooleanFlags) obj);
    }

    /**
     * Gives the same result as clone(), covering both the base type's capitalised Clone and
     * Object's clone.
     */
    @Override
    public Object Clone() {
        return deepCopy();
    }

    /**
     * The target must be a BooleanFlags, otherwise the cast throws ClassCastException.
     */
    @Override
    public void CloneTo(Object target) {
        copyTo((BooleanFlags) target);
    }

}
