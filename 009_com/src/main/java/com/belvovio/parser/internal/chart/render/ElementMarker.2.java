/*
 * Declares no members of its own beyond those inherited from TypeMarkerBase.
 */
package com.belvovio.parser.internal.chart.render;

public interface ElementMarker extends TypeMarkerBase
{
}
