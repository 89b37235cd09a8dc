package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.async.AsyncRunner;
import com.aspose.email.internal.delegates.AsyncWorkItem;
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

public class MailStorageConverter
{
	/**
	 This is the handler for the MailMessage.
	*/
	public static abstract class MailHandler extends MulticastDelegate 
	{
		public abstract  void invoke(MailMessage obj);
		public final IAsyncResult beginInvoke(final MailMessage obj, AsyncCallback callback, Object objState) {
			
			return AsyncRunner.run(new AsyncWorkItem(this, callback, objState) {
				@Override
				public void run() {
					MailHandler.this.invoke(obj);
				}
			});
		}
		public final void endInvoke(IAsyncResult result) {
			AsyncRunner.complete(this, result);
		}
	}
	
	private static EmlLoadOptions mboxMessageOptions = new EmlLoadOptions();
	
	public static EmlLoadOptions getMboxMessageOptions() 
	{
		return mboxMessageOptions;
	}
	
	public static void setMboxMessageOptions(EmlLoadOptions value) 
	{
		mboxMessageOptions=value;
	}

	/**
	 Converts a .mbox file to a .pst file.
	
	 @param mboxFileName The .mbox file to convert.
	 @param pstFileName The name of the new .pst file to create.
	 @return The new PersonalStorage object.
	*/
	public static PersonalStorage mboxToPst(String mboxFileName, String pstFileName)
	{
		return mboxToPst(mboxFileName, pstFileName, new MboxToPstConversionOptions());
	}

	/**
	 Converts a .mbox file to a .pst file with a MailMessage Handler.
	
	 @param mboxFileName The .mbox file to convert.
	 @param pstFileName The name of the new .pst file to create.
	 @param mailHandler The mail message handler.
	 @return The new PersonalStorage object.
	*/
	public static PersonalStorage mboxToPst(String mboxFileName, String pstFileName, MailHandler mailHandler)
	{
		if (StringHelper.isNullOrEmpty(mboxFileName))
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		}

		return mboxToPstFileWithHandler(new FileStream(mboxFileName, 3, 1), pstFileName, mailHandler);
	}

	/**
	 Converts a MBOX data stream to a .pst file.
	
	 @param mboxrdDataStream The .mbox data stream.
	 @param pstFileName The name of the new .pst file to create.
	 @return The new PersonalStorage object.
	*/
	public static PersonalStorage mboxToPst(InputStream mboxrdDataStream, String pstFileName)
	{
		return mboxToPstFile(Stream.fromJava(mboxrdDataStream), pstFileName);
	}

	static PersonalStorage mboxToPstFile(Stream stream, String pstFileName)
	{
		return mboxToPstFileWithHandler(stream, pstFileName, null);
	}

	/**
	 Converts a MBOX data stream to a .pst file with a MailMessage Handler.
	
	 @param mboxrdDataStream The .mbox data stream.
	 @param pstFileName The name of the new .pst file to create.
	 @param mailHandler The mail message handler.
	 @return The new PersonalStorage object.
	*/
	public static PersonalStorage mboxToPst(InputStream mboxrdDataStream, String pstFileName, MailHandler mailHandler)
	{
		return mboxToPstFileWithHandler(Stream.fromJava(mboxrdDataStream), pstFileName, mailHandler);
	}

	static PersonalStorage mboxToPstFileWithHandler(Stream stream, String pstFileName, MailHandler mailHandler)
	{
		if (StringHelper.isNullOrEmpty(pstFileName))
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		}

		return mboxToPst(stream, new FileStream(pstFileName, 2, 3), mailHandler);
	}

	/**
	 Converts a mbox file to pst stream.
	
	 @param mboxFileName The .mbox file to convert
	 @param pstDataStream The  converted pst data stream
	 @return PersonalStorage
	*/
	public static PersonalStorage mboxToPst(String mboxFileName, OutputStream pstDataStream)
	{
		return mboxToPst(mboxFileName, pstDataStream, ((MailHandler)null));
	}
	public static PersonalStorage mboxToPst(String mboxFileName, Stream pstDataStream)
	{
		return mboxToPst(mboxFileName, pstDataStream, ((MailHandler)null));
	}

	/**
	 Converts a MBOX file to pst stream with a MailMessage Handler.
	
	 @param mboxFileName The .mbox file to convert
	 @param pstDataStream The  converted pst data stream
	 @param mailHandler The mail message handler.
	 @return PersonalStorage
	*/
	public static PersonalStorage mboxToPst(String mboxFileName,  OutputStream pstDataStream,MailHandler mailHandler)
	{
		try 
		{
			FileInputStream  fis =  new FileInputStream(mboxFileName);
			try
			{
				return mboxToPst(fis, pstDataStream, mailHandler);
			}
			finally
			{
				fis.close();
			} 
		} 
		catch ( IOException e) 
		{
			throw new IllegalStateException(e);
		}        
	}
	public static PersonalStorage mboxToPst(String mboxFileName, Stream pstDataStream,MailHandler mailHandler)
	{		
		if (StringHelper.isNullOrEmpty(mboxFileName))
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		}
		return mboxToPst(new FileStream(mboxFileName, 3, 1), pstDataStream,mailHandler);
	}

	/**
	 Converts a MBOX data stream to a .pst data stream.

	 @param mboxrdDataStream The .mbox data stream to convert.
	 @param pstDataStream The .pst data stream to write to.
	 @return The new PersonalStorage object.
	*/
	public static PersonalStorage mboxToPst(InputStream mboxrdDataStream, OutputStream pstDataStream)
	{
		return mboxToPst(mboxrdDataStream, pstDataStream, new MboxToPstConversionOptions());
	}
	public static PersonalStorage mboxToPst(Stream mboxrdDataStream, Stream pstDataStream)
	{
		return mboxToPst(mboxrdDataStream, pstDataStream, new MboxToPstConversionOptions());
	}

	/**
	 Converts a MBOX data stream to a .pst data stream with a MailMessage Handler.

	 @param mboxrdDataStream The .mbox data stream to convert.
	 @param pstDataStream The .pst data stream to write to.
	 @param mailHandler The mail message handler.
	 @return The new PersonalStorage object.
	*/
	public static PersonalStorage mboxToPst(InputStream mboxrdDataStream, OutputStream pstDataStream, MailHandler mailHandler)
	{
		MboxToPstConversionOptions conversionOptions = new MboxToPstConversionOptions();

		conversionOptions.setMessageHandler(mailHandler);

		return mboxToPst(mboxrdDataStream, pstDataStream, conversionOptions);
	}
	public static PersonalStorage mboxToPst(Stream mboxrdDataStream, Stream pstDataStream, MailHandler mailHandler)
	{
		MboxToPstConversionOptions conversionOptions = new MboxToPstConversionOptions();

		conversionOptions.setMessageHandler(mailHandler);

		return mboxToPst(mboxrdDataStream, pstDataStream, conversionOptions);
	}
	public static void mboxToPst(MboxStorageReader mboxStorageReader, PersonalStorage pst, String folderName, MailHandler mailHandler)
	{
		MboxToPstConversionOptions conversionOptions = new MboxToPstConversionOptions();

		conversionOptions.setMessageHandler(mailHandler);

		mboxToPst(mboxStorageReader, pst, folderName, conversionOptions);
	}

	/**
	 Converts a .mbox file to a .pst file using the conversion options.

	 @param mboxFileName The .mbox file to convert.
	 @param pstFileName The name of the new .pst file to create.
	 @param conversionOptions The mbox to pst conversion options.
	 @return The new PersonalStorage object.
	*/
	public static PersonalStorage mboxToPst(String mboxFileName, String pstFileName, MboxToPstConversionOptions conversionOptions)
	{
		if (StringHelper.isNullOrEmpty(mboxFileName))
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		}

		if (StringHelper.isNullOrEmpty(pstFileName))
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		}

		return mboxToPst(new FileStream(mboxFileName, 3, 1), new FileStream(pstFileName, 2, 3), conversionOptions);
	}

	/**
	 Converts a MBOX data stream to a pst stream using the conversion options.
	
	 @param mboxrdDataStream The .mbox data stream to convert.
	 @param pstDataStream The .pst data stream to write to.
	 @param conversionOptions The mbox to pst conversion options.
	 @return The new PersonalStorage object.
	*/
	public static PersonalStorage mboxToPst(InputStream mboxrdDataStream, OutputStream pstDataStream, MboxToPstConversionOptions conversionOptions)
	{
		if (mboxrdDataStream == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		if (pstDataStream == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		PersonalStorage pstStorage = PersonalStorage.create(pstDataStream, 0);

		MboxLoadOptions loadOptions = new MboxLoadOptions();
		loadOptions.setLeaveOpen(false);

		MboxrdStorageReader mboxStorageReader = new MboxrdStorageReader(mboxrdDataStream, loadOptions);

		try 
		{
		mboxToPst(mboxStorageReader, pstStorage, ResourceStringDecoder.decode(new byte[]{}), conversionOptions);
		}
		finally
		{
			if (mboxStorageReader != null)mboxStorageReader.dispose();
		}

		return pstStorage;
	}
	public static PersonalStorage mboxToPst(Stream mboxrdDataStream, Stream pstDataStream, MboxToPstConversionOptions conversionOptions)
	{
		if (mboxrdDataStream == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		if (pstDataStream == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		PersonalStorage pstStorage = PersonalStorage.createWithVersion(pstDataStream, 0);

		MboxLoadOptions loadOptions = new MboxLoadOptions();
		loadOptions.setLeaveOpen(false);

		MboxrdStorageReader mboxStorageReader = new MboxrdStorageReader(mboxrdDataStream, loadOptions);

		try 
		{
		mboxToPst(mboxStorageReader, pstStorage, ResourceStringDecoder.decode(new byte[]{}), conversionOptions);
		}
		finally
		{
			if (mboxStorageReader != null)mboxStorageReader.dispose();
		}

		return pstStorage;
	}

	/**
	 Converts messages read from the mbox storage to the pst within the specified folder subFolderName.

	 @param mboxStorageReader The mbox storage contains messages to convert.
	 @param pstStorage The .pst storage to receive the new messages.
	 @param subFolderName The specified folder.
	 @param conversionOptions The mbox to pst conversion options.
	*/
	public static void mboxToPst(MboxStorageReader mboxStorageReader, PersonalStorage pstStorage, String subFolderName, MboxToPstConversionOptions conversionOptions)
	{
		if (mboxStorageReader == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		if (pstStorage == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		FolderInfo folderInfo = pstStorage.getRootFolder().getSubFolder(subFolderName);
		if (folderInfo == null)
		{
			folderInfo = pstStorage.getRootFolder().addSubFolder(subFolderName);
		}

		MailMessage mailMessage;

		while ((mailMessage = mboxStorageReader.readNextMessage(getMboxMessageOptions())) != null)
		{
			if (conversionOptions != null && conversionOptions.getMessageHandler() != null)
			{
				conversionOptions.getMessageHandler().invoke(mailMessage);
			}

			MapiConversionOptions options = MapiConversionOptions.getUnicodeFormat();
			options.setRemoveSignature(conversionOptions != null ? conversionOptions.getRemoveSignature() : false);

			MapiMessage mapiMessage = MapiMessage.fromMailMessage(mailMessage, options);
			folderInfo.addMessage(mapiMessage);
		}
	}
}
