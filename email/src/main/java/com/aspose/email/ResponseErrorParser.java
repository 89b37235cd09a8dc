/*
 * Reads JSON error responses from a stream through JsonReader callbacks. Field names are mapped to
 * indexes through fieldLookup; each callback reads the value as a string and stores it in the slot
 * for that index, and results return through one-element arrays. parseGoogleException looks for
 * one top-level field and hands it to parseMessage. parseMessage collects a message, a numeric
 * code and an array of field errors, each formatted by reportFieldErrors into a shared builder.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.MediaTypeTable;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class ResponseErrorParser extends JsonReader {

    /**
     * Builds an ErrorDetails from the message and type fields that parseFields collects.
     */
    public final void parseError(final StreamReader reader, ErrorDetails[] output) {
        String[] message = new String[] { null };
        String[] type = new String[] { null };
        String[] reason = new String[] { null };
        parseFields(reader, message, type, reason);
        output[0] = new ErrorDetails(message[0], type[0]);
    }

    public final void parseFields(final StreamReader reader, String[] message, String[] type, String[] reason) {
        String[] value1 = new String[] { null };
        String[] value2 = new String[] { null };
        String[] value3 = new String[] { null };
        // The callback returns true for every field, and readObject receives that result.
        readObject(reader, new Predicate<String>() {
            public final boolean invoke(String name) {
                String[] value = new String[] { null };
                // The value is read before the switch, so fields with unknown names are still
                // consumed from the stream.
                readString(reader, value);
                // Indexes 0, 1 and 2 fill the message, type and reason slots; any other index is
                // ignored.
                switch (fieldLookup.getIndex(name)) {
                    case 0:
                        value1[0] = value[0];
                        break;
                    case 1:
                        value2[0] = value[0];
                        break;
                    case 2:
                        value3[0] = value[0];
                        break;
                }

                return true;
            }

        });
        message[0] = value1[0];
        type[0] = value2[0];
        reason[0] = value3[0];
    }

    public final void reportFieldErrors(final StreamReader reader, final MessageBuilder details) {
        String[] message = new String[] { null };
        String[] code = new String[] { null };
        String[] location = new String[] { null };
        String[] locationType = new String[] { null };
        String[] reason = new String[] { null };
        readObject(reader, new Predicate<String>() {
            public final boolean invoke(String name) {
                String[] value = new String[] { null };
                readString(reader, value);
                // Indexes 0 through 4 come from the same lookup table as in parseFields, so here
                // index 1 fills the code slot rather than a type.
                switch (fieldLookup.getIndex(name)) {
                    case 0:
                        message[0] = value[0];
                        break;
                    case 1:
                        code[0] = value[0];
                        break;
                    case 2:
                        location[0] = value[0];
                        break;
                    case 3:
                        locationType[0] = value[0];
                        break;
                    case 4:
                        reason[0] = value[0];
                        break;
                }

                return true;
            }

        });
        // When the builder already holds an earlier entry, a line break separates it from this
        // one.
        if (details.length() > 0) {
            details.appendLine();
        }

        // Each non-empty field is appended with its own decoded format, in the order location,
        // code, message, location type, reason.
        if (!StringHelper.isNullOrEmpty(location[0])) {
            details.appendFormat(ByteStringDecoder.decode(new byte[] {}),
                      new Object[] { location[0] });
        }

        if (!StringHelper.isNullOrEmpty(code[0])) {
            details.appendFormat(ByteStringDecoder.decode(new byte[] {}),
                      new Object[] { code[0] });
        }

        if (!StringHelper.isNullOrEmpty(message[0])) {
            details.appendFormat(ByteStringDecoder.decode(new byte[] {}),
                      new Object[] { message[0] });
        }

        if (!StringHelper.isNullOrEmpty(locationType[0])) {
            details.appendFormat(ByteStringDecoder.decode(new byte[] {}),
                      new Object[] { locationType[0] });
        }

        if (!StringHelper.isNullOrEmpty(reason[0])) {
            details.appendFormat(ByteStringDecoder.decode(new byte[] {}),
                      new Object[] { reason[0] });
        }
    }

    public final void parseMessage(final StreamReader reader, String[] message, int[] code) {
        String[] result = new String[] { null };
        int[] errorCode = new int[] { 0 };
        MessageBuilder[] details = new MessageBuilder[] { new MessageBuilder() };
        readObject(reader, new Predicate<String>() {
            public final boolean invoke(String name) {
                // The field name is lower-cased before comparison, so its case in the JSON does
                // not affect matching.
                if (ByteStringDecoder.decode(new byte[] {}).equals(
                        StringHelper.toLower(name))) {
                    // Each array element is parsed by reportFieldErrors into the one shared
                    // builder, giving one line per error.
                    readArray(reader, new com.aspose.email.system.Action<Integer>() {
                        public final void invoke(Integer m) {
                            reportFieldErrors(reader, details[0]);
                        }

                    });
                } else if (ByteStringDecoder.decode(new byte[] {}).equals(
                        StringHelper.toLower(name))) {
                    String[] message = new String[] { null };
                    readString(reader, message);
                    // Integer.parseInt throws when the code text is null or not a decimal integer.
                    errorCode[0] = Integer.parseInt(message[0]);
                } else if (ByteStringDecoder.decode(new byte[] {}).equals(
                        StringHelper.toLower(name))) {
                    readString(reader, result);
                }

                return true;
            }

        });
        // When field errors were collected, the formatted top-level message is inserted in front
        // of them; otherwise the builder holds only that message.
        if (details[0].length() > 0) {
            details[0].insert(0,
                         StringHelper.format(ByteStringDecoder.decode(new byte[] {}),
                                        new Object[] { result[0] }));
        } else {
            details[0].append(result[0]);
        }

        message[0] = details[0].toString();
        code[0] = errorCode[0];
    }

    public final void parseGoogleException(final StreamReader reader, GoogleClientException[] output) {
        GoogleClientException[] result = new GoogleClientException[] { null };
        readObject(reader, new Predicate<String>() {
            public final boolean invoke(String kind) {
                // A non-matching top-level name returns false without reading its value.
                if (!ByteStringDecoder.decode(new byte[] {}).equals(
                        StringHelper.toLower(kind))) {
                    return false;
                }

                String[] message = new String[] { null };
                int[] code = new int[] { 0 };
                parseMessage(reader, message, code);
                result[0] = new GoogleClientException(code[0], message[0]);

                return true;
            }

        });
        // The output stays null when no field matched.
        output[0] = result[0];
    }

    /**
     * Seven decoded names; getIndex returns each name's position, which the switch statements
     * above use.
     */
    final static MediaTypeTable fieldLookup = new MediaTypeTable(
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}));
}
