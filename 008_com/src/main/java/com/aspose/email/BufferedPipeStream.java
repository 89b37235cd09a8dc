/*
 * Wraps an inner stream, text reader or text writer as a stream that cannot seek, and whose read
 * and write block the caller until an asynchronous driver has worked through the caller's own
 * buffer. read first serves bytes held by an optional TextParser consumer. It then publishes the
 * buffer window for fillReadRegion and calls readDriver.complete() in a loop; write does the same
 * through fillWriteRegion. advanceRead, advanceWrite and commit move the published window or set
 * signalled, which resets the stall counter. If timeout passes go by without a signal, an
 * EmailException is thrown. close flushes pending writes, closes the inner object and drops every
 * reference.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ArrayHelper;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.io.TextReader;
import com.aspose.email.internal.io.TextWriter;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

class BufferedPipeStream extends Stream implements Committer {
   /**
    * Set while a read, write or flush loop runs; close skips its flush and flush skips its wait
    * while it is set.
    */
   private boolean busy;
   private int writeCount;
   private byte[] writeBuffer;
   private int writeOffset;
   private AsyncOperation writeDriver;
   /**
    * Ends read's wait loop early, and once writeCount is zero it makes fillWriteRegion report the
    * write side as exhausted.
    */
   private boolean finished;
   /**
    * Progress flag set by commit, advanceRead and advanceWrite; each wait loop clears it and
    * restarts its stall count.
    */
   private boolean signalled;
   /**
    * Counted in loop passes without progress, not in time; for example a buffer size of 8192 and a
    * chunk size of 4096 give 112288 passes.
    */
   private final int timeout;

   private Object inner;
   private AsyncOperation readDriver;
   private int readCount;
   private int readOffset;
   private byte[] readBuffer;
   private TextParser consumer;
   
   
   BufferedPipeStream(Stream inner, StreamCopier copier) {
      this.readDriver = copier.createProcessor(inner, this);
      this.inner = inner;
      this.timeout = 100000 + copier.getBufferSize() + copier.getChunkSize();
   }

   @Override
   public boolean canRead() {
      return readDriver != null;
   }

   @Override
   public boolean canSeek() {
      return false;
   }

   @Override
   public boolean canWrite() {
      return writeDriver != null;
   }

   @Override
   public void close() {
      if (inner != null) {
         if (writeDriver != null && !busy) {
            flush();
         }

         // A Stream inner is closed as a stream, then a TextReader; anything else is cast to
         // TextWriter.
         Stream stream = ResponseCodeFormatter.tryCast(inner, Stream.class);
         if (stream != null) {
            stream.close();
         } else if (inner instanceof TextReader) {
            ((TextReader) inner).close();
         } else {
            ((TextWriter) inner).close();
         }
      }
      // Clearing the drivers makes canRead and canWrite report false afterwards, and a second
      // close skips the inner close.
      inner = null;
      writeDriver = null;
      readDriver = null;
      writeBuffer = null;
      readBuffer = null;
      consumer = null;
      super.close();
   }
   @Override
   public void flush() {
      // Set before waiting, so fillWriteRegion tells the driver that no more data will follow.
      finished = true;
      // block until all of the remaining bytes are flushed..
      if (!busy) {
         long bored = 0L;
         busy = true;
         while (!writeDriver.isCompleted()) {
            if (signalled) {
               bored = 0L;
               signalled = false;
               continue;
            }
            if (++bored == timeout) {
               throw new EmailException(StringDecoder.decode(
                     new byte[]{}));
            }
         }

         busy = false;

      }

      // The inner object is flushed even when the wait above was skipped because another loop was
      // busy.
      Stream stream = ResponseCodeFormatter.tryCast(inner, Stream.class);
      if (stream != null) {
         stream.flush();
      } else if (inner instanceof TextWriter) {
         ((TextWriter) inner).flush();
      }
   }
   /**
    * Returns results through one-element arrays; the return is true while bytes are pending,
    * otherwise finished: writeCount 0 and finished gives exhausted true and returns true, and
    * writeCount 0 and not finished returns false.
    */
   final boolean fillWriteRegion(byte[][] buffer, int[] start, int[] remaining, boolean[] exhausted) {
      buffer[0] = writeBuffer;
      start[0] = writeOffset;
      remaining[0] = writeCount;
      exhausted[0] = finished && 0 == writeCount;
      return writeCount == 0 ? finished : true;
   }

 
   final void fillReadRegion(byte[][] buffer, int[] offset, int[] maxBytes) {
      buffer[0] = readBuffer;
      offset[0] = readOffset;
      maxBytes[0] = readCount;
   }

   


   @Override
   public final void commit() {
      signalled = true;
   }

   @Override
   public int read(byte[] buffer, int offset, int length) {
      // Keeps the requested length, so remaining minus the unfilled length is the number of bytes
      // delivered.
      int remaining = length;


      if (consumer != null) {
         // first take the bytes the consumer already holds
         byte[] src = null;
         int start = 0;
         int available = 0;
         while (true) {
            byte[][] x = {src};
            int[] y = {start};
            int[] z = {available};
            // Stops once nothing more is wanted or the consumer has no bytes; tryParse returns the
            // source array, start and available count through the arrays.
            boolean done = length == 0 || !consumer.tryParse(x, y, z);
            src = x[0];
            start = y[0];
            available = z[0];
            if (done) {
               break;
            }

            // Takes at most what the caller still wants: with available 10 and length 4, 4 bytes
            // are copied and setLimit(4) reports them to the consumer.
            int len = MathHelper.min(available, length);
            ArrayHelper.copy(Array.boxing(src), start, Array.boxing(buffer), offset, len);

            offset += len;
            length -= len;

            consumer.setLimit(len);
         }

      }

      // Returns without touching the driver when the consumer covered the whole request, or when
      // length was 0.
      if (length == 0) {
         return remaining - length;
      }



      long bored = 0L;


      this.readBuffer = buffer;
      readOffset = offset;
      readCount = length;
      busy = true;
      // Ends when every requested byte has arrived or finished is set, so a read near the end can
      // return fewer bytes than asked.
      while (readCount != 0 && !finished) {
         this.readDriver.complete();
         if (signalled) {
            bored = 0L;
            signalled = false;
            continue;
         }
         if (++bored == this.timeout) {
            throw new EmailException(StringDecoder.decode(
                  new byte[]{}));
         }
      }


      // For example, a request of 100 where the consumer gives 30 and the driver fills 50 before
      // finished is set leaves readCount 20, so read returns 80.
      length = readCount;
      readBuffer = null;
      readOffset = 0;
      readCount = 0;

      busy = false;


      return remaining - length;

   }
   final void markFinished() {
      this.finished = true;
   }

   /**
    * A zero advance is ignored and does not count as progress.
    */
   final void advanceRead(int bytesAdvanced) {
      if (bytesAdvanced != 0) {
         signalled = true;
         readCount -= bytesAdvanced;
         readOffset += bytesAdvanced;
      }
   }
   final void advanceWrite(int bytesAdvanced) {
      if (bytesAdvanced != 0) {
         signalled = true;
         writeCount -= bytesAdvanced;
         writeOffset += bytesAdvanced;
         // Once the whole buffer has been consumed, the reference is dropped, and a writeCount of
         // 0 also ends write's loop.
         if (writeCount == 0) {
            writeBuffer = null;
            writeOffset = 0;
         }
      }
   }


   @Override
   public long seek(long offset, int origin) {
      throw new NotSupportedException(StringDecoder.decode(
            new byte[]{}));
   }

   @Override
   public void setLength(long value) {
      throw new NotSupportedException(StringDecoder.decode(
            new byte[]{}));
   }

   @Override
   public long getLength() {
      throw new NotSupportedException(StringDecoder.decode(
            new byte[]{}));
   }

   @Override
   public long getPosition() {
      throw new NotSupportedException(StringDecoder.decode(
            new byte[]{}));
   }

   @Override
   public void setPosition(long value) {
      throw new NotSupportedException(StringDecoder.decode(
            new byte[]{}));
   }
   /**
    * Bytes the consumer holds are served by read before the driver is asked for more.
    */
   final void setConsumer(TextParser consumer) {
      this.consumer = consumer;
   }


   @Override
   public void write(byte[] buffer, int offset, int length) {
      // Publishes the caller's buffer and returns only after advanceWrite has accounted for all
      // length bytes; a length of 0 returns without calling the driver.
      this.writeBuffer = buffer;
      writeOffset = offset;
      writeCount = length;
      long bored = 0L;

      busy = true;
      while (writeCount != 0) {

         this.writeDriver.complete();
         if (signalled) {
            bored = 0L;
            signalled = false;
            continue;
         }

         if (++bored == this.timeout) {
            throw new EmailException(StringDecoder.decode(
                  new byte[]{}));
         }

      }

      busy = false;

      writeBuffer = null;
   }
}
