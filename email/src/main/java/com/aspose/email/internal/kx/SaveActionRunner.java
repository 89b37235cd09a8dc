package com.aspose.email.internal.kx;

import com.aspose.email.internal.ht.StreamSaver;

/** Runs a {@link SaveAction}, as {@link StreamSaver} does. */
public final class SaveActionRunner {
    private SaveActionRunner() {
    }

    public static void run(SaveAction action) {
        StreamSaver.run(action);
    }
}
