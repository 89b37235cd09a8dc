/*
 * Key callback for ErrorReader.readTextWithCode. For each key it reads the value into shared
 * state: a string into message for result 2, an array handled item by item by IntegerCallback for
 * 5, and an integer into code for 6. Its fields are package-visible so that IntegerCallback can
 * reach the owner, stream and text buffer.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.system.io.f;
import com.belvovio.parser.internal.c.a.e.system.v;

class TextCodeHandler extends v {
    final f stream;
    final t[] textBuffers;
    /**
     * One-element out arrays owned by readTextWithCode, which reads them after readObject returns.
     */
    final int[] code;
    final String[] message;
    final ErrorReader owner;

    TextCodeHandler(ErrorReader owner, f stream, t[] textBuffers, int[] code, String[] message) {
        super();
        this.owner = owner;
        this.stream = stream;
        this.textBuffers = textBuffers;
        this.code = code;
        this.message = message;
    }

    public boolean handleKey(String key) {
        switch (ErrorReader.FIELD_NAMES.a(key)) {
            case 2:
                this.owner.readString(this.stream, this.message);
                break;
            case 5:
                this.owner.readArray(this.stream, new IntegerCallback(this));
                break;
            case 6:
                this.owner.readInt(this.stream, this.code);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean invoke(Object obj) {
        return handleKey((String) obj);
    }
}
