/*
 * Declares six number arguments for the commands built on it. CommandBase.execute reads them in
 * order into argValues 0 to 5 and returns false at the first token parseNumber rejects. A number
 * followed by an exponent token still counts as one argument, because parseNumber consumes both
 * tokens.
 */
package com.belvovio.parser.internal.core.engine.pd.internal.pathcommands;

import com.belvovio.parser.internal.core.engine.pd.internal.interop.ValueConverter;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.ArgumentType;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.Collections.Generic.ItemList;

public abstract class SixBase extends CommandBase {

    @Override
    protected ItemList<ArgumentType> getArgumentTypes() {
        ItemList<ArgumentType> arg_types = new ItemList<ArgumentType>();
        arg_types.addItem(ValueConverter.typeOf(float.class));
        arg_types.addItem(ValueConverter.typeOf(float.class));
        arg_types.addItem(ValueConverter.typeOf(float.class));
        arg_types.addItem(ValueConverter.typeOf(float.class));
        arg_types.addItem(ValueConverter.typeOf(float.class));
        arg_types.addItem(ValueConverter.typeOf(float.class));
        return arg_types;
    }
}
