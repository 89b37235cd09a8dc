package com.belvovio.parser.options;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores file type information.
 */
public class FileType {
    /**
     * fileFormat holds the display name, such as "Portable Document Format File", and format holds
     * the category. Several types share a display name, for example TXT and TEXT.
     */
    private final String fileFormat;
    private final String extension;
    private final FileFormat format;

    /**
     * The constructor is private, so the static constants are the only instances. toString depends
     * on this because it compares against Unknown by reference.
     */
    private FileType(String fileFormat, String extension, FileFormat format) {
        this.fileFormat = fileFormat;
        this.extension = extension;
        this.format = format;
    }

    /**
     * Gets the file format.
     * @return Returns the file format.
     */
    public String getFileFormat() {
        return this.fileFormat;
    }

    /**
     * Gets the file extension.
     * @return Returns the file extension.
     */
    public String getExtension() {
        return this.extension;
    }

    /**
     * Gets the file format type.
     * @return Returns the file format type.
     */
    public FileFormat getFormat() {
        return this.format;
    }

    /**
     * Determines whether this instance and another specified FileType object have the same value.
     * @param object The FileType to compare to this instance.
     * @return Returns true if the object parameter is a FileType object and its value is the same as this instance; otherwise, false.
     */
    @Override
    public boolean equals(Object object) {
        // A null argument fails instanceof, so the result is false.
        if (object instanceof FileType) {
            FileType type = (FileType) object;
            // Equality uses only the extension and the display name, not the FileFormat category.
            // TXT and TEXT share a name but differ in extension, so they are not equal.
            return getExtension().equals(type.getExtension()) && getFileFormat().equals(type.getFileFormat());
        }

        return false;
    }

    /**
     * Returns a string that represents the FileType and file extension.
     * @return Represents the FileType and file extension.
     */
    @Override
    public String toString() {
        // Unknown prints as its name alone. Every other type prints its name and extension, for
        // example "Portable Document Format File (.pdf)".
        return this == FileType.Unknown ? getFileFormat() : String.format("%s (%s)", getFileFormat(), getExtension());
    }

    /**
     * Obtains FileType by provided file extension
     * @param extension File extension
     * @return Returns file type from the provided extension
     */
    public static FileType fromExtension(String extension) {
        // Null or empty input throws here rather than returning Unknown.
        if (extension == null || extension.length() == 0) {
            throw new IllegalArgumentException("Not null or empty value expected");
        }
        // The supported list is rebuilt on every call, so each lookup costs one allocation plus a
        // linear scan.
        for (FileType type : FileType.getSupportedFileTypes()) {
            // Matching is exact and case-sensitive, and the leading dot is part of the extension.
            // ".pdf" finds PDF, while "pdf" and ".PDF" both give Unknown. The first match in list
            // order wins.
            if (type.getExtension().equals(extension)) {
                return type;
            }
        }

        // This is also the result for constants that exist but are never added to the supported
        // list, such as HTM, TEXT, MHT, TSV, NUMBERS and every image type.
        return FileType.Unknown;
    }

    /**
     * Returns the list of supported file types.
     */
    public static Iterable<FileType> getSupportedFileTypes() {
        // Each call returns a new list, so a caller that modifies it affects no other caller. The
        // constants are declared after this method. That works at run time, but a static
        // initializer placed before them that called this method would put nulls in the list.
        List<FileType> list = new ArrayList<FileType>();

        //word processing
        list.add(DOC);
        // The order of these calls sets the iteration order callers see and decides which entry
        // fromExtension finds first. The entries are grouped by FileFormat, not sorted.
        list.add(DOT);
        list.add(DOCX);
        list.add(DOCM);
        list.add(DOTX);
        list.add(DOTM);
        // TEXT is not added, so fromExtension(".text") returns Unknown even though the constant
        // exists.
        list.add(TXT);
        list.add(ODT);
        list.add(OTT);
        list.add(RTF);

        //pdf
        list.add(PDF);

        //markup
        list.add(HTML);
        // HTM is not added, so ".htm" resolves to Unknown while ".html" finds HTML. HTML and XHTML
        // share a display name but are unequal because their extensions differ.
        list.add(XHTML);
        // Only MHTML is listed. MHT is left out, so ".mht" resolves to Unknown.
        list.add(MHTML);
        list.add(MD);
        list.add(XML);

        //ebook
        list.add(CHM);
        list.add(EPUB);
        list.add(FB2);

        //spreadsheets
        list.add(XLS);
        list.add(XLT);
        list.add(XLSX);
        list.add(XLSM);
        list.add(XLSB);
        list.add(XLTX);
        list.add(XLTM);

        list.add(ODS);
        list.add(OTS);

        // CSV is listed, but TSV and NUMBERS are not.
        list.add(CSV);
        list.add(XLA);
        list.add(XLAM);

        //presentations
        list.add(PPT);
        list.add(PPS);
        list.add(POT);
        list.add(PPTX);
        list.add(PPTM);
        list.add(POTX);
        list.add(POTM);
        list.add(PPSX);
        list.add(PPSM);

        list.add(ODP);
        list.add(OTP);

        //mail
        list.add(PST);
        list.add(OST);
        list.add(EML);
        list.add(EMLX);
        list.add(MSG);

         //notes
        list.add(ONE);

        //archives
        list.add(ZIP);

        // No Image-category constant is added, so none of them counts as supported or can be found
        // by extension.
        return list;
    }

    /**
     * Get unknown FileType
     */
    public static final FileType Unknown = new FileType("Unknown", "", FileFormat.Unknown);

    /**
     * Get DOC FileType
     */
    public static final FileType DOC = new FileType("Microsoft Word Document", ".doc", FileFormat.WordProcessing);

    /**
     * Get DOT FileType
     */
    public static final FileType DOT = new FileType("Word Document Template", ".dot", FileFormat.WordProcessing);

    /**
     * Get DOCX FileType
     */
    public static final FileType DOCX = new FileType("Microsoft Word Open XML Document", ".docx", FileFormat.WordProcessing);

    /**
     * Get DOCM FileType
     */
    public static final FileType DOCM = new FileType("Word Open XML Macro-Enabled Document", ".docm", FileFormat.WordProcessing);

    /**
     * Get DOTX FileType
     */
    public static final FileType DOTX = new FileType("Word Open XML Document Template", ".dotx", FileFormat.WordProcessing);

    /**
     * Get DOTM FileType
     */
    public static final FileType DOTM = new FileType("Word Open XML Macro-Enabled Document Template", ".dotm", FileFormat.WordProcessing);

    /**
     * Get TXT FileType
     */
    public static final FileType TXT = new FileType("Plain Text File", ".txt", FileFormat.WordProcessing);

    /**
     * Get TEXT FileType
     */
    public static final FileType TEXT = new FileType("Plain Text File", ".text", FileFormat.WordProcessing);

    /**
     * Get ODT FileType
     */
    public static final FileType ODT = new FileType("OpenDocument Text Document", ".odt", FileFormat.WordProcessing);

    /**
     * Get OTT FileType
     */
    public static final FileType OTT = new FileType("OpenDocument Document Template", ".ott", FileFormat.WordProcessing);

    /**
     * Get RTF FileType
     */
    public static final FileType RTF = new FileType("Rich Text Format File", ".rtf", FileFormat.WordProcessing);

    /**
     * Get PDF FileType
     */
    public static final FileType PDF = new FileType("Portable Document Format File", ".pdf", FileFormat.Pdf);

    /**
     * Get HTM FileType
     */
    public static final FileType HTM = new FileType("Hypertext Markup Language File", ".htm", FileFormat.Markup);

    /**
     * Get HTML FileType
     */
    public static final FileType HTML = new FileType("Hypertext Markup Language File", ".html", FileFormat.Markup);

    /**
     * Get XHTML FileType
     */
    public static final FileType XHTML = new FileType("Hypertext Markup Language File", ".xhtml", FileFormat.Markup);

    /**
     * Get MHT FileType
     */
    public static final FileType MHT = new FileType("MHTML Web Archive", ".mht", FileFormat.Markup);

    /**
     * Get MHTML FileType
     */
    public static final FileType MHTML = new FileType("MIME HTML File", ".mhtml", FileFormat.Markup);

    /**
     * Get XML FileType
     */
    public static final FileType XML = new FileType("XML File", ".xml", FileFormat.Markup);

    /**
     * Get MD FileType
     */
    public static final FileType MD = new FileType("Markdown Files", ".md", FileFormat.Markup);

    /**
     * Get FB2 FileType
     */
    public static final FileType FB2 = new FileType("FictionBook", ".fb2", FileFormat.Ebook);

    /**
     * Get CHM FileType
     */
    public static final FileType CHM = new FileType("Compiled HTML Help File", ".chm", FileFormat.Ebook);

    /**
     * Get EPUB FileType
     */
    public static final FileType EPUB = new FileType("Open eBook File", ".epub", FileFormat.Ebook);

    /**
     * Get XLS FileType
     */
    public static final FileType XLS = new FileType("Excel Spreadsheet", ".xls", FileFormat.Spreadsheet);

    /**
     * Get XLSX FileType
     */
    public static final FileType XLSX = new FileType("Microsoft Excel Open XML Spreadsheet", ".xlsx", FileFormat.Spreadsheet);

    /**
     * Get XLSM FileType
     */
    public static final FileType XLSM = new FileType("Excel Open XML Macro-Enabled Spreadsheet", ".xlsm", FileFormat.Spreadsheet);

    /**
     * Get XLSB FileType
     */
    public static final FileType XLSB = new FileType("Excel Binary Spreadsheet", ".xlsb", FileFormat.Spreadsheet);

    /**
     * Get XLT FileType
     */
    public static final FileType XLT = new FileType("Microsoft Excel Template", ".xlt", FileFormat.Spreadsheet);

    /**
     * Get XLTX FileType
     */
    public static final FileType XLTX = new FileType("Excel Open XML Spreadsheet Template", ".xltx", FileFormat.Spreadsheet);

    /**
     * Get XLTM FileType
     */
    public static final FileType XLTM = new FileType("Excel Open XML Macro-Enabled Spreadsheet Template", ".xltm", FileFormat.Spreadsheet);

    /**
     * Get XLA FileType
     */
    public static final FileType XLA = new FileType("Excel Add-In File", ".xla", FileFormat.Spreadsheet);

    /**
     * Get XLAM FileType
     */
    public static final FileType XLAM = new FileType("Excel Open XML Macro-Enabled Add-In", ".xlam", FileFormat.Spreadsheet);

    /**
     * Get CSV FileType
     */
    public static final FileType CSV = new FileType("Comma Separated Values File", ".csv", FileFormat.Spreadsheet);

    /**
     * Get TSV FileType
     */
    public static final FileType TSV = new FileType("Tab Separated Values File", ".tsv", FileFormat.Spreadsheet);

    /**
     * Get ODS FileType
     */
    public static final FileType ODS = new FileType("OpenDocument Spreadsheet", ".ods", FileFormat.Spreadsheet);

    /**
     * Get OTS FileType
     */
    public static final FileType OTS = new FileType("OpenDocument Spreadsheet Template", ".ots", FileFormat.Spreadsheet);

    /**
     * Get NUMBERS FileType
     */
    public static final FileType NUMBERS = new FileType("Apple iWork Numbers", ".numbers", FileFormat.Spreadsheet);

    /**
     * Get PPT FileType
     */
    public static final FileType PPT = new FileType("PowerPoint Presentation", ".ppt", FileFormat.Presentation);

    /**
     * Get PPTX FileType
     */
    public static final FileType PPTX = new FileType("PowerPoint Open XML Presentation", ".pptx", FileFormat.Presentation);

    /**
     * Get PPS FileType
     */
    public static final FileType PPS = new FileType("PowerPoint Slide Show", ".pps", FileFormat.Presentation);

    /**
     * Get PPSX FileType
     */
    public static final FileType PPSX = new FileType("PowerPoint Open XML Slide Show", ".ppsx", FileFormat.Presentation);

    /**
     * Get ODP FileType
     */
    public static final FileType ODP = new FileType("OpenDocument Presentation", ".odp", FileFormat.Presentation);

    /**
     * Get POT FileType
     */
    public static final FileType POT = new FileType("PowerPoint Template", ".pot", FileFormat.Presentation);

    /**
     * Get PPTM FileType
     */
    public static final FileType PPTM = new FileType("PowerPoint Open XML Macro-Enabled Presentation", ".pptm", FileFormat.Presentation);

    /**
     * Get POTX FileType
     */
    public static final FileType POTX = new FileType("PowerPoint Open XML Presentation Template", ".potx", FileFormat.Presentation);

    /**
     * Get POTM FileType
     */
    public static final FileType POTM = new FileType("PowerPoint Open XML Macro-Enabled Presentation Template", ".potm", FileFormat.Presentation);

    /**
     * Get PPSM FileType
     */
    public static final FileType PPSM = new FileType("PowerPoint Open XML Macro-Enabled Slide", ".ppsm", FileFormat.Presentation);

    /**
     * Get OTP FileType
     */
    public static final FileType OTP = new FileType("OpenDocument Presentation Template", ".otp", FileFormat.Presentation);

    /**
     * Get MSG FileType
     */
    public static final FileType MSG = new FileType("Outlook Mail Message", ".msg", FileFormat.Email);

    /**
     * Get EML FileType
     */
    public static final FileType EML = new FileType("E-Mail Message", ".eml", FileFormat.Email);

    /**
     * Get EMLX FileType
     */
    public static final FileType EMLX = new FileType("Apple Mail Message", ".emlx", FileFormat.Email);

    /**
     * Get PST FileType
     */
    public static final FileType PST = new FileType("Outlook Personal Information Store File", ".pst", FileFormat.Email);

    /**
     * Get OST FileType
     */
    public static final FileType OST = new FileType("Outlook Offline Data File", ".ost", FileFormat.Email);

    /**
     * Get ONE FileType
     */
    public static final FileType ONE = new FileType("OneNote Document", ".one", FileFormat.Note);

    /**
     * Get ZIP FileType
     */
    public static final FileType ZIP = new FileType("Zipped File", ".zip", FileFormat.Archive);

    /**
     * Get TIF FileType
     */
    public static final FileType TIF = new FileType("Tagged Image File", ".tif", FileFormat.Image);

    /**
     * Get TIFF FileType
     */
    public static final FileType TIFF = new FileType("Tagged Image File Format", ".tiff", FileFormat.Image);

    /**
     * Get JPG FileType
     */
    public static final FileType JPG = new FileType("JPEG Image", ".jpg", FileFormat.Image);

    /**
     * Get JPEG FileType
     */
    public static final FileType JPEG = new FileType("JPEG Image", ".jpeg", FileFormat.Image);

    /**
     * Get PNG FileType
     */
    public static final FileType PNG = new FileType("Portable Network Graphic", ".png", FileFormat.Image);

    /**
     * Get GIF FileType
     */
    public static final FileType GIF = new FileType("Graphical Interchange Format File", ".gif", FileFormat.Image);

    /**
     * Get BMP FileType
     */
    public static final FileType BMP = new FileType("Bitmap Image File", ".bmp", FileFormat.Image);

    /**
     * Get ICO FileType
     */
    public static final FileType ICO = new FileType("Icon File", ".ico", FileFormat.Image);

    /**
     * Get JP2 FileType
     */
    public static final FileType JP2 = new FileType("JPEG 2000 Core Image File", ".jp2", FileFormat.Image);

    /**
     * Get JPF FileType
     */
    public static final FileType JPF = new FileType("JPEG 2000 Image File", ".jpf", FileFormat.Image);

    /**
     * Get JPX FileType
     */
    public static final FileType JPX = new FileType("JPEG 2000 Image File", ".jpx", FileFormat.Image);

    /**
     * Get JPM FileType
     */
    public static final FileType JPM = new FileType("JPEG 2000 Image File", ".jpm", FileFormat.Image);

    /**
     * Get J2C FileType
     */
    public static final FileType J2C = new FileType("JPEG 2000 Code Stream", ".j2c", FileFormat.Image);

    /**
     * Get J2K FileType
     */
    public static final FileType J2K = new FileType("JPEG 2000 Code Stream", ".j2k", FileFormat.Image);

    /**
     * Get JPC FileType
     */
    public static final FileType JPC = new FileType("JPEG 2000 Code Stream", ".jpc", FileFormat.Image);

    /**
     * Get DIB FileType
     */
    public static final FileType DIB = new FileType("Device Independent Bitmap File", ".dib", FileFormat.Image);

    /**
     * Get WMF FileType
     */
    public static final FileType WMF = new FileType("Windows Metafile", ".wmf", FileFormat.Image);

    /**
     * Get EMF FileType
     */
    public static final FileType EMF = new FileType("Enhanced Windows Metafile", ".emf", FileFormat.Image);

    /**
     * Get WEBP FileType
     */
    public static final FileType WEBP = new FileType("WebP Image", ".webp", FileFormat.Image);

    /**
     * Get DJVU FileType
     */
    public static final FileType DJVU = new FileType("DjVu Image", ".djvu", FileFormat.Image);

    /**
     * Get CGM FileType
     */
    public static final FileType CGM = new FileType("Computer Graphics Metafile", ".cgm", FileFormat.Image);

    /**
     * Get PCL FileType
     */
    public static final FileType PCL = new FileType("Printer Command Language Document", ".pcl", FileFormat.Image);

    /**
     * Get PSD FileType
     */
    public static final FileType PSD = new FileType("Adobe Photoshop Document", ".psd", FileFormat.Image);

    /**
     * Get DCM FileType
     */
    public static final FileType DCM = new FileType("DICOM Image", ".dcm", FileFormat.Image);

    /**
     * Get PS FileType
     */
    public static final FileType PS = new FileType("PostScript File", ".ps", FileFormat.Image);

    /**
     * Get EPS FileType
     */
    public static final FileType EPS = new FileType("Encapsulated PostScript File", ".eps", FileFormat.Image);

    /**
     * Get ODG FileType
     */
    public static final FileType ODG = new FileType("OpenDocument Graphic File", ".odg", FileFormat.Image);

    /**
     * Get SVG FileType
     */
    public static final FileType SVG = new FileType("Scalable Vector Graphics File", ".svg", FileFormat.Image);

    /**
     * Get PICT FileType
     */
    public static final FileType PICT = new FileType("Macintosh PICT", ".pict", FileFormat.Image);
}
