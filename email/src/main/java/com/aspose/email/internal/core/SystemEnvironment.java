package com.aspose.email.internal.core;

/** The line break of the running system, under the name some callers use: see {@link Charsets}. */
public class SystemEnvironment extends Charsets {

    protected SystemEnvironment() {
    }
}
