/*
 * Declares a disposable content source that hands out its content and can be reset.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.core.runtime.ms.System.IDisposable;

interface ResettableResource extends IDisposable
{
    ContentToken getContent();

    void reset();
}
