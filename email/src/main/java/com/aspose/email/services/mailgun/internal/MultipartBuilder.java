package com.aspose.email.services.mailgun.internal;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * Builds multipart/form-data request bodies for Mailgun's Messages API.
 *
 * <p>The Mailgun v3 Messages API uses form data (not JSON) for message
 * sending. This class assembles a {@code multipart/form-data} body
 * manually as a byte array.
 */
public final class MultipartBuilder {

    private static final byte[] CRLF = toUtf8Bytes("\r\n");
    private static final byte[] DASHES = toUtf8Bytes("--");
    /**
     * One fixed boundary for every instance. The body and getContentType() must use the same
     * value.
     */
    private static final String BOUNDARY = "----MailgunFormBoundary7MA4YWxkTrZu0gW";

    /**
     * Parts accumulate in this buffer. An instance holds one body and is not reset between
     * messages.
     */
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    /**
     * Adds a simple form field.
     *
     * @param name  field name
     * @param value field value
     * @return this builder
     */
    public MultipartBuilder addField(String name, String value) throws IOException {
        // A null value adds nothing. An empty string still writes a part with an empty value.
        if (value == null) {
            return this;
        }
        writeBoundary();
        // The name is placed inside the quotes verbatim.
        writeText("Content-Disposition: form-data; name=\"" + name + "\"\r\n");
        writeText("\r\n");
        writeText(value);
        writeText("\r\n");
        return this;
    }

    /**
     * Adds multiple values for the same field name (e.g. multiple recipients).
     *
     * @param name   field name
     * @param values list of values
     * @return this builder
     */
    public MultipartBuilder addFields(String name, List<String> values) throws IOException {
        if (values == null) {
            return this;
        }
        for (String v : values) {
            addField(name, v);
        }
        return this;
    }

    /**
     * Adds a file attachment part.
     *
     * @param fieldName   form field name ("attachment" or "inline")
     * @param filename    file name
     * @param content     raw file bytes
     * @param contentType MIME type (e.g. "application/pdf")
     * @return this builder
     */
    public MultipartBuilder addFile(String fieldName, String filename,
                                     byte[] content, String contentType) throws IOException {
        if (content == null) {
            return this;
        }
        writeBoundary();
        writeText("Content-Disposition: form-data; name=\"" + fieldName
                + "\"; filename=\"" + filename + "\"\r\n");
        writeText("Content-Type: " + contentType + "\r\n");
        writeText("\r\n");
        // Bytes are copied raw with no transfer encoding. An empty array still writes a part.
        buffer.write(content);
        writeText("\r\n");
        return this;
    }

    /**
     * Finalizes the multipart body.
     *
     * @return the complete multipart byte body
     */
    public byte[] build() throws IOException {
        // Terminator is "--" + boundary + "--" + CRLF. Each call appends another one, so call
        // build() once.
        buffer.write(DASHES);
        buffer.write(toUtf8Bytes(BOUNDARY));
        buffer.write(DASHES);
        buffer.write(CRLF);
        return buffer.toByteArray();
    }

    /**
     * Returns the content type header value that includes the boundary.
     *
     * @return the Content-Type value (e.g. "multipart/form-data; boundary=...")
     */
    public String getContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    /**
     * Each part opens with "--" + boundary + CRLF. The CRLF written after the previous part's
     * content separates them.
     */
    private void writeBoundary() throws IOException {
        buffer.write(DASHES);
        buffer.write(toUtf8Bytes(BOUNDARY));
        buffer.write(CRLF);
    }

    private void writeText(String text) throws IOException {
        buffer.write(toUtf8Bytes(text));
    }

    /**
     * UTF-8 is always supported, so the catch only wraps a checked exception.
     */
    private static byte[] toUtf8Bytes(String text) {
        try {
            return text.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
