/*
 * Enumeration of CAD file formats built on EnumBase. The private constructor blocks instances, and
 * the static initializer registers a descriptor naming each constant when the class loads.
 */
package com.belvovio.parser.internal.embedded.engine.pd.internal.imaging.internal.formats;

import com.belvovio.parser.internal.embedded.engine.pd.internal.imaging.internal.common.Registration;
import com.belvovio.parser.internal.embedded.engine.pd.internal.system.EnumBase;

/**
 * Supported file formats.
 */
@Registration
public final class CadFormat extends EnumBase {
    private CadFormat() {
    }

    private static final class FormatTable extends Descriptor {
        public FormatTable() {
            super(CadFormat.class, Integer.class);
            // Each value is a distinct power of two with its own bit, from 1 for Dxf up to 128 for
            // CFF2.
            addConstant("Dxf", 1L);
            addConstant("Dwg", 2L);
            addConstant("Dgn", 4L);
            addConstant("Dwf", 8L);
            addConstant("Ifc", 16L);
            addConstant("Stl", 32L);
            addConstant("IGES", 64L);
            addConstant("CFF2", 128L);
        }
    }

    static {
        EnumBase.register(new FormatTable());
    }
}
