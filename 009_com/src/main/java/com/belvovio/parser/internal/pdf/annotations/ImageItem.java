/*
 * Describes an image element: its source (a file name or a stream), frame width and height, scale,
 * black-and-white flag and title. The package-visible bitmap field caches image data. Assigning a
 * new file, or a non-null stream, clears that cache so it cannot belong to an older source.
 * getImageStream rewinds a seekable stream before handing it out. deepClone copies the settings
 * onto a fresh instance.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.vendor.core.pdf.internal.ms.System.IO.Stream;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.vendor.core.pdf.internal.utils.ContentOperatorSet;
import java.awt.image.BufferedImage;
import java.util.logging.Logger;

/**
 * Image element
 */
public final class ImageItem extends Element2 {
    private static final Logger logger = LoggerFactory.getLogger(ImageItem.class.getName());

    /**
     * Initializes a new instance of the {@link ImageItem} class
     */
    public ImageItem() {
        setImageScale(1.0);
        setTitle("Image");
    }

    BufferedImage bitmap;
    private boolean useStream;

    private String file;

    /**
     * Name of image file resource
     */
    public String getFile() {
        return file;
    }

    public void setFile(String value) {
        file = value;
        // The cached bitmap may belong to the previous source, so it is dropped here.
        bitmap = null;
    }

    private double fixWidth;

    /**
     * Width of frame
     */
    public double getFixWidth() {
        return fixWidth;
    }

    public void setFixWidth(double value) {
        fixWidth = value;
    }

    private double fixHeight;

    /**
     * Height of frame
     */
    public double getFixHeight() {
        return fixHeight;
    }

    public void setFixHeight(double value) {
        fixHeight = value;
    }

    private double imageScale = 1.0;

    /**
     * Scale of the original image
     */
    public double getImageScale() {
        return imageScale;
    }

    public void setImageScale(double value) {
        imageScale = value;
    }

    private Stream imageStream;

    /**
     * A seekable stream is rewound to offset 0 so each reader starts at the beginning. A
     * non-seekable stream is returned at its current position, and null is returned unchanged.
     */
    Stream getImageStream() {
        if (imageStream != null && imageStream.canSeek()) {
            imageStream.seek(0L, 0);
            return imageStream;
        }
        return imageStream;
    }

    void setImageStream(Stream value) {
        // A null argument is ignored, so the previous stream and cached bitmap stay in place.
        if (value != null) {
            imageStream = value;
            bitmap = null;
        }
    }

    private boolean blackWhite;

    /**
     * Parameter indicating that the image must be converted to black and white
     */
    public boolean isBlackWhite() {
        return blackWhite;
    }

    public void setBlackWhite(boolean value) {
        blackWhite = value;
    }

    private String title = "Image";

    /**
     * Title of image
     */
    final void setTitle(String value) {
        title = value;
    }

    /**
     * Returns deeply cloned instance of current {@link ImageItem}
     */
    @Override
    public Object deepClone() {
        ImageItem annotation = new ImageItem();
        annotation.setFixWidth(getFixWidth());
        annotation.setFixHeight(getFixHeight());
        annotation.setImageScale(getImageScale());
        annotation.setBlackWhite(isBlackWhite());
        annotation.setFile(getFile());
        annotation.setInline(isInline());
        // The bitmap reference is shared with the clone, not copied. Setting it after setFile
        // keeps setFile from clearing it. The following setImageStream clears it again whenever
        // the stream is non-null.
        annotation.bitmap = bitmap;
        // The clone receives the same Stream object as the original, already rewound by
        // getImageStream, so both share one position.
        annotation.setImageStream(getImageStream());
        annotation.setUseStream(isUseStream());
        return annotation;
    }

    public void setUseStream(boolean value) {
        useStream = value;
    }

    public boolean isUseStream() {
        return useStream;
    }


    private static final ContentOperatorSet propertyNames = new ContentOperatorSet("File", "FixWidth", "FixHeight",
            "ImageScale", "IsBlackWhite", "FileType", "Title", "ImageStream");
}
