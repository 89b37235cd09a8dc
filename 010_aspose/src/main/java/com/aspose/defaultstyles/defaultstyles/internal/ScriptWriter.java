/*
 * Writes markup and script text through one XmlWriter. That writer is built from either a
 * SeekableStream or a DashPattern, using the settings of the given WriterOptions, or
 * WriterOptions.defaults() when none is passed. Nearly every method forwards its call unchanged;
 * only writeScript transforms its input first. dispose releases the writer and sets it to null, so
 * no other method may be called afterwards.
 */
package com.aspose.defaultstyles.defaultstyles.internal;

import com.aspose.slides.p6a2feef8.convert.DeepCloneable2;
import com.aspose.slides.internal.convert.ObjectHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.internal.convert.fileio.DashPattern;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.internal.convert.dtd.XmlWriter;

public class ScriptWriter implements DeepCloneable2 {
    /**
     * Set by every constructor and set to null by release. Methods other than dispose dereference
     * it directly.
     */
    private XmlWriter writer;
    private static final char SUBSTITUTE_CHAR = ValueConverter.toChar(26, 9);
    private static final String SUBSTITUTE = "\u001a";

    public ScriptWriter(SeekableStream stream) {
        this(stream, WriterOptions.defaults());
    }

    public ScriptWriter(SeekableStream stream, WriterOptions options) {
        this.writer = XmlWriter.create(stream, options.getSettings());
    }

    public ScriptWriter(DashPattern writer) {
        this(writer, WriterOptions.defaults());
    }

    public ScriptWriter(DashPattern writer, WriterOptions options) {
        this.writer = XmlWriter.create(writer, options.getSettings());
    }

    public void flush() {
        writer.flush();
    }

    public void writeTag(String name, String ns, String parent, String expression) {
        writer.writeTag(name, ns, parent, expression);
    }

    public void writeRaw(String value) {
        writer.writeRaw(value);
    }

    public void writeAttribute(String name, String value) {
        writer.writeAttribute(name, value);
    }

    public void writeElement(String value, String name, String onto) {
        writer.writeElement(value, name, onto);
    }

    public void closeTag() {
        writer.closeTag();
    }

    public void finish() {
        writer.finish();
    }

    public void writeNamedValue(String name, String value) {
        writer.writeNamedValue(name, value);
    }

    public void writeNamedFlag(String name) {
        writer.writeNamedFlag(name);
    }

    public void writeScript(String code) {
        // Empty code writes nothing. A null code throws NullPointerException here.
        if (code.length() == 0) {
            return;
        }
        // SUB control characters are replaced before the text is written.
        if (StringHelper.indexOf(code, SUBSTITUTE_CHAR) != -1) {
            code = StringHelper.replace(code, SUBSTITUTE, StringHelper.SUBSTITUTE_REPLACEMENT);
        }
        // Passes the whole string, after any replacement, as a char array from offset 0 with its
        // current length.
        writer.writeChars(StringHelper.toCharArray(code), 0, code.length());
    }

    protected void release(boolean release) {
        // The null check makes a second dispose do nothing instead of disposing the writer twice.
        if (release && writer != null) {
            writer.dispose();
            writer = null;
        }
    }

    @Override
    public void dispose() {
        release(true);
        // suppressFinalize runs only after the writer has been released.
        ObjectHelper.suppressFinalize(this);
    }
}
