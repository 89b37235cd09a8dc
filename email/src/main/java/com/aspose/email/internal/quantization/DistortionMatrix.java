package com.aspose.email.internal.quantization;

import com.aspose.email.internal.numeric.MathUtil;
import com.aspose.email.internal.casting.TypeCaster;
import com.aspose.email.internal.xmp.XmpFormatException;
import com.aspose.email.system.exceptions.IndexOutOfRangeException;

/**
 * Distortion matrix - contains distortions table with distortions values computed for each quantization index
*/
class DistortionMatrix {
	/**
	 Initializes new <see cref="DistortionMatrix"/> with specified number of pixels
	 and quantization values

	 @param pixelCount Number of pixels in block
	 @param quantCount Number of different quantization values
	*/
	public DistortionMatrix(int pixelCount, int quantCount) {
		// One row per pixel, each with quantCount columns; every row has the same length, so
		// discretize can rely on pixelCount by quantCount.
		this.setDistortions(new double[pixelCount][]);
		for (int i = 0; i < pixelCount; i++) {
			this.getDistortions()[i] = new double[quantCount];
		}

		this.pixelCount = pixelCount;
		this.quantCount = quantCount;
	}

	/**
	 Distortions

	*/
	private double[][] distortions;

	/**
	 Distortions

	*/
	public final double[][] getDistortions()
	{
		return distortions;
	}
	/**
	 Distortions

	*/
	private void setDistortions(double[][] value)
	{
		distortions = value;
	}

	/**
	 Number of pixels in block

	*/
	private final int pixelCount;

	/**
	 Number of quantization values

	*/
	private final int quantCount;

	/**
	 Sets distortion value for pixel and quantization value

	 @param pixel Pixel index
	 @param quant Quantization value
	 @param distortion Distortion value
	 @param scale Statistics collector scale
	*/
	public final void setDistortion(int pixel, int quant, double distortion, int scale) {
		if (pixel > this.pixelCount) {
			throw new IndexOutOfRangeException("Pixel number exceeds block size");
		}

		if (quant > this.quantCount) {
			throw new IndexOutOfRangeException("Quantization value exceeds configured maximum");
		}

		// Columns are indexed by the decremented quantization value. The stored value is the
		// distortion divided by the collector scale; because distortion is a double, a zero scale
		// gives an infinite or NaN entry rather than an exception.
		this.getDistortions()[pixel][MathUtil.decrement(quant)] = distortion / scale;
	}

	/**
	 Computes distortion value using statistics collected within bounded histogram and a quantization

	 @param origin original value
	 @param bucket Histogram bucket
	 @param counter Histogram counter
	 @param quant Quantization value
	 @return System.Double
	*/
	public final double computeDistortion(double origin, int bucket, int counter, int quant) {
		// Buckets hold twice the sample value, so integer division by 2*quant gives value/quant
		// truncated toward zero; e.g. bucket 7, quant 2: 7/4 = 1, restored = 2.0. A quant of 0
		// throws ArithmeticException.
		double restored = quant * (bucket / (quant << 1));
		// Squared reconstruction error, weighted by how many samples fell in the bucket.
		return counter * (origin - restored) * (origin - restored);
	}

	/**
	 Looks for the distortions previously computed for specified quantization values

	 @param quant Quantization values array
	 @return Computed distortions array
	*/
	public final double[] lookupDistortions(int[] quant) {
		double[] distortions = new double[quant.length];
		double distortion;
		for (int i = 0; i < quant.length; i++) {
			int quantValue = MathUtil.decrement(quant[i]);
			// Indices outside the matrix give zero distortion instead of throwing.
			if (i < this.pixelCount && quantValue < this.quantCount) {
				distortion = this.getDistortions()[i][quantValue];
			} else {
				distortion = 0;
			}

			distortions[i] = distortion;
		}

		return distortions;
	}

	/**
	 Discretizes the distortions matrix values and produces integers

	 @return Discretized distortion values
	*/
	public final int[][] discretize() {
		int[][] outArray = new int[this.pixelCount][];
		for (int i = 0; i < this.pixelCount; i++) {
			outArray[i] = new int[this.quantCount];
		}

		// Tries scales 5000, 4000, ... 0 and keeps the first that succeeds, so the finest integer
		// resolution that fits is chosen.
		for (int scale = 5000; scale >= 0; scale -= 1000) {
			int[][][] tempVar = {
				outArray
			};
			
			// The one-element array lets tryDiscretize replace the result reference.
			boolean tempVar2 = this.tryDiscretize(tempVar, scale);
			outArray = tempVar[0];
			if (tempVar2) {
				return outArray;
			}
		}
		throw new XmpFormatException("Distortions discretization error");
	}

	/**
	 Tries to discretize the distortion values

	 @param result Result distortion values
	 @param scale Discretization scale
	 @return True if succeed , otherwise false
	*/
	private boolean tryDiscretize(int[][][] result, int scale) {
		// A scale of 0 is run as 1, so the last attempt keeps values unscaled instead of zeroing
		// them.
		if (scale == 0) {
			scale += 1;
		}

		for (int i = 0; i < this.pixelCount; i++) {
			for (int j = 0; j < this.quantCount; j++) {
				int val = TypeCaster.castToInt((this.getDistortions()[i][j] * scale), 14);
				// Any negative entry rejects this whole scale. Entries written before the
				// rejection stay in the array, but a later successful attempt overwrites every
				// cell.
				if (val < 0) {
					return false;
				}

				result[0][i][j] = val;
			}
		}

		return true;
	}
}
