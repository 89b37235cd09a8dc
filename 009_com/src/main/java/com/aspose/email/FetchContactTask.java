/*
 * IMAP operation that, when executed, creates a ResourceRequest for the stored file name and calls
 * beginAsync on it, without setting a result. The three constructors differ only in the owner
 * passed to ImapOperationBase.
 */
package com.aspose.email;

class FetchContactTask extends ImapOperationBase
{
	public FetchContactTask(IConnection client, String fileName) {
		super(StringDecoder.decode(new byte[]{}), client);
		this.name = fileName;
	}
	
	public FetchContactTask(EmailClient daemon, String fileName) {
		super(StringDecoder.decode(new byte[]{}), daemon);
		this.name = fileName;
	}
	
	public FetchContactTask(EventedCommand message, String fileName) {
		super(StringDecoder.decode(new byte[]{}), message);
		this.name = fileName;
	}
	
	private final String name;
	
	@Override
	void doExecute() {
		
		ResourceRequest command = new ResourceRequest(this, name);
		command.beginAsync();
	}
}
