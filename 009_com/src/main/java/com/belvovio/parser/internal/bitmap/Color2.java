/*
 * Represents a color as a packed ARGB value together with state bits, a known-color index and an
 * optional name. Factories check that each component is in 0..255 and pack the components, and
 * known colors are looked up in KnownColorTable. A known color may hold no ARGB until it is first
 * read: getArgbValue fills it in from the table, and the channel getters, toArgb, hashCode and
 * toColor all go through that method. When name parsing fails, creation falls back to a
 * transparent color that carries the given name, and a provider registered with TypeHelper
 * produces empty instances.
 */
package com.belvovio.parser.internal.bitmap;

import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.runtime.EnumHelper;
import com.belvovio.parser.internal.core.common.imaging.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.common.imaging.system.Exceptions.BaseException;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.ValueHolder;
import com.belvovio.parser.internal.c.a.i.t.reflection2.ValueProvider;
import com.belvovio.parser.internal.core.common.imaging.system.util2.FieldMarker;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

import java.awt.Color;

@Attribute2
public class Color2 extends ValueHolder {
    /**
     * Packed ARGB; a value of 0 together with the known bit makes getArgbValue read the value from
     * the table.
     */
    private long value;
    // Bit flags: 1 = known color, 2 = created from ARGB, 4 = named, 8 = extra known color flag.
    @FieldMarker
    short state;
    /**
     * Index passed to KnownColorTable; getArgbValue reads it only when the known bit of state is
     * set.
     */
    @FieldMarker
    short knownColor;
    @FieldMarker
    String name;
    /**
     * Built by the default constructor, so its state is 0 and isEmpty reports true.
     */
    public static Color2 empty = new Color2();

    static {
        // Lets TypeHelper create Color2 instances; both methods return a new color with state 0.
        TypeHelper.register(Color2.class, new ValueProvider() {
            public Color2 createInstance() {
                return new Color2();
            }

            @Override
            public Object get() {
                return createInstance();
            }
        });
    }

    public Color toColor() {
        // The getters return signed bytes, so each one is masked back to 0..255 before the AWT
        // color is built; e.g. a red byte of -1 becomes 255.
        return new Color(getRed() & 255, getGreen() & 255, getBlue() & 255, getAlpha() & 255);
    }

    /**
     * Builds the color from its components, then replaces state 2 with 5 (known and named bits),
     * which clears the from-ARGB bit. The name comes from KnownColorTable.nameOf, not from
     * colorName.
     */
    static Color2 createKnownColor(int alpha, int red, int green, int blue, String colorName, int knownColor) {
        Color2 color = fromArgb(alpha, red, green, blue);
        color.state = 5;
        color.name = KnownColorTable.nameOf(knownColor);
        color.knownColor = (short) knownColor;
        return color;
    }

    static Color2 createSystemColor(int alpha, int red, int green, int blue, String colorName, int knownColor) {
        Color2 color = createKnownColor(alpha, red, green, blue, colorName, knownColor);
        // Adds bit 8 to the known-color state of 5, giving 13.
        color.state = (short) (color.state | 8);
        return color;
    }

    public String getName() {
        // Works out the name once and keeps it: named colors use the known-color table and others
        // use the ARGB as hex text. A color made by fromName already has its name set, so neither
        // branch runs for it.
        if (this.name == null) {
            if (isNamed()) {
                this.name = KnownColorTable.getKnownColorName(this.knownColor);
            } else {
                this.name = StringHelper.formatWithArgs("{0:x}", new Object[]{Integer.valueOf(toArgb())});
            }
        }
        return this.name;
    }

    public boolean isKnownColor() {
        return (this.state & 1) != 0;
    }

    public boolean isNamed() {
        // Mask 5 tests the known bit (1) and the named bit (4), so both known colors and fromName
        // fallbacks count as named.
        return (this.state & 5) != 0;
    }

    long getArgbValue() {
        // The table color's int ARGB is widened and masked to its low 32 bits, so the stored long
        // is non-negative; e.g. 0xFF0000FF is stored as 4278190335.
        if (this.value == 0 && isKnownColor()) {
            this.value = ((long) KnownColorTable.fromKnownColor(this.knownColor).toArgb()) & 4294967295L;
        }
        return this.value;
    }

    void setArgb(long value) {
        this.value = value;
    }

    public static Color2 fromRgb(int red, int green, int blue) {
        return fromArgb(255, red, green, blue);
    }

    public static Color2 fromArgb(int alpha, int red, int green, int blue) {
        checkArgb(alpha, red, green, blue);
        Color2 color2 = new Color2();
        color2.state = 2;
        // The sum is packed in int arithmetic before it is widened. With alpha of 128 or more the
        // int is negative and sign-extends: fromArgb(255, 255, 0, 0) gives int -65536 and stores
        // long -65536. The readers shift and mask, so getRed still returns 255.
        color2.setArgb((long) ((alpha << 24) + (red << 16) + (green << 8) + blue));
        return color2;
    }

    public int toArgb() {
        // Keeps only the low 32 bits, so the masked form and the sign-extended form map to the
        // same int.
        return (int) getArgbValue();
    }

    public static Color2 withAlpha(int alpha, Color2 color2) {
        // Keeps the RGB of the given color and replaces only alpha; the result is a plain
        // from-ARGB color, not a known one.
        return fromArgb(alpha, color2.getRed() & 255, color2.getGreen() & 255, color2.getBlue() & 255);
    }

    public static Color2 fromArgbInt(int argb) {
        // Unsigned shifts split the packed int; e.g. 0x80FF0000 gives alpha 128, red 255, green 0
        // and blue 0.
        return fromArgb((argb >>> 24) & 255, (argb >>> 16) & 255, (argb >>> 8) & 255, argb & 255);
    }

    public static Color2 fromArgbValue(int knownColor) {
        // The argument is used as a known-color index, not as an ARGB value.
        return KnownColorTable.fromKnownColor(knownColor);
    }

    public static Color2 fromName(String str) {
        try {
            // Parses str as a PixelSizeChunk constant through EnumHelper and uses its numeric
            // value as the known-color index.
            return KnownColorTable.fromKnownColor((int) EnumHelper.parse(PixelSizeChunk.class, str, true));
        } catch (BaseException e) {
            // If parsing fails, the result is transparent black with state 2 | 4 = 6 and the given
            // string as its name, so it is named but not known.
            Color2 color = fromArgb(0, 0, 0, 0);
            color.name = str;
            color.state = (short) (color.state | 4);
            return color;
        }
    }

    public boolean isEmpty() {
        // Only instances from the default constructor, such as empty or those made by the
        // registered provider, keep state 0.
        return this.state == 0;
    }

    public byte getAlpha() {
        // Each channel getter shifts the resolved value and keeps eight bits; the cast to byte
        // turns values above 127 negative.
        return (byte) ((int) ((getArgbValue() >> 24) & 255));
    }

    public byte getRed() {
        return (byte) ((int) ((getArgbValue() >> 16) & 255));
    }

    public byte getGreen() {
        return (byte) ((int) ((getArgbValue() >> 8) & 255));
    }

    public byte getBlue() {
        return (byte) ((int) (getArgbValue() & 255));
    }

    @Override
    public int hashCode() {
        // Shift binds tighter than xor, so this is value ^ (value >> 32) ^ state ^ (knownColor >>
        // 16). Because knownColor is a short, the last term is 0 or -1.
        int hash = (int) (getArgbValue() ^ getArgbValue() >> 32 ^ this.state ^ this.knownColor >> 16);
        if (isNamed()) {
            // Named colors also mix in the name, which getName resolves first if needed.
            hash ^= getName().hashCode();
        }
        return hash;
    }

    @Override
    public String toString() {
        // The empty check runs before the named check; unnamed colors list their channels as
        // unsigned values.
        if (isEmpty()) {
            return "Color [Empty]";
        }
        if (isNamed()) {
            return "Color [" + getName() + "]";
        }
        return StringHelper.formatWithArgs("Color [A={0}, R={1}, G={2}, B={3}]", new Object[]{Integer.valueOf(getAlpha() & 255), Integer.valueOf(getRed() & 255), Integer.valueOf(getGreen() & 255), Integer.valueOf(getBlue() & 255)});
    }

    private static void checkRgb(int red, int green, int blue) {
        // Each component must lie in 0..255. Components are checked in the order red, green, blue,
        // and the first one out of range decides the message.
        if (red > 255 || red < 0) {
            throw createRangeException(red, "red");
        } else if (green > 255 || green < 0) {
            throw createRangeException(green, "green");
        } else if (blue > 255 || blue < 0) {
            throw createRangeException(blue, "blue");
        }
    }

    private static ArgumentException2 createRangeException(int value, String component) {
        return new ArgumentException2(StringHelper.formatWithArgs("'{0}' is not a valid value for '{1}'. '{1}' should be greater or equal to 0 and less than or equal to 255.", new Object[]{Integer.valueOf(value), component}));
    }

    private static void checkArgb(int alpha, int red, int green, int blue) {
        // Alpha is checked before the other channels.
        if (alpha <= 255 && alpha >= 0) {
            checkRgb(red, green, blue);
        } else {
            throw createRangeException(alpha, "alpha");
        }
    }

    public static Color2 getPreset27() {
        // Each preset accessor returns the known color at a fixed index in KnownColorTable.
        return KnownColorTable.fromKnownColor(27);
    }

    public static Color2 getPreset35() {
        return KnownColorTable.fromKnownColor(35);
    }

    public static Color2 getPreset95() {
        return KnownColorTable.fromKnownColor(95);
    }

    public static Color2 getPreset164() {
        return KnownColorTable.fromKnownColor(164);
    }

    public void copyTo(Color2 color) {
        // Copies the raw fields, so a known color whose ARGB has not been read yet stays that way
        // in the target.
        color.value = this.value;
        color.state = this.state;
        color.knownColor = this.knownColor;
        color.name = this.name;
    }

    public Color2 copy() {
        Color2 color2 = new Color2();
        copyTo(color2);
        return color2;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean equalsColor(Color2 color2) {
        // Compares the stored fields directly, the name through getName(), and does not resolve the
        // ARGB through getArgbValue.
        return color2.value == this.value && color2.state == this.state && color2.knownColor == this.knownColor && ObjectHelper.objectsEqual(color2.getName(), getName());
    }

    @Override
    public boolean equals(Object obj) {
        // With assertions enabled, a null argument stops here; otherwise the reference check below
        // returns false.
        assert obj != null;
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof Color2)) {
            return false;
        }
        return equalsColor((Color2) obj);
    }

    public static Color toAwt(Color2 color2) {
        if (color2 == null) {
            return null;
        }
        return color2.toColor();
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object obj) {
        // Throws ClassCastException when obj is not a Color2.
        copyTo((Color2) obj);
    }
}
