package com.aspose.email.internal.drawing;

/**
 * An image file format, named by the format name that javax.imageio writers know it by.
 */
public final class ImageFormat {
    private static final ImageFormat JPEG = new ImageFormat("jpeg");
    private static final ImageFormat PNG = new ImageFormat("png");

    private final String formatName;

    private ImageFormat(String formatName) {
        this.formatName = formatName;
    }

    /** The JPEG format. */
    public static ImageFormat getJpeg() {
        return JPEG;
    }

    /** The PNG format. */
    public static ImageFormat getPng() {
        return PNG;
    }

    /** The javax.imageio format name, e.g. "jpeg". */
    public String getFormatName() {
        return formatName;
    }
}
