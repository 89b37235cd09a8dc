/*
 * Lists mailbox items and folders by building web service requests and sending them through the
 * binding returned by createServiceBinding. Every message listing, whether by id, by folder, by
 * query or by page, ends in fetchMessageInfos. That method groups the found items into batches
 * that hold one item type and at most 1000 items, and requests each batch with an id-only shape
 * plus extra property paths chosen for that type. It resends items that hit transient server
 * errors and converts the loaded items to message infos. Folder listing asks for the public
 * folders root's direct children and then fetches each child folder by a separate call. The
 * property paths are static, built once when the class loads, and shared by every request.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.conversion.ObjectHelper;
import com.belvovio.parser.internal.conversion.RuntimeType;
import com.belvovio.parser.internal.com.aspose.email.internal.helpers.NumericConverter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.belvovio.parser.internal.com.aspose.email.ms.schemas.exchange.services._2006.messages.ResponseCodeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.belvovio.parser.internal.com.aspose.email.ms.schemas.exchange.services._2006.types.DistinguishedFolderIdName;
import com.belvovio.parser.internal.com.aspose.email.ms.schemas.exchange.services._2006.types.FieldUri;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.FolderQueryTraversal;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.Item;
import com.belvovio.parser.internal.com.aspose.email.ms.schemas.exchange.services._2006.types.ItemId;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PostItemType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ResponseClassType;
import com.belvovio.parser.internal.com.aspose.email.ms.schemas.exchange.services._2006.types.ShapeNames;
import com.belvovio.parser.internal.com.aspose.email.ms.schemas.exchange.services._2006.types.VerticalLayoutBuilder;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.collections.generic.ObjectDictionary;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base Exchange Web Services client: listing and paging of messages and folders.
 */
abstract class AbstractExchangeClient extends EWSClient
{

    protected boolean connected;
    private ExchangeMailboxInfo mailboxInfo;
    protected ObjectDictionary<String, Integer> countsByFolder;

    /*
     * message properties
     */
    private static final VerticalLayoutBuilder isReadProperty = createPropertyPath(FieldUri.MESSAGE_IS_READ);
    private static final VerticalLayoutBuilder isDraftProperty = createPropertyPath(FieldUri.ITEM_IS_DRAFT);
    private static final VerticalLayoutBuilder isFromMeProperty = createPropertyPath(FieldUri.ITEM_IS_FROM_ME);
    private static final VerticalLayoutBuilder dateTimeCreatedProperty = createPropertyPath(FieldUri.ITEM_DATE_TIME_CREATED);
    private static final VerticalLayoutBuilder dateTimeReceivedProperty = createPropertyPath(FieldUri.ITEM_DATE_TIME_RECEIVED);
    private static final VerticalLayoutBuilder dateTimeSentProperty = createPropertyPath(FieldUri.ITEM_DATE_TIME_SENT);
    private static final VerticalLayoutBuilder hasAttachmentsProperty = createPropertyPath(FieldUri.ITEM_HAS_ATTACHMENTS);
    private static final VerticalLayoutBuilder isUnmodifiedProperty = createPropertyPath(FieldUri.ITEM_IS_UNMODIFIED);
    private static final VerticalLayoutBuilder itemClassProperty = createPropertyPath(FieldUri.ITEM_ITEM_CLASS);
    private static final VerticalLayoutBuilder isSubmittedProperty = createPropertyPath(FieldUri.ITEM_IS_SUBMITTED);
    private static final VerticalLayoutBuilder isResendProperty = createPropertyPath(FieldUri.ITEM_IS_RESEND);
    private static final VerticalLayoutBuilder internetMessageIdProperty = createPropertyPath(FieldUri.MESSAGE_INTERNET_MESSAGE_ID);

    /*
     * message recipient properties
     */
    private static final VerticalLayoutBuilder CC_RECIPIENTS_PROPERTY = createPropertyPath(FieldUri.MESSAGE_CC_RECIPIENTS);
    private static final VerticalLayoutBuilder displayCc = createPropertyPath(FieldUri.ITEM_DISPLAY_CC);
    private static final VerticalLayoutBuilder messageToRecipientsProperty = createPropertyPath(FieldUri.MESSAGE_TO_RECIPIENTS);
    private static final VerticalLayoutBuilder displayToProperty = createPropertyPath(FieldUri.ITEM_DISPLAY_TO);
    private static final VerticalLayoutBuilder bccRecipientsProperty = createPropertyPath(FieldUri.MESSAGE_BCC_RECIPIENTS);
    private static final VerticalLayoutBuilder fromProperty = createPropertyPath(FieldUri.MESSAGE_FROM);
    private static final VerticalLayoutBuilder lastModifiedTimeProperty = createPropertyPath(FieldUri.ITEM_LAST_MODIFIED_TIME);
    private static final VerticalLayoutBuilder ITEM_SIZE_PROPERTY = createPropertyPath(FieldUri.ITEM_SIZE);
    /*
     * item properties
     */
    private static final VerticalLayoutBuilder subjectProperty = createPropertyPath(FieldUri.ITEM_SUBJECT);
    private static final VerticalLayoutBuilder INTERNET_HEADERS_PROPERTY = createPropertyPath(FieldUri.ITEM_INTERNET_MESSAGE_HEADERS);
    private static final VerticalLayoutBuilder senderProperty = createPropertyPath(FieldUri.MESSAGE_SENDER);
    private static final VerticalLayoutBuilder attachmentsProperty = createPropertyPath(FieldUri.ITEM_ATTACHMENTS);

    private final AtomicBoolean disposed = new AtomicBoolean(false);


    /**
     * Builds placeholder items that carry only an id, so batchByFolder sees one runtime type and
     * splits them only by the 1000 cap; for example, 2500 ids give batches of 1000, 1000 and 500,
     * and each batch needs at least one GetItem call.
     */
    public ExchangeMessageInfoCollection listMessages(Iterable<String> iDs)
    {
        if (iDs == null)
        {
            // A null iterable is rejected before anything is sent; an empty one gets past this
            // check and later yields an empty collection without a server call.
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }
        GenericList<Item> list = new GenericList<>();
        for (String id : iDs)
        {
            Item item = new Item();
            item.setItemId(new ItemId());
            item.getItemId().setId(id);
            list.addItem(item);
        }
        // An empty descriptor list means only the per-type paths from getPropertiesFor are
        // requested.
        return fetchMessageInfos(list, SystemArray.asList(new PropertyDescriptor[0]));
    }

    public ExchangeMessageInfoCollection listMessagesFromPublicFolder(final String folderUri)
    {
        // Public folder listings go through the same query path as mailbox folders, with no query,
        // no recursion and a limit of 0.
        return queryMessages(folderUri, 0, null, false, null);
    }

    public ExchangeMessageInfoCollection listMessagesFromPublicFolder(ExchangeFolderInfo folder)
    {
        return queryMessages(folder.getUri(), 0, null, false, null);
    }

    public ExchangeMessageInfoCollection listMessagesByOption(String folder, int options)
    {
        // The options bits are read in queryMessagesByOptions; here no limit other than 0 is
        // passed.
        return queryMessagesByOptions(folder, 0, null, options, null);
    }

    public ExchangeMessageInfoCollection listMessagesByOption(String folder, int maxNumberOfMessages, int options)
    {
        return queryMessagesByOptions(folder, maxNumberOfMessages, null, options, null);
    }

    public ExchangeMessageInfoCollection listMessages(String folder, boolean recursive)
    {
        // Recursion is forwarded unchanged; the mailbox stays null, as in every overload built on
        // queryMessages.
        return queryMessages(folder, 0, null, recursive, null);
    }

    public ExchangeMessageInfoCollection listMessages(String mailbox, String folder, boolean recursive)
    {
        // An explicit mailbox is the only thing that separates this overload from
        // listMessages(folder, recursive).
        return queryMessagesInMailbox(mailbox, folder, 0, null, recursive, null);
    }

    public ExchangeMessageInfoCollection listMessages(String folder, MailQuery query)
    {
        return queryMessages(folder, 0, query, false, null);
    }

    public ExchangeMessageInfoCollection listMessages(String mailbox, String folder, MailQuery query)
    {
        return queryMessagesInMailbox(mailbox, folder, 0, query, false, null);
    }

    public ExchangeMessageInfoCollection listMessages(String folder, MailQuery query, boolean recursive)
    {
        return queryMessages(folder, 0, query, recursive, null);
    }

    public ExchangeMessageInfoCollection listMessages(String folder, int maxNumberOfMessages, MailQuery query)
    {
        return queryMessages(folder, maxNumberOfMessages, query, false, null);
    }

    /**
     * Passes a null mailbox directly, which matches going through queryMessages.
     */
    public ExchangeMessageInfoCollection listMessages(String folder, int maxNumberOfMessages, MailQuery query, boolean recursive)
    {
        return queryMessagesInMailbox(null, folder, maxNumberOfMessages, query, recursive, null);
    }

    /**
     * Lists messages sequentially by page.
     */
    public ExchangeMessagePageInfo listMessagesByPage(String folder, int itemsPerPage)
    {
        // The page info owns the collection that is filled, so the returned page carries both the
        // paging state and the messages.
        ExchangeMessagePageInfo pageInfo = new ExchangeMessagePageInfo(itemsPerPage);
        fillPage(pageInfo.getItems(), pageInfo, folder);
        return pageInfo;
    }

    /**
     * Lists messages matching query by page.
     */
    public ExchangeMessagePageInfo listMessagesByPage(String folder, MailQuery query, int itemsPerPage)
    {
        ExchangeMessagePageInfo pageInfo = new ExchangeMessagePageInfo(itemsPerPage);
        fillPageWithQuery(pageInfo.getItems(), query, pageInfo, folder);
        return pageInfo;
    }

    /**
     * Lists messages from specific page.
     */
    public ExchangeMessagePageInfo listMessagesByPage(String folder, int itemsPerPage, int offset)
    {
        // The offset goes into the page info constructor; listItemsPaged reads paging from that
        // object, not from a separate argument.
        ExchangeMessagePageInfo pageInfo = new ExchangeMessagePageInfo(itemsPerPage, offset);
        fillPage(pageInfo.getItems(), pageInfo, folder);
        return pageInfo;
    }

    /**
     * Lists messages matching query from specific page.
     */
    public ExchangeMessagePageInfo listMessagesByPage(String folder, MailQuery query, int itemsPerPage, int offset)
    {
        ExchangeMessagePageInfo pageInfo = new ExchangeMessagePageInfo(itemsPerPage, offset);
        fillPageWithQuery(pageInfo.getItems(), query, pageInfo, folder);
        return pageInfo;
    }

    /**
     * Lists messages from specific page.
     */
    public ExchangeMessagePageInfo listMessagesByPage(String folder, int itemsPerPage, int pageOffset, int options)
    {
        ExchangeMessagePageInfo pageInfo = new ExchangeMessagePageInfo(itemsPerPage, pageOffset);
        fillPage(pageInfo.getItems(), pageInfo, folder);
        return pageInfo;
    }

    /**
     * Lists messages from specific page.
     */
    public ExchangeMessagePageInfo listMessagesByPage(String folder, PageInfo pageInfo)
    {
        return listMessagesByPage(folder, pageInfo, 0);
    }

    /**
     * Lists messages from specific page.
     */
    public ExchangeMessagePageInfo listMessagesByPage(String folder, PageInfo pageInfo, int options)
    {
        // The given page info is converted to the message page type and filled; the options
        // argument is not forwarded to fillPage.
        ExchangeMessagePageInfo pageInfoEx = NumericConverter.as(pageInfo, ExchangeMessagePageInfo.class);
        fillPage(pageInfoEx.getItems(), pageInfoEx, folder);
        return pageInfoEx;
    }

    /*
     * helpers
     */

    private ExchangeMessageInfoCollection queryMessages(String folder, int limit, MailQuery query, boolean considerInnerFolders, Iterable<PropertyDescriptor> propertiesToLoad)
    {
        // Delegates with a null mailbox, so the folder is looked up without naming a mailbox.
        return queryMessagesInMailbox(null, folder, limit, query, considerInnerFolders, propertiesToLoad);
    }

    private ExchangeMessageInfoCollection queryMessagesInMailbox(String mailbox, String folder, int limit, MailQuery query, boolean considerInnerFolders, Iterable<PropertyDescriptor> propertiesToLoad)
    {
        // validate input
        if (InternalStrings.isNullOrEmpty(folder))
        {
            // A null or empty folder is rejected here, before any folder lookup or server request.
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        // The found items pass straight to fetchMessageInfos, which returns an empty collection
        // when this is null or empty.
        Iterable<Item> foundItems = listMailboxFolderItems(mailbox, folder, limit, query, considerInnerFolders);
        return fetchMessageInfos(foundItems, propertiesToLoad);
    }

    private ExchangeMessageInfoCollection queryMessagesByOptions(String folder, int limit, MailQuery query, int options, Iterable<PropertyDescriptor> propertiesToLoad)
    {
        // validate input
        if (InternalStrings.isNullOrEmpty(folder))
        {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        // bit 1 of the options asks to include inner folders
        Iterable<Item> foundItems = listFolderItems(folder, limit, query, (options & 1) == 1);
        return fetchMessageInfos(foundItems, propertiesToLoad);
    }

    private void fillPage(ExchangeMessageInfoCollection items, PageInfo pageInfo, String folder)
    {
        // A null query makes this the unfiltered form of fillPageWithQuery.
        fillPageWithQuery(items, null, pageInfo, folder);
    }

    private void fillPageWithQuery(ExchangeMessageInfoCollection items, MailQuery query, PageInfo pageInfo, String folder)
    {
        // listItemsPaged gets the page info, so the offset and page size decide which item ids
        // come back.
        Iterable<Item> pageItems = listItemsPaged(pageInfo, query, folder);
        // The loaded infos are copied one by one into the page's own collection, not returned as a
        // new collection.
        Iterator pageMessages = fetchMessageInfos(pageItems, SystemArray.asList(new PropertyDescriptor[0])).iterator();
        while (pageMessages.hasNext())
        {
            items.addItem((ExchangeMessageInfo) pageMessages.next());
        }
    }

    /**
     * Loads full message data for found items and returns an empty collection for null or empty
     * input. Each batch is requested again and again until every item in it has loaded; a
     * non-transient error response stops the whole call with an exception.
     */
    private ExchangeMessageInfoCollection fetchMessageInfos(Iterable<Item> items, Iterable<PropertyDescriptor> propertiesToLoad)
    {
        if (items == null)
        {
            return new ExchangeMessageInfoCollection();
        }

        // Batches keep item order and split whenever the runtime type changes, so each request can
        // use the property set of its first item.
        GenericList<GenericList<Item>> messageBatches = batchByFolder(items);
        // An empty input still gives one empty batch, and this check catches that case before any
        // request is built.
        if (messageBatches.size() == 0 || messageBatches.get_Item(0).size() == 0)
        {
            return new ExchangeMessageInfoCollection();
        }

        // copy the requested property descriptors into a list
        GenericList<PropertyDescriptor> predefinedPaths = new GenericList<>();
        if (propertiesToLoad != null)
        {
            for (PropertyDescriptor propertyDefinition : propertiesToLoad)
            {
                predefinedPaths.add(propertyDefinition);
            }
        }

        // Collects loaded items across all batches and all retry passes; items that were retried
        // land after items that loaded on the first pass.
        GenericList<Item> loadedItems = new GenericList<>();
        for (GenericList<Item> messageBatch : messageBatches)
        {
            // The batch shrinks as items load, so items left after transient errors are sent again
            // in a new request on the next pass.
            while (messageBatch.size() > 0)
            {
                // The request is rebuilt on every pass from whatever is still in the batch, so
                // loaded items are not asked for twice.
                GetItemRequest request = new GetItemRequest();
                request.setItemIds(new BaseItemId[messageBatch.size()]);
                for (Item exchangeHeaders : messageBatch)
                {
                    ItemId itemId = new ItemId();
                    // Only the id is copied into the request; the other data on the found item is
                    // not sent.
                    itemId.setId(exchangeHeaders.getItemId().getId());
                    request.getItemIds().append(itemId);
                }

                // use shape with default values and properties to retrieve
                request.setItemShape(new ItemResponseShape());
                // An id-only base shape keeps the response small; the fields actually needed come
                // from the additional property paths.
                request.getItemShape().setBaseShape(ShapeNames.ID_ONLY);
                // The first item's runtime type stands for the whole batch, which holds because
                // batchByFolder never mixes types in one batch.
                request.getItemShape()
                        .setAdditionalProperties(buildPropertiesWithExtras(
                                predefinedPaths, getPropertiesFor(ObjectHelper.getRuntimeType(messageBatch.get_Item(0)))));

                // One response message is read per requested id; its class or code decides whether
                // the item is kept, retried or fails the call.
                for (ItemInfoResponseMessage itemRespMessage :
                        (List<ItemInfoResponseMessage>) (List) createServiceBinding().getItem(request).getResponseMessages().getItems())
                {
                    if (itemRespMessage.getResponseClass() == ResponseClassType.SUCCESS)
                    {
                        // Each successful response is read as holding a single item, taken from
                        // index 0.
                        Item item = (Item) itemRespMessage.getItemArray().getItemList().get(0);
                        loadedItems.addItem(item);

                        // save this item from retries if there are any
                        removeMessageById(messageBatch, item.getItemId().getId());
                    }
                    else if (itemRespMessage.getResponseCode() == ResponseCodeType.ERROR_INTERNAL_SERVER_TRANSIENT_ERROR)
                    {
                        /*
                         * retry these items
                         */
                    }
                    else
                    {
                        // The exception text is formatted from the response code and the server
                        // message, and any items already loaded are dropped.
                        throw new ExchangeException(InternalStrings.format(EncodedStrings.decode(new byte[]{}), new Object[]{itemRespMessage.getResponseCode(), itemRespMessage.getMessageText()}));
                    }
                }
            }
        }

        // Conversion to message infos happens only after every batch has finished, so a thrown
        // error leaves no partial result.
        ExchangeMessageInfoCollection result = new ExchangeMessageInfoCollection();
        for (Item item : loadedItems)
        {
            result.addItem(toMessageInfo(item));
        }

        return result;
    }

    /**
     * Batches items by item type, limiting number of items in batch.
     */
    private GenericList<GenericList<Item>> batchByFolder(Iterable<Item> items)
    {
        // Splits items into consecutive runs of one runtime type with at most 1000 items each. A
        // change of type or a full batch closes the current batch. Order is kept.
        GenericList<GenericList<Item>> result = new GenericList<>();

        GenericList<Item> currentBatch = new GenericList<>();
        int itemsInCurrentBatch = 0;

        // The first item is read through a separate iterator only to seed the type, so the loop
        // below must be able to iterate items a second time from the start.
        Iterator<Item> iterator = items.iterator();
        // retrieve the type of first item, or null if enumerable is empty
        RuntimeType currentItemRuntimeType = iterator.hasNext() ?
                ObjectHelper.getRuntimeType(iterator.next()) : null;

        // The first item compares equal to the seeded type, so it never closes the empty starting
        // batch.
        for (Item item : items)
        {
            // The check runs before the item is added. For example, types A, A, B, A give batches
            // [A, A], [B], [A], and 1001 items of one type give [1000] and [1].
            if (itemsInCurrentBatch >= 1000
                    || ObjectHelper.getRuntimeType(item) != currentItemRuntimeType)
            {
                itemsInCurrentBatch = 0;

                // add current batch to resulting collection and create the new empty one
                result.addItem(currentBatch);
                currentBatch = new GenericList<>();
            }

            itemsInCurrentBatch++;
            currentBatch.addItem(item);

            // Tracking the last item's type means that a later return to an earlier type starts a
            // new batch and does not reopen an old one.
            currentItemRuntimeType = ObjectHelper.getRuntimeType(item);
        }

        // add the last batch to result list
        result.addItem(currentBatch);

        return result;
    }

    private GenericList<BasePathToElement> getPropertiesFor(RuntimeType itemType)
    {
        // The attachments path goes first for every type; the branches below then add the date,
        // flag, size, subject and header paths that all three share.
        GenericList<BasePathToElement> result = new GenericList<BasePathToElement>();
        /*
         * always returned properties
         */
        result.addItem(attachmentsProperty);

        // Message is tested first, so a type that matches both Message and PostItem gets the
        // Message set, including sender and the to, cc and bcc recipient lists.
        if (NumericConverter.typeOf(Message.class).isAssignableFrom(itemType))
        {
            result.addRange(SystemArray.asList(
                    new BasePathToElement[]{
                            dateTimeCreatedProperty, dateTimeReceivedProperty, dateTimeSentProperty,
                            isDraftProperty, isFromMeProperty, hasAttachmentsProperty, isUnmodifiedProperty,
                            itemClassProperty, isSubmittedProperty, isResendProperty, displayCc, displayToProperty,
                            attachmentsProperty, lastModifiedTimeProperty, ITEM_SIZE_PROPERTY, subjectProperty,
                            INTERNET_HEADERS_PROPERTY, isReadProperty, internetMessageIdProperty, senderProperty,
                            CC_RECIPIENTS_PROPERTY, messageToRecipientsProperty, bccRecipientsProperty, fromProperty
                    }));
        }
        else if (NumericConverter.typeOf(PostItem.class).isAssignableFrom(itemType))
        {
            // Post items add read state, internet message id and from to the shared paths, but no
            // sender or recipient lists.
            result.addRange(SystemArray.asList(
                    new BasePathToElement[]{
                        dateTimeCreatedProperty, dateTimeReceivedProperty, dateTimeSentProperty,
                        isDraftProperty, isFromMeProperty, hasAttachmentsProperty, isUnmodifiedProperty,
                        itemClassProperty, isSubmittedProperty, isResendProperty, displayCc, displayToProperty,
                        attachmentsProperty, lastModifiedTimeProperty, ITEM_SIZE_PROPERTY, subjectProperty,
                        INTERNET_HEADERS_PROPERTY, isReadProperty, internetMessageIdProperty, fromProperty
                    }));
        }
        else
        {
            // Any other type gets only the shared paths plus internet headers.
            result.addRange(SystemArray.asList(
                    new BasePathToElement[]{
                            dateTimeCreatedProperty, dateTimeReceivedProperty, dateTimeSentProperty,
                            isDraftProperty, isFromMeProperty, hasAttachmentsProperty, isUnmodifiedProperty,
                            itemClassProperty, isSubmittedProperty, isResendProperty, displayCc, displayToProperty,
                            attachmentsProperty, lastModifiedTimeProperty, ITEM_SIZE_PROPERTY, subjectProperty,
                            INTERNET_HEADERS_PROPERTY
                    }));
        }
        return result;
    }

    /**
     * Removes the first entry whose id equals the given id and stops there, so if an id appears
     * twice in a batch, one success removes only one copy.
     */
    private void removeMessageById(GenericList<Item> messageBatch, String itemId)
    {
        for (int i = 0; i < messageBatch.size(); i++)
        {
            if (InternalStrings.areEqual(messageBatch.get_Item(i).getItemId().getId(), itemId))
            {
                messageBatch.removeAt(i);
                break;
            }
        }
    }

    /**
     * Wraps one field URI in a path object; the static fields call this when the class loads, so
     * each path is built once and then reused.
     */
    private static VerticalLayoutBuilder createPropertyPath(FieldUri fieldUri)
    {
        VerticalLayoutBuilder propertyPath = new VerticalLayoutBuilder();
        propertyPath.setFieldUri(fieldUri);
        return propertyPath;
    }

    /*
     * public folder enumeration
     */

    private static FindFolderRequest createPublicFoldersRootRequest()
    {
        // Asks only for ids of the direct children of the public folders root, because full folder
        // details are fetched one by one in createGetFolderRequest.
        FindFolderRequest request = new FindFolderRequest();
        request.setFolderShape(new FolderResponseShape());
        request.getFolderShape().setBaseShape(ShapeNames.ID_ONLY);
        DistinguishedFolderId rootId = new DistinguishedFolderId();
        rootId.setId(DistinguishedFolderIdName.PUBLICFOLDERSROOT);
        request.setParentFolderIds(new BaseFolderId[]{ rootId });
        request.setTraversal(FolderQueryTraversal.SHALLOW);
        return request;
    }

    private GetFolderRequest createGetFolderRequest(FolderId baseFolder)
    {
        // Requests one folder with all properties, plus the hidden attribute and message size
        // through extra paths.
        GetFolderRequest request = new GetFolderRequest();
        request.setFolderIds(new BaseFolderId[]{ baseFolder });
        request.setFolderShape(new FolderResponseShape());
        request.getFolderShape().setBaseShape(ShapeNames.ALL_PROPERTIES);

        GenericList<PropertyDescriptor> properties = new GenericList<>();
        properties.addRange(SystemArray.asList(
                new PropertyDescriptor[]{ KnownPropertyList.ATTRIBUTE_HIDDEN, KnownPropertyList.MESSAGE_SIZE }));

        // The extras merge the two known properties with the paths that getPropertiesFor returns
        // for the folder shape's type.
        request.getFolderShape().setAdditionalProperties(buildPropertiesWithExtras(properties, getPropertiesFor(request.getFolderShape().getShapeType())));

        return request;
    }

    private ExchangeFolderInfoCollection parseFolderList(GenericList<GetFolderResponse> folderResponses, String timezone)
    {
        // Turns a list of GetFolder responses into folder infos in request order; the timezone
        // argument is not read here.
        ExchangeFolderInfoCollection result = new ExchangeFolderInfoCollection();
        for (GetFolderResponse getFolderResponse : folderResponses)
        {
            // Only the first response message of each response is read, because each request named
            // a single folder.
            FolderInfoResponseMessage itemInfoResponseMessage =
                    NumericConverter.as(getFolderResponse.getResponseMessages().getItems().get(0), FolderInfoResponseMessage.class);
            if (itemInfoResponseMessage == null
                    || itemInfoResponseMessage.getResponseClass() != ResponseClassType.SUCCESS)
            {
                // One missing or failed response discards every folder already parsed and returns
                // an empty collection.
                return new ExchangeFolderInfoCollection();
            }

            // Each successful message is read as holding one folder, taken from index 0.
            BaseFolder baseFolder =
                    itemInfoResponseMessage.getFolders().getFolderAt(0);
            result.addItem(toFolderInfo(baseFolder));
        }

        return result;
    }

    /**
     * List folders located under the public folders root.
     */
    public ExchangeFolderInfoCollection listPublicFolders()
    {
        // Makes one shallow find call on the public root, then one GetFolder call per child, so N
        // children cost N + 1 server calls.
        FindFolderRequest request = createPublicFoldersRootRequest();
        FindFolderResponseMessage response =
                NumericConverter.as(createServiceBinding().findFolder(request).getResponseMessages().getItems().get(0), FindFolderResponseMessage.class);
        // A missing or failed find response gives an empty collection and no exception.
        if (response == null || response.getResponseClass() != ResponseClassType.SUCCESS)
        {
            return new ExchangeFolderInfoCollection();
        }

        GenericList<GetFolderResponse> folderResponses = new GenericList<>();
        // The child ids from the shallow find are each expanded into a full GetFolder request.
        for (BaseFolder baseFolder : response.getRootFolder().getFolders().getFolderList())
        {
            GetFolderRequest folderRequest = createGetFolderRequest(baseFolder.getFolderId());
            folderResponses.add(createServiceBinding().getFolder(folderRequest));
        }

        // Every child response is gathered before parsing, so one failure in parseFolderList
        // empties the whole result.
        return parseFolderList(folderResponses, getTimezoneId());
    }

    /**
     * List folders located under given folder.
     */
    public ExchangeFolderInfoCollection listSubFolders(String parentFolderUri)
    {
        // The cast picks the (mailbox, parentFolderUri) overload with a null mailbox.
        return listSubFolders((String)null, parentFolderUri);
    }

    public ExchangeFolderInfoCollection listSubFolders(String mailbox, String parentFolderUri)
    {
        // Passes null as the root folder URI, so listSubFoldersOf gets only the resolved folder
        // id.
        return fetchSubFolders(mailbox, parentFolderUri, null);
    }

    private ExchangeFolderInfoCollection listSubFoldersInMailbox(String rootFolder, String rootFolderUri)
    {
        // A null mailbox means the folder is resolved without a mailbox, while the root folder URI
        // goes on to listSubFoldersOf.
        return fetchSubFolders((String)null, rootFolder, rootFolderUri);
    }

    private ExchangeFolderInfoCollection fetchSubFolders(String mailbox, String rootFolder, String rootFolderUri)
    {
        // A null or empty root folder is rejected before resolveFolderId or any server call.
        if (InternalStrings.isNullOrEmpty(rootFolder))
        {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        // The folder name is first resolved to an id in the given mailbox, and then its children
        // are listed under that id.
        return listSubFoldersOf(resolveFolderId(mailbox, rootFolder), rootFolderUri);
    }

}
