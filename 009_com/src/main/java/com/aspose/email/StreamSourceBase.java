/*
 * An abstract zmg that requires a positional read and a total source length from each subclass.
 */
package com.aspose.email;

abstract class StreamSourceBase extends zmg {
    abstract int readAt(long offset, byte[] buffer, int offset2, int count);
    abstract long getSourceLength();
}
