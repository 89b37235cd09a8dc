package com.aspose.email.internal.lang;

/** A value that can copy its whole object graph: see {@link com.aspose.ms.System.DeepCloneable}. */
public interface DeepCloneable extends com.aspose.ms.System.DeepCloneable {
}
