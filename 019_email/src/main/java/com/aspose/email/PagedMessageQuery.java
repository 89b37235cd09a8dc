/*
 * Turns a MailQuery and a PageInfo into a paged Graph list query, then turns the response into a
 * GraphMessagePageInfo. buildFilter splits the query text on '&' and maps each recognised field
 * and operator through two static lookup tables. It joins the translated clauses into a filter,
 * and getQuery combines that filter with skip/top paging and ordering options. createPageInfo
 * reads the response from the base class and processes the page into its result list. It then
 * works out the total count, the last-page flag and the page size actually used.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.system.DateTime;

import java.util.HashMap;
import java.util.Map;

class PagedMessageQuery extends GraphMessageCollectionPath
{
    /**
     * Maps query field names to filter field names; buildFilter drops any clause whose field is
     * not a key here.
     */
    private static final Map<String,String> fieldMap = buildFieldMap();
    /**
     * Maps the six comparison operators plus two more entries to filter operators; a clause with
     * an operator missing here is skipped.
     */
    private static final Map<String,String> operatorMap = buildOperatorMap();
    private final PageInfo pageInfo;
    private final MailQuery query;

    public PagedMessageQuery(GraphClientImpl client, String path, PageInfo pageInfo, MailQuery query)
    {
        super(client, path);
        this.pageInfo = pageInfo;
        this.query = query;
    }

    private static Map<String,String> buildFieldMap()
    {
        Map<String,String> map = new HashMap<String,String>();
        map.put(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));
        map.put(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));
        map.put(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));
        map.put(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));
        map.put(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));
        map.put(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));
        return map;
    }

    private static Map<String,String> buildOperatorMap()
    {
        Map<String,String> map = new HashMap<String,String>();
        map.put("=", XorStringDecoder.decode(new byte[] {}));
        map.put("!=", XorStringDecoder.decode(new byte[] {}));
        map.put("<=", XorStringDecoder.decode(new byte[] {}));
        map.put("<", XorStringDecoder.decode(new byte[] {}));
        map.put(">=", XorStringDecoder.decode(new byte[] {}));
        map.put(">", XorStringDecoder.decode(new byte[] {}));
        map.put(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));
        map.put(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));
        return map;
    }

    /**
     * Three cases are tried in order: two specific literal values are lowercased, a value for a
     * field containing a given marker is parsed as a DateTime and reformatted, and anything else
     * is single-quoted with spaces turned into '+'. Example: "Weekly report" on a plain field
     * becomes "'Weekly+report'". The first test looks at the value itself, not the field, and is
     * case-sensitive.
     */
    private static String formatValue(String field, String s)
    {
        String filterValue = s;
        if (s.equals(XorStringDecoder.decode(new byte[] {})) || s.equals(XorStringDecoder.decode(new byte[] {})))
        {
            filterValue = s.toLowerCase();
        }
        else if (field.contains(XorStringDecoder.decode(new byte[] {})))
        {
            filterValue = DateTime.parse(s).toString(XorStringDecoder.decode(new byte[] {}));
        }
        else
        {
            filterValue = "'" + s.replace(" ", "+") + "'";
        }

        return filterValue;
    }

    /**
    Converts MailQuery pattern into the Microsoft Graph filter string.
    */
    protected static String buildFilter(MailQuery query)
    {
        final StringBuilder sb = new StringBuilder();
        String strQuery = query == null ? "" : query.getQuery();
        String[] fields;
        String field;
        String oper;
        String value;
        if ((strQuery == null) || (strQuery.isEmpty()))
            return "";
        // Each clause loses its quotes and parentheses and is split into at most three parts, so
        // the value may keep inner spaces: "a = 'x y'" gives "a", "=", "x y". A double space
        // before the operator yields an empty operator part, which the operator lookup then
        // rejects.
        fields = strQuery.split("&");
        for (String field2 : fields)
        {
            String current = field2.replace("'", "").replace("(", "").replace(")", "").trim();
            String[] parts = current.split(" ", 3);
            if (parts.length != 3)
                continue;
            if (!fieldMap.containsKey(parts[0]))
                continue;
            field = fieldMap.get(parts[0]);
            if (!operatorMap.containsKey(parts[1]))
                continue;
            oper = operatorMap.get(parts[1]);
            // The joining text is added only once a clause has passed both lookups, so rejected
            // clauses never leave a stray separator.
            if (sb.length() > 0)
                sb.append(XorStringDecoder.decode(new byte[] {}));

            value = formatValue(field, parts[2]);
            // For a date field with one particular operator, the clause becomes two conditions on
            // the same field: one against the value and one against that date plus one day. The
            // formatted value is parsed again here to compute the second bound.
            if (field.contains(XorStringDecoder.decode(new byte[] {})) &&
                oper.equals(XorStringDecoder.decode(new byte[] {})))
            {
                DateTime dateVal = DateTime.parse(value).addDays(1.0);
                sb.append(field).append(XorStringDecoder.decode(new byte[] {})).append(value).append(XorStringDecoder.decode(new byte[] {})).append(field).append(XorStringDecoder.decode(new byte[] {})).append(dateVal.toString(XorStringDecoder.decode(new byte[] {})));
            }
            else if (oper.endsWith(XorStringDecoder.decode(new byte[] {})))
            {
                sb.append(oper).append("(").append(field).append(",").append(value).append(")");
            }
            else
            {
                sb.append(field).append(oper).append(value);
            }
        }

        // The leading prefix is added only when at least one clause survived, so a null, empty or
        // fully rejected query gives "".
        if (sb.length() > 0)
            sb.insert(0, XorStringDecoder.decode(new byte[] {}));

        return sb.toString();
    }

    @Override
    protected String getQuery()
    {
        // Skip counts whole pages: a page offset of 2 with 25 items per page gives skip 50 and top
        // 25.
        int skip = pageInfo.getPageOffset() * pageInfo.getItemsPerPage();
        int top = pageInfo.getItemsPerPage();
        String filter = buildFilter(query);
        String sortOrder = query == null ? "" : query.getOrderByString();
        String opt = "";
        // An ordering option is added for each of two markers found in the order-by string; when
        // both are present, the second is appended after the first.
        if (sortOrder != null)
        {
            if (sortOrder.contains(XorStringDecoder.decode(new byte[] {})))
                opt = XorStringDecoder.decode(new byte[] {});

            if (sortOrder.contains(XorStringDecoder.decode(new byte[] {})))
            {
                if (opt.equals(""))
                    opt = XorStringDecoder.decode(new byte[] {});
                else
                    opt += XorStringDecoder.decode(new byte[] {});
            }
        }

        return XorStringDecoder.decode(new byte[] {}) + skip + XorStringDecoder.decode(new byte[] {}) + top + XorStringDecoder.decode(new byte[] {}) + filter + opt;
    }

    /**
     * Returns 0 when the count property is absent; createPageInfo treats 0 as unknown and falls
     * back to the total from the requested PageInfo.
     */
    protected int readCount(JsonObject root)
    {
        if (root.contains(XorStringDecoder.decode(new byte[] {})))
            return root.getInt(XorStringDecoder.decode(new byte[] {}));

        return 0;
    }

    public GraphMessagePageInfo createPageInfo()
    {
        String strJson = getResponseText(getResponse());
        JsonObject root = new JsonObject(strJson);
        processPage(root);
        int count = readCount(root);
        if (count == 0)
            count = pageInfo.getTotalCount();

        // The page counts as the last one when the response carries no next link.
        boolean lastPage = getNextLink(root) == null;
        // Example: 50 requested and 30 received with a next link present gives a page size of 30.
        // On the last page the requested 50 is kept even if fewer items arrive.
        int actualPageSize = pageInfo.getItemsPerPage();
        // If it is not the last page and there are too few items on page then set the
        // actual page size as the number of the received items
        if (!lastPage && pageInfo.getItemsPerPage() > getResult().size())
            actualPageSize = getResult().size();

        GraphMessagePageInfo result = new GraphMessagePageInfo(count, actualPageSize, pageInfo.getPageOffset(), lastPage);
        result.setItems(getResult());
        return result;
    }
}
