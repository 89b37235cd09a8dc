/*
 * A list of integers that only accepts values within an inclusive range fixed at construction.
 * When negatives are allowed, the value's absolute value is checked against the range instead. add
 * checks each value and returns its index, or throws if the value is out of range. Equality
 * ignores order but counts duplicates, and hashCode is a constant so that it stays consistent with
 * that equality.
 */
package com.aspose.email;

import com.aspose.email.internal.common.IntegerHelper;
import com.aspose.email.internal.b.NullSafeEquality;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public class ByNumberCollection extends List<Integer> {

	/**
	 * Inclusive bounds. When allowNegative is set they apply to the absolute value, so min should
	 * be non-negative for the negative range to mirror the positive one.
	 */
	private final int min;
	private final int	max;
	private final boolean allowNegative;

	ByNumberCollection(int min, int max, boolean isAllowNegative) {
		super();
		this.min = min;
		this.max = max;
		this.allowNegative = isAllowNegative;
	}
	

	ByNumberCollection(ByNumberCollection coll) {
		this(coll.min, coll.max, coll.allowNegative);
		for (int item : coll) {
			// Items go straight to super.addItem without a range check, because the source
			// collection already enforced the same bounds.
			super.addItem(item);
		}
	}
	
	public final int add(int value){
		// With negative values allowed, the range applies to the absolute value
		int val = this.allowNegative ? IntegerHelper.absoluteValue(value) : value;
		// Example with min 1, max 31 and negatives allowed: -5 becomes 5, which passes, and -5
		// itself is stored; 0 or 32 would throw.
		if(val >= this.min && val <= this.max) {
			super.addItem(value);
			// The value was appended, so its index is the last position.
			return super.size() - 1;
		}
		String errorTemplate;
		if(this.allowNegative)
		errorTemplate = zbpb.a(new byte[]{});
		else
		errorTemplate = zbpb.a(new byte[]{});
		String errorMessage;
		// With negatives allowed the message gets both ranges, -max..-min and min..max, so the
		// template expects four arguments instead of two.
		if(this.allowNegative)
		errorMessage = StringHelper.format(errorTemplate, new Object[]{-this.max, -this.min, this.min, this.max});
		else
		errorMessage = StringHelper.format(errorTemplate, new Object[]{this.min, this.max});
		throw new ArgumentOutOfRangeException(errorMessage);
	}

	public final void add(int[] values){
		Checks.requireNonNull(values,zbpb.a(new byte[]{}));
		// Values are added one by one, so an out-of-range element throws after the earlier ones
		// are already in the list.
		for (int i = 0; i < values.length; i++){
			add(values[i]);
		}
	}

	public boolean equals(ByNumberCollection other) {
		if (NullSafeEquality.referenceEquals(null,other)) {
			return false;
		}
		if (NullSafeEquality.referenceEquals(this,other)) {
			return true;
		}
		if (super.size() != other.size()) {
			return false;
		}
		// Order-independent comparison: each matched item is removed from a copy
		ByNumberCollection otherCopy = new ByNumberCollection(other);
		for (int i = 0; i < super.size(); i++){
			boolean found = false;
			for (int j = 0; j < otherCopy.size(); j++){
				// Removing each match from the copy makes duplicates count: {1,1,2} against
				// {1,2,2} passes the size check, then the second 1 finds no partner and the result
				// is false.
				if (this.get_Item(i).equals(otherCopy.get_Item(j))) {
					found = true;
					otherCopy.removeAt(j);
					break;
				}
			}
			if (found == false) {
				return false;
			}
		}
		return true;
	}


	@Override
	public boolean equals(final Object obj) {
		if (NullSafeEquality.referenceEquals(null, obj)) {
			return false;
		}
		if (NullSafeEquality.referenceEquals(this, obj)) {
			return true;
		}
		// Exact class match, so a subclass instance never equals a ByNumberCollection.
		if (NullSafeEquality.typeOf(obj) != TypeConverter.toJavaClass(ByNumberCollection.class)) {
			return false;
		}
		return equals((ByNumberCollection) obj);
	}

	@Override
	public int hashCode() {
		// Equal collections may hold their items in different orders, so a constant hash is the
		// simple way to keep equal objects hashing the same.
		return 0;
	}
}
