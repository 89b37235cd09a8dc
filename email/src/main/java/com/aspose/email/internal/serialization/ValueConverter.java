/*
 * Converts stored values to a requested type, or to int or float.
 */
package com.aspose.email.internal.serialization;

import java.lang.reflect.Type;

public interface ValueConverter   {
  Object convertValue(Object value, Type type);
  
  int toInt(Object value);
  
  float toFloat(Object value);
}
