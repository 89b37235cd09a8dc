/*
 * Fetches one page of message infos from Graph with paging, filtering and sorting. The page size
 * and offset come from PageInfo, and the filter and order come from a MailQuery. buildFilter maps
 * each query predicate through two static lookup tables, and buildQueryString joins skip, top,
 * filter and ordering into the query text. getPage sends it, parses the items through the
 * inherited parsePage and wraps them with counts in a GraphMessagePageInfo.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonReader;

import java.util.HashMap;
import java.util.Map;

class MessagePageRequest extends GraphMessageInfoRequest {

    private final MailQuery query;
    private final PageInfo pageInfo;

    public MessagePageRequest(GraphClientImpl syncContext, String baseNamespace, PageInfo pageInfo, MailQuery query) {
        super(syncContext, baseNamespace);
        this.pageInfo = pageInfo;
        this.query = query;

    }

    /**
     * Maps query field names to Graph field names; predicates whose field is missing here are
     * dropped.
     */
    private static final Map<String, String> fieldNames;

    static {
        fieldNames = createFieldNames();
    }

    private static Map<String, String> createFieldNames() {

        HashMap<String, String> temp = new HashMap<String, String>();

        temp.put(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        temp.put(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        temp.put(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        temp.put(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        temp.put(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        temp.put(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        return temp;
    }

    /**
     * Maps comparison operators in query text to their Graph forms; predicates with any other
     * operator are dropped.
     */
    private static final Map<String, String> operatorNames;

    static {
        operatorNames = createOperatorNames();
    }

    private static Map<String, String> createOperatorNames() {
        HashMap<String, String> temp = new HashMap<String, String>();
        temp.put("=", ResourceStringDecoder.decode(new byte[]{}));
        temp.put("!=", ResourceStringDecoder.decode(new byte[]{}));
        temp.put("<=", ResourceStringDecoder.decode(new byte[]{}));
        temp.put("<", ResourceStringDecoder.decode(new byte[]{}));
        temp.put(">=", ResourceStringDecoder.decode(new byte[]{}));
        temp.put(">", ResourceStringDecoder.decode(new byte[]{}));
        temp.put(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        temp.put(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        return temp;
    }

    /**
     * Chooses one of three forms. Either of two special values is lowercased. A field whose mapped
     * name contains a marker is parsed as a date and reformatted. Anything else is single-quoted,
     * with spaces turned into '+', so "a b" becomes "'a+b'".
     */
    private static String formatValue(String fname, String value) {
        String result;
        String origValue = value;
        if (value.equals(ResourceStringDecoder.decode(new byte[]{})) || value.equals(ResourceStringDecoder.decode(new byte[]{}))) {
            result = value.toLowerCase();
        } else if (fname.contains(ResourceStringDecoder.decode(new byte[]{}))) {
            result = com.aspose.email.system.DateTime.parse(value).toString(ResourceStringDecoder.decode(new byte[]{}));
        } else {
            result = "'" + value.replace(" ", "+") + "'";
        }
        return result;
    }

    /**
     * Returns an empty string for a null query or empty query text, so buildQueryString then adds
     * no filter.
     */
    protected static String buildFilter(MailQuery query) {

        StringBuilder resultBwr = new StringBuilder();

        String s = (query == null) ? "" : query.getQuery();
        if (s == null || s.isEmpty()) {
            return "";
        }

        // Predicates are separated by '&'; each one is handled on its own, and invalid ones are
        // skipped without error.
        String[] predicates = s.split("&");
        for (String predicate : predicates) {
            //format predicate
            String temp = predicate.replace("'", "");
            temp = temp.replace("(", "");
            temp = temp.replace(")", "").trim();

            // The limit of 3 keeps spaces in the value: "F = a b" splits into "F", "=" and "a b".
            String[] pred = temp.split(" ", 3);
            if (pred.length != 3) {
                continue;
            } else if (!fieldNames.containsKey(pred[0])) {
                continue;
            }
            String fieldName = fieldNames.get(pred[0]);
            String operatorStr;
            if (!MessagePageRequest.operatorNames.containsKey(pred[1])) {
                continue;
            }
            operatorStr = MessagePageRequest.operatorNames.get(pred[1]);

            // A connector is written only between predicates, never before the first one or after
            // the last.
            if (resultBwr.length() > 0) {
                resultBwr.append(ResourceStringDecoder.decode(new byte[]{}));
            }

            String fvalue = formatValue(fieldName, pred[2]);
            // For date fields with this operator, the filter covers one whole day: the field is
            // compared with the value and again with the value plus one day.
            if (fieldName.contains(ResourceStringDecoder.decode(new byte[]{})) && operatorStr.equals(ResourceStringDecoder.decode(new byte[]{}))) {

                com.aspose.email.system.DateTime endDate = com.aspose.email.system.DateTime.parse(fvalue).addDays(1);
                resultBwr.append(fieldName).append(ResourceStringDecoder.decode(new byte[]{})).append(fvalue).append(ResourceStringDecoder.decode(new byte[]{})).append(fieldName).append(ResourceStringDecoder.decode(new byte[]{})).append(endDate.toString(ResourceStringDecoder.decode(new byte[]{})));
            } else {

                //operators with this suffix are written as function calls
                if (operatorStr.endsWith(ResourceStringDecoder.decode(new byte[]{}))) {
                    resultBwr.append(operatorStr).append("(").append(fieldName).append(",").append(fvalue).append(")");
                } else {
                    resultBwr.append(fieldName).append(operatorStr).append(fvalue);
                }
            }
        }

        // A prefix is added only when at least one predicate survived.
        if (resultBwr.length() > 0) {
            resultBwr.insert(0, ResourceStringDecoder.decode(new byte[]{}));
        }
        return resultBwr.toString();

    }

    @Override
    protected String buildQueryString() {
        // skip counts whole pages before this one. Example: page offset 2 with 25 items per page
        // gives skip 50 and top 25.
        int skip = pageInfo.getPageOffset() * pageInfo.getItemsPerPage();
        int top = pageInfo.getItemsPerPage();
        String sFilter = buildFilter(query);
        String sorting = (query == null) ? "" : query.getOrderByString();
        String orderBy = "";
        // A null ordering string adds no ordering; each of two markers adds a sort term, and the
        // second is appended to the first when both are present.
        if (sorting != null) {
            if (sorting.contains(ResourceStringDecoder.decode(new byte[]{}))) {
                orderBy = ResourceStringDecoder.decode(new byte[]{});
            }
            if (sorting.contains(ResourceStringDecoder.decode(new byte[]{}))) {
                if (orderBy.equals("")) {
                    orderBy = ResourceStringDecoder.decode(new byte[]{});
                } else {
                    orderBy += ResourceStringDecoder.decode(new byte[]{});
                }
            }
        }

        return ResourceStringDecoder.decode(new byte[]{}) + skip + ResourceStringDecoder.decode(new byte[]{}) + top + ResourceStringDecoder.decode(new byte[]{}) + sFilter + orderBy;
    }

    /**
     * Returns 0 when the response has no count field; getPage then falls back to the total in
     * PageInfo.
     */
    protected int readCount(JsonReader reader) {
        if (reader.hasKey(ResourceStringDecoder.decode(new byte[]{}))) {
            return reader.getInt(ResourceStringDecoder.decode(new byte[]{}));
        }
        return 0;
    }

    /**
     * The request is sent and parsed first, so getResult holds this page's items before the counts
     * are worked out.
     */
    public GraphMessagePageInfo getPage() {
        String content = sendRequest(buildUrl());
        JsonReader reader = new JsonReader(content);
        this.parsePage(reader);
        int totalCount = readCount(reader);
        if (totalCount == 0) {
            totalCount = pageInfo.getTotalCount();
        }
        // The page is the last one exactly when the response has no next link.
        boolean lastPage = readNextLink(reader) == null;
        int pageItemsCount = pageInfo.getItemsPerPage();
        // Example: 25 items per page, 10 returned and a next link present gives a page size of 10.
        // On the last page the size stays at the requested 25.
        if (!lastPage) {
            // resulting page size is the smaller of our items per page number and the size of the resulting list
            if (pageInfo.getItemsPerPage() > getResult().size()) {
                // resulting array is smaller than the page.
                pageItemsCount = getResult().size();
            }
        }

        GraphMessagePageInfo result = new GraphMessagePageInfo(totalCount, pageItemsCount, pageInfo.getPageOffset(), lastPage);
        result.setItems(getResult());
        return result;
    }
}
