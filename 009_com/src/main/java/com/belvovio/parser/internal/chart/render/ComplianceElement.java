package com.belvovio.parser.internal.chart.render;

/// <summary> 
/// Defines an element that provides compliance information.
/// </summary>
public interface ComplianceElement extends ComplianceBase
{
    /// <summary> 
    /// Gets the compliance level of the element.
    /// </summary>
    int getCompliance();
}
