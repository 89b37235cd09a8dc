/*
 * Converts FontWeight values to and from keyword strings. toKeyword uses the value's getIndex, in
 * which 0 is "normal". tryParseKeyword uses positions in the alphabetical keywords list, in which
 * "normal" is position 3. The two switches therefore number the keywords differently.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.engine.impl.html.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.engine.impl.html.values.FontWeight;

class FontWeightKeywordConverter extends ArrayValueHandler<FontWeight>
	{
		/**
		 * Alphabetical order defines tryParseKeyword's case numbers: "bold" is 0, "bolder" 1,
		 * "lighter" 2 and "normal" 3.
		 */
		private static final KeywordIndex keywords = new KeywordIndex(
			"bold",	"bolder",	"lighter",			"normal");
		
		@Override
		public String toKeyword(FontWeight keyword)
		{
			switch(keyword.getIndex())
			{
				case 0:
					return "normal";
				case 1:
					return "bold";
				case 2:
					return "bolder";
				case 3:
					return "lighter";
				default:
					throw new ArgumentException2("value");
			}

		}

		public boolean tryParseKeyword(String value, FontWeight[] result)
		{
			// An unmatched string returns false and never writes result. A match writes only slot
			// 0.
			switch (keywords.indexOf(StringHelper.toLowerCurrent(value)))
			{
				case 0:
					result[0] = FontWeight.BOLD;
					return true;
				case 1:
					result[0] = FontWeight.BOLDER;
					return true;
				case 2:
					result[0] = FontWeight.LIGHTER;
					return true;
				case 3:
					result[0] = FontWeight.NORMAL;
					return true;
				default:
					return false;
			}
		}

        @Override
        public boolean tryParse(String value, Object[] result) {
            return tryParseKeyword(value, (FontWeight[]) result);
        }
	}
