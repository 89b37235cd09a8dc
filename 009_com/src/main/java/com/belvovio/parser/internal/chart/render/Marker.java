/*
 * Declares no members of its own beyond those inherited from ComplianceBase.
 */
package com.belvovio.parser.internal.chart.render;

public interface Marker extends ComplianceBase
{
}
