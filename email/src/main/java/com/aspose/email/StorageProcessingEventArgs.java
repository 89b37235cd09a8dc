package com.aspose.email;

import com.aspose.email.system.EventArgs;

/** Data of the event raised before a storage (a chunk of a split or merge) is processed. */
public class StorageProcessingEventArgs extends EventArgs {
    private final String fileName;

    StorageProcessingEventArgs(String fileName) {
        this.fileName = fileName;
    }
}
