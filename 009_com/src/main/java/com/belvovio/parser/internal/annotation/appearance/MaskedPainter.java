/*
 * Scales or replaces the alpha channel of pixels passed to writePixels, using a byte mask. The
 * mask can come from an ObjectHeader: its data and bounds supply the mask, its mode picks replace
 * or scale, and its flags byte is the value used outside the mask. The mask can also come from the
 * alpha channel of a FrameSettings rendered over the clip area. applyMask walks every target pixel
 * and hands it, with its mask value, to the chosen BlendFunction.
 */
package com.belvovio.parser.internal.annotation.appearance;

import com.belvovio.parser.internal.graphics.FrameSettings;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.runtime.DelegateBase;

public class MaskedPainter implements PixelSink {
    private ObjectHeader source;
    private Rectangle2 clip = new Rectangle2();
    private BlendFunction blendFunction;
    private byte opacity;
    private byte[] mask;
    /**
     * Mask rectangle in the same coordinates as the target areas given to writePixels; the mask
     * array is row-major over it.
     */
    private Rectangle2 maskBounds = new Rectangle2();

    public MaskedPainter(ObjectHeader source, Rectangle2 area)
    {
        this(source, area, false);
    }

    public MaskedPainter(ObjectHeader source, Rectangle2 area, boolean alignToClip)
    {

        this.source = source;
        area.copyTo(clip);
        // Returning here leaves blendFunction null, so writePixels later does nothing.
        if (source == null || source.getBoundsRect().isEmpty())
            return;

        // Places the header bounds relative to the clip origin: header left 30 with clip left 10
        // gives mask left 20.
        maskBounds = new Rectangle2(
                source.getBoundsRect().getLeft() - clip.getLeft(),
                source.getBoundsRect().getTop() - clip.getTop(),
                source.getBoundsRect().getWidth(),
                source.getBoundsRect().getHeight());

        if (alignToClip) {
            // Alignment keeps the mask size but moves it to the clip's top-left corner.
            maskBounds.setLocation(new Point2(clip.getLeft(), clip.getTop()));
        }

        // The flags byte becomes the mask value for target pixels outside the mask.
        opacity = this.source.getFlags();
        blendFunction = selectBlendFunction(source.getMode());
        mask = source.getData();
    }

    public MaskedPainter(FrameSettings settings, Rectangle2 area)
    {
        area.copyTo(clip);

        final BitmapTransformContext context = new BitmapTransformContext();
        // The mask covers exactly the clip, with one byte per rendered pixel.
        clip.copyTo(maskBounds);
        settings.renderTo(clip.copy(), context);

        blendFunction = new BlendFunction() {
            @Override
            public int blend(int x, byte y) {
                return scaleAlpha(x, y);
            }
        };
        // With default 0 and alpha scaling, target pixels outside the rendered area end up with
        // alpha 0.
        opacity = 0;

        mask = extractAlpha(context.getPixels());
    }


    @Override
    public final void writePixels(Rectangle2 area, int[] pixels, Point2 start, Point2 end) {
        if (blendFunction != null) {
            applyMask(pixels, area.copy(), mask, maskBounds.copy(), opacity, blendFunction);
        }
    }

    private byte[] extractAlpha(int[] pixels) {
        byte[] bytes = new byte[pixels.length];
        for (int x = 0; x < pixels.length; x++) {
            // Keeps only the top byte of each ARGB pixel.
            bytes[x] = (byte)((pixels[x] >> 24) & 0xff);
        }
        return bytes;
    }

    private static void applyMask(int[] target, Rectangle2 targetBounds, byte[] mask, Rectangle2 maskBounds, byte defaultValue, BlendFunction blendFunction) {
        if (maskBounds.isEmpty())
            return;

        // The mask array is read only for pixels inside both rectangles, so the intersection keeps
        // the mask index in range.
        Rectangle2 intersection = Rectangle2.intersect(maskBounds, targetBounds);
        for (int x = targetBounds.getLeft(); x < targetBounds.getRight(); x++) {
            for (int y = targetBounds.getTop(); y < targetBounds.getBottom(); y++) {
                // Target indices are row-major over targetBounds, so target must hold at least its
                // width times its height.
                int index = (x - targetBounds.getLeft()) + ((y - targetBounds.getTop()) * targetBounds.getWidth());
                byte maskValue;
                // Pixels outside the mask use the default value
                if (x >= intersection.getLeft() && x < intersection.getRight() && y >= intersection.getTop() && y < intersection.getBottom())
                    maskValue = mask[(x - maskBounds.getLeft()) + ((y - maskBounds.getTop()) * maskBounds.getWidth())];
                else
                    maskValue = defaultValue;

                target[index] = blendFunction.blend(target[index], maskValue);
            }
        }
    }

    abstract static class BlendFunction extends DelegateBase
    {
        public abstract int blend(int colorWithTransparency, byte newTransparency);
    }

    private static BlendFunction selectBlendFunction(byte key)
    {
        BlendFunction blendFunction;

        // Mode 8 replaces the alpha channel, any other mode scales it
        if (key == 8) {
            blendFunction = new BlendFunction() {
                @Override
                public int blend(int x, byte y) {
                    return replaceAlpha(x, y);
                }
            };
        } else  {
            blendFunction = new BlendFunction() {
                @Override
                public int blend(int x, byte y) {
                    return scaleAlpha(x, y);
                }
            };
        }

        return blendFunction;
    }

    public static int scaleAlpha(int pixel, byte scale)
    {
        // Example: alpha 200 scaled by 128 gives 128 * 200 / 255 = 100 after integer division. The
        // colour channels are left unchanged.
        byte a = (byte)(((scale & 0xff) * ((pixel >> 24) & 0xff)) / 255);
        byte r = (byte)((pixel >> 16) & 0xff);
        byte g = (byte)((pixel >> 8) & 0xff);
        byte b = (byte)(pixel & 0xff);

        return (int)((((a & 0xff) << 24)) | (((r & 0xff) << 16)) | (((g & 0xff) << 8)) | (b & 0xff));
    }

    public static int replaceAlpha(int pixel, byte alpha) {
        byte r = (byte)((pixel >> 16) & 0xff);
        byte g = (byte)((pixel >> 8) & 0xff);
        byte b = (byte)(pixel & 0xff);

        // The colour channels are kept and alpha becomes the mask byte, read as unsigned.
        return (int)(((alpha & 0xff) << 24) | ((r & 0xff) << 16) | ((g & 0xff) << 8) | (b & 0xff));
    }
}
