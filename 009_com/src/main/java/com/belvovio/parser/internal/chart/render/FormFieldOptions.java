package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Contains options for forms.
/// </summary>
public interface FormFieldOptions extends ParagraphFormatView
{
}
