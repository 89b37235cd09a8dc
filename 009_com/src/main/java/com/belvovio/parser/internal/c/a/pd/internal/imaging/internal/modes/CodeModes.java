/*
 * Registers a group of named constants with values 0 to 12 through a nested builder that runs
 * once, when the class loads; the private constructor keeps the class from being instantiated.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.modes;

import com.belvovio.parser.internal.c.a.pd.internal.system.ConstantGroup;

/**
 * Exposes Code Modes.
 */
public final class CodeModes extends ConstantGroup {

    static {

        register(new Registrar());
    }

    private CodeModes() {
    }

    /** A private constant group builder. */
    private static final class Registrar extends ConstantGroup.Builder {

        Registrar()
        {
            // Byte.class sets the constant type for the group, and every long value added below
            // lies between 0 and 12.
            super(CodeModes.class, Byte.class);
            this.addConstant("Null", 0L);
            this.addConstant("Pass", 1L);
            this.addConstant("Horiz", 2L);
            this.addConstant("", 3L);
            this.addConstant("", 4L);
            this.addConstant("", 5L);
            this.addConstant("", 6L);
            this.addConstant("TermW", 7L);
            this.addConstant("TermB", 8L);
            this.addConstant("", 9L);
            this.addConstant("", 10L);
            this.addConstant("MakeUp", 11L);
            this.addConstant("", 12L);
        }
    }
}
