package com.aspose.email.internal.color;

import com.aspose.email.internal.drawing.Rectangle;

/**
 * Represents color converter from YCbCr colors to RGB colors.
 */
public class YCbCrToRgbConverter extends YCbCrToRgbTableBase {
    /**
     * Converts the specified input data.
     *  @param data Input data.
     *  @param startIndex Index to start.
     *  @param top Starting top corner coordinate of the image.
     *  @param width Width of the image.
     *  @param height Height of the image.
     *  @param result Result data.
     *  @param topOffset Top offset of the image.
     *  @param stride Image stride.
     */
    @Override
    protected void convertData(byte[] data, int startIndex, int top, int width, int height, byte[] result, int topOffset, int stride) {
        // Converts every triple in data from index 0 and writes from result index 0, so result
        // needs data.length bytes.
        int resultIndex = 0;

        int inputStart = palette.getOffset();
        byte[] argb = palette.getData();
        int[] lookTableCr2R = redFromCr;
        // lookTableCr2G refers to greenFromCb, and lookTableCg2G refers to greenFromCr.
        int[] lookTableCr2G = greenFromCb;
        int[] lookTableCg2G = greenFromCr;
        int[] lookTableCb2B = blueFromCb;

        for (int ix = 0; ix < data.length; ix += 3) {
            byte y = data[ix];
            byte cb = data[ix + 1];
            byte cr = data[ix + 2];

            // Y plus the table offset. Each channel adds its own chroma delta to this index.
            int dataIndex = inputStart + (y & 0xFF);

            byte r = (argb[dataIndex + lookTableCr2R[((int)(cr) & 0xFF)]]);
            // + binds tighter than >>, so both green terms are added before the shift.
            byte g = (argb[dataIndex + (lookTableCr2G[((int)(cb) & 0xFF)] + lookTableCg2G[((int)(cr) & 0xFF)] >> 16)]);
            byte b = (argb[dataIndex + lookTableCb2B[((int)(cb) & 0xFF)]]);

            // Output order is B, G, R.
            result[resultIndex++] = b;
            result[resultIndex++] = g;
            result[resultIndex++] = r;
        }
     }

    /**
     * Converts the specified planar input data.
     *  @param region Region to convert.
     *  @param inputPlanes The input planes.
     *  @param startIndex Index to start.
     *  @param top Starting top corner coordinate of the image.
     *  @param width Width of the image.
     *  @param height Height of the image.
     *  @param result Result data.
     *  @param topOffset Top offset of the image.
     *  @param stride Image stride.
     *  @param inputLineSize Length of an input plane line.
     */
    @Override
    protected void convertPlanar(Rectangle region, byte[][] inputPlanes, int startIndex, int top, int width, int height, byte[] result, int topOffset, int stride, int inputLineSize) {
        // Pixels are written contiguously from result index 0, three bytes each.
        int resultIndex = 0;

        // Distance from the end of one region row to the start of the next in each plane.
        int inputLineValue = inputLineSize - region.getWidth();
        int pos1 = startIndex + region.getLeft();
        int pos2 = startIndex + region.getLeft();
        int pos3 = startIndex + region.getLeft();
        int inputStart = palette.getOffset();
        byte[] argb = palette.getData();
        byte[] y = inputPlanes[0];
        byte[] cb = inputPlanes[1];
        byte[] cr = inputPlanes[2];
        int[] lookTableCr2R = redFromCr;
        int[] lookTableCr2G = greenFromCb;
        int[] lookTableCg2G = greenFromCr;
        int[] lookTableCb2B = blueFromCb;

        // Rows run to height; columns run across the region.
        for (int iy = 0; iy < height; iy++) {
            // forReusing stays on the same column as pos1, pos2 and pos3, so cb[forReusing] and
            // cr[forReusing] read the current pixel.
            int forReusing = pos1;
            for (int ix = region.getLeft(); ix < region.getRight(); ix++) {
                int dataIndex = inputStart + (y[pos1++] & 0xFF);

                byte r = (argb[dataIndex + lookTableCr2R[((int)(cr[pos2++]) & 0xFF)]]);
                byte g = (argb[dataIndex + (lookTableCr2G[((int)(cb[pos3++]) & 0xFF)] + lookTableCg2G[((int)(cr[forReusing]) & 0xFF)] >> 16)]);
                byte b = (argb[dataIndex + lookTableCb2B[((int)(cb[forReusing]) & 0xFF)]]);
                result[resultIndex++] = b;
                result[resultIndex++] = g;
                result[resultIndex++] = r;
                forReusing++;
            }

            pos1 += inputLineValue;
            pos2 += inputLineValue;
            pos3 += inputLineValue;
        }
    }
}
