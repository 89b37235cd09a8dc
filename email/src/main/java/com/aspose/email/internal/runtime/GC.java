package com.aspose.email.internal.runtime;

/** The garbage-collector calls: see {@link com.aspose.email.ms.System.GC}. */
public class GC extends com.aspose.email.ms.System.GC {
}
