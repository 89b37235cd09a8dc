/*
 * Bundles one image with its thumbnails, format, horizontal and vertical resolution, render hints,
 * optional image I/O metadata and a table of named properties. Most fields are set once through
 * the full constructor; image, metadata and both resolutions can also be replaced later through
 * setters. copy and deepClone build a new frame that either shares the image and thumbnail array
 * or duplicates their pixel data.
 */
package com.belvovio.parser.internal.imaging.raster;

import com.belvovio.parser.internal.conversion.DeepCloneable;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.Hashtable;

import javax.imageio.metadata.IIOMetadata;

/**
 * A frame of an image with its thumbnails, format and resolution.
 */
public class ImageFrame implements DeepCloneable {
    private Image image;
    private Image[] thumbnails;
    /**
     * Passed in by the constructor and handed unchanged to every copy, so copies share the same
     * PaletteChunk instance.
     */
    private PaletteChunk renderHints;
    private IIOMetadata metadata;
    private ImageFormat format;
    private float xResolution;
    private float yResolution;
    /**
     * Not set by any constructor and not carried into copies, which start at 0.
     */
    private int index = 0;
    /**
     * Package-private Hashtable, so null keys and null values are rejected with
     * NullPointerException; its shallow clones also become the property tables of images built by
     * copy(true).
     */
    Hashtable properties = new Hashtable();

    /**
     * Default constructor
     */
    public ImageFrame() {
    }

    /**
     * Creates a frame from an image, its thumbnails, format, resolutions and render hints.
     */
    public ImageFrame(Image image, Image[] thumbnails, ImageFormat format, float xResolution, float yResolution, PaletteChunk renderHints) {
        this.image = image;
        this.thumbnails = thumbnails;
        this.format = format;
        this.xResolution = xResolution;
        this.yResolution = yResolution;
        this.renderHints = renderHints;
    }

    private Image getImageInternal() {
        return image;
    }

    private void assignImage(Image image) {
        this.image = image;
    }

    public Image getImage() {
        return getImageInternal();
    }

    public void setImage(Image image) {
        assignImage(image);
    }

    public IIOMetadata getMetadata() {
        return metadata;
    }

    public void setMetadata(IIOMetadata metadata) {
        this.metadata = metadata;
    }

    public ImageFormat getFormat() {
        return format;
    }

    public PaletteChunk getRenderHints() {
        return renderHints;
    }

    public Image[] getThumbnails() {
        return thumbnails;
    }

    public float getXResolution() {
        return xResolution;
    }

    public void setXResolution(float xResolution) {
        this.xResolution = xResolution;
    }

    public float getYResolution() {
        return yResolution;
    }

    public void setYResolution(float yResolution) {
        this.yResolution = yResolution;
    }

    public Hashtable getProperties() {
        return this.properties;
    }

    public Object getProperty(String key) {
        return this.properties.get(key);
    }

    /**
     * Returns the value previously stored under the key, or null if there was none.
     */
    public Object setProperty(String key, Object value) {
        return this.properties.put(key, value);
    }

    @Override
    public Object deepClone() {
        return copy(true);
    }

    /**
     * With toClone false, the image object and the thumbnail array itself are shared with the new
     * frame. With true, pixel data is duplicated through copyData(null), keeping the color model
     * and alpha-premultiplied flag. That path casts the image and every thumbnail to
     * BufferedImage, so other Image types or a null image throw. In either case, metadata, index
     * and this frame's own property table are not transferred; the new frame starts with an empty
     * table.
     */
    public ImageFrame copy(boolean toClone) {
        Image bmp = this.getImage();
        Image[] thumbnailsLocal = this.thumbnails;

        if (toClone) {
            bmp = new BufferedImage(
                    ((BufferedImage) this.getImageInternal()).getColorModel(),
                    ((BufferedImage) this.getImageInternal()).copyData(null),
                    ((BufferedImage) this.getImageInternal()).isAlphaPremultiplied(),
                    (Hashtable) this.properties.clone()
            );

            // A null thumbnail array stays null in the copy instead of becoming an empty array.
            if (this.getThumbnails() != null) {
                thumbnailsLocal = new Image[this.getThumbnails().length];

                for (int i = 0; i < this.getThumbnails().length; i++){
                    thumbnailsLocal[i] = new BufferedImage(
                            ((BufferedImage) this.getThumbnails()[i]).getColorModel(),
                            ((BufferedImage) this.getThumbnails()[i]).copyData(null),
                            ((BufferedImage) this.getThumbnails()[i]).isAlphaPremultiplied(),
                            (Hashtable) this.properties.clone()
                    );
                }
            }
        }

        return new ImageFrame(bmp, thumbnailsLocal, this.getFormat(), this.getXResolution(), this.getYResolution(), this.getRenderHints());
    }
}
