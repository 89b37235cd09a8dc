package com.belvovio.parser.internal.pdf.annotations;

/**
 * An file format that valid for files.
 */
public enum FileFormat2
{
    /**
     * PDF file
     */
    Pdf(0),

    /**
     * No format.
     */
    @Deprecated
    None(0),

    /**
     * Doc file
     */
    Doc(1),

    /**
     * XPS file
     */
    Xps(2),

    /**
     * HTML file
     */
    Html(3),

    /**
     * XML file
     */
    Xml(4),

    /**
     * TeX file
     */
    TeX(5),

    /**
     * DocX file
     */
    DocX(6),

    /**
     * SVG file
     */
    Svg(7),

    /**
     * MobiXML file
     */
    MobiXml(8),

    /**
     * Excel file
     */
    Excel(9),

    /**
     * Epub file
     */
    Epub(10),

    /**
     * PowerPoint presentation
     */
    Pptx(14),

    /**
     * APS file
     */
    Aps(15),

    PdfXml(16),

    /**
     * PS file
     */
    Ps(17),

    /**
     * EPS file
     */
    Eps(18),
    ;

    /**
     * values() already returns a fresh array on each call, so the clone is a second copy; callers
     * may change the result without affecting the enum.
     */
    public static FileFormat2[] copyValues() {
        return values().clone();
    }

    FileFormat2(int code) {
        this.code = code;
    }

    /**
     * Pdf and the deprecated None both hold 0 and codes 11 to 13 are unused, so a code does not
     * identify exactly one constant.
     */
    private final int code;
}
