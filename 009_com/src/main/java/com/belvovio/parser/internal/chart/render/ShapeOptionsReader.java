/*
 * Builds shape options from a property list: entries of kind 21 set the angle and entries of kind
 * 54 set the offset, each parsed from the entry's text. Other kinds are ignored, and a later entry
 * overrides an earlier one of the same kind.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.records.PropertyEntry;
import com.belvovio.parser.internal.chart.render.internal.records.PropertyList;

class ShapeOptionsReader extends ShapeOptionsBase {
    public ShapeOptionsReader(final PropertyList properties) {
        for (final PropertyEntry entry : properties.getEntries()) {
            if (entry.getKind() == 21) {
                this.setAngle(parseAngle(entry.getText()));
            } else if (entry.getKind() == 54) {
                this.setOffset(parseOffset(entry.getText()));
            }
        }
    }
}
