package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.async.AsyncInvocation;
import com.aspose.email.internal.delegates.AsyncInvoker;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;

/**
 * Converts mbox storages to the {@link PersonalStorage}.
 */
public class MailStorageConverter {
	/**
	 * Converts specified mbox file to the Personal Storage file.
	 * 
	 * @param mboxFileName
	 *            Name of the mbox file to be converted.
	 * @param pstFileName
	 *            Name of the PST file to be created.
	 * @return PST object for further processing.
	 */
	public static PersonalStorage mboxToPst(String mboxFileName, String pstFileName) {
		return mboxToPst(mboxFileName, pstFileName, null);
	}

	/**
	 * Converts specified mbox file to the Personal Storage file.
	 * 
	 * @param mboxFileName
	 *            Name of the mbox file to be converted.
	 * @param pstFileName
	 *            Name of the PST file to be created.
	 * @param mailHandler
	 *            A callback which retrieves messages as they are read.
	 * @return PST object for further processing.
	 */
	public static PersonalStorage mboxToPst(String mboxFileName, String pstFileName, MailHandler mailHandler) {
		return convertMbox(new FileStream(mboxFileName, 3, 1), pstFileName, mailHandler);
	}

	/**
	 * Converts specified mbox file to the Personal Storage file.
	 * 
	 * @param mboxrdDataStream
	 *            A stream containing mbox data.
	 * @param pstFileName
	 *            Name of the PST file to be created.
	 * @return PST object for further processing.
	 */
	public static PersonalStorage mboxToPst(InputStream mboxrdDataStream, String pstFileName) {
		return createStorage(Stream.fromJava(mboxrdDataStream), pstFileName);
	}

	static PersonalStorage createStorage(Stream mboxrdDataStream, String pstFileName) {
		return convertMbox(mboxrdDataStream, pstFileName, null);
	}

	/**
	 * Converts specified mbox file to the Personal Storage file.
	 * 
	 * @param mboxrdDataStream
	 *            A stream containing mbox data.
	 * @param pstFileName
	 *            Name of the PST file to be created.
	 * @param mailHandler
	 *            A callback which retrieves messages as they are read.
	 * @return PST object for further processing.
	 */
	public static PersonalStorage mboxToPst(InputStream mboxrdDataStream, String pstFileName, MailHandler mailHandler) {
		return convertMbox(Stream.fromJava(mboxrdDataStream), pstFileName, mailHandler);
	}

	static PersonalStorage convertMbox(Stream mboxrdDataStream, String pstFileName, MailHandler handler) {
		if (mboxrdDataStream == null) {
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}
		if (StringHelper.isNullOrEmpty(pstFileName)) {
			throw new ArgumentException(EncodedStrings.decode(new byte[]{}),
					EncodedStrings.decode(new byte[]{}));
		}

		PersonalStorage storage = PersonalStorage.create(pstFileName, FileFormatVersion.Unicode);
		FolderInfo inbox = storage.getRootFolder().addSubFolder(EncodedStrings.decode(new byte[]{}));
		MboxrdStorageReader reader = new MboxrdStorageReader(mboxrdDataStream, new MboxLoadOptions());
		try {
			MailMessage msg;
			while ((msg = reader.readNextMessage()) != null) {
				if (handler != null) {
					handler.invoke(msg);
				}
				inbox.addMessage(MapiMessage.fromMailMessage(msg, MapiConversionOptions.getUnicodeFormat()));
			}
		} finally {
			if (reader != null) {
				reader.dispose();
			}
		}

		return storage;
	}

	public static abstract class MailHandler extends MulticastDelegate {
		public abstract void invoke(MailMessage message);

		public final IAsyncResult beginInvoke(final MailMessage message, AsyncCallback callback, Object state) {
			return AsyncInvoker.beginInvoke(new AsyncInvocation(this, callback, state) {
				@Override
				public void run() {
					MailHandler.this.invoke(message);
				}
			});
		}

		public final void endInvoke(IAsyncResult result) {
			AsyncInvoker.endInvoke(this, result);
		}
	}
}
