/*
 * A handle for a pooled connection that holds its id, type and owning pool. Its getters throw once
 * the handle is disposed. Disposing the handle removes the connection from the pool, except for
 * the pool's main connection, which refuses. ConnectionBase marks its handle disposed when it is
 * disposed itself.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.TypeCast;
import com.aspose.email.internal.util.StringUtils;

class ConnectionHandle implements IConnection {
   private final int connectionId;
   private final int connectionType;
   private final ConnectionPool settings;
   private volatile boolean disposed;
   private final Object lock = new Object();

   public ConnectionHandle(ConnectionPool settings, int connectionId, int connectionType) {
      this.connectionId = connectionId;
      this.connectionType = connectionType;
      this.settings = settings;
   }

   public final int getConnectionType() {
      if (this.isDisposed()) {
         throw new AsposeException("Object has been disposed.");
      } else {
         return this.connectionType;
      }
   }

   @Override
   public final int getConnectionId() {
      if (this.isDisposed()) {
         throw new AsposeException("Object has been disposed.");
      } else {
         return this.connectionId;
      }
   }

   public final ConnectionPool getSettings() {
      if (this.isDisposed()) {
         throw new AsposeException("Object has been disposed.");
      } else {
         return this.settings;
      }
   }

   @Override
   public final boolean isDisposed() {
      synchronized(this.lock) {
         return this.disposed;
      }
   }

   final void setDisposed(boolean disposed) {
      synchronized(this.lock) {
         this.disposed = disposed;
      }
   }

   /**
    * The main connection is the one whose id equals the pool's instance id, and disposing it
    * throws. Otherwise the handle is marked disposed before the pool removes it, and a second call
    * does nothing.
    */
   @Override
   public final void dispose() {
      if (!this.isDisposed()) {
         if (this.settings.getInstanceId() == this.getConnectionId()) {
        throw new AsposeException("Main connection can not be disposed manually.");
         } else {
            this.setDisposed(true);
            this.settings.removeConnections(new int[]{this.getConnectionId()});
         }
      }
   }

   /**
    * Goes through the checked getters, so it throws on a disposed handle. It formats the id alone
    * when the type is -1.
    */
   @Override
   public String toString() {
      return this.getConnectionType() == -1 ? StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{this.getConnectionId()}) : StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{this.getConnectionId(), this.getConnectionType()});
   }

   @Override
   public int hashCode() {
      return super.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      return this.isSameConnection(TypeCast.tryCast(other, ConnectionHandle.class));
   }

   /**
    * Two handles match when their ids, their types and the same pool instance (compared by
    * reference) match. Because the checked getters are used, comparing with a disposed handle
    * throws instead of returning false.
    */
   public final boolean isSameConnection(ConnectionHandle other) {
      return other != null
    		  && this.getConnectionId() == other.getConnectionId() && this.getConnectionType() == other.getConnectionType()
              && this.getSettings() == other.getSettings() ? true : false;
   }
}
