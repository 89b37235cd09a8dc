package com.aspose.email;

import com.aspose.email.internal.util.Factory;
import com.aspose.email.internal.util.HexFormatter;
import com.aspose.email.internal.util.ObjectUtil;
import com.aspose.email.internal.util.StringArrayUtil;

/** 
 Color value packed into one number: red, green and blue in the low three bytes,
 a color type in bits 24 to 26. Color type 7 means transparent.
*/
class ArgbColor extends com.aspose.email.system.Struct {
    static {
        // Registers a factory with TypeUtils that produces a zero-valued ArgbColor for this class.
        com.aspose.email.internal.util.TypeUtils.registerConverter(ArgbColor.class, 
                (new Factory() {
                public ArgbColor createColor() {
                    return new ArgbColor();
                }

                @Override
                public Object create() {
                    return createColor();
                }
        }));
    }

    /** 
    The packed color value.
    */
    private long packedValue;

    /** 
     Creates a color with a packed value of zero.
    */
    public ArgbColor() {
    }

    /** 
     Constructor for setting the color value in its packed representation.
     
     @param packedValue The color value in packed representation.
    */
    ArgbColor(long packedValue) {
        this.packedValue = packedValue;
    }

    /** 
     Constructor for setting the color value in its unpacked RGB representation.
     
     @param red The red component.
     @param green The green component.
     @param blue The blue component.
    */
    ArgbColor(long red, long green, long blue) {
        // Components are not masked to 8 bits. Red 0x1FF packs to 0x1FF0000 and sets bit 24, so
        // getColorType then returns 1 and getRed returns 0xFF.
        packedValue = (((red << 16) & 0xFFFFFFFFL) | ((green << 8) & 0xFFFFFFFFL) | (blue & 0xFFFFFFFFL));
    }

    /** 
     Constructor for setting the color value in its unpacked RGB representation with a color type.
     
     @param red The red component.
     @param green The green component.
     @param blue The blue component.
     @param colorType The color type.
    */
    ArgbColor(long red, long green, long blue, long colorType) {
        // colorType is shifted to bit 24 without a mask. Values above 7 set bits that getColorType
        // ignores but equals still compares, so colorType 8 reports type 0 yet is not equal to
        // colorType 0.
        packedValue = (((red << 16) & 0xFFFFFFFFL) | ((green << 8) & 0xFFFFFFFFL) | (blue & 0xFFFFFFFFL) | ((colorType << 24) & 0xFFFFFFFFL));
    }

    /** 
     Returns the packed representation.
     
     @return The packed representation.
    */
    long getPackedValue() {
        return packedValue;
    }

    /** 
     Returns if the color is transparent
     
     @return true if the color is transparent
    */
    boolean isTransparent() {
        // Only type 7 counts as transparent. The RGB bits are kept, but toString ignores them.
        return (getColorType() & 0xFFFFFFFFL) == 7;
    }

    /** 
     Returns the colorType value.
     
     @return The colorType value.
    */
    long getColorType() {
        // Three bits only, so the type ranges from 0 to 7.
        return ((packedValue & 0xFFFFFFFFL) >> 24) & 7L;
    }

    /** 
     Returns the red component.
     
     @return The red component.
    */
    long getRed() {
        return ((packedValue & 0xFFFFFFFFL) >> 16) & 0xFFL;
    }

    /** 
     Returns the green component.
     
     @return The green component.
    */
    long getGreen() {
        return ((packedValue & 0xFFFFFFFFL) >> 8) & 0xFFL;
    }

    /** 
     Returns the blue component.
     
     @return The blue component.
    */
    long getBlue() {
        return (packedValue & 0xFFFFFFFFL) & 0xFFL;
    }

    /** 
     Returns a String representation.
     
     @return A String representation.
    */
    @Override
    public String toString() {
        if (!isTransparent()) {
            // Components are hex formatted, and the "+t" suffix appears only for a nonzero color
            // type.
            return StringArrayUtil.concat(new String[] { "rgb(", HexFormatter.format(getRed()), ", ", HexFormatter.format(getGreen()), ", ", HexFormatter.format(getBlue()), ")", ((getColorType() & 0xFFFFFFFFL) != 0) ? StringArrayUtil.concat(new String[] { "+t", HexFormatter.format(getColorType()) }) : "" });
        }

        return "transparent";
    }

    /** 
     Copies the struct fields to another struct.
     
     @param dest The target struct.
    */
    public void copyTo(ArgbColor dest) {
        dest.packedValue = packedValue;
    }

    /** 
     Creates a copy of the struct.
     
     @return The copy of the struct.
    */
    public ArgbColor copy() {
        // The result is a separate struct, so later changes to either side do not affect the
        // other.
        ArgbColor clone = new ArgbColor();
        copyTo(clone);
        return clone;
    }

    /** 
     Creates a copy of the struct.
     
     @return The copy of the struct.
    */
    @Override
    public Object clone() {
        return copy();
    }

    /** 
     Returns a value indicating whether this value is equal to the specified object.
     
     @param other The object to compare.
     @return true if this value is equal to the specified object; otherwise, false.
    */
    private boolean hasSameValue(ArgbColor other) {
        // Compares every packed bit, including any above bit 26 that no getter reports.
        return other.packedValue == packedValue;
    }

    /** 
     Returns a value indicating whether this value is equal to the specified object.
     
     @param obj The object to compare.
     @return true if this value is equal to the specified object; otherwise, false.
    */
    @Override
    public boolean equals(Object obj) {
        assert obj != null;
        if (ObjectUtil.referenceEquals(null, obj)) {
            return false;
        }

        if (ObjectUtil.referenceEquals(this, obj)) {
            return true;
        }

        if (!(obj instanceof ArgbColor)) {
            return false;
        }

        return hasSameValue((ArgbColor) obj);
    }

    @Override
    public int hashCode() {
        return (int) (packedValue ^ (packedValue >>> 32));
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object dest) {
        copyTo((ArgbColor) dest);
    }
}
