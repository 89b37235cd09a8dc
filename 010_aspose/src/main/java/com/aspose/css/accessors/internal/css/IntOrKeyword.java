/*
 * Reads a token as the initialValue keyword, the LAST keyword, or an integer. Each keyword sets
 * only its own flag and leaves intValue at 0. Other tokens convert getNumber((short)1) with
 * ValueConverter.toInt.
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class IntOrKeyword extends SyntaxNode
{
	private boolean initial;

	private boolean last;

	private int intValue;


	public IntOrKeyword(StyleValue token)
	{
		super(token);

		if (CssKeywords.initialValue == token)
		{
			initial = true;
		}
		else if (CssKeywords.LAST == token)
		{
			last = true;
		}
		else
		{
			intValue = ValueConverter.toInt(getToken().getNumber((short)1),
				13);
		}
	}

	public boolean isInitial()
	{
		return initial;
	}

	public boolean isLast()
	{
		return last;
	}

	public int getIntValue()
	{
		return intValue;
	}
}
