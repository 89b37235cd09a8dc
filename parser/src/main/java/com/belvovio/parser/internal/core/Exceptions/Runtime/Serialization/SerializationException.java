/*
 * Exception for serialization or deserialization failures. The no-argument constructor supplies a
 * generic default message, and the other constructor passes a caller message through unchanged.
 */
package com.belvovio.parser.internal.core.Exceptions.Runtime.Serialization;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.SystemException2;
import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2
public class SerializationException extends SystemException2 {
    public SerializationException() {
        super("An error occurred during (de)serialization");
    }

    public SerializationException(String message) {
        super(message);
    }
}
