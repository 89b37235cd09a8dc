/*
 * Turns the one number from SingleBase into a RelativeHorizontalLineTo, passing the value at index
 * 0 straight through.
 */
package com.belvovio.parser.internal.core.engine.pd.internal.pathcommands;

import com.belvovio.parser.internal.html.dom.svg.paths.PathSegment;
import com.belvovio.parser.internal.html.dom.svg.paths.RelativeHorizontalLineTo;

public class SingleCommand extends SingleBase {

    @Override
    protected PathSegment createSegment() {
        return new RelativeHorizontalLineTo(argValues.get_Item(0));
    }
}
