/*
 * Checks a license against a remote service, stores it when accepted, and later reports metered
 * usage to that service. applyLicense sends the owner name and key through a signed RestClient
 * request and parses the XML reply into LicenseEntry objects; when isValidResponse accepts the
 * first entry, the credentials are kept and this object becomes the shared instance with status
 * 0x100. refreshLicense takes the pending cost and count from UsageTracker, finds the product's
 * usage kinds via fetchLicenseData and fetchSubscription, and posts deferred UsageRecord objects
 * through reportUsage, handing the amounts back to the tracker when they are not reported.
 * Timestamps and a failure counter kept in UsageTracker, under eventLock and flushLock, allow one
 * day of grace on code-500 failures and switch the shared instance back to an unlicensed one after
 * repeated failures. refreshLicense, getCost and getBalance depend on credentials stored by a
 * prior successful applyLicense.
 */
package com.aspose.email;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Metered configuration and license lifecycle management.
 */
class MeteredConfig {
    /**
     * The shared configuration that getStatus and isLicensed read. A successful applyLicense
     * replaces it with itself, and refreshLicense replaces it with a fresh, unlicensed object
     * (status 0x1000, no credentials) when the service rejects the license or failures persist.
     */
    static MeteredConfig instance = new MeteredConfig();

    /**
     * Stays null until applyLicense accepts a license. While it is null, refreshLicense returns at
     * once, and getCost and getBalance throw.
     */
    private String ownerName;
    private String licenseKey;

    static MeteredConfig getInstance() {
        return instance;
    }

    /**
     * Java runs the field initializers below before this body, so these assignments replace their
     * values. UserAgent.debugEnabled picks the branch that sets the endpoint, path and token, and
     * fallbackUrl is reassigned only when UserAgent.testMode is set.
     */
    public MeteredConfig() {
        if (UserAgent.debugEnabled) {
            baseUrl = ByteStringDecoder.decode(new byte[] {});
            apiPath = ByteStringDecoder.decode(new byte[] {});
            apiToken = ByteStringDecoder.decode(new byte[] {});
        } else {
            baseUrl = ByteStringDecoder.decode(new byte[] {});
            apiPath = ByteStringDecoder.decode(new byte[] {});
            apiToken = ByteStringDecoder.decode(new byte[] {});
        }

        if (UserAgent.testMode) {
            fallbackUrl = ByteStringDecoder.decode(new byte[] {});
        }
    }

    /**
     * Only the value 0x100 counts as licensed in getStatus and isLicensed; the starting value
     * 0x1000, or any other value, reads as unlicensed.
     */
    private int status = 0x1000;
    private String baseUrl = ByteStringDecoder.decode(new byte[] {});
    private String apiPath = ByteStringDecoder.decode(new byte[] {});
    private String apiToken = ByteStringDecoder.decode(new byte[] {});
    /**
     * Default service host that fetchLicenseData uses when the lower-cased owner name starts with
     * none of its prefixes.
     */
    private String fallbackUrl = ByteStringDecoder.decode(new byte[] {});

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms. This is both the grace window for code-500 failures and
     * the minimum time before repeated refresh failures reset the instance.
     */
    private final long oneDayMillis = 24L * 60L * 60L * 1000L;
    /**
     * The failure counter must exceed this value, so it takes at least eleven counted refresh
     * failures, together with more than a day since the first one, before refreshLicense resets
     * the shared instance.
     */
    private final int maxFailures = 10;
    private final long retryWindowMillis = 24L * 60L * 60L * 1000L;

    /**
     * Returns true when the service accepts the license, or when a code-500 failure falls inside
     * the one-day grace window. A null or empty name or key returns false at once and changes no
     * state.
     */
    boolean applyLicense(String ownerName, String licenseKey) {
        boolean result = false;
        boolean shouldFlush = false;

        try {
            if (ownerName == null || licenseKey == null)
                return false;
            if (ownerName.length() == 0 || licenseKey.length() == 0)
                return false;

            // Returns null when the service sends an empty reply; isValidResponse treats null as a
            // rejection.
            List<LicenseEntry> items = fetchLicenseData(ownerName, licenseKey);

            boolean hasData = items != null && items.size() == 0;
            boolean validProduct = isValidResponse(items);

            // Only on acceptance are the credentials stored and this object published as the
            // shared instance. On rejection the earlier instance and its status are left as they
            // were.
            if (validProduct) {
                this.ownerName = ownerName;
                this.licenseKey = licenseKey;
                this.status = 0x100;
                MeteredConfig.instance = this;
            }

            result = validProduct;
            // Set only when a reply arrived and was parsed, whether or not it was accepted, so the
            // grace timer is cleared below.
            shouldFlush = true;
        } catch (LocalizedException ex) {
            // A code-500 failure starts the grace timer on first sight, then accepts the
            // credentials without confirmation while under a day has passed. Example: first
            // failure at time T, retry at T+23h gives true, retry at T+25h gives false. A
            // LocalizedException with any other code, including the 0x3EE parse failures, leaves
            // the result false.
            if (ex.getCode() == 500) {
                boolean shouldExpire = false;

                // Checking and stamping lastCountTime under eventLock means concurrent callers
                // share a single start time for the grace window.
                UsageTracker.getInstance().eventLock.lock();
                try {
                    if (UsageTracker.getInstance().lastCountTime == -1) {
                        UsageTracker.getInstance().lastCountTime = System.currentTimeMillis();
                    }

                    long elapsed = System.currentTimeMillis() - UsageTracker.getInstance().lastCountTime;
                    if (elapsed > oneDayMillis) {
                        shouldExpire = true;
                    }
                } finally {
                    UsageTracker.getInstance().eventLock.unlock();
                }

                if (!shouldExpire) {
                    this.ownerName = ownerName;
                    this.licenseKey = licenseKey;
                    this.status = 0x100;
                    MeteredConfig.instance = this;
                    result = true;
                }
            }
        } catch (Exception ex) {
            // Connection error or other failure
        }

        // Setting lastCountTime to -1 means the next code-500 failure starts a fresh one-day
        // window instead of measuring from an older failure.
        if (shouldFlush) {
            UsageTracker.getInstance().eventLock.lock();
            try {
                UsageTracker.getInstance().lastCountTime = -1;
            } finally {
                UsageTracker.getInstance().eventLock.unlock();
            }
        }

        return result;
    }

    /**
     * Accepts only a non-null, non-empty list whose first entry has a non-null name that, once
     * lower-cased, contains at least one of three markers; entries after the first are never
     * looked at.
     */
    private boolean isValidResponse(List<LicenseEntry> items) {
        boolean result = false;

        if (items != null && items.size() > 0) {
            String entryName = items.get(0).getName();
            boolean nameAvailable = entryName != null;
            if (nameAvailable) {
                String lowerName = entryName.toLowerCase();
                boolean hasLicense = lowerName.indexOf(ByteStringDecoder.decode(new byte[] {})) != -1
                        || lowerName.indexOf(ByteStringDecoder.decode(new byte[] {})) != -1
                        || lowerName.indexOf(ByteStringDecoder.decode(new byte[] {})) != -1;
                if (hasLicense) {
                    result = true;
                }
            }
        }

        return result;
    }

    /**
     * Builds the parser used for every service reply: secure processing and further parser
     * features are set, and XInclude and entity-reference expansion are turned off. If the parser
     * does not support a feature, setFeature throws ParserConfigurationException; every caller
     * builds the factory inside its try block, so the error comes out as LocalizedException 0x3EE.
     */
    private DocumentBuilderFactory createDocumentBuilderFactory() throws ParserConfigurationException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setFeature("http://javax.xml.XMLConstants/feature/secure-processing", true);
        factory.setFeature(ByteStringDecoder.decode(new byte[] {}), true);
        factory.setFeature(ByteStringDecoder.decode(new byte[] {}), false);
        factory.setFeature(ByteStringDecoder.decode(new byte[] {}), false);
        factory.setFeature(ByteStringDecoder.decode(new byte[] {}), false);
        factory.setXIncludeAware(false);
        factory.setExpandEntityReferences(false);
        return factory;
    }

    /**
     * Returns null for a null or empty reply, and an empty list when the root element has no
     * children. Otherwise every child node of the root, text nodes included, becomes one
     * LicenseEntry through parseEntry, so the order of the list follows the document.
     */
    private List<LicenseEntry> fetchLicenseData(String ownerName, String licenseKey) throws Exception {
        UrlSigner urlSigner = new UrlSigner(baseUrl, apiPath);
        RestClient client = RestClient.create(urlSigner, apiToken, false);

        // The URL template is prepared in two passes: first a plain literal replace, then
        // replaceAll, which treats its first argument as a regular expression and removes every
        // match.
        String url = ByteStringDecoder.decode(new byte[] {})
                .replace(ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}))
                .replaceAll(ByteStringDecoder.decode(new byte[] {}), "");
        String method = ByteStringDecoder.decode(new byte[] {});
        HashMap<String, String> headers = new HashMap<String, String>();
        HashMap<String, String> options = new HashMap<String, String>();

        // Select service host based on the owner name prefix
        String targetService = fallbackUrl;
        // The prefixes are tested in order and the first match picks the host, so a name that fits
        // two prefixes gets the earlier one.
        String extension = ownerName.toLowerCase();
        if (extension.startsWith(ByteStringDecoder.decode(new byte[] {})))
            targetService = ByteStringDecoder.decode(new byte[] {});
        else if (extension.startsWith(ByteStringDecoder.decode(new byte[] {})))
            targetService = ByteStringDecoder.decode(new byte[] {});
        else if (extension.startsWith(ByteStringDecoder.decode(new byte[] {})))
            targetService = ByteStringDecoder.decode(new byte[] {});
        else if (extension.startsWith(ByteStringDecoder.decode(new byte[] {})))
            targetService = ByteStringDecoder.decode(new byte[] {});

        // Host, owner name and key go into their placeholders, each passed through
        // RestClient.orEmpty first, and a final replaceAll strips leftover pattern matches. The
        // request carries no body.
        String response = client.send(
            url.replace(ByteStringDecoder.decode(new byte[] {}), RestClient.orEmpty(targetService))
                .replace(ByteStringDecoder.decode(new byte[] {}), RestClient.orEmpty(ownerName))
                .replace(ByteStringDecoder.decode(new byte[] {}), RestClient.orEmpty(licenseKey))
                .replaceAll(ByteStringDecoder.decode(new byte[] {}), ""),
            method, headers, null, options);

        if (response != null && response.length() != 0) {
            try {
                StringReader reader = new StringReader(response);
                InputSource inputSource = new InputSource(reader);
                DocumentBuilderFactory factory = createDocumentBuilderFactory();
                DocumentBuilder builder = factory.newDocumentBuilder();
                org.w3c.dom.Document doc = builder.parse(inputSource);
                Element root = doc.getDocumentElement();
                List<LicenseEntry> result = new ArrayList<LicenseEntry>();
                if (root != null) {
                    NodeList children = root.getChildNodes();
                    for (int i = 0; i < children.getLength(); i++) {
                        result.add(parseEntry(children.item(i)));
                    }
                }
                return result;
            } catch (Exception exc) {
                // Any parse error, including a NumberFormatException from parseEntry, is rethrown
                // as code 0x3EE with the raw reply attached. Because that code is not 500, callers
                // do not apply their grace-period handling to it.
                throw new LocalizedException(0x3EE, new String[] { response },
                    ByteStringDecoder.decode(new byte[] {}) + exc.getMessage(), exc);
            }
        }
        return null;
    }

    static int getStatus() {
        // Returns 1 only when an instance exists with status 0x100, which is the same test
        // isLicensed makes; otherwise it returns 0.
        boolean good = instance == null || instance.status != 0x100;
        return (good) ? 0 : 1;
    }

    static boolean isLicensed() {
        return instance != null && instance.status == 0x100;
    }

    /**
     * Needs stored credentials and throws without them. It looks up the license entries, uses the
     * first entry's id to fetch usage records, and returns the cost of the first record whose type
     * matches the marker. It throws when no entries come back and returns 0 when no record
     * matches.
     */
    double getCost() throws Exception {
        if (ownerName == null || licenseKey == null) {
            throw new Exception(ByteStringDecoder.decode(new byte[] {}));
        }

        double costValue = 0;
        try {
            List<LicenseEntry> items = fetchLicenseData(ownerName, licenseKey);
            if (items == null || items.size() <= 0) {
                throw new Exception(ByteStringDecoder.decode(new byte[] {}));
            }

            List<UsageRecord> records = fetchUsages(items.get(0).getId());
            if (records != null && records.size() > 0) {
                for (UsageRecord item : records) {
                    if (item.getType().equals(ByteStringDecoder.decode(new byte[] {}))) {
                        costValue = item.getCost();
                        break;
                    }
                }
            }
        } catch (Exception exp) {
            // Rethrown unchanged, so service and parse failures, including LocalizedException
            // 0x3EE, reach the caller as they are.
            throw exp;
        }

        return costValue;
    }

    /**
     * Takes the same steps as getCost: credentials are required, the first license entry's id
     * selects the usage records, and the result is the cost field of the first record whose type
     * matches the marker compared in the loop, or 0 when none matches.
     */
    double getBalance() throws Exception {
        if (ownerName == null || licenseKey == null) {
            throw new Exception(ByteStringDecoder.decode(new byte[] {}));
        }

        double balanceVal = 0;
        try {
            List<LicenseEntry> items = fetchLicenseData(ownerName, licenseKey);
            if (items == null || items.size() <= 0) {
                throw new Exception(ByteStringDecoder.decode(new byte[] {}));
            }

            List<UsageRecord> records = fetchUsages(items.get(0).getId());
            if (records != null && records.size() > 0) {
                for (UsageRecord item : records) {
                    if (item.getType().equals(ByteStringDecoder.decode(new byte[] {}))) {
                        balanceVal = item.getCost();
                        break;
                    }
                }
            }
        } catch (Exception exp) {
            throw exp;
        }

        return balanceVal;
    }

    /**
     * Returns null for an empty reply and an empty list when the document has no root element.
     * Otherwise parseUsages turns each child of the root into a record. When usageId is null, the
     * id substitution is skipped.
     */
    private List<UsageRecord> fetchUsages(Long usageId) throws Exception {
        UrlSigner urlSigner = new UrlSigner(baseUrl, apiPath);
        RestClient client = RestClient.create(urlSigner, apiToken, false);

        String url = ByteStringDecoder.decode(new byte[] {})
                .replace(ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}))
                .replaceAll(ByteStringDecoder.decode(new byte[] {}), "");
        String method = ByteStringDecoder.decode(new byte[] {});
        HashMap<String, String> headers = new HashMap<String, String>();
        HashMap<String, String> options = new HashMap<String, String>();

        if (usageId != null) {
            // The id is written into the template with RestClient.longToString before the final
            // replaceAll pass.
            url = url.replace(ByteStringDecoder.decode(new byte[] {}), RestClient.longToString(usageId));
        }

        String response = client.send(
            url.replaceAll(ByteStringDecoder.decode(new byte[] {}), ""),
            method, headers, null, options);

        if (response != null && response.length() != 0) {
            try {
                StringReader reader = new StringReader(response);
                InputSource inputSource = new InputSource(reader);
                DocumentBuilderFactory fac = createDocumentBuilderFactory();
                DocumentBuilder bdr = fac.newDocumentBuilder();
                org.w3c.dom.Document doc = bdr.parse(inputSource);
                Element root = doc.getDocumentElement();

                List<UsageRecord> result = null;
                if (root != null) {
                    result = parseUsages(root);
                } else {
                    result = new ArrayList<UsageRecord>();
                }
                return result;
            } catch (Exception exc) {
                throw new LocalizedException(0x3EE, new String[] { response },
                    ByteStringDecoder.decode(new byte[] {}) + exc.getMessage(), exc);
            }
        }
        return null;
    }

    /**
     * Looks up the subscription for a product id that refreshLicense takes from the product's
     * timestamp field. Returns null for an empty reply or a missing root element, and throws
     * LocalizedException 0x3EE when parsing fails.
     */
    private SubscriptionInfo fetchSubscription(Long productId) throws Exception {
        UrlSigner urlSigner = new UrlSigner(baseUrl, apiPath);
        RestClient client = RestClient.create(urlSigner, apiToken, false);

        String url = ByteStringDecoder.decode(new byte[] {})
                .replace(ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}))
                .replaceAll(ByteStringDecoder.decode(new byte[] {}), "");
        String method = ByteStringDecoder.decode(new byte[] {});
        HashMap<String, String> headers = new HashMap<String, String>();
        HashMap<String, String> options = new HashMap<String, String>();

        if (productId != null) {
            url = url.replace(ByteStringDecoder.decode(new byte[] {}), RestClient.longToString(productId));
        }

        String response = client.send(
            url.replaceAll(ByteStringDecoder.decode(new byte[] {}), ""),
            method, headers, null, options);

        if (response != null && response.length() != 0) {
            try {
                StringReader reader = new StringReader(response);
                InputSource inputSource = new InputSource(reader);
                DocumentBuilderFactory factory = createDocumentBuilderFactory();
                DocumentBuilder builder = factory.newDocumentBuilder();
                org.w3c.dom.Document doc = builder.parse(inputSource);
                Element root = doc.getDocumentElement();
                SubscriptionInfo result = null;
                if (root != null) {
                    result = parseSubscription(root);
                }
                return result;
            } catch (Exception exc) {
                throw new LocalizedException(0x3EE, new String[] { response },
                    ByteStringDecoder.decode(new byte[] {}) + exc.getMessage(), exc);
            }
        }
        return null;
    }

    /**
     * Reports the usage collected since the last call. Nothing happens without stored credentials
     * or with nothing pending. On success the pending amounts are consumed; on failure they are
     * handed back to UsageTracker and the failure is counted toward resetting the license.
     */
    void refreshLicense() {
        if (ownerName == null) return;
        if (licenseKey == null) return;

        // Both pending amounts are taken before any network call. When both are zero the method
        // returns, before any request is sent or any timer changes.
        double drainedCost = UsageTracker.getInstance().drainCost();
        long drainedCount = UsageTracker.getInstance().drainCount();
        if (drainedCost == 0 && drainedCount == 0) return;

        // needsRestore stays true unless reportUsage succeeds, so the amounts go back to the
        // tracker on any exception or when no usage kind matches. needsFlush marks a failure that
        // counts toward the reset. keepFlushCounters marks that a reply arrived, which clears the
        // grace timer.
        boolean needsRestore = true;
        boolean needsFlush = false;
        boolean keepFlushCounters = false;

        try {
            List<LicenseEntry> items = fetchLicenseData(ownerName, licenseKey);

            boolean isTrackedOrg = isValidResponse(items);
            // A rejected license swaps in a fresh, unlicensed instance. The return inside the try
            // skips all the bookkeeping below, so the taken amounts are not restored and no timer
            // changes.
            if (!isTrackedOrg) {
                instance = new MeteredConfig();
                return;
            }

            // Usage is reported only when the first entry has at least one usage item with a
            // product. Without one, nothing is sent, the amounts are restored, and the failure
            // counters are still cleared, because no exception occurred.
            if (items != null && items.size() > 0 && items.get(0).getUsages() != null
                    && items.get(0).getUsages().size() > 0
                    && items.get(0).getUsages().get(0).getProduct() != null) {
                ImapFolderInfo2 curProduct = items.get(0).getUsages().get(0).getProduct();
                // The product's timestamp field serves as the subscription id for the lookup.
                SubscriptionInfo subInfo = fetchSubscription(curProduct.getTimestamp());

                if (subInfo != null) {
                    // The subscription's product whose sizeLimit equals the current one replaces
                    // the current product, so its list of usage kinds is used. When no product
                    // matches, or the subscription is null, the product from the license entry is
                    // kept.
                    for (ImapFolderInfo2 subscribedProduct : subInfo.getFolders()) {
                        if (subscribedProduct.getSizeLimit().longValue() == curProduct.getSizeLimit().longValue()) {
                            curProduct = subscribedProduct;
                            break;
                        }
                    }
                }

                List<ProductUsage> availableUsages = new ArrayList<ProductUsage>();
                // A usage kind is kept only when its pending amount is positive: the first marker
                // needs drainedCost > 0, the second needs drainedCount > 0. With cost 2.5 and
                // count 0, only usages of the first kind survive.
                for (ProductUsage usage : curProduct.getItems()) {
                    if (drainedCost > 0 && usage.getKind().equals(ByteStringDecoder.decode(new byte[] {}))) {
                        availableUsages.add(usage);
                    }
                    else if (drainedCount > 0 && usage.getKind().equals(ByteStringDecoder.decode(new byte[] {}))) {
                        availableUsages.add(usage);
                    }
                }

                if (availableUsages != null && availableUsages.size() > 0 && (drainedCost > 0 || drainedCount > 0)) {
                    List<UsageRecord> usageRecords = new ArrayList<UsageRecord>();
                    // Each kept usage becomes a deferred record tagged with the first entry's id.
                    // A cost record carries the cost, and a count record carries the count as a
                    // double, so a count of 3 is sent as 3.0.
                    for (ProductUsage curUsage : availableUsages) {
                        if (curUsage.getKind().equals(ByteStringDecoder.decode(new byte[] {}))) {
                            UsageRecord record = new UsageRecord();
                            record.setProductName(curUsage.getName());
                            record.setCost(Double.valueOf(drainedCost));
                            record.setUsageId(items.get(0).getId());
                            record.setDeferred(Boolean.valueOf(true));
                            usageRecords.add(record);
                        }
                        else if (curUsage.getKind().equals(ByteStringDecoder.decode(new byte[] {}))) {
                            UsageRecord record = new UsageRecord();
                            record.setProductName(curUsage.getName());
                            record.setCost(Double.valueOf(drainedCount));
                            record.setUsageId(items.get(0).getId());
                            record.setDeferred(Boolean.valueOf(true));
                            usageRecords.add(record);
                        }
                    }

                    try {
                        // Only a successful send stops the amounts from being restored. A failed
                        // send counts as a failure, yet it still reaches the reset of the grace
                        // timer below because no exception leaves the try block.
                        reportUsage(items.get(0).getId(), usageRecords);
                        needsRestore = false;
                    } catch (Exception ex) {
                        needsFlush = true;
                    }
                }
            }

            keepFlushCounters = true;
        } catch (LocalizedException ex) {
            // A code-500 failure is counted only after more than a day has passed since the first
            // code-500 failure in a row. Within that day needsFlush stays false, so the failure
            // counters below are cleared while the grace timer keeps running. LocalizedException
            // with any other code, such as 0x3EE, is counted at once.
            if (ex.getCode() == 500) {
                boolean shouldExpire = false;
                UsageTracker.getInstance().eventLock.lock();
                try {
                    if (UsageTracker.getInstance().lastCountTime == -1) {
                        UsageTracker.getInstance().lastCountTime = System.currentTimeMillis();
                    }

                    long elapsed = System.currentTimeMillis() - UsageTracker.getInstance().lastCountTime;
                    if (elapsed > oneDayMillis) {
                        shouldExpire = true;
                    }
                } finally {
                    UsageTracker.getInstance().eventLock.unlock();
                }

                if (shouldExpire) {
                    needsFlush = true;
                }
            } else {
                needsFlush = true;
            }
        } catch (Exception ex) {
            needsFlush = true;
        }

        if (needsRestore) {
            // The taken amounts are added back so a later refresh can report them.
            UsageTracker.getInstance().addCost(drainedCost, false);
            UsageTracker.getInstance().addCount(drainedCount, false);
        }

        if (needsFlush) {
            // The first counted failure stamps lastCostTime, and every counted failure raises
            // flushCounter. The instance is reset only when more than a day has passed and the
            // counter is above 10. Example: eleven failures within two hours leave it licensed,
            // while a twelfth failure 25 hours after the first resets it.
            UsageTracker.getInstance().flushLock.lock();
            try {
                if (UsageTracker.getInstance().lastCostTime == -1) {
                    UsageTracker.getInstance().lastCostTime = System.currentTimeMillis();
                }

                UsageTracker.getInstance().flushCounter++;

                long elapsed = System.currentTimeMillis() - UsageTracker.getInstance().lastCostTime;
                if (elapsed > oneDayMillis && UsageTracker.getInstance().flushCounter > maxFailures) {
                    instance = new MeteredConfig();
                }
            } finally {
                UsageTracker.getInstance().flushLock.unlock();
            }
        } else {
            // Any attempt not counted as a failure clears the failure timer and counter, so later
            // failures count again from zero.
            UsageTracker.getInstance().flushLock.lock();
            try {
                UsageTracker.getInstance().lastCostTime = -1;
                UsageTracker.getInstance().flushCounter = 0;
            } finally {
                UsageTracker.getInstance().flushLock.unlock();
            }
        }

        if (keepFlushCounters) {
            // lastCountTime is cleared only when a reply was parsed, so the next code-500 failure
            // starts a fresh one-day grace window.
            UsageTracker.getInstance().eventLock.lock();
            try {
                UsageTracker.getInstance().lastCountTime = -1;
            } finally {
                UsageTracker.getInstance().eventLock.unlock();
            }
        }
    }

    /**
     * Posts the records, serialized by buildUsageXml, to the URL for the given usage id. The reply
     * is not read; any exception reaches refreshLicense, which counts it as a failure and restores
     * the amounts.
     */
    private void reportUsage(Long usageId, List<UsageRecord> records) throws Exception {
        UrlSigner urlSigner = new UrlSigner(baseUrl, apiPath);
        RestClient client = RestClient.create(urlSigner, apiToken, false);

        String url = ByteStringDecoder.decode(new byte[] {})
                .replace(ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}))
                .replaceAll(ByteStringDecoder.decode(new byte[] {}), "");
        String method = ByteStringDecoder.decode(new byte[] {});
        HashMap<String, String> headers = new HashMap<String, String>();
        HashMap<String, String> options = new HashMap<String, String>();

        client.send(
            url.replace(ByteStringDecoder.decode(new byte[] {}), RestClient.longToString(usageId))
                .replaceAll(ByteStringDecoder.decode(new byte[] {}), ""),
            method, headers, buildUsageXml(records), options);
    }

    /**
     * Builds one LicenseEntry from a node by matching child element names: a container whose
     * children become UsageItem objects with an id and a product from parseProduct, an id, and a
     * name. Unknown names are skipped. Non-numeric id text throws NumberFormatException, which
     * fetchLicenseData wraps as 0x3EE.
     */
    private LicenseEntry parseEntry(Node node) {
        LicenseEntry result = new LicenseEntry();
        NodeList children = node.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child.getNodeName().equals(ByteStringDecoder.decode(new byte[] {}))) {
                NodeList entries = child.getChildNodes();
                for (int j = 0; j < entries.getLength(); j++) {
                    Node entrieNode = entries.item(j);
                    UsageItem item = new UsageItem();
                    // The item is added before its fields are read, so every child of the
                    // container, text nodes included, yields an item, possibly one with no
                    // product.
                    result.getUsages().add(item);
                    NodeList items = entrieNode.getChildNodes();
                    for (int k = 0; k < items.getLength(); k++) {
                        Node itemNode = items.item(k);
                        if (itemNode.getNodeName().equals("")) {
                            item.setId(Long.valueOf(Long.parseLong(itemNode.getTextContent())));
                        }
                        else if (itemNode.getNodeName().equals(ByteStringDecoder.decode(new byte[] {}))) {
                            item.setProduct(parseProduct(itemNode));
                        }
                    }
                }
            }
            else if (child.getNodeName().equals("")) {
                result.setId(Long.valueOf(Long.parseLong(child.getTextContent())));
            }
            else if (child.getNodeName().equals(ByteStringDecoder.decode(new byte[] {}))) {
                result.setName(child.getTextContent());
            }
        }
        return result;
    }

    /**
     * Reads the subscription id, the name, and a list container whose every child goes through
     * parseProduct into getFolders. refreshLicense then searches that list by sizeLimit.
     */
    private SubscriptionInfo parseSubscription(Node root) {
        SubscriptionInfo result = new SubscriptionInfo();
        NodeList children = root.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child.getNodeName().equals("")) {
                result.setId(Long.valueOf(Long.parseLong(child.getTextContent())));
            }
            else if (child.getNodeName().equals(ByteStringDecoder.decode(new byte[] {}))) {
                result.setName(child.getTextContent());
            }
            else if (child.getNodeName().equals(ByteStringDecoder.decode(new byte[] {}))) {
                NodeList valueChildren = child.getChildNodes();
                for (int j = 0; j < valueChildren.getLength(); j++) {
                    Node ProductNode = valueChildren.item(j);
                    result.getFolders().add(parseProduct(ProductNode));
                }
            }
        }
        return result;
    }

    /**
     * Fills a product's sizeLimit, name, timestamp and usage list. Each child of the usage
     * container becomes a ProductUsage holding an id and the kind string that refreshLicense
     * compares against its markers.
     */
    private ImapFolderInfo2 parseProduct(Node root) {
        ImapFolderInfo2 result = new ImapFolderInfo2();
        NodeList children = root.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child.getNodeName().equals("")) {
                result.setSizeLimit(Long.valueOf(Long.parseLong(child.getTextContent())));
            }
            else if (child.getNodeName().equals(ByteStringDecoder.decode(new byte[] {}))) {
                result.setName(child.getTextContent());
            }
            else if (child.getNodeName().equals(ByteStringDecoder.decode(new byte[] {}))) {
                // refreshLicense passes this value to fetchSubscription as the product id. It is
                // parsed to a primitive long, and non-numeric text fails the whole parse.
                result.setTimestamp(Long.parseLong(child.getTextContent()));
            }
            else if (child.getNodeName().equals(ByteStringDecoder.decode(new byte[] {}))) {
                NodeList valueChildren = child.getChildNodes();
                for (int j = 0; j < valueChildren.getLength(); j++) {
                    Node usageNode = valueChildren.item(j);
                    ProductUsage usage = new ProductUsage();
                    result.getItems().add(usage);
                    NodeList usageChildren = usageNode.getChildNodes();
                    for (int k = 0; k < usageChildren.getLength(); k++) {
                        Node usageChildNode = usageChildren.item(k);
                        if (usageChildNode.getNodeName().equals("")) {
                            usage.setId(Long.valueOf(Long.parseLong(usageChildNode.getTextContent())));
                        }
                        else if (usageChildNode.getNodeName().equals(ByteStringDecoder.decode(new byte[] {}))) {
                            usage.setKind(usageChildNode.getTextContent());
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Each child node of the root becomes one UsageRecord, with fields picked by element name and
     * unknown elements ignored. Cost is read with Double.parseDouble. Deferred uses
     * Boolean.parseBoolean, which gives true only for the text "true" in any letter case.
     */
    private List<UsageRecord> parseUsages(Node root) {
        List<UsageRecord> result = new ArrayList<UsageRecord>();
        NodeList children = root.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            UsageRecord record = new UsageRecord();
            result.add(record);
            NodeList valueChildren = child.getChildNodes();
            for (int j = 0; j < valueChildren.getLength(); j++) {
                Node entryNode = valueChildren.item(j);
                if (entryNode.getNodeName().equals(ByteStringDecoder.decode(new byte[] {}))) {
                    record.setUsageId(Long.valueOf(Long.parseLong(entryNode.getTextContent())));
                }
                else if (entryNode.getNodeName().equals(ByteStringDecoder.decode(new byte[] {}))) {
                    record.setTimestamp(Long.valueOf(Long.parseLong(entryNode.getTextContent())));
                }
                else if (entryNode.getNodeName().equals(ByteStringDecoder.decode(new byte[] {}))) {
                    record.setCost(Double.valueOf(Double.parseDouble(entryNode.getTextContent())));
                }
                else if (entryNode.getNodeName().equals(ByteStringDecoder.decode(new byte[] {}))) {
                    record.setDescription(entryNode.getTextContent());
                }
                else if (entryNode.getNodeName().equals(ByteStringDecoder.decode(new byte[] {}))) {
                    record.setProductName(entryNode.getTextContent());
                }
                else if (entryNode.getNodeName().equals(ByteStringDecoder.decode(new byte[] {}))) {
                    record.setType(entryNode.getTextContent());
                }
                else if (entryNode.getNodeName().equals(ByteStringDecoder.decode(new byte[] {}))) {
                    record.setDeferred(Boolean.valueOf(Boolean.parseBoolean(entryNode.getTextContent())));
                }
            }
        }
        return result;
    }

    /**
     * Writes the request body by string concatenation: opening markers, then one block per record,
     * then a closing marker. Product name, type and description are written only when they are
     * non-null. Usage id, timestamp and deferred go through String.valueOf, so a null value is
     * written as the text "null".
     */
    private String buildUsageXml(List<UsageRecord> usages) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(ByteStringDecoder.decode(new byte[] {}));
        stringBuilder.append(ByteStringDecoder.decode(new byte[] {}));
        for (UsageRecord usage : usages) {
            stringBuilder.append(ByteStringDecoder.decode(new byte[] {}));
            if (usage.getProductName() != null) {
                stringBuilder.append(ByteStringDecoder.decode(new byte[] {}) + usage.getProductName()
                        + ByteStringDecoder.decode(new byte[] {}));
            }

            stringBuilder.append(ByteStringDecoder.decode(new byte[] {}) + String.valueOf(usage.getUsageId())
                    + ByteStringDecoder.decode(new byte[] {}));

            if (usage.getType() != null) {
                stringBuilder.append(ByteStringDecoder.decode(new byte[] {}) + usage.getType()
                        + ByteStringDecoder.decode(new byte[] {}));
            }

            stringBuilder.append(
                    ByteStringDecoder.decode(new byte[] {}) + String.valueOf(usage.getTimestamp())
                            + ByteStringDecoder.decode(new byte[] {}));
            // A null cost writes a fixed fallback value. Otherwise the cost is formatted with
            // Locale.US, so the system's default locale does not change the output.
            stringBuilder.append(ByteStringDecoder.decode(new byte[] {}) + (usage.getCost() == null
                    ? ByteStringDecoder.decode(new byte[] {}) : String.format(Locale.US, "", usage.getCost()))
                    + ByteStringDecoder.decode(new byte[] {}));
            stringBuilder.append(ByteStringDecoder.decode(new byte[] {})
                    + String.valueOf(usage.isDeferred())
                    + ByteStringDecoder.decode(new byte[] {}));

            if (usage.getDescription() != null) {
                stringBuilder.append(ByteStringDecoder.decode(new byte[] {}) + usage.getDescription()
                        + ByteStringDecoder.decode(new byte[] {}));
            }

            // Two closing markers end each record's block; one more after the loop closes the
            // whole document.
            stringBuilder.append(ByteStringDecoder.decode(new byte[] {}));
            stringBuilder.append(ByteStringDecoder.decode(new byte[] {}));
        }
        stringBuilder.append(ByteStringDecoder.decode(new byte[] {}));
        return stringBuilder.toString();
    }
}
