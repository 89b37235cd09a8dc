/*
 * Mutable bag of fill parameters: an AffineMatrix, seven int values, two float values and four
 * typed sub-objects for gradient, hatch, texture and path data. Nothing links the fields to one
 * another. Each setter overwrites exactly one field and no getter derives anything, so which
 * fields are meaningful depends on the code that fills the object.
 */
package com.belvovio.parser.internal.core.shared.engine.imaging.emfplusobjects;

import com.belvovio.parser.internal.drawing2.AffineMatrix;

public class BrushSettings extends BaseObject {
    /**
     * Despite its name, this field is declared as an AffineMatrix from the drawing2 package.
     */
    private AffineMatrix fillColor;
    private int valueB;
    private int valueC;
    private int valueD;
    private float valueE;
    private int valueF;
    private int valueG;
    private float valueH;
    /**
     * The four sub-object fields stay null until their setters are called.
     */
    private PixelSizeChunk gradientInfo;
    private int valueJ;
    private SheetContext hatchInfo;
    private EndChunk textureInfo;
    private PathInfo pathInfo;

    public final AffineMatrix getFillColor() {
        return fillColor;
    }

    /**
     * Stores the matrix reference without passing it through any copy step, unlike
     * TransformHolder, which routes values through cloneValue.
     */
    public final void setFillColor(AffineMatrix value) {
        fillColor = value;
    }

    public final int getValueB() {
        return valueB;
    }

    public final void setValueB(int value) {
        valueB = value;
    }

    public final int getValueC() {
        return valueC;
    }

    public final void setValueC(int value) {
        valueC = value;
    }

    public final int getValueD() {
        return valueD;
    }

    public final void setValueD(int value) {
        valueD = value;
    }

    public final float getValueE() {
        return valueE;
    }

    /**
     * valueE and valueH are the only float fields, and the remaining unnamed values are ints.
     */
    public final void setValueE(float value) {
        valueE = value;
    }

    public final int getValueF() {
        return valueF;
    }

    public final void setValueF(int value) {
        valueF = value;
    }

    public final int getValueG() {
        return valueG;
    }

    public final void setValueG(int value) {
        valueG = value;
    }

    public final float getValueH() {
        return valueH;
    }

    public final void setValueH(float value) {
        valueH = value;
    }

    public final PixelSizeChunk getGradientInfo() {
        return gradientInfo;
    }

    public final void setGradientInfo(PixelSizeChunk value) {
        gradientInfo = value;
    }

    public final int getValueJ() {
        return valueJ;
    }

    public final void setValueJ(int value) {
        valueJ = value;
    }

    public final SheetContext getHatchInfo() {
        return hatchInfo;
    }

    /**
     * Accepts null, after which getHatchInfo returns null again.
     */
    public final void setHatchInfo(SheetContext value) {
        hatchInfo = value;
    }

    public final EndChunk getTextureInfo() {
        return textureInfo;
    }

    public final void setTextureInfo(EndChunk value) {
        textureInfo = value;
    }

    public final PathInfo getPathInfo() {
        return pathInfo;
    }

    public final void setPathInfo(PathInfo value) {
        pathInfo = value;
    }
}
