/*
 * Doubles a component in both directions with a triangle filter, sizing rows from scanCount rather
 * than from the width and height arguments. transform walks the input rows, blending each 3:1 with
 * the row before it. upsampleRow widens each blend into a pair of output rows at twice the input
 * width.
 */
package com.aspose.email.internal.sampling;

import com.aspose.email.internal.jpeg2.FrameHeader;

class TriangleUpsampleH2V2Rows implements ByteBlockTransform {
    private final FrameHeader component;
    private final int componentIndex;

    public TriangleUpsampleH2V2Rows(FrameHeader frameComponent, int componentIndex) {
        this.component = frameComponent;
        this.componentIndex = componentIndex;
    }

    @Override
    public final byte[] transform(byte[] scanRowData, int width, int height) {
        // One row is scanCount * 8 * 2 bytes. The same stride indexes both input and output, so
        // each input row holds its scanCount * 8 samples at its start.
        int h2v2InRowStride = component.scanCount * 8 * 2;
        int rowsInBlock = scanRowData.length / h2v2InRowStride;
        byte[] result = new byte[h2v2InRowStride * rowsInBlock];
        int inPtr = 0;
        int outPtr = 0;
        // A one-element holder lets upsampleRow write into the result through its data parameter.
        byte[][] outdata = {result};
        // The first row is blended with itself, since no row comes before it.
        upsampleRow(scanRowData, inPtr, inPtr, h2v2InRowStride, outdata, outPtr);
        result = outdata[0];
        inPtr++;
        outPtr += 2;
        // Input row n feeds output rows 2n and 2n + 1. With scanCount 1 and 64 bytes, rowsInBlock
        // is 4, so rows 0-1 come from input row 0 alone and rows 2-3 from input rows 1 and 0.
        while (outPtr < rowsInBlock) {
            outdata[0] = result;
            upsampleRow(scanRowData, inPtr, inPtr - 1, h2v2InRowStride, outdata, outPtr);
            result = outdata[0];
            outPtr += 2;
            inPtr++;
        }
        return result;
    }

    private void upsampleRow(byte[] scanRowData, int thisRow, int lastRow, int outStride, byte[][] data, int output_rowIndex) {
        int j;
        int k;
        // Both passes read the same two input rows, so the two output rows come out equal.
        for (j = 0; j < 2; j++) {
            int outPtr = 0;
            int inIndex = 0;
            int thisColSum = 3 * (scanRowData[thisRow * outStride + inIndex] & 0xFF) + (scanRowData[lastRow * outStride + inIndex] & 0xFF);
            inIndex++;
            int nextColSum = 3 * (scanRowData[thisRow * outStride + inIndex] & 0xFF) + (scanRowData[lastRow * outStride + inIndex] & 0xFF);
            inIndex++;
            data[0][outStride * output_rowIndex + outPtr] = (byte) (thisColSum * 4 + 8 >> 4);
            outPtr++;
            data[0][outStride * output_rowIndex + outPtr] = (byte) (thisColSum * 3 + nextColSum + 7 >> 4);
            outPtr++;
            int lastColSum = thisColSum;
            thisColSum = nextColSum;
            // Interior samples give scanCount * 8 - 2 output pairs, which together with the two
            // edge pairs make 2 * scanCount * 8 outputs.
            for (k = 1; k < component.scanCount * 8 - 1; k++) {
                nextColSum = 3 * (scanRowData[thisRow * outStride + inIndex] & 0xFF) + (scanRowData[lastRow * outStride + inIndex] & 0xFF);
                inIndex++;
                data[0][outStride * output_rowIndex + outPtr] = (byte) (thisColSum * 3 + lastColSum + 8 >> 4);
                outPtr++;
                data[0][outStride * output_rowIndex + outPtr] = (byte) (thisColSum * 3 + nextColSum + 7 >> 4);
                outPtr++;
                lastColSum = thisColSum;
                thisColSum = nextColSum;
            }
            data[0][outStride * output_rowIndex + outPtr] = (byte) (thisColSum * 3 + lastColSum + 8 >> 4);
            outPtr++;
            data[0][outStride * output_rowIndex + outPtr] = (byte) (thisColSum * 4 + 7 >> 4);
            output_rowIndex++;
        }
    }
}
