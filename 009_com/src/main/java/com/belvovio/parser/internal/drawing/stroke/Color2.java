/*
 * Holds a colour as a packed ARGB value plus flag bits that say whether it is empty, built from
 * components, a known colour or a system colour. fromArgb validates and packs components, and the
 * other factories build on it. Known colours keep an id that is resolved through
 * ChartTransformMatrix when the value or name is first read, and getName and getValue cache what
 * they compute. Equality compares the raw fields, while the component getters and toAwtColor read
 * through getValue.
 */
package com.belvovio.parser.internal.drawing.stroke;

import com.belvovio.parser.internal.core.shared.engine.impl.conversion.NumericConverter;
import com.belvovio.parser.internal.core.shared.engine.impl.conversion.ObjectFactory;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.conversion.ObjectHelper;
import com.belvovio.parser.internal.c.a.e.system.CloneableBase;
import com.belvovio.parser.internal.exceptions.ArgumentException2;

import java.awt.Color;

public class Color2 extends CloneableBase {
    /**
     * Packed ARGB as built by fromArgb, with alpha in bits 24-31; a zero here on a known colour is
     * filled in lazily by getValue.
     */
    private long value;
    /**
     * Bit 1 marks a known colour, bit 2 is set by fromArgb, bit 4 marks a named colour and bit 8 a
     * system colour; zero means empty.
     */
    short flags;
    short knownId;
    String name;
    /**
     * Has flags 0, so isEmpty is true and toString prints the empty form.
     */
    public static Color2 EMPTY = new Color2();

    /**
     * The getters return signed bytes, so each is masked back to 0-255; a red of 200 is read as
     * byte -56 and becomes 200 again.
     */
    public Color toAwtColor() {
        return new Color(getR()&0xFF, getG()&0xFF, getB()&0xFF, getA()&0xFF);
    }

    /**
     * Builds the colour through fromArgb, so components are validated, then sets flags to 5 (known
     * and named) and takes the name from ChartTransformMatrix by id.
     */
    static Color2 knownColor(int a2, int r2, int g2, int b2, String name, int id) {
        Color2 c = fromArgb(a2, r2, g2, b2).copy();
        c.flags = 5;
        c.name = ChartTransformMatrix.nameOf(id);
        c.knownId = (short)id;
        return c;
    }

    static Color2 systemColor(int a2, int r2, int g2, int b2, String name, int id) {
        Color2 c = knownColor(a2, r2, g2, b2, name, id).copy();
        // Keeps the known and named bits from knownColor and adds the system bit.
        c.flags |= 8;
        return c;
    }

    /**
     * Computes the name once and caches it: named colours look it up by knownId, and others format
     * toArgb() with the {0:x} pattern.
     */
    public String getName() {
        if (name == null) {
            if (isNamed()) {
                name = ChartTransformMatrix.nameForId(knownId);
            } else {
                name = InternalStrings.format("{0:x}", new Object[]{Integer.valueOf(this.toArgb())});
            }
        }

        return name;
    }

    public boolean isKnownColor() {
        return (flags & 1) != 0;
    }

    public boolean isNamed() {
        // The mask 5 tests both the known bit and the named bit, so either one makes the colour
        // named.
        return (flags & 5) != 0;
    }

    long getValue() {
        // The 0xFFFFFFFFL mask keeps only the low 32 bits, so a value resolved here is never
        // negative.
        if (value == 0 && isKnownColor()) {
            value = ((long)ChartTransformMatrix.fromKnownId((int)knownId).toArgb()) & 0xFFFFFFFFL;
        }

        return value;
    }

    void setValue(long value) {
        this.value = value;
    }

    public static Color2 fromRgb(int r, int g, int b) {
        return fromArgb(0xFF, r, g, b);
    }

    public static Color2 fromArgb(int a, int r, int g, int b) {
        validateArgb(a, r, g, b);

        Color2 c = new Color2();
        c.flags = 2;
        // The arithmetic is done in int and then widened. For a=255 and r=g=b=0, the int is
        // -16777216, and the long keeps that sign. Because each component is 0-255, the sums never
        // carry into the next byte.
        c.setValue((((long)((a << 24)
                        + (r << 16)
                        + (g << 8)
                        + (b << 0)))));
        return c;
    }

    public int toArgb() {
        // The cast keeps the low 32 bits, so both sign forms of the same packed value give the
        // same int.
        return (int) getValue();
    }

    public static Color2 withAlpha(int alpha, Color2 baseColor) {
        // Keeps only the RGB bytes of baseColor, so the result has flags 2 and loses any known id
        // or name.
        return fromArgb(alpha, baseColor.getR()&0xff, baseColor.getG()&0xff,
                baseColor.getB()&0xff);
    }

    public static Color2 fromArgbValue(int value) {
        // The unsigned shift and the masks always give 0-255, so validation cannot throw;
        // 0x80FF0000 splits into a=128, r=255, g=0, b=0.
        return fromArgb(((value >>> 24) & 0xff), ((value >>> 16) & 0xff),
                ((value >>> 8) & 0xff), value & 0xff);
    }

    public boolean isEmpty() {
        // Looks only at flags, so any colour from fromArgb is non-empty, even one with value 0.
        return flags == 0;
    }

    public byte getA() {
        return (byte)((getValue()) >> 24&0xFF);
    }

    public byte getR() {
        return (byte)(getValue() >> 16&0xFF);
    }

    public byte getG() {
        return (byte)((getValue()) >> 8&0xFF);
    }

    public byte getB() {
        return (byte)((getValue())&0xFF);
    }

    @Override
    public int hashCode() {
        // XORs the two 32-bit halves of the value with the flags, and mixes in the name hash only
        // for named colours.
        int code = (int)(getValue() ^ (getValue() >> 32)) ^ flags ^ (knownId >> 16);
        if (isNamed()) {
            code ^= getName().hashCode();
        }

        return code;
    }

    @Override
    public String toString() {
        if (isEmpty()) {
            return "Color [Empty]";
        }

        if (isNamed()) {
            return "Color [" + getName() + "]";
        }

        return InternalStrings.format("Color [A={0}, R={1}, G={2}, B={3}]",
                new Object[]{Integer.valueOf(getA()&0xff), Integer.valueOf(getR()&0xff),
                Integer.valueOf(getG()&0xff), Integer.valueOf(getB()&0xff)});
    }

    private static void validateRgb(int r, int g, int b) {
        // The bounds are inclusive, and the components are checked in order, so only the first bad
        // one is reported.
        if (r > 255 || r < 0) {
            throw invalidArgument(r, "red");
        }

        if (g > 255 || g < 0) {
            throw invalidArgument(g, "green");
        }

        if (b > 255 || b < 0) {
            throw invalidArgument(b, "blue");
        }
    }

    private static ArgumentException2 invalidArgument(int val, String paramName) {
        return new ArgumentException2(InternalStrings.format("'{0}' is not a valid value for '{1}'. '{1}' should be greater or equal to 0 and less than or equal to 255.",
                new Object[]{Integer.valueOf(val), paramName}));
    }

    private static void validateArgb(int a, int r, int g, int b) {
        // Alpha is checked before the RGB components.
        if (a > 255 || a < 0) {
            throw invalidArgument(a, "alpha");
        }

        validateRgb(r, g, b);
    }


    public static Color2 getColor35() {
        return ChartTransformMatrix.fromKnownId(35);
    }

    public static Color2 getColor95() {
        return ChartTransformMatrix.fromKnownId(95);
    }

    public static Color2 getColor164() {
        return ChartTransformMatrix.fromKnownId(164);
    }

    public void copyTo(Color2 __target) {
        // Also copies the cached name, so the copy does not recompute it.
        __target.value = value;
        __target.flags = flags;
        __target.knownId = knownId;
        __target.name = name;
    }

    public Color2 copy() {
        Color2 __target = new Color2();
        copyTo(__target);
        return __target;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean sameFields(Color2 other) {
        // The fields are compared as stored, with the name read through getName(), so a
        // different sign form of value makes two otherwise alike colours unequal.
        return other.value == value && other.flags == flags &&
                other.knownId == knownId && ObjectHelper.areEqual(other.getName(), getName());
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

        if (!(obj instanceof Color2)) {
            return false;
        }

        return sameFields((Color2)obj);
    }

    public static Color toAwtColorOrNull(Color2 color) {
        // Passes null through, so callers can convert optional colours.
        if(color == null)
            return null;
        return color.toAwtColor();
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object o) {
        // The cast throws ClassCastException for any argument that is not a Color2.
        copyTo((Color2) o);
    }

    static {
        // Registers a factory with NumericConverter that creates empty instances with flags 0.
        NumericConverter.registerFactory(Color2.class,
                new ObjectFactory() {
                    public Color2 newColor() {
                        return new Color2();
                    }

                    @Override
                    public Object create() {
                        return newColor();
                    }
                });
    }
}
