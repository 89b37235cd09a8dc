/*
 * Fetches one message through a FetchStreamsCommand and copies the first returned stream into the
 * caller's stream. It fetches by UID when a non-blank one was given and by sequence number
 * otherwise. When disposeStream is set, the target stream is disposed after the fetch whether it
 * succeeded or threw.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.io.Stream;

class FetchMessageCommand extends ImapCommand
{
    private int sequenceNumber;
    private String uid;
	private final boolean disposeStream;
	private final Stream stream;

	public FetchMessageCommand(IConnection parent, Stream stream, boolean disposeStream, String uid)
	{
		super(StringDecoder.decode(new byte[]{}), parent);
		this.uid = uid;
		this.stream = stream;
		this.disposeStream = disposeStream;
	}

	public FetchMessageCommand(EmailClient parent, Stream stream, boolean disposeStream, String uid)
	{
		super(StringDecoder.decode(new byte[]{}), parent);
		this.uid = uid;
		this.stream = stream;
		this.disposeStream = disposeStream;
	}

	public FetchMessageCommand(IConnection parent, Stream stream, boolean disposeStream, int sequenceNumber)
	{
		super(StringDecoder.decode(new byte[]{}), parent);
		this.sequenceNumber = sequenceNumber;
		this.stream = stream;
		this.disposeStream = disposeStream;
	}

    public FetchMessageCommand(EmailClient parent, Stream stream, boolean disposeStream, int sequenceNumber)	{
        super(StringDecoder.decode(new byte[]{}), parent);
		this.sequenceNumber = sequenceNumber;
		this.stream = stream;
		this.disposeStream = disposeStream;
    }

	@Override
    void Execute()
    {
		try
		{
            // A null, empty or whitespace-only uid selects the sequence-number path. The int
            // constructors leave uid null, so they always land here.
            if (("".equals(StringHelper.trim(uid != null ? uid : ""))))
            {
                FetchStreamsCommand cmd = new FetchStreamsCommand(this, true, new int[]{sequenceNumber});
                cmd.executeCommand();
                // An empty result leaves the target stream untouched; only the first stream is
                // copied even if more come back.
                if (cmd.getStreams().length > 0)
                {
                    StreamUtils.copy(cmd.getStreams()[0], stream);
                }

            }
            else{
                FetchStreamsCommand cmd = new FetchStreamsCommand(this, 0x1, new String[]{uid});
                cmd.executeCommand();
                if (cmd.getStreams().length > 0)
                    StreamUtils.copy(cmd.getStreams()[0], stream);
            }
		}
        finally{
            // Runs in finally, so the stream is released even when the fetch or the copy throws.
            if (disposeStream && stream != null)
            {
                stream.dispose();
            }
        }
    }
}
