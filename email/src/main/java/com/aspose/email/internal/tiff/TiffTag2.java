package com.aspose.email.internal.tiff;

import com.aspose.email.system.Enum;

/**
 * Names for numeric TIFF tag ids, registered once when the class loads. UnknownTiffValue.toString
 * uses Enum.getName on this class, so each name string here is also the text shown for that tag.
 */
final class TiffTag2 extends Enum {

    static {
        Enum.register(new Enum.SimpleEnum(TiffTag2.class, Integer.class) {
            {
                // Tag ids are not contiguous; each id must match the number stored in the file
                // exactly, or a lookup finds no name.
                addConstant("SubFileType", 0xFE);
                addConstant("OsubfileType", 0xFF);
                addConstant("ImageWidth", 0x100);
                addConstant("ImageLength", 0x101);
                addConstant("BitsPerSample", 0x102);
                addConstant("Compression", 0x103);
                addConstant("Photometric", 0x106);
                addConstant("Thresholding", 0x107);
                addConstant("CellWidth", 0x108);
                addConstant("CellLength", 0x109);
                addConstant("FillOrder", 0x10A);
                addConstant("DocumentName", 0x10D);
                addConstant("ImageDescription", 0x10E);
                addConstant("Make", 0x10F);
                addConstant("Model", 0x110);
                // StripOffsets and StripByteCounts are per-strip arrays that go together; strip
                // decoding reads StripOffsets through the directory.
                addConstant("StripOffsets", 0x111);
                addConstant("Orientation", 0x112);
                addConstant("SamplesPerPixel", 0x115);
                addConstant("RowsPerStrip", 0x116);
                addConstant("StripByteCounts", 0x117);
                addConstant("MinSampleValue", 0x118);
                addConstant("MaxSampleValue", 0x119);
                addConstant("Xresolution", 0x11A);
                addConstant("Yresolution", 0x11B);         // Rational resolution values
                addConstant("PlanarConfig", 0x11C);        // Geometry of data ordering in planes
                addConstant("PageName", 0x11D);
                addConstant("Xposition", 0x11E);
                addConstant("Yposition", 0x11F);           // Rationals giving page position
                addConstant("FreeOffsets", 0x120);
                addConstant("FreeByteCounts", 0x121);
                addConstant("GrayResponseUnit", 0x122);
                addConstant("GrayResponseCurve", 0x123);
                addConstant("T4Options", 0x124);
                addConstant("T6Options", 0x125);
                addConstant("ResolutionUnit", 0x128);      // inch, Centimeter, or None
                addConstant("PageNumber", 0x129);
                addConstant("ColorResponseUnit", 0x12C);
                addConstant("TransferFunction", 0x12D);
                addConstant("Software", 0x131);
                addConstant("DateTime", 0x132);            // Creation date and time
                addConstant("Artist", 0x13B);              // Creator of image
                addConstant("HostComputer", 0x13C);        // Machine where created
                addConstant("Predictor", 0x13D);           // Prediction scheme with LZW
                addConstant("WhitePoint", 0x13E);          // White point chromaticity
                addConstant("PrimaryChromaticities", 0x13F);
                addConstant("ColorMap", 0x140);
                addConstant("HalftoneHints", 0x141);       // Hints on halftone usage
                addConstant("TileWidth", 0x142);           // Tile width in pixels
                addConstant("TileLength", 0x143);          // Tile length (height) in pixels
                addConstant("TileOffsets", 0x144);         // Offsets of tiles
                addConstant("TileByteCounts", 0x145);
                addConstant("BadFaxLines", 0x146);
                addConstant("CleanFaxData", 0x147);
                addConstant("ConsecutiveBadFaxLines", 0x148);
                // SubIfd is written with lowercase hex digits like several later entries; 0x14a
                // and 0x14A are the same value.
                addConstant("SubIfd", 0x14a);

                // Tags for ink separations. The gap before them leaves 0x14B unregistered, so that
                // id has no name.
                addConstant("InkSet", 0x14C);              // Inks in separations
                addConstant("InkNames", 0x14D);            // ASCII names of inks
                addConstant("NumberOfInks", 0x14E);        // Number of inks
                addConstant("DotRange", 0x150);            // 0% and 100% dot codes
                addConstant("TargetPrinter", 0x151);       // Separation target
                addConstant("ExtraSamples", 0x152);        // Info about extra samples

                addConstant("SampleFormat", 0x153);        // Data sample format
                addConstant("SminSampleValue", 0x154);     // Variable MinSampleValue
                addConstant("SmaxSampleValue", 0x155);     // Variable MaxSampleValue
                addConstant("TransferRange", 0x156);

                // Clip path and indexed-color tags follow directly after the sample-range tags.
                addConstant("ClipPath", 0x157);
                addConstant("Xclippathunits", 0x158);
                addConstant("Yclippathunits", 0x159);
                addConstant("Indexed", 0x15a);

                addConstant("JpegTables", 0x15b);

                addConstant("OpiProxy", 0x15f);

                // TIFF JPEG extensions
                addConstant("JpegProc", 0x200);            // JPEG processing algorithm
                // The name string is used exactly as written by Enum.getName, so changing its
                // spelling changes the displayed tag name.
                addConstant("JpegInerchangeFormat", 0x201);    // Pointer to SOI marker
                addConstant("JpegInterchangeFormatLength", 0x202);  // JFIF stream length
                addConstant("JpegRestartInterval", 0x203);
                addConstant("JpegLosslessPredictors", 0x205);
                addConstant("JpegPointTransform", 0x206);
                addConstant("JpegQTables", 0x207);         // Pointer to quantization Functions
                addConstant("JpegDCtables", 0x208);        // Pointer to DC Huffman tables
                addConstant("JpegACtables", 0x209);        // Pointer to AC Huffman tables

                addConstant("YcbcrCoefficients", 0x211);   // RGB -> YCbCr transform
                addConstant("YcbcrSubSampling", 0x212);    // YcbcrSubsample values
                addConstant("YcbcrPositioning", 0x213);    // Subsample positioning
                addConstant("ReferenceBlackWhite", 0x214);// Colorimetry info

                addConstant("XmlPacket", 0x2BC);           // XMP metadata
                // The ids above 0x8000 are private-range tag numbers and still must match the file
                // values.
                addConstant("OpiImageid", 0x800D);
                addConstant("Refpts", 0x80B9);             // Image reference points
                addConstant("Copyright", 0x8298);          // Copyright string
            }
        });
    }

    /**
     * There are no instances; only the static registration is used.
     */
    private TiffTag2() {
    }
}
