package com.aspose.email.internal.io;

import com.aspose.email.internal.bridge.SaveAction;
import com.aspose.email.system.io.Stream;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/**
 * Runs a {@link SaveAction} (as {@link com.aspose.email.internal.bridge.SaveRunner} does) and copies
 * Java input streams into streams.
 */
public final class SaveRunner {
    private SaveRunner() {
    }

    public static void run(SaveAction action) {
        com.aspose.email.internal.bridge.SaveRunner.run(action);
    }

    /**
     * Copies all of source into target from target's current position, then sets target's position
     * back to 0 so the copy can be read from its start. The source is not closed.
     */
    public static void copyStream(InputStream source, Stream target) {
        byte[] chunk = new byte[8192];
        try {
            int n;
            while ((n = source.read(chunk, 0, chunk.length)) > 0) {
                target.write(chunk, 0, n);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        target.setPosition(0);
    }
}
