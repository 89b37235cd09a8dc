/*
 * Holds an integer x,y pair as a value type: equality and hashing depend only on the two
 * coordinates, and copy, clone, Clone and CloneTo all go through copyTo, which overwrites both
 * fields of another instance.
 */
package com.aspose.email.internal.imaging;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.Struct;

public class IntPoint extends Struct {
	private int x;
	private int y;

	public IntPoint() {
	}

	public IntPoint(int Value1, int Value2) {
		x = Value1;
		y = Value2;
	}

	private static final IntPoint emptyPoint = new IntPoint();

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof IntPoint)) {
			return false;
		}
		IntPoint point = ((IntPoint) obj).copy();
		return point.x == x && point.y == y;
	}

	@Override
	public int hashCode() {
		// XOR keeps equal points hashing alike, though swapped points collide: (3,5) and (5,3)
		// both give 6.
		return x ^ y;
	}

	@Override
	public String toString() {
		return com.aspose.email.internal.util.StringUtils.format(CultureInfo.getCurrentCulture(), EncodedText.decode(""),
				new Object[]{Integer.valueOf(x), Integer.valueOf(y)});
	}

	/**
	 * Target is modified in place, so it must be a non-null instance.
	 */
	public void copyTo(IntPoint Target) {
		Target.x = x;
		Target.y = y;
	}

	public IntPoint copy() {
		IntPoint result = new IntPoint();
		copyTo(result);
		return result;
	}

	@Override
	public Object clone() {
		return copy();
	}

	@Override
	public Object Clone() {
		return copy();
	}

	@Override
	public void CloneTo(Object obj) {
		copyTo((IntPoint) obj);
	}

}
