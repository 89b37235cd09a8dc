/*
 * Immutable color value built from one packed int, split into four byte channels while the
 * original int is kept. Equality compares every channel and the int. Copy and Clone return new
 * instances, while copyTo and CloneTo always throw.
 */
package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.c.a.i.t.reflection2.ValueHolder;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.NotImplementedException2;

public class ColorRef extends ValueHolder {
    private final byte red;
    private final byte green;
    private final byte blue;
    private final byte alpha;
    private final int value;

    public ColorRef()
    {
        this.red = 0;
        this.green = 0;
        this.blue = 0;
        this.alpha = 0;
        this.value = 0;
    }

    private ColorRef(ColorRef source)
    {
        this.red = source.red;
        this.green = source.green;
        this.blue = source.blue;
        this.alpha = source.alpha;
        this.value = source.value;
    }

    public ColorRef(int rgba)
    {
        // Each channel keeps the low eight bits of its shifted field; for example, 0x11223344
        // gives red 0x44, green 0x33, blue 0x22 and alpha 0x11. Bytes are signed, so a channel of
        // 0x80 reads as -128.
        this.red = (byte)(rgba & 0xFF);
        this.green = (byte)((rgba & 0xFF00) >> 8);
        this.blue = (byte)((rgba & 0xFF0000) >> 16);
        this.alpha = (byte)((rgba & 0xFF000000) >> 24);
        this.value = rgba;
    }

    public byte getBlue()
    {
        return this.blue;
    }

    public byte getAlpha()
    {
        return this.alpha;
    }

    public int toInt()
    {
        return this.value;
    }

    public void copyTo(ColorRef other)
    {
        // Every field is final, so an existing instance cannot take another's values; use copy to
        // get a duplicate.
        throw new NotImplementedException2("MUST NOT be cloned into another!");
    }

    public ColorRef copy()
    {
        return new ColorRef(this);
    }

    private boolean isSameAs(ColorRef other)
    {
        // Compares value as well as the channels; the int constructor derives the channels from
        // value, so the two agree for instances built that way.
        return other.red == this.red &&
                other.green == this.green &&
                other.blue == this.blue &&
                other.alpha == this.alpha &&
                other.value == this.value;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
            return true;

        if (!(obj instanceof ColorRef))
            return false;

        return this.isSameAs((ColorRef) obj);
    }

    @Override
    public int hashCode()
    {
        return super.hashCode();
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object dest) {
        // The cast comes first, so a non-ColorRef argument raises ClassCastException; otherwise
        // copyTo throws.
        this.copyTo((ColorRef)dest);
    }
}
