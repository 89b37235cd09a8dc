/*
 * Reads the richness property through the inherited value reader, then rejects a dimension whose
 * unit or number falls outside what is accepted. The property is required and defaults to the
 * Token50 keyword.
 */
package com.aspose.css.properties;

import com.aspose.css.handlers.readers.ValueReader;
import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.model.ValueType;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.pf4dd765c.css.CssErrors;
import com.aspose.pf4dd765c.css.Token;
import com.aspose.css.handlers.values.DimensionValue;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class CssRichness extends ValueReader
{
	@Override
	public String getName()
	{
		return "richness";
	}

	@Override
	public ValueType getValueType()
	{
		return ValueType.RICHNESS;
	}

	@Override
	public boolean isOptional()
	{
		return false;
	}

	@Override
	public StyleValue getDefault()
	{
		return CssKeywords.Token50;
	}

	@Override
	public StyleValue readValue(Token token, StyleResolver styleResolver)
	{
		// The base reader's result is converted to DimensionValue before any checks are made.
		DimensionValue value = ValueConverter.cast(super.readValue(token, styleResolver), DimensionValue.class);

		// When the converted value is null, both checks are skipped and null is returned.
		if (value != null)
		{
			// Only unit type 1 is accepted, and the same code is passed to getValue below to read
			// the number.
			if (value.getUnitType() != 1)
			{
				throw CssErrors.invalidPropertyValue(value.getText());
			}

			float q = value.getValue((short) 1);

			// The bounds are inclusive: 0 and 100 pass, while -1 or 100.5 throw an error carrying
			// the value's text.
			if (q < 0 || q > 100)
			{
				throw CssErrors.invalidPropertyValue(value.getText());
			}
		}

		return value;
	}
}
