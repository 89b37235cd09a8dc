package com.aspose.email.internal.ht;

/** Runs a {@link StreamSaveCallback}, as {@link StreamSaver} does. */
public final class SaveDispatcher {
    private SaveDispatcher() {
    }

    public static void dispatch(StreamSaveCallback callback) {
        StreamSaver.save(callback);
    }

    public static void execute(StreamSaveCallback callback) {
        StreamSaver.execute(callback);
    }
}
