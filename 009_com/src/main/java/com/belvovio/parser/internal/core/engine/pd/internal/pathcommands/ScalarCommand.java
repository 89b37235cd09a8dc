/*
 * Wraps the one number ScalarBase reads into a VerticalLineTo segment, passing the value at index
 * 0 unchanged.
 */
package com.belvovio.parser.internal.core.engine.pd.internal.pathcommands;

import com.belvovio.parser.internal.html.dom.svg.paths.PathSegment;
import com.belvovio.parser.internal.html.dom.svg.paths.VerticalLineTo;

public class ScalarCommand extends ScalarBase {

    @Override
    protected PathSegment createSegment() {
        return new VerticalLineTo(argValues.get_Item(0));
    }
}
