/*
 * Reads error objects from a JSON stream using the inherited JsonReader helpers. Each reader
 * method passes a v callback to readObject, and the callback's invoke casts its argument to a
 * String key. Each handler reads values into one-element arrays captured by the closure, and those
 * values are copied into the caller's out-parameter arrays after readObject returns.
 * readClientException accepts a single key and hands its value to readTextWithCode.
 * readTextWithCode uses TextCodeHandler, and through IntegerCallback that handler calls
 * appendHeaders with a text buffer shared across calls.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.e;
import com.belvovio.parser.internal.system.io.f;
import com.belvovio.parser.internal.c.a.e.system.v;

class ErrorReader extends JsonReader {
    /**
     * Shared lookup for key classification: this class acts on FIELD_NAMES.a results 0 to 4,
     * TextCodeHandler acts on 2, 5 and 6, and any other result is ignored.
     */
    static final e FIELD_NAMES = new e(StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}));

    /**
     * Builds ErrorDetails from the first two values collected by readHeaderValues and discards the
     * third; index 0 of errorDetailsArr is overwritten, so the array needs at least one slot.
     */
    public final void readErrorDetails(f reader, ErrorDetails[] errorDetailsArr) {
        String[] firstValue = {null};
        String[] secondValue = {null};
        readHeaderValues(reader, firstValue, secondValue, new String[]{null});
        errorDetailsArr[0] = new ErrorDetails(firstValue[0], secondValue[0]);
    }

    /**
     * Fills index 0 of all three out arrays, leaving null for any field the callback never stored.
     * The values go into final local arrays first because the anonymous callback can only capture
     * effectively final variables.
     */
    public final void readHeaderValues(f reader, String[] firstResult, String[] secondResult, String[] messageResult) {
        final String[] firstValue = {null};
        final String[] secondValue = {null};
        final String[] message = {null};
        readObject(reader, new v() {
            public boolean handleKey(String key) {
                String[] value = {null};
                // The value is read before the key is classified, so readString also runs for keys
                // the switch ignores.
                ErrorReader.this.readString(reader, value);
                switch (ErrorReader.FIELD_NAMES.a(key)) {
                    case 0:
                        firstValue[0] = value[0];
                        break;
                    case 1:
                        secondValue[0] = value[0];
                        break;
                    case 2:
                        message[0] = value[0];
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
        });
        firstResult[0] = firstValue[0];
        secondResult[0] = secondValue[0];
        messageResult[0] = message[0];
    }

    /**
     * Collects five fields the same way readHeaderValues collects three, then appends them to
     * textBuffer. IntegerCallback calls it with the buffer shared through TextCodeHandler, so
     * repeated calls add to the same t instance.
     */
    public final void appendHeaders(f reader, t textBuffer) {
        final String[] firstValue = {null};
        final String[] secondValue = {null};
        final String[] message = {null};
        final String[] fourthValue = {null};
        final String[] fifthValue = {null};
        readObject(reader, new v() {
            public boolean handleKey(String key) {
                String[] value = {null};
                ErrorReader.this.readString(reader, value);
                switch (ErrorReader.FIELD_NAMES.a(key)) {
                    case 0:
                        firstValue[0] = value[0];
                        break;
                    case 1:
                        secondValue[0] = value[0];
                        break;
                    case 2:
                        message[0] = value[0];
                        break;
                    case 3:
                        fourthValue[0] = value[0];
                        break;
                    case 4:
                        fifthValue[0] = value[0];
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
        });
        // aVq runs only when b() is already positive on entry, before any of this call's values
        // are appended.
        if (textBuffer.b() > 0) {
            textBuffer.aVq();
        }
        // Fields are appended in a fixed order, not the order the keys arrived: third, second,
        // first, fourth, then fifth. Each one is skipped when r.a returns true for it.
        if (!r.a(message[0])) {
            textBuffer.d(StringDecoder.decodeString(new byte[]{}), message[0]);
        }
        if (!r.a(secondValue[0])) {
            textBuffer.d(StringDecoder.decodeString(new byte[]{}), secondValue[0]);
        }
        if (!r.a(firstValue[0])) {
            textBuffer.d(StringDecoder.decodeString(new byte[]{}), firstValue[0]);
        }
        if (!r.a(fourthValue[0])) {
            textBuffer.d(StringDecoder.decodeString(new byte[]{}), fourthValue[0]);
        }
        if (!r.a(fifthValue[0])) {
            textBuffer.d(StringDecoder.decodeString(new byte[]{}), fifthValue[0]);
        }
    }

    /**
     * Produces the message text and the integer code in one pass. The buffer sits in a one-element
     * array so that TextCodeHandler and its IntegerCallback append into the same t.
     */
    public final void readTextWithCode(f reader, String[] text, int[] code) {
        String[] message = {null};
        int[] codeValue = {0};
        t[] textBuffers = {new t()};
        readObject(reader, new TextCodeHandler(this, reader, textBuffers, codeValue, message));
        // If appendHeaders put anything in the buffer, the formatted message goes through M with
        // index 0. Otherwise jv adds the bare message. Either way, the buffer's toString becomes
        // text[0].
        if (textBuffers[0].b() > 0) {
            textBuffers[0].M(0,
                    r.a(StringDecoder.decodeString(new byte[]{}),
                    new Object[]{message[0]}));
        } else {
            textBuffers[0].jv(message[0]);
        }
        text[0] = textBuffers[0].toString();
        code[0] = codeValue[0];
    }

    /**
     * result stays null when no key matches, so googleClientExceptionArr[0] can be set to null.
     */
    public final void readClientException(f reader, GoogleClientException[] googleClientExceptionArr) {
        final GoogleClientException[] result = {null};
        readObject(reader, new v() {
            public boolean handleKey(String key) {
                // Any key that does not equal the decoded name after r.e makes the handler return
                // false without reading its value.
                if (!StringDecoder.decodeString(new byte[]{}).equals(r.e(key))) {
                    return false;
                }
                String[] text = {null};
                int[] code = {0};
                ErrorReader.this.readTextWithCode(reader, text, code);
                result[0] = new GoogleClientException(code[0], text[0]);
                return true;
            }

            @Override
            public boolean invoke(Object obj) {
                return handleKey((String) obj);
            }
        });
        googleClientExceptionArr[0] = result[0];
    }
}
