/*
 * Declares a read-write image plus a read-only key name and key parts.
 */
package com.belvovio.parser.internal.chart.render;

public interface ElementKey extends ShapeOwner {
    Image2 getImage();

    void setImage(Image2 value);

    String getKeyName();

    KeyPartArray getKeyParts();
}
