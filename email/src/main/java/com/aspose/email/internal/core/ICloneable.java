package com.aspose.email.internal.core;

/** A value that can copy its whole object graph, under the name some callers use: see {@link DeepCloneable}. */
public interface ICloneable extends DeepCloneable {
}
