/*
 * Turns a bit-flag value into text. An exact constant wins. Otherwise the names of each nonzero
 * constant whose bits are all set are joined with a separator, and any bits left over are shown as
 * a decimal number.
 */
package com.aspose.email.system;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public abstract class Enum$FlaggedEnum extends Enum$AbstractEnum
	{

		protected Enum$FlaggedEnum(Class<?> enumClass, Class<? extends Number> underlineClass)
		{
			super(enumClass, underlineClass);
		}

		@Override
		protected String getName(long value)
		{
			// Zero is handled apart because every mask would match it. Without a zero constant it
			// prints as "0".
			if (value == 0)
			{
				return constants.containsKey(value) ? constants.get(value) : Long.toString(value);
			}
			else if (constants.containsKey(value))
			{
				return constants.get(value);
			}
			else
			{
				// collect the names of all flags contained in the value
				Set<String> keys = new LinkedHashSet<String>();
				for (Map.Entry<Long, String> en : constants.entrySet())
				{
					long k = en.getKey();
					String v = en.getValue();

					if (k == 0)
						continue;

					if ((value & k) == k)
					{
						keys.add(v);
						// Clearing matched bits can stop a later, overlapping constant from
						// matching. For example, with A=1 and B=3 visited in that order, value 7
						// gives A and leaves 6. Then 6&3 is 2, so B fails, and the result is A
						// followed by 6.
						value ^= k;
					}
				}

				// bits not covered by any constant
				if (value != 0)
				{
					keys.add(Long.toString(value));
				}

				StringBuilder sb = new StringBuilder();
				for (Iterator<String> it = keys.iterator(); it.hasNext(); )
				{
					sb.append(it.next());

					// The separator is written only between items, never after the last one.
					if (it.hasNext())
						sb.append(ICredentials$Enum$EnumMap.getString(""));
					else
						break;
				}

				return sb.toString();
			}
		}
	}
