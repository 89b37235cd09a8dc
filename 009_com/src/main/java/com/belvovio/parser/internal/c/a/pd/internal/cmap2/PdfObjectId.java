/*
 * Holds an object number, a generation and a string value as a copyable value object. copy builds
 * a new instance and fills it through copyTo, and both clone methods return that copy. Equality
 * and the hash both use all three fields, so equal ids hash alike and can serve as keys.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cmap2;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.helpers.ObjectCopyBase;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.ElementNameUtil;

public class PdfObjectId extends ObjectCopyBase {

	public PdfObjectId() {
	}

	public PdfObjectId(long objectNumber, long generation, String value) {
		setObjectNumber(objectNumber);
		setGeneration(generation);
		setValue(value);
	}

	public void copyTo(PdfObjectId obj) {
		obj.setObjectNumber(getObjectNumber());
		obj.setGeneration(getGeneration());
		obj.setValue(getValue());

	}

	public PdfObjectId copy() {
		PdfObjectId newObj = new PdfObjectId();
		copyTo(newObj);
		return newObj;
	}

	@Override
	public final Object clone() {
		return copy();
	}

	private boolean fieldsEqual(PdfObjectId obj) {
		// The value string is compared through ElementNameUtil.areEqual rather than String.equals.
		return (obj.getObjectNumber() == getObjectNumber())
				&& (obj.getGeneration() == getGeneration())
				&& (ElementNameUtil.areEqual(obj.getValue(), getValue()));
	}

	@Override
	public boolean equals(Object obj) {
		// With assertions enabled, a null argument raises AssertionError here; otherwise the next
		// check returns false.
		assert obj != null;
		if (ElementNameUtil.referenceEquals((Object) null, obj)) {
			return false;
		}
		if (ElementNameUtil.referenceEquals((Object) this, obj)) {
			return true;
		}
		if (!(obj instanceof PdfObjectId)) {
			return false;
		}
		return fieldsEqual((PdfObjectId) obj);
	}

	@Override
	public int hashCode() {
		return java.util.Objects.hash(getObjectNumber(), getGeneration(), getValue());
	}

	private long objectNumber;

	public long getObjectNumber() {
		return objectNumber;
	}

	public void setObjectNumber(long objectNumber) {
		this.objectNumber = objectNumber;
	}

	private long generation;

	public long getGeneration() {
		return generation;
	}

	public void setGeneration(long generation) {
		this.generation = generation;
	}

	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Gives the same result as clone: a fresh copy of all three fields.
	 */
	@Override
	public Object Clone() {
		return copy();
	}
}
