/*
 * Holds a mode, a PenObject and a CellRecord, with the mode restricted to zero.
 */
package com.belvovio.parser.internal.core.shared.engine.imaging.emfplusobjects;

import com.belvovio.parser.internal.core.shared.engine.system.exceptions.ArgumentOutOfRangeException;

public class ClipRegion extends PdfObject {
    /**
     * Starts at 0 and can only ever be assigned 0, so it is always 0.
     */
    private int mode;
    private PenObject penObject;
    private CellRecord brushObject;

    // Only mode 0 is accepted.
    public final void setMode(int value) {
        if (value == 0) {
            mode = value;
        } else {
            // Any non-zero value, such as 1 or -1, throws and leaves mode untouched.
            throw new ArgumentOutOfRangeException("value");
        }

    }

    public final PenObject getPenObject() {
        return penObject;
    }

    public final void setPenObject(PenObject value) {
        penObject = value;
    }

    public final CellRecord getBrushObject() {
        return brushObject;
    }

    /**
     * Both object setters accept null and store references as given.
     */
    public final void setBrushObject(CellRecord value) {
        brushObject = value;
    }
}
