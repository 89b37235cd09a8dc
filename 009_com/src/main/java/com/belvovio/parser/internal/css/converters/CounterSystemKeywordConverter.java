/*
 * Maps CounterSystem values to and from keyword strings. The two directions use different
 * numberings: toKeyword switches on the value's getIndex, while tryParseKeyword switches on the
 * position of the lowered input in the alphabetically ordered keywords list. tryParse casts the
 * untyped array and delegates.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.engine.impl.html.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.engine.impl.html.model.counters.CounterSystem;

	class CounterSystemKeywordConverter extends ArrayValueHandler<CounterSystem>
	{
		/**
		 * The list is alphabetical, so its positions are not the getIndex numbers that toKeyword
		 * uses. Edit this list only together with the case labels in tryParseKeyword.
		 */
		private static final KeywordIndex keywords = new KeywordIndex(
			"additive",	"alphabetic",	"non-repeating",			"numeric",	"override",	"repeating",	"symbolic");
		
		@Override
		public String toKeyword(CounterSystem keyword)
		{
			// For example, getIndex 0 yields "repeating", while "repeating" sits at position 5 in
			// keywords, which tryParseKeyword maps to REPEATING.
			switch(keyword.getIndex())
			{
				case 0:
					return "repeating";
				case 1:
					return "numeric";
				case 2:
					return "alphabetic";
				case 3:
					return "symbolic";
				case 4:
					return "additive";
				case 5:
					return "non-repeating";
				case 6:
					return "override";
				default:
					throw new ArgumentException2("value");
			}

		}

		public boolean tryParseKeyword(String value, CounterSystem[] result)
		{
			// Each case number here is a position in keywords: 0 is "additive", up to 6 for
			// "symbolic". Any other result returns false without touching result.
			switch (keywords.indexOf(StringHelper.toLowerCurrent(value)))
			{
				case 0:
					result[0] = CounterSystem.ADDITIVE;
					return true;
				case 1:
					result[0] = CounterSystem.ALPHABETIC;
					return true;
				case 2:
					result[0] = CounterSystem.NON_REPEATING;
					return true;
				case 3:
					result[0] = CounterSystem.NUMERIC;
					return true;
				case 4:
					result[0] = CounterSystem.OVERRIDE;
					return true;
				case 5:
					result[0] = CounterSystem.REPEATING;
					return true;
				case 6:
					result[0] = CounterSystem.SYMBOLIC;
					return true;
				default:
					return false;
			}
		}

        @Override
        public boolean tryParse(String value, Object[] result) {
            return tryParseKeyword(value, (CounterSystem[]) result);
        }
	}
