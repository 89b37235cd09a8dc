/*
 * Serialization failure carrying a default message, a given message, or a wrapped inner exception
 * with the StringUtils serialization-error message.
 */
package com.belvovio.parser.internal.ext.lib.pdf.internal.serialization;

import com.belvovio.parser.internal.ext.lib.pdf.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.ext.lib.pdf.internal.ms.System.SystemException2;

public class SerializationException extends SystemException2 {

    public SerializationException() {
        super("Serialization error.");
    }

    public SerializationException(String message) {
        super(message);
    }

    public SerializationException(SystemException2 inner) {
        super(StringUtils.SERIALIZATION_ERROR, inner);
    }
}
