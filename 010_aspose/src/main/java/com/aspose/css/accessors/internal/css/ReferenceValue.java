/*
 * Reads a token as either a keyword or a length. Special tokens are parsed into data through
 * HandlerRegistry, and other tokens into value through Length.fromFormat.
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.css.StyleValue;
import com.aspose.accessors.KeywordTokensShort;
import com.aspose.accessors.TextRun;
import com.aspose.css.internal.HandlerRegistry;

public class ReferenceValue extends SyntaxNode
{
	private KeywordTokensShort data = new KeywordTokensShort();

	private TextRun value;

	public ReferenceValue(StyleValue token)
	{
		super(token);
		if (isSpecialFunction())
		{
			data = (KeywordTokensShort) HandlerRegistry.getHandler(KeywordTokensShort.class).parse(getText());
		}
		else
		{
			value = Length.fromFormat(getToken());
		}
	}

	public TextRun getLength()
	{
		return value;
	}

	public KeywordTokensShort getData()
	{
		return data;
	}

	/**
	 * True whenever the special branch ran, since that branch leaves value unset.
	 */
	public boolean isNull()
	{
		if (value == null)
		{
			return true;
		}
		return false;
	}
}
