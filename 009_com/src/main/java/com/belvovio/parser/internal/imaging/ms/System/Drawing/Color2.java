/*
 * Represents a color as an ARGB value packed into a long, plus flag bits marking it as
 * value-based, known or named, with no bits set meaning empty. Known colors carry an index into
 * KnownColorTable. From it the name, and the ARGB value when the stored value is 0, are looked up
 * lazily and cached in the instance. Factories range-check channels through fromArgb and return
 * copies, and equality compares every raw field plus the resolved name.
 */
package com.belvovio.parser.internal.imaging.ms.System.Drawing;

import com.belvovio.parser.exceptions.System.ArgumentException;
import com.belvovio.parser.internal.common.runtime.ms.System.Objects2;
import com.belvovio.parser.internal.common.runtime.ms.System.Strings;
import com.belvovio.parser.internal.runtime.lang.ValueBase;

public class Color2 extends ValueBase {

    /**
     * Packed ARGB value; a known color may hold 0 here until getValue fills it in.
     */
    private long value;
    short flags;
    short knownColorIndex;
    String name;
    /**
     * Default-constructed with flags 0, so isEmpty is true for it.
     */
    public static Color2 empty = new Color2();

    static Color2 createKnown(int alpha, int red, int green, int blue, String name, int knownColorIndex) {
        // Builds the packed value through fromArgb, which range-checks each channel, then marks
        // the color as known and named.
        Color2 color = fromArgb(alpha, red, green, blue).copy();
        color.flags = Flag.KNOWN | Flag.NAMED;

        color.name = KnownColorTable.getName(knownColorIndex);
        color.knownColorIndex = (short) knownColorIndex;

        return color;
    }

    static Color2 createKnownFlagged(int alpha, int red, int green, int blue, String name, int knownColorIndex) {
        Color2 color = createKnown(alpha, red, green, blue, name, knownColorIndex).copy();
        // Adds the Other.FLAG bit on top of KNOWN and NAMED, so equals and hashCode differ from a
        // createKnown color built from the same arguments.
        color.flags |= Other.FLAG;
        return color;
    }

    public String getName() {
        // The name is resolved once and cached: named colors take it from the table, others format
        // toArgb.
        if (name == null) {
            if (isNamed()) {
                name = KnownColorTable.nameOf(knownColorIndex);
            } else {
                name = Strings.format("{0:x}", toArgb());
            }
        }
        return name;
    }

    public boolean isKnown() {
        return (flags & Flag.KNOWN) != 0;
    }

    public boolean isNamed() {
        return (flags & (Flag.KNOWN | Flag.NAMED)) != 0;
    }

    long getValue() {
        // A known color whose value is 0 reloads the value from the table, masks it to its
        // unsigned 32-bit form and caches it.
        if (value == 0 && isKnown()) {
            value = 0xFFFFFFFFL & (long) KnownColorTable.colorOf(knownColorIndex).toArgb();
        }

        return value;
    }

    void setValue(long value) {
        this.value = value;
    }

    public static Color2 fromArgb(int alpha, int red, int green, int blue) {
        checkArgb(alpha, red, green, blue);

        Color2 color = new Color2();
        color.flags = Flag.VALUE;
        // With alpha 128 or more the packed int is negative and is sign-extended when stored as a
        // long; for example, 255,0,0,0 stores -16777216, and getAlpha still returns the byte of
        // 255 because it masks after shifting.
        color.setValue((alpha << 24) + (red << 16) + (green << 8) + blue);

        return color;
    }

    // getters
    public int toArgb() {
        // Casting back to int restores the same 32-bit ARGB whether the value was stored
        // sign-extended or masked.
        return (int) getValue();
    }

    public boolean isEmpty() {
        return flags == 0;
    }

    public byte getAlpha() {
        // Returns a signed byte, so channels above 127 read as negative; toString masks them back
        // into 0..255.
        return (byte) (0xFFL & (getValue() >> 24));
    }

    public byte getRed() {
        return (byte) (0xFFL & (getValue() >> 16));
    }

    public byte getGreen() {
        return (byte) (0xFFL & (getValue() >> 8));
    }

    public byte getBlue() {
        return (byte) (0xFFL & getValue());
    }

    @Override
    public int hashCode() {
        // Mixes the value, flags and index, and named colors also mix in the hash of their name.
        int baseHash = (int) (getValue() ^ (getValue() >> 32) ^ flags ^ (knownColorIndex >> 16));

        if (isNamed()) {
            baseHash ^= getName().hashCode();
        }

        return baseHash;
    }

    @Override
    public String toString() {
        if (isEmpty()) {
            return "Color [Empty]";
        } else if (isNamed()) {
            return "Color [" + getName() + "]";
        } else {
            // Each channel is masked with 0xFF, so an alpha byte of -1 prints as 255.
            return Strings.format(
                    "Color [A={0}, R={1}, G={2}, B={3}]",
                    (int) getAlpha() & 0x000000FF,
                    (int) getRed() & 0x000000FF,
                    (int) getGreen() & 0x000000FF,
                    (int) getBlue() & 0x000000FF);
        }
    }

    private static void checkRgb(int red, int green, int blue) {
        // Accepts 0 to 255 inclusive, so 256 or -1 throws.
        if (red > 255 || red < 0) throw rangeException(red, "red");
        if (green > 255 || green < 0) throw rangeException(green, "green");
        if (blue > 255 || blue < 0) throw rangeException(blue, "blue");
    }

    private static ArgumentException rangeException(int value, String paramName) {
        return new ArgumentException(
                Strings.format(
                        "'{0}' is not a valid value for '{1}'. '{1}' should be greater or equal to 0 and less than or equal to 255.",
                        value,
                        paramName
                )
        );
    }

    private static void checkArgb(int alpha, int red, int green, int blue) {
        if (alpha > 255 || alpha < 0) throw rangeException(alpha, "alpha");

        checkRgb(red, green, blue);
    }

    private static class Flag {
        public static final byte KNOWN = 0x01;
        public static final byte VALUE = 0x02;
        public static final byte NAMED = 0x04;
    }

    private static class Other {
        public static final byte FLAG = 0x08;
    }

    // ICloneable
    public void copyTo(Color2 dest) {
        // Copies all four fields, including the cached name, so the copy starts with the same
        // lazily filled state.
        dest.value = value;
        dest.flags = flags;
        dest.knownColorIndex = knownColorIndex;
        dest.name = name;
    }

    public Color2 copy() {
        Color2 dest = new Color2();
        copyTo(dest);
        return dest;
    }

    @Override
    public Object clone() {
        return copy();
    }

    // equality
    private boolean valueEquals(Color2 other) {
        // Compares the raw value field rather than getValue, and also the flags, so a fromArgb
        // color never equals a known color with the same ARGB.
        return other.value == value
                && other.flags == flags
                && other.knownColorIndex == knownColorIndex
                && Objects2.equals(other.getName(), getName());
    }

    @Override
    public boolean equals(Object obj) {
        assert obj != null;

        if (Objects2.referenceEquals(null, obj)) return false;
        if (Objects2.referenceEquals(this, obj)) return true;
        if (!(obj instanceof Color2)) return false;

        return valueEquals((Color2) obj);
    }

    @Override
    public Object Clone() {
        return copy();
    }
}
