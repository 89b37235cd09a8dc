package com.aspose.email.internal.serialization;

import com.aspose.email.internal.runtime.Type;

/**
 * Returns the surrogate for a type and context, or lets the array argument carry selector
 * information.
 */
public interface SurrogateSelector   {
  SerializationSurrogate getSurrogate(Type type, ObjectHandle context, SurrogateSelector[] selector);
}
