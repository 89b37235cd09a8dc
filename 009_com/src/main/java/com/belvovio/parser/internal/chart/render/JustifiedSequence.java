package com.belvovio.parser.internal.chart.render;

/// <summary> 
/// Defines an element sequence that applies a specific justification 
/// to its collection of child elements.
/// </summary>
public interface JustifiedSequence extends ElementSequence {
	/// <summary> 
	/// Gets the applied justification mode.
	/// </summary>
	public int getJustification();
}
