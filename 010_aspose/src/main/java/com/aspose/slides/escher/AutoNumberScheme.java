/*
 * Holds a numbering scheme code and its start value, and stores them as two 16-bit values, the
 * code first, which is why getSize is a fixed 4 bytes. The no-argument form starts at code 0 with
 * start value 1, and toString looks up the code's name through AutoNumberSchemeType.
 */
package com.aspose.slides.escher;

import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;
import com.aspose.slides.internal.system.io.BinaryWriter;

public class AutoNumberScheme implements PptStructure
{
	private int number;
	private short startNum;

	public AutoNumberScheme()
	{
		number = 0;
		startNum = 1;
	}

	public AutoNumberScheme(int number, short startNum)
	{
		this.number = number;
		this.startNum = startNum;
	}

	public int getNumber()
	{
		return this.number;
	}
	public short getStartNum()
	{
		return startNum;
	}

	void read(BinaryReader reader)
	{
		number = reader.readShort();
		startNum = reader.readShort();
	}

	void write(BinaryWriter writer)
	{
		// Only the low 16 bits of number are written, and read loads it back from a signed short.
		writer.writeShort((short)number);
		writer.writeShort(startNum);
	}

	int getSize()
	{
		return 4;
	}

	@Override
	public String toString()
	{
		return StringHelper.concat("[ Scheme: ", EnumBase.getName(AutoNumberSchemeType.class, number),
			" / StartNum: ", startNum, " ]");
	}
}
