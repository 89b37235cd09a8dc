/*
 * Holds an error code, a message and a marker character, all fixed by the constructor and exposed
 * through getters.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NumberConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.TypeCaster;

class ServerReply {
    ServerReply(int errorCode, String message, char marker) {
        this.errorCode = errorCode;
        this.message = message;
        this.marker = marker;
    }

    private final String message;

    final String getMessage() {
        return message;
    }

    private final int errorCode;

    final int getErrorCode() {
        return errorCode;
    }

    private final char marker;

    final char getMarker() {
        return marker;
    }

    /**
     * Formats four values with a decoded pattern: the code converted by NumberConverter, the raw
     * code, the marker, and the message.
     */
    @Override
    public String toString() {
        return StringHelper
                .format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(NumberConverter.convert(getErrorCode())), TypeCaster.box(getErrorCode()), TypeCaster.box(getMarker()), getMessage()});
    }
}
