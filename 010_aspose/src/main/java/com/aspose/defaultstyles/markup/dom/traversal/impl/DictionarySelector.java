/*
 * Adds attribute requirements on top of BaseSelector's name test: each stored tag name or (local
 * name, namespace URI) key maps to a list of (attribute name, value pattern) pairs. select asks
 * the base class first and returns any result other than ACCEPT unchanged. It then checks the
 * node's entry list against its attributes under matchMode, which the constructors store without
 * checking its range. Each constructor fills exactly one of byNameEntries and byPairEntries, and
 * hands the same keys to the base class.
 */
package com.aspose.defaultstyles.markup.dom.traversal.impl;

import com.aspose.p7cce53cf.pf4dd765c.dom.Node2;
import com.aspose.defaultstyles.markup.dom.traversal.NodeTypes;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.IGenericDictionary;
import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

public class DictionarySelector extends BaseSelector
{
	private final int matchMode;

	public DictionarySelector(
		IGenericDictionary<String, IGenericEnumerable<KeyValuePair<String, String>>> entries,
		int matchMode, String tagName)
	{
		super(entries.getKeys(), tagName);
		this.byPairEntries = null;
		this.byNameEntries = new Dictionary<String, IGenericEnumerable<KeyValuePair<String, String>>>(entries);
		this.matchMode = matchMode;
	}

	public DictionarySelector(
		IGenericDictionary<KeyValuePair<String, String>, IGenericEnumerable<KeyValuePair<String, String>>> entries,
		int matchMode, String localName, boolean doNotMatterThis)
	{
		// The base pair flag is computed from (localName, localName) here, so it is set only when
		// the dictionary holds a key whose local name and namespace are both localName.
		super(entries.getKeys(), localName, true);
		this.byNameEntries = null;
		this.byPairEntries = new Dictionary<KeyValuePair<String, String>, IGenericEnumerable<KeyValuePair<String, String>>>(entries);
		this.matchMode = matchMode;
	}

	public DictionarySelector(
		String tagName, IGenericEnumerable<KeyValuePair<String, String>> entries,
		int matchMode, String value)
	{
		super(tagName, value);
		this.byPairEntries = null;
		this.byNameEntries = new Dictionary<String, IGenericEnumerable<KeyValuePair<String, String>>>();
		this.byNameEntries.addItem(tagName, entries);
		this.matchMode = matchMode;
	}

	public DictionarySelector(
		String localName, String namespaceUri, IGenericEnumerable<KeyValuePair<String, String>> entries,
		int matchMode, String value)
	{
		super(localName, namespaceUri, value);
		this.byNameEntries = null;
		this.byPairEntries = new Dictionary<KeyValuePair<String, String>, IGenericEnumerable<KeyValuePair<String, String>>>();
		this.byPairEntries.addItem(new KeyValuePair<String, String>(localName, namespaceUri), entries);
		this.matchMode = matchMode;
	}

	private final IGenericDictionary<String, IGenericEnumerable<KeyValuePair<String, String>>> byNameEntries;
	private final IGenericDictionary<KeyValuePair<String, String>, IGenericEnumerable<KeyValuePair<String, String>>> byPairEntries;

	@Override
	public short select(Node2 node)
	{
		short match = super.select(node);
		if (match != NodeTypes.ACCEPT)
			return match;

		IGenericEnumerable<KeyValuePair<String, String>> entries = null;
		// The pair dictionary is consulted only when byNameEntries is null, since no constructor
		// sets both.
		if (byNameEntries != null && byNameEntries.containsKey(node.getNodeName()))
			entries = byNameEntries.get_Item(node.getNodeName());
		else if (byPairEntries != null)
		{
			KeyValuePair<String, String> key = new KeyValuePair<String, String>(node.getLocalName(), node.getNamespaceUri());
			if (byPairEntries.containsKey(key.Clone()))
				entries = byPairEntries.get_Item(key.Clone());
		}

		// A node accepted by name that has no entry list, such as one let through by the base
		// flag, is accepted without any attribute checks.
		if (entries == null)
			return NodeTypes.ACCEPT;

		// matchMode 0: the first satisfied attribute accepts; matchMode 1: the first unsatisfied attribute rejects
		for (KeyValuePair<String, String> required1 : entries)
		{
			if (node.getAttributes().containsName(required1.getKey()))
			{
				// An empty required value means the attribute only has to be present.
				if (!StringHelper.isEmpty(required1.getValue()))
				{
					String existing = node.getAttributes().getNamedItem(required1.getKey()).getValue();
					if (existing != null && StringHelper.matchesPattern(existing, required1.getValue(), (short) 5))
					{
						if (this.matchMode == 0)
							return NodeTypes.ACCEPT;
						continue;
					}
					if (this.matchMode == 1)
						return NodeTypes.REJECT;
					continue;
				}
				if (this.matchMode == 0)
					return NodeTypes.ACCEPT;
				continue;
			}
			if (this.matchMode == 1)
				return NodeTypes.REJECT;
		}

		// For mode 1, reaching here means every requirement was met; for mode 0, it means none
		// was. An empty entry list therefore accepts under mode 1 and rejects under mode 0, and
		// any other mode value always ends here with REJECT.
		return this.matchMode == 1 ? NodeTypes.ACCEPT : NodeTypes.REJECT;
	}
}
