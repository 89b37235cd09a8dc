/*
 * Builds an ArcTo segment from the seven values ArcBase reads, passing the last two numbers first,
 * then the first three numbers, then both flags in the order they were read.
 */
package com.belvovio.parser.internal.core.engine.pd.internal.pathcommands;

import com.belvovio.parser.internal.html.dom.svg.paths.ArcTo;
import com.belvovio.parser.internal.html.dom.svg.paths.PathSegment;

public class AbsoluteArcCommand extends ArcBase {

    @Override
    protected PathSegment createSegment() {
        return new ArcTo(
            argValues.get_Item(3), argValues.get_Item(4),
            argValues.get_Item(0), argValues.get_Item(1), argValues.get_Item(2),
            flagValues.get_Item(0), flagValues.get_Item(1));
    }
}
