/*
 * Turns the two numbers read through PairBase into a RelativeLineTo, keeping the order they were
 * read as the constructor order.
 */
package com.belvovio.parser.internal.core.engine.pd.internal.pathcommands;

import com.belvovio.parser.internal.html.dom.svg.paths.PathSegment;
import com.belvovio.parser.internal.html.dom.svg.paths.RelativeLineTo;

public class LineCommand extends PairBase {

    @Override
    protected PathSegment createSegment() {
        return new RelativeLineTo(argValues.get_Item(0), argValues.get_Item(1));
    }
}
