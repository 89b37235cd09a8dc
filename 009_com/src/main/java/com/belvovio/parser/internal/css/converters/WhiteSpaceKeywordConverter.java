/*
 * Converts WhiteSpace values to and from keyword strings. toKeyword switches on getIndex, and
 * tryParseKeyword switches on the input's position in keywords after StringHelper.toLowerCurrent.
 * Both share the order normal, pre, nowrap, pre-wrap, pre-line, so each number pairs with the same
 * keyword in both directions.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.engine.impl.html.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.engine.impl.html.values.WhiteSpace;

class WhiteSpaceKeywordConverter extends ArrayValueHandler<WhiteSpace>
	{
		/**
		 * "pre" and "pre-wrap" are separate entries. The input must equal one entry exactly, so
		 * "pre-wrap" resolves to position 3 and PRE_WRAP, not to "pre".
		 */
		private static final KeywordIndex keywords = new KeywordIndex(
			"normal",	"pre",	"nowrap",			"pre-wrap",				"pre-line");
		
		@Override
		public String toKeyword(WhiteSpace keyword)
		{
			switch(keyword.getIndex())
			{
				case 0:
					return "normal";
				case 1:
					return "pre";
				case 2:
					return "nowrap";
				case 3:
					return "pre-wrap";
				case 4:
					return "pre-line";
				default:
					throw new ArgumentException2("value");
			}

		}

		public boolean tryParseKeyword(String value, WhiteSpace[] result)
		{
			// Only a match writes result[0]. Otherwise the method returns false with result
			// unchanged.
			switch (keywords.indexOf(StringHelper.toLowerCurrent(value)))
			{
				case 0:
					result[0] = WhiteSpace.NORMAL;
					return true;
				case 1:
					result[0] = WhiteSpace.PRE;
					return true;
				case 2:
					result[0] = WhiteSpace.NOWRAP;
					return true;
				case 3:
					result[0] = WhiteSpace.PRE_WRAP;
					return true;
				case 4:
					result[0] = WhiteSpace.PRE_LINE;
					return true;
				default:
					return false;
			}
		}

        @Override
        public boolean tryParse(String value, Object[] result) {
            // The cast requires a WhiteSpace array at runtime and throws ClassCastException
            // otherwise.
            return tryParseKeyword(value, (WhiteSpace[]) result);
        }
	}
