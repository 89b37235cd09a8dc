package com.aspose.email;

import com.aspose.email.internal.conversion.ObjectConverter;
import com.aspose.email.internal.primitives.LongHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType;
import com.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseType;
import com.microsoft.schemas.exchange.services._2006.messages.ResolveNamesType;
import com.microsoft.schemas.exchange.services._2006.messages.UpdateFolderResponseType;
import com.microsoft.schemas.exchange.services._2006.messages.UpdateFolderType;
import com.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.microsoft.schemas.exchange.services._2006.types.ConnectingSIDType;
import com.microsoft.schemas.exchange.services._2006.types.ContactItemType;
import com.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.microsoft.schemas.exchange.services._2006.types.FolderChangeType;
import com.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.microsoft.schemas.exchange.services._2006.types.FolderType;
import com.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfFolderChangeDescriptionsType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfFolderChangesType;
import com.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.microsoft.schemas.exchange.services._2006.types.ResolutionType;
import com.microsoft.schemas.exchange.services._2006.types.ResolveNamesSearchScopeType;
import com.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.microsoft.schemas.exchange.services._2006.types.SetFolderFieldType;
import com.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;

class ExchangeClientImpl extends EWSClient implements IEWSClient 
{
    protected String serviceUrl;
    protected Object lock = new Object();

	/**
	 * Sets the mailEnabled and masterEntry boolean properties of the folder to the same value in
	 * one UpdateFolder call. An empty or null folderUri throws before any request is made.
	 */
	void setFolderMailEnabled(String folderUri, boolean value)
	{
		if (StringHelper.isNullOrEmpty(folderUri))
			throw new ArgumentException("folderUri is null or empty");		
		
		
		PathToExtendedFieldType mailPathToExtProp = new PathToExtendedFieldType();
		mailPathToExtProp.setPropertyTag("0x3FE6");
		mailPathToExtProp.setPropertyType(MapiPropertyTypeType.BOOLEAN);
		
		ExtendedPropertyType pidTagExtendedProperty = new ExtendedPropertyType();
		pidTagExtendedProperty.setExtendedFieldURI(mailPathToExtProp);
		// Boolean extended properties are sent as "1" or "0".
		pidTagExtendedProperty.setValue(value ? "1" : "0");
		FolderType ft2 = new FolderType();
		ft2.getExtendedProperty().add(pidTagExtendedProperty);
		SetFolderFieldType mailEnabledProperty = new SetFolderFieldType();
		mailEnabledProperty.setPath(Factory.createExtendedFieldURI(mailPathToExtProp));
		mailEnabledProperty.setFolder(ft2);
		
		
		
		PathToExtendedFieldType masterEntryPathToExtProp = new PathToExtendedFieldType();
		masterEntryPathToExtProp.setPropertyTag("0x671F");
		masterEntryPathToExtProp.setPropertyType(MapiPropertyTypeType.BOOLEAN);
		
		ExtendedPropertyType masterEntryExtendedProperty = new ExtendedPropertyType();
		masterEntryExtendedProperty.setExtendedFieldURI(masterEntryPathToExtProp);
		masterEntryExtendedProperty.setValue(value ? "1" : "0");
		
        FolderType masterEntryFolder = new FolderType();
        masterEntryFolder.getExtendedProperty().add(masterEntryExtendedProperty);
        SetFolderFieldType masterEntryPropertyToMailEnable = new SetFolderFieldType();
        masterEntryPropertyToMailEnable.setPath(Factory.createExtendedFieldURI(masterEntryPathToExtProp));
        masterEntryPropertyToMailEnable.setFolder(masterEntryFolder);
		
		

		FolderChangeType ftc = new FolderChangeType();
		ftc.setFolderId(parseFolderIdUri(folderUri));
		ftc.setUpdates(new NonEmptyArrayOfFolderChangeDescriptionsType());
		// Both properties get the same value. The master entry change is added before the
		// mail-enabled change, and both go in one folder change, so they are applied in a single
		// request.
		ftc.getUpdates().getAppendToFolderFieldOrSetFolderFieldOrDeleteFolderField().add(masterEntryPropertyToMailEnable);
		ftc.getUpdates().getAppendToFolderFieldOrSetFolderFieldOrDeleteFolderField().add(mailEnabledProperty);
		
		UpdateFolderType updateRequest = new UpdateFolderType();
		updateRequest.setFolderChanges(new NonEmptyArrayOfFolderChangesType());
		updateRequest.getFolderChanges().getFolderChange().add(ftc);

		UpdateFolderResponseType updateResponse = createRequestContext().updateFolder(updateRequest);

		// One folder change yields one response message, so only the first one is checked. Any
		// class other than SUCCESS, warnings included, throws.
		if (((com.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType)updateResponse.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue()).getResponseClass() !=  ResponseClassType.SUCCESS)
		{
            throw new ExchangeException(StringHelper.format("Mail-enabling a public folder failed. Response Code: {0}, MessageText: {1}", new Object[]{ObjectConverter.box(((com.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType)updateResponse.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue()).getResponseCode()), ((com.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType)updateResponse.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue()).getMessageText()}));
		}
	}
	
	@Override
    public ExchangeFolderInfo getFolderInfo(String folder)
    {
        if (StringHelper.isNullOrEmpty(folder)) 
            throw new ArgumentException("Folder has not been specified");


        GetFolderType request = new GetFolderType();
        request.setFolderIds(new NonEmptyArrayOfBaseFolderIdsType());
        request.getFolderIds().getFolderIdOrDistinguishedFolderId().add(toBaseFolderId(folder));
        request.setFolderShape(new FolderResponseShapeType());
        // ALL_PROPERTIES is requested so toFolderInfo has the full folder data to map.
        request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        GetFolderResponseType response = this.createRequestContext().getFolder(request);

        // One folder id is requested, so only the first response message is checked. Any
        // non-SUCCESS class throws with the code and text.
        if (((com.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType)response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue()).getResponseClass() !=  ResponseClassType.SUCCESS)
            throw new ExchangeException(StringHelper.format("Cannot get folder information\r\n{0}\r\n{1}", new Object[]{ObjectConverter.box(((com.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType)response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue()).getResponseCode()),  ((com.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType)response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue()).getMessageText()}));

        // Only the first returned folder is mapped.
        return this.toFolderInfo(((FolderInfoResponseMessageType)response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue()).getFolders().getFolderOrCalendarFolderOrContactsFolder().get(0));
    }

	/**
     * @return Returns collection of mailboxes.
     */
	@Override
    public MapiContactCollection listMailboxes()
    {
        // "smtp:" is passed as the name to resolve so every mailbox with an SMTP address in the
        // directory matches.
        return resolveContactCollection("smtp:", ResolveNamesSearchScopeType.ACTIVE_DIRECTORY);
    }

    /**
     * @return Returns collection of mailboxes.
     */
    @Override
    public Contact[] getMailboxes()
    {
        // Same query as listMailboxes, but with options 0, so no photos are loaded.
        return resolveContactsArray("smtp:", ResolveNamesSearchScopeType.ACTIVE_DIRECTORY, 0);
    }    

    @Override
    public Contact[] resolveContacts(String unresolvedEntry)
    {
        return resolveContactsArray(unresolvedEntry, ResolveNamesSearchScopeType.ACTIVE_DIRECTORY_CONTACTS, 0);
    }

    @Override
	public Contact[] resolveContacts(String unresolvedEntry, int options)
    {
        return resolveContactsArray(unresolvedEntry, ResolveNamesSearchScopeType.ACTIVE_DIRECTORY_CONTACTS, options);
    }

	/**
	 * Resolves a name to contacts. An empty or null entry throws; an error response or an empty
	 * resolution set gives an empty array, never null.
	 */
	Contact[] resolveContactsArray(String entry, ResolveNamesSearchScopeType searchScope, int options)
    {
        if (StringHelper.isNullOrEmpty(entry))
            throw new ArgumentException("unresolvedEntry is null or empty");

        ResolveNamesType rnt = new ResolveNamesType();
        rnt.setReturnFullContactData(true);
        rnt.setUnresolvedEntry(entry);
        // The search scope is sent only when the request version is not EXCHANGE_2007; for that
        // version the request goes out without a scope.
        if (this.createRequestContext().getRequestServerVersion().getVersion() != ExchangeVersionType.EXCHANGE_2007)
            rnt.setSearchScope(searchScope);

        // execute resolve names operation.
        ResolveNamesResponseType response = this.createRequestContext().resolveNames(rnt);

        // Only an ERROR class yields an empty result; a WARNING response still proceeds to read
        // the resolution set.
        if (((com.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType)response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue()).getResponseClass() ==  ResponseClassType.ERROR) return new Contact[0];

        ResolveNamesResponseMessageType msg = (ResolveNamesResponseMessageType)response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue();

        if (msg.getResolutionSet() != null && msg.getResolutionSet().getResolution() != null && msg.getResolutionSet().getResolution().size() >=1)
        {
        	java.util.List<ResolutionType> resList = msg.getResolutionSet().getResolution();

            // create mailbox collection from the resolve names response.
            ArrayList list = new ArrayList();
            ArrayList needPhotos = new ArrayList();
            boolean isEvalMode = LicenseManager.getLicenseMode() == LicenseMode.Evaluation;
            

            //  If mailbox is contact object, then getItem operation is not required.
            //  If mailbox is mail object, then getitem operation is required to fetch full information of contact. 
            //  Create a single list of contact item ids.

            com.aspose.email.system.collections.generic.List contactItems = new com.aspose.email.system.collections.generic.List<>();
            for (ResolutionType record :resList)
            {
                if(record.getContact() == null)
                {
                    // A resolution without contact data is expected to carry a mailbox; its item
                    // id is queued so all such contacts are fetched in one later call instead of
                    // one request each.
                    if (record.getMailbox().getItemId() != null) contactItems.addItem(record.getMailbox().getItemId());
                }
                else
                {
                	// The item class is set on the returned contact before mapping it.
                	record.getContact().setItemClass("ipm.contact");
                    list.addItem((new ContactItemMapper(record.getContact())).toContact());
                }

                // Under an evaluation licence the loop stops once more than 19 contacts are in the
                // list, so at most 20 directly resolved contacts are kept. Only entries already in
                // the list are counted; item ids queued in contactItems are not, and their
                // contacts are appended later.
                if (isEvalMode && list.size() > 19) break;
            }

            // Make getItem call to retreive full information of contact objects
            list.addRange(Array.boxing(fetchContacts(contactItems, options)));

            // Bit 2 of options turns on photo loading. For example, options 3 has it set and
            // options 1 does not.
            if ((2 & options) == 2)
            {
                for (Contact record : (Iterable<Contact>) list)
                {
                    if (record.getPhoto() != null)
                    {
                        // Only photos that exist but carry null or zero-length data are queued;
                        // photos that already hold data are left as they are.
                        if (record.getPhoto().getData() == null || record.getPhoto().getData().length == 0)
                            needPhotos.addItem(record.getPhoto());
                    }
                }

                // The photo request is made only when at least one photo needs loading.
                if(needPhotos.size() > 0)
                    loadContactPhotos(ObjectConverter.castArray(needPhotos.toArray(ObjectConverter.arrayType(ContactPhoto.class)), ContactPhoto[].class));
            }
            
            return ObjectConverter.castArray(list.toArray(ObjectConverter.arrayType(Contact.class)), Contact[].class);
        }
        return new Contact[0];
    }
    
	@Override
    public MapiContactCollection resolveContact(String unresolvedEntry)
    {
        // Resolve contact from the service
        return resolveContactCollection(unresolvedEntry, ResolveNamesSearchScopeType.ACTIVE_DIRECTORY_CONTACTS);
    }

    /**
     * Same resolution as resolveContactsArray, but it returns MAPI contacts and takes no options,
     * so photos are never loaded.
     */
    MapiContactCollection resolveContactCollection(String entry, ResolveNamesSearchScopeType searchScope)
    {
        if (StringHelper.isNullOrEmpty(entry))
            throw new ArgumentException("unresolvedEntry is null or empty");

        ResolveNamesType rnt = new ResolveNamesType();
        rnt.setReturnFullContactData(true);
        rnt.setUnresolvedEntry(entry);
        if (this.createRequestContext().getRequestServerVersion().getVersion() != ExchangeVersionType.EXCHANGE_2007)
            rnt.setSearchScope(searchScope);

        // execute resolve names operation.
        ResolveNamesResponseType response = this.createRequestContext().resolveNames(rnt);

        // An ERROR class returns an empty collection; warnings fall through to the resolution set.
        if (((com.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType)response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue()).getResponseClass() ==  ResponseClassType.ERROR) return new MapiContactCollection();

        ResolveNamesResponseMessageType msg = (ResolveNamesResponseMessageType)response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue();

        if (msg.getResolutionSet() != null && msg.getResolutionSet().getResolution() != null && msg.getResolutionSet().getResolution().size() >= 1)
        {
        	java.util.List<ResolutionType> resList = msg.getResolutionSet().getResolution();

            // create mailbox collection from the resolve names response.
            MapiContactCollection list = new MapiContactCollection();
            boolean isEvalMode = LicenseManager.getLicenseMode() == LicenseMode.Evaluation;
            

            //  If mailbox is contact object, then getItem operation is not required.
            //  If mailbox is mail object, then getitem operation is required to fetch full information of contact. 
            for (ResolutionType record : resList)
            {
                if (record.getContact() == null)
                {
                    // Unlike resolveContactsArray, each mailbox id is fetched with its own GetItem
                    // request, so this costs one round trip per mailbox resolution.
                    if (record.getMailbox().getItemId() != null)
                    {
                        GetItemType getItemRequest = new GetItemType();
                        getItemRequest.setItemShape(new ItemResponseShapeType());
                        getItemRequest.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);

                        getItemRequest.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
                        getItemRequest.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(record.getMailbox().getItemId());

                        ItemInfoResponseMessageType responseMessage = (ItemInfoResponseMessageType) this.createRequestContext().getItem(getItemRequest).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue();
                        // Only the first item of the GetItem response is used, and it is cast to a
                        // contact item.
                        list.addItem((new ContactItemMapper2(ObjectConverter.cast(responseMessage.getItems().getItemOrMessageOrCalendarItem().get(0), ContactItemType.class))).toMapiContact());
                    }
                }
                else
                {
                    record.getContact().setItemClass("ipm.contact");
                    list.addItem((new ContactItemMapper2(record.getContact())).toMapiContact());
                }

                // Here the evaluation cap counts every added contact, including fetched ones, so
                // at most 20 are returned.
                if (isEvalMode && list.size() > 19)
                    break;
            }

            return list;
        }
        return new MapiContactCollection();
    }

	@Override
    public String appendMessage(String folder, MailMessage message)
    {
        // The default derives markAsSent from the draft flag: a draft is appended as unsent,
        // anything else as sent.
        return appendMessage(folder, message, !message.isDraft());
    }

    @Override
	public String appendMessage(String folder, MailMessage message, boolean markAsSent)
    {
        if (StringHelper.isNullOrEmpty(folder)) throw new ArgumentException("Folder should be specified", "folder");
        if (message == null) throw new ArgumentNullException("message");
        
        // The message is cloned before its draft flag is changed, so the caller's object is never
        // modified here.
        if (message.isDraft() == markAsSent)
        {
            message = message.deepClone();
            message.isDraft(markAsSent);
        }

        // Create upload request
        CreateItemType cit = new CreateItemType();
        // SAVE_ONLY stores the item in the target folder without sending it.
        cit.setMessageDisposition(MessageDispositionType.SAVE_ONLY); // append mode
        cit.setSavedItemFolderId(new TargetFolderIdType());
        BaseFolderIdType targetFolder = toBaseFolderId(folder);
        // toBaseFolderId yields either a plain or a distinguished folder id; exactly one of the
        // two target fields is set to match.
        if (targetFolder instanceof FolderIdType)
            cit.getSavedItemFolderId().setFolderId((FolderIdType)targetFolder);
        if (targetFolder instanceof DistinguishedFolderIdType)
            cit.getSavedItemFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)targetFolder);
        cit.setItems(new NonEmptyArrayOfAllItemsType());

        // The extended properties below are added to the list of this created item, so they must
        // be added before createItem is called.
        ItemType msgType = createItem(message, false);
        cit.getItems().getItemOrMessageOrCalendarItem().add(msgType);


        // populate message flags extended property
        java.util.List<ExtendedPropertyType> pypt = msgType.getExtendedProperty();

        // System flags property. 
        PathToExtendedFieldType pidFlag = new PathToExtendedFieldType();
        pidFlag.setPropertyTag("0x0E07");
        pidFlag.setPropertyType(MapiPropertyTypeType.INTEGER);
        ExtendedPropertyType eptFlag = new ExtendedPropertyType();
        eptFlag.setExtendedFieldURI(pidFlag);

        long sysFlags = 0;
        // Exactly one flag value is written: 4 when the message is marked as sent and 8 otherwise,
        // so the stored value is "4" or "8".
        sysFlags |= markAsSent ? 4 : 8;
        
        eptFlag.setValue(LongHelper.toString(sysFlags));
        
        pypt.add(eptFlag);
        
        // message internal date
        DateTime messageDate = DateTime.op_Inequality(message.getDateTime(), DateTime.MinValue) ? message.getDateTime() : DateTime.getNow().Clone();
        PathToExtendedFieldType pidInternalDate = new PathToExtendedFieldType();
        pidInternalDate.setPropertyTag("3590");
        pidInternalDate.setPropertyType(MapiPropertyTypeType.SYSTEM_TIME);
        ExtendedPropertyType eptInternalDate = new ExtendedPropertyType();
        eptInternalDate.setExtendedFieldURI(pidInternalDate);

        // The date is converted to UTC and written to the second with a trailing Z; fractions of a
        // second are dropped.
        eptInternalDate.setValue(messageDate.toUniversalTime().toString("yyyy-MM-ddTHH:mm:ssZ"));
        pypt.add(eptInternalDate);
        
        CreateItemResponseType createItemResponse = this.createRequestContext().createItem(cit);

        // check the response
        if (((com.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType)createItemResponse.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue()).getResponseClass() !=  ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format("Appending message failed. Response Code: {0}, MessageText: {1}", new Object[]{ObjectConverter.box(((com.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType)createItemResponse.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue()).getResponseCode()), ((com.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType)createItemResponse.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue()).getMessageText()}));
        }

        // The returned id is that of the first created item; one item is sent, so one is expected
        // back.
        return ((ItemInfoResponseMessageType)createItemResponse.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue()).getItems().getItemOrMessageOrCalendarItem().get(0).getItemId().getId();        
    }

    /**
     * Allows user to impersonate another users
     * String value;      PrimarySmtpAddress; PrincipalName; SID; SmtpAddress
     * @param valueType
     * @param value
     */
    @Override
    public void impersonateUser(int valueType, String value)
    {
        ExchangeImpersonationType impersonationType1 = new ExchangeImpersonationType();
        impersonationType1.setConnectingSID(new ConnectingSIDType());
        // valueType chooses the ConnectingSID field: 0 primary SMTP address, 1 principal name, 2
        // SID, 3 SMTP address. Any other value throws, and impersonation is left unchanged.
        switch (valueType)
        {
            case 0:
                impersonationType1.getConnectingSID().setPrimarySmtpAddress(value);
                break;
            case 1:
                impersonationType1.getConnectingSID().setPrincipalName(value);
                break;
            case 2:
                impersonationType1.getConnectingSID().setSID(value);
                break;
            case 3:
                impersonationType1.getConnectingSID().setSmtpAddress(value);
                break;
            default:
                throw new AsposeException("Unknown ItemChoice value");
        }
        // Only the field chosen above is set on the ConnectingSID.
        setImpersonation(impersonationType1);
    }

    @Override
    public void resetImpersonation()
    {
        // Passing null clears impersonation, so later requests run as the connected user.
        this.setImpersonation((ExchangeImpersonationType)null);
    }
    
    /**
     * Delegate access to users principals
     * @param delegateSmtpAddress
     * @param permissionLevel
     * @param mailbox
     */

	@Override
    public void delegateAccess(String delegateSmtpAddress, int permissionLevel, String mailbox)
    {
        // A null or empty address throws before a delegate user is built.
        if (StringHelper.isNullOrEmpty(delegateSmtpAddress)) throw new ArgumentException("Primary SMTP address is not specified");
        ExchangeDelegateUser delegateUser = new ExchangeDelegateUser(delegateSmtpAddress, permissionLevel);
        delegateAccess(delegateUser, mailbox);
    }

	@Override
    public void delegateAccess(ExchangeDelegateUser delegateUser, String mailbox)
    {
        if (delegateUser == null) throw new ArgumentNullException("delegateUser");
        ExchangeDelegateUserCollection delegateUserCollection = new ExchangeDelegateUserCollection();
        delegateUserCollection.addItem(delegateUser);
        // A single delegate is wrapped in a collection, so every overload ends in the collection
        // form.
        delegateAccess(delegateUserCollection, mailbox);
    }	
	
}
