/*
 * Maps an ObjectHandle to an object through its single resolve method.
 */
package com.aspose.email.internal.serialization;

public interface HandleResolver   {
  Object resolve(ObjectHandle value);
}
