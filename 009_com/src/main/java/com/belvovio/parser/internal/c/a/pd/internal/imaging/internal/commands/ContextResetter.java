/*
 * A Callback whose invoke casts its argument to ImageCommand and sets that command's count to
 * zero. Any other argument type throws ClassCastException.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.commands;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.values.ImageCommand;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.util.Callback;

class ContextResetter extends Callback {
    final ResetTask owner;

    ContextResetter(ResetTask owner) {
        this.owner = owner;
    }

    public void clearOperands(ImageCommand command) {
        command.setCount(0);
    }

    @Override
    public void invoke(Object o) {
        clearOperands((ImageCommand) o);
    }
}
