/*
 * Connects DecodeContext lists to the generic FilterRunner, which works on ScoredItem lists.
 * Candidates are wrapped into a PointList, and FilterRunner runs with a FilterAdapter and a
 * numeric parameter. Around each call, the adapter converts the items back to DecodeContext for
 * the CandidateFilter and wraps its output again. The casts require every item handed to the
 * adapter to be a DecodeContext.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.engine.barcode.core.internal.collections.PointList;
import com.belvovio.parser.internal.engine.barcode.core.internal.scanning.FilterRunner;
import com.belvovio.parser.internal.engine.barcode.core.internal.scanning.ItemFilter;
import com.belvovio.parser.internal.engine.barcode.core.internal.scanning.ScoredItem;
import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;

import java.util.ArrayList;
import java.util.List;

class ResultConverter {

    protected static class FilterAdapter implements ItemFilter {

        protected CandidateFilter filter;

        public FilterAdapter(CandidateFilter filter) {
            this.filter = filter;
        }

        @Override
        public List<ScoredItem> apply(List<ScoredItem> items) {
            // Unwraps the items, applies the wrapped filter and wraps the filter's output again;
            // an item that is not a DecodeContext makes the cast fail.
            return toHelperList(filter.applyFilter(toCandidates(items)));
        }

    }

    protected static PointList<ScoredItem> toHelperList(List<DecodeContext> list) {
        PointList<ScoredItem> helperList = new PointList<ScoredItem>();
        for (int i = 0; i < list.size(); i++)
            helperList.add(list.get(i));
        return helperList;
    }

    protected static List<DecodeContext> toCandidates(List<ScoredItem> list) {
        List<DecodeContext> result = new ArrayList<DecodeContext>();
        for (int i = 0; i < list.size(); i++)
            result.add((DecodeContext) list.get(i));
        return result;
    }

    // Filter the candidate list.
    public static List<DecodeContext> filterByDefault(List<DecodeContext> candidates, CandidateFilter filter, CancelToken tracker) {
        // Passes 1.5 as the parameter handed to FilterRunner.
        return filter(candidates, filter, 1.5, tracker);
    }

    // Filter the candidate list.
    public static List<DecodeContext> filter(List<DecodeContext> candidates, CandidateFilter filter, double filterParam, CancelToken tracker) {
        PointList<ScoredItem> proxiedCandidates = toHelperList(candidates);
        return toCandidates(FilterRunner.run(proxiedCandidates, new FilterAdapter(filter), filterParam, tracker));
    }

    interface CandidateFilter {
        // Applies the specified filter on the candidate list and returns the changed candidates.
        List<DecodeContext> applyFilter(List<DecodeContext> candidates);
    }
}
