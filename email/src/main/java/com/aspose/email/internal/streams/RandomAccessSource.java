/*
 * Byte-level random access used by InputToStreamAdapter for file streams; seek origins are 0
 * begin, 1 current, 2 end.
 */
package com.aspose.email.internal.streams;

import java.io.IOException;

interface RandomAccessSource {

  int read(byte[] buffer, int index, int count) throws IOException;

  long seek(long offset, int origin) throws IOException;

  void setPosition(long position) throws IOException;

  long getPosition() throws IOException;

  long getLength() throws IOException;
}
