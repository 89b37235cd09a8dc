package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ex.AsyncCall;
import com.aspose.email.internal.delegates.DelegateHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

/**
 * Contains methods for converting mail storages.
 */
public class MailStorageConverter
{
	/**
	 * Converts mail storage containing the mbox data into the PersonalStorage object.
	 * @param mboxFileName MBOX input file name with the data.
	 * @param pstOutputFileName PST output file name.
	 * @return Return personal storage object.
	 */
	public static PersonalStorage mboxToPst(String mboxFileName, String pstOutputFileName)
	{
		return mboxToPst(mboxFileName, pstOutputFileName, null);
	}

	public static abstract class MailHandler extends MulticastDelegate
	{
		public abstract void invoke(MailMessage message);

		public final IAsyncResult beginInvoke(final MailMessage message, AsyncCallback callback,
												 Object state)
		{
			return DelegateHelper.beginInvoke(new AsyncCall(this, callback, state) { @Override
				public void execute() { MailHandler.this.invoke(message); } });
		}

		public final void endInvoke(IAsyncResult result)
		{
			DelegateHelper.endInvoke(this, result);
		}
	}

	/**
	 * Converts mail storage containing the mbox data into the PersonalStorage object.
	 * @param mboxFileName MBOX input file name with the data.
	 * @param pstOutputFileName PST output file name.
	 * @param mailHandler Handler called for each message read, or null.
	 * @return Return personal storage object.
	 */
	public static PersonalStorage mboxToPst(String mboxFileName, String pstOutputFileName,
											 MailHandler mailHandler)
	{
		// File mode 3 and access 1 open the existing file for reading
		return convertStreamToPst(new FileStream(mboxFileName, 3,
												  1), pstOutputFileName, mailHandler);
	}

	/**
	 * Converts mail storage containing the mbox data into the PersonalStorage object.
	 * @param mboxrdDataStream MBOX input stream with the data.
	 * @param pstOutputFileName PST output file name.
	 * @return Return personal storage object.
	 */
	public static PersonalStorage mboxToPst(java.io.InputStream mboxrdDataStream,
											 String pstOutputFileName)
	{
		return convertToPst(Stream.fromJava(mboxrdDataStream), pstOutputFileName);
	}

	static PersonalStorage convertToPst(Stream mboxrdDataStream, String pstOutputFileName)
	{
		return convertStreamToPst(mboxrdDataStream, pstOutputFileName, null);
	}

	/**
	 * Converts mail storage containing the mbox data into the PersonalStorage object.
	 * @param mboxrdDataStream MBOX input stream with the data.
	 * @param pstOutputFileName PST output file name.
	 * @param mailHandler Handler called for each message read, or null.
	 * @return Return personal storage object.
	 */
	public static PersonalStorage mboxToPst(java.io.InputStream mboxrdDataStream,
											 String pstOutputFileName, MailHandler mailHandler)
	{
		return convertStreamToPst(Stream.fromJava(mboxrdDataStream), pstOutputFileName,
								   mailHandler);
	}

	static PersonalStorage convertStreamToPst(Stream mboxrdDataStream, String pstOutputFileName,
											   MailHandler mailHandler)
	{
		if (mboxrdDataStream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(
				new byte[] {}));
		}

		if (StringHelper.isNullOrEmpty(pstOutputFileName))
		{
			throw new ArgumentException(StringDecoder.decode(
				new byte[] {}), StringDecoder.decode(
				new byte[] {}));
		}

		PersonalStorage pst = PersonalStorage.create(pstOutputFileName,
													  0);
		FolderInfo folder = pst.getRootFolder().addSubFolder(StringDecoder.decode(
			new byte[] {}));

		MboxrdStorageReader mboxReader = new MboxrdStorageReader(
				 mboxrdDataStream, false);
		try
		{
			MailMessage mailMessage;
			while ((mailMessage = mboxReader.readNextMessage()) != null)
			{
				if (mailHandler != null)
				{
					mailHandler.invoke(mailMessage);
				}
				folder
					.addMessage(MapiMessage.fromMailMessage(mailMessage,
															 MapiConversionOptions.getUnicodeFormat()));
			}
		}
		finally
		{
			if (mboxReader != null)
			{
				mboxReader.dispose();
			}
		}

		return pst;
	}
}
