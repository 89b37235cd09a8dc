package com.aspose.email;

import com.aspose.email.internal.core.BufferHelper;
import com.aspose.email.internal.core.PropertyGroup;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;

class StringTable
{
	private byte[] stringData;

	public StringTable(byte[] data)
	{
		stringData = data;
	}

	public StringTable()
	{
		stringData = new byte[0];
	}

	public byte[] getBytes()
	{
		return stringData;
	}

	private PropertyGroup getStringAt(int offset)
	{
		if (stringData.length == 0)
		{
			return PropertyGroup.EMPTY;
		}
		byte[] guidData = new byte[16];
		if (offset < stringData.length)
		{
			BufferHelper.blockCopy(Array.boxing(stringData), offset, Array.boxing(guidData), 0, Array.boxing(guidData).getLength());
			return new PropertyGroup(guidData);
		}
		return PropertyGroup.EMPTY;
	}

	public PropertyGroup getStringById(int id)
	{
		switch (id)
		{
			case -3:
				return PropertyGroup.EMPTY;
				
			case -2:
				return new PropertyGroup(beg.a(new byte[]{}));
				
			case -1:
				return new PropertyGroup(beg.a(new byte[]{}));
		}
		int offset = id << 4;
		if (offset < stringData.length)
		{
			return getStringAt(offset);
		}
		return PropertyGroup.EMPTY;
	}

	private int findStringIndex(PropertyGroup id)
	{
		int bd = NamedPropertyMapper.propertySetId.indexOf(StringHelper.normalizeCase(id.toString()));
		int result = 0;
		switch (bd)
		{
			case 0:
				result = 0xFFFFFFFD;
				break;

			case 1:
				result = 0xFFFFFFFE;
				break;

			case 2:
				result = 0xFFFFFFFF;
				break;
			default:
				if (stringData.length == 0)
				{
					result = 0xFFFFFFFC;
					break;
				}
				int count = stringData.length / 16;
				for (int i = 0; i < count; i++)
				{
					PropertyGroup current = getStringById(i);
					if (PropertyGroup.areEqual(id, current))
					{
						result = i;
						return result;
					}
				}
				result = 0xFFFFFFFC;
				break;
		}
		return result;
	}

	public int addString(PropertyGroup idIn)
	{
		int index = findStringIndex(idIn.copy());
		// not found: append the 16 bytes of the new entry
		if (index == 0xFFFFFFFC)
		{
			byte[] newId = idIn.toByteArray();
			int currentSize = stringData != null ? stringData.length : 0;
			byte[] newData = new byte[currentSize + newId.length];
			if (stringData != null)
			{
				Array.copy(Array.boxing(stringData), Array.boxing(newData), stringData.length);
			}
			Array.copy(Array.boxing(newId), 0, Array.boxing(newData), currentSize, newId.length);
			stringData = newData;
			return (currentSize >> 4) + 3;
		}
		return index + 3;
	}
}
