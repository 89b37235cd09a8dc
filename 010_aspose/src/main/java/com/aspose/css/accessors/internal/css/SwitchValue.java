/*
 * Holds either the normalValue keyword, as the isNormal flag, or a length parsed with
 * Length.parse, which getLength returns and which is null for normal.
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.accessors.TextRun;

public class SwitchValue extends SyntaxNode
{
	private TextRun value;
	private boolean isNormal;

	public SwitchValue(StyleValue token)
	{
		super(token);

		if (CssKeywords.normalValue == token)
		{
			isNormal = true;
		}
		else
		{
			value = Length.parse(token);
		}
	}

	public TextRun getLength()
	{
		return value;
	}

	public boolean isNormal()
	{
		return isNormal;
	}
}
