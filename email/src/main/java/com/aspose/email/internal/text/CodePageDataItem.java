package com.aspose.email.internal.text;

/**
 * The names of a code page: the name for the web, for mail headers and for mail bodies, and the Windows code page
 * that comes closest.
 */
public class CodePageDataItem {
    private final int codePage;
    private final String webName;
    private final String headerName;
    private final String bodyName;
    private final int windowsCodePage;

    public CodePageDataItem(int codePage, String webName, String headerName, String bodyName, int windowsCodePage) {
        this.codePage = codePage;
        this.webName = webName;
        this.headerName = headerName;
        this.bodyName = bodyName;
        this.windowsCodePage = windowsCodePage;
    }

    public int getCodePage() {
        return codePage;
    }

    public String getWebName() {
        return webName;
    }

    public String getHeaderName() {
        return headerName;
    }

    public String getBodyName() {
        return bodyName;
    }

    public int getWindowsCodePage() {
        return windowsCodePage;
    }
}
