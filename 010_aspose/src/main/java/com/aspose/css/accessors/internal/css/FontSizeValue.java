/*
 * Classifies a font-size token into one of three kinds held in sizeKind. A special token is looked
 * up by its formatted text in SIZE_NAMES. The first two names are parsed into definition and
 * marked KEYWORD, and the remaining eight are parsed into fontFamily and marked RELATIVE. Other
 * tokens are read as a length and marked INHERITED. The three is methods each compare sizeKind
 * with one kind.
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.css.StyleProperty;
import com.aspose.css.StyleValue;
import com.aspose.accessors.KeywordToken;
import com.aspose.accessors.KeywordTokensTwo;
import com.aspose.accessors.TextRun;
import com.aspose.css.internal.HandlerRegistry;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class FontSizeValue extends SyntaxNode
{
	/**
	 * Starts as a fresh instance, so it holds an object even when the token turns out to be a
	 * length.
	 */
	private KeywordToken fontFamily = new KeywordToken();

	private KeywordTokensTwo definition = new KeywordTokensTwo();
	private TextRun value;
	private int sizeKind;

	private static DrawingElementNames SIZE_NAMES = new DrawingElementNames("larger",
		"smaller", "xx-small", "x-small", "small", "medium", "large", "x-large",
			"xx-large", "xxx-large");

	public FontSizeValue(StyleValue token)
	{
		super(token);

		if (isSpecialFunction())
		{
			// A special token whose text matches no listed name falls through every case. sizeKind
			// then stays at its default of 0, and definition and fontFamily keep their initial
			// instances.
			switch (SIZE_NAMES.indexOf(((StyleProperty)token).format()))
			{
				// larger, smaller
				case 0:
				case 1:
					definition = (KeywordTokensTwo) HandlerRegistry.getHandler(KeywordTokensTwo.class).parse(getText());
					sizeKind = SizeKind.KEYWORD;
					break;
				// xx-small .. xxx-large
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
					fontFamily = (KeywordToken) HandlerRegistry.getHandler(KeywordToken.class)
						.parse(getText());
					sizeKind = SizeKind.RELATIVE;
					break;
			}
		}
		else
		{
			value = Length.fromFormat(getToken());
			sizeKind = SizeKind.INHERITED;
		}
	}

	public TextRun getLength()
	{
		return value;
	}

	public KeywordTokensTwo getDefinition()
	{
		return definition;
	}

	public KeywordToken getFontFamily()
	{
		return fontFamily;
	}

	public boolean isRelativeSize()
	{
		if (sizeKind == SizeKind.RELATIVE)
		{
			return true;
		}
		return false;
	}

	public boolean isKeywordSize()
	{
		if (sizeKind == SizeKind.KEYWORD)
		{
			return true;
		}
		return false;
	}

	public boolean isInherited()
	{
		if (sizeKind == SizeKind.INHERITED)
		{
			return true;
		}
		return false;
	}
}
