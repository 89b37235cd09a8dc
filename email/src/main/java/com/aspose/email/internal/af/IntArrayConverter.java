package com.aspose.email.internal.af;

/**
 * Utility class for "unsafe" conversion of arrays
 * 
 */

public final class IntArrayConverter {

	/**
	 * unsafe conversion from integer array to byte array
	 * 
	 * @param array
	 *            input array
	 * @param targetArray
	 *            - can be null
	 * @return byte array from the input array, can be the targetArray
	 */

	public static byte[] toByteArray(int[] array, byte[] targetArray) {
		if (array == null)
			return null; // returns null if input array is null
		if (array.length == 0)
			return new byte[0]; // return empty array if input is empty
		// create byte array if input targetArray is null
		byte[] result = targetArray == null ? new byte[array.length] : targetArray;
		// targetArray needs at least array.length entries; later entries stay unchanged.
		for (int index = 0; index < array.length; index++) {
			// The cast keeps only the low 8 bits: 300 becomes 44, 255 becomes -1.
			result[index] = (byte) array[index];
		}
		return result;
	}
}
