/*
 * Item callback passed to readArray by TextCodeHandler: each invocation ignores its Integer
 * argument and calls ErrorReader.appendHeaders with the handler's stream and its shared text
 * buffer.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.a_2;

class IntegerCallback extends a_2 {
    final TextCodeHandler handler;

    IntegerCallback(TextCodeHandler handler) {
        super();
        this.handler = handler;
    }

    public void handle(Integer num) {
        this.handler.owner.appendHeaders(this.handler.stream, this.handler.textBuffers[0]);
    }

    @Override
    public void invoke(Object obj) {
        handle((Integer) obj);
    }
}
