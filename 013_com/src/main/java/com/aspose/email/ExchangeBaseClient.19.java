package com.aspose.email;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.util.TypeConverter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderHierarchyCreateOrUpdateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderHierarchyDeleteType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderItemsCreateOrUpdateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderItemsDeleteType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderItemsReadFlagType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.system.DateTime;
import java.util.List;

abstract class ExchangeBaseClient extends EWSClient
{
	protected String mailboxAddress;
	protected boolean useAutodiscover;
	
	protected String serverUrl;

    private ExchangeMailboxInfo mailboxInfo;

    TimeZoneDefinitionType timeZone;
    
    public SyncFolderResult syncFolder( SyncState syncState )
    {
        BaseFolderIdType folderId = resolveFolderId(syncState.getFolderUri());

        SyncFolderResult result = new SyncFolderResult();

        result.setSyncObject(new SyncState());
        result.getSyncObject().setFolderUri( syncState.getFolderUri() );
        result.getSyncObject().getIgnoredItemIds().addRange( syncState.getIgnoredItemIds() );

        result.getSyncObject().setSyncType( syncState.getSyncType() );

        ExchangeMessageInfoCollection createdItems = new ExchangeMessageInfoCollection();
        ExchangeMessageInfoCollection updatedItems = new ExchangeMessageInfoCollection();
        com.aspose.email.system.collections.generic.Dictionary<String, Boolean> readFlags = new com.aspose.email.system.collections.generic.Dictionary<String, Boolean>();
        com.aspose.email.system.collections.generic.List<String> deletedItemIds = new com.aspose.email.system.collections.generic.List<String>();

        ExchangeFolderInfoCollection createdFolders = new ExchangeFolderInfoCollection();
        ExchangeFolderInfoCollection updatedFolders = new ExchangeFolderInfoCollection();
        com.aspose.email.system.collections.generic.List<String> deletedFolderIds = new com.aspose.email.system.collections.generic.List<String>();

        SoapTransport2 service = createServiceBinding();

        // Items are synchronized
        if ( ( syncState.getSyncType() & 1 ) == 1 )
        {
            GetItemType readRequest;
            GetItemResponseType readResponse;
            List<ItemInfoResponseMessageType> items;

            com.aspose.email.system.collections.generic.List<ItemIdType> itemIdList = new com.aspose.email.system.collections.generic.List<ItemIdType>();

            for ( String itemId : syncState.getIgnoredItemIds() )
            {
                ItemIdType idType = new ItemIdType();
                idType.setId( itemId );
                itemIdList.addItem( idType );
            }

            if ( itemIdList.size() > 0 )
            {
                readRequest = new GetItemType();
                readRequest.setItemShape( new ItemResponseShapeType() );
                readRequest.getItemShape().setBaseShape( DefaultShapeNamesType.ID_ONLY );
                readRequest.setItemIds( itemIdList.toArray( new ItemIdType[0] ));

                readResponse = service.getItem( readRequest );

                itemIdList.clear();
                items = (List<ItemInfoResponseMessageType>) (List) readResponse.getResponseMessages().getItems();
                for ( ItemInfoResponseMessageType item : items )
                {
                    if ( item.getResponseClass() == ResponseClassType.SUCCESS )
                    {
                        if ( item.getItems() != null )
                        if ( ( item.getItems().getItems() != null ) && ( item.getItems().getItems().length > 0 ) )
                            itemIdList.addItem( item.getItems().getItems()[0].getItemId() );
                    }
                }
            }
            SyncFolderItemsType request = new SyncFolderItemsType();
            request.setItemShape( new ItemResponseShapeType() );
            request.getItemShape().setBaseShape( DefaultShapeNamesType.ALL_PROPERTIES );
            request.setSyncFolderId( new TargetFolderIdType() );
            request.getSyncFolderId().setItem( folderId );
            request.setMaxChangesReturned( 512 );
            if ( itemIdList.size() > 0 )
            {
                request.setIgnore( itemIdList.toArray( new ItemIdType[0] ));
            }
            if ( !StringHelper.isNullOrEmpty( syncState.getItemsSyncState() ) )
            {
                request.setSyncState( syncState.getItemsSyncState() );		
            }

            boolean syncFinished = false;

            do
            {
                SyncFolderItemsResponseType response = service.syncFolderItems( request );

                // Parse response
                SyncFolderItemsResponseMessageType responseMessage;
                if ( ( response.getResponseMessages().getItems() == null ) || ( response.getResponseMessages().getItems().size() <= 0 ) )
                {
                    responseMessage = null;
                }
                else
                {
                    responseMessage = (SyncFolderItemsResponseMessageType) response.getResponseMessages().getItems().get( 0 );
                }
                if ( responseMessage == null )
                {
                    throw new AsposeException( ResourceStringDecoder.decode(new byte[]{}) );
                }
                if ( responseMessage.getResponseClass() != ResponseClassType.SUCCESS )
                {
                    if ( responseMessage.getResponseCodeSpecified() )
                    {
                        throw new AsposeException( StringHelper.format( ResourceStringDecoder.decode(new byte[]{}), new Object[]{ TypeConverter.enumToString(responseMessage.getResponseCode()), responseMessage.getMessageText() } ) );
                    }
                    else
                    {
                        throw new AsposeException( StringHelper.format( ResourceStringDecoder.decode(new byte[]{}), new Object[]{ responseMessage.getMessageText() } ) );
                    }
                }

                syncFinished = ( responseMessage.getIncludesLastItemInRangeSpecified() ) && ( responseMessage.isIncludesLastItemInRange().booleanValue() );

                if ( ( responseMessage.getChanges() != null ) && ( responseMessage.getChanges().getItems() != null ) )
                {
                    for ( int i = 0; i < responseMessage.getChanges().getItems().size(); i++ )
                    {
                        String currentChange = responseMessage.getChanges().getItemsElementName( i );

                        if ( currentChange.equals( ResourceStringDecoder.decode(new byte[]{}) ) )
                            deletedItemIds.addItem( ( (SyncFolderItemsDeleteType) responseMessage.getChanges().getItems( i ) ).getItemId().getId() );

                        if ( currentChange.equals( ResourceStringDecoder.decode(new byte[]{}) ) )
                        {
                            SyncFolderItemsReadFlagType x = (SyncFolderItemsReadFlagType)responseMessage.getChanges().getItems( i );
                            readFlags.addItem( x.getItemId().getId(), x.isIsRead() );
                        }

                        if ( currentChange.equals( ResourceStringDecoder.decode(new byte[]{}) ) )
                            createdItems.addItem( toItemInfo( ( (SyncFolderItemsCreateOrUpdateType) responseMessage.getChanges().getItems( i ) ).getItemEx() ) );

                        if ( currentChange.equals( ResourceStringDecoder.decode(new byte[]{}) ) )
                            updatedItems.addItem( toItemInfo( ( (SyncFolderItemsCreateOrUpdateType) responseMessage.getChanges().getItems( i ) ).getItemEx() ) );
                    }
                }

                // Update synchronization state
                if ( syncFinished )
                {
                    result.getSyncObject().setItemsSyncState( responseMessage.getSyncState() );
                }
                else
                {
                    request.setSyncState( responseMessage.getSyncState() );
                }
            }
            while ( !syncFinished );
        }

        // Folders are synchronized
        if ( ( syncState.getSyncType() & 2 ) == 2 )
        {
            SyncFolderHierarchyType request = new SyncFolderHierarchyType();
            request.setFolderShape( new FolderResponseShapeType() );
            request.getFolderShape().setBaseShape( DefaultShapeNamesType.ALL_PROPERTIES );

            request.setSyncFolderId( new TargetFolderIdType() );
            request.getSyncFolderId().setItem( folderId );
            if ( !StringHelper.isNullOrEmpty( syncState.getFoldersSyncState() ) )
                request.setSyncState( syncState.getFoldersSyncState() );

            SyncFolderHierarchyResponseType response = service.syncFolderHierarchy( request );
            SyncFolderHierarchyResponseMessageType responseMessage;
            if ( ( response.getResponseMessages().getItems() == null ) || ( response.getResponseMessages().getItems().size() <= 0 ) )
            {
                responseMessage = null;
            }
            else
            {
                responseMessage = (SyncFolderHierarchyResponseMessageType) response.getResponseMessages().getItems().get( 0 );
            }
            if ( responseMessage == null )
            {
                throw new AsposeException( ResourceStringDecoder.decode(new byte[]{}) );
            }
            if ( responseMessage.getResponseClass() != ResponseClassType.SUCCESS )
            {
                if ( responseMessage.getResponseCodeSpecified() )
                {
                    throw new AsposeException( StringHelper.format( ResourceStringDecoder.decode(new byte[]{}), new Object[]{ TypeConverter.enumToString(responseMessage.getResponseCode()), responseMessage.getMessageText() } ) );
                }
                else
                {
                    throw new AsposeException( StringHelper.format( ResourceStringDecoder.decode(new byte[]{}), new Object[]{ responseMessage.getMessageText() } ) );
                }
            }

            if ( ( responseMessage.getChanges() != null ) && ( responseMessage.getChanges().getItems() != null ) )
            {
                for ( int i = 0; i < responseMessage.getChanges().getItems().size(); i++ )
                {
                    String currentChange = responseMessage.getChanges().getItemsElementName( i );

                    if ( currentChange.equals( ResourceStringDecoder.decode(new byte[]{}) ) )
                        deletedFolderIds.addItem( formatFolderId( ( (SyncFolderHierarchyDeleteType) responseMessage.getChanges().getItems( i ) ).getFolderId() ) );

                    if ( currentChange.equals( ResourceStringDecoder.decode(new byte[]{}) ) )
                        createdFolders.addItem( toFolderInfo( ( (SyncFolderHierarchyCreateOrUpdateType) responseMessage.getChanges().getItems( i ) ).getItem() ) );

                    if ( currentChange.equals( ResourceStringDecoder.decode(new byte[]{}) ) )
                        updatedFolders.addItem( toFolderInfo( ( (SyncFolderHierarchyCreateOrUpdateType) responseMessage.getChanges().getItems( i ) ).getItem() ) );
                }
            }

            // Update synchronization state
            result.getSyncObject().setFoldersSyncState( responseMessage.getSyncState() );
        }

        result.setCreatedFolders( createdFolders );
        result.setUpdatedFolders( updatedFolders );
        result.setDeletedFolders( deletedFolderIds.toArray( new String[0] ) );
        result.setCreatedItems( createdItems );
        result.setUpdatedItems( updatedItems );
        result.setReadFlags( readFlags );
        result.setDeletedItems( deletedItemIds.toArray( new String[0] ) );

        return result;
    }
    
    static String toIdString( ItemIdType itemId )
    {
        if ( ( itemId != null ) && ( !StringHelper.isNullOrEmpty( itemId.getId() ) ) )
        {
            return StringHelper.format( ResourceStringDecoder.decode(new byte[]{}), new Object[]{ TypeConverter.intToString( itemId.getId().length() ), itemId.getId(), itemId.getChangeKey() } );
        }
        else
        {
            return null;
        }
    }

    static boolean tryParseItemId( String id, ItemIdType[] itemId )
    {
        itemId[0] = null;
        String idString = id;
        if ( StringHelper.isNullOrEmpty( idString ) )
        {
            return false;
        }
        else
        {
            itemId[0] = new ItemIdType();
            //Get first separator
            int separator = StringHelper.indexOf( idString, ':' );
            if ( separator < 0 )
            {
                itemId[0].setId( idString );
            }
            else
            {
                //Get the position of the changekey
                int[] x = new int[]{0};
                boolean invalid = !com.aspose.email.internal.b.NumberFormatter.tryParseInt( StringHelper.substring( idString, 0, separator ), x ) || x[0] < 0 || x[0] >= idString.length();
                int keyIndex =x[0];
                if ( invalid )
                {
                    return false;
                }
                itemId[0].setId(StringHelper.substring( idString, separator + 1, keyIndex ));
                itemId[0].setChangeKey(StringHelper.substringFrom( idString, separator + 1 + keyIndex ));
            }
            return true;
        }
    }

    static ItemIdType parseItemId( String id )
    {
        ItemIdType[] itemId = new ItemIdType[]{null};
        if ( StringHelper.isNullOrEmpty( id ) )
        {
            throw new AsposeArgumentException( ResourceStringDecoder.decode(new byte[]{}) );
        }
        boolean failed = !tryParseItemId( id, itemId );
        itemId = new ItemIdType[]{itemId[0]};
        if ( failed )
        {
            throw new AsposeArgumentException( ResourceStringDecoder.decode(new byte[]{}) );
        }
        return itemId[0];
    }

    static DateTime convertToZone( DateTime date, String zoneId )
    {
        // If date is not specified, return default
        if ( DateTime.op_Equality( date, DateTime.MinValue ) )
            return DateTime.MinValue.Clone();

        DateTime result = date.Clone();

        if ( date.getKind() == 2)
        {
            // If no zone is given, return the local date unchanged
            if ( StringHelper.isNullOrEmpty( zoneId ) )
                return date;
            // Here we have a local date, convert it to UTC
            else
            {
                TimeZoneResolver.getLocalZone().toUniversal(date.Clone()).CloneTo(result);
            }
        }

        // Only UTC and local dates are converted
        if ( ( date.getKind() == 2) || ( date.getKind() == 1) )
        {
            // If no target zone specified return datetime in local zone
            if ( StringHelper.isNullOrEmpty( zoneId ) )
                return date.toLocalTime();
            else
            {
                TimeZoneConverter zone = TimeZoneResolver.findById(zoneId);
            	if (zone == null)
            	{
            		//Try by name
            		zone = TimeZoneResolver.findByName(zoneId);
            	} 
                TimeZoneConverter tzi = zone;

                // Convert the UTC date into the target zone
                DateTime localTime = DateTime.specifyKind( result , 1);
                return tzi == null ? date : DateTime.specifyKind( tzi.fromUniversal(localTime).Clone(), 0 );
            }

        }
        else
            return date;
    }

	static DateTime convertToUniversal(DateTime date, String zoneId) {
		//If date is not specified, return default
		if(DateTime.op_Equality(date,DateTime.MinValue)) return DateTime.MinValue.Clone();

		if(zoneId == null)
		{
			//no zone given, convert to utc by the date's own kind
			DateTime utc = date.toUniversalTime();
			return utc;
		}
		else
		{
			TimeZoneConverter zone = TimeZoneResolver.findById(zoneId);
			if (zone == null)
			{
				//Try by name
				zone = TimeZoneResolver.findByName(zoneId);
			} 
			TimeZoneConverter tzi = zone;
			//change unspecified to local, as it would be convert by this method
			if(date.getKind() == 0) { DateTime.specifyKind( date.Clone(), 2).CloneTo(date); }
			DateTime dateToConvert = date;
			//custom zone, build date in specified zone and convert to utc
			DateTime utc = tzi != null? tzi.toUniversal(dateToConvert.Clone()):dateToConvert.toUniversalTime();
			return utc;

		}
	}

    public void archiveItem( String sourceFolderUri, MapiMessageItemBase item )
    {
        throw new ExchangeException( StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{ getVersionInfo() }) );
    }

    public void archiveItem( String sourceFolderUri, Appointment appointment )
    {
        throw new ExchangeException( StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{ getVersionInfo() }) );
    }

    public void archiveItem( String sourceFolderUri, ExchangeTask task )
    {
        throw new ExchangeException( StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{ getVersionInfo() }) );
    }

    public void archiveItem(String sourceFolderUri, String uniqueId)
    {
        throw new ExchangeException( StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{ getVersionInfo() }) );
    }
    
    public Contact[] findPeople( String queryString, int maxNumberOfItems )
    {
        throw new ExchangeException( StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{ getVersionInfo() }) );
    }

    public Contact[] findPeople( String folderUri, MailQuery query, int maxNumberOfItems )
    {
        throw new ExchangeException( StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{ getVersionInfo() }) );
    }

    private static final FieldMap filterOperators = new FieldMap(
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), "",
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), "", ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), "",
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            // comparison operators
            "<", "<=", ">", ">=", "=", "!=",
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}));
}
