/*
 * Shares one two-number argument list among commands whose first segment differs from the later
 * ones. createSegment calls buildFirst once per instance and buildRest after that, and subclasses
 * supply both builders.
 */
package com.belvovio.parser.internal.core.engine.pd.internal.pathcommands;

import com.belvovio.parser.internal.html.dom.svg.paths.PathSegment;
import com.belvovio.parser.internal.core.engine.pd.internal.interop.ValueConverter;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.ArgumentType;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.Collections.Generic.ItemList;

public abstract class AlternatingCommandBase extends CommandBase {

    protected abstract PathSegment buildFirst(float x, float y);

    protected abstract PathSegment buildRest(float x, float y);

    /**
     * True when an instance is created and set false by the first createSegment. clear() does not
     * reset it, so an instance that is reused never calls buildFirst again.
     */
    private boolean first = true;

    // The first coordinate pair builds one segment type, every later pair the other.
    @Override
    protected PathSegment createSegment() {
        if (first) {
            first = false;
            return buildFirst(argValues.get_Item(0), argValues.get_Item(1));
        } else {
            return buildRest(argValues.get_Item(0), argValues.get_Item(1));
        }
    }

    @Override
    protected ItemList<ArgumentType> getArgumentTypes() {
        ItemList<ArgumentType> arg_types = new ItemList<ArgumentType>();
        arg_types.addItem(ValueConverter.typeOf(float.class));
        arg_types.addItem(ValueConverter.typeOf(float.class));
        return arg_types;
    }
}
