package com.aspose.email;

import com.aspose.email.internal.lang.BoolBoxing;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.collections.generic.Dictionary;

/// <summary>
/// ODataQueryBuilder for generate uri parameters part by part.
/// </summary>
public class ODataQueryBuilder {
    private String filter;
    private String orderBy;
    private Integer top;
    private Integer skip;
    private String[] select;
    private String[] expand;
    private Boolean count;
    private String search;
    private String format;

    /// <summary>
    /// A Value to set the criteria for the results to return.
    /// </summary>
    public final String getFilter() {
        return this.filter;
    }

    public final void setFilter(String value) {
        this.filter = value;
    }

    /// <summary>
    /// A value to set the property to order the results by.
    /// </summary>
    public final String getOrderBy() {
        return this.orderBy;
    }

    public final void setOrderBy(String value) {
        this.orderBy = value;
    }

    /// <summary>
    /// A value to set the maximum number of results the query should return.
    /// </summary>
    public final Integer getTop() {
        return this.top;
    }

    public final void setTop(Integer value) {
        this.top = value;
    }

    /// <summary>
    /// A value to set the number of results to skip.
    /// </summary>
    public final Integer getSkip() {
        return this.skip;
    }

    public final void setSkip(Integer value) {
        this.skip = value;
    }

    /// <summary>
    /// A value to set the properties to include in the results.
    /// </summary>
    public final String[] getSelect() {
        return this.select;
    }

    public final void setSelect(String[] value) {
        this.select = value;
    }

    /// <summary>
    /// A value to set the related resources to include in the results.
    /// </summary>
    public final String[] getExpand() {
        return this.expand;
    }

    public final void setExpand(String[] value) {
        this.expand = value;
    }

    /// <summary>
    /// A value that specifies whether to include a count of the total number of items available.
    /// </summary>
    public final Boolean getCount() {
        return this.count;
    }

    public final void setCount(Boolean value) {
        this.count = value;
    }

    /// <summary>
    /// A value to set the criteria for which entities should be returned.
    /// </summary>
    public final String getSearch() {
        return this.search;
    }

    public final void setSearch(String value) {
        this.search = value;
    }

    /// <summary>
    /// A value that specifies the media format of the result.
    /// </summary>
    public final String getFormat() {
        return this.format;
    }

    public final void setFormat(String value) {
        this.format = value;
    }

    /// <summary>
    /// Builds the URL-encoded query string from the parameters that are set.
    /// </summary>
    /// <returns>The query string starting with '?', or an empty string.</returns>
    final String buildQueryString() {
        Dictionary<String, String> parameterCollection = new Dictionary<String, String>();

        if (!StringUtil.isNullOrEmpty(this.getFilter())) {
            parameterCollection.set_Item(StringDecoder.decode(new byte[]{}), this.getFilter());
        }

        if (!StringUtil.isNullOrEmpty(this.getOrderBy())) {
            parameterCollection.set_Item(StringDecoder.decode(new byte[]{}), this.getOrderBy());
        }

        if (this.getTop() != null) {
            parameterCollection.set_Item(StringDecoder.decode(new byte[]{}), "" + this.getTop());
        }

        if (this.getSkip() != null) {
            parameterCollection.set_Item(StringDecoder.decode(new byte[]{}), "" + this.getSkip());
        }

        if (this.getSelect() != null && this.getSelect().length > 0) {
            parameterCollection.set_Item(StringDecoder.decode(new byte[]{}), StringUtil.join(",", this.getSelect()));
        }

        if (this.getExpand() != null && this.getExpand().length > 0) {
            parameterCollection.set_Item(StringDecoder.decode(new byte[]{}), StringUtil.join(",", this.getExpand()));
        }

        if (this.getCount() != null) {
            parameterCollection.set_Item(StringDecoder.decode(new byte[]{}), StringUtil.toLowerCase(BoolBoxing.toString(this.getCount().booleanValue())));
        }

        if (!StringUtil.isNullOrEmpty(this.getSearch())) {
            parameterCollection.set_Item(StringDecoder.decode(new byte[]{}), this.getSearch());
        }

        if (!StringUtil.isNullOrEmpty(this.getFormat())) {
            parameterCollection.set_Item(StringDecoder.decode(new byte[]{}), this.getFormat());
        }

        StringBuilder builder = new StringBuilder();
        for (String key : parameterCollection.getKeys()) {
            String value = parameterCollection.get_Item(key);
            if (builder.length() == 0) {
                builder.append("?");
            } else {
                builder.append("&");
            }

            builder.append(HttpUtility.urlEncode(key)).append("=").append(HttpUtility.urlEncode(value));
        }

        return builder.length() == 0 ? StringUtil.EMPTY : builder.toString();
    }
}
