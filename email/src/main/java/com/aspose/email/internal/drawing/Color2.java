/*
 * Represents a color as a packed ARGB value with flag bits recording how it was created, plus an
 * optional known-color id and a lazily cached name. Factory methods check that each channel is in
 * 0..255 and then pack the channels. Known and system colors add flags and an id that is resolved
 * through KnownColors. Equality, hashing and text output read all of these fields.
 */
package com.aspose.email.internal.drawing;

import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.common.ObjectUtils;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.types.Factory;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.system.Struct;
import com.aspose.email.system.exceptions.ArgumentException;

import java.awt.Color;

@ClassMarker
public class Color2 extends Struct {
	public static Color2 empty = new Color2();

	static {
		// Registers a TypeCaster factory that yields a new Color2 whose flags are 0, which isEmpty
		// reports as empty.
		TypeCaster.register(Color2.class, new Factory() {
			public Color2 createInstance(
					) {
				return new Color2();
			}

			@Override
			public Object createObject() {
				return this.createInstance();
			}
		});
	}

	public Color toAwtColor() {
		return new Color(this.getRed() & 0xFF, this.getGreen() & 0xFF, this.getBlue() & 0xFF, this.getAlpha() & 0xFF);
	}

	/**
	 * Bit flags: fromArgb sets 2, fromKnownColor sets 5 (bits 1 and 4), fromSystemColor adds 8,
	 * and a default-constructed instance keeps 0.
	 */
	short flags;
	short knownColorId;
	String name;

	static Color2 fromKnownColor(int alpha, int red, int green, int blue, String name, int knownColor) {
		Color2 result = fromArgb(alpha, red, green, blue).copy();
		result.flags = 5;
		result.name = KnownColors.nameOf(knownColor);
		result.knownColorId = (short)knownColor;
		return result;
	}
	
	static Color2 fromSystemColor(int alpha, int red, int green, int blue, String name, int knownColor) {
		Color2 result = fromKnownColor(alpha, red, green, blue, name, knownColor).copy();
		result.flags|= 8;
		return result;
	}
	
	public String getName() {
		// The name is computed once and cached in the field. A named color looks its name up by
		// id, and any other color formats its ARGB int in hex.
		if (name == null) {
			if (isNamed()) {
				name = KnownColors.lookupName(knownColorId);
			} else {
				name = StringUtil.format("{0:x}", new Object[]{Integer.valueOf(toArgb())});
			}
		}
		return name;
	}
	
	public boolean isKnownColor() {
		return (flags & 1) != 0;
	}

	public boolean isNamed() {
		return (flags & 5) != 0;
	}

	private long argb;
	
	long getPacked() {
		// When argb is still zero for a known color, fetches the value from KnownColors by id and
		// stores it masked to the low 32 bits, so later calls reuse it.
		if (argb == 0 && isKnownColor()) {
			argb = KnownColors.colorOf((int) knownColorId).toArgb() & 0xFFFFFFFFL;
		}
		return argb;
	}
	
	void setPacked(long value) {
		this.argb = value;
	}
	
	public static Color2 fromRgb(int red, int green, int bleu) {
		return fromArgb(255, red, green, bleu);
	}
	
	public static Color2 fromArgb(int alpha, int red, int green, int blue) {
		validateArgb(alpha, red, green, blue);
		// Example: alpha 255, red 16, green 32, blue 48 packs to the int 0xFF102030. The shifted
		// channels never overlap because each was checked to be 0..255.
		int value = (alpha << 24) + (red << 16) + (green << 8) + blue;
		Color2 result = new Color2();
		result.flags = 2;
		result.setPacked(value);
		return result;
	}
	
	public int toArgb() {
		return (int)getPacked();
	}
	
	
	public static Color2 withAlpha(int alpha, Color2 color) {
		return fromArgb(alpha, color.getRed() & 0xFF, color.getGreen() & 0xFF, color.getBlue() & 0xFF);
	}
	
	/**
	 * Unsigned shifts keep a set top bit from spreading: 0x80FF0000 gives alpha 128, red 255,
	 * green 0, blue 0.
	 */
	public static Color2 fromArgb(int value) {
		return fromArgb(value >>> 24 & 0xFF,
				value >>> 16 & 0xFF, value >>> 8 & 0xFF, value & 0xFF);
	}
	
	public boolean isEmpty() {
		return flags == 0;
	}
	
	/**
	 * Channel getters return a signed byte, so callers mask with 0xFF to get 0..255; alpha 255
	 * reads back as -1 before masking.
	 */
	public byte getAlpha() {
		return (byte) ((getPacked() >> 24) & 0xFF);
	}

	public byte getRed() {
		return (byte) ((getPacked() >> 16) & 0xFF);
	}
	
	public byte getGreen() {
		return (byte) ((getPacked() >> 8) & 0xFF);
	}
	
	public byte getBlue() {
		return (byte) ((getPacked()) & 0xFF);
	}

	@Override
	public int hashCode() {
		// Mixes both halves of the packed long with the flags and id bits. Named colors also fold
		// in the name's hash, which equals compares too.
		int result = (int) (getPacked() ^ (getPacked() >> 32) ^ flags ^ (knownColorId >> 16));
		if (isNamed()) {
		  result^= getName().hashCode();
		}
		return result;
	}
	
	@Override
	public String toString() 	{
		if (isEmpty()) {
			return "Color [Empty]";
		}
		if (this.isNamed()) {
			return "Color [" + this.getName() + "]";
		}

		return StringUtil.format("Color [A={0}, R={1}, G={2}, B={3}]", 
    		new Object[]{Integer.valueOf(this.getAlpha() & 0xFF), 
    		Integer.valueOf(this.getRed() & 0xFF), 
    		Integer.valueOf(this.getGreen() & 0xFF), 
    		Integer.valueOf(this.getBlue() & 0xFF)});
	}
	
	private static void validateRgb(int red, int green, int blue) {
		if (red > 255 || red < 0 ) {
			throw createComponentException(red, "red");
		}
		if (green > 255 || green < 0 ) {
			throw createComponentException(green, "green");
		}
		if (blue > 255 || blue < 0 ) {
			throw createComponentException(blue, "blue");
		}
	}

	private static ArgumentException createComponentException(
			int component, String name) {
		return new ArgumentException(StringUtil.format("'{0}' is not a valid value for '{1}'. " +
		"'{1}' should be greater or equal to 0 and less than or equal to 255.", 
		new Object[]{Integer.valueOf(component), name}));
	}

	private static void validateArgb(int alpha, int red, int green, int blue) 
	{
		// Alpha is checked before red, green and blue, so the exception names the first
		// out-of-range channel in that order. Values of 256 or -1 fail, while 0 and 255 pass.
		if (alpha > 255 || alpha < 0 ) {
			throw createComponentException(alpha, "alpha");
		}
		validateRgb(red, green, blue);
	}

	public static Color2 getPresetA() {
		return KnownColors.colorOf(35);
	}

	public static Color2 getPresetB() {
		return KnownColors.colorOf(95);
	}

	public static Color2 getPresetC() {
		return KnownColors.colorOf(164);
	}
	
    public void copyTo(Color2 another) {
        another.argb = argb;
        another.flags = flags;
        another.knownColorId = knownColorId;
        another.name = name;
    }

    public Color2 copy() {
        Color2 another = new Color2();
        copyTo(another);
        return another;
    }

    @Override
    public Object clone() {
        return copy();
    }
    
    /**
     * Compares raw argb, flags and id, then compares names via getName, which may fill the name
     * cache on either object.
     */
    private boolean isEqualTo(Color2 other) {
        return other.argb == argb &&
               other.flags == flags &&
               other.knownColorId == knownColorId &&
               ObjectUtils.areEqual(other.getName(), getName());
    }

    @Override
    public boolean equals(Object obj) {
        assert obj != null;
        
        if (ObjectUtils.referenceEquals(null, obj)) {
            return false;
        }
        
        if (ObjectUtils.referenceEquals(this, obj)) {
            return true;
        }
        
        if (!(obj instanceof Color2)) {
            return false;
        }
        
        return isEqualTo((Color2) obj);
    }

    public static Color toAwtColor(Color2 color) {
        if(color == null) return null;
        return color.toAwtColor();
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object another) {
        copyTo((Color2) another);
    }
}
