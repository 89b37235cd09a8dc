/*
 * Builds a zafk pipeline for zbjn that reads a stream through zkl and zadq, optionally through a
 * zadm buffer, and writes through zbjt into a zkm output. The input encoding f is required; the
 * output uses f again while i is true and h otherwise.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

class zaef extends zbjn {
    private final boolean a = true;
    private boolean b = true;
    private final boolean c = true;
    private com.aspose.email.internal.ad.zs f;
    private Stream j;
    private boolean g;
    private com.aspose.email.internal.ad.zs h;
    private zagb e;
    private final int k = 4096;
    private final int l = 4096;
    private final int m = 64;
    private final int n = 4096;
    private final int r = 512;
    private boolean d;
    private boolean t = true;
    private boolean s;
    private boolean i = true;
    private boolean u;
    private boolean v;

    public zaef() {
    }

    private zafk a(zkn input, zko output) {
        this.p = true;
        boolean trim = this.b;
        int blockSize = this.r;
        int chunkSize = this.m;
        zadq reader = new zadq(input, trim, false, blockSize, chunkSize);
        zaff source = reader;
        // The zadm buffer is added only when g is set; otherwise the reader feeds zaeg directly.
        if (this.g) {
            int bufferSize = this.k;
            source = new zadm(reader, false, bufferSize);
        }

        // v is passed as both the second and the third argument of zbjt.
        zbjt writer = new zbjt(output, this.v, this.v, 72, 78, this.e, this.c, this.d, this.s, this.j);
        return new zaeg(source, writer, null, false, false, this.u);
    }

    @Override
    zafk a(Stream stream, zkp sink) {
        // Fails with InvalidOperationException before the stream is used when no input encoding
        // was supplied through key 0 or a(zs).
        if (this.f == null) {
            throw new InvalidOperationException(zbpi.a(new byte[]{}));
        } else {
            com.aspose.email.internal.ad.zs encoding = this.f;
            boolean flag = this.a;
            int readSize = this.n;
            int writeSize = this.l;
            int bufferSize = super.b();
            zkl input = new zkl(stream, false, encoding, flag, readSize, writeSize, bufferSize, this, sink);
            com.aspose.email.internal.ad.zs outputEncoding = this.i ? this.f : this.h;
            zkm output = new zkm(sink, true, outputEncoding, this.i, this);
            return this.a(input, output);
        }
    }

    @Override
    void a(int key, Object value) {
        // Key 0 sets the input encoding and key 1 the alternative output encoding; every key still
        // reaches the base class.
        switch(key) {
            case 0:
                this.f = (com.aspose.email.internal.ad.zs) value;
                break;
            case 1:
                this.h = (com.aspose.email.internal.ad.zs) value;
        }

        super.a(key, value);
    }

    /**
     * Sets the trim argument given to zadq when the next pipeline is built.
     */
    final void a(boolean trim) {
        this.b = trim;
    }

    final void a(com.aspose.email.internal.ad.zs encoding) {
        this.f = encoding;
    }
}
