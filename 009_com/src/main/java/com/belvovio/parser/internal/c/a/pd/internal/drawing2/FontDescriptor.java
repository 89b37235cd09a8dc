/*
 * Holds a font description made of a name, size, character set, unit and style bits. It is
 * validated once in initialize and compared by value; there are no setters, so the fields do not
 * change after construction.
 */
package com.belvovio.parser.internal.c.a.pd.internal.drawing2;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.common.Strings;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.common.ValueFormatter;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.conversion.FloatUtils;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.globalization.CultureInfo;
import com.belvovio.parser.internal.c.a.pd.internal.system.TypeMarker;

@TypeMarker
public final class FontDescriptor {
    private int charSet;
    private float size;
    private int style;
    private int unit;
    private String fontName;

    private FontDescriptor() {
    }

    public FontDescriptor(final String fontName, final float n) {
        // Uses the defaults character set 1, unit 3 and style 0 (neither bold nor italic).
        this.initialize(fontName, n, 1, 3, 0);
    }

    public FontDescriptor(final String fontName, final float n, int n2) {
        // The third argument is the style bit mask; the character set and unit keep their defaults
        // of 1 and 3.
        this.initialize(fontName, n, 1, 3, n2);
    }

    public FontDescriptor(final String s, final float n, final int n2, final int n3, final int n4) {
        // The arguments map crosswise: n2 becomes the style, n3 the unit and n4 the character set,
        // which is the reverse of initialize's parameter order.
        this.initialize(s, n, n4, n3, n2);
    }

    public FontDescriptor(final String s, final float n, final int n2, final int n3) {
        // The style comes from n2 and the unit from n3, and the character set stays at 1.
        this.initialize(s, n, 1, n3, n2);
    }


    public boolean getBold() {
        // Bit 0x1 marks bold and bit 0x2 marks italic, so a style of 3 reports both.
        return (this.style & 0x1) != 0x0;
    }


    public int getCharSet() {
        return this.charSet;
    }


    public boolean getItalic() {
        return (this.style & 0x2) != 0x0;
    }


    public String getName() {
        return this.fontName;
    }


    public int getStyle() {
        return this.style;
    }


    public float getSize() {
        return this.size;
    }


    public int getUnit() {
        return this.unit;
    }


    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof FontDescriptor)) {
            return false;
        }
        final FontDescriptor descriptor = (FontDescriptor) o;
        // The sizes only need to match approximately, through FloatUtils.approxEquals, while the
        // name is compared with Strings.areEqual and the other fields exactly.
        return descriptor.charSet == this.charSet && Strings.areEqual(descriptor.fontName, this.fontName) && FloatUtils.approxEquals(descriptor.size, this.size) && descriptor.style == this.style && descriptor.unit == this.unit;
    }


    @Override
    public int hashCode() {
        // fontName cannot be null here because initialize rejects a null name.
        return this.charSet * 16843009 ^ this.style * 268435455 ^ this.unit * 536870911 ^ ValueFormatter.getHashCode(this.size) ^ this.fontName.hashCode();
    }


    @Override
    public String toString() {
        return Strings.format(CultureInfo.getInvariantCulture(), "[Font details: Name={0}, Size={1}, Units={2}, CharSet={3}, Style={4}", this.fontName, this.size, this.unit, this.charSet, this.style);
    }

    private void initialize(final String fontName, final float size, final int charSet, final int unit, final int style) {
        if (fontName == null) {
            throw new ArgumentNullException2("name");
        }
        // The size must be a finite number greater than zero, so 0.0f, -2.5f, NaN and infinity all
        // throw before any field is assigned.
        if (ValueFormatter.isNaN(size) || ValueFormatter.isInfinity(size) || size <= 0.0f) {
            throw new ArgumentOutOfRangeException("emSize", "The font size is incorrect. Must be valid positive number and not infinity.");
        }
        this.charSet = charSet;
        this.unit = unit;
        this.style = style;
        this.size = size;
        this.fontName = fontName;
    }
}
