/*
 * Maps ContentAlign values to and from their keyword strings. toKeyword keys on the value's
 * getIndex, and tryParseKeyword keys on the input's position in keywords after
 * StringHelper.toLowerCurrent. In both switches the same number pairs with the same keyword, so a
 * round trip returns the starting value.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.engine.impl.html.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.engine.impl.html.values.ContentAlign;

class ContentAlignKeywordConverter extends ArrayValueHandler<ContentAlign>
	{
		/**
		 * Positions here drive tryParseKeyword, so "stretch" at position 3 becomes
		 * ContentAlign.STRETCH.
		 */
		private static final KeywordIndex keywords = new KeywordIndex(
			"start",	"end",	"center",			"stretch");
		
		@Override
		public String toKeyword(ContentAlign keyword)
		{
			switch(keyword.getIndex())
			{
				case 0:
					return "start";
				case 1:
					return "end";
				case 2:
					return "center";
				case 3:
					return "stretch";
				default:
					throw new ArgumentException2("value");
			}

		}

		public boolean tryParseKeyword(String value, ContentAlign[] result)
		{
			// On a match only result[0] is written. An unmatched string returns false and leaves
			// result as it was.
			switch (keywords.indexOf(StringHelper.toLowerCurrent(value)))
			{
				case 0:
					result[0] = ContentAlign.START;
					return true;
				case 1:
					result[0] = ContentAlign.END;
					return true;
				case 2:
					result[0] = ContentAlign.CENTER;
					return true;
				case 3:
					result[0] = ContentAlign.STRETCH;
					return true;
				default:
					return false;
			}
		}

        @Override
        public boolean tryParse(String value, Object[] result) {
            // The cast needs a ContentAlign array at runtime, otherwise it throws
            // ClassCastException.
            return tryParseKeyword(value, (ContentAlign[]) result);
        }
	}
