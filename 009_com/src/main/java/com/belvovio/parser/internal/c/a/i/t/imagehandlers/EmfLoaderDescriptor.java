/*
 * Describes EMF loading with a header size of 4 * 1024 = 4096. The check asks an EmfRecordReader,
 * started from a rewound stream, whether a valid record exists, and an EmfLoader is created.
 */
package com.belvovio.parser.internal.c.a.i.t.imagehandlers;

import com.belvovio.parser.internal.engine.media.imaging.Loader;
import com.belvovio.parser.internal.engine.media.imaging.LoaderDescriptor;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.binarywriter.EmfRecordReader;
import com.belvovio.parser.internal.core.lib.dotnet.system.diagnostics.DebugLog;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public class EmfLoaderDescriptor implements LoaderDescriptor {
    @Override
    public long getHeaderSize() {
        return 4 * 1024;
    }

    @Override
    public boolean canLoad(OffsetStream stream, RenderState state) {
        boolean hasValidRecord = false;

        // A RuntimeException during the check is logged and answered as false instead of
        // propagating.
        try {
            stream.rewind();
            EmfRecordReader reader = new EmfRecordReader(stream);
            hasValidRecord = reader.hasValidRecord(state);
        } catch (RuntimeException e) {
            DebugLog.logText(StringHelper.concatAll(new String[]{"Exception on EmfLoaderDescriptor.CanLoad: ", e.toString()}));
        }

        // This rewind runs on success and failure alike, so the stream is left at its start
        // whatever the outcome.
        stream.rewind();

        return hasValidRecord;
    }

    @Override
    public Loader createLoader() {
        return new EmfLoader();
    }
}
