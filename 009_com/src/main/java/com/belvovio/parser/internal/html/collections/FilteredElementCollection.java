/*
 * Element list rooted at a node, filtered by the caller's filter joined with a ParentNodeFilter
 * for the same root. The string constructor builds the caller's filter as an ElementNameFilter for
 * that name.
 */
package com.belvovio.parser.internal.html.collections;

import com.belvovio.parser.internal.html.HtmlNodeCollection;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.Node2;
import com.belvovio.parser.internal.c.a.pd.internal.html.dom.traversal.filters.CombinedFilter;
import com.belvovio.parser.internal.c.a.pd.internal.html.dom.traversal.filters.ElementNameFilter;
import com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.traversal.filters.NodeFilter;
import com.belvovio.parser.internal.c.a.pd.internal.html.dom.traversal.filters.ParentNodeFilter;

public class FilteredElementCollection extends FilteredElementList implements HtmlNodeCollection {
	public FilteredElementCollection(Node2 root, String name) {
		this(root, new ElementNameFilter(name));
	}

	public FilteredElementCollection(Node2 root, NodeFilter filter) {
		// CombinedFilter.combine receives the caller's filter first and the ParentNodeFilter
		// second; FilteredElementList gets only the combined result.
		super(root, CombinedFilter.combine(filter, new ParentNodeFilter(root)));
	}
	
	@Override
	public HtmlElement itemAt(int index) {
		return super.itemAt(index);
	}
	
	@Override
	public Object get_Item(int index) {
		return itemAt(index);
	}
}
