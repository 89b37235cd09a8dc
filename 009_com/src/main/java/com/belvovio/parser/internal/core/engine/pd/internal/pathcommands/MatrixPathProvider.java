/*
 * Builds a CurveToRelative path segment from six parsed arguments held in the inherited argValues
 * list.
 */
package com.belvovio.parser.internal.core.engine.pd.internal.pathcommands;

import com.belvovio.parser.internal.html.dom.svg.paths.CurveToRelative;
import com.belvovio.parser.internal.html.dom.svg.paths.PathSegment;

public class MatrixPathProvider extends SixBase {

    @Override
    protected PathSegment createSegment() {
        // Arguments 4 and 5 are passed first, then 0 through 3, each narrowed to float, so
        // argValues must hold at least six items.
        return new CurveToRelative(argValues.get_Item(4).floatValue(), argValues.get_Item(5).floatValue(),
                argValues.get_Item(0).floatValue(), argValues.get_Item(1).floatValue(), argValues.get_Item(2).floatValue(),
                argValues.get_Item(3).floatValue());
    }
}
