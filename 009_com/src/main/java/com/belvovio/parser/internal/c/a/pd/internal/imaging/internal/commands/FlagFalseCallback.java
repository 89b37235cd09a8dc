/*
 * Callback that clears the flag of the ImageCommand it receives: invoke casts the argument and
 * applyFlagFalse calls setFlag(false) on it.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.commands;

import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.values.ImageCommand;
import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.callbacks.Callback;

class FlagFalseCallback extends Callback {
    final StatePresenter$2 owner;

    FlagFalseCallback(StatePresenter$2 o) {
        super();
        owner = o;
    }

    public void applyFlagFalse(ImageCommand cmd) {
        cmd.setFlag(false);
    }

    @Override
    public void invoke(Object arg) {
        // An argument that is not an ImageCommand fails here with ClassCastException before any
        // flag is touched.
        applyFlagFalse((ImageCommand) arg);
    }
}
