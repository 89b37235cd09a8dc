/*
 * Holds two static tables linking exponents 1 to 8 with powers of two 2 to 256, and powerOf reads
 * the exponent-to-power table.
 */
package com.aspose.email.internal.quantization2;

import com.aspose.email.system.collections.generic.Dictionary;

class PowerOfTwoTable
{
	/**
	 * Keyed by power of two, valued by exponent.
	 */
	private static final Dictionary<Integer, Integer> log2Map;

	private static final Dictionary<Integer, Integer> powerMap;

	static
	{
		// fill log2Map
		log2Map = new Dictionary<Integer, Integer>();

		log2Map.addItem(2, 1); // 2 ==> 2^1, log2Map[2] = 1, etc.
		log2Map.addItem(4, 2);
		log2Map.addItem(8, 3);
		log2Map.addItem(16, 4);
		log2Map.addItem(32, 5);
		log2Map.addItem(64, 6);
		log2Map.addItem(128, 7);
		log2Map.addItem(256, 8);

		// fill powerMap
		powerMap = new Dictionary<Integer, Integer>();

		powerMap.addItem(1, 2);
		powerMap.addItem(2, 4);
		powerMap.addItem(3, 8);
		powerMap.addItem(4, 16);
		powerMap.addItem(5, 32);
		powerMap.addItem(6, 64);
		powerMap.addItem(7, 128);
		powerMap.addItem(8, 256);
	}

	/**
	 * Returns 2 to the power index for index 1 to 8, for example 3 gives 8; other indexes have no
	 * entry.
	 */
	public static int powerOf(int index)
	{
		return powerMap.get_Item(index);
	}
}
