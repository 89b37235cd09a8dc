/*
 * Loads one message as a MailMessage by running one of three sub-commands, chosen when doExecute
 * runs. Search criteria, when set, take precedence and use a stream fetch. Otherwise byUid selects
 * a fetch whose content is decoded directly, and false selects SequenceBodyFetch by sequence
 * number. A missing result stream gives a null message rather than an error.
 */
package com.aspose.email;

class MessageFetchRequest extends CancelableCommand
{
	private int messageNumber;
	
	private boolean byUid;
	
	private String searchCriteria;
	
	public MessageFetchRequest(ImapSession client, int messageNumber, boolean byUid) {
		super(ByteStrings.decode(new byte[] {}), client);
		this.messageNumber = messageNumber;
		this.byUid = byUid;
	}
	public MessageFetchRequest(CancelableCommand command, int messageNumber, boolean byUid) {
		super(ByteStrings.decode(new byte[] {}), command);
		this.messageNumber = messageNumber;
		this.byUid = byUid;
	}
	
	public MessageFetchRequest(ImapSession client, String searchCriteria) {
		super(ByteStrings.decode(new byte[] {}), client);
		this.searchCriteria = searchCriteria;
	}
	
	@Override
	void doExecute() {
	
		if (this.searchCriteria != null) {
			ImapFetchStreamCommand command = new ImapFetchStreamCommand(this, searchCriteria);
			command.execute();
			this.setMessage(command.getResultStream() == null ? null : MailMessage.loadUnmetered(command.getResultStream()));
		} else if (byUid) {
			MessageFetchCommand fetchCommand = new MessageFetchCommand(this, messageNumber);
			fetchCommand.execute();
			this.setMessage(fetchCommand.decodeContent());
		} else {
			SequenceBodyFetch bodyFetch = new SequenceBodyFetch(this, messageNumber);
			bodyFetch.execute();
			this.setMessage(bodyFetch.getStream() == null ? null : MailMessage.loadUnmetered(bodyFetch.getStream()));
		}
	}
}
