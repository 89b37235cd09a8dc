/*
 * Holds an OpCode key, an index and an ElementConverter as one value. Copies and clones share all
 * three references rather than duplicating them.
 */
package com.aspose.email;

import com.aspose.ms.java.Struct;

class PropertyKey2 extends Struct {
	/**
	 * A default-constructed key gets its own new OpCode, so two default instances compare unequal.
	 */
	private OpCode key = new OpCode();
	private int index;
	private ElementConverter value;

	public PropertyKey2() {
	}

	PropertyKey2(OpCode key, int propertyId, ElementConverter value) {
		this.key = key;
		this.index = propertyId;
		this.value = value;
	}

	final OpCode getKey() {
		return key;
	}

	final int getIndex() {
		return index;
	}

	final ElementConverter getValue() {
		return value;
	}

	@SuppressWarnings("CloneDoesntCallSuperClone")

	private void copyFieldsTo(PropertyKey2 dest) {
		dest.key = key;
		dest.index = index;
		dest.value = value;
	}

	private PropertyKey2 duplicate() {
		PropertyKey2 slot = new PropertyKey2();
		copyFieldsTo(slot);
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
		if (!(o instanceof PropertyKey2)) {
			return false;
		}
		PropertyKey2 other = (PropertyKey2) o;
		// The OpCode is compared by reference while the converter goes through areEqual, so
		// distinct OpCode objects make two keys unequal whatever their contents.
		if (other.key == this.key && other.index == this.index
				&& com.aspose.ms.System.ObjectUtil.areEqual(other.value, this.value)) {
			return true;
		}
		return false;
	}

	@SuppressWarnings("CloneDoesntCallSuperClone")
	public Object Clone() {
		return this.duplicate();
	}

	public void CloneTo(Object obj) {
		this.copyFieldsTo((PropertyKey2) obj);
	}
}
