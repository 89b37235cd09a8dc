/*
 * Builds a QuadCurveToRelative from four numbers, passing indices 2 and 3 before indices 0 and 1,
 * the same order QuadCommand uses.
 */
package com.belvovio.parser.internal.core.engine.pd.internal.pathcommands;

import com.belvovio.parser.internal.html.dom.svg.paths.PathSegment;
import com.belvovio.parser.internal.html.dom.svg.paths.QuadCurveToRelative;

public class RelativeQuadCommand extends QuadCurveBase {

    @Override
    protected PathSegment createSegment() {
        return new QuadCurveToRelative(
            argValues.get_Item(2), argValues.get_Item(3),
            argValues.get_Item(0), argValues.get_Item(1));
    }
}
