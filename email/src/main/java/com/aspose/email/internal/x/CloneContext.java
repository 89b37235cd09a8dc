package com.aspose.email.internal.x;

/**
 * The context handed along while an object graph is copied (see {@link ContextCloneable}).
 */
public final class CloneContext {
}
