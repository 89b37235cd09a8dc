/*
 * Holds one process-wide map from StreamKey to SynchronizedStream, guarded by a single lock, so
 * callers asking for the same stream, or a FileStream on the same file, share one wrapper.
 * getOrCreate either creates a wrapper or adds a reference to an existing one, and release removes
 * a reference, dropping the entry when the count reaches zero. releaseStream disposes an
 * OffsetStream after releasing the registry reference of any wrapper found beneath it.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.core.common.system.support.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.common.system.support.interfaces.StreamRegistry;
import java.util.HashMap;

public class SynchronizedStreamRegistry implements StreamRegistry {
   private final HashMap<SynchronizedStream.StreamKey, SynchronizedStream> streams = new HashMap<>();
   private final Object lock = new Object();
   private static final StreamRegistry instance = new SynchronizedStreamRegistry();
   private int pendingCount = 0;

   protected SynchronizedStreamRegistry() {
   }

   public static StreamRegistry getInstance() {
      return instance;
   }

   @Override
   public SynchronizedStream getSyncStream(Stream stream) {
      // Duplicate streams are never disposed here, and any wrapper created does not own its
      // stream.
      return this.getOrCreate(stream, false, false);
   }

   @Override
   public SynchronizedStream getOrCreate(Stream stream, boolean disposeDuplicate, boolean ownsStream) {
      if (stream == null) {
         throw new ArgumentNullException("stream");
      } else {
         SynchronizedStream result;
         synchronized(this.lock) {
            SynchronizedStream.StreamKey key = new SynchronizedStream.StreamKey(stream);
            SynchronizedStream syncStream = this.streams.get(key);
            if (syncStream == null) {
               syncStream = new SynchronizedStream(stream, ownsStream);
               this.streams.put(key, syncStream);
            } else {
               syncStream.addRef();
            }

            // When an equal-keyed entry already wraps a different stream object, such as another
            // FileStream on the same file, and disposeDuplicate is set, the caller's stream is
            // disposed and the shared wrapper is returned. A newly created wrapper always wraps
            // the passed stream, so it is never affected.
            if (!stream.equals(syncStream.getBaseStream()) && disposeDuplicate) {
               stream.dispose();
            }

            result = syncStream;
         }

         return result;
      }
   }

   @Override
   public void release(SynchronizedStream syncStream) {
      if (syncStream == null) {
         throw new ArgumentNullException("syncStream");
      } else {
         synchronized(this.lock) {
            Stream baseStream = syncStream.getBaseStream();
            // A null base means the wrapper has already let go of its stream, so there is no key
            // to look up.
            if (baseStream == null) {
               return;
            }

            SynchronizedStream.StreamKey key = new SynchronizedStream.StreamKey(baseStream);
            SynchronizedStream registered = this.streams.get(key);
            // The reference is removed from whichever wrapper is stored under the key, which may
            // be a different instance than syncStream if an equal key was registered first.
            if (registered != null && registered.releaseRef() <= 0) {
               this.streams.remove(key);
            }
         }

      }
   }

   public static void releaseStream(OffsetStream offsetStream) {
      if (offsetStream != null && !offsetStream.isDisposed()) {
         synchronized(offsetStream.getSyncRoot()) {
            // Only non-owner offset streams give back a registry reference; owner streams are just
            // disposed.
            if (!offsetStream.isOwner()) {
               SynchronizedStream[] found = new SynchronizedStream[]{null};
               boolean hasSyncStream = SynchronizedStream.findSyncStream(offsetStream, found);
               SynchronizedStream syncStream = found[0];
               if (hasSyncStream) {
                  getInstance().release(syncStream);
               }
            }

            offsetStream.dispose();
         }
      }

   }
}
