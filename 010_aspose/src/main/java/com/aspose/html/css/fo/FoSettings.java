/*
 * Holds output options for writing (the encoding, whether nulls are omitted, the indent string and
 * whether values are trimmed) and copies them into a WriterSettings through toWriterSettings. The
 * constructor sets the encoding from CodePageEncoding.getUtf8Encoding and a tab indent, and leaves
 * both flags false. createDefault turns both flags on and swaps in a new Utf8Encoding(false).
 */
package com.aspose.html.css.fo;

import com.aspose.slides.ms.convert.text.CodePageEncoding;
import com.aspose.slides.ms.convert.text.Utf8Encoding;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.WriterSettings;

class FoSettings {

    private CodePageEncoding encoding;
    private boolean omitNulls;
    private String indentString;
    private boolean trimValues;

    public FoSettings() {

        encoding = CodePageEncoding.getUtf8Encoding();
        indentString = "\t";
    }

    public CodePageEncoding getEncoding() {
        return encoding;
    }

    public void setEncoding(CodePageEncoding encoding) {
        this.encoding = encoding;
    }

    public boolean isOmitNulls() {
        return omitNulls;
    }

    public void setOmitNulls(boolean omitNulls) {
        this.omitNulls = omitNulls;
    }

    public String getIndentString() {
        return indentString;
    }

    public void setIndentString(String indentString) {
        this.indentString = indentString;
    }

    public boolean isTrimValues() {
        return trimValues;
    }

    public void setTrimValues(boolean trimValues) {
        this.trimValues = trimValues;
    }

    /**
     * Differs from the plain constructor only in the two flags being true and in the encoding
     * object; the tab indent is set again to the same value.
     */
    public static FoSettings createDefault() {

        FoSettings settings = new FoSettings();

        settings.setOmitNulls(true);
        settings.setIndentString("\t");
        settings.setTrimValues(true);
        settings.setEncoding(new Utf8Encoding(false));

        return settings;
    }

    public WriterSettings toWriterSettings() {

        WriterSettings settings = new WriterSettings();

        settings.setOmitNulls(isOmitNulls());
        settings.setIndentString(getIndentString());
        settings.setTrimValues(isTrimValues());
        // The encoding is handed to setWriteMode.
        settings.setWriteMode(getEncoding());

        return settings;
    }
}
