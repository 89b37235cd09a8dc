package com.belvovio.parser.internal.chart.render;

import java.awt.geom.Rectangle2D;

/// <summary>
/// Provides access to properties and operations for a form field.
/// </summary>
public interface FormField extends TextContainer
{
    /// <summary>
/// Gets the configuration settings for the form field object.
    /// </summary>
    FormFieldProperties getProperties();

    /// <summary>
/// Gets or sets the text content of the form field.
    /// </summary>
    String getText();

    /**
     * Text has both a getter and a setter; the action and the hint can be set but not read back
     * through this interface.
     */
    void setText(String value);

    /// <summary>
/// Gets the options of the form field.
    /// </summary>
    DataPoint getOptions();

    /// <summary>
/// Sets the action associated with the form field.
/// </summary>
    void setAction(FieldAction action);

    /// <summary>
/// Sets the hint.
/// </summary>
/// <param name="hint">The hint.</param>
    void setHint(String hint);

    /// <summary>
/// Removes the form field.
/// </summary>
    void removeField();

    /// <summary>
/// Gets the layout boundaries of the field.
    /// </summary>
    Rectangle2D.Float getBounds();
}
