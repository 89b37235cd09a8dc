package com.aspose.email.internal.x;

/**
 * An object that makes a copy of itself within a copy context.
 */
public interface ContextCloneable {

    Object cloneWith(CloneContext context);
}
