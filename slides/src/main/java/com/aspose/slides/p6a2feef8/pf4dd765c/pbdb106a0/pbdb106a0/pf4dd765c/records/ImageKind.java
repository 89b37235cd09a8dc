/*
 * Wraps an integer in a type whose equality and hash code depend only on that value; the private
 * constructor means instances come only from this class, such as its six constants holding 0 to 5.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.pbdb106a0.pf4dd765c.records;

public final class ImageKind {
	private static final ImageKind ZERO = new ImageKind(0);
	private static final ImageKind ONE = new ImageKind(1);
	private static final ImageKind TWO = new ImageKind(2);
	private static final ImageKind THREE = new ImageKind(3);
	private static final ImageKind FOUR = new ImageKind(4);
	private static final ImageKind FIVE = new ImageKind(5);

	private int value;

	private ImageKind(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	@Override
	public int hashCode() {
		return value;
	}

	@Override
	public boolean equals(Object x) {
		// The instanceof test also rejects null.
		if (!(x instanceof ImageKind)) {
			return false;
		}
		return value == ((ImageKind)x).value;
	}
}
