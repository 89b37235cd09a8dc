/*
 * Base for an operation that reports whether it is ready and can be reset.
 */
package com.aspose.email;

abstract class Operation {

    public abstract boolean isReady();

    public abstract void reset();
}
