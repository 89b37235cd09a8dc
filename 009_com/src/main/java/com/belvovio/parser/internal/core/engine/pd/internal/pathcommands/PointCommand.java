/*
 * Builds a SmoothQuadCurveTo from the two numbers PairParamBase reads, passing index 0 first and
 * then index 1.
 */
package com.belvovio.parser.internal.core.engine.pd.internal.pathcommands;

import com.belvovio.parser.internal.html.dom.svg.paths.PathSegment;
import com.belvovio.parser.internal.html.dom.svg.paths.SmoothQuadCurveTo;

public class PointCommand extends PairParamBase {

    @Override
    protected PathSegment createSegment() {
        return new SmoothQuadCurveTo(argValues.get_Item(0), argValues.get_Item(1));
    }
}
