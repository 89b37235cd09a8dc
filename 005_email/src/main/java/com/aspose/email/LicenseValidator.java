/*
 * Activates a user name and key against a remote REST service whose requests are signed with
 * HmacSigner, then reports locally tracked usage back to that service. activate calls fetchResults
 * and, when isValidResult accepts the first returned bucket, stores the credentials, sets status
 * to 0x100 and installs this object as the shared instance that checkLicenseState reads.
 * synchronize takes byte and message totals from UsageTracker and finds the product and its prices
 * through fetchResults and fetchCatalog. It then builds one UsageRecord per matching price and
 * posts them through submitRates, adding the totals back whenever they were not sent. State shared
 * with UsageTracker: flushedAt under flushLock times a run of server errors with code 500, and
 * reportedAt with sequence under sequenceLock count a run of failed reports. synchronize, getPrice
 * and getCost need a prior successful activate, since they require userName and licenseKey.
 */
package com.aspose.email;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

// Activation manager singleton: validates the license user against the
// remote service and reports metered usage.
class LicenseValidator {

    /**
     * Shared validator. activate replaces it on success, and synchronize replaces it with a fresh
     * unactivated object when validation fails or failures pile up, so code should fetch it
     * through getInstance each time rather than keep an old reference.
     */
    static LicenseValidator instance = new LicenseValidator();

    static LicenseValidator getInstance() {
        return instance;
    }

    /**
     * Field initializers run before this body, so endpoint, account and secret are always
     * overwritten here from one of two decoded sets chosen by UserAgent.loggingEnabled. sourceHost
     * keeps its initializer value unless debugEnabled is set.
     */
    public LicenseValidator() {
        if (UserAgent.loggingEnabled) {
            endpoint = ResourceStringDecoder.decode(new byte[]{});
            account = ResourceStringDecoder.decode(new byte[]{});
            secret = ResourceStringDecoder.decode(new byte[]{});
        } else {
            endpoint = ResourceStringDecoder.decode(new byte[]{});
            account = ResourceStringDecoder.decode(new byte[]{});
            secret = ResourceStringDecoder.decode(new byte[]{});
        }
        if (UserAgent.debugEnabled) {
            sourceHost = ResourceStringDecoder.decode(new byte[]{});
        }
    }

    /**
     * 0x1000 marks an unactivated object, and only activate sets 0x100, which checkLicenseState
     * reports as 1; a freshly constructed validator therefore reports 0.
     */
    private int status = 0x1000;

    // These values bound how long local activation continues after repeated
    // reporting failures and how many failed attempts are tolerated before
    // activation is cleared.
    private final long DAY_IN_MILLIS = 24L * 60 * 60 * 1000;
    private final int MAX_FAILURES = 10;
    private final long FAILURE_WINDOW_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * Null until activate succeeds or is allowed through under the outage grace; while either is
     * null, synchronize returns at once and getPrice and getCost throw.
     */
    private String userName;
    private String licenseKey;
    /**
     * endpoint and account go into HmacSigner and secret into RestClient.create for every request;
     * sourceHost is the fallback host that fetchResults substitutes into the request path.
     */
    private String endpoint = ResourceStringDecoder.decode(new byte[]{});
    private String account = ResourceStringDecoder.decode(new byte[]{});
    private String secret = ResourceStringDecoder.decode(new byte[]{});
    private String sourceHost = ResourceStringDecoder.decode(new byte[]{});

    /**
     * Returns true when the service accepts the pair, or when it fails with error code 500 and the
     * outage recorded in flushedAt began less than a day ago. A null or empty name or key returns
     * false without any request, and any other exception also returns false.
     */
    boolean activate(String userName, String userKey) {

        boolean activated = false;
        boolean isOk = false;

        try {
            if ((userName != null)
                    && (userKey != null)
                    && (userName.length() != 0)
                    && (userKey.length() != 0)) {

                // fetchResults returns null for an empty response body, and isValidResult treats
                // null as a rejection.
                List<ItemBucket> bukers = fetchResults(userName, userKey);
                if ((bukers != null) && (bukers.size() == 0)) {
                }

                boolean btmp = isValidResult(bukers);

                // Storing the credentials and assigning instance = this means a validator built
                // with new becomes the one getInstance returns from now on.
                if (btmp) {
                    this.userName = userName;
                    this.licenseKey = userKey;
                    status = 0x100;
                    instance = this;
                }
                activated = btmp;
                // isOk records that the service actually answered, even with a rejection, which
                // ends any outage tracking below.
                isOk = true;
            }
        } catch (TemplateException ex) {
            // Only code 500 gets the grace period; other codes, including the 1006 that
            // fetchResults throws when a response can't be parsed, fall through with activated
            // still false.
            if (ex.getErrorCode() == 500) {
                boolean hr = false;
                UsageTracker.getInstance().flushLock.lock();
                try {
                    // -1 means no outage is being timed, so the first 500 records its start.
                    // Example: a first 500 at time T sets flushedAt to T, and a 500 at T plus 25
                    // hours gives an elapsed time above DAY_IN_MILLIS, so hr is true and
                    // activation is refused.
                    if (UsageTracker.getInstance().flushedAt == -1) {
                        UsageTracker.getInstance().flushedAt = System.currentTimeMillis();
                    }
                    hr = ((System.currentTimeMillis() - UsageTracker.getInstance().flushedAt) > DAY_IN_MILLIS);
                } finally {
                    UsageTracker.getInstance().flushLock.unlock();
                }

                if (!hr) {
                    this.userName = userName;
                    this.licenseKey = userKey;
                    status = 0x100;
                    instance = this;
                    activated = true;
                }
            }
        } catch (Exception ex) {
        }

        // Clearing flushedAt after a real answer gives any later outage a fresh one-day grace.
        if (isOk) {
            UsageTracker.getInstance().flushLock.lock();
            try {
                UsageTracker.getInstance().flushedAt = -1;
            } finally {
                UsageTracker.getInstance().flushLock.unlock();
            }
        }

        return activated;
    }
    
    /**
     * Accepts only when the list is non-empty and the label of its first bucket, lowercased,
     * contains one of three decoded substrings; later buckets are never examined. A null list, an
     * empty list or a null label gives false.
     */
    private boolean isValidResult(List<ItemBucket> bukers) {
        boolean value = false;
        String title;
        String tmp;
        if ((bukers != null)
                && (bukers.size() > 0)) {
            title = bukers.get(0).getLabel();
            if (title != null) {
                tmp = title.toLowerCase();
                if ((tmp.indexOf(ResourceStringDecoder.decode(new byte[]{})) != -1)
                        || (tmp.indexOf(ResourceStringDecoder.decode(new byte[]{})) != -1)
                        || (tmp.indexOf(ResourceStringDecoder.decode(new byte[]{})) != -1)) {
                    value = true;
                }
            }
        }
        return value;
    }

    /**
     * Builds the path from a decoded template: one literal replacement, then a regex strip, then
     * substitution of a host, the user name and the key. It sends the request and turns each child
     * node of the response root into an ItemBucket via parseResult. Returns null when the body is
     * null or empty; a parse error becomes TemplateException 1006 carrying the raw body.
     */
    private List<ItemBucket> fetchResults(String userName, String userKey)
            throws Exception {
        String action;
        String method;

        RestClient client = RestClient.create(new HmacSigner(endpoint, account), secret, false);
        action = ResourceStringDecoder.decode(new byte[]{});
        action = action.replace(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        action = action.replaceAll(ResourceStringDecoder.decode(new byte[]{}), "");

        method = ResourceStringDecoder.decode(new byte[]{});
        HashMap<String, String> properties = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();

        String tmp = this.sourceHost;
        String name = userName.toLowerCase();

        // The prefixes are tested in order and the first match picks the host; when none matches,
        // tmp keeps sourceHost.
        if (name.startsWith(ResourceStringDecoder.decode(new byte[]{}))) {
            tmp = ResourceStringDecoder.decode(new byte[]{});
        } else if (name.startsWith(ResourceStringDecoder.decode(new byte[]{}))) {
            tmp = ResourceStringDecoder.decode(new byte[]{});
        } else if (name.startsWith(ResourceStringDecoder.decode(new byte[]{}))) {
            tmp = ResourceStringDecoder.decode(new byte[]{});
        } else if (name.startsWith(ResourceStringDecoder.decode(new byte[]{}))) {
            tmp = ResourceStringDecoder.decode(new byte[]{});
        }

        action = action.replace(ResourceStringDecoder.decode(new byte[]{}),
                RestClient.toNonNullString(tmp));
        action = action.replace(ResourceStringDecoder.decode(new byte[]{}),
                RestClient.toNonNullString(userName));
        action = action.replace(ResourceStringDecoder.decode(new byte[]{}),
                RestClient.toNonNullString(userKey));
        // This regex strip runs after the substitutions, so it also applies to text that came from
        // the user name and key.
        action = action.replaceAll(ResourceStringDecoder.decode(new byte[]{}), "");

        String streamData = client.sendRequest(action, method, properties, null, headers);

        List<ItemBucket> array = null;
        if ((streamData != null) && (streamData.length() != 0)) {
            try {
                StringReader reader = new StringReader(streamData);
                InputSource is = new InputSource(reader);

                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                // With DOCTYPE declarations disallowed, the parser rejects any response that
                // contains one, and that rejection surfaces as TemplateException 1006.
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                Document doc = factory.newDocumentBuilder().parse(is);

                Element element = doc.getDocumentElement();

                array = new ArrayList<ItemBucket>();
                if (element != null) {
                    NodeList children = element.getChildNodes();
                    // Every child node of the root, text nodes included, yields a bucket, so list
                    // positions follow the raw node order of the response.
                    for (int i = 0; i < children.getLength(); i++) {
                        ItemBucket bucket = parseResult(children.item(i));
                        array.add(bucket);
                    }
                }
            } catch (Exception e) {
                throw new TemplateException(1006, new String[]{streamData},
                        ResourceStringDecoder.decode(new byte[]{}) + e.getMessage(), e);
            }
        }

        return array;
    }

    // Returns 1 when an activated instance is present, 0 otherwise.
    static int checkLicenseState() {
        // Reads the static instance, so after synchronize swaps in a new unactivated validator
        // this returns 0 even though the old object still holds status 0x100.
        boolean hr = (instance != null) && (instance.status == 0x100);
        return (hr ? 1 : 0);
    }

    // Returns the weight of the first usage rate of the activated user whose
    // author matches the expected key.
    double getPrice() throws Exception {
        // Without prior activation this throws before any request is made.
        if ((userName == null) || (licenseKey == null)) {
            throw new Exception(ResourceStringDecoder.decode(new byte[]{}));
        }

        List<ItemBucket> bukers;
        try {
            double result = 0.0d;
            // Buckets are fetched again on each call rather than cached; the rates then come from
            // the id of the first bucket only.
            bukers = fetchResults(userName, licenseKey);
            if ((bukers == null) || (bukers.size() <= 0)) {
                throw new Exception(ResourceStringDecoder.decode(new byte[]{}));
            }

            List<UsageRecord> rates = this.fetchRates(bukers.get(0).getId());
            // The result stays 0.0 when the rate list is null or empty or when no rate has the
            // matching author; the first match ends the search.
            if ((rates != null) && (rates.size() > 0)) {
                for (UsageRecord rate : rates) {
                    if (rate.getAuthor().equals(ResourceStringDecoder.decode(new byte[]{}))) {
                        result = rate.getWeight();
                        break;
                    }
                }
            }

            return result;

        } catch (Exception e) {
            throw e;
        }
    }

    // Returns the weight of the first usage rate of the activated user whose
    // author matches the expected key.
    double getCost() throws Exception {
        // Follows the same steps as getPrice: an activation check, a fresh bucket fetch, the rates
        // of the first bucket, and the weight of the first rate whose author matches, or 0.0 when
        // none matches.
        if ((userName == null) || (licenseKey == null)) {
            throw new Exception(ResourceStringDecoder.decode(new byte[]{}));
        }

        List<ItemBucket> bukers;
        try {
            double result = 0.0d;
            bukers = fetchResults(userName, licenseKey);
            if ((bukers == null) || (bukers.size() <= 0)) {
                throw new Exception(ResourceStringDecoder.decode(new byte[]{}));
            }

            List<UsageRecord> rates = this.fetchRates(bukers.get(0).getId());
            if ((rates != null) && (rates.size() > 0)) {
                for (UsageRecord rate : rates) {
                    if (rate.getAuthor().equals(ResourceStringDecoder.decode(new byte[]{}))) {
                        result = rate.getWeight();
                        break;
                    }
                }
            }

            return result;

        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Uses the same request pattern as fetchResults, substituting the bucket id only when it is
     * non-null, and parses the response root through parseRates. Returns null for an empty body
     * and an empty list when there is no root element; parse failures become TemplateException
     * 1006.
     */
    private List<UsageRecord> fetchRates(Long bucket)
            throws Exception {
        String action;
        String method;
        RestClient client = RestClient.create(new HmacSigner(endpoint, account), secret, false);

        action = ResourceStringDecoder.decode(new byte[]{});
        action = action.replace(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        action = action.replaceAll(ResourceStringDecoder.decode(new byte[]{}), "");

        method = ResourceStringDecoder.decode(new byte[]{});
        HashMap<String, String> properties = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();
        if (bucket != null) {
            action = action.replace(ResourceStringDecoder.decode(new byte[]{}), RestClient.longToString(bucket));
        }

        action = action.replaceAll(ResourceStringDecoder.decode(new byte[]{}), "");
        String streamData = client.sendRequest(action, method, properties, null, headers);

        List<UsageRecord> rates = null;
        if ((streamData != null) && (streamData.length() != 0)) {
            try {
                StringReader reader = new StringReader(streamData);
                InputSource is = new InputSource(reader);

                DocumentBuilderFactory factory = DocumentBuilderFactory
                        .newInstance();
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                Document doc = factory.newDocumentBuilder().parse(is);

                Element element = doc.getDocumentElement();

                rates = null;
                if (element != null) {
                    rates = parseRates(element);
                } else {
                    rates = new ArrayList<UsageRecord>();
                }
            } catch (Exception e) {
                throw new TemplateException(1006, new String[]{streamData},
                        ResourceStringDecoder.decode(new byte[]{}) + e.getMessage(), e);
            }
        }

        return rates;
    }

    /**
     * Uses the same request pattern with the catalog id substituted when non-null, and returns the
     * Catalog parsed from the root, or null for an empty body or a missing root.
     */
    private Catalog fetchCatalog(Long product)
            throws Exception {
        String action;
        String method;
        RestClient client = RestClient.create(new HmacSigner(endpoint, account), secret, false);

        action = ResourceStringDecoder.decode(new byte[]{});
        action = action.replace(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        action = action.replaceAll(ResourceStringDecoder.decode(new byte[]{}), "");
        method = ResourceStringDecoder.decode(new byte[]{});
        HashMap<String, String> properties = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();
        if (product != null) {
            action = action.replace(ResourceStringDecoder.decode(new byte[]{}),
                    RestClient.longToString(product));
        }
        action = action.replaceAll(ResourceStringDecoder.decode(new byte[]{}), "");
        String streamData = client.sendRequest(action, method, properties, null, headers);

        Catalog result = null;
        if ((streamData != null) && (streamData.length() != 0)) {
            try {
                StringReader reader = new StringReader(streamData);
                InputSource is = new InputSource(reader);

                DocumentBuilderFactory factory = DocumentBuilderFactory
                        .newInstance();
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                Document doc = factory.newDocumentBuilder().parse(is);
                Element element = doc.getDocumentElement();
                result = null;
                if (element != null) {
                    result = parseCatalog(element);
                }
            } catch (Exception e) {
                throw new TemplateException(1006, new String[]{streamData},
                        ResourceStringDecoder.decode(new byte[]{}) + e.getMessage(), e);
            }
        }

        return result;
    }

    /**
     * Does nothing unless the object is activated and there is usage to report. The totals read
     * below are what gets sent, and they are passed back to UsageTracker unless submitRates
     * completes.
     */
    void synchronize() {
        if ((this.userName == null) || (this.licenseKey == null)) {
            return;
        }

        double totalBytes = UsageTracker.getInstance().takeBytes();
        long totalMessages = UsageTracker.getInstance().takeCount();
        // With nothing to report, it returns early and leaves the failure counters and flushedAt
        // unchanged.
        if ((totalBytes == 0) && (totalMessages == 0)) {
            return;
        }

        // isRestoreNeeded stays true unless submitRates returns normally. isFailed feeds the
        // failure counter. isFinishNeeded is set only when the whole try body completes, and it
        // clears the outage start.
        boolean isRestoreNeeded = true;
        boolean isFailed = false;
        boolean isFinishNeeded = false;

        try {
            List<ItemBucket> bukers = this.fetchResults(this.userName, this.licenseKey);

            // The service no longer accepts the user, so the shared instance becomes unactivated.
            // Returning here also skips the restore, counter and flush blocks below, so these
            // totals are not added back.
            if (!isValidResult(bukers)) {
                instance = new LicenseValidator();
                return;
            }

            // When any link in this chain is missing, nothing is sent: the totals are restored,
            // yet isFinishNeeded becomes true and isFailed stays false, so the counters reset.
            if ((bukers != null)
                    && (bukers.size() > 0)
                    && (bukers.get(0).getChildren() != null)
                    && (bukers.get(0).getChildren().size() > 0)
                    && (bukers.get(0).getChildren().get(0).getValue() != null)) {
                // The catalog entry with the same product id replaces the product from the bucket
                // when one is found; otherwise the product from the bucket supplies the prices.
                Product product = bukers.get(0).getChildren().get(0).getValue();

                Catalog catalog = this.fetchCatalog(product.getCatalogId());
                if (catalog != null) {
                    for (Product p : catalog.getProducts()) {
                        if (p.getId().longValue() == product.getId().longValue()) {
                            product = p;
                            break;
                        }
                    }
                }

                // A price is kept only for a kind with usage: the first decoded type needs bytes
                // above 0 and the second needs messages above 0. Example: 0 bytes and 5 messages
                // keeps only prices of the second type.
                List<Price> prices = new ArrayList<Price>();
                for (Price price : product.getPrices()) {
                    if ((totalBytes > 0) && (price.getType().equals(ResourceStringDecoder.decode(new byte[]{})))) {
                        prices.add(price);
                    } else if ((totalMessages > 0) && (price.getType().equals(ResourceStringDecoder.decode(new byte[]{})))) {
                        prices.add(price);
                    }
                }

                if ((prices != null)
                        && (prices.size() > 0)
                        && ((totalBytes > 0) || (totalMessages > 0))) {
                    // One record per kept price: end offset is the price id, start offset is the
                    // id of the first bucket, weight is the byte total or the message count as a
                    // double, and the record is marked visible.
                    List<UsageRecord> rates = new ArrayList<>();
                    for (Price price : prices) {
                        if (price.getType().equals(ResourceStringDecoder.decode(new byte[]{}))) {
                            UsageRecord rate = new UsageRecord();
                            rate.setEndOffset(price.getId());
                            rate.setWeight(totalBytes);
                            rate.setStartOffset(bukers.get(0).getId());
                            rate.setVisible(true);
                            rates.add(rate);
                        } else if (price.getType().equals(ResourceStringDecoder.decode(new byte[]{}))) {
                            UsageRecord rate = new UsageRecord();
                            rate.setEndOffset(price.getId());
                            rate.setWeight((double) totalMessages);
                            rate.setStartOffset(bukers.get(0).getId());
                            rate.setVisible(true);
                            rates.add(rate);
                        }
                    }

                    // Because a submission failure is caught here, it counts as a failure while
                    // isFinishNeeded still becomes true below.
                    try {
                        this.submitRates(bukers.get(0).getId(), rates);
                        isRestoreNeeded = false;
                    } catch (Exception e) {
                        isFailed = true;
                    }
                }
            }

            isFinishNeeded = true;

        } catch (TemplateException ex) {
            // This is the same one-day grace as in activate. Within the day, the 500 counts as no
            // failure, so the counter below is reset, while the totals are restored and flushedAt
            // keeps running because isFinishNeeded stays false.
            if (ex.getErrorCode() == 500) {
                boolean hr = false;

                UsageTracker.getInstance().flushLock.lock();
                try {
                    if (UsageTracker.getInstance().flushedAt == -1) {
                        UsageTracker.getInstance().flushedAt = System.currentTimeMillis();
                    }
                    hr = ((System.currentTimeMillis() - UsageTracker.getInstance().flushedAt) > DAY_IN_MILLIS);
                } finally {
                    UsageTracker.getInstance().flushLock.unlock();
                }

                if (hr) {
                    isFailed = true;
                }
            } else {
                isFailed = true;

            }
        } catch (Exception ex) {
            isFailed = true;
        }

        // put back the usage that was not reported
        if (isRestoreNeeded) {
            UsageTracker.getInstance().addBytes(totalBytes, false);
            UsageTracker.getInstance().addCount(totalMessages, false);
        }

        if (isFailed) {
            // reportedAt marks the first failure of a run and sequence counts the run. Both limits
            // must be passed: with a failure every 3 hours, the 11th comes 30 hours after the
            // first, and 30h above 24h together with 11 above 10 clears activation.
            UsageTracker.getInstance().sequenceLock.lock();
            try {
                if (UsageTracker.getInstance().reportedAt == -1) {
                    UsageTracker.getInstance().reportedAt = System.currentTimeMillis();
                }

                UsageTracker.getInstance().sequence += 1;
                if (((System.currentTimeMillis() - UsageTracker.getInstance().reportedAt) > FAILURE_WINDOW_MILLIS)
                        && (UsageTracker.getInstance().sequence > MAX_FAILURES)) {
                    instance = new LicenseValidator();
                }
            } finally {
                UsageTracker.getInstance().sequenceLock.unlock();
            }
        } else {
            // Any run that is not a failure, including a skipped submission or a 500 inside the
            // grace period, ends the failure run.
            UsageTracker.getInstance().sequenceLock.lock();
            try {
                UsageTracker.getInstance().reportedAt = -1;
                UsageTracker.getInstance().sequence = 0;
            } finally {
                UsageTracker.getInstance().sequenceLock.unlock();
            }
        }

        // if the sequence has been finished
        if (isFinishNeeded) {
            // Reached only when the service answered fully, so a 500 inside the grace period
            // leaves the outage clock running.
            UsageTracker.getInstance().flushLock.lock();
            try {
                UsageTracker.getInstance().flushedAt = -1;
            } finally {
                UsageTracker.getInstance().flushLock.unlock();
            }
        }
    }


    /**
     * Substitutes the bucket id into a decoded path and sends the body from buildPayload. The
     * response is ignored, so a failure is seen only as an exception, which synchronize counts.
     */
    private void submitRates(Long bucket, List<UsageRecord> rates)
            throws Exception {
        String action;
        RestClient client = RestClient.create(new HmacSigner(endpoint, account), secret, false);

        action = ResourceStringDecoder.decode(new byte[]{});
        action = action.replace(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        action = action.replaceAll(ResourceStringDecoder.decode(new byte[]{}), "");
        String method = ResourceStringDecoder.decode(new byte[]{});
        HashMap<String, String> properties = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();
        action = action.replace(ResourceStringDecoder.decode(new byte[]{}), RestClient.longToString(bucket));
        action = action.replaceAll(ResourceStringDecoder.decode(new byte[]{}), "");
        client.sendRequest(action, method, properties,
                buildPayload(rates), headers);
    }

    /**
     * Reads one result node: one decoded child name holds a list whose entries become BucketEntry
     * children with a key and a Product from parseProduct, and other names supply the id and the
     * label. Each entry is added before its details are read, so one lacking a product keeps a
     * null value, which synchronize checks for. Non-numeric ids throw NumberFormatException, which
     * fetchResults wraps as 1006.
     */
    private ItemBucket parseResult(Node node) {
        ItemBucket bucket = new ItemBucket();
        NodeList children = node.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node item = children.item(i);
            if (item.getNodeName().equals(ResourceStringDecoder.decode(new byte[]{}))) {
                NodeList problems = item.getChildNodes();
                for (int j = 0; j < problems.getLength(); j++) {
                    Node e = problems.item(j);
                    BucketEntry problem = new BucketEntry();
                    bucket.getChildren().add(problem);

                    NodeList details = e.getChildNodes();
                    for (int k = 0; k < details.getLength(); k++) {
                        Node detail = details.item(k);
                        if (detail.getNodeName().equals("")) {
                            problem.setKey(Long.parseLong(detail.getTextContent()));
                        } else if (detail.getNodeName().equals(ResourceStringDecoder.decode(new byte[]{}))) {
                            problem.setValue(parseProduct(detail));
                        }
                    }
                }
            } else if (item.getNodeName().equals("")) {
                bucket.setId(Long.parseLong(item.getTextContent()));
            } else if (item.getNodeName().equals(ResourceStringDecoder.decode(new byte[]{}))) {
                bucket.setLabel(item.getTextContent());
            }
        }
        return bucket;
    }

    /**
     * Reads the id, the name and a product list, each product parsed by parseProduct in document
     * order; synchronize searches this list by product id.
     */
    private Catalog parseCatalog(Node node) {
        Catalog catalog = new Catalog();

        NodeList children = node.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node item = children.item(i);
            if (item.getNodeName().equals("")) {
                catalog.setId(Long.parseLong(item.getTextContent()));
            } else if (item.getNodeName().equals(ResourceStringDecoder.decode(new byte[]{}))) {
                catalog.setName(item.getTextContent());
            } else if (item.getNodeName().equals(ResourceStringDecoder.decode(new byte[]{}))) {
                NodeList problems = item.getChildNodes();
                for (int j = 0; j < problems.getLength(); j++) {
                    Node e = problems.item(j);
                    Product product = parseProduct(e);
                    catalog.getProducts().add(product);
                }
            }
        }
        return catalog;
    }

    /**
     * Reads the id, the name, the catalog id and a price list whose entries each get an id and a
     * type. synchronize matches that type against decoded price kinds, and fetchCatalog uses the
     * catalog id.
     */
    private Product parseProduct(Node node) {
        Product product = new Product();

        NodeList children = node.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node item = children.item(i);
            if (item.getNodeName().equals("")) {
                product.setId(Long.valueOf(Long.parseLong(item.getTextContent())));
            } else if (item.getNodeName().equals(ResourceStringDecoder.decode(new byte[]{}))) {
                product.setName(item.getTextContent());
            } else if (item.getNodeName().equals(ResourceStringDecoder.decode(new byte[]{}))) {
                product.setCatalogId(Long.parseLong(item.getTextContent()));
            } else if (item.getNodeName().equals(ResourceStringDecoder.decode(new byte[]{}))) {
                NodeList problems = item.getChildNodes();
                for (int j = 0; j < problems.getLength(); j++) {
                    Node e = problems.item(j);
                    Price price = new Price();
                    product.getPrices().add(price);

                    NodeList details = e.getChildNodes();
                    for (int k = 0; k < details.getLength(); k++) {
                        Node detail = details.item(k);
                        if (detail.getNodeName().equals("")) {
                            price.setId(Long.parseLong(detail
                                    .getTextContent()));
                        } else if (detail.getNodeName().equals(ResourceStringDecoder.decode(new byte[]{}))) {
                            price.setType(detail.getTextContent());
                        }
                    }
                }
            }
        }
        return product;
    }

    /**
     * Every child of the root becomes a UsageRecord, even one with no recognised details.
     * Boolean.parseBoolean turns any text other than a case-insensitive "true" into false, while
     * bad numeric text throws and ends up wrapped as 1006.
     */
    private List<UsageRecord> parseRates(Node node) {
        List<UsageRecord> array = new ArrayList<UsageRecord>();

        NodeList children = node.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node item = children.item(i);
            UsageRecord rate = new UsageRecord();
            array.add(rate);

            NodeList details = item.getChildNodes();
            for (int j = 0; j < details.getLength(); j++) {
                Node detail = details.item(j);
                if (detail.getNodeName().equals(ResourceStringDecoder.decode(new byte[]{}))) {
                    rate.setStartOffset(Long.parseLong(detail
                            .getTextContent()));
                } else if (detail.getNodeName().equals(ResourceStringDecoder.decode(new byte[]{}))) {
                    rate.setEndOffset(Long.parseLong(detail
                            .getTextContent()));
                } else if (detail.getNodeName().equals(ResourceStringDecoder.decode(new byte[]{}))) {
                    rate.setWeight(Double.parseDouble(detail
                            .getTextContent()));
                } else if (detail.getNodeName().equals(ResourceStringDecoder.decode(new byte[]{}))) {
                    rate.setNotes(detail.getTextContent());
                } else if (detail.getNodeName().equals(ResourceStringDecoder.decode(new byte[]{}))) {
                    rate.setAuthor(detail.getTextContent());
                } else if (detail.getNodeName().equals(ResourceStringDecoder.decode(new byte[]{}))) {
                    rate.setTitle(detail.getTextContent());
                } else if (detail.getNodeName().equals(ResourceStringDecoder.decode(new byte[]{}))) {
                    rate.setVisible(Boolean.parseBoolean(detail
                            .getTextContent()));
                }
            }
        }
        return array;
    }

    /**
     * Joins decoded fragments around each field of every record. Notes, author and title are
     * written only when non-null; visible, end offset, weight and start offset are always written.
     * A null weight writes a decoded placeholder, and Locale.US makes the number format
     * independent of the default locale.
     */
    private String buildPayload(List<UsageRecord> rates) {
        StringBuilder s = new StringBuilder();
        s.append(ResourceStringDecoder.decode(new byte[]{}));
        s.append(ResourceStringDecoder.decode(new byte[]{}));
        for (UsageRecord rate : rates) {
            s.append(ResourceStringDecoder.decode(new byte[]{}));
            if (rate.getNotes() != null) {
                s.append(ResourceStringDecoder.decode(new byte[]{}) + rate.getNotes()
                        + ResourceStringDecoder.decode(new byte[]{}));
            }
            s.append(ResourceStringDecoder.decode(new byte[]{}) + String.valueOf(rate.getVisible())
                    + ResourceStringDecoder.decode(new byte[]{}));
            if (rate.getAuthor() != null) {
                s.append(ResourceStringDecoder.decode(new byte[]{}) + rate.getAuthor()
                        + ResourceStringDecoder.decode(new byte[]{}));
            }
            s.append(ResourceStringDecoder.decode(new byte[]{}) + String.valueOf(rate.getEndOffset())
                    + ResourceStringDecoder.decode(new byte[]{}));
            s.append(ResourceStringDecoder.decode(new byte[]{})
                    + (rate.getWeight() == null
                    ? ResourceStringDecoder.decode(new byte[]{})
                    : String.format(
                                    Locale.US,
                                    "", rate.getWeight()))
                    + ResourceStringDecoder.decode(new byte[]{}));
            s.append(ResourceStringDecoder.decode(new byte[]{}) + String.valueOf(rate.getStartOffset())
                    + ResourceStringDecoder.decode(new byte[]{}));
            if (rate.getTitle() != null) {
                s.append(ResourceStringDecoder.decode(new byte[]{}) + rate.getTitle()
                        + ResourceStringDecoder.decode(new byte[]{}));
            }
            s.append(ResourceStringDecoder.decode(new byte[]{}));
            s.append(ResourceStringDecoder.decode(new byte[]{}));
        }
        s.append(ResourceStringDecoder.decode(new byte[]{}));
        return s.toString();
    }
}
