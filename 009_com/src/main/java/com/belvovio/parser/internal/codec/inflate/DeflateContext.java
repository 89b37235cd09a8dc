/*
 * Holds decoding parameters (symbols, counts, segment size, row count, pitch and a
 * BackgroundColorChunk table) and a grid of HuffmanDecoder objects. Every decoder in the grid is
 * built on the CcittReader given to the constructor, so they all advance one bit position.
 * setRowCount must come before allocateTables, and setHuffmanTable before writeTableEntry.
 */
package com.belvovio.parser.internal.codec.inflate;

import com.belvovio.parser.internal.codec.core.image.formats.ccitt.CcittReader;
import com.belvovio.parser.internal.codec.core.image.formats.chunks.BackgroundColorChunk;
import com.belvovio.parser.internal.codec.huffman.HuffmanDecoder;

public class DeflateContext
{
	public DeflateContext(CcittReader bitReader)
	{
		this.bitReader = bitReader;
	}

	private final CcittReader bitReader;
	
	private int[] symbols;
	
	public int[] getSymbols()
	{
		return this.symbols;
	}
	
	public void setSymbols(int[] value)
	{
		this.symbols = value;
	}
	
	private int codeCount;
	
	public int getCodeCount()
	{
		return this.codeCount;
	}
	
	public void setCodeCount(int value)
	{
		this.codeCount = value;
	}
	
	private BackgroundColorChunk huffmanTable;
	
	public final BackgroundColorChunk getHuffmanTable()
	{
		return this.huffmanTable;
	}
	
	public final void setHuffmanTable(BackgroundColorChunk value)
	{
		this.huffmanTable = value;
	}

	private HuffmanDecoder[][] decoderTables;
	
	public HuffmanDecoder[][] getDecoderTables()
	{
		return this.decoderTables;
	}
	
	private int segmentSize;
	
	public int getSegmentSize()
	{
		return this.segmentSize;
	}

	public void setSegmentSize(int value)
	{
		this.segmentSize = value;
	}
	
	private int rowCount;
	
	public int getRowCount()
	{
		return this.rowCount;
	}

	public void setRowCount(int value)
	{
		this.rowCount = value;
	}
	
	private int colCount;

	public void setColCount(int value)
	{
		this.colCount = value;
	}

	private int pitch;
	
	public int getPitch()
	{
		return this.pitch;
	}

	public void setPitch(int value)
	{
		this.pitch = value;
	}
	
	/**
	 * Forwards to BackgroundColorChunk.writeEntry with 0 as the third argument; throws
	 * NullPointerException when no table has been set.
	 */
	public void writeTableEntry(int key, int value)
	{
		this.huffmanTable.writeEntry(key, value, 0);
	}
		
	/**
	 * Builds rowCount rows of columns decoders each; rowCount 0 gives an empty array, and calling
	 * it again replaces the whole grid. getDecoderTables returns null until the first call.
	 */
	public void allocateTables(int columns)
	{		
		this.decoderTables = new HuffmanDecoder[this.rowCount][];
		for (int row = 0; row < this.rowCount; row++)
		{
			this.decoderTables[row] = new HuffmanDecoder[columns];
			for (int col = 0; col < columns; col++)
			{
				this.decoderTables[row][col] = new HuffmanDecoder(this.bitReader);
			}
		}		
	}
}
