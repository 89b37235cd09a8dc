/*
 * Holds a start and an end guide point plus a visibility flag as one shape component;
 * ShapeRenderer evaluates the start point and then the end point into the two stops it writes to
 * the shading stream.
 */
package com.aspose.slides.diagram.geometry.convert.core;

import com.aspose.slides.diagram.geometry.convert.guides.GuidePoint;

public class ShapeGuide implements ShapeComponent
{
    private GuidePoint startPoint;
    private GuidePoint endPoint;
    private boolean visible;

    public GuidePoint getStartPoint()
    {
        return this.startPoint;
    }

    public void setStartPoint(GuidePoint value)
    {
        this.startPoint = value;
    }

    public GuidePoint getEndPoint()
    {
        return this.endPoint;
    }

    public void setEndPoint(GuidePoint value)
    {
        this.endPoint = value;
    }

    public boolean isVisible()
    {
        return visible;
    }

    public void setVisible(boolean value)
    {
        visible = value;
    }
}
