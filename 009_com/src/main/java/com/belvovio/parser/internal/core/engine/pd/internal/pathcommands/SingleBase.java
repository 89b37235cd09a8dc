/*
 * Declares one number argument for the commands built on it. execute advances the reader once and
 * stores the parsed value at argValues index 0, where createSegment reads it.
 */
package com.belvovio.parser.internal.core.engine.pd.internal.pathcommands;

import com.belvovio.parser.internal.core.engine.pd.internal.interop.ValueConverter;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.ArgumentType;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.Collections.Generic.ItemList;

public abstract class SingleBase extends CommandBase {

    @Override
    protected ItemList<ArgumentType> getArgumentTypes() {
        ItemList<ArgumentType> arg_types = new ItemList<ArgumentType>();
        arg_types.addItem(ValueConverter.typeOf(float.class));
        return arg_types;
    }
}
