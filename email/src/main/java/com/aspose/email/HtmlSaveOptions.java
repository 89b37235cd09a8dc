package com.aspose.email;

public class HtmlSaveOptions extends HeadersFormattingOptions {
    private int htmlFormatOptions = HtmlFormatOptions.None;
    private boolean checkBodyContentEncoding;
    private int resourceRenderingMode = 1;
    private boolean useRelativePathToResources;
    private String resourceFolder;

    public HtmlSaveOptions() {
        setMailMessageSaveType(MailMessageSaveType.getHtmlFormat());
    }

    /**
     * Gets the html formatting options.
     * Default value is set to :class:`GetNone()`
     */
    public final int getHtmlFormatOptions() {
        return htmlFormatOptions;
    }

    public final void setHtmlFormatOptions(int value) {
        this.htmlFormatOptions = value;
    }

    /**
     * Gets a value for check body content encoding.
     * Default value is set to false
     */
    public final boolean getCheckBodyContentEncoding() {
        return checkBodyContentEncoding;
    }

    public final void setCheckBodyContentEncoding(boolean value) {
        this.checkBodyContentEncoding = value;
    }

    /**
     * Gets or sets resource rendering mode when saving message to HTML format.
     */
    public final int getResourceRenderingMode() {
        return resourceRenderingMode;
    }

    public final void setResourceRenderingMode(int value) {
        resourceRenderingMode = value;
    }

    /**
     * Gets or sets absolute or relative paths.
     * Default value is set to false
     */
    public final boolean getUseRelativePathToResources() {
        return useRelativePathToResources;
    }

    public final void setUseRelativePathToResources(boolean value) {
        useRelativePathToResources = value;
    }

    final String getOutputFilePath() {
        return resourceFolder;
    }

    /**
     * Sets a resource folder.
     */
    final void setOutputPath(String value) {
        resourceFolder = value;
    }
}
