/*
 * Defines the inherited voice-balance property, accepting five keywords that
 * CssKeywordPropertyBase resolves through getKeywords. parse and computeValue are not overridden,
 * so this class supplies only the name, value kind, inheritance flag, default and map.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.types.CssValueType;
import com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;

public class VoiceBalanceProperty extends
		com.belvovio.parser.internal.c.a.pd.internal.parsers2.CssKeywordPropertyBase {
	/**
	 * Built in the static block and shared across instances. The default NamedColors.CENTER is the
	 * same object mapped to "center".
	 */
	private static KeywordMap<CssValueBase> keywords;

	public VoiceBalanceProperty() {
	}

	@Override
	public String getName() {
		return "voice-balance";
	}

	@Override
	public CssValueType getValueKind() {
		return CssValueType.BALANCE;
	}

	@Override
	public boolean isInherited() {
		return true;
	}

	@Override
	public CssValueBase getDefaultValue() {
		return NamedColors.CENTER;
	}

	@Override
	public KeywordMap<CssValueBase> getKeywords() {
		return keywords;
	}

	static {
		keywords = new KeywordMap<CssValueBase>(CssValueBase.class);
		keywords.put("left", NamedColors.LEFT);
		keywords.put("center", NamedColors.CENTER);
		keywords.put("right", NamedColors.RIGHT);
		keywords.put("leftwards", NamedColors.LEFTWARDS);
		keywords.put("rightwards", NamedColors.RIGHTWARDS);
	}
}
