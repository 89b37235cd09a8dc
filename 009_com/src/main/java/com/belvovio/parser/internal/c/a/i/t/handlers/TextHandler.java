/*
 * For each Picture node, advances the page index and reads the item at that index as an integer
 * key. It finds that key's text records and lays them out one after another from the page's
 * top-left corner. setBounds is replaced, so the node's matrix is applied to the page's right and
 * bottom extent instead of the node's own size.
 */
package com.belvovio.parser.internal.c.a.i.t.handlers;

import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.graphics.SizeF;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrIntValue;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrTextRecord;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Element2;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Picture;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Sized;
import com.belvovio.parser.internal.c.a.i.t.cdrrender.CdrPageState;
import com.belvovio.parser.internal.core.cad.drawing.render.convert.PathFactory;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class TextHandler extends NodeHandler
{
    @Override
    public void onEnter(CdrPageState page, Element2 element)
    {
        Picture picture = TypeHelper.CastTo(element, Picture.class);
        if (picture == null) {
            return;
        }

        // The index is raised before the range check and stays raised even when the check returns,
        // so every Picture uses up one item. If the index was 0, this Picture reads item 1.
        page.setPageIndex(page.getPageIndex() + 1);
        if (page.getPageIndex() >= page.getImage().getItems().size()) {
            return;
        }

        CdrIntValue value = (CdrIntValue) page.getImage().getItems().get_Item(page.getPageIndex());
        CdrTextRecord[] records = page.getImage().getTextRecords().findRecords(value.getValue());
        if (records == null) {
            return;
        }

        float startX = page.getLeft();
        float startY = page.getTop();
        SizeF size = picture.getMatrix().getSize();
        // Each record starts where the previous one ended.
        for (CdrTextRecord record : records) {
            // the layout call advances the position through these one-element arrays
            float[] x = new float[] { startX };
            float[] y = new float[] { startY };
            PathFactory.layoutRecord(page, record, false, size, x, y);
            startX = x[0];
            startY = y[0];
        }
    }

    @Override
    public void onExit(CdrPageState page, Element2 element)
    {
    }

    @Override
    public void setBounds(Sized sized, CdrPageState page)
    {
        sized.applyMatrixTo(new RectangleF(0.0F, 0.0F, page.getRight(), page.getBottom()));
    }
}
