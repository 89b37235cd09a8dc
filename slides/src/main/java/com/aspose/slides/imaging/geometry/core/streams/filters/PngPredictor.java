/*
 * Applies PNG row filters to a byte stream. filter splits the input into rows of colors * columns
 * bytes, filters each row against itself and the row before, and writes a filter-type byte
 * followed by the filtered row. Predictor codes 10 to 14 select None, Sub, Up, Average and Paeth,
 * which toFilterCode maps to PNG types 0 to 4, and 15 picks a filter for each row through
 * chooseBestPredictor. Row buffers are rebuilt on every filter call, so the first row of each call
 * is filtered against a zero prior row.
 */
package com.aspose.slides.imaging.geometry.core.streams.filters;

import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;

class PngPredictor
{
    public PngPredictor(final int predictor, final int colors, final int columns, final int bitsPerComponent)
    {
        validateParams(colors, bitsPerComponent);
        this.colors = colors;
        this.columns = columns;
        this.bitsPerComponent = bitsPerComponent;
        this.predictorType = predictor;
    }

    public MemoryStream filter(final MemoryStream memoryStream)
    {
        MemoryStream encodedStream = new MemoryStream(
            (int) (memoryStream.getLength() + MathHelper.ceiling((double) memoryStream.getLength() / (colors * columns))));
        memoryStream.setPosition(0);
        encodedStream.setPosition(0);
        // Each component counts as a whole byte even at 1, 2 or 4 bits, so rowLength is colors *
        // columns for every accepted depth.
        bytesPerPixel = (int) (colors * MathHelper.ceiling(bitsPerComponent / 8.0));
        rowLength = bytesPerPixel * columns;
        currentRow = new byte[rowLength];
        priorRow = new byte[rowLength];
        for (int i = 0; i < bytesPerPixel; i++)
            priorRow[i] = 0;

        byte[] filteredRow = new byte[rowLength];
        while (memoryStream.getPosition() < memoryStream.getLength())
        {
            for (int i = 0; i < rowLength; i++)
            {
                int read = memoryStream.readByte();
                if (read == -1)
                    break;
                currentRow[i] = (byte) read;
            }
            // 15 picks the filter with the lowest average output for each row
            if (predictorType == 15)
                activePredictor = chooseBestPredictor();
            else
                activePredictor = predictorType;

            // apply predictor logic and append to the predictorStream
            for (int i = 0; i < rowLength; i++)
            {
                // get rid of sbyte behavior:
                filteredRow[i] = applyPredictor(activePredictor, currentRow[i] & 0xff, i);
            }

            // prepare for the next iteration
            for (int i = 0; i < rowLength; i++)
                priorRow[i] = currentRow[i];

            // The tag byte comes before its row; for predictor 15 it records the filter actually
            // chosen for that row.
            encodedStream.writeByte(toFilterCode(activePredictor));
            encodedStream.write(filteredRow, 0, rowLength);
        }

        return encodedStream;
    }

    private static byte toFilterCode(final int predictor)
    {
        switch (predictor)
        {
            case 10:
                return 0;
            case 11:
                return 1;
            case 12:
                return 2;
            case 13:
                return 3;
            case 14:
                return 4;
            default:
                throw new ArgumentException("Unsupported predictor type");
        }
    }

    /**
     * Tries predictors 10 to 14 on a copy of the row and keeps the one with the lowest mean
     * unsigned output byte; on a tie the earlier predictor wins, because only a strictly lower
     * score replaces it.
     */
    private int chooseBestPredictor()
    {
        int best = 1;
        double bestScore = Double.POSITIVE_INFINITY;
        
        byte[] tester = new byte[rowLength];
        for (int p = 10; p != 15; p++)
        {
            // prepare for the next iteration
            for (int i = 0; i < rowLength; i++)
            {
                tester[i] = currentRow[i];
            }

            // apply predictor logic
            for (int i = 0; i < rowLength; i++)
            {
                // get rid of sbyte behavior:
                tester[i] = applyPredictor(p, tester[i] & 0xff, i);
            }

            // score predictor
            double history = 0;
            for (int i = 0; i < rowLength; i++)
            {
                // get rid of sbyte behavior:
                history += tester[i] & 0xff;
            }

            double score = history / rowLength;

            if (score < bestScore)
            {
                best = p;
                bestScore = score;
            }
        }

        return best;
    }

    /**
     * pixel is the unsigned raw byte; neighbours are read from currentRow and priorRow, which hold
     * unfiltered bytes, so filtering one position never changes another.
     */
    private byte applyPredictor(final int predictor, final int pixel, final int index)
    {
        switch (predictor)
        {
            case 1:
                return averageFilter(pixel, index);
            case 10:
                return (byte) pixel;
            case 11:
                return subFilter(pixel, index);
            case 12:
                return upFilter(pixel, index);
            case 13:
                return averageFilter(pixel, index);
            case 14:
                return paethFilter(pixel, index);
            default:
                throw new ApplicationException("Please report exception.");
        }
    }

    private byte subFilter(final int value, final int index)
    {
        // Java % keeps the sign, but the byte cast keeps the low 8 bits, so a value of 5 with a
        // left byte of 10 gives -5 and stores 251.
        return (byte) (((value - (index - bytesPerPixel >= 0 ? currentRow[index - bytesPerPixel] & 0xff : 0))) % 256);
    }

    private byte upFilter(final int value, final int index)
    {
        return (byte) ((value - (priorRow[index] & 0xff)) % 256);
    }

    private byte averageFilter(final int value, final int index)
    {
        // The halving is integer division done before floor; for example, value 100 with left 51
        // and up 50 gives 100 - 50 = 50, and the first bytesPerPixel positions use 0 for left.
        return (byte) (MathHelper.floor(
            value - ((index - bytesPerPixel >= 0 ? currentRow[index - bytesPerPixel] & 0xff : 0) + (priorRow[index]
                & 0xff)) / 2)
            % 256);
    }

    private byte paethFilter(final int value, final int index)
    {
        int leftByte = index - bytesPerPixel >= 0 ? currentRow[index - bytesPerPixel] & 0xff : 0;
        int aboveByte = priorRow[index] & 0xff;
        int diagByte = index - bytesPerPixel >= 0 ? priorRow[index - bytesPerPixel] & 0xff : 0;
        return (byte) ((value - paethPredictor(leftByte, aboveByte, diagByte)) % 256);
    }

    private static int paethPredictor(final int a, final int b, final int c)
    {
        // Ties favour a, then b, then c; for a 10, b 20 and c 15, p is 15, and the distances 5, 5
        // and 0 select c.
        int p = a + b - c;
        int pa = MathHelper.abs(p - a);
        int pb = MathHelper.abs(p - b);
        int pc = MathHelper.abs(p - c);

        int pr;
        if (pa <= pb && pa <= pc)
            pr = a;
        else if ((pb <= pc))
            pr = b;
        else
            pr = c;

        return pr;
    }

    /**
     * colors must be 1 to 4, and bitsPerComponent must be 1, 2, 4 or 8.
     */
    private static void validateParams(final int colors, final int bitsPerComponent)
    {
        if (colors > 4 || colors < 1)
            throw new ArgumentException("Invalid color.");

        switch (bitsPerComponent)
        {
            case 1:
                break;
            case 2:
                break;
            case 4:
                break;
            case 8:
                break;
            default:
                throw new ArgumentException("Invalid bpp.");
        }
    }

    /**
     * Working state for one filter call: the sizes and the current and previous raw rows, rebuilt
     * each time filter starts.
     */
    private int rowLength;
    private int bytesPerPixel;
    private byte[] currentRow;
    private byte[] priorRow;

    private int colors;
    private int columns;
    private int bitsPerComponent;
    /**
     * predictorType is the configured code and activePredictor the one used for the current row;
     * they differ only when predictorType is 15.
     */
    private int predictorType;
    private int activePredictor;

}
