package com.aspose.email.internal.core;

/** The facts of the running system, under the name some callers use: see {@link com.aspose.email.internal.lang.Environment}. */
public class EnvironmentHelper extends Environment {
}
