/*
 * Finds candidate shapes in a bitmap segment and, for each one, samples a bit matrix, extracts
 * segments and decodes them as PDF417, adding one result per shape that yields text. A shape is
 * skipped as soon as sampling returns null, extraction gives null or no segments, isRejected flags
 * it, or decoding gives no text. Cancellation is polled between these stages. Macro fields are
 * copied onto the result when they were decoded, and the boundary's corners give its region and
 * skew angle.
 */
package com.belvovio.parser.internal.barcode.filter;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.core.imaging.barcode.internal.bitmaps.Bitmap;
import com.belvovio.parser.internal.core.imaging.barcode.internal.collections.PointList;
import com.belvovio.parser.internal.core.imaging.barcode.internal.decoding.DecodeResult;
import com.belvovio.parser.internal.licensing.internal.decoding.SegmentDecoder;
import com.belvovio.parser.internal.core.imaging.barcode.internal.geometry.Point2;
import com.belvovio.parser.internal.core.imaging.barcode.internal.regions.ChainRegion;
import com.belvovio.parser.internal.core.imaging.barcode.internal.results.BarcodeResult;
import com.belvovio.parser.internal.core.imaging.barcode.internal.results.Pdf417Result;
import com.belvovio.parser.internal.core.imaging.barcode.internal.runtime.FloatHelper;
import com.belvovio.parser.internal.core.imaging.barcode.internal.runtime.MathHelper;
import com.belvovio.parser.internal.core.imaging.barcode.internal.segments.SegmentList;

import java.util.Iterator;

/**
 * Locates barcode shapes in a bitmap segment and decodes them.
 */
public class BarcodeDetector {
	/**
	 * Returns an empty list rather than null when nothing decodes; results keep the order in which
	 * the locator yields shapes.
	 */
	public static PointList<BarcodeResult> detect(Bitmap segment, LengthResolver resolver)
	{
		PointList<BarcodeResult> barcodes = new PointList<BarcodeResult>();

		// The iterator is raw, so each element is cast to BarcodeShape below.
		Iterator iterator = BarcodeLocator.locate(segment, resolver.cancelToken).iterator();

		while (iterator.hasNext()) {
			BarcodeShape shape = (BarcodeShape) iterator.next();
			resolver.cancelToken.checkCancelled(true);

			BitMatrix bit_matrix = BackgroundColorChunk.sample(segment, shape, resolver.cancelToken);
			if (null == bit_matrix)
				continue;

			int cols = bit_matrix.getColumns();

			// Rows are the marks equal to 1
			int rows = 0;
			// For example, marks {1, 0, 1, 1} give rows = 3, while isRejected also compares
			// against the full mark count of 4.
			int[] points = shape.rowMarks;
			for (int y = 0; y < points.length; y++) {
				if (points[y] == 1)
					rows++;
			}

			resolver.cancelToken.checkCancelled(true);

			SegmentList segmentss = SegmentExtractor.extract(bit_matrix, shape, resolver.cancelToken);

			if (null == segmentss) {
				continue;
			}

			if (0 == segmentss.size()) {
				continue;
			}

			// Rejected outright
			if (isRejected(shape, cols, rows))
				continue;

			resolver.cancelToken.checkCancelled(true);

			SegmentDecoder segmentDecoder = new SegmentDecoder(rows, cols, segmentss);
			DecodeResult decoded = segmentDecoder.decode();

			// A null result or null text skips the shape, so macro info is only read when text
			// exists.
			if (null == decoded || null == decoded.getText())
				continue;

			Pdf417Result item = new Pdf417Result(BarcodeFormat.PDF417, decoded.getText());

			if (null != decoded.getMacroInfo()) {
				item.fileId = String.valueOf(decoded.getMacroInfo().getFileId());
				item.segmentIndex = decoded.getMacroInfo().getSegmentIndex();
				item.segmentCount = decoded.getMacroInfo().getSegmentCount();
				item.fileName = decoded.getMacroInfo().getFileName();
				item.checksum = decoded.getMacroInfo().getChecksum();
				item.sender = decoded.getMacroInfo().getSender();
				item.addressee = decoded.getMacroInfo().getAddressee();
				item.timestamp = decoded.getMacroInfo().getTimestamp();
				item.fileSize = decoded.getMacroInfo().getFileSize();
			}

			// Region and angle stay unset when the boundary is empty; otherwise its first four
			// points are used, in the corner order computeSkew and computeAxisAngle expect.
			if (!shape.boundary.isEmpty()) {
				PointList<Point2> rect = shape.boundary.getPoints();
				item.angle = computeSkew(rect);
				item.region = new ChainRegion(rect.get(0), rect.get(1), rect.get(2), rect.get(3));
			}

			barcodes.add(item);
		}

		return barcodes;
	}

	/**
	 * Rejects only when all three tests hold at once. For example, an extent height of 30 over 10
	 * columns gives 3.0, which is under 3.5, so the shape counts as narrow.
	 */
	private static boolean isRejected(BarcodeShape shape, int cols, int rows)
	{
		boolean isNarrow = (1.0f * shape.extent.getHeight()) / cols < 3.5f;

		int numRepeats = 0;
		int last = -1;
		// Counts entries equal to the one before them; [5, 5, 5, 7] gives 2 repeats.
		for (int i = 0; i < shape.connections.size(); i++) {
			int newConnection = shape.connections.get(i);
			if (last == newConnection)
				numRepeats++;
			last = newConnection;
		}

		// Needs more than 80% repeats: with 10 connections, 9 or more.
		boolean isRepetitive = numRepeats > 0.8f * shape.connections.size();
		// True when more than two marks differ from 1, e.g. 6 marks with rows = 3.
		boolean containsNoisyColumns = shape.rowMarks.length > rows + 2;
		boolean isInvalid = isNarrow && isRepetitive && containsNoisyColumns;

		return isInvalid;
	}

	/**
	 * Uses the axis-aligned shortcut when it applies. Otherwise it builds a right triangle from
	 * corner 0, corner 3 and a point with corner 0's x and corner 3's y, and returns 90 minus the
	 * angle at corner 3. For example, corners (0,0) and (3,4) give sides 5, 4 and 3 and acos(0.6)
	 * ≈ 53.13 degrees, so the skew is about 36.87.
	 */
	private static float computeSkew(PointList<Point2> rect)
	{
		float skew = computeAxisAngle(rect);
		if (skew >= 0)
			return skew;

		Point2 topLeft = rect.get(0), bottomRight = rect.get(3);
		Point2 topRight = new Point2(topLeft.getX(), bottomRight.getY());

		float c1 = (float) MathHelper
				.sqrt((topLeft.getX() - bottomRight.getX()) * (topLeft.getX() - bottomRight.getX())
						+ (topLeft.getY() - bottomRight.getY()) * (topLeft.getY() - bottomRight.getY()));
		float c2 = (float) MathHelper.sqrt((topLeft.getX() - topRight.getX()) * (topLeft.getX() - topRight.getX())
				+ (topLeft.getY() - topRight.getY()) * (topLeft.getY() - topRight.getY()));
		float c3 = (float) MathHelper
				.sqrt((bottomRight.getX() - topRight.getX()) * (bottomRight.getX() - topRight.getX())
						+ (bottomRight.getY() - topRight.getY()) * (bottomRight.getY() - topRight.getY()));

		// Law of cosines solved for the angle opposite c2, then converted from radians to degrees.
		skew = (float) (((float) Math.acos((c2 * c2 - c3 * c3 - c1 * c1) / (-2 * c3 * c1)) * 180.0f) / Math.PI);

		// NaN comes from a zero-length side: corners 0 and 3 sharing an x make c3 zero and the
		// ratio 0/0, and such cases report 0.
		if (FloatHelper.isNaN(skew))
			return 0f;

		skew = 90 - skew;
		return skew;
	}

	/**
	 * Checks for an axis-aligned rectangle whose corners run 0, 1, 2, 3 around it (0 and 1 share
	 * y, 0 and 3 share x). It returns 0 when the rectangle is wider than tall and 90 otherwise,
	 * including squares. For example, (0,0),(10,0),(10,4),(0,4) gives 4 < 10, so 0. The value -1
	 * marks the non-aligned case, which computeSkew detects by its sign.
	 */
	private static float computeAxisAngle(PointList<Point2> rect)
	{
		if (rect.get(0).getY() == rect.get(1).getY() && rect.get(2).getY() == rect.get(3).getY()
				&& rect.get(0).getX() == rect.get(3).getX() && rect.get(1).getX() == rect.get(2).getX()) {
			float yDelta = MathHelper.abs(rect.get(0).getY() - rect.get(3).getY());
			float xDelta = MathHelper.abs(rect.get(0).getX() - rect.get(1).getX());

			return yDelta < xDelta ? 0 : 90;
		}

		return -1;
	}
}
