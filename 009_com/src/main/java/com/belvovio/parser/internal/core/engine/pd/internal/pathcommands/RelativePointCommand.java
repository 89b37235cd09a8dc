/*
 * Builds a SmoothQuadCurveToRelative from the two numbers PairParamBase reads, keeping index 0
 * first and index 1 second.
 */
package com.belvovio.parser.internal.core.engine.pd.internal.pathcommands;

import com.belvovio.parser.internal.html.dom.svg.paths.PathSegment;
import com.belvovio.parser.internal.html.dom.svg.paths.SmoothQuadCurveToRelative;

public class RelativePointCommand extends PairParamBase {

    @Override
    protected PathSegment createSegment() {
        return new SmoothQuadCurveToRelative(argValues.get_Item(0), argValues.get_Item(1));
    }
}
