/*
 * Holds two Color2 values in final fields. The getters return copy() results, and the append
 * methods call value.copyTo on the stored instance, so the fields keep the same objects.
 */
package com.belvovio.parser.internal.c.a.i.t.geometry3;

import com.belvovio.parser.internal.bitmap.Color2;

public final class TransformPair {
	private final Color2 primary;
	private final Color2 secondary;

	public TransformPair() {
		primary = new Color2();
		secondary = new Color2();
	}

	public Color2 getPrimary() {
		return primary.copy();
	}

	public void appendPrimary(Color2 value) {
		value.copyTo(primary);
	}

	public Color2 getSecondary() {
		return secondary.copy();
	}

	public void appendSecondary(Color2 value) {
		value.copyTo(secondary);
	}
}
