package com.aspose.email;

/**
 * An output that a decoder can restart: while the decoder still keeps the bytes it has read, it may find
 * that it used the wrong encoding, ask the sink whether it can start over (isReady), make it start over
 * (restart) and decode again; once the kept bytes are dropped it tells the sink that no restart will come
 * (finish).
 */
interface IEncodingSink {
    boolean isReady();

    void restart();

    void finish();
}
