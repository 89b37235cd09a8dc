/*
 * Callback that moves the ImageCommand it receives to state 2 by casting the argument in invoke
 * and calling setState(2).
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.commands;

import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.values.ImageCommand;
import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.callbacks.Callback;

class StageCallback extends Callback {
    final StatePresenter$6 owner;

    StageCallback(StatePresenter$6 o) {
        super();
        owner = o;
    }

    public void applyStage(ImageCommand cmd) {
        cmd.setState(2);
    }

    @Override
    public void invoke(Object arg) {
        // An argument that is not an ImageCommand fails here with ClassCastException before the
        // state changes.
        applyStage((ImageCommand) arg);
    }
}
