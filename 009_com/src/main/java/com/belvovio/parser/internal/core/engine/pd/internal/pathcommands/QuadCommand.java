/*
 * Builds a QuadCurveTo from the four numbers QuadCurveBase reads, handing over the second pair
 * (indices 2 and 3) before the first pair.
 */
package com.belvovio.parser.internal.core.engine.pd.internal.pathcommands;

import com.belvovio.parser.internal.html.dom.svg.paths.PathSegment;
import com.belvovio.parser.internal.html.dom.svg.paths.QuadCurveTo;

public class QuadCommand extends QuadCurveBase {

    @Override
    protected PathSegment createSegment() {
        return new QuadCurveTo(
            argValues.get_Item(2), argValues.get_Item(3),
            argValues.get_Item(0), argValues.get_Item(1));
    }
}
