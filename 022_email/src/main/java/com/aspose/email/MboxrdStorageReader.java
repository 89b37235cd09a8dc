package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.Int64Parser;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.diagnostics.Debug;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;

/** 
 Reads MailMessage items (delimitered with mbox markers) from a MBOX storage in the mboxrd format.
 
*/
public final class MboxrdStorageReader extends MboxStorageReader
{
	/** 
	 Initializes a new instance of the [MboxrdStorageReader](MboxrdStorageReader.md) class from the received stream.
	 
	 @param stream The stream.
	 @param options The load options.
	*/
	public MboxrdStorageReader(InputStream stream, MboxLoadOptions options)
	{
		this(Stream.fromJava(stream), options);
	}
	
	/** 
	 Initializes a new instance of the [MboxrdStorageReader](MboxrdStorageReader.md) class.
	 
	 @param stream The stream.
	 @param options The load options.
	*/
	public MboxrdStorageReader(Stream stream, MboxLoadOptions options)
	{
		super(stream, options);
	}
	
	/** 
	 Initializes a new instance of the [MboxrdStorageReader](MboxrdStorageReader.md) class.
	 
	 @param fileName Name of the file.
	 @param options The load options.
	*/
	public MboxrdStorageReader(String fileName, MboxLoadOptions options)
	{
		super(fileName, options);
	}
	
	/** 
	 Returns next [MailMessage](MailMessage.md) item.
	 
	 @param fromMarker Returns found message delimiter marker, e.g.: From - Sun Mar 6 12:08:20 1994
	 @return [MailMessage](MailMessage.md)
	*/
	@Override
	public MailMessage readNextMessage(String[] fromMarker)
	{
		return readMessage(fromMarker, null, -1);
	}
	
	/** 
	 Returns next [MailMessage](MailMessage.md) item.
	 
	 @param options The load options.
	 @return [MailMessage](MailMessage.md)
	*/
	@Override
	public MailMessage readNextMessage(EmlLoadOptions options)
	{
		String[] mark = new String[] {StringUtil.EMPTY};
		MailMessage message = readMessage(mark, options, -1);
		String ex = mark[0];
		return message;
	}
	
	@Override
	MailMessage readMessageAt(EmlLoadOptions loadOptions, int messageIndex)
	{
		String[] mark = new String[] {StringUtil.EMPTY};
		MailMessage message = readMessage(mark, loadOptions, messageIndex);
		String ex = mark[0];
		return message;
	}
	
	/** 
	 Returns next [MailMessage](MailMessage.md) item.
	 
	 @param fromMarker Returns found message delimiter marker, ex.: From - Sun Mar 6 12:08:20 1994
	 @param options The load options.
	 @return [MailMessage](MailMessage.md)
	*/
	@Override
	public MailMessage readNextMessage(String[] fromMarker, EmlLoadOptions options)
	{
		return readMessage(fromMarker, options, -1);
	}
	
	/** 
	 Returns information of next [MailMessage](MailMessage.md) item in the source MBOX data file.
	 
	 @return [MboxMessageInfo](MboxMessageInfo.md)
	*/
	@Override
	public MboxMessageInfo nextMessage()
	{
		return readMessageInfo(-1);
	}
	
	@Override
	public MailMessage readNextMessage()
	{
		String[] mark = new String[] {StringUtil.EMPTY};
		MailMessage message = readMessage(mark, null, -1);
		String ex = mark[0];
		return message;
	}
	
	@Override
	MboxMessageInfo readMessageInfoAt(int messageIndex)
	{
		return readMessageInfo(messageIndex);
	}
	
	/** 
	 Gets total items count to process.
	 
	 @return Int
	*/
	@Override
	public int getTotalItemsCount()
	{
        int messagCount = 0;
        //Remember stream position to return position later
        long posBefore = getStream().getPosition();
        byte[] crlf;
        while ((crlf = readLine(getStream())) != null)
        {
            //Check if the line matches Mbox message separator
            if (this.byteArrayStartsFromMarker(crlf, FromMarker) && containsAsctime(crlf)  ||
                    ByteSerializer.equalArrays(crlf, EmptyFromMarkerCRLF) ||
                    ByteSerializer.equalArrays(crlf, EmptyFromMarkerCR) ||
                    ByteSerializer.equalArrays(crlf, EmptyFromMarkerLF))
            {
                messagCount++;
            }
        }
        //Restore original stream position
        getStream().setPosition(posBefore);
        return messagCount;
	}
	
	@Override
	void skipMessages(int messagesCount)
	{
        int counter = 0;
        byte[] crlf;
        while ((crlf = readLine(getStream())) != null && counter < messagesCount)
        {
            //Check if the line matches Mbox message separator
            if (this.byteArrayStartsFromMarker(crlf, FromMarker) && containsAsctime(crlf) ||
                    ByteSerializer.equalArrays(crlf, EmptyFromMarkerCRLF) ||
                    ByteSerializer.equalArrays(crlf, EmptyFromMarkerCR) ||
                    ByteSerializer.equalArrays(crlf, EmptyFromMarkerLF))
            {
                counter++;
            }
        }
        //Step back before the last read line
        if (crlf != null)
        {
            getStream().setPosition(getStream().getPosition() - crlf.length);
        }
        else
        {
            getStream().setPosition(0);
        }
	}
	
	private MboxMessageInfo readMessageInfo(int messageIndex)
	{
        String delimiterMarker = StringUtil.EMPTY;
        long mlePosition = 0;
        int defaultBehavior = readSettingsMarker();
        if (skipCount >= 50 && (defaultBehavior == 1 || defaultBehavior == 0 && LicenseValidator.getLicenseStatus() == 0))
        {
            //Premature end of messages parsing
            return null;
        }
        if (messageIndex != -1 && skipCount == messageIndex)
        {
            //Requested message index reached
            return null;
        }
        boolean isMailMessageStarted = false;
        long lastPos = 0;
        boolean emptyLine = false;
        setCurrentDataSize(0);
        MemoryStream mailMessageStream = new MemoryStream();
        try
        {
            //Go through the stream reading file lines one by one
            byte[] lineBytes;
            while ((lineBytes = readLine(getStream())) != null)
            {
                //Check if the line matches Mbox message separator
                if (this.byteArrayStartsFromMarker(lineBytes, FromMarker) && this.containsAsctime(lineBytes) ||
                        ByteSerializer.equalArrays(lineBytes, EmptyFromMarkerCRLF) ||
                        ByteSerializer.equalArrays(lineBytes, EmptyFromMarkerCR) ||
                        ByteSerializer.equalArrays(lineBytes, EmptyFromMarkerLF))
                {
                    //Mark the message as started
                    Debug.trace(StringUtil.join(new String[]{ByteStringDecoder.charset(new byte[]{}), Int64Parser.format(getStream().getPosition())}));
                    isMailMessageStarted = true;
                    //Remember the delimiter line
                    delimiterMarker = TextEncoding.getDefault().decode(lineBytes);
                    if (mailMessageStream.getLength() == 0)
                    {
                        mlePosition = getStream().getPosition();
                    }
                    if (mailMessageStream.getLength() > 0)
                    {
                        //Restore stream position back
                        getStream().setPosition(lastPos);
                        //Second message delimiter found so break possible EML message here
                        break;
                    }
                }
                if (isMailMessageStarted && !(this.byteArrayStartsFromMarker(lineBytes, FromMarker) && this.containsAsctime(lineBytes)))
                {
                    if (StringUtil.equals(StringUtil.trim(TextEncoding.getDefault().decode(lineBytes)), StringUtil.EMPTY))
                    {
                        emptyLine = true;
                    }
                    if (!emptyLine)
                    {
                        //Only the headers are collected: everything after the first empty line is skipped
                        mailMessageStream.write(lineBytes, 0, lineBytes.length);
                    }
                }
                lastPos = getStream().getPosition();
            }
            if (mailMessageStream.getLength() <= 0)
            {
                //Mbox file processed
                return null;
            }
            skipCount++;
            setCurrentDataSize(mailMessageStream.getLength());
            HeaderCollection headers = new MessageReader(mailMessageStream).readHeaders();
            MessageSummary result = new MessageSummary(headers);
            EntryIdentifier entryIdentifier = new EntryIdentifier((short) 1, mlePosition);
            MboxMessageInfo messageInfo = new MboxMessageInfo(result, entryIdentifier.toString(), delimiterMarker);
            //Report consumption for metered licensing
            if (MeteredConfig.isLicensed())
            {
                Metered.reportConsumption(getCurrentDataSize());
            }
            return messageInfo;
        }
        finally
        {
            if (mailMessageStream != null)
            {
                mailMessageStream.dispose();
            }
        }
	}
	
	private MailMessage readMessage(String[] mark, EmlLoadOptions loadOptions, int messageIndex)
	{
        mark[0] = StringUtil.EMPTY;
        int defaultBehavior = readSettingsMarker();
        if (skipCount >= 50 && (defaultBehavior == 1 || defaultBehavior == 0 && LicenseValidator.getLicenseStatus() == 0))
        {
            //Premature end of messages parsing
            return null;
        }
        if (messageIndex != -1 && skipCount == messageIndex)
        {
            //Requested message index reached
            return null;
        }
        boolean isMailMessageStarted = false;
        long lastPos = 0;
        setCurrentDataSize(0);
        MemoryStream mailMessageStream = new MemoryStream();
        try
        {
            //Go through the stream reading file lines one by one
            byte[] lineBytes;
            while ((lineBytes = readLine(getStream())) != null)
            {
                //Check if the line matches Mbox message separator
                if (this.byteArrayStartsFromMarker(lineBytes, FromMarker) && this.containsAsctime(lineBytes) ||
                        ByteSerializer.equalArrays(lineBytes, EmptyFromMarkerCRLF) ||
                        ByteSerializer.equalArrays(lineBytes, EmptyFromMarkerCR) ||
                        ByteSerializer.equalArrays(lineBytes, EmptyFromMarkerLF))
                {
                    //Mark the message as started
                    Debug.trace(StringUtil.join(new String[]{ByteStringDecoder.charset(new byte[]{}), Int64Parser.format(getStream().getPosition())}));
                    isMailMessageStarted = true;
                    if (mailMessageStream.getLength() > 0)
                    {
                        //Restore stream position back
                        getStream().setPosition(lastPos);
                        //Second message delimiter found so break possible EML message here
                        break;
                    }
                    //Remember the delimiter line
                    mark[0] = TextEncoding.getDefault().decode(lineBytes);
                }
                if (isMailMessageStarted && !(this.byteArrayStartsFromMarker(lineBytes, FromMarker) && this.containsAsctime(lineBytes)))
                {
                    mailMessageStream.write(lineBytes, 0, lineBytes.length);
                }
                lastPos = getStream().getPosition();
            }
            if (mailMessageStream.getLength() <= 0)
            {
                //Mbox file processed
                return null;
            }
            skipCount++;
            setCurrentDataSize(mailMessageStream.getLength());
            EmlLoadOptions loadOpt = loadOptions;
            if (loadOpt == null)
            {
                loadOpt = new EmlLoadOptions();
                loadOpt.setSettings((BlobEntry) this.settings);
                loadOpt.setTextEncoding(this.preferredTextEncoding);
            }
            MailMessage result = MailMessage.loadEml(mailMessageStream, loadOpt);
            result.setOwner(this.settings);
            //Report consumption for metered licensing
            if (MeteredConfig.isLicensed())
            {
                Metered.reportConsumption(getCurrentDataSize());
            }
            return result;
        }
        finally
        {
            if (mailMessageStream != null)
            {
                mailMessageStream.dispose();
            }
        }
	}
}
