package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.system.EnumExtensions;

/** 
 Represents the properties of a category which an Outlook item can belong to, including preset color categories.
*/
public class OutlookCategory 
{
    static final String defaultValue = ResourceStringReader.decodeString(new byte[]{});
	
	
	/** 
	 Initializes a new instance of the {@link com.aspose.email.OutlookCategory} class.
	*/
	public OutlookCategory()
	{
	}
    
    /** 
     Initializes a new instance of the {@link com.aspose.email.OutlookCategory} class that has a specified display name and preset color.
     
     @param displayName The display name of the category.
     @param preset A {@link com.aspose.email.CategoryPreset} value that specifies the preset color to apply to the category.
    */
    public OutlookCategory(String displayName, int preset)
	{
		setDisplayName(displayName);
		setPreset(preset);
	}
    
    /** 
     Initializes a new instance of the {@link com.aspose.email.OutlookCategory} class that has a specified category identifier, display name, and a preset color.
     
     @param itemId The unique identifier of the category.
     @param displayName The display name of the category.
     @param preset A {@link com.aspose.email.CategoryPreset} value that specifies the preset color to apply to the category.
    */
    public OutlookCategory(String itemId, String displayName, int preset)
	{
		setId(itemId);
		setDisplayName(displayName);
		setPreset(preset);
	}
	
    
    /** 
     Gets or sets the unique identifier of the category.
    */
	public final String getId()
	{
		return itemId;
	}
	/** 
	 Gets or sets the unique identifier of the category.
	*/
	public final void setId(String value)
	{
		itemId = value;
	}
	private String itemId;

    
    /** 
     Gets or sets the display name of the category.
    */
	public final String getDisplayName()
	{
		return displayName;
	}
	/** 
	 Gets or sets the display name of the category.
	*/
	public final void setDisplayName(String value)
	{
		displayName = value;
	}
	private String displayName;

	
	public final String getColor()
	{
		return color;
	}
	public final void setColor(String value)
	{
		color = value.toUpperCase();
	}
	private String color;
    
    
    /** 
     Gets or sets the preset color to apply to the category.
    */
	public final int getPreset()
	{
		String color = this.getColor();
		if (color == null) {
			color = "";
		}
		switch (presetColorKeys.indexOfKey(StringHelper.normalize(color)))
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
			default:
				return -1;
		}
	}
	/** 
	 Gets or sets the preset color to apply to the category.
	*/
	public final void setPreset(int value)
	{
		setColor(StringHelper.normalize(EnumExtensions.toString(CategoryPreset.class, value)));
	}

	/** 
	 Represents an instance of {@link com.aspose.email.OutlookCategory} as a string. 
	 
	 @return A string that represents the current instance.
	*/
	@Override
	public String toString()
	{
		return getDisplayName();
	}

    private static final DayNameTable presetColorKeys = new DayNameTable(
		ResourceStringReader.decodeString(new byte[]{}), 
		ResourceStringReader.decodeString(new byte[]{}), 
		ResourceStringReader.decodeString(new byte[]{}), 
		ResourceStringReader.decodeString(new byte[]{}), 
		ResourceStringReader.decodeString(new byte[]{}),
		ResourceStringReader.decodeString(new byte[]{}),
		ResourceStringReader.decodeString(new byte[]{}),
		ResourceStringReader.decodeString(new byte[]{}),
		ResourceStringReader.decodeString(new byte[]{}),
		ResourceStringReader.decodeString(new byte[]{}),
		ResourceStringReader.decodeString(new byte[]{}),
		ResourceStringReader.decodeString(new byte[]{}),
		ResourceStringReader.decodeString(new byte[]{}),
		ResourceStringReader.decodeString(new byte[]{}),
		ResourceStringReader.decodeString(new byte[]{}),
		ResourceStringReader.decodeString(new byte[]{}),
		ResourceStringReader.decodeString(new byte[]{}),
		ResourceStringReader.decodeString(new byte[]{}),
		ResourceStringReader.decodeString(new byte[]{}),
		ResourceStringReader.decodeString(new byte[]{}),
		ResourceStringReader.decodeString(new byte[]{}),
		ResourceStringReader.decodeString(new byte[]{}),
		ResourceStringReader.decodeString(new byte[]{}),
		ResourceStringReader.decodeString(new byte[]{}),
		ResourceStringReader.decodeString(new byte[]{}),
		ResourceStringReader.decodeString(new byte[]{}));
}
