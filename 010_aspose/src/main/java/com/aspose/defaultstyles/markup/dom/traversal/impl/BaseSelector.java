/*
 * Accepts or rejects a node by its name, using either a list of node names or a list of (local
 * name, namespace URI) pairs. Each constructor leaves exactly one of names and pairs non-null, and
 * select picks its lookup by which one is set. A flag computed once in the constructor makes
 * select accept every node when the constructor's value itself matches a stored name.
 */
package com.aspose.defaultstyles.markup.dom.traversal.impl;

import com.aspose.p7cce53cf.pf4dd765c.dom.Node2;
import com.aspose.defaultstyles.markup.dom.traversal.NodeTypes;
import com.aspose.defaultstyles.markup.dom.traversal.Selector;
import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

public class BaseSelector implements Selector
{
	public BaseSelector(IGenericEnumerable<String> names, String value)
	{
		this.names = new List<String>(names);
		this.pairs = null;
		this.nameMatches = this.names.containsItem(value);
	}

	private IGenericList<String> names;

	public BaseSelector(
		IGenericEnumerable<KeyValuePair<String, String>> qualifiedNames, String value,
		boolean doNotMatterThis)
	{
		this.names = null;
		this.pairs = new List<KeyValuePair<String, String>>(qualifiedNames);
		this.pairMatches = this.pairs.containsItem(
			new KeyValuePair<String, String>(value, value));
	}

	private IGenericList<KeyValuePair<String, String>> pairs;

	private boolean nameMatches;
	private boolean pairMatches;

	public BaseSelector(String name, String value)
	{
		// The chained call tests value against an empty list, so nameMatches is recomputed below
		// once the single name has been added; e.g. BaseSelector("div", "DIV") sets it true, so
		// every node is accepted.
		this(new List<String>(), value);
		this.names.addItem(name);
		this.nameMatches = StringHelper.equalsIgnoreCase(name, value);
	}

	public BaseSelector(String localName, String namespaceUri, String value)
	{
		this(new List<KeyValuePair<String, String>>(), value, true);
		this.pairs.addItem(new KeyValuePair<String, String>(localName, namespaceUri));
		// True only when both the namespace URI and the local name equal value, ignoring case.
		this.pairMatches =
			StringHelper.equalsIgnoreCase(namespaceUri, value) &&
			StringHelper.equalsIgnoreCase(localName, value);
	}

	@Override
	public short select(Node2 node)
	{
		if (this.names != null)
		{
			if (this.nameMatches || this.names.containsItem(node.getNodeName()))
				return NodeTypes.ACCEPT;
		}
		else
		{
			KeyValuePair<String, String> pair = new KeyValuePair<String, String>(node.getLocalName(), node.getNamespaceUri());
			if (this.pairMatches || this.pairs.containsItem(pair.Clone()))
				return NodeTypes.ACCEPT;
		}
		return NodeTypes.REJECT;
	}
}
