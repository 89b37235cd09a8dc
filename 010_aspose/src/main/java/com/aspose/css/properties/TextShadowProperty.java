/*
 * Reads text-shadow into a ValueList of up to four values, chosen by the position of each token in
 * the chain. The first token is either none, which ends reading at once, or a value read by the
 * base reader. Position three goes to the COLOR reader for a type 35 token and to the base reader
 * otherwise. A fifth token throws, and a null value gives an empty list.
 */
package com.aspose.css.properties;

import com.aspose.accessors.JavaToken;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.readers.ValueReader;
import com.aspose.pf4dd765c.css.CssErrors;
import com.aspose.pf4dd765c.css.Token;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.ValueList;

public class TextShadowProperty extends ValueReader
{
	@Override
	public String getName()
	{
		return "text-shadow";
	}

	@Override
	public JavaToken getValueType()
	{
		return JavaToken.TEXT_SHADOW;
	}

	@Override
	public boolean isOptional()
	{
		return false;
	}

	@Override
	public StyleValue getDefault()
	{
		// Builds a new one-item list holding none on each call.
		return new ValueList(CssKeywords.noneValue);
	}

	@Override
	public StyleValue readValue(Token value, StyleResolver context)
	{
		ValueList array = new ValueList();
		int idx = 0;

		for (Token current = value; current != null; current = current.getNext())
		{
			if (idx == 0) //none or the first <length>
			{
				if (35 == current.getType()) //identifier
				{
					// The break skips every token after none, so none 2px still yields just none.
					// Any other type 35 name in first place throws.
					if (StringHelper.equals("none", (current.getText()), (short) 3))
					{
						array.add(CssKeywords.noneValue);
						break;
					}

					throw this.createError(value.getText());
				}

				array.add(super.readValue(current, context)); //<length>+
			}
			else if (idx == 1) //<length>
			{
				array.add(super.readValue(current, context));
			}
			else if (idx == 2) //blur?
			{
				// Position three serves either case. With red as a type 35 token, 2px 2px red
				// yields two lengths and then red through the COLOR reader. 2px 2px 4px red
				// instead reads 4px through the base reader and takes red at position four.
				if (35 == current.getType())
				{
					array.add(context.itemByKey(JavaToken.COLOR).readValue(current, context));
				}
				else
				{
					array.add(super.readValue(current, context));
				}
			}
			else if (idx == 3) //<color>?
			{
				array.add(context.itemByKey(JavaToken.COLOR).readValue(current, context));
			}
			else
			{
				// Reached only by a fifth token, so a shadow may hold at most four values.
				throw CssErrors.unsupportedLexicalUnit(value.getType());
			}

			idx++;
		}
		return array;
	}
}
