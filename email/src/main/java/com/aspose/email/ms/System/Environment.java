package com.aspose.email.ms.System;

/** The facts of the running system: see {@link com.aspose.email.internal.lang.Environment}. */
public class Environment extends com.aspose.email.internal.lang.Environment {
}
