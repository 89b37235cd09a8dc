package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.external.engine.pd.internal.html.collections.ItemCollection;
import com.belvovio.parser.internal.external.engine.pd.internal.html.dom.Element;
import com.belvovio.parser.internal.external.engine.pd.internal.ms.System.Collections.Generic.Enumerable;

/**
 * Collection of elements with indexed and named access.
 * 
 * */
public interface HtmlNodeCollection extends
		ItemCollection<Element>, Enumerable<Element> {
	
	/**
	 * Returns the element that is present at specified index.
	 * 
	 * @param index
	 * @return element
	 * */
	Element itemAt(int index);

	/**
	 * Returns the number of elements in the current collection.
     * 
	 * @return Number of collection items
	 * */
	int getLength();
	
	/**
	 * Returns an element from the current collection using specified name.
	 * 
	 * @param name
	 * @return element
	 * */
	Element namedItem(String name);
}
