package com.aspose.email.internal.serialization;

import com.aspose.email.internal.runtime.Type;

/**
 * Supplies conversion for values whose stored type differs from the requested one.
 */
public interface ValueConverter   {
  Object convertValue(Object value, Type type);
  
  int toInt(Object value);
  
  float toFloat(Object value);
}
