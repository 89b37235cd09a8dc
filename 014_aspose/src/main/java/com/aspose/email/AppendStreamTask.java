/*
 * Fetches one message into a caller-supplied stream and makes that stream the task result. The
 * message is found by a position or by a mailbox name, and each constructor sets one of the two.
 * doProcess first turns a non-blank mailbox name into a position with ImapUniqueIdCommand, then
 * runs Pop3RetrCommand to write that message into the stream.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.io.Stream;

/**
 * Append Stream Task
 * 
 */
class AppendStreamTask extends EmailClientTask {

	/**
	 * Message active position
	 */
	private int position;
	/**
	 * Gets the mail stream
	 */
	private final Stream stream;
	/**
	 * When true, doProcess disposes the stream in its finally block, whether retrieval completed
	 * or threw.
	 */
	private final boolean closeStream;
	/**
	 * Stays null in the position-based constructors; a non-blank value overrides any position when
	 * doProcess runs.
	 */
	private String mailboxName;

	public AppendStreamTask(IConnection connection, int position, Stream outputStream, boolean closeOutputStream) {
        super(StringDecoder.decodeString(new byte[]{}), connection);
        this.position = position;
        this.stream = outputStream;
        this.closeStream = closeOutputStream;
    }

	public AppendStreamTask(EmailClient client, int position, Stream outputStream, boolean closeOutputStream) {
        super(StringDecoder.decodeString(new byte[]{}), client);
        this.position = position;
        this.stream = outputStream;
        this.closeStream = closeOutputStream;
    }

	/**
	 * Position stays 0 here until doProcess resolves it from the mailbox name.
	 */
	public AppendStreamTask(IConnection connection, String mailboxName, Stream outputStream, boolean closeOutputStream) {
        super(StringDecoder.decodeString(new byte[]{}), connection);
        this.mailboxName = mailboxName;
        this.stream = outputStream;
        this.closeStream = closeOutputStream;
    }

	public AppendStreamTask(EmailClient client, String mailboxName, Stream outputStream, boolean closeOutputStream) {
        super(StringDecoder.decodeString(new byte[]{}), client);
        this.mailboxName = mailboxName;
        this.stream = outputStream;
        this.closeStream = closeOutputStream;
    }

	@Override
	void doProcess() {
	    try {
    	    String mailboxNameValue = this.mailboxName == null ? "" : this.mailboxName;
        	// Null, empty and whitespace-only names all skip the lookup, so the constructor's
        	// position is used as given.
        	if (!"".equals(StringHelper.trim(mailboxNameValue))) {
            	ImapUniqueIdCommand imapCmd = new ImapUniqueIdCommand(this, this.mailboxName);
            	imapCmd.execute();

            	// Replaces the stored position, so the retrieve step below reads the looked-up
            	// value.
            	this.position = TypeHelper.unbox(imapCmd.getResult(), int.class).intValue();
        	}

        	Pop3RetrCommand retr = new Pop3RetrCommand(this,  this.position, this.stream);
        	retr.execute();

        	setResult(this.stream);
	    } finally {
	        // The result is set before this runs, so a disposed stream can still be the task
	        // result.
	        if (closeStream && stream != null) {
	            stream.dispose();
	        }
	    }
	}
}
