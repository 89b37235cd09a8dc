/*
 * Fetches data for a list of integer ids or string names and collects each returned data block as
 * a MemoryStream. The constructors differ only in whether values holds Integers or Strings, and
 * none of them uses flags or extra. getArguments joins the values with commas into listFormat.
 * processResponse then walks the responses, storing a stream for each line at offset 1 and
 * throwing ImapException on error lines.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.ms.System.StringComparison;

class ImapStreamCommand extends ImapCommand
{
	private static final String listFormat = ByteStringDecoder.decode(new byte[] {});

	private final List<Stream> streams = new List<Stream>();

	private final List values;


	public ImapStreamCommand(CompletableImapOperation session, boolean flags, int... uniqueId) 
	{
		super(ByteStringDecoder.decode(new byte[] {}), session);

		// Boxes the int varargs so they are stored as Integer objects.
		values = new List<Integer>(Array.toGenericList(Array.boxing(uniqueId)));
	}

	public ImapStreamCommand(CompletableImapOperation session, IGenericEnumerable<Integer> uniqueIds, boolean flags)
	{
		super(ByteStringDecoder.decode(new byte[] {}), session);
		values = new List<Integer>(uniqueIds);
	}


	public ImapStreamCommand(CompletableImapOperation session, int extra, String... names)
	{
		super(ByteStringDecoder.decode(new byte[] {}), session);

		values = new List<String>(Array.toGenericList(names));
	}

	public ImapStreamCommand(CompletableImapOperation session, IGenericEnumerable<String> names, int extra)
	{
		super(ByteStringDecoder.decode(new byte[] {}), session);
		values = new List<String>(names);
	}


	public final Stream[] getStreams()
	{
		// Copies the collected streams into a new array in arrival order.
		return this.streams.toArray(new Stream[0]);
	}

	@Override
	public String getArguments()
	{
		MessageBuilder builder = new MessageBuilder();

		for (Object uniqueId : this.values)
		{
			// Separates entries with commas, so ids 5, 7 and 9 become "5,7,9".
			if (builder.length() > 0) {
				builder.append(",");
			}

			builder.append(uniqueId);
		}

		return StringHelper.format(listFormat, new Object[] {builder});
	}


	@Override
	public void processResponse()
	{
		for (int i = 0; i < this.getResponses().length; i++)
		{
			ImapResponse line = this.getResponses()[i];
			// Only the first part's bytes are used, and an empty array stands in when there are
			// none.
			byte[] data = line.getParts().size() > 0 ? line.getParts().get_Item(0) : new byte[] {};

			switch (line.getOffset())
			{
			case 1:
			{
				// The name is stripped of '*' and whitespace and compared without case to a
				// constant, and a match raises an exception instead of adding a stream.
				if (StringHelper.equalsWith(StringHelper.trim(line.getName(), '*', ' ', '\t', '\r', '\n'), ByteStringDecoder.decode(new byte[] {}), StringComparison.InvariantCultureIgnoreCase))
				{
					throw new ImapException(line.getIndex(), line.getName());
				}

				this.streams.addItem(new MemoryStream(data));

				break;
			}

			case 2:
			{
				// Lines at offset 2 with index 4 or 2 are treated as failures, and other values
				// are ignored.
				if (line.getIndex() == 4 || line.getIndex() == 2)
				{
					throw new ImapException(line.getIndex(), line.getName());
				}

				break;
			}
			}
		}
	}
}
