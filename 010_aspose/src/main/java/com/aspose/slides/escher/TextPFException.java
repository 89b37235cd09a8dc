/*
 * Holds one paragraph-formatting record whose 32-bit mask decides which optional fields exist.
 * readFrom, writeTo and getSize each walk the same fields in the same fixed order, gated by the
 * same mask bits, so the byte count from getSize matches what writeTo emits and what readFrom
 * consumes. The four low mask bits each mark one bit of bulletFlags as specified, and bits
 * 0x20000, 0x40000 and 0x80000 do the same for wrapFlags. merge fills in fields that only another
 * record has, clearEqual drops fields equal to another record's, and the small flag helpers keep
 * the mask and these bit words in step.
 */
package com.aspose.slides.escher;

import com.aspose.slides.PptReadException;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;
import com.aspose.slides.runtime.convert.fileio.BinaryWriter;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.binary.Utilities;

/**
 * The TextPFException record specifies paragraph run formatting properties.
 * 
 * 2.9.20
 * 
 */
public class TextPFException implements BinaryStructure
{
	/**
	 * Presence mask: a field is read, written, sized, merged or printed only when its bit here is
	 * set, so values left in unflagged fields are ignored.
	 */
	private int flags = 0;
	
	/**
	 * Bit values for the bullet bits 1, 2, 4 and 8; a bit counts only if the mask bit with the
	 * same value is also set in flags.
	 */
	private int bulletFlags = 0;
	protected short bulletChar = 0;
	protected int bulletFontRef = 0xFFFF;
	protected short bulletSize = 0;
	protected BulletColor bulletColor = null;
	protected int textAlignment = 0;
	protected short lineSpacing = 0;
	protected short spaceBefore = 0;
	protected short spaceAfter = 0;
	protected short leftMargin = 0;
	protected short indent = 0;
	protected short defaultTabSize = 0;
	protected TabStopCollection tabStops = null;
	protected int fontAlign = 0;
	protected int wrapFlags = 0;	
	protected int textDirection = 0;                      // 2.13.30
	protected short bulletBlip = -1;
	protected boolean bulletHasScheme = false;
	protected AutoNumberScheme bulletScheme = new AutoNumberScheme();
    
	/**
	 * The four bullet-flag bits iterated by merge and clearEqual; through bulletMaskOf each one is
	 * also its own presence bit in flags.
	 */
	protected int[] flagMasks = new int[] { 1, 2, 4, 8 };

	/**
	 * Indicates whether leftMargin, indent, defaultTabSize or tabStops is set.
	 */
	public boolean hasIndentOrTabs()
	{
		 // 0x108500 is the OR of the leftMargin (0x100), indent (0x400), defaultTabSize (0x8000)
		 // and tabStops (0x100000) bits, so any one of them makes this true.
		 return hasFlag( 0x108500);
	}            
		
	
	/**
	 * Reads the mask first, then each flagged field in exactly the order writeTo emits them. That
	 * order follows the record layout rather than bit value (bulletChar 0x80 comes before
	 * bulletFontRef 0x10), so reordering a branch here, in writeTo or in getSize desynchronises
	 * the stream. Fields whose bit is clear keep their current values.
	 */
	public void readFrom(BinaryReader reader)
	{
		// The unsigned read is masked to its low 32 bits and kept as an int bit pattern, so bit 31
		// simply becomes the sign.
		this.flags = (int)(reader.readUInt32() & 0xFFFFFFFFL);
		
		// Skips the whole first field group when none of its bits are set.
		if (hasFlag(0x003FFDFF))
		{
			// 2.9.20_1
			if (hasFlag(0xF))
			{
				this.bulletFlags = (int)reader.readUInt16() & (int)(0xFFFF);
			}
			if (hasFlag(0x80))
			{
				this.bulletChar = reader.readInt16();
			}
			if (hasFlag(0x10))
			{
				this.bulletFontRef = reader.readUInt16();
			}
			if (hasFlag(0x40))
			{
				this.bulletSize = reader.readInt16();
			}
			if (hasFlag(0x20))
			{
				this.bulletColor = new BulletColor(reader.readUInt32());
			}
			if (hasFlag(0x0800))
			{
				// A value outside the alignment enum aborts the read with PptReadException, and
				// fields read before it stay assigned.
				int align_ = (int)reader.readUInt16() & (int)(0xFFFF);
				if (!EnumBase.isDefined(ValueConverter.getTypeInfo(ParagraphAlignment.class), align_))
				{
					throw new PptReadException("[ms-ppt] 2.9.20 TextPFException contains wrong value in textAlignment field which is not present in 2.13.27 TextAlignmentEnum enumeration.");
				}
				this.textAlignment = (int)align_;
			}
			if (hasFlag(0x1000))
			{
				this.lineSpacing = reader.readInt16();
			}
			if (hasFlag(0x2000))
			{
				this.spaceBefore = reader.readInt16();
			}
			if (hasFlag(0x4000))
			{
				this.spaceAfter = reader.readInt16();
			}
			if (hasFlag(0x0100))
			{
				this.leftMargin = reader.readInt16();
			}
			if (hasFlag(0x0400))
			{
				this.indent = reader.readInt16();
			}
			if (hasFlag(0x8000))
			{
				this.defaultTabSize = reader.readInt16();
			}
			if (hasFlag(0x100000))
			{
				// The tab-stop collection reads itself and consumes a variable number of bytes.
				this.tabStops = new TabStopCollection(reader);
			}
			if (hasFlag(0x010000))
			{
				int align_ = (int)reader.readUInt16() & (int)(0xFFFF);
				if (!EnumBase.isDefined(ValueConverter.getTypeInfo(TextFontAlignmentEnum.class), align_))
				{
					throw new PptReadException("[ms-ppt] 2.9.20 TextPFException contains wrong value in fontAlign field which is not present in 2.13.31 TextFontAlignmentEnum enumeration.");
				}
				this.fontAlign = (int)align_;
			}
			// Three mask bits share one wrap word, in the same way as the bullet bits.
			if (hasFlag(0xE0000))
			{
				this.wrapFlags = (int)reader.readUInt16() & (int)(0xFFFF);
			}
			if (hasFlag(0x200000))
			{
				int align_ = (int)reader.readUInt16() & (int)(0xFFFF);
				if (!EnumBase.isDefined(ValueConverter.getTypeInfo(TextDirectionEnum.class), align_))
				{
					throw new PptReadException("[ms-ppt] 2.9.20 TextPFException contains wrong value in textDirection field which is not present in 2.13.30 TextDirectionEnum enumeration.");
				}
				this.textDirection = (int)align_;
			}
			
		} //2.9.20_1
		// Second group: these three fields follow the first group in the stream and are tested
		// separately.
		if (hasFlag(0x3800000)) //2.9.20_2
		{
			if (hasFlag(0x800000))
			{
				this.bulletBlip = reader.readInt16();
			}
			if (hasFlag(0x2000000))
			{
				// Stored as a 16-bit value; any nonzero value reads as true.
				this.bulletHasScheme = (reader.readInt16()) != 0;
			}
			if (hasFlag(0x1000000))
			{
				this.bulletScheme.read(reader);
			}
			
		} //2.9.20_2
	}

	/**
	 * Mirrors readFrom field for field. A flagged bulletColor, tabStops or bulletScheme must be
	 * non-null here, because each is dereferenced without a check.
	 */
	public void writeTo(BinaryWriter writer)
	{
		writer.writeUInt32((flags));

		if (hasFlag(0x003FFDFF)) //2.9.20_1
		{
			if (hasFlag(0xF))
			{
				writer.writeUInt16(Utilities.unsignedShortFromInt(this.bulletFlags));
			}
			if (hasFlag(0x80))
			{
				writer.writeInt16(this.bulletChar);
			}
			if (hasFlag(0x10))
			{
				writer.writeUInt16(Utilities.unsignedShortFromInt(this.bulletFontRef));
			}
			if (hasFlag(0x40))
			{
				writer.writeInt16(this.bulletSize);
			}
			if (hasFlag(0x20))
			{
				writer.writeUInt32(this.bulletColor.toUInt32());
			}
			if (hasFlag(0x0800))
			{
				writer.writeUInt16(Utilities.unsignedShortFromInt(this.textAlignment));
			}
			if (hasFlag(0x1000))
			{
				writer.writeInt16(this.lineSpacing);
			}
			if (hasFlag(0x2000))
			{
				writer.writeInt16(this.spaceBefore);
			}
			if (hasFlag(0x4000))
			{
				writer.writeInt16(this.spaceAfter);
			}
			if (hasFlag(0x0100))
			{
				writer.writeInt16(this.leftMargin);
			}
			if (hasFlag(0x0400))
			{
				writer.writeInt16(this.indent);
			}
			if (hasFlag(0x8000))
			{
				writer.writeInt16(this.defaultTabSize);
			}
			if (hasFlag(0x100000))
			{
				this.tabStops.write(writer);
			}
			if (hasFlag(0x010000))
			{
				writer.writeUInt16(Utilities.unsignedShortFromInt(this.fontAlign));
			}
			if (hasFlag(0xE0000))
			{
				writer.writeUInt16(Utilities.unsignedShortFromInt(this.wrapFlags));
			}
			if (hasFlag(0x200000))
			{
				writer.writeUInt16(Utilities.unsignedShortFromInt(this.textDirection));
			}
		} //2.9.20_1

		if (hasFlag(0x3800000)) //2.9.20_2
		{
			if (hasFlag(0x800000))
			{
				writer.writeInt16(this.bulletBlip);
			}
			if (hasFlag(0x2000000))
			{
				// Writes 1 or 0, so true round-trips through readFrom's nonzero test.
				writer.writeUInt16(this.bulletHasScheme ? 1 : 0);
			}
			if (hasFlag(0x1000000))
			{
				this.bulletScheme.write(writer);
			}
		} //2.9.20_2
	}
	
	/**
	 * Adds up the bytes writeTo produces: 4 for the mask, 2 per short field, 4 for bulletColor,
	 * plus the variable sizes of the tab stops and the bullet scheme. For example, flags 0x0801
	 * (bullet bit 1 plus textAlignment) give 4 + 2 + 2 = 8.
	 */
	public int getSize()
	{
		int size = 4;

		if (hasFlag(0x003FFDFF)) //2.9.20_1 
		{
			if (hasFlag(0x0F))
			{
				size += 2;			// bulletFlags
			}
			if (hasFlag(0x80))
			{
				size += 2;			// bulletChar
			}
			if (hasFlag(0x10))
			{
				size += 2;			// bulletFontRef
			}
			if (hasFlag(0x40))
			{
				size += 2;			// bulletSize
			}
			if (hasFlag(0x20))
			{
				size += 4;			// bulletColor
			}
			if (hasFlag(0x0800))
			{
				size += 2;			// textAlignment
			}
			if (hasFlag(0x1000))
			{
				size += 2;			// lineSpacing
			}
			if (hasFlag(0x2000))
			{
				size += 2;			// spaceBefore
			}
			if (hasFlag(0x4000))
			{
				size += 2;			// spaceAfter
			}
			if (hasFlag(0x0100))
			{
				size += 2;			// leftMargin
			}
			if (hasFlag(0x0400))
			{
				size += 2;			// indent
			}
			if (hasFlag(0x8000))
			{
				size += 2;			// defaultTabSize
			}
			if (hasFlag(0x100000))
			{
				size += this.tabStops.getRecordSize();
			}
			if (hasFlag(0x010000))
			{
				size += 2;			// fontAlign
			}
			if (hasFlag(0xE0000))
			{
				size += 2;			// wrapFlags
			}
			if (hasFlag(0x200000))
			{
				size += 2;			// textDirection
			}
		} //2.9.20_1 

		if (hasFlag(0x3800000)) //2.9.20_2
		{
			if (hasFlag(0x800000))
			{
				size += 2;			// bulletBlip
			}
			if (hasFlag(0x2000000))
			{
				size += 2;			// bulletHasScheme
			}
			if (hasFlag(0x1000000))
			{
					size += this.bulletScheme.getSize();
			}
		} //2.9.20_2

		return size;
	}

	/**
	 * Merge input TextPFException into current object. 
	 * Set all properties that exist in input object and are absent in current object.
	 * @param o TextPFException
	 */
	public void merge(TextPFException o)
	{
		if (o == null) 
		{
			return;
		}

		//  1. check which properties exist in o but do not exist in current object:
		int diff = o.flags ^ (o.flags & this.flags);

		// diff holds the bits set in o but not here. For o.flags 0x0900 and flags 0x0100, diff is
		// 0x0800, so only textAlignment is copied, and values this record already specifies are
		// kept.
		if ((diff & 0x3FFDFF) != 0)
		{
			if ((diff & 0x0F) != 0)
			{
				// Bullet bits share one word, so they are merged one at a time: only the bits that
				// o specifies and this record lacks are copied, and this record's own bullet bits
				// stay.
				for (int i = 0; i < this.flagMasks.length; i++)
				{
					int flagIx = bulletMaskOf(this.flagMasks[i]);

					if (!hasFlag(flagIx) && o.hasFlag(flagIx))
					{
						setFlag(flagIx, true);
						setBulletFlag(this.flagMasks[i], o.getBulletFlag(this.flagMasks[i]));
					}
				}
			}
			if ((diff & 0x80) != 0)
			{
				this.bulletChar = o.bulletChar;
			}
			if ((diff & 0x10) != 0)
			{
				this.bulletFontRef = o.bulletFontRef;
			}
			if ((diff & 0x40) != 0)
			{
				this.bulletSize = o.bulletSize;
			}
			if ((diff & 0x20) != 0)
			{
				// Object fields such as bulletColor, tabStops and bulletScheme are copied by
				// reference, so both records then share those instances.
				this.bulletColor = o.bulletColor;
			}
			if ((diff & 0x0800) != 0)
			{
				this.textAlignment = o.textAlignment;
			}
			if ((diff & 0x1000) != 0)
			{
				this.lineSpacing = o.lineSpacing;
			}
			if ((diff & 0x2000) != 0)
			{
				this.spaceBefore = o.spaceBefore;
			}
			if ((diff & 0x4000) != 0)
			{
				this.spaceAfter = o.spaceAfter;
			}
			if ((diff & 0x0100) != 0)
			{
				this.leftMargin = o.leftMargin;
			}
			if ((diff & 0x0400) != 0)
			{
				this.indent = o.indent;
			}
			if ((diff & 0x8000) != 0)
			{
				this.defaultTabSize = o.defaultTabSize;
			}
			if ((diff & 0x100000) != 0)
			{
				this.tabStops = o.tabStops;
			}
			if ((diff & 0x010000) != 0)
			{
				this.fontAlign = o.fontAlign;
			}
			if ((diff & 0xE0000) != 0)
			{
				this.wrapFlags = o.wrapFlags;
			}
			if ((diff & 0x200000) != 0)
			{
				this.textDirection = o.textDirection;
			}
		}

		if ((diff & 0x3800000) != 0)
		{
			if ((diff & 0x800000) != 0)
			{
				this.bulletBlip = o.bulletBlip;
			}
			if ((diff & 0x2000000) != 0)
			{
				this.bulletHasScheme = o.bulletHasScheme;
			}
			if ((diff & 0x1000000) != 0)
			{
				this.bulletScheme = o.bulletScheme;
			}
		}

		// 2. merge properties:

		this.flags |= o.flags;
	}
    
	/**
	 * Clear properties in current object that are equal to input properties
	 * @param o Properties
	 */
	public void clearEqual(TextPFException o)
	{
		if (o == null) return;

		//clear all PF bits which are in both objects and are equal there
		int diff = o.flags & this.flags;

		// Only bits present in both records are compared. A bit is cleared from this record's mask
		// when the values match, and the stored value itself is left as is.
		if ((diff & 0x003FFDFF) != 0)
		{
			if ((diff & 0x0F) != 0)
			{
				// If the whole bullet word matches, all four bullet bits are dropped at once.
				// Otherwise each bit specified here with the same value as in o is dropped singly,
				// through setBulletFlag with -1.
				if (this.bulletFlags == o.bulletFlags)
				{
					setFlag(0x0F, false);
				}
				else
				{
					for (int i = 0; i < this.flagMasks.length; i++)
					{
						byte
							sourceFlag = this.getBulletFlag(this.flagMasks[i]),
							targetFlag = o.getBulletFlag(this.flagMasks[i]);
						// -1 means this record does not specify the bit, so there is nothing to
						// clear.
						if (sourceFlag != -1 && sourceFlag == targetFlag)
						{
							this.setBulletFlag(this.flagMasks[i], (byte)0xFF);
						}
					}
				}
			}
			if ((diff & 0x80) != 0 && this.bulletChar == o.bulletChar)
			{
				setFlag(0x80, false);
			}
			// Both font refs pass through the same ValueConverter.toUnsigned16 conversion before
			// comparison, rather than being compared as raw ints.
			if ((diff & 0x10) != 0 && ValueConverter.toUnsigned16((Object)this.bulletFontRef, 8) == ValueConverter.toUnsigned16(o.bulletFontRef, 8))
			{
				setFlag(0x10, false);
			}
			if ((diff & 0x40) != 0 && this.bulletSize == o.bulletSize)
			{
				setFlag(0x40, false);
			}
			if ((diff & 0x20) != 0 && this.bulletColor == o.bulletColor)
			{
				setFlag(0x20, false);
			}
			if ((diff & 0x0800) != 0 && this.textAlignment == o.textAlignment)
			{
				setFlag(0x0800, false);
			}
			if ((diff & 0x1000) != 0 && this.lineSpacing == o.lineSpacing)
			{
				setFlag(0x1000, false);
			}
			if ((diff & 0x2000) != 0 && this.spaceBefore == o.spaceBefore)
			{
				setFlag(0x2000, false);
			}
			if ((diff & 0x4000) != 0 && this.spaceAfter == o.spaceAfter)
			{
				setFlag(0x4000, false);
			}
			if ((diff & 0x0100) != 0 && this.leftMargin == o.leftMargin)
			{
				setFlag(0x0100, false);
			}
			if ((diff & 0x0400) != 0 && this.indent == o.indent)
			{
				setFlag(0x0400, false);
			}
			if ((diff & 0x8000) != 0 && this.defaultTabSize == o.defaultTabSize)
			{
				setFlag(0x8000, false);
			}
			if ((diff & 0x100000) != 0 && this.tabStops == o.tabStops)
			{
				setFlag(0x100000, false);
			}
			if ((diff & 0x010000) != 0 && this.fontAlign == o.fontAlign)
			{
				setFlag(0x010000, false);
			}
			if ((diff & 0xE0000) != 0 && this.wrapFlags == o.wrapFlags)
			{
				// The three wrap bits are cleared together, and only when the whole wrap word
				// matches, unlike the per-bit bullet handling above.
				setFlag(0xE0000, false);
			}
			if ((diff & 0x200000) != 0 && this.textDirection == o.textDirection)
			{
				setFlag(0x200000, false);
			}
		}
	}
    
	void setReserved(long value)
	{
		// The reserved field is not stored.
	}

	/**
	 * Dumps the mask in hex and decimal, then one line per flagged field in readFrom's order; the
	 * bullet and wrap words also get a true/false line for each specified bit.
	 */
	@Override
	public String toString()
	{
		TextBuilder record = new TextBuilder();

		record.appendLine(StringHelper.format("  PFMask: 0x{0:X}, {1}", (long)flags, flags));

		if (hasFlag(0x3FFDFF)) //2.9.20_1 
		{
			if (hasFlag(0x0F))
			{
				record.appendLine(StringHelper.format("  Bulletflags   : 0x{0:X}, {1}", this.bulletFlags, this.bulletFlags));
				if (hasFlag(0x01))
				{
					record.appendLine(StringHelper.format("  HasBullet     : {0}", this.getBulletFlag(0x01) == 1));
				}
				if (hasFlag(0x02))
				{
					record.appendLine(StringHelper.format("  BulletHasFont : {0}", this.getBulletFlag(0x02) == 1));
				}
				if (hasFlag(0x04))
				{
					record.appendLine(StringHelper.format("  BulletHasColor: {0}", this.getBulletFlag(0x04) == 1));
				}
				if (hasFlag(0x08))
				{
					record.appendLine(StringHelper.format("  BulletHasSize : {0}", this.getBulletFlag(0x08) == 1));
				}
			}
			if (hasFlag(0x80))
			{
				record.appendLine(StringHelper.format("  BulletChar: {0}", this.bulletChar));
			}
			if (hasFlag(0x10))
			{
				record.appendLine(StringHelper.format("  BulletFontRef: {0}", this.bulletFontRef));
			}
			if (hasFlag(0x40))
			{
				record.appendLine(StringHelper.format("  BulletSize: {0}", this.bulletSize));
			}
			if (hasFlag(0x20))
			{
				record.appendLine(StringHelper.format("  BulletColor: {0}", this.bulletColor));
			}
			if (hasFlag(0x0800))
			{
				record.appendLine(StringHelper.format("  TextAlignment: {0}", this.textAlignment));
			}
			if (hasFlag(0x1000))
			{
				record.appendLine(StringHelper.format("  LineSpacing: {0}", this.lineSpacing));
			}
			if (hasFlag(0x2000))
			{
				record.appendLine(StringHelper.format("  SpaceBefore: {0}", this.spaceBefore));
			}
			if (hasFlag(0x4000))
			{
				record.appendLine(StringHelper.format("  SpaceAfter: {0}", this.spaceAfter));
			}
			if (hasFlag(0x0100))
			{
				record.appendLine(StringHelper.format("  LeftMargin: {0}", this.leftMargin));
			}
			if (hasFlag(0x0400))
			{
				record.appendLine(StringHelper.format("  Indent: {0}", this.indent));
			}
			if (hasFlag(0x8000))
			{
				record.appendLine(StringHelper.format("  DefaultTabSize: {0}", this.defaultTabSize));
			}
			if (hasFlag(0x100000))
			{
				record.appendLine(StringHelper.format("  TabStops: {0}", this.tabStops));
			}
			if (hasFlag(0x010000))
			{
				record.appendLine(StringHelper.format("  FontAlign: {0}", this.fontAlign));
			}
			if (hasFlag(0xE0000))
			{
				record.appendLine(StringHelper.format("  Wrapflags   : 0x{0:X}, {1}", this.wrapFlags, this.wrapFlags));
				if (hasFlag(0x020000))
				{
					record.appendLine(StringHelper.format("  CharWrap: {0}", this.getWrapFlag(0x01) == 1));
				}
				if (hasFlag(0x040000))
				{
					record.appendLine(StringHelper.format("  WordWrap: {0}", this.getWrapFlag(0x02) == 1));
				}
				if (hasFlag(0x080000))
				{
					record.appendLine(StringHelper.format("  Overfow: {0}", this.getWrapFlag(0x04) == 1));
				}
			}
			if (hasFlag(0x200000))
			{
				record.append(StringHelper.format("  TextDirection: {0}", this.textDirection));
			}
		} //2.9.20_1
		
		if (hasFlag(0x3800000)) //2.9.20_2 
		{
			if (hasFlag(0x800000))
			{
				record.appendLine(StringHelper.format("  BulletBlip: {0}", this.bulletBlip));
			}
			if (hasFlag(0x2000000))
			{
				record.appendLine(StringHelper.format("  BulletHasScheme: {0}", this.bulletHasScheme));
			}
			if (hasFlag(0x1000000))
			{
				record.appendLine(StringHelper.format("  BulletScheme: {0}", this.bulletScheme.toString()));
			}
		} //2.9.20_2 
		
		return (record.toString());
	}
    	
	/**
	 * True when no field is flagged, whatever values the fields still hold.
	 */
	public boolean isEmpty()
	{
		return this.flags == 0;
	}
    
	/**
	 * Clear properties.
	 * @param clear Whether to clear all properties.
	 **/
	public void clear(boolean clear)
	{
		// With false nothing changes. With true the mask is zeroed and the object fields are
		// dropped; scalar values remain but are ignored because no bit flags them.
		if (clear)
		{
			this.flags = 0;
			this.bulletColor = null;
			this.tabStops = null;
			this.bulletScheme = null;
		}
	}
    
	/**
	 * Only false has an effect: it clears all four bits behind hasIndentOrTabs, while true sets
	 * nothing.
	 */
	public void setIndentOrTabs(boolean value)
	{
		/*2.9.20 If flag isn't set indent and tabStop wont write */
		if (!value)
		{
			setFlag(0x108500, false);
		}
	}

	/** Get indicator, is specified flag set.
	 * 
	 * @param flagIx Flag (current or bullet) index.
	 * @return Indicator, is specified flag set.
	 */
	protected boolean hasFlag(int flagIx)
	{
		// True if any bit of the given mask is set, so multi-bit masks such as 0xF or 0x3FFDFF
		// test a whole group.
		return ((this).flags & flagIx) != 0;
	}
    
	/**
	 * Set or reset current or bullet flag.
	 * @param flagIx Flag (current or bullet) index.
	 * @param value Value.
	 */
	protected void setFlag(int flagIx, boolean value)
	{
		(this).flags |= flagIx;
		// Setting every mask bit first and then XOR-ing clears exactly those bits whatever their
		// prior state. For example, flags 0x0801 with mask 0x0F become 0x080F and then 0x0800.
		if (!value)
		{
			(this).flags ^= flagIx;
		}
	}
    
	/** Get specified bullet flag value.
	 * 
	 * @param flagIx Flag index.
	 * @return Bullet flag value - -1 if flag is not specified, 1 if flag is set, 0 if flag is cleared.
	 */
	protected byte getBulletFlag(int flagIx)
	{
		// Presence comes from flags and the value from bulletFlags; (byte)0xFF is -1. For flagIx
		// 4, with flags bit 4 set and bulletFlags 0x5, the result is 1.
		if (!hasFlag(bulletMaskOf(flagIx)))
		{
			return (byte)(0xFF);
		}
		return (byte)((((this).bulletFlags & flagIx) != 0 ? 1 : 0));
	}
    
	/**
	 * Set bullet flag value.
	 * @param flagIx Flag index.
	 * @param value Value: -1 - not set, other value - set.
	 */
	protected void setBulletFlag(int flagIx, byte value)
	{
		int mask = bulletMaskOf(flagIx);

		// -1 clears only the presence bit in flags (OR, then XOR) and leaves bulletFlags
		// untouched. Any other value sets presence; 0 then clears the value bit, while any nonzero
		// value keeps it set.
		if (value == -1)
		{
			(this).flags = ((this).flags | mask) ^ mask;
		}
		else
		{
			(this).flags |= mask;
			(this).bulletFlags |= flagIx;
			if (value == 0)
			{
				(this).bulletFlags ^= flagIx;
			}
		}
	}
    
	/** Get bullet flag mask.
	 * 
	 * @param flagIx Flag index.
	 * @return Mask.
	 */
	private int bulletMaskOf(int flagIx)
	{
		// Keeps only the low four bits, so a bullet index doubles as its presence mask: 4 maps to
		// 4, while 0x10 maps to 0 and throws ApplicationException.
		int mask = (int)((long)flagIx & (0xF & (long)(0xFFFFFFFFL)));

		if (mask == 0)
		{
			throw new ApplicationException();
		}
		return mask;
	}
    
	/**
	 * Get specified wrap flag value.
	 * @param flagIx Flag index.
	 * @return Wrap flag value - -1 if flag is not specified, 1 if flag is set, 0 if flag is cleared.
	 */
	protected byte getWrapFlag(int flagIx)
	{
		// Same scheme as getBulletFlag, with presence taken from the shifted mask bit and the
		// value from wrapFlags.
		if (!hasFlag(wrapMaskOf(flagIx)))
		{
			return (byte)(0xFF);
		}
		return (byte)((((this).wrapFlags & flagIx) != 0 ? 1 : 0));
	}
    
	/**
	 * Set wrap flag value.
	 * @param flagIx Flag index.
	 * @param value Value: -1 - not set, other value - set.
	 */
	protected void setWrapFlag(int flagIx, byte value)
	{
		int mask = wrapMaskOf(flagIx);

		// Mirrors setBulletFlag: -1 clears the presence bit, 0 sets presence and clears the wrap
		// bit, and other values set both.
		if (value == -1)
		{
			(this).flags = ((this).flags | mask) ^ mask;
		}
		else
		{
			(this).flags |= mask;
			(this).wrapFlags |= flagIx;

			if (value == 0)
			{
				(this).wrapFlags ^= flagIx;
			}
		}
	}
    
	/** Get wrap flag mask.
	 * 
	 * @param flagIx Flag index.
	 * @return Mask.
	 */
	private int wrapMaskOf(int flagIx)
	{
		// Shifts wrap index 1, 2 or 4 left by 17 to mask bit 0x20000, 0x40000 or 0x80000. An index
		// landing outside 0xE0000, such as 8 shifted to 0x100000, yields 0 and throws.
		int mask = (int)((long)((long)flagIx << (long)17) & (0xE0000 & (long)(0xFFFFFFFF)));

		if (mask == 0)
		{
			throw new ApplicationException();
		}
		return mask;
	}
    
}
