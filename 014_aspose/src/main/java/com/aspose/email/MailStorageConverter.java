package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.IOException;

/**
	Email document converter.
*/
public class MailStorageConverter
{
	/** 
	 Represents the method that allows to process every message during mbox to pst conversion.
	 <param name="message">Obtained message</param>
	*/
	public static abstract class MailHandler extends MulticastDelegate
	{
		public abstract void invoke(MailMessage message);

		public final IAsyncResult beginInvoke(final MailMessage message, AsyncCallback callback, Object userState)
		{
			return com.aspose.email.internal.async.AsyncRunner.beginInvoke(new com.aspose.email.internal.async.AsyncAction(this, callback, userState) {
						@Override
						public void execute()
						{
							MailHandler.this.invoke(message);
						}
					});
		}

		public final void endInvoke(IAsyncResult result)
		{
			com.aspose.email.internal.async.AsyncRunner.endInvoke(this, result);
		}
	}

	private static EmlLoadOptions mboxMessageOptions = new EmlLoadOptions();
	/** 
	 Gets message options for mbox message loading.
	*/
	public static EmlLoadOptions getMboxMessageOptions()
	{
		return mboxMessageOptions;
	}

	public static void setMboxMessageOptions(EmlLoadOptions value)
	{
		mboxMessageOptions = value;
	}

	/** 
	 Converts the mbox file to pst file.
	 In case there are several folders inside mbox file, all the messages will be added into a single pst folder.
	 <param name="mboxFileName">The name of the mbox file to convert</param>
	 <param name="pstFileName">The name of the pst file to create</param>
	 <returns>Returns a new instance of PersonalStorage object which represents the newly created pst file</returns>
	*/
	public static PersonalStorage mboxToPst(String mboxFileName, String pstFileName)
	{
		return mboxToPst(mboxFileName, pstFileName, new MboxToPstConversionOptions());
	}

	/** 
	 Converts the mbox file to pst file.
	 In case there are several folders inside mbox file, all the messages will be added into a single pst folder.
	 <param name="mboxFileName">The name of the mbox file to convert</param>
	 <param name="pstFileName">The name of the pst file to create</param>
	 <param name="messageHandler">The method that allows to process every message during the conversion</param>
	 <returns>Returns a new instance of PersonalStorage object which represents the newly created pst file</returns>
	*/
	public static PersonalStorage mboxToPst(String mboxFileName, String pstFileName, MailHandler messageHandler)
	{
		if (StringHelper.isNullOrEmpty(mboxFileName))
		{
			throw new ArgumentException(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
		}
		Stream mboxDataStream = new com.aspose.email.system.io.FileStream(mboxFileName, 3, 1);
		return mboxToPstFile(mboxDataStream, pstFileName, messageHandler);
	}

	/** 
	 Converts mbox data stream to pst file.
	 In case there are several folders inside mbox file, all the messages will be added into a single pst folder.
	 <param name="mboxrdDataStream">The stream to read mbox data from</param>
	 <param name="pstFileName">The name of the pst file to create</param>
	 <returns>Returns a new instance of PersonalStorage object which represents the newly created pst file</returns>
	*/
	public static PersonalStorage mboxToPst(java.io.InputStream mboxrdDataStream, String pstFileName)
	{
		return mboxToPstFileNoHandler(Stream.fromJava(mboxrdDataStream), pstFileName);
	}

	/** 
	 Converts mbox data stream to pst file without a message handler.
	*/
	static PersonalStorage mboxToPstFileNoHandler(Stream mboxDataStream, String pstFileName)
	{
		return mboxToPstFile(mboxDataStream, pstFileName, null);
	}

	/** 
	 Converts mbox data stream to pst file.
	 In case there are several folders inside mbox file, all the messages will be added into a single pst folder.
	 <param name="mboxrdDataStream">The stream to read mbox data from</param>
	 <param name="pstFileName">The name of the pst file to create</param>
	 <param name="messageHandler">The method that allows to process every message during mbox to pst conversion</param>
	 <returns>Returns a new instance of PersonalStorage object which represents the newly created pst file</returns>
	*/
	public static PersonalStorage mboxToPst(java.io.InputStream mboxrdDataStream, String pstFileName, MailHandler messageHandler)
	{
		return mboxToPstFile(Stream.fromJava(mboxrdDataStream), pstFileName, messageHandler);
	}

	/** 
	 Converts mbox data stream to pst file.
	 In case there are several folders inside mbox file, all the messages will be added into a single pst folder.
	 <param name="mboxrdDataStream">The stream to read mbox data from</param>
	 <param name="pstFileName">The name of the pst file to create</param>
	 <param name="messageHandler">The method that allows to process every message during mbox to pst conversion</param>
	 <returns>Returns a new instance of PersonalStorage object which represents the newly created pst file</returns>
	*/
	static PersonalStorage mboxToPstFile(Stream mboxDataStream, String pstFileName, MailHandler messageHandler)
	{
		if (StringHelper.isNullOrEmpty(pstFileName))
		{
			throw new ArgumentException(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
		}
		Stream pstDataStream = new com.aspose.email.system.io.FileStream(pstFileName, 2, 3);
		return mboxToPst(mboxDataStream, pstDataStream, messageHandler);
	}

	/** 
	 Converts the mbox file to pst file.
	 In case there are several folders inside mbox file, all the messages will be added into a single pst folder.
	 <param name="mboxFileName">The name of the mbox file to convert</param>
	 <param name="pstDataStream">The stream to write resulted pst data to</param>
	 <returns>Returns a new instance of PersonalStorage object which represents the newly created pst file</returns>
	*/
	public static PersonalStorage mboxToPst(String mboxFileName, java.io.OutputStream pstDataStream)
	{
		return mboxToPst(mboxFileName, pstDataStream, (MailHandler)null);
	}

	/** 
	 Converts the mbox file to pst file using Stream.
	 In case there are several folders inside mbox file, all the messages will be added into a single pst folder.
	 <param name="mboxFileName">The name of the mbox file to convert</param>
	 <param name="pstDataStream">The stream to write resulted pst data to</param>
	 <returns>Returns a new instance of PersonalStorage object which represents the newly created pst file</returns>
	*/
	public static PersonalStorage mboxToPst(String mboxFileName, Stream pstDataStream)
	{
		return mboxToPst(mboxFileName, pstDataStream, (MailHandler)null);
	}

	/** 
	 Converts the mbox file to pst file.
	 In case there are several folders inside mbox file, all the messages will be added into a single pst folder.
	 <param name="mboxFileName">The name of the mbox file to convert</param>
	 <param name="pstDataStream">The stream to write resulted pst data to</param>
	 <param name="messageHandler">The method that allows to process every message during mbox to pst conversion</param>
	 <returns>Returns a new instance of PersonalStorage object which represents the newly created pst file</returns>
	*/
	public static PersonalStorage mboxToPst(String mboxFileName, java.io.OutputStream pstDataStream, MailHandler messageHandler)
	{
		try
		{
			final java.io.InputStream fis = new java.io.FileInputStream(mboxFileName);
			try
			{
				return mboxToPst(fis, pstDataStream, messageHandler);
			}
			finally
			{
				fis.close();
			}
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/** 
	 Converts a mbox file to pst file.
	 In case there are several folders inside mbox file, all the messages will be added into a single pst folder.
	 <param name="mboxFileName">The name of the mbox file to convert</param>
	 <param name="pstDataStream">The stream to write resulted pst data to</param>
	 <param name="messageHandler">The method that allows to process every message during mbox to pst conversion</param>
	 <returns>Returns a new instance of PersonalStorage object which represents the newly created pst file</returns>
	*/
	public static PersonalStorage mboxToPst(String mboxFileName, Stream pstDataStream, MailHandler messageHandler)
	{
		if (StringHelper.isNullOrEmpty(mboxFileName))
		{
			throw new ArgumentException(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
		}
		Stream mboxDataStream = new com.aspose.email.system.io.FileStream(mboxFileName, 3, 1);
		return mboxToPst(mboxDataStream, pstDataStream, messageHandler);
	}

	/** 
	 Converts a mbox data stream to pst file.
	 In case there are several folders inside mbox file, all the messages will be added into a single pst folder.
	 <param name="mboxrdDataStream">The stream to read mbox data from</param>
	 <param name="pstDataStream">The stream to write resulted pst data to</param>
	 <returns>Returns a new instance of PersonalStorage object which represents the newly created pst file</returns>
	*/
	public static PersonalStorage mboxToPst(java.io.InputStream mboxrdDataStream, java.io.OutputStream pstDataStream)
	{
		return mboxToPst(mboxrdDataStream, pstDataStream, new MboxToPstConversionOptions());
	}

	/** 
	 Converts a mbox data stream to pst file.
	 In case there are several folders inside mbox file, all the messages will be added into a single pst folder.
	 <param name="mboxrdDataStream">The stream to read mbox data from</param>
	 <param name="pstDataStream">The stream to write resulted pst data to</param>
	 <returns>Returns a new instance of PersonalStorage object which represents the newly created pst file</returns>
	*/
	public static PersonalStorage mboxToPst(Stream mboxrdDataStream, Stream pstDataStream)
	{
		return mboxToPst(mboxrdDataStream, pstDataStream, new MboxToPstConversionOptions());
	}

	/** 
	 Converts a mbox data stream to pst file.
	 In case there are several folders inside mbox file, all the messages will be added into a single pst folder.
	 <param name="mboxrdDataStream">The stream to read mbox data from</param>
	 <param name="pstDataStream">The stream to write resulted pst data to</param>
	 <param name="messageHandler">The method that allows to process every message during mbox to pst conversion</param>
	 <returns>Returns a new instance of PersonalStorage object which represents the newly created pst file</returns>
	*/
	public static PersonalStorage mboxToPst(java.io.InputStream mboxrdDataStream, java.io.OutputStream pstDataStream, MailHandler messageHandler)
	{
		MboxToPstConversionOptions options = new MboxToPstConversionOptions();
		options.setMessageHandler(messageHandler);
		return mboxToPst(mboxrdDataStream, pstDataStream, options);
	}

	/** 
	 Converts a mbox data stream to pst file.
	 In case there are several folders inside mbox file, all the messages will be added into a single pst folder.
	 <param name="mboxrdDataStream">The stream to read mbox data from</param>
	 <param name="pstDataStream">The stream to write resulted pst data to</param>
	 <param name="messageHandler">The method that allows to process every message during mbox to pst conversion</param>
	 <returns>Returns a new instance of PersonalStorage object which represents the newly created pst file</returns>
	*/
	public static PersonalStorage mboxToPst(Stream mboxrdDataStream, Stream pstDataStream, MailHandler messageHandler)
	{
		MboxToPstConversionOptions options = new MboxToPstConversionOptions();
		options.setMessageHandler(messageHandler);
		return mboxToPst(mboxrdDataStream, pstDataStream, options);
	}

	/** 
	 Adds the messages read from a mbox reader to a pst folder.
	 <param name="mboxStorageReader">The reader to obtain messages from</param>
	 <param name="pst">The storage to add messages to</param>
	 <param name="pstFolderName">The folder to add messages to</param>
	 <param name="messageHandler">The method that allows to process every message during mbox to pst conversion</param>
	*/
	public static void mboxToPst(MboxStorageReader mboxStorageReader, PersonalStorage pst, String pstFolderName, MailHandler messageHandler)
	{
		MboxToPstConversionOptions options = new MboxToPstConversionOptions();
		options.setMessageHandler(messageHandler);
		mboxToPst(mboxStorageReader, pst, pstFolderName, options);
	}

	/** 
	 Converts the mbox file to pst file.
	 In case there are several folders inside mbox file, all the messages will be added into a single pst folder.
	 <param name="mboxFileName">The name of the mbox file to convert</param>
	 <param name="pstFileName">The name of the pst file to create</param>
	 <param name="options">Options of mbox to pst conversion</param>
	 <returns>Returns a new instance of PersonalStorage object which represents the newly created pst file</returns>
	*/
	public static PersonalStorage mboxToPst(String mboxFileName, String pstFileName, MboxToPstConversionOptions options)
	{
		if (StringHelper.isNullOrEmpty(mboxFileName))
		{
			throw new ArgumentException(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
		}
		if (StringHelper.isNullOrEmpty(pstFileName))
		{
			throw new ArgumentException(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
		}
		Stream mboxDataStream = new com.aspose.email.system.io.FileStream(mboxFileName, 3, 1);
		Stream pstDataStream = new com.aspose.email.system.io.FileStream(pstFileName, 2, 3);
		return mboxToPst(mboxDataStream, pstDataStream, options);
	}

	/** 
	 Converts a mbox data stream to pst file.
	 In case there are several folders inside mbox file, all the messages will be added into a single pst folder.
	 <param name="mboxrdDataStream">The stream to read mbox data from</param>
	 <param name="pstDataStream">The stream to write resulted pst data to</param>
	 <param name="options">Options of mbox to pst conversion</param>
	 <returns>Returns a new instance of PersonalStorage object which represents the newly created pst file</returns>
	*/
	public static PersonalStorage mboxToPst(java.io.InputStream mboxrdDataStream, java.io.OutputStream pstDataStream, MboxToPstConversionOptions options)
	{
		if (mboxrdDataStream == null)
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
		}
		if (pstDataStream == null)
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
		}
		PersonalStorage pst = PersonalStorage.create(pstDataStream, 0);
		MboxLoadOptions loadOptions = new MboxLoadOptions();
		loadOptions.setLeaveOpen(false);
		com.aspose.email.MboxrdStorageReader mboxReader = new com.aspose.email.MboxrdStorageReader(mboxrdDataStream, loadOptions);
		try
		{
			mboxToPst(mboxReader, pst, StringDecoder.decodeString(new byte[] {}), options);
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

	/** 
	 Converts a mbox data stream to pst file.
	 In case there are several folders inside mbox file, all the messages will be added into a single pst folder.
	 <param name="mboxrdDataStream">The stream to read mbox data from</param>
	 <param name="pstDataStream">The stream to write resulted pst data to</param>
	 <param name="options">Options of mbox to pst conversion</param>
	 <returns>Returns a new instance of PersonalStorage object which represents the newly created pst file</returns>
	*/
	public static PersonalStorage mboxToPst(Stream mboxrdDataStream, Stream pstDataStream, MboxToPstConversionOptions options)
	{
		if (mboxrdDataStream == null)
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
		}
		if (pstDataStream == null)
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
		}
		PersonalStorage pst = PersonalStorage.createStorageVersion(pstDataStream, 0);
		MboxLoadOptions loadOptions = new MboxLoadOptions();
		loadOptions.setLeaveOpen(false);
		com.aspose.email.MboxrdStorageReader mboxReader = new com.aspose.email.MboxrdStorageReader(mboxrdDataStream, loadOptions);
		try
		{
			mboxToPst(mboxReader, pst, StringDecoder.decodeString(new byte[] {}), options);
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

	/** 
	 Adds the messages read from a mbox reader to a pst folder, creating the folder if needed.
	 <param name="mboxStorageReader">The reader to obtain messages from</param>
	 <param name="pst">The storage to add messages to</param>
	 <param name="pstFolderName">The folder to add messages to</param>
	 <param name="options">Options of mbox to pst conversion</param>
	*/
	public static void mboxToPst(MboxStorageReader mboxStorageReader, PersonalStorage pst, String pstFolderName, MboxToPstConversionOptions options)
	{
		if (mboxStorageReader == null)
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
		}
		if (pst == null)
		{
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
		}
		FolderInfo pstFolder = pst.getRootFolder().getSubFolder(pstFolderName);
		if (pstFolder == null)
		{
			pstFolder = pst.getRootFolder().addSubFolder(pstFolderName);
		}
		MailMessage message;
		while ((message = mboxStorageReader.readNextMessage(getMboxMessageOptions())) != null)
		{
			if (options != null && options.getMessageHandler() != null)
			{
				options.getMessageHandler().invoke(message);
			}
			MapiConversionOptions mapiOptions = MapiConversionOptions.getUnicodeFormat();
			mapiOptions.setRemoveSignature((options != null) ? options.getRemoveSignature() : false);
			MapiMessage mapiMsg = MapiMessage.fromMailMessage(message, mapiOptions);
			pstFolder.addMessage(mapiMsg);
		}
	}
}
