package com.aspose.email;

/// <summary>
/// Reads a property value that can contain multiple
/// values of either integral numbers, floating point numbers,
/// date-time objects or GUIDs.
/// </summary>
class MultiValuePropertyReader<T> extends PropertyReader
  {
  @Override
  protected MessageObjectProperty readPropertyHeader(PropertyStorage propertyStreamTable,
                                               PropertyReadContext encoding,
                                               byte[] recordData)
    {
    return readMultiValue(propertyStreamTable, encoding, recordData);
    }
  }
