/*
 * Turns the two numbers read through PairBase into a LineTo segment, with the first number read as
 * the first constructor argument.
 */
package com.belvovio.parser.internal.core.engine.pd.internal.pathcommands;

import com.belvovio.parser.internal.html.dom.svg.paths.LineTo;
import com.belvovio.parser.internal.html.dom.svg.paths.PathSegment;

public class AbsoluteLineCommand extends PairBase {

    @Override
    protected PathSegment createSegment() {
        return new LineTo(argValues.get_Item(0), argValues.get_Item(1));
    }
}
