/*
 * Converts mail messages between a JSON property tree, the library's MailMessage and MAPI property
 * data. Trees are read into a MailMessage by toMailMessage, into a MapiPropertyCollection by
 * toMapiPropertyCollection (which createFromPropertyTree uses), or into a MapiMessage's recipient
 * list by addRecipients. Trees are written from a MailMessage by toPropertyTree, or from a
 * MapiMessage by mapiMessageToPropertyTree, which toPropertyString serializes. Address lists are
 * written by convertAddressesToTree as an array of objects each wrapping one nested node, and they
 * are read back through the same nested getObject lookups. Instances only wrap a property
 * collection, and getItemId returns the encoded entry id that createFromPropertyTree stores there.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.b.Base64;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.DateTime;

/**
 * This class represents summary information for a mail message.
 */
public class GraphMessageInfo extends MessageInfoBase
{
    /**
     * Builds a summary object from a parsed tree. All message properties come from
     * toMapiPropertyCollection, so every key that method understands is honoured here too; the
     * OBJECT_URI property it may lack is then added from a rebuilt entry id.
     */
    static GraphMessageInfo createFromPropertyTree(com.aspose.email.internal.json.JsonObject root, EntryId id, String folderEntryId)
    {
        // Converting first means the OBJECT_URI written below goes into the finished collection
        // and is not overwritten by anything toMapiPropertyCollection adds.
        MapiPropertyCollection properties = GraphMessageInfo.toMapiPropertyCollection(root);
        // Keeps the type, flags and parent id of the incoming id but takes two values from the
        // tree and uses the folder entry id given by the caller, so the same item read from
        // another folder gets a different id.
        EntryId modifiedId = new EntryId(id.getType(), root.getString(""), root.getString(zbny.a(new byte[]{})), folderEntryId, id.getFlags(), id.getParentId());
        // setProperty is used rather than add, so any OBJECT_URI already in the collection is
        // replaced; getItemId reads this value back as the item id.
        properties.setProperty(KnownPropertyList.OBJECT_URI, modifiedId.encode());
        return new GraphMessageInfo(properties);
    }

    /**
     * Serializes a MapiMessage by building the full tree with mapiMessageToPropertyTree and
     * returning its text form; no summary variant exists on this path.
     */
    static String toPropertyString(MapiMessage message)
    {
        com.aspose.email.internal.json.JsonObject json_root = mapiMessageToPropertyTree(message);
        return json_root.toString();
    }

    /**
     * Produces one JSON object per address, in collection order; an empty collection gives an
     * empty array, which callers still store under the list key.
     */
    static com.aspose.email.internal.json.JsonArray convertAddressesToTree(MailAddressCollection addresses)
    {
        com.aspose.email.internal.json.JsonArray array = new com.aspose.email.internal.json.JsonArray();
        for (int i = 0; i < addresses.size(); i++)
        {
            MailAddress address = addresses.get_Item(i);
            com.aspose.email.internal.json.JsonObject jsonAddress = new com.aspose.email.internal.json.JsonObject();
            // The inner node is attached to its wrapper and the wrapper to the array before its
            // fields are filled, so the array already holds the finished entry once the two puts
            // below run.
            com.aspose.email.internal.json.JsonObject node = new com.aspose.email.internal.json.JsonObject();
            jsonAddress.put(zbny.a(new byte[]{}), node);
            array.add(jsonAddress);

            // The address goes in before the display name; both are stored as the MailAddress
            // getters return them, so a missing display name is written as whatever getDisplayName
            // yields.
            node.put(zbny.a(new byte[]{}), (Object) address.getAddress());
            node.put(zbny.a(new byte[]{}), (Object) address.getDisplayName());
        }
        return array;
    }

    /**
     * Reads the shape written by convertAddressesToTree and appends to the given collection
     * without clearing it, so calling it twice on the same collection duplicates the addresses.
     */
    static void fillAddressCollection(com.aspose.email.internal.json.JsonArray content, MailAddressCollection addresses)
    {
        // The raw Iterable cast assumes every array element is a JSON object; a non-object element
        // would fail here at run time.
        for (com.aspose.email.internal.json.JsonObject root : (Iterable<com.aspose.email.internal.json.JsonObject>) (Iterable) content)
        {
            // Entries lacking the nested address node are skipped silently instead of adding an
            // empty address.
            if (root.has(zbny.a(new byte[]{})))
            {
                String address = root.getObject(zbny.a(new byte[]{})).getStringValue(zbny.a(new byte[]{}));
                // The nested node is looked up twice, once for each of its two string values; the
                // third constructor argument is passed as true on every address read from a tree.
                MailAddress mailAddress = new MailAddress(address, root.getObject(zbny.a(new byte[]{})).getStringValue(zbny.a(new byte[]{})), true);
                addresses.addMailAddress(mailAddress);
            }
        }
    }

    /**
     * Builds a fresh MailMessage from a tree, setting only the fields whose keys are present;
     * anything absent keeps the default of a new MailMessage, so a sparse tree gives a sparse
     * message.
     */
    static MailMessage toMailMessage(com.aspose.email.internal.json.JsonObject root)
    {
        MailMessage outMessage = new MailMessage();

        if (root.has(zbny.a(new byte[]{})))
        {
            outMessage.isDraft(root.getBoolean(zbny.a(new byte[]{})));
        }
        // The four address blocks fill the To, CC, Bcc and Reply-To collections of the new message
        // in place through fillAddressCollection.
        if (root.has(zbny.a(new byte[]{})))
        {
            com.aspose.email.internal.json.JsonArray toArray = root.getArray(zbny.a(new byte[]{}));
            fillAddressCollection(toArray, outMessage.getTo());
        }
        if (root.has(zbny.a(new byte[]{})))
        {
            com.aspose.email.internal.json.JsonArray ccArray = root.getArray(zbny.a(new byte[]{}));
            fillAddressCollection(ccArray, outMessage.getCC());
        }
        if (root.has(zbny.a(new byte[]{})))
        {
            com.aspose.email.internal.json.JsonArray bccArray = root.getArray(zbny.a(new byte[]{}));
            fillAddressCollection(bccArray, outMessage.getBcc());
        }
        if (root.has(zbny.a(new byte[]{})))
        {
            com.aspose.email.internal.json.JsonArray replyToArray = root.getArray(zbny.a(new byte[]{}));
            fillAddressCollection(replyToArray, outMessage.getReplyToList());
        }
        if (root.has(zbny.a(new byte[]{})))
        {
            String bodyContent = root.getObject(zbny.a(new byte[]{})).getString(zbny.a(new byte[]{}));
            String bodyContentType = root.getObject(zbny.a(new byte[]{})).getString(zbny.a(new byte[]{}));
            // The body is treated as HTML (1) unless the content type string matches the single
            // value that selects plain text (0); for example an unknown content type still ends up
            // in setHtmlBody.
            int enumBodyType = 1;
            if (bodyContentType.equals(zbny.a(new byte[]{})))
            {
                enumBodyType = 0;
            }
            // An empty or null body leaves the message body untouched, so a tree with a body node
            // but no text does not clear or override anything.
            if (!StringUtil.isNullOrEmpty(bodyContent))
            {
                switch (enumBodyType)
                {
                    case 0:
                        outMessage.setBody(bodyContent);
                        break;
                    case 1:
                        outMessage.setHtmlBody(bodyContent);
                        break;
                }
            }
        }
        // The array is checked for emptiness before allocation, so an empty header list leaves
        // getRawHeaders as it was instead of setting a zero-length array.
        if (root.has(zbny.a(new byte[]{})) && !root.getArray(zbny.a(new byte[]{})).isEmpty())
        {
            com.aspose.email.internal.json.JsonArray headers = root.getArray(zbny.a(new byte[]{}));
            // The array is sized first and then filled through the getter, which relies on
            // getRawHeaders returning the same array that was just set.
            outMessage.setRawHeaders(new String[headers.size()]);
            for (int i = 0; i < headers.size(); i++)
            {
                String headerText = headers.getString(i);
                outMessage.getRawHeaders()[i] = headerText;
            }
        }
        if (root.has(zbny.a(new byte[]{})))
        {
            // Writes the header whose name sits at index 12 of NameTable, the same header name
            // toPropertyTree reads back, so this value survives a round trip.
            outMessage.getHeaders().set(NameTable.nameAt(12), root.getString(zbny.a(new byte[]{})));
        }
        if (root.has(zbny.a(new byte[]{})))
        {
            // DateTime.parse takes the text as given, and a malformed date string is not caught
            // here.
            DateTime dateTime = DateTime.parse(root.getString(zbny.a(new byte[]{})));
            outMessage.setDateTime(dateTime);
        }
        if (root.has(zbny.a(new byte[]{})))
        {
            String importanceString = root.getString(zbny.a(new byte[]{}));
            // Importance defaults to Normal and only two exact string matches raise it to High or
            // lower it to Low; any other text, including a different letter case, stays Normal.
            MailPriority outPriority = MailPriority.Normal;
            if (importanceString.equals(zbny.a(new byte[]{})))
            {
                outPriority = MailPriority.High;
            }
            else if (importanceString.equals(zbny.a(new byte[]{})))
            {
                outPriority = MailPriority.Low;
            }
            outMessage.setPriority(outPriority);
        }
        if (root.has(zbny.a(new byte[]{})))
        {
            // The builder created here is never read; each extended property is instead written
            // straight into the message headers as a name and value pair.
            TextBuilder textBuilder = new TextBuilder();
            com.aspose.email.internal.json.JsonArray jsonExtProperties = root.getObjectArray(zbny.a(new byte[]{}));
            for (com.aspose.email.internal.json.JsonObject prop : (Iterable<com.aspose.email.internal.json.JsonObject>) (Iterable) jsonExtProperties)
            {
                // Headers.set is keyed by name, so two entries with the same name leave only the
                // later value.
                outMessage.getHeaders().set(prop.getString(zbny.a(new byte[]{})), prop.getString(zbny.a(new byte[]{})));
            }
        }
        // Both the outer object and its nested address node must exist; an outer object without
        // the nested node is ignored rather than creating an empty sender.
        if (root.has(zbny.a(new byte[]{})) && root.getObject(zbny.a(new byte[]{})).has(zbny.a(new byte[]{})))
        {
            String address = root.getObject(zbny.a(new byte[]{})).getObject(zbny.a(new byte[]{})).getStringValue(zbny.a(new byte[]{}));
            String name = root.getObject(zbny.a(new byte[]{})).getObject(zbny.a(new byte[]{})).getStringValue(zbny.a(new byte[]{}));
            MailAddress sender = new MailAddress(address, name);
            outMessage.setSender(sender);
        }
        // Same two-level lookup as for the sender, feeding setFrom; the MailAddress here is built
        // without the third argument that fillAddressCollection passes.
        if (root.has(zbny.a(new byte[]{})) && root.getObject(zbny.a(new byte[]{})).has(zbny.a(new byte[]{})))
        {
            String address = root.getObject(zbny.a(new byte[]{})).getObject(zbny.a(new byte[]{})).getStringValue(zbny.a(new byte[]{}));
            String name = root.getObject(zbny.a(new byte[]{})).getObject(zbny.a(new byte[]{})).getStringValue(zbny.a(new byte[]{}));
            MailAddress from = new MailAddress(address, name);
            outMessage.setFrom(from);
        }
        if (root.has(zbny.a(new byte[]{})))
        {
            outMessage.setSubject(root.getString(zbny.a(new byte[]{})));
        }
        if (root.has(zbny.a(new byte[]{})))
        {
            // Read-receipt state is set last, after the subject, and only when its key is present.
            outMessage.setReadReceiptEnabled(root.getBoolean(zbny.a(new byte[]{})));
        }
        return outMessage;
    }

    /**
     * Writes a MailMessage as a tree. Addresses, body, raw headers, message id, attachment flag,
     * priority and subject are always considered; when isSummary is false the tree also gets up to
     * five matching headers, draft state, four timestamps, read-receipt state and from and sender
     * nodes.
     */
    static com.aspose.email.internal.json.JsonObject toPropertyTree(MailMessage message, boolean isSummary)
    {
        com.aspose.email.internal.json.JsonObject treeRoot = new com.aspose.email.internal.json.JsonObject();

        // The first boolean comes from isFlagHeaderBitSet, while the separate draft flag below is
        // written only for full trees.
        treeRoot.putBoolean(zbny.a(new byte[]{}), message.isFlagHeaderBitSet());

        // All four address lists are written even when empty, each as an array in the shape from
        // convertAddressesToTree.
        com.aspose.email.internal.json.JsonArray jsonToAddresses = convertAddressesToTree(message.getTo());
        treeRoot.put(zbny.a(new byte[]{}), jsonToAddresses);

        com.aspose.email.internal.json.JsonArray jsonBccAddresses = convertAddressesToTree(message.getBcc());
        treeRoot.put(zbny.a(new byte[]{}), jsonBccAddresses);

        com.aspose.email.internal.json.JsonArray jsonCcAddresses = convertAddressesToTree(message.getCC());
        treeRoot.put(zbny.a(new byte[]{}), jsonCcAddresses);

        com.aspose.email.internal.json.JsonArray jsonReplyToAddresses = convertAddressesToTree(message.getReplyToList());
        treeRoot.put(zbny.a(new byte[]{}), jsonReplyToAddresses);

        com.aspose.email.internal.json.JsonObject bodyNode = new com.aspose.email.internal.json.JsonObject();
        treeRoot.put(zbny.a(new byte[]{}), bodyNode);
        String bodyContent = null;
        // hasHtmlBody picks between the two content type strings; when it is false the plain body
        // is written even if it is null or empty, so the body node always exists.
        if (message.hasHtmlBody)
        {
            bodyNode.put(zbny.a(new byte[]{}), (Object) zbny.a(new byte[]{}));
            bodyContent = message.getHtmlBody();
        }
        else
        {
            bodyNode.put(zbny.a(new byte[]{}), (Object) zbny.a(new byte[]{}));
            bodyContent = message.getBody();
        }
        bodyNode.put(zbny.a(new byte[]{}), (Object) bodyContent);

        // Raw headers are copied in order and only when at least one exists, so a message without
        // them has no such key in the tree.
        if (message.getRawHeaders() != null && message.getRawHeaders().length > 0)
        {
            com.aspose.email.internal.json.JsonArray jsonHeaderKeys = new com.aspose.email.internal.json.JsonArray();
            treeRoot.put(zbny.a(new byte[]{}), jsonHeaderKeys);
            for (String headerKey : message.getRawHeaders())
            {
                jsonHeaderKeys.add(headerKey);
            }
        }

        String msgIDHeader = message.getHeaders().get(NameTable.nameAt(12));
        // The message id header is written only when non-empty, matching how toMailMessage
        // restores it under the same header name.
        if (!StringUtil.isNullOrEmpty(msgIDHeader))
        {
            treeRoot.put(zbny.a(new byte[]{}), (Object) msgIDHeader);
        }
        // Linked resources count as attachments here: a message with no attachments but one inline
        // image still gets true.
        treeRoot.putBoolean(zbny.a(new byte[]{}), message.getAttachments().size() > 0 || message.getLinkedResources().size() > 0);
        // Priority is written through its enum toString, not the strings toMailMessage compares
        // against, so the two may not match for every priority.
        treeRoot.put(zbny.a(new byte[]{}), (Object) message.getPriority().toString());
        treeRoot.put(zbny.a(new byte[]{}), (Object) message.getSubject());
        if (isSummary == false)
        {
            com.aspose.email.internal.json.JsonArray jsonObjects = new com.aspose.email.internal.json.JsonArray();
            int count = 0;
            // Keys are trimmed and lowercased before the prefix test, but the original key is what
            // is stored, and the loop stops once five objects are collected, in header key order.
            for (String key : message.getHeaders().getAllKeys())
            {
                if (key.trim().toLowerCase().startsWith(""))
                {
                    com.aspose.email.internal.json.JsonObject valueObject = new com.aspose.email.internal.json.JsonObject();
                    valueObject.put(zbny.a(new byte[]{}), (Object) key);
                    String value = message.getHeaders().get(key);
                    // A header whose value is null is written as an empty string so the value key
                    // is always present.
                    valueObject.put(zbny.a(new byte[]{}), (value == null) ? "" : (Object) value);
                    jsonObjects.add(valueObject);
                    count++;
                    // at most five headers are carried over
                    if (count >= 5)
                    {
                        break;
                    }
                }
            }
            if (!jsonObjects.isEmpty())
            {
                treeRoot.put(zbny.a(new byte[]{}), jsonObjects);
            }
            treeRoot.putBoolean(zbny.a(new byte[]{}), message.isDraft());

            String timeFormat = zbny.a(new byte[]{});
            // The message's own date is converted to UTC and formatted with the shared pattern
            // from above, so every timestamp in the tree uses one format.
            treeRoot.put(zbny.a(new byte[]{}), (Object) DateTime.toString(message.getDateTime().toUniversalTime(), timeFormat));

            // This entry and the next are both stamped with the current UTC time when the tree is
            // built, not with any time taken from the message.
            treeRoot.put(zbny.a(new byte[]{}), (Object) DateTime.toString(DateTime.getNow().toUniversalTime(), timeFormat));

            treeRoot.put(zbny.a(new byte[]{}), (Object) DateTime.toString(DateTime.getNow().toUniversalTime(), timeFormat));

            // Prefers the latest date found in the message headers; when getLatestHeaderDate
            // returns DateTime.MinValue the message's own date is used, so this entry is always
            // filled.
            DateTime headerDate = MessageUtils.getLatestHeaderDate(message);
            treeRoot.put(zbny.a(new byte[]{}), (headerDate != DateTime.MinValue) ? (Object) headerDate.toUniversalTime().toString(timeFormat)
                    : (Object) message.getDateTime().toUniversalTime().toString(timeFormat));
            treeRoot.putBoolean(zbny.a(new byte[]{}), message.isReadReceiptEnabled());

            // Each party node is written only when its address is non-null; inside, the display
            // name is put before the address, the same two-level shape toMailMessage reads.
            if (message.getFrom() != null)
            {
                com.aspose.email.internal.json.JsonObject fromNode = new com.aspose.email.internal.json.JsonObject();
                treeRoot.put(zbny.a(new byte[]{}), fromNode);
                com.aspose.email.internal.json.JsonObject fromEmailNode = new com.aspose.email.internal.json.JsonObject();
                fromNode.put(zbny.a(new byte[]{}), fromEmailNode);
                fromEmailNode.put(zbny.a(new byte[]{}), (Object) message.getFrom().getDisplayName());
                fromEmailNode.put(zbny.a(new byte[]{}), (Object) message.getFrom().getAddress());
            }
            if (message.getSender() != null)
            {
                com.aspose.email.internal.json.JsonObject senderNode = new com.aspose.email.internal.json.JsonObject();
                treeRoot.put(zbny.a(new byte[]{}), senderNode);
                com.aspose.email.internal.json.JsonObject senderEmailNode = new com.aspose.email.internal.json.JsonObject();
                senderNode.put(zbny.a(new byte[]{}), senderEmailNode);
                senderEmailNode.put(zbny.a(new byte[]{}), (Object) message.getSender().getDisplayName());
                senderEmailNode.put(zbny.a(new byte[]{}), (Object) message.getSender().getAddress());
            }
            // Full trees return here after the extra fields; summary trees skip the block and
            // return the same root with only the common fields.
            return treeRoot;
        }
        return treeRoot;
    }

    /**
     * Builds a tree from the properties of a MapiMessage. Each block reads one MAPI property and
     * writes tree keys only when that property exists and holds usable data; the body node and its
     * content type are always written.
     */
    static com.aspose.email.internal.json.JsonObject mapiMessageToPropertyTree(MapiMessage mapiMessage)
    {
        com.aspose.email.internal.json.JsonObject root = new com.aspose.email.internal.json.JsonObject();

        MapiProperty mapiMessageFlags = mapiMessage.getProperty(KnownPropertyList.MESSAGE_FLAGS);
        if (mapiMessageFlags != null)
        {
            // Bit 8 and bit 1 of the flags become two separate booleans; for example flags 9 gives
            // both true and flags 8 gives only the first. toMapiPropertyCollection rebuilds the
            // same two bits.
            long messageFlags = mapiMessageFlags.getInt32();
            root.putBoolean(zbny.a(new byte[]{}), (messageFlags & 8) > 0);
            root.putBoolean(zbny.a(new byte[]{}), (messageFlags & 1) > 0);
        }

        MapiProperty mapiBcc = mapiMessage.getProperty(KnownPropertyList.DISPLAY_BCC);
        String bccString = (mapiBcc != null) ? mapiBcc.getString() : null;
        String bccText = bccString;
        // A null display string is swapped for an empty one only for the blank test; the original,
        // possibly null, string is what is parsed.
        if (bccText == null)
        {
            bccText = "";
        }
        if (StringUtil.trim(bccText).length() != 0)
        {
            MailAddressCollection bccAddressSet = MailAddressCollection.to_MailAddressCollection(bccString);
            // Parsing can yield null or an empty collection; either way no key is written, so a
            // blank or unparseable Bcc display string leaves the key out of the tree.
            if (bccAddressSet != null && bccAddressSet.size() > 0)
            {
                com.aspose.email.internal.json.JsonArray jsonBccAddresses = convertAddressesToTree(bccAddressSet);
                root.put(zbny.a(new byte[]{}), jsonBccAddresses);
            }
        }
        String bodyContent = null;
        com.aspose.email.internal.json.JsonObject jsonBody = new com.aspose.email.internal.json.JsonObject();
        root.put(zbny.a(new byte[]{}), jsonBody);

        // Body type 0 writes the plain body, 1 the HTML body and 2 the RTF body decoded to text by
        // StringCodec.decodeAuto; any other value leaves the content null, yet the node still gets
        // both a content type and content key.
        switch (mapiMessage.getBodyType())
        {
            case 0:
                jsonBody.put(zbny.a(new byte[]{}), (Object) zbny.a(new byte[]{}));
                bodyContent = mapiMessage.getBody();
                break;
            case 1:
                jsonBody.put(zbny.a(new byte[]{}), (Object) zbny.a(new byte[]{}));
                bodyContent = mapiMessage.getBodyHtml();
                break;
            case 2:
                jsonBody.put(zbny.a(new byte[]{}), (Object) zbny.a(new byte[]{}));
                bodyContent = StringCodec.decodeAuto(mapiMessage.getBodyRtf());
                break;
        }
        jsonBody.put(zbny.a(new byte[]{}), (Object) bodyContent);

        // The named property is looked up by resolving its name to a tag first; if it does not
        // resolve to an existing property, get_Item returns nothing usable and the block is
        // skipped.
        long id = mapiMessage.resolveNamedPropertyTag(zbny.a(new byte[]{}));
        MapiPropertyCollection mapiProps = mapiMessage.getProperties();
        MapiProperty namedProperty = mapiProps.get_Item(id);

        if (namedProperty != null)
        {
            String namedValue = namedProperty.getString();
            if (namedValue == null)
            {
                namedValue = "";
            }
            // A comma-separated value becomes one array element per piece; a null value is treated
            // as empty before splitting.
            String[] values = StringUtil.split(namedValue, new char[] { ',' }, (short) 1);
            com.aspose.email.internal.json.JsonArray valueArray = new com.aspose.email.internal.json.JsonArray();
            root.put(zbny.a(new byte[]{}), valueArray);
            for (String value : values)
            {
                valueArray.add(value);
            }
        }
        MapiProperty mapiCC = mapiMessage.getProperty(KnownPropertyList.DISPLAY_CC);
        String ccString = (mapiCC != null) ? mapiCC.getString() : null;
        String ccText = ccString;
        if (ccText == null)
        {
            ccText = "";
        }
        if (StringUtil.trim(ccText).length() != 0)
        {
            MailAddressCollection ccAddressSet = MailAddressCollection.to_MailAddressCollection(ccString);
            if (ccAddressSet != null && ccAddressSet.size() > 0)
            {
                com.aspose.email.internal.json.JsonArray jsonCcAddresses = convertAddressesToTree(ccAddressSet);
                root.put(zbny.a(new byte[]{}), jsonCcAddresses);
            }
        }
        MapiProperty mapiConversationId = mapiMessage.getProperty(KnownPropertyList.CONVERSATION_ID);
        if (mapiConversationId != null)
        {
            // The raw bytes of the conversation id are written as a Base64 string.
            String convIdBase64 = Base64.encode(mapiConversationId.getData());
            root.put(zbny.a(new byte[]{}), (Object) convIdBase64);
        }
        MapiProperty mapiCreationTime = mapiMessage.getProperty(KnownPropertyList.CREATION_TIME);
        // Each MAPI date read in this method is converted from a Java date to DateTime, then to
        // UTC, then formatted with a pattern passed at the call.
        if (mapiCreationTime != null)
            root.put(zbny.a(new byte[]{}), (Object) DateTime.toString(DateTime.fromJava(mapiCreationTime.getDateTime()).toUniversalTime(), zbny.a(new byte[]{})));
        MapiProperty mapiHasAttachments = mapiMessage.getProperty(KnownPropertyList.HAS_ATTACHMENTS);
        if (mapiHasAttachments != null)
            root.putBoolean(zbny.a(new byte[]{}), mapiHasAttachments.getBoolean());
        MapiProperty mapiImportance = mapiMessage.getProperty(KnownPropertyList.IMPORTANCE);
        if (mapiImportance != null)
        {
            // Only importance values 0, 1 and 2 produce a string; any other number writes no key
            // at all.
            switch (mapiImportance.getInt32())
            {
                case 0:
                    root.put(zbny.a(new byte[]{}), (Object) zbny.a(new byte[]{}));
                    break;
                case 1:
                    root.put(zbny.a(new byte[]{}), (Object) zbny.a(new byte[]{}));
                    break;
                case 2:
                    root.put(zbny.a(new byte[]{}), (Object) zbny.a(new byte[]{}));
                    break;
            }
        }
        // Attachments are written only when the collection exists and is non-empty, each through
        // MapiAttachmentConverter in collection order.
        if (mapiMessage.getAttachments() != null && mapiMessage.getAttachments().size() > 0)
        {
            com.aspose.email.internal.json.JsonArray jsonAttachments = new com.aspose.email.internal.json.JsonArray();
            root.put(zbny.a(new byte[]{}), jsonAttachments);
            for (MapiAttachment mapiAttachment : mapiMessage.getAttachments())
            {
                com.aspose.email.internal.json.JsonObject attachmentAsJson = MapiAttachmentConverter.buildMapiAttachmentData(mapiAttachment);
                jsonAttachments.add(attachmentAsJson);
            }
        }
        MapiProperty mapiMessageHeader = mapiMessage.getProperty(KnownPropertyList.TRANSPORT_MESSAGE_HEADERS);

        if (mapiMessageHeader != null)
        {
            String headers = mapiMessageHeader.getString();
            if (!StringUtil.isNullOrEmpty(headers))
            {
                // Transport headers are split into lines on the newline character, so a header
                // folded across lines is seen as separate lines.
                String[] headerNew = StringUtil.split(headers, '\n');
                com.aspose.email.internal.json.JsonArray remainingHeaders = new com.aspose.email.internal.json.JsonArray();
                for (int i = 0; i < headerNew.length; i++)
                {
                    String singleHeader = headerNew[i];
                    if (singleHeader != null)
                    {
                        String[] headerFields = StringUtil.split(singleHeader, ':');

                        // Only lines that split into exactly two fields are kept; lines with more
                        // or fewer fields are dropped.
                        if (headerFields.length == 2)
                        {
                            com.aspose.email.internal.json.JsonObject singleHeaderInfo = new com.aspose.email.internal.json.JsonObject();

                            String tempString = StringUtil.trim(headerFields[0]);
                            tempString = (tempString == null) ? "" : tempString;
                            // The name is trimmed before the prefix test and stored trimmed; the
                            // value is trimmed too, so an entry like "X-Tag: abc" keeps "X-Tag"
                            // and "abc".
                            if (tempString.toLowerCase().startsWith(""))
                            {
                                singleHeaderInfo.put(zbny.a(new byte[]{}), (Object) StringUtil.trim(tempString));

                                tempString = headerFields[1];
                                tempString = (tempString == null) ? "" : tempString;
                                singleHeaderInfo.put(zbny.a(new byte[]{}), (Object) StringUtil.trim(tempString));
                                remainingHeaders.add(singleHeaderInfo);
                            }
                        }
                    }
                }
                // The header array is attached only when at least one line was kept, so the tree
                // never holds an empty header list from this path.
                if (remainingHeaders.size() > 0)
                {
                    root.put(zbny.a(new byte[]{}), remainingHeaders);
                }
            }
        }
        MapiProperty mapiLastModificationTime = mapiMessage.getProperty(KnownPropertyList.LAST_MODIFICATION_TIME);
        if (mapiLastModificationTime != null)
        {
            root.put(zbny.a(new byte[]{}), (Object) DateTime.toString(DateTime.fromJava(mapiLastModificationTime.getDateTime()).toUniversalTime(), zbny.a(new byte[]{})));
        }
        MapiProperty mapiMessageDeliveryTime = mapiMessage.getProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME);
        if (mapiMessageDeliveryTime != null)
            root.put(zbny.a(new byte[]{}), (Object) DateTime.toString(DateTime.fromJava(mapiMessageDeliveryTime.getDateTime()).toUniversalTime(), zbny.a(new byte[]{})));
        MapiProperty mapiReplyTo = mapiMessage.getProperty(KnownPropertyList.REPLY_RECIPIENT_NAMES);
        String replyToString = (mapiReplyTo != null) ? mapiReplyTo.getString() : null;
        String replyToText = replyToString;
        if (replyToText == null)
        {
            replyToText = "";
        }
        if (StringUtil.trim(replyToText).length() != 0)
        {
            MailAddressCollection replyToSet = MailAddressCollection.to_MailAddressCollection(replyToString);
            if (replyToSet != null && replyToSet.size() > 0)
            {
                com.aspose.email.internal.json.JsonArray jsonReplyTo = convertAddressesToTree(replyToSet);
                root.put(zbny.a(new byte[]{}), jsonReplyTo);
            }
        }
        // The sender node takes its name from SENDER_NAME but its address from
        // SENT_REPRESENTING_EMAIL_ADDRESS, and it is written when either one is present, possibly
        // with the other null.
        MapiProperty mapiSenderName = mapiMessage.getProperty(KnownPropertyList.SENDER_NAME);
        MapiProperty mapiSenderAddress = mapiMessage.getProperty(KnownPropertyList.SENT_REPRESENTING_EMAIL_ADDRESS);
        String senderName = (mapiSenderName == null) ? null : mapiSenderName.getString();
        String senderAddress = (mapiSenderAddress == null) ? null : mapiSenderAddress.getString();
        if (senderName != null || senderAddress != null)
        {
            com.aspose.email.internal.json.JsonObject sender = new com.aspose.email.internal.json.JsonObject();
            root.put(zbny.a(new byte[]{}), sender);
            com.aspose.email.internal.json.JsonObject emailAddressNode = new com.aspose.email.internal.json.JsonObject();
            sender.put(zbny.a(new byte[]{}), emailAddressNode);
            emailAddressNode.put(zbny.a(new byte[]{}), (Object) senderName);
            emailAddressNode.put(zbny.a(new byte[]{}), (Object) senderAddress);
        }
        MapiProperty mapiClientDeliveryTime = mapiMessage.getProperty(KnownPropertyList.CLIENT_SUBMIT_TIME);
        if (mapiClientDeliveryTime != null)
            root.put(zbny.a(new byte[]{}), (Object) DateTime.toString(DateTime.fromJava(mapiClientDeliveryTime.getDateTime()).toUniversalTime(), zbny.a(new byte[]{})));
        MapiProperty mapiSubject = mapiMessage.getProperty(KnownPropertyList.TAG_SUBJECT);
        if (mapiSubject != null)
            root.put(zbny.a(new byte[]{}), (Object) mapiSubject.getString());
        MapiProperty mapiTos = mapiMessage.getProperty(KnownPropertyList.DISPLAY_TO);
        String recipients = (mapiTos != null) ? mapiTos.getString() : null;
        String recipientsText = recipients;
        if (recipientsText == null)
        {
            recipientsText = "";
        }
        if (StringUtil.trim(recipientsText).length() != 0)
        {
            MailAddressCollection mailRecipients = MailAddressCollection.to_MailAddressCollection(recipients);
            if (mailRecipients != null && mailRecipients.size() > 0)
            {
                com.aspose.email.internal.json.JsonArray toRecipients = convertAddressesToTree(mailRecipients);
                root.put(zbny.a(new byte[]{}), toRecipients);
            }
        }
        // Reads back a boolean already written into the tree being built, so this block must stay
        // after those writes; when that key is absent or false, the message id and both report
        // flags are left out.
        if (root.has(zbny.a(new byte[]{})) && root.getBoolean(zbny.a(new byte[]{})))
        {
            MapiProperty mapiInternetMessageId = mapiMessage.getProperty(KnownPropertyList.INTERNET_MESSAGE_ID);
            if (mapiInternetMessageId != null)
                root.put(zbny.a(new byte[]{}), (Object) mapiInternetMessageId.getString());
            MapiProperty mapiDeliveryReport = mapiMessage.getProperty(KnownPropertyList.ORIGINATOR_DELIVERY_REPORT_REQUESTED);
            if (mapiDeliveryReport != null)
            {
                root.putBoolean(zbny.a(new byte[]{}), mapiDeliveryReport.getBoolean());
            }
            MapiProperty mapiReadReport = mapiMessage.getProperty(KnownPropertyList.READ_RECEIPT_REQUESTED);
            if (mapiReadReport != null)
            {
                root.putBoolean(zbny.a(new byte[]{}), mapiReadReport.getBoolean());
            }
        }
        return root;
    }

    /**
     * Maps a tree to MAPI properties, reversing mapiMessageToPropertyTree. Each key present adds
     * or sets one property; the message flags property is always added, with value 0 when neither
     * flag key is true.
     */
    static MapiPropertyCollection toMapiPropertyCollection(com.aspose.email.internal.json.JsonObject root)
    {
        MapiPropertyCollection propertyCollection = new MapiPropertyCollection();
        if (root.has(zbny.a(new byte[]{})))
        {
            // Each address entry lacking its nested node is skipped; the rest are joined back into
            // one display string through toDisplayString, so an array with no usable entries still
            // yields an empty DISPLAY_BCC.
            MailAddressCollection recipients = new MailAddressCollection();
            com.aspose.email.internal.json.JsonArray jsonBccArray = root.getObjectArray(zbny.a(new byte[]{}));
            for (com.aspose.email.internal.json.JsonObject jsonRecipient : (Iterable<com.aspose.email.internal.json.JsonObject>) (Iterable) jsonBccArray)
            {
                if (jsonRecipient.has(zbny.a(new byte[]{})))
                {
                    MailAddress recipient = new MailAddress(jsonRecipient.getObject(zbny.a(new byte[]{})).getStringValue(zbny.a(new byte[]{})),
                            jsonRecipient.getObject(zbny.a(new byte[]{})).getStringValue(zbny.a(new byte[]{})), true);
                    recipients.addMailAddress(recipient);
                }
            }
            propertyCollection.add(new MapiProperty(KnownPropertyList.DISPLAY_BCC, recipients.toDisplayString()));
        }
        if (root.has(zbny.a(new byte[]{})))
        {
            String bodyContent = root.getObject(zbny.a(new byte[]{})).getString(zbny.a(new byte[]{}));
            String bodyContentType = root.getObject(zbny.a(new byte[]{})).getString(zbny.a(new byte[]{}));
            // Same body rule as toMailMessage: HTML is the default, one content type string
            // selects plain text, and an empty body adds no property.
            int enumBodyType = 1;
            if (bodyContentType.equals(zbny.a(new byte[]{})))
            {
                enumBodyType = 0;
            }
            if (!StringUtil.isNullOrEmpty(bodyContent))
            {
                switch (enumBodyType)
                {
                    case 0:
                        propertyCollection.add(new MapiProperty(KnownPropertyList.BODY, bodyContent));
                        break;
                    case 1:
                        propertyCollection.add(new MapiProperty(KnownPropertyList.TAG_HTML, bodyContent));
                        break;
                }
            }
        }
        if (root.has(zbny.a(new byte[]{})))
        {
            MailAddressCollection recipients = new MailAddressCollection();
            com.aspose.email.internal.json.JsonArray jsonCcArray = root.getObjectArray(zbny.a(new byte[]{}));
            for (com.aspose.email.internal.json.JsonObject jsonRecipient : (Iterable<com.aspose.email.internal.json.JsonObject>) (Iterable) jsonCcArray)
            {
                if (jsonRecipient.has(zbny.a(new byte[]{})))
                {
                    MailAddress recipient = new MailAddress(jsonRecipient.getObject(zbny.a(new byte[]{})).getStringValue(zbny.a(new byte[]{})),
                            jsonRecipient.getObject(zbny.a(new byte[]{})).getStringValue(zbny.a(new byte[]{})), true);
                    recipients.addMailAddress(recipient);
                }
            }
            propertyCollection.add(new MapiProperty(KnownPropertyList.DISPLAY_CC, recipients.toDisplayString()));
        }
        if (root.has(zbny.a(new byte[]{})))
        {
            propertyCollection.add(new MapiProperty(KnownPropertyList.CONVERSATION_ID, root.getString(zbny.a(new byte[]{}))));
        }
        if (root.has(zbny.a(new byte[]{})))
        {
            DateTime createdDateTime = DateTime.parse(root.getString(zbny.a(new byte[]{})));
            // Each date parsed from the tree is cloned before it is stored, so the property does
            // not share the parsed DateTime.
            propertyCollection.add(new MapiProperty(KnownPropertyList.CREATION_TIME, createdDateTime.Clone()));
        }
        if (root.has(zbny.a(new byte[]{})))
        {
            propertyCollection.add(new MapiProperty(KnownPropertyList.HAS_ATTACHMENTS, Boolean.valueOf(root.getBoolean(zbny.a(new byte[]{})))));
        }
        if (root.has(zbny.a(new byte[]{})))
        {
            String importanceString = root.getString(zbny.a(new byte[]{}));
            // Three importance strings map to 1, 2 and 0; any other text leaves -1, which is still
            // stored as IMPORTANCE.
            int priorityInt = -1;

            if (importanceString.equals(zbny.a(new byte[]{})))
            {
                priorityInt = 1;
            }
            else if (importanceString.equals(zbny.a(new byte[]{})))
            {
                priorityInt = 2;
            }
            else if (importanceString.equals(zbny.a(new byte[]{})))
            {
                priorityInt = 0;
            }
            propertyCollection.add(new MapiProperty(KnownPropertyList.IMPORTANCE, Integer.valueOf(priorityInt)));
        }
        if (root.has(zbny.a(new byte[]{})))
        {
            TextBuilder textBuilder = new TextBuilder();
            com.aspose.email.internal.json.JsonArray jsonHeaders = root.getObjectArray(zbny.a(new byte[]{}));
            for (com.aspose.email.internal.json.JsonObject header : (Iterable<com.aspose.email.internal.json.JsonObject>) (Iterable) jsonHeaders)
            {
                // Each header is appended as name, colon, value with nothing between entries, so
                // headers A:1 and B:2 become "A:1B:2" in the transport headers property.
                textBuilder.append(StringUtil.concat(new String[] { header.getString(zbny.a(new byte[]{})), ":", header.getString(zbny.a(new byte[]{})) }));
            }
            propertyCollection.setProperty(KnownPropertyList.TRANSPORT_MESSAGE_HEADERS, textBuilder.toString());
        }
        if (root.has(zbny.a(new byte[]{})))
        {
            String messageID = root.getString(zbny.a(new byte[]{}));
            propertyCollection.setProperty(KnownPropertyList.INTERNET_MESSAGE_ID, messageID);
        }
        if (root.has(zbny.a(new byte[]{})))
        {
            propertyCollection.setProperty(KnownPropertyList.ORIGINATOR_DELIVERY_REPORT_REQUESTED, root.getBoolean(zbny.a(new byte[]{})));
        }

        // Rebuilds the flags from two booleans: the first sets bit 8 and the second bit 1, so both
        // true gives 9; the property is created with a fixed tag and added even when the result is
        // 0.
        long messageFlags = 0;
        if (root.has(zbny.a(new byte[]{})) && root.getBoolean(zbny.a(new byte[]{})))
        {
            messageFlags |= 8;
        }

        if (root.has(zbny.a(new byte[]{})) && root.getBoolean(zbny.a(new byte[]{})))
        {
            messageFlags |= 1;
        }
        MapiProperty messageFlagsProp = MapiProperty.createMapiPropertyFromLong(235339779L, messageFlags);
        propertyCollection.add(messageFlagsProp);

        if (root.has(zbny.a(new byte[]{})))
        {
            propertyCollection.setProperty(KnownPropertyList.READ_RECEIPT_REQUESTED, root.getBoolean(zbny.a(new byte[]{})));
        }

        if (root.has(zbny.a(new byte[]{})))
        {
            DateTime lastModifiedDateTime = DateTime.parse(root.getString(zbny.a(new byte[]{})));
            propertyCollection.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, lastModifiedDateTime.Clone());
        }
        if (root.has(zbny.a(new byte[]{})))
        {
            DateTime receivedDateTime = DateTime.parse(root.getString(zbny.a(new byte[]{})));
            propertyCollection.add(new MapiProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, receivedDateTime.Clone()));
        }
        if (root.has(zbny.a(new byte[]{})))
        {
            com.aspose.email.internal.json.JsonArray jsonReplyTo = root.getObjectArray(zbny.a(new byte[]{}));
            MailAddressCollection mailReplyTos = new MailAddressCollection();
            for (com.aspose.email.internal.json.JsonObject jsonReplyToAddresses : (Iterable<com.aspose.email.internal.json.JsonObject>) (Iterable) jsonReplyTo)
            {
                if (jsonReplyToAddresses.has(zbny.a(new byte[]{})))
                {
                    MailAddress recipient = new MailAddress(jsonReplyToAddresses.getObject(zbny.a(new byte[]{})).getStringValue(zbny.a(new byte[]{})),
                            jsonReplyToAddresses.getObject(zbny.a(new byte[]{})).getStringValue(zbny.a(new byte[]{})), true);
                    mailReplyTos.addMailAddress(recipient);
                }
            }
            propertyCollection.add(new MapiProperty(KnownPropertyList.REPLY_RECIPIENT_NAMES, mailReplyTos.toDisplayString()));
        }
        if (root.has(zbny.a(new byte[]{})) && root.getObject(zbny.a(new byte[]{})).has(zbny.a(new byte[]{})))
        {
            String sentRepresentingAddress = root.getObject(zbny.a(new byte[]{})).getObject(zbny.a(new byte[]{})).getStringValue(zbny.a(new byte[]{}));
            String sentRepresentingName = root.getObject(zbny.a(new byte[]{})).getObject(zbny.a(new byte[]{})).getStringValue(zbny.a(new byte[]{}));

            String senderName = null;
            // The sender name falls back to the address when the trimmed display name is empty, so
            // a sender with only an address still gets a SENDER_NAME.
            senderName = StringUtil.trim(sentRepresentingName).length() > 0 ? sentRepresentingName : sentRepresentingAddress;

            propertyCollection.setProperty(KnownPropertyList.SENDER_NAME, senderName);
            propertyCollection.setProperty(KnownPropertyList.SENT_REPRESENTING_EMAIL_ADDRESS, sentRepresentingAddress);
            // SENDER_EMAIL_ADDRESS is set only when the address is null or empty or when
            // MessageUtils.isPatternMatch accepts it; in all other cases only the
            // sent-representing address is stored.
            if (StringUtil.isNullOrEmpty(sentRepresentingAddress) || MessageUtils.isPatternMatch(sentRepresentingAddress))
            {
                propertyCollection.setProperty(KnownPropertyList.SENDER_EMAIL_ADDRESS, sentRepresentingAddress);
            }
        }
        if (root.has(zbny.a(new byte[]{})))
        {
            DateTime sentDateTime = DateTime.parse(root.getString(zbny.a(new byte[]{})));
            propertyCollection.add(new MapiProperty(KnownPropertyList.CLIENT_SUBMIT_TIME, sentDateTime.Clone()));
        }
        if (root.has(zbny.a(new byte[]{})))
            propertyCollection.setProperty(KnownPropertyList.TAG_SUBJECT, root.getString(zbny.a(new byte[]{})));
        if (root.has(zbny.a(new byte[]{})))
        {
            com.aspose.email.internal.json.JsonArray jsonToAray = root.getObjectArray(zbny.a(new byte[]{}));
            MailAddressCollection mailToAddressColleciton = new MailAddressCollection();
            for (com.aspose.email.internal.json.JsonObject jsonToAddress : (Iterable<com.aspose.email.internal.json.JsonObject>) (Iterable) jsonToAray)
            {
                if (jsonToAddress.has(zbny.a(new byte[]{})))
                {
                    MailAddress recipient = new MailAddress(jsonToAddress.getObject(zbny.a(new byte[]{})).getStringValue(zbny.a(new byte[]{})),
                            jsonToAddress.getObject(zbny.a(new byte[]{})).getStringValue(zbny.a(new byte[]{})), true);
                    mailToAddressColleciton.addMailAddress(recipient);
                }
            }
            propertyCollection.add(new MapiProperty(KnownPropertyList.DISPLAY_TO, mailToAddressColleciton.toDisplayString()));
        }
        if (root.has(zbny.a(new byte[]{})))
        {
            com.aspose.email.internal.json.JsonArray jsonObjects = root.getObjectArray(zbny.a(new byte[]{}));
            for (com.aspose.email.internal.json.JsonObject object : (Iterable<com.aspose.email.internal.json.JsonObject>) (Iterable) jsonObjects)
            {
                // Each object's identifying string is lowercased before the suffix test; every
                // match adds one MESSAGE_SIZE property from its long value, so several matches add
                // several properties.
                if (object.getString("").toLowerCase().endsWith(zbny.a(new byte[]{})))
                    propertyCollection.add(new MapiProperty(KnownPropertyList.MESSAGE_SIZE, Long.valueOf(object.getLong(zbny.a(new byte[]{})))));
            }
        }
        return propertyCollection;
    }

    /**
     * Adds recipients straight to the MapiMessage's recipient list from three address arrays,
     * using type 3 for the first, 2 for the second and 1 for the third; existing recipients are
     * kept and entries without the nested node are skipped.
     */
    static void addRecipients(com.aspose.email.internal.json.JsonObject root, MapiMessage mapiMessage)
    {
        if (root.has(zbny.a(new byte[]{})))
        {
            com.aspose.email.internal.json.JsonArray jsonBccAddresses = root.getObjectArray(zbny.a(new byte[]{}));
            for (com.aspose.email.internal.json.JsonObject jsonBccAddress : (Iterable<com.aspose.email.internal.json.JsonObject>) (Iterable) jsonBccAddresses)
            {
                if (jsonBccAddress.has(zbny.a(new byte[]{})))
                {
                    // A null display name is passed as an empty string, while the address is
                    // passed as read.
                    String name = jsonBccAddress.getObject(zbny.a(new byte[]{})).getStringValue(zbny.a(new byte[]{}));
                    mapiMessage.getRecipients().add((name == null ? "" : name), jsonBccAddress.getObject(zbny.a(new byte[]{})).getStringValue(zbny.a(new byte[]{})),
                            3);
                }
            }
        }
        if (root.has(zbny.a(new byte[]{})))
        {
            com.aspose.email.internal.json.JsonArray jsonCcAddresses = root.getObjectArray(zbny.a(new byte[]{}));
            for (com.aspose.email.internal.json.JsonObject jsonCcAddress : (Iterable<com.aspose.email.internal.json.JsonObject>) (Iterable) jsonCcAddresses)
            {
                if (jsonCcAddress.has(zbny.a(new byte[]{})))
                {
                    String name = jsonCcAddress.getObject(zbny.a(new byte[]{})).getStringValue(zbny.a(new byte[]{}));
                    mapiMessage.getRecipients().add((name == null) ? "" : name, jsonCcAddress.getObject(zbny.a(new byte[]{})).getStringValue(zbny.a(new byte[]{})),
                            2);
                }
            }
        }
        if (root.has(zbny.a(new byte[]{})))
        {
            com.aspose.email.internal.json.JsonArray jsonToAddresses = root.getObjectArray(zbny.a(new byte[]{}));
            for (com.aspose.email.internal.json.JsonObject jsonToAddress : (Iterable<com.aspose.email.internal.json.JsonObject>) (Iterable) jsonToAddresses)
            {
                if (jsonToAddress.has(zbny.a(new byte[]{})))
                {
                    String name = jsonToAddress.getObject(zbny.a(new byte[]{})).getStringValue(zbny.a(new byte[]{}));
                    mapiMessage.getRecipients().add((name == null) ? "" : name, jsonToAddress.getObject(zbny.a(new byte[]{})).getStringValue(zbny.a(new byte[]{})),
                            1);
                }
            }
        }
    }

    /**
     * Wraps a prepared property collection; createFromPropertyTree is the factory that builds one
     * from a tree and adds the OBJECT_URI that getItemId reads.
     */
    GraphMessageInfo(MapiPropertyCollection headerInfo)
    {
        super(headerInfo);
    }

    /**
     * Gets the itemId for the message represented by this object.
     * 
     * @return The message itemId.
     */
    public String getItemId()
    {
        MapiProperty objectProp = getProperties().getProperty(KnownPropertyList.OBJECT_URI);
        // An item without an OBJECT_URI property gives an empty string instead of null.
        return objectProp == null ? StringUtil.EMPTY : objectProp.getString();
    }
}
