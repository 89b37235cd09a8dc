/*
 * A value-type view over a contiguous range of a Java array, described by the array reference, a
 * start offset and an element count. The constructors validate that the range fits inside the
 * array before storing it. Equality compares the array by reference, not by its contents. Clone
 * and CloneTo copy the three fields into another instance, so the copy and the original share the
 * same array.
 */
package com.aspose.email.system;

import com.aspose.email.internal.conversion.Converter2;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public class ArraySegment<T> extends Struct<ArraySegment>
{
	private T[] array;

	public T[] getArray() {
		return this.array;
	}

	private int offset;

	public int getOffset() {
		return this.offset;
	}

	private int count;

	public int getCount() {
		return this.count;
	}

	/**
	 * Leaves array null and offset and count zero; Clone relies on this constructor and then fills
	 * the fields through CloneTo.
	 */
	public ArraySegment() {
	}

	public ArraySegment(T[] array) {
		if (array == null) {
			throw new ArgumentNullException(NullArgumentMessages.decode(""));
		}

		this.array = array;
		offset = 0;
		count = Array.boxing(array).getLength();
	}

	public ArraySegment(T[] array, int offset, int count) {
		if (array == null) {
			throw new ArgumentNullException(NullArgumentMessages.decode(""));
		}
		if (offset < 0) {
			throw new ArgumentOutOfRangeException(NullArgumentMessages.decode(""), NullArgumentMessages.decode(""));
		}
		if (count < 0) {
			throw new ArgumentOutOfRangeException(NullArgumentMessages.decode(""), NullArgumentMessages.decode(""));
		}
		// Written as length minus offset so that the sum offset plus count cannot overflow int;
		// for example, length 10, offset 7 and count 4 gives 3 < 4, which is rejected.
		if (Array.boxing(array).getLength() - offset < count) {
			throw new ArgumentException(NullArgumentMessages.decode(""));
		}

		this.array = array;
		this.offset = offset;
		this.count = count;
	}

	@Override
	public int hashCode() {
		return Array.boxing(array).hashCode() ^ offset ^ count;
	}

	@Override
	public boolean equals(Object obj) {
		return Converter2.isInstance(obj, ArraySegment.class) && equals((ArraySegment<T>) obj);
	}

	public boolean equals(ArraySegment<T> obj) {
		// Arrays are compared by reference, so segments over two distinct arrays with equal
		// contents are unequal.
		return obj.array == this.array && obj.offset == this.offset && obj.count == this.count;
	}

	public static <T> boolean op_Equality(ArraySegment<T> a, ArraySegment<T> b) {
		// Comparing against a field-for-field copy of b gives the same result as comparing against
		// b itself.
		return a.equals(b.Clone());
	}

	public static <T> boolean op_Inequality(ArraySegment<T> a, ArraySegment<T> b) {
		return !ArraySegment.op_Equality(a, b);
	}

	public static boolean equals(ArraySegment objA, ArraySegment objB) {
		return objA.equals(objB);
	}

	@Override
	public void CloneTo(ArraySegment target) {
		target.array = array;
		target.offset = offset;
		target.count = count;
	}

	@Override
	public ArraySegment Clone() {
		ArraySegment clone = new ArraySegment();
		CloneTo(clone);
		return clone;
	}

	@Override
	public Object clone() {
		return Clone();
	}
} // ArraySegment
