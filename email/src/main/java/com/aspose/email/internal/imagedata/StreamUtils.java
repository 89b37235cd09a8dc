/*
 * Static stream helpers. One asks an ICC reader whether a stream's data is CMYK. The other copies
 * a whole stream into a new memory stream through the shared pool and restores the source position
 * afterwards.
 */
package com.aspose.email.internal.imagedata;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.icc.IccReader;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

public class StreamUtils
{

    /**
     * Returns false for null; otherwise it returns the reader's isCmyk answer after loading the
     * stream.
     */
    public static boolean isValidImage(Stream cmyk)
    {
        boolean result = false;
        if (cmyk != null) {
            IccReader reader = new IccReader();
            reader.load(cmyk);
            result = reader.isCmyk();
            reader.close();
        }
        return result;
    }

    public static Stream copyToMemory(Stream original, boolean closeOriginal) {
        // A null input returns null when closeOriginal is set and throws otherwise.
        if (original == null) {
          if (closeOriginal)
            return null;

          throw new ArgumentNullException("stream");
        }

        Stream result;
        RefCountedStream refStream = null;
        try {
            refStream = StreamPool.getDefault().load(original);
            // Locking the pooled value keeps other users of the same pooled stream from moving its
            // position during the copy.
            synchronized (refStream.getValue()) {
                long origPosition = refStream.getPosition();
                refStream.setPosition(0L);

                long streamLength = refStream.getLength();
                result = new MemoryStream();
                // The buffer is sized to the whole length, cast to int, so one read usually
                // finishes the copy.
                byte[] tmp = new byte[(int)streamLength];
                while (streamLength > 0L) {
                    int bytesRead = refStream.read(tmp, 0, (int)MathHelper.min((long)tmp.length, streamLength));
                    result.write(tmp, 0, bytesRead);
                    streamLength -= bytesRead;
                }
                refStream.setPosition(origPosition);
            }
        }finally {
            // The pooled stream is released even when copying throws.
            StreamPool.getDefault().release(refStream);
        }

        return result;
    }

}
