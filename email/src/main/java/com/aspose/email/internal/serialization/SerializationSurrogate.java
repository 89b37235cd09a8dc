/*
 * Serializes an object's state into a SerializationInfo on its behalf, and fills an object back
 * from one.
 */
package com.aspose.email.internal.serialization;

public interface SerializationSurrogate   {
  void serializeObject(Object obj, SerializationInfo info, ObjectHandle context);
  
  Object populateObject(Object obj, SerializationInfo info, ObjectHandle context, SurrogateSelector selector);
}
