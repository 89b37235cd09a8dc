/*
 * Builds a fixed color table of six named counts and pushes it onto the operand stack, where later
 * commands can read it.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.commands;

import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.values.ColorTable;

public class ColorTablePresenter extends CommandPresenterBase {

    public final void populateColorTables() {
        ColorTable table = new ColorTable();
        table.put("Colors", 3);
        table.put("GrayValues", 256);
        table.put("RedValues", 256);
        table.put("GreenValues", 256);
        table.put("BlueValues", 256);
        // 16777216 is 256 × 256 × 256, the product of the red, green and blue counts set just
        // above.
        table.put("ColorValues", 16777216);
        getOperandStack().push(table);
    }
}
