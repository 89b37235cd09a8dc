/*
 * Converts LayoutAxis values to and from the keywords none, rows and columns. toKeyword keys on
 * getIndex, and tryParseKeyword keys on the lowered input's position in keywords. Both use the
 * same three-entry order.
 */
package com.belvovio.parser.internal.css.converters;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.engine.impl.html.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.engine.impl.html.values.LayoutAxis;

class LayoutAxisKeywordConverter extends ArrayValueHandler<LayoutAxis>
	{
		/**
		 * Positions 0 to 2 here are the case labels in tryParseKeyword, so "columns" becomes
		 * LayoutAxis.COLUMNS.
		 */
		private static final KeywordIndex keywords = new KeywordIndex(
			"none",	"rows",	"columns");
		
		@Override
		public String toKeyword(LayoutAxis keyword)
		{
			// Any index other than 0 to 2 throws ArgumentException2.
			switch(keyword.getIndex())
			{
				case 0:
					return "none";
				case 1:
					return "rows";
				case 2:
					return "columns";
				default:
					throw new ArgumentException2("value");
			}

		}

		public boolean tryParseKeyword(String value, LayoutAxis[] result)
		{
			// An unknown string returns false without writing result.
			switch (keywords.indexOf(StringHelper.toLowerCurrent(value)))
			{
				case 0:
					result[0] = LayoutAxis.NONE;
					return true;
				case 1:
					result[0] = LayoutAxis.ROWS;
					return true;
				case 2:
					result[0] = LayoutAxis.COLUMNS;
					return true;
				default:
					return false;
			}
		}

        @Override
        public boolean tryParse(String value, Object[] result) {
            return tryParseKeyword(value, (LayoutAxis[]) result);
        }
	}
