/*
 * Parses the non-inherited width property, which takes auto or a length. parse first applies a
 * document check, then lets CssKeywordPropertyBase resolve the value, with auto coming through the
 * keyword map. Finally it rejects any dimension or length result below zero. The default is
 * NamedColors.AUTO.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrors;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.types.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.values.AbstractCssValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.DimensionValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.LengthValue;
import com.belvovio.parser.internal.c.a.pd.internal.utils.ValueConverter;
import com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;

public class WidthProperty extends
		com.belvovio.parser.internal.c.a.pd.internal.parsers2.CssKeywordPropertyBase {
	private static KeywordMap<CssValueBase> keywords;

	public WidthProperty() {
	}

	@Override
	public String getName() {
		return "width";
	}

	@Override
	public CssValueType getValueKind() {
		return CssValueType.LENGTH_OR_KEYWORD;
	}

	@Override
	public boolean isInherited() {
		return false;
	}

	@Override
	public CssValueBase getDefaultValue() {
		return NamedColors.AUTO;
	}

	@Override
	public KeywordMap<CssValueBase> getKeywords() {
		return keywords;
	}

	@Override
	public CssValueBase parse(CssValue value, CascadeResolver context) {

		// With a doctype, plain numbers other than zero are rejected.
		if (context.getDocument().getDoctype() != null) {
			// Types 13 and 14 are the only ones checked. A zero falls through to the base parse,
			// and without a doctype nonzero numbers also go on to it.
			switch (value.getType()) {
			case 13:
			case 14:

				if (value.getNumber() != 0) {
					throw CssErrors.invalidPropertyValue(value.toString());
				}

				break;
			}
		}

		// Runs after the doctype check, so a rejected number never reaches the base parser.
		CssValueBase result = super.parse(value, context);
		AbstractCssValue realValue = ValueConverter.tryCast(result,
				AbstractCssValue.class);

		// Results that are not an AbstractCssValue skip the sign check.
		if (realValue != null) {
			if ((ValueConverter.isInstanceOf(realValue, DimensionValue.class))
					|| (ValueConverter.isInstanceOf(realValue, LengthValue.class))) {
				// The value is read in its own unit, so -5px gives -5 and is rejected, while 0px
				// passes.
				if (realValue.getFloatValue(realValue.getUnitType()) < 0) {
					throw CssErrors.invalidPropertyValue(realValue.getCssText());
				}
			}
		}

		return result;
	}

	static {
		keywords = new KeywordMap<CssValueBase>(CssValueBase.class);
		keywords.put("auto", NamedColors.AUTO);
	}
}
