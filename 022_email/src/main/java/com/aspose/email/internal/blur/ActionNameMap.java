/*
 * Chooses and runs a blur or an area-average downscale for a bitmap that a transform is about to
 * shrink. smooth reads the scale factors from the matrix and returns the input unchanged when
 * neither axis shrinks. Otherwise it passes the reciprocal scales to a Smoother that
 * createSmoother builds from a SmootherAlgorithm. The Gaussian smoothers turn those factors into
 * odd kernel sizes and sigmas through the shared static helpers. The area-average smoothers ignore
 * the factors, resize the image by the matrix scale and take that scale out of the matrix.
 */
package com.aspose.email.internal.blur;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.drawing.Bitmap;
import com.aspose.email.internal.drawing.Canvas;
import com.aspose.email.internal.drawing.Color2;
import com.aspose.email.internal.drawing.Image2;
import com.aspose.email.internal.drawing.Point2;
import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.imaging4.BitmapData;
import com.aspose.email.internal.imageops.ImageCopier;
import com.aspose.email.internal.path.Matrix;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

public class ActionNameMap {
    public Bitmap smooth(Bitmap img, Matrix matrix, SmootherAlgorithm smootherAlgo) {
        float scaleX = (float)matrix.getTransform().getScaleX();
        float scaleY = (float)matrix.getTransform().getScaleY();

        // Magnitudes below 0.01 are raised to 0.01 with their sign kept, so a scale of 0.005 gives
        // a factor of 100 rather than 200; an exact zero matches neither branch and is left as is.
        if (scaleX < 0f && scaleX > -0.01)
            scaleX = Math.min(scaleX, -0.01f);
        else if (scaleX > 0f && scaleX < 0.01)
            scaleX = Math.max(scaleX, 0.01f);
        if (scaleY < 0f && scaleY > -0.01)
            scaleY = Math.min(scaleY, -0.01f);
        else if (scaleY > 0f && scaleY < 0.01)
            scaleY = Math.max(scaleY, 0.01f);

        // Signs are dropped only after clamping, so a mirrored scale smooths the same as its
        // positive counterpart.
        scaleX = Math.abs(scaleX);
        scaleY = Math.abs(scaleY);

        // Nothing shrinks, so no smoothing is done; with scales 0.25 and 2 the call goes on and
        // the smoother receives 4 and 0.5.
        if (scaleX >= 1 && scaleY >= 1)
            return img;
        // A zero scale is untouched by the clamp above and ends here, before the division below.
        if (scaleX == 0 || scaleY == 0)
            return img;

        // the smoothing amount is the reciprocal of the scale
        return createSmoother(smootherAlgo).smooth(img, matrix, 1f / scaleX, 1f / scaleY);
    }

    /**
     * Builds a new Smoother on every call. A constant with no case reaches the default and throws
     * IllegalArgumentException, and a null argument fails in the switch itself with
     * NullPointerException.
     */
    Smoother createSmoother(SmootherAlgorithm smootherAlgo) {
        switch (smootherAlgo) {
            case ASPOSE_MS_GAUSSIAN: return new AsposeMsGaussian();
            case FAST_GAUSSIAN: return new FastGaussian();
            case SLIDES_GAUSSIAN: return new SlidesGaussian();
            case SHARED_GAUSSIAN: return new SharedGaussian();
            case SVG_GAUSSIAN: return new SvgGaussian();
            case AWT_CONVOLVE_GAUSSIAN_1D: return new AwtConvolveGaussian1D();
            case AWT_CONVOLVE_GAUSSIAN_2D:return new AwtConvolveGaussian2D();
            case AWT_AREA_AVG_SCALE_SMOOTHER: return new AwtAreaAverageSmoother();
            case ASPOSE_MS_AREA_AVG_SCALE_SMOOTHER:return new AsposeMsAreaAverageSmoother();
            default:throw new IllegalArgumentException("Not processed smootherAlgo [" + smootherAlgo + "]");
        }
    }

    /**
     * Receives the matrix and one over each absolute scale; when reached from smooth, at least one
     * of these factors is above 1.
     */
    static interface Smoother {
        Bitmap smooth(Bitmap img, Matrix matrix, float scaleX, float scaleY);
    }

    /**
     * Blurs each axis with its own kernel: a factor of 4 gives kernel size 9 and sigma 5/3 on that
     * axis, while a factor of 0.5 on the other gives size 1 and sigma 1/3.
     */
    static class AwtConvolveGaussian2D implements Smoother {
        @Override
        public Bitmap smooth(Bitmap src, Matrix matrix, float scaleX, float scaleY) {
            int kSizeX =  kernelSize(scaleX);
            int kSizeY = kernelSize(scaleY);
            double sigmaX = sigmaForRadius(kSizeX);
            double sigmaY = sigmaForRadius(kSizeY);
            java.awt.image.BufferedImage blurred = ConvolutionBlur.convolve2D(Bitmap.toBufferedImage(src), kSizeX, kSizeY, sigmaX, sigmaY);
            return Bitmap.fromBufferedImage(blurred);
        }
    }

    /**
     * Computes the same sizes and sigmas as the two-dimensional variant but calls
     * ConvolutionBlur.convolve1D.
     */
    static class AwtConvolveGaussian1D implements Smoother {
        @Override
        public Bitmap smooth(Bitmap src, Matrix matrix, float scaleX, float scaleY) {
            int kSizeX =  kernelSize(scaleX);
            int kSizeY = kernelSize(scaleY);
            double sigmaX = sigmaForRadius(kSizeX);
            double sigmaY = sigmaForRadius(kSizeY);
            java.awt.image.BufferedImage blurred = ConvolutionBlur.convolve1D(Bitmap.toBufferedImage(src), kSizeX, kSizeY, sigmaX, sigmaY);
            return Bitmap.fromBufferedImage(blurred);
        }
    }

    /**
     * Builds one kernel from the larger factor, so both axes blur equally even when only one of
     * them shrinks.
     */
    static class SvgGaussian implements Smoother {
        @Override
        public Bitmap smooth(Bitmap src, Matrix matrix, float scaleX, float scaleY) {
            int n = maxKernelSize(scaleX, scaleY);
            double radius = sigmaForRadius(n);
            float[] filterData = GaussianBlur2.gaussianKernel(n, radius);
            return GaussianBlur2.blur(src, filterData);
        }
    }

    /**
     * The value from maxKernelSize is given to GaussianBlur as its radius, so a factor of 4 yields
     * 9 and a kernel of 19 weights.
     */
    static class SharedGaussian implements Smoother {
        @Override
        public Bitmap smooth(Bitmap src, Matrix matrix, float scaleX, float scaleY) {
            return new GaussianBlur(maxKernelSize(scaleX, scaleY)).blur(src);
        }
    }

    /**
     * GaussianFilter.blur reads four bytes per pixel, so a source in any other format is first
     * copied into a new bitmap of that format.
     */
    static class SlidesGaussian implements Smoother {
        @Override
        public Bitmap smooth(Bitmap src, Matrix matrix, float scaleX, float scaleY) {
            // 2498570: 32bpp ARGB
            if(src.getPixelFormat() != 2498570) {
                Bitmap img2 = new Bitmap(src.getWidth(), src.getHeight(), 2498570);
                copyPixels(src, img2);
                src = img2;
            }
            return GaussianFilter.blur(src, maxKernelSize(scaleX, scaleY));
        }
    }

    /**
     * The parameters named sigmaX and sigmaY hold the factors from smooth. The actual sigma comes
     * from sigmaForRadius of the larger kernel size, so factor 4 gives size 9 and sigma 5/3.
     * IterativeBlur.blur runs one pass (n = 1) on src, and src itself is returned.
     */
    static class FastGaussian implements Smoother {
        @Override
        public Bitmap smooth(Bitmap source, Matrix matrix, float sigmaX, float sigmaY) {
            final Bitmap src;
            // 2498570: 32bpp ARGB, 137224: 24bpp RGB, 0x40000: alpha flag
            if (source.getPixelFormat() == 2498570
                    || source.getPixelFormat() == 137224) {
                // Both branches give IterativeBlur a bitmap other than source: one from deepClone,
                // or a freshly allocated converted copy.
                src = (Bitmap)source.deepClone();
            } else {
                // The alpha flag bit decides the target format, so a source with that bit set
                // keeps four channels and any other gets three.
                int pixelFormat = (source.getPixelFormat() & 0x40000) != 0
                        ? 2498570 : 137224;
                Bitmap img2 = new Bitmap(source.getWidth(), source.getHeight(), pixelFormat);
                copyPixels(source, img2);
                src = img2;
            }
            double s = sigmaForRadius(maxKernelSize(sigmaX, sigmaY));
            final int n = 1;
            IterativeBlur.blur(src, s, n);

            return src;
        }
    }

    /**
     * Indexed sources are drawn onto a new four-channel bitmap and others are cloned. Every pixel
     * of bmp is overwritten at the end, so this step only settles the output's format.
     */
    static class AsposeMsGaussian implements Smoother {
        @Override
        public Bitmap smooth(Bitmap img, Matrix matrix, float radiusX, float radiusY) {
            Bitmap bmp;
            if (Image2.isIndexed(img.getPixelFormat())) {
                bmp = new Bitmap(img.getWidth(), img.getHeight(), 2498570);
                Canvas.fromBitmap(bmp.getBufferedImage()).drawImage(img.getBufferedImage(), new Point2(0, 0));
            }
            else {
                bmp = (Bitmap)img.deepClone();
            }
            int width = img.getWidth();
            int height = img.getHeight();
            // Holds channels[x][y] as alpha, red, green and blue read from the original img, each
            // masked to 0..255, giving width * height * 4 ints of working memory.
            int[][][] channels = new int[width][height][4];
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    Color2 color = img.getPixel(x, y);
                    channels[x][y][0] = color.getAlpha() & 0xff;
                    channels[x][y][1] = color.getRed() & 0xff;
                    channels[x][y][2] = color.getGreen() & 0xff;
                    channels[x][y][3] = color.getBlue() & 0xff;
                }
            }

            // ChannelBlur receives the factors from smooth as its two radii and blurs the array in
            // place before it is written back.
            ChannelBlur.blur(channels, radiusX, radiusY);

            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    bmp.setPixel(x, y, Color2.fromArgb(channels[x][y][0], channels[x][y][1], channels[x][y][2], channels[x][y][3]));
                }
            }
            return bmp;
        }
    }

    /**
     * Ignores the factors passed in and works from the matrix itself, so calling it changes the
     * caller's transform as well as producing a resized bitmap.
     */
    static abstract class AreaAverageSmoother implements Smoother {
        @Override
        public Bitmap smooth(Bitmap img, Matrix matrix, float scaleX, float scaleY) {
            // When reached through ActionNameMap.smooth neither value is zero, so the reciprocal
            // scaling below does not divide by zero.
            float a = (float)matrix.getTransform().getScaleX();
            float d = (float)matrix.getTransform().getScaleY();
            // the image is resized by the scale, so take it out of the transform
            matrix.getTransform().scale(1.0 / Math.abs(a), 1.0 / Math.abs(d));
            // A 200x100 image with a = 0.25 and d = 0.1 becomes 50x10; a product under 0.5 rounds
            // to 0 and is raised to 1.
            int wnew = Math.max(1, Math.round(img.getWidth() * Math.abs(a)));
            int hnew = Math.max(1, Math.round(img.getHeight() * Math.abs(d)));
            return scaleTo(img, wnew, hnew);
        }

        protected abstract Bitmap scaleTo(Bitmap img, int wnew, int hnew);
    }

   static class AwtAreaAverageSmoother extends AreaAverageSmoother {
       @Override
       protected Bitmap scaleTo(Bitmap img, int wnew, int hnew) {
           // AWT SCALE_SMOOTH resampling produces the reduced image. It is drawn at the origin
           // through the BufferedImage taken from a new 32bpp bitmap, and that bitmap is returned.
           Image scaled = Bitmap.toBufferedImage(img).getScaledInstance(wnew, hnew, Image.SCALE_SMOOTH);
           Bitmap before = new Bitmap(wnew, hnew, 2498570);
           BufferedImage after = Bitmap.toBufferedImage(before);
           Graphics2D g = after.createGraphics();
           g.drawImage(scaled, 0, 0, null);
           g.dispose();

           return before;
       }
   }
   /**
    * Allocates a TYPE_4BYTE_ABGR image at the new size, lets ImageCopier fill it from the
    * full-size source, and wraps the result as a Bitmap.
    */
   static class AsposeMsAreaAverageSmoother extends AreaAverageSmoother {
       @Override
       protected Bitmap scaleTo(Bitmap img, int wnew, int hnew) {
           BufferedImage result = new BufferedImage(wnew, hnew, BufferedImage.TYPE_4BYTE_ABGR);
           new ImageCopier().copy(Bitmap.toBufferedImage(img), result);
           return Bitmap.fromBufferedImage(result);
       }
   }


    /**
     * Copies the whole image through a byte array. src is locked in dest's pixel format, so the
     * bytes read are already in dest's layout, and src is unlocked before dest is locked.
     */
    private static void copyPixels(Bitmap src, Bitmap dest) {
        Rectangle2 roiAll = new Rectangle2(0, 0, src.getWidth(), src.getHeight());
        // lock mode 3: read and write
        BitmapData s = src.lockBits(roiAll, 3, dest.getPixelFormat());
        // The length is MathHelper.toBytes of the bits per pixel, times width and height, so rows
        // are treated as packed back to back.
        byte[] pixels = new byte[MathHelper.toBytes(s.getBitsPerPixel()) * src.getWidth() * src.getHeight()];
        System.arraycopy(s.getBuffer().getData().toArray(), 0, pixels, 0, pixels.length);
        src.unlockBits(s);

        BitmapData d = dest.lockBits(roiAll, 3, dest.getPixelFormat());
        System.arraycopy(pixels, 0, d.getBuffer().getData().toArray(), 0, pixels.length);
        dest.unlockBits(d);
    }

    /**
     * Takes the larger per-axis size, so factors 4 and 1.2 give max(9, 3) = 9.
     */
    private static int maxKernelSize(float sigmaX, float sigmaY) {
        int size = Math.max(kernelSize(sigmaX), kernelSize(sigmaY));
        return size;
    }

    /**
     * Doubles the value, rounds up and bumps an even result to the next odd number so the kernel
     * has a centre: 4 gives 8 then 9, 1.3 gives 3, and 0 gives 1.
     */
    private static int kernelSize(float sigma) {
        float radius = sigma;
        int r1 = (int)Math.ceil(radius * 2);
        return (r1 % 2 == 0) ? r1 + 1 : r1;
    }

    /**
     * The integer division by 2 happens before the division by 3: size 9 gives (9 + 1) / 2 = 5,
     * then 5 / 3 ≈ 1.667; size 3 gives 2 / 3; size 1 gives 1 / 3.
     */
    private static double sigmaForRadius(int kernelSize) {
        double radius = kernelSize;
        return ((int) radius + 1) / 2 / 3d;
    }

    /**
     * Each of the nine constants has one case in createSmoother; a constant added without a case
     * makes createSmoother throw.
     */
    public static enum SmootherAlgorithm {
        ASPOSE_MS_GAUSSIAN,
        FAST_GAUSSIAN,
        SLIDES_GAUSSIAN,
        SHARED_GAUSSIAN,
        SVG_GAUSSIAN,
        AWT_CONVOLVE_GAUSSIAN_1D,
        AWT_CONVOLVE_GAUSSIAN_2D,
        AWT_AREA_AVG_SCALE_SMOOTHER,
        ASPOSE_MS_AREA_AVG_SCALE_SMOOTHER;

        /**
         * Returns the array of values in this enumeration.
         *
         * @return The array of enumeration's values.
         */
        public static SmootherAlgorithm[] cloneValues()
        {
            return (SmootherAlgorithm[])values().clone();
        }
    }
}
