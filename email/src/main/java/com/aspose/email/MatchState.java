package com.aspose.email;

import com.aspose.email.internal.lang.ObjectUtils;
import com.aspose.email.system.Struct;

class MatchState extends Struct {
    /**
     * Start position
     */
    public int start;

    /**
     * Length
     */
    public int length;

    /**
     * Line
     */
    public int line;

    /**
     * Column
     */
    public int column;

    /**
     * Flags
     */
    public int flags;

    /**
     * Creates and initializes a new instance
     */
    public MatchState() {
    }

    /**
     * Creates and initializes a new instance
     *
     * @param start  Start position
     * @param length Length
     * @param line   Line
     * @param column Column
     * @param flags  Flags
     */
    public MatchState(int start, int length, int line, int column, int flags) {
        this.start = start;
        this.length = length;
        this.line = line;
        this.column = column;
        this.flags = flags;
    }

    /**
     * Copies the struct
     *
     * @param obj The struct destination
     */
    public void copyTo(MatchState obj) {
        obj.start = this.start;
        obj.length = this.length;
        obj.line = this.line;
        obj.column = this.column;
        obj.flags = this.flags;
    }

    /**
     * Copies the struct
     *
     * @return copy of the struct
     */
    public MatchState copy() {
        MatchState obj = new MatchState();
        this.copyTo(obj);
        return obj;
    }

    /**
     * Clones the struct
     */
    @Override
    public Object clone() {
        return copy();
    }

    /**
     * Values Equality
     */
    private boolean valuesEqual(MatchState obj) {
        return obj.start == this.start
                && obj.length == this.length
                && obj.line == this.line
                && obj.column == this.column
                && obj.flags == this.flags;
    }

    /**
     * Equality
     */
    @Override
    public boolean equals(Object obj) {
        assert obj != null;

        if (ObjectUtils.referenceEquals(null, obj)) return false;

        if (ObjectUtils.referenceEquals(this, obj)) return true;

        if (!(obj instanceof MatchState)) return false;

        MatchState o = (MatchState) obj;
        return this.valuesEqual(o);
    }

    /// <summary>
    /// Clones the struct
    /// </summary>
    @Override
    public Object Clone() {
        return this.copy();
    }

    /// <summary>
    /// Copies the struct
    /// </summary>
    /// <param name="obj">The struct destination</param>
    @Override
    public void CloneTo(Object obj) {
        copyTo((MatchState) obj);
    }
}
