/*
 * Lets a type write its own state into a SerializationInfo for a handle.
 */
package com.aspose.email.internal.serialization;

public interface CustomSerializable   {
  void getObjectData(SerializationInfo info, ObjectHandle context);
}
