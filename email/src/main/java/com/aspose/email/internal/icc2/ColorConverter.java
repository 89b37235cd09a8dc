/*
 * Contract for converting a float colour vector into a caller-supplied result array.
 */
package com.aspose.email.internal.icc2;

public interface ColorConverter {
	void convert(float[] inputData, float[] result);
}
