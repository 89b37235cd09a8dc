package com.aspose.email.internal.runtime;

/** How an asynchronous completion invokes its callback. */
public enum CallbackMode {
    DEFAULT
}
