package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/** 
 Writes messages into a Mbox storage.
*/
public final class MboxrdStorageWriter extends MboxStorageWriter
{
    private boolean escapeFrom;
    /** 
     Initializes a new instance of the MboxrdStorageWriter class.
     
     @param stream Stream for writing Mbox.
     @param options Advanced Mbox saving options.
    */
    public MboxrdStorageWriter(OutputStream stream, MboxSaveOptions options)
    {
        super(stream, options != null && options.getLeaveOpen());
        this.escapeFrom = options == null ? false : options.getFromShouldBeEscaped();
    }

    /** 
     Initializes a new instance of the MboxrdStorageWriter class.
     
     @param stream Stream for writing Mbox.
     @param options Advanced Mbox saving options.
    */
    public MboxrdStorageWriter(Stream stream, MboxSaveOptions options)
    {
        super(stream, options != null && options.getLeaveOpen());
        this.escapeFrom = options == null ? false : options.getFromShouldBeEscaped();
    }

    /** 
     Initializes a new instance of the MboxrdStorageWriter class.
     
     @param fileName Path to Mbox file.
     @param options Advanced Mbox saving options.
    */
    public MboxrdStorageWriter(String fileName, MboxSaveOptions options)
    {
        super(fileName, options != null && options.getLeaveOpen());
        this.escapeFrom = options == null ? false : options.getFromShouldBeEscaped();
    }

    /** 
     Initializes a new instance of the MboxrdStorageWriter class.
     
     @param fileName Path to Mbox file.
    */
    public MboxrdStorageWriter(String fileName)
    {
        super(new FileStream(fileName, 3), false);
    }

    /** 
     Writes email message into Mbox storage.
     
     @param message Mail message to be written.
     @return Message identity.
    */
    @Override
    public String writeMessage(MailMessage message)
    {
        ArgumentValidator.requireNonNull(message, zbny.a(new byte[]{}));
        long initLength = getStream().getLength();
        long rollbackPosition = getStream().getPosition();
        writeFromLine(getStream(), message);
        for (Attachment attachment : message.getAttachments())
        {
            attachment.setTransferEncoding(1);
        }
        
        escapeFromLines(message);
        message.isClosed = true;
        message.saveEml(getStream());
        message.isClosed = false;
        getStream().writeByte((byte) 13);
        getStream().writeByte((byte) 10);
        if (LicenseManager.isLicensed())
        {
            Metered.reportConsumption(getStream().getLength() - initLength);
        }
        
        return new MboxMessageIdentity(((short)1), rollbackPosition).toString();
    }

    /** 
     Writes email message into Mbox storage.
     
     @param message Mail message to be written.
     @param fromMarker Out parameter. Receives the From line written before the message.
     @return Message identity.
    */
    @Override
    public String writeMessage(MailMessage message, String[] fromMarker)
    {
        long initLength = getStream().getLength();
        fromMarker[0] = writeFromLine(getStream(), message);
        long rollbackPosition = getStream().getPosition();
        escapeFromLines(message);
        message.isClosed = true;
        message.saveEml(getStream());
        message.isClosed = false;
        getStream().writeByte((byte) 13);
        getStream().writeByte((byte) 10);
        if (LicenseManager.isLicensed())
        {
            Metered.reportConsumption(getStream().getLength() - initLength);
        }
        
        return new MboxMessageIdentity(((short)1), rollbackPosition).toString();
    }

    private void escapeFromLines(MailMessage message)
    {
        if (this.escapeFrom && !StringUtil.isNullOrEmpty(message.getBody()) && (StringUtil.contains(message.getBody(), zbny.a(new byte[]{})) || StringUtil.contains(message.getBody(), zbny.a(new byte[]{}))))
        {
            boolean fixed = false;
            String[] lines = StringUtil.splitByDelimiter(message.getBody(), StringUtil.quote(com.aspose.email.internal.b.EnvironmentInfo.getNewLine()));
            for (int i = 0; i < lines.length; i++)
            {
                String line = lines[i];
                if (StringUtil.startsWith(StringUtil.trimChars(line, new char[] {  }), zbny.a(new byte[]{})))
                {
                    lines[i] = StringUtil.insert(lines[i], 0, ">");
                    fixed = true;
                }
                
            }
            
            if (fixed)
            {
                message.setBody(StringUtil.join(com.aspose.email.internal.b.EnvironmentInfo.getNewLine(), lines));
            }
            
        }
        
    }

    private String writeFromLine(Stream stream, MailMessage message)
    {
        TextBuilder fromLine = new TextBuilder();
        fromLine.appendFormat(zbny.a(new byte[]{}), new Object[]{message.getDateTime().toString(zbny.a(new byte[]{}), com.aspose.email.internal.globalization.DateTimeFormatInfo.getInvariantInfo())});
        byte[] data = com.aspose.email.internal.text.TextEncoding.getDefault().getBytes(fromLine.toString());
        stream.write(data, 0, data.length);
        return fromLine.toString();
    }

}
