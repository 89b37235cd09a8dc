/*
 * Single-method callback that is handed an object through onDeserialization.
 */
package com.aspose.email.internal.serialization;

public interface DeserializationListener   {
  void onDeserialization(Object obj);
}
