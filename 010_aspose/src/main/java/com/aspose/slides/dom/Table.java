/*
 * Exposes a table element's ref, id, displayName and name attributes as typed properties through
 * the inherited SheetElement attribute helpers, each with an empty namespace; the class holds no
 * state of its own.
 */
package com.aspose.slides.dom;

import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;

public class Table extends SheetElement
{
	public static final String TABLE_ELEMENT_NAME="table";

	public Table(String nsUri, String localName, String prefix, XmlDocument xmlDocument)
	{
		super(nsUri, localName, prefix, xmlDocument);
	}
	public String getRef()
	{
		return getStringAttribute("ref", "");
	}
	public void setRef(String value)
	{
		setStringAttribute("ref", "", value);
	}
	public long getId()
	{
		return getUIntAttribute("id", "", 0);
	}
	public void setId(long value)
	{
		// The int cast keeps only the low 32 bits, so an id of 4294967298 (2^32 + 2) is stored as
		// 2.
		setUIntAttribute("id", "", (int) (value & 0xffffffff));
	}
	public String getDisplayName()
	{
		return getStringAttribute("displayName", "");
	}
	public void setDisplayName(String value)
	{
		setStringAttribute("displayName", "", value);
	}
	public String getName()
	{
		return getStringAttribute("name", "");
	}
	public void setName(String value)
	{
		setStringAttribute("name", "", value);
	}
}
