/*
 * Exposes the attributes of a cell-format element as typed get/set pairs. Each accessor passes an
 * attribute name with an empty namespace to the inherited SheetElement helpers, so the values live
 * in the element itself and the class keeps no state of its own. Flag-like attributes use byte
 * accessors, while identifier attributes use unsigned-int accessors that return long.
 */
package com.aspose.slides.dom;

import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;

public class CellFormat extends SheetElement
{
	public static final String XF_ELEMENT_NAME="xf";

	public CellFormat(String nsUri, String localName, String prefix, XmlDocument xmlDocument)
	{
		super(nsUri, localName, prefix, xmlDocument);
	}
	/**
	 * Apply flags are read and written as single bytes, and no range check is made here, so any
	 * byte value passes straight through.
	 */
	public byte getApplyAlignment()
	{
		return getByteAttribute("applyAlignment", "");
	}
	public void setApplyAlignment(byte value)
	{
		setByteAttribute("applyAlignment", "", value);
	}
	public byte getApplyBorder()
	{
		return getByteAttribute("applyBorder", "");
	}
	public void setApplyBorder(byte value)
	{
		setByteAttribute("applyBorder", "", value);
	}
	public byte getApplyFill()
	{
		return getByteAttribute("applyFill", "");
	}
	public void setApplyFill(byte value)
	{
		setByteAttribute("applyFill", "", value);
	}
	public byte getApplyFont()
	{
		return getByteAttribute("applyFont", "");
	}
	public void setApplyFont(byte value)
	{
		setByteAttribute("applyFont", "", value);
	}
	public byte getApplyNumberFormat()
	{
		return getByteAttribute("applyNumberFormat", "");
	}
	public void setApplyNumberFormat(byte value)
	{
		setByteAttribute("applyNumberFormat", "", value);
	}
	public byte getApplyProtection()
	{
		return getByteAttribute("applyProtection", "");
	}
	public void setApplyProtection(byte value)
	{
		setByteAttribute("applyProtection", "", value);
	}
	/**
	 * Identifier reads pass 0 as the third argument to getUIntAttribute and return the result as
	 * long.
	 */
	public long getBorderId()
	{
		return getUIntAttribute("borderId", "", 0);
	}
	public void setBorderId(long value)
	{
		// The int cast keeps only the low 32 bits of value, so 4294967301 (2^32 + 5) is written as
		// 5; the same narrowing applies to every identifier setter.
		setUIntAttribute("borderId", "", (int) (value & 0xffffffff));
	}
	public long getFillId()
	{
		return getUIntAttribute("fillId", "", 0);
	}
	public void setFillId(long value)
	{
		setUIntAttribute("fillId", "", (int) (value & 0xffffffff));
	}
	public long getFontId()
	{
		return getUIntAttribute("fontId", "", 0);
	}
	public void setFontId(long value)
	{
		setUIntAttribute("fontId", "", (int) (value & 0xffffffff));
	}
	public long getNumFmtId()
	{
		return getUIntAttribute("numFmtId", "", 0);
	}
	public void setNumFmtId(long value)
	{
		setUIntAttribute("numFmtId", "", (int) (value & 0xffffffff));
	}
	/**
	 * pivotButton and quotePrefix use the same byte accessors as the apply flags.
	 */
	public byte getPivotButton()
	{
		return getByteAttribute("pivotButton", "");
	}
	public void setPivotButton(byte value)
	{
		setByteAttribute("pivotButton", "", value);
	}
	public byte getQuotePrefix()
	{
		return getByteAttribute("quotePrefix", "");
	}
	public void setQuotePrefix(byte value)
	{
		setByteAttribute("quotePrefix", "", value);
	}
	public long getXfId()
	{
		return getUIntAttribute("xfId", "", 0);
	}
	public void setXfId(long value)
	{
		setUIntAttribute("xfId", "", (int) (value & 0xffffffff));
	}
}
