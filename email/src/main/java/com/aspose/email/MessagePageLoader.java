/*
 * Fetches one page of messages from a folder. A PageInfo becomes skip and top counts, and a
 * MailQuery becomes filter and order clauses in the request. fetchPage runs the whole cycle: it
 * builds the URL, sends the request and parses the response through the inherited readPage. It
 * then combines the reported total, whether a next link is present, and the page size into a
 * GraphMessagePageInfo. Query field and operator names are translated through two static maps
 * built once when the class loads.
 */
package com.aspose.email;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.system.DateTime;

import java.util.HashMap;
import java.util.Map;

class MessagePageLoader extends MessageInfoCollectionLoader {

    private final PageInfo pageInfo;
    private final MailQuery query;

    static {
        FIELD_MAP = createFieldMap();
        OPERATOR_MAP = createOperatorMap();
    }

    private static final Map<String, String> FIELD_MAP;
    private static final Map<String, String> OPERATOR_MAP;

    /**
     * No OData parameters are passed. pageInfo must be non-null because it is read without checks,
     * while query may be null.
     */
    public MessagePageLoader(GraphClientImpl client, String folderUri, PageInfo pageInfo, MailQuery query) {
        super(client, folderUri);
        this.pageInfo = pageInfo;
        this.query = query;
    }

    private static Map<String, String> createFieldMap() {
        Map<String, String> map = new HashMap<String, String>();
        map.put(ResourceStringReader.decodeString(new byte[] {}), ResourceStringReader.decodeString(new byte[] {}));
        map.put(ResourceStringReader.decodeString(new byte[] {}), ResourceStringReader.decodeString(new byte[] {}));
        map.put(ResourceStringReader.decodeString(new byte[] {}), ResourceStringReader.decodeString(new byte[] {}));
        map.put(ResourceStringReader.decodeString(new byte[] {}), ResourceStringReader.decodeString(new byte[] {}));
        map.put(ResourceStringReader.decodeString(new byte[] {}), ResourceStringReader.decodeString(new byte[] {}));
        map.put(ResourceStringReader.decodeString(new byte[] {}), ResourceStringReader.decodeString(new byte[] {}));
        return map;
    }

    /**
     * Six comparison symbols and two decoded keys map to decoded names; a clause whose operator is
     * missing from this map is dropped.
     */
    private static Map<String, String> createOperatorMap() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("=", ResourceStringReader.decodeString(new byte[] {}));
        map.put("!=", ResourceStringReader.decodeString(new byte[] {}));
        map.put("<=", ResourceStringReader.decodeString(new byte[] {}));
        map.put("<", ResourceStringReader.decodeString(new byte[] {}));
        map.put(">=", ResourceStringReader.decodeString(new byte[] {}));
        map.put(">", ResourceStringReader.decodeString(new byte[] {}));
        map.put(ResourceStringReader.decodeString(new byte[] {}), ResourceStringReader.decodeString(new byte[] {}));
        map.put(ResourceStringReader.decodeString(new byte[] {}), ResourceStringReader.decodeString(new byte[] {}));
        return map;
    }

    /**
     * Picks a literal form. Values equal to either of two decoded words are lower-cased. Fields
     * whose name contains a decoded marker are parsed as dates and reformatted. Everything else is
     * quoted with spaces turned into plus signs, so Hello World becomes 'Hello+World'.
     */
    private static String formatValue(String fieldName, String value) {
        String computedValue;
        if (value.equals(ResourceStringReader.decodeString(new byte[] {})) || value.equals(ResourceStringReader.decodeString(new byte[] {}))) {
            computedValue = value.toLowerCase();
        } else if (fieldName.contains(ResourceStringReader.decodeString(new byte[] {}))) {
            computedValue = DateTime.parse(value).toString(ResourceStringReader.decodeString(new byte[] {}));
        } else {
            computedValue = "'" + value.replace(" ", "+") + "'";
        }

        return computedValue;
    }

    /**
     * Splits the query string on '&' and strips quotes and parentheses. It then expects exactly
     * three space-separated parts: field, operator and value. Because the split is limited to
     * three, the value keeps any further spaces, so "Subject = 'a b'" yields Subject, =, a b
     * before the lookups. Clauses with fewer parts, or with an unknown field or operator, are
     * skipped silently.
     */
    static protected String buildFilter(MailQuery query) {
        StringBuilder filter = new StringBuilder();
        String queryVal = (query == null) ? "" : query.getQueryString();
        if (queryVal != null && !queryVal.isEmpty()) {
            String[] filters = queryVal.split("&");
            for (String item : filters) {
                item = item.replace("'", "")
                        .replace("(", "")
                        .replace(")", "").trim();
                String[] filterElements = item.split(" ", 3);
                if (filterElements.length == 3) {
                    String fName = filterElements[0];
                    if (FIELD_MAP.containsKey(fName)) {
                        fName = FIELD_MAP.get(fName);
                        String fRel = filterElements[1];
                        if (OPERATOR_MAP.containsKey(fRel)) {
                            fRel = OPERATOR_MAP.get(fRel);
                            // A decoded separator goes between clauses, never before the first
                            // one.
                            if (filter.length() > 0) {
                                filter.append(ResourceStringReader.decodeString(new byte[] {}));
                            }

                            String fVal = filterElements[2];
                            fVal = formatValue(fName, fVal);
                            // For a date field with one particular decoded operator, the clause
                            // becomes a range from the parsed value to one day later, formatted
                            // with a decoded pattern.
                            if (fName.contains(ResourceStringReader.decodeString(new byte[] {}))
                                    && fRel.equals(ResourceStringReader.decodeString(new byte[] {}))) {
                                DateTime dt = DateTime.parse(fVal);
                                DateTime next = dt.addDays(1.0D);
                                filter.append(fName).append(ResourceStringReader.decodeString(new byte[] {}))
                                        .append(fVal).append(ResourceStringReader.decodeString(new byte[] {}))
                                        .append(fName).append(ResourceStringReader.decodeString(new byte[] {}))
                                        .append(next.toString(ResourceStringReader.decodeString(new byte[] {})));
                            }
                            else if (fRel.endsWith(ResourceStringReader.decodeString(new byte[] {}))) {
                                filter.append(fRel).append("(").append(fName).append(",").append(fVal).append(")");
                            }
                            else {
                                filter.append(fName).append(fRel).append(fVal);
                            }
                        }
                    }
                }
            }

            String res = filter.toString();
            // A decoded prefix is inserted only when at least one clause survived; otherwise the
            // result is an empty string.
            if (filter.length() > 0) {
                filter.insert(0, ResourceStringReader.decodeString(new byte[] {}));
                res = filter.toString();
            }
            return res;
        } else {
            return "";
        }
    }

    @Override
    protected String buildQueryString() {
        // The offset counts pages, so offset 2 with 25 items per page skips 50 items and takes 25.
        int skipCount = pageInfo.getPageOffset() * pageInfo.getItemsPerPage();
        int topCount = pageInfo.getItemsPerPage();
        String filter = buildFilter(query);
        String orderBy = (query == null) ? "" : query.getOrderByString();
        String orderByCandicate = "";
        // Each of two decoded markers found in the order-by text contributes a decoded order
        // clause; when both match, the second clause is appended to the first.
        if (orderBy != null) {
            if (orderBy.contains(ResourceStringReader.decodeString(new byte[] {}))) {
                orderByCandicate = ResourceStringReader.decodeString(new byte[] {});
            }

            if (orderBy.contains(ResourceStringReader.decodeString(new byte[] {}))) {
                if (orderByCandicate.equals("")) {
                    orderByCandicate = ResourceStringReader.decodeString(new byte[] {});
                } else {
                    orderByCandicate += ResourceStringReader.decodeString(new byte[] {});
                }
            }
        }

        // Joins a decoded skip prefix and count, a decoded top prefix and count, another decoded
        // segment, and then the filter and order clauses.
        return ResourceStringReader.decodeString(new byte[] {}) + skipCount + ResourceStringReader.decodeString(new byte[] {}) + topCount + ResourceStringReader.decodeString(new byte[] {}) + filter+orderByCandicate;
    }

    /**
     * Returns 0 when the response lacks the count key, and fetchPage treats 0 as absent.
     */
    protected int readTotalCount(ContactSourceEntry json) {
        if (json.has(ResourceStringReader.decodeString(new byte[] {}))) {
            return json.getInt(ResourceStringReader.decodeString(new byte[] {}));
        }

        return 0;
    }

    /**
     * readPage must run before the result size is read. A zero total falls back to pageInfo's
     * total, and a missing next link marks the last page. On a page that is not the last,
     * itemsPerPage drops to the number actually received, so 25 requested and 20 returned gives
     * 20.
     */
    public GraphMessagePageInfo fetchPage() {
        String qstring = buildUrl();
        String response = sendRequest(qstring);
        ContactSourceEntry json = new ContactSourceEntry(response);
        readPage(json);

        int totalItems = readTotalCount(json);
        if (totalItems == 0) {
            totalItems = pageInfo.getTotalCount();
        }

        boolean isLast = false;
        if (readNextLink(json) == null) {
            isLast = true;
        }

        int itemsPerPage = pageInfo.getItemsPerPage();
        if (!isLast) {
            if (pageInfo.getItemsPerPage() > getResult().size()) {
                itemsPerPage = getResult().size();
            }
        }

        GraphMessagePageInfo pageInfo = new GraphMessagePageInfo(totalItems, itemsPerPage, this.pageInfo.getPageOffset(), isLast);
        pageInfo.setItems(getResult());
        return pageInfo;
    }
}
