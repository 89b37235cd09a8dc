/*
 * Reads a value list into two lengths, a time unit and a priority keyword. The first item decides
 * the shape. autoValue alone sets the FIRST_TOKEN priority. A token with default code 21 is parsed
 * as a keyword. Anything else starts a pair of lengths. Keywords are parsed by the handler that
 * HandlerRegistry returns for the target type, fed with the token's formatted text.
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleProperty;
import com.aspose.css.StyleValue;
import com.aspose.css.ValueList;
import com.aspose.accessors.KeywordTokensMedium;
import com.aspose.accessors.KeywordTokensMinimal;
import com.aspose.accessors.TextRun;
import com.aspose.css.internal.HandlerRegistry;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;

public class CompositeValue extends SyntaxNode
{
	private TextRun first;


	private TextRun second;

	private KeywordTokensMedium timeUnit;

	private KeywordTokensMinimal priority;

	public CompositeValue(StyleValue token)
	{
		super(token);
		IGenericEnumerator enumerator = ((ValueList)token).iterator();

		// The token must be a non-empty ValueList, because next is read whatever hasNext returns.
		enumerator.hasNext();
		Object current = enumerator.next();

		if (current == CssKeywords.autoValue)
		{
			priority = KeywordTokensMinimal.FIRST_TOKEN;
			return;
		}

		if (((StyleProperty)current).getDefaultCode() == 21)
		{
			// landscape and portrait become the priority and any other keyword becomes the time
			// unit. A following item is then parsed as the priority, replacing one set here.
			if (current == CssKeywords.landscape ||
				current == CssKeywords.portrait)
			{
				priority = (KeywordTokensMinimal) HandlerRegistry.getHandler(KeywordTokensMinimal.class)
					.parse(((StyleValue)current).format());
			}
			else
			{
				timeUnit = (KeywordTokensMedium) HandlerRegistry.getHandler(KeywordTokensMedium.class)
					.parse(((StyleValue)current).format());
			}
			if (enumerator.hasNext())
			{
				priority = (KeywordTokensMinimal) HandlerRegistry.getHandler(KeywordTokensMinimal.class)
					.parse(((StyleValue)enumerator.next()).format());
			}
		}
		else
		{
			first = Length.parse((StyleValue)current);
			if (enumerator.hasNext())
			{
				current = enumerator.next();
				if (((StyleProperty)current).getDefaultCode() == 21)
				{
					// A length followed by a code-21 keyword reuses the one length, so first and
					// second refer to the same object.
					second = first;
					priority = (KeywordTokensMinimal) HandlerRegistry.getHandler(KeywordTokensMinimal.class)
						.parse(((StyleValue)current).format());
				}
				else
				{
					second = Length.parse((StyleValue)current);
					if (enumerator.hasNext())
					{
						priority = (KeywordTokensMinimal) HandlerRegistry.getHandler(KeywordTokensMinimal.class)
							.parse(((StyleValue)enumerator.next()).format());
					}
				}
			}
			else
			{
				// A lone length applies to both first and second.
				second = first;
			}
		}
	}

	public TextRun getFirst()
	{
		return first;
	}

	public TextRun getSecond()
	{
		return second;
	}

	public KeywordTokensMinimal getPriority()
	{
		return priority;
	}

	public KeywordTokensMedium getTimeUnit()
	{
		return timeUnit;
	}
}
