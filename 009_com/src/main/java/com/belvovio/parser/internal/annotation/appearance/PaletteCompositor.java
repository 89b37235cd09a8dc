/*
 * Builds a buffer with five bytes per pixel for a rectangle, from rows delivered through writeRow.
 * The first call copies its rows into a newly allocated buffer. Each later call blends its rows
 * over the stored bytes, using the decoder's clipping byte as opacity. That opacity is scaled per
 * pixel by a fifth channel when the decoder reports more than four. The decoder must be set before
 * any writeRow, since both branches read its channel count. setPalette only stores the sections.
 */
package com.belvovio.parser.internal.annotation.appearance;

import com.belvovio.parser.internal.core.engine.graphics.impl.arithmetic.AbsMath;
import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RenderState;

public class PaletteCompositor implements ByteRowCallback{
    private PsdSection[] palette;
    private PsdLayer decoder;
    private final int stride;
    /**
     * Null until the first writeRow; whether it is set is what switches writeRow from copying to
     * blending.
     */
    private byte[] buffer;
    private Rectangle2 bounds = new Rectangle2();

    public PaletteCompositor(Rectangle2 area)
    {
        area.copyTo(bounds);
        // Five bytes per pixel
        stride = area.getWidth() * 5;
    }

    public void setPalette(PsdSection[] palette)
    {
        this.palette = palette;
    }

    public byte[] getBuffer() {
        return buffer;
    }

    public void setDecoder(PsdLayer decoder) {
        this.decoder = decoder;
    }


    @Override
    public void writeRow(Rectangle2 area, byte[] buffer, Point2 start, Point2 end)
    {
        final int top = area.getTop();
        final int bottom = area.getBottom();
        final int left = area.getX();

        // First call allocates and copies. Input rows hold four bytes per pixel, or five when
        // there is a fifth channel, and the fifth byte is 255 when there is none.
        if (this.buffer == null) {
            this.buffer = new byte[bounds.getHeight() * stride];
            final int channels = decoder.getChannelCount() & 0xffff;
            // Row starts are absolute. With stride 50 (width 10), top 2 and left 3, the first byte
            // goes to 2 * 50 + 3 * 5 = 115.
            int startIndex = top * stride + area.getLeft() * 5;
            final int right = area.getRight();

            int index = 0;
            for (int i = top; i < bottom; i++) {
                int dest = startIndex;
                for (int k = left; k < right; k++) {
                    this.buffer[dest] = buffer[index];
                    this.buffer[dest + 1] = buffer[index + 1];
                    this.buffer[dest + 2] = buffer[index + 2];
                    this.buffer[dest + 3] = buffer[index + 3];
                    this.buffer[dest + 4] = channels > 4 ? buffer[index + 4] : (byte)255;
                    // The input step follows the channel count, while the output step is always
                    // five.
                    index += channels > 4 ? 5 : 4;
                    dest += 5;
                }
                startIndex += stride;
            }
        } else {
            // Column offset within each destination row; each row adds i times stride.
            final int destinationRowIndex = left * 5;

            final byte[] source = buffer;

            final byte[] destination = this.buffer;

            final int clipping = decoder.getClipping() & 0xff;
            final int channels = decoder.getChannelCount() & 0xffff;
            int index = 0;

            final int pixels = area.getWidth();
            for (int i = top; i < bottom; i++) {
                int destRowPos = destinationRowIndex + (i * stride);
                for (int k = 0; k < pixels; k++) {
                    // Bytes are read sign-extended but masked with 0xff wherever they enter
                    // arithmetic.
                    int r = source[index++];
                    int g = source[index++];
                    int b = source[index++];
                    int a = source[index++];

                    // Without a fifth channel, every pixel in the call uses the clipping value as
                    // its opacity.
                    byte opacity = (byte)clipping;
                    if (channels > 4) {
                        opacity = (byte)AbsMath.scale(source[index++]& 0xff, clipping);
                    }

                    byte baseBlue = destination[destRowPos];
                    byte baseGreen = destination[destRowPos + 1];
                    byte baseRed = destination[destRowPos + 2];
                    byte baseAlpha = destination[destRowPos + 3];

                    // Opacity 255 overwrites, 0 keeps the stored bytes, and any other value mixes
                    // each of the four positions by weight.
                    switch (opacity)
                    {
                        case (byte)255:
                            destination[destRowPos] = (byte)r;
                            destination[destRowPos + 1] = (byte)g;
                            destination[destRowPos + 2] = (byte)b;
                            destination[destRowPos + 3] = (byte)a;
                            break;
                        case 0:
                            destination[destRowPos] = baseBlue;
                            destination[destRowPos + 1] = baseGreen;
                            destination[destRowPos + 2] = baseRed;
                            destination[destRowPos + 3] = baseAlpha;
                            break;
                        default:
                            // Example: incoming 200, stored 100 and opacity 128 give 200 * 128 /
                            // 255 = 100 plus 100 * 127 / 255 = 49, so 149. Each term is floored
                            // separately.
                            destination[destRowPos] = (byte) ((((r & 0xff) * (opacity & 0xff)) / 255) + (((baseBlue & 0xff) * (255 - (opacity & 0xff))) / 255));
                            destination[destRowPos + 1] = (byte) ((((g & 0xff) * (opacity & 0xff)) / 255) + (((baseGreen & 0xff) * (255 - (opacity & 0xff))) / 255));
                            destination[destRowPos + 2] = (byte) ((((b & 0xff) * (opacity & 0xff)) / 255) + (((baseRed & 0xff) * (255 - (opacity & 0xff))) / 255));
                            destination[destRowPos + 3] = (byte) ((((a & 0xff) * (opacity & 0xff)) / 255) + (((baseAlpha & 0xff) * (255 - (opacity & 0xff))) / 255));
                            break;
                    }
                    // The fifth byte of each stored pixel keeps whatever the first call wrote.
                    destRowPos += 5;
                }
            }
        }
    }

    @Override
    public void writeRow(Rectangle2 area, byte[] buffer, Point2 start, Point2 end, RenderState state)
    {
        // The render state is ignored.
        writeRow(area, buffer, start, end);
    }
}
