/*
 * Holds a color as a packed ARGB int plus a known flag, an optional name and state flags. Table
 * colors take their value and name from ColorTable by index, ARGB colors carry no flags, and the
 * default constructor gives an empty color. Equality and hashing use only the known flag and the
 * packed value, and copies are made field by field through copyTo.
 */
package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.graphics.imaging.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;
import com.belvovio.parser.internal.imaging.pixels.ColorTable;
import com.belvovio.parser.internal.c.a.i.t.reflection2.ValueHolder;
import com.belvovio.parser.internal.c.a.i.t.util2.IntConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2
public class Color2 extends ValueHolder {
    /**
     * Shared empty instance; getEmpty hands out copies, so callers never hold this object.
     */
    private final static Color2 _empty = new Color2();
    /**
     * Alpha in bits 24-31, red in 16-23, green in 8-15, blue in 0-7.
     */
    private int _value;
    /**
     * ColorTable index for table colors, 0 otherwise; isNamedColor tests it for being above zero.
     */
    private int _stateFlags;
    private String _name;
    private boolean _known;

    public Color2() {
        _value = 0;
        _stateFlags = 0;
        _name = null;
        _known = false;
    }

    private Color2(int kglColor) {
        _value = ColorTable.getColorValue(kglColor);
        _name = ColorTable.getColorName(kglColor);
        _stateFlags = kglColor;
        _known = true;
    }

    /**
     * Leaves the flags at 0, so these colors are never reported as named even when given a name.
     */
    private Color2(int value, String name) {
        _value = value;
        _name = name;
        _stateFlags = 0;
        _known = true;
    }

    public static Color2 getEmpty() {
        return _empty.copy();
    }

    public static Color2 getKnownColor27() {
        return new Color2(27);
    }

    public static Color2 getKnownColor35() {
        return new Color2(35);
    }

    public static Color2 getKnownColor164() {
        return new Color2(164);
    }

    /**
     * Ignores name and flags: two empty colors are equal, but an empty color and fromArgb(0) are
     * not, because their known flags differ.
     */
    public static boolean equalsColor(Color2 color1, Color2 color2) {
        return color1._known == color2._known &&
                color1._value == color2._value;
    }

    public static boolean notEqualsColor(Color2 color1, Color2 color2) {
        return !equalsColor(color1, color2);
    }

    /**
     * Accepts any int without range checks.
     */
    public static Color2 fromArgb(int argbValue) {
        return new Color2(argbValue, null);
    }

    /**
     * Each component must lie in 0..255: 256 & 255 is 0 and -1 & 255 is 255, both differing from
     * the input, so both throw.
     */
    public static Color2 fromArgbComponents(int alpha, int red, int green, int blue) {
        checkComponent(alpha, "alpha");
        checkComponent(red, "red");
        checkComponent(green, "green");
        checkComponent(blue, "blue");

        int argbValue = packArgb(alpha, red, green, blue);
        return new Color2(argbValue, null);
    }

    public static Color2 withAlpha(int newAlpha, Color2 baseColor) {
        int baseArgb = baseColor.getArgb();
        return fromArgbComponents(newAlpha, (baseArgb >> 16) & 255, (baseArgb >> 8) & 255, baseArgb & 255);
    }

    public static Color2 fromRgb(int red, int green, int blue) {
        return fromArgbComponents(255, red, green, blue);
    }

    private static void checkComponent(int component, String paramName) {
        if ((component & 255) != component) {
            throw new ArgumentOutOfRangeException2(paramName);
        }
    }

    private static int packArgb(int alpha, int red, int green, int blue) {
        // Example: alpha 255, red 16, green 32 and blue 64 pack to 0xFF102040; any alpha of 128 or
        // more sets the sign bit, making the int negative.
        return red << 16 | green << 8 | blue | alpha << 24;
    }

    /**
     * The cast keeps the low 8 bits, so components above 127 come back as negative bytes.
     */
    public byte getRedByte() {
        return (byte) ((_value >> 16) & 255);
    }

    public byte getGreenByte() {
        return (byte) ((_value >> 8) & 255);
    }

    public byte getBlueByte() {
        return (byte) (_value & 255);
    }

    public byte getAlphaByte() {
        return (byte) ((_value >> 24) & 255);
    }

    public boolean isNamedColor() {
        return _stateFlags > 0;
    }

    public boolean isEmpty() {
        return !_known;
    }

    public boolean hasName() {
        return _name != null;
    }

    public String getName() {
        if (_name == null) {
            return IntConverter.format(_value, "x", CultureInfo.getDefault());
        } else {
            return _name;
        }
    }

    public int getArgb() {
        return this._value;
    }

    public int getStateFlags() {
        return _stateFlags;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append(ObjectHelper.getType(this).getName());
        builder.append(" [");

        if (_name != null) {
            builder.append(_name);
        } else if (_known) {
            int alpha = (_value >> 24) & 255;
            int red = (_value >> 16) & 255;
            int green = (_value >> 8) & 255;
            int blue = _value & 255;

            builder.append("A=");
            builder.append(alpha);
            builder.append(", R=");
            builder.append(red);
            builder.append(", G=");
            builder.append(green);
            builder.append(", B=");
            builder.append(blue);
        } else {
            builder.append("Empty");
        }

        builder.append("]");
        return builder.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof Color2)) {
            return false;
        }

        return equalsColor((Color2) obj, this);
    }

    /**
     * Agrees with equals; XOR with 1 flips the lowest bit, so a known color and an empty one with
     * the same value hash differently.
     */
    @Override
    public int hashCode() {
        return _known ? _value ^ 1 : _value;
    }

    /**
     * Overwrites all four fields of the target, including name and flags.
     */
    public void copyTo(Color2 color) {
        color._value = this._value;
        color._stateFlags = this._stateFlags;
        color._name = this._name;
        color._known = this._known;
    }

    public Color2 copy() {
        Color2 color = new Color2();
        copyTo(color);
        return color;
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object obj2) {
        Color2 to = (Color2) obj2;
        copyTo(to);
    }
}
