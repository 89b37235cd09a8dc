package com.aspose.email.internal.b;

/** The facts of the running system: see {@link com.aspose.email.internal.lang.Environment}. */
public class Environment extends com.aspose.email.internal.lang.Environment {
}
