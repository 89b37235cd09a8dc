/*
 * Describes a shape through its frame, placeholder id, name, unique id, style, geometry, line and
 * text formats, and effects. Only the name and the hidden flag can be set.
 */
package com.belvovio.parser.internal.chart.render;

public interface Shape3 extends ShapeElement {

    ShapeFrameInfo getFrame();

    PlaceholderId getPlaceholderId();

    String getName();

    void setName(String value);

    long getUniqueId();

    ShapeStyle getStyle();

    ShapeGeometry getGeometry();

    LineStyleView getLineFormat();

    TextFormat getTextFormat();

    EffectList getEffects();

    boolean isHidden();

    void setHidden(boolean value);

}
