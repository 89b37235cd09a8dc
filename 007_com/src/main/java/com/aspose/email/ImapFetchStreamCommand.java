/*
 * Builds an IMAP request whose single argument is the folder name placed into a fixed format, then
 * gathers the byte data of the server's responses into one result stream. checkSuccess walks the
 * responses in order. On offset 1, the first response's data creates the stream and later data is
 * copied into it. On offset 2 with index 1 or 2, it throws ImapException. The finished flag is set
 * from outside; it makes checkSuccess dispose the stream after a copy, or before throwing.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

//	Collects the literal data of the responses into a result stream.
class ImapFetchStreamCommand extends  ImapTypedCommand {

    private static final String format = StringDecoder.decode(new byte[] {});
    /**
     * Null until checkSuccess handles the first offset-1 response; after that it is the stream
     * that later data is copied into.
     */
    private volatile Stream resultStream;
    private final String folderName;
    private  volatile boolean  finished;


    public ImapFetchStreamCommand(CancelableCommand parent, String folderName)
    {
        super(parent);
        this.folderName = folderName;
    }

    public final boolean isFinished(){ return finished; }

    public final void setFinished(boolean value){ finished = value; }


    public final Stream getResultStream() { return resultStream; }

    //checkSuccess should fill this object
    public final void setResultStream(Stream value) { resultStream = value; }

    // Prepares a string for processing this command.
    @Override
    public String buildArguments()
    {
        return StringHelper.format(format, new Object[] {this.folderName });
    }

    //Verifies that command succeeded.
    @Override
    public void checkSuccess()
    {
        for(int i = 0; i < getResponses().length; ++i) {
            ImapLiteral response = getResponses()[i];
            byte[] data;
            // A response without data counts as an empty array, so the stream code below never
            // receives null.
            byte[] bytes = (data = response.getData()) == null ? new byte[0] : data;

            switch (response.getOffset())
            {
                case 1:
                    // Strips '*', spaces, tabs and line breaks from both ends so the prefix test
                    // below looks at the first real character.
                    String line = StringHelper.trim(response.getText(), '*', ' ', '\t', '\r', '\n');
                    // A response beginning with this text is an error, even though it carries
                    // data; it is raised with the response index and its raw text.
                    if (StringHelper.startsWith(line, StringDecoder.decode(new byte[] {}), (short)3))
                    {
                        throw new ImapException(response.getIndex(), response.getText());
                    }

                    // Only the first offset-1 response creates the stream; each later one is
                    // wrapped in a temporary stream and copied into it.
                    if (this.resultStream == null)
                    {
                        this.resultStream = new MemoryStream(bytes);
                    }
                    else
                    {
                        MemoryStream ms = new MemoryStream(bytes);
                        try
                        {
                            StreamCopier.copy(ms, this.resultStream);
                        }
                        finally
                        {
                            // The temporary stream is disposed even when the copy throws.
                            ms.dispose();
                        }
                        // Once finished is set, the result stream is disposed right after this
                        // copy.
                        if (this.isFinished()) {
                            this.resultStream.dispose();
                        }
                    }
                    break;
                case 2:
                    // Offset-2 responses end the command only for index 1 or 2; any other index,
                    // and any other offset, is ignored.
                    if (response.getIndex() == 2 || response.getIndex() == 1)
                    {
                        if (isFinished()) {
                            resultStream.dispose();
                        }
                        throw new ImapException(response.getIndex(), response.getText());
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
