/*
 * Holds the layout state of one text line: its width, its TextRun segments, the run being built
 * and the widths of its tab stops.
 */
package com.aspose.slides.internal.system.drawing;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout state of a text line: its runs and tab widths
 */
class LineLayout {
    final Graphics2 owner;
    float width;
    List<Float> tabStops;
    List<TextRun> segments;
    TextRun current;

    LineLayout(Graphics2 owner) {
        this.owner = owner;
        segments = new ArrayList<TextRun>();
        tabStops = new ArrayList<Float>();
        current = null;
        width = 0;
    }

    @Override
    public String toString() {
        String s = "line: " +
                "width=" + width +
                " tabs widthes: ";
        // Lists each tab width with its index. For example, widths 10 and 20 give "0-10.0 1-20.0
        // ".
        for (int i = 0; i < tabStops.size(); i++)
            s = s + i + "-" + tabStops.get(i) + " ";

        return s;
    }
}
