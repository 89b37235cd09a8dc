package com.belvovio.parser.internal.c.a.pd.internal.streams;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;

/**
 * Exposes a token count; as a Disposable it must be released once its reader is finished with it.
 */
public interface TokenSource extends Disposable {
    /**
     * Gets count.
     *
     * @return the count
     */
    int getCount();
}
