package com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering;

import com.aspose.slides.p6a2feef8.convert.DeepCloneable;

import java.awt.Image;
import java.util.Hashtable;

import javax.imageio.metadata.IIOMetadata;

/**
 * Encapsulates an individual image frame.
 *
 * @see Image
 * @see MultiFrameImage
 */
public class ImageFrame implements DeepCloneable {
    private java.awt.Image image;
    private java.awt.Image[] thumbnails;
    private FrameDimension colorSpace;
    private IIOMetadata metadata;
    private ImageFormat mode;
    private float dpiX;
    private float dpiY;
    private int flags = 0;

    /**
     * Each frame starts with its own empty table; getProperties hands out this live table, not a
     * copy.
     */
    Hashtable properties = new Hashtable();

    /**
     * Initializes a new instance.
     */
    public ImageFrame() {
    }

    /**
     * Constructor.
     *
     * @param image      Image data.
     * @param thumbnails Thumbnails data.
     * @param mode       Image format.
     * @param dpiX       Horizontal resolution of the image in DPIs.
     * @param dpiY       Vertical resolution of the image in DPIs.
     * @param colorSpace Frame dimension of the image.
     */
    public ImageFrame(java.awt.Image image, java.awt.Image[] thumbnails, ImageFormat mode, float dpiX, float dpiY, FrameDimension colorSpace) {
        this.image = image;
        this.thumbnails = thumbnails;
        this.mode = mode;
        this.dpiX = dpiX;
        this.dpiY = dpiY;
        this.colorSpace = colorSpace;
    }

    // Gets image instance

    private java.awt.Image peekImage() {
        return image;
    }

    // Stores the image instance

    private void storeImage(java.awt.Image value) {
        image = value;
    }

    /**
     * Gets image instance.
     *
     * @return Image instance.
     */
    public java.awt.Image getImage() {
        return peekImage();
    }

    /**
     * Sets image instance.
     *
     * @param value New value.
     */
    public void setImage(java.awt.Image value) {
        storeImage(value);
    }

    /**
     * Gets image metadata.
     *
     * @return Current value.
     */
    public IIOMetadata getMetadata() {
        return metadata;
    }

    /**
     * Sets new metadata.
     *
     * @param value New value.
     */
    public void setMetadata(IIOMetadata value) {
        metadata = value;
    }

    /**
     * Gets format of image.
     *
     * @return Current value.
     */
    public ImageFormat getMode() {
        return mode;
    }

    /**
     * Gets frame dimension.
     *
     * @return Current value.
     */
    public FrameDimension getColorSpace() {
        return colorSpace;
    }

    /**
     * Sets new frame dimension.
     *
     * @param value New value.
     */
    public void setColorSpace(FrameDimension value) {
        colorSpace = value;
    }

    /**
     * Gets thumbnails of image.
     *
     * @return Current value.
     */
    public java.awt.Image[] getThumbnails() {
        return thumbnails;
    }

    /**
     * Gets horizontal resolution.
     *
     * @return Current value.
     */
    public float getDpiX() {
        return dpiX;
    }

    /**
     * Sets new horizontal resolution.
     *
     * @param value New value.
     */
    public void setDpiX(float value) {
        dpiX = value;
    }

    /**
     * Gets vertical resolution.
     *
     * @return Current value.
     */
    public float getDpiY() {
        return dpiY;
    }

    /**
     * Sets new vertical resolution.
     *
     * @param value New value.
     */
    public void setDpiY(float value) {
        dpiY = value;
    }

    // Gets custom property

    public Object getProperty(String index) {
        return properties.get(index);
    }

    // Sets custom property

    public Object setProperty(String index, Object value) {
        // Returns the value that was stored before, or null if there was none.
        return properties.put(index, value);
    }

    /**
     * Gets collection of properties.
     *
     * @return Properties collection.
     */
    public Hashtable getProperties() {
        return properties;
    }

    /**
     * Creates deep copy of the frame.
     *
     * @return Instance.
     */
    @Override
    public Object deepClone() {
        return copy(true);
    }

    /**
     * Creates a copy of the frame, optionally copying the image data.
     *
     * @param cloneImageData Whether to clone image data.
     * @return Clone of this instance.
     */
    public ImageFrame copy(boolean cloneImageData) {
        // With cloneImageData false, the copy shares the image object and the thumbnail array with
        // this frame.
        java.awt.Image imageData = getImage();
        java.awt.Image[] thumbnailData = thumbnails;

        if (cloneImageData) {
            // The deep path needs the image and every thumbnail to be BufferedImage instances;
            // copyData gives each copy its own raster.
            imageData = new java.awt.image.BufferedImage(((java.awt.image.BufferedImage) peekImage()).getColorModel(),
                    ((java.awt.image.BufferedImage) peekImage()).copyData(null),
                    ((java.awt.image.BufferedImage) peekImage()).isAlphaPremultiplied(),
                    (Hashtable) properties.clone());
            if (getThumbnails() != null) {
                thumbnailData = new java.awt.Image[getThumbnails().length];
                for (int i = 0; i < getThumbnails().length; i++) {
                    thumbnailData[i] = new java.awt.image.BufferedImage(
                            ((java.awt.image.BufferedImage) getThumbnails()[i]).getColorModel(),
                            ((java.awt.image.BufferedImage) getThumbnails()[i]).copyData(null),
                            ((java.awt.image.BufferedImage) getThumbnails()[i]).isAlphaPremultiplied(),
                            (Hashtable) properties.clone());
                }
            }
        }
        // The new frame starts with empty properties and no metadata, and it shares the same
        // FrameDimension.
        return new ImageFrame(imageData, thumbnailData, getMode(), getDpiX(), getDpiY(), getColorSpace());
    }
}
