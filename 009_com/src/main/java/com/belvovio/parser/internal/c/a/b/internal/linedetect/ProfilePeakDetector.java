/*
 * Finds evenly spaced maxima in a dark-pixel profile of a bitmap. Lines from left toward right, in
 * either direction, are added one at a time to per-position counts of pixels whose low byte is
 * under 128. After each line the counts are smoothed with a window sized from their run lengths
 * and scanned for local maxima. The first time more than three maxima lie within 25% of their
 * average spacing, or when line right is reached, the maxima and their midpoints are returned;
 * otherwise the result is null.
 */
package com.belvovio.parser.internal.c.a.b.internal.linedetect;

import com.belvovio.parser.internal.core.imaging.recognition.internal.lists.IntList;
import com.belvovio.parser.internal.core.imaging.recognition.internal.raster.Bitmap;
import com.belvovio.parser.internal.core.imaging.recognition.internal.sampling.Validator;

public class ProfilePeakDetector {
	public static IntList findProfilePeaks(Bitmap image, int left, int right, boolean horizontal) {
		final int peakCount = Validator.getOrientedLength(image, horizontal);
		final int[] peaks = new int[peakCount];
		final float peakSum = 0.0f;
		float maxPeak = 0.0f;
		float minValue = 2.1474836E09F;
		int i = left;
		// i moves before its first use, so the line at left itself is never read; passing the end
		// of the other orientation stops the sweep and yields null.
		while (i != right) {
			if (right < left) {
				--i;
			} else {
				++i;
			}
			if (i >= Validator.getOrientedLength(image, !horizontal)) {
				break;
			}
			// Accumulate dark pixel counts per position
			float pixelSum = 0.0f;
			// peaks keeps growing across lines, so each entry counts dark pixels over all lines
			// read so far.
			for (int j = 0; j < peakCount; ++j) {
				if ((Validator.getOrientedPixel(image, j, i, horizontal) & 0xFF) < 128) {
					++peaks[j];
				}
				pixelSum += (float) peaks[j];
				if (maxPeak < peaks[j]) {
					maxPeak = peaks[j];
				}
				if (minValue > peaks[j]) {
					minValue = peaks[j];
				}
			}
			// threshold is the mean count; runs of entries on the same side of it are measured to
			// size the smoothing window.
			final float threshold = 1.0f * pixelSum / peakCount;
			float runLengthSum = 0.0f;
			int runCount = 0;
			int runLength = 0;
			int sign = 0;
			for (int j = 0; j < peakCount; ++j) {
				if (j == 0) {
					sign = peaks[j] > threshold ? 1 : 0;
					runLength = 1;
				} else if (sign == (peaks[j] > threshold ? 1 : 0) && j < peakCount - 1) {
					++runLength;
				} else {
					++runLength;
					runLengthSum += (float) runLength;
					++runCount;
					sign = peaks[j] > threshold ? 1 : 0;
					runLength = 1;
				}
			}
			// Smooth the counts with a moving sum of half the mean run length
			int windowSize = (int) (runLengthSum / runCount) / 2;
			// Example: a mean run length of 9 gives windowSize 4, and the initial sum covers the
			// first 8 counts.
			int windowSum = 0;
			for (int l = 0; l < windowSize * 2; ++l) {
				windowSum += peaks[l];
			}
			float profileSum = 0.0f;
			int[] profileData = new int[peakCount];
			int leftSum = windowSum;
			// The edge positions are filled by backing counts out of that initial sum, each
			// divided by windowSize.
			for (int l = windowSize - 1; l >= 0; --l) {
				leftSum -= peaks[l + windowSize];
				profileData[l] = leftSum / windowSize;
				profileSum += (float) profileData[l];
			}
			for (int l = windowSize; l < peakCount - windowSize; ++l) {
				windowSum = windowSum - peaks[l - windowSize] + peaks[l + windowSize];
				profileData[l] = windowSum / windowSize;
				profileSum += (float) profileData[l];
			}
			int rightSum = windowSum;
			for (int l = peakCount - windowSize; l < peakCount; ++l) {
				rightSum -= peaks[l - windowSize];
				profileData[l] = rightSum / windowSize;
				profileSum += (float) profileData[l];
			}
			// Zeroing the last entry lets a rise at the end still register as a maximum at the
			// final tested index.
			profileData[peakCount - 1] = 0;
			final float mean2 = profileSum / peakCount;
			int value = 0;
			IntList peakPositions = new IntList();
			int valleyValue = 0;
			int lastPeakPos = 0;
			int previousPeak = 0;
			int modeSum = 0;
			for (int l = 1; l < peakCount - 1; ++l) {
				if (profileData[l - 1] < profileData[l]) {
					valleyValue = profileData[l - 1];
					lastPeakPos = l - 1;
				}
				if (profileData[l] > valleyValue && profileData[l] > profileData[l + 1]) {
					++value;
					valleyValue = profileData[l + 1];
					// A peak lands at the rounded midpoint between the last valley position and
					// the maximum: valley at 10 and maximum at 14 give 12.
					int currentPeak = (int) (0.5f + 1.0f * (lastPeakPos + l) / 2.0f);
					peakPositions.add(Integer.valueOf(currentPeak));
					lastPeakPos = l + 1;
					modeSum += currentPeak - previousPeak;
					previousPeak = currentPeak;
				}
				if (profileData[l] < valleyValue) {
					valleyValue = profileData[l];
					lastPeakPos = l;
				}
			}
			if (peakPositions.size() > 3) {
				// modeSum telescopes to the last peak position. Example: peaks 10, 20, 30 and 40
				// give (40 - 10) / 3 = 10.
				int averageSpacing = (modeSum - peakPositions.get(0).intValue()) / (peakPositions.size() - 1);
				boolean evenlySpaced = true;
				for (int l = 0; l < peakPositions.size() - 1; ++l) {
					int spacing = peakPositions.get(l + 1).intValue() - peakPositions.get(l).intValue();
					// Each gap must lie within 25% of the average: spacing 10 accepts gaps from
					// 7.5 to 12.5.
					if (spacing < averageSpacing - averageSpacing * 0.25
							|| spacing > averageSpacing + averageSpacing * 0.25) {
						evenlySpaced = false;
						break;
					}
				}
				// Example: peaks 10, 20, 30 and 40 give 10, 15, 20, 25, 30, 35, 40, then 5 is
				// inserted at the front when horizontal, or 45 appended otherwise.
				if (evenlySpaced || i == right) {
					final IntList result = new IntList();
					for (int l = 0; l < peakPositions.size() - 1; ++l) {
						result.add(peakPositions.get(l));
						result.add(Integer.valueOf(
								1 * (peakPositions.get(l + 1).intValue() + peakPositions.get(l).intValue()) / 2));
					}
					result.add(peakPositions.get(peakPositions.size() - 1));
					if (!horizontal) {
						result.add(Integer.valueOf(
								peakPositions.get(peakPositions.size() - 1).intValue() + averageSpacing / 2));
					} else {
						result.insert(0, Integer.valueOf(peakPositions.get(0).intValue() - averageSpacing / 2));
					}
					return result;
				}
			}
		}
		return null;
	}
}
