/*
 * Reads JSON error objects with the readMembers loop inherited from JsonParser, handing each
 * member name to an anonymous Predicate that reads the value into a one-element array.
 * keywordTable turns member names into positions, so every switch relies on the order of its keys.
 * readGoogleError handles the outer object, calls readMessage for the one member it accepts, and
 * wraps the code and text in a GoogleClientException. readMessage leaves its members to
 * ErrorFieldPredicate, which shares its text, code and message slots, and results leave through
 * array parameters.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

/*! <summary>
            Parses Google error responses.
            </summary> */
class ErrorResponseReader extends JsonParser {
    /*! <summary>
            Parse an error fragment.
            </summary> */
    public final void readErrorDetails(final StreamReader reader, final ErrorDetails[] details) {
        final String domain[] = {null};
        final String reason[] = {null};
        // Passes a fresh array for the message, so the message is read but dropped; only domain
        // and reason reach ErrorDetails.
        readErrorFields(reader, domain, reason, new String[] {null});
        details[0] = new ErrorDetails(domain[0], reason[0]);
    }
    
    /*! <summary>
            Reads errors.
            </summary> */
    public final void readErrorFields(final StreamReader reader, final String domain[], final String reason[], final String message[]) {
        // Values collect in locals and are copied to the caller's arrays only after readMembers
        // returns, so a parse exception leaves those arrays untouched.
        final String domain1[] = {null};
        final String reason1[] = {null};
        final String message1[] = {null};
        readMembers(reader, new Predicate() {
                public boolean handleKey(String key) {
                    final String value[] = {null};
                    // The value is read before the key is matched, so members whose positions fall
                    // outside the cases are still consumed, then ignored.
                    readString(reader, value);
                    switch (keywordTable.indexOf(key)) {
                        case 0:
                            domain1[0] = value[0];
                            break;
                        case 1:
                            reason1[0] = value[0];
                            break;
                        case 2:
                            message1[0] = value[0];
                            break;
                    }
                    return true;
                }
                
                @Override
                public boolean invoke(Object k) {
                    return handleKey((String)k);
                }
            });
        domain[0] = domain1[0];
        reason[0] = reason1[0];
        message[0] = message1[0];
    }
    
    /*! <summary>
            Reads error details and appends them to the text buffer.
            </summary> */
    public final void writeErrors(final StreamReader reader, final TextBuffer textBuffer) {
        // Reads five fields with the same pattern as readErrorFields but appends them to the
        // buffer instead of returning them.
        final String code[] = {null};
        final String domain[] = {null};
        final String reason[] = {null};
        final String status[] = {null};
        final String message[] = {null};
        readMembers(reader, new Predicate() {
                public boolean handleKey(String key) {
                    final String value[] = {null};
                    readString(reader, value);
                    switch (keywordTable.indexOf(key)) {
                        case 0:
                            code[0] = value[0];
                            break;
                        case 1:
                            domain[0] = value[0];
                            break;
                        case 2:
                            reason[0] = value[0];
                            break;
                        case 3:
                            status[0] = value[0];
                            break;
                        case 4:
                            message[0] = value[0];
                            break;
                    }
                    return true;
                }
                
                @Override
                public boolean invoke(Object k) {
                    return handleKey((String)k);
                }
            });
        // Adds a line break only when the buffer already holds text, so successive calls separate
        // their blocks without a leading blank line.
        if (textBuffer.getLength() > 0)
            textBuffer.appendLine();
        // Fields go out in a fixed order, reason, domain, code, status, message, whatever their
        // order in the JSON; null or empty ones are skipped.
        if (!(StringHelper.isNullOrEmpty(reason[0])))
            textBuffer.appendFormat(ResourceStringDecoder.decode( new byte[] {} ), new Object[] {reason[0]});
        if (!(StringHelper.isNullOrEmpty(domain[0])))
            textBuffer.appendFormat(ResourceStringDecoder.decode( new byte[] {} ), new Object[] {domain[0]});
        if (!(StringHelper.isNullOrEmpty(code[0])))
            textBuffer.appendFormat(ResourceStringDecoder.decode( new byte[] {} ), new Object[] {code[0]});
        if (!(StringHelper.isNullOrEmpty(status[0])))
            textBuffer.appendFormat(ResourceStringDecoder.decode( new byte[] {} ), new Object[] {status[0]});
        if (!(StringHelper.isNullOrEmpty(message[0])))
            textBuffer.appendFormat(ResourceStringDecoder.decode( new byte[] {} ), new Object[] {message[0]});
    }
    
    /*! <summary>
            Reads google message.
            </summary> */
    public final void readMessage(StreamReader reader, String[] message, int[] code) {
        final String message1[] = {null};
        // The code starts at 0, so a response without one yields code 0.
        final int code1[] = {0};
        final TextBuffer text[] = {new TextBuffer()};
        readMembers(reader, new ErrorFieldPredicate(this, reader, text, code1, message1));
        // When the predicate has put text in the buffer, the formatted top-level message is
        // inserted ahead of it; otherwise the buffer holds the message alone.
        if (text[0].getLength() > 0)
            text[0].insert(0, StringHelper.format(ResourceStringDecoder.decode( new byte[] {} ), new Object[] {message1[0]}));
        else
            text[0].append(message1[0]);
        message[0] = text[0].toString();
        code[0] = code1[0];
    }
    
    /*! <summary>
            Read Google error fragment.
            </summary> */
    public final void readGoogleError(final StreamReader reader, GoogleClientException[] errors) {
        // Stays null unless an accepted member is seen, so errors[0] may be set to null.
        final GoogleClientException error[] = {null};
        readMembers(reader, new Predicate() {
                public boolean handleKey(String key) {
                    // Compares the normalized key; any other key returns false without its value
                    // being read here.
                    if (!(ResourceStringDecoder.decode( new byte[] {} ).equals(StringHelper.normalize(key))))
                        return false;
                    final String message[] = {null};
                    final int code[] = {0};
                    // readMessage consumes the nested object; if the accepted member appears more
                    // than once, the last one wins.
                    readMessage(reader, message, code);
                    error[0] = new GoogleClientException(code[0], message[0]);
                    return true;
                }
                
                @Override
                public boolean invoke(Object k) {
                    return handleKey((String)k);
                }
            });
        errors[0] = error[0];
    }
    
    /**
     * The position of each key here is the number the switch cases match; reordering the keys
     * changes which slot each field fills.
     */
    static final FieldMap keywordTable = new FieldMap(ResourceStringDecoder.decode( new byte[] {} ), ResourceStringDecoder.decode( new byte[] {} ), ResourceStringDecoder.decode( new byte[] {} ), ResourceStringDecoder.decode( new byte[] {} ), ResourceStringDecoder.decode( new byte[] {} ), ResourceStringDecoder.decode( new byte[] {} ), ResourceStringDecoder.decode( new byte[] {} ), ResourceStringDecoder.decode( new byte[] {} ), ResourceStringDecoder.decode( new byte[] {} ));
}
