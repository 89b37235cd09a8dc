/*
 * Holds an integer width and height in a java.awt.Dimension, whose public fields the accessors
 * read and write directly. equals compares both values, and hashCode XORs them. copy, clone, Clone
 * and CloneTo route through copyTo into a new instance. toSizeF widens the pair into a float
 * Bounds.
 */
package com.belvovio.parser.internal.bitmap;

import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.ValueHolder;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

import java.awt.Dimension;

/**
 * Integer size structure.
 */
@Attribute2
public class ElementInfo extends ValueHolder {
    private Dimension size = new Dimension(0, 0);

    public static ElementInfo EMPTY = new ElementInfo();

    public ElementInfo() {
    }

    /* (non-Javadoc)
     * @see com.belvovio.parser.internal.c.a.i.t.reflection2.ValueHolder#Clone()
     */
    @Override
	public Object Clone() {
    	return copy();
	}

	/* (non-Javadoc)
	 * @see com.belvovio.parser.internal.c.a.i.t.reflection2.ValueHolder#CloneTo(java.lang.Object)
	 */
	@Override
	public void CloneTo(Object obj) {
    	// The cast throws ClassCastException if the argument is not an ElementInfo.
    	ElementInfo target = (ElementInfo)obj;
    	copyTo(target);
	}

	/**
     * Creates instances of the structure.
     * 
     * @param width
     * @param height
     */
    public ElementInfo(int width, int height) {
        // Replaces the zero Dimension from the field initializer with one holding the given
        // values.
        this.size = new Dimension(width, height);
    }

    /**
     * Gets width.
     */
    public int getWidth() {
    	return size.width;
    }

    /**
     * Sets width.
     */
    public void setWidth(int value) {
    	// Writes the Dimension field directly and leaves the height as it was.
    	size.width = value;
    }

    /**
     * Gets height.
     */
    public int getHeight() {
    	return size.height;
    }

    /**
     * Sets height.
     */
    public void setHeight(int value) {
    	size.height = value;
    }

    /**
     * Generates the hash code for the structure.
     */
    @Override
    public int hashCode() {
        // Example: 4 by 6 gives 4 ^ 6 = 2, and 6 by 4 gives the same hash because XOR is
        // symmetric; equals still tells the two apart.
        return getWidth() ^ getHeight();
    }


    /**
     * Converts to string.
     */
    @Override
    public String toString() {
        // The integers are passed as they are, without the culture formatting that Bounds uses.
        return StringHelper.formatWithArgs("{{Width={0}, Height={1}}}", getWidth(), getHeight());
    }

	/**
	 * Copies the size into the target.
	 */
	public void copyTo(ElementInfo target) {
    	// Sets the fields of the target's own Dimension, so source and target stay independent.
    	target.setWidth(getWidth());
    	target.setHeight(getHeight());
	}

    /**
     * Virtual constructor for clones generation.
     */
    public ElementInfo copy() {
    	ElementInfo instance = new ElementInfo();
        copyTo(instance);
        return instance;
    }

    /**
     * Gets the clone.
     */
    @Override
    public Object clone() {
        return copy();
    }

    private boolean hasSameSize(ElementInfo obj) {
        return obj.getWidth() == getWidth() && obj.getHeight() == getHeight();
    }

    /**
     * Checks if instances are equal.
     */
    @Override
    public boolean equals(Object obj) {
        assert obj != null;
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }

        if (!(obj instanceof ElementInfo)) {
            return false;
        }

        return hasSameSize((ElementInfo) obj);
    }
    
	/**
	 * Each int is widened to float; magnitudes above 2^24 can round, e.g. 16777217 becomes
	 * 16777216.
	 */
	public static Bounds toSizeF(ElementInfo s) {
    	return new Bounds((float) s.getWidth(), (float) s.getHeight());
    }

}
