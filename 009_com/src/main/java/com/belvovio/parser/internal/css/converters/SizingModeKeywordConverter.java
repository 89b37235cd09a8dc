/*
 * Converts SizingMode values to and from the keywords none, manual and auto. toKeyword keys on
 * getIndex, and tryParseKeyword keys on the lowered input's position in keywords. Both use the
 * same order.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.engine.impl.html.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.engine.impl.html.values.SizingMode;

class SizingModeKeywordConverter extends ArrayValueHandler<SizingMode>
	{
		/**
		 * "auto" is position 2 here and index 2 in toKeyword, so both directions pair it with
		 * SizingMode.AUTO.
		 */
		private static final KeywordIndex keywords = new KeywordIndex(
			"none",	"manual",	"auto");
		
		@Override
		public String toKeyword(SizingMode keyword)
		{
			// An index outside 0 to 2 throws ArgumentException2.
			switch(keyword.getIndex())
			{
				case 0:
					return "none";
				case 1:
					return "manual";
				case 2:
					return "auto";
				default:
					throw new ArgumentException2("value");
			}

		}

		public boolean tryParseKeyword(String value, SizingMode[] result)
		{
			// No match returns false and leaves result unwritten.
			switch (keywords.indexOf(StringHelper.toLowerCurrent(value)))
			{
				case 0:
					result[0] = SizingMode.NONE;
					return true;
				case 1:
					result[0] = SizingMode.MANUAL;
					return true;
				case 2:
					result[0] = SizingMode.AUTO;
					return true;
				default:
					return false;
			}
		}

        @Override
        public boolean tryParse(String value, Object[] result) {
            return tryParseKeyword(value, (SizingMode[]) result);
        }
	}
