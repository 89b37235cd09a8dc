package com.aspose.email;

import com.aspose.email.system.EventArgs;

/** Data of the event raised when a storage (a chunk of a split or merge) has been processed. */
public class StorageProcessedEventArgs extends EventArgs {
    private final PersonalStorage storage;
    private final String fileName;

    StorageProcessedEventArgs(PersonalStorage storage, String fileName) {
        this.storage = storage;
        this.fileName = fileName;
    }

    /** The file name of the processed storage. */
    public String getFileName() {
        return fileName;
    }
}
