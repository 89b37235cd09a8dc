package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Represents conformance metadata.
/// </summary>
public interface ConformanceElement extends AttachmentId
{
}
