/*
 * Takes the X coordinate of a WmfMoveTo record and stores it as the background mode in the canvas
 * MapModeState. Nothing is drawn, no position is moved here, and the path flag is ignored.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.ext.lib.imaging.engine.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.emfimage.MapModeState;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfMoveTo;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;

public class PolygonModeHandler extends RecordRenderer
{
    @Override
    public void render(WmfRecord wmfRecord, boolean drawPath, RenderTarget converter)
    {
        WmfMoveTo to = TypeHelper.CastTo(wmfRecord, WmfMoveTo.class);
        // A null cast result throws ArgumentException2, naming this handler and the record's
        // class.
        if (to == null)
            throw new ArgumentException2(StringHelper.concatAll(new String[] { ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(wmfRecord).getName() }));

        MapModeState mapModeState = converter.getCanvas().getMapModeState();
        // X is passed through as it is, so whatever integer the record holds becomes the stored
        // mode.
        mapModeState.setBackgroundMode(to.getX());
    }
}
