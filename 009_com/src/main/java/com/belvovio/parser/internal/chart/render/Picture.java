package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.ms.System.Matrix;

public class Picture extends ShapeRenderer implements IPicture {

    private IElement image;

    /**
     * Flag passed to the image store when the image is added
     */
    private boolean keepAspect;

    /**
     * Raw type of image
     */

    private int imageType;


    private Matrix transform = new Matrix();

    /**
     * Gets or sets image transform
     *
     * @return image transform
     */
    final Matrix getTransform() {
        return this.transform.copy();
    }

    final void setTransform(Matrix value) {
        this.transform = value.copy();
    }

    private long width;

    /**
     * Gets or sets picture frame's width
     *
     * @return Width picture frame's width
     */
    final long getWidth() {
        return this.width;
    }

    final void setWidth(long value) {
        this.width = value;
    }

    private long height;

    /**
     * Gets or sets picture frame's height
     *
     * @return Height picture frame's height
     */
    final long getHeight() {
        return this.height;
    }

    final void setHeight(long value) {
        this.height = value;
    }

    /**
     * Get the type of image
     *
     * @return type of image
     * @see IPicture
     */
    public final int getImageType() {
        return this.imageType;
    }

    private boolean cropped;

    /**
     * Gets a flag indicating if image should be cropped
     *
     * @return cropped flag
     */
    public final boolean isCropped() {
        return this.cropped;
    }

    /**
     * Sets flag indicating if image should be cropped
     *
     * @param value cropped flag
     */
    public final void setCropped(boolean value) {
        this.cropped = value;
    }

    /**
     * Sets the image to be used as picture content.
     *
     * @param value picture content.
     */
    void setImage(IElement value) {
        // Change is detected by reference. Width and height are always refreshed from the image,
        // but the image store is touched only when a different object is assigned. A null value
        // throws on getHeight.
        boolean change = this.image != value;
        this.image = value;
        setHeight(this.image.getHeight());
        setWidth(((ElementImpl) this.image).getWidth());
        if (change) {
            updateImage(this.image);
        }
    }

    private float opacity;

    /**
     * Gets or sets image opacity
     *
     * @return opacity value
     */
    public final float getOpacity() {
        return this.opacity;
    }

    public final void setOpacity(float value) {
        this.opacity = value;
    }

    private PictureFillFormat effects;

    /**
     * Gets fill effects
     *
     * @return fill effects
     */
    final PictureFillFormat getEffects() {
        return this.effects;
    }

    private void setEffects(PictureFillFormat value) {
        this.effects = value;
    }

    /**
     * Defaults are identity transform, keepAspect true, image type 1, not cropped and opacity 1.
     * Effects must be created before setDpiY is called on them.
     */
    Picture(ChartDocument document) {
        super(document);
        this.setTransform(Matrix.identity().copy());
        this.keepAspect = true;
        this.imageType = 1;
        this.setCropped(false);
        this.setOpacity(1);
        this.setEffects(new PictureFillFormat(this));
        this.getEffects().setDpiY(1);
        this.highlightFill = new HighlightFill(this);
        this.setShadow(new ShadowEffect(this));
    }

    /**
     * Updates image in the picture frame
     *
     * @param newImage ChartDocument element with the image
     */
    final void updateImage(IElement newImage) {
        if (getImageType() == 2) {
            // image type 2 is left unchanged
            return;
        }

        Image2 image = ((ElementImpl) newImage).getImageStore().addImage(this.keepAspect);
        // A different image already held by the effects is replaced in place. With none held, or
        // the same object held, it is simply set.
        if (this.getEffects().getSize().getCurrentImage() != null && this.getEffects().getSize().getCurrentImage() != image) {
            this.getEffects().getSize().getCurrentImage().replaceWith(image);
        } else {
            this.getEffects().getSize().setImage(image);
        }
    }

    /**
     * Gets the image to be used as picture content.
     *
     * @return picture content.
     */
    final IElement getImage() {
        return this.image;
    }

    /**
     * Sets the image to be used as picture content.
     */
    final void assignImage(IElement value) {
        // Stores the image without refreshing size or updating the image store, unlike setImage.
        this.image = value;
    }

    /**
     * Flag passed to the image store when the image is added
     *
     * @return keepAspect flag
     */
    final boolean isKeepAspect() {
        return this.keepAspect;
    }

    /**
     * Flag passed to the image store when the image is added
     *
     * @param value keepAspect flag
     */
    final void setKeepAspect(boolean value) {
        this.keepAspect = value;
    }

    /**
     * Raw type of image
     *
     * @return type of image
     * @see IPicture
     */
    final int getImageTypeRaw() {
        return this.imageType;
    }

    /**
     * Raw type of image
     *
     * @param value type of image
     * @see IPicture
     */
    final void setImageType(int value) {
        this.imageType = value;
    }
}
