/*
 * Stores a CMYK color as four 8-bit channels packed into the low 32 bits of a long, plus a flag
 * recording whether a value was given. fromCmyk range-checks each channel and packs them, and the
 * getters shift each channel back out. Equality and hashing cover both the packed value and the
 * flag, so a default-constructed color and one built from packed 0 are not equal.
 */
package com.belvovio.parser.internal.buffers;

import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.core.shared.engine.toolkit.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.ValueHolder;
import com.belvovio.parser.internal.c.a.i.t.util2.BooleanConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.LongParser;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;

@Attribute2
public class CmykColor extends ValueHolder {
    private static final CmykColor DEFAULT = new CmykColor();
    private long packed;
    /**
     * False only after the no-argument constructor or after copying from such a color; the packing
     * constructor sets it true.
     */
    private boolean isSet;

    public CmykColor() {
    }

    public CmykColor(long packedValue) {
        packed = packedValue;
        isSet = true;
    }

    /**
     * Cyan sits in bits 24 to 31, and the cast yields a signed byte, so a stored 200 comes back as
     * -56 and callers need & 0xFF to recover it.
     */
    public byte getCyan() {
        long value = (packed >> 24) & 0xFF;
        return (byte)value;
    }

    public byte getMagenta() {
        long value = (packed >> 16) & 0xFF;
        return (byte)value;
    }

    public byte getYellow() {
        long value = (packed >> 8) & 0xFF;
        return (byte)value;
    }

    public byte getBlack() {
        long value = (packed >> 0) & 0xFF;
        return (byte)value;
    }

    public static CmykColor fromCmyk(int cyan, int magenta, int yellow, int black) {
        checkComponent(cyan, "cyan");
        checkComponent(magenta, "magenta");
        checkComponent(yellow, "yellow");
        checkComponent(black, "black");

        return new CmykColor(pack(cyan, magenta, yellow, black));
    }

    @Override
    public int hashCode() {
        int i = 0;
        int j = LongParser.hash(this.packed);
        i ^= j;
        int num2 = BooleanConverter.toInt32(this.isSet);
        i ^= num2;
        return i;
    }

    private static void checkComponent(int value, String name) {
        // Accepts 0 to 255 inclusive; -1 or 256 throws, naming the offending channel.
        if (value < 0 || value > 255) {
            throw new ArgumentOutOfRangeException2(name);
        }
    }

    private static long pack(int cyan, int magenta, int yellow, int black) {
        // For a channel of 128 or more, the int shift sets the sign bit and the long cast
        // sign-extends it; the mask clears the upper 32 bits, so fromCmyk(200, 0, 0, 0) packs to
        // 0xC8000000 rather than a negative long.
        return ((long)((cyan << 24) | (magenta << 16) | (yellow << 8) | (black << 0))) & 0xFFFFFFFFL;
    }

    public void copyTo(CmykColor target) {
        target.isSet = this.isSet;
        target.packed = this.packed;
    }

    public CmykColor copy() {
        CmykColor clone = new CmykColor();
        copyTo(clone);
        return clone;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean isEqualTo(CmykColor other) {
        return other.isSet == this.isSet
                && other.packed == this.packed;
    }

    @Override
    public boolean equals(Object obj) {
        assert (obj != null);
        if (ObjectHelper.referenceEquals(null, obj)) return false;
        if (ObjectHelper.referenceEquals(this, obj)) return true;
        if (!(obj instanceof CmykColor)) return false;
        return isEqualTo((CmykColor) obj);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object dest) {
        copyTo((CmykColor) dest);
    }
}
