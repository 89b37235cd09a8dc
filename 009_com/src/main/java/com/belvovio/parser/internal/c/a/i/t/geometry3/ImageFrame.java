/*
 * Bundles one image with optional sub-images, a pixel format, a frame dimension, horizontal and
 * vertical resolution, image metadata and a string-keyed property table. The constructor stores
 * every reference as given, and setters replace fields in place. cloneFrame builds a new frame
 * with the same format, resolution and dimension. It either shares the image objects or copies
 * their pixel rasters, and the new frame starts with an empty property table and no metadata.
 */
package com.belvovio.parser.internal.c.a.i.t.geometry3;

import com.belvovio.parser.internal.c.a.i.t.util2.IDeepCloneable;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.Hashtable;

import javax.imageio.metadata.IIOMetadata;

/**
 * Represents a single image frame with its sub-images, format and resolution.
 */
public class ImageFrame implements IDeepCloneable {

    private Image image;

    private Image[] subImages;
    private FrameDimension colorSpace;
    /**
     * IIOMetadata object representing metadata associated with this image
     */
    private IIOMetadata metadata;
    private ImageFormat pixelFormat;
    /**
     * Horizontal dpi of the frame.
     */
    private float horizontalResolution;
    /**
     * Vertical dpi of the frame.
     */
    private float verticalResolution;

    private final int unused = 0;
    /**
     * Package-visible and returned live by getProperties, so changes made through either path show
     * up in getProperty. As a Hashtable it throws NullPointerException on a null key or value, and
     * setProperty returns the value it replaced, or null.
     */
    Hashtable properties = new Hashtable();

    public ImageFrame() {
    }

    /**
     * The image, the sub-image array and the other objects are stored by reference, so a caller
     * that later changes the subImages array changes this frame too.
     */
    public ImageFrame(
            Image image, Image[] subImages, ImageFormat _pixelFormat,
            float _horizontalResolution, float _verticalResolution,
            FrameDimension dimension) {

        this.image = image;
        this.subImages = subImages;
        this.pixelFormat = _pixelFormat;
        this.horizontalResolution = _horizontalResolution;
        this.verticalResolution = _verticalResolution;
        this.colorSpace = dimension;
    }

    private Image getImage2() {
        return image;
    }

    private void setImage2(Image image) {
        this.image = image;
    }

    public Image getImage() {

        return getImage2();
    }

    public void setImage(Image image) {

        setImage2(image);
    }

    public IIOMetadata getMetadata() {
        return this.metadata;
    }

    public void setMetadata(IIOMetadata mdt) {
        this.metadata = mdt;
    }

    public ImageFormat getPixelFormat() {
        return this.pixelFormat;
    }

    public FrameDimension getColorSpace() {
        return this.colorSpace;
    }

    public Image[] getSubImages() {
        return this.subImages;
    }

    public float getHorizontalResolution() {
        return this.horizontalResolution;
    }

    public void setHorizontalResolution(float horizontalResolution) {
        this.horizontalResolution = horizontalResolution;
    }

    public float getVerticalResolution() {
        return this.verticalResolution;
    }

    public void setVerticalResolution(float verticalResolution) {
        this.verticalResolution = verticalResolution;
    }

    public Object getProperty(String propertyId) {
        return properties.get(propertyId);
    }

    public Object setProperty(String propertyId, Object value) {
        return properties.put(propertyId, value);
    }

    public Hashtable getProperties() {
        return properties;
    }

    /**
     * Always copies pixel data, unlike cloneFrame(false).
     */
    @Override
    public Object deepClone() {
        return cloneFrame(true);
    }

    /**
     * With copyImage false the result shares this frame's Image and its sub-image array. With
     * true, the image and each sub-image must be non-null BufferedImage instances, or the casts
     * and calls fail with ClassCastException or NullPointerException.
     */
    public ImageFrame cloneFrame(boolean copyImage) {
        Image copyOfImage = getImage();
        Image[] copyOfSubimages = subImages;
        if (copyImage) {
            // copyData(null) allocates a new raster holding the pixels, and reusing the color
            // model and the alpha premultiplication keeps their meaning the same. A clone of the
            // frame's property table becomes the new image's properties.
            copyOfImage = new BufferedImage(((BufferedImage) getImage2())
                    .getColorModel(), ((BufferedImage) getImage2())
                    .copyData(null), ((BufferedImage) getImage2())
                    .isAlphaPremultiplied(), (Hashtable) properties.clone());
            // A null sub-image array stays null in the copy.
            if (getSubImages() != null) {
                copyOfSubimages = new Image[getSubImages().length];
                for (int i = 0; i < getSubImages().length; i++) {
                    copyOfSubimages[i] = new BufferedImage(
                            ((BufferedImage) getSubImages()[i])
                                    .getColorModel(),
                            ((BufferedImage) getSubImages()[i]).copyData(null),
                            ((BufferedImage) getSubImages()[i])
                                    .isAlphaPremultiplied(), (Hashtable) properties
                            .clone());
                }
            }
        }
        return new ImageFrame(copyOfImage, copyOfSubimages, getPixelFormat(),
                getHorizontalResolution(), getVerticalResolution(),
                getColorSpace());
    }
}
