/*
 * Wraps a spreadsheet cell element: its type lives in the t attribute, looked up through
 * CELL_TYPES, its reference in r, its style index in s, and its value as the text of a v child,
 * all handled through the typed helpers inherited from SheetElement.
 */
package com.aspose.slides.dom;

import com.aspose.slides.binary.IndexedStringTable;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;

public class Cell extends com.aspose.slides.dom.SheetElement
{
	public static final String CELL_TAG = "c";
	/**
	 * The position of a string in this table is the byte that getType returns and setType accepts.
	 */
	public static final IndexedStringTable CELL_TYPES = new IndexedStringTable(new String[] { "b", "e", "inlineStr", "n", "s", "str" });
	public Cell(String prefix, String localname, String namespaceUri, XmlDocument ownerDocument)
	{
		super(prefix, localname, namespaceUri, ownerDocument);
	}

	public byte getType()
	{
		// When t is absent the result is 3. A t value that is not in the table yields whatever the
		// table's indexOf returns.
		return (byte)getEnumValueAttr(CELL_TYPES, "t", "", 3);
	}

	public void setType(byte value)
	{
		// 3 is also the default when t is absent, so setting 3 writes nothing and leaves any
		// existing t attribute as it was.
		if (value != 3)
		{
			setEnumAttr(CELL_TYPES, "t", "", value);
		}
	}

	public Object getValue()
	{
		SheetElement vChild = findChild("v", this.getNamespaceURI());
		return vChild != null ? vChild.getInnerText() : null;
	}

	public void setValue(Object value)
	{
		if (value == null)
		{
			return;
		}
		// addChild always appends, so each non-null call adds another v element and getValue reads
		// the first one found. The value is formatted with the invariant culture, so the text does
		// not depend on the machine's locale.
		SheetElement vChild = addChild("v", this.getNamespaceURI());
		vChild.setPrefix("");
		vChild.setInnerText(com.aspose.slides.p6a2feef8.convert.CultureUtil.toString(value, com.aspose.slides.p6a2feef8.format.datetime.CultureInfo.getInvariantCulture()));
	}

	public String getReference()
	{
		return getAttribute("r", "");
	}

	public void setReference(String value)
	{
		setAttribute("r", "", value);
	}

	public long getStyleIndex()
	{
		return getIntAttr("s", "", 0);
	}

	public void setStyleIndex(long value)
	{
		// Only the low 32 bits are kept and then cast to int, so 4294967295 is stored as -1 and
		// getStyleIndex then returns -1.
		setIntAttr("s", "", (int)(value & 0xffffffffL));
	} 

}
