package com.aspose.email.internal.h;

/**
 * The width and height of an image, in pixels (or, from toTwips, in twips).
 */
public class ImageSize {
    /**
     * Twips per pixel at 96 dots per inch (1440 twips to the inch).
     */
    private static final int TWIPS_PER_PIXEL = 15;

    private final int width;
    private final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * This size (in pixels at 96 dpi) in twips.
     */
    public ImageSize toTwips() {
        return new ImageSize(width * TWIPS_PER_PIXEL, height * TWIPS_PER_PIXEL);
    }

    public ImageSize Clone() {
        return new ImageSize(width, height);
    }

    public ImageSize copy() {
        return new ImageSize(width, height);
    }
}
