/*
 * Collects decoded byte rows into the per-component buffers of a JpegTile. Each sample is cut down
 * to its channel's bit depth, and the data is padded at the right and bottom edges by repeating
 * the last column and row until the frame size is reached; colour frames use a block-aligned size.
 * When a rectangle that touches both the right and bottom edges of the tile arrives, finish writes
 * the frame header (for compression modes 0 and 1) and then the tile to the marker stream. Callers
 * therefore have to deliver that bottom-right rectangle last, because anything written after it is
 * not in the output.
 */
package com.belvovio.parser.internal.c.a.i.t.jpeg;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.PixelFormat;
import com.belvovio.parser.internal.graphics.Point;
import com.belvovio.parser.internal.graphics.Rectangle;
import com.belvovio.parser.internal.graphics.RenderSettings;
import com.belvovio.parser.internal.core.t.Exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.core.t.Exceptions.NotImplementedException;
import com.belvovio.parser.internal.c.a.i.t.render.JpegTile;
import com.belvovio.parser.internal.c.a.i.t.settings.FrameSettings;
import com.belvovio.parser.internal.c.a.i.t.tiles.ComponentBuffer;
import com.belvovio.parser.internal.c.a.i.t.tiles.ComponentBuffers;
import com.belvovio.parser.internal.c.a.i.t.util.JpegMath;

public class ShortRowWriter implements ByteRowCallback
{
    /**
     * Receives the frame header and the finished tile; nothing is written here until finish runs.
     */
    private final JpegMarkerStream stream;
    private final PixelFormat pixelFormat;
    private JpegTile tile;

    public ShortRowWriter(JpegMarkerStream stream, PixelFormat pixelFormat, JpegTile tile)
    {
        this.stream = stream;
        this.pixelFormat = pixelFormat;
        this.tile = tile;
    }

    @Override
    public void write(Rectangle definition, byte[] data, Point location, Point end, RenderSettings settings)
    {
        throw new NotImplementedException();
    }

    @Override
    public void write(Rectangle definition, byte[] data, Point location, Point end)
    {
        // Data holds one byte per channel, with channels interleaved per pixel; sourceIndex walks
        // it in that order.
        int componentCount = this.pixelFormat.getChannelCount();
        boolean isColor = componentCount > 1;

        // Colour frames use a width and height aligned to blocks by widthScale and heightScale,
        // while grayscale uses the raw frame size; the 0xffff mask keeps the 16-bit frame value.
        int width = isColor
                ? JpegMath.alignToBlocks(this.tile.getDecoderState().getFrameHeader().getWidth() & 0xffff, this.tile.getDecoderState().getFrameHeader().getWidthScale())
                : this.tile.getDecoderState().getFrameHeader().getWidth() & 0xffff;
        int height = isColor
                ? JpegMath.alignToBlocks(this.tile.getDecoderState().getFrameHeader().getHeight() & 0xffff, this.tile.getDecoderState().getFrameHeader().getHeightScale())
                : this.tile.getDecoderState().getFrameHeader().getHeight() & 0xffff;

        // Buffer offset of the rectangle's top-left corner inside the tile, with the aligned width
        // as row stride; with the tile at (0,0), a rectangle at left 3, top 2 and a width of 16
        // gives 2*16+3 = 35.
        int pos = (definition.getTop() - this.tile.getBounds().getTop()) * width + definition.getLeft() - this.tile.getBounds().getLeft();
        int sourceIndex = 0;
        // Sample alignment 0 keeps the high bits of a sample and 1 keeps the low bits; other
        // values throw, but only when some channel has fewer than 8 bits.
        int shift = this.tile.getDecoderState().getFrameSettings().getSampleAlignment();
        int w = definition.getWidth();
        int h = definition.getHeight();

        ComponentBuffer[] components = this.tile.getComponents();
        for (int y = 0; y < h; y++)
        {
            for (int x = 0; x < w; x++)
            {
                for (int c = 0; c < componentCount; c++)
                {
                    int radix = this.pixelFormat.getChannelBits()[c];
                    ComponentBuffer component = components[c];

                    // The byte is sign-extended here; the 0xFF masks below restore the unsigned
                    // value.
                    int value = data[sourceIndex];
                    if (radix < Byte.SIZE)
                    {
                        // Reduce the sample to its channel bit depth, keeping either the high or the low bits
                        switch (shift)
                        {
                            case 0:
                                // For radix 4 and byte 0xAB, alignment 0 keeps the high bits,
                                // giving 0xAB >> 4 = 0x0A, while alignment 1 keeps the low bits,
                                // giving 0xAB & 0x0F = 0x0B.
                                value = (byte) (((int) (value & 0xFF)) >> (Byte.SIZE - radix));
                                break;
                            case 1:
                                value = (byte) (((int) (value & 0xFF)) & (int) ((1 << radix) - 1));
                                break;
                            default:
                                throw new ArgumentOutOfRangeException();
                        }
                    }
                    // Stored as an unsigned 0 to 255 value in the component's short buffer.
                    component.set(pos + x, (short) (value & 0xFF));
                    sourceIndex++;
                }
            }

            // Repeat the last pixel of the row up to the aligned width
            int origPos = pos + (w - 1);
            // Only a rectangle that reaches the tile's right edge pads; with an aligned width of
            // 16, a left offset of 10 and w 5, x runs from 5 to 5, filling one extra column.
            if (definition.getRight() == this.tile.getBounds().getRight())
            {
                for (int x = w; x < width - (definition.getLeft() - this.tile.getBounds().getLeft()); x++)
                {
                    for (int c = 0; c < componentCount; c++)
                    {
                        ComponentBuffer component = components[c];
                        // Each padded column copies the last real pixel of the same row, component
                        // by component.
                        component.set(pos + x, component.get(origPos));
                    }
                }
            }

            // Moves down one row using the aligned width as stride, so the padded columns lie
            // inside each row.
            pos += width;
        }

        // Repeat the last row down to the aligned height
        if (definition.getBottom() == this.tile.getBounds().getBottom())
        {
            // sp is the start of the last written row and dp the start of the row just below it,
            // both measured from the tile's top.
            int sp = (definition.getBottom() - 1 - this.tile.getBounds().getTop()) * width;
            int dp = (definition.getBottom() - this.tile.getBounds().getTop()) * width;
            // With the tile top at 0, a rectangle top of 8, h 4 and an aligned height of 16, y
            // runs from 12 to 15, so row 11 is copied four times.
            for (int y = h + definition.getTop() - this.tile.getBounds().getTop(); y < height; y++)
            {
                for (int c = 0; c < componentCount; c++)
                {
                    ComponentBuffer cp = components[c];
                    // Copies a whole aligned row, including its padded columns, so the
                    // bottom-right corner is filled too.
                    ComponentBuffers.copy(cp, sp, cp, dp, width);
                }

                dp += width;
            }
        }

        // Reaching both the right and the bottom edge is taken as the end of the tile, so finish
        // runs once per such rectangle.
        boolean complete = ((definition.getRight() == this.tile.getBounds().getRight())
                && (definition.getBottom() == this.tile.getBounds().getBottom()));
        if (complete)
            finish();
    }

    /**
     * Compression modes 0 and 1 put the frame header before the tile data; other modes write only
     * the tile.
     */
    private void finish()
    {
        FrameSettings frameSettings = this.tile.getDecoderState().getFrameSettings();
        if ((frameSettings.getCompressionMode() == 0)
                || (frameSettings.getCompressionMode() == 1))
            FrameHeader.write(this.stream, this.tile.getDecoderState().getFrameHeader());

        this.tile.writeTo(this.stream);
    }
}
