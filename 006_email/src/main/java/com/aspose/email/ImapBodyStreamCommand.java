/*
 * Sends one request for a list of ids or strings and keeps the data of each accepted response as
 * an in-memory stream, in response order. The constructors only differ in how the argument list is
 * built; their boolean and int extra parameters are not read. verifyResponse fills the stream
 * list, and callers such as runSingle read it through getStreams after the command has executed.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class ImapBodyStreamCommand extends ImapCommand3 {
    
    // region Constants
    
    private static final String commandName = StringDecoder.decode(new byte[] {});

	// endregion
	
	// region Fields
	
	private final List arguments;
	
	/**
	 * Filled only by verifyResponse; getStreams copies it to an array, so an empty array means no
	 * data responses were accepted.
	 */
	private final List streams = new List();

	// endregion
    
    // region Constructors
    
    public ImapBodyStreamCommand(CompletableCommand parent, boolean peek, int... ids)
    {
		super(StringDecoder.decode(new byte[]{}), parent);
		this.arguments = new List(Array.toGenericList(Array.boxing(ids)));
	}
    
    public ImapBodyStreamCommand(CompletableCommand parent, IGenericEnumerable ids, boolean peek)
    {
		super(StringDecoder.decode(new byte[]{}), parent);
		this.arguments = new List(ids);
	}
    
    public ImapBodyStreamCommand(CompletableCommand parent, int dummy, String... sequence)
    {
		super(StringDecoder.decode(new byte[]{}), parent);
		this.arguments = new List(Array.toGenericList(sequence));
	}
    
    public ImapBodyStreamCommand(CompletableCommand parent, IGenericEnumerable ids, int dummy)
    {
		super(StringDecoder.decode(new byte[]{}), parent);
		this.arguments = new List(ids);
	}
    
	// endregion
    
    // region Methods
    
    public final Stream[] getStreams()
    {
		return (Stream[]) streams.toArray(new Stream[0]);
	}
    
    @Override
    public String describe()
    {   		
		// Joins the arguments with commas, so ids 3, 5 and 8 become 3,5,8, and formats that into
		// the commandName template.
		MessageBuilder sb = new MessageBuilder();
		
		for (Object id : arguments)
		{
			if (sb.length() > 0)
			{
				sb.append(",");
			}
			
			sb.append(id);
		}
		
		return StringUtils.format(commandName, sb);
	}
    
    @Override
    public void verifyResponse()
    {
		ImapResponse part;

		byte[] content;

		for (int i = 0; i < getResponses().length; i++)
		{
			part = getResponses()[i];

			content = part.getData();

			if (content == null)
			{
				// Missing data counts as empty, so every accepted response of kind 1 still adds
				// one, possibly empty, stream.
				content = new byte[0];
			}

			switch (part.getKind())
			{
				case 1:
				{					
					// The text is trimmed of '*', spaces, tabs and line breaks; if it then starts
					// with a fixed prefix, verification stops with an exception.
					if (StringUtils.startsWith(StringUtils.trim(part.getText(), '*', ' ', '\t', '\r', '\n'), 
								StringDecoder.decode(new byte[]{}), (short) 3) == true)
					{
						throw new ImapException(part.getStatus(), part.getText());
					}
					else
					{
						streams.addItem(new MemoryStream(content));
					}
					
					break;
				}
				
				case 2:
				{
					// Kind-2 responses fail on status 1 or 2; other statuses pass without adding a
					// stream.
					if (part.getStatus() == 2 || part.getStatus() == 1)
					{
						throw new ImapException(part.getStatus(), part.getText());
					}
					break;
				}
			}
		}
	}

	// endregion
}
