/*
 * Builds an ArcToRelative in the same argument order as AbsoluteArcCommand: numbers 3 and 4 first,
 * then numbers 0 to 2, then both flags.
 */
package com.belvovio.parser.internal.core.engine.pd.internal.pathcommands;

import com.belvovio.parser.internal.html.dom.svg.paths.ArcToRelative;
import com.belvovio.parser.internal.html.dom.svg.paths.PathSegment;

public class RelativeArcCommand extends ArcBase {

    @Override
    protected PathSegment createSegment() {
        return new ArcToRelative(
            argValues.get_Item(3), argValues.get_Item(4),
            argValues.get_Item(0), argValues.get_Item(1), argValues.get_Item(2),
            flagValues.get_Item(0), flagValues.get_Item(1));
    }
}
