/*
 * Describes a font by name, a positive finite size, a unit, a character set and style bits, with
 * value equality and hashing, and has no setters. Every public constructor goes through init,
 * which checks the name and the size before assigning any field, so a rejected call leaves no
 * partly set instance.
 */
package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;
import com.belvovio.parser.internal.graphics.core.util.FloatExtensions;
import com.belvovio.parser.internal.c.a.i.t.util2.FloatBits;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.graphics.core.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.graphics.core.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2
public final class Font2 {
    private int charSet;
    private float size;
    private int style;
    private int unit;
    private String name;

    private Font2() {
    }

    /**
     * Sets the character set to 1, the unit to 3 and the style to 0.
     */
    public Font2(String str, float f) {
        init(str, f, 1, 3, 0);
    }

    public Font2(String str, float f, int i) {
        init(str, f, 1, 3, i);
    }

    /**
     * The arguments are reordered: i becomes the style, i2 the unit and i3 the character set.
     */
    public Font2(String str, float f, int i, int i2, int i3) {
        init(str, f, i3, i2, i);
    }

    /**
     * The character set is set to 1; i is the style and i2 the unit.
     */
    public Font2(String str, float f, int i, int i2) {
        init(str, f, 1, i2, i);
    }

    /**
     * Tests bit 1 of style, the value FontStyle registers as Bold; getItalic tests bit 2, the
     * Italic value. For example, style 3 reports both bold and italic.
     */
    public boolean getBold() {
        return (style & 1) != 0;
    }

    public int getCharSet() {
        return charSet;
    }

    public boolean getItalic() {
        return (style & 2) != 0;
    }

    public String getName() {
        return name;
    }

    public int getStyle() {
        return style;
    }

    public float getSize() {
        return size;
    }

    public int getUnit() {
        return unit;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof Font2)) {
            return false;
        }
        Font2 font2 = (Font2) object;
        // Sizes are compared with nearlyEquals rather than ==, while the other fields must match
        // exactly.
        return font2.charSet == charSet && StringHelper.equalsSafe(font2.name, name) && FloatExtensions.nearlyEquals(
                font2.size, size) && font2.style == style && font2.unit == unit;
    }

    @Override
    public int hashCode() {
        return (((((charSet * 16843009) ^ (style * 268435455)) ^ (unit * 536870911)) ^ FloatBits.getHashCode(size)) ^
                name.hashCode());
    }

    @Override
    public String toString() {
        return StringHelper.formatWithProvider(CultureInfo.getCurrent(),
                "[Font details: Name={0}, Size={1}, Units={2}, CharSet={3}, Style={4}", name, Float.valueOf(size),
                Integer.valueOf(unit), Integer.valueOf(charSet), Integer.valueOf(style));
    }

    private void init(String str, float f, int i, int i2, int i3) {
        if (str == null) {
            throw new ArgumentNullException2("name");
        }
        // Rejects NaN, both infinities, zero and negative sizes: 12.5 passes, while 0 and -1
        // throw.
        if ((FloatBits.isNaN(f) || FloatBits.isInfinite(f)) || f <= 0.0f) {
            throw new ArgumentOutOfRangeException2("emSize",
                    "The font size is incorrect. Must be valid positive number and not infinity.");
        }
        charSet = i;
        unit = i2;
        style = i3;
        size = f;
        name = str;
    }
}
