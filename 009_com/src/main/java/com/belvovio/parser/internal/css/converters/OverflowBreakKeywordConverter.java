/*
 * Converts OverflowBreak values to and from keyword strings. toKeyword switches on getIndex, and
 * tryParseKeyword switches on the position of the lowered input in keywords. Both follow the order
 * none, first, last, force-end, allow-end, so index n and the keyword at position n correspond
 * both ways.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.engine.impl.html.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.engine.impl.html.values.OverflowBreak;

class OverflowBreakKeywordConverter extends ArrayValueHandler<OverflowBreak>
	{
		/**
		 * Reordering entries here changes which constant tryParseKeyword yields. For example
		 * "allow-end" at position 4 becomes ALLOW_END.
		 */
		private static final KeywordIndex keywords = new KeywordIndex(
			"none",	"first",	"last",			"force-end",				"allow-end");
		
		@Override
		public String toKeyword(OverflowBreak keyword)
		{
			switch(keyword.getIndex())
			{
				case 0:
					return "none";
				case 1:
					return "first";
				case 2:
					return "last";
				case 3:
					return "force-end";
				case 4:
					return "allow-end";
				default:
					throw new ArgumentException2("value");
			}

		}

		public boolean tryParseKeyword(String value, OverflowBreak[] result)
		{
			// A match writes result[0] and returns true. Anything else returns false without
			// touching result.
			switch (keywords.indexOf(StringHelper.toLowerCurrent(value)))
			{
				case 0:
					result[0] = OverflowBreak.NONE;
					return true;
				case 1:
					result[0] = OverflowBreak.FIRST;
					return true;
				case 2:
					result[0] = OverflowBreak.LAST;
					return true;
				case 3:
					result[0] = OverflowBreak.FORCE_END;
					return true;
				case 4:
					result[0] = OverflowBreak.ALLOW_END;
					return true;
				default:
					return false;
			}
		}

        @Override
        public boolean tryParse(String value, Object[] result) {
            // A result array of another runtime type makes this cast throw ClassCastException.
            return tryParseKeyword(value, (OverflowBreak[]) result);
        }
	}
