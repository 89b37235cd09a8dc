package com.aspose.email.private_.streams;

import com.aspose.email.system.io.Stream;
import java.io.OutputStream;

/** Work that writes to a library stream, whose bytes go to the given Java output stream. */
public abstract class OutputStreamAction {
    private final OutputStream outputStream;

    public OutputStreamAction(OutputStream outputStream) {
        this.outputStream = outputStream;
    }

    public OutputStream getOutputStream() {
        return outputStream;
    }

    public abstract void execute(Stream outputStream);
}
