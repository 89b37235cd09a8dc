/*
 * Socket wrapper whose applyTimeout passes a value to the object returned by a(), and does nothing
 * when that is null.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.i.socket.u;

class SignatureProcessor extends u {
    private final int timeoutMillis = 3000;

    SignatureProcessor() {
    }

    final void applyTimeout(int value) {
        if (a() != null) {
            super.a().a(65535, 4102, value);
        }
    }
}
