/*
 * Holds a hyperlink target together with the number of characters it covers. Copies and equality
 * both work on these two fields, and clone, Clone, CloneTo and areEqual all route through copy,
 * copyTo or equals.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;

class HyperlinkRange extends ChartObjectBase {
	int length;
	com.aspose.slides.escher.HyperlinkTarget target;

	private static final boolean assertionsDisabled = !BulletPictureConverter.class.desiredAssertionStatus();

	/**
	 * Creates an empty hyperlink range.
	 */
	public HyperlinkRange() {

	}

	public void copyTo(HyperlinkRange target) {
		// Copies the target reference rather than the target object, so both ranges share one
		// target.
		target.length = this.length;
		target.target = this.target;
	}

	public HyperlinkRange copy() {
		HyperlinkRange item = new HyperlinkRange();
		copyTo(item);
		return item;
	}

	@Override
	public Object clone() {
		return copy();
	}

	private boolean sameAs(HyperlinkRange link) {
		return (link.length == this.length && NumberComparer.objectEquals(link.target, this.target));
	}

	/** {@inheritDoc} */
	@Override
	public boolean equals(Object obj) {
		// With Java assertions enabled a null argument raises AssertionError; otherwise null falls
		// through to the check below and returns false.
		if (!assertionsDisabled && obj == null) {
			throw new AssertionError();
		}
		if (NumberComparer.referenceEquals(null, obj)) {
			return false;
		}
		if (NumberComparer.referenceEquals(this, obj)) {
			return true;
		}
		if (!(obj instanceof HyperlinkRange)) {
			return false;
		}
		return sameAs((HyperlinkRange) obj);
	}

	/**
	 * a must be non-null, since equals is called on it.
	 */
	public static boolean areEqual(HyperlinkRange a, HyperlinkRange b) {
		return a.equals(b);
	}

	@Override
	public Object Clone() {
		return copy();
	}

	@Override
	public void CloneTo(Object target) {
		copyTo((HyperlinkRange) target);

	}
}
