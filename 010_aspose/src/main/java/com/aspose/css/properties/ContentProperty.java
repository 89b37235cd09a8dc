/*
 * Reader for the content property. readValue turns the token chain into either a single value
 * (handler, none or normal) or a ValueList of strings, quote keywords, CssKeyword items and
 * entries built from attr() and counter(). resolveValue then rewrites that list for a concrete
 * context. It replaces code 22 entries with the element's attribute value and code 23 entries with
 * evaluated counter text, and it drops code 19 entries whose label is empty. Values that are not
 * lists go to NullableReader, and the default is normal.
 */
package com.aspose.css.properties;

import com.aspose.css.Context;
import com.aspose.css.CssKeywords;
import com.aspose.css.CursorHolder;
import com.aspose.css.StyleProperty;
import com.aspose.css.StyleValue;
import com.aspose.css.ValueList;
import com.aspose.accessors.JavaToken;
import com.aspose.accessors.StyleRule;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.readers.NullableReader;
import com.aspose.css.handlers.values.CounterValue;
import com.aspose.css.handlers.values.CssKeyword;
import com.aspose.css.handlers.values.PageRuleBlock;
import com.aspose.css.engine.values.StringValue;
import com.aspose.pf4dd765c.css.CssErrors;
import com.aspose.pf4dd765c.css.Token;
import com.aspose.css.util.KeywordMap;
import com.aspose.p7cce53cf.pf4dd765c.dom.ElementImpl;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

public class ContentProperty extends NullableReader
{
	private static KeywordMap<StyleValue> contentKeywords = new KeywordMap<StyleValue>();
	/**
	 * Matched by indexOf in readValue: position 0 selects the attr branch and position 1 the
	 * counter branch.
	 */
	private static final DrawingElementNames functionPrefixes;

	static
	{
		contentKeywords.put("normal", CssKeywords.normalValue);
		contentKeywords.put("none", CssKeywords.noneValue);
		contentKeywords.put("open-quote", CssKeywords.OPEN_QUOTE);
		contentKeywords.put("close-quote", CssKeywords.CLOSE_QUOTE);
		contentKeywords.put("no-open-quote", CssKeywords.NO_OPEN_QUOTE);
		contentKeywords.put("no-close-quote", CssKeywords.NO_CLOSE_QUOTE);
		functionPrefixes = new DrawingElementNames("attr(", "counter(");
	}

	@Override
	public String getName()
	{
		return "content";
	}

	@Override
	public JavaToken getValueType()
	{
		return JavaToken.CONTENT;
	}

	@Override
	public boolean isOptional()
	{
		return false;
	}

	@Override
	public StyleValue getDefault()
	{
		return CssKeywords.normalValue;
	}

	@Override
	public KeywordMap<StyleValue> newReader()
	{
		return contentKeywords;
	}

	@Override
	public StyleValue readValue(Token v, StyleResolver resolver)
	{
		// Only the first token can take these shortcuts: type 12 returns handler, and a first
		// keyword of none or normal is returned alone, with later tokens ignored. Other keywords,
		// such as open-quote, fall through to the list loop.
		switch (v.getType())
		{
		case 12:
			return CssKeywords.handler;
		case 35:
			StyleValue value = newReader().get(StringHelper.normalize(v.getText()));
			if (value != null
					&& (value == CssKeywords.noneValue || value == CssKeywords.normalValue))
			{
				return value;
			}
		}
		ValueList retval = new ValueList();
		for (; v != null; v = v.getNext())
		{
			switch (v.getType())
			{
			case 24:
				retval.add(new StringValue(v.getText()));
				break;
			case 35:
				// Any keyword outside the table throws via createError with the token text; for
				// example "content: foo" fails here.
				StyleValue keyword = newReader().get(StringHelper.normalize(v.getText()));
				if (keyword == null)
				{
					throw createError(v.getText());
				}
				retval.add(keyword);
				break;
			case 36:
				retval.add(new CssKeyword(v.getText()));
				break;
			case 41:
				// Function tokens are chosen by their normalized raw text, and any index other
				// than 0 or 1 throws createErrorForCode.
				switch (functionPrefixes.indexOf(StringHelper.normalize(v.getRawText())))
				{
				// attr(<name>)
				case (0):
				{
					Token ua = v.getValueToken();
					// attr() needs exactly one argument token; the name is kept with code 22, the
					// marker resolveValue looks for.
					if (ua == null || ua.getNext() != null)
					{
						throw newByteError(v.getRawText());
					}
					CssKeyword kw = new CssKeyword(ua.getText(), (short) 22);
					retval.add(kw);
					break;
				}
				// counter(<name> <style>)
				case (1):
				{
					Token name = v.getValueToken();
					if (name == null)
					{
						throw newByteError(v.getRawText());
					}
					// The counter name must be a type-35 token; any other first argument throws
					// with the raw function text.
					if (name.getType() != 35)
					{
						throw newByteError(v.getRawText());
					}

					CssKeyword counterEnding = null;

					CssKeyword counterName = CssKeyword.of(name.getText());
					// The optional part must be a type-0 token followed by a type-35 token that
					// names the ending; tokens after that are not checked.
					Token opt = name.getNext();
					if (opt != null)
					{
						if (opt.getType() != 0)
						{
							throw newByteError(v.getRawText());
						}
						opt = opt.getNext();
						if (opt == null || opt.getType() != 35)
						{
							throw newByteError(v.getRawText());
						}
						counterEnding = CssKeyword.of(opt.getText());
					}
					// counterEnding stays null when only a name was given.
					retval.add(new CounterValue(counterName, counterEnding));
					break;
				}
				default:
					throw createErrorForCode(v.getType());
				}
				break;
			default:
				throw CssErrors.unsupportedLexicalUnit(v.getType());
			}
		}
		return retval;
	}

	@Override
	public StyleValue resolveValue(Context context, StyleResolver sr, String property, PageRuleBlock pageds, StyleValue target, int level)
	{
		// Only list values are rewritten here, while the single values that readValue returns go
		// to the superclass unchanged.
		ValueList value = ValueConverter.cast(target, ValueList.class);
		if (value != null)
		{
			ValueList items = new ValueList();
			for (StyleValue svalue1 : value)
			{
				StyleProperty item = (StyleProperty) svalue1;
				if (item.getDefaultCode() == 22)
				{
					ElementImpl element = ValueConverter.cast(context, ElementImpl.class);
					// Without an element context, the whole result becomes one empty keyword and
					// the items collected so far are discarded. A missing attribute becomes an
					// empty string that still carries code 22.
					if (element == null)
					{
						CssKeyword dua = CssKeyword.ofEmpty(StringHelper.EMPTY);
						return dua;
					}
					String attribute = element.getAttribute(item.getLabel());
					if (attribute == null)
					{
						attribute = StringHelper.EMPTY;
					}
					CssKeyword kw = new CssKeyword(attribute, (short) 22);

					items.add(kw);
				}
				else if (item.getDefaultCode() == 23)
				{
					CursorHolder cursorHolder = item.getDecoration();
					StyleRule cr;
					// The counter index is resolved from the holder's name for this property, the
					// rule is found by the holder's key, and the evaluated text is stored with
					// code 23.
					int index = context.getResolver().resolveIndex(cursorHolder.getName(), property);
					cr = sr.getStyleResolver().findRule(cursorHolder.getKey());
					CssKeyword kw = new CssKeyword(cr.toRule().evaluate(index), (short) 23);
					items.add(kw);
				}
				else if (item.getDefaultCode() == 19)
				{
					// Code 19 entries with an empty label are dropped; every other item is copied
					// unchanged.
					if (!StringHelper.isEmpty(item.getLabel()))
					{
						items.add(item);
					}
				}
				else
				{
					items.add(item);
				}
			}
			return items;
		}
		else
		{
			return super.resolveValue(context, sr, property, pageds, target, level);
		}
	}

}
