package com.aspose.email.internal.color;

import com.aspose.email.internal.drawing.Rectangle;

/**
 * Represents color converter from YCbCr colors to RGBA colors with opaque alpha.
 */
public class YCbCrToRgbaConverter extends YCbCrToRgbTableBase {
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
        // Converts every triple in data from index 0 and writes from result index 0. result needs
        // four bytes per three input bytes, so 300 bytes give 400.
        int index = 0;

        int inputStart = palette.getOffset();
        int[] lookupTableCr2R = redFromCr;
        // lookupTableCr2G refers to greenFromCb, and lookupTableCg2G refers to greenFromCr.
        int[] lookupTableCr2G = greenFromCb;
        int[] lookupTableCg2G = greenFromCr;
        int[] lookupTableCb2B = blueFromCb;

        for (int ix = 0; ix < data.length; ix += 3) {
            byte y = data[ix];
            byte cb = data[ix + 1];
            byte cr = data[ix + 2];

            int dataIndex = inputStart + (y & 0xFF);

            byte r = (palette.getData()[dataIndex + lookupTableCr2R[((int)(cr) & 0xFF)]]);
            // + binds tighter than >>, so both green terms are added before the shift.
            byte g = (palette.getData()[dataIndex + (lookupTableCr2G[((int)(cb) & 0xFF)] + lookupTableCg2G[((int)(cr) & 0xFF)] >> 16)]);
            byte b = (palette.getData()[dataIndex + lookupTableCb2B[((int)(cb) & 0xFF)]]);

            // Output order is B, G, R, then alpha.
            result[index++] = b;
            result[index++] = g;
            result[index++] = r;
            // Alpha is always fully opaque.
            result[index++] = (byte)0xFF;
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
        // Pixels are written contiguously from result index 0, four bytes each.
        int index = 0;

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
        int[] lookupTableCr2R = redFromCr;
        int[] lookupTableCr2G = greenFromCb;
        int[] lookupTableCg2G = greenFromCr;
        int[] lookupTableCb2B = blueFromCb;

        // Rows run to height; columns run across the region.
        for (int iy = 0; iy < height; iy++) {
            // forReusing stays on the same column as pos1, pos2 and pos3, so cb[forReusing] and
            // cr[forReusing] read the current pixel.
            int forReusing = pos1;
            for (int ix = region.getLeft(); ix < region.getRight(); ix++) {
                int dataIndex = inputStart + (y[pos1++] & 0xFF);

                byte r = (argb[dataIndex + lookupTableCr2R[((int)(cr[pos2++]) & 0xFF)]]);
                byte g = (argb[dataIndex + (lookupTableCr2G[((int)(cb[pos3++]) & 0xFF)] + lookupTableCg2G[((int)(cr[forReusing]) & 0xFF)] >> 16)]);
                byte b = (argb[dataIndex + lookupTableCb2B[((int)(cb[forReusing]) & 0xFF)]]);

                result[index++] = b;
                result[index++] = g;
                result[index++] = r;
                result[index++] = (byte)0xFF;
                forReusing++;
            }

            pos1 += inputLineValue;
            pos2 += inputLineValue;
            pos3 += inputLineValue;
        }
    }
}
