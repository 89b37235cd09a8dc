/*
 * Reads a column element's min, max and hidden attributes into fields whenever markChildrenDirty
 * runs, so the getters return cached values instead of parsing attributes on each call.
 */
package com.aspose.slides.dom;

import com.aspose.slides.internal.convert.StringUtils;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;

public class ColElement extends SheetElement {
	public static final String COL = "col";

	public ColElement(String qname, String localName, String namespaceUri, XmlDocument doc) {
		super(qname, localName, namespaceUri, doc);
	}

	public boolean isHidden() {
		return this.hidden;
	}

	public int getMax() {
		return this.maxColumn;
	}

	public int getMin() {
		return this.minColumn;
	}

	private int minColumn;

	private int maxColumn;

	private boolean hidden;

	/**
	 * Refreshes the cache after the base class has run. Until the first call the getters give 0, 0
	 * and false. An empty hidden value yields false without being parsed.
	 */
	@Override
	void markChildrenDirty() {
		super.markChildrenDirty();
		this.minColumn = this.getIntAttr(XmlNames.MIN, StringUtils.EMPTY, -1);
		this.maxColumn = this.getIntAttr(XmlNames.MAX, StringUtils.EMPTY, -1);
		String v = this.getAttrValue(XmlNames.HIDDEN);
		this.hidden = !StringUtils.isEqual(v, StringUtils.EMPTY) ? ValueFactory.parseBoolean(v) : false;
	}
}
