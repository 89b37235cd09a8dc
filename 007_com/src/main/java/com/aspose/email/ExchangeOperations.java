package com.aspose.email;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestServerVersion;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneContextType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.Dictionary;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MoveItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MoveItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseCodeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedPropertySetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ForwardItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MimeContentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ReplyAllToItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ReplyToItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SingleRecipientType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.internal.b.ConvertHelper;
import com.aspose.email.internal.core.LongHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.io.MemoryStream;
import java.util.Iterator;
import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.globalization.CultureHelper;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.internal.threading.TaskRunner;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.InternetHeaderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeDescriptionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PostItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskType;
import com.aspose.email.system.Array;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;
import java.io.OutputStream;
import com.aspose.email.internal.b.Base64Converter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ArrayOfResponseMessagesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AttachmentInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CopyItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CopyItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderChangeDescriptionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetFolderFieldType;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DelegateUserResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConnectingSIDType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateFolderPermissionLevelType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegatePermissionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType;
import com.aspose.email.internal.boxing.BoxingHelper;
import com.aspose.email.internal.streams.StreamActionRunner;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserIdType;
import com.aspose.email.system.exceptions.NotSupportedException;
import java.io.InputStream;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FreeBusyResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarEvent;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactsFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DayOfWeekType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.Duration;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FreeBusyView;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FreeBusyViewOptionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.LegacyFreeBusyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxData;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MeetingAttendeeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionSetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SerializableTimeZone;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SerializableTimeZoneTime;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.WorkingPeriod;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.internal.common.Convert;
import com.aspose.email.internal.types.Tools;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionLevelType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionReadAccessType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedUserType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionLevelType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionReadAccessType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SendItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SendItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAttachmentsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SmartResponseType;
import com.aspose.email.internal.common.ByteConverter;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdBaseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AndType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConstantValueType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExistsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IdFormatType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsGreaterThanOrEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsGreaterThanType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsLessThanOrEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsLessThanType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.OrType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SearchExpressionType;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.xml.ContactPropertyBag;
import com.aspose.email.internal.xml.XmlOutputWriter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.BooleanParser;
import com.aspose.email.internal.globalization.CultureHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainmentComparisonType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainmentModeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainsExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskStatusType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AffectedTaskOccurrencesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemCreateOrDeleteOperationType;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.lang.LongConverter;
import com.aspose.email.internal.lang.IntExtensions;
import com.aspose.email.internal.conversion.EnumExtensions;
import com.aspose.email.internal.interop.Operators;
import com.aspose.email.internal.runtime.Decimal;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.email.internal.runtime.TypeHelper;
import com.aspose.email.internal.text.TextPattern;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPropertyValuesType;
import java.io.ByteArrayOutputStream;
import com.aspose.email.internal.codec.Base64DecodingTransform;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.io.PathHelper;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPathsToElementType;
import javax.xml.bind.JAXBElement;
import com.aspose.email.internal.crypto.Base64DecodeTransform;
import com.aspose.email.internal.core.TypeInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FindItemParentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexBasePointType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemQueryTraversalType;
import com.aspose.email.internal.helpers.ResponseCodeHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotificationEventTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PullSubscriptionRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseNotificationEventType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseObjectChangedEventType;
import com.aspose.email.system.EventArgs;
import com.aspose.email.internal.convert.ValueFormatter;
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

abstract class ExchangeOperations extends EWSClient {
    static final Dictionary cache = new Dictionary();

    protected String username;
    protected boolean preAuthenticate;
    protected String subscriptionId;
    protected String watermark;
    protected ServerVersionInfo serverVersion;
    String mailboxAddress;
    String currentCalendarFolderUri;
    TimeZoneDefinitionType timeZone;
    protected Dictionary customHeaders = new Dictionary();
    static final KnownPropertyList knownProperties = KnownPropertyList.getValues();
    protected com.aspose.email.internal.threading.EventWaitHandle eventWaitHandle = new com.aspose.email.internal.threading.EventWaitHandle(false);
    protected Dictionary folderEventIds;

    ExchangeOperations(String endpointUrl, ICredentials credentials, WebProxy proxy) {
        super(endpointUrl, credentials, proxy);
    }

    protected abstract void updateObject(ObjectIdentifier objectId, String changedPropertyName, String lastChangeKey);

    public abstract void updateAppointment(Appointment appointment, String occurrenceId);

    public abstract String createAppointment(Appointment appointment, String folderUri);

    static void registerPropertyHandlers() {
        cache.addItem(KnownPropertyList.BUSY_STATUS, new BusyStatusHandler());
        cache.addItem(KnownPropertyList.INTENDED_BUSY_STATUS, new IntendedBusyStatusHandler());
        cache.addItem(KnownPropertyList.RESPONSE_STATUS, new ResponseStatusHandler());
        cache.addItem(KnownPropertyList.FILE_UNDER_ID, new FileUnderIdHandler());
        cache.addItem(KnownPropertyList.POSTAL_ADDRESS_ID, new PostalAddressIdHandler());
    }

    public String getTimezoneId() {
        synchronized (syncLock) {
            return mailboxAddress;
        }
    }

    public void setTimezoneId(String value) {
        synchronized (syncLock) {
            mailboxAddress = value;
        }
    }

    public String getCurrentCalendarFolderUri() {
        synchronized (syncLock) {
            return currentCalendarFolderUri;
        }
    }

    public void setCurrentCalendarFolderUri(String value) {
        synchronized (syncLock) {
            currentCalendarFolderUri = value;
        }
    }

    private boolean useSlashAsFolderSeparator;

    public boolean getUseSlashAsFolderSeparator() {
        synchronized (syncLock) {
            return useSlashAsFolderSeparator;
        }
    }

    public void setUseSlashAsFolderSeparator(boolean value) {
        synchronized (syncLock) {
            useSlashAsFolderSeparator = value;
        }
    }

    private boolean enableDecompression;

    public boolean getEnableDecompression() {
        synchronized (syncLock) {
            return enableDecompression;
        }
    }

    public void setEnableDecompression(boolean value) {
        synchronized (syncLock) {
            enableDecompression = value;
        }
    }

    private ExchangeImpersonationType impersonation;

    private ExchangeImpersonationType getImpersonation() {
        synchronized (syncLock) {
            return impersonation;
        }
    }

    private void setImpersonation(ExchangeImpersonationType value) {
        synchronized (syncLock) {
            impersonation = value;
        }
    }

    protected ServerVersionInfo getServerVersionInfo() {
        return serverVersion;
    }

    private ExchangeMailboxInfo mailboxInfo;

    public ExchangeMailboxInfo getMailboxInfo() {
        synchronized (syncLock) {
            if (mailboxInfo != null) {
                return mailboxInfo;
            }
        }
        mailboxInfo = fetchMailboxInfo();
        return mailboxInfo;
    }

    protected ExchangeSoapClient createRequest() {
        ExchangeSoapClient request = new ExchangeSoapClient();
        request.setCustomHeaders(getHeaders());
        request.setCookieContainer(cookieContainer);
        request.setCredentials(getCredentials());
        request.setEndpointUrl(getMailboxUri());
        request.setTimeout(getTimeout());
        request.setRequestServerVersion(buildRequestServerVersion(getServerVersionInfo()));
        if (getProxy() != null)
            request.setProxy(getProxy());
        request.setImpersonation(getImpersonation());
        request.setAuthenticate(enableDecompression);
        request.setMaxConnections(getMaxConnections());
        if (timeZone != null) {
            TimeZoneContextType timeZoneContext = new TimeZoneContextType();
            timeZoneContext.setTimeZoneDefinition(timeZone);
            request.setTimeZoneContext(timeZoneContext);
        }

        if (preAuthenticate) {
            com.aspose.email.internal.net.Cookie authCookie = createAuthCookie(username, getCredentials().getCredential(null, null));
            request.getCookieContainer().setCookies(new com.aspose.email.internal.net.CookieCollection());
            request.getCookieContainer().getCookies().add(authCookie);
        }
        request.setMaxConnections(this.getReconnectCount());
        return request;
    }

    private int reconnectAttempts = 1;

    public ExchangeMailboxInfo fetchMailboxInfo() {
        MailboxInfoBuilder[] builderResult = new MailboxInfoBuilder[]{null};
        long[] maxSizeResult = new long[]{0L};
        loadDistinguishedFolders(null, builderResult, maxSizeResult);
        MailboxInfoBuilder builder = builderResult[0];
        synchronized (syncLock) {
            mailboxInfo = builder;
            return mailboxInfo;
        }
    }

    public ExchangeMailboxInfo getMailboxInfo(String name) {
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(name))
            return getMailboxInfo();
        MailboxInfoBuilder[] builderResult = new MailboxInfoBuilder[]{null};
        long[] maxSizeResult = new long[]{0L};
        loadDistinguishedFolders(name, builderResult, maxSizeResult);
        MailboxInfoBuilder builder = builderResult[0];
        return builder;
    }

    private void loadDistinguishedFolders(String mailboxName, MailboxInfoBuilder[] mailboxInfoBuilder, long[] maxSizeHeap) {
        mailboxInfoBuilder[0] = new MailboxInfoBuilder();
        DistinguishedFolderIdType[] folders = new DistinguishedFolderIdType[12];
        for (int i = 0; i < 12; i++) {
            folders[i] = new DistinguishedFolderIdType();
            if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(mailboxName)) {
                folders[i].setMailbox(new EmailAddressType());
                folders[i].getMailbox().setEmailAddress(mailboxName);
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
        maxSizeHeap[0] = 0;
        GetFolderType request = new GetFolderType();
        request.setFolderIds(folders);
        request.setFolderShape(new FolderResponseShapeType());
        request.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
        request.getFolderShape().setAdditionalProperties(new BasePathToElementType[]{toPathToExtendedField(KnownPropertyList.MESSAGE_SIZE)});
        ExchangeSoapClient ewsRequester = this.createRequest();
        GetFolderResponseType response = ewsRequester.getFolder(request);
        int counter = -1;
        int fail = 0;
        com.aspose.email.internal.text.TextBuilder errors = new com.aspose.email.internal.text.TextBuilder(StringDecoder.decode(new byte[]{}));
        if (response.getResponseMessages().getItems() != null) {
            for (FolderInfoResponseMessageType folder : (List<FolderInfoResponseMessageType>) response.getResponseMessages().getItems()) {
                counter++;
                DistinguishedFolderIdNameType folderId = folders[counter].getId();
                if (folder.getResponseClass() != ResponseClassType.SUCCESS) {
                    errors.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.ews.EnumFormatter.format(folderId), folder.getMessageText()});
                    fail++;
                    continue;
                }
                if (folder.getFolders() != null && folder.getFoldersArray().length > 0) {
                    String folderUri;
                    BaseFolderType baseFolder = folder.getFoldersArray()[0];
                    folderUri = toFolderUri(baseFolder.getFolderId());
                    if (baseFolder.getExtendedProperty() != null && baseFolder.getExtendedPropertyArray().length > 0)
                        maxSizeHeap[0] += com.aspose.email.internal.lang.NumberHelper.parse(baseFolder.getExtendedPropertyArray()[0].getItem().toString());
                    switch (folderId) {
                        case MSGFOLDERROOT:
                            mailboxInfoBuilder[0].setRootUri(folderUri);
                            break;
                        case CALENDAR:
                            mailboxInfoBuilder[0].setCalendarUri(folderUri);
                            break;
                        case CONTACTS:
                            mailboxInfoBuilder[0].setContactsUri(folderUri);
                            break;
                        case DELETEDITEMS:
                            mailboxInfoBuilder[0].setDeletedItemsUri(folderUri);
                            break;
                        case DRAFTS:
                            mailboxInfoBuilder[0].setDraftsUri(folderUri);
                            break;
                        case INBOX:
                            mailboxInfoBuilder[0].setInboxUri(folderUri);
                            if (baseFolder.getExtendedProperty() != null && baseFolder.getExtendedPropertyArray().length > 0)
                                maxSizeHeap[0] = com.aspose.email.internal.lang.NumberHelper.parse(baseFolder.getExtendedPropertyArray()[0].getItem().toString());
                            break;
                        case JOURNAL:
                            mailboxInfoBuilder[0].setJournalUri(folderUri);
                            break;
                        case NOTES:
                            mailboxInfoBuilder[0].setNotesUri(folderUri);
                            break;
                        case OUTBOX:
                            mailboxInfoBuilder[0].setOutboxUri(folderUri);
                            break;
                        case SENTITEMS:
                            mailboxInfoBuilder[0].setSentItemsUri(folderUri);
                            break;
                        case TASKS:
                            mailboxInfoBuilder[0].setTasksUri(folderUri);
                            break;
                        case JUNKEMAIL:
                            mailboxInfoBuilder[0].setJunkeMailsUri(folderUri);
                            break;
                    }
                }
            }
        }
        // Only fails when every distinguished folder could not be read.
        if (fail == folders.length)
            throw new ExchangeException((errors.toString()));
    }

    private RequestServerVersion buildRequestServerVersion(ServerVersionInfo serverVersion) {
        ExchangeVersionType exchangeVersion = null;
        if (serverVersion.getMajorVersionSpecified())
            switch (serverVersion.getMajorVersion()) {
                case 8:
                    if (serverVersion.getMinorVersionSpecified())
                        switch (serverVersion.getMinorVersion()) {
                            case 0:
                                exchangeVersion = ExchangeVersionType.EXCHANGE_2007;
                                break;
                            default:
                                exchangeVersion = ExchangeVersionType.EXCHANGE_2007_SP_1;
                                break;
                        }
                    break;
                case 14:
                    if (serverVersion.getMinorVersionSpecified())
                        switch (serverVersion.getMinorVersion()) {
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
                    break;
                case 15:
                    if (serverVersion.getMinorVersionSpecified()) {
                        switch (serverVersion.getMinorVersion()) {
                            default:
                                exchangeVersion = ExchangeVersionType.EXCHANGE_2013;
                                break;
                        }
                    }
                    break;
            }
        RequestServerVersion requestServerVersion = new RequestServerVersion();
        requestServerVersion.setVersion(exchangeVersion);
        return requestServerVersion;
    }

    private static final PathToUnindexedFieldType isReadPath = createFieldPath(UnindexedFieldURIType.MESSAGE_IS_READ);
    private static final PathToUnindexedFieldType isDraftPath = createFieldPath(UnindexedFieldURIType.ITEM_IS_DRAFT);
    private static final PathToUnindexedFieldType isFromMePath = createFieldPath(UnindexedFieldURIType.ITEM_IS_FROM_ME);
    private static final PathToUnindexedFieldType dateTimeCreatedPath = createFieldPath(UnindexedFieldURIType.ITEM_DATE_TIME_CREATED);
    private static final PathToUnindexedFieldType dateTimeReceivedPath = createFieldPath(UnindexedFieldURIType.ITEM_DATE_TIME_RECEIVED);
    private static final PathToUnindexedFieldType dateTimeSentPath = createFieldPath(UnindexedFieldURIType.ITEM_DATE_TIME_SENT);
    private static final PathToUnindexedFieldType hasAttachmentsPath = createFieldPath(UnindexedFieldURIType.ITEM_HAS_ATTACHMENTS);
    private static final PathToUnindexedFieldType isUnmodifiedPath = createFieldPath(UnindexedFieldURIType.ITEM_IS_UNMODIFIED);
    private static final PathToUnindexedFieldType itemClassPath = createFieldPath(UnindexedFieldURIType.ITEM_ITEM_CLASS);
    private static final PathToUnindexedFieldType isSubmittedPath = createFieldPath(UnindexedFieldURIType.ITEM_IS_SUBMITTED);
    private static final PathToUnindexedFieldType isResendPath = createFieldPath(UnindexedFieldURIType.ITEM_IS_RESEND);
    private static final PathToUnindexedFieldType internetMessageIdPath = createFieldPath(UnindexedFieldURIType.MESSAGE_INTERNET_MESSAGE_ID);
    private static final PathToUnindexedFieldType ccRecipientsPath = createFieldPath(UnindexedFieldURIType.MESSAGE_CC_RECIPIENTS);
    private static final PathToUnindexedFieldType displayCcPath = createFieldPath(UnindexedFieldURIType.ITEM_DISPLAY_CC);
    private static final PathToUnindexedFieldType messageToRecipientsPath = createFieldPath(UnindexedFieldURIType.MESSAGE_TO_RECIPIENTS);
    private static final PathToUnindexedFieldType displayToPath = createFieldPath(UnindexedFieldURIType.ITEM_DISPLAY_TO);
    private static final PathToUnindexedFieldType bccRecipientsPath = createFieldPath(UnindexedFieldURIType.MESSAGE_BCC_RECIPIENTS);
    private static final PathToUnindexedFieldType fromPath = createFieldPath(UnindexedFieldURIType.MESSAGE_FROM);

    private static final PathToUnindexedFieldType itemLastModifiedTimePath = createFieldPath(UnindexedFieldURIType.ITEM_LAST_MODIFIED_TIME);
    private static final PathToUnindexedFieldType itemSizePath = createFieldPath(UnindexedFieldURIType.ITEM_SIZE);
    private static final PathToUnindexedFieldType itemSubjectPath = createFieldPath(UnindexedFieldURIType.ITEM_SUBJECT);
    private static final PathToUnindexedFieldType itemInternetMessageHeadersPath = createFieldPath(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS);
    private static final PathToUnindexedFieldType messageSenderPath = createFieldPath(UnindexedFieldURIType.MESSAGE_SENDER);
    private static final PathToUnindexedFieldType attachmentsPath = createFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS);


    private ExchangeSoapClient ewsRequestSender;

    protected CancellationState cancellationState;

    protected NotificationPoller notificationPoller;

    protected Object lockObject = new Object();

    private final AtomicBoolean closed = new AtomicBoolean(false);

    private static final com.aspose.email.internal.collections.KeywordLookup searchFieldNames = new com.aspose.email.internal.collections.KeywordLookup(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            "",
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            "",
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            "<",
            "<=",
            ">",
            ">=",
            "=",
            "!=",
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));


    public String moveItem(String itemId, String folderId) {
        if ( StringHelper.isNullOrEmpty( itemId)) {
            throw new AsposeArgumentNullException( StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})); 
        }
        
        if(StringHelper.isNullOrEmpty(folderId)) {
            throw new AsposeArgumentException( StringDecoder.decode(new byte[] {}));
        } 
  
        ItemIdType itemId_Type = new ItemIdType();
        itemId_Type.setId( itemId);

        MoveItemType moveItemType = new MoveItemType();
        moveItemType.setItemIds( new ItemIdType[] { itemId_Type } );
        moveItemType.setToFolderId( new TargetFolderIdType());
        moveItemType.getToFolderId().setItem( resolveFolderId2( folderId));

        ExchangeSoapClient client = createRequest();
        MoveItemResponseType response = client.moveItem(moveItemType);

        Iterator iter = response.getResponseMessages().getItems().iterator();
        if ( iter.hasNext()) {
            ItemInfoResponseMessageType curResponse = (ItemInfoResponseMessageType)iter.next();
            if (curResponse.getResponseClass() == ResponseClassType.ERROR) {
                throw new AsposeInvalidOperationException( StringHelper.concat( new String[] {}));
            } 

            if (curResponse.getResponseCodeSpecified()) {
                if (curResponse.getResponseCode() != ResponseCodeType.NO_ERROR) {
                    throw new AsposeInvalidOperationException( StringHelper.concat( new String[] {}));
                } 
            } 

            if ( curResponse.getItems() == null) {
                return null; 
            }

            if ( curResponse.getItems().getItems() == null) {
                return null; 
            }

            if ( curResponse.getItems().getItems().length > 0) {
                return curResponse.getItems().getItems()[0].getItemId().getId(); 
            }

            return null;
        } 

        throw new AsposeInvalidOperationException( StringDecoder.decode(new byte[] {}));
    }

    /**
     *  Builds a list of extended properties that set up the follow up properties.
     * 
     *  @param options  The follow up options defining the follow up.
     *  @return A list of extended properties representing the follow up options.
     */
    private com.aspose.email.system.collections.generic.List buildFollowUpProperties( FollowUpOptions options) {
        com.aspose.email.system.collections.generic.List list = new com.aspose.email.system.collections.generic.List();

        long flags = 0L;
        
        // Determine if the flag should be set
        if (options.getFlagRequest() != null) {
            flags = ResponseCodeFormatter.convertLong( ResponseCodeFormatter.convertLong( flags, 10) | 1L, 10);
        }
            
        // Determine if a recipients flag should be set
        if (options.getRecipientsFlagRequest() != null) {
            flags = ResponseCodeFormatter.convertLong( ResponseCodeFormatter.convertLong( flags, 10) | 8L, 10);
        }
            
        // Determine if any flags are set
        if (ResponseCodeFormatter.convertBoxed( Long.valueOf(flags),10) != 0L) {
            // Set the Todo item flag request
            if (options.getFlagRequest() != null) {
                list.addItem( toExtendedProperty( KnownPropertyList.SWAPPED_TO_DO_DATA, ConvertHelper.toBase64String( options.buildToDoData( flags))));
            }

            // Set recipients's flag request
            if (options.getRecipientsFlagRequest() != null) {
                list.addItem( toExtendedProperty( KnownPropertyList.FLAG_REQUEST, options.getRecipientsFlagRequest()));
            }
                
            list.addItem( toExtendedProperty( KnownPropertyList.FLAG_STRING, "0"));
            list.addItem( toExtendedProperty( KnownPropertyList.TO_DO_ITEM_FLAGS, LongHelper.format( flags, "")));
            list.addItem( toExtendedProperty( KnownPropertyList.FLAG_STATUS, "2"));
                
            if (DateTime.op_Inequality( options.reminderDate(), DateTime.MinValue)) {                
                list.addItem( toExtendedProperty( KnownPropertyList.REMINDER_SET, "1"));
                list.addItem( toExtendedProperty( KnownPropertyList.REMINDER_TIME, options.formatDate( options.reminderDate().Clone())));
                list.addItem( toExtendedProperty( KnownPropertyList.REPLY_TIME, options.formatDate( options.reminderDate().Clone())));
            } else {
                list.addItem( toExtendedProperty( KnownPropertyList.REMINDER_SET, "0"));
            }
        }

        if (!StringHelper.isNullOrEmpty(options.getVotingButtons())) {
            list.addItem( toExtendedProperty( KnownPropertyList.VERB_STREAM, ConvertHelper.toBase64String( options.buildVerbStream())));
        }

        if (!StringHelper.isNullOrEmpty(options.getCategories())) {
            list.addItem( toExtendedProperty( KnownPropertyList.KEYWORDS, options.getCategories()));
        }

        return list;
    }

private ItemType createItem( MailMessage source, boolean includeNonModifiable) {
        return createItemOfKind( source, includeNonModifiable, 2);
    }

    private ItemType createItemOfKind( MailMessage source, boolean includeNonModifiable, int kind) {
        ItemType item = null;
        switch (kind) {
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
                throw new AsposeArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}), kind, (String)null);
        }
        MemoryStream stream = new MemoryStream();
        try {
            source.writeEml(stream);
            item.setMimeContent(new MimeContentType());
            item.getMimeContent().setValue(ConvertHelper.toBase64String( stream.toArray()));
        } finally {
            stream.dispose();
        }
        item.setItemClass(((source.attachments.size() == 1) && (StringDecoder.decode(new byte[] {}).equals(((Attachment) source.attachments.get_Item(0)).getContentType().getMediaType())) && (StringDecoder.decode(new byte[] {}).equals(((Attachment) source.attachments.get_Item(0)).getName())) ? MapiMessage.readMessage(((Attachment) source.attachments.get_Item(0)).getStream()) : MapiMessage.fromMailMessage(source)).getMessageClass());
        MessageType msgType = (MessageType)ResponseCodeFormatter.asType(item, MessageType.class);
        if ( msgType != null) {
            if ((source.getFrom() != null) && includeNonModifiable) {
                msgType.setFrom(new SingleRecipientType());
                msgType.getFrom().setItem(new EmailAddressType());
                msgType.getFrom().getItem().setEmailAddress(source.getFrom().getAddress());
                if (msgType.getSender() == null) {
                    msgType.setSender(new SingleRecipientType());
                    msgType.getSender().setItem(new EmailAddressType());
                    msgType.getSender().getItem().setEmailAddress(source.getFrom().getAddress());
                }
            }
            if (((source.getTo() != null) && (source.getTo().size() > 0)) && includeNonModifiable) {
                msgType.setToRecipients(new EmailAddressType[source.getTo().size()]);
                for (int n = 0; n < source.getTo().size(); n++) {
                    msgType.getToRecipients().add(new EmailAddressType());
                    if ( StringHelper.isNullOrEmpty(source.getTo().get_Item(n).getId().getEWSId())) {
                        msgType.getToRecipients(n).setEmailAddress(source.getTo().get_Item(n).getAddress());
                        msgType.getToRecipients(n).setRoutingType(StringDecoder.decode(new byte[] {}));
                    } else {
                        msgType.getToRecipients(n).setMailboxType(MailboxTypeType.PRIVATE_DL);
                        ItemIdType recipientItemIdType = new ItemIdType();
                        recipientItemIdType.setId(source.getTo().get_Item(n).getId().getEWSId());
                        msgType.getToRecipients(n).setItemId(recipientItemIdType);
                    }
                }
            }
            if (((source.getCC() != null) && (source.getCC().size() > 0)) && includeNonModifiable) {
                msgType.setCcRecipients(new EmailAddressType[source.getCC().size()]);
                for (int n = 0; n < source.getCC().size(); n++) {
                    msgType.getCcRecipients().add(new EmailAddressType());
                    if ( StringHelper.isNullOrEmpty(source.getCC().get_Item(n).getId().getEWSId())) {
                        msgType.getCcRecipients(n).setEmailAddress(source.getCC().get_Item(n).getAddress());
                        msgType.getCcRecipients(n).setRoutingType(StringDecoder.decode(new byte[] {}));
                    } else {
                        msgType.getCcRecipients(n).setMailboxType(MailboxTypeType.PRIVATE_DL);
                        ItemIdType recipientItemIdType = new ItemIdType();
                        recipientItemIdType.setId(source.getCC().get_Item(n).getId().getEWSId());
                        msgType.getCcRecipients(n).setItemId(recipientItemIdType);
                    }
                }
            }
            if (((source.getBcc() != null) && (source.getBcc().size() > 0)) && includeNonModifiable) {
                msgType.setBccRecipients(new EmailAddressType[source.getBcc().size()]);
                for (int n = 0; n < source.getBcc().size(); n++) {
                    msgType.getBccRecipients().add(new EmailAddressType());
                    if ( StringHelper.isNullOrEmpty(source.getBcc().get_Item(n).getId().getEWSId())) {
                        msgType.getBccRecipients(n).setEmailAddress(source.getBcc().get_Item(n).getAddress());
                        msgType.getBccRecipients(n).setRoutingType(StringDecoder.decode(new byte[] {}));
                    } else {
                        msgType.getBccRecipients(n).setMailboxType(MailboxTypeType.PRIVATE_DL);
                        ItemIdType recipientItemIdType = new ItemIdType();
                        recipientItemIdType.setId(source.getBcc().get_Item(n).getId().getEWSId());
                        msgType.getBccRecipients(n).setItemId(recipientItemIdType);
                    }
                }
            }
        }

        com.aspose.email.system.collections.generic.List lstProps = new com.aspose.email.system.collections.generic.List();
        for (String md : source.getHeaders().getAllKeys()) {
            String val = (String)ResponseCodeFormatter.asType(source.getHeaders().getRaw(md), String.class);
            if (!StringHelper.isNullOrEmpty(val)) {
                PathToExtendedFieldType rawName = new PathToExtendedFieldType();
                rawName.setDistinguishedPropertySetId( DistinguishedPropertySetType.INTERNET_HEADERS);
                rawName.setPropertyName(md);
                rawName.setPropertyType( MapiPropertyTypeType.STRING);
                ExtendedPropertyType ep = new ExtendedPropertyType();
                ep.setExtendedFieldURI(rawName);
                ep.setItem(val);
                lstProps.addItem(ep);
            }
        }

        for (Object m : source.getProperties().getKeys()) {
            PropertyDescriptor descriptior = (PropertyDescriptor)ResponseCodeFormatter.asType( m, PropertyDescriptor.class);
            if (descriptior != null) {
                lstProps.addItem(toExtendedProperty(descriptior, source.getProperties().get_Item(descriptior)));
            }
        }

        if (lstProps.size() > 0) {
            item.setExtendedProperty((ExtendedPropertyType[]) lstProps.toArray(new ExtendedPropertyType[0]));
        }

        return item;
    }

    /**
     * Deletes a folder from the Exchange folder hierarchy.
     * @param folderUri The URI of the folder to delete.
     * @throws AsposeArgumentNullException {@code folderUri}
     * @throws AsposeArgumentException {@code folderUri} cannot be empty.
     */
    public void deleteFolder(String folderUri) {
        deleteFolder(folderUri, false);
    }

    /**
     * Deletes a folder from the Exchange folder hierarchy.
     * @param folderUri The URI of the folder to delete.
     * @param hardDelete Indicates whether the folder should be hard-deleted, meaning bypassing the recycle bin.
     * @throws AsposeArgumentNullException {@code folderUri}
     * @throws AsposeArgumentException {@code folderUri} cannot be empty.
     */
    public void deleteFolder(String folderUri, boolean hardDelete) {
        if (folderUri == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        if (StringHelper.areEqual(StringHelper.trim(folderUri), StringHelper.EMPTY)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        StringCollection folderIds = new StringCollection();
        folderIds.addItem(folderUri);
        deleteFolders(folderIds, hardDelete);
    }

    /**
     * Deletes folders from the Exchange folder hierarchy.
     * @param folderUris The folders structure with URI list to delete.
     * @throws AsposeArgumentNullException {@code folderUris}
     */
    public void deleteFolders(ExchangeFolderInfoCollection folderUris) {
        if (folderUris == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (folderUris.size() == 0) {
            return;
        }

        deleteFolders(folderUris, false);
    }

    /**
     * Deletes folders from the Exchange folder hierarchy.
     * @param folderUris The folders structure with URI list to delete.
     * @param hardDelete Indicates whether the folder should be hard-deleted, meaning bypassing the recycle bin.
     * @throws AsposeArgumentNullException {@code folderUris}
     */
    public void deleteFolders(ExchangeFolderInfoCollection folderUris, boolean hardDelete) {
        if (folderUris == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (folderUris.size() == 0) {
            return;
        }

        StringCollection folderIds = new StringCollection();
        for( ExchangeFolderInfo info : folderUris) {
            folderIds.addItem(info.getUri());
        }

        deleteFolders(folderIds, hardDelete);
    }

    /**
     * Deletes folders from the Exchange folder hierarchy.
     * @param folderUris The folders URI list to delete.
     * @throws AsposeArgumentNullException {@code folderUris}
     */
    public void deleteFolders(StringCollection folderUris) {
        if (folderUris == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (folderUris.size() == 0) {
            return;
        }

        deleteFolders(folderUris, false);
    }

    /**
     * Deletes folders from the Exchange folder hierarchy.
     * @param folderUris The folders URI list to delete.
     * @param hardDelete Indicates whether the folder should be hard-deleted, meaning bypassing the recycle bin.
     * @throws AsposeArgumentNullException {@code folderUris}
     * @throws ExchangeException Exchange request failed.
     */
    public void deleteFolders(StringCollection folderUris, boolean hardDelete) {
        if (folderUris == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }

        if (folderUris.size() == 0) {
            return;
        }

        DeleteFolderType request = new DeleteFolderType();
        request.setDeleteType( hardDelete ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);

        request.setFolderIds( new BaseFolderIdType[ folderUris.size()]);
        for (int i = 0; i < folderUris.size(); i++) {
            request.getFolderIds().add(resolveFolderId2(folderUris.get_Item(i)));
        }

        ExchangeSoapClient service = createRequest();
        DeleteFolderResponseType response = service.deleteFolder(request);

        for( ResponseMessageType m_response : (List<ResponseMessageType>) response.getResponseMessages().getItems()) {
            ResponseMessageType curResponse = (ResponseMessageType)m_response;
            if ( curResponse.getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {ResponseCodeFormatter.box( curResponse.getResponseCode()), curResponse.getMessageText()}));
            }
        }
    }

private static String describeFolderId( FolderIdType id) {
        return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {ResponseCodeFormatter.box( id.getId().length()), id.getId(), id.getChangeKey()});
    }

public long getMailboxSize( String folderUri) {
        MailboxInfoBuilder[] builder = {null};
        long[] size = {0L};
        loadDistinguishedFolders(folderUri, builder, size);
        return size[0];
    }

public long getMailboxSizeEx( String folderUri) {
        return sumFolderSizes(folderUri);
    }

public long getMailboxSize() {
        return sumFolderSizes(getMailboxInfo().getRootUri());
    }

/**
     * Sums the size of the folder and, recursively, of all its subfolders.
     */
    public long sumFolderSizes( String folderUri) {
        if ( folderUri == null) {
	        folderUri = getMailboxInfo().getRootUri();
        }

        ExchangeFolderInfo info = getFolderInfo(folderUri);
        long size = info.getSize();

        Iterator iter = ( listSubFolders(info.getUri())).iterator();
        while(iter.hasNext()) {
            ExchangeFolderInfo folderinfo =(ExchangeFolderInfo) iter.next();
            size += sumFolderSizes(folderinfo.getUri());
        }

        return size;
    }

private static MailAddressCollection toMailAddresses( EmailAddressType emailAddressType, String nameForAddressIfUnknown) {
        return toMailAddresses( emailAddressType != null ? new EmailAddressType[] { emailAddressType } : null, nameForAddressIfUnknown);
    }

    private static MailAddressCollection toMailAddresses( EmailAddressType[] emailAddresses, String nameForAddressIfUnknown) {
        MailAddressCollection addresses = new MailAddressCollection();
        if ((emailAddresses == null) || (emailAddresses.length == 0)) {
            if (nameForAddressIfUnknown != null) {
                addresses.addMailAddress(new MailAddress("", nameForAddressIfUnknown, true));
            } 

            return addresses;
        } 

        for (int i = 0; i < emailAddresses.length; i++) {
            addresses.addMailAddress(new MailAddress(emailAddresses[i].getEmailAddress(), emailAddresses[i].getName(), true));
        }

        return addresses;
    }

	public int getExchangeType()
	{
		switch (buildRequestServerVersion(getServerVersion2()).getVersion())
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
				throw new AsposeException(StringDecoder.decode(new byte[]{}));
		}
	}

	/** 
	 Returns all inbox message rules.
	 @return The inbox rules.
	*/
	public InboxRule[] getInboxRules()
	{
		return getInboxRules((String) null);
	}

	private ExchangeItemInfo toMessageInfo(ItemType item)
	{
		ExchangeItemInfo messageInfo = new ExchangeItemInfo();

		if (item.getInternetMessageHeaders() != null)
		{
			for (InternetHeaderType header : (List<InternetHeaderType>) item.getInternetMessageHeaders().getInternetMessageHeader())
			{
				if (StringHelper.areEqual(StringDecoder.decode(new byte[]{}), header.getHeaderName(), CharsetRegistry.getComparison()))
				{
					messageInfo.envelope.setSubject(header.getValue());
				}
			}
		}

		if (StringHelper.isNullOrEmpty(messageInfo.envelope.getSubject()))
		{
			messageInfo.envelope.setSubject(item.getSubject());
		}

		MessageType message = (MessageType) ResponseCodeFormatter.asType(item, MessageType.class);
		PostItemType post = (PostItemType) ResponseCodeFormatter.asType(item, PostItemType.class);
		messageInfo.setUniqueId(ResponseCodeFormatter.isType(item, TaskType.class) ? formatItemId(item.getItemId()) : item.getItemId().getId());
		messageInfo.setChangeKey(item.getItemId().getChangeKey());
		messageInfo.setHasAttachments(item.hasAttachmentsSpecified() && item.hasAttachments());
		messageInfo.setSize(item.getSizeSpecified() ? item.getSize().intValue() : 0);
		messageInfo.setLastModifiedTime(item.getLastModifiedTimeSpecified() ? DateConverter.toDateTime(item.getLastModifiedTime()) : DateTime.MinValue.Clone());

		if (ResponseCodeFormatter.isType(item, TaskType.class))
		{
			messageInfo.setItemKind(3);
		}
		else if (ResponseCodeFormatter.isType(item, CalendarItemType.class))
		{
			messageInfo.setItemKind(2);
		}
		else if (ResponseCodeFormatter.isType(item, MessageType.class))
		{
			messageInfo.setItemKind(1);
		}
		else if (ResponseCodeFormatter.isType(item, PostItemType.class))
		{
			messageInfo.setItemKind(4);
		}
		else if (ResponseCodeFormatter.isType(item, ContactItemType.class))
		{
			messageInfo.setItemKind(5);
		}
		else
		{
			messageInfo.setItemKind(0);
		}

		if (message != null)
		{

			if (message.getFrom() != null)
			{
				messageInfo.envelope.setFrom(new MailAddress(message.getFrom().getItem().getEmailAddress(), message.getFrom().getItem().getName(), true));
			}

			messageInfo.envelope.setCc(toMailAddresses(message.getCcRecipientsArray(), message.getDisplayCc()));
			messageInfo.envelope.setBcc(toMailAddresses(message.getBccRecipientsArray(), (String) null));
			messageInfo.envelope.setTo(toMailAddresses(message.getToRecipientsArray(), message.getDisplayTo()));

			if ((message.getSender() != null) && (message.getSender().getItem() != null))
			{
				messageInfo.envelope.setSender(MailAddress.to_MailAddress(toAddressString(message.getSender().getItem(), (String) null)));
			}
			messageInfo.envelope.setDate(message.getDateTimeSentSpecified() ? DateConverter.toDateTime(message.getDateTimeSent()) : DateTime.MinValue.Clone());
			messageInfo.setReceivedDate(message.getDateTimeReceivedSpecified() ? DateConverter.toDateTime(message.getDateTimeReceived()) : DateTime.MinValue.Clone());
			messageInfo.envelope.setMessageId(message.getInternetMessageId());

			messageInfo.setRead(message.isRead());
			messageInfo.setSubmitted(message.isSubmitted());
			messageInfo.setDraft(message.isDraft());
			messageInfo.setFromMe(message.isFromMe());
			messageInfo.setResend(message.isResend());
			messageInfo.setUnmodified(message.isUnmodified());
		}
		else if (post != null)
		{

			if (post.getFrom() != null && post.getFrom().getItem() != null)
			{
				messageInfo.envelope.setFrom(new MailAddress(post.getFrom().getItem().getEmailAddress(),
						post.getFrom().getItem().getName(), true));
			}

			messageInfo.envelope.setCc(toMailAddresses((EmailAddressType[])ResponseCodeFormatter.castTo(null, EmailAddressType[].class), post.getDisplayCc()));
			messageInfo.envelope.setTo(toMailAddresses((EmailAddressType[])ResponseCodeFormatter.castTo(null, EmailAddressType[].class), post.getDisplayTo()));

			messageInfo.envelope.setDate(DateConverter.toDateTime(post.getDateTimeSent()));
			messageInfo.envelope.setMessageId(post.getInternetMessageId());

			messageInfo.setRead(post.isRead());
			messageInfo.setSubmitted(post.isSubmitted());
			messageInfo.setDraft(post.isDraft());
			messageInfo.setFromMe(post.isFromMe());
			messageInfo.setResend(post.isResend());
			messageInfo.setUnmodified(post.isUnmodified());
		}

		if (item.getExtendedProperty() != null && item.getExtendedProperty().size() > 0)
		{
			for (ExtendedPropertyType extendedProperty : (List<ExtendedPropertyType>) item.getExtendedProperty())
			{
				PropertyDescriptor propDesc = toPropertyDescriptor(extendedProperty.getExtendedFieldURI());
				Object val = parseValue(propDesc, extendedProperty.getItem(), mailboxAddress);
				messageInfo.getProperties().addItem(propDesc, val);
			}
		}

		if (item.getAttachments() != null && item.getAttachments().size() > 0)
		{
			for (AttachmentType attachment : (List<AttachmentType>) item.getAttachments().getItemAttachmentOrFileAttachment())
			{
				// convert native attachments
				ExchangeAttachmentInfo[] outAttachmentInfo = {null};
				boolean fillInfoRetVal = fillAttachmentInfo(attachment, outAttachmentInfo);
				ExchangeAttachmentInfo attachmentInfo = outAttachmentInfo[0];
				if (fillInfoRetVal)
				{
					messageInfo.getAttachments().addItem(attachmentInfo);
				}
			}

		}

		return messageInfo;
	}

	private static boolean fillAttachmentInfo(AttachmentType attachment, ExchangeAttachmentInfo[] outAttachmentInfo)
	{

		if (attachment == null)
		{
			outAttachmentInfo[0] = null;
			return false;
		}

		outAttachmentInfo[0] = new ExchangeAttachmentInfo();
		outAttachmentInfo[0].id = attachment.getAttachmentId().getId();
		outAttachmentInfo[0].name = attachment.getName();

		if (attachment.getSizeSpecified())
		{
			outAttachmentInfo[0].size = attachment.getSize();
		}

		return true;
	}

	public int getServerVersion()
	{
		return getExchangeType();
	}

	/** 
	 Gets detailed version of Exchange server.
	*/
	public String getVersionInfo()
	{
		if (getServerVersion2() == null)
		{
			getMailboxInfo(); // force initialization of service version info
		}
		return formatVersion(getServerVersion2());
	}

	public int getReconnectCount()
	{
		return reconnectAttempts;
	}

	public void setReconnectCount(int value)
	{
		reconnectAttempts = MathHelper.max(1, value);
	}

	private String formatVersion(ServerVersionInfo serverVersion)
	{
		String verStr = StringHelper.EMPTY;
		if (!serverVersion.getMajorVersionSpecified())
		{
			verStr = StringHelper.EMPTY;
		}
		else if (!serverVersion.getMinorVersionSpecified())
		{
			verStr = IntConverter.format(serverVersion.getMajorVersion().intValue(), CultureHelper.getFormatProvider());
		}
		else if (!serverVersion.getMajorBuildNumberSpecified())
		{
			verStr = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.box(serverVersion.getMajorVersion()), ResponseCodeFormatter.box(serverVersion.getMinorVersion())});
		}
		else if (!serverVersion.getMinorBuildNumberSpecified())
		{
			verStr = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.box(serverVersion.getMajorVersion()), ResponseCodeFormatter.box(serverVersion.getMinorVersion()), ResponseCodeFormatter.box(serverVersion.getMajorBuildNumber())});
		}
		else
		{
			verStr = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.box(serverVersion.getMajorVersion()), ResponseCodeFormatter.box(serverVersion.getMinorVersion()), ResponseCodeFormatter.box(serverVersion.getMajorBuildNumber()), ResponseCodeFormatter.box(serverVersion.getMinorBuildNumber())});
		}

		return verStr;
	}

	/** 
	 Fetch the whole message as stream.
	*/
	public void saveMessage(final String messageId, OutputStream stream)
	{
		TaskRunner.execute(new MessageSaveTask(this, stream, messageId));
	}

	/** 
	 Fetch the whole message as stream.
	*/
	public void saveMessageInternal(String messageId, Stream stream)
	{
		if (StringHelper.isNullOrEmpty(messageId))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		if (stream == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		MailMessage eml = fetchMessage(messageId);
		if (eml != null)
		{
			eml.writeEml(stream);
		}
	}

	/** 
	 Fetches the message and saves it to the specified file.
	*/
	public void saveMessage(String messageId, String fileName)
	{
		if (StringHelper.isNullOrEmpty(messageId))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		FileStream fs = new FileStream(fileName, 2, 2);
		try
		{
			saveMessageInternal(messageId, fs);
			com.aspose.email.Metered.reportStreamUsage(fs);
		}
		finally
		{
			fs.dispose();
		}
	}

	private ItemType[] getItemsIdOnly(Iterable items)
	{
		return getItems(items, DefaultShapeNamesType.ID_ONLY);
	}

	private ItemType[] getItems(Iterable items, DefaultShapeNamesType defaultShapeNamesType)
	{

		if (items == null)
		{
			return new ItemType[]{};
		}

		com.aspose.email.system.collections.generic.List idsOnly = new com.aspose.email.system.collections.generic.List();

		for (ItemIdType id : (Iterable<ItemIdType>) items)
		{
			id.setChangeKey(null);
			idsOnly.addItem(id);
		}

		if (idsOnly.size() == 0)
		{
			return new ItemType[]{};
		}

		GetItemType request = new GetItemType();
		request.setItemIds((BaseItemIdType[])idsOnly.toArray(new BaseItemIdType[0]));
		request.setItemShape(new ItemResponseShapeType());
		request.getItemShape().setBaseShape(defaultShapeNamesType);

		//get request:
		GetItemResponseType response = createRequest().getItem(request);

		com.aspose.email.system.collections.generic.List resItems = new com.aspose.email.system.collections.generic.List();
		ItemTarget errors = new ItemTarget();
		for (ItemInfoResponseMessageType respMsg : (List<ItemInfoResponseMessageType>) response.getResponseMessages().getItems())
		{
			if (respMsg.getResponseClass() == ResponseClassType.ERROR)
			{
				if (errors.length() > 0)
				{
					errors.appendLine();
				}
				errors.appendFormat("Object(s) retrieving failed. Response code: {0}, Message text: {1}",
						new Object[]{ResponseCodeFormatter.box(respMsg.getResponseCode()), respMsg.getMessageText()});
				continue;
			}
			resItems.addItem(respMsg.getItems().getItems()[0]);
		}

		if (errors.length() > 0)
		{
			throw new ExchangeException(errors.toString());
		}

		return (ItemType[])((Object)resItems.toArray(new ItemType[0]));
	}

	/** 
	 Set the Read flag of the message as true.
	*/
	public void setReadFlag(String messageId)
	{
		setReadFlag(messageId, true);
	}

	/** 
	 Set the Read flag of the message as specified.
	*/
	public void setReadFlag(String messageId, boolean value)
	{

		if (StringHelper.isNullOrEmpty(messageId))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}),
					StringDecoder.decode(new byte[]{}));
		}

		// Locate item then also save item's change key for updating
		ItemType[] items = getItemsIdOnly(Array.toGenericList(new ItemIdType[]{parseItemId(messageId)}));
		ItemIdType id = items[0].getItemId();

		SetItemFieldType field = new SetItemFieldType();
		PathToUnindexedFieldType path = new PathToUnindexedFieldType();
		MessageType msg = new MessageType();
		msg.setRead(value);
		field.setItem1(msg);
		path.setFieldURI(UnindexedFieldURIType.MESSAGE_IS_READ);
		field.setItem(path);

		ItemChangeType[] itemChanges = new ItemChangeType[1];
		itemChanges[0] = new ItemChangeType();
		itemChanges[0].setUpdates(new ItemChangeDescriptionType[1]);
		itemChanges[0].getUpdates().add(field);
		itemChanges[0].setItem(new ItemIdType());
		itemChanges[0].getItem().setId(id.getId());
		itemChanges[0].getItem().setChangeKey(id.getChangeKey());

		UpdateItemType request = new UpdateItemType();
		request.setItemChanges(itemChanges);
		request.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
		request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
		UpdateItemResponseType response = createRequest().updateItem(request);
		if (((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
					new Object[]{ResponseCodeFormatter.box(((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseCode()),
							((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getMessageText()}));
		}
	}

	/** 
	 Search the last MessageTracking specified search params
	 @param options Some options for searching
	 @return Matched message tracking reports
	*/
	public MessageTrackingReportInfo[] findMessageTrackingReport(FindMessageTrackingReportOptions options)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
	}

	/** 
	 Gets the last MessageTracking
	 @param options Some options for searching
	 @return If found MessageTrackingReport
	*/
	public MessageTrackingReport getMessageTrackingReport(GetMessageTrackingReportOptions options)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
	}

	/** 
	 Gets mail tips for the specified options.
	*/
	public MailTips[] getMailTips(GetMailTipsOptions options)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
	}

	/** 
	 Creates the user configuration.
	 @param configuration The configuration.
	*/
	public void createUserConfiguration(UserConfiguration configuration)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
	}

	/** 
	 Updates the user configuration.
	 @param configuration The configuration.
	*/
	public void updateUserConfiguration(UserConfiguration configuration)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
	}

	/** 
	 Gets the user configuration.
	 @param name The name.
	*/
	public UserConfiguration getUserConfiguration(UserConfigurationName name)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
	}

	/** 
	 Deletes the user configuration.
	 @param name The name.
	*/
	public void deleteUserConfiguration(UserConfigurationName name)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
	}

	/** 
	 Creates a new InboxRule.
	*/
	public void createInboxRule(InboxRule rule)
	{
		createInboxRule(rule, (String) null);
	}

	/** 
	 Creates a new InboxRule on the specified mailbox.
	*/
	public void createInboxRule(InboxRule rule, String mailbox)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
	}

	/** 
	 Modify an inbox rule of user's mailbox. New rule object can be obtained by calling getInboxRules of 
	 ExchangeClient. 
	 @param rule The rule object to update.
	*/
	public void updateInboxRule(InboxRule rule)
	{
		updateInboxRule(rule, (String) null);
	}

	/** 
	 Modify an inbox rule of specified user's mailbox. New rule object can be obtained by calling getInboxRules of 
	 ExchangeClient. 
	 @param rule The rule object to update.
	*/
	public void updateInboxRule(InboxRule rule, String mailbox)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
	}

	protected EmailAddressType toEmailAddressType(MailAddress mailAddress)
	{
		EmailAddressType emailAddressType = new EmailAddressType();
		if (!StringHelper.isNullOrEmpty(mailAddress.getId().getEWSId()))
		{
			emailAddressType.setMailboxType(MailboxTypeType.PRIVATE_DL);
			ItemIdType itemId = new ItemIdType();
			itemId.setId(mailAddress.getId().getEWSId());
			emailAddressType.setItemId(itemId);
		}
		else
		{
			emailAddressType.setEmailAddress(mailAddress.getAddress());
			emailAddressType.setName(mailAddress.getDisplayName());
		}
		return emailAddressType;
	}

	/** 
	 Deletes an InboxRule.
	 @param ruleId The inbox rule id,
	*/
	public void deleteInboxRule(String ruleId)
	{
		deleteInboxRule(ruleId, (String) null);
	}

	/** 
	 Deletes an InboxRule.
	 @param ruleId The inbox rule id,
	 @param mailbox mail box name
	*/
	public void deleteInboxRule(String ruleId, String mailbox)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
	}

    /**
     * Retrieves the rules for a specified mailbox.
     * Always throws here, since the operation requires Exchange 2010 SP1 or later.
     */
    public InboxRule[] getInboxRules(String mailbox) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Exports items from the server.
     * Always throws here, since the operation requires Exchange 2010 SP1 or later.
     *
     * @param itemIds The identifiers of the items to export.
     */
    public ExchangeStreamedItem[] exportItems(String... itemIds) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Updates existing items on the server.
     * Always throws here, since the operation requires Exchange 2010 SP1 or later.
     *
     * @param items The items to update.
     */
    public ExchangeUploadItemResult[] updateItems(ExchangeStreamedItem[] items, String folderId) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Imports items to the server.
     * Always throws here, since the operation requires Exchange 2010 SP1 or later.
     *
     * @param items The items to import.
     */
    public ExchangeUploadItemResult[] createItems(ExchangeStreamedItem[] items, String folderId) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Fetches the list of conversations from the server.
     * Always throws here, since the operation requires Exchange 2010 SP1 or later.
     */
    public ExchangeConversation[] findConversations(String folderId) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Deletes all the items of the conversation.
     *
     * @param conversationId The conversation identifier.
     */
    public void deleteConversationItems(String conversationId) {
        deleteConversationItems(conversationId, null);
    }

    /**
     * Deletes items of the conversation from specified folder.
     * Always throws here, since the operation requires Exchange 2010 SP1 or later.
     *
     * @param conversationId The conversation identifier.
     * @param folderId The identifier of the folder from where to delete the conversation items. Specify NULL value
     *                 to delete items from all folders.
     */
    public void deleteConversationItems(String conversationId, String folderId) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Moves items of the conversation to the specified folder.
     *
     * @param conversationId Conversation identifier.
     * @param folderId       The identifier of the folder into which the conversation items must be moved.
     */
    public void moveConversationItems(String conversationId, String folderId) {
        moveConversationItems(conversationId, null, folderId);
    }

    /**
     * Moves items from one folder to another.
     * Always throws here, since the operation requires Exchange 2010 SP1 or later.
     *
     * @param conversationId   Conversation identifier.
     * @param sourceFolderId   The folder identifier to move items from.
     * @param destinationFolderId The folder identifier to move items to.
     */
    public void moveConversationItems(String conversationId, String sourceFolderId, String destinationFolderId) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Copies the conversation items to the specified folder.
     *
     * @param conversationId Conversation identifier.
     * @param folderId The identifier of the folder into which the conversation items must be copied.
     */
    public void copyConversationItems(String conversationId, String folderId) {
        copyConversationItems(conversationId, null, folderId);
    }

    /**
     * Copies conversation items from one folder to another.
     * Always throws here, since the operation requires Exchange 2010 SP1 or later.
     *
     * @param conversationId    Conversation identifier.
     * @param sourceFolderId    The folder identifier to copy items from.
     * @param destinationFolderId The folder identifier to copy items to.
     */
    public void copyConversationItems(String conversationId, String sourceFolderId, String destinationFolderId) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Sets the read state of the conversation items.
     *
     * @param conversationId Conversation identifier.
     * @param read           Specifies whether to mark the conversation read or unread.
     */
    public void setConversationReadState(String conversationId, boolean read) {
        setConversationReadState(conversationId, null, read);
    }

    /**
     * Sets the read state of the conversation items.
     * Always throws here, since the operation requires Exchange 2010 SP1 or later.
     *
     * @param conversationId Conversation identifier.
     * @param folderId       Identifier of the folder that contains conversation items.
     * @param read           Specifies whether to mark the conversation read or unread.
     */
    public void setConversationReadState(String conversationId, String folderId, boolean read) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Copy a mail message from one folder to another on the Exchange Server.
     *
     * @param messageId ID of the message.
     * @param folderId  ID of the destination folder.
     * @return The ID of the copied message.
     */
    public String copyItem(String messageId, String folderId) {
        if (StringHelper.isNullOrEmpty(messageId)) {
            throw new AsposeArgumentException(beg.a(new byte[]{}), beg.a(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(folderId)) {
            throw new AsposeArgumentException(beg.a(new byte[]{}), beg.a(new byte[]{}));
        }

        ItemIdType itemIdType = new ItemIdType();
        itemIdType.setId(messageId);

        ItemIdType[] itemIds = new ItemIdType[]{itemIdType};

        CopyItemType copyItemType = new CopyItemType();
        copyItemType.setItemIds(itemIds);

        TargetFolderIdType folderIdType = new TargetFolderIdType();
        folderIdType.setItem(resolveFolderId2(folderId));
        copyItemType.setToFolderId(folderIdType);

        CopyItemResponseType response = createRequest().copyItem(copyItemType);

        ArrayOfResponseMessagesType responses = response.getResponseMessages();
        MessageType item = null;
        for (ItemInfoResponseMessageType item1 : (List<ItemInfoResponseMessageType>) responses.getItems()) {
            if (item1.getResponseClass() != ResponseClassType.ERROR && item1.getItems() != null
                    && item1.getItems().getItems() != null && item1.getItems().getItems().length > 0) {
                Object obj = item1.getItems().getItems()[0];
                item = (MessageType) ResponseCodeFormatter.tryCast(obj, MessageType.class);
            } else {
                throw new InvalidOperationException(beg.a(new byte[]{}));
            }
        }
        if (item == null) {
            throw new InvalidOperationException(beg.a(new byte[]{}));
        }

        ItemIdType id = item.getItemId();
        return id.getId();
    }

    /**
     * Permanently deletes all items in a specified folder.
     *
     * @param folderId The identifier of the mailbox folder.
     */
    public void emptyFolder(String folderId) {
        emptyFolder(folderId, 0);
    }

    /**
     * Permanently deletes all items in a specified folder.
     * Always throws here, since the operation requires Exchange 2010 or later.
     *
     * @param folderId   The identifier of the mailbox folder.
     * @param deleteType The deletion mode.
     */
    public void emptyFolder(String folderId, int deleteType) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Fetches Exchange attachment from the server.
     *
     * @param attachmentId Exchange attachment identifier
     * @return Exchange attachment, or null if none was returned
     */
    public Attachment fetchAttachment(String attachmentId) {
        final AttachmentCollection attachments = getAttachments2(Array.toGenericList(new String[]{attachmentId}), true);

        if (attachments.size() > 0) {
            return (Attachment) attachments.get_Item(0);
        }

        return null;
    }

    /**
     * Retrieves attachments by collection of ids.
     *
     * @param attachmentIds     Exchange attachment identifiers
     * @param ignoreContactPhoto Indicates whether to skip contact photo
     * @return Exchange attachments
     */
    public AttachmentCollection getAttachments2(Iterable attachmentIds, boolean ignoreContactPhoto) {
        if (attachmentIds == null) {
            throw new AsposeArgumentNullException(beg.a(new byte[]{}));
        }

        com.aspose.email.system.collections.generic.List ids = new com.aspose.email.system.collections.generic.List();
        for (String attachmentId : (Iterable<String>) attachmentIds) {
            RequestAttachmentIdType id = new RequestAttachmentIdType();
            id.setId(attachmentId);
            ids.addItem(id);
        }

        final RequestAttachmentIdType[] attachmentIdsArray = (RequestAttachmentIdType[]) ids.toArray(new RequestAttachmentIdType[0]);

        if (attachmentIdsArray.length <= 0) {
            return new AttachmentCollection();
        }

        return collectAttachments(attachmentIdsArray, ignoreContactPhoto);
    }

    protected AttachmentCollection collectAttachments(RequestAttachmentIdType[] ids, boolean ignoreContactPhoto) {
        AttachmentCollection result = new AttachmentCollection();
        Dictionary map = fetchAttachmentsById(ids, ignoreContactPhoto);
        for (Object key : map) {
            final Object at = ((Attachment) ((KeyValuePair) key).getValue());
            result.addItem((Attachment) at);
        }

        return result;
    }

    private Dictionary fetchAttachmentsById(RequestAttachmentIdType[] ids, boolean ignoreContactPhoto) {
        if (ids == null) {
            throw new AsposeArgumentNullException(beg.a(new byte[]{}));
        }

        if (ids.length <= 0) {
            return new Dictionary();
        }

        GetAttachmentType attachmentType = new GetAttachmentType();
        attachmentType.setAttachmentIds(ids);
        attachmentType.setAttachmentShape(new AttachmentResponseShapeType());
        attachmentType.getAttachmentShape().setIncludeMimeContent(true);

        GetAttachmentResponseType attachmentsResponse = createRequest().getAttachment(attachmentType);

        Dictionary result = new Dictionary();
        for (ResponseMessageType message : (List<ResponseMessageType>) attachmentsResponse.getResponseMessages().getItems()) {
            if (message.getResponseClass() == ResponseClassType.SUCCESS &&
                    ResponseCodeFormatter.isInstance(message, AttachmentInfoResponseMessageType.class)) {
                AttachmentInfoResponseMessageType attachmentsMessage = (AttachmentInfoResponseMessageType) message;

                for (AttachmentType currentAttachment : (List<AttachmentType>) attachmentsMessage.getAttachments().getItemAttachmentOrFileAttachment()) {
                    if (currentAttachment != null) {
                        Attachment attachment = toAttachment(currentAttachment, ignoreContactPhoto);
                        if (attachment != null) {
                            if (!result.containsKey(attachment.getObjectIdentifier().getEWSId())) {
                                result.addItem(attachment.getObjectIdentifier().getEWSId(), attachment);
                            }
                        }
                    }
                }
            }
        }

        return result;
    }

    private static Attachment toAttachment(AttachmentType type, boolean skipContactPhoto) {
        if (type == null) {
            throw new AsposeArgumentNullException(beg.a(new byte[]{}));
        }

        MemoryStream stream = new MemoryStream();
        ContentType ct = StringHelper.isNullOrEmpty(type.getContentType()) ? null : new ContentType(type.getContentType());

        FileAttachmentType fileAttachmentType = (FileAttachmentType) ResponseCodeFormatter.tryCast(type, FileAttachmentType.class);
        if (fileAttachmentType != null) {
            if (fileAttachmentType.isContactPhotoSpecified() && fileAttachmentType.isContactPhoto()) {
                if (skipContactPhoto) {
                    return null;
                }
            }

            if (fileAttachmentType.getContent() != null) {
                stream = new MemoryStream(fileAttachmentType.getContent());
            }
        } else if (ResponseCodeFormatter.isInstance(type, ItemAttachmentType.class)) {
            ItemAttachmentType itemAttacmentType = (ItemAttachmentType) type;
            ItemType item = itemAttacmentType.getItem();
            if (item.getMimeContent() != null) {
                stream = new MemoryStream(Base64Converter.decode(item.getMimeContent().getValue()));
            }

            if (ResponseCodeFormatter.isInstance(item, MessageType.class)) {
                ct = new ContentType(beg.a(new byte[]{}));

                if (item.getMimeContent() != null && !StringHelper.isNullOrEmpty(item.getMimeContent().getCharacterSet())) {
                    ct.setCharSet(item.getMimeContent().getCharacterSet());
                }

                if (!StringHelper.isNullOrEmpty(item.getSubject())) {
                    ct.setName(StringHelper.format(beg.a(new byte[]{}), new Object[]{StringHelper.trim(item.getSubject(), new char[]{})}));
                }
            }
        }

        Attachment result = new Attachment(stream, ct, type.getName(), type.getContentLocation(), type.getContentId());
        result.getObjectIdentifier().setEWSId(type.getAttachmentId().getId());

        return result;
    }

    /**
     * Loads photo and attachment data from the server.
     *
     * @param photos      Photos to load data for.
     * @param attachments The attachments to load data for.
     */
    public void loadAttachmentData(Iterable photos, Iterable attachments) {
        com.aspose.email.system.collections.generic.List ids = new com.aspose.email.system.collections.generic.List();

        for (ContactPhoto photo : (Iterable<ContactPhoto>) photos) {
            if (photo != null) {
                RequestAttachmentIdType id = new RequestAttachmentIdType();
                id.setId(photo.getId().getEWSId());
                ids.addItem(id);
            }
        }

        for (Attachment attachment : (Iterable<Attachment>) attachments) {
            if (attachment != null) {
                RequestAttachmentIdType id = new RequestAttachmentIdType();
                id.setId(attachment.getObjectIdentifier().getEWSId());
                ids.addItem(id);
            }
        }

        final RequestAttachmentIdType[] attachmentIds = (RequestAttachmentIdType[]) ids.toArray(new RequestAttachmentIdType[0]);

        if (attachmentIds.length <= 0) {
            return;
        }

        Dictionary result = fetchAttachmentsById(attachmentIds, false);

        for (KeyValuePair entry : (Dictionary) result) {
            for (ContactPhoto photo : (Iterable<ContactPhoto>) photos) {
                if (StringHelper.equals((String) entry.getKey(), photo.getId().getEWSId())) {
                    photo.setData(((MemoryStream) ((Attachment) entry.getValue()).getStream()).toArray());
                }
            }

            for (Attachment attachment : (Iterable<Attachment>) attachments) {
                if (StringHelper.equals((String) entry.getKey(), attachment.getObjectIdentifier().getEWSId())) {
                    attachment.setStream(((Attachment) entry.getValue()).getStream());
                }
            }
        }
    }

    /**
     * Loads MapiAttachments data from the server.
     *
     * @param photos          Photos to load data for.
     * @param mapiAttachments The MapiAttachments to load data for.
     */
    public void loadMapiAttachmentData(Iterable photos, Iterable mapiAttachments) {
        com.aspose.email.system.collections.generic.List ids = new com.aspose.email.system.collections.generic.List();

        for (ContactPhoto photo : (Iterable<ContactPhoto>) photos) {
            if (photo != null) {
                RequestAttachmentIdType id = new RequestAttachmentIdType();
                id.setId(photo.getId().getEWSId());
                ids.addItem(id);
            }
        }

        for (MapiAttachment attachment : (Iterable<MapiAttachment>) mapiAttachments) {
            if (attachment != null) {
                RequestAttachmentIdType id = new RequestAttachmentIdType();
                id.setId(attachment.getItemId());
                ids.addItem(id);
            }
        }

        final RequestAttachmentIdType[] attachmentIds = (RequestAttachmentIdType[]) ids.toArray(new RequestAttachmentIdType[0]);

        if (attachmentIds.length <= 0) {
            return;
        }

        Dictionary result = fetchAttachmentsById(attachmentIds, false);

        for (KeyValuePair entry : (Dictionary) result) {
            for (ContactPhoto photo : (Iterable<ContactPhoto>) photos) {
                if (StringHelper.equals((String) entry.getKey(), photo.getId().getEWSId())) {
                    photo.setData(((MemoryStream) ((Attachment) entry.getValue()).getStream()).toArray());
                }
            }

            for (MapiAttachment attachment : (Iterable<MapiAttachment>) mapiAttachments) {
                if (StringHelper.equals((String) entry.getKey(), attachment.getItemId())) {
                    MemoryStream m = new MemoryStream();
                    final int chunkSize = 1024 * 1024;

                    byte[] buffer = new byte[chunkSize];
                    for (int bytesRead = ((Attachment) entry.getValue()).getStream().read(buffer, 0, buffer.length); bytesRead > 0; bytesRead = ((Attachment) entry.getValue()).getStream().read(buffer, 0, buffer.length)) {
                        m.write(buffer, 0, bytesRead);
                    }
                    attachment.setBinaryData(m.toArray());
                }
            }
        }
    }

    /**
     * Mail-enables a folder in a public folder mailbox.
     *
     * @param ewsId The identifier of the folder.
     */
    public void mailEnablePublicFolder(String ewsId) {
        setPublicFolderMailEnabled(ewsId, true);
    }

    /**
     * Mail-disables a folder in a public folder mailbox.
     *
     * @param ewsId The identifier of the folder.
     */
    public void mailDisablePublicFolder(String ewsId) {
        setPublicFolderMailEnabled(ewsId, false);
    }

    private void setPublicFolderMailEnabled(String ewsId, boolean enabled) {
        if (StringHelper.isNullOrEmpty(ewsId)) {
            throw new AsposeArgumentException(beg.a(new byte[]{}));
        }

        PathToExtendedFieldType folderFieldUri = new PathToExtendedFieldType();
        folderFieldUri.setPropertyTag(beg.a(new byte[]{}));
        folderFieldUri.setPropertyType(MapiPropertyTypeType.BOOLEAN);

        ExtendedPropertyType property = new ExtendedPropertyType();
        property.setExtendedFieldURI(folderFieldUri);
        property.setItem(enabled ? "1" : "0");

        FolderType oldFolder = new FolderType();
        oldFolder.setExtendedProperty(new ExtendedPropertyType[]{property});

        SetFolderFieldType sf = new SetFolderFieldType();
        sf.setItem(folderFieldUri);
        sf.setItem1(oldFolder);

        folderFieldUri = new PathToExtendedFieldType();
        folderFieldUri.setPropertyTag(beg.a(new byte[]{}));
        folderFieldUri.setPropertyType(MapiPropertyTypeType.BOOLEAN);

        property = new ExtendedPropertyType();
        property.setExtendedFieldURI(folderFieldUri);
        property.setItem(enabled ? "1" : "0");

        oldFolder = new FolderType();
        oldFolder.setExtendedProperty(new ExtendedPropertyType[]{property});

        SetFolderFieldType setFieldUid = new SetFolderFieldType();
        setFieldUid.setItem(folderFieldUri);
        setFieldUid.setItem1(oldFolder);

        FolderChangeType changedFolder = new FolderChangeType();
        changedFolder.setItem(resolveFolderId2(ewsId));
        changedFolder.setUpdates(new FolderChangeDescriptionType[]{setFieldUid, sf});

        UpdateFolderType updateType = new UpdateFolderType();

        updateType.setFolderChanges(new FolderChangeType[]{changedFolder});
        UpdateFolderResponseType updateResponseType = createRequest().updateFolder(updateType);

        if (((ResponseMessageType) updateResponseType.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(beg.a(new byte[]{}),
                    new Object[]{ResponseCodeFormatter.format(((ResponseMessageType) updateResponseType.getResponseMessages().getItems().get(0)).getResponseCode()),
                    ((ResponseMessageType) updateResponseType.getResponseMessages().getItems().get(0)).getMessageText()}));
        }
    }

    /// 
    ///  Gets the folder information.
    /// 
    ///  The folder id.
    ///  Folder's information
    public ExchangeFolderInfo getFolderInfo(String folderId)
    {
        if (StringHelper.isNullOrEmpty(folderId))
            throw new AsposeArgumentException(beg.a(new byte[]{}));

        final GetFolderType folderRequest = new GetFolderType();
        folderRequest.setFolderIds(new BaseFolderIdType[]{
                resolveFolderId2(folderId)});

        folderRequest.setFolderShape(new FolderResponseShapeType());
        folderRequest.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        folderRequest.getFolderShape().setAdditionalProperties(new BasePathToElementType[]{});
        folderRequest.getFolderShape().getAdditionalProperties().add(toPathToExtendedField(KnownPropertyList.MESSAGE_SIZE));

        final GetFolderResponseType response = createRequest().getFolder(folderRequest);
        if ((((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS))
        {
            throw new ExchangeException(StringHelper.format(beg.a(new byte[]{}), new Object[]{ResponseCodeFormatter.box(((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getMessageText()}));
        }

        // got basic folder's information

        final FolderInfoResponseMessageType folderInfo = (FolderInfoResponseMessageType)response.getResponseMessages().getItems().get(0);
        return toExchangeFolderInfo(folderInfo.getFoldersArray()[0]);
    }

    ///  This request is used to impersonate users interacting with the EWSClient object.
    ///  To reset back to the caller's context, use resetImpersonation() method.
    /// 
    /// 
    ///  Kind of the user identifier: 0 - primary SMTP address, 1 - principal name,
    ///  2 - SID, 3 - SMTP address.
    /// 
    /// 
    ///  A user identifier to be used in the impersonation.
    ///  Implementation depends on the mailboxIdentifierType
    /// 
    public void impersonateUser(int mailboxIdentifierType, String userId)
    {
        final ExchangeImpersonationType impersonation = new ExchangeImpersonationType();
        impersonation.setConnectingSID(new ConnectingSIDType());

        switch(mailboxIdentifierType)
        {
            case 1:
                impersonation.getConnectingSID().setPrincipalName(userId);
                break;

            case 0:
                impersonation.getConnectingSID().setPrimarySmtpAddress(userId);
                break;

            case 3:
                impersonation.getConnectingSID().setSmtpAddress(userId);
                break;

            case 2:
                impersonation.getConnectingSID().setSID(userId);
                break;

            default:
            {
                throw new AsposeException(beg.a(new byte[]{}));
            }
        }
        setImpersonation(impersonation);
    }

    ///  This method resets impersonation back to the caller's context.
    public void resetImpersonation()
    {
        setImpersonation((ExchangeImpersonationType)null);
    }

    // delegate access

    ///  Delegates access to the user.
    /// 
    ///  Address of the user to which the access is to be delegated.
    /// 
    /// 
    ///  Delegated user's options. You can OR the options to combine
    ///  delegate's options.1 - Recipient receives a copy of each meeting message sent to you.
    ///  2 - Recipient has full access to the delegator's private items.
    /// 
    /// 
    ///  E-mail address of the Exchange user.
    /// 
    public void delegateAccess(String userId, int options, String mailboxAddress)
    {

        if (StringHelper.isNullOrEmpty(userId))
            throw new AsposeArgumentException(beg.a(new byte[]{}));

        this.delegateAccess(new ExchangeDelegateUser(userId, options), mailboxAddress);
    }

    ///  Delegates access to the user.
    /// 
    ///  User information.
    /// 
    ///  E-mail address of the Exchange user.
    /// 
    public void delegateAccess(ExchangeDelegateUser delegateUser, String mailboxAddress)
    {

        if (delegateUser == null)
            throw new AsposeArgumentNullException(beg.a(new byte[]{}));

        final ExchangeDelegateUserCollection users = new ExchangeDelegateUserCollection();
        users.addItem(delegateUser);
        this.delegateAccess(users, mailboxAddress);
    }

    ///  Delegates access to list of users.
    /// 
    ///  Users to be delegated.
    /// 
    ///  E-mail address of the Exchange user.
    /// 
    public void delegateAccess(ExchangeDelegateUserCollection delegateUsers, String mailboxAddress)
    {

        if (delegateUsers == null)
            throw new AsposeArgumentNullException(beg.a(new byte[]{}));

        if (StringHelper.isNullOrEmpty(mailboxAddress))
            throw new AsposeArgumentException(beg.a(new byte[]{}));

        if (delegateUsers.size() == 0)
            return;

        if (createRequest().getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
            throw new ExchangeException(beg.a(new byte[]{}));

        final AddDelegateType addDelegateRequest = new AddDelegateType();

        if (!StringHelper.isNullOrEmpty(mailboxAddress))
        {
            addDelegateRequest.setMailbox(new EmailAddressType());
            addDelegateRequest.getMailbox().setEmailAddress(mailboxAddress);
        }

        addDelegateRequest.setDelegateUsers(new DelegateUserType[delegateUsers.size()]);
        for (int i = 0; i < delegateUsers.size(); i++)
        {
            addDelegateRequest.getDelegateUsers().add(this.toDelegateUserType((ExchangeDelegateUser)delegateUsers.get_Item(i)));
        }

        final AddDelegateResponseMessageType addDelegateResponse = createRequest().addDelegate(addDelegateRequest);
        if (addDelegateResponse.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(beg.a(new byte[]{}), new Object[]{ResponseCodeFormatter.box(addDelegateResponse.getResponseCode()), addDelegateResponse.getMessageText()}));
        }

        // parse response messages

        this.checkDelegateResponses(addDelegateResponse.getResponseMessagesArray(), addDelegateRequest.getDelegateUsersArray());
    }

    ///  Gets delegated users.
    /// 
    ///  E-mail address of the Exchange user.
    ///  Delegated users
    public ExchangeDelegateUserCollection listDelegates(String mailboxAddress)
    {

        if (StringHelper.isNullOrEmpty(mailboxAddress))
            throw new AsposeArgumentException(beg.a(new byte[]{}));

        if (createRequest().getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
            throw new ExchangeException(beg.a(new byte[]{}));

        final GetDelegateType requestGetDelegate = new GetDelegateType();
        requestGetDelegate.setIncludePermissions(true);

        if (!StringHelper.isNullOrEmpty(mailboxAddress))
        {
            requestGetDelegate.setMailbox(new EmailAddressType());
            requestGetDelegate.getMailbox().setEmailAddress(mailboxAddress);
        }

        final GetDelegateResponseMessageType getDelegateResponse = createRequest().getDelegate(requestGetDelegate);
        if (getDelegateResponse.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(beg.a(new byte[]{}), new Object[]{ResponseCodeFormatter.box(getDelegateResponse.getResponseCode()), getDelegateResponse.getMessageText()}));
        }

        final ExchangeDelegateUserCollection delegates = new ExchangeDelegateUserCollection();
        if (getDelegateResponse.getResponseMessages() == null || getDelegateResponse.getResponseMessages().size() < 0)
        {
            return delegates;
        }

        for (final DelegateUserResponseMessageType responseMessage : getDelegateResponse.getResponseMessagesArray())
        {
            if (responseMessage.getDelegateUser() != null)
            {
                delegates.addItem(this.parseDelegateUser(responseMessage.getDelegateUser()));
            }
        }

        return delegates;
    }

    private ExchangeDelegateUser parseDelegateUser(DelegateUserType delegateUser)
    {
        if (delegateUser == null)
            throw new AsposeArgumentNullException(beg.a(new byte[]{}));

        final ExchangeDelegateUser result = new ExchangeDelegateUser();
        if (delegateUser.getUserId() != null)
        {
            result.setUserInfo(toExchangeFolderUserInfo(delegateUser.getUserId()));
        }

        if (delegateUser.getDelegatePermissions() != null)
        {
            result.setFolderPermissions(this.parsePermissions(delegateUser.getDelegatePermissions()));
        }

        if ((delegateUser.getReceiveCopiesOfMeetingMessagesSpecified() && (delegateUser.getReceiveCopiesOfMeetingMessages() == true)))
        {
            result.setOptions(result.getOptions() | 0x1);
        }

        if (delegateUser.getViewPrivateItemsSpecified() && delegateUser.getViewPrivateItems() == true)
        {
            result.setOptions(result.getOptions() | 0x2);
        }

        return result;
    }

    private ExchangeDelegatePermissions parsePermissions(DelegatePermissionsType delegatePermissions)
    {
        if (delegatePermissions == null)
            throw new AsposeArgumentNullException(beg.a(new byte[]{}));

        final ExchangeDelegatePermissions permissions = new ExchangeDelegatePermissions();
        if (delegatePermissions.getCalendarFolderPermissionLevelSpecified())
        {
            permissions.setCalendarFolderPermissionLevel(this.parsePermissionLevel(delegatePermissions.getCalendarFolderPermissionLevel()));
        }

        if (delegatePermissions.getContactsFolderPermissionLevelSpecified())
        {
            permissions.setContactsFolderPermissionLevel(this.parsePermissionLevel(delegatePermissions.getContactsFolderPermissionLevel()));
        }

        if (delegatePermissions.getInboxFolderPermissionLevelSpecified())
        {
            permissions.setInboxFolderPermissionLevel(this.parsePermissionLevel(delegatePermissions.getInboxFolderPermissionLevel()));
        }

        if (delegatePermissions.getJournalFolderPermissionLevelSpecified())
        {
            permissions.setJournalFolderPermissionLevel(this.parsePermissionLevel(delegatePermissions.getJournalFolderPermissionLevel()));
        }

        if (delegatePermissions.getNotesFolderPermissionLevelSpecified())
        {
            permissions.setNotesFolderPermissionLevel(this.parsePermissionLevel(delegatePermissions.getNotesFolderPermissionLevel()));
        }

        if (delegatePermissions.getTasksFolderPermissionLevelSpecified())
        {
            permissions.setTasksFolderPermissionLevel(this.parsePermissionLevel(delegatePermissions.getTasksFolderPermissionLevel()));
        }

        return permissions;
    }

    // maps the EWS permission level to the numeric delegate permission level
    private int parsePermissionLevel(DelegateFolderPermissionLevelType permissionLevel)
    {
        switch(permissionLevel)
        {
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
                throw new AsposeException(StringHelper.format(beg.a(new byte[]{}), new Object[]{ResponseCodeFormatter.box(permissionLevel)}));
        }
    }

    ///  Updates delegated user settings.
    /// 
    ///  User information related to the delegation.
    /// 
    ///  E-mail address of the Exchange user.
    /// 
    public void updateDelegate(ExchangeDelegateUser delegateUser, String mailboxAddress)
    {

        if (delegateUser == null)
            throw new AsposeArgumentNullException(beg.a(new byte[]{}));

        final ExchangeDelegateUserCollection users = new ExchangeDelegateUserCollection();
        users.addItem(delegateUser);
        this.updateDelegates(users, mailboxAddress);
    }

    ///  Updates delegated users settings.
    /// 
    ///  User information related to the delegation.
    /// 
    ///  E-mail address of the Exchange user.
    /// 
    public void updateDelegates(ExchangeDelegateUserCollection delegateUsers, String mailboxAddress)
    {

        if (delegateUsers == null)
            throw new AsposeArgumentNullException(beg.a(new byte[]{}));

        if (StringHelper.isNullOrEmpty(mailboxAddress))
            throw new AsposeArgumentException(beg.a(new byte[]{}));

        if (delegateUsers.size() == 0)
            return;

        if (createRequest().getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
            throw new ExchangeException(beg.a(new byte[]{}));

        final UpdateDelegateType updateDelegatesRequest = new UpdateDelegateType();

        if (!StringHelper.isNullOrEmpty(mailboxAddress))
        {
            updateDelegatesRequest.setMailbox(new EmailAddressType());
            updateDelegatesRequest.getMailbox().setEmailAddress(mailboxAddress);
        }

        updateDelegatesRequest.setDelegateUsers(new DelegateUserType[delegateUsers.size()]);
        for (int i = 0; i < delegateUsers.size(); i++)
        {
            updateDelegatesRequest.getDelegateUsers().add(this.toDelegateUserType((ExchangeDelegateUser)delegateUsers.get_Item(i)));
        }

        final UpdateDelegateResponseMessageType updateDelegateResponse = createRequest().updateDelegate(updateDelegatesRequest);
        if (updateDelegateResponse.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(beg.a(new byte[]{}), new Object[]{ResponseCodeFormatter.box(updateDelegateResponse.getResponseCode()), updateDelegateResponse.getMessageText()}));
        }

        // parse response messages

        this.checkDelegateResponses(updateDelegateResponse.getResponseMessagesArray(), updateDelegatesRequest.getDelegateUsersArray());
    }

    private void checkDelegateResponses(DelegateUserResponseMessageType[] responseMessages, DelegateUserType[] delegateUsers)
    {
        final ItemTarget exceptionDetails = new ItemTarget();
        if ((responseMessages != null) && (responseMessages.length > 0))
        {
            for (int i = 0; i < responseMessages.length; i++)
            {
                final DelegateUserResponseMessageType responseMessage = responseMessages[i];
                if (responseMessage.getResponseClass() == ResponseClassType.ERROR)
                {
                    final DelegateUserType user = (responseMessage.getDelegateUser() != null) ? responseMessage.getDelegateUser() : delegateUsers[i];
                    String userName = StringHelper.EMPTY;
                    if (!StringHelper.isNullOrEmpty(user.getUserId().getPrimarySmtpAddress()))
                        userName = user.getUserId().getPrimarySmtpAddress();
                    else
                    {
                        if (!StringHelper.isNullOrEmpty(user.getUserId().getDisplayName()))
                            userName = user.getUserId().getDisplayName();
                        else
                        {
                            if (!StringHelper.isNullOrEmpty(user.getUserId().getSID()))
                                userName = user.getUserId().getSID();
                            else
                            {
                                if (user.getUserId().getDistinguishedUserSpecified())
                                    userName = user.getUserId().getDistinguishedUser().value();
                            }
                        }
                    }

                    exceptionDetails.appendFormat(beg.a(new byte[]{}), new Object[]{userName, ResponseCodeFormatter.box(i)});
                    exceptionDetails.appendFormat(beg.a(new byte[]{}), new Object[]{ResponseCodeFormatter.box(responseMessage.getResponseCode()), responseMessage.getMessageText()});
                }
            }

        }

        if (exceptionDetails.length() > 0)
            throw new ExchangeException(exceptionDetails.toString());
    }

    private DelegateUserType toDelegateUserType(ExchangeDelegateUser delegateUser)
    {
        final DelegateUserType result = new DelegateUserType();
        result.setUserId((delegateUser.getUserInfo() == null) ? null : this.toUserIdType(delegateUser.getUserInfo()));
        result.setDelegatePermissions((delegateUser.getFolderPermissions() == null) ? null : this.toDelegatePermissions(delegateUser.getFolderPermissions()));
        result.setReceiveCopiesOfMeetingMessages((delegateUser.getOptions() & 0x1) == 0x1);
        result.setViewPrivateItems((delegateUser.getOptions() & 0x2) == 0x2);
        return result;
    }

    /// <summary>
    /// Converts delegate permissions; returns null when no folder permission level is set.
    /// </summary>
    private DelegatePermissionsType toDelegatePermissions(ExchangeDelegatePermissions permissions) {
        if (permissions.getCalendarFolderPermissionLevel() == -1
                && permissions.getContactsFolderPermissionLevel() == -1
                && permissions.getInboxFolderPermissionLevel() == -1
                && permissions.getJournalFolderPermissionLevel() == -1
                && permissions.getNotesFolderPermissionLevel() == -1
                && permissions.getTasksFolderPermissionLevel() == -1) {
            return null;
        }
        DelegatePermissionsType dpt = new DelegatePermissionsType();
        if (permissions.getCalendarFolderPermissionLevel() != -1) {
            dpt.setCalendarFolderPermissionLevel(toDelegatePermissionLevel(permissions.getCalendarFolderPermissionLevel()));
        }
        if (permissions.getContactsFolderPermissionLevel() != -1) {
            dpt.setContactsFolderPermissionLevel(toDelegatePermissionLevel(permissions.getContactsFolderPermissionLevel()));
        }
        if (permissions.getInboxFolderPermissionLevel() != -1) {
            dpt.setInboxFolderPermissionLevel(toDelegatePermissionLevel(permissions.getInboxFolderPermissionLevel()));
        }
        if (permissions.getJournalFolderPermissionLevel() != -1) {
            dpt.setJournalFolderPermissionLevel(toDelegatePermissionLevel(permissions.getJournalFolderPermissionLevel()));
        }
        if (permissions.getNotesFolderPermissionLevel() != -1) {
            dpt.setNotesFolderPermissionLevel(toDelegatePermissionLevel(permissions.getNotesFolderPermissionLevel()));
        }
        if (permissions.getTasksFolderPermissionLevel() != -1) {
            dpt.setTasksFolderPermissionLevel(toDelegatePermissionLevel(permissions.getTasksFolderPermissionLevel()));
        }

        return dpt;
    }

    /// <summary>
    /// Convert delegate permission level
    /// </summary>
    private DelegateFolderPermissionLevelType toDelegatePermissionLevel(int level) {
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
                // this is not a valid permission level 
                throw new AsposeException(StringHelper
                        .format(StringDecoder.decode(new byte[]{}),
                                new Object[]{BoxingHelper.box(level)}));
        }
    }

    /// <summary>
    /// Closes the access.
    /// </summary>
    /// <param name="userAddress">The user address.</param>
    /// <param name="mailbox">The mailbox.</param>
    public void closeAccess(String userAddress, String mailbox) {
        if (StringHelper.isNullOrEmpty(userAddress))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        ExchangeFolderUserInfo user = new ExchangeFolderUserInfo();
        user.setPrimarySmtpAddress(userAddress);
        closeAccess(user, mailbox);
    }

    /// <summary>
    /// Closes the access.
    /// </summary>
    /// <param name="userInfo">The user info.</param>
    /// <param name="mailbox">The mailbox.</param>
    public void closeAccess(ExchangeFolderUserInfo userInfo, String mailbox) {
        if (userInfo == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        ExchangeDelegateUser user = new ExchangeDelegateUser();
        user.setUserInfo(userInfo);
        closeAccess(user, mailbox);
    }

    /// <summary>
    /// Closes the access.
    /// </summary>
    /// <param name="user">The user.</param>
    /// <param name="mailbox">The mailbox.</param>
    public void closeAccess(ExchangeDelegateUser user, String mailbox) {
        if (user == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        ExchangeDelegateUserCollection users = new ExchangeDelegateUserCollection();
        users.addItem(user);
        closeAccess(users, mailbox);
    }

    /// <summary>
    /// Close delegate access for the users specified
    /// </summary>
    /// <param name="users">Access will be closed for these delegate users</param>
    /// <param name="mailbox">
    /// The owner user account (mailbox); access will be closed to this account
    /// </param>
    public void closeAccess(ExchangeDelegateUserCollection users, String mailbox) {
        if (users == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (StringHelper.isNullOrEmpty(mailbox))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        if (users.size() == 0) return;

        // delegate not supported in E2k7
        if (createRequest().getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007) {
            throw new ExchangeException(StringDecoder.decode(new byte[]{}));
        }

        RemoveDelegateType rd = new RemoveDelegateType();
        if (!StringHelper.isNullOrEmpty(mailbox)) {
            rd.setMailbox(new EmailAddressType());
            rd.getMailbox().setEmailAddress(mailbox);
        }

        rd.setUserIds(new UserIdType[users.size()]);
        for (int i = 0; i < users.size(); i++) {
            ExchangeDelegateUser user = (ExchangeDelegateUser) users.get_Item(i);
            rd.getUserIds().add(toUserIdType(user.getUserInfo()));
        }

        RemoveDelegateResponseMessageType resp = createRequest().removeDelegate(rd);
        if (resp.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper
                    .format(StringDecoder.decode(new byte[]{}),
                            new Object[]{BoxingHelper.box(resp.getResponseCode()), resp.getMessageText()}));
        }
    }

    /// <summary>
    /// Backs up the specified folders to a PST file.
    /// </summary>
    /// <param name="folders">The FolderInfo Collection.</param>
    /// <param name="fileName">The file name.</param>
    /// <param name="options">The options.</param>
    public void backup(ExchangeFolderInfoCollection folders, String fileName, int options) {
        if (StringHelper.isNullOrEmpty(fileName))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        PersonalStorage pst = PersonalStorage.create(fileName, 0);
        try {
            backupFolders(folders, pst, options);
        }
        finally {
            if (pst != null) pst.dispose();
        }
    }

    /// <summary>
    /// Backups the specified folders.
    /// </summary>
    /// <param name="folders">The folders.</param>
    /// <param name="pst">The PST.</param>
    /// <param name="options">The options.</param>
    private void backupFolders(ExchangeFolderInfoCollection folders, PersonalStorage pst, int options) {
        if (folders == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (pst == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (folders.size() == 0) return;

        for (ExchangeFolderInfo sf : (Iterable<ExchangeFolderInfo>) folders) {
            backupFolder(sf, pst, null, options);
        }
    }

    /// <summary>
    /// Backups the specified target stream.
    /// </summary>
    /// <param name="targetStream">The target stream.</param>
    /// <param name="folders">The folders.</param>
    /// <param name="options">The options.</param>
    public void backup(ExchangeFolderInfoCollection folders, OutputStream targetStream, int options) {
        // the backup itself runs against a stream wrapping the output stream
        StreamActionRunner.run(new BackupToStreamAction(this, targetStream, folders, options));
    }

    /// <summary>
    /// Backups to stream.
    /// </summary>
    /// <param name="folders">The folders.</param>
    /// <param name="targetStream">The target stream.</param>
    /// <param name="options">The options.</param>
    public void backupToStream(ExchangeFolderInfoCollection folders, Stream targetStream, int options) {
        if (folders == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (targetStream == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (!targetStream.canWrite())
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));

        PersonalStorage pst = PersonalStorage.createStorage(targetStream, 0);
        try {
            backupFolders(folders, pst, options);
        }
        finally {
            if (pst != null) pst.dispose();
        }
    }

    /// <summary>
    /// Backups the folder.
    /// </summary>
    /// <param name="folder">The folder.</param>
    /// <param name="personalStorage">The personal storage.</param>
    /// <param name="parentFolder">The parent folder.</param>
    /// <param name="options">The options.</param>
    private void backupFolder(ExchangeFolderInfo folder, PersonalStorage personalStorage, FolderInfo parentFolder, int options) {
        if (folder == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (personalStorage == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        StringCollection folders = new StringCollection();
        FolderInfo current;

        // target folder in the storage
        FolderInfo targetFolder;

        if (parentFolder == null) {
            folders.addItem(folder.getDisplayName());
            ExchangeFolderInfo ei = folder;
            String rootUri = getMailboxInfo().getRootUri();
            while (!StringHelper.isNullOrEmpty(ei.getParentUri())) {
                String lastParentUri = ei.getParentUri();
                ei = getFolderInfo(ei.getParentUri());

                // stop at the mailbox root, at a folder that is its own parent,
                // or when the parent does not change (else we get an infinite loop)
                if (StringHelper.areEqual(rootUri,
                        ei.getUri()) || StringHelper.areEqual(ei.getUri(), ei.getParentUri()) || StringHelper.areEqual(lastParentUri, ei.getParentUri()))
                    break;

                folders.addItem(ei.getDisplayName());
            }

            // create folder structure
            current = personalStorage.getRootFolder();
            FolderInfo temp;
            for (int i = folders.size() - 1; i >= 0; i--) {
                temp = current.getSubFolder(folders.get_Item(i));
                if (temp == null) temp = current.addSubFolder(folders.get_Item(i));
                current = temp;
            }
            targetFolder = current;
        }
        else {
            current = parentFolder.getSubFolder(folder.getDisplayName());
            if (current == null) current = parentFolder.addSubFolder(folder.getDisplayName());
            targetFolder = current;
        }

        // save messages
        ExchangeMessagePageInfo page = listMessagesByPage(folder.getUri(), 100);
        do {
            // save messages
            if (page.getItems() != null && page.getItems().size() > 0) {
                MailMessageCollection messages = fetchMessagesByInfo(page.getItems());
                for (MailMessage msg : (Iterable<MailMessage>) messages) {
                    MapiMessage mm = MapiMessage.fromMailMessage(msg, MapiConversionOptions.getUnicodeFormat());
                    targetFolder.addMessage(mm);
                }
            }

            // iterate
            if (page.getLastPage()) break;
            page = listMessagesByPage(folder.getUri(), 100, page.getPageOffset() + 1);
        } while (true);

        // process subfolders
        if ((options & 1) == 1) {
            ExchangeFolderInfoCollection subFolders = listSubFolders(folder.getUri());
            for (ExchangeFolderInfo sf : (Iterable<ExchangeFolderInfo>) subFolders) {
                backupFolder(sf, personalStorage, targetFolder, options);
            }
        }
    }

    /// <summary>
    /// Checks whether the folder exists.
    /// </summary>
    /// <param name="parentFolderPath">The parent folder path.</param>
    /// <param name="folderName">Name of the folder.</param>
    /// <param name="folder">The folder.</param>
    public boolean folderExists(String parentFolderPath, String folderName, ExchangeFolderInfo[] folder) {
        if (StringHelper.isNullOrEmpty(parentFolderPath))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        if (StringHelper.isNullOrEmpty(folderName))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        ExchangeFolderInfoCollection folders = listSubFoldersByPath(parentFolderPath, folderName);

        folder[0] = folders.size() == 0 ? null : (ExchangeFolderInfo) folders.get_Item(0);

        return folders.size() > 0;
    }

    /// <summary>
    /// Restores the specified file name.
    /// </summary>
    /// <param name="fileName">Name of the file.</param>
    /// <param name="options">The options.</param>
    public void restore(String fileName, int options) {
        if (StringHelper.isNullOrEmpty(fileName))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        PersonalStorage pst = PersonalStorage.fromFile(fileName, false);
        try {
            restore(pst, options);
        }
        finally {
            if (pst != null) pst.dispose();
        }
    }

    /// <summary>
    /// Restores the specified source stream.
    /// </summary>
    /// <param name="sourceStream">The source stream.</param>
    /// <param name="options">The options.</param>
    public void restore(InputStream sourceStream, int options) {
        Stream ms = Stream.fromJava(sourceStream);
        restoreFromStream(ms, options);
    }

    /// <summary>
    /// Restore messages from the specified stream
    /// </summary>
    /// <param name="sourceStream">Source stream pointing to the PST file.</param>
    /// <param name="options">Restoring options</param>
    public void restoreFromStream(Stream sourceStream, int options) {
        if (sourceStream == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (!sourceStream.canRead())
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));

        PersonalStorage pst = PersonalStorage.openStorage(sourceStream, false);
        try {
            restore(pst, options);
        }
        finally {
            if (pst != null) pst.dispose();
        }
    }

    /// <summary>
    /// Restores the specified personal storage.
    /// </summary>
    /// <param name="personalStorage">The personal storage.</param>
    /// <param name="options">The options.</param>
    public void restore(PersonalStorage personalStorage, int options) {
        RestoreSettings settings = new RestoreSettings();
        settings.setOptions(options);

        restore(personalStorage, settings);
    }

    /// <summary>
    /// Restores the specified file name.
    /// </summary>
    /// <param name="fileName">Name of the file.</param>
    /// <param name="folders">The folders.</param>
    /// <param name="options">The options.</param>
    public void restore(String fileName, ExchangeFolderInfoCollection folders, int options) {
        if (StringHelper.isNullOrEmpty(fileName))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        PersonalStorage pst = PersonalStorage.fromFile(fileName, false);
        try
        {
            restore(pst, folders, options);
        }
        finally {
            if (pst != null) pst.dispose();
        }
    }

    /// <summary>
    /// Restores the specified source stream.
    /// </summary>
    /// <param name="sourceStream">The source stream.</param>
    /// <param name="folders">The folders.</param>
    /// <param name="options">The options.</param>
    public void restore(InputStream sourceStream, ExchangeFolderInfoCollection folders, int options) {
        Stream ms = Stream.fromJava(sourceStream);
        restoreFromStream(ms, options);
    }

    /// <summary>
    /// Restores the specified personal storage.
    /// </summary>
    /// <param name="personalStorage">The personal storage.</param>
    /// <param name="folders">The folders.</param>
    /// <param name="options">The options.</param>
    public void restore(PersonalStorage personalStorage, ExchangeFolderInfoCollection folders, int options)
    {
        RestoreSettings settings = new RestoreSettings();
        settings.setFolders(folders);
        settings.setOptions(options);

        restore(personalStorage, settings);
    }

    /// <summary>
    /// Restore messages from PST to the mailbox.
    /// </summary>
    /// <param name="personalStorage">Personal storage.</param>
    /// <param name="settings">The restoring settings.</param>
    public void restore(PersonalStorage personalStorage, RestoreSettings settings) {
        if (personalStorage == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (settings == null) settings = new RestoreSettings();

        if (settings.getFolders() != null) {
            for (ExchangeFolderInfo folder : (Iterable<ExchangeFolderInfo>) settings.getFolders()) {
                restoreFolder(personalStorage, folder, settings.getOptions(), settings.getBeforeItemCallback());
            }
        }
        else {
            FolderInfoCollection fic = personalStorage.getRootFolder().getSubFolders();
            for (FolderInfo fi : (Iterable<FolderInfo>) fic) {
                // skip folders excluded from restoring
                if (StringHelper.matches(fi.getDisplayName(),
                        StringDecoder.decode(new byte[]{}), (short) 5))
                    continue;
                restoreFolderTo(personalStorage, fi, getMailboxInfo().getRootUri(),
                        settings.getOptions(), settings.getBeforeItemCallback());
            }
        }

    }

    /// <summary>
    /// Restores the folder.
    /// </summary>
    /// <param name="personalStorage">The personal storage.</param>
    /// <param name="folder">The folder.</param>
    /// <param name="options">The options.</param>
    /// <param name="callback">Callback object to call before each item restoring</param>
    private void restoreFolder(PersonalStorage personalStorage, ExchangeFolderInfo folder, int options,
                               BeforeItemCallback callback) {
        if (personalStorage == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        StringCollection folders = new StringCollection();
        folders.addItem(folder.getDisplayName());
        ExchangeFolderInfo sf = folder;
        String rootUri = getMailboxInfo().getRootUri();
        while (!StringHelper.isNullOrEmpty(sf.getParentUri())) {
            sf = getFolderInfo(sf.getParentUri());
            if (StringHelper.areEqual(rootUri, sf.getUri())) break;

            folders.addItem(sf.getDisplayName());
        }

        FolderInfo current = personalStorage.getRootFolder();
        FolderInfo temp;
        for (int i = folders.size() - 1; i >= 0; i--) {
            temp = current.getSubFolder(folders.get_Item(i));
            if (temp != null) {
                current = temp;
            }
            else {
                return;
            }
        }

        importFolder(personalStorage, current, folder, options, false, callback);
    }

    /// <summary>
    /// Copies the folder.
    /// </summary>
    /// <param name="personalStorage">The PST.</param>
    /// <param name="srcFolder">Folder in store</param>
    /// <param name="destFolderUri">Folder in the mailbox</param>
    /// <param name="options">The options.</param>
    /// <param name="callback">Callback object to call before each item restoring</param>
    private void restoreFolderTo(PersonalStorage personalStorage, FolderInfo srcFolder, String destFolderUri,
                                 int options, BeforeItemCallback callback) {
        if (personalStorage == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (srcFolder == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        ExchangeFolderInfo[] folderDest = new ExchangeFolderInfo[1];
        boolean isDestExists = folderExists(destFolderUri, srcFolder.getDisplayName(), folderDest);

        if (!isDestExists) {
            createFolder(destFolderUri, srcFolder.getDisplayName());
            folderExists(destFolderUri, srcFolder.getDisplayName(), folderDest);
        }

        importFolder(personalStorage, srcFolder, folderDest[0], options, true, callback);
    }

	/**
	 * Imports a PST folder into the given Exchange folder
	 */
	private void importFolder(PersonalStorage storage, FolderInfo folderInfo,
			ExchangeFolderInfo exchangeFolderInfo, int options,
			boolean recursive, BeforeItemCallback callback) {
		if (storage == null) {
			throw new AsposeArgumentNullException(beg.a(new byte[]{}));
		}

		if (folderInfo == null) {
			throw new AsposeArgumentNullException(beg.a(new byte[]{}));
		}

		// Call callback method to dirty proceed on Folder before
		// starting to proceed on sub folders and contents of this Folder
		if (callback != null) {
			callback.invoke(new ItemCallbackArgs(folderInfo));
		}

		FolderInfoCollection subFolders = folderInfo.getSubFolders();

		// Delete missing folders
		if ((options & 2) == 2) {
			deleteMissingFolders(subFolders,listSubFolders(exchangeFolderInfo.getUri()));
		}

		// Import the sub folders
		if (recursive
				|| ((options & 1) == 1)) {
			Iterator iterator = subFolders.iterator();
			while (iterator.hasNext()) {
				restoreFolderTo(storage, (FolderInfo) iterator.next(),
						exchangeFolderInfo.getUri(), options, callback);
			}
		}

		// Import the contents of this folder
		Iterable contents = folderInfo.getContents();

		// Get list of messages present on exchange server
		ExchangeMessageInfoCollection messagesOnExchange = listMessages(exchangeFolderInfo
				.getUri());
		for (Iterator messageEnum = contents.iterator(); messageEnum.hasNext();) {
			MessageInfo messageInfo = (MessageInfo) messageEnum.next();
			boolean foundMessage = false;
			MapiMessage msg = storage.extractMessage(messageInfo);

			for( ExchangeMessageInfo exchangeMessageInfo : messagesOnExchange ) {

				if (StringHelper.isEqual(exchangeMessageInfo.getSubject(), msg
						.getSubject())
						&& (DateTime.op_Equality(exchangeMessageInfo
								.getDateReceived().toUniversalTime(),
								msg.createDefaultNamedPropertyStorage()
										.toUniversalTime()) || DateTime
								.op_Equality(exchangeMessageInfo
										.getDateReceived(), DateTime.MinValue))) {
					foundMessage = true;
					break;
				}
			}

			MailConversionOptions mailOptions = new MailConversionOptions();
			mailOptions.setConvertAsTnef(true);

			if (!foundMessage) {

				MailMessage mailMessage = msg.toMailMessage(mailOptions);

				// Call callback method to dirty proceed on MailMessage before
				// appending into Exchange Server
				if (callback != null) {
					callback.invoke(new ItemCallbackArgs(mailMessage));
				}
				appendMessage(exchangeFolderInfo.getUri(), mailMessage);
			}
		}

		// Delete missing items
		if ((options & 4) == 4) {
			ExchangeMessageInfoCollection deletedMessages = new ExchangeMessageInfoCollection();
			for( ExchangeMessageInfo exchangeMessageInfo : messagesOnExchange ) {
				boolean foundMessage = false;
				for (Iterator messageEnum = contents.iterator(); messageEnum
						.hasNext();) {
					MessageInfo messageInfo = (MessageInfo) messageEnum.next();
					MapiMessage msg = storage.extractMessage(messageInfo);
					if (StringHelper.isEqual(exchangeMessageInfo.getSubject(),
							msg.getSubject())
							&& (DateTime
									.op_Equality(
											exchangeMessageInfo
													.getDateReceived()
													.toUniversalTime(),
											msg
													.createDefaultNamedPropertyStorage()
													.toUniversalTime()) || DateTime
									.op_Equality(exchangeMessageInfo
											.getDateReceived(),
											DateTime.MinValue))) {

						foundMessage = true;
						break;
					}
				}

				if (!foundMessage) {
					deletedMessages.addItem(exchangeMessageInfo);
				}
			}
			deleteMessages(deletedMessages);
		}
	}

	private void deleteMissingFolders(FolderInfoCollection localFolders,
			ExchangeFolderInfoCollection serverFolders) {
		ExchangeFolderInfoCollection deletedFolders = new ExchangeFolderInfoCollection();
		for( ExchangeFolderInfo serverFolder : serverFolders ) {
			boolean foundFolder = false;
			for ( FolderInfo localFolder : localFolders) {
				if ( StringHelper.isEqual (serverFolder.getDisplayName(), localFolder.getDisplayName() ))
				{
					foundFolder = true;
					break;
				}
			}
			if (!foundFolder)
				deletedFolders.addItem(serverFolder);
		}

		deleteFolders(deletedFolders, true);
	}

	/**
	 * Check availability of a user
	 * 
	 * @param users
	 *            user address
	 * @param window
	 *            availability window
	 * @return user's availability details
	 */
	public ExchangeUserAvailability checkUserAvailability(String users,
			DateRange window) {
		if (StringHelper.isNullOrEmpty(users)) {
			throw new AsposeArgumentException(
					beg.a(new byte[]{}), beg.a(new byte[]{}));
		}

		StringCollection userCollection = new StringCollection();
		userCollection.addItem(users);
		return checkUserAvailability(userCollection, window).get_Item(0);
	}

	/**
	 * Check availability of any user
	 * 
	 * @param users
	 * @param window
	 * @return user's availability list with their avilability details
	 */
	public ExchangeUserAvailabilityCollection checkUserAvailability(
			StringCollection users, DateRange window) {
		if (users == null) {
			throw new AsposeArgumentNullException(beg.a(new byte[]{}));
		}

		if (window == null) {
			throw new AsposeArgumentNullException(beg.a(new byte[]{}));
		}

		if (users.size() == 0) {
			return new ExchangeUserAvailabilityCollection();
		}

		GetUserAvailabilityRequestType request = new GetUserAvailabilityRequestType();
		request.setMailboxDataArray(new MailboxData[users.size()]);

		// Add each user mailbox to check
		for (int i = 0; i < users.size(); i++) {
			MailboxData mailBoxData = new MailboxData();
			request.getMailboxDataArray().add(mailBoxData);

			mailBoxData
					.setEmail(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddress());
			mailBoxData.getEmail().setAddress(users.get_Item(i));
			mailBoxData.getEmail().setRoutingType(beg.a(new byte[]{}));
			mailBoxData.setAttendeeType(MeetingAttendeeType.ORGANIZER);
		}

		// Set Timezone
		request.setTimeZone(new SerializableTimeZone());
		request.getTimeZone().setDaylightTime(new SerializableTimeZoneTime());
		request.getTimeZone().getDaylightTime()
				.setTime(beg.a(new byte[]{}));
		request.getTimeZone().getDaylightTime()
				.setDayOfWeek(DayOfWeekType.SUNDAY);

		request.getTimeZone().setStandardTime(new SerializableTimeZoneTime());
		request.getTimeZone().getStandardTime()
				.setTime(beg.a(new byte[]{}));
		request.getTimeZone().getStandardTime()
				.setDayOfWeek(DayOfWeekType.SUNDAY);

		// Set Viewing options
		request.setFreeBusyViewOptions(new FreeBusyViewOptionsType());
		request.getFreeBusyViewOptions().setTimeWindow(toDuration(window));
		request.getFreeBusyViewOptions().getRequestedView()
				.add(beg.a(new byte[]{}));

		// Call web method
		GetUserAvailabilityResponseType result = createRequest()
				.getUserAvailability(request);
		if (result.getFreeBusyResponseArray() != null
				&& result.getFreeBusyResponseArray().size() > 0) {
			ItemTarget errors = null;
			ExchangeUserAvailabilityCollection userAvailabilities = new ExchangeUserAvailabilityCollection();
			for (int i = 0; i < result.getFreeBusyResponseArray().size(); i++) {
				FreeBusyResponseType freeBusyResponse = result
						.getFreeBusyResponseArray().getFreeBusyResponse()
						.get(i);

				if (freeBusyResponse == null) {
					continue;
				}

				if (freeBusyResponse.getResponseMessage().getResponseClass() != ResponseClassType.SUCCESS) {
					if (errors == null) {
						errors = new ItemTarget(beg.a(new byte[]{}));
					}

					errors.addMessage(beg.a(new byte[]{}),
							new Object[]{ResponseCodeFormatter.format(freeBusyResponse
									.getResponseMessage().getResponseCode()),
							freeBusyResponse.getResponseMessage()
									.getMessageText()});
				} else {
					userAvailabilities.addItem(toUserAvailability(
							users.get_Item(i),
							freeBusyResponse.getFreeBusyView()));
				}
			}

			if (errors != null) {
				throw new ExchangeException(errors.toString());
			}

			return userAvailabilities;
		} else {
			throw new ExchangeException(
					beg.a(new byte[]{}));
		}
	}

	private ExchangeUserAvailability toUserAvailability(String user,
			FreeBusyView freeBusyResponse) {
		ExchangeUserAvailability userAvailability;
		userAvailability = new ExchangeUserAvailability();

		if (StringHelper.isNullOrEmpty(user)) {
			throw new AsposeArgumentException(
					beg.a(new byte[]{}), beg.a(new byte[]{}));
		}

		if (freeBusyResponse == null) {
			throw new AsposeArgumentNullException(beg.a(new byte[]{}));
		}

		userAvailability.setUser(user);

		if (freeBusyResponse.getCalendarEventArray() != null) {
			// Copy calendar events
			for (CalendarEvent calendarEvent : freeBusyResponse
					.getCalendarEventArray().getCalendarEvent()) {
				userAvailability.getCalendarAppointments().addItem(
						toCalendarEvent(calendarEvent));
			}
		}

		if (freeBusyResponse.getWorkingHours() != null) {
			SerializableTimeZone tz = freeBusyResponse.getWorkingHours()
					.getTimeZone();
			userAvailability.setEndZone(new TransitionRule(tz.getStandardTime()
					.getBias(), tz.getStandardTime().getTime(), tz
					.getStandardTime().getDayOrder(), tz.getStandardTime()
					.getMonth(), tz.getStandardTime().getDayOfWeek().value(),
					tz.getStandardTime().getYear()));

			userAvailability.setStartZone(new TransitionRule(tz
					.getDaylightTime().getBias(), tz.getDaylightTime().getTime(),
					tz.getDaylightTime().getDayOrder(), tz.getDaylightTime()
							.getMonth(), tz.getDaylightTime().getDayOfWeek()
							.value(), tz.getDaylightTime().getYear()));

			userAvailability.setOffsetMinutes(tz.getBias());

			// now working hours
			for (WorkingPeriod period : freeBusyResponse.getWorkingHours()
					.getWorkingPeriodArray().getWorkingPeriod()) {
				TimeSpan startTime = TimeSpan.fromMinutes(
						period.getStartTimeInMinutes()).Clone();
				TimeSpan endTime = TimeSpan.fromMinutes(
						period.getEndTimeInMinutes()).Clone();

				for (DayOfWeekType dayOfWeek : period.getDayOfWeek()) {
					switch (searchFieldNames.lookup(StringHelper.normalize(dayOfWeek.value()))) {
					case 0: {
						// Create working hour period from each day
						for (int i = 0; i <= 6; i++) {
							userAvailability.getWorkingHours().addItem(
									new ExchangeUserWorkingHours(i, startTime.Clone(),
											endTime.Clone()));
						}
						break;
					}
					case 1: {
						// Friday
						userAvailability.getWorkingHours().addItem(
								new ExchangeUserWorkingHours(5, startTime.Clone(),
										endTime.Clone()));
						break;
					}
					case 2: {
						// Monday
						userAvailability.getWorkingHours().addItem(
								new ExchangeUserWorkingHours(1, startTime.Clone(),
										endTime.Clone()));
						break;
					}
					case 3: {
						// Saturday
						userAvailability.getWorkingHours().addItem(
								new ExchangeUserWorkingHours(6, startTime.Clone(),
										endTime.Clone()));
						break;
					}
					case 4: {
						// Sunday
						userAvailability.getWorkingHours().addItem(
								new ExchangeUserWorkingHours(0, startTime.Clone(),
										endTime.Clone()));
						break;
					}
					case 5: {
						// Thursday
						userAvailability.getWorkingHours().addItem(
								new ExchangeUserWorkingHours(4, startTime.Clone(),
										endTime.Clone()));
						break;
					}
					case 6: {
						// Tuesday
						userAvailability.getWorkingHours().addItem(
								new ExchangeUserWorkingHours(2, startTime.Clone(),
										endTime.Clone()));
						break;
					}
					case 7: {
						// Wednesday
						userAvailability.getWorkingHours().addItem(
								new ExchangeUserWorkingHours(3, startTime.Clone(),
										endTime.Clone()));
						break;
					}
					case 8: {
						// Weekdays
						for (int i = 1; i < 6; i++) {
							userAvailability.getWorkingHours().addItem(
									new ExchangeUserWorkingHours(i, startTime.Clone(),
											endTime.Clone()));
						}
						break;
					}
					case 9: {
						// Weekend days
						userAvailability.getWorkingHours().addItem(
								new ExchangeUserWorkingHours(6, startTime.Clone(),
										endTime.Clone()));
						userAvailability.getWorkingHours().addItem(
								new ExchangeUserWorkingHours(0, startTime.Clone(),
										endTime.Clone()));
						break;
					}
					}
				}
			}
		}

		return userAvailability;
	}

	private ExchangeCalendarEvent toCalendarEvent(CalendarEvent event) {
		if (event == null) {
			throw new AsposeArgumentNullException(beg.a(new byte[]{}));
		}

		ExchangeCalendarEvent calendarEvent;
		calendarEvent = new ExchangeCalendarEvent();
		calendarEvent.setDuration(new DateRange());
		calendarEvent.getDuration().setStartTime(
				DateTime.specifyKind(DateConverter.toDateTime(event.getStartTime()),
						1L).toLocalTime().Clone());

		calendarEvent.getDuration().setEndTime(
				DateTime.specifyKind(DateConverter.toDateTime(event.getEndTime()),
						1L).toLocalTime().Clone());
		calendarEvent.setBusyStatus(toBusyStatusCode(event.getBusyType()));

		if (event.getCalendarEventDetails() != null) {
			calendarEvent.setSubject(event.getCalendarEventDetails()
					.getSubject());
			calendarEvent.setLocation(event.getCalendarEventDetails()
					.getLocation());
		}

		return calendarEvent;
	}

	private int toBusyStatusCode(LegacyFreeBusyType type) {
		switch (type) {
		case FREE:
			return 1;
		case TENTATIVE:
			return 4;
		case BUSY:
			return 0;
		case OOF:
			return 3;
		case NO_DATA:
			return 2;
		case WORKING_ELSEWHERE:
			return 5;
		default:
			throw new AsposeException( StringHelper.format(
					beg.a(new byte[]{}),
					new Object[]{ResponseCodeFormatter.format(type)}));
		}
	}

	private Duration toDuration(DateRange dateRange) {
		Duration duration = new Duration();
		duration.setStartTime(DateConverter.toXmlDateTime(dateRange.getStart()
				.toUniversalTime().Clone()));
		duration.setEndTime(DateConverter.toXmlDateTime(dateRange.getEnd()
				.toUniversalTime().Clone()));
		return duration;
	}

	public ExchangePermissionCollection getFolderPermissions(
			String folderPath) {
		if (StringHelper.isNullOrEmpty(folderPath)) {
			throw new AsposeArgumentException( beg.a(new byte[]{}));
		}

		String folderUri = folderPath;
		ExchangePermissionCollection permissions = new ExchangePermissionCollection();
		// Create Request
		GetFolderType request = new GetFolderType();
		request.setFolderIds(new BaseFolderIdType[] { resolveFolderId(folderUri) });

		request.setFolderShape(new FolderResponseShapeType());
		request.getFolderShape().setBaseShape(
				DefaultShapeNamesType.ALL_PROPERTIES);

		// Call Exchange Web method
		GetFolderResponseType response = createRequest()
				.getFolder(request);
		if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS) {
			throw new ExchangeException(StringHelper.format(
					beg.a(new byte[]{}),
					new Object[]{ResponseCodeFormatter.format(response.getResponseMessages()
							.getItems().get(0).getResponseCode()), response
							.getResponseMessages().getItems().get(0)
							.getMessageText()}));
		} else {
			FolderInfoResponseMessageType result = (FolderInfoResponseMessageType) response
					.getResponseMessages().getItems().get(0);
			if (result.getFolders() != null
					&& result.getFolders().size() != 0) {
				if (ResponseCodeFormatter.isInstance(result.getFolders().get(0), FolderType.class)
						|| ResponseCodeFormatter.isInstance(result.getFolders().get(0),
								ContactsFolderType.class)) {
					PermissionSetType items = null;
					if (ResponseCodeFormatter.isInstance(result.getFolders().get(0), FolderType.class)) {
						items = ((FolderType) ResponseCodeFormatter.castTo(result.getFolders().get(0), FolderType.class))
								.getPermissionSet();
					}

					if (items == null
							&& ResponseCodeFormatter.isInstance(result.getFolders().get(0),
									ContactsFolderType.class)) {
						items = ((ContactsFolderType) ResponseCodeFormatter.castTo(
								result.getFolders().get(0), ContactsFolderType.class))
								.getPermissionSet();
					}
					if (items != null && items.getPermissions() != null) {
						for (PermissionType permission : items
								.getPermissions().getPermission()) {
							permissions
									.addItem(toExchangeFolderPermission(permission));
						}
					}
				} else if (ResponseCodeFormatter.isInstance(result.getFolders().get(0),
						CalendarFolderType.class)
						&& (((CalendarFolderType) ResponseCodeFormatter.castTo(
								result.getFolders().get(0),
								CalendarFolderType.class)).getPermissionSet() != null && ((CalendarFolderType) ResponseCodeFormatter
								.castTo(result.getFolders().get(0), CalendarFolderType.class))
								.getPermissionSet().getCalendarPermissions() != null)) {
					for (CalendarPermissionType permission : ((CalendarFolderType) ResponseCodeFormatter
							.castTo(result.getFolders().get(0),
									CalendarFolderType.class))
							.getPermissionSet()
							.getCalendarPermissions()
							.getCalendarPermission()) {
						permissions
								.addItem(toExchangeCalendarPermission(permission));
					}
				}
			}
		}

		return permissions;
	}

	private int toCalendarPermissionLevelValue(CalendarPermissionLevelType e) {
		int x = 0;
		switch (e) {
		case AUTHOR:
			x = 47;
			break;
		case CONTRIBUTOR:
			x = 5;
			break;
		default:
			x = 1073741824;
			break;
		case EDITOR:
			x = 87;
			break;
		case FREE_BUSY_TIME_AND_SUBJECT_AND_LOCATION:
			x = 2048;
			break;
		case FREE_BUSY_TIME_ONLY:
			x = 1024;
			break;
		case NONE:
			x = 0;
			break;
		case NONEDITING_AUTHOR:
			x = 15;
			break;
		case OWNER:
			x = 983;
			break;
		case PUBLISHING_AUTHOR:
			x = 175;
			break;
		case PUBLISHING_EDITOR:
			x = 215;
			break;
		case REVIEWER:
			x = 3;
		}
		return x;
	}

	private ExchangeCalendarPermission toExchangeCalendarPermission(CalendarPermissionType src) {
		if (src == null)
			return null;
		{
			ExchangeFolderUserInfo user = src.getUserId() != null ? this.toExchangeFolderUserInfo(src.getUserId())
					: new ExchangeFolderUserInfo();
			ExchangeCalendarPermission p = new ExchangeCalendarPermission(user);
			p.setPermissionLevel(this.toCalendarPermissionLevelValue(src.getCalendarPermissionLevel()));
			if (src.canCreateItemsSpecified())
				p.canCreateItems(src.canCreateItems());
			if (src.canCreateSubFoldersSpecified())
				p.canCreateSubFolders(src.canCreateSubFolders());
			if (src.getDeleteItemsSpecified())
				p.setDeleteItems(this.toPermissionActionValue(src.getDeleteItems()));
			if (src.getEditItemsSpecified())
				p.setEditItems(this.toPermissionActionValue(src.getEditItems()));
			if (src.isFolderContactSpecified())
				p.setFolderContact(src.isFolderContact());
			if (src.isFolderOwnerSpecified())
				p.setFolderOwner(src.isFolderOwner());
			if (src.isFolderVisibleSpecified())
				p.setFolderVisible(src.isFolderVisible());
			if (src.getReadItemsSpecified())
				p.setReadItems(this.toCalendarReadAccessValue(src.getReadItems()));
			return p;
		}
	}

	private int toCalendarReadAccessValue(CalendarPermissionReadAccessType e) {
		int x = 0;
		switch (e) {
		case FULL_DETAILS:
			x = 1;
			break;

		case NONE:
			x = 0;
			break;
		case TIME_AND_SUBJECT_AND_LOCATION:
			x = 4;
			break;
		case TIME_ONLY:
			x = 2;
			break;
		default:
			throw new AsposeException(StringDecoder.decode(new byte[] {}));
		}
		return x;
	}

	@Override
	protected void dispose(boolean disposing) {
		clearCache();
		super.dispose(disposing);
	}

	private int toPermissionReadAccessValue(PermissionReadAccessType e) {
		int x = 0;
		switch (e) {
		case FULL_DETAILS:
			x = 1;
			break;

		case NONE:
			x = 0;
			break;
		default:
			throw new AsposeException(StringDecoder.decode(new byte[] {}));
		}
		return x;
	}

	private int toPermissionLevelValue(PermissionLevelType e) {
		int x = 0;
		switch (e) {
		case AUTHOR:
			x = 47;
			break;
		case CONTRIBUTOR:
			x = 5;
			break;
		default:
			x = 1073741824;
			break;
		case EDITOR:
			x = 87;
			break;
		case NONE:
			x = 0;
			break;
		case NONEDITING_AUTHOR:
			x = 15;
			break;
		case OWNER:
			x = 983;
			break;
		case PUBLISHING_AUTHOR:
			x = 175;
			break;
		case PUBLISHING_EDITOR:
			x = 215;
			break;
		case REVIEWER:
			x = 3;
		}
		return x;
	}

	public ExchangeFolderPermission toExchangeFolderPermission(PermissionType src) {
		if (src == null)
			return null;
		{
			ExchangeFolderUserInfo user = src.getUserId() != null ? this.toExchangeFolderUserInfo(src.getUserId())
					: new ExchangeFolderUserInfo();
			ExchangeFolderPermission p = new ExchangeFolderPermission(user);
			p.setPermissionLevel(this.toPermissionLevelValue(src.getPermissionLevel()));
			if (src.canCreateItemsSpecified())
				p.canCreateItems(src.canCreateItems());
			if (src.canCreateSubFoldersSpecified())
				p.canCreateSubFolders(src.canCreateSubFolders());
			if (src.getDeleteItemsSpecified())
				p.setDeleteItems(this.toPermissionActionValue(src.getDeleteItems()));
			if (src.getEditItemsSpecified())
				p.setEditItems(this.toPermissionActionValue(src.getEditItems()));
			if (src.isFolderContactSpecified())
				p.setFolderContact(src.isFolderContact());
			if (src.isFolderOwnerSpecified())
				p.setFolderOwner(src.isFolderOwner());
			if (src.isFolderVisibleSpecified())
				p.setFolderVisible(src.isFolderVisible());
			if (src.getReadItemsSpecified())
				p.setReadItems(this.toPermissionReadAccessValue(src.getReadItems()));
			return p;
		}
	}

	private int toPermissionActionValue(PermissionActionType e) {
		int x = 0;
		switch (e) {
		case ALL:
			x = 2;
			break;
		case NONE:
			x = 0;
			break;
		case OWNED:
			x = 1;
			break;
		default:
			throw new AsposeException(StringDecoder.decode(new byte[] {}));
		}
		return x;
	}

	protected PermissionType toPermissionType(ExchangeFolderPermission p) {
		{
			PermissionType src = new PermissionType();
			{
				src.setUserId(this.toUserIdType(p.getUserInfo()));
				switch (p.getPermissionLevel()) {
				case 0:
					src.setPermissionLevel(PermissionLevelType.NONE);
					break;
				case 3:
					src.setPermissionLevel(PermissionLevelType.REVIEWER);
					break;
				case 5:
					src.setPermissionLevel(PermissionLevelType.CONTRIBUTOR);
					break;
				case 15:
					src.setPermissionLevel(PermissionLevelType.NONEDITING_AUTHOR);
					break;
				case 47:
					src.setPermissionLevel(PermissionLevelType.AUTHOR);
					break;
				case 87:
					src.setPermissionLevel(PermissionLevelType.EDITOR);
					break;
				case 175:
					src.setPermissionLevel(PermissionLevelType.PUBLISHING_AUTHOR);
					break;
				case 215:
					src.setPermissionLevel(PermissionLevelType.PUBLISHING_EDITOR);
					break;
				case 983:
					src.setPermissionLevel(PermissionLevelType.OWNER);
					break;
				default:
					src.setPermissionLevel(PermissionLevelType.CUSTOM);
					src.setCanCreateItems(p.canCreateItems());
					src.setCanCreateSubFolders(p.canCreateSubFolders());
					src.setDeleteItems(this.toPermissionAction(p.getDeleteItems()));
					src.setEditItems(this.toPermissionAction(p.getEditItems()));
					src.setIsFolderContact(p.isFolderContact());
					src.setIsFolderOwner(p.isFolderOwner());
					src.setIsFolderVisible(p.isFolderVisible());
					src.setReadItems(this.toPermissionReadAccess(p.getReadItems()));
				}
			}
			return src;
		}
	}

	private PermissionActionType toPermissionAction(int e) {
		PermissionActionType x = PermissionActionType.NONE;
		switch (e) {
		case 0:
			x = PermissionActionType.NONE;
			break;
		case 1:
			x = PermissionActionType.OWNED;
			break;
		case 2:
			x = PermissionActionType.ALL;
		}
		return x;
	}

	private PermissionReadAccessType toPermissionReadAccess(int e) {
		PermissionReadAccessType x = PermissionReadAccessType.NONE;
		switch (e) {
		case 0:
			x = PermissionReadAccessType.NONE;
			break;
		case 1:
			x = PermissionReadAccessType.FULL_DETAILS;
		}
		return x;
	}

	private ExchangeFolderUserInfo toExchangeFolderUserInfo(UserIdType src) {
		if (src == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		{
			ExchangeFolderUserInfo p = new ExchangeFolderUserInfo();
			if (src.getDistinguishedUserSpecified())
				p.setUserAccountType(this.toDistinguishedUserValue(src.getDistinguishedUser()));
			p.setSid(src.getSID());
			p.setPrimarySmtpAddress(src.getPrimarySmtpAddress());
			p.setDisplayName(src.getDisplayName());
			return p;
		}
	}

	private int toDistinguishedUserValue(DistinguishedUserType e) {
		int x = 0;
		switch (e) {
		case ANONYMOUS:
			x = 1;
			break;
		case DEFAULT:
			x = 0;
			break;
		}
		return x;
	}

	private DistinguishedUserType toDistinguishedUser(int e) {
		DistinguishedUserType x = DistinguishedUserType.DEFAULT;
		switch (e) {
		case 0:
			x = DistinguishedUserType.DEFAULT;
			break;
		case 1:
			x = DistinguishedUserType.ANONYMOUS;
			break;
		}
		return x;
	}

	private UserIdType toUserIdType(ExchangeFolderUserInfo src) {
		UserIdType p = new UserIdType();
		switch (src.getUserAccountType()) {
		case 0:
		case 1:
			p.setDistinguishedUser(this.toDistinguishedUser(src.getUserAccountType()));
			break;
		default:
		}
		if (!StringHelper.isNullOrEmpty(src.getDisplayName()))
			p.setDisplayName(src.getDisplayName());
		if (!StringHelper.isNullOrEmpty(src.getPrimarySmtpAddress()))
			p.setPrimarySmtpAddress(src.getPrimarySmtpAddress());
		if (!StringHelper.isNullOrEmpty(src.getSid()))
			p.setSID(src.getSid());
		return p;
	}

	protected ExchangeFolderInfo toExchangeFolderInfo(BaseFolderType src) {
		ExchangeFolderInfo p = new ExchangeFolderInfo();
		if (src == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		if (src.getFolderId() == null)
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		{
			p.setDisplayName(src.getDisplayName());
			p.setFolderType(this.folderClassToFolderType(src.getFolderClass()));
			p.setChildFolderCount(src.getChildFolderCountEx().intValue());
			p.setTotalCount(src.getTotalCountEx());
			p.setFolderId(this.folderIdToString(src.getFolderId()));
			p.setParentFolderId(src.getParentFolderId() != null ? this.folderIdToString(src.getParentFolderId()) : StringHelper.emptyString);
			FolderType folder = (FolderType) Tools.cast(src, FolderType.class);
			if (folder != null)
				p.setUnreadCount(folder.getUnreadCountSpecified() ? folder.getUnreadCount().intValue() : -1);
			if (src.getExtendedProperty() != null)
				for (ExtendedPropertyType current : (List<ExtendedPropertyType>) src.getExtendedProperty()) {
					ExtendedPropertyType property = current;
					PropertyDescriptor descriptor = this.toPropertyDescriptor(property.getExtendedFieldURI());
					Object s = this.parseValue(descriptor, property.getItem(), this.mailboxAddress);
					if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.ATTRIBUTE_HIDDEN))
						p.setHidden(Convert.toBoolean(s));
					if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.MESSAGE_SIZE))
						p.setSize(Convert.toInt(s));
				}
			return p;
		}
	}

	public UnifiedMessagingConfiguration getUMConfiguration() {
		throw new ExchangeException(StringHelper.format(
				"This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	public String playOnPhone(String callID, String dialString) {
		throw new ExchangeException(StringHelper.format(
				"This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	public void disconnectPhoneCall(String callID) {
		throw new ExchangeException(StringHelper.format(
				"This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	public CallInformation getCallInfo(String callID) {
		throw new ExchangeException(StringHelper.format(
				"This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	public String[] getServerTimeZoneIds() {
		throw new ExchangeException(StringHelper.format(
				"This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	public String[] getServerTimeZoneIds(String... ids) {
		throw new ExchangeException(StringHelper.format(
				"This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	public String[] getServerTimeZoneIds(Iterable ids) {
		throw new ExchangeException(StringHelper.format(
				"This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	public String[] markAsJunk(boolean tag, String... messageIds) {
		throw new ExchangeException(StringHelper.format(
				"This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	public String[] markAsJunk(boolean tag, boolean moveItem, String... messageIds) {
		throw new ExchangeException(StringHelper.format(
				"This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	public String[] markAsJunk(boolean tag, Iterable messageIds) {
		throw new ExchangeException(StringHelper.format(
				"This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	public String[] markAsJunk(boolean tag, boolean moveItem, Iterable messageIds) {
		throw new ExchangeException(StringHelper.format(
				"This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	public void markAsJunk(boolean tag, boolean moveItem, Iterable messageIds, String[][] sourceRuleIds,
			String[][] blockedSenders, String[][] excludedMessageIds) {
		throw new ExchangeException(StringHelper.format(
				"This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	public void markAllItemsAsRead() {
		throw new ExchangeException(StringHelper.format(
				"This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	public void markAllItemsAsUnread() {
		throw new ExchangeException(StringHelper.format(
				"This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	public void markAllItemsAsRead(String... folderIds) {
		throw new ExchangeException(StringHelper.format(
				"This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	public void markAllItemsAsUnread(String... folderIds) {
		throw new ExchangeException(StringHelper.format(
				"This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	public void markAllItemsAsRead(Iterable folderIds) {
		throw new ExchangeException(StringHelper.format(
				"This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	public void markAllItemsAsUnread(Iterable folderIds) {
		throw new ExchangeException(StringHelper.format(
				"This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	public void markAllItems(boolean markAsRead, String... folderIds) {
		throw new ExchangeException(StringHelper.format(
				"This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	public void markAllItems(boolean markAsRead, boolean isDeep, String... folderIds) {
		throw new ExchangeException(StringHelper.format(
				"This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	public void markAllItems(boolean markAsRead, boolean isDeep, Iterable folderIds) {
		throw new ExchangeException(StringHelper.format(
				"This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	TimeZoneDefinitionType timeZoneDefinition;

	private void sendSmartResponse(SmartResponseType smartResponse, MailMessage message, ExchangeMessageInfo messageRef, String errMsgFormat)
	{
		message.isDraft(false);
		ServiceInvoker s = createRequest();
		ExchangeItemInfo itemRef = (ExchangeItemInfo)ResponseCodeFormatter.castTo(messageRef,ExchangeItemInfo.class);
		
		smartResponse.setReferenceItemId(new ItemIdType());
		smartResponse.getReferenceItemId().setId(itemRef.getUniqueUri());
		smartResponse.getReferenceItemId().setChangeKey(itemRef.getChangeKey());

		smartResponse.setNewBodyContent(new BodyType());
		smartResponse.getNewBodyContent().setBodyType((message.isBodyHtml()) ? BodyTypeType.HTML : BodyTypeType.TEXT);
		smartResponse.getNewBodyContent().setValue(message.getBody());

		if (message.getDeliveryNotificationOptions() == 1)
		{
			smartResponse.setIsReadReceiptRequested(true);
			smartResponse.setIsDeliveryReceiptRequested(true);
		}

		// add headers
		com.aspose.email.system.collections.generic.List headers = new com.aspose.email.system.collections.generic.List();
		
		for (String key : message.getHeaders().getAllKeys())
		{
			Object o = message.getHeaders().getHeaderValue(key);
			if (ResponseCodeFormatter.isInstance(o,String.class))
			{
				PathToExtendedFieldType header = new PathToExtendedFieldType();
				header.setDistinguishedPropertySetId(DistinguishedPropertySetType.INTERNET_HEADERS);
				header.setPropertyName(key);
				header.setPropertyType(MapiPropertyTypeType.STRING);

				ExtendedPropertyType ext = new ExtendedPropertyType();
				ext.setExtendedFieldURI(header);
				ext.setValue((String)o);

				headers.addItem(ext);
			}
		}

		if (headers.size() > 0 && !(ResponseCodeFormatter.isInstance(smartResponse,ForwardItemType.class) || ResponseCodeFormatter.isInstance(smartResponse,ReplyToItemType.class) || ResponseCodeFormatter.isInstance(smartResponse,ReplyAllToItemType.class))) // Extended properties are not set on replies or forwards
		{
			smartResponse.setExtendedProperty((ExtendedPropertyType[])headers.toArray(new ExtendedPropertyType[0]));
		}

		CreateItemType request = new CreateItemType();
		request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
		request.setItems(new NonEmptyArrayOfAllItemsType());
		request.getItems().setItems(new ItemType[] { smartResponse });

		CreateItemResponseType response = s.createItem(request);
		ItemInfoResponseMessageType itemResponse = (ItemInfoResponseMessageType)response.getResponseMessages().getItems().get(0);

		if (itemResponse.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(errMsgFormat, new Object[] { ResponseCodeFormatter.format(itemResponse.getResponseCode()), itemResponse.getMessageText() }));
		}

		ItemIdType itemToSend = new ItemIdType();

		if (message.getAttachments() != null && message.getAttachments().size() > 0)
		{
			ArrayList attachments = new ArrayList();
			for (Attachment attachment : message.getAttachments())
			{
				FileAttachmentType att = new FileAttachmentType();
				
				MemoryStream mem = new MemoryStream();
				try {
				attachment.copyStream(mem);
				att.setContent(mem.toArray());
				}
				finally {
					mem.dispose();
				}

				att.setName(attachment.getName());
				att.setContentType(attachment.getContentType().getMediaType());

				attachments.addItem(att);
			}

			CreateAttachmentType attrq = new CreateAttachmentType();
			attrq.setAttachments(new NonEmptyArrayOfAttachmentsType());
			attrq.getAttachments().getItemAttachmentOrFileAttachment().addAll(attachments);
			attrq.setParentItemId(itemResponse.getItems().getItems()[0].getItemId());

			CreateAttachmentResponseType attrs = s.createAttachment(attrq);

			
			for (AttachmentInfoResponseMessageType airm : (List<AttachmentInfoResponseMessageType>)attrs.getResponseMessages().getItems())
			{
				if (airm.getResponseClass() != ResponseClassType.SUCCESS)
				{
					throw new ExchangeException(StringHelper.format(errMsgFormat, new Object[] { ResponseCodeFormatter.format(airm.getResponseCode()), airm.getMessageText() }));
				}
			}

			// the last attachment response carries the updated id and change key of the parent item
			AttachmentInfoResponseMessageType airm1 = (AttachmentInfoResponseMessageType)attrs.getResponseMessages().getItems().get(attrs.getResponseMessages().getItems().size() - 1);

			AttachmentType atd = (AttachmentType)airm1.getAttachments().getItemAttachmentOrFileAttachment().get(airm1.getAttachments().getItemAttachmentOrFileAttachment().size() - 1);
			itemToSend.setChangeKey(atd.getAttachmentId().getRootItemChangeKey());
			itemToSend.setId(atd.getAttachmentId().getRootItemId());
		}
		else
		{
			itemToSend = itemResponse.getItems().getItems()[0].getItemId();
		}

		DistinguishedFolderIdType folderId = new DistinguishedFolderIdType();
		folderId.setId(DistinguishedFolderIdNameType.SENTITEMS);

		SendItemType sendItem = new SendItemType();
		sendItem.setSavedItemFolderId(new TargetFolderIdType());
		sendItem.getSavedItemFolderId().setItem(folderId);
		sendItem.setSaveItemToFolder(true);
		sendItem.setItemIds(new BaseItemIdType[1]);
		sendItem.getItemIds().add(itemToSend);

		SendItemResponseType sendResp = s.sendItem(sendItem);
		ResponseMessageType smsg = (ResponseMessageType)sendResp.getResponseMessages().getItems().get(0);
		if (smsg.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(errMsgFormat, new Object[] { ResponseCodeFormatter.format(smsg.getResponseCode()), smsg.getMessageText() }));
		}
	}

	public void reply(MailMessage message, ExchangeMessageInfo messageRef)
	{
		sendSmartResponse(new ReplyToItemType(), message, messageRef, StringDecoder.decode(new byte[] {}));
	}

	public void replyAll(MailMessage message, ExchangeMessageInfo messageRef)
	{
		sendSmartResponse(new ReplyAllToItemType(), message, messageRef, StringDecoder.decode(new byte[] {}));
	}

	public void forward(MailMessage message, ExchangeMessageInfo messageRef)
	{
		ForwardItemType smartFwd = new ForwardItemType();
		smartFwd.setSubject(message.getSubject());

		smartFwd.setToRecipients(new EmailAddressType[message.getTo().size()]);
		for (MailAddress address : message.getTo())
		{
			smartFwd.getToRecipients().add(toEmailAddressType(address));
		}

		smartFwd.setCcRecipients(new EmailAddressType[message.getCC().size()]);
		for (MailAddress address : message.getCC())
		{
			smartFwd.getCcRecipients().add(toEmailAddressType(address));
		}

		smartFwd.setBccRecipients(new EmailAddressType[message.getBcc().size()]);
		for (MailAddress address : message.getBcc())
		{
			smartFwd.getBccRecipients().add(toEmailAddressType(address));
		}

		smartFwd.setFrom(new SingleRecipientType());
		smartFwd.getFrom().setItem(toEmailAddressType(message.getFrom()));

		sendSmartResponse(smartFwd, message, messageRef, StringDecoder.decode(new byte[] {}));
	}

	public com.aspose.email.system.collections.generic.List getHeaders()
	{
		synchronized (customHeaders)
		{
			com.aspose.email.system.collections.generic.List h = new com.aspose.email.system.collections.generic.List();
			for (Object p : customHeaders)
			{
				h.addItem(((KeyValuePair)p).Clone());
			}
			return h;
		}
	}

	public void addHeader(String name, String value)
	{
		synchronized (customHeaders)
		{
			if (customHeaders.containsKey(name))
			{
				customHeaders.removeItemByKey(name);
			}
			customHeaders.addItem(name, value);
		}
	}

	public void removeHeader(String name)
	{
		synchronized (customHeaders)
		{
			if (customHeaders.containsKey(name))
			{
				customHeaders.removeItemByKey(name);
			}
		}
	}

	public String createDistributionList(ExchangeDistributionList dl, MailAddressCollection addresses)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
	}

	public void addToDistributionList(ExchangeDistributionList dl, MailAddressCollection addresses)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
	}

	public void deleteFromDistributionList(ExchangeDistributionList dl, MailAddressCollection addresses)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
	}

	public void deleteDistributionList(ExchangeDistributionList dl, boolean deleteContents)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
	}

	public ExchangeDistributionList[] listDistributionLists()
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
	}

	public MailAddressCollection fetchDistributionList(ExchangeDistributionList dl)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
	}

	public MailAddressCollection expandDistributionList(MailAddress dlAddress)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
	}

	public MapiMessage createCalendarSharingInvitationMessage(String recipient)
	{
		CalendarSharingMessageBuilder builder = new CalendarSharingMessageBuilder();
		FolderIdType calendarId = (FolderIdType)resolveFolderId2(getMailboxInfo().getCalendarUri());
		EmailAddressType owner = resolveCurrentUserMailbox();
		builder.setRecipient(recipient);
		builder.setSender(new MailAddress(owner.getEmailAddress(), owner.getName(), true));
		builder.setInboxPropertyHex(getInboxBinaryPropertyHex());
		builder.setFolderReference(createFolderReference(calendarId.getId(), owner.getEmailAddress()));
		return builder.build();
	}

	// resolves the mailbox of the user given in the client's credentials
	private EmailAddressType resolveCurrentUserMailbox()
	{
		ResolveNamesType request = new ResolveNamesType();
		request.setReturnFullContactData(true);
		request.setUnresolvedEntry(((NetworkCredential)getCredentials()).getUserName());
		ResolveNamesResponseType response = createRequest().resolveNames(request);
		ResolveNamesResponseMessageType resolveResponse = (ResolveNamesResponseMessageType)response.getResponseMessages().getItems().get(0);
		if (resolveResponse.getResponseClass() == ResponseClassType.ERROR)
		{
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { ResponseCodeFormatter.format(resolveResponse.getResponseCode()), resolveResponse.getMessageText() }));
		}
		if (resolveResponse.getResolutionSet() != null && resolveResponse.getResolutionSet().getResolution() != null
				&& resolveResponse.getResolutionSet().getResolution().size() > 0)
		{
			List resolutions = resolveResponse.getResolutionSet().getResolution();
			for (Iterator iterator = resolutions.iterator(); iterator.hasNext();)
			{
				ResolutionType resolution = (ResolutionType)iterator.next();
				if (resolution.getMailbox() != null
						&& resolution.getMailbox().getMailboxType() == MailboxTypeType.MAILBOX)
				{
					return resolution.getMailbox();
				}
			}
			throw new ExchangeException("Empty response was received");
		}
		throw new ExchangeException("Empty response was received");
	}

	// reads a binary extended property of the Inbox folder and returns it as a hex string
	private String getInboxBinaryPropertyHex()
	{
		GetFolderType request = new GetFolderType();
		DistinguishedFolderIdType inboxId = new DistinguishedFolderIdType();
		inboxId.setId(DistinguishedFolderIdNameType.INBOX);
		BaseFolderIdType[] folderIds = new BaseFolderIdType[1];
		folderIds[0] = inboxId;
		request.setFolderIds(folderIds);
		request.setFolderShape(new FolderResponseShapeType());
		request.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
		BasePathToElementType[] additionalProperties = new BasePathToElementType[1];
		PathToExtendedFieldType propToGet = new PathToExtendedFieldType();
		propToGet.setPropertyTag(StringDecoder.decode(new byte[] {}));
		propToGet.setPropertyType(MapiPropertyTypeType.BINARY);
		additionalProperties[0] = propToGet;
		request.getFolderShape().setAdditionalProperties(additionalProperties);
		GetFolderResponseType response = createRequest().getFolder(request);
		FolderInfoResponseMessageType folderInfo = (FolderInfoResponseMessageType)response.getResponseMessages().getItems().get(0);
		if (folderInfo.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { ResponseCodeFormatter.format(folderInfo.getResponseCode()), folderInfo.getMessageText() }));
		}
		BaseFolderType folder = folderInfo.getFolders().get(0);
		ExtendedPropertyType property = (ExtendedPropertyType)folder.getExtendedProperty().get(0);
		return StringHelper.replace(BitConverter.toString(ByteConverter.toBytes(property.getItem().toString())), "-", "");
	}

    private String convertId(String id, String email) {
        ConvertIdType request = new ConvertIdType();
        request.setSourceIds(new AlternateIdBaseType[1]);
        AlternateIdType sourceId = new AlternateIdType();
        sourceId.setFormat(IdFormatType.EWS_ID);
        sourceId.setId(id);
        sourceId.setMailbox(email);
        request.getSourceIds().add(sourceId);
        request.setDestinationFormat(IdFormatType.HEX_ENTRY_ID);

        ConvertIdResponseType response = createRequest().convertId(request);
        ConvertIdResponseMessageType message =
                (ConvertIdResponseMessageType) response
                        .getResponseMessages().getItems().get(0);
        if (message.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{ResponseCodeFormatter.format(message.getResponseCode()), message.getMessageText()}));
        }
        sourceId = (AlternateIdType) message.getAlternateId();
        return sourceId.getId();
    }

    RestrictionType buildRestriction(MailQuery query) {
        final String rootTag = StringHelper.format(StringDecoder.decode(new byte[]{}),
                new Object[]{QueryXmlNames.ROOT_ELEMENT, QueryXmlNames.CONDITION_ELEMENT});
        RestrictionType restriction = new RestrictionType();

        ContactPropertyBag pb = new ContactPropertyBag();
        MemoryStream ms = new MemoryStream();
        try {
            XmlOutputWriter writer = XmlOutputWriter.create(ms);
            writer.writeStartElement(QueryXmlNames.ROOT_ELEMENT);
            query.fillSchema(writer);
            writer.writeEndElement();
            writer.flush();
            ms.seek(0, 0);
            pb.load(ms);
            writer.close();
        } finally {
            ms.dispose();
        }

        XmlNode ctx = pb.selectSingleNode(rootTag);

        restriction.setItem(buildSearchExpression(ctx));

        return restriction;
    }

    SearchExpressionType buildSearchExpression(XmlNode context) {
        if (context == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        SearchExpressionType searchExpressionType = null;
        if (context.getAttributes() != null) {
            if (context.getAttributes().getNamedItem(QueryXmlNames.LOGICAL_OPERATOR_ATTRIBUTE) != null) {
                String logicalOperator = context.getAttributes().getNamedItem(QueryXmlNames.LOGICAL_OPERATOR_ATTRIBUTE).getValue();

                com.aspose.email.system.collections.generic.List subNodes = new com.aspose.email.system.collections.generic.List();
                if (QueryXmlNames.AND_OPERATOR.equals(logicalOperator)) {
                    searchExpressionType = new AndType();
                    Iterator children = context.getChildNodes().iterator();
                    while (children.hasNext()) {
                        subNodes.addItem(buildSearchExpression((XmlNode) children.next()));
                    }
                    ((AndType) searchExpressionType).setItems((SearchExpressionType[]) subNodes.toArray(new SearchExpressionType[]{}));
                }

                if ("".equals(logicalOperator)) {
                    searchExpressionType = new OrType();
                    Iterator children = context.getChildNodes().iterator();
                    while (children.hasNext()) {
                        subNodes.addItem(buildSearchExpression((XmlNode) children.next()));
                    }
                    ((OrType) searchExpressionType).setItems((SearchExpressionType[]) subNodes.toArray(new SearchExpressionType[]{}));
                }
            } else if (context.getAttributes().getNamedItem(QueryXmlNames.FIELD_ATTRIBUTE) != null) {
                searchExpressionType = buildComparison(context);
                if (searchExpressionType == null) {
                    throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                }
            }
        }
        return searchExpressionType;
    }

    private SearchExpressionType buildComparison(XmlNode context) {
        if (context == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (context.getAttributes() != null) {
            String attribute = StringHelper.EMPTY;
            String relationalOperator = StringHelper.EMPTY;
            String expression = StringHelper.EMPTY;
            boolean ignoreCase = true;

            if (context.getAttributes().getNamedItem(QueryXmlNames.IGNORE_CASE_ATTRIBUTE) != null) {
                boolean[] ignoreCasePtr = {true};
                BooleanParser.tryParse(context.getAttributes().getNamedItem(QueryXmlNames.IGNORE_CASE_ATTRIBUTE).getValue(), ignoreCasePtr);
                ignoreCase = ignoreCasePtr[0];
            }
            if (context.getAttributes().getNamedItem(QueryXmlNames.FIELD_ATTRIBUTE) != null) {
                attribute = context.getAttributes().getNamedItem(QueryXmlNames.FIELD_ATTRIBUTE).getValue();
            }
            if (context.getAttributes().getNamedItem(QueryXmlNames.OPERATOR_ATTRIBUTE) != null) {
                relationalOperator = context.getAttributes().getNamedItem(QueryXmlNames.OPERATOR_ATTRIBUTE).getValue();
            }
            if (context.getAttributes().getNamedItem(QueryXmlNames.VALUE_ATTRIBUTE) != null) {
                expression = context.getAttributes().getNamedItem(QueryXmlNames.VALUE_ATTRIBUTE).getValue();
            }

            if (!StringHelper.isNullOrEmpty(attribute) && !StringHelper.isNullOrEmpty(relationalOperator)) {
                // the case labels are the keyword indices of the query field names
                switch (keywordLookup.indexOf(attribute)) {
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
                        return buildUnindexedComparison(attribute, relationalOperator, expression, ignoreCase);

                    case 22:
                    case 23:
                    case 24:
                    case 25:
                    case 26:
                    case 47: {
                        DateTime date = DateTime.parse(expression, CultureHelper.getInvariantCulture()).Clone();
                        int includeTime = expression.length() > 12 ? 1 : 0;
                        return buildUnindexedDateExpression(attribute, relationalOperator, date.Clone(), includeTime);
                    }

                    case 27:
                    case 28:
                    case 29:
                    case 30:
                    case 31:
                    case 32:
                    case 33:
                    case 34:
                        return buildBooleanFlagComparison(attribute, relationalOperator, expression);

                    case 35:
                        return buildTaskStatusExpression(attribute, relationalOperator, expression);

                    case 36:
                        return buildSizeComparison(attribute, relationalOperator, expression);

                    default:
                        // check if it is MAPI
                        if (StringHelper.startsWith(attribute, ExtendedPropertiesComparisonField.prefix)) {
                            String name = HeaderDecoder.decode(StringHelper.replace(attribute, ExtendedPropertiesComparisonField.prefix, ""));
                            byte[] b = ConvertHelper.toBytes(name);
                            PropertyDescriptor descriptor = PropertyDescriptor.parse(TextEncoding.getInstance().getString(b));
                            PathToExtendedFieldType field = toPathToExtendedField(descriptor);
                            if (MapiMessageClassNames.messageClassF.equals(relationalOperator)) {
                                ExistsType e = new ExistsType();
                                e.setItem(ObjectFactory.getFactoryPath(field));
                                if (!StringDecoder.decode(new byte[]{}).equals(expression)) {
                                    NotType not = new NotType();
                                    not.setItem(e);
                                    return not;
                                }
                                return e;
                            }
                            switch (descriptor.getDataType()) {
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 20:
                                    return buildRelational(field, relationalOperator, expression);
                                case 11:
                                    return buildBooleanComparison(field, relationalOperator, expression);
                                case 30:
                                case 31:
                                    return buildContainsExpression(field, relationalOperator, expression, ignoreCase);
                                case 64: {
                                    DateTime date = DateTime.parse(expression, CultureHelper.getInvariantCulture()).Clone();
                                    int includeTime = expression.length() > 12 ? 1 : 0;
                                    return buildDateComparison(field, relationalOperator, date.Clone(), includeTime);
                                }
                                case 258:
                                    return buildEqualityOrNot(field, relationalOperator, expression);
                                default:
                                    throw new AsposeNotSupportedException();
                            }
                        } else {
                            throw new InvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{attribute}));
                        }
                }
            }
        }
        return null;
    }

    private SearchExpressionType buildSizeComparison(String attribute, String relationalOperator, String expression) {
        PathToUnindexedFieldType field = new PathToUnindexedFieldType();
        switch (keywordLookup.indexOf(attribute)) {
            case 36:
                field.setFieldURI(UnindexedFieldURIType.ITEM_SIZE);
                break;

            default:
                throw new InvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{attribute}));
        }
        return buildRelational(field, relationalOperator, expression);
    }

    private SearchExpressionType buildRelational(BasePathToElementType field,
                                                 String relationalOperator, String expression) {
        ConstantValueType value = new ConstantValueType();
        value.setValue(expression);
        FieldURIOrConstantType valueExpression = new FieldURIOrConstantType();
        valueExpression.setItem(value);

        IsLessThanType lt;
        IsLessThanOrEqualToType le;
        IsGreaterThanType gt;
        IsGreaterThanOrEqualToType ge;
        switch (keywordLookup.indexOf(relationalOperator)) {
            case 39:
                gt = new IsGreaterThanType();
                gt.setItem(field);
                gt.setFieldURIOrConstant(valueExpression);
                return gt;

            case 40:
                ge = new IsGreaterThanOrEqualToType();
                ge.setItem(field);
                ge.setFieldURIOrConstant(valueExpression);
                return ge;

            case 37:
                lt = new IsLessThanType();
                lt.setItem(field);
                lt.setFieldURIOrConstant(valueExpression);
                return lt;

            case 38:
                le = new IsLessThanOrEqualToType();
                le.setItem(field);
                le.setFieldURIOrConstant(valueExpression);
                return le;

            case 41:
                return buildEqualityExpression(relationalOperator, field, valueExpression);

            case 42:
                return buildOperatorExpression(null, relationalOperator, field, valueExpression);

            default:
                throw new AsposeNotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{relationalOperator}));
        }
    }

    private SearchExpressionType buildOperatorExpression(SearchExpressionType expressionType, String relationalOperator,
                                                         BasePathToElementType field, FieldURIOrConstantType valueExpression) {
        if (expressionType == null) {
            return buildEqualityExpression(relationalOperator, field, valueExpression);
        } else {
            NotType not = new NotType();
            not.setItem(expressionType);
            return not;
        }

    }

    private SearchExpressionType buildEqualityExpression(String relationalOperator, BasePathToElementType field,
                                                         FieldURIOrConstantType valueExpression) {
        IsEqualToType is = new IsEqualToType();
        is.setItem(field);
        is.setFieldURIOrConstant(valueExpression);
        if ("=".equals(relationalOperator)) {
            return is;
        } else {
            return buildOperatorExpression(is, relationalOperator, field, valueExpression);
        }
    }

    private SearchExpressionType buildBooleanFlagComparison(String attribute, String relationalOperator, String expression) {
        PathToUnindexedFieldType field = new PathToUnindexedFieldType();

        switch (keywordLookup.indexOf(attribute)) {
            case 32:
                field.setFieldURI(UnindexedFieldURIType.MESSAGE_IS_READ);
                break;
            case 31:
                field.setFieldURI(UnindexedFieldURIType.CALENDAR_IS_MEETING);
                break;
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
            case 34:
                field.setFieldURI(UnindexedFieldURIType.ITEM_IS_SUBMITTED);
                break;
            case 33:
                field.setFieldURI(UnindexedFieldURIType.ITEM_HAS_ATTACHMENTS);
                break;
            default:
                throw new InvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{attribute}));
        }
        return buildBooleanComparison(field, relationalOperator, expression);
    }

    private SearchExpressionType buildBooleanComparison(BasePathToElementType field,
                                                        String relationalOperator, String expression) {
        ConstantValueType value = new ConstantValueType();
        value.setValue(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), expression, CharsetRegistry.getComparison()) ?
                "1" : "0");

        switch (keywordLookup.indexOf(relationalOperator)) {
            case 41:
                IsEqualToType t = new IsEqualToType();
                t.setItem(field);
                FieldURIOrConstantType c = new FieldURIOrConstantType();
                c.setItem(value);
                t.setFieldURIOrConstant(c);
                return t;

            default:
                throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{relationalOperator}));
        }
    }

    private SearchExpressionType buildEqualityOrNot(BasePathToElementType field,
                                                    String relationalOperator, String expression) {
        ConstantValueType value = new ConstantValueType();
        value.setValue(expression);
        FieldURIOrConstantType valueExpression = new FieldURIOrConstantType();
        valueExpression.setItem(value);

        switch (keywordLookup.indexOf(relationalOperator)) {
            case 41:
                IsEqualToType t2 = new IsEqualToType();
                t2.setItem(field);
                t2.setFieldURIOrConstant(valueExpression);
                return t2;

            case 42:
                IsEqualToType t = new IsEqualToType();
                t.setItem(field);
                t.setFieldURIOrConstant(valueExpression);

                NotType not = new NotType();
                not.setItem(t);
                return not;

            default:
                throw new AsposeNotSupportedException("Operation '{0}' is not supported", relationalOperator);
        }
    }

    private SearchExpressionType buildUnindexedComparison(String name, String relationalOperator,
                                                          String expression, boolean caseInsensitive) {
        PathToUnindexedFieldType field = new PathToUnindexedFieldType();

        switch (keywordLookup.indexOf(name)) {
            case 14:
                field.setFieldURI(UnindexedFieldURIType.ITEM_DISPLAY_TO);
                break;
            case 16:
                field.setFieldURI(UnindexedFieldURIType.MESSAGE_BCC_RECIPIENTS);
                break;
            case 18:
                field.setFieldURI(UnindexedFieldURIType.MESSAGE_CC_RECIPIENTS);
                break;
            case 13:
                field.setFieldURI(UnindexedFieldURIType.MESSAGE_INTERNET_MESSAGE_ID);
                break;
            case 20:
                field.setFieldURI(UnindexedFieldURIType.ITEM_SUBJECT);
                break;
            case 21:
                field.setFieldURI(UnindexedFieldURIType.ITEM_ITEM_CLASS);
                break;
            case 12:
                field.setFieldURI(UnindexedFieldURIType.CALENDAR_LOCATION);
                break;
            case 19:
                field.setFieldURI(UnindexedFieldURIType.MESSAGE_FROM);
                break;
            case 17:
                field.setFieldURI(UnindexedFieldURIType.ITEM_BODY);
                break;
            case 15:
                field.setFieldURI(UnindexedFieldURIType.ITEM_BODY);
                break;
            case 48:
                field.setFieldURI(UnindexedFieldURIType.PERSONA_DISPLAY_NAME);
                break;
            case 10:
                field.setFieldURI(UnindexedFieldURIType.CALENDAR_START_TIME_ZONE_ID);
                break;
            case 11:
                field.setFieldURI(UnindexedFieldURIType.CALENDAR_END_TIME_ZONE_ID);
                break;
            default:
                throw new InvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{name}));
        }
        return buildContainsExpression(field, relationalOperator, expression, caseInsensitive);
    }

	private SearchExpressionType buildContainsExpression(com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType path, String operator, String value, boolean ignoreCase) {
		ConstantValueType constant = new ConstantValueType();
		constant.setValue(value);
		SearchExpressionType expression = null;
		switch(keywordLookup.getIndex(operator)) {
		case 41:
			expression = new ContainsExpressionType();
			((ContainsExpressionType)expression).setItem(ObjectFactory.getFactoryPath(path));
			((ContainsExpressionType)expression).setConstant(constant);
			((ContainsExpressionType)expression).setContainmentComparison(ignoreCase?ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS:ContainmentComparisonType.EXACT);
			((ContainsExpressionType)expression).setContainmentMode(ContainmentModeType.FULL_STRING);
			return (SearchExpressionType)expression;
		case 42:
			expression = new ContainsExpressionType();
			((ContainsExpressionType)expression).setItem(ObjectFactory.getFactoryPath(path));
			((ContainsExpressionType)expression).setConstant(constant);
			((ContainsExpressionType)expression).setContainmentComparison(ignoreCase?ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS:ContainmentComparisonType.EXACT);
			((ContainsExpressionType)expression).setContainmentMode(ContainmentModeType.FULL_STRING);
			NotType notExpression = new NotType();
			notExpression.setItem(expression);
			return notExpression;
		case 43:
			expression = new ContainsExpressionType();
			((ContainsExpressionType)expression).setItem(ObjectFactory.getFactoryPath(path));
			((ContainsExpressionType)expression).setConstant(constant);
			((ContainsExpressionType)expression).setContainmentComparison(ignoreCase?ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS:ContainmentComparisonType.EXACT);
			((ContainsExpressionType)expression).setContainmentMode(ContainmentModeType.SUBSTRING);
			return (SearchExpressionType)expression;
		case 44:
			expression = new ContainsExpressionType();
			((ContainsExpressionType)expression).setItem(ObjectFactory.getFactoryPath(path));
			((ContainsExpressionType)expression).setConstant(constant);
			((ContainsExpressionType)expression).setContainmentComparison(ignoreCase?ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS:ContainmentComparisonType.EXACT);
			((ContainsExpressionType)expression).setContainmentMode(ContainmentModeType.SUBSTRING);
			notExpression = new NotType();
			notExpression.setItem(expression);
			return notExpression;
		case 45:
			constant.setValue(com.aspose.ms.System.StringHelper.EMPTY);
			expression = new ContainsExpressionType();
			((ContainsExpressionType)expression).setItem(ObjectFactory.getFactoryPath(path));
			((ContainsExpressionType)expression).setConstant(constant);
			((ContainsExpressionType)expression).setContainmentComparison(ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS);
			((ContainsExpressionType)expression).setContainmentMode(ContainmentModeType.FULL_STRING);
			return (SearchExpressionType)expression;
		case 46:
			constant.setValue(com.aspose.ms.System.StringHelper.EMPTY);
			expression = new ContainsExpressionType();
			((ContainsExpressionType)expression).setItem(ObjectFactory.getFactoryPath(path));
			((ContainsExpressionType)expression).setConstant(constant);
			((ContainsExpressionType)expression).setContainmentComparison(ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS);
			((ContainsExpressionType)expression).setContainmentMode(ContainmentModeType.FULL_STRING);
			notExpression = new NotType();
			notExpression.setItem(expression);
			return notExpression;
		default:
			throw new NotSupportedException(com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{operator}));
		}
	}

	private SearchExpressionType buildUnindexedDateExpression(String fieldName, String operator, DateTime date, int dateTimeMode) {
		PathToUnindexedFieldType path = new PathToUnindexedFieldType();
		switch(keywordLookup.getIndex(fieldName)) {
		case 22:
			path.setFieldURI(UnindexedFieldURIType.CALENDAR_START);
			break;
		case 23:
			path.setFieldURI(UnindexedFieldURIType.CALENDAR_ORIGINAL_START);
			break;
		case 24:
			path.setFieldURI(UnindexedFieldURIType.CALENDAR_END);
			break;
		case 25:
			path.setFieldURI(UnindexedFieldURIType.ITEM_DATE_TIME_RECEIVED);
			break;
		case 26:
			path.setFieldURI(UnindexedFieldURIType.ITEM_DATE_TIME_SENT);
			break;
		case 47:
			path.setFieldURI(UnindexedFieldURIType.PERSONA_CREATION_TIME);
		}

		return this.buildDateComparison(path, operator, date.Clone(), dateTimeMode);
	}

	private SearchExpressionType buildDateComparison(BasePathToElementType path, String operator, DateTime date, int dateTimeMode) {
		ConstantValueType constant = new ConstantValueType();
		SearchExpressionType expression = null;
		switch(keywordLookup.getIndex(operator)) {
		case 37:
			if(dateTimeMode == 0) {
				constant.setValue(com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.box(date.getYear()), ResponseCodeFormatter.box(date.getMonth()), ResponseCodeFormatter.box(date.getDay())}));
			} else {
				constant.setValue(com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.box(date.getYear()), ResponseCodeFormatter.box(date.getMonth()), ResponseCodeFormatter.box(date.getDay()), ResponseCodeFormatter.box(date.getHour()), ResponseCodeFormatter.box(date.getMinute())}));
			}

			FieldURIOrConstantType fieldOrConstant = new FieldURIOrConstantType();
			fieldOrConstant.setItem(constant);
			IsLessThanType lessThan = new IsLessThanType();
			lessThan.setItem(path);
			lessThan.setFieldURIOrConstant(fieldOrConstant);
			expression = lessThan;
			break;
		case 38:
			if(dateTimeMode == 0) {
				constant.setValue(com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.box(date.getYear()), ResponseCodeFormatter.box(date.getMonth()), ResponseCodeFormatter.box(date.getDay())}));
			} else {
				constant.setValue(com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.box(date.getYear()), ResponseCodeFormatter.box(date.getMonth()), ResponseCodeFormatter.box(date.getDay()), ResponseCodeFormatter.box(date.getHour()), ResponseCodeFormatter.box(date.getMinute())}));
			}

			fieldOrConstant = new FieldURIOrConstantType();
			fieldOrConstant.setItem(constant);
			IsLessThanOrEqualToType lessThanOrEqual = new IsLessThanOrEqualToType();
			lessThanOrEqual.setItem(path);
			lessThanOrEqual.setFieldURIOrConstant(fieldOrConstant);
			expression = lessThanOrEqual;
			break;
		case 39:
			if(dateTimeMode == 0) {
				constant.setValue(com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.box(date.getYear()), ResponseCodeFormatter.box(date.getMonth()), ResponseCodeFormatter.box(date.getDay())}));
			} else {
				constant.setValue(com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.box(date.getYear()), ResponseCodeFormatter.box(date.getMonth()), ResponseCodeFormatter.box(date.getDay()), ResponseCodeFormatter.box(date.getHour()), ResponseCodeFormatter.box(date.getMinute())}));
			}

			fieldOrConstant = new FieldURIOrConstantType();
			fieldOrConstant.setItem(constant);
			IsGreaterThanType greaterThan = new IsGreaterThanType();
			greaterThan.setItem(path);
			greaterThan.setFieldURIOrConstant(fieldOrConstant);
			expression = greaterThan;
			break;
		case 40:
			if(dateTimeMode == 0) {
				constant.setValue(com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.box(date.getYear()), ResponseCodeFormatter.box(date.getMonth()), ResponseCodeFormatter.box(date.getDay())}));
			} else {
				constant.setValue(com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.box(date.getYear()), ResponseCodeFormatter.box(date.getMonth()), ResponseCodeFormatter.box(date.getDay()), ResponseCodeFormatter.box(date.getHour()), ResponseCodeFormatter.box(date.getMinute())}));
			}

			fieldOrConstant = new FieldURIOrConstantType();
			fieldOrConstant.setItem(constant);
			IsGreaterThanOrEqualToType greaterThanOrEqual = new IsGreaterThanOrEqualToType();
			greaterThanOrEqual.setItem(path);
			greaterThanOrEqual.setFieldURIOrConstant(fieldOrConstant);
			expression = greaterThanOrEqual;
			break;
		case 41:
		case 42:
			ConstantValueType boundConstant = new ConstantValueType();
			if(dateTimeMode == 0) {
				boundConstant.setValue(com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.box(date.getYear()), ResponseCodeFormatter.box(date.getMonth()), ResponseCodeFormatter.box(date.getDay())}));
			} else {
				boundConstant.setValue(com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.box(date.getYear()), ResponseCodeFormatter.box(date.getMonth()), ResponseCodeFormatter.box(date.getDay()), ResponseCodeFormatter.box(date.getHour()), ResponseCodeFormatter.box(date.getMinute())}));
			}

			FieldURIOrConstantType boundValue = new FieldURIOrConstantType();
			boundValue.setConstant(boundConstant);
			IsGreaterThanOrEqualToType lowerBound = new IsGreaterThanOrEqualToType();
			lowerBound.setItem(path);
			lowerBound.setFieldURIOrConstant(boundValue);
			boundConstant = new ConstantValueType();
			if(dateTimeMode == 0) {
				boundConstant.setValue(com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.box(date.getYear()), ResponseCodeFormatter.box(date.getMonth()), ResponseCodeFormatter.box(date.getDay())}));
			} else {
				boundConstant.setValue(com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.box(date.getYear()), ResponseCodeFormatter.box(date.getMonth()), ResponseCodeFormatter.box(date.getDay()), ResponseCodeFormatter.box(date.getHour()), ResponseCodeFormatter.box(date.getMinute())}));
			}

			boundValue = new FieldURIOrConstantType();
			boundValue.setConstant(boundConstant);
			IsLessThanOrEqualToType upperBound = new IsLessThanOrEqualToType();
			upperBound.setItem(path);
			upperBound.setFieldURIOrConstant(boundValue);
			AndType range = new AndType();
			range.getExistsOrExcludesOrIsEqualTo().add(lowerBound);
			range.getExistsOrExcludesOrIsEqualTo().add(upperBound);
			// "=" matches the range itself; the other operator negates it
			if("=".equals(operator)) {
				expression = range;
			} else {
				expression = new NotType();
				((NotType)expression).getExistsOrExcludesOrIsEqualTo().add(range);
			}
			break;
		default:
			throw new NotSupportedException(com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{operator}));
		}

		return expression;
	}

	private SearchExpressionType buildTaskStatusExpression(String fieldName, String operator, String status) {
		PathToUnindexedFieldType path = new PathToUnindexedFieldType();
		ConstantValueType constant = new ConstantValueType();
		FieldURIOrConstantType fieldOrConstant = new FieldURIOrConstantType();
		SearchExpressionType expression;
		switch(keywordLookup.getIndex(fieldName)) {
		case 35:
			path.setFieldURI(UnindexedFieldURIType.TASK_STATUS);
			TaskStatusType
			taskStatus = TaskItemMapper.toTaskStatusType((int)com.aspose.email.system.Enum.parse(ResponseCodeFormatter.typeOf(ExchangeTaskStatus.class), status));
			constant.setValue((new StringBuilder()).append(taskStatus.ordinal()).toString());
			fieldOrConstant.setItem(constant);
			IsEqualToType isEqualTo;
			switch(keywordLookup.getIndex(operator)) {
			case 41:
				isEqualTo = new IsEqualToType();
				isEqualTo.setItem(path);
				isEqualTo.setFieldURIOrConstant(fieldOrConstant);
				expression = isEqualTo;
				break;
			case 42:
				isEqualTo = new IsEqualToType();
				isEqualTo.setItem(path);
				isEqualTo.setFieldURIOrConstant(fieldOrConstant);
				NotType notExpression = new NotType();
				notExpression.setItem(isEqualTo);
				expression = notExpression;
				break;
			default:
				throw new NotSupportedException(com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{operator}));
			}

			return expression;
		default:
			throw new InvalidOperationException(com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{fieldName}));
		}
	}

	protected BaseFolderIdType resolveFolderId(String folderUri) {
		if(!com.aspose.ms.System.StringHelper.isNullOrEmpty(folderUri)) {
			return this.createFolderId(folderUri);
		} else if(!com.aspose.ms.System.StringHelper.isNullOrEmpty(this.currentCalendarFolderUri)) {
			return this.createFolderId(this.currentCalendarFolderUri);
		} else {
			DistinguishedFolderIdType folderId = new DistinguishedFolderIdType();
			folderId.setId(DistinguishedFolderIdNameType.CALENDAR);
			return folderId;
		}
	}

	public ExchangeFolderInfoCollection listSubFolders(ExchangeFolderInfo folderInfo) {
		return this.listSubFolders(folderInfo.getUri());
	}

	public ExchangeMessageInfoCollection listMessages(String folder) {
		return this.listMessagesByOption(folder, 0);
	}

	public ExchangeMessageInfoCollection listMessages(String folder, int count) {
		return this.listMessagesByOption(folder, count, 0);
	}

	public ExchangeMessageInfoCollection listMessagesByMaxNumberOfMessages(String folder, int maxNumberOfMessages) {
		return this.listMessagesByOption(folder, maxNumberOfMessages, 0);
	}

	static final Dictionary lookupTable = new Dictionary();

	/**
	 * Returns a value indicating whether specified folder exists.
	 * @param folderId String. The folder identifier.
	 * @param folderName String. The folder name.
	 * @return boolean
	 */
	public boolean folderExists(String folderId, String folderName)
	{
		return folderExists(folderId, folderName, new ExchangeFolderInfo[]{ null });
	}

	/**
	 * Delete item from mailbox.
	 * @param itemId String. The item identifier.
	 * @param options DeletionOptions.
	 */
	public void deleteItem(String itemId, DeletionOptions options)
	{
		if (StringExtensions.isNullOrEmpty(itemId))
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", beg.a(new byte[]{}));
		deleteItems(Array.toGenericList(new String[]{ itemId }), options);
	}

	/**
	 * Delete items from mailbox with defined options.
	 * @param itemIds Iterable.
	 * @param deletionOptions DeletionOptions.
	 */
	public void deleteItems(Iterable itemIds, DeletionOptions deletionOptions)
	{
		if (itemIds == null) {
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", beg.a(new byte[]{}));
		}
		
		com.aspose.email.system.collections.generic.List ids = new com.aspose.email.system.collections.generic.List();
		for (String itemId : (Iterable<String>) itemIds) {
			ids.addItem(parseItemId(itemId));
		}
		
		if (ids.size() == 0) {
			return;
		}
		if (deletionOptions == null) {
			deletionOptions = DeletionOptions.getDefault();
		}
		
		ExchangeSoapClient soapClient = createRequest();
		DeleteItemType deleteItem = new DeleteItemType();
		switch (deletionOptions.getType()) {
			case 1:
				deleteItem.setDeleteType(DisposalType.MOVE_TO_DELETED_ITEMS);
				break;
			case 2:
			case 0:
				deleteItem.setDeleteType(DisposalType.HARD_DELETE);
				break;
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumExtensions.box(deletionOptions.getType()));
		}
		
		deleteItem.setItemIds((ItemIdType[]) ids.toArray(new ItemIdType[0]));
		deleteItem.setAffectedTaskOccurrences(AffectedTaskOccurrencesType.ALL_OCCURRENCES);
		
		CalendarDeletionOptions options;
		if ((options = (CalendarDeletionOptions) EnumExtensions.as(deletionOptions, CalendarDeletionOptions.class)) != null)
		{
			switch (options.getNotyficationType())
			{
				case 0:
					break;
				case 1:
					deleteItem.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_TO_NONE);
					break;
				case 2:
					deleteItem.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_ONLY_TO_ALL);
					break;
				case 3:
					deleteItem.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY);
					break;
				default:
					throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumExtensions.box(options.getNotyficationType()));
			}
		}
		
		DeleteItemResponseType response = soapClient.deleteItem(deleteItem);
		for (int i = 0; i < response.getResponseMessages().getItems().size(); i++) {
			ResponseMessageType resp;
			if ((resp = (ResponseMessageType) response.getResponseMessages().getItems().get(i)).getResponseClass() != ResponseClassType.SUCCESS) {
				throw new ExchangeException(StringExtensions.format("Deletion failed. Response code: {0}, Message text: {1}", new Object[]{ EnumExtensions.box(resp.getResponseCode()), resp.getMessageText() }));
			}
		}
	}

	/**
	 * Uploads a message to the Inbox folder of Exchange server.
	 * @param message MailMessage.
	 */
	public String appendMessage(MailMessage message)
	{
		return appendMessage(getMailboxInfo().getInboxUri(), message);
	}

	/**
	 * Uploads a message to the specified folder of Exchange server.
	 * @param destMailboxObject The ID of folder.
	 * @param message MailMessage.
	 */
	public String appendMessage(String destMailboxObject, MailMessage message)
	{
		return appendMessages(destMailboxObject, message)[0];
	}

	/**
	 * Creates a message and uploads it to the specified folder of Exchange server.
	 * @param destMailboxObject The ID of folder.
	 * @param message MailMessage.
	 * @param markAsSent boolean. True to upload the message as non-draft.
	 */
	public String appendMessage(String destMailboxObject, MailMessage message, boolean markAsSent)
	{
		message.isDraft(!markAsSent);
		return appendMessages(destMailboxObject, message)[0];
	}

	/**
	 * Uploads messages to the Inbox folder of Exchange server.
	 * @param messages MailMessage.
	 */
	public String[] appendMessages(MailMessage... messages)
	{
		return appendMessages(getMailboxInfo().getInboxUri(), Array.toGenericList(messages));
	}

	/**
	 * Uploads messages to the Inbox folder of Exchange server.
	 * @param messages Iterable.
	 */
	public String[] appendMessages(Iterable messages)
	{
		return appendMessages(getMailboxInfo().getInboxUri(), messages);
	}

	/**
	 * Uploads messages to specified folder of Exchange server.
	 * @param destMailboxObject The ID of folder.
	 * @param messages MailMessage.
	 */
	public String[] appendMessages(String destMailboxObject, MailMessage... messages)
	{
		return appendMessages(destMailboxObject, Array.toGenericList(messages));
	}

	/**
	 * Creates messages and uploads them to specified folder of Exchange server.
	 * @param destMailboxObject The ID of folder.
	 * @param messages Iterable.
	 */
	public String[] appendMessages(String destMailboxObject, Iterable messages)
	{
		// Checking the parameter
		if (StringExtensions.isNullOrEmpty(destMailboxObject))
			throw new AsposeArgumentException("Parameter '{0}' is not specified", beg.a(new byte[]{}));
		if (messages == null)
			throw new AsposeArgumentNullException(beg.a(new byte[]{}));

		com.aspose.email.system.collections.generic.List itemList = new com.aspose.email.system.collections.generic.List();
		com.aspose.email.system.collections.generic.List localMessages = new com.aspose.email.system.collections.generic.List();
		com.aspose.email.system.collections.generic.List nonProcessedMsgs = new com.aspose.email.system.collections.generic.List();
		
		for (MailMessage message : (Iterable<MailMessage>) messages) {
			nonProcessedMsgs.add(message);
		}
	
		com.aspose.email.system.collections.generic.List result = new com.aspose.email.system.collections.generic.List();

		// Messages are sent in batches of at most 500
		for (int i = 0; i < nonProcessedMsgs.size(); i++)
		{
			localMessages.addItem((MailMessage) nonProcessedMsgs.get_Item(i));
			if (localMessages.size() >= 500 || i + 1 >= nonProcessedMsgs.size())
			{
				// Create an request
				CreateItemType createItemRequest = buildCreateItemRequest(destMailboxObject);
				for (Object msg : localMessages)
				{
					MailMessage message = (MailMessage) msg;
					ItemType item = createItem(message, false);
	
					List <ExtendedPropertyType> l = item.getExtendedProperty();
	
					if (l == null)
					{
						l = new java.util.ArrayList<ExtendedPropertyType>();
					}
					
					com.aspose.email.system.collections.generic.List list = new com.aspose.email.system.collections.generic.List();
					
					list.addAll(l);

					long fl = message.isDraft() ? 8 : 4;
					ExtendedPropertyType  epl = toExtendedProperty(KnownPropertyList.MESSAGE_FLAGS, LongConverter.format(fl));
					list.addItem(epl);
					DateTime time = DateTime.op_Inequality(message.getDateTime(), DateTime.MinValue) ? message.getDateTime() : DateTime.getNow();

					list.addItem(toExtendedProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, time.toUniversalTime().toString(beg.a(new byte[]{}))));
					
					item.setExtendedProperty((ExtendedPropertyType[]) list.toArray(new ExtendedPropertyType[0]));
					itemList.addItem(item);

					createItemRequest.getItems().setItems((ItemType[]) itemList.toArray(new ItemType[0]));
				}
				
				ExchangeSoapClient soapClient = createRequest();
				CreateItemResponseType response = soapClient.createItem(createItemRequest);

				ItemTarget errors = new ItemTarget();

				for (ItemInfoResponseMessageType r : (List<ItemInfoResponseMessageType>) response.getResponseMessages().getItems()) {	 
					if (r.getResponseClass() != ResponseClassType.SUCCESS) {
						
						errors.appendFormat(StringExtensions.concat(new String[] {"Operation failed. Response code: {0}, Message text: {1}", beg.a(new byte[]{})}), new Object[]{ EnumExtensions.box(r.getResponseCode()), r.getMessageText() });
						continue;
					}
		
					result.addItem(r.getItems().getItems()[0].getItemId().getId());
				}

				if (errors.getLength() > 0) {
					throw new ExchangeException(StringExtensions.trim(errors.toString()));
				}

				localMessages.clear();
				itemList.clear();
			}
		}
		
		return (String[])result.toArray(new String[0]);
		
	}

	/**
	 * Saves message on Exchange server.
	 * @param message MapiMessage.
	 * @return String. Saved message id.
	 */
	public String appendMessage(MapiMessage message)
	{
		return appendMessage(getMailboxInfo().getInboxUri(), message, false);
	}

	/**
	 * Saves message on Exchange server.
	 * @param message MapiMessage
	 * @param markAsSent boolean. True to save this message as non-draft.
	 * @return String. Saved message id.
	 */	
	public String appendMessage(MapiMessage message, boolean markAsSent)
	{
		return appendMessage(getMailboxInfo().getInboxUri(), message, markAsSent);
	}

	/**
	 * Saves message on Exchange server.
	 * @param destMailboxObject String. Contains the folder ID.
	 * @param message MapiMessage.
	 * @param markAsSent boolean. True to save this message as non-draft.
	 * @return String. Saved message id.
	 */
	public String appendMessage(String destMailboxObject, MapiMessage message, boolean markAsSent)
	{
		if (StringExtensions.isNullOrEmpty(destMailboxObject))
			throw new AsposeArgumentException("Parameter '{0}' is not specified", beg.a(new byte[]{}));

		if (message == null)
			throw new AsposeArgumentNullException(beg.a(new byte[]{}));

		MailMessage mm = message.toMailMessage(new MailConversionOptions());
		if (!mm.isDraft() != markAsSent)
		{
			mm = mm.deepClone();
			mm.isDraft(!markAsSent);
		}
		ItemType item = createItem(mm, false);
		OwnerPropertyFilter propertyFilter = new OwnerPropertyFilter(this);
		ExtendedPropsWriter.write(message, null, item, propertyFilter);		
		
		long fl = markAsSent ? 4 : 8;
		createExtendedProperty(KnownPropertyList.MESSAGE_FLAGS, LongConverter.format(fl), mailboxAddress);
		DateTime time = DateTime.op_Inequality(mm.getDateTime(), DateTime.MinValue) ? mm.getDateTime() : DateTime.getNow();

		toExtendedProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, time.toUniversalTime().toString(beg.a(new byte[]{})));
		
		CreateItemType createItemRequest = buildCreateItemRequest(destMailboxObject);
		createItemRequest.getItems().setItems(new ItemType[] { item });
		
		ExchangeSoapClient soapClient = createRequest();
		CreateItemResponseType response = soapClient.createItem(createItemRequest);
		
		if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringExtensions.format(beg.a(new byte[]{}), new Object[]{ EnumExtensions.box(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText() }));
		}

		return ((ItemInfoResponseMessageType) response.getResponseMessages().getItems().get(0)).getItems().getItems()[0].getItemId().getId();
	}

	/**
	 * Checks if descriptor is message property
	 *
	 * @param pd PropertyDescriptor.
	 * @return boolean.
	 */
	protected final boolean isMessageProperty(PropertyDescriptor pd)
	{
		return
			PropertyDescriptor.op_Equality(pd, KnownPropertyList.MESSAGE_CLASS) ||
			PropertyDescriptor.op_Equality(pd, KnownPropertyList.TAG_SUBJECT) ||
			PropertyDescriptor.op_Equality(pd, KnownPropertyList.BODY) ||
			PropertyDescriptor.op_Equality(pd, KnownPropertyList.BODY_HTML);
	}

	/**
	 * Creates CreateItemType.
	 * @param destFolderId String.
	 * @return CreateItemType.
	 */
	private CreateItemType buildCreateItemRequest(String destFolderId)
	{
		CreateItemType cit = new CreateItemType();

		cit.setMessageDisposition(MessageDispositionType.SAVE_ONLY);

		cit.setSavedItemFolderId(new TargetFolderIdType());
		cit.getSavedItemFolderId().setItem(resolveFolderId2(destFolderId));
		cit.setItems(new NonEmptyArrayOfAllItemsType());
		return cit;
	}

	/**
	 * Used for defining BaseFolderIdType
	 * @param folderId String. BaseFolderIdType to be extracted.
	 * @return BaseFolderIdType.
	 */
	protected BaseFolderIdType resolveFolderId2(String folderId)
	{
		BaseFolderIdType baseFolder = null;
		
		if (StringExtensions.isNullOrEmpty(folderId)) {
			throw new AsposeArgumentException(beg.a(new byte[]{}));
		}
		String fid = StringExtensions.replace(folderId, " ", "");
		if (StringExtensions.areEqual(StringExtensions.toLowerInvariant(fid), beg.a(new byte[]{}))) {
			DistinguishedFolderIdType rootFolder = new DistinguishedFolderIdType();
			rootFolder.setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);
			baseFolder = rootFolder;
		}
		else if (DistinguishedFolderIdNameType.isDefined(StringExtensions.toLowerInvariant(fid))) 
		{
			DistinguishedFolderIdType rootFolder = new DistinguishedFolderIdType();
			rootFolder.setId(DistinguishedFolderIdNameType.fromValue(fid.toLowerCase()));
			baseFolder = rootFolder;
		}
		else 
		{
			FolderIdType rootFolder = new FolderIdType();
			int index = StringExtensions.indexOf(fid, ':');
			if (index < 0) {
					throw new AsposeArgumentException(beg.a(new byte[]{}));
			}

			// The number before ':' is the length of the id; the change key follows the id
			int[] idLength = {0};
			boolean parseFailed = !IntExtensions.tryParse(StringExtensions.substring(fid, 0, index), idLength);
			if (parseFailed) {
				throw new AsposeArgumentException(beg.a(new byte[]{}));
			}

			rootFolder.setId(StringExtensions.substring(fid, index + 1, idLength[0]));
			rootFolder.setChangeKey(StringExtensions.substring(fid, index + 1 + idLength[0]));

			baseFolder = rootFolder;
		}

		return baseFolder;
	}

	/**
	 * Folder id to string
	 * @param obj FolderIdType.
	 * @return String.
	 */
	protected String folderIdToString(FolderIdType obj)
	{
		if ((obj == null) || StringExtensions.isNullOrEmpty(obj.getId()))
			return null;
		return StringExtensions.format(beg.a(new byte[]{}), new Object[]{ EnumExtensions.box(obj.getId().length()), obj.getId(), obj.getChangeKey() });
	}

	public ExchangeFolderInfo createPublicFolder(String name, ExchangeFolderPermissionCollection permissions)
	{
		if (StringExtensions.isNullOrEmpty(name))
			throw new AsposeArgumentException(beg.a(new byte[]{}));

		if (permissions == null)
			throw new AsposeArgumentNullException(beg.a(new byte[]{}));

		DistinguishedFolderIdType baseFolder = new DistinguishedFolderIdType();
		baseFolder.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);
		return createFolderUnder(baseFolder, name, permissions, null);

	}

	public ExchangeFolderInfo createPublicFolder(String name, ExchangeFolderPermissionCollection permissions, int type) {

		if (StringExtensions.isNullOrEmpty(name)) {
			throw new AsposeArgumentException(beg.a(new byte[]{}));
		}
		if (permissions == null) {
			throw new AsposeArgumentNullException(beg.a(new byte[]{}));
		}

		DistinguishedFolderIdType baseFolder = new DistinguishedFolderIdType();
		baseFolder.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);
		return createFolderUnder(baseFolder, name, permissions, folderTypeToFolderClass(type));
	}

	public ExchangeFolderInfo createPublicFolder(String folderId, String name, ExchangeFolderPermissionCollection permissions)
	{
		if (StringExtensions.isNullOrEmpty(name)) {
			throw new AsposeArgumentException(beg.a(new byte[]{}));
		}
		if (permissions == null) {
			throw new AsposeArgumentNullException(beg.a(new byte[]{}));
		}

		if (StringExtensions.isNullOrEmpty(folderId)) {
			throw new AsposeArgumentException(beg.a(new byte[]{}));
		}

		BaseFolderIdType parentFolderId = resolveFolderId2(folderId);

		return createFolderUnder(parentFolderId, name, permissions, null);
	}

	public ExchangeFolderInfo createFolder(String name)
	{
		if (StringExtensions.isNullOrEmpty(name))
			throw new AsposeArgumentException(beg.a(new byte[]{}));

		return createFolder(getMailboxInfo().getRootUri(), name, null);
	}

	public ExchangeFolderInfo createFolder(String name, int type) {

		if (StringExtensions.isNullOrEmpty(name)) {
			throw new AsposeArgumentException(beg.a(new byte[]{}));
		}

		return createFolder(getMailboxInfo().getRootUri(), name, null, folderTypeToFolderClass(type));
	}

	static ExtendedPropertyType createExtendedProperty(PropertyDescriptor descriptor, Object value, String sourceTimezone)
	{
		PathToExtendedFieldType field = toPathToExtendedField(descriptor);
		ExtendedPropertyType property = new ExtendedPropertyType();
		List values = new List();

		{
			property.setExtendedFieldURI(field);
			new NonEmptyArrayOfPropertyValuesType();
			// the cases are MAPI property type codes
			if (value != null)
			switch (descriptor.getDataType())
			{
				case 0:
				case 1:
				case 10:
				case 13:
				case 251:
				case 253:
				case 254:

					property.setItem(value.toString());
					break;

				case 30:
				case 31:
					
					property.setItem(escapeString(value == null ? "" : value.toString()));
					break;
					
				case 2:
				case 3:
				case 20:
					
					property.setItem(value == null ? null : value.toString());
					break;

				case 4:
				case 5:
					
					double doubleValue;
					doubleValue = Convert.toDouble(value);
					property.setItem(StringHelper.replace(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Operators.box(doubleValue)}), ',', '.'));
					break;
				case 6:
					
					property.setItem(NumberFormatter.toText(Operators.castValue(Decimal.multiply(Convert.toDecimal(value).copy(), Operators.convertValue(Integer.valueOf(10000), 9)), 15)));
					break;

				case 7:
					
					if (Operators.isInstance(value, String.class) || Operators.isInstance(value, Float.class) || Operators.isInstance(value, Double.class) || Operators.isInstance(value, Decimal.class))
					{
						doubleValue = Convert.toDouble(value);
					}
					else if (Operators.isInstance(value, DateTime.class))
					{
						doubleValue = DateTimeConverter.toDouble(((DateTime) Operators.unbox(value, DateTime.class)).Clone());
					}
					else
					{
						throw new AsposeNotSupportedException("Unsupported value type: '{0}'", TypeHelper.typeOf(value));
					}
					property.setItem(StringHelper.replace(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Operators.box(doubleValue)}), ',', '.'));
					break;

				case 64:
					
					DateTime date = new DateTime();
					if (Operators.isInstance(value, String.class))
					{
						DateTime.parse((String) Operators.asType(value, String.class)).CloneTo(date);
					}
					else if (Operators.isInstance(value, DateTime.class))
					{
						((DateTime) Operators.unbox(value, DateTime.class)).CloneTo(date);
					}
					else
					{
						throw new AsposeNotSupportedException("Unsupported value type: '{0}'", TypeHelper.typeOf(value));
					}
					property.setItem(convertToUniversalTime(date.Clone(), sourceTimezone).toString(StringDecoder.decode(new byte[]{})));
					break;
					
				case 11:
					
					property.setItem(Convert.toBoolean(value) ? "1" : "0");
					break;

				case 72:
					
					Guid guid = new Guid();
					String text;

					if ((text = (String) Operators.asType(value, String.class)) != null)
					{
						guid = new Guid(text);
					}
					else if (Operators.isInstance(value, Guid.class))
					{
						((Guid) Operators.unbox(value, Guid.class)).cloneTo(guid);
					}
					else
					{
						throw new AsposeNotSupportedException("Unsupported value type: '{0}'", TypeHelper.typeOf(value));
					}
					property.setItem(guid.toString());
					break;

				case 4098:
				case 4099:
				case 4116:
					
					if (Operators.isInstance(value, long[].class))
					{
						for (long number : (long[]) value)
						{			
							values.addItem(String.valueOf(number));
						}
					}
					else if (Operators.isInstance(value, int[].class))
					{
						for (int number : (int[]) value)
						{			
							values.addItem(String.valueOf(number));
						}
					}
					else if (Operators.isInstance(value, short[].class))
					{
						for (short number : (short[]) value)
						{
							values.addItem(String.valueOf(number));
						}
					}
					else if (isCollectionOf(value, Long.class) || isCollectionOf(value, Integer.class) || isCollectionOf(value, Short.class))
					{
						for (Object obj : ((Iterable) Operators.asType(value, Iterable.class)))
						{
							values.addItem(obj.toString());
						}
					}
					else
					{
						throw new AsposeNotSupportedException("Value '{0}' does not supported", TypeHelper.typeOf(value));	
					}
					setArrayItems(values, property);
					break;
					
				case 4126:
				case 4127:
					
					if (isCollectionOf(value, String.class))
					{						
						for (String obj : ((Iterable<String>) value))
						{
							values.add(escapeString(obj));
						}
					}
					else
					{
						throw new AsposeNotSupportedException("Value '{0}' does not supported", TypeHelper.typeOf(value));	
					}
					setArrayItems(values, property);
					break;

				case 4100:
					
					if (isCollectionOf(value, Float.class))
					{		
						for (float val : ((Iterable<Float>)value))
						{
							values.addItem(StringHelper.replace(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Operators.box(val)}), ',', '.'));
						}
					}
					else
					{
						throw new AsposeNotSupportedException("Value '{0}' does not supported", TypeHelper.typeOf(value));	
					}
					setArrayItems(values, property);
					break;

				case 4101:
					
					if (isCollectionOf(value, Double.class))
					{						
						for (double val : (Iterable<Double>)value)
						{
							values.addItem(StringHelper.replace(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Operators.box(val)}), ',', '.'));
						}
					}
					else
					{
						throw new AsposeNotSupportedException("Value '{0}' does not supported", TypeHelper.typeOf(value));	
					}
					setArrayItems(values, property);
					break;
					
				case 4102:
					
					if (isCollectionOf(value, Decimal.class))
					{						
						for (Decimal val : (Iterable<Decimal>)value)
						{
							values.addItem(NumberFormatter.toText(Operators.castValue(Decimal.multiply(val, Operators.convertValue(Integer.valueOf(10000), 9)), 15)));
						}
					}
					else
					{
						throw new AsposeNotSupportedException("Value '{0}' does not supported", TypeHelper.typeOf(value));	
					}
					setArrayItems(values, property);
					break;

				case 4103:
					
					if (isCollectionOf(value, DateTime.class))
					{						
						for (DateTime val : (Iterable<DateTime>)value)
						{
							values.addItem(StringHelper.replace(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Operators.box(DateTimeConverter.toDouble(val.Clone()))}), ',', '.'));
						}
					}
					else if (isCollectionOf(value, Double.class))
					{						
						for (double val : (Iterable<Double>)value)
						{
							values.addItem(StringHelper.replace(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Operators.box(val)}), ',', '.'));
						}
					}
					else
					{
						throw new AsposeNotSupportedException("Value '{0}' does not supported", TypeHelper.typeOf(value));	
					}
					setArrayItems(values, property);
					break;
					
				case 4107:
					
					if (isCollectionOf(value, Boolean.class))
					{						
						for (Boolean val : (Iterable<Boolean>)value)
						{
							values.addItem(val ? "1" : "0");
						}
					}
					else
					{
						throw new AsposeNotSupportedException("Value '{0}' does not supported", TypeHelper.typeOf(value));	
					}
					setArrayItems(values, property);
					break;

				case 4160:
					
					if (isCollectionOf(value, DateTime.class))
					{						
						for (DateTime val : (Iterable<DateTime>)value)
						{
							values.addItem(convertToUniversalTime(val.Clone(), sourceTimezone).toString(StringDecoder.decode(new byte[]{})));
						}
					}
					else
					{
						throw new AsposeNotSupportedException("Value '{0}' does not supported", TypeHelper.typeOf(value));	
					}
					setArrayItems(values, property);
					break;

				case 4168:
					
					if (isCollectionOf(value, Guid.class))
					{						
						for (Guid val : (Iterable<Guid>)value)
						{
							values.addItem(val.toString());
						}
					}
					else
					{
						throw new AsposeNotSupportedException("Value '{0}' does not supported", TypeHelper.typeOf(value));	
					}
					setArrayItems(values, property);
					break;
					
				case 258:

					if (Operators.isInstance(value, String.class))
					{
						property.setItem((String) value);
					}
					else if (Operators.isInstance(value, byte[].class))
					{
						property.setItem(Convert.toBase64String((byte[]) Operators.cast(value, byte[].class)));
					}
					else if (isCollectionOf(value, Byte.class))
					{
						ArrayList<Byte> bytes = new ArrayList<Byte>();
						for (byte val : (Iterable<Byte>) value)
						{
							bytes.add(val);
						}	
						
						ByteArrayOutputStream buffer = new ByteArrayOutputStream();

						for (int b : bytes)
						{
							buffer.write(b);
						}

						property.setItem(Convert.toBase64String(buffer.toByteArray()));
					}
					else
					{
						throw new AsposeNotSupportedException("Value '{0}' does not supported", TypeHelper.typeOf(value));	
					}
					break;

				case 4354:

					if (isCollectionOf(value, byte[].class))
					{						
						for (byte[] val : (Iterable<byte[]>) value)
						{
							ByteArrayOutputStream buffer = new ByteArrayOutputStream();
							for (byte b : val)
							{
								buffer.write(b);
							}
							values.addItem(Convert.toBase64String(buffer.toByteArray()));
						}
					}
					else if (Operators.isInstance(value, byte[].class))
					{
						values.addItem(Convert.toBase64String((byte[]) Operators.asType(value, byte[].class)));
					}
					else if (Operators.isInstance(value, String.class))
					{
						values.addItem(Operators.asType(value, String.class));
					}
					else
					{
						throw new AsposeNotSupportedException("Value '{0}' does not supported", TypeHelper.typeOf(value));	
					}
					setArrayItems(values, property);
					break;

				case 999999:
					
					setArrayItems(values, property);
					break;
				default:
					
					throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Operators.box(descriptor.getDataType()));
			}
			
			return property;
		}
	}

	private static String escapeString(String source)
	{
		TextPattern pattern = new TextPattern(StringDecoder.decode(new byte[]{}));
		return pattern.replace(source, "");
	}

	private static ExtendedPropertyType setArrayItems(List values, ExtendedPropertyType extProperty)
	{
		NonEmptyArrayOfPropertyValuesType array = new NonEmptyArrayOfPropertyValuesType();
		array.setItems((String[]) values.toArray(new String[]{}));
		extProperty.setItem(array);
		return extProperty;
	}

	static MapiPropertyTypeType toMapiPropertyType(int type)
	{
		switch (type)
		{
			case 10:

				return MapiPropertyTypeType.ERROR;

			case 11:

				return MapiPropertyTypeType.BOOLEAN;

			case 0:
			case 251:
			case 253:
			case 254:

				throw new AsposeArgumentException("Value '{0}' do not supported.", Operators.box(type));

			case 2:

				return MapiPropertyTypeType.SHORT;

			case 3:

				return MapiPropertyTypeType.INTEGER;

			case 13:

				return MapiPropertyTypeType.OBJECT;

			case 20:

				return MapiPropertyTypeType.LONG;

			case 30:

				return MapiPropertyTypeType.STRING;

			case 31:

				return MapiPropertyTypeType.STRING;

			case 64:

				return MapiPropertyTypeType.SYSTEM_TIME;

			case 72:

				return MapiPropertyTypeType.CLSID;

			case 258:

				return MapiPropertyTypeType.BINARY;

			case 4354:

				return MapiPropertyTypeType.BINARY_ARRAY;

			case 4107:

				throw new AsposeArgumentException("Value '{0}' do not supported.", Operators.box(type));

			case 6:

				return MapiPropertyTypeType.CURRENCY;

			case 4102:

				return MapiPropertyTypeType.CURRENCY_ARRAY;

			case 7:

				return MapiPropertyTypeType.APPLICATION_TIME;

			case 4103:

				return MapiPropertyTypeType.APPLICATION_TIME_ARRAY;

			case 4168:

				return MapiPropertyTypeType.CLSID_ARRAY;

			case 5:

				return MapiPropertyTypeType.DOUBLE;

			case 4101:

				return MapiPropertyTypeType.DOUBLE_ARRAY;

			case 4:

				return MapiPropertyTypeType.FLOAT;

			case 4100:

				return MapiPropertyTypeType.FLOAT_ARRAY;

			case 4099:

				return MapiPropertyTypeType.INTEGER_ARRAY;

			case 4116:

				return MapiPropertyTypeType.LONG_ARRAY;

			case 1:

				return MapiPropertyTypeType.NULL;

			case 4098:

				return MapiPropertyTypeType.SHORT_ARRAY;

			case 4126:

				return MapiPropertyTypeType.STRING_ARRAY;

			case 4127:

				return MapiPropertyTypeType.STRING_ARRAY;

			case 4160:

				return MapiPropertyTypeType.SYSTEM_TIME_ARRAY;

			default:

				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Operators.box(type));
		}
	}

	static int toMapiTypeCode(MapiPropertyTypeType type)
	{
		switch (type)
		{
			case ERROR:

				return 10;

			case BOOLEAN:

				return 11;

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

			case NULL:

				return 1;

			default:

				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Operators.box(type));
		}
	}

	static BasePathToElementType[] buildPaths(Iterable descriptors)
	{
		return buildPaths(descriptors, null, null);
	}

	static BasePathToElementType[] buildPaths(Iterable descriptors, Iterable paths, int maxCount)
	{
		return buildPaths(null, descriptors, paths);
	}

	static BasePathToElementType[] buildPaths(Iterable descriptors, Iterable paths)
	{
		return buildPaths(descriptors, paths, null);
	}

	static BasePathToElementType[] buildPaths(Iterable descriptors, Iterable paths, Iterable explicitPaths)
	{
		List d = new List();
		List p = new List();

		if (paths != null)
		{
			for (BasePathToElementType path : (Iterable<BasePathToElementType>)paths)
			{
				PathToExtendedFieldType pathToExtendedFieldType;

				if ((pathToExtendedFieldType = (PathToExtendedFieldType) Operators.asType(path, PathToExtendedFieldType.class)) != null)
				{
					PropertyDescriptor pd = toPropertyDescriptor(pathToExtendedFieldType);
					if (d.indexOf(pd) == -1)
					{
						p.addItem(pathToExtendedFieldType);
						d.addItem(pd);
					}
				}
				else
				{
					p.addItem(path);
				}
			}
		}
		
		if (explicitPaths != null)
		{
			for (BasePathToElementType path : (Iterable<BasePathToElementType>)explicitPaths)
			{
				PathToExtendedFieldType pathToExtendedFieldType;

				if ((pathToExtendedFieldType = (PathToExtendedFieldType) Operators.asType(path, PathToExtendedFieldType.class)) != null)
				{
					PropertyDescriptor pd = toPropertyDescriptor(pathToExtendedFieldType);
					if (d.indexOf(pd) == -1)
					{
						p.addItem(pathToExtendedFieldType);
						d.addItem(pd);
					}
				}
				else
				{
					p.addItem(path);
				}
			}
		}
		
		if (descriptors != null)
		{
			for (PropertyDescriptor descriptor : (Iterable<PropertyDescriptor>)descriptors)
			{
				if (d.indexOf(descriptor) == -1)
				{
					p.addItem(toPathToExtendedField(descriptor));
					d.addItem(descriptor);
				}
			}
		}
		
		return p.size() > 0 ? (BasePathToElementType[]) p.toArray(new BasePathToElementType[]{}) : null;
	}

    static boolean isExtendedPropertyId(PidTagPropertyDescriptor descriptor)
    {
        if (descriptor.getId() > 0 && descriptor.getId() <= 3071) return false;
        if (descriptor.getId() >= 3072 && descriptor.getId() <= 3583) return false;
        if (descriptor.getId() >= 3584 && descriptor.getId() <= 4095) return true;

        if (descriptor.getId() >= 4096 && descriptor.getId() <= 12287) return false;
        if (descriptor.getId() >= 12288 && descriptor.getId() <= 13311) return false;
        if (descriptor.getId() >= 13312 && descriptor.getId() <= 13823) return true;
        if (descriptor.getId() >= 13824 && descriptor.getId() <= 14079) return false;
        if (descriptor.getId() >= 14080 && descriptor.getId() <= 14591) return false;
        if (descriptor.getId() >= 14592 && descriptor.getId() <= 14847) return false;
        if (descriptor.getId() >= 14848 && descriptor.getId() <= 15359) return false;

        if (descriptor.getId() >= 15360 && descriptor.getId() <= 15615) return false;
        if (descriptor.getId() >= 15616 && descriptor.getId() <= 15871) return false;
        if (descriptor.getId() >= 15872 && descriptor.getId() <= 16127) return false;

        if (descriptor.getId() >= 16384 && descriptor.getId() <= 22527) return false;
        if (descriptor.getId() >= 22528 && descriptor.getId() <= 24575) return false;

        if (descriptor.getId() >= 24576 && descriptor.getId() <= 26111) return true;
        if (descriptor.getId() >= 26112 && descriptor.getId() <= 26623) return true;
        if (descriptor.getId() >= 26624 && descriptor.getId() <= 31743) return false;

        if (descriptor.getId() >= 31744 && descriptor.getId() <= 32767) return true;
        if (descriptor.getId() >= 32768 && descriptor.getId() <= 65535) return true;

        return false;
    }

    public MailMessage fetchMessage(String messageId)
    {
        if (StringHelper.isNullOrEmpty(messageId))
        {
            throw new AsposeArgumentException(ByteStrings.decode(new byte[]{}));
        }

        MailMessageCollection collection = fetchMessages(Array.toGenericList(new String[]{messageId}), null);

        if (collection.size() > 0)
        {
            return (MailMessage) collection.get_Item(0);
        }

        return null;
    }

    public MailMessage fetchMessage(String messageId, Iterable properties)
    {
        MailMessageCollection collection = fetchMessages(Array.toGenericList(new String[]{messageId}), properties);

        if (collection.size() > 0)
        {
            return (MailMessage) collection.get_Item(0);
        }

        return null;
    }

    /**
     * Fetches the mail messages described by the given message infos.
     *
     * @param info The message infos specifying which messages should be fetched.
     */
    public MailMessageCollection fetchMessages(ExchangeMessageInfoCollection info)
    {
        return fetchMessagesByInfo(info);
    }

    /**
     * Fetches the mail messages described by the given message infos.
     *
     * @param list The message infos specifying which messages should be fetched.
     * @return The collection of mail messages.
     */
    public MailMessageCollection fetchMessagesByInfo(Iterable list)
    {
        if (list == null)
        {
            throw new AsposeArgumentNullException(ByteStrings.decode(new byte[]{}));
        }

        com.aspose.email.system.collections.generic.List itemIds = new com.aspose.email.system.collections.generic.List();

        for (Iterator iterator = list.iterator(); iterator.hasNext(); )
        {
            ExchangeMessageInfo item = (ExchangeMessageInfo) iterator.next();
            final String ewsUniqueUri = item.getUniqueUri();
            itemIds.addItem(ewsUniqueUri);
        }

        if (itemIds.size() == 0)
        {
            return new MailMessageCollection();
        }

        return fetchMessages(itemIds);
    }

    public MailMessageCollection fetchMessages(StringCollection uids)
    {
        if (uids == null)
        {
            throw new AsposeArgumentNullException(ByteStrings.decode(new byte[]{}));
        }

        if (uids.size() == 0)
        {
            return new MailMessageCollection();
        }

        return fetchMessages(Array.toGenericList((String[]) Operators.castTo(new ArrayList(uids)
                .toArray(Operators.typeOf(String.class)), String[].class)));
    }

    public MailMessageCollection fetchMessages(Iterable itemIds)
    {
        return fetchMessages(itemIds, Array.toGenericList(new PropertyDescriptor[]{}));
    }

    protected Iterable getPathValues(NonEmptyArrayOfPathsToElementType paths)
    {
        com.aspose.email.system.collections.generic.List elements = new com.aspose.email.system.collections.generic.List();

        if (paths == null)
            return elements;

        for (Iterator it = paths.getPath().iterator(); it.hasNext(); )
        {
            JAXBElement element = (JAXBElement) it.next();

            elements.add(element.getValue());
        }

        return elements;
    }

    /**
     * Fetches messages with their MIME content and the requested extended properties.
     */
    public MailMessageCollection fetchMessages(Iterable itemIds, Iterable properties)
    {
        if (itemIds == null)
        {
            throw new AsposeArgumentNullException(ByteStrings.decode(new byte[]{}));
        }

        com.aspose.email.system.collections.generic.List uids = new com.aspose.email.system.collections.generic.List();
        for (Iterator iterator = itemIds.iterator(); iterator.hasNext(); )
        {
            String item = (String) iterator.next();
            final ItemIdType itemIdType = new ItemIdType();
            itemIdType.setId(item);
            uids.addItem(itemIdType);
        }

        if (uids.size() == 0)
        {
            return new MailMessageCollection();
        }

        BasePathToElementType[] unindexedFields = new BasePathToElementType[]{
                toPathToUnindexedField(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS),
                toPathToUnindexedField(UnindexedFieldURIType.ITEM_IS_DRAFT)
        };

        final Iterable propertiesTemp = properties;
        if (properties == null)
        {
            Array.toGenericList(new PropertyDescriptor[]{});
        }

        com.aspose.email.system.collections.generic.List propertyDescriptors = new com.aspose.email.system.collections.generic.List();
        if (properties != null)
        {
            for (final Object descriptor : properties)
            {
                propertyDescriptors.add((PropertyDescriptor) descriptor);
            }
        }

        // Enforce a minimum set of properties that we always want
        propertyDescriptors.addRange(Array.toGenericList(new PropertyDescriptor[]{
                KnownPropertyList.ORIGINAL_DISPLAY_TO,
                KnownPropertyList.VERB_STREAM,
                KnownPropertyList.TRANSPORT_MESSAGE_HEADERS
        }));

        final GetItemType getItem = new GetItemType();

        getItem.setItemIds((BaseItemIdType[]) ((uids.toArray(new BaseItemIdType[0]) instanceof BaseItemIdType[]) ? uids.toArray(new BaseItemIdType[0]) : null));
        getItem.setItemShape(new ItemResponseShapeType());
        getItem.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        getItem.getItemShape().setIncludeMimeContent(true);
        getItem.getItemShape().setAdditionalProperties(buildPaths(propertyDescriptors, getPathValues(getItem.getItemShape().getAdditionalProperties()), Array.toGenericList((BasePathToElementType[]) ((unindexedFields instanceof BasePathToElementType[]) ? unindexedFields : null))));

        GetItemResponseType response = createRequest().getItem(getItem);

        MailMessageCollection collection = new MailMessageCollection();

        for (Iterator iterator = response.getResponseMessages().getItems().iterator(); iterator.hasNext(); )
        {
            Object objectValue = iterator.next();
            ItemInfoResponseMessageType responseMessage = (ItemInfoResponseMessageType) ((objectValue instanceof ItemInfoResponseMessageType) ? objectValue : null);
            if (responseMessage.getResponseClass() == ResponseClassType.SUCCESS)
            {
                if (responseMessage.getItems().getItems() != null)
                {
                    for (ItemType item : responseMessage.getItems().getItems())
                    {
                        // MIME content
                        Object itemForMessage = item;
                        MessageType messageType = (MessageType) ((itemForMessage instanceof MessageType) ? itemForMessage : null);

                        Object itemForPostItem = item;
                        PostItemType postItemType = (PostItemType) ((itemForPostItem instanceof PostItemType) ? itemForPostItem : null);

                        // BCC recipients that should be ultimately set into the message
                        // they are processed in the transport headers

                        MailAddressCollection bccRecipients = new MailAddressCollection();
                        bccRecipients.setEncoding(Encoding.getDefault());
                        String origDisplayTo = null;
                        String verbStream = null;

                        com.aspose.email.system.collections.generic.List propertyDescriptors2 = new com.aspose.email.system.collections.generic.List();
                        if (propertiesTemp != null)
                        {
                            for (final Object descriptor : propertiesTemp)
                            {
                                propertyDescriptors2.add((PropertyDescriptor) descriptor);
                            }
                        }

                        Dictionary mapiProperties = new Dictionary();

                        if (item.getExtendedProperty().size() > 0)
                        {
                            for (Iterator it1 = item.getExtendedProperty().iterator(); it1.hasNext(); )
                            {
                                ExtendedPropertyType extendedProperty = (ExtendedPropertyType) it1.next();
                                PropertyDescriptor descriptor = toPropertyDescriptor(extendedProperty.getExtendedFieldURI());
                                Object value = parseValue(descriptor, extendedProperty.getItem(), mailboxAddress);

                                if (propertyDescriptors2.indexOf(descriptor) != -1)
                                {
                                    mapiProperties.addItem(descriptor, value);
                                }

                                if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.TRANSPORT_MESSAGE_HEADERS))
                                {
                                    byte[] headerBuffer = Encoding.getDefault().getBytes(value.toString());

                                    MemoryStream headerStream = new MemoryStream(headerBuffer);
                                    // Create MIME reader

                                    MimeReader mimeReader = new MimeReader(headerStream);
                                    // Read message headers

                                    MailMessageData messageData = mimeReader.readMessageData();
                                    MessageHeaders transportMessageHeaders = new MessageHeaders(messageData != null ? messageData.getHeaders() : new HeaderCollection());
                                    // get BCC recipient(s)

                                    if (transportMessageHeaders.getBcc() != null)
                                    {
                                        Iterator bccIterator = transportMessageHeaders.getBcc().iterator();
                                        while (bccIterator.hasNext())
                                        {
                                            bccRecipients.addMailAddress((MailAddress) bccIterator.next());
                                        }
                                    }

                                }
                                else if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.ORIGINAL_DISPLAY_TO))
                                {
                                    origDisplayTo = StringHelper.normalize(extendedProperty.getItem().toString());
                                }
                                else if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.VERB_STREAM))
                                {
                                    byte[] verbBinaryData = (byte[]) value;
                                    // Create Follow up options object
                                    FollowUpOptions fuOptions = new FollowUpOptions();
                                    // Initialize it using Verb stream.
                                    fuOptions.loadVerbStream(verbBinaryData);
                                    verbStream = fuOptions.getVotingButtons();
                                }
                            }
                        }

                        MimeContentType mimeContentType = null;

                        if (messageType != null)
                        {
                            mimeContentType = messageType.getMimeContent();
                        }
                        else if (postItemType != null)
                        {
                            mimeContentType = postItemType.getMimeContent();
                        }

                        if (mimeContentType != null)
                        {
                            MailMessage mail = null;

                            try
                            {
                                byte[] content = Convert.fromBase64(mimeContentType.getValue());

                                mail = MailMessage.loadUnmetered(new MemoryStream(content));
                            }
                            catch (OutOfMemoryError ex)
                            {
                                // huge MIME content: decode it through a temporary file

                                String fileName = PathHelper.getTempFileName();

                                try
                                {
                                    FileStream stream = FileHelper.create(fileName);

                                    try
                                    {
                                        Base64DecodingTransform decodingStream = new Base64DecodingTransform(0);

                                        byte[] buf1 = new byte[256];
                                        byte[] buf2 = new byte[256];

                                        int length;

                                        int i = 0;

                                        while (i + 256 < mimeContentType.getValue().length())
                                        {
                                            for (length = 0; length < 256; length++)
                                            {
                                                buf2[length] = Convert.toByte(Character.valueOf(mimeContentType.getValue().charAt(i)));

                                                i++;
                                            }

                                            int len = decodingStream.transformBlock(buf2, 0, length, buf1, 0);

                                            stream.write(buf1, 0, len);
                                        }

                                        length = 0;

                                        while (i < mimeContentType.getValue().length() && length < 256)
                                        {
                                            buf2[length] = Convert.toByte(Character.valueOf(mimeContentType.getValue().charAt(i)));

                                            i++;
                                            length++;
                                        }

                                        buf1 = decodingStream.transformFinalBlock(buf2, 0, length);
                                        stream.write(buf1, 0, buf1.length);

                                        decodingStream.clear();

                                    }
                                    finally
                                    {
                                        if (stream != null)
                                        {
                                            stream.dispose();
                                        }
                                    }

                                    FileStream fileStream = FileHelper.openRead(fileName);

                                    try
                                    {
                                        mail = MailMessage.loadUnmetered(fileStream);
                                        mail.setEncoding(Encoding.getDefault());
                                    }
                                    finally
                                    {
                                        if (fileStream != null)
                                        {
                                            fileStream.dispose();
                                        }
                                    }
                                }
                                finally
                                {
                                    FileHelper.delete(fileName);
                                }
                            }

                            if (mail != null)
                            {
                                // Sets the custom values
                                for (Iterator iterator2 = mapiProperties.getKeys().iterator(); iterator2.hasNext(); )
                                {
                                    PropertyDescriptor key = (PropertyDescriptor) iterator2.next();
                                    Object value = mapiProperties.get_Item(key);
                                    mail.getProperties().addItem(key, value);
                                }

                                if (mail.getTo() == null || mail.getTo().size() <= bccRecipients.size())
                                {
                                    // update recipient
                                    mail.setTo(bccRecipients);
                                }

                                if (verbStream != null)
                                    mail.getHeaders().add(ByteStrings.decode(new byte[]{}),
                                            verbStream);

                                // Copy the internet headers the MIME content lacks
                                if (item.getInternetMessageHeaders() != null && item.getInternetMessageHeaders().size() > 0)
                                {
                                    for (Iterator it2 = item.getInternetMessageHeaders().getInternetMessageHeader().iterator(); it2.hasNext(); )
                                    {
                                        InternetHeaderType header = (InternetHeaderType) it2.next();
                                        if (header != null && !StringHelper.isNullOrEmpty(header.getHeaderName()) && !mail.getHeaders().contains(header.getHeaderName()))
                                        {
                                            mail.getHeaders().set_Item(header.getHeaderName(), header.getValue());
                                        }
                                    }
                                }

                                // Set message item class as a custom header.
                                if (!StringHelper.isNullOrEmpty(item.getItemClass()))
                                    mail.getHeaders().add(HeaderNameTable.getName(39),
                                            item.getItemClass());

                                // Set original display to as a custom header
                                if (!StringHelper.isNullOrEmpty(origDisplayTo))
                                    mail.getHeaders().add(HeaderNameTable.getName(40)
                                            , origDisplayTo);

                                if (messageType != null)
                                {
                                    mail.isDraft(messageType.isDraftSpecified() && messageType.isDraft());
                                    mail.setExtraHeaderNames(messageType.getCategoriesArray());
                                }

                                collection.addItem(mail);
                            }
                        }
                    }
                }
            }
            else
            {
                throw new ExchangeException(StringHelper.format(ByteStrings.decode(new byte[]{}),
                        new Object[]{Operators.box(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
            }
        }

        return collection;
    }

    /**
     * Fetches a MapiMessage object from the specified Microsoft Exchange folder
     * as per the passed unique identifier.
     *
     * @param uniqueIdentifier The message identifier
     */
    public MapiMessage fetchMapiMessage(String uniqueIdentifier)
    {
        return fetchMapiMessage(uniqueIdentifier, null);
    }

    /**
     * Fetches a MapiMessage object from the specified Microsoft Exchange folder
     * as per the passed unique identifier.
     *
     * @param uniqueIdentifier The message identifier
     */
    public MapiMessage fetchMapiMessage(String uniqueIdentifier, Iterable properties)
    {
        MapiMessage[] temp = fetchMapiMessages(Array.toGenericList(new String[]{uniqueIdentifier}), properties);

        if (temp != null && temp.length != 0)
        {
            return temp[0];
        }

        return null;
    }

    public MapiMessage[] fetchMapiMessages(Iterable uids)
    {
        return fetchMapiMessages(uids, null);
    }

    static final Dictionary sharedDictionary = new Dictionary();

    /// 
    /// <summary>Retrieves message items from the Exchange server.</summary>	
    /// <exception cref="T:AsposeArgumentNullException">itemIds is null.</exception>
    /// <exception cref="T:ExchangeException">failed to retrieve item(s).</exception>
    /// <param name="itemIds">Item identifiers of the messages</param>
    /// <param name="additionalProperties">Extended properties to copy into the messages</param>
    /// <returns>The retrieved messages</returns>
    /// 
    public MapiMessage[] fetchMapiMessages(Iterable itemIds, Iterable additionalProperties)
    {
		if(itemIds==null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
    	
        Iterator enumerator = itemIds.iterator();
        com.aspose.email.system.collections.generic.List ids = new com.aspose.email.system.collections.generic.List();
        while (enumerator.hasNext()) {
        	String currentId = (String) enumerator.next();
            ItemIdType iid = new ItemIdType();
            iid.setId(currentId);
            ids.addItem(iid);
        }

        if ((ids.size() == 0)) {
            return new MapiMessage[]{};
        }

        BasePathToElementType[] predefinedProperties = new BasePathToElementType[]{toPathToUnindexedField(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS), toPathToUnindexedField(UnindexedFieldURIType.ITEM_IS_DRAFT)};
        PropertyDescriptor[] commonProperties = KnownPropertyList.getValues().find(new Guid[]{KnownPropertySets.COMMON.getGuid()});
        com.aspose.email.system.collections.generic.List userhandledPropertyTags = new com.aspose.email.system.collections.generic.List();
        if (additionalProperties != null) {
            for (PropertyDescriptor descriptor : (Iterable<PropertyDescriptor>) additionalProperties) {
                userhandledPropertyTags.add(descriptor);
            }
        }

        userhandledPropertyTags.addRange(Array.toGenericList(commonProperties));
        userhandledPropertyTags.addRange(Array.toGenericList(new PropertyDescriptor[]{KnownPropertyList.ORIGINAL_DISPLAY_TO, KnownPropertyList.VERB_STREAM, KnownPropertyList.TRANSPORT_MESSAGE_HEADERS}));

        GetItemType getItemRequest = new GetItemType();
        getItemRequest.setItemIds((BaseItemIdType[]) ids.toArray(new BaseItemIdType[]{}));
        getItemRequest.setItemShape(new ItemResponseShapeType());
        getItemRequest.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        getItemRequest.getItemShape().setIncludeMimeContent(Boolean.TRUE);
        getItemRequest.getItemShape().setAdditionalProperties(buildAdditionalProperties(userhandledPropertyTags, toPathList(getItemRequest.getItemShape().getAdditionalProperties()), Array.toGenericList(predefinedProperties)));
   
        GetItemResponseType response = createRequest().getItem(getItemRequest);
        com.aspose.email.system.collections.generic.List messages = new com.aspose.email.system.collections.generic.List();
        for (ItemInfoResponseMessageType responseMessge : (List<ItemInfoResponseMessageType>) response.getResponseMessages().getItems()) {
            if ((responseMessge.getResponseClass() != ResponseClassType.SUCCESS)) {
                throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeHelper.toText(responseMessge.getResponseCode()), responseMessge.getMessageText()}));
            }

            ItemType[] responseItems;
            int iItem = 0;
            if (responseMessge.getItems().getItems() != null) {
                responseItems = responseMessge.getItems().getItems();
                int respItemsCount = responseItems.length;
                while ((iItem < respItemsCount)) {
                    ItemType item = responseItems[iItem];
                    iItem++;
                    MessageType msgItem = (MessageType) TypeHelper.tryCast(item, MessageType.class);
                    PostItemType postitem = (PostItemType) TypeHelper.tryCast(item, PostItemType.class);
                    MailAddressCollection collection = new MailAddressCollection();
                    collection.setEncoding(TextEncoding.getDefaultEncoding());
					
                    String originalDisplayTo = null; 
                    String votingButtons = null;

                    com.aspose.email.system.collections.generic.List userhandledPropertyTags2 = new com.aspose.email.system.collections.generic.List();
                    if (additionalProperties != null) {
                        for (PropertyDescriptor descriptor : (Iterable<PropertyDescriptor>) additionalProperties) {
                            userhandledPropertyTags2.add(descriptor);
                        }
                    }

                    Dictionary extendedValues = new Dictionary(); 
                    if (item.getExtendedProperty() != null) {
                        for (ExtendedPropertyType property : (List<ExtendedPropertyType>) item.getExtendedProperty()) {
                            PropertyDescriptor descriptor2;
                            Object o = parseValue(descriptor2 = toPropertyDescriptor(property.getExtendedFieldURI()), property.getItem(), mailboxAddress);
                            if (userhandledPropertyTags2.indexOf(descriptor2) != -1) {
                                extendedValues.addItem(descriptor2, o);
                            }

                            if (PropertyDescriptor.op_Equality(descriptor2, KnownPropertyList.TRANSPORT_MESSAGE_HEADERS)) {
                                byte[] buffer = TextEncoding.getDefaultEncoding().getBytes(o.toString());
                                MemoryStream stream = new MemoryStream(buffer);
                                MimeReader reader = new MimeReader(stream);
                                MimePart part = reader.readPart();
                                MessageHeaders mimeHeaders = new MessageHeaders(part != null ? part.getHeaders() : new HeaderCollection());
                                if (mimeHeaders.getBcc() != null) {
                                    Iterator iterator = mimeHeaders.getBcc().iterator();
                                    while (iterator.hasNext()) {
                                        collection.addMailAddress((MailAddress) iterator.next());
                                    }
                                }

                            }
                            else if (PropertyDescriptor.op_Equality(descriptor2, KnownPropertyList.ORIGINAL_DISPLAY_TO)) {
                                originalDisplayTo = StringHelper.normalize(property.getItem().toString());
                            }
                            else if (PropertyDescriptor.op_Equality(descriptor2, KnownPropertyList.VERB_STREAM)) {
                                byte[] data = (byte[]) o;
                                FollowUpOptions options = new FollowUpOptions();
                                options.loadVerbStream(data);
                                votingButtons = options.getVotingButtons();
                            }

                        }

                    }

                    MimeContentType content = null;
                    if (msgItem != null) {
                        content = msgItem.getMimeContent();
                    }
                    else if (postitem != null) {
                        content = postitem.getMimeContent();
                    }

                    if (content != null) {
                        MailMessage message2;
                        try {
                            byte[] data = ConvertHelper.fromBase64String(content.getValue());
                            MemoryStream stream = new MemoryStream(data);
                            message2 = MailMessage.loadUnmetered(stream);
                        }
                        catch (OutOfMemoryError ex) {
                            // Too large to decode in memory: decode block by block into a temporary file
                            String tempFileName = PathHelper.getTempFileName();
                            try 
                            {
                                FileStream tempStream = FileHelper.create(tempFileName);
                                try
                                {
                                    Base64DecodeTransform decoder = new Base64DecodeTransform(0);
                                    int blockSize = 256;
                                    byte[] producedBytes = new byte[blockSize];
                                    byte[] splitBytes = new byte[blockSize];
                                    int charCount = 0;
                                    int byteCount = 0;
                                    int i = 0;

                                    while ((i + blockSize < content.getValue().length())) {
                                        charCount = 0;
                                        while ((charCount < blockSize)) {
                                            splitBytes[charCount] = ConvertHelper.toByte(Character.valueOf(content.getValue().charAt(i)));
                                            i++;
                                            charCount++;
                                        }

                                        byteCount = decoder.transformBlock(splitBytes, 0, charCount, producedBytes, 0);
                                        tempStream.write(producedBytes, 0, byteCount);
                                    }

                                    charCount = 0;
                                    while ((i < content.getValue().length()) && (charCount < blockSize)) {
                                        splitBytes[charCount] = ConvertHelper.toByte(Character.valueOf(content.getValue().charAt(i)));
                                        i++;
                                        charCount++;
                                    }

                                    byte[] finalBytes = decoder.transformFinalBlock(splitBytes, 0, charCount);
                                    tempStream.write(finalBytes, 0, finalBytes.length);
                                    decoder.clear();
                                }
                                finally
                                {
                                    if (tempStream != null) {
                                        tempStream.dispose();
                                    }
                                }

                                FileStream readStream = FileHelper.openRead(tempFileName);
                                try
                                {
                                    message2 = MailMessage.loadUnmetered(readStream);
                                    message2.setEncoding(TextEncoding.getDefaultEncoding());
                                }
                                finally
                                {
                                    if (readStream != null) {
                                        readStream.dispose();
                                    }
                                }

                            }
                            finally 
                            {
                                FileHelper.delete(tempFileName);
                            }
                        }

                        if (message2 != null) {
                            Iterator<PropertyDescriptor> keys = ((Iterable<PropertyDescriptor>) extendedValues.getKeys()).iterator();
                            while (keys.hasNext()) {
                                PropertyDescriptor key = keys.next();
                                Object value = extendedValues.get_Item(key);
                                message2.getProperties().addItem(key, value);
                            }

                            if (((message2.getTo() == null) || (message2.getTo().size() <= collection.size()))) {
                                message2.setTo(collection);
                            }

                            if (votingButtons != null) {
                                message2.getHeaders().add(StringDecoder.decode(new byte[]{}), votingButtons);
                            }

                            if (((item.getInternetMessageHeaders() != null) && (item.getInternetMessageHeaders().size() > 0))) {
                                Iterator<InternetHeaderType> iterator3 = ((List<InternetHeaderType>) item.getInternetMessageHeaders().getInternetMessageHeader()).iterator();
                                while (iterator3.hasNext()) {
                                    InternetHeaderType header = iterator3.next();
                                    if (((header != null) && !StringHelper.isNullOrEmpty(header.getHeaderName())) && !message2.getHeaders().contains(header.getHeaderName())) {
                                        message2.getHeaders().set_Item(header.getHeaderName(), header.getValue());
                                    }

                                }

                            }

                            if (!StringHelper.isNullOrEmpty(item.getItemClass())) {
                                message2.getHeaders().add(NameTable.getName(39), item.getItemClass());
                            }

                            if (!StringHelper.isNullOrEmpty(originalDisplayTo)) {
                                message2.getHeaders().add(NameTable.getName(40), originalDisplayTo);
                            }

                            if (msgItem != null) {
                                message2.isDraft(msgItem.isDraftSpecified() && msgItem.isDraft());
                                message2.setExtraHeaderNames(msgItem.getCategoriesArray());
                            }

                            MapiMessage mapiMessage = MapiMessage.fromMailMessage(message2);
                            ItemConverter.copyProperties(msgItem, mapiMessage);
                            messages.addItem(mapiMessage);
                        }
                    }

                }

            }

        }

        return (MapiMessage[]) messages.toArray(new MapiMessage[]{});
    }

    /// 
    /// <summary>Retrieves message item from the Exchange server.</summary>	
    /// <exception cref="T:AsposeArgumentException">itemId is null or empty.</exception>
    /// <param name="itemId">Item identifier of the message to retrieve</param>
    /// <returns>Message with the specified item identifier</returns>
    /// 
    public MapiMessage fetchItem(String itemId)
    {
        if (StringHelper.isNullOrEmpty(itemId)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        GetItemType getItemRequest = buildGetItemRequest(itemId, DefaultShapeNamesType.ID_ONLY, null);
        com.aspose.email.system.collections.generic.List responseItems = getItemList(getItemRequest);
        return convertItem((ItemType) responseItems.get(0), (Iterable) null);
    }

    /// 
    /// <summary>Retrieves message item from the Exchange server.</summary>	
    /// <exception cref="T:AsposeArgumentException">itemId is null or empty.</exception>
    /// <param name="itemId">Item identifier of the message to retrieve</param>
    /// <param name="additionalProperties">Extended properties to request for the message</param>
    /// <returns>Message with the specified item identifier</returns>
    /// 
    public MapiMessage fetchItem(String itemId, Iterable additionalProperties)
    {
        if (StringHelper.isNullOrEmpty(itemId)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        GetItemType getItemRequest = buildGetItemRequest(itemId, DefaultShapeNamesType.ID_ONLY, null);
        com.aspose.email.system.collections.generic.List responseItems = getItemList(getItemRequest);
        return convertItem((ItemType) responseItems.get(0), additionalProperties);
    }

    private GetItemType buildGetItemRequest(String itemId, DefaultShapeNamesType baseShape, BasePathToElementType[] additionalProperties)
    {
        GetItemType request = new GetItemType();
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(baseShape);
        request.getItemShape().setAdditionalProperties(additionalProperties);
        ItemIdType iItemId = parseItemId(itemId);
        iItemId.setChangeKey(null);
        request.setItemIds(new BaseItemIdType[]{iItemId});
        return request;
    }

    private com.aspose.email.system.collections.generic.List getItemList(GetItemType request)
    {
    	com.aspose.email.system.collections.generic.List responseItems = new com.aspose.email.system.collections.generic.List();
        GetItemResponseType response = createRequest().getItem(request);
        List rm = response.getResponseMessages().getItems();
        if (((rm == null) || (rm.size() == 0))) {
            throw new ExchangeException("Object(s) retrieving failed.");
        }

        for (ResponseMessageType responseMessage : (List<ResponseMessageType>) rm)
        {
            if ((responseMessage.getResponseClass() != ResponseClassType.SUCCESS)) {
                throw new ExchangeException("Object(s) retrieving failed. Response code: {0}, Message text: {1}", ((responseMessage.getResponseCode() != null) ? responseMessage.getResponseCode().toString() : "-"), responseMessage.getMessageText());
            }
            ItemInfoResponseMessageType itemResp = (ItemInfoResponseMessageType) TypeHelper.tryCast(responseMessage, ItemInfoResponseMessageType.class);
            if (itemResp != null) {
                responseItems.addRange(itemResp.getItems().getItems());
            }
        }
    	
        return responseItems;
    }

    private MapiMessage convertItem(ItemType responseItem, Iterable userDefinedProperties)
    {
        String id = responseItem.getItemId().getId();
        ExtendedPropertyPaths paths = new ExtendedPropertyPaths(responseItem, userDefinedProperties);
        GetItemType getItemRequest = buildGetItemRequest(id, DefaultShapeNamesType.ALL_PROPERTIES, paths.getPaths());
        com.aspose.email.system.collections.generic.List responseItems = getItemList(getItemRequest);

    	loadAttachments((ItemType)(responseItems.get(0)));
        
        MapiMessage message = ItemConverter.toMapiMessage((ItemType)(responseItems.get(0)), this);

        return message;
    }

    private void loadAttachments(ItemType item)
    {
        if(item.getAttachments() != null  && item.getAttachments().size() > 0)
        {
            RequestAttachmentIdType[] arrAttachmentIds = new RequestAttachmentIdType[item.getAttachments().size()];

        	for(int i= 0; i < item.getAttachments().size(); i++)
            {
                AttachmentType curr_att = (AttachmentType)item.getAttachmentsEx().get(i);
                RequestAttachmentIdType attachmentId = new RequestAttachmentIdType();
                String curr_id = curr_att.getAttachmentId().getId();
                attachmentId.setId(curr_id);
                arrAttachmentIds[i] =  attachmentId;

            }
            
            GetAttachmentType request = new GetAttachmentType();
            request.setAttachmentIds(arrAttachmentIds);
            request.setAttachmentShape(new AttachmentResponseShapeType());
            
            GetAttachmentResponseType response =  createRequest().getAttachment(request);
            
            List responseItems = response.getResponseMessages().getItems();
            for(int i=0;i<responseItems.size();i++)
            {
            	AttachmentInfoResponseMessageType currentResponse = (AttachmentInfoResponseMessageType) TypeHelper.tryCast(responseItems.get(i), AttachmentInfoResponseMessageType.class);
            	if(currentResponse != null && currentResponse.getAttachments().getItemAttachmentOrFileAttachment().size() > 0)
                {

                    FileAttachmentType fat = (FileAttachmentType) TypeHelper.tryCast(currentResponse.getAttachments().get(0), FileAttachmentType.class);
                    if(fat != null)
                    {
                    	((FileAttachmentType)item.getAttachmentsEx().get(i)).setContent(fat.getContent());
                    }
                     
                    ItemAttachmentType iat = (ItemAttachmentType) TypeHelper.tryCast(currentResponse.getAttachments().get(0), ItemAttachmentType.class);
                    if(iat != null)
                    {
                    	((ItemAttachmentType)item.getAttachmentsEx().get(i)).setItem(iat.getItem());
                    	loadAttachments(iat.getItem());
                    }

                }
            } 

        }
 
    }

    public String[] listItems(String folderUri)
    {
    	return listItems(folderUri, null, false);
    }

    public String[] listItems(String folderUri, MailQuery query)
    {
    	return listItems(folderUri, query, false);
    }

    public String[] listItems(String folderUri, MailQuery query, boolean recursive)
    {
    	com.aspose.email.system.collections.generic.List responseItems = new com.aspose.email.system.collections.generic.List();
    	com.aspose.email.system.collections.generic.List ids = new com.aspose.email.system.collections.generic.List();

        collectItems(responseItems, null, folderUri, 0, query, recursive);
        
        for (ItemType item : (Iterable<ItemType>) responseItems)
        {
        	if(TypeHelper.isInstance(item, TaskType.class))
            {
        		ids.addItem(formatItemId(item.getItemId()));
            }else
                ids.addItem(item.getItemId().getId());
        	
        }
        
        return (String[]) ids.toArray(new String[]{});
    }

    protected com.aspose.email.system.collections.generic.List listItemsInFolder(String folderUri, int maxItems, MailQuery query, boolean recursive)
    {
        com.aspose.email.system.collections.generic.List responseItems = new com.aspose.email.system.collections.generic.List();
        collectItems(responseItems, null, folderUri, maxItems, query, recursive);
        return responseItems;
    }

    protected com.aspose.email.system.collections.generic.List listItemsPagedByQuery(PageInfo pageInfo, MailQuery query, String folderUri)
    {
        com.aspose.email.system.collections.generic.List items = new com.aspose.email.system.collections.generic.List();
        collectItems(items,  pageInfo, folderUri, 0, query, false);
        return items;
    }

    protected com.aspose.email.system.collections.generic.List listItemsPagedByFolder(PageInfo pageInfo, String folderUri, MailQuery query)
    {
        com.aspose.email.system.collections.generic.List items = new com.aspose.email.system.collections.generic.List();
        collectItems(items, pageInfo, folderUri, 0, query, false);
        return items;
    }

    protected void collectItems(com.aspose.email.system.collections.generic.List responseItems, PageInfo requiredPage, String folderUri, int maxItems, MailQuery query,boolean recursive)
    {
		if (requiredPage != null && recursive) {
			throw new AsposeException(StringHelper
					.concat(new String[]{"Inadmissible combination of parameters. ",
							StringDecoder.decode(new byte[] {})}));
		}

		responseItems.addRange(Array.toGenericList(fetchItemsPage(
				requiredPage, folderUri, maxItems, query)));

		if (requiredPage != null || (maxItems > 0 && responseItems.size() >= maxItems)) {
            return;
		}
		if (!recursive) {
			return;
		} else {

			ExchangeFolderInfoCollection listSubFolders =  listSubFolders(folderUri);

            Iterator iterator = listSubFolders.iterator();
            while (iterator.hasNext())
	        {
                collectItems(responseItems, requiredPage, ((ExchangeFolderInfo) iterator.next()).getUri(), maxItems - responseItems.size(), query, recursive);
            	if ((maxItems > 0) && (responseItems.size() >= maxItems)) 
                    return;
	        }
		}
    }

private static final PathToUnindexedFieldType internetMessageHeadersPath = createFieldPath(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS);

	protected ItemType[] fetchItemsPage(PageInfo page, String mailboxUri,
			int maxItems, MailQuery query) {
		ServiceInvoker _Service = createRequest();
		if (page != null) {
			IndexedPageViewType _IndexedPageView = new IndexedPageViewType();
			_IndexedPageView.setMaxEntriesReturned(page.getItemsPerPage());
			_IndexedPageView.setOffset(page.getPageOffset()
					* page.getItemsPerPage());
			_IndexedPageView.setBasePoint(IndexBasePointType.BEGINNING);
			FindItemType _FindItemRequest = new FindItemType();
			_FindItemRequest.setTraversal(ItemQueryTraversalType.SHALLOW);
			_FindItemRequest.setItemShape(new ItemResponseShapeType());
			_FindItemRequest.getItemShape().setBaseShape(
					DefaultShapeNamesType.ID_ONLY);
			_FindItemRequest.setParentFolderIds(new BaseFolderIdType[1]);
			_FindItemRequest.getParentFolderIds().add(resolveFolderId(mailboxUri));
			_FindItemRequest.setItem(_IndexedPageView);
			if (query != null)
				_FindItemRequest.setRestriction(buildRestriction(query));
			FindItemResponseType _FindItemResponse = _Service
					.findItem(_FindItemRequest);
			if ((_FindItemResponse.getResponseMessages().getItems()) == null || (_FindItemResponse.getResponseMessages().getItems().size() <= 0)) {
				return new ItemType[0];
			} else {
				FindItemResponseMessageType _FindItemResponseMessage = (FindItemResponseMessageType) _FindItemResponse.getResponseMessages().getItems().get(0);
				if ((_FindItemResponseMessage.getRootFolder() == null) || ((_FindItemResponseMessage.getRootFolder().getItems()) == null)) {
					return new ItemType[0];
				} else {
					FindItemParentType _FindItemParent = _FindItemResponseMessage
							.getRootFolder();
					ItemType[] _Items = ((_FindItemParent.getItems().getItems()) == null ) ? new ItemType[0]
							: _FindItemParent.getItems().getItems();
					if(_FindItemParent.getIncludesLastItemInRangeSpecified()) page.setLastPage(_FindItemParent.isIncludesLastItemInRange());
					if (_FindItemParent.getTotalItemsInViewSpecified()) {
						page.setTotalCount(_FindItemParent.getTotalItemsInView());
						if (_IndexedPageView.getOffset() + _Items.length >= page.getTotalCount()) {
							page.setLastPage(true);
						}
					}
					return _Items;
				}
			}
		}
		// List items
		if (maxItems <= 0) {
			maxItems = Integer.MAX_VALUE;
		}
		int _BatchSize = maxItems;

		int _BatchOffset = 0;
		List _Items_2 = new List();
		while (true) {
			// Prepare request
			IndexedPageViewType _IndexedPageView_2 = new IndexedPageViewType();
			_IndexedPageView_2.setMaxEntriesReturned(_BatchSize);
			_IndexedPageView_2.setOffset(_BatchOffset);
			_IndexedPageView_2.setBasePoint(IndexBasePointType.BEGINNING);
			FindItemType _FindItemRequest_2 = new FindItemType();
			_FindItemRequest_2.setTraversal(ItemQueryTraversalType.SHALLOW);
			_FindItemRequest_2.setItemShape(new ItemResponseShapeType());
			_FindItemRequest_2.getItemShape().setBaseShape(
					DefaultShapeNamesType.ID_ONLY);
			_FindItemRequest_2.setParentFolderIds(
					new BaseFolderIdType[] { resolveFolderId(mailboxUri) });
			_FindItemRequest_2.setItem(_IndexedPageView_2);
			if (query != null)
				_FindItemRequest_2.setRestriction(buildRestriction(query));
			FindItemResponseType _FindItemResponse_2 = _Service
					.findItem(_FindItemRequest_2);
			if ((_FindItemResponse_2.getResponseMessages().getItems()) == null || (_FindItemResponse_2.getResponseMessages().getItems().size() <= 0)) {
				return new ItemType[0];
			} else {
				FindItemResponseMessageType _FindItemResponseMessage_2 = (FindItemResponseMessageType) _FindItemResponse_2.getResponseMessages().getItems().get(0);
				if ((_FindItemResponseMessage_2.getRootFolder() == null) || ((_FindItemResponseMessage_2.getRootFolder().getItems()) == null)) {
					return new ItemType[0];
				} else {
					FindItemParentType _FindItemParent_2 = _FindItemResponseMessage_2.getRootFolder();
					ItemType[] _Items_5 = ((_FindItemParent_2.getItems().getItems()) == null ) ? new ItemType[0]: _FindItemParent_2.getItems().getItems();
					// Append
					for (ItemType item : _Items_5) {
						if (_Items_2.size() < maxItems) {
							_Items_2.addItem(item);
						}
					}
					// Check conditions for break
					if ((_Items_2.size() == maxItems)
							|| ((_FindItemParent_2.getTotalItemsInViewSpecified()) && (_Items_2
									.size() == _FindItemParent_2
									.getTotalItemsInView().intValue()))
							|| ((_FindItemParent_2.getIncludesLastItemInRangeSpecified()) && (_FindItemParent_2.isIncludesLastItemInRange()))) {
						break;
					} else {
						// Adjust offset
						_BatchOffset = _FindItemParent_2.getIndexedPagingOffset();
						_BatchSize = _Items_5.length;
					}
				}
			}
		}
		return (ItemType[]) _Items_2.toArray(new ItemType[0]);
	}

	/**
	 * Query messages.
	 *
	 * @param mailboxUri Mailbox URI.
	 * @return Messages collection.
	 */
	public ExchangeMessageInfoCollection findMessages(java.lang.String mailboxUri) {
		if (StringHelper.isNullOrEmpty(mailboxUri))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		return queryMessages(mailboxUri, 0, null, false, null);
	}

	/**
	 * Query messages.
	 *
	 * @param folderURI Mailbox URI.
	 * @param options Listing options.
	 * @param properties Names of the properties to fetch.
	 * @return Messages collection.
	 */
	public ExchangeMessageInfoCollection listMessages(java.lang.String folderURI, int options, java.lang.Iterable properties) {
		// Prepare required paths
		List requiredPaths = new List();
		if (properties != null) {
			for (String _Property : (java.lang.Iterable<String>) properties) {
				requiredPaths.addItem(PropertyDescriptor.parse(_Property));
			}
		}
		return queryMessages(folderURI, 0, null, false, requiredPaths);
	}

	/**
	 * Query messages.
	 *
	 */
	public ExchangeMessageInfoCollection listMessages() {
		return queryMessages(getMailboxInfo().getInboxUri(), 0, null, false,
				null);
	}

	/**
	 * Query messages.
	 *
	 * @param folderURI Mailbox URI.
	 * @param options Listing options.
	 * @param properties Property descriptors to fetch.
	 * @return Messages collection.
	 */
	public ExchangeMessageInfoCollection listMessagesByPropertyDescriptor(java.lang.String folderURI, int options, java.lang.Iterable properties) {
		return queryMessagesByOption(folderURI, 0, null, options, properties);
	}

	/**
	 * Query messages.
	 *
	 * @param uris Message item ids.
	 * @return Messages collection.
	 */
	public ExchangeMessageInfoCollection listMessages(java.lang.Iterable uris) {
		if (uris == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		// Make list of items to query
		List _Items = new List();
		for (String uri : (java.lang.Iterable<String>) uris) {
			ItemType _Item = new ItemType();
			_Item.setItemId(new ItemIdType());
			_Item.getItemId().setId(uri);
			_Items.addItem(_Item);
		}

		// Query messages
		return fetchMessageInfos(_Items, Array.toGenericList(new PropertyDescriptor[0]));
	}

	/**
	 * Query messages from specified public folder.
	 *
	 * @param folderUri The Public Folder URI.
	 * @return Messages collection.
	 */
	public ExchangeMessageInfoCollection listMessagesFromPublicFolder(
			java.lang.String folderUri) {
		return queryMessages(folderUri, 0, null, false, null);
	}

	/**
	 * Query messages from specified public folder.
	 *
	 * @param folderInfo The public folder.
	 * @return Messages collection.
	 */
	public ExchangeMessageInfoCollection listMessagesFromPublicFolder(
			com.aspose.email.ExchangeFolderInfo folderInfo) {
		return queryMessages(folderInfo.getUri(), 0, null, false, null);
	}

	/**
	 * Query messages.
	 *
	 * @param folderName Mailbox URI.
	 * @param options Listing options.
	 * @return Messages collection.
	 */
	public ExchangeMessageInfoCollection listMessagesByOption(
			java.lang.String folderName, int options) {
		return queryMessagesByOption(folderName, 0, null, options, null);
	}

	/**
	 * Query messages.
	 *
	 * @param folderName Mailbox URI.
	 * @param max Maximum number of messages to return.
	 * @param options Listing options.
	 * @return Messages collection.
	 */
	public ExchangeMessageInfoCollection listMessagesByOption(
			java.lang.String folderName, int max, int options) {
		return queryMessagesByOption(folderName, max, null, options, null);
	}

	/**
	 * Query messages.
	 *
	 * @param folderURI Mailbox URI.
	 * @param onlyUnread Retrieve unread messages only.
	 * @return Messages collection.
	 */
	public ExchangeMessageInfoCollection listMessages(java.lang.String folderURI, boolean onlyUnread) {
		return queryMessages(folderURI, 0, null, onlyUnread, null);
	}

    /**
     * Query messages with the specified query.
     *
     * @param folderURI Mailbox URI
     * @param query A mail query with specifics filtering requirements
     * @return Returns mail messages
     */
	public ExchangeMessageInfoCollection listMessages(
			java.lang.String folderURI, MailQuery query) {
		return queryMessages(folderURI, 0, query, false, null);
	}

	/**
	 * Query messages based on a mail query
	 *
	 * @param folderURI Mailbox URI
	 * @param query A mail query with specifics filtering requirements
	 * @return Returns mail messages
	 */

	public ExchangeMessageInfoCollection listMessages(
			java.lang.String folderURI, MailQuery query, boolean onlyUnread) {
		return queryMessages(folderURI, 0, query, onlyUnread, null);
	}

	/**
	 * Query messages
	 * @param folderURI Mailbox URI
	 * @param maxItems Maximum number of items to list.
	 * @param query A mail query with specifics filtering requirements
	 * @return Returns mail messages
	 */
	public ExchangeMessageInfoCollection listMessages(java.lang.String folderURI, int maxItems, MailQuery query) {
		return queryMessages(folderURI, maxItems, query, false, null);
	}

    /**
     * Query messages
     * @param folderURI Mailbox URI
     * @param maxItems Maximum number of items to list.
     * @param query A mail query with specifics filtering requirements
     * @return Returns mail messages
     */
	public ExchangeMessageInfoCollection listMessages(java.lang.String folderURI, int maxItems, MailQuery query, boolean onlyUnread) {
		return queryMessages(folderURI, maxItems, query, onlyUnread, null);
	}

	/**
	 * Query messages sequentially.
	 *
	 * @param folderUri The folder URI.
	 * @param itemsPerPage The number of mail items per page.
	 * @return Paged mail messages.
	 */
	public ExchangeMessagePageInfo listMessagesByPage(String folderUri,
			int itemsPerPage) {
		com.aspose.email.ExchangeMessagePageInfo pageInfo = new com.aspose.email.ExchangeMessagePageInfo(
				itemsPerPage);
		addPageMessages(pageInfo.getItems(), pageInfo, folderUri);
		return pageInfo;
	}

	/**
	 * Query messages sequentially with the specified query.
	 *
	 * @param folderUri The folder URI.
	 * @param query The mail query for filtering messages
	 * @param itemsPerPage The number of mail items per page
	 * @return Paged mail messages
	 */
	public ExchangeMessagePageInfo listMessagesByPage(java.lang.String folderUri, MailQuery query, int itemsPerPage) {

		com.aspose.email.ExchangeMessagePageInfo pageInfo = new com.aspose.email.ExchangeMessagePageInfo(itemsPerPage);
		addQueriedPageMessages(pageInfo.getItems(), query, pageInfo, folderUri);
		return pageInfo;
	}

	/**
	 * Query messages sequentially.
	 *
	 * @param folderUri The folder URI.
	 * @param pageOffset The zero based offset within the page.
	 * @param itemsPerPage The number of mail items per page.
	 * @return Paged mail messages.
	 */
	public ExchangeMessagePageInfo listMessagesByPage(String folderUri,
			int pageOffset, int itemsPerPage) {
		com.aspose.email.ExchangeMessagePageInfo pageInfo = new com.aspose.email.ExchangeMessagePageInfo(
				pageOffset, itemsPerPage);
		addPageMessages(pageInfo.getItems(), pageInfo, folderUri);
		return pageInfo;
	}

	/**
	 * Query messages sequentially with the specified query.
	 *
	 * @param folderUri The folder URI.
	 * @param pageOffset The zero based offset within the page.
	 * @param itemsPerPage The number of mail items per page.
	 * @return Paged mail messages.
	 */
	public ExchangeMessagePageInfo listMessagesByPage(java.lang.String folderUri, MailQuery query, int pageOffset, int itemsPerPage) 	{
		com.aspose.email.ExchangeMessagePageInfo pageInfo 
				= new com.aspose.email.ExchangeMessagePageInfo(pageOffset, itemsPerPage);
		addQueriedPageMessages(pageInfo.getItems(), query, pageInfo,
				folderUri);
		return pageInfo;
	}

	/**
	 * Query messages sequentially
	 * @param folderUri The folder URI
	 * @param pageOffset The zero based offset within the page
	 * @param itemsPerPage The number of mail items per page
	 * @param options Listing options
	 * @return Paged mail items
	 */
	public ExchangeMessagePageInfo listMessagesByPage(java.lang.String folderUri, int pageOffset, int itemsPerPage, int options) {
		com.aspose.email.ExchangeMessagePageInfo pageInfo = new com.aspose.email.ExchangeMessagePageInfo(pageOffset, itemsPerPage);
		addPageMessages(pageInfo.getItems(), pageInfo, folderUri);
		return pageInfo;
	}

	/**
	 * Query messages sequentially.
	 *
	 * @param folderUri The folder URI.
	 * @param page The page information.
	 * @return Paged mail items.
	 */
	public ExchangeMessagePageInfo listMessagesByPage(java.lang.String folderUri, com.aspose.email.PageInfo page) {
		return listMessagesByPage(folderUri, page, 0);
	}

	/**
	 * Query messages sequentially
	 * @param folderUri The folder URI
	 * @param page The page information
	 * @param options listing options
	 * @return   Paged mail items
	 */
	public ExchangeMessagePageInfo listMessagesByPage(java.lang.String folderUri, com.aspose.email.PageInfo page, int options) {
		ExchangeMessagePageInfo pageInfo = (ExchangeMessagePageInfo) Operators.as(page, ExchangeMessagePageInfo.class);
		addPageMessages(pageInfo.getItems(), pageInfo, folderUri);
		return pageInfo;
	}

	/**
	 * Query messages.
	 *
	 * @param folderURI Mailbox URI.
	 * @param max Maximum number of messages to return.
	 * @param query A mail query.
	 * @param onlyUnread Retrieve unread messages only.
	 * @param requiredPaths Required properties.
	 * @return Messages collection.
	 */
	private ExchangeMessageInfoCollection queryMessages(java.lang.String folderURI, int max, MailQuery query, boolean onlyUnread, java.lang.Iterable requiredPaths) {
		if (StringHelper.isNullOrEmpty(folderURI))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		java.lang.Iterable items = listItemsInFolder(folderURI, max, query, onlyUnread);
		return fetchMessageInfos(items, requiredPaths);
	}

	/**
	 * Query messages.
	 *
	 * @param folderURI Mailbox URI.
	 * @param max Maximum number of messages to return.
	 * @param query A mail query.
	 * @param options Listing options.
	 * @param requiredPaths Required properties.
	 * @return Messages collection.
	 */
	private ExchangeMessageInfoCollection queryMessagesByOption(String folderURI, int max, MailQuery query, int options, java.lang.Iterable requiredPaths) {
		if (folderURI == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (StringHelper.isNullOrEmpty(folderURI)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		boolean onlyUnread = (options & 1) == 1;
		java.lang.Iterable items = listItemsInFolder(folderURI, max, query, onlyUnread);

		// Query full data
		return fetchMessageInfos(items, requiredPaths);
	}

	/**
	 * Add page messages.
	 *
	 * @param messages Messages collection.
	 * @param page Paged mail items.
	 * @param folderUri The Folder URI.
	 */
	private void addPageMessages(
			com.aspose.email.ExchangeMessageInfoCollection messages,
			com.aspose.email.PageInfo page, String folderUri) {
		addQueriedPageMessages(messages, null, page, folderUri);
	}

	/**
	 * Add paged and queried messages.
	 *
	 * @param messages Messages collection.
	 * @param query A mail query.
	 * @param page Paged mail items.
	 * @param folderUri The Folder URI.
	 */
	private void addQueriedPageMessages(com.aspose.email.ExchangeMessageInfoCollection messages, com.aspose.email.MailQuery query, com.aspose.email.PageInfo page, String folderUri) {
		java.lang.Iterable items = listItemsPagedByQuery(page, query, folderUri);
		java.util.Iterator generator = fetchMessageInfos(items, Array.toGenericList(new PropertyDescriptor[0])).iterator();
		while (generator.hasNext()) {
			messages.addItem((com.aspose.email.ExchangeMessageInfo) generator.next());
		}
	}

	/**
	 * Query messages.
	 *
	 * @param items List of items to query
	 * @param requiredPaths Required paths
	 * @return Messages collection
	 */
	private ExchangeMessageInfoCollection fetchMessageInfos(java.lang.Iterable items, java.lang.Iterable requiredPaths) {
		// Check if any items to query
		if (items == null) {
			return new ExchangeMessageInfoCollection();
		}
		List itemsGroups = batchItemsByFolder(items);
		if ((itemsGroups.size() == 0) || (((List) itemsGroups.get_Item(0)).size() == 0)) {
			// No items to fetch
			return new ExchangeMessageInfoCollection();
		} else {
			List _PropertyPaths = new List();
			
			if (requiredPaths != null) {
				for (PropertyDescriptor property : (java.lang.Iterable<PropertyDescriptor>) requiredPaths) {
					_PropertyPaths.add(property);
				}
			}
			
			// Perform batch processing
			List _FetchedItems = new List();
			for (List _TypizedItemList : (java.lang.Iterable<List>) itemsGroups) {
				while (_TypizedItemList.size() > 0) {
					// Prepare request
					GetItemType _GetItem = new GetItemType();
					_GetItem.setItemIds(new BaseItemIdType[_TypizedItemList.size()]);
					for (ItemType _Item : (java.lang.Iterable<ItemType>) _TypizedItemList) {
						ItemIdType _ItemId = new ItemIdType();
						_ItemId.setId(_Item.getItemId().getId());
						_GetItem.getItemIds().add(_ItemId);
					}
					_GetItem.setItemShape(new ItemResponseShapeType());
					_GetItem.getItemShape().setBaseShape(
							DefaultShapeNamesType.ID_ONLY);
					_GetItem.getItemShape()
							.setAdditionalProperties(
									buildPaths(_PropertyPaths,
											buildPropertyPaths(TypeHelper.getType(_TypizedItemList.get_Item(0)))));
					// Invoke
					GetItemResponseType _GetItemResponse = createRequest()
							.getItem(_GetItem);
					for (ItemInfoResponseMessageType _GetItemResponseMessage : (java.util.List<ItemInfoResponseMessageType>) _GetItemResponse
							.getResponseMessages().getItems()) {
						if (_GetItemResponseMessage.getResponseClass() == ResponseClassType.SUCCESS) {
							ItemType _Item_2 = (ItemType) _GetItemResponseMessage.getItems().getItemOrMessageOrCalendarItem().get(0);
							_FetchedItems.addItem(_Item_2);
							// Remove fetched item
							removeItemById(_TypizedItemList, _Item_2.getItemId().getId());
						} else {
							// A transient error leaves the item in the list, so it is requested again
							if (_GetItemResponseMessage.getResponseCode() != ResponseCodeType.ERROR_INTERNAL_SERVER_TRANSIENT_ERROR) {
								throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
										new Object[] { _GetItemResponseMessage.getResponseCode(), _GetItemResponseMessage.getMessageText() }));
							}
						}
					}
				}
			}
			// Create messages info
			com.aspose.email.ExchangeMessageInfoCollection messages 
					= new com.aspose.email.ExchangeMessageInfoCollection();
			for (ItemType _Item_3 : (java.lang.Iterable<ItemType>) _FetchedItems) {
				messages.addItem(toMessageInfo(_Item_3));
			}
			return messages;
		}
	}

	private List batchItemsByFolder(java.lang.Iterable items) {
		// Prepare
		List result = new List();
		List lastFolderItems = new List();
		int batchSize = 0;
		// Split into batches of at most 1000 consecutive items of the same type
		TypeInfo lastItemType = null;
		java.util.Iterator generator = items.iterator();
		if (generator.hasNext()) {
			lastItemType = TypeHelper.getType(generator.next());
		}
		for (ItemType item : (java.lang.Iterable<ItemType>) items) {
			if ((batchSize >= 1000)
					|| (TypeHelper.getType(item) != lastItemType)) {
				batchSize = 0;
				result.addItem(lastFolderItems);
				lastFolderItems = new List();
			}
			batchSize++;
			lastFolderItems.addItem(item);
			lastItemType = TypeHelper.getType(item);
		}
		result.addItem(lastFolderItems);
		return result;
	}

	/**
	 * List property paths for message type.
	 *
	 * @param messageType Message type.
	 * @return Property paths.
	 */
	private List buildPropertyPaths(TypeInfo messageType) {
		List _PropertyPaths = new List();
		_PropertyPaths.addItem(attachmentsPath);

		if (Operators.typeOf(MessageType.class).isAssignableFrom(messageType)) {
			_PropertyPaths.addRange(Array.toGenericList(new BasePathToElementType[] {
					dateTimeCreatedPath, dateTimeReceivedPath,
					dateTimeSentPath, isDraftPath, isFromMePath,
					hasAttachmentsPath, isUnmodifiedPath, itemClassPath,
					isSubmittedPath, isResendPath, displayCcPath,
					displayToPath, attachmentsPath,
					itemLastModifiedTimePath, itemSizePath, itemSubjectPath,
					internetMessageHeadersPath, isReadPath,
					internetMessageIdPath, messageSenderPath,
					ccRecipientsPath, messageToRecipientsPath,
					bccRecipientsPath, fromPath }));
		} else if (Operators.typeOf(PostItemType.class)
				.isAssignableFrom(messageType)) {
			_PropertyPaths.addRange(Array.toGenericList(new BasePathToElementType[] {
					dateTimeCreatedPath, dateTimeReceivedPath,
					dateTimeSentPath, isDraftPath, isFromMePath,
					hasAttachmentsPath, isUnmodifiedPath, itemClassPath,
					isSubmittedPath, isResendPath, displayCcPath,
					displayToPath, attachmentsPath,
					itemLastModifiedTimePath, itemSizePath, itemSubjectPath,
					internetMessageHeadersPath, isReadPath,
					internetMessageIdPath, fromPath }));
		} else {
			_PropertyPaths.addRange(Array.toGenericList(new BasePathToElementType[] {
					dateTimeCreatedPath, dateTimeReceivedPath,
					dateTimeSentPath, isDraftPath, isFromMePath,
					hasAttachmentsPath, isUnmodifiedPath, itemClassPath,
					isSubmittedPath, isResendPath, displayCcPath,
					displayToPath, attachmentsPath,
					itemLastModifiedTimePath, itemSizePath, itemSubjectPath,
					internetMessageHeadersPath }));
		}
		return _PropertyPaths;
	}

protected Dictionary idLookup = new Dictionary();

    // Removes the first item whose id equals the given id.
    private void removeItemById(com.aspose.email.system.collections.generic.List items, String id) {
        for (int i = 0; i < items.size(); i++) {
            if (StringHelper.areEqual(((ItemType) items.get_Item(i)).getItemId().getId(), id)) {
                items.removeAt(i);
                return;
            }
        }
    }

    private static PathToUnindexedFieldType createFieldPath(UnindexedFieldURIType uri) {
        PathToUnindexedFieldType path = new PathToUnindexedFieldType();
        path.setFieldURI(uri);
        return path;
    }

    public ExchangeFolderInfoCollection listPublicFolders() {
        FindFolderType request = new FindFolderType();
        request.setFolderShape(new FolderResponseShapeType());
        request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        final DistinguishedFolderIdType folderId = new DistinguishedFolderIdType();
        folderId.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);
        request.setParentFolderIds(new BaseFolderIdType[] { folderId });
        com.aspose.email.system.collections.generic.List visiblePaths = new com.aspose.email.system.collections.generic.List();
        visiblePaths.addRange(Array.toGenericList(new PropertyDescriptor[] { KnownPropertyList.ATTRIBUTE_HIDDEN }));
        request.getFolderShape().setAdditionalProperties(
                buildPaths(visiblePaths, toPathList(request.getFolderShape().getAdditionalProperties())));
        request.setTraversal(FolderQueryTraversalType.SHALLOW);

        FindFolderResponseType response = this.createRequest().findFolder(request);
        FindFolderResponseMessageType resMessage = (FindFolderResponseMessageType) ResponseCodeHelper.safeCast(
                response.getResponseMessages().getItems().get(0), FindFolderResponseMessageType.class);
        if ((resMessage == null) || (resMessage.getResponseClass() != ResponseClassType.SUCCESS)) {
            return new ExchangeFolderInfoCollection();
        } else {
            ExchangeFolderInfoCollection returnvalue = new ExchangeFolderInfoCollection();
            for (BaseFolderType folder : (List<BaseFolderType>) resMessage.getRootFolder().getFolders()
                    .getFolderOrCalendarFolderOrContactsFolder()) {
                returnvalue.addItem(this.toExchangeFolderInfo(folder));
            }

            return returnvalue;
        }

    }

    public ExchangeFolderInfoCollection listSubFolders(final String uri) {
        return this.listSubFoldersByPath(uri, null);
    }

    private ExchangeFolderInfoCollection listSubFoldersByPath(final String uri, final String path) {
        if (StringHelper.isNullOrEmpty(uri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        } else {
            BaseFolderIdType id = this.resolveFolderId2(uri);
            return this.findSubFolders(id, path);
        }
    }

    private ExchangeFolderInfoCollection findSubFolders(final BaseFolderIdType id, final String path) {
        if (id == null) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        } else {
            FindFolderType request = new FindFolderType();
            request.setTraversal(FolderQueryTraversalType.SHALLOW);
            request.setParentFolderIds(new BaseFolderIdType[] { id });
            request.setFolderShape(new FolderResponseShapeType());
            request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
            com.aspose.email.system.collections.generic.List visiblePaths = new com.aspose.email.system.collections.generic.List();
            visiblePaths.addRange(Array.toGenericList(new PropertyDescriptor[] { KnownPropertyList.ATTRIBUTE_HIDDEN, KnownPropertyList.MESSAGE_SIZE }));
            request.getFolderShape().setAdditionalProperties(
                    buildPaths(visiblePaths, toPathList(request.getFolderShape().getAdditionalProperties())));
            String rootDir = null;
            String subDir = null;
            if (path != null) {
                int idx = StringHelper.indexOf(path, "/");
                rootDir = this.getUseSlashAsFolderSeparator() && (idx >= 0) ? StringHelper.substring(path, 0, idx) : path;
                subDir = this.getUseSlashAsFolderSeparator() && (idx >= 0) ? StringHelper.substringFrom(path, idx + 1) : null;
            }

            if (!StringHelper.isNullOrEmpty(rootDir)) {
                IsEqualToType equalTo = new IsEqualToType();
                equalTo.setItem(createFieldPath(UnindexedFieldURIType.FOLDER_DISPLAY_NAME));
                equalTo.setFieldURIOrConstant(new FieldURIOrConstantType());
                ConstantValueType constValue = new ConstantValueType();
                constValue.setValue(rootDir);
                equalTo.getFieldURIOrConstant().setItem(constValue);
                request.setRestriction(new RestrictionType());
                request.getRestriction().setItem(equalTo);
            }

            FindFolderResponseType response = this.createRequest().findFolder(request);
            FindFolderResponseMessageType resMessage = (FindFolderResponseMessageType) response.getResponseMessages()
                    .getItems().get(0);
            ExchangeFolderInfoCollection returnvalue = new ExchangeFolderInfoCollection();
            if (resMessage.getResponseClass() == ResponseClassType.SUCCESS) {
                for (BaseFolderType folder : (List<BaseFolderType>) resMessage.getRootFolder().getFolders()
                        .getFolderOrCalendarFolderOrContactsFolder()) {
                    ExchangeFolderInfo info = this.toExchangeFolderInfo(folder);
                    returnvalue.addItem(info);
                    if (this.getUseSlashAsFolderSeparator() && !StringHelper.isNullOrEmpty(subDir)
                            && StringHelper.areEqual(StringHelper.normalize(info.getDisplayName()),
                                    StringHelper.normalize(rootDir))) {
                        return this.listSubFoldersByPath(info.getUri(), subDir);
                    }
                }
            }

            return returnvalue;
        }
    }

    public ExchangeFolderPageInfo listSubFoldersByPage(final String uri, PageInfo pageInfo) {
        if (StringHelper.isNullOrEmpty(uri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        } else {
            ExchangeFolderPageInfo paginationResult = (ExchangeFolderPageInfo) pageInfo;
            BaseFolderIdType id = this.resolveFolderId2(uri);
            IndexedPageViewType paging = new IndexedPageViewType();
            paging.setMaxEntriesReturned(paginationResult.getItemsPerPage() > 0 ? paginationResult.getItemsPerPage()
                    : Integer.MAX_VALUE);
            paging.setOffset(paginationResult.getItemsPerPage() * paginationResult.getPageOffset());
            paging.setBasePoint(IndexBasePointType.BEGINNING);
            FindFolderType request = new FindFolderType();
            request.setTraversal(FolderQueryTraversalType.SHALLOW);
            request.setParentFolderIds(new BaseFolderIdType[] { id });
            request.setFolderShape(new FolderResponseShapeType());
            request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
            com.aspose.email.system.collections.generic.List visiblePaths = new com.aspose.email.system.collections.generic.List();
            visiblePaths.addRange(Array.toGenericList(new PropertyDescriptor[] { KnownPropertyList.ATTRIBUTE_HIDDEN }));
            request.getFolderShape().setAdditionalProperties(
                    buildPaths(visiblePaths, toPathList(request.getFolderShape().getAdditionalProperties())));
            if (paginationResult.getItemsPerPage() > 0) {
                request.setItem(paging);
            }

            FindFolderResponseType response = this.createRequest().findFolder(request);
            FindFolderResponseMessageType resp = null;
            if ((response.getResponseMessages().getItems() == null)
                    || (response.getResponseMessages().getItems().size() == 0)) {
                return paginationResult;
            } else {
                resp = (FindFolderResponseMessageType) response.getResponseMessages().getItems().get(0);
                if (resp.getResponseClass() != ResponseClassType.SUCCESS) {
                    throw new InvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{ResponseCodeHelper.toText(resp.getResponseCode()), resp.getMessageText()}));
                } else {
                    List<?> folderResults = resp.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder();
                    if (resp.getRootFolder().getTotalItemsInViewSpecified()) {
                        paginationResult.setTotalCount(resp.getRootFolder().getTotalItemsInView());
                    }

                    if (resp.getRootFolder().getIncludesLastItemInRangeSpecified()) {
                        paginationResult.setLastPage(resp.getRootFolder().isIncludesLastItemInRange());
                    }

                    for (BaseFolderType folder : ((Iterable<BaseFolderType>) folderResults)) {
                        paginationResult.getItems().addItem(this.toExchangeFolderInfo(folder));
                    }

                    return paginationResult;
                }
            }
        }
    }

    public ExchangeFolderPageInfo listSubFoldersByPage(final String uri, final int itemsPerPage) {
        return this.listSubFoldersByPage(uri, new ExchangeFolderPageInfo(itemsPerPage, 0));
    }

    public ExchangeFolderPageInfo listSubFoldersByPage(final String uri, final int itemsPerPage, final int page) {
        return this.listSubFoldersByPage(uri, new ExchangeFolderPageInfo(itemsPerPage, page));
    }

    public void updateSubscription() {
        BaseFolderIdType finfo = null;
        this.resetSubscription();
        this.ewsRequestSender = this.createRequest();
        if (this.folderEventIds == null) {
            this.folderEventIds = new Dictionary();
            finfo = (BaseFolderIdType) this.resolveFolderId2(this.getMailboxInfo().getRootUri());
            this.folderEventIds.addItem(((FolderIdType) finfo).getId(), Integer.valueOf(1));
            finfo = (BaseFolderIdType) this.resolveFolderId2(this.getMailboxInfo().getCalendarUri());
            this.folderEventIds.addItem(((FolderIdType) finfo).getId(), Integer.valueOf(2));
            finfo = (BaseFolderIdType) this.resolveFolderId2(this.getMailboxInfo().getContactsUri());
            this.folderEventIds.addItem(((FolderIdType) finfo).getId(), Integer.valueOf(3));
            finfo = (BaseFolderIdType) this.resolveFolderId2(this.getMailboxInfo().getDeletedItemsUri());
            this.folderEventIds.addItem(((FolderIdType) finfo).getId(), Integer.valueOf(4));
            finfo = (BaseFolderIdType) this.resolveFolderId2(this.getMailboxInfo().getDraftsUri());
            this.folderEventIds.addItem(((FolderIdType) finfo).getId(), Integer.valueOf(5));
            finfo = (BaseFolderIdType) this.resolveFolderId2(this.getMailboxInfo().getInboxUri());
            this.folderEventIds.addItem(((FolderIdType) finfo).getId(), Integer.valueOf(6));
            finfo = (BaseFolderIdType) this.resolveFolderId2(this.getMailboxInfo().getJournalUri());
            this.folderEventIds.addItem(((FolderIdType) finfo).getId(), Integer.valueOf(7));
            finfo = (BaseFolderIdType) this.resolveFolderId2(this.getMailboxInfo().getNotesUri());
            this.folderEventIds.addItem(((FolderIdType) finfo).getId(), Integer.valueOf(8));
            finfo = (BaseFolderIdType) this.resolveFolderId2(this.getMailboxInfo().getOutboxUri());
            this.folderEventIds.addItem(((FolderIdType) finfo).getId(), Integer.valueOf(9));
            finfo = (BaseFolderIdType) this.resolveFolderId2(this.getMailboxInfo().getSentItemsUri());
            this.folderEventIds.addItem(((FolderIdType) finfo).getId(), Integer.valueOf(10));
            finfo = (BaseFolderIdType) this.resolveFolderId2(this.getMailboxInfo().getTasksUri());
            this.folderEventIds.addItem(((FolderIdType) finfo).getId(), Integer.valueOf(11));
        }

        SubscribeType request = null;
        request = this.createSubscribeRequest();
        if (request == null) {
            return;
        }

        SubscribeResponseType response = this.ewsRequestSender.subscribe(request);
        SubscribeResponseMessageType msg = (SubscribeResponseMessageType) ResponseCodeHelper.safeCast(
                response.getResponseMessages().getItems().get(0), SubscribeResponseMessageType.class);
        if (msg != null) {
            if (msg.getResponseClass() == ResponseClassType.ERROR) {
                throw new ExchangeException(
                        StringHelper.format(StringDecoder.decode(new byte[]{}),
                                new Object[]{ResponseCodeHelper.toText(((ResponseMessageType) response.getResponseMessages().getItems()
                                        .get(0)).getResponseCode()),
                                ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));
            }

            this.subscriptionId = msg.getSubscriptionId();
            this.watermark = msg.getWatermark();
        }

        synchronized (this.lockObject) {
            this.cancellationState = new CancellationState();
            this.notificationPoller = new NotificationPoller(new SubscriptionCallback(this), this.cancellationState.getToken(),
                    this.cancellationState.getToken().getWaitHandle(), 2);
            this.notificationPoller.start();
        }

    }

    private SubscribeType createSubscribeRequest() {
        com.aspose.email.system.collections.generic.List folderIds = new com.aspose.email.system.collections.generic.List();

        int eventTypes = 0;
        DistinguishedFolderIdType did = null;
        if ((CalendarFolderServerNotificationsDelegate != null) && (getCalendarFolderEventFilter() != 0)) {
            did = new DistinguishedFolderIdType();
            did.setId(DistinguishedFolderIdNameType.CALENDAR);
            folderIds.addItem(did);
            eventTypes |= getCalendarFolderEventFilter();
        }

        if ((ContactsFolderServerNotificationsDelegate != null) && (getContactsFolderEventFilter() != 0)) {
            did = new DistinguishedFolderIdType();
            did.setId(DistinguishedFolderIdNameType.CONTACTS);
            folderIds.addItem(did);
            eventTypes |= getContactsFolderEventFilter();
        }

        if ((DeletedItemsFolderServerNotificationsDelegate != null) && (getDeletedItemsFolderEventFilter() != 0)) {
            did = new DistinguishedFolderIdType();
            did.setId(DistinguishedFolderIdNameType.DELETEDITEMS);
            folderIds.addItem(did);
            eventTypes |= getDeletedItemsFolderEventFilter();
        }

        if ((DraftsFolderServerNotificationsDelegate != null) && (getDraftsFolderEventFilter() != 0)) {
            did = new DistinguishedFolderIdType();
            did.setId(DistinguishedFolderIdNameType.DRAFTS);
            folderIds.addItem(did);
            eventTypes |= getDraftsFolderEventFilter();
        }

        if ((InboxFolderServerNotificationsDelegate != null) && (getInboxFolderEventFilter() != 0)) {
            did = new DistinguishedFolderIdType();
            did.setId(DistinguishedFolderIdNameType.INBOX);
            folderIds.addItem(did);
            eventTypes |= getInboxFolderEventFilter();
        }

        if ((JournalFolderServerNotificationsDelegate != null) && (getJournalFolderEventFilter() != 0)) {
            did = new DistinguishedFolderIdType();
            did.setId(DistinguishedFolderIdNameType.JOURNAL);
            folderIds.addItem(did);
            eventTypes |= getJournalFolderEventFilter();
        }

        if ((NotesFolderServerNotificationsDelegate != null) && (getNotesFolderEventFilter() != 0)) {
            did = new DistinguishedFolderIdType();
            did.setId(DistinguishedFolderIdNameType.NOTES);
            folderIds.addItem(did);
            eventTypes |= getNotesFolderEventFilter();
        }

        if ((OutboxFolderServerNotificationsDelegate != null) && (getOutboxFolderEventFilter() != 0)) {
            did = new DistinguishedFolderIdType();
            did.setId(DistinguishedFolderIdNameType.OUTBOX);
            folderIds.addItem(did);
            eventTypes |= getOutboxFolderEventFilter();
        }

        if ((RootFolderServerNotificationsDelegate != null) && (getRootFolderEventFilter() != 0)) {
            did = new DistinguishedFolderIdType();
            did.setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);
            folderIds.addItem(did);
            eventTypes |= getRootFolderEventFilter();
        }

        if ((SentItemsFolderServerNotificationsDelegate != null) && (getSentItemsFolderEventFilter() != 0)) {
            did = new DistinguishedFolderIdType();
            did.setId(DistinguishedFolderIdNameType.SENTITEMS);
            folderIds.addItem(did);
            eventTypes |= getSentItemsFolderEventFilter();
        }

        if ((TasksFolderServerNotificationsDelegate != null) && (getTasksFolderEventFilter() != 0)) {
            did = new DistinguishedFolderIdType();
            did.setId(DistinguishedFolderIdNameType.TASKS);
            folderIds.addItem(did);
            eventTypes |= getTasksFolderEventFilter();
        }

        if (folderIds.size() == 0) {
            return null;
        } else {
            BaseFolderIdType[] folders = (BaseFolderIdType[]) folderIds.toArray(new BaseFolderIdType[0]);
            com.aspose.email.system.collections.generic.List types = new com.aspose.email.system.collections.generic.List();
            if ((eventTypes & 1) == 1) {
                types.addItem(NotificationEventTypeType.COPIED_EVENT);
            }

            if ((eventTypes & 2) == 2) {
                types.addItem(NotificationEventTypeType.CREATED_EVENT);
            }

            if ((eventTypes & 4) == 4) {
                types.addItem(NotificationEventTypeType.DELETED_EVENT);
            }

            if ((eventTypes & 8) == 8) {
                types.addItem(NotificationEventTypeType.FREE_BUSY_CHANGED_EVENT);
            }

            if ((eventTypes & 16) == 16) {
                types.addItem(NotificationEventTypeType.MODIFIED_EVENT);
            }

            if ((eventTypes & 32) == 32) {
                types.addItem(NotificationEventTypeType.MOVED_EVENT);
            }

            if ((eventTypes & 64) == 64) {
                types.addItem(NotificationEventTypeType.NEW_MAIL_EVENT);
            }

            NotificationEventTypeType[] eventTypeList = (NotificationEventTypeType[]) types
                    .toArray(new NotificationEventTypeType[0]);
            PullSubscriptionRequestType psrequst = new PullSubscriptionRequestType();
            psrequst.setTimeout(this.getNotificationTimeout() / 60 / 1000);
            if (psrequst.getTimeout() == 0) {
                psrequst.setTimeout(1);
            }

            psrequst.setFolderIds(folders);
            psrequst.setEventTypes(eventTypeList);
            SubscribeType request = new SubscribeType();
            request.setItem(psrequst);
            return request;
        }
    }

	/** 
	 Resets last event subscription and polling notifications. 
*/
	public void resetSubscription()
	{
		// Clear recent subscription and polling thread cache
		clearCache();

		// Unsubscribe
		if (subscriptionId == null)
		{
			// No more subscriptions active
			return;
		}

		UnsubscribeType unsubscribeRequest = new UnsubscribeType();
		unsubscribeRequest.setSubscriptionId(subscriptionId);
		UnsubscribeResponseType unsubscribeResponse;
		if (ewsRequestSender != null && ((ResponseMessageType) (unsubscribeResponse = ewsRequestSender.unsubscribe(unsubscribeRequest)).getResponseMessages().getItems().get(0)).getResponseClass() == ResponseClassType.ERROR)
		{
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Operators.box(((ResponseMessageType) unsubscribeResponse.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) unsubscribeResponse.getResponseMessages().getItems().get(0)).getMessageText()}));
		}

		ewsRequestSender = null;
		subscriptionId = null;
	}

	/** 
	 Deletes recent saved subscription and polling thread cache. 
	*/
	private void clearCache()
	{
		synchronized (lockObject)
		{
			if (notificationPoller != null)
			{
				cancellationState.cancel();
				eventWaitHandle.set();
				notificationPoller.stop();
				notificationPoller = null;
			}
		}
	}

	private void pollNotifications(Object state)
	{
		Dictionary folderIdMap = (Dictionary) state;

		// Save last watermark
		String currentWatermark = watermark;

		closed.set(false);
		while (!closed.get())
		{
			// Wait a period of time
			eventWaitHandle.waitOne(getNotificationsCheckInterval());

			if (cancellationState.isCancelled())
			{
				return;
			}

			Dictionary eventArgsByFolder = new Dictionary();

			// Send request
			GetEventsType getEventsRequest = new GetEventsType();
			getEventsRequest.setSubscriptionId(subscriptionId);
			getEventsRequest.setWatermark(currentWatermark);
			GetEventsResponseType getEventsResponse = ewsRequestSender.getEvents(getEventsRequest);
			if (DateConverter.getResponseMessage(getEventsResponse, 0).getResponseClass() == ResponseClassType.ERROR)
			{
				throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Operators.box(DateConverter.getResponseMessage(getEventsResponse, 0).getResponseCode()), DateConverter.getResponseMessage(getEventsResponse, 0).getMessageText()}));
			}

			GetEventsResponseMessageType responseMessage = (GetEventsResponseMessageType)((JAXBElement) getEventsResponse.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();

			for (int i1 = 0; i1 < responseMessage.getNotification().getCopiedEventOrCreatedEventOrDeletedEvent().size(); i1++)
			{
				// Check the cancellation state
				if (cancellationState.isCancelled())
				{
					return;
				}

				JAXBElement jaxbElement = (JAXBElement) responseMessage.getNotification().getCopiedEventOrCreatedEventOrDeletedEvent().get(i1);

				String elementName = jaxbElement.getName().getLocalPart().replace(StringDecoder.decode(new byte[]{}), "");

				BaseNotificationEventType notificationEvent = (BaseNotificationEventType) jaxbElement.getValue();
				currentWatermark = notificationEvent.getWatermark();

				if (notificationEvent instanceof BaseObjectChangedEventType)
				{
					int eventType = (int) com.aspose.email.system.Enum.parse(EventTypes.class, elementName);
					BaseObjectChangedEventType objectChangedEvent = (BaseObjectChangedEventType) notificationEvent;

					FolderIdType parentFolderId = objectChangedEvent.getParentFolderId();
					int folderKey = folderIdMap.containsKey(parentFolderId.getId()) ? ((Integer) folderIdMap.get_Item(parentFolderId.getId())).intValue() : 0;
					if (folderKey != 0)
					{
						if (eventArgsByFolder.containsKey(folderKey))
						{
							((ServerNotificationEventArgs) eventArgsByFolder.get_Item(folderKey)).setEventTypes(((ServerNotificationEventArgs) eventArgsByFolder.get_Item(folderKey)).getEventTypes() | eventType);
						}
						else
						{
							eventArgsByFolder.addItem(Integer.valueOf(folderKey), new ServerNotificationEventArgs(folderKey, eventType));
						}
					}
				}
			}

			// Trigger all needed event for each updated folder
			for (int key : (Iterable<Integer>) eventArgsByFolder.getKeys())
			{
				// Check the cancellation state
				if (cancellationState.isCancelled())
				{
					return;
				}

				switch (key)
				{
					case 1:
						if (RootFolderServerNotificationsDelegate != null)
						{
							RootFolderServerNotificationsDelegate.invoke(this, (EventArgs) eventArgsByFolder.get_Item(key));
						}
						break;
					case 2:
						if (CalendarFolderServerNotificationsDelegate != null)
						{
							CalendarFolderServerNotificationsDelegate.invoke(this, (EventArgs) eventArgsByFolder.get_Item(key));
						}
						break;
					case 3:
						if (ContactsFolderServerNotificationsDelegate != null)
						{
							ContactsFolderServerNotificationsDelegate.invoke(this, (EventArgs) eventArgsByFolder.get_Item(key));
						}
						break;
					case 4:
						if (DeletedItemsFolderServerNotificationsDelegate != null)
						{
							DeletedItemsFolderServerNotificationsDelegate.invoke(this, (EventArgs) eventArgsByFolder.get_Item(key));
						}
						break;
					case 5:
						if (DraftsFolderServerNotificationsDelegate != null)
						{
							DraftsFolderServerNotificationsDelegate.invoke(this, (EventArgs) eventArgsByFolder.get_Item(key));
						}
						break;
					case 6:
						if (InboxFolderServerNotificationsDelegate != null)
						{
							InboxFolderServerNotificationsDelegate.invoke(this, (EventArgs) eventArgsByFolder.get_Item(key));
						}
						break;
					case 7:
						if (JournalFolderServerNotificationsDelegate != null)
						{
							JournalFolderServerNotificationsDelegate.invoke(this, (EventArgs) eventArgsByFolder.get_Item(key));
						}
						break;
					case 8:
						if (NotesFolderServerNotificationsDelegate != null)
						{
							NotesFolderServerNotificationsDelegate.invoke(this, (EventArgs) eventArgsByFolder.get_Item(key));
						}
						break;
					case 9:
						if (OutboxFolderServerNotificationsDelegate != null)
						{
							OutboxFolderServerNotificationsDelegate.invoke(this, (EventArgs) eventArgsByFolder.get_Item(key));
						}
						break;
					case 10:
						if (SentItemsFolderServerNotificationsDelegate != null)
						{
							SentItemsFolderServerNotificationsDelegate.invoke(this, (EventArgs) eventArgsByFolder.get_Item(key));
						}
						break;
					case 11:
						if (TasksFolderServerNotificationsDelegate != null)
						{
							TasksFolderServerNotificationsDelegate.invoke(this, (EventArgs) eventArgsByFolder.get_Item(key));
						}
						break;
				}
			}
		}
	}

	public void send(String from, String to, String subject, String body)
	{
		if (from == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (to == null)
		{
			throw new AsposeArgumentNullException("");
		}

		if (from.length() == 0)
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		if (to.length() == 0)
		{
			throw new AsposeArgumentException("");
		}

		send(new MailMessage(from, to, subject, body));
	}

	public void send(MailMessage message)
	{
		sendMessageWithList(message, new com.aspose.email.system.collections.generic.List());
	}

	/** 
	 MailMessage will send along with FollowUp flags
	 
	 @param message Message to be sent.
	 @param options Follow up options
	*/
	public void send(MailMessage message, FollowUpOptions options)
	{
		if (options != null)
		{
			sendMessageWithList(message, buildFollowUpProperties(options));
		}
		else
		{
			send(message);
		}
	}

	/** 
	 Sends a message with provided list of Extended Properties.
	 
	 @param message The mail message.
	 @param list The extended properties list
	*/
	private void sendMessageWithList(MailMessage message, com.aspose.email.system.collections.generic.List list)
	{
		sendMessageCore(message, list, (String)null);
	}

	/** 
	 The shared core implementation of sending message
	 
	 @param message The message.
	 @param list The list.
	 @param folderId The folder id
	*/
	private void sendMessageCore(MailMessage message, com.aspose.email.system.collections.generic.List list, String folderId)
	{
		if (message == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (message.getFrom() == null)
		{
			throw new AsposeArgumentNullException("A from address must be specified.");
		}
		if (((message.getTo() == null) ? 0 : message.getTo().size()) + ((message.getCC() == null) ? 0 : message.getCC().size()) + ((message.getBcc() == null) ? 0 : message.getBcc().size()) == 0)
		{
			throw new AsposeArgumentException("A recipient must be specified.");
		}

		ExchangeSoapClient soapClient = createRequest();

		// Message is meeting
		if (message.getAlternateViews().size() != 0 )
		{
			for (AlternateView view : (Iterable<AlternateView>) message.getAlternateViews())
			{
				if(view.contentObject!=null){
				Appointment appointment = (Appointment) Operators.as(view.contentObject, Appointment.class);
				if (appointment != null)
				{
					// Set subject if empty
					if (StringHelper.isNullOrEmpty(appointment.getSummary()))
					{
						appointment.setSummary(message.getSubject());
					}

					// Set body if empty
					if (StringHelper.isNullOrEmpty(appointment.getDescription()))
					{
						if (!StringHelper.isNullOrEmpty(message.htmlBody))
						{
							if (!StringHelper.isNullOrEmpty(appointment.getDescription()))
							{
								appointment.setDescription(appointment.getDescription() + StringDecoder.decode(new byte[]{}));
							}

							appointment.setDescription(appointment.getDescription() + message.htmlBody);
						}
						else if (!StringHelper.isNullOrEmpty(message.bodyText))
						{
							if (!StringHelper.isNullOrEmpty(appointment.getDescription()))
							{
								appointment.setDescription(appointment.getDescription() + "\n");
							}

							appointment.setDescription(appointment.getDescription() + message.bodyText);
						}
					}

					// Set Attendees if empty
					if (appointment.getAttendees().size() == 0)
					{
						appointment.setAttendees(message.getTo());
					}

					// Clear attachments in calendar object
					if (message.getAttachments() != null)
					{
						appointment.getAttachments().clear();

						// Add attachments to the calendar object
						for (Attachment a : (Iterable<Attachment>) message.getAttachments())
						{
							appointment.getAttachments().addItem(a);
						}
					}

					// Overwrite summary and description from the message
					appointment.setSummary(message.getSubject());
					appointment.setDescription(message.isBodyHtml() ? message.getHtmlBody() : message.getBody());
					appointment.setDescriptionHtml(message.isBodyHtml());

					// Depending on action take relative Exchange server action
					switch (appointment.getZoneIndex())
					{
						case 0:
							createAppointment(appointment, folderId);
							return;

						case 1:
							updateAppointment(appointment, folderId);
							return;

						case 2:
							updateObject(appointment.getIdentifier(), folderId, message.getBody());
							return;

						default:
							continue;
					}
				}
				}
			}
		}

		// Saved copy goes to the Sent Items folder
		DistinguishedFolderIdType distinguishedFolder = new DistinguishedFolderIdType();
		distinguishedFolder.setId(DistinguishedFolderIdNameType.SENTITEMS);

		TargetFolderIdType targetFolder = new TargetFolderIdType();
		targetFolder.setItem(distinguishedFolder);

		// Create ItemType from MailMessage
		ItemType item = createItem(message, true);

		// Add Extended properties
		if (list != null && list.size() != 0)
		{
			if (item.getExtendedProperty() != null)
			{
				for (ExtendedPropertyType p : (List<ExtendedPropertyType>) item.getExtendedProperty())
				{
					list.addItem(p);
				}
			}

			item.setExtendedProperty((ExtendedPropertyType[])list.toArray(new ExtendedPropertyType[0]));
		}

		// Send the item
		CreateItemType createItemRequest = new CreateItemType();
		createItemRequest.setSavedItemFolderId(targetFolder);
		createItemRequest.setMessageDisposition(MessageDispositionType.SEND_AND_SAVE_COPY);
		createItemRequest.setSendMeetingInvitations(CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY);
		createItemRequest.setItems(new NonEmptyArrayOfAllItemsType());
		createItemRequest.getItems().setItems(new ItemType[] {item});

		// Send request and get response
		CreateItemResponseType createItemResponse = soapClient.createItem(createItemRequest);
		ResponseMessageType responseMessage;
		if ((responseMessage = (ResponseMessageType)createItemResponse.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Operators.box(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
		}

		// disable the 'IsDraft' property
		message.isDraft(false);
	}

	public SyncFolderResult syncFolder(String folderUri)
	{
		return syncFolder(new SyncState(folderUri));
	}

	public SyncFolderResult syncFolder(String folderUri, int syncType)
	{
		SyncState request = new SyncState();
		request.setFolderUri(folderUri);
		request.setSyncType(syncType);

		return syncFolder(request);
	}

	public SyncFolderResult syncFolder(String folderUri, String itemsSyncState)
	{
		return syncFolder(folderUri, itemsSyncState, null);
	}

	public SyncFolderResult syncFolder(String folderUri, String itemsSyncState, Iterable itemIdsToIgnore)
	{
		SyncState request = new SyncState();
		request.setFolderUri(folderUri);
		request.setItemsSyncState(itemsSyncState);

		if (itemIdsToIgnore != null)
		{
			for (String itemId : (Iterable<String>) itemIdsToIgnore)
			{
				request.getItemIdsToIgnore().add(itemId);
			}
		}

		request.setSyncType(1);

		return syncFolder(request);
	}

	/** 
	 Queries for changes of a folder described by a <see cref="SyncState"/> object obtained from SyncFolder method.
	 
	 @param state The SyncState object obtained from SyncFolder method.
	 @return The result of sync.
	*/
	public SyncFolderResult syncFolder(SyncState state)
	{
		BaseFolderIdType oFolderId = resolveFolderId2(state.getFolderUri());

		SyncFolderResult result= new SyncFolderResult();
		result.setSyncObject(new SyncState());
		result.getSyncObject().setFolderUri( state.getFolderUri());
		result.getSyncObject().getIgnoredItemIds().addRange( state.getIgnoredItemIds());
		result.getSyncObject().setSyncType( state.getSyncType());

		ExchangeMessageInfoCollection createdItems= new ExchangeMessageInfoCollection();
		ExchangeMessageInfoCollection updatedItems= new ExchangeMessageInfoCollection();
		Dictionary readStates= new Dictionary();
		com.aspose.email.system.collections.generic.List deletedItemIds= new com.aspose.email.system.collections.generic.List();

		ExchangeFolderInfoCollection createdFolders= new ExchangeFolderInfoCollection();
		ExchangeFolderInfoCollection updatedFolders= new ExchangeFolderInfoCollection();
		com.aspose.email.system.collections.generic.List deletedFolderIds= new com.aspose.email.system.collections.generic.List();

		ServiceInvoker invoker= createRequest();
		if ((state.getSyncType() & 1) == 1)
		{
			com.aspose.email.system.collections.generic.List extraItems= new com.aspose.email.system.collections.generic.List();
			for (String s : (Iterable<String>) state.getIgnoredItemIds())
			{
				ItemIdType itemid= new ItemIdType();
				itemid.setId(s);
				extraItems.addItem(itemid);
			}
			if (extraItems.size() > 0)
			{
				// keep only the ids that the server still resolves
				GetItemType getItem= new GetItemType();
				getItem.setItemShape( new ItemResponseShapeType());
				getItem.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
				getItem.setItemIds((BaseItemIdType[]) extraItems.toArray(new ItemIdType[0]));
				GetItemResponseType getItemResponse= invoker.getItem(getItem);
				extraItems.clear();
				for (ItemInfoResponseMessageType itemResponse : (List<ItemInfoResponseMessageType>) getItemResponse.getResponseMessages().getItems())
				{
					if (itemResponse.getResponseClass() == ResponseClassType.SUCCESS && itemResponse.getItems() != null && itemResponse.getItems().getItems() != null && itemResponse.getItems().getItems().length > 0)
					{
						extraItems.addItem(itemResponse.getItems().getItems()[0].getItemId());
					}
				}
			}
			SyncFolderItemsType request= new SyncFolderItemsType();
			request.setItemShape( new ItemResponseShapeType());
			request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
			request.setSyncFolderId( new TargetFolderIdType());
			request.getSyncFolderId().setItem( oFolderId);
			request.setMaxChangesReturned(512);

			if (extraItems.size() > 0)
			{
				request.setIgnore((ItemIdType[]) extraItems.toArray(new ItemIdType[0]));
			}
			if (!StringHelper.isNullOrEmpty(state.getItemsSyncState()))
			{
				request.setSyncState(state.getItemsSyncState());
			}

			boolean done= false;
			do 
			{
				SyncFolderItemsResponseType response= invoker.syncFolderItems(request);
				SyncFolderItemsResponseMessageType responseMessage = (response.getResponseMessages().getItems() != null && response.getResponseMessages().getItems().size() > 0) ? (SyncFolderItemsResponseMessageType)response.getResponseMessages().getItems().get(0) : null;

				if (responseMessage == null)
				{
					throw (new AsposeException(StringDecoder.decode(new byte[] {})));
				}
				if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
				{
					throw (responseMessage.getResponseCodeSpecified() ? new AsposeException(StringHelper.format((StringDecoder.decode(new byte[] {})), new Object[] { ValueFormatter.format(responseMessage.getResponseCode()), responseMessage.getMessageText() })) : new AsposeException(StringHelper.format((StringDecoder.decode(new byte[] {})), new Object[] { responseMessage.getMessageText() })));
				}

				done  =  (responseMessage.getIncludesLastItemInRangeSpecified() && responseMessage.isIncludesLastItemInRange());

				if (responseMessage.getChanges() != null && responseMessage.getChanges().getItems() != null)
				{
					for (int i= 0; i < responseMessage.getChanges().getItems().size(); i++)
					{
						String itemsElementName= responseMessage.getChanges().getItemsElementName(i);
						if (itemsElementName.equals((StringDecoder.decode(new byte[] {}))))
						{
							SyncFolderItemsDeleteType deletedItem= (SyncFolderItemsDeleteType)responseMessage.getChanges().getItems(i);
							deletedItemIds.addItem(deletedItem.getItemId().getId());
						}
						if (itemsElementName.equals((StringDecoder.decode(new byte[] {}))))
						{
							SyncFolderItemsReadFlagType readItem= (SyncFolderItemsReadFlagType)responseMessage.getChanges().getItems(i);
							readStates.addItem(readItem.getItemId().getId(), Boolean.valueOf(readItem.isIsRead()));
						}
						if (itemsElementName.equals((StringDecoder.decode(new byte[] {}))))
						{
							SyncFolderItemsCreateOrUpdateType createdItem= (SyncFolderItemsCreateOrUpdateType)responseMessage.getChanges().getItems(i);
							createdItems.addItem( toMessageInfo(createdItem.getItemEx()));
						}
						if (itemsElementName.equals((StringDecoder.decode(new byte[] {}))))
						{
							SyncFolderItemsCreateOrUpdateType updatedItem= (SyncFolderItemsCreateOrUpdateType)responseMessage.getChanges().getItems(i);
							updatedItems.addItem( toMessageInfo(updatedItem.getItemEx()));
						}
					}
				}
				if (done)
				{
					result.getSyncObject().setItemsSyncState(responseMessage.getSyncState());
				}
				else
				{
					request.setSyncState(responseMessage.getSyncState());
				}
			} while(!done); // need to go into paging mode!
		}

		if ((state.getSyncType() & 2) == 2)
		{
			SyncFolderHierarchyType request= new SyncFolderHierarchyType();
			request.setFolderShape( new FolderResponseShapeType());
			request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
			request.setSyncFolderId( new TargetFolderIdType());
			request.getSyncFolderId().setItem( oFolderId);
			if (!StringHelper.isNullOrEmpty(state.getFoldersSyncState()))
			{
				request.setSyncState(state.getFoldersSyncState());
			}
			SyncFolderHierarchyResponseType response= invoker.syncFolderHierarchy(request);

			SyncFolderHierarchyResponseMessageType responseMessage = (response.getResponseMessages().getItems() != null && response.getResponseMessages().getItems().size() > 0) ? (SyncFolderHierarchyResponseMessageType)response.getResponseMessages().getItems().get(0) : null;
			if (responseMessage == null)
			{
				throw (new AsposeException(StringDecoder.decode(new byte[] {})));
			}
			if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw (responseMessage.getResponseCodeSpecified() ? new AsposeException(StringHelper.format((StringDecoder.decode(new byte[] {})), new Object[] { ValueFormatter.format(responseMessage.getResponseCode()), responseMessage.getMessageText() })) : new AsposeException(StringHelper.format((StringDecoder.decode(new byte[] {})), new Object[] { responseMessage.getMessageText() })));
			}

			if (responseMessage.getChanges() != null && responseMessage.getChanges().getItems() != null)
			{
				for (int i= 0; i < responseMessage.getChanges().getItems().size(); i++)
				{
					String itemsElementName= responseMessage.getChanges().getItemsElementName(i);
					if (itemsElementName.equals((StringDecoder.decode(new byte[] {}))))
					{
						SyncFolderHierarchyDeleteType deletedFolder= (SyncFolderHierarchyDeleteType)responseMessage.getChanges().getItems(i);
						deletedFolderIds.addItem(formatFolderId(deletedFolder.getFolderId()));
					}
					if (itemsElementName.equals((StringDecoder.decode(new byte[] {}))))
					{
						SyncFolderHierarchyCreateOrUpdateType createdFolder= (SyncFolderHierarchyCreateOrUpdateType)responseMessage.getChanges().getItems(i);
						createdFolders.addItem( toFolderInfo(createdFolder.getItem()));
					}
					if (itemsElementName.equals((StringDecoder.decode(new byte[] {}))))
					{
						SyncFolderHierarchyCreateOrUpdateType updatedFolder= (SyncFolderHierarchyCreateOrUpdateType)responseMessage.getChanges().getItems(i);
						updatedFolders.addItem( toFolderInfo(updatedFolder.getItem()));
					}
				}
			}

			result.getSyncObject().setFoldersSyncState(responseMessage.getSyncState());
		}

		result.setCreatedFolders(createdFolders);
		result.setUpdatedFolders(updatedFolders);
		result.setDeletedFolderIds((String[])deletedFolderIds.toArray(new String[0]));

		result.setCreatedItems(createdItems);
		result.setUpdatedItems(updatedItems);
		result.setReadStates(readStates);
		result.setDeletedItemIds((String[])deletedItemIds.toArray(new String[0]));

		return result;
	}

	/** 
	 Combines the length of the id, the id and its change key into one string.
	 
	 @param itemId The item id to be formatted.
	 @return The formatted string, or null when there is no id.
	*/
	static String formatItemId(ItemIdType itemId)
	{
		if (itemId == null || StringHelper.isNullOrEmpty(itemId.getId()))
		{
			return null;
		}
		return StringHelper.format((StringDecoder.decode(new byte[] {})), new Object[] { ValueFormatter.format(itemId.getId().length()), itemId.getId(), itemId.getChangeKey() });
	}

	/** 
	 Parses either a plain id or "[length]:[id][changeKey]", where length is the length of the id.
	 
	 @param itemId The string representation of the itemId
	 @param itemIdClass Receives the parsed instance in its first element.
	 @return false when the string is null or empty, or the length prefix is invalid.
	*/
	static boolean tryParseItemId(String itemId, ItemIdType[] itemIdClass)
	{
		itemIdClass[0] = null;
		if (StringHelper.isNullOrEmpty(itemId))
		{
			return false;
		}
		itemIdClass[0] = new ItemIdType();
		int indexofSep= StringHelper.indexOf(itemId, ':');
		int[] outValue = new int[1];
		if (indexofSep < 0)
		{
			itemIdClass[0].setId(itemId);
		}
		else
		{
			boolean failed= !IntConverter.tryParse(StringHelper.substring(itemId, 0, indexofSep), outValue) || outValue[0] < 0 || outValue[0] >= itemId.length();
			int len= outValue[0];
			indexofSep = indexofSep + 1;
			if (failed)
			{
				return false;
			}
			itemIdClass[0].setId(StringHelper.substring(itemId, indexofSep, len));
			itemIdClass[0].setChangeKey(StringHelper.substring(itemId, indexofSep + len));
		}
		return true;
	}

	/** 
	 Parse the given string to an instance of ItemIdType.
	 
	 @param itemId The string representation of the itemId
	 @return The parsed itemIdType instance
	 @throws AsposeArgumentException Throw when the given itemId is null or empty, or the format is invalid.
	*/
	static ItemIdType parseItemId(String itemId)
	{
		if (StringHelper.isNullOrEmpty(itemId))
		{
			throw (new AsposeArgumentException(StringDecoder.decode(new byte[] {})));
		}
		ItemIdType[] itemIdClass= new ItemIdType[1];
		if (!ExchangeOperations.tryParseItemId(itemId, itemIdClass))
		{
			throw (new AsposeArgumentException(StringDecoder.decode(new byte[] {})));
		}
		return itemIdClass[0];
	}

	/** 
	 Converts the given datetime to local time based on the input timezone.
	 
	 @param utcTime The time to be converted to local time.
	 @param timeZoneId The time zone specified for the conversion.
	*/
	static DateTime convertToLocalTime(DateTime utcTime, String timeZoneId)
	{
		if (DateTime.op_Equality(utcTime, DateTime.MinValue))
		{
			return DateTime.MinValue.Clone();
		}
		DateTime value= utcTime.Clone();

		if (utcTime.getKind() == 2L)
		{
			if (StringHelper.isNullOrEmpty(timeZoneId))
			{
				return utcTime;
			}

			TimeZoneInfo timeZone= TimeZoneResolver.getLocalZone();
			timeZone.toUtc(utcTime.Clone()).CloneTo(value);
		}

		if (utcTime.getKind() == 2L || utcTime.getKind() == 1L)
		{
			if (StringHelper.isNullOrEmpty(timeZoneId))
			{
				return utcTime.toLocalTime();
			}

			TimeZoneInfo localTimeZone= TimeZoneResolver.findZone(timeZoneId);
			if (localTimeZone == null)
			{
				localTimeZone = TimeZoneResolver.findZoneOrDefault(timeZoneId);
			}

			DateTime utcValue = DateTime.specifyKind(value, 1L);

			if (localTimeZone == null)
			{
				return utcTime;
			}

			return DateTime.specifyKind(localTimeZone.fromUtc(utcValue).Clone(), 0L);
		}

		return utcTime;
	}

	/** 
	 Converts the given datetime to UTC time based on the input timezone.
	 
	 @param localTime The local time to be converted to utc time.
	 @param timeZoneId The time zone specified for the conversion.
	*/
	static DateTime convertToUniversalTime(DateTime localTime, String timeZoneId)
	{
		if (DateTime.op_Equality(localTime, DateTime.MinValue))
		{
			return DateTime.MinValue;
		}

		if (timeZoneId == null)
		{
			return localTime.toUniversalTime();
		}

		TimeZoneInfo localTimeZone= TimeZoneResolver.findZone(timeZoneId);
		if (localTimeZone == null)
		{
			localTimeZone = TimeZoneResolver.findZoneOrDefault(timeZoneId);
		}

		if (localTime.getKind() == 0L)
		{
			DateTime.specifyKind(localTime.Clone(), 2L).CloneTo(localTime);
		}

		if (localTimeZone != null)
		{
			return localTimeZone.toUtc(localTime.Clone());
		}

		return localTime.toUniversalTime();
	}

	/** 
	 This operation was introduced in Exchange 2013 (build number 15.0); here it always throws.
	 
	 @param searchString The search string.
	 @param maxCount Maximum number of people to return in the result set.
	 @throws ExchangeException
	*/
	public Contact[] findPeople(String searchString, int maxCount)
	{
		throw (new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() })));
	}

	/** 
	 This operation was introduced in Exchange 2013 (build number 15.0); here it always throws.
	 
	 @param searchString The search string.
	 @param queryFilter The query used to filter the data.
	 @param maxCount Maximum number of people to return in the result set.
	 @throws ExchangeException
	*/
	public Contact[] findPeople(String searchString, MailQuery queryFilter, int maxCount)
	{
		throw (new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() })));
	}
}
