/*
 * Parses keyword-driven responses by handing readLines a Predicate that receives each line, finds
 * its position in the shared keywords index and reads the value that follows with readValue.
 * readStatusFields and readFieldsInto store values by keyword position. readErrorText delegates to
 * ResponseParserHandler, whose actions call readFieldsInto to gather details into one builder.
 * readGoogleError wraps readErrorText's result in a GoogleClientException. All results come back
 * through one-element arrays.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class ResponseParser2 extends ResponseReaderBase {
    /**
     * Only the first two fields are kept; the third out-value is read and then discarded.
     */
    public final void readErrorDetails(StreamReader reader, ErrorDetails[] errorDetails) {
        String messageId = null;
        String requestId = null;
        String[] aux1 = new String[] { messageId };
        String[] aux2 = new String[] { requestId };
        String[] aux3 = new String[] { null };
        readStatusFields(reader, aux1, aux2, aux3);
        messageId = aux1[0];
        requestId = aux2[0];
        errorDetails[0] = new ErrorDetails(messageId, requestId);
    }

    public final void readStatusFields(StreamReader reader, String[] statusElement, String[] requestElement, String[] responseElement) {
        String[] localStatus = new String[] { null };
        String[] localRequest = new String[] { null };
        String[] localResponse = new String[] { null };

        // A value is read for every line, even when its keyword is not matched, and the callback
        // always returns true.
        this.readLines(reader, new Predicate() {
			@Override
            public boolean invoke(Object obj) {
                String line = (String) obj;
                String[] field = new String[] { null };
                ResponseParser2.this.readValue(reader, field);
                // Positions 0 to 2 fill the three outputs; other positions are consumed but
                // ignored, and a repeated keyword overwrites the earlier value.
                int i = ResponseParser2.keywords.indexOf(line);
                switch (i) {
                    case 0:
                        localStatus[0] = field[0];
                        break;
                    case 1:
                        localRequest[0] = field[0];
                        break;
                    case 2:
                        localResponse[0] = field[0];
                        break;
                }

                return true;
            }
        });

        statusElement[0] = localStatus[0];
        requestElement[0] = localRequest[0];
        responseElement[0] = localResponse[0];
    }

    /**
     * Collects the values at keyword positions 0 to 4, then appends those that are non-empty to
     * output, each with its own format.
     */
    public final void readFieldsInto(StreamReader reader, TextBuilder output) {
        String[] method = new String[] { null };
        String[] status = new String[] { null };
        String[] mult = new String[] { null };
        String[] header = new String[] { null };
        String[] comment = new String[] { null };

        this.readLines(reader, new Predicate() {
			@Override
            public boolean invoke(Object obj) {
                String line = (String) obj;
                String[] field = new String[] { null };
                ResponseParser2.this.readValue(reader, field);
                int i = ResponseParser2.keywords.indexOf(line);
                switch (i) {
                    case 0:
                        method[0] = field[0];
                        break;
                    case 1:
                        status[0] = field[0];
                        break;
                    case 2:
                        mult[0] = field[0];
                        break;
                    case 3:
                        header[0] = field[0];
                        break;
                    case 4:
                        comment[0] = field[0];
                        break;
                }

                return true;
            }
        });

        // A separator is added only when output already holds text, so results from successive
        // actions sharing one builder stay apart.
        if (output.length() > 0)
            output.appendSeparator();
        // Append order is mult, status, method, header, comment, which differs from the order of
        // keyword positions.
        if (StringUtil.isEmpty(mult[0]) == false) {
            output.appendFormat(StringDecoder.decode(new byte[]{}),
                    new Object[] { mult[0] });
        }
        if (StringUtil.isEmpty(status[0]) == false) {
            output.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { status[0] });
        }
        if (StringUtil.isEmpty(method[0]) == false) {
            output.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { method[0] });
        }
        if (StringUtil.isEmpty(header[0]) == false) {
            output.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { header[0] });
        }
        if (StringUtil.isEmpty(comment[0]) == false) {
            output.appendFormat(StringDecoder.decode(new byte[]{}),
                    new Object[] { comment[0] });
        }
    }

    /**
     * The handler writes the code into value, the error code text into errorCode and the details
     * into the builder, all of which are read after readLines returns.
     */
    public final void readErrorText(StreamReader reader, String[] output, int[] status) {
        final String[] errorCode = new String[]{null};
        final int[] value = new int[]{0};
        final TextBuilder[] builder = new TextBuilder[]{new TextBuilder()};

        this.readLines(
            reader,
            new ResponseParserHandler(this, reader, builder, value, errorCode)
        );

        // When details were gathered, a formatted prefix built from errorCode is inserted before
        // them; otherwise the builder holds only errorCode, which stays null if no line supplied
        // it.
        if (builder[0].length() > 0) {
            builder[0].insert(0, StringUtil.format(
                StringDecoder.decode(new byte[]{}),
                new Object[] { errorCode[0] }
            ));
        } else {
            builder[0].append(errorCode[0]);
        }

        output[0] = builder[0].toString();
        status[0] = value[0];
    }

    /**
     * The callback returns false without reading anything for lines whose keyword does not match;
     * if several lines match, the last error built wins.
     */
    public final void readGoogleError(StreamReader reader, GoogleClientException[] errorCode) {
        final GoogleClientException[] error = new GoogleClientException[] { null };
        this.readLines(reader, new Predicate() {
			@Override
            public boolean invoke(Object obj) {
                String line = (String) obj;
                if (StringDecoder.decode(new byte[]{}).equals(StringUtil.extractKeyword(line)) == false)
                    return false;

                String[] text = new String[] { null };
                int[] statusCode = new int[] { 0 };
                ResponseParser2.this.readErrorText(reader, text, statusCode);
                error[0] = new GoogleClientException(statusCode[0], text[0]);
                return true;
            }
        });

        errorCode[0] = error[0];
    }

    /**
     * Nine keywords whose positions are fixed by the switches in this class and in
     * ResponseParserHandler; position 2 is used by all three switches, so reordering entries
     * changes every parser.
     */
    final static ColorIndex keywords = new ColorIndex(
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{})
    );
}
