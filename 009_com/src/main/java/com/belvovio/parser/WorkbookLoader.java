/*
 * Static helpers that build hg workbooks from an l stream, plus lookup tables for format codes and
 * file extensions. createConfig turns a FileType and LoadOptions into a cT config holding a code
 * from formatCodes and the password. loadInto and openWorkbook both rewind the stream, build that
 * config and call createWorkbook, which maps load failures onto UnsupportedDocumentFormatException
 * or InvalidPasswordException. loadInto hands a cH receiver to the config and disposes the
 * workbook itself, while openWorkbook returns the workbook and leaves disposal to the caller.
 */
package com.belvovio.parser;

import com.belvovio.parser.exceptions.InvalidPasswordException;
import com.belvovio.parser.exceptions.System.IO.EndOfStreamException;
import com.belvovio.parser.exceptions.UnsupportedDocumentFormatException;
import com.belvovio.parser.internal.output.E;
import com.belvovio.parser.internal.output.M;
import com.belvovio.parser.internal.output.aU;
import com.belvovio.parser.internal.output.by;
import com.belvovio.parser.internal.output.bz;
import com.belvovio.parser.internal.output.cH;
import com.belvovio.parser.internal.output.cT;
import com.belvovio.parser.internal.output.hg;
import com.belvovio.parser.internal.c.a.ms.System.U;
import com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.b;
import com.belvovio.parser.internal.c.a.ms.System.IO.l;
import com.belvovio.parser.options.FileType;
import com.belvovio.parser.options.LoadOptions;

class WorkbookLoader {
    /**
     * Built once at class load; FileTypes without an entry get code 0 in createConfig.
     */
    private static final b<FileType, Integer> formatCodes = buildFormatCodes();

    /**
     * PagedDocumentBytes passes its ByteCollector as the receiver here. Nothing is returned and
     * the workbook is disposed before returning, so the caller keeps no handle to it.
     */
    public static void loadInto(cH receiver, l stream, FileType fileType, LoadOptions loadOptions) {
        stream.setPosition(0);
        cT loadOptionsWorkbook = createConfig(fileType, loadOptions);
        loadOptionsWorkbook.afj().hy(30);
        // Set before createWorkbook, which passes this config into the hg constructor.
        loadOptionsWorkbook.a(receiver);
        hg workbook = null;
        try {
            workbook = createWorkbook(stream, loadOptionsWorkbook);
        } finally {
            // If creation throws, workbook stays null and nothing is disposed.
            if (workbook != null) workbook.dispose();
        }
    }

    public static hg openWorkbook(l stream, FileType fileType, LoadOptions loadOptions) {
        // The returned workbook is not disposed here; the caller owns it.
        stream.setPosition(0);
        cT loadOptionsWorkbook = createConfig(fileType, loadOptions);
        return createWorkbook(stream, loadOptionsWorkbook);
    }

    public static by detectFormat(l stream, LoadOptions loadOptions) {
        try {
            // A password counts as missing when loadOptions is null or U.sB accepts its password.
            boolean loadOptionsNullOrPasswordIsNull = loadOptions == null || U.sB(loadOptions.getPassword());
            stream.setPosition(0);
            by fileFormatInfo = bz.i(StreamConverter.toInputStream(stream));
            // Encrypted input with no password is rejected unless its load format is 5, the one
            // value isXlsFormat accepts.
            boolean detectedEncrypted = fileFormatInfo.isEncrypted() && loadOptionsNullOrPasswordIsNull && !isXlsFormat(fileFormatInfo.getLoadFormat());
            if (detectedEncrypted)
                throw new UnsupportedDocumentFormatException();
            return fileFormatInfo;
        } catch (EndOfStreamException e) {
            throw new UnsupportedDocumentFormatException();
        } catch (M e) {
            // Error code 0x08 from M becomes InvalidPasswordException; any other M, and a stream
            // that ends early, becomes UnsupportedDocumentFormatException.
            if (e.fR() == 0x08)
                throw new InvalidPasswordException();
            throw new UnsupportedDocumentFormatException();
        } catch (UnsupportedDocumentFormatException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static boolean isXlsFormat(int loadFormat) {
        return loadFormat == 5;
    }

    private static hg createWorkbook(l stream, cT loadOptionsWorkbook) {
        try {
            stream.setPosition(0);
            // loadInto and openWorkbook both pass createConfig's result, which is never null, so
            // they reach the two-argument constructor.
            return loadOptionsWorkbook == null ? new hg(StreamConverter.toInputStream(stream)) : new hg(StreamConverter.toInputStream(stream), loadOptionsWorkbook);
        } catch (EndOfStreamException e) {
            throw new UnsupportedDocumentFormatException();
        } catch (M e) {
            if (e.fR() == 0x08)
                throw new InvalidPasswordException();
            throw new UnsupportedDocumentFormatException();
        } catch (NullPointerException e) {
            // rethrown unwrapped so that callers can handle it
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static b<FileType, Integer> buildFormatCodes() {
        b<FileType, Integer> dictionary = new b<FileType, Integer>();
        // ODS and OTS share code 14, and XLS maps to 5, the value isXlsFormat checks;
        // createConfig(FileType.XLSB, ...) builds a cT with 16.
        dictionary.set_Item(FileType.CSV, 1);
        dictionary.set_Item(FileType.XLS, 5);
        dictionary.set_Item(FileType.XLSX, 6);
        dictionary.set_Item(FileType.XLSB, 16);
        dictionary.set_Item(FileType.ODS, 14);
        dictionary.set_Item(FileType.OTS, 14);
        dictionary.set_Item(FileType.NUMBERS, 56);
        return dictionary;
    }

    public static cT createConfig(FileType fileType, LoadOptions loadOptions) {
        // A null or unlisted FileType, such as FileType.PNG, gives 0, and a null loadOptions gives
        // a null password.
        int workbookFileTypeAsInt = fileType == null || !formatCodes.containsKey(fileType) ? 0 : formatCodes.get_Item(fileType);
        cT loadOptionsWorkbook = new cT(workbookFileTypeAsInt);
        loadOptionsWorkbook.setPassword(loadOptions == null ? null : loadOptions.getPassword());
        return loadOptionsWorkbook;
    }

    public static FileType toFileType(int fileTypeAsInt) {
        // Uses a numbering separate from formatCodes: 6 is PNG here but XLSX there. Any unlisted
        // value, including 0, gives FileType.Unknown.
        switch (fileTypeAsInt) {
            case 2:
                return FileType.EMF;
            case 3:
                return FileType.WMF;
            case 4:
                return FileType.PICT;
            case 5:
                return FileType.JPEG;
            case 6:
                return FileType.PNG;
            case 7:
                return FileType.BMP;
            case 66:
                return FileType.GIF;
            case 67:
                return FileType.TIFF;
            case 68:
                return FileType.SVG;
        }
        return FileType.Unknown;
    }

    /// <summary>
    /// Represents grid value as a string value to display on layout.
    /// </summary>
    public static String getCellText(E cell) {
        Object nativeValue = cell.getValue();
        // A null value gives an empty string rather than an exception.
        if (nativeValue == null)
            return "";
        // aU values pass through toDate and k.h before formatting, and every other value goes
        // straight to i.k; both paths use the same cWb() argument.
        if (nativeValue instanceof aU) {
            return com.belvovio.parser.internal.c.a.ms.System.i.a(com.belvovio.parser.internal.c.a.ms.System.k.h(((aU) nativeValue).toDate()), com.belvovio.parser.internal.c.a.ms.System.Globalization.b.cWb());
        }
        return com.belvovio.parser.internal.c.a.ms.System.i.k(nativeValue, com.belvovio.parser.internal.c.a.ms.System.Globalization.b.cWb());
    }

    /// <summary>
    /// Gets file extension.
    /// </summary>
    /// <param name="format">Load format.</param>
    public static String getExtension(int format) {
        // Several codes share an extension: 5 and 22 to 25 give .xls, 15 and 51 give .xml, 56 and
        // 62 give .numbers, and unlisted codes give an empty string. The formatCodes values map
        // back to matching extensions, such as 16 to .xlsb, except that OTS's 14 gives .ods.
        switch (format) {
            case 1:
                return ".csv";
            case 5:
                return ".xls";
            case 6:
                return ".xlsx";
            case 7:
                return ".xlsm";
            case 8:
                return ".xltx";
            case 9:
                return ".xltm";
            case 10:
                return ".xlam";
            case 11:
                return ".tsv";
            case 12:
                return ".html";
            case 13:
                return ".pdf";
            case 14:
                return ".ods";
            case 15:
                return ".xml";
            case 16:
                return ".xlsb";
            case 17:
                return ".mhtml";
            case 20:
                return ".xps";
            case 21:
                return ".tiff";
            case 22:
                return ".xls";
            case 23:
                return ".xls";
            case 24:
                return ".xls";
            case 25:
                return ".xls";
            case 26:
                return ".pptx";
            case 27:
                return ".docx";
            case 28:
                return ".svg";
            case 30:
                return ".dif";
            case 31:
                return ".doc";
            case 32:
                return ".ppt";
            case 33:
                return ".eml";
            case 34:
                return ".ms_equation";
            case 35:
                return ".ole10";
            case 36:
                return ".vsd";
            case 37:
                return ".vsdx";
            case 38:
                return ".docm";
            case 39:
                return ".dotx";
            case 40:
                return ".dotm";
            case 41:
                return ".pptm";
            case 42:
                return ".potx";
            case 43:
                return ".potm";
            case 44:
                return ".ppsx";
            case 45:
                return ".ppsm";
            case 46:
                return ".ooxml";
            case 47:
                return ".odt";
            case 48:
                return ".odp";
            case 49:
                return ".odf";
            case 50:
                return ".odg";
            case 51:
                return ".xml";
            case 52:
                return ".xlt";
            case 53:
                return ".ott";
            case 54:
                return ".bmp";
            case 55:
                return ".ots";
            case 56:
                return ".numbers";
            case 57:
                return ".md";
            case 58:
                return ".graph_chart";
            case 59:
                return ".fods";
            case 60:
                return ".sxc";
            case 61:
                return ".otp";
            case 62:
                return ".numbers";
            case 258:
                return ".emf";
            case 259:
                return ".wmf";
            case 261:
                return ".jpg";
            case 262:
                return ".png";
            case 322:
                return ".gif";
            case 513:
                return ".json";
            case 514:
                return ".sql";
            default:
                return "";
        }
    }
}
