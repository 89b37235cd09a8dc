/*
 * Holds two byte properties that both use code 90, so only the field that holds each one tells
 * them apart. SunStudyObject keeps a list of these pairs.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.sunstudy;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.ByteProperty;

/**
 * Pair of group-code 90 properties held in a sun study object's entry list.
 */
public class SunStudyColorPair {

    private ByteProperty primaryColorIndex;
    private ByteProperty secondaryColorIndex;

    public SunStudyColorPair() {
        super();
        // Each field gets its own ByteProperty object, so the two values stay separate even though
        // the code is the same.
        this.primaryColorIndex = new ByteProperty(90);
        this.secondaryColorIndex = new ByteProperty(90);
    }

    public final ByteProperty getPrimaryColorIndex() {
        return this.primaryColorIndex;
    }

    public final ByteProperty getSecondaryColorIndex() {
        return this.secondaryColorIndex;
    }
}
