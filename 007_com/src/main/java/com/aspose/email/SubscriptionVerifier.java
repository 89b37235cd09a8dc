/*
 * Checks a user name and key against a remote subscription service over signed HTTP calls, keeps
 * the result as an activation state on a shared singleton, and reports metered usage back to the
 * service. tryActivate calls requestItems, which parses the XML reply into ResponseItem objects,
 * and accepts the result through isResultValid. Later, refreshSubscription drains pending usage
 * from UsageReporter, looks up the pricing plan through requestPlan, and posts usage records built
 * by buildUsageXml through submitUsage. A ScriptException whose getLine() is 500 is tolerated for
 * a day, timed by timestamps kept on UsageReporter under its checkLock and countLock.
 * refreshSubscription and getAmount need the credentials stored by a successful tryActivate: the
 * first does nothing without them and the second throws.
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
 * Every request method builds a fresh HmacSigner and HttpApiClient from the three endpoint fields.
 * No client is cached between calls.
 */
class SubscriptionVerifier {
    /**
     * Shared verifier read by currentStatus. tryActivate replaces it with itself on success.
     * refreshSubscription replaces it with a fresh, unactivated verifier when validation fails or
     * failures last too long.
     */
    static SubscriptionVerifier instance = new SubscriptionVerifier();

    static SubscriptionVerifier getInstance() {
        return instance;
    }

    private String userName;
    private String apiKey;
    /**
     * One day in milliseconds, 24 × 60 × 60 × 1000 = 86,400,000. It is the grace window both for
     * server errors and for the failure counter.
     */
    private final long dayMillis = 24L * 60 * 60 * 1000;
    /**
     * The failure counter must exceed this value, together with the day window, before
     * refreshSubscription discards the activation.
     */
    private final int maxFailures = 10;
    private final long refreshMillis = (long) 24 * 60 * 60 * 1000;
    // 256 once activated, 4096 otherwise
    private int state = 4096;
    /**
     * These values are handed to HmacSigner and HttpApiClient.create on every request. The
     * constructor overwrites them.
     */
    private String baseUrl = StringDecoder.decode(new byte[]{});
    private String basePath = StringDecoder.decode(new byte[]{});
    private String secret = StringDecoder.decode(new byte[]{});
    private String fallbackHost = StringDecoder.decode(new byte[]{});

    /**
     * Endpoint values are chosen by ClientInfo.strictMode. fallbackHost is reassigned only when
     * ClientInfo.verboseMode is set and otherwise keeps its field initializer.
     */
    public SubscriptionVerifier() {
        if (ClientInfo.strictMode) {
            this.baseUrl = StringDecoder.decode(new byte[]{});
            this.basePath = StringDecoder.decode(new byte[]{});
            this.secret = StringDecoder.decode(new byte[]{});
        } else {
            this.baseUrl = StringDecoder.decode(new byte[]{});
            this.basePath = StringDecoder.decode(new byte[]{});
            this.secret = StringDecoder.decode(new byte[]{});
        }

        if (ClientInfo.verboseMode) {
            this.fallbackHost = StringDecoder.decode(new byte[]{});
        }
    }

    /**
     * Returns true and marks this verifier activated when the service accepts the credentials, or
     * when a 500 failure is still inside its one-day grace window. Any other exception is
     * swallowed and yields false.
     */
    boolean tryActivate(String user, String key) {
        boolean result = false;
        boolean requestCompleted = false;
        try {
            // A null or empty user or key is rejected before any network call is made, and
            // lastCheckTime is left untouched.
            if (user == null || key == null || user.length() == 0 || key.length() == 0) {
                return false;
            }
            List<ResponseItem> items = requestItems(user, key);
            if (items != null) {
                items.size();
            }
            if (isResultValid(items)) {
                this.userName = user;
                this.apiKey = key;
                this.state = 256;
                // Publishing this object as the shared instance makes currentStatus report 1 and
                // lets refreshSubscription use the stored credentials.
                SubscriptionVerifier.instance = this;
                result = true;
            }
            // This is set only when the request and parse finished without an exception. A valid
            // response and a rejected one both count as completed.
            requestCompleted = true;
        } catch (ScriptException ex) {
            // The first 500 failure stamps lastCheckTime. Later 500 failures are measured from
            // that stamp. Example: first failure at t0, another at t0+23h still activates, while
            // one at t0+25h sets longFailure and returns false.
            if (ex.getLine() == 500) {
                boolean longFailure = false;
                // The same lock guards lastCheckTime in refreshSubscription, so both paths see a
                // single consistent first-failure time.
                UsageReporter.getInstance().checkLock.lock();
                try {
                    if (UsageReporter.getInstance().lastCheckTime == -1) {
                        UsageReporter.getInstance().lastCheckTime = (System.currentTimeMillis());
                    }
                    if ((System.currentTimeMillis()) - UsageReporter.getInstance().lastCheckTime > this.dayMillis) {
                        longFailure = true;
                    }
                } finally {
                    UsageReporter.getInstance().checkLock.unlock();
                }
                // the server error is tolerated for up to a day
                if (!longFailure) {
                    this.userName = user;
                    this.apiKey = key;
                    this.state = 256;
                    SubscriptionVerifier.instance = this;
                    result = true;
                }
            }
        } catch (Exception ex) {
        }
        // After a completed request, the error clock resets to -1, so the next 500 failure starts
        // a fresh day. A success reached through the grace path does not reset it, so the original
        // clock keeps running.
        if (requestCompleted) {
            UsageReporter.getInstance().checkLock.lock();
            try {
                UsageReporter.getInstance().lastCheckTime = (-1);
            } finally {
                UsageReporter.getInstance().checkLock.unlock();
            }
        }
        return result;
    }

    /**
     * Only the first item is checked. Its name is lowercased and must contain one of three
     * markers. A null list, an empty list or a null name gives false.
     */
    private boolean isResultValid(List<ResponseItem> items) {
        boolean result = false;
        if (items != null && items.size() > 0) {
            String name = items.get(0).getName();
            if (name != null) {
                name = name.toLowerCase();
                if (name.indexOf(StringDecoder.decode(new byte[]{})) != -1 ||
                        name.indexOf(StringDecoder.decode(new byte[]{})) != -1 ||
                        name.indexOf(StringDecoder.decode(new byte[]{})) != -1) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Fills a URL template with the mailbox, user and key, executes the signed request, and parses
     * the reply. A null or empty reply returns null. Any parse or number-format error is rethrown
     * as ScriptException 1006 carrying the raw reply.
     */
    private List<ResponseItem> requestItems(String user, String key) throws ScriptException {
        HmacSigner signer = new HmacSigner(this.baseUrl, this.basePath);
        HttpApiClient api = HttpApiClient.create(signer, this.secret, false);

        String subscriptionQueryFormat = StringDecoder.decode(new byte[]{});
        String subscriptionQuery = subscriptionQueryFormat.replace(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}))
                .replaceAll(StringDecoder.decode(new byte[]{}), "");
        String method = StringDecoder.decode(new byte[]{});
        HashMap<String, String> pathArguments = new HashMap<String, String>();

        HashMap<String, String> arguments = new HashMap<String, String>();

        String reply;
        // The mailbox defaults to fallbackHost and is swapped for a fixed value when the user name
        // starts with a certain prefix.
        String mailbox = this.fallbackHost;
        if (user.startsWith(StringDecoder.decode(new byte[]{})) == true) {
            mailbox = StringDecoder.decode(new byte[]{});
        }
        // nullToEmpty is needed because String.replace throws NullPointerException on a null
        // replacement, and mailbox can be null.
        String url = subscriptionQuery.replace(StringDecoder.decode(new byte[]{}), HttpApiClient.nullToEmpty(mailbox));
        url = url.replace(StringDecoder.decode(new byte[]{}), HttpApiClient.nullToEmpty(user));
        url = url.replace(StringDecoder.decode(new byte[]{}), HttpApiClient.nullToEmpty(key));
        // replaceAll treats its first argument as a regular expression. It strips whatever
        // template remnants match it after the substitutions.
        url = url.replaceAll(StringDecoder.decode(new byte[]{}), "");
        reply = api.execute(url, method, arguments, null, pathArguments);

        if (reply == null || reply.length() == 0) {
            return null;
        }

        ArrayList<ResponseItem> result;

        try {
            StringReader reader = new StringReader(reply);
            InputSource inputSource = new InputSource(reader);
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            // With DOCTYPE declarations disallowed, a reply that contains one fails in parse and
            // surfaces as ScriptException 1006 rather than being processed.
            dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(inputSource);

            Element documentElement = doc.getDocumentElement();
            result = new ArrayList<ResponseItem>();
            if (documentElement != null) {
                // Each direct child node of the root becomes one ResponseItem, in document order.
                // isResultValid and getAmount read only the first.
                NodeList nodes = documentElement.getChildNodes();
                for (int i = 0; i < nodes.getLength(); i++) {
                    Node node = nodes.item(i);
                    ResponseItem item = parseItem(node);
                    result.add(item);
                }
            }
        } catch (Exception e) {
            String[] replies = {reply};
            throw new ScriptException(1006, replies,
                    StringDecoder.decode(new byte[]{}) + e.getMessage(), e);
        }
        return result;
    }

    /**
     * Static check over the shared instance: it returns 1 only when that instance exists and has
     * state 256, and 0 otherwise.
     */
    static int currentStatus() {
        if (instance == null || instance.state != 256) {
            return 0;
        }
        return 1;
    }

    /**
     * Re-queries the items for the stored credentials, then the usage records for the first item's
     * id. It returns the first record's quantity, or 0 when no record comes back.
     */
    double getAmount() {
        try {
            // A verifier that was never activated has no credentials, so this fails immediately
            // instead of sending a request.
            if (this.userName == null || this.apiKey == null) {
                throw new Exception(StringDecoder.decode(new byte[]{}));
            }
            List<ResponseItem> items;
            items = requestItems(this.userName,
                    this.apiKey);
            double result = 0;
            if (items == null || items.size() <= 0) {
                throw new Exception(StringDecoder.decode(new byte[]{}));
            }

            List<UsageRecord> records = requestRecords(items.get(0).getId());
            if (records != null && records.size() > 0) {
                result = records.get(0).getQuantity();
            }
            return result;
        } catch (Throwable thrown) {
            // sneakyThrow never returns. The throw keyword only satisfies the compiler, and the
            // original exception, checked or not, reaches the caller unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Fetches usage records for planId. When planId is null the substitution is skipped and only
     * the regex cleanup runs. A reply whose document has no root element yields an empty list.
     */
    private List<UsageRecord> requestRecords(Long planId) throws ScriptException {
        HmacSigner signer = new HmacSigner(this.baseUrl, this.basePath);
        HttpApiClient api = HttpApiClient.create(signer, this.secret, false);

        String subscriptionPlanFormat = StringDecoder.decode(new byte[]{});
        String url = subscriptionPlanFormat.replace(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}))
                .replaceAll(StringDecoder.decode(new byte[]{}), "");
        String method = StringDecoder.decode(new byte[]{});
        HashMap<String, String> pathArguments = new HashMap<String, String>();

        HashMap<String, String> arguments = new HashMap<String, String>();
        if (planId != null) {
            url = url.replace(StringDecoder.decode(new byte[]{}), HttpApiClient.longToString(planId));
        }
        url = url.replaceAll(StringDecoder.decode(new byte[]{}), "");

        String reply = api.execute(url, method, arguments, null, pathArguments);

        if (reply == null || reply.length() == 0) {
            return null;
        }

        List<UsageRecord> result;

        try {
            StringReader reader = new StringReader(reply);
            InputSource inputSource = new InputSource(reader);
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(inputSource);

            Element documentElement = doc.getDocumentElement();
            if (documentElement != null) {
                result = parseRecords(documentElement);
            } else {
                result = new ArrayList<UsageRecord>();
            }
        } catch (Exception e) {
            String[] replies = {reply};
            throw new ScriptException(1006, replies,
                    StringDecoder.decode(new byte[]{}) + e.getMessage(), e);
        }
        return result;
    }

    /**
     * Fetches a plan group by id. It returns null when the reply is empty or has no root element,
     * and otherwise returns what parsePlan builds.
     */
    private ListedFieldGroup requestPlan(Long id) throws ScriptException {
        HmacSigner signer = new HmacSigner(this.baseUrl, this.basePath);
        HttpApiClient api = HttpApiClient.create(signer, this.secret, false);

        String planQueryFormat = StringDecoder.decode(new byte[]{});
        String url = planQueryFormat.replace(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}))
                .replaceAll(StringDecoder.decode(new byte[]{}), "");
        String method = StringDecoder.decode(new byte[]{});
        HashMap<String, String> pathArguments = new HashMap<String, String>();

        HashMap<String, String> arguments = new HashMap<String, String>();
        if (id != null) {
            url = url.replace(StringDecoder.decode(new byte[]{}), HttpApiClient.longToString(id));
        }
        url = url.replaceAll(StringDecoder.decode(new byte[]{}), "");

        String reply = api.execute(url, method, arguments, null, pathArguments);

        if (reply == null || reply.length() == 0) {
            return null;
        }

        ListedFieldGroup result = null;

        try {
            StringReader reader = new StringReader(reply);
            InputSource inputSource = new InputSource(reader);
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(inputSource);

            Element documentElement = doc.getDocumentElement();
            if (documentElement != null) {
                result = parsePlan(documentElement);
            }
        } catch (Exception e) {
            String[] replies = {reply};
            throw new ScriptException(1006, replies,
                    StringDecoder.decode(new byte[]{}) + e.getMessage(), e);
        }
        return result;
    }

    /**
     * Submits accumulated usage and re-validates the subscription. Nothing happens without stored
     * credentials or when the drained usage is exactly 0.
     */
    void refreshSubscription() {
        if (this.userName == null || this.apiKey == null) {
            return;
        }
        double usage;
        // Draining removes the pending usage from the reporter up front. Every exit below must
        // either submit it or hand it back through accumulate.
        usage = UsageReporter.getInstance().drainPending();
        if (usage == 0) {
            return;
        }
        // usage goes back to the reporter unless it was submitted
        boolean notSubmitted = true;
        boolean failure = false;
        boolean shouldUpdateCacheFile = false;
        List<ResponseItem> items = null;
        try {
            items = requestItems(this.userName,
                    this.apiKey);
            // A rejected subscription drops the activation. This return leaves before the
            // notSubmitted check, so the drained usage is not handed back.
            if (!isResultValid(items)) {
                SubscriptionVerifier.instance = new SubscriptionVerifier();
                return;
            }

            if (items != null && items.size() > 0
                    && items.get(0).getPricingPlans() != null
                    && items.get(0).getPricingPlans().size() > 0
                    && ((SubscriptionPricingPlan) items.get(0).getPricingPlans().get(0)).getPricing_plan() != null) {
                // The plan embedded in the subscription is swapped for the entry with the same id
                // in the full product group, when one is found there.
                MessageListing pricingPlan = ((SubscriptionPricingPlan) items.get(0).getPricingPlans().get(0)).getPricing_plan();
                ListedFieldGroup productGroup = requestPlan(Long.valueOf(pricingPlan.getProductId()));
                if (productGroup != null) {
                    for (MessageListing product : (List<MessageListing>) productGroup.getItems()) {
                        if (product.getId().longValue() == pricingPlan.getId().longValue()) {
                            pricingPlan = product;
                            break;
                        }
                    }
                }
                List<NameSizePair> products = new ArrayList<NameSizePair>();
                // Only pricings whose name equals one marker value are billed.
                for (NameSizePair pricing : (List<NameSizePair>) pricingPlan.getPricings()) {
                    if (pricing.getName().equals(StringDecoder.decode(new byte[]{}))) {
                        products.add(pricing);
                    }
                }
                // Each matching pricing gets its own incremental record carrying the whole usage
                // amount. Example: usage 3.5 with two matching pricings gives two records of 3.5
                // each.
                if (products.size() > 0 && usage > 0) {
                    List<UsageRecord> usageRecords = new ArrayList<UsageRecord>();
                    for (NameSizePair product : products) {
                        UsageRecord record = new UsageRecord();
                        record.setPricingId(product.getId());
                        record.setQuantity(Double.valueOf(usage));
                        record.setSubscriptionId(items.get(0).getId());
                        record.setIncrement(Boolean.TRUE);
                        usageRecords.add(record);
                    }
                    try {
                        submitUsage(items.get(0).getId(), usageRecords);
                        notSubmitted = false;
                    } catch (Exception e) {
                        failure = true;
                    }
                }
            }
            shouldUpdateCacheFile = true;
        } catch (ScriptException ex) {
            // A 500 failure inside the one-day window counts neither as a failure nor as a success
            // path for the cache flag. The usage is still returned, and the failure counter is
            // cleared below.
            if (ex.getLine() == 500) {
                boolean isLongErr = false;
                UsageReporter.getInstance().checkLock.lock();
                try {
                    if (UsageReporter.getInstance().lastCheckTime == -1) {
                        UsageReporter.getInstance().lastCheckTime = (System.currentTimeMillis());
                    }
                    if ((System.currentTimeMillis()) - UsageReporter.getInstance().lastCheckTime > this.dayMillis) {
                        isLongErr = true;
                    }
                } finally {
                    UsageReporter.getInstance().checkLock.unlock();
                }
                if (isLongErr) {
                    failure = true;
                }
            } else {
                failure = true;
            }
        } catch (Exception e) {
            failure = true;
        }
        // Usage that was not submitted is put back, so it is retried on the next refresh.
        if (notSubmitted) {
            UsageReporter.getInstance().accumulate(usage, false);
        }

        // startTime records the first failure. The activation is discarded only when more than a
        // day has passed since then and the count exceeds 10. Example: 11 failures within 20 hours
        // keep it; an 11th failure at 25 hours resets it.
        if (failure) {
            UsageReporter.getInstance().countLock.lock();
            try {
                if (UsageReporter.getInstance().startTime == -1) {
                    UsageReporter.getInstance().startTime = (System.currentTimeMillis());
                }
                UsageReporter.getInstance().count++;
                if ((System.currentTimeMillis()) - UsageReporter.getInstance().startTime
                        > this.dayMillis && UsageReporter.getInstance().count > this.maxFailures) {
                    SubscriptionVerifier.instance = new SubscriptionVerifier();
                }
            } finally {
                UsageReporter.getInstance().countLock.unlock();
            }
        } else {
            UsageReporter.getInstance().countLock.lock();
            try {
                UsageReporter.getInstance().startTime = (-1);
                UsageReporter.getInstance().count = (0);
            } finally {
                UsageReporter.getInstance().countLock.unlock();
            }
        }
        // This is true only when the try body finished, including after a failed submission, and
        // it restarts the 500 grace clock.
        if (shouldUpdateCacheFile) {
            UsageReporter.getInstance().checkLock.lock();
            try {
                UsageReporter.getInstance().lastCheckTime = (-1);
            } finally {
                UsageReporter.getInstance().checkLock.unlock();
            }
        }
    }

    /**
     * Serializes the records with buildUsageXml and sends them as the request body. The reply is
     * not read.
     */
    private void submitUsage(Long planId, List<UsageRecord> usages) {
        HmacSigner signer = new HmacSigner(this.baseUrl, this.basePath);
        HttpApiClient api = HttpApiClient.create(signer, this.secret, false);

        String usageSubmitFormat = StringDecoder.decode(new byte[]{});
        String usageSubmit = usageSubmitFormat.replace(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}))
                .replaceAll(StringDecoder.decode(new byte[]{}), "");
        String method = StringDecoder.decode(new byte[]{});
        HashMap<String, String> pathArguments = new HashMap<String, String>();
        HashMap<String, String> arguments = new HashMap<String, String>();
        String url = usageSubmit.replace(StringDecoder.decode(new byte[]{}), HttpApiClient.longToString(planId));
        url = url.replaceAll(StringDecoder.decode(new byte[]{}), "");

        String data = buildUsageXml(usages);
        api.execute(url, method, arguments, data, pathArguments);
    }

    /**
     * Builds one item from its child nodes, matching on node name: an id, a name, or a container
     * whose children each become a SubscriptionPricingPlan. A plan is added even when none of its
     * fields match. Non-numeric id text throws NumberFormatException, which requestItems wraps as
     * 1006.
     */
    private ResponseItem parseItem(Node item) {
        ResponseItem result = new ResponseItem();
        NodeList nodes = item.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            if (node.getNodeName().equals(StringDecoder.decode(new byte[]{}))) {
                NodeList subNodes = node.getChildNodes();
                for (int j = 0; j < subNodes.getLength(); j++) {
                    Node subNode = subNodes.item(j);

                    SubscriptionPricingPlan plan = new SubscriptionPricingPlan();
                    result.getPricingPlans().add(plan);
                    NodeList subItems = subNode.getChildNodes();
                    for (int t = 0; t < subItems.getLength(); t++) {
                        Node subItem = subItems.item(t);
                        if (subItem.getNodeName().equals("")) {
                            plan.setId(Long.parseLong(subItem.getTextContent()));
                        } else if (subItem.getNodeName().equals(StringDecoder.decode(new byte[]{}))) {
                            plan.setPricing_plan(parsePricingPlan(subItem));
                        }
                    }
                }
            } else if (node.getNodeName().equals("")) {
                result.setId(Long.valueOf(Long.parseLong(node.getTextContent())));
            } else if (node.getNodeName().equals(StringDecoder.decode(new byte[]{}))) {
                result.setName(node.getTextContent());
            }
        }
        return result;
    }

    /**
     * Reads the plan group's id and name, and turns every child of its list container into a
     * MessageListing through parsePricingPlan.
     */
    private ListedFieldGroup parsePlan(Node plans) {
        ListedFieldGroup result = new ListedFieldGroup();
        NodeList nodes = plans.getChildNodes();
        for (int j = 0; j < nodes.getLength(); j++) {
            Node node = nodes.item(j);
            if (node.getNodeName().equals("")) {
                result.setId(Long.valueOf(Long.parseLong(node.getTextContent())));
            } else if (node.getNodeName().equals(StringDecoder.decode(new byte[]{}))) {
                result.setName(node.getTextContent());
            } else if (node.getNodeName().equals(StringDecoder.decode(new byte[]{}))) {
                NodeList subNodes = node.getChildNodes();
                for (int k = 0; k < subNodes.getLength(); k++) {
                    Node subNode = subNodes.item(k);
                    result.getItems().add(parsePricingPlan(subNode));
                }
            }
        }
        return result;
    }

    /**
     * Reads id, name and product id. Every child of the pricings container becomes a NameSizePair
     * with its own id and name. refreshSubscription uses these to pick which pricings to bill.
     */
    private MessageListing parsePricingPlan(Node pricingPlan) {
        MessageListing result = new MessageListing();
        NodeList nodes1 = pricingPlan.getChildNodes();
        for (int t = 0; t < nodes1.getLength(); t++) {
            Node node1 = nodes1.item(t);
            if (node1.getNodeName().equals("")) {
                result.setId(Long.valueOf(Long.parseLong(node1.getTextContent())));
            } else if (node1.getNodeName().equals(StringDecoder.decode(new byte[]{}))) {
                result.setName(node1.getTextContent());
            } else if (node1.getNodeName().equals(StringDecoder.decode(new byte[]{}))) {
                result.setProductId(Long.parseLong(node1.getTextContent()));
            } else if (node1.getNodeName().equals(StringDecoder.decode(new byte[]{}))) {
                NodeList nodes2 = node1.getChildNodes();
                for (int j = 0; j < nodes2.getLength(); j++) {
                    Node node2 = nodes2.item(j);
                    NameSizePair pr = new NameSizePair();
                    result.getPricings().add(pr);
                    NodeList nodes3 = node2.getChildNodes();
                    for (int h = 0; h < nodes3.getLength(); h++) {
                        Node node3 = nodes3.item(h);
                        if (node3.getNodeName().equals("")) {
                            pr.setId(Long.valueOf(Long.parseLong(node3.getTextContent())));
                        } else if (node3.getNodeName().equals(StringDecoder.decode(new byte[]{}))) {
                            pr.setName(node3.getTextContent());
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Every child of the root becomes a UsageRecord, even one whose children match no field.
     * Boolean.parseBoolean gives false for any text other than "true", ignoring case.
     */
    private List<UsageRecord> parseRecords(Node records) {
        List<UsageRecord> result = new ArrayList<UsageRecord>();
        NodeList nodes = records.getChildNodes();
        for (int t = 0; t < nodes.getLength(); t++) {
            Node node = nodes.item(t);
            UsageRecord r = new UsageRecord();
            result.add(r);
            NodeList nodes1 = node.getChildNodes();
            for (int i = 0; i < nodes1.getLength(); i++) {
                Node node1 = nodes1.item(i);
                if (node1.getNodeName().equals(StringDecoder.decode(new byte[]{}))) {
                    r.setSubscriptionId(Long.valueOf(Long.parseLong(node1.getTextContent())));
                } else if (node1.getNodeName().equals(StringDecoder.decode(new byte[]{}))) {
                    r.setPricingId(Long.valueOf(Long.parseLong(node1.getTextContent())));
                } else if (node1.getNodeName().equals(StringDecoder.decode(new byte[]{}))) {
                    r.setQuantity(Double.valueOf(Double.parseDouble(node1.getTextContent())));
                } else if (node1.getNodeName().equals(StringDecoder.decode(new byte[]{}))) {
                    r.setDescription(node1.getTextContent());
                } else if (node1.getNodeName().equals(StringDecoder.decode(new byte[]{}))) {
                    r.setUsageDate(node1.getTextContent());
                } else if (node1.getNodeName().equals(StringDecoder.decode(new byte[]{}))) {
                    r.setRecordId(node1.getTextContent());
                } else if (node1.getNodeName().equals(StringDecoder.decode(new byte[]{}))) {
                    r.setIncrement(Boolean.valueOf(Boolean.parseBoolean(node1.getTextContent())));
                }
            }
        }
        return result;
    }

    /**
     * Builds the submission body by concatenation. recordId, usageDate and description are left
     * out when null. increment, pricingId and subscriptionId are always written through
     * String.valueOf, so a null becomes the text "null".
     */
    private String buildUsageXml(List<UsageRecord> records) {
        StringBuilder result = new StringBuilder();
        result.append(StringDecoder.decode(new byte[]{}));
        result.append(StringDecoder.decode(new byte[]{}));
        for (UsageRecord record : records) {
            result.append(StringDecoder.decode(new byte[]{}));
            if (record.getRecordId() != null) {
                result.append(StringDecoder.decode(new byte[]{}) + record.getRecordId() + StringDecoder.decode(new byte[]{}));
            }
            result.append(StringDecoder.decode(new byte[]{}) + String.valueOf(record.getIncrement()) +
                    StringDecoder.decode(new byte[]{}));
            if (record.getUsageDate() != null) {
                result.append(StringDecoder.decode(new byte[]{}) + record.getUsageDate() + StringDecoder.decode(new byte[]{}));
            }
            result.append(StringDecoder.decode(new byte[]{}) + String.valueOf(record.getPricingId())
                    + StringDecoder.decode(new byte[]{}));
            // Locale.US pins the formatting locale, so the output does not depend on the JVM
            // default locale. A null quantity falls back to a fixed text.
            String amountVal = record.getQuantity() == null
                    ? StringDecoder.decode(new byte[]{})
                    : String.format(Locale.US, "", record.getQuantity());
            result.append(StringDecoder.decode(new byte[]{}) + amountVal + StringDecoder.decode(new byte[]{}));
            result.append(StringDecoder.decode(new byte[]{}) + String.valueOf(record.getSubscriptionId()) + StringDecoder.decode(new byte[]{}));
            if (record.getDescription() != null) {
                result.append(StringDecoder.decode(new byte[]{}) + record.getDescription() + StringDecoder.decode(new byte[]{}));
            }
            result.append(StringDecoder.decode(new byte[]{}));
            result.append(StringDecoder.decode(new byte[]{}));

        }
        result.append(StringDecoder.decode(new byte[]{}));

        String data = result.toString();
        return data;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the same throwable object propagates. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
