/*
 * Holds an id string, a SectionNode and an XmlAttribute array. The array may come from an
 * inherited pending parameter list, which is turned into the array the first time getItems reads
 * it.
 */
package com.aspose.email.internal.parsing;

import com.aspose.email.internal.xml.XmlAttribute;

public class AttributeNode extends Node3
{
	private String text;

	public String getId()
	{
		return text;
	}

	public void setId(String value)
	{
		text = value;
	}

	private SectionNode target;

	public SectionNode getSection()
	{
		return target;
	}

	public void setSection(SectionNode value)
	{
		target = value;
	}

	private XmlAttribute[] items;

	/**
	 Converts the pending parameter list into the array on first access.
	*/
	public XmlAttribute[] getItems()
	{
		if (parameterList != null)
		{
			items = parameterList.toArray(new XmlAttribute[0]);
			// Clearing the list means the conversion happens only once, and later calls return the
			// same array.
			parameterList = null;
		}

		return items;
	}

	public void setItems(XmlAttribute[] value)
	{
		items = value;
		// Dropping the pending list keeps a later getItems from overwriting the array set here.
		parameterList = null;
	}

}
