/*
 * Maps a numeric rule type to a new rule object for the given sheet and parent rule.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cascade;

import com.belvovio.parser.internal.html.dom.css.ICssRule;

public class RuleFactory {
	public static RuleFactory create() {
		return new RuleFactory();
	}

	/**
	 * Codes 0 to 9 and 11 each give one rule class, matching the type code that each shown class
	 * passes to its base constructor; 10 and any other code return null, so callers must check the
	 * result.
	 */
	public ICssRule createRule(short ruletype, StyleSheet s, ICssRule p) {
		switch (ruletype) {
		case 0:
			return new InlineStyle(s, p);
		case 1:
			return new StyleRule(s, p);
		case 2:
			return new CharsetRule(s, p);
		case 3:
			return new ImportRule(s, p);
		case 4:
			return new MediaRule(s, p);
		case 5:
			return new FontFaceRule(s, p);
		case 6:
			return new PageRule(s, p);
		case 7:
			return new NamedRule(s, p);
		case 8:
			return new NamespaceRule(s, p);
		case 9:
			return new PropertyRule(s, p);
		case 11:
			return new CounterStyleRule(s, p);
		default:
			return null;
		}
	}
}
