/*
 * Shape component carrying an angle and X and Y offset ratios, each default-constructed so the
 * getters return non-null values until a setter stores null.
 */
package com.aspose.slides.diagram.geometry.convert.core;

import com.aspose.slides.geometry.Angle;
import com.aspose.slides.geometry.Ratios;

public class ShapeTransform implements ShapeComponent
{
    /**
     * Each instance gets its own default objects at construction, so two transforms do not share
     * them.
     */
    private Angle transformMatrix = new Angle();
    private Ratios offsetX = new Ratios();
    private Ratios offsetY = new Ratios();

    public Angle getTransformMatrix()
    {
        return transformMatrix;
    }

    public void setTransformMatrix(Angle value)
    {
        transformMatrix = value;    }

    public Ratios getOffsetX()
    {
        return offsetX;
    }

    public void setOffsetX(Ratios value)
    {
        offsetX = value;
    }

    public Ratios getOffsetY()
    {
        return offsetY;
    }

    public void setOffsetY(Ratios value)
    {
        offsetY = value;
    }

}
