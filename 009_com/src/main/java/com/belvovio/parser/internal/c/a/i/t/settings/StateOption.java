/*
 * Defines two option constants on OptionBase, NO with value 0 and YES with value 1, and calls
 * register for the class after both are created.
 */
package com.belvovio.parser.internal.c.a.i.t.settings;

import com.belvovio.parser.internal.core.engine.imaging.cmx.options.OptionBase;

public final class StateOption extends OptionBase<StateOption> {
    public static final StateOption NO;
    public static final StateOption YES;
    static {
        NO = new StateOption(0);
        YES = new StateOption(1);
        register(StateOption.class);
    }
    
    public StateOption() {
    }

    protected StateOption(int value) {
        super(value);
    }
}
