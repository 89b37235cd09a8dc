/*
 * Writes mail messages to an mbox-style stream. Each message gets a reference line built from its
 * date, then optional '>' quoting of matching body lines, then the EML form of the message, then
 * CRLF. The escape flag comes from the save options and is false when options are null. Both
 * writeMessage overloads return a RecordHeader string that carries a stream position. The array
 * overload also returns the reference line through fromMarker[0].
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfoProvider;
import com.aspose.email.internal.b.CaseOptions;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;
import java.util.Iterator;

public final class MboxrdStorageWriter extends MboxStorageWriter {
    /**
     * Read only by escapeFromLines; the fileName-only constructor leaves it false.
     */
    private boolean escapeFrom;

    public MboxrdStorageWriter(java.io.OutputStream stream, MboxSaveOptions options) {
        // The stream is kept open only when options are given and ask for it.
        super(stream, options != null && options.getLeaveOpen());
        this.escapeFrom = options == null ? false : options.getFromShouldBeEscaped();

    }

    public MboxrdStorageWriter(Stream stream, MboxSaveOptions options) {
        super(stream, options != null && options.getLeaveOpen());
        this.escapeFrom = options == null ? false : options.getFromShouldBeEscaped();
    }

    public MboxrdStorageWriter(String fileName, MboxSaveOptions options) {
        super(fileName, options != null && options.getLeaveOpen());
        this.escapeFrom = options == null ? false : options.getFromShouldBeEscaped();
    }

    @Override
    public String writeMessage(MailMessage message, String[] fromMarker)
    {
        // Length before writing; under metered licensing the growth is reported, e.g. 1000 before
        // and 1500 after reports 500 bytes.
        long startPos = this.getStream().getLength();

        // fromMarker needs at least one slot; slot 0 receives the reference line.
        fromMarker[0] = writeFromLine(getStream(), message);

        // Taken after the reference line, so the returned header points at the EML data.
        long pos = this.getStream().getPosition();

        // May replace the caller's body through setBody, so it must run before saveEml.
        escapeFromLines(message);
        // closed2 is true only while saveEml runs and is reset to false afterwards.
        message.closed2 = true;
        message.saveEml(getStream());
        message.closed2 = false;

        this.getStream().writeByte((byte)'\r');
        this.getStream().writeByte((byte)'\n');

        if (LicenseStatus.isMetered()) {
            Metered.reportBytesUsed(this.getStream().getLength() - startPos);
        }

        RecordHeader header = new RecordHeader((short) 1, pos);
        return header.toString();
    }

    /**
     * FileStream mode 3 is passed as is; escapeFrom keeps its default of false here.
     */
    public MboxrdStorageWriter(String fileName) {
        super(new FileStream(fileName, 3), false);
    }

    @Override
    public String writeMessage(MailMessage message) {
        ArgumentValidator.checkNotNull(message, ResourceStringDecoder.decode(new byte[] {}));

        final long startPos = this.getStream().getLength();

        // Unlike the array overload, the position is taken before the reference line.
        final long pos = this.getStream().getPosition();

        writeFromLine(getStream(), message);
        // Sets every attachment's transfer encoding to 1 on the caller's message before saving.
        Iterator iterator = message.getAttachments().iterator();
        while (iterator.hasNext()) {
            ((Attachment) iterator.next()).setTransferEncoding(1);
        }
        escapeFromLines(message);
        message.closed2 = true;
        message.saveEml(getStream());
        message.closed2 = false;
        this.getStream().writeByte((byte) '\r');
        this.getStream().writeByte((byte) '\n');

        if (LicenseStatus.isMetered()) {
            Metered.reportBytesUsed(this.getStream().getLength() - startPos);
        }

        RecordHeader header = new RecordHeader((short) 1, pos);
        return header.toString();
    }

    // Quotes matching body lines with '>' when escaping is enabled.
    private void escapeFromLines(MailMessage message) {
        // The quoting work runs only when escaping is on, the body is not empty, and the body
        // contains either of two resource strings.
        if (escapeFrom && !StringHelper.isNullOrEmpty(message.getBody())
                && (StringHelper.contains(message.getBody(),
                ResourceStringDecoder.decode(new byte[] {}))
                || StringHelper.contains(
                message.getBody(),
                ResourceStringDecoder.decode(new byte[] {})))) {
            // Splits on the newline characters and later rejoins with the same newline string;
            // setBody is called only if some line changed.
            String[] lines = StringHelper.split(message.getBody(),
                    StringHelper.toCharArray(CaseOptions.getNewLine()));
            boolean bodyModified = false;
            for (int i = 0; i < lines.length; i++) {
                String line = StringHelper.trimStart(lines[i], new char[] {});
                if (StringHelper
                        .startsWith(line, ResourceStringDecoder.decode(new byte[] {}))) {
                    // '>' goes before the untrimmed line, so leading characters that trimStart
                    // removed for the test are kept.
                    lines[i] = StringHelper.insert(lines[i], 0, ">");
                    bodyModified = true;
                }
            }
            if (bodyModified) {
                message.setBody(StringHelper.join(CaseOptions.getNewLine(), lines));
            }
        }
    }

    private String writeFromLine(Stream stream, MailMessage message) {
        TextBuffer referenceLine = new TextBuffer();
        // The date is formatted with the invariant culture, and the line is written as ASCII
        // bytes.
        referenceLine.appendFormat(ResourceStringDecoder.decode(new byte[] {}),
                new Object[] { message
                        .getDate2()
                        .toString(
                                ResourceStringDecoder.decode(new byte[] {}),
                                CultureInfoProvider
                                        .getInvariantCulture()) });
        byte[] buffer = Encodings.getAscii().getBytes(referenceLine.toString());
        stream.write(buffer, 0, buffer.length);
        return referenceLine.toString();
    }
}
