/*
 * A renderable type with paired getters and setters for a matrix, a width, an end cap, a dash
 * style, an alignment and a region. Every property except the matrix and region is an int.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.core.graphics.imaging.Matrix;
import com.belvovio.parser.internal.graphics.Region;

public interface IPenSettings extends IRenderable {
    Matrix getPen();

    void setPen(Matrix value);

    int getWidth();

    void setWidth(int value);

    int getEndCap();

    void setEndCap(int value);

    int getDashStyle();

    void setDashStyle(int value);

    int getAlignment();

    void setAlignment(int value);

    Region getBrush();

    void setBrush(Region value);
}
