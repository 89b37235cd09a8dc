package com.aspose.email.internal.runtime;

/** Marker value meaning "no result yet"; compared by reference. */
public final class NotSet {
    public static final NotSet INSTANCE = new NotSet();

    private NotSet() {
    }
}
