/*
 * Sends one IMAP request covering a list of message identifiers and collects the returned message
 * data as streams. The constructors put integers or strings, from arrays or enumerables, into a
 * single ids list. buildCommand joins that list into the request, and validateResponse turns each
 * untagged reply's payload into a MemoryStream that getStreams returns.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class FetchStreamsCommand extends ValueTask
{
    private static final String commandName = StringDecoder.decode(new byte[]{});
    private final List<Stream> streams = new List<Stream>();
    private final List ids;
    
    public FetchStreamsCommand(final TaskContainer taskContainer, final boolean numeric, final int... numbers) {
        super(StringDecoder.decode(new byte[]{}), taskContainer);
        // Numbers are boxed before being copied, so ids holds Integer objects.
        this.ids = new List<>(Array.toGenericList(Array.boxing(numbers)));
    }
    
    public FetchStreamsCommand(final TaskContainer taskContainer, final IGenericEnumerable<Integer> collection, final boolean numeric) {
        super(StringDecoder.decode(new byte[]{}), taskContainer);
        this.ids = new List(collection);
    }
    
    public FetchStreamsCommand(final TaskContainer taskContainer, final int kind, final String... values) {
        super(StringDecoder.decode(new byte[]{}), taskContainer);
        this.ids = new List(Array.toGenericList(values));
    }
    
    public FetchStreamsCommand(final TaskContainer taskContainer, final IGenericEnumerable<String> collection, final int kind) {
        super(StringDecoder.decode(new byte[]{}), taskContainer);
        this.ids = new List(collection);
    }
    
    public final Stream[] getStreams() {
        return this.streams.toArray(new Stream[0]);
    }
    
    @Override
    public String buildCommand() {
        final TextBuilder sb = new TextBuilder();
        // Joins ids with commas and no trailing comma; for example 3, 5, 8 gives "3,5,8", which is
        // then formatted into the command template.
        for (final Object next : this.ids) {
            if (sb.getLength() > 0) {
                sb.append(",");
            }
            sb.append(next);
        }
        return StringHelper.format(FetchStreamsCommand.commandName, new Object[] { sb });
    }
    
    @Override
    public void validateResponse() {
        for (int i = 0; i < this.getResponses().length; ++i) {
            final HeaderLine headerLine = this.getResponses()[i];
            byte[] array = headerLine.getData();
            if (array == null) {
                array = new byte[0];
            }
            final byte[] array2 = array;
            switch (headerLine.getKind()) {
                case 1: {
                    // Strips leading and trailing asterisks, spaces, tabs and line breaks before
                    // the text is compared with a constant under comparison mode 3.
                    final String trimmed = StringHelper.trim(headerLine.getText(), '*', ' ', '\t', '\r', '\n');
                    final String expected = StringDecoder.decode(new byte[]{});
                    short comparison = (short)3;
                    // A matching untagged line is thrown as an error; any other untagged line
                    // contributes its data, with null data becoming an empty stream.
                    if (StringHelper.matches(trimmed, expected, comparison)) {
                        throw new ImapException(headerLine.getStatus(), headerLine.getText());
                    }
                    // streams is only appended to, so getStreams keeps the response order.
                    this.streams.addItem(new MemoryStream(array2));
                    continue;
                }
                case 2: {
                    // Tagged lines with status 1 or 2 throw; other statuses are ignored.
                    if (headerLine.getStatus() != 2 && headerLine.getStatus() != 1) {
                        continue;
                    }
                    throw new ImapException(headerLine.getStatus(), headerLine.getText());
                }
            }
        }
    }
}
