/*
 * Parses a device table from a BinaryReader. It reads a start size and an end size and checks
 * them, then checks a delta format from 1 to 3. It then unpacks one packed delta for each size
 * from 16-bit words.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.c.a.s.ms.System.MathUtil;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.s.internal.util.TypeHelper;

public class DeviceTable extends ScriptTableBase
{
	private int startSize;
	private int endSize;
	private GenericList<Byte> deltaValues = new GenericList<Byte>();
	private int deltaFormat;
	
	public DeviceTable(long dataOffset)
	{
		super(dataOffset);
	}
	@Override
	public void read(BinaryReader c)
	{
        // The offset is widened as unsigned 32-bit before seeking.
        c.seek(dataOffset & 0xffffffffL);

        this.startSize = c.readUInt16() & 0xffff;
        this.endSize = c.readUInt16() & 0xffff;

        if (this.endSize < this.startSize)
		{
			throw new FontFormatException2(StringHelper.format("incorrect size values for device table StartSize = {0} EndSize={1}",
					this.startSize, this.endSize));
		}

        int deltaFormat = c.readUInt16() & 0xffff;
		if (deltaFormat < 1 || deltaFormat > 3)
		{
			throw new FontFormatException2(StringHelper.format("incorrect DeltaFormat = {0} for device table",
					deltaFormat));
		}

        this.deltaFormat = deltaFormat;

        // Bit width of one delta, derived from 2 raised to deltaFormat; valuesPerWord below is 16
        // divided by this width.
        int valueSize = TypeHelper.toBits(MathUtil.pow(2.0, deltaFormat), 14);
        // Both ends are inclusive, so sizes 9 to 12 give 4 values.
        int valueCount = this.endSize - this.startSize + 1;
        // each 16-bit word packs several delta values
        int valuesPerWord = 16 / valueSize;

        while (this.deltaValues.size() < valueCount)
		{
            int value = c.readUInt16();

            // Whole words are unpacked while more than one word's worth of values remains, and the
            // last word yields only the remainder. For example, 10 values at 4 per word are taken
            // as 4, then 4, then 2, so three words are read.
            if (valueCount > this.deltaValues.size() + valuesPerWord)
			{
                for (int i = 0; i < valuesPerWord; i++)
				{
                    this.deltaValues.addItem(BitUtil.extractBits(value, i * valueSize, valueSize));
				}
			}
			else
			{
                int k = valueCount - this.deltaValues.size();
                for (int i = 0; i < k; i++)
				{
                    this.deltaValues.addItem(BitUtil.extractBits(value, i * valueSize, valueSize));
				}
			}
		}
	}
}
