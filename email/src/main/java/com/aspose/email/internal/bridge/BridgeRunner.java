package com.aspose.email.internal.bridge;

import com.aspose.email.internal.ht.StreamSaver;

/** Runs a {@link OutputStreamBridge}, as {@link StreamSaver} does. */
public final class BridgeRunner {
    private BridgeRunner() {
    }

    public static void run(OutputStreamBridge callback) {
        StreamSaver.run(callback);
    }
}
