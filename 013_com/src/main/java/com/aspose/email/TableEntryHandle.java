package com.aspose.email;

import com.aspose.email.system.Struct;

class TableEntryHandle extends Struct {
	RecordBuffer table;

	int index;

	/**
	 * Initializes an instance of the Handle struct
	 * 
	 * @param tbl the table the manages the entry
	 * @param idx the entry index
	 */
	TableEntryHandle(RecordBuffer tbl, int idx) {
		table = tbl;
		index = idx;
	}

	/**
	 * Creates a property key from the handle
	 * 
	 * @return The property key.
	 */
	final UnitValue createKey() {
		return new UnitValue((byte) 4, index);
	}

	/**
	 * Gets the entry index
	 * 
	 * @return The entry index
	 */
	final int getIndex() {
		return index;
	}

	/**
	 * Gets the length of the entry
	 * 
	 * @return The length of the entry
	 */
	final int getLength() {
		return table.spans[index].values.length;
	}

	/**
	 * Gets the property at the index in the entry
	 * 
	 * @param idx the index of the property.
	 * @return The property value.
	 */
	final UnitValue getEntry(int idx) {
		return table.spans[index].values[idx];
	}

	/**
	 * Gets the referenced object
	 * 
	 * @param idx the index
	 * @return The reference to the object.
	 */
	final CountedTableRef getObject(int idx) {
		return table.nameOf(table.spans[index].values[idx].duplicate());
	}

	/**
	 * Adds an reference to the object.
	 */
	final void addRef() {
		if (table.spans[index].refCount != Integer.MAX_VALUE) {
			table.spans[index].refCount++;
		}
	}

	/**
	 * Release the reference to the object.
	 */
	final void release() {
		if (table.spans[index].refCount != Integer.MAX_VALUE && --table.spans[index].refCount == 0) {
			table.freeSpan(copy());
		}
		index = -1;
	}

	/**
	 * Copy the current structure to the other
	 * 
	 * @param other The structure to copy to
	 */
	public void copyTo(TableEntryHandle other) {
		other.table = table;
		other.index = index;
	}

	public TableEntryHandle() {
	}

	/**
	 * Clones the structure
	 * 
	 * @return The cloned handle.
	 */
	public TableEntryHandle copy() {
		TableEntryHandle other = new TableEntryHandle();
		copyTo(other);
		return other;
	}

	/**
	 * Clones the structure
	 * 
	 * @return The cloned handle object.
	 */
	@Override
	public Object clone() {
		return copy();
	}

	private boolean isSameRef(TableEntryHandle other) {
		return NullSafeEquality.equal(other.table, table) && other.index == index;
	}

	/**
	 * Gets the hash code.
	 * 
	 * @return The hash code of the object.
	 */
	@Override
	public int hashCode() {
		int result = 1;
		result = 31 * result + index;
		result = 31 * result + ((table == null) ? 0 : table.hashCode());
		return result;
	}

	/**
	 * Determines whether the specified object is equal to the handle
	 * 
	 * @param obj the object the compare
	 * @return True if the specified object is a handle object and referencing
	 *         the same object.
	 */
	@Override
	public boolean equals(Object obj) {
		assert obj != null;
		if (NullSafeEquality.refEquals(null, obj)) {
			return false;
		}
		if (NullSafeEquality.refEquals(this, obj)) {
			return true;
		}
		if (!(obj instanceof TableEntryHandle)) {
			return false;
		}
		return isSameRef((TableEntryHandle) obj);
	}

	/**
	 * Copy the current structure to the other
	 * 
	 * @return The cloned object.
	 */
	@Override
	public Object Clone() {
		return copy();
	}

	/**
	 * Copy the current structure to the other
	 * 
	 * @param other The other handle object.
	 */
	@Override
	public void CloneTo(Object other) {
		copyTo((TableEntryHandle) other);
	}
}
