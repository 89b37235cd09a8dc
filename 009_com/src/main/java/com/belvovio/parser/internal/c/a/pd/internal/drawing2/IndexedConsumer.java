package com.belvovio.parser.internal.c.a.pd.internal.drawing2;

/**
 * Callback that receives each ImageDocument together with its position.
 */
public interface IndexedConsumer {
    public void accept(int index, ImageDocument value);
}
