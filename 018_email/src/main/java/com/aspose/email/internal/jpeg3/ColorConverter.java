/*
 * Bridges the tile pipeline and the JPEG encoder. create picks a subclass by the options' color
 * mode. onArgbData turns each packed ARGB tile into interleaved RGB bytes and lets the subclass
 * convert them into the target model. Both callbacks forward the result to the sink. Subclasses
 * must set sink and sourceModel, since every callback dereferences them.
 */
package com.aspose.email.internal.jpeg3;

import com.aspose.email.internal.color.CmykToYcckConverter;
import com.aspose.email.internal.color.RgbToCmykConverter;
import com.aspose.email.internal.color.RgbToGrayConverter;
import com.aspose.email.internal.color.RgbToYccConverter;
import com.aspose.email.internal.tiling.FrameCompleteListener;
import com.aspose.email.internal.tiling.FrameDataListener;
import com.aspose.email.internal.tiling.FrameInfo;
import com.aspose.email.internal.tiling.FrameRectangle;
import com.aspose.email.internal.tiling.ImageDataKind;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public abstract class ColorConverter implements FrameDataListener, FrameCompleteListener {
    protected FrameCompleteListener sink;
    protected ImageDataKind sourceModel;

    protected abstract void convertPixels(byte[] data, byte[] componentData);

    public static ColorConverter create(FrameCompleteListener handler, EncoderOptions settings) {
        // Modes 0 to 2 need only the sink. Mode 3 also needs both option tables, whose streams are
        // handed to the converter. Any other mode, including 4, throws.
        switch (settings.getColorMode()) {
            case 0:
                return new RgbToGrayConverter(handler);
            case 1:
                return new RgbToYccConverter(handler);
            case 2:
                return new RgbToCmykConverter(handler);
            case 3:
                if (settings.getLuminanceTable() == null || settings.getChromaTable() == null) {
                    throw new IllegalArgumentException("CMYK-YCCK format requires icc profiles for proper color conversion.", new ArgumentException());
                }
                return new CmykToYcckConverter(handler, settings.getLuminanceTable().getStream(), settings.getChromaTable().getStream());
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    @Override
    public void onArgbData(FrameRectangle frameRectangle, int[] pixels, FrameInfo frameInfo, FrameInfo frameInfo2) {
        // Three bytes per pixel; the alpha byte of each packed int is dropped.
        byte[] rgb = new byte[(Array.boxing(pixels).getLength() * 3)];
        int offset = 0;
        for (int pixel : pixels) {
            rgb[offset++] = (byte) ((pixel >> 16) & 255);
            rgb[offset++] = (byte) ((pixel >> 8) & 255);
            rgb[offset++] = (byte) (pixel & 255);
        }
        // Output size is channel count times rectangle area, taken from the rectangle and not from
        // the pixels array; a 16x8 rectangle in a four-channel model gets 512 bytes.
        byte[] converted = new byte[(this.sourceModel.getChannelCount() * frameRectangle.getWidth() * frameRectangle.getHeight())];
        convertPixels(rgb, converted);
        this.sink.onFrameComplete(frameRectangle.copy(), converted, frameInfo.copy(), frameInfo2.copy());
    }

    @Override
    public void onFrameComplete(FrameRectangle frameRectangle, byte[] data, FrameInfo frameInfo, FrameInfo frameInfo2) {
        // Data already in the target model passes through unchanged; only the rectangle and the
        // two frame infos are copied.
        this.sink.onFrameComplete(frameRectangle.copy(), data, frameInfo.copy(), frameInfo2.copy());
    }
}
