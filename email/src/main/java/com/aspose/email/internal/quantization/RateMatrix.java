package com.aspose.email.internal.quantization;

import com.aspose.email.internal.numeric.MathUtil;
import com.aspose.email.internal.valuecache.DoubleCache;
import com.aspose.email.internal.casting.TypeCaster;
import com.aspose.email.system.exceptions.IndexOutOfRangeException;

/**
 Rate matrix - contains rates computed for each pixel and quantization value
*/
class RateMatrix extends DoubleCache {
	/**
	 Initializes new <see cref="RateMatrix"/> with specified number of pixels
	 and quantization values

	 @param pixelCount Number of pixels in block
	 @param quantCount Number of different quantization values
	 @param blockSize Block size
	*/
	public RateMatrix(int pixelCount, int quantCount, int blockSize) {
		this.setRates(new int[pixelCount][]);
		for (int i = 0; i < pixelCount; i++) {
			this.getRates()[i] = new int[quantCount];
		}

		this.setPixelCount(pixelCount);
		this.maxQuant = quantCount;
		this.blockSize = blockSize;
	}

	private double[] cache2;
	/**
	 Maximum quantization value

	*/
	private final int maxQuant;

	/**
	 Block size

	*/
	private final int blockSize;

	/**
	 Rates

	*/
	private int[][] rates;

	/**
	 Rates

	*/
	public final int[][] getRates()
	{
		return rates;
	}
	/**
	 Rates

	*/
	private void setRates(int[][] value)
	{
		rates = value;
	}

	/**
	 Pixel count

	*/
	private int pixelCount;

	/**
	 Pixel count

	*/
	public final int getPixelCount()
	{
		return pixelCount;
	}
	/**
	 Pixel count

	*/
	private void setPixelCount(int value)
	{
		pixelCount = value;
	}

	/**
	 Sets rate

	 @param pixel Pixel index
	 @param quant Quantization value
	 @param rate Rate
	*/
	public final void setRate(int pixel, int quant, double rate) {
		if (pixel > this.getPixelCount()) {
			throw new IndexOutOfRangeException("Pixel number exceeds block size");
		}

		if (quant > this.maxQuant) {
			throw new IndexOutOfRangeException("Quantization value exceeds configured maximum");
		}

		// The rate is rescaled by blockSize/64 and stored as an int; e.g. rate 12.8 with blockSize
		// 8 gives 1.6 before the cast. Columns are indexed by the decremented quantization value.
		this.getRates()[pixel][MathUtil.decrement(quant)] = TypeCaster.castToInt((rate / 64.0) * this.blockSize, 14);
	}

	/**
	 Computes an approximate rate

	 @param freq Absolute value frequency
	 @param samples Number of samples the frequency taken with
	 @return Statistical approximation value
	*/
	public final double computeRate(int freq, int samples) {
		// The cache is created on the first call and is bound to that call's sample count, kept in
		// slot 0. Frequencies 0..4998 use slots 1..4999.
		if (this.cache2 == null) {
			this.cache2 = new double[5000];
			this.cache2[0] = samples;
		}

		// This instance is the key for getOrCompute when the cache slot cannot answer.
		SymbolEntropy r = new SymbolEntropy(freq, samples);
		double v = 0;
		// The cache is only valid for the sample count stored in its first slot
		boolean useCache = this.cache2.length > freq + 1 && TypeCaster.castToInt(this.cache2[0], 14) == samples;
		if (useCache) {
			v = this.cache2[freq + 1];
		}

		// Zero also means empty, so a real zero rate (freq equal to samples gives p = 1) is looked
		// up again on every call.
		if (v == 0) {
			v = this.getOrCompute(r);
			if (useCache) {
				this.cache2[freq + 1] = v;
			}
		}

		return v;
	}

	/**
	 Gets the rate by quantization index

	 @param quant Quantization array
	*/
	public final int[] mapRates(int[] quant) {
		int[] rates = new int[quant.length];
		int rate;
		for (int i = 0; i < quant.length; i++) {
			int quantValue = MathUtil.decrement(quant[i]);
			// Indices outside the matrix map to rate 0 instead of throwing.
			if (i < this.getPixelCount() && quantValue < this.maxQuant) {
				rate = this.getRates()[i][quantValue];
			} else {
				rate = 0;
			}

			rates[i] = rate;
		}

		return rates;
	}
}
