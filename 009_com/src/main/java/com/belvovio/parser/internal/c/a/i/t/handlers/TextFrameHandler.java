/*
 * Renders the text records for each text frame in turn. Every CdrPayloadHolder entered advances
 * the page index on the state, and that index selects an entry in the document's styles. The
 * entry's value picks a record array from the palette, and each record is rendered with the
 * running x and y carried from one call to the next. setBounds sizes the element from the right
 * and bottom already stored on the state.
 */
package com.belvovio.parser.internal.c.a.i.t.handlers;

import com.belvovio.parser.internal.c.a.i.t.cdrrender.CdrPageState;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.cdr.convert.ShapeConverter;
import com.belvovio.parser.internal.core.drawing.imaging.toolkit.convert.ShapeRenderer;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.graphics.SizeF;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrIntValue;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrPayloadHolder;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrTextRecord;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Document2;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Element2;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Sized;

public class TextFrameHandler extends NodeHandler {
    @Override
    public void onEnter(CdrPageState state, Element2 data){
        final CdrPayloadHolder styledText = (CdrPayloadHolder)TypeHelper.cast((Object)data, CdrPayloadHolder.class);
        if (styledText == null) {
            return;
        }
        // The index grows before the bounds and null checks, so frames that end up with no style
        // still use up a slot.
        state.setPageIndex(state.getPageIndex() + 1);
        final Document2 image = state.getImage();
        if (state.getPageIndex() >= image.getStyles().size()) {
            return;
        }
        final CdrIntValue styleIndex = (CdrIntValue)image.getStyles().get_Item(state.getPageIndex());
        final CdrTextRecord[] textStyle = image.getPalette().getRecords(styleIndex.getValue());
        if (textStyle == null) {
            return;
        }
        float tX = 0.0f;
        float tY = 0.0f;
        // Versions above 1400 start at the payload's position, with y negated; older ones start at
        // the origin.
        if (image.getVersion() > 1400) {
            tX = ShapeConverter.toPixels(styledText.getPayload().getX());
            tY = -ShapeConverter.toPixels(styledText.getPayload().getY());
        }
        // The same empty layout size is passed to every record.
        final SizeF layoutRect = SizeF.getEmpty();
        for (final CdrTextRecord record : textStyle) {
            // One-element arrays let renderTextRecord move the position, and the new values are
            // copied back. Each record therefore starts where the previous one ended.
            final float[] xRef = { tX };
            final float[] yRef = { tY };
            ShapeRenderer.renderTextRecord(state, record, true, layoutRect, xRef, yRef);
            tX = xRef[0];
            tY = yRef[0];
        }
    }
    @Override
    public void onExit(CdrPageState state, Element2 data){
    }
    @Override
    public void setBounds(Sized element, CdrPageState state){
        // The size covers the origin to right and bottom on the state, values that
        // RectangleHandler.onEnter fills from a bounding box.
        element.applyMatrixTo(new RectangleF(0.0f, 0.0f, state.getRight(), state.getBottom()));
    }
}
