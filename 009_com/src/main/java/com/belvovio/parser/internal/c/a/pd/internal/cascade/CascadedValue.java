/*
 * Holds one cascaded CSS property slot: an index fixed at construction, the current value, and
 * four boolean states packed as bits in a short. Storing a value through setResolvedValue also
 * marks the slot resolved, and the style declarations check that mark to decide whether to return
 * the stored value instead of asking the resolver.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cascade;

import com.belvovio.parser.internal.html.dom.css.CssValueBase;

public class CascadedValue {
	/**
	 * Bit 0x1 is enabled, 0x2 resolved, 0x4 read-only and 0x8 inherited.
	 */
	private short flags;
	private CssValueBase cssValue;
	private int index;

	public int getIndex() {
		return this.index;
	}

	private void setIndex(int value) {
		this.index = value;
	}

	public boolean isEnabled() {
		return (this.flags & 0x1) == 1;
	}

	public void setEnabled(boolean value) {
		// Setting ORs the bit in; clearing ANDs with a mask that has only that bit off, so flags
		// 0x3 becomes 0x2 after disabling.
		if (value)
			this.flags = (short) (this.flags | 0x1);
		else
			this.flags = (short) (this.flags & 0xFFFFFFFE);
	}

	public boolean isReadOnly() {
		return (this.flags & 0x4) == 4;
	}

	public void setReadOnly(boolean value) {
		if (value)
			this.flags = (short) (this.flags | 0x4);
		else
			this.flags = (short) (this.flags & 0xFFFFFFFB);
	}

	public boolean isResolved() {
		return (this.flags & 0x2) == 2;
	}

	public void setResolved(boolean value) {
		if (value)
			this.flags = (short) (this.flags | 0x2);
		else
			this.flags = (short) (this.flags & 0xFFFFFFFD);
	}

	public boolean isInherited() {
		return (this.flags & 0x8) == 8;
	}

	public void setInherited(boolean value) {
		if (value)
			this.flags = (short) (this.flags | 0x8);
		else
			this.flags = (short) (this.flags & 0xFFFFFFF7);
	}

	public CascadedValue(int index) {
		setIndex(index);
	}

	public CssValueBase getValue() {
		return this.cssValue;
	}

	public void setValue(CssValueBase value) {
		this.cssValue = value;
	}

	public void setResolvedValue(CssValueBase value) {
		this.cssValue = value;
		setResolved(true);
	}

	@Override
	public String toString() {
		// When no value is stored yet, the object's default identity string is returned instead.
		if (this.cssValue != null) {
			return this.cssValue.toString();
		}
		return super.toString();
	}
}
