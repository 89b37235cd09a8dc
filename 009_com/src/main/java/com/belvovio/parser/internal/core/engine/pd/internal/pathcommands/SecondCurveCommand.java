/*
 * Builds a SmoothCurveToRelative from the four numbers QuadrupleBase reads, putting indices 2 and
 * 3 ahead of indices 0 and 1, as CubicCommand does.
 */
package com.belvovio.parser.internal.core.engine.pd.internal.pathcommands;

import com.belvovio.parser.internal.html.dom.svg.paths.PathSegment;
import com.belvovio.parser.internal.html.dom.svg.paths.SmoothCurveToRelative;

public class SecondCurveCommand extends QuadrupleBase {

    @Override
    protected PathSegment createSegment() {
        return new SmoothCurveToRelative(
            argValues.get_Item(2), argValues.get_Item(3),
            argValues.get_Item(0), argValues.get_Item(1));
    }
}
