/*
 * Reads and writes a six-value matrix as single-precision numbers in the order M11, M12, M21, M22,
 * OffsetX, OffsetY. Other codecs use it for transforms, so both methods must keep this exact
 * order.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.objectcodecs;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.io.DataWriter;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Matrix;

public final class ColorTableCodec {
    public static Matrix readColorTable(DataReader dataReader) {
        // Java evaluates arguments left to right, so the stream order maps directly onto the
        // Matrix constructor's parameter order.
        return new Matrix(dataReader.readSingle(), dataReader.readSingle(), dataReader.readSingle(), dataReader.readSingle(), dataReader.readSingle(), dataReader.readSingle());
    }

    public static void writeColorTable(Matrix matrix, DataWriter dataWriter) {
        dataWriter.writeSingle(matrix.getM11());
        dataWriter.writeSingle(matrix.getM12());
        dataWriter.writeSingle(matrix.getM21());
        dataWriter.writeSingle(matrix.getM22());
        dataWriter.writeSingle(matrix.getOffsetX());
        dataWriter.writeSingle(matrix.getOffsetY());
    }
}
