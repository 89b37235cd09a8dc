package com.belvovio.parser.internal.chart.render;

/// <summary> Defines layout configuration of a section.</summary>
public interface SectionElement extends DataSourceSettings
{
    /// <summary> Gets or sets the line style applied to the section.</summary>
    DocumentId getLineStyle();

    /**
     * The line style is a DocumentId value, not a numeric code.
     */
    void setLineStyle(DocumentId value);
}
