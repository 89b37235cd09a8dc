/*
 * Translates InteractionState values to and from keyword strings, and it is the only public
 * converter here. toKeyword switches on getIndex, and tryParseKeyword switches on the input's
 * position in keywords after StringHelper.toLowerCurrent. Both follow the same order, auto through
 * disabled, so number n means the same keyword in either direction.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.engine.impl.html.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.engine.impl.html.values.InteractionState;

	public class InteractionStateKeywordConverter extends ArrayValueHandler<InteractionState>
	{

		/**
		 * For example, "inactive" is found at position 3, which tryParseKeyword turns into
		 * InteractionState.INACTIVE, and toKeyword maps index 3 back to "inactive".
		 */
		private static final KeywordIndex keywords = new KeywordIndex(
				"auto", "normal", "active", "inactive", "disabled");

		@Override
		public String toKeyword(InteractionState keyword)
		{
			switch (keyword.getIndex())
			{
			case 0:
				return "auto";
			case 1:
				return "normal";
			case 2:
				return "active";
			case 3:
				return "inactive";
			case 4:
				return "disabled";
			default:
				throw new ArgumentException2("value");
			}
		}

		public boolean tryParseKeyword(String value, InteractionState[] result)
		{
			// On a match only result[0] is written. Any other index returns false and leaves the
			// array untouched.
			switch (keywords.indexOf(StringHelper.toLowerCurrent(value)))
			{
			case 0:
				result[0] = InteractionState.AUTO;
				return true;
			case 1:
				result[0] = InteractionState.NORMAL;
				return true;
			case 2:
				result[0] = InteractionState.ACTIVE;
				return true;
			case 3:
				result[0] = InteractionState.INACTIVE;
				return true;
			case 4:
				result[0] = InteractionState.DISABLED;
				return true;
			default:
				return false;
			}
		}

        @Override
        public boolean tryParse(String value, Object[] result) {
            // The cast throws ClassCastException unless result is an InteractionState array at
            // runtime.
            return tryParseKeyword(value, (InteractionState[]) result);
        }
}
