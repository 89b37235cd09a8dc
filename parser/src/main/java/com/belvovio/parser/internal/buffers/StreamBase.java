/*
 * Empty abstract base class that declares no fields or methods.
 */
package com.belvovio.parser.internal.buffers;

public abstract class StreamBase
    {

}
