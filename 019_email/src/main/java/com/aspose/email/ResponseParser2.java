/*
 * Reads JSON error responses from a stream into typed results, returning them through one-element
 * arrays. Each reader passes a Predicate to readProperties, which calls it with every property
 * name. The callback matches the name by its index in the shared keywords list, reads the value
 * and stores it in a final array, because anonymous classes can capture only final locals.
 * readGoogleError uses readStatus, which reads a message, an integer code and an array of objects
 * through readHeaders, then joins them into one status text.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Action;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class ResponseParser2 extends JsonReader {
    public final void readErrorDetails(StreamReader reader, ErrorDetails[] errorDetails) {
        String[] domain = new String[]{(String) null};
        String[] reason = new String[]{(String) null};
        String[] message = new String[]{(String) null};
        // The message output is filled by readFields but not passed to the ErrorDetails
        // constructor.
        this.readFields(reader, domain, reason, message);
        ErrorDetails value = new ErrorDetails(domain[0], reason[0]);
        errorDetails[0] = value;
    }

    /**
     * Keyword indexes 0, 1 and 2 fill domain, reason and message. Any other property is still read
     * as a string and then dropped, and the callback always returns true.
     */
    public final void readFields(StreamReader reader, String[] domain, String[] reason, String[] message) {
        final String[] dom = new String[]{(String) null};
        final String[] reas = new String[]{(String) null};
        final String[] mes = new String[]{(String) null};
        this.readProperties(reader, new Predicate() {
            public boolean test(String p) {
                String[] value = new String[]{(String) null};
                // The value is read before the switch, so the stream moves past every property
                // whether or not its name is kept.
                ResponseParser2.this.readString(reader, value);
                switch (keywords.indexOf(p)) {
                    case 0:
                        dom[0] = value[0];
                        break;
                    case 1:
                        reas[0] = value[0];
                        break;
                    case 2:
                        mes[0] = value[0];
                }

                return true;
            }

            @Override
            public boolean invoke(Object o) {
                return test((String) o);
            }
        });
        // Outputs are copied only after all properties are read, and a field missing from the JSON
        // stays null.
        domain[0] = dom[0];
        reason[0] = reas[0];
        message[0] = mes[0];
    }

    /**
     * Keyword indexes 0 to 4 fill name and value1 to value4. Each non-empty one is then formatted
     * into text in the order value2, value1, name, value3, value4, each with its own format
     * string.
     */
    public final void readHeaders(StreamReader reader, TextBuilder text) {
        final String[] name = new String[]{(String) null};
        final String[] value1 = new String[]{(String) null};
        final String[] value2 = new String[]{(String) null};
        final String[] value3 = new String[]{(String) null};
        final String[] value4 = new String[]{(String) null};
        this.readProperties(reader, new Predicate() {
            public boolean test(String p) {
                String[] value = new String[]{(String) null};
                ResponseParser2.this.readString(reader, value);
                switch (keywords.indexOf(p)) {
                    case 0:
                        name[0] = value[0];
                        break;
                    case 1:
                        value1[0] = value[0];
                        break;
                    case 2:
                        value2[0] = value[0];
                        break;
                    case 3:
                        value3[0] = value[0];
                        break;
                    case 4:
                        value4[0] = value[0];
                }

                return true;
            }

            @Override
            public boolean invoke(Object o) {
                return test((String) o);
            }
        });
        // The builder is cleared first, so after the call it holds only the fields of the object
        // just read.
        if (text.length() > 0) {
            text.clear();
        }

        if (!StringHelper.isEmpty(value2[0])) {
            text.append(StringDecoder.decode(new byte[]{}), new Object[]{value2[0]});
        }

        if (!StringHelper.isEmpty(value1[0])) {
            text.append(StringDecoder.decode(new byte[]{}), new Object[]{value1[0]});
        }

        if (!StringHelper.isEmpty(name[0])) {
            text.append(StringDecoder.decode(new byte[]{}), new Object[]{name[0]});
        }

        if (!StringHelper.isEmpty(value3[0])) {
            text.append(StringDecoder.decode(new byte[]{}), new Object[]{value3[0]});
        }

        if (!StringHelper.isEmpty(value4[0])) {
            text.append(StringDecoder.decode(new byte[]{}), new Object[]{value4[0]});
        }
    }

    /**
     * Keyword index 2 reads the message string, index 5 reads an array whose elements are parsed
     * by readHeaders, and index 6 reads the integer code. This callback reads no value for any
     * other name.
     */
    public final void readStatus(StreamReader reader, final String[] status, final int[] code) {
        final String[] message = new String[]{(String) null};
        final int[] stateCode = new int[]{0};
        final TextBuilder stateMessage = new TextBuilder();
        this.readProperties(reader, new Predicate() {
            public boolean test(String p) {
                switch (keywords.indexOf(p)) {
                    case 2:
                        ResponseParser2.this.readString(reader, message);
                        break;
                    case 5:
                        ResponseParser2.this.readArray(reader, new Action() {
                            public void onRead(Integer a) {
                                // Each array element is written into the same stateMessage builder
                                // that is joined with the message afterwards.
                                ResponseParser2.this.readHeaders(reader, stateMessage);
                            }

                            @Override
                            public void invoke(Object o) {
                                onRead((Integer) o);
                            }
                        });
                        break;
                    case 6:
                        ResponseParser2.this.readInt(reader, stateCode);
                }

                return true;
            }

            @Override
            public boolean invoke(Object o) {
                return test((String) o);
            }
        });
        // When header text exists, the formatted message is inserted at position 0 ahead of it.
        // Otherwise the message is appended on its own.
        if (stateMessage.length() > 0) {
            stateMessage.insert(0, StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{message[0]}));
        } else {
            stateMessage.append(message[0]);
        }

        // The code defaults to 0 when the response has no code property.
        status[0] = stateMessage.toString();
        code[0] = stateCode[0];
    }

    public final void readGoogleError(StreamReader reader, GoogleClientException[] error) {
        final GoogleClientException[] ex = new GoogleClientException[]{null};
        this.readProperties(reader, new Predicate() {
            public boolean test(String p) {
                // A property whose name, after extractTag, does not equal the expected name makes
                // the callback return false without reading its value.
                if (!StringDecoder.decode(new byte[]{}).equals(StringHelper.extractTag(p))) {
                    return false;
                } else {
                    String[] message = new String[]{(String) null};
                    int[] code = new int[]{0};
                    // A matching property is read as a status object, and its code and text become
                    // a GoogleClientException.
                    ResponseParser2.this.readStatus(reader, message, code);
                    ex[0] = new GoogleClientException(code[0], message[0]);
                    return true;
                }
            }

            @Override
            public boolean invoke(Object o) {
                return test((String) o);
            }
        });
        // error[0] stays null when no property matched.
        error[0] = ex[0];
    }

    /**
     * The seven positions in this list are the indexes used by every switch above: 0 to 2 for
     * error fields, 0 to 4 for header fields, and 2, 5 and 6 for status fields. Reordering the
     * list changes what all the parsers read.
     */
    static final ContactSchema keywords = new ContactSchema(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

}
