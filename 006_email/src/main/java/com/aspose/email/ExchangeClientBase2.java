package com.aspose.email;
import com.aspose.email.internal.b.LongParser;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.net.AuthResult;
import com.aspose.email.internal.net.RequestOptions;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.util.ResourceHolder;
import com.aspose.email.internal.xml.TokenTable;
import com.aspose.email.internal.xml.TypeCast;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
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
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.io.MemoryStream;
import java.util.Iterator;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.core.IntMath;
import com.aspose.email.internal.globalization.DateFormats;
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
import com.aspose.email.internal.b.BooleanConverter;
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
import com.aspose.email.internal.boxing.Boxing;
import com.aspose.email.internal.io.StreamTasks;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserIdType;
import com.aspose.email.system.exceptions.NotSupportedException;
import java.io.InputStream;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FreeBusyResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarEvent;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionSetType;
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
import com.aspose.email.internal.runtime.Operators;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionLevelType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionReadAccessType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedUserType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionLevelType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionReadAccessType;
import com.aspose.email.internal.text.ByteConversions;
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
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.ai.ContactItemWriter;
import com.aspose.email.internal.b.BooleanParser;
import com.aspose.email.internal.globalization.Cultures;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainmentComparisonType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainmentModeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainsExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskStatusType;
import com.aspose.email.internal.lang.Convert;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AffectedTaskOccurrencesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemCreateOrDeleteOperationType;
import com.aspose.email.internal.b.ReferenceComparer;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPropertyValuesType;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPathsToElementType;
import com.aspose.email.internal.crypto.Base64DecodeTransform;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.io.PathUtils;
import javax.xml.bind.JAXBElement;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.b.Base64Decoder;
import com.aspose.email.internal.core.RuntimeType;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotificationEventTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PullSubscriptionRequestType;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseNotificationEventType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseObjectChangedEventType;
import com.aspose.email.system.EventArgs;
import com.aspose.email.internal.b.StringExtensions;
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

abstract class ExchangeClientBase2 extends EWSClient {
	static final Dictionary cache = new Dictionary();
	protected String mailboxAddress;
	protected boolean enabled;
	protected String serverUrl;
	protected String watermark;
	private ExchangeMailboxInfo mailboxInfo;
	protected ServerVersionInfo serverVersion;
	private ExchangeImpersonationType impersonation;
	String timezoneId;
	String calendarFolder;
	TimeZoneDefinitionType timeZone;
	private boolean enableDecompression;
	protected Dictionary extendedProperties = new Dictionary();
	static final KnownPropertyList knownProperties = KnownPropertyList.getValues();
	private boolean useSlashAsFolderSeparator;
	protected ResourceHolder requestSettings = new ResourceHolder(false);
	protected Dictionary folderCache;
	private int reconnectCount = 1;
	private static final PathToUnindexedFieldType isReadPath = createUnindexedFieldPath(UnindexedFieldURIType.MESSAGE_IS_READ);
	private static final PathToUnindexedFieldType isDraftPath = createUnindexedFieldPath(
			UnindexedFieldURIType.ITEM_IS_DRAFT);
	private static final PathToUnindexedFieldType isFromMePath = createUnindexedFieldPath(
			UnindexedFieldURIType.ITEM_IS_FROM_ME);
	private static final PathToUnindexedFieldType dateTimeCreatedPath = createUnindexedFieldPath(
			UnindexedFieldURIType.ITEM_DATE_TIME_CREATED);
	private static final PathToUnindexedFieldType dateTimeReceivedPath = createUnindexedFieldPath(
			UnindexedFieldURIType.ITEM_DATE_TIME_RECEIVED);
	private static final PathToUnindexedFieldType dateTimeSentPath = createUnindexedFieldPath(
			UnindexedFieldURIType.ITEM_DATE_TIME_SENT);
	private static final PathToUnindexedFieldType hasAttachmentsPath = createUnindexedFieldPath(
			UnindexedFieldURIType.ITEM_HAS_ATTACHMENTS);
	private static final PathToUnindexedFieldType isUnmodifiedPath = createUnindexedFieldPath(
			UnindexedFieldURIType.ITEM_IS_UNMODIFIED);
	private static final PathToUnindexedFieldType itemClassPath = createUnindexedFieldPath(
			UnindexedFieldURIType.ITEM_ITEM_CLASS);
	private static final PathToUnindexedFieldType isSubmittedPath = createUnindexedFieldPath(
			UnindexedFieldURIType.ITEM_IS_SUBMITTED);
	private static final PathToUnindexedFieldType isResendPath = createUnindexedFieldPath(
			UnindexedFieldURIType.ITEM_IS_RESEND);
	private static final PathToUnindexedFieldType internetMessageIdPath = createUnindexedFieldPath(
			UnindexedFieldURIType.MESSAGE_INTERNET_MESSAGE_ID);
	private static final PathToUnindexedFieldType ccRecipientsPath = createUnindexedFieldPath(
			UnindexedFieldURIType.MESSAGE_CC_RECIPIENTS);
	private static final PathToUnindexedFieldType displayCcPath = createUnindexedFieldPath(
			UnindexedFieldURIType.ITEM_DISPLAY_CC);
	private static final PathToUnindexedFieldType messageToRecipients = createUnindexedFieldPath(
			UnindexedFieldURIType.MESSAGE_TO_RECIPIENTS);
	private static final PathToUnindexedFieldType displayToPath = createUnindexedFieldPath(
			UnindexedFieldURIType.ITEM_DISPLAY_TO);
	private static final PathToUnindexedFieldType bccRecipientsPath = createUnindexedFieldPath(
			UnindexedFieldURIType.MESSAGE_BCC_RECIPIENTS);
	private static final PathToUnindexedFieldType fromPath = createUnindexedFieldPath(
			UnindexedFieldURIType.MESSAGE_FROM);
	private static final PathToUnindexedFieldType itemLastModifiedTime = createUnindexedFieldPath(
			UnindexedFieldURIType.ITEM_LAST_MODIFIED_TIME);
	private static final PathToUnindexedFieldType itemSize = createUnindexedFieldPath(
			UnindexedFieldURIType.ITEM_SIZE);
	private static final PathToUnindexedFieldType itemSubject = createUnindexedFieldPath(
			UnindexedFieldURIType.ITEM_SUBJECT);
	private static final PathToUnindexedFieldType internetMessageHeadersPath = createUnindexedFieldPath(
			UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS);
	private static final PathToUnindexedFieldType messageSender = createUnindexedFieldPath(
			UnindexedFieldURIType.MESSAGE_SENDER);
	private static final PathToUnindexedFieldType attachmentsPath = createUnindexedFieldPath(
			UnindexedFieldURIType.ITEM_ATTACHMENTS);
	private EwsSoapClient serviceClient;
	protected CancellationSource cancellationToken;
	protected HttpSession requestContext;
	protected Object syncLock = new Object();
	private final AtomicBoolean closed = new AtomicBoolean(false);
	private static final TokenTable tokenTable = new TokenTable(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}), "", XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), "",
			XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}), "<", "<=", ">", ">=", "=", "!=",
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}));

	/**
	 * Hidden constructor
	 */
	ExchangeClientBase2(String serverUrl, ICredentials credentials, WebProxy proxy) {
		super(serverUrl, credentials, proxy);
	}

	protected abstract void updateItemProperty(ObjectIdentifier id, String folderUri, String propertyName);
	public abstract void updateAppointment(Appointment message, String folderUri);
	public abstract String createAppointment(Appointment message, String folderUri);

	static void registerHandlers() {
		cache.addItem(KnownPropertyList.BUSY_STATUS, new LegacyFreeBusyTypeParser());
		cache.addItem(KnownPropertyList.INTENDED_BUSY_STATUS, new LegacyFreeBusyTypeIndexParser());
		cache.addItem(KnownPropertyList.RESPONSE_STATUS, new ResponseTypeParser());
		cache.addItem(KnownPropertyList.FILE_UNDER_ID, new FileAsMappingParser());
		cache.addItem(KnownPropertyList.POSTAL_ADDRESS_ID, new PhysicalAddressIndexParser());
	}

	/**
	 * Specifies Microsoft Exchange service timezone identifier.
	 */
	public String getTimezoneId() {
		synchronized (this.lock) {
			return this.timezoneId;
		}
	}

	public void setTimezoneId(String value) {
		synchronized (this.lock) {
			this.timezoneId = value;
		}
	}

	/**
	 * Specifies current calendar folder URI.
	 */
	public String getCurrentCalendarFolderUri() {
		synchronized (this.lock) {
			return this.calendarFolder;
		}
	}

	public void setCurrentCalendarFolderUri(String value) {
		synchronized (this.lock) {
			this.calendarFolder = value;
		}
	}

	/**
	 * Specifies whether slash is used as folder separator in folder paths.
	 */
	public boolean getUseSlashAsFolderSeparator() {
		synchronized (this.lock) {
			return this.useSlashAsFolderSeparator;
		}
	}

	public void setUseSlashAsFolderSeparator(boolean value) {
		synchronized (this.lock) {
			this.useSlashAsFolderSeparator = value;
		}
	}

	public boolean getEnableDecompression() {
		synchronized (this.lock) {
			return this.enableDecompression;
		}
	}

	public void setEnableDecompression(boolean value) {
		synchronized (this.lock) {
			this.enableDecompression = value;
		}
	}

	private ExchangeImpersonationType getImpersonationType() {
		synchronized (this.lock) {
			return this.impersonation;
		}
	}

	private void setImpersonationType(ExchangeImpersonationType value) {
		synchronized (this.lock) {
			this.impersonation = value;
		}
	}

	/**
	 * Allows access to the information on the version of the server you connected to.
	 */
	protected ServerVersionInfo getServerVersion2() {
		return serverVersion;
	}

	/**
	 * Allows the user to get information on the mailbox folders.
	 */
	public ExchangeMailboxInfo getMailboxInfo() {
		ExchangeMailboxInfo info;
		synchronized (this.lock) {
			info = this.mailboxInfo;
		}
		if (info == null) {
			this.mailboxInfo = fetchMailboxInfo();
		}
		return this.mailboxInfo;
	}

	/**
	 * Create the request context.
	 */
	protected EwsSoapClient buildRequestContext() {
		EwsSoapClient client = new EwsSoapClient();
		client.setCustomHeaders(this.getHeaders());
		client.setCookieContainer(this.cookieContainer);
		client.setCredentials(this.getCredentials());
		client.setEndpointUrl(this.getMailboxUri());
		client.setTimeout(this.getTimeout());
		client.setServerVersion(this.createRequestServerVersion(this.getServerVersion2()));
		if (this.getProxy() != null) {
			client.setProxy(this.getProxy());
		}
		client.setImpersonation(this.getImpersonationType());
		client.setExtraHeaderEnabled(this.enableDecompression);
		client.setRequestContext(this.createRequestContext());
		if (this.timeZone != null) {
			TimeZoneContextType zoneType = new TimeZoneContextType();
			zoneType.setTimeZoneDefinition(this.timeZone);
			client.setTimeZoneContext(zoneType);
		}
		if (enabled) {
			AuthResult result = this.logOn(mailboxAddress, this.getCredentials().getCredential(null, null));
			client.getRequestContext().setRequestOptions(new RequestOptions());
			client.getRequestContext().getRequestOptions().setAuthResult(result);
		}
		client.setRetryCount(this.getReconnectCount());
		return client;
	}

	/**
	 * Fetches basic information of the mailbox and stores it.
	 */
	public ExchangeMailboxInfo fetchMailboxInfo() {
		ExchangeFolderUris[] folders = new ExchangeFolderUris[] { null };
		long[] folderSize = new long[] { 0 };
		this.loadDistinguishedFolders(null, folders, folderSize);
		synchronized (this.lock) {
			this.mailboxInfo = folders[0];
			return this.mailboxInfo;
		}
	}

	/**
	 * Fetches basic information of the specified mailbox.
	 */
	public ExchangeMailboxInfo getMailboxInfo(String mailbox) {
		if (StringUtils.isNullOrEmpty(mailbox)) {
			return this.getMailboxInfo();
		}

		ExchangeFolderUris[] folders = new ExchangeFolderUris[] { null };
		this.loadDistinguishedFolders(mailbox, folders, new long[] { 0 });
		return folders[0];
	}

	/**
	 * Loads the URIs of the distinguished folders of the mailbox and the message size.
	 */
	private void loadDistinguishedFolders(String mailbox, ExchangeFolderUris[] folders, long[] folderSize) {
		folders[0] = new ExchangeFolderUris();
		DistinguishedFolderIdType[] folderIds = new DistinguishedFolderIdType[12];
		for (int i = 0; i < 12; i++) {
			folderIds[i] = new DistinguishedFolderIdType();
			if (!StringUtils.isNullOrEmpty(mailbox)) {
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

		GetFolderType getFolderType = new GetFolderType();
		getFolderType.setFolderIds(folderIds);
		getFolderType.setFolderShape(new FolderResponseShapeType());
		getFolderType.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
		getFolderType.getFolderShape().setAdditionalProperties(new BasePathToElementType[] {
				toExtendedFieldType(KnownPropertyList.MESSAGE_SIZE) });
		EwsSoapClient client = this.buildRequestContext();
		GetFolderResponseType getFolderResponse = client.getFolder(getFolderType);
		int errCount = 0;
		folderSize[0] = 0;
		MessageBuilder builder = new MessageBuilder(XorStringDecoder.decode(new byte[]{}));
		int index = -1;
		if (getFolderResponse.getResponseMessages().getItems() != null) {
			for (FolderInfoResponseMessageType infoResponse : (List<FolderInfoResponseMessageType>) getFolderResponse
					.getResponseMessages().getItems()) {
				index++;
				DistinguishedFolderIdNameType idName = folderIds[index].getId();
				if (infoResponse.getResponseClass() != ResponseClassType.SUCCESS) {
					builder.add(XorStringDecoder.decode(new byte[]{}),
							new Object[] { TypeCast.toName(idName), infoResponse.getMessageText() });
					errCount++;
					continue;
				}
				if (infoResponse.getFolders() != null && infoResponse.getFoldersArray().length > 0) {
					String id = this.describeFolderId(infoResponse.getFoldersArray()[0].getFolderId());
					if (infoResponse.getFoldersArray()[0].getExtendedProperty() != null
							&& infoResponse.getFoldersArray()[0].getExtendedPropertyArray().length > 0) {
						folderSize[0] += LongParser
								.parseLong(infoResponse.getFoldersArray()[0].getExtendedPropertyArray()[0].getItem()
										.toString());
					}
					switch (idName) {
					case MSGFOLDERROOT:
						folders[0].setRootUri(id);
						break;
					case CALENDAR:
						folders[0].setCalendarUri(id);
						break;
					case CONTACTS:
						folders[0].setContactsUri(id);
						break;
					case DELETEDITEMS:
						folders[0].setDeletedItemsUri(id);
						break;
					case DRAFTS:
						folders[0].setDraftsUri(id);
						break;
					case INBOX:
						folders[0].setInboxUri(id);
						if (infoResponse.getFoldersArray()[0].getExtendedProperty() != null
								&& infoResponse.getFoldersArray()[0].getExtendedPropertyArray().length > 0) {
							folderSize[0] = LongParser
									.parseLong(infoResponse.getFoldersArray()[0].getExtendedPropertyArray()[0].getItem()
											.toString());
						}
						break;
					case JOURNAL:
						folders[0].setJournalUri(id);
						break;
					case NOTES:
						folders[0].setNotesUri(id);
						break;
					case OUTBOX:
						folders[0].setOutboxUri(id);
						break;
					case SENTITEMS:
						folders[0].setSentItemsUri(id);
						break;
					case TASKS:
						folders[0].setTasksUri(id);
						break;
					case JUNKEMAIL:
						folders[0].setJunkeMailsUri(id);
						break;
					default:
						break;
					}
				}
			}
		}
		if (errCount == 12) {
			throw new ExchangeException(builder.toString());
		}
	}

	/**
	 * Creates the required server version.
	 */
	private RequestServerVersion createRequestServerVersion(ServerVersionInfo info) {
		ExchangeVersionType requestVersion = null;
		if (info.getMajorVersionSpecified()) {
			switch (info.getMajorVersion()) {
			case 8:
				if (info.getMinorVersionSpecified()) {
					switch (info.getMinorVersion()) {
					case 0:
						requestVersion = ExchangeVersionType.EXCHANGE_2007;
						break;
					default:
						requestVersion = ExchangeVersionType.EXCHANGE_2007_SP_1;
						break;
					}
				}
				break;
			case 14:
				if (info.getMinorVersionSpecified()) {
					switch (info.getMinorVersion()) {
					case 0:
						requestVersion = ExchangeVersionType.EXCHANGE_2010;
						break;
					case 1:
						requestVersion = ExchangeVersionType.EXCHANGE_2010_SP_1;
						break;
					default:
						requestVersion = ExchangeVersionType.EXCHANGE_2010_SP_2;
						break;
					}
				}
				break;
			case 15:
				if (info.getMinorVersionSpecified()) {
					switch (info.getMinorVersion()) {
					default:
						requestVersion = ExchangeVersionType.EXCHANGE_2013;
						break;
					}
				}
				break;
			}
		}
		RequestServerVersion serverVersion = new RequestServerVersion();
		serverVersion.setVersion(requestVersion);
		return serverVersion;
	}


	public String moveItem(String uniqueId, String targetFolderId)
	{
		String localString1 = targetFolderId;
		if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(uniqueId))
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		}
		if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(localString1))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}
		ItemIdType localItemIdType = new ItemIdType();
		localItemIdType.setId(uniqueId);
		MoveItemType localMoveItemType = new MoveItemType();
		localMoveItemType.setItemIds(new ItemIdType[] { localItemIdType });
		localMoveItemType.setToFolderId(new TargetFolderIdType());
		localMoveItemType.getToFolderId().setItem(parseFolderId(localString1));
		EwsSoapClient localEwsSoapClient = buildRequestContext();
		MoveItemResponseType localMoveItemResponseType = localEwsSoapClient.moveItem(localMoveItemType);
		Iterator localIterator = localMoveItemResponseType.getResponseMessages().getItems().iterator();
		if (!localIterator.hasNext())
		{
			throw new AsposeInvalidOperationException(StringDecoder.decode(new byte[] {}));
		}
		ItemInfoResponseMessageType localItemInfoResponseMessageType = (ItemInfoResponseMessageType)localIterator.next();
		if ((localItemInfoResponseMessageType.getResponseClass() == ResponseClassType.ERROR) || ((localItemInfoResponseMessageType.getResponseCodeSpecified()) && (localItemInfoResponseMessageType.getResponseCode() != ResponseCodeType.NO_ERROR)))
		{
			throw new AsposeInvalidOperationException(com.aspose.email.internal.util.StringUtils.concat(new String[] {}));
		}
		if ((localItemInfoResponseMessageType.getItems() == null) || (localItemInfoResponseMessageType.getItems().getItems() == null) || (localItemInfoResponseMessageType.getItems().getItems().length <= 0))
		{
			return null;
		}
		String str = localItemInfoResponseMessageType.getItems().getItems()[0].getItemId().getId();
		return str;
	}

	private com.aspose.email.system.collections.generic.List createFollowUpProperties(FollowUpOptions paramFollowUpOptions)
	{
		com.aspose.email.system.collections.generic.List localList = new com.aspose.email.system.collections.generic.List();
		// flag bits: 1 = flagged for the sender, 8 = flagged for the recipients
		long l1 = 0L;
		if (paramFollowUpOptions.getFlagRequest() != null) {
			l1 = com.aspose.email.internal.runtime.TypeCast.castLong(com.aspose.email.internal.runtime.TypeCast.castLong(0L, 10) | 1L, 10);
		}
		if (paramFollowUpOptions.getRecipientsFlagRequest() != null) {
			l1 = com.aspose.email.internal.runtime.TypeCast.castLong(com.aspose.email.internal.runtime.TypeCast.castLong(l1, 10) | 0x8, 10);
		}
		if (com.aspose.email.internal.runtime.TypeCast.unboxLong(Long.valueOf(l1), 10) != 0L)
		{
			if (paramFollowUpOptions.getFlagRequest() != null) {
				localList.addItem(toExtendedProperty(KnownPropertyList.SWAPPED_TO_DO_DATA, com.aspose.email.internal.b.BooleanConverter.toBase64String(paramFollowUpOptions.getSwappedToDoData(l1))));
			}
			if (paramFollowUpOptions.getRecipientsFlagRequest() != null) {
				localList.addItem(toExtendedProperty(KnownPropertyList.FLAG_REQUEST, paramFollowUpOptions.getRecipientsFlagRequest()));
			}
			localList.addItem(toExtendedProperty(KnownPropertyList.FLAG_STRING, "0"));
			localList.addItem(toExtendedProperty(KnownPropertyList.TO_DO_ITEM_FLAGS, com.aspose.email.internal.common.LongArrayMatcher.format(l1, "")));
			localList.addItem(toExtendedProperty(KnownPropertyList.FLAG_STATUS, "2"));
			if (DateTime.op_Inequality(paramFollowUpOptions.getDueDateTime(), DateTime.MinValue))
			{
				localList.addItem(toExtendedProperty(KnownPropertyList.REMINDER_SET, "1"));
				localList.addItem(toExtendedProperty(KnownPropertyList.REMINDER_TIME, paramFollowUpOptions.formatDateTime(paramFollowUpOptions.getDueDateTime().Clone())));
				localList.addItem(toExtendedProperty(KnownPropertyList.REPLY_TIME, paramFollowUpOptions.formatDateTime(paramFollowUpOptions.getDueDateTime().Clone())));
			}
			else
			{
				localList.addItem(toExtendedProperty(KnownPropertyList.REMINDER_SET, "0"));
			}
		}
		if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(paramFollowUpOptions.getVotingButtons())) {
			localList.addItem(toExtendedProperty(KnownPropertyList.VERB_STREAM, com.aspose.email.internal.b.BooleanConverter.toBase64String(paramFollowUpOptions.encodeVotingButtons())));
		}
		if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(paramFollowUpOptions.getCategories())) {
			localList.addItem(toExtendedProperty(KnownPropertyList.KEYWORDS, paramFollowUpOptions.getCategories()));
		}
		return localList;
	}

	ItemType createMessageItem(MailMessage message, boolean processType)
	{
		 return createItem(message, processType, 2);
	}

	// parentType: 0 = reply, 1 = reply all, 2 = new message, 3 = forward
	private ItemType createItem(MailMessage message, boolean processType, int parentType)
	{
		  ItemType itemType;
		    switch (parentType)
		      {
		      case 0:
		        itemType = new ReplyToItemType();
		        break;
		      case 1:
		        itemType = new ReplyAllToItemType();
		        break;
		      case 2:
		        itemType = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType();
		        break;
		      case 3:
		        itemType = new ForwardItemType();
		        break;
		      default:
		        throw new AsposeArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}), Integer.valueOf(parentType), null);
		      }
		    MemoryStream rawData = new MemoryStream();
		    try
		    {
		      message.saveToStream(rawData);
		      itemType.setMimeContent(new MimeContentType());
		      itemType.getMimeContent().setValue(com.aspose.email.internal.b.BooleanConverter.toBase64String(rawData.toArray()));
		    }
		    finally
		    {
		      rawData.dispose();
		    }
		  // a single TNEF attachment carries the MAPI message itself
		  MapiMessage localMapiMessage;
		  if ((message.attachments.size() != 1) || (!StringDecoder.decode(new byte[] {}).equals(((Attachment)message.attachments.get_Item(0)).getContentType().getMediaType())) || (!StringDecoder.decode(new byte[] {}).equals(((Attachment)message.attachments.get_Item(0)).getName())))
		   localMapiMessage = MapiMessage.fromMailMessage(message);
		  else {
		  localMapiMessage = new TnefMessage(((Attachment)message.attachments.get_Item(0)).getStream()).toMapiMessage();
		  }
		  itemType.setItemClass(localMapiMessage.getMessageClass());
		  
		    MessageType msgType = (MessageType)com.aspose.email.internal.runtime.TypeCast.asType(itemType, MessageType.class);
		    if (msgType != null)
		    {
		      if ((message.getFrom() != null) && (processType)) {
		        msgType.setFrom(new SingleRecipientType());
		        msgType.getFrom().setItem(new EmailAddressType());
		        msgType.getFrom().getItem().setEmailAddress(message.getFrom().getAddress());
		        if (msgType.getSender() == null) {
		          msgType.setSender(new SingleRecipientType());
		          msgType.getSender().setItem(new EmailAddressType());
		          msgType.getSender().getItem().setEmailAddress(message.getFrom().getAddress());
		        }
		      }
		      if ((message.getTo() != null) && (message.getTo().size() > 0) && (processType)) {
		        msgType.setToRecipients(new EmailAddressType[message.getTo().size()]);
		        for (int i = 0; i < message.getTo().size(); i++) {
		          msgType.getToRecipients().add(new EmailAddressType());
		          if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(((MailAddress)message.getTo().get_Item(i)).getId().getEWSId()))
		          {
		            msgType.getToRecipients(i).setEmailAddress(((MailAddress)message.getTo().get_Item(i)).getAddress());
		            msgType.getToRecipients(i).setRoutingType(StringDecoder.decode(new byte[] {}));
		          }
		          else
		          {
		            msgType.getToRecipients(i).setMailboxType(MailboxTypeType.PRIVATE_DL);
		            ItemIdType itemIdType = new ItemIdType();
		            itemIdType.setId(((MailAddress)message.getTo().get_Item(i)).getId().getEWSId());
		            msgType.getToRecipients(i).setItemId(itemIdType);
		          }
		        }
		      }
		      if ((message.getCC() != null) && (message.getCC().size() > 0) && (processType)) {
		        msgType.setCcRecipients(new EmailAddressType[message.getCC().size()]);
		        for (int i = 0; i < message.getCC().size(); i++) {
		          msgType.getCcRecipients().add(new EmailAddressType());
		          if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(((MailAddress)message.getCC().get_Item(i)).getId().getEWSId()))
		          {
		            msgType.getCcRecipients(i).setEmailAddress(((MailAddress)message.getCC().get_Item(i)).getAddress());
		            msgType.getCcRecipients(i).setRoutingType(StringDecoder.decode(new byte[] {}));
		          }
		          else
		          {
		            msgType.getCcRecipients(i).setMailboxType(MailboxTypeType.PRIVATE_DL);
		            ItemIdType itemIdType = new ItemIdType();
		            itemIdType.setId(((MailAddress)message.getCC().get_Item(i)).getId().getEWSId());
		            msgType.getCcRecipients(i).setItemId(itemIdType);
		          }
		        }
		      }
		      if ((message.getBcc() != null) && (message.getBcc().size() > 0) && (processType)) {
		        msgType.setBccRecipients(new EmailAddressType[message.getBcc().size()]);
		        for (int i = 0; i < message.getBcc().size(); i++) {
		          msgType.getBccRecipients().add(new EmailAddressType());
		          if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(((MailAddress)message.getBcc().get_Item(i)).getId().getEWSId()))
		          {
		            msgType.getBccRecipients(i).setEmailAddress(((MailAddress)message.getBcc().get_Item(i)).getAddress());
		            msgType.getBccRecipients(i).setRoutingType(StringDecoder.decode(new byte[] {}));
		          }
		          else
		          {
		            msgType.getBccRecipients(i).setMailboxType(MailboxTypeType.PRIVATE_DL);
		            ItemIdType itemIdType = new ItemIdType();
		            itemIdType.setId(((MailAddress)message.getBcc().get_Item(i)).getId().getEWSId());
		            msgType.getBccRecipients(i).setItemId(itemIdType);
		          }
		        }
		      }
		    }
		       com.aspose.email.system.collections.generic.List lst = new com.aspose.email.system.collections.generic.List();


		    // every non-empty header becomes an extended property of the internet headers set
		    for (String key : message.getHeaders().getAllKeys()) {
		    	 String value = (String)com.aspose.email.internal.runtime.TypeCast.asType(message.getHeaders().getHeaderValue(key),String.class);
		      if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(value)){
		    	
		    	  PathToExtendedFieldType extendedField = new PathToExtendedFieldType();
		        extendedField.setDistinguishedPropertySetId(DistinguishedPropertySetType.INTERNET_HEADERS);
		        extendedField.setPropertyName(key);
		        extendedField.setPropertyType(MapiPropertyTypeType.STRING);
		        ExtendedPropertyType property = new ExtendedPropertyType();
		        property.setExtendedFieldURI(extendedField);
		        property.setItem(value);
		        lst.addItem(property);
		      }
		    }
		    for (Object key : message.getCachedValues().getKeys()) {
		      Object key1 = key;
		      PropertyDescriptor descriptor = (PropertyDescriptor)com.aspose.email.internal.runtime.TypeCast.asType(key1, PropertyDescriptor.class);
		      if (descriptor != null) {
		        lst.addItem(toExtendedProperty(descriptor, message.getCachedValues().get_Item(descriptor)));
		      }
		    }
		    if (lst.size() > 0) {
		      itemType.setExtendedProperty((ExtendedPropertyType[])lst.toArray(new ExtendedPropertyType[0]));
		    }
		    return itemType;
  
	}

	public void deleteFolder(String uri)
	{
		deleteFolder(uri, false);
	}

	public void deleteFolder(String uri, boolean deletePermanent)
	{
		if (uri == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		if (com.aspose.email.internal.util.StringUtils.areEqual(com.aspose.email.internal.util.StringUtils.trim(uri), com.aspose.email.internal.util.StringUtils.EMPTY))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}
		StringCollection localStringCollection = new StringCollection();
		localStringCollection.addItem(uri);
		deleteFolders(localStringCollection, deletePermanent);
	}

	public void deleteFolders(ExchangeFolderInfoCollection folders)
	{
		if (folders == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		if (folders.size() == 0)
		{
			return;
		}
		deleteFolders(folders, false);
	}

	public void deleteFolders(ExchangeFolderInfoCollection folders, boolean skipChildren)
	{
		if (folders == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		if (folders.size() == 0)
		{
			return;
		}
		StringCollection localStringCollection = new StringCollection();
		Iterator localIterator = folders.iterator();
		while (localIterator.hasNext())
		{
			ExchangeFolderInfo localExchangeFolderInfo = (ExchangeFolderInfo)localIterator.next();
			localStringCollection.addItem(localExchangeFolderInfo.getUri());
		}
		deleteFolders(localStringCollection, skipChildren);
	}

	public void deleteFolders(StringCollection uris)
	{
		if (uris == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		if (uris.size() == 0)
		{
			return;
		}
		deleteFolders(uris, false);
	}

	public void deleteFolders(StringCollection uris, boolean deletePermanent)
	{
		if (uris == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		}
		if (uris.size() == 0)
		{
			return;
		}
		DeleteFolderType localDeleteFolderType = new DeleteFolderType();
		localDeleteFolderType.setDeleteType(deletePermanent ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);
		localDeleteFolderType.setFolderIds(new BaseFolderIdType[uris.size()]);
		for (int i = 0; i < uris.size(); i++) {
			localDeleteFolderType.getFolderIds().add(parseFolderId(uris.get_Item(i)));
		}
		EwsSoapClient localEwsSoapClient = buildRequestContext();
		DeleteFolderResponseType localDeleteFolderResponseType = localEwsSoapClient.deleteFolder(localDeleteFolderType);
		Iterator localIterator = localDeleteFolderResponseType.getResponseMessages().getItems().iterator();
		while (localIterator.hasNext())
		{
			ResponseMessageType localResponseMessageType = (ResponseMessageType)localIterator.next();
			if (localResponseMessageType.getResponseClass() != ResponseClassType.SUCCESS) {
				throw new ExchangeException(com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { com.aspose.email.internal.runtime.TypeCast.box(localResponseMessageType.getResponseCode()), localResponseMessageType.getMessageText() }));
			}
		}
	}

	private static String describeFolderId(FolderIdType folderId)
	{
		return com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { com.aspose.email.internal.runtime.TypeCast.boxInt(folderId.getId().length()), folderId.getId(), folderId.getChangeKey() });
	}

	public long getMailboxSize(String folderName)
	{
		ExtendedFieldSpec[] propertySpec = { null };
		long size = 0L;
		long[] arrayOfLong = { size };
		loadDistinguishedFolders(folderName, propertySpec, arrayOfLong);
		return arrayOfLong[0];
	}

	public long getMailboxSizeEx(String folderId)
	{
		return getFolderSize(folderId);
	}

	public long getMailboxSize()
	{
		ExchangeMailboxInfo localExchangeMailboxInfo = getMailboxInfo();
		return getFolderSize(localExchangeMailboxInfo.getRootUri());
	}

	// size of the folder plus all of its subfolders; null means the mailbox root
	public long getFolderSize(String folderName)
	{
		String str1 = folderName;
		if (folderName == null)
		{
			ExchangeMailboxInfo localExchangeMailboxInfo = getMailboxInfo();
			str1 = localExchangeMailboxInfo.getRootUri();
		}
		ExchangeFolderInfo localExchangeFolderInfo = getFolderInfo(str1);
		long size = localExchangeFolderInfo.getSize();
		ExchangeFolderInfoCollection localExchangeFolderInfoCollection = listSubFolders(localExchangeFolderInfo.getUri());
		String str2;
		for (Iterator localIterator = localExchangeFolderInfoCollection.iterator(); localIterator.hasNext(); size += getFolderSize(str2)) {
			str2 = ((ExchangeFolderInfo)localIterator.next()).getUri();
		}
		return size;
	}

	private static MailAddressCollection toMailAddressCollection(EmailAddressType address, String defaultName)
	{
		return toMailAddressCollection(address != null ? new EmailAddressType[] { address } : null, defaultName);
	}

	private static MailAddressCollection toMailAddressCollection(EmailAddressType[] addresses, String defaultName)
	{
		MailAddressCollection localMailAddressCollection = new MailAddressCollection();
		if ((addresses != null) && (addresses.length != 0))
		{
			for (int i = 0; i < addresses.length; i++) {
				localMailAddressCollection.addMailAddress(new MailAddress(addresses[i].getEmailAddress(), addresses[i].getName(), true));
			}
		}
		else if (defaultName != null) {
			localMailAddressCollection.addMailAddress(new MailAddress("", defaultName, true));
		}
		return localMailAddressCollection;
	}

String itemFolderId;

	/**
	 * Converts an ItemType object into message info.
	 * 
	 * @param item The item.
	 * @return The message info.
	 */
	private ExchangeMessageFlags toItemInfo(ItemType item)
	{
		ExchangeMessageFlags flags = new ExchangeMessageFlags();
		if (item.getInternetMessageHeaders() != null)
		{
			for (InternetHeaderType header : (List<InternetHeaderType>) item.getInternetMessageHeaders().getInternetMessageHeader())
			{
				flags.getHeaders().add(header.getHeaderName(), header.getValue());
			}
		}

		// fall back to the item's subject when the headers carry none
		if (StringUtils.isNullOrEmpty(flags.message.getSubject()))
		{
			flags.message.setSubject(item.getSubject());
		}
		// if this is a message item
		MessageType messageItem = ((MessageType) TypeCast.tryCast(item, MessageType.class));
		PostItemType postItem = ((PostItemType) TypeCast.tryCast(item, PostItemType.class));

		flags.setId((TypeCast.isInstance(item, TaskType.class)) ? formatItemId(item.getItemId()) : item.getItemId().getId());
		flags.setChangeKey(item.getItemId().getChangeKey());
		flags.setHasAttachments(item.hasAttachmentsSpecified() && item.hasAttachments());
		flags.setSize(item.getSizeSpecified() ? item.getSize().intValue() : 0L);
		flags.setLastModifiedDate(item.getLastModifiedTimeSpecified() ? DateTimeConverter.toDateTime(item.getLastModifiedTime()) : DateTime.MinValue.Clone());
		if (TypeCast.isInstance(item, TaskType.class))
		{
			// task
			flags.setItemType(3);
		}
		else if (TypeCast.isInstance(item, CalendarItemType.class))
		{
			// calendar
			flags.setItemType(2);
		}
		else if (TypeCast.isInstance(item, MessageType.class))
		{
			// mail
			flags.setItemType(1);
		}
		else if (TypeCast.isInstance(item, PostItemType.class))
		{
			// post
			flags.setItemType(4);
		}
		else if (TypeCast.isInstance(item, ContactItemType.class))
		{
			// contact
			flags.setItemType(5);
		}
		else
		{
			flags.setItemType(0);
		}

		// if this is a mail message, set from, cc, bcc, to, sender, dates, message id and flags
		if (messageItem != null)
		{
			if (messageItem.getFrom() != null)
			{
				flags.message.setFrom(new MailAddress(messageItem.getFrom().getItem().getEmailAddress(), messageItem.getFrom().getItem().getName(), true));
			}

			flags.message.setCC(toMailAddressCollection(messageItem.getCcRecipientsArray(), messageItem.getDisplayCc()));
			flags.message.setBcc(toMailAddressCollection(messageItem.getBccRecipientsArray(), (String) null));
			flags.message.setTo(toMailAddressCollection(messageItem.getToRecipientsArray(), messageItem.getDisplayTo()));

			if (messageItem.getSender() != null && messageItem.getSender().getItem() != null)
			{
				flags.message.setSender(MailAddress.to_MailAddress(toAddressString(messageItem.getSender().getItem(), (String) null)));
			}

			flags.message.setDateSent(messageItem.getDateTimeSentSpecified() ? DateTimeConverter.toDateTime(messageItem.getDateTimeSent()) : DateTime.MinValue.Clone());
			flags.setReceivedDate(messageItem.getDateTimeReceivedSpecified() ? DateTimeConverter.toDateTime(messageItem.getDateTimeReceived()) : DateTime.MinValue.Clone());

			flags.message.setMessageId(messageItem.getInternetMessageId());

			flags.setRead(messageItem.isRead());
			flags.setSubmitted(messageItem.isSubmitted());
			flags.setDraft(messageItem.isDraft());
			flags.setFromMe(messageItem.isFromMe());
			flags.setResend(messageItem.isResend());
			flags.setUnmodified(messageItem.isUnmodified());
		}
		else if (postItem != null)
		{
			if (postItem.getFrom() != null && postItem.getFrom().getItem() != null)
			{
				flags.message.setFrom(new MailAddress(postItem.getFrom().getItem().getEmailAddress(), postItem.getFrom().getItem().getName(), true));
			}

			flags.message.setCC(toMailAddressCollection((EmailAddressType[]) TypeCast.cast(null, EmailAddressType[].class), postItem.getDisplayCc()));
			flags.message.setTo(toMailAddressCollection((EmailAddressType[]) TypeCast.cast(null, EmailAddressType[].class), postItem.getDisplayTo()));
			flags.message.setDateSent(DateTimeConverter.toDateTime(postItem.getDateTimeSent()));
			flags.message.setMessageId(postItem.getInternetMessageId());

			flags.setRead(postItem.isRead());
			flags.setSubmitted(postItem.isSubmitted());
			flags.setDraft(postItem.isDraft());
			flags.setFromMe(postItem.isFromMe());
			flags.setResend(postItem.isResend());
			flags.setUnmodified(postItem.isUnmodified());

		}

		// now get all extended properties
		if ((item.getExtendedProperty() != null) && (item.getExtendedProperty().size() > 0))
			for (ExtendedPropertyType extendedProperty : (List<ExtendedPropertyType>) item.getExtendedProperty())
			{
				PropertyDescriptor descriptor = toPropertyDescriptor(extendedProperty.getExtendedFieldURI());
				Object value = toPropertyValue(descriptor, extendedProperty.getItem(), itemFolderId);
				flags.getExtendedProperties().addItem(descriptor, value);
			}

		// now fetch all attachments
		if ((item.getAttachments() != null) && (item.getAttachments().size() > 0))
		{
			for (AttachmentType attachment : (List<AttachmentType>) item.getAttachments().getItemAttachmentOrFileAttachment())
			{
				ExchangeAttachmentInfo[] attachmentInfos = { null };
				boolean hasInfo = readAttachmentInfo(attachment, attachmentInfos);
				ExchangeAttachmentInfo info = attachmentInfos[0];

				if (hasInfo)
				{
					flags.getAttachments().addItem(info);
				}
			}
		}
		return flags;
	}

	private static boolean readAttachmentInfo(AttachmentType type, ExchangeAttachmentInfo[] info)
	{
		if (type == null)
		{
			info[0] = null;
			return false;
		}

		info[0] = new ExchangeAttachmentInfo();

		info[0].attachmentUri = type.getAttachmentId().getId();
		info[0].name = type.getName();

		if (type.getSizeSpecified())
		{
			info[0].size = type.getSize();
		}

		return true;
	}

	/**
	 * Gets the exchange server version.
	 * 
	 * 
	 */
	public int getExchangeType()
	{
		switch (createRequestServerVersion(getServerVersion2()).getVersion())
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
				throw new AsposeException(XorStringDecoder.decode(new byte[] {}));
		}
	}

	public int getServerVersion()
	{
		return getExchangeType();
	}

	public String getVersionInfo()
	{
		if (getServerVersion2() == null)
		{
			getMailboxInfo();
		}

		return formatVersion(getServerVersion2());
	}

	public int getReconnectCount()
	{
		return reconnectCount;
	}

	public void setReconnectCount(int value)
	{
		reconnectCount = IntMath.max(1, value);
	}

	private String formatVersion(ServerVersionInfo value)
	{
		String version = StringUtils.empty;
		if (value.getMajorVersionSpecified())
		{
			if (!value.getMinorVersionSpecified())
			{
				version = IntFormatter.format(value.getMajorVersion().intValue(), DateFormats.getDefault());
			}
			else if (!value.getMajorBuildNumberSpecified())
			{
				version = StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] {TypeCast.box(value.getMajorVersion()),TypeCast.box(value.getMinorVersion())});
			}
			else if (!value.getMinorBuildNumberSpecified())
			{
				version = StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] {TypeCast.box(value.getMajorVersion()),TypeCast.box(value.getMinorVersion()),TypeCast.box(value.getMajorBuildNumber())});
			}
			else
			{
				version = StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] {TypeCast.box(value.getMajorVersion()),TypeCast.box(value.getMinorVersion()),TypeCast.box(value.getMajorBuildNumber()),TypeCast.box(value.getMinorBuildNumber())});
			}
		}
		return version;
	}

	/**
	 * Saves the mail message read from an exchange
	 * server into the specified stream.
	 * 
	 * @param itemId The mail identifier.
	 * @param toStream The stream to save the mail massage.
	 * 
	 * 
	 * @see MailMessage
	 * @see ExchangeClient
	 */
	public void saveMessage(final String itemId, final OutputStream toStream)
	{
		TaskRunner.run(new MessageSaveTask(this, toStream, itemId));
	}

	/**
	 * Saves the mail message
	 * that is read based on the specified mail id, into
	 * the specified stream.
	 * 
	 * @param itemId The unique mail identifier
	 * @param toStream The stream.
	 * 
	 * 
	 * @see MailMessage
	 * @see ExchangeClient
	 */
	public void saveMessageInternal(String itemId, Stream toStream)
	{
		if (StringUtils.isNullOrEmpty(itemId))
		{
			throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));
		}
		if (toStream == null)
		{
			throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}
		MailMessage message;
		if ((message = fetchMessage(itemId)) != null)
		{
			message.saveToStream(toStream);
		}
	}

	/**
	 * Saves the mail message
	 * that is read based on the specified unique mail identifier,
	 * into the specified file.
	 * 
	 * @param itemId The mail identifier
	 * @param fileName The name of the file to save this mail message.
	 * 
	 * 
	 * @see MailMessage
	 * @see ExchangeClient
	 */
	public void saveMessage(String itemId, String fileName)
	{
		if (StringUtils.isNullOrEmpty(itemId))
		{
			throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));
		}
		if (StringUtils.isNullOrEmpty(fileName))
		{
			throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));
		}
		// create mode, write access
		FileStream fStream = new FileStream(fileName, 2, 2);
		try
		{
			saveMessageInternal(itemId, fStream);
			Metered.reportStreamConsumption(fStream);
		}
		finally
		{
			fStream.dispose();
		}
	}

	/**
	 * Gets the items with the specified ids, holding their ids only.
	 * 
	 */
	private ItemType[] getItemsIdOnly(Iterable ids)
	{
		return getItemsWithShape(ids, DefaultShapeNamesType.ID_ONLY);
	}

	/**
	 * Gets an array of items by the specified id's.
	 * The items are get with the specified shape type.
	 * @param ids The id's.
	 * @param shapeType The required shape of items to get.
	 * @return The items defined by id's.
	 */
	private ItemType[] getItemsWithShape(Iterable ids, DefaultShapeNamesType shapeType)
	{
		ItemType[] items;

		if (ids == null)
		{
			return new ItemType[0];
		}

		com.aspose.email.system.collections.generic.List itemIds = new com.aspose.email.system.collections.generic.List();
		for (ItemIdType id : (Iterable<ItemIdType>) ids)
		{
			id.setChangeKey(null);
			itemIds.addItem(id);
		}

		if (itemIds.size() == 0)
		{
			return new ItemType[0];
		}
		GetItemType gitype = new GetItemType();
		gitype.setItemIds((BaseItemIdType[]) itemIds.toArray(new BaseItemIdType[0]));
		gitype.setItemShape(new ItemResponseShapeType());
		gitype.getItemShape().setBaseShape(shapeType);
		GetItemResponseType response = buildRequestContext().getItem(gitype);
		com.aspose.email.system.collections.generic.List itemsList = new com.aspose.email.system.collections.generic.List();
		// message builder for error description
		MessageBuilder errorDescription = new MessageBuilder();

		for (ItemInfoResponseMessageType resItem : (List<ItemInfoResponseMessageType>) response.getResponseMessages().getItems())
		{
			if (resItem.getResponseClass() == ResponseClassType.ERROR)
			{
				if (errorDescription.length() > 0)
				{
					errorDescription.appendLine();
				}

				errorDescription.appendFormat("Object(s) retrieving failed. Response code: {0}, Message text: {1}",
					new Object[] {TypeCast.box(resItem.getResponseCode()), resItem.getMessageText()});
			}
			else
			{
				itemsList.addItem(resItem.getItems().getItems()[0]);
			}
		}

		if (errorDescription.length() > 0)
		{
			throw (new ExchangeException(errorDescription.toString()));
		}

		items = (ItemType[]) itemsList.toArray(new ItemType[0]);
		return items;
	}

	/**
	 * Sets the "Read" flag of the message.
	 * @param itemId The mail identifier
	 * @see MailMessage
	 * @see ExchangeClient
	 */
	public void setReadFlag(String itemId)
	{
		setReadFlag(itemId, true);
	}

	/**
	 * Sets or resets the "Read" flag of the message.
	 * @param itemId The mail identifier
	 * @param value Whether the message is read
	 * @see MailMessage
	 * @see ExchangeClient
	 */
	public void setReadFlag(String itemId, boolean value)
	{
		if (StringUtils.isNullOrEmpty(itemId))
		{
			throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));
		}
		ItemType[] itemsArray;
		Iterable in = Array.toGenericList(new ItemIdType[] {parseItemId(itemId)});
		itemsArray = getItemsIdOnly(in);

		ItemIdType id = itemsArray[0].getItemId();

		SetItemFieldType fType = new SetItemFieldType();
		PathToUnindexedFieldType fieldPath = new PathToUnindexedFieldType();

		MessageType mType = new MessageType();
		mType.setRead(value);

		fType.setItem1(mType);

		fieldPath.setFieldURI(UnindexedFieldURIType.MESSAGE_IS_READ);
		fType.setItem(fieldPath);

		ItemChangeType[] ichArr = new ItemChangeType[1];
		ichArr[0] = new ItemChangeType();
			{
				ItemChangeType tempVar = ichArr[0];
				tempVar.setUpdates(new ItemChangeDescriptionType[1]);
				tempVar.getUpdates().add(fType);
				tempVar.setItem(new ItemIdType());
				tempVar.getItem().setId(id.getId());
				tempVar.getItem().setChangeKey(id.getChangeKey());
			}
		UpdateItemType updReq = new UpdateItemType();
		updReq.setItemChanges(ichArr);
		updReq.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
		updReq.setMessageDisposition(MessageDispositionType.SAVE_ONLY);

		UpdateItemResponseType updResp = buildRequestContext().updateItem(updReq);

		if (((ResponseMessageType) updResp.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] {TypeCast.box(((ResponseMessageType) updResp.getResponseMessages().getItems().get(0)).getResponseCode()),((ResponseMessageType) updResp.getResponseMessages().getItems().get(0)).getMessageText()}));
		}
	}

	// Exchange 2010 operation     
	public MessageTrackingReportInfo[] findMessageTrackingReport(FindMessageTrackingReportOptions options)
	{
		throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] {getVersionInfo()}));
	}

	// Exchange 2010 operation     
	public MessageTrackingReport getMessageTrackingReport(GetMessageTrackingReportOptions options)
	{
		throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] {getVersionInfo()}));
	}

	// Exchange2010 Operation     
	public MailTips[] getMailTips(GetMailTipsOptions options)
	{
		throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] {getVersionInfo()}));
	}

	// Exchange2010 Operation     
	public void createUserConfiguration(UserConfiguration value)
	{
		throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] {getVersionInfo()}));
	}

	// Exchange2010 Operation     
	public void updateUserConfiguration(UserConfiguration value)
	{
		throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] {getVersionInfo()}));
	}

	// 2010 operation     
	public UserConfiguration getUserConfiguration(UserConfigurationName name)
	{
		throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] {getVersionInfo()}));
	}

	// 2010 operation     
	public void deleteUserConfiguration(UserConfigurationName name)
	{
		throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] {getVersionInfo()}));
	}

	public void createInboxRule(InboxRule rule)
	{
		createInboxRule(rule, null);
	}

	// 2010 SP1 operation     
	public void createInboxRule(InboxRule rule, String mailbox)
	{
		throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] {getVersionInfo()}));
	}

	public void updateInboxRule(InboxRule rule)
	{
		updateInboxRule(rule, null);
	}

	// 2010 SP1 operation     
	public void updateInboxRule(InboxRule rule, String mailbox)
	{
		throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] {getVersionInfo()}));
	}

	protected EmailAddressType toEmailAddressType(MailAddress mailAddress)
	{
		EmailAddressType aType = new EmailAddressType();
		if (StringUtils.isNullOrEmpty(mailAddress.getId().getEWSId()))
		{
			aType.setEmailAddress(mailAddress.getAddress());
			aType.setName(mailAddress.getDisplayName());
		}
		else
		{
			aType.setMailboxType(MailboxTypeType.PRIVATE_DL);
			ItemIdType idType = new ItemIdType();
			idType.setId(mailAddress.getId().getEWSId());
			aType.setItemId(idType);
		}

		return aType;
	}

	public void deleteInboxRule(String ruleId)
	{
		deleteInboxRule(ruleId, null);
	}

    public void deleteInboxRule(String ruleName, String mailbox){
        throw new ExchangeException(
                StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                    new Object[]{getVersionInfo()}));
    }

    public InboxRule[] getInboxRules() {
        return getInboxRules(null);
    }

    public InboxRule[] getInboxRules(String mailbox){
        throw new ExchangeException(
                StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                    new Object[]{getVersionInfo()}));
    }

    public ExchangeStreamedItem[] exportItems(String... itemIds){
        throw new ExchangeException(
                StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                    new Object[]{getVersionInfo()}));
    }

    public ExchangeUploadItemResult[] updateItems(ExchangeStreamedItem[] items, String folderId){
        throw new ExchangeException(
                StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                    new Object[]{getVersionInfo()}));
    }

    public ExchangeUploadItemResult[] createItems(ExchangeStreamedItem[] items, String folderId){
        throw new ExchangeException(
                StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                    new Object[]{getVersionInfo()}));
    }

    public ExchangeConversation[] findConversations(String folderUri){
        throw new ExchangeException(
                StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                    new Object[]{getVersionInfo()}));
    }

    public void deleteConversationItems(String conversationId){
        deleteConversationItems(conversationId, null);
    }

    public void deleteConversationItems(String conversationId, String folderUri){
        throw new ExchangeException(
                StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                    new Object[]{getVersionInfo()}));
    }

    public void moveConversationItems(String conversationId, String destinationFolderUri){
        moveConversationItems(conversationId, null, destinationFolderUri);
    }

    public void moveConversationItems(String conversationId, String sourceFolderUri, String destinationFolderUri){
        throw new ExchangeException(
                StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                    new Object[]{getVersionInfo()}));
    }

    public void copyConversationItems(String conversationId, String destinationFolderUri){
        copyConversationItems(conversationId, null, destinationFolderUri);
    }

    public void copyConversationItems(String conversationId, String sourceFolderUri, String destinationFolderUri){
        throw new ExchangeException(
                StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                    new Object[]{getVersionInfo()}));
    }

    public void setConversationReadState(String conversationId, boolean isRead){
        setConversationReadState(conversationId, null, isRead);
    }

    public void setConversationReadState(String conversationId, String folderUri, boolean isRead){
        throw new ExchangeException(
                StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                    new Object[]{getVersionInfo()}));
    }

    /**
     * Copies message to another folder.
     * 
     * @param messageUri Message ID.
     * @param folderId Folder ID.
     * @return New message ID.
     */
    public String copyItem(String messageUri, String folderId){
        if (StringUtils.isNullOrEmpty(messageUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }
        if (StringUtils.isNullOrEmpty(folderId)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }

        ItemIdType itemId = new ItemIdType();
        itemId.setId(messageUri);

        ItemIdType[] ids = new ItemIdType[] {itemId};
        CopyItemType copyItem = new CopyItemType();
        copyItem.setItemIds(ids);

        copyItem.setToFolderId(new TargetFolderIdType());
        copyItem.getToFolderId().setItem(parseFolderId(folderId));

        CopyItemResponseType response = buildRequestContext().copyItem(copyItem);
        List responses = response.getResponseMessages().getItems();

        MessageType newMessage = null;
        for (ItemInfoResponseMessageType item : (Iterable<ItemInfoResponseMessageType>) responses) {
            ItemInfoResponseMessageType itemResponse = item;
            if (itemResponse.getResponseClass() != ResponseClassType.ERROR && itemResponse.getItems() != null &&
                    itemResponse.getItems().getItems() != null && itemResponse.getItems().getItems().length > 0) {
                newMessage = (MessageType) TypeCast.cast(
                        itemResponse.getItems().getItems()[0],
                        MessageType.class);
            } else {
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }
        }

        if (newMessage == null) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        } else {
            return newMessage.getItemId().getId();
        }
    }

    public void emptyFolder(String folderUri){
        emptyFolder(folderUri, 0);
    }

    public void emptyFolder(String folderUri, int options){
        throw new ExchangeException(
                StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                    new Object[]{getVersionInfo()}));
    }

    /**
     * Fetches a specific attachment.
     * 
     * @param uri Uri to the desired attachment.
     * @return Loaded attachment.
     */
    public Attachment fetchAttachment(String uri){
        AttachmentCollection loadedAttachments = loadAttachments(Array.toGenericList(new String[] {uri}), true);
    
        return loadedAttachments.size() > 0 ? loadedAttachments.get_Item(0) : null;
    }

    /**
     * Fetches the attachments with the given IDs.
     * 
     * @param uri Uris to attachments to load.
     * @param skipContactPhotos When set to true, contact photos are not downloaded.
     * @return Collection of loaded attachments.
     */
    public AttachmentCollection loadAttachments(Iterable uri, boolean skipContactPhotos) {
        if (uri == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        com.aspose.email.system.collections.generic.List ids = new com.aspose.email.system.collections.generic.List();
        for (String i : (Iterable<String>) uri) {
            RequestAttachmentIdType r = new RequestAttachmentIdType();
            r.setId(i);
            ids.addItem(r);
        }

        RequestAttachmentIdType[] attachmentIds = (RequestAttachmentIdType[]) ids.toArray(new RequestAttachmentIdType[0]);
        if (attachmentIds.length <= 0) {
            return new AttachmentCollection();
        }

        return loadAttachments(attachmentIds, skipContactPhotos);
    }

    protected AttachmentCollection loadAttachments(RequestAttachmentIdType[] attachmentsId, boolean skipContactPhotos) {
        AttachmentCollection result = new AttachmentCollection();
        com.aspose.email.system.collections.generic.Dictionary ids = loadAttachmentMap(attachmentsId, skipContactPhotos);

        for (KeyValuePair pair : ids) {
            result.addItem(pair.getValue());
        }

        return result;
    }

    private com.aspose.email.system.collections.generic.Dictionary loadAttachmentMap(RequestAttachmentIdType[] attachmentIds, boolean skipContactPhotos) {
        if (attachmentIds == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (attachmentIds.length <= 0) {
            return new com.aspose.email.system.collections.generic.Dictionary();
        }

        GetAttachmentType request = new GetAttachmentType();
        request.setAttachmentIds(attachmentIds);

        AttachmentResponseShapeType attachmentShape = new AttachmentResponseShapeType();
        attachmentShape.setIncludeMimeContent(Boolean.TRUE);
        request.setAttachmentShape(attachmentShape);

        GetAttachmentResponseType response = buildRequestContext().getAttachment(request);
        com.aspose.email.system.collections.generic.Dictionary result = new com.aspose.email.system.collections.generic.Dictionary();

        ArrayOfResponseMessagesType responseMessages = response.getResponseMessages();
        for (ResponseMessageType item : (List<ResponseMessageType>) responseMessages.getItems()) {
            ResponseMessageType m = item;
            if (m.getResponseClass() == ResponseClassType.SUCCESS &&
                    TypeCast.isInstance(m, AttachmentInfoResponseMessageType.class)) {
                AttachmentInfoResponseMessageType innerm = (AttachmentInfoResponseMessageType) m;

                for (AttachmentType a : (List<AttachmentType>) innerm.getAttachments().getItemAttachmentOrFileAttachment()) {
                    AttachmentType attachment = a;

                    if (attachment != null) {
                        Attachment loadedAttachment = toAttachment(attachment, skipContactPhotos);
                        if (loadedAttachment != null &&
                            !result.containsKey(loadedAttachment.getObjectIdentifier().getEWSId())) {
                            result.addItem(loadedAttachment.getObjectIdentifier().getEWSId(), loadedAttachment);
                        }
                    }
                }
            }
        }

        return result;
    }

    private static Attachment toAttachment(AttachmentType attachmentInfo, boolean skipContactPhotos) {
        if (attachmentInfo == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        MemoryStream ms = new MemoryStream();
        ContentType contentType = StringUtils.isNullOrEmpty(attachmentInfo.getContentType()) ? null :
                new ContentType(attachmentInfo.getContentType());

        FileAttachmentType fileAttachment = (FileAttachmentType) TypeCast.cast(attachmentInfo, FileAttachmentType.class);
        if (fileAttachment != null) {
            if (fileAttachment.isContactPhotoSpecified() && fileAttachment.isContactPhoto()) {
                if (skipContactPhotos) {
                    return null;
                }
            }
            if (fileAttachment.getContent() != null) {
                ms = new MemoryStream(fileAttachment.getContent());
            }
        } else if (TypeCast.isInstance(attachmentInfo, ItemAttachmentType.class)) {
            ItemAttachmentType ia = (ItemAttachmentType) attachmentInfo;
            ItemType item = ia.getItem();

            if (item.getMimeContent() != null) {
                ms = new MemoryStream(BooleanConverter.toByteArray(item.getMimeContent().getValue()));
            }

            if (TypeCast.isInstance(item, MessageType.class)) {
                contentType = new ContentType(StringDecoder.decode(new byte[]{}));

                if (item.getMimeContent() != null &&
                    !StringUtils.isNullOrEmpty(item.getMimeContent().getCharacterSet())) {
                    contentType.setCharSet(item.getMimeContent().getCharacterSet());
                }

                if (!StringUtils.isNullOrEmpty(item.getSubject())) {
                    contentType.setName(StringUtils.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{StringUtils.trim(item.getSubject(), new char[]{})}));
                }
            }
        }

        Attachment result = new Attachment(ms, contentType, attachmentInfo.getName(),
                attachmentInfo.getContentLocation(), attachmentInfo.getContentId());
        result.getObjectIdentifier().setEWSId(attachmentInfo.getAttachmentId().getId());

        return result;
    }

    /**
     * Loads attachments data for contact photos and attachments.
     * 
     * @param photos Contact photos collection.
     * @param attachments Attachments collection.
     */
    public void fillAttachmentData(Iterable photos, Iterable attachments) {
        com.aspose.email.system.collections.generic.List list = new com.aspose.email.system.collections.generic.List();

        for (ContactPhoto c : (Iterable<ContactPhoto>) photos) {
            ContactPhoto photo = c;
            if (photo != null) {
                RequestAttachmentIdType t = new RequestAttachmentIdType();
                t.setId(photo.getId().getEWSId());
                list.addItem(t);
            }
        }

        for (Attachment a : (Iterable<Attachment>) attachments) {
            Attachment attachment = a;
            if (attachment != null) {
                RequestAttachmentIdType t = new RequestAttachmentIdType();
                t.setId(attachment.getObjectIdentifier().getEWSId());
                list.addItem(t);
            }
        }

        RequestAttachmentIdType[] ids = (RequestAttachmentIdType[]) list.toArray(new RequestAttachmentIdType[0]);
        if (ids.length <= 0) {
            return;
        }

        com.aspose.email.system.collections.generic.Dictionary ad = loadAttachmentMap(ids, false);
        for (KeyValuePair keyValuePair : ad) {
            for (ContactPhoto photo : (Iterable<ContactPhoto>) photos) {
                if (StringUtils.equals((String) keyValuePair.getKey(), photo.getId().getEWSId())) {
                    photo.setData(((MemoryStream) ((Attachment) keyValuePair.getValue()).getStream()).toArray());
                }
            }

            for (Attachment a : (Iterable<Attachment>) attachments) {
                Attachment attachment = a;
                if (StringUtils.equals((String) keyValuePair.getKey(), attachment.getObjectIdentifier().getEWSId())) {
                    attachment.setStream(((Attachment) keyValuePair.getValue()).getStream());
                }
            }
        }
    }

    /**
     * Loads attachments data for contact photos and MAPI attachments.
     * 
     * @param photos Contact photos collection.
     * @param attachments MAPI attachments collection.
     */
    public void fillMapiAttachmentData(Iterable photos, Iterable attachments) {
        com.aspose.email.system.collections.generic.List list = new com.aspose.email.system.collections.generic.List();

        for (ContactPhoto c : (Iterable<ContactPhoto>) photos) {
            ContactPhoto photo = c;
            if (photo != null) {
                RequestAttachmentIdType t = new RequestAttachmentIdType();
                t.setId(photo.getId().getEWSId());
                list.addItem(t);
            }
        }

        for (MapiAttachment a : (Iterable<MapiAttachment>) attachments) {
            MapiAttachment attachment = a;
            if (attachment != null) {
                RequestAttachmentIdType t = new RequestAttachmentIdType();
                t.setId(attachment.getItemId());
                list.addItem(t);
            }
        }

        RequestAttachmentIdType[] ids = (RequestAttachmentIdType[]) list.toArray(new RequestAttachmentIdType[0]);
        if (ids.length <= 0) {
            return;
        }

        com.aspose.email.system.collections.generic.Dictionary ad = loadAttachmentMap(ids, false);
        for (KeyValuePair keyValuePair : ad) {
            for (ContactPhoto photo : (Iterable<ContactPhoto>) photos) {
                if (StringUtils.equals((String) keyValuePair.getKey(), photo.getId().getEWSId())) {
                    photo.setData(((MemoryStream) ((Attachment) keyValuePair.getValue()).getStream()).toArray());
                }
            }

            for (MapiAttachment a : (Iterable<MapiAttachment>) attachments) {
                MapiAttachment attachment = a;
                if (StringUtils.equals((String) keyValuePair.getKey(), attachment.getItemId())) {
                    MemoryStream ms = new MemoryStream();
                    byte[] buffer = new byte[1048576];

                    int count;
                    while ((count = ((Attachment) keyValuePair.getValue()).getStream().read(buffer, 0, buffer.length)) > 0) {
                        ms.write(buffer, 0, count);
                    }

                    attachment.setBinaryData(ms.toArray());
                }
            }
        }
    }

    /**
     * Mail-enables the folder.
     * 
     * @param publicFolderUri Public folder URI.
     */
    public void mailEnablePublicFolder(String publicFolderUri) {
        setMailEnabled(publicFolderUri, true);
    }

    /**
     * Mail-disables the folder.
     * 
     * @param publicFolderUri Public folder URI.
     */
    public void mailDisablePublicFolder(String publicFolderUri) {
        setMailEnabled(publicFolderUri, false);
    }

    private void setMailEnabled(String folderId, boolean enabled) {
        if (StringUtils.isNullOrEmpty(folderId)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        //In order to mail-enable a public folder, a folder should have 2 extended properties set.
        PathToExtendedFieldType mailEnabledPath1 = new PathToExtendedFieldType();
        mailEnabledPath1.setPropertyTag(StringDecoder.decode(new byte[]{}));
        mailEnabledPath1.setPropertyType(MapiPropertyTypeType.BOOLEAN);

        ExtendedPropertyType mailEnabledProp1 = new ExtendedPropertyType();
        mailEnabledProp1.setExtendedFieldURI(mailEnabledPath1);
        mailEnabledProp1.setItem(enabled ? "1" : "0");

        FolderType folderType1 = new FolderType();
        folderType1.setExtendedProperty(new ExtendedPropertyType[] {mailEnabledProp1});

        SetFolderFieldType setFolderProperty1 = new SetFolderFieldType();
        setFolderProperty1.setItem(mailEnabledPath1);
        setFolderProperty1.setItem1(folderType1);

        PathToExtendedFieldType mailEnabledPath2 = new PathToExtendedFieldType();
        mailEnabledPath2.setPropertyTag(StringDecoder.decode(new byte[]{}));
        mailEnabledPath2.setPropertyType(MapiPropertyTypeType.BOOLEAN);

        ExtendedPropertyType mailEnabledProp2 = new ExtendedPropertyType();
        mailEnabledProp2.setExtendedFieldURI(mailEnabledPath2);
        mailEnabledProp2.setItem(enabled ? "1" : "0");

        FolderType folderType2 = new FolderType();
        folderType2.setExtendedProperty(new ExtendedPropertyType[] {mailEnabledProp2});

        SetFolderFieldType setFolderProperty2 = new SetFolderFieldType();
        setFolderProperty2.setItem(mailEnabledPath2);
        setFolderProperty2.setItem1(folderType2);

        FolderChangeType change = new FolderChangeType();
        change.setItem(parseFolderId(folderId));
        change.setUpdates(new FolderChangeDescriptionType[] {setFolderProperty2, setFolderProperty1});

        UpdateFolderType updateRequest = new UpdateFolderType();
        updateRequest.setFolderChanges(new FolderChangeType[] {change});

        UpdateFolderResponseType eventsResponse = buildRequestContext().updateFolder(updateRequest);
        if (((ResponseMessageType) eventsResponse.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(
                    StringUtils.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeCast.toStringValue(((ResponseMessageType) eventsResponse.getResponseMessages().getItems().get(0)).getResponseCode()),
                    ((ResponseMessageType) eventsResponse.getResponseMessages().getItems().get(0)).getMessageText()}));
        }
    }

    TimeZoneDefinitionType timeZoneDefinition;

    /**
     Gets folder info.

     @param path the folder id or path.
     */
    public ExchangeFolderInfo getFolderInfo(String path) {

        if (StringUtils.isNullOrEmpty(path)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        GetFolderType request = new GetFolderType();

        request.setFolderIds(new BaseFolderIdType[]{parseFolderId(path)});

        request.setFolderShape(new FolderResponseShapeType());

        request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);

        request.getFolderShape().setAdditionalProperties(new BasePathToElementType[0]);

        request.getFolderShape().getAdditionalProperties().add(toExtendedFieldType(KnownPropertyList.MESSAGE_SIZE));

        GetFolderResponseType response = buildRequestContext().getFolder(request);

        if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeCast.toStringValue(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()),
                    ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));
        }

        FolderInfoResponseMessageType info = (FolderInfoResponseMessageType)
                response.getResponseMessages().getItems().get(0);

        return toFolderInfo(info.getFoldersArray()[0]);
    }

    /**
     Impersonate the user using his unique id on exchange server.

     @param options    the impersonation type.
     @param identifier the identifier, user smtp or principal name or SID.
     */
    public void impersonateUser(int options, String identifier) {

        ExchangeImpersonationType impersonationType = new ExchangeImpersonationType();

        impersonationType.setConnectingSID(new ConnectingSIDType());

        switch (options) {
            case 0:
                impersonationType.getConnectingSID().setPrimarySmtpAddress(identifier);
                break;
            case 1:
                impersonationType.getConnectingSID().setPrincipalName(identifier);
                break;
            case 2:
                impersonationType.getConnectingSID().setSID(identifier);
                break;
            case 3:
                impersonationType.getConnectingSID().setSmtpAddress(identifier);
                break;
            default:
                throw new AsposeException(StringDecoder.decode(new byte[]{}));

        }

        this.setImpersonationType(impersonationType);
    }

    /**
     Resets the impersonation.
     */
    public void resetImpersonation() {

        setImpersonationType((ExchangeImpersonationType) null);
    }

    /**
     Delegates access to single user for a specified mailbox id.

     @param identity  the delegate user's identity.
     @param options   the access value for the delegate user.
     @param mailboxid the mailbox id email address.
     */
    public void delegateAccess(String identity, int options, String mailboxid) {

        if (StringUtils.isNullOrEmpty(identity)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        delegateAccess(new ExchangeDelegateUser(identity, options), mailboxid);
    }

    /**
     Delegates access to single user for a specified mailbox id.

     @param user      the delegate user.
     @param mailboxId the mailbox id email address.
     */
    public void delegateAccess(ExchangeDelegateUser user, String mailboxId) {

        if (user == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeDelegateUserCollection collection = new ExchangeDelegateUserCollection();

        collection.addItem(user);

        delegateAccess(collection, mailboxId);
    }

    /**
     Delegates access to a set of users account for a specified mailbox id.

     @param users     the delegate users.
     @param mailboxId the mailbox id email address.
     */
    public void delegateAccess(ExchangeDelegateUserCollection users, String mailboxId) {

        if (users == null) {

            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (StringUtils.isNullOrEmpty(mailboxId)) {

            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (users.size() == 0) {

            return;
        }
        if (buildRequestContext().getServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007) {

            throw new ExchangeException(StringDecoder.decode(new byte[]{}));
        }

        AddDelegateType request = new AddDelegateType();

        if (!StringUtils.isNullOrEmpty(mailboxId)) {

            request.setMailbox(new EmailAddressType());

            request.getMailbox().setEmailAddress(mailboxId);
        }

        request.setDelegateUsers(new DelegateUserType[users.size()]);

        for (int i = 0; i < users.size(); ++i) {

            request.getDelegateUsers().add(toDelegateUserType((ExchangeDelegateUser) users.get_Item(i)));
        }

        AddDelegateResponseMessageType response = buildRequestContext().addDelegate(request);

        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeCast.toStringValue(response.getResponseCode()), response.getMessageText()}));
        }

        checkDelegateResponses(response.getResponseMessagesArray(), request.getDelegateUsersArray());
    }

    /**
     Lists all the delegates for a specified mailboxId.
     */
    public ExchangeDelegateUserCollection listDelegates(String mailboxId) {

        if (StringUtils.isNullOrEmpty(mailboxId)) {

            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (buildRequestContext().getServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007) {

            throw new ExchangeException(StringDecoder.decode(new byte[]{}));
        }

        GetDelegateType request = new GetDelegateType();

        request.setIncludePermissions(true);

        if (!StringUtils.isNullOrEmpty(mailboxId)) {

            request.setMailbox(new EmailAddressType());

            request.getMailbox().setEmailAddress(mailboxId);
        }

        GetDelegateResponseMessageType response = buildRequestContext().getDelegate(request);

        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeCast.toStringValue(response.getResponseCode()), response.getMessageText()}));
        }

        ExchangeDelegateUserCollection collection = new ExchangeDelegateUserCollection();

        if (response.getResponseMessages() == null || response.getResponseMessages().size() < 0) {
            return collection;
        }

        for (DelegateUserResponseMessageType user : response.getResponseMessagesArray()) {

            if (user.getDelegateUser() != null) {

                collection.addItem(toExchangeDelegateUser(user.getDelegateUser()));
            }
        }

        return collection;
    }

    private ExchangeDelegateUser toExchangeDelegateUser(DelegateUserType user) {

        if (user == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeDelegateUser result = new ExchangeDelegateUser();

        if (user.getUserId() != null) {

            result.setUserInfo(toUserInfo(user.getUserId()));
        }
        if (user.getDelegatePermissions() != null) {

            result.setFolderPermissions(toDelegatePermissions(user.getDelegatePermissions()));
        }
        if (user.getReceiveCopiesOfMeetingMessagesSpecified() && user.getReceiveCopiesOfMeetingMessages()) {

            result.setOptions(result.getOptions() | 1);
        }
        if (user.getViewPrivateItemsSpecified() && user.getViewPrivateItems()) {

            result.setOptions(result.getOptions() | 2);
        }

        return result;
    }

    private ExchangeDelegatePermissions toDelegatePermissions(DelegatePermissionsType delegatePermissions) {

        if (delegatePermissions == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeDelegatePermissions result = new ExchangeDelegatePermissions();

        if (delegatePermissions.getCalendarFolderPermissionLevelSpecified()) {

            result.setCalendarFolderPermissionLevel(toPermissionLevelValue(delegatePermissions.getCalendarFolderPermissionLevel()));
        }

        if (delegatePermissions.getContactsFolderPermissionLevelSpecified()) {

            result.setContactsFolderPermissionLevel(toPermissionLevelValue(delegatePermissions.getContactsFolderPermissionLevel()));
        }

        if (delegatePermissions.getInboxFolderPermissionLevelSpecified()) {

            result.setInboxFolderPermissionLevel(toPermissionLevelValue(delegatePermissions.getInboxFolderPermissionLevel()));
        }

        if (delegatePermissions.getJournalFolderPermissionLevelSpecified()) {

            result.setJournalFolderPermissionLevel(toPermissionLevelValue(delegatePermissions.getJournalFolderPermissionLevel()));
        }

        if (delegatePermissions.getNotesFolderPermissionLevelSpecified()) {

            result.setNotesFolderPermissionLevel(toPermissionLevelValue(delegatePermissions.getNotesFolderPermissionLevel()));
        }

        if (delegatePermissions.getTasksFolderPermissionLevelSpecified()) {

            result.setTasksFolderPermissionLevel(toPermissionLevelValue(delegatePermissions.getTasksFolderPermissionLevel()));
        }

        return result;
    }

    private int toPermissionLevelValue(DelegateFolderPermissionLevelType level) {

        switch (level) {

            case NONE:
                return 0;

            case AUTHOR:
                return 2;

            case CUSTOM:
                return 4;

            case EDITOR:
                return 3;

            case REVIEWER:
                return 1;
            default:
                throw new AsposeException(StringUtils.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{TypeCast.toStringValue(level)}));
        }
    }

    /**
     Updates the permission and options for a delegate user on a mailbox.

     @param user      The user with new folder permission and options.
     @param mailboxId The mailbox id email address.
     */
    public void updateDelegate(ExchangeDelegateUser user, String mailboxId) {

        if (user == null) {

            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeDelegateUserCollection collection = new ExchangeDelegateUserCollection();

        collection.addItem(user);

        updateDelegates(collection, mailboxId);
    }

    /**
     Updates the permission and options for a set of delegate user on a mailbox.

     @param users     The user with new folder permission and options.
     @param mailboxId The mailbox id email address.
     */
    public void updateDelegates(ExchangeDelegateUserCollection users, String mailboxId) {

        if (users == null) {

            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (StringUtils.isNullOrEmpty(mailboxId)) {

            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (users.size() == 0) {

            return;
        }
        if (buildRequestContext().getServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007) {

            throw new ExchangeException(StringDecoder.decode(new byte[]{}));
        }

        UpdateDelegateType request = new UpdateDelegateType();

        if (!StringUtils.isNullOrEmpty(mailboxId)) {

            request.setMailbox(new EmailAddressType());

            request.getMailbox().setEmailAddress(mailboxId);
        }

        request.setDelegateUsers(new DelegateUserType[users.size()]);

        for (int i = 0; i < users.size(); ++i) {

            request.getDelegateUsers().add(toDelegateUserType((ExchangeDelegateUser) users.get_Item(i)));
        }

        UpdateDelegateResponseMessageType response = buildRequestContext().updateDelegate(request);

        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeCast.toStringValue(response.getResponseCode()), response.getMessageText()}));
        }

        checkDelegateResponses(response.getResponseMessagesArray(), request.getDelegateUsersArray());
    }

    private void checkDelegateResponses(DelegateUserResponseMessageType[] response, DelegateUserType[] userList) {

        MessageBuilder builder = new MessageBuilder();

        if (response != null && response.length > 0) {

            for (int i = 0; i < response.length; i++) {

                DelegateUserResponseMessageType item = response[i];

                if (item.getResponseClass() == ResponseClassType.ERROR) {

                    DelegateUserType readUser = item.getDelegateUser();

                    if (readUser == null) {

                        readUser = userList[i];
                    }

                    DelegateUserType user = readUser;

                    String userInfo = !StringUtils.isNullOrEmpty(readUser.getUserId().getPrimarySmtpAddress())
                            ? user.getUserId().getPrimarySmtpAddress() : !StringUtils.isNullOrEmpty(user.getUserId().getDisplayName())
                            ? user.getUserId().getDisplayName() : !StringUtils.isNullOrEmpty(user.getUserId().getSID())
                            ? user.getUserId().getSID() : user.getUserId().getDistinguishedUserSpecified() ?
                            user.getUserId().getDistinguishedUser().value() : StringUtils.EMPTY;

                    builder.append(StringDecoder.decode(new byte[]{}), new Object[]{userInfo, TypeCast.toStringValue(i)});

                    builder.append(StringDecoder.decode(new byte[]{}),
                            new Object[]{TypeCast.toStringValue(item.getResponseCode()),
                            item.getMessageText()});
                }
            }
        }

        if (builder.getCount() > 0) {
            throw new ExchangeException(builder.toString());
        }
    }

    private DelegateUserType toDelegateUserType(ExchangeDelegateUser user) {

        DelegateUserType result = new DelegateUserType();

        result.setUserId(user.getUserInfo() == null ? null : toUserId(user.getUserInfo()));

        result.setDelegatePermissions(user.getFolderPermissions() == null ? null : toDelegatePermissionsType(user.getFolderPermissions()));

        result.setReceiveCopiesOfMeetingMessages((user.getOptions() & 1) == 1);

        result.setViewPrivateItems((user.getOptions() & 2) == 2);

        return result;
    }

    static final Dictionary dictionary = new Dictionary();

    private DelegatePermissionsType toDelegatePermissions(ExchangeDelegatePermissions permissions)
    {
        if (permissions.getCalendarFolderPermissionLevel() == -1 && permissions.getContactsFolderPermissionLevel() == -1
                && permissions.getInboxFolderPermissionLevel() == -1
                && permissions.getJournalFolderPermissionLevel() == -1
                && permissions.getNotesFolderPermissionLevel() == -1
                && permissions.getTasksFolderPermissionLevel() == -1)
        {
            return null;
        }

        DelegatePermissionsType result = new DelegatePermissionsType();

        if (permissions.getCalendarFolderPermissionLevel() != -1)
        {
            result.setCalendarFolderPermissionLevel(
                    toDelegatePermissionLevel(permissions.getCalendarFolderPermissionLevel()));
        }
        if (permissions.getContactsFolderPermissionLevel() != -1)
        {
            result.setContactsFolderPermissionLevel(
                    toDelegatePermissionLevel(permissions.getContactsFolderPermissionLevel()));
        }
        if (permissions.getInboxFolderPermissionLevel() != -1)
        {
            result.setInboxFolderPermissionLevel(
                    toDelegatePermissionLevel(permissions.getInboxFolderPermissionLevel()));
        }
        if (permissions.getJournalFolderPermissionLevel() != -1)
        {
            result.setJournalFolderPermissionLevel(
                    toDelegatePermissionLevel(permissions.getJournalFolderPermissionLevel()));
        }
        if (permissions.getNotesFolderPermissionLevel() != -1)
        {
            result.setNotesFolderPermissionLevel(
                    toDelegatePermissionLevel(permissions.getNotesFolderPermissionLevel()));
        }
        if (permissions.getTasksFolderPermissionLevel() != -1)
        {
            result.setTasksFolderPermissionLevel(
                    toDelegatePermissionLevel(permissions.getTasksFolderPermissionLevel()));
        }

        return result;
    }

    private DelegateFolderPermissionLevelType toDelegatePermissionLevel(int permissionLevel)
    {
        switch (permissionLevel)
        {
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
        }

        throw new AsposeException(StringHelper.format(zbfa.a(new byte[]{}),
                new Object[]{Boxing.box(permissionLevel)}));
    }

    /**
     * Closes all receive access of the specified user.
     * 
     * @param userName The user.
     * @param exchangeUri The mailbox address.
     */
    public void closeAccess(String userName, String exchangeUri)
    {
        if (StringHelper.isNullOrEmpty(userName))
        {
            throw new AsposeArgumentException(zbfa.a(new byte[]{}));
        }

        ExchangeFolderUserInfo user = new ExchangeFolderUserInfo();
        user.setPrimarySmtpAddress(userName);
        closeAccess(user, exchangeUri);
    }

    /**
     * Closes all receive access of the specified user.
     * 
     * @param user The user.
     * @param exchangeUri The mailbox address.
     */
    public void closeAccess(ExchangeFolderUserInfo user, String exchangeUri)
    {
        if (user == null)
        {
            throw new AsposeArgumentNullException(zbfa.a(new byte[]{}));
        }
        ExchangeDelegateUser delegate = new ExchangeDelegateUser();
        delegate.setUserInfo(user);
        closeAccess(delegate, exchangeUri);
    }

    /**
     * Closes all receive access of the specified user.
     * 
     * @param delegate The delegate user.
     * @param exchangeUri The mailbox address.
     */
    public void closeAccess(ExchangeDelegateUser delegate, String exchangeUri)
    {
        if (delegate == null)
        {
            throw new AsposeArgumentNullException(zbfa.a(new byte[]{}));
        }
        ExchangeDelegateUserCollection col = new ExchangeDelegateUserCollection();
        col.addItem(delegate);
        closeAccess(col, exchangeUri);
    }

    /**
     * Closes all receive access of the specified users.
     * 
     * @param delegates The delegate users.
     * @param exchangeUri The mailbox address.
     */
    public void closeAccess(ExchangeDelegateUserCollection delegates, String exchangeUri)
    {
        if (delegates == null)
        {
            throw new AsposeArgumentNullException(zbfa.a(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(exchangeUri))
        {
            throw new AsposeArgumentException(zbfa.a(new byte[]{}));
        }

        if (delegates.size() == 0)
        {
            return;
        }

        if (this.buildRequestContext().getServerVersion()
                .getVersion() == ExchangeVersionType.EXCHANGE_2007)
        {
            throw new ExchangeException(zbfa.a(new byte[]{}));
        }

        com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateType rdt =
                new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateType();
        if (!StringHelper.isNullOrEmpty(exchangeUri))
        {
            rdt.setMailbox(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType());
            rdt.getMailbox().setEmailAddress(exchangeUri);
        }
        rdt.setUserIds(new UserIdType[delegates.size()]);
        for (int i = 0; i < delegates.size(); i++)
        {
            rdt.getUserIds().add(toUserId(((ExchangeDelegateUser) (delegates.get_Item(i))).getUserInfo()));
        }

        RemoveDelegateResponseMessageType removeDelegate = this.buildRequestContext().removeDelegate(rdt);
        if (removeDelegate.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(zbfa.a(new byte[]{}),
                    new Object[]{Boxing.box(removeDelegate.getResponseCode()), removeDelegate.getMessageText()}));
        }
    }

    /**
     * Backups the specified folders into a PersonalStorage file.
     * 
     * @param folders The folders.
     * @param fileName Name of the file.
     * @param options The options.
     */
    public void backup(ExchangeFolderInfoCollection folders, String fileName, int options)
    {
        if (StringHelper.isNullOrEmpty(fileName))
        {
            throw new AsposeArgumentException(zbfa.a(new byte[]{}));
        }

        PersonalStorage storage = PersonalStorage.create(fileName, 0);
        try
        {
            backupFolders(folders, storage, options);
        }
        finally
        {
            if (storage != null)
            {
                storage.dispose();
            }
        }
    }

    private void backupFolders(ExchangeFolderInfoCollection folders, PersonalStorage storage, int options)
    {
        if (folders == null)
        {
            throw new AsposeArgumentNullException(zbfa.a(new byte[]{}));
        }

        if (storage == null)
        {
            throw new AsposeArgumentNullException(zbfa.a(new byte[]{}));
        }

        if (folders.size() == 0)
        {
            return;
        }

        for (ExchangeFolderInfo folder : (Iterable<ExchangeFolderInfo>) folders)
        {
            backupFolder(folder, storage, null, options);
        }
    }

    /**
     * Backups the specified folders into a output stream.
     * 
     * @param folders The folder infos.
     * @param outputStream The output stream.
     * @param options The options.
     */
    public void backup(ExchangeFolderInfoCollection folders, OutputStream outputStream, int options)
    {
        StreamTasks.run(new FolderInfoSaveTask(this, outputStream, folders, options));
    }

    /**
     * Backups the specified folders into a PersonalStorage Stream.
     * 
     * @param folders The folders.
     * @param outputStream The output stream.
     * @param options The options.
     */
    public void backupToStream(ExchangeFolderInfoCollection folders, Stream outputStream, int options)
    {
        if (folders == null)
        {
            throw new AsposeArgumentNullException(zbfa.a(new byte[]{}));
        }

        if (outputStream == null)
        {
            throw new AsposeArgumentNullException(zbfa.a(new byte[]{}));
        }

        if (!outputStream.canWrite())
        {
            throw new NotSupportedException(zbfa.a(new byte[]{}));
        }

        PersonalStorage storage = PersonalStorage.createFromStream(outputStream, 0);
        try
        {
            backupFolders(folders, storage, options);
        }
        finally
        {
            if (storage != null)
            {
                storage.dispose();
            }
        }
    }

    private void backupFolder(ExchangeFolderInfo folderInfo, PersonalStorage storage, FolderInfo parent, int options)
    {
        if (folderInfo == null)
        {
            throw new AsposeArgumentNullException(zbfa.a(new byte[]{}));
        }

        if (storage == null)
        {
            throw new AsposeArgumentNullException(zbfa.a(new byte[]{}));
        }

        FolderInfo folder = null;
        String container = null;

        StringCollection containers = new StringCollection();
        if (parent == null)
        {
            containers.addItem(folderInfo.getDisplayName());
            ExchangeFolderInfo currentFolder = folderInfo;
            String rootUri = getMailboxInfo().getRootUri();
            while (!StringHelper.isNullOrEmpty(currentFolder.getParentUri()))
            {
                String uripath = currentFolder.getParentUri();
                currentFolder = getFolderInfo(currentFolder.getParentUri());
                if (StringHelper.areEqual(rootUri, currentFolder.getUri())
                        || StringHelper.areEqual(currentFolder.getUri(), currentFolder.getParentUri())
                        || StringHelper.areEqual(uripath, currentFolder.getParentUri()))
                {
                    break;
                }
                containers.addItem(currentFolder.getDisplayName());
            }

            folder = storage.getRootFolder();
            for (int i = containers.size() - 1; i >= 0; i--)
            {
                container = containers.get_Item(i);
                FolderInfo fi = folder.getSubFolder(container);
                if (fi == null)
                {
                    fi = folder.addSubFolder(container);
                }

                folder = fi;
            }
        }
        else
        {
            folder = parent.getSubFolder(folderInfo.getDisplayName());
            if (folder == null)
            {
                folder = parent.addSubFolder(folderInfo.getDisplayName());
            }
        }

        final int pageCount = 100;
        ExchangeMessagePageInfo messages = listMessagesByPage(folderInfo.getUri(), pageCount);
        while (true)
        {
            if (messages.getItems() != null && messages.getItems().size() > 0)
            {
                MailMessageCollection mailMessages = fetchMessagesFromInfos(messages.getItems());
                for (MailMessage oMessage : (Iterable<MailMessage>) mailMessages)
                {
                    folder.addMessage(MapiMessage.fromMailMessage(oMessage, MapiConversionOptions.getUnicodeFormat()));
                }
            }

            if (messages.getLastPage())
            {
                break;
            }

            messages = listMessagesByPage(folderInfo.getUri(), pageCount, messages.getPageOffset() + 1);
        }

        // bit 1 of the options requests the subfolders too
        if ((options & 1) == 1)
        {
            ExchangeFolderInfoCollection subFolders = listSubFolders(folderInfo.getUri());
            for (ExchangeFolderInfo subFolder : (Iterable<ExchangeFolderInfo>) subFolders)
            {
                backupFolder(subFolder, storage, folder, options);
            }
        }
    }

    /**
     * Checks if the folder exists.
     * 
     * @param path The path.
     * @param displayName The display name.
     * @param folderInfo returns information about the folder if it exist,
     *            otherwise null.
     * @return true if the specified folder exists.
     */
    public boolean folderExists(String path, String displayName, ExchangeFolderInfo[] folderInfo)
    {
        if (StringHelper.isNullOrEmpty(path))
        {
            throw new AsposeArgumentException(zbfa.a(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(displayName))
        {
            throw new AsposeArgumentException(zbfa.a(new byte[]{}));
        }

        ExchangeFolderInfoCollection folders = listSubFoldersByPath(path, displayName);
        folderInfo[0] = folders.size() == 0 ? null : (ExchangeFolderInfo) folders.get_Item(0);

        if (folders.size() > 0)
        {
            return true;
        }

        return false;
    }

    /**
     * Restores Personal Storage to the server.
     * 
     * @param fileName Name of the personal storage file.
     * @param folderOptions The options.
     */
    public void restore(String fileName, int folderOptions)
    {
        if (StringHelper.isNullOrEmpty(fileName))
        {
            throw new AsposeArgumentException(zbfa.a(new byte[]{}));
        }

        final boolean WRITABLE = false;
        PersonalStorage storage = PersonalStorage.fromFile(fileName, WRITABLE);
        try
        {
            restore(storage, folderOptions);
        }
        finally
        {
            if (storage != null)
            {
                storage.dispose();
            }
        }
    }

    /**
     * Restores Personal Storage from a input stream to the server.
     * 
     * @param inputStream The input stream.
     * @param folderOptions The options.
     */
    public void restore(InputStream inputStream, int folderOptions)
    {
        restoreFromStream(Stream.fromJava(inputStream), folderOptions);
    }

    /**
     * Restores Personal Storage from a stream to the server.
     * 
     * @param inputStream Input data stream.
     * @param folderOptions The options.
     */
    public void restoreFromStream(Stream inputStream, int folderOptions)
    {
        if (inputStream == null)
        {
            throw new AsposeArgumentNullException(zbfa.a(new byte[]{}));
        }

        if (!inputStream.canRead())
        {
            throw new NotSupportedException(zbfa.a(new byte[]{}));
        }

        final boolean WRITABLE = false;
        PersonalStorage storage = PersonalStorage.openFromStream(inputStream, WRITABLE);
        try
        {
            restore(storage, folderOptions);
        }
        finally
        {
            if (storage != null)
            {
                storage.dispose();
            }
        }
    }

    /**
     * Restores the Personal Storage.
     * 
     * @param oPersonalStorage The personal storage.
     * @param props The restore options.
     */
    public void restore(PersonalStorage oPersonalStorage, int props)
    {
        RestoreSettings settings = new RestoreSettings();
        settings.setOptions(props);
        restore(oPersonalStorage, settings);
    }

    /**
     * Restores the Personal Storage.
     * 
     * @param fileName Name of the personal storage file.
     * @param folders The folders to be restored.
     * @param folderOptions The options.
     */
    public void restore(String fileName, ExchangeFolderInfoCollection folders, int folderOptions)
    {
        if (StringHelper.isNullOrEmpty(fileName))
        {
            throw new AsposeArgumentException(zbfa.a(new byte[]{}));
        }

        final boolean WRITABLE = false;
        PersonalStorage storage = PersonalStorage.fromFile(fileName, WRITABLE);
        try
        {
            restore(storage, folders, folderOptions);
        }
        finally
        {
            if (storage != null)
            {
                storage.dispose();
            }
        }
    }

    /**
     * Restores the Personal Storage.
     * 
     * @param inputStream Input data stream.
     * @param folders The folders; this overload restores all folders.
     * @param folderOptions The options.
     */
    public void restore(InputStream inputStream, ExchangeFolderInfoCollection folders, int folderOptions)
    {
        restoreFromStream(Stream.fromJava(inputStream), folderOptions);
    }

    /**
     * Restores the Personal Storage.
     * 
     * @param oPersonalStorage The personal storage.
     * @param folders The folders to be restored.
     * @param props The restore options.
     */
    public void restore(PersonalStorage oPersonalStorage, ExchangeFolderInfoCollection folders, int props)
    {
        RestoreSettings settings = new RestoreSettings();
        settings.setFolders(folders);
        settings.setOptions(props);
        restore(oPersonalStorage, settings);
    }

    /**
     * Restores the Personal Storage.
     * 
     * @param oPersonalStorage The personal storage.
     * @param settings The restore settings.
     */
    public void restore(PersonalStorage oPersonalStorage, RestoreSettings settings)
    {
        if (oPersonalStorage == null)
        {
            throw new AsposeArgumentNullException(zbfa.a(new byte[]{}));
        }

        if (settings == null)
        {
            settings = new RestoreSettings();
        }

        if (settings.getFolders() != null)
        {
            for (ExchangeFolderInfo folderInfo : (Iterable<ExchangeFolderInfo>) settings.getFolders())
            {
                restoreFolder(oPersonalStorage, folderInfo, settings.getOptions(), settings.getBeforeItemCallback());
            }
        }
        else
        {
            for (FolderInfo oFolderInfo : (Iterable<FolderInfo>) oPersonalStorage.getRootFolder().getSubFolders())
            {
                if (StringHelper.areEqual(oFolderInfo.getDisplayName(),
                        zbfa.a(new byte[]{}), (short) 5))
                {
                    continue;
                }

                restoreFolderToMailbox(oPersonalStorage, oFolderInfo, getMailboxInfo().getRootUri(),
                        settings.getOptions(), settings.getBeforeItemCallback());
            }
        }
    }

    private void restoreFolder(PersonalStorage oPersonalStorage, ExchangeFolderInfo folderInfo, int options,
            BeforeItemCallback callback)
    {
        if (oPersonalStorage == null)
        {
            throw new AsposeArgumentNullException(zbfa.a(new byte[]{}));
        }

        StringCollection containers = new StringCollection();
        containers.addItem(folderInfo.getDisplayName());
        ExchangeFolderInfo currentFolder = folderInfo;
        String rootUri = getMailboxInfo().getRootUri();
        while (!StringHelper.isNullOrEmpty(currentFolder.getParentUri()))
        {
            currentFolder = getFolderInfo(currentFolder.getParentUri());
            if (StringHelper.areEqual(rootUri, currentFolder.getUri()))
            {
                break;
            }

            containers.addItem(currentFolder.getDisplayName());
        }

        String container = null;
        FolderInfo folder = oPersonalStorage.getRootFolder();
        for (int i = containers.size() - 1; i >= 0; i--)
        {
            container = containers.get_Item(i);
            folder = folder.getSubFolder(container);
            if (folder == null)
            {
                return;
            }
        }

        importFolder(oPersonalStorage, folder, folderInfo, options, false, callback);
    }

    private void restoreFolderToMailbox(PersonalStorage oPersonalStorage, FolderInfo folder, String baseUri,
            int options, BeforeItemCallback callback)
    {
        if (oPersonalStorage == null)
        {
            throw new AsposeArgumentNullException(zbfa.a(new byte[]{}));
        }

        if (folder == null)
        {
            throw new AsposeArgumentNullException(zbfa.a(new byte[]{}));
        }

        ExchangeFolderInfo folderInfo = null;

        // Check if folder exists
        ExchangeFolderInfo[] folderInfoTemp;
        boolean exists = folderExists(baseUri, folder.getDisplayName(), folderInfoTemp = new ExchangeFolderInfo[1]);
        folderInfo = folderInfoTemp[0];

        if (!exists)
        {
            createFolder(baseUri, folder.getDisplayName());
            folderExists(baseUri, folder.getDisplayName(), folderInfoTemp = new ExchangeFolderInfo[1]);
            folderInfo = folderInfoTemp[0];
        }

        importFolder(oPersonalStorage, folder, folderInfo, options, true, callback);
    }

	private void importFolder(PersonalStorage storage, FolderInfo folder, ExchangeFolderInfo exchangeFolder, int flags,
			boolean recursive, BeforeItemCallback callback)
	{
		if (storage == null)
		{
			throw new AsposeArgumentNullException(Pattern.decode(new byte[]{}));
		}

		if (folder == null)
		{
			throw new AsposeArgumentNullException(Pattern.decode(new byte[]{}));
		}

		if (callback != null)
		{
			callback.invoke(new ItemCallbackArgs(folder));
		}

		FolderInfoCollection subFolders = folder.getSubFolders();

		// remove server folders that have no local counterpart
		if ((flags & 2) == 2)
		{
			this.deleteUnmatchedFolders(subFolders, this.listSubFolders(exchangeFolder.getUri()));
		}

		// import sub folder
		if (recursive || (flags & 1) == 1)
		{
			Iterator subFolderIterator = subFolders.iterator();

			while (subFolderIterator.hasNext())
			{
				FolderInfo subFolder = (FolderInfo) subFolderIterator.next();
				this.importSubFolder(storage, subFolder, exchangeFolder.getUri(), flags, callback);
			}
		}

		Iterable contents = folder.getContents();
		ExchangeMessageInfoCollection serverMessages = this.listMessages(exchangeFolder.getUri());

		// append local messages that are not yet on the server
		Iterator contentIterator = contents.iterator();
		while (contentIterator.hasNext())
		{
			MessageInfo messageInfo = (MessageInfo) contentIterator.next();
			boolean found = false;
			MapiMessage message = storage.extractMessage(messageInfo);

			Iterator serverIterator = serverMessages.iterator();
			while (serverIterator.hasNext())
			{
				ExchangeMessageInfo serverMessage = (ExchangeMessageInfo) serverIterator.next();
				if (StringUtils.areEqual(serverMessage.getSubject(), message.getSubject())
						&& (DateTime.op_Equality(serverMessage.getMessageDate().toUniversalTime(),
								message.getMessageDate().toUniversalTime())
								|| DateTime.op_Equality(serverMessage.getMessageDate(), DateTime.MinValue)))
				{
					found = true;
					break;
				}
			}
			MailConversionOptions conversionOptions;
			if (!found)
			{
				(conversionOptions = new MailConversionOptions()).setConvertAsTnef(true);
				MailMessage mailMessage = message.toMailMessage(conversionOptions);
				if (callback != null)
				{
					callback.invoke(new ItemCallbackArgs(mailMessage));
				}

				this.appendMessage(exchangeFolder.getUri(), mailMessage);
			}
		}

		// remove server messages that have no local counterpart
		if ((flags & 4) == 4)
		{
			ExchangeMessageInfoCollection toDelete = new ExchangeMessageInfoCollection();

			Iterator serverIterator = serverMessages.iterator();

			while (serverIterator.hasNext())
			{
				ExchangeMessageInfo serverMessage = (ExchangeMessageInfo) serverIterator.next();
				boolean found = false;
				Iterator localIterator = contents.iterator();

				while (localIterator.hasNext())
				{
					MessageInfo messageInfo = (MessageInfo) localIterator.next();
					MapiMessage message = storage.extractMessage(messageInfo);

					if (StringUtils.areEqual(serverMessage.getSubject(), message.getSubject())
							&& (DateTime.op_Equality(serverMessage.getMessageDate().toUniversalTime(),
									message.getMessageDate().toUniversalTime())
									|| DateTime.op_Equality(serverMessage.getMessageDate(), DateTime.MinValue)))
					{
						found = true;
						break;
					}
				}

				if (!found)
				{
					toDelete.addItem(serverMessage);
				}
			}

			this.deleteMessages(toDelete);
		}
	}

	private void deleteUnmatchedFolders(FolderInfoCollection localFolders, ExchangeFolderInfoCollection serverFolders)
	{
		ExchangeFolderInfoCollection toDelete = new ExchangeFolderInfoCollection();
		Iterator serverIterator = serverFolders.iterator();

		while (serverIterator.hasNext())
		{
			ExchangeFolderInfo serverFolder = (ExchangeFolderInfo) serverIterator.next();
			boolean found = false;
			Iterator localIterator = localFolders.iterator();

			while (localIterator.hasNext())
			{
				FolderInfo localFolder = (FolderInfo) localIterator.next();
				if (StringUtils.areEqual(serverFolder.getDisplayName(), localFolder.getDisplayName()))
				{
					found = true;
					break;
				}
			}

			if (!found)
			{
				toDelete.addItem(serverFolder);
			}
		}

		this.deleteFolders(toDelete, true);
	}

	public ExchangeUserAvailability checkUserAvailability(String user, DateRange range)
	{
		if (StringUtils.isNullOrEmpty(user))
		{
			throw new AsposeArgumentException(Pattern.decode(new byte[]{}), Pattern.decode(new byte[]{}));
		}
		else
		{
			StringCollection users;
			(users = new StringCollection()).addItem(user);
			return (ExchangeUserAvailability) this.checkUserAvailability(users, range).get_Item(0);
		}
	}

	public ExchangeUserAvailabilityCollection checkUserAvailability(StringCollection users, DateRange range)
	{
		if (users == null)
		{
			throw new AsposeArgumentNullException(Pattern.decode(new byte[]{}));
		}
		else
		{
			if (range != null)
			{
				if (users.size() == 0)
				{
					return new ExchangeUserAvailabilityCollection();
				}
				else
				{
					GetUserAvailabilityRequestType request;
					(request = new GetUserAvailabilityRequestType())
							.setMailboxDataArray(new MailboxData[users.size()]);

					for (int index = 0; index < users.size(); ++index)
					{
						MailboxData mailboxData;
						(mailboxData = new MailboxData()).setEmail(
								new com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddress());
						mailboxData.getEmail().setAddress(users.get_Item(index));
						mailboxData.getEmail().setRoutingType(Pattern.decode(new byte[]{}));
						mailboxData.setAttendeeType(MeetingAttendeeType.ORGANIZER);
						request.getMailboxDataArray().add(mailboxData);
					}

					request.setTimeZone(new SerializableTimeZone());
					request.getTimeZone().setDaylightTime(new SerializableTimeZoneTime());
					request.getTimeZone().getDaylightTime().setTime(Pattern.decode(new byte[]{}));
					request.getTimeZone().getDaylightTime().setDayOfWeek(DayOfWeekType.SUNDAY);
					request.getTimeZone().setStandardTime(new SerializableTimeZoneTime());
					request.getTimeZone().getStandardTime().setTime(Pattern.decode(new byte[]{}));
					request.getTimeZone().getStandardTime().setDayOfWeek(DayOfWeekType.SUNDAY);
					request.setFreeBusyViewOptions(new FreeBusyViewOptionsType());
					request.getFreeBusyViewOptions().setTimeWindow(this.toDuration(range));
					request.getFreeBusyViewOptions().getRequestedView().add(Pattern.decode(new byte[]{}));

					GetUserAvailabilityResponseType response;
					if ((response = this.buildRequestContext().getUserAvailability(request))
							.getFreeBusyResponseArray() != null
							&& response.getFreeBusyResponseArray().size() > 0)
					{
						MessageBuilder errors = null;
						ExchangeUserAvailabilityCollection result = new ExchangeUserAvailabilityCollection();

						for (int index = 0; index < response.getFreeBusyResponseArray().size(); ++index)
						{
							FreeBusyResponseType freeBusyResponse;
							if ((freeBusyResponse = (FreeBusyResponseType) response.getFreeBusyResponseArray()
									.getFreeBusyResponse().get(index)) != null)
							{
								if (freeBusyResponse.getResponseMessage()
										.getResponseClass() != ResponseClassType.SUCCESS)
								{
									if (errors == null)
									{
										errors = new MessageBuilder(Pattern.decode(new byte[]{}));
									}

									errors.appendFormat(Pattern.decode(new byte[]{}), new Object[]
										{Operators.box(freeBusyResponse.getResponseMessage().getResponseCode()),
											freeBusyResponse.getResponseMessage().getMessageText()});
								}
								else
								{
									result.addItem(this.toUserAvailability(users.get_Item(index),
											freeBusyResponse.getFreeBusyView()));
								}
							}
						}

						if (errors != null)
						{
							throw new ExchangeException(errors.toString());
						}
						else
						{
							return result;
						}
					}
					else
					{
						throw new ExchangeException(Pattern.decode(new byte[]{}));
					}
				}
			}
			else
			{
				throw new AsposeArgumentNullException(Pattern.decode(new byte[]{}));
			}
		}
	}

	private ExchangeUserAvailability toUserAvailability(String user, FreeBusyView view)
	{
		ExchangeUserAvailability availability = new ExchangeUserAvailability();
		if (StringUtils.isNullOrEmpty(user))
		{
			throw new AsposeArgumentException(Pattern.decode(new byte[]{}), Pattern.decode(new byte[]{}));
		}
		else if (view == null)
		{
			throw new AsposeArgumentNullException(Pattern.decode(new byte[]{}));
		}
		else
		{
			availability.setUser(user);
			CalendarEvent calendarEvent;
			if (view.getCalendarEventArray() != null)
			{
				for (Iterator eventIterator = view.getCalendarEventArray().getCalendarEvent().iterator(); eventIterator
						.hasNext(); availability.getCalendarAppointments().addItem(this.toCalendarEvent(calendarEvent)))
				{
					calendarEvent = (CalendarEvent) eventIterator.next();
				}
			}

			if (view.getWorkingHours() != null)
			{
				SerializableTimeZone workingTimeZone = view.getWorkingHours().getTimeZone();

				WorkingPeriod period;
				Iterator periodIterator;
				String dayName;
				availability.setDaylightEnd(new TransitionRule(workingTimeZone.getStandardTime().getBias(),
						workingTimeZone.getStandardTime().getTime(),
						workingTimeZone.getStandardTime().getDayOrder(),
						workingTimeZone.getStandardTime().getMonth(),
						workingTimeZone.getStandardTime().getDayOfWeek().value(),
						workingTimeZone.getStandardTime().getYear()));

				availability.setDaylightStart(new TransitionRule(workingTimeZone.getDaylightTime().getBias(),
						workingTimeZone.getDaylightTime().getTime(),
						workingTimeZone.getDaylightTime().getDayOrder(),
						workingTimeZone.getDaylightTime().getMonth(),
						workingTimeZone.getDaylightTime().getDayOfWeek().value(),
						workingTimeZone.getDaylightTime().getYear()));

				availability.setOffsetMinutes(workingTimeZone.getBias());
				periodIterator = view.getWorkingHours().getWorkingPeriodArray().getWorkingPeriod().iterator();

				while (periodIterator.hasNext())
				{
					period = (WorkingPeriod) periodIterator.next();
					TimeSpan start = TimeSpan.fromMinutes(period.getStartTimeInMinutes()).Clone();
					TimeSpan end = TimeSpan.fromMinutes(period.getEndTimeInMinutes()).Clone();
					Iterator dayIterator = period.getDayOfWeek().iterator();

					while (dayIterator.hasNext())
					{
						DayOfWeekType day = (DayOfWeekType) dayIterator.next();
						dayName = day.value();
						// day indexes run from 0 (Sunday) to 6 (Saturday)
						switch (DAY_NAMES.indexOf(StringUtils.normalize(dayName)))
						{
							case 0:
								int dayIndex = 0;

								while (dayIndex <= 6)
								{
									availability.getWorkingHours().addItem(new ExchangeUserWorkingHours(
											dayIndex, start.Clone(), end.Clone()));
									dayIndex++;
								}
								break;
							case 1:
								availability.getWorkingHours().addItem(new ExchangeUserWorkingHours(
										5, start.Clone(), end.Clone()));
								break;
							case 2:
								availability.getWorkingHours().addItem(new ExchangeUserWorkingHours(
										1, start.Clone(), end.Clone()));
								break;
							case 3:
								availability.getWorkingHours().addItem(new ExchangeUserWorkingHours(
										6, start.Clone(), end.Clone()));
								break;
							case 4:
								availability.getWorkingHours().addItem(new ExchangeUserWorkingHours(
										0, start.Clone(), end.Clone()));
								break;
							case 5:
								availability.getWorkingHours().addItem(new ExchangeUserWorkingHours(
										4, start.Clone(), end.Clone()));
								break;
							case 6:
								availability.getWorkingHours().addItem(new ExchangeUserWorkingHours(
										2, start.Clone(), end.Clone()));
								break;
							case 7:
								availability.getWorkingHours().addItem(new ExchangeUserWorkingHours(
										3, start.Clone(), end.Clone()));
								break;
							case 8:
								for (int weekday = 1; weekday < 6; ++weekday)
								{
									availability.getWorkingHours().addItem(new ExchangeUserWorkingHours(
											weekday, start.Clone(), end.Clone()));
								}
								break;
							case 9:
								availability.getWorkingHours().addItem(new ExchangeUserWorkingHours(
										6, start.Clone(), end.Clone()));
								availability.getWorkingHours().addItem(new ExchangeUserWorkingHours(
										0, start.Clone(), end.Clone()));
						}
					}
				}
			}
		}

		return availability;
	}

	private ExchangeCalendarEvent toCalendarEvent(CalendarEvent calendarEvent)
	{
		if (calendarEvent == null)
		{
			throw new AsposeArgumentNullException(Pattern.decode(new byte[]{}));
		}
		else
		{
			ExchangeCalendarEvent result;
			(result = new ExchangeCalendarEvent()).setDuration(new DateRange());
			result.getDuration()
					.setStart(DateTime.specifyKind(DateTimeConverter.toDateTime(calendarEvent.getStartTime()), 1L)
							.toLocalTime().Clone());
			result.getDuration()
					.setEnd(DateTime.specifyKind(DateTimeConverter.toDateTime(calendarEvent.getEndTime()), 1L)
							.toLocalTime().Clone());
			result.setBusyType(this.getBusyTypeCode(calendarEvent.getBusyType()));
			if (calendarEvent.getCalendarEventDetails() != null)
			{
				result.setSubject(calendarEvent.getCalendarEventDetails().getSubject());
				result.setLocation(calendarEvent.getCalendarEventDetails().getLocation());
			}

			return result;
		}
	}

	private int getBusyTypeCode(LegacyFreeBusyType busyType)
	{
		switch (busyType)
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
			default:
				throw new AsposeException(StringUtils.format(Pattern.decode(new byte[]{}), new Object[]
					{Operators.box(busyType)}));
		}
	}

	private Duration toDuration(DateRange range)
	{
		Duration duration;
		(duration = new Duration()).setStartTime(DateTimeConverter.fromDateTime(range.getStart().toUniversalTime().Clone()));
		duration.setEndTime(DateTimeConverter.fromDateTime(range.getEnd().toUniversalTime().Clone()));
		return duration;
	}

	public ExchangePermissionCollection getFolderPermissions(String folderUri)
	{
		if (StringUtils.isNullOrEmpty(folderUri))
		{
			throw new AsposeArgumentException(Pattern.decode(new byte[]{}));
		}
		else
		{
			ExchangePermissionCollection permissions = new ExchangePermissionCollection();
			BaseFolderIdType folderId;
			GetFolderType request;
			(request = new GetFolderType()).setFolderIds(new BaseFolderIdType[]
			{
				folderId = this.parseFolderId(folderUri)
			});

			request.setFolderShape(new FolderResponseShapeType());
			request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
			GetFolderResponseType response;
			if (((ResponseMessageType) (response = this.buildRequestContext().getFolder(request))
					.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw new ExchangeException(
						StringUtils.format(Pattern.decode(new byte[]{}),
								new Object[]
						{Operators.box(((ResponseMessageType) response.getResponseMessages().getItems()
								.get(0)).getResponseCode()),
					((ResponseMessageType) response.getResponseMessages().getItems().get(0))
							.getMessageText()
						}));
			}
			FolderInfoResponseMessageType folderResponse;
			if ((folderResponse = (FolderInfoResponseMessageType) response.getResponseMessages().getItems()
					.get(0)).getFolders() != null
					&& folderResponse.getFolders().size() != 0)
			{
				if (Operators.is(folderResponse.getFolders().get(0), FolderType.class)
						|| Operators.is(folderResponse.getFolders().get(0), ContactsFolderType.class))
				{
					PermissionSetType permissionSet = null;

					if (Operators.is(folderResponse.getFolders().get(0), FolderType.class))
					{
						permissionSet = ((FolderType) Operators.as(folderResponse.getFolders().get(0),
								FolderType.class)).getPermissionSet();
					}

					if (permissionSet == null
							&& Operators.is(folderResponse.getFolders().get(0), ContactsFolderType.class))
					{
						permissionSet = ((ContactsFolderType) Operators.as(folderResponse.getFolders().get(0),
								ContactsFolderType.class)).getPermissionSet();
					}

					if (permissionSet != null && permissionSet.getPermissions() != null)
					{
						Iterator permissionIterator = permissionSet.getPermissions().getPermission().iterator();

						while (permissionIterator.hasNext())
						{
							PermissionType permission = (PermissionType) permissionIterator.next();
							permissions.addItem(this.toFolderPermission(permission));
						}
					}
				}
				else if (Operators.is(folderResponse.getFolders().get(0),
						CalendarFolderType.class))
				{
					CalendarPermissionSetType calendarPermissionSet;
					if ((calendarPermissionSet = ((CalendarFolderType) Operators.as(folderResponse.getFolders()
							.get(0), CalendarFolderType.class)).getPermissionSet()) != null
							&& calendarPermissionSet.getCalendarPermissions() != null)
					{
						Iterator permissionIterator = calendarPermissionSet.getCalendarPermissions()
								.getCalendarPermission().iterator();

						while (permissionIterator.hasNext())
						{
							CalendarPermissionType permission = (CalendarPermissionType) permissionIterator.next();
							permissions.addItem(this.toCalendarPermission(permission));
						}
					}
				}

				return permissions;
			}
			else
			{
				return permissions;
			}
		}
	}

    private int toPermissionLevelValue(CalendarPermissionLevelType value)
    {
        switch (value) {
            case NONE:
                return 0;
            case OWNER:
                return 983;
            case PUBLISHING_EDITOR:
                return 215;
            case AUTHOR:
                return 47;
            case EDITOR:
                return 87;
            case PUBLISHING_AUTHOR:
                return 175;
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
            default:
                return 1073741824;
        }
    }

    private ExchangeCalendarPermission toCalendarPermission(CalendarPermissionType value) {
        if (value == null)
            return null;

        ExchangeFolderUserInfo ui = value.getUserId() != null ? toUserInfo(value.getUserId()) : new ExchangeFolderUserInfo();
        ExchangeCalendarPermission ep = new ExchangeCalendarPermission(ui);
        ep.setPermissionLevel(toPermissionLevelValue(value.getCalendarPermissionLevel()));

        if (value.canCreateItemsSpecified())
            ep.canCreateItems(value.canCreateItems());
        if (value.canCreateSubFoldersSpecified())
            ep.canCreateSubFolders(value.canCreateSubFolders());
        if (value.getDeleteItemsSpecified())
            ep.setDeleteItems(toPermissionActionValue(value.getDeleteItems()));
        if (value.getEditItemsSpecified())
            ep.setEditItems(toPermissionActionValue(value.getEditItems()));
        if (value.isFolderContactSpecified())
            ep.setFolderContact(value.isFolderContact());
        if (value.isFolderOwnerSpecified())
            ep.setFolderOwner(value.isFolderOwner());
        if (value.isFolderVisibleSpecified())
            ep.setFolderVisible(value.isFolderVisible());
        if (value.getReadItemsSpecified())
            ep.setReadItems(toCalendarReadAccessValue(value.getReadItems()));
        return ep;
    }

    private int toCalendarReadAccessValue(CalendarPermissionReadAccessType value)
    {
        switch (value) {
            case NONE:
                return 0;
            case FULL_DETAILS:
                return 1;
            case TIME_ONLY:
                return 2;
            case TIME_AND_SUBJECT_AND_LOCATION:
                return 4;
            default:
                throw new AsposeException(XorStringDecoder.decode(new byte[]{}));
        }
    }

    @Override
    protected void dispose(boolean disposing) {
        stopNotifications();

        // Dispose resource holders
        requestSettings.close();
        super.dispose(disposing);
    }

    private int toFolderReadAccessValue(PermissionReadAccessType value) {
        switch (value) {
            case NONE:
                return 0;
            case FULL_DETAILS:
                return 1;
            default:
                throw new AsposeException(XorStringDecoder.decode(new byte[]{}));
        }
    }

    private int toFolderPermissionLevelValue(PermissionLevelType value) {
        switch (value) {
            case NONE:
                return 0;
            case OWNER:
                return 983;
            case PUBLISHING_EDITOR:
                return 215;
            case AUTHOR:
                return 47;
            case EDITOR:
                return 87;
            case PUBLISHING_AUTHOR:
                return 175;
            case NONEDITING_AUTHOR:
                return 15;
            case REVIEWER:
                return 3;
            case CONTRIBUTOR:
                return 5;
            default:
                return 1073741824;
        }
    }

    public ExchangeFolderPermission toFolderPermission(PermissionType value) {
        if (value == null)
            return null;

        ExchangeFolderUserInfo ui = value.getUserId() != null ? toUserInfo(value.getUserId()) : new ExchangeFolderUserInfo();
        ExchangeFolderPermission ep = new ExchangeFolderPermission(ui);
        ep.setPermissionLevel(toFolderPermissionLevelValue(value.getPermissionLevel()));

        if (value.canCreateItemsSpecified())
            ep.canCreateItems(value.canCreateItems());
        if (value.canCreateSubFoldersSpecified())
            ep.canCreateSubFolders(value.canCreateSubFolders());
        if (value.getDeleteItemsSpecified())
            ep.setDeleteItems(toPermissionActionValue(value.getDeleteItems()));
        if (value.getEditItemsSpecified())
            ep.setEditItems(toPermissionActionValue(value.getEditItems()));
        if (value.isFolderContactSpecified())
            ep.setFolderContact(value.isFolderContact());
        if (value.isFolderOwnerSpecified())
            ep.setFolderOwner(value.isFolderOwner());
        if (value.isFolderVisibleSpecified())
            ep.setFolderVisible(value.isFolderVisible());
        if (value.getReadItemsSpecified())
            ep.setReadItems(toFolderReadAccessValue(value.getReadItems()));
        return ep;
    }

    private int toPermissionActionValue(PermissionActionType value)
    {
        switch (value) {
            case NONE:
                return 0;
            case OWNED:
                return 1;
            case ALL:
                return 2;
            default:
                throw new AsposeException(XorStringDecoder.decode(new byte[]{}));
        }
    }

    protected PermissionType toPermissionType(ExchangeFolderPermission value) {
        PermissionType result = new PermissionType();
        result.setUserId(toUserId(value.getUserInfo()));
        switch (value.getPermissionLevel()) {
            case 0:
                result.setPermissionLevel(PermissionLevelType.NONE);
                break;
            case 983:
                result.setPermissionLevel(PermissionLevelType.OWNER);
                break;
            case 215:
                result.setPermissionLevel(PermissionLevelType.PUBLISHING_EDITOR);
                break;
            case 47:
                result.setPermissionLevel(PermissionLevelType.AUTHOR);
                break;
            case 87:
                result.setPermissionLevel(PermissionLevelType.EDITOR);
                break;
            case 175:
                result.setPermissionLevel(PermissionLevelType.PUBLISHING_AUTHOR);
                break;
            case 15:
                result.setPermissionLevel(PermissionLevelType.NONEDITING_AUTHOR);
                break;
            case 3:
                result.setPermissionLevel(PermissionLevelType.REVIEWER);
                break;
            case 5:
                result.setPermissionLevel(PermissionLevelType.CONTRIBUTOR);
                break;
            default:
                result.setPermissionLevel(PermissionLevelType.CUSTOM);
                result.setCanCreateItems(value.canCreateItems());
                result.setCanCreateSubFolders(value.canCreateSubFolders());
                result.setDeleteItems(toPermissionAction(value.getDeleteItems()));
                result.setEditItems(toPermissionAction(value.getEditItems()));
                result.setIsFolderContact(value.isFolderContact());
                result.setIsFolderOwner(value.isFolderOwner());
                result.setIsFolderVisible(value.isFolderVisible());
                result.setReadItems(toPermissionReadAccess(value.getReadItems()));
                break;
        }

        return result;
    }

    private PermissionActionType toPermissionAction(int value) {
        switch (value) {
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

    private PermissionReadAccessType toPermissionReadAccess(int value) {
        switch (value) {
            case 0:
                return PermissionReadAccessType.NONE;
            case 1:
                return PermissionReadAccessType.FULL_DETAILS;
            default:
                return PermissionReadAccessType.NONE;
        }
    }

    private ExchangeFolderUserInfo toUserInfo(UserIdType value) {
        if (value == null)
            throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[]{}));

        ExchangeFolderUserInfo result = new ExchangeFolderUserInfo();
        if (value.getDistinguishedUserSpecified())
            result.setUserAccountType(toDistinguishedUserValue(value.getDistinguishedUser()));

        result.setSid(value.getSID());
        result.setPrimarySmtpAddress(value.getPrimarySmtpAddress());
        result.setDisplayName(value.getDisplayName());
        return result;
    }

    private int toDistinguishedUserValue(DistinguishedUserType value) {
        switch (value) {
            case ANONYMOUS:
                return 1;
            case DEFAULT:
                return 0;
            default:
                return 0;
        }
    }

    private DistinguishedUserType toDistinguishedUser(int value) {
        switch (value) {
            case 0:
                return DistinguishedUserType.DEFAULT;
            case 1:
                return DistinguishedUserType.ANONYMOUS;
            default:
                return DistinguishedUserType.DEFAULT;
        }
    }

    private UserIdType toUserId(ExchangeFolderUserInfo value) {
        UserIdType result = new UserIdType();
        switch (value.getUserAccountType()) {
            case 1:
            case 0:
                result.setDistinguishedUser(toDistinguishedUser(value.getUserAccountType()));
                break;
        }

        if (!StringUtils.isNullOrEmpty(value.getDisplayName()))
            result.setDisplayName(value.getDisplayName());
        if (!StringUtils.isNullOrEmpty(value.getPrimarySmtpAddress()))
            result.setPrimarySmtpAddress(value.getPrimarySmtpAddress());
        if (!StringUtils.isNullOrEmpty(value.getSid()))
            result.setSID(value.getSid());
        return result;
    }

    protected ExchangeFolderInfo toFolderInfo(BaseFolderType value) {
        ExchangeFolderInfo folderInfo = new ExchangeFolderInfo();
        if (value == null)
            throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        if (value.getFolderId() == null)
            throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
        folderInfo.setDisplayName(value.getDisplayName());
        folderInfo.setFolderType(folderClassToFolderType(value.getFolderClass()));
        folderInfo.setFolderClass(value.getFolderClass());
        folderInfo.setChildFolderCount(value.getChildFolderCountEx().intValue());
        folderInfo.setTotalCount(value.getTotalCountEx().intValue());
        folderInfo.setUri(formatFolderId(value.getFolderId()));
        folderInfo.setParentUri(value.getParentFolderId() != null ? formatFolderId(value.getParentFolderId()) : StringUtils.EMPTY);

        FolderType fo = (FolderType) (value instanceof FolderType ? value : null);
        if (fo != null)
            folderInfo.setUnreadCount(fo.getUnreadCountSpecified() ? fo.getUnreadCount().intValue() : -1);

        if (value.getExtendedProperty() != null) {
            for (ExtendedPropertyType property : (List<ExtendedPropertyType>) value.getExtendedProperty()) {
                PropertyDescriptor descriptor = toPropertyDescriptor(property.getExtendedFieldURI());
                Object propertyValue = toPropertyValue(descriptor, property.getItem(), itemFolderId);
                if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.ATTRIBUTE_HIDDEN))
                    folderInfo.setHidden(BooleanConverter.toBoolean(propertyValue));
                if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.MESSAGE_SIZE))
                    folderInfo.setSize(BooleanConverter.toLong(propertyValue));
            }
        }

        return folderInfo;
    }

    public UnifiedMessagingConfiguration getUMConfiguration() {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public String playOnPhone(String folder, String itemId) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public void disconnectPhoneCall(String callId) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public CallInformation getCallInfo(String callId) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public String[] getServerTimeZoneIds() {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public String[] getServerTimeZoneIds(String... patterns) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public String[] getServerTimeZoneIds(Iterable patterns) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public String[] markAsJunk(boolean isJunk, String... items) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public String[] markAsJunk(boolean isJunk, boolean moveItems, String... items) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public String[] markAsJunk(boolean isJunk, Iterable items) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public String[] markAsJunk(boolean isJunk, boolean moveItems, Iterable items) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public void markAsJunk(boolean isJunk, boolean moveItems, Iterable items, String[][] succeededItems, String[][] failedItems, String[][] errors) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public void markAllItemsAsRead() {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public void markAllItemsAsUnread() {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public void markAllItemsAsRead(String... folders) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public void markAllItemsAsUnread(String... folders) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public void markAllItemsAsRead(Iterable folders) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public void markAllItemsAsUnread(Iterable folders) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public void markAllItems(boolean isRead, String... folders) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public void markAllItems(boolean isRead, boolean suppressReadReceipt, String... folders) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public void markAllItems(boolean isRead, boolean suppressReadReceipt, Iterable folders) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    private void sendResponse(SmartResponseType smartResponse, MailMessage message, ExchangeMessageInfo messageInfo,
            String errorFmt) {
        message.isDraft(false);

        ExchangeServiceCaller context = buildRequestContext();

        String id;
        String changeKey;
        ExchangeMessageFlags flags = (ExchangeMessageFlags) Operators.asType(messageInfo, ExchangeMessageFlags.class);

        id = flags.getUniqueUri();
        changeKey = flags.getIdentifier();

        smartResponse.setReferenceItemId(new ItemIdType());
        smartResponse.getReferenceItemId().setId(id);
        smartResponse.getReferenceItemId().setChangeKey(changeKey);
        smartResponse.setNewBodyContent(new BodyType());
        smartResponse.getNewBodyContent().setBodyType(
                message.isBodyHtml() ? BodyTypeType.HTML : BodyTypeType.TEXT);
        smartResponse.getNewBodyContent().setValue(message.getBody());

        if (message.getDeliveryNotificationOptions() == 1) {
            smartResponse.setIsReadReceiptRequested(true);
            smartResponse.setIsDeliveryReceiptRequested(true);
        }

        com.aspose.email.system.collections.generic.List list = new com.aspose.email.system.collections.generic.List();
        for (String headerName : message.getHeaders().getAllKeys()) {
            Object value;
            if (Operators.isType(value = message.getHeaders().b(headerName), String.class)) {
                PathToExtendedFieldType fiu = new PathToExtendedFieldType();
                fiu.setDistinguishedPropertySetId(DistinguishedPropertySetType.INTERNET_HEADERS);
                fiu.setPropertyName(headerName);
                fiu.setPropertyType(MapiPropertyTypeType.STRING);
                ExtendedPropertyType exp = new ExtendedPropertyType();
                exp.setExtendedFieldURI(fiu);
                exp.setValue((String) value);
                list.addItem(exp);
            }
        }

        if (list.size() > 0) {
            // Headers are not attached to forwards, replies or reply-alls
            if (!Operators.isType(smartResponse, ForwardItemType.class)
                    && !Operators.isType(smartResponse, ReplyToItemType.class)
                    && !Operators.isType(smartResponse, ReplyAllToItemType.class)) {
                smartResponse.setExtendedProperty((ExtendedPropertyType[]) list
                        .toArray(new ExtendedPropertyType[0]));
            }
        }

        CreateItemType createItemRequest = new CreateItemType();
        createItemRequest.setMessageDisposition(MessageDispositionType.SAVE_ONLY);

        createItemRequest.setItems(new NonEmptyArrayOfAllItemsType());
        createItemRequest.getItems().setItems(new ItemType[] {
                smartResponse });

        CreateItemResponseType createItemResponse = context.createItem(createItemRequest);
        ItemInfoResponseMessageType response = (ItemInfoResponseMessageType) createItemResponse.getResponseMessages()
                .getItems().get(0);
        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(errorFmt, new Object[] {
                    Operators.box(response.getResponseCode()), response.getMessageText() }));
        }

        ItemIdType draftItemId = new ItemIdType();

        if (message.getAttachments() != null && message.getAttachments().size() > 0) {
            // We will save our attachment separately
            ArrayList toAttachmentType = new ArrayList();
            for (Attachment attachment : message.getAttachments()) {
                FileAttachmentType af = new FileAttachmentType();
                MemoryStream stream = new MemoryStream();
                try {
                    attachment.writeContentTo(stream);
                    af.setContent(stream.toArray());
                } finally {
                    stream.dispose();
                }

                af.setName(attachment.getName());
                af.setContentType(attachment.getContentType().getMediaType());
                toAttachmentType.addItem(af);
            }

            CreateAttachmentType createAttachmentRequest = new CreateAttachmentType();
            createAttachmentRequest.setAttachments(new NonEmptyArrayOfAttachmentsType());
            createAttachmentRequest.getAttachments().getItemAttachmentOrFileAttachment()
                    .addAll(toAttachmentType);

            createAttachmentRequest.setParentItemId(response.getItems().getItems()[0].getItemId());

            CreateAttachmentResponseType createAttachMentResponse = context
                    .createAttachment(createAttachmentRequest);
            for (AttachmentInfoResponseMessageType messageResponse : (List<AttachmentInfoResponseMessageType>) createAttachMentResponse
                    .getResponseMessages().getItems()) {
                if (messageResponse.getResponseClass() != ResponseClassType.SUCCESS) {
                    throw new ExchangeException(StringHelper.format(errorFmt, new Object[] {
                            Operators.box(messageResponse.getResponseCode()), messageResponse.getMessageText() }));
                }
            }

            AttachmentInfoResponseMessageType lastAttachResponse = (AttachmentInfoResponseMessageType) createAttachMentResponse
                    .getResponseMessages().getItems().get(
                            createAttachMentResponse.getResponseMessages().getItems().size() - 1);
            AttachmentType at = (AttachmentType) lastAttachResponse.getAttachments()
                    .getItemAttachmentOrFileAttachment().get(
                            lastAttachResponse.getAttachments().getItemAttachmentOrFileAttachment().size() - 1);
            draftItemId.setChangeKey(at.getAttachmentId().getRootItemChangeKey());
            draftItemId.setId(at.getAttachmentId().getRootItemId());
        } else {
            draftItemId = response.getItems().getItems()[0].getItemId();
        }

        DistinguishedFolderIdType folderId = new DistinguishedFolderIdType();
        folderId.setId(DistinguishedFolderIdNameType.SENTITEMS);
        SendItemType sendItemRequest = new SendItemType();
        sendItemRequest.setSavedItemFolderId(new TargetFolderIdType());
        sendItemRequest.getSavedItemFolderId().setItem(folderId);
        sendItemRequest.setSaveItemToFolder(true);
        sendItemRequest.setItemIds(new BaseItemIdType[1]);
        sendItemRequest.getItemIds().add(draftItemId);

        SendItemResponseType sendItemResponse = context.sendItem(sendItemRequest);
        ResponseMessageType resp = (ResponseMessageType) sendItemResponse.getResponseMessages().getItems().get(0);
        if (resp.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(errorFmt, new Object[] {
                    Operators.box(resp.getResponseCode()), resp.getMessageText() }));
        }
    }

    /**
     * Replies to the message.
     * 
     * @param message
     *            The message.
     * @param messageInfo
     *            The message info.
     */
    public void reply(MailMessage message, ExchangeMessageInfo messageInfo) {
        sendResponse(new ReplyToItemType(), message, messageInfo,
                XorStringDecoder.decode(new byte[] {}));
    }

    /**
     * Replies to all.
     * 
     * @param message
     *            The message.
     * @param messageInfo
     *            The message info.
     */
    public void replyAll(MailMessage message, ExchangeMessageInfo messageInfo) {
        sendResponse(new ReplyAllToItemType(), message, messageInfo,
                XorStringDecoder.decode(new byte[] {}));
    }

    /**
     * Forwards the specified message.
     * 
     * @param message
     *            The message.
     * @param messageInfo
     *            The message info.
     */
    public void forward(MailMessage message, ExchangeMessageInfo messageInfo) {
        ForwardItemType fit = new ForwardItemType();

        fit.setSubject(message.getSubject());

        fit.setToRecipients(new EmailAddressType[message.getTo().size()]);
        for (MailAddress to : message.getTo()) {
            fit.getToRecipients().add(toEmailAddressType(to));
        }

        fit.setCcRecipients(new EmailAddressType[message.getCC().size()]);
        for (MailAddress cc : message.getCC()) {
            fit.getCcRecipients().add(toEmailAddressType(cc));
        }

        fit.setBccRecipients(new EmailAddressType[message.getBcc().size()]);
        for (MailAddress bcc : message.getBcc()) {
            fit.getBccRecipients().add(toEmailAddressType(bcc));
        }

        fit.setFrom(new SingleRecipientType());
        fit.getFrom().setItem(toEmailAddressType(message.getFrom()));

        sendResponse(fit, message, messageInfo, XorStringDecoder.decode(new byte[] {}));
    }

    /**
     * Gets a copy of the headers stored in this client.
     * 
     * @return The headers.
     */
    public com.aspose.email.system.collections.generic.List getHeaders() {
        // Thread safe set clone

        synchronized (this.extendedProperties) {
            com.aspose.email.system.collections.generic.List list = new com.aspose.email.system.collections.generic.List();
            Iterator iterator = this.extendedProperties.iterator();
            while (iterator.hasNext()) {
                list.addItem(((KeyValuePair) iterator.next()).Clone());
            }

            return list;
        }
    }

    /**
     * Adds a header, replacing any header stored under the same key.
     * 
     * @param key
     *            The key.
     * @param value
     *            The value.
     */
    public void addHeader(String key, String value) {
        synchronized (this.extendedProperties) {
            if (this.extendedProperties.containsKey(key)) {
                this.extendedProperties.removeItemByKey(key);
            }

            this.extendedProperties.addItem(key, value);
        }
    }

    /**
     * Removes a header that was defined earlier via addHeader() method.
     * 
     * @param key
     *            The key.
     */
    public void removeHeader(String key) {
        synchronized (this.extendedProperties) {
            if (this.extendedProperties.containsKey(key)) {
                this.extendedProperties.removeItemByKey(key);
            }
        }
    }

    /**
     * Creating a distribution list is not supported by this server version; always throws.
     * 
     * @param distributionList
     *            The distribution list.
     * @param initialMembers
     *            The initial members.
     * @return Never returns normally.
     */
    public String createDistributionList(ExchangeDistributionList distributionList,
            MailAddressCollection initialMembers) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[] { getVersionInfo() }));
    }

    /**
     * Adding members to a distribution list is not supported by this server version; always throws.
     * 
     * @param distributionList
     *            The distribution list.
     * @param members
     *            The members.
     */
    public void addToDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[] { getVersionInfo() }));
    }

    /**
     * Deleting members from a distribution list is not supported by this server version; always throws.
     * 
     * @param distributionList
     *            The distribution list.
     * @param members
     *            The members.
     */
    public void deleteFromDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[] { getVersionInfo() }));
    }

    /**
     * Deleting a distribution list is not supported by this server version; always throws.
     * 
     * @param distributionList
     *            The distribution list.
     * @param hardDelete
     *            The delete mode.
     */
    public void deleteDistributionList(ExchangeDistributionList distributionList, boolean hardDelete) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[] { getVersionInfo() }));
    }

    /**
     * Listing distribution lists is not supported by this server version; always throws.
     * 
     * @return Never returns normally.
     */
    public ExchangeDistributionList[] listDistributionLists() {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[] { getVersionInfo() }));
    }

    /**
     * Fetching distribution list members is not supported by this server version; always throws.
     * 
     * @param distributionList
     *            The distribution list.
     * @return Never returns normally.
     */
    public MailAddressCollection fetchDistributionList(ExchangeDistributionList distributionList) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[] { getVersionInfo() }));
    }

    /**
     * Expanding a distribution list is not supported by this server version; always throws.
     * 
     * @param group
     *            The group.
     * @return Never returns normally.
     */
    public MailAddressCollection expandDistributionList(MailAddress group) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[] { getVersionInfo() }));
    }

    /**
     * Creates calendar sharing invitation message.
     * 
     * @param recipientAddress
     *            The recipient address.
     * @return Returns the invitation message.
     */
    public MapiMessage createCalendarSharingInvitationMessage(String recipientAddress) {
        MapiMessageBuilder3 builder = new MapiMessageBuilder3();
        FolderIdType id = (FolderIdType) parseFolderId(getMailboxInfo().getCalendarUri());

        EmailAddressType curUserAddress = resolveCurrentUser();
        builder.setRecipientAddress(recipientAddress);
        builder.setMailAddress(new MailAddress(curUserAddress.getEmailAddress(), curUserAddress.getName(), true));
        builder.setEntryId(getInboxEntryId());

        builder.setConversationId(convertId(id.getId(), curUserAddress.getEmailAddress()));
        return builder.build();
    }

    private EmailAddressType resolveCurrentUser() {
        ResolveNamesType request = new ResolveNamesType();
        request.setReturnFullContactData(true);
        request.setUnresolvedEntry(((NetworkCredential) getCredentials()).getUserName());
        ExchangeServiceCaller client = buildRequestContext();

        ResolveNamesResponseType response = client.resolveNames(request);
        ResolveNamesResponseMessageType mes = (ResolveNamesResponseMessageType) response.getResponseMessages()
                .getItems().get(0);
        if (mes.getResponseClass() == ResponseClassType.ERROR) {
            throw new ExchangeException(StringHelper.format(XorStringDecoder.decode(new byte[] {}),
                    new Object[] { Operators.box(mes.getResponseCode()), mes.getMessageText() }));
        }

        // Only a resolution whose mailbox type is Mailbox is returned
        if (mes.getResolutionSet() != null && mes.getResolutionSet().getResolution() != null
                && mes.getResolutionSet().getResolution().size() > 0) {
            for (Object resolution1 : mes.getResolutionSet().getResolution()) {
                ResolutionType resolution = (ResolutionType) resolution1;
                if (resolution.getMailbox() != null && resolution.getMailbox().getMailboxType() == MailboxTypeType.MAILBOX) {
                    return resolution.getMailbox();
                }
            }
        } else {
            throw new ExchangeException("Empty response was received");
        }
        throw new ExchangeException("Empty response was received");
    }

    /**
     * Returns the inbox entry id as a hex string without separators.
     */
    private String getInboxEntryId() {
        GetFolderType request = new GetFolderType();

        DistinguishedFolderIdType id = new DistinguishedFolderIdType();
        id.setId(DistinguishedFolderIdNameType.INBOX);
        request.setFolderIds(new BaseFolderIdType[] { id });
        request.setFolderShape(new FolderResponseShapeType());
        request.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);

        PathToExtendedFieldType propertyTag = new PathToExtendedFieldType();
        propertyTag.setPropertyTag(XorStringDecoder.decode(new byte[] {}));
        propertyTag.setPropertyType(MapiPropertyTypeType.BINARY);
        request.getFolderShape().setAdditionalProperties(
                new BasePathToElementType[] {
                        propertyTag });

        ExchangeServiceCaller client = buildRequestContext();
        GetFolderResponseType response = client.getFolder(request);

        FolderInfoResponseMessageType mes = (FolderInfoResponseMessageType) response.getResponseMessages().getItems()
                .get(0);
        if (mes.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(XorStringDecoder.decode(new byte[] {}),
                    new Object[] { Operators.box(mes.getResponseCode()), mes.getMessageText() }));
        }

        ExtendedPropertyType prop = (ExtendedPropertyType) mes.getFolders().get(0).getExtendedProperty().get(0);
        byte[] entryId = ByteConversions.fromString(prop.getItem().toString());
        return StringHelper.replace(BitConverter.toString(entryId), "-", "");
    }

    private String convertId(String id, String mailbox) {
        ConvertIdType request = new ConvertIdType();
        request.setSourceIds(new AlternateIdBaseType[1]);

        AlternateIdType sourceId = new AlternateIdType();
        sourceId.setFormat(IdFormatType.EWS_ID);
        sourceId.setId(id);
        sourceId.setMailbox(mailbox);
        request.getSourceIds().add(sourceId);
        request.setDestinationFormat(IdFormatType.HEX_ENTRY_ID);
        ConvertIdResponseType response = buildRequestContext().convertId(request);

        ConvertIdResponseMessageType responseMessage = (ConvertIdResponseMessageType) response.getResponseMessages().getItems().get(0);
        if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCast.convert(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
        }

        AlternateIdType alternateId = (AlternateIdType) responseMessage.getAlternateId();
        return alternateId.getId();
    }

    RestrictionType toRestriction(MailQuery query) {
        final String filterText = StringUtils.format(StringDecoder.decode(new byte[]{}),
                new Object[]{RestrictionTag.text7, RestrictionTag.text8});
        RestrictionType restriction = new RestrictionType();
        XmlDocument source = new XmlDocument();

        MemoryStream stream = new MemoryStream();
        try {
            ContactItemWriter writer = ContactItemWriter.create(stream);
            writer.writeKey(RestrictionTag.text7);
            query.writeTo(writer);
            writer.finish();
            writer.flush();
            stream.seek(0L, 0);
            source.load(stream);
            writer.close();
        } finally {
            stream.dispose();
        }

        restriction.setItem(toSearchExpression(source.getExpression(filterText)));
        return restriction;
    }

    SearchExpressionType toSearchExpression(XmlNode property) {
        if (null == property) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        SearchExpressionType expression = null;
        if (property.getProperties() != null) {
            if (property.getProperties().get(RestrictionTag.text5) != null) {
                String connective = property.getProperties().get(RestrictionTag.text5).getStringValue();
                com.aspose.email.system.collections.generic.List children = new com.aspose.email.system.collections.generic.List();
                if (RestrictionTag.text6.equals(connective)) {
                    expression = new AndType();
                    Iterator iterator = property.getChildren().iterator();
                    while (iterator.hasNext()) {
                        children.addItem(toSearchExpression((XmlNode) iterator.next()));
                    }
                    ((AndType) expression).setItems((SearchExpressionType[]) children.toArray(new SearchExpressionType[0]));
                }
                if ("".equals(connective)) {
                    expression = new OrType();
                    Iterator iterator = property.getChildren().iterator();
                    while (iterator.hasNext()) {
                        children.addItem(toSearchExpression((XmlNode) iterator.next()));
                    }
                    ((OrType) expression).setItems((SearchExpressionType[]) children.toArray(new SearchExpressionType[0]));
                }
            } else if (property.getProperties().get(RestrictionTag.text1) != null) {
                expression = toPropertyExpression(property);
                if (expression == null) {
                    throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                }
            }
        }
        return expression;


    }

    private SearchExpressionType toPropertyExpression(XmlNode property) {
        if (null == property) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (property.getProperties() != null) {
            String fieldName = StringUtils.EMPTY;
            String operator = StringUtils.EMPTY;
            String value = StringUtils.EMPTY;
            boolean isValueCaseSensetive2 = true;

            if (property.getProperties().get(RestrictionTag.text3) != null) {
                boolean[] valueCasesensitive = {true};
                BooleanParser.tryParse(property.getProperties().get(RestrictionTag.text3).getStringValue(), valueCasesensitive);
                isValueCaseSensetive2 = valueCasesensitive[0];
            }

            if (property.getProperties().get(RestrictionTag.text1) != null) {
                fieldName = property.getProperties().get(RestrictionTag.text1).getStringValue();
            }

            if (property.getProperties().get(RestrictionTag.text2) != null) {
                operator = property.getProperties().get(RestrictionTag.text2).getStringValue();
            }
            if (property.getProperties().get(RestrictionTag.text4) != null) {
                value = property.getProperties().get(RestrictionTag.text4).getStringValue();
            }
            if (!StringUtils.isNullOrEmpty(fieldName) && !StringUtils.isNullOrEmpty(operator)) {
                switch (filterOperators.toCode(fieldName)) {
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
                        return buildContentExpression(fieldName, operator, value, isValueCaseSensetive2);
                    case 22:
                    case 23:
                    case 24:
                    case 25:
                    case 26:
                    case 47: {
                        DateTime date = DateTime.parse(value, Cultures.getInvariantCulture()).Clone();
                        int isAppinted2 = value.length() > 12 ? 1 : 0;
                        return createUnindexedDateExpression(fieldName, operator, date.Clone(), isAppinted2);
                    }
                    case 27:
                    case 28:
                    case 29:
                    case 30:
                    case 31:
                    case 32:
                    case 33:
                    case 34:
                        return buildFlagExpression(fieldName, operator, value);
                    case 35:
                        return createTaskStatusExpression(fieldName, operator, value);
                    case 36:
                        return buildSizeExpression(fieldName, operator, value);
                    default:
                        if (StringUtils.startsWith(fieldName, ExtendedPropertiesComparisonField.namePrefix)) {
                            // The rest of the field name is an encoded extended property descriptor
                            String modifiedString = StringUtils.replace(fieldName, ExtendedPropertiesComparisonField.namePrefix, "");
                            String decodedString = HtmlUrlCodec.unescapeHtml(modifiedString);
                            String descriptorText = EncodingHelper.getEncoding().decode(BooleanConverter.toBytes(decodedString));
                            PropertyDescriptor descriptor = PropertyDescriptor.parse(descriptorText);
                            PathToExtendedFieldType path = toExtendedFieldType(descriptor);

                            if (ContentTypeConstants.contentTypeReceipt.equals(operator)) {
                                ExistsType existsType = new ExistsType();
                                existsType.setItem(ObjectFactory.getFactoryPath(path));
                                if (StringDecoder.decode(new byte[]{}).equals(value)) {
                                    return existsType;
                                }
                                NotType notType = new NotType();
                                notType.setItem(existsType);
                                return notType;
                            }
                            switch (descriptor.getDataType()) {
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 20:
                                    return buildComparisonExpression(path, operator, value);
                                case 11:
                                    return buildBooleanValueExpression(path, operator, value);
                                case 30:
                                case 31:
                                    return createContainsExpression(path, operator, value, isValueCaseSensetive2);
                                case 64: {
                                    DateTime date = DateTime.parse(value, Cultures.getInvariantCulture()).Clone();
                                    int isAppinted = value.length() > 12 ? 1 : 0;
                                    return createDateComparisonExpression(path, operator, date.Clone(), isAppinted);
                                }
                                case 258:
                                    return buildExistenceExpression(path, operator, value);
                                default:
                                    throw new AsposeNotSupportedException();
                            }
                        }
                        throw new InvalidOperationException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{fieldName}));
                }
            }
        }
        return null;
    }

    private SearchExpressionType buildSizeExpression(String fieldName, String operator, String value) {
        PathToUnindexedFieldType path = new PathToUnindexedFieldType();
        switch (filterOperators.toCode(fieldName)) {
            case 36:
                path.setFieldURI(UnindexedFieldURIType.ITEM_SIZE);
                return buildComparisonExpression(path, operator, value);
            default:
                throw new InvalidOperationException(StringUtils.format(
                        StringDecoder.decode(new byte[]{}),
                        new Object[]{fieldName}));
        }
    }

    private SearchExpressionType buildComparisonExpression(BasePathToElementType path, String operator, String value) {
        ConstantValueType constant = new ConstantValueType();
        constant.setValue(value);
        FieldURIOrConstantType fieldOrConstant = new FieldURIOrConstantType();
        fieldOrConstant.setItem(constant);

        switch (filterOperators.toCode(operator)) {
            case 37:
                IsLessThanType lessThan = new IsLessThanType();
                lessThan.setItem(path);
                lessThan.setFieldURIOrConstant(fieldOrConstant);
                return lessThan;
            case 38:
                IsLessThanOrEqualToType lessOrEqual = new IsLessThanOrEqualToType();
                lessOrEqual.setItem(path);
                lessOrEqual.setFieldURIOrConstant(fieldOrConstant);
                return lessOrEqual;
            case 39:
                IsGreaterThanType greaterThan = new IsGreaterThanType();
                greaterThan.setItem(path);
                greaterThan.setFieldURIOrConstant(fieldOrConstant);
                return greaterThan;
            case 40:
                IsGreaterThanOrEqualToType greaterOrEqual = new IsGreaterThanOrEqualToType();
                greaterOrEqual.setItem(path);
                greaterOrEqual.setFieldURIOrConstant(fieldOrConstant);
                return greaterOrEqual;
            case 41:
                return buildEqualityExpression(operator, path, fieldOrConstant);
            case 42:
                return buildNegatedExpression(null, operator, path, fieldOrConstant);
            default:
                throw new AsposeNotSupportedException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{operator}));
        }
    }

    private SearchExpressionType buildNegatedExpression(SearchExpressionType expression, String operator,
                                                        BasePathToElementType path, FieldURIOrConstantType fieldOrConstant) {
        if (null == expression) {
            return buildEqualityExpression(operator, path, fieldOrConstant);
        }
        NotType notExpression = new NotType();
        notExpression.setItem(expression);
        return notExpression;
    }

    private SearchExpressionType buildEqualityExpression(String operator, BasePathToElementType path, FieldURIOrConstantType fieldOrConstant) {
        IsEqualToType equality = new IsEqualToType();
        equality.setItem(path);
        equality.setFieldURIOrConstant(fieldOrConstant);
        if ("=".equals(operator)) {
            return equality;
        }
        return buildNegatedExpression(equality, operator, path, fieldOrConstant);
    }

    private SearchExpressionType buildFlagExpression(String fieldName,
                                                     String operator, String value) {
        PathToUnindexedFieldType path = new PathToUnindexedFieldType();
        switch (filterOperators.toCode(fieldName)) {
            case 27:
                path.setFieldURI(UnindexedFieldURIType.CALENDAR_IS_RECURRING);
                break;
            case 28:
                path.setFieldURI(UnindexedFieldURIType.CALENDAR_IS_CANCELLED);
                break;
            case 29:
                path.setFieldURI(UnindexedFieldURIType.CALENDAR_IS_ORGANIZER);
                break;
            case 30:
                path.setFieldURI(UnindexedFieldURIType.CALENDAR_IS_ALL_DAY_EVENT);
                break;
            case 31:
                path.setFieldURI(UnindexedFieldURIType.CALENDAR_IS_MEETING);
                break;
            case 32:
                path.setFieldURI(UnindexedFieldURIType.MESSAGE_IS_READ);
                break;
            case 33:
                path.setFieldURI(UnindexedFieldURIType.ITEM_HAS_ATTACHMENTS);
                break;
            case 34:
                path.setFieldURI(UnindexedFieldURIType.ITEM_IS_SUBMITTED);
                break;
            default:
                throw new InvalidOperationException(StringUtils.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{fieldName}));
        }
        return buildBooleanValueExpression(path, operator, value);
    }

    private SearchExpressionType buildBooleanValueExpression(BasePathToElementType path, String operator, String value) {
        ConstantValueType constant = new ConstantValueType();
        constant.setValue(StringUtils.equalsIgnoreCase((StringDecoder.decode(new byte[]{})), value, CodepageDefaults.getDefaultVersion()) ? "1" : "0");
        switch (filterOperators.toCode(operator)) {
            case 41:
                IsEqualToType equality = new IsEqualToType();
                equality.setItem(path);
                FieldURIOrConstantType fieldOrConstant2 = new FieldURIOrConstantType();
                fieldOrConstant2.setItem(constant);
                equality.setFieldURIOrConstant(fieldOrConstant2);
                return equality;
            default:
                throw new NotSupportedException(StringUtils.format(
                        StringDecoder.decode(new byte[]{}),
                        new Object[]{operator}));
        }
    }

    private SearchExpressionType buildExistenceExpression(BasePathToElementType path, String operator, String value)
    {
        ConstantValueType constant = new ConstantValueType();
        constant.setValue(value);
        FieldURIOrConstantType fieldOrConstant = new FieldURIOrConstantType();
        fieldOrConstant.setItem(constant);
        switch (filterOperators.toCode(operator)) {
            case 41:
                IsEqualToType equality = new IsEqualToType();
                equality.setItem(path);
                equality.setFieldURIOrConstant(fieldOrConstant);
                return equality;
            case 42:
                IsEqualToType equality2 = new IsEqualToType();
                equality2.setItem(path);
                equality2.setFieldURIOrConstant(fieldOrConstant);
                NotType notExpression = new NotType();
                notExpression.setItem(equality2);
                return notExpression;
            default:
                throw new AsposeNotSupportedException("Operation '{0}' is not supported", operator);
        }
    }

    private SearchExpressionType buildContentExpression(String fieldName, String operator, String value, boolean isValueCaseSensetive) {
        PathToUnindexedFieldType path = new PathToUnindexedFieldType();
        switch (filterOperators.toCode(fieldName)) {
            case 10:
                path.setFieldURI(UnindexedFieldURIType.CALENDAR_START_TIME_ZONE_ID);
                break;
            case 11:
                path.setFieldURI(UnindexedFieldURIType.CALENDAR_END_TIME_ZONE_ID);
                break;
            case 12:
                path.setFieldURI(UnindexedFieldURIType.CALENDAR_LOCATION);
                break;
            case 13:
                path.setFieldURI(UnindexedFieldURIType.MESSAGE_INTERNET_MESSAGE_ID);
                break;
            case 14:
                path.setFieldURI(UnindexedFieldURIType.ITEM_DISPLAY_TO);
                break;
            case 15:
                path.setFieldURI(UnindexedFieldURIType.ITEM_BODY);
                break;
            case 16:
                path.setFieldURI(UnindexedFieldURIType.MESSAGE_BCC_RECIPIENTS);
                break;
            case 17:
                path.setFieldURI(UnindexedFieldURIType.ITEM_BODY);
                break;
            case 18:
                path.setFieldURI(UnindexedFieldURIType.MESSAGE_CC_RECIPIENTS);
                break;
            case 19:
                path.setFieldURI(UnindexedFieldURIType.MESSAGE_FROM);
                break;
            case 20:
                path.setFieldURI(UnindexedFieldURIType.ITEM_SUBJECT);
                break;
            case 21:
                path.setFieldURI(UnindexedFieldURIType.ITEM_ITEM_CLASS);
                break;
            case 48:
                path.setFieldURI(UnindexedFieldURIType.PERSONA_DISPLAY_NAME);
                break;
            default:
                throw new InvalidOperationException(StringUtils.format(
                        StringDecoder.decode(new byte[]{}),
                        new Object[]{fieldName}));
        }
        return createContainsExpression(path, operator, value, isValueCaseSensetive);
    }

	private SearchExpressionType createContainsExpression(BasePathToElementType path, String op, String value,
			boolean ignoreCase)
	{
		ConstantValueType constant;
		(constant = new ConstantValueType()).setValue(value);
		ContainsExpressionType contains;
		NotType not;
		switch (STRING_SWITCH_MAP.of(op))
		{
			case 41:
				(contains = new ContainsExpressionType()).setItem(ObjectFactory.getFactoryPath(path));
				contains.setConstant(constant);
				contains.setContainmentComparison(ignoreCase ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS : ContainmentComparisonType.EXACT);
				contains.setContainmentMode(ContainmentModeType.FULL_STRING);
				return contains;
			case 42:
				(contains = new ContainsExpressionType()).setItem(ObjectFactory.getFactoryPath(path));
				contains.setConstant(constant);
				contains.setContainmentComparison(ignoreCase ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS : ContainmentComparisonType.EXACT);
				contains.setContainmentMode(ContainmentModeType.FULL_STRING);
				(not = new NotType()).setItem(contains);
				return not;
			case 43:
				(contains = new ContainsExpressionType()).setItem(ObjectFactory.getFactoryPath(path));
				contains.setConstant(constant);
				contains.setContainmentComparison(ignoreCase ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS : ContainmentComparisonType.EXACT);
				contains.setContainmentMode(ContainmentModeType.SUBSTRING);
				return contains;
			case 44:
				(contains = new ContainsExpressionType()).setItem(ObjectFactory.getFactoryPath(path));
				contains.setConstant(constant);
				contains.setContainmentComparison(ignoreCase ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS : ContainmentComparisonType.EXACT);
				contains.setContainmentMode(ContainmentModeType.SUBSTRING);
				(not = new NotType()).setItem(contains);
				return not;
			case 45:
				// compares against the empty string, ignoring the given value
				constant.setValue(StringUtils.EMPTY);
				(contains = new ContainsExpressionType()).setItem(ObjectFactory.getFactoryPath(path));
				contains.setConstant(constant);
				contains.setContainmentComparison(ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS);
				contains.setContainmentMode(ContainmentModeType.FULL_STRING);
				return contains;
			case 46:
				constant.setValue(StringUtils.EMPTY);
				(contains = new ContainsExpressionType()).setItem(ObjectFactory.getFactoryPath(path));
				contains.setConstant(constant);
				contains.setContainmentComparison(ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS);
				contains.setContainmentMode(ContainmentModeType.FULL_STRING);
				(not = new NotType()).setItem(contains);
				return not;
		}
		throw new NotSupportedException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] { op }));
	}

	private SearchExpressionType createUnindexedDateExpression(String field, String op, DateTime value, int precision)
	{
		PathToUnindexedFieldType path = new PathToUnindexedFieldType();
		switch (STRING_SWITCH_MAP.of(field))
		{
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
				break;
			default:
				break;
		}
		return createDateComparisonExpression(path, op, value.Clone(), precision);
	}

	private SearchExpressionType createDateComparisonExpression(BasePathToElementType path, String op, DateTime value,
			int precision)
	{
		switch (STRING_SWITCH_MAP.of(op))
		{
			case 37:
				ConstantValueType lessThanConstant = new ConstantValueType();
				if (precision != 0)
				{
					lessThanConstant.setValue(StringUtils.format(StringDecoder.decode(new byte[]{}),
							new Object[] { TypeCast.box(value.getYear()),
									TypeCast.box(value.getMonth()), TypeCast.box(value.getDay()),
									TypeCast.box(value.getHour()), TypeCast.box(value.getMinute()) }));
				}
				else
				{
					lessThanConstant.setValue(StringUtils.format(StringDecoder.decode(new byte[]{}),
							new Object[] { TypeCast.box(value.getYear()),
									TypeCast.box(value.getMonth()), TypeCast.box(value.getDay()) }));
				}
				FieldURIOrConstantType lessThanFieldOrConstant;
				(lessThanFieldOrConstant = new FieldURIOrConstantType()).setItem(lessThanConstant);
				IsLessThanType lessThan;
				(lessThan = new IsLessThanType()).setItem(path);
				lessThan.setFieldURIOrConstant(lessThanFieldOrConstant);
				return lessThan;
			case 38:
				ConstantValueType lessThanOrEqualConstant = new ConstantValueType();
				if (precision != 0)
				{
					lessThanOrEqualConstant.setValue(StringUtils.format(StringDecoder.decode(new byte[]{}),
							new Object[] { TypeCast.box(value.getYear()),
									TypeCast.box(value.getMonth()), TypeCast.box(value.getDay()),
									TypeCast.box(value.getHour()), TypeCast.box(value.getMinute()) }));
				}
				else
				{
					lessThanOrEqualConstant.setValue(StringUtils.format(StringDecoder.decode(new byte[]{}),
							new Object[] { TypeCast.box(value.getYear()),
									TypeCast.box(value.getMonth()), TypeCast.box(value.getDay()) }));
				}
				FieldURIOrConstantType lessThanOrEqualFieldOrConstant;
				(lessThanOrEqualFieldOrConstant = new FieldURIOrConstantType()).setItem(lessThanOrEqualConstant);
				IsLessThanOrEqualToType lessThanOrEqual;
				(lessThanOrEqual = new IsLessThanOrEqualToType()).setItem(path);
				lessThanOrEqual.setFieldURIOrConstant(lessThanOrEqualFieldOrConstant);
				return lessThanOrEqual;
			case 39:
				ConstantValueType greaterThanConstant = new ConstantValueType();
				if (precision != 0)
				{
					greaterThanConstant.setValue(StringUtils.format(StringDecoder.decode(new byte[]{}),
							new Object[] { TypeCast.box(value.getYear()),
									TypeCast.box(value.getMonth()), TypeCast.box(value.getDay()),
									TypeCast.box(value.getHour()), TypeCast.box(value.getMinute()) }));
				}
				else
				{
					greaterThanConstant.setValue(StringUtils.format(StringDecoder.decode(new byte[]{}),
							new Object[] { TypeCast.box(value.getYear()),
									TypeCast.box(value.getMonth()), TypeCast.box(value.getDay()) }));
				}
				FieldURIOrConstantType fieldOrConstant;
				(fieldOrConstant = new FieldURIOrConstantType()).setItem(greaterThanConstant);
				IsGreaterThanType greaterThan;
				(greaterThan = new IsGreaterThanType()).setItem(path);
				greaterThan.setFieldURIOrConstant(fieldOrConstant);
				return greaterThan;
			case 40:
				ConstantValueType greaterThanOrEqualConstant = new ConstantValueType();
				if (precision != 0)
				{
					greaterThanOrEqualConstant.setValue(StringUtils.format(StringDecoder.decode(new byte[]{}),
							new Object[] { TypeCast.box(value.getYear()),
									TypeCast.box(value.getMonth()), TypeCast.box(value.getDay()),
									TypeCast.box(value.getHour()), TypeCast.box(value.getMinute()) }));
				}
				else
				{
					greaterThanOrEqualConstant.setValue(StringUtils.format(StringDecoder.decode(new byte[]{}),
							new Object[] { TypeCast.box(value.getYear()),
									TypeCast.box(value.getMonth()), TypeCast.box(value.getDay()) }));
				}
				FieldURIOrConstantType greaterThanOrEqualFieldOrConstant;
				(greaterThanOrEqualFieldOrConstant = new FieldURIOrConstantType()).setItem(greaterThanOrEqualConstant);
				IsGreaterThanOrEqualToType greaterThanOrEqual;
				(greaterThanOrEqual = new IsGreaterThanOrEqualToType()).setItem(path);
				greaterThanOrEqual.setFieldURIOrConstant(greaterThanOrEqualFieldOrConstant);
				return greaterThanOrEqual;
			case 41:
			case 42:
				ConstantValueType lowerConstant = new ConstantValueType();
				if (precision != 0)
				{
					lowerConstant.setValue(StringUtils.format(StringDecoder.decode(new byte[]{}),
							new Object[] { TypeCast.box(value.getYear()),
									TypeCast.box(value.getMonth()), TypeCast.box(value.getDay()),
									TypeCast.box(value.getHour()), TypeCast.box(value.getMinute()) }));
				}
				else
				{
					lowerConstant.setValue(StringUtils.format(StringDecoder.decode(new byte[]{}),
							new Object[] { TypeCast.box(value.getYear()),
									TypeCast.box(value.getMonth()), TypeCast.box(value.getDay()) }));
				}
				FieldURIOrConstantType lowerFieldOrConstant;
				(lowerFieldOrConstant = new FieldURIOrConstantType()).setConstant(lowerConstant);
				IsGreaterThanOrEqualToType lowerComparison;
				(lowerComparison = new IsGreaterThanOrEqualToType()).setItem(path);
				lowerComparison.setFieldURIOrConstant(lowerFieldOrConstant);

				ConstantValueType upperConstant = new ConstantValueType();
				if (precision != 0)
				{
					upperConstant.setValue(StringUtils.format(StringDecoder.decode(new byte[]{}),
							new Object[] { TypeCast.box(value.getYear()),
									TypeCast.box(value.getMonth()), TypeCast.box(value.getDay()),
									TypeCast.box(value.getHour()), TypeCast.box(value.getMinute()) }));
				}
				else
				{
					upperConstant.setValue(StringUtils.format(StringDecoder.decode(new byte[]{}),
							new Object[] { TypeCast.box(value.getYear()),
									TypeCast.box(value.getMonth()), TypeCast.box(value.getDay()) }));
				}
				FieldURIOrConstantType upperFieldOrConstant;
				(upperFieldOrConstant = new FieldURIOrConstantType()).setConstant(upperConstant);
				IsLessThanOrEqualToType upperComparison;
				(upperComparison = new IsLessThanOrEqualToType()).setItem(path);
				upperComparison.setFieldURIOrConstant(upperFieldOrConstant);

				AndType both;
				(both = new AndType()).getExistsOrExcludesOrIsEqualTo().add(lowerComparison);
				both.getExistsOrExcludesOrIsEqualTo().add(upperComparison);
				AndType bothResult = both;
				// equality keeps the range, any other operator negates it
				if ("=".equals(op))
				{
					return bothResult;
				}
				NotType negated;
				(negated = new NotType()).getExistsOrExcludesOrIsEqualTo().add(bothResult);
				return negated;
		}
		throw new NotSupportedException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] { op }));
	}

	private SearchExpressionType createTaskStatusExpression(String field, String op, String taskStatus)
	{
		PathToUnindexedFieldType path = new PathToUnindexedFieldType();
		ConstantValueType constant = new ConstantValueType();
		FieldURIOrConstantType fieldOrConstant = new FieldURIOrConstantType();
		switch (STRING_SWITCH_MAP.of(field))
		{
			case 35:
				path.setFieldURI(UnindexedFieldURIType.TASK_STATUS);
				int status;
				TaskStatusType statusType = TaskConverter.toTaskStatusType(
						status = (int) com.aspose.email.system.Enum.parse(TypeCast.typeOf(ExchangeTaskStatus.class), taskStatus));
				constant.setValue(new StringBuilder().append(statusType.ordinal()).toString());
				fieldOrConstant.setItem(constant);
				switch (STRING_SWITCH_MAP.of(op))
				{
					case 41:
						IsEqualToType equal2;
						(equal2 = new IsEqualToType()).setItem(path);
						equal2.setFieldURIOrConstant(fieldOrConstant);
						return equal2;
					case 42:
						IsEqualToType equal;
						(equal = new IsEqualToType()).setItem(path);
						equal.setFieldURIOrConstant(fieldOrConstant);
						NotType negated;
						(negated = new NotType()).setItem(equal);
						return negated;
				}
				throw new NotSupportedException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] { op }));
		}
		throw new InvalidOperationException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] { field }));
	}

	protected BaseFolderIdType resolveFolderId(String folderId)
	{
		DistinguishedFolderIdType folderId2;
		if (!StringUtils.isNullOrEmpty(folderId))
		{
			return parseFolderId(folderId);
		}
		if (!StringUtils.isNullOrEmpty(calendarFolder))
		{
			return parseFolderId(calendarFolder);
		}
		(folderId2 = new DistinguishedFolderIdType()).setId(DistinguishedFolderIdNameType.CALENDAR);
		return folderId2;
	}

	public ExchangeFolderInfoCollection listSubFolders(ExchangeFolderInfo folder)
	{
		return listSubFolders(folder.getUri());
	}

	public ExchangeMessageInfoCollection listMessages(String folderUri)
	{
		return listMessagesByOption(folderUri, 0);
	}

	static final Dictionary sharedDictionary = new Dictionary();

protected String configValue;

    /// <summary>
    /// Lists the messages in the folder up to the specified number
    /// </summary>
    /// <param name="folderUri">The folder uri</param>
    /// <param name="numberOfMessagesPerPage">The amount of messages to list</param>
    /// <returns>A collection of the messages found</returns>
    public ExchangeMessageInfoCollection listMessages(String folderUri, int numberOfMessagesPerPage)
    {
        return this.listMessagesByOption(folderUri, numberOfMessagesPerPage, 0);
    }

    public ExchangeMessageInfoCollection listMessagesByMaxNumberOfMessages(String folderUri, int maxNumberOfMessages)
    {
        return this.listMessagesByOption(folderUri, maxNumberOfMessages, 0);
    }

    /// <summary>
    /// Checks whether a folder exists
    /// </summary>
    /// <param name="folderUri">The parent folder uri</param>
    /// <param name="folderName">The name of the folder to search for</param>
    /// <returns><b>true</b> if the folder exists. Otherwise, <b>false</b></returns>
    public boolean folderExists(String folderUri, String folderName)
    {
        ExchangeFolderInfo[] retrievedFolderInfo = new ExchangeFolderInfo[] { null };
        return this.folderExists(folderUri, folderName, retrievedFolderInfo);
    }

    /// <summary>
    /// Deletes an item from a folder by item id
    /// </summary>
    /// <param name="itemId">The id of the item to delete</param>
    public void deleteItem(String itemId, DeletionOptions deletionOptions)
    {
        if (StringUtils.isNullOrEmpty(itemId))
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[] {}));

        this.deleteItems((Iterable) Array.toGenericList(new String[] { itemId}), deletionOptions);
    }

    /// <summary>
    /// Deletes items from a folder by item id.
    /// Calls EWS operation DeleteItem.
    /// </summary>
    /// <param name="itemIds">Ids of the items to delete</param>
    public void deleteItems(Iterable itemIds, DeletionOptions deletionOptions)
    {
        if (itemIds == null)
        {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[] {}));
        }

        com.aspose.email.system.collections.generic.List itemIdList = new com.aspose.email.system.collections.generic.List();
        for(Object itemIdObject : itemIds)
        {
            String itemId = (String)itemIdObject;
            itemIdList.addItem(parseItemId(itemId));
        }

        if (itemIdList.size() == 0)
            return;

        if(deletionOptions == null)
        {
            deletionOptions = DeletionOptions.getDefault();
        }

        ExchangeServiceCaller exchangeServiceCaller = this.buildRequestContext();
        DeleteItemType deleteItemReqBody = new DeleteItemType();
        switch(deletionOptions.getType())
        {
            case 0:
            case 2:
                deleteItemReqBody.setDeleteType(DisposalType.HARD_DELETE);
                break;
            case 1:
                deleteItemReqBody.setDeleteType(DisposalType.MOVE_TO_DELETED_ITEMS);
                break;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeCast.box(deletionOptions.getType()));
        }
        deleteItemReqBody.setItemIds((ItemIdType[]) itemIdList.toArray(new ItemIdType[0]));
        deleteItemReqBody.setAffectedTaskOccurrences(AffectedTaskOccurrencesType.ALL_OCCURRENCES);
        CalendarDeletionOptions calendarDeletionOptions = (CalendarDeletionOptions)TypeCast.as(deletionOptions, CalendarDeletionOptions.class);
        if(calendarDeletionOptions != null)
        {
            switch (calendarDeletionOptions.getNotyficationType())
            {
                case 0:
                    // keep the server's default cancellation handling
                    break;
                case 1:
                    deleteItemReqBody.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_TO_NONE);
                    break;
                case 2:
                    deleteItemReqBody.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_ONLY_TO_ALL);
                    break;
                case 3:
                    deleteItemReqBody.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY);
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeCast.box(calendarDeletionOptions.getNotyficationType()));
            }
        }
        

        DeleteItemResponseType deleteItemResponse = exchangeServiceCaller.deleteItem(deleteItemReqBody);

        int i = 0;
        while (i < deleteItemResponse.getResponseMessages().getItems().size())
        {
            ResponseMessageType message = (ResponseMessageType)deleteItemResponse.getResponseMessages().getItems().get(i);
            if (message.getResponseClass() != ResponseClassType.SUCCESS)
                throw new ExchangeException(StringUtils.format("Deletion failed. Response code: {0}, Message text: {1}",
                        new Object[] { TypeCast.box(message.getResponseCode()), message.getMessageText() }));

            i++;
        }
    }

    /// <summary>
    /// Uploads a mail message to the inbox folder of the Exchange service
    /// </summary>
    /// <param name="message">The mail message to upload</param>
    /// <returns>The item ID of the uploaded message in the inbox folder</returns>
    public String appendMessage(MailMessage message)
    {
        return this.appendMessage(this.getMailboxInfo().getInboxUri(), message);
    }

    /// <summary>
    /// Uploads a mail message to the Exchange service
    /// </summary>
    /// <param name="folderUri">The URI of the folder of the mail message to append</param>
    /// <param name="message">The mail message to upload</param>
    /// <returns>The item ID of the uploaded message</returns>
    public String appendMessage(String folderUri, MailMessage message)
    {
        return this.appendMessages(folderUri, message)[0];
    }

    /// <summary>
    /// Uploads a mail message to the Exchange service
    /// </summary>
    /// <param name="folderUri">The URI of the folder of the mail message to append</param>
    /// <param name="message">The mail message to upload</param>
    /// <param name="setAsNotDraft">If true, the message isn't marked as a draft
    /// if it already is</param>
    /// <returns>THe item ID of the uploaded message</returns>
    public String appendMessage(String folderUri, MailMessage message, boolean setAsNotDraft)
    {
        message.isDraft(!setAsNotDraft);
        return this.appendMessages(folderUri, message)[0];
    }

    /// <summary>
    /// Uploads MailMessages to the inbox folder of the Exchange service
    /// </summary>
    /// <param name="messages">The MailMessages to upload</param>
    /// <returns>The item IDs of the uploaded messages in the inbox folder</returns>
    public String[] appendMessages(MailMessage... messages)
    {
        return this.appendMessages(this.getMailboxInfo().getInboxUri(), (Iterable) Array.toGenericList(messages));
    }

    /// <summary>
    /// Uploads MailMessages to the inbox folder of the Exchange service
    /// </summary>
    /// <param name="messages">The MailMessages to upload</param>
    /// <returns>The item IDs of the uploaded messages in the inbox folder</returns>
    public String[] appendMessages(Iterable messages)
    {
        return this.appendMessages(this.getMailboxInfo().getInboxUri(), messages);
    }

    /// <summary>
    /// Uploads MailMessages to the Exchange service
    /// </summary>
    /// <param name="folderUri">The uri of the folder the messages will be uploaded to</param>
    /// <param name="messages">The MailMessages to upload</param>
    /// <returns>The item IDs of the uploaded messages</returns>
    public String[] appendMessages(String folderUri, MailMessage... messages)
    {
        return this.appendMessages(folderUri, (Iterable) Array.toGenericList(messages));
    }

    /// <summary>
    /// Uploads MailMessages to the Exchange service in batches of up to 500 messages
    /// </summary>
    /// <param name="folderUri">The uri of the folder the messages will be uploaded to</param>
    /// <param name="messages">The MailMessages to upload</param>
    /// <returns>The item IDs of the uploaded messages</returns>
    public String[] appendMessages(String folderUri, Iterable messages)
    {
        if (StringUtils.isNullOrEmpty(folderUri))
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[] {}));
        if (messages == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        com.aspose.email.system.collections.generic.List items = new com.aspose.email.system.collections.generic.List();
        com.aspose.email.system.collections.generic.List msgQueue = new com.aspose.email.system.collections.generic.List();

        com.aspose.email.system.collections.generic.List allMessages = new com.aspose.email.system.collections.generic.List();

        for(Object messageObject : messages)
        {
            MailMessage msg = (MailMessage)messageObject;
            allMessages.add(msg);
        }

        com.aspose.email.system.collections.generic.List itemIds = new com.aspose.email.system.collections.generic.List();

        for (int i = 0; i < allMessages.size(); i++)
        {
            msgQueue.addItem((MailMessage) allMessages.get_Item(i));

            // if there is enough e-mails to be processed or we are at the end of the collection proceed with uploading 
            if (msgQueue.size() >= 500 || i + 1 >= allMessages.size())
            {
                CreateItemType createItem = this.buildCreateItemRequest(folderUri);

                for(Object queuedObject : msgQueue)
                {
                    MailMessage msg = (MailMessage)queuedObject;
                    ItemType item = this.createMessageItem(msg, false);
                    List<ExtendedPropertyType> itemProperties = item.getExtendedProperty() != null ? item.getExtendedProperty() : new java.util.ArrayList<ExtendedPropertyType>();
                    com.aspose.email.system.collections.generic.List newProperties = new com.aspose.email.system.collections.generic.List();
                    newProperties.addAll(itemProperties);

                    // PR_MESSAGE_FLAGS(0x0E07)
                    long messageFlags = (msg.isDraft()) ? 0x8 : 0x4;
                    newProperties.addItem(this.toExtendedProperty(KnownPropertyList.MESSAGE_FLAGS, Convert.toString(messageFlags)));

                    // PR_MESSAGE_DELIVERY_TIME(0x0E06)
                    DateTime dt = DateTime.op_Inequality(msg.getDateTime(), DateTime.MinValue) ? msg.getDateTime() : DateTime.getNow();
                    String deliveryTime = dt.toUniversalTime().toString(StringDecoder.decode(new byte[] {}));
                    newProperties.addItem(this.toExtendedProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, deliveryTime));

                    item.setExtendedProperty((ExtendedPropertyType[]) newProperties.toArray(new ExtendedPropertyType[0]));

                    items.addItem(item);

                    createItem.getItems().setItems((ItemType[]) items.toArray(new ItemType[0]));
                }

                ExchangeServiceCaller caller = this.buildRequestContext();
                CreateItemResponseType createItemResponse = caller.createItem(createItem);

                // process messages
                MessageBuilder errorMessageBuilder = new MessageBuilder();

                for(Object responseObject : createItemResponse.getResponseMessages().getItems())
                {
                    ItemInfoResponseMessageType msgInfo = (ItemInfoResponseMessageType)responseObject;
                    if (msgInfo.getResponseClass() != ResponseClassType.SUCCESS)
                    {
                        errorMessageBuilder.appendFormat(StringUtils.concat(new String[] { "Operation failed. Response code: {0}, Message text: {1}", StringDecoder.decode(new byte[] {}) }),
                                new Object[] { TypeCast.box(msgInfo.getResponseCode()),
                                msgInfo.getMessageText() });
                    }
                    else
                    {
                        itemIds.addItem(msgInfo.getItems().getItems()[0].getItemId().getId());
                    }
                }

                if (errorMessageBuilder.length() > 0)
                {
                    throw new ExchangeException(StringUtils.trim(errorMessageBuilder.toString()));
                }

                // get ready for another steps
                msgQueue.clear();
                items.clear();
            }
        }

        return (String[]) itemIds.toArray(new String[0]);
    }

    /// <summary>
    /// Uploads a MapiMessage to the inbox folder of the Exchange service
    /// </summary>
    /// <param name="message">The MapiMessage to upload</param>
    /// <returns>The item ID of the uploaded message</returns>
    public String appendMessage(MapiMessage message)
    {
        return this.appendMessage(this.getMailboxInfo().getInboxUri(), message, false);
    }

    /// <summary>
    /// Uploads a MapiMessage to the inbox folder of the Exchange service
    /// </summary>
    /// <param name="message">The MapiMessage to upload</param>
    /// <param name="isDraft">The draft flag applied to the uploaded message</param>
    /// <returns>The item ID of the uploaded message</returns>
    public String appendMessage(MapiMessage message, boolean isDraft)
    {
        return this.appendMessage(this.getMailboxInfo().getInboxUri(), message, isDraft);
    }

    /// <summary>
    /// Uploads a MapiMessage to the Exchange service
    /// </summary>
    /// <param name="folderUri">The URI of the folder of the mail message to append</param>
    /// <param name="message">The MapiMessage to upload</param>
    /// <param name="isDraft">The draft flag applied to the uploaded message</param>
    /// <returns>The item ID of the uploaded message</returns>
    public String appendMessage(String folderUri, MapiMessage message, boolean isDraft)
    {
        if (StringUtils.isNullOrEmpty(folderUri))
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[] {}));
        if (message == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

                MailMessage mailMsg = message.toMailMessage(new MailConversionOptions());

                if (!mailMsg.isDraft() != isDraft)
                {
                    mailMsg = mailMsg.deepClone();
                    mailMsg.isDraft(isDraft);
                }

                ItemType item = createMessageItem(mailMsg, false);

                // Copy Mapi specific properties.
                ContactPropertyMapper.copyProperties(message, null, item, new PropertyFilterDelegate(this));

                // PR_MESSAGE_FLAGS(0x0E07)
                long messageFlags = (isDraft) ? 0x4 : 0x8;
                this.toExtendedProperty(KnownPropertyList.MESSAGE_FLAGS, Convert.toString(messageFlags), this.watermark);

                // PR_MESSAGE_DELIVERY_TIME(0x0E06)
                DateTime dt = DateTime.op_Inequality(mailMsg.getDateTime(), DateTime.MinValue) ? mailMsg.getDateTime() : DateTime.getNow();
                String deliveryTime = dt.toUniversalTime().toString(StringDecoder.decode(new byte[] {}));
                this.toExtendedProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, deliveryTime);

                CreateItemType createItem = this.buildCreateItemRequest(folderUri);
                createItem.getItems().setItems(new ItemType[] { item });

                ExchangeServiceCaller caller = this.buildRequestContext();
                CreateItemResponseType createItemResponse = caller.createItem(createItem);

                if(((ResponseMessageType) createItemResponse.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
                {
                	throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[] {}),
                            new Object[] { TypeCast.box(((ResponseMessageType) createItemResponse.getResponseMessages().getItems().get(0)).getResponseCode()),
                            ((ResponseMessageType) createItemResponse.getResponseMessages().getItems().get(0)).getMessageText() }));
                	
                }
                
                ItemInfoResponseMessageType msgInfo = (ItemInfoResponseMessageType)createItemResponse.getResponseMessages().getItems().get(0);

                return msgInfo.getItems().getItems()[0].getItemId().getId();

        
    }

    /// <summary>
    /// Determines whether the specified property descriptor is message property.
    /// </summary>
    /// <param name="descriptor">The descriptor.</param>
    /// <returns>
    /// 	<c>true</c> if the specified descriptor is message property; otherwise, <c>false</c>.
    /// </returns>
    protected final boolean isMessageProperty(PropertyDescriptor descriptor)
            {
                if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.MESSAGE_CLASS) ||
                    PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.TAG_SUBJECT) ||
                    PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.BODY) ||
                    PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.BODY_HTML))
                    return true;

               return false;
                
            }

    private CreateItemType buildCreateItemRequest(String folderUri)
    {
        CreateItemType requestBody = new CreateItemType();
        requestBody.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
        requestBody.setSavedItemFolderId(new TargetFolderIdType());
        requestBody.getSavedItemFolderId().setItem(parseFolderId(folderUri));
        requestBody.setItems(new NonEmptyArrayOfAllItemsType());
        return requestBody;
    }

    /// <summary>
    /// Parses folder id
    /// </summary>
    /// <param name="folderId">Folder id: a distinguished folder name,
    /// otherwise formatted as [folderId_length]:[folder_id][change_key]</param>
    protected BaseFolderIdType parseFolderId(String folderId)
    {
        if (StringUtils.isNullOrEmpty(folderId))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

       folderId = StringUtils.replace(folderId, " ", "");

        if (StringUtils.equals(StringUtils.toLower(folderId), StringDecoder.decode(new byte[] {})))
        {
            DistinguishedFolderIdType distinguishedFolderId = new DistinguishedFolderIdType();
            distinguishedFolderId.setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);
            return distinguishedFolderId;
        }
        else if (DistinguishedFolderIdNameType.isDefined(StringUtils.toLower(folderId)))
        {
            DistinguishedFolderIdType distinguishedFolderId = new DistinguishedFolderIdType();
            distinguishedFolderId.setId(DistinguishedFolderIdNameType.fromValue(folderId.toLowerCase()));
            return distinguishedFolderId;
        }
        else
        {
            FolderIdType fid = new FolderIdType();

            int k = StringUtils.indexOf(folderId, ':');

            if (k < 0)
                throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

            int idlen;
            boolean intOk = false;
            int[] idlenArr;
            idlenArr = new int[] { 0 };
            intOk = IntFormatter.tryParse(StringUtils.substring(folderId, 0, k), idlenArr);
            idlen = idlenArr[0];
            if(!intOk)
                throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

            fid.setId(StringUtils.substring(folderId, k + 1, idlen));
            fid.setChangeKey(StringUtils.substring(folderId, k + 1 + idlen));

            return fid;
        }
    }

    /// <summary>
    /// Formats folder id
    /// </summary>
    /// <param name="folderId">Folder id object</param>
    /// <returns>
    /// Formatted folder id, or null when the id is missing
    /// </returns>
    protected String formatFolderId(FolderIdType folderId)
    {
        if (folderId == null || StringUtils.isNullOrEmpty(folderId.getId()))
            return null;

        return StringUtils.format(StringDecoder.decode(new byte[] {}),
                new Object[] { TypeCast.box(folderId.getId().length()), folderId.getId(), folderId.getChangeKey() });
    }

    /// <summary>
    /// Creates public folder
    /// </summary>
    /// <param name="folderName">Name of folder to create.</param>
    /// <param name="permissions">Acl of newly created folder.</param>
    /// <returns>Created folder info.</returns>
    public ExchangeFolderInfo createPublicFolder(String folderName, ExchangeFolderPermissionCollection permissions)
    {
        if (StringUtils.isNullOrEmpty(folderName))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));        
        if (permissions == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        
        DistinguishedFolderIdType parentFolderId = new DistinguishedFolderIdType();
        parentFolderId.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);
        
        return createFolderUnder(parentFolderId, folderName, permissions, null);
    }

    /// <summary>
    /// Creates public folder
    /// </summary>
    /// <param name="folderName">Name of folder to create.</param>
    /// <param name="permissions">Acl of newly created folder.</param>
    /// <param name="folderType">Type of folder.</param>
    /// <returns>Created folder info.</returns>
    public ExchangeFolderInfo createPublicFolder(String folderName, ExchangeFolderPermissionCollection permissions, int folderType)
    {
        if (StringUtils.isNullOrEmpty(folderName))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));        
        if (permissions == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        
        DistinguishedFolderIdType parentFolderId = new DistinguishedFolderIdType();
        parentFolderId.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);
        
        return createFolderUnder(parentFolderId, folderName, permissions, folderTypeToFolderClass(
            folderType));
    }

    /// <summary>
    /// Creates public folder
    /// </summary>
    /// <param name="parentFolder">Id of parent folder.</param>
    /// <param name="folderName">Name of folder to create.</param>
    /// <param name="permissions">Acl of newly created folder.</param>
    /// <returns>Created folder info.</returns>
    public ExchangeFolderInfo createPublicFolder(String parentFolder, String folderName, ExchangeFolderPermissionCollection permissions)
    {
        if (StringUtils.isNullOrEmpty(folderName))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        if (permissions == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        if (StringUtils.isNullOrEmpty(parentFolder))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        return createFolderUnder(parseFolderId(parentFolder), folderName, permissions, null);
    }

    /// <summary>
    /// Creates folder.
    /// </summary>
    /// <param name="folderName">Name of folder to create.</param>
    /// <returns>Created folder info.</returns>
    public ExchangeFolderInfo createFolder(String folderName)
    {
        if (StringUtils.isNullOrEmpty(folderName))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        return createFolder(this.getMailboxInfo().getRootUri(), folderName, null);
    }

    /// <summary>
    /// Creates folder.
    /// </summary>
    /// <param name="folderName">Name of folder to create.</param>
    /// <param name="folderType">Type of folder.</param>
    /// <returns>Created folder info.</returns>
    public ExchangeFolderInfo createFolder(String folderName, int folderType)
    {
        if (StringUtils.isNullOrEmpty(folderName))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        return createFolder(this.getMailboxInfo().getRootUri(), folderName, null, folderTypeToFolderClass(
            folderType));
    }

	public ExchangeFolderInfo createFolder(String parentPath, String folderName)
	{
		if (StringUtils.isNullOrEmpty(parentPath))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		if (StringUtils.isNullOrEmpty(folderName))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

		return createFolder(parentPath, folderName, null, null);
	}

	public ExchangeFolderInfo createFolder(String parentPath, String folderName, int folderType)
	{
		if (StringUtils.isNullOrEmpty(parentPath))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		if (StringUtils.isNullOrEmpty(folderName))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

		return createFolder(parentPath, folderName, null, folderTypeToFolderClass(folderType));
	}

	public ExchangeFolderInfo createFolder(String parentPath, String folderName, ExchangeFolderPermissionCollection permissions)
	{
		if (StringUtils.isNullOrEmpty(parentPath))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		if (StringUtils.isNullOrEmpty(folderName))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

		return createFolderUnder(parseFolderId(parentPath), folderName, permissions, (String)null);
	}

	public ExchangeFolderInfo createFolder(String parentPath, String folderName, ExchangeFolderPermissionCollection permissions, String folderClass)
	{
		if (StringUtils.isNullOrEmpty(parentPath))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		if (StringUtils.isNullOrEmpty(folderName))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

		return createFolderUnder(parseFolderId(parentPath), folderName, permissions, folderClass);
	}

	ExchangeFolderInfo createFolderUnder(BaseFolderIdType parentFolderId, String folderPath, ExchangeFolderPermissionCollection permissions, String folderClass)
	{
		if (parentFolderId == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		if (StringUtils.isNullOrEmpty(folderPath))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

		ExchangeFolderInfo resultFolder = null;
		int index = StringUtils.indexOf(folderPath, "/");
		String currentFolderPath = (this.getUseSlashAsFolderSeparator() && index >= 0) ? StringUtils.substring(folderPath, 0, index) : folderPath;
		String subFolderPath = (this.getUseSlashAsFolderSeparator() && index >= 0) ? StringUtils.substring(folderPath, index + 1) : null;


		com.aspose.email.system.collections.generic.List extProperties = new com.aspose.email.system.collections.generic.List();
		extProperties.addRange(Array.toGenericList(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType[0]));

		// idempotence for structured path: reuse an existing folder at this level
		if (this.getUseSlashAsFolderSeparator() && !StringUtils.isNullOrEmpty(subFolderPath))
		{
			ExchangeFolderInfoCollection oCol = this.findSubFolders(parentFolderId, currentFolderPath);
			resultFolder = oCol.size() == 0 ? null : (ExchangeFolderInfo)oCol.get_Item(0);
		}

		if (resultFolder == null)
		{
			FolderType folderType = new FolderType();
			folderType.setExtendedProperty((extProperties.size() > 0) ? (com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType[])extProperties.toArray(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType[0]) : null);
			folderType.setDisplayName(currentFolderPath);
			if (!StringUtils.isNullOrEmpty(folderClass))
				folderType.setFolderClass(folderClass);

			if (permissions != null && permissions.size() > 0)
			{
				folderType.setPermissionSet(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionSetType());
				folderType.getPermissionSet().setPermissions(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionType[permissions.size()]);
				for (int i = 0; i < permissions.size(); i++)
				{
					folderType.getPermissionSet().getPermissions().add(toPermissionType((ExchangeFolderPermission)permissions.get_Item(i)));
				}
			}

			TargetFolderIdType parentId = new TargetFolderIdType();
			parentId.setItem(parentFolderId);

			CreateFolderType createTask = new CreateFolderType();
			createTask.setFolders(new FolderType[]{folderType});
			createTask.setParentFolderId(parentId);

			ExchangeServiceCaller requestContext = this.buildRequestContext();

			CreateFolderResponseType createFolderResult = requestContext.createFolder(createTask);
			if ((null == requestContext.getServerVersion() || requestContext.getServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007) &&
				(null == createFolderResult.getResponseMessages() || null == createFolderResult.getResponseMessages().getItems() || createFolderResult.getResponseMessages().getItems().size() <= 0
				|| ((ResponseMessageType)createFolderResult.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) &&
				(null != this.getServerVersion2() && this.getServerVersion2().getMajorVersionSpecified() && (this.getServerVersion2().getMajorVersion().intValue() > 8 ||
				this.getServerVersion2().getMajorVersion().intValue() == 8 && this.getServerVersion2().getMinorVersion().intValue() > 0)))
			{
				createFolderResult = requestContext.createFolder(createTask);
			}

			for (FolderInfoResponseMessageType folderResponseItem : (List<FolderInfoResponseMessageType>)createFolderResult.getResponseMessages().getItems())
			{
				FolderInfoResponseMessageType responseMessageItemType = (FolderInfoResponseMessageType)folderResponseItem;

				if (responseMessageItemType.getResponseClass() != ResponseClassType.SUCCESS)
				{
					throw new AsposeInvalidOperationException(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { TypeCast.toText(responseMessageItemType.getResponseCode()), responseMessageItemType.getMessageText() }));
				}
				else if (responseMessageItemType.getFolders() != null && responseMessageItemType.getFolders().size() > 0)
				{
					resultFolder = toFolderInfo(responseMessageItemType.getFolders().get(0));
				}
			}
		}
		if (resultFolder == null)
			throw new AsposeInvalidOperationException(StringDecoder.decode(new byte[] {}));

		if (this.getUseSlashAsFolderSeparator() && !StringUtils.isNullOrEmpty(subFolderPath))
			return createFolderUnder(parseFolderId(resultFolder.getUri()), subFolderPath, permissions, folderClass);

		return resultFolder;
	}

	public void deleteMessage(String messageUniqueUri){
		deleteMessage(messageUniqueUri, false);
	}

	public void deleteMessage(String messageUniqueUri, boolean permanently){
		if (StringUtils.isNullOrEmpty(messageUniqueUri))
		{
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[] {}));
		}
		com.aspose.email.system.collections.generic.List messageUniqueUris = null;
		messageUniqueUris = new com.aspose.email.system.collections.generic.List();
		messageUniqueUris.addItem(messageUniqueUri);

		DeletionOptions deletionOptions;
		if (permanently)
			deletionOptions=DeletionOptions.getDeletePermanently();
		else
			deletionOptions=DeletionOptions.getMoveToDeletedItems();
		deleteItems(messageUniqueUris, deletionOptions);
	}

	public void deleteMessages(ExchangeMessageInfoCollection messages) {
		deleteMessages(messages, false);
	}

	public void deleteMessages(ExchangeMessageInfoCollection messages, boolean permanently) {
		if (messages == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		com.aspose.email.system.collections.generic.List messageUniqueUris = new com.aspose.email.system.collections.generic.List();
		Iterator iterator = messages.iterator();
		while (iterator.hasNext()) {
			messageUniqueUris.addItem(((ExchangeMessageInfo) iterator.next()).getUniqueUri());
		}

		DeletionOptions deletionOptions;
		if (permanently)
			deletionOptions=DeletionOptions.getDeletePermanently();
		else
			deletionOptions=DeletionOptions.getMoveToDeletedItems();
		deleteItems(messageUniqueUris, deletionOptions);
	}

	///
	/// Deletes the messages with the given unique URIs
	///
	public void deleteMessages(StringCollection messageUniqueUris){
		deleteMessages(messageUniqueUris, false);
	}

	///
	/// Deletes the messages with the given unique URIs
	///
	public void deleteMessages(StringCollection messageUniqueUris, boolean permanently)
	{
		String[] uris = new String[messageUniqueUris.size()];
		messageUniqueUris.copyTo(uris, 0);
	
		DeletionOptions deletionOptions=null;
		if (permanently)
			deletionOptions=DeletionOptions.getDeletePermanently();
		else
			deletionOptions=DeletionOptions.getMoveToDeletedItems();
		deleteItems(Array.toGenericList(uris), deletionOptions);
	}

	///
	/// Deletes the messages with the given unique URIs using calendar deletion options
	///
	public void deleteMessages(StringCollection messageUniqueUris, boolean permanently, int notificationType)
	{
		CalendarDeletionOptions op=new CalendarDeletionOptions();
		op.setNotyficationType(notificationType);
		op.setType(permanently?2:1);
		String[] uris = new String[messageUniqueUris.size()];
		messageUniqueUris.copyTo(uris, 0);
		DeletionOptions deletionOptions=op;
	
		deleteItems(Array.toGenericList(uris), deletionOptions);
	}

	static PropertyDescriptor toPropertyDescriptor(PathToExtendedFieldType field)
	{
		int type = fromMapiTypeCode(field.getPropertyType());
		PropertyDescriptor descriptor;
		if (field.getPropertyIdSpecified())
			descriptor = new PidLidPropertyDescriptor(field.getPropertyId().intValue(), type, field.getDistinguishedPropertySetIdSpecified()
				? toPropertySet(field.getDistinguishedPropertySetId())
				: new com.aspose.email.internal.util.Guid(field.getPropertySetId()).normalized());
		else if (!StringUtils.isNullOrEmpty(field.getPropertyName()))
			descriptor = new PidNamePropertyDescriptor(field.getPropertyName(), type, field.getDistinguishedPropertySetIdSpecified()
				? toPropertySet(field.getDistinguishedPropertySetId())
				: new com.aspose.email.internal.util.Guid(field.getPropertySetId()).normalized());
		else  // hex conversion
		{
			int id = IntFormatter.parseInt(StringUtils.replace(StringUtils.trim(field.getPropertyTag()), "", ""), 515);
			descriptor = new PidTagPropertyDescriptor(id, type);
		}
		return knownProperties.findOrGetCurrent(descriptor);
	}

	static com.aspose.email.internal.util.Guid toPropertySet(DistinguishedPropertySetType propertySet)
	{
		switch (propertySet)
		{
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
			throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeCast.toText(propertySet));
		}
	}

	static PathToExtendedFieldType toExtendedFieldType(PropertyDescriptor descriptor)
	{
		PathToExtendedFieldType field = new PathToExtendedFieldType();
		field.setPropertyType(toMapiPropertyType(descriptor.getDataType()));
		PidLidPropertyDescriptor lidDescriptor = (PidLidPropertyDescriptor) TypeCast.cast(descriptor, PidLidPropertyDescriptor.class);
		if (lidDescriptor != null)
		{
			field.setPropertyId(TypeCast.formatLong(Long.valueOf(lidDescriptor.getLongId()), 11));
			field.setPropertySetId(lidDescriptor.getPropertySetGuid().toStringWith(""));
			return field;
		}
		PidNamePropertyDescriptor nameDescriptor = (PidNamePropertyDescriptor) TypeCast.cast(descriptor, PidNamePropertyDescriptor.class);
		if (nameDescriptor != null)
		{
			field.setPropertyName(nameDescriptor.getName());
			field.setPropertySetId(nameDescriptor.getPropertySetGuid().toStringWith(""));
			return field;
		}
		PidTagPropertyDescriptor tagDescriptor = (PidTagPropertyDescriptor) TypeCast.cast(descriptor, PidTagPropertyDescriptor.class);
		if (tagDescriptor != null)
		{
			field.setPropertyTag(StringUtils.concat(new String[] { "", (IntFormatter.formatInt(tagDescriptor.getId(), "")) }));
			return field;
		}
		throw new AsposeArgumentException("Value '{0}' do not supported.", ReferenceComparer.describe(descriptor));
	}

	static PathToUnindexedFieldType toUnindexedFieldPath(UnindexedFieldURIType fieldUri)
	{
		PathToUnindexedFieldType field = new PathToUnindexedFieldType();
		field.setFieldURI(fieldUri);
		return field;
	}

protected ServiceBinding binding;

    /**
	 * Converts an extended property value to the type given by the descriptor's data type.
	 * 
	 * @param descriptor
	 *            The property descriptor.
	 * @param value
	 *            The property value.
	 * @return The converted value.
	 * @param timeZoneId
	 *            The time zone.
	 */
    static Object toPropertyValue(PropertyDescriptor descriptor, Object value, String timeZoneId)
    {
        try
        {
            com.aspose.email.internal.globalization.CultureInfo dateFormats = com.aspose.email.internal.globalization.CultureInfo.getCurrentCulture();
            String stringValue = (String)com.aspose.email.internal.operators.Operators.as(value, String.class);
            NonEmptyArrayOfPropertyValuesType type = (NonEmptyArrayOfPropertyValuesType)com.aspose.email.internal.operators.Operators.as(value, NonEmptyArrayOfPropertyValuesType.class);
            String[] items = null;
            if (type != null)
            {
                // A property-values object with no items becomes an empty array, so the list cases
                // below return an empty list instead of failing.
                items = type.getItems() == null ? new String[0] : (String[])type.getItems().toArray(new String[0]);
            }
            // When a ValueParser is cached for this descriptor, value is replaced by its parsed
            // form before the switch runs. A string that fails to parse is kept as it was.
            if (ExchangeClientBase2.cache.containsKey(descriptor))
            {
                if (stringValue != null)
                {
                    try
                    {
                        ValueParser parser = null;
                        value = com.aspose.email.internal.operators.Operators.box((parser = (ValueParser)ExchangeClientBase2.cache.get_Item(descriptor)).parse(stringValue));
                    }
                    catch (RuntimeException ignored)
                    {
                        /* Suppress parsing error */
                    }
                }
                else if (items != null)
                {
                    ValueParser parser = (ValueParser)ExchangeClientBase2.cache.get_Item(descriptor);
                    com.aspose.email.system.collections.generic.List list = new com.aspose.email.system.collections.generic.List();
                    for (String item:items)
                    {
                        try
                        {
                            list.addItem(parser.parse(item));
                        }
                        catch (RuntimeException ignored)
                        {
                            /* Suppress parsing error */
                        }
                    }
                    // Items that fail to parse are dropped, so the result can be shorter than
                    // items. If none parse, value keeps its original array object.
                    if (list.size() > 0)
                        value = list.toArray(new Integer[0]);
                }
            }
            switch (descriptor.getDataType())
            {
                case 0:
                case 1:
                case 10:
                case 13:
                case 251:
                case 253:
                case 254:
                    // Returns stringValue rather than value, so a cached parse result is not used
                    // here. The result is null when value was not a String.
                    return stringValue;
                case 2:
                    return com.aspose.email.internal.operators.Operators.box(com.aspose.email.internal.core.Convert.toInt16(value));
                case 3:
                    return com.aspose.email.internal.operators.Operators.box(com.aspose.email.internal.core.Convert.toInt32(value));
                case 4:
                    // Both '.' and ',' are turned into the current culture's decimal separator, so
                    // "2.5" and "2,5" read the same under any culture. value must still be a
                    // String at this point.
                    return com.aspose.email.internal.operators.Operators.box(com.aspose.email.internal.core.Convert.toSingle(com.aspose.ms.System.StringHelper.replace(com.aspose.ms.System.StringHelper.replace((String)value, ".",  dateFormats.getNumberFormat().getNumberDecimalSeparator()), ",",  dateFormats.getNumberFormat().getNumberDecimalSeparator())));
                case 5:
                    return com.aspose.email.internal.operators.Operators.box(com.aspose.email.internal.core.Convert.toDouble(com.aspose.ms.System.StringHelper.replace(com.aspose.ms.System.StringHelper.replace((String)value, ".",  dateFormats.getNumberFormat().getNumberDecimalSeparator()), ",",  dateFormats.getNumberFormat().getNumberDecimalSeparator())));
                case 6:
                    // The raw number is scaled by 10000, so 25000 becomes 2.5.
                    return com.aspose.email.internal.operators.Operators.box(com.aspose.email.internal.runtime.Decimal.divide(com.aspose.email.internal.core.Convert.toDecimal(value), com.aspose.email.internal.operators.Operators.castTo(10000, 9)));
                case 7:
                    // The number is an OLE automation date: its whole part counts days and its
                    // fraction gives the time of day.
                    return com.aspose.email.internal.operators.Operators.box(OleDateConverter.fromOADate(com.aspose.email.internal.core.Convert.toDouble(com.aspose.ms.System.StringHelper.replace(com.aspose.ms.System.StringHelper.replace((String)value, ".",  dateFormats.getNumberFormat().getNumberDecimalSeparator()), ",",  dateFormats.getNumberFormat().getNumberDecimalSeparator()))));
                case 11:
                    if (com.aspose.email.internal.operators.Operators.is(value, String.class))
                    {
                        boolean[] parsedValue = {false};
                        boolean b;
                        // Boolean text is tried first. Otherwise the text is read as an integer,
                        // so "1" gives true and "0" gives false.
                        if ((b = com.aspose.email.internal.b.BooleanHelper.tryParse(stringValue, parsedValue)) == true)
                        {
                            b = parsedValue[0];
                            return com.aspose.email.internal.operators.Operators.box(b);
                        }
                        else
                            return com.aspose.email.internal.operators.Operators.box(com.aspose.email.internal.core.Convert.toBoolean(Integer.valueOf(com.aspose.email.internal.b.Int32Helper.parse(stringValue))));
                    }
                    else
                        return com.aspose.email.internal.operators.Operators.box(com.aspose.email.internal.core.Convert.toBoolean(value));
                case 20:
                    return com.aspose.email.internal.operators.Operators.box(com.aspose.email.internal.core.Convert.toInt64(value));
                case 30:
                case 31:
                    return stringValue;
                case 64:
                    // The parsed text is taken as a time in the zone named by timeZoneId and
                    // converted from it.
                    return com.aspose.email.internal.operators.Operators.box(convertDateTimeFromZone(DateTime.parse(stringValue).Clone(), timeZoneId));
                case 72:
                    return com.aspose.email.internal.operators.Operators.box(new com.aspose.email.internal.util.Guid((String)value));
                case 258:
                    return com.aspose.email.internal.core.Convert.fromBase64String((String)value);
                case 4098:
                {
                    com.aspose.email.system.collections.generic.List list = new com.aspose.email.system.collections.generic.List();
                    // items is null when value was not a property-values array. In that case this
                    // and the later list cases return an empty list.
                    if (items != null)
                        for (String r:items)
                            list.addItem(com.aspose.email.internal.core.Convert.toInt16(r));
                    return list;
                }

                case 4099:
                {
                    com.aspose.email.system.collections.generic.List list = new com.aspose.email.system.collections.generic.List();
                    if (items != null)
                        for (String r:items)
                            list.addItem(com.aspose.email.internal.core.Convert.toInt32(r));
                    return list;
                }

                case 4100:
                {
                    com.aspose.email.system.collections.generic.List list = new com.aspose.email.system.collections.generic.List();
                    if (items != null)
                        for (String r:items)
                            list.addItem(com.aspose.email.internal.core.Convert.toSingle(com.aspose.ms.System.StringHelper.replace(com.aspose.ms.System.StringHelper.replace(r, ".",  dateFormats.getNumberFormat().getNumberDecimalSeparator()), ",",  dateFormats.getNumberFormat().getNumberDecimalSeparator())));
                    return list;
                }

                case 4101:
                {
                    com.aspose.email.system.collections.generic.List list = new com.aspose.email.system.collections.generic.List();
                    if (items != null)
                        for (String r:items)
                            list.addItem(com.aspose.email.internal.core.Convert.toDouble(com.aspose.ms.System.StringHelper.replace(com.aspose.ms.System.StringHelper.replace(r, ".",  dateFormats.getNumberFormat().getNumberDecimalSeparator()), ",",  dateFormats.getNumberFormat().getNumberDecimalSeparator())));
                    return list;
                }

                case 4102:
                {
                    com.aspose.email.system.collections.generic.List list = new com.aspose.email.system.collections.generic.List();
                    if (items != null)
                        for (String r:items)
                            list.addItem(com.aspose.email.internal.runtime.Decimal.divide(com.aspose.email.internal.core.Convert.parseDecimal(r), com.aspose.email.internal.operators.Operators.castTo(10000, 9)).copy());
                    return list;
                }

                case 4103:
                {
                    com.aspose.email.system.collections.generic.List list = new com.aspose.email.system.collections.generic.List();
                    if (items != null)
                        for (String r:items)
                            list.addItem(OleDateConverter.fromOADate(com.aspose.email.internal.core.Convert.toDouble(com.aspose.ms.System.StringHelper.replace(com.aspose.ms.System.StringHelper.replace(r, ".",  dateFormats.getNumberFormat().getNumberDecimalSeparator()), ",",  dateFormats.getNumberFormat().getNumberDecimalSeparator()))).Clone());
                    return list;
                }

                case 4107:
                {
                    com.aspose.email.system.collections.generic.List list = new com.aspose.email.system.collections.generic.List();
                    // Unlike the single-value boolean case, there is no integer fallback here.
                    if (items != null)
                        for (String r:items)
                            list.addItem(com.aspose.email.internal.core.Convert.toBoolean(r));
                    return list;
                }

                case 4116:
                {
                    com.aspose.email.system.collections.generic.List list = new com.aspose.email.system.collections.generic.List();
                    if (items != null)
                        for (String r:items)
                            list.addItem(com.aspose.email.internal.core.Convert.parseInt64(r));
                    return list;
                }

                case 4126:
                case 4127:
                    // Returns the string array itself, which is null when value was not a
                    // property-values array.
                    return items;
                case 4160:
                {
                    com.aspose.email.system.collections.generic.List list = new com.aspose.email.system.collections.generic.List();
                    if (items != null)
                        for (String r:items)
                            list.addItem(convertDateTimeFromZone(DateTime.parse(r).Clone(), timeZoneId).Clone());
                    return list;
                }

                case 4168:
                {
                    com.aspose.email.system.collections.generic.List list = new com.aspose.email.system.collections.generic.List();
                    if (items != null)
                        for (String r:items)
                            list.addItem(new com.aspose.email.internal.util.Guid(r));
                    return list;
                }

                case 4354:
                {
                    com.aspose.email.system.collections.generic.List list = new com.aspose.email.system.collections.generic.List();
                    if (items != null)
                        for (String r:items)
                            list.addItem(com.aspose.email.internal.core.Convert.fromBase64String(r));
                    return list;
                }

                default:
                    // This is not a FormatException, so the catch below does not wrap it.
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", com.aspose.email.internal.operators.Operators.box(descriptor.getDataType()));
            }
        }
        catch (FormatException e)
        {
            // Only FormatException is translated; other runtime errors propagate unchanged. value
            // in the message is the one left after any cached parsing.
            throw new ExchangeException("MapiProperty [{0}] has invalid value: {1}", descriptor, value);
        }

    }

    static ExtendedPropertyType toExtendedProperty(PropertyDescriptor descriptor, Object value)
    {
        // No time zone id is passed on.
        return createExtendedProperty(descriptor, value, null);
    }

    /**
     * Tests only the first non-null element; leading nulls are skipped. Anything not Iterable,
     * Java arrays included, gives false.
     */
    static boolean isFirstItemInstance(Object value, Class type)
    {
        if (value instanceof Iterable)
        {
            int count = 0;
            for (Object item:(Iterable)value)
            {
                if (item != null)
                    return type.isInstance(item);
                count++;
            }
            // An empty sequence matches; one holding only nulls does not.
            return count == 0;
        }
        return false;
    }

    static boolean isNamedProperty(PidTagPropertyDescriptor descriptor) {
        if (descriptor.getId() > 0 &&
                descriptor.getId() <= 3071) {
            return false;
        }
        if (descriptor.getId() >= 3072 &&
                descriptor.getId() <= 3583) {
            return false;
        }
        if (descriptor.getId() >= 3584 &&
                descriptor.getId() <= 4095) {
            return true;
        }
        if (descriptor.getId() >= 4096 &&
                descriptor.getId() <= 12287) {
            return false;
        }
        if (descriptor.getId() >= 12288 &&
                descriptor.getId() <= 13311) {
            return false;
        }
        if (descriptor.getId() >= 13312 &&
                descriptor.getId() <= 13823) {
            return true;
        }
        if (descriptor.getId() >= 13824 &&
                descriptor.getId() <= 14079) {
            return false;
        }
        if (descriptor.getId() >= 14080 &&
                descriptor.getId() <= 14591) {
            return false;
        }
        if (descriptor.getId() >= 14592 &&
                descriptor.getId() <= 14847) {
            return false;
        }
        if (descriptor.getId() >= 14848 &&
                descriptor.getId() <= 15359) {
            return false;
        }
        if (descriptor.getId() >= 15360 &&
                descriptor.getId() <= 15615) {
            return false;
        }
        if (descriptor.getId() >= 15616 &&
                descriptor.getId() <= 15871) {
            return false;
        }
        if (descriptor.getId() >= 15872 &&
                descriptor.getId() <= 16127) {
            return false;
        }
        if (descriptor.getId() >= 16384 &&
                descriptor.getId() <= 22527) {
            return false;
        }
        if (descriptor.getId() >= 22528 &&
                descriptor.getId() <= 24575) {
            return false;
        }
        if (descriptor.getId() >= 24576 &&
                descriptor.getId() <= 26111) {
            return true;
        }
        if (descriptor.getId() >= 26112 &&
                descriptor.getId() <= 26623) {
            return true;
        }
        if (descriptor.getId() >= 26624 &&
                descriptor.getId() <= 31743) {
            return false;
        }
        if (descriptor.getId() >= 31744 &&
                descriptor.getId() <= 32767) {
            return true;
        }
        if (descriptor.getId() >= 32768 &&
                descriptor.getId() <= 65535) {
            return true;
        }
        return false;
    }

    public MailMessage fetchMessage(String uniqueIdOrLink) {
        if (StringUtils.isNullOrEmpty(uniqueIdOrLink)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        MailMessageCollection messages = fetchMessages(Array.toGenericList(new String[]{uniqueIdOrLink}), null);
        if (messages.size() > 0) {
            return (MailMessage) messages.get_Item(0);
        }

        return null;
    }

    public MailMessage fetchMessage(String uniqueIdOrLink, Iterable fetchBlindCarbonCopies) {
        MailMessageCollection messages = fetchMessages(Array.toGenericList(new String[]{uniqueIdOrLink}), fetchBlindCarbonCopies);
        if (messages.size() > 0) {
            return (MailMessage) messages.get_Item(0);
        }

        return null;
    }

    public MailMessageCollection fetchMessages(ExchangeMessageInfoCollection messages) {
        return fetchMessagesFromInfos(messages);
    }

    public MailMessageCollection fetchMessagesFromInfos(Iterable messages) {
        if (messages == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        com.aspose.email.system.collections.generic.List messagesID = new com.aspose.email.system.collections.generic.List();
        for (Object message1 : messages) {
            ExchangeMessageInfo message = (ExchangeMessageInfo) message1;
            messagesID.addItem(message.getUniqueUri());
        }
        if (messagesID.size() == 0) {
            return new MailMessageCollection();
        }
        return fetchMessages(messagesID);
    }

    public MailMessageCollection fetchMessages(StringCollection uniqueIdOrLinks) {
        if (uniqueIdOrLinks == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (uniqueIdOrLinks.size() == 0) {
            return new MailMessageCollection();
        }
        return fetchMessages(Array.toGenericList((String[]) TypeCast.castTo(new ArrayList(uniqueIdOrLinks)
                .toArray(TypeCast.typeOf(String.class)), String[].class)));
    }

    public MailMessageCollection fetchMessages(Iterable uniqueIDs) {
        return fetchMessages(uniqueIDs, Array.toGenericList(new PropertyDescriptor[0]));
    }

    protected Iterable getPathElements(NonEmptyArrayOfPathsToElementType otherPaths) {
        com.aspose.email.system.collections.generic.List result = new com.aspose.email.system.collections.generic.List();
        if (otherPaths == null) {
            return result;
        }
        for (JAXBElement item : otherPaths.getPath()) {
            result.add(item.getValue());
        }

        return result;
    }

    public MailMessageCollection fetchMessages(Iterable uniqueIDs, Iterable fetchProperties) {
        if (uniqueIDs == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        com.aspose.email.system.collections.generic.List embeddedMessageIDs = new com.aspose.email.system.collections.generic.List();
        for (Object uniqueID1 : uniqueIDs) {
            String uniqueID = (String) uniqueID1;
            ItemIdType messageID = new ItemIdType();
            messageID.setId(uniqueID);
            embeddedMessageIDs.addItem(messageID);
        }
        if (embeddedMessageIDs.size() == 0) {
            return new MailMessageCollection();
        }
        BasePathToElementType[] otherProperties = {toUnindexedFieldPath(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS),
                toUnindexedFieldPath(UnindexedFieldURIType.ITEM_IS_DRAFT)};
        Iterable otherFetchProperties = fetchProperties;
        if (fetchProperties == null) {
            Array.toGenericList(new PropertyDescriptor[0]);
        }
        com.aspose.email.system.collections.generic.List extProperties = new com.aspose.email.system.collections.generic.List();

        if (fetchProperties != null) {
            for (Object otherFetchProperty1 : fetchProperties) {
                PropertyDescriptor otherFetchProperty = (PropertyDescriptor) otherFetchProperty1;
                extProperties.add(otherFetchProperty);
            }
        }
        extProperties.addRange(Array.toGenericList(new PropertyDescriptor[]{KnownPropertyList.ORIGINAL_DISPLAY_TO,
                KnownPropertyList.VERB_STREAM, KnownPropertyList.TRANSPORT_MESSAGE_HEADERS}));

        GetItemType request = new GetItemType();
        request.setItemIds((BaseItemIdType[]) embeddedMessageIDs.toArray(new BaseItemIdType[0]));
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        request.getItemShape().setIncludeMimeContent(Boolean.TRUE);
        request.getItemShape().setAdditionalProperties(createAllPaths(extProperties, getPathElements(request.getItemShape().getAdditionalProperties()),
                Array.toGenericList(otherProperties)));
        ItemServiceCaller service = buildRequestContext();
        GetItemResponseType response = service.getItem(request);
        MailMessageCollection msgs = new MailMessageCollection();
        for (Object responseMessage1 : response.getResponseMessages().getItems()) {
            ItemInfoResponseMessageType responseMessage = (ItemInfoResponseMessageType) responseMessage1;
            if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{})
                        , new Object[]{TypeCast.box(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
            }
            if (responseMessage.getItems().getItems() != null) {
                for (ItemType message2 : responseMessage.getItems().getItems()) {
                    ItemType message = message2;
                    MessageType genericMessage = (MessageType) TypeCast.asType(message, MessageType.class);
                    PostItemType postMessage = (PostItemType) TypeCast.asType(message, PostItemType.class);
                    MimeContentType mime;
                    MailAddressCollection blindRecipients = new MailAddressCollection();
                    blindRecipients.setEncoding(EncodingHelper.defaultEncoding());
                    String from = null;
                    String verb = null;
                    com.aspose.email.system.collections.generic.List keptProperties = new com.aspose.email.system.collections.generic.List();
                    if (fetchProperties != null) {
                        for (Object fetchProperty1 : fetchProperties) {
                            PropertyDescriptor fetchProperty = (PropertyDescriptor) fetchProperty1;
                            keptProperties.add(fetchProperty);
                        }
                    }
                    Dictionary cachedProperties = new Dictionary();
                    if (message.getExtendedProperty().size() > 0) {
                        for (Object property1 : message.getExtendedProperty()) {
                            ExtendedPropertyType property = (ExtendedPropertyType) property1;
                            PropertyDescriptor pd = toPropertyDescriptor(property.getExtendedFieldURI());
                            Object value = toPropertyValue(pd, property.getItem(), this.itemFolderId);

                            if (keptProperties.indexOf(pd) != -1) {
                                cachedProperties.addItem(pd, value);
                            }
                            if (PropertyDescriptor.op_Equality(pd, KnownPropertyList.TRANSPORT_MESSAGE_HEADERS)) {
                                byte[] bf2 = EncodingHelper.defaultEncoding().getBytes(value.toString());
                                MemoryStream stream2 = new MemoryStream(bf2);
                                MimeReader parser = new MimeReader(stream2);
                                MimeEntity part = parser.parse();
                                AddressHeaders h = new AddressHeaders(part != null ? part.getHeaders() : new HeaderCollection());
                                if (h.getCcAddresses() != null) {
                                    for (Object ccAddress : h.getCcAddresses()) {
                                        MailAddress addr = (MailAddress) ccAddress;
                                        blindRecipients.addMailAddress(addr);
                                    }
                                }
                            } else if (PropertyDescriptor.op_Equality(pd, KnownPropertyList.ORIGINAL_DISPLAY_TO)) {
                                from = StringUtils.normalize(property.getItem().toString());
                            } else if (PropertyDescriptor.op_Equality(pd, KnownPropertyList.VERB_STREAM)) {
                                byte[] propValue = (byte[]) value;
                                FollowUpOptions followUpOption = new FollowUpOptions();
                                followUpOption.decodeVotingButtons(propValue);
                                verb = followUpOption.getVotingButtons();
                            }
                        }
                    }
                    mime = null;
                    if (genericMessage != null)
                        mime = genericMessage.getMimeContent();
                    else if (postMessage != null)
                        mime = postMessage.getMimeContent();

                    MailMessage msg = null;
                    if (mime != null) {
                        try {
                            byte[] bf = BooleanConverter.fromBase64String(mime.getValue());
                            MemoryStream stream = new MemoryStream(bf);
                            msg = MailMessage.loadFromStream(stream);
                        } catch (OutOfMemoryError e) {
                            // Decode the Base64 content block by block into a temporary file and load from there.
                            String tmp = PathUtils.getTempFileName();
                            try {
                                FileStream stream2 = null;
                                try {
                                    stream2 = FileHelper.create(tmp);
                                    Base64DecodeTransform conv = new Base64DecodeTransform(0);
                                    byte[] bArray = new byte[256];
                                    byte[] srcBuffer = new byte[256];
                                    int index = 0;
                                    for (; index + 256 < mime.getValue().length(); ) {
                                        int k = 0;
                                        for (; k < srcBuffer.length; k++) {
                                            srcBuffer[k] = BooleanConverter.toByte(mime.getValue().charAt(index));
                                            index++;
                                        }
                                        int size = conv.transformBlock(srcBuffer, 0, k, bArray, 0);
                                        stream2.write(bArray, 0, size);
                                    }
                                    int r = 0;
                                    for (; index < mime.getValue().length() && r < srcBuffer.length; index++, r++)
                                        srcBuffer[r] = BooleanConverter.toByte(mime.getValue().charAt(index));
                                    bArray = conv.transformFinalBlock(srcBuffer, 0, r);
                                    stream2.write(bArray, 0, bArray.length);
                                    conv.clear();
                                } finally {
                                    if (stream2 != null) {
                                        stream2.dispose();
                                    }
                                }

                                stream2 = FileHelper.openRead(tmp);
                                try {
                                    msg = MailMessage.loadFromStream(stream2);
                                    msg.setEncoding(EncodingHelper.defaultEncoding());
                                } finally {
                                    if (stream2 != null)
                                        stream2.dispose();
                                }
                            } finally {
                                FileHelper.delete(tmp);
                            }
                        }

                        if (msg != null) {
                            for (PropertyDescriptor pd : (Iterable<PropertyDescriptor>) cachedProperties.getKeys()) {
                                Object value = cachedProperties.get_Item(pd);
                                msg.getCachedValues().addItem(pd, value);
                            }
                            if (msg.getTo() == null || msg.getTo().size() <= blindRecipients.size())
                                msg.setTo(blindRecipients);
                            if (verb != null) {
                                msg.getHeaders().add(StringDecoder.decode(new byte[]{}), verb);
                            }
                            if (message.getInternetMessageHeaders() != null && message.getInternetMessageHeaders().size() > 0) {
                                for (Object internetMessageHeader1 : message.getInternetMessageHeaders().getInternetMessageHeader()) {
                                    InternetHeaderType internetMessageHeader = (InternetHeaderType) internetMessageHeader1;
                                    if (internetMessageHeader != null && !StringUtils.isNullOrEmpty(internetMessageHeader.getHeaderName())) {
                                        if (!msg.getHeaders().contains(internetMessageHeader.getHeaderName()))
                                            msg.getHeaders().set_Item(internetMessageHeader.getHeaderName(), internetMessageHeader.getValue());
                                    }
                                }
                            }
                            if (!StringUtils.isNullOrEmpty(message.getItemClass()))
                                msg.getHeaders().add(HeaderNameTable.nameAt(39), message.getItemClass());
                            if (!StringUtils.isNullOrEmpty(from))
                                msg.getHeaders().add(HeaderNameTable.nameAt(40), from);
                            if (genericMessage != null) {
                                msg.isDraft(genericMessage.isDraftSpecified() && genericMessage.isDraft());
                                msg.setCustomHeaderKeys(genericMessage.getCategoriesArray());
                            }
                            msgs.addItem(msg);
                        }
                    }
                }
            }
        }
        return msgs;
    }

    public MapiMessage fetchMapiMessage(String uniqueIdOrLink) {
        return fetchMapiMessage(uniqueIdOrLink, null);
    }

    public MapiMessage fetchMapiMessage(String uniqueIdOrLink, Iterable fetchProperties) {
        MapiMessage[] output = fetchMapiMessages(Array.toGenericList(new String[]{uniqueIdOrLink}), fetchProperties);
        if (output == null || output.length == 0)
            return null;
        return output[0];
    }

    public MapiMessage[] fetchMapiMessages(Iterable uniqueIDs) {
        return fetchMapiMessages(uniqueIDs, null);
    }

    public MapiMessage[] fetchMapiMessages(Iterable uris, Iterable requestProperties) {
        if (uris == null) {
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        Iterator<String> identifiers = ((Iterable<String>) uris).iterator();
        List<ItemIdType> itemIds = new List<ItemIdType>();
        while (identifiers.hasNext()) {
            String uri = identifiers.next();
            ItemIdType itemId = new ItemIdType();
            itemId.setId(uri);
            itemIds.addItem(itemId);
        }
        if (itemIds.size() == 0) {
            return new MapiMessage[0];
        }
        BasePathToElementType[] itemFieldsUri = new BasePathToElementType[]
        {
            toUnindexedFieldPath(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS),
            toUnindexedFieldPath(UnindexedFieldURIType.ITEM_IS_DRAFT)
        };
        PropertyDescriptor[] commonPropertySet = KnownPropertyList.getValues().find(new Guid[]{KnownPropertySets.COMMON.toGuid()});
        List<PropertyDescriptor> itemFields = new List<PropertyDescriptor>();
        if (requestProperties != null) {
            Iterator<PropertyDescriptor> enumerator = ((Iterable<PropertyDescriptor>) requestProperties).iterator();
            while (enumerator.hasNext()) {
                itemFields.add(enumerator.next());
            }
        }
        itemFields.addRange(Array.toGenericList(commonPropertySet));
        itemFields.addRange(Array.toGenericList(new PropertyDescriptor[]
        {
            KnownPropertyList.ORIGINAL_DISPLAY_TO,
            KnownPropertyList.VERB_STREAM,
            KnownPropertyList.TRANSPORT_MESSAGE_HEADERS
        }));
        GetItemType getItem = new GetItemType();
        getItem.setItemIds((BaseItemIdType[]) itemIds.toArray(new BaseItemIdType[0]));
        getItem.setItemShape(new ItemResponseShapeType());
        getItem.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        getItem.getItemShape().setIncludeMimeContent(Boolean.TRUE);
        getItem.getItemShape().setAdditionalProperties(createAllPaths(itemFields, getPathElements(getItem.getItemShape().getAdditionalProperties()), Array.toGenericList(itemFieldsUri)));
        GetItemResponseType response = buildRequestContext().getItem(getItem);
        List<MapiMessage> mapiMessages = new List<MapiMessage>();
        java.util.List<ItemInfoResponseMessageType> messagesTypeList = (java.util.List<ItemInfoResponseMessageType>) response.getResponseMessages().getItems();
        for (ItemInfoResponseMessageType msgType : messagesTypeList) {
            if (msgType.getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException(StringUtils.format(EncodedStrings.decode(new byte[]{}),
                        new Object[]{TypeCast.toObject(msgType.getResponseCode()), msgType.getMessageText()}));
            }

            if (msgType.getItems().getItems() != null) {
                for (ItemType it : msgType.getItems().getItems()) {
                    MessageType message = (MessageType) TypeCast.tryCast(it, MessageType.class);
                    PostItemType post = (PostItemType) TypeCast.tryCast(it, PostItemType.class);
                    java.util.List<ExtendedPropertyType> mapiPropTags;
                    MailAddressCollection toAdditionalRecipients = new MailAddressCollection();
                    toAdditionalRecipients.setContext(EncodingHelper.getDefault());
                    String originalDisplayTo = null;
                    String votingResponse = null;
                    List<PropertyDescriptor> itemProperties = new List<PropertyDescriptor>();
                    if (requestProperties != null) {
                        Iterator<PropertyDescriptor> enumerator = ((Iterable<PropertyDescriptor>) requestProperties).iterator();
                        while (enumerator.hasNext()) {
                            itemProperties.add(enumerator.next());
                        }
                    }
                    Dictionary dictionary = new Dictionary();
                    // Process only if we have any extended properties
                    if (it.getExtendedProperty() != null) {
                        mapiPropTags = (java.util.List<ExtendedPropertyType>) it.getExtendedProperty();
                        for (ExtendedPropertyType prop : mapiPropTags) {
                            PropertyDescriptor downloadPropertyKey = toPropertyDescriptor(prop.getExtendedFieldURI());
                            Object value = toPropertyValue(downloadPropertyKey, prop.getItem(), itemFolderId);
                            if (itemProperties.indexOf(downloadPropertyKey) != -1) {
                                dictionary.addItem(downloadPropertyKey, value);
                            }
                            if (PropertyDescriptor.op_Equality(downloadPropertyKey, KnownPropertyList.TRANSPORT_MESSAGE_HEADERS)) {
                                byte[] transportHeaders = EncodingHelper.getDefault().getBytes(value.toString());
                                MemoryStream headersStream = new MemoryStream(transportHeaders);
                                HeaderStreamParser parser = new HeaderStreamParser(headersStream);
                                HeaderBackedPart part = parser.parse();
                                RecipientHeaders record = new RecipientHeaders((null != part ? part.getHeaders() : new HeaderCollection()));
                                if (record.getCcAddresses() != null) {
                                    Iterator recordEnumer = record.getCcAddresses().iterator();
                                    while (recordEnumer.hasNext()) {
                                        toAdditionalRecipients.addMailAddress((MailAddress) recordEnumer.next());
                                    }
                                }
                            } else {
                                if (PropertyDescriptor.op_Equality(downloadPropertyKey, KnownPropertyList.ORIGINAL_DISPLAY_TO)) {
                                    originalDisplayTo = StringUtils.normalize(prop.getItem().toString());
                                } else {
                                    if (PropertyDescriptor.op_Equality(downloadPropertyKey, KnownPropertyList.VERB_STREAM)) {
                                        byte[] verbStream = (byte[]) value;
                                        FollowUpOptions options = new FollowUpOptions();
                                        options.decodeVotingButtons(verbStream);
                                        votingResponse = options.getVotingButtons();
                                    }
                                }
                            }
                        }
                    }

                    // check MimeContent is null
                    MimeContentType mimeContent = null;
                    if (message != null) {
                        mimeContent = message.getMimeContent();
                    } else if (post != null) {
                        mimeContent = post.getMimeContent();
                    }
                    if (mimeContent != null) {
                        MailMessage mailMsg;
                        try {
                            byte[] messageByte = BooleanConverter.fromBase64String(mimeContent.getValue());
                            MemoryStream ms = new MemoryStream(messageByte);
                            mailMsg = MailMessage.loadFromStream(ms);
                        } catch (OutOfMemoryError oom) {
                            // Decode the base64 MIME content block by block into a temporary file and load it from there
                            String tmpFileName = PathUtils.getTempFileName();
                            try {
                                FileStream stream = FileHelper.create(tmpFileName);
                                try {
                                    Base64Decoder base64Decoder = new Base64Decoder(0);
                                    byte[] buf = new byte[256];
                                    byte[] b64_buf = new byte[256];
                                    int amountRead = 0;
                                    int position = 0;
                                    while (position + 256 < mimeContent.getValue().length()) {
                                        for (amountRead = 0; amountRead < 256; amountRead++) {
                                            b64_buf[amountRead] = BooleanConverter.toByte(Character.valueOf(mimeContent.getValue().charAt(position)));
                                            position++;
                                        }
                                        int bytes = base64Decoder.transformBlock(b64_buf, 0, amountRead, buf, 0);
                                        stream.write(buf, 0, bytes);
                                    }
                                    amountRead = 0;
                                    for (; position < mimeContent.getValue().length() && amountRead < 256; position++, amountRead++) {
                                        b64_buf[amountRead] = BooleanConverter.toByte(Character.valueOf(mimeContent.getValue().charAt(position)));
                                    }
                                    byte[] bytes = base64Decoder.transformFinalBlock(b64_buf, 0, amountRead);
                                    stream.write(bytes, 0, bytes.length);
                                    base64Decoder.clear();
                                } finally {
                                    if (stream != null)
                                        stream.dispose();
                                }
                                stream = FileHelper.openRead(tmpFileName);
                                try {
                                    mailMsg = MailMessage.loadFromStream(stream);
                                    mailMsg.setEncoding(EncodingHelper.getDefault());
                                } finally {
                                    if (stream != null)
                                        stream.dispose();
                                }
                            } finally {
                                FileHelper.delete(tmpFileName);
                            }
                        }
                        if (mailMsg != null) {
                            // Adding cached values from the dictionary
                            for (PropertyDescriptor descriptor : (Iterable<PropertyDescriptor>) dictionary.getKeys()) {
                                Object value = dictionary.get_Item(descriptor);
                                mailMsg.getCachedValues().addItem(descriptor, value);
                            }
                            if (mailMsg.getTo() == null || (mailMsg.getTo().size() <= toAdditionalRecipients.size())) {
                                mailMsg.setTo(toAdditionalRecipients);
                            }
                            if (votingResponse != null) {
                                mailMsg.getHeaders().add(EncodedStrings.decode(new byte[]{}), votingResponse);
                            }
                            if ((it.getInternetMessageHeaders() != null) && it.getInternetMessageHeaders().size() > 0) {
                                java.util.List<InternetHeaderType> list = (java.util.List<InternetHeaderType>) it.getInternetMessageHeaders().getInternetMessageHeader();
                                for (InternetHeaderType currentObject : list) {
                                    InternetHeaderType head = currentObject;
                                    if ((head != null) && !StringUtils.isNullOrEmpty(head.getHeaderName()) && !mailMsg.getHeaders().contains(head.getHeaderName())) {
                                        mailMsg.getHeaders().set_Item(head.getHeaderName(), head.getValue());
                                    }
                                }
                            }
                            if (!StringUtils.isNullOrEmpty(it.getItemClass())) {
                                mailMsg.getHeaders().add(KnownHeaderNames.nameAt(39), it.getItemClass());
                            }
                            if (!StringUtils.isNullOrEmpty(originalDisplayTo)) {
                                mailMsg.getHeaders().add(KnownHeaderNames.nameAt(40), originalDisplayTo);
                            }
                            if (message != null) {
                                mailMsg.isDraft(message.isDraftSpecified() && message.isDraft());
                                mailMsg.setCustomHeaderKeys(message.getCategoriesArray());
                            }
                            MapiMessage ms = MapiMessage.fromMailMessage(mailMsg);
                            ContactPropertyMapper.copyProperties(message, ms);
                            mapiMessages.addItem(ms);
                        }
                    }
                }
            }
        }
        return (MapiMessage[]) mapiMessages.toArray(new MapiMessage[0]);
    }

    public MapiMessage fetchItem(String itemUri) {
        if (StringUtils.isNullOrEmpty(itemUri)) {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        }

        GetItemType getItem = getItemRequest(itemUri, DefaultShapeNamesType.ID_ONLY, null);
        List<ItemType> responseItems = getItemsByRequest(getItem);
        return loadMapiMessage(responseItems.get(0), null);
    }

    public MapiMessage fetchItem(String itemUri, Iterable requestProperties) {
        if (StringUtils.isNullOrEmpty(itemUri)) {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        }

        GetItemType getItem = getItemRequest(itemUri, DefaultShapeNamesType.ID_ONLY, null);
        List<ItemType> responseItems = getItemsByRequest(getItem);
        return loadMapiMessage(responseItems.get(0), requestProperties);
    }

    private GetItemType getItemRequest(String uri, DefaultShapeNamesType baseShape,
                                             BasePathToElementType[] additionalProps) {
        GetItemType request = new GetItemType();
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(baseShape);
        request.getItemShape().setAdditionalProperties(additionalProps);
        ItemIdType id = parseItemId(uri);
        id.setChangeKey(null);
        request.setItemIds(new BaseItemIdType[]{id});
        return request;
    }

    private List<ItemType> getItemsByRequest(GetItemType request) {
        List<ItemType> result = new List<ItemType>();
        GetItemResponseType response = buildRequestContext().getItem(request);
        java.util.List responseMessages = response.getResponseMessages().getItems();
        if (responseMessages == null || responseMessages.size() == 0) {
            throw new ExchangeException("Object(s) retrieving failed.");
        }

        for (ResponseMessageType msgType : (java.util.List<ResponseMessageType>) responseMessages) {
            if (msgType.getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException("Object(s) retrieving failed. Response code: {0}, Message text: {1}", (msgType.getResponseCode() != null) ? msgType.getResponseCode().toString() : "-", msgType.getMessageText());
            }

            ItemInfoResponseMessageType imsg = (ItemInfoResponseMessageType) TypeCast.tryCast(msgType, ItemInfoResponseMessageType.class);
            if (imsg != null) {
                result.addRange(imsg.getItems().getItems());
            }
        }
        return result;
    }

    private MapiMessage loadMapiMessage(ItemType item, Iterable additionalProps) {
        String uri = item.getItemId().getId();

        ItemPropertyRequest data = new ItemPropertyRequest(item, additionalProps);

        GetItemType getItem = getItemRequest(uri, DefaultShapeNamesType.ALL_PROPERTIES, data.getPaths());
        List<ItemType> responseItems = getItemsByRequest(getItem);

        loadAttachments(responseItems.get(0));
        return ContactPropertyMapper.toMapiMessage(responseItems.get(0), this);
    }

    private void loadAttachments(ItemType item) {
        if (item.getAttachments() != null && item.getAttachments().size() > 0) {
            RequestAttachmentIdType[] req = new RequestAttachmentIdType[item.getAttachments().size()];
            for (int i = 0; i < item.getAttachments().size(); i++) {
                AttachmentType att = (AttachmentType) item.getAttachmentsEx().get(i);
                RequestAttachmentIdType id = new RequestAttachmentIdType();
                id.setId(att.getAttachmentId().getId());
                req[i] = id;
            }
            GetAttachmentType request = new GetAttachmentType();
            request.setAttachmentIds(req);
            request.setAttachmentShape(new AttachmentResponseShapeType());
            GetAttachmentResponseType response = buildRequestContext().getAttachment(request);
            java.util.List resp = response.getResponseMessages().getItems();
            for (int i = 0; i < resp.size(); i++) {
                AttachmentInfoResponseMessageType attm = (AttachmentInfoResponseMessageType) TypeCast.tryCast(resp.get(i), AttachmentInfoResponseMessageType.class);
                if (attm != null && (attm.getAttachments().getItemAttachmentOrFileAttachment().size() > 0)) {
                    FileAttachmentType attmFile = (FileAttachmentType) TypeCast.tryCast(attm.getAttachments().get(0), FileAttachmentType.class);
                    if (attmFile != null) {
                        ((FileAttachmentType) item.getAttachmentsEx().get(i)).setContent(attmFile.getContent());
                    }
                    ItemAttachmentType attmItem = (ItemAttachmentType) TypeCast.tryCast(attm.getAttachments().get(0), ItemAttachmentType.class);
                    if (attmItem != null) {
                        ((ItemAttachmentType) item.getAttachmentsEx().get(i)).setItem(attmItem.getItem());
                        loadAttachments(attmItem.getItem());
                    }
                }
            }
        }
    }

    public String[] listItems(String folderUri) {
        return listItems(folderUri, null, false);
    }

    public String[] listItems(String folderUri, MailQuery query) {
        return listItems(folderUri, query, false);
    }

    public String[] listItems(String folderUri, MailQuery query, boolean recursive) {
        List<ItemType> tmpList = new List<ItemType>();
        List<String> uris = new List<String>();
        collectItems(tmpList, null, folderUri, 0, query, recursive);
        Iterator<ItemType> enumer = tmpList.iterator();
        while (enumer.hasNext()) {
            ItemType itm = enumer.next();
            uris.addItem(TypeCast.isInstance(itm, TaskType.class) ? formatItemId(itm.getItemId()) : itm.getItemId().getId());
        }
        return (String[]) uris.toArray(new String[0]);
    }

    protected List<ItemType> queryItems(String folderUri, int pageSize, MailQuery query, boolean recursive) {
        List<ItemType> tmpList = new List<>();
        collectItems(tmpList, null, folderUri, pageSize, query, recursive);
        return tmpList;
    }

    protected List<ItemType> queryPage(PageInfo pi, MailQuery query, String folderUri) {
        List<ItemType> tmpList = new List<ItemType>();
        collectItems(tmpList, pi, folderUri, 0, query, false);
        return tmpList;
    }

    protected List<ItemType> queryPageByFolder(PageInfo pi, String folderUrl, MailQuery query) {
        List<ItemType> tmpList = new List<ItemType>();
        collectItems(tmpList, pi, folderUrl, 0, query, false);
        return tmpList;
    }

    protected void collectItems(List<ItemType> tmpList, PageInfo pageInfo, String folderUri, int itemCount,
                                MailQuery query, boolean recursive) {

        if (pageInfo != null && recursive) {
            throw new AsposeException(StringUtils.concat(new String[]{"Inadmissible combination of parameters. ",
                    EncodedStrings.decode(new byte[]{})}));
        }

        tmpList.addRange(Array.toGenericList(fetchItemsPage(pageInfo, folderUri, itemCount, query)));
        if (pageInfo == null && (itemCount <= 0 || tmpList.size() < itemCount) && recursive) {

            ExchangeFolderInfoCollection folders = listSubFolders(folderUri);
            Iterator it = folders.iterator();
            while (it.hasNext()) {
                collectItems(tmpList, pageInfo, ((ExchangeFolderInfo) it.next()).getUri(), itemCount - tmpList.size(), query, recursive);
                if (itemCount > 0 && tmpList.size() >= itemCount) {
                    break;
                }
            }
        }
    }

	protected boolean isVerificationNeeded;

protected String lastVError;

	protected ItemType [] fetchItemsPage(PageInfo pi, String folderUri, int count, 
			MailQuery query)
	{
		ExchangeServiceBinding ctx = buildRequestContext();
		if (pi != null)
		{
			IndexedPageViewType view = new IndexedPageViewType();

			view.setMaxEntriesReturned(pi.getItemsPerPage());
			view.setOffset(pi.getPageOffset() * pi.getItemsPerPage());
			view.setBasePoint(IndexBasePointType.BEGINNING);

			FindItemType find = new FindItemType();

			find.setTraversal(ItemQueryTraversalType.SHALLOW);
			find.setItemShape(new ItemResponseShapeType());
			find.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
			find.setParentFolderIds(new BaseFolderIdType[1]);
			find.getParentFolderIds().add(parseFolderId(folderUri));
			find.setItem(view);
			if (query != null)
			{
				find.setRestriction(toRestriction(query));
			}

			FindItemResponseType resp = ctx.findItem(find);
			if (resp.getResponseMessages().getItems() != null && resp.getResponseMessages().getItems().size() > 0)
			{
				FindItemResponseMessageType msg = (FindItemResponseMessageType)resp
							.getResponseMessages().getItems().get(0);

				if (msg.getRootFolder() != null && msg.getRootFolder().getItems() != null)
				{
					FindItemParentType fldr = msg.getRootFolder();
					ItemType [] items = fldr.getItems().getItems();
					if (items == null)
					{
						items = new ItemType[0];
					}

					if (fldr.getIncludesLastItemInRangeSpecified())
					{
						pi.setLastPage(fldr.isIncludesLastItemInRange());
					}

					if (fldr.getTotalItemsInViewSpecified())
					{
						pi.setTotalCount(fldr.getTotalItemsInView());

						if (view.getOffset() + items.length >= pi.getTotalCount())
						{
							pi.setLastPage(true);
						}
					}

					return items;
				}

				return new ItemType[0];
			}
			return new ItemType[0];
		}
		else
		{
			int max;
			if (count <= 0)
			{
				max = Integer.MAX_VALUE;
			}
			else
			{
				max = count;
			}
			int limit = max;

			int offset = 0;
			com.aspose.email.system.collections.generic.List resList = new com.aspose.email.system.collections.generic.List();
			do
			{
				IndexedPageViewType view = new IndexedPageViewType();

				view.setMaxEntriesReturned(max);
				view.setOffset(offset);
				view.setBasePoint(IndexBasePointType.BEGINNING);

				FindItemType find = new FindItemType();

				find.setTraversal(ItemQueryTraversalType.SHALLOW);
				find.setItemShape(new ItemResponseShapeType());
				find.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
				find.setParentFolderIds(new BaseFolderIdType[] { parseFolderId(folderUri) });
				find.setItem(view);
				if (query != null)
				{
					find.setRestriction(toRestriction(query));
				}

				FindItemResponseType resp = ctx.findItem(find);
				if (resp.getResponseMessages().getItems() == null || resp.getResponseMessages().getItems().size() <= 0)
				{
					return new ItemType[0];
				}

				FindItemResponseMessageType msg = (FindItemResponseMessageType)resp
							.getResponseMessages().getItems().get(0);
				if (msg.getRootFolder() == null || msg.getRootFolder().getItems() == null)
				{
					return new ItemType[0];
				}

				FindItemParentType fldr = msg.getRootFolder();
				ItemType [] items = fldr.getItems().getItems();
				if (items == null)
				{
					items = new ItemType[0];
				}

				for (ItemType itemType : items)
				{
					if (resList.size() < limit)
					{
						resList.addItem(itemType);
					}
				}

				if (resList.size() == limit)
				{
					break;
				}

				// Stop once the collected count reaches the total item count in the view.
				if (fldr.getTotalItemsInViewSpecified())
				{
					if (resList.size() == fldr.getTotalItemsInView().intValue())
					{
						break;
					}
				}

				if (fldr.getIncludesLastItemInRangeSpecified()
							&& fldr.isIncludesLastItemInRange())
				{
					break;
				}

				offset = fldr.getIndexedPagingOffset();
				max = items.length;

			}
			while (true);

			return (ItemType []) resList.toArray(new ItemType[0]);

		}
	}

	/**
	 * Loads all messages of the specified folder.
	 * 
	 * @param folderUri The specified folder uri.
	 * @return All messages.
	 */

	public ExchangeMessageInfoCollection findMessages(String folderUri)
	{
		if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(folderUri))
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));

		return listMessagesFiltered(folderUri, 0, null, false, null);
	}

	public ExchangeMessageInfoCollection listMessages(String folderUri, int nMaxRequestCount,
			Iterable properties)
	{
		com.aspose.email.system.collections.generic.List plist = new com.aspose.email.system.collections.generic.List();
		if (properties != null)
		{
			for (String prop : (Iterable<String>)properties)
			{
				plist.addItem(PropertyDescriptor.parse(prop));
			}
		}

		return listMessagesFiltered(folderUri, 0, null, false, plist);
	}

	/**
	 * Use this method to retrieve message from INBOX folder
	 * 
	 * @return All messages of the INBOX folder.
	 */
	public ExchangeMessageInfoCollection listMessages()
	{
		String inboxFolderUri = getMailboxInfo().getInboxUri();
		return listMessagesFiltered(inboxFolderUri, 0, null, false, null);
	}

	public ExchangeMessageInfoCollection listMessagesByPropertyDescriptor(String folderUri, int nMaxRequestCount,
			Iterable properties)
	{
		return listMessagesWithFlags(folderUri, 0, null, nMaxRequestCount, properties);
	}

	/**
	 * Loads the messages with the specified item ids.
	 * 
	 * @param ids The item ids.
	 * @return The found messages.
	 */
	public ExchangeMessageInfoCollection listMessages(Iterable ids)
			
	{
		if (ids == null)
		{
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		com.aspose.email.system.collections.generic.List iids = new com.aspose.email.system.collections.generic.List();
		for (String id : (Iterable<String>)ids)
		{
			ItemType item = new ItemType();
			ItemIdType iid = new ItemIdType();
			item.setItemId(iid);
			iid.setId(id);
			iids.addItem(item);
		}
		return toMessageInfoCollection(iids, Array.toGenericList(new PropertyDescriptor[0]));
	}

	public ExchangeMessageInfoCollection listMessagesFromPublicFolder(String folderUri)
	{
		return listMessagesFiltered(folderUri, 0, null, false, null);
	}

	public ExchangeMessageInfoCollection listMessagesFromPublicFolder(ExchangeFolderInfo folder)
	{
		return listMessagesFiltered(folder.getUri(), 0, null, false, null);
	}

	/**
	 * Loads all messages of the specified folder.
	 * 
	 * @param folderUri The specified folder uri.
	 * @param options The client operation flags.
	 * @return All messages.
	 */

	public ExchangeMessageInfoCollection listMessagesByOption(String folderUri, int options)
			
	{
		return listMessagesWithFlags(folderUri, 0, null, options, null);
	}

	public ExchangeMessageInfoCollection listMessagesByOption(String folderUri, int nCount, int options)
	{
		return listMessagesWithFlags(folderUri, nCount, null, options, null);
	}

	/**
	 * Loads all messages of the specified folder.
	 * 
	 * @param folderUri The specified folder uri.
	 * @param loadMessageItems set to true if need to load full message items
	 * @return All messages.
	 */

	public ExchangeMessageInfoCollection listMessages(String folderUri, boolean loadMessageItems)
	{
		return listMessagesFiltered(folderUri, 0, null, loadMessageItems, null);
	}

	/**
	 * Loads all messages of the specified folder.
	 * 
	 * @param folderUri The specified folder uri.
	 * @param query The optional search query.
	 * @return All messages.
	 */

	public ExchangeMessageInfoCollection listMessages(String folderUri, MailQuery query)
	{
		return listMessagesFiltered(folderUri, 0, query, false, null);
	}

	/**
	 * Loads all messages of the specified folder.
	 * 
	 * @param folderUri The specified folder uri.
	 * @param loadItems set to true if need to load full message items
	 * @param query The optional search query.
	 * @return All messages.
	 */

	public ExchangeMessageInfoCollection listMessages(String folderUri, MailQuery query, boolean loadItems)
	{
		return listMessagesFiltered(folderUri, 0, query, loadItems, null);
	}

	public ExchangeMessageInfoCollection listMessages(String folderUri, int nCount, MailQuery query)
	{
		return listMessagesFiltered(folderUri, nCount, query, false, null);
	}

	public ExchangeMessageInfoCollection listMessages(String folderUri, int nCount, MailQuery query, boolean loadItems)
	{
		return listMessagesFiltered(folderUri, nCount, query, loadItems, null);
	}

	/**
	 * Loads all messages of the specified folder.
	 * 
	 * @param folderUri The specified folder uri.
	 * @param pageSize Size of the page.
	 * @return All messages.
	 */

	public ExchangeMessagePageInfo listMessagesByPage(String folderUri, int pageSize)
	{
		ExchangeMessagePageInfo page = new ExchangeMessagePageInfo(pageSize);
		appendMessagesPage(page.getItems(), page, folderUri);
		return page;
	}

	/**
	 * Loads all messages of specified folder.
	 * 
	 * @param folderUri The specified folder uri.
	 * @param query The optional search query.
	 * @param pageSize Size of the page.
	 * @return All messages.
	 */

	public ExchangeMessagePageInfo listMessagesByPage(String folderUri, MailQuery query, int pageSize)
	{
		ExchangeMessagePageInfo page = new ExchangeMessagePageInfo(pageSize);
		appendMessagesPageFiltered(page.getItems(), query, page, folderUri);
		return page;
	}

	/**
	 * Loads all messages of the specified folder.
	 * 
	 * @param folderUri The specified folder uri.
	 * @param pageSize Size of the page.
	 * @param pageOffset page offset.
	 * @return All messages.
	 */ 
	
	public ExchangeMessagePageInfo listMessagesByPage(String folderUri, int pageSize, int pageOffset)
	{
		ExchangeMessagePageInfo page = new ExchangeMessagePageInfo(pageSize, pageOffset);
		appendMessagesPage(page.getItems(), page, folderUri);
		return page;
	}

	public ExchangeMessagePageInfo listMessagesByPage(String folderUri, MailQuery query, int pageSize, int pageOffset)
	{
		ExchangeMessagePageInfo page = new ExchangeMessagePageInfo(pageSize, pageOffset);
		appendMessagesPageFiltered(page.getItems(), query, page, folderUri);
		return page;
	}

	public ExchangeMessagePageInfo listMessagesByPage(String folderUri, int pageSize, int pageOffset, int options)
	{
		ExchangeMessagePageInfo page = new ExchangeMessagePageInfo(pageSize, pageOffset);
		appendMessagesPage(page.getItems(), page, folderUri);
		return page;
	}

	/**
	 * Loads all messages of the specified folder.
	 * 
	 * @param folderUri The specified folder uri.
	 * @param pageInfo page information (use {@link ExchangeMessagePageInfo}).
	 * @return All messages.
	 */
	public ExchangeMessagePageInfo listMessagesByPage(String folderUri, PageInfo pageInfo)
	{
		return listMessagesByPage(folderUri, pageInfo, 0);
	}

	/**
	 * Loads all messages of the specified folder.
	 * 
	 * @param folderUri The specified folder uri.
	 * @param pageInfo page information (use {@link ExchangeMessagePageInfo}).
	 * @return All messages.
	 */

	public ExchangeMessagePageInfo listMessagesByPage(String folderUri, PageInfo pageInfo, int nFlags)
	{
		ExchangeMessagePageInfo pageInfo2 = (ExchangeMessagePageInfo)com.aspose.email.internal.types.TypeCast.cast(pageInfo, ExchangeMessagePageInfo.class);
		appendMessagesPage(pageInfo2.getItems(), pageInfo2, folderUri);
		return pageInfo2;
	}

	private ExchangeMessageInfoCollection listMessagesFiltered(String folderUri, int nMaxRequestCount,
			MailQuery query, boolean loadItems, Iterable properties)
	{
		if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(folderUri))
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));

		return toMessageInfoCollection(queryItems(folderUri, nMaxRequestCount, query, loadItems), properties);
	}

	private ExchangeMessageInfoCollection listMessagesWithFlags(String folderUri, int nMaxRequestCount,
			MailQuery query, int flags, Iterable properties)
	{
		if (folderUri == null)
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));

		if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(folderUri))
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));

		boolean appendProperties = (flags & 1) == 1;
		return toMessageInfoCollection(queryItems(folderUri, nMaxRequestCount, query, appendProperties), properties);
	}

	private void appendMessagesPage(ExchangeMessageInfoCollection toList, PageInfo pageInfo, String folderUri)
	{
		appendMessagesPageFiltered(toList, null, pageInfo, folderUri);
	}

	private void appendMessagesPageFiltered(ExchangeMessageInfoCollection toList, MailQuery query,
			PageInfo pageInfo, String folderUri)
	{
		ExchangeMessageInfoCollection messageCollection = toMessageInfoCollection(queryPage(pageInfo, query, folderUri),
					Array.toGenericList(new PropertyDescriptor[0]));
		for (Object eMessageInfo : messageCollection)
		{
			toList.addItem((ExchangeMessageInfo)eMessageInfo);
		}
	}

	private ExchangeMessageInfoCollection toMessageInfoCollection(Iterable items, Iterable properties)
	{
		if (items == null)
		{
			return new ExchangeMessageInfoCollection();
		}

		com.aspose.email.system.collections.generic.List batches = groupItemsIntoChunks(items);
		if (batches.size() == 0 || ((com.aspose.email.system.collections.generic.List)batches.get_Item(0)).size() == 0)
		{
			return new ExchangeMessageInfoCollection();
		}

		com.aspose.email.system.collections.generic.List properList = new com.aspose.email.system.collections.generic.List();
		if (properties != null)
		{
			for (PropertyDescriptor property : (Iterable<PropertyDescriptor>)properties)
			{
				properList.add(property);
			}
		}

		com.aspose.email.system.collections.generic.List respItems = new com.aspose.email.system.collections.generic.List();
		for (com.aspose.email.system.collections.generic.List b : (Iterable<com.aspose.email.system.collections.generic.List>)batches)
		{
			while (b.size() > 0)
			{
				GetItemType getIt = new GetItemType();
				getIt.setItemIds(new BaseItemIdType[b.size()]);
				for (ItemType itemType : (Iterable<ItemType>)b)
				{
					ItemIdType idType = new ItemIdType();
					idType.setId(itemType.getItemId().getId());

					getIt.getItemIds().add(idType);
				}
							getIt.setItemShape(new ItemResponseShapeType());
				getIt.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);

				getIt.getItemShape()
							.setAdditionalProperties(createPathsPair(properList, 
											buildPropertyPaths(com.aspose.email.internal.b.ReferenceComparer.getType(b.get_Item(0)))));

				ExchangeServiceBinding ctx = buildRequestContext();

				GetItemResponseType resp = ctx.getItem(getIt);
				for (ItemInfoResponseMessageType msg : (List<ItemInfoResponseMessageType>) resp
							.getResponseMessages().getItems())
				{
					ItemInfoResponseMessageType internalMsg = msg;
					if (internalMsg.getResponseClass() == ResponseClassType.SUCCESS)
					{
						ItemType item = (ItemType)internalMsg.getItems().getItemOrMessageOrCalendarItem().get(0);
						respItems.addItem(item);
						removeItemById(b, item.getItemId().getId());
					}
					else if (internalMsg.getResponseCode() != ResponseCodeType.ERROR_INTERNAL_SERVER_TRANSIENT_ERROR)
					{
						throw new ExchangeException(com.aspose.email.internal.util.StringUtils.format(EncodedStrings.decode(new byte[]{}),
								new Object[] { internalMsg.getResponseCode(), internalMsg.getMessageText() }));
					}
				}
			}
		}

		ExchangeMessageInfoCollection messagesList = new ExchangeMessageInfoCollection();
		for (ItemType itemType : (Iterable<ItemType>)respItems)
		{
			messagesList.addItem(toItemInfo(itemType));
		}
		return messagesList;
	}

	// Splits the items into chunks of at most 1000 consecutive items of the same type.
	private com.aspose.email.system.collections.generic.List groupItemsIntoChunks(Iterable items)
	{
		com.aspose.email.system.collections.generic.List result = new com.aspose.email.system.collections.generic.List();

		com.aspose.email.system.collections.generic.List currentChunk = new com.aspose.email.system.collections.generic.List();
		int c = 0;
		RuntimeType prev = null;

		Iterator it = items.iterator();
		if (it.hasNext())
		{
			prev = com.aspose.email.internal.b.ReferenceComparer.getType(it.next());
		}

		for (ItemType item : (Iterable<ItemType>)items)
		{
			if (c >= 1000)
			{
				c = 0;
				result.addItem(currentChunk);
				currentChunk = new com.aspose.email.system.collections.generic.List();
			}
			else if (com.aspose.email.internal.b.ReferenceComparer.getType(item) != prev)
			{
				c = 0;
				result.addItem(currentChunk);
				currentChunk = new com.aspose.email.system.collections.generic.List();
			}

			c++;
			currentChunk.addItem(item);
			prev = com.aspose.email.internal.b.ReferenceComparer.getType(item);
		}
		result.addItem(currentChunk);

		return result;
	}

private static final PathToUnindexedFieldType itemInternetMessageHeadersPath = 
						createFieldPath(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS);

	private com.aspose.email.system.collections.generic.List buildPropertyPaths(RuntimeType t)
	{
		com.aspose.email.system.collections.generic.List paths = new com.aspose.email.system.collections.generic.List();
		paths.addItem(attachmentsPath);

		if (com.aspose.email.internal.types.TypeCast.toType(MessageType.class).isAssignableFrom(t))
		{
			paths.addRange(Array.toGenericList(new BasePathToElementType[] { dateTimeCreatedPath, dateTimeReceivedPath, 
				dateTimeSentPath, isDraftPath, isFromMePath, hasAttachmentsPath, isUnmodifiedPath, itemClassPath, isSubmittedPath, 
				isResendPath, displayCcPath, displayToPath, attachmentsPath, itemLastModifiedTime, itemSize, itemSubject, 
				itemInternetMessageHeadersPath, isReadPath, internetMessageIdPath, messageSender, ccRecipientsPath, messageToRecipients, 
				bccRecipientsPath, fromPath }));
		}
		else if (com.aspose.email.internal.types.TypeCast.toType(PostItemType.class).isAssignableFrom(t))
		{
			paths.addRange(Array.toGenericList(new BasePathToElementType[] { dateTimeCreatedPath, dateTimeReceivedPath, 
				dateTimeSentPath, isDraftPath, isFromMePath, hasAttachmentsPath, isUnmodifiedPath, itemClassPath, isSubmittedPath, 
				isResendPath, displayCcPath, displayToPath, attachmentsPath, itemLastModifiedTime, itemSize, itemSubject, 
				itemInternetMessageHeadersPath, isReadPath, internetMessageIdPath, fromPath }));
		}
		else
		{
			paths.addRange(Array.toGenericList(new BasePathToElementType[] { dateTimeCreatedPath, dateTimeReceivedPath, 
				dateTimeSentPath, isDraftPath, isFromMePath, hasAttachmentsPath, isUnmodifiedPath, itemClassPath, isSubmittedPath, 
				isResendPath, displayCcPath, displayToPath, attachmentsPath, itemLastModifiedTime, itemSize, itemSubject, 
				itemInternetMessageHeadersPath }));
		}

		return paths;
	}

    private void removeItemById(com.aspose.email.system.collections.generic.List items, String id)
    {
        for (int i = 0; i < items.size(); i++)
        {
            if (StringUtils.areEqual(((ItemType) items.get_Item(i)).getItemId().getId(), id))
            {
                items.removeAt(i);
                return;
            }
        }

    }

    private static PathToUnindexedFieldType createUnindexedFieldPath(UnindexedFieldURIType fieldURI)
    {
        PathToUnindexedFieldType path = new PathToUnindexedFieldType();
        path.setFieldURI(fieldURI);
        return path;
    }

    public ExchangeFolderInfoCollection listPublicFolders()
    {
        FindFolderType requestType = new FindFolderType();
        requestType.setFolderShape(new FolderResponseShapeType());
        requestType.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        DistinguishedFolderIdType folderId = new DistinguishedFolderIdType();
        folderId.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);

        requestType.setParentFolderIds(new BaseFolderIdType[]{folderId});
        com.aspose.email.system.collections.generic.List hidden = new com.aspose.email.system.collections.generic.List();
        hidden.addRange(Array.toGenericList(new PropertyDescriptor[]{KnownPropertyList.ATTRIBUTE_HIDDEN}));
        requestType.getFolderShape().setAdditionalProperties(createPathsPair(hidden,
                createPaths(requestType.getFolderShape().getAdditionalProperties())));
        requestType.setTraversal(FolderQueryTraversalType.SHALLOW);
        FindFolderResponseType response = buildRequestContext().findFolder(requestType);
        FindFolderResponseMessageType resultType = (FindFolderResponseMessageType) TypeCast.tryCast(response.getResponseMessages().getItems().get(0), FindFolderResponseMessageType.class);
        if (resultType == null || resultType.getResponseClass() != ResponseClassType.SUCCESS)
            return new ExchangeFolderInfoCollection();

        ExchangeFolderInfoCollection _tmp = new ExchangeFolderInfoCollection();
        for (BaseFolderType folder : (List<BaseFolderType>) resultType.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder())
            _tmp.addItem(toFolderInfo(folder));

        return _tmp;
    }

    public ExchangeFolderInfoCollection listSubFolders(String folderUri)
    {
        return listSubFoldersByPath(folderUri, null);
    }

    private ExchangeFolderInfoCollection listSubFoldersByPath(String folderUri, String folderPath)
    {
        if (StringUtils.isNullOrEmpty(folderUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        BaseFolderIdType folderId = parseFolderId(folderUri);

        return findSubFolders(folderId, folderPath);
    }

    private ExchangeFolderInfoCollection findSubFolders(BaseFolderIdType folderId, String folderPath)
    {
        if (folderId == null)
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        FindFolderType requestType = new FindFolderType();
        requestType.setTraversal(FolderQueryTraversalType.SHALLOW);
        requestType.setParentFolderIds(new BaseFolderIdType[]{folderId});
        requestType.setFolderShape(new FolderResponseShapeType());
        requestType.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        com.aspose.email.system.collections.generic.List hidden = new com.aspose.email.system.collections.generic.List();
        hidden.addRange(Array.toGenericList(new PropertyDescriptor[]{KnownPropertyList.ATTRIBUTE_HIDDEN, KnownPropertyList.MESSAGE_SIZE}));
        requestType.getFolderShape().setAdditionalProperties(createPathsPair(hidden,
                createPaths(requestType.getFolderShape().getAdditionalProperties())));
        String searchFolder = null;
        String subFolder = null;
        if (folderPath != null)
        {
            // With slash separators, search for the first path segment and descend into the rest
            int index = StringUtils.indexOf(folderPath, "/");
            searchFolder = getUseSlashAsFolderSeparator() && index >= 0 ? StringUtils.substring(folderPath, 0, index) : folderPath;
            subFolder = getUseSlashAsFolderSeparator() && index >= 0 ? StringUtils.substring(folderPath, index + 1) : null;
        }
        if (!StringUtils.isNullOrEmpty(searchFolder))
        {
            IsEqualToType rt = new IsEqualToType();
            rt.setItem(new PathToUnindexedFieldType());
            ((PathToUnindexedFieldType) rt.getItem()).setFieldURI(UnindexedFieldURIType.FOLDER_DISPLAY_NAME);
            rt.setFieldURIOrConstant(new FieldURIOrConstantType());
            ((FieldURIOrConstantType) rt.getFieldURIOrConstant()).setItem(new ConstantValueType());
            ((ConstantValueType) ((FieldURIOrConstantType) rt.getFieldURIOrConstant()).getItem()).setValue(searchFolder);
            requestType.setRestriction(new RestrictionType());
            requestType.getRestriction().setItem(rt);
        }
        FindFolderResponseType response = buildRequestContext().findFolder(requestType);
        FindFolderResponseMessageType resultType = (FindFolderResponseMessageType) response.getResponseMessages().getItems().get(0);
        ExchangeFolderInfoCollection folders = new ExchangeFolderInfoCollection();
        if (resultType.getResponseClass() == ResponseClassType.SUCCESS)
        {
            for (BaseFolderType folder : (List<BaseFolderType>) resultType.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder())
            {
                ExchangeFolderInfo folderInfo = toFolderInfo(folder);
                folders.addItem(folderInfo);
                if (getUseSlashAsFolderSeparator() && !StringUtils.isNullOrEmpty(subFolder))
                {
                    if (StringUtils.areEqual(StringUtils.toLower(folderInfo.getDisplayName()), StringUtils.toLower(searchFolder)))
                        return listSubFoldersByPath(folderInfo.getUri(), subFolder);
                }
            }

        }
        return folders;
    }

    public ExchangeFolderPageInfo listSubFoldersByPage(String folderUri, PageInfo pageInfo)
    {
        if (StringUtils.isNullOrEmpty(folderUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        ExchangeFolderPageInfo _pageInfo = (ExchangeFolderPageInfo) pageInfo;
        BaseFolderIdType folderId = parseFolderId(folderUri);
        IndexedPageViewType pageView = new IndexedPageViewType();
        pageView.setMaxEntriesReturned(_pageInfo.getItemsPerPage() <= 0 ? Integer.MAX_VALUE : _pageInfo.getItemsPerPage());
        pageView.setOffset(_pageInfo.getItemsPerPage() * _pageInfo.getPageOffset());
        pageView.setBasePoint(IndexBasePointType.BEGINNING);
        FindFolderType requestType = new FindFolderType();
        requestType.setTraversal(FolderQueryTraversalType.SHALLOW);
        requestType.setParentFolderIds(new BaseFolderIdType[]{folderId});
        requestType.setFolderShape(new FolderResponseShapeType());
        requestType.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        com.aspose.email.system.collections.generic.List hidden = new com.aspose.email.system.collections.generic.List();
        hidden.addRange(Array.toGenericList(new PropertyDescriptor[]{KnownPropertyList.ATTRIBUTE_HIDDEN}));
        requestType.getFolderShape().setAdditionalProperties(createPathsPair(hidden,
                createPaths(requestType.getFolderShape().getAdditionalProperties())));
        if (_pageInfo.getItemsPerPage() > 0)
            requestType.setItem(pageView);
        FindFolderResponseType response = buildRequestContext().findFolder(requestType);
        if (response.getResponseMessages().getItems() != null && response.getResponseMessages().getItems().size() > 0)
        {
            FindFolderResponseMessageType resultType = (FindFolderResponseMessageType) response.getResponseMessages().getItems().get(0);
            if (resultType.getResponseClass() != ResponseClassType.SUCCESS)
                throw new InvalidOperationException(StringUtils.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{TypeCast.toText(resultType.getResponseCode()), resultType.getMessageText()}));
            Iterable folders = resultType.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder();
            if (resultType.getRootFolder().getTotalItemsInViewSpecified())
                _pageInfo.setTotalCount(resultType.getRootFolder().getTotalItemsInView());
            if (resultType.getRootFolder().getIncludesLastItemInRangeSpecified())
                _pageInfo.setLastPage(resultType.getRootFolder().isIncludesLastItemInRange());

            for (BaseFolderType folder : (Iterable<BaseFolderType>) folders)
                _pageInfo.getItems().addItem(toFolderInfo(folder));

            return _pageInfo;
        }
        return _pageInfo;
    }

    public ExchangeFolderPageInfo listSubFoldersByPage(String folderUri, int itemsPerPage)
    {
        return listSubFoldersByPage(folderUri, new ExchangeFolderPageInfo(itemsPerPage, 0));
    }

    public ExchangeFolderPageInfo listSubFoldersByPage(String folderUri, int itemsPerPage, int pageOffset)
    {
        return listSubFoldersByPage(folderUri, new ExchangeFolderPageInfo(itemsPerPage, pageOffset));
    }

    public void updateSubscription()
    {
        resetSubscription();
        serviceClient = buildRequestContext();
        if (folderCache == null)
        {
            // Map the mailbox's well-known folder ids to folder kind codes
            folderCache = new Dictionary();
            folderCache.addItem(((FolderIdType) parseFolderId(getMailboxInfo().getRootUri())).getId(), Integer.valueOf(1));
            folderCache.addItem(((FolderIdType) parseFolderId(getMailboxInfo().getCalendarUri())).getId(), Integer.valueOf(2));
            folderCache.addItem(((FolderIdType) parseFolderId(getMailboxInfo().getContactsUri())).getId(), Integer.valueOf(3));
            folderCache.addItem(((FolderIdType) parseFolderId(getMailboxInfo().getDeletedItemsUri())).getId(), Integer.valueOf(4));
            folderCache.addItem(((FolderIdType) parseFolderId(getMailboxInfo().getDraftsUri())).getId(), Integer.valueOf(5));
            folderCache.addItem(((FolderIdType) parseFolderId(getMailboxInfo().getInboxUri())).getId(), Integer.valueOf(6));
            folderCache.addItem(((FolderIdType) parseFolderId(getMailboxInfo().getJournalUri())).getId(), Integer.valueOf(7));
            folderCache.addItem(((FolderIdType) parseFolderId(getMailboxInfo().getNotesUri())).getId(), Integer.valueOf(8));
            folderCache.addItem(((FolderIdType) parseFolderId(getMailboxInfo().getOutboxUri())).getId(), Integer.valueOf(9));
            folderCache.addItem(((FolderIdType) parseFolderId(getMailboxInfo().getSentItemsUri())).getId(), Integer.valueOf(10));
            folderCache.addItem(((FolderIdType) parseFolderId(getMailboxInfo().getTasksUri())).getId(), Integer.valueOf(11));
        }
        SubscribeType subscribeType;
        if ((subscribeType = buildSubscribeRequest()) == null) return;

        SubscribeResponseType response = serviceClient.subscribe(subscribeType);
        SubscribeResponseMessageType resultType;
        if ((resultType = (SubscribeResponseMessageType) TypeCast.tryCast(response.getResponseMessages().getItems().get(0),
                SubscribeResponseMessageType.class)) != null)
        {
            if (resultType.getResponseClass() == ResponseClassType.ERROR)
                throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{TypeCast.toText(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()),
                        ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));
            this.serverUrl = resultType.getSubscriptionId();
            this.watermark = resultType.getWatermark();
        }
        synchronized (syncLock)
        {
            this.cancellationToken = new CancellationSource();
            requestContext = new HttpSession(new ResetNotifier(this),
                    this.cancellationToken.getToken(), this.cancellationToken.getToken().getWaitHandle(), 2);
            requestContext.start();
        }
    }

    private SubscribeType buildSubscribeRequest()
    {
        com.aspose.email.system.collections.generic.List folders = new com.aspose.email.system.collections.generic.List();
        int eventFilter = 0;
        if (this.CalendarFolderServerNotificationsDelegate != null && getCalendarFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType folder = new DistinguishedFolderIdType();
            folder.setId(DistinguishedFolderIdNameType.CALENDAR);
            folders.addItem(folder);
            eventFilter |= getCalendarFolderEventFilter();
        }
        if (this.ContactsFolderServerNotificationsDelegate != null && getContactsFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType folder = new DistinguishedFolderIdType();
            folder.setId(DistinguishedFolderIdNameType.CONTACTS);
            folders.addItem(folder);
            eventFilter |= getContactsFolderEventFilter();
        }
        if (this.DeletedItemsFolderServerNotificationsDelegate != null &&
                getDeletedItemsFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType folder = new DistinguishedFolderIdType();
            folder.setId(DistinguishedFolderIdNameType.DELETEDITEMS);
            folders.addItem(folder);
            eventFilter |= getDeletedItemsFolderEventFilter();
        }
        if (this.DraftsFolderServerNotificationsDelegate != null && getDraftsFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType folder = new DistinguishedFolderIdType();
            folder.setId(DistinguishedFolderIdNameType.DRAFTS);
            folders.addItem(folder);
            eventFilter |= getDraftsFolderEventFilter();
        }
        if (this.InboxFolderServerNotificationsDelegate != null && getInboxFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType folder = new DistinguishedFolderIdType();
            folder.setId(DistinguishedFolderIdNameType.INBOX);
            folders.addItem(folder);
            eventFilter |= getInboxFolderEventFilter();
        }
        if (this.JournalFolderServerNotificationsDelegate != null && getJournalFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType folder = new DistinguishedFolderIdType();
            folder.setId(DistinguishedFolderIdNameType.JOURNAL);
            folders.addItem(folder);
            eventFilter |= getJournalFolderEventFilter();
        }
        if (this.NotesFolderServerNotificationsDelegate != null && getNotesFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType folder = new DistinguishedFolderIdType();
            folder.setId(DistinguishedFolderIdNameType.NOTES);
            folders.addItem(folder);
            eventFilter |= getNotesFolderEventFilter();
        }
        if (this.OutboxFolderServerNotificationsDelegate != null && getOutboxFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType folder = new DistinguishedFolderIdType();
            folder.setId(DistinguishedFolderIdNameType.OUTBOX);
            folders.addItem(folder);
            eventFilter |= getOutboxFolderEventFilter();
        }
        if (this.RootFolderServerNotificationsDelegate != null && getRootFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType folder = new DistinguishedFolderIdType();
            folder.setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);
            folders.addItem(folder);
            eventFilter |= getRootFolderEventFilter();
        }
        if (this.SentItemsFolderServerNotificationsDelegate != null && getSentItemsFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType folder = new DistinguishedFolderIdType();
            folder.setId(DistinguishedFolderIdNameType.SENTITEMS);
            folders.addItem(folder);
            eventFilter |= getSentItemsFolderEventFilter();
        }
        if (this.TasksFolderServerNotificationsDelegate != null && getTasksFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType folder = new DistinguishedFolderIdType();
            folder.setId(DistinguishedFolderIdNameType.TASKS);
            folders.addItem(folder);
            eventFilter |= getTasksFolderEventFilter();
        }
        if (folders.size() == 0)
            return null;
        BaseFolderIdType[] folderIds = (BaseFolderIdType[]) folders.toArray(new BaseFolderIdType[0]);

        com.aspose.email.system.collections.generic.List eventsList = new com.aspose.email.system.collections.generic.List();
        if ((eventFilter & 0x1) == 1) eventsList.addItem(NotificationEventTypeType.COPIED_EVENT);
        if ((eventFilter & 0x2) == 2) eventsList.addItem(NotificationEventTypeType.CREATED_EVENT);
        if ((eventFilter & 0x4) == 4) eventsList.addItem(NotificationEventTypeType.DELETED_EVENT);
        if ((eventFilter & 0x8) == 8) eventsList.addItem(NotificationEventTypeType.FREE_BUSY_CHANGED_EVENT);
        if ((eventFilter & 0x10) == 16) eventsList.addItem(NotificationEventTypeType.MODIFIED_EVENT);
        if ((eventFilter & 0x20) == 32) eventsList.addItem(NotificationEventTypeType.MOVED_EVENT);
        if ((eventFilter & 0x40) == 64) eventsList.addItem(NotificationEventTypeType.NEW_MAIL_EVENT);

        NotificationEventTypeType[] eventsNames = (NotificationEventTypeType[]) eventsList.toArray(new NotificationEventTypeType[0]);

        PullSubscriptionRequestType pullRequest = new PullSubscriptionRequestType();
        pullRequest.setTimeout(getNotificationTimeout() / 60 / 1000);
        if (pullRequest.getTimeout() == 0)
            pullRequest.setTimeout(1);
        pullRequest.setFolderIds(folderIds);
        pullRequest.setEventTypes(eventsNames);
        SubscribeType subscribeType = new SubscribeType();
        subscribeType.setItem(pullRequest);
        return subscribeType;
    }

protected String subscriptionId;

protected ManualResetEvent waitHandle = new ManualResetEvent(false);

private ExchangeServiceCaller notificationService;

protected CancellationSource cancellation;

protected NotificationWorker notificationThread;

protected Object syncRoot = new Object();

private final AtomicBoolean stopRequested = new AtomicBoolean(false);

    public void resetSubscription()
    {
        stopNotificationThread();
        if (subscriptionId == null)
        {
            return;
        }
        
        UnsubscribeType unsubscribeRequest = new UnsubscribeType();
        unsubscribeRequest.setSubscriptionId(subscriptionId);
        if (notificationService != null)
        {
            UnsubscribeResponseType unsubscribeResponse = notificationService.unsubscribe(unsubscribeRequest);
            ResponseMessageType responseMessage = (ResponseMessageType) unsubscribeResponse.getResponseMessages().getItems().get(0);
            if (responseMessage.getResponseClass() == ResponseClassType.ERROR)
            {
                throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] { TypeCast.box(responseMessage.getResponseCode()), responseMessage.getMessageText() }));
            }
        }
        
        notificationService = null;
        subscriptionId = null;
    }

    private void stopNotificationThread()
    {
        synchronized (syncRoot)
        {
            if (notificationThread != null)
            {
                cancellation.cancel();
                waitHandle.set();
                notificationThread.stop();
                notificationThread = null;
            }
        }
    }

    // Polls the server for events until stopped or cancelled and raises the folder notification delegates.
    private void pollNotifications(Object state)
    {
        Dictionary folderKinds = (Dictionary) state;
        String watermark = this.watermark;
        stopRequested.set(false);
        while (!stopRequested.get())
        {
            waitHandle.waitOne(getNotificationsCheckInterval());
            if (cancellation.isCancellationRequested())
            {
                return;
            }
            
            Dictionary eventsByFolder = new Dictionary();
            GetEventsType getEventsRequest = new GetEventsType();
            getEventsRequest.setSubscriptionId(subscriptionId);
            getEventsRequest.setWatermark(watermark);
            GetEventsResponseType getEventsResponse = notificationService.getEvents(getEventsRequest);
            if (EwsResponseHelper.getResponseMessage(getEventsResponse, 0).getResponseClass() == ResponseClassType.ERROR)
            {
                throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] { TypeCast.box(EwsResponseHelper.getResponseMessage(getEventsResponse, 0).getResponseCode()), EwsResponseHelper.getResponseMessage(getEventsResponse, 0).getMessageText() }));
            }
            
            GetEventsResponseMessageType responseMessage = (GetEventsResponseMessageType) ((JAXBElement) getEventsResponse.getResponseMessages()
                    .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0))
                    .getValue();
            for (int i = 0; i < responseMessage.getNotification().getCopiedEventOrCreatedEventOrDeletedEvent().size(); i++)
            {
                if (cancellation.isCancellationRequested())
                {
                    return;
                }
                
                JAXBElement element = (JAXBElement) responseMessage.getNotification().getCopiedEventOrCreatedEventOrDeletedEvent().get(i);
                String eventName = element.getName().getLocalPart().replace(StringDecoder.decode(new byte[]{}), "");
                BaseNotificationEventType eventValue = (BaseNotificationEventType) element.getValue();
                watermark = eventValue.getWatermark();
                if (eventValue instanceof BaseObjectChangedEventType)
                {
                    int eventType = (int) com.aspose.email.system.Enum.parse(EventTypes.class, eventName);
                    FolderIdType parentFolderId = ((BaseObjectChangedEventType) eventValue).getParentFolderId();
                    int folderKind = folderKinds.containsKey(parentFolderId.getId())
                            ? ((Integer) folderKinds.get_Item(parentFolderId.getId())).intValue() : 0;
                    if (folderKind != 0)
                    {
                        if (eventsByFolder.containsKey(folderKind))
                        {
                            ServerNotificationEventArgs args = (ServerNotificationEventArgs) eventsByFolder.get_Item(folderKind);
                            args.setEventTypes(args.getEventTypes() | eventType);
                        }
                        else
                        {
                            eventsByFolder.addItem(Integer.valueOf(folderKind), new ServerNotificationEventArgs(folderKind, eventType));
                        }
                    }
                }
            }
            
            Iterator iterator = eventsByFolder.getKeys().iterator();
            while (iterator.hasNext())
            {
                int folderKind = (Integer) iterator.next();
                if (cancellation.isCancellationRequested())
                {
                    return;
                }
                
                switch (folderKind)
                {
                    case 1:
                        if (RootFolderServerNotificationsDelegate != null)
                        {
                            RootFolderServerNotificationsDelegate.invoke(this, (EventArgs) eventsByFolder.get_Item(folderKind));
                        }
                        break;
                    case 2:
                        if (CalendarFolderServerNotificationsDelegate != null)
                        {
                            CalendarFolderServerNotificationsDelegate.invoke(this, (EventArgs) eventsByFolder.get_Item(folderKind));
                        }
                        break;
                    case 3:
                        if (ContactsFolderServerNotificationsDelegate != null)
                        {
                            ContactsFolderServerNotificationsDelegate.invoke(this, (EventArgs) eventsByFolder.get_Item(folderKind));
                        }
                        break;
                    case 4:
                        if (DeletedItemsFolderServerNotificationsDelegate != null)
                        {
                            DeletedItemsFolderServerNotificationsDelegate.invoke(this, (EventArgs) eventsByFolder.get_Item(folderKind));
                        }
                        break;
                    case 5:
                        if (DraftsFolderServerNotificationsDelegate != null)
                        {
                            DraftsFolderServerNotificationsDelegate.invoke(this, (EventArgs) eventsByFolder.get_Item(folderKind));
                        }
                        break;
                    case 6:
                        if (InboxFolderServerNotificationsDelegate != null)
                        {
                            InboxFolderServerNotificationsDelegate.invoke(this, (EventArgs) eventsByFolder.get_Item(folderKind));
                        }
                        break;
                    case 7:
                        if (JournalFolderServerNotificationsDelegate != null)
                        {
                            JournalFolderServerNotificationsDelegate.invoke(this, (EventArgs) eventsByFolder.get_Item(folderKind));
                        }
                        break;
                    case 8:
                        if (NotesFolderServerNotificationsDelegate != null)
                        {
                            NotesFolderServerNotificationsDelegate.invoke(this, (EventArgs) eventsByFolder.get_Item(folderKind));
                        }
                        break;
                    case 9:
                        if (OutboxFolderServerNotificationsDelegate != null)
                        {
                            OutboxFolderServerNotificationsDelegate.invoke(this, (EventArgs) eventsByFolder.get_Item(folderKind));
                        }
                        break;
                    case 10:
                        if (SentItemsFolderServerNotificationsDelegate != null)
                        {
                            SentItemsFolderServerNotificationsDelegate.invoke(this, (EventArgs) eventsByFolder.get_Item(folderKind));
                        }
                        break;
                    case 11:
                        if (TasksFolderServerNotificationsDelegate != null)
                        {
                            TasksFolderServerNotificationsDelegate.invoke(this, (EventArgs) eventsByFolder.get_Item(folderKind));
                        }
                        break;
                    default:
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
        sendMessage(message, new com.aspose.email.system.collections.generic.List());
    }

    public void send(MailMessage message, FollowUpOptions options)
    {
        if (options != null)
        {
            sendMessage(message, buildFollowUpProperties(options));
            return;
        }
        
        send(message);
    }

    private void sendMessage(MailMessage message, com.aspose.email.system.collections.generic.List list) 
    {
        sendMessageToCalendar(message, list, null);
    }

    private void sendMessageToCalendar(MailMessage message, com.aspose.email.system.collections.generic.List list, String clientReferenceId)
    {
        if (message == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        
        if (message.getFrom() == null)
        {
            throw new AsposeArgumentNullException("A from address must be specified.");
        }
        
        if ((message.getTo() == null ? 0 : message.getTo().size()) + (message.getCC() == null ? 0 : message.getCC().size()) + (message.getBcc() == null ? 0 : message.getBcc().size()) == 0)
        {
            throw new AsposeArgumentException("A recipient must be specified.");
        }
        
        ExchangeServiceCaller client = this.buildRequestContext();
        
        if (message.getAlternateViews().size() != 0)
        {
            for(AlternateView av : (Iterable<AlternateView>) message.getAlternateViews())
            {             
                Appointment appointment = TypeCast.tryCast(av.content2, Appointment.class);
                if (av.content2 != null && appointment != null)
                { 
                    if (StringUtils.isNullOrEmpty(appointment.getSummary()))
                    {
                        appointment.setSummary(message.getSubject());
                    }
                    
                    if (StringUtils.isNullOrEmpty(appointment.getDescription()))
                    {
                        // add html body as the description of the appointment
                        if (!StringUtils.isNullOrEmpty(message.htmlBody))
                        {
                            if (!StringUtils.isNullOrEmpty(appointment.getDescription()))
                            {
                                appointment.setDescription(appointment.getDescription() + StringDecoder.decode(new byte[]{}));
                            }                          
                            
                            appointment.setDescription(appointment.getDescription() + message.htmlBody);
                        }
                        else 
                        {
                            if (!StringUtils.isNullOrEmpty(message.subject))
                            {
                                if (!StringUtils.isNullOrEmpty(appointment.getDescription()))
                                {
                                    appointment.setDescription(appointment.getDescription() + "\n");
                                }
                                
                                appointment.setDescription(appointment.getDescription() + message.subject);
                            }
                        }
                    }
                    
                    if (appointment.getAttendees().size() == 0)
                    {
                        appointment.setAttendees(message.getTo());
                    }
                    
                    if (message.getAttachments() != null)
                    {
                        appointment.getAttachments().clear();
                        for (Attachment attachment : (Iterable<Attachment>) message.getAttachments())
                        {
                            appointment.getAttachments().addItem(attachment);
                        }
                    }
                  
                    appointment.setSummary(message.getSubject());                  
                    appointment.setDescription(message.isBodyHtml() ? message.getHtmlBody() : message.getBody());        
                    appointment.setDescriptionHtml(message.isBodyHtml());
                    switch (appointment.getTimeZoneIndex())
                    {
                        case 0: 
                            this.createAppointment(appointment, clientReferenceId);
                            return;
                        case 1: 
                            this.updateAppointment(appointment, clientReferenceId);
                            return;
                        case 2: 
                            this.updateItemProperty(appointment.getIdentifier(), clientReferenceId, message.getBody());
                            return;
                     default:
                            break;
                    }
                }
            }
        }
        
        DistinguishedFolderIdType distinguishedFolderIdType = new DistinguishedFolderIdType();
        distinguishedFolderIdType.setId(DistinguishedFolderIdNameType.SENTITEMS);
        
        TargetFolderIdType targetFolderId = new TargetFolderIdType();
        targetFolderId.setItem(distinguishedFolderIdType);
        
        ItemType itemType = this.createMessageItem(message, true);
        if (list != null && list.size() != 0)
        {
            if (itemType.getExtendedProperty() != null)
            {              
                for (ExtendedPropertyType prop : (List<ExtendedPropertyType>) itemType.getExtendedProperty())
                {
                    list.addItem(prop);
                }   
                
            }  
            
            itemType.setExtendedProperty((ExtendedPropertyType[]) list.toArray(new ExtendedPropertyType[0]));
        }
        
        CreateItemType ct = new CreateItemType();
        ct.setSavedItemFolderId(targetFolderId);
        ct.setMessageDisposition(MessageDispositionType.SEND_AND_SAVE_COPY);
        ct.setSendMeetingInvitations(CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY);
        ct.setItems(new NonEmptyArrayOfAllItemsType());
        ct.getItems().setItems(new ItemType[]{itemType});
        
        CreateItemResponseType cr = client.createItem(ct);
        
        ResponseMessageType resp = (ResponseMessageType) cr.getResponseMessages().getItems().get(0);
        if (resp.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] { TypeCast.box(resp.getResponseCode()), resp.getMessageText() }));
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

    public SyncFolderResult syncFolder(String folderUri, String itemsSyncState, Iterable excludePropertiesArray) 
    {
        SyncState syncState = new SyncState();
        syncState.setFolderUri(folderUri);        
        syncState.setItemsSyncState(itemsSyncState);
        
        //put the properties into the state
        if (excludePropertiesArray != null)
        {
            for (String property : (Iterable<String>)excludePropertiesArray)
            {
                syncState.getPropertyNames().add(property);
            }
        }
        
        syncState.setSyncType(1);
        return syncFolder(syncState);
    }

    public SyncFolderResult syncFolder(SyncState syncState)
    {
        BaseFolderIdType folderId = parseFolderId(syncState.getFolderUri());

        SyncFolderResult result = new SyncFolderResult();
        result.setSyncObject(new SyncState());
        result.getSyncObject().setFolderUri(syncState.getFolderUri());

        result.getSyncObject().getIgnoredItemIds().addRange(syncState.getIgnoredItemIds());
        result.getSyncObject().setSyncType(syncState.getSyncType());

        ExchangeMessageInfoCollection createdMessages = new ExchangeMessageInfoCollection();
        ExchangeMessageInfoCollection updatedMessages = new ExchangeMessageInfoCollection();
        Dictionary readFlags = new Dictionary();
        com.aspose.email.system.collections.generic.List deletedItemIds = new com.aspose.email.system.collections.generic.List();
        ExchangeFolderInfoCollection createdFolders = new ExchangeFolderInfoCollection();
        ExchangeFolderInfoCollection updatedFolders = new ExchangeFolderInfoCollection();
        com.aspose.email.system.collections.generic.List deletedFolderIds = new com.aspose.email.system.collections.generic.List();

        EwsSoapClient client = buildRequestContext();

        // bit 1: synchronize items
        if ((syncState.getSyncType() & 1) == 1)
        {
            com.aspose.email.system.collections.generic.List ignoreItemIds = new com.aspose.email.system.collections.generic.List();
            for (String uniqueId : (Iterable<String>) syncState.getIgnoredItemIds())
            {
                ItemIdType ignoreItemId = new ItemIdType();
                ignoreItemId.setId(uniqueId);
                ignoreItemIds.addItem(ignoreItemId);
            }

            if (ignoreItemIds.size() > 0)
            {
                GetItemType ignoreRequest = new GetItemType();
                ignoreRequest.setItemShape(new ItemResponseShapeType());
                ignoreRequest.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
                ignoreRequest.setItemIds((BaseItemIdType[])ignoreItemIds.toArray(new ItemIdType[0]));

                GetItemResponseType ignoreResponse = client.getItem(ignoreRequest);
                ignoreItemIds.clear();
                for (ItemInfoResponseMessageType responseMessage : (List<ItemInfoResponseMessageType>) ignoreResponse.getResponseMessages().getItems())
                {
                    if (responseMessage.getResponseClass() == ResponseClassType.SUCCESS)
                    {
                        if (responseMessage.getItems() != null && responseMessage.getItems().getItems() != null && responseMessage.getItems().getItems().length > 0)
                        {
                            ignoreItemIds.addItem(responseMessage.getItems().getItems()[0].getItemId());
                        }
                    }
                }
            }

            SyncFolderItemsType request = new SyncFolderItemsType();
            request.setItemShape(new ItemResponseShapeType());
            request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
            request.setSyncFolderId(new TargetFolderIdType());
            request.getSyncFolderId().setItem(folderId);
            request.setMaxChangesReturned(512);
            if (ignoreItemIds.size() > 0)
            {
                request.setIgnore((ItemIdType[])ignoreItemIds.toArray(new ItemIdType[0]));
            }
            if (!StringExtensions.isNullOrEmpty(syncState.getItemsSyncState()))
            {
                request.setSyncState(syncState.getItemsSyncState());
            }

            while (true)
            {
                SyncFolderItemsResponseType response = client.syncFolderItems(request);
                SyncFolderItemsResponseMessageType responseMessage = response.getResponseMessages().getItems() != null && response.getResponseMessages().getItems().size() > 0 ? (SyncFolderItemsResponseMessageType)response.getResponseMessages().getItems().get(0) : null;
                if (responseMessage == null)
                {
                    throw new AsposeException(XorStringDecoder.decode(new byte[]{}));
                }
                if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
                {
                    if (responseMessage.getResponseCodeSpecified())
                    {
                        throw new AsposeException(StringExtensions.format(XorStringDecoder.decode(new byte[]{}), new Object[]{TypeCast.box(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
                    }
                    else
                    {
                        throw new AsposeException(StringExtensions.format(XorStringDecoder.decode(new byte[]{}), new Object[]{responseMessage.getMessageText()}));
                    }
                }
                boolean isLastPage = responseMessage.getIncludesLastItemInRangeSpecified() && responseMessage.isIncludesLastItemInRange().booleanValue();

                if (responseMessage.getChanges() != null && responseMessage.getChanges().getItems() != null)
                {
                    for (int i = 0;i < responseMessage.getChanges().getItems().size();i++)
                    {
                        String changeType = responseMessage.getChanges().getItemsElementName(i);

                        if ((changeType.equals(XorStringDecoder.decode(new byte[]{}))))
                        {
                            SyncFolderItemsDeleteType change = (SyncFolderItemsDeleteType)responseMessage.getChanges().getItems(i);
                            deletedItemIds.addItem(change.getItemId().getId());
                        }

                        if (changeType.equals(XorStringDecoder.decode(new byte[]{})))
                        {
                            SyncFolderItemsReadFlagType change = (SyncFolderItemsReadFlagType)responseMessage.getChanges().getItems(i);
                            readFlags.addItem(change.getItemId().getId(), Boolean.valueOf(change.isIsRead()));
                        }

                        if (changeType.equals(XorStringDecoder.decode(new byte[]{})))
                        {
                            SyncFolderItemsCreateOrUpdateType change = (SyncFolderItemsCreateOrUpdateType)responseMessage.getChanges().getItems(i);
                            createdMessages.addItem(toItemInfo(change.getItemEx()));
                        }

                        if (changeType.equals(XorStringDecoder.decode(new byte[]{})))
                        {
                            SyncFolderItemsCreateOrUpdateType change = (SyncFolderItemsCreateOrUpdateType)responseMessage.getChanges().getItems(i);
                            updatedMessages.addItem(toItemInfo(change.getItemEx()));
                        }
                    }
                }

                if (isLastPage)
                {
                    result.getSyncObject().setItemsSyncState(responseMessage.getSyncState());
                    break;
                }
                else
                {
                    request.setSyncState(responseMessage.getSyncState());
                }
            }
        }

        // bit 2: synchronize the folder hierarchy
        if ((syncState.getSyncType() & 2) == 2)
        {
            SyncFolderHierarchyType request = new SyncFolderHierarchyType();
            request.setFolderShape(new FolderResponseShapeType());
            request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
            request.setSyncFolderId(new TargetFolderIdType());
            request.getSyncFolderId().setItem(folderId);

            if (!StringExtensions.isNullOrEmpty(syncState.getFoldersSyncState()))
            {
                request.setSyncState(syncState.getFoldersSyncState());
            }

            SyncFolderHierarchyResponseType response = client.syncFolderHierarchy(request);
            SyncFolderHierarchyResponseMessageType responseMessage = response.getResponseMessages().getItems() != null && response.getResponseMessages().getItems().size() > 0 ? (SyncFolderHierarchyResponseMessageType)response.getResponseMessages().getItems().get(0) : null;
            if (responseMessage == null)
            {
                throw new AsposeException(XorStringDecoder.decode(new byte[]{}));
            }
            if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
            {
                if (responseMessage.getResponseCodeSpecified())
                {
                    throw new AsposeException(StringExtensions.format(XorStringDecoder.decode(new byte[]{}), new Object[]{TypeCast.box(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
                }
                else
                {
                    throw new AsposeException(StringExtensions.format(XorStringDecoder.decode(new byte[]{}), new Object[]{responseMessage.getMessageText()}));
                }
            }

            if (responseMessage.getChanges() != null && responseMessage.getChanges().getItems() != null)
            {
                for (int i = 0;i < responseMessage.getChanges().getItems().size();i++)
                {
                    String changeType = responseMessage.getChanges().getItemsElementName(i);

                    if ((changeType.equals(XorStringDecoder.decode(new byte[]{}))))
                    {
                        SyncFolderHierarchyDeleteType change = (SyncFolderHierarchyDeleteType)responseMessage.getChanges().getItems(i);
                        deletedFolderIds.addItem(formatFolderId(change.getFolderId()));
                    }

                    if (changeType.equals(XorStringDecoder.decode(new byte[]{})))
                    {
                        SyncFolderHierarchyCreateOrUpdateType change = (SyncFolderHierarchyCreateOrUpdateType)responseMessage.getChanges().getItems(i);
                        createdFolders.addItem(toFolderInfo(change.getItem()));
                    }

                    if (changeType.equals(XorStringDecoder.decode(new byte[]{})))
                    {
                        SyncFolderHierarchyCreateOrUpdateType change = (SyncFolderHierarchyCreateOrUpdateType)responseMessage.getChanges().getItems(i);
                        updatedFolders.addItem(toFolderInfo(change.getItem()));
                    }
                }
            }

            result.getSyncObject().setFoldersSyncState(responseMessage.getSyncState());
        }

        result.setCreatedFolders(createdFolders);
        result.setUpdatedFolders(updatedFolders);
        result.setDeletedFolderIds((String[])deletedFolderIds.toArray(new String[0]));

        result.setCreatedMessages(createdMessages);
        result.setUpdatedMessages(updatedMessages);
        result.setReadFlags(readFlags);
        result.setDeletedItemIds((String[])deletedItemIds.toArray(new String[0]));

        return result;
    }

    //*** Helpers (static) ***

    static String formatItemId(ItemIdType itemId)
    {
        if (itemId == null || StringExtensions.isNullOrEmpty(itemId.getId()))  return null;
        return StringExtensions.format(XorStringDecoder.decode(new byte[]{}), new Object[]{TypeCast.box(itemId.getId().length()), itemId.getId(), itemId.getChangeKey()});
    }

    // The text before ':' gives the length of the id that follows it; the rest is the change key.
    static boolean tryParseItemId(String uniqueId, ItemIdType[] itemId)
    {
        itemId[0] = null;

        if (StringExtensions.isNullOrEmpty(uniqueId))   return false;

        itemId[0] = new ItemIdType();

        int index = StringExtensions.indexOf(uniqueId, (char)58);

        if (index < 0)
        {
            itemId[0].setId(uniqueId);
        }
        else
        {
            int[] lengthInt = new int[1] ;
            boolean failed = (!IntFormatter.tryParse(StringExtensions.substring(uniqueId, 0, index), lengthInt) || lengthInt[0] < 0 || lengthInt[0] >= uniqueId.length());
            int length = lengthInt[0];
            if (failed)
            {
                return false;
            }

            itemId[0].setId(StringExtensions.substring(uniqueId, index + 1, length));
            itemId[0].setChangeKey(StringExtensions.substringFrom(uniqueId, index + 1 + length));
        }

        return true;
    }

    static ItemIdType parseItemId(String uniqueId)
    {
        if (StringExtensions.isNullOrEmpty(uniqueId))
        {
            throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
        }

        ItemIdType[] itemId = new ItemIdType[1];
        boolean failed = (!tryParseItemId(uniqueId, itemId));
        ItemIdType returnItemId = itemId[0];
        if (failed)
        {
            throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
        }

        return returnItemId;
    }

    static DateTime convertDateTimeFromZone(DateTime time, String timeZone)
    {
        if (DateTime.op_Equality(time, DateTime.MinValue))
        {
            return DateTime.MinValue.Clone();
        }

        DateTime cachedTimestamp = time.Clone();
        if (time.getKind() == 2L)
        {
            if (StringExtensions.isNullOrEmpty(timeZone))
            {
                return time;
            }

            TimeZoneInfo local = TimeZoneProvider.findLocalZone();
            local.convertToUtc(time.Clone()).CloneTo(cachedTimestamp);
        }

        if (time.getKind() == 2L || time.getKind() == 1L)
        {
            if (StringExtensions.isNullOrEmpty(timeZone))
            {
                return time.toLocalTime();
            }

            TimeZoneInfo from = TimeZoneProvider.findZone(timeZone);
            if (from == null)
            {
                from = TimeZoneProvider.findZoneOrFallback(timeZone);
            }

            DateTime cachedUtcTimestamp = DateTime.specifyKind(cachedTimestamp, 1L);
            if (from == null)
            {
                return time;
            }

            return DateTime.specifyKind(from.convertFromUtc(cachedUtcTimestamp).Clone(), 0L);
        }
        else
        {
            return time;
        }
    }

    static DateTime convertDateTimeToUtc(DateTime time, String timeZone)
    {
        if (DateTime.op_Equality(time, DateTime.MinValue))
        {
            return DateTime.MinValue.Clone();
        }

        if (timeZone == null)
        {
            return time.toUniversalTime();
        }

        TimeZoneInfo from = TimeZoneProvider.findZone(timeZone);
        if (from == null)
        {
            from = TimeZoneProvider.findZoneOrFallback(timeZone);
        }

        if (time.getKind() == 0L)
        {
            DateTime.specifyKind(time.Clone(), 2L).CloneTo(time);
        }

        if (from != null)
        {
            return from.convertToUtc(time.Clone());
        }
        else
        {
            return time.toUniversalTime();
        }
    }

    //*** Exchange 2013 new features ***

    public void archiveItem(String archiveMailboxAddress, MapiMessageItemBase item)
    {
        throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public void archiveItem(String archiveMailboxAddress, Appointment item)
    {
        throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public void archiveItem(String archiveMailboxAddress, ExchangeTask item)
    {
        throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public void archiveItem(String archiveMailboxAddress, String uniqueId)
    {
        throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public Contact[] findPeople(String queryString, int count)
    {
        throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public Contact[] findPeople(String queryString, MailQuery query, int count)
    {
        throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }
}
