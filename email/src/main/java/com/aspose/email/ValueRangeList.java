/*
 * A list of ValueRange items whose toArray returns a typed ValueRange array.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class ValueRangeList extends List<ValueRange> {
	public ValueRangeList() {
	}

	public ValueRange[] toRangeArray() {
		// Items are copied in index order into a new array sized to the list, so changing the
		// array does not alter the list.
		ValueRange[] temp = new ValueRange[this.size()];
		for (int i = 0; i < size(); i++) {
			temp[i] = this.get_Item(i);
		}

		return temp;
	}
	
	@Override
	public Object[] toArray() {
		// Because toArray is routed through toRangeArray, the result is a ValueRange[] at runtime
		// and can be cast to that type.
		return toRangeArray();
	}
}
