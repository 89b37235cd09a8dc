/*
 * Empty interface with no members or supertypes, returned by the document context's root getter.
 */
package com.belvovio.parser.internal.chart.render;

public interface RootMarker
{
}
