/*
 * Maps a property type code to the reader that decodes it, returning one of fourteen shared
 * instances created once when the class loads. Fixed-size single values all go to one scalar
 * reader, while 8-bit strings, Unicode strings, GUIDs and binary data each get their own reader.
 * Several codes share an instance: 0x1006 and 0x1014 both return multiLongReader, 0x1007 and
 * 0x1040 return multiTimeReader, and 0x101E and 0x101F return multiStringReader.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class PropertyReaderFactory
  {
  /**
   * Any code not listed, such as 0x0000, throws ArgumentOutOfRangeException, so callers must pass
   * only the codes below. The same instance comes back on every call for a given code.
   */
  public static PropertyReader forType(int type)
    {
    switch (type)
      {
      case 0x0002:
      case 0x0003:
      case 0x0004:
      case 0x0005:
      case 0x0006:
      case 0x0007:
      case 0x000A:
      case 0x000B:
      case 0x000D:
      case 0x0014:
      case 0x0040:
        return scalarReader;
      case 0x001E:
        return string8Reader;
      case 0x001F:
        return unicodeReader;
      case 0x0048:
        return blobReader;
      case 0x0102:
        return bytesReader;
      case 0x1002:
        return multiShortReader;
      case 0x1003:
        return multiIntReader;
      case 0x1004:
        return multiFloatReader;
      case 0x1005:
        return multiDoubleReader;
      case 0x1014:
        return multiLongReader;
      case 0x1040:
        return multiTimeReader;
      case 0x1006:
        return multiLongReader;
      case 0x101E:
        return multiStringReader;
      case 0x101F:
        return multiStringReader;
      case 0x1007:
        return multiTimeReader;
      case 0x1048:
        return multiBinaryReader;
      case 0x1102:
        return multiBytesReader;
      default:
        throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
      }
    }

  /**
   * These static fields are set during class loading, before forType can hand them out, even
   * though they appear after it in the source. Seven of them hold separate
   * MultiValuePropertyReader instances, multiBinaryReader among them.
   */
  private final static PropertyReader scalarReader=new ScalarPropertyReader();
  private final static PropertyReader blobReader=new BlobPropertyReader();
  private final static PropertyReader bytesReader=new BytesPropertyReader();
  private final static PropertyReader string8Reader=new String8PropertyReader();
  private final static PropertyReader unicodeReader=new UnicodeStringPropertyReader();
  private final static PropertyReader multiShortReader=new MultiValuePropertyReader();
  private final static PropertyReader multiIntReader=new MultiValuePropertyReader();
  private final static PropertyReader multiLongReader=new MultiValuePropertyReader();
  private final static PropertyReader multiFloatReader=new MultiValuePropertyReader();
  private final static PropertyReader multiDoubleReader=new MultiValuePropertyReader();
  private final static PropertyReader multiTimeReader=new MultiValuePropertyReader();
  private final static PropertyReader multiBytesReader=new MultiBytesPropertyReader();
  private final static PropertyReader multiStringReader=new MultiStringPropertyReader();
  private final static PropertyReader multiBinaryReader=new MultiValuePropertyReader();
  }
