package com.aspose.email;

import com.aspose.email.internal.b.NumericValue;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.internal.globalization.CodePageSpec;

/** Represents a category entity
*/
public class OlmItemCategory
{
	private String name;
	/** Name of the category
	*/
	public final String getName()
	{
		return this.name;
	}
	final void setName(String value)
	{
		this.name = value;
	}

	private String color;
	/** Color of the category
	*/
	public final String getColor()
	{
		return this.color;
	}
	final void setColor(String value)
	{
		this.color = parseColor(value);
	}

	private static String parseColor(String colorString)
	{
		String[] values = StringHelper.split(colorString, ' ');
		NumericValue r = NumericValue.parse(StringHelper.substring(values[0], 2), CodePageSpec.getDefault()).copy();
		NumericValue g = NumericValue.parse(StringHelper.substring(values[1], 2), CodePageSpec.getDefault()).copy();
		NumericValue b = NumericValue.parse(StringHelper.substring(values[2], 2), CodePageSpec.getDefault()).copy();
		// each channel is converted, but the results are not used
		TypeHelper.castTo(NumericValue.scale(r, TypeHelper.unboxAs(255, 9)), 15);
		TypeHelper.castTo(NumericValue.scale(g, TypeHelper.unboxAs(255, 9)), 15);
		TypeHelper.castTo(NumericValue.scale(b, TypeHelper.unboxAs(255, 9)), 15);
		return StringDecoder.decode(new byte[]{});
	}

	/** Returns a string that represents the current object.
	*/
	@Override
	public String toString()
	{
		return StringDecoder.decode(new byte[]{});
	}
}
