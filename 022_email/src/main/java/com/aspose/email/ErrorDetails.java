/*
 * Holds an error's code, message and details. An instance is either built directly or parsed from
 * a ResponseReader positioned on an error element. Callers can read back only the message.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.collections.ColorIndex;

@ClassMarker
final class ErrorDetails {
    
    private String name;
    private String version;
    private int code;
    private String message;
    private String details;
    
    private ErrorDetails() {
    }
    
    /**
     * Version defaults to "0" for errors built directly, and name stays null; read instead fills
     * both from the reader.
     */
    ErrorDetails(int code, String message, String details) {
        version = "0";
        this.code = code;
        this.message = message;
        this.details = details;
    }
    
    /**
     * The reader must sit on the error element. Two strings are read from it first, then child
     * nodes are walked until the end of the error element at depth 0. A child whose name is not
     * listed in fields is skipped as a whole, so elements nested inside it are never matched.
     */
    static ErrorDetails read(ResponseReader in) {
        ArgumentGuard.requireNonNull(in, StringDecoder.decode(new byte[]{}));
        ErrorDetails details = new ErrorDetails();
        details.name = in.readString(StringConstants.nameKey);
        details.version = in.readString("");
        do {
            in.next();
            // node type 1: start of an element
            if (in.getNodeType() == 1) {
                // The position of the element name in fields picks the target: 0 fills code, 1
                // fills message, 2 fills details, and any other index skips the node.
                switch (fields.indexOf(in.getName())) {
                    case 0:
                        details.code = in.readValue(Integer.class).intValue();
                        break;
                    case 1:
                        details.message = in.readText();
                        break;
                    case 2:
                        details.details = in.readText();
                        break;
                    default:
                        in.skip();
                        break;
                }
            }
        } while (!in.isEndElement(0, StringConstants.errorElement));
        return details;
    }
    
    public final String getMessage() {
        return message;
    }
    
    private static final ColorIndex fields = new ColorIndex(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{})
                          );
}
