/*
 * Builds an IMAP fetch for several message bodies from a list of integer or string selectors, and
 * gathers the returned data as ImapBodyPartData streams. The command template is chosen once, at
 * construction, from whether the session's client reports extended capability. getCommandText
 * joins the selectors with commas into that template. processResponse reads an index and an
 * optional part name from each response's tokens, adds one part per type-1 response, and throws on
 * listed error codes.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.encoding.unicode.TextBuffer;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.core.ported.runtime.system.collections.generic.GenericCollection;
import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.imaging.stream.ByteStream;
import com.belvovio.parser.internal.system.io.MemoryObjectStream;

class ImapFetchBodiesCommand extends ImapCommand
{
	private final String commandTag;
	private final GenericList<ByteStream> parts = new GenericList<ByteStream>();
	/**
	 * Raw list holding Integer or String selectors depending on the constructor used;
	 * getCommandText only needs each element's text form.
	 */
	private final GenericList selectors;
	
	/** 
	 * <p>Initializes a new instance of this class.</p>
	 * 
	 * @param previous A reference to the previous command in the queue.
	*/
	public ImapFetchBodiesCommand(EventedCommand previous, boolean pliteral, int... indexes)
	{
		super(StringDecoder.decode(new byte[] {}), previous);
		
		// The session must already expose an ImapClient connection here, because the template is
		// chosen inside the constructor.
		this.selectors = new GenericList(SystemArray.toGenericList(SystemArray.wrap(indexes)));
		
		this.commandTag = ((ImapClient)this.getSession().getConnection().getClient()).isExtendedCapable() ? StringDecoder.decode(new byte[] {}) : StringDecoder.decode(new byte[] {});
	}
	
	/** 
	 * <p>Initializes a new instance of this class.</p>
	 * 
	 * @param previous A reference to the previous command in the queue.
	*/
	public ImapFetchBodiesCommand(EventedCommand previous, GenericCollection<Integer> indexes, boolean plistArgument)
	{
		super(StringDecoder.decode(new byte[] {}), previous);
		
		this.selectors = new GenericList(indexes);
		
		this.commandTag = ((ImapClient)this.getSession().getConnection().getClient()).isExtendedCapable() ? StringDecoder.decode(new byte[] {}) : StringDecoder.decode(new byte[] {});
	}
	
	/** 
	 * <p>Initializes a new instance of this class.</p>
	 * 
	 * @param previous A reference to the previous command in the queue.
	*/
	public ImapFetchBodiesCommand(EventedCommand previous, int plist, String... names)
	{
		super(StringDecoder.decode(new byte[] {}), previous);
		
		this.selectors = new GenericList(SystemArray.asList(names));
		
		this.commandTag = ((ImapClient)this.getSession().getConnection().getClient()).isExtendedCapable() ? StringDecoder.decode(new byte[] {}) : StringDecoder.decode(new byte[] {});
	}
	
	/** 
	 * <p>Initializes a new instance of this class.</p>
	 * 
	 * @param previous A reference to the previous command in the queue.
	*/
	public ImapFetchBodiesCommand(EventedCommand previous, GenericCollection<String> names, int plist)
	{
		super(StringDecoder.decode(new byte[] {}), previous);
		
		this.selectors = new GenericList(names);
		
		this.commandTag = ((ImapClient)this.getSession().getConnection().getClient()).isExtendedCapable() ? StringDecoder.decode(new byte[] {}) : StringDecoder.decode(new byte[] {});
	}
	
	public final ByteStream[] getParts()
	{
		// Stays empty until processResponse has run; each type-1 response adds exactly one entry.
		return parts.toArray(new ByteStream[0]);
	}
	
	/** {@inheritDoc} */
	@Override
	public String getCommandText()
	{
		TextBuffer spec = new TextBuffer();
		for(Object selector : this.selectors)
		{
			// The buffer's size decides when a separator is needed, so selectors 1, 3 and 4
			// produce "1,3,4" with no leading comma.
			if (spec.size() > 0)
			{
				spec.append(",");
			}
			spec.appendObject(selector);
		}
		return InternalStrings.format(this.commandTag, new Object[] { spec });
	}
	
	/** {@inheritDoc} */
	@Override
	public void processResponse()
	{
		for(int responseIndex = 0; responseIndex < this.getResponses().length; responseIndex++)
		{
			ImapResponse response = this.getResponses()[responseIndex];
			int index = 0;
			String nestedPartName = null;
			ImapResponseIterator tokens = response.getTokens();
			String[] ctrlTokens = new String[4];
			parse:
			{
				// The second of the first three tokens is parsed as the part index; for example, a
				// second token of "12" gives index 12. With fewer than three tokens, index stays
				// 0.
				if (tokens.readTokens(3, ctrlTokens) == 3)
				{
					int[] partSize = new int[] { 0 };
					NumberParser.parseInt(ctrlTokens[1], partSize);
					index = partSize[0];
					String token;
					do
					{
						// If the marker token never appears, parsing stops and nestedPartName
						// stays null, but the response's data is still stored below.
						if (!tokens.hasNext())
							break parse;
						token = InternalStrings.toUpperInvariant(tokens.next());
					} while (!StringDecoder.decode(new byte[] {}).equals(token));
					if (tokens.hasNext())
					{
						nestedPartName = tokens.next();
					}
				}
			}
			// Only the first data item is used; a response with none yields an empty stream.
			byte[] content = response.getData().size() > 0 ? (byte[])response.getData().get_Item(0) : new byte[0];
			switch (response.getType())
			{
				case 1:
					// check response for error
					if (InternalStrings.startsWithComparison(InternalStrings.trimStartChars(response.getErrorText(), '*',' ','\t','\r','\n'), StringDecoder.decode(new byte[] {}),(short)3))
					{
						throw new ImapException(response.getErrorCode(), response.getErrorText());
					}
					// Create part data and add it to parts list
					this.parts.addItem(new ImapBodyPartData(new MemoryObjectStream(content), index, nestedPartName));
					break;
				case 2:
					// Type-2 responses with error code 4 or 2 throw; other codes are passed over
					// without adding a part.
					if (response.getErrorCode() == 4 || response.getErrorCode() == 2)
					{
						throw new ImapException(response.getErrorCode(), response.getErrorText());
					}
					break;
			}
		}
	}
}
