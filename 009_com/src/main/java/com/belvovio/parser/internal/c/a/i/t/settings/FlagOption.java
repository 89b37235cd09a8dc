/*
 * Defines two option constants on OptionBase, OFF with value 0 and ON with value 1, and calls
 * register for the class once both exist.
 */
package com.belvovio.parser.internal.c.a.i.t.settings;

import com.belvovio.parser.internal.core.engine.imaging.cmx.options.OptionBase;

public final class FlagOption extends OptionBase<FlagOption> {
    public static final FlagOption OFF;
    public static final FlagOption ON;
    static {
        OFF = new FlagOption(0);
        ON = new FlagOption(1);
        register(FlagOption.class);
    }
    
    public FlagOption() {
    }
    
    protected FlagOption(int value) {
        super(value);
    }
}
