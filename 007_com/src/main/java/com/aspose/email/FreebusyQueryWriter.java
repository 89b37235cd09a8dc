/*
 * Serializes a free/busy query to JSON text. writeQuery opens a block with plain "{" when
 * headerName is null or empty, otherwise with a formatted header, and FreebusyQueryAction fills
 * the body. serialize does this at indent 0 into a new ItemTarget and returns its text.
 */
package com.aspose.email;

class FreebusyQueryWriter extends JsonWriter
{

    public final void writeQuery(com.aspose.email.internal.text.ItemTarget writer, int indent, boolean suppressFirstIndent, String headerName, FreebusyQuery query)
    {
        writeBlock(writer, indent, suppressFirstIndent, com.aspose.ms.System.StringHelper.isNullOrEmpty(headerName) ?
                "{" : com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[] {}),
                new Object[] { headerName }), "}", new FreebusyQueryAction(this, query, writer));
    }

    public final String serialize(FreebusyQuery query)
    {
        com.aspose.email.internal.text.ItemTarget writer = new com.aspose.email.internal.text.ItemTarget();
        writeQuery(writer, 0, false, null, query);
        return writer.toString();
    }
}
