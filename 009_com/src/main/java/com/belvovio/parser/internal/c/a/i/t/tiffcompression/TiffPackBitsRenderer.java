/*
 * Decodes PackBits-compressed rows. prepare wraps the reader in a PackBitsState, and each decode
 * call fills one raster line from it. The state keeps the current source block and any unfinished
 * run between calls, so a run split across lines or blocks resumes where it stopped.
 */
package com.belvovio.parser.internal.c.a.i.t.tiffcompression;

import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.c.a.i.tiffoptions.TiffOptions;
import com.belvovio.parser.internal.c.a.i.t.bitstreams.BitReader;
import com.belvovio.parser.internal.buffer.ByteBuffer2;
import com.belvovio.parser.internal.imaging.pixels.BitmapData;
import com.belvovio.parser.internal.imaging.pixels.IBrushSource;
import com.belvovio.parser.internal.imaging.pixels.StrokeStyle;

/**
 * PackBits reader.
 */
public class TiffPackBitsRenderer extends BaseRenderer {

    private PackBitsState state;

    public TiffPackBitsRenderer(TiffOptions options, int rowOffset, int columnOffset, RenderState renderState) {
        super(options, rowOffset, columnOffset, renderState);
    }

    @Override
    public void prepare(BitReader reader) {
        state = new PackBitsState(reader);
    }

    @Override
    public StrokeStyle decode(ByteBuffer2 raster, int maxRows) {
        return state.decodeRow(raster);
    }

    /**
     * PackBits row-by-row decoder that restores literal and repeated runs.
     */
    private static class PackBitsState {

        private final IBrushSource source;
        private byte[] brushSource = null;
        private int brushLength;
        private int brushOffset;
        /**
         * 0 reads a run header, 1 copies literal bytes, and 2 repeats a single byte.
         */
        private int mode = 0;
        private int runCount;
        private int emitted;

        public PackBitsState(IBrushSource source) {
            this.source = source;
        }

        /**
         * Decodes one line of PackBits data.
         *
         * @param line Decoded line payload.
         * @return Result of decoding the line.
         */
        public final StrokeStyle decodeRow(ByteBuffer2 line) {
            int produced = 0;
            int target = line.getSize();

            while (produced < target) {
                // A new block is fetched when none is loaded or all of it has been read; its width
                // is taken as the count of usable bytes.
                if (brushSource == null || brushOffset > brushLength - 1) {
                    BitmapData brush = source.getBrush().duplicate();
                    // A block of height 1 ends the line early, and the result reports only the
                    // bytes produced so far. A block of height 2 instead returns a disabled style
                    // that carries the block's name.
                    if (brush.height == 1) {
                        break;
                    }
                    if (brush.height == 2) {
                        StrokeStyle stroke = new StrokeStyle();
                        stroke.setEnabled(false);
                        stroke.setLabel(brush.name);
                        return stroke;
                    }

                    brushSource = brush.data;
                    brushLength = brush.width;
                    brushOffset = 0;
                }

                if (mode == 0) {
                    byte run = brushSource[brushOffset++];
                    // A header n from 0 to 127 starts a literal run of n + 1 bytes, so 2 copies
                    // the next 3 bytes. A header from -127 to -1 repeats the next byte -n + 1
                    // times, so -3 writes it 4 times. A header of -128 matches neither branch and
                    // is skipped.
                    if (run >= 0) {
                        mode = 1;
                        runCount = run + 1;
                        emitted = 0;
                    } else if (run >= -127) {
                        mode = 2;
                        runCount = -run + 1;
                        emitted = 0;
                    }
                } else if (mode == 1) {
                    // Copying stops at the end of the line or block while mode stays 1, so the
                    // rest of the run continues on the next call or after the next block is
                    // fetched.
                    while (emitted < runCount && brushOffset < brushLength && produced < target) {
                        line.setByte(produced++, brushSource[brushOffset++]);
                        emitted++;
                    }
                    if (emitted == runCount) {
                        mode = 0;
                    }
                } else if (mode == 2) {
                    // The repeated byte stays at brushOffset until the run completes, so a run
                    // split across lines reads the same byte again.
                    byte payload = brushSource[brushOffset];
                    while (emitted < runCount && produced < target) {
                        line.setByte(produced++, payload);
                        emitted++;
                    }
                    if (emitted == runCount) {
                        brushOffset++;
                        mode = 0;
                    }
                }
            }

            StrokeStyle style = new StrokeStyle();
            style.setEnabled(true);
            // The weight records how many bytes were written. It is less than the line size only
            // when a height-1 block stopped decoding.
            style.setWeight(produced);
            return style;
        }

    }

}
