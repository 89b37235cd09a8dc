package com.aspose.email.internal.b;

/**
 * An object that serves only as a lock between threads.
 */
public final class ThreadLock {
}
