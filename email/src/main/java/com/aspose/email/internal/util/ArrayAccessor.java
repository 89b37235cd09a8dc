package com.aspose.email.internal.util;

/** A value that can copy its whole object graph: see {@link com.aspose.ms.System.DeepCloneable}. */
public interface ArrayAccessor extends com.aspose.ms.System.DeepCloneable {
}
