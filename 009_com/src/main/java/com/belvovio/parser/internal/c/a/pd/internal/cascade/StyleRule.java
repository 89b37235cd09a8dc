/*
 * Represents an ordinary style rule, type 1: a selector collection and a declaration block, both
 * bound to this rule when it is constructed.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cascade;

import com.belvovio.parser.internal.c.a.pd.internal.cssserializer.CssSerializer;
import com.belvovio.parser.internal.html.dom.css.CssStyleRule;
import com.belvovio.parser.internal.html.dom.css.ICssRule;
import com.belvovio.parser.internal.html.dom.css.ICssStyleDeclaration;

public class StyleRule extends CssRule implements CssStyleRule {
	private RuleCollection selectorList;
	private CssStyleDeclaration style;

	public RuleCollection getSelectorList() {
		return this.selectorList;
	}

	public StyleRule(StyleSheet s, ICssRule p) {
		super(s, p, (short) 1);
		this.selectorList = new RuleCollection(this);
		this.style = new StyleSheetOwnerRef(this);
	}

	@Override
	public String getCssText() {
		return CssSerializer.serializeNode(this);
	}

	@Override
	public void setCssText(String value) {
		// Assigning text replaces only the declarations, through the style declaration, and leaves
		// the selectors unchanged.
		this.style.setCssText(value);
	}

	@Override
	public String getSelectorText() {
		// The selector text is whatever the collection renders.
		return this.selectorList.toString();
	}

	@Override
	public ICssStyleDeclaration getStyle() {
		return this.style;
	}
}
