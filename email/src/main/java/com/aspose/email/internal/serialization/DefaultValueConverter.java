/*
 * Implements ValueConverter by delegating each conversion to Base64's changeType, toInt and
 * toFloat. The int and float conversions reject null with ArgumentNullException before delegating,
 * while convertValue passes its value on unchecked.
 */
package com.aspose.email.internal.serialization;

import com.aspose.email.internal.b.Base64;
import java.lang.reflect.Type;
import com.aspose.email.system.exceptions.ArgumentNullException;

public class DefaultValueConverter
implements ValueConverter   {
  @Override
  public Object convertValue(Object value, Type type)   {
    return Base64.changeType(value, type);
  }
  
  @Override
  public int toInt(Object value)   {
    if (value == null)
      throw new ArgumentNullException("value is null.");
    return Base64.toInt(value);
  }
  
  @Override
  public float toFloat(Object value)   {
    if (value == null)
      throw new ArgumentNullException("value is null.");
    return Base64.toFloat(value);
  }
}
