package com.aspose.email;

import com.aspose.email.internal.b.ByteEncoder;
import com.aspose.email.internal.core.LongFormatter;
import com.aspose.email.internal.core.LongUtil;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.enums.EnumUtil;
import com.aspose.email.internal.sync.SyncFlag;
import com.aspose.email.internal.text.TextBuilder;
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
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.b.Base64;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteFolderResponseType;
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
import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.kx.SaveAction;
import com.aspose.email.internal.kx.SaveRunner;
import com.aspose.email.internal.globalization.CultureInfo;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionLevelType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionReadAccessType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionSetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactsFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedUserType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.Duration;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.LegacyFreeBusyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionLevelType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionReadAccessType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionSetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SendItemResponseType;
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
import com.aspose.email.internal.b.Int64Parser;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AffectedTaskOccurrencesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdBaseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemCreateOrDeleteOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IdFormatType;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderType;
import com.aspose.email.internal.b.BoolBoxing;
import com.aspose.email.internal.runtime.Decimal;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.b.Int32;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.core.TypeInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPathsToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPropertyValuesType;
import com.aspose.email.system.exceptions.FormatException;
import javax.xml.bind.JAXBElement;
import com.aspose.email.internal.regex.Pattern2;
import com.aspose.email.internal.b.CurrencyValue;
import com.aspose.email.internal.b.ObjectUtils;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseTypeType;
import java.io.ByteArrayOutputStream;
import java.util.Objects;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.xml.MimeEntity;
import com.aspose.email.internal.xml.OlmXmlReader;
import com.aspose.email.internal.xml.XmlWriter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeUtils;
import com.aspose.email.internal.io.FileStreamFactory;
import com.aspose.email.internal.io.PathUtil;
import com.aspose.email.internal.z.Base64Transform;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsGreaterThanOrEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsGreaterThanType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsLessThanOrEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsLessThanType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsNotEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskStatusType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TwoOperandExpressionType;
import com.aspose.email.internal.core.ObjectExtensions;
import com.aspose.email.internal.core.RuntimeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderType;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseNotificationEventType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseObjectChangedEventType;
import com.aspose.email.system.EventHandler;
import com.aspose.email.internal.collections.ColorIndex;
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

abstract class AbstractExchangeClient extends EWSClient
{
    protected String userName;
    protected String password;
    protected String domain;
    protected boolean useImpersonation;

    AbstractExchangeClient(String calendarPath, ICredentials credentials, WebProxy proxy)
    {
        super(calendarPath, credentials, proxy);
    }

    protected abstract void updateFolderProperties(ObjectIdentifier objectIdentifier, String folderUri, String operation);
    public abstract void updateAppointment(Appointment appointment, String newTime);
    public abstract String createAppointment(Appointment currentAppointment, String calendarFolderUri);

    private boolean enableDecompression;

    protected SyncFlag syncFlag = new SyncFlag(false);
    protected Dictionary<String, Integer> namedValues;
    private int counter = 1;
    private final ByteArrayPool byteArrayPool = ByteArrayPool.create();

    final ByteArrayPool getByteArrayPool()
    {
        return byteArrayPool;
    }

    public final boolean getReturnClientRequestId()
    {
        synchronized (syncRoot)
        {
            for (KeyValuePair<String, String> p : getHeaders())
            {
                if (EncodedStrings.decode(new byte[] { }).equals(p.getKey())
                        && EncodedStrings.decode(new byte[] { }).equals(p.getValue()))
                {
                    return true;
                }
            }

            return false;
        }
    }

    public final void setReturnClientRequestId(boolean value)
    {
        synchronized (syncRoot)
        {
            removeHeader(EncodedStrings.decode(new byte[] { }));

            if (value)
            {
                addHeader(EncodedStrings.decode(new byte[] { }), EncodedStrings.decode(new byte[] { }));
            }
        }

    }

    String defaultCharset;

    public String getTimezoneId()
    {
        synchronized (syncRoot)
        {
            return this.defaultCharset;
        }
    }

    public void setTimezoneId(String value)
    {
        synchronized (syncRoot)
        {
            this.defaultCharset = value;
        }
    }

    String currentCalendarFolderUri;

    public String getCurrentCalendarFolderUri()
    {
        synchronized (syncRoot)
        {
            return currentCalendarFolderUri;
        }
    }

    public void setCurrentCalendarFolderUri(String value)
    {
        synchronized (syncRoot)
        {
            currentCalendarFolderUri = value;
        }
    }

    public boolean getUseSlashAsFolderSeparator()
    {
        synchronized (syncRoot)
        {
            return hasSearchFilter;
        }
    }

    public void setUseSlashAsFolderSeparator(boolean value)
    {
        synchronized (syncRoot)
        {
            hasSearchFilter = value;
        }
    }

    public boolean getEnableDecompression()
    {
        synchronized (syncRoot)
        {
            return enableDecompression;
        }
    }

    public void setEnableDecompression(boolean value)
    {
        synchronized (syncRoot)
        {
            enableDecompression = value;
        }
    }

    private ExchangeImpersonationType getImpersonation()
    {
        synchronized (syncRoot)
        {
            return impersonation;
        }
    }

    private void setImpersonation(ExchangeImpersonationType value)
    {
        synchronized (syncRoot)
        {
            impersonation = value;
        }
    }

    /**
     * Holds the server version info that service supports
     */
    protected ServerVersionInfo serverVersion;

    protected ServerVersionInfo getServerVersionInfo()
    {
        return serverVersion;
    }

    private ExchangeMailboxInfo mailboxInfo;

    public ExchangeMailboxInfo getMailboxInfo()
    {
        ExchangeMailboxInfo info;
        synchronized (syncRoot)
        {
            info = mailboxInfo;
        }

        if (info == null)
        {
            mailboxInfo = fetchMailboxInfo();
        }

        return mailboxInfo;
    }

    protected Dictionary<String, String> customHeaders = new Dictionary<String, String>();
    private ExchangeImpersonationType impersonation;

    TimeZoneDefinitionType timeZone;

    /**
     * Configures the service binding with the current client settings.
     *
     * @return the configured service binding
     */
    protected SoapRequestHandler createServiceBinding()
    {
        if (this.serviceBinding == null)
        {
            this.serviceBinding = new SoapRequestHandler();
        }

        this.serviceBinding.setHeaders(getHeaders());
        this.serviceBinding.setCredentials(getCredentials());
        this.serviceBinding.setMailboxUri(getMailboxUri());
        this.serviceBinding.setSaajUrl(saajUrl);
        this.serviceBinding.setTimeout(getTimeout());
        this.serviceBinding.setRequestServerVersion(toRequestServerVersion(getServerVersionInfo()));
        this.serviceBinding.setImpersonation(getImpersonation());
        this.serviceBinding.setEnableDecompression(enableDecompression);
        this.serviceBinding.setRequestOptions(getRequestOptions());

        // Attach the time zone context when one is set
        if (timeZone != null)
        {
            TimeZoneContextType timeZone = new TimeZoneContextType();
            timeZone.setTimeZoneDefinition(this.timeZone);
            this.serviceBinding.setTimeZoneContext(timeZone);
        }

        this.serviceBinding.setReconnectCount(getReconnectCount());

        return this.serviceBinding;
    }

    static final KnownPropertyList knownProperties = KnownPropertyList.getValues();

    private boolean hasSearchFilter;

    // Load the folder name into mailboxinfo structure
    public ExchangeMailboxInfo fetchMailboxInfo()
    {
        MailboxInfoImpl mailboxInfo = null;
        long totalSize = 0;

        MailboxInfoImpl[] mailboxInfoRef = new MailboxInfoImpl[] {mailboxInfo };
        long[] totalSizeRef = new long[] {totalSize };

        loadFolderUris(null, mailboxInfoRef, totalSizeRef);

        mailboxInfo = mailboxInfoRef[0];
        totalSize = totalSizeRef[0];

        ExchangeMailboxInfo result;
        synchronized (syncRoot)
        {
            this.mailboxInfo = mailboxInfo;
            result = this.mailboxInfo;
        }

        return result;
    }

    public ExchangeMailboxInfo getMailboxInfo(String mailbox)
    {
        if (StringUtil.isNullOrEmpty(mailbox))
        {
            return this.getMailboxInfo();
        }

        MailboxInfoImpl mailboxInfo = null;
        long totalSize = 0;

        MailboxInfoImpl[] mailboxInfoRef = new MailboxInfoImpl[] {mailboxInfo };
        long[] totalSizeRef = new long[] {totalSize };

        loadFolderUris(mailbox, mailboxInfoRef, totalSizeRef);

        mailboxInfo = mailboxInfoRef[0];
        totalSize = totalSizeRef[0];

        return mailboxInfo;
    }

    private void loadFolderUris(String mailboxOwner, MailboxInfoImpl[] mailboxInfoRef, long[] totalSizeRef)
    {
        mailboxInfoRef[0] = new MailboxInfoImpl();

        DistinguishedFolderIdType[] folders = new DistinguishedFolderIdType[12];
        for (int i = 0; i < folders.length; i++)
        {
            folders[i] = new DistinguishedFolderIdType();

            if (!StringUtil.isNullOrEmpty(mailboxOwner))
            {
                folders[i].setMailbox(new EmailAddressType());
                folders[i].getMailbox().setEmailAddress(mailboxOwner);
            }
        }

        folders[0].setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);
        folders[1].setId(DistinguishedFolderIdNameType.CALENDAR);
        folders[2].setId(DistinguishedFolderIdNameType.CONTACTS);
        folders[3].setId(DistinguishedFolderIdNameType.DELETEDITEMS);
        folders[4].setId(DistinguishedFolderIdNameType.DRAFTS);
        folders[5].setId(DistinguishedFolderIdNameType.INBOX);
        folders[6].setId(DistinguishedFolderIdNameType.JOURNAL);
        folders[7].setId(DistinguishedFolderIdNameType.NOTES);
        folders[8].setId(DistinguishedFolderIdNameType.OUTBOX);
        folders[9].setId(DistinguishedFolderIdNameType.SENTITEMS);
        folders[10].setId(DistinguishedFolderIdNameType.TASKS);
        folders[11].setId(DistinguishedFolderIdNameType.JUNKEMAIL);

        // request all distinguished folders in one call, with their message size
        GetFolderType gf2 = new GetFolderType();
        gf2.setFolderIds(folders);
        gf2.setFolderShape(new FolderResponseShapeType());
        gf2.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
        gf2.getFolderShape().setAdditionalProperties(new BasePathToElementType[] {toPathToExtendedField(knownProperties.MESSAGE_SIZE) });

        GetFolderResponseType gfr2 = this.createServiceBinding().getFolder(gf2);
        int errorCount = 0;
        totalSizeRef[0] = 0;
        TextBuilder errors = new TextBuilder(EncodedStrings.decode(new byte[] { }));

        int i = -1;
        if (gfr2.getResponseMessages().getItems() != null)
        {
            for (FolderInfoResponseMessageType fr : (List<FolderInfoResponseMessageType>) (List) gfr2.getResponseMessages().getItems())
            {
                i++;
                DistinguishedFolderIdNameType folderName = folders[i].getId();

                if (fr.getResponseClass() != com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType.SUCCESS)
                {
                    errors.appendFormat(EncodedStrings.decode(new byte[] { }), new Object[] { EnumUtil.getName(folderName), fr.getMessageText() });
                    errorCount++;
                    continue;
                }

                if (fr.getFolders() == null || fr.getFoldersArray().length <= 0)
                {
                    continue;
                }

                BaseFolderType bft = fr.getFoldersArray()[0];

                String folderId = describeFolderId(bft.getFolderId());
                if (bft.getExtendedProperty() != null && bft.getExtendedPropertyArray().length > 0)
                {
                    totalSizeRef[0] += LongUtil.parse(bft.getExtendedPropertyArray()[0].getItem().toString());
                }

                switch (folderName)
                {
                    case MSGFOLDERROOT:
                        mailboxInfoRef[0].setRootUri(folderId);
                        break;
                    case CALENDAR:
                        mailboxInfoRef[0].setCalendarUri(folderId);
                        break;
                    case CONTACTS:
                        mailboxInfoRef[0].setContactsUri(folderId);
                        break;
                    case DELETEDITEMS:
                        mailboxInfoRef[0].setDeletedItemsUri(folderId);
                        break;
                    case DRAFTS:
                        mailboxInfoRef[0].setDraftsUri(folderId);
                        break;
                    case INBOX:
                        mailboxInfoRef[0].setInboxUri(folderId);
                        if (bft.getExtendedProperty() != null && bft.getExtendedPropertyArray().length > 0)
                        {
                            totalSizeRef[0] = LongUtil.parse(bft.getExtendedPropertyArray()[0].getItem().toString());
                        }
                        break;
                    case JOURNAL:
                        mailboxInfoRef[0].setJournalUri(folderId);
                        break;
                    case NOTES:
                        mailboxInfoRef[0].setNotesUri(folderId);
                        break;
                    case OUTBOX:
                        mailboxInfoRef[0].setOutboxUri(folderId);
                        break;
                    case SENTITEMS:
                        mailboxInfoRef[0].setSentItemsUri(folderId);
                        break;
                    case TASKS:
                        mailboxInfoRef[0].setTasksUri(folderId);
                        break;
                    case JUNKEMAIL:
                        mailboxInfoRef[0].setJunkeMailsUri(folderId);
                        break;
                }
            }
        }

        if (errorCount == folders.length)
        {
            throw new ExchangeException(errors.toString());
        }
    }

    private RequestServerVersion toRequestServerVersion(ServerVersionInfo serverVersionInfo)
    {
        ExchangeVersionType exchangeVersion = null;

        if (serverVersionInfo.getMajorVersionSpecified())
        {
            switch (serverVersionInfo.getMajorVersion())
            {
                case 8:
                    if (serverVersionInfo.getMinorVersionSpecified())
                    {
                        switch (serverVersionInfo.getMinorVersion())
                        {
                            case 0:
                                exchangeVersion = ExchangeVersionType.EXCHANGE_2007;
                                break;
                            default:
                                exchangeVersion = ExchangeVersionType.EXCHANGE_2007_SP_1;
                                break;
                        }
                    }
                    break;
                case 14:
                    if (serverVersionInfo.getMinorVersionSpecified())
                    {
                        switch (serverVersionInfo.getMinorVersion())
                        {
                            case 0:
                                exchangeVersion = ExchangeVersionType.EXCHANGE_2010;
                                break;
                            case 1:
                                exchangeVersion = ExchangeVersionType.EXCHANGE_2010_SP_1;
                                break;
                            default:
                                exchangeVersion = ExchangeVersionType.EXCHANGE_2010_SP_2;
                                break;
                        }
                    }
                    break;
                case 15:
                    if (serverVersionInfo.getMinorVersionSpecified())
                    {
                        switch (serverVersionInfo.getMinorVersion())
                        {
                            default:
                                exchangeVersion = ExchangeVersionType.EXCHANGE_2013;
                                break;
                        }
                    }
                    break;
            }
        }

        RequestServerVersion version = new RequestServerVersion();
        version.setVersion(exchangeVersion);

        return version;
    }

    public String moveItem(String itemUri, String destinationFolderUri)
    {
        if (StringUtil.isNullOrEmpty(itemUri))
        {
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[] { }), EncodedStrings.decode(new byte[] { }));
        }

        if (StringUtil.isNullOrEmpty(destinationFolderUri))
        {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[] { }));
        }

        // item id
        ItemIdType itemId = new ItemIdType();
        itemId.setId(itemUri);

        MoveItemType moveItem = new MoveItemType();
        moveItem.setItemIds(new ItemIdType[] { itemId });
        moveItem.setToFolderId(new TargetFolderIdType());
        moveItem.getToFolderId().setItem(toFolderId(destinationFolderUri));

        Iterator iterator = createServiceBinding().moveItem(moveItem).getResponseMessages().getItems().iterator();

        if (iterator.hasNext())
        {
            ItemInfoResponseMessageType messageType = (ItemInfoResponseMessageType) iterator.next();

            if (messageType.getResponseClass() != ResponseClassType.ERROR
                    && (!messageType.getResponseCodeSpecified() || messageType.getResponseCode() == ResponseCodeType.NO_ERROR))
            {
                if (messageType.getItems() != null && messageType.getItems().getItems() != null &&
                    messageType.getItems().getItems().length >= 1)
                {
                    ItemIdType id = messageType.getItems().getItems()[0].getItemId();
                    return id.getId();
                }

                return null;
            }

            throw new AsposeInvalidOperationException(StringUtil.concat(new String[] { }));
        }

        throw new AsposeInvalidOperationException(EncodedStrings.decode(new byte[] { }));
    }

    private com.aspose.email.system.collections.generic.List<ExtendedPropertyType> buildFollowUpProperties(FollowUpOptions options)
    {
        com.aspose.email.system.collections.generic.List<ExtendedPropertyType> extProps = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();

        long formFlags = 0;
        if (options.getFlagRequest() != null)
        {
            formFlags = EnumUtil.convertValue(EnumUtil.convertValue(formFlags, 10) | 1L, 10);
        }
        if (options.getRecipientsFlagRequest() != null)
        {
            formFlags = EnumUtil.convertValue(EnumUtil.convertValue(formFlags, 10) | 8L, 10);
        }

        if ((EnumUtil.convertObject(Long.valueOf(formFlags), 10) != 0L))
        {
            if (options.getFlagRequest() != null)
            {
                extProps.addItem(toExtendedProperty(knownProperties.SWAPPED_TO_DO_DATA,
                        ByteEncoder.encode(options.toFollowUpBytes(formFlags))));
            }

            if (options.getRecipientsFlagRequest() != null)
            {
                extProps.addItem(toExtendedProperty(knownProperties.FLAG_REQUEST,
                        options.getRecipientsFlagRequest()));
            }

            extProps.addItem(toExtendedProperty(knownProperties.FLAG_STRING, "0"));
            extProps.addItem(toExtendedProperty(knownProperties.TO_DO_ITEM_FLAGS, LongFormatter.format(formFlags, "")));
            extProps.addItem(toExtendedProperty(knownProperties.FLAG_STATUS, "2"));

            if (DateTime.op_Inequality(options.getRecipientsReminderDateTime(), DateTime.MinValue))
            {
                extProps.addItem(toExtendedProperty(knownProperties.REMINDER_SET, "1"));
                extProps.addItem(toExtendedProperty(knownProperties.REMINDER_TIME, options.formatDateTime(options.getRecipientsReminderDateTime().Clone())));
                extProps.addItem(toExtendedProperty(knownProperties.REPLY_TIME, options.formatDateTime(options.getRecipientsReminderDateTime().Clone())));
            }
            else
            {
                extProps.addItem(toExtendedProperty(knownProperties.REMINDER_SET, "0"));
            }
        }

        if (!StringUtil.isNullOrEmpty(options.getVotingButtons()))
        {
            extProps.addItem(toExtendedProperty(knownProperties.VERB_STREAM, ByteEncoder.encode(options.encodeVotingButtons())));
        }

        if (!StringUtil.isNullOrEmpty(options.getCategories()))
        {
            extProps.addItem(toExtendedProperty(knownProperties.KEYWORDS, options.getCategories()));
        }

        return extProps;
    }

    static ItemType toItemType(MailMessage message, boolean isDraft)
    {
        return toItemTypeWithBodyType(message, isDraft, 2);
    }

    static ItemType toItemTypeWithBodyType(MailMessage message, boolean isDraft, int bodyType)
    {
        return buildItemType(message, isDraft, null, bodyType);
    }


private int reconnectCount = 1;

protected AsyncOperationResult connection;

    static ItemType toItemType(MailMessage message, boolean fullAddress, String messageClass, int sendMode)
    {
		ItemType result = null;
		switch (sendMode)
		{
			case 0:
				result = new ReplyToItemType();
				break;
			case 1:
				result = new ReplyAllToItemType();
				break;
			case 2:
				result = new MessageType();
				break;
			case 3:
				result = new ForwardItemType();
				break;
			default:
				throw new AsposeArgumentOutOfRangeException(ByteStringDecoder.decode(new byte[] {}), EnumExtensions.toString(ExchangeSendMode.class, sendMode));
		}
		MemoryStream memoryStream = new MemoryStream();
		try {
			message.saveEml(memoryStream);
			result.setMimeContent(new MimeContentType());
			result.getMimeContent().setValue(Base64.encode(memoryStream.toArray()));
		} finally {
			if (memoryStream != null) {
				memoryStream.dispose();
			}
		}
		String type = messageClass;
		if (messageClass == null)
		{
			MapiMessage convertedMessage;
			if (message.attachments.size() == 1
					&& ByteStringDecoder.decode(new byte[] {}).equals(message.attachments.get_Item(0).getContentType().getMediaType())
					&& ByteStringDecoder.decode(new byte[] {}).equals(message.attachments.get_Item(0).getName()))
			{
				convertedMessage = new TnefConverter(message.attachments.get_Item(0).getStream()).toMapiMessage();
			}
			else
			{
				MapiConversionOptions options = new MapiConversionOptions();
				convertedMessage = MapiMessage.fromMailMessage(message, options);
			}
	        type = convertedMessage.getMessageClass();
		}
 		result.setItemClass(type);
		MessageType resultMessage = TypeCaster.tryCast(result, MessageType.class);
		if (resultMessage != null)
		{
			if (message.getFrom() != null && fullAddress)
			{
				resultMessage.setFrom(new SingleRecipientType());
				resultMessage.getFrom().setItem(new EmailAddressType());
				resultMessage.getFrom().getItem().setEmailAddress(message.getFrom().getAddress());
				if (resultMessage.getSender() == null)
				{
					resultMessage.setSender(new SingleRecipientType());
					resultMessage.getSender().setItem(new EmailAddressType());
					resultMessage.getSender().getItem().setEmailAddress(message.getFrom().getAddress());
				}
			}
			if (message.getTo() != null && message.getTo().size() > 0 && fullAddress)
			{
				resultMessage.setToRecipients(new EmailAddressType[message.getTo().size()]);
				for (int j = 0; j < message.getTo().size(); j++)
				{
					resultMessage.getToRecipients().add(new EmailAddressType());
					if (StringUtil.isNullOrEmpty(message.getTo().get_Item(j).getId().getEWSId()))
					{
						resultMessage.getToRecipients(j).setEmailAddress(message.getTo().get_Item(j).getAddress());
						resultMessage.getToRecipients(j).setRoutingType(ByteStringDecoder.decode(new byte[] {}));
					}
					else
					{
						resultMessage.getToRecipients(j).setMailboxType(MailboxTypeType.PRIVATE_DL);
						ItemIdType itemId = new ItemIdType();
						itemId.setId(message.getTo().get_Item(j).getId().getEWSId());
						resultMessage.getToRecipients(j).setItemId(itemId);
					}
				}
			}
			if (message.getCC() != null && message.getCC().size() > 0 && fullAddress)
			{
				resultMessage.setCcRecipients(new EmailAddressType[message.getCC().size()]);
				for (int j = 0; j < message.getCC().size(); j++)
				{
					resultMessage.getCcRecipients().add(new EmailAddressType());
					if (StringUtil.isNullOrEmpty(message.getCC().get_Item(j).getId().getEWSId()))
					{
						resultMessage.getCcRecipients(j).setEmailAddress(message.getCC().get_Item(j).getAddress());
						resultMessage.getCcRecipients(j).setRoutingType(ByteStringDecoder.decode(new byte[] {}));
					}
					else
					{
						resultMessage.getCcRecipients(j).setMailboxType(MailboxTypeType.PRIVATE_DL);
						ItemIdType itemId = new ItemIdType();
						itemId.setId(message.getCC().get_Item(j).getId().getEWSId());
						resultMessage.getCcRecipients(j).setItemId(itemId);
					}
				}
			}
			if (message.getBcc() != null && message.getBcc().size() > 0 && fullAddress)
			{
				resultMessage.setBccRecipients(new EmailAddressType[message.getBcc().size()]);
				for (int j = 0; j < message.getBcc().size(); j++)
				{
					resultMessage.getBccRecipients().add(new EmailAddressType());
					if (StringUtil.isNullOrEmpty(message.getBcc().get_Item(j).getId().getEWSId()))
					{
						resultMessage.getBccRecipients(j).setEmailAddress(message.getBcc().get_Item(j).getAddress());
						resultMessage.getBccRecipients(j).setRoutingType(ByteStringDecoder.decode(new byte[] {}));
					}
					else
					{
						resultMessage.getBccRecipients(j).setMailboxType(MailboxTypeType.PRIVATE_DL);
						ItemIdType itemId = new ItemIdType();
						itemId.setId(message.getBcc().get_Item(j).getId().getEWSId());
						resultMessage.getBccRecipients(j).setItemId(itemId);
					}
				}
			}
		}
		List extendedProperties = new List();
		for (String key : message.getHeaders().getAllKeys())
		{
			String value = TypeCaster.tryCast(message.getHeaders().getHeaderValue(key), String.class);
			if (!StringUtil.isNullOrEmpty(value))
			{
				PathToExtendedFieldType pathToExtendedFieldType = new PathToExtendedFieldType();
				pathToExtendedFieldType.setDistinguishedPropertySetId(DistinguishedPropertySetType.INTERNET_HEADERS);
				pathToExtendedFieldType.setPropertyName(key);
				pathToExtendedFieldType.setPropertyType(MapiPropertyTypeType.STRING);
				ExtendedPropertyType extendedPropertyType = new ExtendedPropertyType();
				extendedPropertyType.setExtendedFieldURI(pathToExtendedFieldType);
				extendedPropertyType.setItem(value);
				extendedProperties.addItem(extendedPropertyType);
			}
		}
		for (Object descriptor : message.getPropertyMap().getKeys())
		{
			PropertyDescriptor pd = TypeCaster.tryCast(descriptor, PropertyDescriptor.class);
			if (pd != null)
			{
				extendedProperties.addItem(toExtendedProperty(pd, message.getPropertyMap().get_Item(pd)));
			}
		}
		if (extendedProperties.size() > 0)
		{
			result.setExtendedProperty((ExtendedPropertyType[]) extendedProperties.toArray(new ExtendedPropertyType[0]));
		}
		return result;
    }

    public void deleteFolder(String folderUri)
    {
    	deleteFolder(folderUri, false);
    }

    public void deleteFolder(String folderUri, boolean hardDelete)
    {
		if (folderUri == null)
		{
			throw new AsposeArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
		}
		if (StringUtil.areEqual(StringUtil.trim(folderUri), StringUtil.Empty))
		{
			throw new AsposeArgumentException(ByteStringDecoder.decode(new byte[] {}));
		}
		StringCollection folders = new StringCollection();
		folders.addItem(folderUri);
		deleteFolders(folders, hardDelete);
    }

    public void deleteFolders(ExchangeFolderInfoCollection folders)
    {
		if (folders == null)
		{
			throw new AsposeArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
		}
		if (folders.size() == 0)
		{
			return;
		}
		deleteFolders(folders, false);
    }

    public void deleteFolders(ExchangeFolderInfoCollection folders, boolean hardDelete)
    {
    	if (folders == null)
		{
			throw new AsposeArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
		}
		if (folders.size() == 0)
		{
			return;
		}
		StringCollection uris = new StringCollection();
		Iterator<ExchangeFolderInfo> it = folders.iterator();
		while (it.hasNext())
		{
			uris.addItem(it.next().getUri());
		}
		deleteFolders(uris, hardDelete);
    }

    public void deleteFolders(StringCollection folderUris)
    {
		if (folderUris == null)
		{
			throw new AsposeArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
		}
		if (folderUris.size() == 0)
		{
			return;
		}
		deleteFolders(folderUris, false);
    }

    public void deleteFolders(StringCollection folderUris, boolean hardDelete)
    {
		if (folderUris == null)
		{
			throw new AsposeArgumentNullException(ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}));
		}
		if (folderUris.size() == 0)
		{
			return;
		}
		DeleteFolderType deleteFolderRequest = new DeleteFolderType();
		deleteFolderRequest.setDeleteType(hardDelete ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);
		deleteFolderRequest.setFolderIds(new BaseFolderIdType[folderUris.size()]);
		for (int j = 0; j < folderUris.size(); j++)
		{
			deleteFolderRequest.getFolderIds().add(toFolderId(folderUris.get_Item(j)));
		}
		DeleteFolderResponseType deleteFolderResponse = createServiceBinding().deleteFolder(deleteFolderRequest);
		for (ResponseMessageType responseMessage : deleteFolderResponse.getResponseMessages().getItems())
		{
			if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw new ExchangeException(StringUtil.format(ByteStringDecoder.decode(new byte[] {}), new Object[] { TypeCaster.boxEnum(responseMessage.getResponseCode()), responseMessage.getMessageText() }));
			}
		}
    }

    private static String describeFolderId(FolderIdType folderId)
    {
		return StringUtil.format(ByteStringDecoder.decode(new byte[] {}), new Object[] { TypeCaster.boxInt(folderId.getId().length()), folderId.getId(), folderId.getChangeKey() });
    }

    @Deprecated
    public long getMailboxSizeEx(String mailbox)
    {
    	return getFolderSize(mailbox);
    }

    public long getMailboxSize(String mailbox)
    {
		long[] size = {0};
		MailboxInfoImpl[] boxInfo = new MailboxInfoImpl[1];
		loadFolderUris(mailbox, boxInfo, size);
		MailboxInfoImpl mailboxInfo = boxInfo[0];
		return size[0];
    }

    public long getMailboxSize()
    {
        String folderUri = getMailboxInfo().getRootUri();
        return getFolderSize(folderUri);
    }

    long getFolderSize(String uri)
    {
        String folderUri = uri;
        if (folderUri == null)
        {
            folderUri = getMailboxInfo().getRootUri();
        }

        // Get folder info.
        ExchangeFolderInfo folderInfo = getFolderInfo(folderUri);
        long size = folderInfo.getSize();            

        // Get subfolders.
        ExchangeFolderInfoCollection subFolders = listSubFolders(folderInfo.getUri());       
        for (ExchangeFolderInfo subFolder : subFolders)
        {
            size += getFolderSize(subFolder.getUri());
        }

        return size;         
    }

    private static MailAddressCollection toMailAddressCollection(EmailAddressType contact, String fallbackAddress)
    {
    	return toMailAddressArray((contact != null) ? new EmailAddressType[] { contact } : null, fallbackAddress);
    }

    private static MailAddressCollection toMailAddressArray(EmailAddressType [] contacts, String fallbackAddress)
    {
		MailAddressCollection result = new MailAddressCollection();
		if (contacts != null && contacts.length != 0)
		{			
			for (int i = 0; i < contacts.length; i++)
			{
				result.addMailAddress(new MailAddress(contacts[i].getEmailAddress(), contacts[i].getName(), true));
			}
			return result;
		}

		if (fallbackAddress != null)
		{
			result.addMailAddress(new MailAddress("", fallbackAddress, true));
		}

		return result;
    }

    private MessageInfoImpl toItemInfo(ItemType itemType)
    {
    	MessageInfoImpl result = new MessageInfoImpl();
		if (itemType.getInternetMessageHeaders() != null)
    	{
    		for (InternetHeaderType header : itemType.getInternetMessageHeaders().getInternetMessageHeader())
	    	{
	    		result.headers.add(header.getHeaderName(), header.getValue());
	    	}
    	}

		if (StringUtil.isNullOrEmpty(result.getSubject()))
		{
			result.setSubject(itemType.getSubject());
		}
		MessageType message = TypeCaster.tryCast(itemType, MessageType.class);
		PostItemType post = TypeCaster.tryCast(itemType, PostItemType.class);
		result.setItemId(TypeCaster.isInstanceOf(itemType, TaskType.class) ? toIdString(itemType.getItemId()) : itemType.getItemId().getId());
		result.setMessageId2(itemType.getItemId().getChangeKey());
		result.setHasAttachments(itemType.hasAttachmentsSpecified() && itemType.hasAttachments());
		result.setSize(itemType.getSizeSpecified() ? itemType.getSize().intValue() : 0L);
		result.setDate(itemType.getLastModifiedTimeSpecified() ? DateConverter.toDateTime(itemType.getLastModifiedTime()) : DateTime.MinValue.Clone());
		if (TypeCaster.isInstanceOf(itemType, TaskType.class))
		{
			result.setItemType(3);
		}
		else if (TypeCaster.isInstanceOf(itemType, CalendarItemType.class))
		{
			result.setItemType(2);
		}
		else if (TypeCaster.isInstanceOf(itemType, MessageType.class))
		{
			result.setItemType(1);
		}
		else if (TypeCaster.isInstanceOf(itemType, PostItemType.class))
		{
			result.setItemType(4);
		}
		else if (TypeCaster.isInstanceOf(itemType, ContactItemType.class))
		{
			result.setItemType(5);
		}
		else
		{
			result.setItemType(0);
		}
		result.setMessageClass(itemType.getItemClass());
		if (message != null)
		{
			if (message.getFrom() != null)
			{
				result.setFrom(new MailAddress(message.getFrom().getItem().getEmailAddress(), message.getFrom().getItem().getName(), true));
			}
			result.setCC(toMailAddressArray(message.getCcRecipientsArray(), message.getDisplayCc()));
			result.setBcc(toMailAddressArray(message.getBccRecipientsArray(), (String) null));
			result.setTo(toMailAddressArray(message.getToRecipientsArray(), message.getDisplayTo()));
			if (message.getSender() != null && message.getSender().getItem() != null)
			{
				result.setSender(MailAddress.to_MailAddress(toMailAddressCollection(message.getSender().getItem(), (String) null)));
			}
			result.setClientSubmitTime(message.getDateTimeSentSpecified() ? DateConverter.toDateTime(message.getDateTimeSent()) : DateTime.MinValue.Clone());
			result.setReceivedDate(message.getDateTimeReceivedSpecified() ? DateConverter.toDateTime(message.getDateTimeReceived()) : DateTime.MinValue.Clone());
			result.setMessageId(message.getInternetMessageId());
			result.setRead(message.isRead());
			result.setClientSubmitTime2(message.isSubmitted());
			result.setDraft(message.isDraft());
			result.setFlagged(message.isFromMe());
			result.setImportant(message.isResend());
			result.setUnmodified(message.isUnmodified());
		}
		else if (post != null)
		{
			if (post.getFrom() != null && post.getFrom().getItem() != null)
			{
				result.setFrom(new MailAddress(post.getFrom().getItem().getEmailAddress(), post.getFrom().getItem().getName(), true));
			}
			result.setCC(toMailAddressArray(TypeCaster.cast(null, EmailAddressType[].class), post.getDisplayCc()));
			result.setTo(toMailAddressArray(TypeCaster.cast(null, EmailAddressType[].class), post.getDisplayTo()));
			result.setClientSubmitTime(DateConverter.toDateTime(post.getDateTimeSent()));
			result.setMessageId(post.getInternetMessageId());
			result.setRead(post.isRead());
			result.setClientSubmitTime2(post.isSubmitted());
			result.setDraft(post.isDraft());
			result.setFlagged(post.isFromMe());
			result.setImportant(post.isResend());
			result.setUnmodified(post.isUnmodified());
		}
		if (itemType.getExtendedProperty() != null && itemType.getExtendedProperty().size() > 0)
		{
			for (ExtendedPropertyType extendedPropertyType : itemType.getExtendedProperty())
			{
				PropertyDescriptor pd = toPropertyDescriptor(extendedPropertyType.getExtendedFieldURI());
				Object value = convertValue(pd, extendedPropertyType.getItem(), defaultCharset);
				result.getPropertyValues().addItem(pd, value);
				result.getProperties().setProperty(pd, value);
			}
		}
		if (itemType.getAttachments() != null && itemType.getAttachments().size() > 0)
		{
			for (AttachmentType attachment : itemType.getAttachments().getItemAttachmentOrFileAttachment())
			{
				ExchangeAttachmentInfo[] info = { null };
				boolean isValid = readAttachmentInfo(attachment, info);
				if (isValid)
				{
					result.getAttachments().addItem(info[0]);
				}
			}
		}
		return result;
    }

	private static boolean readAttachmentInfo(AttachmentType attachment, ExchangeAttachmentInfo[] outAttachment)
	{
		if (attachment == null)
		{
			outAttachment[0] = null;
			return false;
		}
		outAttachment[0] = new ExchangeAttachmentInfo();
		outAttachment[0].id = attachment.getAttachmentId().getId();
		outAttachment[0].name = attachment.getName();
		if (attachment.getSizeSpecified())
		{
			outAttachment[0].size = attachment.getSize();
		}
		return true;
	}

    public int getExchangeType()
    {
		switch (toRequestServerVersion(getServerVersionInfo()).getVersion())
		{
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
		    	throw new AsposeException(ByteStringDecoder.decode(new byte[] {}));
		}
    }

    public int getServerVersion()
    {
    	return getExchangeType();
    }

    public String getVersionInfo()
    {
		if (getServerVersionInfo() == null)
		{
			getMailboxInfo();
		}
		return formatVersionInfo(getServerVersionInfo());
    }

    public int getReconnectCount()
    {
    	return reconnectCount;
    }

    public void setReconnectCount(int value)
    {
    	this.reconnectCount = MathHelper.max(1, value);
    }

    /**
     * Builds a version string from the version parts that the server reported.
     *
     * @param info Server version info
     * @return Version string, empty if the major version is not specified
     */
    private String formatVersion(ServerVersionInfo info) {
        String version = StringUtil.EMPTY;
        if (info.getMajorVersionSpecified()) {
            if (!info.getMinorVersionSpecified()) {
                version = Int32Parser.format(info.getMajorVersion().intValue(),
                        CultureInfo.getInvariantCulture());
            } else if (!info.getMajorBuildNumberSpecified()) {
                version = StringUtil.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{TypeCaster.box(info.getMajorVersion()),
                        TypeCaster.box(info.getMinorVersion())});
            } else if (!info.getMinorBuildNumberSpecified()) {
                version = StringUtil.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{TypeCaster.box(info.getMajorVersion()),
                        TypeCaster.box(info.getMinorVersion()),
                        TypeCaster.box(info.getMajorBuildNumber())});
            } else {
                version = StringUtil.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{TypeCaster.box(info.getMajorVersion()),
                        TypeCaster.box(info.getMinorVersion()),
                        TypeCaster.box(info.getMajorBuildNumber()),
                        TypeCaster.box(info.getMinorBuildNumber())});
            }
        }
        return version;
    }

    /**
     * Saves the message with the specified uri to the output stream.
     *
     * @param messageUri Message uri
     * @param stream     Output stream
     */
    public void saveMessage(String messageUri, OutputStream stream) {
        SaveRunner.run(new SaveAction(stream) {
            @Override
            public void execute(Stream internalStream) {
                AbstractExchangeClient.this.saveMessageInternal(messageUri, internalStream);
            }
        });
    }

    public void saveMessageInternal(String messageUri, Stream stream) {
        if (StringUtil.isNullOrEmpty(messageUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (stream == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        MailMessage message = fetchMessage(messageUri);
        if (message != null) {
            message.saveToStream(stream);
        }
    }

    /**
     * Saves the message with the specified uri to a file.
     *
     * @param messageUri Message uri
     * @param path       File path
     */
    public void saveMessage(String messageUri, String path) {
        if (StringUtil.isNullOrEmpty(messageUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (StringUtil.isNullOrEmpty(path)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        FileStream stream = new FileStream(path, 2, 2);
        try {
            saveMessageInternal(messageUri, stream);
            if (LicenseManager.isLicensed()) {
                Metered.reportStreamUsage(stream);
            }
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    private ItemType[] fetchItemsIdOnly(Iterable<ItemIdType> itemIdList) {
        return fetchItems(itemIdList, DefaultShapeNamesType.ID_ONLY);
    }

    private ItemType[] fetchItems(Iterable<ItemIdType> itemIdList, DefaultShapeNamesType shapeType) {

        if (itemIdList == null) {
            return new ItemType[]{};
        }

        // clear internal change keys, if present, because some following operations may be
        // unavailable for them
        com.aspose.email.system.collections.generic.List<ItemIdType> clearIds =
                new com.aspose.email.system.collections.generic.List<ItemIdType>();
        for (ItemIdType itemId : itemIdList) {
            itemId.setChangeKey(null);
            clearIds.addItem(itemId);
        }

        if (clearIds.size() == 0) {
            return new ItemType[]{};
        }

        GetItemType request = new GetItemType();
        request.setItemIds(clearIds.toArray(new BaseItemIdType[]{}));
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(shapeType);

        GetItemResponseType response = getProxy().sendMessage(request);

        com.aspose.email.system.collections.generic.List<ItemType> items =
                new com.aspose.email.system.collections.generic.List<ItemType>();
        TextBuilder errorMessage =
                new TextBuilder();

        for (ItemInfoResponseMessageType messageType
                : (List<ItemInfoResponseMessageType>) (List) response.getResponseMessages().getItems()) {
            if (messageType.getResponseClass() == ResponseClassType.ERROR) {
                if (errorMessage.getLength() > 0)
                    errorMessage.appendLine();

                errorMessage.appendFormat(
                        "Object(s) retrieving failed. Response code: {0}, Message text: {1}",
                        new Object[]{
                                TypeCaster.box(messageType.getResponseCode()),
                                messageType.getMessageText()
                        }
                );
            } else {
                items.addItem(messageType.getItems().getItems()[0]);
            }
        }

        if (errorMessage.getLength() > 0) {
            throw new ExchangeException(errorMessage.toString());
        }

        return items.toArray(new ItemType[]{});
    }

    /**
     * Sets items read state to READ
     *
     * @param messageUri Message uri
     */
    public void setReadFlag(String messageUri) {
        setReadFlag(messageUri, true);
    }

    /**
     * Sets items read state to READ or UNREAD
     *
     * @param messageUri Message uri
     * @param isRead     Read flag
     */
    public void setReadFlag(String messageUri, boolean isRead) {
        // check parameter
        if (StringUtil.isNullOrEmpty(messageUri)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified",
                    StringDecoder.decode(new byte[]{}));
        }

        ItemType[] items = fetchItemsIdOnly(Array.toGenericList(
                new ItemIdType[]{parseItemId(messageUri)}));
        ItemIdType itemId = items[0].getItemId();

        SetItemFieldType setItemField = new SetItemFieldType();

        // create message
        MessageType message = new MessageType();

        // Mark the message as read (or unread)
        message.setRead(isRead);
        setItemField.setItem1(message);

        PathToUnindexedFieldType unindexedField = new PathToUnindexedFieldType();
        unindexedField.setFieldURI(UnindexedFieldURIType.MESSAGE_IS_READ);
        setItemField.setItem(unindexedField);

        // Construct the item change
        ItemChangeType[] itemChanges = new ItemChangeType[1];
        itemChanges[0] = new ItemChangeType();
        itemChanges[0].setUpdates(new ItemChangeDescriptionType[1]);
        itemChanges[0].getUpdates().add(setItemField);
        itemChanges[0].setItem(new ItemIdType());
        itemChanges[0].getItem().setId(itemId.getId());
        itemChanges[0].getItem().setChangeKey(itemId.getChangeKey());

        // Construct and send the request
        UpdateItemType request = new UpdateItemType();
        request.setItemChanges(itemChanges);
        request.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
        request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);

        UpdateItemResponseType response = getProxy().sendMessage(request);

        if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass()
                != ResponseClassType.SUCCESS) {
            throw new ExchangeException(
                    StringUtil.format(
                            StringDecoder.decode(new byte[]{}),
                            new Object[]{
                                    TypeCaster.box(((ResponseMessageType) response.getResponseMessages()
                                            .getItems().get(0)).getResponseCode()),
                                    ((ResponseMessageType) response.getResponseMessages().getItems().get(0))
                                            .getMessageText()
                            }
                    )
            );
        }
    }

    /**
     * Finds message tracking reports.
     *
     * @param options Options
     * @return Result
     */
    public MessageTrackingReportInfo[] findMessageTrackingReport(FindMessageTrackingReportOptions options) {
        throw new ExchangeException(
                StringUtil.format(
                        "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                        new Object[]{getVersionInfo()}
                )
        );
    }

    /**
     * Returns message tracking report by specified message id.
     *
     * @param options Options
     * @return Message tracking report
     */
    public MessageTrackingReport getMessageTrackingReport(GetMessageTrackingReportOptions options) {
        throw new ExchangeException(
                StringUtil.format(
                        "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                        new Object[]{getVersionInfo()}
                )
        );
    }

    /**
     * Returns mail tips by specified recipients.
     *
     * @param options Options
     * @return Mail tips info
     */
    public MailTips[] getMailTips(GetMailTipsOptions options) {
        throw new ExchangeException(
                StringUtil.format(
                        "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                        new Object[]{getVersionInfo()}
                )
        );
    }

    /**
     * Creates user configuration on the Exchange server.
     *
     * @param userConfiguration User configuration
     */
    public void createUserConfiguration(UserConfiguration userConfiguration) {
        throw new ExchangeException(
                StringUtil.format(
                        "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                        new Object[]{getVersionInfo()}
                )
        );
    }

    /**
     * Updates user configuration on the Exchange server.
     *
     * @param userConfiguration User configuration
     */
    public void updateUserConfiguration(UserConfiguration userConfiguration) {
        throw new ExchangeException(
                StringUtil.format(
                        "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                        new Object[]{getVersionInfo()}
                )
        );
    }

    /**
     * Returns user configuration from the Exchange server.
     *
     * @param userConfigurationName User config name
     * @return UserConfiguration object
     */
    public UserConfiguration getUserConfiguration(UserConfigurationName userConfigurationName) {
        throw new ExchangeException(
                StringUtil.format(
                        "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                        new Object[]{getVersionInfo()}
                )
        );
    }

    /**
     * Deletes user configuration from the Exchange server.
     *
     * @param userConfigurationName User config name
     */
    public void deleteUserConfiguration(UserConfigurationName userConfigurationName) {
        throw new ExchangeException(
                StringUtil.format(
                        "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                        new Object[]{getVersionInfo()}
                )
        );
    }

    /**
     * Creates inbox rule on the Exchange server for current mailbox.
     *
     * @param rule Inbox rule description
     */
    public void createInboxRule(InboxRule rule) {
        createInboxRule(rule, null);
    }

    /**
     * Creates inbox rule on the Exchange server.
     *
     * @param rule    Inbox rule description
     * @param mailbox Mailbox email
     */
    public void createInboxRule(InboxRule rule, String mailbox) {
        throw new ExchangeException(
                StringUtil.format(
                        "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                        new Object[]{getVersionInfo()}
                )
        );
    }

    /**
     * Updates inbox rule on the Exchange server.
     *
     * @param rule Inbox rule description
     */
    public void updateInboxRule(InboxRule rule) {
        updateInboxRule(rule, null);
    }

    /**
     * Updates inbox rule on the Exchange server.
     *
     * @param rule    Inbox rule description
     * @param mailbox Mailbox email
     */
    public void updateInboxRule(InboxRule rule, String mailbox) {
        throw new ExchangeException(
                StringUtil.format(
                        "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                        new Object[]{getVersionInfo()}
                )
        );
    }

    protected EmailAddressType createEmailAddress(MailAddress mailAddress) {
        EmailAddressType emailAddress = new EmailAddressType();
        // without an EWS id only email address and display name are required
        if (StringUtil.isNullOrEmpty(mailAddress.getId().getEWSId())) {
            emailAddress.setEmailAddress(mailAddress.getAddress());
            emailAddress.setName(mailAddress.getDisplayName());
        } else {
            // otherwise the address is a private distribution list, so we set the ID
            emailAddress.setMailboxType(MailboxTypeType.PRIVATE_DL);
            ItemIdType itemId = new ItemIdType();
            itemId.setId(mailAddress.getId().getEWSId());
            emailAddress.setItemId(itemId);
        }

        return emailAddress;
    }

    /**
     * Deletes inbox rule from the Exchange server.
     *
     * @param ruleId Rule id
     */
    public void deleteInboxRule(String ruleId) {
        deleteInboxRule(ruleId, null);
    }

    /**
     * Deletes inbox rule from the Exchange server.
     *
     * @param ruleId  Rule id
     * @param mailbox Mailbox email
     */
    public void deleteInboxRule(String ruleId, String mailbox) {
        throw new ExchangeException(
                StringUtil.format(
                        "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                        new Object[]{getVersionInfo()}
                )
        );
    }

    /**
     * Returns all inbox rules for the current mailbox.
     *
     * @return Inbox rule objects
     */
    public InboxRule[] getInboxRules() {
        return getInboxRules(null);
    }

    /**
     * Returns inbox rules for the specified mailbox.
     *
     * @param mailbox Mailbox email
     * @return Inbox rule objects
     */
    public InboxRule[] getInboxRules(String mailbox) {
        throw new ExchangeException(
                StringUtil.format(
                        "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                        new Object[]{getVersionInfo()}
                )
        );
    }

    /**
     * Exports items as streams for import into another mail box.
     *
     * @param itemIds Item id list
     * @return Streamed items array
     */
    public ExchangeStreamedItem[] exportItems(String... itemIds) {
        throw new ExchangeException(
                StringUtil.format(
                        "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                        new Object[]{getVersionInfo()}
                )
        );
    }

    /**
     * Updates items on the Exchange server.
     *
     * @param items           Item information array
     * @param parentFolderUri Parent folder uri where items will be updated
     * @return Item id list
     */
    public ExchangeUploadItemResult[] updateItems(ExchangeStreamedItem[] items, String parentFolderUri) {
        throw new ExchangeException(
                StringUtil.format(
                        "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                        new Object[]{getVersionInfo()}
                )
        );
    }

    /**
     * Creates items on the Exchange server.
     *
     * @param items           Item information array
     * @param parentFolderUri Parent folder uri where items will be created
     * @return Item id list
     */
    public ExchangeUploadItemResult[] createItems(ExchangeStreamedItem[] items, String parentFolderUri) {
        throw new ExchangeException(
                StringUtil.format(
                        "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                        new Object[]{getVersionInfo()}
                )
        );
    }

    /**
     * Finds conversations in specified folder
     *
     * @param folderId Folder id
     * @return Conversations array
     */
    public ExchangeConversation[] findConversations(String folderId) {
        throw new ExchangeException(
                StringUtil.format(
                        "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                        new Object[]{getVersionInfo()}
                )
        );
    }

    /**
     * Permanently deletes all items associated with the conversation by specified id.
     *
     * @param conversationId Conversation Id
     */
    public void deleteConversationItems(String conversationId) {
        deleteConversationItems(conversationId, null);
    }

    /**
     * Permanently deletes all items from the context folder associated with the specified conversation.
     *
     * @param conversationId  Conversation Id
     * @param contextFolderId Context folder Id
     */
    public void deleteConversationItems(String conversationId, String contextFolderId) {
        throw new ExchangeException(
                StringUtil.format(
                        "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                        new Object[]{getVersionInfo()}
                )
        );
    }

    /**
     * Retrieves all messages in a conversation by conversation id.
     *
     * @param conversationId Conversation id
     * @return Message collection
     */
    public MailMessageCollection fetchConversationMessages(String conversationId) {
        throw new ExchangeException(
                StringUtil.format(
                        "This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                        new Object[]{getVersionInfo()}
                )
        );
    }

    /**
     * Moves items in specified conversation to specified destination folder.
     *
     * @param conversationId      Conversation id
     * @param destinationFolderId Destination folder
     */
    public void moveConversationItems(String conversationId, String destinationFolderId) {
        moveConversationItems(conversationId, null, destinationFolderId);
    }

    /**
     * Moves items in specified conversation to specified destination folder.
     *
     * @param conversationId      Conversation Id
     * @param contextFolderId     Context folder Id
     * @param destinationFolderId Destination folder
     */
    public void moveConversationItems(String conversationId, String contextFolderId, String destinationFolderId) {
        throw new ExchangeException(
                StringUtil.format(
                        "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                        new Object[]{getVersionInfo()}
                )
        );
    }

    /**
     * Copies items in specified conversation to specified destination folder.
     *
     * @param conversationId      Conversation id
     * @param destinationFolderId Destination folder
     */
    public void copyConversationItems(String conversationId, String destinationFolderId) {
        copyConversationItems(conversationId, null, destinationFolderId);
    }

    /**
     * Copies items in specified conversation to specified destination folder.
     *
     * @param conversationId      Conversation id
     * @param contextFolderId     Context folder id
     * @param destinationFolderId Destination folder
     */
    public void copyConversationItems(String conversationId, String contextFolderId, String destinationFolderId) {
        throw new ExchangeException(
                StringUtil.format(
                        "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                        new Object[]{getVersionInfo()}
                )
        );
    }

    /**
     * Sets conversation read state.
     *
     * @param conversationId Conversation id
     * @param isRead         Boolean flag
     */
    public void setConversationReadState(String conversationId, boolean isRead) {
        setConversationReadState(conversationId, null, isRead);
    }

    /**
     * Sets conversation read state for items from specified folder and with specified conversation id.
     *
     * @param conversationId  Conversation id
     * @param contextFolderId Context folder id
     * @param isRead          Boolean flag
     */
    public void setConversationReadState(String conversationId, String contextFolderId, boolean isRead) {
        throw new ExchangeException(
                StringUtil.format(
                        "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                        new Object[]{getVersionInfo()}
                )
        );
    }

    /**
     * Copies item to destination folder by specified item uri and destination folder uri.
     *
     * @param itemUri              Item uri
     * @param destinationFolderUri Destination folder uri
     * @return Result new item uri
     */
    public String copyItem(String itemUri, String destinationFolderUri) {
        // check parameters
        if (StringUtil.isNullOrEmpty(itemUri)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified",
                    StringDecoder.decode(new byte[]{}));
        }
        if (StringUtil.isNullOrEmpty(destinationFolderUri)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified",
                    StringDecoder.decode(new byte[]{}));
        }

        // create item id
        ItemIdType itemId = new ItemIdType();
        itemId.setId(itemUri);

        ItemIdType[] itemIdList = new ItemIdType[] { itemId };

        // construct and send the request
        CopyItemType request = new CopyItemType();
        request.setItemIds(itemIdList);
        request.setToFolderId(new TargetFolderIdType());
        request.getToFolderId().setItem(toFolderId(destinationFolderUri));

        List responseMessages = getProxy().sendMessage(request).getResponseMessages().getItems();

        MessageType newItem = null;
        // parse the response
        for (ItemInfoResponseMessageType message : (List<ItemInfoResponseMessageType>) responseMessages) {
            if (message.getResponseClass() == ResponseClassType.ERROR
                    || message.getItems() == null
                    || message.getItems().getItems() == null
                    || message.getItems().getItems().length < 1) {
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }

            newItem = TypeCaster.cast(message.getItems().getItems()[0], MessageType.class);
        }

        if (newItem == null) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }

        return newItem.getItemId().getId();
    }

    /**
     * Permanently deletes all the items without going to the Deleted Items folder.
     *
     * @param folderUri Folder uri
     */
    public void emptyFolder(String folderUri) {
        emptyFolder(folderUri, 0);
    }

    /**
     * Permanently deletes all the items without going to the Deleted Items folder.
     *
     * @param folderUri Folder uri
     * @param options   Empty options
     */
    public void emptyFolder(String folderUri, int options) {
        throw new ExchangeException(
                StringUtil.format(
                        "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                        new Object[]{getVersionInfo()}
                )
        );
    }

    public Attachment fetchAttachment(String attachmentUri) {
        AttachmentCollection attachments = fetchAttachments(Array.toGenericList(new String[]{attachmentUri}), true);
        return attachments.size() > 0 ? attachments.get_Item(0) : null;
    }

    public AttachmentCollection fetchAttachments(Iterable<String> attachmentUris, boolean includeContent) {
        if (attachmentUris == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        com.aspose.email.system.collections.generic.List<RequestAttachmentIdType> id =
                new com.aspose.email.system.collections.generic.List<RequestAttachmentIdType>();
        for (String attachmentUri : attachmentUris) {
            RequestAttachmentIdType rai = new RequestAttachmentIdType();
            rai.setId(attachmentUri);
            id.addItem(rai);
        }

        RequestAttachmentIdType[] attach = id.toArray(new RequestAttachmentIdType[]{ });

        if (attach.length < 1) {
            return new AttachmentCollection();
        }

        return loadAttachments(attach, includeContent);

    }

    protected AttachmentCollection loadAttachments(RequestAttachmentIdType[] attach, boolean includeContent) {

        AttachmentCollection attachments = new AttachmentCollection();
        for (KeyValuePair<String, Attachment> id : fetchAttachmentsById(attach, includeContent)) {
            attachments.addItem(id.getValue());
        }
        return attachments;
    }

    private static class MessageEntry {
        MailMessage message;
        Long flags;
    }

	private Dictionary<String,Attachment> fetchAttachmentsById(RequestAttachmentIdType[] attachmentIds, boolean skipContactPhotos)
    {
        if (attachmentIds == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (attachmentIds.length < 1)
        {
            return new Dictionary<String,Attachment>();
        }
        //Create request
        GetAttachmentType request = new GetAttachmentType();
        request.setAttachmentIds(attachmentIds);
        request.setAttachmentShape(new AttachmentResponseShapeType());
        request.getAttachmentShape().setIncludeMimeContent(true);
        //Submit request
        GetAttachmentResponseType response = createServiceBinding().getAttachment(request);
        //Parse result
        Dictionary<String,Attachment> result = new Dictionary<String,Attachment>();
        for (ResponseMessageType message : response.getResponseMessages().getItems())
        {
            if (message.getResponseClass() == ResponseClassType.SUCCESS
                && (TypeCaster.isInstance(message, AttachmentInfoResponseMessageType.class)))
            {
                for (AttachmentType attachment : ((AttachmentInfoResponseMessageType)message).getAttachments().getItemAttachmentOrFileAttachment())
                {
                    if (attachment == null)
                    {
                        continue;
                    }
                    Attachment rAttachment= toAttachment(attachment, skipContactPhotos);
                    if ((rAttachment != null) && !(result.containsKey(rAttachment.getObjectIdentifier().getEWSId())))
                    {
                        result.addItem(rAttachment.getObjectIdentifier().getEWSId(), rAttachment);
                    }
                }
            }
        }
        return result;
    }

	private static Attachment toAttachment(AttachmentType attachment, boolean skipPhotos)
    {
        if (attachment == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        MemoryStream stream = new MemoryStream();
        ContentType contentType = StringUtil.isNullOrEmpty(attachment.getContentType()) ? null : new ContentType(attachment.getContentType());
        FileAttachmentType fileAttachment = TypeCaster.cast(attachment, FileAttachmentType.class);
        if (fileAttachment != null)
        {
            //Skip contact photos (if required)
            if (fileAttachment.isContactPhotoSpecified() && fileAttachment.isContactPhoto() && skipPhotos)
            {
                return null;
            }
            //Get content
            if (fileAttachment.getContent() != null)
            {
                stream = new MemoryStream(fileAttachment.getContent());
            }
        }
        else if (TypeCaster.isInstance(attachment, ItemAttachmentType.class))
        {
            ItemType item = ((ItemAttachmentType)attachment).getItem();
            if (item.getMimeContent()!= null)
            {
                stream = new MemoryStream(Base64.decode(item.getMimeContent().getValue()));
            }
            //Message items get their own content type
            if (TypeCaster.isInstance(item, MessageType.class))
            {
                contentType = new ContentType(StringDecoder.decode(new byte[]{}));
                if (item.getMimeContent() != null && !StringUtil.isNullOrEmpty(item.getMimeContent().getCharacterSet()))
                {
                    contentType.setCharSet(item.getMimeContent().getCharacterSet());
                }
                if (!StringUtil.isNullOrEmpty(item.getSubject()))
                {
                	contentType.setName(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{StringUtil.trim(item.getSubject(), new char[]{})}));
                }
            }
        }
        Attachment result = new Attachment(stream, contentType, attachment.getName(), attachment.getContentLocation(), attachment.getContentId());
        result.getObjectIdentifier().setEwsId(attachment.getAttachmentId().getId());
        return result;
    }

	public void loadContactPhotoData(Iterable<ContactPhoto> photos, Iterable<Attachment> attachments)
    {
        //Send request
        List<RequestAttachmentIdType> photoIds = new List<RequestAttachmentIdType>();
        for (ContactPhoto photo : photos)
        {
            if (photo == null)
            {
                continue;
            }
            RequestAttachmentIdType rattachment = new RequestAttachmentIdType();
            rattachment.setId(photo.getId().getEWSId());
            photoIds.addItem(rattachment);
        }
        for (Attachment attachment : attachments)
        {
            if (attachment == null)
            {
                continue;
            }
            RequestAttachmentIdType rattachment = new RequestAttachmentIdType();
            rattachment.setId(attachment.getObjectIdentifier().getEWSId());
            photoIds.addItem(rattachment);
        }
        RequestAttachmentIdType[] requestIds = photoIds.toArray(new RequestAttachmentIdType[0]);
        if (requestIds.length < 1)
        {
            return;
        }
        Dictionary<String,Attachment> contactPhotos = fetchAttachmentsById(requestIds, false);
        //Map fetched attachments back to their owners
        for (KeyValuePair<String,Attachment> pair : contactPhotos)
        {
            for (ContactPhoto photo : photos)
            {
                if (photo != null && StringUtil.equals(pair.getKey(), photo.getId().getEWSId()))
                {
                    photo.setData(((MemoryStream)pair.getValue().getStream()).toArray());
                }
            }
            for (Attachment attachment : attachments)
            {
                if (attachment != null && StringUtil.equals(pair.getKey(), attachment.getObjectIdentifier().getEWSId()))
                {
                    attachment.setStream(pair.getValue().getStream());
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
         if (StringUtil.isNullOrEmpty(folderUri))
         {
             throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
         }

         //Create update for the first boolean property
         PathToExtendedFieldType mailEnabledPropRef = new PathToExtendedFieldType();
         mailEnabledPropRef.setPropertyTag(StringDecoder.decode(new byte[]{}));
         mailEnabledPropRef.setPropertyType(MapiPropertyTypeType.BOOLEAN);
         ExtendedPropertyType mailEnabledProp = new ExtendedPropertyType();
         mailEnabledProp.setExtendedFieldURI(mailEnabledPropRef);
         mailEnabledProp.setItem(isEnabled ? "1" : "0");
         FolderType folderMailEnabled = new FolderType();
         folderMailEnabled.setExtendedProperty(new ExtendedPropertyType[] 
        		 {
                     mailEnabledProp,
                 });
         SetFolderFieldType operation1 = new SetFolderFieldType();
         operation1.setItem(mailEnabledPropRef);
         operation1.setItem1(folderMailEnabled);
         //Create update for the second boolean property
         PathToExtendedFieldType mailAddressEnabledPropRef = new PathToExtendedFieldType();
         mailAddressEnabledPropRef.setPropertyTag(StringDecoder.decode(new byte[]{}));
         mailAddressEnabledPropRef.setPropertyType(MapiPropertyTypeType.BOOLEAN);
         ExtendedPropertyType mailAddressEnabledProp = new ExtendedPropertyType();
         mailAddressEnabledProp.setExtendedFieldURI(mailAddressEnabledPropRef);
         mailAddressEnabledProp.setItem(isEnabled ? "1" : "0");
         FolderType folderMailAddressEnabled = new FolderType();
         folderMailAddressEnabled.setExtendedProperty(new ExtendedPropertyType[] 
        		 {
                     mailAddressEnabledProp,
                 });
         SetFolderFieldType operation2 = new SetFolderFieldType();
         operation2.setItem(mailAddressEnabledPropRef);
         operation2.setItem1(folderMailAddressEnabled);
         //Build UpdateFolderType request
         FolderChangeType change = new FolderChangeType();
         change.setItem(toFolderId(folderUri));
         change.setUpdates(new FolderChangeDescriptionType[] 
        		 {
                     operation2,
                     operation1,
                 });
         UpdateFolderType request = new UpdateFolderType();
         request.setFolderChanges(new FolderChangeType[] 
      		 {
                   change,
               });
         //Send request
         UpdateFolderResponseType response = createServiceBinding().updateFolder(request);
         if (((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
         {
             throw new ExchangeException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getMessageText()}));
         }
     }

	 public ExchangeFolderInfo getFolderInfo(String folder)
     {
         if (StringUtil.isNullOrEmpty(folder))
         {
             throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
         }
         GetFolderType request = new GetFolderType();
         BaseFolderIdType[] folderIds = {null};
         if (!tryGetFolderId(folder, folderIds))
         {
             //Not an id: look the folder up under the mailbox root
             ExchangeFolderInfoCollection folders = findFolders(getMailboxInfo().getRootUri(), folder);
             if (folders.size() == 0)
             {
                 throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
             }
             return folders.get_Item(0);
         }
         request.setFolderIds(folderIds);
         request.setFolderShape(new FolderResponseShapeType());
         request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
         request.getFolderShape().setAdditionalProperties(new BasePathToElementType[0]);
         request.getFolderShape().getAdditionalProperties().add(toPathToExtendedField(KnownPropertyList.MESSAGE_SIZE));
         //Send request
         GetFolderResponseType response = createServiceBinding().getFolder(request);
         if (((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
         {
             throw new ExchangeException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getMessageText()}));
         }
         return toFolderInfo(((FolderInfoResponseMessageType)response.getResponseMessages().getItems().get(0)).getFoldersArray()[0]);
     }

	 public void loadPhotoAndMapiAttachmentData(Iterable<ContactPhoto> photos, Iterable<MapiAttachment> attachments)
     {
         //Send request
         List<RequestAttachmentIdType> photoIds = new List<RequestAttachmentIdType>();
         for (ContactPhoto photo : photos)
         {
             if (photo == null)
             {
                 continue;
             }
             RequestAttachmentIdType rattachment = new RequestAttachmentIdType();
             rattachment.setId(photo.getId().getEWSId());
             photoIds.addItem(rattachment);
         }
         for (MapiAttachment attachment : attachments)
         {
             if (attachment == null)
             {
                 continue;
             }
             RequestAttachmentIdType rattachment = new RequestAttachmentIdType();
             rattachment.setId(attachment.getItemId());
             photoIds.addItem(rattachment);
         }
         RequestAttachmentIdType[] requestIds = photoIds.toArray(new RequestAttachmentIdType[0]);
         if (requestIds.length < 1)
         {
             return;
         }
         Dictionary<String,Attachment> contactPhotos = fetchAttachmentsById(requestIds, false);
         //Map fetched attachments back to their owners
         for (KeyValuePair<String,Attachment> pair : contactPhotos)
         {
             for (ContactPhoto photo : photos)
             {
                 if (photo != null && StringUtil.equals(pair.getKey(), photo.getId().getEWSId()))
                 {
                     photo.setData(((MemoryStream)pair.getValue().getStream()).toArray());
                 }
             }
             for (MapiAttachment mapiAttachment : attachments)
             {
                 if (mapiAttachment != null && StringUtil.equals(pair.getKey(), mapiAttachment.getItemId()))
                 {
                	 byte[] buffer = getByteArrayPool().rent(1024 * 1024);
                     try
                     {
                         MemoryStream outStream = new MemoryStream();
                         int  readSize;
                         while ((readSize = pair.getValue().getStream().read(buffer, 0, buffer.length))>0)
                         {
                             outStream.write(buffer, 0, readSize);
                         }
                         mapiAttachment.setBinaryData(outStream.toArray());
                     }
                     finally
                     {
                         getByteArrayPool().return_(buffer);
                     }
                 }
             }
         }
     }

	 public void impersonateUser(int valueType, String value) {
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
	                throw new AsposeException(StringDecoder.decode(new byte[]{}));
	        }
	        setImpersonation(impersonation);
	    }

	 public void resetImpersonation() {
		    setImpersonation((ExchangeImpersonationType)null);
	    }

	 public void delegateAccess(String delegateSmtpAddress, int permissionLevel, String mailbox)
     {
         if (StringUtil.isNullOrEmpty(delegateSmtpAddress))
         {
             throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
         }
         delegateAccess(new ExchangeDelegateUser(delegateSmtpAddress, permissionLevel), mailbox);
     }

	 public void delegateAccess(ExchangeDelegateUser delegateUser, String mailbox)
     {
         if (delegateUser == null)
         {
             throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
         }
         ExchangeDelegateUserCollection delegateUsers = new ExchangeDelegateUserCollection();
         delegateUsers.addItem(delegateUser);
         delegateAccess(delegateUsers, mailbox);
     }

	 public void delegateAccess(ExchangeDelegateUserCollection delegateUsers, String mailbox)
     {
         if (delegateUsers == null)
         {
             throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
         }
         if (StringUtil.isNullOrEmpty(mailbox))
         {
             throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
         }
         if (delegateUsers.size() == 0)
         {
             return;
         }
         //Delegate management is not available on Exchange 2007
         if (createServiceBinding().getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
         {
             throw new ExchangeException(StringDecoder.decode(new byte[]{}));
         }
         //Create request
         AddDelegateType request = new AddDelegateType();
         if (!StringUtil.isNullOrEmpty(mailbox))
         {
             request.setMailbox(new EmailAddressType());
             request.getMailbox().setEmailAddress(mailbox);
         }
         request.setDelegateUsers(new DelegateUserType[delegateUsers.size()]);
         for (int i = 0; i < delegateUsers.size(); i++)
         {
             request.getDelegateUsers().add(toDelegateUserType(delegateUsers.get_Item(i)));
         }
         //Send request
         AddDelegateResponseMessageType response = createServiceBinding().addDelegate(request);
         if (response.getResponseClass() != ResponseClassType.SUCCESS)
         {
             throw new ExchangeException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(response.getResponseCode()), response.getMessageText()}));
         }
         processDelegateResponses(response.getResponseMessagesArray(), request.getDelegateUsersArray());
     }

	public ExchangeDelegateUserCollection listDelegates(String mailbox)
	{
		if (StringUtil.isNullOrEmpty(mailbox))
			throw new AsposeArgumentException(zbny.a(new byte[]{}));
		
		if (createServiceBinding().getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
            throw new ExchangeException(zbny.a(new byte[]{}));

        GetDelegateType getDelegate = new GetDelegateType();
		getDelegate.setIncludePermissions(true);

        if (!StringUtil.isNullOrEmpty(mailbox))
        {
        	getDelegate.setMailbox(new EmailAddressType());
        	getDelegate.getMailbox().setEmailAddress(mailbox);
        }

        GetDelegateResponseMessageType response = createServiceBinding().getDelegate(getDelegate);

        if (response.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringUtil.format(zbny.a(new byte[]{}), new Object[]{TypeCaster.boxEnum(response.getResponseCode()), response.getMessageText()}));

        ExchangeDelegateUserCollection delegates = new ExchangeDelegateUserCollection();
        if (response.getResponseMessages() != null && response.getResponseMessages().size() >= 0)
        {
        	for (DelegateUserResponseMessageType responseMessage :
						response.getResponseMessagesArray())
        	{
				if (responseMessage.getDelegateUser() != null)
					delegates.addItem(readDelegateUser(responseMessage.getDelegateUser()));
			}
           
        }

        return delegates;
	}

	private ExchangeDelegateUser readDelegateUser(DelegateUserType delegateUser)
    {
        if (delegateUser == null)
            throw new AsposeArgumentNullException(zbny.a(new byte[]{}));

        ExchangeDelegateUser ret = new ExchangeDelegateUser();
        if (delegateUser.getUserId() != null)
            ret.setUserInfo(toExchangeFolderUserInfo(delegateUser.getUserId()));
        if (delegateUser.getDelegatePermissions() != null)
            ret.setFolderPermissions(readDelegatePermissions(delegateUser.getDelegatePermissions()));

        // option bit 1: receive copies of meeting messages, bit 2: view private items
        if (delegateUser.getReceiveCopiesOfMeetingMessagesSpecified() && delegateUser.getReceiveCopiesOfMeetingMessages())
            ret.setOptions(ret.getOptions() | 1);
        if (delegateUser.getViewPrivateItemsSpecified() && delegateUser.getViewPrivateItems())
            ret.setOptions(ret.getOptions() | 2);

        return ret;
    }

	private ExchangeDelegatePermissions readDelegatePermissions(DelegatePermissionsType permissions)
    {
        if (permissions == null)
            throw new AsposeArgumentNullException(zbny.a(new byte[]{}));

        ExchangeDelegatePermissions ret = new ExchangeDelegatePermissions();
        if (permissions.getCalendarFolderPermissionLevelSpecified())
            ret.setCalendarFolderPermissionLevel(readPermissionLevel(permissions.getCalendarFolderPermissionLevel()));
        if (permissions.getContactsFolderPermissionLevelSpecified())
            ret.setContactsFolderPermissionLevel(readPermissionLevel(permissions.getContactsFolderPermissionLevel()));
        if (permissions.getInboxFolderPermissionLevelSpecified())
            ret.setInboxFolderPermissionLevel(readPermissionLevel(permissions.getInboxFolderPermissionLevel()));
        if (permissions.getJournalFolderPermissionLevelSpecified())
            ret.setJournalFolderPermissionLevel(readPermissionLevel(permissions.getJournalFolderPermissionLevel()));
        if (permissions.getNotesFolderPermissionLevelSpecified())
            ret.setNotesFolderPermissionLevel(readPermissionLevel(permissions.getNotesFolderPermissionLevel()));
        if (permissions.getTasksFolderPermissionLevelSpecified())
            ret.setTasksFolderPermissionLevel(readPermissionLevel(permissions.getTasksFolderPermissionLevel()));

        return ret;
    }

	private int readPermissionLevel(DelegateFolderPermissionLevelType delegateFolderPermissionLevel)
    {
        switch (delegateFolderPermissionLevel)
        {
            case NONE:
                return 0;
            case AUTHOR:
                return 2;
            case EDITOR:
                return 3;
            case REVIEWER:
                return 1;
            case CUSTOM:
                return 4;
            default:
                throw new AsposeException(StringUtil.format(zbny.a(new byte[]{}), new Object[] { TypeCaster.boxEnum(delegateFolderPermissionLevel) }));
        }
    }

	public void updateDelegate(ExchangeDelegateUser delegateUser, String mailbox)
	{
		if (delegateUser == null)
            throw new AsposeArgumentNullException(zbny.a(new byte[]{}));
		
		ExchangeDelegateUserCollection delegates = new ExchangeDelegateUserCollection();
        delegates.addItem(delegateUser);
        updateDelegates(delegates, mailbox);
	}

	public void updateDelegates(ExchangeDelegateUserCollection delegateUsers, String mailbox)
    {
        if (delegateUsers == null)
            throw new AsposeArgumentNullException(zbny.a(new byte[]{}));
        if (StringUtil.isNullOrEmpty(mailbox))
            throw new AsposeArgumentException(zbny.a(new byte[]{}));

        if (delegateUsers.size() == 0)
            return;

        if (createServiceBinding().getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
            throw new ExchangeException(zbny.a(new byte[]{}));

        UpdateDelegateType updateDelegates = new UpdateDelegateType();

        if (!StringUtil.isNullOrEmpty(mailbox))
        {
        	updateDelegates.setMailbox(new EmailAddressType());
        	updateDelegates.getMailbox().setEmailAddress(mailbox);
        }

        updateDelegates.setDelegateUsers(new DelegateUserType[delegateUsers.size()]);
        for (int i = 0; i < delegateUsers.size(); i++)
        	updateDelegates.getDelegateUsers().add(toDelegateUserType(delegateUsers.get_Item(i)));

        UpdateDelegateResponseMessageType response = createServiceBinding().updateDelegate(updateDelegates);
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringUtil.format(zbny.a(new byte[]{}), new Object[]{TypeCaster.boxEnum(response.getResponseCode()), response.getMessageText()}));

        checkDelegateUserResponses(response.getResponseMessagesArray(), updateDelegates.getDelegateUsersArray());
    }

	private void checkDelegateUserResponses(DelegateUserResponseMessageType[] responses, DelegateUserType[] delegates)
    {
        TextBuilder sb = new TextBuilder();

        if (responses != null && responses.length > 0)
        {
            for (int i = 0; i < responses.length; i++)
            {
                DelegateUserResponseMessageType response = responses[i];
                if (response.getResponseClass() == ResponseClassType.ERROR)
                {
                    DelegateUserType delegate = response.getDelegateUser();

                    if (delegate == null)
                        delegate = delegates[i];

                    // Try to find the best description of the user we can
                    String userTitle;

                    if (!StringUtil.isNullOrEmpty(delegate.getUserId().getPrimarySmtpAddress()))
                        userTitle = delegate.getUserId().getPrimarySmtpAddress();
                    else if (!StringUtil.isNullOrEmpty(delegate.getUserId().getDisplayName()))
                        userTitle = delegate.getUserId().getDisplayName();
                    else if (!StringUtil.isNullOrEmpty(delegate.getUserId().getSID()))
                        userTitle = delegate.getUserId().getSID();
                    else if (delegate.getUserId().getDistinguishedUserSpecified())
                        userTitle = delegate.getUserId().getDistinguishedUser().value();
                    else
                        userTitle = StringUtil.EMPTY;

                    sb.appendFormat(zbny.a(new byte[]{}),
                        new Object[]{
                            userTitle,
                            TypeCaster.boxInt(i)
                        });
                    sb.appendFormat(zbny.a(new byte[]{}), new Object[] {TypeCaster.boxEnum(response.getResponseCode()), response.getMessageText() });
                }
            }
        }

        if (sb.getLength() > 0)
            throw new ExchangeException(sb.toString());
    }

	private DelegateUserType toDelegateUserType(ExchangeDelegateUser delegateUser)
    {
        DelegateUserType delegateUserType = new DelegateUserType();

        delegateUserType.setUserId(delegateUser.getUserInfo() == null ?
            null : toUserIdType(delegateUser.getUserInfo()));

        delegateUserType.setDelegatePermissions(delegateUser.getFolderPermissions() == null ?
            null : toDelegatePermissionsType(delegateUser.getFolderPermissions()));

        delegateUserType.setReceiveCopiesOfMeetingMessages((delegateUser.getOptions() & 1) == 1);
        delegateUserType.setViewPrivateItems((delegateUser.getOptions() & 2) == 2);

        return delegateUserType;
    }

	private DelegatePermissionsType toDelegatePermissionsType(ExchangeDelegatePermissions folderPermissions)
    {
        // -1 marks a permission level that is not set
        if (folderPermissions.getCalendarFolderPermissionLevel() == -1
            && folderPermissions.getContactsFolderPermissionLevel() == -1
            && folderPermissions.getInboxFolderPermissionLevel() == -1
            && folderPermissions.getJournalFolderPermissionLevel() == -1
            && folderPermissions.getNotesFolderPermissionLevel() == -1
            && folderPermissions.getTasksFolderPermissionLevel() == -1)
        {
            return null;
        }

        DelegatePermissionsType delegatePermissionsType = new DelegatePermissionsType();
        if (folderPermissions.getCalendarFolderPermissionLevel() != -1)
            delegatePermissionsType.setCalendarFolderPermissionLevel(toPermissionLevelType(folderPermissions.getCalendarFolderPermissionLevel()));
        if (folderPermissions.getContactsFolderPermissionLevel() != -1)
            delegatePermissionsType.setContactsFolderPermissionLevel(toPermissionLevelType(folderPermissions.getContactsFolderPermissionLevel()));
        if (folderPermissions.getInboxFolderPermissionLevel() != -1)
            delegatePermissionsType.setInboxFolderPermissionLevel(toPermissionLevelType(folderPermissions.getInboxFolderPermissionLevel()));
        if (folderPermissions.getJournalFolderPermissionLevel() != -1)
            delegatePermissionsType.setJournalFolderPermissionLevel(toPermissionLevelType(folderPermissions.getJournalFolderPermissionLevel()));
        if (folderPermissions.getNotesFolderPermissionLevel() != -1)
            delegatePermissionsType.setNotesFolderPermissionLevel(toPermissionLevelType(folderPermissions.getNotesFolderPermissionLevel()));
        if (folderPermissions.getTasksFolderPermissionLevel() != -1)
            delegatePermissionsType.setTasksFolderPermissionLevel(toPermissionLevelType(folderPermissions.getTasksFolderPermissionLevel()));

        return delegatePermissionsType;
    }

	private DelegateFolderPermissionLevelType toPermissionLevelType(int level)
    {
        switch (level)
        {
            case 0:
            case -1:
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
                throw new AsposeException(StringUtil.format(zbny.a(new byte[]{}), new Object[]{ TypeCaster.boxInt(level) }));
        }
    }

	public void closeAccess(String delegateSmtpAddress, String mailbox)
    {
        if (StringUtil.isNullOrEmpty(delegateSmtpAddress))
            throw new AsposeArgumentException(zbny.a(new byte[]{}));

        ExchangeFolderUserInfo folderUserInfo = new ExchangeFolderUserInfo();
        folderUserInfo.setPrimarySmtpAddress(delegateSmtpAddress);
        closeAccess(folderUserInfo, mailbox);
    }

	public void closeAccess(ExchangeFolderUserInfo userInfo, String mailbox)
    {
        if (userInfo == null)
            throw new AsposeArgumentNullException(zbny.a(new byte[]{}));

        ExchangeDelegateUser delegateUser = new ExchangeDelegateUser();
        delegateUser.setUserInfo(userInfo);
        closeAccess(delegateUser, mailbox);
    }

	public void closeAccess(ExchangeDelegateUser delegateUser, String mailbox)
    {
        if (delegateUser == null)
            throw new AsposeArgumentNullException(zbny.a(new byte[]{}));

        ExchangeDelegateUserCollection delegateUsers = new ExchangeDelegateUserCollection();
        delegateUsers.addItem(delegateUser);
        closeAccess(delegateUsers, mailbox);
    }

	public void closeAccess(ExchangeDelegateUserCollection delegateUsers, String mailbox)
    {
        if (delegateUsers == null)
            throw new AsposeArgumentNullException(zbny.a(new byte[]{}));
        if (StringUtil.isNullOrEmpty(mailbox))
            throw new AsposeArgumentException(zbny.a(new byte[]{}));

        if (delegateUsers.size() == 0)
            return;

        if (createServiceBinding().getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
            throw new ExchangeException(zbny.a(new byte[]{}));

        RemoveDelegateType removeDelegate = new RemoveDelegateType();

        if (!StringUtil.isNullOrEmpty(mailbox)) {
        	removeDelegate.setMailbox(new EmailAddressType());
        	removeDelegate.getMailbox().setEmailAddress(mailbox);
        }

		removeDelegate.setUserIds(new UserIdType[delegateUsers.size()]);
        for (int i = 0; i < delegateUsers.size(); i++)
			removeDelegate.getUserIds().add(toUserIdType(delegateUsers.get_Item(i).getUserInfo()));

        RemoveDelegateResponseMessageType response = createServiceBinding().removeDelegate(removeDelegate);
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringUtil.format(zbny.a(new byte[]{}), new Object[]{TypeCaster.boxEnum(response.getResponseCode()), response.getMessageText()}));
    }

    public void backup(ExchangeFolderInfoCollection folders, String fileName, int options)
    {
        if (StringUtil.isNullOrEmpty(fileName))
            throw new AsposeArgumentException(zbny.a(new byte[]{}));

        PersonalStorage storage = PersonalStorage.create(fileName, 0);
        try {
            backupFolders(folders, storage, options);
        }
        finally {
        	if (storage != null)
				storage.dispose();
        }
    }

    private void backupFolders(ExchangeFolderInfoCollection folders, PersonalStorage storage, int options)
    {
        if (folders == null)
            throw new AsposeArgumentNullException(zbny.a(new byte[]{}));
        if (storage == null)
            throw new AsposeArgumentNullException(zbny.a(new byte[]{}));

        if (folders.size() == 0)
            return;
        
        Iterator iterator = folders.iterator();
        while (iterator.hasNext())
            copyFolderToStorage((ExchangeFolderInfo) iterator.next(), storage, null, options);
    }

    public void backup(final ExchangeFolderInfoCollection folders, OutputStream stream, final int options)
    {
    	SaveRunner.run(new SaveAction(stream) {			
			
			@Override
			public void save(Stream destinationStream) {
				exportFolders(folders, destinationStream, options);
				
			}
		});
    }

	/// <summary>
	/// Exports the specified Exchange folders to a stream.
	/// </summary>
	/// <param name="folders">Folders to export.</param>
	/// <param name="stream">Stream to place backup to. Stream must be writable.</param>
	/// <param name="options">Backup option flags.</param>
	public void exportFolders(ExchangeFolderInfoCollection folders, Stream stream, int options)
	{
		if (folders == null)
			throw new AsposeArgumentNullException(zbny.a(new byte[]{}));
		if (stream == null)
			throw new AsposeArgumentNullException(zbny.a(new byte[]{}));
		if (!stream.canWrite())
			throw new NotSupportedException(zbny.a(new byte[]{}));
		PersonalStorage storage = PersonalStorage.create(stream, 0);
		try
		{
			backupFolders(folders, storage, options);
		}
		finally
		{
			if (storage != null)
				storage.dispose();
		}
	}

	private void copyFolderToStorage(ExchangeFolderInfo folder, PersonalStorage storage, FolderInfo storageFolder, int options)
	{
		if (folder == null)
			throw new AsposeArgumentNullException(zbny.a(new byte[]{}));
		if (storage == null)
			throw new AsposeArgumentNullException(zbny.a(new byte[]{}));
		StringCollection path = new StringCollection();
		if (storageFolder == null)
		{
			path.addItem(folder.getDisplayName());
			ExchangeFolderInfo current = folder;
			String rootUri = getMailboxInfo().getRootUri();
			while (!StringUtil.isNullOrEmpty(current.getParentUri()))
			{
				String lastUri = current.getParentUri();
				current = getFolderInfo(current.getParentUri());
				if (StringUtil.equals(rootUri, current.getUri()) || StringUtil.equals(current.getUri(), current.getParentUri()) || StringUtil.equals(lastUri, current.getParentUri()))
					break;
				path.addItem(current.getDisplayName());
			}
			storageFolder = storage.getRootFolder();
			for (int i = path.size() - 1; i >= 0; i--)
			{
				FolderInfo subfolder = storageFolder.getSubFolder(path.get_Item(i));
				if (subfolder == null)
					subfolder = storageFolder.addSubFolder(path.get_Item(i));
				storageFolder = subfolder;
			}
		}
		else
		{
			FolderInfo subfolder = storageFolder.getSubFolder(folder.getDisplayName());
			if (subfolder == null)
				subfolder = storageFolder.addSubFolder(folder.getDisplayName());
			storageFolder = subfolder;
		}
		
		int pageSize = 100;
		ExchangeMessagePageInfo page = listMessagesByPage(folder.getUri(), pageSize);
		do
		{
			if (page.getItems() != null && page.getItems().size() > 0)
			{
				for (MailMessage message : fetchMessagesFromInfos(page.getItems()))
				{
					storageFolder.addMessage(MapiMessage.fromMailMessage(message, MapiConversionOptions.getUnicodeFormat()));
				}
			}
			if (page.getLastPage())
				break;
			page = listMessagesByPage(folder.getUri(), pageSize, page.getPageOffset() + 1);
		}
		while (true);
		// flag 1: include subfolders
		if ((options & 1) == 1)
		{
			for (ExchangeFolderInfo sub : listSubFolders(folder.getUri()))
			{
				copyFolderToStorage(sub, storage, storageFolder, options);
			}
		}
	}

	/// <summary>
	/// Determines whether the specified folder exists.
	/// </summary>
	/// <param name="parentFolderUri">URI of parent folder.</param>
	/// <param name="folderName">Name of folder to looking for.</param>
	/// <param name="folder">When method returns this parameter contains information about located folder
	/// or <c>null</c> if method returns <c>false</c>.</param>
	/// <returns><c>true</c> if the specified folder exists; otherwise, <c>false</c>.</returns>
	/// <exception cref="ArgumentException">Either <paramref name="parentFolderUri"/> or <paramref name="folderName"/> is <c>null</c> or empty.</exception>
	public boolean folderExists(String parentFolderUri, String folderName, ExchangeFolderInfo[] folder)
	{
		if (StringUtil.isNullOrEmpty(parentFolderUri))
			throw new AsposeArgumentException(zbny.a(new byte[]{}));
		if (StringUtil.isNullOrEmpty(folderName))
			throw new AsposeArgumentException(zbny.a(new byte[]{}));
		ExchangeFolderInfoCollection folders = listFolderChildren(parentFolderUri, folderName);
		folder[0] = folders.size() == 0 ? null : folders.get_Item(0);
		return folders.size() > 0;
	}

	/// <summary>
	/// Restores Exchange server messages from a local personal storage.
	/// </summary>
	/// <param name="personalStorage">Source personal storage.</param>
	/// <param name="restoreSettings">Settings to perform restoring.</param>
	public void restore(PersonalStorage personalStorage, RestoreSettings restoreSettings)
	{
		if (personalStorage == null)
			throw new AsposeArgumentNullException(zbny.a(new byte[]{}));
		if (restoreSettings == null)
			restoreSettings = new RestoreSettings();
		if (restoreSettings.getFolders() != null)
		{
			for (ExchangeFolderInfo storageFolder : restoreSettings.getFolders())
			{
				restoreFolder(personalStorage, storageFolder, restoreSettings.getOptions(), restoreSettings.getBeforeItemCallback());
			}
		}
		else
		{
			for (FolderInfo folder : personalStorage.getRootFolder().getSubFolders())
			{
				if (!StringUtil.equals(folder.getDisplayName(), zbny.a(new byte[]{}), (short)5))
				{
					restoreFolderTo(personalStorage, folder, getMailboxInfo().getRootUri(), restoreSettings.getOptions(), restoreSettings.getBeforeItemCallback());
				}
			}
		}
	}

	private void restoreFolder(PersonalStorage personalStorage, ExchangeFolderInfo folder, int restoreOptions, BeforeItemCallback beforeItemCallback)
	{
		if (personalStorage == null)
			throw new AsposeArgumentNullException(zbny.a(new byte[]{}));
		StringCollection path = new StringCollection();
		path.addItem(folder.getDisplayName());
		ExchangeFolderInfo current = folder;
		String rootUri = getMailboxInfo().getRootUri();
		while (!StringUtil.isNullOrEmpty(current.getParentUri()))
		{
			current = getFolderInfo(current.getParentUri());
			if (StringUtil.equals(rootUri, current.getUri()))
				break;
			path.addItem(current.getDisplayName());
		}
		FolderInfo storageFolder = personalStorage.getRootFolder();
		for (int i = path.size() - 1; i >= 0; i--)
		{
			storageFolder = storageFolder.getSubFolder(path.get_Item(i));
			if (storageFolder == null)
				return;
		}
		restoreFolderItems(personalStorage, storageFolder, folder, restoreOptions, false, beforeItemCallback);
	}

	private void restoreFolderTo(PersonalStorage personalStorage, FolderInfo folder, String parentFolderUri, int options, BeforeItemCallback beforeItemCallback)
	{
		if (personalStorage == null)
			throw new AsposeArgumentNullException(zbny.a(new byte[]{}));
		if (folder == null)
			throw new AsposeArgumentNullException(zbny.a(new byte[]{}));
		ExchangeFolderInfo[] serverFolderInfo = {null};
		boolean createFolder = !folderExists(parentFolderUri, folder.getDisplayName(), serverFolderInfo);
		ExchangeFolderInfo serverFolder = serverFolderInfo[0];
		if (createFolder)
		{
			createFolder(parentFolderUri, folder.getDisplayName());
			folderExists(parentFolderUri, folder.getDisplayName(), serverFolderInfo);
			serverFolder = serverFolderInfo[0];
		}
		restoreFolderItems(personalStorage, folder, serverFolder, options, true, beforeItemCallback);
	}

	private void restoreFolderItems(PersonalStorage personalStorage, FolderInfo storageFolder, ExchangeFolderInfo serverFolder, int restoreOptions, boolean restore, BeforeItemCallback beforeItemCallback)
	{
		if (personalStorage == null)
			throw new AsposeArgumentNullException(zbny.a(new byte[]{}));
		if (storageFolder == null)
			throw new AsposeArgumentNullException(zbny.a(new byte[]{}));
		if (beforeItemCallback != null)
			beforeItemCallback.invoke(new ItemCallbackArgs(storageFolder));
		FolderInfoCollection storageSubfolders = storageFolder.getSubFolders();
		// flag 2: delete server subfolders that are missing in the storage
		if ((restoreOptions & 2) == 2)
		{
			deleteMissingFolders(storageSubfolders, listSubFolders(serverFolder.getUri()));
		}
		// flag 1: include subfolders
		if (restore || (restoreOptions & 1) == 1)
		{
			for (FolderInfo subfolder : storageSubfolders)
			{
				restoreFolderTo(personalStorage, subfolder, serverFolder.getUri(), restoreOptions, beforeItemCallback);
			}
		}
		
		Iterable<MessageInfo> messageInfos = storageFolder.getContents();
		Iterable<ExchangeMessageInfo> serverMessageInfos = listMessages(serverFolder.getUri());
		for (MessageInfo messageInfo : messageInfos)
		{
			boolean contains = false;
			MapiMessage message = personalStorage.extractMessage(messageInfo);
			for (ExchangeMessageInfo msg : serverMessageInfos)
			{
				if (StringUtil.equals(msg.getSubject(), message.getSubject()) && (DateTime.op_Equality(msg.getDateValue().toUniversalTime(), message.getDeliveryTimeValue().toUniversalTime()) || DateTime.op_Equality(msg.getDateValue(), DateTime.MinValue)))
				{
					contains = true;
					break;
				}
			}
			MailConversionOptions conversionOptions = new MailConversionOptions();
			conversionOptions.setConvertAsTnef(true);
			
			if (!contains)
			{
				MailMessage mailMessage = message.toMailMessage(conversionOptions);
				if (beforeItemCallback != null)
					beforeItemCallback.invoke(new ItemCallbackArgs(mailMessage));
				appendMessage(serverFolder.getUri(), mailMessage);
			}
		}
		// flag 4: delete server messages that are missing in the storage
		if ((restoreOptions & 4) == 4)
		{
			com.aspose.email.system.collections.generic.List<String> uniqueUris = new com.aspose.email.system.collections.generic.List<String>();
			for (ExchangeMessageInfo msg : serverMessageInfos)
			{
				boolean contains = false;
				for (MessageInfo messageInfo : messageInfos)
				{
					MapiMessage message = personalStorage.extractMessage(messageInfo);
					if (StringUtil.equals(msg.getSubject(), message.getSubject()) && (DateTime.op_Equality(msg.getDateValue().toUniversalTime(), message.getDeliveryTimeValue().toUniversalTime()) || DateTime.op_Equality(msg.getDateValue(), DateTime.MinValue)))
					{
						contains = true;
						break;
					}
				}
				if (!contains)
					uniqueUris.addItem(msg.getUniqueUri());
			}
			deleteItems(uniqueUris, DeletionOptions.getDefault());
		}
	}

	private void deleteMissingFolders(FolderInfoCollection localSubFolders, ExchangeFolderInfoCollection serverSubFolders)
	{
		ExchangeFolderInfoCollection foldersToDelete = new ExchangeFolderInfoCollection();
		for (ExchangeFolderInfo serverFolder : serverSubFolders)
		{
			boolean exists = false;
			for (FolderInfo localFolder : localSubFolders)
			{
				if (StringUtil.equals(serverFolder.getDisplayName(), localFolder.getDisplayName()))
				{
					exists = true;
					break;
				}
			}
			if (!exists)
			{
				foldersToDelete.addItem(serverFolder);
			}
		}
		deleteFolders(foldersToDelete, true);
	}

	/// <summary>
	/// Checks the user availability.
	/// </summary>
	/// <param name="userName">User email address.</param>
	/// <param name="timeWindow">Period to check availability for.</param>
	/// <returns><see cref="ExchangeUserAvailability"/> object containing the availability for specified period.</returns>
	/// <exception cref="ExchangeException">Response from Exchange Server contains errors.</exception>
	/// <exception cref="ArgumentException"><paramref name="userName"/> is <c>null</c> or empty.</exception>
	public ExchangeUserAvailability checkUserAvailability(String userName, DateRange timeWindow)
	{
		if (StringUtil.isNullOrEmpty(userName))
			throw new AsposeArgumentException("Parameter '{0}' is not specified", zbny.a(new byte[]{}));
		StringCollection users = new StringCollection();
		users.addItem(userName);
		return checkUserAvailability(users, timeWindow).get_Item(0);
	}

	/// <summary>
	/// Retrieves user availability info for the specified period from Exchange Server.
	/// </summary>
	/// <param name="users">Collection of user email addresses.</param>
	/// <param name="timeWindow">Period for checking user availability.</param>
	/// <returns>Collection containing availability for the specified period.</returns>
	/// <exception cref="ExchangeException">Response from Exchange Server contains errors.</exception>
	/// <exception cref="ArgumentException"><paramref name="users"/> is <c>null</c>.</exception>
	/// <exception cref="ArgumentException"><paramref name="timeWindow"/> is <c>null</c>.</exception>
	public ExchangeUserAvailabilityCollection checkUserAvailability(StringCollection users, DateRange timeWindow)
	{
		if (users == null)
			throw new AsposeArgumentNullException(zbny.a(new byte[]{}));
		if (timeWindow == null)
			throw new AsposeArgumentNullException(zbny.a(new byte[]{}));
		if (users.size() == 0)
			return new ExchangeUserAvailabilityCollection();
		GetUserAvailabilityRequestType request = new GetUserAvailabilityRequestType();
		request.setMailboxDataArray(new MailboxData[users.size()]);
		for (int i = 0; i < users.size(); i++)
		{
			MailboxData mailbox = new MailboxData();
			request.getMailboxDataArray().add(mailbox);
			mailbox.setEmail(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddress());
			mailbox.getEmail().setAddress(users.get_Item(i));
			mailbox.getEmail().setRoutingType(zbny.a(new byte[]{}));
			mailbox.setAttendeeType(MeetingAttendeeType.ORGANIZER);
		}
		request.setTimeZone(new SerializableTimeZone());
		request.getTimeZone().setDaylightTime(new SerializableTimeZoneTime());
		request.getTimeZone().getDaylightTime().setTime(zbny.a(new byte[]{}));
		request.getTimeZone().getDaylightTime().setDayOfWeek(DayOfWeekType.SUNDAY);
		request.getTimeZone().setStandardTime(new SerializableTimeZoneTime());
		request.getTimeZone().getStandardTime().setTime(zbny.a(new byte[]{}));
		request.getTimeZone().getStandardTime().setDayOfWeek(DayOfWeekType.SUNDAY);
		request.setFreeBusyViewOptions(new FreeBusyViewOptionsType());
		request.getFreeBusyViewOptions().setTimeWindow(toDuration(timeWindow));
		request.getFreeBusyViewOptions().getRequestedView().add(zbny.a(new byte[]{}));
		GetUserAvailabilityResponseType response = createServiceBinding().sendMessage(request);
		if (response.getFreeBusyResponseArray() == null || response.getFreeBusyResponseArray().size() < 1)
			throw new ExchangeException(zbny.a(new byte[]{}));
		TextBuilder errorBuilder = null;
		ExchangeUserAvailabilityCollection availabilities = new ExchangeUserAvailabilityCollection();
		for (int i = 0; i < response.getFreeBusyResponseArray().size(); i++)
		{
			FreeBusyResponseType freeBusyResponse = response.getFreeBusyResponseArray().getFreeBusyResponse().get(i);
			if (freeBusyResponse != null)
			{
				if (freeBusyResponse.getResponseMessage().getResponseClass() != ResponseClassType.SUCCESS)
				{
					if (errorBuilder == null)
						errorBuilder = new TextBuilder(zbny.a(new byte[]{}));
					errorBuilder.appendFormat(zbny.a(new byte[]{}), new Object[]{TypeCaster.cast(freeBusyResponse.getResponseMessage().getResponseCode()), freeBusyResponse.getResponseMessage().getMessageText()});
				}
				else
					availabilities.addItem(convertFreeBusyView(users.get_Item(i), freeBusyResponse.getFreeBusyView()));
			}
		}
		if (errorBuilder != null)
			throw new ExchangeException(errorBuilder.toString());
		return availabilities;
	}

	private ExchangeUserAvailability convertFreeBusyView(String userToConvert, FreeBusyView freeBusyView)
	{
		ExchangeUserAvailability userAvailability = new ExchangeUserAvailability();
		if (StringUtil.isNullOrEmpty(userToConvert))
			throw new AsposeArgumentException("Parameter '{0}' is not specified", zbny.a(new byte[]{}));
		if (freeBusyView == null)
			throw new AsposeArgumentNullException(zbny.a(new byte[]{}));
		userAvailability.setUser(userToConvert);
		if (freeBusyView.getCalendarEventArray() != null)
			for (CalendarEvent calEvent : freeBusyView.getCalendarEventArray().getCalendarEvent())
				userAvailability.getCalendarAppointments().addItem(convertCalendarEvent(calEvent));
		if (freeBusyView.getWorkingHours() != null)
		{
			SerializableTimeZone wHours = freeBusyView.getWorkingHours().getTimeZone();
			userAvailability.setDaylightRule(new TimeZoneRule(wHours.getStandardTime().getBias(), wHours.getStandardTime().getTime(), wHours.getStandardTime().getDayOrder(), wHours.getStandardTime().getMonth(), wHours.getStandardTime().getDayOfWeek().value(), wHours.getStandardTime().getYear()));
			userAvailability.setStandardRule(new TimeZoneRule(wHours.getDaylightTime().getBias(), wHours.getDaylightTime().getTime(), wHours.getDaylightTime().getDayOrder(), wHours.getDaylightTime().getMonth(), wHours.getDaylightTime().getDayOfWeek().value(), wHours.getDaylightTime().getYear()));
			userAvailability.setBias(wHours.getBias());
			for (WorkingPeriod it : freeBusyView.getWorkingHours().getWorkingPeriodArray().getWorkingPeriod())
			{
				TimeSpan start = TimeSpan.fromMinutes(it.getStartTimeInMinutes()).Clone();
				TimeSpan end = TimeSpan.fromMinutes(it.getEndTimeInMinutes()).Clone();
				for (DayOfWeekType days : it.getDayOfWeek())
				{
					String dayOfWeek = days.value();
					int index = ELEMENT_NAMES.lookup(StringUtil.normalize(dayOfWeek));
					switch (index)
					{
						case 0:
						{
							int x = 0;
							while (x <= 6)
							{
								userAvailability.getWorkingHours().addItem(new ExchangeUserWorkingHours(x, start.Clone(), end.Clone()));
								x++;
							}
							break;
						}
						case 1:
							userAvailability.getWorkingHours().addItem(new ExchangeUserWorkingHours(5, start.Clone(), end.Clone()));
							break;
						case 2:
							userAvailability.getWorkingHours().addItem(new ExchangeUserWorkingHours(1, start.Clone(), end.Clone()));
							break;
						case 3:
							userAvailability.getWorkingHours().addItem(new ExchangeUserWorkingHours(6, start.Clone(), end.Clone()));
							break;
						case 4:
							userAvailability.getWorkingHours().addItem(new ExchangeUserWorkingHours(0, start.Clone(), end.Clone()));
							break;
						case 5:
							userAvailability.getWorkingHours().addItem(new ExchangeUserWorkingHours(4, start.Clone(), end.Clone()));
							break;
						case 6:
							userAvailability.getWorkingHours().addItem(new ExchangeUserWorkingHours(2, start.Clone(), end.Clone()));
							break;
						case 7:
							userAvailability.getWorkingHours().addItem(new ExchangeUserWorkingHours(3, start.Clone(), end.Clone()));
							break;
						case 8:
							for (int x = 1; x < 6; x++)
							{
								userAvailability.getWorkingHours().addItem(new ExchangeUserWorkingHours(x, start.Clone(), end.Clone()));
							}
							break;
						case 9:
							userAvailability.getWorkingHours().addItem(new ExchangeUserWorkingHours(6, start.Clone(), end.Clone()));
							userAvailability.getWorkingHours().addItem(new ExchangeUserWorkingHours(0, start.Clone(), end.Clone()));
							break;

					}
				}
			}
		}
		
		return userAvailability;
	}

	private ExchangeCalendarEvent convertCalendarEvent(CalendarEvent calEvent)
	{
		if (calEvent == null)
			throw new AsposeArgumentNullException(zbny.a(new byte[]{}));
		ExchangeCalendarEvent calendarEvent = new ExchangeCalendarEvent();
		calendarEvent.setDuration(new DateRange());
		calendarEvent.getDuration().setStart(DateTime.specifyKind(DateConverter.convert(calEvent.getStartTime()), 1L).toLocalTime().Clone());
		calendarEvent.getDuration().setEnd(DateTime.specifyKind(DateConverter.convert(calEvent.getEndTime()), 1L).toLocalTime().Clone());
		calendarEvent.setFreeBusyStatus(freeBusyStatusCode(calEvent.getBusyType()));
		if (calEvent.getCalendarEventDetails() != null)
		{
			calendarEvent.setSubject(calEvent.getCalendarEventDetails().getSubject());
			calendarEvent.setLocation(calEvent.getCalendarEventDetails().getLocation());
		}
		return calendarEvent;
	}

	protected com.aspose.email.internal.caching.CacheStore cache = new com.aspose.email.internal.caching.CacheStore(false);

	private int freeBusyStatusCode(LegacyFreeBusyType status)
	{
		switch (status)
		{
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
		}
		throw new AsposeException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] {TypeCaster.box(status) }));
	}

	private Duration toDuration(DateRange range)
	{
		Duration duration = new Duration();

		duration.setStartTime(DateConverter.toXmlDateTime(range.getStart().toUniversalTime().Clone()));
		duration.setEndTime(DateConverter.toXmlDateTime(range.getEnd().toUniversalTime().Clone()));

		return duration;
	}

	public ExchangePermissionCollection getFolderPermissions(String folderUrl)
	{
		if (StringUtil.isNullOrEmpty(folderUrl))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

		ExchangePermissionCollection coll = new ExchangePermissionCollection();

		GetFolderType request = new GetFolderType();
		request.setFolderIds(new BaseFolderIdType[]{ toFolderId(folderUrl) });
		request.setFolderShape(new FolderResponseShapeType());
		request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		GetFolderResponseType response = createServiceBinding().getFolder(request);
		if (((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] {TypeCaster.box(((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getMessageText()}));
		}
		FolderInfoResponseMessageType item = (FolderInfoResponseMessageType)response.getResponseMessages().getItems().get(0);
		if ((item.getFolders() == null) || (item.getFolders().size() == 0))
		{
			return coll;
		}
		if (TypeCaster.isInstance(item.getFolders().get(0), FolderType.class) || TypeCaster.isInstance(item.getFolders().get(0), ContactsFolderType.class))
		{
			PermissionSetType permissionSet = null;
			if (TypeCaster.isInstance(item.getFolders().get(0), FolderType.class))
			{
				permissionSet = TypeCaster.castAs(item.getFolders().get(0), FolderType.class).getPermissionSet();
			}
			if (permissionSet == null && TypeCaster.isInstance(item.getFolders().get(0), ContactsFolderType.class))
			{
				permissionSet = TypeCaster.castAs(item.getFolders().get(0), ContactsFolderType.class).getPermissionSet();
			}

			if (permissionSet != null && permissionSet.getPermissions() != null)
			{
				for (PermissionType permission : permissionSet.getPermissions().getPermission())
				{
					coll.addItem(toExchangeFolderPermission(permission));
				}
			}
		}
		else if (TypeCaster.isInstance(item.getFolders().get(0), CalendarFolderType.class))
		{
			CalendarPermissionSetType permissionSet = TypeCaster.castAs(item.getFolders().get(0), CalendarFolderType.class).getPermissionSet();
			if (permissionSet != null && permissionSet.getCalendarPermissions() != null)
			{
				for (CalendarPermissionType permission : permissionSet.getCalendarPermissions().getCalendarPermission())
				{
					coll.addItem(toExchangeCalendarPermission(permission));
				}
			}
		}
		return coll;
	}

	// Unknown levels fall back to the custom level code
	private int toCalendarPermissionLevelCode(CalendarPermissionLevelType level)
	{
		switch (level)
		{
			case NONE:
				return 0;
			case OWNER:
				return 983;
			case PUBLISHING_EDITOR:
				return 215;
			case EDITOR:
				return 87;
			case PUBLISHING_AUTHOR:
				return 175;
			case AUTHOR:
				return 47;
			case NONEDITING_AUTHOR:
				return 15;
			case REVIEWER:
				return 3;
			case CONTRIBUTOR:
				return 5;
			case FREE_BUSY_TIME_ONLY:
				return 1024;
			case FREE_BUSY_TIME_AND_SUBJECT_AND_LOCATION:
				return 2048;
		}
		return 1073741824;
	}

	private ExchangeCalendarPermission toExchangeCalendarPermission(CalendarPermissionType permission)
	{
		if (permission == null)
			return null;

		ExchangeFolderUserInfo userInfo = permission.getUserId() != null ? toExchangeFolderUserInfo(permission.getUserId()) : new ExchangeFolderUserInfo();

		ExchangeCalendarPermission result = new ExchangeCalendarPermission(userInfo);

		result.setPermissionLevel(toCalendarPermissionLevelCode(permission.getCalendarPermissionLevel()));
		if (permission.canCreateItemsSpecified())
			result.canCreateItems(permission.canCreateItems());
		if (permission.canCreateSubFoldersSpecified())
			result.canCreateSubFolders(permission.canCreateSubFolders());
		if (permission.getDeleteItemsSpecified())
			result.setDeleteItems(toPermissionActionCode(permission.getDeleteItems()));
		if (permission.getEditItemsSpecified())
			result.setEditItems(toPermissionActionCode(permission.getEditItems()));
		if (permission.isFolderContactSpecified())
			result.setFolderContact(permission.isFolderContact());
		if (permission.isFolderOwnerSpecified())
			result.setFolderOwner(permission.isFolderOwner());
		if (permission.isFolderVisibleSpecified())
			result.setFolderVisible(permission.isFolderVisible());
		if (permission.getReadItemsSpecified())
			result.setReadItems(toCalendarReadAccessCode(permission.getReadItems()));

		return result;
	}

	private int toCalendarReadAccessCode(CalendarPermissionReadAccessType access)
	{
		switch (access)
		{
			case NONE:
				return 0;
			case TIME_ONLY:
				return 2;	 
			case TIME_AND_SUBJECT_AND_LOCATION:
				return 4;
			case FULL_DETAILS:
				return 1;
		}
		throw new AsposeException(StringDecoder.decode(new byte[]{}));
	}

	@Override
	protected void dispose(boolean disposing)
	{
		releaseResources();
		cache.close();
		super.dispose(disposing);
	}

	private int toPermissionReadAccessCode(PermissionReadAccessType access)
	{
		switch (access)
		{
			case NONE:
				return 0;
			case FULL_DETAILS:
				return 1;
		}
		throw new AsposeException(StringDecoder.decode(new byte[]{}));
	}

	// Unknown levels fall back to the custom level code
	private int toPermissionLevelCode(PermissionLevelType level)
	{
		switch (level)
		{
			case NONE:
				return 0;
			case OWNER:
				return 983;
			case PUBLISHING_EDITOR:
				return 215;
			case EDITOR:
				return 87;
			case PUBLISHING_AUTHOR:
				return 175;
			case AUTHOR:
				return 47;
			case NONEDITING_AUTHOR:
				return 15;
			case REVIEWER:
				return 3;
			case CONTRIBUTOR:
				return 5;
		}
		return 1073741824;
	}

	public ExchangeFolderPermission toExchangeFolderPermission(PermissionType permission)
	{
		if (permission == null)
			return null;

		ExchangeFolderUserInfo userInfo = permission.getUserId() != null ? toExchangeFolderUserInfo(permission.getUserId()) : new ExchangeFolderUserInfo();

		ExchangeFolderPermission result = new ExchangeFolderPermission(userInfo);

		result.setPermissionLevel(toPermissionLevelCode(permission.getPermissionLevel()));
		if (permission.canCreateItemsSpecified())
			result.canCreateItems(permission.canCreateItems());
		if (permission.canCreateSubFoldersSpecified())
			result.canCreateSubFolders(permission.canCreateSubFolders());
		if (permission.getDeleteItemsSpecified())
			result.setDeleteItems(toPermissionActionCode(permission.getDeleteItems()));
		if (permission.getEditItemsSpecified())
			result.setEditItems(toPermissionActionCode(permission.getEditItems()));
		if (permission.isFolderContactSpecified())
			result.setFolderContact(permission.isFolderContact());
		if (permission.isFolderOwnerSpecified())
			result.setFolderOwner(permission.isFolderOwner());
		if (permission.isFolderVisibleSpecified())
			result.setFolderVisible(permission.isFolderVisible());
		if (permission.getReadItemsSpecified())
			result.setReadItems(toPermissionReadAccessCode(permission.getReadItems()));

		return result;
	}

	private int toPermissionActionCode(PermissionActionType action)
	{
		switch (action)
		{
			case NONE:
				return 0;
			case ALL:
				return 2;
			case OWNED:
				return 1;
		}
		throw new AsposeException(StringDecoder.decode(new byte[]{}));
	}

	protected PermissionType toPermissionType(ExchangeFolderPermission folderPermission)
	{
		PermissionType permission = new PermissionType();
		permission.setUserId(toUserIdType(folderPermission.getUserInfo()));

		switch (folderPermission.getPermissionLevel())
		{
			case 983:
				permission.setPermissionLevel(PermissionLevelType.OWNER);
				break;
			case 215:
				permission.setPermissionLevel(PermissionLevelType.PUBLISHING_EDITOR);
				break;
			case 87:
				permission.setPermissionLevel(PermissionLevelType.EDITOR);
				break;
			case 175:
				permission.setPermissionLevel(PermissionLevelType.PUBLISHING_AUTHOR);
				break;
			case 47:
				permission.setPermissionLevel(PermissionLevelType.AUTHOR);
				break;
			case 15:
				permission.setPermissionLevel(PermissionLevelType.NONEDITING_AUTHOR);
				break;
			case 3:
				permission.setPermissionLevel(PermissionLevelType.REVIEWER);
				break;
			case 5:
				permission.setPermissionLevel(PermissionLevelType.CONTRIBUTOR);
				break;
			case 0:
				permission.setPermissionLevel(PermissionLevelType.NONE);
				break;
			default:
				// A custom level carries its individual rights
				permission.setPermissionLevel(PermissionLevelType.CUSTOM);
				permission.setCanCreateItems(folderPermission.canCreateItems());
				permission.setCanCreateSubFolders(folderPermission.canCreateSubFolders());
				permission.setDeleteItems(toPermissionAction(folderPermission.getDeleteItems()));
				permission.setEditItems(toPermissionAction(folderPermission.getEditItems()));
				permission.setIsFolderContact(folderPermission.isFolderContact());
				permission.setIsFolderOwner(folderPermission.isFolderOwner());

				permission.setIsFolderVisible(folderPermission.isFolderVisible());
				permission.setReadItems(toPermissionReadAccess(folderPermission.getReadItems()));
				break;
		}

		return permission;
	}

	private PermissionActionType toPermissionAction(int access)
	{
		switch (access)
		{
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

	private PermissionReadAccessType toPermissionReadAccess(int access)
	{
		switch (access)
		{
			case 0:
				return PermissionReadAccessType.NONE;
			case 1:
				return PermissionReadAccessType.FULL_DETAILS;
			default:
				return PermissionReadAccessType.NONE;
		}
	}

	private ExchangeFolderUserInfo toExchangeFolderUserInfo(UserIdType userInfo)
	{
		if (userInfo == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		ExchangeFolderUserInfo result = new ExchangeFolderUserInfo();
		if (userInfo.getDistinguishedUserSpecified())
			result.setUserAccountType(toDistinguishedUserCode(userInfo.getDistinguishedUser()));
		result.setSid(userInfo.getSID());
		result.setPrimarySmtpAddress(userInfo.getPrimarySmtpAddress());
		result.setDisplayName(userInfo.getDisplayName());

		return result;
	}

	private int toDistinguishedUserCode(DistinguishedUserType userType)
	{
		switch (userType)
		{
			case ANONYMOUS:
				return 1;
			case DEFAULT:
				return 0;
		}
		return 0;
	}

	private DistinguishedUserType toDistinguishedUser(int userType)
	{
		switch (userType)
		{
			case 0:
				return DistinguishedUserType.DEFAULT;
			case 1:
				return DistinguishedUserType.ANONYMOUS;
			default:
				return DistinguishedUserType.DEFAULT;
		}
	}

	private UserIdType toUserIdType(ExchangeFolderUserInfo userInfo)
	{
		UserIdType result = new UserIdType();

		switch (userInfo.getUserAccountType())
		{
			case 0:
			case 1:
				result.setDistinguishedUser(toDistinguishedUser(userInfo.getUserAccountType()));
				break;
			default:
				break;
		}
		if (!(StringUtil.isNullOrEmpty(userInfo.getDisplayName())))
			result.setDisplayName(userInfo.getDisplayName());
		if (!(StringUtil.isNullOrEmpty(userInfo.getPrimarySmtpAddress())))
			result.setPrimarySmtpAddress(userInfo.getPrimarySmtpAddress());
		if (!(StringUtil.isNullOrEmpty(userInfo.getSid())))
			result.setSID(userInfo.getSid());
		return result;
	}

	protected ExchangeFolderInfo toExchangeFolderInfo(BaseFolderType baseFolderType)
	{
		ExchangeFolderInfo folderInfo = new ExchangeFolderInfo();
		if (baseFolderType == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (baseFolderType.getFolderId() == null)
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		folderInfo.setDisplayName(baseFolderType.getDisplayName());
		folderInfo.setFolderType(folderClassToFolderType(baseFolderType.getFolderClass()));
		folderInfo.setFolderClass(baseFolderType.getFolderClass());
		folderInfo.setChildFolderCount(baseFolderType.getChildFolderCountEx().intValue());
		folderInfo.setTotalCount(baseFolderType.getTotalCountEx().intValue());
		folderInfo.setUri(formatFolderId(baseFolderType.getFolderId()));
		folderInfo.setParentUri(baseFolderType.getParentFolderId() != null ? formatFolderId(baseFolderType.getParentFolderId()) : StringUtil.empty);
		FolderType folder = TypeCaster.castAs(baseFolderType, FolderType.class);
		if (folder != null)
		{
			folderInfo.setUnreadCount(folder.getUnreadCountSpecified() ? folder.getUnreadCount().intValue() : -1);
		}
		if (baseFolderType.getExtendedProperty() != null)
		{
			for (ExtendedPropertyType prop : baseFolderType.getExtendedProperty())
			{
				PropertyDescriptor desc = toPropertyDescriptor(prop.getExtendedFieldURI());
				Object propValue = convertValue(desc, prop.getItem(), defaultCharset);
				if (PropertyDescriptor.op_Equality(desc, KnownPropertyList.ATTRIBUTE_HIDDEN))
				{
					folderInfo.setHidden(Base64.toBoolean(propValue));
				}
				if (PropertyDescriptor.op_Equality(desc, KnownPropertyList.MESSAGE_SIZE))
				{
					// message size
					folderInfo.setSize(Base64.toInt64(propValue));
				}
			}
		}
		return folderInfo;
	}

	public UnifiedMessagingConfiguration getUMConfiguration()
	{
		throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] {this.getVersionInfo() }));
	}

	public String playOnPhone(String messageId, String dialString)
	{
		throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] {this.getVersionInfo() }));
	}

	public void disconnectPhoneCall(String callId)
	{
		throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] {this.getVersionInfo() }));
	}

	public CallInformation getCallInfo(String callId)
	{
		throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] {this.getVersionInfo() }));
	}

	public String[] getServerTimeZoneIds()
	{
		throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] {this.getVersionInfo() }));
	}

	public String[] getServerTimeZoneIds(String... timeZoneIds)
	{
		throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] {this.getVersionInfo() }));
	}

	public String[] getServerTimeZoneIds(Iterable<String> timeZoneIds)
	{
		throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] {this.getVersionInfo() }));
	}

	public String[] markAsJunk(boolean isJunk, String... messageUriEn)
	{
		throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] {this.getVersionInfo() }));
	}

	public String[] markAsJunk(boolean isJunk, boolean moveItem, String... messageUriEn)
	{
		throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] {this.getVersionInfo() }));
	}

	public String[] markAsJunk(boolean isJunk, Iterable<String> messageUriEn)
	{
		throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] {this.getVersionInfo() }));
	}

	public String[] markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUriEn)
	{
		throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] {this.getVersionInfo() }));
	}

	public void markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUriEn, String[][] movedMessageIds, String[][] failedMessageIds, String[][] errorMessages)
	{
		throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] {this.getVersionInfo() }));
	}

	public void markAllItemsAsRead()
	{
		throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] {this.getVersionInfo() }));
	}

	public void markAllItemsAsUnread()
	{
		throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] {this.getVersionInfo() }));
	}

    protected String mailboxUri;

protected boolean isInitialized;

protected String serverName;

protected ServiceState serviceState;

    public void markAllItemsAsRead(String ... folderIds)
    {
        throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public void markAllItemsAsUnread(String ... folderIds)
    {
        throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public void markAllItemsAsRead(Iterable<String> folderIds)
    {
        throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public void markAllItemsAsUnread(Iterable<String> folderIds)
    {
        throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public void markAllItems(boolean read, String ... folderIds)
    {
        throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public void markAllItems(boolean read, boolean suppressReadReceipts, String ... folderIds)
    {
        throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public void markAllItems(boolean read, boolean suppressReadReceipts, Iterable<String> folderIds)
    {
        throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    private void createAndSendMessage(SmartResponseType message, MailMessage msg, String errorPattern)
    {
        msg.isDraft(false);
        SoapRequestHandler binding = createServiceBinding();

        message.setNewBodyContent(new BodyType());
        message.getNewBodyContent().setBodyType(msg.isBodyHtml() ? BodyTypeType.HTML : BodyTypeType.TEXT);
        message.getNewBodyContent().setValue(msg.getBody());
        if (msg.getDeliveryNotificationOptions() == 1)
        {
            message.setIsReadReceiptRequested(true);
            message.setIsDeliveryReceiptRequested(true);
        }

        com.aspose.email.system.collections.generic.List<ExtendedPropertyType> extendedProperties = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();
        for (String headerName : msg.getHeaders().getAllKeys())
        {
            {
                Object tempObject = msg.getHeaders().getHeader(headerName);
                if (TypeCaster.isInstance(tempObject, String.class))
                {
                    PathToExtendedFieldType pathToField = new PathToExtendedFieldType();
                    pathToField.setDistinguishedPropertySetId(DistinguishedPropertySetType.INTERNET_HEADERS);
                    pathToField.setPropertyName(headerName);
                    pathToField.setPropertyType(MapiPropertyTypeType.STRING);

                    ExtendedPropertyType field = new ExtendedPropertyType();
                    field.setExtendedFieldURI(pathToField);
                    field.setValue((String)tempObject);
                    extendedProperties.addItem(field);
                }
            }
        }

        // Header properties are not set on forwards and replies
        if (extendedProperties.size() > 0
            && !TypeCaster.isInstance(message, ForwardItemType.class)
            && !TypeCaster.isInstance(message, ReplyToItemType.class)
            && !TypeCaster.isInstance(message, ReplyAllToItemType.class))
        {
            message.setExtendedProperty(extendedProperties.toArray(new ExtendedPropertyType[0]));
        }

        CreateItemType request = new CreateItemType();
        request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
        request.setItems(new NonEmptyArrayOfAllItemsType());
        request.getItems().setItems(new ItemType[] { message });
        CreateItemResponseType response = binding.createItem(request);
        ItemInfoResponseMessageType responseMessage = (ItemInfoResponseMessageType)response.getResponseMessages().getItems().get(0);
        // If something is wrong, inform the user
        if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringUtil.format(errorPattern, new Object[] { TypeCaster.toText(responseMessage.getResponseCode()), responseMessage.getMessageText() }));
        }
        
        ItemIdType itemId = new ItemIdType();
        // Add attachments
        if (msg.getAttachments() != null && msg.getAttachments().size() > 0)
        {
            ArrayList attachments = new ArrayList();
            for (Attachment attachment : msg.getAttachments())
            {
                FileAttachmentType fileAttachment = new FileAttachmentType();
                MemoryStream stream = new MemoryStream();
                try
                {
                    attachment.copyStream(stream);
                    fileAttachment.setContent(stream.toArray());
                }
                finally
                {
                    if (stream != null)
                    {
                        stream.dispose();
                    }
                }
                fileAttachment.setName(attachment.getName());
                fileAttachment.setContentType(attachment.getContentType().getMediaType());
                attachments.addItem(fileAttachment);
            }
            
            CreateAttachmentType createAttachmentRequest = new CreateAttachmentType();
            createAttachmentRequest.setAttachments(new NonEmptyArrayOfAttachmentsType());
            createAttachmentRequest.getAttachments().getItemAttachmentOrFileAttachment().addAll(attachments);
            createAttachmentRequest.setParentItemId(responseMessage.getItems().getItems()[0].getItemId());
            CreateAttachmentResponseType createAttachmentResponse = binding.createAttachment(createAttachmentRequest);
            for (AttachmentInfoResponseMessageType info : (List<AttachmentInfoResponseMessageType>)(List)createAttachmentResponse.getResponseMessages().getItems())
            {
                if (info.getResponseClass() != ResponseClassType.SUCCESS)
                {
                    throw new ExchangeException(StringUtil.format(errorPattern, new Object[] { TypeCaster.toText(info.getResponseCode()), info.getMessageText() }));
                }
            }
            // The last created attachment carries the updated id and change key of the parent item
            List responseItems = createAttachmentResponse.getResponseMessages().getItems();
            AttachmentInfoResponseMessageType message1 = (AttachmentInfoResponseMessageType)responseItems.get(responseItems.size() - 1);
            List createdAttachments = message1.getAttachments().getItemAttachmentOrFileAttachment();
            AttachmentType item = (AttachmentType)createdAttachments.get(createdAttachments.size() - 1);
            itemId.setChangeKey(item.getAttachmentId().getRootItemChangeKey());
            itemId.setId(item.getAttachmentId().getRootItemId());
        }
        else
        {
            // Otherwise this will have the saved message
            itemId = responseMessage.getItems().getItems()[0].getItemId();
        }

        // Send it
        DistinguishedFolderIdType sentFolder = new DistinguishedFolderIdType();
        sentFolder.setId(DistinguishedFolderIdNameType.SENTITEMS);
        SendItemType sendRequest = new SendItemType();
        sendRequest.setSavedItemFolderId(new TargetFolderIdType());
        sendRequest.getSavedItemFolderId().setItem(sentFolder);
        sendRequest.setSaveItemToFolder(true);
        sendRequest.setItemIds(new BaseItemIdType[1]);
        sendRequest.getItemIds().add(itemId);
        SendItemResponseType sendResponse = binding.sendItem(sendRequest);
        ResponseMessageType sendMessage = (ResponseMessageType)sendResponse.getResponseMessages().getItems().get(0);
        // If something is wrong, inform the user
        if (sendMessage.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringUtil.format(errorPattern, new Object[] { TypeCaster.toText(sendMessage.getResponseCode()), sendMessage.getMessageText() }));
        }
    }

    private void buildReply(MailMessage msg, ItemIdType itemId)
    {
        ReplyToItemType replyRequest = new ReplyToItemType();
        replyRequest.setReferenceItemId(itemId);
        replyRequest.setCcRecipients(new ArrayOfRecipientsType());
        for (MailAddress addr : msg.getCC())
        {
            replyRequest.getCcRecipients().add(createEmailAddress(addr));
        }

        replyRequest.setBccRecipients(new ArrayOfRecipientsType());
        for (MailAddress addr : msg.getBcc())
        {
            replyRequest.getBccRecipients().add(createEmailAddress(addr));
        }

        createAndSendMessage(replyRequest, msg, StringDecoder.decode(new byte[] {}));
    }

    private ItemIdType toItemId(ExchangeMessageInfo referencedMessage)
    {
        ItemIdType itemId = new ItemIdType();
        MessageInfoImpl msgInfo = TypeCaster.cast(referencedMessage, MessageInfoImpl.class);
        itemId.setId(msgInfo.getUniqueUri());
        itemId.setChangeKey(msgInfo.getMessageId2());
        return itemId;
    }

    /**
    Replies to message sender using properties supplied in message.
    @param message Message object which contains subject and message body.
    @param referencedMessage Information about original message sent to EWS.
    */
    public void reply(MailMessage message, ExchangeMessageInfo referencedMessage)
    {
        buildReply(message, toItemId(referencedMessage));
    }

    /**
    Replies to message sender using properties supplied in message.
    @param message Message object which contains subject and message body.
    @param referencedUri URI of the original message.
    */
    public void reply(MailMessage message, String referencedUri)
    {
        buildReply(message, parseItemId(referencedUri));
    }

    /**
    Replies to all message recipients using properties supplied in message.
    @param message Message object which contains subject and message body.
    @param referencedMessage Information about original message sent to server.
    */
    public void replyAll(MailMessage message, ExchangeMessageInfo referencedMessage)
    {
        ReplyAllToItemType replyRequest = new ReplyAllToItemType();
        replyRequest.setReferenceItemId(toItemId(referencedMessage));
        replyRequest.setCcRecipients(new ArrayOfRecipientsType());
        for (MailAddress addr : message.getCC())
        {
            replyRequest.getCcRecipients().add(createEmailAddress(addr));
        }

        replyRequest.setBccRecipients(new ArrayOfRecipientsType());
        for (MailAddress addr : message.getBcc())
        {
            replyRequest.getBccRecipients().add(createEmailAddress(addr));
        }

        createAndSendMessage(replyRequest, message, StringDecoder.decode(new byte[] {}));
    }

    private void buildForward(MailMessage msg, ItemIdType itemId)
    {
        ForwardItemType fwdRequest = new ForwardItemType();
        fwdRequest.setReferenceItemId(itemId);
        fwdRequest.setSubject(msg.getSubject());
        fwdRequest.setToRecipients(new EmailAddressType[msg.getTo().size()]);
        for (MailAddress addr : msg.getTo())
        {
            fwdRequest.getToRecipients().add(createEmailAddress(addr));
        }

        fwdRequest.setCcRecipients(new EmailAddressType[msg.getCC().size()]);
        for (MailAddress addr : msg.getCC())
        {
            fwdRequest.getCcRecipients().add(createEmailAddress(addr));
        }

        fwdRequest.setBccRecipients(new EmailAddressType[msg.getBcc().size()]);
        for (MailAddress addr : msg.getBcc())
        {
            fwdRequest.getBccRecipients().add(createEmailAddress(addr));
        }

        fwdRequest.setFrom(new SingleRecipientType());
        fwdRequest.getFrom().setItem(createEmailAddress(msg.getFrom()));

        createAndSendMessage(fwdRequest, msg, StringDecoder.decode(new byte[] {}));
    }

    /**
    Forwards referenced message using properties supplied in message.
    @param message Message object which contains subject and message body.
    @param referencedMessage Information about original message sent to server.
    */
    public void forward(MailMessage message, ExchangeMessageInfo referencedMessage)
    {
        buildForward(message, toItemId(referencedMessage));
    }

    /**
    Forwards referenced message using properties supplied in message.
    @param message Message object which contains subject and message body.
    @param referencedUri URI of the original message.
    */
    public void forward(MailMessage message, String referencedUri)
    {
        buildForward(message, parseItemId(referencedUri));
    }

    /**
    Gets custom headers that are added to every message sent via this client instance
    */
    public com.aspose.email.system.collections.generic.List<KeyValuePair<String, String> > getHeaders()
    {
        com.aspose.email.system.collections.generic.List<KeyValuePair<String, String> > headers = null;
        synchronized (this.customHeaders)
        {
            headers = new com.aspose.email.system.collections.generic.List<KeyValuePair<String, String> >();
            Iterator iterator = this.customHeaders.iterator();
            while (iterator.hasNext())
            {
                headers.addItem(((KeyValuePair)iterator.next()).Clone());
            }
        }
        return headers;
    }

    /**
     Adds custom header. If header with same name does exist in the collection, it will be overwritten.
     @param name The header name.
     @param value The header value.
     */
    public void addHeader(String name, String value)
    {
        synchronized(this.customHeaders)
        {
            if (this.customHeaders.containsKey(name))
            {
                this.customHeaders.removeItemByKey(name);
            }
            this.customHeaders.addItem(name, value);
        }
    }

    public void removeHeader(String name)
    {
        synchronized(this.customHeaders)
        {
            if (this.customHeaders.containsKey(name))
            {
                this.customHeaders.removeItemByKey(name);
            }
        }
    }

    public String createDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
    {
        throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public void addToDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
    {
        throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public void deleteFromDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
    {
        throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public void deleteDistributionList(ExchangeDistributionList distributionList, boolean deletePermanently)
    {
        throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public ExchangeDistributionList[] listDistributionLists()
    {
        throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public MailAddressCollection fetchDistributionList(ExchangeDistributionList distributionList)
    {
        throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public MailAddressCollection expandDistributionList(MailAddress mailAddress)
    {
        throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public MapiMessage createCalendarSharingInvitationMessage(String recipient)
    {
        MapiMessageBuilder builder = new MapiMessageBuilder();
        FolderIdType calendarFolderId = (FolderIdType)toFolderId(getMailboxInfo().getCalendarUri());
        EmailAddressType ownerAddress = resolveMailbox();

        builder.setMessageClass(recipient);
        builder.setSender(new MailAddress(ownerAddress.getEmailAddress(), ownerAddress.getName(), true));
        builder.setEntryId(getInboxEntryId());
        builder.setDisplayText(convertIdToHex(calendarFolderId.getId(), ownerAddress.getEmailAddress()));
        return builder.toMapiMessage();
    }

    private EmailAddressType resolveMailbox()
    {
        ResolveNamesType request = new ResolveNamesType();
        request.setReturnFullContactData(true);
        request.setUnresolvedEntry(((NetworkCredential)getCredentials()).getUserName());
        SoapRequestHandler binding = createServiceBinding();
        
        ResolveNamesResponseType response = binding.resolveNames(request);
        ResolveNamesResponseMessageType message = (ResolveNamesResponseMessageType)response.getResponseMessages().getItems().get(0);
        if (message.getResponseClass() == ResponseClassType.ERROR)
        {
            throw new ExchangeException(StringUtil.format(StringDecoder.decode(new byte[] {}),
            new Object[] { TypeCaster.toText(message.getResponseCode()), message.getMessageText() }));
            
        }
        
        if (message.getResolutionSet() == null || message.getResolutionSet().getResolution() == null || message.getResolutionSet().getResolution().size() < 1)
        {
            throw new ExchangeException("Empty response was received");
        }

        for (ResolutionType resolution : message.getResolutionSet().getResolution())
        {
            if (resolution.getMailbox() != null && resolution.getMailbox().getMailboxType() == MailboxTypeType.MAILBOX)
            {
                return resolution.getMailbox();
            }
        }

        throw new ExchangeException("Empty response was received");
    }

    private String getInboxEntryId()
    {
        GetFolderType getFoldersRequest = new GetFolderType();
        DistinguishedFolderIdType folderId = new DistinguishedFolderIdType();
        folderId.setId(DistinguishedFolderIdNameType.INBOX);
        getFoldersRequest.setFolderIds(new BaseFolderIdType[] { folderId });
        getFoldersRequest.setFolderShape(new FolderResponseShapeType());
        getFoldersRequest.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
        PathToExtendedFieldType field = new PathToExtendedFieldType();
        field.setPropertyTag(StringDecoder.decode(new byte[] {}));
        field.setPropertyType(MapiPropertyTypeType.BINARY);
        getFoldersRequest.getFolderShape().setAdditionalProperties(new BasePathToElementType[] { field });
        SoapRequestHandler binding = createServiceBinding();
        
        GetFolderResponseType getFoldersResponse = binding.getFolder(getFoldersRequest);
        FolderInfoResponseMessageType message = (FolderInfoResponseMessageType)getFoldersResponse.getResponseMessages().getItems().get(0);
        if (message.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringUtil.format(StringDecoder.decode(new byte[] {}),
            new Object[] { TypeCaster.toText(message.getResponseCode()), message.getMessageText() }));
            
        }

        // The entry id comes back base64 encoded; it is returned as hex digits
        ExtendedPropertyType prop = (ExtendedPropertyType)message.getFolders().get(0).getExtendedProperty().get(0);
        String encodedId = ((Object)prop.getItem()).toString();
        return StringUtil.replace(BitConverter.toString(Base64.decodeToBytes(encodedId)), "-", "");
    }

	private String convertIdToHex(String alternateId, String mailboxName)
	{
		ConvertIdType request = new ConvertIdType();
		request.setSourceIds(new AlternateIdBaseType[1]);
		AlternateIdType alternateEwsId = new AlternateIdType();
		alternateEwsId.setFormat(IdFormatType.EWS_ID);
		alternateEwsId.setId(alternateId);
		alternateEwsId.setMailbox(mailboxName);
		request.getSourceIds().add(alternateEwsId);
		request.setDestinationFormat(IdFormatType.HEX_ENTRY_ID);
		ConvertIdResponseMessageType response = (ConvertIdResponseMessageType)createServiceBinding().send(request).getResponseMessages().getItems().
			get(0);
		if (response.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(
				StringUtil.format(
					ByteStringDecoder.decode(new byte[]{}),
					new Object[]{TypeCaster.toText(response.getResponseCode()), 
				response.getMessageText()}));
		}

		return ((AlternateIdType)response.getAlternateId()).getId();
	}

	protected BaseFolderIdType getFolderIdOrDefault(String folderUri)
	{
		if (!StringUtil.isNullOrEmpty(folderUri))
			return toFolderId(folderUri);

		// ... else return current calendar folder
		if (!StringUtil.isNullOrEmpty(this.currentCalendarFolderUri))
			return toFolderId(this.currentCalendarFolderUri);

		// if current calendar folder is not set then return DistinguishedFolderType.CALENDAR
		DistinguishedFolderIdType folder = new DistinguishedFolderIdType();
		folder.setId(DistinguishedFolderIdNameType.CALENDAR);
		return folder;
	}

	/** Lists the subfolders of the specified folder. */
	public ExchangeFolderInfoCollection listSubFolders(ExchangeFolderInfo parentFolder)
	{
		return listSubFolders(parentFolder.getUri());
	}

	/** Returns the list of messages in specified folder. */
	public ExchangeMessageInfoCollection listMessages(String folder, int maxNumberOfMessages)
	{
		return listMessagesByOption(folder, maxNumberOfMessages, 0);
	}

	/** Returns the list of messages in specified folder, limited to 'maxNumberOfMessages'.
	 * 
	 * @param folder Full name of mail folder.
	 * @param maxNumberOfMessages Maximum number of messages.
	 */
	public ExchangeMessageInfoCollection listMessagesByMaxNumberOfMessages(String folder, int maxNumberOfMessages)
	{
		return listMessagesByOption(folder, maxNumberOfMessages, 0);
	}

	/** Checks whether the folder exists.
	 * 
	 * @param parentFolderUri Full name of parent folder.
	 * @param folderName Sub folder name,
	 */
	public boolean folderExists(String parentFolderUri, String folderName)
	{
		return folderExists(parentFolderUri, folderName, new ExchangeFolderInfo[]{null});
	}

	/**
	 * Deletes an item with specified URI (a message or an apointment) from server.
	 * 
	 * @param itemUri The URI of the item to delete.
	 * @param options The item deletion options.
	 */
	public void deleteItem(String itemUri, DeletionOptions options)
	{
		if (StringUtil.isNullOrEmpty(itemUri))
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", ByteStringDecoder.decode(new byte[]{}));

		deleteItems(Array.toGenericList(new String[]{itemUri}), options);
	}

	/**
	 * Deletes a collection of items (messages or apointments) from server.
	 * 
	 * @param itemUris The URIs of items to delete.
	 * @param options The item deletion options.
	 */
	public void deleteItems(Iterable<String> itemUris, DeletionOptions options)
	{
		if (itemUris == null)
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", ByteStringDecoder.decode(new byte[]{}));

		com.aspose.email.system.collections.generic.List<ItemIdType> idsList = new com.aspose.email.system.collections.generic.List<ItemIdType>();
		for (String itemUri : itemUris)
		{
			idsList.addItem(parseItemId(itemUri));
		}

		if (idsList.size() == 0)
			return;

		if (options == null)
			options = DeletionOptions.getDefault();

		SoapRequestHandler binding = createServiceBinding();

		DeleteItemType deleteItemType = new DeleteItemType();
		switch (options.getType())
		{
			case 0:
			case 2:
				deleteItemType.setDeleteType(DisposalType.HARD_DELETE);
				break;
			case 1:
				deleteItemType.setDeleteType(DisposalType.MOVE_TO_DELETED_ITEMS);
				break;
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeCaster.box(options.getType()).intValue());
		}
		deleteItemType.setItemIds(idsList.toArray(new ItemIdType[0]));
		deleteItemType.setAffectedTaskOccurrences(AffectedTaskOccurrencesType.ALL_OCCURRENCES);

		CalendarDeletionOptions calendarOptions = TypeCaster.castTo(options, CalendarDeletionOptions.class);
		if (calendarOptions != null)
		{
			switch (calendarOptions.getNotyficationType())
			{
				case 0:
					// don't set value
					break;
				case 1:
					deleteItemType.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_TO_NONE);
					break;
				case 2:
					deleteItemType.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_ONLY_TO_ALL);
					break;
				case 3:
					deleteItemType.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY);
					break;
				default:
					throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeCaster.box(calendarOptions.getNotyficationType()).intValue());
			}
		}

		DeleteItemResponseType deleteItemResponse = binding.send(deleteItemType);

		ResponseMessageType responseMessageType;
		for (int i = 0; i < deleteItemResponse.getResponseMessages().getItems().size(); i++)
		{
			responseMessageType = (ResponseMessageType)deleteItemResponse.getResponseMessages().getItems().get(i);

			if (responseMessageType.getResponseClass() != ResponseClassType.SUCCESS)
				throw new ExchangeException(StringUtil.format(
					"Deletion failed. Response code: {0}, Message text: {1}", new Object[]{TypeCaster.toText(responseMessageType.getResponseCode()), 
				responseMessageType.getMessageText()}));
		}
	}

	/** <p>Appends the specified message to "Inbox" folder of connected account.</p>
	 */
	public String appendMessage(MailMessage message)
	{
		return appendMessage(getMailboxInfo().getInboxUri(), message);
	}

	/** <p>Appends the specified message to specified folder.</p>
	 */
	public String appendMessage(String folderUri, MailMessage message)
	{
		return appendMessages(folderUri, message)[0];
	}

	/** <p>Appends the specified messages to "Inbox" folder of connected account.</p>
	 */
	public String[] appendMessages(MailMessage... messages)
	{
		return appendMessages(getMailboxInfo().getInboxUri(), Array.toGenericList(messages));
	}

	/** <p>Appends the specified messages to "Inbox" folder of connected account.</p>
	 */
	public String[] appendMessages(Iterable<MailMessage> messages)
	{
		return appendMessages(getMailboxInfo().getInboxUri(), messages);
	}

	/** <p>Appends the specified messages to specified folder.</p>
	 */
	public String[] appendMessages(String folderUri, MailMessage... messages)
	{
		return appendMessages(folderUri, Array.toGenericList(messages));
	}

	/** <p>Appends the specified messages to specified folder.</p>
	 * 
	 * @param folderUri Full name of destination mail folder.
	 * @param messages Messages to append.
	 */
	public String[] appendMessages(String folderUri, Iterable<MailMessage> messages)
	{
		com.aspose.email.system.collections.generic.List<Long> flagsList = new com.aspose.email.system.collections.generic.List<Long>();
		for (MailMessage message : messages)
		{
			// MAPI message flags
			long messageFlag = 0;
			if (message.isDraft())
				messageFlag |= 8L;
			else
				messageFlag |= 4L;

			if (message.isNotSubmitted())
				messageFlag |= 1L;
			flagsList.add(messageFlag);
		}

		return appendMessageBatch(folderUri, messages, flagsList);
	}

	/** <p>Appends the specified messages to specified folder.</p>
	 * 
	 * @param folderUri Full name of destination mail folder.
	 * @param messages MapiMessage objects to append.
	 */
	public String[] appendMapiMessages(String folderUri, Iterable<MapiMessage> messages)
	{
		com.aspose.email.system.collections.generic.List<MailMessage> mailMessages = new com.aspose.email.system.collections.generic.List<MailMessage>();
		com.aspose.email.system.collections.generic.List<Long> flagsList = new com.aspose.email.system.collections.generic.List<Long>();

		for (MapiMessage m : messages)
		{
			MailMessage message = m.toMailMessage(new MailConversionOptions());
			mailMessages.add(message);
			flagsList.add(m.getFlags());
		}

		return appendMessageBatch(folderUri, mailMessages, flagsList);
	}

	private String[] appendMessageBatch(String folderUri, Iterable<MailMessage> mailMessages, com.aspose.email.system.collections.generic.List<Long> flagsList)
	{
		if (StringUtil.isNullOrEmpty(folderUri))
			throw new AsposeArgumentException("Parameter '{0}' is not specified", ByteStringDecoder.decode(new byte[]{}));

		if (mailMessages == null)
			throw new AsposeArgumentNullException(ByteStringDecoder.decode(new byte[]{}));

		com.aspose.email.system.collections.generic.List<ItemType> requestItems = new com.aspose.email.system.collections.generic.List<ItemType>();
		com.aspose.email.system.collections.generic.List<AbstractExchangeClient.MessageEntry> processedItems = new com.aspose.email.system.collections.generic.List<AbstractExchangeClient.MessageEntry>();
		com.aspose.email.system.collections.generic.List<MailMessage> th = new com.aspose.email.system.collections.generic.List<MailMessage>();
		for (MailMessage mailMessage : mailMessages)
		{
			th.add(mailMessage);
		}
		com.aspose.email.system.collections.generic.List<String> createdMessages = new com.aspose.email.system.collections.generic.List<String>();
		final int maxItemsPerCall = 500;
		for (int i = 0; i < th.size(); i++)
		{
			AbstractExchangeClient.MessageEntry entry = new AbstractExchangeClient.MessageEntry();
			entry.message = (MailMessage)th.get_Item(i);
			entry.flags = flagsList.get_Item(i);
			processedItems.addItem(entry);

			if ((processedItems.size() >= maxItemsPerCall) || ((i + 1) >= th.size()))
			{
				//
				// Upload a batch of messages
				//

				CreateItemType request = newCreateItemRequest(folderUri);

				for (AbstractExchangeClient.MessageEntry processedItem : processedItems)
				{
					//
					// Convert message + properties
					//

					MailMessage message = processedItem.message;

					ItemType ewsMessage = toItemType(message, false);
					List ewsProperties = ewsMessage.getExtendedProperty();

					if (ewsProperties == null)
						ewsProperties = new java.util.ArrayList();

					com.aspose.email.system.collections.generic.List<ExtendedPropertyType> propertyList = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();
					propertyList.addAll(ewsProperties);

					ExtendedPropertyType ewsFlags = toExtendedProperty(KnownPropertyList.MESSAGE_FLAGS, Int64Parser
						.toValue(processedItem.flags));
					propertyList.addItem(ewsFlags);

					String storeDateStr = (DateTime.op_Inequality(message.getDateTime(), DateTime.MinValue))
						? message.getDateTime()
						.toUniversalTime().toString(ByteStringDecoder.decode(new byte[]{}))
						: DateTime.getNow().toUniversalTime().toString(ByteStringDecoder.decode(new byte[]{}));
					ExtendedPropertyType storeDateField = toExtendedProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME,
						storeDateStr);
					propertyList.addItem(storeDateField);

					for (PropertyDescriptor key : message.getPropertyMap().getKeys())
					{
						if (isExcludedProperty(key) || key == null)
							continue;

						propertyList.addItem(toExtendedProperty(key, message.getPropertyMap().get_Item(key)));
					}

					ewsMessage.setExtendedProperty(propertyList.toArray(new ExtendedPropertyType[0]));

					requestItems.addItem(ewsMessage);
					request.getItems().setItems(requestItems.toArray(new ItemType[0]));
				}

				//
				// Send request
				//

				CreateItemResponseType response = createServiceBinding().send(request);

				//
				// Process response
				//

				TextBuilder sb = new TextBuilder();
				for (ItemInfoResponseMessageType msg : (List<ItemInfoResponseMessageType>)(List)response.getResponseMessages().getItems())
				{
					if (msg.getResponseClass() != ResponseClassType.SUCCESS)
					{
						sb.append(StringUtil.concat(new String[]{
							"Operation failed. Response code: {0}, Message text: {1}",
							ByteStringDecoder.decode(new byte[]{})
						}), new Object[]{
							TypeCaster.toText(msg.getResponseCode()), 
							msg.getMessageText()
						});
					}
					else
					{
						createdMessages.addItem(msg.getItems().getItems()[0].getItemId().getId());
					}
				}

				if (sb.length() > 0)
					throw new ExchangeException(StringUtil.trim(sb.toString()));

				processedItems.clear();
				requestItems.clear();
			}
		}

		return createdMessages.toArray(new String[0]);
	}

	/** <p>Appends the specified message to "Inbox" folder of connected account.</p>
	 */
	public String appendMessage(MapiMessage mapiMessage)
	{
		return appendMessage(getMailboxInfo().getInboxUri(), mapiMessage, false);
	}

	/** <p>Appends the specified message to "Inbox" folder of connected account.</p>
	 * 
	 * @param mapiMessage Mapi message object to be added.
	 * @param markAsSent Whether the message is stored as sent rather than as a draft
	 */
	public String appendMessage(MapiMessage mapiMessage, boolean markAsSent)
	{
		return appendMessage(getMailboxInfo().getInboxUri(), mapiMessage, markAsSent);
	}

	/** <p>Appends the specified message to specified folder.</p>
	 * 
	 * @param folderUri Mail folder's Uri.
	 * @param mapiMessage Mapi message object to be added.
	 * @param markAsSent Whether the message is stored as sent rather than as a draft
	 */
	public String appendMessage(String folderUri, MapiMessage mapiMessage, boolean markAsSent)
	{
		if (StringUtil.isNullOrEmpty(folderUri))
			throw new AsposeArgumentException("Parameter '{0}' is not specified", ByteStringDecoder.decode(new byte[]{}));

		if (mapiMessage == null)
			throw new AsposeArgumentNullException(ByteStringDecoder.decode(new byte[]{}));

		MailMessage mailMessage = mapiMessage.toMailMessage(new MailConversionOptions());
		if (!mailMessage.isDraft() != markAsSent)
		{
			mailMessage = mailMessage.deepClone();
			mailMessage.isDraft(markAsSent);
		}

		ItemType ewsMessage = toItemType(mailMessage, false, mapiMessage.getMessageClass(), 2);

		ContactMapper.mapProperties(mapiMessage, null,
			ewsMessage, new PropertyMatcher()
		{
			@Override
			public String getDelegateId()
			{
				return ByteStringDecoder.decode(new byte[]{});
			}

			@Override
			public boolean matches(PropertyDescriptor attrKey)
			{
				return AbstractExchangeClient.this.isExcludedProperty(attrKey);
			}
		});

		long messageFlag = markAsSent ? 4L : 8L;
		buildExtendedProperty(KnownPropertyList.MESSAGE_FLAGS, Int64Parser.toValue(messageFlag), defaultCharset);

		String storeDateStr = (DateTime.op_Inequality(mailMessage.getDateTime(), DateTime.MinValue))
			? mailMessage.getDateTime()
			.toUniversalTime().toString(ByteStringDecoder.decode(new byte[]{}))
			: DateTime.getNow().toUniversalTime().toString(ByteStringDecoder.decode(new byte[]{}));
		toExtendedProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, storeDateStr);

		//
		// Build request
		//

		CreateItemType request = newCreateItemRequest(folderUri);
		request.getItems().setItems(new ItemType[]{ewsMessage});

		//
		// Send request
		//

		CreateItemResponseType response = createServiceBinding().send(request);

		//
		// Process response
		//

		if (((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringUtil.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.toText(((ResponseMessageType)response
				.getResponseMessages().getItems().get(0)).getResponseCode()), 
			((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getMessageText()}));
		}

		return ((ItemInfoResponseMessageType)response.getResponseMessages().getItems().get(0)).getItems().getItems()[0].getItemId()
			.getId();
	}

	/**
	 * Returns true for properties that are not copied as extended properties
	 * (message class, subject and bodies).
	 */
	protected final boolean isExcludedProperty(PropertyDescriptor attrKey)
	{
		return (PropertyDescriptor.op_Equality(attrKey, KnownPropertyList.MESSAGE_CLASS)
			|| PropertyDescriptor.op_Equality(attrKey, KnownPropertyList.TAG_SUBJECT)
			|| PropertyDescriptor.op_Equality(attrKey, KnownPropertyList.BODY) || PropertyDescriptor
				.op_Equality(attrKey, KnownPropertyList.BODY_HTML));
	}

	private CreateItemType newCreateItemRequest(String folderUri)
	{
		CreateItemType request = new CreateItemType();
		request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
		request.setSavedItemFolderId(new TargetFolderIdType());
		request.getSavedItemFolderId().setItem(toFolderId(folderUri));
		request.setItems(new NonEmptyArrayOfAllItemsType());
		return request;
	}

	private boolean tryResolveFolder(String folderUri, BaseFolderIdType[] folderId)
	{
		try
		{
			folderId[0] = toFolderId(folderUri);
			return true;
		}
		catch (AsposeArgumentException ex)
		{
			folderId[0] = null;
			return false;
		}
	}

	/** Converts full name (UNC) to BaseFolderIdType type. */
	protected BaseFolderIdType toFolderId(String folderUri)
	{
		return parseFolderId((String)null, folderUri);
	}

	/** Converts full name (UNC) to BaseFolderIdType type. 
	 * 
	 * @param user Mailbox email address set on distinguished folder ids when not empty.
	 * @param folderUri Folder name or id to convert.
	 */
	protected BaseFolderIdType parseFolderId(String user, String folderUri)
	{
		if (StringUtil.isNullOrEmpty(folderUri))
			throw new AsposeArgumentException(ByteStringDecoder.decode(new byte[]{}));

		folderUri = StringUtil.replace(folderUri, " ", "");

		if (StringUtil.equalsIgnoreCase(StringUtil.toLowerCase(folderUri),
			ByteStringDecoder.decode(new byte[]{})))
		{
			DistinguishedFolderIdType distinguishedFolderType = new DistinguishedFolderIdType();
			distinguishedFolderType.setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);
			String value = user;
			if (value == null)
				value = "";
			if (StringUtil.trim(value).length() > 0)
			{
				distinguishedFolderType.setMailbox(new EmailAddressType());
				distinguishedFolderType.getMailbox().setEmailAddress(user);
			}
			return distinguishedFolderType;
		}
		else if (DistinguishedFolderIdNameType.isDefined(StringUtil.toLowerCase(folderUri)))
		{ // is folderUri an Id of well-known folder like Inbox
			DistinguishedFolderIdType distinguishedFolderType = new DistinguishedFolderIdType();
			distinguishedFolderType.setId(DistinguishedFolderIdNameType.fromValue(folderUri.toLowerCase()));
			String str = user;
			if (str == null)
				str = "";
			if (StringUtil.trim(str).length() > 0)
			{
				distinguishedFolderType.setMailbox(new EmailAddressType());
				distinguishedFolderType.getMailbox().setEmailAddress(user);
			}
			return distinguishedFolderType;
		}
		else
		{
			// format: "<id length>:<id><change key>"
			FolderIdType folderIdType = new FolderIdType();

			int idStartPos = StringUtil.indexOf(folderUri, ':');
			if (idStartPos < 0)
				throw new AsposeArgumentException(ByteStringDecoder.decode(new byte[]{}));

			int[] result = {
				0
			};

			boolean parseErr = !Int32Parser.tryParse(StringUtil.substring(folderUri, 0, idStartPos), result);
			int idLen = result[0];
			if (parseErr)
				throw new AsposeArgumentException(ByteStringDecoder.decode(new byte[]{}));

			folderIdType.setId(StringUtil.substring(folderUri, idStartPos + 1, idLen));
			folderIdType.setChangeKey(StringUtil.substringFrom(folderUri, (idStartPos + 1) + idLen));

			return folderIdType;
		}
	}

	protected String formatFolderId(FolderIdType folderId)
	{
		return (folderId != null && !StringUtil.isNullOrEmpty(folderId.getId())) ? StringUtil.format(
			ByteStringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(folderId.getId().length()), folderId.getId(), folderId
			.getChangeKey()}) : null;
	}

	/**
	 * Path to Item.Subject.
	 */
	private static final PathToUnindexedFieldType itemSubjectPath = createUnindexedFieldPath(UnindexedFieldURIType.ITEM_SUBJECT);

	/// <summary>
	/// Creates a new public folder.
	/// </summary>
	/// <param name="name">Name of the new folder.</param>
	/// <param name="permissions">Collection of the folder permissions.</param>
	/// <exception cref="T:System.ArgumentException"><b>name</b> is <see langword="null"/> or empty.</exception>
	/// <exception cref="T:System.ArgumentNullException"><b>permissions</b> is <see langword="null"/>.</exception>
	public ExchangeFolderInfo createPublicFolder(String name, ExchangeFolderPermissionCollection permissions) {
		if (StringUtil.isNullOrEmpty(name)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		if (permissions == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		DistinguishedFolderIdType targetFolder = new DistinguishedFolderIdType();
		targetFolder.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);
		return createFolderAt(targetFolder, name, permissions, null);
	}

	/// <summary>
	/// Creates a new folder in public folders with specified type.
	/// </summary>
	/// <param name="name">Name of new folder.</param>
	/// <param name="permissions">Collection of the folder permissions</param>
	/// <param name="folderType">Folder Type of public folder which will be created</param>
	/// <returns>Information about the created folder.</returns>
	/// <exception cref="AsposeArgumentException"><b>name</b> is <see langword="null"/> or empty.</exception>
	/// <exception cref="AsposeArgumentNullException"><b>permissions</b> is <see langword="null"/>.</exception>
	public ExchangeFolderInfo createPublicFolder(String name, ExchangeFolderPermissionCollection permissions, int folderType) {
		if (StringUtil.isNullOrEmpty(name)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		if (permissions == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		DistinguishedFolderIdType targetFolder = new DistinguishedFolderIdType();
		targetFolder.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);
		return createFolderAt(targetFolder, name, permissions, folderTypeToFolderClass(folderType));
	}

	/// <summary>
	/// Creates a new folder in Public Folders.
	/// </summary>
	/// <param name="parentFolderUri">URI of the parent folder entry id.</param>
	/// <param name="name">Name of the new folder.</param>
	/// <param name="permissions">Collection of the folder permissions.</param>
	/// <exception cref="T:System.ArgumentException"><b>name</b> is <see langword="null"/> or empty.</exception>
	/// <exception cref="T:System.ArgumentNullException"><b>permissions</b> is <see langword="null"/>.</exception>
	public ExchangeFolderInfo createPublicFolder(String parentFolderUri, String name, ExchangeFolderPermissionCollection permissions) {
		if (StringUtil.isNullOrEmpty(name)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		if (permissions == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (StringUtil.isNullOrEmpty(parentFolderUri)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		BaseFolderIdType folderId = toFolderId(parentFolderUri);
		return createFolderAt(folderId, name, permissions, null);
	}

	///<summary>
	///Creates new folder at the root of current mailbox with class compatible with
	///Microsoft Outlook.
	///</summary>
	///<param name="name">Name of new folder.</param>
	///<returns>Information about the created folder.</returns>
	///<exception cref="T:System.InvalidOperationException">Exception occurs when attempted folder isn't created.</exception>
	///<exception cref="T:System.ArgumentException"><b>name</b> is <see langword="null"/> or empty.</exception>
	///<seealso cref="P:Aspose.Email.Exchange.AbstractExchangeClient.UseSlashAsFolderSeparator"/>
	public ExchangeFolderInfo createFolder(String name) {
		if (StringUtil.isNullOrEmpty(name)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		return createFolder(getMailboxInfo().getRootUri(), name, null);
	}

	/// <summary>
	/// Creates new folder at the root of current mailbox with folder type compatible
	/// with Microsoft Outlook.
	/// </summary>
	/// <param name="name">Name of new folder.</param>
	/// <param name="folderType">Type of mapi folder.</param>
	/// <returns>Information about the created folder.</returns>
	/// <exception cref="AsposeArgumentException"><b>name</b> is <see langword="null"/> or empty.</exception>
	/// <seealso cref="UseSlashAsFolderSeparator"/>
	public ExchangeFolderInfo createFolder(String name, int folderType) {
		if (StringUtil.isNullOrEmpty(name)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		return createFolder(getMailboxInfo().getRootUri(), name, null, folderTypeToFolderClass(folderType));
	}

	///<summary>
	///Creates new folder in current Exchange Client mailbox with class compatible
	///with Microsoft Outlook.
	///</summary>
	///<param name="parentFolderUri">URI of the parent folder entry id.</param>
	///<param name="name">Name of new folder.</param>
	///<returns>Information about the created folder.</returns>
	///<exception cref="T:System.InvalidOperationException">Exception occurs when attempted folder isn't created.</exception>
	///<exception cref="T:System.ArgumentException"><b>name</b> is <see langword="null"/> or empty.</exception>
	///<seealso cref="P:Aspose.Email.Exchange.AbstractExchangeClient.UseSlashAsFolderSeparator"/>
	public ExchangeFolderInfo createFolder(String parentFolderUri, String name) {
		if (StringUtil.isNullOrEmpty(parentFolderUri)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		if (StringUtil.isNullOrEmpty(name)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		return createFolder(parentFolderUri, name, null, null);
	}

	/// <summary>
	/// Creates new folder in current Exchange Client mailbox with folder type compatible
	/// with Microsoft Outlook.
	/// </summary>
	/// <param name="parentFolderUri">URI of the parent folder entry id.</param>
	/// <param name="name">Name of new folder.</param>
	/// <param name="folderType">Type of mapi folder.</param>
	/// <returns>Information about the created folder.</returns>
	/// <exception cref="AsposeArgumentException"><b>name</b> is <see langword="null"/> or empty.</exception>
	/// <seealso cref="UseSlashAsFolderSeparator"/>
	public ExchangeFolderInfo createFolder(String parentFolderUri, String name, int folderType) {
		if (StringUtil.isNullOrEmpty(parentFolderUri)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		if (StringUtil.isNullOrEmpty(name)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		return createFolder(parentFolderUri, name, null, folderTypeToFolderClass(folderType));
	}

	/// <summary>
	/// Creates new folder in current Exchange Client mailbox with class compatible
	/// with Microsoft Outlook.
	/// </summary>
	/// <param name="parentFolderUri">URI of the parent folder entry id.</param>
	/// <param name="name">Name of new folder.</param>
	/// <param name="permissions">Collection of the folder permissions.</param>
	/// <returns>Information about the created folder.</returns>
	/// <exception cref="AsposeInvalidOperationException">Exception occurs when attempted folder isn't created.</exception>
	/// <exception cref="AsposeArgumentException"><b>name</b> is <see langword="null"/> or empty.</exception>
	/// <seealso cref="UseSlashAsFolderSeparator"/>
	public ExchangeFolderInfo createFolder(String parentFolderUri, String name, ExchangeFolderPermissionCollection permissions) {
		if (StringUtil.isNullOrEmpty(parentFolderUri)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		if (StringUtil.isNullOrEmpty(name)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		BaseFolderIdType folderId = toFolderId(parentFolderUri);
		return createFolderAt(folderId, name, permissions, null);
	}

	/// <summary>
	/// Creates new folder in current Exchange Client mailbox with folder type compatible
	/// with Microsoft Outlook.
	/// </summary>
	/// <param name="parentFolderUri">URI of the parent folder entry id.</param>
	/// <param name="name">Name of new folder.</param>
	/// <param name="permissions">Collection of the folder permissions.</param>
	/// <param name="folderClass"> type of mapi folder</param>
	/// <returns>Information about the created folder.</returns>
	/// <exception cref="AsposeArgumentException"><b>name</b> is <see langword="null"/> or empty.</exception>
	/// <seealso cref="UseSlashAsFolderSeparator"/>
	public ExchangeFolderInfo createFolder(String parentFolderUri, String name, ExchangeFolderPermissionCollection permissions, String folderClass) {
		if (StringUtil.isNullOrEmpty(parentFolderUri)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		if (StringUtil.isNullOrEmpty(name)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		BaseFolderIdType folderId = toFolderId(parentFolderUri);
		return createFolderAt(folderId, name, permissions, folderClass);
	}

	/// <summary>
	/// Creates new folder in current Exchange Client mailbox with class compatible
	/// with Microsoft Outlook.
	/// </summary>
	ExchangeFolderInfo createFolderAt(BaseFolderIdType parentFolderId, String folderName, ExchangeFolderPermissionCollection permissions, String folderClass) {
		if (parentFolderId == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (StringUtil.isNullOrEmpty(folderName)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		/**
		 * The newly created folder.
		 */
		ExchangeFolderInfo folder = null;

		//try to detect subfolder to create it in parent folder
		int separatorLocation = StringUtil.indexOf(folderName, "/", (short) 4);
		String subfoldersList = null;
		if (getUseSlashAsFolderSeparator() && separatorLocation > -1) {
			subfoldersList = StringUtil.substringFrom(folderName, separatorLocation + 1);
			folderName = StringUtil.substring(folderName, 0, separatorLocation);
		}

		com.aspose.email.system.collections.generic.List<ExtendedPropertyType> folderExtendedPropertyList = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();
		folderExtendedPropertyList.addRange(Array.toGenericList(new ExtendedPropertyType[]{}));
		if (getUseSlashAsFolderSeparator() && !StringUtil.isNullOrEmpty(subfoldersList)) {
			ExchangeFolderInfoCollection foldersWithSameDisplayName = findFoldersInParent(parentFolderId, folderName);

			// No folder with the same name exists, create it the usual way.
			if (foldersWithSameDisplayName.size() == 0) {
				folder = null;
			}
			else {
				// A folder with the same display name exists; do not create a
				// new one, but create subfolders in the first folder found.
				folder = foldersWithSameDisplayName.get_Item(0);
			}
		}

		// Create the folder if it was not found in the parent.
		if (folder == null) {
			// Execute a CreateFolder command with the given parameters.
			FolderType fold = new FolderType();

			fold.setExtendedProperty((folderExtendedPropertyList.size() > 0) ? (ExtendedPropertyType[]) folderExtendedPropertyList
					.toArray(new ExtendedPropertyType[]{}) : null);
			fold.setDisplayName(folderName);
			if (!StringUtil.isNullOrEmpty(folderClass)) {
				fold.setFolderClass(folderClass);
			}

			// Generate the permission set for the folder.
			if (permissions != null && permissions.size() > 0) {
				fold.setPermissionSet(new PermissionSetType());
				fold.getPermissionSet().setPermissions(new PermissionType[permissions.size()]);
				for (int i = 0; i < permissions.size(); i++) {
					fold.getPermissionSet().getPermissions().add(toPermissionType(permissions.get_Item(i)));
				}
			}

			// Define the target folder id element.
			TargetFolderIdType targetFolder = new TargetFolderIdType();
			targetFolder.setItem(parentFolderId);

			// Create and bind the request object.
			CreateFolderType crf = new CreateFolderType();
			crf.setFolders(new FolderType[]{fold});
			crf.setParentFolderId(targetFolder);

			// Invoke the CreateFolder operation, and hold response from the
			// Exchange Server
			SoapRequestHandler SoapHandler = createServiceBinding();
			CreateFolderResponseType crfResponse = SoapHandler.createFolder(crf);
			if (SoapHandler.getRequestServerVersion() == null || SoapHandler.getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007) {
				if (crfResponse.getResponseMessages() == null || crfResponse.getResponseMessages().getItems() == null
						|| crfResponse.getResponseMessages().getItems().size() < 1
						|| ((ResponseMessageType) crfResponse.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
					if (getServerVersionInfo() != null && getServerVersionInfo().getMajorVersionSpecified()) {
						// Retry the request once.
						if (getServerVersionInfo().getMajorVersion().intValue() > 8
								|| (getServerVersionInfo().getMajorVersion().intValue() == 8
										&& getServerVersionInfo().getMinorVersion().intValue() > 0)) {
							crfResponse = SoapHandler.createFolder(crf);
						}
					}
				}
			}
			// Extract CreateFolderResponseMessage and parse new folder info
			// from it.
			for (FolderInfoResponseMessageType responseMessageType : (List<FolderInfoResponseMessageType>) (List) crfResponse.getResponseMessages().getItems()) {
				if (responseMessageType.getResponseClass() != ResponseClassType.SUCCESS) {
					throw new AsposeInvalidOperationException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.conversion.TypeCaster.box(responseMessageType.getResponseCode()), responseMessageType.getMessageText()}));
				}

				if (responseMessageType.getFolders() != null && responseMessageType.getFolders().size() > 0) {
					folder = toExchangeFolderInfo(responseMessageType.getFolders().get(0));
				}
			}
		}

		// Return New folder to a caller as result of invocation.
		if (folder == null) {
			throw new AsposeInvalidOperationException(StringDecoder.decode(new byte[]{}));
		}

		// Check that we have to create sub-folders.
		if (getUseSlashAsFolderSeparator() && !StringUtil.isNullOrEmpty(subfoldersList)) {
			return createFolderAt(toFolderId(folder.getUri()), subfoldersList, permissions, folderClass);
		}

		return folder;
	}

	static PropertyDescriptor toPropertyDescriptor(PathToExtendedFieldType path) {
		// Convert MAPI Property Type to common Type data type code.
		int dataType = toDataTypeCode(path.getPropertyType());
		PropertyDescriptor pdInternal = null;
		if (path.getPropertyIdSpecified()) {
			// Have Id as Property identifier.
			pdInternal = new PidLidPropertyDescriptor((int) ((path.getPropertyId()).intValue()), dataType, path
					.getDistinguishedPropertySetIdSpecified() ? toPropertySet(path.getDistinguishedPropertySetId())
							: new GuidGenerator(path.getPropertySetId()).copy());
		}
		else if (!StringUtil.isNullOrEmpty(path.getPropertyName())) {
			// Have Name as Property identifier.
			pdInternal = new PidNamePropertyDescriptor(path.getPropertyName(), dataType, path
					.getDistinguishedPropertySetIdSpecified() ? toPropertySet(path.getDistinguishedPropertySetId())
							: new GuidGenerator(path.getPropertySetId()).copy());
		}
		else {
			// Have Tag (as HEX) as Property Identifier.
			int tagValue = com.aspose.email.internal.core.Int32Parser.parse(StringUtil.replace(StringUtil.trim(path.getPropertyTag()), "", ""),
					(int) (0x0203));
			pdInternal = new PidTagPropertyDescriptor(tagValue, dataType);
		}

		return knownProperties.findOrGetCurrent(pdInternal);
	}

	/**
	 * Converts Guid of Property Set to instance of <see cref="Aspose.Email.Mime.Guid"/> class.
	 * 
	 * @param propertySet
	 *            Guid of Property Set.
	 * @return Instance of <see cref="Aspose.Email.Mime.Guid"/> class.
	 */
	static GuidGenerator toPropertySet(DistinguishedPropertySetType propertySet) {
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
			throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
					new Object[]{com.aspose.email.internal.conversion.TypeCaster.box(propertySet)});
		}
	}

	static PathToExtendedFieldType toPathToExtendedField(PropertyDescriptor property) {
		PathToExtendedFieldType path = new PathToExtendedFieldType();
		path.setPropertyType(toMapiPropertyType(property.getDataType()));

		PidLidPropertyDescriptor pdLid = (PidLidPropertyDescriptor) ((property instanceof PidLidPropertyDescriptor)
				? property : null);
		if (pdLid != null) {
			path.setPropertyId(com.aspose.email.internal.conversion.TypeCaster.convert(Long.valueOf(pdLid.getLongId()), 11));
			path.setPropertySetId(pdLid.getPropertySetHandle().toString(""));
		}
		else {
			PidNamePropertyDescriptor pdName = (PidNamePropertyDescriptor) ((property instanceof PidNamePropertyDescriptor)
					? property : null);
			if (pdName != null) {
				path.setPropertyName(pdName.getName());
				path.setPropertySetId(pdName.getPropertySetHandle().toString(""));
			}
			else {
				PidTagPropertyDescriptor pdTag = (PidTagPropertyDescriptor) ((property instanceof PidTagPropertyDescriptor)
						? property : null);
				if (pdTag != null) {
					path.setPropertyTag(StringUtil.concat(new String[]{"", com.aspose.email.internal.core.Int32Parser.toString(pdTag.getId(), "")}));
				}
				else {
					throw new AsposeArgumentException("Value '{0}' do not supported.", com.aspose.email.internal.common.ObjectUtils.toString(property));
				}
			}
		}

		return path;
	}

	static PathToUnindexedFieldType toPathToUnindexedField(UnindexedFieldURIType uri) {
		PathToUnindexedFieldType path = new PathToUnindexedFieldType();
		path.setFieldURI(uri);

		return path;
	}

	/**
	 * Searches the enum by specified name, ignoring the "_" symbol and case.
	 * 
	 * @param classOfIEnum
	 *            The enum type.
	 * @param name
	 *            The name to search.
	 * @return The enum value.
	 */
	static <T extends Enum<?>> T parseEnumByName(Class<T> classOfIEnum, String name) {
		for (T val : classOfIEnum.getEnumConstants()) {
			if (val.name().replace("_", "").compareToIgnoreCase(name) == 0) {
				return val;
			}
		}

		throw new AsposeNotSupportedException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{name}));
	}

    private static final PathToUnindexedFieldType messageIsReadPath =
            createUnindexedFieldPath(UnindexedFieldURIType.MESSAGE_IS_READ);

    /** Converts a raw EWS extended property value to a value of the descriptor's MAPI data type. */
    static Object convertValue(PropertyDescriptor descriptor, Object value, String timezone) {
        try {
            // The current culture supplies the decimal separator used to parse every float, double
            // and date value below, so parsing results depend on the thread's culture.
            CultureInfo culture = CultureInfo.getCurrentCulture();
            // The raw value is viewed both as text and as a multi-value array; each case below
            // reads whichever shape its data type expects.
            String stringValue = com.aspose.email.internal.interop.TypeCaster.as(value, String.class);
            NonEmptyArrayOfPropertyValuesType array = com.aspose.email.internal.interop.TypeCaster.as(value,
                    NonEmptyArrayOfPropertyValuesType.class);
            String[] arrayValue = null;
            if (array != null) {
                // A multi-value element with no items becomes an empty array, not null, so the
                // array cases return an empty list for it.
                arrayValue = array.getItems() == null ? new String[0] : array.getItems().toArray(new String[0]);
            }

            // This must run before the switch. The numeric cases convert the replaced value, that
            // is the ordinal, while stringValue and arrayValue still hold the raw text.
            if (KnownPropertyList.enumPropertyTypes.containsKey(descriptor)) {
                TypeInfo enumDescriptor = KnownPropertyList.enumPropertyTypes.get_Item(descriptor);
                if (stringValue != null) {
                    try {
                        // A name that does not match the enum leaves the value as the original
                        // string instead of failing.
                        value = parseEnumByName(enumDescriptor.getJavaClass(), stringValue).ordinal();
                    } catch (RuntimeException ignored) {
                    }
                } else if (arrayValue != null) {
                    com.aspose.email.system.collections.generic.List<Integer> values =
                            new com.aspose.email.system.collections.generic.List<Integer>();
                    for (String s : arrayValue) {
                        try {
                            // Names that do not parse are skipped, so the resulting array can be
                            // shorter than the input.
                            values.addItem(parseEnumByName(enumDescriptor.getJavaClass(), s).ordinal());
                        } catch (RuntimeException ignored) {
                        }
                    }

                    // If no name parsed, the value keeps the original array object.
                    if (values.size() > 0) {
                        value = values.toArray(new Integer[0]);
                    }
                }
            }

            switch (descriptor.getDataType()) {
                case 0:
                case 1:
                case 13:
                case 251:
                case 253:
                case 254:
                    // String types return the raw text even when the enum step above replaced the
                    // value.
                    return stringValue;

                case 2:
                    return com.aspose.email.internal.interop.TypeCaster
                            .box(Base64.toInt16(value));

                case 3:
                case 10:
                    return com.aspose.email.internal.interop.TypeCaster
                            .boxInteger(Base64.toInt32(value));

                // Both separators are normalised to the current culture's decimal separator before parsing.
                case 4:
                    return com.aspose.email.internal.interop.TypeCaster
                            .box(Base64.toSingle(StringExtensions.replace(StringExtensions.replace((String) value,
                                    ".", culture.getNumberFormat().getNumberDecimalSeparator()), ",",
                                    culture.getNumberFormat().getNumberDecimalSeparator())));

                case 5:
                    return com.aspose.email.internal.interop.TypeCaster
                            .box(Base64.toDouble(StringExtensions.replace(StringExtensions.replace((String) value,
                                    ".", culture.getNumberFormat().getNumberDecimalSeparator()), ",",
                                    culture.getNumberFormat().getNumberDecimalSeparator())));

                // Currency values are stored scaled by 10000.
                case 6:
                    return com.aspose.email.internal.interop.TypeCaster
                            .box(Decimal.divide(Base64.toDecimal(value),
                                    com.aspose.email.internal.interop.TypeCaster.convertTo(Integer.valueOf(10000), 9)));

                case 7:
                    return com.aspose.email.internal.interop.TypeCaster
                            .box(OleDateConverter.fromOADate(Base64.toDouble(StringExtensions.replace(StringExtensions.replace((String) value,
                                    ".", culture.getNumberFormat().getNumberDecimalSeparator()), ",",
                                    culture.getNumberFormat().getNumberDecimalSeparator()))));

                case 11:
                    if (com.aspose.email.internal.interop.TypeCaster.is(value, String.class)) {
                        boolean[] result = new boolean[]{false};
                        // Text is first tried as a boolean literal; anything else is read as an
                        // integer before converting to boolean.
                        if (BoolBoxing.tryParse(stringValue, result)) {
                            return com.aspose.email.internal.interop.TypeCaster.box(result[0]);
                        }

                        return com.aspose.email.internal.interop.TypeCaster
                                .box(Base64.toBoolean(Integer.valueOf(Int32.parse(stringValue))));
                    }

                    // Here the value is not a string and is converted directly.
                    return com.aspose.email.internal.interop.TypeCaster.box(Base64.toBoolean(value));

                case 20:
                    return com.aspose.email.internal.interop.TypeCaster
                            .box(Base64.toInt64(value));

                case 30:
                case 31:
                    return stringValue;

                case 64:
                    // The parsed time is shifted using the timezone argument rather than the
                    // client's timeZone field.
                    DateTime date = DateTime.parse(stringValue)
                            .Clone();
                    return com.aspose.email.internal.interop.TypeCaster
                            .box(toLocalTimeZone(date, timezone));

                case 72:
                    // The cast means a non-string value fails with ClassCastException, which the
                    // FormatException handler below does not catch.
                    return com.aspose.email.internal.interop.TypeCaster
                            .box(new Guid((String) value));

                case 258:
                    return Base64.fromBase64String((String) value);

                case 4098:
                    {
                        com.aspose.email.system.collections.generic.List<Short> shortArray = new com.aspose.email
                                .system.collections.generic.List<Short>();
                        // For every multi-value case, a value that was not an array gives an empty
                        // list rather than null.
                        if (arrayValue != null) {
                            for (String s : arrayValue) {
                                shortArray.addItem(Base64.toInt16(s));
                            }
                        }

                        return shortArray;
                    }

                case 4099:
                    {
                        com.aspose.email.system.collections.generic.List<Integer> intArray = new com.aspose.email
                                .system.collections.generic.List<Integer>();
                        if (arrayValue != null) {
                            for (String s : arrayValue) {
                                intArray.addItem(Base64.toInt32(s));
                            }
                        }

                        return intArray;
                    }

                case 4100:
                    {
                        com.aspose.email.system.collections.generic.List<Float> floatArray = new com.aspose.email
                                .system.collections.generic.List<Float>();
                        if (arrayValue != null) {
                            for (String s : arrayValue) {
                                floatArray.addItem(Base64.toSingle(StringExtensions.replace(StringExtensions.replace(s
                                        , ".", culture.getNumberFormat().getNumberDecimalSeparator()), ",",
                                        culture.getNumberFormat().getNumberDecimalSeparator())));
                            }
                        }

                        return floatArray;
                    }

                case 4101:
                    {
                        com.aspose.email.system.collections.generic.List<Double> doubleArray = new com.aspose.email
                                .system.collections.generic.List<Double>();
                        if (arrayValue != null) {
                            for (String s : arrayValue) {
                                doubleArray.addItem(Base64.toDouble(StringExtensions.replace(StringExtensions.replace(s
                                        , ".", culture.getNumberFormat().getNumberDecimalSeparator()), ",",
                                        culture.getNumberFormat().getNumberDecimalSeparator())));
                            }
                        }

                        return doubleArray;
                    }

                case 4102:
                    {
                        com.aspose.email.system.collections.generic.List<Object> currencyArray = new com.aspose.email
                                .system.collections.generic.List<Object>();
                        if (arrayValue != null) {
                            for (String s : arrayValue) {
                                // This uses the same scaling as the single currency case, so a raw
                                // 25000 becomes 2.5.
                                currencyArray.addItem(Decimal.divide(Base64.toDecimal(s), com.aspose.email
                                        .internal.interop.TypeCaster.convertTo(Integer.valueOf(10000), 9)).Clone());
                            }
                        }

                        return currencyArray;
                    }

                case 4103:
                    {
                        com.aspose.email.system.collections.generic.List<DateTime> oaList = new com.aspose.email
                                .system.collections.generic.List<DateTime>();
                        if (arrayValue != null) {
                            for (String s : arrayValue) {
                                // Each entry is an OLE Automation date, a day count as a double,
                                // after separator normalisation.
                                oaList.addItem(OleDateConverter.fromOADate(
                                        Base64.toDouble(StringExtensions.replace(StringExtensions.replace(s,
                                                ".", culture.getNumberFormat().getNumberDecimalSeparator()), ",",
                                                culture.getNumberFormat().getNumberDecimalSeparator()))).Clone());
                            }
                        }

                        return oaList;
                    }

                case 4107:
                    {
                        com.aspose.email.system.collections.generic.List<Boolean> boolArray = new com.aspose.email
                                .system.collections.generic.List<Boolean>();
                        if (arrayValue != null) {
                            for (String s : arrayValue) {
                                boolArray.addItem(Base64.toBoolean(s));
                            }
                        }

                        return boolArray;
                    }

                case 4116:
                    {
                        com.aspose.email.system.collections.generic.List<Long> longArray = new com.aspose.email
                                .system.collections.generic.List<Long>();
                        if (arrayValue != null) {
                            for (String s : arrayValue) {
                                longArray.addItem(Base64.toInt64(s));
                            }
                        }

                        return longArray;
                    }

                case 4126:
                case 4127:
                    // Unlike the other multi-value cases, this returns null when the raw value was
                    // not an array.
                    return arrayValue;

                case 4160:
                    {
                        com.aspose.email.system.collections.generic.List<DateTime> dateTimeArray = new com.aspose.email
                                .system.collections.generic.List<DateTime>();
                        if (arrayValue != null) {
                            for (String s : arrayValue) {
                                DateTime entryDate = DateTime.parse(s).Clone();
                                dateTimeArray.addItem(toLocalTimeZone(entryDate, timezone).Clone());
                            }
                        }

                        return dateTimeArray;
                    }

                case 4168:
                    {
                        com.aspose.email.system.collections.generic.List<Object> objectArray = new com.aspose.email
                                .system.collections.generic.List<Object>();
                        if (arrayValue != null) {
                            for (String s : arrayValue) {
                                objectArray.addItem(new Guid(s));
                            }
                        }

                        return objectArray;
                    }

                case 4354:
                    {
                        com.aspose.email.system.collections.generic.List<byte[]> binaryArray = new com.aspose.email
                                .system.collections.generic.List<byte[]>();
                        if (arrayValue != null) {
                            for (String s : arrayValue) {
                                binaryArray.addItem(Base64.fromBase64String(s));
                            }
                        }

                        return binaryArray;
                    }

                default:
                    // An unlisted MAPI data type is a hard error and is not wrapped into
                    // ExchangeException.
                    throw new AsposeArgumentOutOfRangeException(
                            "Unexpected value is discovered: {0}",
                            com.aspose.email.internal.interop.TypeCaster.boxInteger(descriptor.getDataType()).intValue());
            }
        } catch (FormatException e) {
            // The message reports the value as it stood after the enum step, which may already be
            // an ordinal.
            throw new ExchangeException("MapiProperty [{0}] has invalid value: {1}", descriptor, value);
        }
    }

    static ExtendedPropertyType toExtendedProperty(PropertyDescriptor descriptor, Object value) {
        // The time zone is passed as null.
        return toExtendedProperty(descriptor, value, null);
    }

    /** Checks whether an array's component type, or the first non-null element of an iterable, is of the given type. */
    static boolean hasElementType(Object value, Class<?> type) {
        // Arrays match only on their exact component type, so an int[] does not match
        // Integer.class and a subclass array does not match its base.
        if (value.getClass().isArray()) {
            return value.getClass().getComponentType() == type;
        } else if (value instanceof Iterable) {
            // This counts null items seen before the first non-null item.
            int Null = 0;
            for (Object item : ((Iterable<?>) value)) {
                if (item != null) {
                    // Only the first non-null item is tested, and the rest are assumed to be the
                    // same type.
                    return type.isInstance(item);
                }
                Null++;
            }
            // An empty iterable matches any type, while one holding only nulls matches none. For
            // example, [] gives true, [null, null] gives false, and [null, 5] with Integer gives
            // true.
            return Null == 0;
        } else {
            return false;
        }
    }

    protected Iterable<BasePathToElementType> toPathList(NonEmptyArrayOfPathsToElementType array) {
        com.aspose.email.system.collections.generic.List<BasePathToElementType> result = new com.aspose.email
                .system.collections.generic.List<BasePathToElementType>();
        // A missing path array yields an empty list, so callers can iterate without a null check.
        if (array == null) {
            return result;
        }

        for (JAXBElement<? extends BasePathToElementType> path : array.getPath()) {
            // Each JAXB wrapper is unwrapped so callers see the path elements themselves.
            result.add(path.getValue());
        }

        return result;
    }

    protected static Iterable<?> toIterable(Object value) {
        // Arrays, including primitive arrays, are wrapped so they can be iterated uniformly.
        if (value.getClass().isArray()) {
            return ArrayToIterable.wrap(value);
        }

        // Any other value must already be Iterable; otherwise the cast throws ClassCastException.
        return (Iterable<?>) value;
    }

    /**
     * Creates an extended property holding the given value of a property.
     *
     * @param property Property descriptor.
     * @param value    Value to set.
     * @param timeZone The time zone to effect a conversion in.
     * @return The extended property.
     */
    static ExtendedPropertyType toExtendedProperty(PropertyDescriptor property, Object value, String timeZone) {
        PathToExtendedFieldType pathToElement = toPathToExtendedField(property);
        ExtendedPropertyType extendedProperty = new ExtendedPropertyType();
        List<String> arrayValues = new List<String>();

        extendedProperty.setExtendedFieldURI(pathToElement);
        NonEmptyArrayOfPropertyValuesType values = new NonEmptyArrayOfPropertyValuesType();

        if (value != null) {
            switch (property.getDataType()) {
                case 0:
                case 1:
                case 13:
                case 251:
                case 253:
                case 254:
                    extendedProperty.setItem(value.toString());
                    break;
                case 2:
                case 3:
                case 10:
                case 20:
                    if (value instanceof LegacyFreeBusyType
                            && (Objects.equals(property.getCanonicalName(), KnownPropertyList.BUSY_STATUS.getCanonicalName())
                            || Objects.equals(property.getCanonicalName(), KnownPropertyList.INTENDED_BUSY_STATUS.getCanonicalName()))) {
                        extendedProperty.setItem(((LegacyFreeBusyType) value).value());
                    } else if (value instanceof ResponseTypeType
                            && Objects.equals(property.getCanonicalName(), KnownPropertyList.RESPONSE_STATUS.getCanonicalName())) {
                        extendedProperty.setItem(((ResponseTypeType) value).value());
                    } else {
                        extendedProperty.setItem(value.toString());
                    }

                    break;
                case 4:
                case 5: {
                    double realValue = Base64.toDouble(value);
                    extendedProperty.setItem(StringUtil.replaceChar(StringUtil.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{TypeCaster.formatNumber(realValue)}), ',', '.'));
                    break;
                }
                case 6:
                    long valueHUNDREDTHS_OF_CENTS = TypeCaster.round(CurrencyValue.scale(Base64.toCurrency(value).value(), TypeCaster.power(10000, 9)), 15);
                    extendedProperty.setItem(Int64Parser.format(valueHUNDREDTHS_OF_CENTS));
                    break;
                case 7:
                    double number = 0;
                    if (TypeCaster.isInstance(value, String.class) || TypeCaster.isInstance(value, Float.class) ||
                            TypeCaster.isInstance(value, Double.class) || TypeCaster.isInstance(value, CurrencyValue.class))
                        number = Base64.toDouble(value);
                    else if (TypeCaster.isInstance(value, DateTime.class)) {
                        double aux = number;
                        DateTime date = TypeCaster.cast(value, DateTime.class).Clone();
                        aux = OleDateConverter.toOleDate(date);
                        number = aux;
                    } else
                        throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectUtils.describe(value));

                    extendedProperty.setItem(StringUtil.replaceChar(StringUtil.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{TypeCaster.formatNumber(number)}), ',', '.'));
                    break;
                case 11:
                    extendedProperty.setItem(Base64.toBoolean(value) ? "1" : "0");
                    break;
                case 30:
                case 31:
                    extendedProperty.setItem(encodeValue(value.toString()));
                    break;
                case 64:
                    DateTime dateValue = new DateTime();
                    if (TypeCaster.isInstance(value, String.class))
                        DateTime.parse(TypeCaster.castTo(value, String.class)).CloneTo(dateValue);
                    else if (TypeCaster.isInstance(value, DateTime.class))
                        TypeCaster.cast(value, DateTime.class).CloneTo(dateValue);
                    else
                        throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectUtils.describe(value));

                    extendedProperty.setItem(toUniversalTimeZone(dateValue.Clone(), timeZone).toString(StringDecoder.decode(new byte[]{})));
                    break;
                case 72:
                    GuidGenerator guidValue = new GuidGenerator();
                    String guidString = TypeCaster.castTo(value, String.class);
                    if (guidString != null)
                        guidValue = new GuidGenerator(guidString);
                    else if (TypeCaster.isInstance(value, GuidGenerator.class))
                        TypeCaster.cast(value, GuidGenerator.class).copyTo(guidValue);
                    else
                        throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectUtils.describe(value));

                    extendedProperty.setItem(guidValue.toString());
                    break;
                case 258:
                    byte[] byteAryValue = null;
                    if (TypeCaster.isInstance(value, String.class))
                        extendedProperty.setItem((String) value);
                    else if (TypeCaster.isInstance(value, byte[].class))
                        extendedProperty.setItem(Base64.encode(TypeCaster.castValue(value, byte[].class)));
                    else if (hasElementType(value, Byte.class)) {
                        ByteArrayOutputStream memory = new ByteArrayOutputStream();
                        for (Byte aux : (Iterable<Byte>) value)
                            memory.write(aux.byteValue());

                        byteAryValue = memory.toByteArray();
                        extendedProperty.setItem(Base64.encode(byteAryValue));
                    } else
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectUtils.describe(value));

                    break;
                case 4098:
                case 4099:
                case 4116:
                    if (TypeCaster.isInstance(value, long[].class)) {
                        long[] longArray = (long[]) value;
                        for (long item : longArray) {
                            arrayValues.addItem(item + "");
                        }
                    } else if (TypeCaster.isInstance(value, int[].class)) {
                        int[] intArray = (int[]) value;
                        for (int item : intArray) {
                            arrayValues.addItem(item + "");
                        }
                    } else if (TypeCaster.isInstance(value, short[].class)) {
                        short[] shorts = (short[]) value;
                        for (short item : shorts) {
                            arrayValues.addItem(item + "");
                        }
                    } else if (hasElementType(value, Long.class) || hasElementType(value, Integer.class) ||
                            hasElementType(value, Short.class)) {
                        for (Object aux : toIterable(value))
                            arrayValues.addItem(aux.toString());
                    } else
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectUtils.describe(value));

                    return toArrayProperty(arrayValues, extendedProperty);
                case 4100:
                    if (hasElementType(value, float.class)) {
                        for (Float aux : (Iterable<Float>) (Iterable) toIterable(value)) {
                            float item = aux;
                            arrayValues.addItem(StringUtil.replaceChar(StringUtil.format(StringDecoder.decode(new byte[]{}),
                                    new Object[]{TypeCaster.formatNumber(item)}), ',', '.'));
                        }
                    } else
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectUtils.describe(value));

                    return toArrayProperty(arrayValues, extendedProperty);
                case 4101:
                    if (hasElementType(value, double.class)) {
                        for (Double aux : (Iterable<Double>) (Iterable) toIterable(value)) {
                            double item = aux;
                            arrayValues.addItem(StringUtil.replaceChar(StringUtil.format(StringDecoder.decode(new byte[]{}),
                                    new Object[]{TypeCaster.formatNumber(item)}), ',', '.'));
                        }
                    } else
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectUtils.describe(value));

                    return toArrayProperty(arrayValues, extendedProperty);
                case 4102:
                    if (hasElementType(value, CurrencyValue.class)) {
                        for (CurrencyValue currencyValue : (Iterable<CurrencyValue>) (Iterable) toIterable(value)) {
                            valueHUNDREDTHS_OF_CENTS = TypeCaster.round(CurrencyValue.scale(currencyValue, TypeCaster.power(10000, 9)), 15);
                            arrayValues.addItem(Int64Parser.format(valueHUNDREDTHS_OF_CENTS));
                        }
                    } else
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectUtils.describe(value));

                    return toArrayProperty(arrayValues, extendedProperty);
                case 4103:
                    if (hasElementType(value, DateTime.class)) {
                        for (DateTime aux : (Iterable<DateTime>) (Iterable) toIterable(value)) {
                            double item = OleDateConverter.toOleDate(aux.Clone());
                            arrayValues.addItem(StringUtil.replaceChar(StringUtil.format(StringDecoder.decode(new byte[]{}),
                                    new Object[]{TypeCaster.formatNumber(item)}), ',', '.'));
                        }
                    } else if (hasElementType(value, Double.class)) {
                        for (Double aux : (Iterable<Double>) (Iterable) toIterable(value)) {
                            double item = aux;
                            arrayValues.addItem(StringUtil.replaceChar(StringUtil.format(StringDecoder.decode(new byte[]{}),
                                    new Object[]{TypeCaster.formatNumber(item)}), ',', '.'));
                        }
                    } else
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectUtils.describe(value));

                    return toArrayProperty(arrayValues, extendedProperty);
                case 4107:
                    if (hasElementType(value, Boolean.class)) {
                        for (Boolean aux : (Iterable<Boolean>) (Iterable) toIterable(value))
                            arrayValues.addItem(aux.booleanValue() ? "1" : "0");
                    } else
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectUtils.describe(value));

                    return toArrayProperty(arrayValues, extendedProperty);
                case 4126:
                case 4127:
                    if (hasElementType(value, String.class)) {
                        for (String aux : (Iterable<String>) (Iterable) toIterable(value)) {
                            arrayValues.add(encodeValue(aux));
                        }
                    } else
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectUtils.describe(value));

                    return toArrayProperty(arrayValues, extendedProperty);
                case 4160:
                    if (hasElementType(value, DateTime.class)) {
                        for (DateTime aux : (Iterable<DateTime>) (Iterable) toIterable(value))
                            arrayValues.addItem(toUniversalTimeZone(aux.Clone(), timeZone).toString(StringDecoder.decode(new byte[]{})));
                    } else
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectUtils.describe(value));

                    return toArrayProperty(arrayValues, extendedProperty);
                case 4168:
                    if (hasElementType(value, GuidGenerator.class)) {
                        for (GuidGenerator aux : (Iterable<GuidGenerator>) (Iterable) toIterable(value))
                            arrayValues.addItem(aux.toString());
                    } else
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectUtils.describe(value));

                    return toArrayProperty(arrayValues, extendedProperty);
                case 4354:
                    if (hasElementType(value, byte[].class)) {
                        for (byte[] aux : (Iterable<byte[]>) (Iterable) toIterable(value)) {
                            byteAryValue = aux;
                            ByteArrayOutputStream memory = new ByteArrayOutputStream();

                            for (byte data : byteAryValue)
                                memory.write(data);

                            byteAryValue = memory.toByteArray();
                            arrayValues.addItem(Base64.encode(byteAryValue));
                        }
                    } else if (TypeCaster.isInstance(value, byte[].class)) {
                        byteAryValue = TypeCaster.castTo(value, byte[].class);
                        arrayValues.addItem(Base64.encode(byteAryValue));
                    } else if (TypeCaster.isInstance(value, String.class))
                        arrayValues.addItem(TypeCaster.castTo(value, String.class));
                    else
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectUtils.describe(value));

                    return toArrayProperty(arrayValues, extendedProperty);
                case 999999:
                    return toArrayProperty(arrayValues, extendedProperty);
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                            TypeCaster.box(property.getDataType()).intValue());
            }
            return extendedProperty;
        }
        return extendedProperty;
    }

    /**
     * Removes from the value every match of the pattern.
     */
    private static String encodeValue(String value)
    {
        Pattern2 pattern = new Pattern2(StringDecoder.decode(new byte[]{}));
        return pattern.replaceAll(value, "");
    }

    private static ExtendedPropertyType toArrayProperty(List<String> arrayValues,
                                                        ExtendedPropertyType extendedProperty) {
        NonEmptyArrayOfPropertyValuesType values;
        values = new NonEmptyArrayOfPropertyValuesType();
        values.setItems(arrayValues.toArray(new String[]{}));
        extendedProperty.setItem(values);
        return extendedProperty;
    }

    /**
     * Convert property data type to MapiPropertyTypeType enum.
     *
     * @param type Property data type.
     * @return MapiPropertyTypeType
     */
    static com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType toMapiPropertyType(int type) {
		switch(type) {
			case 0:
			case 251:
			case 253:
			case 254:
			case 4107:
				throw new AsposeArgumentException("Value '{0}' do not supported.", TypeCaster.box(type));
			case 1:
				return MapiPropertyTypeType.NULL;
			case 2:
				return MapiPropertyTypeType.SHORT;
			case 4098:
				return MapiPropertyTypeType.SHORT_ARRAY;
			case 3:
				return MapiPropertyTypeType.INTEGER;
			case 4099:
				return MapiPropertyTypeType.INTEGER_ARRAY;
			case 4:
				return MapiPropertyTypeType.FLOAT;
			case 4100:
				return MapiPropertyTypeType.FLOAT_ARRAY;
			case 5:
				return MapiPropertyTypeType.DOUBLE;
			case 4101:
				return MapiPropertyTypeType.DOUBLE_ARRAY;
			case 6:
				return MapiPropertyTypeType.CURRENCY;
			case 4102:
				return MapiPropertyTypeType.CURRENCY_ARRAY;
			case 7:
				return MapiPropertyTypeType.APPLICATION_TIME;
			case 4103:
				return MapiPropertyTypeType.APPLICATION_TIME_ARRAY;
			case 64:
				return MapiPropertyTypeType.SYSTEM_TIME;
			case 4160:
				return MapiPropertyTypeType.SYSTEM_TIME_ARRAY;
			case 30:
				return MapiPropertyTypeType.STRING;
			case 31:
				return MapiPropertyTypeType.STRING;
			case 4126:
			case 4127:
				return MapiPropertyTypeType.STRING_ARRAY;
			case 258:
				return MapiPropertyTypeType.BINARY;
			case 4354:
				return MapiPropertyTypeType.BINARY_ARRAY;
			case 10:
				return MapiPropertyTypeType.ERROR;
			case 11:
				return MapiPropertyTypeType.BOOLEAN;
			case 13:
				return MapiPropertyTypeType.OBJECT;
			case 72:
				return MapiPropertyTypeType.CLSID;
			case 4168:
				return MapiPropertyTypeType.CLSID_ARRAY;
			case 20:
				return MapiPropertyTypeType.LONG;
			case 4116:
				return MapiPropertyTypeType.LONG_ARRAY;
		}

		throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeCaster.box(type).intValue());
	}

    /**
     * Convert MapiPropertyTypeType enum to property data type.
     *
     * @param type MapiPropertyTypeType.
     * @return Property data type.
     */
    static int toDataTypeCode(MapiPropertyTypeType type) {
		switch(type) {
			case NULL:
				return 1;
			case SHORT:
				return 2;
			case SHORT_ARRAY:
				return 4098;
			case INTEGER:
				return 3;
			case INTEGER_ARRAY:
				return 4099;
			case FLOAT:
				return 4;
			case FLOAT_ARRAY:
				return 4100;
			case DOUBLE:
				return 5;
			case DOUBLE_ARRAY:
				return 4101;
			case CURRENCY:
				return 6;
			case CURRENCY_ARRAY:
				return 4102;
			case APPLICATION_TIME:
				return 7;
			case APPLICATION_TIME_ARRAY:
				return 4103;
			case SYSTEM_TIME:
				return 64;
			case SYSTEM_TIME_ARRAY:
				return 4160;
			case STRING:
				return 31;
			case STRING_ARRAY:
				return 4127;
			case BINARY:
				return 258;
			case BINARY_ARRAY:
				return 4354;
			case ERROR:
				return 10;
			case BOOLEAN:
				return 11;
			case CLSID:
				return 72;
			case CLSID_ARRAY:
				return 4168;
			case LONG:
				return 20;
			case LONG_ARRAY:
				return 4116;
			case OBJECT:
				return 13;
		}

		throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
				new Object[]{TypeCaster.describeValue(type)});
	}

    /**
     * Convert collection of property descriptors to array of PathToElementType.
     *
     * @param fields Collection of fields.
     * @return An array of elements path(PathToElementType[])
     */
    static BasePathToElementType[] toPathsFromDescriptors(Iterable<PropertyDescriptor> fields) {
        return mergePathsDeduplicated(fields, null, null);
    }

    /**
     * Merge two collections of element paths to one array of PathToElementType.
     *
     * @param baseShape Collection of basic properties.
     * @param fields    Collection of fields.
     * @param mode      Not used.
     * @return An array of elements path(PathToElementType[])
     */
    static BasePathToElementType[] toPathsFromElements(Iterable<BasePathToElementType> baseShape, Iterable<BasePathToElementType> fields, int mode) {
        return mergePathsDeduplicated(null, baseShape, fields);
    }

    /**
     * Merge both collections (array of elements and collection of properties)
     * to array of paths to element representing the same items inside ExchangeWebService server.
     *
     * @param extendedFields Collection of extended properties.
     * @param elements       Update paths to elements (fields, extended properties).
     * @return Array of elements to update.
     */
    static BasePathToElementType[] mergePaths(Iterable<PropertyDescriptor> extendedFields, Iterable<BasePathToElementType> elements) {
        return mergePathsDeduplicated(extendedFields, elements, null);
    }

    /**
     * Merges the paths and properties, skipping extended properties that were already added.
     * Returns null when nothing was added.
     */
    static BasePathToElementType[] mergePathsDeduplicated(Iterable<PropertyDescriptor> extendedFields, Iterable<BasePathToElementType> elements, Iterable<BasePathToElementType> fields) {
        List<PropertyDescriptor> mergedProperties = new List<PropertyDescriptor>();
        List<BasePathToElementType> mergedElements = new List<BasePathToElementType>();

        if (elements != null) {
            for (BasePathToElementType element : elements) {
                PathToExtendedFieldType field = TypeCaster.castTo(element, PathToExtendedFieldType.class);
                if (field != null) {
                    PropertyDescriptor property = toPropertyDescriptor(field);
                    if (mergedProperties.indexOf(property) == -1) {
                        mergedElements.addItem(field);
                        mergedProperties.addItem(property);
                    }
                } else {
                    mergedElements.addItem(element);
                }
            }
        }

        if (fields != null) {
            for (BasePathToElementType element : fields) {
                PathToExtendedFieldType field = TypeCaster.castTo(element, PathToExtendedFieldType.class);
                if (field != null) {
                    PropertyDescriptor property = toPropertyDescriptor(field);
                    if (mergedProperties.indexOf(property) == -1) {
                        mergedElements.addItem(field);
                        mergedProperties.addItem(property);
                    }
                } else {
                    mergedElements.addItem(element);
                }
            }
        }

        if (extendedFields != null) {
            for (PropertyDescriptor extendedField : extendedFields) {
                if (mergedProperties.indexOf(extendedField) == -1) {
                    mergedElements.addItem(toPathToExtendedField(extendedField));
                    mergedProperties.addItem(extendedField);
                }
            }
        }

        return (mergedElements.size() > 0) ? mergedElements.toArray(new BasePathToElementType[0]) : null;
    }

    //region Helpers

    // Classifies a property id by the id range it falls in.
    static boolean isNamedPropertyTag(PidTagPropertyDescriptor propertyDescriptor) {
        if (propertyDescriptor.getId() >= 0x0001 && propertyDescriptor.getId() <= 0x0BFF)
            return false;
        if (propertyDescriptor.getId() >= 0x0C00 && propertyDescriptor.getId() <= 0x0DFF)
            return false;
        if (propertyDescriptor.getId() >= 0x0E00 && propertyDescriptor.getId() <= 0x0FFF)
            return true;
        if (propertyDescriptor.getId() >= 0x1000 && propertyDescriptor.getId() <= 0x2FFF)
            return false;
        if (propertyDescriptor.getId() >= 0x3000 && propertyDescriptor.getId() <= 0x33FF)
            return false;
        if (propertyDescriptor.getId() >= 0x3400 && propertyDescriptor.getId() <= 0x35FF)
            return true;
        if (propertyDescriptor.getId() >= 0x3600 && propertyDescriptor.getId() <= 0x36FF)
            return false;
        if (propertyDescriptor.getId() >= 0x3700 && propertyDescriptor.getId() <= 0x38FF)
            return false;
        if (propertyDescriptor.getId() >= 0x3900 && propertyDescriptor.getId() <= 0x39FF)
            return false;
        if (propertyDescriptor.getId() >= 0x3A00 && propertyDescriptor.getId() <= 0x3BFF)
            return false;
        if (propertyDescriptor.getId() >= 0x3C00 && propertyDescriptor.getId() <= 0x3CFF)
            return false;
        if (propertyDescriptor.getId() >= 0x3D00 && propertyDescriptor.getId() <= 0x3DFF)
            return false;
        if (propertyDescriptor.getId() >= 0x3E00 && propertyDescriptor.getId() <= 0x3EFF)
            return false;
        if (propertyDescriptor.getId() >= 0x4000 && propertyDescriptor.getId() <= 0x57FF)
            return false;
        if (propertyDescriptor.getId() >= 0x5800 && propertyDescriptor.getId() <= 0x5FFF)
            return false;
        if (propertyDescriptor.getId() >= 0x6000 && propertyDescriptor.getId() <= 0x65FF)
            return true;
        if (propertyDescriptor.getId() >= 0x6600 && propertyDescriptor.getId() <= 0x67FF)
            return true;
        if (propertyDescriptor.getId() >= 0x6800 && propertyDescriptor.getId() <= 0x7BFF)
            return false;
        if (propertyDescriptor.getId() >= 0x7C00 && propertyDescriptor.getId() <= 0x7FFF)
            return true;
        if (propertyDescriptor.getId() >= 0x8000 && propertyDescriptor.getId() <= 0xFFFF)
            return true;
        return false;
    }

    //endregion

    //region Mail message

    public MailMessage fetchMessage(String uniqueUri) {
        if (StringUtil.isNullOrEmpty(uniqueUri)) {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        MailMessageCollection messages = this.fetchMessages(Array.toGenericList(new String[]{uniqueUri}), null);
        return ((messages.size() >= 1) ? messages.get_Item(0) : null);
    }

    public MailMessage fetchMessage(String uniqueUri, Iterable<PropertyDescriptor> returnProperties) {
        MailMessageCollection messages = this.fetchMessages(Array.toGenericList(new String[]{uniqueUri}), returnProperties);
        return ((messages.size() >= 1) ? messages.get_Item(0) : null);
    }

    public MailMessageCollection fetchMessages(ExchangeMessageInfoCollection messageInfos) {
        return this.fetchMessagesFromInfos(messageInfos);
    }

    public MailMessageCollection fetchMessagesFromInfos(Iterable<ExchangeMessageInfo> messageInfos) {
        if (messageInfos == null) {
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        List<String> uniqueUris = new List<String>();
        for (ExchangeMessageInfo messageInfo : messageInfos) {
            uniqueUris.addItem(messageInfo.getUniqueUri());
        }

        if (uniqueUris.size() == 0) {
            return new MailMessageCollection();
        }

        return this.fetchMessages(uniqueUris);
    }

    public MailMessageCollection fetchMessages(StringCollection uniqueUris) {
        if (uniqueUris == null) {
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        if (uniqueUris.size() == 0) {
            return new MailMessageCollection();
        }

        List<String> uris = new List<String>();
        for (String uniqueUri : uniqueUris) {
            uris.addItem(uniqueUri);
        }

        return this.fetchMessages(uris);
    }

    public MailMessageCollection fetchMessages(Iterable<String> uniqueUris) {
        return fetchMessages(uniqueUris, Array.toGenericList(new PropertyDescriptor[0]));
    }

    public MailMessageCollection fetchMessages(Iterable<String> uniqueUris, Iterable<PropertyDescriptor> returnProperties) {
        Iterable<FetchedMessage> items = fetchItems(uniqueUris, returnProperties);

        MailMessageCollection messages = new MailMessageCollection();
        for (FetchedMessage item : items) {
            messages.addItem(item.getMessage());
        }

        return messages;
    }

    //endregion

    //region Mapi messages
    @Deprecated
    public MapiMessage fetchMapiMessage(String uniqueUri) {
        return fetchMapiMessage(uniqueUri, null);
    }

    @Deprecated
    public MapiMessage fetchMapiMessage(String uniqueUri, Iterable<PropertyDescriptor> returnProperties) {
        MapiMessage[] result = this.fetchMapiMessages(Array.toGenericList(new String[]{uniqueUri}), returnProperties);

        if (result == null || result.length == 0) {
            return null;
        }

        return result[0];
    }

    public MapiMessage[] fetchMapiMessages(Iterable<String> uniqueUris) {
        return this.fetchMapiMessages(uniqueUris, null);
    }

    public MapiMessage[] fetchMapiMessages(Iterable<String> uniqueUris, Iterable<PropertyDescriptor> returnProperties) {

        List<PropertyDescriptor> descriptors = new List<PropertyDescriptor>();

        if (returnProperties != null) {
            for (PropertyDescriptor propertyDescriptor : returnProperties) {
                descriptors.add(propertyDescriptor);
            }
        }

        descriptors.addRange(Array.toGenericList(KnownPropertyList.getValues().find(new GuidGenerator[]{KnownPropertySets.COMMON.getPropertySetId()})));

        List<FetchedMessage> items = fetchItems(uniqueUris, descriptors);

        List<MapiMessage> messages = new List<MapiMessage>(items.size());
        for (FetchedMessage item : items) {
            MapiMessage message = MapiMessage.fromMailMessage(item.getMessage());
            ContactMapper.fillMessage(item.getItem(), message);
            messages.addItem(message);
        }

        return messages.toArray(new MapiMessage[]{});
    }

    //endregion

    //region Item

    public MapiMessage fetchItem(String uniqueUri) {
        if (StringUtil.isNullOrEmpty(uniqueUri)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", EncodedStrings.decode(new byte[]{}));
        }

        List<ItemType> items = sendGetItemRequest(buildGetItemRequest(uniqueUri, DefaultShapeNamesType.ID_ONLY, null));
        return this.toMapiMessage(items.get_Item(0), null);
    }

    public MapiMessage fetchItem(String uniqueUri, Iterable<PropertyDescriptor> returnProperties) {
        if (StringUtil.isNullOrEmpty(uniqueUri)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", EncodedStrings.decode(new byte[]{}));
        }

        List<ItemType> items = sendGetItemRequest(buildGetItemRequest(uniqueUri, DefaultShapeNamesType.ID_ONLY, null));
        return this.toMapiMessage(items.get_Item(0), returnProperties);
    }

    private GetItemType buildGetItemRequest(String uniqueUri, DefaultShapeNamesType shape, BasePathToElementType[] extProps) {
        GetItemType request = new GetItemType();
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(shape);

        if (extProps != null && extProps.length > 0) {
            request.getItemShape().setAdditionalProperties(extProps);
        }

        ItemIdType id = parseItemId(uniqueUri);
        id.setChangeKey(null);

        request.setItemIds(new BaseItemIdType[]{id});
        return request;
    }

    private List<ItemType> sendGetItemRequest(GetItemType request) {
        List<ItemType> items = new List<ItemType>();

        GetItemResponseType response = createServiceBinding().getItem(request);
        java.util.List<ResponseMessageType> rmts = response.getResponseMessages().getItems();

        if (rmts == null || rmts.size() == 0) {
            throw new ExchangeException("Object(s) retrieving failed.");
        }

        for (ResponseMessageType rmt : rmts) {
            if (rmt.getResponseClass() != ResponseClassType.SUCCESS) {
                String code = rmt.getResponseCode() != null
                        ? rmt.getResponseCode().toString()
                        : "-";
                throw new ExchangeException("Object(s) retrieving failed. Response code: {0}, Message text: {1}", code, rmt.getMessageText());
            }

            ItemInfoResponseMessageType iirmt = TypeCaster.tryCast(rmt, ItemInfoResponseMessageType.class);
            if (iirmt != null) {
                items.addRange(iirmt.getItems().getItems());
            }
        }

        return items;
    }

    private MapiMessage toMapiMessage(ItemType itemType, Iterable<PropertyDescriptor> returnProperties) {
        String uniqueUri = itemType.getItemId().getId();

        ItemShapeBuilder shapeBuilder = new ItemShapeBuilder(itemType, returnProperties);
        List<ItemType> items = this.sendGetItemRequest(buildGetItemRequest(uniqueUri, DefaultShapeNamesType.ALL_PROPERTIES, shapeBuilder.buildPaths()));

        fetchAttachments(items.get(0));

        return ContactMapper.createMapiMessage(items.get(0), this);
    }

    private void fetchAttachments(ItemType itemType) {
        if (itemType.getAttachments() != null && itemType.getAttachments().size() > 0) {
            RequestAttachmentIdType[] attachmentIds = new RequestAttachmentIdType[itemType.getAttachments().size()];
            for (int i = 0; i < itemType.getAttachments().size(); i++) {
                com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType attachmentType =
                        (com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType) itemType.getAttachmentsEx().get(i);

                RequestAttachmentIdType requestAttachmentIdType = new RequestAttachmentIdType();
                requestAttachmentIdType.setId(attachmentType.getAttachmentId().getId());
                attachmentIds[i] = requestAttachmentIdType;
            }

            GetAttachmentType req = new GetAttachmentType();
            req.setAttachmentIds(attachmentIds);
            req.setAttachmentShape(new AttachmentResponseShapeType());

            java.util.List<ResponseMessageType> rmts = createServiceBinding().getAttachment(req).getResponseMessages().getItems();

            for (int i = 0; i < rmts.size(); i++) {
                AttachmentInfoResponseMessageType attRes = TypeCaster.tryCast(rmts.get(i), AttachmentInfoResponseMessageType.class);
                if (attRes != null && attRes.getAttachments().getItemAttachmentOrFileAttachment().size() > 0) {
                    FileAttachmentType fileAttachmentType = TypeCaster.tryCast(attRes.getAttachments().get(0), FileAttachmentType.class);
                    if (fileAttachmentType != null) {
                        ((FileAttachmentType) itemType.getAttachmentsEx().get(i)).setContent(fileAttachmentType.getContent());
                    }

                    ItemAttachmentType itemAttachmentType = TypeCaster.tryCast(attRes.getAttachments().get(0), ItemAttachmentType.class);
                    if (itemAttachmentType != null) {
                        ((ItemAttachmentType) itemType.getAttachmentsEx().get(i)).setItem(itemAttachmentType.getItem());
                        fetchAttachments(itemAttachmentType.getItem());
                    }

                }
            }
        }
    }

    //endregion

    //region Item Rt

    private static class FetchedMessage {
        private MailMessage message;
        private ItemType item;

        public final MailMessage getMessage() {
            return message;
        }

        private void setMessage(MailMessage value) {
            message = value;
        }

        public final ItemType getItem() {
            return item;
        }

        private void setItem(ItemType value) {
            item = value;
        }

        public FetchedMessage(MailMessage message, ItemType item) {
            setMessage(message);
            setItem(item);
        }
    }

    private static GetItemType buildGetItemRequestByIds(BaseItemIdType[] ids) {
        GetItemType request = new GetItemType();
        request.setItemIds(ids);
        request.setItemShape(createFullItemShape());
        return request;
    }

    protected static ItemResponseShapeType createFullItemShape() {
        ItemResponseShapeType itemShape = new ItemResponseShapeType();
        itemShape.setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        itemShape.setIncludeMimeContent(true);
        return itemShape;
    }

    private List<FetchedMessage> fetchItems(Iterable<String> uniqueUris, Iterable<PropertyDescriptor> returnProperties) {
        if (uniqueUris == null) {
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        List<BaseItemIdType> itemIds = new List<BaseItemIdType>();

        for (String uniqueUri : uniqueUris) {
            itemIds.addItem(parseItemId(uniqueUri));
        }

        if (itemIds.size() == 0) {
            return new List<FetchedMessage>();
        }

        GetItemType getItemRequest = buildGetItemRequestByIds(itemIds.toArray(new BaseItemIdType[]{}));
        getItemRequest.getItemShape().setAdditionalProperties(this.buildPropertyPaths(toIterable(getItemRequest.getItemShape().getAdditionalProperties()), returnProperties));

        GetItemResponseType result = createServiceBinding().getItem(getItemRequest);
        List<FetchedMessage> messages = new List<FetchedMessage>();
        for (ItemInfoResponseMessageType item : (java.util.List<ItemInfoResponseMessageType>) (java.util.List) result.getResponseMessages().getItems()) {
            if (item.getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException(StringUtil.format(EncodedStrings.decode(new byte[]{}),
                        new Object[]{TypeCaster.box(item.getResponseCode()), item.getMessageText()}));
            }
            if (item.getItems().getItems() != null) {
                messages.addRange(convertToFetchedMessages(item.getItems().getItems(), returnProperties));
            }
        }

        return messages;
    }

    private List<FetchedMessage> convertToFetchedMessages(ItemType[] items, Iterable<PropertyDescriptor> returnProperties) {
        List<FetchedMessage> result = new List<FetchedMessage>();

        for (ItemType item : items) {
            MessageType message = TypeCaster.tryCast(item, MessageType.class);
            com.aspose.email.microsoft.schemas.exchange.services._2006.types.PostItemType postItem = TypeCaster.tryCast(item, PostItemType.class);

            MailAddressCollection replyTo = new MailAddressCollection();
            replyTo.setEncoding(TextEncoding.getDefaultEncoding());
            boolean isReplyTo;

            String originalDisplayTo = null;
            String verbstream = null;

            List<PropertyDescriptor> rps = new List<PropertyDescriptor>();
            if (returnProperties != null) {
                for (PropertyDescriptor propertyDescriptor : returnProperties) {
                    rps.add(propertyDescriptor);
                }
            }

            Dictionary<PropertyDescriptor, Object> extraProperties = new Dictionary<PropertyDescriptor, Object>();

            if (item.getExtendedProperty().size() > 0) {
                for (ExtendedPropertyType EP : item.getExtendedProperty()) {
                    PropertyDescriptor propertyDescriptor = toPropertyDescriptor(EP.getExtendedFieldURI());
                    Object value = this.convertValue(propertyDescriptor, EP.getItem(), defaultCharset);
                    if (rps.indexOf(propertyDescriptor) != -1) {
                        extraProperties.addItem(propertyDescriptor, value);
                    }

                    if (PropertyDescriptor.op_Equality(propertyDescriptor, KnownPropertyList.TRANSPORT_MESSAGE_HEADERS)) {
                        String rawMessage = value.toString();
                        byte[] bytes = TextEncoding.getDefaultEncoding().getBytes(rawMessage);
                        MemoryStream ms = new MemoryStream(bytes);
                        MessageReader r = new MessageReader(ms);
                        ParsedMessage m = r.readMessage();

                        ParsedHeaders mailHeaders = new ParsedHeaders(m != null ? m.getHeaders() : new HeaderCollection());
                        isReplyTo = mailHeaders.getReplyTo() != null;
                        if (isReplyTo) {
                            for (MailAddress mailAddr : mailHeaders.getReplyTo()) {
                                replyTo.addMailAddress(mailAddr);
                            }
                        }
                    } else if (PropertyDescriptor.op_Equality(propertyDescriptor, KnownPropertyList.ORIGINAL_DISPLAY_TO)) {
                        originalDisplayTo = StringUtil.b(EP.getItem().toString());
                    } else if (PropertyDescriptor.op_Equality(propertyDescriptor, KnownPropertyList.VERB_STREAM)) {
                        byte[] verbstreamArray = (byte[]) value;
                        FollowUpOptions options = new FollowUpOptions();
                        options.decodeVotingButtons(verbstreamArray);
                        verbstream = options.getVotingButtons();
                    }
                }
            }

            MimeContentType mimeContent = null;
            if (message != null) {
                mimeContent = message.getMimeContent();
            } else if (postItem != null) {
                mimeContent = postItem.getMimeContent();
            }

            if (mimeContent != null) {
                MailMessage cur = null;
                try {
                    byte[] bytes = com.aspose.email.internal.b.Base64Codec.decode(mimeContent.getValue());
                    MemoryStream stream = new MemoryStream(bytes);
                    cur = MailMessage.loadFromStream(stream);
                } catch (java.lang.OutOfMemoryError exp) {
                    cur = decodeMimeMessage(mimeContent);
                }

                if (cur != null) {
                    Dictionary.KeyCollection<PropertyDescriptor, Object> keys = extraProperties.getKeys();
                    for (Object tempKey : keys) {
                        PropertyDescriptor key = (PropertyDescriptor) tempKey;
                        Object data = extraProperties.get_Item(key);
                        cur.getPropertyMap().addItem(key, data);
                    }

                    if (replyTo != null && (cur.getTo() == null || cur.getTo().size() <= replyTo.size())) {
                        cur.setTo(replyTo);
                    }

                    if (verbstream != null) {
                        cur.getHeaders().add(EncodedStrings.decode(new byte[]{}), verbstream);
                    }

                    if (item.getInternetMessageHeaders() != null && item.getInternetMessageHeaders().size() > 0) {
                        for (InternetHeaderType messageHeader : item.getInternetMessageHeaders().getInternetMessageHeader()) {
                            if (messageHeader != null
                                    && !StringUtil.isNullOrEmpty(messageHeader.getHeaderName())
                                    && !cur.getHeaders().contains(messageHeader.getHeaderName())) {
                                cur.getHeaders().set_Item(messageHeader.getHeaderName(), messageHeader.getValue());
                            }
                        }
                    }

                    if (!StringUtil.isNullOrEmpty(item.getItemClass())) {
                        cur.getHeaders().add(NameTable.nameAt(40), item.getItemClass());
                    }

                    if (!StringUtil.isNullOrEmpty(originalDisplayTo)) {
                        cur.getHeaders().add(NameTable.nameAt(41), originalDisplayTo);
                    }

                    if (message != null) {
                        cur.isDraft(message.isDraftSpecified() && message.isDraft());
                        cur.setRawHeaderKeys(message.getCategoriesArray());
                    }

                    if (item.getAttachments() != null
                            && item.getAttachments().getItemAttachmentOrFileAttachment() != null
                            && item.getAttachments().getItemAttachmentOrFileAttachment().size() > 0
                            && item.getAttachments().getItemAttachmentOrFileAttachment().size() == cur.getAttachments().size()) {
                        for (int j = 0; j < item.getAttachments().getItemAttachmentOrFileAttachment().size(); j++) {
                            if (StringUtil.isNullOrEmpty(cur.getAttachments().get_Item(j).getName())) {
                                cur.getAttachments().get_Item(j).setName(((AttachmentType) item.getAttachments().getItemAttachmentOrFileAttachment().get(j)).getName());
                            }
                        }
                    }

                    result.addItem(new FetchedMessage(cur, item));
                }
            }
        }

        return result;
    }

    protected final MailMessageCollection toMailMessages(ItemType[] items, Iterable<PropertyDescriptor> returnProperties) {
        MailMessageCollection mailMessages = new MailMessageCollection();
        List<FetchedMessage> fetchedMessages = convertToFetchedMessages(items, returnProperties);
        for (FetchedMessage fetchedMessage : fetchedMessages) {
            mailMessages.addItem(fetchedMessage.getMessage());
        }

        return mailMessages;
    }

private static final PathToUnindexedFieldType internetMessageIdPath =
            unindexedFieldPath(UnindexedFieldURIType.MESSAGE_INTERNET_MESSAGE_ID);

    protected static BasePathToElementType[] buildPropertyPaths(Iterable<BasePathToElementType> additional,
                                                                Iterable<PropertyDescriptor> props) {
        final BasePathToElementType[] required = new BasePathToElementType[]
                {
                        toPathToUnindexedField(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS),
                        toPathToUnindexedField(UnindexedFieldURIType.ITEM_IS_DRAFT)
                };
        List<PropertyDescriptor> list = new List<PropertyDescriptor>();
        if (props != null) {
            for (PropertyDescriptor descriptor : props) {
                list.add(descriptor);
            }
        }
        list.addRange(Array.toGenericList(new PropertyDescriptor[]{
                KnownPropertyList.ORIGINAL_DISPLAY_TO,
                KnownPropertyList.VERB_STREAM,
                KnownPropertyList.TRANSPORT_MESSAGE_HEADERS}));
        return mergePathsDeduplicated(list, additional, Array.toGenericList(required));
    }

    private static MailMessage decodeMimeMessage(MimeContentType mime) {
        // the base64 MIME content is decoded into a temporary file, which is then loaded as a message
        String filePath = PathUtil.getTempFileName();
        try {
            FileStream file = FileStreamFactory.create(filePath);
            try {
                Base64Transform decoder = new Base64Transform(0);
                byte[] decodedBytes = new byte[256];
                byte[] encodedBytes = new byte[256];
                int i = 0;
                for (int count, offset; i + encodedBytes.length < mime.getValue().length();) {
                    for (offset = 0; offset < encodedBytes.length; ++offset, ++i) {
                        encodedBytes[offset] = Base64.toByte(mime.getValue().charAt(i));
                    }
                    count = decoder.transformBlock(encodedBytes, 0, offset, decodedBytes, 0);
                    file.write(decodedBytes, 0, count);
                }
                int offset = 0;
                for (; i < mime.getValue().length()
                        && offset < encodedBytes.length; ++i, ++offset) {
                    encodedBytes[offset] = Base64.toByte(mime.getValue().charAt(i));
                }
                byte[] finalBytes = decoder.transformFinalBlock(encodedBytes, 0, offset);
                file.write(finalBytes, 0, finalBytes.length);
                decoder.clear();
            } finally {
                if (file != null) file.dispose();
            }
            FileStream input = FileStreamFactory.openRead(filePath);
            try {
                MailMessage msg = MailMessage.loadFromStream(input);
                msg.setDefaultEncoding(TextEncoding.getDefaultEncoding());
                return msg;
            } finally {
                if (input != null) input.dispose();
            }
        } finally {
            FileStreamFactory.delete(filePath);
        }
    }

    public String[] listItems(String folderUri) {
        return listItems(null, folderUri, null, false);
    }

    public String[] listItems(String mailbox, String folderUri) {
        return listItems(mailbox, folderUri, null, false);
    }

    public String[] listItems(String folderUri, MailQuery query) {
        return listItems(null, folderUri, query, false);
    }

    public String[] listItems(String mailbox, String folderUri, MailQuery query) {
        return listItems(mailbox, folderUri, query, false);
    }

    public String[] listItems(String folderUri, MailQuery query, boolean recursive) {
        return listItems(null, folderUri, query, recursive);
    }

    public String[] listItems(String mailbox, String folderUri, MailQuery query, boolean recursive) {
        List<ItemType> items = new List<ItemType>();
        List<String> list = new List<String>();
        collectItems(items, null, mailbox, folderUri, 0, query, recursive);
        for (ItemType item : items) {
            list.addItem(TypeUtils.isInstance(item, TaskType.class) || convertItemIds
                    ? toIdString(item.getItemId())
                    : item.getItemId().getId());
        }
        return (String[]) list.toArray(new String[0]);
    }

    protected List<ItemType> findItemsInFolder(String folderUri, int count, MailQuery query, boolean forCleanup) {
        return findItemsInMailbox(null, folderUri, count, query, forCleanup);
    }

    private List<ItemType> findItemsInMailbox(String email, String folderUri, int count, MailQuery query,
                                              boolean forCleanup) {
        List<ItemType> items = new List<ItemType>();
        collectItems(items, null, email, folderUri, count, query, forCleanup);
        return items;
    }

    protected List<ItemType> findItemsByPage(PageInfo pi, MailQuery query, String folderUri) {
        List<ItemType> items = new List<ItemType>();
        collectItems(items, pi, null, folderUri, 0, query, false);
        return items;
    }

    protected void collectItems(List<ItemType> items, PageInfo pi, String email, String folderUri, int count,
                                MailQuery query, boolean collectFromSubfolders) {

        if (pi != null && collectFromSubfolders)
            throw new AsposeException(StringHelper.concat(new String[]{"Inadmissible combination of parameters. ",
                    zbny.a(new byte[]{})}));

        items.addRange(fetchItems(pi, email, folderUri, count, query));

        if (pi == null && (count <= 0 || items.size() < count) && collectFromSubfolders) {
            Iterator iterator = listSubFolders(email, folderUri).iterator();
            while (iterator.hasNext()) {
                ExchangeFolderInfo subFolder = (ExchangeFolderInfo) iterator.next();
                collectItems(items, null, null, subFolder.getUri(), count - items.size(), query, true);
                if (count > 0 && items.size() >= count)
                    break;
            }
        }
    }

    private ItemType[] fetchItems(PageInfo pi, String email, String folderUri, int countAll, MailQuery query) {
        if (pi != null) {
            // fetching single page
            IndexedPageViewType pageInfo = createPageView(
                    pi.getItemsPerPage(),
                    pi.getPageOffset() * pi.getItemsPerPage());
            FindItemType findTask = createFindItemRequest(pageInfo, parseFolderId(email, folderUri), query);
            applyCalendarView(query, findTask);
            FindItemParentType rootFolder = sendFindItem(findTask);
            if (rootFolder != null) {
                ItemType[] items = extractItems(rootFolder);
                // update page info
                if (rootFolder.getIncludesLastItemInRangeSpecified())
                    pi.setLastPage(rootFolder.isIncludesLastItemInRange());
                if (rootFolder.getTotalItemsInViewSpecified()) {
                    pi.setTotalCount(rootFolder.getTotalItemsInView());
                    if (pageInfo.getOffset() + items.length >= pi.getTotalCount())
                        pi.setLastPage(true);
                }
                return items;
            } else
                return new ItemType[0];
        } else {
            // fetch several pages
            if (countAll <= 0)
                countAll = Integer.MAX_VALUE;
            int perPage = countAll;
            int offset = 0;
            List<ItemType> fetchedItems = new List<ItemType>();
            while (true) {
                IndexedPageViewType pageInfo = createPageView(perPage, offset);
                FindItemType findTask = createFindItemRequest(pageInfo, parseFolderId(email, folderUri), query);
                final boolean forCalendar = applyCalendarView(query, findTask);
                FindItemParentType rootFolder = sendFindItem(findTask);
                if (rootFolder != null) {
                    if (fetchedItems.size() < countAll) {
                        ItemType[] items = extractItems(rootFolder);
                        fetchedItems.addRange(items);
                        if (rootFolder.getIndexedPagingOffset() != null)
                            offset = rootFolder.getIndexedPagingOffset();
                        perPage = items.length;
                    }
                    if (!forCalendar) { // there is no paging in calendarview
                        if (fetchedItems.size() == countAll)
                            break;
                        if (rootFolder.getTotalItemsInViewSpecified()
                                && fetchedItems.size() == rootFolder.getTotalItemsInView().intValue())
                            break;
                        if (rootFolder.getIncludesLastItemInRangeSpecified()
                                && rootFolder.isIncludesLastItemInRange())
                            break;
                    } else {
                        break;
                    }
                }
            }
            return (ItemType[]) fetchedItems.toArray(new ItemType[0]);
        }
    }

    private boolean applyCalendarView(MailQuery query, FindItemType findTask) {
        if (query != null && query.getParameters() != null
                && query.getParameters().containsKey(zbny.a(new byte[]{}))) {
            findTask.setItem(null);
            CalendarViewType view = new CalendarViewType();
            findTask.setCalendarView(view);
            int count = (Integer) query.getParameters().get(zbny.a(new byte[]{}));
            if (count > 0)
                findTask.getCalendarView().setMaxEntriesReturned(count);
            findTask.getCalendarView().setStartDate(
                    EwsConvert.toXmlCalendar((DateTime) query.getParameters().get(zbny.a(new byte[]{}))));
            findTask.getCalendarView().setEndDate(
                    EwsConvert.toXmlCalendar((DateTime) query.getParameters().get(zbny.a(new byte[]{}))));
            return true;
        }

        return false;
    }

    private IndexedPageViewType createPageView(int perPage, int offset) {
        IndexedPageViewType view = new IndexedPageViewType();
        view.setMaxEntriesReturned(perPage);
        view.setOffset(offset);
        view.setBasePoint(IndexBasePointType.BEGINNING);

        return view;
    }

    private FindItemType createFindItemRequest(IndexedPageViewType pageView,
                                               BaseFolderIdType folderId, MailQuery query) {
        FindItemType findTask = new FindItemType();
        findTask.setTraversal(ItemQueryTraversalType.SHALLOW);
        findTask.setItemShape(new ItemResponseShapeType());
        findTask.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
        findTask.setParentFolderIds(new BaseFolderIdType[]{folderId});
        findTask.setItem(pageView);
        if (query != null) {
            ExchangeAdvancedSyntaxMailQuery advancedQuery = TypeUtils.asType(query,
                    ExchangeAdvancedSyntaxMailQuery.class);
            if (advancedQuery != null) {
                // New advanced syntax mail query
                QueryStringType queryString = new QueryStringType();
                queryString.setResetCache(true);
                queryString.setValue(advancedQuery.getFilter());
                findTask.setQueryString(queryString);
            } else {
                if (!StringHelper.isNullOrEmpty(query.getFilter())) {
                    // Manually created search filter
                    findTask.setRestriction(buildRestriction(query));
                }
            }


            if (!StringHelper.isNullOrEmpty(query.getOrderByString())) {
                // query with nonempty order by condition
                List<FieldOrderType> fields = buildSortOrder(query); // order by info
                findTask.setSortOrder(new NonEmptyArrayOfFieldOrdersType());
                for (FieldOrderType field : fields)
                    findTask.getSortOrder().getFieldOrder().add(field);
            }
        }

        return findTask;
    }

    private FindItemParentType sendFindItem(FindItemType findTask) {
        FindItemResponseType response = createServiceBinding().sendMessage(findTask);
        if (response.getResponseMessages().getItems() != null && response.getResponseMessages().getItems().size() >= 1) {
            FindItemResponseMessageType rspMsg = (FindItemResponseMessageType) response.getResponseMessages().getItems().get(0);
            if (rspMsg.getResponseClass() != ResponseClassType.SUCCESS)
                throw new ExchangeException(StringHelper.format(zbny.a(new byte[]{}),
                        new Object[]{rspMsg.getResponseCode(), rspMsg.getMessageText()}));

            if (rspMsg.getRootFolder() != null && rspMsg.getRootFolder().getItems() != null)
                return rspMsg.getRootFolder();
            else
                return null;
        } else
            return null;
    }

    private ItemType[] extractItems(FindItemParentType rootFolder) {
        ItemType[] items = rootFolder.getItems().getItems();
        if (items == null)
            items = new ItemType[0];
        return items;
    }

    private List<FieldOrderType> buildSortOrder(MailQuery query) {
        String expected = StringHelper.format(
                zbny.a(new byte[]{}),
                new Object[]{ProtocolLiterals.ROOT_ELEMENT, ProtocolLiterals.QUERY_ELEMENT});

        // generate xml representation of sort conditions
        OlmXmlReader reader = new OlmXmlReader();
        MemoryStream stream = new MemoryStream();

        try {
            XmlWriter writer = XmlWriter.create(stream);
            writer.writeStartElement(ProtocolLiterals.ROOT_ELEMENT);
            query.writeOrderByXml(writer);
            writer.writeEndElement();
            writer.flush();
            stream.seek(0L, 0);
            reader.load(stream);
            writer.close();
        } finally {
            if (stream != null) stream.dispose();
        }

        MimeEntity root = reader.selectSingleNode(expected);
        return parseSortOrder(root);
    }

    private List<FieldOrderType> parseSortOrder(MimeEntity node) {
        if (node == null)
            throw new AsposeArgumentNullException(zbny.a(new byte[]{}));

        List<FieldOrderType> fields = new List<FieldOrderType>();

        if (node.getAttributes() != null) {
            if (node.getAttributes().getItem(CommandKeywords.OPERATION_ATTRIBUTE) != null) {
                String operation = node.getAttributes().getItem(CommandKeywords.OPERATION_ATTRIBUTE).getValue();
                switch (ELEMENT_NAMES.getIndex(operation)) {
                    case 10: {
                        Iterator iterator = node.getChildNodes().iterator();
                        while (iterator.hasNext())
                            fields.addRange(parseSortOrder((MimeEntity) iterator.next()));
                        break;
                    }

                    case 11: {
                        Iterator iterator = node.getChildNodes().iterator();
                        while (iterator.hasNext())
                            fields.addRange(parseSortOrder((MimeEntity) iterator.next()));
                        break;
                    }


                    default:
                        break;
                }
            } else if (node.getAttributes().getItem(CommandKeywords.CONDITION_ATTRIBUTE) != null) {
                // order by cannot contain several fields
                SearchCondition condition = extractSearchInfo(node);
                if (StringHelper.equals(condition.getOperator(), QueryOperators.ORDER_BY)) {
                    FieldOrderType field = new FieldOrderType();
                    if (StringHelper.equals(StringHelper.normalize(condition.getValue()),
                            zbny.a(new byte[]{}))) {
                        field.setOrder(SortDirectionType.ASCENDING);
                    } else {
                        field.setOrder(SortDirectionType.DESCENDING);
                    }
                    PathToUnindexedFieldType path = new PathToUnindexedFieldType();
                    path.setFieldURI(unindexedFieldUris.get_Item(condition.getPropertyName()));
                    field.setPath(ObjectFactory.getFactoryPath(path));
                    fields.addItem(field);
                    return fields;
                }
            }
        }
        return fields;
    }

    protected RestrictionType buildRestriction(MailQuery query) {
        String expected = StringHelper.format(
                zbny.a(new byte[]{}),
                new Object[]{ProtocolLiterals.ROOT_ELEMENT, ProtocolLiterals.QUERY_ELEMENT});
        RestrictionType restriction = new RestrictionType();

        OlmXmlReader reader = new OlmXmlReader();
        // generate xml representation to be parsed
        MemoryStream stream = new MemoryStream();

        try {
            XmlWriter writer = XmlWriter.create(stream);
            writer.writeStartElement(ProtocolLiterals.ROOT_ELEMENT);
            query.writeXml(writer);
            writer.writeEndElement();
            writer.flush();
            stream.seek(0L, 0);
            reader.load(stream);
            writer.close();
        } finally {
            if (stream != null) stream.dispose();
        }

        MimeEntity root = reader.selectSingleNode(expected);
        restriction.setItem(parseSearchExpression(root));
        return restriction;
    }

    private SearchExpressionType parseSearchExpression(MimeEntity node) {
        if (node == null)
            throw new AsposeArgumentNullException(zbny.a(new byte[]{}));

        SearchExpressionType expression = null;

        if (node.getAttributes() != null) {
            if (node.getAttributes().getItem(CommandKeywords.OPERATION_ATTRIBUTE) != null) {
                String operation = node.getAttributes().getItem(CommandKeywords.OPERATION_ATTRIBUTE).getValue();
                List<SearchExpressionType> items = new List<SearchExpressionType>();
                if (CommandKeywords.AND_OPERATION.equals(operation)) {
                    // AND logic
                    expression = new AndType();

                    Iterator iterator = node.getChildNodes().iterator();
                    while (iterator.hasNext())
                        items.addItem(parseSearchExpression((MimeEntity) iterator.next()));

                    ((AndType) expression).setItems((SearchExpressionType[]) items.toArray(new SearchExpressionType[0]));
                }

                if ("".equals(operation)) {
                    //OR logic
                    expression = new OrType();
                    Iterator iterator = node.getChildNodes().iterator();
                    while (iterator.hasNext())
                        items.addItem(parseSearchExpression((MimeEntity) iterator.next()));
                    ((OrType) expression).setItems((SearchExpressionType[]) items.toArray(new SearchExpressionType[0]));
                }
            } else if (node.getAttributes().getItem(CommandKeywords.CONDITION_ATTRIBUTE) != null) {
                expression = buildSearchExpression(node);
                if (expression == null)
                    throw new InvalidOperationException(zbny.a(new byte[]{}));
            }
        }
        return expression;
    }

    private Dictionary<String, UnindexedFieldURIType> unindexedFieldUris = buildFieldUriMap();

protected Dictionary<String, Integer> folderIdCache;

    // Maps search property names to EWS unindexed field URIs.
    private Dictionary<String, UnindexedFieldURIType> buildFieldUriMap() {
        Dictionary dictionary = new Dictionary<>();
        dictionary.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_START_TIME_ZONE_ID);
        dictionary.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_END_TIME_ZONE_ID);
        dictionary.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_LOCATION);
        dictionary.addItem(StringDecoder.decode(new byte[]{}),
                UnindexedFieldURIType.MESSAGE_INTERNET_MESSAGE_ID);
        dictionary.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.MESSAGE_FROM);
        dictionary.addItem("", UnindexedFieldURIType.ITEM_DISPLAY_TO);
        dictionary.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.ITEM_BODY);
        dictionary.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.MESSAGE_BCC_RECIPIENTS);
        dictionary.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.ITEM_BODY);
        dictionary.addItem("", UnindexedFieldURIType.ITEM_DISPLAY_CC);
        dictionary.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.ITEM_SUBJECT);
        dictionary.addItem(StringDecoder.decode(new byte[]{}),
                UnindexedFieldURIType.ITEM_ITEM_CLASS);
        dictionary.addItem(StringDecoder.decode(new byte[]{}),
                UnindexedFieldURIType.CALENDAR_START);
        dictionary.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_ORIGINAL_START);
        dictionary.addItem(StringDecoder.decode(new byte[]{}),
                UnindexedFieldURIType.CALENDAR_END);
        dictionary.addItem(StringDecoder.decode(new byte[]{}),
                UnindexedFieldURIType.ITEM_DATE_TIME_RECEIVED);
        dictionary.addItem(StringDecoder.decode(new byte[]{}),
                UnindexedFieldURIType.ITEM_DATE_TIME_SENT);
        dictionary.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.ITEM_SIZE);
        dictionary.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_IS_RECURRING);
        dictionary.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_IS_CANCELLED);
        dictionary.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_IS_ORGANIZER);
        dictionary.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_IS_ALL_DAY_EVENT);
        dictionary.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_IS_MEETING);
        dictionary.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.MESSAGE_IS_READ);
        dictionary.addItem(StringDecoder.decode(new byte[]{}),
                UnindexedFieldURIType.ITEM_HAS_ATTACHMENTS);
        dictionary.addItem(StringDecoder.decode(new byte[]{}),
                UnindexedFieldURIType.ITEM_IS_SUBMITTED);
        dictionary.addItem(StringDecoder.decode(new byte[]{}),
                UnindexedFieldURIType.TASK_STATUS);
        dictionary.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.PERSONA_DISPLAY_NAME);
        dictionary.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.PERSONA_CREATION_TIME);
        return dictionary;
    }

    // Turns a search condition element into an EWS search expression.
    private SearchExpressionType buildSearchExpression(MimeEntity entity) {
        if (entity == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        SearchCondition condition = extractSearchInfo(entity);

        if (condition == null || StringUtil.isNullOrEmpty(condition.getPropertyName()) || StringUtil.isNullOrEmpty(condition.getOperator()))
            return null;

        switch (ELEMENT_NAMES.getIndex(condition.getPropertyName())) {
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
            case 52: {
                PathToUnindexedFieldType path = new PathToUnindexedFieldType();
                path.setFieldURI(unindexedFieldUris.get_Item(condition.getPropertyName()));
                return buildContainsExpression(path, condition);
            }
            case 23: {
                SearchExpressionType[] exps = new SearchExpressionType[2];
                exps[0] = buildContainsExpression(toPathToExtendedField(KnownPropertyList.SENDER_NAME), condition);
                exps[1] = buildContainsExpression(toPathToExtendedField(KnownPropertyList.SENDER_EMAIL_ADDRESS), condition);

                OrType or = new OrType();
                or.setItems(exps);
                return or;
            }
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 51: {
                PathToUnindexedFieldType path = new PathToUnindexedFieldType();
                path.setFieldURI(unindexedFieldUris.get_Item(condition.getPropertyName()));
                DateTime d = DateTime.parse(condition.getValue9(), CultureInfo.getInvariantCulture()).Clone();
                int hasTime = condition.getValue9().length() > 12 ? 1 : 0;
                return buildDateSearchExpression(path, condition, d.Clone(), hasTime);
            }
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37: {
                PathToUnindexedFieldType path = new PathToUnindexedFieldType();
                path.setFieldURI(unindexedFieldUris.get_Item(condition.getPropertyName()));
                return buildTwoOperandExpression(path, condition);
            }
            case 38: {
                PathToUnindexedFieldType path = new PathToUnindexedFieldType();
                path.setFieldURI(unindexedFieldUris.get_Item(condition.getPropertyName()));
                condition.convertTaskStatusToValue();
                return buildTwoOperandExpression(path, condition);
            }
            default: {
                PropertyDescriptor[] descr = new PropertyDescriptor[1];
                if (condition.parseExtendedProperty(descr)) {
                    PropertyDescriptor descriptor = descr[0];
                    PathToExtendedFieldType path = toPathToExtendedField(descriptor);
                    if (SearchOperators.EQUAL.equals(condition.getOperator())) {
                        return buildExistsExpression(path, condition);
                    } else {
                        // the comparison depends on the property's data type
                        switch (descriptor.getDataType()) {
                            case 3:
                            case 20:
                            case 258:
                            case 11:
                            case 5:
                            case 2:
                            case 4:
                                return buildTwoOperandExpression(path, condition);
                            case 31:
                            case 30:
                                return buildContainsExpression(path, condition);
                            case 64:
                                DateTime d = DateTime.parse(condition.getValue9(), CultureInfo.getInvariantCulture()).Clone();
                                int hasTime = condition.getValue9().length() > 12 ? 1 : 0;
                                return buildDateSearchExpression(path, condition, d.Clone(), hasTime);
                            default:
                                throw new AsposeNotSupportedException();
                        }
                    }
                } else {
                    throw new InvalidOperationException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{condition.getPropertyName()}));
                }
            }
        }
    }

    // Exists check on the path, negated unless the condition's value matches.
    private SearchExpressionType buildExistsExpression(BasePathToElementType path, SearchCondition condition) {
        ExistsType exists = new ExistsType();
        exists.setItem(ObjectFactory.getFactoryPath(path));
        if (StringDecoder.decode(new byte[]{}).equals(condition.getValue9()))
            return exists;

        NotType notType = new NotType();
        notType.setItem(exists);
        return notType;
    }

    private SearchCondition extractSearchInfo(MimeEntity entity) {
        if (entity.getAttributes() != null) {
            String name = StringUtil.EMPTY,
                    op = StringUtil.EMPTY,
                    sv = StringUtil.EMPTY;
            boolean ignoreCase = true;
            if (entity.getAttributes().getNamedItem(CommandKeywords.IGNORE_CASE) != null) {
                boolean[] b = new boolean[]{ignoreCase};
                BoolBoxing.tryParse(entity.getAttributes().getNamedItem(CommandKeywords.IGNORE_CASE).getValue(), b);
                ignoreCase = b[0];
            }

            if (entity.getAttributes().getNamedItem(CommandKeywords.PROPERTY_NAME) != null)
                name = entity.getAttributes().getNamedItem(CommandKeywords.PROPERTY_NAME).getValue();
            if (entity.getAttributes().getNamedItem(CommandKeywords.OPERATOR) != null)
                op = entity.getAttributes().getNamedItem(CommandKeywords.OPERATOR).getValue();
            if (entity.getAttributes().getNamedItem(CommandKeywords.VALUE) != null)
                sv = entity.getAttributes().getNamedItem(CommandKeywords.VALUE).getValue();
            return new SearchCondition(name, op, sv, ignoreCase);
        }
        return null;
    }

    // includeTime == 0 formats the date only; any other value adds hours and minutes.
    private SearchExpressionType buildDateSearchExpression(com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType pathToElement, SearchCondition searchCondition, DateTime dateTime, int includeTime) {
        ConstantValueType constantValue;
        FieldURIOrConstantType fieldUriOrConstant;

        SearchExpressionType result = null;

        switch (ELEMENT_NAMES.indexOf(searchCondition.getOperator())) {
            case 39:
                constantValue = new ConstantValueType();
                if (includeTime == 0) {
                    constantValue.setValue(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(dateTime.getYear()), TypeCaster.box(dateTime.getMonth()), TypeCaster.box(dateTime.getDay())}));
                } else {
                    constantValue.setValue(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(dateTime.getYear()), TypeCaster.box(dateTime.getMonth()), TypeCaster.box(dateTime.getDay()), TypeCaster.box(dateTime.getHour()), TypeCaster.box(dateTime.getMinute())}));
                }

                fieldUriOrConstant = new FieldURIOrConstantType();
                fieldUriOrConstant.setItem(constantValue);
                IsLessThanType lessThanType = new IsLessThanType();
                lessThanType.setItem(pathToElement);
                lessThanType.setFieldURIOrConstant(fieldUriOrConstant);
                result = lessThanType;

                break;
            case 40:
                constantValue = new ConstantValueType();
                if (includeTime == 0) {
                    constantValue.setValue(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(dateTime.getYear()), TypeCaster.box(dateTime.getMonth()), TypeCaster.box(dateTime.getDay())}));
                } else {
                    constantValue.setValue(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(dateTime.getYear()), TypeCaster.box(dateTime.getMonth()), TypeCaster.box(dateTime.getDay()), TypeCaster.box(dateTime.getHour()), TypeCaster.box(dateTime.getMinute())}));
                }

                fieldUriOrConstant = new FieldURIOrConstantType();
                fieldUriOrConstant.setItem(constantValue);
                IsLessThanOrEqualToType typeValue2 = new IsLessThanOrEqualToType();
                typeValue2.setItem(pathToElement);
                typeValue2.setFieldURIOrConstant(fieldUriOrConstant);
                result = typeValue2;

                break;
            case 41:
                constantValue = new ConstantValueType();
                if (includeTime == 0) {
                    constantValue.setValue(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(dateTime.getYear()), TypeCaster.box(dateTime.getMonth()), TypeCaster.box(dateTime.getDay())}));
                } else {
                    constantValue.setValue(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(dateTime.getYear()), TypeCaster.box(dateTime.getMonth()), TypeCaster.box(dateTime.getDay()), TypeCaster.box(dateTime.getHour()), TypeCaster.box(dateTime.getMinute())}));
                }

                fieldUriOrConstant = new FieldURIOrConstantType();
                fieldUriOrConstant.setItem(constantValue);
                IsGreaterThanType typeValue3 = new IsGreaterThanType();
                typeValue3.setItem(pathToElement);
                typeValue3.setFieldURIOrConstant(fieldUriOrConstant);
                result = typeValue3;

                break;
            case 42:
                constantValue = new ConstantValueType();
                if (includeTime == 0) {
                    constantValue.setValue(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(dateTime.getYear()), TypeCaster.box(dateTime.getMonth()), TypeCaster.box(dateTime.getDay())}));
                } else {
                    constantValue.setValue(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(dateTime.getYear()), TypeCaster.box(dateTime.getMonth()), TypeCaster.box(dateTime.getDay()), TypeCaster.box(dateTime.getHour()), TypeCaster.box(dateTime.getMinute())}));
                }

                fieldUriOrConstant = new FieldURIOrConstantType();
                fieldUriOrConstant.setItem(constantValue);
                IsGreaterThanOrEqualToType isGreaterThanEqualType = new IsGreaterThanOrEqualToType();
                isGreaterThanEqualType.setItem(pathToElement);
                isGreaterThanEqualType.setFieldURIOrConstant(fieldUriOrConstant);
                result = isGreaterThanEqualType;

                break;
            case 43:
            case 44:
                constantValue = new ConstantValueType();
                if (includeTime == 0) {
                    constantValue.setValue(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(dateTime.getYear()), TypeCaster.box(dateTime.getMonth()), TypeCaster.box(dateTime.getDay())}));
                } else {
                    constantValue.setValue(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(dateTime.getYear()), TypeCaster.box(dateTime.getMonth()), TypeCaster.box(dateTime.getDay()), TypeCaster.box(dateTime.getHour()), TypeCaster.box(dateTime.getMinute())}));
                }

                FieldURIOrConstantType fieldUriOrC = new FieldURIOrConstantType();
                fieldUriOrC.setConstant(constantValue);
                IsGreaterThanOrEqualToType isGreaterThanEqualType1 = new IsGreaterThanOrEqualToType();
                isGreaterThanEqualType1.setItem(pathToElement);
                isGreaterThanEqualType1.setFieldURIOrConstant(fieldUriOrC);

                constantValue = new ConstantValueType();
                if (includeTime == 0) {
                    constantValue.setValue(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(dateTime.getYear()), TypeCaster.box(dateTime.getMonth()), TypeCaster.box(dateTime.getDay())}));
                } else {
                    constantValue.setValue(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(dateTime.getYear()), TypeCaster.box(dateTime.getMonth()), TypeCaster.box(dateTime.getDay()), TypeCaster.box(dateTime.getHour()), TypeCaster.box(dateTime.getMinute())}));
                }

                fieldUriOrConstant = new FieldURIOrConstantType();
                fieldUriOrConstant.setConstant(constantValue);
                IsLessThanOrEqualToType isLessThanValue1 = new IsLessThanOrEqualToType();
                isLessThanValue1.setItem(pathToElement);
                isLessThanValue1.setFieldURIOrConstant(fieldUriOrConstant);

                AndType andValue = new AndType();
                andValue.getExistsOrExcludesOrIsEqualTo().add(isGreaterThanEqualType1);
                andValue.getExistsOrExcludesOrIsEqualTo().add(isLessThanValue1);

                if ("=".equals(searchCondition.getOperator())) {
                    result = andValue;
                    break;
                }

                NotType notType = new NotType();
                notType.getExistsOrExcludesOrIsEqualTo().add(andValue);

                result = notType;

                break;
            default:
                throw new NotSupportedException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{searchCondition.getOperator()}));
        }

        return result;
    }

    private SearchExpressionType buildTwoOperandExpression(com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType pathToElement, SearchCondition searchCondition) {
        TwoOperandExpressionType expressionType;
        switch (ELEMENT_NAMES.indexOf(searchCondition.getOperator())) {
            case 39:
                expressionType = new IsLessThanType();
                break;
            case 40:
                expressionType = new IsLessThanOrEqualToType();
                break;
            case 41:
                expressionType = new IsGreaterThanType();
                break;
            case 42:
                expressionType = new IsGreaterThanOrEqualToType();
                break;
            case 43:
                expressionType = new IsEqualToType();
                break;
            case 44:
                expressionType = new IsNotEqualToType();
                break;
            default:
                throw new AsposeNotSupportedException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{searchCondition.getOperator()}));
        }

        expressionType.setItem(pathToElement);

        ConstantValueType constantValue = new ConstantValueType();
        constantValue.setValue(searchCondition.getValue());

        FieldURIOrConstantType fieldUriOrConstantType = new FieldURIOrConstantType();
        fieldUriOrConstantType.setItem(constantValue);

        expressionType.setFieldURIOrConstant(fieldUriOrConstantType);

        return expressionType;
    }

    private SearchExpressionType buildContainsExpression(com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType pathToElement, SearchCondition searchCondition) {
        ContainsExpressionType containsExpressionType = new ContainsExpressionType();
        containsExpressionType.setItem(ObjectFactory.getFactoryPath(pathToElement));

        containsExpressionType.setConstant(new ConstantValueType());
        containsExpressionType.getConstant().setValue(searchCondition.getValue());

        containsExpressionType.setContainmentComparison(searchCondition.getIgnoreCase() ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS : ContainmentComparisonType.EXACT);

        switch (ELEMENT_NAMES.indexOf(searchCondition.getOperator())) {
            case 45:
                containsExpressionType.setContainmentMode(ContainmentModeType.SUBSTRING);
                break;
            case 46:
                containsExpressionType.setContainmentMode(ContainmentModeType.SUBSTRING);

                NotType notExpression = new NotType();
                notExpression.setItem(containsExpressionType);

                return notExpression;
            case 43:
            case 47:
                containsExpressionType.setContainmentMode(ContainmentModeType.FULL_STRING);
                break;
            case 44:
            case 48:
                containsExpressionType.setContainmentMode(ContainmentModeType.FULL_STRING);

                NotType notExpression2 = new NotType();
                notExpression2.setItem(containsExpressionType);

                return notExpression2;
            default:
                throw new NotSupportedException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{searchCondition.getOperator()}));
        }

        return containsExpressionType;
    }

    private static class SearchCondition {
        private boolean ignoreCase;
        private String propertyName;
        private String operator;
        private String value;

        ///<summary>
        // Constructor of SearchCondition
        ///</summary>
        ///<param name="propertyName">Property name.</param>
        ///<param name="operator">operator.</param>
        ///<param name="value">value.</param>
        ///<param name="ignoreCase">whether ignore case.</param>
        public SearchCondition(String propertyName, String operator, String value, boolean ignoreCase) {
            this.setPropertyName(propertyName);
            this.setOperator(operator);
            this.setIgnoreCase(ignoreCase);

            if ("=".equals(operator) || "!=".equals(operator)) {
                switch (ELEMENT_NAMES.indexOf(value)) {
                    case 49:
                        this.setValue("1");
                        break;
                    case 50:
                        this.setValue("0");
                        break;
                    default:
                        this.setValue(value);
                        break;
                }
            } else {
                this.setValue(value);
            }
        }

        ///<summary>
        // Convert task status to value
        ///</summary>
        public final void convertTaskStatusToValue() {
            TaskStatusType enumValue = TaskConverter.toTaskStatus((int) com.aspose.email.system.Enum.parse(TypeCaster.typeOf(ExchangeTaskStatus.class), getValue()));
            this.setValue(Integer.toString(enumValue.ordinal()));
        }

        ///<summary>
        // Parse extended property.
        ///</summary>
        ///<param name="propertyDescriptor">Property descriptor.</param>
        ///<returns>Extended property or not.</returns>
        public final boolean parseExtendedProperty(PropertyDescriptor[] propertyDescriptor) {
            propertyDescriptor[0] = null;
            if (StringUtil.startsWith(this.getPropertyName(), ExtendedPropertiesComparisonField.namePrefix)) {
                byte[] tagInfo = Base64.decode(HttpUtility.htmlDecode(StringUtil.replace(this.getPropertyName(), ExtendedPropertiesComparisonField.namePrefix, "")));
                propertyDescriptor[0] = PropertyDescriptor.parse(TextEncoding.getEncoding().getString(tagInfo));
                return true;
            }

            return false;
        }

        ///<summary>
        // Get or set whether ignoring case.
        ///</summary>
        public final boolean getIgnoreCase() {
            return ignoreCase;
        }

        private void setIgnoreCase(boolean value) {
            ignoreCase = value;
        }

        ///<summary>
        // Get or set property name.
        ///</summary>
        public final String getPropertyName() {
            return propertyName;
        }

        private void setPropertyName(String value) {
            propertyName = value;
        }

        ///<summary>
        // Get or set operator.
        ///</summary>
        public final String getOperator() {
            return operator;
        }

        private void setOperator(String value) {
            operator = value;
        }

        ///<summary>
        // Get or set value.
        ///</summary>
        public final String getValue() {
            return value;
        }

        private void setValue(String value) {
            this.value = value;
        }
    }

    ///<summary>
    // List messages from inbox. 
    ///</summary>
    ///<returns>Listed message information.</returns>
    public ExchangeMessageInfoCollection listMessages() {
        return findMessageInfos(getMailboxInfo().getInboxUri(), 0, null, false, null);
    }

    ///<summary>
    // List messages in the given folder. 
    ///</summary>
    ///<param name="folder">The folder.</param>
    ///<returns>Collection of ExchangeMessageInfo class with listed message.</returns>
    public ExchangeMessageInfoCollection listMessages(String folder) {
        return findMessageInfos(folder, 0, null, false, null);
    }

    ///<summary>
    // List messages by option, loading the given extended properties. 
    ///</summary>
    ///<param name="folder">The folder name.</param>
    ///<param name="options">Option for listing.</param>
    ///<param name="extendedProperties">Extended properties to load.</param>
    ///<returns>Collection of ExchangeMessageInfo class with listed message.</returns>
    public ExchangeMessageInfoCollection listMessagesByPropertyDescriptor(String folder, int options, Iterable<PropertyDescriptor> extendedProperties) {
        return findMessageInfosByOptions(folder, 0, null, options, extendedProperties);
    }

    ///<summary>
    // List messages by ids
    ///</summary>
    ///<param name="iDs">IDs of the messages.</param>
    ///<returns>Collection of ExchangeMessageInfo class with listed message.</returns>
    public ExchangeMessageInfoCollection listMessages(Iterable<String> iDs) {
        if (iDs == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        com.aspose.email.system.collections.generic.List<ItemType> list = new com.aspose.email.system.collections.generic.List<ItemType>();
        for (String id : iDs) {
            ItemType item = new ItemType();
            item.setItemId(new ItemIdType());
            item.getItemId().setId(id);
            list.addItem(item);
        }

        return toMessageInfos(list, Array.toGenericList(new PropertyDescriptor[0]));
    }

    ///<summary>
    // List messages from public folder. 
    ///</summary>
    ///<param name="folderUri">The folder Uri for searching.</param>
    ///<returns>Collection of ExchangeMessageInfo class with listed message.</returns>
    public ExchangeMessageInfoCollection listMessagesFromPublicFolder(String folderUri) {
        return findMessageInfos(folderUri, 0, null, false, null);
    }

    ///<summary>
    // List messages from public folder. 
    ///</summary>
    ///<param name="folder">The folder info for searching.</param>
    ///<returns>Collection of ExchangeMessageInfo class with listed message.</returns>
    public ExchangeMessageInfoCollection listMessagesFromPublicFolder(ExchangeFolderInfo folder) {
        return findMessageInfos(folder.getUri(), 0, null, false, null);
    }

    ///<summary>
    // List messages by option, 
    ///</summary>
    ///<param name="folder">The folder name.</param>
    ///<param name="options">Option for listing.</param>
    ///<returns>Collection of ExchangeMessageInfo class with listed message.</returns>
    public ExchangeMessageInfoCollection listMessagesByOption(String folder, int options) {
        return findMessageInfosByOptions(folder, 0, null, options, null);
    }

    ///<summary>
    // List specific amount of messages by option. 
    ///</summary>
    ///<param name="folder">The folder name for searching.</param>
    ///<param name="maxNumberOfMessages">The number of messages expected.</param>
    ///<param name="options">Option for listing.</param>
    ///<returns>Collection of ExchangeMessageInfo class with listed message.</returns>
    public ExchangeMessageInfoCollection listMessagesByOption(String folder, int maxNumberOfMessages, int options) {
        return findMessageInfosByOptions(folder, maxNumberOfMessages, null, options, null);
    }

    ///<summary>
    // List messages, include sub folders or not.
    ///</summary>
    ///<param name="folder">The folder name.</param>
    ///<param name="recursive">Whether to include sub folders.</param>
    ///<returns>Collection of ExchangeMessageInfo class with listed messages.</returns>
    public ExchangeMessageInfoCollection listMessages(String folder, boolean recursive) {
        return findMessageInfos(folder, 0, null, recursive, null);
    }

    ///<summary>
    // List messages from other mailbox 
    ///</summary>
    ///<param name="mailbox">Other mailbox user.</param>
    ///<param name="folder">The folder name.</param>
    ///<param name="recursive">Whether to include sub folders.</param>
    ///<returns>Collection of ExchangeMessageInfo class with listed messages.</returns>
    public ExchangeMessageInfoCollection listMessages(String mailbox, String folder, boolean recursive) {
        return findMessageInfosInFolder(mailbox, folder, 0, null, recursive, null);
    }

    ///<summary>
    // List messages by MailQuery.
    ///</summary>
    ///<param name="folder">The folder name for search.</param>
    ///<param name="query">Querier for searching.</param>
    ///<returns>Collection of ExchangeMessageInfo class with listed message.</returns>
    public ExchangeMessageInfoCollection listMessages(String folder, MailQuery query) {
        return findMessageInfos(folder, 0, query, false, null);
    }

    ///<summary>
    // List messages by MailQuery from other mailbox.
    ///</summary>
    ///<param name="mailbox">Other mailbox user.</param>
    ///<param name="folder">The folder name for search.</param>
    ///<param name="query">Querier for searching.</param>
    ///<returns>Collection of ExchangeMessageInfo class with listed message.</returns>
    public ExchangeMessageInfoCollection listMessages(String mailbox, String folder, MailQuery query) {
        return findMessageInfosInFolder(mailbox, folder, 0, query, false, null);
    }

    ///<summary>
    // List messages by MailQuery. 
    ///</summary>
    ///<param name="folder">The folder name for search.</param>
    ///<param name="query">Querier for searching.</param>
    ///<param name="recursive">Whether to include sub folders.</param>
    ///<returns>Collection of ExchangeMessageInfo class with listed message.</returns>
    public ExchangeMessageInfoCollection listMessages(String folder, MailQuery query, boolean recursive) {
        return findMessageInfos(folder, 0, query, recursive, null);
    }

    ///<summary>
    // List specific number of  messages by MailQuery. 
    ///</summary>
    ///<param name="folder">The folder name for search.</param>
    ///<param name="maxNumberOfMessages">The number of messages expected.</param>
    ///<param name="query">Querier for searching.</param>
    ///<returns>Collection of ExchangeMessageInfo class with listed message.</returns>
    public ExchangeMessageInfoCollection listMessages(String folder, int maxNumberOfMessages, MailQuery query) {
        return findMessageInfos(folder, maxNumberOfMessages, query, false, null);
    }

    ///<summary>
    // List specific number of  messages by MailQuery. 
    ///</summary>
    ///<param name="folder">The folder name for search.</param>
    ///<param name="maxNumberOfMessages">The number of messages expected.</param>
    ///<param name="query">Querier for searching.</param>
    ///<param name="recursive">Whether to include sub folders.</param>
    ///<returns>Collection of ExchangeMessageInfo class with listed message.</returns>
    public ExchangeMessageInfoCollection listMessages(String folder, int maxNumberOfMessages, MailQuery query, boolean recursive) {
        return findMessageInfosInFolder(null, folder, maxNumberOfMessages, query, recursive, null);
    }

    ///<summary>
    // List all messages by "PageInfo" in given folder.
    ///</summary>
    ///<param name="folder">The folder name or path.</param>
    ///<param name="itemsPerPage">Size of page.</param>
    ///<returns>Collection of ExchangeMessagePageInfo class with listed message.</returns>
    public ExchangeMessagePageInfo listMessagesByPage(String folder, int itemsPerPage) {
        ExchangeMessagePageInfo messagePageInfo = new ExchangeMessagePageInfo(itemsPerPage);
        fillPageMessages(messagePageInfo.getItems(), messagePageInfo, folder);
        return messagePageInfo;
    }

    ///<summary>
    // List messages by "PageInfo" for given query.
    ///</summary>
    ///<param name="folder">The folder name.</param>
    ///<param name="query">Querier for searching.</param>
    ///<param name="itemsPerPage">Size of page.</param>
    ///<returns>Collection of ExchangeMessagePageInfo class with listed messages.</returns>
    public ExchangeMessagePageInfo listMessagesByPage(String folder, MailQuery query, int itemsPerPage) {
        ExchangeMessagePageInfo messagePageInfo = new ExchangeMessagePageInfo(itemsPerPage);
        fillPageMessagesWithQuery(messagePageInfo.getItems(), query, messagePageInfo, folder);
        return messagePageInfo;
    }

    ///<summary>
    // List messages by "PageInfo" in given folder.
    ///</summary>
    ///<param name="folder">The folder name.</param>
    ///<param name="itemsPerPage">Size of page.</param>
    ///<param name="offset">The offset page num</param>
    ///<returns>Collection of ExchangeMessagePageInfo class with listed messages.</returns>
    public ExchangeMessagePageInfo listMessagesByPage(String folder, int itemsPerPage, int offset) {
        ExchangeMessagePageInfo messagePageInfo = new ExchangeMessagePageInfo(itemsPerPage, offset);
        fillPageMessages(messagePageInfo.getItems(), messagePageInfo, folder);
        return messagePageInfo;
    }

    ///<summary>
    // List messages by "PageInfo" for given query.
    ///</summary>
    ///<param name="folder">The folder name.</param>
    ///<param name="query">Querier for searching.</param>
    ///<param name="itemsPerPage">Size of page.</param>
    ///<param name="offset">The offset page num</param>
    ///<returns>Collection of ExchangeMessagePageInfo class with listed messages.</returns>
    public ExchangeMessagePageInfo listMessagesByPage(String folder, MailQuery query, int itemsPerPage, int offset) {
        ExchangeMessagePageInfo messagePageInfo = new ExchangeMessagePageInfo(itemsPerPage, offset);
        fillPageMessagesWithQuery(messagePageInfo.getItems(), query, messagePageInfo, folder);
        return messagePageInfo;
    }

    private static final PathToUnindexedFieldType MESSAGE_IS_READ_PATH = createUnindexedFieldPath(UnindexedFieldURIType.MESSAGE_IS_READ);

private static final PathToUnindexedFieldType ITEM_IS_DRAFT_PATH = createUnindexedFieldPath(UnindexedFieldURIType.ITEM_IS_DRAFT);

private static final PathToUnindexedFieldType ITEM_IS_FROM_ME_PATH = createUnindexedFieldPath(UnindexedFieldURIType.ITEM_IS_FROM_ME);

private static final PathToUnindexedFieldType ITEM_DATE_TIME_CREATED_PATH = createUnindexedFieldPath(UnindexedFieldURIType.ITEM_DATE_TIME_CREATED);

private static final PathToUnindexedFieldType ITEM_DATE_TIME_RECEIVED_PATH = createUnindexedFieldPath(UnindexedFieldURIType.ITEM_DATE_TIME_RECEIVED);

private static final PathToUnindexedFieldType ITEM_DATE_TIME_SENT_PATH = createUnindexedFieldPath(UnindexedFieldURIType.ITEM_DATE_TIME_SENT);

private static final PathToUnindexedFieldType ITEM_HAS_ATTACHMENTS_PATH = createUnindexedFieldPath(UnindexedFieldURIType.ITEM_HAS_ATTACHMENTS);

private static final PathToUnindexedFieldType ITEM_IS_UNMODIFIED_PATH = createUnindexedFieldPath(UnindexedFieldURIType.ITEM_IS_UNMODIFIED);

private static final PathToUnindexedFieldType ITEM_ITEM_CLASS_PATH = createUnindexedFieldPath(UnindexedFieldURIType.ITEM_ITEM_CLASS);

private static final PathToUnindexedFieldType ITEM_IS_SUBMITTED_PATH = createUnindexedFieldPath(UnindexedFieldURIType.ITEM_IS_SUBMITTED);

private static final PathToUnindexedFieldType ITEM_IS_RESEND_PATH = createUnindexedFieldPath(UnindexedFieldURIType.ITEM_IS_RESEND);

private static final PathToUnindexedFieldType MESSAGE_INTERNET_MESSAGE_ID_PATH = createUnindexedFieldPath(UnindexedFieldURIType.MESSAGE_INTERNET_MESSAGE_ID);

private static final PathToUnindexedFieldType MESSAGE_CC_RECIPIENTS_PATH = createUnindexedFieldPath(UnindexedFieldURIType.MESSAGE_CC_RECIPIENTS);

private static final PathToUnindexedFieldType ITEM_DISPLAY_CC_PATH = createUnindexedFieldPath(UnindexedFieldURIType.ITEM_DISPLAY_CC);

private static final PathToUnindexedFieldType MESSAGE_TO_RECIPIENTS_PATH = createUnindexedFieldPath(UnindexedFieldURIType.MESSAGE_TO_RECIPIENTS);

private static final PathToUnindexedFieldType ITEM_DISPLAY_TO_PATH = createUnindexedFieldPath(UnindexedFieldURIType.ITEM_DISPLAY_TO);

private static final PathToUnindexedFieldType MESSAGE_BCC_RECIPIENTS_PATH = createUnindexedFieldPath(UnindexedFieldURIType.MESSAGE_BCC_RECIPIENTS);

private static final PathToUnindexedFieldType MESSAGE_FROM_PATH = createUnindexedFieldPath(UnindexedFieldURIType.MESSAGE_FROM);

private static final PathToUnindexedFieldType ITEM_LAST_MODIFIED_TIME_PATH = createUnindexedFieldPath(UnindexedFieldURIType.ITEM_LAST_MODIFIED_TIME);

private static final PathToUnindexedFieldType ITEM_SIZE_PATH = createUnindexedFieldPath(UnindexedFieldURIType.ITEM_SIZE);

private static final PathToUnindexedFieldType ITEM_SUBJECT_PATH = createUnindexedFieldPath(UnindexedFieldURIType.ITEM_SUBJECT);

private static final PathToUnindexedFieldType ITEM_INTERNET_MESSAGE_HEADERS_PATH = createUnindexedFieldPath(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS);

private static final PathToUnindexedFieldType MESSAGE_SENDER_PATH = createUnindexedFieldPath(UnindexedFieldURIType.MESSAGE_SENDER);

private static final PathToUnindexedFieldType ITEM_ATTACHMENTS_PATH = createUnindexedFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS);

private SoapRequestHandler soapHandler;

protected CancellationTokenSource cancellationChecker;

    public ExchangeMessagePageInfo listMessagesByPage(String folder, int itemsPerPage, int pageOffset, int options) {
        ExchangeMessagePageInfo info = new ExchangeMessagePageInfo(itemsPerPage, pageOffset);
        fillPageMessages(info.getItems(), info, folder);
        return info;
    }

    public ExchangeMessagePageInfo listMessagesByPage(String folder, PageInfo pageInfo) {
        return listMessagesByPage(folder, pageInfo, 0);
    }

    public ExchangeMessagePageInfo listMessagesByPage(String folder, PageInfo pageInfo, int options) {
        ExchangeMessagePageInfo info = TypeCaster.castOrNull(pageInfo, ExchangeMessagePageInfo.class);
        fillPageMessages(info.getItems(), info, folder);
        return info;
    }

    private ExchangeMessageInfoCollection findMessageInfos(String folderName, int top, MailQuery query, boolean useDeepTraversal, Iterable<PropertyDescriptor> additionalProperties) {
        return findMessageInfosInFolder(null, folderName, top, query, useDeepTraversal, additionalProperties);
    }

    private ExchangeMessageInfoCollection findMessageInfosInFolder(String impersonationEmail, String folderName, int top, MailQuery query, boolean useDeepTraversal, Iterable<PropertyDescriptor> additionalProperties) {
        if (StringUtil.isNullOrEmpty(folderName))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        Iterable<ItemType> items = findItemsInMailbox(impersonationEmail, folderName, top, query, useDeepTraversal);
        return toMessageInfos(items, additionalProperties);
    }

    private ExchangeMessageInfoCollection findMessageInfosWithOptions(String folderName, int top, MailQuery query, int listOptions, Iterable<PropertyDescriptor> additionalProperties) {
        if (StringUtil.isNullOrEmpty(folderName))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        boolean useDeepTraversal = (listOptions & 1) == 1 ? true : false;
        Iterable<ItemType> items = findItemsInFolder(folderName, top, query, useDeepTraversal);
        return toMessageInfos(items, additionalProperties);
    }

    private void fillPageMessages(ExchangeMessageInfoCollection items, PageInfo pageInfo, String folderName) {
        fillPageMessagesWithQuery(items, null, pageInfo, folderName);
    }

    private void fillPageMessagesWithQuery(ExchangeMessageInfoCollection items, MailQuery query, PageInfo pageInfo, String folderName) {
        Iterable<ItemType> itemsList = findItemsByPage(pageInfo, query, folderName);
        ExchangeMessageInfoCollection msgInfos = toMessageInfos(itemsList, Array.toGenericList(new PropertyDescriptor[0]));

        Iterator it = msgInfos.iterator();
        while (it.hasNext()) {
            items.addItem((ExchangeMessageInfo) it.next());
        }
    }

    private ExchangeMessageInfoCollection toMessageInfos(Iterable<ItemType> items, Iterable<PropertyDescriptor> additionalHeaders) {
        if (items == null)
            return new ExchangeMessageInfoCollection();

        List<List<ItemType>> groupItems = groupItemsIntoBatches(items);
        if (groupItems.size() == 0 || groupItems.get_Item(0).size() == 0)
            return new ExchangeMessageInfoCollection();

        List<PropertyDescriptor> itemAdditionalHeaders = new List<PropertyDescriptor>();
        if (additionalHeaders != null) {
            for (PropertyDescriptor headerName : additionalHeaders) {
                itemAdditionalHeaders.add(headerName);
            }
        }

        List<ItemType> resultItems = new List<ItemType>();
        for (List<ItemType> itemTypes : groupItems) {
            while (itemTypes.size() > 0) {
                GetItemType getItem = new GetItemType();
                getItem.setItemIds(new BaseItemIdType[itemTypes.size()]);
                for (ItemType item : itemTypes) {
                    ItemIdType itemId = new ItemIdType();
                    itemId.setId(item.getItemId().getId());
                    getItem.getItemIds().add(itemId);
                }

                getItem.setItemShape(new ItemResponseShapeType());
                getItem.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);

                BasePathToElementType[] paths = mergePaths(itemAdditionalHeaders, buildItemPropertyPaths(ObjectExtensions.getType(itemTypes.get_Item(0))));
                getItem.getItemShape().setAdditionalProperties(paths);

                java.util.List<ItemInfoResponseMessageType> itemResponses = (java.util.List<ItemInfoResponseMessageType>) (java.util.List) createServiceBinding().getItem(getItem).getResponseMessages().getItems();
                for (ItemInfoResponseMessageType item : itemResponses) {
                    if (item.getResponseClass() == ResponseClassType.SUCCESS) {
                        ItemType result = (ItemType) item.getItems().getItemOrMessageOrCalendarItem().get(0);
                        resultItems.addItem(result);
                        removeItemById(itemTypes, result.getItemId().getId());
                    }
                    else if (item.getResponseCode() != ResponseCodeType.ERROR_INTERNAL_SERVER_TRANSIENT_ERROR) {
                        throw new ExchangeException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { item.getResponseCode(), item.getMessageText() }));
                    }
                }
            }
        }

        ExchangeMessageInfoCollection messageInfos = new ExchangeMessageInfoCollection();
        Iterator<ItemType> it = resultItems.iterator();
        while (it.hasNext()) {
            messageInfos.addItem(toItemInfo(it.next()));
        }

        return messageInfos;
    }

    private List<List<ItemType>> groupItemsIntoBatches(Iterable<ItemType> items) {
        List<List<ItemType>> groupItems = new List<List<ItemType>>();
        List<ItemType> curGroup = new List<ItemType>();

        int messagesPerPage = 0;
        Iterator<ItemType> it = items.iterator();
        RuntimeType prevElement = it.hasNext() ? ObjectExtensions.getType(it.next()) : null;

        // A new batch starts after 1000 items or when the item type changes.
        for (ItemType item : items) {
            if (messagesPerPage >= 1000 || ObjectExtensions.getType(item) != prevElement) {
                messagesPerPage = 0;
                groupItems.addItem(curGroup);
                curGroup = new List<ItemType>();
            }

            messagesPerPage++;
            curGroup.addItem(item);
            prevElement = ObjectExtensions.getType(item);
        }

        groupItems.addItem(curGroup);
        return groupItems;
    }

    /**
     Builds a list of property paths to fetch from the Exchange server for the given item type.


     @param itemType The type of the item for which the properties to fetch are requested

     @return  A list of additional properties paths.
     */
    private List<BasePathToElementType> buildItemPropertyPaths(RuntimeType itemType) {
        List<BasePathToElementType> additionalProperties = new List<BasePathToElementType>();
        additionalProperties.addItem(ITEM_ATTACHMENTS_PATH);

        if (TypeCaster.typeOf(MessageType.class).isAssignableFrom(itemType)) {
            BasePathToElementType[] messageTypeProperties = new BasePathToElementType[]{
                    ITEM_DATE_TIME_CREATED_PATH, ITEM_DATE_TIME_RECEIVED_PATH, ITEM_DATE_TIME_SENT_PATH,
                    ITEM_IS_DRAFT_PATH, ITEM_IS_FROM_ME_PATH, ITEM_HAS_ATTACHMENTS_PATH, ITEM_IS_UNMODIFIED_PATH,
                    ITEM_ITEM_CLASS_PATH, ITEM_IS_SUBMITTED_PATH, ITEM_IS_RESEND_PATH, ITEM_DISPLAY_CC_PATH,
                    ITEM_DISPLAY_TO_PATH, ITEM_ATTACHMENTS_PATH, ITEM_LAST_MODIFIED_TIME_PATH, ITEM_SIZE_PATH,
                    ITEM_SUBJECT_PATH, ITEM_INTERNET_MESSAGE_HEADERS_PATH,
                    MESSAGE_IS_READ_PATH, MESSAGE_INTERNET_MESSAGE_ID_PATH, MESSAGE_SENDER_PATH,
                    MESSAGE_CC_RECIPIENTS_PATH, MESSAGE_TO_RECIPIENTS_PATH, MESSAGE_BCC_RECIPIENTS_PATH,
                    MESSAGE_FROM_PATH
            };

            additionalProperties.addRange(Array.toGenericList(messageTypeProperties));
        }
        else if (TypeCaster.typeOf(PostItemType.class).isAssignableFrom(itemType)) {
            BasePathToElementType[] postItemProperties = new BasePathToElementType[]{
                    ITEM_DATE_TIME_CREATED_PATH, ITEM_DATE_TIME_RECEIVED_PATH, ITEM_DATE_TIME_SENT_PATH,
                    ITEM_IS_DRAFT_PATH, ITEM_IS_FROM_ME_PATH, ITEM_HAS_ATTACHMENTS_PATH, ITEM_IS_UNMODIFIED_PATH,
                    ITEM_ITEM_CLASS_PATH, ITEM_IS_SUBMITTED_PATH, ITEM_IS_RESEND_PATH, ITEM_DISPLAY_CC_PATH,
                    ITEM_DISPLAY_TO_PATH, ITEM_ATTACHMENTS_PATH, ITEM_LAST_MODIFIED_TIME_PATH, ITEM_SIZE_PATH,
                    ITEM_SUBJECT_PATH, ITEM_INTERNET_MESSAGE_HEADERS_PATH,
                    MESSAGE_IS_READ_PATH, MESSAGE_INTERNET_MESSAGE_ID_PATH, MESSAGE_FROM_PATH
            };

            additionalProperties.addRange(Array.toGenericList(postItemProperties));
        }
        else {
            BasePathToElementType[] defaultProperties = new BasePathToElementType[]{
                    ITEM_DATE_TIME_CREATED_PATH, ITEM_DATE_TIME_RECEIVED_PATH, ITEM_DATE_TIME_SENT_PATH,
                    ITEM_IS_DRAFT_PATH, ITEM_IS_FROM_ME_PATH, ITEM_HAS_ATTACHMENTS_PATH, ITEM_IS_UNMODIFIED_PATH,
                    ITEM_ITEM_CLASS_PATH, ITEM_IS_SUBMITTED_PATH, ITEM_IS_RESEND_PATH, ITEM_DISPLAY_CC_PATH,
                    ITEM_DISPLAY_TO_PATH, ITEM_ATTACHMENTS_PATH, ITEM_LAST_MODIFIED_TIME_PATH, ITEM_SIZE_PATH,
                    ITEM_SUBJECT_PATH, ITEM_INTERNET_MESSAGE_HEADERS_PATH,
            };

            additionalProperties.addRange(Array.toGenericList(defaultProperties));
        }

        return additionalProperties;
    }

    private void removeItemById(List<ItemType> itemTypes, String id) {
        for (int i = 0; i < itemTypes.size(); i++) {
            if (StringUtil.areEqual(itemTypes.get_Item(i).getItemId().getId(), id)) {
                itemTypes.removeAt(i);
                break;
            }
        }
    }

    private static PathToUnindexedFieldType createUnindexedFieldPath(UnindexedFieldURIType path) {
        PathToUnindexedFieldType fieldPath = new PathToUnindexedFieldType();
        fieldPath.setFieldURI(path);
        return fieldPath;
    }

    private static FindFolderType createPublicFoldersQuery() {
        FindFolderType findFolder = new FindFolderType();
        findFolder.setFolderShape(new FolderResponseShapeType());
        findFolder.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);

        DistinguishedFolderIdType rootFolderId = new DistinguishedFolderIdType();
        rootFolderId.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);

        findFolder.setParentFolderIds(new BaseFolderIdType[]{rootFolderId});
        findFolder.setTraversal(FolderQueryTraversalType.SHALLOW);

        return findFolder;
    }

    private GetFolderType createGetFolderRequest(FolderIdType id) {
        GetFolderType getFolder = new GetFolderType();
        getFolder.setFolderIds(new BaseFolderIdType[]{id});

        getFolder.setFolderShape(new FolderResponseShapeType());
        getFolder.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);

        List<PropertyDescriptor> additionalProperties = new List<PropertyDescriptor>();
        PropertyDescriptor[] customProperties = new PropertyDescriptor[]{
                KnownPropertyList.ATTRIBUTE_HIDDEN,
                KnownPropertyList.MESSAGE_SIZE
        };

        additionalProperties.addRange(Array.toGenericList(customProperties));
        getFolder.getFolderShape().setAdditionalProperties(mergePaths(additionalProperties, asPathList(getFolder.getFolderShape().getAdditionalProperties())));

        return getFolder;
    }

    private ExchangeFolderInfoCollection collectFolderInfos(List<GetFolderResponseType> rawFolderInfos, String timeZoneId) {
        ExchangeFolderInfoCollection rootFolders = new ExchangeFolderInfoCollection();
        for (GetFolderResponseType folderInfo : rawFolderInfos) {
            FolderInfoResponseMessageType item = TypeCaster.castOrNull(folderInfo.getResponseMessages().getItems().get(0), FolderInfoResponseMessageType.class);
            if (item != null && item.getResponseClass() == ResponseClassType.SUCCESS) {
                ExchangeFolderInfo folderInfoCollection = toExchangeFolderInfo(item.getFolders().get(0));
                rootFolders.addItem(folderInfoCollection);
            }
            else {
                return new ExchangeFolderInfoCollection();
            }
        }

        return rootFolders;
    }

    public ExchangeFolderInfoCollection listPublicFolders() {
        FindFolderType findFolder = createPublicFoldersQuery();
        FindFolderResponseMessageType response = TypeCaster.castOrNull(createServiceBinding().findFolder(findFolder).getResponseMessages().getItems().get(0), FindFolderResponseMessageType.class);
        if (response == null || response.getResponseClass() != ResponseClassType.SUCCESS)
            return new ExchangeFolderInfoCollection();

        List<GetFolderResponseType> rawFolderInfos = new List<GetFolderResponseType>();

        for (BaseFolderType sub : response.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder()) {
            GetFolderType getFolder = createGetFolderRequest(sub.getFolderId());
            GetFolderResponseType getResponse = createServiceBinding().getFolder(getFolder);
            rawFolderInfos.add(getResponse);
        }

        return collectFolderInfos(rawFolderInfos, getTimezoneId());
    }

    public ExchangeFolderInfoCollection listSubFolders(String parentFolderUri) {
        return listSubFolders((String) null, parentFolderUri);
    }

    public ExchangeFolderInfoCollection listSubFolders(String mailbox, String parentFolderUri) {
        return findSubFolders(mailbox, parentFolderUri, null);
    }

    private ExchangeFolderInfoCollection listFolderChildren(String parentFolderPath, String childFolderPath) {
        return findSubFolders((String) null, parentFolderPath, childFolderPath);
    }

    private ExchangeFolderInfoCollection findSubFolders(String impersonationEmail, String parentPath, String childPath) {
        if (StringUtil.isNullOrEmpty(parentPath))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        BaseFolderIdType parentId = parseFolderId(impersonationEmail, parentPath);
        return findFoldersInParent(parentId, childPath);
    }

    private ExchangeFolderInfoCollection findFoldersInParent(BaseFolderIdType parentFolderId, String childPath) {
        if (parentFolderId == null)
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        FindFolderType findFolderType = new FindFolderType();
        findFolderType.setTraversal(FolderQueryTraversalType.SHALLOW);
        findFolderType.setParentFolderIds(new BaseFolderIdType[]{ parentFolderId });

        findFolderType.setFolderShape(new FolderResponseShapeType());
        findFolderType.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);

        // Besides all properties, also request the hidden flag and the size of each folder.
        List<PropertyDescriptor> additionalProperties = new List<PropertyDescriptor>();
        PropertyDescriptor[] customProperties = new PropertyDescriptor[]{
                KnownPropertyList.ATTRIBUTE_HIDDEN,
                KnownPropertyList.MESSAGE_SIZE
        };

        additionalProperties.addRange(Array.toGenericList(customProperties));
        findFolderType.getFolderShape().setAdditionalProperties(mergePaths(additionalProperties,
                asPathList(findFolderType.getFolderShape().getAdditionalProperties())));

        // With slash separators the first path segment is searched here and the rest in its subfolder.
        String displayName = null;
        String nextChildPath = null;
        if (childPath != null) {
            int index;
            displayName = ((index = StringUtil.indexOf(childPath, "/", (short) 4)) > -1 && getUseSlashAsFolderSeparator()) ?
                    StringUtil.substring(childPath, 0, index) : childPath;

            nextChildPath = ((index = StringUtil.indexOf(childPath, "/", (short) 4)) > -1 && getUseSlashAsFolderSeparator()) ?
                    StringUtil.substringFrom(childPath, index + 1) : null;
        }

        if (!StringUtil.isNullOrEmpty(displayName)) {
            IsEqualToType filterFolderPath = new IsEqualToType();

            PathToUnindexedFieldType fieldURI = new PathToUnindexedFieldType();
            fieldURI.setFieldURI(UnindexedFieldURIType.FOLDER_DISPLAY_NAME);
            filterFolderPath.setItem(fieldURI);

            filterFolderPath.setFieldURIOrConstant(new FieldURIOrConstantType());
            ConstantValueType constant = new ConstantValueType();
            constant.setValue(displayName);
            filterFolderPath.getFieldURIOrConstant().setItem(constant);

            findFolderType.setRestriction(new RestrictionType());
            findFolderType.getRestriction().setItem(filterFolderPath);
        }

        FindFolderResponseMessageType folderResponse = (FindFolderResponseMessageType) createServiceBinding().findFolder(findFolderType).getResponseMessages().getItems().get(0);
        ExchangeFolderInfoCollection rootFolders = new ExchangeFolderInfoCollection();
        if (folderResponse.getResponseClass() == ResponseClassType.SUCCESS) {
            for (BaseFolderType sub : folderResponse.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder()) {
                ExchangeFolderInfo cur = toExchangeFolderInfo(sub);

                rootFolders.addItem(cur);
                if (getUseSlashAsFolderSeparator()
                        && !StringUtil.isNullOrEmpty(nextChildPath)
                        && !StringUtil.isNullOrEmpty(displayName)
                        && StringUtil.areEqual(StringUtil.normalizeCase(cur.getDisplayName()), StringUtil.normalizeCase(displayName)))
                    return listFolderChildren(cur.getUri(), nextChildPath);
            }
        }
        else {
            return rootFolders;
        }

        return rootFolders;
    }

	protected String textValue;

protected boolean flagValue;

private ExchangeServiceBinding exchangeService;

	public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, PageInfo page) {
		if (StringUtil.isNullOrEmpty(parentFolderUri)) {
			throw new AsposeArgumentException(
					StringDecoder.decode(
							new byte[] {}));
		}

		ExchangeFolderPageInfo pageInfo2 = (ExchangeFolderPageInfo) page;

		BaseFolderIdType folderId = toFolderId(parentFolderUri);

		IndexedPageViewType indexedPageViewType = new IndexedPageViewType();
		indexedPageViewType.setMaxEntriesReturned(
				pageInfo2.getItemsPerPage() <= 0 ? Integer.MAX_VALUE : pageInfo2.getItemsPerPage());
		indexedPageViewType.setOffset(pageInfo2.getItemsPerPage() * pageInfo2.getPageOffset());
		indexedPageViewType.setBasePoint(IndexBasePointType.BEGINNING);

		FindFolderType findFolderRequest = new FindFolderType();
		findFolderRequest.setTraversal(FolderQueryTraversalType.SHALLOW);
		findFolderRequest.setParentFolderIds(new BaseFolderIdType[] { folderId });
		findFolderRequest.setFolderShape(new FolderResponseShapeType());
		findFolderRequest.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);

		List<PropertyDescriptor> props = new List<PropertyDescriptor>();
		props.addRange(Array.toGenericList(new PropertyDescriptor[] { KnownPropertyList.ATTRIBUTE_HIDDEN }));

		findFolderRequest.getFolderShape().setAdditionalProperties(AbstractExchangeClient
				.mergePaths(props, toPathsFromDescriptors(findFolderRequest.getFolderShape().getAdditionalProperties())));

		if (pageInfo2.getItemsPerPage() > 0) {
			findFolderRequest.setItem(indexedPageViewType);
		}

		FindFolderResponseType response = createServiceBinding().findFolder(findFolderRequest);
		if (response.getResponseMessages().getItems() != null
				&& response.getResponseMessages().getItems().size() >= 1) {

			FindFolderResponseMessageType responseMessage = (FindFolderResponseMessageType) response
					.getResponseMessages().getItems().get(0);
			if (responseMessage.getResponseClass() == ResponseClassType.SUCCESS) {

				Iterable result = responseMessage.getRootFolder().getFolders()
						.getFolderOrCalendarFolderOrContactsFolder();

				if (responseMessage.getRootFolder().getTotalItemsInViewSpecified()) {
					pageInfo2.setTotalCount(responseMessage.getRootFolder().getTotalItemsInView());
				}

				if (responseMessage.getRootFolder().getIncludesLastItemInRangeSpecified()) {
					pageInfo2.setLastPage(responseMessage.getRootFolder().isIncludesLastItemInRange());
				}

				for (BaseFolderType bft : (Iterable<BaseFolderType>) result) {
					pageInfo2.getItems().addItem(toExchangeFolderInfo(bft));
				}
			} else {
				throw new InvalidOperationException(
						StringUtil.format(
								StringDecoder.decode(
										new byte[] {}),
								new Object[] { TypeCaster.toText(responseMessage.getResponseCode()),
										responseMessage.getMessageText() }));
			}
		}

		return pageInfo2;
	}

	/**
	 * List sub folders under the given folder by page with: - each page size - the
	 * selected page index (first page with index zero)
	 * 
	 * @param parentFolderUri
	 *            Uri to the folder
	 * @param itemsPerPage
	 *            the number of items per page
	 * @return the sub folders
	 */
	public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, int itemsPerPage) {
		return listSubFoldersByPage(parentFolderUri, new ExchangeFolderPageInfo(itemsPerPage, 0));
	}

	/**
	 * List sub folders under the given folder by page with: - each page size - the
	 * selected page index (first page with index zero)
	 * 
	 * @param parentFolderUri
	 *            Uri to the folder
	 * @param itemsPerPage
	 *            the number of items per page
	 * @param pageOffset
	 *            indicates which page to fetch
	 * @return the sub folders
	 */
	public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, int itemsPerPage, int pageOffset) {
		return listSubFoldersByPage(parentFolderUri, new ExchangeFolderPageInfo(itemsPerPage, pageOffset));
	}

	protected Object syncLock = new Object();

	public void updateSubscription() {
		resetSubscription();

		this.exchangeService = createServiceBinding();

		if (folderIdCache == null) {
			folderIdCache = new Dictionary<String, Integer>();
			folderIdCache.addItem(((FolderIdType) toFolderId(getMailboxInfo().getRootUri())).getId(), (Integer) 1);
			folderIdCache.addItem(((FolderIdType) toFolderId(getMailboxInfo().getCalendarUri())).getId(), (Integer) 2);
			folderIdCache.addItem(((FolderIdType) toFolderId(getMailboxInfo().getContactsUri())).getId(), (Integer) 3);
			folderIdCache.addItem(((FolderIdType) toFolderId(getMailboxInfo().getDeletedItemsUri())).getId(), (Integer) 4);
			folderIdCache.addItem(((FolderIdType) toFolderId(getMailboxInfo().getDraftsUri())).getId(), (Integer) 5);
			folderIdCache.addItem(((FolderIdType) toFolderId(getMailboxInfo().getInboxUri())).getId(), (Integer) 6);
			folderIdCache.addItem(((FolderIdType) toFolderId(getMailboxInfo().getJournalUri())).getId(), (Integer) 7);
			folderIdCache.addItem(((FolderIdType) toFolderId(getMailboxInfo().getNotesUri())).getId(), (Integer) 8);
			folderIdCache.addItem(((FolderIdType) toFolderId(getMailboxInfo().getOutboxUri())).getId(), (Integer) 9);
			folderIdCache.addItem(((FolderIdType) toFolderId(getMailboxInfo().getSentItemsUri())).getId(), (Integer) 10);
			folderIdCache.addItem(((FolderIdType) toFolderId(getMailboxInfo().getTasksUri())).getId(), (Integer) 11);
		}

		SubscribeType subscribeRequest = buildSubscribeType();

		if (subscribeRequest == null) {
			return;
		}

		SubscribeResponseType response = exchangeService.subscribe(subscribeRequest);

		SubscribeResponseMessageType responseMessage = TypeCaster
				.castAs(response.getResponseMessages().getItems().get(0), SubscribeResponseMessageType.class);
		if (responseMessage != null) {
			if (responseMessage.getResponseClass() == ResponseClassType.ERROR) {
				throw new ExchangeException(
						StringUtil.format(
								StringDecoder.decode(
										new byte[] {}),
								new Object[] {
										TypeCaster.toText(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()),
										((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText() }));
			}
			this.domain = responseMessage.getSubscriptionId();
			this.password = responseMessage.getWatermark();
		}

		synchronized (syncLock) {
			cancellationChecker = new CancellationTokenSource();
			connection = new AsyncOperationResult(new TypedEventCallback<Object>() {
				@Override
				public void invokeCallback(Object state) {
					AbstractExchangeClient.this.pollNotifications((Object) AbstractExchangeClient.this.folderIdCache);
				}
			}, cancellationChecker.getToken(), cancellationChecker.getToken(), 2);
			connection.restart();
		}
	}

	private SubscribeType buildSubscribeType() {
		List<BaseFolderIdType> folders = new List<BaseFolderIdType>();
		int mask = 0;
		if (this.CalendarFolderServerNotificationsDelegate != null && getCalendarFolderEventFilter() != 0) {
			DistinguishedFolderIdType diFolder = new DistinguishedFolderIdType();
			diFolder.setId(DistinguishedFolderIdNameType.CALENDAR);
			folders.addItem(diFolder);
			mask |= getCalendarFolderEventFilter();
		}

		if (this.ContactsFolderServerNotificationsDelegate != null && getContactsFolderEventFilter() != 0) {
			DistinguishedFolderIdType diFolder = new DistinguishedFolderIdType();
			diFolder.setId(DistinguishedFolderIdNameType.CONTACTS);
			folders.addItem(diFolder);
			mask |= getContactsFolderEventFilter();
		}

		if (this.DeletedItemsFolderServerNotificationsDelegate != null && getDeletedItemsFolderEventFilter() != 0) {
			DistinguishedFolderIdType diFolder = new DistinguishedFolderIdType();
			diFolder.setId(DistinguishedFolderIdNameType.DELETEDITEMS);
			folders.addItem(diFolder);
			mask |= getDeletedItemsFolderEventFilter();
		}

		if (this.DraftsFolderServerNotificationsDelegate != null && getDraftsFolderEventFilter() != 0) {
			DistinguishedFolderIdType diFolder = new DistinguishedFolderIdType();
			diFolder.setId(DistinguishedFolderIdNameType.DRAFTS);
			folders.addItem(diFolder);
			mask |= getDraftsFolderEventFilter();
		}

		if (this.InboxFolderServerNotificationsDelegate != null && getInboxFolderEventFilter() != 0) {
			DistinguishedFolderIdType diFolder = new DistinguishedFolderIdType();
			diFolder.setId(DistinguishedFolderIdNameType.INBOX);
			folders.addItem(diFolder);
			mask |= getInboxFolderEventFilter();
		}

		if (this.JournalFolderServerNotificationsDelegate != null && getJournalFolderEventFilter() != 0) {
			DistinguishedFolderIdType diFolder = new DistinguishedFolderIdType();
			diFolder.setId(DistinguishedFolderIdNameType.JOURNAL);
			folders.addItem(diFolder);
			mask |= getJournalFolderEventFilter();
		}

		if (this.NotesFolderServerNotificationsDelegate != null && getNotesFolderEventFilter() != 0) {
			DistinguishedFolderIdType diFolder = new DistinguishedFolderIdType();
			diFolder.setId(DistinguishedFolderIdNameType.NOTES);
			folders.addItem(diFolder);
			mask |= getNotesFolderEventFilter();
		}

		if (this.OutboxFolderServerNotificationsDelegate != null && getOutboxFolderEventFilter() != 0) {
			DistinguishedFolderIdType diFolder = new DistinguishedFolderIdType();
			diFolder.setId(DistinguishedFolderIdNameType.OUTBOX);
			folders.addItem(diFolder);
			mask |= getOutboxFolderEventFilter();
		}

		if (this.RootFolderServerNotificationsDelegate != null && getRootFolderEventFilter() != 0) {
			DistinguishedFolderIdType diFolder = new DistinguishedFolderIdType();
			diFolder.setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);
			folders.addItem(diFolder);
			mask |= getRootFolderEventFilter();
		}

		if (this.SentItemsFolderServerNotificationsDelegate != null && getSentItemsFolderEventFilter() != 0) {
			DistinguishedFolderIdType diFolder = new DistinguishedFolderIdType();
			diFolder.setId(DistinguishedFolderIdNameType.SENTITEMS);
			folders.addItem(diFolder);
			mask |= getSentItemsFolderEventFilter();
		}

		if (this.TasksFolderServerNotificationsDelegate != null && getTasksFolderEventFilter() != 0) {
			DistinguishedFolderIdType diFolder = new DistinguishedFolderIdType();
			diFolder.setId(DistinguishedFolderIdNameType.TASKS);
			folders.addItem(diFolder);
			mask |= getTasksFolderEventFilter();
		}

		if (folders.size() == 0) {
			return null;
		}

		BaseFolderIdType[] rootIds = (BaseFolderIdType[]) folders.toArray(new BaseFolderIdType[0]);

		// translate the combined event filter bits into EWS event types
		List<NotificationEventTypeType> events = new List<NotificationEventTypeType>();
		if ((mask & 1) == 1) {
			events.addItem(NotificationEventTypeType.COPIED_EVENT);
		}
		if ((mask & 2) == 2) {
			events.addItem(NotificationEventTypeType.CREATED_EVENT);
		}
		if ((mask & 4) == 4) {
			events.addItem(NotificationEventTypeType.DELETED_EVENT);
		}
		if ((mask & 8) == 8) {
			events.addItem(NotificationEventTypeType.FREE_BUSY_CHANGED_EVENT);
		}
		if ((mask & 16) == 16) {
			events.addItem(NotificationEventTypeType.MODIFIED_EVENT);
		}
		if ((mask & 32) == 32) {
			events.addItem(NotificationEventTypeType.MOVED_EVENT);
		}
		if ((mask & 64) == 64) {
			events.addItem(NotificationEventTypeType.NEW_MAIL_EVENT);
		}

		NotificationEventTypeType[] eventTypeArray = (NotificationEventTypeType[]) events.toArray(new NotificationEventTypeType[0]);

		PullSubscriptionRequestType pullRequest = new PullSubscriptionRequestType();
		// milliseconds to minutes, at least one minute
		pullRequest.setTimeout(getNotificationTimeout() / 60000);
		if (pullRequest.getTimeout() == 0) {
			pullRequest.setTimeout(1);
		}
		pullRequest.setFolderIds(rootIds);
		pullRequest.setEventTypes(eventTypeArray);

		SubscribeType retValue = new SubscribeType();
		retValue.setItem(pullRequest);
		return retValue;
	}

	public void resetSubscription() {
		closeSubscription();
		if (this.domain == null) {
			return;
		}
		UnsubscribeType unsubscribeRequest = new UnsubscribeType();
		unsubscribeRequest.setSubscriptionId(this.domain);
		if (this.exchangeService != null) {
			UnsubscribeResponseType response = exchangeService.unsubscribe(unsubscribeRequest);
			if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass()
					== ResponseClassType.ERROR) {
				throw new ExchangeException(
						StringUtil.format(
								StringDecoder.decode(
										new byte[] {}),
								new Object[] {
										TypeCaster.toText(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()),
										((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText() }));
			}
		}

		this.exchangeService = null;
		this.domain = null;
	}

	private void closeSubscription() {
		synchronized (syncLock) {
			if (connection != null) {

				cancellationChecker.cancel();

				cache.set();

				connection.cancel();

				connection = null;
			}
		}
	}

	private final AtomicBoolean busy = new AtomicBoolean(false);

    private final AtomicBoolean stopped = new AtomicBoolean(false);

    private void pollNotifications(Object obj) {
        Dictionary<String, Integer> folderIDFolderTypePairs = (Dictionary<String, Integer>) obj;
        int eventType;
        int folderType;
        int folderID = 0;

        String watermark = this.password; // start from the stored watermark
        // polling
        this.stopped.set(false);

        while (!this.stopped.get()) {
            this.cache.waitOne(this.getNotificationsCheckInterval());
            if (this.cancellationChecker.isCancelRequested()) {
                return;
            }

            Dictionary<Integer, ServerNotificationEventArgs> notifications = new Dictionary<Integer, ServerNotificationEventArgs>();

            // Create the poll for new notifications
            GetEventsType getEventsRequest = new GetEventsType();
            getEventsRequest.setSubscriptionId(this.domain);
            getEventsRequest.setWatermark(watermark);

            // Send the polling request to the server
            GetEventsResponseType response = this.exchangeService.sendMessage(getEventsRequest);

            ResponseMessageType responseMessageObject = DateConverter.getResponseMessage(response, 0);
            // check for the success of response
            if (responseMessageObject.getResponseClass() == ResponseClassType.ERROR)
                throw new ExchangeException(StringUtil.format(StringDecoder.decode(new byte[]{}), TypeCaster.toText(DateConverter.getResponseMessage(response, 0).getResponseCode()), DateConverter.getResponseMessage(response, 0).getMessageText()));

            // otherwise read the notification events of the first response message
            List<JAXBElement<? extends ResponseMessageType>> listOfResponses = response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage();
            GetEventsResponseMessageType msgObject = (GetEventsResponseMessageType) ((JAXBElement<GetEventsResponseMessageType>) listOfResponses.get(0)).getValue();
            for (int i = 0; i < msgObject.getNotification().getCopiedEventOrCreatedEventOrDeletedEvent().size(); i++) {
                if (this.cancellationChecker.isCancelRequested()) {
                    return;
                }

                JAXBElement<? extends BaseNotificationEventType> notificationEvent = msgObject.getNotification().getCopiedEventOrCreatedEventOrDeletedEvent().get(i);
                String notificationEventType = notificationEvent.getName().getLocalPart().replace(StringDecoder.decode(new byte[]{}), "");
                BaseNotificationEventType item = notificationEvent.getValue();
                eventType = 0;
                watermark = item.getWatermark(); // keep the watermark

                // If event is a changed object event
                if (item instanceof BaseObjectChangedEventType) {
                    eventType = (int) com.aspose.email.system.Enum.parse(EventTypes.class, notificationEventType);
                    FolderIdType fid = ((BaseObjectChangedEventType) item).getParentFolderId();
                    folderID = folderIDFolderTypePairs.containsKey(fid.getId()) ? folderIDFolderTypePairs.get_Item(fid.getId()) : 0;
                    if (folderID == 0)
                        continue;
                    if (notifications.containsKey(folderID))
                        notifications.get_Item(folderID).setEventTypes(notifications.get_Item(folderID).getEventTypes() | eventType);
                    else {
                        notifications.addItem(folderID, new ServerNotificationEventArgs(folderID, eventType));
                    }
                }
            }

            // trigger events
            Iterator<Integer> iterator = notifications.getKeys().iterator();
            while (iterator.hasNext()) {
                folderType = iterator.next();
                if (this.cancellationChecker.isCancelRequested()) {
                    return;
                }

                switch (folderType) {
                    case 1:
                        EventHandler rootDelegate = (EventHandler) RootFolderServerNotificationsDelegate;
                        if (rootDelegate != null) {
                            rootDelegate.invoke(this, notifications.get_Item(folderType));
                        }
                        break;
                    case 6:
                        EventHandler inboxDelegate = (EventHandler) InboxFolderServerNotificationsDelegate;
                        if (inboxDelegate != null) {
                            inboxDelegate.invoke(this, notifications.get_Item(folderType));
                        }
                        break;
                    case 10:
                        EventHandler sentDelegate = (EventHandler) SentItemsFolderServerNotificationsDelegate;
                        if (sentDelegate != null) {
                            sentDelegate.invoke(this, notifications.get_Item(folderType));
                        }
                        break;
                    case 8:
                        EventHandler notesDelegate = (EventHandler) NotesFolderServerNotificationsDelegate;
                        if (notesDelegate != null) {
                            notesDelegate.invoke(this, notifications.get_Item(folderType));
                        }
                        break;
                    case 3:
                        EventHandler contactsDelegate = (EventHandler) ContactsFolderServerNotificationsDelegate;
                        if (contactsDelegate != null) {
                            contactsDelegate.invoke(this, notifications.get_Item(folderType));
                        }
                        break;
                    case 2:
                        EventHandler calendarDelegate = (EventHandler) CalendarFolderServerNotificationsDelegate;
                        if (calendarDelegate != null) {
                            calendarDelegate.invoke(this, notifications.get_Item(folderType));
                        }
                        break;
                    case 11:
                        EventHandler tasksDelegate = (EventHandler) TasksFolderServerNotificationsDelegate;
                        if (tasksDelegate != null) {
                            tasksDelegate.invoke(this, notifications.get_Item(folderType));
                        }
                        break;
                    case 7:
                        EventHandler journalDelegate = (EventHandler) JournalFolderServerNotificationsDelegate;
                        if (journalDelegate != null) {
                            journalDelegate.invoke(this, notifications.get_Item(folderType));
                        }
                        break;
                    case 9:
                        EventHandler outboxDelegate = (EventHandler) OutboxFolderServerNotificationsDelegate;
                        if (outboxDelegate != null) {
                            outboxDelegate.invoke(this, notifications.get_Item(folderType));
                        }
                        break;
                    case 4:
                        EventHandler deletedDelegate = (EventHandler) DeletedItemsFolderServerNotificationsDelegate;
                        if (deletedDelegate != null) {
                            deletedDelegate.invoke(this, notifications.get_Item(folderType));
                        }
                        break;
                    case 5:
                        EventHandler draftsDelegate = (EventHandler) DraftsFolderServerNotificationsDelegate;
                        if (draftsDelegate != null) {
                            draftsDelegate.invoke(this, notifications.get_Item(folderType));
                        }
                        break;
                }
            }
        }
    }

    /**
     * Send mail message.
     *
     * @param from    The address of sender.
     * @param to      The address of recipient.
     * @param subject The mail subject.
     * @param body    The mail body.
     */
    public void send(String from, String to, String subject, String body) {
        if (from == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (to == null)
            throw new AsposeArgumentNullException("");
        if (from.length() == 0)
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        if (to.length() == 0)
            throw new AsposeArgumentException("");
        MailMessage msg = new MailMessage(from, to, subject, body);
        this.send(msg);
    }

    /**
     * Send mail message.
     *
     * @param message The mail message.
     */
    public void send(MailMessage message) {
        this.sendMessage(message, new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>());
    }

    /**
     * Send mail message with follow-up properties.
     *
     * @param message        The mail message.
     * @param messageOptions the message options
     */
    public void send(MailMessage message, FollowUpOptions messageOptions) {
        if (messageOptions != null) {
            this.sendMessage(message, this.buildFollowUpProperties(messageOptions));
        } else {
            this.send(message);
        }
    }

    private void sendMessage(MailMessage message, com.aspose.email.system.collections.generic.List<ExtendedPropertyType> extendedProperties) {
        this.sendMessageAs(message, extendedProperties, (String) null);
    }

    private void sendMessageAs(MailMessage message, com.aspose.email.system.collections.generic.List<ExtendedPropertyType> extendedProperties, String fromAddress) {

        if (message == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (message.getFrom() == null) {
            throw new AsposeArgumentNullException("A from address must be specified.");
        }

        if (((message.getTo() == null ? 0 : message.getTo().size()) + (message.getCC() == null ? 0 : message
                .getCC().size()) + (message.getBcc() == null ? 0 : message.getBcc().size())) == 0) {
            throw new AsposeArgumentException("A recipient must be specified.");
        }

        SoapRequestHandler exchangeService = this.createServiceBinding();

        // try to process appointment in the mail message
        if (message.getAlternateViews().size() != 0) {
            for (AlternateView view : message.getAlternateViews()) {
                if (view.part != null) {
                    Appointment appointment = TypeCaster.cast(view.part, Appointment.class);
                    // try to send appointment
                    if (appointment != null) {
                        // fill an empty summary and description from the message
                        if (StringUtil.isEmpty(appointment.getSummary()))
                            appointment.setSummary(message.getSubject());

                        if (StringUtil.isEmpty(appointment.getDescription())) {
                            if (!StringUtil.isEmpty(message.htmlBody)) {
                                if (!StringUtil.isEmpty(appointment.getDescription()))
                                    appointment.setDescription(appointment.getDescription() + StringDecoder.decode(new byte[]{}));

                                appointment.setDescription(appointment.getDescription() + message.htmlBody);
                            } else if (!StringUtil.isEmpty(message.plainBody)) {
                                if (!StringUtil.isEmpty(appointment.getDescription()))
                                    appointment.setDescription(appointment.getDescription() + "\n");

                                appointment.setDescription(appointment.getDescription() + message.plainBody);
                            }
                        }

                        // if the attendee list is empty, invite the message recipients
                        if (appointment.getAttendees().size() == 0)
                            appointment.setAttendees(message.getTo());

                        // replace the appointment attachments with those of the message
                        if (message.getAttachments() != null) {
                            appointment.getAttachments().clear();
                            for (Attachment attachment : message.getAttachments())
                                appointment.getAttachments().addItem(attachment);
                        }

                        // update appointment changes to server
                        appointment.setSummary(message.getSubject());
                        appointment.setDescription(message.getBody());
                        appointment.setHtmlDescription(message.getHtmlBody());
                        switch (appointment.getTimeZoneIndex()) {
                            case 0:
                                this.createAppointment(appointment, fromAddress);
                                break;
                            case 1:
                                this.updateAppointment(appointment, fromAddress);
                                break;
                            case 2:
                                this.updateFolderProperties(appointment.getUniqueIdHolder(), fromAddress, message.getBody());
                                break;
                            default:
                                continue;
                        }

                        return;
                    }
                }
            }
        }

        DistinguishedFolderIdType folder = new DistinguishedFolderIdType();
        folder.setId(DistinguishedFolderIdNameType.SENTITEMS);
        TargetFolderIdType destFolder = new TargetFolderIdType();
        destFolder.setItem(folder);

        ItemType itemType = toItemType(message, true);

        Object exchangeAttachments = null;
        if (extendedProperties != null && extendedProperties.size() != 0) {
            if (itemType.getExtendedProperty() != null) {
                for (ExtendedPropertyType ept : itemType.getExtendedProperty()) {
                    extendedProperties.addItem(ept);
                }
            }
            itemType.setExtendedProperty(extendedProperties.toArray(new ExtendedPropertyType[0]));
        }

        // send the message and save a copy to the Sent Items folder
        CreateItemType request = new CreateItemType();
        request.setSavedItemFolderId(destFolder);
        request.setMessageDisposition(MessageDispositionType.SEND_AND_SAVE_COPY);
        request.setSendMeetingInvitations(CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY);
        request.setItems(new NonEmptyArrayOfAllItemsType());
        request.getItems().setItems(new ItemType[]{itemType});

        // Send the request to the server.
        CreateItemResponseType response = exchangeService.sendMessage(request);
        ResponseMessageType respMessage = (ResponseMessageType) response.getResponseMessages().getItems().get(0);
        if (respMessage.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringUtil.format(StringDecoder.decode(new byte[]{}), TypeCaster.toText(respMessage.getResponseCode()), respMessage.getMessageText()));
        } else {
            message.isDraft(false);
        }
    }

    public SyncFolderResult syncFolder(String folderUri) {
        return this.syncFolder(new SyncState(folderUri));
    }

    public SyncFolderResult syncFolder(String folderUri, int syncType) {
        SyncState state = new SyncState();
        state.setFolderUri(folderUri);
        state.setSyncType(syncType);
        return this.syncFolder(state);
    }

    public SyncFolderResult syncFolder(String folderUri, String syncState) {
        return this.syncFolder(folderUri, syncState, null);
    }

    public SyncFolderResult syncFolder(String folderUri, String syncState, Iterable<String> ignoreList) {
        SyncState state = new SyncState();
        state.setFolderUri(folderUri);
        state.setItemsSyncState(syncState);
        if (ignoreList != null) {
            for (String item : ignoreList) {
                state.getIgnoreList().add(item);
            }
        }
        state.setSyncType(1);
        return this.syncFolder(state);
    }

	public SyncFolderResult syncFolder(SyncState syncState) 
	{
	    BaseFolderIdType folderId = toFolderId(syncState.getFolderUri());
	    SyncFolderResult result = new SyncFolderResult();
	    result.setSyncObject(new SyncState());
	    result.getSyncObject().setFolderUri(syncState.getFolderUri());
	    result.getSyncObject().getIgnoredItemIds().addRange(syncState.getIgnoredItemIds());
	    result.getSyncObject().setSyncType(syncState.getSyncType());
	    ExchangeMessageInfoCollection addedMsgs = new ExchangeMessageInfoCollection();
	    ExchangeMessageInfoCollection updatedMsgs = new ExchangeMessageInfoCollection();
	    Dictionary<String, Boolean> readStatusChangedMsgs = new Dictionary<String, Boolean>();
	    com.aspose.email.system.collections.generic.List<String> deletedMsgs = new com.aspose.email.system.collections.generic.List<String>();
	    ExchangeFolderInfoCollection addedFolders = new ExchangeFolderInfoCollection();
	    ExchangeFolderInfoCollection updatedFolders = new ExchangeFolderInfoCollection();
	    com.aspose.email.system.collections.generic.List<String> deletedFolders = new com.aspose.email.system.collections.generic.List<String>();
	    SoapRequestHandler binding = createServiceBinding();
	    if ((syncState.getSyncType() & 1) == 1)
	    {
	        // Items listed in the sync state are looked up to get current ids, then ignored by the sync
	        com.aspose.email.system.collections.generic.List<ItemIdType> newItems = new com.aspose.email.system.collections.generic.List<ItemIdType>();
	        for (String added : syncState.getIgnoredItemIds())
	        {
	            ItemIdType idItemId = new ItemIdType();
	            idItemId.setId(added);
	            newItems.addItem(idItemId);
	        }
	        if (newItems.size() > 0)
	        {
	            GetItemType getItem = new GetItemType();
	            getItem.setItemShape(new ItemResponseShapeType());
	            getItem.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
	            getItem.setItemIds((BaseItemIdType[])newItems.toArray(new ItemIdType[0]));
	            GetItemResponseType acknowledge = binding.getItem(getItem);
	            newItems.clear();
	            for (ItemInfoResponseMessageType responseMessage : (List<ItemInfoResponseMessageType>) (List) acknowledge.getResponseMessages().getItems())
	            {
	                if (responseMessage.getResponseClass() == ResponseClassType.SUCCESS
	                    && responseMessage.getItems() != null && responseMessage.getItems().getItems() != null
	                    && responseMessage.getItems().getItems().length > 0)
	                {
	                    newItems.addItem(responseMessage.getItems().getItems()[0].getItemId());
	                }
	            }
	        }
	        SyncFolderItemsType syncFolderItems = new SyncFolderItemsType();
	        syncFolderItems.setItemShape(new ItemResponseShapeType());
	        syncFolderItems.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
	        syncFolderItems.setSyncFolderId(new TargetFolderIdType());
	        syncFolderItems.getSyncFolderId().setItem(folderId);
	        syncFolderItems.setMaxChangesReturned(512);
	        if (newItems.size() > 0)
	        {
	            syncFolderItems.setIgnore((ItemIdType[])newItems.toArray(new ItemIdType[0]));
	        }
	        if (!StringUtil.isNullOrEmpty(syncState.getItemsSyncState()))
	        {
	            syncFolderItems.setSyncState(syncState.getItemsSyncState());
	        }
	        boolean lastItem = false;
	        do
	        {
	            SyncFolderItemsResponseType response = binding.syncFolderItems(syncFolderItems);
	            SyncFolderItemsResponseMessageType sync = response.getResponseMessages().getItems() != null 
	                && response.getResponseMessages().getItems().size() > 0 
	                ? (SyncFolderItemsResponseMessageType)response.getResponseMessages().getItems().get(0) : null;
	            if (sync == null)
	            {
	                throw new AsposeException(StringDecoder.decode(new byte[]{}));
	            }
	            if (sync.getResponseClass() == ResponseClassType.SUCCESS)
	            {
	                lastItem = sync.getIncludesLastItemInRangeSpecified() && sync.isIncludesLastItemInRange().booleanValue();
	                if (sync.getChanges() != null && sync.getChanges().getItems() != null)
	                {
	                    for (int i = 0; i < sync.getChanges().getItems().size(); i++)
	                    {
	                        String elemName = sync.getChanges().getItemsElementName(i);
	                        if (elemName.equals(StringDecoder.decode(new byte[]{})))
	                        {
	                            deletedMsgs.addItem(((SyncFolderItemsDeleteType)sync.getChanges().getItems(i)).getItemId().getId());
	                        }
	                        if (elemName.equals(StringDecoder.decode(new byte[]{})))
	                        {
	                            SyncFolderItemsReadFlagType readStatus = (SyncFolderItemsReadFlagType)sync.getChanges().getItems(i);
	                            readStatusChangedMsgs.addItem(readStatus.getItemId().getId(), readStatus.isIsRead());
	                        }
	                        if (elemName.equals(StringDecoder.decode(new byte[]{})))
	                        {
	                            addedMsgs.addItem(toItemInfo(((SyncFolderItemsCreateOrUpdateType)sync.getChanges().getItems(i)).getItemEx()));
	                        }
	                        if (elemName.equals(StringDecoder.decode(new byte[]{})))
	                        {
	                            updatedMsgs.addItem(toItemInfo(((SyncFolderItemsCreateOrUpdateType)sync.getChanges().getItems(i)).getItemEx()));
	                        }
	                    }
	                }
	                if (lastItem)
	                {
	                    result.getSyncObject().setItemsSyncState(sync.getSyncState());
	                }
	                else
	                {
	                    syncFolderItems.setSyncState(sync.getSyncState());
	                }
	            }
	            else if (sync.getResponseCodeSpecified())
	            {
	                throw new AsposeException(StringUtil.format(StringDecoder.decode(new byte[]{})
                            , new Object[]{TypeCaster.box(sync.getResponseCode()), sync.getMessageText()}));
	            }
	            else
	            {
	                throw new AsposeException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{sync.getMessageText()}));
	            }
	        }
	        while (!lastItem);
	    }
	    if ((syncState.getSyncType() & 2) == 2)
	    {
	        SyncFolderHierarchyType syncFolders = new SyncFolderHierarchyType();
	        syncFolders.setFolderShape(new FolderResponseShapeType());
	        syncFolders.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
	        syncFolders.setSyncFolderId(new TargetFolderIdType());
	        syncFolders.getSyncFolderId().setItem(folderId);
	        if (!StringUtil.isNullOrEmpty(syncState.getFoldersSyncState()))
	        {
	            syncFolders.setSyncState(syncState.getFoldersSyncState());
	        }
	        SyncFolderHierarchyResponseType response = binding.syncFolderHierarchy(syncFolders);
	        SyncFolderHierarchyResponseMessageType sync = response.getResponseMessages().getItems() != null
	            && response.getResponseMessages().getItems().size() > 0
	            ? (SyncFolderHierarchyResponseMessageType)response.getResponseMessages().getItems().get(0) : null;
	        if (sync == null)
	        {
	            throw new AsposeException(StringDecoder.decode(new byte[]{}));
	        }
	        if (sync.getResponseClass() == ResponseClassType.SUCCESS)
	        {
	            if (sync.getChanges() != null && sync.getChanges().getItems() != null)
	            {
	                for (int i = 0; i < sync.getChanges().getItems().size(); i++)
	                {
	                    String elemName = sync.getChanges().getItemsElementName(i);
	                    if (elemName.equals(StringDecoder.decode(new byte[]{})))
	                    {
	                        deletedFolders.addItem(formatFolderId(((SyncFolderHierarchyDeleteType)sync.getChanges().getItems(i)).getFolderId()));
	                    }
	                    if (elemName.equals(StringDecoder.decode(new byte[]{})))
	                    {
	                        addedFolders.addItem(toExchangeFolderInfo(((SyncFolderHierarchyCreateOrUpdateType)sync.getChanges().getItems(i)).getItem()));
	                    }
	                    if (elemName.equals(StringDecoder.decode(new byte[]{})))
	                    {
	                        updatedFolders.addItem(toExchangeFolderInfo(((SyncFolderHierarchyCreateOrUpdateType)sync.getChanges().getItems(i)).getItem()));
	                    }
	                }
	            }
	            result.getSyncObject().setFoldersSyncState(sync.getSyncState());
	        }
	        else if (sync.getResponseCodeSpecified())
	        {
	            throw new AsposeException(StringUtil.format(StringDecoder.decode(new byte[]{})
                        , new Object[]{TypeCaster.box(sync.getResponseCode()), sync.getMessageText()}));
	        }
	        else
	        {
	            throw new AsposeException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{sync.getMessageText()}));
	        }
	    }
	    result.setNewFolders(addedFolders);
	    result.setUpdatedFolders(updatedFolders);
	    result.setDeletedFolders((String[])deletedFolders.toArray(new String[0]));
	    result.setNewItems(addedMsgs);
	    result.setUpdatedItems(updatedMsgs);
	    result.setReadFlagChanged(readStatusChangedMsgs);
	    result.setDeletedItems((String[])deletedMsgs.toArray(new String[0]));
	    return result;
	}

	static String toIdString(ItemIdType itemId) 
	{
		if(itemId == null || StringUtil.isNullOrEmpty(itemId.getId()))
		{
			return null;
		}
		
		return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.boxInt(itemId.getId().length()), itemId.getId(),
				itemId.getChangeKey()});
	}

	// Accepts a plain id, or "<id length>:<id><change key>"
	static boolean tryParseItemId(String idStr, ItemIdType[] id)
	{
		id[0] = null;
		if(StringUtil.isNullOrEmpty(idStr))
		{
			return false;
		}
		
		id[0] = new ItemIdType();
		int sepPos = StringUtil.indexOf(idStr, ':');
		if (sepPos < 0)
		{
			id[0].setId(idStr);
		}
		else
		{
			int[] passedLen = {0};
			boolean isError = !Int32Parser.tryParse(StringUtil.substring(idStr, 0, sepPos), passedLen) || passedLen[0] < 0 || passedLen[0] >= idStr.length();
			int len = passedLen[0];
			if (isError)
			{
				return false;
			}
			
			id[0].setId(StringUtil.substring(idStr, sepPos + 1, len));
			id[0].setChangeKey(StringUtil.substringFrom(idStr, sepPos + 1 + len));
		}
		return true;
	}

	static ItemIdType parseItemId(String idStr) 
	{
		if(StringUtil.isNullOrEmpty(idStr))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		
		ItemIdType[] itemId = {null};
		boolean isError = !tryParseItemId(idStr, itemId);
		ItemIdType id = itemId[0];
		if(isError)
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		
		return id;
	}

	static DateTime toLocalTimeZone(DateTime utcDate, String tzTypeId)
	{
		if (DateTime.op_Equality(utcDate, DateTime.MinValue))
		{
			return DateTime.MinValue.Clone();
		}
		DateTime resultDate = utcDate.Clone();
		if(utcDate.getKind() == 2L)
		{
			if (StringUtil.isNullOrEmpty(tzTypeId))
			{
				return utcDate;
			}
			else
			{
				TimeZoneResolver.findLocalZone().convertToUtc(utcDate.Clone()).CloneTo(resultDate);
			}
		}
		if (utcDate.getKind() != 2L && utcDate.getKind() != 1L)
		{
			return utcDate;
		}
		if (StringUtil.isNullOrEmpty(tzTypeId))
		{	
			return utcDate.toLocalTime();
		}
		TimeZoneInfo tzi = TimeZoneResolver.findZone(tzTypeId);
		if(tzi == null)
		{
			tzi = TimeZoneResolver.findZoneLenient(tzTypeId);
		}
		DateTime sourceTime = DateTime.specifyKind(resultDate, 1L);
		return (tzi == null ? utcDate : (DateTime.specifyKind(tzi.convertFromUtc(sourceTime).Clone(), 0L)));
	}

	static DateTime toUniversalTimeZone(DateTime localDate, String tzTypeId)
	{
		if (DateTime.op_Equality(localDate, DateTime.MinValue))
		{
			return DateTime.MinValue.Clone();
		}
		if (tzTypeId == null)
		{
			return localDate.toUniversalTime();
		}
		TimeZoneInfo tzi = TimeZoneResolver.findZone(tzTypeId);
		if(tzi == null)
		{
			tzi = TimeZoneResolver.findZoneLenient(tzTypeId);
		}
		if (localDate.getKind() == 0L)
		{
			DateTime.specifyKind(localDate.Clone(), 2L).CloneTo(localDate);
		}
		return (tzi != null ? tzi.convertToUtc(localDate.Clone()) : localDate.toUniversalTime());
	}

	/** Archiving needs Exchange 2013 or later; here it always throws ExchangeException.
	 */
	public void archiveItem(String sourceFolderUri, MapiMessageItemBase item)
	{
		throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}"
                , new Object[]{getVersionInfo()}));
	}

	/** Archiving needs Exchange 2013 or later; here it always throws ExchangeException.
	 */
	public void archiveItem(String sourceFolderUri, Appointment appointment)
	{
		throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}"
            , new Object[]{getVersionInfo()}));
	}

	/** Archiving needs Exchange 2013 or later; here it always throws ExchangeException.
	 */
	public void archiveItem(String sourceFolderUri, ExchangeTask task)
	{
		throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}"
            , new Object[]{getVersionInfo()}));
	}

	/** Archiving needs Exchange 2013 or later; here it always throws ExchangeException.
	 */
	public void archiveItem(String sourceFolderUri, String uniqueId)
	{
		throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}"
            , new Object[]{getVersionInfo()}));
	}

	/** Finding people needs Exchange 2013 or later; here it always throws ExchangeException.
	 */
	public Contact[] findPeople(String queryString, int maxNumberOfItems) 
	{
		throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}"
            , new Object[]{getVersionInfo()}));
	}

	/** Finding people needs Exchange 2013 or later; here it always throws ExchangeException.
	 */
	public Contact[] findPeople(String folderUri, MailQuery query, int maxNumberOfItems) 
	{
		throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}"
            , new Object[]{getVersionInfo()}));
	}

    private static final ColorIndex ELEMENT_NAMES = new ColorIndex(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "",
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), "", StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "",
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), "<", "<=", ">", ">=", "=", "!=",
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
}
