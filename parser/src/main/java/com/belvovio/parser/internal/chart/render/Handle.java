package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Base interface for page handles.
/// </summary>
public interface Handle
{
	
}
