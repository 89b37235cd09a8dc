/*
 * Locates one linear barcode in a bitmap by finding the rows whose thresholded pixels repeat one
 * reference row, then hands a compressed copy of that bar pattern to BarcodeDetector2 for
 * decoding. detectBarcodes runs the stages in a fixed order: it picks the best of three reference
 * rows and samples rows to find the vertical span that matches it. It then builds a five-row bar
 * image, with runs rescaled where possible, decodes it and maps the results back to bitmap
 * coordinates. Last come BlockFilter, an all-or-nothing geometry check and a widening of each
 * result's top and bottom edges. Every row comparison goes through computeRowStats, and
 * isAcceptableRun turns its mismatch count into a yes or no. ParallelScanTask spreads those
 * comparisons over Parallelizer slots, and the cancel token is checked between stages and inside
 * each slot.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeContext;
import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;
import com.belvovio.parser.internal.bundled.engine.barcode.internal.drawing.Point2;
import com.belvovio.parser.internal.bundled.engine.barcode.internal.imaging.Bitmap;
import com.belvovio.parser.internal.bundled.engine.barcode.internal.math.MathHelper;
import com.belvovio.parser.internal.licensing.internal.parallel.ParallelBody;
import com.belvovio.parser.internal.licensing.internal.parallel.Parallelizer;
import com.belvovio.parser.internal.licensing.internal.parallel.Slot;
import com.belvovio.parser.internal.bundled.engine.barcode.internal.processing.BitUtils;
import com.belvovio.parser.internal.bundled.engine.barcode.internal.processing.ChainRegion;
import com.belvovio.parser.internal.bundled.engine.barcode.internal.processing.Thresholding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class BarcodeDetector {
	/**
	 * Each stage that finds nothing ends the method with an empty list, so callers get either
	 * nothing or results that have passed every later stage.
	 */
	public static List<DecodeContext> detectBarcodes(Bitmap bitmap,
		BarcodeContext context, ScanOptions options) {
		List<DecodeContext> results = new ArrayList<DecodeContext>();
		options.tracker.checkCancelled(true);
		// The interline of 3 means a reference row is kept only if the rows 3 pixels above and
		// below it also match it.
		ScanProfile pr = findBestProfile(bitmap, 3);
		if (null == pr) {
			return results;
		}
		options.tracker.checkCancelled(true);
		// With maxSamples 100, rows are sampled every height/100 pixels but never closer than 3
		// apart, so a 600-row bitmap is probed every 6 rows.
		CandidateRegion candidate = findCandidate(bitmap, pr, 100, options.tracker);
		if (null == candidate) {
			return results;
		}
		options.tracker.checkCancelled(true);
		ScaledImage scaled = buildBarImage(bitmap, candidate);
		if (null == scaled) {
			return results;
		}
		options.tracker.checkCancelled(true);
		// Decoding runs on the small rescaled image. The corner coordinates are converted back
		// through the offset and scale, and y is pinned to the first and last matching rows of the
		// candidate.
		List<DecodeContext> regions = mapToImage(scaled.image, scaled.offset,
			scaled.scale, candidate.startIndex, candidate.endIndex, context, options);
		options.tracker.checkCancelled(true);
		regions = BlockFilter.filterBlocks(regions, context, bitmap, options);
		options.tracker.checkCancelled(true);
		results = validateCandidates(bitmap, candidate, regions, context);
		options.tracker.checkCancelled(true);
		// Overlap 3 is how far past each edge refineBounds probes first, and clear 30 sets how
		// many sparse rows it then scans beyond that edge.
		refineAll(bitmap, results, 3, 30, options.tracker);
		return results;
	}

	/**
	 * Accepts the list only as a whole: one item below quality 0.95, shorter than a quarter of the
	 * bitmap, or shorter than 0.6 of the expected height empties it. So does a combined horizontal
	 * extent under 70% of the bitmap width. For example, with a height of 600 and 80 of 100
	 * sampled rows dense, expectedHeight is 480; an item 300 rows tall passes, since 300/600 = 0.5
	 * and 300/480 = 0.625.
	 */
	protected static List<DecodeContext> validateCandidates(Bitmap bitmap, CandidateRegion candidate, List<DecodeContext> input, BarcodeContext context) {
		List<DecodeContext> output = new ArrayList<DecodeContext>();
		if (input.size() <= 0) {
			return output;
		}
		// samplePoints holds every sparse row from findCandidate, valid or not, so the ratio is
		// the share of sampled rows at least 70% as dark as the reference row.
		double ratio = (double) selectByDensity(candidate.profile, candidate.samplePoints, 0.7).size() / candidate.samplePoints.size();
		int expectedHeight = (int) MathHelper.round(bitmap.height * ratio);

		int start = bitmap.width - 1;
		int end = 0;
		for (int i = 0; i < input.size(); ++i) {
			DecodeContext item = input.get(i);
			if (item.quality < 0.95) {
				return output;
			}
			int top = MathHelper.min(MathHelper.min(item.boundingRegion.topLeft.getY(), item.boundingRegion.topRight.getY()),
				MathHelper.min(item.boundingRegion.bottomRight.getY(), item.boundingRegion.bottomLeft.getY()));
			int bottom = MathHelper.max(MathHelper.max(item.boundingRegion.topLeft.getY(), item.boundingRegion.topRight.getY()),
				MathHelper.max(item.boundingRegion.bottomRight.getY(), item.boundingRegion.bottomLeft.getY()));
			int height = bottom - top + 1;
			double expectedRatio = (double) height / bitmap.height;
			// If no sampled row was dense enough, expectedHeight is 0 and this double division
			// yields Infinity, so the 0.6 check cannot reject.
			double heightRatio = (double) height / expectedHeight;
			if (expectedRatio < 0.25) {
				return output;
			}
			if (heightRatio < 0.6) {
				return output;
			}
			// start and end grow into the union of the horizontal extents of all items, and that
			// union is what the 70% width test measures.
			start = MathHelper.min(start, MathHelper.min(MathHelper.min(item.boundingRegion.topLeft.getX(), item.boundingRegion.topRight.getX()),
				MathHelper.min(item.boundingRegion.bottomRight.getX(), item.boundingRegion.bottomLeft.getX())));
			end = MathHelper.max(end, MathHelper.max(MathHelper.max(item.boundingRegion.topLeft.getX(), item.boundingRegion.topRight.getX()),
				MathHelper.max(item.boundingRegion.bottomRight.getX(), item.boundingRegion.bottomLeft.getX())));
		}
		int width = end - start + 1;
		double widthRatio = (double) width / bitmap.width;
		if (widthRatio < 0.7) {
			return output;
		}
		output.addAll(input);
		return output;
	}

	/**
	 * Refines each result in place and checks for cancellation before each one.
	 */
	protected static void refineAll(Bitmap source, List<DecodeContext> input, int overlap, int clear, CancelToken tracker) {
		for (int i = 0; i < input.size(); ++i) {
			tracker.checkCancelled(true);
			refineBounds(source, input.get(i), overlap, clear, tracker);
		}
	}

	/**
	 * Widens the vertical edges of one result in place by scanning rows above and below it. Each
	 * row is compared with a profile taken at the box centre, limited to the box's own columns.
	 */
	protected static void refineBounds(Bitmap raw, DecodeContext input, int overlap, int clear, CancelToken tracker) {
		// row is the mean y of the four corners, and leftTop and leftBottom are actually the left
		// and right column bounds, ordered by the swap below.
		int row = (input.boundingRegion.topLeft.getY() + input.boundingRegion.topRight.getY() + input.boundingRegion.bottomRight.getY() + input.boundingRegion.bottomLeft.getY()) / 4;
		int leftTop = (input.boundingRegion.topLeft.getX() + input.boundingRegion.bottomLeft.getX()) / 2;
		int leftBottom = (input.boundingRegion.topRight.getX() + input.boundingRegion.bottomRight.getX()) / 2;
		if (leftBottom < leftTop) {
			int temp = leftTop;
			leftTop = leftBottom;
			leftBottom = temp;
		}
		int topRow = (input.boundingRegion.topLeft.getY() + input.boundingRegion.topRight.getY()) / 2;
		int bottomRow = (input.boundingRegion.bottomRight.getY() + input.boundingRegion.bottomLeft.getY()) / 2;
		if (bottomRow < topRow) {
			int temp = topRow;
			topRow = bottomRow;
			bottomRow = temp;
		}
		// leftOut means the pattern continues above the box, and rightOut means it continues
		// below.
		boolean leftOut = false;
		boolean rightOut = false;
		ScanProfile profile = extractProfile(raw, row);
		// The probe is made only when the box top lies more than overlap rows below the image top;
		// the probe row is clamped to 0.
		if (overlap < topRow) {
			int pos = MathHelper.max(topRow - overlap, 0);
			leftOut = isAcceptableRun(profile,
				scoreRowRange(raw, profile.thresholded, profile.threshold, pos, leftTop, leftBottom));
		}
		if (overlap < raw.height - bottomRow) {
			int pos = MathHelper.min((bottomRow + overlap), raw.height - 1);
			rightOut = isAcceptableRun(profile,
				scoreRowRange(raw, profile.thresholded, profile.threshold, pos, leftTop, leftBottom));
		}
		// When neither probe matches, the box already covers the barcode and nothing is rescanned.
		if (!leftOut && !rightOut) {
			return;
		}
		List<Integer> indices = new ArrayList<Integer>();
		int maxStep = 0;
		if (leftOut) {
			// The sparse step splits the remaining height into about clear parts but never drops
			// under 3. For example, topRow 300 gives a step of 10, and topRow 60 gives 2, which is
			// raised to 3.
			int step = MathHelper.max(topRow / clear, 3);
			maxStep = MathHelper.max(maxStep, step);
			for (int i = 0; i <= topRow; i += step) {
				indices.add(i);
			}
		}
		if (rightOut) {
			int step = MathHelper.max((raw.height - bottomRow) / clear, 3);
			maxStep = MathHelper.max(maxStep, step);
			for (int i = bottomRow; i < raw.height; i += step) {
				indices.add(i);
			}
		}
		ParallelScanTask task = new ParallelScanTask(raw, profile, indices, leftTop, leftBottom, tracker);
		List<ScanResult> result = task.scan();
		// The valid rows come back from parallel slots in no fixed order, so they are sorted
		// before the extremes are read.
		List<Integer> output = selectValidIndices(profile, result);
		if (output.size() <= 0) {
			return;
		}
		Collections.sort(output);
		// The edges can only move outward; valid rows inside the current box never shrink it.
		topRow = MathHelper.min(output.get(0), topRow);
		bottomRow = MathHelper.max(output.get(output.size() - 1), bottomRow);
		indices = new ArrayList<Integer>();
		int pos = MathHelper.max(topRow - 1, 0);
		int finish = MathHelper.max(pos - maxStep - 4, 0);
		for (int i = pos; i <= finish; ++i) {
			indices.add(i);
		}
		// This loop covers every row from just past finish down to maxStep + 4 rows below the new
		// top row, filling in row by row the gap the sparse pass stepped over.
		pos = MathHelper.min(finish + 1, raw.height - 1);
		finish = MathHelper.min(topRow + maxStep + 4, raw.height - 1);
		for (int i = pos; i <= finish; ++i) {
			indices.add(i);
		}
		task = new ParallelScanTask(raw, profile, indices, leftTop, leftBottom, tracker);
		result = task.scan();
		output = selectValidIndices(profile, result);
		if (0 < output.size()) {
			Collections.sort(output);
			topRow = MathHelper.min(output.get(0), topRow);
			bottomRow = MathHelper.max(output.get(output.size() - 1), bottomRow);
		}
		// When the absolute confidence is under π/4 the top corners get topRow; otherwise the
		// corner roles are swapped, in the same way mapToImage does it.
		boolean flag = MathHelper.abs(input.confidence) < (Math.PI / 4.0);
		ChainRegion region = input.boundingRegion;
		if (flag) {
			region.topLeft = new Point2(region.topLeft.getX(), topRow);
			region.topRight = new Point2(region.topRight.getX(), topRow);
			region.bottomRight = new Point2(region.bottomRight.getX(), bottomRow);
			region.bottomLeft = new Point2(region.bottomLeft.getX(), bottomRow);
		} else {
			region.topLeft = new Point2(region.topLeft.getX(), bottomRow);
			region.topRight = new Point2(region.topRight.getX(), bottomRow);
			region.bottomRight = new Point2(region.bottomRight.getX(), topRow);
			region.bottomLeft = new Point2(region.bottomLeft.getX(), topRow);
		}
	}

	/**
	 * Decodes the bar image, then rewrites each result's corners in place into source-bitmap
	 * coordinates. scoreLimit is scaled by the same factor, so that it is measured in source
	 * pixels.
	 */
	protected static List<DecodeContext> mapToImage(Bitmap bitmap, double offset, double scale, int top, int bottom, BarcodeContext context, ScanOptions options) {
		List<DecodeContext> result = BarcodeDetector2.detect(bitmap, context, options);
		for (int i = 0; i < result.size(); ++i) {
			DecodeContext pl = result.get(i);
			boolean flag = MathHelper.abs(pl.confidence) < (Math.PI / 4.0);
			pl.scoreLimit *= scale;
			ChainRegion region = pl.boundingRegion;
			if (flag) {
				region.topLeft = new Point2((int) (offset + region.topLeft.getX() * scale), top);
				// Right-hand edges add scale − 1 so they reach the last source pixel the scaled
				// column stands for. For example, offset 10 and scale 3 map scaled column 4 to
				// columns 22 through 24.
				region.topRight = new Point2((int) (offset + region.topRight.getX() * scale + scale - 1), top);
				region.bottomRight = new Point2((int) (offset + region.bottomRight.getX() * scale + scale - 1), bottom);
				region.bottomLeft = new Point2((int) (offset + region.bottomLeft.getX() * scale), bottom);
			} else {
				region.topLeft = new Point2((int) (offset + region.topLeft.getX() * scale + scale - 1), bottom);
				region.topRight = new Point2((int) (offset + region.topRight.getX() * scale), bottom);
				region.bottomRight = new Point2((int) (offset + region.bottomRight.getX() * scale), top);
				region.bottomLeft = new Point2((int) (offset + region.bottomLeft.getX() * scale + scale - 1), top);
			}
		}
		return result;
	}

	/**
	 * Builds the image BarcodeDetector2 reads: a single bar row, rescaled by rebuildBarRuns and
	 * then copied into five identical rows.
	 */
	protected static ScaledImage buildBarImage(Bitmap input, CandidateRegion region) {
		Bitmap _image = buildMedianRows(input, region.edgePoints);
		Bitmap source = region.profile.thresholded;
		if (null != _image) {
			// When at least five valid rows exist, a per-column majority vote over five of them
			// replaces the single reference row. This smooths out local noise in any one row.
			source = computeColumnMajority(Thresholding.binarize(_image));
		}
		ScaledImage scaled = rebuildBarRuns(source, 2);
		Bitmap image = new Bitmap(scaled.image.width, 5);
		for (int i = 0; i < image.height; ++i) {
			copyRow(scaled.image, image, 0, i);
		}
		scaled.image = image;
		return scaled;
	}

	// Rescales the runs so that the narrowest one becomes minWidth pixels wide,
	// provided every run width is a multiple of the narrowest.
	protected static ScaledImage rebuildBarRuns(Bitmap input, int minWidth) {
		// Any early return gives back the input unchanged, with offset 0 and scale 1, so
		// mapToImage's mapping stays the identity.
		ScaledImage scaled = new ScaledImage(input, 0.0, 1.0);
		List<BitUtils.Sample> ss = BitUtils.toRuns(input.data);
		if (ss.size() < 3) {
			return scaled;
		}
		int first = 0;
		// A leading or trailing run that is not black (nonzero) is left out, so the rebuilt row
		// starts and ends on a bar, and the leading run's length becomes the offset.
		if ((ss.get(first).value & 0xFF) != 0) {
			first = 1;
		}
		int last = ss.size() - 1;
		if ((ss.get(last).value & 0xFF) != 0) {
			last = ss.size() - 2;
		}
		int min = ss.get(first).length;
		for (int i = first; i <= last; ++i) {
			if (ss.get(i).length < min) {
				min = ss.get(i).length;
			}
		}
		// If the narrowest bar or space is already under minWidth pixels, the row is not rescaled.
		if (min < minWidth) {
			return scaled;
		}
		boolean flag = true;
		for (int i = first; i <= last; ++i) {
			if (ss.get(i).length % min != 0) {
				flag = false;
				break;
			}
		}
		if (flag == false) {
			return scaled;
		}
		int length = 0;
		for (int i = first; i <= last; ++i) {
			// Example: inner runs 4, 8, 4, 12, 4 with min 4 and minWidth 2 become 2, 4, 2, 6, 2,
			// giving a row 16 wide with scale 2.0.
			ss.get(i).length = (int) MathHelper.round((double) ss.get(i).length / min * minWidth);
			length += ss.get(i).length;
		}
		Bitmap image = new Bitmap(length, 1);
		byte[] dst = image.data;
		int index = 0;
		for (int i = first; i <= last; ++i) {
			int w = ss.get(i).length;
			byte c = ss.get(i).value;
			for (int j = 0; j < w; ++j) {
				dst[index + j] = c;
			}
			index += w;
		}
		scaled.image = image;
		if (0 != first) {
			scaled.offset = ss.get(0).length;
		}
		// scale is the number of source pixels per rebuilt pixel. Source x is offset + x × scale,
		// so rebuilt column 0 maps back to the end of the skipped leading run.
		scaled.scale = (double) min / minWidth;
		return scaled;
	}

	// A column becomes black when more than half of its pixels are black.
	protected static Bitmap computeColumnMajority(Bitmap input) {
		// The per-column counts of black pixels are kept in the output bytes themselves before
		// being replaced by 0 or 255.
		Bitmap image = new Bitmap(input.width, 1);
		byte[] src = input.data;
		byte[] dst = image.data;
		int width = input.width;
		for (int y = 0; y < input.height; ++y) {
			for (int x = 0; x < width; ++x) {
				if (0 == (src[y * width + x] & 0xFF)) {
					dst[x]++;
				}
			}
		}
		// Because the comparison is strict, with a height of 5 the threshold is 2 and at least 3
		// black pixels are needed.
		int threshold = (int) (input.height / 2);
		for (int x = 0; x < width; ++x) {
			byte value = dst[x];
			dst[x] = (byte) (255);
			if (threshold < (value & 0xFF)) {
				dst[x] = (byte) (0);
			}
		}
		return image;
	}

	/**
	 * Picks five rows from a sorted list of valid row indices: the middle row, its two neighbours,
	 * and the quarter and three-quarter points. It returns null when fewer than five indices
	 * exist.
	 */
	protected static Bitmap buildMedianRows(Bitmap bitmap, List<Integer> idx) {
		Bitmap image = new Bitmap(bitmap.width, 5);
		if (idx.size() < 5) {
			return null;
		}
		List<Integer> selected = new ArrayList<Integer>();
		// For 8 indices the list positions taken are 4, 3, 5, 2 and 6.
		selected.add(idx.get(idx.size() / 2));
		selected.add(idx.get(MathHelper.max(idx.size() / 2 - 1, 0)));
		selected.add(idx.get(MathHelper.min(idx.size() / 2 + 1, idx.size() - 1)));
		selected.add(idx.get(idx.size() / 4));
		selected.add(idx.get(3 * idx.size() / 4));
		for (int i = 0; i < image.height; ++i) {
			copyRow(bitmap, image, selected.get(i), i);
		}
		return image;
	}

	/**
	 * Both bitmaps are indexed with the input's width, so they must have the same width.
	 */
	protected static void copyRow(Bitmap input, Bitmap output, int src, int dst) {
		byte[] from = input.data;
		byte[] to = output.data;
		int width = input.width;
		for (int x = 0; x < width; ++x) {
			to[dst * width + x] = from[src * width + x];
		}
	}

	/**
	 * Finds the vertical span of rows that match the profile in two passes. A sparse pass runs
	 * over the whole height; a dense pass then covers a band just outside the first and last valid
	 * rows to find the exact edges. It returns null when the span is too short or too sparse.
	 */
	protected static CandidateRegion findCandidate(Bitmap bitmap, ScanProfile profile, int maxSamples, CancelToken token) {
		double x = MathHelper.max((double) bitmap.height / maxSamples, 3.0);
		double y = 0.0;
		List<Integer> indices = new ArrayList<Integer>();
		while (((int) y) < bitmap.height) {
			indices.add((int) y);
			y += x;
		}
		ParallelScanTask task = new ParallelScanTask(bitmap, profile, indices, token);
		List<ScanResult> result = task.scan();
		List<Integer> cc = selectValidIndices(profile, result);
		// Fewer than two valid sparse rows leave no span to refine.
		if (cc.size() <= 1) {
			return null;
		}
		Collections.sort(cc);
		int start = cc.get(0);
		int finish = cc.get(cc.size() - 1);
		List<Integer> edgeIndices = new ArrayList<Integer>();
		// Each dense band reaches one sparse step plus 4 rows beyond the outermost valid row,
		// clamped to the image, so an edge that falls between two samples is found.
		int drag = (int) (MathHelper.max(start - 1, 0));
		int lattice = (int) (MathHelper.max(drag - x - 4.0, 0.0));
		for (int i = lattice; i <= drag; ++i) {
			edgeIndices.add(i);
		}
		lattice = MathHelper.min(finish + 1, bitmap.height - 1);
		drag = (MathHelper.min((lattice + (int) x + 4), bitmap.height - 1));
		for (int i = lattice; i <= drag; ++i) {
			edgeIndices.add(i);
		}
		task = new ParallelScanTask(bitmap, profile, edgeIndices, token);
		List<ScanResult> edgeResult = task.scan();
		List<Integer> extra = selectValidIndices(profile, edgeResult);
		List<Integer> all = new ArrayList<Integer>();
		all.addAll(cc);
		all.addAll(extra);
		Collections.sort(all);
		start = all.get(0);
		finish = all.get(all.size() - 1);
		List<Integer> internal = new ArrayList<Integer>();
		internal.addAll(indices);
		internal.addAll(edgeIndices);
		Collections.sort(internal);
		// edge holds every scanned row, valid or not, that lies between the first and last valid
		// rows.
		List<Integer> edge = trimIndicesToRange(internal, start, finish);
		// Both lists need five rows so that buildMedianRows has enough rows to choose from later.
		if (all.size() < 5 || edge.size() < 5) {
			return null;
		}
		// The span from the first to the last valid row must cover at least a quarter of the
		// bitmap height.
		double cost = (double) (finish - start + 1) / bitmap.height;
		if (cost < 0.25) {
			return null;
		}
		// The candidate is rejected when more than two scanned rows inside the span are not valid
		// and the ratio of scanned rows to valid rows is also below 0.9.
		int difference = edge.size() - all.size();
		cost = (double) edge.size() / all.size();
		if (2 < difference && cost < 0.9) {
			return null;
		}
		CandidateRegion r = new CandidateRegion(profile);
		r.startIndex = start;
		r.endIndex = finish;
		// boundaryPoints gets every scanned row inside the span, edgePoints only the valid ones.
		// samplePoints keeps the raw results of the sparse pass for the density ratio in
		// validateCandidates.
		r.boundaryPoints.addAll(edge);
		r.edgePoints.addAll(all);
		r.samplePoints.addAll(result);
		return r;
	}

	/**
	 * Expects a sorted list. It returns the slice from the element nearest x to the element
	 * nearest y, inclusive; ties go to the earlier element.
	 */
	protected static List<Integer> trimIndicesToRange(List<Integer> input, int x, int y) {
		List<Integer> output = new ArrayList<Integer>();
		int distance = Integer.MAX_VALUE;
		int best = -1;
		for (int i = 0; i < input.size(); ++i) {
			int delta = (int) MathHelper.abs(input.get(i) - x);
			if (delta < distance) {
				best = i;
				distance = delta;
			}
		}
		int zigzag = Integer.MAX_VALUE;
		int fire = -1;
		for (int i = 0; i < input.size(); ++i) {
			int delta = (int) MathHelper.abs(input.get(i) - y);
			if (delta < zigzag) {
				fire = i;
				zigzag = delta;
			}
		}
		// An empty input leaves both indices at -1 and gives an empty list.
		if (best < 0 || fire < 0) {
			return output;
		}
		// If the element nearest y comes before the element nearest x, the slice would be
		// reversed, so an empty list is returned instead.
		if (fire - best < 0) {
			return output;
		}
		for (int i = best; i <= fire; ++i) {
			output.add(input.get(i));
		}
		return output;
	}

	/**
	 * Keeps the rows whose count of below-threshold pixels reaches minDensity times the profile's
	 * black count. For example, a zeroCount of 200 and 0.7 require 140.
	 */
	protected static List<Integer> selectByDensity(ScanProfile profile, List<ScanResult> input, double minDensity) {
		List<Integer> output = new ArrayList<Integer>();
		int threshold = (int) (MathHelper.round((double) profile.zeroCount * minDensity));
		for (int i = 0; i < input.size(); ++i) {
			ScanResult r = input.get(i);
			if (threshold <= r.matches) {
				output.add(r.position);
			}
		}
		return output;
	}

	/**
	 * Returns the row positions whose mismatch count isAcceptableRun accepts, in input order.
	 */
	protected static List<Integer> selectValidIndices(ScanProfile profile, List<ScanResult> input) {
		List<Integer> output = new ArrayList<Integer>();
		for (int i = 0; i < input.size(); ++i) {
			ScanResult r = input.get(i);
			if (isAcceptableRun(profile, r.mismatches)) {
				output.add(r.position);
			}
		}
		return output;
	}

	/**
	 * A mismatch count of 0 or 1 is always accepted. A count of 2 to 5 is accepted only when it is
	 * at least 0.7 of the profile's transition count, and a count over 5 is rejected. For example,
	 * with 4 transitions, 3 mismatches gives 0.75 and is accepted; with 40 transitions it gives
	 * 0.075 and is rejected.
	 */
	protected static boolean isAcceptableRun(ScanProfile profile, int mismatch) {
		if (mismatch < 2) {
			return true;
		}
		double cost = (double) mismatch / profile.transitionCount;
		if (cost < 0.7) {
			return false;
		}
		if (5 < mismatch) {
			return false;
		}
		return true;
	}

	/**
	 * Tries rows at a quarter, half and three quarters of the height. It keeps those that are at
	 * least 30% black, have 10 or more transitions, and are matched by the rows interline pixels
	 * above and below. It returns null when no row qualifies.
	 */
	protected static ScanProfile findBestProfile(Bitmap bitmap, int interline) {
		int[] y = new int[]{bitmap.height / 4, bitmap.height / 2, 3 * bitmap.height / 4};
		List<ScanProfile> profiles = new ArrayList<ScanProfile>();
		for (int i = 0; i < y.length; ++i) {
			int row = y[i];
			ScanProfile pr = extractProfile(bitmap, row);
			double delta = (double) pr.zeroCount / pr.width;
			if (delta < 0.3) {
				continue;
			}
			if (pr.transitionCount < 10) {
				continue;
			}
			// interline is treated as at least 1, and both neighbour rows are clamped inside the
			// image.
			int up = MathHelper.max(row - MathHelper.max(interline, 1), 0);
			up = scoreRow(bitmap, pr.thresholded, pr.threshold, up);
			int down = MathHelper.min(row + MathHelper.max(interline, 1), bitmap.height - 1);
			down = scoreRow(bitmap, pr.thresholded, pr.threshold, down);
			if (!isAcceptableRun(pr, up) || !isAcceptableRun(pr, down)) {
				continue;
			}
			profiles.add(pr);
		}
		if (profiles.size() <= 0) {
			return null;
		}
		double maxZero = 0.0;
		double maxTransitions = 0.0;
		for (int i = 0; i < profiles.size(); ++i) {
			ScanProfile pr = profiles.get(i);
			maxZero = MathHelper.max(maxZero, pr.zeroCount);
			maxTransitions = MathHelper.max(maxTransitions, pr.transitionCount);
		}
		double balance = 0.0;
		ScanProfile res = profiles.get(0);
		for (int i = 0; i < profiles.size(); ++i) {
			ScanProfile pr = profiles.get(i);
			// Each survivor is scored by its black count and transition count, each divided by the
			// largest among the survivors. For example, profiles (300, 40) and (240, 60) score
			// 0.667 and 0.8, so the second wins; if every score is 0, the first survivor is kept.
			double delta = (double) pr.zeroCount / maxZero * ((double) pr.transitionCount / maxTransitions);
			if (balance < delta) {
				balance = delta;
				res = pr;
			}
		}
		return res;
	}

	/**
	 * Copies one row, which must lie within 0 and height − 1, into a one-row bitmap and builds its
	 * profile.
	 */
	protected static ScanProfile extractProfile(Bitmap bitmap, int position) {
		Bitmap pi = new Bitmap(bitmap.width, 1);
		byte[] src = bitmap.data;
		byte[] dst = pi.data;
		int width = bitmap.width;
		for (int x = 0; x < width; ++x) {
			dst[x] = src[position * width + x];
		}
		return new ScanProfile(pi, position);
	}

	/**
	 * Compares the whole width of the row.
	 */
	protected static int scoreRow(Bitmap bitmap, Bitmap reference, byte threshold, int position) {
		return scoreRowRange(bitmap, reference, threshold, position, 0, reference.width - 1);
	}

	protected static int scoreRowRange(Bitmap bitmap, Bitmap reference, byte threshold, int position, int start, int finish) {
		ScanResult result = computeRowStats(bitmap, reference, threshold, position, start, finish);
		return result.mismatches;
	}

	// Thresholds the given row and compares it pixel by pixel with the reference row.
	protected static ScanResult computeRowStats(Bitmap bitmap, Bitmap reference, byte threshold, int position, int start,
			int finish) {
		// finish is clamped to the reference width. If the range is then empty, start is moved to
		// finish, so exactly one pixel is compared.
		if (reference.width <= finish) {
			finish = reference.width - 1;
		}
		if (finish < start) {
			start = finish;
		}
		ScanResult result = new ScanResult(position, start, finish);
		int mismatch = 0;
		int matches = 0;
		byte[] src = bitmap.data;
		byte[] ref = reference.data;
		int width = bitmap.width;
		for (int x = start; x <= finish; ++x) {
			byte targetValue = ref[x];
			byte currentValue = (byte) 255;
			// A pixel at or below the threshold counts as black and as a match. A mismatch is any
			// pixel whose thresholded value differs from the reference pixel in the same column.
			if ((src[position * width + x] & 0xFF) <= (threshold & 0xFF)) {
				currentValue = (byte) 0;
				++matches;
			}
			if ((currentValue & 0xFF) != (targetValue & 0xFF)) {
				++mismatch;
			}
		}
		result.mismatches = mismatch;
		result.matches = matches;
		return result;
	}

	/**
	 * Holds the result of findCandidate: its first and last matching rows and the row lists used
	 * by buildBarImage and validateCandidates.
	 */
	protected static class CandidateRegion {
		public ScanProfile profile;
		/**
		 * startIndex and endIndex are the first and last valid row indices, and they become the
		 * top and bottom y in mapToImage.
		 */
		public int startIndex = 0;
		public int endIndex = 0;
		public List<Integer> boundaryPoints = new ArrayList<Integer>();
		public List<Integer> edgePoints = new ArrayList<Integer>();
		public List<ScanResult> samplePoints = new ArrayList<ScanResult>();
		public List<DecodeContext> results = new ArrayList<DecodeContext>();

		public CandidateRegion(ScanProfile profile) {
			this.profile = profile;
		}
	}

	/**
	 * Maps rebuilt columns back to source columns: source x equals offset plus scaled x times
	 * scale.
	 */
	protected static class ScaledImage {
		public Bitmap image;
		public double offset;
		public double scale;

		public ScaledImage(Bitmap image, double offset, double scale) {
			this.image = image;
			this.offset = offset;
			this.scale = scale;
		}
	}

	/**
	 * Holds the comparison of one row against the profile; start and end are the column range
	 * actually compared, after clamping.
	 */
	protected static class ScanResult {
		public int position;
		public int start;
		public int end;
		public int mismatches = 0;
		/**
		 * matches counts pixels at or below the threshold, whatever the reference says, so it
		 * measures how dark the row is rather than how well it matches.
		 */
		public int matches = 0;

		public ScanResult(int position, int start, int end) {
			this.position = position;
			this.start = start;
			this.end = end;
		}
	}

	/**
	 * Describes one reference row: its threshold, its thresholded copy, how many pixels are black,
	 * and how many black/white edges it has.
	 */
	protected static class ScanProfile {
		public Bitmap image;
		public int position;
		public int width;
		public Bitmap thresholded;
		public byte threshold;
		public int zeroCount;
		public int transitionCount;

		public ScanProfile(Bitmap image, int position) {
			this.image = image;
			this.position = position;
			computeStats();
		}

		/**
		 * transitionCount treats the area beyond both ends as white, so a black first or last
		 * pixel adds one edge. For example, white-black-black-white-black has 3 internal changes
		 * plus 1 at the end, giving 4 transitions and 3 black pixels.
		 */
		protected void computeStats() {
			width = image.width;
			threshold = Thresholding.computeThreshold(image);
			thresholded = Thresholding.applyThreshold(image, threshold);
			byte[] src = thresholded.data;
			for (int x = 1; x < width; ++x) {
				if (0 == (src[x] & 0xFF)) {
					++zeroCount;
				}
				if ((src[x - 1] & 0xFF) != (src[x] & 0xFF)) {
					++transitionCount;
				}
			}
			if ((src[0] & 0xFF) == 0) {
				++zeroCount;
				++transitionCount;
			}
			if ((src[width - 1] & 0xFF) == 0) {
				++transitionCount;
			}
		}
	}

	/**
	 * Compares a list of rows, each over the same column range, against one profile. The rows are
	 * split across Parallelizer slots, and the results are gathered under each slot's lock.
	 */
	protected static class ParallelScanTask implements ParallelBody {
		protected Bitmap image;
		protected ScanProfile profile;
		protected int startIndex;
		protected int endIndex;
		protected List<Integer> positions;
		protected CancelToken progress;
		public List<ScanResult> results = new ArrayList<ScanResult>();

		public ParallelScanTask(Bitmap im, ScanProfile profile, List<Integer> positions, CancelToken cancel) {
			this.image = im;
			this.profile = profile;
			this.startIndex = 0;
			this.endIndex = im.width - 1;
			this.positions = new ArrayList<Integer>();
			this.positions.addAll(positions);
			this.progress = cancel;
		}

		public ParallelScanTask(Bitmap im, ScanProfile profile, List<Integer> positions, int startIndex, int endIndex, CancelToken cancel) {
			this.image = im;
			this.profile = profile;
			this.startIndex = startIndex;
			this.endIndex = endIndex;
			this.positions = new ArrayList<Integer>();
			this.positions.addAll(positions);
			this.progress = cancel;
		}

		/**
		 * About one part per 4000 pixels compared, capped at the number of rows and at least 1.
		 * For example, width 800 with 100 rows gives 20 parts.
		 */
		protected int sampleCount() {
			int limit = MathHelper.min(profile.width * positions.size() / 4000, positions.size());
			limit = MathHelper.max(limit, 1);
			return limit;
		}

		/**
		 * The results come back in slot order rather than in position order; the callers sort the
		 * row indices they select.
		 */
		public List<ScanResult> scan() {
			results = new ArrayList<ScanResult>();
			if (positions.size() <= 0) {
				return results;
			}
			progress.checkCancelled(true);
			int partCount = sampleCount();
			Parallelizer.instance.run(partCount, this);
			progress.checkCancelled(true);
			return results;
		}

		// Each slot handles every count-th position starting at its own index.
		@Override
		public void apply(Slot target) {
			List<ScanResult> local = new ArrayList<ScanResult>();
			local = new ArrayList<ScanResult>();
			// Striding by the slot count gives each position to exactly one slot.
			for (int i = target.index; i < positions.size(); i += target.count) {
				if (progress.checkCancelled(false)) {
					return;
				}
				int p = positions.get(i);
				ScanResult result = computeRowStats(image, profile.thresholded, profile.threshold, p, startIndex, endIndex);
				local.add(result);
			}
			// A slot that sees cancellation drops its local results, so the list can be partial
			// once cancellation was requested.
			if (progress.checkCancelled(false)) {
				return;
			}
			// Each slot adds its results all at once under target.lock, so results from different
			// slots are not interleaved.
			synchronized (target.lock) {
				results.addAll(local);
			}
		}
	}
}
