package com.aspose.slides.opc.packaging;

public class ContentTypes
{
    public static final String xmlContentType = "application/xml";

    /**
     * Content type of .rels parts; it ends in xml, so FlatOpcPackage writes such parts as text
     * rather than as binary data.
     */
    public static final String relationshipsContentType = "application/vnd.openxmlformats-package.relationships+xml";

    public static final String tiffContentType = "image/tiff";

    public static final String bmpContentType = "image/bmp";

    public static final String pngContentType = "image/png";

    public static final String gifContentType = "image/gif";

    public static final String jpegContentType = "image/jpeg";

    public static final String emfContentType = "image/x-emf";

    public static final String wmfContentType = "image/x-wmf";

    public static final String pczContentType = "image/x-pcz";

    public static final String xpsContentType = "application/vnd.ms-xpsdocument";

    public static final String pdfContentType = "application/pdf";

    public static final String flashContentType = "application/x-shockwave-flash";

    public static final String obfuscatedFontContentType = "application/vnd.openxmlformats-officedocument.obfuscatedFont";

}
