/*
 * Reader for zbjn that turns a stream into a zafk pipeline: a zkl input decoding with encoding e
 * feeds a zadq reader, then a zadm buffer, then a zadg stage writing to a zbdg output.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

class zaee extends zbjn {
    private final boolean b = true;
    Stream a;
    private final int f = 4096;
    private final int g = 4096;
    private final int h = 64;
    private final int i = 4096;
    private final int j = 512;
    private com.aspose.email.internal.ad.zs e;
    private zagb d;
    private final boolean c = true;

    private zafk a(zkn input, FormatOutput output) {
        this.p = true;
        boolean trim = this.b;
        int blockSize = this.j;
        int chunkSize = this.h;
        zadq reader = new zadq(input, trim, false, blockSize, chunkSize);
        int bufferSize = this.i;
        return new zadg(new zadm(reader, false, bufferSize), output, false);
    }

    @Override
    zafk a(Stream stream, zkp sink) {
        // e stays null unless set through key 0 or a(zs), and is passed to zkl as it is.
        com.aspose.email.internal.ad.zs encoding = this.e;
        boolean flag = this.c;
        int readSize = this.f;
        int writeSize = this.g;
        int bufferSize = super.b();
        zkl input = new zkl(stream, false, encoding, flag, readSize, writeSize, bufferSize, this, sink);
        zbdg output = new zbdg(null, sink, true, this, null, this.d, this.a);
        return this.a(input, output);
    }

    @Override
    void a(int key, Object value) {
        // Key 0 carries the input encoding; every key, including 0, is still passed on to the base
        // class.
        if (key == 0) {
            this.e = (com.aspose.email.internal.ad.zs) value;
        }

        super.a(key, value);
    }

    final void a(com.aspose.email.internal.ad.zs encoding) {
        this.e = encoding;
    }
}
