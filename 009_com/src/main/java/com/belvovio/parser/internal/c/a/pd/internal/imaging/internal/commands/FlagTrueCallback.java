/*
 * Callback that sets the flag of the ImageCommand it receives: invoke casts the argument and
 * applyFlagTrue calls setFlag(true) on it.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.commands;

import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.values.ImageCommand;
import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.callbacks.Callback;

class FlagTrueCallback extends Callback {
    final StatePresenter$7 owner;

    FlagTrueCallback(StatePresenter$7 o) {
        super();
        owner = o;
    }

    public void applyFlagTrue(ImageCommand cmd) {
        cmd.setFlag(true);
    }

    @Override
    public void invoke(Object arg) {
        // An argument that is not an ImageCommand fails here with ClassCastException before any
        // flag is touched.
        applyFlagTrue((ImageCommand) arg);
    }
}
