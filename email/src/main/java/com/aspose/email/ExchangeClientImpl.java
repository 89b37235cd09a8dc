package com.aspose.email;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.util.LongFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.net.Cookie;
import com.aspose.email.internal.net.CookieContainer;
import com.aspose.email.internal.net.NetworkCredentials;
import com.aspose.email.internal.net.ProxySettings;
import com.aspose.email.internal.threading.NotificationWatcher;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.util.ItemFieldLookup;
import com.aspose.email.internal.ews.ObjectConverter;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfFoldersType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConstantValueType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPathsToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestServerVersion;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneContextType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import java.util.concurrent.atomic.AtomicBoolean;
import javax.xml.bind.JAXBElement;
import com.aspose.email.internal.lang.ConvertUtils;
import com.aspose.email.internal.lang.LongUtils;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.runtime.ObjectUtils;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MoveItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MoveItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfPermissionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemCreateOrDeleteOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedPropertySetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfFoldersType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPropertyValuesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionSetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.internal.common.Convert;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseCodeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AbsoluteMonthlyRecurrencePatternType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AbsoluteYearlyRecurrencePatternType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfRealItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfRecipientsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemUpdateOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CancelCalendarItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DailyRecurrencePatternType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EndDateRecurrenceRangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ForwardItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MimeContentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NoEndRecurrenceRangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangeDescriptionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NumberedRecurrenceRangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RecurrencePatternBaseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RecurrenceType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RelativeMonthlyRecurrencePatternType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RelativeYearlyRecurrencePatternType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ReplyAllToItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ReplyToItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SingleRecipientType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.WeeklyRecurrencePatternType;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttendeeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DailyRegeneratingPatternType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DayOfWeekIndexType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DayOfWeekType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MonthNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MonthlyRegeneratingPatternType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAttachmentsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAttendeesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RegeneratingPatternBaseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.WeeklyRegeneratingPatternType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.YearlyRegeneratingPatternType;
import com.aspose.email.internal.format.ObjectFormatter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AffectedTaskOccurrencesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.InternetHeaderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfInternetHeadersType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PostItemType;
import com.aspose.email.internal.b.MathUtils;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfBaseItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexBasePointType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderItemsCreateOrUpdateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderItemsDeleteType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderItemsReadFlagType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskType;
import com.aspose.email.internal.b.BooleanExtensions;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.xml.QueryStreamReader;
import com.aspose.email.internal.xml.XmlElement;
import com.aspose.email.internal.xml.XmlStreamWriter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AndType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainmentComparisonType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainmentModeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainsExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.OrType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SearchExpressionType;
import java.util.Iterator;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsGreaterThanOrEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsGreaterThanType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsLessThanOrEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsLessThanType;
import com.aspose.email.internal.cryptography.FromBase64Transform;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.io.PathHelper;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.internal.text.ByteEncoding;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AttachmentInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CopyItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfRequestAttachmentIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.aspose.email.internal.primitives.LongHelper;
import com.aspose.email.system.Array;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConnectingSIDType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfFolderChangeDescriptionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfFolderChangesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResolveNamesSearchScopeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetFolderFieldType;
import com.aspose.email.internal.text.FormatStringBuilder;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DelegateUserResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfDelegateUserType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfUserIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateFolderPermissionLevelType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegatePermissionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FreeBusyResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfMailboxData;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarEvent;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.Duration;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FreeBusyView;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.LegacyFreeBusyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxData;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MeetingAttendeeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SerializableTimeZone;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SerializableTimeZoneTime;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.WorkingPeriod;
import com.aspose.email.internal.b.ConvertHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeDescriptionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfStringsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImportanceChoicesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskRecurrenceType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskStatusType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DeleteItemFieldType;
import javax.xml.datatype.XMLGregorianCalendar;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DictionaryURIType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressKeyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressKeyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToIndexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressKeyType;
import com.aspose.email.internal.operators.Operators;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryType;
import com.aspose.email.internal.helpers.ByteArrayConverter;
import com.aspose.email.internal.helpers.ByteHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionLevelType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionReadAccessType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionSetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactsFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionLevelType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionReadAccessType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedUserType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfNotificationEventTypesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotificationEventTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PullSubscriptionRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserIdType;
import com.aspose.email.system.EventHandler;
import com.aspose.email.internal.threading.ThreadUtils;
import com.aspose.email.system.EventArgs;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseNotificationEventType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseObjectChangedEventType;
import com.aspose.email.internal.text.StringFormatter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SendItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SmartResponseType;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.system.DateTimeKind;

class ExchangeClientImpl extends EWSClient implements IEWSClient {
	/**
	 * Guards the settings fields below; getters copy the value under it and return the copy.
	 */
	protected Object lock = new Object();
	protected String serviceUrl;
	protected boolean useCredentialContainer;
	protected NotificationWatcher httpSettings;
	protected String subscriptionId;
	protected String watermark;
	protected ExchangeSoapClient requestState;
	protected String mailboxUri;
	protected ProxySettings proxy;
	/**
	 * Passed to the SOAP client as milliseconds, so the default is 100 seconds.
	 */
	protected int timeout = 100000;
	protected NetworkCredentials credentials;
	protected ExchangeMailboxInfo mailboxInfo;
	protected ServerVersionInfo serverVersion = null;
	protected ExchangeImpersonationType impersonation = null;
	protected String domain;
	private final AtomicBoolean connected = new AtomicBoolean(false);

	private static final ItemFieldLookup searchKeywords = new ItemFieldLookup(new String[] { "MessageId", "To",
			"Text", "Bcc", "Body", "Cc", "From", "Subject", "ContentClass", "InternalDate", "SentDate", "IsRead",
			"HasAttachment", "IsSubmitted", "=", "Contains", "NotContains", "IsEmpty", "IsNotEmpty", "!=", "<", "<=",
			">", ">=", "to", "day", "friday", "monday", "saturday", "sunday", "thursday", "tuesday", "wednesday",
			"weekday", "weekendday", "Birthday", "Anniversary", "Child", "Spouse", "Assistant", "Manager", "Home",
			"Work", "Custom", "Callback", "Car", "Company", "Fax", "HomeFax", "WorkFax", "Isdn", "Mobile", "Pager",
			"Radio", "Telex", "TtyTdd" });
	private static final ItemFieldLookup fieldLookup = searchKeywords;
	private static final ItemFieldLookup itemFieldLookup = searchKeywords;

	public ExchangeClientImpl(String mailboxUri, NetworkCredentials credentials, ProxySettings proxy,
			boolean useCredentialContainer, String serviceUrl, ServerVersionInfo serverVersion,
			ExchangeCookieContainer cookieContainer) {
		if (mailboxUri == null)
			throw new ArgumentNullException("mailboxUri");
		if (mailboxUri.length() == 0) {
			throw new ArgumentException("mailboxUri should not be empty.");
		}
		this.cookieContainer = cookieContainer;
		this.credentials = credentials;
		this.proxy = proxy;
		this.mailboxUri = mailboxUri;
		this.useCredentialContainer = useCredentialContainer;
		this.serviceUrl = serviceUrl;
		this.serverVersion = serverVersion;

		// Mailbox info is optional at construction: on failure mailboxInfo stays null and
		// getMailboxInfo loads it on first use. This call builds a request context, so every field
		// it reads must be assigned above.
		try {
			this.fetchMailboxInfo();
		} catch (RuntimeException e) {
			// failures are ignored; mailbox info is loaded again on demand
		}
		this.setNotificationTimeout(600000);
		this.setNotificationsCheckInterval(30000);
		this.setRootFolderEventFilter(55);
		this.setOutboxFolderEventFilter(55);
		this.setSentItemsFolderEventFilter(55);
		this.setDeletedItemsFolderEventFilter(55);
		this.setCalendarFolderEventFilter(55);
		this.setContactsFolderEventFilter(55);
		this.setDraftsFolderEventFilter(55);
		this.setJournalFolderEventFilter(55);
		this.setNotesFolderEventFilter(55);
		this.setTasksFolderEventFilter(55);
		this.setInboxFolderEventFilter(119);
	}

	public String getTimezoneId() {
		String tmp;
		synchronized (lock) {
			tmp = domain;
		}
		return tmp;
	}

	public void setTimezoneId(String value) {
		synchronized (lock) {
			domain = value;
		}
	}

	ExchangeImpersonationType getImpersonation() {
		ExchangeImpersonationType tmp;

		synchronized (this.lock) {
			tmp = this.impersonation;
		}

		return tmp;
	}

	void setImpersonation(ExchangeImpersonationType value) {
		synchronized (this.lock) {
			this.impersonation = value;
		}
	}

	ServerVersionInfo getServerVersion() {
		return serverVersion;
	}

	public ExchangeMailboxInfo getMailboxInfo() {

		ExchangeMailboxInfo tmp = null;

		synchronized (this.lock) {
			tmp = this.mailboxInfo;
		}

		if (null == tmp)
			tmp = fetchMailboxInfo();

		return this.mailboxInfo;

	}

	public ProxySettings getProxy() {
		ProxySettings tmp;

		synchronized (this.lock) {
			tmp = this.proxy;
		}

		return tmp;
	}

	public void setProxy(ProxySettings value) {
		synchronized (this.lock) {
			this.proxy = value;
		}
	}

	public NetworkCredentials getCredentials() {
		NetworkCredentials tmp;

		synchronized (this.lock) {
			tmp = this.credentials;
		}

		return tmp;

	}

	public void setCredentials(NetworkCredentials value) {
		synchronized (this.lock) {
			this.credentials = value;
			// New credentials void the cached folder URIs and cookies, so the next request signs
			// in again and mailbox info is reloaded under the new identity.
			this.mailboxInfo = null;
			this.cookieContainer.setContainer(null);
		}

	}

	public String getMailboxUri() {
		String tmp;

		synchronized (this.lock) {
			tmp = this.mailboxUri;
		}

		return tmp;
	}

	public void setMailboxUri(String value) {
	}

	public int getTimeout() {

		int tmp;

		synchronized (this.lock) {
			tmp = this.timeout;
		}

		return tmp;
	}

	public void setTimeout(int value) {
		synchronized (this.lock) {
			this.timeout = value;
		}
	}

	/**
	 * Builds a new SOAP client for each request from the current settings, read through the locked
	 * getters.
	 */
	protected ExchangeSoapClient createRequestContext() {
		ExchangeSoapClient state = new ExchangeSoapClient();
		state.setCookieContainer(this.cookieContainer);
		state.setCredentials(getCredentials());
		state.setEndpointUrl(getMailboxUri());
		state.setTimeoutMillis(getTimeout());
		state.setRequestServerVersion(createRequestServerVersion(getServerVersion()));

		if (getProxy() != null) {
			state.setProxy(getProxy());
		}

		state.setImpersonation(getImpersonation());

		// The time zone context is sent only when an id is set; the id is kept in the field
		// domain.
		if (!StringHelper.isNullOrEmpty(getTimezoneId())) {
			TimeZoneDefinitionType zone = new TimeZoneDefinitionType();
			zone.setId(getTimezoneId());
			TimeZoneContextType context = new TimeZoneContextType();
			context.setTimeZoneDefinition(zone);
			state.setTimeZoneContext(context);
		}

		if (useCredentialContainer) {
			// With a credential container, each new request context logs in to OWA at serviceUrl
			// and gets a fresh cookie container holding only that login cookie.
			com.aspose.email.internal.net.CookieCollection credential = this.loginToOwa(this.serviceUrl, this.credentials.getCredential(null, null));
			state.getCookieContainer().setContainer(new CookieContainer());
			state.getCookieContainer().getContainer().add(credential);
		}

		return state;
	}

	public ExchangeMailboxInfo fetchMailboxInfo() {
		long version = 0;
		MailboxFolderInfo[] result = new MailboxFolderInfo[] { null };

		long[] argval1 = new long[] { version };
		this.loadFolderUris(null, result, argval1);
		version = argval1[0];

		MailboxFolderInfo folderInfo = result[0];
		ExchangeMailboxInfo tmp;

		// The result is cached only after loadFolderUris returns; if it throws, the previous
		// cached value stays.
		synchronized (this.lock) {
			this.mailboxInfo = folderInfo;
			tmp = this.mailboxInfo;
		}

		return tmp;
	}

	public ExchangeMailboxInfo getMailboxInfo(String mailbox) {
		// Null or empty means the client's own mailbox, and that result is cached; results for
		// another mailbox are returned without caching.
		if (StringHelper.isNullOrEmpty(mailbox)) {
			return fetchMailboxInfo();
		}

		long version = 0;
		MailboxFolderInfo[] result = new MailboxFolderInfo[] { null };
		long[] argval1 = new long[] { version };
		this.loadFolderUris(mailbox, result, argval1);
		version = argval1[0];
		return result[0];
	}

	void loadFolderUris(String mailbox, MailboxFolderInfo[] result, long[] version) {

		result[0] = new MailboxFolderInfo();
		// Twelve slots, one per distinguished folder set below; the array size and the setId calls
		// must change together.
		DistinguishedFolderIdType[] ids = new DistinguishedFolderIdType[12];

		for (int i = 0; i < ids.length; i++) {
			ids[i] = new DistinguishedFolderIdType();

			// With a mailbox name every folder id points into that mailbox; without one the
			// request addresses the client's own mailbox.
			if (!StringHelper.isNullOrEmpty(mailbox)) {
				ids[i].setMailbox(new EmailAddressType());
				ids[i].getMailbox().setEmailAddress(mailbox);

			}
		}

		ids[0].setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);
		ids[1].setId(DistinguishedFolderIdNameType.CALENDAR);
		ids[2].setId(DistinguishedFolderIdNameType.CONTACTS);
		ids[3].setId(DistinguishedFolderIdNameType.DELETEDITEMS);
		ids[4].setId(DistinguishedFolderIdNameType.DRAFTS);
		ids[5].setId(DistinguishedFolderIdNameType.INBOX);
		ids[6].setId(DistinguishedFolderIdNameType.JOURNAL);
		ids[7].setId(DistinguishedFolderIdNameType.NOTES);
		ids[8].setId(DistinguishedFolderIdNameType.OUTBOX);
		ids[9].setId(DistinguishedFolderIdNameType.SENTITEMS);
		ids[10].setId(DistinguishedFolderIdNameType.TASKS);
		ids[11].setId(DistinguishedFolderIdNameType.JUNKEMAIL);

		GetFolderType request = new GetFolderType();
		NonEmptyArrayOfBaseFolderIdsType baseFolderIds = new NonEmptyArrayOfBaseFolderIdsType();
		for (BaseFolderIdType id : ids) {
			baseFolderIds.getFolderIdOrDistinguishedFolderId().add(id);
		}

		request.setFolderIds(baseFolderIds);
		request.setFolderShape(new FolderResponseShapeType());
		request.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);

		PathToExtendedFieldType extendedPath = new PathToExtendedFieldType();
		extendedPath.setPropertyTag("0x0e08");
		extendedPath.setPropertyType(MapiPropertyTypeType.INTEGER);
		NonEmptyArrayOfPathsToElementType additional = new NonEmptyArrayOfPathsToElementType();
		JAXBElement<PathToExtendedFieldType> jaxbElement = Factory.createExtendedFieldURI(extendedPath);
		additional.getPath().add(jaxbElement);
		request.getFolderShape().setAdditionalProperties(additional);

		GetFolderResponseType response = this.createRequestContext().getFolder(request);

		boolean success = true;
		// Reset first so the version stays 0 when the Inbox response carries no value for the
		// extended property requested above.
		version[0] = 0;
		TextBuilder messages = new TextBuilder("Mailbox information can not be read.\r\n");
		int currentId = -1;

		if (response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null) {
			for (JAXBElement<? extends ResponseMessageType> responseMessage : response
					.getResponseMessages()
					.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
				// GetFolder answers with folder info response messages, so each element is cast to
				// that type.
				FolderInfoResponseMessageType msg = (FolderInfoResponseMessageType) responseMessage.getValue();
				currentId = currentId + 1;
				// Responses are matched to folders by position: the n-th response message belongs
				// to ids[n]. The request list must keep the same order as ids, and nothing may
				// skip the increment of currentId.
				DistinguishedFolderIdNameType id = ids[currentId].getId();

				// A failed folder does not stop the loop. Each failure adds one line to the
				// message, and the exception is thrown only after every response has been read, so
				// it lists all failing folders at once.
				if (msg.getResponseClass() != ResponseClassType.SUCCESS) {
					messages.appendFormat("Folder Id: \'{0}\'; Message: {1}\r\n", new Object[] {
							ObjectConverter.asString(id),
							msg.getMessageText()
					});
					success = false;
					continue;
				}

				// A successful response without folders leaves that URI unset in the result
				// instead of failing.
				if ((msg.getFolders() == null)
						|| (msg.getFolders().getFolderOrCalendarFolderOrContactsFolder().size() <= 0)) {
					continue;
				}

				// Only the first folder of a response is used, since each message answers one
				// requested folder id.
				BaseFolderType baseFolder = msg.getFolders()
						.getFolderOrCalendarFolderOrContactsFolder().get(0);
				String baseUri = formatFolderId2(baseFolder.getFolderId());

				switch (id) {
				case MSGFOLDERROOT:
					result[0].setRootUri(baseUri);
					break;

				case CALENDAR:
					result[0].setCalendarUri(baseUri);
					break;

				case CONTACTS:
					result[0].setContactsUri(baseUri);
					break;

				case DELETEDITEMS:
					result[0].setDeletedItemsUri(baseUri);
					break;

				case DRAFTS:
					result[0].setDraftsUri(baseUri);
					break;

				case INBOX:
					result[0].setInboxUri(baseUri);

					// Only the Inbox response is read for the extended property; its value is
					// parsed as a long into version[0].
					if ((baseFolder.getExtendedProperty() != null) && (baseFolder.getExtendedProperty().size() > 0)) {
						version[0] = LongFormatter.parse((baseFolder.getExtendedProperty()
								.get(0)).getValue());
					}
					break;

				case JOURNAL:
					result[0].setJournalUri(baseUri);
					break;

				case NOTES:
					result[0].setNotesUri(baseUri);
					break;

				case OUTBOX:
					result[0].setOutboxUri(baseUri);
					break;

				case SENTITEMS:
					result[0].setSentItemsUri(baseUri);
					break;

				case TASKS:
					result[0].setTasksUri(baseUri);
					break;

				case JUNKEMAIL:
					result[0].setJunkeMailsUri(baseUri);
					break;
				}
			}
		}

		if (!success) {
			throw new ExchangeException(messages.toString());
		}
	}

	RequestServerVersion createRequestServerVersion(ServerVersionInfo info) {
		ExchangeVersionType version = null;

		// Maps the server's major and minor version to the EWS schema version; for example, 14.1
		// gives EXCHANGE_2010_SP_1 and 14.2 gives EXCHANGE_2010_SP_2. With no major version, no
		// minor version, or an unknown major, the version stays null.
		if (EwsHelper.hasMajorVersion(info)) {
			switch (info.getMajorVersion()) {
			case 8: // Exchange2007
				// For major version 8, any minor other than 0 is treated as SP1.
				if (EwsHelper.hasMinorVersion(info)) {
					switch (info.getMinorVersion()) {
					case 0:
						version = ExchangeVersionType.EXCHANGE_2007;
						break;
					default:
						version = ExchangeVersionType.EXCHANGE_2007_SP_1;
						break;
					}
				}
				break;
			case 14: // Exchange2010
				if (EwsHelper.hasMinorVersion(info)) {
					switch (info.getMinorVersion()) {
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
			case 15: // Exchange2013
				if (EwsHelper.hasMinorVersion(info)) {
					switch (info.getMinorVersion()) {
					default:
						version = ExchangeVersionType.EXCHANGE_2013;
						break;
					}
				}
				break;
			default:
				version = null;
				break;
			}
		}

		RequestServerVersion serv = new RequestServerVersion();
		serv.setVersion(version);
		return serv;
	}

	public ExchangeFolderInfoCollection listPublicFolders() {
		FindFolderType request = new FindFolderType();
		request.setFolderShape(new FolderResponseShapeType());
		request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		DistinguishedFolderIdType folderId = new DistinguishedFolderIdType();
		folderId.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);
		NonEmptyArrayOfBaseFolderIdsType array = new NonEmptyArrayOfBaseFolderIdsType();
		array.getFolderIdOrDistinguishedFolderId().add(folderId);
		request.setParentFolderIds(array);
		request.setTraversal(FolderQueryTraversalType.SHALLOW);
		FindFolderResponseMessageType response = (FindFolderResponseMessageType) EwsHelper.getResponseMessage(
				this.createRequestContext().findFolder(request), 0);

        // Only direct children of the public folders root are listed; a null or failed response
        // gives an empty collection.
        if ((response != null) && (response.getResponseClass() == ResponseClassType.SUCCESS)) {
            ExchangeFolderInfoCollection retval =  new ExchangeFolderInfoCollection();
            for (BaseFolderType folder : response.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder())
                retval.addItem(toFolderInfo(folder));

            return retval;
        }
        return new ExchangeFolderInfoCollection();
	}

	ExchangeFolderInfoCollection listFolders(String parentUri, String mask) {
		if (StringHelper.isNullOrEmpty(parentUri)) {
			throw new ArgumentException("The parent folder is not specified");
		}

		BaseFolderIdType baseFolderId = toBaseFolderId(parentUri);

		FindFolderType request = new FindFolderType();
		request.setTraversal(FolderQueryTraversalType.SHALLOW);
		NonEmptyArrayOfBaseFolderIdsType baseFolderIds = new NonEmptyArrayOfBaseFolderIdsType();
		baseFolderIds.getFolderIdOrDistinguishedFolderId().add(baseFolderId);
		request.setParentFolderIds(baseFolderIds);
		request.setFolderShape(new FolderResponseShapeType());
		request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);

		// The mask is an exact display-name match, not a wildcard; a null or empty mask lists all
		// direct children.
		if (!StringHelper.isNullOrEmpty(mask)) {
			IsEqualToType isEqual = new IsEqualToType();
			PathToUnindexedFieldType path = new PathToUnindexedFieldType();
			path.setFieldURI(UnindexedFieldURIType.FOLDER_DISPLAY_NAME);
			isEqual.setPath(Factory.createFieldURI(path));
			isEqual.setFieldURIOrConstant(new FieldURIOrConstantType());

			ConstantValueType value = new ConstantValueType();
			value.setValue(mask);
			isEqual.getFieldURIOrConstant().setConstant(value);
			request.setRestriction(new RestrictionType());
			request.getRestriction().getExistsOrExcludesOrIsEqualTo().add(isEqual);
		}

		// Only one parent folder is sent, so only the first response message is read.
		ResponseMessageType response = EwsHelper.getResponseMessage((this.createRequestContext().findFolder(request)), 0);

		// A non-success response gives an empty collection, not an exception.
		if (response.getResponseClass() == ResponseClassType.SUCCESS) {
			ArrayOfFoldersType folders = ((FindFolderResponseMessageType) response).getRootFolder().getFolders();

			ExchangeFolderInfoCollection retval = new ExchangeFolderInfoCollection();
			for (BaseFolderType folder : folders.getFolderOrCalendarFolderOrContactsFolder()) {
				retval.addItem(toFolderInfo(folder));
            }
			return retval;
		}
        return new ExchangeFolderInfoCollection();
	}

	BaseFolderIdType toBaseFolderId(String folderUri) {
		if (StringHelper.isNullOrEmpty(folderUri)) {
			throw new ArgumentException("folder should be specified");
		}

		// All spaces are removed before matching, so " Inbox " and "In box" both become "Inbox".
		String folder = StringHelper.replace(folderUri, " ", "");

		// "root" in any letter case stands for the message folder root.
		if (StringHelper.areEqual(StringHelper.toLowerInvariant(folder), "root")) {
			DistinguishedFolderIdType retval = new DistinguishedFolderIdType();
			retval.setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);
			return retval;
		}

		if (EwsHelper.isDistinguishedFolderName(folder)) {
			DistinguishedFolderIdType retval = new DistinguishedFolderIdType();
			// The schema enum values are lowercase, so the name is lowercased before lookup.
			retval.setId(DistinguishedFolderIdNameType.fromValue(folder.toLowerCase()));
			return retval;
		}

		FolderIdType retval = new FolderIdType();

		// folder uri format: "<id length>:<id><change key>"
		int indx = StringHelper.indexOf(folder, ':');
		if (indx < 0) {
			throw new ArgumentException("invalid folder uri");
		}

		int[] argval1 = new int[] { 0 };
		// The prefix before the colon must parse as an integer; otherwise the uri is rejected with
		// the same message as a missing colon.
		boolean argval2 = !(IntFormatter.tryParse(StringHelper.substring(folder,
				0, indx), argval1));
		int len = argval1[0];
		if (argval2) {
			throw new ArgumentException("invalid folder uri");
		}

		// Folder URIs have the form "<id length>:<id><change key>". For "5:AAAAAxyz" the colon is
		// at index 1, so the id is the 5 characters from index 2, "AAAAA". The change key is the
		// rest from index 7, "xyz".
		retval.setId(StringHelper.substring(folder, indx + 1, len));
		retval.setChangeKey(StringHelper.substringFrom(folder, indx + 1 + len));
		return retval;
	}

	public ExchangeFolderInfoCollection listSubFolders(String parentFolderUri) {
		return listFolders(parentFolderUri, null);
	}

	/**
	 * Same format as toBaseFolderId but without its checks; the uri must contain a colon preceded
	 * by a number.
	 */
	static FolderIdType parseFolderIdUri(String uri) {
		FolderIdType id = new FolderIdType();

		int indx = StringHelper.indexOf(uri, ':');
		int len = IntFormatter.parse(StringHelper.substring(uri, 0, indx));
		id.setId(StringHelper.substring(uri, (indx + 1), len));
		id.setChangeKey(StringHelper.substringFrom(uri, (indx + 1 + len)));
		return id;
	}

	/**
	 * Returns only the id part of a folder uri and drops the change key.
	 */
	static String extractFolderId(String uri) {
		int indx = StringHelper.indexOf(uri, ':');
		int len = IntFormatter.parse(StringHelper.substring(uri, 0, indx));
		return StringHelper.substring(uri, indx + 1, len);
	}

	public void createPublicFolder(String name, ExchangeFolderPermissionCollection permissions) {
		if (name == null)
			throw new ArgumentNullException("name");
		if (permissions == null)
			throw new ArgumentNullException("permissions");
		if (name.length() < 1)
			throw new ArgumentException("name of new folder should be specified");
		// The new folder is always created directly under the public folders root.
		DistinguishedFolderIdType parentFolder = new DistinguishedFolderIdType();
		parentFolder.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);
		createFolderIn(parentFolder, name, permissions);
	}


    @Override
    public void createPublicFolder(String parentFolderUri, String name,
            ExchangeFolderPermissionCollection permissions) {
        // Checks run as name, then permissions, then parent URI, so with several bad arguments the
        // name error is reported first. Unlike createFolder, permissions may not be null here.
        if (StringUtils.isNullOrEmpty(name)) {
            throw new ArgumentException("name of new folder should be specified");
        }
        if (permissions == null) {
            throw new ArgumentNullException("permissions");
        }
        if (StringUtils.isNullOrEmpty(parentFolderUri)) {
            throw new ArgumentException("Uri of parent folder should not be empty");
        }
        BaseFolderIdType id = parseFolderIdUri(parentFolderUri);
        createFolderIn(id, name, permissions);
    }

    /**
     * Creates new folder for current user inside the mailbox root folder
     */
    @Override
    public ExchangeFolderInfo createFolder(String name) {
        if (StringUtils.isNullOrEmpty(name)) {
            throw new ArgumentException("Name of new folder should not be null or empty");
        }
        // The folder goes under the mailbox root, with null permissions, so no PermissionSet is
        // sent.
        return createFolder(getMailboxInfo().getRootUri(), name, ExchangeFolderType.Undefined);
    }

    /**
     * Creates a folder of the given type (an ExchangeFolderType value) inside the mailbox root folder.
     */
    public ExchangeFolderInfo createFolder(String name, int folderType) {
        return createFolder(getMailboxInfo().getRootUri(), name, folderType);
    }

    /**
     * Creates a folder of the given type as child of the parent folder and returns it. A name with
     * "/" or "\\" separators is a path: each level that already exists is reused, the others are
     * created, and the last level is returned.
     */
    public ExchangeFolderInfo createFolder(String parentFolderUri, String name, int folderType) {
        if (StringUtils.isNullOrEmpty(parentFolderUri)) {
            throw new ArgumentException("Uri of parent folder should not be null or empty");
        }
        if (StringUtils.isNullOrEmpty(name)) {
            throw new ArgumentException("Name of new folder should not be null or empty");
        }
        ExchangeFolderInfo info = null;
        for (String folderName : StringHelper.split(StringHelper.replace(name, "\\", "/"), '/')) {
            ExchangeFolderInfo[] found = new ExchangeFolderInfo[1];
            info = folderExists(parentFolderUri, folderName, found) ? found[0]
                    : createFolderIn(parseFolderIdUri(parentFolderUri), folderName, null, folderTypeToFolderClass(folderType));
            parentFolderUri = info.getUri();
        }
        return info;
    }

    /**
     * The EWS folder class of an ExchangeFolderType value; null for Undefined and Unknown.
     */
    static String folderTypeToFolderClass(int folderType) {
        switch (folderType) {
            case ExchangeFolderType.Note: return "IPF.Note";
            case ExchangeFolderType.RSSFeeds: return "IPF.Note.OutlookHomepage";
            case ExchangeFolderType.Appointment: return "IPF.Appointment";
            case ExchangeFolderType.Contact: return "IPF.Contact";
            case ExchangeFolderType.QuickContacts: return "IPF.Contact.MOC.QuickContacts";
            case ExchangeFolderType.ImContactsList: return "IPF.Contact.MOC.ImContactList";
            case ExchangeFolderType.DocumentLibraries: return "IPF.ShortcutFolder";
            case ExchangeFolderType.Journal: return "IPF.Journal";
            case ExchangeFolderType.StickyNote: return "IPF.StickyNote";
            case ExchangeFolderType.Task: return "IPF.Task";
            case ExchangeFolderType.Imap: return "IPF.Imap";
            default: return null;
        }
    }

    /**
     * The ExchangeFolderType value of an EWS folder class: Undefined when there is none, Unknown
     * when it is not one of the known classes.
     */
    static int folderClassToFolderType(String folderClass) {
        if (StringUtils.isNullOrEmpty(folderClass)) {
            return ExchangeFolderType.Undefined;
        }
        for (int type = ExchangeFolderType.Note; type < ExchangeFolderType.Unknown; type++) {
            if (folderClass.equalsIgnoreCase(folderTypeToFolderClass(type))) {
                return type;
            }
        }
        return ExchangeFolderType.Unknown;
    }

    @Override
    public void createFolder(String parentFolderUri, String name) {
        if (StringUtils.isNullOrEmpty(parentFolderUri)) {
            throw new ArgumentException("Uri of parent folder should not be null or empty");
        }
        if (StringUtils.isNullOrEmpty(name)) {
            throw new ArgumentException("Name of new folder should not be null or empty");
        }
        createFolder(parentFolderUri, name, null);
    }

    /**
     * Creates new folder as child of specified parent folder
     */
    @Override
    public void createFolder(String parentFolderUri, String name,
            ExchangeFolderPermissionCollection permissions) {
        if (StringUtils.isNullOrEmpty(parentFolderUri)) {
            throw new ArgumentException("Uri of parent folder should not be null or empty");
        }
        if (StringUtils.isNullOrEmpty(name)) {
            throw new ArgumentException("Name of new folder should not be null or empty");
        }
        final BaseFolderIdType id = parseFolderIdUri(parentFolderUri);
        createFolderIn(id, name, permissions);
    }

    /**
     * Shared by all createFolder overloads. The null check reports "parentFolderUri" because id is
     * always the parsed form of that argument.
     */
    void createFolderIn(BaseFolderIdType id, String newFolderName, ExchangeFolderPermissionCollection permissions) {
        createFolderIn(id, newFolderName, permissions, null);
    }

    /**
     * Creates the folder with the given folder class (none when null) and returns it as the server
     * reports it.
     */
    ExchangeFolderInfo createFolderIn(BaseFolderIdType id, String newFolderName, ExchangeFolderPermissionCollection permissions, String folderClass) {
        if (id == null) {
            throw new ArgumentNullException("parentFolderUri");
        }
        if (StringUtils.isNullOrEmpty(newFolderName)) {
            throw new ArgumentException("Name of new folder should not be null or empty");
        }

        final FolderType folder = new FolderType();
        folder.setDisplayName(newFolderName);
        folder.setFolderClass(folderClass);
        // A null or empty permission collection is treated the same, and no PermissionSet element
        // is sent.
        if (permissions != null && permissions.size() > 0) {
            folder.setPermissionSet(new PermissionSetType());
            ArrayOfPermissionsType arrayOfPermissionsType = new ArrayOfPermissionsType();
            folder.getPermissionSet().setPermissions(arrayOfPermissionsType);
            for (int i = 0; i < permissions.size(); i++) {
                arrayOfPermissionsType.getPermission().add(toPermissionType(permissions.get_Item(i)));
            }
        }
        ExchangeFolderInfo result = null;
        final TargetFolderIdType parentFolderId = new TargetFolderIdType();
        // Any BaseFolderIdType other than these two subtypes leaves both fields of the target
        // folder id unset.
        if (id instanceof FolderIdType) {
            parentFolderId.setFolderId((FolderIdType) id);
        }
        if (id instanceof DistinguishedFolderIdType) {
            parentFolderId.setDistinguishedFolderId((DistinguishedFolderIdType) id);
        }
        final CreateFolderType request = new CreateFolderType();
        NonEmptyArrayOfFoldersType foldersArray = new NonEmptyArrayOfFoldersType();
        foldersArray.getFolderOrCalendarFolderOrContactsFolder().add(folder);
        request.setFolders(foldersArray);
        request.setParentFolderId(parentFolderId);

        ExchangeSoapClient context = createRequestContext();
        CreateFolderResponseType response = context.createFolder(request);

        // Retry once against newer servers when an Exchange 2007 request did not succeed
        if ((context.getRequestServerVersion() == null
                || context.getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
                && (response.getResponseMessages() == null
                        || response.getResponseMessages()
                                .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
                                == null
                        || response.getResponseMessages()
                                .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
                                .size() < 1
                        || ExchangeUtils.getResponseMessage(response, 0).getResponseClass()
                                != ResponseClassType.SUCCESS)
                && getServerVersion() != null) {
            // The retry needs a server version that reports a major version and is newer than 8.0.
            // For example 8.1 or 14.x resends the same request on the same context, while 8.0 or a
            // version without a major number keeps the first response.
            if (ExchangeUtils.hasMajorVersion(getServerVersion())) {
                if (getServerVersion().getMajorVersion().intValue() > 8
                        || (getServerVersion().getMajorVersion().intValue() == 8
                                && getServerVersion().getMinorVersion().intValue() > 0)) {
                    response = context.createFolder(request);
                }
            }
        }

        // After the optional retry, every response message must be SUCCESS. A warning also throws,
        // and the first non-success message supplies the code and text in the exception.
        for (JAXBElement<? extends ResponseMessageType> rm : response.getResponseMessages()
                .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
            ResponseMessageType responseMessageType = rm.getValue();
            if (responseMessageType.getResponseClass() != ResponseClassType.SUCCESS) {
                throw new InvalidOperationException(
                        StringUtils.format("Create folder failed. Response Code: {0}, MessageText: {1}",
                                new Object[] { ObjectUtils.convert(responseMessageType.getResponseCode()),
                                        responseMessageType.getMessageText() }));
            }
            if (responseMessageType instanceof FolderInfoResponseMessageType
                    && ((FolderInfoResponseMessageType) responseMessageType).getFolders() != null
                    && ((FolderInfoResponseMessageType) responseMessageType).getFolders().size() > 0) {
                result = toFolderInfo(((FolderInfoResponseMessageType) responseMessageType).getFolders().getFolder(0));
            }
        }
        return result;
    }

    /**
     * Moves item specified by Uri into destination exchange folder directed by Uri
     */
    @Override
    public void moveItem(String itemUri, String destinationFolderUri) {
        // An empty item URI also raises ArgumentNullException. The URI is used as the EWS item id
        // as it is, while the destination is parsed.
        if (StringUtils.isNullOrEmpty(itemUri)) {
            throw new ArgumentNullException("itemUri", "Uri of item cannot be null or empty");
        }
        if (StringUtils.isNullOrEmpty(destinationFolderUri)) {
            throw new ArgumentException("Uri of parent folder cannot be null or empty");
        }
        final ItemIdType item = new ItemIdType();
        item.setId(itemUri);

        final MoveItemType request = new MoveItemType();
        NonEmptyArrayOfBaseItemIdsType array = new NonEmptyArrayOfBaseItemIdsType();
        array.getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(item);
        request.setItemIds(array);
        request.setToFolderId(new TargetFolderIdType());
        request.getToFolderId().setFolderId(parseFolderIdUri(destinationFolderUri));

        ExchangeSoapClient context = createRequestContext();
        MoveItemResponseType response = context.moveItem(request);

        // Same retry rule as createFolder: the request is resent only for Exchange 2007 contexts
        // whose server is newer than 8.0.
        if ((context.getRequestServerVersion() == null
                || context.getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
                && (response.getResponseMessages()
                        .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() == null
                        || response.getResponseMessages()
                                .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
                                .size() < 1
                        || ExchangeUtils.getResponseMessage(response, 0).getResponseClass()
                                != ResponseClassType.SUCCESS)) {

            if (ExchangeUtils.hasMajorVersion(getServerVersion())) {
                if (getServerVersion().getMajorVersion().intValue() > 8
                        || (getServerVersion().getMajorVersion().intValue() == 8
                                && getServerVersion().getMinorVersion().intValue() > 0)) {
                    response = context.moveItem(request);
                }
            }
        }

        // Only ERROR fails a move; a WARNING is accepted, unlike createFolderIn, which requires
        // SUCCESS.
        for (JAXBElement<? extends ResponseMessageType> rm : response.getResponseMessages()
                .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
            ResponseMessageType moveResponse = rm.getValue();
            if (moveResponse.getResponseClass() == ResponseClassType.ERROR) {
                throw new InvalidOperationException("Item move failed");
            }
        }
    }

    /**
     * Sends a new mail message from the current user account
     */
    @Override
    public void send(String from, String to, String subject, String body) {
        if (from == null) {
            throw new ArgumentNullException("from");
        }
        if (to == null) {
            throw new ArgumentNullException("to");
        }

        // Null is checked before length, so null gives ArgumentNullException and "" gives
        // ArgumentException.
        if (from.length() == 0) {
            throw new ArgumentException("from");
        }
        if (to.length() == 0) {
            throw new ArgumentException("to");
        }

        send(new MailMessage(from, to, subject, body));
    }

    @Override
    public void send(MailMessage message) {
        // An empty list adds no extra properties to the item.
        sendWithExtendedProperties(message, new ArrayList());
    }

    private void sendWithExtendedProperties(MailMessage mm, IList extendedProperties) {
        if (mm == null) {
            throw new ArgumentNullException("message");
        }
        if (mm.getFrom() == null) {
            throw new ArgumentNullException("A from address must be specified.");
        }

        // Null recipient collections count as zero; at least one To, CC or Bcc address is
        // required.
        int toCount = (mm.getTo() == null ? 0 : mm.getTo().size());
        int ccCount = (mm.getCC() == null ? 0 : mm.getCC().size());

        if ((toCount + ccCount + (mm.getBcc() == null ? 0 : mm.getBcc().size())) == 0) {
            throw new ArgumentException("A recipient must be specified.");
        }

        // Only the first alternate view whose content is an Appointment with invitation mode 0, 1
        // or 2 is acted on. The message then goes out as a calendar operation and the method
        // returns, so the plain send path and any extended properties are skipped. Views holding
        // another mode fall through, and the message is sent normally once none match.
        if (mm.getAlternateViews().size() != 0) {
            for (AlternateView av : mm.getAlternateViews()) {
                if (av.tag == null) {
                    continue;
                }
                Appointment appt = ObjectUtils.castTo(av.tag, Appointment.class);
                if (appt == null) {
                    continue;
                }

                // These defaults change the caller's Appointment in place. Summary comes from the
                // subject, description from the HTML body if present and otherwise the text body,
                // and attendees from the To list when the appointment has none.
                if (StringUtils.isNullOrEmpty(appt.getSummary())) {
                    appt.setSummary(mm.getSubject());
                }

                if (StringUtils.isNullOrEmpty(appt.getDescription())) {
                    if (!StringUtils.isNullOrEmpty(mm.htmlBody)) {
                        if (!StringUtils.isNullOrEmpty(appt.getDescription())) {
                            appt.setDescription(appt.getDescription() + "<br>");
                        }
                        appt.setDescription(appt.getDescription() + mm.htmlBody);
                    } else if (!StringUtils.isNullOrEmpty(mm.textBody)) {
                        if (!StringUtils.isNullOrEmpty(appt.getDescription())) {
                            appt.setDescription(appt.getDescription() + "\n");
                        }
                        appt.setDescription(appt.getDescription() + mm.textBody);
                    }
                }

                if (appt.getAttendees().size() == 0) {
                    appt.setAttendees(mm.getTo());
                }

                // Appointment views are sent as meeting requests, updates or cancellations
                switch (appt.getMethodType() == 5 ? 2 : (StringUtils.isNullOrEmpty(appt.getSequenceId()) || "0".equals(appt.getSequenceId()) ? 0 : 1)) {
                // Mode 0 creates the meeting with the HTML or plain body according to isBodyHtml.
                // Mode 1 updates and mode 2 cancels, and both use getBody() only.
                case 0:
                    createAppointment2(mm.getAttachments(), appt, mm.getSubject(),
                            mm.isBodyHtml() ? mm.getHtmlBody() : mm.getBody(),
                            mm.isBodyHtml() ? BodyTypeType.HTML : BodyTypeType.TEXT);
                    return;
                case 1:
                    updateAppointment2(appt, mm.getSubject(), mm.getBody());
                    return;
                case 2:
                    cancelAppointmentWithMessage(appt, mm.getBody());
                    return;
                }
            }
        }

        // With SEND_AND_SAVE_COPY the server keeps the sent copy in the Sent Items distinguished
        // folder.
        final DistinguishedFolderIdType sentItems = new DistinguishedFolderIdType();
        sentItems.setId(DistinguishedFolderIdNameType.SENTITEMS);

        ItemType item = createItem(mm, true);
        if (extendedProperties != null && extendedProperties.size() != 0) {
            if (item.getExtendedProperty() != null) {
                for (ExtendedPropertyType e : item.getExtendedProperty()) {
                    extendedProperties.addItem(e);
                }
            }
            for (Object e : extendedProperties) {
                item.getExtendedProperty().add((ExtendedPropertyType) e);
            }
        }

        final CreateItemType request = new CreateItemType();
        request.setSavedItemFolderId(new TargetFolderIdType());
        request.getSavedItemFolderId().setDistinguishedFolderId(sentItems);
        request.setItems(new NonEmptyArrayOfAllItemsType());
        request.setMessageDisposition(MessageDispositionType.SEND_AND_SAVE_COPY);
        request.setSendMeetingInvitations(CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY);

        request.getItems().getItemOrMessageOrCalendarItem().add(item);

        // One item is sent per request, so only the first response message is checked. An
        // exception thrown here leaves the message's draft state unchanged.
        JAXBElement element = (JAXBElement) createRequestContext().createItem(request).getResponseMessages()
                .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0);
        ResponseMessageType responseMessageType = (ResponseMessageType) element.getValue();
        if (responseMessageType.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(
                    StringUtils.format("Error arisen while Send is executed: \r\n[{0}] {1}",
                            new Object[] { ObjectUtils.convert(responseMessageType.getResponseCode()),
                                    responseMessageType.getMessageText() }));
        }
        // Cleared only after the server accepted the send.
        mm.isDraft(false);
    }

    @Override
    public void send(MailMessage message, FollowUpOptions messageOptions) {
        if (messageOptions != null) {
            // Null options send the message without follow-up properties.
            sendWithExtendedProperties(message, buildFollowUpProperties(messageOptions));
            return;
        }
        send(message);
    }

    IList buildFollowUpProperties(FollowUpOptions followUp) {
        ArrayList extendedProperties = new ArrayList();
        // flags changes only when a flag request or a recipients flag request is present, and the
        // whole follow-up block below depends on its value.
        long flags = 0;
        if (followUp.getFlagRequest() != null) {
            flags = ObjectUtils.shift(ObjectUtils.shift(flags, 10) | 1L, 10);
        }
        if (followUp.getRecipientsFlagRequest() != null) {
            flags = ObjectUtils.shift(ObjectUtils.shift(flags, 10) | 8L, 10);
        }
        if (ObjectUtils.shift(Long.valueOf(flags), 10) != 0L) {
            if (followUp.getFlagRequest() != null) {
                // The flag property value is the base64 form of the bytes FollowUpOptions builds
                // from flags.
                extendedProperties.addItem(createFollowUpProperty(followUp, 237830402L,
                        ConvertUtils.toBase64String(followUp.toMapiProperty(flags).getData())));
            }
            if (followUp.getRecipientsFlagRequest() != null) {
                extendedProperties
                        .addItem(this
                                .createExtendedProperty(ObjectUtils.convert(Integer.valueOf(0x8530)),
                                        MapiPropertyTypeType.STRING,
                                        DistinguishedPropertySetType.COMMON, followUp.getRecipientsFlagRequest()));
            }
            extendedProperties.addItem(this.createExtendedProperty(ObjectUtils.convert(Integer.valueOf(0x85C0)),
                    MapiPropertyTypeType.INTEGER, DistinguishedPropertySetType.COMMON, "0"));
            extendedProperties.addItem(this.createFollowUpProperty(followUp, 237699075L,
                    LongUtils.formatLong(flags, "D")));
            extendedProperties.addItem(this.createFollowUpProperty(followUp, 277872643L, "2"));

            // A reminder is written only when its time differs from DateTime.MinValue. Otherwise
            // the boolean reminder property is still sent, as "0".
            if (DateTime.op_Inequality(followUp.getReminderDateTime(), DateTime.MinValue)) {
                extendedProperties.addItem(
                        this.createExtendedProperty(ObjectUtils.convert(Integer.valueOf(0x8503)),
                                MapiPropertyTypeType.BOOLEAN, DistinguishedPropertySetType.COMMON, "1"));
                extendedProperties.addItem(
                        this.createExtendedProperty(ObjectUtils.convert(Integer.valueOf(0x8502)),
                                MapiPropertyTypeType.SYSTEM_TIME, DistinguishedPropertySetType.COMMON,
                                followUp.getReminderDateTime().toUniversalTime().toString("yyyy-MM-ddTHH:mm:ssZ")));
                extendedProperties.addItem(this.createFollowUpProperty(followUp, 3145792L,
                        followUp.getReminderDateTime().toUniversalTime().toString("yyyy-MM-ddTHH:mm:ssZ")));
            } else {
                extendedProperties.addItem(
                        this.createExtendedProperty(ObjectUtils.convert(Integer.valueOf(0x8503)),
                                MapiPropertyTypeType.BOOLEAN, DistinguishedPropertySetType.COMMON, "0"));
            }
        }
        // Voting buttons are sent as a binary property, base64-encoded.
        if (!StringUtils.isNullOrEmpty(followUp.getVotingButtons())) {
            extendedProperties.addItem(
                    this.createExtendedProperty(ObjectUtils.convert(Integer.valueOf(0x8520)),
                            MapiPropertyTypeType.BINARY, DistinguishedPropertySetType.COMMON,
                            ConvertUtils.toBase64String(followUp.serializeVotingButtons())));
        }
        // Categories go out as the named PUBLIC_STRINGS property "Keywords".
        // createExtendedProperty splits them on ';', so "Red;Blue" becomes two values.
        if (!StringUtils.isNullOrEmpty(followUp.getCategories())) {
            extendedProperties.addItem(this.createExtendedProperty(
                    "Keywords",
                    MapiPropertyTypeType.STRING_ARRAY,
                    DistinguishedPropertySetType.PUBLIC_STRINGS, followUp.getCategories()));
        }
        return extendedProperties;
    }

    /**
     * Maps a MAPI property type code to its EWS type. Both string codes 30 and 31 map to STRING,
     * and 4126 and 4127 map to STRING_ARRAY. Any other code throws NotSupportedException. The cast
     * keeps only the low 32 bits of the long.
     */
    private MapiPropertyTypeType toPropertyType(long propertyTypeCode) {
        switch ((int) propertyTypeCode) {
        case MapiType.PT_SHORT:
            return MapiPropertyTypeType.SHORT;
        case MapiType.PT_LONG:
            return MapiPropertyTypeType.INTEGER;
        case MapiType.PT_FLOAT:
            return MapiPropertyTypeType.FLOAT;
        case MapiType.PT_DOUBLE:
            return MapiPropertyTypeType.DOUBLE;
        case MapiType.PT_CURRENCY:
            return MapiPropertyTypeType.CURRENCY;
        case MapiType.PT_LONGLONG:
            return MapiPropertyTypeType.LONG;
        case MapiType.PT_SYSTIME:
            return MapiPropertyTypeType.SYSTEM_TIME;
        case MapiType.PT_BOOLEAN:
            return MapiPropertyTypeType.BOOLEAN;
        case MapiType.PT_OBJECT:
            return MapiPropertyTypeType.OBJECT;
        case MapiType.PT_BINARY:
            return MapiPropertyTypeType.BINARY;
        case MapiType.PT_STRING8:
            return MapiPropertyTypeType.STRING;
        case MapiType.PT_UNICODE:
            return MapiPropertyTypeType.STRING;
        case MapiType.PT_MV_UNICODE:
            return MapiPropertyTypeType.STRING_ARRAY;
        case MapiType.PT_MV_STRING8:
            return MapiPropertyTypeType.STRING_ARRAY;
        case MapiType.PT_CLSID:
            return MapiPropertyTypeType.CLSID;
        case MapiType.PT_MV_CLSID:
            return MapiPropertyTypeType.CLSID_ARRAY;
        case MapiType.PT_MV_LONGLONG:
            return MapiPropertyTypeType.LONG_ARRAY;
        case MapiType.PT_MV_SYSTIME:
            return MapiPropertyTypeType.SYSTEM_TIME_ARRAY;
        case MapiType.PT_MV_SHORT:
            return MapiPropertyTypeType.SHORT_ARRAY;
        case MapiType.PT_MV_LONG:
            return MapiPropertyTypeType.INTEGER_ARRAY;
        case MapiType.PT_MV_FLOAT:
            return MapiPropertyTypeType.FLOAT_ARRAY;
        case MapiType.PT_MV_DOUBLE:
            return MapiPropertyTypeType.DOUBLE_ARRAY;
        case MapiType.PT_MV_CURRENCY:
            return MapiPropertyTypeType.CURRENCY_ARRAY;
        case MapiType.PT_MV_BINARY:
            return MapiPropertyTypeType.BINARY_ARRAY;
        }
        throw new NotSupportedException(
                StringUtils.format("The \"{0}\" data type isn't supported",
                        new Object[] { ObjectUtils.convert(Long.valueOf(propertyTypeCode)) }));
    }

    /**
     * Tag and type both come from the same combined value through FollowUpOptions. The tag is
     * written as "0x" plus at least four upper-case hex digits, so 5 becomes "0x0005" and 4240
     * becomes "0x1090".
     */
    private ExtendedPropertyType createFollowUpProperty(FollowUpOptions followUp, long propertyTag,
            String value) {
        final PathToExtendedFieldType path = new PathToExtendedFieldType();
        String tag = StringUtils.format("0x{0:X4}",
                new Object[] { ObjectUtils.convert(Long.valueOf(propertyTag >>> 16)) });
        path.setPropertyTag(tag);
        path.setPropertyType(toPropertyType(propertyTag & 0xFFFF));

        ExtendedPropertyType property = new ExtendedPropertyType();
        property.setExtendedFieldURI(path);
        property.setValue(value);
        return property;
    }

    /**
     * A String tag produces a named property, and any other tag is converted to an int property
     * id. Both are tied to the given distinguished property set.
     */
    private ExtendedPropertyType createExtendedProperty(Object tag, MapiPropertyTypeType propertyType,
            DistinguishedPropertySetType propertySet, String value) {
        final ExtendedPropertyType property = new ExtendedPropertyType();
        final PathToExtendedFieldType path = new PathToExtendedFieldType();

        if (ObjectUtils.isInstanceOf(tag, String.class)) {
            path.setPropertyName((String) tag);
        } else {
            path.setPropertyId(ObjectUtils.convertTo(tag, int.class));
        }

        path.setDistinguishedPropertySetId(propertySet);
        path.setPropertyType(propertyType);
        property.setExtendedFieldURI(path);

        // STRING_ARRAY values are carried in Values rather than Value, one entry per ';'-separated
        // part.
        if (propertyType == MapiPropertyTypeType.STRING_ARRAY) {
            NonEmptyArrayOfPropertyValuesType values = new NonEmptyArrayOfPropertyValuesType();
            for (String s : StringUtils.split(value, new char[] { ';' }, (short) 1)) {
                values.getValue().add(s);
            }
            property.setValues(values);
        } else {
            property.setValue(value);
        }

        return property;
    }

    protected ItemType createItem(MailMessage mm, boolean isOut) {
        return toItemType(mm, isOut, 2);
    }

    /**
     * Converts a MailMessage into the EWS item to send. deleteFlag must be 0 to 3, since no other
     * value creates an item. Recipients and From are copied only when isDraft is true. Otherwise
     * the item carries only its MIME content, item class and headers.
     */
    protected ItemType toItemType(MailMessage message, boolean isDraft, int deleteFlag) {
        ItemType itemType = null;
        // 0: reply, 1: reply all, 2: plain message, 3: forward
        switch (deleteFlag) {
            case 0:
                itemType = new ReplyToItemType();
                break;
            case 1:
                itemType = new ReplyAllToItemType();
                break;
            case 2:
                itemType = new MessageType();
                break;
            case 3:
                itemType = new ForwardItemType();
                break;
        }
        // The full message goes as base64 EML in MimeContent. The stream is disposed in the
        // finally block even when writeEml throws.
        MemoryStream stream = new MemoryStream();
        try {
            message.saveEml(stream);
            itemType.setMimeContent(new MimeContentType());
            itemType.getMimeContent().setValue(Convert.toBase64String(stream.toArray()));
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }

        // When the only attachment is a winmail.dat of type application/ms-tnef, the message class
        // comes from the decoded TNEF content. Otherwise it comes from converting the whole
        // message.
        MapiMessage mm = message.attachments.size() == 1
                && "application/ms-tnef".equals(message.attachments.get_Item(0).getContentType().getMediaType())
                && "winmail.dat".equals(message.attachments.get_Item(0).getName())
                ? MapiMessage.loadFromTnef(Stream.toJava(message.attachments.get_Item(0).getStream())) : MapiMessage.fromMailMessage(message);

        itemType.setItemClass(mm.getMessageClass());

        MessageType typedReplyTo = (MessageType) itemType;
        if (typedReplyTo != null) {
            // Sender is filled from From only when it is unset, so an existing sender is kept.
            if (message.getFrom() != null && isDraft) {
                typedReplyTo.setFrom(new SingleRecipientType());
                typedReplyTo.getFrom().setMailbox(new EmailAddressType());
                typedReplyTo.getFrom().getMailbox().setEmailAddress(message.getFrom().getAddress());

                if (typedReplyTo.getSender() == null) {
                    typedReplyTo.setSender(new SingleRecipientType());
                    typedReplyTo.getSender().setMailbox(new EmailAddressType());
                    typedReplyTo.getSender().getMailbox().setEmailAddress(message.getFrom().getAddress());
                }
            }

            // Null or empty lists are skipped, so no empty recipient array is sent. Every address
            // is tagged with the SMTP routing type. The same applies to CC and BCC below.
            if (message.getTo() != null && message.getTo().size() > 0 && isDraft) {
                ArrayOfRecipientsType recipients = new ArrayOfRecipientsType();
                typedReplyTo.setToRecipients(recipients);
                for (int i = 0; i < message.getTo().size(); i++) {
                    EmailAddressType emailAddress = new EmailAddressType();
                    recipients.getMailbox().add(emailAddress);

                    emailAddress.setEmailAddress(message.getTo().get_Item(i).getAddress());
                    emailAddress.setRoutingType("SMTP");
                }
            }
            if (message.getCC() != null && message.getCC().size() > 0 && isDraft) {
                ArrayOfRecipientsType recipients = new ArrayOfRecipientsType();
                typedReplyTo.setCcRecipients(recipients);
                for (int i = 0; i < message.getCC().size(); i++) {
                    EmailAddressType emailAddress = new EmailAddressType();
                    recipients.getMailbox().add(emailAddress);

                    emailAddress.setEmailAddress(message.getCC().get_Item(i).getAddress());
                    emailAddress.setRoutingType("SMTP");
                }
            }
            if (message.getBcc() != null && message.getBcc().size() > 0 && isDraft) {
                ArrayOfRecipientsType recipients = new ArrayOfRecipientsType();
                typedReplyTo.setBccRecipients(recipients);
                for (int i = 0; i < message.getBcc().size(); i++) {
                    EmailAddressType emailAddress = new EmailAddressType();
                    recipients.getMailbox().add(emailAddress);

                    emailAddress.setEmailAddress(message.getBcc().get_Item(i).getAddress());
                    emailAddress.setRoutingType("SMTP");
                }
            }

        }

        // Only headers whose raw value is a String become extended properties. They go in the
        // InternetHeaders property set with the header name as the property name, and other value
        // types are dropped.
        ArrayList extendedProperties = new ArrayList();
        for (String key : message.getHeaders().getAllKeys()) {
            Object headerValue = message.getHeaders().get(key);
            if (ObjectConverter.isInstanceOf(headerValue, String.class)) {
                {
                    PathToExtendedFieldType pathToExtendedFieldType;
                    pathToExtendedFieldType = new PathToExtendedFieldType();
                    pathToExtendedFieldType.setDistinguishedPropertySetId(DistinguishedPropertySetType.INTERNET_HEADERS);
                    pathToExtendedFieldType.setPropertyName(key);
                    pathToExtendedFieldType.setPropertyType(MapiPropertyTypeType.STRING);

                    ExtendedPropertyType extendedPropertyType;
                    extendedPropertyType = new ExtendedPropertyType();
                    extendedPropertyType.setExtendedFieldURI(pathToExtendedFieldType);
                    extendedPropertyType.setValue((String) headerValue);

                    extendedProperties.addItem(extendedPropertyType);
                }
            }
        }
        // Properties are collected first and appended only when at least one exists.
        if (extendedProperties.size() > 0) {
            for (Object prop : extendedProperties)
                itemType.getExtendedProperty().add((ExtendedPropertyType) prop);
        }
        return itemType;
    }

    /**
     * Sends one UpdateItem for the appointment, with a SetItemField per field. Location, start,
     * end and the all-day flag are always overwritten. Subject and body are set only when the
     * arguments are non-null, and recurrence only when the appointment has a pattern.
     */
    void updateAppointment2(Appointment appointment, String subject, String htmlBody) {

        SetItemFieldType subjectSetItem = null;

        if (subject != null) {
            subjectSetItem = new SetItemFieldType();
            PathToUnindexedFieldType subjectPath = new PathToUnindexedFieldType();
            subjectSetItem.setPath(Factory.createFieldURI(subjectPath));
            subjectPath.setFieldURI(UnindexedFieldURIType.ITEM_SUBJECT);
            CalendarItemType item = new CalendarItemType();
            subjectSetItem.setCalendarItem(item);
            item.setSubject(subject);
        }

        SetItemFieldType locationSetItem = new SetItemFieldType();
        {
            PathToUnindexedFieldType location = new PathToUnindexedFieldType();
            locationSetItem.setPath(Factory.createFieldURI(location));
            location.setFieldURI(UnindexedFieldURIType.CALENDAR_LOCATION);
            CalendarItemType item = new CalendarItemType();
            locationSetItem.setCalendarItem(item);
            item.setLocation(appointment.getLocation());
        }

        SetItemFieldType startSetItem = new SetItemFieldType();
        {
            PathToUnindexedFieldType start = new PathToUnindexedFieldType();
            startSetItem.setPath(Factory.createFieldURI(start));
            start.setFieldURI(UnindexedFieldURIType.CALENDAR_START);
            CalendarItemType item = new CalendarItemType();
            startSetItem.setCalendarItem(item);
            item.setStart(ExchangeUtils.toXmlCalendar(appointment.getStartDateTime().Clone()));
        }

        SetItemFieldType endSetItem = new SetItemFieldType();
        {
            PathToUnindexedFieldType end = new PathToUnindexedFieldType();
            endSetItem.setPath(Factory.createFieldURI(end));
            end.setFieldURI(UnindexedFieldURIType.CALENDAR_END);
            CalendarItemType item = new CalendarItemType();
            endSetItem.setCalendarItem(item);
            item.setEnd(ExchangeUtils.toXmlCalendar(appointment.getEndDateTime().Clone()));
        }

        SetItemFieldType isAllDayEventSetItem = new SetItemFieldType();
        {
            PathToUnindexedFieldType end = new PathToUnindexedFieldType();
            isAllDayEventSetItem.setPath(Factory.createFieldURI(end));
            end.setFieldURI(UnindexedFieldURIType.CALENDAR_IS_ALL_DAY_EVENT);
            CalendarItemType item = new CalendarItemType();
            isAllDayEventSetItem.setCalendarItem(item);
            // The all-day state is bit 0x1 of the appointment flags. For example, flags 3 gives
            // true and flags 2 gives false.
            item.setIsAllDayEvent((appointment.getFlags() & 0x1) == 0x1);
        }

        SetItemFieldType bodySetItem = null;

        if (htmlBody != null) {
            bodySetItem = new SetItemFieldType();
            PathToUnindexedFieldType body = new PathToUnindexedFieldType();
            bodySetItem.setPath(Factory.createFieldURI(body));
            body.setFieldURI(UnindexedFieldURIType.ITEM_BODY);
            CalendarItemType item = new CalendarItemType();
            bodySetItem.setCalendarItem(item);
            BodyType b = new BodyType();
            // The body is always sent as HTML, so htmlBody must already be HTML markup.
            b.setBodyType(BodyTypeType.HTML);
            item.setBody(b);
            b.setValue(htmlBody);
        }

        SetItemFieldType recurrenceSetItem = null;

        if (toCalendarPattern(appointment.getRecurrence()) != null) {
            recurrenceSetItem = new SetItemFieldType();
            PathToUnindexedFieldType recurrence = new PathToUnindexedFieldType();
            recurrenceSetItem.setPath(Factory.createFieldURI(recurrence));
            recurrence.setFieldURI(UnindexedFieldURIType.CALENDAR_RECURRENCE);
            CalendarItemType item = new CalendarItemType();
            recurrenceSetItem.setCalendarItem(item);
            item.setRecurrence(toRecurrence(appointment));
        }

        ItemChangeType itemChange = new ItemChangeType();
        {
            // The server item id is looked up by the appointment's unique id. If nothing matches,
            // this throws before any update request is sent.
            CalendarItemType calendarItem = findCalendarItem(appointment.getUniqueId());
            itemChange.setItemId((calendarItem != null) ? calendarItem.getItemId() : null);
            if (itemChange.getItemId() == null) {
                throw new ExchangeException("Can not find appointment for update");
            }
            NonEmptyArrayOfItemChangeDescriptionsType updates = new NonEmptyArrayOfItemChangeDescriptionsType();
            itemChange.setUpdates(updates);
            // Entries are appended in this order, and the recurrence entry is added only when a
            // pattern exists.
            java.util.List items = updates.getAppendToItemFieldOrSetItemFieldOrDeleteItemField();
            items.add(subjectSetItem);
            items.add(locationSetItem);
            items.add(startSetItem);
            items.add(endSetItem);
            items.add(bodySetItem);
            items.add(isAllDayEventSetItem);
            if (toCalendarPattern(appointment.getRecurrence()) != null) {
                items.add(recurrenceSetItem);
            }
        }

        UpdateItemType uit = new UpdateItemType();
        uit.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
        uit.setMessageDisposition(MessageDispositionType.SEND_AND_SAVE_COPY);
        // Attendees are sent updated invitations or cancellations, and a copy is kept.
        uit.setSendMeetingInvitationsOrCancellations(CalendarItemUpdateOperationType.SEND_TO_ALL_AND_SAVE_COPY);
        uit.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
        NonEmptyArrayOfItemChangesType itemChanges = new NonEmptyArrayOfItemChangesType();
        itemChanges.getItemChange().add(itemChange);
        uit.setItemChanges(itemChanges);
        ExchangeSoapClient client = createRequestContext();

        UpdateItemResponseType uir = client.updateItem(uit);

        // Only the first response message is read. Any class other than Success throws with the
        // server's message text.
        JAXBElement<ItemInfoResponseMessageType> iirmt = (JAXBElement<ItemInfoResponseMessageType>) uir.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0);
        ItemInfoResponseMessageType result = iirmt.getValue();
        if (result.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(result.getMessageText());
        }

    }

    /**
     * Searches only the top level of the default Calendar folder, with all properties returned.
     * Returns null when the call fails or finds nothing, instead of throwing. When several items
     * match, only the first is returned.
     */
    CalendarItemType findCalendarItem(String globalId) {
        FindItemType fit = new FindItemType();
        {
            fit.setTraversal(ItemQueryTraversalType.SHALLOW);
            ItemResponseShapeType irs = new ItemResponseShapeType();
            irs.setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
            fit.setItemShape(irs);
            DistinguishedFolderIdType distFolderId = new DistinguishedFolderIdType();
            distFolderId.setId(DistinguishedFolderIdNameType.CALENDAR);
            {
                NonEmptyArrayOfBaseFolderIdsType parrentFolderIds = new NonEmptyArrayOfBaseFolderIdsType();
                parrentFolderIds.getFolderIdOrDistinguishedFolderId().add(distFolderId);
                fit.setParentFolderIds(parrentFolderIds);

                // Only items whose meeting property 3 equals the value derived from the unique id
                RestrictionType rt = new RestrictionType();
                {
                    IsEqualToType cr = new IsEqualToType();
                    {
                        PathToExtendedFieldType epfl = new PathToExtendedFieldType();
                        epfl.setDistinguishedPropertySetId(DistinguishedPropertySetType.MEETING);
                        epfl.setPropertyId(3);
                        epfl.setPropertyType(MapiPropertyTypeType.BINARY);
                        cr.setPath(Factory.createExtendedFieldURI(epfl));
                        FieldURIOrConstantType c = new FieldURIOrConstantType();
                        ConstantValueType cval = new ConstantValueType();
                        cval.setValue(buildCalendarFolderId(globalId));
                        c.setConstant(cval);
                        cr.setFieldURIOrConstant(c);

                    }
                    rt.getExistsOrExcludesOrIsEqualTo().add(cr);
                }
                fit.setRestriction(rt);

            }
        }

        ExchangeSoapClient client = createRequestContext();
        FindItemResponseType findItemResponse = client.findItem(fit);
        JAXBElement<FindItemResponseMessageType> frmt = (JAXBElement<FindItemResponseMessageType>) findItemResponse.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0);
        FindItemResponseMessageType result = frmt.getValue();
        if (result.getResponseClass() != ResponseClassType.SUCCESS) {
            return null;
        }
        ArrayOfRealItemsType arrayOfItems = result.getRootFolder().getItems();
        if (arrayOfItems == null || arrayOfItems.getItemOrMessageOrCalendarItem() == null) {
            return null;
        }
        for (Object item : arrayOfItems.getItemOrMessageOrCalendarItem()) {
            return (CalendarItemType) item;
        }
        return null;
    }

    /**
     * Cancels the meeting by creating a CancelCalendarItem that refers to the found item. It is
     * sent and a copy saved. Throws if the appointment cannot be found on the server.
     */
    void cancelAppointmentWithMessage(Appointment appointment, String message) {
        CancelCalendarItemType ccit = new CancelCalendarItemType();
        CalendarItemType calendarItem = findCalendarItem(appointment.getUniqueId());
        ccit.setReferenceItemId((calendarItem != null) ? calendarItem.getItemId() : null);
        if (ccit.getReferenceItemId() == null) {
            throw new ExchangeException("Can not find appointment for cancel");
        }

        // A new text body is attached only when the appointment's description is non-empty. The
        // body text comes from the message argument.
        if (!StringHelper.isNullOrEmpty(appointment.getDescription()
        )) {
            BodyType b = new BodyType();
            ccit.setNewBodyContent(b);
            b.setBodyType(BodyTypeType.TEXT);
            b.setValue(message);
        }

        CreateItemType cit = new CreateItemType();
        cit.setMessageDisposition(MessageDispositionType.SEND_AND_SAVE_COPY);
        cit.setItems(new NonEmptyArrayOfAllItemsType());
        cit.getItems().getItemOrMessageOrCalendarItem().add(ccit);
        ExchangeSoapClient client = createRequestContext();
        CreateItemResponseType createItemResponse = client.createItem(cit);

        JAXBElement<ItemInfoResponseMessageType> iirmt = (JAXBElement<ItemInfoResponseMessageType>) createItemResponse.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0);
        ItemInfoResponseMessageType result = iirmt.getValue();

        // A null result counts as success. Any response code other than NoError throws with the
        // server's message text.
        if (result != null && result.getResponseCode() != ResponseCodeType.NO_ERROR) {
            throw new ExchangeException(result.getMessageText());
        }

    }

    @Override
    public void cancelAppointment(String globalId) {
        CalendarItemType calendarItem = findCalendarItem(globalId);
        CancelCalendarItemType ccit = new CancelCalendarItemType();
        ccit.setReferenceItemId((calendarItem != null) ? calendarItem.getItemId() : null);
        if (ccit.getReferenceItemId() == null) {
            throw new ExchangeException("Can not find appointment for cancel");
        }
        CreateItemType cit = new CreateItemType();
        cit.setMessageDisposition(MessageDispositionType.SEND_AND_SAVE_COPY);
        cit.setItems(new NonEmptyArrayOfAllItemsType());
        cit.getItems().getItemOrMessageOrCalendarItem().add(ccit);
        ExchangeSoapClient client = createRequestContext();
        CreateItemResponseType createItemResponse = client.createItem(cit);

        JAXBElement<ItemInfoResponseMessageType> iirmt = (JAXBElement<ItemInfoResponseMessageType>) createItemResponse.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0);
        ItemInfoResponseMessageType result = iirmt.getValue();
        if (result != null && result.getResponseCode() != ResponseCodeType.NO_ERROR) {
            throw new ExchangeException(result.getMessageText());
        }
    }

    /**
     * The calendar pattern of the appointment's first RRULE: the reverse of the pattern's
     * to*Rule. FREQ picks the pattern; COUNT, INTERVAL, UNTIL and WKST carry over; BYDAY days
     * become 1 (Sunday) to 7 (Saturday) and an ordinal of -1 (BYSETPOS too) becomes position 5;
     * the first BYMONTHDAY is the start offset and the first BYMONTH the start month. Null when
     * there is no rule or its frequency has no pattern.
     */
    static CalendarRecurrencePattern toCalendarPattern(RecurrencePattern recurrence) {
        if (recurrence == null || recurrence.getRRules().size() == 0) {
            return null;
        }
        RecurrenceRule rule = recurrence.getRRules().get_Item(0);
        int count = rule.getCount() > 0 ? rule.getCount() : 0;
        int day = rule.getByDay().size() > 0 ? (rule.getByDay().get_Item(0).getDayOfWeek() + 6) % 7 + 1 : -1;
        int position = rule.getByDay().size() > 0 ? rule.getByDay().get_Item(0).getNthOccurrence() : 0;
        if (rule.getBySetPos().size() > 0) {
            position = rule.getBySetPos().get_Item(0);
        }
        position = position == -1 ? 5 : position;

        CalendarRecurrencePattern pattern;
        switch (rule.getFrequency()) {
            case Frequency.Daily:
                pattern = new DailyRecurrencePattern(count);
                break;
            case Frequency.Weekly: {
                WeeklyRecurrencePattern weekly = new WeeklyRecurrencePattern(count);
                if (rule.getByDay().size() > 0) {
                    int[] days = new int[rule.getByDay().size()];
                    for (int i = 0; i < days.length; i++) {
                        days[i] = (rule.getByDay().get_Item(i).getDayOfWeek() + 6) % 7 + 1;
                    }
                    weekly.setStartDays(days);
                }
                pattern = weekly;
                break;
            }
            case Frequency.Monthly: {
                MonthlyRecurrencePattern monthly = new MonthlyRecurrencePattern();
                monthly.setOccurs(count);
                if (rule.getByMonthDay().size() > 0) {
                    monthly.setStartOffset(rule.getByMonthDay().get_Item(0));
                }
                if (day != -1) {
                    monthly.setStartDay(day);
                    if (position > 0) {
                        monthly.setStartPosition(position);
                    }
                }
                pattern = monthly;
                break;
            }
            case Frequency.Yearly: {
                YearlyRecurrencePattern yearly = new YearlyRecurrencePattern();
                yearly.setOccurs(count);
                if (rule.getByMonth().size() > 0) {
                    yearly.setStartMonth(rule.getByMonth().get_Item(0));
                }
                if (rule.getByMonthDay().size() > 0) {
                    yearly.setStartOffset(rule.getByMonthDay().get_Item(0));
                }
                if (day != -1) {
                    yearly.setStartDay(day);
                    if (position > 0) {
                        yearly.setStartPosition(position);
                    }
                }
                pattern = yearly;
                break;
            }
            default:
                return null;
        }
        if (rule.getInterval() > 0) {
            pattern.setInterval(rule.getInterval());
        }
        if (DateTime.op_Inequality(rule.getUntilDateTime(), DateTime.MaxValue)) {
            pattern.setEndDate(rule.getUntil());
        }
        pattern.setWeekStart(rule.getWeekStart() + 1);
        return pattern;
    }

    /**
     * Builds the EWS recurrence from the appointment's pattern and picks one range type. An until
     * date wins over an occurrence count. When neither is set, the series has no end. Every range
     * starts at the appointment's start date.
     */
    RecurrenceType toRecurrence(Appointment appointment) {
        CalendarRecurrencePattern pattern = toCalendarPattern(appointment.getRecurrence());
        RecurrenceType rt = new RecurrenceType();
        setRecurrencePattern(rt, toRecurrencePattern(pattern));

        // DateTime.MinValue marks "no until date".
        if (DateTime.op_Inequality( pattern.getEndDateValue(), DateTime.MinValue)) {
            EndDateRecurrenceRangeType erl = new EndDateRecurrenceRangeType();
            erl.setEndDate(ExchangeUtils.toXmlCalendarViaDate(pattern.getEndDateValue().Clone()));
            erl.setStartDate(ExchangeUtils.toXmlCalendarViaDate(appointment.getStartDateTime().Clone()));
            rt.setEndDateRecurrence(erl);
        } else if (pattern.getOccurs() != 0) {
            NumberedRecurrenceRangeType nr = new NumberedRecurrenceRangeType();
            nr.setStartDate(ExchangeUtils.toXmlCalendarViaDate(appointment.getStartDateTime().Clone()));
            nr.setNumberOfOccurrences(pattern.getOccurs());
            rt.setNumberedRecurrence(nr);
        } else if (DateTime.op_Equality( pattern.getEndDateValue(), DateTime.MinValue)) {
            NoEndRecurrenceRangeType er = new NoEndRecurrenceRangeType();
            er.setStartDate(ExchangeUtils.toXmlCalendarViaDate(appointment.getStartDateTime().Clone()));
            rt.setNoEndRecurrence(er);
        }

        return rt;
    }

    /**
     * Stores the pattern in the RecurrenceType field that matches its runtime type. A null or
     * unlisted pattern type sets no pattern.
     */
    void setRecurrencePattern(RecurrenceType rt, RecurrencePatternBaseType patternBase) {

        if (patternBase instanceof AbsoluteMonthlyRecurrencePatternType) {
            rt.setAbsoluteMonthlyRecurrence((AbsoluteMonthlyRecurrencePatternType) patternBase);
        } else if (patternBase instanceof AbsoluteYearlyRecurrencePatternType) {
            rt.setAbsoluteYearlyRecurrence((AbsoluteYearlyRecurrencePatternType) patternBase);
        } else if (patternBase instanceof DailyRecurrencePatternType) {
            rt.setDailyRecurrence((DailyRecurrencePatternType) patternBase);
        } else if (patternBase instanceof RelativeMonthlyRecurrencePatternType) {
            rt.setRelativeMonthlyRecurrence((RelativeMonthlyRecurrencePatternType) patternBase);
        } else if (patternBase instanceof RelativeYearlyRecurrencePatternType) {
            rt.setRelativeYearlyRecurrence((RelativeYearlyRecurrencePatternType) patternBase);
        } else if (patternBase instanceof WeeklyRecurrencePatternType) {
            rt.setWeeklyRecurrence((WeeklyRecurrencePatternType) patternBase);
        }
    }

	// Recurrence Pattern Helpers
	RecurrencePatternBaseType toRecurrencePattern(CalendarRecurrencePattern p) {
		RecurrencePatternBaseType result;
		// The first matching type wins. Unmatched subclasses throw.
		if (ObjectConverter.isInstanceOf(p, YearlyRecurrencePattern.class))
			result = toYearlyPattern((YearlyRecurrencePattern)p);
		else if (ObjectConverter.isInstanceOf(p, MonthlyRecurrencePattern.class))
			result = toMonthlyPattern((MonthlyRecurrencePattern)p);
		else if (ObjectConverter.isInstanceOf(p, WeeklyRecurrencePattern.class))
			result = toWeeklyPattern((WeeklyRecurrencePattern)p);
		else if (ObjectConverter.isInstanceOf(p, DailyRecurrencePattern.class))
			result = toDailyPattern((DailyRecurrencePattern)p);
		else if (ObjectConverter.isInstanceOf(p, TaskRegeneratingPattern.class))
			result = toRegeneratingPattern((TaskRegeneratingPattern)p);
		else
			throw new AsposeException("Unknown recurrence pattern");
		return result;
	}

	RecurrencePatternBaseType toDailyPattern(DailyRecurrencePattern p) {
		DailyRecurrencePatternType dp = new DailyRecurrencePatternType();
		int i = p.getInterval();
		// -1 means unset and is sent as 1. Every other value, including 0, passes through
		// unchanged.
		dp.setInterval(i != -1 ? p.getInterval() : 1);
		return dp;
	}

	DayOfWeekType toDayOfWeek(int type)
	{
		// Codes 1 to 10 are accepted, and anything else, including 0, throws. Relative patterns
		// rely on this for their start day.
		switch (type)
		{
		case 0x0001: return DayOfWeekType.MONDAY;
		case 0x0002: return DayOfWeekType.TUESDAY;
		case 0x0003: return DayOfWeekType.WEDNESDAY;
		case 0x0004: return DayOfWeekType.THURSDAY;
		case 0x0005: return DayOfWeekType.FRIDAY;
		case 0x0006: return DayOfWeekType.SATURDAY;
		case 0x0007: return DayOfWeekType.SUNDAY;
		case 0x0008: return DayOfWeekType.DAY;
		case 0x0009: return DayOfWeekType.WEEKDAY;
		case 0x000A: return DayOfWeekType.WEEKEND_DAY;
		}

		throw new IllegalArgumentException("type");
	}

	RecurrencePatternBaseType toMonthlyPattern(MonthlyRecurrencePattern p) {
		int i;

		// A start offset of 0 means a relative "nth weekday" pattern. Any other value is sent as
		// the day of the month.
		if (p.getStartOffset() == 0) {
			// relative monthly pattern
			RelativeMonthlyRecurrencePatternType rp = new RelativeMonthlyRecurrencePatternType();
			i = p.getInterval();
			rp.setInterval(i != -1 ? p.getInterval() : 1);
			if (p.getStartPosition() != -1)
				rp.setDayOfWeekIndex(DayOfWeekIndexType.values()[p.getStartPosition() - 1]);
			if (p.getStartDay() != -1)
				rp.setDaysOfWeek(toDayOfWeek(p.getStartDay()));
			return rp;
		}
		else {
			// absolute monthly pattern
			AbsoluteMonthlyRecurrencePatternType ap = new AbsoluteMonthlyRecurrencePatternType();
			i = p.getInterval();
			ap.setInterval(i != -1 ? p.getInterval() : 1);
			ap.setDayOfMonth(p.getStartOffset());
			return ap;
		}

	}

	RecurrencePatternBaseType toWeeklyPattern(WeeklyRecurrencePattern p) {
		int i;
		WeeklyRecurrencePatternType wp = new WeeklyRecurrencePatternType();
		i = p.getInterval();
		wp.setInterval(i != -1 ? p.getInterval() : 1);
		if (p.getWeekStart() != -1)
			for (int e : p.getStartDays())
				wp.getDaysOfWeek().add(toDayOfWeek(e));
		return wp;
	}

	RecurrencePatternBaseType toYearlyPattern(YearlyRecurrencePattern p) {
		if (p.getStartOffset() == 0) {
			// relative yearly pattern
			RelativeYearlyRecurrencePatternType ry = new RelativeYearlyRecurrencePatternType();
			if (p.getStartPosition() != -1)
				ry.setDayOfWeekIndex(DayOfWeekIndexType.values()[p.getStartPosition() - 1]);
			if (p.getStartDay() != -1)
				ry.setDaysOfWeek(toDayOfWeek(p.getStartDay()));
			// Relative yearly still needs a start month. Month 1 selects the first constant, and 0
			// or anything above the enum size throws.
			ry.setMonth(MonthNamesType.values()[p.getStartMonth() - 1]);
			return ry;
		}
		else {
			// absolute yearly pattern
			AbsoluteYearlyRecurrencePatternType yp = new AbsoluteYearlyRecurrencePatternType();
			yp.setDayOfMonth(p.getStartOffset());
			yp.setMonth(MonthNamesType.values()[p.getStartMonth() - 1]);
			return yp;
		}
	}

	RecurrencePatternBaseType toRegeneratingPattern(TaskRegeneratingPattern p)
	{
		RegeneratingPatternBaseType result = null;
		switch (p.getRegeneratingType())
		{
		case 0: result = new DailyRegeneratingPatternType(); break;
		case 1: result = new WeeklyRegeneratingPatternType(); break;
		case 2: result = new MonthlyRegeneratingPatternType(); break;
		case 3: result = new YearlyRegeneratingPatternType(); break;
		// Unknown regenerating types return null instead of throwing, so toRecurrencePattern can
		// return null too.
		default: return null;
		}

		result.setInterval(p.getInterval());
		return result;

	}

	void createAppointment2(AttachmentCollection attachments, Appointment a, String subject, String
			body, BodyTypeType bodyType)
	{
		createAppointment2(attachments, a, subject, body, bodyType, null);
	}

	/**
	 * Creates the appointment in the folder (the Calendar folder when folderUri is null).
	 */
	void createAppointment2(AttachmentCollection attachments, Appointment a, String subject, String
			body, BodyTypeType bodyType, String folderUri)
	{
		if (a == null) {
			throw new ArgumentNullException("appointment");
		}

		if (a.getOrganizer() == null) {
			throw new ArgumentException("appointment.Organizer");
		}

		TimeZoneInfo zone = a.getStartTimeZoneInfo();
		if (zone == null) {
			zone = TimeZoneRegistry.getLocalZone();
		}

		// compute meeting time zone
		DateTime start = new DateTime(a.getStartDateTime().getTicks(), a.getStartDateTime().getKind() == DateTimeKind.Utc ? DateTimeKind.Utc : DateTimeKind.Local);
		DateTime end = new DateTime(a.getEndDateTime().getTicks(), a.getEndDateTime().getKind() == DateTimeKind.Utc ? DateTimeKind.Utc : DateTimeKind.Local);

		DateTime utcDate = zone.toUtc(start.Clone()).Clone();
		// Offset of the zone at the appointment start, taken as local start minus UTC. For
		// example, 10:00 local in a UTC+2 zone gives 08:00 UTC and a base offset of +2h.
		TimeSpan baseOffset = DateTime.op_Subtraction(a.getStartDateTime(), utcDate).Clone();

		// create calendar item
		CalendarItemType c = new CalendarItemType();
		c.setItemClass("IPM.Appointment");
		c.setSubject(subject);
		c.setBody(new BodyType());
		c.getBody().setValue(body);
		c.getBody().setBodyType(bodyType);
		c.setStart(EwsUtils.convertToXmlCalendar(start, zone));
		c.setEnd(EwsUtils.convertToXmlCalendar(end, zone));
		c.setMeetingTimeZone(new TimeZoneType());
		c.getMeetingTimeZone().setBaseOffset(EwsUtils.toDuration(baseOffset, true));
		c.getMeetingTimeZone().setTimeZoneName(zone.getName());
		c.setLocation(a.getLocation());

		// set IsAllDayEvent property
		if ((a.getFlags() & 1) == 1) {
			c.setIsAllDayEvent(true);
		}

		// The generated id is written back to the appointment, so the caller sees the same UID
		// that is encoded below.
		a.setUniqueId(StringHelper.isNullOrEmpty(a.getUniqueId()) ? Guid.newGuid().toString() : a.getUniqueId());

		// GlobalAppointmentId
		String val = a.getUniqueId();

		ExtendedPropertyType ep = new ExtendedPropertyType();
		PathToExtendedFieldType pep = new PathToExtendedFieldType();
		pep.setPropertyId(3);
		pep.setDistinguishedPropertySetId(DistinguishedPropertySetType.MEETING);
		pep.setPropertyType(MapiPropertyTypeType.BINARY);
		ep.setExtendedFieldURI(pep);
		ep.setValue(buildCalendarFolderId(val)); //encode UID
		// add extended property
		c.getExtendedProperty().add(ep);

		NonEmptyArrayOfAttendeesType attendees = new NonEmptyArrayOfAttendeesType();
		// All attendees are sent as required. An appointment without attendees still gets an empty
		// array.
		c.setRequiredAttendees(attendees);

		// fill required attendees info
		for (MailAddress address : a.getAttendees()) {
			AttendeeType at = new AttendeeType();
			at.setMailbox(new EmailAddressType());
			at.getMailbox().setEmailAddress(address.getAddress());
			attendees.getAttendee().add(at);
		}

		// fill recurrence info
		if (toCalendarPattern(a.getRecurrence()) != null) {
			c.setRecurrence(toRecurrence(a));
		}

		// fill post request
		CreateItemType request = new CreateItemType();
		request.setSendMeetingInvitations(CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY);
		request.setSavedItemFolderId(new TargetFolderIdType());
		DistinguishedFolderIdType df = new DistinguishedFolderIdType();
		df.setId(DistinguishedFolderIdNameType.CALENDAR);
		request.getSavedItemFolderId().setDistinguishedFolderId(df);
		if (folderUri != null) {
			request.getSavedItemFolderId().setDistinguishedFolderId(null);
			request.getSavedItemFolderId().setFolderId(parseFolderIdUri(folderUri));
		}
		request.setItems(new NonEmptyArrayOfAllItemsType());
		request.getItems().getItemOrMessageOrCalendarItem().add(c);

		// With attachments, the item is only saved and no invitations go out at creation. The
		// attachments are added next and then updateAppointment2 runs, so this replaces the value
		// set above.
		request.setSendMeetingInvitations(attachments == null || attachments.size() == 0 ?
				CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY :
				CalendarItemCreateOrDeleteOperationType.SEND_TO_NONE);
		request.setMessageDisposition(attachments == null || attachments.size() == 0 ?
				MessageDispositionType.SEND_AND_SAVE_COPY :
				MessageDispositionType.SAVE_ONLY);
		CreateItemResponseType response = createRequestContext().createItem(request);

		// Only the first response message is checked, which matches the single item in the
		// request.
		if (EwsUtils.getResponseMessage(response, 0).getResponseClass() == ResponseClassType.ERROR) {
			throw new ExchangeException(EwsUtils.getResponseMessage(response, 0).getMessageText());
		}

		// Add and update attachments in appoinment.
		if (attachments != null && attachments.size() != 0) {

			// Use new item id.
			ItemInfoResponseMessageType createResponse = (ItemInfoResponseMessageType) EwsUtils.getResponseMessage(response, 0);

			ItemIdType itemType = new ItemIdType();
			// Id and change key of the new item are needed to attach files to it.
			itemType.setId((createResponse.getItems().getItemOrMessageOrCalendarItem().get(0))
					.getItemId().getId());
			itemType.setChangeKey((createResponse.getItems().getItemOrMessageOrCalendarItem().get(0))
					.getItemId().getChangeKey());

			CreateAttachmentType createAttachment = new CreateAttachmentType();
			createAttachment.setParentItemId(itemType);

			com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAttachmentsType attachmentType =
					new NonEmptyArrayOfAttachmentsType();
			createAttachment.setAttachments(attachmentType);

			// Create request for each attachment.
			for (Attachment attachment : attachments) {
				FileAttachmentType att = new FileAttachmentType();
				MemoryStream memoryStream = new MemoryStream();
				// The stream is disposed even if writeTo throws.
				try {
					attachment.saveTo(memoryStream);
					memoryStream.seek(0L, 0);
					att.setContent(memoryStream.toArray());
				} finally {
					if (memoryStream != null) {
						memoryStream.dispose();
					}
				}
				att.setName(attachment.getName());
				attachmentType.getItemAttachmentOrFileAttachment().add(att);
			}

			// Add attachments to posted request.
			CreateAttachmentResponseType responseAtt = createRequestContext().createAttachment(createAttachment);

			if (EwsUtils.getResponseMessage(responseAtt, 0).getResponseClass() == ResponseClassType.ERROR) {
				throw new ExchangeException(EwsUtils.getResponseMessage(responseAtt, 0).getMessageText());
			}

			// Update appoinment with attachment id.
			updateAppointment2(a, null, null);
		}
	}

	void deleteFolderWithDisposal(String folderUri, DisposalType deleteType) {
		// Null and empty URIs are both rejected before any request is built.
		if (StringHelper.isNullOrEmpty(folderUri)) {
			throw new ArgumentNullException("folderUri", "Folder is not specified");
		}

		StringCollection folderUris = new StringCollection();
		folderUris.addItem(folderUri);

		deleteFoldersWithDisposal(folderUris, deleteType);
	}

	void deleteFoldersWithDisposal(StringCollection folderUris, DisposalType deleteType) {
		// An empty collection is not rejected here. The public overloads return early on empty
		// input instead.
		if (folderUris == null) {
			throw new ArgumentNullException("folderUris", "folderUri should not be null or emtpy.");
		}

		DeleteFolderType df = new DeleteFolderType();
		df.setDeleteType(deleteType);
		NonEmptyArrayOfBaseFolderIdsType am = new NonEmptyArrayOfBaseFolderIdsType();
		df.setFolderIds(am);

		for (int i = 0; i < folderUris.size(); i++) {
			am.getFolderIdOrDistinguishedFolderId().add(parseFolderIdUri(folderUris.get_Item(i)));
		}

		for (JAXBElement<?> item : createRequestContext().deleteFolder(df).getResponseMessages()
				.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
			ResponseMessageType r = (ResponseMessageType) item.getValue();
			// Anything but SUCCESS throws, so a WARNING response also fails the call. The first
			// failing folder stops the loop and reports its code and text.
			if (r.getResponseClass() != ResponseClassType.SUCCESS) {
				throw new ExchangeException(StringHelper.format("Delete folder failed. Response Code: {0}, MessageText: {1}",
						new Object[]{ObjectConverter.toStringValue(r.getResponseCode()), r.getMessageText()}));
			}
		}
	}

	// Deletes a folder with a soft delete.
	@Override
	public void deleteFolder(String folderUri) {
		deleteFolderWithDisposal(folderUri, DisposalType.SOFT_DELETE);
	}

	// Deletes a folder. It can delete permanently if last parameter is set.
	@Override
	public void deleteFolder(String folderUri, boolean deletePermanently) {
		// The false branch moves the folder to Deleted Items. It differs from the one-argument
		// overload, which uses SOFT_DELETE.
		deleteFolderWithDisposal(folderUri, deletePermanently ?
				DisposalType.HARD_DELETE :
				DisposalType.MOVE_TO_DELETED_ITEMS);
	}

	// Deletes the given folders with a soft delete.
	@Override
	public void deleteFolders(ExchangeFolderInfoCollection folders) {
		if (folders == null) {
			throw new ArgumentNullException("folders");
		}

		// Empty input returns without contacting the server.
		if (folders.size() == 0) {
			return;
		}

		StringCollection uriCollection = new StringCollection();
		for (ExchangeFolderInfo exchangeFolderInfo : folders)
		{
			uriCollection.addItem(exchangeFolderInfo.getUri());
		}

		deleteFolders(uriCollection);
	}

	// Deletes folders with uri collection with a soft delete.
	@Override
	public void deleteFolders(StringCollection folderUris) {
		if (folderUris == null) {
			throw new ArgumentNullException("folderUris");
		}

		if (folderUris.size() == 0) {
			return;
		}

		deleteFoldersWithDisposal(folderUris, DisposalType.SOFT_DELETE);
	}

	// Deletes the given folders. It will move folders to deleted
	// items if last parameter is not set, otherwise folders will be deleted
	// permanently.
	@Override
	public void deleteFolders(ExchangeFolderInfoCollection folders, boolean deletePermanently) {
		if (folders == null) {
			throw new ArgumentNullException("folders");
		}

		if (folders.size() == 0) {
			return;
		}

		StringCollection uriCollection = new StringCollection();
		for (ExchangeFolderInfo exchangeFolderInfo : folders)
		{
			uriCollection.addItem(exchangeFolderInfo.getUri());
		}

		deleteFolders(uriCollection, deletePermanently);
	}

	// Deletes a set of Folder from server with the specified uris.
	// Depending on the last parameter, the deleted folder system
	// will move the folder to the Deleted Items folder, or delete
	// folder permanently.
	@Override
	public void deleteFolders(StringCollection folderUris, boolean deletePermanently) {
		if (folderUris == null) {
			throw new ArgumentNullException("folderUris");
		}

		if (folderUris.size() == 0) {
			return;
		}

		deleteFoldersWithDisposal(folderUris, deletePermanently ?
				DisposalType.HARD_DELETE :
				DisposalType.MOVE_TO_DELETED_ITEMS);
	}

	// Deletes message from exchange server
	@Override
	public void deleteMessage(String messageUri) {
		// Defaults to a non-permanent delete.
		deleteMessage(messageUri, false);
	}

	// Deletes a message from server with the specified uri.
	// Depending on the last parameter, the deleted message system
	// will move the message to the Deleted Items folder, or delete
	// message permanently.
	@Override
	public void deleteMessage(String messageUri, boolean deletePermanently) {
		if (StringHelper.isNullOrEmpty(messageUri)) {
			throw new ArgumentNullException("messageUri", "messageUri should not be null or emtpy.");
		}

		StringCollection messageUris = new StringCollection();
		messageUris.addItem(messageUri);

		deleteMessages(messageUris, deletePermanently);
	}

	// Deletes messages from exchange server
	@Override
	public void deleteMessages(ExchangeMessageInfoCollection messages) {
		deleteMessages(messages, false);
	}

	// Deletes a set of Messages from server with the specified uris
	// without deleting them permanently.
	@Override
	public void deleteMessages(StringCollection messageUris) {
		deleteMessages(messageUris, false);
	}

	// Deletes a set of Messages from server with the specified uris.
	// Depending on last parameter, deleted message system
	// will move message to deleted items folder or delete
	// message permanently.
	@Override
	public void deleteMessages(ExchangeMessageInfoCollection messages, boolean deletePermanently) {
		if (messages == null) {
			throw new ArgumentNullException("messages");
		}

		StringCollection uriCollection = new StringCollection();

		for (ExchangeMessageInfo exchangeMessageInfo : messages)
		{
			// Every element must be a MessageInfoImpl or the cast throws. There is no
			// empty-collection check here, so a collection with every message skipped is passed on
			// empty.
			MessageInfoImpl messageInfoImpl = (MessageInfoImpl) exchangeMessageInfo;
			// messages in state 4 are skipped
			if (messageInfoImpl.getMessageInfoType() == 4)
				continue;
			uriCollection.addItem(messageInfoImpl.getUniqueUri());
		}

		deleteMessages(uriCollection, deletePermanently);
	}

	// Deletes messages
	@Override
	public void deleteMessages(StringCollection messageUris, boolean deletePermanently) {
		deleteMessages(messageUris, deletePermanently, 0);
	}

	/**
	 * Deletes the messages from the Exchange server.
	 * 
	 * @param messageUris
	 *            URIs of the messages to be deleted.
	 * @param deletePermanently
	 *            specify true to delete the messages permanently. Otherwise, the
	 *            messages will be moved to the DeletedItems.
	 * @param options
	 *            how meeting cancellations are sent: 0 to none, 1 only to all,
	 *            2 to all and save a copy.
	 */
	@Override
	public void deleteMessages(StringCollection messageUris, boolean deletePermanently, int options)
	{
		// A null collection throws. An empty one returns before any request context is created.
		if (messageUris == null)
		{
			throw new ArgumentNullException("messageUris");
		}
		if (messageUris.size() == 0)
		{
			return;
		}

		ExchangeSoapClient client = createRequestContext();

		com.aspose.email.system.collections.generic.List<ItemIdType> softDeleteList = new com.aspose.email.system.collections.generic.List<ItemIdType>();
		com.aspose.email.system.collections.generic.List<ItemIdType> hardDeleteList = new com.aspose.email.system.collections.generic.List<ItemIdType>();
		
		for (int i = 0; i < messageUris.size(); i++)
		{
			String uri = messageUris.get_Item(i);
			ItemIdType itemId;
			boolean hasChangeKey;
			{
				ItemIdType[] tempRefParam = new ItemIdType[1];
				// When tryParseItemUri returns true, the parsed id skips the first request and
				// goes straight to the one that sets AffectedTaskOccurrences. Otherwise the raw
				// URI string is used as the item Id.
				hasChangeKey = tryParseItemUri(uri, tempRefParam);
				itemId = tempRefParam[0];
			}
			if (hasChangeKey)
			{
				hardDeleteList.addItem(itemId);
			}
			else
			{
				itemId = new ItemIdType();
				itemId.setId(uri);
				softDeleteList.addItem(itemId);
			}
		}
		
		if (softDeleteList.size() > 0)
		{
			DeleteItemType softDeleteReq = new DeleteItemType();
			softDeleteReq.setDeleteType(deletePermanently ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);
			NonEmptyArrayOfBaseItemIdsType softDeleteItemIds = new NonEmptyArrayOfBaseItemIdsType();
			softDeleteItemIds.getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().addAll(softDeleteList);
			softDeleteReq.setItemIds(softDeleteItemIds);
			
			CalendarItemCreateOrDeleteOperationType sendType;
			// options is only read when at least one URI went to softDeleteList. If every URI
			// parsed, a value outside 0..2 is not rejected, and the second request carries no
			// meeting-cancellation setting.
			switch (options)
			{
				case 0:
					sendType = CalendarItemCreateOrDeleteOperationType.SEND_TO_NONE;
					break;
				case 1:
					sendType = CalendarItemCreateOrDeleteOperationType.SEND_ONLY_TO_ALL;
					break;
				case 2:
					sendType = CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY;
					break;
				default:
					throw new IllegalArgumentException("options = " + options);
			}
			softDeleteReq.setSendMeetingCancellations(sendType);
			DeleteItemResponseType softDeleteResp = client.deleteItem(softDeleteReq);
			for (int i = 0; i < softDeleteResp.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size(); i++)
			{
				ResponseMessageType respMessage = (ResponseMessageType) softDeleteResp.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(i).getValue();
				// Response i is paired with softDeleteList item i. This relies on the server
				// answering one message per requested id, in request order.
				ItemIdType id = softDeleteList.get_Item(i);
				
				if (respMessage.getResponseClass() != ResponseClassType.SUCCESS)
				{
					// Items that need AffectedTaskOccurrences are retried in the second request.
					if (respMessage.getResponseCode() == ResponseCodeType.ERROR_AFFECTED_TASK_OCCURRENCES_REQUIRED)
					{
						// Items that need AffectedTaskOccurrences are queued on hardDeleteList.
						// That list is only sent after this loop, so the second request must stay
						// below the first for these items to be retried.
						hardDeleteList.addItem(id);
					}
					else
					{
						// Any other failure throws at once. Items in this batch that succeeded are
						// already deleted, and the second request is never sent.
						throw new ExchangeException(StringHelper.format("DeleteMessage failed. Response Code: {0}, MessageText: {1}", 
								ObjectFormatter.format(respMessage.getResponseCode()), respMessage.getMessageText()));
					}
				}
			}
		}
	
		if (hardDeleteList.size() > 0)
		{
			DeleteItemType hardDeleteReq = new DeleteItemType();
			hardDeleteReq.setDeleteType(deletePermanently ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);
			// This uses the same disposal as the first request, plus ALL_OCCURRENCES.
			hardDeleteReq.setAffectedTaskOccurrences(AffectedTaskOccurrencesType.ALL_OCCURRENCES);
			NonEmptyArrayOfBaseItemIdsType softDeleteItemIds = new NonEmptyArrayOfBaseItemIdsType();
			softDeleteItemIds.getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().addAll(hardDeleteList);
			hardDeleteReq.setItemIds(softDeleteItemIds);
			DeleteItemResponseType hardDeleteResp =  client.deleteItem(hardDeleteReq);
			for (JAXBElement respMessage : hardDeleteResp.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage())
			{
				ResponseMessageType msgInfo = (ResponseMessageType)respMessage.getValue();
				if (msgInfo.getResponseClass() != ResponseClassType.SUCCESS)
				{
					throw new ExchangeException(StringHelper.format("DeleteMessage failed. Response Code: {0}, MessageText: {1}", 
							ObjectFormatter.format(msgInfo.getResponseCode()), msgInfo.getMessageText()));
				}
			}
		}
	}

	/**
	 * Retrieves the MIME representation of an e-mail message from the server.
	 *
	 * @param messageUri
	 *            URI to an e-mail in the server.
	 * @param extendedProperties
	 *            list of extended properties to be retrieved
	 */
	@Override
	public MailMessage fetchMessage(String messageUri, String[] extendedProperties)
	{
		
		// An empty URI is rejected here, before any request is built.
		if (StringHelper.isNullOrEmpty(messageUri)){
			throw new ArgumentException("messageUri should not be null or emtpy.");
		}
			
		GetItemType getItemReq = new GetItemType();

		ItemIdType id = new ItemIdType();
		id.setId(messageUri);

		NonEmptyArrayOfBaseItemIdsType ids = new NonEmptyArrayOfBaseItemIdsType();
		ids.getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(id);
		getItemReq.setItemIds(ids);

		getItemReq.setItemShape(new ItemResponseShapeType());
		getItemReq.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		getItemReq.getItemShape().setIncludeMimeContent(true);

		// For each requested name, one PUBLIC_STRINGS path is added per MAPI property type, except
		// ERROR, OBJECT, OBJECT_ARRAY and NULL. So two names give twice as many paths as there are
		// usable types, and the server returns only the ones that exist.
		if (extendedProperties != null && extendedProperties.length > 0)
		{
			MapiPropertyTypeType[] values = MapiPropertyTypeType.values();
			NonEmptyArrayOfPathsToElementType path = new NonEmptyArrayOfPathsToElementType();
			getItemReq.getItemShape().setAdditionalProperties(path);
			for (String propertyName : extendedProperties)
			{
				for (MapiPropertyTypeType val: values)
				{
					switch (val)
					{
						case ERROR: case OBJECT:case OBJECT_ARRAY:case NULL:
							break;
						default:					
							PathToExtendedFieldType extendedField = new PathToExtendedFieldType();
							extendedField.setDistinguishedPropertySetId(DistinguishedPropertySetType.PUBLIC_STRINGS);
							extendedField.setPropertyType(val);
							extendedField.setPropertyName(propertyName);
							path.getPath().add(Factory.createExtendedFieldURI(extendedField));
							break;
					}
				}
			}
		}
		ExchangeSoapClient obj = createRequestContext();

		ItemInfoResponseMessageType responseMessage;
		GetItemResponseType getItemResp = obj.getItem(getItemReq);
		java.util.List<JAXBElement<? extends ResponseMessageType>> msgs = getItemResp.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage();
		// Only one id was sent, so only the first response message is checked.
		if (((ResponseMessageType)msgs.get(0).getValue()).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format("Cannot fetch the message item\r\n{0}\r\n{1}", 
					ObjectFormatter.format(((ResponseMessageType)msgs.get(0).getValue()).getResponseCode()),
					((ResponseMessageType)msgs.get(0).getValue()).getMessageText()));
		}
		responseMessage = (ItemInfoResponseMessageType)msgs.get(0).getValue();

		MessageType msg = null;
		PostItemType postItem = null;
		// Only MessageType and PostItemType carry the MIME content read here. Any other item type
		// leaves mime null and ends in the exception below.
		if (responseMessage.getItems().getItemOrMessageOrCalendarItem().get(0) instanceof MessageType)
			msg = (MessageType) responseMessage.getItems().getItemOrMessageOrCalendarItem().get(0);
		if (responseMessage.getItems().getItemOrMessageOrCalendarItem().get(0) instanceof PostItemType)
			postItem = (PostItemType) responseMessage.getItems().getItemOrMessageOrCalendarItem().get(0);
		MimeContentType mime = null;
		if (msg != null)
		{
			mime = msg.getMimeContent();
		}
		else if (postItem != null)
		{
			mime = postItem.getMimeContent();
		}
		if (mime == null)
		{
			throw new ExchangeException("Cannot fetch the message content");
		}

		MailMessage result;
		MemoryStream ms = new MemoryStream();
		try
		{
			// The MIME content arrives as base64 text and is decoded into the stream before the
			// import.
			byte[] mimeBytes = Convert.fromBase64String(mime.getValue()); ms.write(mimeBytes, 0, mimeBytes.length); ms.seek(0, 0);
			result = MailMessage.loadFromStream(ms);
			// Internet headers from the item are applied after the MIME import. Entries that are
			// null or have an empty name are skipped.
			NonEmptyArrayOfInternetHeadersType internetHeaders = responseMessage.getItems().getItemOrMessageOrCalendarItem().get(0).getInternetMessageHeaders();
			if ((internetHeaders != null) && (internetHeaders.getInternetMessageHeader() != null) && (internetHeaders.getInternetMessageHeader().size() > 0))
			{
				for (InternetHeaderType internetHeader : internetHeaders.getInternetMessageHeader())
				{
					if ((internetHeader == null) || StringHelper.isNullOrEmpty(internetHeader.getHeaderName()))
					{
						continue;
					}

					result.getHeaders().set_Item(internetHeader.getHeaderName(), internetHeader.getValue());
				}
			}
		}
		finally
		{
			if (ms != null)
			{
				ms.dispose();
			}
		}
		
		// Extended properties are stored as headers named by their property name. A single value
		// is stored as is. Multiple values are joined with commas, so "a" and "b" become "a,b",
		// and a values element with no list gives an empty string.
		java.util.List<ExtendedPropertyType> lst = responseMessage.getItems().getItemOrMessageOrCalendarItem().get(0).getExtendedProperty();
		if (lst != null)
		{
			for (ExtendedPropertyType e : lst)
			{
				if (e.getValue() != null)
				{
					result.getHeaders().set_Item(e.getExtendedFieldURI().getPropertyName(), e.getValue());
				}
				else if (e.getValues() != null)
				{
					NonEmptyArrayOfPropertyValuesType ele = e.getValues();
					
					// join with ","
					TextBuilder sb = new TextBuilder();
					if (ele.getValue() != null)
					{
						for (String vv : ele.getValue())
						{
							if (sb.length() > 0)
							{
								sb.append(",");
							}
							sb.append(vv);
						}
					}
					
					result.getHeaders().set_Item(e.getExtendedFieldURI().getPropertyName(), sb.toString());
				}
			}
		}
		
		if (msg != null)
			result.isDraft(msg.isIsDraft() != null && msg.isIsDraft());
		return result;
	}

	/**
	 * Retrieves the MIME representation of given e-mail messages from the server.
	 *
	 * @param messageInfos
	 *            infos of the e-mails in the server.
	 */
	@Override
	public MailMessageCollection fetchMessages(ExchangeMessageInfoCollection messageInfos)
	{
		
		if (messageInfos == null){
			
			throw new ArgumentNullException("messageInfos");
			
		}
		
		// An empty collection returns an empty result without contacting the server.
		if (messageInfos.size() == 0)
		{
			return new MailMessageCollection();
		}
		
		StringCollection messageUris = new StringCollection();
		for (ExchangeMessageInfo messageInfo : messageInfos)
		{
			// Each info contributes its unique URI, in collection order.
			messageUris.addItem(messageInfo.getUniqueUri());
		}
		
		return fetchMessages(messageUris);
	}

	@Override
	public MailMessageCollection fetchMessages(StringCollection messageUris)
	{
		
		if (messageUris == null){
			throw new ArgumentNullException("messageUris");
		}
		
		// An empty collection returns an empty result without building a request.
		if (messageUris.size() == 0)
		{
			return new MailMessageCollection();
		}
		
		GetItemType getItemReq = new GetItemType();
		
		NonEmptyArrayOfBaseItemIdsType ids = new NonEmptyArrayOfBaseItemIdsType();
		getItemReq.setItemIds(ids);

		for (int i = 0; i < messageUris.size(); i++)
		{
			ItemIdType id = new ItemIdType();
			id.setId(messageUris.get_Item(i));
			ids.getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(id);
		}
		
		PathToUnindexedFieldType mimePath = new PathToUnindexedFieldType();
		mimePath.setFieldURI(UnindexedFieldURIType.ITEM_MIME_CONTENT);

		getItemReq.setItemShape(new ItemResponseShapeType());
		getItemReq.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		NonEmptyArrayOfPathsToElementType additionalProperties = new NonEmptyArrayOfPathsToElementType();
		getItemReq.getItemShape().setAdditionalProperties(additionalProperties);
		// MIME content is requested explicitly, in addition to the AllProperties base shape.
		additionalProperties.getPath().add(Factory.createFieldURI(mimePath));

		ExchangeSoapClient obj = createRequestContext();
		GetItemResponseType getItemResp = obj.getItem(getItemReq);
		
		MailMessageCollection result =new MailMessageCollection();		
		
		for (JAXBElement<? extends ResponseMessageType> respMessage : getItemResp.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage())
		{
			ItemInfoResponseMessageType respItem = (ItemInfoResponseMessageType)respMessage.getValue();
			// The first failed response throws, and messages already converted in this call are
			// dropped.
			if (respItem.getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw new ExchangeException(StringHelper.format("Fetching messages failed. Response Code: {0}, MessageText: {1}", 
						ObjectFormatter.format(respItem.getResponseCode()), respItem.getMessageText()));
			}
			
			// A successful response with no items adds nothing, so the result can hold fewer
			// entries than messageUris.
			if (respItem.getItems().getItemOrMessageOrCalendarItem() != null)
			{
				for (ItemType msg : respItem.getItems().getItemOrMessageOrCalendarItem())
				{
					result.addItem(toMailMessage(msg));
				}
			}
		}
				
		return result;
	}

	/**
	 * The id is prefixed with its length so the boundary between id and change key can be found
	 * again. For example, id "abc" with change key "XY" gives "3:abcXY".
	 */
	static String formatFolderId(FolderIdType fid)
	{
		return StringHelper.format("{0}:{1}{2}",					
				ObjectFormatter.format(Integer.valueOf(fid.getId().length())),
				fid.getId(),
				fid.getChangeKey());
	}

    /**
     * Returns the size of the mailbox contents.
     */
    @Override
    public long getMailboxSize()
    {
        // A null mailbox is passed on to loadFolderUris unchanged.
        return this.getMailboxSize(null);
    }

    @Override
    public long getMailboxSize(String mailbox)
    {
        long fd = 0;
        // These single-element arrays act as out parameters. loadFolderUris fills folderSize[0]
        // with the size it computes.
        MailboxFolderInfo[] folders = new MailboxFolderInfo[] { null };
        long[] folderSize = new long[] { fd };
        loadFolderUris(mailbox, folders, folderSize);

        return folderSize[0];
    }

	/**
	 * Find Exchange items at the given URI.
	 *
	 */
	@Override
	public ExchangeMessageInfoCollection findMessages(String uri)
	{
		if (StringHelper.isNullOrEmpty(uri))
		{
			throw new ArgumentException("uri should not be null or empty.");
		}

		ExchangeMessageInfoCollection infos = new ExchangeMessageInfoCollection();
    	// Unlike the list methods, this passes false as the third argument to loadMessages.
    	fillMessagesPaged(infos, uri, false, -1, 0);

		return infos;
	}

	/**
	 * List messages in a public folder.
     */
	@Override
	public ExchangeMessageInfoCollection listMessagesFromPublicFolder(String folderUri)
	{
		ExchangeMessageInfoCollection messageInfoCollection = new ExchangeMessageInfoCollection();
		// folderUri is not checked for null or empty here, unlike listFolderMessagesByOption.
		fillMessagesPaged(messageInfoCollection, folderUri, true, -1, 0);

		return messageInfoCollection;
	}

	/**
	 * List messages in a public folder.
	 */
	@Override
	public ExchangeMessageInfoCollection listMessagesFromPublicFolder(ExchangeFolderInfo folder)
	{
		ExchangeMessageInfoCollection messageInfoCollection = new ExchangeMessageInfoCollection();
		// A null folder throws from folder.getUri() before any request is made.
		fillMessagesPaged(messageInfoCollection, folder.getUri(), true, -1, 0);

		return messageInfoCollection;
	}

	@Override
	public ExchangeMessageInfoCollection listMessagesByOption(String folder, int options)
	{
		return this.listFolderMessagesByOption(folder, options);
	}

	public ExchangeMessageInfoCollection listFolderMessagesByOption(String folderUri, int options)
	{
		if (StringHelper.isNullOrEmpty(folderUri))
		{
			throw new ArgumentException("folder should not be null or empty.");
		}

		ExchangeMessageInfoCollection infos = new ExchangeMessageInfoCollection();
    	fillMessagesPaged(infos, folderUri, true, -1, options);

		return infos;
	}

	@Override
	public ExchangeMessageInfoCollection listMessages(String folder, int maxNumberOfMessages, int options)
	{
		if (StringHelper.isNullOrEmpty(folder))
		{
			throw new ArgumentException("folder should not be null or empty.");
		}

		ExchangeMessageInfoCollection infos = new ExchangeMessageInfoCollection();
    	fillMessagesPaged(infos, folder, true, maxNumberOfMessages, 0);

		return infos;
	}

	@Override
	public ExchangeMessageInfoCollection listMessages(String folder, boolean recursive)
	{
		if (StringHelper.isNullOrEmpty(folder))
		{
			throw new ArgumentException("folder should not be null or empty.");
		}

		// A non-recursive listing is delegated to listMessages(folder). Only the recursive case
		// goes through loadMessagesRecursive.
		if (!recursive)
		{
			return listMessages(folder);
		}
		else
		{
			
			ExchangeMessageInfoCollection infos = new ExchangeMessageInfoCollection();
			fillMessages(infos, folder);
			return infos;
			
		}
	}

	@Override
	public ExchangeMessageInfoCollection listMessages(String folder, MailQuery query)
	{
		// A limit of 0 is passed with a non-recursive search.
		return listMessages(folder, 0, query, false);
	}

	@Override
	public ExchangeMessageInfoCollection listMessages(String folder, MailQuery query, boolean recursive)
	{
		// A limit of 0 is passed, with recursion as requested.
		return listMessages(folder, 0, query, recursive);
	}

	@Override
	public ExchangeMessageInfoCollection listMessages(String folder, int maxNumberOfMessages, MailQuery query)
	{
		// Recursion is off for this overload.
		return listMessages(folder, maxNumberOfMessages, query, false);
	}

    protected String uri;

    @Override
    public ExchangeMessageInfoCollection listMessages(String folder, int maxNumberOfMessages, MailQuery query, boolean recursive) {
       // An extended property, given by tag as a string, is requested on top of the all-properties
       // shape.
       PathToExtendedFieldType pathToExtendedField = new PathToExtendedFieldType();
        {
            pathToExtendedField.setPropertyTag("0x0C1F");
            pathToExtendedField.setPropertyType(MapiPropertyTypeType.STRING);
        }

        // Zero or a negative value means no limit.
        if (maxNumberOfMessages <= 0) {
            maxNumberOfMessages = Integer.MAX_VALUE;
        }

        IndexedPageViewType indexedPageView = new IndexedPageViewType();
        {
            indexedPageView.setMaxEntriesReturned(maxNumberOfMessages);
            indexedPageView.setBasePoint(IndexBasePointType.BEGINNING);
        }

        BaseFolderIdType folderId = toBaseFolderId(folder);

        FindItemType request = new FindItemType();
        {
            request.setTraversal(ItemQueryTraversalType.SHALLOW);
            request.setItemShape(new ItemResponseShapeType());
            request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);

            NonEmptyArrayOfPathsToElementType nonEmptyArrayOfPathsToElement = new NonEmptyArrayOfPathsToElementType();
            nonEmptyArrayOfPathsToElement.getPath().add(Factory.createExtendedFieldURI(pathToExtendedField));
            request.getItemShape().setAdditionalProperties(nonEmptyArrayOfPathsToElement);

            NonEmptyArrayOfBaseFolderIdsType nonEmptyArrayOfBaseFolderIds = new NonEmptyArrayOfBaseFolderIdsType();
            request.setParentFolderIds(nonEmptyArrayOfBaseFolderIds);
            nonEmptyArrayOfBaseFolderIds.getFolderIdOrDistinguishedFolderId().add(folderId);

            request.setIndexedPageItemView(indexedPageView);
            request.setRestriction(buildRestriction(query));
        }

        MessageInfoCollectionImpl list = new MessageInfoCollectionImpl();
        while (maxNumberOfMessages > 0) {
            FindItemResponseType response = createRequestContext().findItem(request);
            // An empty or missing response message list ends paging quietly, returning whatever
            // was collected so far.
            if (response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() == null ||
                    response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() < 1) {
                break;
            }
            FindItemResponseMessageType respond = (FindItemResponseMessageType) response.getResponseMessages()
                    .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue();
            // A page with no root folder or item list also ends paging without an error.
            if (respond.getRootFolder() == null ||
                    respond.getRootFolder().getItems() == null ||
                    respond.getRootFolder().getItems().getItemOrMessageOrCalendarItem() == null)
                break;

            for (ItemType item : respond.getRootFolder().getItems().getItemOrMessageOrCalendarItem()) {
                // The post-decrement counts every item before it is converted, so an item whose
                // conversion throws still uses up one slot of the limit. With a limit of 3 and a
                // page of 5, three items are added, the fourth check sees 0 and breaks, and the
                // counter ends at -1, which also ends the outer while loop.
                if (maxNumberOfMessages-- <= 0) {
                    break;
                }
                try {
                    list.addItem(toMessageInfo(item));
                } catch (RuntimeException re) {

                }
            }
            // A missing IncludesLastItemInRange is treated as "more pages follow". Only an
            // explicit true ends paging here.
            if (respond.getRootFolder().isIncludesLastItemInRange() != null &&
                    respond.getRootFolder().isIncludesLastItemInRange()) {
                break;
            }
            // The same request object is sent again with the offset the server reported. The base
            // point stays at the beginning, so paging relies on that offset.
            indexedPageView.setOffset(respond.getRootFolder().getIndexedPagingOffset());
        }
        return list;
    }

    void fillMessages(IGenericCollection<ExchangeMessageInfo> messageList,
                                 String folderUri) {
        // Request type 1 sets only the recursion bit, so subfolders are listed but attachments are
        // not loaded. Items come straight from FindItem, with no limit.
        fillMessagesPaged(messageList, folderUri, true, -1, 1);
    }

    @Override
    public SyncFolderResult syncFolder(String folder, String syncState) {
        return syncFolder(folder, syncState, null);
    }

    @Override
    public SyncFolderResult syncFolder(String folder, String syncState, IGenericEnumerable<String> ignoreList) {
        ExchangeMessageInfoCollection createdItems = new ExchangeMessageInfoCollection();
        ExchangeMessageInfoCollection changedItems = new ExchangeMessageInfoCollection();
        Dictionary statusItems = new Dictionary<>();
        String[] deletedItems = null;

        ExchangeSoapClient ctx = createRequestContext();

        // Build SyncFolderRequest
        SyncFolderItemsType request = new SyncFolderItemsType();
        {
            request.setItemShape(new ItemResponseShapeType());
            {
                request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
            }
            request.setSyncFolderId(new TargetFolderIdType());
            BaseFolderIdType folderId = toBaseFolderId(folder);
            if (folderId instanceof FolderIdType)
                request.getSyncFolderId().setFolderId((FolderIdType) folderId);
            if (folderId instanceof DistinguishedFolderIdType)
                request.getSyncFolderId().setDistinguishedFolderId((DistinguishedFolderIdType) folderId);
            // At most 512 changes come back per call. The caller continues by passing the returned
            // sync state into the next call.
            request.setMaxChangesReturned(512);

            // A null or empty state leaves SyncState unset, so the server syncs from the start of
            // the folder.
            if (!StringHelper.isNullOrEmpty(syncState)) {
                request.setSyncState(syncState);
            }

            //Create Ignore items
            com.aspose.email.system.collections.generic.List<ItemIdType> ignoredItemId =
                    new com.aspose.email.system.collections.generic.List<ItemIdType>();
            if (ignoreList != null) {
                for (String ignore : ignoreList) {
                    ItemIdType itemId = new ItemIdType();
                    {
                        itemId.setId(ignore);
                    }
                    ignoredItemId.addItem(itemId);
                }
            }
            if (ignoredItemId.size() > 0) {
                GetItemType getItemRequest = new GetItemType();
                {
                    getItemRequest.setItemShape(new ItemResponseShapeType());
                    {
                        getItemRequest.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
                    }
                    getItemRequest.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
                    {
                        // The caller's raw ids are resolved through GetItem with the id-only
                        // shape. The Ignore list is then built from the ItemId objects the server
                        // sends back, not from the caller's strings.
                        getItemRequest.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().addAll(
                                ignoredItemId);
                    }
                }
                GetItemResponseType getItemResponse = ctx.getItem(getItemRequest);
                // The list is cleared so the same object can collect the resolved ids. Entries
                // whose response is not SUCCESS, or that carry no item, are dropped without an
                // error.
                ignoredItemId.clear();

                for (JAXBElement el : getItemResponse.getResponseMessages().
                        getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
                    ItemInfoResponseMessageType ignorable = (ItemInfoResponseMessageType) el.getValue();
                    if (ignorable.getResponseClass() == ResponseClassType.SUCCESS) {
                        if (ignorable.getItems() != null && ignorable.getItems().getItemOrMessageOrCalendarItem() != null
                                && ignorable.getItems().getItemOrMessageOrCalendarItem().size() > 0) {
                            ignoredItemId.addItem(
                                    ignorable.getItems().getItemOrMessageOrCalendarItem().get(0).getItemId());
                        }
                    }
                }

                request.setIgnore(new ArrayOfBaseItemIdsType());
                request.getIgnore().getItemId().addAll(ignoredItemId);
            }
        }

        //Retrieve response
        SyncFolderItemsResponseType response = ctx.syncFolderItems(request);

        // Process response
        SyncFolderItemsResponseMessageType respond = null;
        if (response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null &&
                response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() > 0) {
            respond = (SyncFolderItemsResponseMessageType) response.getResponseMessages()
                    .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue();
        }
        if (respond.getResponseClass() != ResponseClassType.SUCCESS) {
            if (respond.getResponseCode() != null) {
                // The server's response code is included in the message only when one is present.
                throw new AsposeException(StringHelper.format("SyncFolder error: [{0}] {1}",
                        new Object[]{ObjectConverter.box(respond.getResponseCode()), respond.getMessageText()}));
            } else {
                throw new AsposeException(StringHelper.format("SyncFolder error: {0}",
                        new Object[]{respond.getMessageText()}));
            }
        }
        com.aspose.email.system.collections.generic.List<String> deletedItemsList =
                new com.aspose.email.system.collections.generic.List<String>();
        if (respond.getChanges() != null && respond.getChanges().getCreateOrUpdateOrDelete() != null) {
            for (int i = 0; i < respond.getChanges().getCreateOrUpdateOrDelete().size(); i++) {
                // Each change is dispatched by the local name of its XML element. Names other than
                // Delete, ReadFlagChange, Create and Update are skipped. Within each result
                // collection the server's order is kept.
                String responseName = ((JAXBElement) respond.getChanges().getCreateOrUpdateOrDelete().get(i)).getName().
                        getLocalPart();
                if (responseName.equals("Delete")) {
                    SyncFolderItemsDeleteType deletedItem = (SyncFolderItemsDeleteType) ((JAXBElement)
                            respond.getChanges().getCreateOrUpdateOrDelete().get(i)).getValue();
                    String deletedItemId = deletedItem.getItemId().getId();
                    deletedItemsList.addItem(deletedItemId);
                } else if (responseName.equals("ReadFlagChange")) {
                    SyncFolderItemsReadFlagType item = (SyncFolderItemsReadFlagType)
                            ((JAXBElement) respond.getChanges().getCreateOrUpdateOrDelete().get(i)).getValue();
                    // Read-flag changes are recorded only as item id to Boolean read state, not as
                    // full message infos.
                    statusItems.addItem(item.getItemId().getId(), Boolean.valueOf(item.isIsRead()));
                } else if (responseName.equals("Create")) {
                    SyncFolderItemsCreateOrUpdateType item = (SyncFolderItemsCreateOrUpdateType)
                            ((JAXBElement) respond.getChanges().getCreateOrUpdateOrDelete().get(i)).getValue();
                    createdItems.addItem(toMessageInfo(item.getMessage()));
                } else if (responseName.equals("Update")) {
                    SyncFolderItemsCreateOrUpdateType item = (SyncFolderItemsCreateOrUpdateType)
                            ((JAXBElement) respond.getChanges().getCreateOrUpdateOrDelete().get(i)).getValue();
                    changedItems.addItem(toMessageInfo(item.getMessage()));
                }
            }
        }
        // The result always gets a non-null array, which is empty when no deletions were reported.
        deletedItems = deletedItemsList.toArray(new String[0]);

        return new SyncFolderResult(createdItems, changedItems, statusItems, deletedItems, respond.getSyncState());
    }

    // Internal: list messages respecting paging and folder recursion.
    // Bit 1 of requestType recurses into subfolders, bit 2 handles the items' attachments.
    void fillMessagesPaged(IGenericCollection<ExchangeMessageInfo> messageList,
                                       String folderUri, boolean fastSync,
                                       int limit, int requestType) {
        PathToExtendedFieldType pathToExtendedField = new PathToExtendedFieldType();
        {
            pathToExtendedField.setPropertyTag("0x0C1F");
            pathToExtendedField.setPropertyType(MapiPropertyTypeType.STRING);
        }
        PathToExtendedFieldType pathToModificationDate = new PathToExtendedFieldType();
        {
            pathToModificationDate.setPropertyTag("0x007D");
            pathToModificationDate.setPropertyType(MapiPropertyTypeType.STRING);
        }


        // Two extended properties, given by tag, are requested on top of the all-properties shape.
        NonEmptyArrayOfPathsToElementType nonEmptyArrayOfPathsToElement = new NonEmptyArrayOfPathsToElementType();
        {
            nonEmptyArrayOfPathsToElement.getPath().add(Factory.createExtendedFieldURI(pathToExtendedField));
            nonEmptyArrayOfPathsToElement.getPath().add(Factory.createExtendedFieldURI(pathToModificationDate));
        }

        IndexedPageViewType indexedPageView = new IndexedPageViewType();

        FindItemType request = new FindItemType();
        {
            request.setTraversal(ItemQueryTraversalType.SHALLOW);
            request.setItemShape(new ItemResponseShapeType());
            {
                request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
                request.getItemShape().setAdditionalProperties(nonEmptyArrayOfPathsToElement);
            }
            request.setParentFolderIds(new NonEmptyArrayOfBaseFolderIdsType());
            {
                request.getParentFolderIds().getFolderIdOrDistinguishedFolderId().add(toBaseFolderId(folderUri));
            }
            request.setIndexedPageItemView(indexedPageView);
        }

        // Zero or a negative limit means unlimited. fillMessages passes -1 for this.
        if (limit <= 0)
            limit = Integer.MAX_VALUE;

        ExchangeSoapClient soapContext = createRequestContext();



        // Get message with paging
        while (limit > 0) {
            request.getIndexedPageItemView().setMaxEntriesReturned(limit);
            request.getIndexedPageItemView().setBasePoint(IndexBasePointType.BEGINNING);

            FindItemResponseType response = soapContext.findItem(request);
            if (response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() == null ||
                    response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() < 1) {
                break;
            }

            FindItemResponseMessageType resp = (FindItemResponseMessageType) response.getResponseMessages()
                    .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue();
            if (resp.getRootFolder() == null ||
                    resp.getRootFolder().getItems() == null) {
                break;
            }

            java.util.List items = resp.getRootFolder().getItems().getItemOrMessageOrCalendarItem();
            if (items == null) break;

            // Attachments are loaded for the whole page before it is cut down to the limit.
            if ((requestType & 0x2) == 0x2)
                loadItemAttachments(items);

            // This caps the page at the remaining limit, so the last page never adds more than
            // were asked for. MaxEntriesReturned is also reset to the remaining limit before each
            // request.
            int itemsCount = MathUtils.min(limit, items.size());
            for (int i = 0; i < itemsCount; i++) {
                // With fastSync the items from FindItem are used as they are. Otherwise each item
                // is fetched again by id with the all-properties shape, which costs one extra
                // request per item.
                messageList.addItem(toMessageInfo(fastSync ? (ItemType) items.get(i) :
                        getItem2(((ItemType) items.get(i)).getItemId().getId(), DefaultShapeNamesType.ALL_PROPERTIES)));
            }
            limit -= itemsCount;

            if (resp.getRootFolder().isIncludesLastItemInRange() != null &&
                    resp.getRootFolder().isIncludesLastItemInRange()) {
                break;
            }
            indexedPageView.setOffset(resp.getRootFolder().getIndexedPagingOffset());
        }

        // Recursive Get message by folders
        if ((requestType & 0x1) != 0x1)
            return;

        for (ExchangeFolderInfo folderInfo : listFolders(folderUri, (String) null)) {
            // Each subfolder call gets the limit left over after this folder's own items. Siblings
            // do not reduce each other's limit, because the int is passed by value. With a limit
            // of 10 and 4 items here, every subfolder tree may add up to 6 more.
            fillMessagesPaged(messageList, folderInfo.getUri(), fastSync, limit, requestType);
        }
    }

    static MailAddressCollection toMailAddresses(ArrayOfRecipientsType recipients, String defaultDisplay) {
        MailAddressCollection list = new MailAddressCollection();
        // The display string stands in for the recipients only when there are none. It becomes a
        // single address with an empty email and that text as display name. When there are no
        // recipients and no display string, the list comes back empty.
        if ((recipients == null || recipients.getMailbox() == null ||
                recipients.getMailbox().size() == 0)
                && defaultDisplay != null) {
            list.addMailAddress(new MailAddress("", defaultDisplay, true));
        } else if (recipients != null && recipients.getMailbox() != null) {
            for (EmailAddressType address : recipients.getMailbox()) {
                list.addMailAddress(new MailAddress(address.getEmailAddress(), address.getName(), true));
            }
        }
        return list;
    }

    // Internal. Mapping to Exchange message info
    MessageInfoImpl toMessageInfo(ItemType info) {
        MessageInfoImpl message = new MessageInfoImpl();
        message.header.setSubject(info.getSubject());

        MessageType iMessage = null;
        PostItemType psMessage = null;
        // These two checks are independent. If an item matches both, the MessageType branch below
        // is the one used.
        if (info instanceof MessageType) {
            iMessage = (MessageType) info;
        }
        if (info instanceof PostItemType) {
            psMessage = (PostItemType) info;
        }

        // Tasks get a URI built from their ItemId, while every other type keeps the raw item id
        // string.
        message.setUniqueUri(ObjectConverter.isInstanceOf(info, TaskType.class) ?
                toItemUri(info.getItemId()) : info.getItemId().getId());
        message.setChangeKey(info.getItemId().getChangeKey());
        // A missing HasAttachments or Size is read as false or 0, and a missing modification time
        // becomes MinValue.
        message.setHasAttachments(info.isHasAttachments() != null && info.isHasAttachments());
        message.setSize(info.getSize() != null ? info.getSize() : 0);

        message.setLastModifiedTime(info.getLastModifiedTime() != null ?
                ExchangeUtils.toDateTime(info.getLastModifiedTime()) : DateTime.MinValue);

        // The first matching check wins, so this order decides the type when an item matches more
        // than one class. An item that matches none gets type 0.
        if (ObjectConverter.isInstanceOf(info, TaskType.class))
            message.setMessageInfoType(4);
        else if (ObjectConverter.isInstanceOf(info, CalendarItemType.class))
            message.setMessageInfoType(2);
        else if (ObjectConverter.isInstanceOf(info, MessageType.class))
            message.setMessageInfoType(1);
        else if (ObjectConverter.isInstanceOf(info, PostItemType.class))
            message.setMessageInfoType(5);
        else
            message.setMessageInfoType(0);

        if (iMessage != null) {
            if (iMessage.getFrom() != null) {
                message.header.setFrom(new MailAddress(iMessage.getFrom().getMailbox().getEmailAddress(),
                        iMessage.getFrom().getMailbox().getName(), true));
            }

            message.header.setCc(toMailAddresses(iMessage.getCcRecipients(), iMessage.getDisplayCc()));
            message.header.setTo(toMailAddresses(iMessage.getToRecipients(), iMessage.getDisplayTo()));

            // A missing sent or received date becomes a copy of MinValue rather than null.
            message.header.setDate(iMessage.getDateTimeSent() != null ?
                    ExchangeUtils.toDateTime(iMessage.getDateTimeSent()) : DateTime.MinValue.Clone());
            message.setReceivedDate(iMessage.getDateTimeReceived() != null ?
                    ExchangeUtils.toDateTime(iMessage.getDateTimeReceived()) : DateTime.MinValue.Clone());

            message.header.setMessageId(iMessage.getInternetMessageId());

            message.setRead(iMessage.isIsRead().booleanValue());
            message.setSubmitted(iMessage.isIsSubmitted().booleanValue());
            message.setDraft(iMessage.isIsDraft().booleanValue());
            message.setFromMe(iMessage.isIsFromMe());
            message.setResend(iMessage.isIsResend());
            message.setUnmodified(iMessage.isIsUnmodified());
        } else if (psMessage != null) {
            message.header.setFrom(new MailAddress(psMessage.getFrom().getMailbox().getEmailAddress(),
                    psMessage.getFrom().getMailbox().getName(), true));

            // Post items have no recipient arrays here. To and Cc come only from the display
            // strings.
            message.header.setCc(toMailAddresses((ArrayOfRecipientsType) null, psMessage.getDisplayCc()));
            message.header.setTo(toMailAddresses((ArrayOfRecipientsType) null, psMessage.getDisplayTo()));

            message.header.setDate(ExchangeUtils.toDateTime(psMessage.getDateTimeSent()));

            message.header.setMessageId(psMessage.getInternetMessageId());

            message.setRead(psMessage.isIsRead().booleanValue());
            message.setSubmitted(psMessage.isIsSubmitted().booleanValue());
            message.setDraft(psMessage.isIsDraft().booleanValue());
            message.setFromMe(psMessage.isIsFromMe());
            message.setResend(psMessage.isIsResend());
            message.setUnmodified(psMessage.isIsUnmodified());
        }

        if (info.getAttachments() != null && info.getAttachments().getItemAttachmentOrFileAttachment().size() > 0) {
            ExchangeAttachmentInfo attInfo;
            for (AttachmentType attachmentType : info.getAttachments().getItemAttachmentOrFileAttachment()) {
                // A single-element array acts as an out parameter for readAttachment. Only
                // attachments it reports as read are added.
                ExchangeAttachmentInfo[] exchangeAttachmentInfos = new ExchangeAttachmentInfo[]{null};
                boolean success = readAttachment(attachmentType, exchangeAttachmentInfos);
                attInfo = exchangeAttachmentInfos[0];
                if (success) {
                    message.getAttachments().addItem(attInfo);
                }
            }
        }
        return message;
    }

    /**
     * Fills slot 0 of the array and reports whether an attachment was read. A null attachment
     * clears the slot and returns false. When the attachment has no size, the info keeps its
     * default size.
     */
    static boolean readAttachment(AttachmentType attachment, ExchangeAttachmentInfo[] exchangeAttachmentInfos) {
        if (attachment == null) {
            exchangeAttachmentInfos[0] = null;
            return false;
        }
        ExchangeAttachmentInfo info = new ExchangeAttachmentInfo();
        info.attachmentUri = attachment.getAttachmentId().getId();
        info.name = attachment.getName();
        if (attachment.getSize() != null) {
            info.size = attachment.getSize();
        }
        exchangeAttachmentInfos[0] = info;
        return true;
    }

	/**
	 * Fetches attachments for all given items in one GetItem call and stores them back into the
	 * same ItemType objects, so the caller's list is updated in place and nothing is returned.
	 */
	void loadItemAttachments(java.util.List<ItemType> items) {
		GetItemType request = new GetItemType();
		request.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
		for (ItemType itemType : items) {
			request.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(itemType.getItemId());
		}

		request.setItemShape(new ItemResponseShapeType());
		// ID_ONLY plus the single ITEM_ATTACHMENTS path keeps the response to ids and attachments,
		// which is all the matching below reads.
		request.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);

		PathToUnindexedFieldType pathProperty = new PathToUnindexedFieldType();
		pathProperty.setFieldURI(UnindexedFieldURIType.ITEM_ATTACHMENTS);

		request.getItemShape().setAdditionalProperties(new NonEmptyArrayOfPathsToElementType());
		request.getItemShape().getAdditionalProperties().getPath().add(Factory.createFieldURI(pathProperty));

		ExchangeSoapClient requestContext = createRequestContext();
		GetItemResponseType response = requestContext.getItem(request);
		int index = 0;
		// Response messages that are not SUCCESS are skipped silently, and the items they belong
		// to keep their current attachments.
		for (JAXBElement<?> element : response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
			ResponseMessageType responseMessage = (ResponseMessageType) element.getValue();
			if (responseMessage.getResponseClass() == ResponseClassType.SUCCESS) {
				ItemInfoResponseMessageType message = (ItemInfoResponseMessageType) responseMessage;
				for (ItemType restrictedItemType : message.getItems().getItemOrMessageOrCalendarItem()) {
					// Responses are expected in request order, so the item at the same position is
					// checked first; the id search below is only the fallback when that position
					// does not match.
					if (StringExtensions.equals(restrictedItemType.getItemId().getId(), items.get(index).getItemId().getId())) {
						items.get(index).setAttachments(restrictedItemType.getAttachments());
					} else {
						for (ItemType itemType : items) {
							if (StringExtensions.equals(itemType.getItemId().getId(), restrictedItemType.getItemId().getId())) {
								itemType.setAttachments(restrictedItemType.getAttachments());
								break;
							}
						}
					}
					// Advances only for items inside successful response messages, so after an
					// error message the positions no longer line up and later items go through the
					// id search instead.
					index++;
				}
			}
		}
	}

	/**
	 * Create EWS restriction for a {@link MailQuery}.
	 */
	RestrictionType buildRestriction(MailQuery mailQuery)
	{
		// Selects the Key element under the MailQuery wrapper; the wrapper name must stay the same
		// as the element written below or getElement finds nothing.
		final String rootNode = StringExtensions.format("{0}/{1}", new Object[]{"MailQuery", "Key"});

		RestrictionType restriction = new RestrictionType();
		//Create DOM parser from MailQuery object
		QueryStreamReader queryStreamReader = new QueryStreamReader();
		MemoryStream ms = new MemoryStream();
		try {
			XmlStreamWriter writer = XmlStreamWriter.create(ms);
			writer.writeStartElement("MailQuery");
			mailQuery.writeTo(writer);
			writer.writeEndElement();
			writer.flush();

			// Rewinds the stream before reading, otherwise the reader starts at the end of what
			// was just written and sees an empty document.
			ms.seek(0L, 0);
			queryStreamReader.read(ms);
			// The writer is closed only after the read; the stream itself is always disposed in
			// the finally block, even when writing or reading throws.
			writer.close();
		} finally {
			if (ms != null) ms.dispose();
		}

		// The restriction holds exactly one root expression; if no Key element was found,
		// parseSearchExpression gets null and throws ArgumentNullException.
		restriction.getExistsOrExcludesOrIsEqualTo().add(parseSearchExpression(queryStreamReader.getElement(rootNode)));

		//Return restriction
		return restriction;
	}

	/**
	 * Translates parsed xml MailQuery document to searchExpression. According to the XML Root node it
	 * may be handled conditional OR or AND.
	 */
	SearchExpressionType parseSearchExpression(XmlElement xmlQuery)
	{
		//If xmlQuery node is null then throw error
		if (xmlQuery == null)
			throw new ArgumentNullException("xmlQuery");

		//Set root node
		SearchExpressionType xmlNode = null;

		//If subnode exists then set this node
		if (xmlQuery.getAttributes() != null)
		{
			//if we found conditional node then generate appropriate
			//query else single field expression
			if (xmlQuery.getAttributes().getAttribute("Disjunction") != null)
			{
				//Get conditional value
				String disjunctionValue = xmlQuery.getAttributes().getAttribute("Disjunction").getValue();

				//Temporary list of parsed subexpressions
				com.aspose.email.system.collections.generic.List<SearchExpressionType> searchExpretionList = new com.aspose.email.system.collections.generic.List<SearchExpressionType>();

				//if value is AND then put AND type node
				if ("And".equals(disjunctionValue))
				{
					// Each child is parsed recursively and added in document order; a node with no
					// children gives an empty And.
					xmlNode = new AndType();
					//Scan in subnode
					Iterator iterator = xmlQuery.getChildren().iterator();
					while (iterator.hasNext())
					{
						//parse subnode
						searchExpretionList.addItem(parseSearchExpression((XmlElement) iterator.next()));
					}
					//put subnodes
					for (SearchExpressionType xmlNodeType : searchExpretionList)
					{
						((AndType) xmlNode).getExistsOrExcludesOrIsEqualTo().add(xmlNodeType);
					}
				}

				//if value is OR then put OR type node
				if ("Or".equals(disjunctionValue))
				{
					// Disjunction values are compared case-sensitively, so anything other than
					// exactly "And" or "Or" leaves the result null.
					xmlNode = new OrType();
					//Scan in subnodes
					Iterator iterator = xmlQuery.getChildren().iterator();
					while (iterator.hasNext())
					{
						//parse subnode
						searchExpretionList.addItem(parseSearchExpression((XmlElement) iterator.next()));
					}
					//put subnodes
					for (SearchExpressionType xmlNodeType : searchExpretionList)
					{
						((OrType) xmlNode).getExistsOrExcludesOrIsEqualTo().add(xmlNodeType);
					}
				}
			}
			else if (xmlQuery.getAttributes().getAttribute("Name") != null)
			{
				// A leaf node is recognised by its Name attribute; a null result here, caused by
				// an empty Name or a missing or empty Operator, becomes an error rather than being
				// returned.
				xmlNode = parseFieldExpression(xmlQuery);

				if (xmlNode == null)
				{
					throw new InvalidOperationException("It is not possible to create the search key");
				}
			}
		}

		// Null is returned for a node with no attributes, with neither Disjunction nor Name, or
		// with an unknown Disjunction value.
		return xmlNode;
	}

	/**
	 * Method creates a particular expression in according to given XML node
	 */
	SearchExpressionType parseFieldExpression(XmlElement node)
	{
		//If node is null then throw error
		if (node == null)
			throw new ArgumentNullException("node");
		//Let's create expression entity
		if (node.getAttributes() != null)
		{
			//Define the search condition
			String fieldName = StringExtensions.Empty;
			// Field indices from fieldLookup are 0 to 8 for text, 9 to 10 for dates and 11 to 13
			// for booleans; operators share the same lookup with indices 14 to 19.
			String fieldOperatpr = StringExtensions.Empty;
			String fieldValue = StringExtensions.Empty;
			boolean ignoreCase = true;

			//Parsing the condition
			if (node.getAttributes().getAttribute("IgnoreCase") != null)
			{
				// The one-element array serves as an out parameter; ignoreCase takes whatever
				// tryParse leaves in slot 0, starting from the default of true.
				boolean[] parsed = {ignoreCase};
				BooleanExtensions.tryParse(node.getAttributes().getAttribute("IgnoreCase").getValue(), parsed);
				ignoreCase = parsed[0];
			}

			if (node.getAttributes().getAttribute("Name") != null)
			{
				fieldName = node.getAttributes().getAttribute("Name").getValue();
			}

			if (node.getAttributes().getAttribute("Operator") != null)
			{
				fieldOperatpr = node.getAttributes().getAttribute("Operator").getValue();
			}

			if (node.getAttributes().getAttribute("Value") != null)
			{
				fieldValue = node.getAttributes().getAttribute("Value").getValue();
			}

			if (!StringExtensions.isNullOrEmpty(fieldName) && !StringExtensions.isNullOrEmpty(fieldOperatpr))
			{
				//Create the search condition
				switch (fieldLookup.getIndex(fieldName))
				{
					// text fields
					case 0:
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
					case 6:
					case 7:
					case 8:
						return createTextExpression(fieldName, fieldOperatpr, fieldValue, ignoreCase);
					// date fields
					case 9:
					case 10:
						// Parsed with the invariant culture, so the value must use a
						// culture-neutral format; an empty or missing Value makes the parse fail.
						DateTime dt = DateTime.parse(fieldValue, CultureInfo.getInvariantCulture()).Clone();
						// values longer than a plain date also carry a time part
						int searchTime = 0;
						// A plain yyyy-MM-dd value is 10 characters and searches by date only,
						// while yyyy-MM-dd HH:mm is 16 characters and sets searchTime to 1.
						if (fieldValue.length() > 12)
							searchTime = 1;
						return createDateSearchExpression(fieldName, fieldOperatpr, dt.Clone(), searchTime);
					// boolean fields
					case 11:
					case 12:
					case 13:
						return createBooleanExpression(fieldName, fieldOperatpr, fieldValue);
					default:
						throw new InvalidOperationException(StringExtensions.format("Exchange protocol does not support \"{0}\" as field name", new Object[]{fieldName}));
				}
			}
		}
		// Also reached when Name or Operator is missing or empty.
		return null;
	}

	SearchExpressionType createBooleanExpression(String fieldName, String operator, String value) {
		PathToUnindexedFieldType path = new PathToUnindexedFieldType();
		switch (fieldLookup.getIndex(fieldName)) {
		case 11:
			path.setFieldURI(UnindexedFieldURIType.MESSAGE_IS_READ);
			break;
		case 12:
			path.setFieldURI(UnindexedFieldURIType.ITEM_HAS_ATTACHMENTS);
			break;
		case 13:
			path.setFieldURI(UnindexedFieldURIType.ITEM_IS_SUBMITTED);
			break;
		default:
			throw new InvalidOperationException(StringExtensions.format("Exchange protocol does not support \"{0}\" as field name", new Object[]{fieldName}));
		}

		ConstantValueType constant = new ConstantValueType();
		// Only "true", in any letter case, gives "1"; any other text, including "yes", "1" or
		// null, gives "0".
		constant.setValue(Boolean.parseBoolean(value) ? "1" : "0");

		SearchExpressionType expression = null;
		// Boolean fields accept only the equals operator, index 14; every other operator throws.
		switch (fieldLookup.getIndex(operator)) {
		// equals
		case 14:
			IsEqualToType equalsToType = new IsEqualToType();
			equalsToType.setPath(Factory.createFieldURI(path));
			FieldURIOrConstantType uriType = new FieldURIOrConstantType();
			uriType.setConstant(constant);
			equalsToType.setFieldURIOrConstant(uriType);
			expression = equalsToType;
			break;
		default:
			throw new NotSupportedException(StringExtensions.format("Exchange protocol not support \"{0}\" operator for text fields", new Object[]{operator}));
		}

		return expression;
	}

	/**
	 * Maps a text field and one of the operators 14 to 19 to a Contains expression, wrapped in Not
	 * for the negated operators.
	 */
	SearchExpressionType createTextExpression(String fieldName, String operator, String value, boolean ignoreCase) {
		PathToUnindexedFieldType path = new PathToUnindexedFieldType();
		switch (fieldLookup.getIndex(fieldName)) {
		case 0:
			path.setFieldURI(UnindexedFieldURIType.MESSAGE_INTERNET_MESSAGE_ID);
			break;
		case 1:
			path.setFieldURI(UnindexedFieldURIType.MESSAGE_TO_RECIPIENTS);
			break;
		case 2:
			// Indices 2 and 4 both search the item body.
			path.setFieldURI(UnindexedFieldURIType.ITEM_BODY);
			break;
		case 3:
			path.setFieldURI(UnindexedFieldURIType.MESSAGE_BCC_RECIPIENTS);
			break;
		case 4:
			path.setFieldURI(UnindexedFieldURIType.ITEM_BODY);
			break;
		case 5:
			path.setFieldURI(UnindexedFieldURIType.MESSAGE_CC_RECIPIENTS);
			break;
		case 6:
			path.setFieldURI(UnindexedFieldURIType.MESSAGE_FROM);
			break;
		case 7:
			path.setFieldURI(UnindexedFieldURIType.ITEM_SUBJECT);
			break;
		case 8:
			path.setFieldURI(UnindexedFieldURIType.ITEM_ITEM_CLASS);
			break;
		default:
			throw new InvalidOperationException(StringExtensions.format("Exchange protocol does not support \"{0}\" as field name", new Object[]{fieldName}));
		}

		ConstantValueType constant = new ConstantValueType();
		// When the Value attribute is absent this is an empty string, which still gives a valid
		// Contains expression.
		constant.setValue(value);

		SearchExpressionType expression = null;
		switch (fieldLookup.getIndex(operator)) {
		case 14: {
			// field equals - full string Contains expression
			ContainsExpressionType containsExpressionType = new ContainsExpressionType();
			containsExpressionType.setPath(Factory.createFieldURI(path));
			containsExpressionType.setConstant(constant);
			containsExpressionType.setContainmentComparison(ignoreCase ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS : ContainmentComparisonType.EXACT);
			containsExpressionType.setContainmentMode(ContainmentModeType.FULL_STRING);
			expression = containsExpressionType;
			break;
		}
		case 15: {
			// field contains - substring Contains expression
			ContainsExpressionType containsExpressionType = new ContainsExpressionType();
			containsExpressionType.setPath(Factory.createFieldURI(path));
			containsExpressionType.setConstant(constant);
			containsExpressionType.setContainmentComparison(ignoreCase ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS : ContainmentComparisonType.EXACT);
			containsExpressionType.setContainmentMode(ContainmentModeType.SUBSTRING);
			expression = containsExpressionType;
			break;
		}
		case 16: {
			// field does not contain - Not(substring Contains expression)
			ContainsExpressionType containsExpressionType = new ContainsExpressionType();
			containsExpressionType.setPath(Factory.createFieldURI(path));
			containsExpressionType.setConstant(constant);
			containsExpressionType.setContainmentComparison(ignoreCase ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS : ContainmentComparisonType.EXACT);
			containsExpressionType.setContainmentMode(ContainmentModeType.SUBSTRING);
			NotType notType = new NotType();
			notType.getExistsOrExcludesOrIsEqualTo().add(containsExpressionType);
			expression = notType;
			break;
		}
		case 17: {
			// field empty - Contains expression with empty value
			constant.setValue(StringExtensions.Empty);
			ContainsExpressionType containsExpressionType = new ContainsExpressionType();
			containsExpressionType.setPath(Factory.createFieldURI(path));
			containsExpressionType.setConstant(constant);
			containsExpressionType.setContainmentComparison(ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS);
			containsExpressionType.setContainmentMode(ContainmentModeType.FULL_STRING);
			expression = containsExpressionType;
			break;
		}
		case 18: {
			// field not empty - Not(Contains expression(empty value))
			constant.setValue(StringExtensions.Empty);
			ContainsExpressionType containsExpressionType = new ContainsExpressionType();
			containsExpressionType.setPath(Factory.createFieldURI(path));
			containsExpressionType.setConstant(constant);
			containsExpressionType.setContainmentComparison(ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS);
			containsExpressionType.setContainmentMode(ContainmentModeType.FULL_STRING);
			NotType notType = new NotType();
			notType.getExistsOrExcludesOrIsEqualTo().add(containsExpressionType);
			expression = notType;
			break;
		}
		case 19: {
			// field not equals - Not(full string Contains expression)
			ContainsExpressionType containsExpressionType = new ContainsExpressionType();
			containsExpressionType.setPath(Factory.createFieldURI(path));
			containsExpressionType.setConstant(constant);
			containsExpressionType.setContainmentComparison(ignoreCase ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS : ContainmentComparisonType.EXACT);
			containsExpressionType.setContainmentMode(ContainmentModeType.FULL_STRING);
			NotType notType = new NotType();
			notType.getExistsOrExcludesOrIsEqualTo().add(containsExpressionType);
			expression = notType;
			break;
		}
		default:
			throw new NotSupportedException(StringExtensions.format("Exchange protocol not support \"{0}\" operator for text fields", new Object[]{operator}));
		}
		return expression;
	}

	SearchExpressionType createDateSearchExpression(String field,
			String queryOperator, DateTime value, int dateTimeKind) {
		PathToUnindexedFieldType path = new PathToUnindexedFieldType();
		// Only field indices 9 and 10 set a field URI, for received and sent time respectively.
		switch (itemFieldLookup.getIndex(field)) {
		case 9:
			path.setFieldURI(UnindexedFieldURIType.ITEM_DATE_TIME_RECEIVED);
			break;
		case 10:
			path.setFieldURI(UnindexedFieldURIType.ITEM_DATE_TIME_SENT);
			break;
		}

		SearchExpressionType expression = null;
		// The operator name goes through the same itemFieldLookup as the field name. With
		// dateTimeKind 0 the time of day is dropped and each comparison is widened to whole days.
		// Lower bounds use 00:00:00 and upper bounds use 23:59:59, so no part of the given day
		// lands on the wrong side of the test.
		switch (itemFieldLookup.getIndex(queryOperator)) {
		case 23:
			ConstantValueType constant = new ConstantValueType();
			if (dateTimeKind == 0) {
				// The DateTime components are written unchanged with a Z suffix, so the value is
				// sent as UTC and no time-zone conversion happens here. Month and day are padded
				// to two digits, so month 3 and day 5 give "-03-05". The year is not padded.
				constant.setValue(StringHelper.format(
						"{0}-{1:D2}-{2:D2}T00:00:00Z",
						new Object[] { ObjectConverter.box(Integer.valueOf(value.getYear())),
								ObjectConverter.box(Integer.valueOf(value.getMonth())),
								ObjectConverter.box(Integer.valueOf(value.getDay())) }));
			} else {
				constant.setValue(StringHelper.format(
						"{0}-{1:D2}-{2:D2}T{3:D2}:{4:D2}:{5:D2}Z",
						new Object[] { ObjectConverter.box(Integer.valueOf(value.getYear())),
								ObjectConverter.box(Integer.valueOf(value.getMonth())),
								ObjectConverter.box(Integer.valueOf(value.getDay())),
								ObjectConverter.box(Integer.valueOf(value.getHour())),
								ObjectConverter.box(Integer.valueOf(value.getMinute())),
								ObjectConverter.box(Integer.valueOf(value.getSecond())) }));
			}
			FieldURIOrConstantType value1 = new FieldURIOrConstantType();
			value1.setConstant(constant);
			IsGreaterThanOrEqualToType isGreaterThanOrEqualTo = new IsGreaterThanOrEqualToType();
			isGreaterThanOrEqualTo.setPath(Factory.createFieldURI(path));
			isGreaterThanOrEqualTo.setFieldURIOrConstant(value1);

			return isGreaterThanOrEqualTo;

		// Strictly-less is compared against the start of the day, so with dateTimeKind 0 the given
		// day itself is excluded.
		case 20:
			constant = new ConstantValueType();
			if (dateTimeKind == 0) {
				constant.setValue(StringHelper.format(
						"{0}-{1:D2}-{2:D2}T00:00:00Z",
						new Object[] { ObjectConverter.box(Integer.valueOf(value.getYear())),
								ObjectConverter.box(Integer.valueOf(value.getMonth())),
								ObjectConverter.box(Integer.valueOf(value.getDay())) }));
			} else {
				constant.setValue(StringHelper.format(
						"{0}-{1:D2}-{2:D2}T{3:D2}:{4:D2}:{5:D2}Z",
						new Object[] { ObjectConverter.box(Integer.valueOf(value.getYear())),
								ObjectConverter.box(Integer.valueOf(value.getMonth())),
								ObjectConverter.box(Integer.valueOf(value.getDay())),
								ObjectConverter.box(Integer.valueOf(value.getHour())),
								ObjectConverter.box(Integer.valueOf(value.getMinute())),
								ObjectConverter.box(Integer.valueOf(value.getSecond())) }));
			}
			value1 = new FieldURIOrConstantType();
			value1.setConstant(constant);
			IsLessThanType isLessThanType = new IsLessThanType();
			isLessThanType.setPath(Factory.createFieldURI(path));
			isLessThanType.setFieldURIOrConstant(value1);

			return isLessThanType;

		// Less-or-equal is compared against 23:59:59, so with dateTimeKind 0 the whole given day
		// is included.
		case 21:
			constant = new ConstantValueType();
			if (dateTimeKind == 0) {
				constant.setValue(StringHelper.format(
						"{0}-{1:D2}-{2:D2}T23:59:59Z",
						new Object[] { ObjectConverter.box(Integer.valueOf(value.getYear())),
								ObjectConverter.box(Integer.valueOf(value.getMonth())),
								ObjectConverter.box(Integer.valueOf(value.getDay())) }));
			} else {
				constant.setValue(StringHelper.format(
						"{0}-{1:D2}-{2:D2}T{3:D2}:{4:D2}:{5:D2}Z", new Object[]
								{
								ObjectConverter.box(Integer.valueOf(value.getYear())),
								ObjectConverter.box(Integer.valueOf(value.getMonth())),
								ObjectConverter.box(Integer.valueOf(value.getDay())),
								ObjectConverter.box(Integer.valueOf(value.getHour())),
								ObjectConverter.box(Integer.valueOf(value.getMinute())),
								ObjectConverter.box(Integer.valueOf(value.getSecond())) }));
			}
			value1 = new FieldURIOrConstantType();
			value1.setConstant(constant);
			IsLessThanOrEqualToType isLessThanOrEqualTo = new IsLessThanOrEqualToType();
			isLessThanOrEqualTo.setPath(Factory.createFieldURI(path));
			isLessThanOrEqualTo.setFieldURIOrConstant(value1);

			return isLessThanOrEqualTo;

		// Strictly-greater is compared against 23:59:59, so with dateTimeKind 0 the whole given
		// day is excluded.
		case 22:
			constant = new ConstantValueType();
			if (dateTimeKind == 0) {
				constant.setValue(StringHelper.format(
						"{0}-{1:D2}-{2:D2}T23:59:59Z",
						new Object[] { ObjectConverter.box(Integer.valueOf(value.getYear())),
								ObjectConverter.box(Integer.valueOf(value.getMonth())),
								ObjectConverter.box(Integer.valueOf(value.getDay())) }));
			} else {
				constant
						.setValue(StringHelper.format(
								"{0}-{1:D2}-{2:D2}T{3:D2}:{4:D2}:{5:D2}Z",
								new Object[] { ObjectConverter.box(Integer.valueOf(value.getYear())),
										ObjectConverter.box(Integer.valueOf(value.getMonth())),
										ObjectConverter.box(Integer.valueOf(value.getDay())),
										ObjectConverter.box(Integer.valueOf(value.getHour())),
										ObjectConverter.box(Integer.valueOf(value.getMinute())),
										ObjectConverter.box(Integer.valueOf(value.getSecond())) }));
			}
			value1 = new FieldURIOrConstantType();
			value1.setConstant(constant);
			IsGreaterThanType isGreaterThanType = new IsGreaterThanType();
			isGreaterThanType.setPath(Factory.createFieldURI(path));
			isGreaterThanType.setFieldURIOrConstant(value1);

			return isGreaterThanType;

		// Both operators build the same expression. When queryOperator is "=" the expression is
		// returned as is; any other string that reaches here gets it wrapped in a Not.
		case 14:
		case 19:
			if (dateTimeKind == 0) {
				// Whole-day match: from the start to the end of the given day
				constant = new ConstantValueType();
				constant.setValue(StringHelper.format(
						"{0}-{1:D2}-{2:D2}T00:00:00Z",
						new Object[] { ObjectConverter.box(Integer.valueOf(value.getYear())),
								ObjectConverter.box(Integer.valueOf(value.getMonth())),
								ObjectConverter.box(Integer.valueOf(value.getDay())) }));
				value1 = new FieldURIOrConstantType();
				value1.setConstant(constant);
				IsGreaterThanOrEqualToType greaterThanOrEqualTo = new IsGreaterThanOrEqualToType();
				greaterThanOrEqualTo.setPath(Factory.createFieldURI(path));
				greaterThanOrEqualTo.setFieldURIOrConstant(value1);

				constant = new ConstantValueType();
				constant.setValue(StringHelper.format(
						"{0}-{1:D2}-{2:D2}T23:59:59Z",
						new Object[] { ObjectConverter.box(Integer.valueOf(value.getYear())),
								ObjectConverter.box(Integer.valueOf(value.getMonth())),
								ObjectConverter.box(Integer.valueOf(value.getDay())) }));
				value1 = new FieldURIOrConstantType();
				value1.setConstant(constant);
				IsLessThanOrEqualToType lessThanOrEqualTo = new IsLessThanOrEqualToType();
				lessThanOrEqualTo.setPath(Factory.createFieldURI(path));
				lessThanOrEqualTo.setFieldURIOrConstant(value1);

				// The And of the two inclusive bounds matches any time within the given day.
				AndType and = new AndType();
				and.getExistsOrExcludesOrIsEqualTo().add(greaterThanOrEqualTo);
				and.getExistsOrExcludesOrIsEqualTo().add(lessThanOrEqualTo);

				expression = and;
			} else {
				// With a time part, equality is exact to the second.
				constant = new ConstantValueType();
				constant.setValue(StringHelper.format(
						"{0}-{1:D2}-{2:D2}T{3:D2}:{4:D2}:{5:D2}Z",
						new Object[] { ObjectConverter.box(Integer.valueOf(value.getYear())),
								ObjectConverter.box(Integer.valueOf(value.getMonth())),
								ObjectConverter.box(Integer.valueOf(value.getDay())),
								ObjectConverter.box(Integer.valueOf(value.getHour())),
								ObjectConverter.box(Integer.valueOf(value.getMinute())),
								ObjectConverter.box(Integer.valueOf(value.getSecond())) }));
				value1 = new FieldURIOrConstantType();
				value1.setConstant(constant);
				IsEqualToType isEqualTo = new IsEqualToType();
				isEqualTo.setPath(Factory.createFieldURI(path));
				isEqualTo.setFieldURIOrConstant(value1);

				expression = isEqualTo;
			}

			if ("=".equals(queryOperator)) {
				return expression;
			} else {
				NotType notType = new NotType();
				notType.getExistsOrExcludesOrIsEqualTo().add(expression);

				return notType;
			}

		// Operators without a case above are rejected here rather than returning a null
		// expression.
		default:
			throw new NotSupportedException(StringHelper.format(
					"Exchange protocol not support \"{0}\" operator for date fields",
					new Object[] { queryOperator }));
		}
	}

	@Override
	public Contact[] getContacts(String folder) {
		return getContacts(folder, 0);
	}

	/**
	 * This takes two round trips: FindItem returns ids only, then fetchContacts asks for all
	 * properties of those ids. type is a bit set. Bit 1 or bit 2 loads item attachments, and bit 2
	 * also loads contact photos. A null or empty folder name is rejected before any request.
	 */
	@Override
	public Contact[] getContacts(String folder, int type) {
		if (folder == null) {
			throw new ArgumentNullException("folder");
		}

		if (folder.length() == 0) {
			throw new ArgumentException("folder should not be empty.");
		}

		FindItemType params = new FindItemType();
		params.setTraversal(ItemQueryTraversalType.SHALLOW);
		params.setItemShape(new ItemResponseShapeType());
		params.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
		params.setParentFolderIds(new NonEmptyArrayOfBaseFolderIdsType());
		params.getParentFolderIds().getFolderIdOrDistinguishedFolderId()
				.add(toBaseFolderId(folder));

		FindItemResponseType response = this.createRequestContext().findItem(
				params);
		// Repeat the request once if it failed while the server reports a version above 8.0
		if ((createRequestContext().getRequestServerVersion() == null || createRequestContext()
				.getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
				&& (response.getResponseMessages()
						.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() == null
						|| response.getResponseMessages()
								.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
								.size() < 1 || ((ResponseMessageType) ((JAXBElement<?>) response
						.getResponseMessages()
						.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
						.get(0)).getValue()).getResponseClass() != ResponseClassType.SUCCESS)
				&& ServerVersionHelper.hasMajorVersion(getServerVersion())
				&& (getServerVersion().getMajorVersion().intValue() > 8 || getServerVersion()
						.getMajorVersion().intValue() == 8
						&& getServerVersion().getMinorVersion().intValue() > 0)) {
			// Because && binds tighter than ||, the version test reads "major above 8, or major
			// exactly 8 with minor above 0". So 8.0 does not retry, while 8.1 and 14.0 do. Only
			// the first response message's class is checked. hasMajorVersion is tested before the
			// major version is read. The second response replaces the first whatever its outcome.
			response = this.createRequestContext().findItem(params);
		}

		final com.aspose.email.system.collections.generic.List<ItemIdType> ids = new com.aspose.email.system.collections.generic.List<>();
		// Messages without a root folder, or with an empty view, add no ids. If no ids are
		// collected, fetchContacts returns an empty array without a second request.
		for (final JAXBElement<?> message : response.getResponseMessages()
				.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
			FindItemResponseMessageType messageType = (FindItemResponseMessageType) ((JAXBElement<?>) message)
					.getValue();
			if (messageType.getRootFolder() != null
					&& messageType.getRootFolder().getTotalItemsInView()
							.intValue() > 0) {
				for (ItemType item : messageType.getRootFolder().getItems()
						.getItemOrMessageOrCalendarItem()) {
					ids.addItem(item.getItemId());
				}
			}
		}

		return this.fetchContacts(ids, type);
	}

	/**
	 * An empty id list returns an empty array at once, because the GetItem id array must hold at
	 * least one id.
	 */
	Contact[] fetchContacts(com.aspose.email.system.collections.generic.List<ItemIdType> itemIds, int type) {
		if (itemIds.size() == 0) {
			return new Contact[] {};
		}

		GetItemType params = new GetItemType();
		params.setItemShape(new ItemResponseShapeType());
		params.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		params.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
		Iterator<ItemIdType> iterator = itemIds.iterator();
		while (iterator.hasNext()) {
			ItemIdType itemId = iterator.next();
			params.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId()
					.add(itemId);
		}

		GetItemResponseType response = this.createRequestContext().getItem(params);

		ArrayList listContact = new ArrayList();
		ArrayList listContactPhoto = new ArrayList();

		for (JAXBElement<?> cim : response.getResponseMessages()
				.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
			List<ItemType> listItems = (List<ItemType>) ((ItemInfoResponseMessageType) ((JAXBElement<?>) cim)
					.getValue()).getItems().getItemOrMessageOrCalendarItem();
			// Attachment loading is kept ahead of mapping, which reads from these same item
			// objects.
			if ((1 & type) == 1 || (2 & type) == 2) {
				this.loadItemAttachments(listItems);
			}

			for (ItemType item : listItems) {
				ContactItemType contactItem = (ContactItemType) item;
				if (contactItem != null) {
					Contact contact = (new ContactItemMapper(contactItem)).map();
					// A photo is collected only when bit 2 of type is set and it has an EWS id.
					// All collected photos are loaded in one call after every response message has
					// been mapped.
					if (contact.getPhoto() != null
							&& contact.getPhoto().getId().getEWSId() != null
							&& (2 & type) == 2) {
						listContactPhoto.addItem(contact.getPhoto());
					}
					listContact.addItem(contact);
				}
			}
		}

		// The photo call is skipped entirely when no contact qualified.
		if (listContactPhoto.size() > 0) {
			this.loadContactPhotos(ObjectConverter.cast(
					listContactPhoto.toArray(ObjectConverter.toType(ContactPhoto.class)),
					ContactPhoto[].class));
		}

		return ObjectConverter.cast(
				listContact.toArray(ObjectConverter.toType(Contact.class)),
				Contact[].class);
	}

	@Override
	public MapiContact[] listContacts(String folder) {
		return listContacts(folder, 0);
	}

	/**
	 * This takes a single round trip: FindItem already asks for all properties, so no GetItem
	 * follows. The type bits mean the same as in getContacts. Photos are loaded one call per
	 * contact here, unlike the single batch in fetchContacts.
	 */
	@Override
	public MapiContact[] listContacts(String folder, int type) {
		if (folder == null) {
			throw new ArgumentNullException("folder");
		}

		if (folder.length() == 0) {
			throw new ArgumentException("folder should not be empty.");
		}

		FindItemType params = new FindItemType();
		params.setTraversal(ItemQueryTraversalType.SHALLOW);
		params.setItemShape(new ItemResponseShapeType());
		params.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		params.setParentFolderIds(new NonEmptyArrayOfBaseFolderIdsType());
		params.getParentFolderIds().getFolderIdOrDistinguishedFolderId()
				.add(toBaseFolderId(folder));

		FindItemResponseType response = this.createRequestContext().findItem(
				params);
		// Repeat the request once if it failed while the server reports a version above 8.0
		if ((createRequestContext().getRequestServerVersion() == null || createRequestContext()
				.getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
				&& (response.getResponseMessages()
						.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() == null
						|| response.getResponseMessages()
								.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
								.size() < 1 || ((ResponseMessageType) ((JAXBElement<?>) response
						.getResponseMessages()
						.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
						.get(0)).getValue()).getResponseClass() != ResponseClassType.SUCCESS)
				&& ServerVersionHelper.hasMajorVersion(getServerVersion())
				&& (getServerVersion().getMajorVersion().intValue() > 8 || getServerVersion()
						.getMajorVersion().intValue() == 8
						&& getServerVersion().getMinorVersion().intValue() > 0)) {
			response = this.createRequestContext().findItem(params);
		}

		ArrayList listMapiContact = new ArrayList();

		for (JAXBElement<?> message : response.getResponseMessages()
				.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
			FindItemResponseMessageType messageItem = (FindItemResponseMessageType) ((JAXBElement<?>) message)
					.getValue();
			if (messageItem.getRootFolder() != null
					&& messageItem.getRootFolder().getTotalItemsInView()
							.intValue() > 0) {
				List<ItemType> listItems = (List<ItemType>) messageItem.getRootFolder().getItems()
						.getItemOrMessageOrCalendarItem();

				if ((1 & type) == 1 || (2 & type) == 2) {
					this.loadItemAttachments(listItems);
				}

				for (ItemType item : listItems) {
					// Items for which the conversion yields null are skipped by the null test
					// below.
					ContactItemType contactItem = (ObjectConverter.as(
							(Object) item, ContactItemType.class));
					if (contactItem != null) {
						MapiContact mapiContact = (new ContactItemMapper2(contactItem)).map();
						if (mapiContact.getPhoto() != null
								&& !StringExtensions.isNullOrEmpty(mapiContact.getPhoto().getItemId())
								&& (2 & type) == 2) {
							this.loadContactPhoto(mapiContact.getPhoto());
						}
						listMapiContact.addItem(mapiContact);
					}
				}
			}
		}

		return ObjectConverter.cast(
				listMapiContact.toArray(ObjectConverter
						.toType(MapiContact.class)), MapiContact[].class);
	}

	/**
	 * Maps the requested server version to a code, from 0 for EXCHANGE_2007 up to 5 for
	 * EXCHANGE_2013. Any other version throws.
	 */
	@Override
	public int getExchangeType() {
		switch (createRequestServerVersion(getServerVersion()).getVersion()) {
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
		}

		throw new AsposeException("Unsupported version is discovered");
	}

	/**
	 * When no server version is known yet, fetchMailboxInfo is called before formatting.
	 */
	@Override
	public String getVersionInfo() {
		if (getServerVersion() == null) {
			fetchMailboxInfo();
		}
		return formatServerVersion(getServerVersion());
	}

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
            catagories = message_Type.getCategories().getString().toArray(new String[0]);
        }

        MimeContentType mime = null;
        int messageSubjectType = 0;
        MailAddressCollection toEmails = new MailAddressCollection();
        toEmails.setEncoding(com.aspose.email.internal.text.Encodings.getDefault());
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
                                                    toEmails.add(to.trim());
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
                                            mfuo.parseVotingButtons(bytes);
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
                item_resp.getItems().getItemOrMessageOrCalendarItem().get(0).getInternetMessageHeaders() != null &&
                item_resp.getItems().getItemOrMessageOrCalendarItem().get(0).getInternetMessageHeaders().getInternetMessageHeader() != null &&
                item_resp.getItems().getItemOrMessageOrCalendarItem().get(0).getInternetMessageHeaders().getInternetMessageHeader().size() > 0)
            {
                mailMessage = toMailMessage(item_resp.getItems().getItemOrMessageOrCalendarItem().get(0));
            }
            else
            {
                byte[] byteArray;

                try
                {
                    byteArray = Convert.fromBase64String(mime.getValue());

                    // Load as MailMessage
                    mailMessage = MailMessage.loadFromStream(new MemoryStream(byteArray));
                    mailMessage.setPreferredTextEncoding(ByteEncoding.getDefault().getJavaCharset());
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
                            mailMessage = MailMessage.loadFromStream(fileStream);
                            mailMessage.setPreferredTextEncoding(ByteEncoding.getDefault().getJavaCharset());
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

            if (!StringHelper.isNullOrEmpty(item_resp.getItems().getItemOrMessageOrCalendarItem().get(0).getItemClass()))
            {
                mailMessage.getHeaders().add(StringDecoder.decode(new byte[]{}), item_resp.getItems().getItemOrMessageOrCalendarItem().get(0).getItemClass());
            }

            if (!StringHelper.isNullOrEmpty(messageSubject))
            {
                mailMessage.getHeaders().add(StringDecoder.decode(new byte[]{}), messageSubject);
            }

            if (mailMessage != null)
            {
                // To is always replaced by the collection built from the "To:" lines above. That
                // collection is empty when no such line was found.
                mailMessage.setTo(toEmails);
                if (catagories != null) mailMessage.getHeaders().add("Keywords", String.join(", ", catagories));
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
            mailMessage.saveEml(stream);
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
            MailMessage message = MailMessage.loadFromStream(memoryStream);
            message.setPreferredTextEncoding(ByteEncoding.getDefault().getJavaCharset());

            //If the item has internet message headers, assign header values to the mail message
            if (item.getInternetMessageHeaders() != null && item.getInternetMessageHeaders().getInternetMessageHeader().size() > 0)
            {
                for (InternetHeaderType header : item.getInternetMessageHeaders().getInternetMessageHeader())
                {
                    //Headers already present in the MIME content are kept
                    if (header != null && !StringHelper.isNullOrEmpty(header.getHeaderName()) && !message.getHeaders().contains(header.getHeaderName()))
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

        return item_resp.getItems().getItemOrMessageOrCalendarItem().get(0);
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

    /// <summary>
    /// Retrieves mail tip information to assist in the composition of automated messages.</summary>
    /// <param name="options">
    /// The email address of the recipient and what MailTips to retrieve.</param>
    /// <returns>
    /// A collection containing the MailTips for the specified recipient.</returns>
    /// <exception cref=" ExchangeException">
    /// The GetMailTips operation is available starting with Exchange 2010.</exception>
    @Override
    public MailTips[] getMailTips(GetMailTipsOptions options)
    {
        // This client always throws for this operation, whatever the input. The message includes
        // the server version from getVersionInfo.
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{this.getVersionInfo()}));
    }

    /// <summary>
    /// Creates a new user configuration with the specified name and properties.</summary>
    /// <param name="userConfiguration">
    /// The name and properties for this user configuration.</param>
    @Override
    public void createUserConfiguration(UserConfiguration userConfiguration)
    {
        // Throw exception
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{this.getVersionInfo()}));
    }

    /// <summary>
    /// Updates the properties of a user configuration.</summary>
    /// <param name="userConfiguration">
    /// The updated user configuration with the new name and properties.</param>
    @Override
    public void updateUserConfiguration(UserConfiguration userConfiguration)
    {
        // Throw exception
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{this.getVersionInfo()}));
    }

    /// <summary>
    /// Retrieves the specified user configuration.</summary>
    /// <param name="userConfigurationName">
    /// The name, folder, and properties of the user configuration to retrieve.</param>
    /// <returns>
    /// The requested user configuration.</returns>
    @Override
    public UserConfiguration getUserConfiguration(UserConfigurationName userConfigurationName)
    {
        // Throw exception
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{this.getVersionInfo()}));
    }

    /// <summary>
    /// Deletes a user configuration.</summary>
    /// <param name="userConfigurationName">
    /// The name of the user configuration to delete.</param>
    @Override
    public void deleteUserConfiguration(UserConfigurationName userConfigurationName)
    {
        // Throw exception
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{this.getVersionInfo()}));
    }

    /// <summary>
    /// Create inbox rule in Exchange, passing a null mailbox.</summary>
    /// <param name="rule">
    /// New inbox rule to create.</param>
    @Override
    public void createInboxRule(InboxRule rule)
    {
        this.createInboxRule(rule, null);
    }

    /// <summary>
    /// Create inbox rule in Exchange.</summary>
    /// <param name="rule">
    /// New inbox rule to create.</param>
    /// <param name="mailbox">
    /// The mailbox where the rule will be created in.</param>
    @Override
    public void createInboxRule(InboxRule rule, String mailbox)
    {
        // Always throws for this client. The overloads that pass a null mailbox end here as well,
        // so neither form creates a rule.
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
    }

    /// <summary>
    /// Updates the specified inbox rule, passing a null mailbox.</summary>
    /// <param name="rule">
    /// The inbox rule to update.</param>
    @Override
    public void updateInboxRule(InboxRule rule)
    {
        this.updateInboxRule(rule, null);
    }

    /// <summary>
    /// Updates the specified inbox rule.</summary>
    /// <param name="rule">
    /// The inbox rule to update.</param>
    /// <param name="mailbox">
    /// The mailbox where the rule will be updated in.</param>
    @Override
    public void updateInboxRule(InboxRule rule, String mailbox)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
    }

    /**
     * Copies only the address and display name into the EWS type. A null address argument causes a
     * NullPointerException from the first getter.
     */
    EmailAddressType toEmailAddressType(MailAddress address)
    {
        EmailAddressType addrType=new EmailAddressType();
        addrType.setEmailAddress(address.getAddress());
        addrType.setName(address.getDisplayName());
        return addrType;
    }

    /// <summary>
    /// Deletes an inbox rule, passing a null mailbox.</summary>
    /// <param name="ruleId">
    /// String identifier of the inbox rule to delete.</param>
    @Override
    public void deleteInboxRule(String ruleId)
    {
        this.deleteInboxRule(ruleId, null);
    }

    /// <summary>
    /// Deletes an inbox rule.</summary>
    /// <param name="ruleId">
    /// String identifier of the inbox rule to delete.</param>
    /// <param name="mailbox">
    /// The mailbox where the rule will be deleted from.</param>
    @Override
    public void deleteInboxRule(String ruleId, String mailbox)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
    }

    /// <summary>
    /// Gets all inbox rules, passing a null mailbox.</summary>
    /// <returns>
    /// All inbox rules.</returns>
    @Override
    public InboxRule[] getInboxRules()
    {
        return this.getInboxRules(null);
    }

    /// <summary>
    /// Gets all inbox rules of a mailbox.</summary>
    /// <param name="mailbox">
    /// The mailbox where the rules will be fetched from.</param>
    /// <returns>
    /// All inbox rules of the mailbox.</returns>
    @Override
    public InboxRule[] getInboxRules(String mailbox)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
    }

    /// <summary>
    /// Exports items from Exchange server in EML (MIME) format.</summary>
    /// <param name="itemIds">
    /// Ids of items to be exported.</param>
    /// <returns>
    /// Array of exported items.</returns>
    @Override
    public ExchangeStreamedItem[] exportItems(String[] itemIds)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
    }

    /// <summary>
    /// Updates items in Exchange server from EML (MIME) format.</summary>
    /// <param name="items">
    /// Array of streamed items to be updated.</param>
    /// <param name="parentFolderUri">
    /// Parent folder for the items.</param>
    /// <returns>
    /// Array of upload results.</returns>
    @Override
    public ExchangeUploadItemResult[] updateItems(ExchangeStreamedItem[] items, String parentFolderUri)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
    }

    /// <summary>
    /// Creates items in Exchange server from EML (MIME) format.</summary>
    /// <param name="items">
    /// Array of streamed items to be created.</param>
    /// <param name="parentFolderUri">
    /// Parent folder for the items.</param>
    /// <returns>
    /// Array of upload results.</returns>
    @Override
    public ExchangeUploadItemResult[] createItems(ExchangeStreamedItem[] items, String parentFolderUri)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
    }

    /// <summary>
    /// Finds conversations in specified folder.</summary>
    /// <param name="folderId">
    /// Id of the folder to find conversations.</param>
    /// <returns>
    /// An array of conversations found in specified folder.</returns>
    @Override
    public ExchangeConversation[] findConversations(String folderId)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
    }

    /// <summary>
    /// Deletes items of a conversation.</summary>
    /// <param name="conversationId">
    /// Id of the conversation to delete items of.</param>
    @Override
    public void deleteConversationItems(String conversationId)
    {
        this.deleteConversationItems(conversationId, null);
    }

    /// <summary>
    /// Deletes items of a conversation in a specific folder.</summary>
    /// <param name="conversationId">
    /// Id of the conversation to delete items of.</param>
    /// <param name="contextFolderId">
    /// Id of the folder whose items are deleted.</param>
    @Override
    public void deleteConversationItems(String conversationId, String contextFolderId)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
    }

    /// <summary>
    /// Moves items of a conversation to a specific folder.</summary>
    /// <param name="conversationId">
    /// Id of the conversation to move items of.</param>
    /// <param name="destinationFolderId">
    /// Id of the destination folder to move items into.</param>
    @Override
    public void moveConversationItems(String conversationId, String destinationFolderId)
    {
        this.moveConversationItems(conversationId, null, destinationFolderId);
    }

    /// <summary>
    /// Moves items of a conversation in a specific folder to another folder.</summary>
    /// <param name="conversationId">
    /// Id of the conversation to move items of.</param>
    /// <param name="contextFolderId">
    /// Id of the folder whose items are moved.</param>
    /// <param name="destinationFolderId">
    /// Id of the destination folder to move items into.</param>
    @Override
    public void moveConversationItems(String conversationId, String contextFolderId, String destinationFolderId)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
    }

    /// <summary>
    /// Copies items of a conversation to a specific folder.</summary>
    /// <param name="conversationId">
    /// Id of the conversation to copy items of.</param>
    /// <param name="destinationFolderId">
    /// Id of the destination folder to copy items into.</param>
    @Override
    public void copyConversationItems(String conversationId, String destinationFolderId)
    {
        this.copyConversationItems(conversationId, null, destinationFolderId);
    }

    /// <summary>
    /// Copies items of a conversation in a specific folder to another folder.</summary>
    /// <param name="conversationId">
    /// Id of the conversation to copy items of.</param>
    /// <param name="contextFolderId">
    /// Id of the folder whose items are copied.</param>
    /// <param name="destinationFolderId">
    /// Id of the destination folder to copy items into.</param>
    @Override
    public void copyConversationItems(String conversationId, String contextFolderId, String destinationFolderId)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
    }

    /// <summary>
    /// Sets read state of conversation to specified value.</summary>
    /// <param name="conversationId">
    /// Id of the conversation to set read state of.</param>
    /// <param name="isRead">
    /// Final read state of given conversation.</param>
    @Override
    public void setConversationReadState(String conversationId, boolean isRead)
    {
        this.setConversationReadState(conversationId, null, isRead);
    }

    /// <summary>
    /// Sets read state of conversation in specified folder to specified value.</summary>
    /// <param name="conversationId">
    /// Id of the conversation to set read state of.</param>
    /// <param name="contextFolderId">
    /// Id of the folder whose items are marked as read or unread.</param>
    /// <param name="isRead">
    /// Final read state of given conversation.</param>
    @Override
    public void setConversationReadState(String conversationId, String contextFolderId, boolean isRead)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
    }

    /// <summary>
    /// Copies an item from its location to the specified folder.</summary>
    /// <param name="itemUri">
    /// Uri of the item to be copied.</param>
    /// <param name="destinationFolderUri">
    /// The destination folder to copy the item to.</param>
    @Override
    public void copyItem(String itemUri, String destinationFolderUri)
    {
        // Both arguments must be non-empty; null and "" are rejected before any request is built.
        if (StringHelper.isNullOrEmpty(itemUri))
        {
            throw new ArgumentException("Uri of item cannot be null or empty", "itemUri");
        }

        if (StringHelper.isNullOrEmpty(destinationFolderUri))
        {
            throw new ArgumentException("Uri of parent folder cannot be null or empty", "destinationFolderUri");
        }

        ItemIdType itemId = new ItemIdType();
        itemId.setId(itemUri);

        CopyItemType createOp = new CopyItemType();
        createOp.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
        createOp.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(itemId);

        createOp.setToFolderId(new TargetFolderIdType());
        // The destination uri is converted by parseFolderIdUri before being used as the target
        // folder id.
        createOp.getToFolderId().setFolderId(parseFolderIdUri(destinationFolderUri));

        ExchangeSoapClient soapClient = this.createRequestContext();
        // Only responses whose class is ERROR fail the copy; SUCCESS and WARNING responses pass.
        // Responses are checked in order and the first error throws.
        for (javax.xml.bind.JAXBElement o : soapClient.copyItem(createOp).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage())
        {
            if (((ResponseMessageType) o.getValue()).getResponseClass() == ResponseClassType.ERROR)
            {
                throw new InvalidOperationException("Item copy failed");
            }
        }
    }

    /// <summary>
    /// Empties the specified folder.</summary>
    /// <param name="folderUri">
    /// The folder uri.</param>
    /// <exception cref="ExchangeException">
    /// EmptyFolder is available starting with Exchange 2010.</exception>
    @Override
    public void emptyFolder(String folderUri)
    {
        // Zero is passed as the default options value; the two-argument overload always throws, so
        // this call always fails too.
        this.emptyFolder(folderUri, 0);
    }

    /// <summary>
    /// Empties the specified folder with options.</summary>
    /// <param name="folderUri">
    /// The folder uri.</param>
    /// <param name="options">
    /// Empty folder operation options.</param>
    /// <exception cref="ExchangeException">
    /// EmptyFolder is available starting with Exchange 2010.</exception>
    @Override
    public void emptyFolder(String folderUri, int options)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{this.getVersionInfo()}));
    }

    /// <summary>
    /// Loads full data of an attachment from the server using its identifier.</summary>
    /// <param name="attachmentUri">
    /// Identifier of the attachment.</param>
    /// <returns>
    /// Returns null if no attachment was loaded.</returns>
    @Override
    public Attachment fetchAttachment(String attachmentUri)
    {
        // The contact photo flag is set to true here, so a contact photo id yields null. An id the
        // server rejects also yields null, because error responses are skipped rather than thrown.
        AttachmentCollection collection = this.getAttachmentsByIds(com.aspose.email.system.Array.toGenericList(new String[]{attachmentUri}), true);
        return collection.size() > 0 ? collection.get_Item(0) : null;
    }

    /// <summary>
    /// Loads full data of attachments from the server using its identifiers.</summary>
    /// <param name="ids">
    /// Enumerable collection of attachment identifiers.</param>
    /// <param name="skipContactPhotos">
    /// Set true to leave out attachments that are contact photos.</param>
    /// <returns>
    /// Returns a list of loaded Attachment objects.</returns>
    public AttachmentCollection getAttachmentsByIds(IGenericEnumerable<String> ids, boolean skipContactPhotos)
    {
        // A null enumerable is rejected. An empty one returns an empty collection without
        // contacting the server.
        if (ids == null)
        {
            throw new ArgumentNullException("ids");
        }

        List<RequestAttachmentIdType> resultAttachmentIdList = new List<RequestAttachmentIdType>();

        // Each id is passed through unchanged; null or empty ids are not filtered out here.
        for (String id : ids)
        {
            RequestAttachmentIdType requestAttachmentIdType = new RequestAttachmentIdType();
            requestAttachmentIdType.setId(id);
            resultAttachmentIdList.addItem(requestAttachmentIdType);
        }

        RequestAttachmentIdType[] attachmentIds = resultAttachmentIdList.toArray(new RequestAttachmentIdType[]{});

        if (attachmentIds.length < 1)
        {
            return new AttachmentCollection();
        }

        return getAttachmentsByRequestIds(attachmentIds, skipContactPhotos);
    }

    /**
     * The collection holds one attachment per distinct attachment id, in the dictionary's
     * enumeration order, which need not match the request order.
     */
    AttachmentCollection getAttachmentsByRequestIds(RequestAttachmentIdType[] ids, boolean skipContactPhotos)
    {
        AttachmentCollection result = new AttachmentCollection();
        Dictionary<String, Attachment> collection = getAttachmentDictionary(ids, skipContactPhotos);

        for (KeyValuePair<String, Attachment> de : collection)
        {
            result.addItem(de.getValue());
        }
        return result;
    }

    Dictionary<String, Attachment> getAttachmentDictionary(RequestAttachmentIdType[] ids, boolean skipContactPhotos)
    {
        // An empty id array returns an empty dictionary without a server request.
        if (ids == null)
        {
            throw new ArgumentNullException("ids");
        }

        if (ids.length < 1)
        {
            return new Dictionary<String, Attachment>();
        }

        GetAttachmentType requestType = new GetAttachmentType();
        requestType.setAttachmentIds(new NonEmptyArrayOfRequestAttachmentIdsType());

        for (RequestAttachmentIdType id : ids)
        {
            requestType.getAttachmentIds().getAttachmentId().add(id);
        }

        requestType.setAttachmentShape(new AttachmentResponseShapeType());
        // Without MIME content, item attachments would come back with no body to decode in
        // toAttachment.
        requestType.getAttachmentShape().setIncludeMimeContent(true);

        ExchangeSoapClient soapClient = this.createRequestContext();
        GetAttachmentResponseType response = soapClient.getAttachment(requestType);

        Dictionary<String, Attachment> result = new Dictionary<String, Attachment>();
        for (javax.xml.bind.JAXBElement o : response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage())
        {
            ResponseMessageType responseMessage = (ResponseMessageType) o.getValue();

            // Responses that are not SUCCESS, or that carry no attachment info, are skipped
            // silently rather than thrown. The dictionary can therefore hold fewer entries than
            // ids requested, and callers must not assume one entry per id.
            if (responseMessage.getResponseClass() == ResponseClassType.SUCCESS && ObjectConverter.isInstance(responseMessage, AttachmentInfoResponseMessageType.class))
            {
                AttachmentInfoResponseMessageType attachmentInfoMessage = (AttachmentInfoResponseMessageType) responseMessage;

                for (AttachmentType attach : attachmentInfoMessage.getAttachments().getItemAttachmentOrFileAttachment())
                {
                    if (attach == null)
                    {
                        continue;
                    }

                    String[] key={null};
                    Attachment attachment = ExchangeClientImpl.toAttachment(attach, skipContactPhotos, key);
                    
                    // A null attachment means a contact photo was skipped. If the response repeats
                    // an attachment id, the first one seen is kept and later ones are dropped, so
                    // each key maps to one attachment.
                    if (attachment != null && !result.containsKey(key[0]))
                    {
                        result.addItem(key[0],attachment);
                    }
                }
            }
        }

        return result;
    }

    /**
     * Converts one EWS attachment into an Attachment and passes its attachment id back through
     * outKey[0], since Java has no out parameters. outKey[0] is cleared first and set only after
     * the Attachment is built, so a null return (a skipped contact photo) always leaves it null.
     */
    static Attachment toAttachment(AttachmentType attach, boolean skipContactPhotos, String[] outKey)
    {
        if (attach == null)
        {
            throw new ArgumentNullException("attachment");
        }
        outKey[0] = null;
        String key = null;

        // Every attachment gets a MemoryStream, empty when the server sent no file content or no
        // MIME content. loadContactPhoto and loadContactPhotos rely on this when they cast the
        // data stream to MemoryStream.
        MemoryStream stream = new MemoryStream();
        // A missing or empty content type gives null here. Message item attachments replace it
        // below with message/rfc822.
        ContentType contentType = StringHelper.isNullOrEmpty(attach.getContentType()) ? null : new ContentType(attach.getContentType());

        if (ObjectConverter.isInstance(attach, FileAttachmentType.class))
        {
            FileAttachmentType fileAttachment = (FileAttachmentType) attach;

            // contact photos are left out when requested
            if (fileAttachment.isIsContactPhoto() != null &&
                fileAttachment.isIsContactPhoto() && skipContactPhotos)
            {
                return null;
            }
            if (fileAttachment.getContent() != null)
            {
                stream = new MemoryStream(fileAttachment.getContent());
            }
        }
        else if (ObjectConverter.isInstance(attach, ItemAttachmentType.class))
        {
            // Item attachments may carry their payload as a generic item or as a message; the
            // message is used when the item is absent.
            ItemType itemType = ((ItemAttachmentType) attach).getItem();

            if (itemType == null)
            {
                itemType = ((ItemAttachmentType) attach).getMessage();
            }
            if (itemType.getMimeContent()!=null)
                stream = new MemoryStream(Convert.fromBase64String(itemType.getMimeContent().getValue()));

            if (ObjectConverter.isInstance(itemType, MessageType.class))
            {
                contentType = new ContentType("message/rfc822");

                if (itemType.getMimeContent()!=null && !StringHelper.isNullOrEmpty(itemType.getMimeContent().getCharacterSet()))
                {
                    // The charset is copied only when the MIME content names a non-empty character
                    // set.
                    contentType.setCharSet(itemType.getMimeContent().getCharacterSet());
                }

                if (!StringHelper.isNullOrEmpty(itemType.getSubject()))
                {
                    // The file name is the subject with spaces trimmed from both ends plus ".eml",
                    // for example subject "  Weekly report " gives "Weekly report.eml". Only the
                    // space character is trimmed, not tabs or line breaks.
                    contentType.setName(StringHelper.format("{0}.eml", new Object[]{StringHelper.trim(itemType.getSubject(), new char[]{' ',})}));
                }
            }
        }

        key = attach.getAttachmentId().getId();

        Attachment resultAttachment = new Attachment(
            stream,
            contentType,
            attach.getName(),
            attach.getContentLocation(),
            attach.getContentId());
        outKey[0]=key;
        return resultAttachment;
    }

    /// <summary>
    /// Loads full photo data of a MapiContactPhoto from the server.</summary>
    /// <param name="photo">
    /// MapiContactPhoto object to load.</param>
    @Override
    public void loadContactPhoto(MapiContactPhoto photo)
    {
        if (photo == null)
        {
            throw new ArgumentNullException("photo");
        }

        // The photo's item id is the id of its attachment; the first attachment returned holds
        // the full data.
        AttachmentCollection attachments = this.getAttachmentsByIds(com.aspose.email.system.Array.toGenericList(new String[]{photo.getItemId()}), false);
        photo.setData(((MemoryStream)attachments.get_Item(0).getStream()).toArray());
    }

    /// <summary>
    /// Loads full photo data of a ContactPhoto from the server.</summary>
    /// <param name="photo">
    /// ContactPhoto object to load.</param>
    @Override
    public void loadContactPhoto(ContactPhoto photo)
    {
        if (photo == null)
        {
            throw new ArgumentNullException("photo");
        }

        String uniqueId = photo.getId().getEWSId();

        // Contact photos are requested with skipping turned off, since skipping them would return
        // nothing for a photo id.
        AttachmentCollection attachments = this.getAttachmentsByIds(com.aspose.email.system.Array.toGenericList(new String[]{uniqueId}), false);

        // The first attachment returned is taken as the photo's data.
        Attachment attachment = attachments.get_Item(0);
        // toAttachment builds every attachment from a MemoryStream, which is what this cast
        // expects.
        photo.setData(((MemoryStream)attachment.getStream()).toArray());
    }

    /// <summary>
    /// Loads full photo data of a collection of ContactPhotos from the server.</summary>
    /// <param name="contactPhotos">
    /// Collection of ContactPhoto objects to load.</param>
    public void loadContactPhotos(ContactPhoto ... contactPhotos)
    {
        // A null array and an empty array are rejected with different exception types, so no
        // request is ever sent for zero photos.
        if (contactPhotos == null)
        {
            throw new ArgumentNullException("photos");
        }
        if (contactPhotos.length == 0)
        {
            throw new ArgumentException("photos");
        }

        List<RequestAttachmentIdType> resultAttachmentIdList = new List<RequestAttachmentIdType>();
        for (ContactPhoto it : contactPhotos)
        {
            RequestAttachmentIdType requestAttachmentIdType = new RequestAttachmentIdType();
            requestAttachmentIdType.setId(it.getId().getEWSId());
            resultAttachmentIdList.addItem(requestAttachmentIdType);
        }

        RequestAttachmentIdType[] ids = resultAttachmentIdList.toArray(new RequestAttachmentIdType[]{});

        if (ids.length < 1)
        {
            return;
        }

        // Skipping is turned off so that contact photos are returned.
        Dictionary<String, Attachment> attachmentDictionary = getAttachmentDictionary(ids, false);

        // A photo receives data only when an attachment came back under its EWS id. Photos sharing
        // an id all receive the same bytes, and photos whose attachment was missing or failed keep
        // their current data.
        for (KeyValuePair<String, Attachment> attachKvp : attachmentDictionary)
        {
            for (ContactPhoto contactPhoto : contactPhotos)
            {
                if (StringHelper.areEqual(attachKvp.getKey(), contactPhoto.getId().getEWSId()))
                {
                    MemoryStream stream = (MemoryStream) attachKvp.getValue().getStream();
                    contactPhoto.setData(stream.toArray());
                }
            }
        }
    }

    /// <summary>
    /// Gets collection of MapiAttachment objects by their identifiers.</summary>
    /// <param name="ids">
    /// Identifiers of attachments.</param>
    /// <returns>
    /// A collection of MapiAttachment objects.</returns>
    @Override
    public MapiAttachmentCollection fetchMapiAttachments(IGenericEnumerable<String> ids)
    {
        return this.getMapiAttachments(ids, true);
    }

    MapiAttachmentCollection getMapiAttachments(IGenericEnumerable<String> ids, boolean skipContactPhotos)
    {
        if (ids == null)
        {
            throw new ArgumentNullException("ids");
        }

        List<RequestAttachmentIdType> resultAttachmentIdList = new List<RequestAttachmentIdType>();

        for (String id : ids)
        {
            RequestAttachmentIdType requestAttachmentIdType = new RequestAttachmentIdType();
            requestAttachmentIdType.setId(id);
            resultAttachmentIdList.addItem(requestAttachmentIdType);
        }

        RequestAttachmentIdType[] attachmentIds = resultAttachmentIdList.toArray(new RequestAttachmentIdType[]{});

        // No ids means no request and an empty collection.
        if (attachmentIds.length < 1)
        {
            return new MapiAttachmentCollection();
        }

        AttachmentResponseShapeType attachmentResponseShape = new AttachmentResponseShapeType();
        attachmentResponseShape.setIncludeMimeContent(true);

        GetAttachmentType requestType = new GetAttachmentType();
        requestType.setAttachmentIds(new NonEmptyArrayOfRequestAttachmentIdsType());

        for (RequestAttachmentIdType id : attachmentIds)
        {
            requestType.getAttachmentIds().getAttachmentId().add(id);
        }

        requestType.setAttachmentShape(attachmentResponseShape);

        ExchangeSoapClient soapClient = this.createRequestContext();
        GetAttachmentResponseType response = soapClient.getAttachment(requestType);

        MapiAttachmentCollection mapiAttachments = new MapiAttachmentCollection();
        for (javax.xml.bind.JAXBElement o : response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage())
        {
            ResponseMessageType responseMessage = (ResponseMessageType) o.getValue();

            // Unlike getAttachmentDictionary, any non-SUCCESS response here aborts the whole call
            // with an ExchangeException carrying the response code and text. Attachments already
            // collected from earlier responses are discarded.
            if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
            {
                throw new ExchangeException(
                    StringHelper.format("GetAttachment failed. Response Code: {0}, Message Text: {1}", new Object[]{ObjectConverter.enumToString(responseMessage.getResponseCode()),responseMessage.getMessageText()}));
            }

            // Responses of other message types carry no attachments and are ignored.
            if (!ObjectConverter.isInstance(responseMessage, AttachmentInfoResponseMessageType.class))
            {
                continue;
            }

            AttachmentInfoResponseMessageType attachmentInfoMessage = (AttachmentInfoResponseMessageType) responseMessage;
            AttachmentType[] attachments = attachmentInfoMessage.getAttachments().getItemAttachmentOrFileAttachment().toArray(new AttachmentType[]{});

            for (AttachmentType item : attachments)
            {
                if (ObjectConverter.isInstance(item, FileAttachmentType.class))
                {
                    FileAttachmentType fileAttachmentItem = (FileAttachmentType) item;

                    // contact photos are left out when requested
                    if (fileAttachmentItem.isIsContactPhoto() != null &&
                        fileAttachmentItem.isIsContactPhoto() && skipContactPhotos)
                    {
                        continue;
                    }

                    byte[] attachmentContent = fileAttachmentItem.getContent();

                    // Missing file content becomes an empty byte array, so the MapiAttachment
                    // never receives null data.
                    if (attachmentContent == null)
                    {
                        attachmentContent = new byte[]{};
                    }

                    mapiAttachments.addMapiAttachment(
                        new MapiAttachment(
                            fileAttachmentItem.getAttachmentId() != null ? fileAttachmentItem.getAttachmentId().getId() : StringHelper.EMPTY,
                            fileAttachmentItem.getName(),
                            attachmentContent,
                            fileAttachmentItem.getContentType(),
                            attachments.length));
                }
                else if (ObjectConverter.isInstance(item, ItemAttachmentType.class))
                {
                    ItemAttachmentType itemAttachmentItem = (ItemAttachmentType) item;

                    byte[] mimeContent = new byte[]{};

                    // The content stays empty unless the item, its MIME content and the MIME value
                    // are all present. Only getItem is consulted here.
                    if (itemAttachmentItem.getItem() != null && itemAttachmentItem.getItem().getMimeContent() != null &&
                        itemAttachmentItem.getItem().getMimeContent().getValue() != null)
                    {
                        mimeContent = Convert.fromBase64String(itemAttachmentItem.getItem().getMimeContent().getValue());
                    }

                    mapiAttachments.addMapiAttachment(
                        new MapiAttachment(itemAttachmentItem.getAttachmentId() != null ? itemAttachmentItem.getAttachmentId().getId() : StringHelper.EMPTY,
                            itemAttachmentItem.getName(), mimeContent, attachments.length));
                }
                else
                {
                    // Only file and item attachments are understood; any other attachment type
                    // aborts the call.
                    throw new InvalidOperationException("Unknown attachment type.");
                }
            }
        }

        return mapiAttachments;
    }

    /// <summary>
    /// Mail enables a Public Folder.</summary>
    /// <param name="folderUri">
    /// Uri of the Public Folder to mail enable.</param>
    @Override
    public void mailEnablePublicFolder(String folderUri)
    {
        // Both the enable and disable methods go through setFolderMailEnabled and differ only in
        // the flag passed.
        this.setFolderMailEnabled(folderUri, true);
    }

    /// <summary>
    /// Mail disables a Public Folder.</summary>
    /// <param name="folderUri">
    /// Uri of the Public Folder to mail disable.</param>
    @Override
    public void mailDisablePublicFolder(String folderUri)
    {
        this.setFolderMailEnabled(folderUri, false);
    }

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
		if (((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType)updateResponse.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue()).getResponseClass() !=  ResponseClassType.SUCCESS)
		{
            throw new ExchangeException(StringHelper.format("Mail-enabling a public folder failed. Response Code: {0}, MessageText: {1}", new Object[]{ObjectConverter.box(((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType)updateResponse.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue()).getResponseCode()), ((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType)updateResponse.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue()).getMessageText()}));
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
        if (((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType)response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue()).getResponseClass() !=  ResponseClassType.SUCCESS)
            throw new ExchangeException(StringHelper.format("Cannot get folder information\r\n{0}\r\n{1}", new Object[]{ObjectConverter.box(((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType)response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue()).getResponseCode()),  ((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType)response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue()).getMessageText()}));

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
        if (((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType)response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue()).getResponseClass() ==  ResponseClassType.ERROR) return new Contact[0];

        ResolveNamesResponseMessageType msg = (ResolveNamesResponseMessageType)response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue();

        if (msg.getResolutionSet() != null && msg.getResolutionSet().getResolution() != null && msg.getResolutionSet().getResolution().size() >=1)
        {
        	java.util.List<ResolutionType> resList = msg.getResolutionSet().getResolution();

            // create mailbox collection from the resolve names response.
            ArrayList list = new ArrayList();
            ArrayList needPhotos = new ArrayList();
            boolean isEvalMode = LicenseLoader.getLicenseStatus() == 0;
            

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
        if (((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType)response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue()).getResponseClass() ==  ResponseClassType.ERROR) return new MapiContactCollection();

        ResolveNamesResponseMessageType msg = (ResolveNamesResponseMessageType)response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue();

        if (msg.getResolutionSet() != null && msg.getResolutionSet().getResolution() != null && msg.getResolutionSet().getResolution().size() >= 1)
        {
        	java.util.List<ResolutionType> resList = msg.getResolutionSet().getResolution();

            // create mailbox collection from the resolve names response.
            MapiContactCollection list = new MapiContactCollection();
            boolean isEvalMode = LicenseLoader.getLicenseStatus() == 0;
            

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
        if (((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType)createItemResponse.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue()).getResponseClass() !=  ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format("Appending message failed. Response Code: {0}, MessageText: {1}", new Object[]{ObjectConverter.box(((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType)createItemResponse.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue()).getResponseCode()), ((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType)createItemResponse.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue()).getMessageText()}));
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

	/**
	 * Adds delegates to the specified mailbox.
	 *
	 * @param delegateUsers Delegation access rights and permissions of the delegate.
	 * @param mailbox The mailbox to delegate.
	 */
	@Override
	public void delegateAccess(ExchangeDelegateUserCollection delegateUsers, String mailbox)
	{
		if (delegateUsers == null)
		{
			throw new ArgumentNullException("delegateUsers");
		}
		if (StringExtensions.isNullOrEmpty(mailbox))
		{
			throw new ArgumentException("Mailbox is not specified");
		}
		// An empty collection is a no-op, but only after the null and mailbox checks, so an empty
		// collection with no mailbox still throws.
		if (delegateUsers.size() == 0)
		{
			return;
		}
		// The version check comes after the empty-collection return, so an empty request never
		// consults the server version. Only Exchange 2007 without SP1 is rejected.
		if (createRequestContext().getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
		{
			throw new ExchangeException(StringExtensions.format(
					"This operation was introduced in Exchange 2007 SP1. The server is Exchange 2007", new Object[0]));
		}

		AddDelegateType info = new AddDelegateType();
		if (!StringExtensions.isNullOrEmpty(mailbox))
		{
			info.setMailbox(new EmailAddressType());
			info.getMailbox().setEmailAddress(mailbox);
		}
		info.setDelegateUsers(new ArrayOfDelegateUserType());
		for (ExchangeDelegateUser delegateUser : delegateUsers)
		{
			info.getDelegateUsers().getDelegateUser().add(toDelegateUserType(delegateUser));
		}

		AddDelegateResponseMessageType resp = createRequestContext().addDelegate(info);
		// The overall response class is checked first. Per-delegate results are only examined when
		// the request as a whole succeeded.
		if (resp.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringExtensions.format(
					"Delegate access failed. Response Code: {0}, MessageText: {1}",
					new Object[]{ObjectConverter.box(resp.getResponseCode()), resp.getMessageText()}));
		}

		// The request's delegate list is passed along as the fallback source of identities for
		// error messages, in the same order it was built.
		checkDelegateResponses(resp.getResponseMessages()
				.getDelegateUserResponseMessageType().toArray(new DelegateUserResponseMessageType[0]),
				info.getDelegateUsers().getDelegateUser().toArray(new DelegateUserType[0]));
	}

	/**
	 * Retrieves a list of delegate users on the specified mailbox.
	 *
	 * @param mailbox The mailbox to list delegates on.
	 * @return The collection of delegates of the mailbox.
	 */
	@Override
	public ExchangeDelegateUserCollection listDelegates(String mailbox)
	{
		if (StringExtensions.isNullOrEmpty(mailbox))
		{
			throw new ArgumentException("Mailbox is not specified");
		}
		if (createRequestContext().getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
		{
			throw new ExchangeException(StringExtensions.format(
					"This operation was introduced in Exchange 2007 SP1. The server is Exchange 2007", new Object[0]));
		}

		GetDelegateType info = new GetDelegateType();
		// Permissions are requested so each returned delegate can have its folder permission
		// levels filled in.
		info.setIncludePermissions(true);
		if (!StringExtensions.isNullOrEmpty(mailbox))
		{
			info.setMailbox(new EmailAddressType());
			info.getMailbox().setEmailAddress(mailbox);
		}

		GetDelegateResponseMessageType resp = createRequestContext().getDelegate(info);
		if (resp.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringExtensions.format(
					"Listing delegates failed. Response Code: {0}, MessageText: {1}",
					new Object[]{ObjectConverter.box(resp.getResponseCode()), resp.getMessageText()}));
		}

		ExchangeDelegateUserCollection delegateUsers = new ExchangeDelegateUserCollection();
		if (resp.getResponseMessages() != null && resp.getResponseMessages().getDelegateUserResponseMessageType().size() >= 0)
		{
			for (DelegateUserResponseMessageType delegateUser : resp
					.getResponseMessages().getDelegateUserResponseMessageType())
			{
				// Response entries without a delegate user are skipped rather than converted.
				if (delegateUser.getDelegateUser() != null)
				{
					delegateUsers.addItem(toExchangeDelegateUser(delegateUser.getDelegateUser()));
				}
			}
		}
		return delegateUsers;
	}

	/**
	 * Converts a server delegate into the library type. A missing user id or missing permissions
	 * leaves those properties at their defaults.
	 */
	ExchangeDelegateUser toExchangeDelegateUser(DelegateUserType delegateUserType)
	{
		if (delegateUserType == null)
		{
			throw new ArgumentNullException("delegateUserType");
		}

		ExchangeDelegateUser delegateUser = new ExchangeDelegateUser();
		if (delegateUserType.getUserId() != null)
		{
			delegateUser.setUserInfo(toFolderUserInfo(delegateUserType.getUserId()));
		}
		if (delegateUserType.getDelegatePermissions() != null)
		{
			delegateUser.setFolderPermissions(toExchangeDelegatePermissions(delegateUserType.getDelegatePermissions()));
		}
		// option flag 1: receive copies of meeting messages
		if (delegateUserType.isReceiveCopiesOfMeetingMessages() != null
				&& delegateUserType.isReceiveCopiesOfMeetingMessages())
		{
			// Options is a bitmask: bit 1 means receive copies of meeting messages and bit 2 means
			// view private items. Both set gives 3. A null Boolean counts as false.
			delegateUser.setOptions(delegateUser.getOptions() | 1);
		}
		// option flag 2: view private items
		if (delegateUserType.isViewPrivateItems() != null && delegateUserType.isViewPrivateItems())
		{
			delegateUser.setOptions(delegateUser.getOptions() | 2);
		}
		return delegateUser;
	}

	ExchangeDelegatePermissions toExchangeDelegatePermissions(DelegatePermissionsType delegatePermissionsType)
	{
		if (delegatePermissionsType == null)
		{
			throw new ArgumentNullException("delegatePermissionsType");
		}

		ExchangeDelegatePermissions delegatePermissions = new ExchangeDelegatePermissions();
		if (delegatePermissionsType.getCalendarFolderPermissionLevel() != null)
		{
			delegatePermissions.setCalendarFolderPermissionLevel(
					toPermissionLevelCode(delegatePermissionsType.getCalendarFolderPermissionLevel()));
		}
		if (delegatePermissionsType.getContactsFolderPermissionLevel() != null)
		{
			delegatePermissions.setContactsFolderPermissionLevel(
					toPermissionLevelCode(delegatePermissionsType.getContactsFolderPermissionLevel()));
		}
		if (delegatePermissionsType.getInboxFolderPermissionLevel() != null)
		{
			delegatePermissions.setInboxFolderPermissionLevel(
					toPermissionLevelCode(delegatePermissionsType.getInboxFolderPermissionLevel()));
		}
		if (delegatePermissionsType.getJournalFolderPermissionLevel() != null)
		{
			delegatePermissions.setJournalFolderPermissionLevel(
					toPermissionLevelCode(delegatePermissionsType.getJournalFolderPermissionLevel()));
		}
		if (delegatePermissionsType.getNotesFolderPermissionLevel() != null)
		{
			delegatePermissions.setNotesFolderPermissionLevel(
					toPermissionLevelCode(delegatePermissionsType.getNotesFolderPermissionLevel()));
		}
		if (delegatePermissionsType.getTasksFolderPermissionLevel() != null)
		{
			delegatePermissions.setTasksFolderPermissionLevel(
					toPermissionLevelCode(delegatePermissionsType.getTasksFolderPermissionLevel()));
		}

		return delegatePermissions;
	}

	/**
	 * Maps the five levels to codes 0 through 4; toPermissionLevelType is the inverse. NONE
	 * becomes 0 and 0 becomes NONE again.
	 */
	int toPermissionLevelCode(DelegateFolderPermissionLevelType permissionLevelType)
	{
		switch (permissionLevelType)
		{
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
				// Any level outside the five handled cases is rejected rather than mapped to a
				// default.
				throw new AsposeException(StringExtensions.format("Unknown DelegateFolderPermissionLevelType value {0}",
						new Object[]{ObjectConverter.box(permissionLevelType)}));
		}
	}

	/**
	 * Updates delegate information on a mailbox including access rights and receiving options.
	 *
	 * @param delegateUser Delegation access rights and permissions of the delegate.
	 * @param mailbox The mailbox to update delegates on.
	 */
	@Override
	public void updateDelegate(ExchangeDelegateUser delegateUser, String mailbox)
	{
		if (delegateUser == null)
		{
			throw new ArgumentNullException("delegateUser");
		}
		ExchangeDelegateUserCollection delegateUsers = new ExchangeDelegateUserCollection();
		delegateUsers.addItem(delegateUser);
		// A single delegate is wrapped in a one-item collection, so it goes through the same
		// checks as a batch update.
		updateDelegates(delegateUsers, mailbox);
	}

	/**
	 * Updates delegate information on a mailbox including access rights and receiving options.
	 *
	 * @param delegateUsers Delegation access rights and permissions of the delegates.
	 * @param mailbox The mailbox to update delegates on.
	 */
	@Override
	public void updateDelegates(ExchangeDelegateUserCollection delegateUsers, String mailbox)
	{
		if (delegateUsers == null)
		{
			throw new ArgumentNullException("delegateUsers");
		}
		if (StringExtensions.isNullOrEmpty(mailbox))
		{
			throw new ArgumentException("Mailbox is not specified");
		}
		if (delegateUsers.size() == 0)
		{
			return;
		}
		if (createRequestContext().getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
		{
			throw new ExchangeException(StringExtensions.format(
					"This operation was introduced in Exchange 2007 SP1. The server is Exchange 2007", new Object[0]));
		}

		UpdateDelegateType info = new UpdateDelegateType();
		if (!StringExtensions.isNullOrEmpty(mailbox))
		{
			info.setMailbox(new EmailAddressType());
			info.getMailbox().setEmailAddress(mailbox);
		}
		info.setDelegateUsers(new ArrayOfDelegateUserType());
		for (ExchangeDelegateUser delegateUser : delegateUsers)
		{
			info.getDelegateUsers().getDelegateUser().add(toDelegateUserType(delegateUser));
		}
		UpdateDelegateResponseMessageType resp = createRequestContext().updateDelegate(info);
		if (resp.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringExtensions.format(
					"Updating delegates failed. Response Code: {0}, MessageText: {1}",
					new Object[]{ObjectConverter.box(resp.getResponseCode()), resp.getMessageText()}));
		}

		checkDelegateResponses(resp.getResponseMessages()
				.getDelegateUserResponseMessageType().toArray(new DelegateUserResponseMessageType[0]),
				info.getDelegateUsers().getDelegateUser().toArray(new DelegateUserType[0]));
	}

	void checkDelegateResponses(DelegateUserResponseMessageType[] delegateUserResponseMessageList,
			DelegateUserType[] delegateUserList)
	{
		FormatStringBuilder errors = new FormatStringBuilder();

		if (delegateUserResponseMessageList != null && delegateUserResponseMessageList.length > 0)
		{
			DelegateUserResponseMessageType delegateUserResponseMessage;
			for (int i = 0; i < delegateUserResponseMessageList.length; i++)
			{
				delegateUserResponseMessage = delegateUserResponseMessageList[i];
				if (delegateUserResponseMessage.getResponseClass() == ResponseClassType.ERROR)
				{
					DelegateUserType delegateUser = delegateUserResponseMessage.getDelegateUser();
					if (delegateUser == null)
					{
						// If the response entry carries no delegate user, the request entry at the
						// same index is used. This relies on responses coming back in the same
						// order as the request list.
						delegateUser = delegateUserList[i];
					}
					// Identity falls back from primary SMTP address to display name, then SID,
					// then the distinguished user value, and finally the empty string.
					String identity = delegateUser.getUserId().getPrimarySmtpAddress();
					if (StringExtensions.isNullOrEmpty(identity))
					{
						identity = delegateUser.getUserId().getDisplayName();
					}
					if (StringExtensions.isNullOrEmpty(identity))
					{
						identity = delegateUser.getUserId().getSID();
					}
					if (StringExtensions.isNullOrEmpty(identity))
					{
						if (delegateUser.getUserId().getDistinguishedUser() != null)
						{
							identity = delegateUser.getUserId().getDistinguishedUser().value();
						}
						else
						{
							identity = StringExtensions.EMPTY;
						}
					}

					// The number shown is the zero-based position in the response list, so the
					// first delegate is reported as "user 0".
					errors.appendFormat("Delegate access for \"{0}\" (user {1}) failed.",
							new Object[]{identity, ObjectConverter.box(i)});
					errors.appendFormat("Response Code: {0}, MessageText: {1}\r\n",
							new Object[]{ObjectConverter.box(delegateUserResponseMessage.getResponseCode()),
							delegateUserResponseMessage.getMessageText()});
				}
			}
		}

		// Errors from every failed entry are collected first, so a single exception lists all of
		// them. Entries that did not report an error are not mentioned.
		if (errors.length() > 0)
		{
			throw new ExchangeException(errors.toString());
		}
	}

	DelegateUserType toDelegateUserType(ExchangeDelegateUser delegateUser)
	{
		DelegateUserType delegateUserType = new DelegateUserType();

		// A delegate without user info is sent with a null user id.
		delegateUserType.setUserId(delegateUser.getUserInfo() == null ? null : toUserIdType(delegateUser.getUserInfo()));
		delegateUserType.setDelegatePermissions(delegateUser.getFolderPermissions() == null ? null
				: toDelegatePermissionsType(delegateUser.getFolderPermissions()));
		// Both flags are always set explicitly from the bitmask, so options 0 turns both off on
		// update rather than leaving them null.
		delegateUserType.setReceiveCopiesOfMeetingMessages((delegateUser.getOptions() & 1) == 1);
		delegateUserType.setViewPrivateItems((delegateUser.getOptions() & 2) == 2);

		return delegateUserType;
	}

	DelegatePermissionsType toDelegatePermissionsType(ExchangeDelegatePermissions folderPermissions)
	{
		// -1 marks a level that is not set
		if (folderPermissions.getCalendarFolderPermissionLevel() == -1
				&& folderPermissions.getContactsFolderPermissionLevel() == -1
				&& folderPermissions.getInboxFolderPermissionLevel() == -1
				&& folderPermissions.getJournalFolderPermissionLevel() == -1
				&& folderPermissions.getNotesFolderPermissionLevel() == -1
				&& folderPermissions.getTasksFolderPermissionLevel() == -1)
		{
			return null;
		}

		DelegatePermissionsType delegatePermissions = new DelegatePermissionsType();
		if (folderPermissions.getCalendarFolderPermissionLevel() != -1)
		{
			delegatePermissions.setCalendarFolderPermissionLevel(
					toPermissionLevelType(folderPermissions.getCalendarFolderPermissionLevel()));
		}
		if (folderPermissions.getContactsFolderPermissionLevel() != -1)
		{
			delegatePermissions.setContactsFolderPermissionLevel(
					toPermissionLevelType(folderPermissions.getContactsFolderPermissionLevel()));
		}
		if (folderPermissions.getInboxFolderPermissionLevel() != -1)
		{
			delegatePermissions.setInboxFolderPermissionLevel(
					toPermissionLevelType(folderPermissions.getInboxFolderPermissionLevel()));
		}
		if (folderPermissions.getJournalFolderPermissionLevel() != -1)
		{
			delegatePermissions.setJournalFolderPermissionLevel(
					toPermissionLevelType(folderPermissions.getJournalFolderPermissionLevel()));
		}
		if (folderPermissions.getNotesFolderPermissionLevel() != -1)
		{
			delegatePermissions.setNotesFolderPermissionLevel(
					toPermissionLevelType(folderPermissions.getNotesFolderPermissionLevel()));
		}
		if (folderPermissions.getTasksFolderPermissionLevel() != -1)
		{
			delegatePermissions.setTasksFolderPermissionLevel(
					toPermissionLevelType(folderPermissions.getTasksFolderPermissionLevel()));
		}

		return delegatePermissions;
	}

	DelegateFolderPermissionLevelType toPermissionLevelType(int permissionLevelCode)
	{
		switch (permissionLevelCode)
		{
			case 0:
			// An unset level (-1) also becomes NONE here. toDelegatePermissionsType never passes
			// -1, because it skips unset levels before calling.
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
			// Codes outside -1 through 4 are rejected.
			default:
				throw new AsposeException(StringExtensions.format(
						"Unknown ExchangeDelegateFolderPermissionLevel value {0}",
						new Object[]{ObjectConverter.box(permissionLevelCode)}));
		}
	}

	/**
	 * Removes a delegate from the specified mailbox. The delegate is specified by its smtp email address.
	 *
	 * @param delegateSmtpAddress The delegate's smtp email address.
	 * @param mailbox The mailbox used as context for closing delegate access.
	 */
	@Override
	public void closeAccess(String delegateSmtpAddress, String mailbox)
	{
		// Builds a user info holding only the SMTP address and removes that delegate through the
		// collection overload.
		if (StringExtensions.isNullOrEmpty(delegateSmtpAddress))
		{
			throw new ArgumentException("Delegate is not specified");
		}
		ExchangeFolderUserInfo delegateUserInfo = new ExchangeFolderUserInfo();
		delegateUserInfo.setPrimarySmtpAddress(delegateSmtpAddress);
		closeAccess(delegateUserInfo, mailbox);
	}

	/**
	 * Removes a delegate from the specified mailbox.
	 *
	 * @param userInfo The delegate user info.
	 * @param mailbox The mailbox used as context for closing delegate access.
	 */
	@Override
	public void closeAccess(ExchangeFolderUserInfo userInfo, String mailbox)
	{
		if (userInfo == null)
		{
			throw new ArgumentNullException("userInfo");
		}
		ExchangeDelegateUser delegateUser = new ExchangeDelegateUser();
		delegateUser.setUserInfo(userInfo);
		closeAccess(delegateUser, mailbox);
	}

	/**
	 * Removes a delegate from the specified mailbox.
	 *
	 * @param delegateUser The delegate user.
	 * @param mailbox The mailbox used as context for closing delegate access.
	 */
	@Override
	public void closeAccess(ExchangeDelegateUser delegateUser, String mailbox)
	{
		if (delegateUser == null)
		{
			throw new ArgumentNullException("delegateUser");
		}
		ExchangeDelegateUserCollection delegateUsers = new ExchangeDelegateUserCollection();
		delegateUsers.addItem(delegateUser);
		closeAccess(delegateUsers, mailbox);
	}

	/**
	 * Removes delegates from the specified mailbox.
	 *
	 * @param delegateUsers The delegate users.
	 * @param mailbox The mailbox used as context for closing delegate access.
	 */
	@Override
	public void closeAccess(ExchangeDelegateUserCollection delegateUsers, String mailbox)
	{
		if (delegateUsers == null)
		{
			throw new ArgumentNullException("delegateUsers");
		}
		if (StringExtensions.isNullOrEmpty(mailbox))
		{
			throw new ArgumentException("Mailbox is not specified");
		}
		if (delegateUsers.size() == 0)
		{
			return;
		}
		if (createRequestContext().getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
		{
			throw new ExchangeException(StringExtensions.format(
					"This operation was introduced in Exchange 2007 SP1. The server is Exchange 2007", new Object[0]));
		}

		RemoveDelegateType info = new RemoveDelegateType();
		if (!StringExtensions.isNullOrEmpty(mailbox))
		{
			info.setMailbox(new EmailAddressType());
			info.getMailbox().setEmailAddress(mailbox);
		}
		info.setUserIds(new ArrayOfUserIdType());

		for (ExchangeDelegateUser delegateUser : delegateUsers)
		{
			// Only the user info is sent for removal; folder permissions and options on the
			// delegate are ignored.
			info.getUserIds().getUserId().add(toUserIdType(delegateUser.getUserInfo()));
		}
		RemoveDelegateResponseMessageType resp = createRequestContext().removeDelegate(info);
		if (resp.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringExtensions.format(
					"Closing access failed. Response Code: {0}, MessageText: {1}",
					new Object[]{ObjectConverter.box(resp.getResponseCode()), resp.getMessageText()}));
		}
	}

	/**
	 * Backs up selected folders and their messages to a personal storage file.
	 *
	 * @param folders Folders to backup
	 * @param fileName PST filename
	 * @param options Backup options.
	 */
	@Override
	public void backup(ExchangeFolderInfoCollection folders, String fileName, int options)
	{
		if (StringExtensions.isNullOrEmpty(fileName))
		{
			throw new ArgumentException("A personal storage file is not specified");
		}
		// The store is disposed in finally, so the file is released even when the backup throws
		// part way through.
		PersonalStorage pst = PersonalStorage.create(fileName, 0);
		try
		{
			backupFolders(folders, pst, options);
		}
		finally
		{
			if (pst != null)
			{
				pst.dispose();
			}
		}
	}

	void backupFolders(ExchangeFolderInfoCollection folders, PersonalStorage pst, int options)
	{
		if (folders == null)
		{
			throw new ArgumentNullException("folders");
		}
		if (pst == null)
		{
			throw new ArgumentNullException("pst");
		}

		// An empty folder collection writes nothing into the store.
		if (folders.size() == 0)
		{
			return;
		}

		// Each top-level folder is passed a null root, so it rebuilds its own server ancestry in
		// the PST.
		for (ExchangeFolderInfo folder : (Iterable<ExchangeFolderInfo>) folders)
		{
			backupFolderTree(folder, pst, null, options);
		}
	}

	/**
	 * Backs up selected folders and their messages to a stream in PST format.
	 *
	 * @param folders Folders to backup
	 * @param stream Stream to write to.
	 * @param options Backup options.
	 */
	@Override
	public void backupInternal(ExchangeFolderInfoCollection folders, Stream stream, int options)
	{
		if (folders == null)
		{
			throw new ArgumentNullException("folders");
		}
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}
		// Writability is checked before the store is created on the stream.
		if (!stream.canWrite())
		{
			throw new NotSupportedException("The given stream does not support writting");
		}
		PersonalStorage pst = PersonalStorage.create(stream, 0);
		try
		{
			backupFolders(folders, pst, options);
		}
		finally
		{
			if (pst != null)
			{
				pst.dispose();
			}
		}
	}

	void backupFolderTree(ExchangeFolderInfo folder, PersonalStorage pst, FolderInfo rootFolder, int options)
	{
		if (folder == null)
		{
			throw new ArgumentNullException("folder");
		}
		if (pst == null)
		{
			throw new ArgumentNullException("pst");
		}

		FolderInfo pstFolder = null;
		StringCollection folderPath = new StringCollection();
		if (rootFolder == null)
		{
			// collect the names of the folder and its parents up to the mailbox root
			folderPath.addItem(folder.getDisplayName());
			ExchangeFolderInfo currentFolder = folder;
			ExchangeFolderInfo parentFolder = null;
			String mailboxRootUri = getMailboxInfo().getRootUri();
			// Walks up from the folder one parent at a time, fetching each parent from the server.
			// It stops at the mailbox root, at a folder that is its own parent, or when a parent
			// reports the same parent URI as the folder before it. Without these stops a
			// self-referencing or repeating chain would loop forever.
			while (!StringExtensions.isNullOrEmpty(currentFolder.getParentUri()))
			{
				String previousFolderParentUri = currentFolder.getParentUri();
				parentFolder = getFolderInfo(currentFolder.getParentUri());
				currentFolder = parentFolder;
				// Breaks before adding the name, so the mailbox root's own name never becomes a
				// folder in the PST.
				if (StringExtensions.equals(mailboxRootUri, currentFolder.getUri())
						|| StringExtensions.equals(currentFolder.getUri(), currentFolder.getParentUri())
						|| StringExtensions.equals(previousFolderParentUri, currentFolder.getParentUri()))
				{
					break;
				}
				folderPath.addItem(currentFolder.getDisplayName());
			}
			pstFolder = pst.getRootFolder();
			// The path was collected child first, so it is walked backwards to create parents
			// before children. For "Reports" under "Projects" under "Inbox", folderPath is
			// [Reports, Projects, Inbox] and the PST gets Inbox, then Inbox/Projects, then
			// Inbox/Projects/Reports.
			for (int i = folderPath.size() - 1; i >= 0; i--)
			{
				// An existing subfolder of the same name is reused, so sibling folders backed up
				// in one call share their common parents instead of duplicating them.
				FolderInfo f = pstFolder.getSubFolder(folderPath.get_Item(i));
				if (f == null)
				{
					f = pstFolder.addSubFolder(folderPath.get_Item(i));
				}
				pstFolder = f;
			}
		}
		else
		{
			// A non-null rootFolder means this is a recursive call for a subfolder. It is placed
			// directly under its parent's PST folder without asking the server for its ancestry
			// again.
			pstFolder = rootFolder.getSubFolder(folder.getDisplayName());
			if (pstFolder == null)
			{
				pstFolder = rootFolder.addSubFolder(folder.getDisplayName());
			}
		}
		// All messages of the folder are fetched into one collection before any are written.
		MailMessageCollection messages = fetchMessages(listMessages(folder.getUri()));

		for (MailMessage message : (Iterable<MailMessage>) messages)
		{
			// Each message is converted to a Unicode-format MAPI message before being added to the
			// PST folder.
			pstFolder.addMessage(MapiMessage.fromMailMessage(message, MapiConversionOptions.getUnicodeFormat()));
		}
		// option flag 1: include subfolders
		if ((options & 1) == 1)
		{
			ExchangeFolderInfoCollection subFolders = listSubFolders(folder.getUri());
			for (ExchangeFolderInfo subFolder : (Iterable<ExchangeFolderInfo>) subFolders)
			{
				backupFolderTree(subFolder, pst, pstFolder, options);
			}
		}
	}

	/**
	 * Determines whether the specified folder exists.
	 *
	 * @param parentFolderUri The uri of the parent folder.
	 * @param folderName The name of the folder.
	 * @param folder [out] Pointer to the found folder info.
	 * @return True if the folder is found; otherwise false.
	 */
	@Override
	public boolean folderExists(String parentFolderUri, String folderName, ExchangeFolderInfo[] folder)
	{
		if (StringExtensions.isNullOrEmpty(parentFolderUri))
		{
			throw new ArgumentException("Parent folder is not specified");
		}
		if (StringExtensions.isNullOrEmpty(folderName))
		{
			throw new ArgumentException("Folder name is not specified");
		}

		// Only the first match is reported. The folder array must have at least one element,
		// because it is written to in both outcomes.
		ExchangeFolderInfoCollection subFolders = listFolders(parentFolderUri, folderName);
		if (subFolders.size() == 0)
		{
			// Set to null so a caller reusing the array cannot read a stale folder.
			folder[0] = null;
			return false;
		}
		else
		{
			folder[0] = subFolders.get_Item(0);

			return true;
		}
	}

	/**
	 * Deletes the specified contact.
	 *
	 * @param contact MapiContact to delete.
	 */
	@Override
	public void deleteContact(MapiContact contact)
	{
		// Defaults to a non-permanent delete.
		deleteContact(contact, false);
	}

	/**
	 * Deletes the specified contact.
	 *
	 * @param contact MapiContact to delete.
	 * @param deletePermanently Specifies whether to delete permanently or not.
	 */
	@Override
	public void deleteContact(MapiContact contact, boolean deletePermanently)
	{
		// Only contacts with an Exchange id can be deleted, because deletion goes through the id
		// overload.
		if (StringExtensions.isNullOrEmpty(contact.getEwsId()))
		{
			throw new ExchangeException(
					"MapiContact can be deleted only in case if contact has been created or retrieved by ExchangeWebServiceClient.");
		}
		deleteContact(contact.getEwsId(), deletePermanently);
	}

	/**
	 * Deletes the specified contact.
	 *
	 * @param contact Contact to delete.
	 */
	@Override
	public void deleteContact(Contact contact)
	{
		deleteContact(contact, false);
	}

	/**
	 * Deletes the specified contact.
	 *
	 * @param contact Contact to delete.
	 * @param deletePermanently Specifies whether to delete permanently or not.
	 */
	@Override
	public void deleteContact(Contact contact, boolean deletePermanently)
	{
		// The contact's id must hold an EWS id; deletion then goes through the id overload.
		if (StringExtensions.isNullOrEmpty(contact.getId().getEWSId()))
		{
			throw new ExchangeException(
					"Contact can be deleted only in case if contact has been created or retrieved by ExchangeWebServiceClient.");
		}
		deleteContact(contact.getId().getEWSId(), deletePermanently);
	}

	/**
	 * Deletes the specified contact.
	 *
	 * @param id The id of the contact to be deleted.
	 */
	@Override
	public void deleteContact(String id)
	{
		// Defaults to a non-permanent delete.
		deleteContact(id, false);
	}

    /**
     * Deletes a contact from mailbox.
     *
     * @param id Unique contact identifier.
     * @param deletePermanently true to delete the message permanently, false to move the message to Deleted Items folder.
     */
    @Override
    public void deleteContact(String id, boolean deletePermanently) {
        StringCollection contacts = new StringCollection();
        contacts.addItem(id);
        deleteContacts(contacts, deletePermanently);
    }

    /**
     * Deletes contacts from mailbox.
     *
     * @param contactIds Unique contact identifiers.
     */
    @Override
    public void deleteContacts(StringCollection contactIds) {
        // This overload never deletes permanently.
        deleteContacts(contactIds, false);
    }

    /**
     * Deletes contacts from default mailbox that the service is associated with.
     *
     * @param contactIds Unique contact identifiers.
     * @param deletePermanently true to delete the message permanently, false to move the message to Deleted Items folder.
     */
    @Override
    public void deleteContacts(StringCollection contactIds, boolean deletePermanently) {
        if (contactIds == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("contactIds");
        }

        // An empty collection returns without sending a request.
        if (contactIds.size() == 0) {
            return;
        }

        com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType request = new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType();

        // Permanent deletion uses HARD_DELETE. Otherwise items are moved to Deleted Items.
        request.setDeleteType(deletePermanently ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);
        request.setItemIds(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType());
        for (int i = 0; i < contactIds.size(); i++) {
            com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType itemId = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType();
            itemId.setId(contactIds.get_Item(i));
            request.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(itemId);
        }

        // All ids are sent in one DeleteItem request.
        com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemResponseType response = createRequestContext().deleteItem(request);
        for (javax.xml.bind.JAXBElement item : response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
            ResponseMessageType responseMessage = (ResponseMessageType) item.getValue();

            // The first response message that is not SUCCESS throws, reporting only that item's
            // code and text.
            if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException(com.aspose.ms.System.StringHelper.format("DeleteContact(s) failed. Response code: {0}, Message text: {1}", new Object[]{com.aspose.email.internal.conversion.ObjectConverter.toDisplayString(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
            }
        }
    }

    /**
     * Restores all folders and emails from a personal storage file (PST) to the mailbox.
     *
     * @param fileName File name.
     * @param options  Options to restore folders and their contents from personal
     *                 storage file to the mailbox.
     */
    @Override
    public void restore(String fileName, int options) {
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(fileName)) {
            throw new com.aspose.email.system.exceptions.ArgumentException("Personal storage file is not speciifed");
        }
        // The storage opened here is owned by this method and disposed even if the restore throws.
        PersonalStorage pst = PersonalStorage.fromFile(fileName, false);
        try {
            restore(pst, options);
        } finally {
            if (pst != null) {
                pst.dispose();
            }
        }
    }

    /**
     * Restores all folders and emails from a personal storage stream to the mailbox.
     * The Deleted Items folder of the personal storage is not restored.
     *
     * @param stream  Stream object that contains personal storage data.
     * @param options Options to restore folders and their contents from personal
     *                storage stream to the mailbox.
     */
    @Override
    public void restoreInternal(com.aspose.email.system.io.Stream stream, int options) {
        if (stream == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("stream");
        }
        // A write-only stream is rejected before the storage is opened.
        if (!stream.canRead()) {
            throw new com.aspose.email.system.exceptions.NotSupportedException("The given stream does not support reading");
        }
        // The storage opened from the stream is disposed in the finally block. Whether that also
        // closes the caller's stream depends on PersonalStorage.
        PersonalStorage pst = PersonalStorage.fromStream(Stream.toJava(stream), false);
        try {
            restore(pst, options);
        } finally {
            if (pst != null) {
                pst.dispose();
            }
        }
    }

    /**
     * Restores all folders and emails from a personal storage object to the mailbox.
     * The Deleted Items folder of the personal storage is not restored.
     *
     * @param pst     Personal Storage object.
     * @param options Options to restore folders and their contents from a personal
     *                storage object to the mailbox.
     */
    @Override
    public void restore(PersonalStorage pst, int options) {
        if (pst == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("pst");
        }

        for (com.aspose.email.FolderInfo folder : pst.getRootFolder().getSubFolders()) {
            // Only a top-level folder named "Deleted items" is skipped. A nested folder of that
            // name is still restored.
            if (com.aspose.ms.System.StringHelper.areEqualWithComparison(folder.getDisplayName(), "Deleted items", StringComparison.OrdinalIgnoreCase)) {
                continue;
            }
            // Each remaining top-level folder is restored under the mailbox root, and missing
            // folders are created.
            restoreFolderTo(pst, folder, this.getMailboxInfo().getRootUri(), options);
        }
    }

    @Override
    public void restore(String fileName, ExchangeFolderInfoCollection folders, int options) {
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(fileName)) {
            throw new com.aspose.email.system.exceptions.ArgumentException("Personal storage file is not speciifed");
        }
        PersonalStorage pst = PersonalStorage.fromFile(fileName, false);
        try {
            restore(pst, folders, options);
        } finally {
            if (pst != null) {
                pst.dispose();
            }
        }
    }

    @Override
    public void restoreInternal(com.aspose.email.system.io.Stream stream, ExchangeFolderInfoCollection folders, int options) {
        if (stream == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("stream");
        }

        if (!stream.canRead()) {
            throw new com.aspose.email.system.exceptions.NotSupportedException("The given stream does not support reading");
        }

        PersonalStorage pst = PersonalStorage.fromStream(Stream.toJava(stream), false);
        try {
            restore(pst, folders, options);
        } finally {
            if (pst != null) {
                pst.dispose();
            }
        }
    }

    @Override
    public void restore(PersonalStorage pst, ExchangeFolderInfoCollection folders, int options) {
        if (pst == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("pst");
        }
        if (folders == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("folders");
        }
        // An empty folder collection restores nothing.
        if (folders.size() == 0) {
            return;
        }

        // Each mailbox folder is restored in place from the storage folder at the same path.
        for (ExchangeFolderInfo folder : folders) {
            restoreFolder(pst, folder, options);
        }
    }

    /**
     * Restore a folder in personal storage file to the mailbox's same path folder.
     *
     * @param pst        Personal storage object.
     * @param folderInfo ExchangeFolderInfo object
     * @param options    Options to restore folder and its contents
     */
    void restoreFolder(PersonalStorage pst, ExchangeFolderInfo folderInfo, int options) {
        // folderInfo is not checked, so a null one fails at the next line.
        if (pst == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("pst");
        }

        StringCollection parentPath = new StringCollection();
        parentPath.addItem(folderInfo.getDisplayName());
        ExchangeFolderInfo tempFolderInfo = folderInfo;

        String rootId = this.getMailboxInfo().getRootUri();

        // Walks up from the folder and collects display names, leaf first, stopping before the
        // mailbox root. For root > A > B, restoring B gives [B, A]. A chain whose parent URI runs
        // out first keeps every name it saw.
        while (!com.aspose.ms.System.StringHelper.isNullOrEmpty(tempFolderInfo.getParentUri())) {
            tempFolderInfo = this.getFolderInfo(tempFolderInfo.getParentUri());
            if (com.aspose.ms.System.StringHelper.areEqual(rootId, tempFolderInfo.getUri())) {
                break;
            }
            parentPath.addItem(tempFolderInfo.getDisplayName());
        }

        FolderInfo targetPstFolder = pst.getRootFolder();
        // Follows the collected names from the outermost folder down to the leaf inside the
        // personal storage. If any level is missing, the method returns and nothing is restored.
        for (int i = parentPath.size() - 1; i >= 0; i--) {
            targetPstFolder = targetPstFolder.getSubFolder(parentPath.get_Item(i));
            if (targetPstFolder == null) {
                return;
            }
        }

        // forceUpload is false here, so subfolders of an in-place restore are processed only when
        // option bit 1 is set.
        restoreFolderItems(pst, targetPstFolder, folderInfo, options, false);
    }

    /**
     * Restore a folder in personal storage file to a specified path folder.
     *
     * @param pst       Personal storage object.
     * @param pstFolder FolderInfo object
     * @param parentUri Unique Id of parent folder.
     * @param options   Options to restore folder and its contents
     */
    void restoreFolderTo(PersonalStorage pst, FolderInfo pstFolder, String parentUri, int options) {
        if (pst == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("pst");
        }
        if (pstFolder == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("pstFolder");
        }
        // folderExists reports the found folder through this one-element array.
        ExchangeFolderInfo[] folderHolder = {null};
        boolean noExists = !this.folderExists(parentUri, pstFolder.getDisplayName(), folderHolder);
        ExchangeFolderInfo folderInfo = folderHolder[0];
        if (noExists) {
            // The new folder is looked up again because createFolder's result is not used. That
            // second lookup supplies the ExchangeFolderInfo the items are restored into.
            this.createFolder(parentUri, pstFolder.getDisplayName());
            folderHolder[0] = folderInfo;
            this.folderExists(parentUri, pstFolder.getDisplayName(), folderHolder);
            folderInfo = folderHolder[0];

        }
        // forceUpload is true, so folders reached through restoreFolderTo always descend into
        // their subfolders, whatever the options.
        restoreFolderItems(pst, pstFolder, folderInfo, options, true);
    }

    /**
     * Restore the subfolders and messages in a folder of personal storage file to an Exchange folder
     *
     * @param pst          Personal storage object.
     * @param pstFolder    FolderInfo object
     * @param targetFolder target Exchange Folder
     * @param options      Options to restore folder and its contents
     * @param forceUpload  restores the subfolders regardless of the options
     */
    void restoreFolderItems(PersonalStorage pst, FolderInfo pstFolder, ExchangeFolderInfo targetFolder, int options, boolean forceUpload) {
        if (pst == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("pst");
        }

        if (pstFolder == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("pstFolder");
        }

        FolderInfoCollection pstSubFolders = pstFolder.getSubFolders();

        // Option bit 2 deletes mailbox subfolders whose display name matches no subfolder of the
        // stored folder. This runs before subfolders are restored, so folders created below are
        // not in that listing.
        if ((options & 2) == 2) {
            deleteMissingFolders(pstSubFolders, this.listSubFolders(targetFolder.getUri()));
        }

        //Process folders of folders
        if (forceUpload || (options & 1) == 1) {
            for (FolderInfo pstSubFolder : pstSubFolders) {
                restoreFolderTo(pst, pstSubFolder, targetFolder.getUri(), options);
            }
        }

        Iterable pstMessages = pstFolder.getContents();
        // The mailbox listing is taken once, before any append, so messages appended below are
        // never matched against each other. Two identical messages in the personal storage are
        // both uploaded, and the overwrite pass never deletes the new copies.
        Iterable iExchangeMessages = this.listMessages(targetFolder.getUri());

        //Process Messages
        for (MessageInfo pstMsgInfo : (Iterable<MessageInfo>) pstMessages) {
            boolean isExist = false;
            MapiMessage pstMsg = pst.extractMessage(pstMsgInfo);
            for (ExchangeMessageInfo msgInfo : (Iterable<ExchangeMessageInfo>) iExchangeMessages) {
                // A mailbox message counts as already present when its subject equals the stored
                // one and either both dates match in UTC or the mailbox date is DateTime.MinValue.
                // With a MinValue date, a subject match alone is enough.
                if (com.aspose.ms.System.StringHelper.areEqual(msgInfo.getSubject(), pstMsg.getSubject()) && (DateTime.op_Equality(DateTime.fromJava(msgInfo.getInternalDate()).toUniversalTime(), DateTime.fromJava(pstMsg.getDeliveryTime()).toUniversalTime())
                        || DateTime.op_Equality(DateTime.fromJava(msgInfo.getInternalDate()), DateTime.MinValue))) {
                    isExist = true;
                    break;
                }
            }

            if (!isExist) {
                // The stored message is converted with the interpreter chosen by its message class
                // before upload.
                this.appendMessage(targetFolder.getUri(), MapiConverterRegistry.getInstance().findType(pstMsg.getMessageClass()).convert(pstMsg));
            }
        }

        //if overwrite is set, delete all missing messages
        if ((options & 4) == 4) {
            ExchangeMessageInfoCollection iDeletedMessages = new ExchangeMessageInfoCollection();
            for (ExchangeMessageInfo iMsg : (Iterable<ExchangeMessageInfo>) iExchangeMessages) {
                boolean isExist = false;
                for (MessageInfo pstMsg : (Iterable<MessageInfo>) pstMessages) {
                    MapiMessage msg = pst.extractMessage(pstMsg);
                    if (com.aspose.ms.System.StringHelper.areEqual(iMsg.getSubject(), msg.getSubject()) && (DateTime.op_Equality(DateTime.fromJava(iMsg.getInternalDate()).toUniversalTime(), DateTime.fromJava(msg.getDeliveryTime()).toUniversalTime())
                            || DateTime.op_Equality(DateTime.fromJava(iMsg.getInternalDate()), DateTime.MinValue))) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    iDeletedMessages.addItem(iMsg);
                }
            }
            //delete all selected messages
            this.deleteMessages(iDeletedMessages);
        }
    }

    /**
     * Delete all folders from Exchange mailbox that don't exist in personal storage file.
     *
     * @param pstFolders       folders of the personal storage
     * @param iExchangeFolders folders of the Exchange mailbox
     */
    void deleteMissingFolders(FolderInfoCollection pstFolders, ExchangeFolderInfoCollection iExchangeFolders) {
        // deleteFolders is called even when nothing was queued.
        ExchangeFolderInfoCollection foldersToDeleted = new ExchangeFolderInfoCollection();

        for (ExchangeFolderInfo iExchangeFolder : iExchangeFolders) {
            boolean isExist = false;
            for (FolderInfo pstFolder : pstFolders) {

                // Folders are matched by display name only. A mailbox folder with no same-named
                // stored folder is queued for deletion.
                if (com.aspose.ms.System.StringHelper.areEqual(iExchangeFolder.getDisplayName(), pstFolder.getDisplayName())) {
                    isExist = true;
                    break;
                }

            }
            if (!isExist) {
                foldersToDeleted.addItem(iExchangeFolder);
            }
        }

        this.deleteFolders(foldersToDeleted);
    }

    /**
     * Checks a user's availability
     *
     * @param user       Email address of the user.
     * @param timeWindow Date range to check for availability.
     * @return The availability of the user.
     */
    @Override
    public ExchangeUserAvailability checkUserAvailability(String user, DateRange timeWindow) {
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(user)) {
            throw new com.aspose.email.system.exceptions.ArgumentException("User is not specified.", "user");
        }

        StringCollection users = new StringCollection();
        users.addItem(user);

        // Only one user is requested, so index 0 holds that user's availability.
        return this.checkUserAvailability(users, timeWindow).get_Item(0);
    }

    /**
     * Checks user's availability
     *
     * @param users      Email addresses of user.
     * @param timeWindow Date range to check for availability.
     * @return List of user's busy times.
     */
    @Override
    public ExchangeUserAvailabilityCollection checkUserAvailability(StringCollection users, DateRange timeWindow) {
        if (users == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("users");
        }

        if (timeWindow == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("timeWindow");
        }

        // An empty user list returns an empty collection without contacting the server.
        if (users.size() == 0) {
            return new ExchangeUserAvailabilityCollection();
        }

        com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityRequestType request = new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityRequestType();
        request.setMailboxDataArray(new ArrayOfMailboxData());

        for (int i = 0; i < users.size(); i++) {
            MailboxData mailboxData = new MailboxData();

            request.getMailboxDataArray().getMailboxData().add(mailboxData);

            mailboxData.setEmail(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddress());
            mailboxData.getEmail().setAddress(users.get_Item(i));
            mailboxData.getEmail().setRoutingType("SMTP");
            // Every mailbox is queried with SMTP routing and the organizer attendee type.
            mailboxData.setAttendeeType(MeetingAttendeeType.ORGANIZER);
        }

        // The request time zone sets only midnight Sunday for both transitions. The query window
        // itself goes out in UTC through toDuration.
        request.setTimeZone(new SerializableTimeZone());
        request.getTimeZone().setDaylightTime(new SerializableTimeZoneTime());
        request.getTimeZone().getDaylightTime().setTime("00:00:00");
        request.getTimeZone().getDaylightTime().setDayOfWeek(DayOfWeekType.SUNDAY);
        request.getTimeZone().setStandardTime(new SerializableTimeZoneTime());
        request.getTimeZone().getStandardTime().setTime("00:00:00");
        request.getTimeZone().getStandardTime().setDayOfWeek(DayOfWeekType.SUNDAY);
        request.setFreeBusyViewOptions(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.FreeBusyViewOptionsType());
        request.getFreeBusyViewOptions().setTimeWindow(this.toDuration(timeWindow));
        // With the Detailed view, events can carry details. toCalendarEvent reads subject and
        // location only when those details are present.
        request.getFreeBusyViewOptions().getRequestedView().add("Detailed");

        com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityResponseType response = createRequestContext().getUserAvailability(request);

        if (response.getFreeBusyResponseArray() != null && response.getFreeBusyResponseArray().getFreeBusyResponse().size() >= 1) {
            com.aspose.email.internal.text.TextBuilder message = null;
            ExchangeUserAvailabilityCollection userAvailabilities = new ExchangeUserAvailabilityCollection();
            // Responses are paired with users by position, so the i-th free/busy response must
            // belong to the i-th requested mailbox. A null entry is skipped, which leaves the
            // result shorter than the user list.
            for (int i = 0; i < response.getFreeBusyResponseArray().getFreeBusyResponse().size(); i++) {
                FreeBusyResponseType freeBusyResponse = response.getFreeBusyResponseArray().getFreeBusyResponse().get(i);
                if (freeBusyResponse == null) {
                    continue;
                }

                if (freeBusyResponse.getResponseMessage().getResponseClass() != ResponseClassType.SUCCESS) {
                    if (message == null) {
                        message = new com.aspose.email.internal.text.TextBuilder("Checking user availability failed.");
                    }

                    message.appendFormat("\nResponse Code: {0}, MessageText: {1}", new Object[]
                            {
                                    com.aspose.email.internal.conversion.ObjectConverter.toDisplayString(freeBusyResponse.getResponseMessage().getResponseCode()),
                                    freeBusyResponse.getResponseMessage().getMessageText()
                            });
                } else {
                    userAvailabilities.addItem(this.toUserAvailability(users.get_Item(i), freeBusyResponse.getFreeBusyView()));
                }
            }

            // Failures are collected across all users and thrown together after the loop, so one
            // failed mailbox discards the availability already built for the others.
            if (message != null) {
                throw new ExchangeException(message.toString());
            }

            return userAvailabilities;
        }

        // A missing or empty response array is reported as a failure, never as an empty result.
        throw new ExchangeException("Checking user availability failed.");
    }

    ExchangeUserAvailability toUserAvailability(String userName, FreeBusyView freeBusyView) {
        ExchangeUserAvailability userAvailbility = new ExchangeUserAvailability();

        // Validation happens after the result object is created, so a bad argument just discards
        // it.
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(userName)) {
            throw new com.aspose.email.system.exceptions.ArgumentException("User is not specified.", "user");
        }

        if (freeBusyView == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("freeBusyView");
        }

        userAvailbility.setUser(userName);
        if (freeBusyView.getCalendarEventArray() != null) {
            for (CalendarEvent calendarEvent : freeBusyView.getCalendarEventArray().getCalendarEvent()) {
                userAvailbility.getCalendarAppointments().addItem(this.toCalendarEvent(calendarEvent));
            }

        }
        if (freeBusyView.getWorkingHours() != null) {
            SerializableTimeZone stz = freeBusyView.getWorkingHours().getTimeZone();
            // Standard and daylight transitions are copied from the time zone in the working
            // hours. Both must be present whenever working hours are returned.
            userAvailbility.setStandardTimeRule(new TransitionRule(stz.getStandardTime().getBias(), stz.getStandardTime().getTime(), stz.getStandardTime().getDayOrder(), stz.getStandardTime().getMonth(), stz.getStandardTime().getDayOfWeek().value(), stz.getStandardTime().getYear()));
            userAvailbility.setDaylightTimeRule(new TransitionRule(stz.getDaylightTime().getBias(), stz.getDaylightTime().getTime(), stz.getDaylightTime().getDayOrder(), stz.getDaylightTime().getMonth(), stz.getDaylightTime().getDayOfWeek().value(), stz.getDaylightTime().getYear()));
            userAvailbility.setBias(stz.getBias());

            for (WorkingPeriod workingPeriod : freeBusyView.getWorkingHours().getWorkingPeriodArray().getWorkingPeriod()) {
                // Working periods are given in minutes from midnight. For example, 540 becomes
                // 9:00 and 1020 becomes 17:00.
                TimeSpan fromMinutes = TimeSpan.fromMinutes(workingPeriod.getStartTimeInMinutes()).Clone();//startTime
                TimeSpan toMinutes = TimeSpan.fromMinutes(workingPeriod.getEndTimeInMinutes()).Clone();//endTime or toTime

                for (DayOfWeekType day : workingPeriod.getDayOfWeek()) {
                    String dayOfWeek = day.value();
                    // Day names are lowercased and resolved through itemFieldLookup. The case
                    // labels map them to day numbers 0 = Sunday through 6 = Saturday. An index
                    // with no case adds no working hours.
                    switch (itemFieldLookup.getIndex(com.aspose.ms.System.StringHelper.toLowerInvariant(dayOfWeek))) {
                        case 25:
                            // Everyday
                            for (int i = 0; i <= 6; i++) {
                                userAvailbility.getWorkingHours().addItem(new ExchangeUserWorkingHours(i, fromMinutes.Clone(), toMinutes.Clone()));
                            }
                            break;
                        case 26:// Friday
                            userAvailbility.getWorkingHours().addItem(new ExchangeUserWorkingHours(5, fromMinutes.Clone(), toMinutes.Clone()));
                            break;
                        case 27:// Monday
                            userAvailbility.getWorkingHours().addItem(new ExchangeUserWorkingHours(1, fromMinutes.Clone(), toMinutes.Clone()));
                            break;
                        case 28:// Saturday
                            userAvailbility.getWorkingHours().addItem(new ExchangeUserWorkingHours(6, fromMinutes.Clone(), toMinutes.Clone()));
                            break;
                        case 29:// Sunday
                            userAvailbility.getWorkingHours().addItem(new ExchangeUserWorkingHours(0, fromMinutes.Clone(), toMinutes.Clone()));
                            break;
                        case 30:// Thursday
                            userAvailbility.getWorkingHours().addItem(new ExchangeUserWorkingHours(4, fromMinutes.Clone(), toMinutes.Clone()));
                            break;
                        case 31:// Tuesday
                            userAvailbility.getWorkingHours().addItem(new ExchangeUserWorkingHours(2, fromMinutes.Clone(), toMinutes.Clone()));
                            break;
                        case 32:// Wednesday
                            userAvailbility.getWorkingHours().addItem(new ExchangeUserWorkingHours(3, fromMinutes.Clone(), toMinutes.Clone()));
                            break;
                        case 33:// Weekdays
                            // Weekdays covers day numbers 1 to 5, Monday through Friday.
                            for (int i = 1; i < 6; i++) {
                                userAvailbility.getWorkingHours().addItem(new ExchangeUserWorkingHours(i, fromMinutes.Clone(), toMinutes.Clone()));
                            }
                            break;
                        case 34:// Weekends
                            userAvailbility.getWorkingHours().addItem(new ExchangeUserWorkingHours(6, fromMinutes.Clone(), toMinutes.Clone()));
                            userAvailbility.getWorkingHours().addItem(new ExchangeUserWorkingHours(0, fromMinutes.Clone(), toMinutes.Clone()));
                            break;
                    }
                }
            }
        }

        return userAvailbility;
    }

    ExchangeCalendarEvent toCalendarEvent(CalendarEvent calendarEvent) {
        if (calendarEvent == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("calendarEvent");
        }

        ExchangeCalendarEvent e = new ExchangeCalendarEvent();

        e.setDuration(new DateRange());
        // Event start and end are converted to local time, unlike the UTC window sent in the
        // request.
        e.getDuration().setStartDateTime(DateTime.specifyKind(ExchangeUtils.toDateTime(calendarEvent.getStartTime()), DateTimeKind.Utc).toLocalTime().Clone());
        e.getDuration().setEndDateTime(DateTime.specifyKind(ExchangeUtils.toDateTime(calendarEvent.getEndTime()), DateTimeKind.Utc).toLocalTime().Clone());
        e.setBusyStatus(this.toBusyStatusCode(calendarEvent.getBusyType()));
        if (calendarEvent.getCalendarEventDetails() != null) {
            e.setSubject(calendarEvent.getCalendarEventDetails().getSubject());
            e.setLocation(calendarEvent.getCalendarEventDetails().getLocation());
        }

        return e;
    }

    /**
     * Fixed codes: BUSY 0, FREE 1, NO_DATA 2, OOF 3, TENTATIVE 4. Any other value throws, and a
     * null busyType fails at the switch with a NullPointerException.
     */
    int toBusyStatusCode(LegacyFreeBusyType busyType) {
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

            default:
                throw new AsposeException(com.aspose.ms.System.StringHelper.format("Unknown status value: {0}", new Object[]{com.aspose.email.internal.conversion.ObjectConverter.toDisplayString(busyType)}));
        }
    }

    /**
     * Both ends are converted to UTC before serializing. A null range is rejected by the public
     * caller, not here.
     */
    Duration toDuration(DateRange dateRange) {
        Duration d = new Duration();

        d.setStartTime(ExchangeUtils.toXmlCalendar(dateRange.getStartDateTime().toUniversalTime().Clone()));
        d.setEndTime(ExchangeUtils.toXmlCalendar(dateRange.getEndDateTime().toUniversalTime().Clone()));

        return d;
    }

	@Override
	public Appointment fetchAppointment(String appointmentUri) {
		if (StringHelper.isNullOrEmpty(appointmentUri)) {
			throw new ArgumentException("Appointment uri is not specified");
		}

		// Prepare request
		GetItemType request = new GetItemType();

		ItemIdType itemId = new ItemIdType();
		itemId.setId(appointmentUri);

		request.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
		request.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(itemId);

		request.setItemShape(new ItemResponseShapeType());
		request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		request.getItemShape().setIncludeMimeContent(true);

		// Process request
		ExchangeSoapClient context = this.createRequestContext();
		GetItemResponseType response = context.getItem(request);
		ResponseMessageType responseMessage = response.getResponseMessages()
				.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue();
		if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
			// If the first lookup fails, the item is searched for as a calendar item and fetched
			// again by its real item id. An error is thrown only when that search finds nothing or
			// the second fetch also fails.
			CalendarItemType calendarItem = findCalendarItem(appointmentUri);

			if (calendarItem == null) {
				throw new ExchangeException(StringHelper.format("Cannot fetch the message item\r\n{0}\r\n{1}",
						new Object[] { ObjectConverter.formatResponseCode(responseMessage.getResponseCode()),
								responseMessage.getMessageText() }));
			} else {
				itemId.setId(calendarItem.getItemId().getId());

				// The same request object is sent again. The retry works only because itemId is
				// the same instance already held in the request's id list, so do not replace it
				// with a new ItemIdType.
				response = context.getItem(request);
				responseMessage = response.getResponseMessages()
						.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)
						.getValue();
				if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
					throw new ExchangeException(StringHelper.format("Cannot fetch the message item\r\n{0}\r\n{1}",
							new Object[] { ObjectConverter.formatResponseCode(responseMessage.getResponseCode()),
									responseMessage.getMessageText() }));
				}
			}
		}

		// Process response
		CalendarItemType calendarItem = ObjectConverter
				.cast(((ItemInfoResponseMessageType) responseMessage).getItems().getItemOrMessageOrCalendarItem()
						.get(0), CalendarItemType.class);

		if (calendarItem == null) {
			throw new ExchangeException("The specified item is not a calendar item.");
		}

		if (calendarItem.getMimeContent() == null || StringHelper.isNullOrEmpty(calendarItem.getMimeContent().getValue())) {
			throw new ExchangeException("Cannot fetch an appointment content.");
		}

		byte[] mimeContent = ConvertHelper.decodeBase64(calendarItem.getMimeContent().getValue());
		MemoryStream mimeContentStream = new MemoryStream(mimeContent);
		try {
			Appointment appointment = null;

			// Exchange types 0 and 1 use the two-argument load with true. Every other value uses
			// the default overload.
			switch (this.getExchangeType()) {
			case 0:
			case 1:
				appointment = Appointment.load(Stream.toJava(mimeContentStream), true);
				break;

			default:
				appointment = Appointment.load(Stream.toJava(mimeContentStream));
				break;
			}

			appointment.setUniqueId(calendarItem.getUID());

			// A null all-day value leaves the flags exactly as they came from the MIME content.
			// Otherwise flags become 1 for true and 0 for false.
			if (calendarItem.isIsAllDayEvent() != null) {
				appointment.setFlags((calendarItem.isIsAllDayEvent()) ? 1 : 0);
			}

			return appointment;
		} finally {
			// The stream is disposed even when loading the appointment throws.
			if (mimeContentStream != null)
				mimeContentStream.dispose();
		}
	}

	/**
	 * Fetches all given appointments in one GetItem call. The first failed response message
	 * throws, and every appointment parsed before it is discarded. Only the first item of each
	 * response message is used. Results follow the order of the server's response messages.
	 */
	Appointment[] fetchAppointments(IGenericEnumerable<String> appointmentUri) {
		if (appointmentUri == null) {
			throw new ArgumentException("Appointments are not specified");
		}

		ArrayList ids = new ArrayList();

		// Uris are not checked here, so null or empty entries reach the server as they are.
		for (String uri : appointmentUri) {
			ItemIdType itemId = new ItemIdType();
			itemId.setId(uri);
			ids.addItem(itemId);
		}

		// Prepare request
		GetItemType request = new GetItemType();

		request.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
		for (Object itemId : ids) {
			request.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add((BaseItemIdType) itemId);
		}

		request.setItemShape(new ItemResponseShapeType());
		request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		request.getItemShape().setIncludeMimeContent(true);

		// Process request
		ExchangeSoapClient context = this.createRequestContext();
		GetItemResponseType response = context.getItem(request);

		ArrayList appointments = new ArrayList();

		for (JAXBElement<? extends ResponseMessageType> element : response.getResponseMessages()
				.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
			ResponseMessageType responseMessage = element.getValue();

			if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
				throw new ExchangeException(StringHelper.format("Cannot fetch the message item\r\n{0}\r\n{1}",
						new Object[] { ObjectConverter.formatResponseCode(responseMessage.getResponseCode()),
								responseMessage.getMessageText() }));
			}

			// Process response
			CalendarItemType calendarItem = ObjectConverter
					.cast(((ItemInfoResponseMessageType) responseMessage).getItems().getItemOrMessageOrCalendarItem()
							.get(0), CalendarItemType.class);

			if (calendarItem == null) {
				throw new ExchangeException("The specified item is not a calendar item.");
			}

			if (calendarItem.getMimeContent() == null || StringHelper.isNullOrEmpty(calendarItem.getMimeContent().getValue())) {
				throw new ExchangeException("Cannot fetch an appointment content.");
			}

			byte[] mimeContent = ConvertHelper.decodeBase64(calendarItem.getMimeContent().getValue());
			MemoryStream mimeContentStream = new MemoryStream(mimeContent);
			try {
				Appointment appointment = null;

				switch (this.getExchangeType()) {
				case 0:
				case 1:
					appointment = Appointment.load(Stream.toJava(mimeContentStream), true);
					break;

				default:
					appointment = Appointment.load(Stream.toJava(mimeContentStream));

					break;
				}

				appointment.setUniqueId(calendarItem.getUID());

				if (calendarItem.isIsAllDayEvent() != null) {
					appointment.setFlags((calendarItem.isIsAllDayEvent()) ? 1 : 0);
				}

				appointments.addItem(appointment);
			} finally {
				if (mimeContentStream != null)
					mimeContentStream.dispose();
			}
		}

		// The array length equals the number of response messages, because any failure throws
		// before the return.
		return ObjectConverter.convertArray(appointments.toArray(ObjectConverter.arrayClassOf(Appointment.class)), Appointment[].class);
	}

	/**
	 * Creates the task in the Tasks folder.
	 */
	@Override
	public String createTask(MapiTask task) {
		return createTask(getMailboxInfo().getTasksUri(), task);
	}

	/**
	 * Creates the task in the folder from the MapiTask's subject, body, dates, work, progress and
	 * status, and returns the uri of the new item.
	 */
	@Override
	public String createTask(String folderUri, MapiTask task) {
		if (task == null) {
			throw new ArgumentNullException("task");
		}
		ExchangeTask exchangeTask = new ExchangeTask();
		exchangeTask.setSubject(task.getSubject());
		exchangeTask.setBody(task.getBody());
		exchangeTask.setStartDate(task.getStartDate());
		exchangeTask.setDueDate(task.getDueDate());
		exchangeTask.setCompletionDate(task.getDateCompleted());
		exchangeTask.setPercentComplete(task.getPercentComplete());
		exchangeTask.setTotalWork(task.getEstimatedEffort());
		exchangeTask.setActualWork(task.getActualEffort());
		if (task.getReminderSet()) {
			exchangeTask.setReminderDate(task.getReminderTime());
		}
		// MapiTaskStatus NotStarted, InProgress, Complete, Waiting, Deferred as ExchangeTaskStatus
		int status = task.getStatus();
		exchangeTask.setStatus(status >= 0 && status < 5 ? new int[] { ExchangeTaskStatus.NotStarted, ExchangeTaskStatus.InProgress,
				ExchangeTaskStatus.Completed, ExchangeTaskStatus.WaitingOnOthers, ExchangeTaskStatus.Deferred }[status] : ExchangeTaskStatus.NotStarted);
		createTask(folderUri, exchangeTask);
		return exchangeTask.getUniqueUri();
	}

	@Override
	public void createTask(String folder, ExchangeTask task) {
		if (StringHelper.isNullOrEmpty(folder)) {
			throw new ArgumentException("Fodler is not specified.");
		}

		if (task == null) {
			throw new ArgumentNullException("task");
		}

		CreateItemType request = new CreateItemType();

		request.setItems(new NonEmptyArrayOfAllItemsType());
		request.getItems().getItemOrMessageOrCalendarItem().add(toTaskType(task));

		request.setSavedItemFolderId(new TargetFolderIdType());
		// If the folder resolves to neither a folder id nor a distinguished folder id, the target
		// folder is left empty.
		BaseFolderIdType baseFolderId = toBaseFolderId(folder);
		if (baseFolderId instanceof FolderIdType) {
			request.getSavedItemFolderId().setFolderId((FolderIdType) baseFolderId);
		}

		if (baseFolderId instanceof DistinguishedFolderIdType) {
			request.getSavedItemFolderId().setDistinguishedFolderId((DistinguishedFolderIdType) baseFolderId);
		}

		// The context is created before the time zone is set, so the time zone applies to both
		// createItem and createAttachment on this context.
		ExchangeSoapClient context = this.createRequestContext();

		if (!StringHelper.isNullOrEmpty(task.getTimezoneId())) {
			TimeZoneDefinitionType timezoneDefinition = new TimeZoneDefinitionType();
			timezoneDefinition.setId(task.getTimezoneId());

			TimeZoneContextType timezoneContext = new TimeZoneContextType();
			timezoneContext.setTimeZoneDefinition(timezoneDefinition);

			context.setTimeZoneContext(timezoneContext);
		}

		CreateItemResponseType createItemResponse = context.createItem(request);

		if (createItemResponse.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)
				.getValue().getResponseClass() != ResponseClassType.SUCCESS) {
			throw new ExchangeException(StringHelper.format("Creating task failed. Response Code: {0}, MessageText: {1}",
					new Object[] { ObjectConverter.formatResponseCode(createItemResponse.getResponseMessages()
							.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)
							.getValue().getResponseCode()),
					createItemResponse.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
							.get(0).getValue().getMessageText() }));
		}

		ItemType responseItem = ((ItemInfoResponseMessageType) createItemResponse.getResponseMessages()
				.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue())
				.getItems().getItemOrMessageOrCalendarItem().get(0);
		// The uri is set before attachments are sent. If the attachment request fails, the task
		// keeps the uri of the item that was already created on the server.
		task.setUniqueUri(toItemUri(responseItem.getItemId()));

		// Save attachments
		if (task.getAttachments().size() > 0) {
			CreateAttachmentType createAttachmentRequest = new CreateAttachmentType();
			createAttachmentRequest.setParentItemId(responseItem.getItemId());

			createAttachmentRequest.setAttachments(new NonEmptyArrayOfAttachmentsType());
			for (int i = 0; i < task.getAttachments().size(); i++) {
				FileAttachmentType attachment = new FileAttachmentType();

				MemoryStream attachmentStream = new MemoryStream();
				try {
					task.getAttachments().get_Item(i).saveTo(attachmentStream);

					// Rewinds to the start after save has left the position at the end.
					attachmentStream.seek(0L, 0);

					attachment.setContent(attachmentStream.toArray());
				} finally {
					if (attachmentStream != null)
						attachmentStream.dispose();
				}
				attachment.setName(task.getAttachments().get_Item(i).getName());

				createAttachmentRequest.getAttachments().getItemAttachmentOrFileAttachment().add(attachment);
			}

			CreateAttachmentResponseType createAttachmentResponse = context.createAttachment(createAttachmentRequest);

			for (JAXBElement<? extends ResponseMessageType> element : createAttachmentResponse.getResponseMessages()
					.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
				ResponseMessageType responseMessage = element.getValue();

				// Any failing attachment message throws. The task itself stays on the server.
				if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
					throw new ExchangeException(StringHelper.format(
							"Task was created but creating task's attachments failed. Response Code: {0}, MessageText: {1}",
							new Object[] { ObjectConverter.formatResponseCode(responseMessage.getResponseCode()),
									responseMessage.getMessageText() }));
				}
			}

			// Adding attachments gives the parent item a new change key. The uri is therefore
			// rebuilt from the root item id and change key of the first returned attachment.
			AttachmentInfoResponseMessageType createAttachmentResponseMessage = ((AttachmentInfoResponseMessageType) createAttachmentResponse
					.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
					.get(0).getValue());
			ItemIdType newBaseItemId = new ItemIdType();
			newBaseItemId
					.setId((createAttachmentResponseMessage.getAttachments()
							.getItemAttachmentOrFileAttachment().get(0)).getAttachmentId().getRootItemId());
			newBaseItemId.setChangeKey((createAttachmentResponseMessage.getAttachments()
					.getItemAttachmentOrFileAttachment().get(0)).getAttachmentId().getRootItemChangeKey());
			task.setUniqueUri(toItemUri(newBaseItemId));
		}
	}

	@Override
	public ExchangeTask fetchTask(String taskUri) {
		// Attachments are always included when fetching through the public method.
		return fetchTaskWithAttachments(taskUri, true);
	}

	/**
	 * Passing false skips the extra attachment requests. updateTask relies on this, because it
	 * needs the stored task only for comparison.
	 */
	ExchangeTask fetchTaskWithAttachments(String taskUri, boolean includeAttachments) {
		if (StringHelper.isNullOrEmpty(taskUri)) {
			throw new ArgumentException("Task uri is not specified.");
		}

		// Prepare request
		PathToUnindexedFieldType bodyPath = new PathToUnindexedFieldType();
		bodyPath.setFieldURI(UnindexedFieldURIType.ITEM_BODY);

		PathToUnindexedFieldType recurrencePath = new PathToUnindexedFieldType();
		recurrencePath.setFieldURI(UnindexedFieldURIType.TASK_RECURRENCE);

		GetItemType request = new GetItemType();

		request.setItemIds(new NonEmptyArrayOfBaseItemIdsType());

		ItemIdType itemId = new ItemIdType();
		request.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(itemId);
		// Only the id part of the parsed uri is sent, and any change key is dropped. Adding itemId
		// to the list before setting its id is fine because the list holds the same instance.
		itemId.setId(parseItemUri(taskUri).getId());

		request.setItemShape(new ItemResponseShapeType());
		request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		request.getItemShape().setAdditionalProperties(new NonEmptyArrayOfPathsToElementType());

		// Body and recurrence are requested in addition to the base shape so that toExchangeTask
		// gets them.
		request.getItemShape().getAdditionalProperties().getPath().add(Factory.createFieldURI(bodyPath));
		request.getItemShape().getAdditionalProperties().getPath().add(Factory.createFieldURI(recurrencePath));

		// Process request
		ExchangeSoapClient context = this.createRequestContext();
		GetItemResponseType getItemResponse = context.getItem(request);

		if (ExchangeUtils.getResponseMessage(getItemResponse, 0).getResponseClass() != ResponseClassType.SUCCESS) {
			throw new ExchangeException(StringHelper.format("Fetching task failed. Response Code: {0}, MessageText: {1}",
					new Object[] { ObjectConverter.formatResponseCode(ExchangeUtils.getResponseMessage(getItemResponse, 0).getResponseCode()),
							ExchangeUtils.getResponseMessage(getItemResponse, 0).getMessageText() }));
		}

		ItemType responseItem = ((ItemInfoResponseMessageType) ExchangeUtils.getResponseMessage(getItemResponse, 0)).getItems().getItemOrMessageOrCalendarItem().get(0);

		// Process response
		if (responseItem == null) {
			throw new ExchangeException("Cannot fetch a task content.");
		}

		if (!ObjectConverter.isInstance(responseItem, TaskType.class)) {
			throw new ExchangeException(StringHelper.format(new String[] { "The specified item is not a task. ItemClass:", responseItem.getItemClass() }));
		}

		ExchangeTask task = toExchangeTask((TaskType) responseItem);

		// Process attachments
		if (includeAttachments && responseItem.isHasAttachments() != null && responseItem.isHasAttachments()) {
			java.util.List requestItems = new java.util.ArrayList();
			requestItems.add(responseItem);

			loadItemAttachments(requestItems);

			// The attachment list is read from responseItem after loadItemAttachments has run.
			if (responseItem.getAttachments() != null && responseItem.getAttachments().getItemAttachmentOrFileAttachment().size() > 0) {
				com.aspose.email.system.collections.generic.List ids = new com.aspose.email.system.collections.generic.List<>();

				for (AttachmentType attachment : responseItem.getAttachments().getItemAttachmentOrFileAttachment()) {
					// Null entries in the list are skipped, so ids may hold fewer entries than the
					// list.
					if (attachment != null) {
						RequestAttachmentIdType attachmentId = new RequestAttachmentIdType();
						attachmentId.setId(attachment.getAttachmentId().getId());
						ids.addItem(attachmentId);
					}
				}

				task.setAttachments(getAttachmentsByRequestIds((RequestAttachmentIdType[]) ids.toArray(new RequestAttachmentIdType[] {}), true));
			}
		}

		return task;
	}

	@Override
	public void updateTask(ExchangeTask task) {
		// Options 0 means the caller's uri is used as the item id.
		updateTask(task, 0);
	}

	@Override
	public void updateTask(ExchangeTask task, int updateOptions) {
		if (task == null) {
			throw new ArgumentNullException("task");
		}

		if (StringHelper.isNullOrEmpty(task.getUniqueUri())) {
			throw new ArgumentException("Task uri is not specified.");
		}

		// The stored version is fetched first. getTaskUpdates compares against it so that only
		// changed fields are sent.
		ExchangeTask oldTask = fetchTaskWithAttachments(task.getUniqueUri(), false);

		// Prepare request
		UpdateItemType request = new UpdateItemType();

		// Conflicts are auto-resolved, so the request is not rejected when its change key is out
		// of date.
		request.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);

		request.setItemChanges(new NonEmptyArrayOfItemChangesType());

		ItemChangeType change = new ItemChangeType();
		request.getItemChanges().getItemChange().add(change);

		// Bit 1 of updateOptions selects the uri of the fetched stored task. Without it, the
		// caller's uri is used. Other bits are ignored here.
		change.setItemId((((updateOptions & 1) == 1) ? parseItemUri(oldTask.getUniqueUri())
				: parseItemUri(task.getUniqueUri())));

		change.setUpdates(new NonEmptyArrayOfItemChangeDescriptionsType());
		for (ItemChangeDescriptionType update : getTaskUpdates(task, oldTask)) {
			change.getUpdates().getAppendToItemFieldOrSetItemFieldOrDeleteItemField().add(update);
		}

		ExchangeSoapClient context = this.createRequestContext();

		if (!StringHelper.isNullOrEmpty(task.getTimezoneId())) {
			TimeZoneDefinitionType timezoneDefinition = new TimeZoneDefinitionType();
			timezoneDefinition.setId(task.getTimezoneId());

			TimeZoneContextType timezoneContext = new TimeZoneContextType();
			timezoneContext.setTimeZoneDefinition(timezoneDefinition);

			context.setTimeZoneContext(timezoneContext);
		}

		UpdateItemResponseType updateItemResponse = context.updateItem(request);

		if (ExchangeUtils.getResponseMessage(updateItemResponse, 0).getResponseClass() != ResponseClassType.SUCCESS) {
			throw new ExchangeException(StringHelper.format("Updating task failed. Response Code: {0}, MessageText: {1}",
					new Object[] { ObjectConverter.formatResponseCode(ExchangeUtils.getResponseMessage(updateItemResponse, 0).getResponseCode()),
							ExchangeUtils.getResponseMessage(updateItemResponse, 0).getMessageText() }));
		}

		// The update gives the item a new change key, so the task's uri is refreshed from the
		// response.
		ItemType responseItem = ((ItemInfoResponseMessageType) ExchangeUtils.getResponseMessage(updateItemResponse, 0)).getItems().getItemOrMessageOrCalendarItem().get(0);
		task.setUniqueUri(toItemUri(responseItem.getItemId()));
	}

	@Override
	public void deleteTask(String taskUri) {
		// Options 0 moves the task to Deleted Items.
		deleteTask(taskUri, 0);
	}

	@Override
	public void deleteTasks(StringCollection taskUris, int deleteOptions) {
		if (taskUris == null) {
			throw new ArgumentException("Task uri is not specified.");
		}

		// An empty collection returns without contacting the server.
		if (taskUris.size() < 1) {
			return;
		}

		// Prepare request
		DeleteItemType request = new DeleteItemType();
		// Bit 1 of deleteOptions selects a hard delete. Otherwise the tasks are moved to Deleted
		// Items. Other bits are ignored.
		request.setDeleteType(((deleteOptions & 1) == 1) ? DisposalType.HARD_DELETE
				: DisposalType.MOVE_TO_DELETED_ITEMS);
		// For recurring tasks, every occurrence is deleted.
		request.setAffectedTaskOccurrences(AffectedTaskOccurrencesType.ALL_OCCURRENCES);
		request.setItemIds(new NonEmptyArrayOfBaseItemIdsType());

		for (String taskUri : taskUris) {
			ItemIdType itemId = new ItemIdType();
			request.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(itemId);

			itemId.setId(parseItemUri(taskUri).getId());
		}

		// Process request
		ExchangeSoapClient context = this.createRequestContext();

		// All uris go in one request. The first failing message throws, and deletions the server
		// already made for other uris are not undone.
		for (JAXBElement<? extends ResponseMessageType> element : context.deleteItem(request).getResponseMessages()
				.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
			ResponseMessageType responseMessage = element.getValue();

			if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
				throw new ExchangeException(StringHelper.format("Deletion task failed. Response Code: {0}, MessageText: {1}",
						new Object[] { ObjectConverter.formatResponseCode(responseMessage.getResponseCode()),
								responseMessage.getMessageText() }));
			}
		}
	}

	/**
	 * Wraps one uri in a collection. A null or empty uri is not rejected here and goes on to
	 * parseItemUri.
	 */
	@Override
	public void deleteTask(String taskUri, int deleteOptions) {
		StringCollection stringCollection = new StringCollection();
		stringCollection.addItem(taskUri);

		deleteTasks(stringCollection, deleteOptions);
	}

	// Item uri format: "<id length>:<id><change key>"
	static String toItemUri(ItemIdType item)
	{
		// A null item or an empty id yields null. The id length is written first because the
		// change key follows the id with no separator. For id "AAB" and change key "CK1" this
		// gives "3:AABCK1".
		return item == null || StringHelper.isNullOrEmpty(item.getId()) ? 
			null : 
			StringHelper.format("{0}:{1}{2}", new Object[]{
				ObjectConverter.toStringValue(Integer.valueOf(item.getId().length())),
				item.getId(),
				item.getChangeKey()});
	}

	/**
	 * Reverses toItemUri. Writes null to item[0] before any check, so callers see null whenever
	 * this returns false. For "3:AABCK1" the id is the 3 characters after the colon ("AAB") and
	 * the change key is the rest ("CK1").
	 */
	static boolean tryParseItemUri(String uri, ItemIdType[] item) 
	{
		item[0] = null;
		if (StringHelper.isNullOrEmpty(uri)) return false;

		int idx = StringHelper.indexOf(uri, ':');
		if (idx < 0) return false;

		int[] arr = new int[]{0};
		// Rejects a negative length prefix, or one not smaller than the whole uri.
		if (!IntFormatter.tryParse(StringHelper.substring(uri, 0, idx), arr) || arr[0] < 0 || arr[0] >= uri.length()) return false;

		int len = arr[0];
		item[0] = new ItemIdType();
		item[0].setId(StringHelper.substring(uri, idx + 1, len));
		item[0].setChangeKey(StringHelper.substring(uri, idx + 1 + len));
		return true;
	}

	/**
	 * Same parsing as tryParseItemUri, but throws AsposeArgumentException instead of returning
	 * false.
	 */
	static ItemIdType parseItemUri(String uri)
	{
		if (StringHelper.isNullOrEmpty(uri)) throw new AsposeArgumentException("Item uri is not specified.");

		int pos = StringHelper.indexOf(uri, ':');
		if (pos < 0) throw new AsposeArgumentException("Invalid item uri");

		int[] arr = new int[]{0};
		if (!IntFormatter.tryParse(StringHelper.substring(uri, 0, pos), arr) || arr[0] < 0 || arr[0] >= uri.length()) 
				throw new AsposeArgumentException("Invalid item uri");

		int len = arr[0];
		ItemIdType item = new ItemIdType();
		item.setId(StringHelper.substring(uri, pos + 1, len));
		item.setChangeKey(StringHelper.substring(uri, pos + 1 + len));
		return item;
	}	

	ExchangeTask toExchangeTask(TaskType task)
	{
		ExchangeTask result = new ExchangeTask();
		if (task == null) throw new ArgumentNullException("task");

		result.setSubject(task.getSubject());
		
		result.setActualWork(task.getActualWork());
		result.setTotalWork(task.getTotalWork());

		result.setBillingInformation(task.getBillingInformation());

		if (task.getBody() != null)
		{
			result.setBody(task.getBody().getValue());
			if (task.getBody().getBodyType() == BodyTypeType.HTML)
				result.setBodyHtml(true);
		}

		if (task.getCompanies() != null)
			result.getCompanies().addRange(task.getCompanies().getString().toArray(new String[0]));

		if (task.getCompleteDate() != null)
			result.setCompletionDateTime(convertToClientTimezone(ExchangeUtils.toDateTime(task.getCompleteDate()))); 

		if (task.getDueDate() != null)
			result.setDueDateTime(convertToClientTimezone(ExchangeUtils.toDateTime(task.getDueDate())));

		if (task.getStartDate() != null)
			result.setStartDateTime(convertToClientTimezone(ExchangeUtils.toDateTime(task.getStartDate())));

		// A reminder is taken only when the server marks it as set and also supplies a due-by
		// time.
		if (task.isReminderIsSet() != null && task.isReminderIsSet() && task.getReminderDueBy() != null) 			
			result.setReminderDateTime(convertToClientTimezone(ExchangeUtils.toDateTime(task.getReminderDueBy())));				

		result.setTimezoneId(getTimezoneId());

		result.setMileage(task.getMileage());
		result.setPercentComplete(ObjectConverter.toInt(task.getPercentComplete(), 14));

		if (task.getImportance() != null)
		{
			// LOW=1, NORMAL=0, HIGH=2. toTaskType maps these back, so both switches must change
			// together. Other values leave the default priority.
			switch (task.getImportance()) 
			{				
			case LOW:
				result.setPriority(1);
				break;
			case NORMAL:
				result.setPriority(0);
				break;
			case HIGH:
				result.setPriority(2);
				break;
			default:
				break;
			}
		}

		// Recurrence is read only when the task is flagged recurring and a recurrence element
		// exists.
		if (task.isIsRecurring() != null && task.isIsRecurring() && task.getRecurrence() != null)
			result.setRecurrence(toCalendarRecurrencePattern(task.getRecurrence()));

		if (task.getStatus() != null)
		{
			// NOT_STARTED=0, COMPLETED=1, DEFERRED=2, IN_PROGRESS=3, WAITING_ON_OTHERS=4. This
			// must match the switch in toTaskType.
			switch (task.getStatus())
			{			
				case COMPLETED: 
					result.setStatus(1);
					break;
				case DEFERRED:
					result.setStatus(2);
					break;
				case IN_PROGRESS:
					result.setStatus(3);					
					break;
				case NOT_STARTED:
					result.setStatus(0);
					break;
				case WAITING_ON_OTHERS:
					result.setStatus(4);
					break;
				default:
					break;
			}
		}

		result.setUniqueUri(toItemUri(task.getItemId()));				
		return result;
	}

	CalendarRecurrencePattern toCalendarRecurrencePattern(TaskRecurrenceType recurrence)
	{
		CalendarRecurrencePattern result = null;
		// Patterns are tested in this order, and only the first non-null one is converted.
		if (recurrence.getAbsoluteMonthlyRecurrence() != null)
			result = toAbsoluteMonthlyPattern(recurrence.getAbsoluteMonthlyRecurrence());
		else if (recurrence.getAbsoluteYearlyRecurrence() != null)
			result = toAbsoluteYearlyPattern(recurrence.getAbsoluteYearlyRecurrence());
		else if (recurrence.getDailyRecurrence() != null)
			result = toDailyRecurrencePattern(recurrence.getDailyRecurrence());
		else if (recurrence.getDailyRegeneration() != null)
			result = toDailyRegeneratingPattern(recurrence.getDailyRegeneration());
		else if (recurrence.getMonthlyRegeneration() != null)
			result = toMonthlyRegeneratingPattern(recurrence.getMonthlyRegeneration());
		else if (recurrence.getRelativeMonthlyRecurrence() != null)
			result = toRelativeMonthlyPattern(recurrence.getRelativeMonthlyRecurrence());
		else if (recurrence.getRelativeYearlyRecurrence() != null)
			result = toRelativeYearlyPattern(recurrence.getRelativeYearlyRecurrence());
		else if (recurrence.getWeeklyRecurrence() != null)
			result = toWeeklyRecurrencePattern(recurrence.getWeeklyRecurrence());
		else if (recurrence.getWeeklyRegeneration() != null)
			result = toWeeklyRegeneratingPattern(recurrence.getWeeklyRegeneration());
		else if (recurrence.getYearlyRegeneration() != null)
			result = toYearlyRegeneratingPattern(recurrence.getYearlyRegeneration());

		// An end date takes precedence over an occurrence count. With neither, the pattern has no
		// end set.
		if (recurrence.getEndDateRecurrence() != null)
			result.copyEndDateTo(ExchangeUtils.toDateTime(recurrence.getEndDateRecurrence().getEndDate()));
		else if (recurrence.getNumberedRecurrence() != null)
			result.setOccurs(recurrence.getNumberedRecurrence().getNumberOfOccurrences());				
		
		return result;
	}

	CalendarRecurrencePattern toMonthlyRegeneratingPattern(MonthlyRegeneratingPatternType pattern)
	{
		// Regenerating kinds used here: 0 daily, 1 weekly, 2 monthly, 3 yearly.
		return new TaskRegeneratingPattern(2, pattern.getInterval());
	}	

	CalendarRecurrencePattern toDailyRegeneratingPattern(DailyRegeneratingPatternType recurrence)
	{
		return new TaskRegeneratingPattern(0, recurrence.getInterval());
	}

	CalendarRecurrencePattern toDailyRecurrencePattern(DailyRecurrencePatternType pattern)
	{
		DailyRecurrencePattern result = new DailyRecurrencePattern();
		result.setInterval(pattern.getInterval());
		return result;
	}

	CalendarRecurrencePattern toAbsoluteYearlyPattern(AbsoluteYearlyRecurrencePatternType pattern)
	{
		// The month ordinal is zero-based; adding 1 gives the month number, with the first
		// declared month as 1.
		return new YearlyRecurrencePattern(pattern.getDayOfMonth(), pattern.getMonth().ordinal() + 1 );
	}

	CalendarRecurrencePattern toAbsoluteMonthlyPattern(AbsoluteMonthlyRecurrencePatternType pattern)
	{
		return new MonthlyRecurrencePattern(pattern.getDayOfMonth(), pattern.getInterval());
	}

	CalendarRecurrencePattern toRelativeMonthlyPattern(RelativeMonthlyRecurrencePatternType pattern)
	{
		MonthlyRecurrencePattern result = new MonthlyRecurrencePattern();
		result.setInterval(pattern.getInterval());
		// Converts the zero-based enum ordinal to a one-based position, so the first declared
		// index becomes 1.
		result.setStartPosition(pattern.getDayOfWeekIndex().ordinal() + 1);
		result.setStartDay(toDayOfWeekValue(pattern.getDaysOfWeek()));
		return result;
	}

	/**
	 * Maps Monday..Sunday to 1..7, DAY to 8, WEEKDAY to 9 and WEEKEND_DAY to 10. Any other value
	 * gives 0. A null day throws NullPointerException from the enum switch, so callers must check
	 * for null first.
	 */
	int toDayOfWeekValue(DayOfWeekType day)
	{
		switch (day) 
		{
		case DAY: return 0x08;			
		case FRIDAY: return 0x05;		
		case MONDAY: return 0x01;		
		case SATURDAY: return 0x06;		
		case SUNDAY: return 0x07;		
		case THURSDAY: return 0x04;		
		case TUESDAY: return 0x02;		
		case WEDNESDAY: return 0x03;
		case WEEKDAY: return 0x09;		
		case WEEKEND_DAY: return 0x0a;		
		default: break;
		}

		return 0;
	}

	CalendarRecurrencePattern toRelativeYearlyPattern(RelativeYearlyRecurrencePatternType pattern)
	{
		YearlyRecurrencePattern result = new YearlyRecurrencePattern();
		result.setStartPosition(pattern.getDayOfWeekIndex().ordinal() + 1);
		if (pattern.getDaysOfWeek() != null)
			result.setStartDay(toDayOfWeekValue(pattern.getDaysOfWeek()));
		result.setStartMonth(pattern.getMonth().ordinal() + 1);
		return result;
	}

	CalendarRecurrencePattern toWeeklyRecurrencePattern(WeeklyRecurrencePatternType recurrence)
	{
		WeeklyRecurrencePattern result = new WeeklyRecurrencePattern(0);
		result.setInterval(recurrence.getInterval());

		if (recurrence.getFirstDayOfWeek() != null)
			result.setWeekStart(toDayOfWeekValue(recurrence.getFirstDayOfWeek()));

		if (recurrence.getDaysOfWeek() != null)
		{
			// Keeps the order of the source list; each entry uses the toDayOfWeekValue numbering.
			int[] arr = new int[recurrence.getDaysOfWeek().size()];
			for (int i = 0; i < recurrence.getDaysOfWeek().size(); i++)
				arr[i] = toDayOfWeekValue(recurrence.getDaysOfWeek().get(i));

			result.setStartDays(arr);
		}

		return result;

	}

	CalendarRecurrencePattern toWeeklyRegeneratingPattern(WeeklyRegeneratingPatternType recurrence)
	{
		return new TaskRegeneratingPattern(1, recurrence.getInterval());
	}

	CalendarRecurrencePattern toYearlyRegeneratingPattern(YearlyRegeneratingPatternType recurrence)
	{
		return new TaskRegeneratingPattern(3, recurrence.getInterval());
	}

	/**
	 * Builds the EWS task from the client task. Fields left at defaults (MinValue dates, empty
	 * body, empty companies) are not set, so they are omitted from the request.
	 */
	TaskType toTaskType(ExchangeTask task)
	{
		TaskType result = new TaskType();
		result.setSubject(task.getSubject());

		// An empty body is left unset rather than sent as an empty value.
		if (!StringHelper.isNullOrEmpty(task.getBody()))
		{
			result.setBody(new BodyType());
			result.getBody().setValue(task.getBody());
			result.getBody().setBodyType(task.isBodyHtml() ? BodyTypeType.HTML : BodyTypeType.TEXT);
		}

		result.setActualWork(task.getActualWork());
		result.setTotalWork(task.getTotalWork());

		result.setBillingInformation(task.getBillingInformation());

		// An empty companies list leaves Companies unset.
		if (task.getCompanies() != null)
			if ( task.getCompanies().size() > 0)
			{
				result.setCompanies(new ArrayOfStringsType());
				for (int i = 0; i < task.getCompanies().size(); i++)
					result.getCompanies().getString().add(task.getCompanies().get_Item(i));

			}

		// Dates are sent with unspecified kind when the task or the client has a time zone
		boolean hasTimeZone = !StringHelper.isNullOrEmpty(task.getTimezoneId()) || !StringHelper.isNullOrEmpty(getTimezoneId());
		// MinValue means the date is unset; only later dates are sent. Without a time zone the
		// value is passed with its own kind unchanged.
		if (DateTime.op_GreaterThan(task.getCompletionDateTime(), DateTime.MinValue))
			result.setCompleteDate(ExchangeUtils.toXmlCalendar( hasTimeZone ? 
				DateTime.specifyKind(task.getCompletionDateTime().Clone(), DateTimeKind.Unspecified).Clone() : 
				task.getCompletionDateTime()));

		if (DateTime.op_GreaterThan(task.getDueDateTime(), DateTime.MinValue))
			result.setDueDate(ExchangeUtils.toXmlCalendar( hasTimeZone ?
				DateTime.specifyKind(task.getDueDateTime().Clone(), DateTimeKind.Unspecified).Clone() :
				task.getDueDateTime()));

		if (DateTime.op_GreaterThan(task.getStartDateTime(), DateTime.MinValue))
			result.setStartDate(ExchangeUtils.toXmlCalendar(hasTimeZone ? 
				DateTime.specifyKind(task.getStartDateTime().Clone(), DateTimeKind.Unspecified).Clone() : 
				task.getStartDateTime()));

		if (DateTime.op_GreaterThan(task.getReminderDateTime(), DateTime.MinValue)){

			// ReminderIsSet is written only together with a reminder time; otherwise it stays
			// unset.
			result.setReminderIsSet(true);					
			result.setReminderDueBy(ExchangeUtils.toXmlCalendar( hasTimeZone ? 
				DateTime.specifyKind(task.getReminderDateTime().Clone(), DateTimeKind.Unspecified).Clone() :
				task.getReminderDateTime()));
		}

		result.setMileage(task.getMileage());
		result.setPercentComplete((double) task.getPercentComplete());

		// Priorities other than 0, 1 and 2 leave Importance unset.
		switch (task.getPriority())
		{			
		case 0:
			result.setImportance(ImportanceChoicesType.NORMAL);					
			break;
		case 1: 
			result.setImportance(ImportanceChoicesType.LOW);
			break;
		case 2:
			result.setImportance(ImportanceChoicesType.HIGH);					
			break;					
		default:
			break;
		}

		if (task.getRecurrence() != null)
		{
			result.setRecurrence(new TaskRecurrenceType());

			setRecurrencePattern(result.getRecurrence(), toRecurrencePattern(task.getRecurrence()));
			// The recurrence start is the due date already written to the result; without one it
			// is today.
			DateTime start = result.getDueDate() == null ? DateTime.getToday() : 
				ExchangeUtils.toDateTime(result.getDueDate());

			// An end date wins over an occurrence count. A count of 0 means no count was given.
			if (DateTime.op_Inequality(task.getRecurrence().getEndDateValue(), DateTime.MinValue))
			{
				EndDateRecurrenceRangeType rg = new EndDateRecurrenceRangeType();
				rg.setEndDate(ExchangeUtils.toXmlCalendar(task.getRecurrence().getEndDateValue().Clone()));
				rg.setStartDate(ExchangeUtils.toXmlCalendar(start.Clone()));
				result.getRecurrence().setEndDateRecurrence(rg);
			}
			else if (task.getRecurrence().getOccurs() != 0 )
			{
				NumberedRecurrenceRangeType rg = new NumberedRecurrenceRangeType();
				rg.setStartDate(ExchangeUtils.toXmlCalendar(start.Clone()));
				rg.setNumberOfOccurrences(task.getRecurrence().getOccurs());
				result.getRecurrence().setNumberedRecurrence(rg);
			}
			else if (DateTime.op_Equality(task.getRecurrence().getEndDateValue(), DateTime.MinValue))
			{
				NoEndRecurrenceRangeType rg = new NoEndRecurrenceRangeType();
				rg.setStartDate(ExchangeUtils.toXmlCalendar(start.Clone()));
				result.getRecurrence().setNoEndRecurrence(rg);
			}				
		}

		// Status values outside 0..4 leave Status unset.
		switch (task.getStatus())
		{			
		case 0:
			result.setStatus(TaskStatusType.NOT_STARTED);
			break;
		case 1:
			result.setStatus(TaskStatusType.COMPLETED);
			break;
		case 2:
			result.setStatus(TaskStatusType.DEFERRED);
			break;
		case 3:
			result.setStatus(TaskStatusType.IN_PROGRESS);
			break;
		case 4:
			result.setStatus(TaskStatusType.WAITING_ON_OTHERS);
			break;					
		default:
			break;
		}				

		return result;
	}

	/**
	 * Sets exactly one pattern field, chosen by the runtime type. A null or unmatched pattern sets
	 * nothing, because instanceof is false for null.
	 */
	void setRecurrencePattern(TaskRecurrenceType result, RecurrencePatternBaseType pattern)
	{
		if (pattern instanceof AbsoluteMonthlyRecurrencePatternType)
			result.setAbsoluteMonthlyRecurrence((AbsoluteMonthlyRecurrencePatternType) pattern);
		else if (pattern instanceof AbsoluteYearlyRecurrencePatternType)
			result.setAbsoluteYearlyRecurrence((AbsoluteYearlyRecurrencePatternType) pattern);
		else if (pattern instanceof DailyRecurrencePatternType)
			result.setDailyRecurrence((DailyRecurrencePatternType) pattern);
		else if (pattern instanceof RelativeMonthlyRecurrencePatternType)
			result.setRelativeMonthlyRecurrence((RelativeMonthlyRecurrencePatternType) pattern);
		else if (pattern instanceof RelativeYearlyRecurrencePatternType)
			result.setRelativeYearlyRecurrence((RelativeYearlyRecurrencePatternType) pattern);
		else if (pattern instanceof WeeklyRecurrencePatternType)
			result.setWeeklyRecurrence((WeeklyRecurrencePatternType) pattern);
		else if (pattern instanceof MonthlyRegeneratingPatternType)
			result.setMonthlyRegeneration((MonthlyRegeneratingPatternType) pattern);
		else if (pattern instanceof YearlyRegeneratingPatternType)
			result.setYearlyRegeneration((YearlyRegeneratingPatternType) pattern);
		else if (pattern instanceof WeeklyRegeneratingPatternType)
			result.setWeeklyRegeneration((WeeklyRegeneratingPatternType) pattern);
		else if (pattern instanceof DailyRegeneratingPatternType)
			result.setDailyRegeneration((DailyRegeneratingPatternType) pattern);
	}	

	/// <summary>
	/// Builds the field changes between the passed task and its original state.
	/// </summary>
	/// <param name="task">The changed task.</param>
	/// <param name="originalTask">The task as it was before the changes.</param>
	/// <returns>Item change descriptions for the update.</returns>
	ItemChangeDescriptionType[] getTaskUpdates(ExchangeTask task, ExchangeTask originalTask)
	{
		// Only originalTask is checked here. The task is used without a check.
		if (originalTask == null)
		{
			throw new ArgumentNullException("originalTask");
		}

		// Every set-value is read from this converted TaskType, not from the task itself, so the
		// server receives the same representation as a full save. Each change gets its own fresh
		// TaskType holding only that one field.
		TaskType taskType = toTaskType(task);

		List<Object> list = new List<Object>();

		if (task.getActualWork() != originalTask.getActualWork())
		{
			SetItemFieldType change = new SetItemFieldType();
			change.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
			((PathToUnindexedFieldType)change.getPath().getValue()).setFieldURI(UnindexedFieldURIType.TASK_ACTUAL_WORK);
			change.setTask(new TaskType());
			change.getTask().setActualWork(taskType.getActualWork());
			list.addItem(change);
		}

		if (task.getTotalWork() != originalTask.getTotalWork())
		{
			SetItemFieldType change = new SetItemFieldType();
			change.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
			((PathToUnindexedFieldType)change.getPath().getValue()).setFieldURI(UnindexedFieldURIType.TASK_TOTAL_WORK);
			change.setTask(new TaskType());
			change.getTask().setTotalWork(taskType.getTotalWork());
			list.addItem(change);
		}

		if (!StringHelper.areEqual(task.getBillingInformation(), originalTask.getBillingInformation()))
		{
			// A null or empty string deletes the field instead of storing an empty value. The same
			// rule holds for body, mileage and subject.
			if (!StringHelper.isNullOrEmpty(task.getBillingInformation()))
			{
				SetItemFieldType change = new SetItemFieldType();
				change.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
				((PathToUnindexedFieldType)change.getPath().getValue()).setFieldURI(UnindexedFieldURIType.TASK_BILLING_INFORMATION);
				change.setTask(new TaskType());
				change.getTask().setBillingInformation(taskType.getBillingInformation());
				list.addItem(change);
			}
			else
			{
				DeleteItemFieldType change = new DeleteItemFieldType();
				change.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
				((PathToUnindexedFieldType)change.getPath().getValue()).setFieldURI(UnindexedFieldURIType.TASK_BILLING_INFORMATION);
				list.addItem(change);
			}
		}


		// A switch between HTML and plain text rewrites the body even when the text is the same.
		if (!StringHelper.areEqual(task.getBody(), originalTask.getBody()) || task.isBodyHtml() != originalTask.isBodyHtml())
		{
			if (!StringHelper.isNullOrEmpty(task.getBody()))
			{
				SetItemFieldType change = new SetItemFieldType();
				change.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
				((PathToUnindexedFieldType)change.getPath().getValue()).setFieldURI(UnindexedFieldURIType.ITEM_BODY);
				change.setTask(new TaskType());
				change.getTask().setBody(taskType.getBody());
				list.addItem(change);
			}
			else
			{
				DeleteItemFieldType change = new DeleteItemFieldType();
				change.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
				((PathToUnindexedFieldType)change.getPath().getValue()).setFieldURI(UnindexedFieldURIType.ITEM_BODY);
				list.addItem(change);
			}
		}


		// Recurrence is not compared with the original. Every update either sets it or deletes it.
		if (task.getRecurrence() == null)
		{
			DeleteItemFieldType change = new DeleteItemFieldType();
			change.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
			((PathToUnindexedFieldType)change.getPath().getValue()).setFieldURI(UnindexedFieldURIType.TASK_RECURRENCE);
			list.addItem(change);
		}
		else
		{
			SetItemFieldType change = new SetItemFieldType();
			change.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
			((PathToUnindexedFieldType)change.getPath().getValue()).setFieldURI(UnindexedFieldURIType.TASK_RECURRENCE);
			change.setTask(new TaskType());
			change.getTask().setRecurrence(taskType.getRecurrence());
			list.addItem(change);
		}

		// Companies are not compared with the original either. A null or empty collection always
		// deletes the field, and any other value always rewrites it. So the returned array is
		// never empty.
		if (task.getCompanies() != null && task.getCompanies().size() >= 1)
		{
			SetItemFieldType change = new SetItemFieldType();
			change.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
			((PathToUnindexedFieldType)change.getPath().getValue()).setFieldURI(UnindexedFieldURIType.TASK_COMPANIES);
			change.setTask(new TaskType());
			change.getTask().setCompanies(taskType.getCompanies());
			list.addItem(change);
		}
		else
		{
			DeleteItemFieldType change = new DeleteItemFieldType();
			change.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
			((PathToUnindexedFieldType)change.getPath().getValue()).setFieldURI(UnindexedFieldURIType.TASK_COMPANIES);
			list.addItem(change);
		}


		// DateTime.MinValue stands for "no date". Moving to it deletes the field instead of
		// sending that value.
		if (DateTime.op_Inequality(task.getDueDateTime(), originalTask.getDueDateTime()))
		{
			if (DateTime.op_Equality(task.getDueDateTime(), DateTime.MinValue))
			{
				DeleteItemFieldType change = new DeleteItemFieldType();
				change.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
				((PathToUnindexedFieldType)change.getPath().getValue()).setFieldURI(UnindexedFieldURIType.TASK_DUE_DATE);
				list.addItem(change);
			}
			else
			{
				SetItemFieldType change = new SetItemFieldType();
				change.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
				((PathToUnindexedFieldType)change.getPath().getValue()).setFieldURI(UnindexedFieldURIType.TASK_DUE_DATE);
				change.setTask(new TaskType());
				// The calendar is cloned so the change carries its own copy, not the instance held
				// by the converted task.
				change.getTask().setDueDate((XMLGregorianCalendar)taskType.getDueDate().clone());
				list.addItem(change);
			}

		}


		if (!StringHelper.areEqual(task.getMileage(), originalTask.getMileage()))
		{
			if (!StringHelper.isNullOrEmpty(task.getMileage()))
			{
				SetItemFieldType change = new SetItemFieldType();
				change.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
				((PathToUnindexedFieldType)change.getPath().getValue()).setFieldURI(UnindexedFieldURIType.TASK_MILEAGE);
				change.setTask(new TaskType());
				change.getTask().setMileage(taskType.getMileage());
				list.addItem(change);
			}
			else
			{
				DeleteItemFieldType change = new DeleteItemFieldType();
				change.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
				((PathToUnindexedFieldType)change.getPath().getValue()).setFieldURI(UnindexedFieldURIType.TASK_MILEAGE);
				list.addItem(change);
			}
		}


		if (task.getPercentComplete() != originalTask.getPercentComplete())
		{
			SetItemFieldType change = new SetItemFieldType();
			change.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
			((PathToUnindexedFieldType)change.getPath().getValue()).setFieldURI(UnindexedFieldURIType.TASK_PERCENT_COMPLETE);
			change.setTask(new TaskType());
			change.getTask().setPercentComplete(taskType.getPercentComplete());
			list.addItem(change);
		}


		// Priority is sent as the item's importance field.
		if (task.getPriority() != originalTask.getPriority())
		{
			SetItemFieldType change = new SetItemFieldType();
			change.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
			((PathToUnindexedFieldType)change.getPath().getValue()).setFieldURI(UnindexedFieldURIType.ITEM_IMPORTANCE);
			change.setTask(new TaskType());
			change.getTask().setImportance(taskType.getImportance());
			list.addItem(change);
		}

		if (task.getStatus() != originalTask.getStatus())
		{
			SetItemFieldType change = new SetItemFieldType();
			change.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
			((PathToUnindexedFieldType)change.getPath().getValue()).setFieldURI(UnindexedFieldURIType.TASK_STATUS);
			change.setTask(new TaskType());
			change.getTask().setStatus(taskType.getStatus());
			list.addItem(change);
		}

		if (DateTime.op_Inequality(task.getStartDateTime(), originalTask.getStartDateTime()))
		{
			if (DateTime.op_Equality(task.getStartDateTime(), DateTime.MinValue))
			{
				DeleteItemFieldType change = new DeleteItemFieldType();
				change.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
				((PathToUnindexedFieldType)change.getPath().getValue()).setFieldURI(UnindexedFieldURIType.TASK_START_DATE);
				list.addItem(change);
			}
			else
			{
				SetItemFieldType change = new SetItemFieldType();
				change.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
				((PathToUnindexedFieldType)change.getPath().getValue()).setFieldURI(UnindexedFieldURIType.TASK_START_DATE);
				change.setTask(new TaskType());
				change.getTask().setStartDate((XMLGregorianCalendar)taskType.getStartDate().clone());
				list.addItem(change);
			}
		}

		if (DateTime.op_Inequality(task.getCompletionDateTime(), originalTask.getCompletionDateTime()))
		{
			if (DateTime.op_Equality(task.getCompletionDateTime(), DateTime.MinValue))
			{
				DeleteItemFieldType change = new DeleteItemFieldType();
				change.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
				((PathToUnindexedFieldType)change.getPath().getValue()).setFieldURI(UnindexedFieldURIType.TASK_COMPLETE_DATE);
				list.addItem(change);
			}
			else
			{
				SetItemFieldType change = new SetItemFieldType();
				change.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
				((PathToUnindexedFieldType)change.getPath().getValue()).setFieldURI(UnindexedFieldURIType.TASK_COMPLETE_DATE);
				change.setTask(new TaskType());
				change.getTask().setCompleteDate((XMLGregorianCalendar)taskType.getCompleteDate().clone());
				list.addItem(change);
			}
		}

		// An unset reminder is not deleted. Instead ReminderIsSet is set to false, and any
		// existing due-by time stays on the item.
		if (DateTime.op_Inequality(task.getReminderDateTime(), originalTask.getReminderDateTime()))
		{
			if (DateTime.op_Equality(task.getReminderDateTime(), DateTime.MinValue))
			{
				SetItemFieldType change = new SetItemFieldType();
				change.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
				((PathToUnindexedFieldType)change.getPath().getValue()).setFieldURI(UnindexedFieldURIType.ITEM_REMINDER_IS_SET);
				change.setTask(new TaskType());
				change.getTask().setReminderIsSet(false);
				list.addItem(change);
			}
			else
			{
				SetItemFieldType change = new SetItemFieldType();
				change.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
				((PathToUnindexedFieldType)change.getPath().getValue()).setFieldURI(UnindexedFieldURIType.ITEM_REMINDER_DUE_BY);
				change.setTask(new TaskType());
				change.getTask().setReminderDueBy((XMLGregorianCalendar)taskType.getReminderDueBy().clone());
				list.addItem(change);
			}
		}

		if (!StringHelper.areEqual(task.getSubject(), originalTask.getSubject()))
		{
			if (!StringHelper.isNullOrEmpty(task.getSubject()))
			{
				SetItemFieldType change = new SetItemFieldType();
				change.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
				((PathToUnindexedFieldType)change.getPath().getValue()).setFieldURI(UnindexedFieldURIType.ITEM_SUBJECT);
				change.setTask(new TaskType());
				change.getTask().setSubject(taskType.getSubject());
				list.addItem(change);
			}
			else
			{
				DeleteItemFieldType change = new DeleteItemFieldType();
				change.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
				((PathToUnindexedFieldType)change.getPath().getValue()).setFieldURI(UnindexedFieldURIType.ITEM_SUBJECT);
				list.addItem(change);
			}
		}


		// Changes come out in the order they were added above.
		return list.toArray(new ItemChangeDescriptionType[0]);
	}

	DateTime convertToClientTimezone(DateTime time)
	{
		// A clone is passed, so the caller's instance is never handed on.
		return convertToTimezone(time.Clone(), getTimezoneId());
	}

	DateTime convertToTimezone(DateTime time, String timezoneId)
	{
		// MinValue passes through unchanged so that "no date" is never shifted by a zone offset.
		if (DateTime.op_Equality(time, DateTime.MinValue))
		{
			return DateTime.MinValue;
		}

		DateTime localTime = time.Clone();
		// Only Local and Utc kinds are converted. A Local value is first moved to universal time
		// through the local zone, and a Utc value is used as it stands. Any other kind is
		// returned unchanged.
		if (time.getKind() == DateTimeKind.Local)
		{
			TimeZoneRegistry.getLocalZone().toUtc(time.Clone()).CloneTo(localTime);
		}

		if ((time.getKind() != DateTimeKind.Local && time.getKind() != DateTimeKind.Utc) || StringHelper.isNullOrEmpty(timezoneId))
		{
			return time;
		}

		// The timezone string is tried first as an id, then as a display name.
		TimeZoneInfo zone = TimeZoneRegistry.findZone(timezoneId);
		if (zone == null)
		{
			zone = TimeZoneRegistry.getZone(timezoneId);
		}
		TimeZoneInfo resolvedZone = zone;
		if (resolvedZone == null)
		{
			// An id that matches no zone by id or by name leaves the time unconverted rather than
			// failing.
			return time;
		}

		// The result is tagged kind 0, so a later conversion will not shift it again as if it were
		// local or universal.
		return DateTime.specifyKind(resolvedZone.toLocal(localTime.Clone()).Clone(), DateTimeKind.Unspecified);
	}

	DateTime convertToUniversalTime(DateTime time, String timezoneId)
	{
		if (DateTime.op_Equality(time, DateTime.MinValue))
		{
			return DateTime.MinValue;
		}

		// A null id uses the system conversion. An empty id still goes through the zone lookup.
		if (timezoneId == null)
		{
			return time.toUniversalTime();
		}

		TimeZoneInfo zone = TimeZoneRegistry.findZone(timezoneId);
		if (zone == null)
		{
			zone = TimeZoneRegistry.getZone(timezoneId);
		}
		TimeZoneInfo resolvedZone = zone;

		if (time.getKind() == DateTimeKind.Unspecified)
		{
			DateTime.specifyKind(time.Clone(), DateTimeKind.Local).CloneTo(time);
		}
		// A kind-0 value is relabelled as kind 2 by writing into the passed instance, so the
		// caller's object is changed as well. It is then converted through the resolved zone, or
		// through the system conversion when no zone matches the id or name.
		return resolvedZone != null ? resolvedZone.toUtc(time.Clone()) : time.toUniversalTime();
	}

	/// <summary>
	/// Saves the passed contact.
	/// </summary>
	/// <param name="contact">The content to save.</param>
	/// <returns>Item id of saved contact.</returns>
	@Override
	public String createContact(MapiContact contact)
	{
		return createContact(null, contact);
	}

	/**
	 * Saves the passed contact in the folder (the Contacts folder when folderUri is null).
	 */
	@Override
	public String createContact(String folderUri, MapiContact contact)
	{
		if (contact == null)
		{
			throw new ArgumentNullException("contact");
		}

		try
		{
			// The flag stays set only while the contact is being created
			if (contact.getElectronicAddresses() != null)
			{
				contact.getElectronicAddresses().setCreating(true);
			}
			if (contact.getTelephones() != null)
			{
				contact.getTelephones().setCreating(true);
			}

			CreateItemType request = new CreateItemType();

			DistinguishedFolderIdType folderId = new DistinguishedFolderIdType();
			// New contacts always go to the distinguished Contacts folder of the mailbox.
			folderId.setId(DistinguishedFolderIdNameType.CONTACTS);
			request.setSavedItemFolderId(new TargetFolderIdType());
			request.getSavedItemFolderId().setDistinguishedFolderId(folderUri == null ? folderId : null);
			request.getSavedItemFolderId().setFolderId(folderUri == null ? null : parseFolderIdUri(folderUri));

			request.setItems(new NonEmptyArrayOfAllItemsType());
			request.getItems().getItemOrMessageOrCalendarItem().add(toContactItemType(contact));

			CreateItemResponseType response = createRequestContext().createItem(request);

			// Only the first response message is examined. Any failure class becomes an
			// ExchangeException carrying the response code and message text.
			if (((ResponseMessageType)response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue()).getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw new ExchangeException(StringHelper.format("The contact creation failed. Response Code: {0}, MessageText: {1}", new Object[]{ObjectConverter.convertToString(((ResponseMessageType)response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue()).getResponseCode()), ((ResponseMessageType)response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue()).getMessageText()}));
			}

			ItemType item = ((ItemInfoResponseMessageType)response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue()).getItems().getItemOrMessageOrCalendarItem().get(0);
			String id = item.getItemId().getId();
			// The id is stored on the contact before the photo and attachments are uploaded. If
			// that upload throws, the contact already exists on the server and already carries its
			// id.
			contact.setEwsId(id);

			addContactPhotoAndAttachments(item.getItemId(), contact);
			return id;
		}
		finally
		{
			// The flags are cleared on every exit, including when the request or the attachment
			// upload throws.
			if (contact.getElectronicAddresses() != null)
			{
				contact.getElectronicAddresses().setCreating(false);
			}
			if (contact.getTelephones() != null)
			{
				contact.getTelephones().setCreating(false);
			}
		}
	}

	void addContactPhotoAndAttachments(ItemIdType itemId, MapiContact contact)
	{
		// No request is sent when there is neither photo data nor an attachment. The attachment
		// array in the request would otherwise be empty.
		if ((contact.getPhoto() != null && contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0) || (contact.getAttachments() != null && contact.getAttachments().size() > 0))
		{
			List<AttachmentType> list = new List<AttachmentType>();

			// The photo is added before the other attachments and is the only one marked as the
			// contact photo.
			if (contact.getPhoto() != null && contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0)
			{
				String fileName = "ContactPicture";
				// An image format outside 0 to 4 leaves the name as "ContactPicture" with no
				// extension. The content type is still taken from the format.
				switch (contact.getPhoto().getPhotoImageFormat())
				{
					case 0:
						fileName = StringHelper.concat(fileName, ".jpg");
						break;
					case 1:
						fileName = StringHelper.concat(fileName, ".gif");
						break;
					case 2:
						fileName = StringHelper.concat(fileName, ".wmf");
						break;
					case 3:
						fileName = StringHelper.concat(fileName, ".bmp");
						break;
					case 4:
						fileName = StringHelper.concat(fileName, ".tiff");
						break;
					default:
						break;
				}

				FileAttachmentType photoAttachment = new FileAttachmentType();
				photoAttachment.setIsContactPhoto(true);
				photoAttachment.setContent(contact.getPhoto().getData());
				photoAttachment.setContentType(MapiContactPhoto.getMimeType(contact.getPhoto().getPhotoImageFormat()));
				photoAttachment.setName(fileName);
				list.addItem(photoAttachment);
			}

			if (contact.getAttachments() != null && contact.getAttachments().size() > 0)
			{
				for (MapiAttachment attachment : contact.getAttachments())
				{
					FileAttachmentType fileAttachment = new FileAttachmentType();
					fileAttachment.setContent(attachment.getBinaryData());
					// The display name and MIME tag are copied as they are, with no check for null
					// or empty values.
					fileAttachment.setName(attachment.getDisplayName());
					fileAttachment.setContentType(attachment.getMimeTag());
					list.addItem(fileAttachment);
				}
			}

			AttachmentType[] types = new AttachmentType[list.size()];
			list.copyTo(types);


			CreateAttachmentType request = new CreateAttachmentType();
			request.setAttachments(new NonEmptyArrayOfAttachmentsType());

			for (AttachmentType attachmentType : types)
			{
				request.getAttachments().getItemAttachmentOrFileAttachment().add(attachmentType);
			}

			request.setParentItemId(itemId);

			CreateAttachmentResponseType response = createRequestContext().createAttachment(request);

			// As with item creation, only the first response message decides success, whatever the
			// number of attachments sent.
			if (((ResponseMessageType)response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue()).getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw new ExchangeException(StringHelper.format("Creation of the contact photo or other attachments failed. Response Code: {0}, MessageText: {1}", new Object[]{ObjectConverter.convertToString(((ResponseMessageType)response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue()).getResponseCode()), ((ResponseMessageType)response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue()).getMessageText()}));
			}
		}
	}

	/**
	 Creates a contact in the Contacts folder.
	 
	 @param contact A Contact object containing the contact to create.
	 @return The resulting EWS contact id.
	*/
	@Override
	public String createContact(Contact contact)
	{
		return createContact(null, contact);
	}

	/**
	 * Creates the contact in the folder (the Contacts folder when folderUri is null).
	 */
	@Override
	public String createContact(String folderUri, Contact contact)
	{
		// A null contact is rejected before any request is built, so no server call is made.
		if (contact == null)
		{
			throw new ArgumentNullException("contact");
		}

		CreateItemType createItem = new CreateItemType();
		// The contact is always saved to the mailbox's well-known Contacts folder; the caller
		// cannot choose another folder here.
		DistinguishedFolderIdType distinguishedFolderId = new DistinguishedFolderIdType();
		distinguishedFolderId.setId(DistinguishedFolderIdNameType.CONTACTS);
		createItem.setSavedItemFolderId(new TargetFolderIdType());
		createItem.getSavedItemFolderId().setDistinguishedFolderId(folderUri == null ? distinguishedFolderId : null);
		createItem.getSavedItemFolderId().setFolderId(folderUri == null ? null : parseFolderIdUri(folderUri));

		createItem.setItems(new NonEmptyArrayOfAllItemsType());
		// Exactly one item is sent, so index 0 of the response messages and of the returned items
		// is the only entry read below.
		createItem.getItems().getItemOrMessageOrCalendarItem().add(createContactItem(contact));

		CreateItemResponseType response = createRequestContext().createItem(createItem);
		// Only SUCCESS passes this check. A warning response throws just as an error does.
		if (ExchangeUtils.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(
				"The contact creation failed. Response Code: {0}, MessageText: {1}",
				new Object[]{ObjectConverter.enumToString(ExchangeUtils.getResponseMessage(response, 0).getResponseCode()),
				ExchangeUtils.getResponseMessage(response, 0).getMessageText()}));
		}

		// The raw list holds JAXBElement wrappers. The value is unwrapped and cast to
		// ItemInfoResponseMessageType to reach the created item.
		ItemInfoResponseMessageType responseMessage =
			(ItemInfoResponseMessageType)((JAXBElement)response.getResponseMessages()
				.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();

		ItemType item = responseMessage.getItems()
			.getItemOrMessageOrCalendarItem().get(0);
		String id = item.getItemId().getId();
		// The server-assigned id is written back into the caller's contact. updateContact(Contact)
		// later reads it from the same place through getEWSId.
		contact.getId().setEWSId(id);
		bindItemId(item.getItemId(), contact);
		return id;
	}

	void bindItemId(ItemIdType itemid, Contact contact)
	{

	}

	void deleteAttachments(
		IGenericEnumerable<RequestAttachmentIdType> attachmentid)
	{

	}

	/**
	 * Updates a MAPI contact with two requests. The current item is read with all properties, and
	 * the changes from buildContactChanges are sent as one UpdateItem. Then the ids of the
	 * attachments found on the item as read are collected, and the id returned by the update is
	 * bound to the contact.
	 */
	@Override
	public void updateContact(MapiContact contact)
	{
		ItemIdType itemId = new ItemIdType();
		// Only the Id is set on this request id. The id used for the update is the one the server
		// returns in the GetItem response.
		itemId.setId(contact.getEwsId());

		GetItemType getItem = new GetItemType();
		getItem.setItemShape(new ItemResponseShapeType());
		// The full property shape is requested. The attachment list read after the update comes
		// from this fetch, not from the update response.
		getItem.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		getItem.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
		getItem.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(itemId);

		GetItemResponseType getResponse = createRequestContext().getItem(getItem);
		// This is the same success test as after the update, but the first response message is
		// unwrapped here directly from the JAXBElement list.
		if (((ResponseMessageType)((JAXBElement)getResponse.getResponseMessages()
			.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue())
			.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(
				"The contact updating failed. Response Code: {0}, MessageText: {1}",
				new Object[]{ObjectConverter.enumToString(((ResponseMessageType)((JAXBElement)getResponse.getResponseMessages()
					.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue()).getResponseCode()),
				((ResponseMessageType)((JAXBElement)getResponse.getResponseMessages()
					.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue()).getMessageText()}));
		}

		ContactItemType contactItem =
			ObjectConverter.as(
				((ItemInfoResponseMessageType)((JAXBElement)getResponse.getResponseMessages()
					.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue())
					.getItems().getItemOrMessageOrCalendarItem().get(0),
				ContactItemType.class);

		// The change targets the id returned by the server, not the one built above.
		ItemIdType getItemId = contactItem.getItemId();

		ItemChangeType changeItem = new ItemChangeType();
		changeItem.setItemId(getItemId);
		changeItem.setUpdates(new NonEmptyArrayOfItemChangeDescriptionsType());
		ItemChangeDescriptionType[] changes = buildContactChanges(contact);
		// Changes are added in the order buildContactChanges returns them.
		for (int i = 0; i < changes.length; i++)
		{
			changeItem.getUpdates().getAppendToItemFieldOrSetItemFieldOrDeleteItemField().add(changes[i]);
		}

		UpdateItemType updateItem = new UpdateItemType();
		// The update is applied even if the item changed on the server after the fetch.
		// Conflicting server values are overwritten instead of the request failing.
		updateItem.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);

		updateItem.setItemChanges(new NonEmptyArrayOfItemChangesType());
		updateItem.getItemChanges().getItemChange().add(changeItem);

		UpdateItemResponseType response = createRequestContext().updateItem(updateItem);
		if (ExchangeUtils.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(
				"The contact updating failed. Response Code: {0}, MessageText: {1}",
				new Object[]{ObjectConverter.enumToString(ExchangeUtils.getResponseMessage(response, 0).getResponseCode()),
				ExchangeUtils.getResponseMessage(response, 0).getMessageText()}));
		}

		// The item returned by the update supplies the id that is bound to the contact at the end.
		ItemType item =
			((ItemInfoResponseMessageType)ExchangeUtils.getResponseMessage(response, 0)).getItems().getItemOrMessageOrCalendarItem().get(0);

		// collect the ids of the attachments the item had before the update
		com.aspose.email.system.collections.generic.List<RequestAttachmentIdType> deleteListAttachment =
			new com.aspose.email.system.collections.generic.List<RequestAttachmentIdType>();
		// Either the attachment collection or its inner list may be absent. In that case an empty
		// list is passed on.
		if (contactItem.getAttachments() != null && contactItem.getAttachments().getItemAttachmentOrFileAttachment()
			!= null)
		{
			AttachmentType[] attachments =
				contactItem.getAttachments().getItemAttachmentOrFileAttachment()
					.toArray(new AttachmentType[0]);
			if (attachments != null)
			{
				for (AttachmentType attType : attachments)
				{
					// Only the attachment ids are kept. One id is added per attachment, in the
					// order the server listed them.
					deleteListAttachment.addItem(attType.getAttachmentId());
				}
			}
		}
		deleteAttachments(deleteListAttachment);
		contact.setEwsId(item.getItemId().getId());
	}

	/**
	 * Follows the same flow as the MapiContact overload. Here the item is addressed by the EWS id
	 * stored in the contact by createContact, and the change list comes from getContactChanges.
	 */
	@Override
	public void updateContact(Contact contact)
	{
		ItemIdType itemId = new ItemIdType();
		itemId.setId(contact.getId().getEWSId());

		GetItemType getItem = new GetItemType();
		getItem.setItemShape(new ItemResponseShapeType());
		getItem.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		getItem.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
		getItem.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(itemId);

		GetItemResponseType getResponse = createRequestContext().getItem(getItem);
		if (ExchangeUtils.getResponseMessage(getResponse, 0).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(
				"The contact updating failed. Response Code: {0}, MessageText: {1}",
				new Object[]{ObjectConverter.enumToString(ExchangeUtils.getResponseMessage(getResponse, 0).getResponseCode()),
				ExchangeUtils.getResponseMessage(getResponse, 0).getMessageText()}));
		}

		ContactItemType contactItem =
			ObjectConverter.as(
				((ItemInfoResponseMessageType)ExchangeUtils.getResponseMessage(getResponse, 0)).getItems().
					getItemOrMessageOrCalendarItem().get(0), ContactItemType.class);

		// The change targets the id returned by the server, not the one built above.
		ItemIdType getItemId = contactItem.getItemId();

		ItemChangeType changeItem = new ItemChangeType();
		changeItem.setItemId(getItemId);
		changeItem.setUpdates(new NonEmptyArrayOfItemChangeDescriptionsType());
		ItemChangeDescriptionType[] changes = getContactChanges(contact);
		for (int i = 0; i < changes.length; i++)
		{
			changeItem.getUpdates().getAppendToItemFieldOrSetItemFieldOrDeleteItemField().add(changes[i]);
		}

		UpdateItemType updateItem = new UpdateItemType();
		// The update is applied even if the item changed after the fetch; server values are
		// overwritten rather than the request failing.
		updateItem.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);

		updateItem.setItemChanges(new NonEmptyArrayOfItemChangesType());
		updateItem.getItemChanges().getItemChange().add(changeItem);

		UpdateItemResponseType response = createRequestContext().updateItem(updateItem);
		if (ExchangeUtils.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(
				"The contact updating failed. Response Code: {0}, MessageText: {1}",
				new Object[]{ObjectConverter.enumToString(ExchangeUtils.getResponseMessage(response, 0).getResponseCode()),
				ExchangeUtils.getResponseMessage(response, 0).getMessageText()}));
		}

		// The item returned by the update supplies the id that is bound to the contact at the end.
		ItemType item =
			((ItemInfoResponseMessageType)ExchangeUtils.getResponseMessage(response, 0)).getItems().getItemOrMessageOrCalendarItem().get(0);

		// collect the ids of the attachments the item had before the update
		com.aspose.email.system.collections.generic.List<RequestAttachmentIdType> deleteListAttachment =
			new com.aspose.email.system.collections.generic.List<RequestAttachmentIdType>();
		if (contactItem.getAttachments() != null && contactItem.getAttachments().getItemAttachmentOrFileAttachment()
			!= null)
		{
			AttachmentType[] attachments =
				contactItem.getAttachments().getItemAttachmentOrFileAttachment()
					.toArray(new AttachmentType[0]);
			if (attachments != null)
			{
				for (AttachmentType attType : attachments)
				{
					deleteListAttachment.addItem(attType.getAttachmentId());
				}
			}
		}
		deleteAttachments(deleteListAttachment);
		bindItemId(item.getItemId(), contact);
	}

	/**
	 * Builds a SetItemField for one entry of a dictionary field; key selects the entry within
	 * path. A ContactItemType value goes into the Contact element and any other item into the
	 * generic Item element, so the payload element matches the item kind.
	 */
	ItemChangeDescriptionType createSetIndexedFieldChange(DictionaryURIType path, String key, ItemType value)
	{
		PathToIndexedFieldType fieldPath = new PathToIndexedFieldType();
		fieldPath.setFieldIndex(key);
		fieldPath.setFieldURI(path);
		SetItemFieldType fieldChange = new SetItemFieldType();
		fieldChange.setPath(Factory.createIndexedFieldURI(fieldPath));
		if (value instanceof ContactItemType)
		{
			fieldChange.setContact((ContactItemType)value);
		}
		else
		{
			fieldChange.setItem(value);
		}
		return fieldChange;
	}

	/**
	 * Works like createSetIndexedFieldChange, but for a plain field that has no index.
	 */
	ItemChangeDescriptionType createSetFieldChange(UnindexedFieldURIType path, ItemType value)
	{
		PathToUnindexedFieldType fieldPath = new PathToUnindexedFieldType();
		fieldPath.setFieldURI(path);
		SetItemFieldType fieldChange = new SetItemFieldType();
		fieldChange.setPath(Factory.createFieldURI(fieldPath));
		if (value instanceof ContactItemType)
		{
			fieldChange.setContact((ContactItemType)value);
		}
		else
		{
			fieldChange.setItem(value);
		}
		return fieldChange;
	}

	/**
	 * Builds a DeleteItemField for one dictionary entry. Only the path and key are sent, with no
	 * value.
	 */
	ItemChangeDescriptionType createDeleteIndexedFieldChange(DictionaryURIType path, String key)
	{
		PathToIndexedFieldType fieldPath = new PathToIndexedFieldType();
		fieldPath.setFieldIndex(key);
		fieldPath.setFieldURI(path);
		DeleteItemFieldType fieldChange = new DeleteItemFieldType();
		fieldChange.setPath(Factory.createIndexedFieldURI(fieldPath));
		return fieldChange;
	}

	/**
	 * Builds a DeleteItemField for a plain field. Only the path is sent.
	 */
	ItemChangeDescriptionType createDeleteFieldChange(UnindexedFieldURIType path)
	{
		PathToUnindexedFieldType fieldPath = new PathToUnindexedFieldType();
		fieldPath.setFieldURI(path);
		DeleteItemFieldType fieldChange = new DeleteItemFieldType();
		fieldChange.setPath(Factory.createFieldURI(fieldPath));
		return fieldChange;
	}

	/**
	 * Maps each supported MapiContact property to a field change. When a group such as
	 * getNameInfo() is null, null is passed for each of its fields instead of dereferencing the
	 * group. The add helpers decide what a null value produces.
	 */
	ItemChangeDescriptionType[] buildContactChanges(MapiContact contact)
	{
		com.aspose.email.system.collections.generic.List<ItemChangeDescriptionType> changes =
			new com.aspose.email.system.collections.generic.List<ItemChangeDescriptionType>();

		addFieldChange(changes, contact.getNameInfo() == null ? null : contact.getNameInfo().getGivenName(),
			UnindexedFieldURIType.CONTACTS_GIVEN_NAME);
		addFieldChange(changes, contact.getNameInfo() == null ? null : contact.getNameInfo().getInitials(),
			UnindexedFieldURIType.CONTACTS_INITIALS);
		// The display name is sent twice, as the item subject and as the contact display name, so
		// both receive the same value.
		addFieldChange(changes, contact.getNameInfo() == null ? null : contact.getNameInfo().getDisplayName(),
			UnindexedFieldURIType.ITEM_SUBJECT);
		addFieldChange(changes, contact.getNameInfo() == null ? null : contact.getNameInfo().getDisplayName(),
			UnindexedFieldURIType.CONTACTS_DISPLAY_NAME);
		addFieldChange(changes, contact.getNameInfo() == null ? null : contact.getNameInfo().getGeneration(),
			UnindexedFieldURIType.CONTACTS_GENERATION);
		addFieldChange(changes, contact.getNameInfo() == null ? null : contact.getNameInfo().getMiddleName(),
			UnindexedFieldURIType.CONTACTS_MIDDLE_NAME);
		addFieldChange(changes, contact.getNameInfo() == null ? null : contact.getNameInfo().getNickname(),
			UnindexedFieldURIType.CONTACTS_NICKNAME);
		addFieldChange(changes, contact.getNameInfo() == null ? null : contact.getNameInfo().getSurname(),
			UnindexedFieldURIType.CONTACTS_SURNAME);
		addFieldChange(changes, contact.getNameInfo() == null ? null : contact.getNameInfo().getFileUnder(),
			UnindexedFieldURIType.CONTACTS_FILE_AS);

		addFieldChange(changes,
			contact.getPersonalInfo() == null ? null : contact.getPersonalInfo().getBusinessHomePage(),
			UnindexedFieldURIType.CONTACTS_BUSINESS_HOME_PAGE);
		// Notes are written to the item body, not to a contact-specific field.
		addFieldChange(changes, contact.getPersonalInfo() == null ? null : contact.getPersonalInfo().getNotes(),
			UnindexedFieldURIType.ITEM_BODY);
		addFieldChange(changes, contact.getPersonalInfo() == null ? null : contact.getPersonalInfo().getSpouseName(),
			UnindexedFieldURIType.CONTACTS_SPOUSE_NAME);
		// Only the first instant-messaging slot is written; the contact holds a single address.
		addImAddressChange(changes,
			contact.getPersonalInfo() == null ? null : contact.getPersonalInfo().getInstantMessagingAddress(),
			ImAddressKeyType.IM_ADDRESS_1);

		addFieldChange(changes, contact.getProfessionalInfo() == null ? null : contact.getProfessionalInfo().getAssistant(),
			UnindexedFieldURIType.CONTACTS_ASSISTANT_NAME);
		addFieldChange(changes, contact.getProfessionalInfo() == null ? null : contact.getProfessionalInfo().getCompanyName(),
			UnindexedFieldURIType.CONTACTS_COMPANY_NAME);
		addFieldChange(changes,
			contact.getProfessionalInfo() == null ? null : contact.getProfessionalInfo().getDepartmentName(),
			UnindexedFieldURIType.CONTACTS_DEPARTMENT);
		addFieldChange(changes,
			contact.getProfessionalInfo() == null ? null : contact.getProfessionalInfo().getManagerName(),
			UnindexedFieldURIType.CONTACTS_MANAGER);
		addFieldChange(changes, contact.getProfessionalInfo() == null ? null : contact.getProfessionalInfo().getOfficeLocation(),
			UnindexedFieldURIType.CONTACTS_OFFICE_LOCATION);
		addFieldChange(changes, contact.getProfessionalInfo() == null ? null : contact.getProfessionalInfo().getProfession(),
			UnindexedFieldURIType.CONTACTS_PROFESSION);
		addFieldChange(changes, contact.getProfessionalInfo() == null ? null : contact.getProfessionalInfo().getTitle(),
			UnindexedFieldURIType.CONTACTS_JOB_TITLE);

		// Dates go through ObjectConverter.convertDate. A missing events group yields null without
		// any conversion.
		addFieldChange(changes,
			contact.getEvents() == null || contact.getEvents().getBirthday() == null ? null : DateTime.fromJava(contact.getEvents().getBirthday()),
			UnindexedFieldURIType.CONTACTS_BIRTHDAY);
		addFieldChange(changes,
			contact.getEvents() == null || contact.getEvents().getWeddingAnniversary() == null ? null : DateTime.fromJava(contact.getEvents().getWeddingAnniversary()),
			UnindexedFieldURIType.CONTACTS_WEDDING_ANNIVERSARY);

		// Home, work and other addresses map to the HOME, BUSINESS and OTHER keys of the
		// physical-address dictionary.
		addMapiPhysicalAddressChange(changes,
			contact.getPhysicalAddresses() == null ? null : contact.getPhysicalAddresses().getHomeAddress(),
			PhysicalAddressKeyType.HOME);
		addMapiPhysicalAddressChange(changes,
			contact.getPhysicalAddresses() == null ? null : contact.getPhysicalAddresses().getWorkAddress(),
			PhysicalAddressKeyType.BUSINESS);
		addMapiPhysicalAddressChange(changes,
			contact.getPhysicalAddresses() == null ? null : contact.getPhysicalAddresses().getOtherAddress(),
			PhysicalAddressKeyType.OTHER);

		addMapiEmailAddressChange(changes,
			contact.getElectronicAddresses() == null ? null : contact.getElectronicAddresses().getEmail1(),
			EmailAddressKeyType.EMAIL_ADDRESS_1);
		addMapiEmailAddressChange(changes,
			contact.getElectronicAddresses() == null ? null : contact.getElectronicAddresses().getEmail2(),
			EmailAddressKeyType.EMAIL_ADDRESS_2);
		addMapiEmailAddressChange(changes,
			contact.getElectronicAddresses() == null ? null : contact.getElectronicAddresses().getEmail3(),
			EmailAddressKeyType.EMAIL_ADDRESS_3);

		// Fax numbers need a second guard: the fax object itself may be null even when the
		// electronic-address group exists.
		addPhoneNumberChange(changes, contact.getElectronicAddresses() == null || contact.getElectronicAddresses()
			.getBusinessFax() == null ? null : contact.getElectronicAddresses().getBusinessFax().getFaxNumber(),
			PhoneNumberKeyType.BUSINESS_FAX);
		addPhoneNumberChange(changes, contact.getElectronicAddresses() == null || contact.getElectronicAddresses()
			.getHomeFax() == null ? null : contact.getElectronicAddresses().getHomeFax().getFaxNumber(),
			PhoneNumberKeyType.HOME_FAX);
		// The primary fax number is stored under the OTHER_FAX key.
		addPhoneNumberChange(changes, contact.getElectronicAddresses() == null || contact.getElectronicAddresses()
			.getPrimaryFax() == null ? null : contact.getElectronicAddresses().getPrimaryFax().getFaxNumber(),
			PhoneNumberKeyType.OTHER_FAX);

		addPhoneNumberChange(changes,
			contact.getTelephones() == null ? null : contact.getTelephones().getAssistantTelephoneNumber(),
			PhoneNumberKeyType.ASSISTANT_PHONE);
		addPhoneNumberChange(changes,
			contact.getTelephones() == null ? null : contact.getTelephones().getBusiness2TelephoneNumber(),
			PhoneNumberKeyType.BUSINESS_PHONE_2);
		addPhoneNumberChange(changes,
			contact.getTelephones() == null ? null : contact.getTelephones().getBusinessTelephoneNumber(),
			PhoneNumberKeyType.BUSINESS_PHONE);
		addPhoneNumberChange(changes,
			contact.getTelephones() == null ? null : contact.getTelephones().getCallbackTelephoneNumber(),
			PhoneNumberKeyType.CALLBACK);
		addPhoneNumberChange(changes,
			contact.getTelephones() == null ? null : contact.getTelephones().getCarTelephoneNumber(),
			PhoneNumberKeyType.CAR_PHONE);
		addPhoneNumberChange(changes,
			contact.getTelephones() == null ? null : contact.getTelephones().getCompanyMainTelephoneNumber(),
			PhoneNumberKeyType.COMPANY_MAIN_PHONE);
		addPhoneNumberChange(changes,
			contact.getTelephones() == null ? null : contact.getTelephones().getHome2TelephoneNumber(),
			PhoneNumberKeyType.HOME_PHONE_2);
		addPhoneNumberChange(changes,
			contact.getTelephones() == null ? null : contact.getTelephones().getHomeTelephoneNumber(),
			PhoneNumberKeyType.HOME_PHONE);
		addPhoneNumberChange(changes,
			contact.getTelephones() == null ? null : contact.getTelephones().getIsdnNumber(),
			PhoneNumberKeyType.ISDN);
		addPhoneNumberChange(changes,
			contact.getTelephones() == null ? null : contact.getTelephones().getMobileTelephoneNumber(),
			PhoneNumberKeyType.MOBILE_PHONE);
		addPhoneNumberChange(changes,
			contact.getTelephones() == null ? null : contact.getTelephones().getOtherTelephoneNumber(),
			PhoneNumberKeyType.OTHER_TELEPHONE);
		addPhoneNumberChange(changes,
			contact.getTelephones() == null ? null : contact.getTelephones().getPagerTelephoneNumber(),
			PhoneNumberKeyType.PAGER);
		addPhoneNumberChange(changes,
			contact.getTelephones() == null ? null : contact.getTelephones().getPrimaryTelephoneNumber(),
			PhoneNumberKeyType.PRIMARY_PHONE);
		addPhoneNumberChange(changes,
			contact.getTelephones() == null ? null : contact.getTelephones().getRadioTelephoneNumber(),
			PhoneNumberKeyType.RADIO_PHONE);
		addPhoneNumberChange(changes,
			contact.getTelephones() == null ? null : contact.getTelephones().getTelexNumber(),
			PhoneNumberKeyType.TELEX);
		addPhoneNumberChange(changes,
			contact.getTelephones() == null ? null : contact.getTelephones().getTtyTddPhoneNumber(),
			PhoneNumberKeyType.TTY_TDD_PHONE);

		// The returned array keeps the order in which the changes were added above.
		return changes.toArray(new ItemChangeDescriptionType[0]);
	}

    /**
     * Builds the set/delete field updates that bring an Exchange contact in line with the given contact.
     */
    ItemChangeDescriptionType[] getContactChanges(Contact contact) {
        // Every call below adds at least one change whether or not the contact has a value: a null
        // value becomes a delete change, so fields left unset on the contact are cleared on the
        // server rather than left alone. An empty string is not null, so it is sent as a set
        // change with an empty value.
        List<ItemChangeDescriptionType> l = new List<ItemChangeDescriptionType>();
        addFieldChange(l, contact.getGivenName(), UnindexedFieldURIType.CONTACTS_GIVEN_NAME);
        addFieldChange(l, contact.getInitials(), UnindexedFieldURIType.CONTACTS_INITIALS);
        addFieldChange(l, contact.getDisplayName(), UnindexedFieldURIType.ITEM_SUBJECT);
        addFieldChange(l, contact.getDisplayName(), UnindexedFieldURIType.CONTACTS_DISPLAY_NAME);
        addFieldChange(l, contact.getPrefix(), UnindexedFieldURIType.CONTACTS_GENERATION);
        addFieldChange(l, contact.getMiddleName(), UnindexedFieldURIType.CONTACTS_MIDDLE_NAME);
        addFieldChange(l, contact.getNickname(), UnindexedFieldURIType.CONTACTS_NICKNAME);
        addFieldChange(l, contact.getSurname(), UnindexedFieldURIType.CONTACTS_SURNAME);
        addFieldChange(l, contact.getFileAs(), UnindexedFieldURIType.CONTACTS_FILE_AS);
        addFieldChange(l, contact.getUrls().getBusinessHomePage(), UnindexedFieldURIType.CONTACTS_BUSINESS_HOME_PAGE);
        // The notes format is passed on as the single option, which decides the body type (text or
        // HTML) in addFieldChange.
        addFieldChange(l, contact.getNotes(), UnindexedFieldURIType.ITEM_BODY, contact.getNotesFormat());
        addFieldChange(l, contact.getAssociatedPersons().getSpouse(), UnindexedFieldURIType.CONTACTS_SPOUSE_NAME);

        // Professional details
        addImAddressChange(l, contact.getInstantMessengers().size() == 0 ? null : contact.getInstantMessengers().get_Item(0).getAddress(), ImAddressKeyType.IM_ADDRESS_1);
        addFieldChange(l, contact.getAssociatedPersons().getAssistant(), UnindexedFieldURIType.CONTACTS_ASSISTANT_NAME);
        addFieldChange(l, contact.getCompanyName(), UnindexedFieldURIType.CONTACTS_COMPANY_NAME);
        addFieldChange(l, contact.getDepartmentName(), UnindexedFieldURIType.CONTACTS_DEPARTMENT);
        addFieldChange(l, contact.getAssociatedPersons().getManager(), UnindexedFieldURIType.CONTACTS_MANAGER);
        addFieldChange(l, contact.getOfficeLocation(), UnindexedFieldURIType.CONTACTS_OFFICE_LOCATION);
        addFieldChange(l, contact.getProfession(), UnindexedFieldURIType.CONTACTS_PROFESSION);
        addFieldChange(l, contact.getJobTitle(), UnindexedFieldURIType.CONTACTS_JOB_TITLE);

        // Dates and references
        addFieldChange(l, (contact.getEvents() == null || contact.getEvents().getBirthday() == null) ? null : Operators.boxing(contact.getEvents().getBirthday()), UnindexedFieldURIType.CONTACTS_BIRTHDAY);
        addFieldChange(l, (contact.getEvents() == null || contact.getEvents().getAnniversary() == null) ? null : Operators.boxing(contact.getEvents().getAnniversary()), UnindexedFieldURIType.CONTACTS_WEDDING_ANNIVERSARY);

        // Addresses
        addPostalAddressChange(l, contact.getPhysicalAddresses() == null ? null : contact.getPhysicalAddresses().getHomeAddress(), PhysicalAddressKeyType.HOME);
        addPostalAddressChange(l, contact.getPhysicalAddresses() == null ? null : contact.getPhysicalAddresses().getWorkAddress(), PhysicalAddressKeyType.BUSINESS);
        addPostalAddressChange(l, contact.getPhysicalAddresses() == null ? null : contact.getPhysicalAddresses().getOtherAddress(), PhysicalAddressKeyType.OTHER);

        // Internet
        addEmailAddressChange(l, contact.getEmailAddresses().size() > 0 ? contact.getEmailAddresses().get_Item(0) : null, EmailAddressKeyType.EMAIL_ADDRESS_1);
        addEmailAddressChange(l, contact.getEmailAddresses().size() > 1 ? contact.getEmailAddresses().get_Item(1) : null, EmailAddressKeyType.EMAIL_ADDRESS_2);
        addEmailAddressChange(l, contact.getEmailAddresses().size() > 2 ? contact.getEmailAddresses().get_Item(2) : null, EmailAddressKeyType.EMAIL_ADDRESS_3);
        // Each phone slot is set from its getter or deleted when that getter returns null. The 17
        // calls below therefore always add 17 changes.
        addPhoneNumberChange(l, contact.getPhoneNumbers().getWorkFax(), PhoneNumberKeyType.BUSINESS_FAX);
        addPhoneNumberChange(l, contact.getPhoneNumbers().getHomeFax(), PhoneNumberKeyType.HOME_FAX);
        addPhoneNumberChange(l, contact.getPhoneNumbers().getFax(), PhoneNumberKeyType.OTHER_FAX);
        addPhoneNumberChange(l, contact.getPhoneNumbers().getAssistant(), PhoneNumberKeyType.ASSISTANT_PHONE);
        addPhoneNumberChange(l, contact.getPhoneNumbers().getWork(), PhoneNumberKeyType.BUSINESS_PHONE);
        addPhoneNumberChange(l, contact.getPhoneNumbers().getCallback(), PhoneNumberKeyType.CALLBACK);
        addPhoneNumberChange(l, contact.getPhoneNumbers().getCar(), PhoneNumberKeyType.CAR_PHONE);
        addPhoneNumberChange(l, contact.getPhoneNumbers().getCompany(), PhoneNumberKeyType.COMPANY_MAIN_PHONE);
        addPhoneNumberChange(l, contact.getPhoneNumbers().getHome(), PhoneNumberKeyType.HOME_PHONE);
        addPhoneNumberChange(l, contact.getPhoneNumbers().getIsdn(), PhoneNumberKeyType.ISDN);
        addPhoneNumberChange(l, contact.getPhoneNumbers().getMobile(), PhoneNumberKeyType.MOBILE_PHONE);
        addPhoneNumberChange(l, contact.getPhoneNumbers().getCustom(), PhoneNumberKeyType.OTHER_TELEPHONE);
        addPhoneNumberChange(l, contact.getPhoneNumbers().getPager(), PhoneNumberKeyType.PAGER);
        addPhoneNumberChange(l, contact.getPhoneNumbers().getPrefered(), PhoneNumberKeyType.PRIMARY_PHONE);
        addPhoneNumberChange(l, contact.getPhoneNumbers().getRadio(), PhoneNumberKeyType.RADIO_PHONE);
        addPhoneNumberChange(l, contact.getPhoneNumbers().getTelex(), PhoneNumberKeyType.TELEX);
        addPhoneNumberChange(l, contact.getPhoneNumbers().getTtyTdd(), PhoneNumberKeyType.TTY_TDD_PHONE);
        return l.toArray(new ItemChangeDescriptionType[0]);
    }

    /**
     * Adds one change for an unindexed field: a delete when val is null, otherwise a set change.
     * The set change carries a new ContactItemType that holds only the property for uri, because
     * each change describes a single field. Any uri passed here needs a case in the switch below,
     * or the set change is sent with an empty item.
     */
    private void addFieldChange(List<ItemChangeDescriptionType> l, Object val, UnindexedFieldURIType uri, Object... options) {
        if (val == null) {
            l.addItem(createDeleteFieldChange(uri));
        } else {
            // The string form is used by every case except the two date cases, which unbox val to
            // a DateTime instead.
            String sVal = val.toString();
            ContactItemType ci = new ContactItemType();
            switch(uri) {
                case CONTACTS_WEDDING_ANNIVERSARY:
                    // The value must be a boxed DateTime for both date URIs, or the unboxing
                    // fails. The copy made by Clone is what is converted to the XML calendar
                    // value.
                    ci.setWeddingAnniversary(ExchangeUtils.toXmlCalendar(Operators.<DateTime>unboxing(val, DateTime.class).Clone()));
                    break;
                case CONTACTS_BIRTHDAY:
                    ci.setBirthday(ExchangeUtils.toXmlCalendar(Operators.<DateTime>unboxing(val, DateTime.class).Clone()));
                    break;
                case CONTACTS_JOB_TITLE:
                    ci.setJobTitle(sVal);
                    break;
                case CONTACTS_PROFESSION:
                    ci.setProfession(sVal);
                    break;
                case CONTACTS_OFFICE_LOCATION:
                    ci.setOfficeLocation(sVal);
                    break;
                case CONTACTS_MANAGER:
                    ci.setManager(sVal);
                    break;
                case CONTACTS_DEPARTMENT:
                    ci.setDepartment(sVal);
                    break;
                case CONTACTS_COMPANY_NAME:
                    ci.setCompanyName(sVal);
                    break;
                case CONTACTS_ASSISTANT_NAME:
                    ci.setAssistantName(sVal);
                    break;
                case CONTACTS_SPOUSE_NAME:
                    ci.setSpouseName(sVal);
                    break;
                case CONTACTS_BUSINESS_HOME_PAGE:
                    ci.setBusinessHomePage(sVal);
                    break;
                case ITEM_BODY:
                    ci.setBody(new BodyType());
                    ci.getBody().setValue(sVal);
                    //Default: text
                    ci.getBody().setBodyType(BodyTypeType.TEXT);
                    // The body type is chosen only when there is exactly one option and it is an
                    // Integer: 1 selects HTML and 0 selects text. Any other value, type or option
                    // count keeps the text default set above.
                    if (options != null && options.length == 1 && Operators.is(options[0], Integer.class)) {
                        switch((Integer)options[0]) {
                            case 0:
                                ci.getBody().setBodyType(BodyTypeType.TEXT);
                                break;
                            case 1:
                                ci.getBody().setBodyType(BodyTypeType.HTML);
                                break;
                        }
                    }
                    break;
                case CONTACTS_FILE_AS:
                    ci.setFileAs(sVal);
                    break;
                case CONTACTS_SURNAME:
                    ci.setSurname(sVal);
                    break;
                case CONTACTS_NICKNAME:
                    ci.setNickname(sVal);
                    break;
                case CONTACTS_MIDDLE_NAME:
                    ci.setMiddleName(sVal);
                    break;
                case CONTACTS_GENERATION:
                    ci.setGeneration(sVal);
                    break;
                case CONTACTS_DISPLAY_NAME:
                    ci.setDisplayName(sVal);
                    break;
                case ITEM_SUBJECT:
                    ci.setSubject(sVal);
                    break;
                case CONTACTS_INITIALS:
                    ci.setInitials(sVal);
                    break;
                case CONTACTS_GIVEN_NAME:
                    ci.setGivenName(sVal);
                    break;
            }
            l.addItem(createSetFieldChange(uri, ci));
        }
    }

    /**
     * Adds one change to the phone number dictionary entry for key: a delete when val is null,
     * otherwise a set change. The key's string value is used as the field index, and it also
     * appears inside the entry.
     */
    private void addPhoneNumberChange(List<ItemChangeDescriptionType> l, String val, PhoneNumberKeyType key) {
        if (val == null) {
            // The delete addresses the entry by its dictionary URI plus the key's string value. No
            // item body is needed for it.
            l.addItem(createDeleteIndexedFieldChange(DictionaryURIType.CONTACTS_PHONE_NUMBER, key.value()));
        } else {
            ContactItemType ci = new ContactItemType();
            ci.setPhoneNumbers(new PhoneNumberDictionaryType());
            PhoneNumberDictionaryEntryType e = new PhoneNumberDictionaryEntryType();
            // The entry is added to the dictionary before its key and value are set. It is the
            // same object, so the order has no effect.
            ci.getPhoneNumbers().getEntry().add(e);

            e.setKey(key);
            e.setValue(val);
            l.addItem(createSetIndexedFieldChange(DictionaryURIType.CONTACTS_PHONE_NUMBER, key.value(), ci));
        }
    }

    /**
     * Same rule as addEmailAddressChange, taking its value from a MapiContactElectronicAddress. An
     * address object whose e-mail address is null is treated like a missing one and deletes the
     * slot.
     */
    private void addMapiEmailAddressChange(List<ItemChangeDescriptionType> l, MapiContactElectronicAddress adr, EmailAddressKeyType key) {
        if (adr == null || adr.getEmailAddress() == null) {
            l.addItem(createDeleteIndexedFieldChange(DictionaryURIType.CONTACTS_EMAIL_ADDRESS, key.value()));
        } else {
            ContactItemType ci = new ContactItemType();
            ci.setEmailAddresses(new EmailAddressDictionaryType());
            EmailAddressDictionaryEntryType e = new EmailAddressDictionaryEntryType();
            ci.getEmailAddresses().getEntry().add(e);

            e.setKey(key);
            e.setValue(adr.getEmailAddress());
            l.addItem(createSetIndexedFieldChange(DictionaryURIType.CONTACTS_EMAIL_ADDRESS, key.value(), ci));
        }
    }

    /**
     * An EmailAddress whose address is null is treated like a missing one and deletes the slot.
     * Only the address string is sent, not any display name.
     */
    private void addEmailAddressChange(List<ItemChangeDescriptionType> l, EmailAddress email, EmailAddressKeyType key) {
        if (email == null || email.getAddress() == null) {
            l.addItem(createDeleteIndexedFieldChange(DictionaryURIType.CONTACTS_EMAIL_ADDRESS, key.value()));
        } else {
            ContactItemType ci = new ContactItemType();
            ci.setEmailAddresses(new EmailAddressDictionaryType());
            EmailAddressDictionaryEntryType e = new EmailAddressDictionaryEntryType();
            ci.getEmailAddresses().getEntry().add(e);

            e.setKey(key);
            e.setValue(email.getAddress());
            l.addItem(createSetIndexedFieldChange(DictionaryURIType.CONTACTS_EMAIL_ADDRESS, key.value(), ci));
        }
    }

    /**
     * Adds one change for the IM address slot key: a delete when val is null, otherwise a set
     * change. The set change carries a single dictionary entry for that key.
     */
    private void addImAddressChange(List<ItemChangeDescriptionType> l, String val, ImAddressKeyType key) {
        if (val == null) {
            l.add(createDeleteIndexedFieldChange(DictionaryURIType.CONTACTS_IM_ADDRESS, key.value()));
        } else {
            ImAddressDictionaryEntryType e = new ImAddressDictionaryEntryType();
            e.setKey(key);
            e.setValue(val);
            ContactItemType ci = new ContactItemType();
            ci.setImAddresses(new ImAddressDictionaryType());
            ci.getImAddresses().getEntry().add(e);
            l.addItem(createSetIndexedFieldChange(DictionaryURIType.CONTACTS_IM_ADDRESS, key.value(), ci));
        }
    }

    /**
     * Same five-part set/delete rule as addPostalAddressChange, taking its values from a
     * MapiContactPhysicalAddress instead.
     */
    private void addMapiPhysicalAddressChange(List<ItemChangeDescriptionType> l, MapiContactPhysicalAddress adr, PhysicalAddressKeyType key) {
        if (adr == null || adr.getCity() == null) {
            l.addItem(createDeleteIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_CITY, key.value()));
        } else {
            ContactItemType ci = new ContactItemType();
            ci.setPhysicalAddresses(new PhysicalAddressDictionaryType());
            PhysicalAddressDictionaryEntryType e = new PhysicalAddressDictionaryEntryType();
            ci.getPhysicalAddresses().getEntry().add(e);

            e.setKey(key);
            e.setCity(adr.getCity());
            l.addItem(createSetIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_CITY, key.value(), ci));
        }

        if (adr == null || adr.getStreet() == null) {
            l.addItem(createDeleteIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_STREET, key.value()));
        } else {
            ContactItemType ci = new ContactItemType();
            ci.setPhysicalAddresses(new PhysicalAddressDictionaryType());
            PhysicalAddressDictionaryEntryType e = new PhysicalAddressDictionaryEntryType();
            ci.getPhysicalAddresses().getEntry().add(e);

            e.setKey(key);
            e.setStreet(adr.getStreet());
            l.addItem(createSetIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_STREET, key.value(), ci));
        }

        if (adr == null || adr.getCountry() == null) {
            l.addItem(createDeleteIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_COUNTRY_OR_REGION, key.value()));
        } else {
            ContactItemType ci = new ContactItemType();
            ci.setPhysicalAddresses(new PhysicalAddressDictionaryType());
            PhysicalAddressDictionaryEntryType e = new PhysicalAddressDictionaryEntryType();
            ci.getPhysicalAddresses().getEntry().add(e);

            e.setKey(key);
            e.setCountryOrRegion(adr.getCountry());
            l.addItem(createSetIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_COUNTRY_OR_REGION, key.value(), ci));
        }

        if (adr == null || adr.getPostalCode() == null) {
            l.addItem(createDeleteIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_POSTAL_CODE, key.value()));
        } else {
            ContactItemType ci = new ContactItemType();
            ci.setPhysicalAddresses(new PhysicalAddressDictionaryType());
            PhysicalAddressDictionaryEntryType e = new PhysicalAddressDictionaryEntryType();
            ci.getPhysicalAddresses().getEntry().add(e);

            e.setKey(key);
            e.setPostalCode(adr.getPostalCode());
            l.addItem(createSetIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_POSTAL_CODE, key.value(), ci));
        }

        if (adr == null || adr.getStateOrProvince() == null) {
            l.addItem(createDeleteIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_STATE, key.value()));
        } else {
            ContactItemType ci = new ContactItemType();
            ci.setPhysicalAddresses(new PhysicalAddressDictionaryType());
            PhysicalAddressDictionaryEntryType e = new PhysicalAddressDictionaryEntryType();
            ci.getPhysicalAddresses().getEntry().add(e);

            e.setKey(key);
            e.setState(adr.getStateOrProvince());
            l.addItem(createSetIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_STATE, key.value(), ci));
        }
    }

    /**
     * Each address key always produces five changes, one per part: city, street, country or
     * region, postal code, state. For example, three keys give 15 changes. Each part is set or
     * deleted on its own, so an address with only a city sets the city and deletes the other four
     * parts. A null address deletes all five.
     */
    private void addPostalAddressChange(List<ItemChangeDescriptionType> l, PostalAddress adr, PhysicalAddressKeyType key) {
        if (adr == null || adr.getCity() == null) {
            l.addItem(createDeleteIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_CITY, key.value()));
        } else {
            // Each part builds its own item with a single entry holding only that part, matching
            // the single field named by the change's URI and index.
            ContactItemType ci = new ContactItemType();
            ci.setPhysicalAddresses(new PhysicalAddressDictionaryType());
            PhysicalAddressDictionaryEntryType e = new PhysicalAddressDictionaryEntryType();
            ci.getPhysicalAddresses().getEntry().add(e);

            e.setKey(key);
            e.setCity(adr.getCity());
            l.addItem(createSetIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_CITY, key.value(), ci));
        }

        if (adr == null || adr.getStreet() == null) {
            l.addItem(createDeleteIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_STREET, key.value()));
        } else {
            ContactItemType ci = new ContactItemType();
            ci.setPhysicalAddresses(new PhysicalAddressDictionaryType());
            PhysicalAddressDictionaryEntryType e = new PhysicalAddressDictionaryEntryType();
            ci.getPhysicalAddresses().getEntry().add(e);

            e.setKey(key);
            e.setStreet(adr.getStreet());
            l.addItem(createSetIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_STREET, key.value(), ci));
        }

        if (adr == null || adr.getCountry() == null) {
            l.addItem(createDeleteIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_COUNTRY_OR_REGION, key.value()));
        } else {
            ContactItemType ci = new ContactItemType();
            ci.setPhysicalAddresses(new PhysicalAddressDictionaryType());
            PhysicalAddressDictionaryEntryType e = new PhysicalAddressDictionaryEntryType();
            ci.getPhysicalAddresses().getEntry().add(e);

            e.setKey(key);
            e.setCountryOrRegion(adr.getCountry());
            l.addItem(createSetIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_COUNTRY_OR_REGION, key.value(), ci));
        }

        if (adr == null || adr.getPostalCode() == null) {
            l.addItem(createDeleteIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_POSTAL_CODE, key.value()));
        } else {
            ContactItemType ci = new ContactItemType();
            ci.setPhysicalAddresses(new PhysicalAddressDictionaryType());
            PhysicalAddressDictionaryEntryType e = new PhysicalAddressDictionaryEntryType();
            ci.getPhysicalAddresses().getEntry().add(e);

            e.setKey(key);
            e.setPostalCode(adr.getPostalCode());
            l.addItem(createSetIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_POSTAL_CODE, key.value(), ci));
        }

        if (adr == null || adr.getStateOrProvince() == null) {
            l.addItem(createDeleteIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_STATE, key.value()));
        } else {
            ContactItemType ci = new ContactItemType();
            ci.setPhysicalAddresses(new PhysicalAddressDictionaryType());
            PhysicalAddressDictionaryEntryType e = new PhysicalAddressDictionaryEntryType();
            ci.getPhysicalAddresses().getEntry().add(e);

            e.setKey(key);
            e.setState(adr.getStateOrProvince());
            l.addItem(createSetIndexedFieldChange(DictionaryURIType.CONTACTS_PHYSICAL_ADDRESS_STATE, key.value(), ci));
        }
    }

    /**
     * Builds a new EWS contact item from a MAPI contact and leaves the contact itself unchanged.
     * Each group of properties (name, personal, professional, events, addresses, phones) is read
     * only when its holder object is non-null. A null holder leaves the matching EWS fields unset
     * rather than cleared.
     */
    ContactItemType toContactItemType(MapiContact contact) {
        ContactItemType contactIt = new ContactItemType();

        // Subject is copied unconditionally, so a null subject reaches the EWS item as null.
        contactIt.setSubject(contact.getSubject());
        if (contact.getNameInfo() != null) {
            contactIt.setDisplayName(contact.getNameInfo().getDisplayName());
            contactIt.setGeneration(contact.getNameInfo().getGeneration());
            contactIt.setGivenName(contact.getNameInfo().getGivenName());
            contactIt.setInitials(contact.getNameInfo().getInitials());
            contactIt.setMiddleName(contact.getNameInfo().getMiddleName());
            contactIt.setNickname(contact.getNameInfo().getNickname());
            contactIt.setSurname(contact.getNameInfo().getSurname());
            contactIt.setFileAs(contact.getNameInfo().getFileUnder());
        }
        if (contact.getPersonalInfo() != null) {
            contactIt.setBusinessHomePage(contact.getPersonalInfo().getBusinessHomePage());
            // An IM address is written only when it is non-empty. It always goes into the single
            // IM_ADDRESS_1 slot, so the dictionary has at most one entry.
            if (!StringHelper.isNullOrEmpty(contact.getPersonalInfo().getInstantMessagingAddress())) {
                contactIt.setImAddresses(new ImAddressDictionaryType());
                ImAddressDictionaryEntryType imAdDicAddress = new ImAddressDictionaryEntryType();
                imAdDicAddress.setKey(ImAddressKeyType.IM_ADDRESS_1);
                imAdDicAddress.setValue(contact.getPersonalInfo().getInstantMessagingAddress());
                contactIt.getImAddresses().getEntry().add(imAdDicAddress);
            }
            // Notes become a plain-text body. Null or empty notes leave the body unset instead of
            // sending an empty body.
            if (!StringHelper.isNullOrEmpty(contact.getPersonalInfo().getNotes())) {
                contactIt.setBody(new BodyType());
                contactIt.getBody().setBodyType(BodyTypeType.TEXT);
                contactIt.getBody().setValue(contact.getPersonalInfo().getNotes());
            }
            contactIt.setSpouseName(contact.getPersonalInfo().getSpouseName());
        }

        if (contact.getProfessionalInfo() != null) {
            contactIt.setAssistantName(contact.getProfessionalInfo().getAssistant());
            contactIt.setCompanyName(contact.getProfessionalInfo().getCompanyName());
            contactIt.setDepartment(contact.getProfessionalInfo().getDepartmentName());
            contactIt.setManager(contact.getProfessionalInfo().getManagerName());
            contactIt.setOfficeLocation(contact.getProfessionalInfo().getOfficeLocation());
            contactIt.setProfession(contact.getProfessionalInfo().getProfession());
            contactIt.setJobTitle(contact.getProfessionalInfo().getTitle());
        }

        // Birthday and wedding anniversary are converted together whenever the events holder
        // exists. There is no separate check for each date here.
        if (contact.getEvents() != null) {
            contactIt.setBirthday(ExchangeUtils.toXmlCalendar(DateTime.fromJava(contact.getEvents().getBirthday())));
            contactIt.setWeddingAnniversary(ExchangeUtils.toXmlCalendar(DateTime.fromJava(contact.getEvents().getWeddingAnniversary())));
        }
        // Entries are collected first and copied into the EWS dictionary afterwards. The order is
        // always home, business, other, and each key appears at most once.
        if (contact.getPhysicalAddresses() != null) {
            ArrayList list = new ArrayList();
            // Only the presence of the address object is checked. Its individual fields are copied
            // even when they are null or empty.
            if (contact.getPhysicalAddresses().getHomeAddress() != null) {
                PhysicalAddressDictionaryEntryType homaAddress = new PhysicalAddressDictionaryEntryType();
                homaAddress.setKey(PhysicalAddressKeyType.HOME);
                homaAddress.setStreet(contact.getPhysicalAddresses().getHomeAddress().getStreet());
                homaAddress.setCity(contact.getPhysicalAddresses().getHomeAddress().getCity());
                homaAddress.setCountryOrRegion(contact.getPhysicalAddresses().getHomeAddress().getCountry());
                homaAddress.setPostalCode(contact.getPhysicalAddresses().getHomeAddress().getPostalCode());
                homaAddress.setState(contact.getPhysicalAddresses().getHomeAddress().getStateOrProvince());
                list.addItem(homaAddress);
            }
            if (contact.getPhysicalAddresses().getWorkAddress() != null) {
                PhysicalAddressDictionaryEntryType workAddress = new PhysicalAddressDictionaryEntryType();
                workAddress.setKey(PhysicalAddressKeyType.BUSINESS);
                workAddress.setStreet(contact.getPhysicalAddresses().getWorkAddress().getStreet());
                workAddress.setCity(contact.getPhysicalAddresses().getWorkAddress().getCity());
                workAddress.setCountryOrRegion(contact.getPhysicalAddresses().getWorkAddress().getCountry());
                workAddress.setPostalCode(contact.getPhysicalAddresses().getWorkAddress().getPostalCode());
                workAddress.setState(contact.getPhysicalAddresses().getWorkAddress().getStateOrProvince());
                list.addItem(workAddress);
            }
            if (contact.getPhysicalAddresses().getOtherAddress() != null) {
                PhysicalAddressDictionaryEntryType otherAddress = new PhysicalAddressDictionaryEntryType();
                otherAddress.setKey(PhysicalAddressKeyType.OTHER);
                otherAddress.setStreet(contact.getPhysicalAddresses().getOtherAddress().getStreet());
                otherAddress.setCity(contact.getPhysicalAddresses().getOtherAddress().getCity());
                otherAddress.setCountryOrRegion(contact.getPhysicalAddresses().getOtherAddress().getCountry());
                otherAddress.setPostalCode(contact.getPhysicalAddresses().getOtherAddress().getPostalCode());
                otherAddress.setState(contact.getPhysicalAddresses().getOtherAddress().getStateOrProvince());
                list.addItem(otherAddress);
            }

            // The dictionary is created whenever the address holder is non-null, even if all three
            // addresses are null. In that case the item carries an empty dictionary rather than
            // none.
            contactIt.setPhysicalAddresses(new PhysicalAddressDictionaryType());
            for (int i = 0; i < list.size(); i++) {
                contactIt.getPhysicalAddresses().getEntry().add((PhysicalAddressDictionaryEntryType)list.get_Item(i));
            }
        }

        if (contact.getElectronicAddresses() != null) {
            ArrayList ea = new ArrayList();
            // An email entry needs both the entry object and its address to be non-null. Unlike
            // the fax and phone entries below, an empty address string is still sent.
            if (contact.getElectronicAddresses().getEmail1() != null && contact.getElectronicAddresses().getEmail1().getEmailAddress() != null) {
                EmailAddressDictionaryEntryType email1 = new EmailAddressDictionaryEntryType();
                email1.setKey(EmailAddressKeyType.EMAIL_ADDRESS_1);
                email1.setValue(contact.getElectronicAddresses().getEmail1().getEmailAddress());
                ea.addItem(email1);
            }
            if (contact.getElectronicAddresses().getEmail2() != null && contact.getElectronicAddresses().getEmail2().getEmailAddress() != null) {
                EmailAddressDictionaryEntryType email2 = new EmailAddressDictionaryEntryType();
                email2.setKey(EmailAddressKeyType.EMAIL_ADDRESS_2);
                email2.setValue(contact.getElectronicAddresses().getEmail2().getEmailAddress());
                ea.addItem(email2);
            }
            if (contact.getElectronicAddresses().getEmail3() != null && contact.getElectronicAddresses().getEmail3().getEmailAddress() != null) {
                EmailAddressDictionaryEntryType email3 = new EmailAddressDictionaryEntryType();
                email3.setKey(EmailAddressKeyType.EMAIL_ADDRESS_3);
                email3.setValue(contact.getElectronicAddresses().getEmail3().getEmailAddress());
                ea.addItem(email3);
            }

            // As with addresses, an electronic-address holder with no usable emails still produces
            // an empty email dictionary.
            contactIt.setEmailAddresses(new EmailAddressDictionaryType());
            for (int i = 0; i < ea.size(); i++) {
                contactIt.getEmailAddresses().getEntry().add((EmailAddressDictionaryEntryType)ea.get_Item(i));
            }
        }

        // Fax numbers live on the electronic addresses, but EWS stores them among phone numbers.
        // The phone dictionary is therefore built when either holder exists. Because only one of
        // the two may be present, every branch below re-tests its own holder for null.
        if (contact.getTelephones() != null || contact.getElectronicAddresses() != null) {
            ArrayList pn = new ArrayList();
            // Fax entries are skipped when the fax object is null or its number is null or empty.
            if (contact.getElectronicAddresses() != null && contact.getElectronicAddresses().getBusinessFax() != null && !StringHelper.isNullOrEmpty(contact.getElectronicAddresses().getBusinessFax().getFaxNumber())) {
                PhoneNumberDictionaryEntryType businessFax = new PhoneNumberDictionaryEntryType();
                businessFax.setKey(PhoneNumberKeyType.BUSINESS_FAX);
                businessFax.setValue(contact.getElectronicAddresses().getBusinessFax().getFaxNumber());
                pn.addItem(businessFax);
            }
            if (contact.getElectronicAddresses() != null && contact.getElectronicAddresses().getHomeFax() != null && !StringHelper.isNullOrEmpty(contact.getElectronicAddresses().getHomeFax().getFaxNumber())) {
                PhoneNumberDictionaryEntryType homeFax = new PhoneNumberDictionaryEntryType();
                homeFax.setKey(PhoneNumberKeyType.HOME_FAX);
                homeFax.setValue(contact.getElectronicAddresses().getHomeFax().getFaxNumber());
                pn.addItem(homeFax);
            }
            if (contact.getElectronicAddresses() != null && contact.getElectronicAddresses().getPrimaryFax() != null && !StringHelper.isNullOrEmpty(contact.getElectronicAddresses().getPrimaryFax().getFaxNumber())) {
                PhoneNumberDictionaryEntryType primaryFax = new PhoneNumberDictionaryEntryType();
                // The primary fax is stored under the OTHER_FAX key. Business and home faxes keep
                // their own keys.
                primaryFax.setKey(PhoneNumberKeyType.OTHER_FAX);
                primaryFax.setValue(contact.getElectronicAddresses().getPrimaryFax().getFaxNumber());
                pn.addItem(primaryFax);
            }
            // Telephone entries are added in a fixed order, one per key, and only for non-empty
            // numbers. With 3 non-empty numbers and no faxes, the dictionary holds exactly 3
            // entries.
            if (contact.getTelephones() != null && !StringHelper.isNullOrEmpty(contact.getTelephones().getAssistantTelephoneNumber())) {
                PhoneNumberDictionaryEntryType assistantTelephoneNumber = new PhoneNumberDictionaryEntryType();
                assistantTelephoneNumber.setKey(PhoneNumberKeyType.ASSISTANT_PHONE);
                assistantTelephoneNumber.setValue(contact.getTelephones().getAssistantTelephoneNumber());
                pn.addItem(assistantTelephoneNumber);
            }
            if (contact.getTelephones() != null && !StringHelper.isNullOrEmpty(contact.getTelephones().getBusiness2TelephoneNumber())) {
                PhoneNumberDictionaryEntryType business2TelephoneNumber = new PhoneNumberDictionaryEntryType();
                business2TelephoneNumber.setKey(PhoneNumberKeyType.BUSINESS_PHONE_2);
                business2TelephoneNumber.setValue(contact.getTelephones().getBusiness2TelephoneNumber());
                pn.addItem(business2TelephoneNumber);
            }
            if (contact.getTelephones() != null && !StringHelper.isNullOrEmpty(contact.getTelephones().getBusinessTelephoneNumber())) {
                PhoneNumberDictionaryEntryType businessPhone = new PhoneNumberDictionaryEntryType();
                businessPhone.setKey(PhoneNumberKeyType.BUSINESS_PHONE);
                businessPhone.setValue(contact.getTelephones().getBusinessTelephoneNumber());
                pn.addItem(businessPhone);

            }
            if (contact.getTelephones() != null && !StringHelper.isNullOrEmpty(contact.getTelephones().getCallbackTelephoneNumber())) {
                PhoneNumberDictionaryEntryType callbackPhone = new PhoneNumberDictionaryEntryType();
                callbackPhone.setKey(PhoneNumberKeyType.CALLBACK);
                callbackPhone.setValue(contact.getTelephones().getCallbackTelephoneNumber());
                pn.addItem(callbackPhone);

            }
            if (contact.getTelephones() != null && !StringHelper.isNullOrEmpty(contact.getTelephones().getCarTelephoneNumber())) {
                PhoneNumberDictionaryEntryType carTelephoneNumber = new PhoneNumberDictionaryEntryType();
                carTelephoneNumber.setKey(PhoneNumberKeyType.CAR_PHONE);
                carTelephoneNumber.setValue(contact.getTelephones().getCarTelephoneNumber());
                pn.addItem(carTelephoneNumber);

            }
            if (contact.getTelephones() != null && !StringHelper.isNullOrEmpty(contact.getTelephones().getCompanyMainTelephoneNumber())) {
                PhoneNumberDictionaryEntryType companyMainPhone = new PhoneNumberDictionaryEntryType();
                companyMainPhone.setKey(PhoneNumberKeyType.COMPANY_MAIN_PHONE);
                companyMainPhone.setValue(contact.getTelephones().getCompanyMainTelephoneNumber());
                pn.addItem(companyMainPhone);

            }
            if (contact.getTelephones() != null && !StringHelper.isNullOrEmpty(contact.getTelephones().getHome2TelephoneNumber())) {
                PhoneNumberDictionaryEntryType home2PhonePhone = new PhoneNumberDictionaryEntryType();
                home2PhonePhone.setKey(PhoneNumberKeyType.HOME_PHONE_2);
                home2PhonePhone.setValue(contact.getTelephones().getHome2TelephoneNumber());
                pn.addItem(home2PhonePhone);

            }
            if (contact.getTelephones() != null && !StringHelper.isNullOrEmpty(contact.getTelephones().getHomeTelephoneNumber())) {
                PhoneNumberDictionaryEntryType homePhonePhone = new PhoneNumberDictionaryEntryType();
                homePhonePhone.setKey(PhoneNumberKeyType.HOME_PHONE);
                homePhonePhone.setValue(contact.getTelephones().getHomeTelephoneNumber());
                pn.addItem(homePhonePhone);

            }
            if (contact.getTelephones() != null && !StringHelper.isNullOrEmpty(contact.getTelephones().getIsdnNumber())) {
                PhoneNumberDictionaryEntryType isdnPhone = new PhoneNumberDictionaryEntryType();
                isdnPhone.setKey(PhoneNumberKeyType.ISDN);
                isdnPhone.setValue(contact.getTelephones().getIsdnNumber());
                pn.addItem(isdnPhone);

            }
            if (contact.getTelephones() != null && !StringHelper.isNullOrEmpty(contact.getTelephones().getMobileTelephoneNumber())) {
                PhoneNumberDictionaryEntryType mobilePhone = new PhoneNumberDictionaryEntryType();
                mobilePhone.setKey(PhoneNumberKeyType.MOBILE_PHONE);
                mobilePhone.setValue(contact.getTelephones().getMobileTelephoneNumber());
                pn.addItem(mobilePhone);

            }
            if (contact.getTelephones() != null && !StringHelper.isNullOrEmpty(contact.getTelephones().getOtherTelephoneNumber())) {
                PhoneNumberDictionaryEntryType otherPhone = new PhoneNumberDictionaryEntryType();
                otherPhone.setKey(PhoneNumberKeyType.OTHER_TELEPHONE);
                otherPhone.setValue(contact.getTelephones().getOtherTelephoneNumber());
                pn.addItem(otherPhone);

            }
            if (contact.getTelephones() != null && !StringHelper.isNullOrEmpty(contact.getTelephones().getPagerTelephoneNumber())) {
                PhoneNumberDictionaryEntryType pagerPhone = new PhoneNumberDictionaryEntryType();
                pagerPhone.setKey(PhoneNumberKeyType.PAGER);
                pagerPhone.setValue(contact.getTelephones().getPagerTelephoneNumber());
                pn.addItem(pagerPhone);

            }
            if (contact.getTelephones() != null && !StringHelper.isNullOrEmpty(contact.getTelephones().getPrimaryTelephoneNumber())) {
                PhoneNumberDictionaryEntryType primaryPhone = new PhoneNumberDictionaryEntryType();
                primaryPhone.setKey(PhoneNumberKeyType.PRIMARY_PHONE);
                primaryPhone.setValue(contact.getTelephones().getPrimaryTelephoneNumber());
                pn.addItem(primaryPhone);

            }
            if (contact.getTelephones() != null && !StringHelper.isNullOrEmpty(contact.getTelephones().getRadioTelephoneNumber())) {
                PhoneNumberDictionaryEntryType radioPhone = new PhoneNumberDictionaryEntryType();
                radioPhone.setKey(PhoneNumberKeyType.RADIO_PHONE);
                radioPhone.setValue(contact.getTelephones().getRadioTelephoneNumber());
                pn.addItem(radioPhone);

            }
            if (contact.getTelephones() != null && !StringHelper.isNullOrEmpty(contact.getTelephones().getTelexNumber())) {
                PhoneNumberDictionaryEntryType telexPhone = new PhoneNumberDictionaryEntryType();
                telexPhone.setKey(PhoneNumberKeyType.TELEX);
                telexPhone.setValue(contact.getTelephones().getTelexNumber());
                pn.addItem(telexPhone);
            }

            // The phone dictionary is always set once this block runs, even with zero entries. For
            // example, a contact that has electronic addresses but no faxes and no telephones gets
            // an empty phone dictionary.
            contactIt.setPhoneNumbers(new PhoneNumberDictionaryType());
            for (int i = 0; i < pn.size(); i++) {
                contactIt.getPhoneNumbers().getEntry().add((PhoneNumberDictionaryEntryType)pn.get_Item(i));
            }
        }
        // The returned item is freshly created on each call, so callers may modify it without
        // affecting the source contact.
        return contactIt;
    }

    /**
     * Builds an EWS contact item from the library contact. Categories are turned into fixed
     * indexes through itemFieldLookup, and the switches below depend on those exact index values.
     */
    ContactItemType createContactItem(Contact contact)
    {
        ContactItemType item = new ContactItemType();
        // The display name fills both Subject and DisplayName.
        item.setSubject(contact.getDisplayName());

        item.setDisplayName(contact.getDisplayName());
        item.setGeneration(contact.getSuffix());
        item.setGivenName(contact.getGivenName());
        item.setInitials(contact.getInitials());
        item.setMiddleName(contact.getMiddleName());
        item.setNickname(contact.getNickname());
        item.setSurname(contact.getSurname());
        item.setFileAs(contact.getFileAs());

        // A body is created only for non-empty notes, so a contact without notes sends no Body
        // element.
        if (StringHelper.isNullOrEmpty(contact.getNotes()) == false)
        {
            item.setBody(new BodyType());
            // Only formats 0 and 1 set a body type. Any other value leaves the type unset but
            // still sends the notes text.
            switch (contact.getNotesFormat())
            {
                case 0:
                    item.getBody().setBodyType(BodyTypeType.TEXT);
                    break;
                case 1:
                    item.getBody().setBodyType(BodyTypeType.HTML);
                    break;
            }
            item.getBody().setValue(contact.getNotes());
        }

        item.setCompanyName(contact.getCompanyName());
        item.setDepartment(contact.getDepartmentName());
        item.setOfficeLocation(contact.getOfficeLocation());
        item.setProfession(contact.getProfession());
        item.setJobTitle(contact.getJobTitle());

        item.setBusinessHomePage(contact.getUrls().getBusinessHomePage());

        // Category values are mapped to fixed indexes by the lookup table
        for (CustomerEvent event : contact.getEvents())
        {
            // Only the indexes for birthday (35) and wedding anniversary (36) are used. Events
            // whose category maps to any other index are ignored. If several events share a
            // category, the last one wins.
            switch (itemFieldLookup.indexOf(event.getCategory().getValue()))
            {
                case 35:
                    item.setBirthday(ExchangeUtils.toXmlCalendar(event.getDateTime().Clone()));
                    break;
                case 36:
                    item.setWeddingAnniversary(ExchangeUtils.toXmlCalendar(event.getDateTime().Clone()));
                    break;
            }
        }

        List<String> children = new List<String>();
        for (AssociatedPerson person : (Iterable<AssociatedPerson>) contact.getAssociatedPersons())
        {
            // Index 37 adds to the children list, while 38 to 40 each set one field, so a later
            // person of the same category overwrites an earlier one. Other categories are ignored.
            switch (itemFieldLookup.indexOf(person.getCategory().getValue()))
            {
                case 37:
                    children.addItem(person.getName());
                    break;
                case 38:
                    item.setSpouseName(person.getName());
                    break;
                case 39:
                    item.setAssistantName(person.getName());
                    break;
                case 40:
                    item.setManager(person.getName());
                    break;
            }
        }
        // Each collection is attached only when it has entries, so an empty contact sends no empty
        // Children, address or phone elements.
        if (children.size() > 0)
        {
            item.setChildren(new ArrayOfStringsType());
            item.getChildren().getString().addAll(children);
        }

        List<ImAddressDictionaryEntryType> imAddressDictionaryEntries = new List<ImAddressDictionaryEntryType>();
        for (int i = 0; i < contact.getInstantMessengers().size(); i++)
        {
            InstantMessengerAddress instantAddress = contact.getInstantMessengers().get_Item(i);
            ImAddressDictionaryEntryType entry = new ImAddressDictionaryEntryType();
            // Exchange takes three keyed slots, so only the first three messenger addresses are
            // sent. The fourth and later ones are skipped by the continue.
            switch (i)
            {
                case 0:
                    entry.setKey(ImAddressKeyType.IM_ADDRESS_1);
                    break;
                case 1:
                    entry.setKey(ImAddressKeyType.IM_ADDRESS_2);
                    break;
                case 2:
                    entry.setKey(ImAddressKeyType.IM_ADDRESS_3);
                    break;
                default:
                    continue;
            }
            entry.setValue(instantAddress.getAddress());
            imAddressDictionaryEntries.addItem(entry);
        }
        if (imAddressDictionaryEntries.size() > 0)
        {
            item.setImAddresses(new ImAddressDictionaryType());
            item.getImAddresses().getEntry().addAll(imAddressDictionaryEntries);
        }

        List<PhysicalAddressDictionaryEntryType> physicalAddressDictionaryEntries = new List<PhysicalAddressDictionaryEntryType>();
        for (PostalAddress postalAddress : (Iterable<PostalAddress>) contact.getPhysicalAddresses())
        {
            PhysicalAddressDictionaryEntryType entry = new PhysicalAddressDictionaryEntryType();
            // Unlike events, persons and phones, an address whose category maps to no index here
            // stops the whole conversion with an AsposeException. Indexes 41 to 43 are the same
            // ones the phone switch reads as home, work and other.
            switch (itemFieldLookup.indexOf(postalAddress.getCategory().getValue()))
            {
                case 41:
                    entry.setKey(PhysicalAddressKeyType.HOME);
                    break;
                case 42:
                    entry.setKey(PhysicalAddressKeyType.BUSINESS);
                    break;
                case 43:
                    entry.setKey(PhysicalAddressKeyType.OTHER);
                    break;
                default:
                    throw new AsposeException(StringHelper.format("Unexpected value is discovered: {0}",
                            new Object[]{postalAddress.getCategory().getValue()}));
            }
            entry.setStreet(postalAddress.getStreet());
            entry.setCity(postalAddress.getCity());
            entry.setCountryOrRegion(postalAddress.getCountry());
            entry.setPostalCode(postalAddress.getPostalCode());
            entry.setState(postalAddress.getStateOrProvince());
            physicalAddressDictionaryEntries.addItem(entry);
        }
        if (physicalAddressDictionaryEntries.size() > 0)
        {
            item.setPhysicalAddresses(new PhysicalAddressDictionaryType());
            item.getPhysicalAddresses().getEntry().addAll(physicalAddressDictionaryEntries);
        }

        List<EmailAddressDictionaryEntryType> emailAddressDictionaryEntries = new List<EmailAddressDictionaryEntryType>();
        for (int i = 0; i < contact.getEmailAddresses().size(); i++)
        {
            EmailAddress emailAddress = contact.getEmailAddresses().get_Item(i);
            EmailAddressDictionaryEntryType entry = new EmailAddressDictionaryEntryType();
            // As with messenger addresses, only the first three email addresses get a key and are
            // sent. The rest are dropped.
            switch (i)
            {
                case 0:
                    entry.setKey(EmailAddressKeyType.EMAIL_ADDRESS_1);
                    break;
                case 1:
                    entry.setKey(EmailAddressKeyType.EMAIL_ADDRESS_2);
                    break;
                case 2:
                    entry.setKey(EmailAddressKeyType.EMAIL_ADDRESS_3);
                    break;
                default:
                    continue;
            }
            entry.setValue(emailAddress.getAddress());
            entry.setName(emailAddress.getDisplayName());
            entry.setRoutingType(emailAddress.getRoutingType());
            emailAddressDictionaryEntries.addItem(entry);
        }
        if (emailAddressDictionaryEntries.size() > 0)
        {
            item.setEmailAddresses(new EmailAddressDictionaryType());
            item.getEmailAddresses().getEntry().addAll(emailAddressDictionaryEntries);
        }

        // Counts home and work numbers so the second one gets the "2" key
        Dictionary<PhoneNumberCategory, Integer> phoneNumberCategoryCounter = new Dictionary<PhoneNumberCategory, Integer>();
        List<PhoneNumberDictionaryEntryType> phoneNumberDictionaryEntries = new List<PhoneNumberDictionaryEntryType>();
        for (PhoneNumber phoneNumber : (Iterable<PhoneNumber>) contact.getPhoneNumbers())
        {
            PhoneNumberDictionaryEntryType entry = new PhoneNumberDictionaryEntryType();
            PhoneNumberCategory category = phoneNumber.getCategory();
            switch (itemFieldLookup.indexOf(category.getValue()))
            {
                // Index 39 is the same lookup slot that gives the assistant's name among the
                // associated persons above.
                case 39:
                    entry.setKey(PhoneNumberKeyType.ASSISTANT_PHONE);
                    break;
                case 41:
                    {
                        if (phoneNumberCategoryCounter.containsKey(PhoneNumberCategory.getHome()) == false)
                        {
                            phoneNumberCategoryCounter.addItem(PhoneNumberCategory.getHome(), 0);
                        }
                        // A counter of 0 picks HOME_PHONE and any later home number picks
                        // HOME_PHONE_2. For home, home, home the keys are HOME_PHONE,
                        // HOME_PHONE_2, HOME_PHONE_2.
                        entry.setKey(phoneNumberCategoryCounter.get_Item(PhoneNumberCategory.getHome()) == 0 ? PhoneNumberKeyType.HOME_PHONE : PhoneNumberKeyType.HOME_PHONE_2);
                        phoneNumberCategoryCounter.set_Item(PhoneNumberCategory.getHome(), phoneNumberCategoryCounter.get_Item(PhoneNumberCategory.getHome()) + 1);

                    }
                    break;
                case 42:
                    {
                        if (phoneNumberCategoryCounter.containsKey(PhoneNumberCategory.getWork()) == false)
                        {
                            phoneNumberCategoryCounter.addItem(PhoneNumberCategory.getWork(), 0);
                        }
                        // Same counting as for home numbers. The first work number is
                        // BUSINESS_PHONE and every later one is BUSINESS_PHONE_2.
                        entry.setKey(phoneNumberCategoryCounter.get_Item(PhoneNumberCategory.getWork()) == 0 ? PhoneNumberKeyType.BUSINESS_PHONE : PhoneNumberKeyType.BUSINESS_PHONE_2);
                        phoneNumberCategoryCounter.set_Item(PhoneNumberCategory.getWork(), phoneNumberCategoryCounter.get_Item(PhoneNumberCategory.getWork()) + 1);

                    }
                    break;
                case 43:
                    // The "other" category is split on the preferred flag. A preferred number
                    // becomes PRIMARY_PHONE, and any other becomes OTHER_TELEPHONE.
                    entry.setKey(phoneNumber.getPrefered() ? PhoneNumberKeyType.PRIMARY_PHONE : PhoneNumberKeyType.OTHER_TELEPHONE);
                    break;
                case 44:
                    entry.setKey(PhoneNumberKeyType.CALLBACK);
                    break;
                case 45:
                    entry.setKey(PhoneNumberKeyType.CAR_PHONE);
                    break;
                case 46:
                    entry.setKey(PhoneNumberKeyType.COMPANY_MAIN_PHONE);
                    break;
                case 47:
                    entry.setKey(PhoneNumberKeyType.OTHER_FAX);
                    break;
                case 48:
                    entry.setKey(PhoneNumberKeyType.HOME_FAX);
                    break;
                case 49:
                    entry.setKey(PhoneNumberKeyType.BUSINESS_FAX);
                    break;
                case 50:
                    entry.setKey(PhoneNumberKeyType.ISDN);
                    break;
                case 51:
                    entry.setKey(PhoneNumberKeyType.MOBILE_PHONE);
                    break;
                case 52:
                    entry.setKey(PhoneNumberKeyType.PAGER);
                    break;
                case 53:
                    entry.setKey(PhoneNumberKeyType.RADIO_PHONE);
                    break;
                case 54:
                    entry.setKey(PhoneNumberKeyType.TELEX);
                    break;
                case 55:
                    entry.setKey(PhoneNumberKeyType.TTY_TDD_PHONE);
                    break;
            }
            entry.setValue(phoneNumber.getNumber());
            phoneNumberDictionaryEntries.addItem(entry);
        }
        if (phoneNumberDictionaryEntries.size() > 0)
        {
            item.setPhoneNumbers(new PhoneNumberDictionaryType());
            item.getPhoneNumbers().getEntry().addAll(phoneNumberDictionaryEntries);
        }


        return item;
    }

	@Override
	public ExchangePermissionCollection getFolderPermissions(String folderUrl)
	{
	    // A null or empty folder url is rejected before any request is sent.
	    if (StringHelper.isNullOrEmpty(folderUrl))
	        throw new ArgumentException("Folder url has not been specified");
	
	    ExchangePermissionCollection retVal = new ExchangePermissionCollection();
	
	    GetFolderType request = new GetFolderType();
	    request.setFolderIds(new NonEmptyArrayOfBaseFolderIdsType());
	    request.getFolderIds().getFolderIdOrDistinguishedFolderId().add(toBaseFolderId(folderUrl));
	    request.setFolderShape(new FolderResponseShapeType());
	    request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
	
	    GetFolderResponseType response = createRequestContext().getFolder(request);
	
	    // Only the first response message is checked, because the request carries a single folder
	    // id. A failure throws and includes the server's response code and text.
	    if (ExchangeUtils.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS)
	        throw new ExchangeException(StringHelper.format("Cannot get folder information\r\n{0}\r\n{1}",
	        	new Object[]{Operators.box(ExchangeUtils.getResponseMessage(response, 0).getResponseCode()),
	            ExchangeUtils.getResponseMessage(response, 0).getMessageText()}));
	
	    // The cast follows the success check and assumes a GetFolder success message is a
	    // FolderInfoResponseMessageType.
	    FolderInfoResponseMessageType msg = (FolderInfoResponseMessageType) ExchangeUtils.getResponseMessage(response, 0);
	
	    // A missing or empty folder list gives an empty collection rather than an error. Only the
	    // first folder is read.
	    if (msg.getFolders() == null || msg.getFolders().getFolderOrCalendarFolderOrContactsFolder().size() == 0)
	        return retVal;
	    
	    BaseFolderType fld = msg.getFolders().getFolderOrCalendarFolderOrContactsFolder().get(0);
	    if (Operators.is(fld, FolderType.class)
	    		|| Operators.is(fld, ContactsFolderType.class))
	    {
	        PermissionSetType permissionSet = null;
	        // FolderType is tried first and ContactsFolderType is the fallback. A folder of any
	        // other type, apart from calendar folders, yields an empty collection.
	        if (Operators.is(fld, FolderType.class))
	            permissionSet = Operators.as(fld, FolderType.class).getPermissionSet();
	        if (permissionSet == null
	        		&& Operators.is(fld, ContactsFolderType.class))
	            permissionSet = Operators.as(fld, ContactsFolderType.class).getPermissionSet();
	        // A folder with no permission set, or with an empty set, gives an empty collection.
	        if (permissionSet == null
	        	|| permissionSet.getPermissions() == null)
	            return retVal;
	        for (PermissionType perm : permissionSet.getPermissions().getPermission())
	        {
	            retVal.addItem(convertFolderPermission(perm));
	        }
	    }
	    else if (Operators.is(fld, CalendarFolderType.class))
	    {
	        // Calendar folders carry their own permission set type, and those entries are
	        // converted with the calendar-specific level and read-access mappings.
	        CalendarPermissionSetType permissionSet =
	        		Operators.as(fld, CalendarFolderType.class).getPermissionSet();
	        if (permissionSet == null
	        	|| permissionSet.getCalendarPermissions() == null)
	            return retVal;
	        for (CalendarPermissionType perm : permissionSet.getCalendarPermissions().getCalendarPermission())
	        {
	            retVal.addItem(convertCalendarPermission(perm));
	        }
	    }
	
	    return retVal;
	}

	int convertCalendarPermissionLevel(CalendarPermissionLevelType value)
    {
        // The switch does not null-check, so a null level throws NullPointerException. Shared
        // levels return the same numbers as convertPermissionLevel, and the two free/busy levels
        // add 1024 and 2048.
        switch (value)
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

            // Any level not listed maps to 1073741824, which is 1 << 30.
            default:
                return 1073741824;
        }
    }

    /**
     * A null permission returns null, and a missing user id gives a default
     * ExchangeFolderUserInfo. Optional flags absent from the response keep the permission object's
     * defaults instead of being set to false.
     */
    ExchangeCalendarPermission convertCalendarPermission(CalendarPermissionType permission)
    {
        if (permission == null)
            return null;

        ExchangeFolderUserInfo userInfo;
        if (permission.getUserId() == null)
        {
            userInfo = new ExchangeFolderUserInfo();
        }
        else
        {
            userInfo = toFolderUserInfo(permission.getUserId());
        }

        ExchangeCalendarPermission retVal = new ExchangeCalendarPermission(userInfo);
        retVal.setPermissionLevel(convertCalendarPermissionLevel(permission.getCalendarPermissionLevel()));
        // Each optional field is copied only when present, because unboxing a null Boolean or
        // switching on a null enum would throw.
        if (permission.isCanCreateItems() != null)
        {
            retVal.canCreateItems(permission.isCanCreateItems());
        }
        if (permission.isCanCreateSubFolders() != null)
        {
            retVal.canCreateSubFolders(permission.isCanCreateSubFolders());
        }
        if (permission.getDeleteItems() != null)
        {
            retVal.setDeleteItems(convertPermissionAction(permission.getDeleteItems()));
        }
        if (permission.getEditItems() != null)
        {
            retVal.setEditItems(convertPermissionAction(permission.getEditItems()));
        }
        if (permission.isIsFolderContact() != null)
        {
            retVal.setFolderContact(permission.isIsFolderContact());
        }
        if (permission.isIsFolderOwner() != null)
        {
            retVal.setFolderOwner(permission.isIsFolderOwner());
        }
        if (permission.isIsFolderVisible() != null)
        {
            retVal.setFolderVisible(permission.isIsFolderVisible());
        }
        if (permission.getReadItems() != null)
        {
            retVal.setReadItems(convertCalendarReadAccess(permission.getReadItems()));
        }

        return retVal;
    }

    /**
     * FULL_DETAILS is 1 here as in convertPermissionReadAccess, so the two read-access mappings
     * agree on shared values. An unknown value throws instead of falling back.
     */
    int convertCalendarReadAccess(CalendarPermissionReadAccessType value)
    {
        switch (value)
        {
            case NONE:
                return 0;

            case TIME_ONLY:
                return 2;

            case TIME_AND_SUBJECT_AND_LOCATION:
                return 4;

            case FULL_DETAILS:
                return 1;

            default:
                throw new com.aspose.email.system.exceptions.Exception("Unknown 'CalendarPermissionReadAccessType'");
        }
    }

	@Override 
    protected void dispose(boolean disposing)
    {
        // The notification watcher is stopped first, and then the base class runs its own
        // disposal.
        this.stopNotificationWatcher();
        super.dispose(disposing);
    }

    // Appends the hex form of the user's bytes to a fixed prefix and a trailing zero byte
    String buildCalendarFolderId(String user)
    {
        byte[] userByte = ByteEncoding.getInstance().getBytes(user);
        String result = "040000008200E00074C5B7101A82E0080000000000000000000000000000000000000000310000007643616C2D55696401000000";
        TextBuilder hex = new TextBuilder();
        for (byte b : userByte)
        {
            // Each byte becomes two uppercase digits, so a 3-byte user adds 6 characters before
            // the trailing "00".
            hex.append(ByteHelper.format(b, "X2"));
        }
        result = StringHelper.format("{0}{1}00", new Object[]{result, hex.toString()});
        return decodeHexString(result);
    }

    String decodeHexString(String value)
    {
        // Reads two characters per byte, so a string of length 2n yields n bytes. An odd trailing
        // character is dropped by the integer division.
        byte[] bytes = new byte[value.length() / 2];
        for (int i = 0; i < value.length() / 2; i++)
        {
            int n = ByteHelper.parse(StringHelper.substring(value, i * 2, 2), 512);
            bytes[i] = (byte)n;
        }
        return ByteArrayConverter.toText(bytes);
    }

    int convertPermissionReadAccess(PermissionReadAccessType value)
    {
        switch (value)
        {
            case NONE:
                return 0;

            case FULL_DETAILS:
                return 1;

            default:
                throw new com.aspose.email.system.exceptions.Exception("Unknown 'PermissionReadAccessType'");
        }
    }

    int convertPermissionLevel(PermissionLevelType value)
    {
        switch (value)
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

            // Any level not listed maps to 1073741824 (1 << 30), the same fallback the calendar
            // mapping uses.
            default:
                return 1073741824;
        }
    }

    /**
     * Mirrors convertCalendarPermission but uses the non-calendar level and read-access mappings.
     * A null permission returns null.
     */
    public ExchangeFolderPermission convertFolderPermission(PermissionType permission)
    {
        if (permission == null)
            return null;

        ExchangeFolderUserInfo userInfo;
        if (permission.getUserId() == null)
        {
            userInfo = new ExchangeFolderUserInfo();
        }
        else
        {
            userInfo = toFolderUserInfo(permission.getUserId());
        }

        ExchangeFolderPermission retVal = new ExchangeFolderPermission(userInfo);
        retVal.setPermissionLevel(convertPermissionLevel(permission.getPermissionLevel()));
        if (permission.isCanCreateItems() != null)
        {
            retVal.canCreateItems(permission.isCanCreateItems());
        }
        if (permission.isCanCreateSubFolders() != null)
        {
            retVal.canCreateSubFolders(permission.isCanCreateSubFolders());
        }
        if (permission.getDeleteItems() != null)
        {
            retVal.setDeleteItems(convertPermissionAction(permission.getDeleteItems()));
        }
        if (permission.getEditItems() != null)
        {
            retVal.setEditItems(convertPermissionAction(permission.getEditItems()));
        }
        if (permission.isIsFolderContact() != null)
        {
            retVal.setFolderContact(permission.isIsFolderContact());
        }
        if (permission.isIsFolderOwner() != null)
        {
            retVal.setFolderOwner(permission.isIsFolderOwner());
        }
        if (permission.isIsFolderVisible() != null)
        {
            retVal.setFolderVisible(permission.isIsFolderVisible());
        }
        if (permission.getReadItems() != null)
        {
            retVal.setReadItems(convertPermissionReadAccess(permission.getReadItems()));
        }

        return retVal;

    }

    /**
     * An unknown action throws. NONE, OWNED and ALL map to 0, 1 and 2.
     */
    int convertPermissionAction(PermissionActionType value)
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
                throw new com.aspose.email.system.exceptions.Exception("Unknown 'PermissionActionType'");
        }
    }

protected String tag;

    PermissionType toPermissionType(ExchangeFolderPermission toConvert) {
        PermissionType permissionType = new PermissionType();
        permissionType.setUserId(toUserIdType(toConvert.getUserInfo()));

        // Only these exact values map to a named level. Any other value becomes CUSTOM, and only
        // then are the individual rights copied.
        switch (toConvert.getPermissionLevel()) {
            case 983:
                permissionType.setPermissionLevel(PermissionLevelType.OWNER);
                break;
            case 87:
                permissionType.setPermissionLevel(PermissionLevelType.EDITOR);
                break;
            case 47:
                permissionType.setPermissionLevel(PermissionLevelType.AUTHOR);
                break;
            case 0:
                permissionType.setPermissionLevel(PermissionLevelType.NONE);
                break;
            case 3:
                permissionType.setPermissionLevel(PermissionLevelType.REVIEWER);
                break;
            case 5:
                permissionType.setPermissionLevel(PermissionLevelType.CONTRIBUTOR);
                break;
            case 15:
                permissionType.setPermissionLevel(PermissionLevelType.NONEDITING_AUTHOR);
                break;
            case 175:
                permissionType.setPermissionLevel(PermissionLevelType.PUBLISHING_AUTHOR);
                break;
            case 215:
                permissionType.setPermissionLevel(PermissionLevelType.PUBLISHING_EDITOR);
                break;
            default:
                permissionType.setPermissionLevel(PermissionLevelType.CUSTOM);
                permissionType.setCanCreateItems(toConvert.canCreateItems());
                permissionType.setCanCreateSubFolders(toConvert.canCreateSubFolders());
                permissionType.setDeleteItems(toPermissionActionType(toConvert.getDeleteItems()));
                permissionType.setEditItems(toPermissionActionType(toConvert.getEditItems()));
                permissionType.setIsFolderContact(toConvert.isFolderContact());
                permissionType.setIsFolderOwner(toConvert.isFolderOwner());
                permissionType.setIsFolderVisible(toConvert.isFolderVisible());
                permissionType.setReadItems(toReadAccessType(toConvert.getReadItems()));
                break;
        }

        return permissionType;
    }

    PermissionActionType toPermissionActionType(int value) {
        switch (value) {
            case 0:
                return PermissionActionType.NONE;
            case 1:
                return PermissionActionType.OWNED;
            case 2:
                return PermissionActionType.ALL;
            // Unknown values fall back to NONE, the same as 0.
            default:
                return PermissionActionType.NONE;
        }
    }

    PermissionReadAccessType toReadAccessType(int value) {
        switch (value) {
            case 0:
                return PermissionReadAccessType.NONE;
            case 1:
                return PermissionReadAccessType.FULL_DETAILS;
            // Unknown values fall back to NONE, the same as 0.
            default:
                return PermissionReadAccessType.NONE;
        }
    }

    ExchangeFolderUserInfo toFolderUserInfo(UserIdType toConvert) {
        // A null input throws instead of returning an empty user.
        if (toConvert== null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("userIdType");
        }
        ExchangeFolderUserInfo userInfo = new ExchangeFolderUserInfo();

        // The account type is set only when the schema user names a distinguished user.
        if (toConvert.getDistinguishedUser() != null) {
            userInfo.setUserAccountType(toAccountTypeCode(toConvert.getDistinguishedUser()));
        }

        userInfo.setSid((toConvert.getSID()));
        userInfo.setPrimarySmtpAddress(toConvert.getPrimarySmtpAddress());
        userInfo.setDisplayName(toConvert.getDisplayName());
        return userInfo;
    }

    int toAccountTypeCode(DistinguishedUserType toConvert) {
        // ANONYMOUS maps to 1 and everything else to 0. This is the reverse of toDistinguishedUser
        // for 0 and 1.
        switch (toConvert) {
            case DEFAULT:
                return 0;
            case ANONYMOUS:
                return 1;
            default:
                return 0;
        }
    }

    DistinguishedUserType toDistinguishedUser(int toConvert) {
        switch (toConvert) {
            case 0:
                return DistinguishedUserType.DEFAULT;
            case 1:
                return DistinguishedUserType.ANONYMOUS;
            default:
                return DistinguishedUserType.DEFAULT;
        }
    }

    UserIdType toUserIdType(ExchangeFolderUserInfo toConvert) {
        UserIdType folderUserInfo = new UserIdType();

        // Only account types 0 and 1 set a distinguished user; any other value leaves it unset.
        switch (toConvert.getUserAccountType()) {
            case 0:
            case 1:
                folderUserInfo.setDistinguishedUser(toDistinguishedUser(toConvert.getUserAccountType()));
                break;
            default:
                break;
        }

        // Null and empty strings are left out of the request instead of being sent as empty
        // values.
        if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(toConvert.getDisplayName())) {
            folderUserInfo.setDisplayName(toConvert.getDisplayName());
        }

        if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(toConvert.getPrimarySmtpAddress())) {
            folderUserInfo.setPrimarySmtpAddress(toConvert.getPrimarySmtpAddress());
        }

        if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(toConvert.getSid())) {
            folderUserInfo.setSID(toConvert.getSid());
        }

        return folderUserInfo;
    }

    ExchangeFolderInfo toFolderInfo(BaseFolderType aFolder) {
        ExchangeFolderInfo info = new ExchangeFolderInfo();
        // info is built before these checks but is never returned when either check fails.
        if (aFolder== null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("value");
        }
        if (aFolder.getFolderId()== null) {
            throw new com.aspose.email.system.exceptions.ArgumentException();
        }
        info.setDisplayName(aFolder.getDisplayName());
        info.setFolderType(folderClassToFolderType(aFolder.getFolderClass()));
        // Counts are copied only when the server supplied them.
        if (aFolder.getChildFolderCount() != null) {
            info.setChildFolderCount((aFolder.getChildFolderCount()).intValue());
        }
        if (aFolder.getTotalCount() != null) {
            info.setTotalCount((aFolder.getTotalCount()).intValue());
        }
        info.setUri(formatFolderId2(aFolder.getFolderId()));
        // A missing parent yields an empty string, not null.
        info.setParentUri(aFolder.getParentFolderId() != null ? formatFolderId2(aFolder.getParentFolderId()) : com.aspose.ms.System.StringHelper.EMPTY);

        if (com.aspose.email.internal.runtime.Operators.isInstance(aFolder, FolderType.class)) {
            FolderType folderType = (FolderType) aFolder;
            // -1 marks an unread count the server did not supply. Non-FolderType folders leave it
            // unset.
            info.setUnreadCount(folderType.getUnreadCount() != null ? folderType.getUnreadCount().intValue() : -1);
        }


        return info;
    }

    // builds "<id length>:<id><change key>", or null when the folder id is missing
    String formatFolderId2(FolderIdType folderId) {
        // Example: id "AAMk" with change key "CQ" gives "4:AAMkCQ". The length prefix tells where
        // the id ends and the change key begins.
        return folderId != null && !com.aspose.ms.System.StringHelper.isNullOrEmpty(folderId.getId()) ? com.aspose.ms.System.StringHelper.format("{0}:{1}{2}", new Object[]{com.aspose.email.internal.runtime.Operators.box(Integer.valueOf(folderId.getId().length())), folderId.getId(), folderId.getChangeKey()}) : null;

    }

    @Override
    public void updateSubscription() {
        // Stops any running watcher and drops the previous server subscription before a new
        // binding replaces requestState.
        resetSubscription();

        requestState = new ExchangeSoapClient();
        requestState.setCredentials(getCredentials());
        requestState.setEndpointUrl(getMailboxUri());
        requestState.setTimeoutMillis(getTimeout());
        requestState.setRequestServerVersion(createRequestServerVersion(getServerVersion()));
        if (getProxy() != null) {
            requestState.setProxy(getProxy());
        }
        requestState.setImpersonation(getImpersonation());


        com.aspose.email.system.collections.generic.Dictionary<String, Integer> foldersForMonitoring =
                new com.aspose.email.system.collections.generic.Dictionary<String, Integer>();

        //map each well-known folder id to its folder index
        foldersForMonitoring.addItem(extractFolderId(getMailboxInfo().getRootUri()), 1);
        // Each well-known folder id maps to a fixed index from 1 (root) to 11 (tasks). The map is
        // handed to the watcher thread as its start argument.
        foldersForMonitoring.addItem(extractFolderId(getMailboxInfo().getCalendarUri()), 2);
        foldersForMonitoring.addItem(extractFolderId(getMailboxInfo().getContactsUri()), 3);
        foldersForMonitoring.addItem(extractFolderId(getMailboxInfo().getDeletedItemsUri()), 4);
        foldersForMonitoring.addItem(extractFolderId(getMailboxInfo().getDraftsUri()), 5);
        foldersForMonitoring.addItem(extractFolderId(getMailboxInfo().getInboxUri()), 6);
        foldersForMonitoring.addItem(extractFolderId(getMailboxInfo().getJournalUri()), 7);
        foldersForMonitoring.addItem(extractFolderId(getMailboxInfo().getNotesUri()), 8);
        foldersForMonitoring.addItem(extractFolderId(getMailboxInfo().getOutboxUri()), 9);
        foldersForMonitoring.addItem(extractFolderId(getMailboxInfo().getSentItemsUri()), 10);
        foldersForMonitoring.addItem(extractFolderId(getMailboxInfo().getTasksUri()), 11);

        SubscribeType subscribeRequest = buildSubscribeRequest();

        // With no qualifying folder, this returns after the old subscription was already reset,
        // and no watcher thread is started.
        if (subscribeRequest == null) return;

        SubscribeResponseType response = requestState.subscribe(subscribeRequest);

        SubscribeResponseMessageType responseMessage = com.aspose.email.internal.runtime.Operators.asType(EwsResponseHelper.getResponseMessage(response, 0), SubscribeResponseMessageType.class);

        if (responseMessage.getResponseClass() == ResponseClassType.ERROR) {
            throw new ExchangeException(com.aspose.ms.System.StringHelper.format("Update subscription operation is failed.\n Response Code: {0}, MessageText: {1}", new Object[]{com.aspose.email.internal.runtime.Operators.box(EwsResponseHelper.getResponseMessage(response, 0).getResponseCode()), EwsResponseHelper.getResponseMessage(response, 0).getMessageText()}));
        }

        // Stored before the watcher starts, so the new thread sees the current subscription and
        // starting watermark.
        subscriptionId = responseMessage.getSubscriptionId();
        watermark = responseMessage.getWatermark();

        // Created and started under the same lock as stopNotificationWatcher, so a stop can never
        // see a half-started thread.
        synchronized (lock) {
            httpSettings = new com.aspose.email.internal.threading.NotificationWatcher(new com.aspose.email.internal.threading.NotificationListener() {
                @Override
                public void invoke(Object obj) {
                    dispatchNotifications(obj);
                }

            });
            httpSettings.setBackground(true);
            httpSettings.start(foldersForMonitoring);
        }
    }

    private SubscribeType buildSubscribeRequest() {
        int eventFilter = 0;
        com.aspose.email.system.collections.generic.List<BaseFolderIdType> foldersIds = new com.aspose.email.system.collections.generic.List<BaseFolderIdType>();

        // A folder is subscribed only when it has both a handler and a non-zero event filter.
        if (this.CalendarFolderServerNotificationsDelegate != null && getCalendarFolderEventFilter() != 0) {
            DistinguishedFolderIdType calendarId = new DistinguishedFolderIdType();
            calendarId.setId(DistinguishedFolderIdNameType.CALENDAR);
            foldersIds.addItem(calendarId);
            eventFilter |= getCalendarFolderEventFilter();
        }
        if (this.ContactsFolderServerNotificationsDelegate != null && getContactsFolderEventFilter() != 0) {
            DistinguishedFolderIdType contactsId = new DistinguishedFolderIdType();
            contactsId.setId(DistinguishedFolderIdNameType.CONTACTS);
            foldersIds.addItem(contactsId);
            eventFilter |= getContactsFolderEventFilter();
        }
        if (this.DeletedItemsFolderServerNotificationsDelegate != null && getDeletedItemsFolderEventFilter() != 0) {
            DistinguishedFolderIdType deletedItemsId = new DistinguishedFolderIdType();
            deletedItemsId.setId(DistinguishedFolderIdNameType.DELETEDITEMS);
            foldersIds.addItem(deletedItemsId);
            eventFilter |= getDeletedItemsFolderEventFilter();
        }
        if (this.DraftsFolderServerNotificationsDelegate != null && getDraftsFolderEventFilter() != 0) {
            DistinguishedFolderIdType draftsId = new DistinguishedFolderIdType();
            draftsId.setId(DistinguishedFolderIdNameType.DRAFTS);
            foldersIds.addItem(draftsId);
            eventFilter |= getDraftsFolderEventFilter();
        }
        if (this.InboxFolderServerNotificationsDelegate != null && getInboxFolderEventFilter() != 0) {
            DistinguishedFolderIdType inboxId = new DistinguishedFolderIdType();
            inboxId.setId(DistinguishedFolderIdNameType.INBOX);
            foldersIds.addItem(inboxId);
            eventFilter |= getInboxFolderEventFilter();
        }
        if (this.JournalFolderServerNotificationsDelegate != null && getJournalFolderEventFilter() != 0) {
            DistinguishedFolderIdType journalId = new DistinguishedFolderIdType();
            journalId.setId(DistinguishedFolderIdNameType.JOURNAL);
            foldersIds.addItem(journalId);
            eventFilter |= getJournalFolderEventFilter();
        }
        if (this.NotesFolderServerNotificationsDelegate != null && getNotesFolderEventFilter() != 0) {
            DistinguishedFolderIdType notesId = new DistinguishedFolderIdType();
            notesId.setId(DistinguishedFolderIdNameType.NOTES);
            foldersIds.addItem(notesId);
            eventFilter |= getNotesFolderEventFilter();
        }
        if (this.OutboxFolderServerNotificationsDelegate != null && getOutboxFolderEventFilter() != 0) {
            DistinguishedFolderIdType outboxId = new DistinguishedFolderIdType();
            outboxId.setId(DistinguishedFolderIdNameType.OUTBOX);
            foldersIds.addItem(outboxId);
            eventFilter |= getOutboxFolderEventFilter();
        }
        if (this.RootFolderServerNotificationsDelegate != null && getRootFolderEventFilter() != 0) {
            DistinguishedFolderIdType rootId = new DistinguishedFolderIdType();
            rootId.setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);
            foldersIds.addItem(rootId);
            eventFilter |= getRootFolderEventFilter();
        }
        if (this.SentItemsFolderServerNotificationsDelegate != null && getSentItemsFolderEventFilter() != 0) {
            DistinguishedFolderIdType sentItemsId = new DistinguishedFolderIdType();
            sentItemsId.setId(DistinguishedFolderIdNameType.SENTITEMS);
            foldersIds.addItem(sentItemsId);
            eventFilter |= getSentItemsFolderEventFilter();
        }
        if (this.TasksFolderServerNotificationsDelegate != null && getTasksFolderEventFilter() != 0) {
            DistinguishedFolderIdType tasksId = new DistinguishedFolderIdType();
            tasksId.setId(DistinguishedFolderIdNameType.TASKS);
            foldersIds.addItem(tasksId);
            eventFilter |= getTasksFolderEventFilter();
        }

        // null tells updateSubscription that nothing needs watching.
        if (foldersIds.size() == 0) return null;

        BaseFolderIdType[] folders = new BaseFolderIdType[foldersIds.size()];
        foldersIds.copyTo(folders);
        com.aspose.email.system.collections.generic.List<NotificationEventTypeType> events =
                new com.aspose.email.system.collections.generic.List<NotificationEventTypeType>();

        // Each folder's filter is OR-ed into one shared mask, so every subscribed folder gets the
        // union of event types. Example: inbox 64 and calendar 2|16 give 82, and both folders then
        // report created, modified and new-mail events. Bits above 64 are ignored.
        if ((eventFilter & (1)) == (1)) {
            events.addItem(NotificationEventTypeType.COPIED_EVENT);
        }

        if ((eventFilter & (2)) == (2)) {
            events.addItem(NotificationEventTypeType.CREATED_EVENT);
        }

        if ((eventFilter & (4)) == (4)) {
            events.addItem(NotificationEventTypeType.DELETED_EVENT);
        }

        if ((eventFilter & (8)) == (8)) {
            events.addItem(NotificationEventTypeType.FREE_BUSY_CHANGED_EVENT);
        }

        if ((eventFilter & (16)) == (16)) {
            events.addItem(NotificationEventTypeType.MODIFIED_EVENT);
        }

        if ((eventFilter & (32)) == (32)) {
            events.addItem(NotificationEventTypeType.MOVED_EVENT);
        }

        if ((eventFilter & (64)) == (64)) {
            events.addItem(NotificationEventTypeType.NEW_MAIL_EVENT);
        }

        PullSubscriptionRequestType pullSubscriptionRequestType = new PullSubscriptionRequestType();
        // Converts milliseconds to whole minutes and drops any remainder: 1,800,000 gives 30, and
        // anything under 60,000 gives 0.
        pullSubscriptionRequestType.setTimeout(getNotificationTimeout() / 60000);
        //now we add folders array
        pullSubscriptionRequestType.setFolderIds(new NonEmptyArrayOfBaseFolderIdsType());

        for (int i = 0; i < folders.length; i++) {
            pullSubscriptionRequestType.getFolderIds().getFolderIdOrDistinguishedFolderId().add(folders[i]);
        }

        //now we add event types array
        pullSubscriptionRequestType.setEventTypes(new NonEmptyArrayOfNotificationEventTypesType());
        pullSubscriptionRequestType.getEventTypes().getEventType().addAll(events);

        SubscribeType subscribeRequest = new SubscribeType();
        subscribeRequest.setPullSubscriptionRequest(pullSubscriptionRequestType);

        return subscribeRequest;
    }

    /**
     * Can be called repeatedly: without a subscription id it only stops the watcher. The watermark
     * is left as it was.
     */
    @Override
    public void resetSubscription() {
        stopNotificationWatcher();

        if (subscriptionId != null) {
            UnsubscribeType unsubscribeRequest = new UnsubscribeType();
            unsubscribeRequest.setSubscriptionId(subscriptionId);

            // Without a binding, the id is cleared without contacting the server.
            if (requestState != null) {
                UnsubscribeResponseType response = requestState.unsubscribe(unsubscribeRequest);
                // Only the first response message is checked. On ERROR this throws before
                // requestState and subscriptionId are cleared, so both stay set and a later reset
                // will try to unsubscribe again.
                if (((ResponseMessageType) ((JAXBElement) response.getResponseMessages()
                        .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue()).getResponseClass() == ResponseClassType.ERROR) {
                    throw new ExchangeException(com.aspose.ms.System.StringHelper.format("Reset notification  subscription is failed.\n Response Code: {0}, MessageText: {1}", new Object[]{com.aspose.email.internal.runtime.Operators.box(((ResponseMessageType) ((JAXBElement) response.getResponseMessages()
                            .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue()).getResponseCode()), ((ResponseMessageType) ((JAXBElement) response.getResponseMessages()
                            .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue()).getMessageText()}));
                }
            }
            requestState = null;
            subscriptionId = null;
        }
    }

    private void stopNotificationWatcher() {
        // Shares the lock with updateSubscription's thread start.
        synchronized (lock) {
            if (httpSettings != null) {
                // The flag is raised before the join. The watcher then has up to 10 seconds to
                // finish before it is aborted. Clearing httpSettings afterwards makes a second
                // call do nothing.
                connected.set(true);
                if (!httpSettings.waitFor(10000)) {
                    httpSettings.abort();
                }
                httpSettings = null;
            }
        }
    }

    /**
     * Starts raising of notifications.
     * data parameter represents {@link Dictionary} of folderIds.
     */
    private void dispatchNotifications(Object data) {
        // The argument must be a Dictionary that maps folder id strings to the integer folder
        // codes used in the switch below. Any other type fails here with a ClassCastException.
        Dictionary notificationsDictionary = (Dictionary) data;
        // Only this local copy advances as events arrive. The watermark field keeps its starting
        // value, so a later call to this method resumes from that point again.
        String currentWaretmark = watermark;
        // Clears any stop request made before the loop started, so a stop only takes effect once
        // this thread is running.
        connected.set(false); // Enable thread
        while (!connected.get()) {
            // Rebuilt on every poll, so each callback reports only the events from that single
            // GetEvents response.
            Dictionary<Integer, EventArgs> events = new Dictionary<Integer, EventArgs>();

            int msNoCheck = getNotificationsCheckInterval();
            // The wait is split into 100 ms sleeps so a stop request is seen within about 100 ms.
            // For example, an interval of 1000 ms is up to 10 sleeps. An interval of zero or less
            // skips the wait entirely.
            for (int msDelta = 0; msDelta < msNoCheck; msDelta += 100) {
                ThreadUtils.sleep(100);
                if (connected.get()) {
                    break;
                }
            }

            GetEventsType request = new GetEventsType();

            request.setSubscriptionId(subscriptionId);
            request.setWatermark(currentWaretmark);

            GetEventsResponseType response = requestState.getEvents(request);
            // Only the first response message is checked. An error response throws out of the
            // loop, which ends dispatching on this thread.
            if (ResponseMessageHelper.getResponseMessage(response, 0).getResponseClass() == ResponseClassType.ERROR) {
                throw new ExchangeException(StringHelper.format("Check notification operation is failed.\n Response Code: {0}, MessageText: {1}", new Object[]{ObjectConverter.toText(ResponseMessageHelper.getResponseMessage(response, 0).getResponseCode()), ResponseMessageHelper.getResponseMessage(response, 0).getMessageText()}));
            }

            // The first response message is assumed to be the GetEvents result. Any other type
            // fails this cast with a ClassCastException.
            GetEventsResponseMessageType getEventsResponse = (GetEventsResponseMessageType) response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue();

            for (int i = 0; i < getEventsResponse.getNotification().getCopiedEventOrCreatedEventOrDeletedEvent().size(); i++) {
                JAXBElement<? extends BaseNotificationEventType> eventData = getEventsResponse.getNotification().getCopiedEventOrCreatedEventOrDeletedEvent().get(i);
                // The element name without "Event" must match an EventTypes constant name. For
                // example, "CreatedEvent" becomes "Created".
                String eventDataName = eventData.getName().getLocalPart().replace("Event", "");

                BaseNotificationEventType value = eventData.getValue();
                int notificationEventType = 0;
                // The watermark moves forward for every event, including ones that are not object
                // changes. The next GetEvents call then asks only for events after the last one
                // received.
                currentWaretmark = value.getWatermark();
                if (value instanceof BaseObjectChangedEventType) {
                    // Only object-changed events (copied, created, deleted and so on) are
                    // reported. Any other event only advances the watermark.
                    notificationEventType = (int) com.aspose.email.system.Enum.parse(EventTypes.class, eventDataName);

                    FolderIdType folder = ((BaseObjectChangedEventType) value).getParentFolderId();

                    int notificationsType = 0;
                    // Events from folders that are not in the dictionary keep type 0 and are
                    // dropped below.
                    if (notificationsDictionary.containsKey(folder.getId())) {
                        notificationsType = (int) notificationsDictionary.get_Item(folder.getId());
                    }
                    if (notificationsType != 0) {
                        // Several events in the same folder during one poll are merged into a
                        // single args object by OR-ing their flags. For example, a Created and a
                        // Deleted in the Inbox give one Inbox callback carrying both bits, not two
                        // callbacks.
                        if (events.containsKey(notificationsType)) {
                            ((ServerNotificationEventArgs) events.get_Item(notificationsType)).setEventTypes(((ServerNotificationEventArgs) events.get_Item(notificationsType)).getEventTypes() | notificationEventType);
                        } else {
                            events.addItem(notificationsType, new ServerNotificationEventArgs(notificationsType, notificationEventType));
                        }
                    }
                }
            }

            // Keys 1 to 11 each select one folder's delegate. Any other nonzero key collected
            // above raises no notification.
            for (int key : events.getKeys()) {
                switch (key) {
                    case 1:
                        // A folder with no handler attached is skipped silently, and its events
                        // for this poll are not kept.
                        if (RootFolderServerNotificationsDelegate != null) {
                            ((EventHandler) RootFolderServerNotificationsDelegate).invoke(this, events.get_Item(key));
                        }
                        break;
                    case 2:
                        if (CalendarFolderServerNotificationsDelegate != null) {
                            ((EventHandler) CalendarFolderServerNotificationsDelegate).invoke(this, events.get_Item(key));
                        }
                        break;
                    case 3:
                        if (ContactsFolderServerNotificationsDelegate != null) {
                            ((EventHandler) ContactsFolderServerNotificationsDelegate).invoke(this, events.get_Item(key));
                        }
                        break;
                    case 4:
                        if (DeletedItemsFolderServerNotificationsDelegate != null) {
                            ((EventHandler) DeletedItemsFolderServerNotificationsDelegate).invoke(this, events.get_Item(key));
                        }
                        break;
                    case 5:
                        if (DraftsFolderServerNotificationsDelegate != null) {
                            ((EventHandler) DraftsFolderServerNotificationsDelegate).invoke(this, events.get_Item(key));
                        }
                        break;
                    case 6:
                        if (InboxFolderServerNotificationsDelegate != null) {
                            ((EventHandler) InboxFolderServerNotificationsDelegate).invoke(this, events.get_Item(key));
                        }
                        break;
                    case 7:
                        if (JournalFolderServerNotificationsDelegate != null) {
                            ((EventHandler) JournalFolderServerNotificationsDelegate).invoke(this, events.get_Item(key));
                        }
                        break;
                    case 8:
                        if (NotesFolderServerNotificationsDelegate != null) {
                            ((EventHandler) NotesFolderServerNotificationsDelegate).invoke(this, events.get_Item(key));
                        }
                        break;
                    case 9:
                        if (OutboxFolderServerNotificationsDelegate != null) {
                            ((EventHandler) OutboxFolderServerNotificationsDelegate).invoke(this, events.get_Item(key));
                        }
                        break;
                    case 10:
                        if (SentItemsFolderServerNotificationsDelegate != null) {
                            ((EventHandler) SentItemsFolderServerNotificationsDelegate).invoke(this, events.get_Item(key));
                        }
                        break;
                    case 11:
                        if (TasksFolderServerNotificationsDelegate != null) {
                            ((EventHandler) TasksFolderServerNotificationsDelegate).invoke(this, events.get_Item(key));
                        }
                        break;
                }
            }
        }
    }

    /**
     * Lists all appointments in Calendar folder.
     * Lists appointments in a folder, which are not sub-events of recurring events.
     */
    @Override
    public Appointment[] listAppointments() {
        // Defaults to the mailbox Calendar folder, no query, and no recursion.
        return listAppointments(getMailboxInfo().getCalendarUri(), (MailQuery) null, false);
    }

    /**
     * Lists all appointments in a folder.
     *
     * @param folderUri string, The URI of the folder which messages are getting from.
     *                  Lists appointments in a folder, which are not sub-events of recurring events.
     */
    @Override
    public Appointment[] listAppointments(String folderUri) {
        return listAppointments(folderUri, (MailQuery) null, false);
    }

    /**
     * Lists all appointments in a folder.
     *
     * @param folderUri string, The URI of the folder which messages are getting from.
     * @param recursive bool, Specifies whether to traverse child folders.
     */
    @Override
    public Appointment[] listAppointments(String folderUri, boolean recursive) {
        return listAppointments(folderUri, (MailQuery) null, recursive);
    }

    /**
     * Lists all appointments in a folder.
     * Lists all appointments in a folder, including sub-events.
     *
     * @param recursive bool, Specifies whether to traverse child folders.
     *                  recursive = true lists all appointments including recurring and/or exception events;
     *                  recursive = false lists only appointments, which are not sub-events of recurring events.
     */
    @Override
    public Appointment[] listAppointments(boolean recursive) {
        return listAppointments(getMailboxInfo().getCalendarUri(), (MailQuery) null, recursive);
    }

    /**
     * Lists all appointments in Calendar folder that satisfy the imposed condition.
     * Lists appointments in folder, which are not sub-events of recurring events.
     *
     * @param query, MailQuery, A query that is any multiple of {@link MailQuery} classes that
     *               returns a list of messages that satisfy the condition.
     */
    @Override
    public Appointment[] listAppointments(MailQuery query) {
        return listAppointments(getMailboxInfo().getCalendarUri(), query, false);
    }

    /**
     * Lists all appointments in a folder that satisfy the imposed condition.
     * Lists all appointments in folder, which are not sub-events of recurring events.
     *
     * @param folderUri string, The URI of the folder which messages are getting from.
     * @param query,    MailQuery, A query that is any multiple of {@link MailQuery} classes that
     *                  returns a list of messages that satisfy the condition.
     */
    @Override
    public Appointment[] listAppointments(String folderUri, MailQuery query) {
        return listAppointments(folderUri, query, false);
    }

    /**
     * Lists all appointments in folder that satisfy the imposed condition.
     *
     * @param recursive bool, Specifies whether to traverse child folders.
     * @param query,    MailQuery, A query that is any multiple of {@link MailQuery} classes that
     *                  returns a list of messages that satisfy the condition.
     */
    @Override
    public Appointment[] listAppointments(MailQuery query, boolean recursive) {
        return listAppointments(getMailboxInfo().getCalendarUri(), query, recursive);
    }

    /**
     * Lists all appointments in a folder that satisfy the imposed condition.
     *
     * @param folderUri string, The URI of the folder which messages are getting from.
     * @param query,    MailQuery, A query that is any multiple of {@link MailQuery} classes that
     *                  returns a list of messages that satisfy the condition.
     * @param recursive bool, Specifies whether to traverse child folders.
     */
    @Override
    public Appointment[] listAppointments(String folderUri, MailQuery query, boolean recursive) {
        // A null query means an unfiltered listing. Otherwise the query is passed on with the same
        // folder and recursion settings.
        ExchangeMessageInfoCollection collection = null;
        if (query == null) {
            collection = listMessages(folderUri, recursive);
        } else {
            collection = listMessages(folderUri, query, recursive);
        }

        // Only the unique URIs are collected, and the full appointments are fetched from them in
        // one call.
        List appIds = new List();
        for (ExchangeMessageInfo appInfo : collection) {
            appIds.addItem(appInfo.getUniqueUri());
        }
        // An empty folder or query result returns an empty array without calling
        // fetchAppointments.
        if (appIds.size() == 0) {
            return new Appointment[0];
        }
        return fetchAppointments(appIds);
    }

    /**
     * Creates a new appointment by sending it as a meeting request.
     *
     * @param appointment {@link Appointment} object to send.
     */
    @Override
    public String createAppointment(Appointment appointment, String folderUri) {
        // Unlike createAppointment(Appointment), the appointment is saved as a calendar item in
        // the folder (the Calendar folder when folderUri is null).
        createAppointment2(null, appointment, appointment.getSummary(), appointment.getDescription(), BodyTypeType.TEXT, folderUri);
        return appointment.getUniqueId();
    }

    /**
     * Creates the appointment in the Calendar folder. The MapiCalendar is written as iCalendar
     * and read back as an Appointment.
     */
    @Override
    public String createAppointment(MapiCalendar appointment) {
        if (appointment == null) {
            throw new ArgumentNullException("appointment");
        }
        java.io.ByteArrayOutputStream ics = new java.io.ByteArrayOutputStream();
        appointment.save(ics, 0);
        return createAppointment(Appointment.load(new java.io.ByteArrayInputStream(ics.toByteArray())), null);
    }

    @Override
    public String createAppointment(Appointment appointment) {
        // The appointment is not written to a folder directly. It is sent as a message whose
        // alternate view carries the meeting request, so organizer and attendees become the sender
        // and recipients.
        MailMessage message = new MailMessage();
        message.setFrom(appointment.getOrganizer());
        message.setTo(appointment.getAttendees());
        message.setSubject(appointment.getSummary());
        message.setHtmlBody(appointment.getDescription());
        message.addAlternateView(appointment.requestApointment());

        send(message);
        // Returns the appointment's own unique id, not an id assigned by the server.
        return appointment.getUniqueId();
    }

    /**
     * Updates the existing appointment specified by Appointment object
     */
    @Override
    public void updateAppointment(Appointment appointment) {
        // Same message layout as createAppointment, but the alternate view carries the update form
        // of the appointment.
        MailMessage message = new MailMessage();
        message.setFrom(appointment.getOrganizer());
        message.setTo(appointment.getAttendees());
        message.setSubject(appointment.getSummary());
        message.setHtmlBody(appointment.getDescription());
        message.addAlternateView(appointment.updateAppointment());

        send(message);
    }

    /**
     * Cancels the existing appointment specified by Appointment object
     */
    @Override
    public void cancelAppointment(Appointment appointment) {
        // A cancellation sets no subject or HTML body. Only the sender, recipients and the cancel
        // view are sent.
        MailMessage message = new MailMessage();
        message.setFrom(appointment.getOrganizer());
        message.setTo(appointment.getAttendees());
        message.addAlternateView(appointment.cancelAppointment());

        send(message);
    }

    /**
     * Returns the {@link UnifiedMessagingConfiguration} object.
     */
    @Override
    public UnifiedMessagingConfiguration getUMConfiguration() {
        // Always throws on this client type. The message includes the server version returned by
        // getVersionInfo.
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Sends a play on phone request for a specific call message.
     *
     * @param messageId The message to play.
     */
    @Override
    public String playOnPhone(String messageId, String dialString) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Disconnects an active phone call.
     *
     * @param callId The ID of the call to disconnect.
     */
    @Override
    public void disconnectPhoneCall(String callId) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Returns the {@link CallInformation}.
     *
     * @param callId The ID of the call.
     */
    @Override
    public CallInformation getCallInfo(String callId) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Gets the server time zone ids.
     */
    @Override
    public String[] getServerTimeZoneIds() {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Gets the specified server time zone ids.
     */
    @Override
    public String[] getServerTimeZoneIds(String... timeZoneIds) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Gets the specified server time zone ids.
     */
    @Override
    public String[] getServerTimeZoneIds(IGenericEnumerable<String> timeZoneIds) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Marks a message as Junk and moves messages to the Junk Email folder of mailbox user.
     */
    @Override
    public String[] markAsJunk(boolean isJunk, String... messageUriEn) {
        // Junk marking always throws on this client type, whatever the arguments.
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Marks a message as Junk and moves messages to the Junk Email folder of mailbox user.
     */
    @Override
    public String[] markAsJunk(boolean isJunk, boolean moveItem, String... messageUriEn) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Marks a message as Junk and moves messages to the Junk Email folder of mailbox user.
     */
    @Override
    public String[] markAsJunk(boolean isJunk, IGenericEnumerable<String> messageUriEn) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Marks a message as Junk and moves messages to the Junk Email folder of mailbox user.
     */
    @Override
    public String[] markAsJunk(boolean isJunk, boolean moveItem, IGenericEnumerable<String> messageUriEn) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Marks a message as Junk and moves messages to the Junk Email folder of mailbox user.
     */
    @Override
    public void markAsJunk(boolean isJunk, boolean moveItem, IGenericEnumerable<String> messageUriEn, String[][] movedMessageIds, String[][] failedMessageIds, String[][] errorMessages) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Marks all items in the root folder as read.
     */
    @Override
    public void markAllItemsAsRead() {
        // Mark-all operations always throw here, for both the root folder and explicit folder
        // lists.
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Marks all items in the root folder as unread.
     */
    @Override
    public void markAllItemsAsUnread() {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Marks all items in the specified folders as read.
     */
    @Override
    public void markAllItemsAsRead(String... folderIds) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Marks all items in the specified folders as unread.
     */
    @Override
    public void markAllItemsAsUnread(String... folderIds) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Marks all items in the specified folders as read.
     */
    @Override
    public void markAllItemsAsRead(IGenericEnumerable<String> folderIds) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Marks all items in the specified folders as unread.
     */
    @Override
    public void markAllItemsAsUnread(IGenericEnumerable<String> folderIds) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Marks all items in the specified folders as read or unread.
     */
    @Override
    public void markAllItems(boolean read, String... folderIds) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Marks all items in the specified folders as read or unread.
     */
    @Override
    public void markAllItems(boolean read, boolean suppressReadReceipts, String... folderIds) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Marks all items in the specified folders as read or unread.
     */
    @Override
    public void markAllItems(boolean read, boolean suppressReadReceipts, IGenericEnumerable<String> folderIds) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

	/**
	 * Builds the reply or forward from the given message, saves it, attaches the message's
	 * attachments and then sends it, keeping a copy in Sent Items. exceptionMessage receives the
	 * response code as {0} and the message text as {1}.
	 */
	protected void sendSmartResponse(SmartResponseType messageBase, MailMessage message, ExchangeMessageInfo referencedMessageProperties, String exceptionMessage) {
		message.isDraft(false);
		ExchangeSoapClient exchangeSoapClient = createRequestContext();
		// The referenced message must be a MessageInfoImpl, because its unique URI and change key
		// identify the item being answered.
		MessageInfoImpl messageInfo = com.aspose.email.internal.types.Operators.as(referencedMessageProperties, MessageInfoImpl.class);
					
		messageBase.setReferenceItemId(new ItemIdType());
		messageBase.getReferenceItemId().setId(messageInfo.getUniqueUri());
		messageBase.getReferenceItemId().setChangeKey(messageInfo.getChangeKey());
		messageBase.setNewBodyContent(new BodyType());
		messageBase.getNewBodyContent().setBodyType(message.isBodyHtml() ? BodyTypeType.HTML : BodyTypeType.TEXT);
		messageBase.getNewBodyContent().setValue(message.getBody());
		
        // When this option equals 1, read and delivery receipts are both requested.
        if (message.getDeliveryNotificationOptions() == 1)
        {
        	messageBase.setIsReadReceiptRequested(true);
            messageBase.setIsDeliveryReceiptRequested(true);
        }
        
        ArrayList extendedProperties = new ArrayList();
        
        for (String key : message.getHeaders().getAllKeys())
        {
        	Object value = message.getHeaders().get(key);
        	// Only headers with String values become extended properties in the internet headers
        	// set, keyed by header name. Other values are skipped.
        	if (com.aspose.email.internal.types.Operators.is(value, String.class))
        	{
        		PathToExtendedFieldType path = new PathToExtendedFieldType();
           		path.setDistinguishedPropertySetId(DistinguishedPropertySetType.INTERNET_HEADERS);
           		path.setPropertyName(key);
           		path.setPropertyType(MapiPropertyTypeType.STRING);
            	
            	ExtendedPropertyType prop = new ExtendedPropertyType();
            	prop.setExtendedFieldURI(path);
            	prop.setValue((String)value);
            	extendedProperties.addItem(prop);
        	}
        }
        
        // Header properties are only passed on for forwards, not for replies
        if (extendedProperties.size() > 0 &&
            		!com.aspose.email.internal.types.Operators.is(messageBase, ReplyToItemType.class) &&
            		!com.aspose.email.internal.types.Operators.is(messageBase, ReplyAllToItemType.class))
        {
        	((List)messageBase.getExtendedProperty()).addAll(extendedProperties);
        }

		CreateItemType item = new CreateItemType();
		// SAVE_ONLY creates the response as a saved item without sending it, so attachments can be
		// added before SendItem sends it.
		item.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
		item.setItems(new NonEmptyArrayOfAllItemsType());
		item.getItems().getItemOrMessageOrCalendarItem().add(messageBase);
		
		// Exactly one item was submitted, so only the first response message is read.
		JAXBElement itemResp = (JAXBElement)exchangeSoapClient.createItem(item).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0);
		ItemInfoResponseMessageType respMsg = (ItemInfoResponseMessageType)itemResp.getValue();
		
        // A failed create throws before anything is attached or sent.
        if (respMsg.getResponseClass() != ResponseClassType.SUCCESS)
        {
       		throw new ExchangeException(StringFormatter.format(exceptionMessage, new Object[] {com.aspose.email.internal.types.Operators.enumToString(respMsg.getResponseCode()), respMsg.getMessageText()}));
        }
        
        ItemIdType originalItemId = new ItemIdType();
        if (message.getAttachments() != null && message.getAttachments().size() > 0)
        {
        	ArrayList fileAttachments = new ArrayList();
        	
        	for (Attachment attach : message.getAttachments())
            {
                FileAttachmentType att = new FileAttachmentType();
                // Each attachment's content is buffered fully in memory. The stream is disposed
                // even if writing the content fails.
                MemoryStream fs = new MemoryStream();
                
                try
                {
                	attach.copyStream(fs);
                	att.setContent(fs.toArray());
                }
                finally
                {
                	if (fs != null)
                	{
                		fs.dispose();
                	}
                }
                att.setName(attach.getName());
                att.setContentType(attach.getContentType().getMediaType());
                fileAttachments.addItem(att);
            }
            
            CreateAttachmentType attachmentType = new CreateAttachmentType();
            attachmentType.setAttachments(new NonEmptyArrayOfAttachmentsType());
            ((List)attachmentType.getAttachments().getItemAttachmentOrFileAttachment()).addAll(fileAttachments);
            // Attachments are added to the item just created, identified by the id from the
            // CreateItem response.
            attachmentType.setParentItemId(respMsg.getItems().getItemOrMessageOrCalendarItem().get(0).getItemId());

            CreateAttachmentResponseType createResult = exchangeSoapClient.createAttachment(attachmentType);
            // Every attachment response must succeed. The first failure throws before SendItem
            // runs, and the saved item created above is left on the server.
            for (Object response : createResult.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage())
            {
            	AttachmentInfoResponseMessageType attachmentResponse = (AttachmentInfoResponseMessageType)((JAXBElement)response).getValue();
                 
                if (attachmentResponse.getResponseClass() != ResponseClassType.SUCCESS)
                    throw new ExchangeException(StringFormatter.format(exceptionMessage, new Object[] {com.aspose.email.internal.types.Operators.enumToString(attachmentResponse.getResponseCode()), attachmentResponse.getMessageText()}));
            }

            java.util.List createResp = createResult.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage();
            
            // The last attachment response carries the item id and change key after all attachments were added
            AttachmentInfoResponseMessageType info = (AttachmentInfoResponseMessageType)((JAXBElement)createResp.get(createResp.size() - 1)).getValue();
            AttachmentType attach = info.getAttachments().getItemAttachmentOrFileAttachment().get(info.getAttachments().getItemAttachmentOrFileAttachment().size() - 1);
            // Adding attachments changes the saved item, so the change key returned by CreateItem
            // no longer matches. Sending with that stale key would be rejected, which is why the
            // root item id and change key are taken from the attachment response.
            originalItemId.setChangeKey(attach.getAttachmentId().getRootItemChangeKey());
            originalItemId.setId(attach.getAttachmentId().getRootItemId());
        }
        else
        {
            // Without attachments the item has not changed since CreateItem, so the id and change
            // key from that response are still current.
            originalItemId = respMsg.getItems().getItemOrMessageOrCalendarItem().get(0).getItemId();
        }

        DistinguishedFolderIdType distFolderId = new DistinguishedFolderIdType();
        distFolderId.setId(DistinguishedFolderIdNameType.SENTITEMS);

        SendItemType sendItem = new SendItemType();
        sendItem.setSavedItemFolderId(new TargetFolderIdType());
        sendItem.getSavedItemFolderId().setDistinguishedFolderId(distFolderId);
        // The sent copy is stored in the Sent Items distinguished folder.
        sendItem.setSaveItemToFolder(true);

        sendItem.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
        sendItem.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(originalItemId);

        ResponseMessageType responseMessageMsg = (ResponseMessageType)((JAXBElement)exchangeSoapClient.sendItem(sendItem).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();

        if (responseMessageMsg.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringFormatter.format(exceptionMessage, new Object[] { com.aspose.email.internal.types.Operators.enumToString(responseMessageMsg.getResponseCode()), responseMessageMsg.getMessageText() }));
	}

	@Override
	public void reply(MailMessage message, ExchangeMessageInfo referencedMessage) {		
        // The format string must keep the {0} and {1} placeholders that sendSmartResponse fills
        // with the response code and text.
        this.sendSmartResponse(new ReplyToItemType(), message, referencedMessage, "Error arisen while Reply is executed: \r\n[{0}] {1}");
	}

	@Override
	public void replyAll(MailMessage message, ExchangeMessageInfo referencedMessage) {		
        this.sendSmartResponse(new ReplyAllToItemType(), message, referencedMessage, "Error arisen while ReplyAll is executed: \r\n[{0}] {1}");
	}

	@Override
	public void forward(MailMessage message, ExchangeMessageInfo referencedMessage) {
		ForwardItemType forwardItemMsg = new ForwardItemType();
	    // Subject, recipients and sender are copied only for forwards. Replies take their
	    // addressing from the referenced item.
	    forwardItemMsg.setSubject(message.getSubject());

	    // A recipient array is always set, even when the message has no To, CC or Bcc addresses,
	    // and is then left empty.
	    forwardItemMsg.setToRecipients(new ArrayOfRecipientsType());
	    for (MailAddress addr : message.getTo())
	    {
	    	forwardItemMsg.getToRecipients().getMailbox().add(toEmailAddressType(addr));
	    }

	    forwardItemMsg.setCcRecipients(new ArrayOfRecipientsType());
	    for (MailAddress ccAddr : message.getCC())
	    {
	    	forwardItemMsg.getCcRecipients().getMailbox().add(toEmailAddressType(ccAddr));
	    }

	    forwardItemMsg.setBccRecipients(new ArrayOfRecipientsType());
	    for (MailAddress bccAddr : message.getBcc())
	    {
	    	forwardItemMsg.getBccRecipients().getMailbox().add(toEmailAddressType(bccAddr));
	    }

	    forwardItemMsg.setFrom(new SingleRecipientType());
	    forwardItemMsg.getFrom().setMailbox(toEmailAddressType(message.getFrom()));
	    this.sendSmartResponse(forwardItemMsg, message, referencedMessage, "Error arisen while Forward is executed: \r\n[{0}] {1}");
	}

	private volatile boolean useSlashAsFolderSeparator;

	/**
	 * Gets whether '/' separates folder names in a folder path. Paths given to this client are
	 * split at both '/' and '\\' in any case, so the setting is only kept for the caller.
	 */
	@Override
	public boolean getUseSlashAsFolderSeparator() {
		return useSlashAsFolderSeparator;
	}

	@Override
	public void setUseSlashAsFolderSeparator(boolean value) {
		useSlashAsFolderSeparator = value;
	}

	/**
	 * Fetches the item as a MAPI message: the message is fetched with its MIME content and
	 * converted.
	 */
	@Override
	public MapiMessage fetchItem(String uniqueUri) {
		if (StringHelper.isNullOrEmpty(uniqueUri)) {
			throw new ArgumentNullException("uniqueUri");
		}
		return MapiMessage.fromMailMessage(fetchMessage(uniqueUri));
	}

	/**
	 * Fetches the contact with the given item uri (all properties, no attachments); null when the
	 * server returns none.
	 */
	@Override
	public Contact getContact(String contactUri) {
		List<ItemIdType> ids = new List<ItemIdType>();
		ids.addItem(parseItemUri(contactUri));
		Contact[] contacts = fetchContacts(ids, 0);
		return contacts.length > 0 ? contacts[0] : null;
	}

	/**
	 * Creates a distribution list with the given members in the contacts folder; the list gets
	 * the id and change key of the created item, and the id is returned.
	 */
	@Override
	public String createDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members) {
		if (distributionList == null) {
			throw new ArgumentNullException("distributionList");
		}
		if (StringHelper.isNullOrEmpty(distributionList.getDisplayName())) {
			throw new ArgumentException("The display name of the distribution list is not specified.");
		}

		CreateItemType request = new CreateItemType();
		request.setItems(new NonEmptyArrayOfAllItemsType());
		request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
		com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistributionListType list = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistributionListType();
		list.setDisplayName(distributionList.getDisplayName());
		if (members != null) {
			list.setMembers(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.MembersListType());
			for (int i = 0; i < members.size(); i++) {
				com.aspose.email.microsoft.schemas.exchange.services._2006.types.MemberType member = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.MemberType();
				EmailAddressType address = new EmailAddressType();
				address.setEmailAddress(members.get_Item(i).getAddress());
				member.setMailbox(address);
				list.getMembers().getMember().add(member);
			}
		}
		request.getItems().getItemOrMessageOrCalendarItem().add(list);

		ItemType item = createSingleItem(request, "The distribution list creation failed.");
		distributionList.setId(item.getItemId().getId());
		distributionList.setChangeKey(item.getItemId().getChangeKey());
		return item.getItemId().getId();
	}

	/**
	 * Creates the note in the notes folder; see createNote(String, MapiNote).
	 */
	@Override
	public String createNote(MapiNote note) {
		return createNote(getMailboxInfo().getNotesUri(), note);
	}

	/**
	 * Creates the note in the folder as a sticky note item (message class IPM.StickyNote) with the
	 * note's subject and text body, and returns the uri of the created item.
	 */
	@Override
	public String createNote(String folderUri, MapiNote note) {
		if (StringHelper.isNullOrEmpty(folderUri)) {
			throw new ArgumentException("The folder of the note is not specified.");
		}
		if (note == null) {
			throw new ArgumentNullException("note");
		}

		CreateItemType request = new CreateItemType();
		request.setItems(new NonEmptyArrayOfAllItemsType());
		request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
		request.setSavedItemFolderId(new TargetFolderIdType());
		BaseFolderIdType folderId = toBaseFolderId(folderUri);
		if (folderId instanceof FolderIdType)
			request.getSavedItemFolderId().setFolderId((FolderIdType) folderId);
		if (folderId instanceof DistinguishedFolderIdType)
			request.getSavedItemFolderId().setDistinguishedFolderId((DistinguishedFolderIdType) folderId);

		MessageType message = new MessageType();
		message.setItemClass("IPM.StickyNote");
		message.setSubject(note.getSubject());
		BodyType body = new BodyType();
		body.setBodyType(BodyTypeType.TEXT);
		body.setValue(note.getBody());
		message.setBody(body);
		request.getItems().getItemOrMessageOrCalendarItem().add(message);

		return toItemUri(createSingleItem(request, "The note creation failed.").getItemId());
	}

	/**
	 * Sends the request and returns the one item created; a response other than success throws
	 * ExchangeException with the server's response code and text.
	 */
	ItemType createSingleItem(CreateItemType request, String failure) {
		CreateItemResponseType response = createRequestContext().createItem(request);
		ResponseMessageType message = (ResponseMessageType) response.getResponseMessages()
				.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue();
		if (message.getResponseClass() != ResponseClassType.SUCCESS) {
			throw new ExchangeException(StringHelper.format("{0} Response Code: {1}, MessageText: {2}",
					new Object[]{failure, ObjectConverter.convertToString(message.getResponseCode()), message.getMessageText()}));
		}
		return ((ItemInfoResponseMessageType) message).getItems().getItemOrMessageOrCalendarItem().get(0);
	}
}
