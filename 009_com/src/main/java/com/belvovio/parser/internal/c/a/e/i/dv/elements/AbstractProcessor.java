/*
 * Gives record classes a fixed process step that prepares the canvas and then dispatches the
 * record to the handler registered for its kind.
 */
package com.belvovio.parser.internal.c.a.e.i.dv.elements;

import com.belvovio.parser.internal.imaging.metafile.engine.impl.canvas.Canvas;
import com.belvovio.parser.internal.imaging.metafile.engine.impl.canvas.Painter;
import com.belvovio.parser.internal.imaging.metafile.engine.impl.codecs.ImageCodecException;
import com.belvovio.parser.internal.c.a.e.i.handlers.RecordHandlers;
import com.belvovio.parser.internal.records.Record;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.Element2;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;

public abstract class AbstractProcessor implements Element2{
	/**
	 * Assumes painter is a Canvas and the concrete subclass is also a Record; either cast
	 * otherwise throws ClassCastException. prepare runs before the handler on each call.
	 */
	@Override
    public final void process(Painter painter, RenderContext context, int codePage) throws ImageCodecException {
        ((Canvas)painter).prepare();
        Record r = (Record)this;
        RecordHandlers.getHandler(r.getKind()).handle(r, ((Canvas)painter), context);
    }
}
