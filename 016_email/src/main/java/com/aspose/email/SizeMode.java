/*
 * Enumeration of three values, 0, 1 and 2, registered with EnumBase when the class loads.
 */
package com.aspose.email;

final class SizeMode extends EnumBase<SizeMode> {
	public static final SizeMode ZERO = new SizeMode(0);
	public static final SizeMode ONE = new SizeMode(1);
	public static final SizeMode TWO = new SizeMode(2);

	protected SizeMode(int value) {
		super(value);
	}

	protected SizeMode() {
	}

	static {
		register(SizeMode.class);
	}
}
