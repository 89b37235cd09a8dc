package com.belvovio.parser.internal.c.a.i.t.jpeg;

import com.belvovio.parser.internal.imaging.pixels.ObjectCloner;
import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.thirdparty.media.imaging.system.collections.Generic.ItemList;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.thirdparty.media.imaging.errors.ImageException;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.UnsupportedFormatException;
import java.util.Arrays;

/**
 * Represents Huffman coding table that is used to decode image data.
 */
@Attribute2
public class HuffmanTable {
	private byte[] codeLengths;
	private byte[] huffSizes;
	private int[] huffCodes;
	private byte[] huffValues;
	private int codeCount;
	private int[] lookahead;
	private int[] lookupValues;
	private short[] lookupOffsets;
	private int[] maxCodes;
	private int[] valPointers;
	private int[] lookupCodes;
	private int[] lookupLengths;
	private boolean written;

	private byte tableClassAndId;

	public int getHeaderValue() {
		return tableClassAndId & 0xff;
	}

	public byte getHeader() {
		return tableClassAndId;
	}

	/**
	 * Initializes a new instance of the {@see HuffmanTable} class.
	 */
	public HuffmanTable() {
		this.lookupCodes = new int[256];
		this.lookupLengths = new int[256];
		this.huffValues = new byte[256];
		this.lookahead = new int[256];
		this.lookupValues = new int[256];
		this.codeLengths = new byte[17];
	}

	/**
	 * Initializes a new instance of the {@see HuffmanTable} class.
	 * 
	 * @param tableClass The table class.
	 * @param tableId The table id.
	 * @param codeLengths The code lengths.
	 * @param huffValues The huff values.
	 */
	public HuffmanTable(byte tableClass, byte tableId, byte[] codeLengths, byte[] huffValues) {
		this();
		this.setTableId(tableId);
		this.setTableClass(tableClass);
		this.codeLengths = codeLengths;
		this.huffValues = huffValues;
		this.build();
	}

	/**
	 * Sets the code lengths. 
	 * 
	 * @param codeLengths the codeLengths
	 */
	public void setCodeLengths(byte[] codeLengths) {
		this.codeLengths = codeLengths;
	}

	/**
	 * Gets the id of this table.
	 * 
	 * @return The id of this table.
	 */
	
	public byte getTableId() {
		return (byte) ((this.tableClassAndId & 0xff) & 0xf);
	}

	/**
	 * Sets the table id.
	 * 
	 * @param value The table id.
	 */
	
	public void setTableId(byte value) {
		this.tableClassAndId = (byte) (this.tableClassAndId & 0xff & 0xf0 | value & 0xff);
	}

	/**
	 * Gets the lookup codes.
	 * 
	 * @return The lookup codes.
	 */
	
	public int[] getLookupCodes() {
		return this.lookupCodes;
	}

	/**
	 * Gets the lookup lengths.
	 * 
	 * @return The lookup lengths.
	 */
	public int[] getLookupLengths() {
		return this.lookupLengths;
	}

	/**
	 * Gets the huff codes.
	 * 
	 * @return The huff codes.
	 */
	
	public int[] getHuffCodes() {
		return this.huffCodes;
	}

	/**
	 * Gets the huff values.
	 * 
	 * @return The huff values.
	 */
	
	public byte[] getHuffValues() {
		return this.huffValues;
	}

	/**
	 * Gets the lookahead.
	 * 
	 * @return The lookahead.
	 */
	
	
	public int[] getLookahead() {
		return this.lookahead;
	}

	/**
	 * Gets the lookup values.
	 * 
	 * @return The lookup values.
	 */
	public int[] getLookupValues() {
		return this.lookupValues;
	}

	/**
	 * Gets the maximum codes.
	 * 
	 * @return the max codes.
	 */
	
	public int[] getMaxCodes() {
		return this.maxCodes;
	}

	public boolean isWritten() {
		return this.written;
	}

	public byte getTableClass() {
		return (byte) ((this.tableClassAndId & 0xff) >> 4);
	}

	public void setTableClass(byte value) {
		this.tableClassAndId = (byte) (this.tableClassAndId & 0xff | (value & 0xff) << 4);
	}

	public int[] getValPointers() {
		return this.valPointers;
	}

	public HuffmanTable copy() {
		return (HuffmanTable) ObjectCloner.deepClone(this);
	}

	/**
	 * Builds the table.
	 */
	public void build() {
		this.buildSizes();
		this.buildCodes();
		this.buildLimits();
		this.buildLookups();
		this.buildLookupTable();
	}

	public static HuffmanTable[] readTables(final JpegStreamReader reader) {
		ItemList<HuffmanTable> tables = new ItemList<HuffmanTable>();
		int readBytes = 0;
		int[] len = new int[] { 0 };
		reader.readUShort(len);
		int expectedBytes = len[0];
		readBytes += 2;
		while (readBytes < expectedBytes) {
			HuffmanTable table = new HuffmanTable();
			int x = 0;
			int hs[] = new int[]{0};
			reader.readUByte(hs);
			x = hs[0];
			table.tableClassAndId = (byte) x;
			readBytes++;
			
			int codeCount = 0;
			for (int i = 1; i <= 16; i++) {
				int l[] = new int[]{0};
				reader.readUByte(l);
				int l1 = l[0];
				table.codeLengths[i] = (byte) l1;
				codeCount += (table.codeLengths[i] & 0xff);
			}
			readBytes += 16;
			if (codeCount > table.huffValues.length) {
				throw new ImageException("Cannot parse file.", new UnsupportedFormatException("Invalid Huffman table."));
			}
			for (int i = 0; i < codeCount; i++) {
				int l[] = new int[]{0};
				reader.readUByte(l);
				int l1 = l[0];
				table.huffValues[i] = (byte) l1;
			}
			readBytes += codeCount;
			table.build();
			tables.addItem(table);
		}

		return tables.toArray(new HuffmanTable[0]);
	}

	public static void writeTables(JpegMarkerStream writer, HuffmanTable[] tables) {
		final MemoryStream ms = new MemoryStream();
		try {
			// DHT marker
			writer.writeByte((byte) 0xff);
			writer.writeByte((byte) 0xc4);
			for (HuffmanTable i : tables) {
				ms.writeByte(i.tableClassAndId);
				int codeCount = 0;
				for (int j = 1; j <= 16; j++) {
					ms.writeByte(i.codeLengths[j]);
					codeCount += (i.codeLengths[j] & 0xff);
				}
				for (int j = 0; j < codeCount; j++) {
					ms.writeByte(i.huffValues[j]);
				}
				i.written = true;
			}

			writer.writeShort((int) (ms.getLength() + 2));
			writer.write(ms.toArray());
		} finally {
			ms.dispose();
		}
	}

	private void buildCodes() {
		this.huffCodes = new int[257];
		int n = 0;
		int lastP = 0;
		int si = this.huffSizes[0] & 0xff;
		int code = 0;

		byte[] huffSize = this.huffSizes;
		int[] huffCode = this.getHuffCodes();
		while (true) {
			if (huffSize[n] != 0) {
				while ((huffSize[n] & 0xff) == si) {
					huffCode[lastP++] = code;
					code++;
					n++;
				}
				code <<= 1;
				si++;
			} else {
				break;
			}
		}
	}

	private void buildLookupTable() {
		Arrays.fill(this.lookahead, 0);
		int code = 0;
		int[] huffCode = this.huffCodes;
		int[] lahd = this.lookahead;
		int[] lahdV = this.lookupValues;
		byte[] huffV = this.huffValues;
		// Direct lookup for codes of up to 8 bits.
		for (int i = 1; i <= 8; i++) 
            for (int j = 1; j <= (codeLengths[i] & 0xff); j++) 
            {
                int baseBits = huffCode[code] << (8 - i);
                if (baseBits + (1 << (8 - i)) > 256) {
                    throw new ImageException("Cannot parse file.", new UnsupportedFormatException("Invalid Huffman table."));
                }
                for (int l = 1 << (8 - i); l > 0; l--) {
                        lahd[baseBits] = (short) (i);
                        lahdV[baseBits] = (huffV[code] & 0xff);
                        baseBits++;
                }
                code++;
            }
	}

	private void buildSizes() {
		byte[] huffSize = new byte[257];
		int p = 0;
		for (int l = 1; l <= 16; l++) 
            for (int el = 1; el <= (codeLengths[l] & 0xff); el++) 
                huffSize[p++] = (byte)(l);
		huffSize[p] = 0;
		this.codeCount = p;
		this.huffSizes = huffSize;
	}

	private void buildLimits() {
		this.lookupOffsets = new short[18];
		int[] maxCode = new int[18];
		int[] valPtr = new int[18];
		int code = 0;
		int j = 0;
		int[] huffCode = this.huffCodes;
		byte[] huffList = this.codeLengths;
		for (int l = 1; l <= 16; l++) 
            if (huffList[l] != 0) {
	            valPtr[l] = j - huffCode[j];
    					j += huffList[l] & 0xff;
    					maxCode[l] = huffCode[j - 1];
    		} else {
    					maxCode[l] = -1;
    		}
    		
		maxCode[17] = Integer.MAX_VALUE; // Always ensures that the following huff decode loops
								// terminate

		this.maxCodes = maxCode;
		this.valPointers = valPtr;
	}

	private void buildLookups() {
		this.lookupCodes = new int[257];
		this.lookupLengths = new int[257];
		for (int i = 0; i < this.codeCount; i++)
		{
			int index = this.huffValues[i] & 0xff;
			this.lookupCodes[index] = this.huffCodes[i];
			this.lookupLengths[index] = this.huffSizes[i] & 0xff;
		}
	}
}
