/*
 * Holds two lookup tables for one numeric code page, each read from a bundled resource in the
 * "System.Text" group: the char2byte file is copied as raw bytes, and the byte2char file is read
 * as unsigned 16-bit values. One shared instance per listed code page is created when the class is
 * first initialised, so those resources are read at that point rather than on first use. Decoders
 * such as DbcsDecoder receive an instance and index byteToCharTable with a combined lead and trail
 * byte.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.codepage;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.internal.imaging.pak.ResourceLoader;

class CodePageTables 
{
    /**
     * Raw contents of the char2byte resource, copied byte for byte; it stays null when that
     * resource is not found.
     */
    public byte[] charToByteTable;
    /**
     * One entry per 16-bit value of the byte2char resource, read with readUInt16 so each entry is
     * in 0..65535; null when the resource is missing. DbcsDecoder indexes it with (lead << 8) |
     * trail, so a full double-byte table needs 65536 entries.
     */
    public int[] byteToCharTable;
    
    /**
     * These instances are built during class initialisation, in declaration order, and each
     * constructor call reads its resources at that time; an unchecked exception thrown inside a
     * constructor aborts initialisation of the whole class.
     */
    static final CodePageTables CODE_PAGE_932 = new CodePageTables(932);
    static final CodePageTables CODE_PAGE_936 = new CodePageTables(936);
    static final CodePageTables CODE_PAGE_949 = new CodePageTables(949);
    static final CodePageTables CODE_PAGE_950 = new CodePageTables(950);
    static final CodePageTables CODE_PAGE_1361 = new CodePageTables(1361);
    static final CodePageTables CODE_PAGE_10001 = new CodePageTables(10001);
    static final CodePageTables CODE_PAGE_10002 = new CodePageTables(10002);
    static final CodePageTables CODE_PAGE_10003 = new CodePageTables(10003);
    static final CodePageTables CODE_PAGE_10008 = new CodePageTables(10008);
    static final CodePageTables CODE_PAGE_20000 = new CodePageTables(20000);
    static final CodePageTables CODE_PAGE_20001 = new CodePageTables(20001);
    static final CodePageTables CODE_PAGE_20002 = new CodePageTables(20002);
    static final CodePageTables CODE_PAGE_20003 = new CodePageTables(20003);
    static final CodePageTables CODE_PAGE_20004 = new CodePageTables(20004);
    static final CodePageTables CODE_PAGE_20005 = new CodePageTables(20005);
    static final CodePageTables CODE_PAGE_20261 = new CodePageTables(20261);
    static final CodePageTables CODE_PAGE_20932 = new CodePageTables(20932);
    static final CodePageTables CODE_PAGE_20936 = new CodePageTables(20936);
    static final CodePageTables CODE_PAGE_20949 = new CodePageTables(20949);
    static final CodePageTables CODE_PAGE_51949 = new CodePageTables(51949);
    static final CodePageTables CODE_PAGE_50220 = new CodePageTables(50220);
    static final CodePageTables CODE_PAGE_50225 = new CodePageTables(50225);
    static final CodePageTables CODE_PAGE_50227 = new CodePageTables(50227);
    static final CodePageTables CODE_PAGE_51932 = new CodePageTables(51932);
    static final CodePageTables CODE_PAGE_51936 = new CodePageTables(51936);
    static final CodePageTables CODE_PAGE_52936 = new CodePageTables(52936);
    
    CodePageTables(int codePage)
    {
    	// For 932 this yields "char2byte_932.dat"; despite its name, this variable holds the
    	// char2byte name, which fills charToByteTable below.
    	String byteToCharResourceName = StringHelper.format("char2byte_{0}.dat" , codePage);
    	String byteToCharString = StringHelper.format("byte2char_{0}.dat", codePage);
    	
	    SeekableStream resourceStream = ResourceLoader.getResourceStream("System.Text", byteToCharResourceName);

	    if (resourceStream != null)
	    {
		    // The full stream length sizes the array, so the table mirrors the resource file
		    // exactly.
		    int length = (int)resourceStream.getLength();
		    charToByteTable = new byte[length];
	
		    BinaryReader reader = new BinaryReader(resourceStream);
		    reader.read(charToByteTable, 0, length);
		    reader.close();
	    }	    
	    // The second lookup runs whether or not the first resource was found, so either table can
	    // be null on its own.
	    resourceStream = ResourceLoader.getResourceStream("System.Text", byteToCharString);

	    if (resourceStream != null)
	    {
		    int length = (int)resourceStream.getLength();
		    // Each entry takes two bytes, so an odd trailing byte is dropped: a 5-byte resource
		    // gives 2 entries.
		    byteToCharTable = new int[length / 2];
	
		    BinaryReader reader = new BinaryReader(resourceStream);
		    for (int i = 0; i < length / 2; i++)
		    	byteToCharTable[i] = reader.readUInt16();	    
		    reader.close();
	    }
    }         
}
