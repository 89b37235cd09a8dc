package com.aspose.email;

/** 
 A helper class which maintains MapiJournal.WriteTo call.
*/
class JournalWriter extends com.aspose.email.internal.streams.StreamWriteAction
{
	final MapiJournal journal;
	/** 
	 <p>Initializes an instance of the  class.</p>
	 
	 @param stream The stream.
	*/

	JournalWriter(MapiJournal journal, java.io.OutputStream stream)
	{
		super(stream);
		this.journal = journal;
	}

	/** 
	 <p>Writes the journal to the stream.</p>
	 
	 @param stream The stream.
	*/
	@Override
	public void write(com.aspose.email.system.io.Stream stream)
	{
		journal.writeTo(stream);
	}

}
