/*
 * Holds a pixel buffer with its width, height, name and flags, and supplies copying and
 * comparison: duplicate and Clone build a new instance through copyFieldsTo, and equals compares
 * every field through contentEquals.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.core.imaging.lib.system.reflection.ValueHolder;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;

public class BitmapData extends ValueHolder {
	public byte[] data;
	public int width;
	public int height;
	public String name;
	public int flags;

	/**
	 * Method copies the fields from the current instance to another one.
	 */
	public void copyFieldsTo(BitmapData dest) {
		// The byte array is assigned by reference, so source and destination share one pixel
		// buffer afterwards and changes through either are seen by both.
		dest.data = this.data;
		dest.width = this.width;
		dest.height = this.height;
		dest.name = this.name;
		dest.flags = this.flags;
	}

	/**
	 * Method returns a new instance of the object which is a duplicate of the caller.
	 */
	public BitmapData duplicate() {
		BitmapData result = new BitmapData();
		copyFieldsTo(result);
		return result;
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	private boolean contentEquals(BitmapData obj) {
		return ObjectHelper.objectsEqual(obj.data, this.data) && 
			obj.width == this.width && 
			obj.height == this.height && 
			ObjectHelper.objectsEqual(obj.name, this.name) && 
			obj.flags == this.flags;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof BitmapData)) {
			return false;
		}
		return contentEquals((BitmapData) obj);
	}

	@Override
	public Object Clone() {
		return duplicate();
	}

	@Override
	public void CloneTo(Object dst) {
		// The cast throws ClassCastException when dst is not a BitmapData.
		copyFieldsTo((BitmapData)dst);
	}
}
