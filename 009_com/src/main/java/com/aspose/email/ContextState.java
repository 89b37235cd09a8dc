/*
 * Groups a connector, a replayable stream, an owner and two g buffers with mutable offset, length,
 * count and completed fields; all fields are package-visible and are set directly.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.i.o.n;
import com.belvovio.parser.internal.c.a.e.i.socket.g;

class ContextState {
	HostConnector context;

	ReplayableStream handler;

	Object owner;

	g readBuffer;

	g writeBuffer;

	n[] buffers;

	int offset;

	int length;

	int count;

	boolean completed;

	ContextState(HostConnector connector, ReplayableStream stream, Object owner, g inBuffer, g outBuffer) {
		context = connector;
		handler = stream;
		this.owner = owner;
		readBuffer = inBuffer;
		writeBuffer = outBuffer;
	}
}
