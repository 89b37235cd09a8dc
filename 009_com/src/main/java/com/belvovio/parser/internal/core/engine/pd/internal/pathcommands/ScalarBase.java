/*
 * Declares a single number argument, so execute moves the reader once and parses one number into
 * argValues index 0. If that token is not a number, it returns false and adds no segment.
 */
package com.belvovio.parser.internal.core.engine.pd.internal.pathcommands;

import com.belvovio.parser.internal.core.engine.pd.internal.interop.ValueConverter;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.ArgumentType;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.Collections.Generic.ItemList;

public abstract class ScalarBase extends CommandBase {

    @Override
    protected ItemList<ArgumentType> getArgumentTypes() {
        ItemList<ArgumentType> arg_types = new ItemList<ArgumentType>();
        arg_types.addItem(ValueConverter.typeOf(float.class));
        return arg_types;
    }
}
