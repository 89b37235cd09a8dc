package com.aspose.email.services.msgraph.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Fluent builder for OData query parameters supported by the Microsoft Graph API.
 *
 * <p>Supported options: {@code $filter}, {@code $orderby}, {@code $top},
 * {@code $skip}, {@code $select}, {@code $search}, {@code $count}.
 *
 * <pre>{@code
 * String query = new QueryOptions.Builder()
 *     .filter("isRead eq false")
 *     .orderBy("receivedDateTime", Direction.DESC)
 *     .top(10)
 *     .build()
 *     .toQueryString();
 * }</pre>
 */
public final class QueryOptions {

    /**
     * Sort direction for {@code $orderby} fields.
     */
    public enum Direction {
        /** Ascending sort order. */
        ASC("asc"),
        /** Descending sort order. */
        DESC("desc");

        private final String value;

        Direction(final String value) {
            this.value = value;
        }

        /** Returns the direction value as used in OData query strings. */
        public String getValue() {
            return value;
        }
    }

    /**
     * Fixed once by build(), so an instance never changes.
     */
    private final String queryString;

    private QueryOptions(final String queryString) {
        this.queryString = queryString;
    }

    /**
     * Returns the OData query string portion of this options object.
     *
     * @return the query string without the leading {@code ?}
     */
    public String toQueryString() {
        return queryString;
    }

    @Override
    public String toString() {
        return queryString;
    }

    /**
     * Creates a new fluent builder.
     *
     * @return the builder
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Fluent builder for constructing OData query parameters.
     */
    public static final class Builder {

        private String filterExpression;
        private final List<String> orderFields = new ArrayList<String>();
        /**
         * -1 marks an unset value. top(0) is kept and emitted as "$top=0", while any negative
         * count leaves the option out. skipCount follows the same rule.
         */
        private int topCount = -1;
        private int skipCount = -1;
        private final List<String> selectFields = new ArrayList<String>();
        private String searchExpression;
        /**
         * Only adds "$count=true". The other options are still emitted alongside it.
         */
        private boolean countOnly;

        /**
         * Sets the {@code $filter} expression.
         *
         * @param filter the OData filter expression
         * @return this builder for chaining
         */
        public Builder filter(final String filter) {
            // A null or empty filter leaves $filter out of the result. A later call replaces an
            // earlier one.
            this.filterExpression = filter;
            return this;
        }

        /**
         * Adds an {@code $orderby} field without an explicit direction.
         *
         * @param field the field name
         * @return this builder for chaining
         */
        public Builder orderBy(final String field) {
            orderFields.add(field);
            return this;
        }

        /**
         * Adds an {@code $orderby} field with explicit direction.
         *
         * @param field     the field name
         * @param direction the sort direction
         * @return this builder for chaining
         */
        public Builder orderBy(final String field, final Direction direction) {
            // Example: ("receivedDateTime", DESC) is stored as "receivedDateTime desc". Fields are
            // joined in the order they were added.
            orderFields.add(field + " " + direction.getValue());
            return this;
        }

        /**
         * Sets the {@code $top} number of items to return.
         *
         * @param count the maximum number of items
         * @return this builder for chaining
         */
        public Builder top(final int count) {
            this.topCount = count;
            return this;
        }

        /**
         * Sets the {@code $skip} number of items to skip.
         *
         * @param count the number of items to skip
         * @return this builder for chaining
         */
        public Builder skip(final int count) {
            this.skipCount = count;
            return this;
        }

        /**
         * Adds fields to the {@code $select} list.
         *
         * @param fields the field names to select
         * @return this builder for chaining
         */
        public Builder select(final String... fields) {
            // Fields accumulate across calls, and duplicates are kept.
            for (String f : fields) {
                selectFields.add(f);
            }
            return this;
        }

        /**
         * Sets the {@code $search} expression.
         *
         * @param expression the search expression
         * @return this builder for chaining
         */
        public Builder search(final String expression) {
            this.searchExpression = expression;
            return this;
        }

        /**
         * Enables the {@code $count=true} option.
         *
         * @return this builder for chaining
         */
        public Builder count() {
            this.countOnly = true;
            return this;
        }

        /**
         * Builds the query options string.
         *
         * @return the query options, never {@code null}
         * @throws IllegalStateException if no query parameters are set
         */
        public QueryOptions build() {
            // The output order is fixed regardless of call order. Example: top(10).filter("isRead
            // eq false") gives "$filter=isRead eq false&$top=10". Values are inserted as given.
            // build() does not reset the builder, so it can be called again.
            List<String> parts = new ArrayList<String>();
            if (filterExpression != null && !filterExpression.isEmpty()) {
                parts.add("$filter=" + filterExpression);
            }
            if (!orderFields.isEmpty()) {
                parts.add("$orderby=" + join(",", orderFields));
            }
            if (topCount >= 0) {
                parts.add("$top=" + topCount);
            }
            if (skipCount >= 0) {
                parts.add("$skip=" + skipCount);
            }
            if (!selectFields.isEmpty()) {
                parts.add("$select=" + join(",", selectFields));
            }
            if (searchExpression != null && !searchExpression.isEmpty()) {
                parts.add("$search=" + searchExpression);
            }
            if (countOnly) {
                parts.add("$count=true");
            }
            // Rejecting an empty result lets callers always write basePath + "?" + query.
            if (parts.isEmpty()) {
                throw new IllegalStateException("At least one query parameter must be set");
            }
            return new QueryOptions(join("&", parts));
        }

        /**
         * An empty list gives "", and a single item gets no delimiter.
         */
        private static String join(final String delimiter, final List<String> items) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < items.size(); i++) {
                if (i > 0) sb.append(delimiter);
                sb.append(items.get(i));
            }
            return sb.toString();
        }
    }
}
