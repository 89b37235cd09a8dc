/*
 * Base for element collections: subclasses supply index, length and enumeration, and namedItem
 * searches that enumeration by id or by name attribute.
 */
package com.belvovio.parser.internal.html.collections;

import com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.Collections.Generic.Enumerable;
import com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.Collections.Generic.Enumerator;
import com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.shaded.engine.pd.internal.enumeration.FieldEnumerator;
import com.belvovio.parser.internal.html.dom.Attr;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.HtmlElement;

import java.util.Iterator;

public abstract class ElementCollectionBase extends EventDispatcher implements IndexedAccess, Enumerable<HtmlElement> {
	public abstract HtmlElement itemAt(int index);

	/**
	 * Returns null for a null or empty name. Each element is checked for its id first, then its
	 * name attribute, in enumeration order. So if the first element has name="a" and the second
	 * id="a", namedItem("a") returns the first. The enumerator is disposed on every exit.
	 */
	public HtmlElement namedItem(String name) {
		if (StringUtils.isNullOrEmpty(name))
			return null;

		Enumerator<HtmlElement> enumerator = this.enumerate();
		try {
			while (enumerator.hasNext()) {
				HtmlElement element = enumerator.next();

				if (StringUtils.areEqual(name, element.getId()))
					return element;

				Attr attr = element.getAttributeNode("name");
				if (attr != null && StringUtils.areEqual(name, attr.getValue()))
					return element;
			}

			return null;
		} finally {
			if (enumerator != null) {
				enumerator.dispose();
			}
		}
	}
	
	public abstract int getLength();

	@Override
	public abstract Enumerator<HtmlElement> enumerate();
	
	/**
	 * getEnumerable, iterator and get_Item only forward to the abstract members.
	 */
	@Override
	public FieldEnumerator getEnumerable() {
		return enumerate();
	}

	@Override
	public Iterator iterator() {
		return enumerate();
	}
	
	@Override
	public Object get_Item(int index) {
		return itemAt(index);
	}
}
