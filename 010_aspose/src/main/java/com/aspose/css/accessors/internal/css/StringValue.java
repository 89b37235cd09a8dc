/*
 * Records a string-like token: normalValue sets normal, HERE sets here, and anything else keeps
 * getText in stringValue, which stays null in the two keyword cases.
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;

public class StringValue extends SyntaxNode
{
	private boolean normal;
	private boolean here;

	private String stringValue;

	public StringValue(StyleValue token)
	{
		super(token);

		if (CssKeywords.normalValue == token)
		{
			normal = true;
		}
		else if (CssKeywords.HERE == token)
		{
			here = true;
		}
		else
		{
			stringValue = getText();
		}
	}

	public boolean isNormal()
	{
		return normal;
	}

	public boolean isHere()
	{
		return here;
	}

	public String getStringValue()
	{
		return stringValue;
	}
}
