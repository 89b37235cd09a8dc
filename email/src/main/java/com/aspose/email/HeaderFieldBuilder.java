package com.aspose.email;

/// <summary>
/// Generic Header Builder.
/// </summary>
interface HeaderFieldBuilder
{
    /// <summary>
    /// Creates a header.
    /// </summary>
    /// <param name="name">Header name.</param>
    /// <param name="value">Header value.</param>
    /// <returns>Header.</returns>
	HeaderField create(String name, String value);
}
