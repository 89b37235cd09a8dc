/*
 * Declares page size and type getters plus setters for orientation, integer size and margins,
 * where the last margin is an int.
 */
package com.belvovio.parser.internal.chart.render;

import java.awt.geom.Dimension2D;

public interface PageLayout {
    Dimension2D getPageSize();

    int getType();

    void setOrientation(int value);

    void setSize(int width, int height);

    void setMargins(float right, float top, int bottomMargins);
}
