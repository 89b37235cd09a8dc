/*
 * Builds a CurveTo from the six numbers SixBase reads, passing the last pair (indices 4 and 5)
 * first and then the first four in order.
 */
package com.belvovio.parser.internal.core.engine.pd.internal.pathcommands;

import com.belvovio.parser.internal.html.dom.svg.paths.CurveTo;
import com.belvovio.parser.internal.html.dom.svg.paths.PathSegment;

public class CubicBezierCommand extends SixBase {

    @Override
    protected PathSegment createSegment() {
        return new CurveTo(
            argValues.get_Item(4), argValues.get_Item(5),
            argValues.get_Item(0), argValues.get_Item(1),
            argValues.get_Item(2), argValues.get_Item(3));
    }
}
