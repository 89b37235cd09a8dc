/*
 * Keeps a font's fpgm table as raw bytes read from the font stream and, on demand, the operand
 * stack made by running those bytes through a CharStringInterpreter. loadFrom fills the bytes,
 * getParsedProgram triggers a one-time parse under a lock, and loadData either writes the held
 * bytes back out or defers to the base table.
 */
package com.aspose.type1font;

import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;

public class FpgmTable extends FontTable
{
	public static final String TABLE_TAG = "fpgm";
	static final String LOOKUP_TAG = "fpgm";

	byte[] programBytes;
	private Object lock2 = new Object();
	private volatile boolean initialized = false;
	private OperandStack parsedProgram = new OperandStack();

	FpgmTable(TrueTypeFont owner, FontProgram2 font)
	{
		super(owner, font);
	}
	FpgmTable(TableEntry tag, long offset, long length, long storedChecksum)
	{
		super(tag, offset, length, storedChecksum);
	}

	byte[] getProgram()
	{
		ensureLoaded();
		return programBytes;
	}

	OperandStack getParsedProgram()
	{
		ensureParsed();
		return parsedProgram;
	}

	@Override
	void writeContent(FontReader writer)
	{
		super.writeContent(writer);
	}

	@Override
	void loadFrom(FontReader reader)
	{
		super.loadFrom(reader);

		// Offset and length are masked to their unsigned 32-bit values before seeking and reading.
		reader.seek(this.getOffset() & 0xFFFFFFFFL);
		programBytes = reader.readBytes((int)(this.getLength() & 0xFFFFFFFFL));
	}

	@Override
	void loadData(byte[][] data, long[] length, long[] checksum)
	{
		// A root table writes its own program bytes, or nothing if none were loaded, and hands the
		// stream and the single-slot output arrays to finishWrite.
		if (isRoot())
		{
			MemoryStream ms = new MemoryStream();
			try
			{
				FontStreamWriter fsw = new FontStreamWriter(ms, true);
				try
				{
					if (programBytes != null)
						fsw.writeBytes(programBytes);
					finishWrite(fsw, ms, data, length, checksum);
				}
				finally
				{
					if (fsw != null) fsw.dispose();
				}
			}
			finally
			{
				if (ms != null) ms.dispose();
			}
		}
		else
			super.loadData(data, length, checksum);
	}
 
	private void ensureParsed()
	{
		// Double-checked locking: the volatile flag lets later calls skip the lock once parsing
		// has finished.
		if (!initialized)
		{
			synchronized (lock2)
			{
				if (!initialized)
				{
					CharStringInterpreter i = new CharStringInterpreter(getProgram(), getOwner());
					i.execute();
					parsedProgram = i.getOperands();
					initialized = true;
				}
			}
		}
	}

}
