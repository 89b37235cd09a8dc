/*
 * Saves a fetched message body into a caller's stream, fetching by name when a non-blank name was
 * given and by index otherwise, and disposes the stream afterwards if asked.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.io.Stream;

class StreamSaveTask extends CancelableCommand
{
    private String name;
    private int index;
	private final Stream stream;
	private final boolean closeStream;

    public StreamSaveTask(BaseConnection connection, Stream stream, boolean closeStream, String name)
    {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.name = name;
        this.stream = stream;
        this.closeStream = closeStream;
    }

    /**
     * Leaves name null, which doExecute treats as blank, so the fetch uses this index.
     */
    public StreamSaveTask(BaseConnection connection, Stream stream, boolean closeStream, int index)
    {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.index = index;
        this.stream = stream;
        this.closeStream = closeStream;
    }

    @Override
    void doExecute()
    {
        try {
			String name;
			if ((name = this.name) == null) {
				name = "";
			}
			// Without a name the message is fetched by its index.
			if ("".equals(StringHelper.trim(name))) {
				SequenceBodyFetch fetch;
				(fetch = new SequenceBodyFetch(this, this.index)).setStream(this.stream);
				// The fetch must not own the stream, so closing stays under the control of
				// closeStream below.
				fetch.setOwnsStream(false);
				fetch.execute();
			} else {
				ImapFetchStreamCommand command;
				(command = new ImapFetchStreamCommand(this, this.name)).setResultStream(this.stream);
				command.setFinished(false);
				command.execute();
			}
		} finally {
			// Runs even when the fetch throws, so a non-null stream passed with closeStream true
			// is disposed either way.
			if (this.closeStream && this.stream != null) {
				this.stream.dispose();
			}
		}
    }
}
