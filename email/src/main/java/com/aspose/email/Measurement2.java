/*
 * Pairs a width and height, held by SizedItem, with one immutable measured value.
 */
package com.aspose.email;

 class Measurement2 extends SizedItem {
	private final double value;

	public Measurement2(int width, int height, double measuredValue) {
		super(width, height);

		value = measuredValue;
	}

	public final double getValue() {
		return value;
	}
}
