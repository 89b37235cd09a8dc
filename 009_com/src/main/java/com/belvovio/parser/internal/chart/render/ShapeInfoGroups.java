package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.slides.Collections.Generic.IList;

/**
 * Holds two lists of shape info pairs, exposed as the first and second groups.
 */
public interface ShapeInfoGroups {

    IList<ShapeInfoPair> getFirstGroup();

    IList<ShapeInfoPair> getSecondGroup();

}
