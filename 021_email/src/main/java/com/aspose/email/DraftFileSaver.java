/*
 * Opens a new .eml file in the configured directory and passes it, wrapped in a TempStream, to the
 * message's importFromStream. The message's MIME flag is set only for that call, and the stream is
 * disposed afterwards.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.NotificationWatcher;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.l.PathHelper;
import com.aspose.email.system.io.FileStream;

class DraftFileSaver extends TransportBase {
	private String path;

	public DraftFileSaver(CredentialsByHostClient client, String directory) {
		super(client);
		path = directory;
	}

	public TempStream createTempStream(MailMessage message) {
		// Makes at most 20 attempts, each with a fresh file name. After a failed attempt it calls
		// NotificationWatcher.b(100) before retrying, and when every attempt fails the
		// SmtpException after the loop is thrown.
		for (int i = 20; i > 0; i--) {
			try {
				// The name is GuidGenerator output followed by ".eml", so each attempt tries a
				// different file.
				String guid = StringHelper.a(new String[] { GuidGenerator.b().toString(), ".eml" });
				String fileName = PathHelper.a(path, guid);
				FileStream fileStream = new FileStream(fileName, 1);
				return new TempStream(fileStream);
			} catch (RuntimeException ex) {
				if (i > 0) {
					NotificationWatcher.b(100);
				} else {
					throw new SmtpException(SmtpErrorMessages.TEMP_FILE_ERROR, ex);
				}
			}
		}
		throw new SmtpException();
	}

	@Override
	public void saveDraft(MailMessage message) {
		TempStream stream = createTempStream(message);
		try {
			message.setMimeFlag(true);
			try {
				message.importFromStream(stream);
				message.isDraft(false);
			} finally {
				// Reset in finally so the flag is cleared even when the import throws.
				message.setMimeFlag(false);
			}
		} finally {
			// Disposed on every path, including a failed import.
			if (stream != null) {
				stream.dispose();
			}
		}
	}
}
