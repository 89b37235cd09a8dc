package com.aspose.email;

import com.aspose.email.internal.b.NumberParser;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class ImapLiteralCommand extends ImapSimpleCommand2 {

    private volatile Stream stream;

    public ImapLiteralCommand(AsyncCommand parent, int length, Stream stream)
    {
        super(EncodedStrings.decode(new byte[]{}), false, parent, NumberParser.formatInt(length));

        this.stream = stream;
    }

    @Override
    public void send()
    {
        try
        {
            ByteBuilder sb = new ByteBuilder();
            sb.writeString(getTag());
            sb.writeChar(' ');
            sb.writeString(getArguments());
            sb.writeString(terminator);

            this.getConnection().write(sb.toBytes());
        } finally
        {
            setCanceled(true);
        }
    }

    @Override
    public void writeBody()
    {
        if (this.stream == null)
        {
            this.stream = new MemoryStream();
        }

        for (int i = 1; i < getItems().length; i++)
        {
            DataChunk chunk = getItems()[i];
            this.stream.write(chunk.getData(), 0, chunk.getData().length);
            if (i + 1 < getItems().length)
            {
                this.stream.write(new byte[]{}, 0, 2);
            }
        }

        this.stream.seek(0l, 0);
    }
}
