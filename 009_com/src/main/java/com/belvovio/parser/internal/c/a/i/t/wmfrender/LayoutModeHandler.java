/*
 * Copies the layout mode of a WmfSetLayout record into the canvas MapModeState. It stores the
 * value through setPolyFillMode, so later readers of the poly fill mode get this value. The path
 * flag is ignored.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.ext.lib.imaging.engine.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.emfimage.MapModeState;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSetLayout;

public class LayoutModeHandler extends RecordRenderer
{
    @Override
    public void render(WmfRecord wmfRecord, boolean drawPath, RenderTarget converter)
    {
        WmfSetLayout wmfSetLayout = TypeHelper.CastTo(wmfRecord, WmfSetLayout.class);
        // A null cast result throws ArgumentException2, naming this handler and the record's
        // class.
        if (wmfSetLayout == null)
            throw new ArgumentException2(StringHelper.concatAll(new String[] { ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(wmfRecord).getName() }));

        // The state is changed in place; unlike the scale handlers, nothing is written back
        // afterwards.
        MapModeState mapModeState = converter.getCanvas().getMapModeState();
        mapModeState.setPolyFillMode(wmfSetLayout.getLayoutMode());
    }
}
