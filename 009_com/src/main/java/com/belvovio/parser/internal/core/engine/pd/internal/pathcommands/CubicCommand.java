/*
 * Builds a SmoothCurveTo from four numbers, passing the second pair (indices 2 and 3) ahead of the
 * first pair.
 */
package com.belvovio.parser.internal.core.engine.pd.internal.pathcommands;

import com.belvovio.parser.internal.html.dom.svg.paths.PathSegment;
import com.belvovio.parser.internal.html.dom.svg.paths.SmoothCurveTo;

public class CubicCommand extends QuadrupleBase {

    @Override
    protected PathSegment createSegment() {
        return new SmoothCurveTo(
            argValues.get_Item(2), argValues.get_Item(3),
            argValues.get_Item(0), argValues.get_Item(1));
    }
}
