/*
 * Holds an Outlook category as an identifier, a display name and a color string, where the color
 * is the uppercased, normalized name of a CategoryPreset value and can be turned back into a
 * preset index through a fixed lookup table. The two constructors that take a preset route it
 * through setPreset, so color is set from a preset there; only the empty constructor leaves color
 * null.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.system.EnumExtensions;

public class OutlookCategory
{
	static final String CATEGORY_KEY = ResourceStringDecoder.decode(new byte[]{});
	private String itemId;
	private String displayName;
	private String color;

	/** 
	 An empty constructor.*/
	public OutlookCategory()
	{
	}

	/** 
	 A constructor.
	 
	 @param displayName Category name.
	 @param colorPreset Color preset.*/
	public OutlookCategory(String displayName, int colorPreset)
	{
		setDisplayName(displayName);
		setPreset(colorPreset);
	}

	/** 
	 A constructor.
	 
	 @param id Category identifier.
	 @param displayName Category name.
	 @param colorPreset Color preset.*/
	public OutlookCategory(String id, String displayName, int colorPreset)
	{
		setId(id);
		setDisplayName(displayName);
		setPreset(colorPreset);
	}

	/** 
	 Category identifier.*/
	public final String getId()
	{
		return itemId;
	}
	public final void setId(String value)
	{
		itemId = value;
	}

	/** 
	 Category name.*/
	public final String getDisplayName()
	{
		return displayName;
	}
	public final void setDisplayName(String value)
	{
		displayName = value;
	}

	/** 
	 Default color (predefined HEX color).*/
	public final String getColor()
	{
		return color;
	}
	public final void setColor(String value)
	{
		// Uppercases before storing, so getColor returns an uppercase string; a null value throws
		// NullPointerException from toUpperCase.
		color = value.toUpperCase();
	}

	/** 
	 Predefined color from Outlook (based on default color), or -1 if the color is not recognized.*/
	public final int getPreset()
	{
		// A null color becomes an empty string before normalizing, so no null reaches normalize or
		// the lookup.
		String stringKey = StringHelper.normalize(this.getColor() == null ?"":this.getColor());
		// The position of the key in presetLookup is returned as the preset, so reordering
		// presetLookup changes which preset a color maps to; any position outside 0 to 24 gives
		// -1.
		switch (presetLookup.indexOf(stringKey))
		{
		case 0:
			return 0;
		case 1:
			return 1;
		case 2:
			return 2;
		case 3:
			return 3;
		case 4:
			return 4;
		case 5:
			return 5;
		case 6:
			return 6;
		case 7:
			return 7;
		case 8:
			return 8;
		case 9:
			return 9;
		case 10:
			return 10;
		case 11:
			return 11;
		case 12:
			return 12;
		case 13:
			return 13;
		case 14:
			return 14;
		case 15:
			return 15;
		case 16:
			return 16;
		case 17:
			return 17;
		case 18:
			return 18;
		case 19:
			return 19;
		case 20:
			return 20;
		case 21:
			return 21;
		case 22:
			return 22;
		case 23:
			return 23;
		case 24:
			return 24;
		// Reached for every lookup result other than 0 to 24, including a key that is not in the
		// table.
		default: 
			return -1;
		}
	}
	public final void setPreset(int value)
	{
		// Converts the preset number to its CategoryPreset name, normalizes it and passes it to
		// setColor, which uppercases it; getPreset later looks this stored string up in
		// presetLookup.
		this.setColor(StringHelper.normalize(EnumExtensions.toString(CategoryPreset.class, value)));
	}

	/** 
	 A string representation of this object.
	 
	 @return A string representation of this object.*/
	@Override
	public String toString()
	{
		return this.getDisplayName();
	}

	/**
	 * Lookup table used by getPreset; entry order matters because an entry's index becomes the
	 * returned preset.
	 */
	private static final FieldMap presetLookup = new FieldMap(
		ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{}));
}
