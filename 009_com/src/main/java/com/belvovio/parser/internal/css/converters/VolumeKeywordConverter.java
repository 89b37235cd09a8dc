/*
 * Converts Volume values to and from keyword strings from silent to x-loud. toKeyword switches on
 * getIndex, and tryParseKeyword switches on the lowered input's position in keywords. Both use the
 * same six-step order, so index n and position n name the same keyword.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.engine.impl.html.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.engine.impl.html.values.Volume;

class VolumeKeywordConverter extends ArrayValueHandler<Volume>
	{
		/**
		 * For example "medium" sits at position 3, which tryParseKeyword maps to Volume.MEDIUM and
		 * toKeyword maps back from index 3.
		 */
		private static final KeywordIndex keywords = new KeywordIndex(
			"silent",	"x-soft",	"soft",			"medium",	"loud",	"x-loud");
		
		@Override
		public String toKeyword(Volume keyword)
		{
			// Any index outside 0 to 5 throws ArgumentException2, and a null keyword throws
			// NullPointerException at getIndex.
			switch(keyword.getIndex())
			{
				case 0:
					return "silent";
				case 1:
					return "x-soft";
				case 2:
					return "soft";
				case 3:
					return "medium";
				case 4:
					return "loud";
				case 5:
					return "x-loud";
				default:
					throw new ArgumentException2("value");
			}

		}

		public boolean tryParseKeyword(String value, Volume[] result)
		{
			// A match sets result[0]. An unknown string returns false and leaves result untouched.
			switch (keywords.indexOf(StringHelper.toLowerCurrent(value)))
			{
				case 0:
					result[0] = Volume.SILENT;
					return true;
				case 1:
					result[0] = Volume.X_SOFT;
					return true;
				case 2:
					result[0] = Volume.SOFT;
					return true;
				case 3:
					result[0] = Volume.MEDIUM;
					return true;
				case 4:
					result[0] = Volume.LOUD;
					return true;
				case 5:
					result[0] = Volume.X_LOUD;
					return true;
				default:
					return false;
			}
		}

        @Override
        public boolean tryParse(String value, Object[] result) {
            return tryParseKeyword(value, (Volume[]) result);
        }
	}
