/*
 * Converts between a TransitionValue's XML choice and a plain Java value. getValue reads whichever
 * of the five choices is selected. setValue selects and fills the choice that matches the value's
 * runtime type. Colors go through DrawingMlColorMapper in both directions.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.BooleanValue2;
import com.aspose.slides.chartxml.ColorChoice;
import com.aspose.slides.chartxml.FloatValue;
import com.aspose.slides.chartxml.SetIntegerElement;
import com.aspose.slides.chartxml.SetStringElement;
import com.aspose.slides.chartxml.TransitionValue;

class VariantValueConverter
{
	/**
	 * The order fixes the switch indices in getValue: 0 string, 1 integer, 2 float, 3 boolean, 4
	 * color.
	 */
	private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames typeNames =
		new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames("strVal", "intVal", "fltVal", "boolVal", "clrVal");

	public static Object getValue(TransitionValue transition)
	{
		switch (typeNames.indexOf(transition.getSelectedChoice().getName()))
		{
			case 0:
				return ((SetStringElement)transition.getSelectedChoice().getElement()).getValue();

			case 1:
				return ((SetIntegerElement)transition.getSelectedChoice().getElement()).getValue();

			case 2:
				return ((FloatValue)transition.getSelectedChoice().getElement()).getValue();

			case 3:
				return ((BooleanValue2)transition.getSelectedChoice().getElement()).getValue();

			case 4:
				ColorChoice colorXml = (ColorChoice)transition.getSelectedChoice().getElement();
				// A new ColorFormat is filled from the XML color and returned in place of the XML
				// element.
				com.aspose.slides.ColorFormat color = new com.aspose.slides.ColorFormat(null);
				DrawingMlColorMapper.readColor(color, colorXml);
				return color;
		}

		// Reached for any selected choice name outside the five listed.
		throw new com.aspose.slides.p6a2feef8.convert.ParseException();
	}

	public static void setValue(Object value, TransitionValue transition)
	{
		// Only these exact boxed types match, so a Long or Double value, for instance, falls
		// through to the ParseException.
		if (value instanceof String)
		{
			((SetStringElement)transition.valueHandler.select("strVal").getElement()).setValue((String)value);
		}
		else if (value instanceof Integer)
		{
			((SetIntegerElement)transition.valueHandler.select("intVal").getElement()).setValue((Integer)value);
		}
		else if (value instanceof Float)
		{
			((FloatValue)transition.valueHandler.select("fltVal").getElement()).setValue((Float)value);
		}
		else if (value instanceof Boolean)
		{
			((BooleanValue2)transition.valueHandler.select("boolVal").getElement()).setValue((Boolean)value);
		}
		else if (value instanceof com.aspose.slides.IColorFormat)
		{
			ColorChoice colorXml =
				(ColorChoice)transition.valueHandler.select("clrVal").getElement();
			DrawingMlColorMapper.writeColor((com.aspose.slides.IColorFormat)value, colorXml);
		}
		else
		{
			throw new com.aspose.slides.p6a2feef8.convert.ParseException();
		}
	}
}
