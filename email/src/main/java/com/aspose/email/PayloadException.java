package com.aspose.email;

/**
 * One entry read from an OLM archive: its path and kind (as a {@link CacheEntry}) with the entry's
 * bytes, or the error that kept it from being read.
 */
class PayloadException extends CacheEntry
{
    private final byte[] payload;

    /** The error met while reading the entry, or null when it was read. */
    final TraversalAsposeException error;

    PayloadException(String path, byte[] payload, int kind)
    {
        super(path, kind);
        this.payload = payload;
        this.error = null;
    }

    PayloadException(int kind, TraversalAsposeException error)
    {
        super(null, kind);
        this.payload = null;
        this.error = error;
    }

    final byte[] getPayload()
    {
        return payload;
    }
}
