package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.regex.ImageTagMatch;
import com.aspose.email.internal.regex.ImageTagPattern;
import com.aspose.email.internal.b.NumberParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.common.ValueConverter;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.lang.TypeCast;
import com.aspose.email.internal.io.FileOps;
import com.aspose.email.internal.io.PathOps;
import com.aspose.email.internal.io.ResourcePathOps;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

import java.io.InputStream;
import java.util.Arrays;

public class MailMessage extends EncodingHolder implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>
{
	private final static String primaryText = ResourceStringDecoder.decode(new byte[] {});
	private final static String secondaryText = ResourceStringDecoder.decode(new byte[] {});
	AlternateViewCollection alternateViews = new AlternateViewCollection();
	AttachmentCollection attachments = new AttachmentCollection();
	LinkedResourceCollection linkedResources = new LinkedResourceCollection();
	String plainBody;
	String htmlBody;
	boolean bodyHtml;
	boolean disposed;
	MailSource mimeEntity;
	int bodyFormat = 0;
	Stream sourceStream;

	//  #region Load

    /** 
     Loads a message from the specified stream.
    
     @param stream A stream containing the message to be loaded.
     @return Loaded MailMessage
    */
	public static MailMessage load(InputStream stream)
    {
        return loadFromStream(Stream.fromJava(stream));
    }

    /** 
     Loads message from the specified stream.
    
     @param stream Specifies the stream to load from.
     @return Loaded MailMessage
    
     @throws NotSupportedException stream cannot be read.
    */
	static MailMessage loadFromStream(Stream stream)
    {
        LoadOptions tempVar = null;
        MailMessage tempVar2 = parseMessage(stream, tempVar);
        Metered.increment();
        return tempVar2;
    }

    /** 
     Loads message from the specified stream.
    
     @param stream Specifies the stream to load from.
     @return Loaded MailMessage
    
     @throws NotSupportedException stream cannot be read.
    */
	static MailMessage loadStream(Stream stream)
    {
        LoadOptions tempVar = null;
        return parseMessage(stream, tempVar);
    }

    /** 
     Loads a message from the specified path.
    
     @param fileName A fully qualified or relative path to the message file.
     @param options LoadOptions.
     @return Loaded MailMessage
    */
	public static MailMessage load(String fileName, LoadOptions options)
    {
        FileStream stream = FileOps.openRead(fileName);
        try
        {
            options.autoDetectEncoding = true;
            long fileLength = stream.getLength();
            MailMessage tempVar = parseMessage(stream, options);
            Metered.increment(fileLength);
            return tempVar;
        }
        finally
        {
            if (stream != null)
            {
                stream.dispose();
            }
        }
    }

    /** 
     Loads a message from the specified stream.
    
     @param stream A stream containing the email message to be loaded.
     @param options LoadOptions
     @return Loaded MailMessage
    
     @throws NotSupportedException stream cannot be read.
    */
	public static MailMessage load(InputStream stream, LoadOptions options)
    {
        return loadFromStreamWithOptions(Stream.fromJava(stream), options);
    }

    /** 
     Loads a message from the specified stream.
    
     @param stream A stream containing the email message to be loaded.
     @param options LoadOptions
     @return Loaded MailMessage
    
     @throws NotSupportedException stream cannot be read.
    */
	static MailMessage loadFromStreamWithOptions(Stream stream, LoadOptions options)
    {
        options.autoDetectEncoding = true;
        return parseMessage(stream, options);
    }

    /** 
     Loads a message from the specified stream.
     @param stream A stream containing the email message to be loaded.
     @param options LoadOptions
     @return Loaded MailMessage
    
     @throws NotSupportedException stream cannot be read.
    */
	static MailMessage loadStreamWithOptions(Stream stream, LoadOptions options)
    {
        return parseMessage(stream, options);
    }

    // Parse message: select the appropriate format and route to the corresponding loader.
	private static MailMessage parseMessage(Stream inStream, LoadOptions loadOptions)
    {
        // Validate incoming arguments and determine the message format.
        LoadOptions[] loadOptionsArray = new LoadOptions[] {loadOptions};
        validateLoadOptions(inStream, loadOptionsArray);
        loadOptions = loadOptionsArray[0];

        MailMessage message;

        //Determine message type
        switch (headerTypeMap.indexOf(loadOptions.getMessageFormat().toString()))
        {
            case 0:
                message = loadEml(inStream, TypeCast.safeCast(loadOptions, EmlLoadOptions.class));
                break;

            case 1:
                message = loadMsg(inStream, TypeCast.safeCast(loadOptions, MsgLoadOptions.class));
                break;

            case 2:
                message = loadMhtml(inStream, TypeCast.safeCast(loadOptions, MhtmlLoadOptions.class));
                break;

            case 3:
                message = loadPrefixedMessage(inStream);
                break;

            case 4:
                message = loadHtml(inStream, TypeCast.safeCast(loadOptions, HtmlLoadOptions.class));
                break;

            case 5:
                message = loadMapi(inStream);
                break;

            default:
                throw new FormatNotSupportedException(ResourceStringDecoder.decode(new byte[] {}));
        }

        message.setSource(loadOptions.getInternalOptions());

        if(loadOptions.autoDetectEncoding)
            Metered.increment();

        return message;
    }

    // Validate incoming stream and load options, creating default options when none are given.
	private static void validateLoadOptions(Stream inStream, LoadOptions[] loadOptionsArray)
    {
        // Validate inStream
        if (inStream == null)
        {
            throw new ArgumentNullException(
                ResourceStringDecoder.decode(new byte[] {}));
        }
        if (!inStream.canRead())
        {
            throw new NotSupportedException(
                ResourceStringDecoder.decode(new byte[] {}));
        }

        // Determine whether the stream contains MSG data
        boolean isMsg = MapiMessage.isMsgStream(inStream);

        // Initialize options
        if (loadOptionsArray[0] == null && isMsg)
        {
            loadOptionsArray[0] = new MsgLoadOptions();
        }
        else if (loadOptionsArray[0] == null)
        {
            loadOptionsArray[0] = new EmlLoadOptions();
        }

        // Validate whether format is supported.
        if (loadOptionsArray[0].getMessageFormat() != MessageFormat.getEml()
                && loadOptionsArray[0].getMessageFormat() != MessageFormat.getMht()
                && loadOptionsArray[0].getMessageFormat() != MessageFormat.getEmlx()
                && loadOptionsArray[0].getMessageFormat() != MessageFormat.getMsg()
                && loadOptionsArray[0].getMessageFormat() != MessageFormat.getHtml()
                && loadOptionsArray[0].getMessageFormat() != MessageFormat.getTnef())
        {
            throw new FormatNotSupportedException(ResourceStringDecoder.decode(new byte[] {}));
        }

        if ((isMsg && loadOptionsArray[0].getMessageFormat() != MessageFormat.getMsg()) ||
                (!isMsg && loadOptionsArray[0].getMessageFormat() == MessageFormat.getMsg()))
        {
            throw new InvalidOperationException(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[]{loadOptionsArray[0].getMessageFormat()}));
        }
    }

    // Load an EML message from a stream.
    private static MailMessage loadEml(Stream inStream, EmlLoadOptions loadOptions) {
        ParsedMime parsedMime = parseEmlMime(inStream, loadOptions);
        MailMessage mailMsg = new MailMessage(
                parsedMime, loadOptions.getPreserveTnefAttachments(), false,
                loadOptions.getPreserveEmbeddedMessageFormat());

        // Keep a copy of the original stream for signed messages
        if (inStream.canSeek() && mailMsg.isSigned()) {
            mailMsg.sourceStream = new MemoryStream();
            inStream.setPosition(0);
            StreamUtils.copy(inStream, mailMsg.sourceStream);
        }

        // Override encoding only in case it set in LoadOptions
        if (loadOptions.getEncodingInternal() != null) {
            mailMsg.setEncoding(loadOptions.getEncodingInternal());
        }

        return mailMsg;
    }

    // Parse the MIME structure of an EML stream.
    private static ParsedMime parseEmlMime(Stream inStream, EmlLoadOptions loadOptions) {
        EncodingUtils.ignoreName(ResourceStringDecoder.decode(new byte[] {}));
        MimeParser mimeParser = new MimeParser(inStream, loadOptions != null ? loadOptions.getEncodingInternal() : null);
        return mimeParser.readEntity();
    }

    // Load an MSG message from a stream.
    private static MailMessage loadMsg(Stream inStream, MsgLoadOptions loadOptions) {
        MapiMessage mapiMessage = null;
        MapiMessageReader msgReader = new MapiMessageReader(inStream);
        try {
            msgReader.setNamedPropertyMapping(loadOptions.getInternalOptions());
            mapiMessage = msgReader.readMessage();
			if (mapiMessage.codePage==20127) {
				mapiMessage.applyCodePage();
			}
            if (loadOptions.getEncodingInternal() != null) {
                mapiMessage.codePage = loadOptions.getEncodingInternal().getCodePage();
            }
        } finally {
            if (msgReader != null) {
                msgReader.dispose();
            }
        }

        MapiMessageConverter provider = ProviderRegistry.getInstance().getProvider(mapiMessage.getMessageClass());
        provider.setEnabled(loadOptions.getPreserveEmbeddedMessageFormat());
        MailMessage mailMsg = loadOptions.getPreserveTnefAttachments()
                ? provider.convertEmbeddedMessage(mapiMessage)
                : provider.toMailMessage(mapiMessage);

        // dispose memory stream after MailMessage object has been created
        mapiMessage.dispose();

        return mailMsg;
    }

    // Load an MHTML message from a stream.
    private static MailMessage loadMhtml(Stream inStream, MhtmlLoadOptions loadOptions) {
        EmlLoadOptions emlLoadOptions = new EmlLoadOptions();
        emlLoadOptions.setEncodingInternal(loadOptions.getEncodingInternal());
        emlLoadOptions.setPreserveTnefAttachments(loadOptions.getPreserveTnefAttachments());
        MailMessage mailMessage = loadEml(inStream, emlLoadOptions);

        MailMessage[] mailMessageArray = {mailMessage};
        processLinkedResources(mailMessageArray);

        return mailMessageArray[0];
    }

    // Load HTML message
    private static MailMessage loadHtml(Stream inStream, HtmlLoadOptions loadOptions) {
        // Validate incoming stream.
        if (inStream == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        // Read HTML data.
        String htmlBody = new StreamReader(inStream).readToEnd();

        MailMessage message = new MailMessage(false);
        String pathToResources[] = null;
        if (!StringHelper.isNullOrEmpty(loadOptions.getPathToResources()) && PathOps.exists(loadOptions.getPathToResources())) {
            pathToResources = PathOps.getFiles(loadOptions.getPathToResources());
        }

        if (pathToResources != null) {
            for (String resourcePath : pathToResources) {
                String resourceName = ResourcePathOps.getFileName(resourcePath);
                if (ResourceStringDecoder.decode(new byte[] {}).equals(ResourcePathOps.getExtension(resourceName))
                        || ResourceStringDecoder.decode(new byte[] {}).equals(ResourcePathOps.getExtension(resourceName))
                        || ResourceStringDecoder.decode(new byte[] {}).equals(ResourcePathOps.getExtension(resourceName))) {
                    continue;
                }

                if (!ResourceStringDecoder.decode(new byte[] {}).equals(ResourcePathOps.getExtension(resourceName))
                        && !ResourceStringDecoder.decode(new byte[] {}).equals(resourceName)) {
                    LinkedResource linkedRes = new LinkedResource(resourcePath);
                    ContentDisposition contentDisp = new ContentDisposition(ResourceStringDecoder.decode(new byte[] {}));
                    contentDisp.setFileName(resourceName);
                    linkedRes.getPart().disposition.add(ResourceStringDecoder.decode(new byte[] {}), contentDisp);

                    //This Id should be unique
                    linkedRes.setContentId(StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[] {}), Guid.newGuid().toString("")}));

                    // Replace resource's filename occurances in htmlBody with it's ContentId.
                    boolean[] out_replaced = {false};
                    htmlBody = replaceContentRange(htmlBody, resourceName, linkedRes.getContentId(), out_replaced);

                    // Add resource file to message resources if it is used in htmlBody
                    if (out_replaced[0]) {
                        message.getLinkedResources().addItem(linkedRes);
                    }
                } else {
                    String attachedFileBaseDirectory = FileOps.readAllText(resourcePath);
                    String escaptedFileName = escapeFileName(resourceName);

                    // Replace references to the resource file in the HTML body.
                    htmlBody = ImageTagPattern.replace(htmlBody,
                            StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[]{escaptedFileName}), StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[]{attachedFileBaseDirectory}), 66);
                }
            }
        }

        // Move base64 image data into linked resources.
        htmlBody = inlineLinkedImages(htmlBody, message);

        message.setHtmlBody(htmlBody);
        // Set bodyHtml property flag.
        message.isBodyHtml(true);
        // Extract plain text body from the HTML body if requested by the user.
        if (loadOptions.shouldAddPlainTextView()) {
            message.setBody(message.getHtmlBodyText());
        }
        message.initializeDefaults();

        return message;
    }

    // Load MAPI Message.
    private static MailMessage loadMapi(Stream inStream) {
        MapiMessage mapiMessage = new MapiMessageCodec(inStream).toMapiMessage();
        return ProviderRegistry.getInstance().getProvider(mapiMessage.getMessageClass()).toMailMessage(mapiMessage);
    }

    // Load a message preceded by a line holding its data length.
    private static MailMessage loadPrefixedMessage(Stream inStream) {
        int c;
        List<Byte> temp = new List<Byte>();
        while ((c = inStream.readByte()) != -1 && c != 10) {
            temp.addItem((byte) c);
        }

        int[] out_t = {0};
        byte[] dataLengthBuffer = new byte[temp.size()];
        Byte[] __temp = temp.toArray(new Byte[0]);
        Array.copy(Array.boxing(__temp), 0, Array.boxing(dataLengthBuffer), 0, __temp.length);
        String dataLength = AsciiEncoder.getAscii().getString(dataLengthBuffer);
        NumberParser.tryParse(dataLength, out_t);
        if (out_t[0] == 0) {
            throw new InvalidDataException(ResourceStringDecoder.decode(new byte[] {}));
        }

        MemoryStream stream = StreamUtils.copyToMemory(inStream);
        int trailerLength = findTrailerLength(stream);
        stream.setLength(stream.getLength() - trailerLength);

        // Seek to the beggining of the embeded message for addional parsing.
        stream.seek(temp.size(), 0);
        ParsedMime parsedMime = parseEmlMime(stream, null);
        MailMessage mailMessage = new MailMessage(parsedMime, false);

        // Keep a copy of the original stream for signed messages
        if (inStream.canSeek() && mailMessage.isSigned()) {
            mailMessage.sourceStream = new MemoryStream();
            inStream.setPosition(0);
            StreamUtils.copy(inStream, mailMessage.sourceStream);
        }

        return mailMessage;
    }

    // Lookup the message boundary in the given stream and return its length
    private static int findTrailerLength(MemoryStream stream) {
        StreamReader reader = null;
        int length = 0;
        boolean boundFound = false;

        // Reverse stream and read it using StreamReader
        byte[] bytes = stream.toArray();
        Array.reverse(Array.boxing(bytes));
        stream = new MemoryStream(bytes);

        try {
            reader = new StreamReader(stream, AsciiEncoder.getDefault());
            String line;

            while ((line = reader.readLine()) != null) {
                length += line.length() + 1;
                if (StringHelper.areEqual(line, ResourceStringDecoder.decode(new byte[] {}))) {
                    boundFound = true;
                }

                if (boundFound && StringHelper.areEqual(line, ResourceStringDecoder.decode(new byte[] {}))
                        || StringHelper.startsWith(line, "--") && StringHelper.endsWith(line, "--")) {
                    break;
                }
            }
        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }

        if (!boundFound)
            length = 0;

        return length;
    }

    // Move base64 image data found in the HTML source into linked resources of the given message
    // and point the HTML at them by content id.
    private static String inlineLinkedImages(String htmlBody, MailMessage message) {
        if (!StringHelper.contains(htmlBody, ResourceStringDecoder.decode(new byte[] {}))) {
            return htmlBody;
        }

        String suffix = null;
        ImageTagMatch lastTagMatch = ImageTagPattern.match(htmlBody, ResourceStringDecoder.decode(new byte[] {}));

        if (lastTagMatch.isSuccess()) {
            suffix = lastTagMatch.getGroups().get(1).getValue();
            htmlBody = ImageTagPattern.replace(htmlBody, ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
        }

        ImageTagPattern regexImage = new ImageTagPattern(ResourceStringDecoder.decode(new byte[] {}), 0);
        // For each match add corresponding linked resource to the message and update the HTML.
        for (ImageTagMatch imageTagMatch : regexImage.matches(htmlBody)) {
            String mimeTypePart1 = imageTagMatch.getGroups().get(2).getValue();
            String mimeTypePart2 = imageTagMatch.getGroups().get(3).getValue();
            String base64ModifierPart = imageTagMatch.getGroups().get(4).getValue();
            String base64Data = imageTagMatch.getGroups().get(5).getValue();

            if (StringHelper.isNullOrEmpty(mimeTypePart1) || StringHelper.isNullOrEmpty(mimeTypePart2) || StringHelper.isNullOrEmpty(base64ModifierPart) || StringHelper.isNullOrEmpty(base64Data)) {
                continue;
            }

            byte[] imageBytes = ValueConverter.fromBase64String(base64Data);

            LinkedResource linkedImage = new LinkedResource(new MemoryStream(imageBytes),
                    StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[]{ mimeTypePart1, mimeTypePart2 }));

            linkedImage.setContentId(StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[] {}), Guid.newGuid().toString("")}));

            message.getLinkedResources().addItem(linkedImage);

            htmlBody = MailTextUtils.replaceFirstOccurrence(htmlBody, imageTagMatch.toString(), StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[] {}), linkedImage.getContentId()}));

            // Search to match already added attachment and remove it from attachments
            int foundIndex = -1;
            for (Attachment attachment : message.getAttachments()) {
                if (attachment.getContentType() != null
                        && StringHelper.areEqual(attachment.getContentType().getMediaType(), linkedImage.getContentType().getMediaType())
                        && attachment.getPart().getStream() != null
                        && linkedImage.getPart().getStream() != null
                        && attachment.getPart().getStream().getLength() == linkedImage.getPart().getStream().getLength()
                        && Arrays.equals(TypeCast.safeCast(attachment.getPart().getStream(), MemoryStream.class).toArray(), TypeCast.safeCast(linkedImage.getPart().getStream(), MemoryStream.class).toArray())) {
                    foundIndex = message.getAttachments().indexOfItem(attachment);
                }
            }
            if (foundIndex >= 0) {
                message.getAttachments().removeAt(foundIndex);
            }
        }

        if (suffix != null) {
            htmlBody = ImageTagPattern.replace(htmlBody, ResourceStringDecoder.decode(new byte[] {}), StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[]{suffix}));
        }

        return htmlBody;
    }

    //#region validation

    /// <summary>
    /// Verifies the internal structure of eml file and searches for errors in it.
    /// </summary>
    /// <param name="fileName">Path to the eml file.</param>
    /// <returns>List of found errors.</returns>
	/// <exception cref="com.aspose.email.system.exceptions.ArgumentException">fileName is null or empty</exception>
	/// <exception cref="com.aspose.email.system.exceptions.FileNotFoundException">Specified file cannot be found.</exception>
	public static EmlValidationErrorCollection validateMessage(String fileName) {
		if (StringHelper.isNullOrEmpty(fileName)) {
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
		}

		if (!FileOps.exists(fileName)) {
			throw new FileNotFoundException(ResourceStringDecoder.decode(new byte[] {}), fileName);
		}

		FileStream fileStream = FileOps.openRead(fileName);

		try
        {
            EmlValidationErrorCollection result = validateStream(fileStream);
            Metered.increment(fileStream);
            return result;
        }
        finally
        {
            if (fileStream != null)
                fileStream.dispose();
        }
    }

    /// <summary>
    /// Checks EML-formated stream for fails in data structure.
    /// </summary>
    /// <param name="inStream">The stream source.</param>
    /// <returns>List of found errors.</returns>
	public static EmlValidationErrorCollection validateMessage(InputStream inStream) {
		return validateStream(Stream.fromJava(inStream));
	}

    /// <summary>
    /// Checks EML-formated stream for fails in data structure.
    /// </summary>
    /// <param name="inStream">The stream source.</param>
    /// <returns>List of found errors.</returns>
	static EmlValidationErrorCollection validateStream(Stream inStream)
    {
        if (inStream == null)
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));

        EmlValidationErrorCollection result = new EmlValidator(inStream).validate();
        return result;
    }

    //#endregion

    /** 
     Adds message content from stream
    
     @param inStream stream from which to add message content
    */
	public void importMessage(InputStream inStream)
	{
		this.importFromStream(Stream.fromJava(inStream));
	}
}
