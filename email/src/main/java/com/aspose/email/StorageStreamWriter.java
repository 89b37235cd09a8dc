/*
 * Output-stream handler bound to a storage and a message path. When handle receives a target
 * stream, the storage writes the message at that path into it.
 */
package com.aspose.email;

import com.aspose.email.internal.streams.OutputStreamHandler;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class StorageStreamWriter extends OutputStreamHandler {
	final PersonalStorage storage;
	final String path;

	StorageStreamWriter(PersonalStorage storage, OutputStream source, String path) {
		super(source);
		this.storage = storage;
		this.path = path;
	}

	@Override
	public void handle(Stream target) {
		storage.writeMessageToStream(path, target);
	}
}
