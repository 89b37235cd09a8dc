/*
 * Resizes images in two ways: as a stream through a transform pipeline, or directly on packed ARGB
 * int arrays. resampleInto makes a destination view Quantizer of the target size and wraps it in a
 * ProcessorAdapter so it can act as a PixelSink. It then builds a ResizeTransform for the resize
 * type and lets the image push its pixels through that transform. resizePixels picks a method by
 * resize type: 0 allocates an empty target, 1 to 5 copy without scaling, aligned to a corner or
 * the centre, 6 uses Lanczos weights and 7 uses the nearest neighbour. Arrays are row-major, with
 * pixel (x, y) at x + y * width.
 */
package com.aspose.ms.palette;

import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.MathHelper;

class ImageResizer {
    /**
     * A radius of 3 gives a 7x7 window of source pixels, offsets -3 to 3 on each axis.
     */
    private static final int KERNEL_RADIUS = 3;

    /**
     * Holds the product of the two axis weights for each offset pair, indexed [i + 3][j + 3]. It
     * uses unscaled integer offsets, so it is the same for every scale factor.
     */
    private static final double[][] LANCZOS_KERNEL;

    static {
        LANCZOS_KERNEL = new double[KERNEL_RADIUS * 2 + 1][KERNEL_RADIUS * 2 + 1];
        // Each axis weight is 3·sin(πi)·sin(πi/3)/(π²i²), with π and π² written out as constants.
        // The zero offset is set to 1 directly to avoid 0/0.
        for (int i = 0 - KERNEL_RADIUS; i <= KERNEL_RADIUS; i++) {
            for (int j = 0 - KERNEL_RADIUS; j <= KERNEL_RADIUS; j++) {
                // compute Lanczos kernel
                double x = (i == 0) ? 1.0 : (KERNEL_RADIUS * MathHelper.sin(3.141592653589793 * i) * MathHelper.sin(3.141592653589793 * i / (double) KERNEL_RADIUS)) / (9.869604401089358 * i * i);
                double y = (j == 0) ? 1.0 : (KERNEL_RADIUS * MathHelper.sin(3.141592653589793 * j) * MathHelper.sin(3.141592653589793 * j / (double) KERNEL_RADIUS)) / (9.869604401089358 * j * j);

                // Multiplying the two axis weights makes the 2D kernel separable, and the centre
                // entry is exactly 1.
                LANCZOS_KERNEL[i + KERNEL_RADIUS][j + KERNEL_RADIUS] = x * y;

            }
        }
    }

    /**
     * The view is created before the try block, so a failure in createView has nothing to dispose.
     * Once the view exists, finally disposes it even if the transform throws. Type 0 skips the
     * transform, but reset is still called on the view.
     */
    public static void resampleInto(ImageBase image, int width, int height, int resizeType) {
        Quantizer dest = image.createView(width, height);
        try {
            // resize type 0 transforms nothing
            if (resizeType != 0) {
                // The adapter passes every block the transform emits on to dest.quantize.
                PixelSink processor = new ProcessorAdapter(dest);
                ResizeTransform transform = ResizeTransform.createTransform(resizeType, image.getWidth(), image.getHeight(), width, height, processor);
                // The full image bounds are passed, so every source row reaches the transform.
                image.transform(image.getBounds().copy(), transform);
            }
            dest.reset();
        } finally {
            if (dest != null) {
                dest.dispose();
            }
        }
    }

    /**
     * Returns a new width*height array. Any type outside 0 to 7 throws
     * ArgumentOutOfRangeException.
     */
    public static int[] resizePixels(int[] pixels, int srcWidth, int srcHeight, int width, int height, int resizeType) {
        int[] newPixels = null;
        switch (resizeType) {
            // empty image
            case 0:
                // No source pixels are copied here. The contents are whatever
                // ArrayAllocator.allocate returns.
                newPixels = ArrayAllocator.allocate(width * height);
                break;
            // align without scaling
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                newPixels = alignPixels(pixels, srcWidth, srcHeight, width, height, resizeType);
                break;
            // Lanczos resampling
            case 6:
                newPixels = resizeLanczos(pixels, srcWidth, srcHeight, width, height);
                break;
            // nearest neighbour
            case 7:
                newPixels = resizeNearest(pixels, srcWidth, srcHeight, width, height);
                break;
            default:
                throw new ArgumentOutOfRangeException("resizeType", "The resize type is not supported.");
        }
        return newPixels;
    }

    /**
     * Copies the overlapping w0 x h0 region. It crops when the source is larger and leaves
     * untouched target cells when the source is smaller. For example, a 10x4 source into a 6x6
     * target with type 5 gives w0=6, h0=4, srcX=(10-6)/2=2, srcY=0, dstX=0 and dstY=(6-4)/2=1.
     * Source columns 2 to 7 therefore land on target rows 1 to 4.
     */
    private static int[] alignPixels(int[] pixels, int srcWidth, int srcHeight, int width, int height, int resizeType) {
        // Taking the smaller size on each axis keeps both source and target reads within their
        // bounds.
        int w0 = MathHelper.min(srcWidth, width), h0 = MathHelper.min(srcHeight, height);
        int srcX, srcY, dstX, dstY;

        switch (resizeType) {
            // top left
            case 1:
                srcX = 0;
                srcY = 0;

                dstX = 0;
                dstY = 0;
                break;

            // top right
            case 2:
                srcX = srcWidth - w0;
                srcY = 0;

                dstX = width - w0;
                dstY = 0;
                break;

            // bottom right
            case 3:
                srcX = srcWidth - w0;
                srcY = srcHeight - h0;

                dstX = width - w0;
                dstY = height - h0;
                break;

            // bottom left
            case 4:
                srcX = 0;
                srcY = srcHeight - h0;

                dstX = 0;
                dstY = height - h0;
                break;

            // middle
            case 5:
                // Integer division rounds odd differences down, so the centre leans to the top
                // left by half a pixel.
                srcX = (srcWidth - w0) / 2;
                srcY = (srcHeight - h0) / 2;

                dstX = (width - w0) / 2;
                dstY = (height - h0) / 2;
                break;
            // Only reached if this method is called with a type outside 1 to 5.
            default:
                throw new ArgumentOutOfRangeException("resizeType", "The resize type is not supported.");
        }

        int[] newPixels = ArrayAllocator.allocate(width * height);
        for (int y = 0; y < h0; y++) {
            for (int x = 0; x < w0; x++) {
                // Both offsets are applied so that the same relative cell is read from the source
                // and written to the target.
                newPixels[x + dstX + (y + dstY) * width] = pixels[x + srcX + (y + srcY) * srcWidth];
            }
        }
        return newPixels;
    }

    /**
     * Works in two passes. The first adds up kernel-weighted channel values and weight totals in
     * separate planes. The second divides, rounds and clamps each pixel. The length check ensures
     * that every computed index x + y * srcWidth lies inside pixels.
     */
    private static int[] resizeLanczos(int[] pixels, int srcWidth, int srcHeight, int width, int height) {
        if (pixels == null) {
            throw new ArgumentNullException("pixels");
        }
        if (pixels.length != srcWidth * srcHeight) {
            throw new ArgumentOutOfRangeException("pixels", "The pixels length should be equal to the width*height");
        }

        // compute the scale factor between source and target images
        double scaleX = width / (double) srcWidth;
        double scaleY = height / (double) srcHeight;

        // inverted scale factor
        double Xx = 1 / scaleX;
        // The inverse factors map a destination coordinate back to source space. For example,
        // shrinking 100 to 50 pixels gives 2.0.
        double Yx = 1 / scaleY;

        // These five planes are indexed [row][column], and Java starts them at zero. wc holds the
        // total weight actually applied to each pixel.
        double[][] r = new double[height][width];
        double[][] g = new double[height][width];
        double[][] b = new double[height][width];
        double[][] a = new double[height][width];
        double[][] wc = new double[height][width];

        // for each pixel in the resulting image
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                // compute the pixel position in the source image
                int iPos = (int) (Xx * (i + 0.5));
                // Adding 0.5 samples at the destination pixel's centre, and the cast truncates.
                // With an inverse factor of 2.0, i=0 gives (int)1.0=1 and i=49 gives (int)99.0=99.
                int jPos = (int) (Yx * (j + 0.5));

                // for each surrounding pixel in the source image
                for (int k = 0 - KERNEL_RADIUS; k <= KERNEL_RADIUS; k++) {
                    for (int l = 0 - KERNEL_RADIUS; l <= KERNEL_RADIUS; l++) {
                        int x = iPos + k;
                        int y = jPos + l;

                        // skip pixels that are out of bounds
                        if (x < 0 || x >= srcWidth || y < 0 || y >= srcHeight) {
                            continue;
                        }
                        // Only in-range neighbours add to wc, so a border pixel is averaged over
                        // fewer samples instead of being darkened.
                        double w = LANCZOS_KERNEL[k + KERNEL_RADIUS][l + KERNEL_RADIUS];
                        wc[j][i] += w;

                        int pixel = pixels[x + y * srcWidth];

                        // split into ARGB components in range [0...255]
                        int _a = (pixel >>> 24);
                        // Alpha uses >>> so no mask is needed. The other channels use >>, so they
                        // are masked with 0xff to land in 0 to 255.
                        int _r = (pixel >> 16 & 0xff);
                        int _g = (pixel >> 8 & 0xff);
                        int _b = pixel & 0xff;

                        r[j][i] += w * _r;
                        g[j][i] += w * _g;
                        b[j][i] += w * _b;
                        a[j][i] += w * _a;
                    }
                }
            }
        }

        // Second pass: turns the weighted totals into packed ARGB values.
        int[] newPixels = ArrayAllocator.allocate(width * height);
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                // Dividing by wc normalises the weights. Adding 0.5 before the cast rounds
                // non-negative results to the nearest integer.
                int _r = (int) (r[j][i] / wc[j][i] + 0.5);
                int _g = (int) (g[j][i] / wc[j][i] + 0.5);
                int _b = (int) (b[j][i] / wc[j][i] + 0.5);
                int _a = (int) (a[j][i] / wc[j][i] + 0.5);

                // Clamping is needed because a Lanczos kernel can have negative weights, which can
                // push a channel below 0 or above 255.
                if (_a > 0xff) {
                    _a = 0xff;
                }
                if (_a < 0) {
                    _a = 0;
                }

                if (_r > 0xff) {
                    _r = 0xff;
                }
                if (_g > 0xff) {
                    _g = 0xff;
                }
                if (_b > 0xff) {
                    _b = 0xff;
                }
                if (_r < 0) {
                    _r = 0;
                }
                if (_g < 0) {
                    _g = 0;
                }
                if (_b < 0) {
                    _b = 0;
                }

                // The channels are combined through ColorUtils.argb and converted back to a packed
                // int with toArgb.
                newPixels[i + j * width] = ColorUtils.toArgb(ColorUtils.argb(_a, _r, _g, _b));
            }

        }
        return newPixels;
    }

    /**
     * Copies, for each destination pixel, the single source pixel under its centre. For example,
     * widening 3 to 6 gives an inverse factor of 0.5, so i=0 maps to 0, i=1 to (int)0.75=0, i=2 to
     * 1 and i=5 to (int)2.75=2.
     */
    private static int[] resizeNearest(int[] pixels, int srcWidth, int srcHeight, int width, int height) {
        if (pixels == null) {
            throw new ArgumentNullException("pixels");
        }
        if (pixels.length != srcWidth * srcHeight) {
            throw new ArgumentOutOfRangeException("pixels", "The pixels length should be equal to the width*height");
        }

        // compute the scale factor between source and target images
        double scaleX = width / (double) srcWidth;
        double scaleY = height / (double) srcHeight;

        // inverted scale factor
        double Xx = 1 / scaleX;
        double Yx = 1 / scaleY;

        int[] newPixels = ArrayAllocator.allocate(width * height);
        // for each pixel in the resulting image
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                // compute the pixel position in the source image
                int x = (int) (Xx * (i + 0.5));
                int y = (int) (Yx * (j + 0.5));
                // In exact arithmetic, i + 0.5 < width keeps Xx * (i + 0.5) below srcWidth, and
                // the same holds for y. Both indices therefore stay inside the source.
                newPixels[i + j * width] = pixels[x + y * srcWidth];
            }
        }
        return newPixels;
    }


}
