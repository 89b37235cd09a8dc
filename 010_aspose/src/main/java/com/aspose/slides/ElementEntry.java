/*
 * Holds one timing condition. ElementSerializer stores its event kind, its delay and its trigger
 * here; the trigger is either a nested animation target or a referenced document, with its tag
 * name kept in textValue.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;

class ElementEntry {
	/**
	 * kind starts at -1 and amount at 0, so writeElement emits a delay of 0 for an entry that was
	 * never read.
	 */
	private byte kind = -1;
	private float amount = 0.0f;
	private AnimationTargetState innerBlock = new AnimationTargetState();
	private XmlDocument colorValue;
	private String textValue;

	public ElementEntry() {
	}

	public AnimationTargetState getInnerBlock() {
		return innerBlock;
	}

	public void setInnerBlock(AnimationTargetState value) {
		innerBlock = value;
	}

	public XmlDocument getColorValue() {
		return colorValue;
	}

	public void setColorValue(XmlDocument value) {
		colorValue = value;
	}

	public String getTextValue() {
		return textValue;
	}

	public void setTextValue(String value) {
		textValue = value;
	}

	public byte getKind() {
		return kind;
	}

	public void setKind(byte value) {
		kind = value;
	}

	public float getAmount() {
		return amount;
	}

	public void setAmount(float value) {
		amount = value;
	}

	final static String[] tagNames = { "tn", "rtn" };
}
