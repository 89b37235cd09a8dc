package com.aspose.email.internal.interop;

import com.aspose.email.internal.hf.ActionRunner;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/** Hands finished stream content on to a java.io.OutputStream. */
public final class SaveDispatcher {
    private SaveDispatcher() {
    }

    /** Copies the whole content of the source (from its start) into the output and flushes the output. */
    public static void save(Stream source, OutputStream output) {
        ActionRunner.copyStream(source, output, 0L);
    }
}
