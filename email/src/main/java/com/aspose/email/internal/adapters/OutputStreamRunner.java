package com.aspose.email.internal.adapters;

import com.aspose.email.internal.ht.StreamSaver;

/** Runs a {@link OutputStreamAction}, as {@link StreamSaver} does. */
public final class OutputStreamRunner {
    private OutputStreamRunner() {
    }

    public static void run(OutputStreamAction callback) {
        StreamSaver.run(callback);
    }
}
