/*
 * Abstract source whose only required operation is open; the other operations throw unless a
 * subclass overrides them.
 */
package com.aspose.email;

abstract class ByteSource2
{

 abstract TokenTable open();

 byte readByte()
 {
  throw new UnsupportedOperationException();
 }

 public void writeTo(IEncodingSink sink)
 {
  throw new UnsupportedOperationException();
 }
}
