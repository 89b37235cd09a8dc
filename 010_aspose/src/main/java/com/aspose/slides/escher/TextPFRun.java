/*
 * Pairs a paragraph-formatting block with a 32-bit start position and a 16-bit indent level,
 * serialised in that order. writeTo refuses any style that carries margin, indent or tab settings,
 * and getSize counts 4 + 2 bytes plus the style's own size.
 */
package com.aspose.slides.escher;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;
import com.aspose.slides.runtime.convert.fileio.BinaryWriter;
import com.aspose.slides.binary.Utilities;

/**
 * The TextPFRun record specifies paragraph run formatting properties.
 */
public class TextPFRun  implements BinaryStructure
{
	private long startPosition;
	private int indentLevel = 0;	
	private TextParagraphProperties paragraphStyle = new TextParagraphProperties();
	
	public long getStartPosition(){return startPosition;}
	public void setStartPosition(long value){startPosition = value;}
	
	public int getIndentLevel(){return indentLevel;}
	public void setIndentLevel(int value)
	{
		indentLevel = value;
		// Only the low 16 bits are checked, so 7 becomes 4; readFrom assigns the raw value
		// directly and bypasses this clamp.
		if ((indentLevel & 0xFFFF) > 4)	{ indentLevel = 4; }
	}
	
	public TextParagraphProperties getParagraphStyle(){return paragraphStyle;}
	public void setParagraphStyle(TextParagraphProperties value){paragraphStyle = value;}
	
	void readFrom(BinaryReader reader)
	{
		this.startPosition = reader.readUInt32();
		this.indentLevel = reader.readUInt16();
		this.paragraphStyle = new TextParagraphProperties();
		this.paragraphStyle.readFrom(reader);
	}
    
	void writeTo(BinaryWriter writer)
	{
		// Fails on such settings before any byte is written, so the stream is left untouched.
		if (this.paragraphStyle.hasIndentOrTabs())
		{
			throw new ParseException(
				"Wrong serialized data!!!\nTextPFException within TextPFRun can't have LeftMargin, Indent, DefaultTabSize or TabStops!!!");
		}
		writer.writeUInt32(this.startPosition);
		writer.writeUInt16(Utilities.unsignedShortFromInt(this.indentLevel));
		this.paragraphStyle.writeTo(writer);
	}
	int getSize()
	{
		return 2 + 4 + this.paragraphStyle.getSize();
	}
}
