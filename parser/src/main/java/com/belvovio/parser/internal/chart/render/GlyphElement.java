package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Represents a glyph element within a renderable document.
/// </summary>
public interface GlyphElement extends Element2
{
}
