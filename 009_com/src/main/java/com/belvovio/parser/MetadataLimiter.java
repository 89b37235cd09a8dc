package com.belvovio.parser;

import com.belvovio.parser.data.MetadataItem;
import com.belvovio.parser.internal.compat.runtime.ms.System.IDisposable;
import com.belvovio.parser.internal.compat.runtime.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

import java.util.Iterator;

/**
 * Copies metadata items into a new list up to EvaluationLimits' row cap of 5. If more items exist,
 * it adds one notice item and stops. Null input, or isEvaluation returning true, returns the input
 * unchanged.
 */
class MetadataLimiter
{
	public static Iterable<MetadataItem> limitMetadata(Iterable<MetadataItem> data)
	{
		if (data == null || com.belvovio.parser.EvaluationLimits.isEvaluation())
			return data;

		GenericList<MetadataItem> metadata =
			new GenericList<MetadataItem>();
		Iterator<MetadataItem> iterator = data.iterator();
		try
		{
			while (iterator.hasNext())
			{
				MetadataItem item = iterator.next();
				// With 5 items copied, the sixth makes size + 1 = 6, which is over 5, so a notice
				// item is added instead. The result holds at most 6 entries.
				if (!com.belvovio.parser.EvaluationLimits.isWithinRowLimit(metadata.size() + 1))
				{
					metadata.addItem(new MetadataItem(EvaluationMessages.getEvaluationNotice(),
						EvaluationMessages.getMetadataLimitMessage()));
					break;
				}

				metadata.addItem(item);
			}
		}
		finally
		{
			// The iterator is disposed even if iteration throws, but only when it implements
			// IDisposable.
			if (TypeCast.isInstanceOf(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}

		return metadata;
	}
}
