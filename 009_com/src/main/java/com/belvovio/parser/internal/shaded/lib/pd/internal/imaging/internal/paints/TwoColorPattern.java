/*
 * Pattern paint that fills with an image gradient built from the pattern's first content entry and
 * the two colors fixed at construction. render makes the gradient image, resizes it to one pattern
 * step in pixels and encodes it as PNG. It wraps the PNG bytes in a PathBrush whose transform
 * scales by the step, appends the pattern matrix if there is one and moves to the bounds origin.
 * The stream, the resized image and the gradient are disposed in nested finally blocks, innermost
 * first.
 */
package com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.paints;

import com.belvovio.parser.internal.shaded.lib.pd.internal.drawing2.DrawingContext;
import com.belvovio.parser.internal.shaded.lib.pd.internal.drawing2.Matrix;
import com.belvovio.parser.internal.shaded.lib.pd.internal.drawing2.RectangleF;
import com.belvovio.parser.internal.shaded.lib.pd.internal.drawing2.SizeF;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.brushes.Brush;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.brushes.ColorValue;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.brushes.PathBrush;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.brushes.Transform;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.gdi.ImageLayout;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.gdi.ImageReader2;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.codecs.BitmapOptions;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.decoders.BaseIsbnDecoder;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.images.ImageOps;
import com.belvovio.parser.internal.shaded.lib.pd.internal.contents.PdfContent;
import com.belvovio.parser.internal.shaded.lib.pd.internal.model.PdfPattern;
import com.belvovio.parser.internal.shaded.lib.pd.internal.io.ByteArrayStream;

public class TwoColorPattern extends PatternPaint {

    private final ColorValue startColor;
    private final ColorValue endColor;

    public TwoColorPattern(PdfPattern pattern, Matrix matrix, ColorValue start, ColorValue end, DrawingContext context) {
        super(pattern, matrix, context);
        this.startColor = start;
        this.endColor = end;
    }

    @Override
    public Brush render(RectangleF bounds) {
        PdfContent[] contentsArray = pattern.contents();
        // Without contents there is nothing to build the gradient from, so null is returned
        // instead of a brush.
        if (contentsArray == null || contentsArray.length == 0) {
            return null;
        }

        Brush brush;
        ImageReader2 gradient = ImageOps.createGradient(contentsArray[0], startColor.toArgb(), endColor.toArgb());
        try {
            // Absolute patterns multiply the gradient's pixel size by the steps, so 20 by 10
            // pixels with steps 2 and 3 gives 40 by 30. Otherwise each step is multiplied by the
            // context resolution and rounded, so a step of 0.5 at 300 gives 150.
            ImageLayout size = pattern.isAbsolute() ?
                    new ImageLayout(
                            ImageHelper.toInt(gradient.getWidth() * pattern.getXStep()),
                            ImageHelper.toInt(gradient.getHeight() * pattern.getYStep()))
                    :
                    new ImageLayout(
                            ImageHelper.roundToInt(pattern.getXStep() * context.getHorizontalResolution()),
                            ImageHelper.roundToInt(pattern.getYStep() * context.getVerticalResolution()));

            ImageReader2 resized = ImageOps.resize(gradient, size);
            try {
                // For non-absolute patterns the scale is step per pixel, so 0.5 over 150 pixels is
                // about 0.00333 and the resized image spans exactly one step. Absolute patterns
                // scale by the steps directly.
                SizeF patternSize = pattern.isAbsolute() ? new SizeF(pattern.getXStep(), pattern.getYStep()) : new SizeF(pattern.getXStep() / resized.getWidth(),pattern.getYStep() / resized.getHeight());

                ByteArrayStream in = new ByteArrayStream();
                try {
                    resized.save(in, BitmapOptions.pngOptions());

                    PathBrush patternBrush = new PathBrush(in.toArray(), 0);
                    Transform transform = new Transform();
                    patternBrush.applyMatrix(transform);
                    transform.scale(patternSize.getWidth(), patternSize.getHeight(), 1);

                    // A null matrix leaves only the step scale and the translation to the bounds
                    // origin.
                    if (matrix != null) {
                        transform.append(BaseIsbnDecoder.toTransform(matrix), 1);
                    }
                    transform.translate(bounds.getX(), bounds.getY(), 1);

                    brush = patternBrush;
                } finally {
                    in.dispose();
                }
            } finally {
                resized.dispose();
            }
        } finally {
            if (gradient != null) {
                gradient.dispose();
            }
        }

        return brush;
    }
}
