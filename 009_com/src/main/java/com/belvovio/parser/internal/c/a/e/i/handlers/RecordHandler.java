/*
 * The contract for processing one parsed record: execute receives the record, the canvas to draw
 * on and the render context, and may throw ImageCodecException.
 */
package com.belvovio.parser.internal.c.a.e.i.handlers;

import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.common.shared.engine.imaging.exceptions.ImageCodecException;
import com.belvovio.parser.internal.records.Record;
import com.belvovio.parser.internal.common.shared.engine.imaging.rendering.Canvas;

public interface RecordHandler
{
    void execute(Record record, Canvas canvas, RenderContext context) throws ImageCodecException;
}
