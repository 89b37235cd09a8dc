package com.aspose.email;

/// <summary>
/// Reads a property value that can contain multiple
/// values of either integral numbers, floating point numbers,
/// date-time objects or GUIDs.
/// </summary>
class MultiValuePropertyReader<T> extends PropertyReader
  {
  @Override
  protected MessageObjectProperty readProperty(NamedStreamCollection propertyStreamTable,
                                               EncodingOptions encoding,
                                               byte[] recordData)
    {
    return readMultiValue(propertyStreamTable, encoding, recordData);
    }
  }
