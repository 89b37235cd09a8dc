/*
 * Builds one quantization table per color component from coefficient statistics. Callers feed
 * 64-value blocks through addSamples, then call buildTablesRange, which records the block count
 * and scale and runs buildTables. For each component, buildTables gets per-coefficient bounds from
 * the histograms, fills a rate matrix (entropy of bucketized values) and a distortion matrix
 * (squared reconstruction error), and lets a trellis optimizer pick the lowest-distortion
 * quantizer per coefficient within a total-rate limit. Rates, distortions and bounds all come from
 * the same shared statistics object, so they cover the same cells.
 */
package com.aspose.email.internal.quantization;

import com.aspose.email.internal.casting.TypeCaster;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.imaging2.ImageMetrics;
import com.aspose.email.internal.xmp.XmpFormatException;
import com.aspose.email.internal.xmp.XmpSyntaxException;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

/**
 Builds adaptive quantization tables based on rate/distortion correlation
*/
public class QuantizationTableBuilder {
	/**
	 Initializes new <see cref="QuantizationTableBuilder"/> with specified options

	 @param options Image options object
	*/
	public QuantizationTableBuilder(ImageMetrics options) {
		this.options = options;
	}

	/**
	 Image options object

	*/
	private final ImageMetrics options;

	/**
	 Statistic collector

	*/
	private ComponentStatistics stats;

	/**
	 Adds sample values to histogram

	 @param component Color component number
	 @param samples Sample values
	*/
	public final void addSamples(int component, double[] samples) {
		if (this.stats == null) {
			// The statistics object is created lazily on the first call, with 64 coefficients per
			// block and one slot per component from getRowStride(); each samples array must
			// therefore hold at least 64 values.
			this.stats = new ComponentStatistics(64, this.options.getRowStride());
		}

		this.stats.addSamples(component, samples);
	}

	/**
	 Builds quantization tables (all components)

	 @param nBlocks Number of samples collected for every component
	 @param scale Statistic collector scale
	 @return Quantization tables
	*/
	public final ComponentTables buildTablesRange(int nBlocks, int scale) {
		if (this.stats == null) {
			// Null, not an exception, signals that no samples were ever added.
			return null;
		}

		try {
			// nBlocks must equal the number of addSamples calls made for each component, because
			// buildRates checks that every bucketized histogram sums to exactly this count.
			this.stats.setSamplesPerComponent(nBlocks);
			this.stats.setScale(scale);
			return this.buildTables();
		} catch (RuntimeException e) {
			throw new XmpSyntaxException(StringUtil.concat(new String[]{"Error gathering image statistics : ", e.getMessage()}));
		}
	}

	/**
	 Builds quantization tables (all components)

	 @return Quantization tables
	*/
	public final ComponentTables buildTables() {
		if (this.stats == null) {
			return null;
		}

		try {
			ComponentTables tables = new ComponentTables(this.options.getRowStride());
			// Every component from 0 to getRowStride() - 1 must have received samples; getBlock
			// returns null for a component that never did, and the build then fails with an
			// exception.
			for (int comp = 0; comp < this.options.getRowStride(); comp++) {
				BlockStatistics b = this.stats.getBlock(comp);
				RateMatrix rates = this.buildRates(comp, stats);
				DistortionMatrix distortions = this.buildDistortions(comp, stats);

				// RD-optimization performed during trellis building
				int[] quant = this.optimizeRates(rates, distortions, b.computeBounds(this.options.getDepth(), this.options.getHeight(), this.options.getBitCount()));
				if (quant == null) {
					throw new XmpFormatException(StringUtil.format("RD optimized quantization table for {0} is not ready", new Object[]{quant}));
				}

				// b.getIndex() equals comp, so tables are keyed 0..n-1, which getQuantizationTable
				// relies on when it checks keys against the table count.
				tables.addComponent(b.getIndex(), quant, rates.mapRates(quant), distortions.lookupDistortions(quant));
			}

			return tables;
		} catch (RuntimeException e) {
			throw new XmpSyntaxException(StringUtil.concat(new String[]{"Error building quantization tables : ", e.getMessage()}));
		}
	}

	/**
	 Creates rates table based on statistics

	 @param comp Color component number
	 @param component Statistics collected for component
	 @return Rates table
	*/
	public final RateMatrix buildRates(int comp, ComponentStatistics component) {
		try {
			RateMatrix rates = new RateMatrix(component.getBlockCount(), this.options.getHeight(), this.options.getWidth());
			BlockStatistics b = component.getBlock(comp);
			int[][] bounds = b.computeBounds(this.options.getDepth(), this.options.getHeight(), this.options.getBitCount());
			double r0;
			int total;
			CoefficientHistogram dh;
			Dictionary<Integer, Integer> bucketized;
			for (int i = 0; i < component.getBlockCount(); i++) {
				dh = b.getHistogram(i);
				// j runs from the depth-based lower bound up to the upper bound; the upper bound
				// is the smallest of the height (or the bit count for coefficient 0) and the
				// histogram's value span, but never below the lower bound.
				for (int j = bounds[0][i]; j <= bounds[1][i]; j++) {
					// Histogram keys are doubled coefficient values, so each bucket here is 2*j
					// keys wide, that is j in coefficient units.
					bucketized = dh.bucketize(j);

					r0 = 0;
					total = 0;
					Iterator<KeyValuePair<Integer, Integer>> iterator = bucketized.iterator();
					try {
						while (iterator.hasNext()) {
							int freq = iterator.next().getValue();
							if (freq > 0) {
								// Each bucket adds -p*log2(p) with p = freq / samples; for
								// example, with 4 samples split 2 and 2, the rate is 0.5 + 0.5 =
								// 1.0 bit.
								r0 += rates.computeRate(freq, component.getSamplesPerComponent());
								total += freq;
							}
						}
					} finally {
						if (TypeCaster.isInstanceOf(iterator, IDisposable.class)) {
							((IDisposable) iterator).dispose();
						}
					}

					if (total != component.getSamplesPerComponent()) {
						throw new XmpFormatException(StringUtil.format("Rates calculation error : number of {0} does not equal to the number of {1}", new Object[]{Integer.valueOf(total), Integer.valueOf(component.getSamplesPerComponent())}));
					}

					rates.setRate(i, j, r0);
				}
			}

			return rates;
		} catch (RuntimeException e) {
			throw new XmpSyntaxException(StringUtil.concat(new String[]{"Error building rates matrix : ", e.getMessage()}));
		}
	}

	/**
	 Calculates distortions

	 @param comp Color component number
	 @param component Statistics collected
	 @return Distortions table
	*/
	public final DistortionMatrix buildDistortions(int comp, ComponentStatistics component) {
		try {
			DistortionMatrix distortions = new DistortionMatrix(component.getBlockCount(), this.options.getHeight());
			double dist;
			BlockStatistics b = component.getBlock(comp);
			int[][] bounds = b.computeBounds(this.options.getDepth(), this.options.getHeight(), this.options.getBitCount());
			CoefficientHistogram dh;
			List<Double> bucketValues;
			for (int i = 0; i < component.getBlockCount(); i++) {
				dh = b.getHistogram(i);
				// Centers are key/2 moved 0.25 away from zero, produced in the same iteration
				// order as getCounts, so the nth center pairs with the nth count below.
				bucketValues = dh.getBucketCenters(0.25);
				if (bucketValues == null || dh == null || dh.getCounts() == null || bucketValues.size() != dh.getCounts().size()) {
					throw new XmpFormatException("Counters for original values and buckets are not the same");
				}

				for (int quant = bounds[0][i]; quant <= bounds[1][i]; quant++) {
					dist = 0;
					{
						int n = 0;
						Iterator<KeyValuePair<Integer, Integer>> iterator = dh.getCounts().iterator();
						try {
							while (iterator.hasNext()) {
								KeyValuePair<Integer, Integer> pair = iterator.next();
								// With key 7, center 3.75 and quant 2, integer division gives 7/4
								// = 1, restored 2, so each count adds 1.75² = 3.0625.
								dist += distortions.computeDistortion(bucketValues.get_Item(n++), pair.getKey(), pair.getValue(), quant);
							}
						} finally {
							if (TypeCaster.isInstanceOf(iterator, IDisposable.class)) {
								((IDisposable) iterator).dispose();
							}
						}
					}

					// The summed error is divided by the scale set in buildTablesRange before it
					// is stored.
					distortions.setDistortion(i, quant, dist, component.getScale());
				}
			}

			return distortions;
		} catch (RuntimeException e) {
			throw new XmpSyntaxException(StringUtil.concat(new String[]{"Error building distortions matrix : ", e.getMessage()}));
		}
	}

	/**
	 Finds optimized values for quantization table

	 @return Optimized componet quantization table
	*/
	public final int[] optimizeRates(RateMatrix rates, DistortionMatrix distortions, int[][] bounds) {
		try {
			// getScaledWidth() caps the total rate of a path; optimize throws when no path fits,
			// and backtrack turns the chosen rate into one quantizer per coefficient.
			TrellisOptimizer optimizer = new TrellisOptimizer(rates.getPixelCount(), this.options.getScaledWidth(), this.options);
			int r = optimizer.optimize(rates, distortions, bounds);
			return optimizer.backtrack(r, rates);
		} catch (RuntimeException e) {
			throw new XmpSyntaxException(StringUtil.concat(new String[]{"RD optimizer error : ", e.getMessage()}));
		}

	}
}
