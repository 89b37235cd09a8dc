/*
 * Converts VoiceGender values to and from keyword strings. The two directions number them
 * differently: toKeyword switches on getIndex, where 0 is "male". tryParseKeyword switches on the
 * position in the alphabetical keywords list, where 0 is "child".
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.engine.impl.html.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.engine.impl.html.values.VoiceGender;

class VoiceGenderKeywordConverter extends ArrayValueHandler<VoiceGender>
	{
		/**
		 * Alphabetical order sets tryParseKeyword's cases: "child" is 0, "female" 1 and "male" 2,
		 * which reverses the first and last of toKeyword's numbering.
		 */
		private static final KeywordIndex keywords = new KeywordIndex(
			"child",	"female",	"male");
		
		@Override
		public String toKeyword(VoiceGender keyword)
		{
			switch(keyword.getIndex())
			{
				case 0:
					return "male";
				case 1:
					return "female";
				case 2:
					return "child";
				default:
					throw new ArgumentException2("value");
			}

		}

		public boolean tryParseKeyword(String value, VoiceGender[] result)
		{
			// Only a match writes result[0]. Other strings return false.
			switch (keywords.indexOf(StringHelper.toLowerCurrent(value)))
			{
				case 0:
					result[0] = VoiceGender.CHILD;
					return true;
				case 1:
					result[0] = VoiceGender.FEMALE;
					return true;
				case 2:
					result[0] = VoiceGender.MALE;
					return true;
				default:
					return false;
			}
		}

        @Override
        public boolean tryParse(String value, Object[] result) {
            return tryParseKeyword(value, (VoiceGender[]) result);
        }
	}
