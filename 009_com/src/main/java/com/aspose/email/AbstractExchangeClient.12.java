/*
 * Turns mailbox item identifiers into parsed mail messages, MAPI messages or identifier lists by
 * building item requests, sending them through createServiceBinding() and converting the
 * responses. The fetchMessage, fetchMessages and fetchMapiMessages overloads all reduce to
 * fetchMessageEntries, which asks for MIME content plus a merged field set and hands the returned
 * items to parseMessageEntries. fetchItem instead sends two requests: one to learn the item, then
 * one for all properties and the paths PropertySetBuilder derives, followed by recursive
 * attachment loading. The listing methods delegate to fetchItemsInto and only shape its results.
 * currentFolderUri is shared state read while converting every extended property.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.conversion.K;
import com.belvovio.parser.internal.conversion.W;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.b;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.aW;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.bx;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.by;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.cI;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.dq;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.w;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.U;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.V;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.aV;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.aa;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ae;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.bA;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.bX;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.bw;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.cC;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.cD;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.cf;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ci;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ck;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.cl;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.dN;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.dv;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.el;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ep;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.fh;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.fs;
import com.belvovio.parser.internal.collections.generic.a_2;
import com.belvovio.parser.internal.collections.generic.i;
import com.belvovio.parser.internal.system.io.c;
import com.belvovio.parser.internal.system.io.d;
import java.util.Iterator;
import java.util.List;

abstract class AbstractExchangeClient extends EWSClient
{
    protected boolean connected;
    protected String connectionUrl;
    /**
     * Passed to convertPropertyValue for every extended property in parseMessageEntries, so
     * whatever value it holds at parse time is what every conversion sees.
     */
    String currentFolderUri;
    private int batchSize = 1;
    private ExchangeMailboxInfo mailboxInfo;

    /**
     * Rejects the URI when r.a reports it, then fetches it as a one-element batch with no selected
     * properties; returns the first message, or null when the batch yields none.
     */
    public MailMessage fetchMessage(String uniqueUri)
    {
        if (r.a(uniqueUri))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // The batch path drops items that carry no MIME content, so an empty collection here gives
        // a null result rather than an exception.
        MailMessageCollection messages = fetchMessages(com.belvovio.parser.internal.c.a.e.s.b.f(new String[] { uniqueUri }), null);
        return messages.size() >= 1 ? messages.get_Item(0) : null;
    }

    /**
     * Unlike the one-argument overload, the URI is not checked here before it is wrapped and sent.
     */
    public MailMessage fetchMessage(String uniqueUri, Iterable<PropertyDescriptor> selectedProperty)
    {
        MailMessageCollection messages = fetchMessages(com.belvovio.parser.internal.c.a.e.s.b.f(new String[] { uniqueUri }), selectedProperty);
        return messages.size() >= 1 ? messages.get_Item(0) : null;
    }

    public MailMessageCollection fetchMessages(ExchangeMessageInfoCollection messages)
    {
        return fetchMessagesByInfo(messages);
    }

    /**
     * Collects each info's unique URI in iteration order; a null argument throws, and an empty
     * sequence returns an empty collection without contacting the server.
     */
    public MailMessageCollection fetchMessagesByInfo(Iterable<ExchangeMessageInfo> messages)
    {
        if (messages == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        i<String> messagesIds = new i<String>();
        for(ExchangeMessageInfo message : messages)
        {
            messagesIds.addItem(message.getUniqueUri());
        }

        if (messagesIds.size() == 0)
        {
            return new MailMessageCollection();
        }

        return fetchMessages(messagesIds);
    }

    /**
     * Copies the specialized collection into a typed list before delegating; a null argument
     * throws and an empty one returns an empty collection with no request.
     */
    public MailMessageCollection fetchMessages(com.belvovio.parser.internal.c.a.e.s.collections.specialized.a_2 uniqueUris)
    {
        if (uniqueUris == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (uniqueUris.size() == 0)
        {
            return new MailMessageCollection();
        }
        i<String> idList = new i<String>();
        Iterator iterator = uniqueUris.iterator();
        while (iterator.hasNext())
        {
            // Each element is cast to String, so any non-string element raises ClassCastException
            // here.
            idList.addItem((String) iterator.next());
        }
        return fetchMessages(idList);
    }

    /**
     * Passes an empty property list rather than null; buildFieldSet still appends its fixed
     * properties, so the request is never limited to just the default fields.
     */
    public MailMessageCollection fetchMessages(Iterable<String> uniqueUris)
    {
        return fetchMessages(uniqueUris, com.belvovio.parser.internal.c.a.e.s.b.f(new PropertyDescriptor[0]));
    }

    /**
     * Keeps only the parsed messages from each entry and drops the raw items; order follows the
     * entries returned by fetchMessageEntries.
     */
    public MailMessageCollection fetchMessages(Iterable<String> uniqueUris, Iterable<PropertyDescriptor> selectedProperties)
    {
        Iterable<MessageEntry> messages = fetchMessageEntries(uniqueUris, selectedProperties);
        MailMessageCollection result = new MailMessageCollection();
        for(MessageEntry entry : messages)
        {
            result.addItem(entry.getMessage());
        }

        return result;
    }

    @Deprecated
    public MapiMessage fetchMapiMessage(String uniqueUri)
    {
        return fetchMapiMessage(uniqueUri, null);
    }

    @Deprecated
    public MapiMessage fetchMapiMessage(String uniqueUri, Iterable<PropertyDescriptor> extendedProperties)
    {
        MapiMessage[] messages = fetchMapiMessages(com.belvovio.parser.internal.c.a.e.s.b.f(new String[] { uniqueUri }), extendedProperties);
        return messages != null && messages.length != 0 ? messages[0] : null;
    }

    public MapiMessage[] fetchMapiMessages(Iterable<String> uniqueUris)
    {
        return fetchMapiMessages(uniqueUris, null);
    }

    /**
     * Combines caller properties with the common known set, fetches entries, and builds each MAPI
     * message from the parsed mail message before overlaying extended properties read from the raw
     * item.
     */
    public MapiMessage[] fetchMapiMessages(Iterable<String> uniqueUris, Iterable<PropertyDescriptor> extendedProperties)
    {
        i<PropertyDescriptor> properties = new i<PropertyDescriptor>();
        if (extendedProperties != null)
        {
            for (PropertyDescriptor prop : extendedProperties)
            {
                properties.add(prop);
            }
        }
        // Appends the known properties found for the COMMON set after the caller's own, so they
        // are requested even when extendedProperties is null; a duplicate of a caller property is
        // not filtered out here.
        properties.addRange(com.belvovio.parser.internal.c.a.e.s.b.f(KnownPropertyList.getValues()
                .find(new W[] { KnownPropertySets.COMMON.c() })));
        i<MessageEntry> messageEntries = fetchMessageEntries(uniqueUris, properties);

        i<MapiMessage> messages = new i<MapiMessage>(messageEntries.size());
        for(MessageEntry messageEntry : messageEntries)
        {
            MapiMessage msg = MapiMessage.fromMailMessage(messageEntry.getMessage());
            // The copy runs after fromMailMessage, so values taken from the raw item overwrite
            // those derived from the MIME content.
            MapiConverter2.copyPropertiesTo(messageEntry.getItem2(), msg);
            messages.addItem(msg);
        }

        return messages.toArray(new MapiMessage[0]);
    }

    /**
     * Sends an id-only request to learn the item, then convertItem fetches it again in full; only
     * the first returned item is used.
     */
    public MapiMessage fetchItem(String uniqueUri)
    {
        if (r.a(uniqueUri))
        {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));
        }

        by request = createGetItemRequest(uniqueUri, aV.ID_ONLY, null);
        i<cl> items = executeGetItems(request);
        return convertItem(items.get_Item(0), (Iterable<PropertyDescriptor>)null);
    }

    public MapiMessage fetchItem(String uniqueUri, Iterable<PropertyDescriptor> selectedProperties)
    {
        if (r.a(uniqueUri))
        {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));
        }

        by request = createGetItemRequest(uniqueUri, aV.ID_ONLY, null);
        i<cl> items = executeGetItems(request);
        return convertItem(items.get_Item(0), selectedProperties);
    }

    /**
     * Builds a single-item request with the given shape and, when present and non-empty, extra
     * property paths; a null or empty array leaves the shape's additional properties untouched.
     */
    private by createGetItemRequest(String uniqueUri, aV shape, ae[] additionalProperties)
    {
        by request = new by();
        request.a(new ck());
        request.bpU().a(shape);
        if (additionalProperties != null && additionalProperties.length > 0)
        {
            request.bpU().a(additionalProperties);
        }

        ci itemId = parseItemId(uniqueUri);
        // Clearing the change key makes the request name the item by its id alone.
        itemId.setChangeKey(null);
        request.b(new aa[] { itemId });
        return request;
    }

    /**
     * Sends the request and gathers items from every response message; the first message whose
     * code is not SUCCESS aborts the whole call with an ExchangeException, discarding items
     * already gathered.
     */
    private i<cl> executeGetItems(by request)
    {
        i<cl> items = new i<cl>();
        List responseMessage = createServiceBinding().getItem(request).bpA().getItems();
        if (responseMessage != null && responseMessage.size() != 0)
        {
            for (Object objectResponseMessage : responseMessage)
            {
                dq responseMessageType = (dq)objectResponseMessage;
                // The response code is rendered as "-" when bqG() is null, so the error text never
                // fails on a missing code.
                if (responseMessageType.bqI() != ep.SUCCESS)
                {
                    throw new ExchangeException("Object(s) retrieving failed. Response code: {0}, Message text: {1}",
                        responseMessageType.bqG() != null ? responseMessageType.bqG().toString() : "-",
                        responseMessageType.en());
                }
                // Messages that b.a does not yield as cI are skipped rather than treated as
                // errors.
                cI getItemResponseMessageType = b.a(responseMessageType, cI.class);
                if (getItemResponseMessageType != null)
                {
                    items.addRange(getItemResponseMessageType.bqz().brn());
                }
            }
        }
        else
        {
            // A null or empty response list is an error here, so callers can index element 0 of a
            // returned list.
            throw new ExchangeException("Object(s) retrieving failed.");
        }
        return items;
    }

    /**
     * Takes the id from the first-round item, lets PropertySetBuilder turn that item and the
     * selected properties into property paths, and requests the item again with ALL_PROPERTIES
     * plus those paths; attachments are filled in before conversion so they reach the MapiMessage.
     */
    private MapiMessage convertItem(cl item, Iterable<PropertyDescriptor> selectedProperties)
    {
        String uniqueUri = item.bpM().getId();
        PropertySetBuilder builder = new PropertySetBuilder(item, selectedProperties);

        ae[] pathToProperties = builder.toPropertyArray();
        i<cl> items = executeGetItems(createGetItemRequest(uniqueUri, aV.ALL_PROPERTIES, pathToProperties));

        //Load attachments
        loadAttachments(items.get(0));

        MapiMessage msg = MapiConverter2.toMapiMessageWithContext(items.get(0), this);
        return msg;
    }

    /**
     * Requests every attachment of the item in one call, then copies file content or nested items
     * back into the item's attachment list by position; nested item attachments are loaded
     * recursively to any depth.
     */
    private void loadAttachments(cl refItem)
    {
        if (refItem.bpD() != null && refItem.bpD().size() > 0)
        {
            el[] attachments = new el[refItem.bpD().size()];
            for (int i = 0; i < refItem.bpD().size(); i++)
            {
                V attachment = (V) refItem.buV().get(i);
                el attachmentId = new el();
                attachmentId.setId(attachment.brD().getId());
                attachments[i] = attachmentId;
            }
            aW attachmentRequest = new aW();
            attachmentRequest.a(attachments);
            attachmentRequest.a(new U());
            // The response messages are matched to attachments by index, so this relies on the
            // server returning them in the order the ids were sent.
            List messages = createServiceBinding().getAttachment(attachmentRequest).bpA().getItems();
            for (int i = 0; i < messages.size(); i++)
            {
                // A response message that b.a does not yield as w, or that holds no attachments,
                // leaves the attachment at that index unchanged; only the first attachment in each
                // message is used.
                w attachmentInfoResponseMessageType = b.a(messages.get(i), w.class);
                if (attachmentInfoResponseMessageType != null && attachmentInfoResponseMessageType.bpv().bqX().size() > 0)
                {
                    bA fileAttachmentType = b.a(attachmentInfoResponseMessageType.bpv().sE(0), bA.class);
                    if (fileAttachmentType != null)
                    {
                        ((bA) refItem.buV().get(i)).bx(fileAttachmentType.bug());
                    }
                    cf itemAttachmentType = b.a(attachmentInfoResponseMessageType.bpv().sE(0), cf.class);
                    if (itemAttachmentType != null)
                    {
                        ((cf) refItem.buV().get(i)).c(itemAttachmentType.buy());
                        // Recursion stops at an item whose bpD() is null or empty.
                        loadAttachments(itemAttachmentType.buy());
                    }
                }
            }
        }
    }

    /**
     * Requests the given ids with the all-properties shape; fetchMessageEntries replaces its
     * additional properties afterwards.
     */
    private static by buildGetItemsRequest(aa[] itemIds)
    {
        by request = new by();
        request.b(itemIds);
        request.a(createAllPropertiesShape());
        return request;
    }

    /**
     * Shape used for batch fetches; besides ALL_PROPERTIES it sets H(true) on the shape.
     */
    protected static ck createAllPropertiesShape()
    {
        ck result = new ck();
        result.a(aV.ALL_PROPERTIES);
        result.H(true);
        return result;
    }

    /**
     * Merges the internet-headers and is-draft paths, the caller's selected properties plus three
     * fixed known properties, and the defaults into one path array through buildPropertyArray.
     */
    protected static ae[] buildFieldSet(Iterable<ae> defaultProperties, Iterable<PropertyDescriptor> selectedProperties)
    {
        ae[] requiredProperties = new ae[] {
                createFieldPath(fs.ITEM_INTERNET_MESSAGE_HEADERS),
                createFieldPath(fs.ITEM_IS_DRAFT)};

        i<PropertyDescriptor> properties = new i<PropertyDescriptor>();
        if (selectedProperties != null)
        {
            for (PropertyDescriptor prop : selectedProperties)
            {
                properties.add(prop);
            }
        }

        // These three are exactly the properties parseMessageEntries handles specially (recipient
        // list, original display-to header and voting buttons), so they are added even when the
        // caller selected none.
        properties.addRange(com.belvovio.parser.internal.c.a.e.s.b.f(new PropertyDescriptor[]
        {
            KnownPropertyList.ORIGINAL_DISPLAY_TO,
            KnownPropertyList.VERB_STREAM,
            KnownPropertyList.TRANSPORT_MESSAGE_HEADERS
        }));

        return buildPropertyArray(properties, defaultProperties, com.belvovio.parser.internal.c.a.e.s.b.f(requiredProperties));
    }

    // Decodes the Base64 MIME content in chunks through a temporary file and loads the message from it.
    private static MailMessage parseMimeMessage(cD content)
    {
        // The path is reused for writing, reading back and cleanup, so it must stay the same
        // across all three stages.
        String emlDir = com.belvovio.parser.internal.c.a.e.i.n.i.c();
        try
        {
            c sw = com.belvovio.parser.internal.c.a.e.i.n.f.lR(emlDir);
            try
            {
                int readBytes;
                byte[] buffer = new byte[256];
                byte[] readBuffer = new byte[256];
                int position = 0;
                com.belvovio.parser.internal.c.a.e.i.y.b b64Decoder = new com.belvovio.parser.internal.c.a.e.i.y.b(0);
                // Full 256-character chunks are decoded only while more than 256 characters
                // remain; for 600 characters it decodes 0–255 and 256–511, then leaves 88 for the
                // tail, and for exactly 512 it decodes one chunk and leaves 256.
                while (position + readBuffer.length < content.getValue().length())
                {
                    // read part of original data
                    for (readBytes = 0; readBytes < readBuffer.length; readBytes++, position++)
                    {
                        readBuffer[readBytes] = K.d(Character.valueOf(content.getValue().charAt(position)));
                    }
                    // decoding
                    int count = b64Decoder.a(readBuffer, 0, readBytes, buffer, 0);
                    sw.write(buffer, 0, count);
                }

                // The tail loop always runs once more, reading whatever is left (up to 256
                // characters) and decoding it through the array-returning call.
                for (readBytes = 0; position < content.getValue().length() && readBytes < readBuffer.length; position++, readBytes++)
                {
                    readBuffer[readBytes] = K.d(Character.valueOf(content.getValue().charAt(position)));
                }
                byte[] stringOutBuffer = b64Decoder.a(readBuffer, 0, readBytes);
                sw.write(stringOutBuffer, 0, stringOutBuffer.length);
                b64Decoder.b();
            }
            finally
            {
                // The writer is disposed before the same path is reopened, so reading starts only
                // after all decoded bytes have been written out.
                if (sw != null)
                {
                    sw.dispose();
                }
            }

            c ms = com.belvovio.parser.internal.c.a.e.i.n.f.lP(emlDir);
            try
            {
                MailMessage message = MailMessage.readFrom(ms);
                message.setEncoding(l.r());
                return message;
            }
            finally
            {
                if (ms != null)
                {
                    ms.dispose();
                }
            }
        }
        finally
        {
            // Runs on success, on a parse failure and on an exception while writing, so the path
            // is always handed to f.b.
            com.belvovio.parser.internal.c.a.e.i.n.f.b(emlDir);
        }
    }

    public String[] listItems(String folderUri)
    {
        return listItems(null, folderUri, null, false);
    }

    public String[] listItems(String mailboxName, String folderUri)
    {
        return listItems(mailboxName, folderUri, null, false);
    }

    public String[] listItems(String folderUri, MailQuery query)
    {
        return listItems(null, folderUri, query, false);
    }

    public String[] listItems(String mailboxName, String folderUri, MailQuery query)
    {
        return listItems(mailboxName, folderUri, query, false);
    }

    public String[] listItems(String folderUri, MailQuery query, boolean recursive)
    {
        return listItems(null, folderUri, query, recursive);
    }

    /**
     * Collects items for the folder (optionally for another mailbox, filtered and recursive) and
     * returns one identifier per item in the order fetchItemsInto added them.
     */
    public String[] listItems(String mailboxName, String folderUri, MailQuery query, boolean recursive)
    {
        i<cl> items = new i<cl>();
        i<String> itemUris = new i<String>();
        fetchItemsInto(items, null, mailboxName, folderUri, 0, query, recursive);
        for (cl objectItem : items)
        {
            // Items of type fh, or all items when formatItemIds is set, get their id passed
            // through formatItemId; others use the raw id.
            String uri = (b.b(objectItem, fh.class) || formatItemIds) ? formatItemId(objectItem.bpM()) : objectItem.bpM().getId();
            itemUris.addItem(uri);
        }
        return itemUris.toArray(new String[0]);
    }

    /**
     * Lists the current mailbox only; depth is forwarded unchanged to fetchItemsInto.
     */
    protected i<cl> listFolderItems(String folderUri, int depth, MailQuery query, boolean recursive)
    {
        return listMailboxFolderItems(null, folderUri, depth, query, recursive);
    }

    private i<cl> listMailboxFolderItems(String mailboxName, String folderUri, int depth,
                                         MailQuery query, boolean recursive)
    {
        i<cl> items = new i<cl>();
        fetchItemsInto(items, null, mailboxName, folderUri, depth, query, recursive);
        return items;
    }

    /**
     * Single-level, non-recursive listing that forwards pageInfo so fetchItemsInto can limit the
     * range; the mailbox is always the current one.
     */
    protected i<cl> listItemsPaged(PageInfo pageInfo, MailQuery query, String folderUri)
    {
        i<cl> items = new i<cl>();
        fetchItemsInto(items, pageInfo, null, folderUri, 0, query, false);

        return items;
    }

    /**
     * Pairs a parsed message with the raw item it came from, so MAPI conversion can still read
     * extended properties that MIME parsing does not carry.
     */
    private static class MessageEntry
    {
        private MailMessage message;
        public final MailMessage getMessage()
        {
            return message;
        }
        private void setMessage(MailMessage value)
        {
            message = value;
        }

        private cl item;
        public final cl getItem2()
        {
            return item;
        }
        private void setItem(cl value)
        {
            item = value;
        }

        public MessageEntry(MailMessage message, cl item)
        {
            setMessage(message);
            setItem(item);
        }
    }

    /**
     * Turns each URI into an item id, sends one batch request with the merged field set, and
     * parses every successful response; a null argument throws, and an empty sequence returns an
     * empty list without a request.
     */
    private i<MessageEntry> fetchMessageEntries(Iterable<String> uniqueUris, Iterable<PropertyDescriptor> selectedProperties)
    {
        if (uniqueUris == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        i<aa> itemIds = new i<aa>();
        for(String uri : uniqueUris)
        {
            itemIds.addItem(parseItemId(uri));
        }
        if (itemIds.size() == 0)
        {
            return new i<MessageEntry>();
        }

        by request = buildGetItemsRequest(itemIds.toArray(new aa[0]));

        // The fields already on the shape are fed back in as defaults, so the merged array keeps
        // them alongside the required and selected ones.
        ae[] fields = request.bpU().buq();
        request.bpU().a(buildFieldSet(asIterable(fields), selectedProperties));

        bx response = createServiceBinding().getItem(request);

        i<MessageEntry> items = new i<MessageEntry>();
        // Every response message is cast to cI, and the first non-SUCCESS one throws, discarding
        // entries already parsed.
        for (cI responseMessage : (List<cI>) (List) response.bpA().getItems())
        {
            if (responseMessage.bqI() != ep.SUCCESS)
            {
                throw new ExchangeException(r.a(StringDecoder.decode(new byte[]{}),
                    new Object[] { b.a(responseMessage.bqG()), responseMessage.en() }));
            }

            if (responseMessage.bqz().brn() != null)
            {
                items.addRange(parseMessageEntries(responseMessage.bqz().brn(), selectedProperties));
            }
        }
        return items;
    }

    /**
     * Builds one entry per item that carries MIME content: extended properties are read first,
     * then the MIME body is parsed and enriched with those values, extra headers, draft state and
     * attachment names.
     */
    private i<MessageEntry> parseMessageEntries(cl[] pageItems,
                                                Iterable<PropertyDescriptor> selectedProperties)
    {
        i<MessageEntry> entries = new i<MessageEntry>();

        for (cl item : pageItems)
        {
            cC msgInfo = b.a(item, cC.class);
            dN postItemInfo = b.a(item, dN.class);

            MailAddressCollection allRecipients = new MailAddressCollection();
            allRecipients.setEncoding(l.r());

            String originalTo = null;
            String voteStr = null;

            // A per-item copy of the selected properties is used for the indexOf membership test
            // below.
            i<PropertyDescriptor> properties = new i<PropertyDescriptor>();

            if (selectedProperties != null)
            {
                for (PropertyDescriptor prop : selectedProperties)
                {
                    properties.add(prop);
                }
            }

            // Dictionary to store selected property name and value.
            a_2<PropertyDescriptor, Object> propertyValues = new a_2<PropertyDescriptor, Object>();
            if (item.brL().size() > 0)
            {
                for (bw entry : item.brL())
                {
                    PropertyDescriptor descriptor = toPropertyDescriptor(entry.bud());
                    Object value = convertPropertyValue(descriptor, entry.getItem(), currentFolderUri);
                    // Only selected properties are stored for the message, but the three special
                    // cases below run whether or not they were selected.
                    if (properties.indexOf(descriptor) != -1)
                    {
                        propertyValues.addItem(descriptor, value);
                    }
                    // The transport headers are encoded with l.r(), parsed as a MIME root entity,
                    // and their address list becomes the recipient set; a null root entity yields
                    // an empty header collection and so no addresses.
                    if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.TRANSPORT_MESSAGE_HEADERS))
                    {
                        byte[] buffer = l.r().c(value.toString());
                        d ms = new d(buffer);
                        MimeStreamParser parser = new MimeStreamParser(ms);
                        MimeEntity temp = parser.readRootEntity();
                        HeaderAddressList addrList = new HeaderAddressList(temp != null ? temp.getHeaders() : new HeaderCollection());
                        if (addrList.getAddresses() != null)
                        {
                            Iterator iterator = addrList.getAddresses().iterator();
                            while (iterator.hasNext())
                            {
                                allRecipients.addMailAddress((MailAddress) iterator.next());
                            }
                        }
                    }
                    else
                    {
                        if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.ORIGINAL_DISPLAY_TO))
                        {
                            // The raw entry value passes through r.b before being kept, not the
                            // converted value.
                            originalTo = r.b(entry.getItem().toString());
                        }
                        else
                        {
                            // The converted value is assumed to be a byte array here; voting
                            // buttons parsed from it end up as a header on the message.
                            if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.VERB_STREAM))
                            {
                                byte[] value1 = (byte[])value;

                                FollowUpOptions options = new FollowUpOptions();
                                options.parseVerbStream(value1);
                                voteStr = options.getVotingButtons();
                            }
                        }
                    }
                }
            }

            cD mimeContent = null;

            if (msgInfo != null)
            {
                mimeContent = msgInfo.buB();
            }
            else
            {
                if (postItemInfo != null)
                {
                    mimeContent = postItemInfo.buB();
                }
            }

            // Items with neither message nor post MIME content produce no entry, so the result can
            // be shorter than pageItems.
            if (mimeContent != null)
            {
                MailMessage message = null;
                try
                {
                    // The whole Base64 string is decoded in memory first; only if that runs out of
                    // memory does the chunked file path below take over.
                    byte[] rawMessage = K.dz(mimeContent.getValue());
                    d messageStream = new d(rawMessage);
                    message = MailMessage.readFrom(messageStream);
                }
                catch (OutOfMemoryError exp)
                {
                    // Fall back to chunked decoding through a temporary file.
                    message = parseMimeMessage(mimeContent);
                }

                if (message != null)
                {
                    // Selected property values are attached to the message under their
                    // descriptors.
                    for (PropertyDescriptor key : propertyValues.getKeys())
                    {
                        Object value = propertyValues.get_Item(key);
                        message.getPropertyValues().addItem(key, value);
                    }

                    if (allRecipients != null)
                    {
                        // The header-derived recipients replace To when To is null or holds no
                        // more addresses; with 2 existing and 3 collected, or 3 and 3, To is
                        // replaced, while 4 existing and 3 collected keeps it.
                        if ((message.getTo() == null) || (message.getTo().size() <= allRecipients.size()))
                        {
                            message.setTo(allRecipients);
                        }
                    }

                    if (voteStr != null)
                    {
                        message.getHeaders().add(StringDecoder.decode(new byte[]{}), voteStr);
                    }

                    // Internet headers from the item are added only under names the parsed MIME
                    // message does not already contain, so MIME headers take precedence.
                    if (item.buM() != null && item.buM().size() > 0)
                    {
                        for (bX header : item.buM().bvV())
                        {
                            if (header != null && !r.a(header.getHeaderName()) &&
                                !message.getHeaders().contains(header.getHeaderName()))
                            {
                                message.getHeaders().set_Item(header.getHeaderName(), header.getValue());
                            }
                        }
                    }

                    // buC() is written under header name 39 only when r.a does not report it.
                    if (!r.a(item.buC()))
                    {
                        message.getHeaders().add(HeaderNames.getName(39), item.buC());
                    }

                    if (!r.a(originalTo))
                    {
                        message.getHeaders().add(HeaderNames.getName(40), originalTo);
                    }

                    if (msgInfo != null)
                    {
                        // The draft flag is true only when both bvI() and isDraft() return true;
                        // stored state from buW() is applied after it.
                        message.isDraft(msgInfo.bvI() && msgInfo.isDraft());
                        message.applyStoredState(msgInfo.buW());
                    }

                    // Names are copied by position only when the item and the parsed message have
                    // the same attachment count, and only into attachments whose name r.a reports.
                    if (item.bpD() != null && item.bpD().bqX() != null && item.bpD().bqX().size() > 0
                            && item.bpD().bqX().size() == message.getAttachments().size())
                    {
                        for (int i = 0; i < item.bpD().bqX().size(); i++)
                        {
                            if (r.a(message.getAttachments().get_Item(i).getName()))
                            {
                                message.getAttachments().get_Item(i).setName(((V) item.bpD().bqX().get(i)).getName());
                            }
                        }
                    }
                    entries.addItem(new MessageEntry(message, item));
                }
            }
        }
        return entries;
    }

    /**
     * Parses already-fetched items without any request and keeps only the messages, dropping items
     * without MIME content.
     */
    protected final MailMessageCollection toMessageCollection(cl[] items, Iterable<PropertyDescriptor> selectedProperties)
    {
        MailMessageCollection messages = new MailMessageCollection();

        Iterable<MessageEntry> entries = parseMessageEntries(items, selectedProperties);

        for (MessageEntry entry : entries)
        {
            messages.addItem(entry.getMessage());
        }
        return messages;
    }

    /**
     * Property paths built once, when the class is loaded, from the fs constants for internet
     * headers, sender and attachments.
     */
    private static final dv INTERNET_HEADERS_PROPERTY = createPropertyPath(fs.ITEM_INTERNET_MESSAGE_HEADERS);
    private static final dv senderProperty = createPropertyPath(fs.MESSAGE_SENDER);
    private static final dv attachmentsProperty = createPropertyPath(fs.ITEM_ATTACHMENTS);
}
