/*
 * Checks a pair of account keys against a remote service over signed HTTP requests, keeps the
 * accepted client as a shared static instance, and later reports usage totals gathered in
 * UsageTracker back to the same service. Each request goes through sendRequest, requestItems,
 * requestDetails or submitUsage, and their XML replies are turned into ItemGroup, ItemEntry,
 * ProductInfo and Payload objects by the parse methods. authenticate must succeed, or be granted a
 * server-error grace, before getCost, getLimit or reportUsage do anything, because all three stop
 * when the stored keys are null. State is shared with UsageTracker through two locks: attemptsLock
 * guards lastSeenMillis, and attemptLock guards startMillis and attempts.
 */
package com.aspose.email;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Holds the service address, signing values and the accepted keys for one account; a new instance
 * always starts with status 4096, so getState reports 0 until authenticate stores status 256 on
 * it.
 */
class CredentialClient {

    /**
     * Shared current client, swapped in by authenticate on success and replaced by a fresh,
     * unauthenticated instance when reportUsage decides the account is no longer valid.
     */
    static CredentialClient instance = new CredentialClient();
    /**
     * Set together with accountKey only when authentication is accepted; both must be non-null for
     * getCost, getLimit and reportUsage to proceed.
     */
    private String accountName;
    private String accountKey;

    static CredentialClient getInstance() {
        return instance;
    }

    /**
     * Field initializers run before this body, so the values chosen here overwrite the defaults
     * given at the field declarations.
     */
    public CredentialClient() {
        if (VersionInfo.strictMode){
            baseUrl = StringDecoder.decode(new byte[] {});
            token = StringDecoder.decode(new byte[] {});
            secret = StringDecoder.decode(new byte[] {});
        } else {
            baseUrl = StringDecoder.decode(new byte[] {});
            token = StringDecoder.decode(new byte[] {});
            secret = StringDecoder.decode(new byte[] {});
        }

        // In test mode only the scheme default is replaced; sendRequest may still override it per
        // call from the account name prefix.
        if(VersionInfo.testMode)
            scheme = StringDecoder.decode(new byte[] {});
    }

    /**
     * 4096 means not authenticated and 256 means authenticated; getState only tests for 256.
     */
    private int status = 4096;
    private String baseUrl = StringDecoder.decode(new byte[] {});
    private String token = StringDecoder.decode(new byte[] {});
    private String secret = StringDecoder.decode(new byte[] {});
    private String scheme = StringDecoder.decode(new byte[] {});
    /**
     * One day in milliseconds (24 × 60 × 60 × 1000 = 86,400,000), used as the grace period for
     * HTTP 500 errors in authenticate and reportUsage.
     */
    private final long dayMillis = 86400000L;
    /**
     * A failure count that must be exceeded, together with windowMillis, before reportUsage drops
     * the shared instance.
     */
    private final int maxRetries = 10;
    /**
     * Also one day; reportUsage measures it from the first failed report that started the current
     * failure run.
     */
    private final long windowMillis = 86400000L;

    /**
     * Returns true when the service accepts the keys, or when it answers with error 500 and the
     * first such error is no more than a day old; on true the keys and status 256 are stored and
     * this object becomes the shared instance.
     */
    boolean authenticate(String key1, String key2) {
        boolean result = false;
        boolean reset = false;
        try {
            // A null or empty key skips the request entirely, returning false without touching
            // shared state or the grace clock.
            if(key1 != null && key2 != null && key1.length() != 0 && key2.length() != 0)
            {
                List<ItemGroup> items = sendRequest(key1, key2);
                if(items != null && items.size() == 0){
                }

                // A null list (empty reply) or a list whose first group has no matching label
                // gives false here.
                result = isSuccessful(items);
                if (result){
                    accountName = key1;
                    accountKey = key2;
                    status = 256;
                    // Publishing this object makes getState return 1 from now on, since it now
                    // holds status 256.
                    CredentialClient.instance = this;
                }
                // Any completed round trip, accepted or not, clears the 500-error grace clock, so
                // a later outage gets a fresh day.
                reset = true;
            }
        } catch(TemplateException tEx){
            // a server error is tolerated for up to a day
            if(tEx.getErrorCode() == 500){
                // The first 500 error starts the grace clock; later ones compare against it, e.g.
                // a start at 09:00 accepts 500 errors until 09:00 next day and rejects one at
                // 09:01 the day after.
                boolean flag = false;
                UsageTracker.getInstance().attemptsLock.lock();
                try{
                    if(UsageTracker.getInstance().lastSeenMillis == -1L)
                        UsageTracker.getInstance().lastSeenMillis = System.currentTimeMillis();
                    // flag turns true only once strictly more than dayMillis has passed since the
                    // first recorded 500 error.
                    flag = System.currentTimeMillis() - UsageTracker.getInstance().lastSeenMillis > dayMillis;
                } finally {
                    UsageTracker.getInstance().attemptsLock.unlock();
                }

                // Inside the grace period the keys are accepted without a confirmed reply, exactly
                // as on success.
                if(!flag) {
                    accountName = key1;
                    accountKey = key2;
                    status = 256;
                    CredentialClient.instance = this;
                    result = true;
                }
            }
        }
        catch(Exception ex){}
        // Errors other than a 500 reach here with reset still false, so they leave the grace clock
        // running.
        if(reset)
        {
            UsageTracker.getInstance().attemptsLock.lock();
            try{
                UsageTracker.getInstance().lastSeenMillis = -1L;
            } finally {
                UsageTracker.getInstance().attemptsLock.unlock();
            }
        }
        return result;
    }

    /**
     * Accepts when the first group's label, lowercased, contains any one of three fixed markers; a
     * null or empty list or a null label yields false.
     */
    private boolean isSuccessful(List<ItemGroup> items) {
        boolean reuslt = false;
        if(items != null && items.size() > 0)
        {
            // Only the first group is examined; later groups never affect the outcome.
            String label = items.get(0).getLabel();
            if(label != null)
            {
                // Lowercasing makes the marker match case-insensitive on the label side only.
                String lowercase = label.toLowerCase();
                if(lowercase.indexOf(StringDecoder.decode(new byte[] {})) != -1 ||
                        lowercase.indexOf(StringDecoder.decode(new byte[] {})) != -1 ||
                        lowercase.indexOf(StringDecoder.decode(new byte[] {})) != -1){
                    reuslt = true;
                }
            }
        }
        return reuslt;
    }

    /**
     * Performs the key lookup and returns one ItemGroup per child node of the reply's root
     * element, or null for an empty reply; parse errors, including non-numeric ids, come back as
     * TemplateException 1006 carrying the raw reply.
     */
    private List<ItemGroup> sendRequest(String key1, String key2) throws Exception {
        // Every request in this class is built the same way: an HmacSigner over baseUrl and token
        // plus the secret.
        RestClient client = RestClient.create(new HmacSigner(baseUrl, token), secret, false);
        String endpoint = StringDecoder.decode(new byte[] {}).replace(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})).replaceAll(StringDecoder.decode(new byte[] {}), "");
        String method = StringDecoder.decode(new byte[] {});
        HashMap<String, String> headers = new HashMap<String, String>();
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The instance scheme is the default; the checks below replace it by account-name prefix,
        // and only the first matching prefix applies.
        String _scheme = scheme;
        String _accountName = key1.toLowerCase();
        if (_accountName.startsWith(StringDecoder.decode(new byte[] {}))) _scheme = StringDecoder.decode(new byte[] {});
        else if (_accountName.startsWith(StringDecoder.decode(new byte[] {}))) _scheme = StringDecoder.decode(new byte[] {});
        else if (_accountName.startsWith(StringDecoder.decode(new byte[] {}))) _scheme = StringDecoder.decode(new byte[] {});
        else if (_accountName.startsWith(StringDecoder.decode(new byte[] {}))) _scheme = StringDecoder.decode(new byte[] {});
        // The endpoint template has its placeholders filled with the scheme and both keys, with
        // null values turned into empty text by emptyIfNull, before the final cleanup replaceAll.
        String content = client.execute(endpoint.replace(StringDecoder.decode(new byte[] {}), RestClient.emptyIfNull(_scheme)).replace(StringDecoder.decode(new byte[] {}), RestClient.emptyIfNull(key1)).replace(StringDecoder.decode(new byte[] {}), RestClient.emptyIfNull(key2)).replaceAll(StringDecoder.decode(new byte[] {}), ""), method, headers, null, params);
        // An empty or null reply is reported as null rather than an empty list, which callers
        // treat as a failed lookup.
        if(content == null || content.length() == 0) return null;
        try {
            StringReader reader = new StringReader(content);
            InputSource doc = new InputSource(reader);
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // Forbidding DOCTYPE declarations makes the parser reject replies that define entities
            // or external references.
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder db = dbf.newDocumentBuilder();
            org.w3c.dom.Document xdoc = db.parse(doc);
            Element root = xdoc.getDocumentElement();
            List<ItemGroup> groups = new ArrayList<ItemGroup>();
            if(root != null){
                NodeList nodes = root.getChildNodes();
                // Groups keep document order, which matters because callers read only the group at
                // index 0.
                for(int i = 0; i < nodes.getLength(); i++)
                {
                    groups.add(parseResult(nodes.item(i)));
                }
            }
            return groups;
        } catch (Exception ex) {
            // The raw reply text is attached so the failing content can be seen by whoever handles
            // the exception.
            String[] fields = new String[] {content};
            throw new TemplateException(1006, fields, StringDecoder.decode(new byte[] {}) + ex.getMessage(), ex);
        }
    }

    /**
     * Returns 1 only when a shared instance exists and holds the authenticated status, 0
     * otherwise.
     */
    static int getState() {
        return !(instance != null && instance.status == 256) ? 0 : 1;
    }

    /**
     * Looks up the account again, fetches the entries for the first group's id, and returns the
     * score of the first entry whose author equals a fixed marker; 0 when no entry matches.
     */
    double getCost() throws Exception {
        if(accountName == null || accountKey == null) throw new Exception(StringDecoder.decode(new byte[] {}));

        double result = 0;

        try {
            List<ItemGroup> info = sendRequest(accountName, accountKey);
            // No stored group means the id needed by requestItems is unavailable, so this fails
            // with an exception instead of returning 0.
            if(info == null || info.size() <= 0)
                throw new Exception(StringDecoder.decode(new byte[] {}));

            List<ItemEntry> items = requestItems(info.get(0).getId());
            if(items != null && items.size() > 0)
            {
                // The loop stops at the first match, so a later entry with the same author is
                // ignored.
                for(ItemEntry item : items)
                {
                    if(item.getAuthor().equals(StringDecoder.decode(new byte[] {})))
                    {
                        result = item.getScore();
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            throw ex;
        }

        return result;
    }

    /**
     * Follows the same path as getCost: stored keys, a fresh lookup, the first group's entries and
     * the score of the first entry whose author matches its marker.
     */
    double getLimit() throws Exception {
        if(accountName == null || accountKey == null) throw new Exception(StringDecoder.decode(new byte[] {}));

        double result = 0;

        try {
            List<ItemGroup> info = sendRequest(accountName, accountKey);
            if(info == null || info.size() <= 0)
                throw new Exception(StringDecoder.decode(new byte[] {}));

            List<ItemEntry> items = requestItems(info.get(0).getId());
            if(items != null && items.size() > 0)
            {
                for(ItemEntry item : items)
                {
                    if(item.getAuthor().equals(StringDecoder.decode(new byte[] {})))
                    {
                        result = item.getScore();
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            throw ex;
        }

        return result;
    }

    /**
     * Fetches the entry list for one product id, returning null for an empty reply and an empty
     * list when the document has no root.
     */
    private List<ItemEntry> requestItems(Long productId) throws Exception {
        RestClient client = RestClient.create(new HmacSigner(baseUrl, token), secret, false);
        String endpoint = StringDecoder.decode(new byte[] {}).replace(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})).replaceAll(StringDecoder.decode(new byte[] {}), "");
        String method = StringDecoder.decode(new byte[] {});
        HashMap<String, String> headers = new HashMap<String, String>();
        HashMap<String, Object> params = new HashMap<String, Object>();
        // With a null id the placeholder stays unreplaced in the endpoint; only the final
        // replaceAll cleans it up.
        if(productId != null) {
            endpoint = endpoint.replace(StringDecoder.decode(new byte[] {}), RestClient.formatLong(productId));
        }
        String content = client.execute(endpoint.replaceAll(StringDecoder.decode(new byte[] {}), ""), method, headers, null, params);
        if(content == null || content.length() == 0) return null;
        try {
            StringReader reader = new StringReader(content);
            InputSource doc = new InputSource(reader);
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder db = dbf.newDocumentBuilder();
            org.w3c.dom.Document xdoc = db.parse(doc);
            Element root = xdoc.getDocumentElement();
            List<ItemEntry> items = null;
            if(root != null)
            {
                // Every child of the root becomes an entry in parseItems.
                items = parseItems(root);
            }
            else{
                items = new ArrayList<ItemEntry>();
            }
            return items;
        } catch (Exception ex) {
            String[] fields = new String[] {content};
            throw new TemplateException(1006, fields, StringDecoder.decode(new byte[] {}) + ex.getMessage(), ex);
        }
    }

    /**
     * Fetches one product's details, including its payload list; returns null for an empty reply
     * or a missing root, and TemplateException 1006 if the reply cannot be parsed.
     */
    private ProductInfo requestDetails(Long productId) throws Exception {
        RestClient client = RestClient.create(new HmacSigner(baseUrl, token), secret, false);
        String endpoint = StringDecoder.decode(new byte[] {}).replace(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})).replaceAll(StringDecoder.decode(new byte[] {}), "");
        String method = StringDecoder.decode(new byte[] {});
        HashMap<String, String> headers = new HashMap<String, String>();
        HashMap<String, Object> params = new HashMap<String, Object>();
        if(productId != null) {
            endpoint = endpoint.replace(StringDecoder.decode(new byte[] {}), RestClient.formatLong(productId));
        }
        String content = client.execute(endpoint.replaceAll(StringDecoder.decode(new byte[] {}), ""), method, headers, null, params);
        if(content == null || content.length() == 0) return null;
        try {
            StringReader reader = new StringReader(content);
            InputSource doc = new InputSource(reader);
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder db = dbf.newDocumentBuilder();
            org.w3c.dom.Document xdoc = db.parse(doc);
            Element root = xdoc.getDocumentElement();
            ProductInfo info = null;
            if(root != null)
            {
                info = parseDetails(root);
            }
            return info;
        } catch (Exception ex) {
            String[] fields = new String[] {content};
            throw new TemplateException(1006, fields, StringDecoder.decode(new byte[] {}) + ex.getMessage(), ex);
        }
    }

    /**
     * Sends the usage gathered since the last report and then updates the retry and grace
     * bookkeeping in UsageTracker; when the account check fails the shared instance is replaced,
     * and repeated report failures over more than a day also replace it.
     */
    void reportUsage() {
        if(accountName == null || accountKey == null) return;

        // The pending totals are taken out here; later steps re-add them through addAmount and
        // addCount when they are not delivered.
        double amount = UsageTracker.getInstance().drainAmount();
        long count = UsageTracker.getInstance().drainCount();

        // Nothing pending means no request, and no change to counters or clocks.
        if(amount == 0 && count == 0) return;
        boolean addToAmount = true;
        boolean suspicious = false;
        // addToAmount re-adds the totals, suspicious counts a failed report, and addToDay clears
        // the 500-error grace clock; their defaults describe a run that ended before reaching the
        // service.
        boolean addToDay = false;

        try
        {
            List<ItemGroup> info = sendRequest(accountName, accountKey);
            // A rejected account swaps in a fresh client and returns before the put-back below, so
            // the drained totals are not re-added.
            if(!isSuccessful(info))
            {
                CredentialClient.instance = new CredentialClient();
                return;
            }

            // Usage is sent only when the first group has a first value with a payload; otherwise
            // nothing is sent and the totals are re-added.
            if(info != null && info.size() > 0 && info.get(0).getItems() != null
                    && info.get(0).getItems().size() > 0 && info.get(0).getItems().get(0).getValue() != null) {
                Payload target = info.get(0).getItems().get(0).getValue();
                // The details list may hold a payload with the same version as the target, and
                // then that payload's prices are used instead of the target's own.
                ProductInfo details = requestDetails(Long.valueOf(target.getId()));
                if(details != null)
                {
                    for(Payload product : details.getPayloads())
                    {
                        if(product.getVersion().longValue() == target.getVersion().longValue())
                        {
                            target = product;
                            break;
                        }
                    }
                }

                List<Price> pList = new ArrayList<Price>();
                for(Price price : target.getPrices())
                {
                    // Only the price code for amount is kept when amount is positive, and the code
                    // for count when count is positive, e.g. amount 2.5 and count 0 keeps just the
                    // amount price.
                    if(amount > 0 && price.getCode().equals(StringDecoder.decode(new byte[] {}))) {
                        pList.add(price);
                    } else if(count > 0 && price.getCode().equals(StringDecoder.decode(new byte[] {}))) {
                        pList.add(price);
                    }
                }

                // No matching price means no submission, so addToAmount stays true and both totals
                // go back to the tracker.
                if(!(pList == null || pList.size() <= 0 || (amount <= 0 && count <= 0)))
                {
                    // One entry is built per kept price, each tied to the first group's id, marked
                    // visible, and holding either the amount or the count as its score.
                    List<ItemEntry> entries = new ArrayList<ItemEntry>();
                    for(Price price : pList)
                    {
                        if(price.getCode().equals(StringDecoder.decode(new byte[] {}))) {
                            ItemEntry entry = new ItemEntry();
                            entry.setLastId(price.getPriceId());
                            entry.setScore(amount);
                            entry.setFirstId(info.get(0).getId());
                            entry.setVisible(true);
                            entries.add(entry);
                        }
                        else if(price.getCode().equals(StringDecoder.decode(new byte[] {})))
                        {
                            ItemEntry entry = new ItemEntry();
                            entry.setLastId(price.getPriceId());
                            // The count is converted to a Double so it shares the score field with
                            // the amount.
                            entry.setScore(Double.valueOf(count));
                            entry.setFirstId(info.get(0).getId());
                            entry.setVisible(true);
                            entries.add(entry);
                        }
                    }

                    try{
                        submitUsage(info.get(0).getId(), entries);
                        // Only a submission that returned without an exception keeps the totals
                        // from being re-added.
                        addToAmount = false;
                    } catch(Exception exp){
                        // A failed submission still reaches addToDay, so it clears the grace clock
                        // while counting as a failed report.
                        suspicious = true;
                    }
                }
            }
            addToDay = true;
        }
        catch(TemplateException ex)
        {
            // A 500 error inside the one-day grace period counts as neither success nor failure,
            // so the retry counters are left alone.
            if(ex.getErrorCode() == 500){
                boolean flag = false;
                UsageTracker.getInstance().attemptsLock.lock();
                try{
                    if(UsageTracker.getInstance().lastSeenMillis == -1L)
                        UsageTracker.getInstance().lastSeenMillis = System.currentTimeMillis();
                    flag = System.currentTimeMillis() - UsageTracker.getInstance().lastSeenMillis > dayMillis;
                } finally {
                    UsageTracker.getInstance().attemptsLock.unlock();
                }

                // Beyond the grace period the 500 error counts as a failed report, like any other
                // error code.
                if(flag) suspicious = true;
            } else {
                suspicious = true;
            }
        }
        catch(Exception ex)
        {
            suspicious = true;
        }

        // unreported usage is put back for the next attempt
        if(addToAmount)
        {
            UsageTracker.getInstance().addAmount(amount, false);
            UsageTracker.getInstance().addCount(count, false);
        }
        // Failure runs are tracked under attemptLock; each failure bumps attempts and the first
        // one records startMillis.
        if(suspicious)
        {
            UsageTracker.getInstance().attemptLock.lock();
            try {
                if (UsageTracker.getInstance().startMillis == -1L)
                    UsageTracker.getInstance().startMillis = System.currentTimeMillis();
                UsageTracker.getInstance().attempts++;

                // Both conditions must hold: more than a day since the first failure and more than
                // ten failures, e.g. the 11th failure at 25 hours resets, but the 11th at 5 hours
                // or the 30th at 20 hours does not.
                if (System.currentTimeMillis() - UsageTracker.getInstance().startMillis
                        > windowMillis && UsageTracker.getInstance().attempts > maxRetries)
                {
                    // The fresh client holds status 4096 and no keys, so getState returns 0 and
                    // later reports stop at their key check.
                    CredentialClient.instance = new CredentialClient();
                }
            } finally {
                UsageTracker.getInstance().attemptLock.unlock();
            }
        } else {
            // Any report that was not marked suspicious ends the failure run, resetting both the
            // start time and the count.
            UsageTracker.getInstance().attemptLock.lock();
            try {
                UsageTracker.getInstance().startMillis = -1L;
                UsageTracker.getInstance().attempts = 0;
            } finally {
                UsageTracker.getInstance().attemptLock.unlock();
            }
        }

        // Set only when the lookup and any submission attempt finished without leaving the outer
        // try by an exception.
        if(addToDay) {
            UsageTracker.getInstance().attemptsLock.lock();
            try{
                UsageTracker.getInstance().lastSeenMillis = -1L;
            } finally {
                UsageTracker.getInstance().attemptsLock.unlock();
            }
        }
    }

    /**
     * Sends the serialized entries for one product id; the reply is ignored and any failure
     * propagates to reportUsage.
     */
    private void submitUsage(Long productId, List<ItemEntry> entries) throws Exception {
        RestClient client = RestClient.create(new HmacSigner(baseUrl, token), secret, false);
        String endpoint = StringDecoder.decode(new byte[] {}).replace(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})).replaceAll(StringDecoder.decode(new byte[] {}), "");
        String method = StringDecoder.decode(new byte[] {});
        HashMap<String, String> headers = new HashMap<String, String>();
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The id is written with RestClient.formatLong into the endpoint, and buildPayload
        // supplies the request body.
        client.execute(endpoint.replace(StringDecoder.decode(new byte[] {}), RestClient.formatLong(productId)).replaceAll(StringDecoder.decode(new byte[] {}), ""), method, headers, buildPayload(entries), params);
    }

    /**
     * Builds one group from a node: a list child holds values, each with an id and a payload,
     * while other children set the group's id and label; unknown children are skipped.
     */
    private ItemGroup parseResult(Node node){
        ItemGroup group = new ItemGroup();
        NodeList nodes = node.getChildNodes();
        for(int i = 0; i < nodes.getLength(); i++){
            Node childNode = nodes.item(i);
            // Each child of the list element produces a value, even one with no recognized fields.
            if(childNode.getNodeName().equals(StringDecoder.decode(new byte[] {}))) {
                NodeList internals = childNode.getChildNodes();
                for(int j = 0; j < internals.getLength(); j++) {
                    Node resultNode = internals.item(j);
                    ItemValue item = new ItemValue();
                    // The value is added before its fields are read, so a value whose children
                    // match nothing stays in the list with unset fields.
                    group.getItems().add(item);
                    NodeList resultInternals = resultNode.getChildNodes();
                    for(int k = 0; k < resultInternals.getLength(); k++) {
                        Node resultGroupInternal = resultInternals.item(k);
                        // Long.parseLong throws on non-numeric text, which the caller's catch
                        // turns into TemplateException 1006.
                        if(resultGroupInternal.getNodeName().equals(""))
                        {
                            item.setId(Long.parseLong(resultGroupInternal.getTextContent()));
                        } else if(resultGroupInternal.getNodeName().equals(StringDecoder.decode(new byte[] {}))) {
                            item.setValue(parseProduct(resultGroupInternal));
                        }
                    }
                }
            } else if(childNode.getNodeName().equals("")) {
                group.setId(Long.parseLong(childNode.getTextContent()));
            } else if(childNode.getNodeName().equals(StringDecoder.decode(new byte[] {}))) {
                group.setLabel(childNode.getTextContent());
            }
        }
        return group;
    }

    /**
     * Reads a details node into an id, a name and a list of payloads, one per child of the payload
     * list element.
     */
    private ProductInfo parseDetails(Node node) {
        ProductInfo info = new ProductInfo();
        NodeList nodes = node.getChildNodes();
        for(int i = 0; i < nodes.getLength(); i++){
            Node childNode = nodes.item(i);
            if(childNode.getNodeName().equals("")) {
                info.setId(Long.parseLong(childNode.getTextContent()));
            }
            else if(childNode.getNodeName().equals(StringDecoder.decode(new byte[] {}))) {
                info.setName(childNode.getTextContent());
            }
            else if(childNode.getNodeName().equals(StringDecoder.decode(new byte[] {}))) {
                NodeList internals = childNode.getChildNodes();
                for(int j = 0; j < internals.getLength(); j++) {
                    Node internal = internals.item(j);
                    // Every child of the list, whatever its kind, is parsed as a payload and
                    // added.
                    info.getPayloads().add(parseProduct(internal));
                }
            }
        }
        return info;
    }

    /**
     * Reads one payload: id, name and version as numbers or text, plus a price list whose entries
     * each get an id and a type.
     */
    private Payload parseProduct(Node node) {
        Payload product = new Payload();
        NodeList nodes = node.getChildNodes();
        for(int i = 0; i < nodes.getLength(); i++){
            Node childNode = nodes.item(i);
            if(childNode.getNodeName().equals("")) {
                product.setId(Long.valueOf(Long.parseLong(childNode.getTextContent())));
            }
            else if(childNode.getNodeName().equals(StringDecoder.decode(new byte[] {}))) {
                product.setName(childNode.getTextContent());
            }
            else if(childNode.getNodeName().equals(StringDecoder.decode(new byte[] {})))
                product.setVersion(Long.parseLong(childNode.getTextContent()));
            else if(childNode.getNodeName().equals(StringDecoder.decode(new byte[] {})))
            {
                NodeList internals = childNode.getChildNodes();
                for(int j = 0; j < internals.getLength(); j++) {
                    Node internal = internals.item(j);
                    // A price is added before its parts are read, so one with no matching parts
                    // stays in the list with unset fields.
                    Price price = new Price();
                    product.getPrices().add(price);
                    NodeList parts = internal.getChildNodes();
                    for(int k = 0; k < parts.getLength(); k++) {
                        Node part = parts.item(k);
                        if(part.getNodeName().equals("")) {
                            price.setId(Long.parseLong(part.getTextContent()));
                        } else if(part.getNodeName().equals(StringDecoder.decode(new byte[] {}))) {
                            price.setType(part.getTextContent());
                        }
                    }
                }
            }
        }
        return product;
    }

    /**
     * Maps every child of the root to one entry, filling ids, score, source, author, title and
     * visibility from matching children and leaving the rest unset.
     */
    private List<ItemEntry> parseItems(Node node) {
        List<ItemEntry> result = new ArrayList<ItemEntry>();
        NodeList nodes = node.getChildNodes();
        for(int i = 0; i < nodes.getLength(); i++) {
            Node resultNode = nodes.item(i);
            ItemEntry entry = new ItemEntry();
            result.add(entry);
            NodeList resultInternals = resultNode.getChildNodes();
            for(int k = 0; k < resultInternals.getLength(); k++) {
                Node resultGroupInternal = resultInternals.item(k);
                if(resultGroupInternal.getNodeName().equals(StringDecoder.decode(new byte[] {}))){
                    entry.setFirstId(Long.parseLong(resultGroupInternal.getTextContent()));
                } else if(resultGroupInternal.getNodeName().equals(StringDecoder.decode(new byte[] {}))){
                    entry.setLastId(Long.parseLong(resultGroupInternal.getTextContent()));
                } else if(resultGroupInternal.getNodeName().equals(StringDecoder.decode(new byte[] {}))){
                    entry.setScore(Double.parseDouble(resultGroupInternal.getTextContent()));
                } else if(resultGroupInternal.getNodeName().equals(StringDecoder.decode(new byte[] {}))){
                    entry.setSource(resultGroupInternal.getTextContent());
                }  else if(resultGroupInternal.getNodeName().equals(StringDecoder.decode(new byte[] {}))){
                    entry.setAuthor(resultGroupInternal.getTextContent());
                }  else if(resultGroupInternal.getNodeName().equals(StringDecoder.decode(new byte[] {}))){
                    entry.setTitle(resultGroupInternal.getTextContent());
                }  else if(resultGroupInternal.getNodeName().equals(StringDecoder.decode(new byte[] {}))){
                    // Boolean.parseBoolean yields true only for the text true in any letter case,
                    // so any other value sets visibility to false.
                    entry.setVisible(Boolean.parseBoolean(resultGroupInternal.getTextContent()));
                }
            }
        }
        return result;
    }

    /**
     * Serializes entries into the request body by concatenating fixed fragments around each field;
     * source, author and title are left out when null, while visibility and both ids are always
     * written.
     */
    private String buildPayload(List<ItemEntry> entries){
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[] {}));
        sb.append(StringDecoder.decode(new byte[] {}));
        for (ItemEntry entry : entries) {
            sb.append(StringDecoder.decode(new byte[] {}));

            if (entry.getSource() != null) {
                sb.append(StringDecoder.decode(new byte[] {}) + entry.getSource() + StringDecoder.decode(new byte[] {}));
            }

            sb.append(StringDecoder.decode(new byte[] {}) + String.valueOf(entry.getVisible()) + StringDecoder.decode(new byte[] {}));
            if (entry.getAuthor() != null) {
                sb.append(StringDecoder.decode(new byte[] {}) + entry.getAuthor() + StringDecoder.decode(new byte[] {}));
            }
            sb.append(StringDecoder.decode(new byte[] {}) + String.valueOf(entry.getLastId()) + StringDecoder.decode(new byte[] {}));
            // A null score writes a fixed substitute, and a present score is formatted with
            // Locale.US so the number's format does not follow the machine's default locale.
            sb.append(StringDecoder.decode(new byte[] {}) + (entry.getScore() == null ? StringDecoder.decode(new byte[] {}) : String.format(Locale.US, "", entry.getScore())) + StringDecoder.decode(new byte[] {}));
            sb.append(StringDecoder.decode(new byte[] {}) + String.valueOf(entry.getFirstId()) + StringDecoder.decode(new byte[] {}));
            if (entry.getTitle() != null) {
                sb.append(StringDecoder.decode(new byte[] {}) + entry.getTitle() + StringDecoder.decode(new byte[] {}));
            }
            sb.append(StringDecoder.decode(new byte[] {}));
            sb.append(StringDecoder.decode(new byte[] {}));
        }
        // The closing fragment is appended even for an empty list, so the body is always complete.
        sb.append(StringDecoder.decode(new byte[] {}));

        return sb.toString();
    }

}
