/*
 * Base class for a protocol connection. It owns the socket stream, a command transport, a
 * dispatcher queue, a map of authenticators keyed by mechanism name and an optional logger.
 * Operations given to it are routed by type to either the transport or the dispatcher, and their
 * completions go back the same way. The main read and write paths use the stream under separate
 * read and write locks, log transfers when a logger is set, and dispose the whole connection if
 * the stream throws. Disposal marks this object and its handle disposed before the dispatcher, the
 * transport and the stream are torn down, and after that submit refuses new work.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.TypeCast;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.Stream;

abstract class ConnectionBase implements IDisposable {
   private final Object timeoutLock = new Object();
   /**
    * When non-null, this replaces the pool's connect timeout in getTimeout. It is only read under
    * timeoutLock.
    */
   private Integer timeoutOverride;
   private final int connectionId;
   private final Object disposeLock = new Object();
   /**
    * Authenticators keyed by the string from their getMechanism, filled once in the constructor.
    */
   private final Dictionary authenticators = new Dictionary();
   private final Logger logger;
   private final ConnectionPool settings;
   private final int connectionType;
   private final AsyncTaskQueue dispatcher;
   /**
    * readLock guards stream reads and pending-data checks, and writeLock guards write2,
    * writeLabeled and flush2, so a read and a write can be in progress at the same time.
    */
   protected final Object readLock = new Object();
   protected final Object writeLock = new Object();
   private volatile SocketStream stream;
   private volatile boolean disposed;
   /**
    * Starts as an empty array and is replaced as a whole by setSupportedExtensions, for example
    * with the EHLO reply lines in the SMTP session.
    */
   private volatile String[] supportedExtensions;
   protected volatile CommandProcessorBase transport;
   protected volatile ConnectionHandle handle;

   protected ConnectionBase(ConnectionPool settings, ImapAuthenticator[] authenticatorList, Logger logger, int connectionId, int connectionType) {
      this(null, settings, authenticatorList, logger, connectionId, connectionType);
   }

   /**
    * A null authenticator list leaves the map empty. A null handle is replaced by a new
    * ConnectionHandle built from the same pool, id and type, so a handle is available from
    * construction on.
    */
   protected ConnectionBase(ConnectionHandle handle, ConnectionPool settings, ImapAuthenticator[] authenticatorList, Logger logger, int connectionId, int connectionType) {
      this.supportedExtensions = new String[0];
      this.dispatcher = new AsyncTaskQueue(this);
      this.settings = settings;
      if (authenticatorList != null) {
         ImapAuthenticator[] items;
         int count = (items = authenticatorList).length;

         for(int i = 0; i < count; ++i) {
            ImapAuthenticator authenticator;
            this.authenticators.addItem((authenticator = items[i]).getMechanism(), authenticator);
         }
      }

      this.logger = logger;
      this.connectionId = connectionId;
      this.connectionType = connectionType;
      ConnectionHandle resolvedHandle = handle;
      if (handle == null) {
         resolvedHandle = new ConnectionHandle(settings, connectionId, connectionType);
      }

      this.handle = resolvedHandle;
   }

   public ConnectionHandle getHandle() {
      return this.handle;
   }

   /**
    * Returns the override when one is set, else the pool's connect timeout. For example, with no
    * override and a connect timeout of 30000 it returns 30000.
    */
   public int getTimeout() {
      synchronized(this.timeoutLock) {
         return this.timeoutOverride != null ? this.timeoutOverride : this.getSettings().getConnectTimeout();
      }
   }

   public final SocketStream getStream() {
      return this.stream;
   }

   public final void setStream(SocketStream stream) {
      this.stream = stream;
   }

   public int getConnectionType() {
      return this.connectionType;
   }

   public ConnectionPool getSettings() {
      return this.settings;
   }

   public AsyncTaskQueue getDispatcher() {
      return this.dispatcher;
   }

   public final CommandProcessorBase getTransport() {
      return this.transport;
   }

   public String[] getSupportedExtensions() {
      return this.supportedExtensions;
   }

   public void setSupportedExtensions(String[] extensions) {
      this.supportedExtensions = extensions;
   }

   public Dictionary getAuthenticators() {
      return this.authenticators;
   }

   public final int getConnectionId() {
      return this.connectionId;
   }

   public boolean isDisposed() {
      synchronized(this.disposeLock) {
         return this.disposed;
      }
   }

   public void setDisposed(boolean disposed) {
      synchronized(this.disposeLock) {
         this.disposed = disposed;
      }
   }

   /**
    * Throws if disposed, if the operation is null, or if it is of neither supported type. The
    * ImapPendingCommand test runs first, so an object that matches both types goes to the
    * transport's queue and not to the dispatcher.
    */
   public void submit(AsyncOperation operation) {
      if (this.isDisposed()) {
         throw new AsposeException("Object has been disposed.");
      } else if (operation == null) {
        throw new AsposeException("Parameter can not be null");
      } else {
         ImapPendingCommand pending;
         if ((pending = (ImapPendingCommand)TypeCast.tryCast(operation, ImapPendingCommand.class)) != null) {
            this.getTransport().enqueue(pending);
         } else if (TypeCast.isInstance(operation, CompletableCommand.class)) {
            this.getDispatcher().enqueue((CompletableCommand)operation);
         } else {
        throw new AsposeException("Parameter type is not supported");
         }
      }
   }

   /**
    * Delegates to submitFailure with a null error, so the operation is completed without an error
    * on whichever side owns it.
    */
   public void enqueue(AsyncOperation operation) {
      this.submitFailure(operation, null);
   }

   /**
    * Uses the same type routing as submit, but passes the error on to the owner's complete method.
    * Unlike submit it does not check disposal, so completions can still be delivered during or
    * after teardown.
    */
   public void submitFailure(AsyncOperation operation, RuntimeException error) {
      if (operation == null) {
        throw new AsposeException("Parameter can not be null");
      } else {
         ImapPendingCommand pending;
         if ((pending = (ImapPendingCommand)TypeCast.tryCast(operation, ImapPendingCommand.class)) != null) {
            this.getTransport().complete(pending, error);
         } else if (TypeCast.isInstance(operation, CompletableCommand.class)) {
            this.getDispatcher().complete((CompletableCommand)operation, error);
         } else {
        throw new AsposeException("Parameter type is not supported");
         }
      }
   }

   /**
    * Creates a stream with an unbounded timeout and connects it with this connection as context.
    * opened is assigned before connect runs, so a stream that fails while connecting is disposed
    * before the error is rethrown. Checked throwables are wrapped in RuntimeException.
    */
   public SocketStream openStream(SocketConnector connector) {
      SocketStream opened = null;

      RuntimeException failure;
      try {
         (opened = new SocketStream(connector, TimeSpan.MaxValue.Clone(), false)).connect(this, null);
      } catch (Throwable ex) {
         if (opened != null) {
            opened.dispose();
         }

         if (!(ex instanceof RuntimeException)) {
            failure = new RuntimeException(ex);
            throw failure;
         }

         failure = (RuntimeException)ex;
         throw failure;
      }

      return opened;
   }

   public final void writeRaw(byte[] buffer, int offset, int count) {
      synchronized(this.readLock) {
         this.getStream().writeRaw(buffer, offset, count);
      }
   }

   public final boolean hasPendingData() {
      synchronized(this.readLock) {
         return this.getStream().hasPendingData();
      }
   }

   public int read2(byte[] buffer) {
      return this.readInto(buffer, 0, buffer.length);
   }

   /**
    * Pending data is checked before the read, and the bytes are logged only when the stream had
    * nothing buffered beforehand. Any RuntimeException disposes the whole connection before it is
    * rethrown, so callers must not retry on this object.
    */
   public int readInto(byte[] buffer, int offset, int count) {
      synchronized(this.readLock) {
         int read;
         try {
            boolean pending = this.getStream().hasPendingData();
            read = this.getStream().read(buffer, offset, count);
            if (!pending) {
               this.logBytesRange(true, buffer, offset, read);
            }
         } catch (RuntimeException ex) {
            this.dispose();
            throw ex;
         }

         return read;
      }
   }

   public void writeAll(byte[] buffer) {
      this.write2(buffer, 0, buffer.length);
   }

   public void writeWithLabel(byte[] buffer, String label) {
      this.writeLabeled(buffer, 0, buffer.length, label);
   }

   /**
    * The bytes are logged before they are written, so a logged write can still fail. A failure
    * disposes the connection and is rethrown.
    */
   public void write2(byte[] buffer, int offset, int count) {
      synchronized(this.writeLock) {
         try {
            this.logBytesRange(false, buffer, offset, count);
            this.getStream().write(buffer, offset, count);
         } catch (RuntimeException ex) {
            this.dispose();
            throw ex;
         }
      }
   }

   /**
    * Same as write2, except that the label text is logged in place of the payload, so the raw
    * bytes do not appear in the log.
    */
   public void writeLabeled(byte[] buffer, int offset, int count, String label) {
      synchronized(this.writeLock) {
         try {
            this.logText(false, label);
            this.getStream().write(buffer, offset, count);
         } catch (RuntimeException ex) {
            this.dispose();
            throw ex;
         }
      }
   }

   /**
    * Copies the source in 32768-byte chunks until its read returns zero or less. For example, a
    * 70000-byte source gives writes of 32768, 32768 and 4464 bytes. Each chunk goes through
    * write2, so it is logged, and a failing write disposes the connection.
    */
   public void copyFrom(Stream source) {
      byte[] buffer = new byte[32768];

      int read;
      while((read = source.read(buffer, 0, 32768)) > 0) {
         this.write2(buffer, 0, read);
      }

   }

   protected final void logLine(String text) {
      this.logText(false, text);
   }

   /**
    * Copies only the count bytes starting at offset into a new array, so the log entry holds the
    * transferred range and not the whole buffer. Does nothing when there is no logger.
    */
   protected final void logBytesRange(boolean incoming, byte[] buffer, int offset, int count) {
      if (this.logger != null) {
         byte[] slice = new byte[count];
         Array.copy(Array.boxing(buffer), offset, Array.boxing(slice), 0, count);
         this.logBytes(incoming, slice);
      }
   }

   /**
    * The entry context carries the connection id, the subclass's protocol name, a direction marker
    * chosen by incoming, and the current time.
    */
   protected final void logBytes(boolean incoming, byte[] data) {
      if (this.logger != null) {
         Dictionary context = new Dictionary();
         context.addItem(ContextualFormatter.thirdContextKey, IntFormatter.format(this.getConnectionId()));
         context.addItem(ContextualFormatter.firstContextKey, this.getProtocolName());
         context.addItem(ContextualFormatter.secondContextKey, incoming ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
         context.addItem(ContextualFormatter.fourthContextKey, DateTime.getNow().toString());
         LogEntry entry = new LogEntry(data, context);
         this.logger.writeLine(entry);
      }
   }

   /**
    * Builds the same context as logBytes, with a text message in place of bytes.
    */
   protected final void logText(boolean incoming, String text) {
      if (this.logger != null) {
         Dictionary context = new Dictionary();
         context.addItem(ContextualFormatter.thirdContextKey, IntFormatter.format(this.getConnectionId()));
         context.addItem(ContextualFormatter.firstContextKey, this.getProtocolName());
         context.addItem(ContextualFormatter.secondContextKey, incoming ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
         context.addItem(ContextualFormatter.fourthContextKey, DateTime.getNow().toString());
         LogEntry entry = new LogEntry(text, context);
         this.logger.writeLine(entry);
      }
   }

   protected abstract String getProtocolName();

   public final void flush2() {
      synchronized(this.writeLock) {
         this.getStream().flush();
      }
   }

   public abstract void dispatchRequest(CompletableCommand command);

   /**
    * Only the first call does the teardown. This object and its handle are marked disposed first,
    * so submit rejects work while the dispatcher, transport and stream shut down. Each step
    * swallows its own errors so the later steps still run, and the outer catch keeps dispose from
    * throwing.
    */
   @Override
   public void dispose() {
      try {
         if (!this.isDisposed()) {
            this.setDisposed(true);
            this.getHandle().setDisposed(true);

            try {
               this.dispatcher.dispose();
            } catch (Throwable ex) {
            }

            try {
               this.transport.dispose();
            } catch (Throwable ex) {
            }

            this.closeStream();
         }

         this.setDisposed(true);
      } catch (RuntimeException ex) {
      }

   }

   /**
    * Disposes the current stream, ignoring any error, then clears the field so getStream returns
    * null until a new stream is set. Does nothing when there is no stream.
    */
   protected void closeStream() {
      if (this.getStream() != null) {
         try {
            this.getStream().dispose();
         } catch (Throwable ex) {
         }

         this.setStream((SocketStream)null);
      }

   }

   @Override
   public String toString() {
      // Formats the connection id alone when the type is -1, otherwise both the id and the type.
      return this.getConnectionType() == -1 ? StringUtils.format(StringDecoder.decode(new byte[]{}), (Object[])(new Object[]{this.getConnectionId()})) : StringUtils.format(StringDecoder.decode(new byte[]{}), (Object[])(new Object[]{this.getConnectionId(), this.getConnectionType()}));
   }

   @Override
   public int hashCode() {
      return super.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      ConnectionBase connection;
      if ((connection = (ConnectionBase)TypeCast.tryCast(other, ConnectionBase.class)) == null) {
         return false;
      } else {
         return connection.getConnectionId() == this.getConnectionId();
      }
   }
}
