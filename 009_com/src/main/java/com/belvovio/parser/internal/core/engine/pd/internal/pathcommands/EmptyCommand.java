/*
 * Adds a ClosePath segment. Its argument list is empty, so execute reads no token, returns true,
 * and leaves argValues and flagValues unused.
 */
package com.belvovio.parser.internal.core.engine.pd.internal.pathcommands;

import com.belvovio.parser.internal.html.dom.svg.paths.ClosePath;
import com.belvovio.parser.internal.html.dom.svg.paths.PathSegment;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.ArgumentType;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.Collections.Generic.ItemList;

public class EmptyCommand extends CommandBase {

    @Override
    protected PathSegment createSegment() {
        return new ClosePath();
    }

    @Override
    protected ItemList<ArgumentType> getArgumentTypes() {
        return new ItemList<ArgumentType>();
    }
}
