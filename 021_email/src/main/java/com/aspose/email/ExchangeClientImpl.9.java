package com.aspose.email;

import com.aspose.email.internal.common.Convert;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.conversion.ObjectConverter;
import com.aspose.email.internal.cryptography.FromBase64Transform;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.io.PathHelper;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.internal.text.ByteEncoding;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.microsoft.schemas.exchange.services._2006.types.DistinguishedPropertySetType;
import com.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.microsoft.schemas.exchange.services._2006.types.InternetHeaderType;
import com.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.microsoft.schemas.exchange.services._2006.types.MimeContentType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangeDescriptionsType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangesType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPathsToElementType;
import com.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.microsoft.schemas.exchange.services._2006.types.PostItemType;
import com.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.microsoft.schemas.exchange.services._2006.types.SetItemFieldType;
import com.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;

class ExchangeClientImpl extends EWSClient implements IEWSClient
{
    protected String text;
    protected Object syncRoot = new Object();

    /**
     * Formats the server version info as a dotted version text.
     *
     * @param serverVersionInfo server version info
     * @return server version text
     */
    String formatServerVersion(ServerVersionInfo serverVersionInfo)
    {
        // Each part is added only while every earlier part is present. For example, 15, 0, 1497
        // and null give "15.0.1497". A null major version gives an empty string, and a null minor
        // version gives the major version alone, even if build numbers are set.
        String result = StringHelper.EMPTY;
        if (serverVersionInfo.getMajorVersion() != null)
        {
            if (serverVersionInfo.getMinorVersion() == null)
            {
                result = IntFormatter.toString(serverVersionInfo.getMajorVersion().intValue(), CultureInfo.getDefault());
            }
            else if (serverVersionInfo.getMajorBuildNumber() == null)
            {
                result = StringHelper.format("{0}.{1}", new Object[] { ObjectConverter.convertToString(serverVersionInfo.getMajorVersion()), ObjectConverter.convertToString(serverVersionInfo.getMinorVersion()) });
            }
            else if (serverVersionInfo.getMinorBuildNumber() == null)
            {
                result = StringHelper.format("{0}.{1}.{2}", new Object[] { ObjectConverter.convertToString(serverVersionInfo.getMajorVersion()), ObjectConverter.convertToString(serverVersionInfo.getMinorVersion()), ObjectConverter.convertToString(serverVersionInfo.getMajorBuildNumber()) });
            }
            else
            {
                result = StringHelper.format("{0}.{1}.{2}.{3}", new Object[] { ObjectConverter.convertToString(serverVersionInfo.getMajorVersion()), ObjectConverter.convertToString(serverVersionInfo.getMinorVersion()), ObjectConverter.convertToString(serverVersionInfo.getMajorBuildNumber()), ObjectConverter.convertToString(serverVersionInfo.getMinorBuildNumber()) });
            }
        }
        return result;
    }

    @Override
    public MailMessage fetchMessage(String messageUri)
    {
        // Rejects a null or empty id before any request is sent.
        if (StringHelper.isNullOrEmpty(messageUri))
        {
            throw new ArgumentException("messageUri should not be null or emtpy.");
        }

        //Construct the property need to fetch
        PathToUnindexedFieldType curPathToUnindexedFieldType = new PathToUnindexedFieldType();
        curPathToUnindexedFieldType.setFieldURI(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS);
        PathToUnindexedFieldType bodyAsMimePathToUnindexedFieldType = new PathToUnindexedFieldType();
        bodyAsMimePathToUnindexedFieldType.setFieldURI(UnindexedFieldURIType.ITEM_MIME_CONTENT);
        PathToExtendedFieldType subjectPathToExtendedFieldType = new PathToExtendedFieldType();
        subjectPathToExtendedFieldType.setPropertyTag("0x007D");
        subjectPathToExtendedFieldType.setPropertyType(MapiPropertyTypeType.STRING);

        PathToExtendedFieldType votingButtonsPathToExtendedFieldType = new PathToExtendedFieldType();
        votingButtonsPathToExtendedFieldType.setDistinguishedPropertySetId(DistinguishedPropertySetType.COMMON);
        votingButtonsPathToExtendedFieldType.setPropertyId(34080);
        votingButtonsPathToExtendedFieldType.setPropertyType(MapiPropertyTypeType.BINARY);

        PathToExtendedFieldType messageClassPathToExtendedFieldType = new PathToExtendedFieldType();
        messageClassPathToExtendedFieldType.setPropertyTag("0x0074");
        messageClassPathToExtendedFieldType.setPropertyType(MapiPropertyTypeType.STRING);


        // The two unindexed paths request the internet headers and MIME content explicitly. The
        // rest are extended properties looked up by tag or by property set and id.
        BasePathToElementType[] pathToUnindexedFieldTypes = new BasePathToElementType[]{curPathToUnindexedFieldType, bodyAsMimePathToUnindexedFieldType, subjectPathToExtendedFieldType, messageClassPathToExtendedFieldType, votingButtonsPathToExtendedFieldType};

        //Construct the item need to fetch
        ItemIdType item = new ItemIdType();
        item.setId(messageUri);

        //Create the request to get the item
        GetItemType request = new GetItemType();
        request.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
        request.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(item);
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        request.getItemShape().setAdditionalProperties(new NonEmptyArrayOfPathsToElementType());

        // Only the two path kinds built above are handled; any other path type would be dropped
        // from the request.
        for (BasePathToElementType pt : pathToUnindexedFieldTypes)
        {
            if (pt instanceof PathToUnindexedFieldType)
            {
                request.getItemShape().getAdditionalProperties().getPath().add(Factory.createFieldURI((PathToUnindexedFieldType)pt));
            }
            else if (pt instanceof PathToExtendedFieldType)
            {
                request.getItemShape().getAdditionalProperties().getPath().add(Factory.createExtendedFieldURI((PathToExtendedFieldType)pt));
            }
        }

        //Get the response from the server
        GetItemResponseType response = null;
        response = this.createRequestContext().getItem(request);


        //Retry once when an Exchange 2007 request failed against a newer server
        if (this.createRequestContext().getRequestServerVersion() == null || this.createRequestContext().getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
        {
            if (response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() == null
                    || response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() < 1
                    || ((ResponseMessageType)response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue()).getResponseClass() != ResponseClassType.SUCCESS)
            {
                if (ServerVersionHelper.hasMajorVersion(this.getServerVersion()))
                {
                    // The minor version is read only when the major version is exactly 8.
                    if ((this.getServerVersion().getMajorVersion().intValue() > 8) || (this.getServerVersion().getMajorVersion().intValue() == 8 && this.getServerVersion().getMinorVersion().intValue() > 0))
                    {
                        response = this.createRequestContext().getItem(request);
                    }
                }
            }
        }

        // After any retry, only the first response message decides success. Its response code and
        // text are carried into the exception.
        if (((ResponseMessageType)response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue()).getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format("Cannot get message item and Mime Content\r\n{0}\r\n{1}", new Object[] { ObjectConverter.convertToString(((ResponseMessageType)response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue()).getResponseCode()), ((ResponseMessageType)response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue()).getMessageText() }));
        }

        //Take the returned item from the response
        ItemInfoResponseMessageType item_resp = (ItemInfoResponseMessageType)response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue();

        MessageType message_Type = null;
        PostItemType postItemTypeItem = null;

        // Only the first returned item is used. An item that is neither a MessageType nor a
        // PostItemType leaves mime null, and the method then returns null.
        if (item_resp.getItems().getItemOrMessageOrCalendarItem().get(0) instanceof MessageType)
        {
            message_Type = (MessageType)item_resp.getItems().getItemOrMessageOrCalendarItem().get(0);
        }

        if (item_resp.getItems().getItemOrMessageOrCalendarItem().get(0) instanceof PostItemType)
        {
            postItemTypeItem = (PostItemType)item_resp.getItems().getItemOrMessageOrCalendarItem().get(0);
        }

        //Get catagories
        String[] catagories = null;
        // Categories come only from a MessageType; for a post item they stay null.
        if (message_Type != null && message_Type.getCategories() != null)
        {
            catagories = (String[])message_Type.getCategories().getString().toArray(new String[0]);
        }

        MimeContentType mime = null;
        int messageSubjectType = 0;
        MailAddressCollection toEmails = new MailAddressCollection();
        toEmails.setEncoding(ByteEncoding.getDefault());
        String messageSubject = null;
        String votingButtons = null;
        // Extended properties are read only for a MessageType. A post item contributes just its
        // MIME content.
        if (message_Type != null)
        {
            mime = message_Type.getMimeContent();
            if (message_Type.getExtendedProperty() != null && message_Type.getExtendedProperty().size() > 0)
            {
                for (ExtendedPropertyType extendedPropertyType : message_Type.getExtendedProperty())
                {
                    if (extendedPropertyType != null && extendedPropertyType.getValue() != null)
                    {
                        // Normalises the tag text before parsing. For example, "0x007D" becomes
                        // "0007d", which the cases below expect as 0x7D. A property with no tag
                        // gives null and goes straight to the id check.
                        String val = extendedPropertyType.getExtendedFieldURI().getPropertyTag() != null ? StringHelper.replace(StringHelper.toLowerInvariant(StringHelper.trim(extendedPropertyType.getExtendedFieldURI().getPropertyTag().toString())), "x", "") : null;

                        // A one-element array serves as the out parameter of tryParse; its value
                        // is copied back right after.
                        int[] _messageSubjectType = { messageSubjectType };
                        boolean messageSubjectTypeResult = val != null && IntFormatter.tryParse(val, 512, CultureInfo.getDefault(), _messageSubjectType);
                        messageSubjectType = _messageSubjectType[0];
                        if (messageSubjectTypeResult)
                        {
                            // A property given by tag is not looked up again by id
                            switch (messageSubjectType)
                            {
                                case 0x7D:
                                    {
                                        String subjectHtml = extendedPropertyType.getValue();


                                        // Matches one header line per hit: a name, a colon, and a
                                        // value that may run on over continuation lines starting
                                        // with a space or tab. Each hit must end in "\n", so a
                                        // last line with no trailing newline is never matched.
                                        Match match = (new Regex("(\\S*)[\\u0020\\t]*:([\\u0020\\t\\S]+(?:\\n[\\u0020\\t]+[\\u0020\\t\\S]+)*)\\n", 0)).match(subjectHtml);
                                        for (Match m = match; m.success(); m = m.nextMatch())
                                        {
                                            //Is it To: property?
                                            final String g = m.getValue();
                                            // Only lines starting with "to: " count, in any letter
                                            // case and with exactly one space after the colon.
                                            if (g != null && g.toLowerCase().startsWith("to: "))
                                            {
                                                //Eat colons
                                                String[] arr = g.split(":")[1].replaceAll("\t", " ").replaceAll("\n", "").split(",");
                                                for (String to : arr)
                                                {
                                                    toEmails.addAddress(to.trim(), false);
                                                }
                                            }
                                        }

                                        continue;
                                    }
                                case 0x74:
                                    {
                                        messageSubject = StringHelper.trim(extendedPropertyType.getValue());
                                        continue;
                                    }
                                default:
                                    continue;
                            }
                        }
                        if (extendedPropertyType.getExtendedFieldURI().getPropertyId() != null)
                        {
                            switch (extendedPropertyType.getExtendedFieldURI().getPropertyId())
                            {
                                case 34080: // the voting buttons property
                                    {
                                        // The property value arrives as base64 text of the binary
                                        // property and is decoded before FollowUpOptions parses
                                        // it.
                                        byte[] bytes = Convert.fromBase64String(extendedPropertyType.getValue());
                                        FollowUpOptions mfuo = new FollowUpOptions();
                                            mfuo.loadFromBinary(bytes);
                                            votingButtons = mfuo.getVotingButtons();

                                        break;

                                    }
                                default:
                                    break;
                            }
                        }
                    }
                }
            }
        }
        else if (postItemTypeItem != null)
        {
            mime = postItemTypeItem.getMimeContent();
        }

        if (mime != null)
        {
            MailMessage mailMessage = null;
            // When the item carries internet headers, toMailMessage decodes the MIME in one piece.
            // Only the branch below has the temporary-file fallback on OutOfMemoryError.
            if (
                ((ItemType)item_resp.getItems().getItemOrMessageOrCalendarItem().get(0)).getInternetMessageHeaders() != null &&
                ((ItemType)item_resp.getItems().getItemOrMessageOrCalendarItem().get(0)).getInternetMessageHeaders().getInternetMessageHeader() != null &&
                ((ItemType)item_resp.getItems().getItemOrMessageOrCalendarItem().get(0)).getInternetMessageHeaders().getInternetMessageHeader().size() > 0)
            {
                mailMessage = toMailMessage((ItemType)item_resp.getItems().getItemOrMessageOrCalendarItem().get(0));
            }
            else
            {
                byte[] byteArray;

                try
                {
                    byteArray = Convert.fromBase64String(mime.getValue());

                    // Load as MailMessage
                    mailMessage = MailMessage.fromStream(new MemoryStream(byteArray));
                    mailMessage.setCharset(ByteEncoding.getDefault());
                }
                catch (OutOfMemoryError ex)
                {
                    // Decode the MIME content block by block through a temporary file
                    String tempFileName = PathHelper.getTempFileName();
                    try
                    {
                        FileStream fs = FileHelper.create(tempFileName);
                        try
                        {
                            FromBase64Transform base642 = new FromBase64Transform(0);
                            byte[] input = new byte[256];
                            // The buffer named output holds the base64 characters going in, and
                            // input receives the decoded bytes. 256 base64 characters decode to at
                            // most 192 bytes, so the 256-byte receiving buffer is never overrun.
                            byte[] output = new byte[256];
                            int i = 0;

                            int aa = 0;
                            // The strict "<" always leaves between 1 and 256 characters for the
                            // final block when the text is not empty. For example, 600 characters
                            // give two full blocks (i = 0 and i = 256) and an 88-character tail;
                            // exactly 512 characters give one full block and a 256-character tail.
                            while (i + output.length < mime.getValue().length())
                            {
                                for (aa = 0; aa < output.length; aa++)
                                {
                                    // Each base64 character is ASCII, so it is narrowed to one
                                    // byte before decoding.
                                    output[ aa] = Convert.toByte(Character.valueOf(mime.getValue().charAt(i)));
                                    i++;
                                }
                                fs.write(input, 0, base642.transformBlock(output, 0, aa, input, 0));
                            }

                            aa = 0;
                            for (; i < mime.getValue().length(); i++)
                            {
                                if (aa < output.length)
                                {
                                    output[ aa] = Convert.toByte(Character.valueOf(mime.getValue().charAt(i)));
                                    aa++;
                                    continue;
                                }
                                break;
                            }

                            // The tail, including any padding, must go through
                            // transformFinalBlock; transformBlock alone would leave the last
                            // partial group undecoded.
                            byte[] bytes_end = base642.transformFinalBlock(output, 0, aa);

                            fs.write(bytes_end, 0, bytes_end.length);
                            base642.clear();
                        }
                        finally
                        {
                            // The write stream must be disposed before the same file is reopened
                            // for reading below.
                            if (fs != null) fs.dispose();
                        }

                        FileStream fileStream = FileHelper.openRead(tempFileName);
                        try
                        {
                            mailMessage = MailMessage.fromStream(fileStream);
                            mailMessage.setCharset(ByteEncoding.getDefault());
                        }
                        finally
                        {
                            if (fileStream != null) fileStream.dispose();
                        }
                    }
                    finally
                    {
                        // Runs after the read stream is disposed, and also when decoding or
                        // parsing throws, so the temporary file never outlives this call.
                        FileHelper.delete(tempFileName);
                    }
                }
            }

            if (!StringHelper.isNullOrEmpty(((ItemType)item_resp.getItems().getItemOrMessageOrCalendarItem().get(0)).getItemClass()))
            {
                mailMessage.getHeaders().add(StringTable.get(39), ((ItemType)item_resp.getItems().getItemOrMessageOrCalendarItem().get(0)).getItemClass());
            }

            if (!StringHelper.isNullOrEmpty(messageSubject))
            {
                mailMessage.getHeaders().add(StringTable.get(40), messageSubject);
            }

            if (mailMessage != null)
            {
                // To is always replaced by the collection built from the "To:" lines above. That
                // collection is empty when no such line was found.
                mailMessage.setTo(toEmails);
                mailMessage.setHeaderKeys(catagories);
            }

            if (message_Type != null)
            {
                // A missing IsDraft value counts as not a draft.
                mailMessage.isDraft((message_Type.isIsDraft() != null && message_Type.isIsDraft().booleanValue()));
            }
            // The header is added only when property 34080 was present and decoded.
            if (votingButtons != null)
                mailMessage.getHeaders().add("VotingButtons", votingButtons);
            return mailMessage;
        }

        // Reached when the item had no MIME content.
        return null;

    }

    @Override
    public void saveMessageInternal(String messageUri, Stream stream)
    {
        if (StringHelper.isNullOrEmpty(messageUri))
        {
            throw new  ArgumentException("messageUri should not be null or emtpy.");
        }
        if (stream == null)
        {
            throw new ArgumentNullException("stream");
        }

        MailMessage mailMessage = this.fetchMessage(messageUri);

        // Nothing is written to the stream when the item had no MIME content.
        if (mailMessage != null)
        {
            mailMessage.writeEml(stream);
        }

    }

    /**
     * Builds a message from the item's base64 MIME content and then adds its EWS internet headers.
     * Throws on a null item or an item without MIME content.
     */
    static MailMessage toMailMessage(ItemType item)
    {
        if (item == null)
        {
            throw new ArgumentNullException("item");
        }
        if (item.getMimeContent()==null)
        {
            throw new ArgumentException("The given item does not contain mime content");
        }

        //Convert Mime Base64 string to a byte array
        byte[] byteArray = Convert.fromBase64String(item.getMimeContent().getValue());

        //Create a memory stream over the byte array
        MemoryStream memoryStream = new MemoryStream(byteArray);
        try
        {
            // Load as MailMessage
            MailMessage message = MailMessage.fromStream(memoryStream);
            message.setCharset(ByteEncoding.getDefault());

            //If the item has internet message headers, assign header values to the mail message
            if (item.getInternetMessageHeaders() != null && item.getInternetMessageHeaders().getInternetMessageHeader().size() > 0)
            {
                for (InternetHeaderType header : item.getInternetMessageHeaders().getInternetMessageHeader())
                {
                    //Headers already present in the MIME content are kept
                    if (header != null && !StringHelper.isNullOrEmpty(header.getHeaderName()) && !message.getHeaders().containsHeader(header.getHeaderName()))
                    {
                        message.getHeaders().set_Item(header.getHeaderName(), header.getValue());
                    }
                }
            }

            MessageType tempItem = item instanceof MessageType ? (MessageType)item : null;
            if (tempItem != null)
            {
                // A missing IsDraft value counts as not a draft.
                message.isDraft((tempItem.isIsDraft() != null && tempItem.isIsDraft().booleanValue()));
            }

            return message;
        }
        finally
        {
            // The memory stream is disposed even when parsing fails.
            if (memoryStream != null) memoryStream.dispose();
        }

    }

    @Override
    public void saveMessage(String messageUri, String outputPath)
    {
        // Validate messageUri.
        if (StringHelper.isNullOrEmpty(messageUri))
        {
            throw new ArgumentException("messageUri should not be null or empty.");
        }

        // Validate outputPath.
        if (StringHelper.isNullOrEmpty(outputPath))
        {
            throw new ArgumentException("path should not be null or empty.");
        }

        // The stream is disposed in the finally block below, whether or not saving succeeds.
        com.aspose.email.system.io.FileStream fs = new com.aspose.email.system.io.FileStream(outputPath, 2, 2);

        try
        {
            this.saveMessageInternal(messageUri, fs);
        }
        finally
        {
            if (fs != null) fs.dispose();
        }
    }

    /**
     * Gets the item of the specified message with the given shape.
     */
    ItemType getItem2(String messageUri, DefaultShapeNamesType defaultShapeNamesType)
    {
        //Create the item to get to the server
        GetItemType request = new GetItemType();
        ItemIdType itemIds = new ItemIdType();
        itemIds.setId(messageUri);
        request.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
        request.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(itemIds);

        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(defaultShapeNamesType);

        GetItemResponseType response = this.createRequestContext().getItem(request);
        ResponseMessageType responseMessageType = (ResponseMessageType)response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue();


        if (responseMessageType.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format("Cannot get message item \r\n{0}\r\n{1}", new Object[] { ObjectConverter.convertToString(responseMessageType.getResponseCode()), responseMessageType.getMessageText() }));
        }

        ItemInfoResponseMessageType item_resp = (ItemInfoResponseMessageType)responseMessageType;

        return (ItemType)(item_resp.getItems().getItemOrMessageOrCalendarItem().get(0));
    }

    /**
     * Set the read flag of the message
     */
    @Override
    public void setReadFlag(String messageUri)
    {
        // Marks the message as read.
        setReadFlag(messageUri,true);
    }
    @Override
    public void setReadFlag(String messageUri, boolean isRead)
    {
        // Throw exception if messageUri is null or empty
        if (StringHelper.isNullOrEmpty(messageUri))
        {
            throw (new ArgumentException("messageUri", "messageUri should not be null or emtpy."));
        }

        // Get item from server has ID only
        ItemType item = this.getItem2(messageUri, DefaultShapeNamesType.ID_ONLY);
        // Get item's ID
        ItemIdType itemID = item.getItemId();

        // Create <SetItemFieldType> object
        SetItemFieldType setItemFieldType = new SetItemFieldType();

        // Create <PathToUnindexedFieldType> object
        PathToUnindexedFieldType isReadUnindexedField = new PathToUnindexedFieldType();
        // Create <MessageType> object
        MessageType msgItem = new MessageType();

        //Set IsRead property value
        msgItem.setIsRead(isRead);
        setItemFieldType.setMessage(msgItem);

        // Point the field path at the message's IsRead field
        isReadUnindexedField.setFieldURI(UnindexedFieldURIType.MESSAGE_IS_READ);

        // Set the path of the <SetItemFieldType>
        setItemFieldType.setPath(Factory.createFieldURI(isReadUnindexedField));

        // Create <ItemChangeType[]> object
        ItemChangeType[] items = new ItemChangeType[1];
        items[0] = new ItemChangeType();

        // Set <ItemChangeType.Updates> object
        items[0].setUpdates(new NonEmptyArrayOfItemChangeDescriptionsType());
        items[0].getUpdates().getAppendToItemFieldOrSetItemFieldOrDeleteItemField().add(setItemFieldType);

        // Set ItemID(ItemID, ChangeKey) to the item change
        items[0].setItemId(new ItemIdType());
        items[0].getItemId().setId(itemID.getId());
        // The change key copied from the item just read makes the update target that version of
        // the item.
        items[0].getItemId().setChangeKey(itemID.getChangeKey());

        // Create <UpdateItemType> object
        UpdateItemType updateItem = new UpdateItemType();
        updateItem.setItemChanges(new NonEmptyArrayOfItemChangesType());
        updateItem.getItemChanges().getItemChange().add(items[0]);

        // Set <UpdateItemType.ConflictResolution> property value
        updateItem.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
        // The change is only saved on the server; the message is not sent.
        updateItem.setMessageDisposition(MessageDispositionType.SAVE_ONLY);

        // Get the server response
        UpdateItemResponseType updateItemResponse = this.createRequestContext().updateItem(updateItem);

        //Check the response message type
        if (((ResponseMessageType)updateItemResponse.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue()).getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format("SetReadFlag failed. Response Code: {0}, MessageText: {1}", new Object[] { ObjectConverter.convertToString(((ResponseMessageType)updateItemResponse.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue()).getResponseCode()), ((ResponseMessageType)updateItemResponse.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue()).getMessageText() }));
        }
    }

    /**
     * Message tracking is not available for this server version; always throws.
     */
    @Override
    public MessageTrackingReportInfo[] findMessageTrackingReport(FindMessageTrackingReportOptions options)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { this.getVersionInfo() }));
    }

    /**
     * Always throws, like findMessageTrackingReport above, and reports the server version in the
     * message.
     */
    @Override
    public MessageTrackingReport getMessageTrackingReport(GetMessageTrackingReportOptions options)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { this.getVersionInfo() }));
    }

}
