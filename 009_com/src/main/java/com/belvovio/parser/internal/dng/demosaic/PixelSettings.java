/*
 * Mutable settings holder with a name, a label, several float adjustments and an integer mode,
 * plus a DecoderState, ColorMatrix and ImageInfo that each instance creates on construction.
 * Setters store values without checks. Of the scalar fields, only name and label can be read back,
 * while the color matrix and image info are returned by reference so callers change them in place.
 */
package com.belvovio.parser.internal.dng.demosaic;

public class PixelSettings {
    private String name;
    private String label;
    private float brightness;
    private float contrast;
    private float saturation;
    private float gamma;
    private int mode;
    private float sharpness;
    /**
     * Created per instance, so no two settings objects share these objects and none of them starts
     * as null; state has no accessor here.
     */
    private DecoderState state = new DecoderState();
    private ColorMatrix colorMatrix = new ColorMatrix();
    private ImageInfo imageInfo = new ImageInfo();

    public PixelSettings() {
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    public void setGamma(float gamma) {
        this.gamma = gamma;
    }

    public void setSharpness(float sharpness) {
        this.sharpness = sharpness;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public ColorMatrix getColorMatrix() {
        return this.colorMatrix;
    }

    public ImageInfo getImageInfo() {
        return this.imageInfo;
    }
}
