/*
 * Accepts only a WmfRefRecord and raises ArgumentException naming the renderer and record classes
 * otherwise. For an accepted record it writes one debug log line.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.shaded.graphics.imaging.core.Exceptions.ArgumentException;
import com.belvovio.parser.internal.core.lib.dotnet.system.diagnostics.DebugLog;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;
import com.belvovio.parser.internal.shaded.graphics.imaging.core.runtime.TypeCast;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRefRecord;

public class InvertRegionRenderer extends RecordRenderer {
    @Override
    public void render(WmfRecord record, boolean collectOnly, RenderTarget target) {
        WmfRefRecord wmfRecord = TypeCast.tryCast(record, WmfRefRecord.class);

        if (wmfRecord == null) {
            throw new ArgumentException(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(record).getName()}));
        }

        // The record's fields are never read and neither the canvas nor the target is touched, so
        // this record changes no output and no collected bounds.
        DebugLog.logText("render WmfInvertRegion not implemented");
    }
}
