package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.eo.AsyncDispatcher;
import com.aspose.email.internal.async.AsyncInvocation;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** 
 Performs conversion of MBOX files to PST format.
*/
public class MailStorageConverter
{
	public abstract static class MailHandler extends MulticastDelegate
	{
		public abstract void invoke(MailMessage mail);


		public final IAsyncResult beginInvoke(final MailMessage mail, final AsyncCallback callback, final Object obj)
		{
			return AsyncDispatcher.begin(new AsyncInvocation(this, callback, obj) {
				@Override
 				public void run() {
					MailHandler.this.invoke(mail);
				}

			});
		}

		public final void endInvoke(final IAsyncResult result)
		{
			AsyncDispatcher.end(this, result);
		}
	}

	private static EmlLoadOptions mboxMessageOptions = new EmlLoadOptions();

	/** 
	 Returns default parameters for loading message from MBOX storage.
	 These parameters are used by
	 {@link #mboxToPst(MboxStorageReader, PersonalStorage, String, MboxToPstConversionOptions)}
	 {@link #mboxToPst(InputStream, OutputStream, MboxToPstConversionOptions)}
	 {@link #mboxToPst(String, String, MboxToPstConversionOptions)}.
	*/
	public static EmlLoadOptions getMboxMessageOptions()
	{
		return mboxMessageOptions;
	}
	/** 
	 Sets default parameters for loading message from MBOX storage.
	 These parameters are used by
	 {@link #mboxToPst(MboxStorageReader, PersonalStorage, String, MboxToPstConversionOptions)}
	 {@link #mboxToPst(InputStream, OutputStream, MboxToPstConversionOptions)}
	 {@link #mboxToPst(String, String, MboxToPstConversionOptions)}.
	*/
	public static void setMboxMessageOptions(EmlLoadOptions value)
	{
		mboxMessageOptions = value;
	}

	/** 
	 Creates PST file from MBOX data file.
	 @param mboxFileName Path of the file that contains mbox data.
	 @param pstFileName The destination PST file to be created.
	 @return Instance of content converted to PST format represented by PersonalStorage.
	*/
	public static PersonalStorage mboxToPst(final String mboxFileName, final String pstFileName)
	{
		return mboxToPst(mboxFileName, pstFileName, new MboxToPstConversionOptions());
	}

	/** 
	 Creates PST file from MBOX data file. Handler is invoked for every handled message to configure MailMessage for current storage.
	 @param mboxFileName Path of the file that contains mbox data.
	 @param pstFileName The destination PST file to be created.
	 @param mailHandler The handler to configure message before conversion to mapi format.
	 @return	Instance of content converted to PST format represented by PersonalStorage.
	*/
	public static PersonalStorage mboxToPst(final String mboxFileName, final String pstFileName, final MailHandler mailHandler)
	{
		if (StringHelper.isNullOrEmpty(mboxFileName))
		{
			throw new ArgumentException(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));
		}

		return mboxStreamToPstWithHandler(new FileStream(mboxFileName, 3, 1), pstFileName, mailHandler);
	}

	/** 
	 Creates PST file from MBOX data stream.
	 @param mboxrdDataStream Stream which contains data stored in MBOX format.
	 @param pstFileName The destination PST file to be created.
	 @return	Instance of content converted to PST format represented by PersonalStorage.
	*/
	public static PersonalStorage mboxToPst(InputStream mboxrdDataStream, String pstFileName)
	{
		return mboxStreamToPst(Stream.fromJava(mboxrdDataStream), pstFileName);
	}

	static PersonalStorage mboxStreamToPst(Stream mboxrdDataStream, final String pstFileName)
	{
		return mboxStreamToPstWithHandler(mboxrdDataStream, pstFileName, null);
	}

	/** 
	 Creates PST file from MBOX data stream. Handler is invoked for every handled message to configure MailMessage for current storage.
	 @param mboxrdDataStream Stream which contains data stored in MBOX format.
	 @param pstFileName The destination PST file to be created.
	 @param mailHandler The handler to configure message before conversion to mapi format.
	 @return	Instance of content converted to PST format represented by PersonalStorage.
	*/
	public static PersonalStorage mboxToPst(InputStream mboxrdDataStream, String pstFileName, MailHandler mailHandler)
	{
		return mboxStreamToPstWithHandler(Stream.fromJava(mboxrdDataStream), pstFileName, mailHandler);
	}

	static PersonalStorage mboxStreamToPstWithHandler(Stream mboxrdDataStream, String pstFileName, MailHandler mailHandler)
	{
		if (StringHelper.isNullOrEmpty(pstFileName))
		{
			throw new ArgumentException(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));
		}

		return mboxToPst(mboxrdDataStream, new FileStream(pstFileName, 2, 3), mailHandler);
	}

	/** 
	 Creates PST file from MBOX data file.
	 @param mboxFileName Path of the file that contains mbox data.
	 @param pstDataStream Stream to contain data stored in PST format after conversion.
	 @return	Instance of content converted to PST format represented by PersonalStorage.
	*/
	public static PersonalStorage mboxToPst(String mboxFileName, OutputStream pstDataStream)
	{
		return mboxToPst(mboxFileName, pstDataStream, (MailHandler)null);
	}

	/** 
	 Creates PST file from MBOX data file.
	 @param mboxFileName Path of the file that contains mbox data.
	 @param pstDataStream Stream to contain data stored in PST format after conversion.
	 @return	Instance of content converted to PST format represented by PersonalStorage.
	*/
	public static PersonalStorage mboxToPst(String mboxFileName, Stream pstDataStream)
	{
		return mboxToPst(mboxFileName, pstDataStream, (MailHandler)null);
	}

	/** 
	 Creates PST file from MBOX data file.
	 @param mboxFileName Path of the file that contains mbox data.
	 @param pstDataStream Stream to contain data stored in PST format after conversion.
	 @param mailHandler The handler to configure message before conversion to mapi format.
	 @return	Instance of content converted to PST format represented by PersonalStorage.
	*/
	public static PersonalStorage mboxToPst(String mboxFileName, OutputStream pstDataStream, MailHandler mailHandler)
	{
		try
		{
			InputStream fileInput = new FileInputStream(mboxFileName);
			try
			{
				return mboxToPst(fileInput, pstDataStream, mailHandler);
			}
			finally
			{
				fileInput.close();
			}
		}
		catch(IOException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/** 
	 Creates PST file from MBOX data file.
	 @param mboxFileName Path of the file that contains mbox data.
	 @param pstDataStream Stream to contain data stored in PST format after conversion.
	 @param mailHandler The handler to configure message before conversion to mapi format.
	 @return	Instance of content converted to PST format represented by PersonalStorage.
	*/
	public static PersonalStorage mboxToPst(String mboxFileName, Stream pstDataStream, MailHandler mailHandler)
	{
		if (StringHelper.isNullOrEmpty(mboxFileName))
		{
			throw new ArgumentException(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));
		}

		return mboxToPst(new FileStream(mboxFileName, 3, 1), pstDataStream, mailHandler);
	}

	/** 
	 Creates PST file from MBOX data stream.
	 @param mboxrdDataStream Stream which contains data stored in MBOX format.
	 @param pstDataStream Stream to contain data stored in PST format after conversion.
	 @return	Instance of content converted to PST format represented by PersonalStorage.
	*/
	public static PersonalStorage mboxToPst(InputStream mboxrdDataStream, OutputStream pstDataStream)
	{
		return mboxToPst(mboxrdDataStream, pstDataStream, new MboxToPstConversionOptions());
	}

	/** 
	 Creates PST file from MBOX data stream.
	 @param mboxrdDataStream Stream which contains data stored in MBOX format.
	 @param pstDataStream Stream to contain data stored in PST format after conversion.
	 @return Instance of content converted to PST format represented by PersonalStorage.
	*/
	public static PersonalStorage mboxToPst(Stream mboxrdDataStream, Stream pstDataStream)
	{
		return mboxToPst(mboxrdDataStream, pstDataStream, new MboxToPstConversionOptions());
	}

	/** 
	 Creates PST file from MBOX data stream. Handler is invoked for every handled message to configure MailMessage for current storage.
	 @param mboxrdDataStream Stream which contains data stored in MBOX format.
	 @param pstDataStream Stream to contain data stored in PST format after conversion.
	 @param mailHandler The handler to configure message before conversion to mapi format.
	 @return Instance of content converted to PST format represented by PersonalStorage.
	*/
	public static PersonalStorage mboxToPst(InputStream mboxrdDataStream, OutputStream pstDataStream, MailHandler mailHandler)
	{
		final MboxToPstConversionOptions options = new MboxToPstConversionOptions();
		options.setMessageHandler(mailHandler);
		return mboxToPst(mboxrdDataStream, pstDataStream, options);
	}

	/** 
	 Creates PST file from MBOX data stream. Handler is invoked for every handled message to configure MailMessage for current storage.
	 @param mboxrdDataStream Stream which contains data stored in MBOX format.
	 @param pstDataStream Stream to contain data stored in PST format after conversion.
	 @param mailHandler The handler to configure message before conversion to mapi format.
	 @return Instance of content converted to PST format represented by PersonalStorage.
	*/
	public static PersonalStorage mboxToPst(Stream mboxrdDataStream, Stream pstDataStream, MailHandler mailHandler)
	{
		final MboxToPstConversionOptions options = new MboxToPstConversionOptions();
		options.setMessageHandler(mailHandler);
		return mboxToPst(mboxrdDataStream, pstDataStream, options);
	}

	/** 
	 Populates the given target folder with contents stored in MboxStorageReader. Handler is invoked for every handled message to configure MailMessage for current storage.
	 @param mboxStorageReader MboxStorageReader with data.
	 @param pst PST file to load contents to.
	 @param pstFolderName Destination folder inside PST file.
	 @param mailHandler The handler to configure message before conversion to mapi format
	*/
	public static void mboxToPst(MboxStorageReader mboxStorageReader, PersonalStorage pst, String pstFolderName, MailHandler mailHandler)
	{
		final MboxToPstConversionOptions options = new MboxToPstConversionOptions();
		options.setMessageHandler(mailHandler);
		mboxToPst(mboxStorageReader, pst, pstFolderName, options);
	}

	/** 
	 Creates PST file from MBOX data file.
	 @param mboxFileName Path of the file that contains mbox data.
	 @param pstFileName The destination PST file to be created.
	 @param options Conversion options
	 @return	Instance of content converted to PST format represented by PersonalStorage.
	*/
	public static PersonalStorage mboxToPst(String mboxFileName, String pstFileName, final MboxToPstConversionOptions options)
	{
		if (StringHelper.isNullOrEmpty(mboxFileName))
		{
			throw new ArgumentException(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));
		}

		if (StringHelper.isNullOrEmpty(pstFileName))
		{
			throw new ArgumentException(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));
		}

		return mboxToPst(new FileStream(mboxFileName, 3, 1), new FileStream(pstFileName, 2, 3), options);
	}

	/** 
	 Creates PST file from MBOX data stream.
	 @param mboxrdDataStream Stream which contains data stored in MBOX format.
	 @param pstDataStream Stream to contain data stored in PST format after conversion.
	 @param options Conversion options.
	 @return	Instance of content converted to PST format represented by PersonalStorage.
	*/
	public static PersonalStorage mboxToPst(InputStream mboxrdDataStream, OutputStream pstDataStream, final MboxToPstConversionOptions options)
	{
		if (mboxrdDataStream == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}

		if (pstDataStream == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}

		PersonalStorage destPst = PersonalStorage.create(pstDataStream, 0);
		MboxLoadOptions mboxLoadOptions = new MboxLoadOptions();
		mboxLoadOptions.setLeaveOpen(false);
		final MboxrdStorageReader reader = new MboxrdStorageReader(mboxrdDataStream, mboxLoadOptions);
		try
		{
			mboxToPst(reader, destPst, XorStringDecoder.decode(new byte[] {}), options);
		}
		finally
		{
			if (reader != null)
			{
				reader.dispose();
			}
		}
		return destPst;
	}

	/** 
	 Creates PST file from MBOX data stream.
	 @param mboxrdDataStream Stream which contains data stored in MBOX format.
	 @param pstDataStream Stream to contain data stored in PST format after conversion.
	 @param options Conversion options.
	 @return Instance of content converted to PST format represented by PersonalStorage.
	*/
	public static PersonalStorage mboxToPst(Stream mboxrdDataStream, Stream pstDataStream, final MboxToPstConversionOptions options)
	{
		if (mboxrdDataStream == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}

		if (pstDataStream == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}

		PersonalStorage destPst = PersonalStorage.createFromStream(pstDataStream, 0);
		MboxLoadOptions mboxLoadOptions = new MboxLoadOptions();
		mboxLoadOptions.setLeaveOpen(false);
		final MboxrdStorageReader reader = new MboxrdStorageReader(mboxrdDataStream, mboxLoadOptions);
		try
		{
			mboxToPst(reader, destPst, XorStringDecoder.decode(new byte[] {}), options);
		}
		finally
		{
			if (reader != null)
			{
				reader.dispose();
			}
		}
		return destPst;
	}

	/** 
	 Populates the given target PersonalStorage with contents stored in MboxStorageReader.
	 @param mboxStorageReader MboxStorageReader with data.
	 @param pst PST file to load contents to.
	 @param pstFolderName Destination folder inside PST file.
	 @param options Conversion options.
	*/
	public static void mboxToPst(final MboxStorageReader mboxStorageReader, final PersonalStorage pst, String pstFolderName, final MboxToPstConversionOptions options)
	{
		if (mboxStorageReader == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}

		if (pst == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}

		FolderInfo pstFolder = pst.getRootFolder().getSubFolder(pstFolderName);
		if (pstFolder == null)
		{
			pstFolder = pst.getRootFolder().addSubFolder(pstFolderName);
		}

		MailMessage message;
		while((message = mboxStorageReader.readNextMessage(getMboxMessageOptions())) != null)
		{
			if (options != null && options.getMessageHandler() != null)
			{
				options.getMessageHandler().invoke(message);
			}

			MapiConversionOptions mcoptions = MapiConversionOptions.getUnicodeFormat();
			mcoptions.setRemoveSignature(options != null ? options.getRemoveSignature() : false);
			pstFolder.addMessage(MapiMessage.fromMailMessage(message, mcoptions));
		}
	}
}
