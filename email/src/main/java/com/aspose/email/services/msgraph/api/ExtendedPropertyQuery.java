package com.aspose.email.services.msgraph.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder for Graph extended property query parameters.
 * <p>
 * Generates OData {@code $expand} strings for single-value and multi-value
 * extended properties.
 * </p>
 */
public final class ExtendedPropertyQuery
{
    /**
     * The constructor is private, so callers reach this class only through the static methods and
     * Builder.
     */
    private ExtendedPropertyQuery()
    {
    }

    /**
     * Creates a query expanding single-value extended properties by ID.
     *
     * @param propertyId The property ID.
     * @return An OData {@code $expand} query string.
     */
    public static String single(String propertyId)
    {
        return builder().single(propertyId).build();
    }

    /**
     * Creates a query expanding multi-value extended properties by ID.
     *
     * @param propertyId The property ID.
     * @return An OData {@code $expand} query string.
     */
    public static String multi(String propertyId)
    {
        return builder().multi(propertyId).build();
    }

    /**
     * Creates a builder for composing multiple extended property queries.
     *
     * @return A new builder instance.
     */
    public static Builder builder()
    {
        return new Builder();
    }

    /**
     * Builder for composing extended property OData query strings.
     * Can combine single-value and multi-value property expansions.
     */
    public static final class Builder
    {
        /**
         * IDs keep their insertion order. build does not clear them, so calling build again gives
         * the same string.
         */
        private final List<String> singleValueIds = new ArrayList<String>();
        private final List<String> multiValueIds = new ArrayList<String>();

        /** Adds a single-value extended property to expand. */
        public Builder single(String propertyId)
        {
            singleValueIds.add(propertyId);
            return this;
        }

        /** Adds a multi-value extended property to expand. */
        public Builder multi(String propertyId)
        {
            multiValueIds.add(propertyId);
            return this;
        }

        /**
         * Builds the OData extended property query string.
         * For example: {@code $expand=singleValueExtendedProperties($filter=id eq 'XXX')}
         *
         * @return A query string suitable for appending to a request URL.
         */
        public String build()
        {
            // An empty builder throws here rather than producing a bare "$expand=".
            if (singleValueIds.isEmpty() && multiValueIds.isEmpty())
            {
                throw new IllegalStateException(
                    "At least one property ID must be specified");
            }

            StringBuilder sb = new StringBuilder();
            sb.append("$expand=");

            // first decides whether a comma is needed. Single-value expansion always comes before
            // multi-value, whatever order single and multi were called in.
            boolean first = true;

            if (!singleValueIds.isEmpty())
            {
                sb.append("singleValueExtendedProperties($filter=");
                appendIdFilter(sb, singleValueIds);
                sb.append(')');
                first = false;
            }

            if (!multiValueIds.isEmpty())
            {
                if (!first)
                    sb.append(',');
                sb.append("multiValueExtendedProperties($filter=");
                appendIdFilter(sb, multiValueIds);
                sb.append(')');
            }

            // Example: single("A") and multi("C") give
            // "$expand=singleValueExtendedProperties($filter=id eq
            // 'A'),multiValueExtendedProperties($filter=id eq 'C')".
            return sb.toString();
        }

        private static void appendIdFilter(StringBuilder sb, List<String> ids)
        {
            for (int i = 0; i < ids.size(); i++)
            {
                if (i > 0)
                    sb.append(" or ");
                // IDs A and B give "id eq 'A' or id eq 'B'". Each ID goes in exactly as given, and
                // duplicates are repeated.
                sb.append("id eq '").append(ids.get(i)).append('\'');
            }
        }
    }
}
