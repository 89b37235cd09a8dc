/*
 * Sends one command line whose argument is a hash: the pattern text and the folder are joined,
 * encoded with the default text encoding, hashed, and written as hex. sendMasked gets both the
 * real bytes and a second text built from the command name, tag and timestamp label without the
 * hash.
 */
package com.aspose.email;

import com.aspose.email.internal.crypto.HashAlgorithm;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.util.ByteParser;
import com.aspose.email.internal.convert.StringUtil;

class FolderCommandTask extends ResultTask
{
	private final String tag;
	private final String pattern;
	private final String folder;
	
	public FolderCommandTask(NotifyingOperation operation, String tag, String folder, String color)
	{
		super(emailz.To(new byte[] {  }), operation, null);
		this.tag = tag;
		this.pattern = color;
		this.folder = folder;
	}

	@Override
	public void execute()
	{
		try
		{
			// The pattern comes first and the folder second; swapping them gives a different hash.
			String str = StringUtil.concat(new String[]{ this.pattern, folder });
			byte[] bytes = TextEncoding.getDefault().encode(str);
			
			byte[] encResult = null;
			
			HashAlgorithm codec = HashAlgorithm.create();
			try
			{
				encResult = codec.computeHash(bytes);
			}
			finally
			{
				// Disposes the hash object even when computeHash throws.
				if (codec != null)
					codec.dispose();
			}

			// hex form of the hash
			TextBuilder strBuilder = new TextBuilder();
			for (int i = 0; i < encResult.length; i++)
			{
				strBuilder.append(ByteParser.format(encResult[i], ""));
			}

			String imapCommand = strBuilder.toString();
			
			CommandWriter w = new CommandWriter();
			w.writeString(getCommandName()).writeChar(' ');
			w.writeString(tag).writeChar(' ');
			w.writeString(imapCommand).writeString(lineEnd);

			strBuilder = new TextBuilder();
			strBuilder.append(getCommandName()).append(' ').append(tag).append(' ').append(Formatter.timestampLabel).append(emailz.To(new byte[] {  }));
			getChannel().sendMasked(w.toByteArray(), strBuilder.toString());
		}
		finally 
		{
			// Runs whether or not encoding, hashing or sending threw, so the task is always
			// flagged complete.
			setCompleted(true);
		}
	}
}
