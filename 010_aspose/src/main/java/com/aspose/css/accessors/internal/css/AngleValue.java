/*
 * Turns one style token into an angle. The higherValue and lowerValue keywords only raise a flag.
 * The belowValue, levelValue and aboveValue keywords map to fixed angles of -90, 0 and 90. Any
 * token outside the isSpecialFunction branch is read as a length through Length.fromFormat.
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.accessors.ReservedWordSet20;
import com.aspose.accessors.TextRun;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class AngleValue extends SyntaxNode
{
	private TextRun value;


	private boolean higher;

	private boolean lower;
	public AngleValue(StyleValue token)
	{
		super(token);

		// A special token that none of the branches below match leaves value null and both flags
		// false.
		if (isSpecialFunction())
		{
			if (CssKeywords.higherValue == token)
			{
				higher = true;
			}
			else if (CssKeywords.lowerValue == token)
			{
				lower = true;
			}
			else if (CssKeywords.belowValue == token)
			{
				value = new TextRun(ValueConverter.toFloat(-90, 9),
					ReservedWordSet20.SHORT_TOKEN);
			}
			else if (CssKeywords.levelValue == token)
			{
				value = new TextRun(ValueConverter.toFloat(0, 9),
					ReservedWordSet20.SHORT_TOKEN);
			}
			else if (CssKeywords.aboveValue == token)
			{
				value = new TextRun(ValueConverter.toFloat(90, 9),
					ReservedWordSet20.SHORT_TOKEN);
			}
		}
		else
		{
			value = Length.fromFormat(getToken());
		}
	}

	public TextRun getAngle()
	{
		return value;
	}

	public boolean isHigher()
	{
		return higher;
	}

	public boolean isLower()
	{
		return lower;
	}
}
