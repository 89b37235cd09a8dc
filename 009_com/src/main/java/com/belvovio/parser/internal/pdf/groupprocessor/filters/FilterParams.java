package com.belvovio.parser.internal.pdf.groupprocessor.filters;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Dictionary;

/// <summary>
/// Class to presentation information about filter and decode.
/// Must contains filter name and decode params if present.
/// </summary>
public class FilterParams {
    private String filter;

    /// <summary>
    /// Gets filter name.
    /// </summary>
    /// <value>
    /// Filter name value.
    /// </value>
    public String getFilter() {
        return filter;
    }

    /// <summary>
    /// Sets filter name.
    /// </summary>
    /// <param name="filter">Filter name value.</param>
    public void setFilter(String filter) {
        this.filter = filter;
    }

    private Dictionary<String, String> decodeParams;

    /// <summary>
    /// Sets Decode params.
    /// </summary>
    /// <param name="decodeParams">Decode params dictionary.</param>
    public void setDecodeParams(Dictionary<String, String> decodeParams) {
        this.decodeParams = decodeParams;
    }
}
