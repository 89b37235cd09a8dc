package com.belvovio.parser.internal.c.a.pd.text;

import com.belvovio.parser.internal.c.a.pd.internal.common.ObjectCopyBase;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ElementNameUtil;

/**
 * Character pair.
 */
class CharPair extends ObjectCopyBase {
    /**
     * Gets the source character.
     */
    private char source;

    public CharPair() {}

    public char getSource() {
        return source;
    }

    /** Sets the source character. */
    public void setSource(char value) {
        source = value;
    }

    /**
     * Gets the target character.
     */
    private char target;

    public char getTarget() {
        return target;
    }

    /**
     * Sets the target character.
     */
    public void setTarget(char value) {
        target = value;
    }

    /**
     * Copies this char pair to another one.
     *
     * @param copy Copy.
     */
    public void copyTo(CharPair copy) {
        copy.setSource(this.getSource());
        copy.setTarget(this.getTarget());
    }

    /**
     * Creates a copy of this char pair.
     *
     * @return Copy.
     */
    public CharPair duplicate() {
        // The copy has the same source and target and is independent of this pair. clone and Clone
        // both return it.
        CharPair copy = new CharPair();
        this.copyTo(copy);
        return copy;
    }

    @Override
    public final Object clone() {
        return duplicate();
    }

    /**
     * Compares the source and target characters with those of another pair.
     */
    private boolean equalsMapping(CharPair obj) {
        return obj.getSource() == this.getSource() &&
                obj.getTarget() == this.getTarget();
    }

    /**
     * Indicates whether the specified {@link java.lang.Object instance} is equal to this
     * instance.<p/>
     */
    @Override
    public boolean equals(Object obj) {
        // With assertions enabled, null fails here. Otherwise the next check returns false.
        assert obj != null;
        if (ElementNameUtil.referenceEquals(null, obj))
            return false;

        if (ElementNameUtil.referenceEquals(this, obj))
            return true;

        if (!(obj instanceof CharPair))
            return false;

        // Pairs are equal when both source and target match.
        return equalsMapping((CharPair) obj);
    }

    /**
     * Returns the result of calling {@link java.lang.Object#hashCode()} .
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public Object Clone() {
        return this.duplicate();
    }

}
