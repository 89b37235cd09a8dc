/*
 * Hands out seekable streams backed either by memory or by temporary files, and keeps every live
 * one in a static list so total memory and disk usage can be checked against limits. allocate and
 * allocateDefault route to allocateWithMode, which wraps a MemoryStream or a new temp file stream
 * in a TrackedStream, registers it and returns it inside an OffsetStream. Before each write or
 * resize, TrackedStream calls reserve, which can move a memory stream's bytes into a temp file or
 * refuse further disk growth. Disposing a TrackedStream closes its inner stream and removes it
 * from the list. A limit of zero counts as no limit.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.core.common.system.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.core.port.impl.system.io.DefaultProvider;
import com.belvovio.parser.internal.core.port.impl.system.io.FileHelper;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.AllocatorFactory;
import com.belvovio.parser.internal.c.a.i.t.util2.Context;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import java.util.Iterator;

public final class StreamAllocator {
   /**
    * Usage totals are recomputed by walking this list on every check, so each check costs time in
    * proportion to the number of live allocations.
    */
   private static final ItemList<TrackedStream> allocations = new ItemList<>();
   /**
    * Compared against sums of byte lengths; 0 disables the check, and the same holds for
    * diskLimit.
    */
   private static int memoryLimit;
   private static int diskLimit;
   /**
    * Holds one of the mode values described above allocateWithMode.
    */
   private static int storageMode;
   private static String tempFolder;
   private static boolean limitsEnabled;

   /**
    * Sums the recorded lengths of kind-0 (memory) streams. The recorded length is updated after
    * each write or resize made through the wrapper, not read live from the inner stream.
    */
   public static long getMemoryUsage() {
      long total = 0L;
      Iterator iterator = allocations.getEnumerator();

      while(iterator.hasNext()) {
         TrackedStream stream = (TrackedStream)iterator.next();
         if (stream.getKind() == 0) {
            total += stream.getOriginalLength();
         }
      }

      return total;
   }

   /**
    * Same walk as getMemoryUsage, but summing kind-1 (temp file) streams.
    */
   public static long getDiskUsage() {
      long total = 0L;
      Iterator iterator = allocations.getEnumerator();

      while(iterator.hasNext()) {
         TrackedStream stream = (TrackedStream)iterator.next();
         if (stream.getKind() == 1) {
            total += stream.getOriginalLength();
         }
      }

      return total;
   }

   public static int getStorageMode() {
      return storageMode;
   }

   public static OffsetStream allocateDefault(long size) {
      return allocateWithMode(size, storageMode);
   }

   /**
    * In modes 0 and 2, the memory allocator is first asked whether size plus reserve fits. For
    * example, in mode 0 with size 1000 and reserve 500, a refusal of 1500 bytes yields a 1000-byte
    * file-backed stream, while mode 2 throws instead. Mode 1 goes straight to the default path.
    */
   public static OffsetStream allocate(long size, long reserve) {
      if (storageMode == 0 || storageMode == 2) {
         if (AllocatorFactory.getAllocator(0).canAllocate(size + reserve)) {
            return allocateDefault(size);
         }

         if (storageMode == 0) {
            return allocateWithMode(size, 1);
         }

         throw new OutOfMemoryError(StringHelper.formatWithArgs("Cannot allocate {0} bytes in-memory as upper limit has reached.", new Object[]{size}));
      }

      return allocateDefault(size);
   }

   // mode 0: memory with disk fallback, 1: disk only, 2: memory only
   private static OffsetStream allocateWithMode(long size, int mode) {
      TrackedStream tracked = null;
      // When memoryLimit would be exceeded in mode 0, tracked stays null and control falls through
      // to the disk branch below.
      if (mode == 2 || mode == 0) {
         if (memoryLimit == 0 || getMemoryUsage() + size <= (long)memoryLimit) {
            try {
               tracked = new TrackedStream(new MemoryStream(), 0);
               tracked.setLength(size);
               allocations.addItem(tracked);
            } catch (Throwable error) {
               if (tracked != null) {
                  tracked.dispose();
                  tracked = null;
               }

               if (mode == 2) {
                  if (error instanceof RuntimeException) {
                     throw (RuntimeException)error;
                  }

                  if (!(error instanceof Error)) {
                     throw new OutOfMemoryError(error.getMessage());
                  }

                  throw (Error)error;
               }
            }
         } else if (mode == 2) {
            throw new OutOfMemoryError(StringHelper.formatWithArgs("Cannot allocate {0} bytes in-memory as upper limit has reached.", new Object[]{size}));
         }
      }

      if (tracked == null && (mode == 1 || mode == 0)) {
         Stream fileStream = createTempFile(size);

         try {
            tracked = new TrackedStream(fileStream, 1);
            allocations.addItem(tracked);
         } catch (Throwable error) {
            if (tracked != null) {
               tracked.dispose();
            }

            fileStream.dispose();

            if (error instanceof RuntimeException) {
               throw (RuntimeException)error;
            }

            if (error instanceof Error) {
               throw (Error)error;
            }

            throw new OutOfMemoryError(error.getMessage());
         }
      }

      return new OffsetStream(tracked, true);
   }

   /**
    * The disk limit is checked against the current disk total before any file is made. Names built
    * from a fresh unique id plus ".tmp" are retried until one does not exist, and the file is
    * opened read/write and pre-sized. Because the length is set here, a wrapping TrackedStream
    * records it as its starting length.
    */
   private static Stream createTempFile(long size) {
      Stream stream = null;
      if (diskLimit != 0 && getDiskUsage() + size > (long)diskLimit) {
         throw new OutOfMemoryError(StringHelper.formatWithArgs("Cannot allocate {0} bytes on disk as upper limit has reached.", new Object[]{size}));
      } else {
         try {
            String path;
            do {
               path = DefaultProvider.combinePath(tempFolder, StringHelper.concatAll(new String[]{Context.newUniqueId().toString(), ".tmp"}));
            } while(FileHelper.exists(path));

            stream = FileHelper.openReadWrite(path);
            stream.setLength(size);
            return stream;
         } catch (RuntimeException ex) {
            // If opening or sizing fails, the stream opened so far is disposed so no file handle
            // is left behind.
            if (stream != null) {
               stream.dispose();
            }

            throw ex;
         }
      }
   }

   private static void removeAllocation(TrackedStream stream) {
      allocations.removeItem(stream);
   }

   // moves a memory stream to a temporary file when the memory limit would be exceeded
   private static void reserve(TrackedStream stream, long newLength) {
      long growth = newLength - stream.getOriginalLength();
      if (limitsEnabled && growth > 0L) {
         if (stream.getKind() == 0) {
            if (memoryLimit != 0 && getMemoryUsage() + growth > (long)memoryLimit) {
               Stream fileStream = createTempFile(stream.getLength());
               // Unless every step through the swap completes, the new temp file is disposed in
               // the finally block.
               boolean failed = true;

               try {
                  // The position is saved because seeking to 0 and copying moves it, and it must
                  // be restored on the new file stream.
                  long position = stream.getPosition();
                  stream.seek(0L, 0);
                  copyStream(stream, fileStream);
                  fileStream.setPosition(0L);
                  // From here on, the tracked stream has kind 1, so it is counted in disk usage
                  // rather than memory usage.
                  stream.replaceStream(fileStream, 1);
                  fileStream.setPosition(position);
                  failed = false;
               } finally {
                  if (failed) {
                     fileStream.dispose();
                  }

               }
            }
         } else if (diskLimit != 0 && getDiskUsage() + growth > (long)diskLimit) {
            throw new OutOfMemoryError(StringHelper.formatWithArgs("Cannot perform reallocate for additional {0} bytes on disk as upper limit has reached.", new Object[]{growth}));
         }
      }

   }

   private static void copyStream(Stream source, Stream destination) {
      copyStream(source, destination, 4096, source.getLength());
   }

   /**
    * The buffer is at most bufferSize bytes and never larger than what is left. Example: 10000
    * bytes with a 4096 buffer copy as 4096, 4096 and 1808. The loop also ends early when a read
    * returns 0 or less.
    */
   private static void copyStream(Stream source, Stream destination, int bufferSize, long remaining) {
      byte[] buffer = new byte[(int)MathHelper.min(bufferSize, remaining)];
      int read;

      for(; remaining > 0L && (read = source.read(buffer, 0, MathHelper.min(buffer.length, (int)remaining))) > 0; remaining -= (long)read) {
         destination.write(buffer, 0, read);
      }

   }

   static {
      // The temp folder is resolved once, when the class loads, and reused for every temp file.
      tempFolder = DefaultProvider.getDefaultTempFolder();
   }

   /**
    * Forwards stream operations to an inner stream that reserve may swap from memory to disk. kind
    * 0 means memory and kind 1 means file; originalLength is the length used for usage accounting.
    */
   private static final class TrackedStream extends Stream {
      private Stream stream;
      private int kind;
      private long originalLength;

      TrackedStream(Stream stream, int kind) {
         this.stream = stream;
         this.kind = kind;
         // A new MemoryStream starts at its current length, and allocateWithMode's later setLength
         // call raises the recorded length to the requested size.
         this.originalLength = this.stream.getLength();
      }

      int getKind() {
         return this.kind;
      }

      long getOriginalLength() {
         return this.originalLength;
      }

      @Override
      public long getLength() {
         return this.stream.getLength();
      }

      @Override
      public boolean canRead() {
         return this.stream.canRead();
      }

      @Override
      public boolean canSeek() {
         return this.stream.canSeek();
      }

      @Override
      public boolean canWrite() {
         return this.stream.canWrite();
      }

      @Override
      public long getPosition() {
         return this.stream.getPosition();
      }

      @Override
      public void setPosition(long value) {
         this.stream.setPosition(value);
      }

      void replaceStream(Stream stream, int kind) {
         this.closeStream();
         this.stream = stream;
         this.kind = kind;
      }

      @Override
      public void write(byte[] buffer, int offset, int count) {
         // Arguments that fail these bounds checks project no growth. The inner write still
         // receives the original arguments.
         int written = buffer == null || offset < 0 || count < 0 || offset + count > buffer.length ? 0 : count;
         // Overwriting inside existing content does not grow the stream. Example: length 100,
         // position 90, writing 20 bytes gives 110, so reserve sees growth 10.
         long newLength = MathHelper.max(this.getPosition() + (long)written, this.getLength());
         // reserve runs before the bytes are written, so a move to disk happens first and the
         // write then goes to the new inner stream.
         StreamAllocator.reserve(this, newLength);
         this.stream.write(buffer, offset, count);
         // The recorded length changes only after the inner write returns, so a failed write
         // leaves the accounting unchanged.
         this.originalLength = newLength;
      }

      @Override
      public void writeByte(byte value) {
         long newLength = MathHelper.max(this.getPosition() + 1L, this.getLength());
         StreamAllocator.reserve(this, newLength);
         this.stream.writeByte(value);
         this.originalLength = newLength;
      }

      @Override
      public void flush() {
         this.stream.flush();
      }

      @Override
      public int read(byte[] buffer, int offset, int count) {
         return this.stream.read(buffer, offset, count);
      }

      @Override
      public long seek(long offset, int origin) {
         return this.stream.seek(offset, origin);
      }

      @Override
      public void setLength(long value) {
         // When the length is unchanged, reserve and the accounting update are both skipped. When
         // shrinking, reserve sees negative growth and does nothing, and the recorded length is
         // lowered.
         if (value != this.stream.getLength()) {
            StreamAllocator.reserve(this, value);
            this.stream.setLength(value);
            this.originalLength = value;
         }

      }

      @Override
      protected void dispose(boolean disposing) {
         if (disposing) {
            try {
               // The finally block removes the stream from the allocation list even if closing the
               // inner stream throws.
               this.closeStream();
            } finally {
               StreamAllocator.removeAllocation(this);
            }
         }

         super.dispose(disposing);
      }

      private void closeStream() {
         this.stream.dispose();
      }
   }
}
