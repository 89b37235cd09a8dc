/*
 * Declares text-indent as an optional property whose value reading comes wholly from
 * NullValueReader, with the shared zero value as its default.
 */
package com.aspose.css.properties;

import com.aspose.accessors.JavaToken;
import com.aspose.css.handlers.readers.NullValueReader;
import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;

public class TextIndentProperty extends NullValueReader
{
	@Override
	public String getName()
	{
		return "text-indent";
	}

	@Override
	public JavaToken getValueType()
	{
		return JavaToken.TEXT_INDENT;
	}

	@Override
	public boolean isOptional()
	{
		return true;
	}

	@Override
	public StyleValue getDefault()
	{
		return CssKeywords.zeroValue;
	}
}
