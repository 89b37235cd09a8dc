package com.aspose.html.css.render;

import com.aspose.slides.foundation.core.StringUtils;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;

/**
	Length value and unit type.
*/
public class Length
{
	private float value;
	private int unit;
	/**
	 * A fixed en-US culture keeps the output independent of the default locale, e.g. 2.5 mm gives
	 * "2.5mm", not "2,5mm".
	 */
	private static final CultureInfo culture = new CultureInfo("en-US");

	/**
		Creates new {@link Length} with specified <c>value</c> and <c>unit</c>.
	*/
	public Length(float value, int unit)
	{
		this.setValue(value);
		this.setUnit(unit);
	}

	public int getUnit()
	{
		return unit;
	}

	public void setUnit(int value)
	{
		this.unit = value;
	}

	public float getValue()
	{
		return value;
	}

	public void setValue(float value)
	{
		this.value = value;
	}

	/**
		Returns string representation of the length.
	*/
	@Override
	public String toString()
	{
		// The number and the unit are written with no space between them.
		return StringUtils.format(culture, "{0}{1}", value, getUnitName(getUnit()));
	}

	/**
		Gets string representation of the <c>unit</c>.

		@param unit Unit type.
		@return String representation of the <c>unit</c>.
	*/
	public static String getUnitName(int unit)
	{
		// Unknown unit codes fall through to "px", the same as PIXELS.
		switch (unit)
		{
		case UnitType.CENTIMETERS:
			return "cm";
		case UnitType.MILLIMETERS:
			return "mm";
		case UnitType.INCHES:
			return "in";
		case UnitType.POINTS:
			return "pt";
		case UnitType.PIXELS:
		default:
			return "px";
		}
	}
}
