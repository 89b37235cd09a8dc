/*
 * Keeps one element's attributes in insertion order and exposes them by index or by name through
 * CodecConstants. The parser fills a fresh list for each start tag, compacts it and passes it to
 * startElement, where handlers such as DomBuilder read it back.
 */
package com.aspose.internal.xml;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.internal.system.StringUtils;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class AttributeList implements CodecConstants
{

	public ArrayList entries = new ArrayList();
	@Override
	public int getSize()
	{
		return entries.size();
	}

	@Override
	public String getName(int _index)
	{
		// Each indexed getter fetches the entry, requires it to be an Attribute, and reads the
		// field from a copy of it.
		return(ValueConverter.requireNotNull(entries.get_Item(_index),Attribute.class)).copy().name;
	}

	@Override
	public String getPrefix(int _index)
	{
		return(ValueConverter.requireNotNull(entries.get_Item(_index),Attribute.class)).copy().prefix;
	}

	@Override
	public String getUri(int _index)
	{
		return(ValueConverter.requireNotNull(entries.get_Item(_index),Attribute.class)).copy().namespaceUri;
	}

	@Override
	public String getValue(int _index)
	{
		return(ValueConverter.requireNotNull(entries.get_Item(_index),Attribute.class)).copy().value;
	}

	@Override
	public String lookupValue(String _name)
	{

		// Linear scan: when names repeat the first match wins, and null means no entry has that
		// name.
		for (Attribute entr : (Iterable<Attribute>) entries)
		{
			if (StringUtils.stringEquals(entr.name,_name))
			{
				return entr.value;
			}
		}
		return null;
	}

	/**
	 * Trims spare capacity and returns the list itself, so callers get the same live object.
	 */
	public CodecConstants compact()
	{
		this.entries.trimToSize();
		return this;
	}

	public void addAttribute(String _namespaceUri, String _prefix, String _name, String _type, String _value)
	{
		Attribute attr = new Attribute();
		attr.namespaceUri = _namespaceUri;
		attr.prefix = _prefix;
		attr.name = _name;
		attr.type = _type;
		attr.value = _value;
		this.entries.addItem(ValueConverter.cloneValue(attr));
	}

	public void clear()
	{
		this.entries.clear();
	}

	public AttributeList()
	{

	}
}
