/*
 * Declares four number arguments for the commands built on it. execute parses them in order into
 * argValues 0 to 3 and stops at the first token that is not a number, so a segment is built only
 * once all four are present.
 */
package com.belvovio.parser.internal.core.engine.pd.internal.pathcommands;

import com.belvovio.parser.internal.core.engine.pd.internal.interop.ValueConverter;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.ArgumentType;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.Collections.Generic.ItemList;

public abstract class QuadCurveBase extends CommandBase {

    @Override
    protected ItemList<ArgumentType> getArgumentTypes() {
        ItemList<ArgumentType> arg_types = new ItemList<ArgumentType>();
        arg_types.addItem(ValueConverter.typeOf(float.class));
        arg_types.addItem(ValueConverter.typeOf(float.class));
        arg_types.addItem(ValueConverter.typeOf(float.class));
        arg_types.addItem(ValueConverter.typeOf(float.class));
        return arg_types;
    }
}
