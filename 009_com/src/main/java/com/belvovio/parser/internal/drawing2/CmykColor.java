/*
 * Holds a CMYK color as four 8-bit components packed into the low 32 bits of a long, plus a flag
 * that tells a color made through create from one made by the public constructor. The factory
 * checks that each component is in 0..255 before packing it, and the getters unpack by shifting.
 * copy, clone, Clone and CloneTo all go through copyTo. Equality and hashing use both the packed
 * value and the flag.
 */
package com.belvovio.parser.internal.drawing2;

import com.belvovio.parser.internal.conversion.BooleanHelper;
import com.belvovio.parser.internal.core.common.engine.impl.conversion.LongHelper;
import com.belvovio.parser.internal.conversion.ObjectHelper;
import com.belvovio.parser.internal.c.a.e.system.CloneableBase;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;

public class CmykColor extends CloneableBase {
    private static final CmykColor EMPTY = new CmykColor();

    /**
     * Set to true only by the packing constructor, so a default instance stays unspecified.
     */
    private boolean isSpecified;

    /**
     * Cyan is in bits 24 to 31, magenta in 16 to 23, yellow in 8 to 15 and black in 0 to 7.
     */
    private long packedValue;

    /**
     * Components come back as signed Java bytes, so a stored 200 reads as -56. Mask the result
     * with 0xFF to get 0..255.
     */
    public byte getCyan() {
        return (byte)((packedValue >> 24) & 0xFF);
    }

    public byte getMagenta() {
        return (byte)((packedValue >> 16) & 0xFF);
    }

    public byte getYellow() {
        return (byte)((packedValue >> 8) & 0xFF);
    }

    public byte getBlack() {
        return (byte)((packedValue >> 0) & 0xFF);
    }

    // Instance constructor
    public CmykColor() {
    }

    // Instance constructor
    private CmykColor(long packedValue) {
        this.packedValue = packedValue;
        this.isSpecified = true;
    }

    /**
     * Throws on the first component outside 0..255, so create(1, 2, 3, 4) packs to 0x01020304.
     */
    public static CmykColor create(int cyanValue, int magentaValue, int yellowValue, int blackValue) {
        checkComponent(cyanValue, "cyan");
        checkComponent(magentaValue, "magenta");
        checkComponent(yellowValue, "yellow");
        checkComponent(blackValue, "black");
        return new CmykColor((packComponents(cyanValue, magentaValue, yellowValue, blackValue)));
    }

    @Override
    public int hashCode() {
        int value = 0;
        value ^= LongHelper.hash(packedValue);
        value ^= BooleanHelper.toInt(isSpecified);
        return value;
    }

    private static void checkComponent(int component, String name) {
        if (((component < 0) || (component > 255)))
            throw new ArgumentOutOfRangeException2(name);
    }

    private static long packComponents(int cyan, int magenta, int yellow, int black) {

        // The shifts happen in int, so a cyan of 255 gives the negative int 0xFF000000. Widening
        // it to long sign-extends the high bits, and the mask clears them again, leaving
        // 0xFF000000L.
        return (long) (cyan << 24 | magenta << 16 | yellow << 8 | black << 0) & 0XFFFFFFFFL;
    }

    public void copyTo(CmykColor destination) {
        destination.isSpecified = this.isSpecified;
        destination.packedValue = this.packedValue;
    }

    public CmykColor copy() {
        CmykColor destination = new CmykColor();
        this.copyTo(destination);
        return destination;
    }

    @Override
    public Object clone() {
        return copy();
    }

    /**
     * The flag is compared too, so a default-constructed color is not equal to create(0, 0, 0, 0),
     * even though both pack to 0.
     */
    private boolean equalsFields(CmykColor other) {
        return other.isSpecified == this.isSpecified &&
                other.packedValue == this.packedValue;
    }

    @Override
    public boolean equals(Object obj) {
        assert obj != null;

        if (ObjectHelper.isSameReference(null, obj)) {
            return false;
        }
        if (ObjectHelper.isSameReference(this, obj)) {
            return true;
        }

        if (!(obj instanceof CmykColor)) {
            return false;
        }

        return equalsFields((CmykColor)obj);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object object) {
        copyTo((CmykColor)object);
    }
}
