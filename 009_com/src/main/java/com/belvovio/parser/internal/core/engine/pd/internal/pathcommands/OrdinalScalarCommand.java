/*
 * Reads a single number through ScalarBase and builds a RelativeVerticalLineTo from it, passing
 * the value at index 0 unchanged.
 */
package com.belvovio.parser.internal.core.engine.pd.internal.pathcommands;

import com.belvovio.parser.internal.html.dom.svg.paths.PathSegment;
import com.belvovio.parser.internal.html.dom.svg.paths.RelativeVerticalLineTo;

public class OrdinalScalarCommand extends ScalarBase {

    @Override
    protected PathSegment createSegment() {
        return new RelativeVerticalLineTo(argValues.get_Item(0));
    }
}
