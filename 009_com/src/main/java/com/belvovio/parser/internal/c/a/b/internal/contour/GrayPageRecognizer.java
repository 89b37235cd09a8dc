/*
 * Reads barcodes from one page using grayscale only. recognizeRegions scans the gray bitmap, a
 * cropped copy of it, or both, as the context settings choose, and passes one shared search state
 * to BarcodeLocator for each scan. All hits are pooled and then merged through RecognitionMerging
 * with OverlapMerger, which folds together overlapping regions that carry the same text.
 * Cancellation is checked between each costly step, so a cancel request stops the work at the next
 * checkpoint.
 */
package com.belvovio.parser.internal.c.a.b.internal.contour;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.barcode.filter.BarcodeTypeFilters;
import com.belvovio.parser.internal.barcode.filter.ColorMode;
import com.belvovio.parser.internal.ext.vendor.barcode.internal.geometry.Geometry;
import com.belvovio.parser.internal.ext.vendor.barcode.internal.geometry.ImageCropper;
import com.belvovio.parser.internal.ext.vendor.barcode.internal.image.Bitmap;
import com.belvovio.parser.internal.ext.vendor.barcode.internal.readers.CcittReader;
import com.belvovio.parser.internal.ext.vendor.barcode.internal.recognition.Recognition;
import com.belvovio.parser.internal.ext.vendor.barcode.internal.recognition.RecognitionMerging;
import com.belvovio.parser.internal.ext.vendor.barcode.internal.runtime.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class GrayPageRecognizer extends CcittReader
{
	@Override
	protected List<Recognition> recognizeRegions(int index)
	{
		getDetector().checkCancelled(true);
		List<Recognition> recognitions = new ArrayList<Recognition>();
		// Built once and handed to both scans below, so both run with the same active flag,
		// detector and scanner.
		QuadSearchState searchState = new QuadSearchState();
		searchState.active = getContext().settings.isActive();
		searchState.detector = getDetector();
		searchState.scanner = getContext().scanner;

		Bitmap detected = null;
		if (getContext().settings.useGrayImage())
		{
			detected = getBitmapProvider().getBitmap(index, ColorMode.Gray, false);

			getDetector().checkCancelled(true);
			recognitions.addAll(BarcodeLocator.scan(detected, searchState));
		}

		// This runs independently of the gray pass, so with both settings on, the same page is
		// scanned twice and the results are pooled, which is why merging follows.
		if (getContext().settings.useCroppedImage())
		{
			Bitmap bmp = getBitmapProvider().getBitmap(index, ColorMode.Gray, false);
			getDetector().checkCancelled(true);
			Bitmap result = ImageCropper.crop(bmp);
			getDetector().checkCancelled(true);
			recognitions.addAll(BarcodeLocator.scan(result, searchState));
		}

		getDetector().checkCancelled(true);
		recognitions = mergeResults(recognitions);
		getDetector().checkCancelled(true);

		return recognitions;
	}

	@Override
	public boolean isSupported(BarcodeContext context)
	{
		return BarcodeTypeFilters.isGroupNine(context);
	}

	@Override
	protected List<Recognition> mergeResults(List<Recognition> recognitions)
	{
		return RecognitionMerging.merge(recognitions, new OverlapMerger(this), getDetector());
	}

	@Override
	public List<Recognition> getCandidates()
	{
		getDetector().checkCancelled(true);
		CandidateCollector candidateCollector = new CandidateCollector(this);
		List<Recognition> recognitions = candidateCollector.collect();
		getDetector().checkCancelled(true);

		return recognitions;
	}

	@Override
	public List<ColorMode> getColorModes()
	{
		// Gray is the only mode reported, matching the bitmaps requested in recognizeRegions.
		List<ColorMode> colorModes = new ArrayList<ColorMode>();
		colorModes.add(ColorMode.Gray);

		return colorModes;
	}

	/**
	 * Merger that finds and merges quadrangles corresponding to the same code
	 */
	protected static class OverlapMerger extends MergeStep
	{
		public OverlapMerger(CcittReader barcodeReader)
		{
			super(barcodeReader);
		}

		@Override
		protected List<Recognition> mergeOverlapping(List<Recognition> recognitions)
		{
			// Works on a copy so the caller's list is left unchanged. Item i absorbs, in order,
			// each later item that Geometry.isOverlapping accepts with parameter 1.5 and whose
			// text is equal; because slot i is read again on each pass, the merged result is what
			// gets tested against the rest. Items before i are not revisited.
			List<Recognition> localList = new ArrayList<Recognition>();
			localList.addAll(recognitions);
			for (int i = 0; i < localList.size(); i++)
			{
				reader.getDetector().checkCancelled(true);
				int j = i + 1;
				while (j < localList.size())
				{
					Recognition r1 = localList.get(i);
					Recognition r2 = localList.get(j);
					// Overlapping regions with different text are kept apart as separate codes.
					if (Geometry.isOverlapping(r1.region, r2.region, 1.5) && !StringUtil.areEqual(r1.codeText, r2.codeText))
					{
						j++;
						continue;
					}
					// Reached only with equal text or no overlap; the reference check leaves the
					// list as is when the same object sits in both slots.
					if (Geometry.isOverlapping(r1.region, r2.region, 1.5) && r1 != r2)
					{
						// the merged result replaces the first one; the next item moves into slot j
						localList.set(i, mergePair(r1, r2));
						localList.remove(j);
						continue;
					}
					j++;
				}
			}

			return localList;
		}
	}
}
