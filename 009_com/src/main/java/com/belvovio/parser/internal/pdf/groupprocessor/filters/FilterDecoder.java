package com.belvovio.parser.internal.pdf.groupprocessor.filters;

import com.belvovio.parser.internal.c.a.pd.internal.l89k.ContentOperatorSet;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Queue;

public class FilterDecoder {
    private static final Object lock = new Object();
	private static final ContentOperatorSet flateFilter = new ContentOperatorSet("/FlateDecode");

    /**
     * Applies filters to data.
     *
     * @param data buffer with pdf file content array.
     * @param filters list of filters informations.
     */
    public static byte[] applyFilters(byte[] data, Queue<FilterParams> filters) {
        byte[] result = data;
        while (filters.size() != 0) {
            FilterParams filter = filters.poll();
            switch (flateFilter.indexOf(filter.getFilter())) {
                case 0:
                    synchronized(lock) {
                        result = FlateDecoder.inflate(result);
                    }
                    break;
                default:
                    // data not changed. Other filter in realization
                    break;
            }
        }
        return result;
    }
}
