/*
 * Static helpers that copy one Stream into another in chunks, or into a new MemoryStream while
 * leaving the source at its old position.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.TypeCast;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

abstract class StreamCopier extends Stream
{
  static MemoryStream copyToMemory(Stream input)
  {
    if (input == null)
      return null;
	// The source is rewound so that the whole stream is copied whatever its current position, and
	// the saved position is restored afterwards.
	long position = input.getPosition();
    input.seek(0L,0);

	MemoryStream memBuffer = new MemoryStream();
    StreamCopier.copyStream(input, memBuffer);

    // The copy is rewound so that the caller can read it from the start.
    memBuffer.seek(0L,0);
    input.seek(position,0);

    return memBuffer;
  }

  static void copyStream(Stream input, Stream output)
  {
	copyStreamBuffered(input, output, 8192);
  }

  static void copyStreamBuffered(Stream input, Stream output, int bufferSize)
  {
    ArgumentChecks.requireNonNull(input, XorStringDecoder.decode(new byte[]{}));
    ArgumentChecks.requireNonNull(output, XorStringDecoder.decode(new byte[]{}));

    // a memory stream is read in a single pass
    if (input instanceof MemoryStream)
      bufferSize = (int)((MemoryStream)TypeCast.asType(input, MemoryStream.class)).getLength();

    byte[] buffer = new byte[bufferSize];
    // Copies until read returns 0 or less, writing exactly the count returned each time.
    for (int i = input.read(buffer, 0, bufferSize); i > 0; i = input.read(buffer, 0, bufferSize))
      output.write(buffer, 0, i);
  }
}
