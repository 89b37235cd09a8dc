package com.aspose.email.private_.n;

import com.aspose.email.internal.streams.StreamWriteAction;
import java.io.OutputStream;

/**
 * Writes something into a Stream handed on to an OutputStream when run: a subclass overrides write
 * (see {@link StreamWriteAction}).
 */
public abstract class ExportAction extends StreamWriteAction {
    public ExportAction(OutputStream output) {
        super(output);
    }
}
