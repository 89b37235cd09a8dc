package com.aspose.type1font;

/** Control Value Table. &lt;see cref="Tag"/&gt; */
public class CvtTable extends FontTable
{
	
	final static String TAG_ALIAS = "cvt";
	
	/** True Type Font tag of the table. */
	public static final String TAG = TAG_ALIAS;
	
	byte[] data;
	
	private short[] values;
	
	private short[] getValues()
	{
		ensureLoaded();
		return values;
	}
	
	CvtTable(TrueTypeFont font, FontProgram2 fontProgram)
	{
		super(font, fontProgram);
	}
	
	CvtTable(TableEntry entry, long position, long length, long checksum)
	{
		super(entry, position, length, checksum);
	}
	
	@Override
	void writeContent(FontReader writer)
	{
		super.writeContent(writer);
	}
	
	@Override
	void loadFrom(FontReader parent)
	{
		super.loadFrom(parent);
		parent.seek(getOffset() & 0xffffffffL);
		data = parent.readBytes((int) (getLength() & 0xffffffffL));
		
		FontReader valuesReader = new FontReader(new ByteSource(data));
		try
		{
			values = new short[com.aspose.slides.p6a2feef8.convert.ArrayUtil2.box(data).getLength() / 2];
			int index = 0;
			int len = com.aspose.slides.p6a2feef8.convert.ArrayUtil2.box(data).getLength();
			while (valuesReader.getPosition() <= len - 2)
				values[index++] = valuesReader.readShortValue();
		}
		finally
		{
			if (valuesReader != null) valuesReader.dispose();
		}
	}
	
	/**
	 Returns a value of the table by index.
	 
	 @param index index of a value
	 @return the value or 0 if the index is out of range of table
	*/
	short getValue(int index)
	{
		short ret = 0;
		if (index < com.aspose.slides.p6a2feef8.convert.ArrayUtil2.box(getValues()).getLength())
			ret = getValues()[index];
		return ret;
	}
	
	/**
	 Sets a value of the table by index.
	 
	 @param index index of a value
	 @param value new value
	*/
	void setValue(int index, short value)
	{
		if (index < com.aspose.slides.p6a2feef8.convert.ArrayUtil2.box(getValues()).getLength())
			getValues()[index] = value;
	}
	
	@Override
	void loadData(byte[][] data, long[] offset, long[] length)
	{
		if (isRoot())
		{
			com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream stream = new com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream();
			try
			{
				FontStreamWriter writer = new FontStreamWriter(stream, true);
				try
				{
					if (this.data != null)
					{
						writer.writeBytes(this.data);
					}
					
					finishWrite(writer, stream, data, offset, length);
				}
				finally
				{
					if (writer != null) writer.dispose();
				}
			}
			finally
			{
				if (stream != null) stream.dispose();
			}
		}
		else
		{
			super.loadData(data, offset, length);
		}
	}
}
