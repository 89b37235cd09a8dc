/*
 * At class load, a static block hands j.register an anonymous j.e tied to this class and Byte,
 * whose initializer adds five constants valued -1, 90, 91, 92 and 93.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.j;

final class ByteConstantsRegistry extends j {
    /**
     * The private constructor means only the static block is ever run.
     */
    private ByteConstantsRegistry() {
    }

    static {
        j.register(new j.e(ByteConstantsRegistry.class, Byte.class) {
            {
                this.addConstant(StringDecoder.decode(new byte[]{}), -1L);
                this.addConstant(StringDecoder.decode(new byte[]{}), 90L);
                this.addConstant(StringDecoder.decode(new byte[]{}), 91L);
                this.addConstant(StringDecoder.decode(new byte[]{}), 92L);
                this.addConstant(StringDecoder.decode(new byte[]{}), 93L);
            }
        });
    }
}
