package com.aspose.email;

import com.aspose.email.internal.concurrent.StateFlag;
import com.aspose.email.internal.conversion.Operators;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.b.LongParser;
import com.aspose.email.internal.util.NumberFormatter2;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.util.Utils;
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
import java.util.List;
import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.email.internal.b.IntegerHelper;
import com.aspose.email.internal.ky.TypeConverter;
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
import java.util.Iterator;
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
import com.aspose.email.internal.streams.DeferredWriter;
import com.aspose.email.internal.ht.StreamCallback;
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
import com.aspose.email.internal.b.StringExtensions;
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
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.ArrayList;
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
import com.aspose.email.system.BitConverter;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.b.NullSafeEquality;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderType;
import com.aspose.email.internal.core.PropertyMapping;
import com.aspose.email.internal.b.BooleanParser;
import com.aspose.email.internal.core.DecimalConverter;
import com.aspose.email.internal.globalization.CultureInfoProvider;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPathsToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPropertyValuesType;
import com.aspose.email.system.exceptions.FormatException;
import javax.xml.bind.JAXBElement;
import com.aspose.email.internal.text.PatternReplacer;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseTypeType;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.binaryio.FileSystemPaths;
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
import com.aspose.email.internal.parsing.FolderNode;
import com.aspose.email.internal.collections.FieldMap;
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
import com.aspose.email.internal.runtime.RuntimeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotificationEventTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PullSubscriptionRequestType;
import java.util.concurrent.atomic.AtomicBoolean;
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

/// <summary>
/// Class for Microsoft Exchange Web Services
/// </summary>
abstract class ExchangeBaseClient extends EWSClient {

    protected String name;
    protected boolean flag;
    protected String value;
    protected String extraValue;
    private ExchangeMailboxInfo mailboxInfo;
    protected ServerVersionInfo serverVersion;
    private ExchangeImpersonationType impersonationType;
    String timezoneId;
    String currentCalendarFolderUri;
    TimeZoneDefinitionType timeZone;
    private boolean enableDecompression;

    protected abstract void handleObject(ObjectIdentifier identifier, String first, String second);

    public abstract void updateAppointment(Appointment appointment, String folderUri);

    public abstract String createAppointment(Appointment appointment, String folderUri);

    static final KnownPropertyList knownProperties = KnownPropertyList.getValues();
    private boolean useSlashAsFolderSeparator;
    protected StateFlag stateFlag = new StateFlag(false);
    protected Dictionary<String, Integer> namedIndexes;
    private int counter = 1;
    private final ByteArrayPool bufferPool = ByteArrayPool.create();

    final ByteArrayPool getBufferPool() { return this.bufferPool; }

    public final boolean getReturnClientRequestId() {
        synchronized (lock) {
            for (com.aspose.email.system.collections.generic.KeyValuePair<String, String> header : getHeaders()) {
                if
                (
                (ResourceStringAttribute.get(new byte[]{}).equals(header.getKey()))
                &&
                (ResourceStringAttribute.get(new byte[]{}).equals(header.getValue()))
                ) {
                    return true;
                }
            }
            return false;
        }
    }

    public final void setReturnClientRequestId(boolean value) {
        synchronized (lock) {
            removeHeader(ResourceStringAttribute.get(new byte[]{}));
            if (value) {
                addHeader
                (
                ResourceStringAttribute.get(new byte[]{}),
                ResourceStringAttribute.get(new byte[]{})
                );
            }
        }
    }

    /** Gets User's time zone ID, for example, "Pacific Standard Time". */
    public String getTimezoneId() {
        synchronized (lock) {
            return timezoneId;
        }
    }

    /** Sets User's time zone ID, for example, "Pacific Standard Time". */
    public void setTimezoneId(String value) {
        synchronized (lock) {
            timezoneId = value;
        }
    }

    public String getCurrentCalendarFolderUri() {
        synchronized (lock) {
            return currentCalendarFolderUri;
        }
    }

    public void setCurrentCalendarFolderUri(String value) {
        synchronized (lock) {
            currentCalendarFolderUri = value;
        }
    }

    /** Set this property to 'true' to use '/' as folder delimiter, or to 'false' to use '\' as delimiter. */
    public boolean getUseSlashAsFolderSeparator() {
        synchronized (lock) {
            return useSlashAsFolderSeparator;
        }
    }

    public void setUseSlashAsFolderSeparator(boolean value) {
        synchronized (lock) {
            useSlashAsFolderSeparator = value;
        }
    }

    /** Gets a value indicating whether GZip compression enabled.
     * Default value is false. */
    public boolean getEnableDecompression() {
        synchronized (lock) {
            return enableDecompression;
        }
    }

    /** Sets a value indicating whether GZip compression enabled.
     * Default value is false. */
    public void setEnableDecompression(boolean value) {
        synchronized (lock) {
            enableDecompression = value;
        }
    }

    /** Returns currently selected user impersonation type name */
    private ExchangeImpersonationType getImpersonationType() {
        synchronized (lock) {
            return impersonationType;
        }
    }

    /** Sets user impersonation type name */
    private void setImpersonationType(ExchangeImpersonationType value) {
        synchronized (lock) {
            impersonationType = value;
        }
    }

    /** Returns Exchange Server version information */
    protected ServerVersionInfo getServerVersionInfo() {
        return this.serverVersion;
    }

    public ExchangeMailboxInfo getMailboxInfo() {
        ExchangeMailboxInfo info;
        synchronized (lock) {
            info = mailboxInfo;
        }
        if (info == null) {
            // Fetch mailbox information and cache it inside the instance
            mailboxInfo = fetchMailboxInfo();
        }
        return mailboxInfo;
    }

    protected SoapTransport2 createServiceBinding() {
        // Initialize service binding only if it is uninitialized and cache the result inside the object
        if (serviceBinding == null)
            serviceBinding = new SoapTransport2();
        serviceBinding.setHeaders(getHeaders());
        serviceBinding.setCredentials(getCredentials());
        serviceBinding.setMailboxUri(getMailboxUri());
        serviceBinding.setSaajUrl(saajUrl);
        serviceBinding.setTimeout(getTimeout());
        serviceBinding.setServerVersion(toRequestServerVersion(getServerVersionInfo()));
        serviceBinding.setImpersonationType(getImpersonationType());
        serviceBinding.setEnableDecompression(enableDecompression);
        serviceBinding.setHandler(getRequestHandler());
        if (timeZone != null) {
            TimeZoneContextType context = new TimeZoneContextType();
            context.setTimeZoneDefinition(timeZone);
            serviceBinding.setTimeZoneContext(context);
        }
        serviceBinding.setReconnectCount(getReconnectCount());
        return serviceBinding;
    }

    protected Dictionary<String, String> extraHeaders = new Dictionary<String, String>();

    public ExchangeMailboxInfo fetchMailboxInfo() {
        MailboxFolderInfo[] infos = {null};
        long[] lengths = {0L};
        loadFolderUris(null, infos, lengths);
        MailboxFolderInfo info = infos[0];
        long length = lengths[0];
        // Note: needs to be thread safe
        synchronized (lock) {
            mailboxInfo = info;
            return mailboxInfo;
        }
    }

    public ExchangeMailboxInfo getMailboxInfo(String mailbox) {
        if (StringHelper.isNullOrEmpty(mailbox)) {
            // Operates on own mailbox
            return getMailboxInfo();
        }
        else {
            // Other user's mailbox is accessed
            MailboxFolderInfo[] infos = {null};
            long[] lengths = {0L};
            loadFolderUris(mailbox, infos, lengths);
            MailboxFolderInfo info = infos[0];
            long length = lengths[0];
            return info;
        }
    }

    private void loadFolderUris(String mailbox, MailboxFolderInfo[] infos, long[] lengths) {
        infos[0] = new MailboxFolderInfo();

        // Populate the mailbox information
        DistinguishedFolderIdType[] distFolders = new DistinguishedFolderIdType[12];
        for (int i = 0; i < distFolders.length; i++) {
            distFolders[i] = new DistinguishedFolderIdType();
            if (!StringHelper.isNullOrEmpty(mailbox)) {
                distFolders[i].setMailbox(new EmailAddressType());
                distFolders[i].getMailbox().setEmailAddress(mailbox);
            }
        }

        // Update folder ID information
        distFolders[0].setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);
        distFolders[1].setId(DistinguishedFolderIdNameType.CALENDAR);
        distFolders[2].setId(DistinguishedFolderIdNameType.CONTACTS);
        distFolders[3].setId(DistinguishedFolderIdNameType.DELETEDITEMS);
        distFolders[4].setId(DistinguishedFolderIdNameType.DRAFTS);
        distFolders[5].setId(DistinguishedFolderIdNameType.INBOX);
        distFolders[6].setId(DistinguishedFolderIdNameType.JOURNAL);
        distFolders[7].setId(DistinguishedFolderIdNameType.NOTES);
        distFolders[8].setId(DistinguishedFolderIdNameType.OUTBOX);
        distFolders[9].setId(DistinguishedFolderIdNameType.SENTITEMS);
        distFolders[10].setId(DistinguishedFolderIdNameType.TASKS);
        distFolders[11].setId(DistinguishedFolderIdNameType.JUNKEMAIL);

        GetFolderType request = new GetFolderType();
        request.setFolderIds(distFolders);

        request.setFolderShape(new FolderResponseShapeType());
        request.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
        request.getFolderShape().setAdditionalProperties(new BasePathToElementType[]{
                    toPathToExtendedField(KnownPropertyList.MESSAGE_SIZE)
                });
        GetFolderResponseType response = createServiceBinding().execute(request);
        int failures = 0;
        lengths[0] = 0L;
        TextBuffer errors = new TextBuffer(ResourceStringAttribute.get(new byte[]{}));
        int i = -1;
        if (response.getResponseMessages().getItems() != null) {
            for (FolderInfoResponseMessageType resp : (List<FolderInfoResponseMessageType>) (List) response.getResponseMessages().getItems()) {
                i++;
                DistinguishedFolderIdNameType folderID = distFolders[i].getId();
                if (resp.getResponseClass() != ResponseClassType.SUCCESS) {
                    errors.appendFormat(ResourceStringAttribute.get(new byte[]{}), new Object[]{Operators.box(folderID), resp.getMessageText()});
                    failures++;
                }
                else {
                    if (resp.getFolders() != null && resp.getFoldersArray().length > 0) {
                        BaseFolderType folder = resp.getFoldersArray()[0];
                        String folderUri = describeFolderId(folder.getFolderId());
                        if (folder.getExtendedProperty() != null && folder.getExtendedPropertyArray().length > 0) {
                            lengths[0] += LongParser.parse(folder.getExtendedPropertyArray()[0].getItem().toString());
                        }
                        switch (folderID) {
                            case MSGFOLDERROOT:
                                infos[0].setRootUri(folderUri);
                                break;
                            case CALENDAR:
                                infos[0].setCalendarUri(folderUri);
                                break;
                            case CONTACTS:
                                infos[0].setContactsUri(folderUri);
                                break;
                            case DELETEDITEMS:
                                infos[0].setDeletedItemsUri(folderUri);
                                break;
                            case DRAFTS:
                                infos[0].setDraftsUri(folderUri);
                                break;
                            case INBOX:
                                infos[0].setInboxUri(folderUri);
                                if (folder.getExtendedProperty() != null && folder.getExtendedPropertyArray().length > 0)
                                    lengths[0] = LongParser.parse(folder.getExtendedPropertyArray()[0].getItem().toString());
                                break;
                            case JOURNAL:
                                infos[0].setJournalUri(folderUri);
                                break;
                            case NOTES:
                                infos[0].setNotesUri(folderUri);
                                break;
                            case OUTBOX:
                                infos[0].setOutboxUri(folderUri);
                                break;
                            case SENTITEMS:
                                infos[0].setSentItemsUri(folderUri);
                                break;
                            case TASKS:
                                infos[0].setTasksUri(folderUri);
                                break;
                            case JUNKEMAIL:
                                infos[0].setJunkeMailsUri(folderUri);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
        if (failures == distFolders.length) {
            throw new ExchangeException(errors.toString());
        }
    }

    private RequestServerVersion toRequestServerVersion(ServerVersionInfo serverVersion) {
        ExchangeVersionType version = null;
        if (serverVersion.getMajorVersionSpecified()) {
            switch (serverVersion.getMajorVersion()) {
                case 8:
                    if (serverVersion.getMinorVersionSpecified()) {
                        switch (serverVersion.getMinorVersion()) {
                            case 0:
                                version = ExchangeVersionType.EXCHANGE_2007;
                                break;
                            case 1:
                            default:
                                version = ExchangeVersionType.EXCHANGE_2007_SP_1;
                                break;
                        }
                    }
                    break;
                case 14:
                    if (serverVersion.getMinorVersionSpecified()) {
                        switch (serverVersion.getMinorVersion()) {
                            case 0:
                                version = ExchangeVersionType.EXCHANGE_2010;
                                break;
                            case 1:
                                version = ExchangeVersionType.EXCHANGE_2010_SP_1;
                                break;
                            case 2:
                            default:
                                version = ExchangeVersionType.EXCHANGE_2010_SP_2;
                                break;
                        }
                    }
                    break;
                case 15:
                    if (serverVersion.getMinorVersionSpecified()) {
                        switch (serverVersion.getMinorVersion()) {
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
        RequestServerVersion requestServerVersion = new RequestServerVersion();
        requestServerVersion.setVersion(version);
        return requestServerVersion;
    }

    /** Moves an existing email message into a different folder.
     * @param itemUri Unique identifier of the object that has to be moved.
     * @param destinationFolderUri The folder where the object must be moved.
     * @return The unique identifier of the moved object. Some types of objects will receive a new value for this identifier. */
    public String moveItem(String itemUri, String destinationFolderUri) {
        if (StringHelper.isNullOrEmpty(itemUri))
            throw new AsposeArgumentNullException(ResourceStringAttribute.get(new byte[]{}), ResourceStringAttribute.get(new byte[]{}));
        if (StringHelper.isNullOrEmpty(destinationFolderUri))
            throw new AsposeArgumentException(ResourceStringAttribute.get(new byte[]{}));
        // Construct the request
        ItemIdType itemId = new ItemIdType();
        itemId.setId(itemUri);
        MoveItemType request = new MoveItemType();
        request.setItemIds(new ItemIdType[]{itemId});
        request.setToFolderId(new TargetFolderIdType());
        request.getToFolderId().setItem(resolveFolderId(destinationFolderUri));
        // Invoke the service; only the first response message is inspected
        ItemInfoResponseMessageType itemInfo;
        for (ItemInfoResponseMessageType item : (List<ItemInfoResponseMessageType>) (List) createServiceBinding().execute(request).getResponseMessages().getItems()) {
            itemInfo = item;
            if (itemInfo.getResponseClass() != ResponseClassType.ERROR && (!itemInfo.getResponseCodeSpecified() || itemInfo.getResponseCode() == ResponseCodeType.NO_ERROR)) {
                if (itemInfo.getItems() != null && itemInfo.getItems().getItems() != null && itemInfo.getItems().getItems().length >= 1)
                    return itemInfo.getItems().getItems()[0].getItemId().getId();
                else
                    return null;
            }
            throw new AsposeInvalidOperationException(StringHelper.concat(new String[]{}));
        }
        throw new AsposeInvalidOperationException(ResourceStringAttribute.get(new byte[]{}));
    }

    private com.aspose.email.system.collections.generic.List<ExtendedPropertyType> buildFollowUpProperties(FollowUpOptions options) {
        com.aspose.email.system.collections.generic.List<ExtendedPropertyType> props = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();
        long flags = 0;
        if (options.getFlagRequest() != null) {
            flags = Operators.castToInt64(Operators.castToInt64(flags, 10) | 1L, 10);
        }
        if (options.getRecipientsFlagRequest() != null) {
            flags = Operators.castToInt64(Operators.castToInt64(flags, 10) | 8L, 10);
        }
        if (Operators.unboxToInt64(Long.valueOf(flags), 10) != 0L) {
            if (options.getFlagRequest() != null) {
                props.addItem(toExtendedProperty(KnownPropertyList.SWAPPED_TO_DO_DATA, Utils.toAsciiString(options.toPropertyBytes(flags))));
            }
            if (options.getRecipientsFlagRequest() != null) {
                props.addItem(toExtendedProperty(KnownPropertyList.FLAG_REQUEST, options.getRecipientsFlagRequest()));
            }
            props.addItem(toExtendedProperty(KnownPropertyList.FLAG_STRING, "0"));
            props.addItem(toExtendedProperty(KnownPropertyList.TO_DO_ITEM_FLAGS, NumberFormatter2.format(flags, "")));
            props.addItem(toExtendedProperty(KnownPropertyList.FLAG_STATUS, "2"));
            if
            (
            DateTime.op_Inequality(options.getReminderDate(), DateTime.MinValue)
            ) {
                props.addItem(toExtendedProperty(KnownPropertyList.REMINDER_SET, "1"));
                props.addItem(toExtendedProperty(KnownPropertyList.REMINDER_TIME, options.formatDateTime(options.getReminderDate().Clone())));
                props.addItem(toExtendedProperty(KnownPropertyList.REPLY_TIME, options.formatDateTime(options.getReminderDate().Clone())));
            }
            else {
                props.addItem(toExtendedProperty(KnownPropertyList.REMINDER_SET, "0"));
            }
        }
        if (!StringHelper.isNullOrEmpty(options.getVotingButtons())) {
            props.addItem(toExtendedProperty(KnownPropertyList.VERB_STREAM, Utils.toAsciiString(options.encodeVotingButtons())));
        }
        if (!StringHelper.isNullOrEmpty(options.getCategories())) {
            props.addItem(toExtendedProperty(KnownPropertyList.KEYWORDS, options.getCategories()));
        }
        return props;
    }

    static ItemType toItemType(MailMessage message, boolean z) {
        return toItemType(message, z, 2);
    }

    static ItemType toItemType(MailMessage message, boolean z, int i) {
        return toItemType(message, z, null, i);
    }

    ExchangeBaseClient(String url, ICredentials credentials, WebProxy proxy) {
        super(url, credentials, proxy);
    }


	protected String mailboxAddress;

protected boolean useAutodiscover;

String charsetName;

	private int reconnectCount = 1;

	protected ConnectionSettings connection;

	/** Creates new <code>ItemType</code> from the given <code>MailMessage</code>.
	 @param item The source mail message object.
	 @param sendingFlag Whether the sender and recipients are copied to the item.
	 @param itemType The item class, or null to take it from the message.
	 @param requestMode Kind of item to create: reply, reply to all, message or forward.
	 @return The created item.
	*/
	static ItemType toItemType(MailMessage item, boolean sendingFlag, String itemType, int requestMode)
	{
		ItemType result;
		switch (requestMode)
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
				throw new AsposeArgumentOutOfRangeException(zbpb.a(new byte[]{}), EnumExtensions.toString(ConstantEnum.class, requestMode));
		}

		MemoryStream stream = new MemoryStream();
		try
		{
			item.saveEml(stream);
			result.setMimeContent(new MimeContentType());
			result.getMimeContent().setValue(ByteStringConverter.toBase64String(stream.toArray()));
		}
		finally
		{
			if (stream != null) stream.dispose();
		}
		if (itemType == null)
		{
			MapiMessage msgType;
			if (item.attachments.size() == 1 && zbpb.a(new byte[]{}).equals(item.attachments.get_Item(0).getContentType().getMediaType()) && zbpb.a(new byte[]{}).equals(item.attachments.get_Item(0).getName()))
			{
				TnefMessage tnef = new TnefMessage(item.attachments.get_Item(0).getRawData());
				msgType = tnef.toMapiMessage();
			}
			else
			{
				msgType = MapiMessage.fromMailMessage(item, new MapiConversionOptions());
			}
			itemType = msgType.getMessageClass();
		}
		result.setItemClass(itemType);
		MessageType msg = TypeConverter.as(result, MessageType.class);
		if (msg != null)
		{
			if (item.getFrom() != null && sendingFlag)
			{
				msg.setFrom(new SingleRecipientType());
				msg.getFrom().setItem(new EmailAddressType());
				msg.getFrom().getItem().setEmailAddress(item.getFrom().getAddress());
				if (msg.getSender() == null)
				{
					msg.setSender(new SingleRecipientType());
					msg.getSender().setItem(new EmailAddressType());
					msg.getSender().getItem().setEmailAddress(item.getFrom().getAddress());
				}
			}
			if (item.getTo() != null && item.getTo().size() > 0 && sendingFlag)
			{
				msg.setToRecipients(new EmailAddressType[item.getTo().size()]);
				for (int i = 0; i < item.getTo().size(); i++)
				{
					msg.getToRecipients().add(new EmailAddressType());
					if (StringHelper.isNullOrEmpty(item.getTo().get_Item(i) . getId().getEWSId()))
					{
						msg.getToRecipients(i).setEmailAddress(item.getTo().get_Item(i) . getAddress());
						msg.getToRecipients(i).setRoutingType(zbpb.a(new byte[]{}));
					}
					else
					{
						msg.getToRecipients(i).setMailboxType(MailboxTypeType.PRIVATE_DL);
						ItemIdType id = new ItemIdType();
						id.setId(item.getTo().get_Item(i) . getId().getEWSId());
						msg.getToRecipients(i).setItemId(id);
					}
				}
			}
			if (item.getCC() != null && item.getCC().size() > 0 && sendingFlag)
			{
				msg.setCcRecipients(new EmailAddressType[item.getCC().size()]);
				for (int i = 0; i < item.getCC().size(); i++)
				{
					msg.getCcRecipients().add(new EmailAddressType());
					if (StringHelper.isNullOrEmpty(item.getCC().get_Item(i) . getId().getEWSId()))
					{
						msg.getCcRecipients(i).setEmailAddress(item.getCC().get_Item(i) . getAddress());
						msg.getCcRecipients(i).setRoutingType(zbpb.a(new byte[]{}));
					}
					else
					{
						msg.getCcRecipients(i).setMailboxType(MailboxTypeType.PRIVATE_DL);
						ItemIdType id = new ItemIdType();
						id.setId(item.getCC().get_Item(i) . getId().getEWSId());
						msg.getCcRecipients(i).setItemId(id);
					}
				}
			}
			if (item.getBcc() != null && item.getBcc().size() > 0 && sendingFlag)
			{
				msg.setBccRecipients(new EmailAddressType[item.getBcc().size()]);
				for (int i = 0; i < item.getBcc().size(); i++)
				{
					msg.getBccRecipients().add(new EmailAddressType());
					if (StringHelper.isNullOrEmpty(item.getBcc().get_Item(i) . getId().getEWSId()))
					{
						msg.getBccRecipients(i).setEmailAddress(item.getBcc().get_Item(i) . getAddress());
						msg.getBccRecipients(i).setRoutingType(zbpb.a(new byte[]{}));
					}
					else
					{
						msg.getBccRecipients(i).setMailboxType(MailboxTypeType.PRIVATE_DL);
						ItemIdType id = new ItemIdType();
						id.setId(item.getBcc().get_Item(i) . getId().getEWSId());
						msg.getBccRecipients(i).setItemId(id);
					}
				}
			}
		}
		com.aspose.email.system.collections.generic.List list;
		list = new com.aspose.email.system.collections.generic.List<>();
		for (String field : item.getHeaders().getAllKeys())
		{
			String val = TypeConverter.as(item.getHeaders().b(field), String.class);
			if (StringHelper.isNullOrEmpty(val) == false)
			{
				PathToExtendedFieldType id = new PathToExtendedFieldType();
				id.setDistinguishedPropertySetId(DistinguishedPropertySetType.INTERNET_HEADERS);
				id.setPropertyName(field);
				id.setPropertyType(MapiPropertyTypeType.STRING);
				ExtendedPropertyType prop = new ExtendedPropertyType();
				prop.setExtendedFieldURI(id);
				prop.setItem(val);
				list.addItem(prop);
			}
		}
		for (Object key : item.getPropertyValues().getKeys())
		{
			PropertyDescriptor desc = TypeConverter.as(key, PropertyDescriptor.class);
			if (desc != null)
			{
				list.addItem(toExtendedProperty(desc, item.getPropertyValues().get_Item(desc)));
			}
		}
		if (list.size() > 0)
		{
			result.setExtendedProperty((ExtendedPropertyType[])list.toArray(new ExtendedPropertyType[0]));
		}
		return result;
	}

	/** 
	 Deletes folder with specified path.
	 
	 @param folderUri URI of folder to delete.
	 
	*/
	public void deleteFolder(String folderUri)
	{
		deleteFolder(folderUri, false);
	}

	/** 
	 Deletes folder with specified path.
	 
	 @param folderUri URI of folder to delete.
	 @param deletePermanently Indicates whether folder should be deleted immediately without getting in recycle bin.
	 
	*/
	public void deleteFolder(String folderUri, boolean deletePermanently)
	{
		if (folderUri == null)
		{
			throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));
		}
		if (StringHelper.areEqual(StringHelper.trim(folderUri), StringHelper.EMPTY))
		{
			throw new AsposeArgumentException(zbpb.a(new byte[]{}));
		}
		StringCollection folders = new StringCollection();
		folders.addItem(folderUri);
		deleteFolders(folders, deletePermanently);
	}

	/** 
	 Deletes collection of folders.
	 
	 @param folders Collection of folders to delete.
	 
	*/
	public void deleteFolders(ExchangeFolderInfoCollection folders)
	{
		if (folders == null)
		{
			throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));
		}
		if (folders.size() == 0)
		{
			return;
		}
		deleteFolders(folders, false);
	}

	/** 
	 Deletes collection of folders.
	 
	 @param folders Collection folders to delete.
	 @param deletePermanently Indicates whether folders should be deleted immediately without getting in recycle bin.
	 
	*/
	public void deleteFolders(ExchangeFolderInfoCollection folders, boolean deletePermanently)
	{
		if (folders == null)
		{
			throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));
		}
		if (folders.size() == 0)
		{
			return;
		}
		StringCollection uris = new StringCollection();
		for (ExchangeFolderInfo folder : folders)
		{
			uris.addItem(folder.getUri());
		}
		deleteFolders(uris, deletePermanently);
	}

	/** 
	 Deletes folders with specified paths.
	 
	 @param folderUris URIs of folders to delete.
	 
	*/
	public void deleteFolders(StringCollection folderUris)
	{
		if (folderUris == null)
		{
			throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));
		}
		if (folderUris.size() == 0)
		{
			return;
		}
		deleteFolders(folderUris, false);
	}

	/** 
	 Deletes folders with specified paths.
	 
	 @param folderUris URIs of folders to delete.
	 @param deletePermanently Indicates whether folders should be deleted immediately without getting in recycle bin.
	 
	*/
	public void deleteFolders(StringCollection folderUris, boolean deletePermanently)
	{
		if (folderUris == null)
		{
			throw new AsposeArgumentNullException(zbpb.a(new byte[]{}), zbpb.a(new byte[]{}));
		}
		if (folderUris.size() == 0)
		{
			return;
		}
		DeleteFolderType deleteFolder = new DeleteFolderType();
		deleteFolder.setDeleteType(deletePermanently ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);
		deleteFolder.setFolderIds(new BaseFolderIdType[folderUris.size()]);
		for (int i = 0; i < folderUris.size(); i++)
		{
			deleteFolder.getFolderIds().add(resolveFolderId(folderUris.get_Item(i)));
		}
		for (ResponseMessageType response : createServiceBinding().send(deleteFolder).getResponseMessages().getItems())
		{
			if (response.getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw new ExchangeException(StringHelper.format(zbpb.a(new byte[]{}), new Object[]{TypeConverter.toObject(response.getResponseCode()), response.getMessageText()}));
			}
		}
	}

	private static String describeFolderId(FolderIdType folderId)
	{
		return StringHelper.format(zbpb.a(new byte[]{}), new Object[]{TypeConverter.boxInt(folderId.getId().length()), folderId.getId(), folderId.getChangeKey()});
	}

	/** Gets the size in bytes of the given folder and all its subfolders.
	 
	 @param folderUri URI of the folder; the mailbox root when null.
	 @return Size in bytes.
	 
	 @deprecated
	 */
	@Deprecated
	public long getMailboxSizeEx(String folderUri)
	{
		return getFolderSize(folderUri);
	}

	/**
	 * Gets the size of the given mailbox in bytes.
	 */
	public long getMailboxSize(String mailbox)
	{
		MailboxFolderInfo[] folderRef = { null };
		long[] sizeRef = { 0L };

		loadFolderUris(mailbox, folderRef, sizeRef);
		MailboxFolderInfo folder = folderRef[0];
		return sizeRef[0];
	}

	public long getMailboxSize()
	{
		return getFolderSize(getMailboxInfo().getRootUri());
	}

	/** Calculates folder size.
	 @param folder Folder path.
	 @return Returns folder size.
	*/
	long getFolderSize(String folder)
	{
		String path = folder;
		if (path == null)
		{
			path = getMailboxInfo().getRootUri();
		}
		ExchangeFolderInfo i = getFolderInfo(path);
		long s = i.getSize();
		for (ExchangeFolderInfo sub : listSubFolders(i.getUri()))
		{
			s += getFolderSize(sub.getUri());
		}
		return s;
	}

	private static MailAddressCollection toMailAddresses(EmailAddressType address, String str)
	{
		return toMailAddresses(address != null ? new EmailAddressType[] { address } : null, str);
	}

	private static MailAddressCollection toMailAddresses(EmailAddressType[] addresses, String str)
	{
		MailAddressCollection result = new MailAddressCollection();
		if (addresses == null || addresses.length == 0)
		{
			if (str != null)
			{
				result.addMailAddress(new MailAddress("", str, true));
			}
			return result;
		}
		for (int i = 0; i < addresses.length; i++)
		{
			result.addMailAddress(new MailAddress(addresses[i].getEmailAddress(), addresses[i].getName(), true));
		}
		return result;
	}

	private ExchangeItemReference toItemInfo(ItemType itemType)
	{
		ExchangeItemReference result = new ExchangeItemReference();
		if (itemType.getInternetMessageHeaders() != null)
		{
			for (InternetHeaderType h : itemType.getInternetMessageHeaders().getInternetMessageHeader())
			{
				result.headers.add(h.getHeaderName(), h.getValue());
			}
		}
		if (StringHelper.isNullOrEmpty(result.getSubject()))
		{
			result.setSubject(itemType.getSubject());
		}
		MessageType messageType = TypeConverter.as(itemType, MessageType.class);
		PostItemType postItemType = TypeConverter.as(itemType, PostItemType.class);
		result.setId(TypeConverter.is(itemType, TaskType.class) ? toIdString(itemType.getItemId()) : itemType.getItemId().getId());
		result.setUri(itemType.getItemId().getChangeKey());
		result.setHasAttachments(itemType.hasAttachmentsSpecified() && itemType.hasAttachments());
		result.setSize(itemType.getSizeSpecified() ? itemType.getSize().intValue() : 0L);
		result.setTimestamp(itemType.getLastModifiedTimeSpecified() ? DateTimeConverter2.toDateTime(itemType.getLastModifiedTime()) : DateTime.MinValue.Clone());
		if (TypeConverter.is(itemType, TaskType.class))
		{
			result.setItemType(3);
		}
		else if (TypeConverter.is(itemType, CalendarItemType.class))
		{
			result.setItemType(2);
		}
		else if (TypeConverter.is(itemType, MessageType.class))
		{
			result.setItemType(1);
		}
		else if (TypeConverter.is(itemType, PostItemType.class))
		{
			result.setItemType(4);
		}
		else if (TypeConverter.is(itemType, ContactItemType.class))
		{
			result.setItemType(5);
		}
		else
		{
			result.setItemType(0);
		}
		result.setItemClass(itemType.getItemClass());
		if (messageType != null)
		{
			if (messageType.getFrom() != null)
			{
				result.setFrom(new MailAddress(messageType.getFrom().getItem().getEmailAddress(), messageType.getFrom().getItem().getName(), true));
			}
			result.setCc(toMailAddresses(messageType.getCcRecipientsArray(), messageType.getDisplayCc()));
			result.setBcc(toMailAddresses(messageType.getBccRecipientsArray(), null));
			result.setTo(toMailAddresses(messageType.getToRecipientsArray(), messageType.getDisplayTo()));
			if (messageType.getSender() != null && messageType.getSender().getItem() != null)
			{
				result.setSender(MailAddress.to_MailAddress(toMailAddresses(messageType.getSender().getItem() , null)));
			}
			result.setDateTimeSent(messageType.getDateTimeSentSpecified() ? DateTimeConverter2.toDateTime(messageType.getDateTimeSent()) : DateTime.MinValue.Clone());
			result.setDateTimeReceived(messageType.getDateTimeReceivedSpecified() ? DateTimeConverter2.toDateTime(messageType.getDateTimeReceived()) : DateTime.MinValue.Clone());
			result.setInternetMessageId(messageType.getInternetMessageId());
			result.setRead(messageType.isRead());
			result.setSubmitted(messageType.isSubmitted());
			result.setDeleted(messageType.isDraft());
			result.setAnswered(messageType.isFromMe());
			result.setFlagged(messageType.isResend());
			result.setForwarded(messageType.isUnmodified());
		}
		else if (postItemType != null)
		{
			if (postItemType.getFrom() != null && postItemType.getFrom().getItem() != null)
			{
				result.setFrom(new MailAddress(postItemType.getFrom().getItem().getEmailAddress(), postItemType.getFrom().getItem().getName(), true));
			}
			result.setCc(toMailAddresses(TypeConverter.cast(null, EmailAddressType[].class), postItemType.getDisplayCc()));
			result.setTo(toMailAddresses(TypeConverter.cast(null, EmailAddressType[].class), postItemType.getDisplayTo()));
			result.setDateTimeSent(DateTimeConverter2.toDateTime(postItemType.getDateTimeSent()));
			result.setInternetMessageId(postItemType.getInternetMessageId());
			result.setRead(postItemType.isRead());
			result.setSubmitted(postItemType.isSubmitted());
			result.setDeleted(postItemType.isDraft());
			result.setAnswered(postItemType.isFromMe());
			result.setFlagged(postItemType.isResend());
			result.setForwarded(postItemType.isUnmodified());
		}
		if (itemType.getExtendedProperty() != null && itemType.getExtendedProperty().size() > 0)
		{
			for (ExtendedPropertyType prop : itemType.getExtendedProperty())
			{
				PropertyDescriptor desc = toPropertyDescriptor(prop.getExtendedFieldURI());
				Object value = toTypedPropertyValue(desc, prop.getItem(), charsetName);
				result.getExtendedProperties().addItem(desc, value);
				result.getProperties().setProperty(desc, value);
			}
		}
		if (itemType.getAttachments() != null && itemType.getAttachments().size() > 0)
		{
			for (AttachmentType a : itemType.getAttachments().getItemAttachmentOrFileAttachment())
			{
				ExchangeAttachmentInfo[] attachmentRef = { null };
				boolean filled = fillAttachmentInfo(a, attachmentRef);
				ExchangeAttachmentInfo info = attachmentRef[0];
				if (filled)
				{
					result.getAttachments().addItem(info);
				}
			}
		}
		return result;
	}

	private static boolean fillAttachmentInfo(AttachmentType attachment, ExchangeAttachmentInfo[] resultRef)
	{
		if (attachment == null)
		{
			resultRef[0] = null;
			return false;
		}
		else
		{
			resultRef[0] = new ExchangeAttachmentInfo();
		}
		resultRef[0].attachmentUri = attachment.getAttachmentId().getId();
		resultRef[0].name = attachment.getName();
		if (attachment.getSizeSpecified())
		{
			resultRef[0].size = attachment.getSize();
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
				throw new AsposeException(zbpb.a(new byte[]{}));
		}
	}

	public int getServerVersion()
	{
		return getExchangeType();
	}

	public String getVersionInfo()
	{
		// the server version is only known after the mailbox has been queried
		if (getServerVersionInfo() == null)
		{
			getMailboxInfo();
		}
		return formatVersion(getServerVersionInfo());
	}

	public int getReconnectCount()
	{
		return reconnectCount;
	}

	public void setReconnectCount(int value)
	{
		reconnectCount = IntegerHelper.max(1, value);
	}

    protected String serverUrl;

    // Holds a message together with an associated numeric value.
    private static class MessageEntry {
        MailMessage message;
        Long flags;
    }

    private String formatVersion(ServerVersionInfo versionInfo) {
        String versionStr = StringHelper.EMPTY;
        if (versionInfo.getMajorVersionSpecified()) {
            if (!versionInfo.getMinorVersionSpecified()) {
                versionStr = com.aspose.email.internal.core.IntegerHelper.toString(versionInfo.getMajorVersion().intValue(),
                        com.aspose.email.internal.globalization.CultureInfo.getInvariantCulture());
            } else if (!versionInfo.getMajorBuildNumberSpecified()) {
                versionStr = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                        new Object[]{TypeConverter.box(versionInfo.getMajorVersion()),
                        TypeConverter.box(versionInfo.getMinorVersion())});
            } else if (!versionInfo.getMinorBuildNumberSpecified()) {
                versionStr = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                        new Object[]{TypeConverter.box(versionInfo.getMajorVersion()),
                        TypeConverter.box(versionInfo.getMinorVersion()),
                        TypeConverter.box(versionInfo.getMajorBuildNumber())});
            } else {
                versionStr = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                        new Object[]{TypeConverter.box(versionInfo.getMajorVersion()),
                        TypeConverter.box(versionInfo.getMinorVersion()),
                        TypeConverter.box(versionInfo.getMajorBuildNumber()),
                        TypeConverter.box(versionInfo.getMinorBuildNumber())});
            }
        }
        return versionStr;
    }

    public void saveMessage(String messageUri, OutputStream stream) {
        com.aspose.email.internal.streams.DeferredWriter.execute(new com.aspose.email.internal.ht.StreamCallback(stream) {
            @Override
            public void invoke(Stream s) {
                saveMessageInternal(messageUri, s);
            }
        });
    }

    public void saveMessageInternal(String messageUri, Stream stream) {
        if (StringHelper.isNullOrEmpty(messageUri)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (stream == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        MailMessage message = fetchMessage(messageUri);
        if (message != null) {
            message.saveEml(stream);
        }
    }

    public void saveMessage(String messageUri, String path) {
        if (StringHelper.isNullOrEmpty(messageUri)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(path)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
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

    private ItemType[] fetchItems(Iterable<ItemIdType> uniqueIds) {
        return fetchItemsByShape(uniqueIds, DefaultShapeNamesType.ID_ONLY);
    }

    private ItemType[] fetchItemsByShape(Iterable<ItemIdType> uniqueIds, DefaultShapeNamesType shape) {
        if (uniqueIds == null) {
            return new ItemType[0];
        }

        com.aspose.email.system.collections.generic.List<ItemIdType> itemIds;
        itemIds = new com.aspose.email.system.collections.generic.List<ItemIdType>();
        for (ItemIdType itemIdValue : uniqueIds) {
            itemIdValue.setChangeKey(null);
            itemIds.addItem(itemIdValue);
        }

        if (itemIds.size() == 0) {
            return new ItemType[0];
        }

        GetItemType getItemRequest = new GetItemType();
        getItemRequest.setItemIds(itemIds.toArray(new BaseItemIdType[0]));
        getItemRequest.setItemShape(new ItemResponseShapeType());
        getItemRequest.getItemShape().setBaseShape(shape);

        EwsServiceClient _service = getServiceClient();
        GetItemResponseType getItemResponse = _service.getItem(getItemRequest);

        com.aspose.email.system.collections.generic.List<ItemType> items = new com.aspose.email.system.collections.generic.List<ItemType>();
        TextBuffer errorBuffer = new TextBuffer();

        for (ItemInfoResponseMessageType orm : (List<ItemInfoResponseMessageType>) (List) getItemResponse.getResponseMessages()
                .getItems()) {
            if (orm.getResponseClass() == ResponseClassType.ERROR) {
                if (errorBuffer.length() > 0) {
                    errorBuffer.appendLine();
                }
                errorBuffer.appendFormat("Object(s) retrieving failed. Response code: {0}, Message text: {1}",
                        new Object[]{TypeConverter.box(orm.getResponseCode()), orm.getMessageText()});
            } else {
                items.addItem(orm.getItems().getItems()[0]);
            }
        }

        if (errorBuffer.length() > 0) {
            throw new ExchangeException(errorBuffer.toString());
        }

        return items.toArray(new ItemType[0]);
    }

    public void setReadFlag(String messageUri) {
        setReadFlag(messageUri, true);
    }

    public void setReadFlag(String messageUri, boolean isRead) {
        if (StringHelper.isNullOrEmpty(messageUri)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified",
                    ResourceStringDecoder.decode(new byte[]{}));
        }

        ItemIdType id = parseItemId(messageUri);
        ItemType[] uniqueIds =
                fetchItems(Array.toGenericList(new ItemIdType[]{id}));

        ItemIdType uniqueId = uniqueIds[0].getItemId();

        SetItemFieldType field = new SetItemFieldType();
        PathToUnindexedFieldType path = new PathToUnindexedFieldType();
        MessageType message = new MessageType();
        message.setRead(isRead);
        field.setItem1(message);
        path.setFieldURI(UnindexedFieldURIType.MESSAGE_IS_READ);
        field.setItem(path);

        ItemChangeType[] itemChanges = new ItemChangeType[1];
        itemChanges[0] = new ItemChangeType();

        itemChanges[0].setUpdates(new ItemChangeDescriptionType[1]);
        itemChanges[0].getUpdates().add(field);

        itemChanges[0].setItem(new ItemIdType());
        itemChanges[0].getItem().setId(uniqueId.getId());
        itemChanges[0].getItem().setChangeKey(uniqueId.getChangeKey());

        UpdateItemType request = new UpdateItemType();
        request.setItemChanges(itemChanges);
        request.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
        request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);

        EwsServiceClient _service = getServiceClient();
        UpdateItemResponseType response = _service.updateItem(request);
        if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{TypeConverter.box(response.getResponseMessages().getItems().get(0).getResponseCode()),
                    response.getResponseMessages().getItems().get(0).getMessageText()}));
        }
    }

    public MessageTrackingReportInfo[] findMessageTrackingReport(FindMessageTrackingReportOptions options) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public MessageTrackingReport getMessageTrackingReport(GetMessageTrackingReportOptions options) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public MailTips[] getMailTips(GetMailTipsOptions options) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public void createUserConfiguration(UserConfiguration userConfiguration) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public void updateUserConfiguration(UserConfiguration userConfiguration) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public UserConfiguration getUserConfiguration(UserConfigurationName userConfigurationName) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public void deleteUserConfiguration(UserConfigurationName userConfigurationName) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public void createInboxRule(InboxRule rule) {
        createInboxRule(rule, null);
    }

    public void createInboxRule(InboxRule rule, String mailbox) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public void updateInboxRule(InboxRule rule) {
        updateInboxRule(rule, null);
    }

    public void updateInboxRule(InboxRule rule, String mailbox) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    protected EmailAddressType createEmailAddress(MailAddress addr) {
        EmailAddressType emailAddress = new EmailAddressType();

        if (StringHelper.isNullOrEmpty(addr.getId().getEWSId())) {
            emailAddress.setEmailAddress(addr.getAddress());
            emailAddress.setName(addr.getDisplayName());
        } else {
            emailAddress.setMailboxType(MailboxTypeType.PRIVATE_DL);
            ItemIdType ewsId = new ItemIdType();
            ewsId.setId(addr.getId().getEWSId());
            emailAddress.setItemId(ewsId);
        }

        return emailAddress;
    }

    public void deleteInboxRule(String ruleId) {
        deleteInboxRule(ruleId, null);
    }

    public void deleteInboxRule(String ruleId, String mailbox) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public InboxRule[] getInboxRules() {
        return getInboxRules(null);
    }

    public InboxRule[] getInboxRules(String mailbox) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public ExchangeStreamedItem[] exportItems(String... itemIds) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public ExchangeUploadItemResult[] updateItems(ExchangeStreamedItem[] items, String parentFolderUri) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public ExchangeUploadItemResult[] createItems(ExchangeStreamedItem[] items, String parentFolderUri) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public ExchangeConversation[] findConversations(String folderId) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public void deleteConversationItems(String conversationId) {
        deleteConversationItems(conversationId, null);
    }

    public void deleteConversationItems(String conversationId, String contextFolderId) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public MailMessageCollection fetchConversationMessages(String conversationId) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public void moveConversationItems(String conversationId, String destinationFolderId) {
        moveConversationItems(conversationId, null, destinationFolderId);
    }

    public void moveConversationItems(String conversationId, String contextFolderId, String destinationFolderId) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public void copyConversationItems(String conversationId, String destinationFolderId) {
        copyConversationItems(conversationId, null, destinationFolderId);
    }

    public void copyConversationItems(String conversationId, String contextFolderId, String destinationFolderId) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public void setConversationReadState(String conversationId, boolean isRead) {
        setConversationReadState(conversationId, null, isRead);
    }

    public void setConversationReadState(String conversationId, String contextFolderId, boolean isRead) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public String copyItem(String itemUri, String destinationFolderUri) {
        if (StringHelper.isNullOrEmpty(itemUri)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", ResourceStringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(destinationFolderUri)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", ResourceStringDecoder.decode(new byte[]{}));
        }
        MessageType resultMessage;
        ItemIdType itemIdToCopyItem = new ItemIdType();
        itemIdToCopyItem.setId(itemUri);
        ItemIdType[] itemArray = new ItemIdType[1];
        itemArray[0] = itemIdToCopyItem;
        CopyItemType request = new CopyItemType();
        request.setItemIds(itemArray);
        request.setToFolderId(new TargetFolderIdType());
        request.getToFolderId().setItem(resolveFolderId(destinationFolderUri));

        EwsServiceClient _service = getServiceClient();
        List list = _service.copyItem(request).getResponseMessages().getItems();
        resultMessage = null;

        for (Object aList : list) {
            ItemInfoResponseMessageType item = (ItemInfoResponseMessageType) aList;
            if ((item).getResponseClass() != ResponseClassType.ERROR) {
                if ((item).getItems() != null && (item).getItems().getItems() != null &&
                        (item).getItems().getItems().length >= 1) {
                    resultMessage = TypeConverter.tryCast(item.getItems().getItems()[0], MessageType.class);
                } else {
                    throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
                }
            } else {
                throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
            }
        }

        if (resultMessage == null) {
            throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
        }
        return resultMessage.getItemId().getId();
    }

    public void emptyFolder(String folderUri) {
        emptyFolder(folderUri, 0);
    }

    public void emptyFolder(String folderUri, int options) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public Attachment fetchAttachment(String attachmentUri) {
        AttachmentCollection attachments = fetchAttachments(Array.toGenericList(new String[]{attachmentUri}), true);
        return attachments.size() > 0 ? attachments.get_Item(0) : null;
    }

    public AttachmentCollection fetchAttachments(Iterable<String> uids, boolean fetchContent) {
        if (uids == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        com.aspose.email.system.collections.generic.List<RequestAttachmentIdType> attachmentIds =
                new com.aspose.email.system.collections.generic.List<RequestAttachmentIdType>();

        for (String uid : uids) {
            RequestAttachmentIdType attachmentId = new RequestAttachmentIdType();
            attachmentId.setId(uid);
            attachmentIds.addItem(attachmentId);
        }

        RequestAttachmentIdType[] uniqueIds =
                attachmentIds.toArray(new RequestAttachmentIdType[0]);

        if (uniqueIds.length < 1) {
            return new AttachmentCollection();
        }

        return fetchAttachmentsByIds(uniqueIds, fetchContent);
    }

    protected AttachmentCollection fetchAttachmentsByIds(RequestAttachmentIdType[] attachmentIds, boolean fetchContent) {
        AttachmentCollection result = new AttachmentCollection();

        Iterator<KeyValuePair<String, Attachment>> attachments = getAttachmentsByIds(attachmentIds, fetchContent).iterator();
        while (attachments.hasNext()) {
            result.addItem(attachments.next().getValue());
        }
        return result;
    }

	protected String mailboxUri;

protected boolean isInitialized;

TimeZoneDefinitionType timeZoneDefinition;

	/**
	 * Fetches the attachments with the given ids, keyed by their EWS id.
	 * @param ids The ids of the attachments to fetch.
	 * @param skipContactPhotos Whether contact photo attachments are left out.
	 */
	private Dictionary<String, Attachment> getAttachmentsByIds(RequestAttachmentIdType[] ids, boolean skipContactPhotos)
	{
		if (ids == null)
		{
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		if (ids.length < 1)
		{
			return new Dictionary<String, Attachment>();
		}

		GetAttachmentType request = new GetAttachmentType();
		request.setAttachmentIds(ids);
		request.setAttachmentShape(new AttachmentResponseShapeType());
		request.getAttachmentShape().setIncludeMimeContent(true);

		GetAttachmentResponseType response = this.createServiceBinding().send(request);
		Dictionary<String, Attachment> result = new Dictionary<String, Attachment>();
		for (ResponseMessageType message : response.getResponseMessages().getItems())
		{
			if (message.getResponseClass() != ResponseClassType.SUCCESS
					|| !TypeConverter.isInstanceOf(message, AttachmentInfoResponseMessageType.class))
			{
				continue;
			}

			for (AttachmentType item : ((AttachmentInfoResponseMessageType) message).getAttachments()
					.getItemAttachmentOrFileAttachment())
			{
				if (item != null)
				{
					Attachment attachment = toAttachment(item, skipContactPhotos);
					if (attachment != null && !result.containsKey(attachment.getObjectIdentifier().getEWSId()))
					{
						result.addItem(attachment.getObjectIdentifier().getEWSId(), attachment);
					}
				}
			}
		}

		return result;
	}

	/**
	 * Converts an EWS attachment to an {@link Attachment}.
	 * @param item The EWS attachment.
	 * @param skipContactPhoto Whether null is returned for a contact photo.
	 */
	private static Attachment toAttachment(AttachmentType item, boolean skipContactPhoto)
	{
		if (item == null)
		{
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		MemoryStream stream = new MemoryStream();
		ContentType contentType = StringHelper.isNullOrEmpty(item.getContentType()) ? null : new ContentType(item.getContentType());
		FileAttachmentType fileAttachment = TypeConverter.tryCast(item, FileAttachmentType.class);
		if (fileAttachment != null)
		{
			if (fileAttachment.isContactPhotoSpecified() && fileAttachment.isContactPhoto() && skipContactPhoto)
			{
				return null;
			}
			if (fileAttachment.getContent() != null)
			{
				stream = new MemoryStream(fileAttachment.getContent());
			}
		}
		else if (TypeConverter.isInstanceOf(item, ItemAttachmentType.class))
		{
			ItemType attachedItem = ((ItemAttachmentType) item).getItem();
			if (attachedItem.getMimeContent() != null)
			{
				stream = new MemoryStream(ByteStringConverter.toBytes(attachedItem.getMimeContent().getValue()));
			}
			if (TypeConverter.isInstanceOf(attachedItem, MessageType.class))
			{
				contentType = new ContentType(ResourceStringDecoder.decode(new byte[]{}));
				if (attachedItem.getMimeContent() != null
						&& !StringHelper.isNullOrEmpty(attachedItem.getMimeContent().getCharacterSet()))
				{
					contentType.setCharSet(attachedItem.getMimeContent().getCharacterSet());
				}
				if (!StringHelper.isNullOrEmpty(attachedItem.getSubject()))
				{
					contentType.setName(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
							new Object[]{StringHelper.trim(attachedItem.getSubject(), new char[]{})}));
				}
			}
		}

		Attachment attachment = new Attachment(stream, contentType, item.getName(), item.getContentLocation(),
				item.getContentId());
		attachment.getObjectIdentifier().setEWSId(item.getAttachmentId().getId());
		return attachment;
	}

	/** 
	 Loads the content of specified attachments.
	 
	 @param contactPicture The picture attachments to load content of.
	 @param attachments The attachments to load content of.
	*/
	public void loadAttachmentContent(Iterable<ContactPhoto> contactPicture, Iterable<Attachment> attachments)
	{
		List<RequestAttachmentIdType> ids = new List<RequestAttachmentIdType>();
		for (ContactPhoto pic : contactPicture)
		{
			if (pic == null)
			{
				continue;
			}			
			RequestAttachmentIdType id = new RequestAttachmentIdType();
			id.setId(pic.getId().getEWSId());
			ids.addItem(id);
		}
		
		for (Attachment a : attachments)
		{
			if (a == null)
			{
				continue;
			}			
			RequestAttachmentIdType id = new RequestAttachmentIdType();
			id.setId(a.getObjectIdentifier().getEWSId());
			ids.addItem(id);
		}

		RequestAttachmentIdType[] items = ids.toArray(new RequestAttachmentIdType[0]);
		if (items.length < 1)
		{
			return;
		}
		
		Dictionary<String, Attachment> att = getAttachmentsByIds(items, false);
		for (KeyValuePair<String, Attachment> a : att)
		{
			for (ContactPhoto pic : contactPicture)
			{
				if (pic != null && StringHelper.equalsValue(a.getKey(), pic.getId().getEWSId()))
				{
					pic.setPhotoData(((MemoryStream) a.getValue().getStream()).toArray());
				}
			}

			for (Attachment e : attachments)
			{
				if (e != null && StringHelper.equalsValue(a.getKey(), e.getObjectIdentifier().getEWSId()))
				{
					e.setDataStream(a.getValue().getStream());
				}
			}
		}
	}

	/**
	 * Sets the contents of MAPI attachments from the corresponding EWS attachments.
	 * @param contactPicture The picture attachments to load content of.
	 * @param mapiAttachments The MAPI attachments to load content of.
	 */
	public void loadMapiAttachmentContent(Iterable<ContactPhoto> contactPicture, 
			Iterable<MapiAttachment> mapiAttachments)
	{
		List<RequestAttachmentIdType> items = new List<RequestAttachmentIdType>();
		for (ContactPhoto pic : contactPicture)
		{
			if (pic == null)
			{
				continue;
			}			
			RequestAttachmentIdType id = new RequestAttachmentIdType();
			id.setId(pic.getId().getEWSId());
			items.addItem(id);
		}

		for (MapiAttachment a : mapiAttachments)
		{
			if (a == null)
			{
				continue;
			}			
			RequestAttachmentIdType id = new RequestAttachmentIdType();
			id.setId(a.getItemId());
			items.addItem(id);
		}
		
		RequestAttachmentIdType[] ids = items.toArray(new RequestAttachmentIdType[0]);
		if (ids.length < 1)
		{
			return;
		}

		Dictionary<String, Attachment> att = getAttachmentsByIds(ids, false);
		for (KeyValuePair<String, Attachment> a : att)
		{
			for (ContactPhoto pic : contactPicture)
			{
				if (pic != null && StringHelper.equalsValue(a.getKey(), pic.getId().getEWSId()))
				{
					pic.setPhotoData(((MemoryStream) a.getValue().getStream()).toArray());
				}
			}

			for (MapiAttachment e : mapiAttachments)
			{
				if (e != null && StringHelper.equalsValue(a.getKey(), e.getItemId()))
				{
					byte[] buffer = getBufferPool().rent(1024 * 1024);
					try
					{
						MemoryStream ms = new MemoryStream();
						int i = 0;
						int bytes;
						while ((bytes = a.getValue().getStream().read(buffer, 0, buffer.length)) > 0)
						{
							ms.write(buffer, 0, bytes);
						}

						e.setBinaryData(ms.toArray());
					}
					finally
					{
						getBufferPool().return_(buffer);
					}
				}
			}
		}
	}	

	/** 
	 Enables email on the specified public folder.
	 
	 @param folderPath The folder path to enable email for.
	*/
	public void mailEnablePublicFolder(String folderPath)
	{
		setFolderMailEnabled(folderPath, true);
	}

	/** 
	 Disables email on the specified public folder.
	 
	 @param folderPath The folder path to disable email on.
	*/
	public void mailDisablePublicFolder(String folderPath)
	{
		setFolderMailEnabled(folderPath, false);
	}

	private void setFolderMailEnabled(String folderPath, boolean enable)
	{
		if (StringHelper.isNullOrEmpty(folderPath))
		{
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}
		
		{
			PathToExtendedFieldType p = new PathToExtendedFieldType();
			p.setPropertyTag(ResourceStringDecoder.decode(new byte[]{}));
			p.setPropertyType(MapiPropertyTypeType.BOOLEAN);
			
			ExtendedPropertyType e = new ExtendedPropertyType();
			e.setExtendedFieldURI(p);
			e.setItem((enable? "1" : "0"));
			
			FolderType folder = new FolderType();
			folder.setExtendedProperty(new ExtendedPropertyType[] {e});
			
			SetFolderFieldType field = new SetFolderFieldType();
			field.setItem(p);
			field.setItem1(folder);

			
			p = new PathToExtendedFieldType();
			p.setPropertyTag(ResourceStringDecoder.decode(new byte[]{}));
			p.setPropertyType(MapiPropertyTypeType.BOOLEAN);
			
			
			e = new ExtendedPropertyType();
			e.setExtendedFieldURI(p);
			e.setItem((enable? "1" : "0"));
			
			folder = new FolderType();
			folder.setExtendedProperty(new ExtendedPropertyType[] {e});
			
			SetFolderFieldType field2 = new SetFolderFieldType();
			field2.setItem(p);
			field2.setItem1(folder);

			FolderChangeType change = new FolderChangeType();
			change.setItem(resolveFolderId(folderPath));
			change.setUpdates(new FolderChangeDescriptionType[] {field2, field});
			
			UpdateFolderType request = new UpdateFolderType();
			request.setFolderChanges(new FolderChangeType[] {change});
			
			UpdateFolderResponseType response = this.createServiceBinding().send(request);						

			if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw new ExchangeException(StringHelper.format(
						ResourceStringDecoder.decode(new byte[]{}),
						new Object[]{TypeConverter.toStringValue(response.getResponseMessages().getItems().get(0).getResponseCode()), 
						response.getResponseMessages().getItems().get(0).getMessageText()}));
			}
		}		
	}	

	/** 
	 Gets the folder info.
	 
	 @param folderName Name or uri of folder.
	 @return <see cref="ExchangeFolderInfo"/>
	*/
	public ExchangeFolderInfo getFolderInfo(String folderName)
	{
		if (StringHelper.isNullOrEmpty(folderName))
		{
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}
		
		GetFolderType request = new GetFolderType();
		BaseFolderIdType[] folders = new BaseFolderIdType[1];
		
		if (!tryResolveFolder(folderName, folders))
		{
			ExchangeFolderInfoCollection subFolders = findSubFolders(getMailboxInfo().getRootUri(), folderName);
			if (subFolders.size() == 0)
			{
				throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
			}
			
			return subFolders.get_Item(0);
		}
		
		request.setFolderIds(folders);
		request.setFolderShape(new FolderResponseShapeType());
		request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		request.getFolderShape().setAdditionalProperties(new BasePathToElementType[0]);
		request.getFolderShape().getAdditionalProperties().add(toPathToExtendedField(KnownPropertyList.MESSAGE_SIZE));
		
		GetFolderResponseType response = this.createServiceBinding().send(request);			
		
		if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(
					ResourceStringDecoder.decode(new byte[]{}),
					new Object[]{TypeConverter.toStringValue(response.getResponseMessages().getItems().get(0).getResponseCode()), 
					response.getResponseMessages().getItems().get(0).getMessageText()}));
		}
		
		FolderInfoResponseMessageType msg = (FolderInfoResponseMessageType)response.getResponseMessages().getItems().get(0);
		ExchangeFolderInfo folder = toFolderInfo(msg.getFoldersArray()[0]);
		
		return folder;
	}

	/** 
	 Impersonates the given user with email address.
	 
	 @param user The user to impersonate.
	 @param userType The type of user's identifier.
	*/
	public void impersonateUser(int userType, String user)
	{
		ExchangeImpersonationType impersonation = new ExchangeImpersonationType();
		impersonation.setConnectingSID(new ConnectingSIDType());

		switch (userType)
		{
			case 0:
				impersonation.getConnectingSID().setPrimarySmtpAddress(user);
				break;
			case 1:
				impersonation.getConnectingSID().setPrincipalName(user);
				break;
			case 2:
				impersonation.getConnectingSID().setSID(user);
				break;
			case 3:
				impersonation.getConnectingSID().setSmtpAddress(user);
				break;
			default:
				throw new AsposeException(ResourceStringDecoder.decode(new byte[]{}));
		}

		setImpersonationType(impersonation);
	}

	/** 
	 Clears impersonation settings (uses current user)
	*/
	public void resetImpersonation()
	{
		setImpersonationType((ExchangeImpersonationType) null);
	}

	/** 
	 Delegates access to the specified mailbox.
	 
	 @param delegateAddress The delegate's address.
	 @param permissionLevel The permission level.
	 @param mailbox The mailbox to delegate access to.
	*/
	public void delegateAccess(String delegateAddress, int permissionLevel, String mailbox)
	{
		if (StringHelper.isNullOrEmpty(delegateAddress))
		{
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}

		delegateAccess(new ExchangeDelegateUser(delegateAddress, permissionLevel), mailbox);
	}

	/** 
	 Delegates access to the specified mailbox.
	 
	 @param delegateUser <see cref="ExchangeDelegateUser"/> instance containing information about the delegate user.
	 @param mailbox The mailbox to delegate access to.
	*/
	public void delegateAccess(ExchangeDelegateUser delegateUser, String mailbox)
	{
		if (delegateUser == null)
		{
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		ExchangeDelegateUserCollection delegates = new ExchangeDelegateUserCollection();
		delegates.addItem(delegateUser);

		delegateAccess(delegates, mailbox);
	}

	/** 
	 Delegates access to the specified mailbox.
	 
	 @param delegateUsers <see cref="ExchangeDelegateUserCollection"/> collection containing information about delegate users.
	 @param mailbox The mailbox to delegate access to.
	*/
	public void delegateAccess(ExchangeDelegateUserCollection delegateUsers, String mailbox)
	{
		if (delegateUsers == null)
		{
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		if (StringHelper.isNullOrEmpty(mailbox))
		{
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}
		
		if (delegateUsers.size() == 0)
		{
			return; //nothing to do
		}

		if (this.createServiceBinding().getVersionInfo().getVersion() == ExchangeVersionType.EXCHANGE_2007)
		{
			throw new ExchangeException(ResourceStringDecoder.decode(new byte[]{}));
		}

		AddDelegateType request = new AddDelegateType();
		if (!StringHelper.isNullOrEmpty(mailbox))
		{
			request.setMailbox(new EmailAddressType());
			request.getMailbox().setEmailAddress(mailbox);
		}

		request.setDelegateUsers(new DelegateUserType[delegateUsers.size()]);
		for (int i = 0; i < delegateUsers.size(); i++)
		{
			request.getDelegateUsers().add(writeDelegateUser(delegateUsers.get_Item(i)));
		}

		AddDelegateResponseMessageType response = this.createServiceBinding().send(request);		
		if (response.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), 
					new Object[]{TypeConverter.toStringValue(response.getResponseCode()), response.getMessageText()}));
		}

		checkDelegateResponses(response.getResponseMessagesArray(), request.getDelegateUsersArray());
	}

    /**
     * Returns list of delegates for the specified mailbox.
     *
     * @param mailbox Name or email of the mailbox in delegation.
     */
    public ExchangeDelegateUserCollection listDelegates(String mailbox) {

        //Validate parameters
        if (StringHelper.isNullOrEmpty(mailbox))
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));

        //Ensure compatible service version
        if (createServiceBinding().getServiceInfo().getVersion() == ExchangeVersionType.EXCHANGE_2007)
            throw new ExchangeException(ResourceStringDecoder.decode(new byte[]{}));

        GetDelegateType getDelegateType = new GetDelegateType();
        getDelegateType.setIncludePermissions(true);

        if (!StringHelper.isNullOrEmpty(mailbox)) {
            getDelegateType.setMailbox(new EmailAddressType());
            getDelegateType.getMailbox().setEmailAddress(mailbox);
        }

        GetDelegateResponseMessageType getDelegateResponseMessage = createServiceBinding().send(getDelegateType);

        //Check response
        if (getDelegateResponseMessage.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.describe(getDelegateResponseMessage.getResponseCode()), getDelegateResponseMessage.getMessageText()}));

        ExchangeDelegateUserCollection delegateUserlist = new ExchangeDelegateUserCollection();

        if (getDelegateResponseMessage.getResponseMessages() != null && getDelegateResponseMessage.getResponseMessages().size() >= 0) {
            for (DelegateUserResponseMessageType delegateuserInfo : getDelegateResponseMessage.getResponseMessagesArray()) {
                if (delegateuserInfo.getDelegateUser() != null) {
                    delegateUserlist.addItem(readDelegateUser(delegateuserInfo.getDelegateUser()));
                }
            }
        }
        return delegateUserlist;
    }

    private ExchangeDelegateUser readDelegateUser(DelegateUserType from) {
        if (from == null)
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

        ExchangeDelegateUser delegatuser = new ExchangeDelegateUser();
        if (from.getUserId() != null)
            delegatuser.setUserInfo(toFolderUserInfo(from.getUserId()));

        if (from.getDelegatePermissions() != null)
            delegatuser.setFolderPermissions(readDelegatePermissions(from.getDelegatePermissions()));
        // Option bit 1: receive copies of meeting messages; bit 2: view private items
        if (from.getReceiveCopiesOfMeetingMessagesSpecified() && from.getReceiveCopiesOfMeetingMessages())
            delegatuser.setOptions(delegatuser.getOptions() | 1);
        if (from.getViewPrivateItemsSpecified() && from.getViewPrivateItems())
            delegatuser.setOptions(delegatuser.getOptions() | 2);

        return delegatuser;
    }

    private ExchangeDelegatePermissions readDelegatePermissions(DelegatePermissionsType from) {
        if (from == null)
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

        ExchangeDelegatePermissions permissions = new ExchangeDelegatePermissions();

        if (from.getCalendarFolderPermissionLevelSpecified())
            permissions.setCalendarFolderPermissionLevel(readPermissionLevel(from.getCalendarFolderPermissionLevel()));

        if (from.getContactsFolderPermissionLevelSpecified())
            permissions.setContactsFolderPermissionLevel(readPermissionLevel(from.getContactsFolderPermissionLevel()));

        if (from.getInboxFolderPermissionLevelSpecified())
            permissions.setInboxFolderPermissionLevel(readPermissionLevel(from.getInboxFolderPermissionLevel()));

        if (from.getJournalFolderPermissionLevelSpecified())
            permissions.setJournalFolderPermissionLevel(readPermissionLevel(from.getJournalFolderPermissionLevel()));

        if (from.getNotesFolderPermissionLevelSpecified())
            permissions.setNotesFolderPermissionLevel(readPermissionLevel(from.getNotesFolderPermissionLevel()));

        if (from.getTasksFolderPermissionLevelSpecified())
            permissions.setTasksFolderPermissionLevel(readPermissionLevel(from.getTasksFolderPermissionLevel()));

        return permissions;
    }

    private int readPermissionLevel(DelegateFolderPermissionLevelType from) {
        switch (from) {
            case NONE:
                return 0;
            case REVIEWER:
                return 1;
            case AUTHOR:
                return 2;
            case EDITOR:
                return 3;
            case CUSTOM:
                return 4;
            default:
                throw new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.describe(from)}));
        }
    }

    public void updateDelegate(ExchangeDelegateUser delegateUser, String mailbox) {
        if (delegateUser == null)
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

        ExchangeDelegateUserCollection delegateUserlist = new ExchangeDelegateUserCollection();
        delegateUserlist.addItem(delegateUser);
        updateDelegates(delegateUserlist, mailbox);
    }

    public void updateDelegates(ExchangeDelegateUserCollection delegateUsers, String mailbox) {
        //Validate paramaters
        if (delegateUsers == null)
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

        if (StringHelper.isNullOrEmpty(mailbox))
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));

        //Nothing to do
        if (delegateUsers.size() == 0)
            return;

        //Ensure compatible service version
        if (createServiceBinding().getServiceInfo().getVersion() == ExchangeVersionType.EXCHANGE_2007)
            throw new ExchangeException(ResourceStringDecoder.decode(new byte[]{}));

        UpdateDelegateType updateDelegateType = new UpdateDelegateType();

        if (!StringHelper.isNullOrEmpty(mailbox)) {
            updateDelegateType.setMailbox(new EmailAddressType());
            updateDelegateType.getMailbox().setEmailAddress(mailbox);
        }

        updateDelegateType.setDelegateUsers(new DelegateUserType[delegateUsers.size()]);
        for (int i = 0; i < delegateUsers.size(); i++)
            updateDelegateType.getDelegateUsers().add(writeDelegateUser(delegateUsers.get_Item(i)));

        UpdateDelegateResponseMessageType updateDelegateResponseMessage = createServiceBinding().send(updateDelegateType);

        //Check response
        if (updateDelegateResponseMessage.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.describe(updateDelegateResponseMessage.getResponseCode()), updateDelegateResponseMessage.getMessageText()}));

        checkDelegateResponses(
                updateDelegateResponseMessage.getResponseMessagesArray(),
                updateDelegateType.getDelegateUsersArray());
    }

    private void checkDelegateResponses(DelegateUserResponseMessageType[] responses, DelegateUserType[] requests) {
        TextBuffer sb = new TextBuffer();

        if (responses != null && responses.length > 0)
            for (int i = 0; i < responses.length; i++) {
                DelegateUserResponseMessageType response = responses[i];
                if (response.getResponseClass() == ResponseClassType.ERROR) {
                    DelegateUserType delegateUser = response.getDelegateUser();

                    if (delegateUser == null)
                        delegateUser = requests[i];

                    String userName = StringHelper.EMPTY;

                    if (!StringHelper.isNullOrEmpty(delegateUser.getUserId().getPrimarySmtpAddress()))
                        userName = delegateUser.getUserId().getPrimarySmtpAddress();
                    else if (!StringHelper.isNullOrEmpty(delegateUser.getUserId().getDisplayName()))
                        userName = delegateUser.getUserId().getDisplayName();
                    else if (!StringHelper.isNullOrEmpty(delegateUser.getUserId().getSID()))
                        userName = delegateUser.getUserId().getSID();
                    else if (delegateUser.getUserId().getDistinguishedUserSpecified())
                        userName = delegateUser.getUserId().getDistinguishedUser().value();

                    sb.append(ResourceStringDecoder.decode(new byte[]{}),
                            new Object[]{userName,
                            TypeConverter.describeInt(i)});
                    sb.append(ResourceStringDecoder.decode(new byte[]{}),
                            new Object[]{TypeConverter.describe(response.getResponseCode()),
                            response.getMessageText()});
                }
            }

        if (sb.length() > 0)
            throw new ExchangeException(sb.toString());
    }

    private DelegateUserType writeDelegateUser(ExchangeDelegateUser from) {
        DelegateUserType user = new DelegateUserType();
        user.setUserId(from.getUserInfo() == null ? null : toUserIdType(from.getUserInfo()));
        user.setDelegatePermissions(from.getFolderPermissions() == null ? null : writeDelegatePermissions(from.getFolderPermissions()));
        // Option bit 1: receive copies of meeting messages; bit 2: view private items
        user.setReceiveCopiesOfMeetingMessages((from.getOptions() & 1) == 1);
        user.setViewPrivateItems((from.getOptions() & 2) == 2);
        return user;
    }

    private DelegatePermissionsType writeDelegatePermissions(ExchangeDelegatePermissions from) {
        // -1 marks a level that is not set
        if (from.getCalendarFolderPermissionLevel() == -1
                && from.getContactsFolderPermissionLevel() == -1
                && from.getInboxFolderPermissionLevel() == -1
                && from.getJournalFolderPermissionLevel() == -1
                && from.getNotesFolderPermissionLevel() == -1
                && from.getTasksFolderPermissionLevel() == -1)
            return null;

        DelegatePermissionsType permissions = new DelegatePermissionsType();

        if (from.getCalendarFolderPermissionLevel() != -1)
            permissions.setCalendarFolderPermissionLevel(writePermissionLevel(from.getCalendarFolderPermissionLevel()));

        if (from.getContactsFolderPermissionLevel() != -1)
            permissions.setContactsFolderPermissionLevel(writePermissionLevel(from.getContactsFolderPermissionLevel()));

        if (from.getInboxFolderPermissionLevel() != -1)
            permissions.setInboxFolderPermissionLevel(writePermissionLevel(from.getInboxFolderPermissionLevel()));

        if (from.getJournalFolderPermissionLevel() != -1)
            permissions.setJournalFolderPermissionLevel(writePermissionLevel(from.getJournalFolderPermissionLevel()));

        if (from.getNotesFolderPermissionLevel() != -1)
            permissions.setNotesFolderPermissionLevel(writePermissionLevel(from.getNotesFolderPermissionLevel()));

        if (from.getTasksFolderPermissionLevel() != -1)
            permissions.setTasksFolderPermissionLevel(writePermissionLevel(from.getTasksFolderPermissionLevel()));

        return permissions;
    }

    private DelegateFolderPermissionLevelType writePermissionLevel(int from) {
        switch (from) {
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
                throw new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.describeInt(from)}));
        }
    }

    //RemoveDelegate
    public void closeAccess(String delegateSmtpAddress, String mailbox) {
        if (StringHelper.isNullOrEmpty(delegateSmtpAddress))
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));

        ExchangeFolderUserInfo exchangeFolderUserIdType = new ExchangeFolderUserInfo();
        exchangeFolderUserIdType.setPrimarySmtpAddress(delegateSmtpAddress);

        closeAccess(exchangeFolderUserIdType, mailbox);
    }

    //RemoveDelegate
    public void closeAccess(ExchangeFolderUserInfo userInfo, String mailbox) {
        if (userInfo == null)
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

        ExchangeDelegateUser delegateUser = new ExchangeDelegateUser();
        delegateUser.setUserInfo(userInfo);

        closeAccess(delegateUser, mailbox);
    }

    public void closeAccess(ExchangeDelegateUser delegateUser, String mailbox) {
        if (delegateUser == null)
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

        ExchangeDelegateUserCollection delegateUserlist = new ExchangeDelegateUserCollection();
        delegateUserlist.addItem(delegateUser);

        closeAccess(delegateUserlist, mailbox);
    }

    public void closeAccess(ExchangeDelegateUserCollection delegateUsers, String mailbox) {
        if (delegateUsers == null)
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

        if (StringHelper.isNullOrEmpty(mailbox))
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));

        //Nothing to do
        if (delegateUsers.size() == 0)
            return;

        //Ensure compatible service version
        if (createServiceBinding().getServiceInfo().getVersion() == ExchangeVersionType.EXCHANGE_2007)
            throw new ExchangeException(ResourceStringDecoder.decode(new byte[]{}));

        RemoveDelegateType removeDelegateType = new RemoveDelegateType();

        if (!StringHelper.isNullOrEmpty(mailbox)) {
            removeDelegateType.setMailbox(new EmailAddressType());
            removeDelegateType.getMailbox().setEmailAddress(mailbox);
        }

        removeDelegateType.setUserIds(new UserIdType[delegateUsers.size()]);
        for (int i = 0; i < delegateUsers.size(); i++)
            removeDelegateType.getUserIds().add(toUserIdType(delegateUsers.get_Item(i).getUserInfo()));

        RemoveDelegateResponseMessageType removeDelegateResponseMessage = createServiceBinding().send(removeDelegateType);

        //Check response
        if (removeDelegateResponseMessage.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.describe(removeDelegateResponseMessage.getResponseCode()), removeDelegateResponseMessage.getMessageText()}));
    }

    public void backup(ExchangeFolderInfoCollection folders, String fileName, final int options) {
        if (StringHelper.isNullOrEmpty(fileName))
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        PersonalStorage pst = PersonalStorage.create(fileName, 0);

        try {
            backupFolders(folders, pst, options);
        } finally {
            if (pst != null)
                pst.dispose();
        }
    }

    private void backupFolders(ExchangeFolderInfoCollection folders, PersonalStorage pst, int options) {
        if (folders == null)
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        if (pst == null)
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        if (folders.size() == 0)
            return;

        Iterator iterator = folders.iterator();
        while (iterator.hasNext())
            copyFolder((ExchangeFolderInfo) iterator.next(), pst, null, options);
    }

    /**
     * Performs backup of requested folders.
     *
     * @param folders - List of ExchangeFolderInfo objects.
     * @param stream  - Stream to write backup data.
     * @param options - Bitwise flags which control how folders will be exported.
     */
    public void backup(ExchangeFolderInfoCollection folders, OutputStream stream, final int options) {
        DeferredWriter.write(new StreamCallback(stream) {
            @Override
            public void writeTo(Stream baseStream) {
                ExchangeBaseClient.this.exportFolders(folders, baseStream, options);
            }
        });
    }

    /**
     * Exports the specified folders into a new personal storage written to the stream.
     *
     * @param folders List of folders
     * @param output stream the personal storage is written to
     * @param flags export flags
     */
    public void exportFolders(ExchangeFolderInfoCollection folders, Stream output, int flags) {
        if (folders == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (output == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (!output.canWrite()) {
            throw new NotSupportedException(ResourceStringDecoder.decode(new byte[]{}));
        }

        PersonalStorage pst = PersonalStorage.create(output, 0);

        try {
            backupFolders(folders, pst, flags);
        } finally {
            if (pst != null) {
                pst.dispose();
            }
        }
    }

    private void copyFolder(ExchangeFolderInfo sourceFolder, PersonalStorage ost,
                            FolderInfo targetRootfolder, int options) {
        if (sourceFolder == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (ost == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        FolderInfo targetFolder, rootTargetFolder = null;
        StringCollection folderParts = new StringCollection();

        if (targetRootfolder == null) {
            folderParts.addItem(sourceFolder.getDisplayName());

            ExchangeFolderInfo parentFolderInfo = sourceFolder;
            String msgBoxRootFolderUri = getMailboxInfo().getRootUri();

            while (!StringHelper.isNullOrEmpty(parentFolderInfo.getParentUri())) {
                String prevParentUri = parentFolderInfo.getParentUri();
                parentFolderInfo = getFolderInfo(parentFolderInfo.getParentUri());

                if (StringHelper.equalsIgnoreCase(msgBoxRootFolderUri, parentFolderInfo.getUri())
                        ||
                        StringHelper.equalsIgnoreCase(parentFolderInfo.getUri(), parentFolderInfo.getParentUri())
                        ||
                        StringHelper.equalsIgnoreCase(prevParentUri, parentFolderInfo.getParentUri())) {
                    break;
                }

                folderParts.addItem(parentFolderInfo.getDisplayName());
            }

            // select root folder in the new Mailbox
            rootTargetFolder = ost.getRootFolder();

            for (int i = folderParts.size() - 1; i >= 0; i--) {
                FolderInfo targetParentFolder = rootTargetFolder.getSubFolder(folderParts.get_Item(i));

                if (targetParentFolder == null) {
                    targetParentFolder = rootTargetFolder.addSubFolder(folderParts.get_Item(i));
                }

                rootTargetFolder = targetParentFolder;
            }

            targetFolder = rootTargetFolder;
        } else {
            // Create new folder with the same name as the one being copied
            FolderInfo newFolder = targetRootfolder.getSubFolder(sourceFolder.getDisplayName());

            if (newFolder == null) {
                newFolder = targetRootfolder.addSubFolder(sourceFolder.getDisplayName());
            }

            targetFolder = newFolder;
        }

        // messages are read page by page
        int batchSize = 100;
        ExchangeMessagePageInfo emsgPageInfo = listMessagesByPage(sourceFolder.getUri(), batchSize);

        while (true) {
            if (emsgPageInfo.getItems() != null && emsgPageInfo.getItems().size() > 0) {
                // fetch messages and add them to the target folder
                for (MailMessage fmsg : fetchMessagesByInfo(emsgPageInfo.getItems())) {
                    targetFolder.addMessage(MapiMessage.fromMailMessage(fmsg, MapiConversionOptions.getUnicodeFormat()));
                }
            }

            if (emsgPageInfo.getLastPage()) {
                break;
            }

            emsgPageInfo = listMessagesByPage(sourceFolder.getUri(), batchSize, emsgPageInfo.getPageOffset() + 1);
        }

        // if subfolders must be included then export them too
        if ((options & 1) == 1) {
            for (ExchangeFolderInfo sourceSubFolder : listSubFolders(sourceFolder.getUri())) {
                copyFolder(sourceSubFolder, ost, targetFolder, options);
            }
        }
    }

    /**
     * Checks whether a folder with the given name exists under the parent folder.
     *
     * @param parentFolderUri The URI of the parent folder.
     * @param folderName The name of the folder.
     * @param folder receives the found folder in its first element, or null.
     */
    public boolean folderExists(String parentFolderUri, String folderName,
                                ExchangeFolderInfo[] folder) {
        if (StringHelper.isNullOrEmpty(parentFolderUri)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        ExchangeFolderInfoCollection subFolders = findSubFolders(parentFolderUri,
                folderName);
        folder[0] = subFolders.size() == 0 ? null : subFolders.get_Item(0);
        return subFolders.size() > 0;
    }

    /**
     * Restores folders and messages from the specified {@link PersonalStorage} to the mailbox.
     * When the settings specify no folders, the top-level folders of the storage are restored
     * under the mailbox root.
     *
     * @param pst {@link PersonalStorage} object.
     * @param settings Restore settings; default settings are used when null.
     */
    public void restore(PersonalStorage pst, RestoreSettings settings) {
        if (pst == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (settings == null) {
            settings = new RestoreSettings();
        }

        if (settings.getFolders() != null) {
            for (ExchangeFolderInfo folder : settings.getFolders()) {
                restoreFolder(pst, folder, settings.getOptions(),
                        settings.getBeforeItemCallback());
            }
        } else {
            //backup root to the mailbox root Uri if no backup folders are specified
            for (FolderInfo f : pst.getRootFolder().getSubFolders()) {
                if (!StringHelper.equalsWithOptions(f.getDisplayName(),
                        ResourceStringDecoder.decode(new byte[]{}),
                        (short) 5)) {
                    restoreFolderTo(pst, f, getMailboxInfo().getRootUri(),
                            settings.getOptions(), settings.getBeforeItemCallback());
                }
            }
        }
    }

    private void restoreFolder(PersonalStorage pst, ExchangeFolderInfo sourceFolder,
                               int options, BeforeItemCallback callback) {
        if (pst == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // Create string collection for the folder hierarchy
        StringCollection folderParts = new StringCollection();
        folderParts.addItem(sourceFolder.getDisplayName());
        ExchangeFolderInfo parentFolderInfo = sourceFolder;

        String msgBoxRootFolderUri = getMailboxInfo().getRootUri();

        while (!StringHelper.isNullOrEmpty(parentFolderInfo.getParentUri())) {
            parentFolderInfo = getFolderInfo(parentFolderInfo.getParentUri());

            if (StringHelper.equalsIgnoreCase(msgBoxRootFolderUri, parentFolderInfo.getUri())) {
                break;
            }

            folderParts.addItem(parentFolderInfo.getDisplayName());
        }

        // Select root folder in the new Mailbox
        FolderInfo uplevel = pst.getRootFolder();

        for (int i = folderParts.size() - 1; i >= 0; i--) {
            uplevel = uplevel.getSubFolder(folderParts.get_Item(i));

            if (uplevel == null) {
                // the folder is missing in the storage
                return;
            }
        }

        FolderInfo targetParentFolder = uplevel;

        restoreContents(pst, targetParentFolder, sourceFolder, options, false, callback);
    }

    private void restoreFolderTo(PersonalStorage pst, FolderInfo source, String parentFolderUri,
                                 int options, BeforeItemCallback callback) {
        if (pst == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (source == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        ExchangeFolderInfo[] folder = new ExchangeFolderInfo[1];
        boolean newFolder = !folderExists(parentFolderUri, source.getDisplayName(), folder);
        ExchangeFolderInfo targetFolder = folder[0];

        if (newFolder) {
            createFolder(parentFolderUri, source.getDisplayName());
            folderExists(parentFolderUri, source.getDisplayName(), folder);
            targetFolder = folder[0];
        }

        restoreContents(pst, source, targetFolder, options, true, callback);
    }

    private void restoreContents(PersonalStorage pst, FolderInfo source,
                                 ExchangeFolderInfo newFolder, int options, boolean rootCall, BeforeItemCallback callback) {
        if (pst == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (source == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (callback != null) {
            ItemCallbackArgs args = new ItemCallbackArgs(source);
            callback.invoke(args);
        }

        FolderInfoCollection subFolders = source.getSubFolders();
        // if parameter of function says to delete missing folders
        if ((options & 2) == 2) {
            deleteMissingFolders(subFolders, listSubFolders(newFolder.getUri()));
        }

        //restore sub folders if needed
        if (rootCall || (options & 1) == 1) {
            for (FolderInfo f : subFolders) {
                restoreFolderTo(pst, f, newFolder.getUri(), options, callback);
            }
        }

        MessageInfoCollection messages = source.getContents();
        Iterable<ExchangeMessageInfo> exchMessages = listMessages(newFolder.getUri());

        // append other messages to destination folder checking duplicates
        for (MessageInfo message : messages) {
            boolean duplicate = false;
            MapiMessage mapiMessage = pst.extractMessage(message);

            for (ExchangeMessageInfo exchangeMessage : exchMessages) {
                if (StringHelper.equalsIgnoreCase(exchangeMessage.getSubject(),
                        mapiMessage.getSubject())
                        && (DateTime.op_Equality(exchangeMessage.getDateTime().toUniversalTime(),
                        mapiMessage.getDateTime().toUniversalTime())
                        || DateTime.op_Equality(exchangeMessage.getDateTime(), DateTime.MinValue))) {
                    duplicate = true;
                    break;
                }
            }

            MailConversionOptions convParams = new MailConversionOptions();
            convParams.setConvertAsTnef(true);

            if (!duplicate) {
                MailMessage eml = mapiMessage.toMailMessage(convParams);

                if (callback != null) {
                    ItemCallbackArgs args = new ItemCallbackArgs(eml);
                    callback.invoke(args);
                }

                appendMessage(newFolder.getUri(), eml);
            }
        }

        //should we delete missing messages?
        if ((options & 4) == 4) {
            Iterable<String> uids = new com.aspose.email.system.collections.generic.List<String>();

            for (ExchangeMessageInfo exchangeMessage : exchMessages) {
                //check message is on the destination folder
                boolean duplicate = false;

                for (MessageInfo message : messages) {
                    final MapiMessage mapiMessage = pst.extractMessage(message);

                    if (StringHelper.equalsIgnoreCase(exchangeMessage.getSubject(),
                            mapiMessage.getSubject())
                            && (DateTime.op_Equality(
                            exchangeMessage.getDateTime().toUniversalTime(),
                            mapiMessage.getDateTime().toUniversalTime())
                            || DateTime.op_Equality(exchangeMessage.getDateTime(),
                            DateTime.MinValue))) {
                        duplicate = true;
                        break;
                    }
                }

                //delete message
                if (!duplicate) {
                    ((com.aspose.email.system.collections.generic.List<String>) uids)
                            .addItem(exchangeMessage.getUniqueUri());
                }
            }

            deleteItems(uids, DeletionOptions.getDefault());
        }
    }

    private void deleteMissingFolders(FolderInfoCollection f,
                                      ExchangeFolderInfoCollection fi) {
        ExchangeFolderInfoCollection foldersToDelete = new ExchangeFolderInfoCollection();

        for (ExchangeFolderInfo folderInfo : fi) {
            boolean exists = false;

            for (FolderInfo folder : f) {
                if (StringHelper.equalsIgnoreCase(folderInfo.getDisplayName(),
                        folder.getDisplayName())) {
                    exists = true;
                    break;
                }
            }

            if (!exists) {
                foldersToDelete.addItem(folderInfo);
            }
        }

        deleteFolders(foldersToDelete, true);
    }

    /**
     * Gets the user availability for the time window.
     *
     * @param mailboxName The mailbox name.
     * @param timeWindow The time window to check availability for.
     * @return ExchangeUserAvailability.
     */
    public ExchangeUserAvailability checkUserAvailability(String mailboxName,
                                                          DateRange timeWindow) {
        if (StringHelper.isNullOrEmpty(mailboxName)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified",
                    ResourceStringDecoder.decode(new byte[]{}));
        }

        StringCollection recipients = new StringCollection();
        recipients.addItem(mailboxName);

        return checkUserAvailability(recipients, timeWindow).get_Item(0);
    }

    /**
     * Gets the user availability for the time window by mailbox name.
     *
     * @param mailboxNames The mailboxes list.
     * @param timeWindow The time window to check availability for.
     * @return An ExchangeUserAvailabilityCollection data for each mailbox.
     */
    public ExchangeUserAvailabilityCollection checkUserAvailability(
            StringCollection mailboxNames, DateRange timeWindow) {
        if (mailboxNames == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (timeWindow == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (mailboxNames.size() == 0) {
            return new ExchangeUserAvailabilityCollection();
        }

        GetUserAvailabilityRequestType GetAvailabilityRequest = new GetUserAvailabilityRequestType();
        GetAvailabilityRequest.setMailboxDataArray(
                new MailboxData[mailboxNames.size()]);

        // MailBox
        for (int i = 0; i < mailboxNames.size(); i++) {
            MailboxData mailData = new MailboxData();
            GetAvailabilityRequest.getMailboxDataArray().add(mailData);

            // EmailAddressType
            mailData.setEmail(
                    new com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddress());
            mailData.getEmail().setAddress(mailboxNames.get_Item(i));
            mailData.getEmail().setRoutingType(ResourceStringDecoder.decode(new byte[]{}));
            // MeetingAttendeeType
            mailData.setAttendeeType(MeetingAttendeeType.ORGANIZER);
        }

        //SerializableTimeZone
        GetAvailabilityRequest.setTimeZone(new SerializableTimeZone());
        // SerializableTimeZoneTime
        GetAvailabilityRequest.getTimeZone()
                .setDaylightTime(new SerializableTimeZoneTime());
        GetAvailabilityRequest.getTimeZone().getDaylightTime()
                .setTime(ResourceStringDecoder.decode(new byte[]{}));
        GetAvailabilityRequest.getTimeZone().getDaylightTime()
                .setDayOfWeek(DayOfWeekType.SUNDAY);
        // SerializableTimeZoneTime
        GetAvailabilityRequest.getTimeZone()
                .setStandardTime(new SerializableTimeZoneTime());
        GetAvailabilityRequest.getTimeZone().getStandardTime()
                .setTime(ResourceStringDecoder.decode(new byte[]{}));
        GetAvailabilityRequest.getTimeZone().getStandardTime()
                .setDayOfWeek(DayOfWeekType.SUNDAY);

        // FreeBusyViewOptionsType
        GetAvailabilityRequest
                .setFreeBusyViewOptions(new FreeBusyViewOptionsType());
        GetAvailabilityRequest.getFreeBusyViewOptions()
                .setTimeWindow(toDuration(timeWindow));
        GetAvailabilityRequest.getFreeBusyViewOptions().getRequestedView()
                .add(ResourceStringDecoder.decode(new byte[]{}));

        GetUserAvailabilityResponseType GetAvailabilityResponse = createServiceBinding()
                .getUserAvailability(GetAvailabilityRequest);

        if ((GetAvailabilityResponse.getFreeBusyResponseArray() == null)
                || (GetAvailabilityResponse.getFreeBusyResponseArray().size() < 1)) {
            throw new ExchangeException(ResourceStringDecoder.decode(new byte[]{}));
        }

        TextBuffer errors = null;
        ExchangeUserAvailabilityCollection freeBusyArray = new ExchangeUserAvailabilityCollection();

        for (int i = 0; i < GetAvailabilityResponse.getFreeBusyResponseArray().size();
             i++) {
            FreeBusyResponseType freeBusy = GetAvailabilityResponse
                    .getFreeBusyResponseArray().getFreeBusyResponse().get(i);

            if (freeBusy != null) {
                if (freeBusy.getResponseMessage().getResponseClass()
                        != ResponseClassType.SUCCESS) {
                    if (errors == null) {
                        errors = new TextBuffer(ResourceStringDecoder.decode(new byte[]{}));
                    }

                    errors.appendFormat(ResourceStringDecoder.decode(new byte[]{}),
                            new Object[]{TypeConverter.convertValue(
                                    freeBusy.getResponseMessage().getResponseCode()),
                                    freeBusy.getResponseMessage().getMessageText()});
                } else {
                    freeBusyArray.addItem(toUserAvailability(mailboxNames.get_Item(i),
                            freeBusy.getFreeBusyView()));
                }
            }
        }

        if (errors != null) {
            throw new ExchangeException(errors.toString());
        }

        return freeBusyArray;
    }

    // converts a free/busy view to ExchangeUserAvailability
    private ExchangeUserAvailability toUserAvailability(String user,
                                                        FreeBusyView freeBusyView) {
        ExchangeUserAvailability availability = new ExchangeUserAvailability();

        if (StringHelper.isNullOrEmpty(user)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified",
                    ResourceStringDecoder.decode(new byte[]{}));
        }

        if (freeBusyView == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // User
        availability.setUser(user);

        // Get CalendarEvent collection
        if (freeBusyView.getCalendarEventArray() != null) {
            for (CalendarEvent calendarEvent : freeBusyView.getCalendarEventArray()
                    .getCalendarEvent()) {
                availability.getCalendarAppointments()
                        .addItem(toCalendarEvent(calendarEvent));
            }
        }

        // WorkingHours
        if (freeBusyView.getWorkingHours() != null) {
            SerializableTimeZone stz = freeBusyView.getWorkingHours().getTimeZone();

            // Initialize TimeZoneRule based on values of SerializableTimeZoneTime
            availability.setStandardRule(
                    new TimeZoneRule(stz.getStandardTime().getBias(),
                            stz.getStandardTime().getTime(),
                            stz.getStandardTime().getDayOrder(),
                            stz.getStandardTime().getMonth(),
                            stz.getStandardTime().getDayOfWeek().value(),
                            stz.getStandardTime().getYear()));

            availability.setDaylightRule(
                    new TimeZoneRule(stz.getDaylightTime().getBias(),
                            stz.getDaylightTime().getTime(),
                            stz.getDaylightTime().getDayOrder(),
                            stz.getDaylightTime().getMonth(),
                            stz.getDaylightTime().getDayOfWeek().value(),
                            stz.getDaylightTime().getYear()));

            // Check for Bias
            availability.setBias(stz.getBias());

            // Get WorkingPeriod
            for (WorkingPeriod wperiod : freeBusyView.getWorkingHours()
                    .getWorkingPeriodArray().getWorkingPeriod()) {
                TimeSpan start = TimeSpan.fromMinutes(wperiod.getStartTimeInMinutes()).Clone();
                TimeSpan end = TimeSpan.fromMinutes(wperiod.getEndTimeInMinutes()).Clone();

                for (DayOfWeekType dow : wperiod.getDayOfWeek()) {
                    String day = dow.value();
                    switch (filterOperators.indexOf(StringHelper.dayNameKey(day))) {
                        // every day of the week
                        case 0:
                            for (int d = 0; d <= 6; d++) {
                                availability.getWorkingHours()
                                        .addItem(new ExchangeUserWorkingHours(d, start.Clone(), end.Clone()));
                            }
                            break;

                        // Fri
                        case 1:
                            availability.getWorkingHours().addItem(new ExchangeUserWorkingHours(5, start.Clone(), end.Clone()));
                            break;

                        // Mon
                        case 2:
                            availability.getWorkingHours().addItem(new ExchangeUserWorkingHours(1, start.Clone(), end.Clone()));
                            break;

                        // Sat
                        case 3:
                            availability.getWorkingHours().addItem(new ExchangeUserWorkingHours(6, start.Clone(), end.Clone()));
                            break;

                        // Sun
                        case 4:
                            availability.getWorkingHours().addItem(new ExchangeUserWorkingHours(0, start.Clone(), end.Clone()));
                            break;

                        // Thu
                        case 5:
                            availability.getWorkingHours().addItem(new ExchangeUserWorkingHours(4, start.Clone(), end.Clone()));
                            break;

                        // Tue
                        case 6:
                            availability.getWorkingHours().addItem(new ExchangeUserWorkingHours(2, start.Clone(), end.Clone()));
                            break;

                        // Wed
                        case 7:
                            availability.getWorkingHours().addItem(new ExchangeUserWorkingHours(3, start.Clone(), end.Clone()));
                            break;

                        // All working days
                        case 8:
                            // add monday-friday
                            for (int d = 1; d < 6; d++) {
                                availability.getWorkingHours()
                                        .addItem(new ExchangeUserWorkingHours(d, start.Clone(), end.Clone()));
                            }
                            break;

                        // Saturday and Sunday
                        case 9:
                            // saturday
                            availability.getWorkingHours()
                                    .addItem(new ExchangeUserWorkingHours(6, start.Clone(), end.Clone()));
                            // sunday
                            availability.getWorkingHours()
                                    .addItem(new ExchangeUserWorkingHours(0, start.Clone(), end.Clone()));
                            break;
                    }
                }
            }
        }

        // return new user availability
        return availability;
    }

    private ExchangeCalendarEvent toCalendarEvent(CalendarEvent calEvent) {
        if (calEvent == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // initialize new Event
        ExchangeCalendarEvent evt = new ExchangeCalendarEvent();

        // Duration
        evt.setDuration(new DateRange());
        evt.getDuration().setStart(DateTime.specifyKind(
                DateTimeConverter2.toDateTime(calEvent.getStartTime()), 1L).toLocalTime().Clone());
        evt.getDuration().setEnd(DateTime.specifyKind(
                DateTimeConverter2.toDateTime(calEvent.getEndTime()), 1L).toLocalTime().Clone());

        // BusyType
        evt.setBusyType(toLegacyFreeBusyValue(calEvent.getBusyType()));

        // CalendarEventDetails
        if (calEvent.getCalendarEventDetails() != null) {
            // CalendarEventDetails.Subject
            evt.setSubject(calEvent.getCalendarEventDetails().getSubject());

            // CalendarEventDetails.Location
            evt.setLocation(calEvent.getCalendarEventDetails().getLocation());
        }

        return evt;
    }

    protected com.aspose.email.internal.sync.SyncEvent cache = new com.aspose.email.internal.sync.SyncEvent(false);

    protected String watermark;

    private int toLegacyFreeBusyValue(LegacyFreeBusyType value)
    {
        switch (value)
        {
            case FREE:
                return 1;
            case BUSY:
                return 0;
            case OOF:
                return 3;
            case TENTATIVE:
                return 4;
            case NO_DATA:
                return 2;
            case WORKING_ELSEWHERE:
                return 5;
            default:
                throw new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { TypeConverter.asString(value) }));
        }
    }

    private Duration toDuration(DateRange range)
    {
        Duration duration = new Duration();
        duration.setStartTime(DateTimeConverter2.fromDateTime(range.getStart().toUniversalTime().Clone()));
        duration.setEndTime(DateTimeConverter2.fromDateTime(range.getEnd().toUniversalTime().Clone()));
        return duration;
    }

    /**
     * Gets permissions of the folder.
     * 
     * @param folderUrl
     *            Folder's URL.
     * @return Permission collection of the folder.
     */
    public ExchangePermissionCollection getFolderPermissions(String folderUrl)
    {
        if (StringHelper.isNullOrWhiteSpace(folderUrl))
        {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[] {}));
        }
        ExchangePermissionCollection permissions = new ExchangePermissionCollection();
        GetFolderType request = new GetFolderType();
        request.setFolderIds(new BaseFolderIdType[] { resolveFolderId(folderUrl) });
        request.setFolderShape(new FolderResponseShapeType());
        request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        GetFolderResponseType response = createServiceBinding().getFolder(request);
        if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { TypeConverter.asString(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText() }));
        }
        FolderInfoResponseMessageType folderResponseMessage = (FolderInfoResponseMessageType) response.getResponseMessages().getItems().get(0);
        if (folderResponseMessage.getFolders() != null && folderResponseMessage.getFolders().size() != 0)
        {
            if (TypeConverter.is(folderResponseMessage.getFolders().get(0), FolderType.class)
                || TypeConverter.is(folderResponseMessage.getFolders().get(0), ContactsFolderType.class))
            {
                PermissionSetType permissionSet = null;
                if (TypeConverter.is(folderResponseMessage.getFolders().get(0), FolderType.class))
                {
                    permissionSet = TypeConverter.as(folderResponseMessage.getFolders().get(0), FolderType.class).getPermissionSet();
                }
                if (permissionSet == null && TypeConverter.is(folderResponseMessage.getFolders().get(0), ContactsFolderType.class))
                {
                    permissionSet = TypeConverter.as(folderResponseMessage.getFolders().get(0), ContactsFolderType.class).getPermissionSet();
                }
                if (permissionSet != null && permissionSet.getPermissions() != null)
                {
                    for (PermissionType permission : permissionSet.getPermissions().getPermission())
                    {
                        permissions.addItem(toFolderPermission(permission));
                    }
                }
            }
            else if (TypeConverter.is(folderResponseMessage.getFolders().get(0), CalendarFolderType.class))
            {
                CalendarPermissionSetType permissionSet = TypeConverter.as(folderResponseMessage.getFolders().get(0), CalendarFolderType.class).getPermissionSet();
                if (permissionSet != null && permissionSet.getCalendarPermissions() != null)
                {
                    for (CalendarPermissionType permission : permissionSet.getCalendarPermissions().getCalendarPermission())
                    {
                        permissions.addItem(toCalendarPermission(permission));
                    }
                }
            }
        }
        return permissions;
    }

    private int toCalendarPermissionLevelValue(CalendarPermissionLevelType value)
    {
        switch (value)
        {
            case NONE:
                return 0;
            case EDITOR:
                return 87;
            case OWNER:
                return 983;
            case AUTHOR:
                return 47;
            case NONEDITING_AUTHOR:
                return 15;
            case PUBLISHING_EDITOR:
                return 215;
            case PUBLISHING_AUTHOR:
                return 175;
            case REVIEWER:
                return 3;
            case CONTRIBUTOR:
                return 5;
            case FREE_BUSY_TIME_ONLY:
                return 1024;
            case FREE_BUSY_TIME_AND_SUBJECT_AND_LOCATION:
                return 2048;
            default:
                return 1073741824;
        }
    }

    private ExchangeCalendarPermission toCalendarPermission(CalendarPermissionType permission)
    {
        if (permission == null)
            return null;
        ExchangeFolderUserInfo userInfo = (permission.getUserId() != null) ? toFolderUserInfo(permission.getUserId()) : new ExchangeFolderUserInfo();
        ExchangeCalendarPermission folderPermission = new ExchangeCalendarPermission(userInfo);
        folderPermission.setPermissionLevel(toCalendarPermissionLevelValue(permission.getCalendarPermissionLevel()));
        if (permission.canCreateItemsSpecified())
        {
            folderPermission.canCreateItems(permission.canCreateItems());
        }
        if (permission.canCreateSubFoldersSpecified())
        {
            folderPermission.canCreateSubFolders(permission.canCreateSubFolders());
        }
        if (permission.getDeleteItemsSpecified())
        {
            folderPermission.setDeleteItems(toPermissionActionValue(permission.getDeleteItems()));
        }
        if (permission.getEditItemsSpecified())
        {
            folderPermission.setEditItems(toPermissionActionValue(permission.getEditItems()));
        }
        if (permission.isFolderContactSpecified())
        {
            folderPermission.setFolderContact(permission.isFolderContact());
        }
        if (permission.isFolderOwnerSpecified())
        {
            folderPermission.setFolderOwner(permission.isFolderOwner());
        }
        if (permission.isFolderVisibleSpecified())
        {
            folderPermission.setFolderVisible(permission.isFolderVisible());
        }
        if (permission.getReadItemsSpecified())
        {
            folderPermission.setReadItems(toCalendarReadAccessValue(permission.getReadItems()));
        }
        return folderPermission;
    }

    private int toCalendarReadAccessValue(CalendarPermissionReadAccessType value)
    {
        switch (value)
        {
            case NONE:
                return 0;
            case FULL_DETAILS:
                return 1;
            case TIME_ONLY:
                return 2;
            case TIME_AND_SUBJECT_AND_LOCATION:
                return 4;
            default:
                throw new AsposeException(ResourceStringDecoder.decode(new byte[] {}));
        }
    }

    @Override
    protected void dispose(boolean disposing)
    {
        stopNotifications();
        cache.close();
        super.dispose(disposing);
    }

    private int toPermissionReadAccessValue(PermissionReadAccessType value)
    {
        switch (value)
        {
            case NONE:
                return 0;
            case FULL_DETAILS:
                return 1;
            default:
                throw new AsposeException(ResourceStringDecoder.decode(new byte[] {}));
        }
    }

    private int toPermissionLevelValue(PermissionLevelType value)
    {
        switch (value)
        {
            case NONE:
                return 0;
            case EDITOR:
                return 87;
            case OWNER:
                return 983;
            case AUTHOR:
                return 47;
            case NONEDITING_AUTHOR:
                return 15;
            case PUBLISHING_EDITOR:
                return 215;
            case PUBLISHING_AUTHOR:
                return 175;
            case REVIEWER:
                return 3;
            case CONTRIBUTOR:
                return 5;
            default:
                return 1073741824;
        }
    }

    public ExchangeFolderPermission toFolderPermission(PermissionType permission)
    {
        if (permission == null)
            return null;
        ExchangeFolderUserInfo userInfo = (permission.getUserId() != null) ? toFolderUserInfo(permission.getUserId()) : new ExchangeFolderUserInfo();
        ExchangeFolderPermission folderPermission = new ExchangeFolderPermission(userInfo);
        folderPermission.setPermissionLevel(toPermissionLevelValue(permission.getPermissionLevel()));
        if (permission.canCreateItemsSpecified())
        {
            folderPermission.canCreateItems(permission.canCreateItems());
        }
        if (permission.canCreateSubFoldersSpecified())
        {
            folderPermission.canCreateSubFolders(permission.canCreateSubFolders());
        }
        if (permission.getDeleteItemsSpecified())
        {
            folderPermission.setDeleteItems(toPermissionActionValue(permission.getDeleteItems()));
        }
        if (permission.getEditItemsSpecified())
        {
            folderPermission.setEditItems(toPermissionActionValue(permission.getEditItems()));
        }
        if (permission.isFolderContactSpecified())
        {
            folderPermission.setFolderContact(permission.isFolderContact());
        }
        if (permission.isFolderOwnerSpecified())
        {
            folderPermission.setFolderOwner(permission.isFolderOwner());
        }
        if (permission.isFolderVisibleSpecified())
        {
            folderPermission.setFolderVisible(permission.isFolderVisible());
        }
        if (permission.getReadItemsSpecified())
        {
            folderPermission.setReadItems(toPermissionReadAccessValue(permission.getReadItems()));
        }
        return folderPermission;
    }

    private int toPermissionActionValue(PermissionActionType value)
    {
        switch (value)
        {
            case NONE:
                return 0;
            case ALL:
                return 2;
            case OWNED:
                return 1;
            default:
                throw new AsposeException(ResourceStringDecoder.decode(new byte[] {}));
        }
    }

    protected PermissionType toPermissionType(ExchangeFolderPermission permission)
    {
        PermissionType permissionType = new PermissionType();
        permissionType.setUserId(toUserIdType(permission.getUserInfo()));
        switch (permission.getPermissionLevel())
        {
            case 0:
                permissionType.setPermissionLevel(PermissionLevelType.NONE);
                break;
            case 47:
                permissionType.setPermissionLevel(PermissionLevelType.AUTHOR);
                break;
            case 15:
                permissionType.setPermissionLevel(PermissionLevelType.NONEDITING_AUTHOR);
                break;
            case 3:
                permissionType.setPermissionLevel(PermissionLevelType.REVIEWER);
                break;
            case 5:
                permissionType.setPermissionLevel(PermissionLevelType.CONTRIBUTOR);
                break;
            case 87:
                permissionType.setPermissionLevel(PermissionLevelType.EDITOR);
                break;
            case 215:
                permissionType.setPermissionLevel(PermissionLevelType.PUBLISHING_EDITOR);
                break;
            case 175:
                permissionType.setPermissionLevel(PermissionLevelType.PUBLISHING_AUTHOR);
                break;
            case 983:
                permissionType.setPermissionLevel(PermissionLevelType.OWNER);
                break;
            default:
                permissionType.setPermissionLevel(PermissionLevelType.CUSTOM);
                permissionType.setCanCreateItems(permission.canCreateItems());
                permissionType.setCanCreateSubFolders(permission.canCreateSubFolders());
                permissionType.setDeleteItems(toPermissionActionType(permission.getDeleteItems()));
                permissionType.setEditItems(toPermissionActionType(permission.getEditItems()));
                permissionType.setIsFolderContact(permission.isFolderContact());
                permissionType.setIsFolderOwner(permission.isFolderOwner());
                permissionType.setIsFolderVisible(permission.isFolderVisible());
                permissionType.setReadItems(toPermissionReadAccessType(permission.getReadItems()));
                break;
        }
        return permissionType;
    }

    private PermissionActionType toPermissionActionType(int value)
    {
        switch (value)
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

    private PermissionReadAccessType toPermissionReadAccessType(int value)
    {
        switch (value)
        {
            case 0:
                return PermissionReadAccessType.NONE;
            case 1:
                return PermissionReadAccessType.FULL_DETAILS;
            default:
                return PermissionReadAccessType.NONE;
        }
    }

    private ExchangeFolderUserInfo toFolderUserInfo(UserIdType userId)
    {
        if (userId == null)
        {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }
        ExchangeFolderUserInfo userInfo = new ExchangeFolderUserInfo();
        if (userId.getDistinguishedUserSpecified())
        {
            userInfo.setUserAccountType(toDistinguishedUserValue(userId.getDistinguishedUser()));
        }
        userInfo.setSid(userId.getSID());
        userInfo.setPrimarySmtpAddress(userId.getPrimarySmtpAddress());
        userInfo.setDisplayName(userId.getDisplayName());
        return userInfo;
    }

    private int toDistinguishedUserValue(DistinguishedUserType value)
    {
        switch (value)
        {
            case ANONYMOUS:
                return 1;
            case DEFAULT:
                return 0;
            default:
                return 0;
        }
    }

    private DistinguishedUserType toDistinguishedUserType(int value)
    {
        switch (value)
        {
            case 1:
                return DistinguishedUserType.ANONYMOUS;
            case 0:
                return DistinguishedUserType.DEFAULT;
            default:
                return DistinguishedUserType.DEFAULT;
        }
    }

    private UserIdType toUserIdType(ExchangeFolderUserInfo userInfo)
    {
        UserIdType userId = new UserIdType();
        switch (userInfo.getUserAccountType())
        {
            case 1:
            case 0:
                userId.setDistinguishedUser(toDistinguishedUserType(userInfo.getUserAccountType()));
                break;
            default:
                break;
        }
        if (!StringHelper.isNullOrWhiteSpace(userInfo.getDisplayName()))
        {
            userId.setDisplayName(userInfo.getDisplayName());
        }
        if (!StringHelper.isNullOrWhiteSpace(userInfo.getPrimarySmtpAddress()))
        {
            userId.setPrimarySmtpAddress(userInfo.getPrimarySmtpAddress());
        }
        if (!StringHelper.isNullOrWhiteSpace(userInfo.getSid()))
        {
            userId.setSID(userInfo.getSid());
        }
        return userId;
    }

    protected ExchangeFolderInfo toFolderInfo(BaseFolderType folder)
    {
        ExchangeFolderInfo folderInfo = new ExchangeFolderInfo();
        if (folder == null)
        {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }
        if (folder.getFolderId() == null)
        {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[] {}));
        }
        folderInfo.setDisplayName(folder.getDisplayName());
        folderInfo.setFolderType(folderClassToFolderType(folder.getFolderClass()));
        folderInfo.setFolderClass(folder.getFolderClass());
        folderInfo.setChildFolderCount(folder.getChildFolderCountEx().intValue());
        folderInfo.setTotalCount(folder.getTotalCountEx().intValue());
        folderInfo.setUri(formatFolderId(folder.getFolderId()));
        folderInfo.setParentUri((folder.getParentFolderId() != null) ? formatFolderId(folder.getParentFolderId()) : StringHelper.Empty);
        FolderType f = TypeConverter.as(folder, FolderType.class);
        if (f != null)
        {
            folderInfo.setUnreadCount(f.getUnreadCountSpecified() ? f.getUnreadCount().intValue() : -1);
        }
        if (folder.getExtendedProperty() != null)
        {
            for (ExtendedPropertyType extProp : folder.getExtendedProperty())
            {
                PropertyDescriptor propertyDescriptor = toPropertyDescriptor(extProp.getExtendedFieldURI());
                Object value = toTypedPropertyValue(propertyDescriptor, extProp.getItem(), charsetName);
                if (PropertyDescriptor.op_Equality(propertyDescriptor, KnownPropertyList.ATTRIBUTE_HIDDEN))
                {
                    folderInfo.setHidden(com.aspose.email.internal.core.ByteStringConverter.toBoolean(value));
                }
                if (PropertyDescriptor.op_Equality(propertyDescriptor, KnownPropertyList.MESSAGE_SIZE))
                {
                    folderInfo.setFolderSize(com.aspose.email.internal.core.ByteStringConverter.toLong(value));
                }
            }
        }
        return folderInfo;
    }

    public UnifiedMessagingConfiguration getUMConfiguration()
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public String playOnPhone(String messageId, String dialString)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public void disconnectPhoneCall(String callId)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public CallInformation getCallInfo(String callId)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public String[] getServerTimeZoneIds()
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public String[] getServerTimeZoneIds(String... timeZoneIds)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public String[] getServerTimeZoneIds(Iterable<String> timeZoneIds)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public String[] markAsJunk(boolean isJunk, String... messageUriEn)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public String[] markAsJunk(boolean isJunk, boolean moveItem, String... messageUriEn)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public String[] markAsJunk(boolean isJunk, Iterable<String> messageUriEn)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public String[] markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUriEn)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public void markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUriEn, String[][] movedMessageIds, String[][] failedMessageIds,
            String[][] errorMessages)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public void markAllItemsAsRead()
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public void markAllItemsAsUnread()
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }

protected ClientContext clientContext;

    /**
     * Mark messages in folder as read
     *
     * @param folderIds Identifiers of a folder
     */
    public void markAllItemsAsRead(String... folderIds) {
        throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Mark messages in folder as unread
     *
     * @param folderIds Identifiers of a folder
     */
    public void markAllItemsAsUnread(String... folderIds) {
        throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Mark messages in folder as read
     *
     * @param folderIds Identifiers of a folder
     */
    public void markAllItemsAsRead(Iterable<String> folderIds) {
        throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Mark messages in folder as unread
     *
     * @param folderIds Identifiers of a folder
     */
    public void markAllItemsAsUnread(Iterable<String> folderIds) {
        throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Mark messages in folder as read or unread
     *
     * @param read               If set to <c>true</c> mark messages as read
     * @param folderIds Identifiers of a folder
     */
    public void markAllItems(boolean read, String... folderIds) {
        throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Mark messages in folder as read or unread
     *
     * @param read                   If set to <c>true</c> mark messages as read
     * @param suppressReadReceipts   If set to <c>true</c> suppress send read receipts for messages
     * @param folderIds Identifiers of a folder
     */
    public void markAllItems(boolean read, boolean suppressReadReceipts, String... folderIds) {
        throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
    * Mark messages in folder as read or unread
    *
    * @param read If set to <c>true</c> mark messages as read
    * @param suppressReadReceipts If set to <c>true</c> suppress send read receipts for messages
    * @param folderIds Identifiers of a folder
    */
    public void markAllItems(boolean read, boolean suppressReadReceipts, Iterable<String> folderIds)
    {
        throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Sends the item.
     *
     * @param item         The item.
     * @param msg          The MSG.
     * @param errorMessage The format of the error message.
     */
    private void sendItem(SmartResponseType item, MailMessage msg, String errorMessage) {
        msg.isDraft(false);
        SoapTransport client = createServiceBinding();
        item.setNewBodyContent(new BodyType());
        item.getNewBodyContent().setBodyType(msg.isBodyHtml() ? BodyTypeType.HTML : BodyTypeType.TEXT);
        item.getNewBodyContent().setValue(msg.getBody());
        if (msg.getDeliveryNotificationOptions() == 1) {
            item.setIsReadReceiptRequested(true);
            item.setIsDeliveryReceiptRequested(true);
        }

        com.aspose.email.system.collections.generic.List<ExtendedPropertyType> headers = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();
        for (String key : msg.getHeaders().getAllKeys()) {
            Object value = msg.getHeaders().getRawValue(key);
            if (TypeConverter.is(value, String.class)) {
                PathToExtendedFieldType headerPath = new PathToExtendedFieldType();
                headerPath.setDistinguishedPropertySetId(DistinguishedPropertySetType.INTERNET_HEADERS);
                headerPath.setPropertyName(key);
                headerPath.setPropertyType(MapiPropertyTypeType.STRING);

                ExtendedPropertyType header = new ExtendedPropertyType();
                header.setExtendedFieldURI(headerPath);
                header.setValue((String) value);

                headers.addItem(header);
            }
        }

        if (headers.size() > 0 && !TypeConverter.is(item, ForwardItemType.class) && !TypeConverter.is(item, ReplyToItemType.class) && !TypeConverter.is(item, ReplyAllToItemType.class)) {
            item.setExtendedProperty(headers.toArray(new ExtendedPropertyType[0]));
        }

        CreateItemType request = new CreateItemType();
        request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
        request.setItems(new NonEmptyArrayOfAllItemsType());
        request.getItems().setItems(new ItemType[]{item});

        ItemInfoResponseMessageType response = (ItemInfoResponseMessageType) client.createItem(request).getResponseMessages().getItems().get(0);
        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringExtensions.format(errorMessage, new Object[]{TypeConverter.enumToString(response.getResponseCode()), response.getMessageText()}));
        }

        ItemIdType itemId = new ItemIdType();
        if (msg.getAttachments() != null && msg.getAttachments().size() > 0) {
            ArrayList attachments = new ArrayList();
            for (Attachment att : msg.getAttachments()) {
                FileAttachmentType fileType = new FileAttachmentType();
                MemoryStream attStream = new MemoryStream();
                try {
                    att.copyStream(attStream);
                    fileType.setContent(attStream.toArray());
                } finally {
                    if (attStream != null)
                        attStream.dispose();
                }

                fileType.setName(att.getName());
                fileType.setContentType(att.getContentType().getMediaType());
                attachments.addItem(fileType);
            }

            CreateAttachmentType attachRequest = new CreateAttachmentType();
            attachRequest.setAttachments(new NonEmptyArrayOfAttachmentsType());
            attachRequest.getAttachments().getItemAttachmentOrFileAttachment().addAll(attachments);
            attachRequest.setParentItemId(response.getItems().getItems()[0].getItemId());

            CreateAttachmentResponseType attachResponse = client.createAttachment(attachRequest);
            for (AttachmentInfoResponseMessageType m : (List<AttachmentInfoResponseMessageType>) (List) attachResponse.getResponseMessages().getItems()) {
                if (m.getResponseClass() != ResponseClassType.SUCCESS) {
                    throw new ExchangeException(StringExtensions.format(errorMessage, new Object[]{TypeConverter.enumToString(m.getResponseCode()), m.getMessageText()}));
                }
            }

            List list = attachResponse.getResponseMessages().getItems();
            List attList = ((AttachmentInfoResponseMessageType) list.get(list.size() - 1)).getAttachments().getItemAttachmentOrFileAttachment();
            AttachmentType atthr = (AttachmentType) attList.get(attList.size() - 1);
            itemId.setChangeKey(atthr.getAttachmentId().getRootItemChangeKey());
            itemId.setId(atthr.getAttachmentId().getRootItemId());
        }
        else {
            itemId = response.getItems().getItems()[0].getItemId();
        }

        DistinguishedFolderIdType target = new DistinguishedFolderIdType();
        target.setId(DistinguishedFolderIdNameType.SENTITEMS);

        SendItemType sendRequest = new SendItemType();
        sendRequest.setSavedItemFolderId(new TargetFolderIdType());
        sendRequest.getSavedItemFolderId().setItem(target);
        sendRequest.setSaveItemToFolder(true);
        sendRequest.setItemIds(new BaseItemIdType[1]);
        sendRequest.getItemIds().add(itemId);

        ResponseMessageType sendResponse = (ResponseMessageType) client.sendItem(sendRequest).getResponseMessages().getItems().get(0);
        if (sendResponse.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringExtensions.format(errorMessage, new Object[]{TypeConverter.enumToString(sendResponse.getResponseCode()), sendResponse.getMessageText()}));
        }
    }

    /**
     * Replies to the item.
     *
     * @param msg       The MSG.
     * @param referenceId The reference item unique id.
     */
    private void replyToItem(MailMessage msg, ItemIdType referenceId) {
        ReplyToItemType item = new ReplyToItemType();
        item.setReferenceItemId(referenceId);

        item.setCcRecipients(new ArrayOfRecipientsType());
        Iterator iterator = msg.getCC().iterator();
        while (iterator.hasNext()) {
            MailAddress addr = (MailAddress) iterator.next();
            EmailAddressType a = createEmailAddress(addr);
            item.getCcRecipients().add(a);
        }

        item.setBccRecipients(new ArrayOfRecipientsType());
        Iterator iterator1 = msg.getBcc().iterator();
        while (iterator1.hasNext()) {
            MailAddress addr = (MailAddress) iterator1.next();
            EmailAddressType a = createEmailAddress(addr);
            item.getBccRecipients().add(a);
        }

        sendItem(item, msg, ByteStringHelper.decode(new byte[]{}));
    }

    private ItemIdType toItemId(ExchangeMessageInfo msg) {
        ItemIdType refId = new ItemIdType();
        ExchangeItemReference msgRef = TypeConverter.as(msg, ExchangeItemReference.class);
        refId.setId(msgRef.getUniqueUri());
        refId.setChangeKey(msgRef.getChangeKey());
        return refId;
    }

    /**
     * Reply to email message on server
     *
     * @param message           The message
     * @param referencedMessage The information about original message on server
     */
    public void reply(MailMessage message, ExchangeMessageInfo referencedMessage) {
        replyToItem(message, toItemId(referencedMessage));
    }

    /**
     * Reply to email message on server
     *
     * @param message           The message
     * @param referencedUri The URI of original message
     */
    public void reply(MailMessage message, String referencedUri) {
        replyToItem(message, parseItemId(referencedUri));
    }

    /**
     * Reply to all recipients of original message
     *
     * @param message           The reply message
     * @param referencedMessage The information about original message on server
     */
    public void replyAll(MailMessage message, ExchangeMessageInfo referencedMessage) {
        ReplyAllToItemType item = new ReplyAllToItemType();
        item.setReferenceItemId(toItemId(referencedMessage));

        item.setCcRecipients(new ArrayOfRecipientsType());
        Iterator iterator = message.getCC().iterator();
        while (iterator.hasNext()) {
            MailAddress addr = (MailAddress) iterator.next();
            EmailAddressType a = createEmailAddress(addr);
            item.getCcRecipients().add(a);
        }

        item.setBccRecipients(new ArrayOfRecipientsType());
        Iterator iterator1 = message.getBcc().iterator();
        while (iterator1.hasNext()) {
            MailAddress addr = (MailAddress) iterator1.next();
            EmailAddressType a = createEmailAddress(addr);
            item.getBccRecipients().add(a);
        }

        sendItem(item, message, ByteStringHelper.decode(new byte[]{}));
    }

    /**
     * Forwards the item.
     *
     * @param msg         The MSG.
     * @param referenceId The reference item unique id.
     */
    private void forwardItem(MailMessage msg, ItemIdType referenceId) {
        ForwardItemType item = new ForwardItemType();
        item.setReferenceItemId(referenceId);
        item.setSubject(msg.getSubject());

        int i = 0;
        item.setToRecipients(new EmailAddressType[msg.getTo().size()]);
        for (MailAddress mailAddress : msg.getTo()) {
            EmailAddressType input = createEmailAddress(mailAddress);
            item.getToRecipients().add(input);
        }

        i = 0;
        item.setCcRecipients(new EmailAddressType[msg.getCC().size()]);
        for (MailAddress mailAddress : msg.getCC()) {
            EmailAddressType input = createEmailAddress(mailAddress);
            item.getCcRecipients().add(input);
        }

        i = 0;
        item.setBccRecipients(new EmailAddressType[msg.getBcc().size()]);
        for (MailAddress mailAddress : msg.getBcc()) {
            EmailAddressType input = createEmailAddress(mailAddress);
            item.getBccRecipients().add(input);
        }

        item.setFrom(new SingleRecipientType());
        item.getFrom().setItem(createEmailAddress(msg.getFrom()));

        sendItem(item, msg, ByteStringHelper.decode(new byte[]{}));
    }

    /**
     * Forward email message to other recipient.
     *
     * @param message           The message
     * @param referencedMessage The information about original message on server
     */
    public void forward(MailMessage message, ExchangeMessageInfo referencedMessage) {
        forwardItem(message, toItemId(referencedMessage));
    }

    /**
     * Forward email message to other recipient.
     *
     * @param message           The message
     * @param referencedUri The URI of original message
     */
    public void forward(MailMessage message, String referencedUri) {
        forwardItem(message, parseItemId(referencedUri));
    }

    /**
     * Returns copies of the extra headers.
     *
     * @return List of headers.
     */
    public com.aspose.email.system.collections.generic.List<KeyValuePair<String, String>> getHeaders() {
        synchronized (extraHeaders) {
            com.aspose.email.system.collections.generic.List<KeyValuePair<String, String>> result = new com.aspose.email.system.collections.generic.List<KeyValuePair<String, String>>();
            KeyValuePair kvp;
            Iterator iterator = extraHeaders.iterator();
            while (iterator.hasNext()) {
                kvp = (KeyValuePair) iterator.next();
                result.addItem((KeyValuePair) kvp.Clone());
            }

            return result;
        }
    }

    /**
     * Adds a header to the extra headers, replacing any header with the same name.
     *
     * @param name  Header name.
     * @param value Header content.
     */
    public void addHeader(String name, String value) {
        synchronized (extraHeaders) {
            if (extraHeaders.containsKey(name)) {
                extraHeaders.removeItemByKey(name);
            }

            extraHeaders.addItem(name, value);
        }
    }

    /**
     * Removes a header from the extra headers.
     *
     * @param name Header name.
     */
    public void removeHeader(String name) {
        synchronized (extraHeaders) {
            if (extraHeaders.containsKey(name)) {
                extraHeaders.removeItemByKey(name);
            }
        }
    }

    /**
     * Creates exchange distribution list with necessary users.
     *
     * @param distributionList The list.
     * @param members          The members.
     */
    public String createDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
    {
        throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Adds members to existing distribution list.
     *
     * @param distributionList The list.
     * @param members          The members.
     */
    public void addToDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
    {
        throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Deletes members from existing distribution list.
     *
     * @param distributionList The list.
     * @param members          The members to delete.
     */
    public void deleteFromDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
    {
        throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Deletes distribution list.
     *
     * @param distributionList  The list.
     * @param deletePermanently If set to <c>true</c> delete the list permanently.
     */
    public void deleteDistributionList(ExchangeDistributionList distributionList, boolean deletePermanently)
    {
        throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Gets the list of distribution lists.
     *
     * @return List of distribution lists
     */
    public ExchangeDistributionList[] listDistributionLists()
    {
        throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Fetches all members of a distribution list.
     *
     * @param distributionList The list.
     * @return List of members
     */
    public MailAddressCollection fetchDistributionList(ExchangeDistributionList distributionList)
    {
        throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Expands distribution list group and returns its members.
     *
     * @param mailAddress the mail address of group.
     * @return List of members
     */
    public MailAddressCollection expandDistributionList(MailAddress mailAddress)
    {
        throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Creates the calendar sharing invitation message.
     *
     * @param recipient The recipient.
     * @return MapiMessage.
     */
    public MapiMessage createCalendarSharingInvitationMessage(String recipient) {
        SharingInvitationBuilder builder = new SharingInvitationBuilder();
        FolderIdType calendar = (FolderIdType) this.resolveFolderId(this.getMailboxInfo().getCalendarUri());

        EmailAddressType sender = resolveCurrentUser();
        builder.setSearchKey(recipient);
        builder.setMailAddress(new MailAddress(sender.getEmailAddress(), sender.getName(), true));
        builder.setEntryId(this.getInboxEntryId());

        String uri = convertId(calendar.getId(), sender.getEmailAddress());
        builder.setDisplayText(uri);
        return builder.toMapiMessage();
    }

    private EmailAddressType resolveCurrentUser() {
        ResolveNamesType command = new ResolveNamesType();
        command.setReturnFullContactData(true);
        command.setUnresolvedEntry(((NetworkCredential) getCredentials()).getUserName());
        SoapTransport client = createServiceBinding();
        ResolveNamesResponseMessageType response = (ResolveNamesResponseMessageType) client.resolveNames(command).getResponseMessages().getItems().get(0);
        if (response.getResponseClass() == ResponseClassType.ERROR) {
            throw new ExchangeException(StringExtensions.format(ByteStringHelper.decode(new byte[]{}), new Object[]{TypeConverter.enumToString(response.getResponseCode()), response.getMessageText()}));
        }

        if (response.getResolutionSet() == null || response.getResolutionSet().getResolution() == null || response.getResolutionSet().getResolution().size() < 1) {
            throw new ExchangeException("Empty response was received");
        }

        Iterator iterator = response.getResolutionSet().getResolution().iterator();
        while (iterator.hasNext()) {
            ResolutionType resolution = (ResolutionType) iterator.next();
            if (resolution.getMailbox() != null && resolution.getMailbox().getMailboxType() == MailboxTypeType.MAILBOX) {
                return resolution.getMailbox();
            }

        }

        throw new ExchangeException("Empty response was received");
    }

    /// <summary>
    /// Gets entry id for the Inbox folder of the current user
    /// </summary>
    private String getInboxEntryId() 
    {
        GetFolderType getInfoRequest = new GetFolderType();

        DistinguishedFolderIdType findFolderId = new DistinguishedFolderIdType();
        findFolderId.setId(com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType.INBOX);
        getInfoRequest.setFolderIds(new BaseFolderIdType[] { findFolderId });
        getInfoRequest.setFolderShape(new FolderResponseShapeType());
        getInfoRequest.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);

        PathToExtendedFieldType property = new PathToExtendedFieldType();
        BasePathToElementType[] additionalProperties = new BasePathToElementType[1];
        property.setPropertyTag(ResourceStringDecoder.decode(new byte[] { }));
        property.setPropertyType(MapiPropertyTypeType.BINARY);
        additionalProperties[0] = property;
        getInfoRequest.getFolderShape().setAdditionalProperties(additionalProperties);

        FolderInfoResponseMessageType getInfoResponse = (FolderInfoResponseMessageType) createServiceBinding()
                    .getFolder(getInfoRequest).getResponseMessages().getItems().get(0);
        if (getInfoResponse.getResponseClass() != ResponseClassType.SUCCESS) {
            // error in response context
            throw new ExchangeException(
                StringHelper.format(ResourceStringDecoder.decode(new byte[] { }),
                    new Object[] {TypeConverter.enumToObject(getInfoResponse.getResponseCode()),
                    getInfoResponse.getMessageText()}));
        }

        return StringHelper.replace(BitConverter.toString(ByteStringConverter.fromBase64String(
                    ((ExtendedPropertyType) getInfoResponse.getFolders().get(0).getExtendedProperty()
                        .get(0)).getItem().toString())), "-", "");
    }

    /// <summary>
    /// Converts an EWS identifier to the hex entry id format.
    /// </summary>
    /// <param name="id">The identifier converted.</param>
    /// <param name="mailbox">The mailbox the identifier belongs to.</param>
    /// <returns>A converted identifier</returns>
    private String convertId(String id, String mailbox) 
    {
        ConvertIdType request = new ConvertIdType();
        request.setSourceIds(new AlternateIdBaseType[1]);
            
        AlternateIdType sourceId = new AlternateIdType();
        sourceId.setFormat(IdFormatType.EWS_ID);            
        sourceId.setId(id);
        sourceId.setMailbox(mailbox);

        request.getSourceIds().add(sourceId);
            
        // set fields
        request.setDestinationFormat(IdFormatType.HEX_ENTRY_ID);

        // send request
        ConvertIdResponseMessageType response = (ConvertIdResponseMessageType) createServiceBinding()
                    .convertId(request).getResponseMessages().getItems().get(0);
        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(
                StringHelper.format(ResourceStringDecoder.decode(new byte[] { }),
                    new Object[] {TypeConverter.enumToObject(response.getResponseCode()),
                    response.getMessageText()}));
        }

        return ((AlternateIdType)response.getAlternateId()).getId();
    }

    /// <summary>
    /// Gets folder identifier by default or by the specified folder URI
    /// </summary>
    /// <param name="folderUri"> The folder URI</param>
    /// <returns>Base folder identifier</returns>
    protected BaseFolderIdType getFolderId2(String folderUri) 
    {
        if (!StringHelper.isNullOrEmpty(folderUri))
            return resolveFolderId(folderUri);
        
        if (!StringHelper.isNullOrEmpty(currentCalendarFolderUri))
            return resolveFolderId(currentCalendarFolderUri);

        DistinguishedFolderIdType distinguishedId = new DistinguishedFolderIdType();
        distinguishedId.setId(com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType.CALENDAR);
        return distinguishedId;
    }

    /// <summary>
    /// Gets list of subfolders for the specified folder
    /// </summary>
    /// <param name="parentFolder">Parent folder</param>
    /// <returns>List of subfolders for the specified folder</returns>
    public ExchangeFolderInfoCollection listSubFolders(ExchangeFolderInfo parentFolder) 
    {
        return listSubFolders(parentFolder.getUri());
    }

    public ExchangeMessageInfoCollection listMessages(String folder, int maxNumberOfMessages)
    {
        return listMessagesByOption(folder, maxNumberOfMessages, 0);
    }

    public ExchangeMessageInfoCollection listMessagesByMaxNumberOfMessages(String folder, int maxNumberOfMessages)
    {
        return listMessagesByOption(folder, maxNumberOfMessages, 0);
    }

    /// <summary>
    /// Checks if folder exists.
    /// </summary>
    /// <param name="parentFolderUri">Parent folder.</param>
    /// <param name="folderName">Name of the folder to check.</param>
    /// <returns>True if folder exists, False otherwise.</returns>
    public boolean folderExists(String parentFolderUri, String folderName) 
    {
        return folderExists(parentFolderUri, folderName,new ExchangeFolderInfo [] {null});
    }

    /// <summary>
    /// Deletes item from the server
    /// </summary>
    /// <param name="itemUri">The Item identifier</param>
    public void deleteItem(String itemUri, DeletionOptions options) 
    {
        if (StringHelper.isNullOrEmpty(itemUri)) {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null",
                    ResourceStringDecoder.decode(new byte[] { }));
        }

        deleteItems(Array.toGenericList(new String [] {itemUri}), options);
    }

    /// <summary>
    /// Deletes multiple items from the server
    /// </summary>
    /// <param name="itemUris">The Items identifiers</param>
    public void deleteItems(Iterable<String> itemUris, DeletionOptions options) 
    {
        if (itemUris == null) {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null",
                    ResourceStringDecoder.decode(new byte[] { }));
        }

        // create target-item-ids collection...
        List<ItemIdType> itemIds = new List<ItemIdType>();

        for (String itemUri : itemUris) {
            itemIds.addItem(toItemId(itemUri));
        }

        // nothing to delete
        if (itemIds.size() == 0) {
            return;
        }

        if (options == null) {
            options = DeletionOptions.getDefault();
        }

        SoapTransport2 binding = createServiceBinding();
        com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType request = new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType();

        // Set deleteType from deletion options
        switch (options.getType()) {
            case 1:
                request.setDeleteType(com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType.MOVE_TO_DELETED_ITEMS);
                break;
            case 0:
                request.setDeleteType(com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType.HARD_DELETE);
                break;
            case 2:
                request.setDeleteType(com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType.HARD_DELETE);
                break;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                        TypeConverter.box(options.getType()).intValue());
        }

        // Set itemIds array
        request.setItemIds(itemIds.toArray(new ItemIdType[] { }));

        // Set AffectedTaskOccurrences to AllOccurrences (recurring tasks)
        request.setAffectedTaskOccurrences(com.aspose.email.microsoft.schemas.exchange.services._2006.types.AffectedTaskOccurrencesType.ALL_OCCURRENCES);

        // Additional calendar deletion option - send meeting cancellations
        CalendarDeletionOptions calendarOptions = TypeConverter.tryCast(options, 
                CalendarDeletionOptions.class);
        if (calendarOptions != null) {
            switch (calendarOptions.getNotyficationType()) {
                case 0:
                    break;
                case 1:
                    request.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_TO_NONE);
                    break;
                case 2:
                    request.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_ONLY_TO_ALL);
                    break;
                case 3:
                    request.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY);
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                            TypeConverter.box(calendarOptions.getNotyficationType()).intValue());
            }
        }

        DeleteItemResponseType deleteItemResponse = binding.deleteItem(request);
        for (int i = 0; i < deleteItemResponse.getResponseMessages().getItems().size(); i++) {
            ResponseMessageType responseType = (ResponseMessageType) deleteItemResponse.getResponseMessages().getItems()
                    .get(i);
            if (responseType.getResponseClass() != ResponseClassType.SUCCESS) {
                // error in response context
                throw new ExchangeException(
                    StringHelper.format("Deletion failed. Response code: {0}, Message text: {1}",
                        new Object[] {TypeConverter.enumToObject(responseType.getResponseCode()),
                        responseType.getMessageText()}));
            }
        }
    }

    /// <summary>
    /// Appends the message to the default user mailbox
    /// </summary>
    /// <param name="message">An added message</param>
    /// <returns>An added item identifier</returns>
    public String appendMessage(com.aspose.email.MailMessage message) 
    {
        String inboxEntryId = getMailboxInfo().getInboxUri();
        return appendMessage(inboxEntryId, message);
    }

    /// <summary>
    /// Appends a message to the specified folder.
    /// </summary>
    /// <param name="folderUri">The folder uri.</param>
    /// <param name="message">The message added.</param>
    /// <returns>An item identifier</returns>
    public String appendMessage(String folderUri, com.aspose.email.MailMessage message) 
    {
        return appendMessages(folderUri, message)[0];
    }

    public String [] appendMessages(com.aspose.email.MailMessage... messages) 
    {
        return appendMessages(getMailboxInfo().getInboxUri(), Array.toGenericList(messages));
    }

    public String [] appendMessages(Iterable<com.aspose.email.MailMessage> messages) 
    {
        return appendMessages(getMailboxInfo().getInboxUri(), messages);
    }

    public String [] appendMessages(String folderUri, com.aspose.email.MailMessage... messages) 
    {
        return appendMessages(folderUri, Array.toGenericList(messages));
    }

    public String [] appendMessages(String folderUri, Iterable<com.aspose.email.MailMessage> messages) 
    {
        List<Long> flags = new List<Long>();

        for (MailMessage message : messages) {
            long messageFlags = 0;

            if (message.isDraft()) {
                messageFlags |= 8L;
            }
            else {
                messageFlags |= 4L;
            }

            if (message.isSensitiveHeaderSet()) {
                messageFlags |= 1L;
            }

            flags.add(Long.valueOf(messageFlags));
        }

        return uploadMessages(folderUri, messages, flags);
    }

    public String [] appendMapiMessages(String folderUri, Iterable<com.aspose.email.MapiMessage> messages) 
    {
        List<com.aspose.email.MailMessage> mailMessages = new List<com.aspose.email.MailMessage>();
        List<Long> flags = new List<Long>();

        for (MapiMessage message : messages) {
            mailMessages.add(message.toMailMessage(new MailConversionOptions()));
            flags.add(Long.valueOf(message.getFlags()));
        }

        return uploadMessages(folderUri, mailMessages, flags);
    }

    private String [] uploadMessages(String folderUri, Iterable<com.aspose.email.MailMessage> messages, 
        List<Long> flags) 
    {
        if (StringHelper.isNullOrEmpty(folderUri)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified",
                    ResourceStringDecoder.decode(new byte[] { }));
        }

        if (messages == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] { }));
        }

        List<ItemType> itemsToCreate = new List<ItemType>();
        List<MessageToPost> messagesToPost = new List<MessageToPost>();
        List<com.aspose.email.MailMessage> mailMessages = new List<com.aspose.email.MailMessage>();
        final int MaxPackSize = 500;

        for (MailMessage msg : messages) {
            mailMessages.add(msg);
        }

        List<String> uploadedUris = new List<String>();

        // post items in packs of at most MaxPackSize messages...
        for (int i = 0; i < mailMessages.size(); i++) {
            MessageToPost messageToPost = new MessageToPost();
            messageToPost.message = mailMessages.get_Item(i);
            messageToPost.flags = flags.get_Item(i);

            messagesToPost.addItem(messageToPost);

            if (messagesToPost.size() >= MaxPackSize || (i + 1) >= mailMessages.size()) {
                // there are too many messages, or it is already all messages - prepare the request...
                CreateItemType requestType = createItemRequest(folderUri);

                // prepare items to upload...
                for (MessageToPost messageToPost1 : messagesToPost) {
                    MailMessage mailMessage = messageToPost1.message;

                    ItemType createdItem = toItemType(mailMessage, false);

                    // add flags...
                    List<ExtendedPropertyType> msgProperties = new List<ExtendedPropertyType>();
                    java.util.List extendedProperties = createdItem.getExtendedProperty();

                    if (extendedProperties != null) {
                        msgProperties.addAll(extendedProperties);
                    }

                    long messageFlags = messageToPost1.flags;

                    msgProperties.addItem(toExtendedProperty(KnownPropertyList.MESSAGE_FLAGS, 
                                LongParser.format(messageFlags)));

                    DateTime time = mailMessage.getDate2();
                    if (DateTime.op_Equality(time, DateTime.MinValue)) {
                        time = DateTime.getNow();
                    }

                    
                    msgProperties.addItem(
                        toExtendedProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, 
                            time.toUniversalTime().toString(
                                ResourceStringDecoder.decode(new byte[] { }))));

                    // extended properties
                    Iterator iterator = mailMessage.getPropertyValues().getKeys().iterator();
                    while (iterator.hasNext()) 
                    {
                        PropertyDescriptor descriptor = (PropertyDescriptor) iterator.next();
                        if (isSpecialProperty(descriptor))
                            continue;
                            
                        if (descriptor != null) {
                            msgProperties.addItem(
                                toExtendedProperty(descriptor, mailMessage.getPropertyValues().get_Item(descriptor)));
                        }
                    }
                    createdItem.setExtendedProperty(msgProperties.toArray(new ExtendedPropertyType[] { }));

                    // add item...
                    itemsToCreate.addItem(createdItem);

                    requestType.getItems().setItems(itemsToCreate.toArray(new ItemType[] { }));
                }

                // send request...
                SoapTransport2 binding = createServiceBinding();
                CreateItemResponseType createItemResponse = binding.createItem(requestType);

                TextBuffer sb = null;

                // process all responses...
                for (ItemInfoResponseMessageType responseMessage : (java.util.List<ItemInfoResponseMessageType>) (java.util.List) createItemResponse
                        .getResponseMessages().getItems()) 
                {
                    if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
                        // error in response context
                        if (sb == null) {
                            sb = new TextBuffer();
                        }

                        sb.appendFormat(
                            StringHelper.concat(new String[] {"Operation failed. Response code: {0}, Message text: {1}",
                                    ResourceStringDecoder.decode(new byte[] { })}),
                            new Object[] {TypeConverter.enumToObject(responseMessage.getResponseCode()),
                                responseMessage.getMessageText()});

                        continue;
                    }

                    uploadedUris.addItem(responseMessage.getItems().getItems()[0].getItemId().getId());
                }

                // stop if there are errors in response...
                if (sb != null && sb.getLength() > 0) {
                    throw new com.aspose.email.ExchangeException(StringHelper.trim(sb.toString()));
                }

                // reset to default state...
                messagesToPost.clear();
                itemsToCreate.clear();
            }
        }

        // return uri list for the uploaded items...
        return uploadedUris.toArray(new String[] { });
    }

    public String appendMessage(MapiMessage mapiMessage) 
    {
        String inboxEntryId = getMailboxInfo().getInboxUri();

        return appendMessage(inboxEntryId, mapiMessage, false);
    }

    public String appendMessage(MapiMessage mapiMessage, boolean markAsSent) 
    {
        String inboxEntryId = getMailboxInfo().getInboxUri();

        return appendMessage(inboxEntryId, mapiMessage, markAsSent);
    }

    /// <summary>
    /// Appends a MAPI message.
    /// </summary>
    /// <param name="folderUri">The destination folder URI.</param>
    /// <param name="mapiMessage">The mapi message added.</param>
    /// <param name="markAsSent">if set to <c>true</c> message will be marked as sent.</param>
    /// <returns>An item identifier</returns>
    public String appendMessage(String folderUri, MapiMessage mapiMessage, 
            boolean markAsSent) 
    {
        if (StringHelper.isNullOrEmpty(folderUri)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified",
                    ResourceStringDecoder.decode(new byte[] { }));
        }

        if (mapiMessage == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] { }));
        }

        MailMessage message = mapiMessage.toMailMessage(new MailConversionOptions());

        if (!message.isDraft() != markAsSent) {
            message = message.deepClone();
            message.isDraft(!markAsSent);
        }

        ItemType createdItem = toItemType(message, false, mapiMessage.getMessageClass(), 2);

        // set all the properties to exchange format + extended properties
        ContactMapper2.fillItem(mapiMessage, null, createdItem, new PropertyFilterHelper() {
            @Override
            public String getDelegateId() {
                return ResourceStringDecoder.decode(new byte[] { });
            }

            @Override
            public boolean isExcluded(PropertyDescriptor descriptor) {
                return ExchangeBaseClient.this.isSpecialProperty(descriptor);
            }
        });
        
        // add flags...
        long messageFlags = markAsSent ? 4L : 8L;

        toEncodedExtendedProperty(KnownPropertyList.MESSAGE_FLAGS, LongParser.format(messageFlags), charsetName);

        // process other properties
        DateTime time = message.getDate2();
        if (DateTime.op_Equality(time, DateTime.MinValue)) {
            time = DateTime.getNow();
        }

        toExtendedProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, time.toUniversalTime().toString(
                    ResourceStringDecoder.decode(new byte[] { })));
        
        CreateItemType requestType = createItemRequest(folderUri);
        requestType.getItems().setItems(new ItemType[] { createdItem });

        // send request...
        CreateItemResponseType createItemResponse = createServiceBinding().createItem(requestType);
        if (((ResponseMessageType) createItemResponse.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
            // error in response context
            throw new ExchangeException(
                StringHelper.format(ResourceStringDecoder.decode(new byte[] { }),
                    new Object[] {TypeConverter.enumToObject(((ResponseMessageType) createItemResponse.getResponseMessages()
                            .getItems().get(0)).getResponseCode()),
                    ((ResponseMessageType) createItemResponse.getResponseMessages().getItems().get(0)).getMessageText()}));
        }

        return ((ItemInfoResponseMessageType) createItemResponse.getResponseMessages().getItems().get(0)).getItems().getItems()[0].getItemId().getId();
    }

    /// <summary>
    /// Checks whether the property is the message class, the subject or a body
    /// </summary>
    protected final boolean isSpecialProperty(PropertyDescriptor descriptor) 
    {
        return PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.MESSAGE_CLASS) 
                || PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.TAG_SUBJECT) 
                || PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.BODY)
            || PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.BODY_HTML);
    }

    /// <summary>
    /// Creates item request.
    /// </summary>
    /// <param name="folderUri">The destination folder URI.</param>
    /// <returns>The item request</returns>
    private CreateItemType createItemRequest(String folderUri) 
    {
        // create a new item request...
        CreateItemType requestType = new CreateItemType();
        requestType.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
        requestType.setSavedItemFolderId(new TargetFolderIdType());
        requestType.getSavedItemFolderId().setItem(resolveFolderId(folderUri));
        requestType.setItems(new NonEmptyArrayOfAllItemsType());

        return requestType;
    }

    private boolean tryResolveFolder(String folderUri, BaseFolderIdType [] folderId) 
    {
        try {
            folderId[0] = resolveFolderId(folderUri);
            return true;
        }
        catch (AsposeArgumentException ex) {
            folderId[0] = null;
        }

        return false;
    }

    /// <summary>
    /// Resolves the folder id for the URI
    /// </summary>
    /// <param name="folderUri">The folder URI</param>
    /// <returns>folder identifier</returns>
    protected BaseFolderIdType resolveFolderId(String folderUri) 
    {
        return toFolderId((String)null, folderUri);
    }

    private static class MessageToPost {

        MailMessage message;
        Long flags;
    }

    protected BaseFolderIdType toFolderId(String mailbox, String folderUri) {
        BaseFolderIdType folderId = null;

        if (StringHelper.isNullOrEmpty(folderUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        folderUri = StringHelper.replace(folderUri, " ", "");

        if (StringHelper.equalsIgnoreCase(StringHelper.normalize(folderUri), StringDecoder.decode(new byte[]{}))) {
            DistinguishedFolderIdType distinguishedFolderId = new DistinguishedFolderIdType();

            distinguishedFolderId.setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);

            String s;

            if ((s = mailbox) == null)
                s = "";

            if (StringHelper.trim(s).length() > 0) {
                distinguishedFolderId.setMailbox(new EmailAddressType());
                distinguishedFolderId.getMailbox().setEmailAddress(mailbox);
            }

            folderId = distinguishedFolderId;
        } else if (DistinguishedFolderIdNameType.isDefined(StringHelper.normalize(folderUri))) {
            DistinguishedFolderIdType distinguishedFolderId = new DistinguishedFolderIdType();

            distinguishedFolderId
                    .setId(DistinguishedFolderIdNameType.fromValue(folderUri.toLowerCase()));

            String s;

            if ((s = mailbox) == null)
                s = "";

            if (StringHelper.trim(s).length() > 0) {
                distinguishedFolderId.setMailbox(new EmailAddressType());
                distinguishedFolderId.getMailbox().setEmailAddress(mailbox);
            }

            folderId = distinguishedFolderId;
        } else {
            FolderIdType folderIdentifier = new FolderIdType();

            int colon_pos = StringHelper.indexOf(folderUri, ':');

            if (colon_pos < 0)
                throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

            int[] parsedLength = {0};
            boolean parseFailed = !NumberFormatter.tryParse(StringHelper.substring(folderUri, 0, colon_pos), parsedLength);
            int id_length = parsedLength[0];
            if (parseFailed)
                throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

            folderIdentifier.setId(StringHelper.substring(folderUri, colon_pos + 1, id_length));
            folderIdentifier.setChangeKey(StringHelper.substringFrom(folderUri, colon_pos + 1 + id_length));

            folderId = folderIdentifier;
        }

        return folderId;
    }

    protected String formatFolderId(FolderIdType folderId) {
        if (folderId == null || StringHelper.isNullOrEmpty(folderId.getId()))
            return null;

        return StringHelper.format(StringDecoder.decode(new byte[]{}),
                new Object[]{TypeConverter.boxInt(folderId.getId().length()), folderId.getId(),
                        folderId.getChangeKey()});
    }

    public ExchangeFolderInfo createPublicFolder(String name, ExchangeFolderPermissionCollection permissions) {
        if (StringHelper.isNullOrEmpty(name))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        if (permissions == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        DistinguishedFolderIdType parentFolderId = new DistinguishedFolderIdType();
        parentFolderId.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);
        return createFolderInParent(parentFolderId, name, permissions, null);
    }

    public ExchangeFolderInfo createPublicFolder(String name, ExchangeFolderPermissionCollection permissions, int folderType) {
        if (StringHelper.isNullOrEmpty(name))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        if (permissions == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        DistinguishedFolderIdType parentFolderId = new DistinguishedFolderIdType();

        parentFolderId.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);

        return createFolderInParent(parentFolderId, name, permissions, folderTypeToFolderClass(folderType));
    }

    public ExchangeFolderInfo createPublicFolder(String parentFolderUri, String name, ExchangeFolderPermissionCollection permissions) {
        if (StringHelper.isNullOrEmpty(name))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        if (permissions == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (StringHelper.isNullOrEmpty(parentFolderUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        return createFolderInParent(resolveFolderId(parentFolderUri), name, permissions, null);
    }

    public ExchangeFolderInfo createFolder(String name) {
        if (StringHelper.isNullOrEmpty(name))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        return createFolder(getMailboxInfo().getRootUri(), name, null);
    }

    public ExchangeFolderInfo createFolder(String name, int folderType) {
        if (StringHelper.isNullOrEmpty(name))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        return createFolder(getMailboxInfo().getRootUri(), name, null, folderTypeToFolderClass(folderType));
    }

    public ExchangeFolderInfo createFolder(String parentFolderUri, String name) {
        if (StringHelper.isNullOrEmpty(parentFolderUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        if (StringHelper.isNullOrEmpty(name))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        return createFolder(parentFolderUri, name, null, null);
    }

    public ExchangeFolderInfo createFolder(String parentFolderUri, String name, int folderType) {
        if (StringHelper.isNullOrEmpty(parentFolderUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        if (StringHelper.isNullOrEmpty(name))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        return createFolder(parentFolderUri, name, null, folderTypeToFolderClass(folderType));
    }

    public ExchangeFolderInfo createFolder(String parentFolderUri, String name, ExchangeFolderPermissionCollection permissions) {
        if (StringHelper.isNullOrEmpty(parentFolderUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        if (StringHelper.isNullOrEmpty(name))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        return createFolderInParent(resolveFolderId(parentFolderUri), name, permissions, null);
    }

    public ExchangeFolderInfo createFolder(String parentFolderUri, String name, ExchangeFolderPermissionCollection permissions, String folderClass) {
        if (StringHelper.isNullOrEmpty(parentFolderUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        if (StringHelper.isNullOrEmpty(name))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        return createFolderInParent(resolveFolderId(parentFolderUri), name, permissions, folderClass);
    }

    ExchangeFolderInfo createFolderInParent(BaseFolderIdType parentFolderId, String name, ExchangeFolderPermissionCollection permissions, String folderClass) {
        if (parentFolderId == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (StringHelper.isNullOrEmpty(name))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        ExchangeFolderInfo createdFolder = null;
        Object unusedValue = null;

        int slashIdx = StringHelper.indexOf(name, "/", (short) 4);
        String newFolderName = getUseSlashAsFolderSeparator() && slashIdx > -1
                ? StringHelper.substring(name, 0, slashIdx)
                : name;
        String remainingFolderName = getUseSlashAsFolderSeparator() && slashIdx > -1
                ? StringHelper.substringFrom(name, slashIdx + 1)
                : null;

        com.aspose.email.system.collections.generic.List<ExtendedPropertyType> propDefinitions =
                new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();

        propDefinitions.addRange(Array.toGenericList(new ExtendedPropertyType[0]));

        // With the slash separator, reuse an existing first-level folder and create the rest beneath it
        if (getUseSlashAsFolderSeparator() && !StringHelper.isNullOrEmpty(remainingFolderName)) {
            ExchangeFolderInfoCollection existingFolders = findSubFoldersByParent(parentFolderId, newFolderName);

            createdFolder = existingFolders.size() == 0 ? null : existingFolders.get_Item(0);
        }

        if (createdFolder == null) {
            FolderType folderBinding = new FolderType();

            folderBinding.setExtendedProperty(
                    propDefinitions.size() > 0 ? propDefinitions.toArray(new ExtendedPropertyType[0]) : null);

            folderBinding.setDisplayName(newFolderName);

            if (!StringHelper.isNullOrEmpty(folderClass))
                folderBinding.setFolderClass(folderClass);

            if (permissions != null && permissions.size() > 0) {
                PermissionType permissionBinding = null;

                folderBinding.setPermissionSet(new PermissionSetType());
                folderBinding.getPermissionSet().setPermissions(new PermissionType[permissions.size()]);

                for (int i = 0; i < permissions.size(); i++) {
                    permissionBinding = toPermissionType(permissions.get_Item(i));
                    folderBinding.getPermissionSet().getPermissions().add(permissionBinding);
                }
            }

            TargetFolderIdType parentFolderIdBinding = new TargetFolderIdType();

            parentFolderIdBinding.setItem(parentFolderId);

            CreateFolderType createPayload = new CreateFolderType();

            createPayload.setFolders(new FolderType[] {folderBinding});
            createPayload.setParentFolderId(parentFolderIdBinding);

            EwsServiceClient proxy = createServiceBinding();
            CreateFolderResponseType response = proxy.createFolderResponse(createPayload);

            // A failed request made with the Exchange 2007 schema is sent once more to newer servers
            if (proxy.getServerVersionInfo() == null
                    || proxy.getServerVersionInfo().getVersion() == ExchangeVersionType.EXCHANGE_2007)
                if ((response.getResponseMessages() == null || response.getResponseMessages().getItems() == null
                        || response.getResponseMessages().getItems().size() < 1
                        || ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass()
                        != ResponseClassType.SUCCESS)
                        && getServerVersionInfo() != null && getServerVersionInfo().getMajorVersionSpecified())
                    if (getServerVersionInfo().getMajorVersion().intValue() > 8
                            || getServerVersionInfo().getMajorVersion().intValue() == 8
                            && getServerVersionInfo().getMinorVersion().intValue() > 0)
                        response = proxy.createFolderResponse(createPayload);

            for (FolderInfoResponseMessageType responseMessage : (List<FolderInfoResponseMessageType>) (List) response
                    .getResponseMessages().getItems()) {
                if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
                    throw new AsposeInvalidOperationException(
                            StringHelper.format(StringDecoder.decode(new byte[]{}),
                                    new Object[]{TypeConverter.boxEnum(responseMessage.getResponseCode()),
                                            responseMessage.getMessageText()}));

                if (responseMessage.getFolders() != null && responseMessage.getFolders().size() > 0)
                    createdFolder = toFolderInfo(responseMessage.getFolders().get(0));
            }
        }

        if (createdFolder != null) {
            if (getUseSlashAsFolderSeparator() && !StringHelper.isNullOrEmpty(remainingFolderName))
                return createFolderInParent(resolveFolderId(createdFolder.getUri()), remainingFolderName, permissions,
                        folderClass);

            return createdFolder;
        }

        throw new AsposeInvalidOperationException(StringDecoder.decode(new byte[]{}));
    }

    static PropertyDescriptor toPropertyDescriptor(PathToExtendedFieldType ext) {
        int type = toMapiTypeCode(ext.getPropertyType());

        Object unusedValue = null;
        PropertyDescriptor descriptor = null;

        if (ext.getPropertyIdSpecified()) {
            descriptor = new PidLidPropertyDescriptor(ext.getPropertyId().intValue(), type,
                    ext.getDistinguishedPropertySetIdSpecified()
                            ? toPropertySet(ext.getDistinguishedPropertySetId())
                            : new GuidGenerator(ext.getPropertySetId()).asPropertySet());
        } else if (!StringHelper.isNullOrEmpty(ext.getPropertyName())) {
            descriptor = new PidNamePropertyDescriptor(ext.getPropertyName(), type,
                    ext.getDistinguishedPropertySetIdSpecified()
                            ? toPropertySet(ext.getDistinguishedPropertySetId())
                            : new GuidGenerator(ext.getPropertySetId()).asPropertySet());
        } else {
            int tagId = NumberFormatter.parseInt(
                    StringHelper.replace(StringHelper.normalize(ext.getPropertyTag()), "", ""), 0x203);
            descriptor = new PidTagPropertyDescriptor(tagId, type);
        }

        return knownProperties.findOrGetCurrent(descriptor);
    }

    static GuidGenerator toPropertySet(DistinguishedPropertySetType setKind) {
        switch (setKind) {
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
                        new Object[]{TypeConverter.boxEnum(setKind)});
        }
    }

    static PathToExtendedFieldType toPathToExtendedField(PropertyDescriptor descriptor) {
        PathToExtendedFieldType ext = new PathToExtendedFieldType();
        ext.setPropertyType(toMapiPropertyType(descriptor.getDataType()));

        PidLidPropertyDescriptor numberedDescriptor = TypeConverter.castTo(descriptor, PidLidPropertyDescriptor.class);

        if (numberedDescriptor != null) {
            ext.setPropertyId(TypeConverter.convert(Long.valueOf(numberedDescriptor.getLongId()), 11));
            ext.setPropertySetId(numberedDescriptor.getPropertySetHandle().format(""));
            return ext;
        }

        PidNamePropertyDescriptor namedDescriptor = TypeConverter.castTo(descriptor, PidNamePropertyDescriptor.class);

        if (namedDescriptor != null) {
            ext.setPropertyName(namedDescriptor.getName());
            ext.setPropertySetId(namedDescriptor.getPropertySetHolder().format(""));
            return ext;
        }

        PidTagPropertyDescriptor tagDescriptor = TypeConverter.castTo(descriptor, PidTagPropertyDescriptor.class);

        if (tagDescriptor != null) {
            ext.setPropertyTag(StringHelper.concat(new String[]{"", NumberFormatter.format(tagDescriptor.getId(), "")}));
            return ext;
        }

        throw new AsposeArgumentException("Value '{0}' do not supported.", NullSafeEquality.describe(descriptor));
    }

    /**
     * Built once at class load and shared by every instance of the class.
     */
    private static final PathToUnindexedFieldType isReadPath =
            createFieldPath(UnindexedFieldURIType.MESSAGE_IS_READ);

private static final PathToUnindexedFieldType subjectPath =
            createFieldPath(UnindexedFieldURIType.ITEM_SUBJECT);

    /**
     * Creates an unindexed field path with the specified URI.
     *
     * @param fieldUri the URI of the field to create the path for
     * @return a new {@link PathToUnindexedFieldType} with the specified field URI
     */
    static PathToUnindexedFieldType unindexedFieldPath(
            UnindexedFieldURIType fieldUri) {
        // Each call returns a new instance, so callers may modify the result without affecting
        // other paths.
        PathToUnindexedFieldType path = new PathToUnindexedFieldType();
        path.setFieldURI(fieldUri);
        return path;
    }

/**
     * Parses an enum value from a string, matching by name with underscores removed.
     *
     * @param enumType the enum type to parse into
     * @param name the string name to match
     * @param <E> the enum type
     * @return the matching enum constant
     * @throws AsposeNotSupportedException if no matching enum value is found
     */
    static <E extends Enum<?>> E parseEnumByName(Class<E> enumType, String name)
    {
        for (E value : enumType.getEnumConstants())
        {
            // Names are compared with underscores stripped and case ignored, so the constant
            // MESSAGE_IS_READ matches "MessageIsRead" or "messageisread". The first match in
            // declaration order wins. A null name throws NullPointerException from
            // compareToIgnoreCase instead of the not-supported exception.
            if (value.name().replace("_", "").compareToIgnoreCase(name) == 0)
            {
                return value;
            }
        }

        // The message template is decoded from bytes and filled in with the unmatched name.
        throw new AsposeNotSupportedException(
                StringHelper.format(
                        ResourceStringDecoder.decode(
                                new byte[] {
                                        33, 17, -111, 115, -21, 78, -113, -35, 104, 23,
                                        109, -71, 58, -105, 102, -22, 107, -64, -13, 58,
                                        10, 16, -112, 62, -72, 77, -98, -63, 114, 0,
                                        57, -12, 37}),
                        name));
    }

    /**
     * Converts a property value to its typed representation based on the property's data type.
     *
     * @param property the property descriptor containing type information
     * @param value the value to convert
     * @param timeZoneId the time zone ID for date/time conversions
     * @return the typed property value
     * @throws ExchangeException if the value has an invalid format
     * @throws AsposeArgumentOutOfRangeException if the data type is not supported
     */
    static Object toTypedPropertyValue(
            PropertyDescriptor property,
            Object value,
            String timeZoneId) {
        try {
            CultureInfoProvider culture = CultureInfoProvider.getCurrent();
            String stringValue = TypeConverter.convert(value, String.class);
            NonEmptyArrayOfPropertyValuesType propertyValues =
                    TypeConverter.convert(value, NonEmptyArrayOfPropertyValuesType.class);
            String[] stringValues = null;
            if (propertyValues != null) {
                // Null items become an empty array rather than null, so multi-valued branches
                // return an empty list. They also return an empty list when value is not an array
                // of property values.
                stringValues = propertyValues.getItems() == null ? new String[0] :
                        propertyValues.getItems().toArray(new String[0]);
            }

            // For known properties, text that names a constant of the mapped enum replaces value
            // with that constant's ordinal. Later branches that read stringValue or stringValues
            // still see the original text; only branches that read value see the ordinal.
            if (KnownPropertyList.knownProperties.containsKey(property)) {
                PropertyMapping prop = KnownPropertyList.knownProperties.get_Item(property);
                if (stringValue != null) {
                    // A name that does not parse is ignored, and value stays as it was.
                    try {
                        value = parseEnumByName(prop.getMapiType(), stringValue).ordinal();
                    } catch (RuntimeException ignored) {
                    }
                } else if (stringValues != null) {
                    // Elements that do not parse are dropped, so the ordinal array can be shorter
                    // than the input. If none parse, value is left unchanged.
                    List<Integer> ls = new List<Integer>();
                    for (String v : stringValues) {
                        try {
                            ls.addItem(parseEnumByName(prop.getMapiType(), v).ordinal());
                        } catch (RuntimeException ignored) {
                        }
                    }
                    if (ls.size() > 0) {
                        value = ls.toArray(new Integer[0]);
                    }
                }
            }

            // Codes not listed here fall through to the out-of-range exception below.
            switch (property.getDataType()) {
                case 11:
                    if (TypeConverter.canConvert(value, String.class)) {
                        boolean[] result = new boolean[1];
                        // If the text is not a boolean literal, it is read as an integer and that
                        // integer is converted. Text that is neither makes the integer parse fail.
                        boolean parseResult = BooleanParser.tryParse(stringValue, result);

                        boolean val = result[0];
                        if (parseResult) {
                            return TypeConverter.wrap(val);
                        } else {
                            int intValue = NumberFormatter.parseInt(stringValue);
                            return TypeConverter.wrap(ByteStringConverter.toBoolean(Integer.valueOf(intValue)));
                        }
                    } else {
                        return TypeConverter.wrap(ByteStringConverter.toBoolean(value));
                    }
                case 2:
                    return TypeConverter
                            .wrap(ByteStringConverter.toInt16(value));
                case 3:
                case 10:
                    return TypeConverter
                            .wrapInt(ByteStringConverter.toInt32(value));
                case 20:
                    return TypeConverter
                            .wrap(ByteStringConverter.toInt64(value));
                // Both "." and "," are rewritten to the current culture's decimal separator before
                // parsing. With a "." separator, "2,5" becomes "2.5"; with a "," separator, "2.5"
                // becomes "2,5". Value must be a String here, or the cast throws
                // ClassCastException, which the FormatException handler does not catch.
                case 4:
                    return TypeConverter.wrap(ByteStringConverter.toSingle
                            (StringHelper.replace(StringHelper.replace(
                                            ((String)value), ".",
                                    culture.getNumberFormat().getDecimalSeparator()), ",",
                            culture.getNumberFormat().getDecimalSeparator())));
                case 5:
                    return TypeConverter.wrap(ByteStringConverter.toDouble(StringHelper.replace(StringHelper.replace(((String)value), ".",
                            culture.getNumberFormat().getDecimalSeparator()), ",",
                            culture.getNumberFormat().getDecimalSeparator())));
                // The text is parsed as a double, using the same separator rewrite, and then read
                // as an OLE automation date.
                case 7:
                    return TypeConverter.wrap(OleDateConverter.fromOADate(
                            ByteStringConverter.toDouble(StringHelper.replace(StringHelper.replace(((String)value), ".",
                                    culture.getNumberFormat().getDecimalSeparator()), ",",
                                    culture.getNumberFormat().getDecimalSeparator()))));
                case 6:
                    return TypeConverter.wrap(DecimalConverter.scale(
                            ByteStringConverter.toDecimal(value),
                            TypeConverter.withScale(10000, 9)));
                // The parsed time is shifted into timeZoneId. The multi-valued date branch further
                // down applies the same shift to each element.
                case 64:
                    com.aspose.email.system.DateTime dt =
                            convertToZone(com.aspose.email.system.DateTime.parse(stringValue).Clone(), timeZoneId);
                    return TypeConverter.wrap(dt);
                case 4098:
                    List<Short> iv = new List<Short>();
                    if (stringValues != null) {
                        for (String v : stringValues) {
                            iv.addItem(ByteStringConverter.toInt16(v));
                        }
                    }
                    return iv;
                case 4099:
                    List<Integer> i = new List<Integer>();
                    if (stringValues != null) {
                        for (String v : stringValues) {
                            i.addItem(ByteStringConverter.toInt32(v));
                        }
                    }
                    return i;
                case 4116:
                    List<Long> llv = new List<Long>();
                    if (stringValues != null) {
                        for (String v : stringValues) {
                            llv.addItem(ByteStringConverter.toInt64(v));
                        }
                    }
                    return llv;
                case 4100:
                    List<Float> flv = new List<Float>();
                    if (stringValues != null) {
                        for (String v : stringValues) {
                            flv.addItem(ByteStringConverter.toSingle(StringHelper.replace(StringHelper.replace(v, ".",
                                    culture.getNumberFormat().getDecimalSeparator()), ",",
                                    culture.getNumberFormat().getDecimalSeparator())));
                        }
                    }
                    return flv;
                case 4101:
                    List<Double> dlv = new List<Double>();
                    if (stringValues != null) {
                        for (String v : stringValues) {
                            dlv.addItem(ByteStringConverter.toDouble(StringHelper.replace(StringHelper.replace(v, ".",
                                    culture.getNumberFormat().getDecimalSeparator()), ",",
                                    culture.getNumberFormat().getDecimalSeparator())));
                        }
                    }
                    return dlv;
                case 4102:
                    List<Double> dcv = new List<Double>();
                    if (stringValues != null) {
                        for (String v : stringValues) {
                            dcv.addItem(DecimalConverter.scale(
                                            ByteStringConverter.toDecimal(v),
                                            TypeConverter.withScale(10000, 9))
                                    .toDouble());
                        }
                    }
                    return dcv;
                case 4103:
                    List<com.aspose.email.system.DateTime> dtv = new List<com.aspose.email.system.DateTime>();
                    if (stringValues != null) {
                        for (String v : stringValues) {
                            dtv.addItem(OleDateConverter.fromOADate(
                                    ByteStringConverter.toDouble(StringHelper.replace(StringHelper.replace(v, ".",
                                            culture.getNumberFormat().getDecimalSeparator()), ",",
                                            culture.getNumberFormat().getDecimalSeparator()))).Clone());

                        }
                    }
                    return dtv;
                // Value must be a String here; other types fail the cast.
                case 258:
                    return ByteStringConverter.toBytesFromString((String) value);
                case 0:
                case 1:
                case 13:
                case 251:
                case 253:
                case 254:
                    return stringValue;
                case 30:
                case 31:
                    return stringValue;
                case 4126:
                case 4127:
                    return stringValues;
                case 4354:
                    List<byte[]> blv = new List<byte[]>();
                    if (stringValues != null) {
                        for (String v : stringValues) {
                            blv.addItem(ByteStringConverter.toBytesFromString(v));
                        }
                    }
                    return blv;
                case 72:
                    GuidGenerator g = new GuidGenerator((String) value);
                    return TypeConverter.wrap(g);
                case 4160:
                    List<com.aspose.email.system.DateTime> datv = new List<com.aspose.email.system.DateTime>();
                    if (stringValues != null) {
                        for (String v : stringValues) {
                            datv.addItem(convertToZone(com.aspose.email.system.DateTime.parse(v).Clone(), timeZoneId).Clone());
                        }
                    }
                    return datv;
                case 4107:
                    List<Boolean> liv = new List<Boolean>();
                    if (stringValues != null) {
                        for (String v : stringValues) {
                            liv.addItem(ByteStringConverter.toBoolean(value));
                        }
                    }
                    return liv;
                case 4168:
                    List<GuidGenerator> cv = new List<GuidGenerator>();
                    if (stringValues != null) {
                        for (String v : stringValues) {
                            cv.addItem(new GuidGenerator(v));
                        }
                    }
                    return cv;
            }
            // Reports the data type code that has no branch.
            throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                    TypeConverter.wrapInt(property.getDataType()).intValue());
        } catch (FormatException ex) {
            throw new ExchangeException("MapiProperty [{0}] has invalid value: {1}",
                    property, value);
        }
    }

    /**
     * Converts a property value to an extended property representation.
     *
     * @param property the property descriptor
     * @param value the value to convert
     * @return the extended property value
     */
    static ExtendedPropertyType toExtendedProperty(
            PropertyDescriptor property,
            Object value) {
        // Delegates with null as the third argument.
        return toExtendedProperty(property, value, null);
    }

    /**
     * Checks whether the array component type, or the first non-null element of an iterable,
     * is of the specified type.
     *
     * @param value the collection or array to check
     * @param elementType the expected element type
     * @return true if the array component type or the first non-null element matches the type,
     *         or if the iterable holds no elements
     */
    static boolean isElementOfType(Object value, Class<?> elementType) {
        // An array matches only when its component type is exactly elementType, so a subtype array
        // gives false. Iterable elements are matched with isInstance, so subclasses do count.
        if (value.getClass().isArray()) {
            return value.getClass().getComponentType() == elementType;
        } else if (value instanceof Iterable) {
            // Null elements are skipped, but they still count. An empty iterable gives true, while
            // one holding only nulls gives false. A null value throws NullPointerException.
            int count = 0;
            for (Object element : (Iterable<?>) value) {
                if (element != null) {
                    return elementType.isInstance(element);
                }
                count++;
            }
            return count == 0;
        } else {
            return false;
        }
    }

    /**
     * Gets the path elements from an array of paths.
     *
     * @param path the array of paths, may be null
     * @return an iterable of path elements, empty if the array is null
     */
    protected Iterable<BasePathToElementType> getPathElements(
            NonEmptyArrayOfPathsToElementType path) {
        List<BasePathToElementType> result =
                new List<BasePathToElementType>();
        // Null input yields an empty list instead of null, so callers can iterate without a check.
        if (path == null) {
            return result;
        }
        // Unwraps each JAXB element and keeps the order of the input.
        for (JAXBElement<? extends BasePathToElementType> p : path.getPath()) {
            result.add(p.getValue());
        }

        return result;
    }

    // Wraps an array as an iterable; any other value is cast to one.
    protected static Iterable<?> asIterable(Object o) {
        // Any object that is neither an array nor an Iterable fails the cast with
        // ClassCastException. Null throws NullPointerException.
        if (o.getClass().isArray()) {
            return ArrayIterables.toIterable(o);
        }
        return (Iterable<?>) o;
    }

	/** 
 Converts a property value into an EWS extended property, formatted according to the descriptor's MAPI data type.
	*/
	static ExtendedPropertyType toExtendedProperty(PropertyDescriptor descriptorImpl, Object mailProperty, 
		String timeZoneId)
	{
		PathToExtendedFieldType path = toPathToExtendedField(descriptorImpl);
		ExtendedPropertyType result = new ExtendedPropertyType();
		String arrayValue;
		com.aspose.email.system.collections.generic.List<String> arrayValues =  new com.aspose.email.system.collections.generic.List<String>();
		double numValue;
		com.aspose.email.internal.runtime.Decimal currencyValue;
	
		result.setExtendedFieldURI(path);
		NonEmptyArrayOfPropertyValuesType arr = new NonEmptyArrayOfPropertyValuesType();
		if (mailProperty != null)
		{
			switch (descriptorImpl.getDataType())
			{
				case 0:
				case 1:
				case 13:
				case 251:
				case 253:
				case 254:
					result.setItem(mailProperty.toString());
					break;
				case 2:
				case 3:
				case 10:
				case 20:
					if ((mailProperty instanceof LegacyFreeBusyType) && ((descriptorImpl.getCanonicalName() == KnownPropertyList.BUSY_STATUS.getCanonicalName()) || (descriptorImpl.getCanonicalName() == KnownPropertyList.INTENDED_BUSY_STATUS.getCanonicalName())))
					{
						result.setItem(((LegacyFreeBusyType)mailProperty).value());
					}		
					else if ((mailProperty instanceof ResponseTypeType) && (descriptorImpl.getCanonicalName() == KnownPropertyList.RESPONSE_STATUS.getCanonicalName()))
					{
						result.setItem(((ResponseTypeType)mailProperty).value());
					}		
					else
					{
						result.setItem(mailProperty.toString());
					}
					break;
				case 4:
				case 5:
					numValue = com.aspose.email.internal.core.ByteStringConverter.toDouble(mailProperty);
					result.setItem(com.aspose.ms.System.StringHelper.replaceChar(com.aspose.ms.System.StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new java.lang.Object[]{com.aspose.email.internal.propertyaccess.TypeConverter.formatDouble(numValue)}), ',', '.'));
					break;
				case 6:
					currencyValue = com.aspose.email.internal.core.ByteStringConverter.toDecimal(mailProperty);
					result.setItem((com.aspose.email.internal.b.LongParser.normalize(com.aspose.email.internal.propertyaccess.TypeConverter.formatDecimal(com.aspose.email.internal.runtime.Decimal.round(currencyValue.toUnscaled(), com.aspose.email.internal.propertyaccess.TypeConverter.scale(Integer.valueOf(10000), 9)), 15))));
					break;
				case 7:
					java.lang.Double timeVal;
					if (com.aspose.email.internal.propertyaccess.TypeConverter.isInstance(mailProperty, String.class) || com.aspose.email.internal.propertyaccess.TypeConverter.isInstance(mailProperty, Float.class) || com.aspose.email.internal.propertyaccess.TypeConverter.isInstance(mailProperty, Double.class) || com.aspose.email.internal.propertyaccess.TypeConverter.isInstance(mailProperty, com.aspose.email.internal.runtime.Decimal.class))
						timeVal = com.aspose.email.internal.core.ByteStringConverter.toDouble(mailProperty);
					else if (com.aspose.email.internal.propertyaccess.TypeConverter.isInstance(mailProperty, DateTime.class))
						timeVal = OleDateConverter.toOADate(com.aspose.email.internal.propertyaccess.TypeConverter.castTo(mailProperty, DateTime.class).Clone());
					else
						throw new AsposeNotSupportedException("Unsupported value type: \'{0}\'", com.aspose.email.internal.b.NullSafeEquality.typeName(mailProperty));
	
					result.setItem(com.aspose.ms.System.StringHelper.replaceChar(com.aspose.ms.System.StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new java.lang.Object[]{com.aspose.email.internal.propertyaccess.TypeConverter.formatDouble(timeVal)}), ',', '.'));
					break;
				case 11:
					result.setItem(com.aspose.email.internal.core.ByteStringConverter.toBoolean(mailProperty) ? "1" : "0");
					break;
				case 30:
				case 31:
					result.setItem(encodeString(mailProperty.toString()));
					break;
				case 64:
					DateTime timeVal1 = new DateTime();
					if (com.aspose.email.internal.propertyaccess.TypeConverter.isInstance(mailProperty, String.class))
						DateTime.parse(com.aspose.email.internal.propertyaccess.TypeConverter.cast(mailProperty, String.class)).CloneTo(timeVal1);
					else if (com.aspose.email.internal.propertyaccess.TypeConverter.isInstance(mailProperty, DateTime.class))
						com.aspose.email.internal.propertyaccess.TypeConverter.castTo(mailProperty, DateTime.class).CloneTo(timeVal1);
					else
						throw new AsposeNotSupportedException("Unsupported value type: \'{0}\'", com.aspose.email.internal.b.NullSafeEquality.typeName(mailProperty));
	
					result.setItem(convertToUniversal(timeVal1.Clone(), timeZoneId).toString(ResourceStringDecoder.decode(new byte[]{})));
					break;
				case 72:
					com.aspose.email.internal.b.GuidGenerator newId =  new com.aspose.email.internal.b.GuidGenerator();
					String idStrVal = com.aspose.email.internal.propertyaccess.TypeConverter.cast(mailProperty, String.class);
					if(idStrVal != null)
						newId = new com.aspose.email.internal.b.GuidGenerator(idStrVal);
					else
					{
						if (com.aspose.email.internal.propertyaccess.TypeConverter.isInstance(mailProperty, com.aspose.email.internal.b.GuidGenerator.class))
							com.aspose.email.internal.propertyaccess.TypeConverter.castTo(mailProperty, com.aspose.email.internal.b.GuidGenerator.class).copyTo(newId);
						else
							throw new AsposeNotSupportedException("Unsupported value type: \'{0}\'", com.aspose.email.internal.b.NullSafeEquality.typeName(mailProperty));
					}
	
					result.setItem(newId.toString());
					break;
				case 258:
					if (com.aspose.email.internal.propertyaccess.TypeConverter.isInstance(mailProperty, String.class))
						result.setItem((String)mailProperty);
					else if (com.aspose.email.internal.propertyaccess.TypeConverter.isInstance(mailProperty, byte[].class))
						result.setItem(com.aspose.email.internal.core.ByteStringConverter.toByteString(com.aspose.email.internal.propertyaccess.TypeConverter.castArray(mailProperty, byte[].class)));
					else if (isElementOfType(mailProperty, Byte.class))
					{
						java.io.ByteArrayOutputStream stream =  new java.io.ByteArrayOutputStream();
						java.lang.Iterable<Byte> bytes = (java.lang.Iterable<Byte>)mailProperty;
						java.util.Iterator<Byte> iterator = bytes.iterator();
						while (iterator.hasNext())
						{
							byte b = (byte)iterator.next();
							stream.write(b);
						}
	
						result.setItem(com.aspose.email.internal.core.ByteStringConverter.toByteString(stream.toByteArray()));
					}
					else 
						throw new AsposeNotSupportedException("Value \'{0}\' does not supported", com.aspose.email.internal.b.NullSafeEquality.typeName(mailProperty));
	
					break;
				case 4098:
				case 4099:
				case 4116:
					if (com.aspose.email.internal.propertyaccess.TypeConverter.isInstance(mailProperty, long[].class))
					{
						for(long i : (long[])mailProperty)
							arrayValues.addItem(i + "");
					}
					else if (com.aspose.email.internal.propertyaccess.TypeConverter.isInstance(mailProperty, int[].class))               
					{
						for(int i : (int[])mailProperty)
							arrayValues.addItem(i + "");
					}
					else if (com.aspose.email.internal.propertyaccess.TypeConverter.isInstance(mailProperty, short[].class))               
					{
						for(short i : (short[])mailProperty)
							arrayValues.addItem(i + "");
					}
					else if (isElementOfType(mailProperty, Long.class) || isElementOfType(mailProperty, Integer.class) || isElementOfType(mailProperty, Short.class))
					{
						java.lang.Iterable items = asIterable(mailProperty);
						java.util.Iterator iterator = items.iterator();
						while (iterator.hasNext())
						{
							Object item = (Object)iterator.next();
							arrayValues.addItem(item.toString());
						}
					}
					else
						throw new AsposeNotSupportedException("Value \'{0}\' does not supported", com.aspose.email.internal.b.NullSafeEquality.typeName(mailProperty));
	
					return toArrayProperty(arrayValues, result);
				case 4100:
					if (isElementOfType(mailProperty, float.class))
					{
						java.lang.Iterable<Float> items = (java.lang.Iterable<Float>)(java.lang.Iterable)asIterable(mailProperty);
						java.util.Iterator<Float> iterator = items.iterator();
						while (iterator.hasNext())
						{
							float item = (float)iterator.next();
							arrayValue = com.aspose.ms.System.StringHelper.replaceChar(com.aspose.ms.System.StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new java.lang.Object[]{com.aspose.email.internal.propertyaccess.TypeConverter.formatFloat(item)}), ',', '.');
							arrayValues.addItem(arrayValue);
						}
					}
					else
						throw new AsposeNotSupportedException("Value \'{0}\' does not supported", com.aspose.email.internal.b.NullSafeEquality.typeName(mailProperty));
	
					return toArrayProperty(arrayValues, result);
				case 4101:
					if (isElementOfType(mailProperty, double.class))
					{
						java.lang.Iterable<Double> items = (java.lang.Iterable<Double>)(java.lang.Iterable)asIterable(mailProperty);
						java.util.Iterator<Double> iterator = items.iterator();
						while (iterator.hasNext())
						{
							double item = (double)iterator.next();
							arrayValue = com.aspose.ms.System.StringHelper.replaceChar(com.aspose.ms.System.StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new java.lang.Object[]{com.aspose.email.internal.propertyaccess.TypeConverter.formatDouble(item)}), ',', '.');
							arrayValues.addItem(arrayValue);
						}
					}
					else
						throw new AsposeNotSupportedException("Value \'{0}\' does not supported", com.aspose.email.internal.b.NullSafeEquality.typeName(mailProperty));
	
					return toArrayProperty(arrayValues, result);
				case 4102:
					if (isElementOfType(mailProperty, com.aspose.email.internal.runtime.Decimal.class))
					{
						java.lang.Iterable<com.aspose.email.internal.runtime.Decimal> items = (java.lang.Iterable<com.aspose.email.internal.runtime.Decimal>)(java.lang.Iterable)asIterable(mailProperty);
						java.util.Iterator<com.aspose.email.internal.runtime.Decimal> iterator = items.iterator();
						while (iterator.hasNext())
						{
							com.aspose.email.internal.runtime.Decimal item = (com.aspose.email.internal.runtime.Decimal)iterator.next();
							currencyValue = (com.aspose.email.internal.runtime.Decimal)item;
							arrayValue = com.aspose.email.internal.b.LongParser.normalize(com.aspose.email.internal.propertyaccess.TypeConverter.formatDecimal(com.aspose.email.internal.runtime.Decimal.round(currencyValue, com.aspose.email.internal.propertyaccess.TypeConverter.scale(Integer.valueOf(10000), 9)), 15));
							arrayValues.addItem(arrayValue);
						}
					}
					else
						throw new AsposeNotSupportedException("Value \'{0}\' does not supported", com.aspose.email.internal.b.NullSafeEquality.typeName(mailProperty));
	
					return toArrayProperty(arrayValues, result);
				case 4103:
					if (isElementOfType(mailProperty, DateTime.class))
					{
						java.lang.Iterable<DateTime> items = (java.lang.Iterable<DateTime>)(java.lang.Iterable)asIterable(mailProperty);
						java.util.Iterator<DateTime> iterator = items.iterator();
						while (iterator.hasNext())
						{
							DateTime item = (DateTime)iterator.next();
							numValue = OleDateConverter.toOADate(item.Clone());
							arrayValue = com.aspose.ms.System.StringHelper.replaceChar(com.aspose.ms.System.StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new java.lang.Object[]{com.aspose.email.internal.propertyaccess.TypeConverter.formatDouble(numValue)}), ',', '.');
							arrayValues.addItem(arrayValue);
						}
					}
					else if (isElementOfType(mailProperty, Double.class))
					{
						java.lang.Iterable<Double> items = (java.lang.Iterable<Double>)(java.lang.Iterable)asIterable(mailProperty);
						java.util.Iterator<Double> iterator = items.iterator();
						while (iterator.hasNext())
						{
							double item = (double)iterator.next();
							numValue = item;
							arrayValue = com.aspose.ms.System.StringHelper.replaceChar(com.aspose.ms.System.StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new java.lang.Object[]{com.aspose.email.internal.propertyaccess.TypeConverter.formatDouble(numValue)}), ',', '.');
							arrayValues.addItem(arrayValue);
						}
					}
					else
						throw new AsposeNotSupportedException("Value \'{0}\' does not supported", com.aspose.email.internal.b.NullSafeEquality.typeName(mailProperty));
	
					return toArrayProperty(arrayValues, result);
				case 4107:
					if (isElementOfType(mailProperty, Boolean.class))
					{
						java.lang.Iterable<Boolean> items = (java.lang.Iterable<Boolean>)(java.lang.Iterable)asIterable(mailProperty);
						java.util.Iterator<Boolean> iterator = items.iterator();
						while (iterator.hasNext())
						{
							boolean item = (boolean)iterator.next();
							arrayValue = item ? "1" : "0";
							arrayValues.addItem(arrayValue);
						}
					}
					else
						throw new AsposeNotSupportedException("Value \'{0}\' does not supported", com.aspose.email.internal.b.NullSafeEquality.typeName(mailProperty));
	
					return toArrayProperty(arrayValues, result);
				case 4126:
				case 4127:
					if (isElementOfType(mailProperty, String.class))
					{
						java.lang.Iterable<String> items = (java.lang.Iterable<String>)(java.lang.Iterable)asIterable(mailProperty);
						java.util.Iterator<String> iterator = items.iterator();
						while (iterator.hasNext())
						{
							String item = (String)iterator.next();
							arrayValues.add(encodeString(item));
						}
					}
					else
						throw new AsposeNotSupportedException("Value \'{0}\' does not supported", com.aspose.email.internal.b.NullSafeEquality.typeName(mailProperty));
	
					return toArrayProperty(arrayValues, result);
				case 4160:
					if (isElementOfType(mailProperty, DateTime.class))
					{
						java.lang.Iterable<DateTime> items = (java.lang.Iterable<DateTime>)(java.lang.Iterable)asIterable(mailProperty);
						java.util.Iterator<DateTime> iterator = items.iterator();
						while (iterator.hasNext())
						{
							DateTime item = (DateTime)iterator.next();
							String val = convertToUniversal(item.Clone(), timeZoneId).toString(ResourceStringDecoder.decode(new byte[]{}));
							arrayValues.addItem(val);
						}
					}
					else
						throw new AsposeNotSupportedException("Value \'{0}\' does not supported", com.aspose.email.internal.b.NullSafeEquality.typeName(mailProperty));
	
					return toArrayProperty(arrayValues, result);
				case 4168:
					if (isElementOfType(mailProperty, com.aspose.email.internal.b.GuidGenerator.class))
					{
						java.lang.Iterable<com.aspose.email.internal.b.GuidGenerator> items = (java.lang.Iterable<com.aspose.email.internal.b.GuidGenerator>)(java.lang.Iterable)asIterable(mailProperty);
						java.util.Iterator<com.aspose.email.internal.b.GuidGenerator> iterator = items.iterator();
						while (iterator.hasNext())
						{
							com.aspose.email.internal.b.GuidGenerator item = (com.aspose.email.internal.b.GuidGenerator)iterator.next();
							arrayValues.addItem(item.toString());
						}
					}
					else
						throw new AsposeNotSupportedException("Value \'{0}\' does not supported", com.aspose.email.internal.b.NullSafeEquality.typeName(mailProperty));
	
					return toArrayProperty(arrayValues, result);
				case 4354:
					if (isElementOfType(mailProperty, byte[].class))
					{
						java.lang.Iterable<byte[]> values = (java.lang.Iterable<byte[]>)(java.lang.Iterable)asIterable(mailProperty);
						java.util.Iterator<byte[]> iterator = values.iterator();
						while (iterator.hasNext())
						{
							byte[] barray = (byte[])iterator.next();
							java.io.ByteArrayOutputStream stream =  new java.io.ByteArrayOutputStream();
							for(byte proprop : barray)
								stream.write(proprop);
	
							arrayValues.addItem(com.aspose.email.internal.core.ByteStringConverter.toByteString(stream.toByteArray()));
						}
					}
					else if (com.aspose.email.internal.propertyaccess.TypeConverter.isInstance(mailProperty, byte[].class))
						arrayValues.addItem(com.aspose.email.internal.core.ByteStringConverter.toByteString(com.aspose.email.internal.propertyaccess.TypeConverter.cast(mailProperty, byte[].class)));					   
					else if (com.aspose.email.internal.propertyaccess.TypeConverter.isInstance(mailProperty, String.class))
						arrayValues.addItem(com.aspose.email.internal.propertyaccess.TypeConverter.cast(mailProperty, String.class));
					else
						throw new AsposeNotSupportedException("Value \'{0}\' does not supported", com.aspose.email.internal.b.NullSafeEquality.typeName(mailProperty));
	
					return toArrayProperty(arrayValues, result);
				case 999999:
					return toArrayProperty(arrayValues, result);
				default:
					throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", com.aspose.email.internal.propertyaccess.TypeConverter.boxInt(descriptorImpl.getDataType()).intValue());
			}
		}
		return result;
	}

	private static String encodeString(String value)
	{
		return new PatternReplacer(ResourceStringDecoder.decode(new byte[]{})).replaceAll(value, "");
	}

	private static ExtendedPropertyType toArrayProperty(com.aspose.email.system.collections.generic.List<String> strings, ExtendedPropertyType value)
	{
		NonEmptyArrayOfPropertyValuesType array =  new NonEmptyArrayOfPropertyValuesType();                    
		array.setItems(strings.toArray(new String[0]));
		value.setItem(array);
		return value;
	}

	static MapiPropertyTypeType toMapiPropertyType(int mapiTypeCode)
	{
		switch (mapiTypeCode)
		{
			case 0:
			case 251:
			case 253:
			case 254:
			case 4107:
				throw new AsposeArgumentException("Value \'{0}\' do not supported.", com.aspose.email.internal.propertyaccess.TypeConverter.boxInt(mapiTypeCode));
			case 1:
				return MapiPropertyTypeType.NULL;
			case 20:
				return MapiPropertyTypeType.LONG;
			case 30:
				return MapiPropertyTypeType.STRING;
			case 31:
				return MapiPropertyTypeType.STRING;
			case 258:
				return MapiPropertyTypeType.BINARY;
			case 13:
				return MapiPropertyTypeType.OBJECT;
			case 72:
				return MapiPropertyTypeType.CLSID;
			case 10:
				return MapiPropertyTypeType.ERROR;
			case 2:
				return MapiPropertyTypeType.SHORT;
			case 3:
				return MapiPropertyTypeType.INTEGER;
			case 4:
				return MapiPropertyTypeType.FLOAT;
			case 5:
				return MapiPropertyTypeType.DOUBLE;
			case 11:
				return MapiPropertyTypeType.BOOLEAN;
			case 64:
				return MapiPropertyTypeType.SYSTEM_TIME;
			case 7:
				return MapiPropertyTypeType.APPLICATION_TIME;
			case 6:
				return MapiPropertyTypeType.CURRENCY;
			case 4098:
				return MapiPropertyTypeType.SHORT_ARRAY;
			case 4116:
				return MapiPropertyTypeType.LONG_ARRAY;
			case 4126:
				return MapiPropertyTypeType.STRING_ARRAY;
			case 4127:
				return MapiPropertyTypeType.STRING_ARRAY;
			case 4354:
				return MapiPropertyTypeType.BINARY_ARRAY;
			case 4168:
				return MapiPropertyTypeType.CLSID_ARRAY;
			case 4099:
				return MapiPropertyTypeType.INTEGER_ARRAY;
			case 4100:
				return MapiPropertyTypeType.FLOAT_ARRAY;
			case 4101:
				return MapiPropertyTypeType.DOUBLE_ARRAY;
			case 4160:
				return MapiPropertyTypeType.SYSTEM_TIME_ARRAY;
			case 4103:
				return MapiPropertyTypeType.APPLICATION_TIME_ARRAY;
			case 4102:
				return MapiPropertyTypeType.CURRENCY_ARRAY;
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", com.aspose.email.internal.propertyaccess.TypeConverter.boxInt(mapiTypeCode).intValue());
		}
	}

	static int toMapiTypeCode(MapiPropertyTypeType mapiType)
	{
		switch (mapiType)
		{
			case NULL:
				return 1;
			case LONG:
				return 20;
			case STRING:
				return 31;
			case BINARY:
				return 258;
			case OBJECT:
				return 13;
			case CLSID:
				return 72;
			case ERROR:
				return 10;
			case SHORT:
				return 2;
			case INTEGER:
				return 3;
			case FLOAT:
				return 4;
			case DOUBLE:
				return 5;
			case BOOLEAN:
				return 11;
			case SYSTEM_TIME:
				return 64;
			case APPLICATION_TIME:
				return 7;
			case CURRENCY:
				return 6;
			case SHORT_ARRAY:
				return 4098;
			case LONG_ARRAY:
				return 4116;
			case STRING_ARRAY:
				return 4127;
			case BINARY_ARRAY:
				return 4354;
			case CLSID_ARRAY:
				return 4168;
			case INTEGER_ARRAY:
				return 4099;
			case FLOAT_ARRAY:
				return 4100;
			case DOUBLE_ARRAY:
				return 4101;
			case SYSTEM_TIME_ARRAY:
				return 4160;
			case APPLICATION_TIME_ARRAY:
				return 4103;
			case CURRENCY_ARRAY:
				return 4102;
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", new Object[]{com.aspose.email.internal.propertyaccess.TypeConverter.boxObject(mapiType)});
		}
	}

	static BasePathToElementType[] toPathElements(java.lang.Iterable<PropertyDescriptor> fields)
	{
		return buildPathElements(fields, null, null);
	}

	static BasePathToElementType[] combinePathElements(java.lang.Iterable<BasePathToElementType> elements1, java.lang.Iterable<BasePathToElementType> elements2, int valueToSkipForCasting)
	{
		return buildPathElements(null, elements1, elements2);
	}

	static BasePathToElementType[] mergePathElements(java.lang.Iterable<PropertyDescriptor> fields, java.lang.Iterable<BasePathToElementType> predefinedFields)
	{
		return buildPathElements(fields, predefinedFields, null);
	}

	/** 
 Collects the distinct property paths; extended field paths are deduplicated by their property descriptor.
	*/
	static BasePathToElementType[] buildPathElements(java.lang.Iterable<PropertyDescriptor> fields, java.lang.Iterable<BasePathToElementType> predefinedExternalFields, java.lang.Iterable<BasePathToElementType> predefinedFields)
	{
		PathToExtendedFieldType fieldPath = null;
		PropertyDescriptor descriptor = null;
		com.aspose.email.system.collections.generic.List<PropertyDescriptor> addedDescriptors =  new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
		com.aspose.email.system.collections.generic.List<BasePathToElementType> paths =  new com.aspose.email.system.collections.generic.List<BasePathToElementType>();
		if (predefinedExternalFields != null)
		{
			java.util.Iterator<BasePathToElementType> iterator = predefinedExternalFields.iterator();
			while (iterator.hasNext())
			{
				BasePathToElementType predefinedField = (BasePathToElementType)iterator.next();
				fieldPath = com.aspose.email.internal.propertyaccess.TypeConverter.cast(predefinedField, PathToExtendedFieldType.class);
				if (fieldPath != null)
				{
					descriptor = toPropertyDescriptor(fieldPath);
					if (addedDescriptors.indexOf(descriptor) == -1)
					{
						paths.addItem(fieldPath);
						addedDescriptors.addItem(descriptor);
					}
				}
				else
				{
					paths.addItem(predefinedField);
				}
			}
		}
		if (predefinedFields != null)
		{
			java.util.Iterator<BasePathToElementType> iterator = predefinedFields.iterator();
			while (iterator.hasNext())
			{
				BasePathToElementType predefinedField = (BasePathToElementType)iterator.next();
				fieldPath = com.aspose.email.internal.propertyaccess.TypeConverter.cast(predefinedField, PathToExtendedFieldType.class);
				if (fieldPath != null)
				{
					descriptor = toPropertyDescriptor(fieldPath);
					if (addedDescriptors.indexOf(descriptor) == -1)
					{
						paths.addItem(fieldPath);
						addedDescriptors.addItem(descriptor);
					}
				}
				else
				{
					paths.addItem(predefinedField);
				}
			}
		}
		if (fields != null)
		{
			java.util.Iterator<PropertyDescriptor> iterator = fields.iterator();
			while (iterator.hasNext())
			{
				descriptor = (PropertyDescriptor)iterator.next();
				if (addedDescriptors.indexOf(descriptor) == -1)
				{
					paths.addItem(toPathToExtendedField(descriptor));
					addedDescriptors.addItem(descriptor);
				}
			}
		}
		return paths.size() > 0 ? paths.toArray(new BasePathToElementType[0]) : null;
	}

    static boolean isNamedProperty(PidTagPropertyDescriptor property) {
        if (property.getId() >= 0x0001 && property.getId() <= 0x0BFF)
            return false;
        if (property.getId() >= 0x0C00 && property.getId() <= 0x0DFF)
            return false;
        if (property.getId() >= 0x0E00 && property.getId() <= 0x0FFF)
            return true;
        if (property.getId() >= 0x1000 && property.getId() <= 0x2FFF)
            return false;
        if (property.getId() >= 0x3000 && property.getId() <= 0x33FF)
            return false;
        if (property.getId() >= 0x3400 && property.getId() <= 0x35FF)
            return true;
        if (property.getId() >= 0x3600 && property.getId() <= 0x36FF)
            return false;
        if (property.getId() >= 0x3700 && property.getId() <= 0x38FF)
            return false;
        if (property.getId() >= 0x3900 && property.getId() <= 0x39FF)
            return false;
        if (property.getId() >= 0x3A00 && property.getId() <= 0x3BFF)
            return false;
        if (property.getId() >= 0x3C00 && property.getId() <= 0x3CFF)
            return false;
        if (property.getId() >= 0x3D00 && property.getId() <= 0x3DFF)
            return false;
        if (property.getId() >= 0x3E00 && property.getId() <= 0x3EFF)
            return false;
        if (property.getId() >= 0x4000 && property.getId() <= 0x57FF)
            return false;
        if (property.getId() >= 0x5800 && property.getId() <= 0x5FFF)
            return false;
        if (property.getId() >= 0x6000 && property.getId() <= 0x65FF)
            return true;
        if (property.getId() >= 0x6600 && property.getId() <= 0x67FF)
            return true;
        if (property.getId() >= 0x6800 && property.getId() <= 0x7BFF)
            return false;
        if (property.getId() >= 0x7C00 && property.getId() <= 0x7FFF)
            return true;
        if (property.getId() >= 0x8000 && property.getId() <= 0xFFFF)
            return true;

        return false;
    }

    /*
     * Fetches the MailMessage for a specific URI.
     * 
     * @param uniqueUri Message URI to fetch.
     * 
     * @return MailMessage.
     */
	public MailMessage fetchMessage(String uniqueUri) {
        if (StringHelper.isNullOrEmpty(uniqueUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        MailMessageCollection messages = fetchMessages(Array.toGenericList(new String[]{uniqueUri}), null);
        return messages.size() >= 1 ? messages.get_Item(0) : null;
    }

    public MailMessage fetchMessage(String uniqueUri, Iterable<PropertyDescriptor> extendedProperties) {
        MailMessageCollection messages = fetchMessages(Array.toGenericList(new String[]{uniqueUri}), extendedProperties);
        return messages.size() >= 1 ? messages.get_Item(0) : null;
    }

    /**
     * Fetches the MailMessage for each ExchangeMessageInfo in the specified list.
     * 
     * @param messageInfoCollection
     *            Ready messageInfo list for fetch.
     */
	public MailMessageCollection fetchMessages(ExchangeMessageInfoCollection messageInfoCollection) {
        return fetchMessagesByInfo(messageInfoCollection);
    }

    /**
     * Fetches the MailMessage for each ExchangeMessageInfo in the specified list.
     * 
     * @param messageInfoCollection
     *            List of messages for fetch.
     */
	public MailMessageCollection fetchMessagesByInfo(Iterable<ExchangeMessageInfo> messageInfoCollection) {
        if (messageInfoCollection == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        List<String> uniqueUris = new List<String>();
        for (ExchangeMessageInfo info : messageInfoCollection) {
            uniqueUris.addItem(info.getUniqueUri());
        }

        if (uniqueUris.size() == 0)
            return new MailMessageCollection();

        return fetchMessages(uniqueUris);
    }

    public MailMessageCollection fetchMessages(StringCollection messages) {
        if (messages == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (messages.size() == 0)
            return new MailMessageCollection();

        List<String> uris = new List<String>();
        Iterator iterator = messages.iterator();
        while (iterator.hasNext())
            uris.addItem((String) iterator.next());
        return fetchMessages(uris);
    }

    /*
     * Simultaneously fetches MailMessage objects by the list of the specified messages URI.
     * 
     * @param uniqueUris List of the messages URI for fetch.
     * 
     * @return MailMessageCollection.
     */

    public MailMessageCollection fetchMessages(Iterable<String> uniqueUris) {
        return fetchMessages(uniqueUris, Array.toGenericList(new PropertyDescriptor[]{}));
    }

    public MailMessageCollection fetchMessages(Iterable<String> uniqueUris, Iterable<PropertyDescriptor> extendedProperties) {
        List<FetchedMessage> messages = getMessageItems(uniqueUris, extendedProperties);

        MailMessageCollection messages2 = new MailMessageCollection();
        for (FetchedMessage message : messages) {
            messages2.addItem(message.getMessage());
        }

        return messages2;
    }

    /*
     * Fetches the MapiMessage for a specific URI.
     * 
     * @param uniqueUri Message URI to fetch.
     * 
     * @return MapiMessage.
     */
    @Deprecated
	public MapiMessage fetchMapiMessage(String uniqueUri) {
        return fetchMapiMessage(uniqueUri, null);
    }

    @Deprecated
	public MapiMessage fetchMapiMessage(String uniqueUri, Iterable<PropertyDescriptor> extendedProperties) {
        MapiMessage[] messages = fetchMapiMessages(Array.toGenericList(new String[]{uniqueUri}), extendedProperties);

        return messages == null || messages.length == 0 ? null : messages[0];
    }

    /*
     * Simultaneously fetches MapiMessage objects by the list of the specified messages URI.
     * 
     * @param uniqueUris List of the messages URI for fetch.
     * 
     * @return MapiMessage[].
     */
    public MapiMessage[] fetchMapiMessages(Iterable<String> uniqueUris) {
        return fetchMapiMessages(uniqueUris, null);
    }

    public MapiMessage[] fetchMapiMessages(Iterable<String> uniqueUris, Iterable<PropertyDescriptor> extendedProperties) {
        List<PropertyDescriptor> _extendedProperties = new List<PropertyDescriptor>();
        if (extendedProperties != null) {
            for (PropertyDescriptor property : extendedProperties) {
                _extendedProperties.add(property);
            }
        }
        _extendedProperties.addRange(Array.toGenericList(KnownPropertyList.getValues().find(new GuidGenerator[]{KnownPropertySets.COMMON.getGuid()})));

        List<FetchedMessage> messages = getMessageItems(uniqueUris, _extendedProperties);

        List<MapiMessage> mapiMessages = new List<MapiMessage>(messages.size());
        for (FetchedMessage message : messages) {
            MapiMessage mapiMessage = MapiMessage.fromMailMessage(message.getMessage());
            ContactMapper2.mapItemProperties(message.getItem(), mapiMessage);
            mapiMessages.addItem(mapiMessage);
        }
        return (MapiMessage[]) mapiMessages.toArray(new MapiMessage[0]);
    }

    public MapiMessage fetchItem(String uniqueUri) {
        if (StringHelper.isNullOrEmpty(uniqueUri))
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));
        GetItemType request = buildGetItemRequest(uniqueUri, DefaultShapeNamesType.ID_ONLY, null);
        List<ItemType> items = fetchItems(request);
        return convertItem(items.get_Item(0), (Iterable<PropertyDescriptor>) null);
    }

    public MapiMessage fetchItem(String uniqueUri, Iterable<PropertyDescriptor> extendedProperties) {
        if (StringHelper.isNullOrEmpty(uniqueUri))
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));

        GetItemType request = buildGetItemRequest(uniqueUri, DefaultShapeNamesType.ID_ONLY, null);
        List<ItemType> items = fetchItems(request);
        return convertItem(items.get_Item(0), extendedProperties);
    }

    private GetItemType buildGetItemRequest(String uniqueUri, DefaultShapeNamesType shapeNames, BasePathToElementType[] additionalProperty) {
        GetItemType request = new GetItemType();
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(shapeNames);
        if (additionalProperty != null && additionalProperty.length > 0) {
            request.getItemShape().setAdditionalProperties(additionalProperty);
        }

        ItemIdType itemId = parseItemId(uniqueUri);
        itemId.setChangeKey(null);
        request.setItemIds(new BaseItemIdType[]{itemId});
        return request;
    }

    private List<ItemType> fetchItems(GetItemType getItem) {
        List<ItemType> items = new List<ItemType>();
        GetItemResponseType response = createServiceBinding().getItem(getItem);
        java.util.List<ResponseMessageType> responseMessages = response.getResponseMessages().getItems();
        if (responseMessages == null || responseMessages.size() == 0)
            throw new ExchangeException("Object(s) retrieving failed.");

        for (ResponseMessageType responseMessage : responseMessages) {
            if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
                throw new ExchangeException("Object(s) retrieving failed. Response code: {0}, Message text: {1}",
                        responseMessage.getResponseCode() != null ? responseMessage.getResponseCode().toString() : "-", responseMessage.getMessageText());

            ItemInfoResponseMessageType infoResponseMessage = TypeConverter.tryCast(responseMessage, ItemInfoResponseMessageType.class);
            if (infoResponseMessage != null) {
                items.addRange(infoResponseMessage.getItems().getItems());
            }
        }
        return items;
    }

    private MapiMessage convertItem(ItemType item, Iterable<PropertyDescriptor> extendedProperties) {
        String uniqueUri = item.getItemId().getId();
        ItemPropertyShape mapper = new ItemPropertyShape(item, extendedProperties);

        GetItemType messageRequest = buildGetItemRequest(uniqueUri, DefaultShapeNamesType.ALL_PROPERTIES, mapper.getAdditionalProperties());

        List<ItemType> items = fetchItems(messageRequest);

        fetchAttachments(items.get(0));

        return ContactMapper2.toMapiMessage(items.get(0), this);
    }

    private void fetchAttachments(ItemType item) {

        if (item.getAttachments() == null || item.getAttachments().size() <= 0)
            return;
        RequestAttachmentIdType[] attachmentsId = new RequestAttachmentIdType[item.getAttachments().size()];
        for (int i = 0; i < item.getAttachments().size(); i++) {
            AttachmentType attachment = (AttachmentType) item.getAttachmentsEx().get(i);
            RequestAttachmentIdType attachmentId = new RequestAttachmentIdType();
            attachmentId.setId(attachment.getAttachmentId().getId());
            attachmentsId[i] = attachmentId;
        }
        GetAttachmentType attachmentRequest = new GetAttachmentType();
        attachmentRequest.setAttachmentIds(attachmentsId);
        attachmentRequest.setAttachmentShape(new AttachmentResponseShapeType());

        AttachmentInfoResponseMessageType attachmentsResponse;
        java.util.List<ResponseMessageType> respItems = createServiceBinding().getAttachment(attachmentRequest).getResponseMessages().getItems();
        for (int i = 0; i < respItems.size(); i++) {
            attachmentsResponse = TypeConverter.tryCast(respItems.get(i), AttachmentInfoResponseMessageType.class);

            if (attachmentsResponse != null && attachmentsResponse.getAttachments().getItemAttachmentOrFileAttachment().size() > 0) {
                FileAttachmentType firstAttachment = TypeConverter.tryCast(attachmentsResponse.getAttachments().get(0), FileAttachmentType.class);
                if (firstAttachment != null)
                    ((FileAttachmentType) item.getAttachmentsEx().get(i)).setContent((firstAttachment).getContent());

                ItemAttachmentType contactAttachment = TypeConverter.tryCast(attachmentsResponse.getAttachments().get(0), ItemAttachmentType.class);
                if (contactAttachment != null) {
                    ((ItemAttachmentType) item.getAttachmentsEx().get(i)).setItem((contactAttachment).getItem());
                    fetchAttachments(contactAttachment.getItem());
                }
            }
        }

    }

    private static class FetchedMessage {
        private MailMessage message;

        public final MailMessage getMessage() {
            return message;
        }

        private void setMessage(MailMessage value) {
            message = value;
        }

        private ItemType item;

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

    private static GetItemType createGetItemRequest(BaseItemIdType[] ids) {
        GetItemType itemType = new GetItemType();
        itemType.setItemIds(ids);
        itemType.setItemShape(defaultItemShape());
        return itemType;
    }

    protected static ItemResponseShapeType defaultItemShape() {
        ItemResponseShapeType shape = new ItemResponseShapeType();
        shape.setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        shape.setIncludeMimeContent(true);
        return shape;
    }

    private List<FetchedMessage> getMessageItems(Iterable<String> uniqueUris, Iterable<PropertyDescriptor> extendedProperties) {
        if (uniqueUris == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        List<BaseItemIdType> uris = new List<BaseItemIdType>();
        for (String uniqueUri : uniqueUris) {
            uris.addItem(parseItemId(uniqueUri));
        }

        if (uris.size() == 0)
            return new List<FetchedMessage>();

        GetItemType request = createGetItemRequest((BaseItemIdType[]) uris.toArray(new BaseItemIdType[0]));
        request.getItemShape().setAdditionalProperties(
                getPropertyPaths(toPathList(request.getItemShape().getAdditionalProperties()), extendedProperties));
        GetItemResponseType response = createServiceBinding().getItem(request);

        java.util.List<ItemInfoResponseMessageType> items = (java.util.List<ItemInfoResponseMessageType>) (java.util.List) response.getResponseMessages().getItems();
        List<FetchedMessage> messages = new List<FetchedMessage>();
        for (ItemInfoResponseMessageType item : items) {
            if (item.getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.valueToString(item.getResponseCode()), item.getMessageText()}));
            }

            if (item.getItems().getItems() != null) {
                messages.addRange(buildMessages(item.getItems().getItems(), extendedProperties));
            }
        }
        return messages;
    }

    private List<FetchedMessage> buildMessages(ItemType[] items, Iterable<PropertyDescriptor> extendedProperties) {
        List<FetchedMessage> messages = new List<FetchedMessage>();
        for (ItemType item : items) {
            MessageType message = TypeConverter.tryCast(item, MessageType.class);

            PostItemType postItemType = TypeConverter.tryCast(item, PostItemType.class);

            MailAddressCollection cc = new MailAddressCollection();
            cc.setEncoding(Encodings.getDefaultEncoding());
            String displayTo = null;
            String votingButtons = null;

            List<PropertyDescriptor> propertiesToMapList = new List<PropertyDescriptor>();
            if (extendedProperties != null) {
                for (PropertyDescriptor propertyDescriptor : extendedProperties) {
                    propertiesToMapList.add(propertyDescriptor);
                }
            }
            Dictionary<PropertyDescriptor, Object> mappedProperties = new Dictionary<PropertyDescriptor, Object>();
            if (item.getExtendedProperty().size() > 0) {

                for (ExtendedPropertyType property : item.getExtendedProperty()) {
                    PropertyDescriptor descriptor = toPropertyDescriptor(property
                            .getExtendedFieldURI());
                    Object value = toTypedPropertyValue(descriptor, property.getItem(), charsetName);
                    if (propertiesToMapList.indexOf(descriptor) != -1) {
                        mappedProperties.addItem(descriptor, value);
                    }

                    if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.TRANSPORT_MESSAGE_HEADERS)) {
                        byte[] bytes = Encodings.getDefaultEncoding().getBytes(value.toString());
                        MemoryStream stream = new MemoryStream(bytes);
                        MimeEntity mimeEntity = new MimeParser(stream).parseMessage();
                        MessageHeaders messageHeaders = new MessageHeaders(mimeEntity != null
                                ? mimeEntity.getHeaders()
                                : new HeaderCollection());
                        if (messageHeaders.getCc() != null) {
                            Iterator iterator = messageHeaders.getCc().iterator();
                            while (iterator.hasNext()) {
                                cc.addMailAddress((MailAddress) iterator.next());
                            }
                        }
                    } else if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.ORIGINAL_DISPLAY_TO)) {
                        displayTo = StringHelper.trim(property.getItem().toString());
                    } else if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.VERB_STREAM)) {
                        byte[] verbStream = (byte[]) (byte[]) value;
                        FollowUpOptions options = new FollowUpOptions();
                        options.parseVotingButtons(verbStream);
                        votingButtons = options.getVotingButtons();
                    }
                }
            }

            MimeContentType mimeContent = null;
            if (message != null) {
                mimeContent = message.getMimeContent();
            } else {
                if (postItemType != null) {
                    mimeContent = postItemType.getMimeContent();
                }
            }
            if (mimeContent != null) {
                MailMessage message2 = null;

                try {
                    byte[] bytes = ByteStringConverter.fromBase64String(mimeContent
                            .getValue());
                    message2 = MailMessage.loadFromStream(new MemoryStream(bytes));
                } catch (OutOfMemoryError exc) {
                    message2 = fromMimeContent(mimeContent);
                }

                if (message2 != null) {
                    for (PropertyDescriptor key : mappedProperties.getKeys()) {
                        Object value = mappedProperties.get_Item(key);
                        message2.getPropertyValues().addItem(key, value);
                    }
                    if (cc != null
                            && (message2.getTo() == null || message2.getTo()
                            .size() <= cc.size())) {
                        message2.setTo(cc);
                    }
                    if (votingButtons != null) {
                        message2.getHeaders().add(
                                StringDecoder.decode(new byte[]{}), votingButtons);
                    }

                    if (item.getInternetMessageHeaders() != null
                            && item.getInternetMessageHeaders().size() > 0) {
                        for (InternetHeaderType header : item.getInternetMessageHeaders().getInternetMessageHeader()) {
                            if (header != null && !StringHelper.isNullOrEmpty(header.getHeaderName())) {
                                if (!message2.getHeaders().contains(header.getHeaderName()))
                                    message2.getHeaders().set_Item(header.getHeaderName(), header.getValue());
                            }
                        }
                    }
                    if (!StringHelper.isNullOrEmpty(item.getItemClass())) {
                        message2.getHeaders().add(HeaderNames.getName(40), item.getItemClass());
                    }

                    if (!StringHelper.isNullOrEmpty(displayTo)) {
                        message2.getHeaders().add(HeaderNames.getName(41), displayTo);
                    }

                    if (message != null) {
                        message2.isDraft(message.isDraftSpecified() && message.isDraft());
                        message2.setCategories(message.getCategoriesArray());
                    }

                    //set attachments names
                    if (item.getAttachments() != null
                            && item.getAttachments().getItemAttachmentOrFileAttachment() != null
                            && item.getAttachments().getItemAttachmentOrFileAttachment().size() > 0
                            && item.getAttachments().getItemAttachmentOrFileAttachment().size() == message2.getAttachments().size()) {

                        for (int i = 0; i < item.getAttachments().getItemAttachmentOrFileAttachment().size(); i++) {
                            if (StringHelper.isNullOrEmpty(message2.getAttachments().get_Item(i).getName())) {
                                message2.getAttachments().get_Item(i).setName(
                                        ((AttachmentType) item.getAttachments().getItemAttachmentOrFileAttachment().get(i))
                                                .getName());
                            }
                        }
                    }
                    messages.addItem(new FetchedMessage(message2, item));
                }
            }
        }
        return messages;
    }

    protected final MailMessageCollection toMailMessages(ItemType[] items, Iterable<PropertyDescriptor> extendedProperties) {
        MailMessageCollection messages = new MailMessageCollection();
        for (FetchedMessage message : buildMessages(items, extendedProperties)) {
            messages.addItem(message.getMessage());
        }
        return messages;
    }

    protected static BasePathToElementType[] getPropertyPaths(Iterable<BasePathToElementType> extraPaths, Iterable<PropertyDescriptor> properties)
    {
        BasePathToElementType[] paths = new BasePathToElementType[]
        {
            unindexedFieldPath(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS),
            unindexedFieldPath(UnindexedFieldURIType.ITEM_IS_DRAFT)
        };

        com.aspose.email.system.collections.generic.List<PropertyDescriptor> all = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
        
        if (properties != null) {
		for (PropertyDescriptor property : properties) {
            all.add(property);
		}
	}

        all.addRange(Array.toGenericList(new PropertyDescriptor[]
            {
                KnownPropertyList.ORIGINAL_DISPLAY_TO,
                KnownPropertyList.VERB_STREAM,
                KnownPropertyList.TRANSPORT_MESSAGE_HEADERS
            }));

        return ExchangeBaseClient.buildPathElements(all, extraPaths, Array.toGenericList(paths));
    }

    private static MailMessage fromMimeContent(MimeContentType mimeContent)
    {
        MailMessage mailMessage;

        // create unique temp file
        String templateMailPath = FileSystemPaths.getTempFileName();
        try
        {
            // decode the string content block by block and copy the bytes into the stream
            FileStream stream = com.aspose.email.internal.io.FileHelper.create(templateMailPath);
            try
            {
                com.aspose.email.internal.codec.BlockDecoder decoder = new com.aspose.email.internal.codec.BlockDecoder(0);

                byte[] writeDataBuffer = new byte[256];
                byte[] readDataBuffer = new byte[256];

                int dataCount = 0;
                int streamRead = 0;
                while (dataCount + readDataBuffer.length < mimeContent.getValue().length())
                {
                    for (streamRead = 0; streamRead < readDataBuffer.length; streamRead++)
                    {
                        readDataBuffer[streamRead] = com.aspose.email.internal.core.ByteStringConverter.toByte(mimeContent.getValue().charAt(dataCount++));
                    }

                    int count = decoder.decodeBlock(readDataBuffer, 0, streamRead, writeDataBuffer, 0);
                    stream.write(writeDataBuffer, 0, count);
                }

                streamRead = 0;
                while (dataCount < mimeContent.getValue().length() && streamRead < readDataBuffer.length)
                {
                    readDataBuffer[streamRead] = com.aspose.email.internal.core.ByteStringConverter.toByte(mimeContent.getValue().charAt(dataCount++));
                    streamRead++;
                }

                byte[] bNewRead = decoder.decodeFinalBlock(readDataBuffer, 0, streamRead);
                stream.write(bNewRead, 0, bNewRead.length);
                decoder.clear();
            }
            finally
            {
                if (stream != null)
                    stream.dispose();
            }
            FileStream fs = com.aspose.email.internal.io.FileHelper.openRead(templateMailPath);
            try
            {
                mailMessage = MailMessage.loadFromStream(fs);
                mailMessage.setValue(com.aspose.email.internal.text.Encodings.getDefault());
            }
            finally
            {
                if (fs != null)
                    fs.dispose();
            }
        }
        finally
        {
            // delete temp file
            com.aspose.email.internal.io.FileHelper.delete(templateMailPath);
        }

        return mailMessage;
    }

    /// <summary>
    /// Gets the identifiers of the messages from the specified folder.
    /// </summary>
    /// <param name="folder">The folder to list the items of.</param>
    /// <returns>Array of message identifiers.</returns>
    public String[] listItems(String folder)
    {
        return listItems(null, folder, null, false);
    }

    public String[] listItems(String mailbox, String folder)
    {
        return listItems(mailbox, folder, null, false);
    }

    public String[] listItems(String folder, MailQuery query)
    {
        return listItems(null, folder, query, false);
    }

    public String[] listItems(String mailbox, String folder, MailQuery query)
    {
        return listItems(mailbox, folder, query, false);
    }

    public String[] listItems(String folder, MailQuery query, boolean recursive)
    {
        return listItems(null, folder, query, recursive);
    }

    public String[] listItems(String mailbox, String folder, MailQuery query, boolean recursive)
    {
        com.aspose.email.system.collections.generic.List<ItemType> items = new com.aspose.email.system.collections.generic.List<ItemType>();
        com.aspose.email.system.collections.generic.List<String> ids = new com.aspose.email.system.collections.generic.List<String>();

        this.collectItems(items, null, mailbox, folder, 0, query, recursive);

        for (ItemType item : items)
        {
            String uniqueId = com.aspose.email.internal.propertyaccess.TypeConverter.isInstance(item, TaskType.class) || useUniqueIds
                ? toIdString(item.getItemId())
                : item.getItemId().getId();
            ids.addItem(uniqueId);
        }

        return ids.toArray(new String[0]);
    }

    protected com.aspose.email.system.collections.generic.List<ItemType> findItems(String folderId, int count, MailQuery query, boolean recursive)
    {
        return findItemsInMailbox(null, folderId, count, query, recursive);
    }

    private com.aspose.email.system.collections.generic.List<ItemType> findItemsInMailbox(String mailbox, String folderId, int count, MailQuery query, boolean recursive)
    {
        com.aspose.email.system.collections.generic.List<ItemType> result = new com.aspose.email.system.collections.generic.List<ItemType>();
        collectItems(result, null, mailbox, folderId, count, query, recursive);
        return result;
    }

    protected com.aspose.email.system.collections.generic.List<ItemType> findItemsByPage(PageInfo page, MailQuery query, String folderId)
    {
        com.aspose.email.system.collections.generic.List<ItemType> result = new com.aspose.email.system.collections.generic.List<ItemType>();
        collectItems(result, page, null, folderId, 0, query, false);
        return result;
    }

    protected void collectItems(com.aspose.email.system.collections.generic.List<ItemType> output, PageInfo page, String mailbox, String folderId, int maxItems, MailQuery query, boolean recursive)
    {
        if (page != null && recursive)
            throw new AsposeException(StringHelper.concat(new String[] {"Inadmissible combination of parameters. ", zbpb.a(new byte[]{})}));

        ItemType[] payload = fetchItems(page, mailbox, folderId, maxItems, query);
        output.addRange(payload);

        boolean allowSubfolders = page == null && (maxItems <= 0 || output.size() < maxItems) && recursive;
        if (allowSubfolders)
        {
            for (ExchangeFolderInfo child : listSubFolders(mailbox, folderId))
            {
                collectItems(output, null, null, child.getUri(), maxItems - output.size(), query, true);
                if (maxItems > 0 && output.size() >= maxItems)
                    break;
            }
        }
    }

    private ItemType[] fetchItems(PageInfo page, String mailbox, String folderId, int desiredCount, MailQuery query)
    {
        if (page != null)
        {
            int pointOfRef = page.getPageOffset() * page.getItemsPerPage();
            IndexedPageViewType pageView = createPageView(page.getItemsPerPage(), pointOfRef);

            FindItemType findItemType = createFindItemRequest(pageView, toFolderId(mailbox, folderId), query);
            applyCalendarView(query, findItemType);

            FindItemParentType parent = executeFindItem(findItemType);
            if (parent != null)
            {
                ItemType[] result = extractItems(parent);

                if (parent.getIncludesLastItemInRangeSpecified())
                    page.setLastPage(parent.isIncludesLastItemInRange());

                if (parent.getTotalItemsInViewSpecified())
                {
                    page.setTotalCount(parent.getTotalItemsInView());
                    if (pageView.getOffset() + result.length >= page.getTotalCount())
                        page.setLastPage(true);
                }

                return result;
            }

            return new ItemType[0];
        }
        else
        {
            int batchSize = desiredCount <= 0 ? Integer.MAX_VALUE : desiredCount;
            int offset = 0;
            int local = batchSize;

            com.aspose.email.system.collections.generic.List<ItemType> results = new com.aspose.email.system.collections.generic.List<ItemType>();

            // an empty response repeats the request
            boolean mayContinue = true;
            do
            {
                IndexedPageViewType pageView = createPageView(local, offset);

                FindItemType findItemType = createFindItemRequest(pageView, toFolderId(mailbox, folderId), query);
                boolean createdCalendarView = applyCalendarView(query, findItemType);

                FindItemParentType parent = executeFindItem(findItemType);
                if (parent == null)
                    continue;

                if (results.size() < batchSize)
                {
                    ItemType[] payload = extractItems(parent);
                    results.addRange(payload);

                    offset = parent.getIndexedPagingOffset() != null
                        ? parent.getIndexedPagingOffset()
                        : offset;

                    local = payload.length;
                }

                if (createdCalendarView)
                {
                    break;
                }

                mayContinue = results.size() != batchSize
                    && (!parent.getTotalItemsInViewSpecified()
                        || results.size() != parent.getTotalItemsInView().intValue())
                    && (!parent.getIncludesLastItemInRangeSpecified()
                        || !parent.isIncludesLastItemInRange());
            }
            while (mayContinue);

            return results.toArray(new ItemType[0]);
        }
    }

    private boolean applyCalendarView(MailQuery query, FindItemType findItemType)
    {
        if (query != null
            && query.getOptions() != null
            && query.getOptions().containsKey(zbpb.a(new byte[]{})))
        {
            findItemType.setItem(null);
            findItemType.setCalendarView(new CalendarViewType());
            int maxItems = (Integer)query.getOptions().get(zbpb.a(new byte[]{}));
            if (maxItems > 0)
                findItemType.getCalendarView().setMaxEntriesReturned(maxItems);
            findItemType.getCalendarView().setStartDate(DateTimeConverter2.toXmlDateTime((DateTime)query.getOptions().get(zbpb.a(new byte[]{}))));
            findItemType.getCalendarView().setEndDate(DateTimeConverter2.toXmlDateTime((DateTime)query.getOptions().get(zbpb.a(new byte[]{}))));
            return true;
        }

        return false;
    }

    private IndexedPageViewType createPageView(int maxItems, int offset)
    {
        IndexedPageViewType pageView = new IndexedPageViewType();
        pageView.setMaxEntriesReturned(maxItems);
        pageView.setOffset(offset);
        pageView.setBasePoint(IndexBasePointType.BEGINNING);
        return pageView;
    }

    private FindItemType createFindItemRequest(IndexedPageViewType pageView, BaseFolderIdType folderId, MailQuery query)
    {
        FindItemType findItem = new FindItemType();
        findItem.setTraversal(ItemQueryTraversalType.SHALLOW);
        findItem.setItemShape(new ItemResponseShapeType());
        findItem.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
        findItem.setParentFolderIds(new BaseFolderIdType[] { folderId });
        findItem.setItem(pageView);

        if (query != null)
        {
            ExchangeAdvancedSyntaxMailQuery advancedSyntaxQuery = com.aspose.email.internal.propertyaccess.TypeConverter.asType(query, ExchangeAdvancedSyntaxMailQuery.class);
            if (advancedSyntaxQuery != null)
            {
                QueryStringType searchQuery = new QueryStringType();
                searchQuery.setResetCache(true);
                searchQuery.setValue(advancedSyntaxQuery.getQuery());
                findItem.setQueryString(searchQuery);
            }
            else if (!StringHelper.isNullOrEmpty(query.getQuery()))
            {
                findItem.setRestriction(buildRestriction(query));
            }

            if (!StringHelper.isNullOrEmpty(query.getOrderByString()))
            {
                com.aspose.email.system.collections.generic.List<FieldOrderType> fieldOrder = buildSortOrder(query);
                findItem.setSortOrder(new NonEmptyArrayOfFieldOrdersType());
                for (FieldOrderType item : fieldOrder) {
                    findItem.getSortOrder().getFieldOrder().add(item);
                }
            }
        }

        return findItem;
    }

    private FindItemParentType executeFindItem(FindItemType findRequest)
    {
		FindItemResponseType response = createServiceBinding().findItem(findRequest);
        if (response.getResponseMessages().getItems() == null || response.getResponseMessages().getItems().size() < 1)
            return null;

		FindItemResponseMessageType firstMessage = (FindItemResponseMessageType)response.getResponseMessages().getItems().get(0);
        if (firstMessage.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringHelper.format(zbpb.a(new byte[]{}), new Object[] {firstMessage.getResponseCode(), firstMessage.getMessageText()}));

        if (firstMessage.getRootFolder() == null || firstMessage.getRootFolder().getItems() == null)
            return null;

        return firstMessage.getRootFolder();
    }

    private ItemType[] extractItems(FindItemParentType parent)
    {
        ItemType[] payload = parent.getItems().getItems();
        return payload == null ? new ItemType[] { } : payload;
    }

    private com.aspose.email.system.collections.generic.List<FieldOrderType> buildSortOrder(MailQuery query)
    {
        String rootNode = StringHelper.format(zbpb.a(new byte[]{}), new Object[] {ProtocolLiterals.ROOT_ELEMENT, ProtocolLiterals.QUERY_ELEMENT});

        com.aspose.email.internal.xml.XmlDocument queryParser = new com.aspose.email.internal.xml.XmlDocument();
        MemoryStream queryStream = new MemoryStream();
        try
        {
            com.aspose.email.internal.xml.XmlStreamWriter writer = com.aspose.email.internal.xml.XmlStreamWriter.create(queryStream);
            writer.writeStartElement(ProtocolLiterals.ROOT_ELEMENT);
            query.writeOrderBy(writer);
            writer.writeEndElement();
            writer.flush();

            queryStream.seek(0L, 0);
            queryParser.load(queryStream);
            writer.close();
        }
        finally
        {
            if (queryStream != null)
                queryStream.dispose();
        }

        return parseSortOrder(queryParser.selectSingleNode(rootNode));
    }

    private com.aspose.email.system.collections.generic.List<FieldOrderType> parseSortOrder(com.aspose.email.internal.xml.FolderNode folder)
    {
        if (folder == null)
            throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));

        com.aspose.email.system.collections.generic.List<FieldOrderType> list = new com.aspose.email.system.collections.generic.List<FieldOrderType>();
        if (folder.getAttributes() != null)
        {
            if (folder.getAttributes().getNamedItem(Tokens.OPERATOR_ATTRIBUTE) != null) // logical operators
            {
                String op = folder.getAttributes().getNamedItem(Tokens.OPERATOR_ATTRIBUTE).getValue();
                switch (filterOperators.indexOf(op))
                {
                    case 10:
                        for (com.aspose.email.internal.xml.FolderNode node : folder.getChildNodes())
                        {
                            list.addRange(parseSortOrder(node));
                        }
                        break;
                    case 11:
                        for (com.aspose.email.internal.xml.FolderNode node : folder.getChildNodes())
                        {
                            list.addRange(parseSortOrder(node));
                        }
                        break;
                }
            }
            else if (folder.getAttributes().getNamedItem(Tokens.FIELD_ATTRIBUTE) != null)
            {
                FilterCondition content = parseFilter(folder);
                if (StringHelper.areEqual(content.getOperator(), StringConstants.sortOperator))
                {
                    FieldOrderType fieldOrder = new FieldOrderType();
                    if (StringHelper.areEqual(StringHelper.toLower(content.getValue()), zbpb.a(new byte[]{})))
                        fieldOrder.setOrder(SortDirectionType.ASCENDING);
                    else
                        fieldOrder.setOrder(SortDirectionType.DESCENDING);

                    PathToUnindexedFieldType pathType = new PathToUnindexedFieldType();
                    pathType.setFieldURI(fieldUriByName.get_Item(content.getPath()));
                    fieldOrder.setPath(ObjectFactory.getFactoryPath(pathType));

                    list.addItem(fieldOrder);
                    return list;
                }
            }
        }

        return list;
    }

    protected RestrictionType buildRestriction(MailQuery query)
    {
        String rootNode = StringHelper.format(zbpb.a(new byte[]{}), new Object[] {ProtocolLiterals.ROOT_ELEMENT, ProtocolLiterals.QUERY_ELEMENT});

        RestrictionType restriction = new RestrictionType();
        com.aspose.email.internal.xml.XmlDocument queryParser = new com.aspose.email.internal.xml.XmlDocument();
        MemoryStream queryStream = new MemoryStream();
        try
        {
            com.aspose.email.internal.xml.XmlStreamWriter writer = com.aspose.email.internal.xml.XmlStreamWriter.create(queryStream);
            writer.writeStartElement(ProtocolLiterals.ROOT_ELEMENT);
            query.writeXml(writer);
            writer.writeEndElement();
            writer.flush();

            queryStream.seek(0L, 0);
            queryParser.load(queryStream);
            writer.close();
        }
        finally
        {
            if (queryStream != null)
                queryStream.dispose();
        }

        restriction.setItem(parseSearchExpression(queryParser.selectSingleNode(rootNode)));
        return restriction;
    }

    private SearchExpressionType parseSearchExpression(com.aspose.email.internal.xml.FolderNode folder)
    {
        SearchExpressionType result = null;

        if (folder == null)
            throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));

        if (folder.getAttributes() != null)
        {
            if (folder.getAttributes().getNamedItem(Tokens.OPERATOR_ATTRIBUTE) != null) // logical operators
            {
                String op = folder.getAttributes().getNamedItem(Tokens.OPERATOR_ATTRIBUTE).getValue();
                com.aspose.email.system.collections.generic.List<SearchExpressionType> subExpressions = new com.aspose.email.system.collections.generic.List<SearchExpressionType>();
                if (Tokens.AND_OPERATOR.equals(op)) // AND
                {
                    result = new AndType();
                    for (com.aspose.email.internal.xml.FolderNode node : folder.getChildNodes())
                    {
                        subExpressions.addItem(parseSearchExpression(node));
                    }
                    ((AndType)result).setItems(subExpressions.toArray(new SearchExpressionType[0]));
                }

                if ("".equals(op)) // OR
                {
                    result = new OrType();
                    for (com.aspose.email.internal.xml.FolderNode node : folder.getChildNodes())
                    {
                        subExpressions.addItem(parseSearchExpression(node));
                    }
                    ((OrType)result).setItems(subExpressions.toArray(new SearchExpressionType[0]));
                }
            }
            else if (folder.getAttributes().getNamedItem(Tokens.FIELD_ATTRIBUTE) != null)
            {
                result = buildExpression(folder);
                if (result == null)
                    throw new InvalidOperationException(zbpb.a(new byte[]{}));
            }
        }
        return result;
    }

    // Cached field URI lookup - populated by createFieldUriMap()
    private Dictionary<String, UnindexedFieldURIType> fieldUriByName = createFieldUriMap();

    private Dictionary<String, UnindexedFieldURIType> createFieldUriMap()
    {
        Dictionary<String, UnindexedFieldURIType> fieldUri = new Dictionary<String, UnindexedFieldURIType>();
		fieldUri.addItem(ResourceStringDecoder.decode(new byte[]{}),UnindexedFieldURIType.CALENDAR_START_TIME_ZONE_ID);
		fieldUri.addItem(ResourceStringDecoder.decode(new byte[]{}),UnindexedFieldURIType.CALENDAR_END_TIME_ZONE_ID);
		fieldUri.addItem(ResourceStringDecoder.decode(new byte[]{}),UnindexedFieldURIType.CALENDAR_LOCATION);
		fieldUri.addItem(ResourceStringDecoder.decode(new byte[]{}),UnindexedFieldURIType.MESSAGE_INTERNET_MESSAGE_ID);
		fieldUri.addItem(ResourceStringDecoder.decode(new byte[]{}),UnindexedFieldURIType.MESSAGE_FROM);
        fieldUri.addItem("",UnindexedFieldURIType.ITEM_DISPLAY_TO);
		fieldUri.addItem(ResourceStringDecoder.decode(new byte[]{}),UnindexedFieldURIType.ITEM_BODY);
		fieldUri.addItem(ResourceStringDecoder.decode(new byte[]{}),UnindexedFieldURIType.MESSAGE_BCC_RECIPIENTS);
		fieldUri.addItem(ResourceStringDecoder.decode(new byte[]{}),UnindexedFieldURIType.ITEM_BODY);
        fieldUri.addItem("",UnindexedFieldURIType.ITEM_DISPLAY_CC);
		fieldUri.addItem(ResourceStringDecoder.decode(new byte[]{}),UnindexedFieldURIType.ITEM_SUBJECT);
		fieldUri.addItem(ResourceStringDecoder.decode(new byte[]{}),UnindexedFieldURIType.ITEM_ITEM_CLASS);
		fieldUri.addItem(ResourceStringDecoder.decode(new byte[]{}),UnindexedFieldURIType.CALENDAR_START);
		fieldUri.addItem(ResourceStringDecoder.decode(new byte[]{}),UnindexedFieldURIType.CALENDAR_ORIGINAL_START);
		fieldUri.addItem(ResourceStringDecoder.decode(new byte[]{}),UnindexedFieldURIType.CALENDAR_END);
		fieldUri.addItem(ResourceStringDecoder.decode(new byte[]{}),UnindexedFieldURIType.ITEM_DATE_TIME_RECEIVED);
		fieldUri.addItem(ResourceStringDecoder.decode(new byte[]{}),UnindexedFieldURIType.ITEM_DATE_TIME_SENT);
		fieldUri.addItem(ResourceStringDecoder.decode(new byte[]{}),UnindexedFieldURIType.ITEM_SIZE);
		fieldUri.addItem(ResourceStringDecoder.decode(new byte[]{}),UnindexedFieldURIType.CALENDAR_IS_RECURRING);
		fieldUri.addItem(ResourceStringDecoder.decode(new byte[]{}),UnindexedFieldURIType.CALENDAR_IS_CANCELLED);
		fieldUri.addItem(ResourceStringDecoder.decode(new byte[]{}),UnindexedFieldURIType.CALENDAR_IS_ORGANIZER);
		fieldUri.addItem(ResourceStringDecoder.decode(new byte[]{}),UnindexedFieldURIType.CALENDAR_IS_ALL_DAY_EVENT);
		fieldUri.addItem(ResourceStringDecoder.decode(new byte[]{}),UnindexedFieldURIType.CALENDAR_IS_MEETING);
		fieldUri.addItem(ResourceStringDecoder.decode(new byte[]{}),UnindexedFieldURIType.MESSAGE_IS_READ);
		fieldUri.addItem(ResourceStringDecoder.decode(new byte[]{}),UnindexedFieldURIType.ITEM_HAS_ATTACHMENTS);
		fieldUri.addItem(ResourceStringDecoder.decode(new byte[]{}),UnindexedFieldURIType.ITEM_IS_SUBMITTED);
		fieldUri.addItem(ResourceStringDecoder.decode(new byte[]{}),UnindexedFieldURIType.TASK_STATUS);
		fieldUri.addItem(ResourceStringDecoder.decode(new byte[]{}),UnindexedFieldURIType.PERSONA_DISPLAY_NAME);
		fieldUri.addItem(ResourceStringDecoder.decode(new byte[]{}),UnindexedFieldURIType.PERSONA_CREATION_TIME);
        return fieldUri;
    }

    //#endregion

    //#region Support

    /// <summary>
    /// Builds the search filter expression, contained in input node object
    /// </summary>
    /// <param name="node">The node, containing information about search conditions.</param>
    /// <returns>Returns search filter expression object.</returns>
    private SearchExpressionType buildExpression(FolderNode node)
    {
        if (node == null)
        {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        FilterCondition cond = parseFilter(node);
        if (cond == null || StringHelper.isNullOrEmpty(cond.getPath()) || StringHelper.isNullOrEmpty(cond.getOperator()))
        {
            return null;
        }

        switch (filterOperators.get(cond.getPath()))
        {
            case 38:
            {
                PathToUnindexedFieldType path = new PathToUnindexedFieldType();
                path.setFieldURI(this.fieldUriByName.get_Item(cond.getPath()));
			    cond.convertStatusToValue();
                return buildComparison(path, cond);
            }
            case 23:
            {
                SearchExpressionType expr1 = buildContainsExpression(toPathToExtendedField(KnownPropertyList.SENDER_NAME), cond);
                SearchExpressionType expr2 = buildContainsExpression(toPathToExtendedField(KnownPropertyList.SENDER_EMAIL_ADDRESS), cond);

                OrType or = new OrType();
                or.setItems(new SearchExpressionType[]{expr1, expr2});
                return or;
            }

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
				path.setFieldURI(fieldUriByName.get_Item(cond.getPath()));
                return buildContainsExpression(path, cond);
            }

            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 51:
            {
                PathToUnindexedFieldType path = new PathToUnindexedFieldType();
				path.setFieldURI(fieldUriByName.get_Item(cond.getPath()));
                DateTime date = DateTime.parse(cond.getValue(), com.aspose.email.internal.globalization.CultureProvider.getCulture()).Clone();
                int timeSpecified = cond.getValue().length() > 12 ? 1 : 0; // values longer than a short date include a time
                return buildDateComparison(path, cond, date.Clone(), timeSpecified);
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
				path.setFieldURI(fieldUriByName.get_Item(cond.getPath()));
                return buildComparison(path, cond);
            }

            default:
            {
                // extended property filters.
                PropertyDescriptor pd[] = new PropertyDescriptor[1];

                boolean hasExtProp = cond.extractExtendedProperty(pd);

                if (hasExtProp) // extended property
                {
                    PathToExtendedFieldType path = toPathToExtendedField(pd[0]);

                    if (StringConstants.EXISTS.equals(cond.getOperator()))
                    {
                        return buildExistsExpression(path, cond);
                    }

                    // choose the expression by the property's data type
                    switch (pd[0].getDataType())
                    {
                        case 30:
                        case 31:
                        {
                            return buildContainsExpression(path, cond);
                        }

                        case 64:
                        {
                            DateTime dt = DateTime.parse(cond.getValue(), com.aspose.email.internal.globalization.CultureProvider.getCulture()).Clone();
                            int timeSpecified = cond.getValue().length() > 12 ? 1 : 0; // values longer than a short date include a time
                            return buildDateComparison(path, cond, dt.Clone(), timeSpecified);
                        }

                        case 20:
                        case 2:
                        case 3:
                        case 258:
                        case 11:
                        case 5:
                        case 4:
                        {
                            return buildComparison(path, cond);
                        }

                        default:
                            throw new AsposeNotSupportedException();
                    }
                }
                else
                {
                    throw new InvalidOperationException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{cond.getPath()}));
                }
            }
        }
    }

    /// <summary>
    /// Parses given filter node.
    /// </summary>
    /// <param name="node">The node, containing information about search conditions.</param>
    /// <returns>Returns FilterCondition class object.</returns>
    private FilterCondition parseFilter(FolderNode node)
    {
        if (node.getTokens() == null)
        {
            return null;
        }

        String path = StringHelper.EMPTY;
        String operator = StringHelper.EMPTY;
        String value = StringHelper.EMPTY;
        boolean ignoreCase = true;

        if (node.getTokens().get(Tokens.IGNORE_CASE) != null)
        {
			boolean[] ignoreCaseResult = {ignoreCase};
            BooleanParser.tryParse(node.getTokens().get(Tokens.IGNORE_CASE).getText(), ignoreCaseResult);
			ignoreCase = ignoreCaseResult[0];
        }

        if (node.getTokens().get(Tokens.PATH) != null)
        {
            path = node.getTokens().get(Tokens.PATH).getText();
        }

        if (node.getTokens().get(Tokens.OPERATOR) != null)
        {
            operator = node.getTokens().get(Tokens.OPERATOR).getText();
        }

        if (node.getTokens().get(Tokens.VALUE) != null)
        {
            value = node.getTokens().get(Tokens.VALUE).getText();
        }

        return new FilterCondition(path, operator, value, ignoreCase);
    }

    private SearchExpressionType buildExistsExpression(BasePathToElementType path, FilterCondition cond)
    {

        ExistsType exists = new ExistsType();
        exists.setItem(ObjectFactory.getFactoryPath(path));

        if (ResourceStringDecoder.decode(new byte[]{}).equals(cond.getValue()))
        {
            return exists;
        }
        else
        {
            NotType not = new NotType();
            not.setItem(exists);
            return not;
        }
    }

	/**
	 * Builds a date comparison; precision 0 formats year, month and day only,
	 * any other value adds hour and minute.
	*/
	private SearchExpressionType createDateExpression(BasePathToElementType path, FilterCondition condition, DateTime time, int precision) {
		switch (filterOperators.getIndex(condition.getOperator())) {
			case 39:
				{
					ConstantValueType value = new ConstantValueType();
					if (precision == 0) {
						value.setValue(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
								new Object[]{TypeConverter.box(time.getYear()),
								TypeConverter.box(time.getMonth()),
								TypeConverter.box(time.getDay())}));
					} else {
						value.setValue(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
								new Object[]{TypeConverter.box(time.getYear()),
								TypeConverter.box(time.getMonth()),
								TypeConverter.box(time.getDay()),
								TypeConverter.box(time.getHour()),
								TypeConverter.box(time.getMinute())}));
					}
					FieldURIOrConstantType operand = new FieldURIOrConstantType();
					operand.setItem(value);
					IsLessThanType expression = new IsLessThanType();
					expression.setItem(path);
					expression.setFieldURIOrConstant(operand);
					return expression;
				}
			case 40:
				{
					ConstantValueType value = new ConstantValueType();
					if (precision == 0) {
						value.setValue(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
								new Object[]{TypeConverter.box(time.getYear()),
								TypeConverter.box(time.getMonth()),
								TypeConverter.box(time.getDay())}));
					} else {
						value.setValue(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
								new Object[]{TypeConverter.box(time.getYear()),
								TypeConverter.box(time.getMonth()),
								TypeConverter.box(time.getDay()),
								TypeConverter.box(time.getHour()),
								TypeConverter.box(time.getMinute())}));
					}
					FieldURIOrConstantType operand = new FieldURIOrConstantType();
					operand.setItem(value);
					IsLessThanOrEqualToType expression = new IsLessThanOrEqualToType();
					expression.setItem(path);
					expression.setFieldURIOrConstant(operand);
					return expression;
				}
			case 41:
				{
					ConstantValueType value = new ConstantValueType();
					if (precision == 0) {
						value.setValue(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
								new Object[]{TypeConverter.box(time.getYear()),
								TypeConverter.box(time.getMonth()),
								TypeConverter.box(time.getDay())}));
					} else {
						value.setValue(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
								new Object[]{TypeConverter.box(time.getYear()),
								TypeConverter.box(time.getMonth()),
								TypeConverter.box(time.getDay()),
								TypeConverter.box(time.getHour()),
								TypeConverter.box(time.getMinute())}));
					}
					FieldURIOrConstantType operand = new FieldURIOrConstantType();
					operand.setItem(value);
					IsGreaterThanType expression = new IsGreaterThanType();
					expression.setItem(path);
					expression.setFieldURIOrConstant(operand);
					return expression;
				}
			case 42:
				{
					ConstantValueType value = new ConstantValueType();
					if (precision == 0) {
						value.setValue(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
								new Object[]{TypeConverter.box(time.getYear()),
								TypeConverter.box(time.getMonth()),
								TypeConverter.box(time.getDay())}));
					} else {
						value.setValue(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
								new Object[]{TypeConverter.box(time.getYear()),
								TypeConverter.box(time.getMonth()),
								TypeConverter.box(time.getDay()),
								TypeConverter.box(time.getHour()),
								TypeConverter.box(time.getMinute())}));
					}
					FieldURIOrConstantType operand = new FieldURIOrConstantType();
					operand.setItem(value);
					IsGreaterThanOrEqualToType expression = new IsGreaterThanOrEqualToType();
					expression.setItem(path);
					expression.setFieldURIOrConstant(operand);
					return expression;
				}
			case 43:
			case 44:
				{
					// equality is expressed as a closed range, inequality as its negation
					ConstantValueType lowerValue = new ConstantValueType();
					if (precision == 0) {
						lowerValue.setValue(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
								new Object[]{TypeConverter.box(time.getYear()),
								TypeConverter.box(time.getMonth()),
								TypeConverter.box(time.getDay())}));
					} else {
						lowerValue.setValue(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
								new Object[]{TypeConverter.box(time.getYear()),
								TypeConverter.box(time.getMonth()),
								TypeConverter.box(time.getDay()),
								TypeConverter.box(time.getHour()),
								TypeConverter.box(time.getMinute())}));
					}
					FieldURIOrConstantType lowerOperand = new FieldURIOrConstantType();
					lowerOperand.setConstant(lowerValue);
					IsGreaterThanOrEqualToType lowerBound = new IsGreaterThanOrEqualToType();
					lowerBound.setItem(path);
					lowerBound.setFieldURIOrConstant(lowerOperand);
					ConstantValueType upperValue = new ConstantValueType();
					if (precision == 0) {
						upperValue.setValue(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
								new Object[]{TypeConverter.box(time.getYear()),
								TypeConverter.box(time.getMonth()),
								TypeConverter.box(time.getDay())}));
					} else {
						upperValue.setValue(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
								new Object[]{TypeConverter.box(time.getYear()),
								TypeConverter.box(time.getMonth()),
								TypeConverter.box(time.getDay()),
								TypeConverter.box(time.getHour()),
								TypeConverter.box(time.getMinute())}));
					}
					FieldURIOrConstantType upperOperand = new FieldURIOrConstantType();
					upperOperand.setConstant(upperValue);
					IsLessThanOrEqualToType upperBound = new IsLessThanOrEqualToType();
					upperBound.setItem(path);
					upperBound.setFieldURIOrConstant(upperOperand);
					AndType range = new AndType();
					range.getExistsOrExcludesOrIsEqualTo().add(lowerBound);
					range.getExistsOrExcludesOrIsEqualTo().add(upperBound);
					if ("=".equals(condition.getOperator())) {
						return range;
					}
					NotType negation = new NotType();
					negation.getExistsOrExcludesOrIsEqualTo().add(range);
					return negation;
				}
			default:
				throw new NotSupportedException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{condition.getOperator()}));
		}
	}

	private SearchExpressionType createComparisonExpression(BasePathToElementType path, FilterCondition condition) {
		TwoOperandExpressionType expression;
		switch (filterOperators.getIndex(condition.getOperator())) {
			case 39:
				expression = new IsLessThanType();
				break;
			case 40:
				expression = new IsLessThanOrEqualToType();
				break;
			case 41:
				expression = new IsGreaterThanType();
				break;
			case 42:
				expression = new IsGreaterThanOrEqualToType();
				break;
			case 43:
				expression = new IsEqualToType();
				break;
			case 44:
				expression = new IsNotEqualToType();
				break;
			default:
				throw new AsposeNotSupportedException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{condition.getOperator()}));
		}
		expression.setItem(path);
		ConstantValueType value = new ConstantValueType();
		value.setValue(condition.getValue());
		FieldURIOrConstantType operand = new FieldURIOrConstantType();
		operand.setItem(value);
		expression.setFieldURIOrConstant(operand);
		return expression;
	}

	private SearchExpressionType createContainsExpression(BasePathToElementType path, FilterCondition condition) {
		ContainsExpressionType expression = new ContainsExpressionType();
		expression.setItem(ObjectFactory.getFactoryPath(path));
		expression.setConstant(new ConstantValueType());
		expression.getConstant().setValue(condition.getValue());
		expression.setContainmentComparison(condition.isIgnoreCase() ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS
				: ContainmentComparisonType.EXACT);
		switch (filterOperators.getIndex(condition.getOperator())) {
			case 43:
			case 47:
				expression.setContainmentMode(ContainmentModeType.FULL_STRING);
				return expression;
			case 44:
			case 48:
				{
					expression.setContainmentMode(ContainmentModeType.FULL_STRING);
					NotType negation = new NotType();
					negation.setItem(expression);
					return negation;
				}
			case 45:
				expression.setContainmentMode(ContainmentModeType.SUBSTRING);
				return expression;
			case 46:
				{
					expression.setContainmentMode(ContainmentModeType.SUBSTRING);
					NotType negation = new NotType();
					negation.setItem(expression);
					return negation;
				}
			default:
				throw new NotSupportedException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{condition.getOperator()}));
		}
	}

	private static class FilterCondition {
		private boolean ignoreCase;
		private String path;
		private String operator;
		private String value;

		public FilterCondition(String pathes, String operatorArg, String value2, boolean ignoreCaseArg) {
			setPath(pathes);
			setOperator(operatorArg);
			setIgnoreCase(ignoreCaseArg);

			if ("=".equals(operatorArg) || "!=".equals(operatorArg)) {
				switch (filterOperators.getIndex(value2)) {
					case 49:
						setValue("1");
						break;
					case 50:
						setValue("0");
						break;
					default:
						setValue(value2);
						break;
				}
			} else {
				setValue(value2);
			}
		}

		public final void convertStatusToValue() {
			TaskStatusType state = ExchangeTaskSaver.toTaskStatusType((int) com.aspose.email.system.Enum.parse(TypeConverter.typeOf(ExchangeTaskStatus.class), getValue()));
			setValue("" + state.ordinal());
		}

		public final boolean extractExtendedProperty(PropertyDescriptor[] extendedProperty) {
			extendedProperty[0] = null;
			if (StringHelper.startsWith(getPath(), ExtendedPropertiesComparisonField.prefix)) {
				byte[] binary = ByteStringConverter.toBytes(HttpUtility.unescapeHtml(StringHelper.replace(getPath(), ExtendedPropertiesComparisonField.prefix, "")));
				extendedProperty[0] = PropertyDescriptor.parse(Encodings.getEncoding().getString(binary));
				return true;
			}

			return false;
		}

		public final boolean isIgnoreCase() {
			return ignoreCase;
		}

		private void setIgnoreCase(boolean value) {
			ignoreCase = value;
		}

		public final String getPath() {
			return path;
		}

		private void setPath(String value) {
			path = value;
		}

		public final String getOperator() {
			return operator;
		}

		private void setOperator(String value) {
			this.operator = value;
		}

		public final String getValue() {
			return value;
		}

		private void setValue(String value) {
			this.value = value;
		}
	}

	/**
	 * Lists the messages in the inbox folder.
	 * 
	 * @return com.aspose.email.ExchangeMessageInfoCollection
	*/
	public ExchangeMessageInfoCollection listMessages() {
		return findMessages(this.getMailboxInfo().getInboxUri(), 0, null, false, null);
	}

	/**
	 * Lists the messages in the specified folder
	 * 
	 * @param folder The folder's URI to get the messages from.
	 * For the public folder, URI will be a relative path from the URI of a Subscribed folder of the public folder (without an URI scheme name 'folder') to
	 * a resource or an entire folder being accessed.
	 * @return Collection of ExchangeMessageInfo instances which describe all the messages in the folder
	*/
	public ExchangeMessageInfoCollection listMessages(String folder) {
		return findMessages(folder, 0, null, false, null);
	}

	/**
	 * Lists the messages in the specified folder with the given extended properties.
	 * 
	 * @param folder The folder's URI to get the messages from.
	 * For the public folder, URI will be a relative path from the URI of a Subscribed folder of the public folder (without an URI scheme name 'folder') to
	 * a resource or an entire folder being accessed.
	 * @param options The listing options.
	 * @param extendedProperties The PropertyDescriptor objects to include in the message info
	 * @return com.aspose.email.ExchangeMessageInfoCollection
	*/
	public ExchangeMessageInfoCollection listMessagesByPropertyDescriptor(String folder, int options, Iterable<PropertyDescriptor> extendedProperties) {
		return findMessagesByOptions(folder, 0, null, options, extendedProperties);
	}

	/**
	 * Returns the list of messages specified by known IDs.
	 * 
	 * @param iDs The IDs of the requested messages.
	 * @return com.aspose.email.ExchangeMessageInfoCollection
	*/
	public ExchangeMessageInfoCollection listMessages(Iterable<String> iDs) {
		if (iDs == null) {
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		com.aspose.email.system.collections.generic.List<ItemType> itemsList = new com.aspose.email.system.collections.generic.List<ItemType>();
		for (String uid : iDs) {
			ItemType item = new ItemType();
			item.setItemId(new ItemIdType());
			item.getItemId().setId(uid);
			itemsList.add(item);
		}

		return toMessageInfoCollection(itemsList, Array.toGenericList(new PropertyDescriptor[0]));
	}

	/**
	 * Lists the messages from the public folder.
	 * 
	 * @param folderUri A public folder URI within a list of subscribed folders.
	 * @return Collection of ExchangeMessageInfo instances which describe all the messages in the public folder.
	*/
	public ExchangeMessageInfoCollection listMessagesFromPublicFolder(String folderUri) {
		return findMessages(folderUri, 0, null, false, null);
	}

	/**
	 * Gets a list of all messages in a public folder.
	 *  
	 * 
	 * @param folder
	 * Public folder object (see {@code ExchangeFolderInfo}).
	 * @return The list of messages.
	*/
	public ExchangeMessageInfoCollection listMessagesFromPublicFolder(ExchangeFolderInfo folder) {
		return findMessages(folder.getUri(), 0, null, false, null);
	}

	/**
	 * Returns the list of messages from the specified folder.
	 * 
	 * @param folder The folder's URI to get the messages from.
	 * For the public folder, URI will be a relative path from the URI of a Subscribed folder of the public folder (without an URI scheme name 'folder') to
	 * a resource or an entire folder being accessed.
	 * @param options The listing options.
	 * @return Collection of ExchangeMessageInfo instances which describe all the messages in the folder. 
	*/
	public ExchangeMessageInfoCollection listMessagesByOption(String folder, int options) {
		return findMessagesByOptions(folder, 0, null, options, null);
	}

	/**
	 * Returns the list of messages from the specified folder.
	 * 
	 * @param folder The folder's URI to get the messages from.
	 * For the public folder, URI will be a relative path from the URI of a Subscribed folder of the public folder (without an URI scheme name 'folder') to
	 * a resource or an entire folder being accessed.
	 * @param maxNumberOfMessages Max quantity of messages to retrieve
	 * @param options The listing options.
	 * @return Collection of ExchangeMessageInfo instances which describe all the messages in the folder. 
	*/
	public ExchangeMessageInfoCollection listMessagesByOption(String folder, int maxNumberOfMessages, int options) {
		return findMessagesByOptions(folder, maxNumberOfMessages, null, options, null);
	}

	/**
	 * Returns the messages from the specified folder.
	 * 
	 * @param folder The folder's URI to get the messages from.
	 * For the public folder, URI will be a relative path from the URI of a Subscribed folder of the public folder (without an URI scheme name 'folder') to
	 * a resource or an entire folder being accessed.
	 * @param recursive Whether messages have to be searched in subfolders of the specified folder.
	 * @return Collection of ExchangeMessageInfo instances which describe all the messages in the folder. 
	*/
	public ExchangeMessageInfoCollection listMessages(String folder, boolean recursive) {
		return findMessages(folder, 0, null, recursive, null);
	}

	public ExchangeMessageInfoCollection listMessages(String mailbox, String folder, boolean recursive) {
		return findMessagesInMailbox(mailbox, folder, 0, null, recursive, null);
	}

	/**
	 * Returns the messages that match the specified query.
	 * 
	 * @param folder The folder's URI to get the messages from.
	 * For the public folder, URI will be a relative path from the URI of a Subscribed folder of the public folder (without an URI scheme name 'folder') to
	 * a resource or an entire folder being accessed.
	 * @param query The query to filter the messages needed.
	 * @return The array of {@code MessageInfo} objects for messages matching the specified query. 
	*/
	public ExchangeMessageInfoCollection listMessages(String folder, MailQuery query) {
		return findMessages(folder, 0, query, false, null);
	}

	public ExchangeMessageInfoCollection listMessages(String mailbox, String folder, MailQuery query) {
		return findMessagesInMailbox(mailbox, folder, 0, query, false, null);
	}

	/**
	 * Returns the messages that match the specified query.
	 * 
	 * @param folder The folder's URI to get the messages from.
	 * For the public folder, URI will be a relative path from the URI of a Subscribed folder of the public folder (without an URI scheme name 'folder') to
	 * a resource or an entire folder being accessed.
	 * @param query The query to filter the messages needed.
	 * @param recursive the flag indicating whether to include subfolders in the operation
	 * @return The array of {@code MessageInfo} objects for messages matching the specified query.
	*/
	public ExchangeMessageInfoCollection listMessages(String folder, MailQuery query, boolean recursive) {
		return findMessages(folder, 0, query, recursive, null);
	}

	/**
	 * Returns the messages that match the specified query.
	 * 
	 * @param folder The folder's URI to get the messages from.
	 * For the public folder, URI will be a relative path from the URI of a Subscribed folder of the public folder (without an URI scheme name 'folder') to
	 * a resource or an entire folder being accessed.
	 * @param maxNumberOfMessages the max number of messages to retrieve 
	 * @param query The query to filter the messages needed.
	 * @return The array of {@code MessageInfo} objects for messages matching the specified query. 
	*/
	public ExchangeMessageInfoCollection listMessages(String folder, int maxNumberOfMessages, MailQuery query) {
		return findMessages(folder, maxNumberOfMessages, query, false, null);
	}

	/**
	 * Returns the messages that match the specified query and recursive selector.
	 * 
	 * @param folder The folder's URI to get the messages from.
	 * For the public folder, URI will be a relative path from the URI of a Subscribed folder of the public folder (without an URI scheme name 'folder') to
	 * a resource or an entire folder being accessed.
	 * @param maxNumberOfMessages the max number of messages to retrieve 
	 * @param query The query to filter the messages needed.
	 * @param recursive the flag indicating whether to include subfolders in the operation
	 * @return The array of {@code MessageInfo} objects for messages matching the specified query. 
	*/
	public ExchangeMessageInfoCollection listMessages(String folder, int maxNumberOfMessages, MailQuery query, boolean recursive) {
		return findMessagesInMailbox(null, folder, maxNumberOfMessages, query, recursive, null);
	}

	public ExchangeMessagePageInfo listMessagesByPage(String folder, int itemsPerPage) {
		ExchangeMessagePageInfo page = new ExchangeMessagePageInfo(itemsPerPage);
		fillPage(page.getItems(), page, folder);
		return page;
	}

	public ExchangeMessagePageInfo listMessagesByPage(String folder, MailQuery query, int itemsPerPage) {
		ExchangeMessagePageInfo page = new ExchangeMessagePageInfo(itemsPerPage);
		fillPageWithQuery(page.getItems(), query, page, folder);
		return page;
	}

    protected Dictionary<String, Integer> fieldIndexes;

    public ExchangeMessagePageInfo listMessagesByPage(String folder, int itemsPerPage, int pageOffset, int options) {
        ExchangeMessagePageInfo page = new ExchangeMessagePageInfo(itemsPerPage, pageOffset);
        fillPage(page.getItems(), page, folder);
        return page;

    }

    /**
     * Lists the messages by page.
     *
     * @param folder       Name of the folder.
     * @param itemsPerPage The items per page.
     * @param offset       The page offset.
     */
    public ExchangeMessagePageInfo listMessagesByPage(String folder, int itemsPerPage, int offset) {
        ExchangeMessagePageInfo page = new ExchangeMessagePageInfo(itemsPerPage, offset);
        fillPage(page.getItems(), page, folder);
        return page;

    }

    public ExchangeMessagePageInfo listMessagesByPage(String folder, MailQuery query, int itemsPerPage, int offset)
    {
        ExchangeMessagePageInfo page = new ExchangeMessagePageInfo(itemsPerPage, offset);
        fillPageWithQuery(page.getItems(), query, page, folder);
        return page;
    }

    public ExchangeMessagePageInfo listMessagesByPage(String folder, PageInfo pageInfo) {
        return listMessagesByPage(folder, pageInfo, 0);
    }

    /**
     * Lists the messages by page.
     *
     * @param folder   The folder name.
     * @param pageInfo The page information.
     */
    public ExchangeMessagePageInfo listMessagesByPage(String folder, PageInfo pageInfo, int options) {
        ExchangeMessagePageInfo page = TypeConverter.tryCast(pageInfo, ExchangeMessagePageInfo.class);
        fillPage(page.getItems(), page, folder);
        return page;
    }

    private ExchangeMessageInfoCollection findMessages(String folderName, int lastId, MailQuery query, boolean throwException, Iterable<PropertyDescriptor> usePaging) {
        return findMessagesInMailbox(null, folderName, lastId, query, throwException, usePaging);
    }

    private ExchangeMessageInfoCollection findMessagesInMailbox(String mailbox, String folderName, int lastId, MailQuery query, boolean throwException, Iterable<PropertyDescriptor> usePaging) {
        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(ByteStringHelper.decode(new byte[]{}));
        }
        return toMessageInfoCollection(findItemsInMailbox(mailbox, folderName, lastId, query, throwException), usePaging);
    }

    private ExchangeMessageInfoCollection findMessagesByOptions(String folderName, int lastId, MailQuery query, int options, Iterable<PropertyDescriptor> usePaging) {
        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(ByteStringHelper.decode(new byte[]{}));
        }
        return toMessageInfoCollection(findItems(folderName, lastId, query, (options & 0x1) == 1), usePaging);
    }

    private void fillPage(ExchangeMessageInfoCollection items, PageInfo pageInfo, String folderName) {
        fillPageWithQuery(items, null, pageInfo, folderName);
    }

    private void fillPageWithQuery(ExchangeMessageInfoCollection items, MailQuery query, PageInfo pageInfo, String folderName)
    {
        ExchangeMessageInfoCollection collection = toMessageInfoCollection(findItemsByPage(pageInfo, query, folderName), Array.toGenericList(new PropertyDescriptor[0]));
        Iterator iterator = collection.iterator();

        while (iterator.hasNext()) {
            ExchangeMessageInfo item = (ExchangeMessageInfo)iterator.next();
            items.addItem(item);
        }
    }

    private ExchangeMessageInfoCollection toMessageInfoCollection(Iterable<ItemType> items, Iterable<PropertyDescriptor> usePaging) {
        if (items == null) {
            return new ExchangeMessageInfoCollection();
        }
        List<List<ItemType>> batchList = groupItemsByBatch(items);

        if (batchList.size() == 0 || batchList.get_Item(0).size() == 0) {
            return new ExchangeMessageInfoCollection();
        }
        List<PropertyDescriptor> propertyDescriptorList = new List<PropertyDescriptor>();

        if (usePaging != null) {
            for (PropertyDescriptor d : usePaging) {
                propertyDescriptorList.add(d);
            }
        }
        List<ItemType> foundItems = new List<ItemType>();
        for (List<ItemType> batch : batchList) {
            while (batch.size() > 0) {
                // batch get items
                GetItemType request = new GetItemType();
                request.setItemIds(new BaseItemIdType[batch.size()]);
                for (ItemType batchData : batch) {
                    ItemIdType idType = new ItemIdType();
                    idType.setId(batchData.getItemId().getId());
                    request.getItemIds().add(idType);
                }
                request.setItemShape(new ItemResponseShapeType());
                request.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
                request.getItemShape().setAdditionalProperties(
                        mergePathElements(
                                propertyDescriptorList,
                                buildAdditionalPropertyPaths(NullSafeEquality.getType(batch.get_Item(0)))));
                GetItemResponseType response = createServiceBinding().getItem(request);
                for (ItemInfoResponseMessageType item : (java.util.List<ItemInfoResponseMessageType>) (java.util.List) response.getResponseMessages().getItems()) {
                    if (item.getResponseClass() == ResponseClassType.SUCCESS) {
                        ItemType miniInfo = item.getItems().getItemOrMessageOrCalendarItem().get(0);
                        foundItems.addItem(miniInfo);
                        removeItemById(batch, miniInfo.getItemId().getId());
                    } else if (item.getResponseCode() == ResponseCodeType.ERROR_INTERNAL_SERVER_TRANSIENT_ERROR) {
                        // do nothing and continue
                    } else {
                        throw new ExchangeException(StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[]{item.getResponseCode(), item.getMessageText()}));
                    }
                }
            }
        }
        ExchangeMessageInfoCollection result = new ExchangeMessageInfoCollection();
        for (ItemType foundItem : foundItems) {
            result.addItem(toItemInfo(foundItem));
        }
        return result;
    }

    private List<List<ItemType>> groupItemsByBatch(Iterable<ItemType> items) {
        List<List<ItemType>> batchList = new List<List<ItemType>>();
        List<ItemType> batch = new List<ItemType>();
        RuntimeType key = null;
        int batchItemCount = 0;
        Iterator<ItemType> i = items.iterator();
        key = i.hasNext() ? NullSafeEquality.getType(i.next()) : null;
        for (ItemType item : items) {
            if (batchItemCount >= 1000 || NullSafeEquality.getType(item) != key) {
                batchItemCount = 0;
                batchList.addItem(batch);
                batch = new List<ItemType>();
            }
            batchItemCount++;
            batch.addItem(item);
            key = NullSafeEquality.getType(item);
        }
        batchList.addItem(batch);
        return batchList;
    }

    private List<BasePathToElementType> buildAdditionalPropertyPaths(RuntimeType key) {
        List<BasePathToElementType> additionPaths = new List<BasePathToElementType>();
        additionPaths.addItem(ATTACHMENTS_PATH);
        if (TypeConverter.typeOf(MessageType.class).isAssignableFrom(key)) {
            additionPaths.addRange(Array.toGenericList(
                    new BasePathToElementType[]{DATE_TIME_CREATED_PATH, DATE_TIME_RECEIVED_PATH, DATE_TIME_SENT_PATH, IS_DRAFT_PATH, IS_FROM_ME_PATH, HAS_ATTACHMENTS_PATH, IS_UNMODIFIED_PATH, ITEM_CLASS_PATH, IS_SUBMITTED_PATH, IS_RESEND_PATH, DISPLAY_CC_PATH, DISPLAY_TO_PATH,  ATTACHMENTS_PATH,LAST_MODIFIED_TIME_PATH,SIZE_PATH,SUBJECT_PATH,INTERNET_MESSAGE_HEADERS_PATH,IS_READ_PATH,INTERNET_MESSAGE_ID_PATH,SENDER_PATH,
                            CC_RECIPIENTS_PATH,TO_RECIPIENTS_PATH,BCC_RECIPIENTS_PATH,FROM_PATH}));
        } else if (TypeConverter.typeOf(PostItemType.class).isAssignableFrom(key)) {
            additionPaths.addRange(Array.toGenericList(
                    new BasePathToElementType[]{DATE_TIME_CREATED_PATH, DATE_TIME_RECEIVED_PATH, DATE_TIME_SENT_PATH, IS_DRAFT_PATH, IS_FROM_ME_PATH, HAS_ATTACHMENTS_PATH, IS_UNMODIFIED_PATH, ITEM_CLASS_PATH, IS_SUBMITTED_PATH, IS_RESEND_PATH, DISPLAY_CC_PATH, DISPLAY_TO_PATH,  ATTACHMENTS_PATH, LAST_MODIFIED_TIME_PATH,SIZE_PATH,SUBJECT_PATH,INTERNET_MESSAGE_HEADERS_PATH,IS_READ_PATH,INTERNET_MESSAGE_ID_PATH,FROM_PATH}));
        } else {
            additionPaths.addRange(Array.toGenericList(
                    new BasePathToElementType[]{DATE_TIME_CREATED_PATH, DATE_TIME_RECEIVED_PATH, DATE_TIME_SENT_PATH, IS_DRAFT_PATH, IS_FROM_ME_PATH, HAS_ATTACHMENTS_PATH, IS_UNMODIFIED_PATH, ITEM_CLASS_PATH, IS_SUBMITTED_PATH, IS_RESEND_PATH, DISPLAY_CC_PATH, DISPLAY_TO_PATH, ATTACHMENTS_PATH, LAST_MODIFIED_TIME_PATH,SIZE_PATH,SUBJECT_PATH,INTERNET_MESSAGE_HEADERS_PATH}));
        }
        return additionPaths;
    }

    private void removeItemById(List<ItemType> batch, String id) {
        for (int i = 0; i < batch.size(); i++) {
            if (StringHelper.areEqual(batch.get_Item(i).getItemId().getId(), id)) {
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

    private static PathToUnindexedFieldType createFieldPath(UnindexedFieldURIType fieldUri) {
        PathToUnindexedFieldType result = new PathToUnindexedFieldType();
        result.setFieldURI(fieldUri);
        return result;
    }

    private EwsServiceClient serviceClient;

protected CancellationTokenSource cancelToken;

    private static FindFolderType createPublicFoldersQuery() {
        FindFolderType request = new FindFolderType();
        request.setFolderShape(new FolderResponseShapeType());
        request.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
        DistinguishedFolderIdType publicFoldersRoot = new DistinguishedFolderIdType();
        publicFoldersRoot.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);
        request.setParentFolderIds(new BaseFolderIdType[]{publicFoldersRoot});
        request.setTraversal(FolderQueryTraversalType.SHALLOW);
        return request;
    }

    private GetFolderType createGetFolderRequest(FolderIdType id) {
        GetFolderType getRequest = new GetFolderType();
        getRequest.setFolderIds(new BaseFolderIdType[]{id});
        getRequest.setFolderShape(new FolderResponseShapeType());
        getRequest.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        List<PropertyDescriptor> additionalProperties = new List<PropertyDescriptor>();
        additionalProperties.addRange(Array.toGenericList(new PropertyDescriptor[]{
                KnownPropertyList.ATTRIBUTE_HIDDEN,
                KnownPropertyList.MESSAGE_SIZE}));
        getRequest.getFolderShape().setAdditionalProperties(
                mergePathElements(additionalProperties, getPathElements(getRequest.getFolderShape().getAdditionalProperties())));
        return getRequest;
    }

    private ExchangeFolderInfoCollection toFolderInfoCollection(List<GetFolderResponseType> list, String timezoneId) {
        ExchangeFolderInfoCollection folders = new ExchangeFolderInfoCollection();
        for (GetFolderResponseType response : list) {
            FolderInfoResponseMessageType item = TypeConverter.tryCast(response.getResponseMessages().getItems().get(0), FolderInfoResponseMessageType.class);
            if (item != null && item.getResponseClass() == ResponseClassType.SUCCESS) {
                folders.addItem(toFolderInfo(item.getFolders().get(0)));
            } else {
                return new ExchangeFolderInfoCollection();
            }
        }
        return folders;
    }

    /**
     * Lists the public folders.
     */
    public ExchangeFolderInfoCollection listPublicFolders() {
        FindFolderType request = createPublicFoldersQuery();
        FindFolderResponseType response = createServiceBinding().findFolder(request);
        FindFolderResponseMessageType item = TypeConverter.tryCast(response.getResponseMessages().getItems().get(0), FindFolderResponseMessageType.class);
        if (item != null && item.getResponseClass() == ResponseClassType.SUCCESS) {
            List<GetFolderResponseType> ews = new List<GetFolderResponseType>();
            for (BaseFolderType folder : item.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder()) {
                GetFolderType getRequest = createGetFolderRequest(folder.getFolderId());
                ews.add(createServiceBinding().getFolder(getRequest));
            }
            return toFolderInfoCollection(ews, getTimezoneId());
        } else {
            return new ExchangeFolderInfoCollection();
        }
    }

    /**
     * Lists the sub folders.
     *
     * @param parentFolderUri The parent folder URI.
     * @return Folder list
     */
    public ExchangeFolderInfoCollection listSubFolders(String parentFolderUri) {
        return listSubFolders((String) null, parentFolderUri);
    }

    /**
     * Lists the sub folders.
     *
     * @param mailbox         The mailbox.
     * @param parentFolderUri The parent folder URI.
     * @return Folder list
     */
    public ExchangeFolderInfoCollection listSubFolders(String mailbox, String parentFolderUri) {
        return findSubFoldersInMailbox(mailbox, parentFolderUri, (String) null);
    }

    private ExchangeFolderInfoCollection findSubFolders(String folderUri, String searchPattern) {
        return findSubFoldersInMailbox((String) null, folderUri, searchPattern);
    }

    private ExchangeFolderInfoCollection findSubFoldersInMailbox(String mailbox, String folderName, String searchPattern) {
        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(ByteStringHelper.decode(new byte[]{}));
        }
        BaseFolderIdType parent = toFolderId(mailbox, folderName);
        return findSubFoldersByParent(parent, searchPattern);
    }

    private ExchangeFolderInfoCollection findSubFoldersByParent(BaseFolderIdType parent, String searchPattern) {
        if (parent == null) {
            throw new AsposeArgumentException(ByteStringHelper.decode(new byte[]{}));
        } else {
            FindFolderType request = new FindFolderType();
            request.setTraversal(FolderQueryTraversalType.SHALLOW);
            request.setParentFolderIds(new BaseFolderIdType[]{parent});
            request.setFolderShape(new FolderResponseShapeType());
            request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
            List<PropertyDescriptor> additionalProperties = new List<PropertyDescriptor>();
            additionalProperties.addRange(Array.toGenericList(new PropertyDescriptor[]{
                    KnownPropertyList.ATTRIBUTE_HIDDEN,
                    KnownPropertyList.MESSAGE_SIZE}));
            request.getFolderShape().setAdditionalProperties(mergePathElements(additionalProperties, getPathElements(request.getFolderShape().getAdditionalProperties())));
            String folderPattern = null;
            String remainedSearchPattern = null;
            if (searchPattern != null) {
                // with slash separators, the pattern is split into its first folder and the rest
                int searchFolderIndex = StringHelper.indexOf(searchPattern, "/", (short) 4);
                folderPattern = getUseSlashAsFolderSeparator() && searchFolderIndex > -1
                        ? StringHelper.substring(searchPattern, 0, searchFolderIndex)
                        : searchPattern;
                remainedSearchPattern = getUseSlashAsFolderSeparator() && searchFolderIndex > -1
                        ? StringHelper.substring(searchPattern, searchFolderIndex + 1)
                        : (String) null;
            }

            if (!StringHelper.isNullOrEmpty(folderPattern)) {
                IsEqualToType criteria = new IsEqualToType();
                PathToUnindexedFieldType fieldPath = new PathToUnindexedFieldType();
                fieldPath.setFieldURI(UnindexedFieldURIType.FOLDER_DISPLAY_NAME);
                criteria.setItem(fieldPath);
                criteria.setFieldURIOrConstant(new FieldURIOrConstantType());
                ConstantValueType constantValue = new ConstantValueType();
                constantValue.setValue(folderPattern);
                criteria.getFieldURIOrConstant().setItem(constantValue);
                request.setRestriction(new RestrictionType());
                request.getRestriction().setItem(criteria);
            }

            FindFolderResponseType response = createServiceBinding().findFolder(request);
            FindFolderResponseMessageType body = (FindFolderResponseMessageType) response.getResponseMessages().getItems().get(0);
            ExchangeFolderInfoCollection result = new ExchangeFolderInfoCollection();
            if (body.getResponseClass() == ResponseClassType.SUCCESS) {
                Iterator<BaseFolderType> iterator = body.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder().iterator();

                while (true) {
                    BaseFolderType foundFolder;
                    ExchangeFolderInfo item;
                    do {
                        if (!iterator.hasNext()) {
                            return result;
                        }

                        foundFolder = iterator.next();
                        item = toFolderInfo(foundFolder);
                        result.addItem(item);
                    } while (!getUseSlashAsFolderSeparator() || StringHelper.isNullOrEmpty(remainedSearchPattern) || StringHelper.isNullOrEmpty(folderPattern) || !StringHelper.areEqual(StringHelper.toLower(item.getDisplayName()), StringHelper.toLower(folderPattern)));

                    return findSubFolders(item.getUri(), remainedSearchPattern);
                }
            } else {
                return result;
            }
        }
    }

    public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, PageInfo page)
    {
        if (StringHelper.isNullOrEmpty(parentFolderUri))
        {
            throw new AsposeArgumentException(ByteStringHelper.decode(new byte[]{}));
        }

        ExchangeFolderPageInfo info = (ExchangeFolderPageInfo)page;
        
        BaseFolderIdType id = this.resolveFolderId(parentFolderUri);
        
        IndexedPageViewType pagingType = new IndexedPageViewType();
        pagingType.setMaxEntriesReturned(info.getItemsPerPage() <= 0 ? Integer.MAX_VALUE : info.getItemsPerPage());
        pagingType.setOffset(info.getItemsPerPage() * info.getPageOffset());
        pagingType.setBasePoint(IndexBasePointType.BEGINNING);
        FindFolderType request = new FindFolderType();
        request.setTraversal(FolderQueryTraversalType.SHALLOW);
        request.setParentFolderIds(new BaseFolderIdType[]{id});
        request.setFolderShape(new FolderResponseShapeType());        
        request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        List<PropertyDescriptor> additionalProperties = new List<PropertyDescriptor>();
        additionalProperties.addRange(Array.toGenericList(new PropertyDescriptor[]{KnownPropertyList.ATTRIBUTE_HIDDEN}));
        request.getFolderShape().setAdditionalProperties(mergePathElements(additionalProperties, toPathElements(request.getFolderShape().getAdditionalProperties())));
        if (info.getItemsPerPage() > 0)
        {
            request.setItem(pagingType);
        }
        
        EwsServiceClient client = this.createServiceBinding();
        FindFolderResponseType findFoldersResponse = client.findFolder(request);
        if (findFoldersResponse.getResponseMessages().getItems() == null ||
            findFoldersResponse.getResponseMessages().getItems().size() < 1)
        {
            return info;
        }

        FindFolderResponseMessageType result = (FindFolderResponseMessageType)findFoldersResponse.getResponseMessages().getItems().get(0);
        if (result.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new InvalidOperationException(StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[]{TypeConverter.enumToString(result.getResponseCode()), result.getMessageText()}));
        }

        Iterable folders = result.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder();
        
        if (result.getRootFolder().getTotalItemsInViewSpecified())
        {
            info.setTotalCount(result.getRootFolder().getTotalItemsInView());
        }
        if (result.getRootFolder().getIncludesLastItemInRangeSpecified())
        {
            info.setLastPage(result.getRootFolder().isIncludesLastItemInRange());
        }
        for (BaseFolderType item : (Iterable<BaseFolderType>) folders)
        {
            info.getItems().addItem(toFolderInfo(item));
        }

        return info;    
    }

    /**
     * List subfolders from a folder (without files).
     * 
     * @param parentFolderUri The parent folder URI. To get the list
     * of folders in the root folder use the URI returned in getRootUri().
     * @param itemsPerPage The number of items in each page.
     * 
     * @return Returns {@link ExchangeFolderPageInfo} containing a list
     * of {@link ExchangeFolderInfo}s.
     */
    public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, int itemsPerPage)
    {
        return listSubFoldersByPage(parentFolderUri, new ExchangeFolderPageInfo(itemsPerPage, 0));
    }

    /**
     * List subfolders from a folder (without files).
     * 
     * @param parentFolderUri The parent folder URI. To get the list
     * of folders in the root folder use the URI returned in getRootUri().
     * @param itemsPerPage The number of items in each page.
     * @param pageOffset A page index offset number. 
     * For example, 1 will return the second page, 2 - the third, etc.
     * 
     * @return Returns {@link ExchangeFolderPageInfo} containing a list
     * of {@link ExchangeFolderInfo}s.
     */
    public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, int itemsPerPage, int pageOffset)
    {
        return listSubFoldersByPage(parentFolderUri, new ExchangeFolderPageInfo(itemsPerPage, pageOffset));
    }

protected Object syncLock = new Object();

    public void updateSubscription()
    {
        this.resetSubscription();
        serviceClient = this.createServiceBinding();
        if (fieldIndexes == null)
        {
            fieldIndexes = new Dictionary<String, Integer>();
            fieldIndexes.addItem(((FolderIdType)this.resolveFolderId(this.getMailboxInfo().getRootUri())).getId(), 1);
            fieldIndexes.addItem(((FolderIdType)this.resolveFolderId(this.getMailboxInfo().getCalendarUri())).getId(), 2);
            fieldIndexes.addItem(((FolderIdType)this.resolveFolderId(this.getMailboxInfo().getContactsUri())).getId(), 3);
            fieldIndexes.addItem(((FolderIdType)this.resolveFolderId(this.getMailboxInfo().getDeletedItemsUri())).getId(), 4);
            fieldIndexes.addItem(((FolderIdType)this.resolveFolderId(this.getMailboxInfo().getDraftsUri())).getId(), 5);
            fieldIndexes.addItem(((FolderIdType)this.resolveFolderId(this.getMailboxInfo().getInboxUri())).getId(), 6);
            fieldIndexes.addItem(((FolderIdType)this.resolveFolderId(this.getMailboxInfo().getJournalUri())).getId(), 7);
            fieldIndexes.addItem(((FolderIdType)this.resolveFolderId(this.getMailboxInfo().getNotesUri())).getId(), 8);
            fieldIndexes.addItem(((FolderIdType)this.resolveFolderId(this.getMailboxInfo().getOutboxUri())).getId(), 9);
            fieldIndexes.addItem(((FolderIdType)this.resolveFolderId(this.getMailboxInfo().getSentItemsUri())).getId(), 10);
            fieldIndexes.addItem(((FolderIdType)this.resolveFolderId(this.getMailboxInfo().getTasksUri())).getId(), 11);
        }
        SubscribeType request = this.buildSubscribeRequest();
        if (request == null)
        {
            return;
        }
        SubscribeResponseType response = serviceClient.subscribe(request);
        SubscribeResponseMessageType msg = TypeConverter.asType(response.getResponseMessages().getItems().get(0), SubscribeResponseMessageType.class);
        if (msg != null)
        {
            if (msg.getResponseClass() == ResponseClassType.ERROR)
            {
                throw new com.aspose.email.ExchangeException(StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[]{TypeConverter.enumToString(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));
            }
            serverUrl = msg.getSubscriptionId();
            watermark = msg.getWatermark();
        }
        
        synchronized (syncLock)
        {
            cancelToken = new CancellationTokenSource();
            connection = new com.aspose.email.ConnectionSettings(new PollCallback<Object>() {
                @Override
                public void invoke(Object instance) {
                    pollNotifications(fieldIndexes);
                }
            }, cancelToken.getToken(), cancelToken.getToken(), 2);
            connection.start();
        }
    }

    private SubscribeType buildSubscribeRequest()
    {
        List<BaseFolderIdType> watermarkKeys = new List<BaseFolderIdType>();
        int eventFilters = 0;
        if (CalendarFolderServerNotificationsDelegate != null && this.getCalendarFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType df = new DistinguishedFolderIdType();
            df.setId(DistinguishedFolderIdNameType.CALENDAR);
            watermarkKeys.addItem(df);
            eventFilters |= this.getCalendarFolderEventFilter();
        }
        if (ContactsFolderServerNotificationsDelegate != null && this.getContactsFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType df = new DistinguishedFolderIdType();
            df.setId(DistinguishedFolderIdNameType.CONTACTS);
            watermarkKeys.addItem(df);
            eventFilters |= this.getContactsFolderEventFilter();
        }
        if (DeletedItemsFolderServerNotificationsDelegate != null && this.getDeletedItemsFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType df = new DistinguishedFolderIdType();
            df.setId(DistinguishedFolderIdNameType.DELETEDITEMS);
            watermarkKeys.addItem(df);
            eventFilters |= this.getDeletedItemsFolderEventFilter();
        }
        if (DraftsFolderServerNotificationsDelegate != null && this.getDraftsFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType df = new DistinguishedFolderIdType();
            df.setId(DistinguishedFolderIdNameType.DRAFTS);
            watermarkKeys.addItem(df);
            eventFilters |= this.getDraftsFolderEventFilter();
        }
        if (InboxFolderServerNotificationsDelegate != null && this.getInboxFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType df = new DistinguishedFolderIdType();
            df.setId(DistinguishedFolderIdNameType.INBOX);
            watermarkKeys.addItem(df);
            eventFilters |= this.getInboxFolderEventFilter();
        }
        if (JournalFolderServerNotificationsDelegate != null && this.getJournalFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType df = new DistinguishedFolderIdType();
            df.setId(DistinguishedFolderIdNameType.JOURNAL);
            watermarkKeys.addItem(df);
            eventFilters |= this.getJournalFolderEventFilter();
        }
        if (NotesFolderServerNotificationsDelegate != null && this.getNotesFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType df = new DistinguishedFolderIdType();
            df.setId(DistinguishedFolderIdNameType.NOTES);
            watermarkKeys.addItem(df);
            eventFilters |= this.getNotesFolderEventFilter();
        }
        if (OutboxFolderServerNotificationsDelegate != null && this.getOutboxFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType df = new DistinguishedFolderIdType();
            df.setId(DistinguishedFolderIdNameType.OUTBOX);
            watermarkKeys.addItem(df);
            eventFilters |= this.getOutboxFolderEventFilter();
        }
        if (RootFolderServerNotificationsDelegate != null && this.getRootFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType df = new DistinguishedFolderIdType();
            df.setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);
            watermarkKeys.addItem(df);
            eventFilters |= this.getRootFolderEventFilter();
        }
        if (SentItemsFolderServerNotificationsDelegate != null && this.getSentItemsFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType df = new DistinguishedFolderIdType();
            df.setId(DistinguishedFolderIdNameType.SENTITEMS);
            watermarkKeys.addItem(df);
            eventFilters |= this.getSentItemsFolderEventFilter();
        }
        if (TasksFolderServerNotificationsDelegate != null && this.getTasksFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType df = new DistinguishedFolderIdType();
            df.setId(DistinguishedFolderIdNameType.TASKS);
            watermarkKeys.addItem(df);
            eventFilters |= this.getTasksFolderEventFilter();
        }
        if (watermarkKeys.size() == 0)
        {
            return null;
        }
        
        BaseFolderIdType[] keys = watermarkKeys.toArray(new BaseFolderIdType[0]);
        List<NotificationEventTypeType> notifications = new List<NotificationEventTypeType>();
        if ((eventFilters & 1) == 1)
        {
            notifications.addItem(NotificationEventTypeType.COPIED_EVENT);
        }
        if ((eventFilters & 2) == 2)
        {
            notifications.addItem(NotificationEventTypeType.CREATED_EVENT);
        }
        if ((eventFilters & 4) == 4)
        {
            notifications.addItem(NotificationEventTypeType.DELETED_EVENT);
        }
        if ((eventFilters & 8) == 8)
        {
            notifications.addItem(NotificationEventTypeType.FREE_BUSY_CHANGED_EVENT);
        }
        if ((eventFilters & 0x10) == 16)
        {
            notifications.addItem(NotificationEventTypeType.MODIFIED_EVENT);
        }
        if ((eventFilters & 0x20) == 32)
        {
            notifications.addItem(NotificationEventTypeType.MOVED_EVENT);
        }
        if ((eventFilters & 0x40) == 64)
        {
            notifications.addItem(NotificationEventTypeType.NEW_MAIL_EVENT);
        }
        NotificationEventTypeType[] eventTypes = notifications.toArray(new NotificationEventTypeType[0]);

        PullSubscriptionRequestType request = new PullSubscriptionRequestType();
        request.setTimeout(this.getNotificationTimeout() / 60000);  // milliseconds to minutes
        if (request.getTimeout() == 0) request.setTimeout(1); // At least one minute!
        request.setFolderIds(keys);
        request.setEventTypes(eventTypes);

        SubscribeType requestWrapper = new SubscribeType();
        requestWrapper.setItem(request);

        return requestWrapper;
    }

    public void resetSubscription()
    {
        this.stopNotifications();
        if (serverUrl == null) return;

        UnsubscribeType request = new UnsubscribeType();
        request.setSubscriptionId(serverUrl);
        if (serviceClient != null)
        {
            UnsubscribeResponseType response = serviceClient.unsubscribe(request);
            ResponseMessageType msg = (ResponseMessageType) response.getResponseMessages().getItems().get(0);
            if (msg.getResponseClass() == ResponseClassType.ERROR)
            {
                throw new com.aspose.email.ExchangeException(StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[]{TypeConverter.enumToString(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));
            }
        }
        serviceClient = null;
        serverUrl = null;
    }

    private void stopNotifications()
    {
        synchronized (syncLock)
        {
            if (connection != null)
            {
                cancelToken.cancel();
                cache.set();
                connection.pause();
                connection = null;
            }
        }
    }

    private final AtomicBoolean pollingActive = new AtomicBoolean(false);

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
