/*
 * Accepts a BitmapRecord, checks its type, and then only writes a fixed text through
 * DebugLog.logText. It draws nothing, adds no bounds and never reads inGetSizeMode, so a valid
 * record has no effect on the output. A record of any other type still raises ArgumentException2,
 * with a message built from the renderer and record type names.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.core.api.imaging.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.lib.dotnet.system.diagnostics.DebugLog;
import com.belvovio.parser.internal.imaging.wmf.objects.BitmapRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;

public class WmfEscapeRenderer extends RecordRenderer {
    @Override
    public void render(WmfRecord record, boolean inGetSizeMode,
                       RenderTarget target) {
        BitmapRecord escapeRecord = com
                .belvovio.parser.internal.core.api.imaging.toolkit.runtime.TypeHelper.castTo(record, BitmapRecord.class);
        // The check runs before the log call, so a wrong type fails with an exception while a
        // correct one leaves the target untouched.
        if (escapeRecord == null)
            throw new ArgumentException2(com
                    .belvovio.parser.internal.core.api.imaging.toolkit.helpers.StringHelper.concatAll(
                            new String[]{com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper
                                    .getType(this).getName(),
                                    " don't render object ", com
                            .belvovio.parser.internal.core.api.imaging.toolkit.helpers.ObjectHelper
                            .getType(record).getName()}));
        DebugLog.logText("render WmfEscape not implemented.");
    }
}
