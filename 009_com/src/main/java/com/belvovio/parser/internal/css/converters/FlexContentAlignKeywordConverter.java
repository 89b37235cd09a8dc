/*
 * Converts FlexContentAlign values to and from keyword strings. toKeyword switches on getIndex,
 * and tryParseKeyword switches on the input's position in keywords after
 * StringHelper.toLowerCurrent. Both use the same order from flex-start through space-around, so
 * each keyword and number correspond one to one in both directions.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.engine.impl.html.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.engine.impl.html.values.FlexContentAlign;

class FlexContentAlignKeywordConverter extends ArrayValueHandler<FlexContentAlign>
	{
		/**
		 * Hyphenated entries must match the input exactly after it goes through
		 * StringHelper.toLowerCurrent. For example "space-between" is found at position 3 and
		 * becomes SPACE_BETWEEN.
		 */
		private static final KeywordIndex keywords = new KeywordIndex(
			"flex-start",	"flex-end",	"center",			"space-between",		"space-around");
		
		@Override
		public String toKeyword(FlexContentAlign keyword)
		{
			// A null keyword fails on getIndex with NullPointerException, and an index above 4
			// throws ArgumentException2.
			switch(keyword.getIndex())
			{
				case 0:
					return "flex-start";
				case 1:
					return "flex-end";
				case 2:
					return "center";
				case 3:
					return "space-between";
				case 4:
					return "space-around";
				default:
					throw new ArgumentException2("value");
			}

		}

		public boolean tryParseKeyword(String value, FlexContentAlign[] result)
		{
			// Only result[0] is set, and only on a match, so an unknown keyword returns false and
			// leaves result unchanged.
			switch (keywords.indexOf(StringHelper.toLowerCurrent(value)))
			{
				case 0:
					result[0] = FlexContentAlign.FLEX_START;
					return true;
				case 1:
					result[0] = FlexContentAlign.FLEX_END;
					return true;
				case 2:
					result[0] = FlexContentAlign.CENTER;
					return true;
				case 3:
					result[0] = FlexContentAlign.SPACE_BETWEEN;
					return true;
				case 4:
					result[0] = FlexContentAlign.SPACE_AROUND;
					return true;
				default:
					return false;
			}
		}

        @Override
        public boolean tryParse(String value, Object[] result) {
            return tryParseKeyword(value, (FlexContentAlign[]) result);
        }

	}
