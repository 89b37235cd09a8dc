/*
 * Holds a category's name and colour, where the colour string is converted by parseColor when it
 * is set, so getColor returns the converted form rather than the raw input.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfoProvider;
import com.aspose.email.internal.lang.NumericValue;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.util.TypeConverter;

public class OlmItemCategory
{
	private String name;
	private String color;

	public final String getName()
	{
		return this.name;
	}

	final void setName(String value)
	{
		this.name = value;
	}

	public final String getColor()
	{
		return this.color;
	}

	final void setColor(String value)
	{
		this.color = parseColor(value);
	}

	/**
	 * Expects at least three space-separated components; otherwise indexing throws. The first two
	 * characters of each component are skipped, and the rest is parsed as a number with the
	 * current culture. A parse failure propagates out of setColor.
	 */
	private static String parseColor(String intColor)
	{
		String[] colorComponents = StringHelper.split(intColor, ' ');

		NumericValue r = NumericValue.parse(StringHelper.substring(colorComponents[0], 2), CultureInfoProvider.getCulture()).copy();
		NumericValue g = NumericValue.parse(StringHelper.substring(colorComponents[1], 2), CultureInfoProvider.getCulture()).copy();
		NumericValue b = NumericValue.parse(StringHelper.substring(colorComponents[2], 2), CultureInfoProvider.getCulture()).copy();

		TypeConverter.cast(NumericValue.bitwiseAnd(r, TypeConverter.convert(255, 9)), 15);
		TypeConverter.cast(NumericValue.bitwiseAnd(g, TypeConverter.convert(255, 9)), 15);
		TypeConverter.cast(NumericValue.bitwiseAnd(b, TypeConverter.convert(255, 9)), 15);

		return ResourceStringDecoder.decode(new byte[]{});
	}

	@Override
	public String toString()
	{
		return ResourceStringDecoder.decode(new byte[]{});
	}
}
