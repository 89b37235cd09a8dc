/*
 * Root of the reader hierarchy. Subclasses describe a property through isOptional, getName and
 * getValueType, turn one token into a StyleValue in readValue, and supply getDefault, which
 * resolveValue returns when no value is present. The protected helpers build CssException
 * instances from CssErrors factories for subclasses to throw, and test whether a StyleValue is a
 * StyleProperty with a given default code.
 */
package com.aspose.css.handlers.readers;

import com.aspose.pf4dd765c.css.Token;
import com.aspose.pf4dd765c.css.CssErrors;
import com.aspose.css.parser.CssException;
import com.aspose.css.StyleValue;
import com.aspose.css.StyleProperty;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.PathRange;
import com.aspose.css.handlers.values.PageRuleBlock;
import com.aspose.accessors.JavaToken;
import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public abstract class ReaderBase
{

	public abstract boolean isOptional();

	public abstract String getName();

	public abstract JavaToken getValueType();

	public abstract StyleValue readValue(Token token, StyleResolver resolver);

	// Falls back to the default value when no value was given.
	public StyleValue resolveValue(PathRange pathRange, StyleResolver resolver, String elementType, PageRuleBlock container, StyleValue value, int pageNumber)
	{
		// Only null triggers the default. The path range, resolver, element type, container and
		// page number are not used in this base version.
		if (value == null)
		{
			return getDefault();
		}
		return value;
	}

	public abstract StyleValue getDefault();

	protected CssException createError(String text)
	{
		return CssErrors.invalidIdentifier(text);
	}

	protected CssException createErrorForCode(short type)
	{
		return CssErrors.unsupportedLexicalUnit(type);
	}

	protected CssException createErrorForToken(Token token)
	{
		return CssErrors.invalidPropertyValue(token.toString());
	}

	protected CssException newError(String text)
	{
		return CssErrors.invalidPropertyValue(text);
	}

	protected CssException newByteError(String details)
	{
		return CssErrors.malformedFunction(details);
	}

	protected boolean isNullValue(StyleValue value)
	{
		// The kind check must come before the cast, so values of other kinds return false instead
		// of throwing ClassCastException. A null value throws NullPointerException here.
		if (value.getKind() != 1)
		{
			return false;
		}
		StyleProperty property = (StyleProperty) value;
		// Gives the same result as isValueOfType(value, (short) 21).
		if (property.getDefaultCode() == 21)
		{
			return true;
		}
		return false;
	}

	protected boolean isValueOfType(StyleValue value, short code)
	{
		if (value.getKind() != 1)
		{
			return false;
		}
		StyleProperty property = (StyleProperty) value;
		if (property.getDefaultCode() == code)
		{
			return true;
		}
		return false;
	}

	// Expands one to three values to four, repeating them the way box shorthand values do.
	protected <T> IGenericList<T> toTypedList(IGenericList<T> list, Class<?> cls)
	{
		// Builds a four-slot array of the element type named by cls and copies the list into its
		// first slots. The switch below then fills only the slots after the list's size.
		Object[] items = (Object[]) ArrayUtil2.toJavaArray(ArrayUtil2.createInstance(ValueConverter.toType(cls), 4));
		list.copyToTArray(items, 0);
		switch (list.size())
		{
			// One value [a] becomes [a, a, a, a].
			case 1:
				{
					T item = list.get_Item(0);
					items[3] = item;
					items[2] = item;
					items[1] = item;
					break;
				}

			// Two values [a, b] become [a, b, a, b].
			case 2:
				{
					items[2] = list.get_Item(0);
					items[3] = list.get_Item(1);
					break;
				}

			// Three values [a, b, c] become [a, b, c, b]. A list of four matches no case and is
			// returned in its original order.
			case 3:
				{
					items[3] = list.get_Item(1);
					break;
				}

		}
		return ArrayUtil2.<T>toList(items);
	}
}
