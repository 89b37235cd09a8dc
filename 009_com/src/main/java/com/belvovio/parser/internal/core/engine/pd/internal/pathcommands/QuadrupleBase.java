/*
 * Lists four number arguments for its subclasses. CommandBase.execute advances the reader before
 * each one, so four number tokens in a row become argValues 0 to 3, and any shortfall returns
 * false.
 */
package com.belvovio.parser.internal.core.engine.pd.internal.pathcommands;

import com.belvovio.parser.internal.core.engine.pd.internal.interop.ValueConverter;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.ArgumentType;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.Collections.Generic.ItemList;

public abstract class QuadrupleBase extends CommandBase {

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
