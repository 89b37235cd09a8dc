/*
 * Applies the alternating pattern with MoveTo and LineTo: the first pair read on an instance
 * becomes a MoveTo, and each later pair becomes a LineTo, with coordinates passed unchanged.
 */
package com.belvovio.parser.internal.core.engine.pd.internal.pathcommands;

import com.belvovio.parser.internal.html.dom.svg.paths.LineTo;
import com.belvovio.parser.internal.html.dom.svg.paths.MoveTo;
import com.belvovio.parser.internal.html.dom.svg.paths.PathSegment;

public class AlternatingMoveCommand extends AlternatingCommandBase {

    @Override
    protected PathSegment buildFirst(float x, float y) {
        return new MoveTo(x, y);
    }

    @Override
    protected PathSegment buildRest(float x, float y) {
        return new LineTo(x, y);
    }
}
