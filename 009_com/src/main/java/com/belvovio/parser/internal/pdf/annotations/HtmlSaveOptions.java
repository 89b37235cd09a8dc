/*
 * Holds settings for HTML export on top of ExportOptions. The constructor sets the inherited
 * format to HTML, turns on image embedding and compression, and gives the options a new
 * PageSettings instance.
 */
package com.belvovio.parser.internal.pdf.annotations;

public final class HtmlSaveOptions extends ExportOptions {
    private boolean embedImages;

    public final void setEmbedImages(boolean value) {
        embedImages = value;
    }

    private boolean compressed;

    void setCompressed(boolean value) {
        compressed = value;
    }

    public HtmlSaveOptions() {
        format = OutputFormat.HTML;
        setEmbedImages(true);
        setCompressed(true);
        setOptions(new PageSettings());
    }

    private PageSettings options;

    public void setOptions(PageSettings value) {
        options = value;
    }
}
