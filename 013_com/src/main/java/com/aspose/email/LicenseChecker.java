/*
 * Verifies a user name and API key against a remote service over signed HTTP requests, keeps the
 * verified checker in a shared static field, and reports metered usage back to the same service.
 * verifyCredentials and refreshStatus both go through fetchResultItems, which sends a request and
 * parses the XML reply into ItemGroup objects; isValidResponse then inspects the first group's
 * label. refreshStatus also fetches a product list, builds RecordInfo2 records from the usage
 * counters held by LicenseState, and posts them through reportUsage and buildRequestBody.
 * LicenseState's timestamps and counters are shared with other threads and are only touched under
 * its two locks. A server error with code 500 is tolerated for one day after the first such error.
 * Repeated send failures that last more than a day and more than ten attempts replace the shared
 * instance with a fresh, unlicensed one.
 */
package com.aspose.email;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Licensed state is held by whichever object sits in the static instance field. A newly built
 * LicenseChecker starts at status 4096, so assigning a new object there is how the code falls back
 * to unlicensed.
 */
class LicenseChecker {
    // the instance itself
    static LicenseChecker instance = new LicenseChecker();

    /**
     * The result can differ between calls, because verifyCredentials and refreshStatus replace the
     * shared object.
     */
    static LicenseChecker getInstance() {
        return instance;
    }

    /**
     * Field initializers run before this body, so the assignments here override them. Url, path
     * and key come from one of two decoded sets chosen by BuildFlags.alternateServer. Protocol is
     * replaced only when customProtocol is set; otherwise the initializer's value stays.
     */
    public LicenseChecker() {
        if (BuildFlags.alternateServer) {
            this.serverUrl = ByteStringDecoder.decode(new byte[]{});
            this.serverPath = ByteStringDecoder.decode(new byte[]{});
            this.serverKey = ByteStringDecoder.decode(new byte[]{});
        } else {
            this.serverUrl = ByteStringDecoder.decode(new byte[]{});
            this.serverPath = ByteStringDecoder.decode(new byte[]{});
            this.serverKey = ByteStringDecoder.decode(new byte[]{});
        }

        if (BuildFlags.customProtocol) {
            this.protocol = ByteStringDecoder.decode(new byte[]{});
        }

    }

    // 256 once the credentials have been verified
    private int status = 4096;
    /**
     * Used as-is only until the constructor body runs, and both of its branches overwrite url,
     * path and key. Protocol keeps this value unless BuildFlags.customProtocol is set.
     */
    private String serverUrl = ByteStringDecoder.decode(new byte[]{});
    private String serverPath = ByteStringDecoder.decode(new byte[]{});
    private String serverKey = ByteStringDecoder.decode(new byte[]{});
    private String protocol = ByteStringDecoder.decode(new byte[]{});

    // 1 day
    private final long cacheDurationMillis = 86400000;
    /**
     * refreshStatus resets to unlicensed only when the failure count exceeds this value and
     * retryWindowMillis has also passed since the first failure. Either condition alone is not
     * enough.
     */
    private final int maxRetries = 10;
    /**
     * 86,400,000 ms is 24 × 60 × 60 × 1000, one day, measured from
     * LicenseState.firstSendFailureTime.
     */
    private final long retryWindowMillis = 86400000;
    /**
     * Set only after a verified or tolerated check. getPrimaryAmount, getSecondaryAmount and
     * refreshStatus test these for null to detect that verification has not happened yet.
     */
    private String userName, apiKey;

    /**
     * Returns true when the service's reply passes isValidResponse, or when a 500 error arrives
     * within a day of the first outstanding 500. Either way it stores the credentials, sets status
     * to 256 and publishes this object as the shared instance. Example: first 500 at time T and
     * another at T+23h, so 82,800,000 ≤ 86,400,000 and it is accepted. At T+25h, 90,000,000 >
     * 86,400,000 and it returns false. Any other exception returns false and leaves all state
     * unchanged.
     */
    boolean verifyCredentials(String userName, String apiKey) {

        boolean success = false;
        boolean release = false;
        try {
            // Null or empty input returns false before any request is sent. release stays false,
            // so an outstanding server-error window is kept.
            if (userName == null || apiKey == null || userName.length() == 0
                || apiKey.length() == 0) {
                return success;
            }
            List<ItemGroup> items = fetchResultItems(userName, apiKey);
            if (items != null && items.size() == 0) {
            }
            // fetchResultItems returns null when the reply body is empty, and isValidResponse
            // treats null as invalid.
            success = isValidResponse(items);
            if (success) {
                this.userName = userName;
                this.apiKey = apiKey;
                status = 256;
                instance = this;
            }
            // Reached whenever the request and parsing finish without throwing, even if the
            // credentials are rejected. Any complete round trip therefore clears the server-error
            // window below.
            release = true;
        } catch (ServiceException ex) {
            // Only code 500 gets the one-day grace. Other service codes leave success false and
            // keep the error window as it was.
            if (ex.getCode() == 500) {
                boolean flag2 = false;
                // This lock guards firstServerErrorTime, which refreshStatus also uses. A value of
                // -1 means no 500 is outstanding.
                LicenseState.getInstance().serverErrorLock.lock();
                try {
                    if (LicenseState.getInstance().firstServerErrorTime == -1) {
                        LicenseState.getInstance().firstServerErrorTime = System.currentTimeMillis();
                    }
                    // The timestamp is set just before this test, so on the first 500 the
                    // difference is about zero and the grace always applies.
                    if ((System.currentTimeMillis() - LicenseState.getInstance().firstServerErrorTime) > cacheDurationMillis) {
                        flag2 = true; // 1 day
                    }
                } finally {
                    LicenseState.getInstance().serverErrorLock.unlock();
                }
                // Grants the same state as a verified success. release stays false, so the
                // first-error time is kept and the one-day window keeps running.
                if (!flag2) {
                    // assume valid for 1 day after first failure
                    this.userName = userName;
                    this.apiKey = apiKey;
                    status = 256;
                    instance = this;
                    success = true;
                }
            }
        } catch (Exception ex) {
        }
        // Resetting to -1 makes the next 500 start a fresh one-day window.
        if (release) {
            LicenseState.getInstance().serverErrorLock.lock();
            try {
                LicenseState.getInstance().firstServerErrorTime = -1;
            } finally {
                LicenseState.getInstance().serverErrorLock.unlock();
            }
        }
        return success;
    }

    /**
     * Only the first group's label is examined. It is lowercased and passes if it contains any one
     * of three decoded substrings. A null list, an empty list or a null label gives false, and
     * later groups are never inspected.
     */
    private boolean isValidResponse(List<ItemGroup> items) {
        boolean success = false;
        if (items != null && items.size() > 0) {
            String rawLabel = items.get(0).getLabel();
            if (rawLabel != null) {
                String label = rawLabel.toLowerCase();
                if (label.indexOf(ByteStringDecoder.decode(new byte[]{}))
                    != -1
                    || label.indexOf(
                                    ByteStringDecoder.decode(new byte[]{}))
                        != -1
                    || label.indexOf(
                                    ByteStringDecoder.decode(new byte[]{}))
                        != -1) {
                    // success if any one of these is found
                    success = true;
                }
            }
        }
        return success;
    }

    /**
     * Builds a signed client for the configured endpoint and fills a decoded path template with a
     * protocol value, the user name and the key. It sends the request with empty header and
     * parameter maps and no body, then parses the XML reply. It returns null for a null or empty
     * body, or a list, possibly empty, otherwise. Parse failures are rethrown as ServiceException
     * code 1006 carrying the raw response.
     */
    private List<ItemGroup> fetchResultItems(String userName, String apiKey) throws Exception {
        // Queries the service with the given credentials and parses the returned items

        SignedHttpClient client = SignedHttpClient.create(
            new ServiceEndpoint(serverUrl, serverPath), serverKey, false);

        // replace substitutes literally, while replaceAll treats its first argument as a regular
        // expression, so the decoded pattern here is matched as a regex.
        String resourceUrl = ByteStringDecoder.decode(new byte[]{});
        resourceUrl = resourceUrl.replace(
            ByteStringDecoder.decode(new byte[]{}),
            ByteStringDecoder.decode(new byte[]{})).replaceAll(
            ByteStringDecoder.decode(new byte[]{}), "");

        String method = ByteStringDecoder.decode(new byte[]{});

        HashMap<String, String> headers = new HashMap<String, String>();
        HashMap<String, String> parameters = new HashMap<String, String>();
        // Starts from the configured protocol. The prefix checks run in order and the first match
        // wins, so a name matching two prefixes takes the earlier branch.
        String ibaoUrl = this.protocol;
        // Lowercasing only makes the prefix test case-insensitive. The request still carries
        // userName as given.
        String lowerUrl = userName.toLowerCase();
        if (lowerUrl.startsWith(
            ByteStringDecoder.decode(new byte[]{}))) {
            ibaoUrl = ByteStringDecoder.decode(new byte[]{});
        } else if (lowerUrl.startsWith(ByteStringDecoder.decode(new byte[]{}))) {
            ibaoUrl = ByteStringDecoder.decode(new byte[]{});
        } else if (lowerUrl.startsWith(ByteStringDecoder.decode(new byte[]{}))) {
            ibaoUrl = ByteStringDecoder.decode(new byte[]{});
        } else if (lowerUrl.startsWith(ByteStringDecoder.decode(new byte[]{}))) {
            ibaoUrl = ByteStringDecoder.decode(new byte[]{});
        }

        // Three literal replacements insert the protocol value, user name and key, with
        // nullToEmpty so a null value still substitutes. The final replaceAll then strips whatever
        // matches the decoded pattern.
        String response = client.sendRequest(
            resourceUrl.replace(
                ByteStringDecoder.decode(new byte[]{}),
                SignedHttpClient.nullToEmpty(ibaoUrl)).replace(
                ByteStringDecoder.decode(new byte[]{}),
                SignedHttpClient.nullToEmpty(userName)).replace(
                ByteStringDecoder.decode(new byte[]{}),
                SignedHttpClient.nullToEmpty(apiKey)).replaceAll(
                ByteStringDecoder.decode(new byte[]{}), ""), method,
            headers, null, parameters);

        // parse the response
        if (response != null && response.length() != 0) {
            try {
                StringReader stringReader = new StringReader(response);
                InputSource inputSource = new InputSource(stringReader);
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                // The secure-processing feature is set on the factory before newDocumentBuilder,
                // so it applies to the builder. If the factory rejects the feature, the exception
                // lands in the catch below and becomes code 1006.
                dbf.setFeature(
                    "http://javax.xml.XMLConstants/feature/secure-processing",
                    true);

                DocumentBuilder db = dbf.newDocumentBuilder();
                Document doc = db.parse(inputSource);
                Element docElem = doc.getDocumentElement();
                List<ItemGroup> list = new ArrayList<ItemGroup>();
                if (docElem != null) {
                    // Every child node of the root becomes an ItemGroup, including whitespace text
                    // nodes. Such a node has no children, so parseResultItem returns it with no
                    // fields filled in.
                    NodeList nList = docElem.getChildNodes();
                    for (int i = 0; i < nList.getLength(); i++) {
                        // Now parse each item
                        list.add(parseResultItem(nList.item(i)));
                    }
                }
                return list;
            } catch (Exception ex) {
                // The unparsed response travels with the exception as its argument array, and the
                // cause is chained.
                String[] args = new String[] { response };
                throw new ServiceException(1006, args,
                    ByteStringDecoder.decode(new byte[]{})
                    + ex.getMessage(), ex);
            }
        }
        // Null rather than an empty list tells callers that no body came back. isValidResponse
        // treats it as invalid, and the amount getters treat it as an error.
        return null;
    }

    /**
     * Returns 1 when the shared instance exists and has status 256, and 0 otherwise.
     */
    static int getLicenseStatus() {
        boolean result = (instance == null || instance.status != 256);
        if (result) {
            return 0;
        }
        return 1;
    }

    /**
     * Boolean form of getLicenseStatus, using the same test on the shared instance.
     */
    static boolean isLicensed() {
        return (instance != null && instance.status == 256);
    }

    /**
     * Requires a prior verifyCredentials success. It re-queries the item groups and uses the first
     * group's sequence number to fetch entries. It returns the scale of the first entry whose
     * formula equals a decoded constant, or 0 when no entries come back or none match. An empty
     * item list throws, and exceptions from the requests reach the caller unchanged.
     */
    double getPrimaryAmount() throws Exception {
        if (this.userName == null || this.apiKey == null) {
            throw new Exception(ByteStringDecoder.decode(new byte[]{}));
        }
        List<ItemGroup> items;
        try {
            items = fetchResultItems(this.userName, this.apiKey);
            if (items == null || items.size() <= 0) {
                throw new Exception(ByteStringDecoder.decode(new byte[]{}));
            }

            // get the amount values
            List<RecordInfo2> recordInfo2s = fetchEntries(items.get(0).getSequenceNumber());
            if (recordInfo2s != null && recordInfo2s.size() > 0) {
                for (RecordInfo2 recordInfo2 : recordInfo2s) {
                    if (recordInfo2.getFormula().equals(ByteStringDecoder.decode(new byte[]{}))) {
                        return recordInfo2.getScale();
                    }
                }
            }
            return 0;
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Same flow as getPrimaryAmount, but it matches entries against its own decoded formula
     * constant.
     */
    double getSecondaryAmount() throws Exception {
        if (this.userName == null || this.apiKey == null) {
            throw new Exception(ByteStringDecoder.decode(new byte[]{}));
        }
        List<ItemGroup> items;
        try {
            items = fetchResultItems(this.userName, this.apiKey);
            if (items == null || items.size() <= 0) {
                throw new Exception(ByteStringDecoder.decode(new byte[]{}));
            }

            // get the amount values
            List<RecordInfo2> recordInfo2s = fetchEntries(items.get(0).getSequenceNumber());
            if (recordInfo2s != null && recordInfo2s.size() > 0) {
                for (RecordInfo2 recordInfo2 : recordInfo2s) {
                    if (recordInfo2.getFormula()
                        .equals(ByteStringDecoder.decode(new byte[]{}))) {
                        return recordInfo2.getScale();
                    }
                }
            }
            return 0;
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Fetches the recorded entries for one request id with the same signed-client pattern as
     * fetchResultItems. It returns null when the body is empty and a non-null list once a body has
     * been parsed. Parse or number errors become ServiceException code 1006 carrying the raw
     * response.
     */
    private List<RecordInfo2> fetchEntries(Long requestId) throws Exception {
        // Get the data values entered for a request

        SignedHttpClient client = SignedHttpClient.create(
            new ServiceEndpoint(serverUrl, serverPath), serverKey, false);

        String resourceUrl = ByteStringDecoder.decode(new byte[]{});
        resourceUrl = resourceUrl.replace(
            ByteStringDecoder.decode(new byte[]{}),
            ByteStringDecoder.decode(new byte[]{})).replaceAll(
            ByteStringDecoder.decode(new byte[]{}), "");

        String method = ByteStringDecoder.decode(new byte[]{});
        HashMap<String, String> headers = new HashMap<String, String>();
        HashMap<String, String> parameters = new HashMap<String, String>();

        // With a null id the placeholder is left in place for the replaceAll step that follows.
        if (requestId != null) {
            resourceUrl = resourceUrl.replace(
                ByteStringDecoder.decode(new byte[]{}),
                SignedHttpClient.formatLong(requestId));
        }

        String response = client.sendRequest(
            resourceUrl.replaceAll(ByteStringDecoder.decode(new byte[]{}),
                ""), method, headers, null, parameters);

        // parse the response
        if (response != null && response.length() != 0) {
            try {
                StringReader stringReader = new StringReader(response);
                InputSource inputSource = new InputSource(stringReader);
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                dbf.setFeature(
                    "http://javax.xml.XMLConstants/feature/secure-processing",
                    true);

                DocumentBuilder db = dbf.newDocumentBuilder();
                Document doc = db.parse(inputSource);
                Element docElem = doc.getDocumentElement();
                List<RecordInfo2> list = null;
                if (docElem != null) {
                    list = parseEntries(docElem);
                }

                // Covers a document without a root element, so callers that got a body always
                // receive a list.
                if (list == null) {
                    list = new ArrayList<RecordInfo2>();
                }
                return list;
            } catch (Exception ex) {
                String[] args = new String[] { response };
                throw new ServiceException(1006, args,
                    ByteStringDecoder.decode(new byte[]{})
                    + ex.getMessage(), ex);
            }
        }
        return null;
    }

    /**
     * Same request pattern, with startNumber substituted into the path. refreshStatus passes a
     * product's count here. Returns the parsed ProductList, or null when the body is empty or has
     * no root element.
     */
    private ProductList fetchProductList(Long startNumber) throws Exception {

        SignedHttpClient client = SignedHttpClient.create(
            new ServiceEndpoint(serverUrl, serverPath), serverKey, false);

        String resourceUrl = ByteStringDecoder.decode(new byte[]{});
        resourceUrl = resourceUrl.replace(
            ByteStringDecoder.decode(new byte[]{}),
            ByteStringDecoder.decode(new byte[]{})).replaceAll(
            ByteStringDecoder.decode(new byte[]{}), "");
        String method = ByteStringDecoder.decode(new byte[]{});

        HashMap<String, String> headers = new HashMap<String, String>();
        HashMap<String, String> parameters = new HashMap<String, String>();

        if (startNumber != null) {
            resourceUrl = resourceUrl.replace(ByteStringDecoder.decode(new byte[]{}),
                SignedHttpClient.formatLong(startNumber));
        }

        String response = client.sendRequest(
            resourceUrl.replaceAll(ByteStringDecoder.decode(new byte[]{}),
                ""), method, headers, null, parameters);

        // parse the response
        if (response != null && response.length() != 0) {
            try {
                StringReader stringReader = new StringReader(response);
                InputSource inputSource = new InputSource(stringReader);
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                dbf.setFeature(
                    "http://javax.xml.XMLConstants/feature/secure-processing",
                    true);

                DocumentBuilder db = dbf.newDocumentBuilder();
                Document doc = db.parse(inputSource);
                Element docElem = doc.getDocumentElement();

                ProductList productList = null;
                if (docElem != null) {
                    productList = parseProductList(docElem);
                }

                // return a single record
                return productList;
            } catch (Exception ex) {
                String[] args = new String[] { response };
                throw new ServiceException(1006, args,
                    ByteStringDecoder.decode(new byte[]{})
                    + ex.getMessage(), ex);
            }
        }
        return null;
    }

    /**
     * Runs only once credentials are set and some usage is pending. It re-validates, matches the
     * licensed product against the full product list, turns the pending primary and secondary
     * amounts into records and posts them. Unsent amounts are added back to LicenseState. Failures
     * update the send-failure counters, and successes clear them. If validation fails, the shared
     * instance is replaced with an unlicensed one and the method returns early, skipping both the
     * add-back and the counter updates.
     */
    void refreshStatus() {
        if (this.userName == null || this.apiKey == null) {
            return;
        }
        double primaryAmount = LicenseState.getInstance().getPrimaryUsage();
        long secondaryAmount = LicenseState.getInstance().getSecondaryUsage();
        // No usage to report, so neither the network nor any counter is touched.
        if (primaryAmount == 0 && secondaryAmount == 0) {
            return;
        }
        List<ItemGroup> items;
        // discard becomes false only when reportUsage returns normally. On every later path that
        // reaches the end, the amounts read above are added back.
        boolean discard = true;
        boolean sendFailed = false;
        boolean release = false;

        try {
            items = fetchResultItems(this.userName, this.apiKey);
            // A fresh object starts at status 4096, so isLicensed turns false right away.
            if (!isValidResponse(items)) {
                instance = new LicenseChecker();
                return;
            }
            // Each link must exist: a first group, a first entry in it, and a product value in
            // that entry. Otherwise nothing is sent, and the amounts are restored at the end.
            if (items != null && items.size() > 0 && items.get(0).getItems() != null
                && items.get(0).getItems().size() > 0
                && items.get(0).getItems().get(0).getValue() != null) {
                // look up the matching item in the full product list
                ProductItem productItem = items.get(0).getItems().get(0).getValue();
                ProductList productList = fetchProductList(productItem.getCount());

                if (productList != null) {
                    // Prefers the list entry with the same thread id, so values come from the full
                    // list. If the list is null or nothing matches, the product embedded in the
                    // reply is used instead.
                    for (ProductItem item : productList.getItems()) {
                        if (item.getThreadId().longValue() == productItem.getThreadId()
                            .longValue()) {
                            productItem = item;
                            break;
                        }
                    }
                }

                List<ProductValue> values = new ArrayList<ProductValue>();
                List<ProductValue> items2 = productItem.getValues();
                // A value is kept only if its amount is positive. Example: primary 3.0 and
                // secondary 0 keeps only values with the primary decoded name. Because of the
                // else-if, a value is added at most once.
                for (ProductValue value : items2) {
                    if (primaryAmount > 0
                        && value.getName()
                            .equals(ByteStringDecoder.decode(new byte[]{}))
                    ) {
                        values.add(value);
                    } else if (secondaryAmount > 0
                        && value.getName().equals(ByteStringDecoder.decode(new byte[]{})))
                    {
                        values.add(value);
                    }
                }
                // values is never null here, so in practice this checks that at least one value
                // was kept.
                if (values != null && values.size() > 0 && (primaryAmount > 0 || secondaryAmount > 0)) {
                    List<RecordInfo2> recordInfo2s = new ArrayList<RecordInfo2>();
                    for (ProductValue value2 : values) {
                        // Builds one record per kept value. endValue is the value id, scale is the
                        // pending amount, startValue is the first group's sequence number, and
                        // enabled is true. The long secondary amount is boxed as a Double.
                        if (value2.getName().equals(ByteStringDecoder.decode(new byte[]{}))) {
                            RecordInfo2 recordInfo2 = new RecordInfo2();
                            recordInfo2.setEndValue(value2.getId());
                            recordInfo2.setScale(primaryAmount);
                            recordInfo2.setStartValue(items.get(0).getSequenceNumber());
                            recordInfo2.setEnabled(true);
                            recordInfo2s.add(recordInfo2);
                        } else if (value2.getName()
                            .equals(ByteStringDecoder.decode(new byte[]{}))) {
                            RecordInfo2 recordInfo2 = new RecordInfo2();
                            recordInfo2.setEndValue(value2.getId());
                            recordInfo2.setScale(Double.valueOf(secondaryAmount));
                            recordInfo2.setStartValue(items.get(0).getSequenceNumber());
                            recordInfo2.setEnabled(true);
                            recordInfo2s.add(recordInfo2);
                        }
                    }
                    // A reportUsage failure counts as a send failure but is not thrown. discard
                    // stays true, so the amounts are restored.
                    try {
                        reportUsage(items.get(0).getSequenceNumber(), recordInfo2s);
                        discard = false;
                    } catch (Exception ex) {
                        sendFailed = true;
                    }
                }
            }
            // Also reached when nothing was sent. In that case discard remains true and sendFailed
            // false, so the amounts are restored and the failure counters reset.
            release = true;
        } catch (ServiceException ex) {
            // Any service code other than 500 counts as a send failure and keeps the server-error
            // window.
            if (ex.getCode() != 500) {
                // only a 500 is tolerated for 1 day, anything else counts as a failure
                sendFailed = true;
                release = false;
            } else {
                // A 500 uses the same one-day window as verifyCredentials. Inside the window
                // sendFailed stays false, so the send-failure counters are reset below, and
                // release stays false, so the window keeps running.
                boolean flag2 = false;
                LicenseState.getInstance().serverErrorLock.lock();
                try {
                    if (LicenseState.getInstance().firstServerErrorTime == -1) {
                        LicenseState.getInstance().firstServerErrorTime = System.currentTimeMillis();
                    }
                    if ((System.currentTimeMillis() - LicenseState.getInstance().firstServerErrorTime) > cacheDurationMillis) {
                        flag2 = true; // 1 day
                    }
                } finally {
                    LicenseState.getInstance().serverErrorLock.unlock();
                }
                if (flag2) {
                    sendFailed = true;  // a day has passed
                }
            }
        } catch (Exception ex) {
            // Any other exception, including one from the product-list fetch or from parsing,
            // counts as a failure.
            sendFailed = true;
            release = false;
        }

        // Restores the amounts read at the start, each through a separate addUsage call.
        if (discard) {
            // put the unsent amounts back
            LicenseState.getInstance().addUsage(primaryAmount, false);
            LicenseState.getInstance().addUsage(secondaryAmount, false);
        }
        // Records the first failure time and increments the count. Resetting to unlicensed needs
        // both conditions. Example: an 11th failure 25 hours after the first gives 11 > 10 and
        // over a day, so the checker resets; an 11th failure after 2 hours does not.
        if (sendFailed) {
            LicenseState.getInstance().sendFailureLock.lock();
            try {
                if (LicenseState.getInstance().firstSendFailureTime == -1) {
                    LicenseState.getInstance().firstSendFailureTime = System.currentTimeMillis();
                }
                LicenseState.getInstance().sendFailureCount++;
                if (System.currentTimeMillis() - LicenseState.getInstance().firstSendFailureTime > retryWindowMillis
                    && LicenseState.getInstance().sendFailureCount > maxRetries) {
                    // failing for more than a day and more than maxRetries times
                    instance = new LicenseChecker(); // to unlicensed state
                }
            } finally {
                LicenseState.getInstance().sendFailureLock.unlock();
            }
        } else {
            LicenseState.getInstance().sendFailureLock.lock();
            try {
                LicenseState.getInstance().firstSendFailureTime = -1;
                LicenseState.getInstance().sendFailureCount = 0;
            } finally {
                LicenseState.getInstance().sendFailureLock.unlock();
            }
        }
        // A completed round trip ends any outstanding 500 window.
        if (release) {
            LicenseState.getInstance().serverErrorLock.lock();
            try {
                LicenseState.getInstance().firstServerErrorTime = -1;
            } finally {
                LicenseState.getInstance().serverErrorLock.unlock();
            }
        }
    }

    /**
     * Posts the XML built from the records to a path with requestId substituted, and ignores the
     * response. Exceptions propagate to refreshStatus, which counts them as send failures.
     */
    private void reportUsage(Long requestId, List<RecordInfo2> objects) throws Exception {

        SignedHttpClient client = SignedHttpClient.create(
            new ServiceEndpoint(serverUrl, serverPath), serverKey, false);

        String resourceUrl = ByteStringDecoder.decode(new byte[]{});
        resourceUrl = resourceUrl.replace(
            ByteStringDecoder.decode(new byte[]{}),
            ByteStringDecoder.decode(new byte[]{})).replaceAll(
            ByteStringDecoder.decode(new byte[]{}), "");
        String method = ByteStringDecoder.decode(new byte[]{});
        HashMap<String, String> headers = new HashMap<String, String>();
        HashMap<String, String> parameters = new HashMap<String, String>();

        client.sendRequest(resourceUrl.replace(
            ByteStringDecoder.decode(new byte[]{}),
            SignedHttpClient.formatLong(requestId)).replaceAll(
            ByteStringDecoder.decode(new byte[]{}), ""), method,
            headers, this.buildRequestBody(objects), parameters);
    }

    /**
     * Each child of one named element becomes an ItemEntry. The entry is added to the group before
     * its position and product properties are parsed. Other children set the group's sequence
     * number and label. A non-numeric number field throws NumberFormatException, which
     * fetchResultItems turns into code 1006.
     */
    private ItemGroup parseResultItem(Node resultItem) {

        ItemGroup item = new ItemGroup();

        NodeList nodes = resultItem.getChildNodes();
        for (int nodeNum = 0; nodeNum < nodes.getLength(); nodeNum++) {
            Node node = nodes.item(nodeNum);
            if (node.getNodeName().equals(ByteStringDecoder.decode(new byte[]{}))) {
                NodeList values = node.getChildNodes();

                for (int valueNum = 0; valueNum < values.getLength(); valueNum++) {
                    Node valueNode = values.item(valueNum);
                    ItemEntry value = new ItemEntry();
                    item.getItems().add(value);

                    NodeList properties = valueNode.getChildNodes();
                    for (int k = 0; k < properties.getLength(); k++) {
                        Node prop = properties.item(k);
                        if (prop.getNodeName().equals("")) {
                            value.setPosition(Long.parseLong(prop.getTextContent()));
                        } else if (prop.getNodeName()
                            .equals(ByteStringDecoder.decode(new byte[]{}))) {
                            value.setValue(parseProduct(prop));
                        }
                    }
                }
            } else if (node.getNodeName().equals("")) {
                item.setSequenceNumber(Long.parseLong(node.getTextContent()));
            } else if (node.getNodeName().equals(ByteStringDecoder.decode(new byte[]{}))) {
                item.setLabel(node.getTextContent());
            }
        }
        return item;
    }

    /**
     * Reads the list's id and name, and parses each child of the items element with parseProduct.
     * Number parse errors propagate to fetchProductList, where they become code 1006.
     */
    private ProductList parseProductList(Node productList) {

        ProductList target = new ProductList();

        NodeList list = productList.getChildNodes();
        for (int listNum = 0; listNum < list.getLength(); listNum++) {
            Node node = list.item(listNum);

            if (node.getNodeName().equals("")) {
                target.setId(Long.parseLong(node.getTextContent()));
            } else if (node.getNodeName().equals(ByteStringDecoder.decode(new byte[]{}))) {
                target.setName(node.getTextContent());
            } else if (node.getNodeName()
                .equals(ByteStringDecoder.decode(new byte[]{}))) {
                NodeList values = node.getChildNodes();

                for (int valueNum = 0; valueNum < values.getLength(); valueNum++) {
                    Node valueNode = values.item(valueNum);
                    target.getItems().add(parseProduct(valueNode));
                }
            }
        }
        return target;
    }

    /**
     * Reads a product's thread id, name and count. Each child of its values element becomes a
     * ProductValue with an id and a name, and it is added before its properties are read.
     */
    private ProductItem parseProduct(Node resultItem) {

        ProductItem item = new ProductItem();

        NodeList nodes = resultItem.getChildNodes();
        for (int nodeNum = 0; nodeNum < nodes.getLength(); nodeNum++) {
            Node node = nodes.item(nodeNum);

            if (node.getNodeName().equals("")) {
                item.setThreadId(Long.valueOf(Long.parseLong(node.getTextContent())));
            } else if (node.getNodeName().equals(ByteStringDecoder.decode(new byte[]{}))) {
                item.setName(node.getTextContent());
            } else if (node.getNodeName().equals(ByteStringDecoder.decode(new byte[]{}))) {
                item.setCount(Long.parseLong(node.getTextContent()));
            } else if (node.getNodeName().equals(ByteStringDecoder.decode(new byte[]{}))) {
                NodeList values = node.getChildNodes();

                for (int valueNum = 0; valueNum < values.getLength(); valueNum++) {
                    Node valueNode = values.item(valueNum);
                    ProductValue value = new ProductValue();
                    item.getValues().add(value);

                    NodeList properties = valueNode.getChildNodes();
                    for (int k = 0; k < properties.getLength(); k++) {
                        Node prop = properties.item(k);
                        if (prop.getNodeName().equals("")) {
                            value.setId(Long.parseLong(prop.getTextContent()));
                        } else if (prop.getNodeName().equals(ByteStringDecoder.decode(new byte[]{}))) {
                            value.setName(prop.getTextContent());
                        }
                    }
                }
            }
        }
        return item;
    }

    /**
     * Each child of the root becomes one RecordInfo2, added before its fields are filled, so
     * whitespace text nodes yield empty records. Boolean.parseBoolean gives true only for the text
     * true in any letter case. Numeric parse errors propagate to fetchEntries.
     */
    private List<RecordInfo2> parseEntries(Node values) {

        List<RecordInfo2> result = new ArrayList<RecordInfo2>();

        NodeList nodes = values.getChildNodes();

        for (int i = 0; i < nodes.getLength(); i++) {
            Node recordNode = nodes.item(i);
            RecordInfo2 recordInfo2 = new RecordInfo2();
            result.add(recordInfo2);

            NodeList children = recordNode.getChildNodes();

            for (int pn = 0; pn < children.getLength(); pn++) {
                Node childNode = children.item(pn);

                if (childNode.getNodeName().equals(ByteStringDecoder.decode(new byte[]{}))) {
                    recordInfo2.setStartValue(Long.parseLong(childNode.getTextContent()));
                } else if (childNode.getNodeName()
                    .equals(ByteStringDecoder.decode(new byte[]{}))) {
                    recordInfo2.setEndValue(Long.parseLong(childNode.getTextContent()));
                } else if (childNode.getNodeName().equals(ByteStringDecoder.decode(new byte[]{}))) {
                    recordInfo2.setScale(Double.parseDouble(childNode.getTextContent()));
                } else if (childNode.getNodeName()
                    .equals(ByteStringDecoder.decode(new byte[]{}))) {
                    recordInfo2.setPattern(childNode.getTextContent());
                } else if (childNode.getNodeName()
                    .equals(ByteStringDecoder.decode(new byte[]{}))) {
                    recordInfo2.setFormula(childNode.getTextContent());
                } else if (childNode.getNodeName()
                    .equals(ByteStringDecoder.decode(new byte[]{}))) {
                    recordInfo2.setUnit(childNode.getTextContent());
                } else if (childNode.getNodeName()
                    .equals(ByteStringDecoder.decode(new byte[]{}))) {
                    recordInfo2.setEnabled(Boolean.parseBoolean(childNode.getTextContent()));
                }
            }
        }

        return result;
    }

    /**
     * Wraps the records in decoded opening and closing fragments and writes each record's fields
     * between decoded tags. Pattern, formula and unit are written only when non-null. enabled,
     * endValue and startValue are always written, and String.valueOf turns a null into the text
     * null.
     */
    private String buildRequestBody(List<RecordInfo2> objects) {

        StringBuilder sb = new StringBuilder();
        sb.append(ByteStringDecoder.decode(new byte[]{}));
        sb.append(ByteStringDecoder.decode(new byte[]{}));

        for (RecordInfo2 recordInfo2 : objects) {
            sb.append(ByteStringDecoder.decode(new byte[]{}));
            if (recordInfo2.getPattern() != null) {
                sb.append(ByteStringDecoder.decode(new byte[]{})
                    + recordInfo2.getPattern()
                    + ByteStringDecoder.decode(new byte[]{}));
            }
            sb.append(ByteStringDecoder.decode(new byte[]{})
                + String.valueOf(recordInfo2.getEnabled())
                + ByteStringDecoder.decode(new byte[]{}));
            if (recordInfo2.getFormula() != null) {
                sb.append(ByteStringDecoder.decode(new byte[]{})
                    + recordInfo2.getFormula()
                    + ByteStringDecoder.decode(new byte[]{}));
            }
            sb.append(ByteStringDecoder.decode(new byte[]{})
                + String.valueOf(recordInfo2.getEndValue())
                + ByteStringDecoder.decode(new byte[]{}));
            // A null scale writes a decoded fallback. Otherwise String.format with Locale.US keeps
            // the number's form independent of the default locale, for example a dot as the
            // decimal separator.
            sb.append(ByteStringDecoder.decode(new byte[]{})
                + (recordInfo2.getScale() == null ? ByteStringDecoder.decode(new byte[]{}) : String.format(Locale.US,
                    "", recordInfo2.getScale()))
                + ByteStringDecoder.decode(new byte[]{}));
            sb.append(ByteStringDecoder.decode(new byte[]{})
                + String.valueOf(recordInfo2.getStartValue())
                + ByteStringDecoder.decode(new byte[]{}));
            if (recordInfo2.getUnit() != null) {
                sb.append(ByteStringDecoder.decode(new byte[]{})
                    + recordInfo2.getUnit()
                    + ByteStringDecoder.decode(new byte[]{}));
            }
            sb.append(ByteStringDecoder.decode(new byte[]{}));
            sb.append(ByteStringDecoder.decode(new byte[]{}));
        }

        sb.append(ByteStringDecoder.decode(new byte[]{}));
        return sb.toString();
    }

}
