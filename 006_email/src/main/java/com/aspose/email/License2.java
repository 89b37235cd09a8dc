/*
 * Activates a user name and license key against a remote service, keeps the activation in the
 * shared singleton `instance`, and later reports metered usage drained from `UsageTracker`.
 * `activate` and `refreshLicense` both go through `queryResults`, which fills a decoded URL
 * template, sends it through an `ApiClient` built with an `HmacUrlSigner`, and parses the XML
 * reply into `ResultHolder` objects; `isSuccessResponse` judges the first holder. `refreshLicense`
 * then looks up the product with `fetchDocument`, selects subscriptions by kind, builds
 * `PropertySet` meters and posts them through `sendUsage`, putting drained usage back into the
 * tracker when nothing was sent. Server 500 errors are tolerated for up to a day through
 * `UsageTracker.lastCheckTime` under `checkLock`. Repeated connection failures reset `instance`
 * through `lastMark` and `pendingEvents` under `eventLock`.
 */
package com.aspose.email;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

class License2 {

    /**
     * 86400000 ms is 24 hours, the same span the literals in `activate` and `refreshLicense` use
     * for their grace and failure windows.
     */
    private final long cacheMaxAgeMillis     = 86400000L;
    private final int  maxRetries            = 10;
    private final long retryIntervalMillis   = 86400000L;
    /**
     * Shared activation object. `activate` replaces it with `this` on success, and
     * `refreshLicense` replaces it with a fresh unactivated `License2` when the server rejects the
     * credentials or failures pile up.
     */
    static License2    instance              = new License2();
    private String     userName;
    private String     licenseKey;
    /**
     * 4096 is the starting value; only 256 counts as activated in `getLicenseStatus`, and only
     * `activate` sets it.
     */
    private int        state                 = 4096;
    /**
     * Connection settings start as decoded defaults; the constructor overwrites the first three
     * and overwrites `endpointUrl` only in debug mode.
     */
    private String     serverUrl             = StringDecoder
            .decode(new byte[] {});
    private String     clientId              = StringDecoder
            .decode(new byte[] {});
    private String     secretKey             = StringDecoder
            .decode(new byte[] {});
    private String     endpointUrl           = StringDecoder
            .decode(new byte[] {});

    /**
     * Returns the current shared object, which may differ from the one first created if `activate`
     * or `refreshLicense` has since replaced it.
     */
    static License2 getInstance() {
        return instance;
    }

    /**
     * Picks the server URL, client id and secret key from one of two decoded sets depending on
     * `ClientInfo.testMode`. Outside debug mode, `endpointUrl` keeps its field default, which
     * `queryResults` uses when no user-name prefix matches.
     */
    public License2() {
        if (ClientInfo.testMode) {
            serverUrl = StringDecoder.decode(new byte[] {});
            clientId = StringDecoder.decode(new byte[] {});
            secretKey = StringDecoder.decode(new byte[] {});
        } else {
            serverUrl = StringDecoder.decode(new byte[] {});
            clientId = StringDecoder.decode(new byte[] {});
            secretKey = StringDecoder.decode(new byte[] {});
        }
        if (ClientInfo.debugMode) {
            endpointUrl = StringDecoder.decode(new byte[] {});
        }
    }

    /**
     * Returns true when the server confirms the credentials, or when the server answered 500 and
     * the first such unanswered failure is under a day old. Null or empty arguments return false
     * without any network call.
     */
    boolean activate(String userName, String licenseKey) {
        boolean validated = false;
        boolean activated = false;
        try {
            if (userName == null || licenseKey == null || userName.length() == 0
                    || licenseKey.length() == 0) {
                return false;
            }
            // `queryResults` returns null for an empty reply; `isSuccessResponse` treats null as a
            // rejection.
            List API_URL = queryResults(userName, licenseKey);
            if (API_URL != null) {
                API_URL.size();
            }
            validated = isSuccessResponse(API_URL);
            if (validated) {
                this.userName = userName;
                this.licenseKey = licenseKey;
                // 256 is the value `getLicenseStatus` tests, so this line is what makes the
                // license count as active.
                state = 256;
                // Publishing `this` makes the activation visible to static callers even when
                // `activate` was invoked on an object other than the current `instance`.
                License2.instance = this;
            }
            // Set after any completed round-trip, whether the server accepted or rejected the
            // credentials, so the 500 grace timer below is cleared in both cases.
            activated = true;
        } catch (ParameterizedException ee) {
            boolean checked = false;
            if (ee.getErrorCode() == 500) {
                checked = false;
                // `checkLock` guards `lastCheckTime`, which `refreshLicense` reads and writes as
                // well.
                UsageTracker.getInstance().checkLock.lock();
                try {
                    // -1 means no unanswered 500 is on record, so this failure starts the window.
                    if (UsageTracker.getInstance().lastCheckTime == -1L)
                        UsageTracker.getInstance().lastCheckTime = System
                                .currentTimeMillis();
                    if (System.currentTimeMillis()
                            - UsageTracker.getInstance().lastCheckTime > 86400000L)
                        checked = true;
                } finally {
                    UsageTracker.getInstance().checkLock.unlock();
                }
                if (!checked) {
                    this.userName = userName;
                    this.licenseKey = licenseKey;
                    state = 256;
                    License2.instance = this;
                    validated = true;
                }
            }
        } catch (Exception e) {
        }
        // Only a completed exchange with the server ends a 500 streak; while errors continue, the
        // original start time is kept.
        if (activated) {
            UsageTracker.getInstance().checkLock.lock();
            try {
                UsageTracker.getInstance().lastCheckTime = -1L;
            } finally {
                UsageTracker.getInstance().checkLock.unlock();
            }
        }
        return validated;
    }

    /**
     * Lowercases the first holder's name and accepts it if it contains any of three decoded
     * markers. A null or empty list, or a null name, yields false.
     */
    private boolean isSuccessResponse(List API_URL) {
        boolean APP_KEY = false;
        if (API_URL != null && API_URL.size() > 0) {
            String lowerSignature = ((ResultHolder)API_URL.get(0)).getName();
            if (lowerSignature != null) {
                lowerSignature = lowerSignature.toLowerCase();
                if (lowerSignature
                        .indexOf(StringDecoder.decode(new byte[] {})) != -1
                        || lowerSignature
                                .indexOf(StringDecoder.decode(new byte[] {})) != -1
                        || lowerSignature
                                .indexOf(StringDecoder.decode(new byte[] {})) != -1) {
                    APP_KEY = true;
                }
            }
        }
        return APP_KEY;
    }

    /**
     * Builds the request URL, sends it, and turns each child node of the reply's root element into
     * a `ResultHolder`. Returns null for an empty reply and throws `ParameterizedException` 1006
     * when the reply cannot be parsed.
     */
    private List queryResults(String userName, String licenseKey)
            throws ParameterizedException {
        ApiClient dispatcher = ApiClient.create(new HmacUrlSigner(serverUrl,
                clientId), secretKey, false);
        String template = StringDecoder.decode(new byte[] {});
        // `replace` substitutes literally, while `replaceAll` treats its first argument as a
        // regular expression; the matches it finds are removed.
        String pattern = template
                .replace(StringDecoder.decode(new byte[] {}),
                        StringDecoder.decode(new byte[] {}))
                .replaceAll(StringDecoder.decode(new byte[] {}), "");
        String REQUEST_METHOD = StringDecoder.decode(new byte[] {});
        Map HTTP_METHOD = new HashMap();
        Map resultArray = new HashMap();
        String headers = endpointUrl;
        // Lowercasing makes the prefix test case-insensitive. The first matching prefix wins, and
        // with no match the host part stays `endpointUrl`.
        String tenantToken = userName.toLowerCase();
        if (tenantToken
                .startsWith(StringDecoder.decode(new byte[] {}))) {
            headers = StringDecoder.decode(new byte[] {});
        } else if (tenantToken
                .startsWith(StringDecoder.decode(new byte[] {}))) {
            headers = StringDecoder
                    .decode(new byte[] {});
        } else if (tenantToken
                .startsWith(StringDecoder.decode(new byte[] {}))) {
            headers = StringDecoder
                    .decode(new byte[] {});
        } else if (tenantToken
                .startsWith(StringDecoder.decode(new byte[] {}))) {
            headers = StringDecoder
                    .decode(new byte[] {});
        }
        // Fills the host part, user name and license key placeholders in that order, each value
        // passed through `ApiClient.orEmpty` first.
        pattern = pattern.replace(
                StringDecoder.decode(new byte[] {}),
                ApiClient.orEmpty(headers));
        pattern = pattern.replace(
                StringDecoder.decode(new byte[] {}),
                ApiClient.orEmpty(userName));
        pattern = pattern.replace(
                StringDecoder.decode(new byte[] {}),
                ApiClient.orEmpty(licenseKey));
        // Strips whatever still matches the decoded pattern after substitution, so it does not end
        // up in the final URL.
        pattern = pattern.replaceAll(
                StringDecoder.decode(new byte[] {}), "");
        String xmlPayload = REQUEST_METHOD;
        // The query sends no body; the fourth argument is null here, whereas `sendUsage` passes
        // its XML there.
        String responseText = dispatcher.execute(pattern, xmlPayload,
                HTTP_METHOD, null, resultArray);
        // Callers must handle both outcomes: null for an empty reply and a list, possibly empty,
        // otherwise.
        if (responseText == null || responseText.length() == 0) {
            return null;
        }
        try {
            StringReader stringReader = new StringReader(responseText);
            InputSource inputSource = new InputSource(stringReader);
            DocumentBuilderFactory builderFactory = DocumentBuilderFactory
                    .newInstance();
            // The parser is restricted before it is built, because the features only take effect
            // on builders created afterwards.
            disableExternalEntities(builderFactory);
            DocumentBuilder builder = builderFactory.newDocumentBuilder();
            Document doc = builder.parse(inputSource);
            Element child = doc.getDocumentElement();
            List APP_ID = new ArrayList();
            if (child != null) {
                NodeList entryNodes = child.getChildNodes();
                // DOM child lists include text nodes as well as elements, and each node becomes a
                // holder, so `get(0)` in the callers is whatever node comes first under the root.
                for (int i = 0; i < entryNodes.getLength(); i++) {
                    APP_ID.add(parseResponse(entryNodes.item(i)));
                }
            }
            return APP_ID;
        } catch (Exception e) {
            String[] str = { responseText };
            // Any parse or number-format failure becomes error 1006, carrying the raw reply text
            // and the parser's message for diagnosis.
            throw new ParameterizedException(1006,
                    str,
                    StringDecoder.decode(new byte[] {})
                            + e.getMessage(),
                    e);
        }
    }

    /**
     * Returns 1 only when the shared instance exists and holds state 256; a null instance or any
     * other state gives 0.
     */
    static int getLicenseStatus() {
        boolean Dialogue = instance == null
                || instance.state != 256;
        if (Dialogue) {
            return 0;
        }
        return 1;
    }

    /**
     * Needs credentials stored by a prior successful `activate`. Re-queries the license, fetches
     * items for the first holder's offset, and returns the scale of the first item whose label
     * matches a decoded label, or 0.0 when none matches. Any failure is rethrown unchecked.
     */
    double getPrice()  {
        try {
            if (userName == null || licenseKey == null) {
                throw new Exception(StringDecoder.decode(new byte[] {}));
            }
            double productKey = 0.0D;
            List API_URL = queryResults(userName, licenseKey);
            if (API_URL == null || API_URL.size() <= 0) {
                throw new Exception(StringDecoder.decode(new byte[] {}));
            }
            // The first holder's offset serves as the id that `fetchItems` puts into its URL.
            List APP_ID = fetchItems(((ResultHolder)API_URL.get(0))
                    .getOffset());
            if (APP_ID != null && APP_ID.size() > 0) {
                // `break` keeps the first matching item, so later duplicates with the same label
                // are ignored.
                for (Iterator i$ = APP_ID.iterator(); i$.hasNext();) {
                    PropertySet subscription = (PropertySet) i$.next();
                    if (subscription
                            .getLabel()
                            .equals(StringDecoder
                                    .decode(new byte[] {}))) {
                        productKey = subscription.getScale();
                        break;
                    }
                }
            }
            return productKey;
        } catch (Throwable thrown) {
            // `sneakyThrow` lets checked exceptions from the query escape without a `throws`
            // clause; the `throw` keyword only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same flow as `getPrice`: re-query, fetch items for the first holder's offset, and return the
     * scale of the first item with this method's decoded label, or 0.0. Failures are rethrown
     * unchecked.
     */
    double getCost()  {
        try {
            if (userName == null || licenseKey == null) {
                throw new Exception(StringDecoder.decode(new byte[] {}));
            }
            double productKey = 0.0D;
            List API_URL = queryResults(userName, licenseKey);
            if (API_URL == null || API_URL.size() <= 0) {
                throw new Exception(StringDecoder.decode(new byte[] {}));
            }
            List APP_ID = fetchItems(((ResultHolder)API_URL.get(0))
                    .getOffset());
            if (APP_ID != null && APP_ID.size() > 0) {
                for (Iterator i$ = APP_ID.iterator(); i$.hasNext();) {
                    PropertySet subscription = (PropertySet) i$.next();
                    if (subscription
                            .getLabel()
                            .equals(StringDecoder
                                    .decode(new byte[] {}))) {
                        productKey = subscription.getScale();
                        break;
                    }
                }
            }
            return productKey;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Requests the item list for one id. The id is substituted only when non-null, and leftover
     * placeholders are stripped by regex. A reply without a root element gives an empty list, and
     * an empty reply gives null.
     */
    private List fetchItems(Long APP_ID)
            throws ParameterizedException {
        ApiClient dispatcher = ApiClient.create(new HmacUrlSigner(serverUrl,
                clientId), secretKey, false);
        String template = StringDecoder.decode(new byte[] {});
        String pattern = template
                .replace(StringDecoder.decode(new byte[] {}),
                        StringDecoder.decode(new byte[] {}))
                .replaceAll(StringDecoder.decode(new byte[] {}), "");
        String REQUEST_METHOD = StringDecoder.decode(new byte[] {});
        Map HTTP_METHOD = new HashMap();
        Map resultArray = new HashMap();
        if (APP_ID != null)
            pattern = pattern.replace(
                    StringDecoder.decode(new byte[] {}), ApiClient.longToString(APP_ID));
        pattern = pattern.replaceAll(StringDecoder.decode(new byte[] {}), "");
        String xmlPayload = REQUEST_METHOD;
        String responseText = dispatcher.execute(pattern, xmlPayload,
                HTTP_METHOD, null, resultArray);
        if (responseText == null || responseText.length() == 0) {
            return null;
        }
        try {
            StringReader stringReader = new StringReader(responseText);
            InputSource inputSource = new InputSource(stringReader);
            DocumentBuilderFactory builderFactory = DocumentBuilderFactory
                    .newInstance();
            disableExternalEntities(builderFactory);
            DocumentBuilder builder = builderFactory.newDocumentBuilder();
            Document doc = builder.parse(inputSource);
            Element child = doc.getDocumentElement();
            List APP_ID2 = null;
            if (child != null)
                APP_ID2 = parseItems(child);
            else
                APP_ID2 = new ArrayList();
            return APP_ID2;
        } catch (Exception e) {
            String[] str = { responseText };
            throw new ParameterizedException(1006,
                    str,
                    StringDecoder.decode(new byte[] {})
                            + e.getMessage(),
                    e);
        }
    }

    /**
     * Requests one product group by id and parses it with `parseSubscription`. Returns null for an
     * empty reply or a missing root element, and throws error 1006 when parsing fails.
     */
    private ProductGroup fetchDocument(
            Long APP_ID) throws ParameterizedException {
        ApiClient dispatcher = ApiClient.create(new HmacUrlSigner(serverUrl,
                clientId), secretKey, false);
        String template = StringDecoder.decode(new byte[] {});
        String pattern = template
                .replace(StringDecoder.decode(new byte[] {}),
                        StringDecoder.decode(new byte[] {}))
                .replaceAll(StringDecoder.decode(new byte[] {}), "");
        String REQUEST_METHOD = StringDecoder.decode(new byte[] {});
        Map HTTP_METHOD = new HashMap();
        Map resultArray = new HashMap();
        if (APP_ID != null)
            pattern = pattern.replace(
                    StringDecoder.decode(new byte[] {}), ApiClient.longToString(APP_ID));
        pattern = pattern.replaceAll(StringDecoder.decode(new byte[] {}), "");
        String xmlPayload = REQUEST_METHOD;
        String responseText = dispatcher.execute(pattern, xmlPayload,
                HTTP_METHOD, null, resultArray);
        if (responseText == null || responseText.length() == 0) {
            return null;
        }
        try {
            StringReader stringReader = new StringReader(responseText);
            InputSource inputSource = new InputSource(stringReader);
            DocumentBuilderFactory builderFactory = DocumentBuilderFactory
                    .newInstance();
            disableExternalEntities(builderFactory);
            DocumentBuilder builder = builderFactory.newDocumentBuilder();
            Document doc = builder.parse(inputSource);
            Element child = doc.getDocumentElement();
            ProductGroup group = null;
            if (child != null)
                group = parseSubscription(child);
            return group;
        } catch (Exception e) {
            String[] str = { responseText };
            throw new ParameterizedException(1006,
                    str,
                    StringDecoder.decode(new byte[] {})
                            + e.getMessage(),
                    e);
        }
    }

    /**
     * Reports usage gathered since the last call. It does nothing without stored credentials, or
     * when the drained amount and count are both zero; in that case no server call is made.
     */
    void refreshLicense() {
        if (userName == null || licenseKey == null)
            return ;
        // Draining takes the accumulated values out of the tracker; later code adds them back
        // unless the report was sent.
        double orderMetrics = UsageTracker.getInstance()
                .drainAmount();
        long orderCount = UsageTracker.getInstance().drainCount();
        if (orderMetrics == 0.0D && orderCount == 0L) {
            return;
        }
        // Stays true unless `sendUsage` returns normally. While true, the drained values are added
        // back to the tracker for the next attempt.
        boolean renewed = true;
        boolean connectionError = false;
        boolean checkCompleted = false;
        try {
            List API_URL = queryResults(userName, licenseKey);
            // On rejection the singleton is replaced, so `getLicenseStatus` drops to 0. The
            // `return` leaves the method at once, skipping the restore and bookkeeping steps that
            // follow the try.
            if (!isSuccessResponse(API_URL)) {
                License2.instance = new License2();
                return;
            }
            else {
                // Each check guards the `get(0)` calls that follow. If any fails, nothing is sent,
                // but `checkCompleted` is still set.
                if (API_URL != null && API_URL.size() > 0 &&
                        ((ResultHolder)API_URL.get(0)).getItems() != null &&
                        ((ResultHolder)API_URL.get(0)).getItems().size() > 0 &&
                        ((ResultEntry) ((ResultHolder)API_URL.get(0)).getItems().get(0)).getValue() != null) {
                    
                    ContentValue productGroup = ((ResultEntry) ((ResultHolder)API_URL.get(0)).getItems().get(0)).getValue();
                    // The first entry's value supplies the product id to fetch. If the fetched
                    // group holds a value with the same id, that value's subscriptions are used;
                    // otherwise those from the first reply are kept.
                    ProductGroup customer = fetchDocument(Long.valueOf(productGroup.getAmount()));
                    if (customer != null) {
                        for (ContentValue entry : (List<ContentValue>) customer.getContentValues()) {
                            if (entry.getId().longValue() == productGroup.getId().longValue()) {
                                productGroup = entry;
                                break;
                            }
                        }
                    }
                    
                    List trueSubscpiption = new ArrayList();
                    // Keeps subscriptions of the decoded amount kind only when an amount was
                    // drained, and of the decoded count kind only when a count was drained.
                    // Example: amount 2.5 and count 0 keep only amount-kind subscriptions.
                    for (com.aspose.email.Subscription subscription : (List<com.aspose.email.Subscription>) productGroup.getSubscriptions()) {
                        if (orderMetrics > 0.0D && subscription.getKind()
                                .equals(StringDecoder
                                        .decode(new byte[] {})))
                            trueSubscpiption.add(subscription);
                        else if (orderCount > 0L && subscription
                                .getKind()
                                .equals(StringDecoder
                                        .decode(new byte[] {})))
                            trueSubscpiption.add(subscription);
                    }
                    if (trueSubscpiption.size() > 0 && (orderMetrics > 0.0D || orderCount > 0L)) {
                        // Builds one meter per kept subscription for the XML body.
                        List ordersMeters = new ArrayList();
                        for (com.aspose.email.Subscription counter : (List<com.aspose.email.Subscription>) trueSubscpiption) {
                            if (counter
                                    .getKind()
                                    .equals(StringDecoder
                                            .decode(new byte[] {}))) {
                                // Meter fields: `maxValue` is the subscription id, `scale` the
                                // drained amount, `minValue` the first holder's offset, and
                                // `enabled` is true.
                                PropertySet property = new PropertySet();
                                property.setMaxValue(counter
                                        .getId());
                                property.setScale(
                                        Double.valueOf(orderMetrics));
                                property.setMinValue(
                                        ((ResultHolder)API_URL.get(0)).getOffset());
                                property.setEnabled(Boolean.TRUE);
                                ordersMeters.add(property);
                            } else if (counter.getKind().equals(StringDecoder
                                    .decode(new byte[] {}))) {
                                // Same layout for the count meter. Example: a drained count of 3
                                // is sent with a scale of 3.0.
                                PropertySet property = new PropertySet();
                                property.setMaxValue(counter
                                        .getId());
                                property.setScale(Double.valueOf(orderCount));
                                property.setMinValue(
                                        ((ResultHolder)API_URL.get(0)).getOffset());
                                property.setEnabled(Boolean.TRUE);
                                ordersMeters.add(property);
                            }
                        }
                        // A normal return clears `renewed`, so drained values are not added back.
                        // A failure marks a connection error and leaves them to be restored.
                        try {
                            sendUsage(
                                    ((ResultHolder)API_URL.get(0))
                                            .getOffset(), ordersMeters);
                            renewed = false;
                        } catch (Exception ee) {
                            connectionError = true;
                        }
                    }
                }
                // Reached after any query that did not throw, including when nothing was sent, so
                // the 500 grace timer is cleared below.
                checkCompleted = true;
            }
        } catch (ParameterizedException ee) {
            if (ee.getErrorCode() == 500) {
                boolean checked = false;
                UsageTracker.getInstance().checkLock.lock();
                try {
                    if (UsageTracker.getInstance().lastCheckTime == -1L)
                        UsageTracker.getInstance().lastCheckTime = System
                                .currentTimeMillis();
                    if (System.currentTimeMillis()
                            - UsageTracker.getInstance().lastCheckTime > 86400000L)
                        checked = true;
                } finally {
                    UsageTracker.getInstance().checkLock.unlock();
                }
                if (checked)
                    connectionError = true;
            } else {
                connectionError = true;
            }
        } catch (Exception e) {
            connectionError = true;
        }
        // Restores the drained usage so the next call reports it again; `false` is passed to the
        // tracker's add methods.
        if (renewed) {
            UsageTracker.getInstance().addAmount(orderMetrics, false);
            UsageTracker.getInstance().addCount(orderCount, false);
        }
        // Tracks failures in a row. `lastMark` holds the time of the first one, and
        // `pendingEvents` counts them. Example: an 11th failure 25h after the first resets
        // `instance`; an 11th failure 3h after the first does not.
        if (connectionError) {
            UsageTracker.getInstance().eventLock.lock();
            try {
                if (UsageTracker.getInstance().lastMark == -1L)
                    UsageTracker.getInstance().lastMark = System
                            .currentTimeMillis();
                UsageTracker.getInstance().pendingEvents++;
                if (System.currentTimeMillis()
                        - UsageTracker.getInstance().lastMark > 86400000L
                        && UsageTracker.getInstance().pendingEvents > 10) {
                    License2.instance = new License2();
                }
            } finally {
                UsageTracker.getInstance().eventLock.unlock();
            }
        } else {
            // Any run without a connection error clears the failure streak.
            UsageTracker.getInstance().eventLock.lock();
            try {
                UsageTracker.getInstance().lastMark = -1L;
                UsageTracker.getInstance().pendingEvents = 0;
            } finally {
                UsageTracker.getInstance().eventLock.unlock();
            }
        }
        // Clears the 500 window after a completed check, just as `activate` does after a
        // round-trip.
        if (checkCompleted) {
            UsageTracker.getInstance().checkLock.lock();
            try {
                UsageTracker.getInstance().lastCheckTime = -1L;
            } finally {
                UsageTracker.getInstance().checkLock.unlock();
            }
        }
    }

    /**
     * Posts meters for one id. The response is ignored, and exceptions from `execute` propagate to
     * `refreshLicense`, which counts them as connection errors.
     */
    private void sendUsage(Long APP_ID, List ordersMeters) {
        ApiClient dispatcher = ApiClient.create(new HmacUrlSigner(serverUrl,
                clientId), secretKey, false);
        String template = StringDecoder.decode(new byte[] {});
        String pattern = template
                .replace(StringDecoder.decode(new byte[] {}),
                        StringDecoder.decode(new byte[] {}))
                .replaceAll(StringDecoder.decode(new byte[] {}), "");
        String REQUEST_METHOD = StringDecoder.decode(new byte[] {});
        Map HTTP_METHOD = new HashMap();
        Map resultArray = new HashMap();
        pattern = pattern.replace(
                StringDecoder.decode(new byte[] {}), ApiClient.longToString(APP_ID));
        pattern = pattern.replaceAll(StringDecoder.decode(new byte[] {}), "");
        // Unlike the query methods, this call sends the XML body in the fourth argument of
        // `execute`.
        String xmlPayload = buildXmlPayload(ordersMeters);
        dispatcher.execute(pattern, REQUEST_METHOD,
                HTTP_METHOD, xmlPayload, resultArray);
    }

    /**
     * Maps the child nodes of one reply node by name: a list node yields one `ResultEntry` per
     * child, while other names set the holder's offset or name. Unmatched names are ignored, and
     * non-numeric text makes `Long.parseLong` throw, which the caller wraps as error 1006.
     */
    private ResultHolder parseResponse(Node productNode) {
        ResultHolder product = new ResultHolder();
        NodeList fields = productNode.getChildNodes();
        for (int i = 0; i < fields.getLength(); i++) {
            Node field = fields.item(i);
            if (field.getNodeName().equals(StringDecoder
                    .decode(new byte[] {}))) {
                NodeList subFields = field.getChildNodes();
                for (int i2 = 0; i2 < subFields.getLength(); i2++) {
                    Node subField = subFields.item(i2);
                    // An entry is added for every child node before its fields are read, so a
                    // child without matching fields still leaves an empty entry in the list.
                    ResultEntry subscription = new ResultEntry();
                    product.getItems().add(subscription);
                    NodeList subSubFields = subField.getChildNodes();
                    for (int i3 = 0; i3 < subSubFields.getLength(); i3++) {
                        Node subSubField = subSubFields.item(i3);
                        if (subSubField.getNodeName().equals(""))
                            subscription.setIdentifier(Long.valueOf(
                                    Long.parseLong(subSubField.getTextContent())));
                        else if (subSubField
                                .getNodeName()
                                .equals(StringDecoder
                                        .decode(new byte[] {})))
                            subscription.setValue(parseProduct(subSubField));
                    }
                }
            } else if (field.getNodeName().equals(""))
                product.setOffset(
                        Long.valueOf(Long.parseLong(field.getTextContent())));
            else if (field.getNodeName().equals(StringDecoder
                    .decode(new byte[] {})))
                product.setName(field.getTextContent());
        }
        return product;
    }

    /**
     * Reads a product group's id and name, and turns each child of the matching list node into a
     * `ContentValue` through `parseProduct`.
     */
    private ProductGroup parseSubscription(Node productNode) {
        ProductGroup product = new ProductGroup();
        NodeList fields = productNode.getChildNodes();
        for (int i = 0; i < fields.getLength(); i++) {
            Node field = fields.item(i);
            if (field.getNodeName().equals(""))
                product
                        .setId(Long.valueOf(Long.parseLong(field.getTextContent())));
            else if (field.getNodeName().equals(StringDecoder
                    .decode(new byte[] {})))
                product.setName(field.getTextContent());
            else if (field.getNodeName().equals(StringDecoder
                    .decode(new byte[] {}))) {
                NodeList subFields = field.getChildNodes();
                for (int i2 = 0; i2 < subFields.getLength(); i2++) {
                    Node subField = subFields.item(i2);
                    product.getContentValues().add(parseProduct(subField));
                }
            }
        }
        return product;
    }

    /**
     * Reads id, name and amount, plus a list of subscriptions, each with an id and a kind.
     * `refreshLicense` later matches on the kind and the id.
     */
    private ContentValue parseProduct(Node productNode) {
        ContentValue product = new ContentValue();
        NodeList fields = productNode.getChildNodes();
        for (int i = 0; i < fields.getLength(); i++) {
            Node field = fields.item(i);
            if (field.getNodeName().equals(""))
                product.setId(
                        Long.valueOf(Long.parseLong(field.getTextContent())));
            else if (field.getNodeName().equals(StringDecoder
                    .decode(new byte[] {})))
                product
                        .setName(field.getTextContent());
            else if (field.getNodeName().equals(StringDecoder
                    .decode(new byte[] {})))
                product.setAmount(
                        Long.parseLong(field.getTextContent()));
            else if (field.getNodeName().equals(StringDecoder
                    .decode(new byte[] {}))) {
                NodeList subFields = field.getChildNodes();
                for (int i2 = 0; i2 < subFields.getLength(); i2++) {
                    Node subField = subFields.item(i2);
                    // As in `parseResponse`, the subscription is added to the list before it is
                    // filled.
                    com.aspose.email.Subscription subscription = new com.aspose.email.Subscription();
                    product.getSubscriptions().add(subscription);
                    NodeList subSubFields = subField.getChildNodes();
                    for (int i3 = 0; i3 < subSubFields.getLength(); i3++) {
                        Node subSubField = subSubFields.item(i3);
                        if (subSubField.getNodeName().equals(""))
                            subscription.setId(Long.valueOf(
                                    Long.parseLong(subSubField
                                            .getTextContent())));
                        else if (subSubField
                                .getNodeName()
                                .equals(StringDecoder
                                        .decode(new byte[] {})))
                            subscription.setKind(subSubField
                                    .getTextContent());
                    }
                }
            }
        }
        return product;
    }

    /**
     * Turns each child node of the root into a `PropertySet`, filling fields by node name.
     * `Boolean.parseBoolean` gives false for any text other than "true" in any letter case.
     */
    private List parseItems(Node productNode) {
        List Status = new ArrayList();
        NodeList fields = productNode.getChildNodes();
        for (int i = 0; i < fields.getLength(); i++) {
            Node field = fields.item(i);
            PropertySet property = new PropertySet();
            Status.add(property);
            NodeList subFields = field.getChildNodes();
            for (int i2 = 0; i2 < subFields.getLength(); i2++) {
                Node subField = subFields.item(i2);
                if (subField.getNodeName().equals(StringDecoder
                        .decode(new byte[] {})))
                    property.setMinValue(Long.valueOf(
                            Long.parseLong(subField.getTextContent())));
                else if (subField
                        .getNodeName()
                        .equals(StringDecoder
                                .decode(new byte[] {})))
                    property.setMaxValue(Long.valueOf(
                            Long.parseLong(subField.getTextContent())));
                else if (subField.getNodeName().equals(
                        StringDecoder.decode(new byte[] {})))
                    property.setScale(
                            Double.valueOf(Double.parseDouble(subField
                                    .getTextContent())));
                else if (subField
                        .getNodeName()
                        .equals(StringDecoder
                                .decode(new byte[] {})))
                    property.setFormat(subField
                            .getTextContent());
                else if (subField.getNodeName().equals(
                        StringDecoder.decode(new byte[] {})))
                    property.setLabel(subField
                            .getTextContent());
                else if (subField.getNodeName().equals(
                        StringDecoder.decode(new byte[] {})))
                    property.setUnit(subField
                            .getTextContent());
                else if (subField
                        .getNodeName()
                        .equals(StringDecoder
                                .decode(new byte[] {})))
                    property.setEnabled(Boolean.valueOf(
                            Boolean.parseBoolean(subField.getTextContent())));
            }
        }
        return Status;
    }

    /**
     * Serialises meters into the request body. Format, label and unit are written only when
     * non-null, while enabled, max, scale and min are always written; `String.valueOf` renders a
     * null object as "null".
     */
    private String buildXmlPayload(List ordersMeters) {
        StringBuilder request = new StringBuilder();
        request
                .append(StringDecoder.decode(new byte[] {}));
        request.append(StringDecoder.decode(new byte[] {}));
        for (PropertySet property : (List<PropertySet>) ordersMeters) {
            request.append(StringDecoder.decode(new byte[] {}));
            if (property.getFormat() != null)
                request
                        .append(StringDecoder
                                .decode(new byte[] {}) + property
                                .getFormat()
                                + StringDecoder
                                        .decode(new byte[] {}));
            request.append(StringDecoder.decode(new byte[] {}) +
                    String.valueOf(property.getEnabled()) +
                    StringDecoder.decode(new byte[] {}));
            if (property.getLabel() != null)
                request.append(StringDecoder
                        .decode(new byte[] {}) +
                        property.getLabel() +
                        StringDecoder.decode(new byte[] {}));
            request.append(StringDecoder.decode(new byte[] {}) +
                    String.valueOf(property.getMaxValue()) +
                    StringDecoder.decode(new byte[] {}));
            // A null scale uses a decoded fallback. Otherwise `Locale.US` keeps number formatting
            // independent of the JVM's default locale.
            request.append(StringDecoder.decode(new byte[] {}) +
                    ((property.getScale() == null) ? StringDecoder
                            .decode(new byte[] {}) : String.format(
                            java.util.Locale.US, "", property.getScale())) +
                    StringDecoder.decode(new byte[] {}));
            request.append(StringDecoder.decode(new byte[] {}) +
                    String.valueOf(property.getMinValue()) +
                    StringDecoder.decode(new byte[] {}));
            if (property.getUnit() != null)
                request.append(StringDecoder
                        .decode(new byte[] {}) +
                        property.getUnit() +
                        StringDecoder.decode(new byte[] {}));
            request.append(StringDecoder
                    .decode(new byte[] {}));
            request
                    .append(StringDecoder.decode(new byte[] {}));
        }
        // Closes the document opened by the first two appends, after all meters have been written.
        request.append(StringDecoder.decode(new byte[] {}));
        return request.toString();
    }

    // Keeps server responses from resolving external entities; parsers
    // without these features are left as they are.
    private static void disableExternalEntities(DocumentBuilderFactory builderFactory) {
        try {
            builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (Exception e) {
        }
        // Runs outside the try, so entity references are left unexpanded even when the parser
        // rejects the features above.
        builderFactory.setExpandEntityReferences(false);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast is unchecked, so the original throwable propagates
        // unchanged; the `RuntimeException` return type lets callers write `throw`.
        throw (T) thrown;
    }
}
