/*
 * Identifies image and related formats for a stream. The constructor fills three tables: the
 * inherited extension table, the inherited signature list, and a private table from long keys to
 * file types. detect looks up the value returned by Image2.getStreamLength in the private table
 * and falls back to the inherited signature check when it misses. A result equal to Unknown is
 * reported through the shared unknownFileInfo; any other result becomes a FileInfo carrying the
 * type and the stream length.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.runtime.ms.System.IO.BinaryStream;
import com.belvovio.parser.options.FileInfo;
import com.belvovio.parser.options.FileType;
import com.belvovio.parser.options.LoadOptions;

final class FileTypeDetector2 extends FormatDetectorBase
{
    /**
     * Keys are matched by exact value and each has a single bit set, so a value with several bits
     * set finds no entry and goes to the signature check.
     */
    private final Dictionary<Long, FileType> typesByMagic;

    public FileTypeDetector2()
    {
        // Extension keys are written in upper case with a leading dot.
        extensionTypes.set_Item(".BMP", FileType.BMP);
        extensionTypes.set_Item(".EMF", FileType.EMF);
        extensionTypes.set_Item(".GIF", FileType.GIF);
        extensionTypes.set_Item(".ICO", FileType.ICO);
        extensionTypes.set_Item(".JP2", FileType.JP2);
        extensionTypes.set_Item(".JPG", FileType.JPG);
        extensionTypes.set_Item(".JPEG", FileType.JPEG);
        extensionTypes.set_Item(".PNG", FileType.PNG);
        extensionTypes.set_Item(".PS", FileType.PS);
        extensionTypes.set_Item(".PSD", FileType.PSD);
        extensionTypes.set_Item(".SVG", FileType.SVG);
        extensionTypes.set_Item(".TIF", FileType.TIF);
        extensionTypes.set_Item(".TIFF", FileType.TIFF);
        extensionTypes.set_Item(".WEBP", FileType.WEBP);
        extensionTypes.set_Item(".PICT", FileType.PICT);
        extensionTypes.set_Item(".ODG", FileType.ODG);
		extensionTypes.set_Item(".EPS", FileType.EPS);
		extensionTypes.set_Item(".DCM", FileType.DCM);		
		extensionTypes.set_Item(".PCL", FileType.PCL);
		extensionTypes.set_Item(".CGM", FileType.CGM);
		extensionTypes.set_Item(".DJVU", FileType.DJVU);
		extensionTypes.set_Item(".WMF", FileType.WMF); 
		extensionTypes.set_Item(".DIB", FileType.DIB); 
		extensionTypes.set_Item(".JPC", FileType.JPC); 
		extensionTypes.set_Item(".J2K", FileType.J2K); 
		extensionTypes.set_Item(".J2C", FileType.J2C); 
		extensionTypes.set_Item(".JPM", FileType.JPM); 
		extensionTypes.set_Item(".JPX", FileType.JPX); 
		extensionTypes.set_Item(".JPF", FileType.JPF);

        // This table covers fewer types than the extension table; ICO, for one, has no entry here
        // and can only be found through the signature list below.
        typesByMagic = new Dictionary<Long, FileType>();
        typesByMagic.set_Item(0X000002L, FileType.BMP);
        typesByMagic.set_Item(0X000004L, FileType.GIF);
        typesByMagic.set_Item(0X000008L, FileType.JPEG);
        typesByMagic.set_Item(0X000010L, FileType.PNG);
        typesByMagic.set_Item(0X000020L, FileType.TIFF);
        typesByMagic.set_Item(0X000040L, FileType.PSD);
        typesByMagic.set_Item(0X000200L, FileType.JP2);
        typesByMagic.set_Item(0X000400L, FileType.DJVU);
        typesByMagic.set_Item(0X000800L, FileType.WEBP);
        typesByMagic.set_Item(0X001000L, FileType.EMF);
        typesByMagic.set_Item(0X002000L, FileType.DCM);
        typesByMagic.set_Item(0X004000L, FileType.SVG);
        typesByMagic.set_Item(0X008000L, FileType.WMF);
        typesByMagic.set_Item(0X020000L, FileType.ODG);
        typesByMagic.set_Item(0X040000L, FileType.PS);

        // Each signature pairs a type with leading bytes. PSD is listed here as well as in the
        // table above, so it can still be found when the table lookup misses.
        signatures.addItem(new Signature(FileType.PSD, new byte[] { 0x38, 0x42, 0x50, 0x53 }));
        signatures.addItem(new Signature(FileType.ICO, new byte[] { 0x00, 0x00, 0x01, 0x00 }));
    }

    @Override
    public FileInfo detect(BinaryStream stream, LoadOptions options)
    {
        // A null stream is rejected before any wrapper is created, with the message "document".
        if (stream == null)
            throw new IllegalArgumentException("document");

        // The wrapper is disposed in the finally block whichever branch returns or throws.
        StreamWrapper wrapper = new StreamWrapper(stream, true);

        try
        {
            // toInputStream rewinds the wrapper to position 0 first, so the value is computed from
            // the start of the stream.
            long stradd = Image2.getStreamLength(StreamConverter.toInputStream(wrapper));
            final FileType fileType = FileType.Unknown;

            FileType detected;

            if (typesByMagic.containsKey(stradd))
            {
                detected = typesByMagic.get_Item(stradd);
            }
            else
            {
                detected = detectBySignature(wrapper);
            }

            // Only a detected Unknown maps to the shared unknownFileInfo. Any other result,
            // including one from the signature fallback, is wrapped together with the full stream
            // length and false.
            return detected != null && detected.equals(fileType) ? unknownFileInfo : new FileInfo(detected, stream.getLength(), false);
        }
        finally
        {
            if (wrapper != null)
                wrapper.dispose();
        }
    }
}
