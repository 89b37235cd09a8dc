/*
 * Fills stored path data with a brush chosen from a Layer record. The brush comes from the color
 * value, read as an ARGB color when the solid flag is set and as a BrushRecord index otherwise.
 * The path data is the writer's object at the low byte of the resource index, converted by
 * PathConverter before fillPathData is called.
 */
package com.belvovio.parser.internal.c.a.i.t.operators3;

import com.belvovio.parser.internal.core.drawing.imaging.vector.bitmap.Brush;
import com.belvovio.parser.internal.core.drawing.imaging.vector.bitmap.Color;
import com.belvovio.parser.internal.bitmap.SolidBrush;
import com.belvovio.parser.internal.core.drawing.imaging.vector.converters.BrushConverter;
import com.belvovio.parser.internal.core.drawing.imaging.vector.converters.PathConverter;
import com.belvovio.parser.internal.core.drawing.imaging.vector.exceptions.FormatException2;
import com.belvovio.parser.internal.core.drawing.imaging.vector.handlers.OperatorHandler;
import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.core.drawing.imaging.vector.objects.BrushRecord;
import com.belvovio.parser.internal.core.drawing.imaging.vector.objects.PathDataRecord;
import com.belvovio.parser.internal.core.drawing.imaging.vector.playback.RecordWriter;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Layer;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;

public class SetTextRenderHandler implements OperatorHandler {
    @Override
    public void apply(Shape2 record, RecordWriter recordWriter, Metafile metafile) throws FormatException2 {
        Brush brush;
        Layer layer = (Layer) record;
        // The same color value serves either as the color itself or as a lookup index, depending
        // only on the solid flag.
        if (layer.isSolidColor()) {
            brush = new SolidBrush(Color.fromArgbInt(layer.getColorValue()));
        } else {
            brush = BrushConverter.toBrush((BrushRecord) recordWriter.getObject(layer.getColorValue()));
        }
        // The lookup, cast and conversion happen in one expression. Whatever getObject returns for
        // that index, null included, is passed on to PathConverter.toPath.
        recordWriter.getRenderContext().fillPathData(brush, PathConverter.toPath((PathDataRecord) recordWriter.getObject(layer.getResourceIndex() & 255)));
    }
}
