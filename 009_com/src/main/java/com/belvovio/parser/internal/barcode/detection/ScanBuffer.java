/*
 * An abstract buffer that keeps a running low and high byte for each index across lines. The
 * constructor sizes minimums and maximums to width and seeds them with the threshold and with
 * zero. updateExtremes then lowers or raises each slot, comparing values through ArrayTypes.toInt
 * with argument 6. score passes a line and the threshold to RssPatternDecoder.bitsToValue. counts
 * starts empty.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeFormat;
import com.belvovio.parser.internal.vendor.arrays.licensing.barcoderecognition.BarcodeType;
import com.belvovio.parser.internal.lib.imaging.barcode.internal.collections.Dictionary;
import com.belvovio.parser.internal.lib.imaging.barcode.internal.types.ArrayTypes;

abstract class ScanBuffer
{
    public int width = 0;
    public int threshold = 0;
    public BarcodeType format = BarcodeFormat.NONE;
    public Dictionary<Integer, Integer> counts = new Dictionary<Integer, Integer>();
    public byte[] minimums = null;
    public byte[] maximums = null;

    public ScanBuffer(int width, int threshold, BarcodeType format)
    {
        this.width = width;
        this.threshold = threshold;
        this.format = format;
        minimums = new byte[this.width];
        maximums = new byte[this.width];

        for (int i = 0; i < this.width; ++i)
        {
            // The cast keeps only the low 8 bits, so a threshold of 200 is stored as the Java byte
            // -56.
            minimums[i] = (byte) this.threshold;
            maximums[i] = (byte) 0;
        }
    }

    protected void updateExtremes(byte[] line)
    {
        // line.length must not exceed width, or indexing minimums and maximums throws.
        for (int i = 0; i < line.length; ++i)
        {
            byte data = line[i];

            if (ArrayTypes.toInt(data, 6) < ArrayTypes.toInt(minimums[i], 6))
            {
                // Update minimum 
                minimums[i] = data;
            }

            if (ArrayTypes.toInt(maximums[i], 6) < ArrayTypes.toInt(data, 6))
            {
                // Update maximum 
                maximums[i] = data;
            }
        }
    }

    public int score(byte[] line)
    {
        return RssPatternDecoder.bitsToValue(line, this.threshold);
    }

}
