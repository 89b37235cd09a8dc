/*
 * Keeps stylesheet rules in insertion order in one list and exposes them by index, by enumerator
 * and as an iterable; every view reads that same list, and text output goes through the shared
 * serializer.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cascade;

import com.belvovio.parser.internal.c.a.pd.internal.cssserializer.CssSerializer;
import com.belvovio.parser.internal.c.a.pd.internal.enumeration.FieldEnumerator;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.css.ICssRule;
import com.belvovio.parser.internal.html.dom.css.ICssRuleList;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Enumerator;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.List;

import java.util.Iterator;

public class CssRuleList extends EventDispatcher implements ICssRuleList {
	private List<ICssRule> rules = new List<>();

	@Override
	public int getLength() {
		return this.rules.size();
	}

	@Override
	public ICssRule item(int index) {
		// Out-of-range indexes give null instead of failing: with three rules, index 3 and index
		// -1 both return null.
		if ((index < 0) || (index > this.rules.size() - 1)) {
			return null;
		}
		return this.rules.get_Item(index);
	}

	@Override
	public Enumerator<ICssRule> iterateRules() {
		return this.rules.getEnumerator();
	}

	public void addRule(ICssRule rule) {
		this.rules.addItem(rule);
	}

	/**
	 * The index goes straight to the list's removeAt, with none of the range check that item
	 * applies.
	 */
	public void removeRule(int index) {
		this.rules.removeAt(index);
	}

	@Override
	public String toString() {
		return CssSerializer.serializeNodeList(this);
	}

	@Override
	public FieldEnumerator getCollection() {
		// getCollection and iterator both return the enumerator from iterateRules over the same
		// backing list.
		return iterateRules();
	}

	@Override
	public Iterator iterator() {
		return iterateRules();
	}

	@Override
	public Object get_Item(int index) {
		return item(index);
	}
}
