/*
 * Reads one number through SingleBase and wraps it in a HorizontalLineTo segment, with the value
 * at index 0 passed unchanged.
 */
package com.belvovio.parser.internal.core.engine.pd.internal.pathcommands;

import com.belvovio.parser.internal.html.dom.svg.paths.HorizontalLineTo;
import com.belvovio.parser.internal.html.dom.svg.paths.PathSegment;

public class HorizontalScalarCommand extends SingleBase {

    @Override
    protected PathSegment createSegment() {
        return new HorizontalLineTo(argValues.get_Item(0));
    }
}
