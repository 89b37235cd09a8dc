/*
 * Turns decoded run lengths into pixels clipped to a rectangular area. advance records each run in
 * the inherited runs array and, for rows at or after the area's first row, writes the current
 * color into the caller's buffer. fill attaches a new buffer, pads it with fillPending and replays
 * the current row's recorded runs. setTarget closes the row and paints rows up to a limit with one
 * value. buffer is null until fill, so fill must come before advance or hasCapacity.
 */
package com.belvovio.parser.internal.c.a.i.t.ccitt.bits;

import com.belvovio.parser.internal.core.ported.lib.imaging.buffers.Rectangle;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

/**
 * Run decoder.
 */
public class RunDecoder extends RunState
{
    private final int width;

    private int row;
    private int pos;
    private final int minBits;
    private final int minValue;
    private final int maxBits;
    private int limit;

    private int[] buffer;

    private Rectangle snapshot = new Rectangle();
    private int bufferPos;
    private int fillValue;

    /**
     * The area's row, pos and end become the first copied row and the copied column range
     * [minValue, maxBits).
     */
    public RunDecoder(Rectangle area, int width, int row, boolean colorHint)
    {
        super(width, colorHint);
        this.width = width;

        minBits = area.getRow();
        minValue = area.getPos();
        maxBits = area.getEnd();

        this.row = row;
        fillValue = colorCodes[0];
    }

    public boolean atRunStart()
    {
        return pos == 0;
    }

    public boolean isRowFull()
    {
        return pos >= width;
    }

    public boolean hasCapacity()
    {
        return bufferPos < buffer.length;
    }

    public int getRow()
    {
        return row;
    }

    public void nextRow()
    {
        ++row;
        pos = 0;
        colorIndex = 0;
        runs = new int[runs.length];
        changes = 0;
    }

    public void setTarget(int rows, int fillValue)
    {
        // Adds the unread rest of the row to the current run before the fill rows are painted.
        runs[changes] += width - pos;
        this.fillValue = fillValue;
        limit = rows;
        fillPending();
    }

    public void advance(int distance)
    {
        // The recorded run is clipped to the remaining width, but pos still moves by the full
        // distance.
        runs[changes] += MathHelper.min(distance, width - pos);
        if (distance > 0) {
            // Only rows inside the area are copied to the buffer.
            if (row >= minBits) {
                // For example, pos 10, distance 20, minValue 15 and maxBits 25 give end 25 and
                // area 10 pixels, as far as the buffer has room; a negative area writes nothing.
                int end = MathHelper.min(distance + pos, maxBits);
                // Number of pixels to decode.
                final int area = end - MathHelper.max(pos, minValue);

                int lastColor = colorCodes[colorIndex];
                final int free = MathHelper.min(buffer.length - bufferPos, area);
                if (free > 0) {
                    // Copy one color to internal buffer.
                    end = bufferPos + free;
                    while (bufferPos < end) buffer[bufferPos++] = lastColor;
                }
            }
            pos += distance;
        }
    }

    public void fill(int[] flexBuff, Rectangle area)
    {
        buffer = flexBuff;
        area.copyTo(snapshot);

        bufferPos = 0;
        fillPending();

        // Replay happens only when the buffer starts on the current row and that row has pixels
        // past the area's start column.
        if (row != area.getRow() || pos <= area.getPos()) return;

        int offset = 0;
        int activeColor = 0;
        // Position in the row from which pixels are copied.
        int colorRun = area.getPos();
        // Decoded length of the current row.
        final int actualLen = pos;
        // Number of elements to fill.
        int free = buffer.length - bufferPos;
        int currentLen = 0;
        // Runs alternate colors, starting with color 0. For example, runs 5 and 3 with area pos 4
        // and end 7 write 1 pixel of color 0 and then 2 of color 1, and return once offset 8
        // reaches the end.
        for (int i = 0; i < runs.length; ++i)
        {
            final int pixelCount = runs[i];
            offset += pixelCount;
            // Place data to output buffer. Skip zero data.
            if (pixelCount > 0 && offset > colorRun)
            {
                // Number of pixels to fill in contiguous area.
                int fillCount = MathHelper.min(MathHelper.min(offset, area.getEnd()) - colorRun, free);
                int color = colorCodes[activeColor];
                for (int j = 0; j < fillCount; j++) buffer[bufferPos++] = color;

                // Remove processed amount.
                free -= fillCount;

                if (free <= 0 || offset >= area.getEnd()) return;
                colorRun = offset;
            }
            if (++activeColor == 2) activeColor = 0;

            currentLen += pixelCount;
            if (currentLen == actualLen) return;
        }
    }

    /**
     * Pads the buffer with fillValue for the rows from the snapshot row up to limit, less the
     * pixels already written. Row and pos are then derived from bufferPos. For example, snapshot
     * row 2, width 10, limit 4 and an empty buffer of 30 write 20 pixels, giving row 4 and pos 0.
     */
    private void fillPending()
    {
        if (row >= limit) return;

        // Number of rows to fill.
        int vLen = limit - snapshot.getRow();
        // Row length inside the area.
        final int structSize = maxBits - minValue;
        vLen = vLen * structSize;

        vLen -= bufferPos;
        // Number of pixels to fill.
        int len = MathHelper.min(vLen, buffer.length - bufferPos);
        for (int i = 0; i < len; ++i) buffer[bufferPos++] = fillValue;

        row = bufferPos / structSize + snapshot.getRow();
        pos = bufferPos
            % structSize
            + snapshot.getPos();
        // Ending exactly on the limit row's start rewinds to the end of the previous row, so
        // isRowFull holds, and the fill value goes back to color 0.
        if (pos == 0 && limit == row)
        {
            row--;
            pos = width;
            fillValue = colorCodes[0];
        }
    }

}
