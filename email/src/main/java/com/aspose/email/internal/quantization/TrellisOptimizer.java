package com.aspose.email.internal.quantization;

import com.aspose.email.internal.numeric.ArrayFiller;
import com.aspose.email.internal.numeric.MathUtil;
import com.aspose.email.internal.imaging2.ImageMetrics;
import com.aspose.email.internal.xmp.XmpFormatException;
import com.aspose.email.system.Array;

/**
 Rate / distortion optimizer optimizes the rates with the min distortion

 Grid based optimizer

 Uses baseline path optimization
*/
class TrellisOptimizer {
	/**
	 Initializes a new instance of the <see cref="TrellisOptimizer"/> class

	 @param pixelCount Count of pixels in block
	 @param numSamples Maximum path length
	 @param options Image options
	*/
	public TrellisOptimizer(int pixelCount, int numSamples, ImageMetrics options) {
		// Dynamic program over pixels (rows) and total rate (columns). cost[i][r] is the least
		// summed distortion for pixels 0..i with a total rate of exactly r. path[i][r] is the
		// quantization value chosen for pixel i.
		this.rowCount = pixelCount;
		this.maxLength = numSamples;
		this.cost = new int[pixelCount][];
		for (int i = 0; i < pixelCount; i++) {
			this.cost[i] = new int[numSamples + 1];
		}

		// MAX_VALUE marks unreachable cells. The loops skip these cells, so the sentinel never
		// takes part in an addition.
		ArrayFiller.fill(this.cost, Integer.MAX_VALUE);

		this.path = new int[pixelCount][];
		for (int i = 0; i < pixelCount; i++) {
			this.path[i] = new int[numSamples + 1];
		}

		this.options = options;
	}

	/**
	 Number of rows, represent number of pixels in block
	*/
	private final int rowCount;

	/**
	 Maximum path length
	*/
	private final int maxLength;

	/**
	 The options

	*/
	private final ImageMetrics options;

	/**
	 Cost (distortion) trellis on each coding unit and rate value

	*/
	private final int[][] cost;

	/**
	 Paths to make up the trellis
	*/
	private final int[][] path;

	/**
	 Optimizes rate by distortion

	 @param rates Computed rates table
	 @param distortions Computed distortions
	 @param bounds Elicitation bounds
	 @return Best path length
	*/
	public final int optimize(RateMatrix rates, DistortionMatrix distortions, int[][] bounds) {
		int[][] computedRates = rates.getRates();
		int[][] computedDistortions = distortions.discretize();


		// Setup trellis for the first coefficient
		this.initFirstRow(computedRates, computedDistortions, bounds);

		// The number of rows in the discretized distortions, which is the pixel count.
		int r0 = Array.boxing(computedDistortions, 1, true).getLength(0);
		int r0r0 = this.maxLength;
		int iL = 0, pL = 0;

		// Maps quantization indexes to quantization values
		int quantCount = this.options.getHeight();
		int[] it = new int[quantCount];
		// Maps a column index to the quantization value that is recorded in path.
		for (int i = 0; i < quantCount; i++) it[i] = MathUtil.incrementBounded(i, quantCount);
		int difLength = r0;


		for (int i = 1; i < difLength; i++) {
			iL = MathUtil.decrement(bounds[0][i]);
			pL = MathUtil.decrement(bounds[1][i]);

			for (int pi = 0; pi <= r0r0; pi++) {
				if (this.cost[i - 1][pi] == Integer.MAX_VALUE) {
					continue;
				}

				// Only the columns inside this pixel's bounds are tried.
				for (int jungle = iL; jungle <= pL; jungle++) {
					int newPathLen = pi + computedRates[i][jungle];
					// A path whose total rate exceeds maxLength is dropped.
					if (newPathLen > r0r0) {
						continue;
					}

					// move across columns
					int dist = computedDistortions[i][jungle] + this.cost[i - 1][pi];
					if (dist < this.cost[i][newPathLen]) {
						this.cost[i][newPathLen] = dist;
						// path stores the chosen value rather than a predecessor. backtrack finds
						// the previous column by subtracting that value's rate.
						this.path[i][newPathLen] = it[jungle];
					}
				}
			}
		}

		// findBestLength scans from the rate limit downward, so the highest reachable total rate
		// that passes the check wins.
		return this.findBestLength(rates, this.maxLength);
	}

	/**
	 Selects rates with minimal distortions

	 @param bestRate Prepared bestrate value
	 @param rates Computed rates
	 @return Quantization values along the best path
	*/
	public final int[] backtrack(int bestRate, RateMatrix rates) {
		if (bestRate < 0) {
			return null;
		}

		int[] pi = new int[this.rowCount];  // path index in min distortion row c
		int r = bestRate;
		for (int i = this.rowCount - 1; i >= 0; i--) {
			if (r >= 0 && r <= this.maxLength) {
				// A zero in path means no value was recorded; options.getDepth() is used instead.
				pi[i] = this.path[i][r] > 0 ? this.path[i][r] : this.options.getDepth();
			}

			r -= rates.getRates()[i][MathUtil.decrement(pi[i])];
		}

		return pi;
	}


	/**
	 Sets-up the trellis for the first coefficient

	 @param pathRates Coded pixel unit rates
	 @param distortions Computed distortions
	 @param bounds Elicitation bounds
	*/
	private void initFirstRow(int[][] pathRates, int[][] distortions, int[][] bounds) {
		// The first row has no predecessor, so its cost is the distortion alone at the column
		// given by its rate.
		for (int i = MathUtil.decrement(bounds[0][0]); i <= MathUtil.decrement(bounds[1][0]); i++) {
			if (pathRates[0][i] > this.maxLength) {
				continue;
			}

			if (distortions[0][i] < this.cost[0][pathRates[0][i]]) {
				this.cost[0][pathRates[0][i]] = distortions[0][i];
				this.path[0][pathRates[0][i]] = MathUtil.incrementBounded(i, this.options.getHeight());
			}
		}
	}

	/**
	 Gets the best path length

	 @param rates Computed rates
	 @param maxRate Coded block rate limit
	 @return Length of optimized path
	*/
	private int findBestLength(RateMatrix rates, int maxRate) {
		// Index of the last pixel row, where complete paths end.
		int i = Array.boxing(this.path, 1, true).getLength(0) - 1;
		// Rate 0 is never tried; if nothing from maxRate down to 1 qualifies, the method throws.
		for (; maxRate > 0; maxRate--) {
			if (this.path[i][maxRate] > 0) {
				int[] quant = this.backtrack(maxRate, rates);


				// The rates of the backtracked values must also sum to no more than maxLength.
				if (quant != null && MathUtil.sum(rates.mapRates(quant)) <= this.maxLength) {
					break;
				}
			}
		}

		if (maxRate <= 0) {
			throw new XmpFormatException("Optimization fault - nothing was optimized");
		}

		return maxRate;
	}
}
