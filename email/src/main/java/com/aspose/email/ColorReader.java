/*
 * Parses JSON members from a StreamReader into Colors and ColorsInfo objects, choosing the action
 * by each key's position in keyTable. The inherited readMembers passes member keys to callbacks.
 * Single-element arrays carry results out of those anonymous classes and back to callers.
 * readColorsInfo fills its nested maps through readColorsMap, which calls readColors for each key.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

class ColorReader extends JsonParser
{
	/**
	 * Colors is created on the first member, so an object with no members leaves result[0] null,
	 * and readColorsMap then adds no entry. Each value is read as a string before the switch, so
	 * keys at other table positions are consumed and ignored.
	 */
	public final void readColors(final StreamReader reader, Colors[] result)
	{
		final Colors[] holder = new Colors[] { null };

		readMembers(reader, new Predicate<String>()
		{
			public boolean invoke(String key)
			{
				String[] values = new String[] { null };
				if (holder[0] == null)
				{
					holder[0] = new Colors();
				}
				readString(reader, values);
				switch (keyTable.indexOf(key))
				{
					case 0:
						holder[0].setBackground(values[0]);
						break;
					case 1:
						holder[0].setForeground(values[0]);
						break;
				}
				return true;
			}
		});
		result[0] = holder[0];
	}

	public final void readColorsMap(final StreamReader reader, final Dictionary<String, Colors> colorsMap)
	{
		readMembers(reader, new Predicate<String>()
		{
			public boolean invoke(final String key)
			{
				Colors[] holder = new Colors[] { null };
				readColors(reader, holder);
				if (holder[0] != null)
				{
					colorsMap.addItem(key, holder[0]);
				}
				return true;
			}
		});
	}

	public final void readColorsInfo(final StreamReader reader, ColorsInfo[] result)
	{
		final ColorsInfo[] holder = new ColorsInfo[] { null };

		readMembers(reader, new Predicate<String>()
		{
			public boolean invoke(String key)
			{
				String[] values = new String[] { null };
				if (holder[0] == null)
				{
					holder[0] = new ColorsInfo();
				}
				// Position 2 must hold ColorsInfo.KIND, otherwise it throws with both names.
				// Position 3 is parsed with DateTime.parse. Positions 4 and 5 fill the maps
				// returned by getCalendar and getEvent in place.
				switch (keyTable.indexOf(key))
				{
					case 2:
						readString(reader, values);
						if (!ColorsInfo.KIND.equals(values[0]))
						{
							throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[] { values[0], ColorsInfo.KIND }));
						}
						break;
					case 3:
						readString(reader, values);
						holder[0].setUpdatedDateTime(DateTime.parse(values[0]).Clone());
						break;
					case 4: readColorsMap(reader, holder[0].getCalendar()); break;
					case 5: readColorsMap(reader, holder[0].getEvent()); break;
				}
				return true;
			}
		});
		result[0] = holder[0];
	}

	/**
	 * The order of these six keys must match the switch cases in readColors and readColorsInfo.
	 */
	private static final FieldMap keyTable = new FieldMap(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
}
