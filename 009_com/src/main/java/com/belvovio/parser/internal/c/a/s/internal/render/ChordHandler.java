/*
 * Draws a chord from a chord record by building two rectangles from the record fields and handing
 * them to the inherited arc routine with the flag set to true. The paint is resolved against the
 * state's colour scheme before drawing.
 */
package com.belvovio.parser.internal.c.a.s.internal.render;

import com.belvovio.parser.internal.drawing.pen.ImageSource;
import com.belvovio.parser.internal.drawing.pen.RenderContext;
import com.belvovio.parser.internal.core.graphics.runtime.internal.playback.DrawState;
import com.belvovio.parser.internal.core.graphics.runtime.internal.records.ChordRecord;
import com.belvovio.parser.internal.chart.render.internal.records.Record;

public class ChordHandler extends ArcBaseHandler {
    @Override
    public void draw(Record record, RenderContext context, DrawState state) {
        ChordRecord chordRecord = (ChordRecord) record;
        // The bounds take weight, kind, x and y in that order. The second rectangle packs the
        // mode, depth, endX and endY fields, which carry the line ends.
        ImageSource bounds = new ImageSource(chordRecord.getWeight(), chordRecord.getKind(), chordRecord.getX(), chordRecord.getY());
        ImageSource lines = new ImageSource(chordRecord.getMode(), chordRecord.getDepth(), chordRecord.getEndX(), chordRecord.getEndY());
        // Position is passed through unchanged, and each rectangle is handed over as a copy.
        drawArc(chordRecord.getPosition(), chordRecord.getPaint().resolve(state.getColorScheme()), bounds.copy(), lines.copy(), true, context, state);
    }
}
