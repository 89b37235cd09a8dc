/*
 * Serialization failure under SystemException2 with a default or custom message; it is a separate
 * type from SerializationException2.
 */
package com.belvovio.parser.internal.exceptions2;

import com.belvovio.parser.internal.chart.render.system.ms.System.ArrayMarker;

@ArrayMarker
public class SerializationException extends SystemException2 {
    public SerializationException() {
        super("An error occurred during (de)serialization");
    }

    public SerializationException(String message) {
        super(message);
    }
}
