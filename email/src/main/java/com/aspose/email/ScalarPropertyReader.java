package com.aspose.email;

/// <summary>
/// Reads a scalar property, where "scalar"
/// means a single value of an intrinsic primitive
/// (boolean, integer, floating point or date).
/// </summary>
class ScalarPropertyReader extends PropertyReader
  {
  @Override
  protected MessageObjectProperty readPropertyHeader(PropertyStorage propertyStreamTable,
                                               PropertyReadContext encoding,
                                               byte[] recordData)
    {
    super.readPropertyHeader(propertyStreamTable, encoding, recordData);

    long id = readUInt32(recordData);
    int typeG = (int) (id & 0x000000000000FFFFL);

    // Scalar values are stored inline, starting at the offset 8 of the record.

    Object anArray = readValue(recordData, 8, typeG, encoding);

    return new MessageObjectProperty((int) (id >> 16), typeG, readKind(recordData), anArray);
    }
  }
