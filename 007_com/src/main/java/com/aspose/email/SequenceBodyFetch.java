/*
 * Fetches a message body by sequence number and exposes the returned bytes as a Stream. getCommand
 * formats the number into a fixed command text. checkSuccess either wraps the first data response
 * in a new MemoryStream or, when a stream was supplied earlier through setStream, copies the data
 * into it. ownsStream decides whether that supplied stream is disposed after the copy or before an
 * error is raised.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class SequenceBodyFetch extends NamedCommand
{
	private final int sequenceNumber;
	
	private volatile boolean ownsStream;
	
	private volatile Stream stream;
	
	public final boolean isOwnsStream()
	{
		return ownsStream;
	}
	
	public final void setOwnsStream(boolean value)
	{
		ownsStream = value;
	}
	
	public final Stream getStream()
	{
		return stream;
	}
	
	public final void setStream(Stream value)
	{
		stream = value;
	}
	
	public SequenceBodyFetch(CancelableCommand parent, int sequenceNumber) {
		super(parent);
		this.sequenceNumber = sequenceNumber;
	}
	
	private static final String commandFormat = ByteStrings.decode(new byte[] {});
	
	@Override
	public String getCommand()
	{
		return com.aspose.ms.System.StringHelper.format(commandFormat, new Object[] { sequenceNumber });
	}
	
	/**
	 * Processes the fetch responses; the message data is written to the stream.
	 */
	@Override
	public void checkSuccess() {
		for (int i = 0; i < getResponses().length; i++) {
			ImapLiteral response = getResponses()[i];
			byte[] data = response.getData();
			if (data == null) {
				data = new byte[0];
			}
			
			// Only the first offset-1 response is used because both branches return; null data
			// counts as empty, and responses with other offsets are passed over.
			switch (response.getOffset()) {
				case 1: {
					if (com.aspose.ms.System.StringHelper.startsWith(com.aspose.ms.System.StringHelper.trimStart(response.getText(),
								(char)'*',
								(char)0x20,
								(char)0x09, (char)0x0D,
								(char)0x0a), ByteStrings.decode(new byte[] {}), (short) 3)) {
						throw new ImapException(response.getIndex(), response.getText());
					}
					
					if (stream == null) {
						stream = new MemoryStream(data);
						return;
					} else {
						MemoryStream temp = new MemoryStream(data);
						try {
							StreamCopier.copy(temp, stream);
						} finally {
							temp.dispose();
						}
						
						if (isOwnsStream()) {
							stream.dispose();
						}
					
						return;
					}
				}
				
				case 2: {
					// An offset-2 response with index 1 or 2 is raised as an ImapException after
					// an owned stream is disposed; any other index ends processing without error.
					if (response.getIndex() != 2 && response.getIndex() != 1) {
						return;
					} else {
						if (isOwnsStream()) {
							stream.dispose();
						}
						throw new ImapException(response.getIndex(), response.getText());
					}
				}
			}
		}
	}
}
