/*
 * Registers six named integer constants, 0 to 4 and -1, with the base registry, so k.toString can
 * turn the subtype numbers validated in MultipartContainer into names.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.j;

final class MultipartKind extends j {

    public MultipartKind() {
    }

    static {
        j.register(new com.belvovio.parser.internal.c.a.e.s.j.e(MultipartKind.class, Integer.class) {
                    {
                        addConstant(zbno.a(new byte[]{}), 1L);
                        addConstant(zbno.a(new byte[]{}), 0L);
                        addConstant(zbno.a(new byte[]{}), 2L);
                        addConstant(zbno.a(new byte[]{}), 3L);
                        addConstant(zbno.a(new byte[]{}), 4L);
                        addConstant(zbno.a(new byte[]{}), -1L);
                    }
                });
    }
}
