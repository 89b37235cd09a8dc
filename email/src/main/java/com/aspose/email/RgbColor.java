/*
 * Packs a color into one long: red, green and blue bytes with a 3-bit type above them, where type
 * 7 means transparent. It gives the components back, prints them as an rgb(...) string, and
 * compares and hashes colors by the packed value. The static block registers a factory so the
 * struct can be created by type.
 */
package com.aspose.email;

import com.aspose.email.internal.common.LongUtil;
import com.aspose.email.internal.common.ObjectUtil;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.types.StructFactory;
import com.aspose.email.internal.types.TypeUtil;
import com.aspose.email.system.Struct;

class RgbColor extends Struct 
{
	public RgbColor() {
	}
	
	static
    {
        com.aspose.email.internal.types.TypeHelper.registerFactory(RgbColor.class, new StructFactory()
        {
            public RgbColor newInstance()
            {
                return new RgbColor();
            }

            @Override
            public Object create()
            {
                return newInstance();
            }
        });
    }


    RgbColor(long value)
    {
        this.value = value;
    }

    RgbColor(long red, long green, long blue)
    {
        // Each component must stay within 0 to 255, since a larger value carries into the field
        // above it; e.g. red 255, green 128, blue 0 gives 0xFF8000.
        value = (red << 16) & 0xFFFFFFFFl
            | (green << 8) & 0xFFFFFFFFl
            | blue & 0xFFFFFFFFl;
    }
    RgbColor(long red, long green, long blue, long alpha)
    {
        // alpha lands at bit 24, where getType reads, so an alpha of 7 makes the color
        // transparent.
        value = (red << 16) & 0xFFFFFFFFl 
            | (green << 8) & 0xFFFFFFFFl 
            | blue & 0xFFFFFFFFl 
            | (alpha << 24) & 0xFFFFFFFFl;
    }

    /// Gets the packed value of this color.
    long getValue()
    {
        return value;
    }

    // Red, Green, and Blue packed at bits 16, 8, and 0; bits 24 to 26 hold the color type.
    private long value;

    boolean isTransparent()
    {
        return (getType() & 0xFFFFFFFFl) == 7L;
    }

    long getType()
    {
        return ((value & 0xFFFFFFFFl) >> 24) & 0x07;
    }

    long getRed()
    {
        return ((value & 0xFFFFFFFFl) >> 16) & 0xFF;
    }

    long getGreen()
    {
        return ((value & 0xFFFFFFFFl) >> 8) & 0xFF;
    }

    long getBlue()
    {
        return (value & 0xFFFFFFFFl) & 0xFF;
    }

    @Override
    public String toString()
    {
        if (!isTransparent())
        {
            // A nonzero type is appended, e.g. packed 0x01FF8000 prints "rgb(255, 128, 0)+t1".
            return StringUtil.concat(new String[]{"rgb(", LongUtil.toString(getRed()), ", ", LongUtil.toString(getGreen()), ", ", LongUtil.toString(getBlue()), ")", (getType() & 0xFFFFFFFFl) != 0 ? StringUtil.concat(new String[]{"+t", LongUtil.toString(getType())}) : ""});
        }
        else
        {
            return "transparent";
        }
    }


    public void copyTo(RgbColor target)
    {
        target.value = this.value;
    }

    public RgbColor duplicate()
    {
        RgbColor target = new RgbColor();
        copyTo(target);
        return target;
    }

    @Override public Object clone()
    {
        return duplicate();
    }

    private boolean equalsValue(RgbColor value)
    {
        // The type bits take part, so two colors with the same components but different types are
        // not equal.
        return value.value == this.value;
    }

    @Override
    public boolean equals(Object value)
    {
        assert value != null;
        if (ObjectUtil.referenceEquals(null, value))
        {
            return false;
        }
        else if (ObjectUtil.referenceEquals(this, value))
        {
            return true;
        }
        else if (!(value instanceof RgbColor))
        {
            return false;
        }

        return equalsValue((RgbColor)value);
    }

    @Override
    public int hashCode()
    {
        // Folds the upper and lower 32 bits together, so equal packed values give equal hashes.
        return (int) (value ^ (value >>> 32));
    }

    @Override
    public Object Clone()
    {
        return duplicate();
    }

    @Override
    public void CloneTo(Object value)
    {
        copyTo((RgbColor)value);
    }
}
