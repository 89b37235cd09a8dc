package com.aspose.email;

/// <summary>
/// Reads a scalar property, where "scalar"
/// means a single value of an intrinsic primitive
/// (boolean, integer, floating point or date).
/// </summary>
class ScalarPropertyReader extends PropertyReader
  {
  @Override
  protected MessageObjectProperty readProperty(NamedStreamCollection propertyStreamTable,
                                               EncodingOptions encoding,
                                               byte[] recordData)
    {
    super.readProperty(propertyStreamTable, encoding, recordData);

    long id = getEntryValue(recordData);
    int typeG = (int) (id & 0x000000000000FFFFL);

    // Scalar values are stored inline, starting at the offset 8 of the record.

    Object anArray = decodeValue(recordData, 8, typeG, encoding);

    return new MessageObjectProperty((int) (id >> 16), typeG, getPropertyKind(recordData), anArray);
    }
  }
