/*
 * Holds settings for loading personal storage: whether it is opened writable, and whether the
 * source stream is left open afterwards. Both are false by default.
 */
package com.aspose.email;

public class PersonalStorageLoadOptions {

    private BlobEntry options;

    private boolean writable;

    public PersonalStorageLoadOptions() {
        this.setLeaveStreamOpen(false);
    }

    final BlobEntry getOptions() {
        return options;
    }

    public final boolean getWritable() {
        return writable;
    }

    public final void setWritable(boolean value) {
        writable = value;
    }

    public final boolean getLeaveStreamOpen() {
        return leaveStreamOpen;
    }

    public final void setLeaveStreamOpen(boolean value) {
        leaveStreamOpen = value;
    }

    private boolean leaveStreamOpen = false;
}
