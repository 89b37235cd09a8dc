/*
 * Makes the first pair on an instance a RelativeMoveTo and every later pair a RelativeLineTo. The
 * x and y values pass through unchanged from AlternatingCommandBase.
 */
package com.belvovio.parser.internal.core.engine.pd.internal.pathcommands;

import com.belvovio.parser.internal.html.dom.svg.paths.PathSegment;
import com.belvovio.parser.internal.html.dom.svg.paths.RelativeLineTo;
import com.belvovio.parser.internal.html.dom.svg.paths.RelativeMoveTo;

public class AlternatingLineCommand extends AlternatingCommandBase {

    @Override
    protected PathSegment buildFirst(float x, float y) {
        return new RelativeMoveTo(x, y);
    }

    @Override
    protected PathSegment buildRest(float x, float y) {
        return new RelativeLineTo(x, y);
    }
}
