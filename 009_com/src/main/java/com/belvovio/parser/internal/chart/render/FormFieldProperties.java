package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Provides access to configuration settings of a form field.
/// </summary>
public interface FormFieldProperties extends ChartElementBaseShim, FormFieldBase
{
    /// <summary>
    /// Gets or sets an identifier used to associate or categorize the object.
    /// </summary>
    String getTag();

    /**
     * The tag is a free-form string; this interface places no format on it.
     */
    void setTag(String value);

    /// <summary>
    /// Gets or sets a value indicating whether the form field is read-only.
    /// </summary>
    boolean isReadOnly();

    /**
     * The read-only state is a settable flag here.
     */
    void setReadOnly(boolean value);

    /// <summary>
/// Gets the options associated with the instance.
/// </summary>
    FormFieldOptions getOptions();
}
