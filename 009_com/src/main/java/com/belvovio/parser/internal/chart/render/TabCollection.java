/*
 * Item collection of TaggedMarker entries, with no members beyond the ones it inherits.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.shapes.Collections.Generic.ItemCollection;

public interface TabCollection extends ItemCollection<TaggedMarker>
{
}
