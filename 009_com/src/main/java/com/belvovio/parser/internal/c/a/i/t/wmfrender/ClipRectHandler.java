/*
 * Treats a WmfDrawBitmap record only as geometry. While a path is being built it adds a rectangle
 * for the bitmap's placement to the RenderTarget; otherwise it draws nothing and writes a debug
 * log line.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.ext.lib.imaging.engine.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.lib.dotnet.system.diagnostics.DebugLog;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfDrawBitmap;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;

public class ClipRectHandler extends RecordRenderer
{
    @Override
    public void render(WmfRecord wmfRecord, boolean drawPath, RenderTarget converter)
    {
        WmfDrawBitmap wmfDrawBitmap = TypeHelper.CastTo(wmfRecord, WmfDrawBitmap.class);
        // A null cast result throws ArgumentException2, naming this handler and the record's
        // class.
        if (wmfDrawBitmap == null)
            throw new ArgumentException2(StringHelper.concatAll(new String[] { ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(wmfRecord).getName() }));

        if (drawPath) {
            // The corner comes from the destination's X and Y, but the size comes from the
            // record's own width and height: a destination of (10, 20) with width 50 and height 30
            // gives a 50 by 30 rectangle at (10, 20).
            converter.addRectangle(new Rectangle2(wmfDrawBitmap.getDestination().getX(), wmfDrawBitmap.getDestination().getY(), wmfDrawBitmap.getWidth(), wmfDrawBitmap.getHeight()));
            // Returning here keeps path mode away from the log call.
            return;
        }
        DebugLog.logText("render WmfSetDibToDev not implemented");
    }
}
