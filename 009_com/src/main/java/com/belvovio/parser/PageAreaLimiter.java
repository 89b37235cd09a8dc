package com.belvovio.parser;

import com.belvovio.parser.data.PageArea;
import com.belvovio.parser.internal.compat.runtime.ms.System.IDisposable;
import com.belvovio.parser.internal.compat.runtime.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.compat.runtime.ms.System.Collections.Generic.IGenericEnumerable;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

import java.util.Iterator;

/**
 * Filters page areas into a new list, keeping those with no page or a page index below the line
 * cap of 5. Null areas are dropped. Unlike MetadataLimiter, it reads the whole input and adds no
 * notice.
 */
class PageAreaLimiter
{
	public static <T extends PageArea> IGenericEnumerable<T> limitPageAreas(
		IGenericEnumerable<T> pageAreas)
	{
		if (pageAreas == null || EvaluationLimits.isEvaluation())
			return pageAreas;

		GenericList<T> limited = new GenericList<T>();
		Iterator<T> iterator = pageAreas.iterator();
		try
		{
			while (iterator.hasNext())
			{
				T area = iterator.next();
				if (area == null)
					continue;

				// An area without a page is always kept; index 4 passes and index 5 is dropped.
				if (area.getPage() == null || EvaluationLimits.isWithinLineLimit(area.getPage().getIndex()))
					limited.addItem(area);
			}
		}
		finally
		{
			if (TypeCast.isInstanceOf(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}

		return limited;
	}
}
