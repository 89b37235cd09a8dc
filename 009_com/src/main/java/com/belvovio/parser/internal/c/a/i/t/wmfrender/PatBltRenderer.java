/*
 * In collecting passes, adds to the target's bounds a rectangle built from a WmfSizedPairRecord's
 * reference point and size. In rendering passes it only writes a debug log line and draws nothing.
 * Other record types raise ArgumentException.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.shaded.graphics.imaging.Rectangle;
import com.belvovio.parser.internal.shaded.graphics.imaging.core.Exceptions.ArgumentException;
import com.belvovio.parser.internal.core.lib.dotnet.system.diagnostics.DebugLog;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;
import com.belvovio.parser.internal.shaded.graphics.imaging.core.runtime.TypeCast;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedPairRecord;

public class PatBltRenderer extends RecordRenderer {
    @Override
    public void render(WmfRecord record, boolean collectOnly, RenderTarget target) {
        WmfSizedPairRecord wmfRecord = TypeCast.tryCast(record, WmfSizedPairRecord.class);

        if (wmfRecord == null) {
            throw new ArgumentException(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(record).getName()}));
        }

        if (collectOnly) {
            // The constructor gets X, Y, then height, then width from the record, in that order.
            // For example, a reference of (10, 20) with height 5 and width 8 yields Rectangle(10,
            // 20, 5, 8).
            target.addRectangle(new Rectangle(wmfRecord.getReference().getX(), wmfRecord.getReference().getY(), wmfRecord.getHeight(), wmfRecord.getWidth()));
        } else {
            DebugLog.logText("render WmfPatBlt not implemented");
        }
    }
}
