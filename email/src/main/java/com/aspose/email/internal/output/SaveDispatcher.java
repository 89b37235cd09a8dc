package com.aspose.email.internal.output;

import com.aspose.email.internal.ht.StreamSaver;

/** Runs a {@link SaveAction}, as {@link StreamSaver} does. */
public final class SaveDispatcher {
    private SaveDispatcher() {
    }

    public static void run(SaveAction callback) {
        StreamSaver.run(callback);
    }
}
