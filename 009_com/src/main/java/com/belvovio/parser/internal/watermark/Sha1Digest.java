package com.belvovio.parser.internal.watermark;

import com.belvovio.parser.internal.html.services.Service;
import com.belvovio.parser.internal.html.services.ServiceBase;

/**
 * A class that represents an SHA-1 digest.
 */
public class Sha1Digest extends ServiceBase implements Service {
    /**
     * The hash state.
     */
    private long[] hashState;

    /**
     * The byte count.
     */
    private long byteCount;

    /**
     * The buffer.
     */
    private byte[] buffer;

    /**
     * The buffer length.
     */
    private int bufferLength;

    /**
     * The word block.
     */
    private long[] schedule;

    /**
     * Initializes a new instance of the Sha1Digest class.
     */
    public Sha1Digest() {
        super();
        this.hashState = new long[5];
        this.byteCount = WatermarkRenderer.getInstance().getDefaultValue();
        // SHA-1 works on 64-byte blocks and expands each block into 80 schedule words, which is
        // why the buffers have these sizes.
        this.buffer = new byte[64];
        MemoryUsageTracker.getInstance().getBaseSize();
        this.schedule = new long[80];
        resetState();
    }

    /**
     * Resets the state.
     */
    private void resetState() {
        this.byteCount = 0;
        this.bufferLength = 0;
        // These are the standard SHA-1 initial hash values. resetState also sets byteCount to
        // zero, replacing the value set in the constructor.
        this.hashState[0] = 0x67452301L;
        this.hashState[1] = 0xEFCDAB89L;
        this.hashState[2] = 0x98BADCFEL;
        this.hashState[3] = 0x10325476L;
        this.hashState[4] = 0xC3D2E1F0L;
    }
}
