/*
 * Records a keyword token: noneValue sets isNone, ALL sets isAuto, and any other token keeps its
 * text in keyword, which stays null in the two flagged cases.
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;

public class KeywordValue extends SyntaxNode
{
	private boolean isNone;
	private boolean isAuto;

	private String keyword;

	public KeywordValue(StyleValue token)
	{
		super(token);

		if (CssKeywords.noneValue == token)
		{
			isNone = true;
		}
		else if (CssKeywords.ALL == token)
		{
			isAuto = true;
		}
		else
		{
			keyword = getText();
		}
	}

	public boolean isNone()
	{
		return isNone;
	}

	public boolean isAuto()
	{
		return isAuto;
	}

	public String getKeyword()
	{
		return keyword;
	}
}
