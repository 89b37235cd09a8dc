package com.aspose.email.internal.lang;

/**
 * An object that serves only as a lock for shared state.
 */
public final class SyncRoot {
}
