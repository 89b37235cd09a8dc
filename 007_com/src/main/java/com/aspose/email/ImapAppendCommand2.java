/*
 * Prepares an IMAP APPEND of one message, taken either from a MailMessage or from a file, and runs
 * it under a connection or a parent command. The constructors fill an in-memory buffer with the
 * raw message bytes, record the message date, and leave the buffer rewound to position 0.
 * doExecute then resolves the target mailbox and hands the buffer, flags and date to
 * ImapAppendCommand, raising ImapException on a non-zero status.
 */
package com.aspose.email;

import com.aspose.email.internal.io.FileHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;

class ImapAppendCommand2 extends CancelableCommand
{
	// Fields	
	private String mailboxName;
	/**
	 * Holds the message bytes that doExecute sends. Constructors must leave it at position 0.
	 */
	private final MemoryStream contentBuffer = new MemoryStream();
	private ImapMessageFlags flags = ImapMessageFlags.isRead();
	

	/**
	 * Stays at DateTime.MinValue when a file's content cannot be parsed as a message.
	 */
	private DateTime internalDate=DateTime.MinValue.Clone();
	 

	// Constructor
	
	public ImapAppendCommand2(BaseConnection connection, String mailboxName, MailMessage message)
	{
		this(connection, mailboxName, ImapMessageFlags.isRead(), message);
	}
	
	public ImapAppendCommand2(CancelableCommand parentCommand, String mailboxName, MailMessage message) 
	{
		this(parentCommand, mailboxName, ImapMessageFlags.isRead(), message);
	}
		
	public ImapAppendCommand2 (BaseConnection connection, String mailboxName, ImapMessageFlags flags,
		MailMessage message)
	{
		super(beg.a(new byte[]{}), connection);
		initFromMessage(mailboxName, flags, message);
	}
	
	public ImapAppendCommand2 (CancelableCommand parentCommand, String mailboxName, ImapMessageFlags flags,
		MailMessage message)
	{
		super(beg.a(new byte[]{}), parentCommand);
		initFromMessage(mailboxName, flags, message);
	}
 
	private void initFromMessage(String mailboxName, ImapMessageFlags flags, 
		MailMessage message)
	{
		this.mailboxName = mailboxName;
		this.flags = flags;
		if(message == null)
		{
		 throw new AsposeArgumentNullException("Parameter '{0}' can not be null", beg.a(new byte[]{}));
		}
		
		message.getDateTime().CloneTo(internalDate);
		// конвертируем сообщение в eml представление
		message.writeEml(contentBuffer);
		// Rewinds after writing so the append reads the whole message from its first byte.
		contentBuffer.seek(0L, 0);
	}

	public ImapAppendCommand2 (BaseConnection connection, String mailboxName, 
		String fileName)
	{
		this(connection, mailboxName, ImapMessageFlags.isRead(), fileName);
	}

	public ImapAppendCommand2 (BaseConnection connection, String mailboxName, ImapMessageFlags flags,
		String fileName)
	{
		super(beg.a(new byte[]{}), connection);
		initFromFile(mailboxName, flags, fileName);
	}
	
	private void initFromFile(String mailboxName, ImapMessageFlags flags, 
		String fileName)
	{
		this.mailboxName = mailboxName;
		this.flags = flags;
		// A null name is treated as empty, so null, empty and whitespace-only names all fail here.
		if (StringHelper.areEqual(StringHelper.trim(fileName == null ? "" : fileName), StringHelper.Empty))
			{ throw new AsposeArgumentException("Parameter '{0}' is not specified", beg.a(new byte[]{})); }
		
		if (!FileHelper.exists(fileName))
			{ throw new AsposeArgumentException("File '{0}' does not exist", fileName); }

		byte[] buffer = new byte[1024];
		int byteCount;

		FileStream fileInputStream = FileHelper.openRead(fileName);
		try
		{
			// Copies the file in 1024-byte chunks until read returns 0.
			while ((byteCount = fileInputStream.read(buffer, 0, buffer.length)) > 0)
			{
				contentBuffer.write(buffer, 0, byteCount);
			}
		}
		finally
		{
			if (fileInputStream != null)
			{
				fileInputStream.dispose();
			}
		}

		contentBuffer.seek(0L, 0);

		// Parsing only supplies the internal date. Content that fails to parse is still appended,
		// with the date left at MinValue.
		try
		{
			MailMessage message = MailMessage.loadUnmetered(contentBuffer);
			message.getDateTime().CloneTo(internalDate);
		}
		catch (RuntimeException ex)
		{
			// do nothing
		}

       	// Rewinds again because loading the message moved the stream position.
       	contentBuffer.seek(0L, 0);
	}
	
	// Methods

	@Override
	void doExecute()
	{
		ImapConnection conn = (ImapConnection)getConnection();
		mailboxName = mailboxName == null ? "" : mailboxName;

		// A blank name falls back to the selected folder's name, or to a fixed name when no folder
		// is selected.
		if (StringHelper.isNullOrEmpty(StringHelper.trim(mailboxName))) 
		{
           mailboxName = (conn.getSelectedFolder() == null) ? beg.a(new byte[]{}) : conn.getSelectedFolder().getName();
        }
		
		// The inner command gets its own clone of the date and reads from the shared content
		// buffer.
		final ImapAppendCommand cmd = new ImapAppendCommand(this, mailboxName, flags, internalDate.Clone(), contentBuffer);
		cmd.execute();
		ImapAuthChallenge resp = cmd.getResponse();
		
		// Check for "ok" response
		if (resp.getStatusCode() != 0)
		{
			throw new ImapException(resp.getStatusCode(), resp.getStatusMessage());
		}
		
		// Reached only on status 0.
		setResponseText(resp.buildLiteralString());
	}
}
