/*
 * Picks the ImageBuilder that emits tags for a raster image under the given options, clipped to
 * the clip rectangle's bounds. A PlainTagEditor is the default. Only when the options' tag set
 * mode is 0 does FormatDetector's result choose a specialised editor, and results other than 1 to
 * 4 keep the default. OptionsApplier drives an ImageBuilder of this kind, one step per tag id.
 */
package com.aspose.email.internal.imaging;

import com.aspose.email.internal.imagedata.RasterImage;
import com.aspose.email.internal.tiffedit.BitsPerSampleEditor;
import com.aspose.email.internal.tiffedit.ImageBuilder;
import com.aspose.email.internal.tiffedit.ImageTagEditor;
import com.aspose.email.internal.tiffedit.PhotometricEditor;
import com.aspose.email.internal.tiffedit.PlainTagEditor;
import com.aspose.email.internal.tiffedit.RgbImageEditor;
import com.aspose.email.internal.fr.FormatDetector;
import com.aspose.email.internal.options.ImageOptions;
import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.system.exceptions.ArgumentNullException;

public class ImageBuilderFactory {
    public static ImageBuilder createBuilder(ImageOptions options, RasterImage image, Rectangle2 clipRectangle) {
        if (options == null) {
            throw new ArgumentNullException("options");
        }

        // Built before the mode check so that it is the result for any non-zero mode; for example,
        // mode 1 returns the plain editor without calling FormatDetector.
        ImageBuilder builder = new PlainTagEditor(image, options, clipRectangle.getBounds());

        if (options.getTagSetMode() == 0) {
            switch (FormatDetector.detect(options)) {
                case 1:
                    builder = new ImageTagEditor(image, options, clipRectangle.getBounds());
                    break;
                case 2:
                    builder = new BitsPerSampleEditor(image, options, clipRectangle.getBounds());
                    break;
                case 3:
                    builder = new PhotometricEditor(image, options, clipRectangle.getBounds());
                    break;
                case 4:
                    builder = new RgbImageEditor(image, options, clipRectangle.getBounds());
                    break;
            }
        }

        return builder;
    }
}
