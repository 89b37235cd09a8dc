/*
 * Fixes the argument layout shared by both arc commands: three numbers, then two flags, then two
 * more numbers.
 */
package com.belvovio.parser.internal.core.engine.pd.internal.pathcommands;

import com.belvovio.parser.internal.core.engine.pd.internal.interop.ValueConverter;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.ArgumentType;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.Collections.Generic.ItemList;

public abstract class ArcBase extends CommandBase {

    @Override
    protected ItemList<ArgumentType> getArgumentTypes() {
        // execute reads this list in order, so the five numbers fill argValues 0 to 4 and the
        // flags fill flagValues 0 and 1. The two numbers after the flags therefore end up at
        // argValues 3 and 4.
        ItemList<ArgumentType> arg_types = new ItemList<ArgumentType>();
        arg_types.addItem(ValueConverter.typeOf(float.class));
        arg_types.addItem(ValueConverter.typeOf(float.class));
        arg_types.addItem(ValueConverter.typeOf(float.class));
        arg_types.addItem(ValueConverter.typeOf(boolean.class));
        arg_types.addItem(ValueConverter.typeOf(boolean.class));
        arg_types.addItem(ValueConverter.typeOf(float.class));
        arg_types.addItem(ValueConverter.typeOf(float.class));
        return arg_types;
    }
}
