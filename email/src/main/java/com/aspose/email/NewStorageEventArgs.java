/*
 * Event data carrying a file name string, fixed by the package-private constructor and exposed
 * through getFileName.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;

public class NewStorageEventArgs extends EventArgs {
    private final String fileName;

    NewStorageEventArgs(String fileName) {
        this.fileName = fileName;
    }

    public final String getFileName() {
        return fileName;
    }
}
