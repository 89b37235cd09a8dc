/*
 * Memoizes the double path of IccColorTransform. transformDouble looks up a copy of the input in a
 * HashMap. On a miss it runs the inherited transform and stores a copy of the output. The float
 * path is passed straight through and is not cached. The map is unsynchronized and gains one entry
 * for each distinct input.
 */
package com.belvovio.parser.internal.colorcodec.core.System.Drawing.imagecodecs.core.icc;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class CachingTransform extends IccColorTransform {
	
	/**
	 * Keys and values are both private copies, so callers may reuse their input and output arrays
	 * after a call without changing any cached entry.
	 */
	private Map<ArrayKey, double[]> cache = new HashMap<ArrayKey, double[]>();
	
	@Override
	public void transform(float[] input, float[] output) {
		super.transform(input, output);
	}
	
	@Override
	public void transformDouble(double[] input, double[] output) {
		
		ArrayKey arrayKey = new ArrayKey(input);
		double[] values = cache.get(arrayKey);
		if (values == null) {
			super.transformDouble(input, output);
			double[] copyOutput = new double[output.length];
			System.arraycopy(output, 0, copyOutput, 0, output.length);
			
			cache.put(arrayKey,copyOutput);
		} else {
			// On a hit, values.length elements are copied, so output must be at least as long as
			// the array cached for that input.
			System.arraycopy(values, 0, output, 0, values.length);
		}
	}
	
	private static class ArrayKey {
		public double[] values;
		
		private ArrayKey(double[] values) {
			this.values = new double[values.length];
			System.arraycopy(values, 0, this.values, 0, values.length);
		}
		
		@Override
		public boolean equals(Object o) {
			if (this == o)
				return true;
			if (o == null || getClass() != o.getClass())
				return false;
			ArrayKey keys1 = (ArrayKey) o;
			// Arrays.equals compares doubles by bit pattern, so NaN keys match each other while
			// 0.0 and -0.0 are distinct keys.
			return Arrays.equals(values, keys1.values);
		}
		
		@Override
		public int hashCode() {
			return Arrays.hashCode(values);
		}
	}
}
