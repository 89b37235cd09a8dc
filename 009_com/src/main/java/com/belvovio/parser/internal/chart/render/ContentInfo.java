package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Defines the read-only metadata properties
/// associated with document content fragments.
/// </summary>
public interface ContentInfo
{
    /// <summary>
/// Gets the format information of the content fragment.
/// </summary>
    Image2 getFormatInfo();

    /// <summary>
/// Gets the content MIME type.
/// </summary>
    String getMimeType();

    /// <summary>
/// Gets encoding metadata associated with the fragment.
/// </summary>
    EncodingInfo getEncoding();
}
