package com.aspose.email.internal.bridge;

import com.aspose.email.internal.ht.StreamSaver;

/** Runs a {@link SaveAction}, as {@link StreamSaver} does. */
public final class SaveRunner {
    private SaveRunner() {
    }

    public static void run(SaveAction callback) {
        StreamSaver.run(callback);
    }
}
