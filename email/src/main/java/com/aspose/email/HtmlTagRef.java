/*
 * Pairs an HtmlTagContext with a packed int index as a value type. Copies share the context
 * reference, and two refs are equal only with equal contexts and identical index bits.
 */
package com.aspose.email;

import com.aspose.ms.java.Struct;

class HtmlTagRef extends Struct {
	private HtmlTagContext context;
	private int index;

	static {
		new HtmlTagRef();
		new HtmlTagRef();
	}

	public HtmlTagRef() {
	}

	HtmlTagRef(HtmlTagContext context, int index) {
		this.context = context;
		this.index = index;
	}

	public String toString() {
		String result;
		if (this.context != null) {
			// The lower 24 bits hold the 1-based position
			result = Integer.toString((this.index & 16777215) - 1);
		} else {
			// A ref with no context prints "null" whatever its index holds.
			result = "null";
		}
		return result;
	}

	@SuppressWarnings("CloneDoesntCallSuperClone")

	private void copyFieldsTo(HtmlTagRef dest) {
		dest.context = this.context;
		dest.index = this.index;
	}

	private HtmlTagRef duplicate() {
		HtmlTagRef slot = new HtmlTagRef();
		this.copyFieldsTo(slot);
		return slot;
	}

	public Object clone() {
		return this.duplicate();
	}

	public boolean equals(Object o) {
		assert o != null;
		if (com.aspose.ms.System.ObjectUtil.referenceEquals(null, o)) {
			return false;
		}
		if (com.aspose.ms.System.ObjectUtil.referenceEquals(this, o)) {
			return true;
		}
		if (!(o instanceof HtmlTagRef)) {
			return false;
		}
		HtmlTagRef other = (HtmlTagRef) o;
		if (com.aspose.ms.System.ObjectUtil.areEqual(other.context, this.context) && other.index == this.index) {
			return true;
		}
		return false;
	}

	@SuppressWarnings("CloneDoesntCallSuperClone")
	public Object Clone() {
		return this.duplicate();
	}

	public void CloneTo(Object obj) {
		this.copyFieldsTo((HtmlTagRef) obj);
	}
}
