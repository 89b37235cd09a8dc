/*
 * Groups the state for one socket connect: the endpoint, the owning socket stream, a
 * caller-supplied state object, and read and write handlers. The buffers, offset, length, size and
 * completed fields are not set here, so they start as null, zero and false.
 */
package com.aspose.email;

import com.aspose.email.internal.net.AuthMethodInfo;

class PendingConnection {
   SocketConnector endpoint;
   com.aspose.email.internal.io.StreamHandler readStream;
   com.aspose.email.internal.io.StreamHandler writeStream;
   Object state;
   AuthMethodInfo[] buffers;
   int offset;
   int length;
   int size;
   boolean completed;
   SocketStream socketStream;

   PendingConnection(SocketConnector endpoint, SocketStream socketStream, Object state, com.aspose.email.internal.io.StreamHandler readStream, com.aspose.email.internal.io.StreamHandler writeStream) {
      this.endpoint = endpoint;
      this.socketStream = socketStream;
      this.state = state;
      this.readStream = readStream;
      this.writeStream = writeStream;
   }
}
