/*
 * Looks up the SerializationSurrogate to use for a given type and handle.
 */
package com.aspose.email.internal.serialization;

import java.lang.reflect.Type;

public interface SurrogateSelector   {
  SerializationSurrogate getSurrogate(Type type, ObjectHandle context, SurrogateSelector[] selector);
}
