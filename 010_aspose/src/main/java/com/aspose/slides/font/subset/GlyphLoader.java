/*
 * Reads glyph offsets and outlines from a font stream, then either builds outline paths for a set
 * of glyphs or writes a reduced glyph table and a matching offset table. Both public entry points
 * call readOffsets first, and later reads are positioned relative to the glyph entry. loadGlyphs
 * recurses through composite glyphs into GlyphPathBuilder instances. loadGlyphTable copies glyph
 * bytes into coordinates and remaps component indexes through indexMap, after which writeGlyphs
 * encodes glyphOffsets into glyphs. The shared reader's stream position moves throughout.
 */
package com.aspose.slides.font.subset;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.binaryio.BinaryUtils;
import com.aspose.slides.binaryio.DataReader;
import com.aspose.slides.binaryio.DataWriter;
import com.aspose.slides.binaryio.IntList;
import com.aspose.slides.binaryio.SortedIntMap;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;

import java.util.HashSet;
import java.util.Set;

public class GlyphLoader
{
	private DataReader reader;
	/**
	 * When true, input offsets are 16-bit halves of the byte offset, and writeGlyphs writes them
	 * halved again; otherwise both use 32-bit byte offsets.
	 */
	private boolean shortOffsets;
	/**
	 * Byte offset of each glyph from the start of the glyph entry; glyph i spans offsets[i] to
	 * offsets[i + 1].
	 */
	private int[] offsets;

	/**
	 * Glyph indexes being loaded on the current recursion path, so a composite that refers back to
	 * one of its ancestors stops instead of looping.
	 */
	private final Set<Integer> activeGlyphs = new HashSet<Integer>();

	/**
	 * Start position of each written glyph in coordinates, plus one final end position, so it
	 * holds one more entry than the number of glyphs written.
	 */
	private IntList glyphOffsets;

	private MemoryStream glyphs;

	public MemoryStream getGlyphs()
	{
		return glyphs;
	}

	private MemoryStream coordinates;

	public MemoryStream getCoordinates()
	{
		return coordinates;
	}

	private MemoryStream instructions;

	public MemoryStream getInstructions()
	{
		return instructions;
	}


	public GlyphLoader(DataReader reader, boolean shortOffsets)
	{
		this.reader = reader;
		this.shortOffsets = shortOffsets;
	}

	public int loadGlyphTable(DirectoryEntry locaEntry, DirectoryEntry glyfEntry,
		GlyphSource source, SortedIntMap indexMap)
	{
		readOffsets(locaEntry);

        writeGlyphData(glyfEntry, source, indexMap);

		writeGlyphs();

		// Subtracting the trailing end entry gives the glyph count; three glyphs written leave
		// four offsets and return 3.
		return glyphOffsets.getCount() - 1;
	}

	public Hashtable loadGlyphs(DirectoryEntry locaEntry, DirectoryEntry glyfEntry,
		SortedIntMap indexMap, int unitsPerEm)
	{
		readOffsets(locaEntry);

		Hashtable result = new Hashtable();

		// The inverted map lists original glyph indexes in ascending new-index order; result key i
		// is the position in that order.
		SortedIntMap indexCopy = copyIndexMap(indexMap);

		for (int i = 0; i < indexCopy.size(); i++)
		{
			GlyphPathBuilder builder = new GlyphPathBuilder(unitsPerEm);

			loadGlyph((int)indexCopy.valueAt(i), glyfEntry, builder);

			result.set_Item(i, builder);
		}

		return result;
	}

	private void loadGlyph(int glyphIndex, DirectoryEntry glyfEntry, GlyphPathBuilder builder)
	{
		// activeGlyphs.add returns false for a glyph already on the path, which breaks composite
		// cycles; out-of-range indexes are ignored.
		if (glyphIndex < 0 || glyphIndex >= offsets.length || !activeGlyphs.add(glyphIndex))
			return;

		try
		{
			// Equal neighbouring offsets mean an empty glyph, so nothing is added to the builder;
			// the last glyph has no following offset and is always read.
			if (glyphIndex + 1 < offsets.length && offsets[glyphIndex + 1] == offsets[glyphIndex])
				return;

			reader.getBaseStream().setPosition(glyfEntry.offset + offsets[glyphIndex]);

            short numberOfContours = reader.readShort();

			// Step back over numberOfContours so the chosen loader reads the glyph header from its
			// start.
			reader.getBaseStream().setPosition(reader.getBaseStream().getPosition() - 2);

			if (numberOfContours < 0)
				loadCompositeGlyph(builder, glyfEntry);
			else
				loadSimpleGlyph(builder);
		}
		finally
		{
			// Removing on exit lets the same glyph be loaded again through another branch that is
			// not a cycle.
			activeGlyphs.remove(glyphIndex);
		}
	}

	private void loadCompositeGlyph(GlyphPathBuilder builder, DirectoryEntry glyfEntry)
	{
		// Skip the contour count and the four bounding-box values.
		reader.readShort();
		reader.readShort();
		reader.readShort();
		reader.readShort();
		reader.readShort();

		int flags;

		do
		{
            flags = (int)reader.readUnsignedShort() & 0xffff;

			int glyphIndex = (int)reader.readUnsignedShort() & 0xffff;

			if ((flags & GlyphFlags.argsAreWords) != 0)
			{
				// arguments as int16
				reader.readUnsignedShort();
				reader.readUnsignedShort();
			}
			else
			{
				// arguments as bytes
				reader.readByte();
				reader.readByte();
			}

			// Scale and matrix values are read only to move past them; they are not applied to the
			// builder's points.
			if ((flags & GlyphFlags.weHaveScale) != 0)
			{
				// read scale
				readFixed2Dot14();
			}
			else if ((flags & GlyphFlags.weHaveXyScale) != 0)
			{
				// read different xy scale
				readFixed2Dot14();
				readFixed2Dot14();
			}
			else if ((flags & GlyphFlags.weHaveTwoByTwo) != 0)
			{
				// read 2x2 transform matrix
				readFixed2Dot14();
				readFixed2Dot14();
				readFixed2Dot14();
				readFixed2Dot14();
			}

			// The recursive load moves the shared stream to another glyph, so the position after
			// this component is saved and restored before the next one is read.
			long position = reader.getBaseStream().getPosition();

			loadGlyph(glyphIndex, glyfEntry, builder);

			reader.getBaseStream().setPosition(position);

		} while ((flags & GlyphFlags.moreComponents) != 0);

		if ((flags & GlyphFlags.hasInstructions) != 0)
		{
            int instructionLength = (int)reader.readUnsignedShort() & 0xffff;

            reader.readBytes(instructionLength);
		}
	}

	private void loadSimpleGlyph(GlyphPathBuilder builder)
	{
        short numberOfContours = reader.readShort();

		reader.readShort();
		reader.readShort();
		reader.readShort();
		reader.readShort();

		// A negative count never reaches here, because loadGlyph sends those glyphs to
		// loadCompositeGlyph.
		int[] endPts = new int[numberOfContours];


		for (int i = 0; i < numberOfContours; i++)
			endPts[i] = (int)reader.readUnsignedShort() & 0xffff;

		// With endPts {3, 7} the loop yields 4 and then 8 points.
		int pointCount = 0;

		// point count is one past the largest contour end point
		for (int i = 0; i < ArrayUtil2.wrap(endPts).getLength(); i++)
			pointCount = 1 + ((pointCount < (endPts[i])) ? (endPts[i]) : pointCount);

        int instructionLength = (int)reader.readUnsignedShort() & 0xffff;

        reader.readBytes(instructionLength);

		// A flag with bit 3 set is followed by a repeat byte naming how many more points share it;
		// a flag then a repeat of 2 fills three entries.
		byte[] flags = new byte[pointCount];


		for (int p = 0; p < pointCount; p++)
		{
			byte flag = reader.readByte();
			flags[p] = flag;

			boolean[] flagBits = BinaryUtils.toBits(flags[p]);

			if (flagBits[3])
			{
                int repeat = (int)reader.readByte() & 0xff;

				for (int k = 0; k < repeat; k++)
				{
					p++;
					flags[p] = flag;
				}
			}
		}

		// Each slot keeps the value read for that point; a same flag without a short vector leaves
		// the zero of the fresh array.
		int[] xs = new int[pointCount];


		for (int p = 0; p < pointCount; p++)
		{
			boolean[] flagBits = BinaryUtils.toBits(flags[p]);

			if (flagBits[1])
				// x short vector
				xs[p] = (((int)reader.readByte() & 0xff)) * (flagBits[4] ? (1) : (-1));
			else
				// x is the same or a signed 16-bit value
				xs[p] = flagBits[4] ? (xs[p]) : (int)reader.readShort();
		}

		int[] ys = new int[pointCount];


		for (int p = 0; p < pointCount; p++)
		{
			boolean[] flagBits = BinaryUtils.toBits(flags[p]);

			if (flagBits[2])
				// y short vector
				ys[p] = (((int)reader.readByte() & 0xff)) * (flagBits[5] ? (1) : (-1));
			else
				// y is the same or a signed 16-bit value
				ys[p] = flagBits[5] ? (ys[p]) : (int)reader.readShort();
		}

		// contour advances after the point equal to its end index, so endOfContour marks the last
		// point of each contour.
		int contour = 0;


		for (int p = 0; p < pointCount; p++)
		{
			boolean[] flagBits = BinaryUtils.toBits(flags[p]);

			boolean endOfContour = endPts[contour] == p;

			if (endOfContour)
				contour++;

			builder.getSegments().addPoint(xs[p], ys[p], flagBits[0], endOfContour);
		}
	}

	/**
	 * The top two bits give the signed integer part and the low fourteen bits the fraction; 0x4000
	 * gives 1.0, and 0xC000 (the short -16384) gives -1.0.
	 */
	private float readFixed2Dot14()
	{
            short value = reader.readShort();

		return (float)(value >> 14) + (float)(value & 0x3fff) / 0x3fff;
	}

	private void readOffsets(DirectoryEntry locaEntry)
	{
		// Short form stores half the byte offset, so a stored 0x0010 becomes byte offset 32;
		// integer division drops any trailing partial entry.
		reader.getBaseStream().setPosition(locaEntry.offset);

		int count;

		if (shortOffsets)
		{
			count = locaEntry.length / 2;

			offsets = new int[count];

			for (int i = 0; i < count; i++)
			{
                offsets[i] = ((int)reader.readUnsignedShort() & 0xffff) * 2;
			}
		}
		else
		{
			count = locaEntry.length / 4;

			offsets = new int[count];

			for (int i = 0; i < count; i++)
			{
				offsets[i] = (int)reader.readInt();
			}
		}
	}

	private void writeGlyphs()
	{
		// Halving in the short form is exact because writeGlyphData pads every glyph to an even
		// length, so every recorded position is even.
		glyphs = new MemoryStream();

		DataWriter writer = new DataWriter(glyphs);

		if (shortOffsets)
			for (int i = 0; i < glyphOffsets.getCount(); i++)
				writer.writeShort(glyphOffsets.get(i) / 2);
		else
			for (int i = 0; i < glyphOffsets.getCount(); i++)
				writer.writeInt(glyphOffsets.get(i));
	}

	private void writeGlyphData(DirectoryEntry glyfEntry, GlyphSource source, SortedIntMap indexMap)
	{
		// indexCopy maps new index to original glyph and is walked by position; size() is re-read
		// on each pass, so glyphs appended for composite components are also written.
		SortedIntMap indexCopy = copyIndexMap(indexMap);

		glyphOffsets = new IntList();
		coordinates = new MemoryStream();
		DataWriter coordWriter = new DataWriter(coordinates);

		instructions = new MemoryStream();
		DataWriter glyphWriter = new DataWriter(instructions);

		for (int i = 0; i < indexCopy.size(); i++)
		{
			// The start is recorded before writing, so an empty glyph gets the same offset as the
			// glyph after it.
			glyphOffsets.add((int)coordWriter.getBaseStream().getPosition());

			int glyphIndex = (int)indexCopy.valueAt(i);

			reader.getBaseStream().setPosition(glyfEntry.offset + offsets[glyphIndex]);

			// Needs an entry after glyphIndex in offsets; a length of 0 means an empty glyph and
			// nothing is copied.
			int length = offsets[glyphIndex + 1] - offsets[glyphIndex];

			if (length > 0)
			{
                short numberOfContours = reader.readShort();
				if (numberOfContours < 0)
				{
					coordWriter.writeShort(numberOfContours);
                    byte[] bbox = reader.readBytes(8);
					coordWriter.writeBytes(bbox, 0, ArrayUtil2.wrap(bbox).getLength());
					int flags;
					do
					{
                        flags = (int)reader.readUnsignedShort() & 0xffff;
						coordWriter.writeShort(flags);
                        int glyphIndex2 = (int)reader.readUnsignedShort() & 0xffff;

						// A component glyph not yet in the subset gets the index after the current
						// largest new index and is added to both maps; a largest key of 9 gives
						// 10.
						Object mappedIndex = indexMap.get(glyphIndex2);
						int mappedIndex2;

						if (mappedIndex != null)
                            mappedIndex2 = (int)mappedIndex;
						else
						{
							mappedIndex2 = indexCopy.keyAt(indexCopy.size() - 1) + 1;
							indexMap.insert(glyphIndex2, mappedIndex2);
							
							indexCopy.insert(mappedIndex2, glyphIndex2);
						}

						// Arguments and transform bytes are copied unchanged after the rewritten
						// glyph index; getComponentLength gives how many bytes they take.
						byte[] glyphRef = reader.readBytes(getComponentLength(flags));
						coordWriter.writeShort(mappedIndex2);
						coordWriter.writeBytes(glyphRef, 0, ArrayUtil2.wrap(glyphRef).getLength());
					} while ((flags & GlyphFlags.moreComponents) != 0);

					if ((flags & GlyphFlags.hasInstructions) != 0)
					{
                        int instructionLength = (int)reader.readUnsignedShort() & 0xffff;
                        byte[] instructions = reader.readBytes(instructionLength);

						coordWriter.writeShort(instructionLength);
						coordWriter.writeBytes(instructions, 0, ArrayUtil2.wrap(instructions).getLength());
					}
				}
				else
				{
					// Simple glyphs are copied whole, so step back over the contour count already
					// read.
					reader.getBaseStream().setPosition(reader.getBaseStream().getPosition() - 2);
                    byte[] glyphData = reader.readBytes(length);
					coordWriter.writeBytes(glyphData, 0, ArrayUtil2.wrap(glyphData).getLength());
				}

				// Padding to an even size keeps every start offset divisible by two for the short
				// offset form.
				if (BinaryUtils.isOdd(coordWriter.getBaseStream().getPosition()))
					coordWriter.writeByte((byte)0);
			}

			// For every glyph, empty or not, the source's record is copied and appended to
			// instructions in the same order.
			source.getGlyph(glyphIndex).copy().write(glyphWriter);
		}

		// Closing end offset, which makes glyphOffsets one longer than the glyph count.
		glyphOffsets.add((int)coordWriter.getBaseStream().getPosition());
	}

	/**
	 * Bytes that follow the flags and glyph index in one component: 2 or 4 for the arguments, plus
	 * 2, 4 or 8 for the first transform flag set; argsAreWords with weHaveXyScale gives 8.
	 */
	private static int getComponentLength(int flags)
	{
		int length;

		if ((flags & GlyphFlags.argsAreWords) != 0)
			length = 4;
		else
			length = 2;

		if ((flags & GlyphFlags.weHaveScale) != 0)
			length += 2;
		else if ((flags & GlyphFlags.weHaveXyScale) != 0)
			length += 4;
		else if ((flags & GlyphFlags.weHaveTwoByTwo) != 0)
			length += 8;

		return length;
	}

	/**
	 * Swaps keys and values, so a map from original glyph index to new index becomes one from new
	 * index to original index, ordered by new index.
	 */
	private static SortedIntMap copyIndexMap(SortedIntMap indexMap)
	{
		SortedIntMap copy = new SortedIntMap();

		for (int i = 0; i < indexMap.size(); i++)
		{
			int key = indexMap.keyAt(i);
            int value = (int)indexMap.valueAt(i);
			copy.insert(value, key);
		}

		return copy;
	}
}
