/*
 * Parses JSON error responses from a stream reader into exceptions and readable error text. Each
 * method hands an anonymous predicate to the inherited readMembers, which calls it once per member
 * key. The predicate maps the key to a case number through its position in the shared fieldKeys
 * table. readGoogleException finds one named member and passes it to readErrorText. readErrorText
 * collects the code and the message, and sends each element of the nested error arrays to
 * appendErrors, which adds them to one shared builder. Results go back through one-element arrays
 * that act as out parameters.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Action;
import com.aspose.email.system.Predicate;

/**
 * Reads error responses.
 */
class ErrorResponseReader extends JsonReader {
    
    public final void readErrorDetails(final com.aspose.email.system.io.StreamReader reader, final ErrorDetails[] details) {
        // Only domain and reason are kept. The message slot is a throwaway box, so readErrorFields
        // can serve both callers.
        String[] domain = new String[] {null};
        String[] reason = new String[] {null};
        readErrorFields(reader, domain, reason, new String[] {null});
        details[0] = new ErrorDetails(domain[0], reason[0]);
    }
    
    public final void readErrorFields(final com.aspose.email.system.io.StreamReader reader, final String[] domain, final String[] reason, final String[] message) {
        // Locals captured by the anonymous predicate must be final, so these one-element arrays
        // serve as mutable boxes. Their contents are copied to the caller's arrays only after
        // readMembers has returned.
        final String[] domainValue = new String[] {null};
        final String[] reasonValue = new String[] {null};
        final String[] messageValue = new String[] {null};
        
        readMembers(reader, new Predicate() {
            public boolean matches(String key) {
                String[] text = new String[] {null};
                // The value is read before the switch for every key. A member whose table position
                // matches no case is therefore still consumed and simply ignored.
                readString(reader, text);
                switch (fieldKeys.indexOf(key)) {
                    case 0:
                        domainValue[0] = text[0];
                        break;
                    case 1:
                        reasonValue[0] = text[0];
                        break;
                    case 2:
                        messageValue[0] = text[0];
                        break;
                }

                // True is returned for every key here. readGoogleException instead returns false
                // for keys other than its single expected name.
                return true;
            }

            @Override
            public boolean invoke(Object o) {
                return matches((String) o);
            }
        });

        domain[0] = domainValue[0];
        reason[0] = reasonValue[0];
        message[0] = messageValue[0];
    }
    
    public final void appendErrors(final com.aspose.email.system.io.StreamReader reader, final TextBuilder messageBuilder) {
        final String[] reason = new String[] {null};
        final String[] domain = new String[] {null};
        String[] city = new String[] {null};
        String[] country = new String[] {null};
        String[] title = new String[] {null};
        readMembers(reader, new Predicate() {
            public boolean matches(String key) {
                String[] text = new String[] {null};
                readString(reader, text);
                // Table positions 0 to 4 fill reason, domain, title, city and country. Positions 5
                // and above are read and then dropped.
                switch (fieldKeys.indexOf(key)) {
                    case 0:
                        reason[0] = text[0];
                        break;
                    case 1:
                        domain[0] = text[0];
                        break;
                    case 2:
                        title[0] = text[0];
                        break;
                    case 3:
                        city[0] = text[0];
                        break;
                    case 4:
                        country[0] = text[0];
                        break;
                }

                return true;
            }

            @Override
            public boolean invoke(Object o) {
                return matches((String) o);
            }
        });

        // A separator is added only when earlier errors already wrote text. The first error starts
        // bare, and each later error is set apart from the one before it.
        if (messageBuilder.length() > 0) {
            messageBuilder.appendSeparator();
        }
        
        // The fields are appended in a fixed order: title, domain, reason, city, country. The
        // order they had in the JSON does not matter. Fields that are null or empty add nothing.
        if (!StringHelper.isNullOrEmpty(title[0])) {
            messageBuilder.appendFormat(StringDecoder.decodeString(new byte[] {}), new Object[] {title[0]});
        }
        
        if (!StringHelper.isNullOrEmpty(domain[0])) {
            messageBuilder.appendFormat(StringDecoder.decodeString(new byte[] {}), new Object[] {domain[0]});
        }
        
        if (!StringHelper.isNullOrEmpty(reason[0])) {
            messageBuilder.appendFormat(StringDecoder.decodeString(new byte[] {}), new Object[] {reason[0]});
        }
        
        if (!StringHelper.isNullOrEmpty(city[0])) {
            messageBuilder.appendFormat(StringDecoder.decodeString(new byte[] {}), new Object[] {city[0]});
        }
        
        if (!StringHelper.isNullOrEmpty(country[0])) {
            messageBuilder.appendFormat(StringDecoder.decodeString(new byte[] {}), new Object[] {country[0]});
        }
    }
    
    public final void readErrorText(final com.aspose.email.system.io.StreamReader reader, final String[] text, final int[] code) {
        final String[] message = new String[] {null};
        // If no code member appears, the code stays 0. The message stays null unless position 2 or
        // 7 is present.
        final int[] codeValue = new int[] {0};
        final TextBuilder[] messageBuilder = new TextBuilder[] {new TextBuilder()};
        readMembers(reader, new Predicate() {
            public boolean matches(String key) {
                switch (fieldKeys.indexOf(key)) {
                    // Positions 5 and 8 both hold arrays of error objects. Each element is passed
                    // to appendErrors with the same builder, so the errors from both arrays pile
                    // up in the order they are read. The element index is not used.
                    case 5:
                        readArray(reader, new Action() {
                            public void handle(Integer index) {
                                appendErrors(reader, messageBuilder[0]);
                            }

                            @Override
                            public void invoke(Object o) {
                                handle((Integer) o);
                            }
                        });
                        break;
                    case 8:
                        readArray(reader, new Action() {
                            public void handle(Integer index) {
                                appendErrors(reader, messageBuilder[0]);
                            }

                            @Override
                            public void invoke(Object o) {
                                handle((Integer) o);
                            }
                        });
                        break;
                    case 6:
                        readInt(reader, codeValue);
                        break;
                    // Positions 2 and 7 both fill message. If both appear, the one read later
                    // overwrites the earlier.
                    case 2:
                        readString(reader, message);
                        break;
                    case 7:
                        readString(reader, message);
                        break;
                }

                return true;
            }

            @Override
            public boolean invoke(Object o) {
                return matches((String) o);
            }
        });

        // When error details were collected, the message is formatted and inserted at the front so
        // it comes before them. Otherwise the builder ends up holding just the message.
        if (messageBuilder[0].length() > 0) {
            messageBuilder[0].insert(0, StringHelper.format(StringDecoder.decodeString(new byte[] {}), new Object[] {message[0]}));
        } else {
            messageBuilder[0].append(message[0]);
        }
        
        text[0] = messageBuilder[0].toString();
        code[0] = codeValue[0];
    }
    
    public final void readGoogleException(final com.aspose.email.system.io.StreamReader reader, final GoogleClientException[] ex) {
        final GoogleClientException[] googleException = new GoogleClientException[] {null};
        readMembers(reader, new Predicate() {
            public boolean matches(String key) {
                // Only the member whose trimmed key equals the one fixed name is parsed. Other
                // keys return false without their value being read here.
                if (!StringDecoder.decodeString(new byte[] {}).equals(StringHelper.trim(key))) {
                    return false;
                }

                String[] message = new String[] {null};
                int[] code = new int[] {0};
                readErrorText(reader, message, code);
                // If no member matches, googleException stays null, so ex[0] is set to null.
                googleException[0] = new GoogleClientException(code[0], message[0]);
                return true;
            }

            @Override
            public boolean invoke(Object o) {
                return matches((String) o);
            }
        });

        ex[0] = googleException[0];
    }
    
    /**
     * The order of these entries sets the case numbers used by every switch above. Reordering the
     * table changes which field each key fills.
     */
    static final DayNameTable fieldKeys = new DayNameTable(
        StringDecoder.decodeString(new byte[] {}), 
        StringDecoder.decodeString(new byte[] {}), 
        StringDecoder.decodeString(new byte[] {}), 
        StringDecoder.decodeString(new byte[] {}), 
        StringDecoder.decodeString(new byte[] {}), 
        StringDecoder.decodeString(new byte[] {}), 
        StringDecoder.decodeString(new byte[] {}), 
        StringDecoder.decodeString(new byte[] {}), 
        StringDecoder.decodeString(new byte[] {})
    );
}
