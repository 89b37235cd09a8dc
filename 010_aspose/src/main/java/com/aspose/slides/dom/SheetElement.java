/*
 * Base element of a DOM that adds namespace-aware child creation and lookup to an XML element,
 * along with typed attribute accessors. Getters return a caller default when the attribute is
 * absent; otherwise they parse the text, often through a fixed scale. The IfChanged setters remove
 * the attribute when the value equals the default, so defaults are not written. Creating children
 * goes through getSheet, which is non-null only when the owner document is an
 * UnderstoodNamespacesList, and getOwnerDocument returns that same object. The dirty, reload and
 * release methods walk every SheetElement descendant depth first.
 */
package com.aspose.slides.dom;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.binary.IndexedStringTable;
import com.aspose.slides.binary.Utilities;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlElement;

public class SheetElement extends com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlElement
{
	/**
	 * Both tables list the same nine keywords in the same order. positionNames turns an index into
	 * text for the setters, and positionLookup turns text back into an index for
	 * getKeywordIndexAttr.
	 */
	private static final String[] positionNames = new String[] { "tl", "t", "tr", "l", "ctr", "r", "bl", "b", "br" };
	private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames positionLookup = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames("tl", "t", "tr", "l", "ctr", "r", "bl", "b", "br");
	public SheetElement(String prefix, String localName, String namespaceUri, com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument ownerDocument)
	{
		super(prefix, localName, namespaceUri, ownerDocument);
	}

	public UnderstoodNamespacesList getSheet()
	{
		// This calls the base getOwnerDocument because this class overrides it to call getSheet,
		// and going through the override here would recurse without end. Any owner that is not an
		// UnderstoodNamespacesList gives null.
		com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument $parent = super.getOwnerDocument();
		return ($parent instanceof UnderstoodNamespacesList) ? ($parent instanceof UnderstoodNamespacesList ? (UnderstoodNamespacesList)$parent : (UnderstoodNamespacesList)null) : (UnderstoodNamespacesList)null;
	}

	void markChildrenDirty()
	{
		// In this class the walk only recurses into SheetElement children and skips text and other
		// nodes, so any further work has to come from an override.
		for (com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode child : (Iterable<com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode>)this)
		{
			com.aspose.slides.dom.SheetElement se = (child instanceof com.aspose.slides.dom.SheetElement) ? (com.aspose.slides.dom.SheetElement)child : (com.aspose.slides.dom.SheetElement)null;
			if (se != null)
			{
				se.markChildrenDirty();
			}
		}
	}

	void reloadChildren()
	{
		for (com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode child : (Iterable<com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode>)this)
		{
			com.aspose.slides.dom.SheetElement se = (child instanceof com.aspose.slides.dom.SheetElement) ? (com.aspose.slides.dom.SheetElement)child : (com.aspose.slides.dom.SheetElement)null;
			if (se != null)
			{
				se.reloadChildren();
			}
		}
	}

	void releaseChildren()
	{
		for (com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode child : (Iterable<com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode>)this)
		{
			com.aspose.slides.dom.SheetElement se = (child instanceof com.aspose.slides.dom.SheetElement) ? (com.aspose.slides.dom.SheetElement)child : (com.aspose.slides.dom.SheetElement)null;
			if (se != null)
			{
				se.releaseChildren();
			}
		}
	}

	/**
	 * Called on each new node after it is attached by addChild, addChildFirst and setChild, but
	 * not by getOrAddChild; it does nothing here.
	 */
	void onChildAdded()
	{
	}

	public SheetElement addChild(String localName, String namespaceUri)
	{
		SheetElement newNode;
		String prefix = getPrefixOfNamespace(namespaceUri);
		if (prefix == null || "".equals(prefix))
		{
			// no prefix bound yet: start from the known prefix of the namespace and append digits until it is unused
			String[] mainPrefixRef = { null };
			// A namespace that is missing from MarkupCompatibilityDocument.uriToPrefix falls back
			// to the base prefix xns.
			boolean notFound = !MarkupCompatibilityDocument.uriToPrefix.tryGetValue(namespaceUri, mainPrefixRef);
			String mainPrefix = mainPrefixRef[0];
			if (notFound)
			{
				mainPrefix = "xns";
			}
			// The suffix is i written in decimal. i=0 gives no suffix, and i=12 builds "2" and
			// then "12", so candidates run base, base1, base2 and so on.
			int i = 0;
			do 
			{
				String prefixSuffixString = "";
				int div = i;
				while (div > 0)
				{
					prefixSuffixString = StringHelper.concatObjects(div % 10, prefixSuffixString);
					div /= 10;
				}
				// The loop ends at the first candidate whose getNamespaceOfPrefix is the empty
				// string, so any prefix already resolving to a namespace from this element is
				// skipped.
				prefix = StringHelper.concat(mainPrefix, prefixSuffixString);
				++i;
			} while (!"".equals(getNamespaceOfPrefix(prefix)));
		}
		// The prefix is only passed to createElement, and no xmlns declaration is added here. A
		// null getSheet makes this call throw.
		newNode = (SheetElement)getSheet().createElement(prefix, localName, namespaceUri);
		this.appendChild(newNode);
		newNode.onChildAdded();
		return newNode;
	}

	public SheetElement addChildFirst(String localName, String namespaceUri)
	{
		SheetElement newNode;
		// Unlike addChild, the prefix is taken as found, with no fallback when the namespace has
		// none in scope.
		newNode = (SheetElement)getSheet().createElement(getPrefixOfNamespace(namespaceUri), localName, namespaceUri);
		this.prependChild(newNode);
		newNode.onChildAdded();
		return newNode;
	}

	public SheetElement setChild(SheetElement child, String localName, String namespaceUri)
	{
		// The prefix is looked up on the document's root element, not on this element. A null
		// child leads to an append; otherwise the new, empty node takes the old child's place and
		// none of the old child's content carries over.
		SheetElement newNode = (SheetElement)getSheet().createElement(getSheet().getRootElement().getPrefixOfNamespace(namespaceUri), localName, namespaceUri);
		if (child != null)
		{
			this.replaceChild(newNode, child);
		}
		else
		{
			this.appendChild(newNode);
		}
		newNode.onChildAdded();
		return newNode;
	}

	public SheetElement setChildNamed(String childLocalName, String localName, String namespaceUri)
	{
		// Replaces the first direct child with that name and namespace, or appends when there is
		// none. The lookup and the new element use the same namespace.
		return setChild(this.findChild(childLocalName, namespaceUri), localName, namespaceUri);
	}

	public SheetElement setChildByNames(String[] childLocalNames, String localName, String namespaceUri)
	{
		// The child that gets replaced is the first in document order whose name is anywhere in
		// the list, not the match for the first list entry.
		return setChild(this.findChildByNames(childLocalNames, namespaceUri), localName, namespaceUri);
	}

	public String getAttrOr(String localName, String namespaceUri, String defaultValue)
	{
		// hasAttribute is checked first, so a present but empty value is returned as empty rather
		// than as defaultValue.
		if (this.hasAttribute(localName, namespaceUri))
		{
			return this.getAttribute(localName, namespaceUri);
		}
		return defaultValue;
	}

	public void removeAllChildNodes()
	{
		// Elements are collected first and removed afterwards, so the child sequence is not
		// changed while it is being iterated. Text, comments and other non-element nodes stay.
		List<XmlElement> elementsList = new List<XmlElement>();
		for (com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode node : (Iterable<com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode>)this)
		{
			if (node instanceof com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlElement)
			{
				elementsList.addItem((com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlElement)node);
			}
		}
		for (XmlElement element : elementsList)
		{
			this.removeChild(element);
		}
	}

	public void setAttr(String localName, String namespaceUri, String value)
	{
		// A null value removes the attribute instead of writing it.
		if (value != null)
		{
			super.setAttribute(localName, namespaceUri, value);
		}
		else
		{
			this.removeAttribute(localName, namespaceUri);
		}
	}

	public void setAttrUnlessEmpty(String localName, String namespaceUri, String value, String emptyString)
	{
		// Both null and a value equal to emptyString count as empty and remove the attribute.
		if (StringHelper.equals(value, emptyString) || value == null)
		{
			this.removeAttribute(localName, namespaceUri);
		}
		else
		{
			this.setAttribute(localName, namespaceUri, value);
		}
	}

	public float getFloatAttr(String localName, String namespaceUri, float defValue)
	{
		if (this.hasAttribute(localName, namespaceUri))
		{
			String value = StringHelper.trim(this.getAttribute(localName, namespaceUri));
			// a value containing 'f' is a fixed-point number scaled by 65536
			int fpos = StringHelper.indexOf(value, 'f');
			if (fpos != -1)
			{
				// For example, "32768f" gives 32768 / 65536 = 0.5; any text after the f is
				// ignored.
				return IntConverter.parse(StringHelper.substring(value, 0, fpos)) / 65536f;
			}
			// Without an f, the whole trimmed text is parsed as a double and narrowed to float.
			return (float)ValueFactory.toDouble(value);
		}
		return defValue;
	}

	public void setFloatAttrIfChanged(String localName, String namespaceUri, float value, float defValue)
	{
		// The comparison is exact, so a value that differs from the default by any amount is
		// written.
		if (value == defValue)
		{
			this.removeAttribute(localName, namespaceUri);
		}
		else
		{
			this.setAttribute(localName, namespaceUri, ValueFactory.floatToString(value));
		}
	}

	public int getIntAttr(String localName, String namespaceUri, int defValue)
	{
		if (this.hasAttribute(localName, namespaceUri))
		{
			return ValueFactory.toInt(this.getAttribute(localName, namespaceUri));
		}
		return defValue;
	}

	public void setIntAttrIfChanged(String localName, String namespaceUri, int value, int defValue)
	{
		if (value == defValue)
		{
			this.removeAttribute(localName, namespaceUri);
		}
		else
		{
			this.setAttribute(localName, namespaceUri, ValueFactory.intToString(value));
		}
	}

	public void setIntAttr(String localName, String namespaceUri, int value)
	{
		this.setAttribute(localName, namespaceUri, ValueFactory.intToString(value));
	}

	public long getLongAttr(String localName, String namespaceUri, long defValue)
	{
		if (this.hasAttribute(localName, namespaceUri))
		{
			return ValueFactory.toLong(this.getAttribute(localName, namespaceUri));
		}
		return defValue;
	}

	public void setLongAttrIfChanged(String localName, String namespaceUri, long value, long defValue)
	{
		if (value == defValue)
		{
			this.removeAttribute(localName, namespaceUri);
		}
		else
		{
			this.setAttribute(localName, namespaceUri, ValueFactory.longToString(value));
		}
	}

	public void setLongAttr(String localName, String namespaceUri, long value)
	{
		this.setAttribute(localName, namespaceUri, ValueFactory.longToString(value));
	}

	// returns 1 for true, 0 for false and -1 when the attribute is absent
	public byte getTriStateAttr(String localName, String namespaceUri)
	{
		if (this.hasAttribute(localName, namespaceUri))
		{
			String value = this.getAttribute(localName, namespaceUri);
			// Only false, 0 and f read as false. Any other present text, including F and true,
			// reads as 1, whereas getBoolAttr also treats F as false.
			if (value.equals("false") || "0".equals(value) || "f".equals(value))
			{
				return 0;
			}
			return 1;
		}
		return -1;
	}

	public void setTriStateAttr(String localName, String namespaceUri, byte value)
	{
		if (value == -1)
		{
			this.removeAttribute(localName, namespaceUri);
		}
		else
		{
			// Any value other than -1 and 1, such as 2, is written as 0.
			this.setAttribute(localName, namespaceUri, value == 1 ? "1" : "0");
		}
	}

	public void setTriStateTextAttr(String localName, String namespaceUri, byte value)
	{
		if (value == -1)
		{
			this.removeAttribute(localName, namespaceUri);
		}
		else
		{
			this.setAttribute(localName, namespaceUri, value == 1 ? "true" : "false");
		}
	}

	public boolean getBoolAttr(String localName, String namespaceUri, boolean defValue)
	{
		if (this.hasAttribute(localName, namespaceUri))
		{
			String value = this.getAttribute(localName, namespaceUri);
			if (value.equals("false") || "0".equals(value) || "f".equals(value) || "F".equals(value))
			{
				return false;
			}
			return true;
		}
		return defValue;
	}

	public void setBoolAttr(String localName, String namespaceUri, boolean value)
	{
		this.setAttribute(localName, namespaceUri, value ? "1" : "0");
	}

	/**
	 * The three boolean IfChanged setters share this rule and differ only in writing 1/0,
	 * true/false or t/f.
	 */
	public void setBoolAttrIfChanged(String localName, String namespaceUri, boolean value, boolean defValue)
	{
		if (value == defValue)
		{
			this.removeAttribute(localName, namespaceUri);
		}
		else
		{
			this.setAttribute(localName, namespaceUri, value ? "1" : "0");
		}
	}

	public void setBoolTextAttrIfChanged(String localName, String namespaceUri, boolean value, boolean defValue)
	{
		if (value == defValue)
		{
			this.removeAttribute(localName, namespaceUri);
		}
		else
		{
			this.setAttribute(localName, namespaceUri, value ? "true" : "false");
		}
	}

	public void setBoolTextAttr(String localName, String namespaceUri, boolean value)
	{
		this.setAttribute(localName, namespaceUri, value ? "true" : "false");
	}

	public void setBoolShortAttrIfChanged(String localName, String namespaceUri, boolean value, boolean defValue)
	{
		if (value == defValue)
		{
			this.removeAttribute(localName, namespaceUri);
		}
		else
		{
			this.setAttribute(localName, namespaceUri, value ? "t" : "f");
		}
	}

	public void setBoolShortAttr(String localName, String namespaceUri, boolean value)
	{
		this.setAttribute(localName, namespaceUri, value ? "t" : "f");
	}

	public float getScaledFloatAttr(String localName, String namespaceUri, float defValue)
	{
		if (this.hasAttribute(localName, namespaceUri))
		{
			// The stored integer is divided by 60000, so 5400000 reads as 90 and 30000 reads as
			// 0.5.
			return ValueFactory.toInt(this.getAttribute(localName, namespaceUri)) / 60000f;
		}
		return defValue;
	}

	public void setScaledFloatAttrIfChanged(String localName, String namespaceUri, float value, float defValue)
	{
		// Value and default are both rounded to the stored integer before they are compared.
		// Values closer than that step, such as 0.5 and 0.500001 (both 30000), count as the
		// default and remove the attribute.
		int intValue = (int)com.aspose.slides.p6a2feef8.convert.MathHelper.round(value * 60000.0f);
		int defInt = (int)com.aspose.slides.p6a2feef8.convert.MathHelper.round(defValue * 60000.0f);
		if (intValue == defInt)
		{
			this.removeAttribute(localName, namespaceUri);
		}
		else
		{
			this.setAttribute(localName, namespaceUri, ValueFactory.intToString(intValue));
		}
	}

	public void setScaledFloatAttr(String localName, String namespaceUri, float value)
	{
		// Scaled by 60000 and rounded, so 0.5 is written as 30000.
		this.setAttribute(localName, namespaceUri, ValueFactory.intToString((int)com.aspose.slides.p6a2feef8.convert.MathHelper.round(value * 60000.0f)));
	}

	public float getPercentAttr(String localName, String namespaceUri, float defValue)
	{
		if (this.hasAttribute(localName, namespaceUri))
		{
			// Stored in hundredths, so 2550 reads as 25.5.
			return ValueFactory.toInt(this.getAttribute(localName, namespaceUri)) / 100f;
		}
		return defValue;
	}

	public void setPercentAttrIfChanged(String localName, String namespaceUri, float value, float defValue)
	{
		// Uses the same rounded comparison as the scaled setter, at a step of 0.01, so 25.5
		// becomes 2550.
		int intValue = (int)com.aspose.slides.p6a2feef8.convert.MathHelper.round(value * 100.0f);
		int defInt = (int)com.aspose.slides.p6a2feef8.convert.MathHelper.round(defValue * 100.0f);
		if (intValue == defInt)
		{
			this.removeAttribute(localName, namespaceUri);
		}
		else
		{
			this.setAttribute(localName, namespaceUri, ValueFactory.intToString(intValue));
		}
	}

	public void setPercentAttr(String localName, String namespaceUri, float value)
	{
		this.setAttribute(localName, namespaceUri, ValueFactory.intToString((int)com.aspose.slides.p6a2feef8.convert.MathHelper.round(value * 100.0f)));
	}

	public double getDoubleAttr(String localName, String namespaceUri, double defValue)
	{
		if (this.hasAttribute(localName, namespaceUri))
		{
			// The text is parsed as a long and divided by 12700, so 25400 reads as 2.0. Parsing as
			// a long keeps large stored values from overflowing an int.
			return ValueFactory.toLong(this.getAttribute(localName, namespaceUri)) / 12700d;
		}
		return defValue;
	}

	public void setDoubleAttrIfChanged(String localName, String namespaceUri, double value, double defValue)
	{
		// Rounded to the stored long before comparing, so 2.0 is written as 25400 unless the
		// default also rounds to 25400.
		long longValue = (long)com.aspose.slides.p6a2feef8.convert.MathHelper.round(value * 12700.0);
		long defLong = (long)com.aspose.slides.p6a2feef8.convert.MathHelper.round(defValue * 12700.0);
		if (longValue == defLong)
		{
			this.removeAttribute(localName, namespaceUri);
		}
		else
		{
			this.setAttribute(localName, namespaceUri, ValueFactory.longToString(longValue));
		}
	}

	public void setDoubleAttr(String localName, String namespaceUri, double value)
	{
		this.setAttribute(localName, namespaceUri, ValueFactory.longToString((long)com.aspose.slides.p6a2feef8.convert.MathHelper.round(value * 12700.0)));
	}

	public float getThousandthsAttr(String localName, String namespaceUri, float defValue)
	{
		if (this.hasAttribute(localName, namespaceUri))
		{
			// Stored in thousandths, so 1500 reads as 1.5.
			return ValueFactory.toInt(this.getAttribute(localName, namespaceUri)) / 1000f;
		}
		return defValue;
	}

	public void setThousandthsAttrIfChanged(String localName, String namespaceUri, float value, float defValue)
	{
		// Uses the same rounded comparison at a step of 0.001, so 1.5 becomes 1500.
		int intValue = (int)com.aspose.slides.p6a2feef8.convert.MathHelper.round(value * 1000.0f);
		int defInt = (int)com.aspose.slides.p6a2feef8.convert.MathHelper.round(defValue * 1000.0f);
		if (intValue == defInt)
		{
			this.removeAttribute(localName, namespaceUri);
		}
		else
		{
			this.setAttribute(localName, namespaceUri, ValueFactory.intToString(intValue));
		}
	}

	public void setThousandthsAttr(String localName, String namespaceUri, float value)
	{
		this.setAttribute(localName, namespaceUri, ValueFactory.intToString((int)com.aspose.slides.p6a2feef8.convert.MathHelper.round(value * 1000.0f)));
	}

	public long getHexLongAttr(String localName, String namespaceUri, long defValue)
	{
		if (this.hasAttribute(localName, namespaceUri))
		{
			// Parsed by TextRecord.parse with style 515, the same call that getHexLongAttrAlt
			// makes.
			return com.aspose.slides.platform.system.TextRecord.parse(this.getAttribute(localName, namespaceUri), 515);
		}
		return defValue;
	}

	public void setHexLongAttrIfChanged(String localName, String namespaceUri, long value, long defValue)
	{
		if (value == defValue)
		{
			this.removeAttribute(localName, namespaceUri);
		}
		else
		{
			this.setAttribute(localName, namespaceUri, com.aspose.slides.platform.system.TextRecord.format(value, "X8"));
		}
	}

	public void setHexLongAttr(String localName, String namespaceUri, long value)
	{
		this.setAttribute(localName, namespaceUri, com.aspose.slides.platform.system.TextRecord.format(value, "X8"));
	}

	public long getHexLongAttrAlt(String localName, String namespaceUri, long defValue)
	{
		if (this.hasAttribute(localName, namespaceUri))
		{
			return com.aspose.slides.platform.system.TextRecord.parse(this.getAttribute(localName, namespaceUri), 515);
		}
		return defValue;
	}

	public void setHex6AttrIfChanged(String localName, String namespaceUri, long value, long defValue)
	{
		if (value == defValue)
		{
			this.removeAttribute(localName, namespaceUri);
		}
		else
		{
			// Only the low 24 bits are written, so 0x12345678 becomes 345678. The comparison with
			// defValue still uses the full value, so a value whose low 24 bits equal the default's
			// is still written.
			this.setAttribute(localName, namespaceUri, com.aspose.slides.platform.system.TextRecord.format(((value & 0xffffffffL) & 0xffffffL), "X6"));
		}
	}

	public void setHex6Attr(String localName, String namespaceUri, long value)
	{
		this.setAttribute(localName, namespaceUri, com.aspose.slides.platform.system.TextRecord.format(((value & 0xffffffffL) & 0xffffffL), "X6"));
	}

	public int getEnumIntAttr(String localName, String namespaceUri, int defValue)
	{
		if (this.hasAttribute(localName, namespaceUri))
		{
			// Whatever the method name says, the text is parsed with ExtendedRecordData.parse
			// using style 515, the same class the X4 setters below format with.
			return com.aspose.slides.platform.system.ExtendedRecordData.parse(this.getAttribute(localName, namespaceUri), 515);
		}
		return defValue;
	}

	public void setHexIntAttrIfChanged(String localName, String namespaceUri, int value, int defValue)
	{
		if (value == defValue)
		{
			this.removeAttribute(localName, namespaceUri);
		}
		else
		{
			// The comparison uses the full int, before the toUInt16 conversion that is applied for
			// writing.
			this.setAttribute(localName, namespaceUri, com.aspose.slides.platform.system.ExtendedRecordData.format(Utilities.toUInt16(value), "X4"));
		}
	}

	public void setHexIntAttr(String localName, String namespaceUri, int value)
	{
		this.setAttribute(localName, namespaceUri, com.aspose.slides.platform.system.ExtendedRecordData.format(Utilities.toUInt16(value), "X4"));
	}

	public byte getByteEnumAttr(String localName, String namespaceUri, byte defValue)
	{
		if (this.hasAttribute(localName, namespaceUri))
		{
			// Parsed with ByteHelper using style 515; the X2 setters below write through the same
			// helper.
			return com.aspose.slides.p6a2feef8.convert.ByteHelper.parse(this.getAttribute(localName, namespaceUri), 515);
		}
		return defValue;
	}

	public void setHex2AttrIfChanged(String localName, String namespaceUri, byte value, byte defValue)
	{
		if (value == defValue)
		{
			this.removeAttribute(localName, namespaceUri);
		}
		else
		{
			this.setAttribute(localName, namespaceUri, com.aspose.slides.p6a2feef8.convert.ByteHelper.format(value, "X2"));
		}
	}

	public void setHex2Attr(String localName, String namespaceUri, byte value)
	{
		this.setAttribute(localName, namespaceUri, com.aspose.slides.p6a2feef8.convert.ByteHelper.format(value, "X2"));
	}

	public byte getKeywordIndexAttr(String localName, String namespaceUri, byte defValue)
	{
		if (this.hasAttribute(localName, namespaceUri))
		{
			String attrValue = this.getAttribute(localName, namespaceUri);
			// Indexes 0 to 8 come back unchanged. A present value that is not in the table returns
			// 0, the same as tl, and not defValue.
			switch (positionLookup.indexOf(attrValue))
			{
				case 0:
					return 0;
				case 1:
					return 1;
				case 2:
					return 2;
				case 3:
					return 3;
				case 4:
					return 4;
				case 5:
					return 5;
				case 6:
					return 6;
				case 7:
					return 7;
				case 8:
					return 8;
				default:
					break;
			}
			return 0;
		}
		return defValue;
	}

	public void setIndexedAttrIfChanged(String localName, String namespaceUri, byte value, byte defValue)
	{
		// Negative values and the default both remove the attribute. value must be at most 8,
		// because positionNames has nine entries and a larger index throws.
		if (value == defValue || value < 0)
		{
			this.removeAttribute(localName, namespaceUri);
		}
		else
		{
			this.setAttribute(localName, namespaceUri, positionNames[value]);
		}
	}

	public void setIndexedAttr(String localName, String namespaceUri, byte value)
	{
		// There is no default check here, so value 0 writes tl.
		if (value < 0)
		{
			this.removeAttribute(localName, namespaceUri);
		}
		else
		{
			this.setAttribute(localName, namespaceUri, positionNames[value]);
		}
	}

	public void removeChildrenNamed(String localName, String namespaceUri)
	{
		// The matches are copied into an array before any removal, so removing does not disturb
		// the walk over the children.
		SheetElement[] childrenNamed = getChildrenNamed(localName, namespaceUri);
		for (XmlElement element : childrenNamed)
		{
			this.removeChild(element);
		}
	}

	public void removeChildrenByNames(String[] localNames, String namespaceUri)
	{
		// Each name goes through removeChildrenNamed in turn, so each name causes a fresh pass
		// over the children.
		for (String localName : localNames)
		{
			removeChildrenNamed(localName, namespaceUri);
		}
	}

	public SheetElement[] getChildrenNamed(String localName, String namespaceUri)
	{
		List<SheetElement> children = new List<SheetElement>();
		for (com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode child : (Iterable<com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode>)this)
		{
			com.aspose.slides.dom.SheetElement se = (child instanceof com.aspose.slides.dom.SheetElement) ? (com.aspose.slides.dom.SheetElement)child : (com.aspose.slides.dom.SheetElement)null;
			// Only direct children are checked, and both the local name and the namespace must
			// match. Results keep document order.
			if (se != null && StringHelper.equals((se).getLocalName(), localName) && StringHelper.equals((se).getNamespaceURI(), namespaceUri))
			{
				children.addItem(se);
			}
		}
		SheetElement[] childrenResult = new SheetElement[children.size()];
		for (int i = 0; i < childrenResult.length; i++)
		{
			childrenResult[i] = children.get_Item(i);
		}
		return childrenResult;
	}

	public SheetElement findChild(String localName, String namespaceUri)
	{
		for (com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode child : (Iterable<com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode>)this)
		{
			com.aspose.slides.dom.SheetElement se = (child instanceof com.aspose.slides.dom.SheetElement) ? (com.aspose.slides.dom.SheetElement)child : (com.aspose.slides.dom.SheetElement)null;
			// The search covers direct children only and stops at the first match in document
			// order.
			if (se != null && StringHelper.equals((se).getLocalName(), localName) && StringHelper.equals((se).getNamespaceURI(), namespaceUri))
			{
				return se;
			}
		}
		return null;
	}

	public SheetElement[] getChildrenByNames(String[] localNames, String namespaceUri)
	{
		List<SheetElement> children = new List<SheetElement>();
		for (com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode child : (Iterable<com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode>)this)
		{
			com.aspose.slides.dom.SheetElement se = (child instanceof com.aspose.slides.dom.SheetElement) ? (com.aspose.slides.dom.SheetElement)child : (com.aspose.slides.dom.SheetElement)null;
			if (se != null && StringHelper.equals((se).getNamespaceURI(), namespaceUri))
			{
				for (String localName : localNames)
				{
					// The break adds a child once, even when several list entries would match it.
					if (StringHelper.equals(localName, se.getLocalName()))
					{
						children.addItem(se);
						break;
					}
				}
			}
		}
		SheetElement[] childrenResult = new SheetElement[children.size()];
		for (int i = 0; i < childrenResult.length; i++)
		{
			childrenResult[i] = children.get_Item(i);
		}
		return childrenResult;
	}

	public SheetElement findChildByNames(String[] localNames, String namespaceUri)
	{
		for (com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode child : (Iterable<com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode>)this)
		{
			com.aspose.slides.dom.SheetElement se = (child instanceof com.aspose.slides.dom.SheetElement) ? (com.aspose.slides.dom.SheetElement)child : (com.aspose.slides.dom.SheetElement)null;
			if (se != null && StringHelper.equals((se).getNamespaceURI(), namespaceUri))
			{
				// Children are scanned in document order, and each one is tested against the whole
				// list, so the earliest matching child wins wherever its name sits in localNames.
				for (String localName : localNames)
				{
					if (StringHelper.equals(localName, se.getLocalName()))
					{
						return se;
					}
				}
			}
		}
		return null;
	}

	public SheetElement getOrAddChild(String localName, String namespaceUri)
	{
		SheetElement e = findChild(localName, namespaceUri);
		if (e == null)
		{
			// Unlike addChild, this neither searches for a free prefix nor calls onChildAdded on
			// the new element.
			e = (SheetElement)getSheet().createElement(getPrefixOfNamespace(namespaceUri), localName, namespaceUri);
			this.appendChild(e);
		}
		return e;
	}

	static int clampInt(int value, int min, int max)
	{
		// clampInt(150, 0, 100) gives 100, and clampInt(-3, 0, 100) gives 0.
		if (value < min)
		{
			value = min;
		}
		else if (value > max)
		{
			value = max;
		}
		return value;
	}

	static float clampFloat(float value, float min, float max)
	{
		// A NaN value fails both comparisons and is returned unchanged.
		if (value < min)
		{
			value = min;
		}
		else if (value > max)
		{
			value = max;
		}
		return value;
	}

	static double clampDouble(double value, double min, double max)
	{
		if (value < min)
		{
			value = min;
		}
		else if (value > max)
		{
			value = max;
		}
		return value;
	}

	int getEnumAttr(IndexedStringTable values, String localName, String namespaceUri, String defValue)
	{
		// When the attribute is absent, the default text is looked up in the table, so the result
		// always comes from indexOf.
		String value = defValue;
		if (this.hasAttribute(localName, namespaceUri))
		{
			value = this.getAttribute(localName, namespaceUri);
		}
		return values.indexOf(value);
	}

	int getEnumValueAttr(IndexedStringTable values, String localName, String namespaceUri, int defValue)
	{
		int result;
		if (!this.hasAttribute(localName, namespaceUri))
		{
			// Unlike getEnumAttr, the default here is already a number and skips the lookup.
			// Present text that is not in the table returns whatever indexOf gives.
			return defValue;
		}
		result = values.indexOf(this.getAttribute(localName, namespaceUri));
		return result;
	}

	void setEnumAttr(IndexedStringTable values, String localName, String namespaceUri, int value)
	{
		this.setAttribute(localName, namespaceUri, values.getValue(value));
	}

	void setEnumAttrIfInRange(IndexedStringTable values, String localName, String namespaceUri, int value, int defValue)
	{
		// Values outside getBase to getLast remove the attribute, so an out-of-range value never
		// reaches getValue.
		if (value == defValue || value < values.getBase() || value > values.getLast())
		{
			this.removeAttribute(localName, namespaceUri);
		}
		else
		{
			this.setAttribute(localName, namespaceUri, values.getValue(value));
		}
	}

	com.aspose.slides.platform.system.CodecEntry getColorAttr(String localName, String namespaceUri, com.aspose.slides.platform.system.CodecEntry defValue)
	{
		if (this.hasAttribute(localName, namespaceUri))
		{
			return ValueFactory.toCodecEntry(this.getAttribute(localName, namespaceUri));
		}
		return defValue;
	}

	public void setColorAttrIfChanged(String localName, String namespaceUri, com.aspose.slides.platform.system.CodecEntry value, com.aspose.slides.platform.system.CodecEntry defValue)
	{
		if (com.aspose.slides.platform.system.CodecEntry.equals(value, defValue))
		{
			this.removeAttribute(localName, namespaceUri);
		}
		else
		{
			// The value's text is upper-cased and wrapped in braces, so abc-1 becomes {ABC-1}.
			this.setAttribute(localName, namespaceUri, StringHelper.concat("{", StringHelper.toUpper(ValueFactory.valueToString(value.getValue())), "}"));
		}
	}

	public void setColorAttr(String localName, String namespaceUri, com.aspose.slides.platform.system.CodecEntry value)
	{
		this.setAttribute(localName, namespaceUri, StringHelper.concat("{", StringHelper.toUpper(ValueFactory.valueToString(value.getValue())), "}"));
	}

	@Override public com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument getOwnerDocument()
	{
		// Returns null when the owner is not an UnderstoodNamespacesList, so callers of the base
		// property see the same object that getSheet returns.
		return getSheet();
	}
}
