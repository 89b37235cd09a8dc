/*
 * Converts LineBreakStrictness values to and from keyword strings. toKeyword switches on getIndex,
 * and tryParseKeyword switches on the input's position in keywords after
 * StringHelper.toLowerCurrent. The list is alphabetical and matches the getIndex order, so both
 * directions agree.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.engine.impl.html.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.engine.impl.html.values.LineBreakStrictness;

class LineBreakStrictnessKeywordConverter extends ArrayValueHandler<LineBreakStrictness>
	{
		/**
		 * "strict" is position 3, which tryParseKeyword maps to STRICT and toKeyword maps back to
		 * "strict".
		 */
		private static final KeywordIndex keywords = new KeywordIndex(
			"auto",	"loose",	"normal",			"strict");
		
		@Override
		public String toKeyword(LineBreakStrictness keyword)
		{
			// Indexes outside 0 to 3 throw ArgumentException2, and a null keyword throws
			// NullPointerException at getIndex.
			switch(keyword.getIndex())
			{
				case 0:
					return "auto";
				case 1:
					return "loose";
				case 2:
					return "normal";
				case 3:
					return "strict";
				default:
					throw new ArgumentException2("value");
			}

		}

		public boolean tryParseKeyword(String value, LineBreakStrictness[] result)
		{
			// Only a match writes result[0]. Otherwise the method returns false and the caller's
			// array is left as it was.
			switch (keywords.indexOf(StringHelper.toLowerCurrent(value)))
			{
				case 0:
					result[0] = LineBreakStrictness.AUTO;
					return true;
				case 1:
					result[0] = LineBreakStrictness.LOOSE;
					return true;
				case 2:
					result[0] = LineBreakStrictness.NORMAL;
					return true;
				case 3:
					result[0] = LineBreakStrictness.STRICT;
					return true;
				default:
					return false;
			}
		}

        @Override
        public boolean tryParse(String value, Object[] result) {
            return tryParseKeyword(value, (LineBreakStrictness[]) result);
        }
	}
