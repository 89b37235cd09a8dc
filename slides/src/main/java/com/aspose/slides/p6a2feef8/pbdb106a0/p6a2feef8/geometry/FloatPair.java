/*
 * Keeps two parallel float arrays that public setters can replace only until lock is called. The
 * package-private assign methods bypass the lock.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry;

public final class FloatPair
    {
    private float[] primaryValues;
    private float[] secondaryValues;
    /**
     * Once set by lock, this stays true, since no member shown here clears it.
     */
    boolean locked = false;

    public FloatPair() {
        primaryValues = new float[1];
        secondaryValues = new float[1];
    }

    /**
     * A negative count makes the array allocation throw NegativeArraySizeException.
     */
    public FloatPair(int count) {
        primaryValues = new float[count];
        secondaryValues = new float[count];
    }

    void lock() {
        this.locked = true;
    }

    public float[] getSecondaryValues()
    {
        return secondaryValues;
    }

    public float[] getPrimaryValues()
    {
        return primaryValues;
    }

    /**
     * When the pair is locked, the call is ignored silently, without any exception.
     */
    public void setSecondaryValues(float[] value)
    {
        if (!locked)
            secondaryValues = value;
    }

    public void setPrimaryValues(float[] value)
    {
        if (!locked)
            primaryValues = value;
    }

    /**
     * Replaces the array even when the pair is locked.
     */
    void assignSecondary(float[] value) {
        secondaryValues = value;
    }

    void assignPrimary(float[] value) {
        primaryValues = value;
    }
}
