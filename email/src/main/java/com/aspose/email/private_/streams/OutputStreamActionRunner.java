package com.aspose.email.private_.streams;

import com.aspose.email.system.io.MemoryStream;
import java.io.IOException;
import java.io.OutputStream;

/** Runs an {@link OutputStreamAction}: its bytes are collected, then written to its output stream and flushed. */
public final class OutputStreamActionRunner {
    private OutputStreamActionRunner() {
    }

    public static void run(OutputStreamAction action) {
        MemoryStream buffer = new MemoryStream();
        action.execute(buffer);
        OutputStream out = action.getOutputStream();
        try {
            out.write(buffer.toArray());
            out.flush();
        } catch (IOException e) {
            throw new com.aspose.email.system.exceptions.IOException(e.getMessage(), e);
        }
    }
}
