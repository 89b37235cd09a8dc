/*
 * Mutable record of image properties: dimensions and depth, format and title strings, size,
 * timestamp, bits per sample, two offsets, six scale factors and a short flags value. Setters
 * store values without validation or derived updates. Only title, format, bits per sample, the two
 * offsets, scaleC and flags have getters, so the other fields are write-only here.
 */
package com.belvovio.parser.internal.dng.demosaic;

public class ImageInfo {
    private int width;
    private int height;
    private int depth;
    private String format;
    private String title;
    private long size;
    private long timestamp;
    /**
     * Stored as a 16-bit short, and its getter and setter use the same type.
     */
    private short bitsPerSample;
    /**
     * The offsets and the six scale factors are independent floats; nothing here relates them or
     * checks their range.
     */
    private float offsetX;
    private float offsetY;
    private float scaleA;
    private float scaleB;
    private float scaleC;
    private float scaleD;
    private float scaleE;
    private float scaleF;
    /**
     * The flags are stored and returned as a whole short; no bits are interpreted here.
     */
    private short flags;

    public ImageInfo() {
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public String getFormat() {
        return this.format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public short getBitsPerSample() {
        return this.bitsPerSample;
    }

    public void setBitsPerSample(short bitsPerSample) {
        this.bitsPerSample = bitsPerSample;
    }

    public float getOffsetX() {
        return this.offsetX;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public float getOffsetY() {
        return this.offsetY;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public void setScaleA(float scaleA) {
        this.scaleA = scaleA;
    }

    public void setScaleB(float scaleB) {
        this.scaleB = scaleB;
    }

    public float getScaleC() {
        return this.scaleC;
    }

    public void setScaleC(float scaleC) {
        this.scaleC = scaleC;
    }

    public void setScaleD(float scaleD) {
        this.scaleD = scaleD;
    }

    public void setScaleE(float scaleE) {
        this.scaleE = scaleE;
    }

    public void setScaleF(float scaleF) {
        this.scaleF = scaleF;
    }

    public short getFlags() {
        return this.flags;
    }

    public void setFlags(short flags) {
        this.flags = flags;
    }
}
