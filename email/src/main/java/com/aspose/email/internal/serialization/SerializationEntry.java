package com.aspose.email.internal.serialization;

import java.lang.reflect.Type;

/**
 * One member of a SerializationInfo: its name, the type it was added with, and its value.
 */
public class SerializationEntry   {
  private String name;
  private Type objectType;
  private Object value;
  
  public SerializationEntry(String name, Type objectType, Object value)   {
    this.name = name;
    this.objectType = objectType;
    this.value = value;
  }
  
  public String getName() {
    return name;
  }
  
  public Type getObjectType() {
    return objectType;
  }
  
  public Object getValue() {
    return value;
  }
  
  public SerializationEntry copy() {
    // The value is shared by reference.
    return new SerializationEntry(name, objectType, value);
  }
}
