package com.aspose.email;
import com.aspose.email.internal.conversion.ValueConverter;
import com.aspose.email.internal.net.AuthenticationToken;
import com.aspose.email.internal.net.ContentNode;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.util.ByteArrayHelper;
import com.aspose.email.internal.b.LongParser;
import com.aspose.email.OctetFormatter;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MoveItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseCodeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAsMappingType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.LegacyFreeBusyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressIndexType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestServerVersion;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneContextType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.Dictionary;
import java.util.Iterator;
import java.util.List;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AttachmentInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DelegateUserResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConnectingSIDType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderChangeDescriptionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetFolderFieldType;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.internal.ht.StreamSaver;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateFolderPermissionLevelType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegatePermissionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserIdType;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;
import java.io.OutputStream;
import com.aspose.email.internal.ae.StringBuilder;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FreeBusyResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarEvent;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DayOfWeekType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.Duration;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FreeBusyView;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FreeBusyViewOptionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxData;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MeetingAttendeeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SerializableTimeZone;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SerializableTimeZoneTime;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.WorkingPeriod;
import com.aspose.email.system.TimeSpan;
import java.io.InputStream;
import com.aspose.email.internal.threading.EventWaitHandle;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionLevelType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionReadAccessType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionSetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactsFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedUserType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionLevelType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionReadAccessType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionSetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionType;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlWriter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SendItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdBaseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedPropertySetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ForwardItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IdFormatType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAttachmentsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ReplyAllToItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ReplyToItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SingleRecipientType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SmartResponseType;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.b.BooleanParser;
import com.aspose.email.internal.globalization.DateCulture;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AndType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConstantValueType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainmentComparisonType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainmentModeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainsExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExistsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsGreaterThanOrEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsGreaterThanType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsLessThanOrEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsLessThanType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.OrType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SearchExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AffectedTaskOccurrencesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemCreateOrDeleteOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskStatusType;
import com.aspose.email.system.Array;
import com.aspose.email.internal.b.IntParser;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.internal.b.ByteBlob;
import com.aspose.email.internal.runtime.Decimal;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.internal.lang.Operators;
import com.aspose.email.internal.regex.HtmlTagScanner;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPropertyValuesType;
import java.io.ByteArrayOutputStream;
import com.aspose.email.internal.codec.ChunkEncoder;
import com.aspose.email.internal.io.FileOpener;
import com.aspose.email.internal.files.TempFiles;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.InternetHeaderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MimeContentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPathsToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PostItemType;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.FileStream;
import javax.xml.bind.JAXBElement;
import com.aspose.email.internal.core.Base64Encoder;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.io.TempFileHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskType;
import com.aspose.email.WrappedStream;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FindItemParentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexBasePointType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotificationEventTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PullSubscriptionRequestType;
import java.util.concurrent.atomic.AtomicBoolean;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseNotificationEventType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseObjectChangedEventType;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.internal.lang.IntHelper;
import com.aspose.email.internal.conversion.Boxing;
import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderHierarchyCreateOrUpdateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderHierarchyDeleteType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderItemsCreateOrUpdateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderItemsDeleteType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderItemsReadFlagType;

abstract class ExchangeSyncBase extends EWSClient
{
	protected String serviceUrl;
	protected boolean useSsl;
	protected String mailboxAddress;
	protected String watermark;
	private ExchangeMailboxInfo cachedMailboxInfo;
	String timezoneId;
	/** 
	 Current calendar folder.
	 
	*/
	String currentCalendarFolderUri;
	private boolean useSlashAsFolderSeparator;
	protected com.aspose.email.internal.threading.EventWaitHandle eventWaitHandle = new com.aspose.email.internal.threading.EventWaitHandle(false);
	TimeZoneDefinitionType timeZone;
	/** 
	 Converters from EWS enumeration values to their ordinal numbers.
	 
	*/
	static final Dictionary<PropertyDescriptor, PropertyHandler> propertyHandlers = new Dictionary<PropertyDescriptor, PropertyHandler>();
	static final KnownPropertyList knownPropertyValues = KnownPropertyList.getValues();
	
	protected Dictionary<String, String> customHeaders = new Dictionary<String, String>();
	protected Dictionary<String, Integer> indexByName;
	private int stateCode = 1;
	protected ServerVersionInfo serverVersion;
	private boolean enableDecompression;

	abstract static class PropertyHandler
	{
		abstract int lookup(String value);
	}
	
	static void registerPropertyHandlers()
	{
		propertyHandlers.addItem(KnownPropertyList.BUSY_STATUS, new PropertyHandler()
				{
					@Override
					int lookup(String value)
					{
						return LegacyFreeBusyType.fromValue(value).ordinal();
					}
				});
		propertyHandlers.addItem(KnownPropertyList.INTENDED_BUSY_STATUS, new PropertyHandler()
				{
					@Override
					int lookup(String value)
					{
						return LegacyFreeBusyType.fromValue(value).ordinal();
					}
				});
		propertyHandlers.addItem(KnownPropertyList.RESPONSE_STATUS, new PropertyHandler()
				{
					@Override
					int lookup(String value)
					{
						return ResponseTypeType.fromValue(value).ordinal();
					}
				});
		propertyHandlers.addItem(KnownPropertyList.FILE_UNDER_ID, new PropertyHandler()
				{
					@Override
					int lookup(String value)
					{
						return FileAsMappingType.fromValue(value).ordinal();
					}
				});
		propertyHandlers.addItem(KnownPropertyList.POSTAL_ADDRESS_ID, new PropertyHandler()
				{
					@Override
					int lookup(String value)
					{
						return PhysicalAddressIndexType.fromValue(value).ordinal();
					}
				});
	}
	
	ExchangeSyncBase(String serviceUrl, ICredentials credentials, WebProxy proxy)
	{
		super(serviceUrl, credentials, proxy);
	}

	protected abstract void processObjectIdentifier(ObjectIdentifier identifier, String value1, String value2);

	public abstract void updateAppointment(Appointment appointment, String folderUri);

	public abstract String createAppointment(Appointment appointment, String folderUri);

	public String getTimezoneId()
	{
		synchronized (stateLock)
		{
			return timezoneId;
		}
	}
	public void setTimezoneId(String value)
	{
		synchronized (stateLock)
		{
			timezoneId = value;
		}
	}

	public String getCurrentCalendarFolderUri()
	{
		synchronized (stateLock)
		{
			return currentCalendarFolderUri;
		}
	}
	public void setCurrentCalendarFolderUri(String value)
	{
		synchronized (stateLock)
		{
			currentCalendarFolderUri = value;
		}
	}

	public boolean getUseSlashAsFolderSeparator()
	{
		synchronized (stateLock)
		{
			return useSlashAsFolderSeparator;
		}
	}
	public void setUseSlashAsFolderSeparator(boolean value)
	{
		synchronized (stateLock)
		{
			useSlashAsFolderSeparator = value;
		}
	}

	public boolean getEnableDecompression()
	{
		synchronized (stateLock)
		{
			return enableDecompression;
		}
	}
	public void setEnableDecompression(boolean value)
	{
		synchronized (stateLock)
		{
			enableDecompression = value;
		}
	}

	/** 
	 Allows to execute operations as another user.
	 
	*/
	private ExchangeImpersonationType impersonation;
	
	private ExchangeImpersonationType getImpersonation()
	{
		synchronized (stateLock)
		{
			return impersonation;
		}
	}
	
	private void setImpersonation(ExchangeImpersonationType value)
	{
		synchronized (stateLock)
		{
			impersonation = value;
		}
	}


	protected ServerVersionInfo getServerVersion2()
	{
		return serverVersion;
	}

	/** 
	 Obtains information of the current Exchange account.
	 
	*/
	public ExchangeMailboxInfo getMailboxInfo()
	{
		ExchangeMailboxInfo info;
		synchronized (stateLock)
		{
			info = cachedMailboxInfo;
		}

		if (info == null)
		{
			cachedMailboxInfo = fetchMailboxInfo();
		}

		return cachedMailboxInfo;
	}



	protected ExchangeServiceBinding createServiceContext()
	{
		ExchangeServiceBinding s = new ExchangeServiceBinding();
		s.setHeaders(getHeaders());
		s.setCookieContainer(cookieContainer);
		s.setCredentials(getCredentials());
		s.setServerUrl(getMailboxUri());
		s.setTimeout(getTimeout());
		s.setServerVersion(buildRequestServerVersion(getServerVersion2()));
		if (getProxy() != null)
		{
			s.setProxy(getProxy());
		}

		s.setImpersonation(getImpersonation());
		s.setUseHeaderFlag(enableDecompression);
		s.setRequestContext(createRequestContext());
		if (timeZone != null)
		{
			TimeZoneContextType ts = new TimeZoneContextType();
			ts.setTimeZoneDefinition(timeZone);
			s.setTimeZoneContext(ts);
		}

		if (useSsl)
		{
			AuthenticationToken token = requestFormsAuthToken(serviceUrl,
					getCredentials().getCredential(null, null));
			s.getRequestContext().setContentNode(new ContentNode());
			s.getRequestContext().getContentNode().add(token);
		}

		s.setMode(getReconnectCount());
		return s;
	}

	/** 
	 Loads the distinguished folder URIs of the current mailbox and caches them.
	 
	*/
	public ExchangeMailboxInfo fetchMailboxInfo()
	{
		DistinguishedFolderUris[] rootRef = { null };
		long[] sizeRef = { 0 };
		loadDistinguishedFolders(null, rootRef, sizeRef);
		DistinguishedFolderUris info = rootRef[0];
		long inboxFolderSize = sizeRef[0];
		synchronized (stateLock)
		{
			this.cachedMailboxInfo = info;
			return this.cachedMailboxInfo;
		}
	}

	public ExchangeMailboxInfo getMailboxInfo(String mailbox)
	{
		if (StringUtil.isNullOrEmpty(mailbox))
		{
			return getMailboxInfo();
		}

		DistinguishedFolderUris[] rootRef = { null };
		long[] sizeRef = { 0 };
		loadDistinguishedFolders(mailbox, rootRef, sizeRef);
		DistinguishedFolderUris info = rootRef[0];
		long inboxFolderSize = sizeRef[0];
		return info;
	}

	private void loadDistinguishedFolders(String emailAddress, DistinguishedFolderUris[] info, long[] inboxFolderSize)
	{
		info[0] = new DistinguishedFolderUris();

		DistinguishedFolderIdType[] folderIds = new DistinguishedFolderIdType[12];

		for (int i = 0; i < folderIds.length; i++)
		{
			folderIds[i] = new DistinguishedFolderIdType();

			if (!StringUtil.isNullOrEmpty(emailAddress))
			{
				folderIds[i].setMailbox(new EmailAddressType());
				folderIds[i].getMailbox().setEmailAddress(emailAddress);
			}
		}

		folderIds[0].setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);
		folderIds[1].setId(DistinguishedFolderIdNameType.CALENDAR);
		folderIds[2].setId(DistinguishedFolderIdNameType.CONTACTS);
		folderIds[3].setId(DistinguishedFolderIdNameType.DELETEDITEMS);
		folderIds[4].setId(DistinguishedFolderIdNameType.DRAFTS);
		folderIds[5].setId(DistinguishedFolderIdNameType.INBOX);
		folderIds[6].setId(DistinguishedFolderIdNameType.JOURNAL);
		folderIds[7].setId(DistinguishedFolderIdNameType.NOTES);
		folderIds[8].setId(DistinguishedFolderIdNameType.OUTBOX);
		folderIds[9].setId(DistinguishedFolderIdNameType.SENTITEMS);
		folderIds[10].setId(DistinguishedFolderIdNameType.TASKS);
		folderIds[11].setId(DistinguishedFolderIdNameType.JUNKEMAIL);

		GetFolderType request = new GetFolderType();
		request.setFolderIds(folderIds);
		request.setFolderShape(new FolderResponseShapeType());
		request.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
		request.getFolderShape().setAdditionalProperties(new BasePathToElementType[]{
		        toPathToExtendedField(KnownPropertyList.MESSAGE_SIZE)
		    });
		GetFolderResponseType res = createServiceContext().invokeGetFolder(request);
		int errorCount = 0;
		inboxFolderSize[0] = 0;
		TextBuilder errMsg = new TextBuilder(StringDecoder.decode(new byte[]{}));
		int i = -1;
		if (res.getResponseMessages().getItems() != null)
		{
			for (FolderInfoResponseMessageType m : (List<FolderInfoResponseMessageType>) (List) res.getResponseMessages()
					.getItems())
			{
				i++;
				DistinguishedFolderIdNameType id = folderIds[i].getId();

				if (m.getResponseClass() != ResponseClassType.SUCCESS)
				{
					errMsg.appendFormat(StringDecoder.decode(new byte[]{}),
							new Object[]{ValueConverter.format(id), m.getMessageText()});
					errorCount++;
					continue;
				}

				if (m.getFolders() != null && m.getFoldersArray().length > 0)
				{
					BaseFolderType folder = m.getFoldersArray()[0];
					String folderUrl = formatFolderId2(folder.getFolderId());

					if (folder.getExtendedProperty() != null && folder.getExtendedPropertyArray().length > 0)
					{
						inboxFolderSize[0] += LongParser.parse(folder.getExtendedPropertyArray()[0].getItem()
								.toString());
					}

					switch (id)
					{
						case MSGFOLDERROOT:
							info[0].setRootUri(folderUrl);
							break;
						case CALENDAR:
							info[0].setCalendarUri(folderUrl);
							break;
						case CONTACTS:
							info[0].setContactsUri(folderUrl);
							break;
						case DELETEDITEMS:
							info[0].setDeletedItemsUri(folderUrl);
							break;
						case DRAFTS:
							info[0].setDraftsUri(folderUrl);
							break;
						case INBOX:
							info[0].setInboxUri(folderUrl);
							if (folder.getExtendedProperty() != null && folder.getExtendedPropertyArray().length > 0)
							{
								inboxFolderSize[0] = LongParser.parse(folder.getExtendedPropertyArray()[0].getItem()
										.toString());
							}
							break;
						case JOURNAL:
							info[0].setJournalUri(folderUrl);
							break;
						case NOTES:
							info[0].setNotesUri(folderUrl);
							break;
						case OUTBOX:
							info[0].setOutboxUri(folderUrl);
							break;
						case SENTITEMS:
							info[0].setSentItemsUri(folderUrl);
							break;
						case TASKS:
							info[0].setTasksUri(folderUrl);
							break;
						case JUNKEMAIL:
							info[0].setJunkeMailsUri(folderUrl);
							break;
						default:
							break;
					}
				}
			}
		}

		if (errorCount == folderIds.length)
		{
			throw new ExchangeException(errMsg.toString());
		}
	}

	private RequestServerVersion buildRequestServerVersion(ServerVersionInfo version)
	{
		ExchangeVersionType v = null;
		if (version.getMajorVersionSpecified())
		{
			switch (version.getMajorVersion())
			{
				case 8:
					if (version.getMinorVersionSpecified())
					{
						switch (version.getMinorVersion())
						{
							case 0:
								v = ExchangeVersionType.EXCHANGE_2007;
								break;
							default:
								v = ExchangeVersionType.EXCHANGE_2007_SP_1;
								break;
						}
					}

					break;
				case 14:
					if (version.getMinorVersionSpecified())
					{
						switch (version.getMinorVersion())
						{
							case 0:
								v = ExchangeVersionType.EXCHANGE_2010;
								break;
							case 1:
								v = ExchangeVersionType.EXCHANGE_2010_SP_1;
								break;
							default:
								v = ExchangeVersionType.EXCHANGE_2010_SP_2;
								break;
						}
					}

					break;
				case 15:
					if (version.getMinorVersionSpecified())
					{
						switch (version.getMinorVersion())
						{
							default:
								v = ExchangeVersionType.EXCHANGE_2013;
								break;
						}
					}

					break;
				default:
					break;
			}
		}

		RequestServerVersion serverVersion = new RequestServerVersion();
		serverVersion.setVersion(v);
		return serverVersion;
	}

	public String moveItem(String itemUri, String destinationFolderUri)
	{
		if (StringUtil.isNullOrEmpty(itemUri))
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}),
					StringDecoder.decode(new byte[]{}));
		}

		if (StringUtil.isNullOrEmpty(destinationFolderUri))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		ItemIdType itemId = new ItemIdType();
		itemId.setId(itemUri);
		MoveItemType request = new MoveItemType();
		request.setItemIds(new ItemIdType[]{ itemId });
		request.setToFolderId(new TargetFolderIdType());
		request.getToFolderId().setItem(parseFolderId(destinationFolderUri));

		// Only the first response message is examined
		Iterator iterator = createServiceContext().invokeMoveItem(request).getResponseMessages().getItems().iterator();
		if (iterator.hasNext())
		{
			ItemInfoResponseMessageType m = (ItemInfoResponseMessageType) iterator.next();
			if (m.getResponseClass() != ResponseClassType.ERROR
					&& (!m.getResponseCodeSpecified() || m.getResponseCode() == ResponseCodeType.NO_ERROR))
			{
				return m.getItems() != null && m.getItems().getItems() != null
						&& m.getItems().getItems().length >= 1 ? m.getItems().getItems()[0].getItemId().getId()
						: null;
			}

			throw new AsposeInvalidOperationException(StringUtil.concat(new String[]{}));
		}

		throw new AsposeInvalidOperationException(StringDecoder.decode(new byte[]{}));
	}

	/** 
	 Builds Extended Properties for the MailMessage regarding FollowUp semantics.
	 
	 @param options Provided options
	 @return Extended Properties as a list.
	*/
	private com.aspose.email.system.collections.generic.List<ExtendedPropertyType> buildFollowUpExtendedProperties(
			FollowUpOptions options)
	{
		com.aspose.email.system.collections.generic.List<ExtendedPropertyType> list = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();

		long flags = 0;

		if (options.getFlagRequest() != null)
		{
			flags = ValueConverter.shiftBits(ValueConverter.shiftBits(flags, 10) | 1L, 10);
		}

		if (options.getRecipientsFlagRequest() != null)
		{
			flags = ValueConverter.shiftBits(ValueConverter.shiftBits(flags, 10) | 8L, 10);
		}

		if (ValueConverter.shiftBoxed(Long.valueOf(flags), 10) != 0L)
		{
			if (options.getFlagRequest() != null)
			{
				list.addItem(toExtendedProperty(KnownPropertyList.SWAPPED_TO_DO_DATA, ByteArrayHelper.toBytes(options
						.toFollowUpBytes(flags))));
			}

			if (options.getRecipientsFlagRequest() != null)
			{
				list.addItem(toExtendedProperty(KnownPropertyList.FLAG_REQUEST, options.getRecipientsFlagRequest()));
			}

			list.addItem(toExtendedProperty(KnownPropertyList.FLAG_STRING, String.valueOf((int)0)));
			list.addItem(toExtendedProperty(KnownPropertyList.TO_DO_ITEM_FLAGS, OctetFormatter.format(flags, "")));
			list.addItem(toExtendedProperty(KnownPropertyList.FLAG_STATUS, String.valueOf((int)2)));

			if (DateTime.op_Inequality(options.getRecipientsReminderDateTime(), DateTime.MinValue))
			{
				list.addItem(toExtendedProperty(KnownPropertyList.REMINDER_SET, "1"));
				list.addItem(toExtendedProperty(KnownPropertyList.REMINDER_TIME, options
						.formatDateTime(options.getRecipientsReminderDateTime().Clone())));
				list.addItem(toExtendedProperty(KnownPropertyList.REPLY_TIME, options.formatDateTime(options
						.getRecipientsReminderDateTime().Clone())));
			}
			else
			{
				list.addItem(toExtendedProperty(KnownPropertyList.REMINDER_SET, String.valueOf((int)0)));
			}
		}

		if (!StringUtil.isNullOrEmpty(options.getVotingButtons()))
		{
			list.addItem(toExtendedProperty(KnownPropertyList.VERB_STREAM,
					ByteArrayHelper.toBytes(options.serializeVotingButtons())));
		}

		if (!StringUtil.isNullOrEmpty(options.getCategories()))
		{
			list.addItem(toExtendedProperty(KnownPropertyList.KEYWORDS, options.getCategories()));
		}

		return list;
	}

	ItemType convertMailMessage(MailMessage message, boolean resolveContentIds)
	{
		return toItemType(message, resolveContentIds, 2);
	}


	private Dictionary<String, Attachment> fetchAttachmentsById(RequestAttachmentIdType[] requests, boolean skipContactPhotos)
	{
		if (requests == null) throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		if (requests.length < 1) return new Dictionary <String, Attachment>();
		GetAttachmentType request = new GetAttachmentType();
		request.setAttachmentIds(requests);
		request.setAttachmentShape(new AttachmentResponseShapeType());
		request.getAttachmentShape().setIncludeMimeContent(true);
		GetAttachmentResponseType res = createServiceContext().getAttachment(request);
		Dictionary <String, Attachment>  result = new Dictionary <String, Attachment>();
		for (ResponseMessageType response : res.getResponseMessages().getItems())
		{
			if (response.getResponseClass() != ResponseClassType.SUCCESS
					|| !ResponseCodeFormatter.is(response, AttachmentInfoResponseMessageType.class))
			{
				continue;
			}
			AttachmentInfoResponseMessageType ainfo = (AttachmentInfoResponseMessageType)response;
			for (AttachmentType att : ainfo.getAttachments().getItemAttachmentOrFileAttachment())
			{
				if (att != null)
				{
					Attachment attch = ExchangeSyncBase.toAttachment(att, skipContactPhotos);
					if (attch != null && !result.containsKey(attch.getObjectIdentifier().getEWSId()))
					{
						result.addItem(attch.getObjectIdentifier().getEWSId(), attch);
					}
				}
			}
		}
		return result;
	}

	private static Attachment toAttachment(AttachmentType att, boolean skipContactPhotos)
	{
		if (att == null) throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		MemoryStream data = new MemoryStream();
		ContentType contentType = StringHelper.isNullOrEmpty(att.getContentType()) ? null : new ContentType(att.getContentType());
		FileAttachmentType fileAtt = ResponseCodeFormatter.as(att, FileAttachmentType.class);
		if (fileAtt != null)
		{
			//avoid downloading contact photos
			if (fileAtt.isContactPhotoSpecified() && fileAtt.isContactPhoto())
			{
				if (skipContactPhotos) return null;
			}
			if (fileAtt.getContent() != null)
			{
				data = new MemoryStream(fileAtt.getContent());
			}
		}
		else if (ResponseCodeFormatter.is(att, ItemAttachmentType.class))
		{
			ItemAttachmentType itemAtt = (ItemAttachmentType)att;
			ItemType item = itemAtt.getItem();
			if (item.getMimeContent() != null)
			{
				data = new MemoryStream(ByteArrayHelper.toBytes(item.getMimeContent().getValue()));
			}
			if (ResponseCodeFormatter.is(item, MessageType.class) )
			{
				contentType = new ContentType(EncodedStrings.decode(new byte[]{}));
				if (item.getMimeContent() !=null && !StringHelper.isNullOrEmpty(item.getMimeContent().getCharacterSet()))
				{
					contentType.setCharSet(item.getMimeContent().getCharacterSet());
				}
				if (!StringHelper.isNullOrEmpty(item.getSubject()))
				{
					contentType.setName(StringHelper.format(EncodedStrings.decode(new byte[]{}),
							new Object[]{StringHelper.trim(item.getSubject(), new char[]{})}));
				}
			}
		}
		Attachment result = new Attachment(data, contentType, att.getName(), att.getContentLocation(), att.getContentId());
		result.getObjectIdentifier().setEWSId(att.getAttachmentId().getId());
		return result;
	}

	public void fillPhotoData(Iterable <ContactPhoto> photos, Iterable <Attachment> attachments)
	{
		List <RequestAttachmentIdType> attIds = new List <RequestAttachmentIdType>();
		for (ContactPhoto photo : photos)
		{
			if (photo== null)
			{
				continue;
			}
			RequestAttachmentIdType id = new RequestAttachmentIdType();
			id.setId(photo.getId().getEWSId());
			attIds.addItem(id);
		}
		for (Attachment attachment : attachments)
		{
			if (attachment== null)
			{
				continue;
			}
			RequestAttachmentIdType id = new RequestAttachmentIdType();
			id.setId(attachment.getObjectIdentifier().getEWSId());
			attIds.addItem(id);
		}
		RequestAttachmentIdType[] request=attIds.toArray(new RequestAttachmentIdType[]{});
		if (request.length < 1) return;

		Dictionary <String, Attachment> files = fetchAttachmentsById(request, false);
		for (KeyValuePair<String, Attachment> pair : files)
		{
			//update photos
			for (ContactPhoto contact : photos)
			{
				if (StringHelper.equals(pair.getKey(), contact.getId().getEWSId()))
				{
					contact.setData(((MemoryStream) pair.getValue().getStream()).toArray());
				}
			}
			//update attachments
			for (Attachment attachment : attachments)
			{
				if (StringHelper.equals(pair.getKey(), attachment.getObjectIdentifier().getEWSId()))
				{
					attachment.replaceContent(pair.getValue().getStream());
				}
			}
		}

	}

	public void fillPhotoDataFromMapi(Iterable <ContactPhoto> photos, Iterable <MapiAttachment> attachments)
	{
		List <RequestAttachmentIdType> attIds = new List <RequestAttachmentIdType>();
		for (ContactPhoto photo : photos)
		{
			if (photo== null)
			{
				continue;
			}
			RequestAttachmentIdType id = new RequestAttachmentIdType();
			id.setId(photo.getId().getEWSId());
			attIds.addItem(id);
		}
		for (MapiAttachment attachment : attachments)
		{
			if (attachment== null)
			{
				continue;
			}
			RequestAttachmentIdType id = new RequestAttachmentIdType();
			id.setId(attachment.getItemId());
			attIds.addItem(id);
		}
		RequestAttachmentIdType[] request=attIds.toArray(new RequestAttachmentIdType[]{});
		if (request.length < 1) return;

		Dictionary <String, Attachment> files = fetchAttachmentsById(request, false);
		for (KeyValuePair<String, Attachment> pair : files)
		{
			//Update photos
			for (ContactPhoto contact : photos)
			{
				if (StringHelper.equals(pair.getKey(), contact.getId().getEWSId()))
				{
					contact.setData(((MemoryStream) pair.getValue().getStream()).toArray());
				}
			}
			//Update attachments
			for (MapiAttachment attachment : attachments)
			{
				if (StringHelper.equals(pair.getKey(), attachment.getItemId()))
				{
					MemoryStream stream = new MemoryStream();
					int read = 0;
					byte[] buffer = new byte[1024 * 1024];
					while ((read = pair.getValue().getStream().read(buffer, 0, buffer.length)) > 0)
					{
						stream.write(buffer, 0, read);
					}
					attachment.setBinaryData(stream.toArray());
				}
			}
		}

	}

	/// <summary>
	/// Makes the folder mail enabled.
	/// </summary>
	/// <param name="folderUri">Folder uri.</param>
	public void mailEnablePublicFolder(String folderUri)
	{
		setPublicFolderMailEnabled(folderUri, true);
		return;
	}

	/// <summary>
	/// Makes the folder mail disabled.
	/// </summary>
	/// <param name="folderUri">Folder uri.</param>
	public void mailDisablePublicFolder(String folderUri)
	{
		setPublicFolderMailEnabled(folderUri, false);
		return;
	}

	private void setPublicFolderMailEnabled(String folderUri, boolean enable)
	{
		if (StringHelper.isNullOrEmpty(folderUri)) throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		PathToExtendedFieldType pathToExtendedField1 = new PathToExtendedFieldType();
		pathToExtendedField1.setPropertyTag(EncodedStrings.decode(new byte[]{}));
		pathToExtendedField1.setPropertyType(MapiPropertyTypeType.BOOLEAN);

		ExtendedPropertyType extendedProperty1 = new ExtendedPropertyType();

		extendedProperty1.setExtendedFieldURI(pathToExtendedField1);
		extendedProperty1.setItem(enable ? "1" : "0");

		FolderType folderObj1 = new FolderType();
		folderObj1.setExtendedProperty(new ExtendedPropertyType[] {extendedProperty1});

		SetFolderFieldType setField1 = new SetFolderFieldType();
		setField1.setItem(pathToExtendedField1);
		setField1.setItem1(folderObj1);

		PathToExtendedFieldType pathToExtendedField2 = new PathToExtendedFieldType();
		pathToExtendedField2.setPropertyTag(EncodedStrings.decode(new byte[]{}));
		pathToExtendedField2.setPropertyType(MapiPropertyTypeType.BOOLEAN);


		ExtendedPropertyType extendedProperty2 = new ExtendedPropertyType();

		extendedProperty2.setExtendedFieldURI(pathToExtendedField2);
		extendedProperty2.setItem(enable ? "1" : "0");

		FolderType folderObj2 = new FolderType();
		folderObj2.setExtendedProperty(new ExtendedPropertyType[] {extendedProperty2});

		SetFolderFieldType setField2 = new SetFolderFieldType();
		setField2.setItem(pathToExtendedField2);
		setField2.setItem1(folderObj2);

		FolderChangeType folderChange = new FolderChangeType();
		folderChange.setItem(parseFolderId(folderUri));


		folderChange.setUpdates(new FolderChangeDescriptionType[] {setField2, setField1});

		UpdateFolderType request = new UpdateFolderType();
		request.setFolderChanges(new FolderChangeType[] {folderChange});
		UpdateFolderResponseType response = createServiceContext().updateFolder(request);
		if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.format(response.getResponseMessages().getItems().get(0).getResponseCode()), response.getResponseMessages().getItems().get(0).getMessageText()}));
	}

	/// <summary>
	/// Gets information about the exchange folder.
	/// </summary>
	/// <param name="folder">The folder uri.</param>
	public ExchangeFolderInfo getFolderInfo(String folder)
	{
		if (StringHelper.isNullOrEmpty(folder)) throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		GetFolderType request = new GetFolderType();
		request.setFolderIds(new BaseFolderIdType[] {parseFolderId(folder)});
		request.setFolderShape(new FolderResponseShapeType());
		request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		request.getFolderShape().setAdditionalProperties(new BasePathToElementType[0]);

		request.getFolderShape().getAdditionalProperties().add(toPathToExtendedField(KnownPropertyList.MESSAGE_SIZE));
		GetFolderResponseType response = createServiceContext().getFolder(request);
		if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.format(response.getResponseMessages().getItems().get(0).getResponseCode()), response.getResponseMessages().getItems().get(0).getMessageText()}));
		return toExchangeFolderInfo(((FolderInfoResponseMessageType)response.getResponseMessages().getItems().get(0)).getFoldersArray() [0]);

	}

	/// <summary>
	/// Impersonates the user.
	/// </summary>
	/// <param name="valueType">Type of the identifier.</param>
	/// <param name="value">Value of the identifier.</param>
	public void impersonateUser(int valueType, String value)
	{
		ExchangeImpersonationType impersonation = new ExchangeImpersonationType();
		impersonation.setConnectingSID(new ConnectingSIDType());
		switch (valueType)
		{
			case 0:
				impersonation.getConnectingSID().setPrimarySmtpAddress(value);
				break;
			case 1:
				impersonation.getConnectingSID().setPrincipalName(value);
				break;
			case 2:
				impersonation.getConnectingSID().setSID(value);
				break;
			case 3:
				impersonation.getConnectingSID().setSmtpAddress(value);
				break;
			default:
				throw new AsposeException(EncodedStrings.decode(new byte[]{}));
		}
		setImpersonation(impersonation);
		return;
	}

	/// <summary>
	/// Resets impersonation
	/// </summary>
	public void resetImpersonation()
	{
		setImpersonation( (ExchangeImpersonationType)null);
	}

	/// <summary>
	/// Delegates access to a mail folder to the specified delegate with the specified permission level.
	/// </summary>
	/// <param name="delegateSmtpAddress">SMTP address for the delegate.</param>
	/// <param name="permissionLevel">The permission level.</param>
	/// <param name="mailbox">Mailbox to which access will be delegated.</param>
	public void delegateAccess(String delegateSmtpAddress, int permissionLevel, String mailbox)
	{
		if (StringHelper.isNullOrEmpty(delegateSmtpAddress)) throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		delegateAccess(new ExchangeDelegateUser(delegateSmtpAddress, permissionLevel), mailbox);
		return;
	}

	/// <summary>
	/// Delegates access to a mail folder to the specified delegate with the specified permission level.
	/// </summary>
	/// <param name="delegateUser">User to delegate access to.</param>
	/// <param name="mailbox">Mailbox to which access will be delegated.</param>
	public void delegateAccess(ExchangeDelegateUser delegateUser, String mailbox)
	{
		if (delegateUser == null) throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		ExchangeDelegateUserCollection users = new ExchangeDelegateUserCollection();
		users.addItem(delegateUser);
		delegateAccess(users, mailbox);
		return;
	}

	/// <summary>
	/// Delegates access to a mail folder to the specified delegates with the specified permission level.
	/// </summary>
	/// <param name="delegateUsers">Users to delegate access to.</param>
	/// <param name="mailbox">Mailbox to which access will be delegated.</param>
	public void delegateAccess(ExchangeDelegateUserCollection delegateUsers, String mailbox)
	{
		if (delegateUsers == null) throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		if (StringHelper.isNullOrEmpty(mailbox)) throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		if (delegateUsers.size() == 0) return;
		if (createServiceContext().getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
		{
			throw new ExchangeException(EncodedStrings.decode(new byte[]{}));
		}

		AddDelegateType addDelegate = new AddDelegateType();
		if (!StringHelper.isNullOrEmpty(mailbox))
		{
			addDelegate.setMailbox(new EmailAddressType());
			addDelegate.getMailbox().setEmailAddress(mailbox);
		}

		addDelegate.setDelegateUsers(new DelegateUserType[delegateUsers.size()]);
		for (int i = 0; i < delegateUsers.size(); i++)
		{
			addDelegate.getDelegateUsers().add(toDelegateUserType(delegateUsers.get_Item(i)));
		}
		AddDelegateResponseMessageType addDelegateResponse = createServiceContext().addDelegate(addDelegate);
		if (addDelegateResponse.getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.format(addDelegateResponse.getResponseCode()), addDelegateResponse.getMessageText()}));
		checkDelegateResponses(addDelegateResponse.getResponseMessagesArray(), addDelegate.getDelegateUsersArray());
		return;
	}

	/// <summary>
	/// Lists the delegates for the folder.
	/// </summary>
	/// <param name="mailbox">Mailbox for which to list delegates.</param>
	/// <returns>Collection of delegates.</returns>
	public ExchangeDelegateUserCollection listDelegates(String mailbox)
	{
		if (StringHelper.isNullOrEmpty(mailbox)) throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		if (createServiceContext().getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
		{
			throw new ExchangeException(EncodedStrings.decode(new byte[]{}));
		}

		GetDelegateType getDelegate = new GetDelegateType();
		getDelegate.setIncludePermissions(true);
		if (!StringHelper.isNullOrEmpty(mailbox))
		{
			getDelegate.setMailbox(new EmailAddressType());
			getDelegate.getMailbox().setEmailAddress(mailbox);
		}

		GetDelegateResponseMessageType getDelegateResponse = createServiceContext().getDelegate(getDelegate);
		if (getDelegateResponse.getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.format(getDelegateResponse.getResponseCode()), getDelegateResponse.getMessageText()}));
		ExchangeDelegateUserCollection result = new ExchangeDelegateUserCollection();
		if (getDelegateResponse.getResponseMessages() != null && getDelegateResponse.getResponseMessages().size() >= 0)
		{
			for (DelegateUserResponseMessageType response : getDelegateResponse.getResponseMessagesArray())
			{
				if (response.getDelegateUser() != null)
				{
					result.addItem(toExchangeDelegateUser(response.getDelegateUser()));
				}
			}
		}
		return result;
	}

    private ExchangeDelegateUser toExchangeDelegateUser(DelegateUserType delegateUser)
    {
        if (delegateUser == null)
        {
            throw new AsposeArgumentNullException(zbfb.a(new byte[]{}));
        }
        ExchangeDelegateUser exchangeDelegateUser = new ExchangeDelegateUser();
        if (delegateUser.getUserId() != null)
        {
            exchangeDelegateUser.setUserInfo(toExchangeFolderUserInfo(delegateUser.getUserId()));
        }
        if (delegateUser.getDelegatePermissions() != null)
        {
            exchangeDelegateUser.setFolderPermissions(toExchangePermissions(delegateUser.getDelegatePermissions()));
        }
        // option bit 1: receive copies of meeting messages
        if (delegateUser.getReceiveCopiesOfMeetingMessagesSpecified() && delegateUser.getReceiveCopiesOfMeetingMessages())
        {
            exchangeDelegateUser.setOptions(exchangeDelegateUser.getOptions() | 1);
        }
        // option bit 2: view private items
        if (delegateUser.getViewPrivateItemsSpecified() && delegateUser.getViewPrivateItems())
        {
            exchangeDelegateUser.setOptions(exchangeDelegateUser.getOptions() | 2);
        }
        return exchangeDelegateUser;
    }

    private ExchangeDelegatePermissions toExchangePermissions(DelegatePermissionsType permissions)
    {
        if (permissions == null)
        {
            throw new AsposeArgumentNullException(zbfb.a(new byte[]{}));
        }
        ExchangeDelegatePermissions exchangePermissions = new ExchangeDelegatePermissions();
        if (permissions.getCalendarFolderPermissionLevelSpecified())
        {
            exchangePermissions.setCalendarFolderPermissionLevel(toPermissionLevel(permissions.getCalendarFolderPermissionLevel()));
        }
        if (permissions.getContactsFolderPermissionLevelSpecified())
        {
            exchangePermissions.setContactsFolderPermissionLevel(toPermissionLevel(permissions.getContactsFolderPermissionLevel()));
        }
        if (permissions.getInboxFolderPermissionLevelSpecified())
        {
            exchangePermissions.setInboxFolderPermissionLevel(toPermissionLevel(permissions.getInboxFolderPermissionLevel()));
        }
        if (permissions.getJournalFolderPermissionLevelSpecified())
        {
            exchangePermissions.setJournalFolderPermissionLevel(toPermissionLevel(permissions.getJournalFolderPermissionLevel()));
        }
        if (permissions.getNotesFolderPermissionLevelSpecified())
        {
            exchangePermissions.setNotesFolderPermissionLevel(toPermissionLevel(permissions.getNotesFolderPermissionLevel()));
        }
        if (permissions.getTasksFolderPermissionLevelSpecified())
        {
            exchangePermissions.setTasksFolderPermissionLevel(toPermissionLevel(permissions.getTasksFolderPermissionLevel()));
        }
        return exchangePermissions;
    }

    private int toPermissionLevel(DelegateFolderPermissionLevelType permissionLevel)
    {
        switch (permissionLevel)
        {
            case CUSTOM:
                return 4;
            case EDITOR:
                return 3;
            case AUTHOR:
                return 2;
            case REVIEWER:
                return 1;
            case NONE:
                return 0;
            default:
                throw new AsposeException(StringHelper.format(zbfb.a(new byte[]{}), new Object[] { ResponseCodeFormatter.format(permissionLevel) }));
        }
    }

    public void updateDelegate(ExchangeDelegateUser delegateUser, String userAccount)
    {
        if (delegateUser == null)
        {
            throw new AsposeArgumentNullException(zbfb.a(new byte[]{}));
        }
        ExchangeDelegateUserCollection delegateUsers = new ExchangeDelegateUserCollection();
        delegateUsers.addItem(delegateUser);
        updateDelegates(delegateUsers, userAccount);
    }

    public void updateDelegates(ExchangeDelegateUserCollection delegateUsers, String userAccount)
    {
        if (delegateUsers == null)
        {
            throw new AsposeArgumentNullException(zbfb.a(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(userAccount))
        {
            throw new AsposeArgumentException(zbfb.a(new byte[]{}));
        }
        if (delegateUsers.size() == 0)
        {
            return;
        }
        if (createServiceContext().getServerInfo().getVersion() == ExchangeVersionType.EXCHANGE_2007)
        {
            throw new ExchangeException(zbfb.a(new byte[]{}));
        }
        UpdateDelegateType request = new UpdateDelegateType();
        if (!StringHelper.isNullOrEmpty(userAccount))
        {
            request.setMailbox(new EmailAddressType());
            request.getMailbox().setEmailAddress(userAccount);
        }
        request.setDelegateUsers(new DelegateUserType[delegateUsers.size()]);
        for (int i = 0; i < delegateUsers.size(); i++)
        {
            request.getDelegateUsers().add(toDelegateUserType(delegateUsers.get_Item(i)));
        }
        UpdateDelegateResponseMessageType response = createServiceContext().invoke(request);
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(zbfb.a(new byte[]{}), new Object[] { ResponseCodeFormatter.format(response.getResponseCode()), response.getMessageText() }));
        }
        checkDelegateResponses(response.getResponseMessagesArray(), request.getDelegateUsersArray());
    }

    private void checkDelegateResponses(DelegateUserResponseMessageType[] delegateResponses, DelegateUserType[] requestedUsers)
    {
        TextBuilder errorBuffer = new TextBuilder();
        if (delegateResponses != null && delegateResponses.length > 0)
        {
            for (int i = 0; i < delegateResponses.length; i++)
            {
                DelegateUserResponseMessageType response = delegateResponses[i];
                if (response.getResponseClass() == ResponseClassType.ERROR )
                {
                    DelegateUserType user = response.getDelegateUser();
                    if (user == null)
                        user = requestedUsers[i];
                    String userIdentity;
                    if (!StringHelper.isNullOrEmpty(user.getUserId().getPrimarySmtpAddress()))
                    {
                        userIdentity = user.getUserId().getPrimarySmtpAddress();
                    }
                    else if (!StringHelper.isNullOrEmpty(user.getUserId().getDisplayName()))
                    {
                        userIdentity = user.getUserId().getDisplayName();
                    }
                    else if (!StringHelper.isNullOrEmpty(user.getUserId().getSID()))
                    {
                        userIdentity = user.getUserId().getSID();
                    }
                    else if (user.getUserId().getDistinguishedUserSpecified())
                    {
                        userIdentity = user.getUserId().getDistinguishedUser().value();
                    }
                    else
                    {
                        userIdentity = StringHelper.EMPTY;
                    }
                    errorBuffer.appendFormat(zbfb.a(new byte[]{}), new Object[] { userIdentity, ResponseCodeFormatter.format(i) });
                    errorBuffer.appendFormat(zbfb.a(new byte[]{}), new Object[] { ResponseCodeFormatter.format(response.getResponseCode()), response.getMessageText() });
                }
            }
        }
        if (errorBuffer.getLength() > 0)
        {
            throw new ExchangeException(errorBuffer.toString());
        }
    }

    private DelegateUserType toDelegateUserType(ExchangeDelegateUser exchangeDelegateUser)
    {
        DelegateUserType user = new DelegateUserType();
        user.setUserId(exchangeDelegateUser.getUserInfo() == null ? null : toUserIdType(exchangeDelegateUser.getUserInfo()));
        user.setDelegatePermissions(exchangeDelegateUser.getFolderPermissions() == null ? null :
            toDelegatePermissionsType(exchangeDelegateUser.getFolderPermissions()));
        user.setReceiveCopiesOfMeetingMessages((exchangeDelegateUser.getOptions() & 1) == 1);
        user.setViewPrivateItems((exchangeDelegateUser.getOptions() & 2) == 2);
        return user;
    }

    // a level of -1 means the folder permission is not set
    private DelegatePermissionsType toDelegatePermissionsType(ExchangeDelegatePermissions permissions)
    {
        if (permissions.getCalendarFolderPermissionLevel() == -1 &&
            permissions.getContactsFolderPermissionLevel() == -1 &&
            permissions.getInboxFolderPermissionLevel() == -1 &&
            permissions.getJournalFolderPermissionLevel() == -1 &&
            permissions.getNotesFolderPermissionLevel() == -1 &&
            permissions.getTasksFolderPermissionLevel() == -1)
        {
            return null;
        }
        DelegatePermissionsType delegatePermissions = new DelegatePermissionsType();
        if (permissions.getCalendarFolderPermissionLevel() != -1)
        {
            delegatePermissions.setCalendarFolderPermissionLevel(toDelegateFolderPermissionLevel(permissions.getCalendarFolderPermissionLevel()));
        }
        if (permissions.getContactsFolderPermissionLevel() != -1)
        {
            delegatePermissions.setContactsFolderPermissionLevel(toDelegateFolderPermissionLevel(permissions.getContactsFolderPermissionLevel()));
        }
        if (permissions.getInboxFolderPermissionLevel() != -1)
        {
            delegatePermissions.setInboxFolderPermissionLevel(toDelegateFolderPermissionLevel(permissions.getInboxFolderPermissionLevel()));
        }
        if (permissions.getJournalFolderPermissionLevel() != -1)
        {
            delegatePermissions.setJournalFolderPermissionLevel(toDelegateFolderPermissionLevel(permissions.getJournalFolderPermissionLevel()));
        }
        if (permissions.getNotesFolderPermissionLevel() != -1)
        {
            delegatePermissions.setNotesFolderPermissionLevel(toDelegateFolderPermissionLevel(permissions.getNotesFolderPermissionLevel()));
        }
        if (permissions.getTasksFolderPermissionLevel() != -1)
        {
            delegatePermissions.setTasksFolderPermissionLevel(toDelegateFolderPermissionLevel(permissions.getTasksFolderPermissionLevel()));
        }
        return delegatePermissions;
    }

    private DelegateFolderPermissionLevelType toDelegateFolderPermissionLevel(int permissionLevel)
    {
        switch (permissionLevel)
        {
            case 4:
                return DelegateFolderPermissionLevelType.CUSTOM;
            case 3:
                return DelegateFolderPermissionLevelType.EDITOR;
            case 2:
                return DelegateFolderPermissionLevelType.AUTHOR;
            case 1:
                return DelegateFolderPermissionLevelType.REVIEWER;
            case 0:
            case -1:
                return DelegateFolderPermissionLevelType.NONE;
        }
        throw new AsposeException(StringHelper.format(zbfb.a(new byte[]{}), new Object[] { ResponseCodeFormatter.format(permissionLevel) }));
    }

    public void closeAccess(String userSmtpAddress, String userAccount)
    {
        if (StringHelper.isNullOrEmpty(userSmtpAddress))
        {
            throw new AsposeArgumentException(zbfb.a(new byte[]{}));
        }
        ExchangeFolderUserInfo folderUserInfo = new ExchangeFolderUserInfo();
        folderUserInfo.setPrimarySmtpAddress(userSmtpAddress);
        closeAccess(folderUserInfo, userAccount);
    }

    public void closeAccess(ExchangeFolderUserInfo userInfo, String userAccount)
    {
        if (userInfo == null)
        {
            throw new AsposeArgumentNullException(zbfb.a(new byte[]{}));
        }
        ExchangeDelegateUser delegateUser = new ExchangeDelegateUser();
        delegateUser.setUserInfo(userInfo);
        closeAccess(delegateUser, userAccount);
    }

    public void closeAccess(ExchangeDelegateUser delegateUser, String userAccount)
    {
        if (delegateUser == null)
        {
            throw new AsposeArgumentNullException(zbfb.a(new byte[]{}));
        }
        ExchangeDelegateUserCollection delegateUsers = new ExchangeDelegateUserCollection();
        delegateUsers.addItem(delegateUser);
        closeAccess(delegateUsers, userAccount);
    }

    public void closeAccess(ExchangeDelegateUserCollection delegateUsers, String userAccount)
    {
        if (delegateUsers == null)
        {
            throw new AsposeArgumentNullException(zbfb.a(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(userAccount))
        {
            throw new AsposeArgumentException(zbfb.a(new byte[]{}));
        }
        if (delegateUsers.size() == 0)
        {
            return;
        }
        if (createServiceContext().getServerInfo().getVersion() == ExchangeVersionType.EXCHANGE_2007)
        {
            throw new ExchangeException(zbfb.a(new byte[]{}));
        }
        RemoveDelegateType request = new RemoveDelegateType();
        if (!StringHelper.isNullOrEmpty(userAccount))
        {
            request.setMailbox(new EmailAddressType());
            request.getMailbox().setEmailAddress(userAccount);
        }
        request.setUserIds(new UserIdType[delegateUsers.size()]);
        for (int i = 0; i < delegateUsers.size(); i++)
        {
            request.getUserIds().add(toUserIdType(delegateUsers.get_Item(i).getUserInfo()));
        }
        RemoveDelegateResponseMessageType response = createServiceContext().invoke(request);
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(zbfb.a(new byte[]{}), new Object[] { ResponseCodeFormatter.format(response.getResponseCode()), response.getMessageText() }));
        }
    }

    public void backup(ExchangeFolderInfoCollection folders, String pstPath, int backupOptions)
    {
        if (StringHelper.isNullOrEmpty(pstPath))
        {
            throw new AsposeArgumentException(zbfb.a(new byte[]{}));
        }
        PersonalStorage pst = PersonalStorage.create(pstPath, 0);
        try
        {
            backupFolders(folders, pst, backupOptions);
        }
        finally
        {
            if (pst != null)
            {
                pst.dispose();
            }
        } 
    }

    private void backupFolders(ExchangeFolderInfoCollection folders, PersonalStorage pst, int backupOptions)
    {
        if (folders == null)
        {
            throw new AsposeArgumentNullException(zbfb.a(new byte[]{}));
        }
        if (pst == null)
        {
            throw new AsposeArgumentNullException(zbfb.a(new byte[]{}));
        }
        if (folders.size() == 0)
        {
            return;
        }
        for (ExchangeFolderInfo folder:folders)
        {
            backupFolder(folder, pst, null, backupOptions);
        }
    }

    public void backup(final ExchangeFolderInfoCollection folders, OutputStream outStream, final int backupOptions)
    {
        StreamSaver.save(new StreamCallback(outStream)
        {
            @Override
            public void write(Stream outStream)
            {
                backupFoldersToStream(folders, outStream, backupOptions);
            }
        });
    }

    public void backupFoldersToStream(ExchangeFolderInfoCollection folders, Stream outStream, int backupOptions)
    {
        if (folders == null)
        {
            throw new AsposeArgumentNullException(zbfb.a(new byte[]{}));
        }
        if (outStream == null)
        {
            throw new AsposeArgumentNullException(zbfb.a(new byte[]{}));
        }
        if (!outStream.canWrite())
        {
            throw new NotSupportedException(zbfb.a(new byte[]{}));
        }
        PersonalStorage pst = PersonalStorage.createStorage(outStream, 0);
        try
        {
            backupFolders(folders, pst, backupOptions);
        }
        finally
        {
            if (pst != null)
            {
                pst.dispose();
            }
        }
    }

    private void backupFolder(ExchangeFolderInfo folder, PersonalStorage pst, FolderInfo parentFolder, int backupOptions)
    {
        if (folder == null)
        {
            throw new AsposeArgumentNullException(zbfb.a(new byte[]{}));
        }
        if (pst == null)
        {
            throw new AsposeArgumentNullException(zbfb.a(new byte[]{}));
        }
        StringCollection parentsCollection = new StringCollection();
        FolderInfo exchangeFolder = parentFolder;
        if (exchangeFolder == null)
        {
            // collect the folder path up to the mailbox root and recreate it in the storage
            parentsCollection.addItem(folder.getDisplayName());
            ExchangeFolderInfo parentFolder2 = folder;
            String rootUri = getMailboxInfo().getRootUri();
            while (!StringHelper.isNullOrEmpty(parentFolder2.getParentUri()))
            {
                String uri = parentFolder2.getParentUri();
                parentFolder2 = getFolderInfo(parentFolder2.getParentUri());
                if (StringHelper.areEqual(rootUri, parentFolder2.getUri()) || StringHelper.areEqual(parentFolder2.getUri(), parentFolder2.getParentUri()))
                {
                    break;
                }
                if (StringHelper.areEqual(uri, parentFolder2.getParentUri()))
                    break;
                parentsCollection.addItem(parentFolder2.getDisplayName());
            }
            exchangeFolder = pst.getRootFolder();
            for (int i = parentsCollection.size() - 1; i >= 0; i--)
            {
                FolderInfo pstSubFolder = exchangeFolder.getSubFolder(parentsCollection.get_Item(i));
                if (pstSubFolder == null)
                {
                    pstSubFolder = exchangeFolder.addSubFolder(parentsCollection.get_Item(i));
                }
                exchangeFolder = pstSubFolder;
            }
        }
        else
        {
            FolderInfo pstSubFolder = exchangeFolder.getSubFolder(folder.getDisplayName());
            if (pstSubFolder == null)
                pstSubFolder = exchangeFolder.addSubFolder(folder.getDisplayName());
            exchangeFolder = pstSubFolder;
        }
        int recordCount = 100;
        ExchangeMessagePageInfo pageInfo = listMessagesByPage(folder.getUri(), recordCount);
        while (true)
        {
            if (pageInfo.getItems() != null && pageInfo.getItems().size() > 0)
            {
                Iterator iterator = fetchMessagesFromInfos(pageInfo.getItems()).iterator();
                while (iterator.hasNext())
                {
                    exchangeFolder.addMessage(MapiMessage.fromMailMessage((MailMessage) iterator.next(), MapiConversionOptions.getUnicodeFormat()));
                }
            }
            if (pageInfo.getLastPage())
                break;
            pageInfo = listMessagesByPage(folder.getUri(), recordCount, pageInfo.getPageOffset() + 1);
        }

        // option bit 1: include subfolders
        if ((backupOptions & 1) == 1)
        {
            ExchangeFolderInfoCollection subFolders = listSubFolders(folder.getUri());
            for (ExchangeFolderInfo subFolder:subFolders)
            {
                backupFolder(subFolder, pst, exchangeFolder, backupOptions);
            }
        }
    }

protected String textValue;

protected boolean flagValue;

TimeZoneDefinitionType timeZoneDefinition;

    public boolean folderExists(String parentFolderUri, String folderName, ExchangeFolderInfo[] folder) {
        if (StringHelper.isNullOrEmpty(parentFolderUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        ExchangeFolderInfoCollection subFolders = listSubFoldersRecursive(parentFolderUri, folderName);
        folder[0] = (subFolders.size() == 0) ? null : subFolders.get_Item(0);
        return subFolders.size() > 0;
    }

    @Deprecated
    public void restore(String filename, int actionOptions) {
        if (StringHelper.isNullOrEmpty(filename)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        PersonalStorage inputPst = PersonalStorage.fromFile(filename, false);
        try {
            restore(inputPst, actionOptions);
        }
        finally {
            if (inputPst != null) {
                inputPst.dispose();
            }
        }
    }

    @Deprecated
    public void restore(InputStream inputStream, int actionOptions) {
        restoreStream(Stream.fromJava(inputStream), actionOptions);
    }

    @Deprecated
    public void restoreStream(Stream inputStream, int actionOptions) {
        if (inputStream == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (!inputStream.canRead()) {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }
        PersonalStorage inputPst = PersonalStorage.openStorage(inputStream, false);
        try {
            restore(inputPst, actionOptions);
        }
        finally {
            if (inputPst != null) {
                inputPst.dispose();
            }
        }
    }

    @Deprecated
    public void restore(PersonalStorage inputPst, int actionOptions) {
        RestoreSettings settings = new RestoreSettings();
        settings.setOptions(actionOptions);
        restore(inputPst, settings);
    }

    @Deprecated
    public void restore(String filename, ExchangeFolderInfoCollection folders, int actionOptions) {
        if (StringHelper.isNullOrEmpty(filename)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        PersonalStorage inputPst = PersonalStorage.fromFile(filename, false);
        try {
            restore(inputPst, folders, actionOptions);
        }
        finally {
            if (inputPst != null) {
                inputPst.dispose();
            }
        }
    }

    @Deprecated
    public void restore(InputStream inputStream, ExchangeFolderInfoCollection folders, int actionOptions) {
        restoreStream(Stream.fromJava(inputStream), actionOptions);
    }

    @Deprecated
    public void restore(PersonalStorage inputPst, ExchangeFolderInfoCollection folders, int actionOptions) {
        RestoreSettings settings = new RestoreSettings();
        settings.setFolders(folders);
        settings.setOptions(actionOptions);
        restore(inputPst, settings);
    }

    public void restore(PersonalStorage inputPst, RestoreSettings settings) {
        if (inputPst == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (settings == null) {
            settings = new RestoreSettings();
        }
        if (settings.getFolders() != null) {
            for (ExchangeFolderInfo folder : settings.getFolders()) {
                restoreFolderByPath(inputPst, folder, settings.getOptions(),
                        settings.getBeforeItemCallback());
            }
        } else {
            for (FolderInfo root : inputPst.getRootFolder().getSubFolders()) {
                if (!StringHelper.equalsWithOptions(root.getDisplayName(),
                        StringDecoder.decode(new byte[]{}),
                        (short) 5)) {
                    restoreFolderUnder(inputPst, root, getMailboxInfo().getRootUri(),
                            settings.getOptions(), settings.getBeforeItemCallback());
                }
            }
        }
    }

    // Finds the storage folder matching the mailbox folder's path below the root and restores it.
    private void restoreFolderByPath(PersonalStorage pst, ExchangeFolderInfo folder, int options,
            BeforeItemCallback callback) {
        if (pst == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        StringCollection path = new StringCollection();
        path.addItem(folder.getDisplayName());

        ExchangeFolderInfo fldacct = folder;
        String rootUri = getMailboxInfo().getRootUri();
        while (!StringHelper.isNullOrEmpty(fldacct.getParentUri())) {
            fldacct = getFolderInfo(fldacct.getParentUri());
            if (StringHelper.areEqual(rootUri, fldacct.getUri())) {
                break;
            }
            path.addItem(fldacct.getDisplayName());
        }
        FolderInfo fld = pst.getRootFolder();
        for (int i = path.size() - 1; i >= 0; i--) {
            fld = fld.getSubFolder(path.get_Item(i));
            if (fld == null) {
                return;
            }
        }
        restoreFolderContents(pst, fld, folder, options, false, callback);
    }

    private void restoreFolderUnder(PersonalStorage pst, FolderInfo folder, String parentFolderUri,
            int options, BeforeItemCallback callback) {
        if (pst == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (folder == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        ExchangeFolderInfo[] fldout = new ExchangeFolderInfo[] { null };
        if (!folderExists(parentFolderUri, folder.getDisplayName(), fldout)) {
            createFolder(parentFolderUri, folder.getDisplayName());
            folderExists(parentFolderUri, folder.getDisplayName(), fldout);
        }
        restoreFolderContents(pst, folder, fldout[0], options, true, callback);
    }

    private void restoreFolderContents(PersonalStorage pst, FolderInfo psFolder, ExchangeFolderInfo exchFolder,
            int options, boolean restoreSubFolders, BeforeItemCallback callback) {
        if (pst == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (psFolder == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (callback != null) {
            callback.invoke(new ItemCallbackArgs(psFolder));
        }
        FolderInfoCollection srcChildren = psFolder.getSubFolders();
        if ((options & 2) == 2)
            deleteMissingFolders(srcChildren, listSubFolders(exchFolder.getUri()));
        if (restoreSubFolders || (options & 1) == 1) {
            for (FolderInfo innerFolder : srcChildren) {
                restoreFolderUnder(pst, innerFolder, exchFolder.getUri(), options, callback);
            }
        }
        Iterable<MessageInfo> pstMsgs = psFolder.getContents();
        Iterable<ExchangeMessageInfo> exchMsgs = listMessages(exchFolder.getUri());
        // A message counts as present when subject and date match, or the mailbox item has no date.
        for (MessageInfo mi : pstMsgs) {
            boolean match = false;
            MapiMessage msg = pst.extractMessage(mi);
            for (ExchangeMessageInfo emi : exchMsgs) {
                if (StringHelper.areEqual(emi.getSubject(), msg.getSubject())) {
                    if (DateTime.op_Equality(emi.getInternalDate().toUniversalTime(),
                            msg.getInternalDate().toUniversalTime()) || DateTime.op_Equality(emi.getInternalDate(), DateTime.MinValue)) {
                        match = true;
                        break;
                    }
                }
            }
            MailConversionOptions opts = new MailConversionOptions();
            opts.setConvertAsTnef(true);
            if (!match) {
                MailMessage mm = msg.toMailMessage(opts);
                if (callback != null) {
                    callback.invoke(new ItemCallbackArgs(mm));
                }
                appendMessage(exchFolder.getUri(), mm);
            }
        }
        if ((options & 4) == 4) {
            ExchangeMessageInfoCollection obsolete = new ExchangeMessageInfoCollection();
            for (ExchangeMessageInfo emi : exchMsgs) {
                boolean match = false;
                for (MessageInfo mi : pstMsgs) {
                    MapiMessage msg = pst.extractMessage(mi);
                    if (StringHelper.areEqual(emi.getSubject(), msg.getSubject())) {
                        if (DateTime.op_Equality(emi.getInternalDate().toUniversalTime(),
                                msg.getInternalDate().toUniversalTime()) || DateTime.op_Equality(emi.getInternalDate(), DateTime.MinValue)) {
                            match = true;
                            break;
                        }
                    }
                }
                if (!match) {
                    obsolete.addItem(emi);
                }
            }
            deleteMessages(obsolete);
        }
    }

    private void deleteMissingFolders(FolderInfoCollection pstFolders, ExchangeFolderInfoCollection exchFolders) {
        ExchangeFolderInfoCollection oldFolders = new ExchangeFolderInfoCollection();
        for (ExchangeFolderInfo exchFolder : exchFolders) {
            boolean match = false;
            for (FolderInfo psFolder : pstFolders) {
                if (StringHelper.areEqual(exchFolder.getDisplayName(), psFolder.getDisplayName())) {
                    match = true;
                    break;
                }
            }
            if (!match) {
                oldFolders.addItem(exchFolder);
            }
        }
        deleteFolders(oldFolders, true);
    }

    public ExchangeUserAvailability checkUserAvailability(String userEmailAddr, DateRange timeWindow) {
        if (StringHelper.isNullOrEmpty(userEmailAddr)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        StringCollection emailAddrs = new StringCollection();
        emailAddrs.addItem(userEmailAddr);
        return checkUserAvailability(emailAddrs, timeWindow).get_Item(0);
    }

    public ExchangeUserAvailabilityCollection checkUserAvailability(StringCollection emailAddrs, DateRange timeWindow) {
        if (emailAddrs == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (timeWindow == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (emailAddrs.size() == 0)
            return new ExchangeUserAvailabilityCollection();
        GetUserAvailabilityRequestType request = new GetUserAvailabilityRequestType();
        request.setMailboxDataArray(new MailboxData[emailAddrs.size()]);
        for (int i = 0; i < emailAddrs.size(); i++) {
            MailboxData data = new MailboxData();
            request.getMailboxDataArray().add(data);
            data.setEmail(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddress());
            data.getEmail().setAddress(emailAddrs.get_Item(i));
            data.getEmail().setRoutingType(StringDecoder.decode(new byte[]{}));
            data.setAttendeeType(MeetingAttendeeType.ORGANIZER);
        }
        request.setTimeZone(new SerializableTimeZone());
        request.getTimeZone().setDaylightTime(new SerializableTimeZoneTime());
        request.getTimeZone().getDaylightTime().setTime(StringDecoder.decode(new byte[]{}));
        request.getTimeZone().getDaylightTime().setDayOfWeek(DayOfWeekType.SUNDAY);
        request.getTimeZone().setStandardTime(new SerializableTimeZoneTime());
        request.getTimeZone().getStandardTime().setTime(StringDecoder.decode(new byte[]{}));
        request.getTimeZone().getStandardTime().setDayOfWeek(DayOfWeekType.SUNDAY);
        request.setFreeBusyViewOptions(new FreeBusyViewOptionsType());
        request.getFreeBusyViewOptions().setTimeWindow(toDuration(timeWindow));
        request.getFreeBusyViewOptions().getRequestedView().add(StringDecoder.decode(new byte[]{}));
        GetUserAvailabilityResponseType response = createServiceContext().getUserAvailability(request);
        if (response.getFreeBusyResponseArray() == null || response.getFreeBusyResponseArray().size() < 1) {
            throw new ExchangeException(StringDecoder.decode(new byte[]{}));
        }
        StringBuilder errorsb = null;
        ExchangeUserAvailabilityCollection avCol = new ExchangeUserAvailabilityCollection();
        for (int i = 0; i < response.getFreeBusyResponseArray().size(); i++) {
            FreeBusyResponseType r = response.getFreeBusyResponseArray().getFreeBusyResponse().get(i);
            if (r == null) {
                continue;
            }
            if (r.getResponseMessage().getResponseClass() != ResponseClassType.SUCCESS) {
                if (errorsb == null) {
                    errorsb = new StringBuilder(StringDecoder.decode(new byte[]{}));
                }
                errorsb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.format(r.getResponseMessage().getResponseCode()), r.getResponseMessage().getMessageText()});
                continue;
            }
            ExchangeUserAvailability avail = toUserAvailability(emailAddrs.get_Item(i), r.getFreeBusyView());
            avCol.addItem(avail);
        }
        if (errorsb != null) {
            throw new ExchangeException(errorsb.toString());
        }
        return avCol;
    }

    private Duration toDuration(DateRange timeWindow) {
        Duration result = new Duration();
        result.setStartTime(DateConverter.toXmlCalendar(timeWindow.getStartDateTime().toUniversalTime().Clone()));
        result.setEndTime(DateConverter.toXmlCalendar(timeWindow.getEndDateTime().toUniversalTime().Clone()));
        return result;
    }

    private ExchangeUserAvailability toUserAvailability(String emailAddr, FreeBusyView freeBusyView) {
        ExchangeUserAvailability avail = new ExchangeUserAvailability();
        if (StringHelper.isNullOrEmpty(emailAddr)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        if (freeBusyView == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        avail.setUser(emailAddr);
        if (freeBusyView.getCalendarEventArray() != null) {
            for (CalendarEvent event : freeBusyView.getCalendarEventArray().getCalendarEvent()) {
                avail.getCalendarAppointments().addItem(toCalendarEvent(event));
            }
        }
        if (freeBusyView.getWorkingHours() != null) {
            SerializableTimeZone tz = freeBusyView.getWorkingHours().getTimeZone();
            avail.setStandardRule(new TransitionRule(
                    tz.getStandardTime().getBias(), tz.getStandardTime().getTime(),
                    tz.getStandardTime().getDayOrder(), tz.getStandardTime().getMonth(),
                    tz.getStandardTime().getDayOfWeek().value(), tz.getStandardTime().getYear()));
            avail.setDaylightRule(new TransitionRule(
                    tz.getDaylightTime().getBias(),     tz.getDaylightTime().getTime(),
                    tz.getDaylightTime().getDayOrder(), tz.getDaylightTime().getMonth(),
                    tz.getDaylightTime().getDayOfWeek().value(), tz.getDaylightTime().getYear()));
            avail.setBiasMinutes(tz.getBias());
            for (WorkingPeriod pd : freeBusyView.getWorkingHours().getWorkingPeriodArray().getWorkingPeriod()) {
                TimeSpan start = (TimeSpan.fromMinutes(pd.getStartTimeInMinutes())).Clone();
                TimeSpan end = (TimeSpan.fromMinutes(pd.getEndTimeInMinutes())).Clone();
                for (DayOfWeekType d : pd.getDayOfWeek()) {
                    String day = d.value();
                    // Day numbers run from 0 (Sunday) to 6 (Saturday).
                    switch (weekDaySwitch.indexOf(StringHelper.normalize(day))) {
                        case 0:
                            for (int i = 0; i <= 6; i++) {
                                avail.getWorkingHours().addItem(new ExchangeUserWorkingHours(i, start.Clone(), end.Clone()));
                            }
                            break;
                        case 1:
                            avail.getWorkingHours().addItem(new ExchangeUserWorkingHours(5, start.Clone(), end.Clone()));
                            break;
                        case 2:
                            avail.getWorkingHours().addItem(new ExchangeUserWorkingHours(1, start.Clone(), end.Clone()));
                            break;
                        case 3:
                            avail.getWorkingHours().addItem(new ExchangeUserWorkingHours(6, start.Clone(), end.Clone()));
                            break;
                        case 4:
                            avail.getWorkingHours().addItem(new ExchangeUserWorkingHours(0, start.Clone(), end.Clone()));
                            break;
                        case 5:
                            avail.getWorkingHours().addItem(new ExchangeUserWorkingHours(4, start.Clone(), end.Clone()));
                            break;
                        case 6:
                            avail.getWorkingHours().addItem(new ExchangeUserWorkingHours(2, start.Clone(), end.Clone()));
                            break;
                        case 7:
                            avail.getWorkingHours().addItem(new ExchangeUserWorkingHours(3, start.Clone(), end.Clone()));
                            break;
                        case 8:
                            for (int i = 1; i < 6; i++) {
                                avail.getWorkingHours().addItem(new ExchangeUserWorkingHours(i, start.Clone(), end.Clone()));
                            }
                            break;
                        case 9:
                            avail.getWorkingHours().addItem(new ExchangeUserWorkingHours(6, start.Clone(), end.Clone()));
                            avail.getWorkingHours().addItem(new ExchangeUserWorkingHours(0, start.Clone(), end.Clone()));
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        return avail;
    }

    private ExchangeCalendarEvent toCalendarEvent(CalendarEvent event) {
        if (event == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        ExchangeCalendarEvent ev = new ExchangeCalendarEvent();
        ev.setDuration(new DateRange());
        ev.getDuration().setStartDateTime(DateTime.specifyKind(DateConverter.toDateTime(event.getStartTime()),
                1L).toLocalTime().Clone());
        ev.getDuration().setEndDateTime(DateTime.specifyKind(DateConverter.toDateTime(event.getEndTime()),
                1L).toLocalTime().Clone());
        ev.setBusyType(toBusyType(event.getBusyType()));
        if (event.getCalendarEventDetails() != null) {
            ev.setSubject(event.getCalendarEventDetails().getSubject());
            ev.setLocation(event.getCalendarEventDetails().getLocation());
        }
        return ev;
    }

    private int toBusyType(LegacyFreeBusyType busyType) {
        switch (busyType) {
            case BUSY:
                return 0;
            case FREE:
                return 1;
            case NO_DATA:
                return 2;
            case OOF:
                return 3;
            case TENTATIVE:
                return 4;
            case WORKING_ELSEWHERE:
                return 5;
            default:
                throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.format(busyType)}));
        }
    }

protected String impersonatedUser;

    /// <devdoc>
    /// List of known extended properties
    /// </devdoc>
    static final KnownPropertyList knownProperties = KnownPropertyList.getValues();

    protected PeriodicTimer serverInfo;

    /// <summary>
    /// Returns collection of permissions for a specific folder.
    /// </summary>
    /// <param name="folderUrl">Folder URL</param>
    /// <returns>Folder permission collection</returns>
    public ExchangePermissionCollection getFolderPermissions(String folderUrl) {
        if (StringHelper.isNullOrEmpty(folderUrl))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        ExchangePermissionCollection permissions = new ExchangePermissionCollection();
        GetFolderType getSingleFolder = new GetFolderType();

        getSingleFolder.setFolderIds(new BaseFolderIdType[] { parseFolderId(folderUrl) });
        getSingleFolder.setFolderShape(new FolderResponseShapeType());
        getSingleFolder.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        GetFolderResponseType getResponse = createServiceContext()
                                                    .invokeGetFolder(getSingleFolder);
        if (getResponse.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(
                    StringDecoder.decode(new byte[]{}),
                    new Object[]{ResponseCodeFormatter.format(getResponse.getResponseMessages().getItems().get(0).getResponseCode()),
                    getResponse.getResponseMessages().getItems().get(0).getMessageText()}));
        }

        FolderInfoResponseMessageType farm = (FolderInfoResponseMessageType) getResponse.getResponseMessages()
                                                     .getItems().get(0);
        if (farm.getFolders() == null || farm.getFolders().size() == 0)
            return permissions;

        if (ResponseCodeFormatter.isOfType(farm.getFolders().get(0), FolderType.class) ||
                ResponseCodeFormatter.isOfType(farm.getFolders().get(0), ContactsFolderType.class)) {
            PermissionSetType permissionSet = null;
            if (ResponseCodeFormatter.isOfType(farm.getFolders().get(0), FolderType.class)) {
                permissionSet = (ResponseCodeFormatter.castTo(farm.getFolders().get(0), FolderType.class))
                                        .getPermissionSet();
            }

            if (permissionSet == null &&
                    ResponseCodeFormatter.isOfType(farm.getFolders().get(0), ContactsFolderType.class)) {
                permissionSet = (ResponseCodeFormatter.castTo(farm.getFolders().get(0), ContactsFolderType.class))
                                        .getPermissionSet();
            }


            if (permissionSet != null && permissionSet.getPermissions() != null) {
                for (PermissionType permission : permissionSet.getPermissions().getPermission()) {
                    permissions.addItem(toExchangeFolderPermission(permission));
                }
            }
        } else if (ResponseCodeFormatter.isOfType(farm.getFolders().get(0), CalendarFolderType.class)) {
            CalendarPermissionSetType permissionSet = (ResponseCodeFormatter.castTo(farm.getFolders().get(0),
                                                               CalendarFolderType.class)).getPermissionSet();
            if (permissionSet != null && permissionSet.getCalendarPermissions() != null) {
                for (CalendarPermissionType permission : permissionSet.getCalendarPermissions()
                                                                 .getCalendarPermission()) {
                    permissions.addItem(toExchangeCalendarPermission(permission));
                }
            }
        }
        return permissions;
    }

    private int toCalendarLevelCode(CalendarPermissionLevelType value) {
        switch (value) {
        case NONE:
            return 0;
        case CONTRIBUTOR:
            return 0x00000005;
        case EDITOR:
            return 0x00000057;
        case PUBLISHING_EDITOR:
            return 0x000000D7;
        case OWNER:
            return 0x000003D7;
        case AUTHOR:
            return 0x0000002F;
        case NONEDITING_AUTHOR:
            return 0x0000000F;
        case REVIEWER:
            return 0x00000003;
        case FREE_BUSY_TIME_AND_SUBJECT_AND_LOCATION:
            return 0x00000800;
        case PUBLISHING_AUTHOR:
            return 0x000000AF;
        case FREE_BUSY_TIME_ONLY:
            return 0x00000400;
        default:
            return 0x40000000;
        }
    }

    private ExchangeCalendarPermission toExchangeCalendarPermission(CalendarPermissionType calendarPermissionType) {
        if (calendarPermissionType == null) {
            return null;
        }
        ExchangeFolderUserInfo userInfo = new ExchangeFolderUserInfo();
        if (calendarPermissionType.getUserId() != null) {
            userInfo = toExchangeFolderUserInfo(calendarPermissionType.getUserId());
        }
        ExchangeCalendarPermission fp = new ExchangeCalendarPermission(userInfo);
        fp.setPermissionLevel(toCalendarLevelCode(calendarPermissionType.getCalendarPermissionLevel()));

        if (calendarPermissionType.canCreateItemsSpecified()) {
            fp.canCreateItems(calendarPermissionType.canCreateItems());
        }

        if (calendarPermissionType.canCreateSubFoldersSpecified()) {
            fp.canCreateSubFolders(calendarPermissionType.canCreateSubFolders());
        }

        if (calendarPermissionType.getDeleteItemsSpecified()) {
            fp.setDeleteItems(toPermissionActionCode(calendarPermissionType.getDeleteItems()));
        }

        if (calendarPermissionType.getEditItemsSpecified()) {
            fp.setEditItems(toPermissionActionCode(calendarPermissionType.getEditItems()));
        }

        if (calendarPermissionType.isFolderContactSpecified()) {
            fp.setFolderContact(calendarPermissionType.isFolderContact());
        }

        if (calendarPermissionType.isFolderOwnerSpecified()) {
            fp.setFolderOwner(calendarPermissionType.isFolderOwner());
        }

        if (calendarPermissionType.isFolderVisibleSpecified()) {
            fp.setFolderVisible(calendarPermissionType.isFolderVisible());
        }

        if (calendarPermissionType.getReadItemsSpecified()) {
            fp.setReadItems(toCalendarReadAccessCode(calendarPermissionType.getReadItems()));
        }

        return fp;
    }

    private int toCalendarReadAccessCode(CalendarPermissionReadAccessType readItems) {
        switch (readItems) {
        case NONE:
            return 0;
        case FULL_DETAILS:
            return 0x00000001;
        case TIME_ONLY:
            return 0x00000002;
        case TIME_AND_SUBJECT_AND_LOCATION:
            return 0x00000004;
        default:
            throw new AsposeException(StringDecoder.decode(new byte[]{}));

        }
    }

    @Override
    protected void dispose(boolean disposing) {
        stopNotificationPolling();
        eventWaitHandle.close();
        super.dispose(disposing);
    }

    private int toReadAccessCode(PermissionReadAccessType readItems) {
        switch (readItems) {
        case NONE:
            return 0;
        case FULL_DETAILS:
            return 1;
        default:
            throw new AsposeException(StringDecoder.decode(new byte[]{}));
        }
    }

    private int toPermissionLevelCode(PermissionLevelType permissionLevel) {
        switch (permissionLevel) {
        case NONE:
            return 0;
        case CONTRIBUTOR:
            return 0x00000005;
        case EDITOR:
            return 0x00000057;
        case PUBLISHING_EDITOR:
            return 0x000000D7;
        case OWNER:
            return 0x000003D7;
        case AUTHOR:
            return 0x0000002F;
        case NONEDITING_AUTHOR:
            return 0x0000000F;
        case REVIEWER:
            return 0x00000003;
        case PUBLISHING_AUTHOR:
            return 0x000000AF;
        default:
            return 0x40000000;
        }
    }

    public ExchangeFolderPermission toExchangeFolderPermission(PermissionType permissionType) {
        if (permissionType == null) {
            return null;
        }
        ExchangeFolderUserInfo userInfo = new ExchangeFolderUserInfo();
        if (permissionType.getUserId() != null) {
            userInfo = toExchangeFolderUserInfo(permissionType.getUserId());
        }
        ExchangeFolderPermission fp = new ExchangeFolderPermission(userInfo);
        fp.setPermissionLevel(toPermissionLevelCode(permissionType.getPermissionLevel()));

        if (permissionType.canCreateItemsSpecified()) {
            fp.canCreateItems(permissionType.canCreateItems());
        }

        if (permissionType.canCreateSubFoldersSpecified()) {
            fp.canCreateSubFolders(permissionType.canCreateSubFolders());
        }

        if (permissionType.getDeleteItemsSpecified()) {
            fp.setDeleteItems(toPermissionActionCode(permissionType.getDeleteItems()));
        }

        if (permissionType.getEditItemsSpecified()) {
            fp.setEditItems(toPermissionActionCode(permissionType.getEditItems()));
        }

        if (permissionType.isFolderContactSpecified()) {
            fp.setFolderContact(permissionType.isFolderContact());
        }

        if (permissionType.isFolderOwnerSpecified()) {
            fp.setFolderOwner(permissionType.isFolderOwner());
        }

        if (permissionType.isFolderVisibleSpecified()) {
            fp.setFolderVisible(permissionType.isFolderVisible());
        }

        if (permissionType.getReadItemsSpecified()) {
            fp.setReadItems(toReadAccessCode(permissionType.getReadItems()));
        }


        return fp;
    }

    private int toPermissionActionCode(PermissionActionType permissionAction) {
        switch (permissionAction) {
        case NONE:
            return 0;
        case OWNED:
            return 1;
        case ALL:
            return 2;
        default:
            throw new AsposeException(StringDecoder.decode(new byte[]{}));
        }
    }

    protected PermissionType toPermissionType(ExchangeFolderPermission folderPermission) {
        PermissionType peremn = new PermissionType();
        peremn.setUserId(toUserIdType(folderPermission.getUserInfo()));


        switch (folderPermission.getPermissionLevel()) {
        case 0:
            peremn.setPermissionLevel(PermissionLevelType.NONE);
            break;
        case 0x00000005:
            peremn.setPermissionLevel(PermissionLevelType.CONTRIBUTOR);
            break;
        case 0x00000057:
            peremn.setPermissionLevel(PermissionLevelType.EDITOR);
            break;
        case 0x000000D7:
            peremn.setPermissionLevel(PermissionLevelType.PUBLISHING_EDITOR);
            break;
        case 0x000003D7:
            peremn.setPermissionLevel(PermissionLevelType.OWNER);
            break;
        case 0x0000002F:
            peremn.setPermissionLevel(PermissionLevelType.AUTHOR);
            break;
        case 0x0000000F:
            peremn.setPermissionLevel(PermissionLevelType.NONEDITING_AUTHOR);
            break;
        case 0x00000003:
            peremn.setPermissionLevel(PermissionLevelType.REVIEWER);
            break;
        case 0x000000AF:
            peremn.setPermissionLevel(PermissionLevelType.PUBLISHING_AUTHOR);
            break;
        default:
            peremn.setPermissionLevel(PermissionLevelType.CUSTOM);
            peremn.setCanCreateItems(folderPermission.canCreateItems());
            peremn.setCanCreateSubFolders(folderPermission.canCreateSubFolders());
            peremn.setDeleteItems(fromPermissionActionCode(folderPermission.getDeleteItems()));
            peremn.setEditItems(fromPermissionActionCode(folderPermission.getEditItems()));
            peremn.setIsFolderContact(folderPermission.isFolderContact());
            peremn.setIsFolderOwner(folderPermission.isFolderOwner());
            peremn.setIsFolderVisible(folderPermission.isFolderVisible());
            peremn.setReadItems(fromReadAccessCode(folderPermission.getReadItems()));
            break;
        }

        return peremn;
    }

    private PermissionActionType fromPermissionActionCode(int deleteItems) {
        switch (deleteItems) {
        case 0:
            return PermissionActionType.NONE;
        case 1:
            return PermissionActionType.OWNED;
        case 2:
            return PermissionActionType.ALL;
        default:
            return PermissionActionType.NONE;
        }
    }

    private PermissionReadAccessType fromReadAccessCode(int readItems) {
        switch (readItems) {
        case 0:
            return PermissionReadAccessType.NONE;
        case 1:
            return PermissionReadAccessType.FULL_DETAILS;
        default:
            return PermissionReadAccessType.NONE;
        }
    }

    private ExchangeFolderUserInfo toExchangeFolderUserInfo(UserIdType userId) {
        if (userId == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeFolderUserInfo userInfo = new ExchangeFolderUserInfo();
        if (userId.getDistinguishedUserSpecified()) {
            userInfo.setUserAccountType(toUserAccountTypeCode(userId.getDistinguishedUser()));
        }
        userInfo.setSid(userId.getSID());
        userInfo.setPrimarySmtpAddress(userId.getPrimarySmtpAddress());
        userInfo.setDisplayName(userId.getDisplayName());

        return userInfo;
    }

    private int toUserAccountTypeCode(DistinguishedUserType distinguishedUser) {
        switch (distinguishedUser) {
        case DEFAULT:
            return 0;
        case ANONYMOUS:
            return 1;
        default:
            return 0;
        }
    }

    private DistinguishedUserType fromUserAccountCode(int userAccountType) {
        switch (userAccountType) {
        case 0:
            return DistinguishedUserType.DEFAULT;
        case 1:
            return DistinguishedUserType.ANONYMOUS;
        default:
            return DistinguishedUserType.DEFAULT;
        }
    }

    private UserIdType toUserIdType(ExchangeFolderUserInfo userInfo) {
        UserIdType userId = new UserIdType();
        switch (userInfo.getUserAccountType()) {
        case 0:

        case 1:
            userId.setDistinguishedUser(fromUserAccountCode(userInfo.getUserAccountType()));
            break;
        default:
            break;

        }
        if (!StringHelper.isNullOrEmpty(userInfo.getDisplayName())) {
            userId.setDisplayName(userInfo.getDisplayName());
        }

        if (!StringHelper.isNullOrEmpty(userInfo.getPrimarySmtpAddress())) {
            userId.setPrimarySmtpAddress(userInfo.getPrimarySmtpAddress());
        }

        if (!StringHelper.isNullOrEmpty(userInfo.getSid())) {
            userId.setSID(userInfo.getSid());
        }
        return userId;
    }

    protected ExchangeFolderInfo toExchangeFolderInfo(BaseFolderType baseFolderType) {
        ExchangeFolderInfo folderInfo = new ExchangeFolderInfo();
        if (baseFolderType == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (baseFolderType.getFolderId() == null) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }


        folderInfo.setDisplayName(baseFolderType.getDisplayName());
        folderInfo.setFolderType(folderClassToFolderType(baseFolderType.getFolderClass()));
        folderInfo.setFolderClass(baseFolderType.getFolderClass());
        folderInfo.setChildFolderCount(baseFolderType.getChildFolderCountEx().intValue());
        folderInfo.setTotalCount(baseFolderType.getTotalCountEx().intValue());
        folderInfo.setUri(formatFolderId(baseFolderType.getFolderId()));
        folderInfo.setParentUri(baseFolderType.getParentFolderId() != null
                        ? formatFolderId(baseFolderType.getParentFolderId())
                        : StringHelper.empty);

        FolderType folderType = ResponseCodeFormatter.castTo(baseFolderType, FolderType.class);
        if (folderType != null) {
            folderInfo.setUnreadCount(folderType.getUnreadCountSpecified() ? folderType.getUnreadCount().intValue() : -1);
        }

        if (baseFolderType.getExtendedProperty() != null) {
            for (ExtendedPropertyType extendedPropertyType : baseFolderType.getExtendedProperty()) {

                // Get descriptor for this extended property and use it to
                // convert property value to the corresponding object type
                PropertyDescriptor descriptor = toPropertyDescriptor(extendedPropertyType.getExtendedFieldURI());
                Object value = convertValue(descriptor, extendedPropertyType.getItem(), mailboxAddress);

                if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.ATTRIBUTE_HIDDEN)) {
                    folderInfo.setHidden(ByteArrayHelper.toBoolean(value));
                }

                if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.MESSAGE_SIZE)) {
                    folderInfo.setSize(ByteArrayHelper.toInt(value));
                }
            }
        }

        return folderInfo;
    }

    /// <summary>
    /// This operation is not supported by this server version
    /// </summary>
    public UnifiedMessagingConfiguration getUMConfiguration() {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public String playOnPhone(String messageId, String dialString) {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /// Disconnect phone call
    ///
    /// <param name="callId">The call ID</param>
    public void disconnectPhoneCall(String callId) {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /// Get the phone call information
    ///
    /// <param name="callId">The call ID</param>
    public CallInformation getCallInfo(String callId) {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public String[] getServerTimeZoneIds() {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public String[] getServerTimeZoneIds(String... timeZoneIds) {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public String[] getServerTimeZoneIds(Iterable<String> timeZoneIds) {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public String[] markAsJunk(boolean isJunk, String... messageUriEn) {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public String[] markAsJunk(boolean isJunk, boolean moveItem, String... messageUriEn) {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public String[] markAsJunk(boolean isJunk, Iterable<String> messageUriEn) {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public String[] markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUriEn) {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public void markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUriEn,
                                    String[][] movedMessageIds, String[][] failedMessageIds,
                                    String[][] errorMessages) {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public void markAllItemsAsRead() {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public void markAllItemsAsUnread() {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public void markAllItemsAsRead(String... folderIds) {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public void markAllItemsAsUnread(String... folderIds) {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public void markAllItemsAsRead(Iterable<String> folderIds) {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public void markAllItemsAsUnread(Iterable<String> folderIds) {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public void markAllItems(boolean read, String... folderIds) {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public void markAllItems(boolean read, boolean suppressReadReceipts, String... folderIds) {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public void markAllItems(boolean read, boolean suppressReadReceipts, Iterable<String> folderIds) {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    private void sendResponse(
            SmartResponseType response,
            MailMessage message,
            ExchangeMessageInfo reference,
            String errorFormat) {
        message.isDraft(false);

        ExchangeSoapClient exchangeSoapClient = createServiceContext();

        MessageFlagInfo flagInfo = (MessageFlagInfo) ResponseCodeFormatter.safeCast(
                reference, MessageFlagInfo.class);
        response.setReferenceItemId(new ItemIdType());
        response.getReferenceItemId().setId(flagInfo.getUniqueUri());
        response.getReferenceItemId().setChangeKey(flagInfo.getSourceUri());

        response.setNewBodyContent(new BodyType());
        response.getNewBodyContent().setBodyType(
                message.isBodyHtml()? BodyTypeType.HTML : BodyTypeType.TEXT);
        response.getNewBodyContent().setValue(message.getBody());

        if (message.getDeliveryNotificationOptions() == DeliveryNotificationOptions.OnSuccess) {
            response.setIsReadReceiptRequested(true);
            response.setIsDeliveryReceiptRequested(true);
        }

        com.aspose.email.system.collections.generic.List<ExtendedPropertyType >
                allHeaders = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType >();
        for (String key : message.getHeaders().getAllKeys()) {
            Object values = (Object) message.getHeaders().getValue((String) key);
            if (ResponseCodeFormatter.isInstance(values, String.class)) {
                PathToExtendedFieldType field = new PathToExtendedFieldType();
                field.setDistinguishedPropertySetId(
                        DistinguishedPropertySetType.INTERNET_HEADERS);
                field.setPropertyName(key);
                field.setPropertyType(MapiPropertyTypeType.STRING);

                ExtendedPropertyType extendedProperty = new ExtendedPropertyType();
                extendedProperty.setExtendedFieldURI(field);
                extendedProperty.setValue((String) values);

                allHeaders.addItem(extendedProperty);
            }
        }
        if (allHeaders.size() > 0 && !ResponseCodeFormatter.isInstance(response, ForwardItemType.class)
                && !ResponseCodeFormatter.isInstance(response, ReplyToItemType.class)
                && !ResponseCodeFormatter.isInstance(response, ReplyAllToItemType.class)) {
            response.setExtendedProperty(
                allHeaders.toArray(new ExtendedPropertyType[0]));
        }

        CreateItemType request = new CreateItemType();
        request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
        request.setItems(new NonEmptyArrayOfAllItemsType());
        request.getItems().setItems(new ItemType[]{response});

        ItemInfoResponseMessageType item = (ItemInfoResponseMessageType) exchangeSoapClient.invokeCreateItem(request)
                .getResponseMessages().getItems().get(0);
        if (item.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(errorFormat,
                        new Object[]{ResponseCodeFormatter.format(item.getResponseCode()),
                            item.getMessageText()}));
        }

        ItemIdType messageItemId = new ItemIdType();
        if (message.getAttachments() != null && message.getAttachments().size()
                > 0) {
            com.aspose.email.system.collections.ArrayList attachments
                    = new com.aspose.email.system.collections.ArrayList();
            for (Attachment attachment : message.getAttachments()) {
                FileAttachmentType fileAttachment = new FileAttachmentType();
                MemoryStream ms = new MemoryStream();
                try {
                    attachment.copyStream(ms);
                    fileAttachment.setContent(ms.toArray());
                } finally {
                    if (ms != null) {
                        ms.dispose();
                    }
                }
                fileAttachment.setName(attachment.getName());
                fileAttachment.setContentType(
                    attachment.getContentType().getMediaType());
                attachments.addItem(fileAttachment);
            }

            CreateAttachmentType createAttachmentRequest
                    = new CreateAttachmentType();
            createAttachmentRequest.setAttachments(new NonEmptyArrayOfAttachmentsType());
            createAttachmentRequest.getAttachments().getItemAttachmentOrFileAttachment().addAll(
                    attachments);
            createAttachmentRequest.setParentItemId(
                item.getItems().getItems()[0].getItemId());

            CreateAttachmentResponseType createAttachmentResponse
                    = exchangeSoapClient.invokeCreateAttachment(
                            createAttachmentRequest);
            for (AttachmentInfoResponseMessageType info : (List<AttachmentInfoResponseMessageType>) (List) createAttachmentResponse.getResponseMessages().getItems()) {
                if (info.getResponseClass() != ResponseClassType.SUCCESS) {
                    throw new ExchangeException(
                            StringHelper.format(
                                    errorFormat,
                                    new Object[]{ResponseCodeFormatter.format(
                                            info.getResponseCode()),
                                    info.getMessageText()}));
                }
            }

            java.util.List attachmentInfo = ((AttachmentInfoResponseMessageType)createAttachmentResponse.getResponseMessages().getItems().get
                    (createAttachmentResponse.getResponseMessages().getItems().size() - 1)).
                    getAttachments().getItemAttachmentOrFileAttachment();
            AttachmentType attachment
                    = (AttachmentType) attachmentInfo.get(
                            attachmentInfo.size() - 1);
            messageItemId.setChangeKey(
                attachment.getAttachmentId().getRootItemChangeKey());
            messageItemId.setId(attachment.getAttachmentId().getRootItemId());
        } else {
            messageItemId = item.getItems().getItems()[0].getItemId();
        }

        DistinguishedFolderIdType savedItemFolder
                = new DistinguishedFolderIdType();
        // Uses the standard distinguished sent items folder
        // instead of resolving the actual sent items folder.
        savedItemFolder.setId(DistinguishedFolderIdNameType.SENTITEMS);

        SendItemType sendItemRequest = new SendItemType();
        sendItemRequest.setSavedItemFolderId(new TargetFolderIdType());
        sendItemRequest.getSavedItemFolderId().setItem(savedItemFolder);
        sendItemRequest.setSaveItemToFolder(true);
        sendItemRequest.setItemIds(new BaseItemIdType[1]);
        sendItemRequest.getItemIds().add(messageItemId);

        ResponseMessageType sendItem = (ResponseMessageType) exchangeSoapClient.invokeSendItem(sendItemRequest)
                .getResponseMessages().getItems().get(0);
        if (sendItem.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(
                    StringHelper.format(
                            errorFormat,
                            new Object[]{ResponseCodeFormatter.format(sendItem.getResponseCode()),
                            sendItem.getMessageText()}));
        }
    }

    /**
     * Sends reply message to a reference message.
     *
     * @param message
     * @param referencedMessage
     */
    public void reply(MailMessage message, ExchangeMessageInfo referencedMessage) {
        sendResponse(new ReplyToItemType(), message, referencedMessage,
                zbfb.a(new byte[]{}));
    }

    /**
     * <p>
     * Sends reply message to everyone associated with the message.
     * </p>
     *
     * @param message
     * @param referencedMessage
     */
    public void replyAll(MailMessage message, ExchangeMessageInfo referencedMessage) {
        sendResponse(
                new ReplyAllToItemType(),
                message,
                referencedMessage,
                zbfb.a(new byte[]{}));
    }

    /**
     * <p>
     * Forwards a message.
     * </p>
     *
     * @param message
     * @param referencedMessage
     *
     */
    public void forward(MailMessage message, ExchangeMessageInfo referencedMessage) {
        ForwardItemType forwardRequest = new ForwardItemType();
        forwardRequest.setSubject(message.getSubject());

        //To
        forwardRequest.setToRecipients(new
                EmailAddressType[message.getTo().size()]);
        for (MailAddress to : message.getTo()) {
            forwardRequest.getToRecipients().add(toEmailAddressType(to));
        }
        //CC
        forwardRequest.setCcRecipients(new
                EmailAddressType[message.getCC().size()]);
            for (MailAddress cc : message.getCC()) {
                forwardRequest.getCcRecipients().add(toEmailAddressType(cc));
        }
        //Bcc
        forwardRequest.setBccRecipients(new EmailAddressType[message.getBcc().size()]);
        for (MailAddress bcc : message.getBcc()) {
            forwardRequest.getBccRecipients().add(toEmailAddressType(bcc));
        }
        //From
        forwardRequest.setFrom(new SingleRecipientType());
        forwardRequest.getFrom().setItem(
                toEmailAddressType(message.getFrom()));

        sendResponse(
                forwardRequest,
                message,
                referencedMessage,
                zbfb.a(new byte[]{}));
    }

    /**
     * Retrieves array of list of headers to be sent in all outgoing mail
     * messages.
     *
     * @return array of headers as list of key value
     */
    public com.aspose.email.system.collections.generic.List<KeyValuePair<String,String>>  getHeaders() {
        synchronized (customHeaders) {
            com.aspose.email.system.collections.generic.List<KeyValuePair<String,String>> result
                    = new com.aspose.email.system.collections.generic.List<KeyValuePair<String,String>>();
            for (KeyValuePair<String,String>  header : customHeaders) {
                result.addItem((KeyValuePair<String,String> ) header.Clone());
            }
            return result;
        }
    }

    /**
     * <p>
     * Adds specified header.
     * </p>
     *
     * @param name property name
     * @param value property value
     */
    public void addHeader(String name, String value) {
        synchronized (customHeaders) {
            if (customHeaders.containsKey(name)) {
                customHeaders.removeItemByKey(name);
            }
            customHeaders.addItem(name, value);
        }
    }

    /**
     * <p>
     * Removes specified header from the collection of headers.
     * </p>
     *
     * @param name property name
     */
    public void removeHeader(String name) {
        synchronized (customHeaders) {
            if (customHeaders.containsKey(name)) {
                customHeaders.removeItemByKey(name);
            }
        }
    }

    /**
     * <p>
     * Creates a new distribution list.
     * </p>
     *
     * @param distributionList
     * @param members
     * @return distribution list mailbox name
     */
    public String createDistributionList(
            ExchangeDistributionList distributionList,
            MailAddressCollection members) {
        throw new ExchangeException(
            StringHelper.format(
                "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * <p>
     * Adds new members to the existing distribution list.
     * </p>
     *
     * @param distributionList
     * @param members
     *
     */
    public void addToDistributionList(
            ExchangeDistributionList distributionList,
            MailAddressCollection members) {
        throw new ExchangeException(
            StringHelper.format(
                "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * <p>
     * Removes members from a distribution list.
     * </p>
     *
     * @param distributionList
     * @param members
     *
     */
    public void deleteFromDistributionList(
            ExchangeDistributionList distributionList,
            MailAddressCollection members) {
        throw new ExchangeException(
            StringHelper.format(
                "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * <p>
     * Deletes distribution list.
     * </p>
     *
     * @param distributionList
     * @param deletePermanently
     *
     */
    public void deleteDistributionList(
            ExchangeDistributionList distributionList,
            boolean deletePermanently) {
        throw new ExchangeException(
            StringHelper.format(
                "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     *
     * @return array of distribution lists.
     */
    public ExchangeDistributionList[] listDistributionLists() {
        throw new ExchangeException(
            StringHelper.format(
                "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                        new Object[]{getVersionInfo()}));
    }

    /**
     * <p>
     * Gets distribution list members.
     * </p>
     *
     * @param distributionList
     * @return collection of distribution list members.
     *
     */
    public MailAddressCollection fetchDistributionList(
            ExchangeDistributionList distributionList) {
        throw new ExchangeException(
            StringHelper.format(
                "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * <p>
     * Gets distribution list members.
     * </p>
     *
     * @param mailAddress
     * @return collection of distribution list members.
     *
     */
    public MailAddressCollection expandDistributionList(MailAddress mailAddress) {
        throw new ExchangeException(
            StringHelper.format(
                "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Creates calendar sharing invitation MapiMessage
     *
     * @param recipient
     * @return calendar sharing invitation message
     */
    public MapiMessage createCalendarSharingInvitationMessage(String recipient) {
        MapiMessageBuilder messageBuilder = new MapiMessageBuilder();
        FolderIdType calendarFolder = (FolderIdType) parseFolderId(getMailboxInfo().getCalendarUri());

        EmailAddressType me = resolveCurrentUser();
        messageBuilder.setRecipient(recipient);
        messageBuilder.setMailAddress(new MailAddress(me.getEmailAddress(),
                me.getName(), true));
        messageBuilder.setEntryId(getInboxEntryId());
        messageBuilder.setSourceId(convertToHexEntryId(calendarFolder.getId(),
                me.getEmailAddress()));

        return messageBuilder.buildMessage();
    }

    private EmailAddressType resolveCurrentUser() {
        ResolveNamesType request = new ResolveNamesType();
        request.setReturnFullContactData(true);
        request.setUnresolvedEntry(((NetworkCredential) getCredentials()).getUserName());

        ResolveNamesResponseMessageType responseMessage
                = ( ResolveNamesResponseMessageType ) createServiceContext().invokeResolveNames(request)
                    .getResponseMessages().getItems().get(0);

        if (responseMessage.getResponseClass() == ResponseClassType.ERROR) {
            throw new ExchangeException(
                    StringHelper.format(
                        zbfb.a(new byte[]{}),
                                new Object[]{ResponseCodeFormatter.format(responseMessage.getResponseCode()),
                                    responseMessage.getMessageText()}));
        }

        if (responseMessage.getResolutionSet() == null
                || responseMessage.getResolutionSet().getResolution() == null
                || responseMessage.getResolutionSet().getResolution().size()
                    < 1) {
            throw new ExchangeException("Empty response was received");
        } else {
            for (ResolutionType resolution : responseMessage.getResolutionSet().getResolution()) {
                if (resolution.getMailbox() != null
                        && resolution.getMailbox().getMailboxType()
                            == MailboxTypeType.MAILBOX) {
                    return resolution.getMailbox();
                }
            }
        }
        throw new ExchangeException("Empty response was received");
    }

    private String getInboxEntryId() {
        // get INBOX entryID
        GetFolderType getFolderRequest = new GetFolderType();
        DistinguishedFolderIdType inboxId = new DistinguishedFolderIdType();
        inboxId.setId(DistinguishedFolderIdNameType.INBOX);
        getFolderRequest.setFolderIds(new BaseFolderIdType[]{inboxId});

        getFolderRequest.setFolderShape(new FolderResponseShapeType());
        getFolderRequest.getFolderShape().setBaseShape(
                DefaultShapeNamesType.ID_ONLY);
        PathToExtendedFieldType folderEntryId
                = new PathToExtendedFieldType();
        folderEntryId.setPropertyTag(
                zbfb.a(new byte[]{}));
        folderEntryId.setPropertyType(MapiPropertyTypeType.BINARY);

        getFolderRequest.getFolderShape().setAdditionalProperties(new BasePathToElementType[]{folderEntryId});

        FolderInfoResponseMessageType ifolderResponse
                = (FolderInfoResponseMessageType) createServiceContext().invokeGetFolder(getFolderRequest)
                    .getResponseMessages().getItems().get(0);

        if (ifolderResponse.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(
                    StringHelper.format(
                        zbfb.a(new byte[]{}),
                            new Object[]{ResponseCodeFormatter.format(ifolderResponse.getResponseCode()),
                            ifolderResponse.getMessageText()}));
        }

        String inboxEntryId
                = ((ExtendedPropertyType) ifolderResponse.getFolders().
                    get(0).getExtendedProperty().get(
                        0)).getItem().toString();
        byte[] entry = ByteArrayHelper.toBytes(inboxEntryId);
        return StringHelper.replace(
                BitConverter.toString(entry), "-", "");
    }

    private String convertToHexEntryId(String folderId, String email) {
        ConvertIdType request = new ConvertIdType();
        request.setSourceIds(new AlternateIdBaseType[1]);
        // Convert folderId to EWSID format
        AlternateIdType convertId = new AlternateIdType();
        convertId.setFormat(IdFormatType.EWS_ID);
        convertId.setId(folderId);
        convertId.setMailbox(email);
        request.getSourceIds().add(convertId);
        request.setDestinationFormat(IdFormatType.HEX_ENTRY_ID);

        ConvertIdResponseMessageType responseItem
                = (ConvertIdResponseMessageType) createServiceContext().invokeConvertId(request)
                    .getResponseMessages().getItems().get(0);

        if (responseItem.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(
                    StringHelper.format(
                        zbfb.a(new byte[]{}),
                        new Object[]{ResponseCodeFormatter.format(responseItem.getResponseCode()),
                        responseItem.getMessageText()}));
        }

        AlternateIdType convertedId
                = (AlternateIdType) responseItem.getAlternateId();
        return convertedId.getId();
    }

    // Serializes the query to XML and converts the selected node into a restriction.
    RestrictionType buildRestriction(MailQuery query) {
        String queryStart = StringHelper.format(
                zbfb.a(new byte[]{}),
                    new Object[]{ImapTokens.queryRoot, ImapTokens.queryChild});
        RestrictionType result = new RestrictionType();
        XmlDocument xmlDocument = new XmlDocument();
        MemoryStream ms = new MemoryStream();
        try {
            XmlWriter writer = XmlWriter.create(ms);
            writer.writeStartElement(ImapTokens.queryRoot);

            query.writeTo(writer);
            writer.writeEndElement();

            writer.flush();

            ms.seek(0L, 0);
            xmlDocument.load(ms);
            writer.close();
        } finally {
            if (ms != null) {
                ms.dispose();
            }
        }

        result.setItem(convertFilter(xmlDocument.selectSingleNode(queryStart)));
        return result;
    }

	private static final PathToUnindexedFieldType createdDateTimeField = createFieldPath(UnindexedFieldURIType.ITEM_DATE_TIME_CREATED);

	/**
	 * Converts a filter tree into an EWS search expression.
	 * @param filter XmlNode
	 * @return SearchExpressionType SearchExpressionType
	 */
	SearchExpressionType convertFilter(XmlNode filter)
	{
		if (filter == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		SearchExpressionType result = null;
		if (filter.getTokens() != null)
		{
			if (filter.getTokens().getToken(ImapTokens.logicalOperatorKey) != null)
			{
				String operator = filter.getTokens().getToken(ImapTokens.logicalOperatorKey).getText();
				com.aspose.email.system.collections.generic.List<SearchExpressionType> items = new com.aspose.email.system.collections.generic.List<SearchExpressionType>();

				if (ImapTokens.andOperator.equals(operator))
				{
					result = new AndType();
					for (Object item : filter.getChildren())
					{
						XmlNode child = (XmlNode) item;
						items.addItem(convertFilter(child));
					}
					((AndType)result).setItems(items.<SearchExpressionType>toArray(new SearchExpressionType[0]));
				}

				if ("".equals(operator))
				{
					result = new OrType();
					for (Object item : filter.getChildren())
					{
						XmlNode child = (XmlNode) item;
						items.addItem(convertFilter(child));
					}
					((OrType)result).setItems(items.<SearchExpressionType>toArray(new SearchExpressionType[0]));
				}
			}
			else if (filter.getTokens().getToken(ImapTokens.fieldNameKey) != null)
			{
				result = convertLeafFilter(filter);
				if (result == null)
				{
					throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
				}
			}
		}
		return result;

	}

	/**
	 * Creates leaf filter.
	 * @param filter XmlNode
	 * @return SearchExpressionType SearchExpressionType
	 */
	private SearchExpressionType convertLeafFilter(XmlNode filter)
	{
		if (filter == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (filter.getTokens() != null)
		{
			String name = StringHelper.EMPTY;
			String op = StringHelper.EMPTY;
			String value = StringHelper.EMPTY;
			boolean ignoreCase = true;
			if (filter.getTokens().getToken(ImapTokens.ignoreCaseKey) != null)
			{
				boolean[] parsed = { ignoreCase };
				BooleanParser.parse(filter.getTokens().getToken(ImapTokens.ignoreCaseKey).getText(), parsed);
				ignoreCase = parsed[0];
			}

			if (filter.getTokens().getToken(ImapTokens.fieldNameKey) != null)
			{
				name = filter.getTokens().getToken(ImapTokens.fieldNameKey).getText();
			}

			if (filter.getTokens().getToken(ImapTokens.operatorKey) != null)
			{
				op = filter.getTokens().getToken(ImapTokens.operatorKey).getText();
			}

			if (filter.getTokens().getToken(ImapTokens.valueKey) != null)
			{
				value = filter.getTokens().getToken(ImapTokens.valueKey).getText();
			}

			if (!StringHelper.isNullOrEmpty(name) && !StringHelper.isNullOrEmpty(op))
			{
				switch (categories.categoryOf(name))
				{
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
				case 15:
				case 16:
				case 17:
				case 18:
				case 19:
				case 20:
				case 21:
				case 48:
					{
						return createStringFieldFilter(name, op, value, ignoreCase);
					}
				case 22:
				case 23:
				case 24:
				case 25:
				case 26:
				case 47:
					{
						DateTime dateTime = DateTime.parse(value, DateCulture.getCulture()).Clone();
						int format = value.length() > 12 ? 1 : 0;
						return createDateFieldFilter(name, op, dateTime.Clone(), format);
					}
				case 27:
				case 28:
				case 29:
				case 30:
				case 31:
				case 32:
				case 33:
				case 34:
					{
						return createCalendarBooleanFilter(name, op, value);
					}
				case 35:
					{
						return createFieldFilter(name, op, value);
					}
				case 36:
					{
						return createItemSizeFilter(name, op, value);
					}
				default:
					{
						if (StringHelper.startsWith(name, ExtendedPropertiesComparisonField.prefix))
						{
							byte[] descriptorArray = ByteArrayHelper.toBytes(WebEncoding
										.decodeHtml(StringHelper.replace(name,
										ExtendedPropertiesComparisonField.prefix, "")));

							PropertyDescriptor pd = PropertyDescriptor.parse(EncodingProvider
										.getInstance().decode(descriptorArray));

							PathToExtendedFieldType field = toPathToExtendedField(pd);

							if (MapiPropertyKeys.charsetKey.equals(op))
							{
								ExistsType newExists = new ExistsType();
								newExists.setItem(com.aspose.email.microsoft
											.schemas.exchange.services._2006.types.ObjectFactory.getFactoryPath(field));

								NotType newNot;
								if (StringDecoder.decode(new byte[]{}).equals(value))
								{
									return newExists;
								}
								else
								{
									newNot = new NotType();
									newNot.setItem(newExists);
									return newNot;
								}
							}

							switch (pd.getDataType())
							{
							case 2:
							case 3:
							case 4:
							case 5:
							case 20:
								{
									return createComparisonFilter(field, op, value);
								}
							case 11:
								{
									return createBooleanComparisonFilter(field, op, value);
								}
							case 30:
							case 31:
								{
									return createContainsFilter(field, op, value, ignoreCase);
								}
							case 64:
								{
									DateTime dateTime = DateTime.parse(value,
												DateCulture.getCulture()).Clone();
									int format = value.length() > 12 ? 1 : 0;
									return createDateComparisonFilter(field, op, dateTime.Clone(), format);
								}
							case 258:
								{
									return createEqualOrNotEqualFilter(field, op, value);
								}
							default:
								{
									throw new AsposeNotSupportedException();
								}
							}

						}
						else
						{
							throw new InvalidOperationException(StringHelper.format(
										StringDecoder.decode(new byte[]{}), new Object[]{name}));
						}
					}
				}

			}
		}

		return null;
	}

	/**
	 * Creates filter based on size.
	 * @param name String name
	 * @param op String op
	 * @param value String value
	 * @return SearchExpressionType SearchExpressionType
	 */
	private SearchExpressionType createItemSizeFilter(String name, String op, String value)
	{
		PathToUnindexedFieldType field = new PathToUnindexedFieldType();
		switch (categories.categoryOf(name))
		{
		case 36:
			field.setFieldURI(UnindexedFieldURIType.ITEM_SIZE);
			return createComparisonFilter(field, op, value);
		default:
			throw new InvalidOperationException(StringHelper.format(
					StringDecoder.decode(new byte[]{}), new Object[]{name}));
		}
	}

	/**
	 * Creates comparison filter
	 * @param field BasePathToElementType
	 * @param op String op
	 * @param value String value
	 * @return SearchExpressionType SearchExpressionType
	 */
	private SearchExpressionType createComparisonFilter(BasePathToElementType field, String op, String value)
	{
		ConstantValueType cons = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConstantValueType();
		cons.setValue(value);

		FieldURIOrConstantType foc = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType();
		foc.setItem(cons);

		switch (categories.categoryOf(op))
		{
		case 37:
			{
				IsLessThanType newIsLessThan = new IsLessThanType();
				newIsLessThan.setItem(field);
				newIsLessThan.setFieldURIOrConstant(foc);
				return newIsLessThan;
			}
		case 38:
			{
				IsLessThanOrEqualToType newIsLessThanOrEqualTo = new IsLessThanOrEqualToType();
				newIsLessThanOrEqualTo.setItem(field);
				newIsLessThanOrEqualTo.setFieldURIOrConstant(foc);
				return newIsLessThanOrEqualTo;
			}
		case 39:
			{
				IsGreaterThanType newIsGreaterThan = new IsGreaterThanType();
				newIsGreaterThan.setItem(field);
				newIsGreaterThan.setFieldURIOrConstant(foc);
				return newIsGreaterThan;
			}
		case 40:
			{
				IsGreaterThanOrEqualToType newIsGreaterThanOrEqualTo = new IsGreaterThanOrEqualToType();
				newIsGreaterThanOrEqualTo.setItem(field);
				newIsGreaterThanOrEqualTo.setFieldURIOrConstant(foc);
				return newIsGreaterThanOrEqualTo;
			}
		case 41:
			{
				return createEqualityFilter(op, field, foc);
			}
		case 42:
			{
				return createNegatableFilter(null, op, field, foc);
			}
		default:
			{
				throw new AsposeNotSupportedException(StringHelper.format(
							StringDecoder.decode(new byte[]{}), new Object[]{op}));
			}
		}
	}

	private SearchExpressionType createNegatableFilter(SearchExpressionType createFilter,
			String op, BasePathToElementType field, FieldURIOrConstantType foc)
	{

		if (createFilter == null)
		{
			return createEqualityFilter(op, field, foc);
		}

		NotType newNot = new NotType();
		newNot.setItem(createFilter);
		return newNot;
	}

	private SearchExpressionType createEqualityFilter(String op, BasePathToElementType field,
			FieldURIOrConstantType foc)
	{
		IsEqualToType newIsEqualTo = new IsEqualToType();
		newIsEqualTo.setItem(field);
		newIsEqualTo.setFieldURIOrConstant(foc);
		if ("=".equals(op))
		{
			return newIsEqualTo;
		}

		return createNegatableFilter(newIsEqualTo, op, field, foc);
	}

	private SearchExpressionType createCalendarBooleanFilter(String name, String op, String value)
	{
		PathToUnindexedFieldType field = new PathToUnindexedFieldType();
		switch (categories.categoryOf(name))
		{
		case 27:
			field.setFieldURI(UnindexedFieldURIType.CALENDAR_IS_RECURRING);
			break;

		case 28:
			field.setFieldURI(UnindexedFieldURIType.CALENDAR_IS_CANCELLED);
			break;

		case 29:
			field.setFieldURI(UnindexedFieldURIType.CALENDAR_IS_ORGANIZER);
			break;

		case 30:
			field.setFieldURI(UnindexedFieldURIType.CALENDAR_IS_ALL_DAY_EVENT);
			break;

		case 31:
			field.setFieldURI(UnindexedFieldURIType.CALENDAR_IS_MEETING);
			break;

		case 32:
			field.setFieldURI(UnindexedFieldURIType.MESSAGE_IS_READ);
			break;

		case 33:
			field.setFieldURI(UnindexedFieldURIType.ITEM_HAS_ATTACHMENTS);
			break;

		case 34:
			field.setFieldURI(UnindexedFieldURIType.ITEM_IS_SUBMITTED);
			break;

		default:
			throw new InvalidOperationException(StringHelper.format(
						StringDecoder.decode(new byte[]{}), new Object[]{name}));
		}

		return createBooleanComparisonFilter(field, op, value);
	}

	private SearchExpressionType createBooleanComparisonFilter(BasePathToElementType field,
			String op, String value)
	{
		ConstantValueType cons = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConstantValueType();
		cons.setValue(StringHelper.equalsIgnoreCase(StringDecoder.decode(new byte[]{}), value, EncodingUtils.getDefaultCodePageType()) ? "1" : "0");
		switch (categories.categoryOf(op))
		{
		case 41:
			{
				IsEqualToType newIsEqualTo = new IsEqualToType();
				newIsEqualTo.setItem(field);
				FieldURIOrConstantType foc = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType();
				foc.setItem(cons);
				newIsEqualTo.setFieldURIOrConstant(foc);
				return newIsEqualTo;
			}
		default:
			{
				throw new NotSupportedException(StringHelper.format(
							StringDecoder.decode(new byte[]{}), new Object[]{op}));
			}
		}
	}

	private SearchExpressionType createEqualOrNotEqualFilter(BasePathToElementType basePath,
			String op, String value)
	{
		ConstantValueType cons = new ConstantValueType();
		cons.setValue(value);

		FieldURIOrConstantType foc = new FieldURIOrConstantType();
		foc.setItem(cons);

		switch (categories.categoryOf(op))
		{
		case 41:
			{
				IsEqualToType newIsEqualTo = new IsEqualToType();
				newIsEqualTo.setItem(basePath);
				newIsEqualTo.setFieldURIOrConstant(foc);
				return newIsEqualTo;
			}
		case 42:
			{
				IsEqualToType newIsEqualTo = new IsEqualToType();
				newIsEqualTo.setItem(basePath);
				newIsEqualTo.setFieldURIOrConstant(foc);

				NotType newNot = new NotType();
				newNot.setItem(newIsEqualTo);
				return newNot;
			}
		default:
			{
				throw new AsposeNotSupportedException("Operation '{0}' is not supported", op);
			}
		}
	}

	private SearchExpressionType createStringFieldFilter(String name, String op, String value,
			boolean ignoreCase)
	{
		PathToUnindexedFieldType field = new PathToUnindexedFieldType();
		switch (categories.categoryOf(name))
		{
		case 10:
			field.setFieldURI(UnindexedFieldURIType.CALENDAR_START_TIME_ZONE_ID);
			break;

		case 11:
			field.setFieldURI(UnindexedFieldURIType.CALENDAR_END_TIME_ZONE_ID);
			break;

		case 12:
			field.setFieldURI(UnindexedFieldURIType.CALENDAR_LOCATION);
			break;

		case 13:
			field.setFieldURI(UnindexedFieldURIType.MESSAGE_INTERNET_MESSAGE_ID);
			break;

		case 14:
			field.setFieldURI(UnindexedFieldURIType.ITEM_DISPLAY_TO);
			break;

		case 15:
			field.setFieldURI(UnindexedFieldURIType.ITEM_BODY);
			break;

		case 16:
			field.setFieldURI(UnindexedFieldURIType.MESSAGE_BCC_RECIPIENTS);
			break;

		case 17:
			field.setFieldURI(UnindexedFieldURIType.ITEM_BODY);
			break;

		case 18:
			field.setFieldURI(UnindexedFieldURIType.MESSAGE_CC_RECIPIENTS);
			break;

		case 19:
			field.setFieldURI(UnindexedFieldURIType.MESSAGE_FROM);
			break;

		case 20:
			field.setFieldURI(UnindexedFieldURIType.ITEM_SUBJECT);
			break;

		case 21:
			field.setFieldURI(UnindexedFieldURIType.ITEM_ITEM_CLASS);
			break;

		case 48:
			field.setFieldURI(UnindexedFieldURIType.PERSONA_DISPLAY_NAME);
			break;

		default:
			throw new InvalidOperationException(StringHelper.format(
						StringDecoder.decode(new byte[]{}), new Object[]{name}));
		}

		return createContainsFilter(field, op, value, ignoreCase);
	}

	private SearchExpressionType createContainsFilter(BasePathToElementType field, String op,
			String value, boolean ignoreCase)
	{
		ConstantValueType cons = new ConstantValueType();
		cons.setValue(value);
		NotType not;
		ContainsExpressionType containsExpression;

		switch (categories.categoryOf(op))
		{
		case 41:
			containsExpression = new ContainsExpressionType();

			containsExpression.setItem(com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory.getFactoryPath(field));
			containsExpression.setConstant(cons);
			containsExpression
					.setContainmentComparison(ignoreCase ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS
							: ContainmentComparisonType.EXACT);
			containsExpression.setContainmentMode(ContainmentModeType.FULL_STRING);
			return containsExpression;

		case 42:
			containsExpression = new ContainsExpressionType();

			containsExpression.setItem(com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory.getFactoryPath(field));
			containsExpression.setConstant(cons);
			containsExpression
					.setContainmentComparison(ignoreCase ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS
							: ContainmentComparisonType.EXACT);
			containsExpression.setContainmentMode(ContainmentModeType.FULL_STRING);

			not = new NotType();
			not.setItem(containsExpression);
			return not;

		case 43:
			containsExpression = new ContainsExpressionType();
			containsExpression.setItem(com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory.getFactoryPath(field));
			containsExpression.setConstant(cons);
			containsExpression
					.setContainmentComparison(ignoreCase ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS
							: ContainmentComparisonType.EXACT);
			containsExpression.setContainmentMode(ContainmentModeType.SUBSTRING);
			return containsExpression;

		case 44:
			containsExpression = new ContainsExpressionType();
			containsExpression.setItem(com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory.getFactoryPath(field));
			containsExpression.setConstant(cons);
			containsExpression
					.setContainmentComparison(ignoreCase ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS
							: ContainmentComparisonType.EXACT);
			containsExpression.setContainmentMode(ContainmentModeType.SUBSTRING);

			not = new NotType();
			not.setItem(containsExpression);
			return not;

		case 45:
			cons.setValue(StringHelper.EMPTY);
			containsExpression = new ContainsExpressionType();

			containsExpression.setItem(com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory.getFactoryPath(field));
			containsExpression.setConstant(cons);
			containsExpression
					.setContainmentComparison(ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS);
			containsExpression.setContainmentMode(ContainmentModeType.FULL_STRING);
			return containsExpression;

		case 46:
			cons.setValue(StringHelper.EMPTY);
			containsExpression = new ContainsExpressionType();
			containsExpression.setItem(com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory.getFactoryPath(field));
			containsExpression.setConstant(cons);
			containsExpression
					.setContainmentComparison(ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS);
			containsExpression.setContainmentMode(ContainmentModeType.FULL_STRING);

			not = new NotType();
			not.setItem(containsExpression);
			return not;

		default:
			throw new NotSupportedException(StringHelper.format(
						StringDecoder.decode(new byte[]{}), new Object[]{op}));
		}
	}

	private SearchExpressionType createDateFieldFilter(String name, String op, DateTime date,
			int format)
	{
		PathToUnindexedFieldType field = new PathToUnindexedFieldType();
		switch (categories.categoryOf(name))
		{
		case 22:
			field.setFieldURI(UnindexedFieldURIType.CALENDAR_START);
			break;

		case 23:
			field.setFieldURI(UnindexedFieldURIType.CALENDAR_ORIGINAL_START);
			break;

		case 24:
			field.setFieldURI(UnindexedFieldURIType.CALENDAR_END);
			break;

		case 25:
			field.setFieldURI(UnindexedFieldURIType.ITEM_DATE_TIME_RECEIVED);
			break;

		case 26:
			field.setFieldURI(UnindexedFieldURIType.ITEM_DATE_TIME_SENT);
			break;

		case 47:
			field.setFieldURI(UnindexedFieldURIType.PERSONA_CREATION_TIME);
			break;
		default:
			break;
		}

		return createDateComparisonFilter(field, op, date.Clone(), format);
	}

    /**
     * Creates a date filter expression for the given comparison operator.
     */
    private  SearchExpressionType createDateFilter(BasePathToElementType path, String op, DateTime value, int dateFilterType) {
        SearchExpressionType childFilter = null;
        switch (categoryMapping.indexOf(op)) {
            case 37: {
                ConstantValueType contant = new ConstantValueType();
                if (dateFilterType == 0)
                    contant.setValue(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {ResponseCodeFormatter.box(value.getYear()),
                            ResponseCodeFormatter.box(value.getMonth()),
                            ResponseCodeFormatter.box(value.getDay())}));
                else
                    contant.setValue(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {ResponseCodeFormatter.box(value.getYear()),
                            ResponseCodeFormatter.box(value.getMonth()),
                            ResponseCodeFormatter.box(value.getDay()), ResponseCodeFormatter.box(value.getHour()),
                            ResponseCodeFormatter.box(value.getMinute())}));

                FieldURIOrConstantType right = new FieldURIOrConstantType();
                right.setItem(contant);
                IsLessThanType lesThanfilter = new IsLessThanType();
                lesThanfilter.setItem(path);
                lesThanfilter.setFieldURIOrConstant(right);

                childFilter = lesThanfilter;
                break;
            }
            case 38: {
                ConstantValueType contant = new ConstantValueType();

                if (dateFilterType == 0)
                    contant.setValue(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {ResponseCodeFormatter.box(value.getYear()),
                            ResponseCodeFormatter.box(value.getMonth()),
                            ResponseCodeFormatter.box(value.getDay())}));
                else
                    contant.setValue(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {ResponseCodeFormatter.box(value.getYear()),
                            ResponseCodeFormatter.box(value.getMonth()),
                            ResponseCodeFormatter.box(value.getDay()), ResponseCodeFormatter.box(value.getHour()),
                            ResponseCodeFormatter.box(value.getMinute())}));

                FieldURIOrConstantType right = new FieldURIOrConstantType();
                right.setItem(contant);
                IsLessThanOrEqualToType lesThanfilter = new IsLessThanOrEqualToType();
                lesThanfilter.setItem(path);
                lesThanfilter.setFieldURIOrConstant(right);

                childFilter = lesThanfilter;

                break;
            }
            case 39: {
                ConstantValueType contant = new ConstantValueType();

                if (dateFilterType == 0)
                    contant.setValue(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {ResponseCodeFormatter.box(value.getYear()),
                            ResponseCodeFormatter.box(value.getMonth()),
                            ResponseCodeFormatter.box(value.getDay())}));
                else
                    contant.setValue(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {ResponseCodeFormatter.box(value.getYear()),
                            ResponseCodeFormatter.box(value.getMonth()),
                            ResponseCodeFormatter.box(value.getDay()), ResponseCodeFormatter.box(value.getHour()),
                            ResponseCodeFormatter.box(value.getMinute())}));

                FieldURIOrConstantType right = new FieldURIOrConstantType();
                right.setItem(contant);
                IsGreaterThanType greaterThanfilter = new IsGreaterThanType();
                greaterThanfilter.setItem(path);
                greaterThanfilter.setFieldURIOrConstant(right);

                childFilter = greaterThanfilter;

                break;
            }
            case 40: {
                ConstantValueType contant = new ConstantValueType();

                if (dateFilterType == 0)
                    contant.setValue(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {ResponseCodeFormatter.box(value.getYear()),
                            ResponseCodeFormatter.box(value.getMonth()),
                            ResponseCodeFormatter.box(value.getDay())}));
                else
                    contant.setValue(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {ResponseCodeFormatter.box(value.getYear()),
                            ResponseCodeFormatter.box(value.getMonth()),
                            ResponseCodeFormatter.box(value.getDay()), ResponseCodeFormatter.box(value.getHour()),
                            ResponseCodeFormatter.box(value.getMinute())}));

                FieldURIOrConstantType right = new FieldURIOrConstantType();
                right.setItem(contant);
                IsGreaterThanOrEqualToType greaterThanfilter = new IsGreaterThanOrEqualToType();
                greaterThanfilter.setItem(path);
                greaterThanfilter.setFieldURIOrConstant(right);

                childFilter = greaterThanfilter;

                break;
            }
            case 41:
            case 42:
				// Lower boundary.
				ConstantValueType greaterContant = new ConstantValueType();
                if (dateFilterType == 0)
                    greaterContant.setValue(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {ResponseCodeFormatter.box(value.getYear()),
                            ResponseCodeFormatter.box(value.getMonth()),
                            ResponseCodeFormatter.box(value.getDay())}));
                else
                    greaterContant.setValue(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {ResponseCodeFormatter.box(value.getYear()),
                            ResponseCodeFormatter.box(value.getMonth()),
                            ResponseCodeFormatter.box(value.getDay()), ResponseCodeFormatter.box(value.getHour()),
                            ResponseCodeFormatter.box(value.getMinute())}));

				FieldURIOrConstantType greaterRight = new FieldURIOrConstantType();
				greaterRight.setConstant(greaterContant);
				IsGreaterThanOrEqualToType greatThanfilter = new IsGreaterThanOrEqualToType();
				greatThanfilter.setItem(path);
				greatThanfilter.setFieldURIOrConstant(greaterRight);

				// Upper boundary.
				ConstantValueType lesserContant = new ConstantValueType();
                if (dateFilterType == 0)
                    lesserContant.setValue(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {ResponseCodeFormatter.box(value.getYear()),
                            ResponseCodeFormatter.box(value.getMonth()),
                            ResponseCodeFormatter.box(value.getDay())}));
                else
                    lesserContant.setValue(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {ResponseCodeFormatter.box(value.getYear()),
                            ResponseCodeFormatter.box(value.getMonth()),
                            ResponseCodeFormatter.box(value.getDay()), ResponseCodeFormatter.box(value.getHour()),
                            ResponseCodeFormatter.box(value.getMinute())}));

				FieldURIOrConstantType lesserRight = new FieldURIOrConstantType();
				lesserRight.setConstant(lesserContant);
				IsLessThanOrEqualToType lesserThanfilter = new IsLessThanOrEqualToType();
				lesserThanfilter.setItem(path);
				lesserThanfilter.setFieldURIOrConstant(lesserRight);

				// Create range filter.
				AndType rangeFilter = new AndType();
				rangeFilter.getExistsOrExcludesOrIsEqualTo().add((SearchExpressionType)greatThanfilter);
				rangeFilter.getExistsOrExcludesOrIsEqualTo().add((SearchExpressionType)lesserThanfilter);
				childFilter = (SearchExpressionType)rangeFilter;

				// Negation.
                if ("=".equals(op))
                    break;

                NotType notFilter = new NotType();
                notFilter.getExistsOrExcludesOrIsEqualTo().add((SearchExpressionType)rangeFilter);
                childFilter = notFilter;
                break;
            default:
                throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {op}));
        }

        return childFilter;
    }

    private SearchExpressionType createTaskStatusFilter(String leftPart, String comparisonOperatorString, String expectedValue) {
        PathToUnindexedFieldType fieldPath = new PathToUnindexedFieldType();
        ConstantValueType value = new ConstantValueType();
        FieldURIOrConstantType rigthPart = new FieldURIOrConstantType();

        switch (categoryMapping.indexOf(leftPart)) {
            case 35: {
                fieldPath.setFieldURI(UnindexedFieldURIType.TASK_STATUS);
                TaskStatusType arr = TaskStatusConverter.toTaskStatus((int)com.aspose.email.system.Enum.parse(ResponseCodeFormatter.toType(ExchangeTaskStatus.class), expectedValue));
                value.setValue(String.format("%s", arr.ordinal()));
                rigthPart.setItem(value);

                switch (categoryMapping.indexOf(comparisonOperatorString)) {
                    case 41:
                        IsEqualToType equalTo = new IsEqualToType();
                        equalTo.setItem(fieldPath);
                        equalTo.setFieldURIOrConstant(rigthPart);
                        return equalTo;
                    case 42:
                        IsEqualToType notEqualTo = new IsEqualToType();
                        notEqualTo.setItem(fieldPath);
                        notEqualTo.setFieldURIOrConstant(rigthPart);
                        NotType notType = new NotType();
                        notType.setItem(notEqualTo);
                        return notType;
                    default:
                        throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {comparisonOperatorString}));
                }
            }
            default:
                throw new InvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {leftPart}));
        }
    }

    protected BaseFolderIdType resolveFolderId(String folderUri) {
        if (!StringHelper.isNullOrEmpty(folderUri))
            return parseFolderId(folderUri);

        // If the folder is null - use the currently opened calendar folder. 
        // Null means that default folder will be used.
        if (!StringHelper.isNullOrEmpty(this.currentCalendarFolderUri))
            return parseFolderId(currentCalendarFolderUri);

        BaseFolderIdType folderId = new DistinguishedFolderIdType();
        ((DistinguishedFolderIdType)folderId).setId(DistinguishedFolderIdNameType.CALENDAR);
        return folderId;
    }

	/**
	 * Retrieves the list of subfolders from the specified folder.
	 * 
	 * @param parentFolder
	 *            The parent folder.
	 * @return Returns the collection of retrieved folders.
	 */
	public ExchangeFolderInfoCollection listSubFolders(ExchangeFolderInfo parentFolder)
	{
		return listSubFolders(parentFolder.getUri());
	}

	/**
	 * Retrieves the list of messages from the specified folder.
	 * 
	 * @param folder
	 *            The folder URI.
	 * @return Returns the filtered collection of all the messages retrieved from
	 *         the specified folder.
	 */
	public ExchangeMessageInfoCollection listMessages(String folder)
	{
		return listMessagesByOption(folder, 0);
	}

	/**
	 * Retrieves the list of messages from the specified folder.
	 * 
	 * @param folder
	 *            The folder URI.
	 * @param maxNumberOfMessages
	 *            The maximum number of messages to get from folder
	 * @return Returns the filtered collection of all the messages
	 *         retrieved from the specified folder.
	 */
	public ExchangeMessageInfoCollection listMessages(String folder, int maxNumberOfMessages)
	{
		return listMessagesByOption(folder, maxNumberOfMessages, 0);
	}

	/**
	 * Retrieves the list of messages from the specified folder.
	 * 
	 * @param folder
	 *            The folder URI.
	 * @param maxNumberOfMessages
	 *            The maximum number of messages to get from folder.
	 * @return Returns the filtered collection of all the messages retrieved from
	 *         the specified folder.
	 */
    public ExchangeMessageInfoCollection listMessagesByMaxNumberOfMessages(String folder, int maxNumberOfMessages) {

        return listMessagesByOption(folder, maxNumberOfMessages, 0);
    }

	/**
	 * Returns <c>True</c> if folder exists.
	 * 
	 * @param parentFolderUri
	 *            The parent folder URI.
	 * @param folderName
	 *            The name of the folder to check.
	 * @return Returns True if folder exists, otherwise, returns False.
	 */
    public boolean folderExists(String parentFolderUri, String folderName) {

        return folderExists(parentFolderUri, folderName, new ExchangeFolderInfo[] { null });
    }

	/**
	 * Deletes item by uri.
	 * 
	 * @param itemUri
	 *            The item to delete.
	 * @param options
	 *            The deletion options. Specific options can be specified
	 *            depending on the calendar item type.
	 * @see CalendarDeletionOptions
	 */
	public void deleteItem(String itemUri, DeletionOptions options)
	{
		if (StringHelper.isNullOrEmpty(itemUri))
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[] {}));
        deleteItems(Array.toGenericList(new String[] { itemUri }), options);
    }

	/**
	 * Deletes several items by URI.
	 * 
	 * @param itemUris
	 *            The URIs of messages to be deleted.
	 * @param options
	 *            The deletion options.
	 * @see CalendarDeletionOptions
	 */
	public void deleteItems(Iterable<String> itemUris, DeletionOptions options)
	{
		if (itemUris == null)
		    throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[] {}));
		com.aspose.email.system.collections.generic.List<ItemIdType> ids = new com.aspose.email.system.collections.generic.List<ItemIdType>();
		for (String uri : itemUris) {
			ids.addItem(toItemId(uri));
		}

		if (ids.size() == 0)
		    return;
		
		if (options == null)
		    options = DeletionOptions.getDefault();

        DeletionOptions local_options = options;
		ExchangeServiceBinding binding = createServiceContext();
        DeleteItemType deleteItemRequest = new DeleteItemType();

        switch (local_options.getType())
        {
		case 0:
		case 2:
			deleteItemRequest.setDeleteType(DisposalType.HARD_DELETE);
		    break;
		case 1:
			deleteItemRequest.setDeleteType(DisposalType.MOVE_TO_DELETED_ITEMS);
		    break;
        default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", ResponseCodeFormatter.box(local_options.getType()));
        }

		deleteItemRequest.setItemIds((ItemIdType[]) ids.toArray(new ItemIdType[0]));
        deleteItemRequest.setAffectedTaskOccurrences(AffectedTaskOccurrencesType.ALL_OCCURRENCES);
        CalendarDeletionOptions calendarDeletionOptions = ResponseCodeFormatter.asType(local_options, CalendarDeletionOptions.class);

        if (calendarDeletionOptions != null)
        {
            switch (calendarDeletionOptions.getNotyficationType())
            {
		    case 0:
			    break;
		    case 3:
                deleteItemRequest.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY);
			    break;
		    case 1:
                deleteItemRequest.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_TO_NONE);
			    break;
		    case 2:
                deleteItemRequest.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_ONLY_TO_ALL);
			    break;
            default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", 
                        ResponseCodeFormatter.box(calendarDeletionOptions.getNotyficationType()));
            }
        }

        DeleteItemResponseType deleteItemResponse = binding.invokeDeleteItem(deleteItemRequest);
        for (int i = 0; i < deleteItemResponse.getResponseMessages().getItems().size(); i++)
        {
            ResponseMessageType messageType = (ResponseMessageType)deleteItemResponse.getResponseMessages().getItems().get(i);

            if (messageType.getResponseClass() != ResponseClassType.SUCCESS)
            {
                throw new ExchangeException(StringHelper.format("Deletion failed. Response code: {0}, Message text: {1}", 
                    new Object[] {ResponseCodeFormatter.box(messageType.getResponseCode()), messageType.getMessageText()}));
            }
        }
    }

	/**
	 * Appends a MailMessage to the mailbox Inbox folder.
	 * 
	 * @param message
	 *            A MailMessage object to be appended to the mailbox
	 * @return Returns the new MailMessage object URI.
	 */
	public String appendMessage(MailMessage message)
	{
		return appendMessage(this.getMailboxInfo().getInboxUri(), message);
	}

	/**
	 * Appends a MailMessage to the mailbox.
	 * 
	 * @param folder
     *            A value specifying the Folder URI where to save message.
	 * @param message
	 *            A MailMessage object to be appended to the mailbox
	 * @return Returns the new MailMessage object URI.
	 */
	public String appendMessage(String folder, MailMessage message)
	{
		return appendMessages(folder, message)[0];
	}

	/**
	 * Appends a MailMessage to mailbox folder.
	 * 
	 * @param folder
     *            A value specifying the Folder URI where to save message.
	 * @param message
	 *            A MailMessage object to be appended to the mailbox.
     * @param markAsSent
     *            A flag indicating whether to mark MailMessage as Sent
	 * @return Returns the new MailMessage object URI.
	 */
    @Deprecated
    public String appendMessage(String folder, MailMessage message, boolean markAsSent) {

        message.isDraft(!markAsSent);

        return appendMessages(folder, message)[0];
    }

	/**
	 * Appends a MailMessage array to the mailbox Inbox folder.
	 * 
	 * @param messages
	 *            A list of MailMessage objects to be appended to current mailbox.
	 * @return Returns the new MailMessage object URIs.
	 */
	public String[] appendMessages(MailMessage... messages)
	{
		return appendMessages(this.getMailboxInfo().getInboxUri(), Array.toGenericList(messages));
	}

	/**
	 * Appends a MailMessage array to the mailbox Inbox folder.
	 * 
	 * @param messages
	 *            A list of MailMessage objects to be appended to current mailbox.
	 * @return Returns the new MailMessage object URIs.
	 */
	public String[] appendMessages(Iterable<MailMessage> messages)
	{
		return appendMessages(this.getMailboxInfo().getInboxUri(), messages);
	}

	/**
	 * Appends a MailMessage array to the mailbox folder.
	 * 
	 * @param folder
     *            A value specifying the folder URI where to save the messages.
     * @param messages
	 *            A list of MailMessages to save.
	 * @return Returns the new MailMessage object URIs.
	 */
    public String[] appendMessages(String folder, MailMessage... messages) {

        return appendMessages(folder, Array.toGenericList(messages));
    }

	public String[] appendMessages(String folderUri, Iterable<MailMessage> mailMessages)
	{
		if(StringHelper.isNullOrEmpty(folderUri))
		{
			throw new AsposeArgumentException("Parameter '{0}' is not specified", 
				StringDecoder.decode(new byte[]{}));
		}
		else if(mailMessages == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		
		
		// appended items ids
		com.aspose.email.system.collections.generic.List<String> list = new com.aspose.email.system.collections.generic.List<String>();
		
		// requests portion
		com.aspose.email.system.collections.generic.List<ItemType> messages = new com.aspose.email.system.collections.generic.List<ItemType>();
		
		com.aspose.email.system.collections.generic.List<MailMessage> portion = new com.aspose.email.system.collections.generic.List<MailMessage>();

		// all messages list
		com.aspose.email.system.collections.generic.List<MailMessage> _list = new com.aspose.email.system.collections.generic.List<MailMessage>();
		for (MailMessage mailMessage : mailMessages)
		{
			_list.add(mailMessage);
		}
		
		com.aspose.email.system.collections.generic.List<String> ids = list;
		
		// maximum number of messages per request
		int requestsSize = 500;

		for (int i = 0; i < _list.size(); i++)
		{
			portion.addItem((MailMessage)_list.get_Item(i));
			if (portion.size() >= requestsSize || i + 1 >= _list.size())
			{
				// save messages in the portion
				// create request from the portion
				final CreateItemType saveItemType = createSaveItemRequest(folderUri);
				for (MailMessage message : portion)
				{
					ItemType messageType = convertMailMessage(message, false);
												
					java.util.List<ExtendedPropertyType> properties = messageType.getExtendedProperty();
					if (properties == null)
						properties = new java.util.ArrayList<ExtendedPropertyType>();

					com.aspose.email.system.collections.generic.List<ExtendedPropertyType> messageProps = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();
					messageProps.addAll(properties);

					long flags = message.isDraft() ? 0x08L : 0x04L;

					messageProps.addItem(
						toExtendedProperty(KnownPropertyList.MESSAGE_FLAGS, LongParser.format(flags)));

					// setup delivery time
					DateTime deliveryTime = (DateTime.op_Inequality(message.getDeliveryTime(), DateTime.MinValue) == true) ? message.getDeliveryTime() : DateTime.getNow();
					String deliveryTimeStr = deliveryTime.toUniversalTime().toString(StringDecoder.decode(new byte[]{}));
					messageProps.addItem(toExtendedProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, deliveryTimeStr));

					// convert list to array
					messageType.setExtendedProperty((ExtendedPropertyType[])messageProps.toArray(new ExtendedPropertyType[0]));
					messages.addItem(messageType);

					// updated request
					saveItemType.getItems().setItems((ItemType[])messages.toArray(new ItemType[0]));					 
				}
				
				// new request and fetch response
				CreateItemResponseType verifyResponse =
                    createServiceContext().invokeCreateItem(saveItemType);
				
				// handle response
				com.aspose.email.internal.ae.StringBuilder errors = new com.aspose.email.internal.ae.StringBuilder();
				for (ItemInfoResponseMessageType message : (List<ItemInfoResponseMessageType>)(List)verifyResponse.getResponseMessages().getItems())
				{
					if (message.getResponseClass() != ResponseClassType.SUCCESS)
					{
						errors.appendFormat(StringHelper.concat(new String[] { "Operation failed. Response code: {0}, Message text: {1}", StringDecoder.decode(new byte[]{}) }), new Object[] { com.aspose.email.internal.conversion.ObjectConverter.box(message.getResponseCode()), message.getMessageText() });
					}
					else
					{
						ids.addItem(message.getItems().getItems()[0].getItemId().getId());
					}
				}
				
				// report failed items
				if (errors.getLength() > 0)
				{
					throw new ExchangeException(StringHelper.trim(errors.toString()));
				}
				
				// reset messages list
				portion.clear();
				messages.clear();
			}
		}

		return (String[])list.toArray(new String[0]);
	}

	/** 
	 Appends MAPI message to mailbox Inbox.
	 
	 @param msg Message to append.
	 @return Appended message URI.
	
	*/	
	public String appendMessage(MapiMessage msg)
	{
		return appendMessage(getMailboxInfo().getInboxUri(), msg, false);
	}

	/** 
	 Appends MAPI message to mailbox Inbox and marks that message is sent.
	 
	 @param msg Message to append.
	 @param markAsSent Whether message should be marked as sent or not.
	 @return Appended message URI.
	
	*/	
	public String appendMessage(MapiMessage msg, boolean markAsSent)
	{
		return appendMessage(getMailboxInfo().getInboxUri(), msg, markAsSent);
	}

	/** 
	 Appends MAPI message to mailbox Inbox and marks that message is sent.
	 
	 @param folderUri Folder URI.
	 @param msg Message to append.
	 @param markAsSent Whether message should be marked as sent or not.
	 @return Appended message URI.
	
	*/
	
	public String appendMessage(String folderUri, MapiMessage msg, boolean markAsSent)
	{
		if(StringHelper.isNullOrEmpty(folderUri))
		{
			throw new AsposeArgumentException("Parameter '{0}' is not specified", 
				StringDecoder.decode(new byte[]{}));
		}
		else if(msg == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		
		// convert message to email message
		MailMessage message = msg.toMailMessage(new MailConversionOptions());
		if (!message.isDraft() != markAsSent)
		{
			message = message.deepClone();
			message.isDraft(!markAsSent);				
		}
				
		// property filter for MAPI tags
		MapiPropertyFilter converter = new MapiPropertyFilter()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}
			
			@Override
			public boolean matches(PropertyDescriptor property)
			{
				return ExchangeSyncBase.this.isMessageProperty(property);
			}
		};
				
		// convert message type
		ItemType item = convertMailMessage(message, false);

		// append MAPI tags
		ContactMapper.appendMapiProperties(msg, null, item, converter);			
				
		long flags = markAsSent ? 0x04L : 0x08L;
		createExtendedProperty(KnownPropertyList.MESSAGE_FLAGS, LongParser.format(flags), mailboxAddress);

		// setup delivery time
		DateTime deliveryTime = (DateTime.op_Inequality(message.getDeliveryTime(), DateTime.MinValue) == true) ? message.getDeliveryTime() : DateTime.getNow();
		String deliveryTimeStr = deliveryTime.toUniversalTime().toString(StringDecoder.decode(new byte[]{}));
		toExtendedProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, deliveryTimeStr);

		// create request
		final CreateItemType request = createSaveItemRequest(folderUri);

		// update with created item
		request.getItems().setItems(new ItemType[]{ item });

		// send request
		final CreateItemResponseType response =
            createServiceContext().invokeCreateItem(request);

		// handle global error
		if (((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), 
				new Object[] { com.aspose.email.internal.conversion.ObjectConverter.box(((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getMessageText() }));
		}

		return ((ItemInfoResponseMessageType)response.getResponseMessages().getItems().get(0)).getItems().getItems()[0].getItemId().getId();
	}

	protected final boolean isMessageProperty(PropertyDescriptor property)
	{
		//Processing the message class property
		return PropertyDescriptor.op_Equality(property, KnownPropertyList.MESSAGE_CLASS)//Processing the message subject property
		|| PropertyDescriptor.op_Equality(property, KnownPropertyList.TAG_SUBJECT)//Processing the message body property
		|| PropertyDescriptor.op_Equality(property, KnownPropertyList.BODY) 
		//Processing the message body HTML property
		|| PropertyDescriptor.op_Equality(property, KnownPropertyList.BODY_HTML);
	}

	private CreateItemType createSaveItemRequest(String folderUri)
	{
		// create item request
		final CreateItemType request = new CreateItemType();
		request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
		request.setSavedItemFolderId(new TargetFolderIdType());
		request.getSavedItemFolderId().setItem(parseFolderId(folderUri));
		request.setItems(new NonEmptyArrayOfAllItemsType());
		
		return request;
	}

	/** 
	 Parse folder Uris and return correct folder type.
	 
	 @param folderUri Folder URI.
	 @return Folder identification object.
	
	*/
	
	protected BaseFolderIdType parseFolderId(String folderUri)
	{
		if(StringHelper.isNullOrEmpty(folderUri))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		
		String folderUriTr = StringHelper.replace(folderUri, " ", "");
		
		if (StringHelper.equals(StringHelper.toLowerInvariant(folderUriTr), StringDecoder.decode(new byte[]{})))
		{
			DistinguishedFolderIdType folderId = new DistinguishedFolderIdType();
			folderId.setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);
			return folderId;
		}
		else if (DistinguishedFolderIdNameType.isDefined(StringHelper.toLowerInvariant(folderUriTr)))
		{
			// distinguished folders
			DistinguishedFolderIdType folderId = new DistinguishedFolderIdType();
			folderId.setId(DistinguishedFolderIdNameType.fromValue(folderUriTr.toLowerCase()));
			return folderId;
		}
		else
		{
			// regular folder: "<id length>:<id><change key>"
			FolderIdType folderId = new FolderIdType();
			
			int idxOfColon = StringHelper.indexOf(folderUriTr, ':');
			if (idxOfColon >= 0)
			{
				int[] parsedLength = { 0 };
				int failed = !IntParser.tryParse(StringHelper.substring(folderUriTr, 0, idxOfColon), parsedLength) ? 1 : 0;
				int length = parsedLength[0];
				if (failed != 0)
				{
					throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
				}
				
				folderId.setId(StringHelper.substring(folderUriTr, idxOfColon + 1, length));
				folderId.setChangeKey(StringHelper.substring(folderUriTr, idxOfColon + 1 + length));
			}
			else
			{
				throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
			}
			return folderId;
		}
	}

	protected String formatFolderId(FolderIdType folderId)
	{
		if (folderId == null || StringHelper.isNullOrEmpty(folderId.getId()))
		{
			return null;
		}
		else
		{
			return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { com.aspose.email.internal.conversion.ObjectConverter.box(folderId.getId().length()), folderId.getId(), folderId.getChangeKey() });
		}
	}

	/** 
	 Creates public folder.
	 
	 @param name Folder name.
	 @param acl Access control list for the folder.
	 @return Created folder.
	
	*/
	
	public ExchangeFolderInfo createPublicFolder(String name, ExchangeFolderPermissionCollection acl)
	{
		if (StringHelper.isNullOrEmpty(name))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		else if (acl == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

        // create request
		DistinguishedFolderIdType parentId = new DistinguishedFolderIdType();
		parentId.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);
		return createFolderInternal(parentId, name, acl, null);
	}

	/** 
	 Creates public folder.
	 
	 @param name Folder name.
	 @param acl Access control list for the folder.
	 @param folderType One of the ExchangeFolderType constants.
	 @return Created folder.
	
	*/
	
	public ExchangeFolderInfo createPublicFolder(String name, ExchangeFolderPermissionCollection acl, int folderType)
	{
		if (StringHelper.isNullOrEmpty(name))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		else if (acl == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

        // create request
		DistinguishedFolderIdType parentId = new DistinguishedFolderIdType();
		parentId.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);
		return createFolderInternal(parentId, name, acl, folderTypeToFolderClass(folderType));
	}

	/** 
	 Creates public folder.
	 
	 @param parentFolderUri Parent folder URI.
	 @param name Folder name.
	 @param acl Access control list for the folder.
	 @return Created folder.
	
	*/
	
	public ExchangeFolderInfo createPublicFolder(String parentFolderUri, String name, ExchangeFolderPermissionCollection acl)
	{

		if (StringHelper.isNullOrEmpty(name))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		else if (acl == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		else if (StringHelper.isNullOrEmpty(parentFolderUri))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		else
		{
			// create request
			return createFolderInternal(parseFolderId(parentFolderUri), name, acl, null);
		}
	}

	/** 
	 Creates new folder in the root folder.
	 
	 @param name Name of the folder to create.
	 @return Created folder.
	
	*/
	
	public ExchangeFolderInfo createFolder(String name)
	{
		// check name
		if (StringHelper.isNullOrEmpty(name))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		else
		{
			return createFolder(getMailboxInfo().getRootUri(), name, null);
		}
	}

	/** 
	 Creates new folder of particular type in the root folder.
	 
	 @param name Name of the folder to create.
	 @param folderType One of the ExchangeFolderType constants.
	 @return Created folder.
	
	*/
	
	public ExchangeFolderInfo createFolder(String name, int folderType)
	{
		// check name
		if (StringHelper.isNullOrEmpty(name))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		else
		{
			return createFolder(getMailboxInfo().getRootUri(), name, null, folderTypeToFolderClass(folderType));
		}
	}

	/** 
	 Creates new folder.
	 
	 @param parentFolderUri Folder under which a new folder should be created.
	 @param name Name of the folder to create.
	 @return Created folder.
	
	*/
	
	public ExchangeFolderInfo createFolder(String parentFolderUri, String name)
	{
		// check folder
		if (StringHelper.isNullOrEmpty(parentFolderUri))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		else if (StringHelper.isNullOrEmpty(name))// check name
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		else// create request
		{
			return createFolder(parentFolderUri, name, null, null);
		}
	}

	/** 
	 Creates new folder of particular type.
	 
	 @param parentFolderUri Folder under which a new folder should be created.
	 @param name Name of the folder to create.
	 @param folderType One of the ExchangeFolderType constants.
	 @return Created folder.
	
	*/
	
	public ExchangeFolderInfo createFolder(String parentFolderUri, String name, int folderType)
	{
		// check folder
		if (StringHelper.isNullOrEmpty(parentFolderUri))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		else if (StringHelper.isNullOrEmpty(name))// check name
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		else// create request
		{
			return createFolder(parentFolderUri, name, null, folderTypeToFolderClass(folderType));
		}
	}

	/** 
	 Creates new folder.
	 
	 @param parentFolderUri Folder under which a new folder should be created.
	 @param name Name of the folder to create.
	 @param acl Access control list for the folder.
	 @return Created folder.
	
	*/	
	public ExchangeFolderInfo createFolder(String parentFolderUri, String name, ExchangeFolderPermissionCollection acl)
	{
		// check folder
		if (StringHelper.isNullOrEmpty(parentFolderUri))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		else if (StringHelper.isNullOrEmpty(name))// check name
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		else// create request
		{
			return createFolderInternal(parseFolderId(parentFolderUri), name, acl, null);
		}
	}

	/** 
	 Creates new folder of particular class.
	 
	 @param parentFolderUri Folder under which a new folder should be created.
	 @param name Name of the folder to create.
	 @param acl Access control list for the folder.
	 @param folderClass Folder class.
	 @return Created folder.
	
	*/
	
	public ExchangeFolderInfo createFolder(String parentFolderUri, String name, ExchangeFolderPermissionCollection acl, String folderClass)
	{
		// check folder
		if (StringHelper.isNullOrEmpty(parentFolderUri))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		else if (StringHelper.isNullOrEmpty(name))// check name
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		else// create request
		{
			return createFolderInternal(parseFolderId(parentFolderUri), name, acl, folderClass);
		}
	}	

    String extraInfo;

    static ExtendedPropertyType toExtendedProperty(PropertyDescriptor descriptor, Object value, String timeZone) {
        PathToExtendedFieldType extendedField = toPathToExtendedField(descriptor);
        ExtendedPropertyType result = new ExtendedPropertyType();

        List<String> stringList = new List<String>();
        result.setExtendedFieldURI(extendedField);
        int stringListTypeCode = 999999;

        NonEmptyArrayOfPropertyValuesType arrayOfPropertyValues = new NonEmptyArrayOfPropertyValuesType();
        if (value != null) {
            switch (descriptor.getDataType()) {
                case 13:
                case 1:
                case 10:
                case 0:
                case 251:
                case 253:
                case 254:
                    // Converting value to string

                    result.setItem(value.toString());
                    break;

                case 30:
                case 31:
                    result.setItem(value == null ? null : escapeValue(value.toString()));
                    break;

                case 11:
                    result.setItem(ByteArrayHelper.toBoolean(value) ? "1" : "0");
                    break;

                case 2:
                case 3:
                case 20:
                    result.setItem(value == null ? null : value.toString());
                    break;

                case 4:
                case 5:
                    double dval1 = ByteArrayHelper.toDouble(value);
                    result.setItem(StringHelper.replace(StringHelper.format(StringDecoder.decode(new byte[] {}),
                            new Object[] {Operators.box(dval1)}), ',', '.'));
                    break;

                case 6:
                    result.setItem(LongParser.format(Operators.toLong(Decimal.multiply(
                            ByteArrayHelper.toDecimal(value).Clone(), Operators.toDecimal(Integer.valueOf(10000), 9)), 15)));
                    break;

                case 7:
                    double dval2 = 0.0;
                    if (Operators.is(value, String.class) || Operators.is(value, Float.class)
                            || Operators.is(value, Double.class) || Operators.is(value, Decimal.class)) {
                        dval2 = ByteArrayHelper.toDouble(value);
                    } else if (Operators.is(value, DateTime.class)) {
                        dval2 = OleDateConverter.toOleDate(Operators.unbox(value, DateTime.class).Clone());
                    } else {
                        throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectComparer.describe(value));
                    }

                    result.setItem(StringHelper.replace(StringHelper.format(StringDecoder.decode(new byte[] {}),
                            new Object[] {Operators.box(dval2)}), ',', '.'));
                    break;

                case 72:
                    ByteBlob blob = new ByteBlob();
                    String blobText = Operators.as(value, String.class);
                    if (blobText != null) {
                        blob = new ByteBlob(blobText);
                    } else if (Operators.is(value, ByteBlob.class)) {
                        Operators.unbox(value, ByteBlob.class).CloneTo(blob);
                    } else {
                        throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectComparer.describe(value));
                    }

                    result.setItem(blob.toString());
                    break;

                case 258:
                    if (Operators.is(value, String.class)) {
                        result.setItem((String) value);
                    } else if (Operators.is(value, byte[].class)) {
                        result.setItem(ByteArrayHelper.toBase64String(Operators.cast(value, byte[].class)));
                    } else if (firstElementIsInstance(value, Byte.class)) {
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        for (Byte b : (Iterable<Byte>) value) {
                            stream.write((byte) b);
                        }

                        result.setItem(ByteArrayHelper.toBase64String(stream.toByteArray()));
                    } else {
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.describe(value));
                    }
                    break;

                case 64:
                    DateTime dt = new DateTime();
                    if (Operators.is(value, String.class)) {
                        DateTime.parse(Operators.as(value, String.class)).CloneTo(dt);
                    } else if (Operators.is(value, DateTime.class)) {
                        Operators.unbox(value, DateTime.class).CloneTo(dt);
                    } else {
                        throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectComparer.describe(value));
                    }

                    result.setItem(convertToTimeZone(dt.Clone(), timeZone).toString(StringDecoder.decode(new byte[] {})));
                    break;

                case 4126:

                case 4127:
                    if (firstElementIsInstance(value, String.class)) {
                        Iterable<String> values = (Iterable<String>) value;
                        String v;
                        for (String iv : values) {
                            v = escapeValue(iv);
                            stringList.add(v);
                        }

                        return wrapStringList(stringList, result);
                    }

                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.describe(value));

                case 4100:
                    if (firstElementIsInstance(value, Float.class)) {
                        Iterable<Float> values = (Iterable<Float>) value;
                        for (Float iv : values) {
                            float tmp = iv;
                            stringList.addItem(StringHelper.replace(StringHelper.format(StringDecoder.decode(new byte[] {}),
                                    new Object[] {Operators.box(tmp)}), ',', '.'));
                        }

                        return wrapStringList(stringList, result);
                    }

                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.describe(value));

                case 4101:
                    if (firstElementIsInstance(value, Double.class)) {
                        Iterable<Double> values = (Iterable<Double>) value;
                        for (Double iv : values) {
                            double tmp = iv;
                            stringList.addItem(StringHelper.replace(StringHelper.format(StringDecoder.decode(new byte[] {}),
                                    new Object[] {Operators.box(tmp)}), ',', '.'));
                        }

                        return wrapStringList(stringList, result);
                    }

                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.describe(value));

                case 4102:
                    if (firstElementIsInstance(value, Decimal.class)) {
                        Iterable<Decimal> values = (Iterable<Decimal>) value;
                        for (Decimal iv : values) {
                            stringList.addItem(LongParser.format(Operators.toLong(Decimal.multiply(iv,
                                    Operators.toDecimal(Integer.valueOf(10000), 9)), 15)));
                        }

                        return wrapStringList(stringList, result);
                    }

                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.describe(value));

                case 4103:
                    if (firstElementIsInstance(value, DateTime.class)) {
                        Iterable<DateTime> values = (Iterable<DateTime>) value;
                        for (DateTime iv : values) {
                            double tmp = OleDateConverter.toOleDate(iv.Clone());
                            stringList.addItem(StringHelper.replace(StringHelper.format(StringDecoder.decode(new byte[] {}),
                                    new Object[] {Operators.box(tmp)}), ',', '.'));
                        }
                    } else if (firstElementIsInstance(value, Double.class)) {
                        Iterable<Double> values = (Iterable<Double>) value;
                        for (Double iv : values) {
                            double tmp = iv;
                            stringList.addItem(StringHelper.replace(StringHelper.format(StringDecoder.decode(new byte[] {}),
                                    new Object[] {Operators.box(tmp)}), ',', '.'));
                        }
                    } else {
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.describe(value));
                    }

                    return wrapStringList(stringList, result);

                case 4107:
                    if (firstElementIsInstance(value, Boolean.class)) {
                        Iterable<Boolean> values = (Iterable<Boolean>) value;
                        for (Boolean iv : values) {
                            stringList.addItem(iv.booleanValue() ? "1" : "0");
                        }

                        return wrapStringList(stringList, result);
                    }

                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.describe(value));

                case 4116:
                case 4098:
                case 4099:
                    if (Operators.is(value, long[].class)) {
                        for (long iv : (long[]) value) {
                            stringList.addItem(iv + "");
                        }
                    } else if (Operators.is(value, int[].class)) {
                        for (int iv : (int[]) value) {
                            stringList.addItem(iv + "");
                        }
                    } else if (Operators.is(value, short[].class)) {
                        for (short iv : (short[]) value) {
                            stringList.addItem(iv + "");
                        }
                    } else if (firstElementIsInstance(value, Long.class) || firstElementIsInstance(value, Integer.class)
                            || firstElementIsInstance(value, Short.class)) {
                        for (Object iv : Operators.as(value, Iterable.class)) {
                            stringList.addItem(iv.toString());
                        }
                    } else {
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.describe(value));
                    }

                    return wrapStringList(stringList, result);

                case 4160:
                    if (firstElementIsInstance(value, DateTime.class)) {
                        Iterable<DateTime> values = (Iterable<DateTime>) value;
                        for (DateTime iv : values) {
                            stringList.addItem(convertToTimeZone(iv.Clone(), timeZone).toString(StringDecoder.decode(new byte[] {})));
                        }

                        return wrapStringList(stringList, result);
                    }

                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.describe(value));

                case 4168:
                    if (firstElementIsInstance(value, ByteBlob.class)) {
                        Iterable<ByteBlob> values = (Iterable<ByteBlob>) value;
                        for (ByteBlob iv : values) {
                            stringList.addItem(iv.toString());
                        }

                        return wrapStringList(stringList, result);
                    }

                    throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.describe(value));

                case 4354:
                    if (firstElementIsInstance(value, byte[].class)) {
                        Iterable<byte[]> values = (Iterable<byte[]>) value;
                        for (byte[] iv : values) {
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            for (byte b : iv) {
                                stream.write((byte) b);
                            }

                            stringList.addItem(ByteArrayHelper.toBase64String(stream.toByteArray()));
                        }
                    } else if (Operators.is(value, byte[].class)) {
                        stringList.addItem(ByteArrayHelper.toBase64String(Operators.as(value, byte[].class)));
                    } else if (Operators.is(value, String.class)) {
                        stringList.addItem(Operators.as(value, String.class));
                    } else {
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.describe(value));
                    }

                    return wrapStringList(stringList, result);

                case 999999:
                    return wrapStringList(stringList, result);

                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                            Operators.box(descriptor.getDataType()));
            }
        }

        return result;
    }

    private static String escapeValue(String value) {
        HtmlTagScanner scanner = new HtmlTagScanner(StringDecoder.decode(new byte[] {}));
        return scanner.replace(value, "");
    }

    private static ExtendedPropertyType wrapStringList(List<String> stringList,
            ExtendedPropertyType extendedProperty) {
        NonEmptyArrayOfPropertyValuesType arrayOfPropertyValues = new NonEmptyArrayOfPropertyValuesType();

        String[] strings = new String[0];
        arrayOfPropertyValues.setItems(stringList.<String>toArray(strings));

        extendedProperty.setItem(arrayOfPropertyValues);
        return extendedProperty;
    }

    // Maps a MAPI type code to the EWS MapiPropertyTypeType.
    static MapiPropertyTypeType toMapiType(int typeCode) {
        switch (typeCode) {
            case 0:
            case 251:
            case 253:
            case 254:
            case 4107:
                throw new AsposeArgumentException("Value '{0}' do not supported.", Operators.box(typeCode));

            case 1:
                return MapiPropertyTypeType.NULL;

            case 2:
                return MapiPropertyTypeType.SHORT;

            case 3:
                return MapiPropertyTypeType.INTEGER;

            case 4:
                return MapiPropertyTypeType.FLOAT;

            case 5:
                return MapiPropertyTypeType.DOUBLE;

            case 6:
                return MapiPropertyTypeType.CURRENCY;

            case 7:
                return MapiPropertyTypeType.APPLICATION_TIME;

            case 10:
                return MapiPropertyTypeType.ERROR;

            case 11:
                return MapiPropertyTypeType.BOOLEAN;

            case 13:
                return MapiPropertyTypeType.OBJECT;

            case 20:
                return MapiPropertyTypeType.LONG;

            case 30:

            case 31:
                return MapiPropertyTypeType.STRING;

            case 64:
                return MapiPropertyTypeType.SYSTEM_TIME;

            case 72:
                return MapiPropertyTypeType.CLSID;

            case 258:
                return MapiPropertyTypeType.BINARY;

            case 4098:
                return MapiPropertyTypeType.SHORT_ARRAY;

            case 4099:
                return MapiPropertyTypeType.INTEGER_ARRAY;

            case 4100:
                return MapiPropertyTypeType.FLOAT_ARRAY;

            case 4101:
                return MapiPropertyTypeType.DOUBLE_ARRAY;

            case 4102:
                return MapiPropertyTypeType.CURRENCY_ARRAY;

            case 4103:
                return MapiPropertyTypeType.APPLICATION_TIME_ARRAY;

            case 4116:
                return MapiPropertyTypeType.LONG_ARRAY;

            case 4126:

            case 4127:
                return MapiPropertyTypeType.STRING_ARRAY;

            case 4160:
                return MapiPropertyTypeType.SYSTEM_TIME_ARRAY;

            case 4168:
                return MapiPropertyTypeType.CLSID_ARRAY;

            case 4354:
                return MapiPropertyTypeType.BINARY_ARRAY;

            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                        Operators.box(typeCode));

        }
    }

    // Maps an EWS MapiPropertyTypeType back to its MAPI type code.
    static int toTypeCode(MapiPropertyTypeType mapiType) {
        switch (mapiType) {
            case NULL:
                return 1;

            case SHORT:
                return 2;

            case INTEGER:
                return 3;

            case FLOAT:
                return 4;

            case DOUBLE:
                return 5;

            case CURRENCY:
                return 6;

            case APPLICATION_TIME:
                return 7;

            case ERROR:
                return 10;

            case BOOLEAN:
                return 11;

            case LONG:
                return 20;

            case STRING:
                return 31;

            case SYSTEM_TIME:
                return 64;

            case CLSID:
                return 72;

            case BINARY:
                return 258;

            case SHORT_ARRAY:
                return 4098;

            case INTEGER_ARRAY:
                return 4099;

            case FLOAT_ARRAY:
                return 4100;

            case DOUBLE_ARRAY:
                return 4101;

            case CURRENCY_ARRAY:
                return 4102;

            case APPLICATION_TIME_ARRAY:
                return 4103;

            case LONG_ARRAY:
                return 4116;

            case STRING_ARRAY:
                return 4127;

            case SYSTEM_TIME_ARRAY:
                return 4160;

            case CLSID_ARRAY:
                return 4168;

            case BINARY_ARRAY:
                return 4354;

            case OBJECT:
                return 13;

            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                        Operators.box(mapiType));

        }
    }

    static BasePathToElementType[] buildPathsFromDescriptors(Iterable<PropertyDescriptor> descriptors) {
        return buildPaths(descriptors, (Iterable<BasePathToElementType>) null, (Iterable<BasePathToElementType>) null);
    }

    // Builds path list from BasePathToElementType object lists.
    static BasePathToElementType[] buildPathsFromElements(Iterable<BasePathToElementType> existingPaths,
            Iterable<BasePathToElementType> pathsToAdd, int checkexistingPaths) {
        return buildPaths(null, existingPaths, pathsToAdd);
    }

    static BasePathToElementType[] buildPathsFromMixed(Iterable<PropertyDescriptor> descriptors,
            Iterable<BasePathToElementType> existingPaths) {
        return buildPaths(descriptors, existingPaths, null);
    }

    static BasePathToElementType[] buildPaths(Iterable<PropertyDescriptor> descriptors,
            Iterable<BasePathToElementType> existingPaths, Iterable<BasePathToElementType> additionalExistingPaths) {
        List<PropertyDescriptor> checkedPds = new List<PropertyDescriptor>();
        List<BasePathToElementType> paths = new List<BasePathToElementType>();
        if (existingPaths != null) {
            for (BasePathToElementType pathToElement : existingPaths) {
                PathToExtendedFieldType path = Operators.as(pathToElement, PathToExtendedFieldType.class);
                if (path != null) {
                    PropertyDescriptor pd = toPropertyDescriptor(path);
                    if (checkedPds.indexOf(pd) == -1) {
                        paths.addItem(path);
                        checkedPds.addItem(pd);
                    }
                } else {
                    paths.addItem(pathToElement);
                }
            }
        }

        if (additionalExistingPaths != null) {
            for (BasePathToElementType pathToElement : additionalExistingPaths) {
                PathToExtendedFieldType path = Operators.as(pathToElement, PathToExtendedFieldType.class);
                if (path != null) {
                    PropertyDescriptor pd = toPropertyDescriptor(path);
                    if (checkedPds.indexOf(pd) == -1) {
                        paths.addItem(path);
                        checkedPds.addItem(pd);
                    }
                } else {
                    paths.addItem(pathToElement);
                }
            }
        }

        if (descriptors != null) {
            for (PropertyDescriptor pd : descriptors) {
                if (checkedPds.indexOf(pd) == -1) {
                    paths.addItem(toPathToExtendedField(pd));
                    checkedPds.addItem(pd);
                }
            }
        }

        return paths.size() > 0 ? paths.<BasePathToElementType>toArray(new BasePathToElementType[] {}) : null;
    }

    // Checks the property id against fixed id ranges.
    static boolean isNamedProperty(PidTagPropertyDescriptor descriptor) {
        if (descriptor.getId() >= 1 && descriptor.getId() <= 3071) {
            return false;
        } else if (descriptor.getId() >= 3072 && descriptor.getId() <= 3583) {
            return false;
        } else if (descriptor.getId() >= 3584 && descriptor.getId() <= 4095) {
            return true;
        } else if (descriptor.getId() >= 4096 && descriptor.getId() <= 12287) {
            return false;
        } else if (descriptor.getId() >= 12288 && descriptor.getId() <= 13311) {
            return false;
        } else if (descriptor.getId() >= 13312 && descriptor.getId() <= 13823) {
            return true;
        } else if (descriptor.getId() >= 13824 && descriptor.getId() <= 14079) {
            return false;
        } else if (descriptor.getId() >= 14080 && descriptor.getId() <= 14591) {
            return false;
        } else if (descriptor.getId() >= 14592 && descriptor.getId() <= 14847) {
            return false;
        } else if (descriptor.getId() >= 14848 && descriptor.getId() <= 15359) {
            return false;
        } else if (descriptor.getId() >= 15360 && descriptor.getId() <= 15615) {
            return false;
        } else if (descriptor.getId() >= 15616 && descriptor.getId() <= 15871) {
            return false;
        } else if (descriptor.getId() >= 15872 && descriptor.getId() <= 16127) {
            return false;
        } else if (descriptor.getId() >= 16384 && descriptor.getId() <= 22527) {
            return false;
        } else if (descriptor.getId() >= 22528 && descriptor.getId() <= 24575) {
            return false;
        } else if (descriptor.getId() >= 24576 && descriptor.getId() <= 26111) {
            return true;
        } else if (descriptor.getId() >= 26112 && descriptor.getId() <= 26623) {
            return true;
        } else if (descriptor.getId() >= 26624 && descriptor.getId() <= 31743) {
            return false;
        } else if (descriptor.getId() >= 31744 && descriptor.getId() <= 32767) {
            return true;
        } else if (descriptor.getId() >= 32768 && descriptor.getId() <= 65535) {
            return true;
        }

        return false;
    }

    public MailMessage fetchMessage(String messageUri)
    {
        if (StringHelper.isNullOrEmpty(messageUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        MailMessageCollection messages = fetchMessages(Array.toGenericList(new String[]{messageUri}), null);
        return messages.size() >= 1 ? messages.get_Item(0) : null;
    }

    public MailMessage fetchMessage(String messageUri, Iterable<PropertyDescriptor> extendedProperties)
    {
        MailMessageCollection messages = fetchMessages(Array.toGenericList(new String[]{messageUri}),
                extendedProperties);
        return messages.size() >= 1 ? messages.get_Item(0) : null;
    }

    public MailMessageCollection fetchMessages(ExchangeMessageInfoCollection messageInfos)
    {
        return this.fetchMessagesByInfos(messageInfos);
    }

    public MailMessageCollection fetchMessagesByInfos(Iterable<ExchangeMessageInfo> iterable)
    {
        if (iterable == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // Convert The Incoming 
        // messageInfos To an 
        // iterable of Their Uri  
        com.aspose.email.system.collections.generic.List<String> list =
                new com.aspose.email.system.collections.generic.List<String>();
        for (ExchangeMessageInfo uniqueUri : iterable)
        {
            list.addItem(uniqueUri.getUniqueUri());
        }

        // Ensure that the uri list is 
        // not empty
        if (list.size() == 0)
        {
            return new MailMessageCollection();
        }
        // Fetch the messages  
        return fetchMessages(list);
    }

    public MailMessageCollection fetchMessages(StringCollection messageUris)
    {
        /*:: Argument Null Check ::*/
        if (messageUris == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        /*:: Return quickly :*/
        if (messageUris.size() == 0)
            return new MailMessageCollection();

        /*:: Transform to uris list and fetch messages... ::*/
        return fetchMessages(Array.toGenericList((String[]) ResponseCodeFormatter.convertArray(
                new ArrayList(messageUris).toArray(ResponseCodeFormatter.arrayClassOf(String.class)),
                String[].class)));
    }

    public MailMessageCollection fetchMessages(Iterable<String> uris)
    {
        return fetchMessages(uris, Array.toGenericList(new PropertyDescriptor[0]));
    }

    /**
     * Converts a {@link NonEmptyArrayOfPathsToElementType} into a list of paths
     *
     * @param paths The path array
     * @return The list of {@link BasePathToElementType}
     */
    protected Iterable<BasePathToElementType> toPathList(NonEmptyArrayOfPathsToElementType paths)
    {
        com.aspose.email.system.collections.generic.List<BasePathToElementType> l =
                new com.aspose.email.system.collections.generic.List<BasePathToElementType>();

        if (paths == null)
            return l;

        for (JAXBElement e : paths.getPath())
        {
            l.add((BasePathToElementType) e.getValue());
        }

        return l;
    }

    public MailMessageCollection fetchMessages(Iterable<String> uris,
                                               Iterable<PropertyDescriptor> extendedProperties)
    {
        /*:: Argument Null Checks ::*/
        if (uris == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        com.aspose.email.system.collections.generic.List<ItemIdType> itemIds =
                new com.aspose.email.system.collections.generic.List<ItemIdType>();
        for (String item : uris)
        {
            ItemIdType itemId = new ItemIdType();
            itemId.setId(item);
            itemIds.addItem(itemId);
        }

        if (itemIds.size() == 0)
            return new MailMessageCollection();

        /*:: Pass additional properties ::*/
        BasePathToElementType[] additionalProperties = new BasePathToElementType[]{toPathToUnindexedField(
                UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS),
                toPathToUnindexedField(UnindexedFieldURIType.ITEM_IS_DRAFT)};

        /*:: Start processing ::*/
        if (extendedProperties == null)
        {
            Array.toGenericList(new PropertyDescriptor[0]);
        }

        com.aspose.email.system.collections.generic.List<PropertyDescriptor> allProps =
                new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
        if (extendedProperties != null)
        {
            for (PropertyDescriptor descriptor : extendedProperties)
            {
                allProps.add(descriptor);
            }
        }
        allProps.addRange(Array.toGenericList(new PropertyDescriptor[]{KnownPropertyList.ORIGINAL_DISPLAY_TO,
                KnownPropertyList.VERB_STREAM, KnownPropertyList.TRANSPORT_MESSAGE_HEADERS}));

        /*:: Process request ::*/
        GetItemType req = new GetItemType();

        /*:: Set items ::*/
        req.setItemIds(itemIds.toArray(new BaseItemIdType[0]));
        /*:: Set item shape ::*/
        req.setItemShape(new ItemResponseShapeType());
        req.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        req.getItemShape().setIncludeMimeContent(true);
        req.getItemShape().setAdditionalProperties(
                buildPaths(allProps, toPathList(req.getItemShape().getAdditionalProperties()),
                        Array.toGenericList(additionalProperties)));

        /*:: Fetch from server ::*/
        GetItemResponseType resp = createServiceContext().invokeGetItem(req);

        /*:: Check each message and return ::*/
        MailMessageCollection messages = new MailMessageCollection();
        for (ItemInfoResponseMessageType msg : (List<ItemInfoResponseMessageType>) (List) resp.getResponseMessages()
                .getItems())
        {
            /*:: Check response code ::*/
            if (msg.getResponseClass() != ResponseClassType.SUCCESS)
                throw new ExchangeException(
                        StringHelper.format(StringDecoder.decode(new byte[]{}),
                                new Object[]{ResponseCodeFormatter.formatResponseCode(msg.getResponseCode()),
                                        msg.getMessageText()}));

            if (msg.getItems().getItems() != null)
            {
                for (ItemType item : msg.getItems().getItems())
                {
                    /*:: Convert the message ::*/
                    MessageType message = ResponseCodeFormatter.castTo(item, MessageType.class);

                    PostItemType pst = ResponseCodeFormatter.castTo(item, PostItemType.class);

                    /*:: Make up the TO list of the message ::*/
                    MailAddressCollection toList = new MailAddressCollection();
                    toList.setOwner(EncodingProvider.getDefault());

                    /*:: Remember display to ::*/
                    String originalDisplayTo = null;

                    String votingButtonsValue = null;

                    /*:: Get actual property descriptors ::*/
                    com.aspose.email.system.collections.generic.List<PropertyDescriptor> requestedProperties =
                            new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
                    if (extendedProperties != null)
                        for (PropertyDescriptor descriptor : extendedProperties)
                        {
                            requestedProperties.add(descriptor);
                        }

                    /*:: Get properties ::*/
                    Dictionary<PropertyDescriptor, Object> dict =
                            new Dictionary<PropertyDescriptor, Object>();
                    int extendedPropertiesCount = item.getExtendedProperty().size();
                    if (extendedPropertiesCount > 0)
                    {
                        for (ExtendedPropertyType extendedProperty : item.getExtendedProperty())
                        {
                            PropertyDescriptor descriptor = toPropertyDescriptor(
                                    extendedProperty.getExtendedFieldURI());

                            // Convert value
                            Object value = convertValue(descriptor, extendedProperty.getItem(), this.mailboxAddress);

                            // Check descriptor
                            if (requestedProperties.indexOf(descriptor) != -1)
                                dict.addItem(descriptor, value);

                            // Set transport headers    
                            if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.TRANSPORT_MESSAGE_HEADERS))
                            {
                                //::  Parse raw headers and fill in the TO list ::
                                byte[] byteArray = EncodingProvider.getDefault().getBytes(value.toString());
                                MemoryStream ms = new MemoryStream(byteArray);
                                MimeMessage entity = new MimeParser(ms).parseMessage();
                                HeaderAddressReader addrReader = new HeaderAddressReader(
                                        entity != null ? entity.getHeaders() : new HeaderCollection());

                                // :: Fill in the recipient collection ::
                                if (addrReader.getAddresses() != null)
                                {
                                    Iterator iterator = addrReader.getAddresses().iterator();
                                    while (iterator.hasNext())
                                    {
                                        toList.addMailAddress((MailAddress) iterator.next());
                                    }
                                }
                            }
                            else if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.ORIGINAL_DISPLAY_TO))
                            {
                                originalDisplayTo = StringHelper.normalize(extendedProperty.getItem().toString());
                            }
                            else if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.VERB_STREAM))
                            {
                                byte[] b = (byte[]) value;
                                FollowUpOptions fuo = new FollowUpOptions();
                                fuo.parseVerbStream(b);
                                votingButtonsValue = fuo.getVotingButtons();
                            }
                        }
                    }

                    /*:: Check mime content ::*/
                    MimeContentType mcontent = null;
                    if (message != null)
                        mcontent = message.getMimeContent();
                    else if (pst != null)
                        mcontent = pst.getMimeContent();

                    if (mcontent != null)
                    {
                        /*:: Make up the mail message object ::*/
                        MailMessage mail = null;

                        /*:: Convert mime ::*/
                        try
                        {
                            byte[] mcBuffer = ByteArrayHelper.toBytes(mcontent.getValue());
                            mail = MailMessage.loadFromStream(new MemoryStream(mcBuffer));
                        }
                        /*:: Handle memory allocation ::*/
                        catch (OutOfMemoryError e)
                        {
                            /*:: Get ExLocal temp file path ::*/
                            String ExLocalPath = TempFiles.newName();
                            try
                            {
                                /*:: Convert mime content in blocks and store in temp file ::*/
                                FileStream fs = FileOpener.create(ExLocalPath);
                                try
                                {
                                    ChunkEncoder chunkEncoder = new ChunkEncoder(0);
                                    byte[] symbols = new byte[256];
                                    byte[] buffer = new byte[256];

                                    int position = 0;
                                    int len = 0;

                                    // Process all in blocks
                                    while (position + buffer.length < mcontent.getValue().length())
                                    {
                                        for (len = 0; len < buffer.length; ++len)
                                        {
                                            buffer[len] = ByteArrayHelper.toByte(mcontent.getValue().charAt(position));
                                            position++;
                                        }

                                        // Encode
                                        len = chunkEncoder.encodeBlock(buffer, 0, len, symbols, 0);
                                        // Write in the stream
                                        fs.write(symbols, 0, len);
                                    }

                                    // Write the rest
                                    len = 0;
                                    while ((position < mcontent.getValue().length()) && (len < buffer.length))
                                    {
                                        buffer[len++] = ByteArrayHelper.toByte(mcontent.getValue().charAt(position++));
                                    }

                                    // Encode
                                    byte[] rest = chunkEncoder.encodeFinal(buffer, 0, len);
                                    fs.write(rest, 0, rest.length);
                                    /*:: Finalize the encoder ::*/
                                    chunkEncoder.finish();
                                }
                                finally
                                {
                                    if (fs != null)
                                        fs.dispose();
                                }
                                /*:: Load from the temp file ::*/
                                FileStream readStream = FileOpener.openRead(ExLocalPath);
                                try
                                {
                                    /*:: Wrap content in the message ::*/
                                    mail = MailMessage.loadFromStream(readStream);
                                    //::  Set initial codec ::
                                    mail.setCodec(EncodingProvider.getDefault());
                                }
                                finally
                                {
                                    if (readStream != null)
                                        readStream.dispose();
                                }
                            }
                            finally
                            {
                                /*:: Remove the temp path ::*/
                                FileOpener.delete(ExLocalPath);
                            }
                        }

                        /*:: Assign mail properties at first ::*/
                        if (mail != null)
                        {
                            for (PropertyDescriptor pd : dict.getKeys())
                            {
                                Object val = dict.get_Item(pd);
                                mail.getProperties().addItem(pd, val);
                            }

                            /*:: Assign the recipients ::*/
                            if (toList != null && (mail.getTo() == null || mail.getTo().size() <= toList.size()))
                                mail.setTo(toList);

                            //::  Check the embedded voting options ::
                            if (votingButtonsValue != null)
                                mail.getHeaders().add(StringDecoder.decode(new byte[]{}), votingButtonsValue);

                            /*:: Add properties that where not got with mime ::*/

                            /*:: Add internet headers ::*/
                            if (item.getInternetMessageHeaders() != null &&
                                    item.getInternetMessageHeaders().size() > 0)
                                for (InternetHeaderType header : item.getInternetMessageHeaders()
                                        .getInternetMessageHeader())
                                    if (header != null && !StringHelper.isNullOrEmpty(header.getHeaderName()) &&
                                            !mail.getHeaders().contains(header.getHeaderName()))
                                        mail.getHeaders().set_Item(header.getHeaderName(), header.getValue());

                            /*:: Append item class value ::*/
                            if (!StringHelper.isNullOrEmpty(item.getItemClass()))
                                mail.getHeaders().add(KnownHeaderNames.getName(39), item.getItemClass());

                            /*:: Append original display to ::*/
                            if (!StringHelper.isNullOrEmpty(originalDisplayTo))
                                mail.getHeaders().add(KnownHeaderNames.getName(40), originalDisplayTo);

                            /*:: Process draft flag ::*/
                            if (message != null)
                            {
                                mail.isDraft(message.isDraftSpecified() && message.isDraft());
                                mail.setTags(message.getCategoriesArray());
                            }

                            /*:: Add message to the retval ::*/
                            messages.addItem(mail);
                        }
                    }
                }
            }
        }

        /*:: Return the retval ::*/
        return messages;
    }

    @Deprecated
    public MapiMessage fetchMapiMessage(String uri)
    {
        return fetchMapiMessage(uri, null);
    }

    @Deprecated
    public MapiMessage fetchMapiMessage(String uri, Iterable<PropertyDescriptor> extendedProperties)
    {
        MapiMessage[] message = fetchMapiMessages(Array.toGenericList(new String[]{uri}), extendedProperties);
        return message != null && message.length != 0 ? message[0] : null;
    }

    public MapiMessage[] fetchMapiMessages(Iterable<String> uris)
    {
        return fetchMapiMessages(uris, null);
    }

private ExchangeImpersonationType impersonationType;

    public MapiMessage[] fetchMapiMessages(Iterable<String> uids, Iterable<PropertyDescriptor> additionalProperties)
    {
        if (uids == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        
        com.aspose.email.system.collections.generic.List<ItemIdType> ids = new com.aspose.email.system.collections.generic.List<ItemIdType>();
        
        for (String s : uids)
        {
        	ItemIdType itemId = new ItemIdType();
            itemId.setId(s);
            ids.addItem(itemId);
        }
        if (ids.size() == 0)
            return new MapiMessage[0];

        BasePathToElementType[] additionalProps = {                                              
            toPathToUnindexedField(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS),
                             
            toPathToUnindexedField(UnindexedFieldURIType.ITEM_IS_DRAFT)
			
        };

        PropertyDescriptor[] commonProperties = KnownPropertyList.getValues().find(new Guid[]{ KnownPropertySets.COMMON.toGuid() });

        
        
        com.aspose.email.system.collections.generic.List<PropertyDescriptor> propertiesToBeRequested = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();

        
        if (additionalProperties != null)
        {
          for (PropertyDescriptor descriptor : additionalProperties)
                propertiesToBeRequested.add(descriptor);
        }

        
        propertiesToBeRequested.addRange(Array.toGenericList(commonProperties));

       
        propertiesToBeRequested.addRange(Array.toGenericList(new PropertyDescriptor[]
        {
            KnownPropertyList.ORIGINAL_DISPLAY_TO,
            KnownPropertyList.VERB_STREAM,
			KnownPropertyList.TRANSPORT_MESSAGE_HEADERS
        }));

       
        GetItemType getItemRequest = new GetItemType();
        getItemRequest.setItemIds((BaseItemIdType[])ids.toArray(new BaseItemIdType[0]));
        getItemRequest.setItemShape(new ItemResponseShapeType());
        getItemRequest.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        getItemRequest.getItemShape().setIncludeMimeContent(true);
        getItemRequest.getItemShape().setAdditionalProperties(
            buildPaths(propertiesToBeRequested,
            buildPathsFromDescriptors(getItemRequest.getItemShape().getAdditionalProperties()),
            Array.toGenericList(additionalProps)));

        GetItemResponseType getItemResponse = getServiceBinding().getItem(getItemRequest);
        com.aspose.email.system.collections.generic.List<MapiMessage> messages = new com.aspose.email.system.collections.generic.List<MapiMessage>();
        for (ItemInfoResponseMessageType responseMessage : (List<ItemInfoResponseMessageType>)(List)getItemResponse.getResponseMessages().getItems())
        {
            if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
                throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{ ResponseCodeFormatter.format(responseMessage.getResponseCode()), responseMessage.getMessageText() }));
            if (responseMessage.getItems().getItems() != null)
            {
                for (ItemType item : responseMessage.getItems().getItems())
                {
                    MessageType message = (MessageType)ResponseCodeFormatter.<MessageType>cast(item, MessageType.class);

                    PostItemType postItem = (PostItemType)ResponseCodeFormatter.<PostItemType>cast(item, PostItemType.class);


                    MailAddressCollection to = new MailAddressCollection();
                    to.setOwner(EncodingProvider.getDefault());
                    
                    String originalDisplayTo = null, votingButtons = null;

                    
                    com.aspose.email.system.collections.generic.List<PropertyDescriptor> propertiesToBeExamined = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();

                   
                    if (additionalProperties != null)
                    {
                      for (PropertyDescriptor descriptor1 : additionalProperties)
                            propertiesToBeExamined.add(descriptor1);
                    }

                  
                    Dictionary<PropertyDescriptor, Object> knownProperties = new Dictionary<PropertyDescriptor, Object>();
                    
                    
                    
                    if (item.getExtendedProperty() != null)
                    {                          	
                    	 for (ExtendedPropertyType prop : item.getExtendedProperty())
                         {
                             PropertyDescriptor descriptor = toPropertyDescriptor(prop.getExtendedFieldURI());
                             Object value = convertValue(descriptor, prop.getItem(), mailboxAddress);

                             //saving value if it's requested
                             if (propertiesToBeExamined.indexOf(descriptor) != -1)
                            	 knownProperties.addItem(descriptor, value);

                             //collecting recipients from the transport message headers
                             if (PropertyDescriptor.op_Equality(descriptor,KnownPropertyList.TRANSPORT_MESSAGE_HEADERS))
                             {
                                 byte[] recipientsStringFlag = EncodingProvider.getDefault().getBytes(value.toString());
                                 MemoryStream m = new MemoryStream(recipientsStringFlag);
                                 MimeParser parser = new MimeParser(m);
                                 MimeEntity me = parser.parseMessage();
                                 MailHeaders headers;
                                 if (me != null)
                                     headers = (MailHeaders)new MailHeaders(((MimeEntity)me).getHeaders());
                                 else
                                     headers = (MailHeaders)new MailHeaders(new HeaderCollection());
                                 if (headers.getAddresses() != null)
                                 {
                                     for (Object address : headers.getAddresses())
                                         to.addMailAddress((MailAddress)address);
                                 }
                                 
                             }
                             
                             //decoding original display to
                             else if (PropertyDescriptor.op_Equality(descriptor,KnownPropertyList.ORIGINAL_DISPLAY_TO))
                               originalDisplayTo = StringHelper.decode(prop.getItem().toString());
                             
                             //decoding voting buttons flags
                             else if (PropertyDescriptor.op_Equality(descriptor,KnownPropertyList.VERB_STREAM))
                             {
                                 byte[] verbStream = (byte[])(byte[])value;
                                 FollowUpOptions followUpOptions = new FollowUpOptions();
                                 followUpOptions.parseVotingButtons(verbStream);
                                 votingButtons = followUpOptions.getVotingButtons();    
                             }
                         }
                    } 
                    

                    MailMessage mm = null;
                    //decoding mime content
                    MimeContentType mimeContent = null;
                    if (message != null)
                        mimeContent = message.getMimeContent();
                    else if (postItem != null)
                        mimeContent = postItem.getMimeContent();

                    if (mimeContent != null)
                    {
                        try
                        {
                            byte[] raw = ByteArrayHelper.toByteArray(mimeContent.getValue());
                            mm = MailMessage.loadFromStream(new MemoryStream(raw));
                        }
                        catch (OutOfMemoryError e)
                        {
                            // too large to decode in memory: decode in blocks into a temporary file
                            String tempFileName = TempFileHelper.createTempPath();
                            try
                            {
                                FileStream output = FileOpener.create(tempFileName);
                                try
                                {
                                    Base64Encoder decoder = new Base64Encoder(0);
                                    byte[] buffer = new byte[256];
                                    byte[] data = new byte[256];
                                    int i = 0, pos = 0;
                                    while ((i + data.length) < mimeContent.getValue().length())
                                    {
                                        for (int k = 0; k < data.length; k++)
                                            data[k] = ByteArrayHelper.toByte(Character.valueOf(mimeContent.getValue().charAt(i++)));
                                        pos = decoder.encode(data, 0, data.length, buffer, 0);
                                        output.write(buffer, 0, pos);
                                    }
                                    pos = 0;
                                    while (i < mimeContent.getValue().length() && pos < data.length)
                                        data[pos++] = ByteArrayHelper.toByte(Character.valueOf(mimeContent.getValue().charAt(i++)));
                                    byte[] lastBlock = decoder.encode(data, 0, pos);
                                    output.write(lastBlock, 0, lastBlock.length);
                                    decoder.finish();
                                }
                                finally
                                {
                                    if (output != null)
                                        output.dispose();
                                }

                                FileStream input = FileOpener.openRead(tempFileName);
                                try
                                {
                                    mm = MailMessage.loadFromStream(input);
                                   mm.setCodec(EncodingProvider.getDefault());
                                }
                                finally
                                {
                                    if (input != null)
                                        input.dispose();
                                }
                            }
                            finally
                            {
                                FileOpener.delete(tempFileName);
                            }
                        }
                    }

                    //adding other properties to the resulting message
                    if (mm != null)
                    {
                    	for (PropertyDescriptor key : knownProperties.getKeys())
                        {
                            Object value = knownProperties.get_Item(key);
                            mm.getProperties().addItem(key, value);
                        }
                       
                        if (to != null)
                            if (mm.getTo() == null || mm.getTo().size() <= to.size())
                                mm.setTo(to);
                        
                        if (votingButtons != null)
                         mm.getHeaders().add(StringDecoder.decode(new byte[]{}), votingButtons);
                        
                        if (item.getInternetMessageHeaders() != null && item.getInternetMessageHeaders().size() > 0)
                        {
                            for (InternetHeaderType header : item.getInternetMessageHeaders().getInternetMessageHeader())
                            {
                                if (header != null)
                                    if (!StringHelper.isNullOrEmpty(header.getHeaderName()))
                                        if (!mm.getHeaders().contains(header.getHeaderName()))
                                            mm.getHeaders().set_Item(header.getHeaderName(), header.getValue());
                            }
                        }

                        if (!StringHelper.isNullOrEmpty(item.getItemClass()))
                            mm.getHeaders().add(HeaderNames.getName(39), item.getItemClass());
                        if (!StringHelper.isNullOrEmpty(originalDisplayTo))
                            mm.getHeaders().add(HeaderNames.getName(40), originalDisplayTo);

                        if (message != null)
                        {
                            mm.isDraft(message.isDraftSpecified() && message.isDraft());
                            mm.setTags(message.getCategoriesArray());
                        }

                        MapiMessage mmsg = MapiMessage.fromMailMessage(mm);
                        ContactMapper.mapItem(message, mmsg);
                        messages.addItem(mmsg);
                    }
                }
            }
        }

        return (MapiMessage[])messages.toArray(new MapiMessage[0]);
    }

    public MapiMessage fetchItem(String uid)
    {
        if (StringHelper.isNullOrEmpty(uid))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        GetItemType getItemRequest = buildGetItemRequest(uid, DefaultShapeNamesType.ID_ONLY, null);
        return toMapiMessage(fetchItems(getItemRequest).get(0), null);
    }

    public MapiMessage fetchItem(String uid, Iterable<PropertyDescriptor> additionalProperties)
    {
        if (StringHelper.isNullOrEmpty(uid))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        GetItemType getItemRequest = buildGetItemRequest(uid, DefaultShapeNamesType.ID_ONLY, null);
        return toMapiMessage(fetchItems(getItemRequest).get(0), additionalProperties);
    }

    private GetItemType buildGetItemRequest(String uid, DefaultShapeNamesType shape, BasePathToElementType[] additionalProperties)
    {
        GetItemType getItemRequest = new GetItemType();
        getItemRequest.setItemShape(new ItemResponseShapeType());
        getItemRequest.getItemShape().setBaseShape(shape);
        getItemRequest.getItemShape().setAdditionalProperties(additionalProperties);

        ItemIdType itemId = parseItemId(uid);
        itemId.setChangeKey(null);
        getItemRequest.setItemIds(new BaseItemIdType[]{ itemId });
        return getItemRequest;
    }

    private com.aspose.email.system.collections.generic.List<ItemType> fetchItems(GetItemType request)
    {
        GetItemResponseType response = getServiceBinding().getItem(request);
		
		List messages = response.getResponseMessages().getItems();
 
        if (messages == null || messages.size() == 0)
            throw new ExchangeException("Object(s) retrieving failed.");

        com.aspose.email.system.collections.generic.List<ItemType> items = new com.aspose.email.system.collections.generic.List<ItemType>();
        for (ResponseMessageType item : (List<ResponseMessageType>)messages)
        {
            if (item.getResponseClass() != ResponseClassType.SUCCESS)
                throw new ExchangeException("Object(s) retrieving failed. Response code: {0}, Message text: {1}",
                    (item.getResponseCode() != null ? item.getResponseCode().toString() : "-"),
                    item.getMessageText());
            ItemInfoResponseMessageType msg = (ItemInfoResponseMessageType)ResponseCodeFormatter.<ItemInfoResponseMessageType>cast(item, ItemInfoResponseMessageType.class);
            if (msg != null)
            {
                items.addRange(msg.getItems().getItems());
            }
        }
        return items;
    }

    private MapiMessage toMapiMessage(ItemType item, Iterable<PropertyDescriptor> additionalProperties)
    {
        String uid = item.getItemId().getId();

        ExtendedPropertyPathList extendedProperties = new ExtendedPropertyPathList(item, additionalProperties);

        GetItemType getItemRequest = buildGetItemRequest(uid, DefaultShapeNamesType.ALL_PROPERTIES, extendedProperties.getPaths());

        com.aspose.email.system.collections.generic.List<ItemType> response = fetchItems(getItemRequest);

        //load item attachments, if any
        loadAttachments(response.get(0));

        return ContactMapper.map(response.get(0), this);
    }

    private void loadAttachments(ItemType item)
    {
        if (item.getAttachments() != null && item.getAttachments().size() > 0)
        {
            RequestAttachmentIdType[] attachments = new RequestAttachmentIdType[item.getAttachments().size()];
            for (int i = 0; i < item.getAttachments().size(); i++)
            {
                AttachmentType attachment = (AttachmentType)item.getAttachmentsEx().get(i);
                RequestAttachmentIdType attachmentType = new RequestAttachmentIdType();
                attachmentType.setId(attachment.getAttachmentId().getId());
                attachments[i] = attachmentType;
            }

            GetAttachmentType getAttachmentRequest = new GetAttachmentType();
            getAttachmentRequest.setAttachmentIds(attachments);
            getAttachmentRequest.setAttachmentShape(new AttachmentResponseShapeType());

			List messages = getServiceBinding().getAttachment(getAttachmentRequest).getResponseMessages().getItems();

            for (int i = 0; i < messages.size(); i++)
            {
                AttachmentInfoResponseMessageType msg = (AttachmentInfoResponseMessageType)ResponseCodeFormatter.<AttachmentInfoResponseMessageType>cast(messages.get(i), AttachmentInfoResponseMessageType.class);
                if (msg != null && msg.getAttachments().getItemAttachmentOrFileAttachment().size() > 0)
                {
                    FileAttachmentType fa = (FileAttachmentType)ResponseCodeFormatter.<FileAttachmentType>cast(msg.getAttachments().get(0), FileAttachmentType.class);
                    if (fa != null)
                        ((FileAttachmentType)item.getAttachmentsEx().get(i)).setContent(fa.getContent());

                    ItemAttachmentType ia = (ItemAttachmentType)ResponseCodeFormatter.<ItemAttachmentType>cast(msg.getAttachments().get(0), ItemAttachmentType.class);
                    if (ia != null)
                    {
                        ((ItemAttachmentType)item.getAttachmentsEx().get(i)).setItem(ia.getItem());

                        loadAttachments(ia.getItem());
                    }
                }
            }
        }
    }

    public String[] listItems(String uri)
    {
        return listItems(uri, null, false);
    }

    public String[] listItems(String uri, MailQuery query)
    {
        return listItems(uri, query, false);
    }

    public String[] listItems(String uri, MailQuery query, boolean recursively)
    {
        com.aspose.email.system.collections.generic.List<ItemType> list = new com.aspose.email.system.collections.generic.List<ItemType>();
        		
        com.aspose.email.system.collections.generic.List<String> items = new com.aspose.email.system.collections.generic.List<String>();

        collectItems(list, null, uri, 0, query, recursively);

        for (ItemType item : list)
        {
            if (ResponseCodeFormatter.isInstance(item, TaskType.class))
                items.addItem(formatItemId(item.getItemId()));
            else
                items.addItem(item.getItemId().getId());
        }
        
        return (String[])items.toArray(new String[0]);
    }

    protected com.aspose.email.system.collections.generic.List<ItemType> findItems(String uri, int mm, MailQuery query, boolean recursively)
    {
        com.aspose.email.system.collections.generic.List<ItemType> list = new com.aspose.email.system.collections.generic.List<ItemType>();

        collectItems(list, null, uri, mm, query, recursively);
        return list;
    }

    protected com.aspose.email.system.collections.generic.List<ItemType> findItemsPaged(PageInfo pageInfo, MailQuery query, String uri)
    {
        com.aspose.email.system.collections.generic.List<ItemType> list = new com.aspose.email.system.collections.generic.List<ItemType>();

        collectItems(list, pageInfo, uri, 0, query, false);
        return list;
    }

    protected com.aspose.email.system.collections.generic.List<ItemType> findItemsPagedInFolder(PageInfo pageInfo, String uri, MailQuery query)
    {
        com.aspose.email.system.collections.generic.List<ItemType> list = new com.aspose.email.system.collections.generic.List<ItemType>();

        collectItems(list, pageInfo, uri, 0, query, false);
        return list;
    }

    protected void collectItems(com.aspose.email.system.collections.generic.List<ItemType> list, PageInfo pageInfo, String uri, int max, MailQuery query, boolean recursively)
    {
        if (pageInfo != null && recursively)
            throw new AsposeException(StringHelper.concat(new String[]{ "Inadmissible combination of parameters. ", StringDecoder.decode(new byte[]{}) }));

        list.addRange(Array.toGenericList(fetchItemsPage(pageInfo, uri, max, query)));

        if (pageInfo == null && (max <= 0 || list.size() < max) && recursively)
        {
            ExchangeFolderInfoCollection subfolders = listSubFolders(uri);
            for (ExchangeFolderInfo folder : subfolders)
            {
                collectItems(list, pageInfo, folder.getUri(), max - list.size(), query, recursively);
                if (max > 0 && list.size() >= max)
                    break;
            }
        }
    }

	static final Dictionary<PropertyDescriptor, PropertyMapping> propertyMappings = new Dictionary<>();

	protected ItemType[] fetchItemsPage(PageInfo paging, String folderId, int maxNumberToFetch, MailQuery query)
	{
		ExchangeServiceBinding binding = createServiceContext();
	
		// use indexed paging
		if (paging != null) {
			IndexedPageViewType listView = new IndexedPageViewType();
			listView.setMaxEntriesReturned(paging.getItemsPerPage());
			listView.setOffset(paging.getPageOffset() * paging.getItemsPerPage());
			listView.setBasePoint(IndexBasePointType.BEGINNING);
			
			FindItemType findRequest = new FindItemType();
			findRequest.setTraversal(ItemQueryTraversalType.SHALLOW);
			findRequest.setItemShape(new ItemResponseShapeType());
			findRequest.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
			findRequest.setParentFolderIds(new BaseFolderIdType[1]);
			findRequest.getParentFolderIds().add(parseFolderId(folderId));
			findRequest.setItem(listView);
			if (query != null)
				findRequest.setRestriction(buildRestriction(query));	 
	
			FindItemResponseType findResponse = binding.invokeFindItem(findRequest);
			if (findResponse.getResponseMessages().getItems() == null || findResponse.getResponseMessages().getItems().size() < 1)
				return new ItemType[]{};
	
			// make sure the response type returned belongs to the correct request type
			FindItemResponseMessageType messageType = (FindItemResponseMessageType) findResponse.getResponseMessages().getItems().get(0);
	
			if (messageType.getRootFolder() == null || messageType.getRootFolder().getItems() == null) return new ItemType[]{};
	
			FindItemParentType folderType = messageType.getRootFolder();
			ItemType[] items = folderType.getItems().getItems();
	
			if (items == null) items = new ItemType[]{};
			
			if (folderType.getIncludesLastItemInRangeSpecified())
			{
				paging.setLastPage(folderType.isIncludesLastItemInRange());
			}
			if (folderType.getTotalItemsInViewSpecified())
			{
				paging.setTotalCount(folderType.getTotalItemsInView());
				if (listView.getOffset() + items.length >= paging.getTotalCount())
					paging.setLastPage(true);
			}
	
			return items;
		}

		else {
			// loop through entire recordset
			int fetchLen = maxNumberToFetch <= 0 ? java.lang.Integer.MAX_VALUE : maxNumberToFetch;
			int chunkPosition = 0;
			int remaining = fetchLen;
			
			com.aspose.email.system.collections.generic.List<ItemType> allItems = new com.aspose.email.system.collections.generic.List<ItemType>();
	
			while (true)
			{
				IndexedPageViewType listView = new IndexedPageViewType();
				listView.setMaxEntriesReturned(remaining);
				listView.setOffset(chunkPosition);
				listView.setBasePoint(IndexBasePointType.BEGINNING);
				
				FindItemType findRequest = new FindItemType();
				findRequest.setTraversal(ItemQueryTraversalType.SHALLOW);
				findRequest.setItemShape(new ItemResponseShapeType());
				findRequest.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
				findRequest.setParentFolderIds(new BaseFolderIdType[]{parseFolderId(folderId)});
				findRequest.setItem(listView);
				if (query != null)
					findRequest.setRestriction(buildRestriction(query));
				
				// make sure the response type returned belongs to the correct request type
				FindItemResponseType findResponse = binding.invokeFindItem(findRequest);
				if (findResponse.getResponseMessages().getItems() == null || findResponse.getResponseMessages().getItems().size() < 1)
					return new ItemType[]{};
	
				FindItemResponseMessageType messageType = (FindItemResponseMessageType) findResponse.getResponseMessages().getItems().get(0);
	
				if (messageType.getRootFolder() == null || messageType.getRootFolder().getItems() == null) return new ItemType[]{};
	
				FindItemParentType folderType = messageType.getRootFolder();
				ItemType[] items = folderType.getItems().getItems();
	
				if (items == null) items = new ItemType[]{};
	
				// only absorb as many items as we need
				for (ItemType i: items)
					if (allItems.size() < fetchLen) allItems.addItem(i);
	
				if (allItems.size() == fetchLen) break;
				
				if (folderType.getTotalItemsInViewSpecified() && allItems.size() == folderType.getTotalItemsInView())
					break;
				
				if (folderType.getIncludesLastItemInRangeSpecified() && folderType.isIncludesLastItemInRange())
					break;
	
				chunkPosition = folderType.getIndexedPagingOffset();
				remaining = items.length;
			}
	
			return allItems.toArray(new ItemType[]{});
		}
	}

	@Deprecated
	public ExchangeMessageInfoCollection findMessages(String folder)
	{
		if (StringHelper.isNullOrEmpty(folder))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		return listMessagesInternal(folder, 0, null, false, null);
	}

	@Deprecated
	public ExchangeMessageInfoCollection listMessages(String folder, int fetchMessageOptions, Iterable<String> properties)
	{
		com.aspose.email.system.collections.generic.List<PropertyDescriptor> propsList = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
		if(properties != null)
		{
			for (String s: properties) propsList.addItem(PropertyDescriptor.parse(s));
		}
		return listMessagesInternal(folder, 0, null, false, propsList);
	}

	public ExchangeMessageInfoCollection listMessages()
	{
		return listMessagesInternal(getMailboxInfo().getInboxUri(), 0, null, false, null);
	}

	public ExchangeMessageInfoCollection listMessagesByPropertyDescriptor(String folderUri, int fetchMessageOptions, Iterable<PropertyDescriptor> properties)
	{
		return listMessagesWithOptions(folderUri, 0, null, fetchMessageOptions, properties);
	}

	public ExchangeMessageInfoCollection listMessages(Iterable<String> messageUris)
	{
		if (messageUris == null) throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		
		com.aspose.email.system.collections.generic.List<ItemType> itemList = new com.aspose.email.system.collections.generic.List<ItemType>();
		for (String uri: messageUris)
		{
			ItemType i = new ItemType();
			i.setItemId(new ItemIdType());
			i.getItemId().setId(uri);
			itemList.addItem(i);
		}
		return toMessageInfos(itemList, Array.toGenericList(new PropertyDescriptor[0]));
	}

	public ExchangeMessageInfoCollection listMessagesFromPublicFolder(String folderUri)
	{
		return listMessagesInternal(folderUri, 0, null, false, null);
	}

	public ExchangeMessageInfoCollection listMessagesFromPublicFolder(ExchangeFolderInfo folder)
	{
		return listMessagesInternal(folder.getUri(), 0, null, false, null);
	}

	public ExchangeMessageInfoCollection listMessagesByOption(String folderUri, int fetchMessageOptions)
	{
		return listMessagesWithOptions(folderUri, 0, null, fetchMessageOptions, null);
	}

	public ExchangeMessageInfoCollection listMessagesByOption(String folderUri, int maxNumberOfMessages,
			int fetchMessageOptions)
	{
		return listMessagesWithOptions(folderUri, maxNumberOfMessages, null, fetchMessageOptions, null);
	}

	public ExchangeMessageInfoCollection listMessages(String folderUri, boolean recursive)
	{
		return listMessagesInternal(folderUri, 0, null, recursive, null);
	}

	public ExchangeMessageInfoCollection listMessages(String folderUri, MailQuery query)
	{
		return listMessagesInternal(folderUri, 0, query, false, null);
	}

	public ExchangeMessageInfoCollection listMessages(String folderUri, MailQuery query, boolean recursive)
	{
		return listMessagesInternal(folderUri, 0, query, recursive, null);
	}

	public ExchangeMessageInfoCollection listMessages(String folderUri, int maxNumberOfMessages, MailQuery query)
	{
		return listMessagesInternal(folderUri, maxNumberOfMessages, query, false, null);
	}

	public ExchangeMessageInfoCollection listMessages(String folderUri, int maxNumberOfMessages, MailQuery query,
			boolean recursive)
	{
		return listMessagesInternal(folderUri, maxNumberOfMessages, query, recursive, null);
	}

	public ExchangeMessagePageInfo listMessagesByPage(String folderUri, int itemCountPerPage)
	{
		ExchangeMessagePageInfo pi = new ExchangeMessagePageInfo(itemCountPerPage);
		addPageMessages(pi.getItems(), pi, folderUri);
		return pi;
	}

	public ExchangeMessagePageInfo listMessagesByPage(String folderUri, MailQuery query, int itemCountPerPage)
	{
		ExchangeMessagePageInfo pi = new ExchangeMessagePageInfo(itemCountPerPage);
		addQueriedPageMessages(pi.getItems(), query, pi, folderUri);
		return pi;
	}

	public ExchangeMessagePageInfo listMessagesByPage(String folderUri, int itemCountPerPage, int pageOffset)
	{
		ExchangeMessagePageInfo pi = new ExchangeMessagePageInfo(itemCountPerPage, pageOffset);
		addPageMessages(pi.getItems(), pi, folderUri);
		return pi;
	}

	public ExchangeMessagePageInfo listMessagesByPage(String folderUri, MailQuery query, int itemCountPerPage, int pageOffset)
	{
		ExchangeMessagePageInfo pi = new ExchangeMessagePageInfo(itemCountPerPage, pageOffset);
		addQueriedPageMessages(pi.getItems(), query, pi, folderUri);
		return pi;
	}

	public ExchangeMessagePageInfo listMessagesByPage(String folderUri, int itemCountPerPage, int pageOffset,
			int fetchMessageOptions)
	{
		ExchangeMessagePageInfo pi = new ExchangeMessagePageInfo(itemCountPerPage, pageOffset);
		addPageMessages(pi.getItems(), pi, folderUri);
		return pi;
	}

	public ExchangeMessagePageInfo listMessagesByPage(String folderUri, PageInfo lastPageInfo)
	{
		return listMessagesByPage(folderUri, lastPageInfo, 0);
	}

	public ExchangeMessagePageInfo listMessagesByPage(String folderUri, PageInfo lastPageInfo, int fetchMessageOptions)
	{
		ExchangeMessagePageInfo pi = ResponseCodeFormatter.forType(lastPageInfo, ExchangeMessagePageInfo.class);
		addPageMessages(pi.getItems(), pi, folderUri);
		return pi;
	}

	private ExchangeMessageInfoCollection listMessagesInternal(String folderUri, int maxNumberOfMessages,
			MailQuery query, boolean recursive,
			Iterable<PropertyDescriptor> properties)
	{
		if (StringHelper.isNullOrEmpty(folderUri))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		Iterable<ItemType> items = findItems(folderUri, maxNumberOfMessages, query, recursive);
		return toMessageInfos(items, properties);
	}

	private ExchangeMessageInfoCollection listMessagesWithOptions(String folderUri, int maxNumberOfMessages,
			MailQuery query, int fetchMessageOptions,
			Iterable<PropertyDescriptor> properties)
	{
		if (folderUri == null) throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (StringHelper.isNullOrEmpty(folderUri))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		// the lowest option bit requests a recursive listing
		boolean recursive = (fetchMessageOptions & 1) == 1;
		Iterable<ItemType> items = findItems(folderUri, maxNumberOfMessages, query, recursive);
		return toMessageInfos(items, properties);
	}

	private void addPageMessages(ExchangeMessageInfoCollection col, PageInfo pageInfo, String folderUri)
	{
		addQueriedPageMessages(col, null, pageInfo, folderUri);
	}

	private void addQueriedPageMessages(ExchangeMessageInfoCollection col, MailQuery query, PageInfo pageInfo, String folderUri)
	{
		Iterable<ItemType> items = findItemsPaged(pageInfo, query, folderUri);
		for (ExchangeMessageInfo i: toMessageInfos(items, Array.toGenericList(new PropertyDescriptor[0])))
			col.addItem(i);
	}

	private ExchangeMessageInfoCollection toMessageInfos(Iterable<ItemType> items,
			Iterable<PropertyDescriptor> properties)
	{
		if (items == null) return new ExchangeMessageInfoCollection();
		// Action:
		// 1. Divide ItemType[] into 1000 item lots with same class (Lists)
		// 2. Call GetItem now for each Message/Post Item/Item
		// 3. Call toMessageInfo over all of the results of step 2
		
		com.aspose.email.system.collections.generic.List<com.aspose.email.system.collections.generic.List<ItemType>> batches = splitIntoBatches(items);

		if (batches.size() == 0 || batches.get_Item(0).size() == 0) return new ExchangeMessageInfoCollection();

		com.aspose.email.system.collections.generic.List<PropertyDescriptor> requestedProperties = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
		if (properties != null) for (PropertyDescriptor p: properties) requestedProperties.add(p);
		com.aspose.email.system.collections.generic.List<ItemType> collectedItems = new com.aspose.email.system.collections.generic.List<ItemType>();

		for (com.aspose.email.system.collections.generic.List<ItemType> batch: batches)
		{
			while (batch.size() > 0)
			{
				GetItemType getRequest = new GetItemType();
				getRequest.setItemIds(new BaseItemIdType[batch.size()]);
				for (ItemType i: batch)
				{
					ItemIdType idType = new ItemIdType();
					idType.setId(i.getItemId().getId());
					getRequest.getItemIds().add(idType);
				}
				getRequest.setItemShape(new ItemResponseShapeType());
				getRequest.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
				getRequest.getItemShape().setAdditionalProperties(buildPathsFromMixed(requestedProperties, getPropertyPathsForClass(ObjectComparer.getKey(batch.get_Item(0)))));
				
				ExchangeServiceBinding binding = createServiceContext();

				for (ItemInfoResponseMessageType response: (List<ItemInfoResponseMessageType>) (List) binding.invokeGetItem(getRequest).getResponseMessages().getItems())
				{
					if (response.getResponseClass() == ResponseClassType.SUCCESS)
					{
						ItemType thisItem = (ItemType) response.getItems().getItemOrMessageOrCalendarItem().get(0);
						collectedItems.addItem(thisItem);
						removeItemById(batch, thisItem.getItemId().getId());
					}
					else if (response.getResponseCode() != ResponseCodeType.ERROR_INTERNAL_SERVER_TRANSIENT_ERROR)
						throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{response.getResponseCode(), response.getMessageText()}));
				}
			}
		}

		ExchangeMessageInfoCollection miCollection = new ExchangeMessageInfoCollection();
		for (ItemType i: collectedItems) miCollection.addItem(toMessageInfo(i));

		return miCollection;
	}

	private com.aspose.email.system.collections.generic.List<com.aspose.email.system.collections.generic.List<ItemType>> splitIntoBatches(Iterable<ItemType> items)
	{
		com.aspose.email.system.collections.generic.List<com.aspose.email.system.collections.generic.List<ItemType>> lot = new com.aspose.email.system.collections.generic.List<com.aspose.email.system.collections.generic.List<ItemType>>();

		WrappedStream lastType;
		{
			Iterator<ItemType> it = items.iterator();
			lastType = it.hasNext() ? ObjectComparer.getKey(it.next()) : null;
		}

		com.aspose.email.system.collections.generic.List<ItemType> sublot = new com.aspose.email.system.collections.generic.List<ItemType>();
		int runningCount = 0;
		for (ItemType thing: items)
		{
			if (runningCount >= 1000 || ObjectComparer.getKey(thing) != lastType)
			{
				runningCount = 0;
				lot.addItem(sublot);
				sublot = new com.aspose.email.system.collections.generic.List<ItemType>();
			}
			runningCount += 1;
			sublot.addItem(thing);

			lastType = ObjectComparer.getKey(thing);
		}
		lot.addItem(sublot);

		return lot;
	}

	private com.aspose.email.system.collections.generic.List<BasePathToElementType> getPropertyPathsForClass(WrappedStream type)
	{

		com.aspose.email.system.collections.generic.List<BasePathToElementType> translatedProps = new com.aspose.email.system.collections.generic.List<BasePathToElementType>();

		translatedProps.addItem(ATTACHMENTS_PATH);	// always add attachments
		if (ResponseCodeFormatter.forType(MessageType.class).matches(type))
		{
			translatedProps.addRange(Array.toGenericList(new BasePathToElementType[]{DATE_TIME_CREATED_PATH, DATE_TIME_RECEIVED_PATH, DATE_TIME_SENT_PATH, IS_DRAFT_PATH, IS_FROM_ME_PATH, HAS_ATTACHMENTS_PATH, IS_UNMODIFIED_PATH, ITEM_CLASS_PATH, IS_SUBMITTED_PATH, IS_RESEND_PATH, DISPLAY_CC_PATH, DISPLAY_TO_PATH, ATTACHMENTS_PATH, LAST_MODIFIED_TIME_PATH, SIZE_PATH,
					SUBJECT_PATH, INTERNET_MESSAGE_HEADERS_PATH, IS_READ_PATH, INTERNET_MESSAGE_ID_PATH, SENDER_PATH, CC_RECIPIENTS_PATH, TO_RECIPIENTS_PATH, BCC_RECIPIENTS_PATH, FROM_PATH}));
		}
		else if (ResponseCodeFormatter.forType(PostItemType.class).matches(type))
		{
			translatedProps.addRange(Array.toGenericList(new BasePathToElementType[]{DATE_TIME_CREATED_PATH, DATE_TIME_RECEIVED_PATH, DATE_TIME_SENT_PATH, IS_DRAFT_PATH, IS_FROM_ME_PATH, HAS_ATTACHMENTS_PATH, IS_UNMODIFIED_PATH, ITEM_CLASS_PATH, IS_SUBMITTED_PATH, IS_RESEND_PATH, DISPLAY_CC_PATH, DISPLAY_TO_PATH, ATTACHMENTS_PATH, LAST_MODIFIED_TIME_PATH, SIZE_PATH,
					SUBJECT_PATH, INTERNET_MESSAGE_HEADERS_PATH, IS_READ_PATH, INTERNET_MESSAGE_ID_PATH, FROM_PATH}));
		}
		else
		{
			translatedProps.addRange(Array.toGenericList(new BasePathToElementType[]{DATE_TIME_CREATED_PATH, DATE_TIME_RECEIVED_PATH, DATE_TIME_SENT_PATH, IS_DRAFT_PATH, IS_FROM_ME_PATH, HAS_ATTACHMENTS_PATH, IS_UNMODIFIED_PATH, ITEM_CLASS_PATH, IS_SUBMITTED_PATH, IS_RESEND_PATH, DISPLAY_CC_PATH, DISPLAY_TO_PATH, ATTACHMENTS_PATH, LAST_MODIFIED_TIME_PATH, SIZE_PATH,
					SUBJECT_PATH, INTERNET_MESSAGE_HEADERS_PATH}));
		}

		return translatedProps;
	}

	private void removeItemById(com.aspose.email.system.collections.generic.List<ItemType> batch, String messageId)
	{
		for (int i = 0; i < batch.size(); i++)
		{
			if (StringHelper.equals(batch.get_Item(i).getItemId().getId(), messageId))
			{
				batch.removeAt(i);
				return;
			}
		}
	}

	private static final PathToUnindexedFieldType IS_READ_PATH = createFieldPath(UnindexedFieldURIType.MESSAGE_IS_READ);

private static final PathToUnindexedFieldType IS_DRAFT_PATH = createFieldPath(UnindexedFieldURIType.ITEM_IS_DRAFT);

private static final PathToUnindexedFieldType IS_FROM_ME_PATH = createFieldPath(UnindexedFieldURIType.ITEM_IS_FROM_ME);

private static final PathToUnindexedFieldType DATE_TIME_CREATED_PATH = createFieldPath(UnindexedFieldURIType.ITEM_DATE_TIME_CREATED);

private static final PathToUnindexedFieldType DATE_TIME_RECEIVED_PATH = createFieldPath(UnindexedFieldURIType.ITEM_DATE_TIME_RECEIVED);

private static final PathToUnindexedFieldType DATE_TIME_SENT_PATH = createFieldPath(UnindexedFieldURIType.ITEM_DATE_TIME_SENT);

private static final PathToUnindexedFieldType HAS_ATTACHMENTS_PATH = createFieldPath(UnindexedFieldURIType.ITEM_HAS_ATTACHMENTS);

private static final PathToUnindexedFieldType IS_UNMODIFIED_PATH = createFieldPath(UnindexedFieldURIType.ITEM_IS_UNMODIFIED);

private static final PathToUnindexedFieldType ITEM_CLASS_PATH = createFieldPath(UnindexedFieldURIType.ITEM_ITEM_CLASS);

private static final PathToUnindexedFieldType IS_SUBMITTED_PATH = createFieldPath(UnindexedFieldURIType.ITEM_IS_SUBMITTED);

private static final PathToUnindexedFieldType IS_RESEND_PATH = createFieldPath(UnindexedFieldURIType.ITEM_IS_RESEND);

private static final PathToUnindexedFieldType INTERNET_MESSAGE_ID_PATH = createFieldPath(UnindexedFieldURIType.MESSAGE_INTERNET_MESSAGE_ID);

private static final PathToUnindexedFieldType CC_RECIPIENTS_PATH = createFieldPath(UnindexedFieldURIType.MESSAGE_CC_RECIPIENTS);

private static final PathToUnindexedFieldType DISPLAY_CC_PATH = createFieldPath(UnindexedFieldURIType.ITEM_DISPLAY_CC);

private static final PathToUnindexedFieldType TO_RECIPIENTS_PATH = createFieldPath(UnindexedFieldURIType.MESSAGE_TO_RECIPIENTS);

private static final PathToUnindexedFieldType DISPLAY_TO_PATH = createFieldPath(UnindexedFieldURIType.ITEM_DISPLAY_TO);

private static final PathToUnindexedFieldType BCC_RECIPIENTS_PATH = createFieldPath(UnindexedFieldURIType.MESSAGE_BCC_RECIPIENTS);

private static final PathToUnindexedFieldType FROM_PATH = createFieldPath(UnindexedFieldURIType.MESSAGE_FROM);

private static final PathToUnindexedFieldType LAST_MODIFIED_TIME_PATH = createFieldPath(UnindexedFieldURIType.ITEM_LAST_MODIFIED_TIME);

private static final PathToUnindexedFieldType SIZE_PATH = createFieldPath(UnindexedFieldURIType.ITEM_SIZE);

private static final PathToUnindexedFieldType SUBJECT_PATH = createFieldPath(UnindexedFieldURIType.ITEM_SUBJECT);

private static final PathToUnindexedFieldType INTERNET_MESSAGE_HEADERS_PATH = createFieldPath(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS);

private static final PathToUnindexedFieldType SENDER_PATH = createFieldPath(UnindexedFieldURIType.MESSAGE_SENDER);

private static final PathToUnindexedFieldType ATTACHMENTS_PATH = createFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS);

private ExchangeServiceBinding soapClient;

protected CancellationTokenSource notificationChannel;

	private static PathToUnindexedFieldType createFieldPath(UnindexedFieldURIType name)
	{
		PathToUnindexedFieldType tmp = new PathToUnindexedFieldType();
		tmp.setFieldURI(name);
		return tmp;
	}

protected String subscriptionId;

protected Dictionary<String, Integer> folderIdMap;

protected PeriodicTimer notificationTimer;

    /**
     * Returns list of ExchangeFolderInfo
     * 
     * @return ExchangeFolderInfoCollection
     * @category Operation
     */
    public ExchangeFolderInfoCollection listPublicFolders() {
        FindFolderType findFolderType = new FindFolderType();
        findFolderType.setFolderShape(new FolderResponseShapeType());
        findFolderType.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        DistinguishedFolderIdType publicFolder = new DistinguishedFolderIdType();
        publicFolder.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);
        findFolderType.setParentFolderIds(new BaseFolderIdType[] { publicFolder });
        List<PropertyDescriptor> properties = new List<PropertyDescriptor>();
        properties.addRange(com.aspose.email.system.Array.toGenericList(new PropertyDescriptor[] { KnownPropertyList.ATTRIBUTE_HIDDEN }));
        findFolderType.getFolderShape().setAdditionalProperties(buildPathsFromMixed(properties, toPathList(findFolderType.getFolderShape().getAdditionalProperties())));
        findFolderType.setTraversal(FolderQueryTraversalType.SHALLOW);
        FindFolderResponseType response = createServiceContext().invokeFindFolder(findFolderType);
        FindFolderResponseMessageType message = ResponseCodeFormatter.cast(response.getResponseMessages().getItems().get(0), FindFolderResponseMessageType.class);
        if (message != null && message.getResponseClass() == ResponseClassType.SUCCESS) {
            ExchangeFolderInfoCollection result = new ExchangeFolderInfoCollection();
            for (BaseFolderType folder : message.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder()) {
                result.addItem(toExchangeFolderInfo(folder));
            }
            return result;
        }
        return new ExchangeFolderInfoCollection();
    }

    /**
     * Returns a list of <see cref="ExchangeFolderInfo"/> element for specified
     * parent uniform resource identifier.
     * 
     * @param parentFolderUri Parent folder uniform resource identifier.
     * @return The list of child element.
     * @category Operation
     */
    public ExchangeFolderInfoCollection listSubFolders(String parentFolderUri) {
        return listSubFoldersRecursive(parentFolderUri, null);
    }

    private ExchangeFolderInfoCollection listSubFoldersRecursive(String parentUri, String childPath) {
        if (StringHelper.a(parentUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        BaseFolderIdType parentFolder = parseFolderId(parentUri);
        return findSubFolders(parentFolder, childPath);
    }

    private ExchangeFolderInfoCollection findSubFolders(BaseFolderIdType parentFolder, String path) {
        if (parentFolder == null) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        FindFolderType request = new FindFolderType();
        request.setTraversal(FolderQueryTraversalType.SHALLOW);
        request.setParentFolderIds(new BaseFolderIdType[] { parentFolder });
        request.setFolderShape(new FolderResponseShapeType());
        request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        List<PropertyDescriptor> properties = new List<PropertyDescriptor>();
        properties.addRange(com.aspose.email.system.Array.toGenericList(new PropertyDescriptor[] { KnownPropertyList.ATTRIBUTE_HIDDEN, KnownPropertyList.MESSAGE_SIZE }));
        request.getFolderShape().setAdditionalProperties(buildPathsFromMixed(properties, toPathList(request.getFolderShape().getAdditionalProperties())));
        String searchText = null;
        String recursePath = null;
        if (path != null) {
            // With slash separators the first segment is searched here and the rest below the match
            int slashIndex = StringHelper.h(path, "/");
            searchText = getUseSlashAsFolderSeparator() && slashIndex > -1 ? StringHelper.b(path, 0, slashIndex) : path;
            recursePath = getUseSlashAsFolderSeparator() && slashIndex > -1 ? StringHelper.b(path, slashIndex + 1) : null;
        }
        if (!StringHelper.a(searchText)) {
            IsEqualToType restriction = new IsEqualToType();
            PathToUnindexedFieldType folderName = new PathToUnindexedFieldType();
            folderName.setFieldURI(UnindexedFieldURIType.FOLDER_DISPLAY_NAME);
            restriction.setItem(folderName);
            restriction.setFieldURIOrConstant(new FieldURIOrConstantType());
            ConstantValueType constant = new ConstantValueType();
            constant.setValue(searchText);
            restriction.getFieldURIOrConstant().setItem(constant);
            request.setRestriction(new RestrictionType());
            request.getRestriction().setItem(restriction);
        }
        FindFolderResponseMessageType message = (FindFolderResponseMessageType) createServiceContext().invokeFindFolder(request).getResponseMessages().getItems().get(0);
        ExchangeFolderInfoCollection result = new ExchangeFolderInfoCollection();
        if (message.getResponseClass() == ResponseClassType.SUCCESS) {
            for (BaseFolderType folder : message.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder()) {
                ExchangeFolderInfo folderInfo = toExchangeFolderInfo(folder);
                result.addItem(folderInfo);
                if (getUseSlashAsFolderSeparator() && !StringHelper.a(recursePath) && StringHelper.e(StringHelper.d(folderInfo.getDisplayName()), StringHelper.d(searchText))) {
                    return listSubFoldersRecursive(folderInfo.getUri(), recursePath);
                }
            }
            return result;
        } else {
            return result;
        }
    }

    /**
     * Returns a list of <see cref="ExchangeFolderInfo"/> element for specified
     * parent folder.
     * 
     * @param parentFolderUri Parent folder uniform resource identifier.
     * @param page Paging information.
     * @return The list of <see cref="ExchangeFolderInfo"/> element for specified
     *         parent folder.
     * @category Operation
     */
    public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, PageInfo page) {
        if (StringHelper.a(parentFolderUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        final ExchangeFolderPageInfo PageInfo = (ExchangeFolderPageInfo) page;
        BaseFolderIdType parentFolder = parseFolderId(parentFolderUri);
        IndexedPageViewType pageView = new IndexedPageViewType();
        pageView.setMaxEntriesReturned(PageInfo.getItemsPerPage() <= 0 ? Integer.MAX_VALUE : PageInfo.getItemsPerPage());
        pageView.setOffset(PageInfo.getItemsPerPage() * PageInfo.getPageOffset());
        pageView.setBasePoint(IndexBasePointType.BEGINNING);
        FindFolderType findFolderType = new FindFolderType();
        findFolderType.setTraversal(FolderQueryTraversalType.SHALLOW);
        findFolderType.setParentFolderIds(new BaseFolderIdType[] { parentFolder });
        findFolderType.setFolderShape(new FolderResponseShapeType());
        findFolderType.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        List<PropertyDescriptor> properties = new List<PropertyDescriptor>();
        properties.addRange(com.aspose.email.system.Array.toGenericList(new PropertyDescriptor[] { KnownPropertyList.ATTRIBUTE_HIDDEN }));
        findFolderType.getFolderShape().setAdditionalProperties(buildPathsFromMixed(properties, toPathList(findFolderType.getFolderShape().getAdditionalProperties())));
        if (PageInfo.getItemsPerPage() > 0) {
            findFolderType.setItem(pageView);
        }
        FindFolderResponseType response = createServiceContext().invokeFindFolder(findFolderType);
        if (response.getResponseMessages().getItems() == null || response.getResponseMessages().getItems().size() < 1) {
            return PageInfo;
        }
        FindFolderResponseMessageType message = (FindFolderResponseMessageType) response.getResponseMessages().getItems().get(0);
        if (message.getResponseClass() == ResponseClassType.SUCCESS) {
            Iterable<BaseFolderType> folderList = message.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder();
            if (message.getRootFolder().getTotalItemsInViewSpecified()) {
                PageInfo.setTotalCount(message.getRootFolder().getTotalItemsInView());
            }
            if (message.getRootFolder().getIncludesLastItemInRangeSpecified()) {
                PageInfo.setLastPage(message.getRootFolder().isIncludesLastItemInRange());
            }
            for (BaseFolderType folder : folderList) {
                ExchangeFolderInfo folderInfo = toExchangeFolderInfo(folder);
                PageInfo.getItems().addItem(folderInfo);
            }
            return PageInfo;
        } else {
            throw new InvalidOperationException(StringHelper.a(StringDecoder.decode(new byte[]{}), new Object[] { ResponseCodeFormatter.format(message.getResponseCode()), message.getMessageText() }));
        }
    }

    /**
     * Returns ExchangeFolderInfo List resulting based on specified paging information
     * 
     * @param parentFolderUri The URI of folder to get list of folders
     * @param itemsPerPage Number of folders returned per one request
     * @return <see cref="ExchangeFolderInfo"/> elements for specified parent page.
     * @category Operation
     */
    public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, int itemsPerPage) {
        return listSubFoldersByPage(parentFolderUri, new ExchangeFolderPageInfo(itemsPerPage, 0));
    }

    /**
     * Returns ExchangeFolderInfo List resulting based on specified paging information
     * 
     * @param parentFolderUri The URI of folder to get list of folders
     * @param itemsPerPage Number of folders returned per one request
     * @param pageOffset Page offset
     * @return <see cref="ExchangeFolderInfo"/> elements for specified parent page.
     * @category Operation
     */
    public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, int itemsPerPage, int pageOffset) {
        return listSubFoldersByPage(parentFolderUri, new ExchangeFolderPageInfo(itemsPerPage, pageOffset));
    }

    private SubscribeType buildSubscribeRequest() {
        List<BaseFolderIdType> folders = new List<BaseFolderIdType>();
        int eventFilters = 0;
        if (CalendarFolderServerNotificationsDelegate != null && getCalendarFolderEventFilter() != 0) {
            DistinguishedFolderIdType calendarFolder = new DistinguishedFolderIdType();
            calendarFolder.setId(DistinguishedFolderIdNameType.CALENDAR);
            folders.addItem(calendarFolder);
            eventFilters |= getCalendarFolderEventFilter();
        }
        if (ContactsFolderServerNotificationsDelegate != null && getContactsFolderEventFilter() != 0) {
            DistinguishedFolderIdType contactsFolder = new DistinguishedFolderIdType();
            contactsFolder.setId(DistinguishedFolderIdNameType.CONTACTS);
            folders.addItem(contactsFolder);
            eventFilters |= getContactsFolderEventFilter();
        }
        if (DeletedItemsFolderServerNotificationsDelegate != null && getDeletedItemsFolderEventFilter() != 0) {
            DistinguishedFolderIdType deletedItemsFolder = new DistinguishedFolderIdType();
            deletedItemsFolder.setId(DistinguishedFolderIdNameType.DELETEDITEMS);
            folders.addItem(deletedItemsFolder);
            eventFilters |= getDeletedItemsFolderEventFilter();
        }
        if (DraftsFolderServerNotificationsDelegate != null && getDraftsFolderEventFilter() != 0) {
            DistinguishedFolderIdType draftsFolder = new DistinguishedFolderIdType();
            draftsFolder.setId(DistinguishedFolderIdNameType.DRAFTS);
            folders.addItem(draftsFolder);
            eventFilters |= getDraftsFolderEventFilter();
        }
        if (InboxFolderServerNotificationsDelegate != null && getInboxFolderEventFilter() != 0) {
            DistinguishedFolderIdType inboxFolder = new DistinguishedFolderIdType();
            inboxFolder.setId(DistinguishedFolderIdNameType.INBOX);
            folders.addItem(inboxFolder);
            eventFilters |= getInboxFolderEventFilter();
        }
        if (JournalFolderServerNotificationsDelegate != null && getJournalFolderEventFilter() != 0) {
            DistinguishedFolderIdType journalFolder = new DistinguishedFolderIdType();
            journalFolder.setId(DistinguishedFolderIdNameType.JOURNAL);
            folders.addItem(journalFolder);
            eventFilters |= getJournalFolderEventFilter();
        }
        if (NotesFolderServerNotificationsDelegate != null && getNotesFolderEventFilter() != 0) {
            DistinguishedFolderIdType notesFolder = new DistinguishedFolderIdType();
            notesFolder.setId(DistinguishedFolderIdNameType.NOTES);
            folders.addItem(notesFolder);
            eventFilters |= getNotesFolderEventFilter();
        }
        if (OutboxFolderServerNotificationsDelegate != null && getOutboxFolderEventFilter() != 0) {
            DistinguishedFolderIdType outboxFolder = new DistinguishedFolderIdType();
            outboxFolder.setId(DistinguishedFolderIdNameType.OUTBOX);
            folders.addItem(outboxFolder);
            eventFilters |= getOutboxFolderEventFilter();
        }
        if (RootFolderServerNotificationsDelegate != null && getRootFolderEventFilter() != 0) {
            DistinguishedFolderIdType msgFolderRoot = new DistinguishedFolderIdType();
            msgFolderRoot.setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);
            folders.addItem(msgFolderRoot);
            eventFilters |= getRootFolderEventFilter();
        }
        if (SentItemsFolderServerNotificationsDelegate != null && getSentItemsFolderEventFilter() != 0) {
            DistinguishedFolderIdType sentItemsFolder = new DistinguishedFolderIdType();
            sentItemsFolder.setId(DistinguishedFolderIdNameType.SENTITEMS);
            folders.addItem(sentItemsFolder);
            eventFilters |= getSentItemsFolderEventFilter();
        }
        if (TasksFolderServerNotificationsDelegate != null && getTasksFolderEventFilter() != 0) {
            DistinguishedFolderIdType tasksFolder = new DistinguishedFolderIdType();
            tasksFolder.setId(DistinguishedFolderIdNameType.TASKS);
            folders.addItem(tasksFolder);
            eventFilters |= getTasksFolderEventFilter();
        }
        if (folders.size() == 0) {
            return null;
        }
        BaseFolderIdType[] folderList = folders.toArray(new BaseFolderIdType[0]);
        List<NotificationEventTypeType> events = new List<NotificationEventTypeType>();
        if ((eventFilters & 1) == 1) {
            events.addItem(NotificationEventTypeType.COPIED_EVENT);
        }
        if ((eventFilters & 2) == 2) {
            events.addItem(NotificationEventTypeType.CREATED_EVENT);
        }
        if ((eventFilters & 4) == 4) {
            events.addItem(NotificationEventTypeType.DELETED_EVENT);
        }
        if ((eventFilters & 8) == 8) {
            events.addItem(NotificationEventTypeType.FREE_BUSY_CHANGED_EVENT);
        }
        if ((eventFilters & 0x10) == 16) {
            events.addItem(NotificationEventTypeType.MODIFIED_EVENT);
        }
        if ((eventFilters & 0x20) == 32) {
            events.addItem(NotificationEventTypeType.MOVED_EVENT);
        }
        if ((eventFilters & 0x40) == 64) {
            events.addItem(NotificationEventTypeType.NEW_MAIL_EVENT);
        }
        NotificationEventTypeType[] eventList = events.toArray(new NotificationEventTypeType[0]);
        PullSubscriptionRequestType subscriptionRequest = new PullSubscriptionRequestType();
        // Timeout is given in minutes, at least one
        subscriptionRequest.setTimeout(getNotificationTimeout() / 60000);
        if (subscriptionRequest.getTimeout() == 0) {
            subscriptionRequest.setTimeout(1);
        }
        subscriptionRequest.setFolderIds(folderList);
        subscriptionRequest.setEventTypes(eventList);
        SubscribeType subscribeRequest = new SubscribeType();
        subscribeRequest.setItem(subscriptionRequest);
        return subscribeRequest;
    }

    public void updateSubscription() {
        resetSubscription();
        soapClient = createServiceContext();
        if (folderIdMap == null) {
            folderIdMap = new Dictionary<>();
            folderIdMap.addItem(((FolderIdType) parseFolderId(getMailboxInfo().getRootUri())).getId(), 1);
            folderIdMap.addItem(((FolderIdType) parseFolderId(getMailboxInfo().getCalendarUri())).getId(), 2);
            folderIdMap.addItem(((FolderIdType) parseFolderId(getMailboxInfo().getContactsUri())).getId(), 3);
            folderIdMap.addItem(((FolderIdType) parseFolderId(getMailboxInfo().getDeletedItemsUri())).getId(), 4);
            folderIdMap.addItem(((FolderIdType) parseFolderId(getMailboxInfo().getDraftsUri())).getId(), 5);
            folderIdMap.addItem(((FolderIdType) parseFolderId(getMailboxInfo().getInboxUri())).getId(), 6);
            folderIdMap.addItem(((FolderIdType) parseFolderId(getMailboxInfo().getJournalUri())).getId(), 7);
            folderIdMap.addItem(((FolderIdType) parseFolderId(getMailboxInfo().getNotesUri())).getId(), 8);
            folderIdMap.addItem(((FolderIdType) parseFolderId(getMailboxInfo().getOutboxUri())).getId(), 9);
            folderIdMap.addItem(((FolderIdType) parseFolderId(getMailboxInfo().getSentItemsUri())).getId(), 10);
            folderIdMap.addItem(((FolderIdType) parseFolderId(getMailboxInfo().getTasksUri())).getId(), 11);
        }
        SubscribeType subscribeRequest = buildSubscribeRequest();
        if (subscribeRequest == null) {
            return;
        }
        SubscribeResponseType subscribeResponse = soapClient.invokeSubscribe(subscribeRequest);
        SubscribeResponseMessageType subscribeResponseMessage = ResponseCodeFormatter.cast(subscribeResponse.getResponseMessages().getItems().get(0), SubscribeResponseMessageType.class);
        if (subscribeResponseMessage != null) {
            if (subscribeResponseMessage.getResponseClass() == ResponseClassType.ERROR) {
                throw new ExchangeException(StringHelper.a(StringDecoder.decode(new byte[]{}), new Object[] { ResponseCodeFormatter.format(((ResponseMessageType) subscribeResponse.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) subscribeResponse.getResponseMessages().getItems().get(0)).getMessageText() }));
            }
            subscriptionId = subscribeResponseMessage.getSubscriptionId();
            watermark = subscribeResponseMessage.getWatermark();
        }
        synchronized (syncLock) {
            notificationChannel = new CancellationTokenSource();
            notificationTimer = new PeriodicTimer(new TypedDelegate<Object>() {
                @Override
                public void invoke(Object state) {
                    processNotifications(folderIdMap);
                }
            }, notificationChannel.getToken(), notificationChannel.getToken().getWaitHandle(), 2);
            notificationTimer.start();
        }
    }

    /**
     * Resets subscription. Any previous notification settings are lost.
     * 
     * @category Operation
     */
    public void resetSubscription() {
        stopNotificationPolling();
        if (subscriptionId == null) {
            return;
        }
        UnsubscribeType usubscribeRequest = new UnsubscribeType();
        usubscribeRequest.setSubscriptionId(subscriptionId);
        if (soapClient != null) {
            UnsubscribeResponseType usubscribeResponse = soapClient.invokeUnsubscribe(usubscribeRequest);
            if (((ResponseMessageType) usubscribeResponse.getResponseMessages().getItems().get(0)).getResponseClass() == ResponseClassType.ERROR) {
                throw new ExchangeException(StringHelper.a(StringDecoder.decode(new byte[]{}), new Object[] { ResponseCodeFormatter.format(((ResponseMessageType) usubscribeResponse.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) usubscribeResponse.getResponseMessages().getItems().get(0)).getMessageText() }));
            }
        }
        soapClient = null;
        subscriptionId = null;
    }

protected Object syncLock = new Object();

    private void stopNotificationPolling() {
        synchronized (syncLock) {
            if (notificationTimer != null) {
                notificationChannel.cancel();
                eventWaitHandle.set();
                notificationTimer.stop();
                notificationTimer = null;
            }
        }
    }

private final AtomicBoolean disposed = new AtomicBoolean(false);

    // Polls the subscription for events and raises the per-folder notification handlers.
    private void processNotifications(Object state) {
        Dictionary folderMapping = (Dictionary) state;
        String currentWatermark = this.watermark;
        disposed.set(false);
        while (disposed.get() == false) {
            eventWaitHandle.waitOne(getNotificationsCheckInterval());
            if (notificationChannel.isCancelled()) {
                return;
            }
            Dictionary folderNotifications = new Dictionary();
            GetEventsType getEventsRequest = new GetEventsType();
            getEventsRequest.setSubscriptionId(impersonatedUser);
            getEventsRequest.setWatermark(currentWatermark);
            GetEventsResponseType response = soapClient.invokeGetEvents(getEventsRequest);
            if (DateConverter.getResponseMessage(response, 0).getResponseClass() == ResponseClassType.ERROR) {
                throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.hu.ResponseCodeFormatter.describe(DateConverter.getResponseMessage(response, 0).getResponseCode()), DateConverter.getResponseMessage(response, 0).getMessageText()}));
            }
            GetEventsResponseMessageType getEventsResponse = (GetEventsResponseMessageType) ((JAXBElement) response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
            for (int i = 0; i < getEventsResponse.getNotification().getCopiedEventOrCreatedEventOrDeletedEvent().size(); i++) {
                if (notificationChannel.isCancelled()) {
                    return;
                }
                JAXBElement notificationEvent = (JAXBElement) getEventsResponse.getNotification().getCopiedEventOrCreatedEventOrDeletedEvent().get(i);
                String eventType = notificationEvent.getName().getLocalPart().replace(StringDecoder.decode(new byte[]{}), "");
                BaseNotificationEventType baseNotificationEvent = (BaseNotificationEventType) notificationEvent.getValue();
                int folderType = 0;
                currentWatermark = baseNotificationEvent.getWatermark();
                if (baseNotificationEvent instanceof BaseObjectChangedEventType) {
                    int notificationEventType = (int) com.aspose.email.system.Enum.parse(EventTypes.class, eventType);
                    FolderIdType folderId = ((BaseObjectChangedEventType) baseNotificationEvent).getParentFolderId();
                    folderType = folderMapping.containsKey(folderId.getId()) ? ((Integer) folderMapping.get_Item(folderId.getId())).intValue() : 0;
                    if (folderType != 0) {
                        if (folderNotifications.containsKey(folderType)) {
                            ((ServerNotificationEventArgs) folderNotifications.get_Item(folderType)).b(((ServerNotificationEventArgs) folderNotifications.get_Item(folderType)).getEventTypes() | notificationEventType);
                        } else {
                            folderNotifications.addItem(Integer.valueOf(folderType), new ServerNotificationEventArgs(folderType, notificationEventType));
                        }
                    }
                }
            }
            Iterator keys = folderNotifications.getKeys().iterator();
            while (keys.hasNext()) {
                int key = (Integer) keys.next();
                if (notificationChannel.isCancelled()) {
                    return;
                }
                switch (key) {
                    case 1:
                        if (RootFolderServerNotificationsDelegate != null) {
                            ((EventHandler) RootFolderServerNotificationsDelegate).invoke(this, (EventArgs) folderNotifications.get_Item(key));
                        }
                        break;
                    case 2:
                        if (CalendarFolderServerNotificationsDelegate != null) {
                            ((EventHandler) CalendarFolderServerNotificationsDelegate).invoke(this, (EventArgs) folderNotifications.get_Item(key));
                        }
                        break;
                    case 3:
                        if (ContactsFolderServerNotificationsDelegate != null) {
                            ((EventHandler) ContactsFolderServerNotificationsDelegate).invoke(this, (EventArgs) folderNotifications.get_Item(key));
                        }
                        break;
                    case 4:
                        if (DeletedItemsFolderServerNotificationsDelegate != null) {
                            ((EventHandler) DeletedItemsFolderServerNotificationsDelegate).invoke(this, (EventArgs) folderNotifications.get_Item(key));
                        }
                        break;
                    case 5:
                        if (DraftsFolderServerNotificationsDelegate != null) {
                            ((EventHandler) DraftsFolderServerNotificationsDelegate).invoke(this, (EventArgs) folderNotifications.get_Item(key));
                        }
                        break;
                    case 6:
                        if (InboxFolderServerNotificationsDelegate != null) {
                            ((EventHandler) InboxFolderServerNotificationsDelegate).invoke(this, (EventArgs) folderNotifications.get_Item(key));
                        }
                        break;
                    case 7:
                        if (JournalFolderServerNotificationsDelegate != null) {
                            ((EventHandler) JournalFolderServerNotificationsDelegate).invoke(this, (EventArgs) folderNotifications.get_Item(key));
                        }
                        break;
                    case 8:
                        if (NotesFolderServerNotificationsDelegate != null) {
                            ((EventHandler) NotesFolderServerNotificationsDelegate).invoke(this, (EventArgs) folderNotifications.get_Item(key));
                        }
                        break;
                    case 9:
                        if (OutboxFolderServerNotificationsDelegate != null) {
                            ((EventHandler) OutboxFolderServerNotificationsDelegate).invoke(this, (EventArgs) folderNotifications.get_Item(key));
                        }
                        break;
                    case 10:
                        if (SentItemsFolderServerNotificationsDelegate != null) {
                            ((EventHandler) SentItemsFolderServerNotificationsDelegate).invoke(this, (EventArgs) folderNotifications.get_Item(key));
                        }
                        break;
                    case 11:
                        if (TasksFolderServerNotificationsDelegate != null) {
                            ((EventHandler) TasksFolderServerNotificationsDelegate).invoke(this, (EventArgs) folderNotifications.get_Item(key));
                        }
                        break;
                }
            }
        }
    }

    public void send(String from, String to, String subject, String messageText) {
        if (from == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (to == null) {
            throw new AsposeArgumentNullException("");
        }
        if (from.length() == 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (to.length() == 0) {
            throw new AsposeArgumentException("");
        }
        send(new MailMessage(from, to, subject, messageText));
    }

    public void send(MailMessage message) {
        sendWithExtendedProperties(message, new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>());
    }

    public void send(MailMessage message, FollowUpOptions followUpOptions) {
        if (followUpOptions != null) {
            sendWithExtendedProperties(message, buildFollowUpExtendedProperties(followUpOptions));
        } else {
            send(message);
        }
    }

    private void sendWithExtendedProperties(MailMessage message, com.aspose.email.system.collections.generic.List<ExtendedPropertyType> extendedProperties) {
        sendMessage(message, extendedProperties, (String) null);
    }

    private void sendMessage(MailMessage message, com.aspose.email.system.collections.generic.List<ExtendedPropertyType> extendedProperties, String folderId) {
        if (message == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (message.getFrom() == null) {
            throw new AsposeArgumentNullException("A from address must be specified.");
        }
        if ((message.getTo() == null ? 0 : message.getTo().size()) + (message.getCC() == null ? 0 : message.getCC().size()) + (message.getBcc() == null ? 0 : message.getBcc().size()) == 0) {
            throw new AsposeArgumentException("A recipient must be specified.");
        }
        ExchangeServiceBinding soapClient = createServiceContext();
        // A calendar alternate view is sent as an appointment instead of a plain message.
        if (message.getAlternateViews().size() != 0) {
            for (AlternateView alternateView : message.getAlternateViews()) {
                if (alternateView.payload != null) {
                    Appointment appointment = com.aspose.email.internal.hu.ResponseCodeFormatter.cast(alternateView.payload, Appointment.class);
                    if (appointment != null) {
                        if (StringHelper.isNullOrEmpty(appointment.getSummary())) {
                            appointment.setSummary(message.getSubject());
                        }
                        if (StringHelper.isNullOrEmpty(appointment.getDescription())) {
                            if (!StringHelper.isNullOrEmpty(message.htmlBody)) {
                                if (!StringHelper.isNullOrEmpty(appointment.getDescription())) {
                                    appointment.setDescription(appointment.getDescription() + StringDecoder.decode(new byte[]{}));
                                }
                                appointment.setDescription(appointment.getDescription() + message.htmlBody);
                            } else if (!StringHelper.isNullOrEmpty(message.bodyText)) {
                                if (!StringHelper.isNullOrEmpty(appointment.getDescription())) {
                                    appointment.setDescription(appointment.getDescription() + "\n");
                                }
                                appointment.setDescription(appointment.getDescription() + message.bodyText);
                            }
                        }
                        if (appointment.getAttendees().size() == 0) {
                            appointment.setAttendees(message.getTo());
                        }
                        if (message.getAttachments() != null) {
                            appointment.getAttachments().clear();
                            for (Attachment attachment : message.getAttachments()) {
                                appointment.getAttachments().addItem(attachment);
                            }
                        }
                        appointment.setSummary(message.getSubject());
                        appointment.setDescription((message.isBodyHtml() ? message.getHtmlBody() : message.getBody()));
                        appointment.setDescriptionHtml(message.isBodyHtml());
                        switch (appointment.getTimeZoneIndex()) {
                            case 0:
                                createAppointment(appointment, folderId);
                                return;
                            case 1:
                                updateAppointment(appointment, folderId);
                                return;
                            case 2:
                                updateObjectProperty(appointment.getIdentifier(), folderId, (message.getBody()));
                                return;
                            default:
                                continue;
                        }
                    }
                }
            }
        }
        DistinguishedFolderIdType distinguishedFolder = new DistinguishedFolderIdType();
        distinguishedFolder.setId(DistinguishedFolderIdNameType.SENTITEMS);
        TargetFolderIdType targetFolder = new TargetFolderIdType();
        targetFolder.setItem(distinguishedFolder);
        ItemType exchangeMessage = convertMailMessage(message, true);
        Object response = null;
        if (extendedProperties != null && extendedProperties.size() != 0) {
            if (exchangeMessage.getExtendedProperty() != null) {
                for (ExtendedPropertyType property : exchangeMessage.getExtendedProperty()) {
                    extendedProperties.addItem(property);
                }
            }
            exchangeMessage.setExtendedProperty(extendedProperties.toArray(new ExtendedPropertyType[]{}));
        }
        CreateItemType request = new CreateItemType();
        request.setSavedItemFolderId(targetFolder);
        request.setMessageDisposition(MessageDispositionType.SEND_AND_SAVE_COPY);
        request.setSendMeetingInvitations(CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY);
        request.setItems(new NonEmptyArrayOfAllItemsType());
        request.getItems().setItems(new ItemType[]{exchangeMessage});
        ResponseMessageType responseMessage = (ResponseMessageType) soapClient.invokeCreateItem(request).getResponseMessages().getItems().get(0);
        if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.hu.ResponseCodeFormatter.describe(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
        }
        message.isDraft(false);
    }

    public SyncFolderResult syncFolder(String folderUri) {
        return syncFolder(new SyncState(folderUri));
    }

    public SyncFolderResult syncFolder(String folderUri, int syncOperation) {
        SyncState syncState = new SyncState();
        syncState.setFolderUri(folderUri);
        syncState.setSyncType(syncOperation);
        return syncFolder(syncState);
    }

    public SyncFolderResult syncFolder(String folderUri, String itemsSyncToken) {
        return syncFolder(folderUri, itemsSyncToken, null);
    }

    public SyncFolderResult syncFolder(String folderUri, String itemsSyncToken, Iterable<String> propertiesToIgnore) {
        SyncState syncState = new SyncState();
        syncState.setFolderUri(folderUri);
        syncState.setItemsSyncState(itemsSyncToken);
        if (propertiesToIgnore != null) {
            for (String p : propertiesToIgnore) {
                syncState.getIgnoreList().add(p);
            }
        }
        syncState.setSyncType(1);
        return syncFolder(syncState);
    }

    public SyncFolderResult syncFolder(SyncState syncState)
    {
        BaseFolderIdType folderId = parseFolderId(syncState.getFolderUri());
        SyncFolderResult ret = new SyncFolderResult();
        ret.setSyncObject(new SyncState());
        ret.getSyncObject().setFolderUri(syncState.getFolderUri());
        ret.getSyncObject().getItemIds().addRange(syncState.getItemIds());
        ret.getSyncObject().setSyncType(syncState.getSyncType());
        ExchangeMessageInfoCollection createdMessages = new ExchangeMessageInfoCollection();
        ExchangeMessageInfoCollection updatedMessages = new ExchangeMessageInfoCollection();
        Dictionary<String, Boolean> flagsChanges= new Dictionary<String, Boolean>();
        List<String> deletedMessages= new List<String>();
        ExchangeFolderInfoCollection createdFolders= new ExchangeFolderInfoCollection();
        ExchangeFolderInfoCollection renamedFolders= new ExchangeFolderInfoCollection();
        List<String> deletedFolders= new List<String>();
        ExchangeServiceBinding binding = createServiceContext();
        //  items sync
        if ((syncState.getSyncType() & 1) == 1)
        {
            List<ItemIdType> noChangeItems = new List<ItemIdType>();
            for (String item: syncState.getItemIds())
            {
                ItemIdType itemId = new ItemIdType();
                itemId.setId(item);
                noChangeItems.addItem(itemId);
            }
            // only the ids the server still resolves are passed on as the ignore list
            if (noChangeItems.size() > 0)
            {
                GetItemType getItems = new GetItemType();
                getItems.setItemShape(new ItemResponseShapeType());
                getItems.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
                getItems.setItemIds(noChangeItems.toArray(new ItemIdType[0]));
                GetItemResponseType resp3 = binding.invokeGetItem(getItems);
                noChangeItems.clear();
                for (ItemInfoResponseMessageType item: (java.util.List<ItemInfoResponseMessageType>) (java.util.List) resp3.getResponseMessages().getItems())
                {
                    if (item.getResponseClass() == ResponseClassType.SUCCESS && item.getItems() != null && item.getItems().getItems() != null && item.getItems().getItems().length > 0)
                    {
                        noChangeItems.addItem(item.getItems().getItems()[0].getItemId());
                    }
                }
            }
            SyncFolderItemsType req = new SyncFolderItemsType();
            req.setItemShape(new ItemResponseShapeType());
            req.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
            req.setSyncFolderId(new TargetFolderIdType());
            req.getSyncFolderId().setItem(folderId);
            req.setMaxChangesReturned(512);
            if (noChangeItems.size() > 0)
            {
                req.setIgnore(noChangeItems.toArray(new ItemIdType[0]));
            }
            if (!StringHelper.isNullOrEmpty(syncState.getItemsSyncState()))
            {
                req.setSyncState(syncState.getItemsSyncState());
            }
            boolean areMoreChanges = false;
            do
            {
                SyncFolderItemsResponseType resp = binding.invokeSyncFolderItems(req);
                SyncFolderItemsResponseMessageType respMsg = (resp.getResponseMessages().getItems() != null && resp.getResponseMessages().getItems().size() > 0 ? (SyncFolderItemsResponseMessageType)resp.getResponseMessages().getItems().get(0) : null);
                if (respMsg == null)
                {
                    throw new AsposeException(EncodedStrings.decode(new byte[]{}));
                }
                if (respMsg.getResponseClass() != ResponseClassType.SUCCESS)
                {
                    throw (respMsg.getResponseCodeSpecified() ? new AsposeException(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{Boxing.box(respMsg.getResponseCode()), respMsg.getMessageText()})) : new AsposeException(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{respMsg.getMessageText()})));
                }
                areMoreChanges = respMsg.getIncludesLastItemInRangeSpecified() && respMsg.isIncludesLastItemInRange().booleanValue();
                if (respMsg.getChanges() != null && respMsg.getChanges().getItems() != null)
                {
                    for (int i = 0; i < respMsg.getChanges().getItems().size(); i++)
                    {
                        String el = respMsg.getChanges().getItemsElementName(i);
                        if (el.equals(EncodedStrings.decode(new byte[]{})))
                        {
                            deletedMessages.addItem(((SyncFolderItemsDeleteType)respMsg.getChanges().getItems(i)).getItemId().getId());
                        }
                        if (el.equals(EncodedStrings.decode(new byte[]{})))
                        {
                            SyncFolderItemsReadFlagType flag = (SyncFolderItemsReadFlagType)respMsg.getChanges().getItems(i);
                            flagsChanges.addItem(flag.getItemId().getId(), flag.isIsRead());
                        }
                        if (el.equals(EncodedStrings.decode(new byte[]{})))
                        {
                            createdMessages.addItem(toMessageInfo(((SyncFolderItemsCreateOrUpdateType)respMsg.getChanges().getItems(i)).getItemEx()));
                        }
                        if (el.equals(EncodedStrings.decode(new byte[]{})))
                        {
                            updatedMessages.addItem(toMessageInfo(((SyncFolderItemsCreateOrUpdateType)respMsg.getChanges().getItems(i)).getItemEx()));
                        }
                    }
                }
                if (areMoreChanges)
                {
                    ret.getSyncObject().setItemsSyncState(respMsg.getSyncState());
                }
                else
                {
                    req.setSyncState(respMsg.getSyncState());
                }
            }
 while (!areMoreChanges);
        }
        // folders sync
        if ((syncState.getSyncType() & 2) == 2)
        {
            SyncFolderHierarchyType foldersAction = new SyncFolderHierarchyType();
            foldersAction.setFolderShape(new FolderResponseShapeType());
            foldersAction.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
            foldersAction.setSyncFolderId(new TargetFolderIdType());
            foldersAction.getSyncFolderId().setItem(folderId);
            if (!StringHelper.isNullOrEmpty(syncState.getFoldersSyncState()))
            {
                foldersAction.setSyncState(syncState.getFoldersSyncState());
            }
            SyncFolderHierarchyResponseType resp2 = binding.invokeSyncFolderHierarchy(foldersAction);
            SyncFolderHierarchyResponseMessageType respMsg2 = (resp2.getResponseMessages().getItems() != null && resp2.getResponseMessages().getItems().size() > 0 ? (SyncFolderHierarchyResponseMessageType)resp2.getResponseMessages().getItems().get(0) : null);
            if (respMsg2 == null)
            {
                throw new AsposeException(EncodedStrings.decode(new byte[]{}));
            }
            if (respMsg2.getResponseClass() != ResponseClassType.SUCCESS)
            {
                throw (respMsg2.getResponseCodeSpecified() ? new AsposeException(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{Boxing.box(respMsg2.getResponseCode()), respMsg2.getMessageText()})) : new AsposeException(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{respMsg2.getMessageText()})));
            }
            if (respMsg2.getChanges() != null && respMsg2.getChanges().getItems() != null)
            {
                for (int i = 0; i < respMsg2.getChanges().getItems().size(); i++)
                {
                    String el = respMsg2.getChanges().getItemsElementName(i);
                    if (el.equals(EncodedStrings.decode(new byte[]{})))
                    {
                        deletedFolders.addItem(formatFolderId(((SyncFolderHierarchyDeleteType)respMsg2.getChanges().getItems(i)).getFolderId()));
                    }
                    if (el.equals(EncodedStrings.decode(new byte[]{})))
                    {
                        createdFolders.addItem(toExchangeFolderInfo(((SyncFolderHierarchyCreateOrUpdateType)respMsg2.getChanges().getItems(i)).getItem()));
                    }
                    if (el.equals(EncodedStrings.decode(new byte[]{})))
                    {
                        renamedFolders.addItem(toExchangeFolderInfo(((SyncFolderHierarchyCreateOrUpdateType)respMsg2.getChanges().getItems(i)).getItem()));
                    }
                }
            }
            ret.getSyncObject().setFoldersSyncState(respMsg2.getSyncState());
        }
        ret.setCreatedFolders(createdFolders);
        ret.setRenamedFolders(renamedFolders);
        ret.setDeletedFolders(deletedFolders.toArray(new String[0]));
        ret.setCreatedMessages(createdMessages);
        ret.setUpdatedMessages(updatedMessages);
        ret.setReadFlagChanges(flagsChanges);
        ret.setDeletedMessages(deletedMessages.toArray(new String[0]));
        return ret;
    }

    /**
     Builds the full item ID string that parseItemId reads back.
     :returns: formatted string, or null if the ID is missing.
     */
    static String formatItemId(ItemIdType id)
    {
        return (id != null && !StringHelper.isNullOrEmpty(id.getId()) ? StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{Boxing.box(id.getId().length()), id.getId(), id.getChangeKey()}) : null);
    }

    /**
     Parses an item ID string. Without a ':' the whole string is the ID; otherwise the part before the first ':' gives the length of the main portion, which follows it, and the rest is the change key.
     :param strID: Item ID.
     :returns: false if strID is not valid.
     */
    static boolean parseItemId(String strID, ItemIdType[] outId)
    {
        outId[0] = null;
        if (StringHelper.isNullOrEmpty(strID))
        {
            return false;
        }
        outId[0] = new ItemIdType();
        int w = StringHelper.indexOf(strID, ':');
        if (w < 0)
        {
            outId[0].setId(strID);
        }
        else
        {
            int[] iVar = {0};
            boolean wres = IntHelper.tryParse(StringHelper.substring(strID, 0, w), iVar);
            int i = iVar[0];
            if (!(wres && i >= 0 && i < strID.length()))
            {
                return false;
            }
            outId[0].setId(StringHelper.substring(strID, w + 1, i));
            outId[0].setChangeKey(StringHelper.substringToEnd(strID, w + 1 + i));
        }
        return true;
    }

    static ItemIdType parseItemIdOrThrow(String strID)
    {
        if (!StringHelper.isNullOrEmpty(strID))
        {
            ItemIdType[] outVal = new ItemIdType[] { null};
            if (!parseItemId(strID, outVal))
            {
                throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
            }
            return outVal[0];
        }
        throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
    }    

    static DateTime toZonedTime(DateTime time, String zoneId)
    {
        if (DateTime.op_Equality(time, DateTime.MinValue))
        {
            return DateTime.MinValue.Clone();
        }
        DateTime res = time.Clone();
        if (time.getKind() == 2)
        {
            if (StringHelper.isNullOrEmpty(zoneId))
            {
                return time;
            }
            // local times are brought to UTC before converting to the target zone
            TimeZoneRegistry.getLocalZone().toUtc(time.Clone()).CloneTo(res);
        }
        if (time.getKind() == 2 || time.getKind() == 1) 
        {
            if (StringHelper.isNullOrEmpty(zoneId))
            {
                return time.toLocalTime();
            }
            TimeZoneConverter tzi = TimeZoneRegistry.findTimeZone(zoneId);
            if (tzi == null)
            {
                tzi = TimeZoneRegistry.findTimeZoneFallback(zoneId);
            }
            TimeZoneConverter local = tzi;
            DateTime utcTime = DateTime.specifyKind(res, 1);
            return (local == null ? time :  DateTime.specifyKind(local.fromUtc(utcTime).Clone(), 0));
        }
        else 
        { 
            return time; 
        }
    }

    static DateTime toUtcTime(DateTime localTime, String zoneId)
    {
        if (DateTime.op_Equality(localTime, DateTime.MinValue))
        {
            return DateTime.MinValue.Clone();
        }
        if (zoneId == null)
        {
            return localTime.toUniversalTime();
        }
        TimeZoneConverter tzi = TimeZoneRegistry.findTimeZone(zoneId);
        if (tzi == null)
        {
            tzi = TimeZoneRegistry.findTimeZoneFallback(zoneId);
        }
        TimeZoneConverter local = tzi;
        if (localTime.getKind() == 0)
        {
            DateTime.specifyKind(localTime.Clone(), 2).CloneTo(localTime);
        }        
        return (local != null ? local.toUtc(localTime.Clone()) : localTime.toUniversalTime());
    }

    public void archiveItem(String sourceFolderUri, MapiMessageItemBase item)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public void archiveItem(String sourceFolderUri, Appointment appointment)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public void archiveItem(String sourceFolderUri, ExchangeTask task)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public void archiveItem(String sourceFolderUri, String uniqueId)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public Contact[] findPeople(String queryString, int maxNumberOfItems)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public Contact[] findPeople(String folderUri, MailQuery query, int maxNumberOfItems)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    private static final StringSwitchMap CATEGORY_MAPPING = new StringSwitchMap(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), "",
            EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), "", EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), "<", "<=", ">", ">=", "=", "!=",
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}));
}
