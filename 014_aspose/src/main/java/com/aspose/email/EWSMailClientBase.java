package com.aspose.email;

import com.aspose.email.internal.core.HexParser;
import com.aspose.email.internal.b.LongParser;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.conversion.TypeCast;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.threading.ResetEvent;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestServerVersion;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneContextType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import java.util.Iterator;
import java.util.List;
import com.aspose.email.internal.core.Alignment;
import com.aspose.email.internal.runtime.TypeHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedPropertySetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ForwardItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.InternetHeaderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MimeContentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PostItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ReplyAllToItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ReplyToItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SingleRecipientType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskType;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.lang.Int32Extensions;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.streams.StreamFlusher;
import com.aspose.email.internal.streams.StreamRunner;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CopyItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeDescriptionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;
import java.io.OutputStream;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AttachmentInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConnectingSIDType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderChangeDescriptionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetFolderFieldType;
import com.aspose.email.internal.streams.StreamWriteTask;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DelegateUserResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateFolderPermissionLevelType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegatePermissionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FreeBusyResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarEvent;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DayOfWeekType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FreeBusyView;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FreeBusyViewOptionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxData;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MeetingAttendeeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SerializableTimeZone;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SerializableTimeZoneTime;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.WorkingPeriod;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SendItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfRecipientsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAttachmentsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SmartResponseType;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.internal.b.IntParser;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AffectedTaskOccurrencesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdBaseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemCreateOrDeleteOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IdFormatType;
import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionSetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionType;
import com.aspose.email.internal.b.BoolFormat;
import com.aspose.email.internal.core.DecimalNumber;
import com.aspose.email.internal.b.Formatter;
import com.aspose.email.internal.core.ItemGroupKey;
import com.aspose.email.internal.globalization.CodePageInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPathsToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPropertyValuesType;
import com.aspose.email.system.exceptions.FormatException;
import javax.xml.bind.JAXBElement;
import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.email.internal.b.Encoding;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.LegacyFreeBusyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseTypeType;
import java.io.ByteArrayOutputStream;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.tracking.ResourceTracker;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.xml.XPathCompiler;
import com.aspose.email.internal.xml.XmlStreamWriter;
import com.aspose.email.internal.io.FileOpener;
import com.aspose.email.internal.io.PathUtils;
import com.aspose.email.internal.transforms.ByteTransform;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.QueryStringType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AndType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldOrderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FindItemParentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexBasePointType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfFieldOrdersType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.OrType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SearchExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SortDirectionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExistsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConstantValueType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainmentComparisonType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainmentModeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainsExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsGreaterThanOrEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsGreaterThanType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsLessThanOrEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsLessThanType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsNotEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskStatusType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TwoOperandExpressionType;
import com.aspose.email.system.Enum;
import com.aspose.email.internal.b.ArrayComparer;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotificationEventTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PullSubscriptionRequestType;
import java.util.concurrent.atomic.AtomicBoolean;
import com.aspose.email.internal.lang.Operators;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseNotificationEventType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseObjectChangedEventType;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

/// <summary>
/// Web Service based client.
/// </summary>
abstract class EWSMailClientBase extends EWSClient
{
	///#region Fields
	/**
	 * Web service URL.
	 */
	protected String serverUrl;

	protected boolean useImpersonation;

	/**
	 * Name of an account used for access to the server
	 */
	protected String userName;

	/**
	 * Password of an account used for access to the server
	 */
	protected String password;

	private ExchangeMailboxInfo mailboxInfo;

	/**
	 * Server version info
	 */
	protected ServerVersionInfo serverVersion;
	///#endregion Fields

	EWSMailClientBase(String s, ICredentials credentials, WebProxy proxy)
	{
		super(s, credentials, proxy);
	}

	///#region ByteArrayPool
	private final ByteArrayPool byteArrayPool = ByteArrayPool.create();

	final ByteArrayPool getByteArrayPool()
	{
		return this.byteArrayPool;
	}

	///#endregion ByteArrayPool

	///#region Impersonation
	private ExchangeImpersonationType impersonation;

	/**
	 * Impersonation settings.
	 */
	private ExchangeImpersonationType getImpersonation()
	{
		synchronized (syncRoot)
		{
			return this.impersonation;
		}
	}
	/**
	 * Impersonation settings.
	 */
    private void setImpersonation(ExchangeImpersonationType value)
    {
        synchronized (syncRoot)
        {
            this.impersonation = value;
        }
    }

	///#endregion Impersonation

    /**
     * Header dictionary
     */
    protected Dictionary<String, String> customHeaders = new Dictionary<String, String>();

    static final KnownPropertyList knownProperties = KnownPropertyList.getValues();

    protected ResetEvent resetEvent = new ResetEvent(false);

    protected Dictionary<String, Integer> integerMap;

    /**
     * Whether the client request id is returned by the server.
     *
     */
    public final boolean getReturnClientRequestId()
    {
        synchronized (syncRoot)
        {
            for (KeyValuePair<String, String> pair : getHeaders())
	        {
                if (StringDecoder.decodeString(new byte[] {}).equals(pair.getKey()) && StringDecoder.decodeString(new byte[] {}).equals(pair.getValue()))
		        {
			        return true;
                }
            }
	        return false;
        }
    }
	/**
	 * Whether the client request id is returned by the server.
	 * 
	*/
    public final void setReturnClientRequestId(boolean value)
    {
        synchronized (syncRoot)
        {
            removeHeader(StringDecoder.decodeString(new byte[] {}));
        	if (value)
        	{
        		addHeader(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
        	}

        }
    }

	/**
	 * Current time zone identifier.
	 */
	String mailbox;

	/**
	 * Specifies current calendar folder URI.
	 */
	String currentCalendarFolderUri;

    /**
     * Time Zone
     */
	TimeZoneDefinitionType timeZone;

	/**
	 * Current time zone identifier.
	 */
	public String getTimezoneId()
	{
		synchronized (syncRoot)
		{
			return this.mailbox;
		}
	}
	/**
	 * Current time zone identifier.
	 */
	public void setTimezoneId(String value)
	{
		synchronized (syncRoot)
		{
			this.mailbox = value;
		}
	}

	/**
	 * Specifies current calendar folder URI.
	 */
	public String getCurrentCalendarFolderUri()
	{
		synchronized (syncRoot)
		{
			return this.currentCalendarFolderUri;
		}
	}
	/**
	 * Specifies current calendar folder URI.
	 */
	public void setCurrentCalendarFolderUri(String value)
	{
		synchronized (syncRoot)
		{
			this.currentCalendarFolderUri = value;
		}
	}

	/**
	 * Specifies whether slash is used as folder separator in folder URIs.
	 */
    private boolean useSlashAsFolderSeparator;

	public boolean getUseSlashAsFolderSeparator()
	{
		synchronized (syncRoot)
		{
			return this.useSlashAsFolderSeparator;
		}
	}
	public void setUseSlashAsFolderSeparator(boolean value)
	{
		synchronized (syncRoot)
		{
			this.useSlashAsFolderSeparator = value;
		}
	}

	/*
	 * Specifies whether Exchange server sends compressed responses.
	 */
	private boolean enableDecompression;

	/**
	 * Specifies whether Exchange server sends compressed responses.
	 */
	public boolean getEnableDecompression()
	{
		synchronized (syncRoot)
		{
			return this.enableDecompression;
		}
	}
	/**
	 * Specifies whether Exchange server sends compressed responses.
	 * 
	 * @value If you set True, response compression will be enabled.
	 */
	public void setEnableDecompression(boolean value)
	{
		synchronized (syncRoot)
		{
			this.enableDecompression = value;
		}
	}

	/*
	 * Server version info.
	 */
	protected ServerVersionInfo getServerVersionInfo()
	{
		return serverVersion;
	}

    private int reconnectCount = 1;

    /**
     * Gets information about the mailbox, loading it on first use.
     */
    public ExchangeMailboxInfo getMailboxInfo()
	{			
		ExchangeMailboxInfo mailboxToReturn = null;
		synchronized (syncRoot)
		{
			mailboxToReturn = this.mailboxInfo;
		}

		if (mailboxToReturn == null)
		{
			this.mailboxInfo = loadMailboxInfo();
		}

		return this.mailboxInfo;
	}

	/// <summary>
	/// Creates Service binding.
	/// </summary>
	protected SoapMessageHandler createServiceBinding()
	{
		if (serviceBinding == null)
			serviceBinding = new SoapMessageHandler();

		serviceBinding.setHeaders(getHeaders());
		serviceBinding.setCredentials(getCredentials());
		serviceBinding.setMailboxUri(getMailboxUri());
		serviceBinding.setSaajUrl(saajUrl);
		serviceBinding.setTimeout(getTimeout());
		serviceBinding.setRequestServerVersion(toRequestServerVersion(getServerVersionInfo()));
		serviceBinding.setImpersonation(getImpersonation());
		serviceBinding.setEnableDecompression(this.enableDecompression);
		serviceBinding.setBindingOptions(getBindingOptions());
		
		// add time zone context when a time zone is set
		if (timeZone != null)
		{
			TimeZoneContextType timeZoneContextType = new TimeZoneContextType();
			timeZoneContextType.setTimeZoneDefinition(timeZone);
			serviceBinding.setTimeZoneContext(timeZoneContextType);
		}
        // add reconnect count
        serviceBinding.setReconnectCount(getReconnectCount());

		return serviceBinding;
	}

	/**
	 * Loads information about mailbox used for connection with the server
	 * @return Information about mailbox
	 */
	public ExchangeMailboxInfo loadMailboxInfo()
	{
		MutableMailboxInfo[] mbxInfo = new MutableMailboxInfo[]{null};
		long[] inboxFolderSize = new long[]{0};
		fetchFolderUris(null, mbxInfo, inboxFolderSize);
		
		synchronized (syncRoot)
		{
			mailboxInfo = mbxInfo[0];
			return this.mailboxInfo;
		}
	}

	/**
	 * Loads information about the given mailbox
	 * @return Information about mailbox
	 */
	public ExchangeMailboxInfo getMailboxInfo(String mailbox)
	{
		if (StringHelper.isNullOrEmpty(mailbox))
		{
			return getMailboxInfo();
		}
		else
		{
			MutableMailboxInfo[] mbxInfo = new MutableMailboxInfo[]{null};
			long[] inboxFolderSize = new long[]{0};
			fetchFolderUris(mailbox, mbxInfo, inboxFolderSize);
			return mbxInfo[0];
		}
	}

	private void fetchFolderUris(String mailbox, MutableMailboxInfo[] mailboxInfo, long[] inboxFolderSize)
	{

		mailboxInfo[0] = new MutableMailboxInfo();
		DistinguishedFolderIdType[] folderIds = new DistinguishedFolderIdType[12];
		for (int i = 0; i < folderIds.length; i++)
		{
			folderIds[i] = new DistinguishedFolderIdType();

			if (!StringHelper.isNullOrEmpty(mailbox))
			{
				folderIds[i].setMailbox(new EmailAddressType());
				folderIds[i].getMailbox().setEmailAddress(mailbox);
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
		request.getFolderShape().setAdditionalProperties(new BasePathToElementType[]{toExtendedFieldPath(KnownPropertyList.MESSAGE_SIZE)});
		

		GetFolderResponseType response = createServiceBinding().getFolder(request);
		int errorCounter = 0;
		inboxFolderSize[0] = 0;
		TextBuilder allErrors = new TextBuilder(StringDecoder.decodeString(new byte[] {}));

		int index = -1;
		if (response.getResponseMessages().getItems() != null)
		{
			for (FolderInfoResponseMessageType one : (List<FolderInfoResponseMessageType>) (List) response.getResponseMessages()
				.getItems())
			{
				index++;
				DistinguishedFolderIdNameType folderId = folderIds[index].getId();
				if (one.getResponseClass() != ResponseClassType.SUCCESS)
				{
					allErrors.appendFormat(StringDecoder.decodeString(new byte[] {}), new Object[]{TypeCast.boxEnum(folderId), one.getMessageText()});
					errorCounter++;
					continue;
				}
				else
				{
					if (one.getFolders() == null || one.getFoldersArray().length <= 0)
					{
						continue;
					}
				}

				String folderUri;
				BaseFolderType folder = one.getFoldersArray()[0];
				folderUri = describeFolderId(folder.getFolderId());

				if (folder.getExtendedProperty() != null && folder.getExtendedPropertyArray().length > 0)
				{
					inboxFolderSize[0] += NumberFormatter.parseLong(folder.getExtendedPropertyArray()[0].getItem().toString());
				}

				switch (folderId)
				{
					case MSGFOLDERROOT:
						mailboxInfo[0].setRootUri(folderUri);
						break;
					case CALENDAR:
						mailboxInfo[0].setCalendarUri(folderUri);
						break;
					case CONTACTS:
						mailboxInfo[0].setContactsUri(folderUri);
						break;
					case DELETEDITEMS:
						mailboxInfo[0].setDeletedItemsUri(folderUri);
						break;
					case DRAFTS:
						mailboxInfo[0].setDraftsUri(folderUri);
						break;
					case INBOX:
						mailboxInfo[0].setInboxUri(folderUri);
						if (folder.getExtendedProperty() != null && folder.getExtendedPropertyArray().length > 0)
						{
								inboxFolderSize[0] = NumberFormatter.parseLong(folder.getExtendedPropertyArray()[0].getItem().toString());
						}
						break;
					case JOURNAL:
						mailboxInfo[0].setJournalUri(folderUri);
						break;
					case NOTES:
						mailboxInfo[0].setNotesUri(folderUri);
						break;
					case OUTBOX:
						mailboxInfo[0].setOutboxUri(folderUri);
						break;
					case SENTITEMS:
						mailboxInfo[0].setSentItemsUri(folderUri);
						break;
					case TASKS:
						mailboxInfo[0].setTasksUri(folderUri);
						break;
					case JUNKEMAIL:
						mailboxInfo[0].setJunkeMailsUri(folderUri);
						break;
					default:
						break;
				}
			}
		}

		if (errorCounter == folderIds.length)
		{
			throw new ExchangeException(allErrors.toString());
		}

	}

	private RequestServerVersion toRequestServerVersion(ServerVersionInfo versionInfo)
	{
		ExchangeVersionType version = null;

		if (versionInfo.getMajorVersionSpecified())
		{
			switch (versionInfo.getMajorVersion())
			{
			case 8:
				if (versionInfo.getMinorVersionSpecified())
				{
					switch (versionInfo.getMinorVersion())
					{
					case 0:
						version = ExchangeVersionType.EXCHANGE_2007;
						break;
					default:
						version = ExchangeVersionType.EXCHANGE_2007_SP_1;
						break;
					}
				}
				break;
			case 14:
				if (versionInfo.getMinorVersionSpecified())
				{
					switch (versionInfo.getMinorVersion())
					{
					case 0:
						version = ExchangeVersionType.EXCHANGE_2010;
						break;
					case 1:
						version = ExchangeVersionType.EXCHANGE_2010_SP_1;
						break;
					default:
						version = ExchangeVersionType.EXCHANGE_2010_SP_2;
						break;
					}
				}
				break;
			case 15:
				if (versionInfo.getMinorVersionSpecified())
				{
					switch (versionInfo.getMinorVersion())
					{
					case 0:
					default:
						version = ExchangeVersionType.EXCHANGE_2013;
						break;
					}
				}
				break;
			default:
				break;
			}
		}

		RequestServerVersion rsv = new RequestServerVersion();
		rsv.setVersion(version);
		return rsv;
	}

	public String moveItem(String itemUri, String destinationFolderUri)
	{
		if (StringHelper.isNullOrEmpty(itemUri))
		{
			throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
		}
		if (StringHelper.isNullOrEmpty(destinationFolderUri))
		{
			throw new AsposeArgumentException(StringDecoder.decodeString(new byte[] {}));
		}

		ItemIdType fromItem = new ItemIdType();
		fromItem.setId(itemUri);

		MoveItemType request = new MoveItemType();
		request.setItemIds(new ItemIdType[]{fromItem});

		request.setToFolderId(new TargetFolderIdType());
		request.getToFolderId().setItem(toFolderId(destinationFolderUri));

		Iterator iterator = createServiceBinding().moveItem(request).getResponseMessages().getItems().iterator();
		if (iterator.hasNext())
		{
			ItemInfoResponseMessageType one = (ItemInfoResponseMessageType) iterator.next();
			if (one.getResponseClass() != ResponseClassType.ERROR && (!one.getResponseCodeSpecified() || one.getResponseCode() == ResponseCodeType.NO_ERROR))
			{
				if (one.getItems() == null || one.getItems().getItems() == null || one.getItems().getItems().length < 1)
				{
					return null;
				}
				else
				{
					return one.getItems().getItems()[0].getItemId().getId();
				}
			}
			else
			{
				throw new AsposeInvalidOperationException(StringHelper.concat(new String[] {}));
			}
		}

		throw new AsposeInvalidOperationException(StringDecoder.decodeString(new byte[] {}));
	}

    protected abstract void updateItemProperty(ObjectIdentifier itemId, String propertyName, String propertyValue);

    public abstract void updateAppointment(Appointment appointment, String folder);

	/**
	 * Creates the appointment.
	 *
	 */
	public abstract String createAppointment(Appointment appointment, String folder);

	private com.aspose.email.system.collections.generic.List<ExtendedPropertyType> buildFollowUpProperties(FollowUpOptions followUp)
	{
		com.aspose.email.system.collections.generic.List<ExtendedPropertyType> props = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();

		long flagStatus = 0;
		if (followUp.getFlagRequest() != null) {
			flagStatus = TypeCast.castToUInt64(TypeCast.castToUInt64(flagStatus, 10) | 1L, 10);
        }
		if (followUp.getRecipientsFlagRequest() != null)
        {
			flagStatus = TypeCast.castToUInt64(TypeCast.castToUInt64(flagStatus, 10) | 8L, 10);
        }

		if (TypeCast.unboxToUInt64(Long.valueOf(flagStatus), 10) != 0L)
		{
			if (followUp.getFlagRequest() != null)
            {
				props.addItem(toExtendedProperty(KnownPropertyList.SWAPPED_TO_DO_DATA, HexParser.toHexString(followUp.toMapiBytes(flagStatus))));
            }

			if (followUp.getRecipientsFlagRequest() != null)
            {
				props.addItem(toExtendedProperty(KnownPropertyList.FLAG_REQUEST, followUp.getRecipientsFlagRequest()));
            }

			props.addItem(toExtendedProperty(KnownPropertyList.FLAG_STRING, "0"));
			props.addItem(toExtendedProperty(KnownPropertyList.TO_DO_ITEM_FLAGS, LongParser.format(flagStatus, "")));
			props.addItem(toExtendedProperty(KnownPropertyList.FLAG_STATUS, "2"));
			if (DateTime.op_Inequality(followUp.getRecipientsReminderDateTime(),DateTime.MinValue))
			{
				props.addItem(toExtendedProperty(KnownPropertyList.REMINDER_SET, "1"));
				props.addItem(toExtendedProperty(KnownPropertyList.REMINDER_TIME, followUp.formatDateTime(followUp.getRecipientsReminderDateTime().Clone())));
				props.addItem(toExtendedProperty(KnownPropertyList.REPLY_TIME, followUp.formatDateTime(followUp.getRecipientsReminderDateTime().Clone())));
			}
			else
			{
				props.addItem(toExtendedProperty(KnownPropertyList.REMINDER_SET, "0"));
			}
		}

		if (!StringHelper.isNullOrEmpty(followUp.getVotingButtons()))
		{
			props.addItem(toExtendedProperty(KnownPropertyList.VERB_STREAM, HexParser.toHexString(followUp.serializeVotingButtons())));
		}

		if (!StringHelper.isNullOrEmpty(followUp.getCategories()))
		{
			props.addItem(toExtendedProperty(KnownPropertyList.KEYWORDS, followUp.getCategories()));
		}

		return props;
	}

	static ItemType toItemType(MailMessage message, boolean draft)
	{
		return toItemType(message, draft, 2);
	}
	
	static ItemType toItemType(MailMessage message, boolean draft, int draftsTreatmentFormat)
	{
		return toItemType(message, draft, null, draftsTreatmentFormat);
	}


    protected AsyncTask connection;

    static ItemType toItemType(MailMessage mailMessage, boolean cloneFrom, String itemClass, int type) {
        ItemType item = null;
        switch (type) {
            case 0:
                item = new ReplyToItemType();
                break;
            case 1:
                item = new ReplyAllToItemType();
                break;
            case 2:
                item = new MessageType();
                break;
            case 3:
                item = new ForwardItemType();
                break;
            default:
                throw new AsposeArgumentOutOfRangeException(StringDecoder.decodeString(new byte[]{}), EnumExtensions.toString(MessageItemKind.class, type));
        }

        MemoryStream mms = new MemoryStream();
        try {
            mailMessage.writeEml(mms);

            item.setMimeContent(new MimeContentType());
            item.getMimeContent().setValue(HexParser.encode(mms.toArray()));
        } finally {
            if (mms != null) {
                mms.dispose();
            }
        }

        if (itemClass == null) {
            MapiMessage message = null;
            if (mailMessage.attachments.size() == 1 && StringDecoder.decodeString(new byte[]{}).equals(mailMessage.attachments.get_Item(0).getContentType().getMediaType()) && StringDecoder.decodeString(new byte[]{}).equals(mailMessage.attachments.get_Item(0).getName()))
            {
                TnefDocument tnefDocument = new TnefDocument(mailMessage.attachments.get_Item(0).getStream());
                message = tnefDocument.toMapiMessage();
            } else {
                message = MapiMessage.fromMailMessage(mailMessage, new MapiConversionOptions());
            }
            itemClass = message.getMessageClass();
        }
        item.setItemClass(itemClass);

        MessageType messageType = TypeHelper.asType(item, MessageType.class);
        if (messageType != null) {
            if (mailMessage.getFrom() != null && cloneFrom) {
                messageType.setFrom(new SingleRecipientType());
                messageType.getFrom().setItem(new EmailAddressType());
                messageType.getFrom().getItem().setEmailAddress(mailMessage.getFrom().getAddress());

                if (messageType.getSender() == null) {
                    messageType.setSender(new SingleRecipientType());
                    messageType.getSender().setItem(new EmailAddressType());
                    messageType.getSender().getItem().setEmailAddress(mailMessage.getFrom().getAddress());
                }
            }

            if (mailMessage.getTo() != null && mailMessage.getTo().size() > 0 && cloneFrom) {
                messageType.setToRecipients(new EmailAddressType[mailMessage.getTo().size()]);
                for (int i = 0; i < mailMessage.getTo().size(); i++) {
                    messageType.getToRecipients().add(new EmailAddressType());
                    if (StringHelper.isNullOrEmpty(mailMessage.getTo().get_Item(i).getId().getEWSId())) {
                        // user
                        messageType.getToRecipients(i).setEmailAddress(mailMessage.getTo().get_Item(i).getAddress());
                        messageType.getToRecipients(i).setRoutingType(StringDecoder.decodeString(new byte[]{}));
                    } else {
                        // distribution list
                        messageType.getToRecipients(i).setMailboxType(MailboxTypeType.PRIVATE_DL);
                        ItemIdType itemIdType = new ItemIdType();
                        itemIdType.setId(mailMessage.getTo().get_Item(i).getId().getEWSId());
                        messageType.getToRecipients(i).setItemId(itemIdType);
                    }
                }
            }

            if (mailMessage.getCC() != null && mailMessage.getCC().size() > 0 && cloneFrom) {
                messageType.setCcRecipients(new EmailAddressType[mailMessage.getCC().size()]);
                for (int i = 0; i < mailMessage.getCC().size(); i++) {
                    messageType.getCcRecipients().add(new EmailAddressType());
                    if (StringHelper.isNullOrEmpty(mailMessage.getCC().get_Item(i).getId().getEWSId())) {
                        // user
                        messageType.getCcRecipients(i).setEmailAddress(mailMessage.getCC().get_Item(i).getAddress());
                        messageType.getCcRecipients(i).setRoutingType(StringDecoder.decodeString(new byte[]{}));
                    } else {
                        // distribution list
                        messageType.getCcRecipients(i).setMailboxType(MailboxTypeType.PRIVATE_DL);
                        ItemIdType itemIdType = new ItemIdType();
                        itemIdType.setId(mailMessage.getCC().get_Item(i).getId().getEWSId());
                        messageType.getCcRecipients(i).setItemId(itemIdType);
                    }
                }
            }

            if (mailMessage.getBcc() != null && mailMessage.getBcc().size() > 0 && cloneFrom) {
                messageType.setBccRecipients(new EmailAddressType[mailMessage.getBcc().size()]);
                for (int i = 0; i < mailMessage.getBcc().size(); i++) {
                    messageType.getBccRecipients().add(new EmailAddressType());
                    if (StringHelper.isNullOrEmpty(mailMessage.getBcc().get_Item(i).getId().getEWSId())) {
                        // user
                        messageType.getBccRecipients(i).setEmailAddress(mailMessage.getBcc().get_Item(i).getAddress());
                        messageType.getBccRecipients(i).setRoutingType(StringDecoder.decodeString(new byte[]{}));
                    } else {
                        // distribution list
                        messageType.getBccRecipients(i).setMailboxType(MailboxTypeType.PRIVATE_DL);
                        ItemIdType itemIdType = new ItemIdType();
                        itemIdType.setId(mailMessage.getBcc().get_Item(i).getId().getEWSId());
                        messageType.getBccRecipients(i).setItemId(itemIdType);
                    }
                }
            }
        }

        com.aspose.email.system.collections.generic.List<ExtendedPropertyType> extendedProperties = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();

        for (String key : mailMessage.getHeaders().getAllKeys()) {
            String value = TypeHelper.asType(mailMessage.getHeaders().getRaw(key), String.class);
            if (!StringHelper.isNullOrEmpty(value)) {
                PathToExtendedFieldType pathToExtendedFieldType = new PathToExtendedFieldType();
                pathToExtendedFieldType.setDistinguishedPropertySetId(DistinguishedPropertySetType.INTERNET_HEADERS);
                pathToExtendedFieldType.setPropertyName(key);
                pathToExtendedFieldType.setPropertyType(MapiPropertyTypeType.STRING);
                ExtendedPropertyType extendedProperty = new ExtendedPropertyType();
                extendedProperty.setExtendedFieldURI(pathToExtendedFieldType);
                extendedProperty.setItem(value);
                extendedProperties.addItem(extendedProperty);
            }
        }

        for (Object propertyDescriptor : mailMessage.getPropertyValues().getKeys()) {
            PropertyDescriptor pd = TypeHelper.asType(propertyDescriptor, PropertyDescriptor.class);
            if (pd != null) {
                ExtendedPropertyType extendedProperty = toExtendedProperty(pd, mailMessage.getPropertyValues().get_Item(pd));
                extendedProperties.addItem(extendedProperty);
            }
        }

        if (extendedProperties.size() > 0) {
            item.setExtendedProperty(((ExtendedPropertyType[]) extendedProperties.toArray(new ExtendedPropertyType[0])));
        }
        return item;
    }

    /// <summary>
    /// Deletes a mail folder with its content
    /// </summary>
    /// <param name="folderUri">Folder URI</param>
    public void deleteFolder(String folderUri) {
        deleteFolder(folderUri, false);
    }

    /// <summary>
    /// Deletes a mail folder with its content
    /// </summary>
    /// <param name="folderUri">Folder URI</param>
    /// <param name="deletePermanently">True - Deletes the mail folders permanently, false move the mail folders to deleted items</param>
    public void deleteFolder(String folderUri, boolean deletePermanently) {
        if (folderUri == null)
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{})
            );

        if (StringHelper.areEqual(StringHelper.trim(folderUri), StringHelper.EMPTY)) {
            throw new AsposeArgumentException(StringDecoder.decodeString(new byte[]{})
            );
        }
        StringCollection deleteEntries = new StringCollection();
        deleteEntries.addItem(folderUri);

        deleteFolders(deleteEntries, deletePermanently);
    }

    /// <summary>
    /// Deletes mail folders with its content
    /// </summary>
    /// <param name="folders">Lists of folders</param>
    public void deleteFolders(ExchangeFolderInfoCollection folders) {
        if (folders == null) {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{})
            );
        }

        if (folders.size() == 0) {
            return;
        }

        deleteFolders(folders, false);
    }

    /// <summary>
    /// Deletes mail folders with its content
    /// </summary>
    /// <param name="folders">Lists of folders</param>
    /// <param name="deletePermanently">True - Deletes the mail folders permanently, false move the mail folders to deleted items</param>
    public void deleteFolders(ExchangeFolderInfoCollection folders, boolean deletePermanently) {
        if (folders == null) {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{})
            );
        }
        if (folders.size() == 0) {
            return;
        }

        StringCollection notes = new StringCollection();
        for (ExchangeFolderInfo folder : folders) {
            notes.addItem(folder.getUri());
        }
        deleteFolders(notes, deletePermanently);
    }

    /// <summary>
    /// Deletes mail folders with its content
    /// </summary>
    /// <param name="folderUris">List of Folder URIs to be deleted</param>
    public void deleteFolders(StringCollection folderUris) {
        if (folderUris == null) {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{})
            );
        }

        if (folderUris.size() == 0) {
            return;
        }

        deleteFolders(folderUris, false);
    }

    /// <summary>
    /// Deletes mail folders with its content
    /// </summary>
    /// <param name="folderUris">List of Folder URIs to be deleted</param>
    /// <param name="deletePermanently">True - Deletes the mail folders permanently, false move the mail folders to deleted items</param>
    public void deleteFolders(StringCollection folderUris, boolean deletePermanently) {
        if (folderUris == null) {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{})
                    , StringDecoder.decodeString(new byte[]{})
            );
        }
        if (folderUris.size() == 0) {
            return;
        }

        DeleteFolderType deleteFolder = new DeleteFolderType();
        deleteFolder.setDeleteType(deletePermanently ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);
        deleteFolder.setFolderIds(new BaseFolderIdType[folderUris.size()]);
        for (int i = 0; i < folderUris.size(); i++) {
            BaseFolderIdType id = toFolderId(folderUris.get_Item(i));
            deleteFolder.getFolderIds().add(id);
        }
        for (ResponseMessageType response : createServiceBinding().deleteFolder(deleteFolder).getResponseMessages().getItems()) {
            if (response.getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException(StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{TypeHelper.toObject(response.getResponseCode()), response.getMessageText()}));
            }
        }
    }

    private static String describeFolderId(FolderIdType folderIdType) {
        return StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{TypeHelper.boxInt(folderIdType.getId().length()), folderIdType.getId(), folderIdType.getChangeKey()});
    }

    /// <summary>
    /// Gets the size of the mailbox.
    /// </summary>
    @Deprecated
    public long getMailboxSizeEx(String folderUri) {
        return getFolderSize(folderUri);
    }

    /// <summary>
    /// Gets the size of the mailbox.
    /// </summary>
    public long getMailboxSize(String mailbox) {
        long size = 0;
        MutableMailboxInfo[] mailboxHolder = {null};
        long[] sizeHolder = {0L};
        fetchFolderUris(mailbox, mailboxHolder, sizeHolder);
        MutableMailboxInfo mailboxInfo = mailboxHolder[0];

        return sizeHolder[0];
    }

    public long getMailboxSize() {
        ExchangeMailboxInfo mailbox = getMailboxInfo();
        return getFolderSize(mailbox.getRootUri());
    }

    long getFolderSize(String url) {
        String mailUrl = url;
        if (url == null) {
            ExchangeMailboxInfo mailbox = getMailboxInfo();
            mailUrl = mailbox.getRootUri();
        }

        ExchangeFolderInfo folder = getFolderInfo(mailUrl);
        long size = folder.getSize();

        ExchangeFolderInfoCollection folders = listSubFolders(folder.getUri());
        for (ExchangeFolderInfo subfolder : folders) {
            size += getFolderSize(subfolder.getUri());
        }

        return size;
    }

    private static MailAddressCollection toSingleMailAddressCollection(EmailAddressType email, String nameIfEmpty) {
        return toMailAddressCollection(email != null ? new EmailAddressType[]{email} : null, nameIfEmpty);
    }

    private static MailAddressCollection toMailAddressCollection(EmailAddressType[] emails, String nameIfEmpty) {
        MailAddressCollection result = new MailAddressCollection();
        if (emails == null || emails.length == 0) {
            if (nameIfEmpty != null) {
                result.addMailAddress(new MailAddress("", nameIfEmpty, true));
            }
        } else {
            for (int i = 0; i < emails.length; i++) {
                result.addMailAddress(new MailAddress(emails[i].getEmailAddress(), emails[i].getName(), true));
            }
        }
        return result;
    }

    private MessageInfoData toItemInfo(ItemType item) {
        MessageInfoData info = new MessageInfoData();

        if (item.getInternetMessageHeaders() != null) {
            for (InternetHeaderType header : item.getInternetMessageHeaders().getInternetMessageHeader()) {
                info.headers.add(header.getHeaderName(), header.getValue());
            }
        }

        if (StringHelper.isNullOrEmpty(info.getSubject())) {
            info.setSubject(item.getSubject());
        }

        MessageType message = TypeHelper.asType(item, MessageType.class);
        PostItemType postItem = TypeHelper.asType(item, PostItemType.class);

        info.setItemId(TypeHelper.isType(item, TaskType.class) ? formatItemId(item.getItemId()) : item.getItemId().getId());
        info.setChangeKey(item.getItemId().getChangeKey());
        info.setHasAttachments(item.hasAttachmentsSpecified() && item.hasAttachments());
        info.setSize(item.getSizeSpecified() ? item.getSize().intValue() : 0L);
        info.setDate(item.getLastModifiedTimeSpecified() ? DateTimeConverter.toDateTime(item.getLastModifiedTime()) : DateTime.MinValue.Clone());

        if (TypeHelper.isType(item, TaskType.class)) {
            info.setItemType(3);
        } else if (TypeHelper.isType(item, CalendarItemType.class)) {
            info.setItemType(2);
        } else if (TypeHelper.isType(item, MessageType.class)) {
            info.setItemType(1);
        } else if (TypeHelper.isType(item, PostItemType.class)) {
            info.setItemType(4);
        } else if (TypeHelper.isType(item, ContactItemType.class)) {
            info.setItemType(5);
        } else {
            info.setItemType(0);
        }

        info.setItemClass(item.getItemClass());

        if (message != null) {
            if (message.getFrom() != null) {
                info.setFrom(new MailAddress(message.getFrom().getItem().getEmailAddress(), message.getFrom().getItem().getName(), true));
            }

            info.setCc(toMailAddressCollection(message.getCcRecipientsArray(), message.getDisplayCc()));
            info.setBcc(toMailAddressCollection(message.getBccRecipientsArray(), (String) null));
            info.setTo(toMailAddressCollection(message.getToRecipientsArray(), message.getDisplayTo()));

            if (message.getSender() != null) {
                if (message.getSender().getItem() != null) {
                    info.setSender(MailAddress.to_MailAddress(toSingleMailAddressCollection(message.getSender().getItem(), (String) null)));
                }
            }

            info.setSentDate(message.getDateTimeSentSpecified() ? DateTimeConverter.toDateTime(message.getDateTimeSent()) : DateTime.MinValue.Clone());
            info.setReceivedDate(message.getDateTimeReceivedSpecified() ? DateTimeConverter.toDateTime(message.getDateTimeReceived()) : DateTime.MinValue.Clone());

            info.setInternetMessageId(message.getInternetMessageId());

            info.setRead(message.isRead());
            info.setSubmitted(message.isSubmitted());
            info.setDraft(message.isDraft());
            info.setFromMe(message.isFromMe());
            info.setResend(message.isResend());
            info.setUnmodified(message.isUnmodified());
        } else if (postItem != null) {
            if (postItem.getFrom() != null && postItem.getFrom().getItem() != null) {
                info.setFrom(new MailAddress(postItem.getFrom().getItem().getEmailAddress(), postItem.getFrom().getItem().getName(), true));
            }

            info.setCc(toMailAddressCollection(TypeHelper.castTo(null, EmailAddressType[].class), postItem.getDisplayCc()));
            info.setTo(toMailAddressCollection(TypeHelper.castTo(null, EmailAddressType[].class), postItem.getDisplayTo()));

            info.setSentDate(DateTimeConverter.toDateTime(postItem.getDateTimeSent()));

            info.setInternetMessageId(postItem.getInternetMessageId());

            info.setRead(postItem.isRead());
            info.setSubmitted(postItem.isSubmitted());
            info.setDraft(postItem.isDraft());
            info.setFromMe(postItem.isFromMe());
            info.setResend(postItem.isResend());
            info.setUnmodified(postItem.isUnmodified());
        }

        if (item.getExtendedProperty() != null && item.getExtendedProperty().size() > 0) {
            for (ExtendedPropertyType extendedProperty : item.getExtendedProperty()) {
                PropertyDescriptor descriptor = toPropertyDescriptor(extendedProperty.getExtendedFieldURI());
                Object value = toPropertyValue(descriptor, extendedProperty.getItem(), mailbox);
                info.getProperties2().addItem(descriptor, value);
                info.getProperties().setProperty(descriptor, value);
            }
        }

        if (item.getAttachments() != null && item.getAttachments().size() > 0) {
            for (AttachmentType attachment : item.getAttachments().getItemAttachmentOrFileAttachment()) {
                ExchangeAttachmentInfo attachmentInfo = null;
                ExchangeAttachmentInfo[] attachmentInfo_out = new ExchangeAttachmentInfo[1];
                boolean result = fillAttachmentInfo(attachment, attachmentInfo_out);
                attachmentInfo = attachmentInfo_out[0];

                if (result) {
                    info.getAttachments().addItem(attachmentInfo);
                }
            }
        }

        return info;
    }

    private static boolean fillAttachmentInfo(AttachmentType attachment, ExchangeAttachmentInfo[] attachmentInfoHolder) {
        if (attachment == null) {
            attachmentInfoHolder[0] = null;
            return false;
        }

        attachmentInfoHolder[0] = new ExchangeAttachmentInfo();
        attachmentInfoHolder[0].attachmentUri = attachment.getAttachmentId().getId();
        attachmentInfoHolder[0].name = attachment.getName();
        if (attachment.getSizeSpecified()) {
            attachmentInfoHolder[0].size = attachment.getSize();
        }

        return true;
    }

    public int getExchangeType() {
        switch (toRequestServerVersion(getServerVersionInfo()).getVersion()) {
            case EXCHANGE_2007:
                return 0;
            case EXCHANGE_2007_SP_1:
                return 1;
            case EXCHANGE_2010:
                return 2;
            case EXCHANGE_2010_SP_1:
                return 3;
            case EXCHANGE_2010_SP_2:
                return 4;
            case EXCHANGE_2013:
                return 5;
            default:
                throw new AsposeException(StringDecoder.decodeString(new byte[]{}));
        }
    }

    public int getServerVersion() {
        return getExchangeType();
    }

    public String getVersionInfo() {
        if (getServerVersionInfo() == null) {
            getMailboxInfo();
        }
        return buildVersionString(getServerVersionInfo());
    }

    public int getReconnectCount() {
        return reconnectCount;
    }

    public void setReconnectCount(int value) {
        reconnectCount = Alignment.max(1, value);
    }

	private static class MessageEntry
	{
		MailMessage message;
		Long flags;
	}

	private String buildVersionString(ServerVersionInfo serverVersionInfoType)
    {
        String result = StringExtensions.Empty;
        if (serverVersionInfoType.getMajorVersionSpecified())
        {
            if (serverVersionInfoType.getMinorVersionSpecified() == false)
            {
                result = Int32Extensions.toString(serverVersionInfoType.getMajorVersion().intValue(), CultureInfo.getInvariantCulture());
            }
            else if (serverVersionInfoType.getMajorBuildNumberSpecified() == false)
            {
                result = StringExtensions.format(EncodedStrings.decode(new byte[]{}), new Object[]{TypeHelper.asIComparable(serverVersionInfoType.getMajorVersion()), TypeHelper.asIComparable(serverVersionInfoType.getMinorVersion())});
            }
            else if (serverVersionInfoType.getMinorBuildNumberSpecified() == false)
            {
                result = StringExtensions.format(EncodedStrings.decode(new byte[]{}), new Object[]{TypeHelper.asIComparable(serverVersionInfoType.getMajorVersion()), TypeHelper.asIComparable(serverVersionInfoType.getMinorVersion()), TypeHelper.asIComparable(serverVersionInfoType.getMajorBuildNumber())});
            }
            else
            {
                result = StringExtensions.format(EncodedStrings.decode(new byte[]{}), new Object[]{TypeHelper.asIComparable(serverVersionInfoType.getMajorVersion()), TypeHelper.asIComparable(serverVersionInfoType.getMinorVersion()), TypeHelper.asIComparable(serverVersionInfoType.getMajorBuildNumber()), TypeHelper.asIComparable(serverVersionInfoType.getMinorBuildNumber())});
            }
        }

        return result;
    }

	/**
	 Retrieves an email message from the server and writes its content to a stream for the specified message identifier.

	 @param messageUri The message identifier.
	 @param toStream The stream where message content is written to.
	*/
	 
	public void saveMessage(final String messageUri, OutputStream toStream)
	{
		StreamRunner.run(new StreamFlusher(toStream) {
			    @Override
			    public void process(Stream stream) {
			    	saveMessageInternal(messageUri, stream);
			    }        	
        });
	}

	public void saveMessageInternal(String messageUri, Stream toStream)
	{
	  if (StringExtensions.isNullOrEmpty(messageUri))
	  {
		  throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
	  }
	  if (toStream == null)
	  {
		  throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
	  }
	  
	  MailMessage message = fetchMessage(messageUri);
	  if (message != null)
	  {
		  message.saveToStream(toStream);
	  }
	}

	/**
	 Writes the content of the specified message to a file.

	 @param messageUri The message identifier.
	 @param fileName Path to the file where message content should be written.
	*/
	 
	public void saveMessage(String messageUri, String fileName)
	{

		if (StringExtensions.isNullOrEmpty(messageUri))
		{
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}
		if (StringExtensions.isNullOrEmpty(fileName))
		{
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}
    	  
		FileStream stream = new FileStream(fileName, 2, 2);
    	  
		try
	    {
	        saveMessageInternal(messageUri, ((Stream)stream));
	        
	        if (LicenseManager.isLicensed())
	        	Metered.reportStreamUsage(((Stream)stream));
	    }
    	finally
		{
			if (stream != null)
				stream.dispose();
		}
	}

	private ItemType[] fetchItemsById(Iterable<ItemIdType> ids)
	{
		return fetchItems(ids, DefaultShapeNamesType.ID_ONLY);
	}

	private ItemType[] fetchItems(Iterable<ItemIdType> ids, DefaultShapeNamesType shape)
	{
	    if (ids == null)
	    {
	      return new ItemType[0];
	    }
	    
	    com.aspose.email.system.collections.generic.List<BaseItemIdType> items = new com.aspose.email.system.collections.generic.List<BaseItemIdType>();
	    
	    for(ItemIdType id : ids)
	    {
	      id.setChangeKey(null);
	      items.addItem((BaseItemIdType)id);
	    }
	    if (items.size() == 0)
	    {
	      return new ItemType[0];
	    }
	        
	    GetItemType gi = new GetItemType();
	    gi.setItemIds((BaseItemIdType[])items.toArray(new BaseItemIdType[0]));
	    gi.setItemShape(new ItemResponseShapeType());
	    gi.getItemShape().setBaseShape(shape);
	        
	    GetItemResponseType getItemResponse = createServiceBinding().getItem(gi);
	
	    com.aspose.email.system.collections.generic.List<ItemType> list = new com.aspose.email.system.collections.generic.List<ItemType>();
	    TextBuilder errorBuilder = new TextBuilder();
	    for (ItemInfoResponseMessageType itemMessage : (List<ItemInfoResponseMessageType>)(List)getItemResponse.getResponseMessages().getItems())
	    {
	      if (itemMessage.getResponseClass() == ResponseClassType.ERROR)
	      {
	        if (errorBuilder.getLength() > 0)
	        {
	          errorBuilder.appendLine();
	        }
	        errorBuilder.appendFormat("Object(s) retrieving failed. Response code: {0}, Message text: {1}", new Object[]{TypeHelper.asIComparable(itemMessage.getResponseCode()), itemMessage.getMessageText()});
	      }
	      else
	      {
	        list.addItem(itemMessage.getItems().getItems()[0] );
	      }
	    }
	    if (errorBuilder.getLength() > 0)
	    {
	      throw new com.aspose.email.ExchangeException(errorBuilder.toString());
	    }
	    return (ItemType[])list.toArray(new ItemType[0]);
	}

	/**
	 Sets the message read flag.

	 @param messageUri The message identifier.
	*/
	 
	public void setReadFlag(String messageUri)
	{
	  setReadFlag(messageUri, true);
	}

	/**
	 Sets or clears the message read flag.
	 @param messageUri The message identifier.
	 @param value The read flag value.
	*/
	 
	public void setReadFlag(String messageUri, boolean value)
	{
	  if (StringExtensions.isNullOrEmpty(messageUri))
	  {
		  throw new AsposeArgumentException("Parameter '{0}' is not specified", EncodedStrings.decode(new byte[]{}));
	  }
	  ItemType[] items = fetchItemsById(Array.toGenericList(new ItemIdType[] { parseItemId(messageUri) }));
	  ItemIdType itemId = items[0].getItemId();
	  
	  SetItemFieldType field = new SetItemFieldType();
	  PathToUnindexedFieldType path = new PathToUnindexedFieldType();
	  MessageType message = new MessageType();
	  message.setRead(value);
	  field.setItem1(message);
	  path.setFieldURI(UnindexedFieldURIType.MESSAGE_IS_READ);
	  field.setItem(path);
	  ItemChangeType[] ic = new ItemChangeType[1];
	  ic[0] = new ItemChangeType();
	  ic[0].setUpdates(new ItemChangeDescriptionType[1]);
	  ic[0].getUpdates().add(field);
	  ic[0].setItem(new ItemIdType());
	  ic[0].getItem().setId(itemId.getId());
	  ic[0].getItem().setChangeKey(itemId.getChangeKey());
	  
	  UpdateItemType request = new UpdateItemType();
	  request.setItemChanges(ic);
	  request.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
	  request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
	        
	  UpdateItemResponseType response  = createServiceBinding().updateItem(request);
	  if(((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
	  {
		  throw new ExchangeException(StringExtensions.format(EncodedStrings.decode(new byte[]{}), new Object[]{TypeHelper.asIComparable(((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getMessageText()}));
	  }
	}

/**
	 Finds message tracking report for options specified.

	 This method was introduced in Exchange 2010.

	 @param options Options which used to find the message tracking reports.
	 @return Message tracking report information array.
	*/
	public MessageTrackingReportInfo[] findMessageTrackingReport(FindMessageTrackingReportOptions options)
	{
		throw new com.aspose.email.ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{this.getVersionInfo()}));
	}

	/**
	 Gets message tracking report for specified message identifier.

	 This method was introduced in Exchange 2010.

	 @param options The options which used to acquire the message tracking report.
	 @return The message tracking report item.
	*/
	public MessageTrackingReport getMessageTrackingReport(GetMessageTrackingReportOptions options)
	{
		throw new com.aspose.email.ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{this.getVersionInfo()}));
	}

	public MailTips[] getMailTips(GetMailTipsOptions options)
	{
		throw new com.aspose.email.ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{this.getVersionInfo()}));
	}

	/**
	 Creates given user configuration.

	 This method was introduced in Exchange 2010.

	 @param u The user configuration.
	*/
	public void createUserConfiguration(UserConfiguration u)
	{
		throw new com.aspose.email.ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{this.getVersionInfo()}));
	}

	/**
	 Updates given user configuration.

	 This method was introduced in Exchange 2010.

	 @param u The user configuration.
	*/
	public void updateUserConfiguration(UserConfiguration u)
	{
		throw new com.aspose.email.ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{this.getVersionInfo()}));
	}

	/**
	 Gets user configuration by given parameters.

	 This method was introduced in Exchange 2010.

	 @param name The user configuration name.
	 @return The user configuration.
	*/
	public UserConfiguration getUserConfiguration(UserConfigurationName name)
	{
		throw new com.aspose.email.ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{this.getVersionInfo()}));
	}

	/**
	 Deletes user configuration from specified user configuration name.

	 This method was introduced in Exchange 2010.

	 @param name The user configuration name.
	*/
	public void deleteUserConfiguration(UserConfigurationName name)
	{
		throw new com.aspose.email.ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{this.getVersionInfo()}));
	}

	/**
	 Creates rule in current user's default inbox folder.

	 This method was introduced in Exchange 2010 SP1.

	 @param rule The new rule.
	*/
	public void createInboxRule(InboxRule rule)
	{
		this.createInboxRule(rule, null);
	}

	/**
	 Creates rule in delegate user's default mailbox.

	 This method was introduced in Exchange 2010 SP1.

	 @param rule The new rule.
	 @param mailboxAddress The delegate user mailbox e-mail address.
	*/
	public void createInboxRule(InboxRule rule, String mailboxAddress)
	{
		throw new com.aspose.email.ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
	}

	/**
	 Updates rule in current user's default inbox folder.

	 This method was introduced in Exchange 2010 SP1.

	 @param rule The update rule.
	*/
	public void updateInboxRule(InboxRule rule)
	{
		this.updateInboxRule(rule, null);
	}

	/**
	 Updates rule in delegate user's default mailbox.

	 This method was introduced in Exchange 2010 SP1.

	 @param rule The update rule.
	 @param mailboxAddress The delegate user mailbox e-mail address.
	*/
	public void updateInboxRule(InboxRule rule, String mailboxAddress)
	{
		throw new com.aspose.email.ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
	}

	protected EmailAddressType toEmailAddressType(MailAddress address)
	{
		EmailAddressType mb = new EmailAddressType();

		if( StringExtensions.isNullOrEmpty(address.getId().getEWSId()))
		{
			mb.setEmailAddress(address.getAddress());
			mb.setName(address.getDisplayName());
		}
		else
		{
			mb.setMailboxType(MailboxTypeType.PRIVATE_DL);
			ItemIdType id = new ItemIdType();
			id.setId(address.getId().getEWSId());
			mb.setItemId(id);
		}

		return mb;
	}

	/**
	 Deletes rule from current user's default inbox folder.

	 This method was introduced in Exchange 2010 SP1.

	 @param ruleId The rule identifier.
	*/
	public void deleteInboxRule(String ruleId)
	{
		this.deleteInboxRule(ruleId, null);
	}

	/**
	 Deletes rule from delegate user's default inbox folder.

	 This method was introduced in Exchange 2010 SP1.

	 @param ruleId The rule identifier.
	 @param delegateMail The delegate mail address. Can be null.
	*/
	public void deleteInboxRule(String ruleId, String delegateMail)
	{
		throw new com.aspose.email.ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
	}

	/**
	 Gets current user's default mailbox inbox rules.

	 This method was introduced in Exchange 2010 SP1.

	 @return Rule items.
	*/
	public InboxRule[] getInboxRules()
	{
		return this.getInboxRules(null);
	}

	/**
	 Gets delegate user's default mailbox inbox rules.

	 This method was introduced in Exchange 2010 SP1.

	 @param mailboxAddress The delegate user mailbox address.
	 @return Rule items.
	*/
	public InboxRule[] getInboxRules(String mailboxAddress)
	{
		throw new com.aspose.email.ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
	}

	/**
	 Exports the specified items as MIME streams.

	 This method was introduced in Exchange 2010 SP1.

	 @param ids A list of items identifiers.
	 @return A list of items for which Exchange returned a response.
	*/
	public ExchangeStreamedItem[] exportItems(String... ids)
	{
		throw new com.aspose.email.ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
	}

	/**
	 Uploads the given items as MIME streams and updates them in the mailbox.

	 This method was introduced in Exchange 2010 SP1.

	 @param items A list of items.
	 @param rootFolderId Destination folder which used as context.
	 @return A list of items for which Exchange returned a response.
	*/
	public ExchangeUploadItemResult[] updateItems(ExchangeStreamedItem[] items, String rootFolderId)
	{
		throw new com.aspose.email.ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
	}

	/**
	 Uploads the given items as MIME streams and creates them in the mailbox.

	 This method was introduced in Exchange 2010 SP1.

	 @param items A list of items.
	 @param rootFolderId Destination folder which used as context.
	 @return A list of items for which Exchange returned a response.
	*/
	public ExchangeUploadItemResult[] createItems(ExchangeStreamedItem[] items, String rootFolderId)
	{
		throw new com.aspose.email.ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
	}

	/**
	 Finds the conversation list.

	 This method was introduced in Exchange 2010 SP1.

	 @param folderId Folder identifier.
	 @return Array of conversations.
	*/
	public ExchangeConversation[] findConversations(String folderId)
	{
		throw new com.aspose.email.ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
	}

	/**
	 Deletes the specified conversation.

	 This method was introduced in Exchange 2010 SP1.

	 @param conversationId Conversation identifier.
	*/
	public void deleteConversationItems(String conversationId)
	{
		this.deleteConversationItems(conversationId, null);
	}

	/**
	 Deletes the specified conversation.

	 This method was introduced in Exchange 2010 SP1.

	 @param conversationId Conversation identifier.
	 @param folderId Folder identifier where conversation will be deleted.
	*/
	public void deleteConversationItems(String conversationId, String folderId)
	{
		throw new com.aspose.email.ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
	}

	/**
	 Fetches messages that belong to the specified conversation.

	 This method was introduced in Exchange 2013.

	 @param conversationId Conversation identifier.
	 @return Mail message collection.
	*/
	public MailMessageCollection fetchConversationMessages(String conversationId)
	{
		throw new com.aspose.email.ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{this.getVersionInfo()}));
	}

	/**
	 Moves the specified conversation.

	 This method was introduced in Exchange 2010 SP1.

	 @param conversationId Conversation identifier.
	 @param destinationFolderId Destination folder.
	*/
	public void moveConversationItems(String conversationId, String destinationFolderId)
	{
		this.moveConversationItems(conversationId, null, destinationFolderId);
	}

	/**
	 Moves the specified conversation.

	 This method was introduced in Exchange 2010 SP1.

	 @param conversationId Conversation identifier.
	 @param contextFolderId Context folder.
	 @param destinationFolderId Destination folder.
	*/
	public void moveConversationItems(String conversationId, String contextFolderId, String destinationFolderId)
	{
		throw new com.aspose.email.ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
	}

	/**
	 Copies the specified conversation.

	 This method was introduced in Exchange 2010 SP1.

	 @param conversationId Conversation identifier.
	 @param destinationFolderId Destination folder.
	*/
	public void copyConversationItems(String conversationId, String destinationFolderId)
	{
		this.copyConversationItems(conversationId, null, destinationFolderId);
	}

	/**
	 Copies the specified conversation.

	 This method was introduced in Exchange 2010 SP1.

	 @param conversationId Conversation identifier.
	 @param contextFolderId Context folder.
	 @param destinationFolderId Destination folder.
	*/
	public void copyConversationItems(String conversationId, String contextFolderId, String destinationFolderId)
	{
		throw new com.aspose.email.ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
	}

	/**
	 Sets the read state of the specified conversation.

	 This method was introduced in Exchange 2010 SP1.

	 @param conversationId Conversation identifier.
	 @param isRead Read state flag value.
	*/
	public void setConversationReadState(String conversationId, boolean isRead)
	{
		this.setConversationReadState(conversationId, null, isRead);
	}

	/**
	 Sets the read state of the specified conversation.

	 This method was introduced in Exchange 2010 SP1.

	 @param conversationId Conversation identifier.
	 @param contextFolderId Context folder.
	 @param isRead Read state flag value.
	*/
	public void setConversationReadState(String conversationId, String contextFolderId, boolean isRead)
	{
		throw new com.aspose.email.ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
	}

	/**
	 Copies an item to the specified folder.

	 @param itemUri The item identifier.
	 @param newFolderUri The folder identifier.
	 @return The identifier of the copied item.
	*/
	 
	public String copyItem(String itemUri, String newFolderUri)
	{
		if(StringExtensions.isNullOrEmpty(itemUri))
		{
			throw new AsposeArgumentException("Parameter '{0}' is not specified", EncodedStrings.decode(new byte[]{}));
		}
		if(StringExtensions.isNullOrEmpty(newFolderUri))
		{
			throw new AsposeArgumentException("Parameter '{0}' is not specified", EncodedStrings.decode(new byte[]{}));
		}
		
		ItemIdType itemId = new ItemIdType();
		itemId.setId(itemUri);
		ItemIdType[] itemIds = {itemId};
        CopyItemType request = new CopyItemType();
		request.setItemIds(itemIds);
		request.setToFolderId(new TargetFolderIdType());
		request.getToFolderId().setItem(toFolderId(newFolderUri));
		List list = createServiceBinding().copyItem(request).getResponseMessages().getItems();
		
		MessageType message = null;
		for(ItemInfoResponseMessageType imessage : (List<ItemInfoResponseMessageType>)list)
		{
			if(imessage.getResponseClass() == ResponseClassType.ERROR || imessage.getItems() == null || imessage.getItems().getItems() == null || imessage.getItems().getItems().length < 1)
			{
				throw new InvalidOperationException(EncodedStrings.decode(new byte[]{}));
			}
			message = (MessageType) TypeHelper.as(imessage.getItems().getItems()[0] ,MessageType.class);
		}
		if (message == null)
		{
			throw new InvalidOperationException(EncodedStrings.decode(new byte[]{}));
		}
		return message.getItemId().getId();
	}

    /**
     Empties selected folder.
     
     This method was introduced in Exchange 2010.
     @param folderUri The folder identifier.
    */
    
    public void emptyFolder(String folderUri)
    {
        this.emptyFolder(folderUri, 0);
    }

    /**
     Empties selected folder.
     
     This method was introduced in Exchange 2010.
     @param folderUri The folder identifier.
     @param emptyFolderOptions Empty folder options.
    */
    
    public void emptyFolder(String folderUri, int emptyFolderOptions)
    {
        throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{this.getVersionInfo()}));
    }

	/**
	 Fetches an attachment by the specified identifier.

	 @param attachmentUri The attachment identifier.
	 @return The attachment, or null if none was returned.
	*/
	  
	public Attachment fetchAttachment(String attachmentUri)
	{
		AttachmentCollection list = (AttachmentCollection)this.fetchAttachments(Array.toGenericList( new String[]{attachmentUri} ), true);
		return (list.size() > 0) ? list.get_Item(0) : null;
	}

	/**
	 Fetches an attachment collection from the server.

	 @param ids The list of file attachment identifiers.
	 @param contentLoaded True if attachment content is loaded from the server.
	 @return Attachment collection instance.
	*/
	 
	public AttachmentCollection fetchAttachments(Iterable<String> ids, boolean contentLoaded)
	{
		if (ids == null)
		{
			throw new com.aspose.email.AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		com.aspose.email.system.collections.generic.List<RequestAttachmentIdType> l = new com.aspose.email.system.collections.generic.List<RequestAttachmentIdType>();
		RequestAttachmentIdType id;
		for (String i : ids)
		{
			id = new RequestAttachmentIdType();
			id.setId(i);
			l.addItem(id);
		}
		
		RequestAttachmentIdType[] idTypeList = (RequestAttachmentIdType[])l.toArray(new RequestAttachmentIdType[0]);
		
		if (idTypeList.length < 1)
		{
			return new AttachmentCollection();
		}
		return fetchAttachmentsByIds(idTypeList, contentLoaded);
	}

	protected AttachmentCollection fetchAttachmentsByIds(RequestAttachmentIdType[] idTypeList, boolean flagVal)
	{
		AttachmentCollection collection = new AttachmentCollection();
		Iterator iterator = fetchAttachmentMap(idTypeList, flagVal).iterator();
		while (iterator.hasNext())
		{
			collection.addItem(((KeyValuePair) iterator.next()).getValue());
		}
		return collection;
	}

    private Dictionary<String, Attachment> fetchAttachmentsById(RequestAttachmentIdType[] attachmentIds,
            boolean decodeTransportStreams)
    {
        if (attachmentIds == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }
        if (attachmentIds.length < 1)
        {
            return new Dictionary<String, Attachment>();
        }
        GetAttachmentType getAttachment = new GetAttachmentType();
        getAttachment.setAttachmentIds(attachmentIds);
        getAttachment.setAttachmentShape(new AttachmentResponseShapeType());
        getAttachment.getAttachmentShape().setIncludeMimeContent(true);
        GetAttachmentResponseType response = createServiceBinding().getAttachment(getAttachment);
        Dictionary<String, Attachment> attachments = new Dictionary<String, Attachment>();
        for (ResponseMessageType message : response.getResponseMessages().getItems())
        {
            if (message.getResponseClass() != ResponseClassType.SUCCESS)
            {
                continue;
            }
            if (!TypeHelper.isType(message, AttachmentInfoResponseMessageType.class))
            {
                continue;
            }
            for (AttachmentType ewsAttachment : ((AttachmentInfoResponseMessageType) message).getAttachments().getItemAttachmentOrFileAttachment())
            {
                if (ewsAttachment == null)
                {
                    continue;
                }
                Attachment attachment = createAttachment(ewsAttachment, decodeTransportStreams);
                if (attachment != null)
                {
                    if (!attachments.containsKey(attachment.getUniqueId().getEWSId()))
                    {
                        attachments.addItem(attachment.getUniqueId().getEWSId(), attachment);
                    }
                }
            }
        }
        return attachments;
    }

    private static Attachment createAttachment(AttachmentType att, boolean loadContacts)
    {
        if (att == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }
        MemoryStream sourceStream = new MemoryStream();
        ContentType contentType = StringHelper.isNullOrEmpty(att.getContentType()) ? null : new ContentType(att.getContentType());
        FileAttachmentType fileAtt = TypeHelper.asType(att, FileAttachmentType.class);
        if (fileAtt != null)
        {
            // contact photos are skipped when requested
            if (fileAtt.isContactPhotoSpecified() && fileAtt.isContactPhoto() && loadContacts)
            {
                return null;
            }
            if (fileAtt.getContent() != null)
            {
                sourceStream = new MemoryStream(fileAtt.getContent());
            }
        }
        else if (TypeHelper.isType(att, ItemAttachmentType.class))
        {
            ItemAttachmentType itemContainer = (ItemAttachmentType) att;
            ItemType item = itemContainer.getItem();
            if (item.getMimeContent() != null)
            {
                sourceStream = new MemoryStream(HexParser.parseBytes(item.getMimeContent().getValue()));
            }
            if (TypeHelper.isType(item, MessageType.class))
            {
                MessageType msg = (MessageType) item;
                contentType = new ContentType(StringDecoder.decodeString(new byte[] {}));
                if (item.getMimeContent() != null && !StringHelper.isNullOrEmpty(item.getMimeContent().getCharacterSet()))
                {
                    contentType.setCharSet(item.getMimeContent().getCharacterSet());
                }
                if (!StringHelper.isNullOrEmpty(msg.getSubject()))
                {
                    contentType.setName(StringHelper.format(StringDecoder.decodeString(new byte[] {}),
                            new Object[] { StringHelper.trimChars(msg.getSubject(), new char[0]) }));
                }
            }
        }
        Attachment attachment = new Attachment(sourceStream, contentType, att.getName(), att.getContentLocation(),
                att.getContentId());
        attachment.getUniqueId().setEWSId(att.getAttachmentId().getId());
        return attachment;
    }

    public void loadPhotoAttachments(Iterable<ContactPhoto> photoList, Iterable<Attachment> attachList)
    {
        com.aspose.email.system.collections.generic.List<RequestAttachmentIdType> list = new com.aspose.email.system.collections.generic.List<RequestAttachmentIdType>();
        for (ContactPhoto photoObj : photoList)
        {
            if (photoObj == null)
            {
                continue;
            }
            RequestAttachmentIdType requestAttachment = new RequestAttachmentIdType();
            requestAttachment.setId(photoObj.getId().getEWSId());
            list.addItem(requestAttachment);
        }
        for (Attachment attach : attachList)
        {
            if (attach == null)
            {
                continue;
            }
            RequestAttachmentIdType requestAtt = new RequestAttachmentIdType();
            requestAtt.setId(attach.getUniqueId().getEWSId());
            list.addItem(requestAtt);
        }

        RequestAttachmentIdType[] requestedIds = (RequestAttachmentIdType[]) list.toArray(new RequestAttachmentIdType[0]);
        if (requestedIds.length < 1)
        {
            return;
        }
        for (KeyValuePair<String, Attachment> pair : fetchAttachmentsById(requestedIds, false))
        {
            for (ContactPhoto phot : photoList)
            {
                if (StringHelper.isEqual(pair.getKey(), phot.getId().getEWSId()))
                {
                    phot.setData(((MemoryStream) pair.getValue().getStream()).toArray());
                }
            }
            for (Attachment att : attachList)
            {
                if (StringHelper.isEqual(pair.getKey(), att.getUniqueId().getEWSId()))
                {
                    att.setStream(pair.getValue().getStream());
                }
            }
        }
    }

    public void loadPhotoMapiAttachments(Iterable<ContactPhoto> photoList, Iterable<MapiAttachment> attachList)
    {
        com.aspose.email.system.collections.generic.List<RequestAttachmentIdType> list = new com.aspose.email.system.collections.generic.List<RequestAttachmentIdType>();
        for (ContactPhoto photoObj : photoList)
        {
            if (photoObj == null)
            {
                continue;
            }
            RequestAttachmentIdType requestAttachment = new RequestAttachmentIdType();
            requestAttachment.setId(photoObj.getId().getEWSId());
            list.addItem(requestAttachment);
        }
        for (MapiAttachment attach : attachList)
        {
            if (attach == null)
            {
                continue;
            }
            RequestAttachmentIdType requestAtt = new RequestAttachmentIdType();
            requestAtt.setId(attach.getItemId());
            list.addItem(requestAtt);
        }
        RequestAttachmentIdType[] requestedIds = (RequestAttachmentIdType[]) list.toArray(new RequestAttachmentIdType[0]);
        if (requestedIds.length < 1)
        {
            return;
        }
        for (KeyValuePair<String, Attachment> pair : fetchAttachmentsById(requestedIds, false))
        {
            for (ContactPhoto phot : photoList)
            {
                if (StringHelper.isEqual(pair.getKey(), phot.getId().getEWSId()))
                {
                    phot.setData(((MemoryStream) pair.getValue().getStream()).toArray());
                }
            }
            for (MapiAttachment att : attachList)
            {
                if (StringHelper.isEqual(pair.getKey(), att.getItemId()))
                {
                    byte[] streamData = this.getByteArrayPool().rent(1048576);
                    try
                    {
                        // copy the fetched attachment stream into the MAPI attachment's binary data
                        MemoryStream ms = new MemoryStream();
                        int count = 0;
                        int offset = 0;
                        while ((count = pair.getValue().getStream().read(streamData, offset, streamData.length)) > 0)
                        {
                            ms.write(streamData, offset, count);
                        }
                        att.setBinaryData(ms.toArray());
                    }
                    finally
                    {
                        this.getByteArrayPool().return_(streamData);
                    }
                }
            }
        }
    }

    public void mailEnablePublicFolder(String folderUri)
    {
        setPublicFolderMailEnabled(folderUri, true);
    }

    public void mailDisablePublicFolder(String folderUri)
    {
        setPublicFolderMailEnabled(folderUri, false);
    }

    private void setPublicFolderMailEnabled(String folderUri, boolean isEnabled)
    {
        if (StringHelper.isNullOrEmpty(folderUri))
        {
            throw new AsposeArgumentException(StringDecoder.decodeString(new byte[] {}));
        }
        ExtendedPropertyType camp13 = new ExtendedPropertyType();
        PathToExtendedFieldType camp14 = new PathToExtendedFieldType();
        camp14.setPropertyTag(StringDecoder.decodeString(new byte[] {}));
        camp14.setPropertyType(MapiPropertyTypeType.BOOLEAN);
        camp13.setExtendedFieldURI(camp14);
        camp13.setItem(isEnabled ? "1" : "0");
        FolderType camp15 = new FolderType();
        camp15.setExtendedProperty(new ExtendedPropertyType[] { camp13 });

        SetFolderFieldType camp16 = new SetFolderFieldType();
        camp16.setItem(camp14);
        camp16.setItem1(camp15);

        PathToExtendedFieldType camp17 = new PathToExtendedFieldType();
        camp17.setPropertyTag(StringDecoder.decodeString(new byte[] {}));
        camp17.setPropertyType(MapiPropertyTypeType.BOOLEAN);

        ExtendedPropertyType camp18 = new ExtendedPropertyType();
        camp18.setExtendedFieldURI(camp17);
        camp18.setItem(isEnabled ? "1" : "0");
        FolderType camp19 = new FolderType();
        camp19.setExtendedProperty(new ExtendedPropertyType[] { camp18 });
        SetFolderFieldType camp20 = new SetFolderFieldType();
        camp20.setItem(camp17);
        camp20.setItem1(camp19);
        FolderChangeType folderchange = new FolderChangeType();
        folderchange.setItem(toFolderId(folderUri));
        folderchange.setUpdates(new FolderChangeDescriptionType[] { camp20, camp16 });
        UpdateFolderType updateFolder = new UpdateFolderType();
        updateFolder.setFolderChanges(new FolderChangeType[] { folderchange });
        UpdateFolderResponseType response = createServiceBinding().updateFolder(updateFolder);
        if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decodeString(new byte[] {}),
                    new Object[] { TypeHelper.toName(response.getResponseMessages().getItems().get(0).getResponseCode()),
                    response.getResponseMessages().getItems().get(0).getMessageText() }));
        }

    }

    public ExchangeFolderInfo getFolderInfo(String folder)
    {
        if (StringHelper.isNullOrEmpty(folder))
        {
            throw new AsposeArgumentException(StringDecoder.decodeString(new byte[] {}));
        }
        GetFolderType getFolder = new GetFolderType();
        BaseFolderIdType[] folderIds = new BaseFolderIdType[1];
        if (!tryResolveFolderId(folder, folderIds))
        {
            ExchangeFolderInfoCollection col = fetchSubFolders(getMailboxInfo().getRootUri(), folder);
            if (col.size() == 0)
            {
                throw new AsposeArgumentException(StringDecoder.decodeString(new byte[] {}));
            }
            return col.get_Item(0);
        }
        getFolder.setFolderIds(folderIds);
        getFolder.setFolderShape(new FolderResponseShapeType());
        getFolder.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        getFolder.getFolderShape().setAdditionalProperties(new BasePathToElementType[0]);
        getFolder.getFolderShape().getAdditionalProperties().add(toExtendedFieldPath(KnownPropertyList.MESSAGE_SIZE));

        GetFolderResponseType response = createServiceBinding().getFolder(getFolder);
        if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decodeString(new byte[] {}),
                    new Object[] { TypeHelper.toName(response.getResponseMessages().getItems().get(0).getResponseCode()),
                    response.getResponseMessages().getItems().get(0).getMessageText() }));
        }

        return toFolderInfo(((FolderInfoResponseMessageType) response.getResponseMessages().getItems().get(0))
                .getFoldersArray()[0]);
    }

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
                throw new AsposeException(StringDecoder.decodeString(new byte[] {}));
        }
        setImpersonation(impersonation);
    }

    public void resetImpersonation()
    {
        setImpersonation((ExchangeImpersonationType) null);
    }

    public void delegateAccess(String delegateSmtpAddress, int permissionLevel, String mailbox)
    {
        if (StringHelper
                .isNullOrEmpty(delegateSmtpAddress))
        {
            throw new AsposeArgumentException(StringDecoder.decodeString(new byte[] {}));
        }
        ExchangeDelegateUser delegateUser = new ExchangeDelegateUser(delegateSmtpAddress, permissionLevel);
        delegateAccess(delegateUser, mailbox);
    }

    public void delegateAccess(ExchangeDelegateUser delegateUser, String mailbox)
    {
        if (delegateUser == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }
        ExchangeDelegateUserCollection delegateUsers = new ExchangeDelegateUserCollection();
        delegateUsers.addItem(delegateUser);
        delegateAccess(delegateUsers, mailbox);
    }

    public void delegateAccess(ExchangeDelegateUserCollection delegateUsers, String mailbox)
    {
        if (delegateUsers == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }
        if (StringHelper.isNullOrEmpty(mailbox))
        {
            throw new AsposeArgumentException(StringDecoder.decodeString(new byte[] {}));
        }
        if (delegateUsers.size() == 0)
        {
            return;
        }
        if (createServiceBinding().getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
        {
            throw new ExchangeException(StringDecoder.decodeString(new byte[] {}));
        }

        AddDelegateType addRequest = new AddDelegateType();
        if (!StringHelper.isNullOrEmpty(mailbox))
        {
            addRequest.setMailbox(new EmailAddressType());
            addRequest.getMailbox().setEmailAddress(mailbox);
        }
        addRequest.setDelegateUsers(new DelegateUserType[delegateUsers.size()]);
        for (int i = 0; i < delegateUsers.size(); i++)
        {
            addRequest.getDelegateUsers().add(toDelegateUserType(delegateUsers.get_Item(i)));
        }

        AddDelegateResponseMessageType response = createServiceBinding().addDelegate(addRequest);
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decodeString(new byte[] {}),
                    new Object[] { TypeHelper.toName(response.getResponseCode()), response.getMessageText() }));
        }
        checkDelegateUserResponses(response.getResponseMessagesArray(), addRequest.getDelegateUsersArray());

    }

    protected String stringValue;

protected boolean flag;

TimeZoneDefinitionType timeZoneDefinition;

    public ExchangeDelegateUserCollection listDelegates(String mailbox) {

        if (StringHelper.isNullOrEmpty(mailbox))
            throw new AsposeArgumentException(StringDecoder.decodeString(new byte[]{}));

        // delegate operations are rejected for Exchange 2007
        if (createServiceBinding().getServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
            throw new ExchangeException(StringDecoder.decodeString(new byte[]{}));

        GetDelegateType request = new GetDelegateType();
        request.setIncludePermissions(true);
        if (!StringHelper.isNullOrEmpty(mailbox)) {
            request.setMailbox(new EmailAddressType());
            request.getMailbox().setEmailAddress(mailbox);
        }

        GetDelegateResponseMessageType response = createServiceBinding().invoke(request);
        if (response.getResponseClass() == ResponseClassType.SUCCESS) {
            ExchangeDelegateUserCollection users = new ExchangeDelegateUserCollection();
            if (response.getResponseMessages() != null && response.getResponseMessages().size() >= 0) {
                for (DelegateUserResponseMessageType item : response.getResponseMessagesArray()) {
                    if (item.getDelegateUser() != null) {
                        users.addItem(convertToDelegateUser(item.getDelegateUser()));
                    }
                }
            }
            return users;
        } else
            throw new ExchangeException(
                    StringHelper.format(StringDecoder.decodeString(new byte[]{}),
                            new Object[]{TypeHelper.describe(response.getResponseCode()), response.getMessageText()}));
    }

    private ExchangeDelegateUser convertToDelegateUser(DelegateUserType userType) {

        if (userType == null)
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{}));

        ExchangeDelegateUser user = new ExchangeDelegateUser();

        if (userType.getUserId() != null) {
            user.setUserInfo(toFolderUserInfo(userType.getUserId()));
        }

        if (userType.getDelegatePermissions() != null) {
            user.setFolderPermissions(toDelegatePermissionsType2(userType.getDelegatePermissions()));
        }

        if (userType.getReceiveCopiesOfMeetingMessagesSpecified()) {
            if (userType.getReceiveCopiesOfMeetingMessages())
                user.setOptions(user.getOptions() | 1);
        }

        if (userType.getViewPrivateItemsSpecified()) {
            if (userType.getViewPrivateItems())
                user.setOptions(user.getOptions() | 2);
        }

        return user;
    }

    private ExchangeDelegatePermissions toDelegatePermissionsType2(DelegatePermissionsType permissions) {
        if (permissions == null)
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{}));

        ExchangeDelegatePermissions folderPermissions = new ExchangeDelegatePermissions();

        if (permissions.getCalendarFolderPermissionLevelSpecified())
            folderPermissions.setCalendarFolderPermissionLevel(toPermissionLevelValue(permissions.getCalendarFolderPermissionLevel()));

        if (permissions.getContactsFolderPermissionLevelSpecified())
            folderPermissions.setContactsFolderPermissionLevel(toPermissionLevelValue(permissions.getContactsFolderPermissionLevel()));

        if (permissions.getInboxFolderPermissionLevelSpecified())
            folderPermissions.setInboxFolderPermissionLevel(toPermissionLevelValue(permissions.getInboxFolderPermissionLevel()));

        if (permissions.getJournalFolderPermissionLevelSpecified())
            folderPermissions.setJournalFolderPermissionLevel(toPermissionLevelValue(permissions.getJournalFolderPermissionLevel()));

        if (permissions.getNotesFolderPermissionLevelSpecified())
            folderPermissions.setNotesFolderPermissionLevel(toPermissionLevelValue(permissions.getNotesFolderPermissionLevel()));

        if (permissions.getTasksFolderPermissionLevelSpecified())
            folderPermissions.setTasksFolderPermissionLevel(toPermissionLevelValue(permissions.getTasksFolderPermissionLevel()));

        return folderPermissions;
    }

    private int toPermissionLevelValue(DelegateFolderPermissionLevelType level) {
        switch (level) {
        case AUTHOR:
            return 2;
        case CUSTOM:
            return 4;
        case EDITOR:
            return 3;
        case NONE:
            return 0;
        case REVIEWER:
            return 1;
        default:
            throw new AsposeException(StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{TypeHelper.describe(level)}));
        }
    }

    public void updateDelegate(ExchangeDelegateUser delegateUser, String mailbox) {
        if (delegateUser == null)
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{}));

        ExchangeDelegateUserCollection users = new ExchangeDelegateUserCollection();
        users.addItem(delegateUser);

        updateDelegates(users, mailbox);

    }

    public void updateDelegates(ExchangeDelegateUserCollection delegateUsers, String mailbox) {
        if (delegateUsers == null)
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{}));

        if (StringHelper.isNullOrEmpty(mailbox))
            throw new AsposeArgumentException(StringDecoder.decodeString(new byte[]{}));

        if (delegateUsers.size() == 0)
            return;

        // delegate operations are rejected for Exchange 2007
        if (createServiceBinding().getServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
            throw new ExchangeException(StringDecoder.decodeString(new byte[]{}));

        UpdateDelegateType request = new UpdateDelegateType();
        if (!StringHelper.isNullOrEmpty(mailbox)) {
            request.setMailbox(new EmailAddressType());
            request.getMailbox().setEmailAddress(mailbox);
        }

        request.setDelegateUsers(new DelegateUserType[delegateUsers.size()]);
        for (int i = 0; i < delegateUsers.size(); i++) {
            DelegateUserType userType = toDelegateUserType(delegateUsers.get_Item(i));
            request.getDelegateUsers().add(userType);
        }

        UpdateDelegateResponseMessageType response = createServiceBinding().invoke(request);
        if (response.getResponseClass() == ResponseClassType.SUCCESS) {
            checkDelegateUserResponses(response.getResponseMessagesArray(), request.getDelegateUsersArray());
        } else
            throw new ExchangeException(
                    StringHelper.format(StringDecoder.decodeString(new byte[]{}),
                            new Object[]{TypeHelper.describe(response.getResponseCode()), response.getMessageText()}));

    }

    private void checkDelegateUserResponses(final DelegateUserResponseMessageType[] responses, final DelegateUserType[] responsesSent) {
        TextBuilder msg = new TextBuilder();
        if (responses != null && responses.length > 0) {
            for (int i = 0; i < responses.length; i++) {
                DelegateUserResponseMessageType response = responses[i];
                if (response.getResponseClass() == ResponseClassType.ERROR) {
                    DelegateUserType sentItem = response.getDelegateUser();
                    if (sentItem == null)
                        sentItem = responsesSent[i];

                    String errItem = StringHelper.EMPTY;
                    if (!StringHelper.isNullOrEmpty(sentItem.getUserId().getPrimarySmtpAddress()))
                        errItem = sentItem.getUserId().getPrimarySmtpAddress();
                    else if (!StringHelper.isNullOrEmpty(sentItem.getUserId().getDisplayName()))
                        errItem = sentItem.getUserId().getDisplayName();
                    else if (!StringHelper.isNullOrEmpty(sentItem.getUserId().getSID()))
                        errItem = sentItem.getUserId().getSID();
                    else if (sentItem.getUserId().getDistinguishedUserSpecified())
                        errItem = sentItem.getUserId().getDistinguishedUser().value();

                    msg.appendFormat(StringDecoder.decodeString(new byte[]{}),
                            new Object[]{errItem, TypeHelper.describeNumber(i)});
                    msg.appendFormat(StringDecoder.decodeString(new byte[]{}),
                            new Object[]{TypeHelper.describe(response.getResponseCode()), response.getMessageText()});
                }
            }
        }

        if (msg.getLength() > 0)
            throw new ExchangeException(msg.toString());
    }

    private DelegateUserType toDelegateUserType(ExchangeDelegateUser du) {
        DelegateUserType delegateUser = new DelegateUserType();
        delegateUser.setUserId(du.getUserInfo() == null ? null : toUserIdType(du.getUserInfo()));
        delegateUser.setDelegatePermissions(du.getFolderPermissions() == null ? null : toDelegatePermissionsType(du.getFolderPermissions()));
        delegateUser.setReceiveCopiesOfMeetingMessages((du.getOptions() & 1) == 1);

        delegateUser.setViewPrivateItems((du.getOptions() & 2) == 2);
        return delegateUser;
    }

    private DelegatePermissionsType toDelegatePermissionsType(ExchangeDelegatePermissions ExchangeDelegatePermissions) {

        // -1 marks a folder level that was not specified
        if ((ExchangeDelegatePermissions.getCalendarFolderPermissionLevel() == -1)
                && (ExchangeDelegatePermissions.getContactsFolderPermissionLevel() == -1)
                && (ExchangeDelegatePermissions.getInboxFolderPermissionLevel() == -1)
                && (ExchangeDelegatePermissions.getJournalFolderPermissionLevel() == -1)
                && (ExchangeDelegatePermissions.getNotesFolderPermissionLevel() == -1)
                && (ExchangeDelegatePermissions.getTasksFolderPermissionLevel() == -1)) {
            return null;
        }

        DelegatePermissionsType permissionsType = new DelegatePermissionsType();

        if (ExchangeDelegatePermissions.getCalendarFolderPermissionLevel() != -1)
            permissionsType.setCalendarFolderPermissionLevel(toDelegateFolderPermissionLevelType(ExchangeDelegatePermissions.getCalendarFolderPermissionLevel()));

        if (ExchangeDelegatePermissions.getContactsFolderPermissionLevel() != -1)
            permissionsType.setContactsFolderPermissionLevel(toDelegateFolderPermissionLevelType(ExchangeDelegatePermissions.getContactsFolderPermissionLevel()));

        if (ExchangeDelegatePermissions.getInboxFolderPermissionLevel() != -1)
            permissionsType.setInboxFolderPermissionLevel(toDelegateFolderPermissionLevelType(ExchangeDelegatePermissions.getInboxFolderPermissionLevel()));

        if (ExchangeDelegatePermissions.getJournalFolderPermissionLevel() != -1)
            permissionsType.setJournalFolderPermissionLevel(toDelegateFolderPermissionLevelType(ExchangeDelegatePermissions.getJournalFolderPermissionLevel()));

        if (ExchangeDelegatePermissions.getNotesFolderPermissionLevel() != -1)
            permissionsType.setNotesFolderPermissionLevel(toDelegateFolderPermissionLevelType(ExchangeDelegatePermissions.getNotesFolderPermissionLevel()));

        if (ExchangeDelegatePermissions.getTasksFolderPermissionLevel() != -1)
            permissionsType.setTasksFolderPermissionLevel(toDelegateFolderPermissionLevelType(ExchangeDelegatePermissions.getTasksFolderPermissionLevel()));

        return permissionsType;
    }

    private DelegateFolderPermissionLevelType toDelegateFolderPermissionLevelType(int level) {
        switch (level) {
        case -1:
        case 0:
            return DelegateFolderPermissionLevelType.NONE;
        case 1:
            return DelegateFolderPermissionLevelType.REVIEWER;
        case 2:
            return DelegateFolderPermissionLevelType.AUTHOR;
        case 3:
            return DelegateFolderPermissionLevelType.EDITOR;
        case 4:
            return DelegateFolderPermissionLevelType.CUSTOM;
        default:
            throw new AsposeException(StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{TypeHelper.describeNumber(level)}));
        }
    }

    public void closeAccess(String delegateSmtpAddress, String mailbox) {
        if (StringHelper.isNullOrEmpty(delegateSmtpAddress))
            throw new AsposeArgumentException(StringDecoder.decodeString(new byte[]{}));

        ExchangeFolderUserInfo info = new ExchangeFolderUserInfo();
        info.setPrimarySmtpAddress(delegateSmtpAddress);
        closeAccess(info, mailbox);
    }

    public void closeAccess(ExchangeFolderUserInfo userInfo, String mailbox) {

        if (userInfo == null)
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{}));

        ExchangeDelegateUser user = new ExchangeDelegateUser();
        user.setUserInfo(userInfo);

        closeAccess(user, mailbox);
    }

    public void closeAccess(ExchangeDelegateUser delegateUser, String mailbox) {
        if (delegateUser == null)
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{}));

        ExchangeDelegateUserCollection users = new ExchangeDelegateUserCollection();
        users.addItem(delegateUser);

        closeAccess(users, mailbox);
    }

    public void closeAccess(ExchangeDelegateUserCollection delegateUsers, String mailbox) {
        if (delegateUsers == null)
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{}));

        if (StringHelper.isNullOrEmpty(mailbox))
            throw new AsposeArgumentException(StringDecoder.decodeString(new byte[]{}));

        if (delegateUsers.size() == 0)
            return;

        // delegate operations are rejected for Exchange 2007
        if (createServiceBinding().getServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
            throw new ExchangeException(StringDecoder.decodeString(new byte[]{}));

        RemoveDelegateType request = new RemoveDelegateType();
        if (!StringHelper.isNullOrEmpty(mailbox)) {
            request.setMailbox(new EmailAddressType());
            request.getMailbox().setEmailAddress(mailbox);
        }

        request.setUserIds(new UserIdType[delegateUsers.size()]);
        for (int i = 0; i < delegateUsers.size(); i++) {
            UserIdType uid = toUserIdType(delegateUsers.get_Item(i).getUserInfo());
            request.getUserIds().add(uid);
        }

        RemoveDelegateResponseMessageType response = createServiceBinding().invoke(request);
        if (response.getResponseClass() == ResponseClassType.SUCCESS) {
            // delegate removed
        } else
            throw new ExchangeException(
                    StringHelper.format(StringDecoder.decodeString(new byte[]{}),
                            new Object[]{TypeHelper.describe(response.getResponseCode()), response.getMessageText()}));
    }

    public void backup(ExchangeFolderInfoCollection folders, String fileName, int options) {
        if (StringHelper.isNullOrEmpty(fileName))
            throw new AsposeArgumentException(StringDecoder.decodeString(new byte[]{}));

        PersonalStorage pst = PersonalStorage.create(fileName, 0);
        try {
            backupFolders(folders, pst, options);
        } finally {
            if (pst != null) {
                pst.dispose();
            }
        }
    }

    private void backupFolders(final ExchangeFolderInfoCollection folders, final PersonalStorage pst, final int backupOptions) {
        if (folders == null)
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{}));

        if (pst == null)
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{}));

        // check there are some folders to save
        if (folders.size() == 0) {
            return;
        }

        // export folders
        Iterator iterator = folders.iterator();
        while (iterator.hasNext()) {
            exportFolderTree((ExchangeFolderInfo) iterator.next(), pst, null, backupOptions);
        }
    }

    /**
     * Backs up mailbox items from the given folders into a stream.
     * @param folders Folders to back up.
     * @param stream Stream the backup is written to.
     * @param options Backup options.
     */
    public void backup(final ExchangeFolderInfoCollection folders, OutputStream stream, final int options) {
        StreamFlusher.flush(new StreamWriteTask(stream) {
            @Override
            public void write(Stream output) {
                EWSMailClientBase.this.exportFolders(folders, output, options);
            }
        });
    }

    /// Exports folders as PST file into an open writable stream.
    public void exportFolders(ExchangeFolderInfoCollection folders, Stream output, int options) {
        if (folders == null) {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        if (output == null) {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        if (!output.canWrite()) {
            throw new NotSupportedException(StringDecoder.decodeString(new byte[] {}));
        }

        PersonalStorage pst = PersonalStorage.create(output, 0);
        try {
            backupFolders(folders, pst, options);
        } finally {
            if (pst != null) {
                pst.dispose();
            }
        }
    }

    private void exportFolderTree(ExchangeFolderInfo folder, PersonalStorage pstStorage,
            FolderInfo rootFolder, int options) {
        if (folder == null) {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        if (pstStorage == null) {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        // build folder hierarchy
        FolderInfo subFolder = null;

        int depth = 100;
        Iterator mapiEnumerator = null;
        StringCollection path = new StringCollection();
        if (rootFolder == null) {
            path.addItem(folder.getDisplayName());
            ExchangeFolderInfo curfolder = folder;
            String rootUri = getMailboxInfo().getRootUri();
            while (!StringHelper.isNullOrEmpty(curfolder.getParentUri())) {
                String uri = curfolder.getParentUri();
                curfolder = getFolderInfo(curfolder.getParentUri());
                if (StringHelper.areEqual(rootUri, curfolder.getUri())
                        || StringHelper.areEqual(curfolder.getUri(), curfolder.getParentUri())
                        || StringHelper.areEqual(uri, curfolder.getParentUri())) {
                    break;
                }

                path.addItem(curfolder.getDisplayName());
            }

            subFolder = pstStorage.getRootFolder();
            for (int i = path.size() - 1; i >= 0; i--) {
                rootFolder = subFolder.getSubFolder(path.get_Item(i));
                if (rootFolder == null) {
                    rootFolder = subFolder.addSubFolder(path.get_Item(i));
                }
                subFolder = rootFolder;
            }

            rootFolder = subFolder;
        } else {
            subFolder = rootFolder.getSubFolder(folder.getDisplayName());
            if (subFolder == null) {
                subFolder = rootFolder.addSubFolder(folder.getDisplayName());
            }
            rootFolder = subFolder;
        }

        // copy the folder's messages page by page
        ExchangeMessagePageInfo pageMessageInfo = listMessagesByPage(folder.getUri(), 100);

        while (true) {
            if (pageMessageInfo.getItems() != null && pageMessageInfo.getItems().size() > 0) {
                mapiEnumerator = fetchMessagesFromInfos(pageMessageInfo.getItems()).iterator();
                while (mapiEnumerator.hasNext()) {
                    MapiMessage elem = MapiMessage.fromMailMessage((MailMessage) mapiEnumerator.next(),
                            MapiConversionOptions.getUnicodeFormat());
                    rootFolder.addMessage(elem);
                }
            }

            if (pageMessageInfo.getLastPage()) {
                break;
            }

            pageMessageInfo = listMessagesByPage(folder.getUri(), depth, pageMessageInfo.getPageOffset() + 1);
        }

        // check if recursive export flag is set
        if ((options & 1) == 1) {
            ExchangeFolderInfoCollection subFolders = listSubFolders(folder.getUri());
            Iterator<ExchangeFolderInfo> iterator = subFolders.iterator();
            while (iterator.hasNext()) {
                exportFolderTree(iterator.next(), pstStorage, rootFolder, options);
            }
        }
    }

    /// Determines if the sub-folder with specified display name exists in parent folder.
    /// Returns true if folder exists, otherwise false.
    public boolean folderExists(String parentFolderUri, String folderName, ExchangeFolderInfo[] folder) {
        if (StringHelper.isNullOrEmpty(parentFolderUri)) {
            throw new AsposeArgumentException(StringDecoder.decodeString(new byte[] {}));
        }

        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(StringDecoder.decodeString(new byte[] {}));
        }

        ExchangeFolderInfoCollection folders = fetchSubFolders(parentFolderUri, folderName);
        folder[0] = folders.size() == 0 ? null : folders.get_Item(0);
        return folders.size() > 0;
    }

    /// Restore folders to the account.
    /// The restore settings may be null to restore all available folders from pst.
    public void restore(PersonalStorage pst, RestoreSettings options) {
        if (pst == null) {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        if (options == null) {
            options = new RestoreSettings();
        }

        // restoring folders to the same structure as they are in pst
        if (options.getFolders() != null) {
            Iterator<ExchangeFolderInfo> iterator = options.getFolders().iterator();
            while (iterator.hasNext()) {
                ExchangeFolderInfo rfolder = iterator.next();
                restoreFolder(pst, rfolder, options.getOptions(), options.getBeforeItemCallback());
            }
        } else {
            Iterator<FolderInfo> iterator = pst.getRootFolder().getSubFolders().iterator();
            while (iterator.hasNext()) {
                FolderInfo rFolder = iterator.next();
                if (!StringHelper.equalsWithComparison(rFolder.getDisplayName(),
                        StringDecoder.decodeString(new byte[] {}),
                        (short) (5))) {
                    restoreFolderAt(pst, rFolder, getMailboxInfo().getRootUri(), options.getOptions(),
                            options.getBeforeItemCallback());
                }
            }
        }
    }

    private void restoreFolder(PersonalStorage pst, ExchangeFolderInfo folder, int options,
            BeforeItemCallback callback) {
        if (pst == null) {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        // build folder hierarchy
        StringCollection path = new StringCollection();
        path.addItem(folder.getDisplayName());
        ExchangeFolderInfo curfolder = folder;
        String rootUri = getMailboxInfo().getRootUri();
        while (!StringHelper.isNullOrEmpty(curfolder.getParentUri())) {
            curfolder = getFolderInfo(curfolder.getParentUri());
            if (StringHelper.areEqual(rootUri, curfolder.getUri())) {
                break;
            }

            path.addItem(curfolder.getDisplayName());
        }

        FolderInfo rootFolder = pst.getRootFolder();
        for (int i = path.size() - 1; i >= 0; i--) {
            rootFolder = rootFolder.getSubFolder(path.get_Item(i));
            if (rootFolder == null) {
                return;
            }
        }

        // restore folder's contents
        restoreFolderContents(pst, rootFolder, folder, options, false, callback);
    }

    private void restoreFolderAt(PersonalStorage pst, FolderInfo stFolder, String parentFolderUri, int options,
            BeforeItemCallback callback) {
        if (pst == null) {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        if (stFolder == null) {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        ExchangeFolderInfo[] destFolder = new ExchangeFolderInfo[1];
        destFolder[0] = null;
        if (!folderExists(parentFolderUri, stFolder.getDisplayName(), destFolder)) {
            // create the missing folder in the parent folder
            createFolder(parentFolderUri, stFolder.getDisplayName());
            folderExists(parentFolderUri, stFolder.getDisplayName(), destFolder);
        }

        // restore folder's contents
        restoreFolderContents(pst, stFolder, destFolder[0], options, true, callback);
    }

    private void restoreFolderContents(PersonalStorage pst, FolderInfo stFolder, ExchangeFolderInfo msFolder,
            int options, boolean overwriteFolders, BeforeItemCallback callback) {
        if (pst == null) {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        if (stFolder == null) {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        if (callback != null) {
            callback.invoke(new ItemCallbackArgs(stFolder));
        }

        // if mirror flag is set, remove folders which don't exist in the storage
        FolderInfoCollection sSubfolders = stFolder.getSubFolders();

        if ((options & 2) == 2) {
            deleteMissingFolders(sSubfolders, listSubFolders(msFolder.getUri()));
        }

        if (overwriteFolders || (options & 1) == 1) {
            // process sub-folders
            Iterator<FolderInfo> iterator = sSubfolders.iterator();
            while (iterator.hasNext()) {
                FolderInfo subfolder = iterator.next();
                restoreFolderAt(pst, subfolder, msFolder.getUri(), options, callback);
            }
        }

        Iterable<MessageInfo> sourceMessages = stFolder.getContents();
        Iterable<ExchangeMessageInfo> destMessages = listMessages(msFolder.getUri());

        // process each message in the storage
        for (MessageInfo messageInfo : sourceMessages) {
            boolean found = false;
            MapiMessage curMessage = pst.extractMessage(messageInfo);
            // check if there is a message with the same subject and time
            for (ExchangeMessageInfo destMessage : destMessages) {
                if (StringHelper.areEqual(destMessage.getSubject(), curMessage.getSubject())
                        && (DateTime.op_Equality(destMessage.getDateValue().toUniversalTime(),
                                curMessage.getMessageDate().toUniversalTime())
                                || DateTime.op_Equality(destMessage.getDateValue(), DateTime.MinValue))) {
                    found = true;
                    break;
                }
            }

            MailMessage mailMessage = null;
            MailConversionOptions mco = new MailConversionOptions();
            mco.setConvertAsTnef(true);

            // we haven't found a similar message, add it to the mailbox
            if (!found) {
                mailMessage = curMessage.toMailMessage(mco);
                if (callback != null) {
                    callback.invoke(new ItemCallbackArgs(mailMessage));
                }

                appendMessage(msFolder.getUri(), mailMessage);
            }
        }

        // if mirror flag is set, delete messages which don't exist in the storage
        if ((options & 4) == 4) {
            com.aspose.email.system.collections.generic.List<String> itemsToDelete =
                    new com.aspose.email.system.collections.generic.List<String>();

            // enumerate messages in destination folder
            for (ExchangeMessageInfo destMessage : destMessages) {
                boolean found = false;
                // enumerate messages in source folder
                for (MessageInfo messageInfo : sourceMessages) {
                    MapiMessage curMessage = pst.extractMessage(messageInfo);
                    if (StringHelper.areEqual(destMessage.getSubject(), curMessage.getSubject())
                            && (DateTime.op_Equality(destMessage.getDateValue().toUniversalTime(),
                                    curMessage.getMessageDate().toUniversalTime())
                                    || DateTime.op_Equality(destMessage.getDateValue(), DateTime.MinValue))) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    itemsToDelete.addItem(destMessage.getUniqueUri());
                }
            }

            deleteItems(itemsToDelete, DeletionOptions.getDefault());
        }
    }

    private void deleteMissingFolders(FolderInfoCollection sFolders, ExchangeFolderInfoCollection mFolders) {
        ExchangeFolderInfoCollection deletedMsFolders = new ExchangeFolderInfoCollection();
        // check existing Exchange folders
        for (ExchangeFolderInfo mfolder : mFolders) {
            boolean found = false;
            // check against each folder in pst
            for (FolderInfo curFolder : (Iterable<FolderInfo>) sFolders) {
                if (StringHelper.areEqual(mfolder.getDisplayName(), curFolder.getDisplayName())) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                // folder is missing, delete from exchange folder
                deletedMsFolders.addItem(mfolder);
            }
        }

        deleteFolders(deletedMsFolders, true);
    }

    /// Determines a user's availability during the time window specified.
    /// Returns the availability summary during the time window specified.
    public ExchangeUserAvailability checkUserAvailability(String user, DateRange timeWindow) {
        if (StringHelper.isNullOrEmpty(user)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified",
                    StringDecoder.decodeString(new byte[] {}));
        }

        StringCollection u = new StringCollection();
        u.addItem(user);

        ExchangeUserAvailabilityCollection result = checkUserAvailability(u, timeWindow);
        return result.get_Item(0);
    }

    /// Determines the availability of a set of users, locations, or resources.
    /// Returns the availability summary for the set of users, locations, or resources specified.
    public ExchangeUserAvailabilityCollection checkUserAvailability(StringCollection users,
            DateRange timeWindow) {
        if (users == null) {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        if (timeWindow == null) {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        if (users.size() == 0) {
            return new ExchangeUserAvailabilityCollection();
        }

        GetUserAvailabilityRequestType request = new GetUserAvailabilityRequestType();

        // mailbox data
        request.setMailboxDataArray(new MailboxData[users.size()]);
        for (int i = 0; i < users.size(); i++) {
            MailboxData mailbox = new MailboxData();

            request.getMailboxDataArray().add(mailbox);
            mailbox.setEmail(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddress());
            mailbox.getEmail().setAddress(users.get_Item(i));
            mailbox.getEmail().setRoutingType(StringDecoder.decodeString(new byte[] {}));
            mailbox.setAttendeeType(MeetingAttendeeType.ORGANIZER);
        }

        // time zone
        request.setTimeZone(new SerializableTimeZone());

        request.getTimeZone().setDaylightTime(new SerializableTimeZoneTime());
        request.getTimeZone().getDaylightTime().setTime(StringDecoder.decodeString(new byte[] {}));
        request.getTimeZone().getDaylightTime().setDayOfWeek(DayOfWeekType.SUNDAY);

        request.getTimeZone().setStandardTime(new SerializableTimeZoneTime());
        request.getTimeZone().getStandardTime().setTime(StringDecoder.decodeString(new byte[] {}));
        request.getTimeZone().getStandardTime().setDayOfWeek(DayOfWeekType.SUNDAY);

        // free busy options
        request.setFreeBusyViewOptions(new FreeBusyViewOptionsType());

        request.getFreeBusyViewOptions().setTimeWindow(toDuration(timeWindow));
        request.getFreeBusyViewOptions().getRequestedView().add(StringDecoder.decodeString(new byte[] {}));

        // exec
        GetUserAvailabilityResponseType response = createServiceBinding().getUserAvailability(request);
        if (response.getFreeBusyResponseArray() == null || response.getFreeBusyResponseArray().size() < 1) {
            throw new ExchangeException(StringDecoder.decodeString(new byte[] {}));
        }

        TextBuilder errors = null;

        ExchangeUserAvailabilityCollection result = new ExchangeUserAvailabilityCollection();
        for (int i = 0; i < response.getFreeBusyResponseArray().size(); i++) {
            FreeBusyResponseType r = (FreeBusyResponseType) response.getFreeBusyResponseArray()
                    .getFreeBusyResponse().get(i);

            if (r != null) {
                if (r.getResponseMessage().getResponseClass() != ResponseClassType.SUCCESS) {
                    if (errors == null) {
                        errors = new TextBuilder(StringDecoder.decodeString(new byte[] {}));
                    }

                    errors.appendFormat(StringDecoder.decodeString(new byte[] {}),
                            new Object[] { com.aspose.email.internal.ews.TypeHelper.getName(r.getResponseMessage()
                                    .getResponseCode()),
                            r.getResponseMessage().getMessageText() });
                } else {
                    result.addItem(convertUserAvailability(users.get_Item(i), r.getFreeBusyView()));
                }
            }
        }

        if (errors != null) {
            throw new ExchangeException(errors.toString());
        }

        return result;
    }

    private ExchangeUserAvailability convertUserAvailability(String user, FreeBusyView freeBusyView) {
        ExchangeUserAvailability result = new ExchangeUserAvailability();
        if (StringHelper.isNullOrEmpty(user)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified",
                    StringDecoder.decodeString(new byte[] {}));
        }

        if (freeBusyView == null) {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        result.setUser(user);

        // add booked appointments
        if (freeBusyView.getCalendarEventArray() != null) {
            for (CalendarEvent calendarEvent : freeBusyView.getCalendarEventArray().getCalendarEvent()) {
                result.getCalendarAppointments().addItem(convertCalendarEvent(calendarEvent));
            }
        }

        // working hours
        if (freeBusyView.getWorkingHours() != null) {
            SerializableTimeZone tz = freeBusyView.getWorkingHours().getTimeZone();
            result.setDaylightTimeRule(new TransitionRule(tz.getStandardTime().getBias(),
                    tz.getStandardTime().getTime(), tz.getStandardTime().getDayOrder(), tz.getStandardTime().getMonth(),
                    tz.getStandardTime().getDayOfWeek().value(), tz.getStandardTime().getYear()));

            result.setStandardTimeRule(new TransitionRule(tz.getDaylightTime().getBias(),
                    tz.getDaylightTime().getTime(), tz.getDaylightTime().getDayOrder(), tz.getDaylightTime().getMonth(),
                    tz.getDaylightTime().getDayOfWeek().value(), tz.getDaylightTime().getYear()));

            result.setBias(tz.getBias());

            for (WorkingPeriod workingPeriod : freeBusyView.getWorkingHours().getWorkingPeriodArray()
                    .getWorkingPeriod()) {
                TimeSpan startTime = TimeSpan.fromMinutes(workingPeriod.getStartTimeInMinutes()).Clone();
                TimeSpan endTime = TimeSpan.fromMinutes(workingPeriod.getEndTimeInMinutes()).Clone();
                java.util.Iterator<DayOfWeekType> iterator = workingPeriod.getDayOfWeek().iterator();
                while (iterator.hasNext()) {
                    DayOfWeekType dayOfWeek = iterator.next();

                    // day numbers: 0 is Sunday ... 6 is Saturday
                    String dw = dayOfWeek.value();
                    switch (searchOperatorNames.indexOf(StringHelper.normalize(dw))) {
                        case 0:
                            for (int i = 0; i <= 6; i++) {
                                result.getWorkingHours()
                                        .addItem(new ExchangeUserWorkingHours(i, startTime.Clone(), endTime.Clone()));
                            }
                            break;
                        case 1:
                            result.getWorkingHours()
                                    .addItem(new ExchangeUserWorkingHours(5, startTime.Clone(),
                                            endTime.Clone()));
                            break;
                        case 2:
                            result.getWorkingHours()
                                    .addItem(new ExchangeUserWorkingHours(1, startTime.Clone(),
                                            endTime.Clone()));
                            break;
                        case 3:
                            result.getWorkingHours()
                                    .addItem(new ExchangeUserWorkingHours(6, startTime.Clone(),
                                            endTime.Clone()));
                            break;
                        case 4:
                            result.getWorkingHours()
                                    .addItem(new ExchangeUserWorkingHours(0, startTime.Clone(),
                                            endTime.Clone()));
                            break;
                        case 5:
                            result.getWorkingHours()
                                    .addItem(new ExchangeUserWorkingHours(4, startTime.Clone(),
                                            endTime.Clone()));
                            break;
                        case 6:
                            result.getWorkingHours()
                                    .addItem(new ExchangeUserWorkingHours(2, startTime.Clone(),
                                            endTime.Clone()));
                            break;
                        case 7:
                            result.getWorkingHours()
                                    .addItem(new ExchangeUserWorkingHours(3, startTime.Clone(),
                                            endTime.Clone()));
                            break;
                        case 8:
                            for (int i = 1; i < 6; i++) {
                                result.getWorkingHours()
                                        .addItem(new ExchangeUserWorkingHours(i, startTime.Clone(), endTime.Clone()));
                            }
                            break;
                        case 9:
                            result.getWorkingHours()
                                    .addItem(new ExchangeUserWorkingHours(6, startTime.Clone(),
                                            endTime.Clone()));
                            result.getWorkingHours()
                                    .addItem(new ExchangeUserWorkingHours(0, startTime.Clone(),
                                            endTime.Clone()));
                            break;
                    }
                }
            }
        }

        return result;
    }

    private ExchangeCalendarEvent convertCalendarEvent(CalendarEvent calendarEvent) {
        if (calendarEvent == null) {
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        ExchangeCalendarEvent result = new ExchangeCalendarEvent();
        result.setDuration(new DateRange());
        result.getDuration().setStartDate(DateTime.specifyKind(DateTimeConverter.toDateTime(calendarEvent.getStartTime()), 1L)
                .toLocalTime().Clone());
        result.getDuration().setEndDate(DateTime.specifyKind(DateTimeConverter.toDateTime(calendarEvent.getEndTime()), 1L)
                .toLocalTime().Clone());
        result.setBusyType(this.freeBusyTypeToInt(calendarEvent.getBusyType()));

        if (calendarEvent.getCalendarEventDetails() != null) {
            result.setSubject(calendarEvent.getCalendarEventDetails().getSubject());
            result.setLocation(calendarEvent.getCalendarEventDetails().getLocation());
        }

        return result;
    }

    public void markAllItemsAsUnread(String ... folderIds) {

        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public void markAllItemsAsRead(Iterable<String> folderIds) {

        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public void markAllItemsAsUnread(Iterable<String> folderIds)
    {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public void markAllItems(boolean read, String ... folderIds) {

        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public void markAllItems(boolean read, boolean suppressReadReceipts, String ... folderIds) {
       throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public void markAllItems(boolean read, boolean suppressReadReceipts, Iterable<String> folderIds) {
       throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Sends the exchange request
     *
     * @param request      exchange item to send
     * @param msg          MailMessage to send
     * @param errorMessage format of the error message
     */
    private void sendSmartResponse(SmartResponseType request, MailMessage msg, String errorMessage) {
        msg.isDraft(false);
        final SoapMessageHandler handler = createServiceBinding();

        request.setNewBodyContent(new BodyType());
        request.getNewBodyContent().setBodyType(msg.isBodyHtml() ? BodyTypeType.HTML : BodyTypeType.TEXT);
        request.getNewBodyContent().setValue(msg.getBody());

        // set delivery notifications
        if (msg.getDeliveryNotificationOptions() == DeliveryNotificationOptions.OnSuccess) {
            request.setIsReadReceiptRequested(true);
            request.setIsDeliveryReceiptRequested(true);
        }

        // retrieve custom headers from message and add it to reply
        com.aspose.email.system.collections.generic.List<ExtendedPropertyType> extProps =
                new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();
        for (String header : msg.getHeaders().getAllKeys()) {
            // only string header values are taken
            Object headerObj = msg.getHeaders().getRawValue(header);
            if (!TypeHelper.is(headerObj, String.class)) {
                continue;
            }

            PathToExtendedFieldType path = new PathToExtendedFieldType();
            path.setDistinguishedPropertySetId(DistinguishedPropertySetType.INTERNET_HEADERS);
            path.setPropertyName(header);
            path.setPropertyType(MapiPropertyTypeType.STRING);

            ExtendedPropertyType prop = new ExtendedPropertyType();
            prop.setExtendedFieldURI(path);
            prop.setValue((String) headerObj);

            extProps.addItem(prop);
        }
        // add headers to reply response
        if (extProps.size() > 0 &&
                !TypeHelper.is(request, ForwardItemType.class) &&
                !TypeHelper.is(request, ReplyToItemType.class) &&
                !TypeHelper.is(request, ReplyAllToItemType.class)) {
            request.setExtendedProperty((ExtendedPropertyType[]) extProps.toArray(new ExtendedPropertyType[0]));
        }

        /*Create reply*/
        // Form request
        CreateItemType createRequest = new CreateItemType();
        createRequest.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
        // Set items to request
        createRequest.setItems(new NonEmptyArrayOfAllItemsType());
        createRequest.getItems().setItems(new ItemType[]{request});
        // Call service
        ItemInfoResponseMessageType respMes = (ItemInfoResponseMessageType) handler.createItem(createRequest)
                .getResponseMessages().getItems().get(0);
        if (respMes.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(
                    errorMessage, new Object[]{TypeHelper.asString(respMes.getResponseCode()),
                    respMes.getMessageText()}));
        }

        // Form attachments
        ItemIdType createdItemId = new ItemIdType();
        if (msg.getAttachments() != null && msg.getAttachments().size() > 0) {
            ArrayList fileTypes = new ArrayList();
            for (Attachment attach : msg.getAttachments()) {
                // Form attachment
                FileAttachmentType typeReq = new FileAttachmentType();
                MemoryStream stream = new MemoryStream();
                try {
                    attach.copyStream(stream);
                    typeReq.setContent(stream.toArray());
                } finally {
                    if (stream != null) {
                        stream.dispose();
                    }
                }

                typeReq.setName(attach.getName());
                typeReq.setContentType(attach.getContentType().getMediaType());

                fileTypes.addItem(typeReq);
            }
            CreateAttachmentType attachCreate = new CreateAttachmentType();
            attachCreate.setAttachments(new NonEmptyArrayOfAttachmentsType());
            attachCreate.getAttachments().getItemAttachmentOrFileAttachment().addAll(fileTypes);
            // Set parent item
            attachCreate.setParentItemId(respMes.getItems().getItems()[0].getItemId());
            // Call service
            CreateAttachmentResponseType respCreateAttach = handler.createAttachment(attachCreate);
            for (AttachmentInfoResponseMessageType elem : (List<AttachmentInfoResponseMessageType>) (List) respCreateAttach
                    .getResponseMessages().getItems()) {
                AttachmentInfoResponseMessageType respAttMes = elem;
                if (respAttMes.getResponseClass() != ResponseClassType.SUCCESS) {
                    throw new ExchangeException(StringHelper.format(
                            errorMessage, new Object[]{TypeHelper.asString(respAttMes.getResponseCode()),
                            respAttMes.getMessageText()}));
                }
            }
            List items = respCreateAttach.getResponseMessages().getItems();
            AttachmentInfoResponseMessageType info = (AttachmentInfoResponseMessageType) items.get(items.size() - 1);
            List attachmentList = info.getAttachments().getItemAttachmentOrFileAttachment();
            AttachmentType lastAttachment = (AttachmentType) attachmentList.get(attachmentList.size() - 1);
            createdItemId.setChangeKey(lastAttachment.getAttachmentId().getRootItemChangeKey());
            createdItemId.setId(lastAttachment.getAttachmentId().getRootItemId());

        } else {
            createdItemId = respMes.getItems().getItems()[0].getItemId();
        }

        /*Send reply*/
        DistinguishedFolderIdType folderId = new DistinguishedFolderIdType();
        folderId.setId(DistinguishedFolderIdNameType.SENTITEMS);
        // Form send request
        SendItemType sendR = new SendItemType();
        sendR.setSavedItemFolderId(new TargetFolderIdType());
        sendR.getSavedItemFolderId().setItem(folderId);
        sendR.setSaveItemToFolder(true);
        // Set item ids to send
        sendR.setItemIds(new BaseItemIdType[1]);
        sendR.getItemIds().add(createdItemId);
        // Call service
        ResponseMessageType respSendMes = (ResponseMessageType) handler.sendItem(sendR).getResponseMessages()
                .getItems().get(0);
        if (respSendMes.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(
                    errorMessage, new Object[]{TypeHelper.asString(respSendMes.getResponseCode()),
                    respSendMes.getMessageText()}));
        }
    }

    private void createReply(MailMessage mailMessage, ItemIdType itemId) {
        ReplyToItemType replyRequest = new ReplyToItemType();
        replyRequest.setReferenceItemId(itemId);

        // Populate CC
        replyRequest.setCcRecipients(new ArrayOfRecipientsType());
        Iterator<MailAddress> arrayCursor = mailMessage.getCC().iterator();
        while (arrayCursor.hasNext()) {
            MailAddress item = arrayCursor.next();
            replyRequest.getCcRecipients().add(toEmailAddressType(item));
        }

        // Populate BCC
        replyRequest.setBccRecipients(new ArrayOfRecipientsType());
        arrayCursor = mailMessage.getBcc().iterator();
        while (arrayCursor.hasNext()) {
            MailAddress item = arrayCursor.next();
            replyRequest.getBccRecipients().add(toEmailAddressType(item));
        }

        sendSmartResponse(replyRequest, mailMessage, StringDecoder.decodeString(
                new byte[] {}));
    }

    private ItemIdType toItemId(ExchangeMessageInfo messageInfo) {
        ItemIdType itemId = new ItemIdType();
        MessageInfoData info = TypeHelper.as(messageInfo, MessageInfoData.class);
        itemId.setId(info.getUniqueUri());
        itemId.setChangeKey(info.getChangeKey());
        return itemId;
    }

    /**
     * Replies to the selected exchange message. Creates temporary saved reply item, attaches the message
     * attachments to it and sends it, saving it to the Sent Items folder.
     *
     * @param message           MailMessage to send
     * @param referencedMessage ExchangeMessageInfo for sending reply
     */
    public void reply(MailMessage message, ExchangeMessageInfo referencedMessage)

    {
        createReply(message, toItemId(referencedMessage));
    }

    /**
     * Replies to the selected exchange message. Creates temporary saved reply item, attaches the message
     * attachments to it and sends it, saving it to the Sent Items folder.
     *
     * @param message       MailMessage to send
     * @param referencedUri unique Identifier for an item that is being exported from EWS.
     */
    public void reply(MailMessage message, String referencedUri)

    {
        createReply(message, parseItemId(referencedUri));
    }

    /**
     * Replies all to exchange message. Creates temporary reply all item.
     *
     * @param message           MailMessage to send
     * @param referencedMessage ExchangeMessageInfo for sending reply
     */
    public void replyAll(MailMessage message, ExchangeMessageInfo referencedMessage)

    {
        ReplyAllToItemType replyAllRequest = new ReplyAllToItemType();
        replyAllRequest.setReferenceItemId(toItemId(referencedMessage));

        // Populate CC
        replyAllRequest.setCcRecipients(new ArrayOfRecipientsType());
        Iterator<MailAddress> arrayCursor = message.getCC().iterator();
        while (arrayCursor.hasNext()) {
            MailAddress item = arrayCursor.next();
            replyAllRequest.getCcRecipients().add(toEmailAddressType(item));
        }

        // Populate BCC
        replyAllRequest.setBccRecipients(new ArrayOfRecipientsType());
        arrayCursor = message.getBcc().iterator();
        while (arrayCursor.hasNext()) {
            MailAddress item = arrayCursor.next();
            replyAllRequest.getBccRecipients().add(toEmailAddressType(item));
        }

        sendSmartResponse(replyAllRequest, message, StringDecoder.decodeString(
                new byte[] {}));
    }

    private void createForward(MailMessage mailMessage, ItemIdType itemId) {
        ForwardItemType forwardRequest = new ForwardItemType();
        forwardRequest.setReferenceItemId(itemId);

        // Set subject
        forwardRequest.setSubject(mailMessage.getSubject());

        // Populate to recipients
        forwardRequest.setToRecipients(new EmailAddressType[mailMessage.getTo().size()]);
        Iterator<MailAddress> arrayCursor = mailMessage.getTo().iterator();
        int counter = 0;
        while (arrayCursor.hasNext()) {
            MailAddress item = arrayCursor.next();
            forwardRequest.getToRecipients().add(toEmailAddressType(item));
            counter++;
        }

        // Populate CC
        forwardRequest.setCcRecipients(new EmailAddressType[mailMessage.getCC().size()]);
        arrayCursor = mailMessage.getCC().iterator();
        counter = 0;
        while (arrayCursor.hasNext()) {
            MailAddress item = arrayCursor.next();
            forwardRequest.getCcRecipients().add(toEmailAddressType(item));
            counter++;
        }

        // Populate BCC
        forwardRequest.setBccRecipients(new EmailAddressType[mailMessage.getBcc().size()]);
        arrayCursor = mailMessage.getBcc().iterator();
        counter = 0;
        while (arrayCursor.hasNext()) {
            MailAddress item = arrayCursor.next();
            forwardRequest.getBccRecipients().add(toEmailAddressType(item));
            counter++;
        }
        // Set sender
        forwardRequest.setFrom(new SingleRecipientType());
        forwardRequest.getFrom().setItem(toEmailAddressType(mailMessage.getFrom()));

        sendSmartResponse(forwardRequest, mailMessage, StringDecoder.decodeString(
                new byte[] {}));
    }

    /**
     * Forwards exchange message to recipients. Creates temporary forward item.
     *
     * @param message           MailMessage to send
     * @param referencedMessage ExchangeMessageInfo for sending reply
     */
    public void forward(MailMessage message, ExchangeMessageInfo referencedMessage)

    {
        createForward(message, toItemId(referencedMessage));
    }

    /**
     * Forwards exchange message to recipients. Creates temporary forward item.
     *
     * @param message       MailMessage to send
     * @param referencedUri unique Identifier for an item that is being exported from EWS.
     */
    public void forward(MailMessage message, String referencedUri)
    {
        createForward(message,parseItemId(referencedUri));
    }

    /**
     * Gives access to the list of custom headers added to this client.
     *
     * @return the list of KeyValuePairs of name/value pairs
     */
    public com.aspose.email.system.collections.generic.List<KeyValuePair<String, String>> getHeaders() {
        synchronized (customHeaders) {
            com.aspose.email.system.collections.generic.List<KeyValuePair<String, String>> result =
                    new com.aspose.email.system.collections.generic.List<KeyValuePair<String, String>>();
            Iterator iterator = customHeaders.iterator();
            while (iterator.hasNext()) {
                result.addItem(((KeyValuePair<String, String>) iterator.next()).Clone());
            }

            return result;
        }
    }

    /**
     * Add a custom header name & value
     *
     * @param name  header name
     * @param value header value
     */
    public void addHeader(String name, String value) {
        synchronized (customHeaders) {
            if (customHeaders.containsKey(name)) {
                customHeaders.removeItemByKey(name);
            }

            customHeaders.addItem( name, value);
        }
    }

    /**
     * Erase custom header by name
     *
     * @param name header name
     */
    public void removeHeader(String name) {
        synchronized (customHeaders) {
            if (customHeaders.containsKey(name)) {
                customHeaders.removeItemByKey(name);
            }
        }
    }

    /**
     * Creates distribution list.
     *
     * @param distributionList The group.
     * @param members          The members.
     * @return GroupName
     */
    public String createDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
    {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[]{getVersionInfo()}));

    }

    /**
     * Adds members to Distribution list.
     *
     * @param distributionList The group.
     * @param members          The members.
     */
    public void addToDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members) {

        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Delete members from Distribution list.
     *
     * @param distributionList The group.
     * @param members          The members.
     */
    public void deleteFromDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members) {

        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Deletes the distribution list
     *
     * @param distributionList  The group.
     * @param deletePermanently True if the Distribution List will be deleted permanently
     */
    public void deleteDistributionList(ExchangeDistributionList distributionList, boolean deletePermanently) {

        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Lists the distribution lists in a default folder.
     *
     * @return The list of distribution list
     */
    public ExchangeDistributionList[] listDistributionLists() {

        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Fetches all membership from distribution list
     *
     * @param distributionList The distribution list.
     * @return MailAddressCollection
     */
    public MailAddressCollection fetchDistributionList(ExchangeDistributionList distributionList) {

        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Fetches all membership from distribution list
     *
     * @param mailAddress The distribution list email address.
     * @return MailAddressCollection
     */
    public MailAddressCollection expandDistributionList(MailAddress mailAddress) {

        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Create message that represents calendar sharing invitation
     * @param recipient recipient of message
     * @return MapiMessage
     */
    public MapiMessage createCalendarSharingInvitationMessage(String recipient) {
        MapiMessageBuilder2 builder = new MapiMessageBuilder2();
        // get folder id
        String userCalendar = getMailboxInfo().getCalendarUri();
        FolderIdType result = (FolderIdType) toFolderId(userCalendar);

        // get current user SMTP address
        EmailAddressType address = resolveSenderAddress();

        // add recipient to builder
        builder.setAddressType(recipient);

        // add mail address
        builder.setSender(new MailAddress(address.getEmailAddress(), address.getName(), true));

        // add entry id of the inbox folder
        String inboxId = getInboxEntryId();

        builder.setLegacyDn(inboxId);

        // convert calendar folder id
        builder.setDisplayName(convertEwsIdToEntryId(result.getId(), address.getEmailAddress()));

        // build message
        return builder.build();
    }

    /**
     * Resolves the sender address.
     * @return EmailAddressType
     */
    private EmailAddressType resolveSenderAddress() {
        ResolveNamesType request = new ResolveNamesType();
        request.setReturnFullContactData(true);
        request.setUnresolvedEntry(((NetworkCredential) getCredentials()).getUserName());

        final SoapMessageHandler binding = createServiceBinding();

        // parse response
        ResolveNamesResponseMessageType response = (ResolveNamesResponseMessageType) binding.resolveNames(request)
                .getResponseMessages().getItems().get(0);

        // check response message
        if (response.getResponseClass() == ResponseClassType.ERROR) {
            throw new ExchangeException(StringHelper.format(
                    StringDecoder.decodeString(new byte[] {}),
                    new Object[]{TypeHelper.asString(response.getResponseCode()),
                    response.getMessageText()}));
        }

        // check that the response holds at least one resolution
        if ((((response.getResolutionSet() == null) ||
                (response.getResolutionSet().getResolution() == null)) ||
                (response.getResolutionSet().getResolution().size() < 1))) {
            throw new ExchangeException("Empty response was received");
        }

        for (ResolutionType type : response.getResolutionSet().getResolution()) {
            if (type.getMailbox() != null) {
                if (type.getMailbox().getMailboxType() == MailboxTypeType.MAILBOX) {
                    return type.getMailbox();
                }
            }
        }

        throw new ExchangeException("Empty response was received");
    }

    /**
     * Gets the entry ID of inbox folder.
     * @return String
     */
    private String getInboxEntryId() {

        GetFolderType request = new GetFolderType();

        DistinguishedFolderIdType folder = new DistinguishedFolderIdType();
        folder.setId(DistinguishedFolderIdNameType.INBOX);
        request.setFolderIds(new BaseFolderIdType[]{folder});

        request.setFolderShape(new FolderResponseShapeType());
        request.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
        PathToExtendedFieldType path = new PathToExtendedFieldType();
        path.setPropertyTag(StringDecoder.decodeString(new byte[]{}));
        path.setPropertyType(MapiPropertyTypeType.BINARY);
        request.getFolderShape().setAdditionalProperties(new BasePathToElementType[]{path});

        final SoapMessageHandler binding = createServiceBinding();

        // parse response
        FolderInfoResponseMessageType response = (FolderInfoResponseMessageType) binding.getFolder(request)
                .getResponseMessages().getItems().get(0);

        // check response message
        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(
                    StringDecoder.decodeString(new byte[] {}),
                    new Object[]{TypeHelper.asString(response.getResponseCode()),
                    response.getMessageText()}));
        }

        // read entry id
        ExtendedPropertyType extendedProperty = (ExtendedPropertyType) response
                .getFolders()
                .get(0)
                .getExtendedProperty()
                .get(0);
        return StringHelper.replace(BitConverter.toString(HexParser.parse((String) extendedProperty.getItem().toString())), "-", "");
    }

	protected com.aspose.email.internal.resources.ResourceTracker buffer = new com.aspose.email.internal.resources.ResourceTracker(false);

	private String convertEwsIdToEntryId(String itemId, String mailboxId)
	{
		// build the request
		ConvertIdType request = new ConvertIdType();
		request.setSourceIds(new AlternateIdBaseType[1]);
		AlternateIdType sourceId = new AlternateIdType();
		sourceId.setFormat(IdFormatType.EWS_ID);
		sourceId.setId(itemId);
		sourceId.setMailbox(mailboxId);
		request.getSourceIds().add(sourceId);
		request.setDestinationFormat(IdFormatType.HEX_ENTRY_ID);

		// send the request and extract the result
		ConvertIdResponseMessageType response = (ConvertIdResponseMessageType)createServiceBinding().send(request).getResponseMessages().getItems().get(0);
		if (response.getResponseClass() != ResponseClassType.SUCCESS) {
			throw new ExchangeException(StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[] { TypeHelper.box(response.getResponseCode()), response.getMessageText() }));
		}

		AlternateIdType result = (AlternateIdType)response.getAlternateId();
		return result.getId();
	}

	protected BaseFolderIdType resolveFolderId(String folderUri)
	{
		if (  ! StringHelper.isNullOrEmpty(folderUri) )
		{
			return toFolderId(folderUri);
		}

		if (  ! StringHelper.isNullOrEmpty(this.currentCalendarFolderUri) )
		{
			return toFolderId(this.currentCalendarFolderUri);
		}

		DistinguishedFolderIdType calendarFolderId = new DistinguishedFolderIdType();
		calendarFolderId.setId(DistinguishedFolderIdNameType.CALENDAR);
		return calendarFolderId;
	}

	/**
	 * Lists the sub folders of the specified parent folder.
	 * @param parentFolder The parent folder.
	 * @return ExchangeFolderInfoCollection object.
	 */
	public ExchangeFolderInfoCollection listSubFolders(ExchangeFolderInfo parentFolder)
	{
		return this.listSubFolders(parentFolder.getUri());
	}

	/**
	 * Lists messages in the specified folder.
	 * @param folder Folder URI.
	 * @param maxNumberOfMessages Maximum number of messages to return.
	 * @return ExchangeMessageInfoCollection object.
	 */
	public ExchangeMessageInfoCollection listMessages(String folder, int maxNumberOfMessages)
	{
		return listMessagesByOption(folder, maxNumberOfMessages, 0);
	}

	/**
	 * Lists messages information by maximum number of messages.
	 * @param folder The path where to find messages. In Exchange every folder and item has a unique identifier called uri.
	 * @param maxNumberOfMessages Maximum number of messages to return.
	 * @return ExchangeMessageInfoCollection object.
	 */
	public ExchangeMessageInfoCollection listMessagesByMaxNumberOfMessages(String folder, int maxNumberOfMessages)
	{
		return listMessagesByOption(folder, maxNumberOfMessages, 0);
	}

	/**
	 * Indicates whether a specific folder is in a specific location.
	 * @param parentFolderUri Parent folder URI.
	 * @param folderName Folder name to check.
	 * @return true if folder with given folderName exists.
	 */
	public boolean folderExists(String parentFolderUri, String folderName)
	{
		ExchangeFolderInfo[] id = new ExchangeFolderInfo[]{null};
		return folderExists(parentFolderUri, folderName, id);
	}

	/**
	 * Deletes the item.
	 * @param itemUri Item URI.
	 * @param options Additionally options used for the item to delete.
	 */
	public void deleteItem(String itemUri, DeletionOptions options)
	{
		if (StringHelper.isNullOrEmpty(itemUri))
		{
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decodeString(new byte[]{}));
		}
		this.deleteItems(Array.toGenericList(new String[]{ itemUri }), options);
	}

	/**
	 * Deletes the items specified by itemUris from the mailboxes where they exist.
	 * @param itemUris Uris of items to delete.
	 * @param options Additionally options used for items to delete.
	 */
	public void deleteItems(java.lang.Iterable<String> itemUris, DeletionOptions options)
	{
		if (itemUris == null)
		{
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decodeString(new byte[]{}));
		}
		List<ItemIdType> ids = new List<ItemIdType>();
		for (String itemUri : itemUris)
		{
			ids.addItem(parseItemId(itemUri));
		}
		if (ids.size() == 0)
		{
			// nothing to delete
			return;
		}

		if (options == null)
		{
			options = DeletionOptions.getDefault();
		}

		SoapMessageHandler binding = this.createServiceBinding();

		DeleteItemType deleteRequest = new DeleteItemType();

		switch (options.getType())
		{
			case 0:
			case 2:
				deleteRequest.setDeleteType(DisposalType.HARD_DELETE);
				break;

			case 1:
				deleteRequest.setDeleteType(DisposalType.MOVE_TO_DELETED_ITEMS);
				break;
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeHelper.boxInt(options.getType()).intValue());
		}

		deleteRequest.setItemIds(ids.toArray(new ItemIdType[0]));
		deleteRequest.setAffectedTaskOccurrences(AffectedTaskOccurrencesType.ALL_OCCURRENCES);

		// check if it is deleting calendar items
		CalendarDeletionOptions calendarOptions = (CalendarDeletionOptions)TypeHelper.tryCast(options, CalendarDeletionOptions.class);
		if (calendarOptions != null)
		{
			switch (calendarOptions.getNotyficationType())
			{
				case 2:
					deleteRequest.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_ONLY_TO_ALL);
					break;
				case 3:
					deleteRequest.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY);
					break;

				case 1:
					deleteRequest.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_TO_NONE);
					break;

				case 0:
					break;
				default:
					throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeHelper.boxInt(calendarOptions.getNotyficationType()).intValue());
			}
		}

		DeleteItemResponseType response = binding.send(deleteRequest);

		for (int i = 0; i < response.getResponseMessages().getItems().size(); i++)
		{
			ResponseMessageType messageType = (ResponseMessageType)response.getResponseMessages().getItems().get(i);
			if (messageType.getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw new ExchangeException(StringHelper.format("Deletion failed. Response code: {0}, Message text: {1}", new Object[]{ TypeHelper.box(messageType.getResponseCode()), messageType.getMessageText() }));
			}
		}
	}

	public String appendMessage(MailMessage message)
	{
		return this.appendMessage(this.getMailboxInfo().getInboxUri(), message);
	}

	/**
	  * Appends a mailmessage to existing folder 
	  * If success then the new Uri is returned otherwise throws an exception
	  * @param folderUri  Folder Uri
	  * @param message Email
	  * @return The dest Uri of the mailmessage
	  */
	public String appendMessage(String folderUri, MailMessage message)
	{
		String[] result = this.appendMessages(folderUri, message);
		return result[0];
	}

	public String[] appendMessages(MailMessage... messages)
	{
		return this.appendMessages(this.getMailboxInfo().getInboxUri(), Array.toGenericList(messages));
	}

	public String[] appendMessages(java.lang.Iterable<MailMessage> messages)
	{
		return this.appendMessages(this.getMailboxInfo().getInboxUri(), messages);
	}

	public String[] appendMessages(String folderUri, MailMessage... messages)
	{
		return this.appendMessages(folderUri, Array.toGenericList(messages));
	}

	public String[] appendMessages(String folderUri, java.lang.Iterable<MailMessage> messages)
	{
		List<Long> deliveryFlags = new List<Long>();

		for (MailMessage message : messages)
		{
			long deliveryFlag = 0;

			if (message.isDraft())
			{
				deliveryFlag |= 8L;
			}
			else
			{
				deliveryFlag |= 4L;
			}

			if (message.isSubmittable())
			{
				deliveryFlag |= 1L;
			}

			deliveryFlags.add(deliveryFlag);
		}

		return appendMessagesInBatches(folderUri, messages, deliveryFlags);
	}

	public String[] appendMapiMessages(String folderUri, java.lang.Iterable<MapiMessage> messages)
	{
		List<MailMessage> messageList = new List<MailMessage>();
		List<Long> deliveryFlags = new List<Long>();
		for (MapiMessage message : messages) 
		{
			messageList.add(message.toMailMessage(new MailConversionOptions()));
			deliveryFlags.add(message.getFlags());
		}

		return appendMessagesInBatches(folderUri, messageList, deliveryFlags);
	}

	private String[] appendMessagesInBatches(String folderUri, java.lang.Iterable<MailMessage> messages, List<Long> flags)
	{
		if (StringHelper.isNullOrEmpty(folderUri))
		{
			throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decodeString(new byte[]{}));
		}
		if (messages == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{}));
		}

		List<ItemType> items = new List<ItemType>();
		List<MessageEntry> batch = new List<MessageEntry>();
		List<MailMessage> msgList = new List<MailMessage>();
		for (MailMessage message : messages)
		{
			msgList.add(message);
		}

		List<String> result = new List<String>();
		int batchSize = 500;
		for (int i = 0; i < msgList.size(); ++i)
		{
			MessageEntry entry = new MessageEntry();
			entry.message = msgList.get_Item(i);
			entry.flags = flags.get_Item(i);
			batch.addItem(entry);

			if (batch.size() >= batchSize || i + 1 >= msgList.size())
			{
				CreateItemType createItemRequest = this.createItemRequest(folderUri);

				for (MessageEntry batchEntry : batch)
				{
					MailMessage message = batchEntry.message;
					ItemType item = toItemType(message, false);
					java.util.List<ExtendedPropertyType> extendedProperties = item.getExtendedProperty();
					if (extendedProperties == null)
					{
						extendedProperties = new java.util.ArrayList<>();
					}
					List<ExtendedPropertyType> tempExtendedProperties = new List<>();
					tempExtendedProperties.addAll(extendedProperties);

					// Append the flags property
					long flag = batchEntry.flags;
					tempExtendedProperties.addItem(this.toExtendedProperty(KnownPropertyList.MESSAGE_FLAGS, NumberFormatter.format(flag)));

					// Append the deliver date
					DateTime deliveryDate = DateTime.op_Inequality(message.getDateTime(), DateTime.MinValue) ? message.getDateTime() : DateTime.getNow();
					String dateTime = deliveryDate.toUniversalTime().toString(StringDecoder.decodeString(new byte[]{}));
					tempExtendedProperties.addItem(this.toExtendedProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, dateTime));

					// add custom properties
					for (Iterator<PropertyDescriptor> iterator = message.getPropertyValues().getKeys().iterator(); iterator.hasNext(); )
					{
						PropertyDescriptor descriptor = (PropertyDescriptor) iterator.next();

						if (isReservedProperty(descriptor))
						{
							continue;
						}

						if (descriptor == null)
						{
							continue;
						}

						tempExtendedProperties.addItem(this.toExtendedProperty(descriptor, message.getPropertyValues().get_Item(descriptor)));
					}

					ExtendedPropertyType[] extendedPropertiesArray = tempExtendedProperties.toArray(new ExtendedPropertyType[0]);
					item.setExtendedProperty(extendedPropertiesArray);
					items.addItem(item);

					createItemRequest.getItems().setItems(items.toArray(new ItemType[0]));
				}

				CreateItemResponseType createItemResponse = this.createServiceBinding().send(createItemRequest);

				TextBuilder errorText = new TextBuilder();
				for (ItemInfoResponseMessageType message : (java.util.List<ItemInfoResponseMessageType>)(java.util.List)createItemResponse.getResponseMessages().getItems())
				{
					if (message.getResponseClass() != ResponseClassType.SUCCESS)
					{
						errorText.appendFormat(StringHelper.concat(new String[]{ "Operation failed. Response code: {0}, Message text: {1}", StringDecoder.decodeString(new byte[]{}) }), new Object[]{ TypeHelper.box(message.getResponseCode()), message.getMessageText() });

						continue;
					}

					result.addItem(message.getItems().getItems()[0].getItemId().getId());
				}

				if (errorText.length() > 0)
				{
					throw new ExchangeException(StringHelper.trim(errorText.toString()));
				}

				batch.clear();
				items.clear();
			}
		}

		return result.toArray(new String[0]);
	}

	public String appendMessage(MapiMessage mapiMessage)
	{
		return this.appendMessage(this.getMailboxInfo().getInboxUri(), mapiMessage, false);
	}

	public String appendMessage(MapiMessage mapiMessage, boolean markAsSent)
	{
		return this.appendMessage(this.getMailboxInfo().getInboxUri(), mapiMessage, markAsSent);
	}

	public String appendMessage(String folderUri, MapiMessage mapiMessage, boolean markAsSent)
	{
		if (StringHelper.isNullOrEmpty(folderUri))
		{
			throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decodeString(new byte[]{}));
		}

		if (mapiMessage == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{}));
		}

		MailMessage mailMessage = mapiMessage.toMailMessage(new MailConversionOptions());
		if (mailMessage.isDraft() == markAsSent)
		{
			mailMessage = mailMessage.deepClone();
			mailMessage.isDraft(markAsSent);
		}

		ItemType item = toItemType(mailMessage, false, mapiMessage.getMessageClass(), 2);

		ContactMapper3.mapProperties(mapiMessage, null, item, new PropertyFilter() {
			@Override
			public String getDelegateId() { return StringDecoder.decodeString(new byte[]{}); }

			@Override
			public boolean accepts(PropertyDescriptor descriptor)
			{
				return isReservedProperty(descriptor);
			}
		});

		// Set the appropriate flag
		long flag = (markAsSent) ? 4L : 8L;
		createExtendedProperty(KnownPropertyList.MESSAGE_FLAGS, NumberFormatter.format(flag), mailbox);

		// Append the deliver date
		DateTime deliveryDate = DateTime.op_Inequality(mailMessage.getDateTime(), DateTime.MinValue) ? mailMessage.getDateTime() : DateTime.getNow();
		String dateTime = deliveryDate.toUniversalTime().toString(StringDecoder.decodeString(new byte[]{}));
		toExtendedProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, dateTime);

		CreateItemType createItemRequest = this.createItemRequest(folderUri);
		createItemRequest.getItems().setItems(new ItemType[]{ item });
		CreateItemResponseType createItemResponse = this.createServiceBinding().send(createItemRequest);

		if (((ResponseMessageType)createItemResponse.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{ TypeHelper.box(((ResponseMessageType)createItemResponse.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType)createItemResponse.getResponseMessages().getItems().get(0)).getMessageText() }));
		}

		return ((ItemInfoResponseMessageType)createItemResponse.getResponseMessages().getItems().get(0)).getItems().getItems()[0].getItemId().getId();
	}

	protected final boolean isReservedProperty(PropertyDescriptor descriptor)
	{
		return 
			PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.MESSAGE_CLASS) ||
			PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.TAG_SUBJECT) ||
			PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.BODY) ||
			PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.BODY_HTML);
	}

	private CreateItemType createItemRequest(String folderUri)
	{
		CreateItemType createRequest = new CreateItemType();
		createRequest.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
		createRequest.setSavedItemFolderId(new TargetFolderIdType());
		createRequest.getSavedItemFolderId().setItem(this.toFolderId(folderUri));
		createRequest.setItems(new NonEmptyArrayOfAllItemsType());
		return createRequest;
	}

	private boolean tryResolveFolderId(String folderUri, BaseFolderIdType[] baseFolderId)
	{
		try
		{
			baseFolderId[0] = toFolderId(folderUri);
			return true;
		}
		catch (AsposeArgumentException e)
		{
			baseFolderId[0] = null;
			return false;
		}
	}

	protected BaseFolderIdType toFolderId(String folderUri)
	{
		return this.parseFolderId((String) null, folderUri);
	}

	protected BaseFolderIdType parseFolderId(String mailbox, String folderUri)
	{
		if (StringHelper.isNullOrEmpty(folderUri))
		{
			throw new AsposeArgumentException(StringDecoder.decodeString(new byte[]{}));
		}

		String uri = StringHelper.replace(folderUri, " ", "");

		if (StringHelper.areEqual(StringHelper.toLower(uri), StringDecoder.decodeString(new byte[]{})))
		{
			DistinguishedFolderIdType distinguishedId = new DistinguishedFolderIdType();
			distinguishedId.setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);
			if (StringHelper.trim(mailbox != null ? mailbox : "").length() > 0)
			{
				distinguishedId.setMailbox(new EmailAddressType());
				distinguishedId.getMailbox().setEmailAddress(mailbox);
			}

			return distinguishedId;
		}

		// Check if it is in distinguished folder form
		if (DistinguishedFolderIdNameType.isDefined(StringHelper.toLower(uri)))
		{
			DistinguishedFolderIdType distinguishedId = new DistinguishedFolderIdType();
			distinguishedId.setId(DistinguishedFolderIdNameType.fromValue(uri.toLowerCase()));
			if (StringHelper.trim(mailbox != null ? mailbox : "").length() > 0)
			{
				distinguishedId.setMailbox(new EmailAddressType());
				distinguishedId.getMailbox().setEmailAddress(mailbox);
			}

			return distinguishedId;
		}

		FolderIdType id = new FolderIdType();

		// Locate the ':' char (used to separate the id length from the id and change key)
		int semicolumnPosition = StringHelper.indexOf(uri, ':');
		if (semicolumnPosition < 0)
		{
			throw new AsposeArgumentException(StringDecoder.decodeString(new byte[]{}));
		}

		// Parse integer that is at the beginning
		int length = 0;
		String lengthStr = StringHelper.substring(uri, 0, semicolumnPosition);
		boolean parseError = false;
		int[] tempInt = {0};
		boolean result = IntParser.tryParse(lengthStr, tempInt);
		length = tempInt[0];
		parseError = ! result;

		if (parseError)
		{
			throw new AsposeArgumentException(StringDecoder.decodeString(new byte[]{}));
		}

		id.setId(StringHelper.substring(uri, (semicolumnPosition + 1), length));
		id.setChangeKey(StringHelper.substringFrom(uri, semicolumnPosition + 1 + length));
		return id;
	}

	protected String formatFolderId(FolderIdType id)
	{
		if (id == null || StringHelper.isNullOrEmpty(id.getId()))
		{
			return null;
		}

		return StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{ TypeHelper.boxInt(id.getId().length()), id.getId(), id.getChangeKey() });
	}

protected String nTDomain;

private static final PathToUnindexedFieldType subjectFieldPath = buildUnindexedFieldPath(UnindexedFieldURIType.ITEM_SUBJECT);

    /// <summary>
    /// Creates the folder under Public Folders root folder with given path and given permissions.
    /// </summary>
    /// <param name="path">New folder path</param>
    /// <param name="permissions">New folder permissions</param>
    /// <returns>Information on created folder</returns>
    /// <remarks>
    /// Function creates public folder including all missing forders in given path.
    /// </remarks>
	public ExchangeFolderInfo createPublicFolder(String path, ExchangeFolderPermissionCollection permissions) {
        if (StringHelper.isNullOrEmpty(path)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (permissions == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        DistinguishedFolderIdType distingushedFolder = new DistinguishedFolderIdType();
        distingushedFolder.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);

        return createFolderUnderParent(distingushedFolder, path, permissions, (String) null);
    }

	public ExchangeFolderInfo createPublicFolder(String path, ExchangeFolderPermissionCollection permissions, int folderType) {
        if (StringHelper.isNullOrEmpty(path)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (permissions == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        DistinguishedFolderIdType distingushedFolder = new DistinguishedFolderIdType();
        distingushedFolder.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);

        return createFolderUnderParent(distingushedFolder, path, permissions, folderTypeToFolderClass(folderType));
    }

    /// <summary>
    /// Creates the folder under given parent folder URI with given name and given permissions.
    /// </summary>
    /// <param name="parentFolderUri">Parent folder URI</param>
    /// <param name="folderName">New folder path</param>
    /// <param name="permissions">New folder permissions</param>
    /// <returns>Information on created folder</returns>
    /// <remarks>
    /// Function creates public folder including all missing forders in given path.
    /// </remarks>
	public ExchangeFolderInfo createPublicFolder(String parentFolderUri, String folderName, ExchangeFolderPermissionCollection permissions) {
        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (permissions == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(parentFolderUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        return createFolderUnderParent(toFolderId(parentFolderUri), folderName, permissions, (String) null);
    }

    /// <summary>
    /// Creates the folder under root MailboxInfo.RootUri folder with given path.
    /// </summary>
    /// <param name="path">New folder path</param>
    /// <returns>Information on created folder</returns>
    /// <remarks>
    /// Function creates folder including all missing forders in given path.
    /// </remarks>
	public ExchangeFolderInfo createFolder(String path) {
        if (StringHelper.isNullOrEmpty(path)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        return createFolder(getMailboxInfo().getRootUri(), path, (ExchangeFolderPermissionCollection) null);
    }

	public ExchangeFolderInfo createFolder(String path, int folderType) {
        if (StringHelper.isNullOrEmpty(path)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        return createFolder(getMailboxInfo().getRootUri(), path, (ExchangeFolderPermissionCollection) null, folderTypeToFolderClass(folderType));
    }

    /// <summary>
    /// Creates the folder under given parent folder URI with given path.
    /// </summary>
    /// <param name="parentFolderUri">Parent folder URI</param>
    /// <param name="folderName">New folder path</param>
    /// <returns>Information on created folder</returns>
    /// <remarks>
    /// Function creates folder including all missing forders in given path.
    /// </remarks>
	public ExchangeFolderInfo createFolder(String parentFolderUri, String folderName) {
        if (StringHelper.isNullOrEmpty(parentFolderUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        return createFolder(parentFolderUri, folderName, (ExchangeFolderPermissionCollection) null, (String) null);
    }

	public ExchangeFolderInfo createFolder(String parentFolderUri, String folderName, int folderType) {
        if (StringHelper.isNullOrEmpty(parentFolderUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        return createFolder(parentFolderUri, folderName, (ExchangeFolderPermissionCollection) null, folderTypeToFolderClass(folderType));
    }

    /// <summary>
    /// Creates the folder under given parent folder URI with given path and permissions.
    /// </summary>
    /// <param name="parentFolderUri">Parent folder URI</param>
    /// <param name="folderName">New folder path</param>
    /// <param name="permissions">New folder permissions</param>
    /// <returns>Information on created folder</returns>
    /// <remarks>
    /// Function creates folder including all missing forders in given path.
    /// </remarks>
	public ExchangeFolderInfo createFolder(String parentFolderUri, String folderName, ExchangeFolderPermissionCollection permissions) {
        if (StringHelper.isNullOrEmpty(parentFolderUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        return createFolderUnderParent(toFolderId(parentFolderUri), folderName, permissions, (String) null);
    }

    /// <summary>
    /// Creates the folder under given parent folder URI with given path and permissions.
    /// </summary>
    /// <param name="parentFolderUri">Parent folder URI</param>
    /// <param name="folderName">New folder path</param>
    /// <param name="permissions">New folder permissions</param>
    /// <param name="folderClass">New folder class</param>
    /// <returns>Information on created folder</returns>
    /// <remarks>
    /// Function creates folder including all missing forders in given path.
    /// </remarks>
	public ExchangeFolderInfo createFolder(String parentFolderUri, String folderName, ExchangeFolderPermissionCollection permissions, String folderClass) {
        if (StringHelper.isNullOrEmpty(parentFolderUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        return createFolderUnderParent(toFolderId(parentFolderUri), folderName, permissions, folderClass);
    }

	ExchangeFolderInfo createFolderUnderParent(BaseFolderIdType parentFolderId, String path, ExchangeFolderPermissionCollection permissions, String folderClass) {
        if (parentFolderId == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(path)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeFolderInfo result = null;
        Object extendedProps = null;

        int keyIndex = StringHelper.indexOf(path, "/", (short) 4);
        String folderName = (getUseSlashAsFolderSeparator() && keyIndex > -1) ? StringHelper.substring(path, 0, keyIndex) : path;
        String childFolderPath = (getUseSlashAsFolderSeparator() && keyIndex > -1) ? StringHelper.substringFrom(path, keyIndex + 1) : null;

        com.aspose.email.system.collections.generic.List<ExtendedPropertyType> extendedPropertiesNew = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();
        extendedPropertiesNew.addRange(Array.toGenericList(new ExtendedPropertyType[0]));

        // search for folder first
        if (getUseSlashAsFolderSeparator() && !StringHelper.isNullOrEmpty(childFolderPath)) {
            ExchangeFolderInfoCollection folders = fetchFoldersInFolder(parentFolderId, folderName);
            result = (folders.size() == 0) ? null : folders.get_Item(0);
        }

        // if not found create it
        if (result == null) {
            FolderType f = new FolderType();
            f.setExtendedProperty((extendedPropertiesNew.size() > 0) ? extendedPropertiesNew.toArray(new ExtendedPropertyType[0]) : null);
            f.setDisplayName(folderName);
            if (!StringHelper.isNullOrEmpty(folderClass)) {
                f.setFolderClass(folderClass);
            }
            if (permissions != null && permissions.size() > 0) {
                f.setPermissionSet(new PermissionSetType());
                f.getPermissionSet().setPermissions(new PermissionType[permissions.size()]);
                for (int i = 0; i < permissions.size(); i++) {
                    f.getPermissionSet().getPermissions().add(toPermissionType(permissions.get_Item(i)));
                }
            }
            TargetFolderIdType parentFolderIdType = new TargetFolderIdType();
            parentFolderIdType.setItem(parentFolderId);

            // build the create folder request
            CreateFolderType getFolderId = new CreateFolderType();
            getFolderId.setFolders(new FolderType[]{f});
            getFolderId.setParentFolderId(parentFolderIdType);

            // send the create folder request
            ExchangeServiceBinding serviceBinding = createServiceBinding();
            CreateFolderResponseType folderIdResults = serviceBinding.createFolder(getFolderId);
            // repeat the request once if it failed under Exchange 2007 schema against a newer server
            if ((serviceBinding.getRequestServerVersion() == null || serviceBinding.getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007) && (folderIdResults.getResponseMessages() == null || folderIdResults.getResponseMessages().getItems() == null || folderIdResults.getResponseMessages().getItems().size() < 1 || ((ResponseMessageType) folderIdResults.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) && getServerVersionInfo() != null && getServerVersionInfo().getMajorVersionSpecified() && (getServerVersionInfo().getMajorVersion().intValue() > 8 || (getServerVersionInfo().getMajorVersion().intValue() == 8 && getServerVersionInfo().getMinorVersion().intValue() > 0))) {
                folderIdResults = serviceBinding.createFolder(getFolderId);
            }
            for (FolderInfoResponseMessageType fi : (List<FolderInfoResponseMessageType>) (List)folderIdResults.getResponseMessages().getItems()) {
                if (fi.getResponseClass() == ResponseClassType.SUCCESS) {
                    if (fi.getFolders() != null && fi.getFolders().size() > 0) {
                        // take the created folder
                        result = toFolderInfo(fi.getFolders().get(0));
                    }
                } else {
                    throw new AsposeInvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.ky.TypeHelper.boxEnum(fi.getResponseCode()), fi.getMessageText()}));
                }
            }
        }
        if (result == null) {
            throw new AsposeInvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        if (getUseSlashAsFolderSeparator() && !StringHelper.isNullOrEmpty(childFolderPath)) {
            return createFolderUnderParent(toFolderId(result.getUri()), childFolderPath, permissions, folderClass);
        }
        return result;
    }

    static PropertyDescriptor toPropertyDescriptor(PathToExtendedFieldType field) {
        int type = toDataTypeCode(field.getPropertyType());
        Object propertySet = null;
        PropertyDescriptor result;
        if (field.getPropertyIdSpecified()) {
            result = new PidLidPropertyDescriptor(field.getPropertyId().intValue(), type, field.getDistinguishedPropertySetIdSpecified() ?
                toPropertySet(field.getDistinguishedPropertySetId()) : new EnvironmentInfo(field.getPropertySetId()).toUuid());
        } else if (!StringHelper.isNullOrEmpty(field.getPropertyName())) {
            result = new PidNamePropertyDescriptor(field.getPropertyName(), type, field.getDistinguishedPropertySetIdSpecified() ?
                    toPropertySet(field.getDistinguishedPropertySetId()) : new EnvironmentInfo(field.getPropertySetId()).toUuid());
        } else {
            int propertyTag = com.aspose.email.internal.b.Formatter.parse(StringHelper.replace(StringHelper.toLower(field.getPropertyTag()), "", ""), 515);
            result = new PidTagPropertyDescriptor(propertyTag, type);
        }
        return knownProperties.findOrGetCurrent(result);
    }

    static EnvironmentInfo toPropertySet(DistinguishedPropertySetType propertySet) {
        switch (propertySet) {
            case ADDRESS:
                return KnownPropertySets.ADDRESS;
            case APPOINTMENT:
                return KnownPropertySets.APPOINTMENT;
            case CALENDAR_ASSISTANT:
                return KnownPropertySets.CALENDAR_ASSISTANT;
            case COMMON:
                return KnownPropertySets.COMMON;
            case INTERNET_HEADERS:
                return KnownPropertySets.INTERNET_HEADERS;
            case MEETING:
                return KnownPropertySets.MEETING;
            case PUBLIC_STRINGS:
                return KnownPropertySets.PUBLIC_STRINGS;
            case SHARING:
                return KnownPropertySets.SHARING;
            case TASK:
                return KnownPropertySets.TASK;
            case UNIFIED_MESSAGING:
                return KnownPropertySets.UNIFIED_MESSAGING;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", new Object[]{com.aspose.email.internal.ky.TypeHelper.boxEnum(propertySet)});
        }
    }

    static PathToExtendedFieldType toExtendedFieldPath(PropertyDescriptor descriptor) {
        PathToExtendedFieldType result = new PathToExtendedFieldType();
        result.setPropertyType(toMapiPropertyType(descriptor.getDataType()));
        PidLidPropertyDescriptor pidPropertyDescriptor = com.aspose.email.internal.ky.TypeHelper.tryCast(descriptor, PidLidPropertyDescriptor.class);
        if (pidPropertyDescriptor != null) {
            result.setPropertyId(com.aspose.email.internal.ky.TypeHelper.convert(Long.valueOf(pidPropertyDescriptor.getLongId()), 11));
            result.setPropertySetId(pidPropertyDescriptor.getPropertySetId().toString(""));
            return result;
        }
        PidNamePropertyDescriptor pidName = com.aspose.email.internal.ky.TypeHelper.tryCast(descriptor, PidNamePropertyDescriptor.class);
        if (pidName != null) {
            result.setPropertyName(pidName.getName());
            result.setPropertySetId(pidName.getPropertySetId().toString(""));
            return result;
        }
        PidTagPropertyDescriptor pidTag = com.aspose.email.internal.ky.TypeHelper.tryCast(descriptor, PidTagPropertyDescriptor.class);
        if (pidTag != null) {
            result.setPropertyTag(StringHelper.concat(new String[]{"", com.aspose.email.internal.b.Formatter.format(pidTag.getId(), "")}));
            return result;
        }
        throw new AsposeArgumentException("Value '{0}' do not supported.", com.aspose.email.internal.b.ArrayComparer.toDisplayString(descriptor));
    }

    static PathToUnindexedFieldType toUnindexedFieldPath(UnindexedFieldURIType fieldUri) {
        PathToUnindexedFieldType result = new PathToUnindexedFieldType();
        result.setFieldURI(fieldUri);
        return result;
    }

    // matches the name ignoring case and underscores in the constant names
    static <T extends Enum<?>> T findEnumConstant(Class<T> enumType, String name) {
        for (T constant : enumType.getEnumConstants()) {
            if (constant.name().replace("_", "").compareToIgnoreCase(name) == 0) {
                return constant;
            }
        }
        throw new AsposeNotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{name}));
    }

	protected String textValue;

protected boolean flagValue;

	private static final PathToUnindexedFieldType IS_READ_PATH = createFieldPath(UnindexedFieldURIType.MESSAGE_IS_READ);

	/**
	 * Converts a string or string-array value from EWS into the typed value for the descriptor's
	 * data type. Dates are shifted into timeZoneId, and an unknown data type throws
	 * AsposeArgumentOutOfRangeException.
	 */
	static Object toPropertyValue(PropertyDescriptor descriptor, Object value, String timeZoneId)
{
	try
	{
		CodePageInfo cpInfo = CodePageInfo.getCurrent();
		String strValue = TypeHelper.castTo(value, String.class);
		NonEmptyArrayOfPropertyValuesType valuesType = TypeHelper.castTo(value, NonEmptyArrayOfPropertyValuesType.class);
		String[] strValues = null;
		if (valuesType != null)
		{
			// A missing item list becomes an empty array, so multi-value cases still return an
			// empty collection.
			strValues = valuesType.getItems() == null ?
				new String[0] : valuesType.getItems().toArray(new String[0]);
		}

		// For descriptors listed in KnownPropertyList.enumTypes, names are swapped for their
		// ordinals before the switch. Cases that read value then see the ordinal, while cases that
		// read strValue or strValues still see the original names.
		if (KnownPropertyList.enumTypes.containsKey(descriptor))
		{
			ItemGroupKey enumType = KnownPropertyList.enumTypes.get_Item(descriptor);
			if (strValue != null)
			{
				try
				{
					// A name that matches no constant leaves value as the original string.
					value = findEnumConstant(enumType.getValueType(), strValue).ordinal();
				}
				catch (RuntimeException ex)
				{
				}
			}
			else if (strValues != null)
			{
				com.aspose.email.system.collections.generic.List<Object> numbers =
					new com.aspose.email.system.collections.generic.List<>();
				for (String str : strValues)
				{
					try
					{
						numbers.addItem(findEnumConstant(enumType.getValueType(), str).ordinal());
					}
					catch (RuntimeException ex)
					{
					}
				}

				// If no name in the array resolves, value keeps its original array type.
				if (numbers.size() > 0)
				{
					value = numbers.toArray(new Integer[0]);
				}
			}
		}

		// Numeric strings are normalized to the current culture's decimal separator before parsing;
		// currency values are scaled by 10000.
		switch (descriptor.getDataType())
		{
			case 0:
			case 1:
			case 13:
			case 251:
			case 253:
			case 254:
				return strValue;

			case 2:
				return TypeHelper.box(HexParser.toInt16(value));

			case 3:
			case 10:
				return TypeHelper.boxInt(HexParser.toInt32(value));

			// Both '.' and ',' are replaced with the current culture's separator, so "1.5" and
			// "1,5" parse alike in any culture.
			case 4:
				return TypeHelper.box(HexParser.parseSingle(
					StringHelper.replace(StringHelper.replace((String)value, ".", cpInfo.getNumberFormat().getDecimalSeparator()), ",", cpInfo.getNumberFormat().getDecimalSeparator())));

			case 5:
				return TypeHelper.box(HexParser.parseDouble(
					StringHelper.replace(StringHelper.replace((String)value, ".", cpInfo.getNumberFormat().getDecimalSeparator()), ",", cpInfo.getNumberFormat().getDecimalSeparator())));

			// Stored as an integer scaled by 10000, e.g. "150000" gives 15. The single value stays
			// a DecimalNumber, while case 4102 converts each element to double.
			case 6:
				return TypeHelper.box(DecimalNumber.divide(HexParser.toDecimal(value),
					TypeHelper.changeType(Integer.valueOf(10000), 9)));

			case 7:
				return TypeHelper.box(OADateConverter.fromOADate(
					HexParser.parseDouble(
						StringHelper.replace(StringHelper.replace((String)value, ".", cpInfo.getNumberFormat().getDecimalSeparator()), ",", cpInfo.getNumberFormat().getDecimalSeparator()))));

			// Boolean text is tried first, and anything else must parse as an integer before
			// toBoolean is applied.
			case 11:
				if (TypeHelper.isInstance(value, String.class))
				{
					int i = 0;
					boolean[] outObjArray = new boolean[]{false};
					boolean outObjArrayResult = BoolFormat.tryParse(strValue, outObjArray);
					boolean cast_0 = outObjArray[0];
					if (outObjArrayResult)
					{
						return TypeHelper.box(cast_0);
					}
					else
					{
						return TypeHelper.box(HexParser.toBoolean(Integer.valueOf(Formatter.parse(strValue))));
					}
				}
				else
				{
					return TypeHelper.box(HexParser.toBoolean(value));
				}

			case 20:
				return TypeHelper.box(HexParser.toInt64(value));

			case 30:
			case 31:
				return strValue;

			case 64:
				return TypeHelper.box(toTimeZone(DateTime.parse(strValue).Clone(), timeZoneId));

			case 72:
				return TypeHelper.box(new EnvironmentInfo((String)value));

			case 258:
				return HexParser.fromBase64String((String)value);

			// Multi-value cases return an empty list, never null, when value was not a
			// NonEmptyArrayOfPropertyValuesType.
			case 4098:
			{
				com.aspose.email.system.collections.generic.List<Object> shorts = new com.aspose.email.system.collections.generic.List<>();
				if (strValues != null)
				{
					for (String item : strValues)
					{
						shorts.addItem(HexParser.parseInt16(item));
					}
				}

				return shorts;
			}

			case 4099:
			{
				com.aspose.email.system.collections.generic.List<Object> ints = new com.aspose.email.system.collections.generic.List<>();
				if (strValues != null)
				{
					for (String item : strValues)
					{
						ints.addItem(HexParser.parseInt32(item));
					}
				}

				return ints;
			}

			case 4100:
			{
				com.aspose.email.system.collections.generic.List<Object> floats = new com.aspose.email.system.collections.generic.List<>();
				if (strValues != null)
				{
					for (String item : strValues)
					{
						floats.addItem(HexParser.parseSingle(
							StringHelper.replace(StringHelper.replace(item, ".", cpInfo.getNumberFormat().getDecimalSeparator()), ",", cpInfo.getNumberFormat().getDecimalSeparator())));
					}
				}

				return floats;
			}

			case 4101:
			{
				com.aspose.email.system.collections.generic.List<Object> doubles = new com.aspose.email.system.collections.generic.List<>();
				if (strValues != null)
				{
					for (String item : strValues)
					{
						doubles.addItem(HexParser.parseDouble(
							StringHelper.replace(StringHelper.replace(item, ".", cpInfo.getNumberFormat().getDecimalSeparator()), ",", cpInfo.getNumberFormat().getDecimalSeparator())));
					}
				}

				return doubles;
			}

			case 4102:
			{
				com.aspose.email.system.collections.generic.List<Object> currencies = new com.aspose.email.system.collections.generic.List<>();
				if (strValues != null)
				{
					for (String item : strValues)
					{
						currencies.addItem(DecimalNumber.divide(HexParser.parseDecimal(item),
							TypeHelper.changeType(Integer.valueOf(10000), 9)).toDouble());
					}
				}

				return currencies;
			}

			case 4103:
			{
				com.aspose.email.system.collections.generic.List<Object> appTimes = new com.aspose.email.system.collections.generic.List<>();
				if (strValues != null)
				{
					for (String item : strValues)
					{
						appTimes.addItem(OADateConverter.fromOADate(
							HexParser.parseDouble(
								StringHelper.replace(StringHelper.replace(item, ".", cpInfo.getNumberFormat().getDecimalSeparator()), ",", cpInfo.getNumberFormat().getDecimalSeparator()))).Clone());
					}
				}

				return appTimes;
			}

			case 4107:
			{
				com.aspose.email.system.collections.generic.List<Object> booleans = new com.aspose.email.system.collections.generic.List<>();
				if (strValues != null)
				{
					for (String item : strValues)
					{
						booleans.addItem(HexParser.toBoolean(value));
					}
				}

				return booleans;
			}

			case 4116:
			{
				com.aspose.email.system.collections.generic.List<Object> longs = new com.aspose.email.system.collections.generic.List<>();
				if (strValues != null)
				{
					for (String item : strValues)
					{
						longs.addItem(HexParser.parseInt64(item));
					}
				}

				return longs;
			}

			// Returns strValues as is, which is null when value was not a
			// NonEmptyArrayOfPropertyValuesType.
			case 4126:
			case 4127:
				return strValues;

			case 4160:
			{
				com.aspose.email.system.collections.generic.List<Object> dates = new com.aspose.email.system.collections.generic.List<>();
				if (strValues != null)
				{
					for (String item : strValues)
					{
						dates.addItem(toTimeZone(DateTime.parse(item).Clone(), timeZoneId).Clone());
					}
				}

				return dates;
			}

			case 4168:
			{
				com.aspose.email.system.collections.generic.List<Object> classIds = new com.aspose.email.system.collections.generic.List<>();
				if (strValues != null)
				{
					for (String item : strValues)
					{
						classIds.addItem(new EnvironmentInfo(item));
					}
				}

				return classIds;
			}

			case 4354:
			{
				com.aspose.email.system.collections.generic.List<Object> bytes = new com.aspose.email.system.collections.generic.List<>();
				if (strValues != null)
				{
					for (String item : strValues)
					{
						bytes.addItem(HexParser.fromBase64String(item));
					}
				}

				return bytes;
			}

			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeHelper.boxInt(descriptor.getDataType()).intValue());
		}
	}
	catch (FormatException ex)
	{
		throw new ExchangeException("MapiProperty [{0}] has invalid value: {1}", descriptor, value);
	}
}

	static ExtendedPropertyType toExtendedProperty(PropertyDescriptor descriptor, Object value)
{
	return createExtendedProperty(descriptor, value, null);
}

	/**
	 * Arrays match only on exact component type, so Integer[] does not match Number.class and
	 * int[] matches only int.class. Iterables match on their first non-null element, and a
	 * non-empty all-null sequence returns false. The value must not be null.
	 */
	static boolean matchesElementType(Object value, Class<?> elementType)
{
	if (value.getClass().isArray())
	{
		return value.getClass().getComponentType() == elementType;
	}

	if (value instanceof Iterable)
	{
		// The first non-null element decides; an empty sequence matches any type.
		int n = 0;
		for (Object item : (Iterable<?>)value)
		{
			if (item != null)
			{
				return elementType.isInstance(item);
			}

			n++;
		}

		return n == 0;
	}

	return false;
}

	/**
	 * A null argument yields an empty list, and each JAXBElement wrapper is unwrapped to its path.
	 */
	protected Iterable<BasePathToElementType> toPathList(NonEmptyArrayOfPathsToElementType paths)
{
	final com.aspose.email.system.collections.generic.List<BasePathToElementType> pathTypes = new com.aspose.email.system.collections.generic.List<BasePathToElementType>();
	if (paths == null)
	{
		return pathTypes;
	}

	for (JAXBElement<? extends BasePathToElementType> type : paths.getPath())
	{
		pathTypes.add(type.getValue());
	}

	return pathTypes;
}

	/**
	 * Arrays, including primitive ones, are wrapped; any other non-Iterable value fails with
	 * ClassCastException. The value must not be null.
	 */
	protected static Iterable<?> asIterable(Object values)
{
	if (values.getClass().isArray())
	{
		return ArrayIterables.toIterable(values);
	}

	return (Iterable<?>)values;
}

    /// <summary>
    /// Builds an EWS extended property from a MAPI property descriptor and its value,
    /// converting the value to the string form required by its MAPI data type.
    /// </summary>
    static ExtendedPropertyType createExtendedProperty(PropertyDescriptor descriptor, Object value,
                                                       String timeZone) {
        PathToExtendedFieldType extendedFieldPath = toExtendedFieldPath(descriptor);
        ExtendedPropertyType item = new ExtendedPropertyType();
        List list = new List();
        item.setExtendedFieldURI(extendedFieldPath);
        final int dummyDataType = 999999;
        NonEmptyArrayOfPropertyValuesType array = new NonEmptyArrayOfPropertyValuesType();
        if (value != null) {
            switch (descriptor.getDataType()) {
                case 0:
                case 1:
                case 13:
                case 251:
                case 253:
                case 254:
                    item.setItem(value.toString());
                    break;

                case 2:
                case 3:
                case 10:
                case 20:
                    if (value instanceof LegacyFreeBusyType)
                        if ((descriptor.getCanonicalName() == KnownPropertyList.BUSY_STATUS.getCanonicalName()) || (descriptor.getCanonicalName() == KnownPropertyList.INTENDED_BUSY_STATUS.getCanonicalName())) {
                            item.setItem(((LegacyFreeBusyType) value).value());
                            break;
                        } else {
                            item.setItem(value.toString());
                            break;
                        }

                    if (value instanceof ResponseTypeType)
                        if (descriptor.getCanonicalName() == KnownPropertyList.RESPONSE_STATUS.getCanonicalName()) {
                            item.setItem(((ResponseTypeType) value).value());
                            break;
                        } else {
                            item.setItem(value.toString());
                            break;
                        }
                    item.setItem(value.toString());
                    break;

                case 4:
                case 5:
                    double dec1 = com.aspose.email.internal.b.HexParser.toDouble(value);
                    item.setItem(StringHelper.replace(StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{com.aspose.email.internal.ky.TypeHelper.boxDouble(dec1)}), ',', '.'));
                    break;

                case 6:
                    Encoding decDivScale = Encoding.divide(com.aspose.email.internal.b.HexParser.toDecimal(value).unscaled(), com.aspose.email.internal.ky.TypeHelper.scaleBy(Integer.valueOf(10000), 9));
                    item.setItem(NumberFormatter.format(com.aspose.email.internal.ky.TypeHelper.round(decDivScale, 15)));
                    break;

                case 7:
                    double dec2 = 0;
                    if (com.aspose.email.internal.ky.TypeHelper.isInstance(value, String.class) || com.aspose.email.internal.ky.TypeHelper.isInstance(value, Float.class) || com.aspose.email.internal.ky.TypeHelper.isInstance(value, Double.class) || com.aspose.email.internal.ky.TypeHelper.isInstance(value, Encoding.class))
                        dec2 = com.aspose.email.internal.b.HexParser.toDouble(value);
                    else if (com.aspose.email.internal.ky.TypeHelper.isInstance(value, DateTime.class))
                        dec2 = OADateConverter.toOADate(com.aspose.email.internal.ky.TypeHelper.unboxCast(value, DateTime.class).Clone());
                    else
                        throw new AsposeNotSupportedException("Unsupported value type: '{0}'", com.aspose.email.internal.b.ArrayComparer.typeOf(value));
                    item.setItem(StringHelper.replace(StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{com.aspose.email.internal.ky.TypeHelper.boxDouble(dec2)}), ',', '.'));
                    break;

                case 11:
                    item.setItem(com.aspose.email.internal.b.HexParser.isTrue(value) ? "1" : "0");
                    break;

                case 30:
                case 31:
                    item.setItem(encodeValue(value.toString()));
                    break;

                case 64:
                    DateTime time = new DateTime();
                    if (com.aspose.email.internal.ky.TypeHelper.isInstance(value, String.class))
                        DateTime.parse(com.aspose.email.internal.ky.TypeHelper.tryCast(value, String.class)).CloneTo(time);
                    else if (com.aspose.email.internal.ky.TypeHelper.isInstance(value, DateTime.class))
                        com.aspose.email.internal.ky.TypeHelper.unboxCast(value, DateTime.class).CloneTo(time);
                    else
                        throw new AsposeNotSupportedException("Unsupported value type: '{0}'", com.aspose.email.internal.b.ArrayComparer.typeOf(value));
                    DateTime time1 = toUniversalTime(time.Clone(), timeZone);
                    item.setItem(time1.toString(StringDecoder.decodeString(new byte[]{})));
                    break;

                case 72:
                    EnvironmentInfo info = new EnvironmentInfo();
                    String str = com.aspose.email.internal.ky.TypeHelper.tryCast(value, String.class);
                    if (str != null)
                        info = new EnvironmentInfo(str);
                    else if (com.aspose.email.internal.ky.TypeHelper.isInstance(value, EnvironmentInfo.class))
                        com.aspose.email.internal.ky.TypeHelper.unboxCast(value, EnvironmentInfo.class).copyTo(info);
                    else
                        throw new AsposeNotSupportedException("Unsupported value type: '{0}'", com.aspose.email.internal.b.ArrayComparer.typeOf(value));
                    item.setItem(info.toString());
                    break;

                case 258:
                    if (com.aspose.email.internal.ky.TypeHelper.isInstance(value, String.class)) {
                        item.setItem((String) value);
                    } else if (com.aspose.email.internal.ky.TypeHelper.isInstance(value, byte[].class)) {
                        item.setItem(com.aspose.email.internal.b.HexParser.toHex(com.aspose.email.internal.ky.TypeHelper.cast(value, byte[].class)));
                    } else if (matchesElementType(value, Byte.class)) {
                        ByteArrayOutputStream ms = new ByteArrayOutputStream();
                        for (Byte b : (Iterable<Byte>) value) {
                            ms.write(b.byteValue());
                        }
                        item.setItem(com.aspose.email.internal.b.HexParser.toHex(ms.toByteArray()));
                    } else {
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", com.aspose.email.internal.b.ArrayComparer.typeOf(value));
                    }
                    break;

                case 4098:
                case 4099:
                case 4116:
                    if (com.aspose.email.internal.ky.TypeHelper.isInstance(value, long[].class))
                        for (long l : ((long[]) value))
                            list.addItem(l + "");
                    else if (com.aspose.email.internal.ky.TypeHelper.isInstance(value, int[].class))
                        for (int i : ((int[]) value))
                            list.addItem(i + "");
                    else if (com.aspose.email.internal.ky.TypeHelper.isInstance(value, short[].class))
                        for (short s : ((short[]) value))
                            list.addItem(s + "");
                    else if (matchesElementType(value, Long.class) || matchesElementType(value, Integer.class) || matchesElementType(value, Short.class))
                        for (Object obj : asIterable(value))
                            list.addItem(obj.toString());
                    else
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", com.aspose.email.internal.b.ArrayComparer.typeOf(value));
                    return wrapStringList(list, item);

                case 4100:
                    if (!matchesElementType(value, float.class))
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", com.aspose.email.internal.b.ArrayComparer.typeOf(value));
                    for (Float f : (Iterable<Float>) (Iterable) asIterable(value)) {
                        float floatValue = f;
                        list.addItem(StringHelper.replace(StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{com.aspose.email.internal.ky.TypeHelper.boxFloat(floatValue)}), ',', '.'));
                    }
                    return wrapStringList(list, item);

                case 4101:
                    if (!matchesElementType(value, double.class))
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", com.aspose.email.internal.b.ArrayComparer.typeOf(value));
                    for (Double doubleObj : (Iterable<Double>) (Iterable) asIterable(value)) {
                        double doubleValue = doubleObj;
                        list.addItem(StringHelper.replace(StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{com.aspose.email.internal.ky.TypeHelper.boxDouble(doubleValue)}), ',', '.'));
                    }
                    return wrapStringList(list, item);

                case 4102:
                    if (!matchesElementType(value, Encoding.class))
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", com.aspose.email.internal.b.ArrayComparer.typeOf(value));
                    for (Encoding dec : (Iterable<Encoding>) (Iterable) asIterable(value))
                        list.addItem(NumberFormatter.format(com.aspose.email.internal.ky.TypeHelper.round(Encoding.divide(dec, com.aspose.email.internal.ky.TypeHelper.scaleBy(Integer.valueOf(10000), 9)), 15)));
                    return wrapStringList(list, item);

                case 4103:
                    if (matchesElementType(value, DateTime.class))
                        for (DateTime time2 : (Iterable<DateTime>) (Iterable) asIterable(value)) {
                            double dec = OADateConverter.toOADate(time2.Clone());
                            list.addItem(StringHelper.replace(StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{com.aspose.email.internal.ky.TypeHelper.boxDouble(dec)}), ',', '.'));
                        }
                    else if (matchesElementType(value, Double.class)) {
                        for (Double dbl : (Iterable<Double>) (Iterable) asIterable(value)) {
                            double doubleValue = dbl;
                            list.addItem(StringHelper.replace(StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{com.aspose.email.internal.ky.TypeHelper.boxDouble(doubleValue)}), ',', '.'));
                        }
                    } else
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", com.aspose.email.internal.b.ArrayComparer.typeOf(value));
                    return wrapStringList(list, item);

                case 4107:
                    if (!matchesElementType(value, Boolean.class))
                       throw new AsposeNotSupportedException("Value '{0}' does not supported", com.aspose.email.internal.b.ArrayComparer.typeOf(value));
                    for (Boolean boolObj : (Iterable<Boolean>) (Iterable) asIterable(value)) {
                        list.addItem(boolObj.booleanValue() ? "1" : "0");
                    }
                    return wrapStringList(list, item);

                case 4126:
                case 4127:
                    if (!matchesElementType(value, String.class))
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", com.aspose.email.internal.b.ArrayComparer.typeOf(value));
                    for (String str1 : (Iterable<String>) (Iterable) asIterable(value)) {
                        list.add(encodeValue(str1));
                    }
                    return wrapStringList(list, item);

                case 4160:
                    if (!matchesElementType(value, DateTime.class))
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", com.aspose.email.internal.b.ArrayComparer.typeOf(value));
                    for (DateTime time3 : (Iterable<DateTime>) (Iterable) asIterable(value))
                        list.addItem(toUniversalTime(time3.Clone(), timeZone).toString(StringDecoder.decodeString(new byte[]{})));
                    return wrapStringList(list, item);

                case 4168:
                    if (!matchesElementType(value, EnvironmentInfo.class))
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", com.aspose.email.internal.b.ArrayComparer.typeOf(value));
                    for (EnvironmentInfo env : (Iterable<EnvironmentInfo>) (Iterable) asIterable(value))
                        list.addItem(env.toString());
                    return wrapStringList(list, item);

                case 4354:
                    if (matchesElementType(value, byte[].class))
                        for (byte[] bytArr : (Iterable<byte[]>) (Iterable) asIterable(value)) {
                            ByteArrayOutputStream ms = new ByteArrayOutputStream();
                            for (byte byt : bytArr)
                                ms.write(byt);
                            list.addItem(com.aspose.email.internal.b.HexParser.toHex(ms.toByteArray()));
                        }
                    else if (com.aspose.email.internal.ky.TypeHelper.isInstance(value, byte[].class))
                        list.addItem(com.aspose.email.internal.b.HexParser.toHex(com.aspose.email.internal.ky.TypeHelper.tryCast(value, byte[].class)));
                    else if (com.aspose.email.internal.ky.TypeHelper.isInstance(value, String.class))
                        list.addItem(com.aspose.email.internal.ky.TypeHelper.tryCast(value, String.class));
                    else
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", com.aspose.email.internal.b.ArrayComparer.typeOf(value));
                    return wrapStringList(list, item);
                case dummyDataType:
                    return wrapStringList(list, item);

                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", com.aspose.email.internal.ky.TypeHelper.boxInt(descriptor.getDataType()).intValue());
            }
        }
        return item;
    }

    /// <summary>
    /// Removes every match of the pattern from the value.
    /// </summary>
    private static String encodeValue(String value) {
        return new PatternMatcher(StringDecoder.decodeString(new byte[]{})).replaceAll(value, "");
    }

    private static ExtendedPropertyType wrapStringList(List<String> list, ExtendedPropertyType item) {
        NonEmptyArrayOfPropertyValuesType array = new NonEmptyArrayOfPropertyValuesType();
        array.setItems(list.toArray(new String[0]));
        item.setItem(array);
        return item;
    }

    static MapiPropertyTypeType toMapiPropertyType(int dataType) {
        MapiPropertyTypeType mapiPropertyTypeType;
        switch (dataType) {
            case 2:
                mapiPropertyTypeType = MapiPropertyTypeType.SHORT;
                break;

            case 3:
                mapiPropertyTypeType = MapiPropertyTypeType.INTEGER;
                break;

            case 4:
                mapiPropertyTypeType = MapiPropertyTypeType.FLOAT;
                break;

            case 5:
                mapiPropertyTypeType = MapiPropertyTypeType.DOUBLE;
                break;

            case 6:
                mapiPropertyTypeType = MapiPropertyTypeType.CURRENCY;
                break;

            case 7:
                mapiPropertyTypeType = MapiPropertyTypeType.APPLICATION_TIME;
                break;

            case 10:
                mapiPropertyTypeType = MapiPropertyTypeType.ERROR;
                break;

            case 13:
                mapiPropertyTypeType = MapiPropertyTypeType.OBJECT;
                break;

            case 20:
                mapiPropertyTypeType = MapiPropertyTypeType.LONG;
                break;

            case 31:
            case 30:
                mapiPropertyTypeType = MapiPropertyTypeType.STRING;
                break;

            case 0:
            case 253:
            case 254:
            case 251:
            case 4107:
                throw new AsposeArgumentException("Value '{0}' do not supported.", com.aspose.email.internal.ky.TypeHelper.boxInt(dataType));

            case 72:
                mapiPropertyTypeType = MapiPropertyTypeType.CLSID;
                break;

            case 64:
                mapiPropertyTypeType = MapiPropertyTypeType.SYSTEM_TIME;
                break;

            case 258:
                mapiPropertyTypeType = MapiPropertyTypeType.BINARY;
                break;

            case 4098:
                mapiPropertyTypeType = MapiPropertyTypeType.SHORT_ARRAY;
                break;

            case 4099:
                mapiPropertyTypeType = MapiPropertyTypeType.INTEGER_ARRAY;
                break;

            case 4100:
                mapiPropertyTypeType = MapiPropertyTypeType.FLOAT_ARRAY;
                break;

            case 4101:
                mapiPropertyTypeType = MapiPropertyTypeType.DOUBLE_ARRAY;
                break;

            case 4102:
                mapiPropertyTypeType = MapiPropertyTypeType.CURRENCY_ARRAY;
                break;

            case 4103:
                mapiPropertyTypeType = MapiPropertyTypeType.APPLICATION_TIME_ARRAY;
                break;

            case 4116:
                mapiPropertyTypeType = MapiPropertyTypeType.LONG_ARRAY;
                break;

            case 4127:
            case 4126:
                mapiPropertyTypeType = MapiPropertyTypeType.STRING_ARRAY;
                break;

            case 4168:
                mapiPropertyTypeType = MapiPropertyTypeType.CLSID_ARRAY;
                break;

            case 4160:
                mapiPropertyTypeType = MapiPropertyTypeType.SYSTEM_TIME_ARRAY;
                break;

            case 1:
                mapiPropertyTypeType = MapiPropertyTypeType.NULL;
                break;

            case 4354:
                mapiPropertyTypeType = MapiPropertyTypeType.BINARY_ARRAY;
                break;

            case 11:
                mapiPropertyTypeType = MapiPropertyTypeType.BOOLEAN;
                break;

            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", com.aspose.email.internal.ky.TypeHelper.boxInt(dataType).intValue());
        }
        return mapiPropertyTypeType;
    }

    static int toDataTypeCode(MapiPropertyTypeType propertyType) {
        switch (propertyType) {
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

            case OBJECT:
                return 13;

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

            case CLSID_ARRAY:
                return 4168;

            case SYSTEM_TIME_ARRAY:
                return 4160;

            case NULL:
                return 1;

            case BINARY_ARRAY:
                return 4354;

            case BOOLEAN:
                return 11;

            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", new Object[]{com.aspose.email.internal.ky.TypeHelper.boxValue(propertyType)});
        }
    }

    static BasePathToElementType[] toPathElements(Iterable<PropertyDescriptor> fields) {
        return buildPathElements(fields, null, null);
    }

    static BasePathToElementType[] mergePathElements(Iterable<BasePathToElementType> first,
                                                     Iterable<BasePathToElementType> second, int dummy) {
        return buildPathElements(null, first, second);
    }

    static BasePathToElementType[] combinePathElements(Iterable<PropertyDescriptor>
                                                             fields, Iterable<BasePathToElementType> first) {
        return buildPathElements(fields, first, null);
    }

    /// <summary>
    /// Merges path elements, keeping each extended property only once.
    /// </summary>
    static BasePathToElementType[] buildPathElements(Iterable<PropertyDescriptor> fields,
                                                     Iterable<BasePathToElementType> first, Iterable<BasePathToElementType> second) {
        List<PropertyDescriptor> descriptors = new List<PropertyDescriptor>();
        List<BasePathToElementType> elements = new List<BasePathToElementType>();
        if (first != null) {
            for (BasePathToElementType item : first) {
                if (com.aspose.email.internal.ky.TypeHelper.tryCast(item, PathToExtendedFieldType.class) != null) {
                    PropertyDescriptor descriptor = toPropertyDescriptor((PathToExtendedFieldType) item);
                    if (descriptors.indexOf(descriptor) == -1) {
                        elements.addItem(item);
                        descriptors.addItem(descriptor);
                    }
                } else {
                    elements.addItem(item);
                }
            }
        }
        if (second != null) {
            for (BasePathToElementType element : second) {
                if (com.aspose.email.internal.ky.TypeHelper.tryCast(element, PathToExtendedFieldType.class) != null) {
                    PropertyDescriptor descriptor = toPropertyDescriptor((PathToExtendedFieldType) element);
                    if (descriptors.indexOf(descriptor) == -1) {
                        elements.addItem(element);
                        descriptors.addItem(descriptor);
                    }
                } else {
                    elements.addItem(element);
                }
            }
        }
        if (fields != null) {
            for (PropertyDescriptor extFieldPath : fields) {
                if (descriptors.indexOf(extFieldPath) == -1) {
                    elements.addItem(toExtendedFieldPath(extFieldPath));
                    descriptors.addItem(extFieldPath);
                }
            }
        }
        return ((elements.size() > 0)) ? elements.toArray(new BasePathToElementType[0]) : null;
    }

String timeZoneId;

protected AsyncTask task;

	static boolean isNamedProperty(PidTagPropertyDescriptor pidTagPropertyDescriptor)
	{
		if (pidTagPropertyDescriptor.getId() >= 0x0001 && pidTagPropertyDescriptor.getId() <= 0x0BFF) return false;
		if (pidTagPropertyDescriptor.getId() >= 0x0C00 && pidTagPropertyDescriptor.getId() <= 0x0DFF) return false;
		if (pidTagPropertyDescriptor.getId() >= 0x0E00 && pidTagPropertyDescriptor.getId() <= 0x0FFF) return true;
		if (pidTagPropertyDescriptor.getId() >= 0x1000 && pidTagPropertyDescriptor.getId() <= 0x2FFF) return false;
		if (pidTagPropertyDescriptor.getId() >= 0x3000 && pidTagPropertyDescriptor.getId() <= 0x33FF) return false;
		if (pidTagPropertyDescriptor.getId() >= 0x3400 && pidTagPropertyDescriptor.getId() <= 0x35FF) return true;
		if (pidTagPropertyDescriptor.getId() >= 0x3600 && pidTagPropertyDescriptor.getId() <= 0x36FF) return false;
		if (pidTagPropertyDescriptor.getId() >= 0x3700 && pidTagPropertyDescriptor.getId() <= 0x38FF) return false;
		if (pidTagPropertyDescriptor.getId() >= 0x3900 && pidTagPropertyDescriptor.getId() <= 0x39FF) return false;
		if (pidTagPropertyDescriptor.getId() >= 0x3A00 && pidTagPropertyDescriptor.getId() <= 0x3BFF) return false;
		if (pidTagPropertyDescriptor.getId() >= 0x3C00 && pidTagPropertyDescriptor.getId() <= 0x3CFF) return false;
		if (pidTagPropertyDescriptor.getId() >= 0x3D00 && pidTagPropertyDescriptor.getId() <= 0x3DFF) return false;
		if (pidTagPropertyDescriptor.getId() >= 0x3E00 && pidTagPropertyDescriptor.getId() <= 0x3EFF) return false;
		if (pidTagPropertyDescriptor.getId() >= 0x4000 && pidTagPropertyDescriptor.getId() <= 0x57FF) return false;
		if (pidTagPropertyDescriptor.getId() >= 0x5800 && pidTagPropertyDescriptor.getId() <= 0x5FFF) return false;
		if (pidTagPropertyDescriptor.getId() >= 0x6000 && pidTagPropertyDescriptor.getId() <= 0x65FF) return true;
		if (pidTagPropertyDescriptor.getId() >= 0x6600 && pidTagPropertyDescriptor.getId() <= 0x67FF) return true;
		if (pidTagPropertyDescriptor.getId() >= 0x6800 && pidTagPropertyDescriptor.getId() <= 0x7BFF) return false;
		if (pidTagPropertyDescriptor.getId() >= 0x7C00 && pidTagPropertyDescriptor.getId() <= 0x7FFF) return true;
		if (pidTagPropertyDescriptor.getId() >= 0x8000 && pidTagPropertyDescriptor.getId() <= 0xFFFF) return true;

		return false;
	}

	/**
	*Fetches single email message from the Exchange folder.
	*@param messageUri The message unique identifier fetched from the Exchange server.
	*@return The email message fetched from the Exchange server. If the operation failed null is returned.
	*/
	public MailMessage fetchMessage(String messageUri)
	{
		if (StringHelper.isNullOrEmpty(messageUri))
		{
			throw new AsposeArgumentException(StringDecoder.decodeString(new byte[] {}));
		}
		MailMessageCollection contextBailQuotes = fetchMessages(Array.toGenericList(new String[] {messageUri}),
				null);
		return contextBailQuotes.size() >= 1 ? contextBailQuotes.get_Item(0) : null;
	}

	/**
	*Fetches single email message from the Exchange folder specified by message's uid.
	*@param messageUri The message uid in Exchange.
	*@param properties Additional properties to fetch with the message object.
	*@return The email message fetched from the Exchange folder.
	*/
	public MailMessage fetchMessage(String messageUri, Iterable<PropertyDescriptor> properties)
	{
		MailMessageCollection mailMessageCollection = fetchMessages(Array.toGenericList(new String[] {messageUri}),
				properties);

		return mailMessageCollection.size() >= 1 ? mailMessageCollection.get_Item(0) : null;
	}

	/**
	*Fetches collection of the email messages from the Exchange folder.
	*@param messageInfos A list of the ExchangeMessageInfo.Item containing information about messages.
	*@return Collection of the email messages fetched from the Exchange folder.
	*/
	public MailMessageCollection fetchMessages(ExchangeMessageInfoCollection messageInfos)
	{
		return fetchMessagesFromInfos(messageInfos);
	}

	/**
	*Fetches collection of the email messages from the Exchange folder.
	*@param messageInfos A list of the ExchangeMessageInfo.Item containing information about messages.
	*@return Collection of the email messages fetched from the Exchange folder.
	*/
	public MailMessageCollection fetchMessagesFromInfos(Iterable<ExchangeMessageInfo> messageInfos)
	{
		if (messageInfos == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[] {}));
		}

		com.aspose.email.system.collections.generic.List<String> urisEnumerable = new com.aspose.email.system.collections.generic.List<String>();

		for (ExchangeMessageInfo emi : messageInfos)
		{
			urisEnumerable.addItem(emi.getUniqueUri());
		}

		if (urisEnumerable.size() == 0)
		{
			return new MailMessageCollection();
		}
		return fetchMessages(urisEnumerable);
	}

	/**
	*Fetches collection of the email messages from the Exchange folder.
	*@param messageUris A string collection containing uids of messages to fetch
	*@return Collection of the email messages fetched from the Exchange folder.
	*/
	public MailMessageCollection fetchMessages(StringCollection messageUris)
	{
		if (messageUris == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[] {}));
		}
		if (messageUris.size() == 0) { return new MailMessageCollection(); }

		com.aspose.email.system.collections.generic.List<String> lst = new com.aspose.email.system.collections.generic.List<String>();
		for (Iterator messageUri = messageUris.iterator(); messageUri.hasNext();)
		{
			lst.addItem((String) messageUri.next());
		}
		return fetchMessages(lst);
	}

	/**
	*Fetches collection of the email messages from the Exchange folder.
	*@param messageUris A list of the strings containing unique identifiers fetched from the Exchange server
	*@return Collection of the email messages fetched from the Exchange folder.
	*/
	public MailMessageCollection fetchMessages(Iterable<String> messageUris)
	{
		return fetchMessages(messageUris, Array.toGenericList(new PropertyDescriptor[] {}));
	}

	/**
	*Fetches collection of the email messages from the Exchange folder.
	*@param messageUris A list of the strings containing unique identifiers fetched from the Exchange server
	*@param propertyDescriptors Additional properties to fetch with the messages.
	*@return Collection of the email messages fetched from the Exchange folder.
	*/
	public MailMessageCollection fetchMessages(Iterable<String> messageUris, Iterable<PropertyDescriptor> propertyDescriptors)
	{
		Iterable<MessageItemPair> messageEntries = fetchMessageEntries(messageUris, propertyDescriptors);
		MailMessageCollection result = new MailMessageCollection();
		for (MessageItemPair mip : messageEntries)
		{
			result.addItem(mip.getMessage());
		}

		return result;
	}

	/**
	*Fetches a single Microsoft Outlook mail message from the Exchange folder.
	*@param messageUri The message unique identifier.
	*@return MapiMessage The MAPI Message fetched from the Exchange folder. If the operation failed null
	*is returned.
	* @deprecated
	*/
	@Deprecated
	public MapiMessage fetchMapiMessage(String messageUri)
	{
		return fetchMapiMessage(messageUri, null);
	}

	/**
	* @deprecated
	*/
	@Deprecated
	public MapiMessage fetchMapiMessage(String messageUri, Iterable<PropertyDescriptor> propsToFetch)
	{
		MapiMessage[] m = fetchMapiMessages(Array.toGenericList(new String[] {messageUri}), propsToFetch);
		return (m == null || m.length == 0) ? null : m[0];
	}

	/**
	*Fetches collection of the Microsoft Outlook mail messages from the Exchange folder.
	*@param messageUris A list of the strings containing unique identifiers fetched from the Exchange server
	*@return Collection of the Microsoft Outlook mail messages fetched from the Exchange folder
	* (represented as MapiMessage class).
	*/
	public MapiMessage[] fetchMapiMessages(Iterable<String> messageUris)
	{
		return fetchMapiMessages(messageUris, null);
	}

	/**
	*Fetches collection of the Microsoft Outlook mail messages from the Exchange folder.
	*@param messageUris A list of the strings containing unique identifiers fetched from the Exchange server
	* @param propsToFetch The list of additional item properties to fetch.
	*@return Collection of the Microsoft Outlook mail messages fetched from the Exchange folder
	* (represented as MapiMessage class).
	*/

	public MapiMessage[] fetchMapiMessages(Iterable<String> messageUris, Iterable<PropertyDescriptor> propsToFetch)
	{

		com.aspose.email.system.collections.generic.List<PropertyDescriptor> additionalProperties = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
		if (propsToFetch != null)
		{
			for (Iterator<PropertyDescriptor> propertyDescriptor = propsToFetch.iterator(); propertyDescriptor.hasNext(); )
			{
				additionalProperties.add(propertyDescriptor.next());
			}
		}

		// always fetch the properties of the common property set
		additionalProperties.addRange(Array.toGenericList(
				(KnownPropertyList.getValues().find(new Guid[] {KnownPropertySets.COMMON.toGuid()}))));

		com.aspose.email.system.collections.generic.List<MessageItemPair> mll = fetchMessageEntries(messageUris, additionalProperties);
		com.aspose.email.system.collections.generic.List<MapiMessage> messages = new com.aspose.email.system.collections.generic.List<MapiMessage>(mll.size());
		for (Iterator<MessageItemPair> mailToMapiAndItem = mll.iterator(); mailToMapiAndItem.hasNext();)
		{
			MessageItemPair pair = mailToMapiAndItem.next();
			MapiMessage message = MapiMessage.fromMailMessage(pair.getMessage());
			ContactMapper3.fillMapiMessage(pair.getItem2(), message);
			messages.addItem(message);
		}
		return messages.toArray(new MapiMessage[0]);
	}

	/**
	*Fetches a single item.
	*@param id The item identifier.
	*@return The item fetched from the Exchange folder.
	*/
	public MapiMessage fetchItem(String id)
	{
		if (StringHelper.isNullOrEmpty(id))
		{
			throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decodeString(new byte[] {}));
		}
		return toMapiMessage(fetchItemsFromResponse(buildGetItemRequest(id, DefaultShapeNamesType.ID_ONLY, null)).get_Item(0), null);
	}

	/**
	*Fetches a single item including additional properties to load.
	*@param id The item identifier.
	*@param propsToFetch Additional properties to fetch
	*@return The item fetched from the Exchange folder.
	*/
	public MapiMessage fetchItem(String id, Iterable<PropertyDescriptor> propsToFetch)
	{
		if (StringHelper.isNullOrEmpty(id))
			throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decodeString(new byte[] {}));

		return toMapiMessage(fetchItemsFromResponse(buildGetItemRequest(id, DefaultShapeNamesType.ID_ONLY, null)).get_Item(0), propsToFetch);
	}

	private GetItemType buildGetItemRequest(String id, DefaultShapeNamesType defaultShape, BasePathToElementType[] additionalProperties)
	{
		GetItemType getItem = new GetItemType();
		getItem.setItemShape(new ItemResponseShapeType());
		getItem.getItemShape().setBaseShape( defaultShape);

		if (additionalProperties != null && additionalProperties.length > 0)
		{
			getItem.getItemShape().setAdditionalProperties(additionalProperties);
		}

		ItemIdType itemId = parseItemId(id);
		itemId.setChangeKey(null);
		getItem.setItemIds(new BaseItemIdType[] { itemId });
		return getItem;
	}

	private com.aspose.email.system.collections.generic.List<ItemType> fetchItemsFromResponse(GetItemType getItem)
	{
		com.aspose.email.system.collections.generic.List<ItemType> items = new com.aspose.email.system.collections.generic.List<ItemType>();

		//get items data from the binding
		GetItemResponseType response = createServiceBinding().getItem(getItem);
		List<ResponseMessageType> responseMessages = (List<ResponseMessageType>) (List) response.getResponseMessages().getItems();

		if (responseMessages == null || responseMessages.size() == 0)
		{
			throw new ExchangeException("Object(s) retrieving failed.");
		}

		for (Iterator<ResponseMessageType> responseMessage = responseMessages.iterator(); responseMessage.hasNext();)
		{
			ResponseMessageType respMessage = responseMessage.next();

			if (respMessage.getResponseClass() == ResponseClassType.SUCCESS) {
				ItemInfoResponseMessageType responseMessageEx = TypeHelper.tryCast(respMessage, ItemInfoResponseMessageType.class);
				if (responseMessageEx != null)
					items.addRange(responseMessageEx.getItems().getItems());
				continue;
			}

			throw new ExchangeException("Object(s) retrieving failed. Response code: {0}, Message text: {1}",
					respMessage.getResponseCode() != null ? respMessage.getResponseCode().toString() : "-", respMessage.getMessageText());
		}

		return items;
	}

	private MapiMessage toMapiMessage(ItemType item, Iterable<PropertyDescriptor> propertyDescriptors)
	{
		String id = item.getItemId().getId();
		AdditionalPropertiesBuilder builder = new AdditionalPropertiesBuilder(item, propertyDescriptors);

		com.aspose.email.system.collections.generic.List<ItemType> resultItems = fetchItemsFromResponse(buildGetItemRequest(id, DefaultShapeNamesType.ALL_PROPERTIES, builder.build()));

		//Fetch attachments
		fetchAttachmentContents(resultItems.get(0));

		return ContactMapper3.toMapiMessage(resultItems.get(0), this);
	}

	private void fetchAttachmentContents(ItemType item)
	{
		if (item.getAttachments() != null && item.getAttachments().size() > 0)
		{
			//Prepare request
			RequestAttachmentIdType[] attachmentIds = new RequestAttachmentIdType[item.getAttachments().size()];
			for (int i = 0; i < item.getAttachments().size(); i++)
			{
				AttachmentType at = (AttachmentType) item.getAttachmentsEx().get(i);
				RequestAttachmentIdType attachmentId = new RequestAttachmentIdType();
				attachmentId.setId(at.getAttachmentId().getId());
				attachmentIds[i] = attachmentId;
			}

			GetAttachmentType getAttachmentRequest = new GetAttachmentType();
			getAttachmentRequest.setAttachmentIds(attachmentIds);
			getAttachmentRequest.setAttachmentShape(new AttachmentResponseShapeType());

			//get items data from the binding
			List<?> attachrespMessages = createServiceBinding().getAttachment(getAttachmentRequest).getResponseMessages().getItems();

			// iterate attachments
			for (int i = 0; i < attachrespMessages.size(); i++)
			{
				AttachmentInfoResponseMessageType attachmentInfoResponse = TypeHelper.tryCast(attachrespMessages.get(i), AttachmentInfoResponseMessageType.class);
				if (attachmentInfoResponse != null && attachmentInfoResponse.getAttachments().getItemAttachmentOrFileAttachment().size() > 0)
				{
					FileAttachmentType fileAttachmentType = TypeHelper.tryCast(attachmentInfoResponse.getAttachments().get(0)
							, FileAttachmentType.class);
					if (fileAttachmentType != null)
					{
						((FileAttachmentType) item.getAttachmentsEx()
								.get(i)).setContent(fileAttachmentType.getContent());
					}
					ItemAttachmentType itemAttachmentType = TypeHelper.tryCast(attachmentInfoResponse.getAttachments()
							.get(0), ItemAttachmentType.class);
					if (itemAttachmentType != null)
					{
						((ItemAttachmentType) item.getAttachmentsEx().get(i)).setItem(itemAttachmentType.getItem());
						fetchAttachmentContents(itemAttachmentType.getItem());
					}
				}
			}
		}
	}

	private static class MessageItemPair
	{
		private MailMessage message;
		private ItemType item;

		public final MailMessage getMessage()
		{
			return this.message;
		}
		private void setMessage(MailMessage value)
		{
			this.message = value;
		}
		public final ItemType getItem2()
		{
			return this.item;
		}
		private void setItem2(ItemType value)
		{
			this.item = value;
		}

		public MessageItemPair(MailMessage message, ItemType item)
		{
			setMessage(message);
			setItem2(item);
		}
	}

	/**
	*Builds a request to get items by ID.
	*@param ids List of IDs
	*@return GetItemType object
	*/
	private static GetItemType buildGetItemByIds(BaseItemIdType[] ids)
	{
		GetItemType getItem = new GetItemType();
		getItem.setItemIds(ids);
		getItem.setItemShape(createAllPropertiesShape());
		return getItem;
	}

	/**
	*Create item type specifying that all properties must be fetched.
	*@return ItemResponseShapeType object
	*/
	protected static ItemResponseShapeType createAllPropertiesShape()
	{
		ItemResponseShapeType getItemShape = new ItemResponseShapeType();
		getItemShape.setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		getItemShape.setIncludeMimeContent(true);
		return getItemShape;
	}

	/**
	*Fetches MailMessage entries.
	*@param messageUris Collection of unique message IDs
	* @param propsToFetch List of props to fetch
	*@return Collection of messages.
	*/
	private com.aspose.email.system.collections.generic.List<MessageItemPair> fetchMessageEntries(Iterable<String> messageUris, Iterable<PropertyDescriptor> propsToFetch)
	{
		if (messageUris == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[] {}));
		}

		com.aspose.email.system.collections.generic.List<BaseItemIdType> ids = new com.aspose.email.system.collections.generic.List<BaseItemIdType>();
		for (String mailUri : messageUris)
		{
			ids.addItem(parseItemId(mailUri));
		}

		if (ids.size() == 0) { return new com.aspose.email.system.collections.generic.List<MessageItemPair>(); }

		GetItemType getItem = buildGetItemByIds(ids.toArray(new BaseItemIdType[0]));

		//advance props
		getItem.getItemShape().setAdditionalProperties(appendPropertyPaths(toPathList(getItem.getItemShape().getAdditionalProperties()), propsToFetch));

		GetItemResponseType response = createServiceBinding().getItem(getItem);
		com.aspose.email.system.collections.generic.List<MessageItemPair> mapMessages = new com.aspose.email.system.collections.generic.List<MessageItemPair>();

		List<ItemInfoResponseMessageType> responseMessages = (List<ItemInfoResponseMessageType>) (List) response.getResponseMessages().getItems();
		for (ItemInfoResponseMessageType itemInfo : responseMessages) {
			if (itemInfo.getResponseClass() != ResponseClassType.SUCCESS) {
				throw new ExchangeException(StringHelper.format(StringDecoder.decodeString(new byte[] {}),
						new Object[] {TypeHelper.enumToString(itemInfo.getResponseCode()), itemInfo.getMessageText()}));
			}

			if (itemInfo.getItems().getItems() != null) {
				mapMessages.addRange(buildMessageEntries(itemInfo.getItems().getItems(), propsToFetch));
			}
		}

		return mapMessages;
	}

	/**
	*Builds list of messages from array of items.
	*@param items Array of items
	* @param propsToFetch List of props to fetch
	*@return Collection of messages.
	*/
	private com.aspose.email.system.collections.generic.List<MessageItemPair> buildMessageEntries(ItemType[] items, Iterable<PropertyDescriptor> propsToFetch)
	{
		com.aspose.email.system.collections.generic.List<MessageItemPair> mapMessages = new com.aspose.email.system.collections.generic.List<MessageItemPair>();
		for (ItemType item : items)
		{
			MessageType messageType = TypeHelper.tryCast(item,MessageType.class);
			PostItemType postItemType = TypeHelper.tryCast(item,PostItemType.class);

			//get the 'Reply-to' of message
			MailAddressCollection replyTo = new MailAddressCollection();
			replyTo.setEncoding(Encoding.getUTF8());
			//get the 'Forwarded-to' of message
			String forwardedTo = null;
			String votingButtons = null;

			//set properties
			com.aspose.email.system.collections.generic.List<PropertyDescriptor> propertyDescriptors = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
			if (propsToFetch != null)
			{
				for (Iterator<PropertyDescriptor> propertyDescriptor = propsToFetch.iterator(); propertyDescriptor.hasNext(); )
				{
					propertyDescriptors.add(propertyDescriptor.next());
				}
			}
			Dictionary<PropertyDescriptor, Object> propertyValues = new Dictionary<PropertyDescriptor, Object>();

			//set extended properties
			if (item.getExtendedProperty().size() > 0)
			{
				for (ExtendedPropertyType extendedProperty : item.getExtendedProperty())
				{
					PropertyDescriptor property = toPropertyDescriptor(extendedProperty.getExtendedFieldURI());
					Object propertyValue = toPropertyValue(property, extendedProperty.getItem(), timeZoneId);
					if (propertyDescriptors.indexOf(property) != -1)
					{
						propertyValues.addItem(property, propertyValue);
					}
					if (PropertyDescriptor.op_Equality(property, KnownPropertyList.TRANSPORT_MESSAGE_HEADERS))
					{
						byte[] bodyBytes = Encoding.getUTF8().getBytes(propertyValue.toString());
                        com.aspose.email.system.io.MemoryStream bodyStream = new com.aspose.email.system.io.MemoryStream(bodyBytes);

						MimeParser p = new MimeParser(bodyStream);
						MimeEntity headers = p.parseMessage();

						//set replyto
                        com.aspose.email.MailMessageData md = new com.aspose.email.MailMessageData(headers != null ? headers.getHeaders() : new HeaderCollection());
						if (md.getReplyToAddresses() != null)
						{
							Iterator mailAddresses = md.getReplyToAddresses().iterator();
							while (mailAddresses.hasNext())
							{
								replyTo.addMailAddress((MailAddress) mailAddresses.next());
							}
						}

						continue;
					}
					if (PropertyDescriptor.op_Equality(property, KnownPropertyList.ORIGINAL_DISPLAY_TO))
					{
						forwardedTo = StringHelper.trim(extendedProperty.getItem().toString());
						continue;
					}

					if (PropertyDescriptor.op_Equality(property, KnownPropertyList.VERB_STREAM))
					{
						byte[] bytes = (byte[]) propertyValue;
						FollowUpOptions f = new FollowUpOptions();
						f.loadVerbStream(bytes);
						votingButtons = f.getVotingButtons();
						continue;
					}
				}
			}

			MailMessage message = null;
			MimeContentType mimeContent = null;

			if (messageType != null)
			{
				mimeContent = messageType.getMimeContent();
			}
			else if (postItemType != null)
			{
				mimeContent = postItemType.getMimeContent();
			}

			//prepare message
			if (mimeContent != null)
			{
				try
				{
					byte[] messageData = HexParser.decodeBase64(mimeContent.getValue());
					com.aspose.email.system.io.MemoryStream messageStream = new com.aspose.email.system.io.MemoryStream(messageData);
					message = MailMessage.loadFromStream(messageStream);
				}
				catch (java.lang.OutOfMemoryError error)
				{
					message = parseMimeContent(mimeContent);
				}
			}

			if (message == null) {
				continue;
			}

			//fill properties
			for (PropertyDescriptor key : propertyValues.getKeys())
			{
				Object value = propertyValues.get_Item(key);

				message.getPropertyValues().addItem(key, value);
			}

			if (replyTo != null && (message.getTo() == null ||
					message.getTo().size() <= replyTo.size()))
			{
				message.setTo(replyTo);
			}

			if (votingButtons != null)
			{
				message.getHeaders().add(StringDecoder.decodeString(new byte[] {}), votingButtons);
			}

			// add the item's internet headers that the message does not have yet
			if (item.getInternetMessageHeaders() != null && item.getInternetMessageHeaders().size() > 0)
			{
				for (InternetHeaderType internetHeader : item.getInternetMessageHeaders().getInternetMessageHeader()) {
					if (internetHeader != null && !StringHelper.isNullOrEmpty(internetHeader.getHeaderName())) {
						if (!message.getHeaders().contains(internetHeader.getHeaderName())) {
							message.getHeaders().set_Item(internetHeader.getHeaderName(), internetHeader.getValue());
						}
					}
				}
			}

			if (!StringHelper.isNullOrEmpty(item.getItemClass()))
			{
				message.getHeaders().add(KnownHeaderNames.getNameById(40), item.getItemClass());
			}

			if (!StringHelper.isNullOrEmpty(forwardedTo))
			{
				message.getHeaders().add(KnownHeaderNames.getNameById(41), forwardedTo);
			}

			if (messageType != null)
			{
				message.isDraft(messageType.isDraftSpecified() && messageType.isDraft());
				message.setFieldNames(messageType.getCategoriesArray());
			}


			// take attachment names from the item where the message has none
			if (item.getAttachments() != null
					&& item.getAttachments().getItemAttachmentOrFileAttachment() != null
					&& item.getAttachments().getItemAttachmentOrFileAttachment().size() > 0
					&& item.getAttachments().getItemAttachmentOrFileAttachment().size() == message.getAttachments().size())
			{
				for (int i = 0; i < item.getAttachments().getItemAttachmentOrFileAttachment().size(); i++)
				{
					if (StringHelper.isNullOrEmpty(message.getAttachments().get_Item(i).getName()))
					{
						message.getAttachments().get_Item(i).setName(((AttachmentType) item.getAttachments().getItemAttachmentOrFileAttachment().get(i)).getName());
					}
				}
			}

			mapMessages.addItem(new MessageItemPair(message, item));
		}
		return mapMessages;
	}

	/**
	 * Maps list of ItemType to list of MailMessages
	 * @param entries The items to map.
	 * @param propsToFetch Additional properties to copy to the messages.
	 * @return Collection of the mapped messages.
	 */
	protected final MailMessageCollection toMailMessages(ItemType[] entries, Iterable<PropertyDescriptor> propsToFetch)
	{
		MailMessageCollection mapMessages = new MailMessageCollection();
		for (MessageItemPair pair : buildMessageEntries(entries, propsToFetch))
		{
			mapMessages.addItem(pair.getMessage());
		}
		return mapMessages;
	}

    protected static BasePathToElementType[] getMessagePropertyPaths(Iterable<BasePathToElementType> extraArgs, Iterable<PropertyDescriptor> properties) {
        BasePathToElementType[] baseAdditionalFields = new BasePathToElementType[]{
            toUnindexedFieldPath(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS),
            toUnindexedFieldPath(UnindexedFieldURIType.ITEM_IS_DRAFT)
        };

        List<PropertyDescriptor> knownProperties = new List<PropertyDescriptor>();
        if (properties != null) {
            for (PropertyDescriptor pd : properties) {
                knownProperties.add(pd);
            }
        }
        knownProperties.addRange(Array.toGenericList(new PropertyDescriptor[]
                {
                        KnownPropertyList.ORIGINAL_DISPLAY_TO, KnownPropertyList.VERB_STREAM, KnownPropertyList.TRANSPORT_MESSAGE_HEADERS
                }));

        return buildPathElements(knownProperties, extraArgs, Array.toGenericList(baseAdditionalFields));
    }

    private static MailMessage loadMessageFromMime(MimeContentType item) {
        String tempPath = PathUtils.getTempFileName();

        MailMessage result;
        try {
            FileStream fout = FileOpener.create(tempPath);
            try {
                final ByteTransform baseFromTransform = new ByteTransform(0);
                final int bufferBlockSize = 256;
                int bytesRead = 0, bytesWritten = 0;
                byte[] outBuf = new byte[bufferBlockSize];
                byte[] inBuf = new byte[bufferBlockSize];
                int i = 0;

                while (i + inBuf.length < item.getValue().length()) {
                    for (bytesRead = 0; bytesRead < inBuf.length; bytesRead++) {
                        inBuf[bytesRead] = HexParser.toByte(item.getValue().charAt(i++));
                    }

                    bytesWritten = baseFromTransform.transformBlock(inBuf, 0, bytesRead, outBuf, 0);
                    fout.write(outBuf, 0, bytesWritten);
                }

                bytesRead = 0;
                while (i < item.getValue().length() && bytesRead < inBuf.length) {
                    inBuf[bytesRead++] = HexParser.toByte(item.getValue().charAt(i++));
                }

                outBuf = baseFromTransform.transformFinalBlock(inBuf, 0, bytesRead);
                fout.write(outBuf, 0, (int) outBuf.length);
                baseFromTransform.clear();
            } finally {
                if (fout != null) {
                    fout.dispose();
                }
            }

            FileStream fin = FileOpener.openRead(tempPath);
            try {
                result = MailMessage.loadFromStream(fin);
                result.setValue(Encoding.getUTF8());
            } finally {
                if (fin != null) {
                    fin.dispose();
                }
            }
        }
        finally {
            FileOpener.delete(tempPath);
        }

        return result;
    }

    /**
     * Retrieves a list of all message items from a specified mailbox folder.
     * @param folderUri The folder for which to retrieve items.
     * @return The list of item ids.
     */
    public String[] listItems(String folderUri) {
        return listItems((String) null, folderUri, (MailQuery) null, false);
    }

    /**
     * Retrieves a list of all message items from a specified mailbox folder.
     * @param mailboxUri      The mailbox.
     * @param folderUri The folder for which to retrieve items.
     * @return The list of item ids.
     */
    public String[] listItems(String mailboxUri, String folderUri) {
        return listItems(mailboxUri, folderUri, (MailQuery) null, false);
    }

    /**
     * Retrieves a list of all message items from a specified mailbox folder.
     * @param folderUri The folder for which to retrieve items.
     * @param query The query.
     * @return The list of item ids.
     */
    public String[] listItems(String folderUri, MailQuery query) {
        return listItems((String) null, folderUri, query, false);
    }

    /**
     * Retrieves a list of all message items from a specified mailbox folder.
     * @param mailboxUri      The mailbox.
     * @param folderUri The folder for which to retrieve items.
     * @param query The query.
     * @return The list of item ids.
     */
    public String[] listItems(String mailboxUri, String folderUri, MailQuery query) {
        return listItems(mailboxUri, folderUri, query, false);
    }

    /**
     * Retrieves a list of all message items from a specified mailbox folder.
     * @param folderUri The folder for which to retrieve items.
     * @param query The query.
     * @param recursive Whether messages from subfolders should also be listed.
     * @return The list of item ids.
     */
    public String[] listItems(String folderUri, MailQuery query, boolean recursive) {
        return listItems((String) null, folderUri, query, recursive);
    }

    /**
     * Retrieves a list of all message items from a specified mailbox folder.
     * @param mailboxUri      The mailbox.
     * @param folderUri The folder for which to retrieve items.
     * @param query The query.
     * @param recursive Whether messages from subfolders should also be listed.
     * @return The list of item ids.
     */
    public String[] listItems(String mailboxUri, String folderUri, MailQuery query, boolean recursive) {
        com.aspose.email.system.collections.generic.List<ItemType> list = new com.aspose.email.system.collections.generic.List<ItemType>();
        com.aspose.email.system.collections.generic.List<String> result = new com.aspose.email.system.collections.generic.List<String>();

        collectItems(list, null, mailboxUri, folderUri, 0, query, recursive);

        for (ItemType item : list) {
            result.addItem(TypeHelper.isInstance(item, TaskType.class) || this.useFormattedItemIds ? formatItemId(item.getItemId()) : item.getItemId().getId());
        }

        return result.toArray(new String[0]);
    }

    protected com.aspose.email.system.collections.generic.List<ItemType> findItems(String folderUri, int maxItemCount, MailQuery query, boolean recursive) {
        return findItems((String) null, folderUri, maxItemCount, query, recursive);
    }

    private com.aspose.email.system.collections.generic.List<ItemType> findItems(String mailboxUri, String folderUri, int maxItemCount, MailQuery query, boolean recursive) {
        com.aspose.email.system.collections.generic.List<ItemType> result = new com.aspose.email.system.collections.generic.List<ItemType>();
        collectItems(result, null, mailboxUri, folderUri, maxItemCount, query, recursive);
        return result;
    }

    protected com.aspose.email.system.collections.generic.List<ItemType> findItems(PageInfo pageInfo, MailQuery query, String folderUri) {
        com.aspose.email.system.collections.generic.List<ItemType> result = new com.aspose.email.system.collections.generic.List<ItemType>();
        collectItems(result, pageInfo, null, folderUri, 0, query, false);
        return result;
    }

    protected void collectItems(com.aspose.email.system.collections.generic.List<ItemType> result, PageInfo pageInfo, String mailboxUri, String folderUri, int maxItemCount, MailQuery query, boolean recursive) {
        if (pageInfo != null && recursive) {
            throw new AsposeException(StringHelper.concat(new String[]{"Inadmissible combination of parameters. ", EncodedStrings.decode(new byte[]{})}));
        }

        result.addRange(fetchItems(pageInfo, mailboxUri, folderUri, maxItemCount, query));

        if (pageInfo == null && (maxItemCount <= 0 || result.size() < maxItemCount) && recursive) {
            // Search in subfolders
            for (ExchangeFolderInfo folder : listSubFolders(mailboxUri, folderUri)) {
                collectItems(result, null, null, folder.getUri(), maxItemCount - result.size(), query, true);

                // Break out the loop when reached the max item count.
                if (maxItemCount > 0 && result.size() >= maxItemCount) {
                    break;
                }
            }
        }
    }

    private ItemType[] fetchItems(PageInfo pageInfo, String mailboxUri, String folderUri, int maxItemCount, MailQuery query) {
        if (pageInfo != null) {
            IndexedPageViewType pageView = createPageView(pageInfo.getItemsPerPage(), pageInfo.getPageOffset() * pageInfo.getItemsPerPage());

            FindItemType request = createFindItemRequest(pageView, parseFolderId(mailboxUri, folderUri), query);
            applyCalendarView(query, request);

            FindItemParentType response = executeFindItem(request);
            if (response != null) {
                ItemType[] result = getResponseItems(response);

                // extract paging info
                if (response.getIncludesLastItemInRangeSpecified()) {
                    pageInfo.setLastPage(response.isIncludesLastItemInRange());
                }

                if (response.getTotalItemsInViewSpecified()) {
                    pageInfo.setTotalCount(response.getTotalItemsInView());
                    if (pageView.getOffset() + result.length >= pageInfo.getTotalCount()) {
                        pageInfo.setLastPage(true);
                    }
                }

                return result;
            }

            return new ItemType[0];
        }

        int max = maxItemCount <= 0 ? Integer.MAX_VALUE : maxItemCount;
        int pageSize = max;
        int pageOffset = 0;
        com.aspose.email.system.collections.generic.List<ItemType> plainList = new com.aspose.email.system.collections.generic.List<ItemType>();
        do {
            IndexedPageViewType pageView = createPageView(pageSize, pageOffset);

            FindItemType request = createFindItemRequest(pageView, parseFolderId(mailboxUri, folderUri), query);
            boolean isCalendarFilter = applyCalendarView(query, request);

            FindItemParentType response = executeFindItem(request);
            if (response != null) {
                if (plainList.size() < max) {
                    ItemType[] result = getResponseItems(response);
                    plainList.addRange(result);
                    // if there is a paging offset use it instead
                    if (response.getIndexedPagingOffset() != null) {
                        pageOffset = response.getIndexedPagingOffset();
                    }

                    pageSize = result.length;
                }

                if (isCalendarFilter || plainList.size() == max) {
                    break;
                }

                if (response.getTotalItemsInViewSpecified() && plainList.size() == response.getTotalItemsInView().intValue()) {
                    break;
                }

                if (response.getIncludesLastItemInRangeSpecified() && response.isIncludesLastItemInRange()) {
                    break;
                }
            }
            else {
                break;
            }

        }
        while (true);

        return plainList.toArray(new ItemType[0]);
    }

    private boolean applyCalendarView(MailQuery query, FindItemType request) {
        if (query != null && query.getOptions() != null && query.getOptions().containsKey(EncodedStrings.decode(new byte[]{}))) {
            request.setItem(null);

            request.setCalendarView(new CalendarViewType());

            Object maxResults = query.getOptions().get(EncodedStrings.decode(new byte[]{}));
            if ((Integer) maxResults > 0) {
                request.getCalendarView().setMaxEntriesReturned((Integer) maxResults);
            }

            request.getCalendarView().setStartDate(DateTimeConverter.toXmlDateTime((DateTime) query.getOptions().get(EncodedStrings.decode(new byte[]{}))));
            request.getCalendarView().setEndDate(DateTimeConverter.toXmlDateTime((DateTime) query.getOptions().get(EncodedStrings.decode(new byte[]{}))));

            return true;
        }

        return false;
    }

    private IndexedPageViewType createPageView(int maxEntriesReturned, int offset) {
        IndexedPageViewType pageView = new IndexedPageViewType();
        pageView.setMaxEntriesReturned(maxEntriesReturned);
        pageView.setOffset(offset);
        pageView.setBasePoint(IndexBasePointType.BEGINNING);
        return pageView;
    }

    private FindItemType createFindItemRequest(IndexedPageViewType pageView, BaseFolderIdType folderId, MailQuery query) {
        FindItemType request = new FindItemType();
        request.setTraversal(ItemQueryTraversalType.SHALLOW);
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
        request.setParentFolderIds(new BaseFolderIdType[]{folderId});
        request.setItem(pageView);

        if (query != null) {
            ExchangeAdvancedSyntaxMailQuery advQuery = TypeHelper.tryCast(query, ExchangeAdvancedSyntaxMailQuery.class);

            if (advQuery != null) {
                QueryStringType queryString = new QueryStringType();
                queryString.setResetCache(true);
                queryString.setValue(advQuery.getQueryString());
                request.setQueryString(queryString);
            }
            else if (!StringHelper.isNullOrEmpty(query.getQueryString())) {
                request.setRestriction(createRestriction(query));
            }

            if (!StringHelper.isNullOrEmpty(query.getOrderByString())) {
                List<FieldOrderType> field = createSortOrder(query);
                request.setSortOrder(new NonEmptyArrayOfFieldOrdersType());
                for (FieldOrderType fot : field) {
                    request.getSortOrder().getFieldOrder().add(fot);
                }
            }
        }

        return request;
    }

    private FindItemParentType executeFindItem(FindItemType request) {
        FindItemResponseType serverResponse = createServiceBinding().findItem(request);
        if (serverResponse.getResponseMessages().getItems() != null && serverResponse.getResponseMessages().getItems().size() >= 1) {
            FindItemResponseMessageType singleResponse = (FindItemResponseMessageType) serverResponse.getResponseMessages().getItems().get(0);
            if (singleResponse.getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{singleResponse.getResponseCode(), singleResponse.getMessageText()}));
            }

            if (singleResponse.getRootFolder() != null && singleResponse.getRootFolder().getItems() != null) {
                return singleResponse.getRootFolder();
            }

            return null;
        }

        return null;
    }

    private ItemType[] getResponseItems(FindItemParentType findResponse) {
        ItemType[] result = findResponse.getItems().getItems();
        if (result == null) {
            result = new ItemType[0];
        }
        return result;
    }

    private com.aspose.email.system.collections.generic.List<FieldOrderType> createSortOrder(MailQuery query) {
        String template = StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{ConstantStrings.text7, ConstantStrings.text8});

        XPathCompiler xmlDocument = new XPathCompiler();

        MemoryStream ms = new MemoryStream();
        try {
            XmlStreamWriter xmlWriter = XmlStreamWriter.create(ms);
            xmlWriter.writeStartElement(ConstantStrings.text7);
            query.writeOrderBy(xmlWriter);
            xmlWriter.writeEndElement();
            xmlWriter.flush();

            // move position to stream begin to read whole data correctly
            ms.seek(0L, 0);

            xmlDocument.load(ms);
            xmlWriter.close();
        } finally {
            if (ms != null) {
                ms.dispose();
            }
        }

        return toFieldOrders(xmlDocument.selectSingleNode(template));
    }

    private com.aspose.email.system.collections.generic.List<FieldOrderType> toFieldOrders(XmlNode query) {
        if (query == null) {
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        List<FieldOrderType> result = new List<FieldOrderType>();

        if (query.getAttributes() != null) {
            if (query.getAttributes().getNamedItem(ConstantStrings.text11) != null) {
                String parent = query.getAttributes().getNamedItem(ConstantStrings.text11).getValue();

                switch (searchOperatorNames.indexOf(parent)) {
                    case 10:
                        for (XmlNode qf : query.getChildNodes()) {
                            result.addRange(toFieldOrders(qf));
                        }
                        break;
                    case 11:
                        for (XmlNode qf : query.getChildNodes()) {
                            result.addRange(toFieldOrders(qf));
                        }
                        break;
                    default:
                        break;
                }
            }
            else if (query.getAttributes().getNamedItem(ConstantStrings.text9) != null) {
                SearchCriterion criterion = parseSearchTerm(query);
                if (StringHelper.areEqual(criterion.getOperator(), StringConstants.stringSeven)) {
                    FieldOrderType order = new FieldOrderType();
                    if (StringHelper.areEqual(StringHelper.normalize(criterion.getValue3()), EncodedStrings.decode(new byte[]{}))) {
                        order.setOrder(SortDirectionType.ASCENDING);
                    }
                    else {
                        order.setOrder(SortDirectionType.DESCENDING);
                    }
                    PathToUnindexedFieldType fieldUri = new PathToUnindexedFieldType();
                    fieldUri.setFieldURI(fieldUriByPath.get_Item(criterion.getFieldName()));
                    order.setPath(ObjectFactory.getFactoryPath(fieldUri));
                    result.addItem(order);
                    return result;
                }
            }
        }

        return result;
    }

    protected RestrictionType createRestriction(MailQuery query) {
        String template = StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{ConstantStrings.text7, ConstantStrings.text8});
        RestrictionType restriction = new RestrictionType();
        XPathCompiler xmlDocument = new XPathCompiler();

        MemoryStream ms = new MemoryStream();
        try {
            XmlStreamWriter xmlWriter = XmlStreamWriter.create(ms);
            xmlWriter.writeStartElement(ConstantStrings.text7);
            query.writeXml(xmlWriter);
            xmlWriter.writeEndElement();
            xmlWriter.flush();

            // move position to stream begin to read whole data correctly
            ms.seek(0L, 0);

            xmlDocument.load(ms);
            xmlWriter.close();
        } finally {
            if (ms != null) {
                ms.dispose();
            }
        }

        restriction.setItem(buildSearchExpression(xmlDocument.selectSingleNode(template)));

        return restriction;
    }

    private SearchExpressionType buildSearchExpression(XmlNode query) {
        if (query == null) {
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        SearchExpressionType result = null;

        if (query.getAttributes() != null) {
            // Check whether expression is a logical expression
            if (query.getAttributes().getNamedItem(ConstantStrings.text11) != null) {
                String parent = query.getAttributes().getNamedItem(ConstantStrings.text11).getValue();
                List<SearchExpressionType> results = new List<SearchExpressionType>();
                if (ConstantStrings.text13.equals(parent)) {
                    result = new AndType();

                    for (XmlNode qf : query.getChildNodes()) {
                        results.addItem(buildSearchExpression(qf));
                    }
                    ((AndType) result).setItems(results.toArray(new SearchExpressionType[0]));
                }
                if ("".equals(parent)) {
                    result = new OrType();

                    for (XmlNode qf : query.getChildNodes()) {
                        results.addItem(buildSearchExpression(qf));
                    }
                    ((OrType) result).setItems(results.toArray(new SearchExpressionType[0]));
                }
            }
            else if (query.getAttributes().getNamedItem(ConstantStrings.text9) != null) {
                result = toSearchExpression(query);
                if (result == null) {
                    throw new InvalidOperationException(EncodedStrings.decode(new byte[]{}));
                }
            }
        }

        return result;
    }

    private Dictionary<String, UnindexedFieldURIType> fieldUriByPath = buildFieldUriMap();

    private static final PathToUnindexedFieldType isReadPath = createFieldPath(UnindexedFieldURIType.MESSAGE_IS_READ);

    private Dictionary<java.lang.String, UnindexedFieldURIType> buildFieldUriMap()
    {
        Dictionary<java.lang.String, UnindexedFieldURIType> map = new Dictionary<java.lang.String, UnindexedFieldURIType>();
        map.addItem(StringDecoder.decodeString(new byte[]{}), UnindexedFieldURIType.CALENDAR_START_TIME_ZONE_ID);
        map.addItem(StringDecoder.decodeString(new byte[]{}), UnindexedFieldURIType.CALENDAR_END_TIME_ZONE_ID);
        map.addItem(StringDecoder.decodeString(new byte[]{}), UnindexedFieldURIType.CALENDAR_LOCATION);
        map.addItem(StringDecoder.decodeString(new byte[]{}), UnindexedFieldURIType.MESSAGE_INTERNET_MESSAGE_ID);
        map.addItem(StringDecoder.decodeString(new byte[]{}), UnindexedFieldURIType.MESSAGE_FROM);
        map.addItem("", UnindexedFieldURIType.ITEM_DISPLAY_TO);
        map.addItem(StringDecoder.decodeString(new byte[]{}), UnindexedFieldURIType.ITEM_BODY);
        map.addItem(StringDecoder.decodeString(new byte[]{}), UnindexedFieldURIType.MESSAGE_BCC_RECIPIENTS);
        map.addItem(StringDecoder.decodeString(new byte[]{}), UnindexedFieldURIType.ITEM_BODY);
        map.addItem("", UnindexedFieldURIType.ITEM_DISPLAY_CC);
        map.addItem(StringDecoder.decodeString(new byte[]{}), UnindexedFieldURIType.ITEM_SUBJECT);
        map.addItem(StringDecoder.decodeString(new byte[]{}), UnindexedFieldURIType.ITEM_ITEM_CLASS);
        map.addItem(StringDecoder.decodeString(new byte[]{}), UnindexedFieldURIType.CALENDAR_START);
        map.addItem(StringDecoder.decodeString(new byte[]{}), UnindexedFieldURIType.CALENDAR_ORIGINAL_START);
        map.addItem(StringDecoder.decodeString(new byte[]{}), UnindexedFieldURIType.CALENDAR_END);
        map.addItem(StringDecoder.decodeString(new byte[]{}), UnindexedFieldURIType.ITEM_DATE_TIME_RECEIVED);
        map.addItem(StringDecoder.decodeString(new byte[]{}), UnindexedFieldURIType.ITEM_DATE_TIME_SENT);
        map.addItem(StringDecoder.decodeString(new byte[]{}), UnindexedFieldURIType.ITEM_SIZE);
        map.addItem(StringDecoder.decodeString(new byte[]{}), UnindexedFieldURIType.CALENDAR_IS_RECURRING);
        map.addItem(StringDecoder.decodeString(new byte[]{}), UnindexedFieldURIType.CALENDAR_IS_CANCELLED);
        map.addItem(StringDecoder.decodeString(new byte[]{}), UnindexedFieldURIType.CALENDAR_IS_ORGANIZER);
        map.addItem(StringDecoder.decodeString(new byte[]{}), UnindexedFieldURIType.CALENDAR_IS_ALL_DAY_EVENT);
        map.addItem(StringDecoder.decodeString(new byte[]{}), UnindexedFieldURIType.CALENDAR_IS_MEETING);
        map.addItem(StringDecoder.decodeString(new byte[]{}), UnindexedFieldURIType.MESSAGE_IS_READ);
        map.addItem(StringDecoder.decodeString(new byte[]{}), UnindexedFieldURIType.ITEM_HAS_ATTACHMENTS);
        map.addItem(StringDecoder.decodeString(new byte[]{}), UnindexedFieldURIType.ITEM_IS_SUBMITTED);
        map.addItem(StringDecoder.decodeString(new byte[]{}), UnindexedFieldURIType.TASK_STATUS);
        map.addItem(StringDecoder.decodeString(new byte[]{}), UnindexedFieldURIType.PERSONA_DISPLAY_NAME);
        map.addItem(StringDecoder.decodeString(new byte[]{}), UnindexedFieldURIType.PERSONA_CREATION_TIME);

        return map;
    }

    /** <p>Builds a <em>SearchExpressionType</em> corresponding to the query filter.</p>
     * 
     * @param queryFilter The XmlNode expression.
     * @return SearchExpressionType, or null when the filter holds no valid query
     */
    private SearchExpressionType toSearchExpression(XmlNode queryFilter)
    {
        if (queryFilter == null)
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{}));

        SearchCriterion searchCriterion = parseSearchTerm(queryFilter);
        if (searchCriterion == null || StringHelper.isNullOrEmpty(searchCriterion.getFieldName()) || StringHelper.isNullOrEmpty(searchCriterion.getOperator()))
            return null; // No valid query was specified, so no expression is built.

        switch (searchOperatorNames.indexOf(searchCriterion.getFieldName()))
        {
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
            case 22:
            case 52:
                {
                    PathToUnindexedFieldType path = new PathToUnindexedFieldType();
                    path.setFieldURI(fieldUriByPath.get_Item(searchCriterion.getFieldName()));
                    return buildContainsExpression(path, searchCriterion);
                }
            case 23:
                {
                    SearchExpressionType[] orClauses = new SearchExpressionType[2];
                    orClauses[0] = buildContainsExpression(toExtendedFieldPath(KnownPropertyList.SENDER_NAME), searchCriterion);
                    orClauses[1] = buildContainsExpression(toExtendedFieldPath(KnownPropertyList.SENDER_EMAIL_ADDRESS), searchCriterion);
                    OrType orPredicate = new OrType();
                    orPredicate.setItems(orClauses);
                    return orPredicate;
                }
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 51:
                {
                    PathToUnindexedFieldType path = new PathToUnindexedFieldType();
                    path.setFieldURI(fieldUriByPath.get_Item(searchCriterion.getFieldName()));
                    DateTime dateTime = DateTime.parse(searchCriterion.getValue(), com.aspose.email.internal.globalization.CultureHelper.getFormatProvider()).Clone();
                    boolean hasTimePart = searchCriterion.getValue().length() > 12;
                    return buildDateComparison(path, searchCriterion, dateTime.Clone(), hasTimePart ? 1 : 0);
                }
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
                {
                    PathToUnindexedFieldType path = new PathToUnindexedFieldType();
                    path.setFieldURI(fieldUriByPath.get_Item(searchCriterion.getFieldName()));
                    return buildTwoOperandExpression(path, searchCriterion);
                }
            case 38:
                {
                    PathToUnindexedFieldType path = new PathToUnindexedFieldType();
                    path.setFieldURI(fieldUriByPath.get_Item(searchCriterion.getFieldName()));
                    searchCriterion.convertValueToTaskStatus();
                    return buildTwoOperandExpression(path, searchCriterion);
                }

            default:
                {
                    PropertyDescriptor[] descriptorHolder = {null};
                    boolean notParsed = !searchCriterion.parseExtendedProperty(descriptorHolder);

                    PropertyDescriptor property = descriptorHolder[0];
                    if (notParsed)
                    {
                        throw new InvalidOperationException(StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{searchCriterion.getFieldName()}));
                    }

                    // Create the base property path that will be used in the expression.
                    PathToExtendedFieldType path = toExtendedFieldPath(property);
                    if (StringConstants.stringSix.equals(searchCriterion.getOperator()))
                    {
                        // If the property just has to exist, we don't have to worry about the data type:
                        return wrapAsExists(path, searchCriterion);
                    }

                    switch (property.getDataType())
                    {
                        case 30:
                        case 31:
                            return buildContainsExpression(path, searchCriterion);

                        case 64:
                            {
                                DateTime dateTime = DateTime.parse(searchCriterion.getValue(), com.aspose.email.internal.globalization.CultureHelper.getFormatProvider()).Clone();
                                boolean hasTimePart = searchCriterion.getValue().length() > 12;
                                return buildDateComparison(path, searchCriterion, dateTime.Clone(), hasTimePart ? 1 : 0);
                            }

                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 11:
                        case 20:
                        case 258:
                            return buildTwoOperandExpression(path, searchCriterion);
                    }

                    // Other data types are not supported.
                    throw new AsposeNotSupportedException();
                }
        }
    }

    private SearchCriterion parseSearchTerm(XmlNode queryFilter)
    {
        if (queryFilter.getAttributes() == null)
            return null;
        java.lang.String name = StringHelper.EMPTY;
        java.lang.String value = StringHelper.EMPTY;
        java.lang.String comparison = StringHelper.EMPTY;
        boolean ignoreCase = true;

        if (queryFilter.getAttributes().getNamedItem(ConstantStrings.text3) != null)
        {
            boolean[] parsedIgnoreCase = {true};
            BoolFormat.tryParse(queryFilter.getAttributes().getNamedItem(ConstantStrings.text3).getValue(), parsedIgnoreCase);
            ignoreCase = parsedIgnoreCase[0];
        }

        if (queryFilter.getAttributes().getNamedItem(ConstantStrings.text1) != null)
            name = queryFilter.getAttributes().getNamedItem(ConstantStrings.text1).getValue();

        if (queryFilter.getAttributes().getNamedItem(ConstantStrings.text2) != null)
            comparison = queryFilter.getAttributes().getNamedItem(ConstantStrings.text2).getValue();

        if (queryFilter.getAttributes().getNamedItem(ConstantStrings.text4) != null)
            value = queryFilter.getAttributes().getNamedItem(ConstantStrings.text4).getValue();

        return new SearchCriterion(name, comparison, value, ignoreCase);
    }

    private SearchExpressionType wrapAsExists(BasePathToElementType path, SearchCriterion sConLean)
    {
        ExistsType expr = new ExistsType();
        expr.setItem(ObjectFactory.getFactoryPath(path));
        if (StringDecoder.decodeString(new byte[]{}).equals(sConLean.getValue()))
            return expr;

        NotType notExpr = new NotType();
        notExpr.setItem(expr);
        return notExpr;
    }

	// A type of 0 compares by date only; any other value also includes hour and minute.
	private SearchExpressionType buildDateComparison(BasePathToElementType fieldPath, SearchCriterion criterion, DateTime date, int type) {
		SearchExpressionType result = null;
		switch (searchOperatorNames.getCode(criterion.getOperator())) {
			case 39:
				ConstantValueType cvtl = new ConstantValueType();
				if (type == 0) {
					cvtl.setValue(StringHelper.format(ResourceStringReader.decodeString(new byte[] {}),
							new Object[] {TypeHelper.box(date.getYear()), TypeHelper.box(date.getMonth()), TypeHelper.box(date.getDay())}));
				} else {
					cvtl.setValue(StringHelper.format(ResourceStringReader.decodeString(new byte[] {}),
							new Object[] {TypeHelper.box(date.getYear()), TypeHelper.box(date.getMonth()), TypeHelper.box(date.getDay()),
									TypeHelper.box(date.getHour()), TypeHelper.box(date.getMinute())}));
				}
				com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType constt = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType();
				constt.setItem(cvtl);
				IsLessThanType comparison = new IsLessThanType();
				comparison.setItem(fieldPath);
				comparison.setFieldURIOrConstant(constt);
				result = comparison;
				break;

			case 40:
				ConstantValueType cviq = new ConstantValueType();
				if (type == 0) {
					cviq.setValue(StringHelper.format(ResourceStringReader.decodeString(new byte[] {}),
							new Object[] {TypeHelper.box(date.getYear()), TypeHelper.box(date.getMonth()), TypeHelper.box(date.getDay())}));
				} else {
					cviq.setValue(StringHelper.format(ResourceStringReader.decodeString(new byte[] {}),
							new Object[] {TypeHelper.box(date.getYear()), TypeHelper.box(date.getMonth()), TypeHelper.box(date.getDay()),
									TypeHelper.box(date.getHour()), TypeHelper.box(date.getMinute())}));
				}
				com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType conste = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType();
				conste.setItem(cviq);
				IsLessThanOrEqualToType lessequal = new IsLessThanOrEqualToType();
				lessequal.setItem(fieldPath);
				lessequal.setFieldURIOrConstant(conste);
				result = lessequal;
				break;

			case 41:
				ConstantValueType cviu = new ConstantValueType();
				if (type == 0) {
					cviu.setValue(StringHelper.format(ResourceStringReader.decodeString(new byte[] {}),
							new Object[] {TypeHelper.box(date.getYear()), TypeHelper.box(date.getMonth()), TypeHelper.box(date.getDay())}));
				} else {
					cviu.setValue(StringHelper.format(ResourceStringReader.decodeString(new byte[] {}),
							new Object[] {TypeHelper.box(date.getYear()), TypeHelper.box(date.getMonth()), TypeHelper.box(date.getDay()),
									TypeHelper.box(date.getHour()), TypeHelper.box(date.getMinute())}));
				}
				com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType cont = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType();
				cont.setItem(cviu);
				IsGreaterThanType comp = new IsGreaterThanType();
				comp.setItem(fieldPath);
				comp.setFieldURIOrConstant(cont);
				result = comp;
				break;

			case 42:
				ConstantValueType cviy = new ConstantValueType();
				if (type == 0) {
					cviy.setValue(StringHelper.format(ResourceStringReader.decodeString(new byte[] {}),
							new Object[] {TypeHelper.box(date.getYear()), TypeHelper.box(date.getMonth()), TypeHelper.box(date.getDay())}));
				} else {
					cviy.setValue(StringHelper.format(ResourceStringReader.decodeString(new byte[] {}),
							new Object[] {TypeHelper.box(date.getYear()), TypeHelper.box(date.getMonth()), TypeHelper.box(date.getDay()),
									TypeHelper.box(date.getHour()), TypeHelper.box(date.getMinute())}));
				}
				com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType cont1 = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType();
				cont1.setItem(cviy);
				IsGreaterThanOrEqualToType comp1 = new IsGreaterThanOrEqualToType();
				comp1.setItem(fieldPath);
				comp1.setFieldURIOrConstant(cont1);
				result = comp1;
				break;

			// Equality is a range between a lower and an upper bound; inequality negates it.
			case 43:
			case 44:
				cviy = new ConstantValueType();
				if (type == 0) {
					cviy.setValue(StringHelper.format(ResourceStringReader.decodeString(new byte[] {}),
							new Object[] {TypeHelper.box(date.getYear()), TypeHelper.box(date.getMonth()), TypeHelper.box(date.getDay())}));
				} else {
					cviy.setValue(StringHelper.format(ResourceStringReader.decodeString(new byte[] {}),
							new Object[] {TypeHelper.box(date.getYear()), TypeHelper.box(date.getMonth()), TypeHelper.box(date.getDay()),
									TypeHelper.box(date.getHour()), TypeHelper.box(date.getMinute())}));
				}
				conste = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType();
				conste.setConstant(cviy);
				IsGreaterThanOrEqualToType comp2 = new IsGreaterThanOrEqualToType();
				comp2.setItem(fieldPath);
				comp2.setFieldURIOrConstant(conste);
				cviy = new ConstantValueType();
				if (type == 0) {
					cviy.setValue(StringHelper.format(ResourceStringReader.decodeString(new byte[] {}),
							new Object[] {TypeHelper.box(date.getYear()), TypeHelper.box(date.getMonth()), TypeHelper.box(date.getDay())}));
				} else {
					cviy.setValue(StringHelper.format(ResourceStringReader.decodeString(new byte[] {}),
							new Object[] {TypeHelper.box(date.getYear()), TypeHelper.box(date.getMonth()), TypeHelper.box(date.getDay()),
									TypeHelper.box(date.getHour()), TypeHelper.box(date.getMinute())}));
				}
				conste = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType();
				conste.setConstant(cviy);
				IsLessThanOrEqualToType comp3 = new IsLessThanOrEqualToType();
				comp3.setItem(fieldPath);
				comp3.setFieldURIOrConstant(conste);
				AndType and = new AndType();
				and.getExistsOrExcludesOrIsEqualTo().add(comp2);
				and.getExistsOrExcludesOrIsEqualTo().add(comp3);
				SearchExpressionType ex = and;
				if ("=".equals(criterion.getOperator())) {
					result = ex;
				} else {
					NotType not = new NotType();
					not.getExistsOrExcludesOrIsEqualTo().add(ex);
					result = not;
				}
				break;

			default:
				throw new NotSupportedException(StringHelper.format(ResourceStringReader.decodeString(new byte[] {}),
						new Object[] {criterion.getOperator()}));
		}
		return result;

	}

	private SearchExpressionType buildTwoOperandExpression(BasePathToElementType fieldPath, SearchCriterion criterion) {
		TwoOperandExpressionType expr = null;
		switch (searchOperatorNames.getCode(criterion.getOperator())) {
			case 39:
				expr = new IsLessThanType();
				break;
			case 40:
				expr = new IsLessThanOrEqualToType();
				break;
			case 41:
				expr = new IsGreaterThanType();
				break;
			case 42:
				expr = new IsGreaterThanOrEqualToType();
				break;
			case 44:
				expr = new IsNotEqualToType();
				break;
			case 43:
				expr = new IsEqualToType();
				break;
			default:
				throw new AsposeNotSupportedException(StringHelper.format(ResourceStringReader.decodeString(new byte[] {}),
						new Object[] {criterion.getOperator()}));
		}
		expr.setItem(fieldPath);
		ConstantValueType cvt = new ConstantValueType();
		cvt.setValue(criterion.getValue());
		com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType cstt = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType();
		cstt.setItem(cvt);
		expr.setFieldURIOrConstant(cstt);
		return expr;
	}

	private SearchExpressionType buildContainsExpression(BasePathToElementType fieldPath, SearchCriterion criterion) {
		ContainsExpressionType contain = new ContainsExpressionType();
		contain.setItem(ObjectFactory.getFactoryPath(fieldPath));
		contain.setConstant(new ConstantValueType());
		contain.getConstant().setValue(criterion.getValue());
		contain.setContainmentComparison((criterion.isIgnoreCase()) ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS :
			ContainmentComparisonType.EXACT);
		SearchExpressionType result = null;
		switch (searchOperatorNames.getCode(criterion.getOperator())) {
			case 43:
			case 47:
				contain.setContainmentMode(ContainmentModeType.FULL_STRING);
				result = contain;
				break;
			case 44:
			case 48:
				contain.setContainmentMode(ContainmentModeType.FULL_STRING);
				NotType not = new NotType();
				not.setItem(contain);
				result = not;
				break;
			case 45:
				contain.setContainmentMode(ContainmentModeType.SUBSTRING);
				result = contain;
				break;
			case 46:
				contain.setContainmentMode(ContainmentModeType.SUBSTRING);
				not = new NotType();
				not.setItem(contain);
				result = not;
				break;
			default:
				throw new NotSupportedException(StringHelper.format(ResourceStringReader.decodeString(new byte[] {}),
						new Object[] {criterion.getOperator()}));
		}
		return result;
	}

	private static class SearchCriterion {

		public SearchCriterion(String fieldName, String operator, String value, boolean ignoreCase) {
			this.setFieldName(fieldName);
			this.setOperator(operator);
			this.setIgnoreCase(ignoreCase);
			if ("=".equals(operator) || "!=".equals(operator)) {
				switch (searchOperatorNames.getCode(value)) {
					case 49:
						value = "1";
						break;
					case 50:
						value = "0";
						break;
				}
			}
			this.setValue(value);
		}

		public final void convertValueToTaskStatus() {
			TaskStatusType status = ExchangeTaskWriter.toTaskStatus((int) Enum.parse(TypeHelper.getType(ExchangeTaskStatus.class), this.getValue()));
			this.setValue("" + status.ordinal());
		}

		public final boolean parseExtendedProperty(PropertyDescriptor[] tagBox) {
			tagBox[0] = null;
			if (StringHelper.startsWith(this.getFieldName(), ExtendedPropertiesComparisonField.prefix)) {
				byte[] byt = HexParser.parse(HttpUtility.unescapeHtml(StringHelper.replace(this.getFieldName(), ExtendedPropertiesComparisonField.prefix, "")));
				PropertyDescriptor tag = PropertyDescriptor.parse(Encoding.getUTF8().decode(byt));
				tagBox[0] = tag;
				return true;
			}
			return false;
		}

		private boolean ignoreCase;

		public final boolean isIgnoreCase() {
			return ignoreCase;
		}

		private void setIgnoreCase(boolean value) {
			ignoreCase = value;
		}

		private String fieldName;

		public final String getFieldName() {
			return fieldName;
		}

		private void setFieldName(String value) {
			fieldName = value;
		}

		private String operator;

		public final String getOperator() {
			return operator;
		}

		private void setOperator(String value) {
			operator = value;
		}

		private String value;

		public final String getValue() {
			return value;
		}

		private void setValue(String value) {
			this.value = value;
		}
	}

	public ExchangeMessageInfoCollection listMessages() {
		return fetchMessages(this.getMailboxInfo().getInboxUri(), 0, null, false, null);
	}

	public ExchangeMessageInfoCollection listMessages(String folder) {
		return fetchMessages(folder, 0, null, false, null);
	}

	public ExchangeMessageInfoCollection listMessagesByPropertyDescriptor(String folder, int options, Iterable<PropertyDescriptor> extendedProperties) {
		return fetchMessagesFiltered(folder, 0, null, options, extendedProperties);
	}

	public ExchangeMessageInfoCollection listMessages(Iterable<String> iDs) {
		if (iDs == null) {
			throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[] {}));
		}
		com.aspose.email.system.collections.generic.List<ItemType> items = new com.aspose.email.system.collections.generic.List<ItemType>();
		for (String id : iDs) {
			ItemType item = new ItemType();
			item.setItemId(new ItemIdType());
			item.getItemId().setId(id);
			items.addItem(item);
		}
		return toMessageCollection(items, Array.toGenericList(new PropertyDescriptor[0]));
	}

	public ExchangeMessageInfoCollection listMessagesFromPublicFolder(String folderUri) {
		return fetchMessages(folderUri, 0, null, false, null);
	}

	public ExchangeMessageInfoCollection listMessagesFromPublicFolder(ExchangeFolderInfo folder) {
		return fetchMessages(folder.getUri(), 0, null, false, null);
	}

	public ExchangeMessageInfoCollection listMessagesByOption(String folder, int options) {
		return fetchMessagesFiltered(folder, 0, null, options, null);
	}

	public ExchangeMessageInfoCollection listMessagesByOption(String folder, int maxNumberOfMessages, int options) {
		return fetchMessagesFiltered(folder, maxNumberOfMessages, null, options, null);
	}

	public ExchangeMessageInfoCollection listMessages(String folder, boolean recursive) {
		return fetchMessages(folder, 0, null, recursive, null);
	}

	public ExchangeMessageInfoCollection listMessages(String mailbox, String folder, boolean recursive) {
		return fetchMessagesFromMailbox(mailbox, folder, 0, null, recursive, null);
	}

	public ExchangeMessageInfoCollection listMessages(String folder, MailQuery query) {
		return fetchMessages(folder, 0, query, false, null);
	}

	public ExchangeMessageInfoCollection listMessages(String mailbox, String folder, MailQuery query) {
		return fetchMessagesFromMailbox(mailbox, folder, 0, query, false, null);
	}

	public ExchangeMessageInfoCollection listMessages(String folder, MailQuery query, boolean recursive) {
		return fetchMessages(folder, 0, query, recursive, null);
	}

	public ExchangeMessageInfoCollection listMessages(String folder, int maxNumberOfMessages, MailQuery query) {
		return fetchMessages(folder, maxNumberOfMessages, query, false, null);
	}

	public ExchangeMessageInfoCollection listMessages(String folder, int maxNumberOfMessages, MailQuery query, boolean recursive) {
		return fetchMessagesFromMailbox(null, folder, maxNumberOfMessages, query, recursive, null);
	}

	public ExchangeMessagePageInfo listMessagesByPage(String folder, int itemsPerPage) {
		ExchangeMessagePageInfo pageInfo = new ExchangeMessagePageInfo(itemsPerPage);
		this.addPageMessages(pageInfo.getItems(), pageInfo, folder);
		return pageInfo;
	}

	public ExchangeMessagePageInfo listMessagesByPage(String folder, MailQuery query, int itemsPerPage) {
		ExchangeMessagePageInfo pageInfo = new ExchangeMessagePageInfo(itemsPerPage);
		this.collectPageMessages(pageInfo.getItems(), query, pageInfo, folder);
		return pageInfo;
	}

	public ExchangeMessagePageInfo listMessagesByPage(String folder, int itemsPerPage, int offset) {
		ExchangeMessagePageInfo pageInfo = new ExchangeMessagePageInfo(itemsPerPage, offset);
		this.addPageMessages(pageInfo.getItems(), pageInfo, folder);
		return pageInfo;
	}

    private static final PathToUnindexedFieldType isDraftPath = createFieldPath(UnindexedFieldURIType.ITEM_IS_DRAFT);

    private static final PathToUnindexedFieldType isFromMePath = createFieldPath(UnindexedFieldURIType.ITEM_IS_FROM_ME);

    private static final PathToUnindexedFieldType dateCreatedPath = createFieldPath(UnindexedFieldURIType.ITEM_DATE_TIME_CREATED);

    private static final PathToUnindexedFieldType dateReceivedPath = createFieldPath(UnindexedFieldURIType.ITEM_DATE_TIME_RECEIVED);

    private static final PathToUnindexedFieldType dateSentPath = createFieldPath(UnindexedFieldURIType.ITEM_DATE_TIME_SENT);

    private static final PathToUnindexedFieldType hasAttachmentsPath = createFieldPath(UnindexedFieldURIType.ITEM_HAS_ATTACHMENTS);

    private static final PathToUnindexedFieldType isUnmodifiedPath = createFieldPath(UnindexedFieldURIType.ITEM_IS_UNMODIFIED);

    private static final PathToUnindexedFieldType itemClassPath = createFieldPath(UnindexedFieldURIType.ITEM_ITEM_CLASS);

    private static final PathToUnindexedFieldType isSubmittedPath = createFieldPath(UnindexedFieldURIType.ITEM_IS_SUBMITTED);

    private static final PathToUnindexedFieldType isResendPath = createFieldPath(UnindexedFieldURIType.ITEM_IS_RESEND);

    private static final PathToUnindexedFieldType internetMessageIdPath = createFieldPath(UnindexedFieldURIType.MESSAGE_INTERNET_MESSAGE_ID);

    private static final PathToUnindexedFieldType ccRecipientsPath = createFieldPath(UnindexedFieldURIType.MESSAGE_CC_RECIPIENTS);

    private static final PathToUnindexedFieldType displayCcPath = createFieldPath(UnindexedFieldURIType.ITEM_DISPLAY_CC);

    private static final PathToUnindexedFieldType toRecipientsPath = createFieldPath(UnindexedFieldURIType.MESSAGE_TO_RECIPIENTS);

    private static final PathToUnindexedFieldType displayToPath = createFieldPath(UnindexedFieldURIType.ITEM_DISPLAY_TO);

    private static final PathToUnindexedFieldType bccRecipientsPath = createFieldPath(UnindexedFieldURIType.MESSAGE_BCC_RECIPIENTS);

    private static final PathToUnindexedFieldType fromPath = createFieldPath(UnindexedFieldURIType.MESSAGE_FROM);

    private static final PathToUnindexedFieldType lastModifiedTimePath = createFieldPath(UnindexedFieldURIType.ITEM_LAST_MODIFIED_TIME);

    private static final PathToUnindexedFieldType sizePath = createFieldPath(UnindexedFieldURIType.ITEM_SIZE);

    private static final PathToUnindexedFieldType internetMessageHeadersPath = createFieldPath(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS);

    private static final PathToUnindexedFieldType senderPath = createFieldPath(UnindexedFieldURIType.MESSAGE_SENDER);

    private static final PathToUnindexedFieldType attachmentsPath = createFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS);

    private SoapMessageHandler serviceClient;

    private static PathToUnindexedFieldType createFieldPath(UnindexedFieldURIType fieldUri) {
        PathToUnindexedFieldType path = new PathToUnindexedFieldType();
        path.setFieldURI(fieldUri);
        return path;
    }

    private static FindFolderType createFindPublicFoldersRequest() {
        FindFolderType request = new FindFolderType();
        request.setFolderShape(new FolderResponseShapeType());
        request.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
        DistinguishedFolderIdType parentFolderId;
        request.setParentFolderIds(new BaseFolderIdType[] {parentFolderId = new DistinguishedFolderIdType()});
        parentFolderId.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);
        request.setTraversal(FolderQueryTraversalType.SHALLOW);
        return request;
    }

    private GetFolderType createGetFolderRequest(FolderIdType folderId)
    {
        GetFolderType request = new GetFolderType();

        request.setFolderIds(new BaseFolderIdType[]  { folderId });

        request.setFolderShape(new FolderResponseShapeType());
        request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);

        List<PropertyDescriptor> additionalProperties = new List<PropertyDescriptor>();
        additionalProperties.addRange(Array.toGenericList(new PropertyDescriptor[]{KnownPropertyList.ATTRIBUTE_HIDDEN, KnownPropertyList.MESSAGE_SIZE}));

        request.getFolderShape().setAdditionalProperties(mergePathElements(additionalProperties,
                toPathElements(request.getFolderShape().getAdditionalProperties())));

        return request;
    }

    private ExchangeFolderInfoCollection toFolderCollection(List<GetFolderResponseType> messages, String timezoneId)
    {
        ExchangeFolderInfoCollection result = new ExchangeFolderInfoCollection();
        for (GetFolderResponseType responseMessage : messages)
        {
            FolderInfoResponseMessageType response = TypeHelper.as(responseMessage.getResponseMessages().getItems().get(0), FolderInfoResponseMessageType.class);

            if (response == null || response.getResponseClass() != ResponseClassType.SUCCESS)
                return new ExchangeFolderInfoCollection();

            result.addItem(toFolderInfo(response.getFolders().get(0)));
        }

        return result;
    }

    public ExchangeFolderInfoCollection listPublicFolders()
    {
        FindFolderType request = createFindPublicFoldersRequest();

        FindFolderResponseMessageType response = TypeHelper.as(createServiceBinding().findFolder(request).getResponseMessages().getItems().get(0), FindFolderResponseMessageType.class);

        if (response == null || response.getResponseClass() != ResponseClassType.SUCCESS)
            return new ExchangeFolderInfoCollection();


        List<GetFolderResponseType> messages = new List<GetFolderResponseType>();

        for (BaseFolderType subFolderId : response.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder())
        {
            GetFolderType folderRequest = createGetFolderRequest(subFolderId.getFolderId());

            messages.add(createServiceBinding().getFolder(folderRequest));
        }

        return toFolderCollection(messages, getTimezoneId());
    }

    public ExchangeFolderInfoCollection listSubFolders(String parentFolderUri)
    {
        return listSubFolders((String)null,parentFolderUri);
    }

    public ExchangeFolderInfoCollection listSubFolders(String mailbox, String parentFolderUri) {
        return fetchFolders(mailbox, parentFolderUri, null);
    }

    private ExchangeFolderInfoCollection fetchSubFolders(String parentFolderUri, String folderName) {
        return fetchFolders((String)null,parentFolderUri,folderName);
    }

private ExchangeFolderInfoCollection fetchFolders(String mailboxAddress, String parentFolderUri, String searchFolder) {
        if (StringHelper.isNullOrEmpty(parentFolderUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        return fetchFoldersInFolder(parseFolderId(mailboxAddress, parentFolderUri), searchFolder);
    }

    private ExchangeFolderInfoCollection fetchFoldersInFolder(BaseFolderIdType folderId, String folderName) {
        if (folderId == null) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        FindFolderType request = new FindFolderType();
        request.setTraversal(FolderQueryTraversalType.SHALLOW);
        request.setParentFolderIds(new BaseFolderIdType[] { folderId });
        request.setFolderShape(new FolderResponseShapeType());
        request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);

        List<PropertyDescriptor> additionalProperties = new List<PropertyDescriptor>();
        additionalProperties.addRange(Array.toGenericList(new PropertyDescriptor[]{KnownPropertyList.ATTRIBUTE_HIDDEN, KnownPropertyList.MESSAGE_SIZE}));

        request.getFolderShape().setAdditionalProperties(mergePathElements(additionalProperties,
                toPathElements(request.getFolderShape().getAdditionalProperties())));

        // With slash separators, the first segment is searched here and the rest inside the match.
        String fn = null;
        String sub = null;
        if (folderName != null){
            int nn = StringHelper.indexOf(folderName, "/", (short) 4);
            fn = getUseSlashAsFolderSeparator() && nn > -1 ? StringHelper.substring(folderName,0,nn) : folderName;
            sub = getUseSlashAsFolderSeparator() && nn > -1 ? StringHelper.substringFrom(folderName,nn + "/".length()) : null;
        }
        if (!StringHelper.isNullOrEmpty(fn)) {
            IsEqualToType validationCondition = new IsEqualToType();

            PathToUnindexedFieldType pathElement = new PathToUnindexedFieldType();
            pathElement.setFieldURI(UnindexedFieldURIType.FOLDER_DISPLAY_NAME);

            validationCondition.setItem(pathElement);
            validationCondition.setFieldURIOrConstant(new FieldURIOrConstantType());

            ConstantValueType constantValue = new ConstantValueType();
            constantValue.setValue(fn);

            validationCondition.getFieldURIOrConstant().setItem(constantValue);

            request.setRestriction(new RestrictionType());
            request.getRestriction().setItem(validationCondition);
        }

        FindFolderResponseMessageType
                response = (FindFolderResponseMessageType) createServiceBinding().findFolder(request).getResponseMessages().getItems().get(0);

        ExchangeFolderInfoCollection result = new ExchangeFolderInfoCollection();

        if (response.getResponseClass() == ResponseClassType.SUCCESS) {
            for (BaseFolderType item : response.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder()) {
                ExchangeFolderInfo folderInfo = toFolderInfo(item);

                result.addItem(folderInfo);

                if (getUseSlashAsFolderSeparator()&&!StringHelper.isNullOrEmpty(sub)&&!StringHelper.isNullOrEmpty(fn)) {
                    if (StringHelper.equals(StringHelper.toLower(folderInfo.getDisplayName()),StringHelper.toLower(fn))) {
                        return fetchSubFolders(folderInfo.getUri(),sub);
                    }
                }
            }
            return result;
        }
        return result;
    }

    protected Dictionary<String, Integer> nameIndexMap;

    public ExchangeMessagePageInfo listMessagesByPage(String folder, MailQuery query, int itemsPerPage, int offset) {
        ExchangeMessagePageInfo pageInfo = new ExchangeMessagePageInfo(itemsPerPage, offset);
        collectPageMessages(pageInfo.getItems(), query, pageInfo, folder);
        return pageInfo;
    }

    public ExchangeMessagePageInfo listMessagesByPage(String folder, int itemsPerPage, int pageOffset, int options) {
        ExchangeMessagePageInfo pageInfo = new ExchangeMessagePageInfo(itemsPerPage, pageOffset);
        addPageMessages(pageInfo.getItems(), pageInfo, folder);
        return pageInfo;
    }

    public ExchangeMessagePageInfo listMessagesByPage(String folder, PageInfo pageInfo) {
        return listMessagesByPage(folder, pageInfo,0);
    }

    public ExchangeMessagePageInfo listMessagesByPage(String folder, PageInfo pageInfo, int options) {
        ExchangeMessagePageInfo pageInfo1 = TypeHelper.as(pageInfo, ExchangeMessagePageInfo.class);
        addPageMessages(pageInfo1.getItems(), pageInfo1, folder);
        return pageInfo1;
    }

    private ExchangeMessageInfoCollection fetchMessages(String quardQuery, int position,
                                                        MailQuery q, boolean descending,
                                                        Iterable<PropertyDescriptor> additionalProperties)
    {
        return fetchMessagesFromMailbox(null, quardQuery, position, q, descending, additionalProperties);
    }

    private ExchangeMessageInfoCollection fetchMessagesFromMailbox(String mailboxAddress, String quardFolderName,
                                                                   int itemTypeEid, MailQuery query,
                                                                   boolean isUnreadOnly, Iterable<PropertyDescriptor> additionalProperties) {
        if (StringHelper.isNullOrEmpty(quardFolderName)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        return toMessageCollection(findItemsInMailbox(mailboxAddress, quardFolderName, itemTypeEid, query, isUnreadOnly), additionalProperties);
    }

    private ExchangeMessageInfoCollection fetchMessagesFiltered(String quardQuery, int position,
                                                                MailQuery q,
                                                                int options,
                                                                Iterable<PropertyDescriptor> additionalProperties)
    {
        if (StringHelper.isNullOrEmpty(quardQuery)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        return toMessageCollection(findItems(quardQuery, position, q, (options & 1) == 1), additionalProperties);
    }

    private void addPageMessages(ExchangeMessageInfoCollection collection, PageInfo info, String folder) {
        collectPageMessages(collection, null, info, folder);
    }

    private void collectPageMessages(ExchangeMessageInfoCollection collection, MailQuery query, PageInfo info, String folder) {
        Iterator iterator = toMessageCollection(findPageItems(info, query, folder), Array.toGenericList(new PropertyDescriptor[0])).iterator();
        while (iterator.hasNext()) {
            collection.addItem((ExchangeMessageInfo) iterator.next());
        }
    }

    private ExchangeMessageInfoCollection toMessageCollection(Iterable<ItemType> list, Iterable<PropertyDescriptor> additionalProperties)
    {
        if (list == null)
            return new ExchangeMessageInfoCollection();

        // Messages grouped by item type, at most 1000 per group.
        List<List<ItemType>> msgGroups = groupItemsByBatch(list);

        if (msgGroups.size() == 0 || msgGroups.get_Item(0).size() == 0)
            return new ExchangeMessageInfoCollection();

        List<PropertyDescriptor> additionalProps = new List<PropertyDescriptor>();
        if (additionalProperties != null)
            for (PropertyDescriptor p : additionalProperties)
                additionalProps.add(p);

        List<ItemType> altered = new List<ItemType>();
        List<BasePathToElementType> fields;
        for (List<ItemType> g : msgGroups)
        {
            while (g.size() > 0)
            {
                // Loading of all additional props by all item-ids.

                GetItemType request = new GetItemType();
                request.setItemIds(new BaseItemIdType[g.size()]);

                for (ItemType e : g)
                {
                    ItemIdType id = new ItemIdType();
                    id.setId(e.getItemId().getId());
                    request.getItemIds().add(id);
                }

                request.setItemShape(new ItemResponseShapeType());
                request.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
                fields = getPropertyPaths(ArrayComparer.getType(g.get_Item(0)));
                request.getItemShape().setAdditionalProperties(mergePathElements(additionalProps, fields));

                // Load; items that failed with a transient error stay in the group and are requested again.

                for (ItemInfoResponseMessageType r : (java.util.List<ItemInfoResponseMessageType>) (java.util.List) createServiceBinding().getItem(request).getResponseMessages().getItems())
                {
                    if (r.getResponseClass() == ResponseClassType.SUCCESS)
                    {
                        ItemInfoResponseMessageType response = r;
                        ItemType element = (ItemType) response.getItems().getItemOrMessageOrCalendarItem().get(0);

                        altered.addItem(element);

                        removeItemById(g, element.getItemId().getId());
                    }
                    else if (r.getResponseCode() != ResponseCodeType.ERROR_INTERNAL_SERVER_TRANSIENT_ERROR)
                    {
                        throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{r.getResponseCode(), r.getMessageText()}));
                    }
                }
            }
        }

        ExchangeMessageInfoCollection result = new ExchangeMessageInfoCollection();

        for (ItemType info : altered)
            result.addItem(toItemInfo(info));

        return result;
    }

    private List<List<ItemType>> groupItemsByBatch(Iterable<ItemType> list)
    {
        List<List<ItemType>> result = new List<List<ItemType>>();
        List<ItemType> grp = new List<ItemType>();
        int cnt = 0;
        Iterator<ItemType> iterator = list.iterator();
        ItemGroupKey lastKnow =
                iterator.hasNext()?ArrayComparer.getType(iterator.next()):null;

        for (ItemType e : list)
        {
            if (cnt >= 1000 || ArrayComparer.getType(e) != lastKnow)
            {
                cnt = 0;

                result.addItem(grp);
                grp = new List<ItemType>();
            }

            cnt++;

            grp.addItem(e);

            lastKnow = ArrayComparer.getType(e);
        }

        result.addItem(grp);

        return result;
    }

    private List<BasePathToElementType> getPropertyPaths(ItemGroupKey groupKey)
    {
        List<BasePathToElementType> result = new List<BasePathToElementType>();

        result.addItem(attachmentsPath);

        if (TypeHelper.typeOf(MessageType.class).isAssignableFrom(groupKey))
        {
            result.addRange(Array.toGenericList(new BasePathToElementType[] { dateCreatedPath, dateReceivedPath, dateSentPath, isDraftPath, isFromMePath, hasAttachmentsPath, isUnmodifiedPath, itemClassPath, isSubmittedPath, isResendPath, displayCcPath, displayToPath, attachmentsPath, lastModifiedTimePath, sizePath, subjectFieldPath, internetMessageHeadersPath, isReadPath, internetMessageIdPath, senderPath, ccRecipientsPath, toRecipientsPath, bccRecipientsPath, fromPath }));
        }
        else if (TypeHelper.typeOf(PostItemType.class).isAssignableFrom(groupKey))
        {
            result.addRange(Array.toGenericList(new BasePathToElementType[] { dateCreatedPath, dateReceivedPath, dateSentPath, isDraftPath, isFromMePath, hasAttachmentsPath, isUnmodifiedPath, itemClassPath, isSubmittedPath, isResendPath, displayCcPath, displayToPath, attachmentsPath, lastModifiedTimePath, sizePath, subjectFieldPath, internetMessageHeadersPath, isReadPath, internetMessageIdPath, fromPath }));
        }
        else
        {
            result.addRange(Array.toGenericList(new BasePathToElementType[] { dateCreatedPath, dateReceivedPath, dateSentPath, isDraftPath, isFromMePath, hasAttachmentsPath, isUnmodifiedPath, itemClassPath, isSubmittedPath, isResendPath, displayCcPath, displayToPath, attachmentsPath, lastModifiedTimePath, sizePath, subjectFieldPath, internetMessageHeadersPath }));
        }

        return result;
    }

    private void removeItemById(List<ItemType> items, String itemId)
    {
        for (int i = 0; i < items.size(); i++)
        {
            if (StringHelper.equals(items.get_Item(i).getItemId().getId(), itemId))
            {
                items.removeAt(i);
                return;
            }
        }
    }

    protected CancellationSource notificationState;

    public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, PageInfo page) {
        if (StringHelper.isNullOrEmpty(parentFolderUri)) {
            throw new AsposeArgumentException(StringDecoder.decodeString(new byte[]{}));
        }
        
        ExchangeFolderPageInfo pageOut = (ExchangeFolderPageInfo)page; 
        
        BaseFolderIdType parentFolderId = toFolderId(parentFolderUri);
        
        IndexedPageViewType indexPage = new IndexedPageViewType();
        indexPage.setMaxEntriesReturned(pageOut.getItemsPerPage() <= 0 ? Integer.MAX_VALUE : pageOut.getItemsPerPage());
        indexPage.setOffset(pageOut.getItemsPerPage() * pageOut.getPageOffset());
        indexPage.setBasePoint(IndexBasePointType.BEGINNING);
        
        FindFolderType request = new FindFolderType();
        request.setTraversal(FolderQueryTraversalType.SHALLOW);
        request.setParentFolderIds(new BaseFolderIdType[] { parentFolderId });
        request.setFolderShape(new FolderResponseShapeType());
        request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);

        
        com.aspose.email.system.collections.generic.List<PropertyDescriptor> additionalProperties = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
        additionalProperties.addRange(Array.toGenericList(new PropertyDescriptor[]{KnownPropertyList.ATTRIBUTE_HIDDEN}));
        request.getFolderShape().setAdditionalProperties(mergePathElements(additionalProperties, toPathElements(request.getFolderShape().getAdditionalProperties())));

        
        if (pageOut.getItemsPerPage() > 0) {
            request.setItem(indexPage);
        }
        
        FindFolderResponseType response = createServiceBinding().findFolder(request);
        
        if (response.getResponseMessages().getItems() == null || response.getResponseMessages().getItems().size() < 1) {
            return pageOut;
        }
        
        FindFolderResponseMessageType messages = (FindFolderResponseMessageType)response.getResponseMessages().getItems().get(0);
        if (messages.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new InvalidOperationException(StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{TypeHelper.enumToString(messages.getResponseCode()), messages.getMessageText()}));
        }
        
        Iterable<BaseFolderType> folders = messages.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder();
        
        if (messages.getRootFolder().getTotalItemsInViewSpecified()) {
            pageOut.setTotalCount(messages.getRootFolder().getTotalItemsInView());
        }
        
        if (messages.getRootFolder().getIncludesLastItemInRangeSpecified()) {
            pageOut.setLastPage(messages.getRootFolder().isIncludesLastItemInRange());
        }

        for (BaseFolderType folder : folders) {
            ExchangeFolderInfo folderInfo = toFolderInfo(folder);
            pageOut.getItems().addItem(folderInfo); 
        }
        
        return pageOut;
    }   

    public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, int itemsPerPage) {
        return this.listSubFoldersByPage(parentFolderUri, new ExchangeFolderPageInfo(itemsPerPage, 0));
    }

    public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, int itemsPerPage, int pageOffset) {
        return this.listSubFoldersByPage(parentFolderUri, new ExchangeFolderPageInfo(itemsPerPage, pageOffset));
    }   

 /**
 * Maps the ids of the well-known folders to their folder kind.
 * 
 */ 
    protected Dictionary<String, Integer> attachmentIndexByName;

    protected Object stateLock = new Object();

 /**
 * Updates the subscription.
 * 
 */ 
    public void updateSubscription() {
        resetSubscription();
        this.serviceClient = this.createServiceBinding();
        
        if (this.attachmentIndexByName == null) {
            this.attachmentIndexByName = new Dictionary<String, Integer>();
            this.attachmentIndexByName.addItem(((FolderIdType) this.toFolderId(this.getMailboxInfo().getRootUri())).getId(), Integer.valueOf(1));
            this.attachmentIndexByName.addItem(((FolderIdType) this.toFolderId(this.getMailboxInfo().getCalendarUri())).getId(), Integer.valueOf(2));
            this.attachmentIndexByName.addItem(((FolderIdType) this.toFolderId(this.getMailboxInfo().getContactsUri())).getId(), Integer.valueOf(3));
            this.attachmentIndexByName.addItem(((FolderIdType) this.toFolderId(this.getMailboxInfo().getDeletedItemsUri())).getId(), Integer.valueOf(4));
            this.attachmentIndexByName.addItem(((FolderIdType) this.toFolderId(this.getMailboxInfo().getDraftsUri())).getId(), Integer.valueOf(5));
            this.attachmentIndexByName.addItem(((FolderIdType) this.toFolderId(this.getMailboxInfo().getInboxUri())).getId(), Integer.valueOf(6));
            this.attachmentIndexByName.addItem(((FolderIdType) this.toFolderId(this.getMailboxInfo().getJournalUri())).getId(), Integer.valueOf(7));
            this.attachmentIndexByName.addItem(((FolderIdType) this.toFolderId(this.getMailboxInfo().getNotesUri())).getId(), Integer.valueOf(8));
            this.attachmentIndexByName.addItem(((FolderIdType) this.toFolderId(this.getMailboxInfo().getOutboxUri())).getId(), Integer.valueOf(9));
            this.attachmentIndexByName.addItem(((FolderIdType) this.toFolderId(this.getMailboxInfo().getSentItemsUri())).getId(), Integer.valueOf(10));
            this.attachmentIndexByName.addItem(((FolderIdType) this.toFolderId(this.getMailboxInfo().getTasksUri())).getId(), Integer.valueOf(11));
        }
        
        SubscribeType subscribeRequest = this.buildSubscribeRequest();
        
        if (subscribeRequest == null) {
            return;
        }
        
        SubscribeResponseType subscribeResponse = serviceClient.subscribe(subscribeRequest);
        SubscribeResponseMessageType sr = TypeHelper.castAs(subscribeResponse.getResponseMessages().getItems().get(0), SubscribeResponseMessageType.class);
        if (sr != null) {
            if (sr.getResponseClass() == ResponseClassType.ERROR) {
                throw new ExchangeException(
                        StringHelper.format(
                                StringDecoder.decodeString(new byte[]{}), 
                                new Object[]{
                                        TypeHelper.enumToString(((ResponseMessageType) subscribeResponse.getResponseMessages().getItems().get(0)).getResponseCode()), 
                                        ((ResponseMessageType) subscribeResponse.getResponseMessages().getItems().get(0)).getMessageText()
                                }
                        )
                );
            }
            
            this.userName = sr.getSubscriptionId();
            this.password = sr.getWatermark();
        }
        		
        synchronized (this.stateLock) {
            this.notificationState = new CancellationSource();
            
            this.connection = new AsyncTask(new DelegateBase2<Object>() {
				@Override
				public void invokeWith(Object state) {
					EWSMailClientBase.this.pollNotifications((Object) EWSMailClientBase.this.attachmentIndexByName);
				}
        	}, this.notificationState.getToken(), this.notificationState.getToken(), 2);
        	this.connection.start();
        }
    }

 /**
 * Builds the subscribe request.
 * 
 */    
    private SubscribeType buildSubscribeRequest() {
        
        com.aspose.email.system.collections.generic.List<BaseFolderIdType> fList = new com.aspose.email.system.collections.generic.List<BaseFolderIdType>();
        int events = 0;
        
        if(CalendarFolderServerNotificationsDelegate != null && getCalendarFolderEventFilter() != 0){
                
            DistinguishedFolderIdType fId = new DistinguishedFolderIdType();
            fId.setId(DistinguishedFolderIdNameType.CALENDAR);
            fList.addItem((BaseFolderIdType)fId);
            events |= getCalendarFolderEventFilter();
        }
        
        if(ContactsFolderServerNotificationsDelegate != null && getContactsFolderEventFilter() != 0) {
                
            DistinguishedFolderIdType fId = new DistinguishedFolderIdType();
            fId.setId(DistinguishedFolderIdNameType.CONTACTS);
            fList.addItem((BaseFolderIdType)fId);
            events |= getContactsFolderEventFilter();
        }
        
        if(DeletedItemsFolderServerNotificationsDelegate != null && getDeletedItemsFolderEventFilter() != 0) {
                
            DistinguishedFolderIdType fId = new DistinguishedFolderIdType();
            fId.setId(DistinguishedFolderIdNameType.DELETEDITEMS);
            fList.addItem((BaseFolderIdType)fId);
            events |= getDeletedItemsFolderEventFilter();
        }
        
        if(DraftsFolderServerNotificationsDelegate != null && getDraftsFolderEventFilter() != 0) {
                
            DistinguishedFolderIdType fId = new DistinguishedFolderIdType();
            fId.setId(DistinguishedFolderIdNameType.DRAFTS);
            fList.addItem((BaseFolderIdType)fId);
            events |= getDraftsFolderEventFilter();
        }
        
        if(InboxFolderServerNotificationsDelegate != null && getInboxFolderEventFilter() != 0) {
                
            DistinguishedFolderIdType fId = new DistinguishedFolderIdType();
            fId.setId(DistinguishedFolderIdNameType.INBOX);
            fList.addItem((BaseFolderIdType)fId);
            events |= getInboxFolderEventFilter();
        }
        
        if(JournalFolderServerNotificationsDelegate != null && getJournalFolderEventFilter() != 0) {
                
            DistinguishedFolderIdType fId = new DistinguishedFolderIdType();
            fId.setId(DistinguishedFolderIdNameType.JOURNAL);
            fList.addItem((BaseFolderIdType)fId);
            events |= getJournalFolderEventFilter();
        }
        
        if(NotesFolderServerNotificationsDelegate != null && getNotesFolderEventFilter() != 0) {
                
            DistinguishedFolderIdType fId = new DistinguishedFolderIdType();
            fId.setId(DistinguishedFolderIdNameType.NOTES);
            fList.addItem((BaseFolderIdType)fId);
            events |= getNotesFolderEventFilter();
        }
        
        if(OutboxFolderServerNotificationsDelegate != null && getOutboxFolderEventFilter() != 0) {
                
            DistinguishedFolderIdType fId = new DistinguishedFolderIdType();
            fId.setId(DistinguishedFolderIdNameType.OUTBOX);
            fList.addItem((BaseFolderIdType)fId);
            events |= getOutboxFolderEventFilter();
        }
        
        if(RootFolderServerNotificationsDelegate != null && getRootFolderEventFilter() != 0) {
                
            DistinguishedFolderIdType fId = new DistinguishedFolderIdType();
            fId.setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);
            fList.addItem((BaseFolderIdType)fId);
            events |= getRootFolderEventFilter();
        }        
        
        if(SentItemsFolderServerNotificationsDelegate != null && getSentItemsFolderEventFilter() != 0) {
                
            DistinguishedFolderIdType fId = new DistinguishedFolderIdType();
            fId.setId(DistinguishedFolderIdNameType.SENTITEMS);
            fList.addItem((BaseFolderIdType)fId);
            events |= getSentItemsFolderEventFilter();
        } 
        
        if(TasksFolderServerNotificationsDelegate != null && getTasksFolderEventFilter() != 0) {
                
            DistinguishedFolderIdType fId = new DistinguishedFolderIdType();
            fId.setId(DistinguishedFolderIdNameType.TASKS);
            fList.addItem((BaseFolderIdType)fId);
            events |= getTasksFolderEventFilter();
        }

        if (fList.size() == 0) {
            return null;
        }
        
        BaseFolderIdType[] folders = fList.toArray(new BaseFolderIdType[0]);
        
        com.aspose.email.system.collections.generic.List<NotificationEventTypeType> eventsList = new com.aspose.email.system.collections.generic.List<NotificationEventTypeType>();
        
        // Each bit of the combined event filter selects one notification event type.
        if((events & 1)==1){
            eventsList.addItem(NotificationEventTypeType.COPIED_EVENT);   
        }
        if((events & 2)==2){
            eventsList.addItem(NotificationEventTypeType.CREATED_EVENT);   
        }
        if((events & 4)==4){
            eventsList.addItem(NotificationEventTypeType.DELETED_EVENT);   
        }
        if((events & 8)==8){
            eventsList.addItem(NotificationEventTypeType.FREE_BUSY_CHANGED_EVENT);   
        }
        if((events & 16)==16){
            eventsList.addItem(NotificationEventTypeType.MODIFIED_EVENT);   
        }
        if((events & 32)==32){
            eventsList.addItem(NotificationEventTypeType.MOVED_EVENT);   
        }
        if((events & 64)==64){
            eventsList.addItem(NotificationEventTypeType.NEW_MAIL_EVENT);   
        }
        
        NotificationEventTypeType[] eventTypes = eventsList.toArray(new NotificationEventTypeType[0]);
        
        PullSubscriptionRequestType pullRequest = new PullSubscriptionRequestType();
        pullRequest.setTimeout(this.getNotificationTimeout() / 60000);
        if (pullRequest.getTimeout() == 0) {
            pullRequest.setTimeout(1);
        }

        pullRequest.setFolderIds(folders);
        pullRequest.setEventTypes(eventTypes);
        
        SubscribeType request = new SubscribeType();
        request.setItem(pullRequest);
        
        return request;
    }

 /**
 * Resets the subscription.
 * 
 */ 
    public void resetSubscription() {
        this.stopSubscriptionTimer();
        
        if (this.userName == null) {
            return;
        }
        
        UnsubscribeType unsubscribe = new UnsubscribeType();
        unsubscribe.setSubscriptionId(this.userName);
        
        if (this.serviceClient != null) {
            UnsubscribeResponseType unsubscribeResponse = this.serviceClient.unsubscribe(unsubscribe);
            if (((ResponseMessageType) unsubscribeResponse.getResponseMessages().getItems().get(0)).getResponseClass() == ResponseClassType.ERROR) {
                throw new ExchangeException(
                        StringHelper.format(
                                StringDecoder.decodeString(new byte[]{}),
                                new Object[]{
                                        TypeHelper.enumToString(((ResponseMessageType) unsubscribeResponse.getResponseMessages().getItems().get(0)).getResponseCode()), 
                                        ((ResponseMessageType) unsubscribeResponse.getResponseMessages().getItems().get(0)).getMessageText()
                                }
                        )
                );
            }
        }
        
        this.serviceClient = null;
        this.userName = null;
    }

 /**
 * Stops the notification task.
 * 
 */ 
    private void stopSubscriptionTimer() {
        synchronized (this.stateLock) {
            if (this.connection != null) {
                this.notificationState.cancel();
                this.buffer.set();
                this.connection.resume();
                this.connection = null;
            }
        }
    }

    private final AtomicBoolean updateFlag = new AtomicBoolean(false);

	// Polls the server for events and raises the matching folder notification events.
	private void runNotificationLoop(Object o) 
	{
		Dictionary < String, Integer> subscriptions = (Dictionary) o;
		String watermark = this.password;
		updateFlag.set(false);

		while (updateFlag.get()== false)
		{
			buffer.waitOne(this.getNotificationsCheckInterval());
			
			if (notificationState.isCancellationRequested())
			{
				return;
			}
			Dictionary < Integer, ServerNotificationEventArgs> notifications = new Dictionary < Integer, ServerNotificationEventArgs>();
			GetEventsType getEvents = new GetEventsType();
			getEvents.setSubscriptionId(userName);
			getEvents.setWatermark(watermark);
			
			GetEventsResponseType response = serviceClient.invoke(getEvents);
			if (DateTimeConverter.getResponseMessage(response, 0).getResponseClass() == ResponseClassType.ERROR)
			{
				throw new ExchangeException(
						StringHelper.format(StringDecoder.decodeString(new byte[] {}),
								new Object[] {Operators.toText(DateTimeConverter.getResponseMessage(response, 0).getResponseCode()), DateTimeConverter.getResponseMessage(response, 0).getMessageText()}));
			}
			GetEventsResponseMessageType responsemessage = (GetEventsResponseMessageType)((JAXBElement) response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
			for (int i = 0; i < responsemessage.getNotification().getCopiedEventOrCreatedEventOrDeletedEvent().size(); i++)
			{
				if (notificationState.isCancellationRequested())
					return;
				JAXBElement ev = (JAXBElement) responsemessage.getNotification().getCopiedEventOrCreatedEventOrDeletedEvent().get(i);

				String eventName = ev.getName().getLocalPart().replace(StringDecoder.decodeString(new byte[] {}), "");
				BaseNotificationEventType eventData = (BaseNotificationEventType) ev.getValue();
				watermark = eventData.getWatermark();

				int events = 0;
				if (eventData instanceof BaseObjectChangedEventType)
				{
					events=(int)com.aspose.email.system.Enum.parse(EventTypes.class, eventName);

					FolderIdType parentFolder = ((BaseObjectChangedEventType)eventData).getParentFolderId();
					int folderType = (subscriptions.containsKey(parentFolder.getId())) ? subscriptions.get_Item(parentFolder.getId()) : 0;
					if (folderType != 0)
					{
						if (notifications.containsKey(folderType))
						{
							notifications.get_Item(folderType).setEventTypes(notifications.get_Item(folderType).getEventTypes() | events);
						}
						else
						{
							notifications.addItem(folderType, new ServerNotificationEventArgs(folderType, events));
						}
					}
				}
			}
			for (int key : notifications.getKeys())
			{
				if (notificationState.isCancellationRequested())
					return;
				switch(key)
				{
					case 1:
						if (this.RootFolderServerNotificationsDelegate!= null)
							((EventHandler) this.RootFolderServerNotificationsDelegate).invoke(this, (EventArgs) notifications.get_Item(key));
						break;
					case 2:
						if (this.CalendarFolderServerNotificationsDelegate != null)
							((EventHandler) this.CalendarFolderServerNotificationsDelegate).invoke(this, (EventArgs) notifications.get_Item(key));
						break;
					case 3:
						if (this.ContactsFolderServerNotificationsDelegate != null)
							((EventHandler) this.ContactsFolderServerNotificationsDelegate).invoke(this, (EventArgs) notifications.get_Item(key));
						break;
					case 4:
						if (this.DeletedItemsFolderServerNotificationsDelegate != null)
							((EventHandler) this.DeletedItemsFolderServerNotificationsDelegate).invoke(this, (EventArgs) notifications.get_Item(key));
						break;
					case 5:
						if (this.DraftsFolderServerNotificationsDelegate != null)
							((EventHandler) this.DraftsFolderServerNotificationsDelegate).invoke(this, (EventArgs) notifications.get_Item(key));
						break;
					case 6:
						if (this.InboxFolderServerNotificationsDelegate != null)
							((EventHandler) this.InboxFolderServerNotificationsDelegate).invoke(this, (EventArgs) notifications.get_Item(key));
						break;
					case 7:
						if (this.JournalFolderServerNotificationsDelegate != null)
							((EventHandler) this.JournalFolderServerNotificationsDelegate).invoke(this, (EventArgs) notifications.get_Item(key));
						break;
					case 8:
						if (this.NotesFolderServerNotificationsDelegate != null)
							((EventHandler) this.NotesFolderServerNotificationsDelegate).invoke(this, (EventArgs) notifications.get_Item(key));
						break;
					case 9:
						if (this.OutboxFolderServerNotificationsDelegate != null)
							((EventHandler) this.OutboxFolderServerNotificationsDelegate).invoke(this, (EventArgs) notifications.get_Item(key));
						break;
					case 10:
						if (this.SentItemsFolderServerNotificationsDelegate != null)
							((EventHandler) this.SentItemsFolderServerNotificationsDelegate).invoke(this, (EventArgs) notifications.get_Item(key));
						break;
					case 11:
						if (this.TasksFolderServerNotificationsDelegate != null)
							((EventHandler) this.TasksFolderServerNotificationsDelegate).invoke(this, (EventArgs) notifications.get_Item(key));
						break;
				}
			}
		}
	}

	public void send(String from, String to, String subject, String body)
	{
		if (from == null)
			throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[] {}));
		if (to == null)
			throw new AsposeArgumentNullException("");
		if (from.length() == 0)
			throw new AsposeArgumentException(StringDecoder.decodeString(new byte[] {}));
		if (to.length() == 0)
			throw new AsposeArgumentException("");

		send(new MailMessage(from,to,subject,body));
	}

	public void send(MailMessage message)
	{
		sendWithProperties(message, new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>());
	}

	public void send(MailMessage message, FollowUpOptions messageOptions)
	{
		if (messageOptions != null)
			sendWithProperties(message, buildFollowUpProperties(messageOptions));
		else
			send(message);
	}

	private void sendWithProperties(MailMessage message, com.aspose.email.system.collections.generic.List<ExtendedPropertyType> followupProperties) {
		sendWithProperties(message, followupProperties, (String) null);
	}

	private void sendWithProperties(MailMessage message, com.aspose.email.system.collections.generic.List<ExtendedPropertyType> customProperties, String savedItemFolderId)
	{
		if (message == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[] {}));
		}

		if (message.getFrom() == null)
		{
			throw new AsposeArgumentNullException("A from address must be specified.");
		}

		if (((message.getTo() == null) ? 0 : message.getTo().size()) + ((message.getCC() == null) ? 0 : message.getCC().size()) + ((message.getBcc() == null) ? 0 : message.getBcc().size()) == 0)
		{
			throw new AsposeArgumentException("A recipient must be specified.");
		}

		SoapMessageHandler clientBinding = createServiceBinding();

		if (message.getAlternateViews().size() != 0)
		{
			for (AlternateView view : message.getAlternateViews())
			{
				if (view.content != null)
				{
					Appointment appointment = Operators.safeCast(view.content, Appointment.class);
					if (appointment != null)
					{
						if (StringHelper.isNullOrEmpty(appointment.getSummary()))
							appointment.setSummary(message.getSubject());
						if (StringHelper.isNullOrEmpty(appointment.getDescription()))
						{
							if (!StringHelper.isNullOrEmpty(message.htmlBody))
							{
								if (!StringHelper.isNullOrEmpty(appointment.getDescription()))
									appointment.setDescription(appointment.getDescription() + StringDecoder.decodeString(new byte[] {}));
								appointment.setDescription(appointment.getDescription() + message.htmlBody);
							}
							else if (!StringHelper.isNullOrEmpty(message.textBody))
							{
								if (!StringHelper.isNullOrEmpty(appointment.getDescription()))
									appointment.setDescription(appointment.getDescription() + "\n");
								appointment.setDescription(appointment.getDescription() + message.textBody);
							}
						}
						if (appointment.getAttendees().size() == 0)
							appointment.setAttendees(message.getTo());

						if (message.getAttachments() != null)
						{
							appointment.getAttachments().clear();
							for (Attachment attach : message.getAttachments())
								appointment.getAttachments().addItem(attach);
						}

						appointment.setSummary(message.getSubject());
						appointment.setDescription(message.getBody());
						appointment.setHtmlDescription(message.getHtmlBody());
						switch (appointment.getIndex())
						{
							case 0:
								createAppointment(appointment, savedItemFolderId);
								return;
							case 1:
								updateAppointment(appointment, savedItemFolderId);
								return;
							case 2:
								updateItemProperty(appointment.getObjectIdentifier(), savedItemFolderId, message.getBody());
								return;
						}
					}
				}
			}
		}

		DistinguishedFolderIdType distinguishedFolderId = new DistinguishedFolderIdType();
		distinguishedFolderId.setId(DistinguishedFolderIdNameType.SENTITEMS);
		TargetFolderIdType savedItemFolderIdObject = new TargetFolderIdType();
		savedItemFolderIdObject.setItem(distinguishedFolderId);

		ItemType msgToSend = toItemType(message, true);

		Object item = null;
		if (customProperties != null && customProperties.size() != 0)
		{
			if (msgToSend.getExtendedProperty() != null)
			{
				for (ExtendedPropertyType messageProperty : msgToSend.getExtendedProperty())
					customProperties.addItem(messageProperty);
			}
			msgToSend.setExtendedProperty(customProperties.toArray(new ExtendedPropertyType[]{}));
		}

		CreateItemType request = new CreateItemType();
		request.setSavedItemFolderId(savedItemFolderIdObject);
		request.setMessageDisposition(MessageDispositionType.SEND_AND_SAVE_COPY);
		request.setSendMeetingInvitations(CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY);
		request.setItems(new NonEmptyArrayOfAllItemsType());
		request.getItems().setItems(new ItemType[]{msgToSend});

		ResponseMessageType responseMessage = (ResponseMessageType) clientBinding.invoke(request).getResponseMessages().getItems().get(0);
		if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[] {Operators.toText(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
		}
		message.isDraft(false);
	}

	public SyncFolderResult syncFolder(String folderUri) 
	{ 
		return syncFolder(new SyncState(folderUri)); 
	}

	public SyncFolderResult syncFolder(String folderUri, int syncType)
	{
		SyncState syncState = new SyncState();
		syncState.setFolderUri(folderUri);
		syncState.setSyncType(syncType);
		return syncFolder(syncState);
	}

	public SyncFolderResult syncFolder(String folderUri, String itemsSyncState)
	{
		return syncFolder(folderUri, itemsSyncState, null);
	}

	public SyncFolderResult syncFolder(String folderUri, String itemsSyncState, Iterable<String> ignoredChangeKeys)
	{
		SyncState syncState = new SyncState();
		syncState.setFolderUri(folderUri);
		syncState.setItemsSyncState(itemsSyncState);
		if (ignoredChangeKeys != null)
		{
			for (String ignoredChangeKey : ignoredChangeKeys)
			{
				syncState.getIgnoredItems().add(ignoredChangeKey);
			}
		}

		syncState.setSyncType(1);
		return syncFolder(syncState);
	}
}
