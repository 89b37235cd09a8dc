package com.aspose.email;

import com.aspose.email.internal.text.ItemTarget;

class SaveTask extends ResultHolderTask
{

	public SaveTask(CancelableCommand command, String resultFilename)
	{
		super(StringDecoder.decode(new byte[]{}), command, resultFilename);
	}

	@Override
	public void execute()
	{
		try
		{
			TextBuilder text = new TextBuilder();
			text.append(getTag()).append(' ').append(getCommandName()).append(arguments);

			// second form of the command line, with Formatter.PLACEHOLDER in place of the command name and arguments
			ItemTarget storageSource = new ItemTarget();
			storageSource.append(getTag()).append(' ')
					.append(Formatter.PLACEHOLDER).append(StringDecoder.decode(new byte[]{}));

			getConnection().send(text.build(), storageSource.toString());
		}
		finally
		{
			setCompleted(true);
		}
	}
}
