/*
 * Estimates two counts for a bitmap region given as a quad: a paragraph count along one side and a
 * column count across it, written into one-element arrays. estimateSpacing first counts along
 * edges of the quad with Validator.scanRuns. It can stop there when scans is at most 3 and both
 * counts are equal and even. Otherwise it rescans shifted copies of those lines, cleans each
 * profile with removeNoiseSamples, scores it against computeDominantValue and tallies the results
 * in two histograms. selectBestPair then picks the final pair, possibly steered by the quad's
 * reduced aspect ratio and the validPairs table, which is filled once in the static initializer.
 */
package com.belvovio.parser.internal.c.a.b.internal.linedetect;

import com.belvovio.parser.internal.core.imaging.recognition.internal.collections.Histogram;
import com.belvovio.parser.internal.core.imaging.recognition.internal.collections.PointList;
import com.belvovio.parser.internal.core.imaging.recognition.internal.fractions.Fractions;
import com.belvovio.parser.internal.core.imaging.recognition.internal.geometry.Point2;
import com.belvovio.parser.internal.core.imaging.recognition.internal.lists.IntList;
import com.belvovio.parser.internal.core.imaging.recognition.internal.maps.MapHelper;
import com.belvovio.parser.internal.core.imaging.recognition.internal.pairs.PairMap;
import com.belvovio.parser.internal.core.imaging.recognition.internal.raster.Bitmap;
import com.belvovio.parser.internal.core.imaging.recognition.internal.runtime.ClosableIterator;
import com.belvovio.parser.internal.core.imaging.recognition.internal.runtime.MathHelper;
import com.belvovio.parser.internal.core.imaging.recognition.internal.sampling.Validator;
import com.belvovio.parser.internal.core.imaging.recognition.internal.shapes.Quad;
import com.belvovio.parser.internal.core.imaging.recognition.internal.types.ArrayTypes;

import java.util.Iterator;

public class GridSpacingDetector {
	// Accepted rectangular (rows, columns) combinations
	private static PairMap<Boolean> validPairs;

	/**
	 * Both output arrays need at least one element; their first entries get the edge counts and
	 * may later be replaced by selectBestPair.
	 */
	public static void estimateSpacing(Bitmap image, Quad lineQuad, int scans, float lineAngle, int threshold,
			int[] paragraphSpacing, int[] columnSpacing) {
		IntList inlierCount1 = Validator.scanRuns(image, lineQuad.topLeft, lineQuad.bottomLeft,
				threshold);
		IntList inlierCount2 = Validator.scanRuns(image, lineQuad.topRight,
				lineQuad.bottomLeft, threshold);
		// countInlierEnds keeps the list size but subtracts one for each end entry outside half to
		// twice the mean.
		paragraphSpacing[0] = countInlierEnds(inlierCount1);
		columnSpacing[0] = countInlierEnds(inlierCount2);
		// A count under 5 is retried on another pair of quad corners, and the retry result
		// replaces the first even if it is smaller.
		if (paragraphSpacing[0] < 5) {
			inlierCount1 = Validator.scanRuns(image, lineQuad.topRight,
					lineQuad.bottomRight, threshold);
			paragraphSpacing[0] = countInlierEnds(inlierCount1);
		}
		if (columnSpacing[0] < 5) {
			inlierCount2 = Validator.scanRuns(image, lineQuad.bottomRight,
					lineQuad.topLeft, threshold);
			columnSpacing[0] = countInlierEnds(inlierCount2);
		}
		if (scans <= 3 && paragraphSpacing[0] == columnSpacing[0] && paragraphSpacing[0] % 2 == 0) {
			return;
		}
		Histogram<Integer, Integer> paragraphMap = new Histogram<Integer, Integer>();
		Histogram<Integer, Integer> columnMap = new Histogram<Integer, Integer>();
		// The edge counts are seeded as one vote each so that they compete with the shifted scans.
		MapHelper.increment(paragraphMap, paragraphSpacing[0]);
		MapHelper.increment(columnMap, columnSpacing[0]);
		int[] directionX = { 1 };
		int[] directionY = { 1 };
		// The directions stay (1, 1) for any angle other than exactly 90, 180, 270 or 360.
		setRotationDirection(lineAngle, directionX, directionY);
		int nx = directionX[0];
		int ny = directionY[0];
		Point2 startPt = lineQuad.topLeft;
		int initialSteps = findStepsToDark(image, startPt, nx, ny);
		// Offsets run from initialSteps + 1 to initialSteps + scans, so scans shifted lines are
		// tried; ny and nx give the sign of each shift.
		for (int k = initialSteps + 1; k <= scans + initialSteps; ++k) {
			int inliers1 = -1;
			int inliers2 = -1;
			Point2 p1x = new Point2();
			Point2 p2x = new Point2();
			Point2[] startOut = { p1x };
			Point2[] endOut = { p2x };
			final boolean moveAlongParagraph = true;
			// offsetScanPoints puts new points into startOut and endOut; copying them into p1x and
			// p2x keeps the same objects for the scan and the start-pixel test.
			offsetScanPoints(lineQuad, lineAngle, ny * k, moveAlongParagraph, startOut, endOut);
			startOut[0].copyTo(p1x);
			endOut[0].copyTo(p2x);
			IntList profile1 = Validator.scanRuns(image, p1x, p2x, threshold);
			if (profile1 != null) {
				// The first profile entry is dropped when the start pixel's low byte is at or
				// above threshold.
				if ((image.getPixelAt(p1x) & 0xFF) >= threshold) {
					profile1.removeAt(0);
				}
				profile1 = removeNoiseSamples(profile1);
				final float average1 = computeDominantValue(profile1);
				inliers1 = countSpacedPeaks(profile1, average1);
			}
			final boolean moveAlongColumn = false;
			startOut[0] = p1x;
			endOut[0] = p2x;
			offsetScanPoints(lineQuad, lineAngle, nx * k, moveAlongColumn, startOut, endOut);
			startOut[0].copyTo(p1x);
			endOut[0].copyTo(p2x);
			IntList profile2 = Validator.scanRuns(image, p1x, p2x, threshold);
			if (profile2 != null) {
				if ((image.getPixelAt(p1x) & 0xFF) >= threshold) {
					profile2.removeAt(0);
				}
				profile2 = removeNoiseSamples(profile2);
				final float average2 = computeDominantValue(profile2);
				// Column profiles also add 2 for each entry above 2.5 times the dominant value.
				inliers2 = countLargeValues(countSpacedPeaks(profile2, average2), profile2, average2);
			}
			// A shift votes only when both profiles gave a positive count, so both histograms
			// receive the same number of votes.
			if (inliers1 > 0 && inliers2 > 0) {
				MapHelper.increment(paragraphMap, inliers1);
				MapHelper.increment(columnMap, inliers2);
			}
		}
		selectBestPair(lineQuad, paragraphMap, columnMap, paragraphSpacing, columnSpacing);
	}

	/**
	 * Walks diagonally from corner until a pixel's low byte is under 200 and returns the steps
	 * before it: dark at the first step gives 0, at the third gives 2. Leaving the image returns
	 * the steps so far (-1 if the first step leaves it), and the result is capped at 5.
	 */
	private static int findStepsToDark(Bitmap image, Point2 corner, int nx, int ny) {
		if (nx != 1 || ny != 1) {
			return 0;
		}
		int x = corner.getX();
		int y = corner.getY();
		int steps = -1;
		while (true) {
			x += nx;
			y += ny;
			if (x >= image.width || y >= image.height) {
				return steps;
			}
			++steps;
			if ((image.getPixel(x, y) & 0xFF) < 200) {
				return steps;
			}
			if (steps >= 5) {
				return 5;
			}
		}
	}

	/**
	 * Each non-overlapping three-entry window whose sum is under 1.3 times average counts as one
	 * entry, cutting the count by 2. Example: average 10 and profile 5, 1, 1, 9, 12: the first
	 * window sums to 7, under 13, so the result is 5 - 2 = 3. Lists shorter than 4 return their
	 * size.
	 */
	private static int countSpacedPeaks(IntList profile, float average) {
		if (profile.size() < 4) {
			return profile.size();
		}
		int peakCount = profile.size();
		for (int i = 0; i < profile.size() - 2; ++i) {
			if (profile.get(i) + profile.get(i + 1) + profile.get(i + 2) < average * 1.3f) {
				peakCount -= 2;
				i += 2;
			}
		}
		return peakCount;
	}

	/**
	 * Builds a value-to-frequency histogram, keeps up to three keys and returns either the first
	 * key or the frequency-weighted mean of the three. With fewer than three distinct values the
	 * unset keys stay -1, a ratio test below is then true, and the first key is returned.
	 */
	private static float computeDominantValue(IntList items) {
		Histogram<Integer, Integer> hist = new Histogram<Integer, Integer>();
		for (int i = 0; i < items.size(); ++i) {
			int key = items.get(i).intValue();
			if (!hist.containsKey(key)) {
				hist.add(key, 0);
			}
			hist.set(Integer.valueOf(key), Integer.valueOf(hist.get(Integer.valueOf(key)).intValue() + 1));
		}
		int firstPeak = -1;
		int secondPeak = -1;
		int thirdPeak = -1;
		Iterator<Integer> iterator = hist.getKeys().getIterator();
		try {
			while (iterator.hasNext()) {
				int key = ArrayTypes.castTo(iterator.next(), Integer.TYPE).intValue();
				// firstPeak moves to any key whose frequency is at least the current first's, so
				// ties go to the key seen later; the displaced key becomes secondPeak.
				if (firstPeak == -1 || hist.get(key).intValue() >= hist.get(firstPeak).intValue()) {
					secondPeak = firstPeak;
					firstPeak = key;
				} else if (key >= secondPeak) {
					thirdPeak = secondPeak;
					secondPeak = key;
				} else if (key >= thirdPeak) {
					thirdPeak = key;
				}
			}
		} finally {
			if (ArrayTypes.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator) iterator).dispose();
			}
		}
		int firstCount = -1;
		int secondCount = -1;
		int thirdCount = -1;
		if (firstPeak != -1) {
			firstCount = hist.get(firstPeak);
		}
		if (secondPeak != -1) {
			secondCount = hist.get(secondPeak);
		}
		if (thirdPeak != -1) {
			thirdCount = hist.get(thirdPeak);
		}
		final boolean usePeak;
		// A factor above 10 between any two of the three keys selects the first key alone.
		// Example: keys 4, 5 and 6 with frequencies 5, 3 and 2 pass no such test and give (20 + 15
		// + 12) / 10 = 4.7.
		usePeak = (firstPeak / (float) secondPeak > 10.0f || firstPeak / (float) secondPeak < 0.1
				|| firstPeak / (float) thirdPeak > 10.0f || firstPeak / (float) thirdPeak < 0.1
				|| secondPeak / (float) thirdPeak > 10.0f || secondPeak / (float) thirdPeak < 0.1);
		final float average = usePeak ? firstPeak
				: ((firstCount * firstPeak + secondCount * secondPeak + thirdCount * thirdPeak)
						/ (float) (firstCount + secondCount + thirdCount));
		return average;
	}

	/**
	 * Shifts the paragraph line (topLeft to bottomLeft) or the column line (topRight to
	 * bottomLeft) by pixelSteps. For angles of exactly 90 or 270 the paragraph line moves along x
	 * by -pixelSteps and the column line along y by +pixelSteps; otherwise the paragraph line
	 * moves along y by +pixelSteps and the column line along x by -pixelSteps. Only index 0 of
	 * each output array is replaced.
	 */
	private static void offsetScanPoints(Quad quad, float lineAngle, int pixelSteps, boolean isParagraphDir,
			Point2[] outStart, Point2[] outEnd) {
		if (isParagraphDir) {
			if (lineAngle == 90.0f || lineAngle == 270.0f) {
				outStart[0] = new Point2(quad.topLeft.getX() - pixelSteps, quad.topLeft.getY());
				outEnd[0] = new Point2(quad.bottomLeft.getX() - pixelSteps, quad.bottomLeft.getY());
			} else {
				outStart[0] = new Point2(quad.topLeft.getX(), quad.topLeft.getY() + pixelSteps);
				outEnd[0] = new Point2(quad.bottomLeft.getX(), quad.bottomLeft.getY() + pixelSteps);
			}
		} else {
			if (lineAngle == 90.0f || lineAngle == 270.0f) {
				outStart[0] = new Point2(quad.topRight.getX(), quad.topRight.getY() + pixelSteps);
				outEnd[0] = new Point2(quad.bottomLeft.getX(), quad.bottomLeft.getY() + pixelSteps);
			} else {
				outStart[0] = new Point2(quad.topRight.getX() - pixelSteps, quad.topRight.getY());
				outEnd[0] = new Point2(quad.bottomLeft.getX() - pixelSteps, quad.bottomLeft.getY());
			}
		}
	}

	private static void selectBestPair(Quad quad, Histogram<Integer, Integer> mapA,
			Histogram<Integer, Integer> mapB, int[] outValue1, int[] outValue2) {
		new PointList<>();
		new PointList<>();
		boolean found = false;
		// Reduced width over height gives ratio; below about 0.69 the pairwise search further down
		// may override the merged choice.
		int[] width = { MathHelper.round(quad.getWidth()) };
		int[] height = { MathHelper.round(quad.getHeight()) };
		Fractions.reduce(width, height);
		final float ratio = 1.0f * width[0] / height[0];
		final boolean useRatio = ratio < 0.6900000000000001;
		final Histogram<Integer, Integer> hist = new Histogram<Integer, Integer>();
		// Merging both ways gives a key present in both maps the sum of its two counts, and a key
		// counted at least twice in only one map 0. Example: mapA {12: 3, 16: 1} and mapB {12: 2}
		// give {12: 5}.
		mergeHistogram(hist, mapA, mapB);
		mergeHistogram(hist, mapB, mapA);
		int peak = -1;
		int bestByCount = -1;
		int zeroCount = 0;
		final Iterator<Integer> iterator = hist.getKeys().getIterator();
		while (iterator.hasNext()) {
			final int key = iterator.next();
			if (hist.get(key).intValue() > peak) {
				peak = hist.get(key);
				bestByCount = key;
			}
			if (hist.get(key).intValue() == 0) {
				++zeroCount;
			}
		}
		// Both outputs take the key with the highest merged vote when that vote is positive; ties
		// keep the first key met.
		if (peak > 0) {
			found = true;
			outValue1[0] = bestByCount;
			outValue2[0] = bestByCount;
		}
		// Every pair from mapA and mapB is reduced and, if listed in validPairs, scored by how
		// close its ratio lies to the quad ratio; the closest under 1.0 wins and keeps its
		// unreduced values.
		if (useRatio) {
			float minDiff = 1.0f;
			final Iterator<Integer> iterator2 = mapA.getKeys().getIterator();
			while (iterator2.hasNext()) {
				final int v1 = iterator2.next();
				final Iterator<Integer> iterator3 = mapB.getKeys().getIterator();
				while (iterator3.hasNext()) {
					final int v2 = iterator3.next();
					int[] x = { v1 };
					int[] y = { v2 };
					Fractions.reduce(x, y);
					if (!GridSpacingDetector.validPairs.contains(x[0], y[0])) {
						continue;
					}
					final float testRatio = 1.0f * x[0] / y[0];
					final float diff = Math.abs(ratio - testRatio);
					if (diff < minDiff) {
						minDiff = diff;
						outValue1[0] = v1;
						outValue2[0] = v2;
						found = true;
					}
				}
			}
		}
		// When the merged histogram holds one key with vote 0, that key is used for both outputs;
		// if nothing was chosen at all, the outputs keep the counts from the edge scans.
		if (!found && peak == 0 && zeroCount == 1) {
			outValue1[0] = bestByCount;
			outValue2[0] = bestByCount;
		}
	}

	/**
	 * dest gets 0 for src keys counted at least twice, and the summed count for keys with positive
	 * counts in both maps; the second write replaces the first.
	 */
	private static void mergeHistogram(Histogram<Integer, Integer> dest, Histogram<Integer, Integer> src,
			Histogram<Integer, Integer> other) {
		final Iterator<Integer> iterator = src.getKeys().getIterator();
		while (iterator.hasNext()) {
			final int key = iterator.next();
			final int count = src.get(Integer.valueOf(key)).intValue();
			if (count >= 2) {
				MapHelper.put(dest, key, 0);
			}
			if (count >= 1 && other.containsKey(key)) {
				final int count2 = other.get(Integer.valueOf(key)).intValue();
				if (count2 <= 0) {
					continue;
				}
				MapHelper.put(dest, key, count + count2);
			}
		}
	}

	/**
	 * Values are set only for exact matches; other angles leave the caller's entries unchanged.
	 */
	private static void setRotationDirection(float lineAngle, int[] nx, int[] ny) {
		if (lineAngle == 90.0f) {
			nx[0] = -1;
			ny[0] = 1;
		} else if (lineAngle == 180.0f) {
			nx[0] = -1;
			ny[0] = -1;
		} else if (lineAngle == 270.0f) {
			nx[0] = 1;
			ny[0] = -1;
		} else if (lineAngle == 360.0f) {
			nx[0] = 1;
			ny[0] = 1;
		}
	}

	/**
	 * Example: 1, 10, 10, 10 has mean 7.75 and the first entry falls under 3.875, so the result is
	 * 3.
	 */
	private static int countInlierEnds(IntList values) {
		final float mean = values.sum().intValue() / (float) values.size();
		int inlierCount = values.size();
		if (values.get(0) < mean / 2.0f || values.get(0) > mean * 2.0f) {
			--inlierCount;
		}
		if (values.get(values.size() - 1) < mean / 2.0f
				|| values.get(values.size() - 1) > mean * 2.0f) {
			--inlierCount;
		}
		return inlierCount;
	}

	/**
	 * Works in place and returns the same list. Lists of size at most 1 or with average under 3
	 * come back unchanged; otherwise 1s are stripped from both ends.
	 */
	private static IntList removeNoiseSamples(IntList data) {
		if (data.size() <= 1) {
			return data;
		}
		if (data.average() < 3.0f) {
			return data;
		}
		while (data.get(0) == 1 || data.get(data.size() - 1) == 1) {
			if (data.get(0) == 1) {
				data.removeAt(0);
			}
			if (data.get(data.size() - 1) == 1) {
				data.removeAt(data.size() - 1);
			}
		}
		int i = 2;
		// Each interior 1 from index 2 to size - 3 is folded with neighbours: one entry takes the
		// smallest of the three window sums covering it, two entries are removed, and the same
		// index is checked again. Example: 4, 4, 1, 5, 4, 4 has window sums 9, 10, 10 and becomes
		// 4, 9, 4, 4.
		while (i < data.size() - 2) {
			if (data.get(i) == 1) {
				final int windowSum1 = data.get(i - 2) + data.get(i - 1) + data.get(i);
				final int windowSum2 = data.get(i - 1) + data.get(i) + data.get(i + 1);
				final int windowSum3 = data.get(i) + data.get(i + 1) + data.get(i + 2);
				if (windowSum2 <= windowSum1 && windowSum2 <= windowSum3) {
					data.set(i, windowSum2);
					data.removeAt(i + 1);
					data.removeAt(i - 1);
				} else if (windowSum1 <= windowSum2 && windowSum1 <= windowSum3) {
					data.set(i - 1, windowSum1);
					data.removeAt(i + 1);
					data.removeAt(i);
				} else {
					data.set(i + 1, windowSum3);
					data.removeAt(i + 2);
					data.removeAt(i);
				}
				--i;
			}
			++i;
		}
		return data;
	}

	/**
	 * Adds 2 for each entry above 2.5 times average, on top of spacingCount.
	 */
	private static int countLargeValues(int spacingCount, IntList values, float average) {
		int result = spacingCount;
		for (int i = 0; i < values.size(); ++i) {
			if (values.get(i) > average * 2.5f) {
				result += 2;
			}
		}
		return result;
	}

	static {
		GridSpacingDetector.validPairs = new PairMap<Boolean>();
		validPairs.put(8, 18, true);
		validPairs.put(8, 32, true);
		validPairs.put(12, 26, true);
		validPairs.put(12, 36, true);
		validPairs.put(16, 36, true);
		validPairs.put(16, 48, true);
	}
}
