/*
 * Builds a reader that decodes a byte stream with a chosen input encoding and writes the text
 * through an HTML writer chain to an output transform stream. The input and output encodings can
 * be set directly or through onValueSet, which also forwards every change to the base settings.
 * createReader needs an input encoding. When no output encoding is set, the writer reuses the
 * input encoding.
 */
package com.aspose.email;

final class TextDecoder extends StreamSettings
{
    private boolean inputDetect = true;
    private com.aspose.email.private_.encoding.TextEncoding inputEncoding;
    private com.aspose.email.private_.encoding.TextEncoding outputEncoding;
    private boolean useInputEncoding = true;
    /**
     * Buffer size handed to the folding scanner that reads the decoded characters.
     */
    private int bufferSize5 = 512;
    private boolean ignoreErrors = true;

    /**
     * Chains the layers: the scanner reads from the supplier, the HTML writer wraps the text
     * writer, and the token writer wraps the HTML writer; the state reader joins the scanner to
     * the token writer.
     */
    private ContentReader createTextReader(AbstractMatcher supplier, AbstractTextWriter writer)
    {
        FoldingScanner scanner = new FoldingScanner(supplier, false, false, this.bufferSize5);
        HtmlWriter htmlWriter = new HtmlWriter(writer, false, false);
        HtmlTokenWriter tokenWriter = new HtmlTokenWriter(htmlWriter, null, false, false, null);

        return new StateReader(scanner, tokenWriter,
                               (ConversionCallback)
                               com.aspose.email.private_.lang.ObjectCaster.castAs(null, StreamTransfer.class));
    }

    /**
     * Throws IllegalStateException before any stream is opened if no input encoding is set.
     */
    final ContentReader createReader(com.aspose.email.system.io.Stream stream, TransformStream output)
    {
        if (this.inputEncoding == null)
        {
            throw new IllegalStateException("InputEncodingRequired");
        }

        CharStreamDecoder decoder = new CharStreamDecoder(stream, false, this.inputEncoding, this.inputDetect, 4096, 0,
                                                          super.getCodePage(), this, output);

        // Picks the input encoding whenever useInputEncoding is true; setOutputEncoding makes it
        // true exactly when the output encoding is null.
        EncodedTextWriter writer = new EncodedTextWriter(output, false, true, this.useInputEncoding ? this.inputEncoding : this.outputEncoding,
                                  this.useInputEncoding, this, null);

        return createTextReader(decoder, writer);
    }

    /**
     * Key 0 stores the input encoding and key 1 the output encoding; any other key only reaches
     * the base class. Unlike setOutputEncoding, key 1 leaves useInputEncoding unchanged.
     */
    final void onValueSet(int flags, Object value)
    {
        switch (flags)
        {
            case 0:
                this.inputEncoding = (com.aspose.email.private_.encoding.TextEncoding)value;
                break;

            case 1:
                this.outputEncoding = (com.aspose.email.private_.encoding.TextEncoding)value;
                break;

            default:
                break;
        }

        super.onValueSet(flags, value);
    }

    final void setInputEncoding(com.aspose.email.private_.encoding.TextEncoding value)
    {
        this.inputEncoding = value;
    }

    final com.aspose.email.private_.encoding.TextEncoding getOutputEncoding()
    {
        return this.outputEncoding;
    }

    /**
     * Setting null here makes later readers write with the input encoding; a non-null value
     * switches them to this encoding.
     */
    final void setOutputEncoding(com.aspose.email.private_.encoding.TextEncoding value)
    {
        this.outputEncoding = value;
        this.useInputEncoding = this.outputEncoding == null;
    }
}
