package com.belvovio.parser.internal.chart.render;

/// <summary> 
/// Defines a rendered element that can overlay other content.
/// </summary>
public interface OverlayElement extends NodeBase, BoundsElement
{
    /// <summary> 
    /// Gets or sets a value indicating whether the element is an overlay.
    /// </summary>
    boolean getOverlay();

    /**
     * The overlay flag and the position are separate properties.
     */
    void setOverlay(boolean value);

    /// <summary> 
    /// Gets or sets the position of the element.
    /// </summary>
    int getPosition();

    /**
     * Position is an int code; this interface lists no valid range.
     */
    void setPosition(int value);

    /// <summary> 
    /// Gets the style applied to the overlay element.
    /// </summary>
    StyleValue getStyle();

    /// <summary> 
    /// Gets the collection of toggle elements associated with the overlay.
    /// </summary>
    ShapeCollection4 getShapes();
}
