/*
 * Converts matrices between the format-layer Matrix and the internal geometry Matrix, and renders
 * matrices, points and single or double values as hex text of their byte encodings. Every
 * formatter passes a value through ByteConverter.getBytes and hex-encodes a fixed count of bytes,
 * 4 per float component or 8 per double, and multi-value results are joined with ", ".
 */
package com.aspose.slides.format.util;

import com.aspose.slides.binaryio.BinaryUtils;
import com.aspose.slides.p6a2feef8.convert.ByteConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.convert.drawing.geometry.Matrix;

import java.awt.geom.Point2D;

public class MatrixFormatter {
	private MatrixFormatter() {
	}

	/**
	 * Components go across in the order M11, M12, M21, M22, translate X, translate Y, which is the
	 * order fromNativeMatrix reads back, so a round trip keeps each value in its slot.
	 */
	public static Matrix toNativeMatrix(com.aspose.slides.format.drawing.Matrix matrix) {
		return new Matrix(matrix.getM11(), matrix.getM12(), matrix.getM21(), matrix.getM22(), matrix.getTranslateX(),
				matrix.getTranslateY());
	}

	public static com.aspose.slides.format.drawing.Matrix fromNativeMatrix(Matrix matrix) {
		// Expects toFloatArray to return at least six entries in that same order; a shorter array
		// would throw ArrayIndexOutOfBoundsException.
		float[] arr = matrix.toFloatArray();
		return new com.aspose.slides.format.drawing.Matrix(arr[0], arr[1], arr[2], arr[3], arr[4], arr[5]);
	}

	public static String formatMatrix(com.aspose.slides.format.drawing.Matrix matrix) {
		return StringHelper.formatString("{0}, {1}, {2}, {3}, {4}, {5}",
				BinaryUtils.bytesToHex(ByteConverter.getBytes(matrix.getM11()), 0, 4, true),
				BinaryUtils.bytesToHex(ByteConverter.getBytes(matrix.getM12()), 0, 4, true),
				BinaryUtils.bytesToHex(ByteConverter.getBytes(matrix.getM21()), 0, 4, true),
				BinaryUtils.bytesToHex(ByteConverter.getBytes(matrix.getM22()), 0, 4, true),
				BinaryUtils.bytesToHex(ByteConverter.getBytes(matrix.getTranslateX()), 0, 4, true),
				BinaryUtils.bytesToHex(ByteConverter.getBytes(matrix.getTranslateY()), 0, 4, true));
	}

	public static String formatPointPair(PointF point) {
		return StringHelper.formatString("{0}, {1}",
				BinaryUtils.bytesToHex(ByteConverter.getBytes(point.getX()), 0, 4, true),
				BinaryUtils.bytesToHex(ByteConverter.getBytes(point.getY()), 0, 4, true));
	}

	/**
	 * Goes through PointF so a Point2D.Float gives exactly the text formatPointPair gives for the
	 * same coordinates.
	 */
	public static String formatPoint(Point2D.Float point) {
		return formatPointPair(PointF.fromPoint2D(point));
	}

	public static String formatSingle(float value) {
		return BinaryUtils.bytesToHex(ByteConverter.getBytes(value), 0, 4, true);
	}

	public static String formatDoubleValue(double value) {
		return BinaryUtils.bytesToHex(ByteConverter.getBytes(value), 0, 8, true);
	}
}
