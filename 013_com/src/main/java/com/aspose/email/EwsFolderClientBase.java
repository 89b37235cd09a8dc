package com.aspose.email;
import com.aspose.email.internal.b.ByteEncoder;
import com.aspose.email.internal.b.MathUtils;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.TypeCaster;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedPropertySetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ForwardItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.InternetHeaderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MimeContentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PostItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ReplyAllToItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ReplyToItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SingleRecipientType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.internal.b.IntHolder;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.streams.SaveAction;
import com.aspose.email.internal.streams.SaveDispatcher;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CopyItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CopyItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeDescriptionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;
import java.io.OutputStream;
import java.util.List;
import com.aspose.email.internal.lang.BoolConverter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AttachmentInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConnectingSIDType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderChangeDescriptionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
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
import java.util.Iterator;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FreeBusyResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DayOfWeekType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FreeBusyView;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FreeBusyViewOptionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxData;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MeetingAttendeeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SerializableTimeZone;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SerializableTimeZoneTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.internal.common.Converter;
import com.aspose.email.internal.resources.DisposableCache;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderType;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SendItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SendItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdBaseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IdFormatType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAttachmentsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SmartResponseType;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.internal.b.LongParser;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AffectedTaskOccurrencesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemCreateOrDeleteOperationType;
import com.aspose.email.internal.b.ByteBlob;
import com.aspose.email.internal.b.EncodingComparer;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderType;
import com.aspose.email.internal.b.BoolParser;
import com.aspose.email.internal.b.DecimalValue;
import com.aspose.email.internal.b.EnumType;
import com.aspose.email.internal.hu.Operators;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPathsToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPropertyValuesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.system.exceptions.FormatException;
import java.io.ByteArrayOutputStream;
import javax.xml.bind.JAXBElement;
import com.aspose.email.internal.regex.CharsetProbe;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.io.FileNameDecoder;
import com.aspose.email.internal.io.FileStreamOpener;
import com.aspose.email.internal.transform.BlockDecoder;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.QueryStringType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldOrderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FindItemParentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexBasePointType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfFieldOrdersType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AndType;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SearchExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskStatusType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TwoOperandExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseCodeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import com.aspose.email.internal.threading.ManualResetEvent;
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
import com.aspose.email.internal.collections.MediaTypeTable;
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

abstract class EwsFolderClientBase extends EWSClient
{
    protected Dictionary<String, String> customHeaders = new Dictionary<String, String>();
    protected String serverUrl;
    protected boolean trackingEnabled;
    protected String userName;
    private ExchangeImpersonationType impersonation;
    String folderName;

    private int connectionAttempts = 1;

    protected Object syncLock = new Object();

    // Summary:
    // Converts Mail message to Exchange Item type
    // Parameters:
    // message - MailMessage to convert
    // kind - type to convert in to: reply, reply-all, message or forward item.
    // Returns:
    // static function will return ItemType
    
    static ItemType toItemType(MailMessage message, boolean includeRecipients, int kind)
    {
        ItemType result = null;

        switch (kind)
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
                throw new AsposeArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}), EnumExtensions.toString(EncodingMode.class, kind));
        }
        MemoryStream ms = new MemoryStream();
        try
        {
            message.writeDefault(ms);
            result.setMimeContent(new MimeContentType());
            result.getMimeContent().setValue(ByteEncoder.encode(ms.toArray()));
        }
        finally
        {
            if (ms != null) ms.dispose();
        }

        MapiMessage msg;

        if (message.attachments.size() == 1 && ResourceStringDecoder.decode(new byte[]{}).equals(message.attachments.get_Item(0).getContentType().getMediaType()) && ResourceStringDecoder.decode(new byte[]{}).equals(message.attachments.get_Item(0).getName()))
        {
            msg = new TnefMessage(message.attachments.get_Item(0).getStream()).toMapiMessage();

        }
        else
        {
            MapiConversionOptions o = new MapiConversionOptions();
            o.setPreserveSignature(true);

            msg = MapiMessage.fromMailMessage(message, o);
        }

        result.setItemClass(msg.getMessageClass());
        MessageType messageItm = TypeCaster.tryCast(result, MessageType.class);
        if (messageItm != null)
        {
            if (message.getFrom() != null && includeRecipients)
            {
                messageItm.setFrom(new SingleRecipientType());
                messageItm.getFrom().setItem(new EmailAddressType());
                messageItm.getFrom().getItem().setEmailAddress(message.getFrom().getAddress());
                if (messageItm.getSender() == null)
                {
                    messageItm.setSender(new SingleRecipientType());
                    messageItm.getSender().setItem(new EmailAddressType());
                    messageItm.getSender().getItem().setEmailAddress(message.getFrom().getAddress());
                }
            }

            if (message.getTo() != null && message.getTo().size() > 0 && includeRecipients)
            {
                messageItm.setToRecipients(new EmailAddressType[message.getTo().size()]);

                int index;

                for (index = 0; index < message.getTo().size(); index++)
                {
                    messageItm.getToRecipients().add(new EmailAddressType());

                    if (StringHelper.isNullOrEmpty(message.getTo().get_Item(index).getId().getEWSId()))
                    {
                        messageItm.getToRecipients(index).setEmailAddress(message.getTo().get_Item(index).getAddress());
                        messageItm.getToRecipients(index).setRoutingType(ResourceStringDecoder.decode(new byte[]{}));
                    }
                    else
                    {
                        messageItm.getToRecipients(index).setMailboxType(MailboxTypeType.PRIVATE_DL);

                        ItemIdType id = new ItemIdType();
                        id.setId(message.getTo().get_Item(index).getId().getEWSId());
                        messageItm.getToRecipients(index).setItemId(id);
                    }
                }
            }

            if (message.getCC() != null && message.getCC().size() > 0 && includeRecipients)
            {
                messageItm.setCcRecipients(new EmailAddressType[message.getCC().size()]);

                int index;

                for (index = 0; index < message.getCC().size(); index++)
                {
                    messageItm.getCcRecipients().add(new EmailAddressType());

                    if (StringHelper.isNullOrEmpty(message.getCC().get_Item(index).getId().getEWSId()))
                    {
                        messageItm.getCcRecipients(index).setEmailAddress(message.getCC().get_Item(index).getAddress());
                        messageItm.getCcRecipients(index).setRoutingType(ResourceStringDecoder.decode(new byte[]{}));
                    }
                    else
                    {
                        messageItm.getCcRecipients(index).setMailboxType(MailboxTypeType.PRIVATE_DL);

                        ItemIdType id = new ItemIdType();
                        id.setId(message.getCC().get_Item(index).getId().getEWSId());
                        messageItm.getCcRecipients(index).setItemId(id);
                    }
                }
            }

            if (message.getBcc() != null && message.getBcc().size() > 0 && includeRecipients)
            {
                messageItm.setBccRecipients(new EmailAddressType[message.getBcc().size()]);

                int index;

                for (index = 0; index < message.getBcc().size(); index++)
                {
                    messageItm.getBccRecipients().add(new EmailAddressType());

                    if (StringHelper.isNullOrEmpty(message.getBcc().get_Item(index).getId().getEWSId()))
                    {
                        messageItm.getBccRecipients(index).setEmailAddress(message.getBcc().get_Item(index).getAddress());
                        messageItm.getBccRecipients(index).setRoutingType(ResourceStringDecoder.decode(new byte[]{}));
                    }
                    else
                    {
                        messageItm.getBccRecipients(index).setMailboxType(MailboxTypeType.PRIVATE_DL);

                        ItemIdType id = new ItemIdType();
                        id.setId(message.getBcc().get_Item(index).getId().getEWSId());
                        messageItm.getBccRecipients(index).setItemId(id);
                    }
                }
            }
        }
        com.aspose.email.system.collections.generic.List<ExtendedPropertyType> pl = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();
        // Non-empty headers are sent as extended properties of the internet headers set.
        for (String key : message.getHeaders().getAllKeys())
        {
            String val = TypeCaster.tryCast(message.getHeaders().getRawValue(key), String.class);
            if (!StringHelper.isNullOrEmpty(val))
            {
                PathToExtendedFieldType pe = new PathToExtendedFieldType();
                pe.setDistinguishedPropertySetId(DistinguishedPropertySetType.INTERNET_HEADERS);
                pe.setPropertyName(key);
                pe.setPropertyType(MapiPropertyTypeType.STRING);

                ExtendedPropertyType p = new ExtendedPropertyType();
                p.setExtendedFieldURI(pe);
                p.setItem(val);

                pl.addItem(p);
            }
        }

        for (Object propDes2 : message.getPropertyValues().getKeys())
        {
            PropertyDescriptor propDes = TypeCaster.tryCast(propDes2, PropertyDescriptor.class);
            if (propDes != null)
            {
                pl.addItem(toExtendedProperty(propDes, message.getPropertyValues().get_Item(propDes)));
            }
        }

        if (pl.size() > 0) result.setExtendedProperty(pl.toArray(new ExtendedPropertyType[0]));

        return result;
    }


    // Summary:
    // Deletes a folder (by URI)
    // Parameters:
    // folderUri:
    // The address of the folder to remove.
    public void deleteFolder(String folderUri)
    {
        deleteFolder(folderUri, false);
    }

    // Summary:
    // Deletes a folder (by URI)
    // Parameters:
    // folderUri:
    // The address of the folder to remove.
    // deletePermanently
    // Remove folder permanently from Exchange Server.
    public void deleteFolder(String folderUri, boolean deletePermanently)
    {
        if (folderUri == null)
        {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.areEqual(StringHelper.trim(folderUri), StringHelper.empty))
        {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        StringCollection folderUris = new StringCollection();
        folderUris.addItem(folderUri);

        deleteFolders(folderUris, deletePermanently);
    }

    // Summary:
    // Deletes a folder
    // Parameters:
    // folders:
    // Collection of folders, that unique defines the folder on the server
    public void deleteFolders(ExchangeFolderInfoCollection folders)
    {
        if (folders == null)
        {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (folders.size() == 0)
        {
            return;
        }

        deleteFolders(folders, false);
    }

    // Summary:
    // Deletes a folder
    // Parameters:
    // folders:
    // Collection of folders, that unique defines the folder on the server
    // deletePermanently:
    // Remove folder permanently from Exchange Server.
    public void deleteFolders(ExchangeFolderInfoCollection folders, boolean deletePermanently)
    {
        if (folders == null)
        {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (folders.size() == 0)
        {
            return;
        }

        StringCollection uris = new StringCollection();

        for (ExchangeFolderInfo f : folders)
        {
            uris.addItem(f.getUri());
        }

        deleteFolders(uris, deletePermanently);
    }

    // Summary:
    // Deletes a folder
    // Parameters:
    // folderUris:
    // Collection of the folder addresses, that unique defines the folder on the
    // server
    public void deleteFolders(StringCollection folderUris)
    {
        if (folderUris == null)
        {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (folderUris.size() == 0)
        {
            return;
        }

        deleteFolders(folderUris, false);
    }

    // Summary:
    // Deletes a folder
    // Parameters:
    // folderUris:
    // Collection of the folder addresses, that unique defines the folder on the
    // server
    // deletePermanently:
    // Remove folder permanently from Exchange Server.
    public void deleteFolders(StringCollection folderUris, boolean deletePermanently)
    {
        if (folderUris == null)
        {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        }

        if (folderUris.size() == 0)
        {
            return;
        }

        DeleteFolderType df = new DeleteFolderType();
        df.setDeleteType(deletePermanently ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);
        df.setFolderIds(new BaseFolderIdType[folderUris.size()]);

        for (int i = 0; i < folderUris.size(); i++)
        {
            df.getFolderIds().add(toFolderId(folderUris.get_Item(i)));
        }

        // check for the execution status of the folder deletion operation.
        // if the operation is not succeeded then throw an exception from here.
        for (ResponseMessageType rt : createServiceBinding().deleteFolder(df).getResponseMessages().getItems())
        {
            if (rt.getResponseClass() != ResponseClassType.SUCCESS)
            {
                throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(rt.getResponseCode()), rt.getMessageText()}));
            }
        }
    }

    private static String describeFolderId(FolderIdType id)
    {
        return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(id.getId().length()), id.getId(), id.getChangeKey()});
    }

    @Deprecated
    public long getMailboxSizeEx(String folderUri) {
        return getFolderSize(folderUri);
    }

    public long getMailboxSize(String mailbox) {

        long r = 0L;
        ExtendedPropertyRequest[] tp2 = { null };
        long[] rct = { r };
        fetchFolderUris(mailbox, tp2, rct);
        ExtendedPropertyRequest tp = tp2[0];
        r = rct[0];

        return r;
    }

    // Summary:
    // Gets the mailbox size.
    public long getMailboxSize()
    {
        return getFolderSize(getMailboxInfo().getRootUri());
    }

    // Sums the size of the folder and all of its subfolders, recursively.
    long getFolderSize(String uri)
    {
        if (uri == null)
            uri = getMailboxInfo().getRootUri();

        ExchangeFolderInfo f = getFolderInfo(uri);

        long result = f.getSize();

        for (ExchangeFolderInfo sf : listSubFolders(f.getUri()))
            result += getFolderSize(sf.getUri());

        return result;
    }


    private static MailAddressCollection toMailAddresses(EmailAddressType email, String displayName)
    {
        return toMailAddresses(email != null ? new EmailAddressType[] { email } : null, displayName);
    }
    private static MailAddressCollection toMailAddresses(EmailAddressType[] emails, String displayName)
    {
        MailAddressCollection result = new MailAddressCollection();

        if (emails == null || emails.length == 0)
        {
            if (displayName != null)
                result.addMailAddress(new MailAddress("", displayName, true));
            return result;
        }

        for (int i = 0; i < emails.length; i++)
        {
            result.addMailAddress(new MailAddress(emails[i].getEmailAddress(), emails[i].getName(), true));
        }

        return result;
    }
    private EwsMessageInfo createItemInfo(ItemType item)
    {
        EwsMessageInfo result = new EwsMessageInfo();

        if (item.getInternetMessageHeaders() != null)
            for (InternetHeaderType h : item.getInternetMessageHeaders().getInternetMessageHeader())
                result.headers.add(h.getHeaderName(), h.getValue());

        if (StringHelper.isNullOrEmpty(result.getSubject()))
            result.setSubject(item.getSubject());

        MessageType iMsg;
        PostItemType iPost;
        iMsg = TypeCaster.tryCast(item, MessageType.class);
        iPost = TypeCaster.tryCast(item, PostItemType.class);

        //if the item is Task then we require the complete ItemId(Id+ChangeKey) in order to make updations on the task item.
        //so here a check for TaskType to send the complete ItemId if the item is the Task.
        result.setItemId((TypeCaster.isInstanceOf(item, TaskType.class)) ? this.formatItemId(item.getItemId()) : item.getItemId().getId());
        result.setChangeKey(item.getItemId().getChangeKey());
        result.setHasAttachments(item.hasAttachmentsSpecified() && item.hasAttachments());
        result.setSize(item.getSizeSpecified() ? item.getSize().intValue() : 0L);
        result.setLastModifiedTime(item.getLastModifiedTimeSpecified() ? DateConverter2.toDateTime(item.getLastModifiedTime()) : DateTime.MinValue.Clone());
        //Item type
        if (TypeCaster.isInstanceOf(item, TaskType.class))
            result.setItemKind(3);
        else if (TypeCaster.isInstanceOf(item, CalendarItemType.class))
            result.setItemKind(2);
        else if (TypeCaster.isInstanceOf(item, MessageType.class))
            result.setItemKind(1);
        else if (TypeCaster.isInstanceOf(item, PostItemType.class))
            result.setItemKind(4);
        else if (TypeCaster.isInstanceOf(item, ContactItemType.class))
            result.setItemKind(5);
        else
            result.setItemKind(0);


        if (iMsg != null)
        {
            if (iMsg.getFrom() != null)
                result.setFrom(new MailAddress(iMsg.getFrom().getItem().getEmailAddress(), iMsg.getFrom().getItem().getName(), true));

            result.setCc(toMailAddresses(iMsg.getCcRecipientsArray(), iMsg.getDisplayCc()));
            result.setBcc(toMailAddresses(iMsg.getBccRecipientsArray(), (String)null));
            result.setTo(toMailAddresses(iMsg.getToRecipientsArray(), iMsg.getDisplayTo()));

            if (iMsg.getSender() != null && iMsg.getSender().getItem() != null)
                result.setSender(MailAddress.to_MailAddress(toMailAddresses(iMsg.getSender().getItem(), (String)null)));


            result.setDateSent(iMsg.getDateTimeSentSpecified() ? DateConverter2.toDateTime(iMsg.getDateTimeSent()) : DateTime.MinValue.Clone());
            result.setDateReceived(iMsg.getDateTimeReceivedSpecified() ? DateConverter2.toDateTime(iMsg.getDateTimeReceived()) : DateTime.MinValue.Clone());
            result.setInternetMessageId(iMsg.getInternetMessageId());
            result.setRead(iMsg.isRead());
            result.setSubmitted(iMsg.isSubmitted());
            result.setDraft(iMsg.isDraft());
            result.setFromMe(iMsg.isFromMe());
            result.setResend(iMsg.isResend());
            result.setUnmodified(iMsg.isUnmodified());

        }
        else if (iPost != null)
        {
            if (iPost.getFrom() != null && iPost.getFrom().getItem() != null)
                result.setFrom(new MailAddress(iPost.getFrom().getItem().getEmailAddress(), iPost.getFrom().getItem().getName(), true));

            result.setCc(toMailAddresses(TypeCaster.cast(null, EmailAddressType[].class), iPost.getDisplayCc()));
            result.setTo(toMailAddresses(TypeCaster.cast(null, EmailAddressType[].class), iPost.getDisplayTo()));

            result.setDateSent(DateConverter2.toDateTime(iPost.getDateTimeSent()));
            result.setInternetMessageId(iPost.getInternetMessageId());
            result.setRead(iPost.isRead());
            result.setSubmitted(iPost.isSubmitted());
            result.setDraft(iPost.isDraft());
            result.setFromMe(iPost.isFromMe());
            result.setResend(iPost.isResend());
            result.setUnmodified(iPost.isUnmodified());
        }

        if (item.getExtendedProperty() != null && item.getExtendedProperty().size() > 0)
        {
            for (ExtendedPropertyType pr : item.getExtendedProperty())
            {
                PropertyDescriptor descr = toPropertyDescriptor(pr.getExtendedFieldURI());
                result.getProperties().addItem(descr, convertPropertyValue(descr, pr.getItem(), this.folderName));
            }
        }

        if (item.getAttachments() != null && item.getAttachments().size() > 0)
        {
            for (AttachmentType at : item.getAttachments().getItemAttachmentOrFileAttachment())
            {
                ExchangeAttachmentInfo[] att = { null };
                boolean res = fillAttachmentInfo(at, att);
                ExchangeAttachmentInfo info = att[0];
                if (res) 
                    result.getAttachments().addItem(info);
            }
        }

        return result;
    }

    private static boolean fillAttachmentInfo(AttachmentType type, ExchangeAttachmentInfo[] info)
    {
        if (type == null)
        {
            info[0]= null;
            return false;
        }
        info[0] = new ExchangeAttachmentInfo();
        info[0].attachmentUri = type.getAttachmentId().getId();
        info[0].name = type.getName();
        if (type.getSizeSpecified()) info[0].size = type.getSize();
        return true;
    }

    // Summary:
    // Gets EWS version depending upon the Exchange Type
    // Returns:
    // Returns an Integer defining the version for EWS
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

        }

        throw new AsposeException(ResourceStringDecoder.decode(new byte[]{}));
    }

    public int getServerVersion()
    {
        return getExchangeType();
    }
    // Summary:
    // Gets Version information
    // Returns:
    // Returns a String
    public String getVersionInfo()
    {
        if (getServerVersion2() == null)
            getMailboxInfo();

        return formatServerVersion(getServerVersion2());
    }

    public int getReconnectCount()
    {
        return this.connectionAttempts;
    }
    public void setReconnectCount(int value)
    {
        this.connectionAttempts = MathUtils.max(1, value);
    }


	private static class MessageItemPair {
		private MailMessage message;
		private ItemType item;
		public final MailMessage getMessage() {
			return message;
		}
		private void setMessage(MailMessage value) {
			message = value;
		}
		public final ItemType getItem2() {
			return item;
		}
		private void setItem2(ItemType value) {
			item = value;
		}
		public MessageItemPair(MailMessage message, ItemType item) {
			setMessage(message);
			setItem2(item);
		}
	}

protected boolean useDefaultCredentials;

protected String password;

protected String domain;

	private String formatServerVersion(ServerVersionInfo version) {
		String retVal = StringHelper.EMPTY;
		if (version.getMajorVersionSpecified()) {
			if (!version.getMinorVersionSpecified()) {
				retVal = IntHolder.formatInt(version.getMajorVersion().intValue(), CultureInfo.getInvariantCulture());
			} else {
				if (!version.getMajorBuildNumberSpecified()) {
					retVal = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { TypeCaster.box(version.getMajorVersion()), TypeCaster.box(version.getMinorVersion()) });
				} else if (!version.getMinorBuildNumberSpecified()) {
					retVal = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { TypeCaster.box(version.getMajorVersion()), TypeCaster.box(version.getMinorVersion()), TypeCaster.box(version.getMajorBuildNumber()) });
				} else {
					retVal = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { TypeCaster.box(version.getMajorVersion()), TypeCaster.box(version.getMinorVersion()), TypeCaster.box(version.getMajorBuildNumber()),
							TypeCaster.box(version.getMinorBuildNumber()) });
				}
			}
		}

		return retVal;
	}

	/**
	 * Saves message by the messageUri to the provided stream.
	 *
	 * @param messageUri The unique message uri.
	 * @param outputStream The output stream.
	 */
	public void saveMessage(String messageUri, OutputStream outputStream) {
		final String tempVar = messageUri;
		SaveDispatcher.dispatch(new SaveAction(outputStream) {
			@Override
			public void execute(Stream dStream) {
				saveMessageInternal(tempVar, dStream);
			}
		});
	}

	public void saveMessageInternal(String messageUri, Stream dstStream) {
		if (StringHelper.isNullOrEmpty(messageUri)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}
		if (dstStream == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		MailMessage msg = null;

		msg = fetchMessage(messageUri);

		if (msg != null) {
			msg.saveInternal(dstStream);
		}

	}

	public void saveMessage(String messageUri, String destinationEmlPath) {
		if (StringHelper.isNullOrEmpty(messageUri)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}
		if (StringHelper.isNullOrEmpty(destinationEmlPath)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}

		FileStream dstStream = new FileStream(destinationEmlPath, 2, 2);
		try {
			saveMessageInternal(messageUri, dstStream);
			if (LicenseManager.isLicensed()) {
				Metered.reportStreamUsage(dstStream);
			}

		} finally {
			if (dstStream != null) {
				dstStream.dispose();
			}
		}
	}

	private ItemType[] fetchItemsIdOnly(Iterable<ItemIdType> ids) {
		return fetchItems(ids, DefaultShapeNamesType.ID_ONLY);
	}

	private ItemType[] fetchItems(Iterable<ItemIdType> ids, DefaultShapeNamesType shapeType) {
		if (ids == null) {
			return new ItemType[0];
		}

		com.aspose.email.system.collections.generic.List<ItemIdType> itemIds = new com.aspose.email.system.collections.generic.List<ItemIdType>();
		for (ItemIdType id : ids) {
			id.setChangeKey(null);
			itemIds.addItem(id);
		}

		if (itemIds.size() == 0) {
			return new ItemType[0];
		}

		GetItemType request = new GetItemType();
		request.setItemIds(itemIds.toArray(new BaseItemIdType[0]));
		request.setItemShape(new ItemResponseShapeType());
		request.getItemShape().setBaseShape(shapeType);

		GetItemResponseType response = createServiceBinding().getItem(request);
		com.aspose.email.system.collections.generic.List<ItemType> retvalItems = new com.aspose.email.system.collections.generic.List<ItemType>();
		MessageBuilder sb = new MessageBuilder();
		for (ItemInfoResponseMessageType resp : (List<ItemInfoResponseMessageType>) (List) response.getResponseMessages().getItems()) {
			if (resp.getResponseClass() == ResponseClassType.ERROR) {
				if (sb.count() > 0) {
					sb.clear();
				}
				sb.append("Object(s) retrieving failed. Response code: {0}, Message text: {1}",
						new Object[] { TypeCaster.box(resp.getResponseCode()), resp.getMessageText() });
			} else {
				retvalItems.addItem(resp.getItems().getItems()[0]);
			}
		}

		if (sb.count() > 0) {
			throw new ExchangeException(sb.toString());
		}

		return retvalItems.toArray(new ItemType[0]);

	}

	/**
	 * Sets read flag for message by url.
	 *
	 * @param messageUri Unique Message Uri.
	 */
	public void setReadFlag(String messageUri) {
		setReadFlag(messageUri, true);
	}

	/**
	 * Sets or unsets read flag for message by url.
	 *
	 * @param value The value of the flag.
	 * @param messageUri Unique Message Uri.
	 */
	public void setReadFlag(String messageUri, boolean value) {
		if (StringHelper.isNullOrEmpty(messageUri)) {
			throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[] {}));
		}

		ItemIdType itemId = fetchItemsIdOnly(Array.toGenericList(new ItemIdType[] { parseItemId(messageUri) }))[0].getItemId();

		SetItemFieldType updateField = new SetItemFieldType();
		PathToUnindexedFieldType fieldPath = new PathToUnindexedFieldType();
		MessageType msg = new MessageType();
		msg.setRead(value);
		updateField.setItem1(msg);
		fieldPath.setFieldURI(UnindexedFieldURIType.MESSAGE_IS_READ);
		updateField.setItem(fieldPath);
		ItemChangeType[] changes = { new ItemChangeType() };
		changes[0].setUpdates(new ItemChangeDescriptionType[1]);
		changes[0].getUpdates().add(updateField);
		changes[0].setItem(new ItemIdType());
		changes[0].getItem().setId(itemId.getId());
		changes[0].getItem().setChangeKey(itemId.getChangeKey());

		UpdateItemType request = new UpdateItemType();
		request.setItemChanges(changes);
		request.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
		request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);

		UpdateItemResponseType response = createServiceBinding().updateItem(request);

		if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}),
					new Object[] { TypeCaster.box(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText() }));
		}
	}

	/**
	 * Finds the message tracking reports using the specified options.
	 *
	 * @return Return array of MessageTrackingReportInfo.
	 */
	public MessageTrackingReportInfo[] findMessageTrackingReport(FindMessageTrackingReportOptions options) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { this.getVersionInfo() }));
	}

	/**
	 * Gets the message tracking report using the specified options
	 *
	 * @return Return one MessageTrackingReport. 
	 */
	public MessageTrackingReport getMessageTrackingReport(GetMessageTrackingReportOptions options) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { this.getVersionInfo() }));
	}

	/**
	 * Gets the mail tips using the specified options
	 *
	 * @param options Options of getting the mail tips.
	 * @return Return array of MailTips.
	 */
	public MailTips[] getMailTips(GetMailTipsOptions options) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));

	}

	/**
	 * Creates user configuration on Exchange server.
	 *
	 * @param configuration The user configuration to create.
	 * @throws ExchangeException Not supported by the server version.
	 */
	public void createUserConfiguration(UserConfiguration configuration) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { this.getVersionInfo() }));
	}

	/**
	 * Updates user configuration on Exchange server.
	 *
	 * @param configuration The user configuration to update.
	 * @throws ExchangeException Not supported by the server version.
	 */
	public void updateUserConfiguration(UserConfiguration configuration) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { this.getVersionInfo() }));
	}

	/**
	 * Gets user configuration from Exchange server.
	 *
	 * @param configurationName The name of the user configuration.
	 * @throws ExchangeException Not supported by the server version.
	 */
	public UserConfiguration getUserConfiguration(UserConfigurationName configurationName) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { this.getVersionInfo() }));
	}

	/**
	 * Deletes user configuration from Exchange server.
	 *
	 * @param configurationName The name of the user configuration.
	 * @throws ExchangeException Not supported by the server version.
	 */
	public void deleteUserConfiguration(UserConfigurationName configurationName) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { this.getVersionInfo() }));
	}

	/**
	 * Creates inbox rule on Exchange server.
	 *
	 * @param rule InboxRule to be created.
	 * @throws ExchangeException Not supported by the server version.
	 */
	public void createInboxRule(InboxRule rule) {
		createInboxRule(rule, null);
	}

	/**
	 * Creates inbox rule on Exchange server.
	 *
	 * @param rule InboxRule to be created.
	 * @param destinationMailbox Name or Email of the destination mailbox.
	 * @throws ExchangeException Not supported by the server version.
	 */
	public void createInboxRule(InboxRule rule, String destinationMailbox) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { this.getVersionInfo() }));
	}

	/**
	 * Updates inbox rule on Exchange server.
	 *
	 * @param rule InboxRule to be updated.
	 * @throws ExchangeException Not supported by the server version.
	 */
	public void updateInboxRule(InboxRule rule) {
		updateInboxRule(rule, null);
	}

	/**
	 * Updates inbox rule on Exchange server.
	 *
	 * @param rule InboxRule to be updated.
	 * @param destinationMailbox Name or Email of the destination mailbox.
	 */
	public void updateInboxRule(InboxRule rule, String destinationMailbox) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
	}

	protected EmailAddressType toEmailAddressType(MailAddress mail){
		EmailAddressType mailbox = new EmailAddressType();
        if (!StringHelper.isNullOrEmpty(mail.getId().getEWSId()))
        {
            EmailAddressType mailAddr = mailbox;
            mailAddr.setMailboxType(MailboxTypeType.PRIVATE_DL);
            ItemIdType ewsId = new ItemIdType();
            ewsId.setId(mail.getId().getEWSId());
            mailAddr.setItemId(ewsId);
        }
        else
        {
            EmailAddressType mailAddr = mailbox;
			mailAddr.setEmailAddress(mail.getAddress());
			mailAddr.setName(mail.getDisplayName());
		}
        return mailbox;
	}

	/**
	 * Deletes inbox rule from Exchange server by id.
	 *
	 * @param ruleId Id of inbox rule to be deleted.
	 */
	public void deleteInboxRule(String ruleId) {
		deleteInboxRule(ruleId, null);
	}

	/**
	 * Deletes inbox rule from Exchange server by id.
	 *
	 * @param ruleId Id of inbox rule to be deleted.
	 * @param destinationMailbox Name or Email of the destination mailbox.
	 */
	public void deleteInboxRule(String ruleId, String destinationMailbox) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
	}

	/**
	 * Gets inbox rules sorted in the order they are applied on the Exchange server.
	 *
	 * @return Return array of InboxRule.
	 */
	public InboxRule[] getInboxRules() {
		return getInboxRules(null);
	}

	/**
	 * Gets inbox rules on Exchange server sorted in the order they are applied.
	 *
	 * @param destinationMailbox Name or Email of the destination mailbox.
	 * @return Return array of InboxRule.
	 */
	public InboxRule[] getInboxRules(String destinationMailbox) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
	}

	public ExchangeStreamedItem[] exportItems(String... inputExchangeUris) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { this.getVersionInfo() }));
	}

	public ExchangeUploadItemResult[] updateItems(ExchangeStreamedItem[] exchangeStreamedItems, String destinationFolder) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { this.getVersionInfo() }));
	}

	public ExchangeUploadItemResult[] createItems(ExchangeStreamedItem[] exchangeStreamedItems, String destinationFolder) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { this.getVersionInfo() }));
	}

	public ExchangeConversation[] findConversations(String folderUri) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { this.getVersionInfo() }));
	}

	public void deleteConversationItems(String conversationId) {
		deleteConversationItems(conversationId, null);
	}

	public void deleteConversationItems(String conversationId, String folderId) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { this.getVersionInfo() }));
	}

	public MailMessageCollection fetchConversationMessages(String conversationId) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { this.getVersionInfo() }));
	}

	public void moveConversationItems(String conversationId, String targetFolderUri) {
		moveConversationItems(conversationId, null, targetFolderUri);
	}

	public void moveConversationItems(String conversationId, String folderId, String targetFolderUri) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { this.getVersionInfo() }));
	}

	public void copyConversationItems(String conversationId, String targetFolderUri) {
		copyConversationItems(conversationId, null, targetFolderUri);
	}

	public void copyConversationItems(String conversationId, String folderId, String targetFolderUri) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { this.getVersionInfo() }));
	}

	public void setConversationReadState(String conversationId, boolean isRead) {
		setConversationReadState(conversationId, null, isRead);
	}

	public void setConversationReadState(String conversationId, String folderId, boolean isRead) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { this.getVersionInfo() }));
	}

	public String copyItem(String itemUri, String targetFolderUri) {
		if (StringHelper.isNullOrEmpty(itemUri)) {
			throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[] {}));
		}

		if (StringHelper.isNullOrEmpty(targetFolderUri)) {
			throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[] {}));
		}

		ItemIdType reqItemId = new ItemIdType();
		reqItemId.setId(itemUri);

		ItemIdType[] itemIds = { reqItemId };

		CopyItemType copyItem = new CopyItemType();
		copyItem.setItemIds(itemIds);
		copyItem.setToFolderId(new TargetFolderIdType());
		copyItem.getToFolderId().setItem(toFolderId(targetFolderUri));

		CopyItemResponseType response = createServiceBinding().copyItem(copyItem);
		List<ItemInfoResponseMessageType> messages = (List<ItemInfoResponseMessageType>) (List) response.getResponseMessages().getItems();

		MessageType newMessage = null;
		for (ItemInfoResponseMessageType message : messages) {
			if (message.getResponseClass() == ResponseClassType.ERROR || message.getItems() == null || message.getItems().getItems() == null
					|| message.getItems().getItems().length < 1) {
				throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
			}

			newMessage = TypeCaster.cast(message.getItems().getItems()[0], MessageType.class);
		}

		if (newMessage == null) {
			throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
		}

		return newMessage.getItemId().getId();
	}

	/**
	 * Empties a folder's contents.
	 *
	 * @param folderUri The uri of the folder to empty.
	 */
	public void emptyFolder(String folderUri) {
		emptyFolder(folderUri, 0);
	}

	/**
	 * Empties a folder's contents.
	 *
	 * @param folderUri The uri of the folder to empty.
	 * @param options Options of emptying the folder.
	 */
	public void emptyFolder(String folderUri, int options) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
	}

	/**
	 * Fetches the given attachment.
	 *
	 * @param attachmentUri The attachment uri retrieved from the message.
	 * @return Return Attachment.
	 */
	public Attachment fetchAttachment(String attachmentUri) {
		AttachmentCollection attachmentList = fetchAttachments(Array.toGenericList(new String[] { attachmentUri }), true);
		return attachmentList.size() > 0 ? attachmentList.get_Item(0) : null;
	}

	/**
	 * Fetches the given attachments.
	 *
	 * @param attachmentUriList The list of attachment uris retrieved from the message.
	 * @param includeContent If set to true, the content is included.
	 * @return Return list of attachments.
	 */
	public AttachmentCollection fetchAttachments(Iterable<String> attachmentUriList, boolean includeContent) {
		if (attachmentUriList == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		com.aspose.email.system.collections.generic.List<RequestAttachmentIdType> list = new com.aspose.email.system.collections.generic.List<RequestAttachmentIdType>();
		for (String id : attachmentUriList) {
			RequestAttachmentIdType attachmentId = new RequestAttachmentIdType();
			attachmentId.setId(id);
			list.addItem(attachmentId);
		}

		RequestAttachmentIdType[] attachmentIds = list.toArray(new RequestAttachmentIdType[0]);

		// if attachment uri list is empty then no attachments to fetch
		if (attachmentIds.length < 1) {
			return new AttachmentCollection();
		}

		return fetchAttachments(attachmentIds, includeContent);
	}

	protected AttachmentCollection fetchAttachments(RequestAttachmentIdType[] attachments, boolean includeContent) {
		AttachmentCollection attachmentCollection = new AttachmentCollection();

		Dictionary<String, Attachment> attachmentDictionary = fetchAttachmentsById(attachments, includeContent);
		for (KeyValuePair<String, Attachment> att : attachmentDictionary) {
			attachmentCollection.addItem(att.getValue());
		}
		return attachmentCollection;
	}

	private Dictionary<String, Attachment> fetchAttachmentsById(RequestAttachmentIdType[] attachments, boolean excludeContactPhotos)
	{
		if (attachments == null)
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

		if (attachments.length < 1)
			return new Dictionary<String, Attachment> () ;

		// Store the results in a dictionary using as key the id of the
		// attachment. This helps to detect the requested attachment
		Dictionary<String, Attachment> fetchedAttachments = new Dictionary<String, Attachment> () ;

		GetAttachmentType request = new GetAttachmentType();
		request.setAttachmentIds(attachments);
		request.setAttachmentShape(new AttachmentResponseShapeType());
		request.getAttachmentShape().setIncludeMimeContent(true);

		GetAttachmentResponseType response = createServiceBinding().getAttachment(request);
		for (ResponseMessageType responseMessage : response.getResponseMessages().getItems())
		{
			if (responseMessage.getResponseClass() == ResponseClassType.SUCCESS)
			{
				if (TypeCaster.isInstance(responseMessage, AttachmentInfoResponseMessageType.class))
				{
					for (AttachmentType attachmentInfo : ((AttachmentInfoResponseMessageType)responseMessage).getAttachments().getItemAttachmentOrFileAttachment())
					{
						if (attachmentInfo != null)
						{
							Attachment fetchedAttachment = createAttachment(attachmentInfo, excludeContactPhotos);
							if (fetchedAttachment != null && !fetchedAttachments.containsKey(fetchedAttachment.getObjectIdentifier().getEWSId()))
							{
								fetchedAttachments.addItem(fetchedAttachment.getObjectIdentifier().getEWSId(), fetchedAttachment);
							}
						}
					}
				}
			}
		}

		return fetchedAttachments;
	}

	/// Create an Attachment object from the AttachmentType object.
	/// </summary>
	/// <param name="attachmentInfo">EWS attachment information object.</param>
	/// <param name="excludeContactPhotos">Is contact photo attachments should be excluded.</param>
	/// <returns>Attachment object.</returns>
	private static Attachment createAttachment(AttachmentType attachmentInfo, boolean excludeContactPhotos)
	{
		if (attachmentInfo == null)
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

		MemoryStream responseContent = new MemoryStream();
		ContentType contentType = StringHelper.isNullOrEmpty(attachmentInfo.getContentType()) ? null : new ContentType(attachmentInfo.getContentType());

		FileAttachmentType fileAttachment = TypeCaster.tryCast(attachmentInfo, FileAttachmentType.class);
		if (fileAttachment != null)
		{
			if (fileAttachment.isContactPhotoSpecified() && fileAttachment.isContactPhoto() && excludeContactPhotos)
			{
				return null;
			}

			if (fileAttachment.getContent() != null)
				responseContent = new MemoryStream(fileAttachment.getContent());
		}
		else if (TypeCaster.isInstance(attachmentInfo, ItemAttachmentType.class))
		{
			ItemType attachedItem = ((ItemAttachmentType)attachmentInfo).getItem();
			if (attachedItem.getMimeContent() != null)
				responseContent = new MemoryStream(BoolConverter.toByteArray(attachedItem.getMimeContent().getValue()));

			if (TypeCaster.isInstance(attachedItem, MessageType.class))
			{
				contentType = new ContentType(ResourceStringDecoder.decode(new byte[]{}));
				if (attachedItem.getMimeContent() != null &&
					!StringHelper.isNullOrEmpty(attachedItem.getMimeContent().getCharacterSet()))
				{
					contentType.setCharSet(attachedItem.getMimeContent().getCharacterSet());
				}

				if (!StringHelper.isNullOrEmpty(attachedItem.getSubject()))
					contentType.setName(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{StringHelper.trim(attachedItem.getSubject(), new char[]{})}));
			}
		}

		Attachment attachment = new Attachment(responseContent, contentType, attachmentInfo.getName(), attachmentInfo.getContentLocation(), attachmentInfo.getContentId());
		attachment.getObjectIdentifier().setEWSId(attachmentInfo.getAttachmentId().getId());

		return attachment;
	}

	/// Fetch the content of Attachments and ContactPhotos.
	/// </summary>
	/// <param name="contactPhotos">ContactPhoto objects to fetch.</param>
	/// <param name="attachments">Attachment objects to fetch.</param>
	public void fetchAttachments(Iterable<ContactPhoto> contactPhotos, Iterable<Attachment> attachments)
	{
		com.aspose.email.system.collections.generic.List<RequestAttachmentIdType> attachmentIds = new com.aspose.email.system.collections.generic.List<RequestAttachmentIdType> ();
		for (ContactPhoto contactPhoto : contactPhotos)
		{
			if (contactPhoto == null)
				continue;

			RequestAttachmentIdType attachmentId = new RequestAttachmentIdType();
			attachmentId.setId(contactPhoto.getId().getEWSId());
			attachmentIds.addItem(attachmentId);
		}
		for (Attachment attachment : attachments)
		{
			if (attachment == null)
				continue;

			RequestAttachmentIdType attachmentId = new RequestAttachmentIdType();
			attachmentId.setId(attachment.getObjectIdentifier().getEWSId());
			attachmentIds.addItem(attachmentId);
		}

		RequestAttachmentIdType[] attachmentIdArray = (RequestAttachmentIdType[])attachmentIds.toArray(new RequestAttachmentIdType[0]);
		if (attachmentIdArray.length < 1)
			return;

		Dictionary<String, Attachment> fetchedAttachments = fetchAttachmentsById(attachmentIdArray, false);
		for (KeyValuePair<String, Attachment> fetchedAttachment : fetchedAttachments)
		{
			for (ContactPhoto contactPhoto : contactPhotos)
			{
				if (StringHelper.isEqual(fetchedAttachment.getKey(), contactPhoto.getId().getEWSId()))
					contactPhoto.setData(((MemoryStream)fetchedAttachment.getValue().getStream()).toArray());
			}

			for (Attachment attachment : attachments)
			{
				if (StringHelper.isEqual(fetchedAttachment.getKey(), attachment.getObjectIdentifier().getEWSId()))
					attachment.replaceContentStream(fetchedAttachment.getValue().getStream());
			}

		}
	}

	/// Fetch the content of Attachments and ContactPhotos.
	/// </summary>
	/// <param name="contactPhotos">ContactPhoto objects to fetch.</param>
	/// <param name="attachments">Attachment objects to fetch.</param>
	public void fetchMapiAttachments(Iterable<ContactPhoto> contactPhotos, Iterable<MapiAttachment> attachments)
	{
		com.aspose.email.system.collections.generic.List<RequestAttachmentIdType> attachmentIds = new com.aspose.email.system.collections.generic.List<RequestAttachmentIdType> ();
		for (ContactPhoto contactPhoto : contactPhotos)
		{
			if (contactPhoto == null)
				continue;

			RequestAttachmentIdType attachmentId = new RequestAttachmentIdType();
			attachmentId.setId(contactPhoto.getId().getEWSId());
			attachmentIds.addItem(attachmentId);
		}
		for (MapiAttachment attachment : attachments)
		{
			if (attachment == null)
				continue;

			RequestAttachmentIdType attachmentId = new RequestAttachmentIdType();
			attachmentId.setId(attachment.getItemId());
			attachmentIds.addItem(attachmentId);
		}

		RequestAttachmentIdType[] attachmentIdArray = (RequestAttachmentIdType[])attachmentIds.toArray(new RequestAttachmentIdType[0]);
		if (attachmentIdArray.length < 1)
			return;

		Dictionary<String, Attachment> fetchedAttachments = fetchAttachmentsById(attachmentIdArray, false);
		for (KeyValuePair<String, Attachment> fetchedAttachment : fetchedAttachments)
		{
			for (ContactPhoto contactPhoto : contactPhotos)
			{
				if (StringHelper.isEqual(fetchedAttachment.getKey(), contactPhoto.getId().getEWSId()))
					contactPhoto.setData(((MemoryStream)fetchedAttachment.getValue().getStream()).toArray());
			}

			for (MapiAttachment attachment : attachments)
			{
				if (StringHelper.isEqual(fetchedAttachment.getKey(), attachment.getItemId()))
				{
					// copy the fetched content stream through a pooled buffer
					byte[] buffer = getBufferPool().rent(1024 * 1024);
					try
					{
						MemoryStream ms = new MemoryStream();
						int bytes;
						while ((bytes = fetchedAttachment.getValue().getStream().read(buffer, 0, buffer.length)) > 0)
							ms.write(buffer, 0, bytes);

						attachment.setBinaryData(ms.toArray());
					}
					finally 
					{
						getBufferPool().return_(buffer);
					}
				}
			}
		}
	}

	/// Mail-enabled a public folder.
	/// </summary>
	/// <param name="folderUri">URI of public folder to modify.</param>
	public void mailEnablePublicFolder(String folderUri)
	{
		setMailEnabled(folderUri, true);
	}

	/// Mail-disables a public folder.
	/// </summary>
	/// <param name="folderUri">URI of public folder to modify.</param>
	public void mailDisablePublicFolder(String folderUri)
	{
		setMailEnabled(folderUri, false);
	}

	/// Sets the "mail enabled" property of a public folder.
	/// </summary>
	/// <param name="folderUri">URI of public folder to modify.</param>
	/// <param name="enabled">New value of the "mail enabled" property.</param>
	private void setMailEnabled(String folderUri, boolean enabled)
	{
		if (StringHelper.isNullOrEmpty(folderUri))
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));

		PathToExtendedFieldType setFieldUri = new PathToExtendedFieldType();
		setFieldUri.setPropertyTag(ResourceStringDecoder.decode(new byte[]{}));
		setFieldUri.setPropertyType(MapiPropertyTypeType.BOOLEAN);

		ExtendedPropertyType setProperty = new ExtendedPropertyType();
		setProperty.setExtendedFieldURI(setFieldUri);
		setProperty.setItem(enabled ? "1" : "0");

		FolderType setFolderData = new FolderType();
		setFolderData.setExtendedProperty(new ExtendedPropertyType[]{setProperty});

		SetFolderFieldType setField = new SetFolderFieldType();
		setField.setItem(setFieldUri);
		setField.setItem1(setFolderData);

		PathToExtendedFieldType updateFieldUri = new PathToExtendedFieldType();
		updateFieldUri.setPropertyTag(ResourceStringDecoder.decode(new byte[]{}));
		updateFieldUri.setPropertyType(MapiPropertyTypeType.BOOLEAN);

		ExtendedPropertyType updateProperty = new ExtendedPropertyType();
		updateProperty.setExtendedFieldURI(updateFieldUri);
		updateProperty.setItem(enabled ? "1" : "0");

		FolderType updateFolderData = new FolderType();
		updateFolderData.setExtendedProperty(new ExtendedPropertyType[]{updateProperty});

		SetFolderFieldType updateField = new SetFolderFieldType();
		updateField.setItem(updateFieldUri);
		updateField.setItem1(updateFolderData);

		FolderChangeType folderChange = new FolderChangeType();
		folderChange.setItem(toFolderId(folderUri));
		folderChange.setUpdates(new FolderChangeDescriptionType[]{updateField, setField});

		UpdateFolderType updateRequest = new UpdateFolderType();
		updateRequest.setFolderChanges(new FolderChangeType[]{folderChange});

		UpdateFolderResponseType updateResponse = createServiceBinding().updateFolder(updateRequest);
		if (updateResponse.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(updateResponse.getResponseMessages().getItems().get(0).getResponseCode()), updateResponse.getResponseMessages().getItems().get(0).getMessageText()}));
		}
	}

	/// Gets information about a Folder.
	/// </summary>
	/// <param name="folder">Folder URI.</param>
	/// <returns>ExchangeFolderInfo with information items from the Folder.</returns>
	public ExchangeFolderInfo getFolderInfo(String folder)
	{
		if (StringHelper.isNullOrEmpty(folder))
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));

		GetFolderType request = new GetFolderType();
		BaseFolderIdType[] folderIds = new BaseFolderIdType[1];
		if (!tryResolveFolderId(folder, folderIds))
		{
			ExchangeFolderInfoCollection results = findFolderInfos(getMailboxInfo().getRootUri(), folder);
			if (results.size() == 0)
			{
				throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
			}
			else
			{
				// return the first folder found
				return results.get_Item(0);
			}
		}

		request.setFolderIds(folderIds);
		request.setFolderShape(new FolderResponseShapeType());
		request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		request.getFolderShape().setAdditionalProperties(new BasePathToElementType[0]);
		request.getFolderShape().getAdditionalProperties().add(toPathToExtendedField(KnownPropertyList.MESSAGE_SIZE));

		GetFolderResponseType response = createServiceBinding().getFolder(request);
		if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(response.getResponseMessages().getItems().get(0).getResponseCode()), response.getResponseMessages().getItems().get(0).getMessageText()}));
		}

		FolderInfoResponseMessageType responseMessage = (FolderInfoResponseMessageType)response.getResponseMessages().getItems().get(0);
		return toExchangeFolderInfo(responseMessage.getFoldersArray()[0]);
	}

	/// Enable "service" impersonation for the selected user.
	/// </summary>
	/// <param name="valueType">User reference type.</param>
	/// <param name="value">User reference value.</param>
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
				throw new AsposeException(ResourceStringDecoder.decode(new byte[]{}));
		}

		setImpersonation(impersonation);
	}

	/// Disables "service" impersonation for the currently logged user.
	/// </summary>
	public void resetImpersonation()
	{
		setImpersonation((ExchangeImpersonationType) null);
	}

	/// Add an user to the Delegates collection. The current user must be granted the Delegate role.
	/// </summary>
	/// <param name="delegateSmtpAddress">Delegate E-Mail address.</param>
	/// <param name="permissionLevel">Delegate permission level.</param>
	/// <param name="mailbox">Mailbox E-Mail.</param>
	public void delegateAccess(String delegateSmtpAddress, int permissionLevel, String mailbox)
	{
		if (StringHelper.isNullOrEmpty(delegateSmtpAddress))
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));

		delegateAccess(new ExchangeDelegateUser(delegateSmtpAddress, permissionLevel), mailbox);
	}

	/// Add users to the Delegates collection. The current user must be granted the Delegate role.
	/// </summary>
	/// <param name="delegateUser">Delegate to add.</param>
	/// <param name="mailbox">Mailbox E-Mail.</param>
	public void delegateAccess(ExchangeDelegateUser delegateUser, String mailbox)
	{
		if (delegateUser == null)
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

		ExchangeDelegateUserCollection delegateUsers = new ExchangeDelegateUserCollection();
		delegateUsers.addItem(delegateUser);
		delegateAccess(delegateUsers, mailbox);
	}

	/// Add users to the Delegates collection. The current user must be granted the Delegate role.
	/// </summary>
	/// <param name="delegateUsers">Delegates to add.</param>
	/// <param name="mailbox">Mailbox E-Mail. Must not be null or empty.</param>
	public void delegateAccess(ExchangeDelegateUserCollection delegateUsers, String mailbox)
	{
		if (delegateUsers == null)
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

		if (StringHelper.isNullOrEmpty(mailbox))
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));

		if (delegateUsers.size() == 0)
			return;

		if (createServiceBinding().getRequestVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
			throw new ExchangeException(ResourceStringDecoder.decode(new byte[]{}));

		AddDelegateType addDelegateRequest = new AddDelegateType();
			{
				if (!StringHelper.isNullOrEmpty(mailbox))
				{
					addDelegateRequest.setMailbox(new EmailAddressType());
					addDelegateRequest.getMailbox().setEmailAddress(mailbox);
				}

				addDelegateRequest.setDelegateUsers(new DelegateUserType[delegateUsers.size()]);
				for (int i = 0; i < delegateUsers.size(); i++)
					addDelegateRequest.getDelegateUsers().add(toDelegateUser(delegateUsers.get_Item(i)));
			}

		AddDelegateResponseMessageType addDelegateResponse = this.createServiceBinding().addDelegate(addDelegateRequest);
		if (addDelegateResponse.getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(addDelegateResponse.getResponseCode()), addDelegateResponse.getMessageText()}));
		checkDelegateResponses(addDelegateResponse.getResponseMessagesArray(), addDelegateRequest.getDelegateUsersArray());
	}

	/**
	 Lists the delegates for the specified mailbox.
	 
	 @param mailbox The primary SMTP address, Id, or SID of the owner of the mailbox. 
	 Specifies the ID of the user's mailbox on the Microsoft Exchange Server computer. 
	 @return The collection of ExchangeDelegateUser containing information about delegates.
	*/
	public ExchangeDelegateUserCollection listDelegates(String mailbox)
	{
		if (StringHelper.isNullOrEmpty(mailbox))
		{
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}

		if (createServiceBinding().getRequestVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
		{
			throw new ExchangeException(ResourceStringDecoder.decode(new byte[]{}));
		}

		GetDelegateType request = new GetDelegateType();
		request.setIncludePermissions(true);
		if (!StringHelper.isNullOrEmpty(mailbox))
		{
			request.setMailbox(new EmailAddressType());
			request.getMailbox().setEmailAddress(mailbox);
		}

		GetDelegateResponseMessageType response = createServiceBinding().getDelegate(request);

		if (response.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(response.getResponseCode()), response.getMessageText()}));
		}

		ExchangeDelegateUserCollection users = new ExchangeDelegateUserCollection();
		if (response.getResponseMessages() != null && response.getResponseMessages().size() >= 0)
		{
			for (DelegateUserResponseMessageType user : response.getResponseMessagesArray())
			{
				if (user.getDelegateUser() != null)
				{
					users.addItem(toDelegateUser(user.getDelegateUser()));
				}
			}
		}

		return users;
	}

	/** <summary>
	 Transforms from <see cref="DelegateUserType"/> to <see cref="ExchangeDelegateUser"/>.
	 </summary>
	 @param serviceUser A <see cref="DelegateUserType"/> defining delegate user.
	 @return An instance of <see cref="ExchangeDelegateUser"/>.
	 @throws AsposeArgumentNullException
	 serviceUser parameter is null.
	*/
	private ExchangeDelegateUser toDelegateUser(DelegateUserType serviceUser)
	{
		if (serviceUser == null)
		{
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		ExchangeDelegateUser user = new ExchangeDelegateUser();

		if (serviceUser.getUserId() != null)
		{
			user.setUserInfo(toExchangeFolderUserInfo(serviceUser.getUserId()));
		}

		if (serviceUser.getDelegatePermissions() != null)
		{
			user.setFolderPermissions(toDelegatePermissions(serviceUser.getDelegatePermissions()));
		}

		// option bit 1: receive copies of meeting messages
		if (serviceUser.getReceiveCopiesOfMeetingMessagesSpecified() && serviceUser.getReceiveCopiesOfMeetingMessages())
		{
			user.setOptions(user.getOptions() | 1);
		}

		// option bit 2: view private items
		if (serviceUser.getViewPrivateItemsSpecified() && serviceUser.getViewPrivateItems())
		{
			user.setOptions(user.getOptions() | 2);
		}

		return user;
	}

	/** <summary>
	 Transforms from <see cref="DelegatePermissionsType"/> to <see cref="ExchangeDelegatePermissions"/>.
	 </summary>
	 @param serviceFolderPermissions A <see cref="DelegatePermissionsType"/> defining delegate permissions.
	 @return An instance of <see cref="ExchangeDelegatePermissions"/>.
	 @throws AsposeArgumentNullException
	 serviceFolderPermissions parameter is null.
	*/
	private ExchangeDelegatePermissions toDelegatePermissions(DelegatePermissionsType serviceFolderPermissions)
	{
		if (serviceFolderPermissions == null)
		{
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		ExchangeDelegatePermissions folderPermissions = new ExchangeDelegatePermissions();

		if (serviceFolderPermissions.getCalendarFolderPermissionLevelSpecified())
		{
			folderPermissions.setCalendarFolderPermissionLevel(toPermissionLevel(serviceFolderPermissions.getCalendarFolderPermissionLevel()));
		}

		if (serviceFolderPermissions.getContactsFolderPermissionLevelSpecified())
		{
			folderPermissions.setContactsFolderPermissionLevel(toPermissionLevel(serviceFolderPermissions.getContactsFolderPermissionLevel()));
		}

		if (serviceFolderPermissions.getInboxFolderPermissionLevelSpecified())
		{
			folderPermissions.setInboxFolderPermissionLevel(toPermissionLevel(serviceFolderPermissions.getInboxFolderPermissionLevel()));
		}

		if (serviceFolderPermissions.getJournalFolderPermissionLevelSpecified())
		{
			folderPermissions.setJournalFolderPermissionLevel(toPermissionLevel(serviceFolderPermissions.getJournalFolderPermissionLevel()));
		}

		if (serviceFolderPermissions.getNotesFolderPermissionLevelSpecified())
		{
			folderPermissions.setNotesFolderPermissionLevel(toPermissionLevel(serviceFolderPermissions.getNotesFolderPermissionLevel()));
		}

		if (serviceFolderPermissions.getTasksFolderPermissionLevelSpecified())
		{
			folderPermissions.setTasksFolderPermissionLevel(toPermissionLevel(serviceFolderPermissions.getTasksFolderPermissionLevel()));
		}

		return folderPermissions;
	}

	/** <summary>
	 Transforms from <see cref="DelegateFolderPermissionLevelType"/> to integer value.
	 </summary>
	 @param permissions A <see cref="DelegateFolderPermissionLevelType"/> defining delegate permissions.
	 @return The integer permission level.
	 @throws AsposeException
	 Permission level is not supported.
	*/
	private int toPermissionLevel(DelegateFolderPermissionLevelType permissions)
	{
		switch (permissions)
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
				throw new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(permissions)}));
		}
	}

	/**
	 Updates the delegates for the specified mailbox.
	 
	 @param delegateUser A delegate user to add or update.
	 @param mailbox The primary SMTP address, Id, or SID of the owner of the mailbox. 
	 Specifies the ID of the user's mailbox on the Microsoft Exchange Server computer. 
	*/
	public void updateDelegate(ExchangeDelegateUser delegateUser, String mailbox)
	{
		if (delegateUser == null)
		{
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		ExchangeDelegateUserCollection users = new ExchangeDelegateUserCollection();
		users.addItem(delegateUser);

		updateDelegates(users, mailbox);
	}

	/**
	 Updates the delegates for the specified mailbox.
	 
	 @param delegateUsers A collection of delegate users.
	 @param mailbox The primary SMTP address, Id, or SID of the owner of the mailbox. 
	 Specifies the ID of the user's mailbox on the Microsoft Exchange Server computer. 
	*/
	public void updateDelegates(ExchangeDelegateUserCollection delegateUsers, String mailbox)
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
			return;
		}

		if (createServiceBinding().getRequestVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
		{
			throw new ExchangeException(ResourceStringDecoder.decode(new byte[]{}));
		}

		UpdateDelegateType request = new UpdateDelegateType();
		if (!StringHelper.isNullOrEmpty(mailbox))
		{
			request.setMailbox(new EmailAddressType());
			request.getMailbox().setEmailAddress(mailbox);
		}

		request.setDelegateUsers(new DelegateUserType[delegateUsers.size()]);

		for (int i = 0; i < delegateUsers.size(); i++)
		{
			request.getDelegateUsers().add(fromDelegateUser(delegateUsers.get_Item(i)));
		}

		UpdateDelegateResponseMessageType response = createServiceBinding().updateDelegate(request);
		if (response.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(response.getResponseCode()), response.getMessageText()}));
		}

		checkDelegateResponses(response.getResponseMessagesArray(), request.getDelegateUsersArray());
	}

	/** <summary>
	 Handles delegate responses
	 </summary>
	 @param responses An array of <see cref="DelegateUserResponseMessageType"/> defining user responses.
	 @param delegateUsers An array of <see cref="DelegateUserType"/> defining delgate users.
	 @throws ExchangeException
	 There are erroneous user responses.
	*/
	private void checkDelegateResponses(DelegateUserResponseMessageType[] responses, DelegateUserType[] delegateUsers)
	{
		int i;
		MessageBuilder errorResponse = new MessageBuilder();
		if (responses != null && responses.length > 0)
		{
			for (i = 0; i < responses.length; i++)
			{
				DelegateUserResponseMessageType resp = responses[i];
				if (resp.getResponseClass() == ResponseClassType.ERROR)
				{
					DelegateUserType user = resp.getDelegateUser();
					if (user == null)
					{
						user = delegateUsers[i];
					}
					String userId;
					if (!StringHelper.isNullOrEmpty(user.getUserId().getPrimarySmtpAddress()))
					{
						userId = user.getUserId().getPrimarySmtpAddress();
					}
					else if (!StringHelper.isNullOrEmpty(user.getUserId().getDisplayName()))
					{
						userId = user.getUserId().getDisplayName();
					}
					else if (!StringHelper.isNullOrEmpty(user.getUserId().getSID()))
					{
						userId = user.getUserId().getSID();
					}
					else if (user.getUserId().getDistinguishedUserSpecified())
					{
						userId = user.getUserId().getDistinguishedUser().value();
					}
					else
					{
						userId = StringHelper.EMPTY;
					}

					errorResponse.append(ResourceStringDecoder.decode(new byte[]{}), new Object[]{userId, TypeCaster.box(i)});
					errorResponse.append(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(resp.getResponseCode()), resp.getMessageText()});
				}
			}
		}

		if (errorResponse.length() > 0)
		{
			throw new ExchangeException(errorResponse.toString());
		}
	}

	/** <summary>
	 Transforms from <see cref="ExchangeDelegateUser"/> to <see cref="DelegateUserType"/>.
	 </summary>
	 @param delegateUser A <see cref="ExchangeDelegateUser"/> defining delegate user.
	 @return An instance of <see cref="DelegateUserType"/>.
	*/
	private DelegateUserType fromDelegateUser(ExchangeDelegateUser delegateUser)
	{
		DelegateUserType user = new DelegateUserType();

		user.setUserId((delegateUser.getUserInfo() == null) ? null : toUserIdType(delegateUser.getUserInfo()));
		user.setDelegatePermissions((delegateUser.getFolderPermissions() == null) ? null : fromDelegatePermissions(delegateUser.getFolderPermissions()));

		user.setReceiveCopiesOfMeetingMessages((delegateUser.getOptions() & 1) == 1);
		user.setViewPrivateItems((delegateUser.getOptions() & 2) == 2);

		return user;
	}

	/** <summary>
	 Transforms from <see cref="ExchangeDelegatePermissions"/> to <see cref="DelegatePermissionsType"/>.
	 </summary>
	 @param folderPermissions An <see cref="ExchangeDelegatePermissions"/> defining delegate permissions.
	 @return An instance of<see cref="DelegatePermissionsType"/>, or null if no permission level is set.
	*/
	private DelegatePermissionsType fromDelegatePermissions(ExchangeDelegatePermissions folderPermissions)
	{
		if (folderPermissions.getCalendarFolderPermissionLevel() == -1 && folderPermissions.getContactsFolderPermissionLevel() == -1 && folderPermissions.getInboxFolderPermissionLevel() == -1 && folderPermissions.getJournalFolderPermissionLevel() == -1 && folderPermissions.getNotesFolderPermissionLevel() == -1 && folderPermissions.getTasksFolderPermissionLevel() == -1)
		{
			return null;
		}

		else
		{
			DelegatePermissionsType permissions = new DelegatePermissionsType();
			if (folderPermissions.getCalendarFolderPermissionLevel() != -1)
			{
				permissions.setCalendarFolderPermissionLevel(toPermissionLevelType(folderPermissions.getCalendarFolderPermissionLevel()));
			}
			if (folderPermissions.getContactsFolderPermissionLevel() != -1)
			{
				permissions.setContactsFolderPermissionLevel(toPermissionLevelType(folderPermissions.getContactsFolderPermissionLevel()));
			}
			if (folderPermissions.getInboxFolderPermissionLevel() != -1)
			{
				permissions.setInboxFolderPermissionLevel(toPermissionLevelType(folderPermissions.getInboxFolderPermissionLevel()));
			}
			if (folderPermissions.getJournalFolderPermissionLevel() != -1)
			{
				permissions.setJournalFolderPermissionLevel(toPermissionLevelType(folderPermissions.getJournalFolderPermissionLevel()));
			}
			if (folderPermissions.getNotesFolderPermissionLevel() != -1)
			{
				permissions.setNotesFolderPermissionLevel(toPermissionLevelType(folderPermissions.getNotesFolderPermissionLevel()));
			}
			if (folderPermissions.getTasksFolderPermissionLevel() != -1)
			{
				permissions.setTasksFolderPermissionLevel(toPermissionLevelType(folderPermissions.getTasksFolderPermissionLevel()));
			}

			return permissions;
		}
	}

	/** <summary>
	 Transforms from integer to <see cref="DelegateFolderPermissionLevelType"/>.
	 </summary>
	 @param permisionLevel An integer value defining permisson level.
	 @return An instance of <see cref="DelegateFolderPermissionLevelType"/>.
	 @throws AsposeException
	 Unsupported permission level.
	*/
	private DelegateFolderPermissionLevelType toPermissionLevelType(int permisionLevel)
	{
		switch (permisionLevel)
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
			default:
				throw new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(permisionLevel)}));
		}
	}

	/**
	 Closes mailbox access for a delegate.
	 
	 @param delegateSmtpAddress Delegate primary SMTP address.
	 @param mailbox The primary SMTP address, Id, or SID of the owner of the mailbox. 
	 Specifies the ID of the user's mailbox on the Microsoft Exchange Server computer. 
	*/
	public void closeAccess(String delegateSmtpAddress, String mailbox)
	{
		if (StringHelper.isNullOrEmpty(delegateSmtpAddress))
		{
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}

		ExchangeFolderUserInfo userInfo = new ExchangeFolderUserInfo();
		userInfo.setPrimarySmtpAddress(delegateSmtpAddress);

		closeAccess(userInfo, mailbox);
	}

	/**
	 Closes mailbox access for a delegate.
	 
	 @param userInfo The <see cref="ExchangeFolderUserInfo"/> defining a delegate.
	 @param mailbox The primary SMTP address, Id, or SID of the owner of the mailbox. 
	 Specifies the ID of the user's mailbox on the Microsoft Exchange Server computer. 
	*/
	public void closeAccess(ExchangeFolderUserInfo userInfo, String mailbox)
	{
		if (userInfo == null)
		{
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		ExchangeDelegateUser user = new ExchangeDelegateUser();
		user.setUserInfo(userInfo);

		closeAccess(user, mailbox);
	}

	/**
	 Closes mailbox access for a delegate.
	 
	 @param delegateUser Delegate user information.
	 @param mailbox The primary SMTP address, Id, or SID of the owner of the mailbox. 
	 Specifies the ID of the user's mailbox on the Microsoft Exchange Server computer. 
	*/
	public void closeAccess(ExchangeDelegateUser delegateUser, String mailbox)
	{
		if (delegateUser == null)
		{
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		ExchangeDelegateUserCollection users = new ExchangeDelegateUserCollection();
		users.addItem(delegateUser);

		closeAccess(users, mailbox);
	}

	/**
	 Closes access to mailbox for delegates.
	 
	 @param delegateUsers The collection of <see cref="ExchangeDelegateUser"/>[s] defining delegate information.
	 @param mailbox The primary SMTP address, Id, or SID of the owner of the mailbox. 
	 Specifies the ID of the user's mailbox on the Microsoft Exchange Server computer. 
	*/
	public void closeAccess(ExchangeDelegateUserCollection delegateUsers, String mailbox)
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
			return;
		}

		if (createServiceBinding().getRequestVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
		{
			throw new ExchangeException(ResourceStringDecoder.decode(new byte[]{}));
		}

		RemoveDelegateType request = new RemoveDelegateType();
		if (!StringHelper.isNullOrEmpty(mailbox))
		{
			request.setMailbox(new EmailAddressType());
			request.getMailbox().setEmailAddress(mailbox);
		}

		request.setUserIds(new UserIdType[delegateUsers.size()]);

		for (int i = 0; i < delegateUsers.size(); i++)
		{
			request.getUserIds().add(toUserIdType(delegateUsers.get_Item(i).getUserInfo()));
		}

		RemoveDelegateResponseMessageType response = createServiceBinding().removeDelegate(request);
		if (response.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(response.getResponseCode()), response.getMessageText()}));
		}
	}

	/**
	 Backups specified folders to a pst file.
	 
	 @param folders List of folders to backup.
	 @param fileName Output pst file path.
	 @param options Backup options.
	*/
	public void backup(ExchangeFolderInfoCollection folders, String fileName, int options)
	{
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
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
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		if (storage == null)
		{
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		if (folders.size() == 0)
		{
			return;
		}
		Iterator iterator = folders.iterator();
		while (iterator.hasNext())
		{
			exportFolder((ExchangeFolderInfo) iterator.next(), storage, null, options);
		}
	}

	/**
	 Backups specified folders to a pst file.
	 
	 @param folders The folders to backup.
	 @param stream The output stream.
	 @param options Backup options.
	*/
	public void backup(ExchangeFolderInfoCollection folders, OutputStream stream, int options)
	{
		SaveDispatcher.dispatch(new SaveAction(stream)
				{
					@Override
					public void execute(Stream s)
					{
						EwsFolderClientBase.this.exportFolders(folders, s, options);
					}
				});
	}

	protected String name;

protected boolean flag;

protected String value;

	protected Dictionary<String, String> properties = new Dictionary<>();

	public void exportFolders(ExchangeFolderInfoCollection folders, Stream output, int options)
	{
		if (folders == null)
		{
			throw new AsposeArgumentNullException(zbmn.a(new byte[]{}));
		}
		if (output == null)
		{
			throw new AsposeArgumentNullException(zbmn.a(new byte[]{}));
		}
		if (!output.canWrite())
		{
			throw new NotSupportedException(zbmn.a(new byte[]{}));
		}

		PersonalStorage pst = PersonalStorage.create(output, 0);
		try
		{
			backupFolders(folders, pst, options);
		}
		finally
		{
			if (pst != null)
				pst.dispose(); //Dispose it.
		}

	}

	private void exportFolder(ExchangeFolderInfo folder, PersonalStorage output, FolderInfo parent, int options)
	{
		if (folder == null)
		{
			throw new AsposeArgumentNullException(zbmn.a(new byte[]{}));
		}
		if (output == null)
		{
			throw new AsposeArgumentNullException(zbmn.a(new byte[]{}));
		}

		ExchangeFolderInfo currentFolder;
		FolderInfo currentFolderInfo = null;
		StringCollection folderNames = new StringCollection();
		if (parent != null)
		{
			currentFolderInfo = parent.getSubFolder(folder.getDisplayName());
			if (currentFolderInfo == null)
				currentFolderInfo = parent.addSubFolder(folder.getDisplayName());
		}
		else
		{
			folderNames.addItem(folder.getDisplayName());//add leaf folder name

			currentFolder = folder;
			String rootUri = getMailboxInfo().getRootUri();

			while (true)
			{
				if (!StringHelper.isNullOrEmpty(currentFolder.getParentUri()))
				{
					String previousUri = currentFolder.getParentUri();
					currentFolder = getFolderInfo(currentFolder.getParentUri());
					if (StringHelper.equals(rootUri, currentFolder.getUri()) ||
							StringHelper.equals(currentFolder.getUri(), currentFolder.getParentUri()) ||
							StringHelper.equals(previousUri, currentFolder.getParentUri())
							)
						break;
					folderNames.addItem(currentFolder.getDisplayName());
				}
				else
				{
					break;
				}
			}

			// now that we have all the folder names, create the parent ones.
			FolderInfo fi = output.getRootFolder();
			for (int i = folderNames.size() - 1; i >= 0; i--)
			{
				FolderInfo newFolderInfo = fi.getSubFolder(folderNames.get_Item(i));
				if (newFolderInfo == null)
					newFolderInfo = fi.addSubFolder(folderNames.get_Item(i));
				fi = newFolderInfo;
			}
			currentFolderInfo = fi;
		}

		final int MAX_FETCH = 100;
		ExchangeMessagePageInfo results =
				listMessagesByPage(folder.getUri(), MAX_FETCH);
		while (true)
		{
			if (results.getItems() != null && results.getItems().size() > 0)
			{
				//Process the results.
				for (MailMessage msg : fetchMessagesByInfo(results.getItems()))
				{
					currentFolderInfo.addMessage(MapiMessage.fromMailMessage(msg, MapiConversionOptions.getUnicodeFormat()));
				}
			}
			if (results.getLastPage()) break;

			results = listMessagesByPage(folder.getUri(), MAX_FETCH, results.getPageOffset() + 1);
		}

		if ((options & 1) == 1)
		{
			// if options specifies recursive search then backup all subfolders
			for (ExchangeFolderInfo efi : listSubFolders(folder.getUri()))
			{
				exportFolder(efi, output, currentFolderInfo, options);
			}
		}
	}

	public boolean folderExists(String parentFolderUri, String folderName, ExchangeFolderInfo[] folder)
	{
		if (StringHelper.isNullOrEmpty(parentFolderUri))
			throw new AsposeArgumentException(zbmn.a(new byte[]{}));
		if (StringHelper.isNullOrEmpty(folderName))
			throw new AsposeArgumentException(zbmn.a(new byte[]{}));

		ExchangeFolderInfoCollection folders = findFoldersByName(parentFolderUri, folderName);
		folder[0] = folders.size() == 0 ? null : folders.get_Item(0);
		return folders.size() > 0;
	}

	/***
	 * Restores the exchange server folders.
	 * @param pst The PST to restore from
	 * @param settings Decides which folders are restored and how; default settings are used when null
	 */
	public void restore(PersonalStorage pst, RestoreSettings settings)
	{
		if (pst == null)
			throw new AsposeArgumentNullException(zbmn.a(new byte[]{}));

		if (settings == null) settings = new RestoreSettings();

		if (settings.getFolders() != null)
		{
			//restore only specified folders
			for (ExchangeFolderInfo folder : settings.getFolders())
			{
				restoreFolder(pst, folder, settings.getOptions(), settings.getBeforeItemCallback());
			}
		}
		else
		{
			//restore all top level folders
			for (FolderInfo folder : pst.getRootFolder().getSubFolders())
			{
				if (StringHelper.equals(folder.getDisplayName(), zbmn.a(new byte[]{}),
						(short) 5))
					continue;
				restoreToFolderUri(pst, folder, getMailboxInfo().getRootUri(),
						settings.getOptions(), settings.getBeforeItemCallback());
			}
		}
	}

	private void restoreFolder(PersonalStorage pst, ExchangeFolderInfo folder, int options, BeforeItemCallback callback)
	{
		if (pst == null)
			throw new AsposeArgumentNullException(zbmn.a(new byte[]{}));

		FolderInfo fi;
		StringCollection folderNames = new StringCollection();

		folderNames.addItem(folder.getDisplayName());

		ExchangeFolderInfo currentFolder = folder;
		String rootUri = getMailboxInfo().getRootUri();

		while (true)
		{
			if (!StringHelper.isNullOrEmpty(currentFolder.getParentUri()))
			{
				currentFolder = getFolderInfo(currentFolder.getParentUri());
				if (StringHelper.equals(rootUri, currentFolder.getUri())) break;
				folderNames.addItem(currentFolder.getDisplayName());
			}
			else
			{
				break;
			}
		}

		fi = pst.getRootFolder();
		for (int i = folderNames.size() - 1; i >= 0; i--)
		{
			fi = fi.getSubFolder(folderNames.get_Item(i));
			if (fi == null) return;//specified folder doesn't exist in the PST.
		}
		restoreFolderContents(pst, fi, folder, options, false, callback);
	}

	private void restoreToFolderUri(PersonalStorage pst, FolderInfo folder,
									String parentUri, int options, BeforeItemCallback callback)
	{
		if (pst == null)
			throw new AsposeArgumentNullException(zbmn.a(new byte[]{}));
		if (folder == null)
			throw new AsposeArgumentNullException(zbmn.a(new byte[]{}));

		ExchangeFolderInfo[] outFolder = new ExchangeFolderInfo[]{null};
		boolean isSearched = folderExists(parentUri, folder.getDisplayName(), outFolder);

		ExchangeFolderInfo futureFolder = outFolder[0];
		if (!isSearched)
		{//Create it.
			createFolder(parentUri, folder.getDisplayName());
			folderExists(parentUri, folder.getDisplayName(), outFolder);
			futureFolder = outFolder[0];
		}
		//we have futureFolder
		restoreFolderContents(pst, folder, futureFolder, options, true, callback);
	}

	private void restoreFolderContents(PersonalStorage pst, FolderInfo sourceFolder, ExchangeFolderInfo futureFolder,
									   int options, boolean recursive, BeforeItemCallback callback)
	{
		if (pst == null)
			throw new AsposeArgumentNullException(zbmn.a(new byte[]{}));
		if (sourceFolder == null)
			throw new AsposeArgumentNullException(zbmn.a(new byte[]{}));

		if (callback != null)
		{
			callback.invoke(new ItemCallbackArgs(sourceFolder));
		}

		FolderInfoCollection subFolders = sourceFolder.getSubFolders();
		if ((options & 2) == 2)
		{//delete missing folders
			deleteMissingFolders(subFolders, listSubFolders(futureFolder.getUri()));
		}

		if (recursive || (options & 1) == 1)
		{
			//recursively restore subfolders
			for (FolderInfo subFolder : subFolders)
			{
				restoreToFolderUri(pst, subFolder, futureFolder.getUri(), options, callback);
			}
		}
		Iterable<MessageInfo> pstMessages = sourceFolder.getContents();
		Iterable<ExchangeMessageInfo> onlineMessages = listMessages(futureFolder.getUri());

		//check which messages from sourceFolder are present on the server
		//and add only those missing on the Exchange server
		for (MessageInfo sourceMsgInfo : pstMessages)
		{
			//try to find equivalent message on the server
			boolean exists = false;
			MapiMessage pstMessage = pst.extractMessage(sourceMsgInfo);//fetch it's counterpart data from the PST
			for (ExchangeMessageInfo msgInfo : onlineMessages)
			{
				if (StringHelper.equals(msgInfo.getSubject(), pstMessage.getSubject()))
				{
					if (DateTime.op_Equality(msgInfo.getDateTime().toUniversalTime(), pstMessage.hasBodyData().toUniversalTime())
							|| DateTime.op_Equality(msgInfo.getDateTime(), DateTime.MinValue)
							)
					{
						exists = true;
						break;
					}
				}
			}

			if (!exists)
			{
				MailConversionOptions convOpt = new MailConversionOptions();
				convOpt.setConvertAsTnef(true);
				MailMessage messageToAdd = pstMessage.toMailMessage(convOpt);
				if (callback != null)
					callback.invoke(new ItemCallbackArgs(messageToAdd));
				appendMessage(futureFolder.getUri(), messageToAdd);
			}
		}

		if ((options & 4) == 4)
		{//delete missing items
			com.aspose.email.system.collections.generic.List<String> urisToDelete = new com.aspose.email.system.collections.generic.List<String>();

			for (ExchangeMessageInfo msgInfo : onlineMessages)
			{

				boolean exists = false;
				for (MessageInfo pstMsgInfo : pstMessages)
				{
					MapiMessage pstMessage = pst.extractMessage(pstMsgInfo);

					if (StringHelper.equals(msgInfo.getSubject(), pstMessage.getSubject())
							&& (DateTime.op_Equality(msgInfo.getDateTime().toUniversalTime(), pstMessage.hasBodyData().toUniversalTime())
							|| DateTime.op_Equality(msgInfo.getDateTime(), DateTime.MinValue))
							)
					{
						exists = true;
						break;
					}
				}

				if (!exists) urisToDelete.addItem(msgInfo.getUniqueUri());
			}
			deleteItems(urisToDelete, DeletionOptions.getDefault());
		}
	}

	private void deleteMissingFolders(FolderInfoCollection pstSubfolders, ExchangeFolderInfoCollection onlineSubFolders)
	{
		ExchangeFolderInfoCollection foldersToDelete = new ExchangeFolderInfoCollection();
		for (ExchangeFolderInfo onlineSubFolder : onlineSubFolders)
		{

			boolean exists = false;
			for (FolderInfo pstSubFolder : pstSubfolders)
			{
				if (StringHelper.equals(onlineSubFolder.getDisplayName(), pstSubFolder.getDisplayName()))
				{
					exists = true;
					break;
				}
			}

			if (!exists) foldersToDelete.addItem(onlineSubFolder);
		}

		deleteFolders(foldersToDelete, true);
	}

	/// <summary>
	/// Determines the availability of a user or resource or group of resources and users within a specific time window.
	/// </summary>
	/// <param name="user">The email to check availability.</param>
	/// <param name="timeWindow">The time window within which the avialability of the user or resource is to be determined.</param>
	/// <returns>An <see cref="ExchangeUserAvailability"/> containing data about the availability of the user or resource. </returns>
	public ExchangeUserAvailability checkUserAvailability(String user, DateRange timeWindow)
	{
		if (StringHelper.isNullOrEmpty(user))
			throw new AsposeArgumentException("Parameter '{0}' is not specified", zbmn.a(new byte[]{}));

		StringCollection emails = new StringCollection();
		emails.addItem(user);
		return checkUserAvailability(emails, timeWindow).get_Item(0);
	}

	/// <summary>
	/// Determines the availability of a user or resource or group of resources and users within a specific time window.
	/// </summary>
	/// <param name="users">The list of email adresses to check availability.</param>
	/// <param name="timeWindow">The time window within which the avialability of the user or resource is to be determined.</param>
	/// <returns>An <see cref="ExchangeUserAvailability"/> object containing data about the availability of the user or resource. </returns>
	public ExchangeUserAvailabilityCollection checkUserAvailability(StringCollection users,
																	DateRange timeWindow)
	{
		if (users == null)
			throw new AsposeArgumentNullException(zbmn.a(new byte[]{}));
		if (timeWindow == null)
			throw new AsposeArgumentNullException(zbmn.a(new byte[]{}));

		if (users.size() == 0) return new ExchangeUserAvailabilityCollection();

		GetUserAvailabilityRequestType request =
				new GetUserAvailabilityRequestType();
		request.setMailboxDataArray(new MailboxData[users.size()]);

		for (int i = 0; i < users.size(); i++)
		{
			// add the request item
			MailboxData requestItem = new MailboxData();
			request.getMailboxDataArray().add(requestItem);
			requestItem.setEmail(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddress());
			requestItem.getEmail().setAddress(users.get_Item(i));
			requestItem.getEmail().setRoutingType(zbmn.a(new byte[]{}));
			requestItem.setAttendeeType(MeetingAttendeeType.ORGANIZER);
		}

		//populate the rest of the request
		request.setTimeZone(new SerializableTimeZone());
		request.getTimeZone().setDaylightTime(new SerializableTimeZoneTime());
		request.getTimeZone().getDaylightTime().setTime(zbmn.a(new byte[]{}));
		request.getTimeZone().getDaylightTime().setDayOfWeek(DayOfWeekType.SUNDAY);
		request.getTimeZone().setStandardTime(new SerializableTimeZoneTime());
		request.getTimeZone().getStandardTime().setTime(zbmn.a(new byte[]{}));
		request.getTimeZone().getStandardTime().setDayOfWeek(DayOfWeekType.SUNDAY);

		request.setFreeBusyViewOptions(new FreeBusyViewOptionsType());
		request.getFreeBusyViewOptions().setTimeWindow(toDuration(timeWindow));

		request.getFreeBusyViewOptions().getRequestedView().add(zbmn.a(new byte[]{}));

		SoapMessageProcessor smp = createServiceBinding();
		GetUserAvailabilityResponseType response = smp.sendRequest(request);

		if (response.getFreeBusyResponseArray() == null || response.getFreeBusyResponseArray().size() < 1)
		{
			throw new ExchangeException(zbmn.a(new byte[]{}));
		}

		com.aspose.email.internal.text.MessageBuilder sb = null;
		ExchangeUserAvailabilityCollection eu = new ExchangeUserAvailabilityCollection();

		for (int i = 0; i < response.getFreeBusyResponseArray().size(); i++)
		{
			FreeBusyResponseType resp = response.getFreeBusyResponseArray().getFreeBusyResponse().get(i);
			if (resp != null)
			{
				if (resp.getResponseMessage().getResponseClass() != ResponseClassType.SUCCESS)
				{
					if (sb == null) sb = new com.aspose.email.internal.text.MessageBuilder(zbmn.a(new byte[]{}));

					sb.append(zbmn.a(new byte[]{}), new Object[]{com.aspose.email.internal.conversion.TypeCaster.convert(resp.getResponseMessage().getResponseCode()), resp.getResponseMessage().getMessageText()});
				}
				else
				{
					ExchangeUserAvailability userAv = toUserAvailability(users.get_Item(i), resp.getFreeBusyView());
					eu.addItem(userAv);
				}
			}
		}

		if (sb != null) throw new ExchangeException(sb.toString());
		else
			return eu;
	}

	private ExchangeUserAvailability toUserAvailability(String email, FreeBusyView freeBusyView)
	{
		ExchangeUserAvailability userAvail = new ExchangeUserAvailability();
		if (StringHelper.isNullOrEmpty(email))
			throw new AsposeArgumentException("Parameter '{0}' is not specified", zbmn.a(new byte[]{}));

		if (freeBusyView == null)
			throw new AsposeArgumentNullException(zbmn.a(new byte[]{}));
		userAvail.setUser(email);
		// add calendar events
		if (freeBusyView.getCalendarEventArray() != null)
		{
			for (com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarEvent calEvent : freeBusyView.getCalendarEventArray().getCalendarEvent())
			{
				userAvail.getCalendarAppointments().addItem(toCalendarEvent(calEvent));
			}
		}
		if (freeBusyView.getWorkingHours() != null)
		{
			com.aspose.email.microsoft.schemas.exchange.services._2006.types.SerializableTimeZone tz =
					freeBusyView.getWorkingHours().getTimeZone();
			userAvail.setDstEndRule(new TimeZoneTransitionRule(
					tz.getStandardTime().getBias(),
					tz.getStandardTime().getTime(),
					tz.getStandardTime().getDayOrder(),
					tz.getStandardTime().getMonth(),
					tz.getStandardTime().getDayOfWeek().value(),
					tz.getStandardTime().getYear()
			));
			userAvail.setDstStartRule(new TimeZoneTransitionRule(
					tz.getDaylightTime().getBias(),
					tz.getDaylightTime().getTime(),
					tz.getDaylightTime().getDayOrder(),
					tz.getDaylightTime().getMonth(),
					tz.getDaylightTime().getDayOfWeek().value(),
					tz.getDaylightTime().getYear()
			));
			userAvail.setBias(tz.getBias());
			for (com.aspose.email.microsoft.schemas.exchange.services._2006.types.WorkingPeriod wp : freeBusyView.getWorkingHours().getWorkingPeriodArray().getWorkingPeriod())
			{
				TimeSpan start = TimeSpan.fromMinutes(wp.getStartTimeInMinutes()).Clone();
				TimeSpan end = TimeSpan.fromMinutes(wp.getEndTimeInMinutes()).Clone();
				for (com.aspose.email.microsoft.schemas.exchange.services._2006.types.DayOfWeekType dt : wp.getDayOfWeek())
				{
					String strDay = dt.value();
					// each case adds the matching working days (0 = Sunday ... 6 = Saturday)
					switch (dayOfWeekNames.indexOf(StringHelper.normalize(strDay)))
					{
						case 0:
							for (int i = 0; i <= 6; i++)
								userAvail.getWorkingHours().addItem(new ExchangeUserWorkingHours(i, start.Clone(), end.Clone()));
							break;
						case 1:
							userAvail.getWorkingHours().addItem(new ExchangeUserWorkingHours(5, start.Clone(), end.Clone()));
							break;
						case 2:
							userAvail.getWorkingHours().addItem(new ExchangeUserWorkingHours(1, start.Clone(), end.Clone()));
							break;
						case 3:
							userAvail.getWorkingHours().addItem(new ExchangeUserWorkingHours(6, start.Clone(), end.Clone()));
							break;
						case 4:
							userAvail.getWorkingHours().addItem(new ExchangeUserWorkingHours(0, start.Clone(), end.Clone()));
							break;
						case 5:
							userAvail.getWorkingHours().addItem(new ExchangeUserWorkingHours(4, start.Clone(), end.Clone()));
							break;
						case 6:
							userAvail.getWorkingHours().addItem(new ExchangeUserWorkingHours(2, start.Clone(), end.Clone()));
							break;
						case 7:
							userAvail.getWorkingHours().addItem(new ExchangeUserWorkingHours(3, start.Clone(), end.Clone()));
							break;
						case 8:
							for (int i = 1; i < 6; i++)
								userAvail.getWorkingHours().addItem(new ExchangeUserWorkingHours(i, start.Clone(), end.Clone()));
							break;
						case 9:
							userAvail.getWorkingHours().addItem(new ExchangeUserWorkingHours(6, start.Clone(), end.Clone()));
							userAvail.getWorkingHours().addItem(new ExchangeUserWorkingHours(0, start.Clone(), end.Clone()));
							break;
						default:
							break;
					}
				}

			}

		}
		return userAvail;
	}

	private ExchangeCalendarEvent toCalendarEvent(com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarEvent calEvent)
	{
		if (calEvent == null)
			throw new AsposeArgumentNullException(zbmn.a(new byte[]{}));
		ExchangeCalendarEvent ce = new ExchangeCalendarEvent();
		ce.setDuration(new DateRange());
		// the event times are marked as UTC (kind 1) and converted to local time
		ce.getDuration().setStart(DateTime.specifyKind(DateConverter2.toDateTime(calEvent.getStartTime()), 1L).toLocalTime().Clone());
		ce.getDuration().setEnd(DateTime.specifyKind(DateConverter2.toDateTime(calEvent.getEndTime()), 1L).toLocalTime().Clone());
		ce.setBusyType(toBusyType(calEvent.getBusyType()));
		if (calEvent.getCalendarEventDetails() != null)
		{
			ce.setSubject(calEvent.getCalendarEventDetails().getSubject());
			ce.setLocation(calEvent.getCalendarEventDetails().getLocation());
		}

		return ce;
	}

protected DisposableCache disposableCache = new DisposableCache(false);

protected ServerVersionInfo serverVersion;

    protected PermissionType toPermissionType(ExchangeFolderPermission permission)
	{
		PermissionType pt = new PermissionType();
		pt.setUserId(toUserIdType(permission.getUserInfo()));

		switch(permission.getPermissionLevel())
		{
			case 0:
				pt.setPermissionLevel(PermissionLevelType.NONE);
				return pt;
			case 5:
				pt.setPermissionLevel(PermissionLevelType.CONTRIBUTOR);
				return pt;
			case 3:
				pt.setPermissionLevel(PermissionLevelType.REVIEWER);
				return pt;
			case 15:
				pt.setPermissionLevel(PermissionLevelType.NONEDITING_AUTHOR);
				return pt;
			case 175:
				pt.setPermissionLevel(PermissionLevelType.PUBLISHING_AUTHOR);
				return pt;
			case 47:
				pt.setPermissionLevel(PermissionLevelType.AUTHOR);
				return pt;
			case 87:
				pt.setPermissionLevel(PermissionLevelType.EDITOR);
				return pt;
			case 215:
				pt.setPermissionLevel(PermissionLevelType.PUBLISHING_EDITOR);
				return pt;
			case 983:
				pt.setPermissionLevel(PermissionLevelType.OWNER);
				return pt;

			default:
				// It's custom:
				pt.setPermissionLevel(PermissionLevelType.CUSTOM);

				pt.setCanCreateItems(permission.canCreateItems());
				pt.setCanCreateSubFolders(permission.canCreateSubFolders());
				pt.setDeleteItems(intToPermissionAction(permission.getDeleteItems()));
				pt.setEditItems(intToPermissionAction(permission.getEditItems()));
				pt.setIsFolderContact(permission.isFolderContact());
				pt.setIsFolderOwner(permission.isFolderOwner());
				pt.setIsFolderVisible(permission.isFolderVisible());
				pt.setReadItems(intToReadAccess(permission.getReadItems()));
				return pt;
		}
	}

	private int permissionReadAccessToInt(PermissionReadAccessType read)
	{
		switch(read)
		{
			case FULL_DETAILS:
				return 1;
			case NONE:
				return 0;
			default:
				throw new AsposeException(ResourceStringDecoder.decode(new byte[] {}));
		}
	}

	private int permissionActionToInt(PermissionActionType action)
	{
		switch(action)
		{
			case ALL:
				return 2;
			case NONE:
				return 0;
			case OWNED:
				return 1;
			default:
				throw new AsposeException(ResourceStringDecoder.decode(new byte[] {}));
		}
	}

    private UserIdType toUserIdType(ExchangeFolderUserInfo userinfo)
	{
		UserIdType info = new UserIdType();

		// Set the distinguished user:
		switch(userinfo.getUserAccountType())
		{
			case 1:
			case 0:
				info.setDistinguishedUser(intToDistinguishedUser(userinfo.getUserAccountType()));
				break;
		}

		// Set other fields:
		if(!StringHelper.isNullOrEmpty(userinfo.getDisplayName()))
		{
			info.setDisplayName(userinfo.getDisplayName());
		}
		if(!StringHelper.isNullOrEmpty(userinfo.getPrimarySmtpAddress()))
		{
			info.setPrimarySmtpAddress(userinfo.getPrimarySmtpAddress());
		}
		if(!StringHelper.isNullOrEmpty(userinfo.getSid()))
		{
			info.setSID(userinfo.getSid());
		}
		return info;
	}

	private DistinguishedUserType intToDistinguishedUser(int distUser)
	{
		switch(distUser)
		{
			case 1:
				return DistinguishedUserType.ANONYMOUS;
			case 0:
				return DistinguishedUserType.DEFAULT;
			default:
				return DistinguishedUserType.DEFAULT;
		}
	}

    private int distinguishedUserToInt(DistinguishedUserType distUser)
	{
		switch(distUser)
		{
			case ANONYMOUS:
				return 1;
			case DEFAULT:
				return 0;
			default:
				return 0;
		}
	}

    private PermissionActionType intToPermissionAction(int action)
	{
		switch(action)
		{
			case 2:
				return PermissionActionType.ALL;
			case 0:
				return PermissionActionType.NONE;
			case 1:
				return PermissionActionType.OWNED;
			default:
				return PermissionActionType.NONE;
		}
	}

    private PermissionReadAccessType intToReadAccess(int read)
	{
		switch(read)
		{
			case 0:
				return PermissionReadAccessType.NONE;
			case 1:
				return PermissionReadAccessType.FULL_DETAILS;
			default:
				return PermissionReadAccessType.NONE;
		}
	}

	/**
	Converts the user id to folder user info.

	@param user The user.
	
	@returns The folder user info.
	*/
	private ExchangeFolderUserInfo toExchangeFolderUserInfo(UserIdType user)
	{
		if(user == null)
		{
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}

		ExchangeFolderUserInfo info = new ExchangeFolderUserInfo();

		// User:
		if(user.getDistinguishedUserSpecified())
		{
			info.setUserAccountType(distinguishedUserToInt(user.getDistinguishedUser()));
		}
		info.setSid(user.getSID());

		// Other fields:
		info.setPrimarySmtpAddress(user.getPrimarySmtpAddress());
		info.setDisplayName(user.getDisplayName());

		return info;
	}

	public ExchangeFolderPermission toExchangeFolderPermission(PermissionType permission)
	{
		if(permission == null) return null;

		ExchangeFolderUserInfo info =
			permission.getUserId() == null?
			new ExchangeFolderUserInfo() :
			toExchangeFolderUserInfo(permission.getUserId());

		ExchangeFolderPermission perm = new ExchangeFolderPermission(info);
		perm.setPermissionLevel(permissionLevelToInt(permission.getPermissionLevel()));

		if(permission.canCreateItemsSpecified())
		{
			perm.canCreateItems(permission.canCreateItems());
		}

		if(permission.canCreateSubFoldersSpecified())
		{
			perm.canCreateSubFolders(permission.canCreateSubFolders());
		}

		if(permission.getDeleteItemsSpecified())
		{
			perm.setDeleteItems(permissionActionToInt(permission.getDeleteItems()));
		}

		if(permission.getEditItemsSpecified())
		{
			perm.setEditItems(permissionActionToInt(permission.getEditItems()));
		}

		if(permission.isFolderContactSpecified())
		{
			perm.setFolderContact(permission.isFolderContact());
		}

		if(permission.isFolderOwnerSpecified())
		{
			perm.setFolderOwner(permission.isFolderOwner());
		}

		if(permission.isFolderVisibleSpecified())
		{
			perm.setFolderVisible(permission.isFolderVisible());
		}

		if(permission.getReadItemsSpecified())
		{
			perm.setReadItems(permissionReadAccessToInt(permission.getReadItems()));
		}

		return perm;
	}

	private int permissionLevelToInt(PermissionLevelType level)
	{
		switch(level)
		{
			case AUTHOR:
				return 47;
			case NONE:
				return 0;
			case NONEDITING_AUTHOR:
				return 15;
			case OWNER:
				return 983;
			case PUBLISHING_AUTHOR:
				return 175;
			case PUBLISHING_EDITOR:
				return 215;
			case REVIEWER:
				return 3;
			case CONTRIBUTOR:
				return 5;
			case EDITOR:
				return 87;
			case CUSTOM:
			default:
				return 1073741824;
		}
	}

	private int calendarReadAccessToInt(CalendarPermissionReadAccessType read)
	{
		switch(read)
		{
			case FULL_DETAILS:
				return 1;
			case NONE:
				return 0;
			case TIME_AND_SUBJECT_AND_LOCATION:
				return 4;
			case TIME_ONLY:
				return 2;
			default:
				throw new AsposeException(ResourceStringDecoder.decode(new byte[] {}));
		}
	}

	private ExchangeCalendarPermission toExchangeCalendarPermission(CalendarPermissionType permission)
	{
		if(permission == null) return null;

		ExchangeFolderUserInfo info =
			permission.getUserId() == null?
			new ExchangeFolderUserInfo() :
			toExchangeFolderUserInfo(permission.getUserId());

		ExchangeCalendarPermission perm = new ExchangeCalendarPermission(info);
		perm.setPermissionLevel(calendarPermissionLevelToInt(permission.getCalendarPermissionLevel()));

		// Same as the other counterparts:
		if(permission.canCreateItemsSpecified()) perm.canCreateItems(permission.canCreateItems());
		if(permission.canCreateSubFoldersSpecified()) perm.canCreateSubFolders(permission.canCreateSubFolders());
		if(permission.getDeleteItemsSpecified()) perm.setDeleteItems(permissionActionToInt(permission.getDeleteItems()));
		if(permission.getEditItemsSpecified()) perm.setEditItems(permissionActionToInt(permission.getEditItems()));
		if(permission.isFolderContactSpecified()) perm.setFolderContact(permission.isFolderContact());
		if(permission.isFolderOwnerSpecified()) perm.setFolderOwner(permission.isFolderOwner());
		if(permission.isFolderVisibleSpecified()) perm.setFolderVisible(permission.isFolderVisible());

		if(permission.getReadItemsSpecified()) perm.setReadItems(calendarReadAccessToInt(permission.getReadItems()));

		return perm;
	}

	/**
	 Converts the calendar permission level to int.

	 @param level The calendar permission level.
	
	@return The permission level value.
	 */
	private int calendarPermissionLevelToInt(CalendarPermissionLevelType level)
	{
		switch(level)
		{
			case AUTHOR:
				return 47;
			case NONE:
				return 0;
			case NONEDITING_AUTHOR:
				return 15;
			case OWNER:
				return 983;
			case PUBLISHING_AUTHOR:
				return 175;
			case PUBLISHING_EDITOR:
				return 215;
			case REVIEWER:
				return 3;
			case CONTRIBUTOR:
				return 5;
			case EDITOR:
				return 87;
			case FREE_BUSY_TIME_ONLY:
				return 1024;
			case FREE_BUSY_TIME_AND_SUBJECT_AND_LOCATION:
				return 2048;
			case CUSTOM:
			default:
				return 1073741824;
		}
	}

	private int legacyFreeBusyToInt(LegacyFreeBusyType type)
	{
		switch(type)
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
				throw new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { TypeCaster.box(type) }));

		}
	}

	private Duration toDuration(DateRange duration)
	{
		Duration manual = new Duration();
		manual.setStartTime(DateTimeXmlConverter.toXmlString(duration.getStart().toUniversalTime().Clone()));
		manual.setEndTime(DateTimeXmlConverter.toXmlString(duration.getEnd().toUniversalTime().Clone()));
		return manual;
	}

    @Override
    protected void dispose(boolean disposing)
    {
        releaseResources();
        disposableCache.close();

        super.dispose(disposing);
    }

    public ExchangePermissionCollection getFolderPermissions(String folderUrl)
	{
		if(StringHelper.isNullOrEmpty(folderUrl))
		{
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[] {}));
		}

		ExchangePermissionCollection permissions = new ExchangePermissionCollection();
       
		GetFolderType request = new GetFolderType();
		request.setFolderIds(new BaseFolderIdType[] { toFolderId(folderUrl) });
		request.setFolderShape(new FolderResponseShapeType());
		request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);

		GetFolderResponseType response = this.createServiceBinding().getFolder(request);

		if(((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
		{
			// Throw an exception if getting the folder failed:
			throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { TypeCaster.box(((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getMessageText() }));
		}

		// Start adding the permissions:
		FolderInfoResponseMessageType info = (FolderInfoResponseMessageType)response.getResponseMessages().getItems().get(0);

		if(info.getFolders() == null || info.getFolders().size() == 0)
		{
			// Return the result right away -- no permissions:
			return permissions;
		}
		else if(TypeCaster.isInstanceOf(info.getFolders().get(0), FolderType.class) || TypeCaster.isInstanceOf(info.getFolders().get(0), ContactsFolderType.class))
		{
			// This could be any other type of folder:
			PermissionSetType permSet = null;
			if(TypeCaster.isInstanceOf(info.getFolders().get(0), FolderType.class))
			{
				permSet = ((FolderType)info.getFolders().get(0)).getPermissionSet();
			}
			if(permSet == null && TypeCaster.isInstanceOf(info.getFolders().get(0), ContactsFolderType.class))
			{
				permSet = ((ContactsFolderType)info.getFolders().get(0)).getPermissionSet();
			}

			// Check if there are any:
			if(permSet == null || permSet.getPermissions() == null) return permissions;

			// Add each permission:
			for(PermissionType type : permSet.getPermissions().getPermission())
			{
				permissions.addItem(toExchangeFolderPermission(type));
			}
		}
		else if(TypeCaster.isInstanceOf(info.getFolders().get(0), CalendarFolderType.class))
		{
			// This is a calendar folder type:
			CalendarPermissionSetType permSet = TypeCaster.castOrNull(info.getFolders().get(0), CalendarFolderType.class).getPermissionSet();
			if(permSet == null || permSet.getCalendarPermissions() == null) return permissions;

			// Add each permission:
			for(CalendarPermissionType type : permSet.getCalendarPermissions().getCalendarPermission())
			{
				permissions.addItem(toExchangeCalendarPermission(type));
			}
		}       
		return permissions;
	}

	protected ExchangeFolderInfo toExchangeFolderInfo(BaseFolderType folder)
	{
		ExchangeFolderInfo info = new ExchangeFolderInfo();
		if(folder == null)
		{
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}
		if(folder.getFolderId() == null)
		{
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[] {}));
		}
		info.setDisplayName(folder.getDisplayName());
		info.setFolderType(folderClassToFolderType(folder.getFolderClass()));
		info.setFolderClass(folder.getFolderClass());
		info.setChildFolderCount(folder.getChildFolderCountEx().intValue());
		info.setTotalCount(folder.getTotalCountEx().intValue());
		info.setUri(toFolderUri(folder.getFolderId()));
		info.setParentUri(folder.getParentFolderId() != null ? toFolderUri(folder.getParentFolderId()) : StringHelper.EMPTY);

		// The unread count is only available on regular folders; -1 marks it as unknown:
		FolderType regularFolder = TypeCaster.castOrNull(folder, FolderType.class);
		if(regularFolder != null)
		{
			info.setUnreadCount(regularFolder.getUnreadCountSpecified() ? regularFolder.getUnreadCount().intValue() : -1);
		}

		if(folder.getExtendedProperty() != null)
		{
			for(ExtendedPropertyType property : folder.getExtendedProperty())
			{
				PropertyDescriptor descriptor = toPropertyDescriptor(property.getExtendedFieldURI());
				Object value = convertPropertyValue(descriptor, property.getItem(), folderName);
				if(PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.ATTRIBUTE_HIDDEN))
				{
					info.setHidden(Converter.toBoolean(value));
				}
				if(PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.MESSAGE_SIZE))
				{
					info.setSize(Converter.toInt64(value));
				}
			}
		}
		return info;
	}

	// Unified Messaging and time zone operations need Exchange 2010 or later:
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

	// Junk and mark-all operations need Exchange 2013 or later:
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

	public void markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUriEn, String[][] movedMessageIds, String[][] failedMessageIds, String[][] errorMessages)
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

	public void markAllItemsAsRead(String... folderIds)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
	}

protected String deletedItemsFolderId;

static final KnownPropertyList knownProperties = KnownPropertyList.getValues();

	/**
	 * Not available before Exchange 2013; always throws ExchangeException.
	 * 
	 * @param folderIds The list of folder Ids
	 */
	public void markAllItemsAsUnread(String... folderIds)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", getVersionInfo()));
	}

	/**
	 * Not available before Exchange 2013; always throws ExchangeException.
	 * 
	 * @param folderIds The list of folder Ids
	 */
	public void markAllItemsAsRead(Iterable<String> folderIds)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", getVersionInfo()));
	}

	/**
	 * Not available before Exchange 2013; always throws ExchangeException.
	 * 
	 * @param folderIds The list of folder Ids
	 */
	public void markAllItemsAsUnread(Iterable<String> folderIds)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", getVersionInfo()));
	}

	/**
	 * Not available before Exchange 2013; always throws ExchangeException.
	 */
	public void markAllItems(boolean read, String... folderIds)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", getVersionInfo()));
	}

	/**
	 * Not available before Exchange 2013; always throws ExchangeException.
	 */
	public void markAllItems(boolean read, boolean suppressReadReceipts, String... folderIds)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", getVersionInfo()));
	}

	/**
	 * Not available before Exchange 2013; always throws ExchangeException.
	 */
	public void markAllItems(boolean read, boolean suppressReadReceipts, Iterable<String> folderIds)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", getVersionInfo()));
	}

	private void sendMessageWithReference(SmartResponseType item, MailMessage msg, ExchangeMessageInfo reference, 
		String errorText)
	{
		msg.isDraft(false);

		SoapMessageProcessor binding = createServiceBinding();

		ExchangeItemRef refItem = (ExchangeItemRef)TypeCaster.cast(reference, ExchangeItemRef.class);
		item.setReferenceItemId(new ItemIdType());
		item.getReferenceItemId().setId(refItem.getUniqueUri());
		item.getReferenceItemId().setChangeKey(refItem.getChangeKey());

		item.setNewBodyContent(new BodyType());
		item.getNewBodyContent().setBodyType(msg.isBodyHtml() ? BodyTypeType.HTML : BodyTypeType.TEXT);
		item.getNewBodyContent().setValue(msg.getBody());
		if (msg.getDeliveryNotificationOptions() == 1)
		{
			item.setIsReadReceiptRequested(true);
			item.setIsDeliveryReceiptRequested(true);
		}

		//set extended properties
		com.aspose.email.system.collections.generic.List<ExtendedPropertyType> extendedProperties = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();

		for (String s : msg.getHeaders().getAllKeys())
		{
			Object o = msg.getHeaders().getValueObject(s);
			if (TypeCaster.isInstance(o, String.class))
			{
				PathToExtendedFieldType exH = new PathToExtendedFieldType();
				exH.setDistinguishedPropertySetId(DistinguishedPropertySetType.INTERNET_HEADERS);
				exH.setPropertyName(s);
				exH.setPropertyType(MapiPropertyTypeType.STRING);
				ExtendedPropertyType exHProperty = new ExtendedPropertyType();
				exHProperty.setExtendedFieldURI(exH);
				exHProperty.setValue((String)o);
				extendedProperties.addItem(exHProperty);
			}
		}

		if (extendedProperties.size() > 0
			&& !(TypeCaster.isInstance(item, ForwardItemType.class))
			&& !(TypeCaster.isInstance(item, ReplyToItemType.class))
			&& !(TypeCaster.isInstance(item, ReplyAllToItemType.class)))
			item.setExtendedProperty(extendedProperties.toArray(new ExtendedPropertyType[0]));

		//Saving message
		CreateItemType req = new CreateItemType();
		req.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
		req.setItems(new NonEmptyArrayOfAllItemsType());
		req.getItems().setItems(new ItemType[] { item });
		CreateItemResponseType resp = binding.createItem(req);
		ItemInfoResponseMessageType m = (ItemInfoResponseMessageType)resp.getResponseMessages().getItems().get(0);

		if (m.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(errorText, TypeCaster.enumToString(m.getResponseCode()), m.getMessageText()));
		}
		ItemIdType savedId = new ItemIdType();

		if (msg.getAttachments() != null && msg.getAttachments().size() > 0)
		{
			ArrayList attachments = new ArrayList();
			for (Attachment a : msg.getAttachments())
			{
				FileAttachmentType at = new FileAttachmentType();

				//Set content
				MemoryStream contentStream = new MemoryStream();
				try
				{
					a.copyContent(contentStream);
					at.setContent(contentStream.toArray());
				}
				finally
				{
					if (contentStream !=null)
					{
						contentStream.dispose();
					}
				}

				at.setName(a.getName());
				at.setContentType(a.getContentType().getMediaType());

				attachments.addItem(at);
			}

			CreateAttachmentType cat = new CreateAttachmentType();
			cat.setAttachments(new NonEmptyArrayOfAttachmentsType());

			cat.getAttachments().getItemAttachmentOrFileAttachment().addAll(attachments);

			cat.setParentItemId(((ItemInfoResponseMessageType)m).getItems().getItems()[0].getItemId());

			CreateAttachmentResponseType catResponse = binding.createAttachment(cat);

			//Checking errors
			for (AttachmentInfoResponseMessageType irmt : (List<AttachmentInfoResponseMessageType>) (List) catResponse.getResponseMessages().getItems())
			{
				if (irmt.getResponseClass() != ResponseClassType.SUCCESS)
				{
					throw new ExchangeException(StringHelper.format(errorText, TypeCaster.enumToString(irmt.getResponseCode()), irmt.getMessageText()));
				}
			}

			//Selecting item that was saved
			List itemList = catResponse.getResponseMessages().getItems();
			List attachmentList = ((AttachmentInfoResponseMessageType)itemList.get(itemList.size() - 1)).getAttachments().getItemAttachmentOrFileAttachment();
			AttachmentType rootAttachment = (AttachmentType)attachmentList.get(attachmentList.size() - 1);

			savedId.setChangeKey(rootAttachment.getAttachmentId().getRootItemChangeKey());
			savedId.setId(rootAttachment.getAttachmentId().getRootItemId());
		}
		else
		{
			savedId = ((ItemInfoResponseMessageType)m).getItems().getItems()[0].getItemId();
		}

		//Now sending message
		TargetFolderIdType targetFolder = new TargetFolderIdType();
		DistinguishedFolderIdType dfit = new DistinguishedFolderIdType();
		dfit.setId(DistinguishedFolderIdNameType.SENTITEMS);
		targetFolder.setItem(dfit);

		SendItemType sendReq = new SendItemType();
		sendReq.setSavedItemFolderId(targetFolder);
		sendReq.setSaveItemToFolder(true);
		sendReq.setItemIds(new BaseItemIdType[1]);
		sendReq.getItemIds().add(savedId);

		SendItemResponseType sendResp = binding.sendItem(sendReq);
		ResponseMessageType rsp = (ResponseMessageType)sendResp.getResponseMessages().getItems().get(0);
		if (rsp.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(errorText, TypeCaster.enumToString(rsp.getResponseCode()), rsp.getMessageText()));
		}
	}

	public void reply(MailMessage message, ExchangeMessageInfo referencedMessage)
	{
		sendMessageWithReference(new ReplyToItemType(), message, referencedMessage, ResourceStringDecoder.decode(new byte[]{}));
	}

	/**
	  Reply to all recipients
	*/
	public void replyAll(MailMessage message, ExchangeMessageInfo referencedMessage)
	{
		sendMessageWithReference(new ReplyAllToItemType(), message, referencedMessage, ResourceStringDecoder.decode(new byte[]{}));
	}

	/**
	  Forwards Message
	*/
	public void forward(MailMessage message, ExchangeMessageInfo referencedMessage)
	{
		ForwardItemType item = new ForwardItemType();
		
		item.setSubject(message.getSubject());
		
		
		//set recipients
		int i = 0;
		item.setToRecipients(new EmailAddressType[message.getTo().size()]);
		for (MailAddress ma : message.getTo())
			item.getToRecipients().add(toEmailAddressType(ma));

		i = 0;
		item.setCcRecipients(new EmailAddressType[message.getCC().size()]);
		for (MailAddress ma : message.getCC())
			item.getCcRecipients().add(toEmailAddressType(ma));

		i = 0;
		item.setBccRecipients(new EmailAddressType[message.getBcc().size()]);
		for (MailAddress ma : message.getBcc())
			item.getBccRecipients().add(toEmailAddressType(ma));

		//set from
		item.setFrom(new SingleRecipientType());
		item.getFrom().setItem(toEmailAddressType(message.getFrom()));
		sendMessageWithReference(item, message, referencedMessage, ResourceStringDecoder.decode(new byte[]{}));
	}

	/**
	  Gets Custom headers
	*/
	public com.aspose.email.system.collections.generic.List<KeyValuePair<String, String>> getHeaders()
	{
		synchronized (customHeaders)
		{
			com.aspose.email.system.collections.generic.List<KeyValuePair<String, String>> items = new com.aspose.email.system.collections.generic.List<KeyValuePair<String, String>>();

			for (KeyValuePair<String, String> headerPair : customHeaders)
				items.addItem(headerPair.Clone());

			return items;
		}
	}

	/**
	  Adds a custom header, replacing any header with the same name.
	*/
	public void addHeader(String name, String value)
	{
		synchronized (customHeaders)
		{
			if (customHeaders.containsKey(name))
				customHeaders.removeItemByKey(name);

			customHeaders.addItem(name, value);
		}
	}

	/**
	  Removes custom header.
	*/
	public void removeHeader(String name)
	{
		synchronized (customHeaders)
		{
			if (customHeaders.containsKey(name))
				customHeaders.removeItemByKey(name);
		}
	}

	/**
	  Not available before Exchange 2010; always throws ExchangeException.
	  @param distributionList Distribution list
	  @param members Members
	*/
	public String createDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", getVersionInfo()));
	}

	/**
	  Not available before Exchange 2010; always throws ExchangeException.
	  @param distributionList Distribution list
	  @param members Members
	*/
	public void addToDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", getVersionInfo()));
	}

	/**
	  Not available before Exchange 2010; always throws ExchangeException.
	  @param distributionList Distribution list
	  @param members Members
	*/
	public void deleteFromDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", getVersionInfo()));
	}

	/**
	  Not available before Exchange 2010; always throws ExchangeException.
	  @param distributionList Distribution list
	*/
	public void deleteDistributionList(ExchangeDistributionList distributionList, boolean deletePermanently)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", getVersionInfo()));
	}

	/**
	  Not available before Exchange 2010; always throws ExchangeException.
	*/
	public ExchangeDistributionList[] listDistributionLists()
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", getVersionInfo()));
	}

	/**
	  Not available before Exchange 2010; always throws ExchangeException.
	  @param distributionList Distribution list
	*/
	public MailAddressCollection fetchDistributionList(ExchangeDistributionList distributionList)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", getVersionInfo()));
	}

	/**
	  Not available before Exchange 2010; always throws ExchangeException.
	  @param mailAddress Distribution list address
	*/
	public MailAddressCollection expandDistributionList(MailAddress mailAddress)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", getVersionInfo()));
	}

    public MapiMessage createCalendarSharingInvitationMessage(String recipient)
    {
        MapiMessageBuilder message = new MapiMessageBuilder();
        FolderIdType fid = (FolderIdType)toFolderId(this.getMailboxInfo().getCalendarUri());
        EmailAddressType ea = resolveSenderMailbox();
        message.setAddressType(recipient);
        message.setAddress(new MailAddress(ea.getEmailAddress(), ea.getName(), true));
        message.setEntryId(getInboxEntryId());
        message.setDisplayName(convertToEntryId(fid.getId(), ea.getEmailAddress()));
        return message.toMapiMessage();
    }

    private EmailAddressType resolveSenderMailbox()
    {
        ResolveNamesType req = new ResolveNamesType();
        req.setReturnFullContactData(true);
        req.setUnresolvedEntry(((NetworkCredential) this.getCredentials()).getUserName());

        SoapMessageProcessor soapProxy = createServiceBinding();
        ResolveNamesResponseType resp = soapProxy.resolveNames(req);

        ResolveNamesResponseMessageType rnrm = (ResolveNamesResponseMessageType)resp.getResponseMessages().getItems().get(0);
        if (rnrm.getResponseClass() == ResponseClassType.ERROR)
        {
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), TypeCaster.enumToString(rnrm.getResponseCode()), rnrm.getMessageText()));
        }

        if (rnrm.getResolutionSet() == null || rnrm.getResolutionSet().getResolution() == null || rnrm.getResolutionSet().getResolution().size() < 1)
            throw new ExchangeException("Empty response was received");

        for (ResolutionType rt : rnrm.getResolutionSet().getResolution())
        {
            if (rt.getMailbox() == null)
                continue;
            if (rt.getMailbox().getMailboxType() == MailboxTypeType.MAILBOX)
                return rt.getMailbox();
        }

        throw new ExchangeException("Empty response was received");
    }

    private String getInboxEntryId()
    {
        GetFolderType getFolder = new GetFolderType();
        DistinguishedFolderIdType id = new DistinguishedFolderIdType();
        id.setId(DistinguishedFolderIdNameType.INBOX);
        
        BaseFolderIdType[] folderIds = new BaseFolderIdType[1];
        folderIds[0] = id;
        getFolder.setFolderIds(folderIds);
        
        getFolder.setFolderShape(new FolderResponseShapeType());
        getFolder.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
        
        BasePathToElementType[] additionalProperties = new BasePathToElementType[1];
        PathToExtendedFieldType val = new PathToExtendedFieldType();
        val.setPropertyTag(ResourceStringDecoder.decode(new byte[]{}));
        val.setPropertyType(MapiPropertyTypeType.BINARY);
        additionalProperties[0] = val;

        getFolder.getFolderShape().setAdditionalProperties(additionalProperties);
        SoapMessageProcessor soapProxy = createServiceBinding();
        GetFolderResponseType resp = soapProxy.getFolder(getFolder);
        FolderInfoResponseMessageType fitm = (FolderInfoResponseMessageType)resp.getResponseMessages().getItems().get(0);

        if (fitm.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), TypeCaster.enumToString(fitm.getResponseCode()), fitm.getMessageText()));
        }

        //Hex string of the property value without dashes
        return StringHelper.replace(BitConverter.toString(BoolConverter.toBytes(((ExtendedPropertyType)fitm.getFolders().get(0).getExtendedProperty().get(0)).getItem().toString())), "-", "");
    }

    private String convertToEntryId(String ewsId, String mailbox)
    {
        ConvertIdType getFolder = new ConvertIdType();
        getFolder.setSourceIds(new AlternateIdBaseType[1]);
        
        AlternateIdType id = new AlternateIdType();
        id.setFormat(IdFormatType.EWS_ID);
        id.setId(ewsId);
        id.setMailbox(mailbox);
        getFolder.getSourceIds().add(id);
        getFolder.setDestinationFormat(IdFormatType.HEX_ENTRY_ID);

        SoapMessageProcessor soapProxy = createServiceBinding();
        ConvertIdResponseType resp = soapProxy.convertId(getFolder);
        ConvertIdResponseMessageType fitm = (ConvertIdResponseMessageType)resp.getResponseMessages().getItems().get(0);

        if (fitm.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), TypeCaster.enumToString(fitm.getResponseCode()), fitm.getMessageText()));
        }

        AlternateIdType at = (AlternateIdType)fitm.getAlternateId();
        return at.getId();
    }

protected boolean useSsl;

String calendarFolderUri;

    protected Dictionary<String, Integer> propertyIndexes;

    protected BaseFolderIdType resolveFolderId(String uri)
    {
        if (!StringHelper.isNullOrEmpty(uri))
        {
            return toFolderId(uri);
        }
        else if (!StringHelper.isNullOrEmpty(calendarFolderUri))
        {
            return toFolderId(calendarFolderUri);
        }
        else
        {
            DistinguishedFolderIdType itemIdType = new DistinguishedFolderIdType();
            itemIdType.setId(DistinguishedFolderIdNameType.CALENDAR);
            return itemIdType;
        }
    }

    public ExchangeFolderInfoCollection listSubFolders(ExchangeFolderInfo parentFolder) {
        return listSubFolders(parentFolder.getUri());
    }

    public ExchangeMessageInfoCollection listMessages(String folder, int maxNumberOfMessages) {
        return listMessagesByOption(folder, maxNumberOfMessages, 0);
    }

public ExchangeMessageInfoCollection listMessagesByMaxNumberOfMessages(String folder, int maxNumberOfMessages) {

        return listMessagesByOption(folder, maxNumberOfMessages, 0);
    }

    public boolean folderExists(String parentFolderUri, String folderName) {
        return folderExists(parentFolderUri, folderName, new ExchangeFolderInfo[]{ null });
    }

    public void deleteItem(String itemUri, DeletionOptions options) {

        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(itemUri)) {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", NuGenResourceStringDecoder.decode(new byte[]{}));
        }

        deleteItems(Array.toGenericList(new String[]{itemUri}), options);
    }

    public void deleteItems(Iterable<String> itemUris, DeletionOptions options) {
        if (itemUris == null) {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", NuGenResourceStringDecoder.decode(new byte[]{}));
        }

        List<ItemIdType> id = new List<ItemIdType>();
        for (java.lang.Object obj : (Iterable) itemUris) {
            id.addItem(parseItemId((String) obj));
        }

        if (id.size() == 0) {
            return;
        }

        if (options == null) {
            options = DeletionOptions.getDefault();
        }
        // Create EWS-API Deletion Properties
        DeleteItemResponseType response;

        SoapMessageProcessor binding = createServiceBinding();
        DeleteItemType request = new DeleteItemType();
        switch (options.getType()) {
            case 1:
                request.setDeleteType(DisposalType.MOVE_TO_DELETED_ITEMS);
                break;
            case 0:
            case 2:
                request.setDeleteType(DisposalType.HARD_DELETE);
                break;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Integer.valueOf(options.getType()));
        }

        request.setItemIds(id.toArray(new ItemIdType[]{}));
        request.setAffectedTaskOccurrences(AffectedTaskOccurrencesType.ALL_OCCURRENCES);

        if (options instanceof CalendarDeletionOptions) {
            CalendarDeletionOptions calDeletionProperties = (CalendarDeletionOptions) options;

            switch (calDeletionProperties.getNotyficationType()) {
                case 0:
                    break;
                case 3:
                    request.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY);
                    break;
                case 2:
                    request.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_ONLY_TO_ALL);
                    break;
                case 1:
                    request.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_TO_NONE);
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Integer.valueOf(calDeletionProperties.getNotyficationType()));
            }
        }

        response = binding.deleteItem(request);

        for (int i = 0; i < response.getResponseMessages().getItems().size(); i++) {
            ResponseMessageType resMsg = (ResponseMessageType) response.getResponseMessages().getItems().get(i);

            if (resMsg.getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException(com.aspose.ms.System.StringHelper.format("Deletion failed. Response code: {0}, Message text: {1}", new Object[]{TypeCaster.box(resMsg.getResponseCode()), resMsg.getMessageText()}));
            }
        }
    }

    /////////////////////////////////////////////////////////////////////////////////// 
    //    public methods for EwsClient -- appendMessage etc
    ///////////////////////////////////////////////////////////////////////////////////

    public String appendMessage(MailMessage message) {
        return appendMessage(getMailboxInfo().getInboxUri(), message);
    }

    public String appendMessage(String folderUri, MailMessage message) {
        return appendMessages(folderUri, message)[0];
    }

    @Deprecated
    public String appendMessage(String folderUri, MailMessage message, boolean markAsSent) {
        message.isDraft(!markAsSent);
        return appendMessages(folderUri, message)[0];
    }

    public String[] appendMessages(MailMessage... messages) {
        return appendMessages(getMailboxInfo().getInboxUri(), Array.toGenericList(messages));
    }

    public String[] appendMessages(Iterable<MailMessage> messages) {
        return appendMessages(getMailboxInfo().getInboxUri(), messages);
    }

    public String[] appendMessages(String folderUri, MailMessage... messages) {
        return appendMessages(folderUri, Array.toGenericList(messages));
    }

    /**
     * Appends the list of messages to the server
     * @param folderUri the uri of the folder the messages are appended to
     * @param messages the list of messages to be appended
     * @return the list of unique ids assigned to the appended messages
     * */
    public String[] appendMessages(String folderUri, Iterable<MailMessage> messages) {
        // Make sure that the folder and the messages are specified
        if (StringHelper.isNullOrEmpty(folderUri)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", NuGenResourceStringDecoder.decode(new byte[]{}));
        }

        if (messages == null) {
            throw new AsposeArgumentNullException(NuGenResourceStringDecoder.decode(new byte[]{}));
        }

        List<ItemType> items = new List<ItemType>();
        List<MailMessage> partition = new List<MailMessage>();
        List<MailMessage> mailMessages = new List<MailMessage>();
        for (java.lang.Object obj : (Iterable) messages) {
            mailMessages.add(((MailMessage) obj));
        }

        List<String> uids = new List<String>();
        int batchSize = 500;
        for (int i = 0; i < mailMessages.size(); i++) {
            partition.addItem(mailMessages.get_Item(i));
            if (partition.size() < batchSize && i + 1 < mailMessages.size()) {
                continue;
            }

            CreateItemType request = buildCreateItemRequest(folderUri);

            for (MailMessage message : partition) {
                // Get first items to save
                ItemType item = toItemType(message, false);
                // write our custom properties!
                java.util.List<ExtendedPropertyType> extendedProperty = item.getExtendedProperty();
                if (extendedProperty == null) {
                    extendedProperty = new java.util.ArrayList<ExtendedPropertyType>();
                }
                
                List<ExtendedPropertyType> extendedProps = new List<ExtendedPropertyType>();
                extendedProps.addAll(extendedProperty);

                // message flags: 8 for a draft, 4 otherwise
                long flags = message.isDraft() ? 8L : 4L;
                extendedProps.addItem(toExtendedProperty(KnownPropertyList.MESSAGE_FLAGS, LongParser.toString(flags)));

                String messageDate = (DateTime.op_Inequality(message.getDateTime(), DateTime.MinValue) ? message.getDateTime() : DateTime.getNow()).toUniversalTime().toString(NuGenResourceStringDecoder.decode(new byte[]{}));
                extendedProps.addItem(toExtendedProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, messageDate));

                // write our custom properties!
                for (PropertyDescriptor descriptor : message.getPropertyValues().getKeys()) {
                    if (isReservedProperty(descriptor) || descriptor == null) {
                        continue;
                    }
                    extendedProps.addItem(toExtendedProperty(descriptor, message.getPropertyValues().get_Item(descriptor)));
                }
                item.setExtendedProperty(extendedProps.toArray(new ExtendedPropertyType[]{}));
                items.addItem(item);
                request.getItems().setItems(items.toArray(new ItemType[]{}));
            }

            CreateItemResponseType response = createServiceBinding().createItem(request);

            MessageBuilder sb = new MessageBuilder();
            for (ItemInfoResponseMessageType resMsg : (java.util.List<ItemInfoResponseMessageType>) (java.util.List) response.getResponseMessages().getItems()) {
                if (resMsg.getResponseClass() != ResponseClassType.SUCCESS) {
                    sb.appendFormat(StringHelper.concat(new String[]{"Operation failed. Response code: {0}, Message text: {1}", NuGenResourceStringDecoder.decode(new byte[]{})}), new Object[]{TypeCaster.box(resMsg.getResponseCode()), resMsg.getMessageText()});
                } else {
                    uids.addItem(resMsg.getItems().getItems()[0].getItemId().getId());
                }
            }

            if (sb.getLength() > 0) {
                throw new ExchangeException(com.aspose.ms.System.StringHelper.trim(sb.toString()));
            }

            partition.clear();
            items.clear();
        }

        return uids.toArray(new String[]{});
    }

    public String appendMessage(MapiMessage mapiMessage) {
        return appendMessage(getMailboxInfo().getInboxUri(), mapiMessage, false);
    }

    public String appendMessage(MapiMessage mapiMessage, boolean markAsSent) {
        return appendMessage(getMailboxInfo().getInboxUri(), mapiMessage, markAsSent);
    }

    public String appendMessage(String folderUri, MapiMessage mapiMessage, boolean markAsSent) {
        // Make sure that the folder and the message are specified
        if (StringHelper.isNullOrEmpty(folderUri)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", NuGenResourceStringDecoder.decode(new byte[]{}));
        }

        if (mapiMessage == null) {
            throw new AsposeArgumentNullException(NuGenResourceStringDecoder.decode(new byte[]{}));
        }

        // IMPORTANT: ITERATE THROUGH MAPI PROPS AND CREATE CORRESPONDING EXTENDED PROPS BY HAND!
        MailMessage msg = mapiMessage.toMailMessage(new MailConversionOptions());
        MailMessage copyMsg;
        if (!msg.isDraft() != markAsSent) {
            copyMsg = msg.deepClone();
            copyMsg.isDraft(!markAsSent);
        } else {
            copyMsg = msg;
        }

        // Get first items to save
            ItemType item = toItemType(copyMsg, false);

        MapiItemPropertyMapper.mapProperties(mapiMessage,
            null, item, new MapiMessagePropertyFilter() {
                @Override
                public boolean matches(PropertyDescriptor property) {
                    return isReservedProperty(property);
                }

                @Override
                public String getDelegateId() {
                    return NuGenResourceStringDecoder.decode(new byte[]{});
                }
            });
            	
       long flags = (markAsSent) ? 4L : 8L;
       toExtendedPropertyWithFormat(KnownPropertyList.MESSAGE_FLAGS, LongParser.toString(flags), folderName);
       String messageDate = (DateTime.op_Inequality(copyMsg.getDateTime(), DateTime.MinValue) ? copyMsg.getDateTime() : DateTime.getNow()).toUniversalTime().toString(NuGenResourceStringDecoder.decode(new byte[]{}));
                
       toExtendedProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, messageDate);

            // Create request
            CreateItemType request = buildCreateItemRequest(folderUri);
            request.getItems().setItems(new ItemType[]{item});
            // Send request to the server
            CreateItemResponseType response = createServiceBinding().createItem(request);

        if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(com.aspose.ms.System.StringHelper.format(NuGenResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));
        }
        return ((ItemInfoResponseMessageType) response.getResponseMessages().getItems().get(0)).getItems().getItems()[0].getItemId().getId();
    }

    protected final boolean isReservedProperty(PropertyDescriptor property) {
        return PropertyDescriptor.op_Equality(property, KnownPropertyList.MESSAGE_CLASS) || PropertyDescriptor.op_Equality(property, KnownPropertyList.TAG_SUBJECT) || PropertyDescriptor.op_Equality(property, KnownPropertyList.BODY) || PropertyDescriptor.op_Equality(property, KnownPropertyList.BODY_HTML);
    }

    private CreateItemType buildCreateItemRequest(String folderUri) {
        CreateItemType request = new CreateItemType();
        request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
        request.setSavedItemFolderId(new TargetFolderIdType());
        request.getSavedItemFolderId().setItem(toFolderId(folderUri));

        request.setItems(new NonEmptyArrayOfAllItemsType());

        return request;
    }

    private boolean tryResolveFolderId(String uri, BaseFolderIdType[] baseFolderId) {
        try {
            baseFolderId[0] = toFolderId(uri);
            return true;
        } catch (AsposeArgumentException e) {
            baseFolderId[0] = null;
            return false;
        }
    }

    protected BaseFolderIdType toFolderId(String uriString) {
        return parseFolderId((String) null, uriString);
    }

    protected BaseFolderIdType parseFolderId(String mailboxName, String uriString) {
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(uriString)) {
            throw new AsposeArgumentException(NuGenResourceStringDecoder.decode(new byte[]{}));
        }

        // removal of white spaces
        String uri = com.aspose.ms.System.StringHelper.replace(uriString, " ", "");

        if (com.aspose.ms.System.StringHelper.equals(com.aspose.ms.System.StringHelper.toLowerInvariant(uri), NuGenResourceStringDecoder.decode(new byte[]{}))) {
            DistinguishedFolderIdType itemIdType = new DistinguishedFolderIdType();
            itemIdType.setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);

            if (com.aspose.ms.System.StringHelper.trim((mailboxName == null) ? "" : mailboxName).length() > 0) {
                itemIdType.setMailbox(new EmailAddressType());
                itemIdType.getMailbox().setEmailAddress(mailboxName);
            }

            return itemIdType;
        }else if (DistinguishedFolderIdNameType.isDefined(com.aspose.ms.System.StringHelper.toLowerInvariant(uri))) {
            DistinguishedFolderIdType itemIdType = new DistinguishedFolderIdType();
            itemIdType.setId(DistinguishedFolderIdNameType.fromValue(uri.toLowerCase()));

            if (com.aspose.ms.System.StringHelper.trim((mailboxName == null) ? "" : mailboxName).length() > 0) {
                itemIdType.setMailbox(new EmailAddressType());
                itemIdType.getMailbox().setEmailAddress(mailboxName);
            }

            return itemIdType;
        }else {
            FolderIdType folderId = new FolderIdType();

            // the uri holds "<id length>:<id><change key>"
            int separatorIndex = com.aspose.ms.System.StringHelper.indexOf(uri, ':');
            if (separatorIndex < 0) {
                throw new AsposeArgumentException(NuGenResourceStringDecoder.decode(new byte[]{}));
            }

            int[] l = {0};
            boolean isError = !IntHolder.tryParse(com.aspose.ms.System.StringHelper.substring(uri, 0, separatorIndex), l);
            int length = l[0];

            if (isError) {
                throw new AsposeArgumentException(NuGenResourceStringDecoder.decode(new byte[]{}));
            }
            folderId.setId(com.aspose.ms.System.StringHelper.substring(uri, separatorIndex + 1, length));
            folderId.setChangeKey(com.aspose.ms.System.StringHelper.substring(uri, separatorIndex + 1 + length));

            return folderId;
        }

    }

    protected String folderIdToString(FolderIdType folderId) {
        return folderId != null && !com.aspose.ms.System.StringHelper.isNullOrEmpty(folderId.getId()) ? com.aspose.ms.System.StringHelper.format(NuGenResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(folderId.getId().length()), folderId.getId(), folderId.getChangeKey()}) : null;
    }

    public ExchangeFolderInfo createPublicFolder(String name, ExchangeFolderPermissionCollection permissions) {
        if (StringHelper.isNullOrEmpty(name)) {
            throw new AsposeArgumentException(NuGenResourceStringDecoder.decode(new byte[]{}));
        }

        if (permissions == null) {
            throw new AsposeArgumentNullException(NuGenResourceStringDecoder.decode(new byte[]{}));
        }
        DistinguishedFolderIdType parentFolderId = new DistinguishedFolderIdType();
        parentFolderId.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);

        return createFolderUnder(parentFolderId, name, permissions, null);
    }

    public ExchangeFolderInfo createPublicFolder(String name, ExchangeFolderPermissionCollection permissions, int folderType) {
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(name)) {
            throw new AsposeArgumentException(NuGenResourceStringDecoder.decode(new byte[]{}));
        }

        if (permissions == null) {
            throw new AsposeArgumentNullException(NuGenResourceStringDecoder.decode(new byte[]{}));
        }
        DistinguishedFolderIdType parentFolderId = new DistinguishedFolderIdType();
        parentFolderId.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);

        return createFolderUnder(parentFolderId, name, permissions, folderTypeToFolderClass(folderType));
    }

protected boolean enabled;

    protected Dictionary<String, String> namedValues = new Dictionary<>();

private static final PathToUnindexedFieldType internetMessageHeadersPath = buildUnindexedFieldPath(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS);

    public ExchangeFolderInfo createPublicFolder(String parentFolderUri, String folderName,
                                                 ExchangeFolderPermissionCollection folderPermissions) {
        if (StringHelper.isNullOrEmpty(folderName))
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        if (folderPermissions == null)
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        if (StringHelper.isNullOrEmpty(parentFolderUri))
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));

        ExchangeFolderInfo folderInfo = createFolderUnder(toFolderId(parentFolderUri), folderName, folderPermissions, null);

        return folderInfo;
    }

    public ExchangeFolderInfo createFolder(String folderName) {
        if (StringHelper.isNullOrEmpty(folderName))
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));

        // add a subfolder with name
        return createFolder(getMailboxInfo().getRootUri(), folderName, null);
    }

    public ExchangeFolderInfo createFolder(String folderName, int folderType) {
        if (StringHelper.isNullOrEmpty(folderName))
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        // add a subfolder with name
        return createFolder(getMailboxInfo().getRootUri(), folderName, null, folderTypeToFolderClass(folderType));
    }

    public ExchangeFolderInfo createFolder(String parentFolderUri, String folderName) {
        if (StringHelper.isNullOrEmpty(parentFolderUri))
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        if (StringHelper.isNullOrEmpty(folderName))
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));

        // Add a subfolder to parent folder
        return createFolder(parentFolderUri, folderName, null, null);
    }

    public ExchangeFolderInfo createFolder(String parentFolderUri, String folderName, int folderType) {
        if (StringHelper.isNullOrEmpty(parentFolderUri))
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        if (StringHelper.isNullOrEmpty(folderName))
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));

        // Add a subfolder to parent folder
        return createFolder(parentFolderUri, folderName, null, folderTypeToFolderClass(folderType));
    }

    public ExchangeFolderInfo createFolder(String parentFolderUri, String folderName, ExchangeFolderPermissionCollection folderPermissions) {
        if (StringHelper.isNullOrEmpty(parentFolderUri))
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        if (StringHelper.isNullOrEmpty(folderName))
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));

        return createFolderUnder(toFolderId(parentFolderUri), folderName, folderPermissions, null);
    }

    public ExchangeFolderInfo createFolder(String parentFolderUri, String folderName, ExchangeFolderPermissionCollection folderPermissions, String folderClass) {
        if (StringHelper.isNullOrEmpty(parentFolderUri))
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        if (StringHelper.isNullOrEmpty(folderName))
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));

        return createFolderUnder(toFolderId(parentFolderUri), folderName, folderPermissions, folderClass);
    }

    ExchangeFolderInfo createFolderUnder(BaseFolderIdType parentFolderId, String sfolderNameOrPath, ExchangeFolderPermissionCollection folderPermissions, String folderClass) {
        if (parentFolderId == null)
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        if (StringHelper.isNullOrEmpty(sfolderNameOrPath))
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));

        ExchangeFolderInfo targetFolder = null;

        int i = StringHelper.indexOf(sfolderNameOrPath, "/", (short) 4);
        String relativePath = getUseSlashAsFolderSeparator() && i > -1 ? StringHelper.substring(sfolderNameOrPath, 0, i) : sfolderNameOrPath;
        String newRelativePath = getUseSlashAsFolderSeparator() && i > -1 ? StringHelper.substring(sfolderNameOrPath, i + 1) : null;

        com.aspose.email.system.collections.generic.List<ExtendedPropertyType> targetProperties = new com.aspose.email.system.collections.generic.List<>();
        targetProperties.addRange(Array.toGenericList(new ExtendedPropertyType[0]));

        if (getUseSlashAsFolderSeparator() && !StringHelper.isNullOrEmpty(newRelativePath)) {
            // check target folder already exists
            ExchangeFolderInfoCollection infoColl = findFolders(parentFolderId, relativePath);
            targetFolder = infoColl.size() == 0 ? null : infoColl.get_Item(0);
        }

        if (targetFolder == null) {
            // create target folder
            FolderType subFolderType = new FolderType();

            subFolderType.setExtendedProperty(targetProperties.size() > 0 ? (ExtendedPropertyType[]) targetProperties.toArray(new ExtendedPropertyType[0]) : null);
            subFolderType.setDisplayName(relativePath);
            if (!StringHelper.isNullOrEmpty(folderClass))
                subFolderType.setFolderClass(folderClass);

            if (folderPermissions != null && folderPermissions.size() > 0) {
                subFolderType.setPermissionSet(new PermissionSetType());
                subFolderType.getPermissionSet().setPermissions(new PermissionType[folderPermissions.size()]);

                for (int j = 0; j < folderPermissions.size(); j++) {
                    subFolderType.getPermissionSet().getPermissions().add(toPermissionType(folderPermissions.get_Item(j)));
                }
            }

            TargetFolderIdType targetFolderType = new TargetFolderIdType();
            targetFolderType.setItem(parentFolderId);

            CreateFolderType folderType = new CreateFolderType();
            folderType.setFolders(new FolderType[]{subFolderType});
            folderType.setParentFolderId(targetFolderType);

            SoapMessageProcessor binding = createServiceBinding();

            // execute request
            CreateFolderResponseType response = binding.createFolder(folderType);

            // retry once when the request targets Exchange 2007, the first attempt did not succeed
            // and the server is newer than Exchange 2007 RTM
            if ((binding.getRequestVersion() == null || binding.getRequestVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007) &&
                    (response.getResponseMessages() == null ||
                            response.getResponseMessages().getItems() == null ||
                            response.getResponseMessages().getItems().size() < 1 ||
                            ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
                    && getServerVersionInfo() != null && getServerVersionInfo().getMajorVersionSpecified() &&
                    (getServerVersionInfo().getMajorVersion().intValue() > 8
                            || getServerVersionInfo().getMajorVersion().intValue() == 8 && getServerVersionInfo().getMinorVersion().intValue() > 0)) {
                response = binding.createFolder(folderType);
            }

            // for each response message
            for (FolderInfoResponseMessageType rm : (List<FolderInfoResponseMessageType>) (List) response.getResponseMessages().getItems()) {
                if (rm.getResponseClass() != ResponseClassType.SUCCESS)
                    throw new AsposeInvalidOperationException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                            new Object[]{TypeCaster.box(rm.getResponseCode()), rm.getMessageText()}));

                if (rm.getFolders() != null && rm.getFolders().size() > 0)
                    targetFolder = toExchangeFolderInfo(rm.getFolders().get(0));
            }
        }

        if (targetFolder == null)
            throw new AsposeInvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));

        if (getUseSlashAsFolderSeparator() && !StringHelper.isNullOrEmpty(newRelativePath))
            return createFolderUnder(toFolderId(targetFolder.getUri()), newRelativePath, folderPermissions, folderClass);

        return targetFolder;
    }

    static PropertyDescriptor toPropertyDescriptor(PathToExtendedFieldType pathToExtendedFieldType) {
        int pointerType = toMapiTypeCode(pathToExtendedFieldType.getPropertyType());

        PropertyDescriptor pd;

        if (pathToExtendedFieldType.getPropertyIdSpecified()) {
            pd = new PidLidPropertyDescriptor(pathToExtendedFieldType.getPropertyId().intValue(), pointerType,
                    pathToExtendedFieldType.getDistinguishedPropertySetIdSpecified() ?
                            toPropertySet(pathToExtendedFieldType.getDistinguishedPropertySetId()) :
                            new ByteBlob(pathToExtendedFieldType.getPropertySetId()).copy());
        } else if (!StringHelper.isNullOrEmpty(pathToExtendedFieldType.getPropertyName())) {
            pd = new PidNamePropertyDescriptor(pathToExtendedFieldType.getPropertyName(), pointerType,
                    pathToExtendedFieldType.getDistinguishedPropertySetIdSpecified() ?
                            toPropertySet(pathToExtendedFieldType.getDistinguishedPropertySetId()) :
                            new ByteBlob(pathToExtendedFieldType.getPropertySetId()).copy());
        } else {
            int tag = IntHolder.parse(StringHelper.replace(StringHelper.trimTag(pathToExtendedFieldType.getPropertyTag()), "", ""), 515);
            pd = new PidTagPropertyDescriptor(tag, pointerType);
        }

        return knownProperties.findOrGetCurrent(pd);
    }

    // Gets property set Guid by distinguished property set enumeration value.
    // return>Property set Guid.

    static ByteBlob toPropertySet(DistinguishedPropertySetType distinguishedPropertySet) {
        switch (distinguishedPropertySet) {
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
                        new Object[]{TypeCaster.box(distinguishedPropertySet)});
        }
    }

    // Converts properties descritor to path to extended field
    // name="name">Property descriptor
    // return>PathToExtendedField

    static PathToExtendedFieldType toPathToExtendedField(PropertyDescriptor propertyDescriptor) {
        PathToExtendedFieldType path = new PathToExtendedFieldType();
        path.setPropertyType(toMapiPropertyType(propertyDescriptor.getDataType()));

        // try to get property descriptor by long ID
        PidLidPropertyDescriptor ldesc = TypeCaster.tryCast(propertyDescriptor, PidLidPropertyDescriptor.class);

        if (ldesc != null) {
            path.setPropertyId(TypeCaster.convert(Long.valueOf(ldesc.getLongId()), 11));
            path.setPropertySetId(ldesc.getInternalPropertySet().toString(""));
            return path;
        }

        // try to get property descriptor by string name
        PidNamePropertyDescriptor sdesc = TypeCaster.tryCast(propertyDescriptor, PidNamePropertyDescriptor.class);

        if (sdesc != null) {
            path.setPropertyName(sdesc.getName());
            path.setPropertySetId(sdesc.getInternalPropertySet().toString(""));
            return path;
        }

        // try to get property descriptor by int ID
        PidTagPropertyDescriptor tdesc = TypeCaster.tryCast(propertyDescriptor, PidTagPropertyDescriptor.class);
        if (tdesc != null) {
            path.setPropertyTag(StringHelper.concat(new String[]{"", IntHolder.formatId(tdesc.getId(), "")}));
            return path;
        }

        throw new AsposeArgumentException("Value '{0}' do not supported.", EncodingComparer.toObjectArray(propertyDescriptor));
    }

    // return>Path to unindexed field
    static PathToUnindexedFieldType toPathToUnindexedField(UnindexedFieldURIType fieldURIType) {
        PathToUnindexedFieldType path = new PathToUnindexedFieldType();
        path.setFieldURI(fieldURIType);
        return path;
    }

    /**
     Parses an enumeration constant by name, ignoring case and underscores.
     Throws an exception if the input cannot be parsed.
     */
    static <T extends Enum<?>> T parseEnum(Class<T> type, String value) {
        for (T e : type.getEnumConstants()) {
            if (e.name().replace("_", "").compareToIgnoreCase(value) == 0) {
                return e;
            }
        }

        throw new AsposeNotSupportedException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{value}));
    }

    protected Dictionary<String,Integer> intValuesByName;

    TimeZoneDefinitionType timeZone;

    private static final PathToUnindexedFieldType isDraftPath =
        toUnindexedFieldPath(UnindexedFieldURIType.ITEM_IS_DRAFT);

    /**
        * Converts ews type value into property value
        *
        * @param descriptor Property descriptor
        * @param value Property value
        * @param timeZoneId Time zone id of converting value in the defined time zone MS Exchange formatted as UTC
        * @return Converted value
        */
    static Object convertPropertyValue(PropertyDescriptor descriptor,
        Object value, String timeZoneId)
    {
        try
        {
            Object result = null;
            CultureInfo cultureInfo = CultureInfo.getInstance();

            String stringPropertyValue = (value instanceof String) ?
                (String)value : null;
            String[] arrayPropertyValue = null;
            if (value instanceof NonEmptyArrayOfPropertyValuesType)
                arrayPropertyValue = ((NonEmptyArrayOfPropertyValuesType)value).getItems() == null ? new String[] {}
                : ((NonEmptyArrayOfPropertyValuesType)value).getItems().toArray(new String[] {});

            // Check enum mapping
            if (KnownPropertyList.typeMap.containsKey(descriptor))
            {
                EnumType enumType = KnownPropertyList.typeMap.get_Item(descriptor);
                if(stringPropertyValue != null)
                {
                    try
                    {
                        value = parseEnum(enumType.getEnumClass(), stringPropertyValue).ordinal();
                    }
                    catch (RuntimeException e)
                    {
                        // values that are not enum members are kept as they are
                    }
                }
                else if(arrayPropertyValue != null)
                {
                    List<Integer> lst = new List<Integer>();
                    for (String val : arrayPropertyValue)
                    {
                        try
                        {
                            lst.addItem(parseEnum(enumType.getEnumClass(), val).ordinal());
                        }
                        catch (RuntimeException e)
                        {
                            // values that are not enum members are skipped
                        }
                    }
                    if (lst.size() > 0)
                        value = lst.toArray(new Integer[] { });
                }

            }

            // Convert value
            switch (descriptor.getDataType())
            {
                case 0x0000: //Unspecified
                case 0x0001: //Null
                case 0x000D: //Object
                case 0x00FB:
                case 0x00FD:
                case 0x00FE:
                    result = stringPropertyValue;
                    break;

                case 0x0002: //SHORT integer
                    result = BoolConverter.toShort(value);
                    break;
                case 0x0003: //Integer
                case 0x000A: //Error code
                    result = BoolConverter.toInt(value);
                    break;
                case 0x0004: //Float
                    result = BoolConverter.toFloat(
                                StringHelper.replace(StringHelper.replace((String)value,
                                        ".", cultureInfo.getNumberFormat().getDecimalSeparator()),
                                    ",",
                                    cultureInfo.getNumberFormat().getDecimalSeparator()));
                    break;
                case 0x0005: //REAL8
                    result = BoolConverter.toDouble(
                                StringHelper.replace(StringHelper.replace((String)value,
                                        ".", cultureInfo.getNumberFormat().getDecimalSeparator()),
                                    ",",
                                    cultureInfo.getNumberFormat().getDecimalSeparator()));
                    break;
                case 0x0006: //Currency
                    result = DecimalValue.multiply(BoolConverter.toDecimal(value),
                                Operators.pow(Integer.valueOf(10000), 9));
                    break;
                case 0x0014: //LONG integer
                    result = BoolConverter.toFloat(value);
                    break;

                case 0x0007: //Date
                    result = DateTimeConverter.fromOADate(BoolConverter.toDouble(
                                StringHelper.replace(StringHelper.replace((String)value,
                                        ".", cultureInfo.getNumberFormat().getDecimalSeparator()),
                                    ",",
                                    cultureInfo.getNumberFormat().getDecimalSeparator())));
                    break;
                case 0x000B: //Boolean
                    if (value instanceof String)
                    {
                        boolean[] parsedElement = { false };
                        if (BoolParser.tryParse(stringPropertyValue, parsedElement))
                            result = parsedElement[0];
                        else
                            result = BoolConverter.toBoolean(Integer.valueOf(IntHolder.parseInt(
                                        stringPropertyValue)));
                    }
                    else
                        result = BoolConverter.toBoolean(value);
                    break;
                case 0x001E: //ANSI string
                case 0x001F: //Unicode string
                    result = stringPropertyValue;
                    break;
                case 0x0040: //System time
                    DateTime dateTimePropertyValue = DateTime
                            .parse(stringPropertyValue)
                            .Clone();
                    result = convertFromUtc(dateTimePropertyValue, timeZoneId);
                    break;

                case 0x0048: //GUID
                    result = new ByteBlob((String)value);
                    break;

                case 0x0102: // Binary
                    result = BoolConverter.toByteArray((String)value);
                    break;

                // Arrays
                case 0x1002: // SHORT List
                    List<Short> shortList = new List<Short>();
                    if (arrayPropertyValue != null)
                    {
                        for (String val : arrayPropertyValue)
                        {
                            shortList.addItem(BoolConverter.toShort(val));
                        }
                    }
                    result = shortList;
                    break;
                case 0x1003: //  Multiple-value integer
                    List<Integer> unsignedLongValues = new List<Integer>();
                    if (arrayPropertyValue != null)
                    {
                        for (String val : arrayPropertyValue)
                        {
                            unsignedLongValues.addItem(BoolConverter.toInt(val));
                        }
                    }
                    result = unsignedLongValues;
                    break;
                case 0x1004: //  Multiple-value float
                    List<Float> floatValues = new List<Float>();
                    if (arrayPropertyValue != null)
                    {
                        for (String val : arrayPropertyValue)
                        {
                            floatValues.addItem(BoolConverter.toFloat(
                                    StringHelper.replace(StringHelper.replace(val,
                                            ".", cultureInfo.getNumberFormat().getDecimalSeparator()),
                                        ",",
                                        cultureInfo.getNumberFormat().getDecimalSeparator())));
                        }
                    }
                    result = floatValues;
                    break;
                case 0x1005: //  Multiple-value Double
                    List<Double> doubleValues = new List<Double>();
                    if (arrayPropertyValue != null)
                    {
                        for (String val : arrayPropertyValue)
                        {
                            doubleValues.addItem(BoolConverter.toDouble(
                                    StringHelper.replace(StringHelper.replace(val,
                                            ".", cultureInfo.getNumberFormat().getDecimalSeparator()),
                                        ",",
                                        cultureInfo.getNumberFormat().getDecimalSeparator())));
                        }
                    }
                    result = doubleValues;
                    break;
                case 0x1006: //  Multiple-value currency
                    List<Long> currencyValues = new List<Long>();
                    if (arrayPropertyValue != null)
                    {
                        for (String val : arrayPropertyValue)
                        {
                            currencyValues.addItem(DecimalValue.multiply(BoolConverter.toDoubleValue(val),
                                    Operators.pow(Integer.valueOf(10000), 9))
                                .getValue());
                        }
                    }
                    result = currencyValues;
                    break;
                case 0x1007: //  Multiple-value applicationTime
                    List<DateTime> applicationTimeValues = new List<DateTime>();
                    if (arrayPropertyValue != null)
                    {
                        for (String val : arrayPropertyValue)
                        {
                            applicationTimeValues.addItem(DateTimeConverter.fromOADate(
                                    BoolConverter.toDouble(StringHelper.replace(
                                            StringHelper.replace(val, ".",
                                                cultureInfo.getNumberFormat().getDecimalSeparator()),
                                            ",",
                                            cultureInfo.getNumberFormat()
                                                .getDecimalSeparator())))
                                .Clone());
                        }
                    }
                    result = applicationTimeValues;
                    break;
                case 0x100B: //  Multiple-value Boolean
                    List<Boolean> booleanValues = new List<Boolean>();
                    if (arrayPropertyValue != null)
                    {
                        for (String val : arrayPropertyValue)
                        {
                            booleanValues.addItem(BoolConverter.toBoolean(value));
                        }
                    }
                    result = booleanValues;
                    break;
                case 0x1014: //  Multiple-value long integer
                    List<Long> longValues = new List<Long>();
                    if (arrayPropertyValue != null)
                    {
                        for (String val : arrayPropertyValue)
                        {
                            longValues.addItem(BoolConverter.toLong(val));
                        }
                    }
                    result = longValues;
                    break;
                case 0x101E: //  Multiple-value string
                case 0x101F: //  Multiple-value Unicode string
                    result = arrayPropertyValue;
                    break;

                case 0x1040: //  Multiple-value system time
                    List<DateTime> systemTimeValues = new List<DateTime>();
                    if (arrayPropertyValue != null)
                    {
                        for (String val : arrayPropertyValue)
                        {
                            DateTime dateTime = DateTime.parse(val).Clone();
                            systemTimeValues.addItem(convertFromUtc(dateTime.Clone(),
                                    timeZoneId).Clone());
                        }
                    }
                    result = systemTimeValues;
                    break;
                case 0x1048: //  Multiple-value GUID
                    List<ByteBlob> guids = new List<ByteBlob>();
                    if (arrayPropertyValue != null)
                    {
                        for (String val : arrayPropertyValue)
                        {
                            guids.addItem(new ByteBlob(val));
                        }
                    }
                    result = guids;
                    break;
                case 0x1102: //  Multiple-value binary
                    List<byte[]> binairyValues = new List<byte[]>();
                    if (arrayPropertyValue != null)
                    {
                        for (String val : arrayPropertyValue)
                        {
                            binairyValues.addItem(BoolConverter.toByteArray(val));
                        }
                    }
                    result = binairyValues;
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException(
                            "Unexpected value is discovered: {0}", descriptor.getDataType());
            }
            return result;
        }
        catch (FormatException ex)
        {
            throw new ExchangeException("MapiProperty [{0}] has invalid value: {1}",
                descriptor, value);
        }
    }

    /**
        * Converts .net type value into ews type value
        *
        * @param descriptor Property descriptor
        * @param value Property value
        * @return Extended property
        */
    static ExtendedPropertyType toExtendedProperty(PropertyDescriptor descriptor,
        Object value)
    {
        return toExtendedPropertyWithFormat(descriptor, value, null);
    }

    static boolean isElementOfType(Object value, Class<?> type)
    {
        if (value.getClass().isArray())
        {
            return (value.getClass().getComponentType() == type);
        }
        else if (value instanceof Iterable)
        {
            int count = 0;

            for (Object objectValue : (Iterable)value)
            {
                if (objectValue != null)
                    return type.isInstance(objectValue);
                else
                    count++;
            }

            // Only an empty collection matches
            return (count == 0);
        }

        return false;
    }

    protected Iterable<BasePathToElementType> getPaths(NonEmptyArrayOfPathsToElementType paths)
    {
        List list = new List();
        if (paths == null)
            return list;

        for (JAXBElement element : paths.getPath())
            list.add(element.getValue());
        return list;
    }

    protected static Iterable<?> toIterable(Object value)
    {
        if (value.getClass().isArray())
            return ArrayIterables.asIterable(value);
        else
            return (Iterable<?>)value;
    }

    /**
        * Converts .net type value into ews type value, time values are converted to UTC
        *
        * @param descriptor Property descriptor
        * @param value Property value
        * @param timeZoneId Time zone id of the value
        * @return Extended property
        */
    static ExtendedPropertyType toExtendedPropertyWithFormat(
        PropertyDescriptor descriptor, Object value, String timeZoneId)
    {
        PathToExtendedFieldType extendedFieldPath = toPathToExtendedField(
                descriptor);

        ExtendedPropertyType extendedProperty = new ExtendedPropertyType();
        List<String> multiValue = new List<String>();
        extendedProperty.setExtendedFieldURI(extendedFieldPath);

        new NonEmptyArrayOfPropertyValuesType();

        // Check for consideration of extended property
        if (value == null)
            return extendedProperty;

        switch (descriptor.getDataType())
        {
            case 0x0000: //Unspecified
            case 0x0001: //Null
            case 0x000D: //Object
            case 0x00FB:
            case 0x00FD:
            case 0x00FE:
                extendedProperty.setItem(value.toString());
                break;

            case 0x0002: //SHORT integer
            case 0x0003: //Integer
            case 0x000A: //Error code
            case 0x0014: //LONG integer
                extendedProperty.setItem(value.toString());
                break;

            case 0x0005: //REAL8
            case 0x0004: //Float
            {
                double doubleValue = BoolConverter.toDoubleValue(value);
                extendedProperty.setItem(
                    StringHelper.replace(
                        StringHelper.format(
                            ResourceStringDecoder.decode(new byte[]{}),
                            new Object[] { doubleValue }),
                        ',',
                        '.'));
            }
            break;

            case 0x0006: //Currency
            {
                DecimalValue curencyValue = BoolConverter.toDecimal(value);
                extendedProperty
                        .setItem(LongParser.toText(Operators.round(
                                    DecimalValue.divide(curencyValue.getValue(),
                                        Operators.pow(Integer.valueOf(10000), 9)),
                                    15)));
            }
            break;

            case 0x0007: //Date
            {
                double date;
                if (value instanceof String || value instanceof Float ||
                    value instanceof Double || value instanceof DecimalValue)
                    date = BoolConverter.toDoubleValue(value);
                else if (value instanceof DateTime)
                    date = DateTimeConverter.toOADate(((DateTime)value).Clone());
                else
                    throw new AsposeNotSupportedException(
                        "Unsupported value type: \'{0}\'",
                        EncodingComparer.getTypeName(value));

                extendedProperty.setItem(
                    StringHelper.replace(
                        StringHelper.format(
                            ResourceStringDecoder.decode(new byte[]{}),
                            new Object[] { date }),
                        ',',
                        '.'));
                break;
            }

            case 0x000B: //Boolean
                extendedProperty
                        .setItem(BoolConverter.toBoolean(value) ? "1" : "0");
                break;

            case 0x001E: //ANSI string
            case 0x001F: //Unicode string
                extendedProperty.setItem(resolveString(value.toString()));
                break;

            case 0x0040: //System time
            {
                DateTime dateTimeValue = new DateTime();
                if (value instanceof String)
                {
                    DateTime.parse(
                        (String)value)
                        .CloneTo(dateTimeValue);
                }
                else if (value instanceof DateTime)
                {
                    ((DateTime)(value)).CloneTo(
                        dateTimeValue);
                }
                else
                    throw new AsposeNotSupportedException(
                        "Unsupported value type: \'{0}\'",
                        EncodingComparer.getTypeName(value));

                extendedProperty.setItem(convertToUtc(dateTimeValue.Clone(),
                        timeZoneId).toString(ResourceStringDecoder.decode(new byte[]{})));
                break;
            }

            case 0x0048: //GUID
            {
                ByteBlob binaryValue = new ByteBlob();
                String binaryStringValue = (value instanceof String) ?
                    (String)value : null;

                if (binaryStringValue != null)
                {
                    binaryValue = new ByteBlob(binaryStringValue);
                }
                else if (value instanceof ByteBlob)
                {
                    ((ByteBlob)value).copyTo(binaryValue);
                }
                else
                    throw new AsposeNotSupportedException(
                        "Unsupported value type: \'{0}\'",
                        EncodingComparer.getTypeName(value));

                extendedProperty.setItem(binaryValue.toString());
                break;
            }

            case 0x0102: //Binary
                if (value instanceof String)
                {
                    extendedProperty.setItem((String)value);
                }
                else if (value instanceof byte[])
                {
                    extendedProperty
                            .setItem(BoolConverter.toBase64(((byte[])value)));
                }
                else if (isElementOfType(value, Byte.class))
                {
                    ByteArrayOutputStream ms = new ByteArrayOutputStream();

                    for (byte element : (Iterable<Byte>)value)
                        ms.write(element);
                    extendedProperty
                            .setItem(BoolConverter.toBase64(ms.toByteArray()));
                }
                else
                    throw new AsposeNotSupportedException(
                        "Value \'{0}\' does not supported",
                        EncodingComparer.getTypeName(value));

                break;

            case 0x1002: //SHORT integer List
            case 0x1003: //Multiple-value integer
            case 0x1014: //Multiple-value long integer
            {
                if (value instanceof long[])
                {
                    for (long l : (long[])value)
                        multiValue.addItem(l + "");
                }
                else if (value instanceof int[])
                {
                    for (int i : (int[])value)
                        multiValue.addItem(i + "");
                }
                else if (value instanceof short[])
                {
                    for (short s : (short[])value)
                        multiValue.addItem(s + "");
                }
                else if (isElementOfType(value, Long.class) ||
                        isElementOfType(value, Integer.class) ||
                        isElementOfType(value, Short.class))
                {
                    for (Object numberValue : (Iterable<?>)toIterable(value))
                    {
                        multiValue.addItem(numberValue.toString());
                    }
                }
                else
                    throw new AsposeNotSupportedException(
                        "Value \'{0}\' does not supported",
                        EncodingComparer.getTypeName(value));

                return setMultiValue(multiValue, extendedProperty);
            }
            case 0x1004: // Multiple-value float
            {
                if (isElementOfType(value, float.class))
                {
                    for (float floatValue : (Iterable<Float>)(Iterable)toIterable(
                                value))
                        multiValue.addItem(
                            StringHelper.replace(
                                StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                                    new Object[] { floatValue }),
                                ',',
                                '.'));

                    return setMultiValue(multiValue, extendedProperty);
                }
                else
                    throw new AsposeNotSupportedException(
                        "Value \'{0}\' does not supported",
                        EncodingComparer.getTypeName(value));
            }
            case 0x1005: // Multiple-value Double
            {
                if (isElementOfType(value, Double.TYPE))
                {
                    for (double value5 : (Iterable<Double>)(Iterable)toIterable(
                                value))
                        multiValue.addItem(
                            StringHelper.replace(
                                StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                                    new Object[] { value5 }),
                                ',',
                                '.'));

                    return setMultiValue(multiValue, extendedProperty);
                }
                else
                    throw new AsposeNotSupportedException(
                        "Value \'{0}\' does not supported",
                        EncodingComparer.getTypeName(value));
            }
            case 0x1006: // Multiple-value currency
            {
                if (isElementOfType(value, DecimalValue.class))
                {
                    for (DecimalValue curencyValue : (Iterable<DecimalValue>)(Iterable)toIterable(
                                value))
                        multiValue.addItem(
                            LongParser.toText(
                                Operators.round(
                                    DecimalValue.divide(curencyValue,
                                        Operators.pow(Integer.valueOf(10000),
                                            9)),
                                    15)));

                    return setMultiValue(multiValue, extendedProperty);
                }
                else
                    throw new AsposeNotSupportedException(
                        "Value \'{0}\' does not supported",
                        EncodingComparer.getTypeName(value));
            }

            case 0x1007: // Multiple-value applicationTime
            {
                if (isElementOfType(value, DateTime.class))
                    for (DateTime applicationTime : (Iterable<DateTime>)(Iterable)toIterable(
                                value))
                    {
                        double applicationTimeValue = DateTimeConverter.toOADate(
                                applicationTime.Clone());
                        multiValue.addItem(StringHelper.replace(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { applicationTimeValue }), ',', '.'));
                    }
                else if (isElementOfType(value, Double.class))
                    for (double value7 : (Iterable<Double>)(Iterable)toIterable(
                                value))
                        multiValue.addItem(
                            StringHelper.replace(
                                StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                                    new Object[] { value7 }),
                                ',',
                                '.'));
                else
                    throw new AsposeNotSupportedException(
                        "Value \'{0}\' does not supported",
                        EncodingComparer.getTypeName(value));

                return setMultiValue(multiValue, extendedProperty);
            }

            case 0x100B: //Multiple-value Boolean
                if (isElementOfType(value, Boolean.class))
                {
                    for (boolean booleanValue : (Iterable<Boolean>)(Iterable)toIterable(
                                value))
                    {
                        multiValue.addItem(booleanValue ? "1" : "0");
                    }

                    return setMultiValue(multiValue, extendedProperty);
                }
                else
                {
                    throw new AsposeNotSupportedException(
                        "Value \'{0}\' does not supported",
                        EncodingComparer.getTypeName(value));
                }

            case 0x101E: // Multiple-value String
            case 0x101F: // Multiple-value Unicode String
            {
                if (isElementOfType(value, String.class))
                {
                    for (String val : (Iterable<String>)(Iterable)toIterable(
                                value))
                        multiValue.add(resolveString(val));
                    return setMultiValue(multiValue, extendedProperty);
                }
                else
                    throw new AsposeNotSupportedException(
                        "Value \'{0}\' does not supported",
                        EncodingComparer.getTypeName(value));
            }

            case 0x1040: // Multiple-value SystemTime
            {
                if (isElementOfType(value, DateTime.class))
                {
                    for (Object systemTimeObject : (Iterable<DateTime>)(Iterable)toIterable(
                                value))
                    {
                        DateTime systemTime = (DateTime)systemTimeObject;
                        multiValue.addItem(
                            convertToUtc(systemTime.Clone(), timeZoneId).toString(ResourceStringDecoder.decode(new byte[]{})));
                    }

                    return setMultiValue(multiValue, extendedProperty);
                }
                else
                    throw new AsposeNotSupportedException(
                        "Value \'{0}\' does not supported",
                        EncodingComparer.getTypeName(value));
            }

            case 0x1048: // Multiple-value GUID
            {
                if (isElementOfType(value, ByteBlob.class))
                {
                    for (ByteBlob binaryValue2 : (Iterable<ByteBlob>)(Iterable)toIterable(
                                value))
                        multiValue.addItem(binaryValue2.toString());

                    return setMultiValue(multiValue, extendedProperty);
                }
                else
                    throw new AsposeNotSupportedException(
                        "Value \'{0}\' does not supported",
                        EncodingComparer.getTypeName(value));
            }

            case 0x1102: //   Multiple-value binary
            {
                if (isElementOfType(value, byte[].class))
                {
                    for (byte[] element : (Iterable<byte[]>)(Iterable)toIterable(
                                value))
                    {
                        ByteArrayOutputStream ms = new ByteArrayOutputStream();

                        for (byte c : element)
                            ms.write(c);
                        multiValue.addItem(
                            BoolConverter.toBase64(ms.toByteArray()));
                    }
                }
                else if (value instanceof byte[])
                {
                    multiValue.addItem(BoolConverter.toBase64(((byte[])value)));
                }
                else if (value instanceof String)
                {
                    multiValue.addItem(((String)value));
                }
                else
                    throw new AsposeNotSupportedException(
                        "Value \'{0}\' does not supported",
                        EncodingComparer.getTypeName(value));

                return setMultiValue(multiValue, extendedProperty);
            }
            case 999999:
                return setMultiValue(multiValue, extendedProperty);
            default:
                throw new AsposeArgumentOutOfRangeException(
                    "Unexpected value is discovered: {0}",
                    descriptor.getDataType());
        }

        return extendedProperty;
    }

    private static String resolveString(String encodeStr) {
        String key = ResourceStringDecoder.decode(new byte[]{});

        CharsetProbe decoder = new CharsetProbe(key);

        return decoder.convert(encodeStr, "");
    }

    private static ExtendedPropertyType setStringItems(com.aspose.email.system.collections.generic.List<String> values, ExtendedPropertyType extendedProperty) {
        NonEmptyArrayOfPropertyValuesType document = new NonEmptyArrayOfPropertyValuesType();
        document.setItems(values.toArray(new String[0]));
        extendedProperty.setItem(document);
        return extendedProperty;
    }

    static MapiPropertyTypeType toMapiPropertyType(int typeCode) {
        switch (typeCode) {
            case 0:
            case 251:
            case 253:
            case 254:
            case 4107:
                throw new AsposeArgumentException("Value '{0}' do not supported.", TypeCaster.box(typeCode));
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
                return MapiPropertyTypeType.STRING;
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
                return MapiPropertyTypeType.STRING_ARRAY;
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
                        TypeCaster.box(typeCode).intValue());
        }
    }

    static int toMapiTypeCode(MapiPropertyTypeType type) {
        switch (type) {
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
                        new Object[]{TypeCaster.box(type)});
        }
    }

    static BasePathToElementType[] buildPathElements(Iterable<PropertyDescriptor> extendedProperties) {
        return buildPathElements(extendedProperties, null, null);
    }

    static BasePathToElementType[] buildPathElements(Iterable<BasePathToElementType> additionalPathElements, Iterable<BasePathToElementType> predefinedPathElements, int zero) {
        return buildPathElements(null, additionalPathElements, predefinedPathElements);
    }

    static BasePathToElementType[] buildPathElementsWithAdditional(Iterable<PropertyDescriptor> extendedProperties, Iterable<BasePathToElementType> additionalPathElements) {
        return buildPathElements(extendedProperties, additionalPathElements, null);
    }

    static BasePathToElementType[] buildPathElements(Iterable<PropertyDescriptor> extendedProperties, Iterable<BasePathToElementType> additionalPathElements, Iterable<BasePathToElementType> predefinedPathElements) {
        com.aspose.email.system.collections.generic.List<PropertyDescriptor> extdFeilds = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();

        com.aspose.email.system.collections.generic.List<BasePathToElementType> allPathElements = new com.aspose.email.system.collections.generic.List<BasePathToElementType>();

        if (additionalPathElements != null) {
            for (Iterator<BasePathToElementType> i$ = additionalPathElements.iterator(); i$.hasNext(); ) {
                BasePathToElementType pathElement = i$.next();
                PathToExtendedFieldType extdPathElement = TypeCaster.cast(pathElement, PathToExtendedFieldType.class);

                if (extdPathElement != null) {
                    PropertyDescriptor descriptor = toPropertyDescriptor(extdPathElement);
                    if (extdFeilds.indexOf(descriptor) == -1) {
                        allPathElements.addItem(extdPathElement);
                        extdFeilds.addItem(descriptor);
                    }
                } else {
                    allPathElements.addItem(pathElement);
                }

            }

        }

        if (predefinedPathElements != null) {
            for (Iterator<BasePathToElementType> i$ = predefinedPathElements.iterator(); i$.hasNext(); ) {
                BasePathToElementType pathElement = i$.next();
                PathToExtendedFieldType extdPathElement = TypeCaster.cast(pathElement, PathToExtendedFieldType.class);

                if (extdPathElement != null) {
                    PropertyDescriptor descriptor = toPropertyDescriptor(extdPathElement);
                    if (extdFeilds.indexOf(descriptor) == -1) {
                        allPathElements.addItem(extdPathElement);
                        extdFeilds.addItem(descriptor);
                    }
                } else {
                    allPathElements.addItem(pathElement);
                }

            }

        }

        if (extendedProperties != null) {
            for (PropertyDescriptor prop : extendedProperties) {
                if (extdFeilds.indexOf(prop) == -1) {
                    allPathElements.addItem(toPathToExtendedField(prop));
                    extdFeilds.addItem(prop);
                }
            }

        }

        return allPathElements.size() > 0 ? allPathElements.toArray(new BasePathToElementType[0]) : null;
    }

    static boolean isCustomPropertyDescriptor(PidTagPropertyDescriptor descriptor) {
        if ((descriptor.getId() >= 1) && (descriptor.getId() <= 3071)) {
            return false;
        }
        if ((descriptor.getId() >= 3072) && (descriptor.getId() <= 3583)) {
            return false;
        }
        if ((descriptor.getId() >= 3584) && (descriptor.getId() <= 4095)) {
            return true;
        }
        if ((descriptor.getId() >= 4096) && (descriptor.getId() <= 12287)) {
            return false;
        }
        if ((descriptor.getId() >= 12288) && (descriptor.getId() <= 13311)) {
            return false;
        }
        if ((descriptor.getId() >= 13312) && (descriptor.getId() <= 13823)) {
            return true;
        }
        if ((descriptor.getId() >= 13824) && (descriptor.getId() <= 14079)) {
            return false;
        }
        if ((descriptor.getId() >= 14080) && (descriptor.getId() <= 14591)) {
            return false;
        }
        if ((descriptor.getId() >= 14592) && (descriptor.getId() <= 14847)) {
            return false;
        }
        if ((descriptor.getId() >= 14848) && (descriptor.getId() <= 15359)) {
            return false;
        }
        if ((descriptor.getId() >= 15360) && (descriptor.getId() <= 15615)) {
            return false;
        }
        if ((descriptor.getId() >= 15616) && (descriptor.getId() <= 15871)) {
            return false;
        }
        if ((descriptor.getId() >= 15872) && (descriptor.getId() <= 16127)) {
            return false;
        }
        if ((descriptor.getId() >= 16384) && (descriptor.getId() <= 22527)) {
            return false;
        }
        if ((descriptor.getId() >= 22528) && (descriptor.getId() <= 24575)) {
            return false;
        }
        if ((descriptor.getId() >= 24576) && (descriptor.getId() <= 26111)) {
            return true;
        }
        if ((descriptor.getId() >= 26112) && (descriptor.getId() <= 26623)) {
            return true;
        }
        if ((descriptor.getId() >= 26624) && (descriptor.getId() <= 31743)) {
            return false;
        }
        if ((descriptor.getId() >= 31744) && (descriptor.getId() <= 32767)) {
            return true;
        }
        if ((descriptor.getId() >= 32768) && (descriptor.getId() <= 65535)) {
            return true;
        }
        return false;
    }

    /// <summary>
    /// Fetches message object by message identifier (UniqueUri property).
    /// </summary>
    /// <param name="messageUri">Message identifier</param>
    /// <returns>Message object, or null if nothing was fetched</returns>
    public MailMessage fetchMessage(String messageUri) {
        if (StringHelper.isNullOrEmpty(messageUri)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        Iterable<String> uris = Array.toGenericList(new String[]{messageUri});

        MailMessageCollection list = fetchMessages(uris, null);

        return list.size() < 1 ? null : list.get_Item(0);
    }

    /// <summary>
    /// Fetches message object by message identifier (UniqueUri property).
    /// Message fetched from server with additional properties specified.
    /// </summary>
    /// <param name="messageUri">Message identifier</param>
    /// <param name="extendedProperties">Additional properties to fetch</param>
    /// <returns>Message object, or null if nothing was fetched</returns>
    public MailMessage fetchMessage(String messageUri, Iterable<PropertyDescriptor> extendedProperties) {
        Iterable<String> uris = Array.toGenericList(new String[]{messageUri});

        MailMessageCollection list = fetchMessages(uris, extendedProperties);
        return list.size() < 1 ? null : list.get_Item(0);
    }

    /// <summary>
    /// Fetches Messages contained in the specified ExchangeMessageInfoCollection instance
    /// </summary>
    /// <param name="messageInfos">ExchangeMessageInfoCollection instance.</param>
    /// <returns>List of MailMessage.</returns>
    public MailMessageCollection fetchMessages(ExchangeMessageInfoCollection messageInfos) {
        return fetchMessagesByInfo(messageInfos);
    }

    public MailMessageCollection fetchMessagesByInfo(Iterable<ExchangeMessageInfo> messageInfos) {
        if (messageInfos == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        com.aspose.email.system.collections.generic.List<String> uris = new com.aspose.email.system.collections.generic.List<String>();

        for (ExchangeMessageInfo messageInfo : messageInfos) {
            uris.addItem(messageInfo.getUniqueUri());
        }

        if (uris.size() == 0) {
            return new MailMessageCollection();
        }

        return fetchMessages(uris);
    }

    /// <summary>
    /// Fetches multiple messages by their identifiers.
    /// The downloaded messages do not have any extended properties.
    /// </summary>
    /// <param name="messageUris">The collection of the message identifiers.</param>
    /// <returns>Returns the collection of downloaded messages.</returns>
    /// <seealso cref="MailMessageCollection" />
    public MailMessageCollection fetchMessages(StringCollection messageUris) {
        if (messageUris == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (messageUris.size() == 0) {
            return new MailMessageCollection();
        }

        com.aspose.email.system.collections.generic.List<String> uris = new com.aspose.email.system.collections.generic.List<String>();

        Iterator iterator = messageUris.iterator();
        while (iterator.hasNext()) {
            uris.addItem((String) iterator.next());
        }

        return fetchMessages(uris);
    }

    /// <summary>
    /// Fetches multiple messages by their identifiers.
    /// The downloaded messages do not have any extended properties.
    /// </summary>
    /// <param name="messageUris">The collection of the message identifiers.</param>
    /// <returns>Returns the collection of downloaded messages.</returns>
    /// <seealso cref="MailMessageCollection" />
    public MailMessageCollection fetchMessages(Iterable<String> messageUris) {
        return fetchMessages(messageUris, Array.toGenericList(new PropertyDescriptor[0]));
    }

    /// <summary>
    /// Fetches multiple messages by their identifiers.
    /// The downloaded messages include the properties specified in extendedProperties parameter.
    /// </summary>
    /// <param name="messageUris">The collection of the message identifiers.</param>
    /// <param name="extendedProperties">Additional properties which should be included to the downloaded messages.</param>
    /// <returns>Returns the collection of downloaded messages.</returns>
    /// <seealso cref="MailMessageCollection" />
    public MailMessageCollection fetchMessages(Iterable<String> messageUris, Iterable<PropertyDescriptor> extendedProperties) {
        Iterable<MessageItemPair> list = fetchMessagePairs(messageUris, extendedProperties);
        MailMessageCollection result = new MailMessageCollection();

        for (Iterator<MessageItemPair> i$ = list.iterator(); i$.hasNext(); ) {
            MessageItemPair pair = i$.next();
            result.addItem(pair.getMessage());
        }

        return result;
    }

    /// <summary>
    /// Fetches Message from mail server and converts it to MapiMessage instance
    /// </summary>
    /// <param name="messageUri">Message identifier</param>
    /// <returns>MapiMessage instance</returns>
    @Deprecated
    public MapiMessage fetchMapiMessage(String messageUri) {
        return fetchMapiMessage(messageUri, null);
    }

    /// <summary>
    /// Fetches Message from mail server and converts it to MapiMessage instance.
    /// Downloads requested additional extended properties.
    /// </summary>
    /// <param name="messageUri">Message identifier.</param>
    /// <param name="extendedProperties">List of additional extended properties which should be requested from EWS server.</param>
    /// <returns>MapiMessage instance, or null if nothing was fetched</returns>
    @Deprecated
    public MapiMessage fetchMapiMessage(String messageUri, Iterable<PropertyDescriptor> extendedProperties) {
        Iterable<String> uris = Array.toGenericList(new String[]{messageUri});
        MapiMessage[] result = fetchMapiMessages(uris, extendedProperties);

        return (result == null) || (result.length == 0) ? null : result[0];
    }

    /// <summary>
    /// Fetches several messages from mail server and converts it to MapiMessage array.
    /// </summary>
    /// <param name="messageUris">Collection of message identifiers of the messages to fetch.</param>
    /// <returns>Array of MapiMessage instances</returns>
    public MapiMessage[] fetchMapiMessages(Iterable<String> messageUris) {
        return fetchMapiMessages(messageUris, null);
    }

    /// <summary>
    /// Fetches several messages from mail server and converts it to MapiMessage array.
    /// Downloads requested additional extended properties and copies values of these properties to MAPI message object.
    /// </summary>
    /// <param name="messageUris">Collection of message identifiers of the messages to fetch.</param>
    /// <param name="extendedProperties">List of additional extended properties which should be requested from EWS server.
    /// Properties of the common property set are always requested as well. </param>
    /// <returns>Array of MapiMessage instances</returns>
    public MapiMessage[] fetchMapiMessages(Iterable<String> messageUris, Iterable<PropertyDescriptor> extendedProperties) {
        com.aspose.email.system.collections.generic.List<PropertyDescriptor> allExtendedProperties = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();

        if (extendedProperties != null) {
            for (Iterator<PropertyDescriptor> i$ = extendedProperties.iterator(); i$.hasNext(); ) {
                PropertyDescriptor prop = i$.next();
                allExtendedProperties.add(prop);
            }

        }

        allExtendedProperties.addRange(Array.toGenericList(KnownPropertyList.getValues().find(new com.aspose.email.internal.util.Guid[]{KnownPropertySets.COMMON.toGuid()})));

        com.aspose.email.system.collections.generic.List<MessageItemPair> uris = fetchMessagePairs(messageUris, allExtendedProperties);
        com.aspose.email.system.collections.generic.List<MapiMessage> mapiMessages = new com.aspose.email.system.collections.generic.List<MapiMessage>(uris.size());

        for (MessageItemPair pair : uris) {
            MapiMessage mapiMessage = MapiMessage.fromMailMessage(pair.getMessage());
            MapiMessageConverter.copyProperties(pair.getItem(), mapiMessage);
            mapiMessages.addItem(mapiMessage);
        }

        return mapiMessages.toArray(new MapiMessage[0]);
    }

    /// <summary>
    /// Fetches PIM item from mail server and converts it to MapiMessage instance
    /// </summary>
    /// <param name="itemId">Item identifier</param>
    /// <returns>MapiMessage instance</returns>
    public MapiMessage fetchItem(String itemId) {
        if (StringHelper.isNullOrEmpty(itemId)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", ResourceStringDecoder.decode(new byte[]{}));
        }

        GetItemType request = createGetItemRequest(itemId, DefaultShapeNamesType.ID_ONLY, null);
        com.aspose.email.system.collections.generic.List<ItemType> response = sendGetItemRequest(request);
        return convertItemToMapiMessage((ItemType) response.get_Item(0), (Iterable) null);
    }

    /// <summary>
    /// Fetches PIM item from mail server and converts it to MapiMessage instance.
    /// Downloads requested additional extended properties and copies values of these properties to MAPI message object.
    /// </summary>
    /// <param name="itemId">Item identifier.</param>
    /// <param name="extendedProperties">List of additional extended properties which should be mapped from EWS server to MapiMessage property.</param>
    /// <returns>MapiMessage instance</returns>
    public MapiMessage fetchItem(String itemId, Iterable<PropertyDescriptor> extendedProperties) {
        if (StringHelper.isNullOrEmpty(itemId)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", ResourceStringDecoder.decode(new byte[]{}));
        }

        GetItemType request = createGetItemRequest(itemId, DefaultShapeNamesType.ID_ONLY, null);
        com.aspose.email.system.collections.generic.List<ItemType> response = sendGetItemRequest(request);
        return convertItemToMapiMessage((ItemType) response.get_Item(0), extendedProperties);
    }

    private GetItemType createGetItemRequest(String itemId, DefaultShapeNamesType baseShape, BasePathToElementType[] pathElements) {
        GetItemType request = new GetItemType();
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(baseShape);

        if ((pathElements != null) && (pathElements.length > 0)) {
            request.getItemShape().setAdditionalProperties(pathElements);
        }

        ItemIdType id = parseItemId(itemId);
        id.setChangeKey(null);

        BaseItemIdType[] ids = {id};
        request.setItemIds(ids);
        return request;
    }

    private com.aspose.email.system.collections.generic.List<ItemType> sendGetItemRequest(GetItemType request) {
        com.aspose.email.system.collections.generic.List<ItemType> result = new com.aspose.email.system.collections.generic.List<ItemType>();
        List responses = this.createServiceBinding().getItem(request).getResponseMessages().getItems();

        if ((responses == null) || (responses.size() == 0)) {
            throw new ExchangeException("Object(s) retrieving failed.");
        }

        for (Iterator<ResponseMessageType> i$ = ((List<ResponseMessageType>) responses).iterator(); i$.hasNext(); ) {
            ResponseMessageType response = i$.next();

            if (response.getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException("Object(s) retrieving failed. Response code: {0}, Message text: {1}",
                        response.getResponseCode() != null ? response.getResponseCode().toString() : "-",
                        response.getMessageText());
            }

            ItemInfoResponseMessageType itemsResponse = TypeCaster.cast(response, ItemInfoResponseMessageType.class);
            if (itemsResponse != null) {
                result.addRange(itemsResponse.getItems().getItems());
            }
        }

        return result;
    }

    private MapiMessage convertItemToMapiMessage(ItemType sourceItem, Iterable<PropertyDescriptor> extendedProperties) {
        String itemId = sourceItem.getItemId().getId();

        ItemShapeBuilder shapeBuilder = new ItemShapeBuilder(sourceItem, extendedProperties);

        GetItemType request = createGetItemRequest(itemId, DefaultShapeNamesType.ALL_PROPERTIES, shapeBuilder.getAdditionalProperties());

        com.aspose.email.system.collections.generic.List<ItemType> response = sendGetItemRequest(request);

        loadAttachments((ItemType) response.get(0));

        return MapiMessageConverter.convert((ItemType) response.get(0), this);
    }

    private void loadAttachments(ItemType item) {
        if ((item.getAttachments() == null) || (item.getAttachments().size() <= 0)) {
            return;
        }

        RequestAttachmentIdType[] attachmentIds = new RequestAttachmentIdType[item.getAttachments().size()];
        for (int i = 0; i < item.getAttachments().size(); i++) {
            AttachmentType attachment = (AttachmentType) item.getAttachmentsEx().get(i);

            RequestAttachmentIdType attachmentId = new RequestAttachmentIdType();
            attachmentId.setId(attachment.getAttachmentId().getId());
            attachmentIds[i] = attachmentId;
        }

        GetAttachmentType request = new GetAttachmentType();
        request.setAttachmentIds(attachmentIds);
        request.setAttachmentShape(new AttachmentResponseShapeType());
        List messages = createServiceBinding().getAttachment(request).getResponseMessages().getItems();

        for (int i = 0; i < messages.size(); i++) {
            AttachmentInfoResponseMessageType message = TypeCaster.cast(messages.get(i), AttachmentInfoResponseMessageType.class);

            if ((message == null) || (message.getAttachments().getItemAttachmentOrFileAttachment().size() <= 0)) {
                continue;
            }

            FileAttachmentType filePart = TypeCaster.cast(message.getAttachments().get(0), FileAttachmentType.class);
            if (filePart != null) {
                (((FileAttachmentType) item.getAttachmentsEx().get(i))).setContent(filePart.getContent());
            }

            ItemAttachmentType itemAttachment = TypeCaster.cast(message.getAttachments().get(0), ItemAttachmentType.class);
            if (itemAttachment != null) {
                ((ItemAttachmentType) item.getAttachmentsEx().get(i)).setItem(itemAttachment.getItem());
                loadAttachments(itemAttachment.getItem());
            }
        }
    }

    static private GetItemType createItemRequest(BaseItemIdType[] items) {
        GetItemType request = new GetItemType();
        request.setItemIds(items);
        request.setItemShape(getAllPropertiesShape());
        return request;
    }

    protected static ItemResponseShapeType getAllPropertiesShape() {
        ItemResponseShapeType shape = new ItemResponseShapeType();
        shape.setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        shape.setIncludeMimeContent(true);
        return shape;
    }

	String _folderName;

	/** Returns a list of messages paired with their EWS items.
	 * @param ids The list of folder item ID strings after that it is to read the message items. Each ID is unique string identifier of the folder item (message, appointment etc.)
	 * @return list of message and item pairs
	 * @exception AsposeArgumentNullException if ids parameter is null reference
	*/
	private List<MessageItemPair> getItemsByIds(Iterable<String> ids, Iterable<PropertyDescriptor> propertiesToReturn)
	{
		if (ids == null)
			throw new AsposeArgumentNullException(ByteStringDecoder.decode(new byte[]{}));

		List<ItemIdType> messageIds = new List<ItemIdType>();
		for (String id : ids)
		{
			ItemIdType messageId = new ItemIdType();
			messageId.setId(id);
			messageIds.addItem(messageId);
		}

		if (messageIds.size() == 0)
			return new List<MessageItemPair>();

		GetItemType getMessages = createGetItemRequest(messageIds.toArray(new BaseItemIdType[0]));
		getMessages.getItemShape().setAdditionalProperties(buildItemPaths(toPathList(getMessages.getItemShape().getAdditionalProperties()), propertiesToReturn));

		GetItemResponseType messageItems = getExchangeService().getItem(getMessages);

		List<MessageItemPair> messageItemPairs = new List<MessageItemPair>();
		for(ItemInfoResponseMessageType ee : (java.util.List<ItemInfoResponseMessageType>) (java.util.List) messageItems.getResponseMessages().getItems())
		{
			if (ee.getResponseClass() != ResponseClassType.SUCCESS)
				throw new ExchangeException(StringHelper.format(ByteStringDecoder.decode(new byte[]{}),
					new Object[] {TypeCaster.toObject(ee.getResponseCode()), ee.getMessageText()}));
			if (ee.getItems().getItems() != null)
				messageItemPairs.addRange(convertItemsToMessagePairs(ee.getItems().getItems(), propertiesToReturn));
		}

		return messageItemPairs;
	}

	private List<MessageItemPair> convertItemsToMessagePairs(ItemType[] items, Iterable<PropertyDescriptor> propertiesToReturn)
	{
		List<MessageItemPair> messages = new List<MessageItemPair>();
		for(ItemType it : items)
		{
			MessageType ml = TypeCaster.castOrNull(it, MessageType.class);
			PostItemType pi = TypeCaster.castOrNull(it, PostItemType.class);

			MailAddressCollection allTo = new MailAddressCollection();
			allTo.setDisplayNameEncoding(TextEncoding.getDefault());
			String originalDisplayTo = null;

			//Get Voting Buttons
			String votingButtons = null;

			List<PropertyDescriptor> requestedProperties = new List<PropertyDescriptor>();
			if (propertiesToReturn != null)
				for (PropertyDescriptor pd : propertiesToReturn)
					requestedProperties.add(pd);

			Dictionary<PropertyDescriptor,Object> cdoProperties = new Dictionary<PropertyDescriptor,Object>();

			if (it.getExtendedProperty().size() > 0)
			{
				for (ExtendedPropertyType pt : it.getExtendedProperty())
				{
					PropertyDescriptor pd =toPropertyDescriptor(pt.getExtendedFieldURI());

					Object p = convertPropertyValue(pd, pt.getItem(), _folderName);

					if (requestedProperties.indexOf(pd) != -1)
						cdoProperties.addItem(pd, p);

					if (PropertyDescriptor.op_Equality(pd,KnownPropertyList.TRANSPORT_MESSAGE_HEADERS))
					{
						byte[] mhs = TextEncoding.getDefault().getBytes(p.toString());

						MemoryStream mms = new MemoryStream(mhs);
						MimeEntity entity = new MimeMessageParser(mms).parseEntity();
						HeaderReader m = new HeaderReader(entity != null
								? entity.getHeaders() :
								new HeaderCollection());
						if (m.getBcc() != null)
							for(MailAddress address : m.getBcc())
								allTo.addMailAddress(address);
					}
					else if (PropertyDescriptor.op_Equality(pd,KnownPropertyList.ORIGINAL_DISPLAY_TO))
					{
						originalDisplayTo = StringHelper.normalize(pt.getItem().toString());
					}
					else if (PropertyDescriptor.op_Equality(pd,KnownPropertyList.VERB_STREAM))
					{
						byte[] vs = (byte[]) p;
						FollowUpOptions options = new FollowUpOptions();
						options.decodeVotingButtons(vs);
						votingButtons = options.getVotingButtons();
					}
				}
			}

			MailMessage msg = null;

			MimeContentType mc = null;
			if (ml != null)
				mc = ml.getMimeContent();
			else if (pi != null)
				mc = pi.getMimeContent();

			if (mc != null)
			{
				try
				{
					byte[] mhs = BoolConverter.toBytes(mc.getValue());
					MemoryStream mms = new MemoryStream(mhs);
					msg = MailMessage.loadFromStream(mms);
				}
				catch (OutOfMemoryError ae)
				{
					// too large to decode in memory: decode through a temporary file
					msg = loadMessageFromContent(mc);
				}

				if (msg != null)
				{
					for (PropertyDescriptor pd : cdoProperties.getKeys())
					{
						Object cdoPropValue = cdoProperties.get_Item(pd);
						msg.getPropertyValues().addItem(pd, cdoPropValue);
					}

					if (allTo != null && (msg.getTo() == null || msg.getTo().size() <= allTo.size()))
					{
						msg.setTo(allTo);

					}

					if (votingButtons != null)
					{
						msg.getHeaders().add(ByteStringDecoder.decode(new byte[]{}), votingButtons);
					}

					//Internet message headers
					if (it.getInternetMessageHeaders() != null && it.getInternetMessageHeaders().size() > 0)
					{
						for (InternetHeaderType headerType : it.getInternetMessageHeaders().getInternetMessageHeader())
						{
								if (headerType != null && !StringHelper.isNullOrEmpty(headerType.getHeaderName()) && !msg.getHeaders().contains(headerType.getHeaderName()))
								{
									msg.getHeaders().set_Item(headerType.getHeaderName(), headerType.getValue());
								}

						}
					}

					if (!StringHelper.isNullOrEmpty(it.getItemClass()))
					{
						msg.getHeaders().add(HeaderNameTable.getName(39), it.getItemClass());
					}

					if (!StringHelper.isNullOrEmpty(originalDisplayTo))
					{
						msg.getHeaders().add(HeaderNameTable.getName(40), originalDisplayTo);
					}

					if (ml != null)
					{
						msg.isDraft(ml.isDraftSpecified() && ml.isDraft());
						msg.setExtraHeaders(ml.getCategoriesArray());
					}

					// fill in missing attachment names from the EWS item
					if (it.getAttachments() != null && it.getAttachments().getItemAttachmentOrFileAttachment() != null && it.getAttachments().getItemAttachmentOrFileAttachment().size() > 0)
					{
						if (it.getAttachments().getItemAttachmentOrFileAttachment().size() == msg.getAttachments().size())
						{
							for (int i = 0; i < it.getAttachments().getItemAttachmentOrFileAttachment().size(); i++)
							{
								if (StringHelper.isNullOrEmpty(msg.getAttachments().get_Item(i).getName()))
									msg.getAttachments().get_Item(i).setName(((AttachmentType)(it.getAttachments().getItemAttachmentOrFileAttachment().get(i))).getName());
							}
						}
					}

					messages.addItem(new MessageItemPair(msg, it));
				}
			}
		}
		return messages;
	}

	/** Convert EWS item object to mail message
	*/
	protected final MailMessageCollection toMessages(ItemType[] items, Iterable<PropertyDescriptor> propertiesToReturn)
	{
		MailMessageCollection messages = new MailMessageCollection();
		for(MessageItemPair pair : convertItemsToMessagePairs(items, propertiesToReturn))
			messages.addItem(pair.getMessage());
		return messages;
	}

	/** Build list of additional properties that needs to be retrieved
	*/
	protected static BasePathToElementType[] buildItemPaths(Iterable<BasePathToElementType> paths, Iterable<PropertyDescriptor> propertiesToReturn)
	{
		BasePathToElementType[] additionalProperties = new BasePathToElementType[] {
			createFieldPath(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS) ,
			createFieldPath(UnindexedFieldURIType.ITEM_IS_DRAFT)
		};

		List<PropertyDescriptor> requestedProperties = new List<PropertyDescriptor>();
		if (propertiesToReturn != null)
			for (PropertyDescriptor pd : propertiesToReturn)
				requestedProperties.add(pd);

		requestedProperties
			.addRange(Array.toGenericList(new PropertyDescriptor[] {
					KnownPropertyList.ORIGINAL_DISPLAY_TO,
					KnownPropertyList.VERB_STREAM,
					KnownPropertyList.TRANSPORT_MESSAGE_HEADERS,
			}));

		return mergePaths(requestedProperties, paths, Array.toGenericList(additionalProperties));
	}

	private static MailMessage loadMessageFromContent(MimeContentType mc)
	{
		String fname = FileNameDecoder.getTempFileName();
		try
		{
			MailMessage message = null;

			{
				FileStream fs = FileStreamOpener.create(fname);
				try
				{

					BlockDecoder stableReader = new BlockDecoder(0);

					byte[] inBlk = new byte[256];
					byte[] chars = new byte[256];

					int n = 0;
					int k = 0;

					while (n + chars.length < mc.getValue().length())
					{
						k = 0;
						while (k < chars.length)
							chars[k++] = BoolConverter.toByte(mc.getValue().charAt(n++));

						// Decoding the block
						int written = stableReader.transformBlock(chars, 0, k, inBlk, 0);
						fs.write(inBlk, 0, written);
					}

					k = 0;
					while(n < mc.getValue().length() && k < chars.length)
						chars[k++] = BoolConverter.toByte(mc.getValue().charAt(n++));

					byte[] outBlkTail = stableReader.transformFinalBlock(chars, 0, k);
					fs.write(outBlkTail, 0, outBlkTail.length);

					stableReader.clear();
				}
				finally
				{
					if (fs != null) fs.dispose();
				}
			}

			{
				FileStream inStream = FileStreamOpener.openRead(fname);
				try
				{
					message = MailMessage.loadFromStream(inStream);
					message.applyEncoding(TextEncoding.getDefault());
				}
				finally
				{
					if (inStream != null) inStream.dispose();
				}
			}

			return message;
		}
		finally
		{
			FileStreamOpener.delete(fname);
		}
	}

	/**
	 * Returns all folder items (messages, contacts, tasks etc.) as string IDs
	 * @param folderName The folder to list items from.
	 */
	public String[] listItems(String folderName)
	{
		return listItems(null, folderName, null, false);
	}

	/**
	 * Returns all folder items (messages, contacts, tasks etc.) as string IDs
	 * @param mailboxId The id of a target mailbox.
	 * @param folderUri The folder to list items from.
	 */
	public String[] listItems(String mailboxId, String folderUri)
	{
		return listItems(mailboxId, folderUri, null, false);
	}

	/**
	 * Returns all folder items (messages, contacts, tasks etc.) as string IDs
	 * @param folderName The folder to list items from.
	 * @param query Criterion for filtering items to be returned.
	 */
	public String[] listItems(String folderName, MailQuery  query)
	{
		return listItems(null, folderName, query, false);
	}

	/**
	 * Returns all folder items (messages, contacts, tasks etc.) as string IDs
	 * @param mailboxId The id of a target mailbox.
	 * @param folderName The folder to list items from.
	 * @param query Criterion for filtering items to be returned.
	 */
	public String[] listItems(String mailboxId, String folderName, MailQuery  query)
	{
		return listItems(mailboxId, folderName, query, false);
	}

	/**
	 * Returns all folder items (messages, contacts, tasks etc.) as string IDs
	 * @param folderName The folder to list items from.
	 * @param query Criterion for filtering items to be returned.
	 * @param includeSubfolders True to deep search folder hierarchy.
	 */
	public String[] listItems(String folderName, MailQuery query, boolean includeSubfolders)
	{
		return listItems(null, folderName, query, includeSubfolders);
	}

	/**
	 * Returns all folder items (messages, contacts, tasks etc.) as string IDs
	 * @param mailboxId The id of a target mailbox.
	 * @param folderName The folder to list items from.
	 * @param query Criterion for filtering items to be returned.
	 * @param includeSubfolders True to deep search folder hierarchy.
	 */
	public String[] listItems(String mailboxId, String folderName, MailQuery query, boolean includeSubfolders)
	{
		List<ItemType> items = findItemsInFolder(mailboxId, folderName, 0, query, includeSubfolders);
		List<String> ids = new List<String>();
		for(ItemType item : items)
		{
			String id;

			if (TypeCaster.isInstance(item, TaskType.class))
				id = formatItemId(item.getItemId());
			else
				id = item.getItemId().getId();
			ids.addItem(id);
		}
		return ids.toArray(new String[0]);
	}

	protected List<ItemType> listItemsInFolder(String folderName, int limit, MailQuery query, boolean includeSubfolders)
	{
		return findItemsInFolder(null, folderName, limit, query, includeSubfolders);
	}

	private List<ItemType> findItemsInFolder(String mailboxId, String folderName, int limit, MailQuery query, boolean includeSubfolders)
	{
		List<ItemType> items = new List<ItemType>();
		collectItems(items, null, mailboxId, folderName, limit, query, includeSubfolders);
		return items;
	}

	protected List<ItemType> fetchPage(PageInfo pageInfo, MailQuery query, String folderName)
	{
		List<ItemType> items = new List<ItemType>();
		collectItems(items, pageInfo, null, folderName, 0, query, false);
		return items;
	}

	protected void collectItems(List<ItemType> items, PageInfo pageInfo, String mailboxId, String folderName, int limit, MailQuery query, boolean includeSubfolders)
	{
		if (pageInfo != null && includeSubfolders)
			throw new AsposeException(StringHelper.concat(new String[] {
				"Inadmissible combination of parameters. ", ByteStringDecoder.decode(new byte[]{})}));

		items.addRange(fetchItemPage(pageInfo, mailboxId, folderName, limit, query));

		if (pageInfo == null && (limit <= 0 || items.size() < limit) && includeSubfolders)
		{
			ExchangeFolderInfoCollection subFolders = listSubFolders(mailboxId, folderName);
			for (ExchangeFolderInfo subFolder : subFolders)
			{
				//collect items recursively from subfolders
				collectItems(items, null, null, subFolder.getUri(), limit - items.size(), query, true);

				if (limit > 0 && items.size() >= limit)
					break;
			}
		}
	}

	private ItemType[] fetchItemPage(PageInfo page, String mailboxId, String folderName, int limit, MailQuery query)
	{
		if (page != null)
		{
			// return a single page requested by user
			IndexedPageViewType pageView = createIndexedPageView(page.getItemsPerPage(), page.getPageOffset() * page.getItemsPerPage());
			FindItemType findItem = createFindItemRequest(pageView, parseFolderId(mailboxId, folderName), query);
			applyCalendarView(query, findItem);

			FindItemParentType parent = executeFindItem(findItem);
			if (parent != null)
			{
				ItemType[] items = getFoundItems(parent);

				//indicate if the last page is reached
				if (parent.getIncludesLastItemInRangeSpecified())
					page.setLastPage(parent.isIncludesLastItemInRange());

				if (parent.getTotalItemsInViewSpecified())
				{
					//update total items count
					page.setTotalCount(parent.getTotalItemsInView());

					//if the last page is not detected so far, check against total items count
					if (pageView.getOffset() + items.length >= page.getTotalCount())
						page.setLastPage(true);
				}

				return items;
			}
			return new ItemType[0];
		}

		if (limit <= 0)
			limit = Integer.MAX_VALUE;

		int pageSize = limit;
		int offset = 0;

		List<ItemType> items = new List<ItemType>();

		while (true)
		{
			IndexedPageViewType pageView = createIndexedPageView(pageSize, offset);
			FindItemType findItem = createFindItemRequest(pageView, parseFolderId(mailboxId, folderName), query);

			boolean calendarApplied = applyCalendarView(query, findItem);

			FindItemParentType parent = executeFindItem(findItem);
			if (parent != null)
			{
				if (items.size() < limit)
				{
					ItemType[] foundItems = getFoundItems(parent);
					items.addRange(foundItems);

					if (parent.getIndexedPagingOffset() != null)
						offset = parent.getIndexedPagingOffset();

					pageSize = foundItems.length;
				}

				if (calendarApplied || items.size() == limit || parent.getTotalItemsInViewSpecified() && items.size() == parent.getTotalItemsInView().intValue() ||
						parent.getIncludesLastItemInRangeSpecified() && parent.isIncludesLastItemInRange())
				{
					return items.toArray(new ItemType[0]);
				}
			}
		}
	}

	private boolean applyCalendarView(MailQuery query, FindItemType findItem)
	{

		if (query != null && query.getOptions() != null &&
				query.getOptions().containsKey(ByteStringDecoder.decode(new byte[]{})))
		{

			findItem.setItem(null);
			findItem.setCalendarView(new CalendarViewType());

			int maxEntries = (Integer) query.getOptions().get(ByteStringDecoder.decode(new byte[]{}));
			if (maxEntries > 0)
			{
				findItem.getCalendarView().setMaxEntriesReturned(maxEntries);
			}

			findItem.getCalendarView().setStartDate(DateConverter2.toEwsDateTime((DateTime) query.getOptions().get(ByteStringDecoder.decode(new byte[]{}))));
			findItem.getCalendarView().setEndDate(DateConverter2.toEwsDateTime((DateTime) query.getOptions().get(ByteStringDecoder.decode(new byte[]{}))));
			return true;
		}

		return false;
	}

	private IndexedPageViewType  createIndexedPageView(int pageSize, int offset)
	{
		IndexedPageViewType pageView = new IndexedPageViewType();
		pageView.setMaxEntriesReturned(pageSize);
		pageView.setOffset(offset);
		pageView.setBasePoint(IndexBasePointType.BEGINNING);
		return pageView;
	}

	private FindItemType createFindItemRequest(IndexedPageViewType pageView, BaseFolderIdType parentFolderId, MailQuery query)
	{
		FindItemType findItem = new FindItemType();
		findItem.setTraversal(ItemQueryTraversalType.SHALLOW);
		findItem.setItemShape(new ItemResponseShapeType());
		findItem.getItemShape().setBaseShape (DefaultShapeNamesType.ID_ONLY);
		findItem.setParentFolderIds(new BaseFolderIdType[] { parentFolderId });
		findItem.setItem(pageView);

		if (query != null)
		{
			ExchangeAdvancedSyntaxMailQuery advancedQuery = TypeCaster.castOrNull(query, ExchangeAdvancedSyntaxMailQuery.class);
			if (advancedQuery != null)
			{
				QueryStringType qst = new QueryStringType();
				qst.setResetCache(true);
				qst.setValue(advancedQuery.getQuery());
				findItem.setQueryString(qst);
			}
			else if (!StringHelper.isNullOrEmpty(query.getQuery()))
			{
				findItem.setRestriction(toRestriction(query));
			}

			if (!StringHelper.isNullOrEmpty(query.getOrderByString()))
			{
				List<FieldOrderType> orders = getSortOrders(query);
				findItem.setSortOrder(new NonEmptyArrayOfFieldOrdersType());
				for(FieldOrderType ot : orders)
					findItem.getSortOrder().getFieldOrder().add(ot);
			}
		}

		return findItem;
	}

private ExchangeMailboxInfo cachedMailboxInfo;

    // Path to the item's draft flag.
    private static final PathToUnindexedFieldType isDraftFieldPath = toFieldPath(UnindexedFieldURIType.ITEM_IS_DRAFT);

    private SearchExpressionType buildDateComparison(BasePathToElementType fieldPath, FilterTerm filter, DateTime date,
                                                  int i)
    {
        SearchExpressionType expression = null;
        switch (searchOperatorTable.indexOf(filter.getOperator()))
        {
            case 39:
                {
                    final ConstantValueType constant = new ConstantValueType();
                    if (i == 0)
                    {
                        constant.setValue(StringHelper.format(zbmn.a(new byte[]{}),
                                new Object[]{TypeCaster.box(date.getYear()), TypeCaster.box(date.getMonth()),
                                        TypeCaster.box(date.getDay())}));
                    }
                    else
                    {
                        constant.setValue(StringHelper.format(zbmn.a(new byte[]{}),
                                new Object[]{TypeCaster.box(date.getYear()), TypeCaster.box(date.getMonth()),
                                        TypeCaster.box(date.getDay()), TypeCaster.box(date.getHour()),
                                        TypeCaster.box(date.getMinute())}));
                    }

                    final FieldURIOrConstantType left = new FieldURIOrConstantType();
                    left.setItem(constant);
                    final IsLessThanType expr = new IsLessThanType();
                    expr.setItem(fieldPath);
                    expr.setFieldURIOrConstant(left);
                    expression = expr;
                    break;
                }

            case 40:
                {
                    final ConstantValueType constant = new ConstantValueType();
                    if (i == 0)
                    {
                        constant.setValue(StringHelper.format(zbmn.a(new byte[]{}),
                                new Object[]{TypeCaster.box(date.getYear()), TypeCaster.box(date.getMonth()),
                                        TypeCaster.box(date.getDay())}));
                    }
                    else
                    {
                        constant.setValue(StringHelper.format(zbmn.a(new byte[]{}),
                                new Object[]{TypeCaster.box(date.getYear()), TypeCaster.box(date.getMonth()),
                                        TypeCaster.box(date.getDay()), TypeCaster.box(date.getHour()),
                                        TypeCaster.box(date.getMinute())}));
                    }

                    final FieldURIOrConstantType left = new FieldURIOrConstantType();
                    left.setItem(constant);
                    final IsLessThanOrEqualToType expr = new IsLessThanOrEqualToType();
                    expr.setItem(fieldPath);
                    expr.setFieldURIOrConstant(left);
                    expression = expr;
                    break;
                }

            case 41:
                {
                    final ConstantValueType constant = new ConstantValueType();
                    if (i == 0)
                    {
                        constant.setValue(StringHelper.format(zbmn.a(new byte[]{}),
                                new Object[]{TypeCaster.box(date.getYear()), TypeCaster.box(date.getMonth()),
                                        TypeCaster.box(date.getDay())}));
                    }
                    else
                    {
                        constant.setValue(StringHelper.format(zbmn.a(new byte[]{}),
                                new Object[]{TypeCaster.box(date.getYear()), TypeCaster.box(date.getMonth()),
                                        TypeCaster.box(date.getDay()), TypeCaster.box(date.getHour()),
                                        TypeCaster.box(date.getMinute())}));
                    }

                    final FieldURIOrConstantType left = new FieldURIOrConstantType();
                    left.setItem(constant);
                    final IsGreaterThanType expr = new IsGreaterThanType();
                    expr.setItem(fieldPath);
                    expr.setFieldURIOrConstant(left);
                    expression = expr;
                    break;
                }

            case 42:
                {
                    final ConstantValueType constant = new ConstantValueType();

                    if (i == 0)
                    {
                        constant.setValue(StringHelper.format(zbmn.a(new byte[]{}),
                                new Object[]{TypeCaster.box(date.getYear()), TypeCaster.box(date.getMonth()),
                                        TypeCaster.box(date.getDay())}));
                    }
                    else
                    {
                        constant.setValue(StringHelper.format(zbmn.a(new byte[]{}),
                                new Object[]{TypeCaster.box(date.getYear()), TypeCaster.box(date.getMonth()),
                                        TypeCaster.box(date.getDay()), TypeCaster.box(date.getHour()),
                                        TypeCaster.box(date.getMinute())}));
                    }

                    final FieldURIOrConstantType constantUri = new FieldURIOrConstantType();
                    constantUri.setItem(constant);
                    final IsGreaterThanOrEqualToType expr = new IsGreaterThanOrEqualToType();
                    expr.setItem(fieldPath);
                    expr.setFieldURIOrConstant(constantUri);
                    expression = expr;
                    break;
                }

            case 43:
            case 44:
                {
                    // Equality is expressed as a range: field >= date AND field <= date, negated for inequality.
                    final ConstantValueType constant = new ConstantValueType();
                    if (i == 0)
                    {
                        constant.setValue(StringHelper.format(zbmn.a(new byte[]{}),
                                new Object[]{TypeCaster.box(date.getYear()), TypeCaster.box(date.getMonth()),
                                        TypeCaster.box(date.getDay())}));
                    }
                    else
                    {
                        constant.setValue(StringHelper.format(zbmn.a(new byte[]{}),
                                new Object[]{TypeCaster.box(date.getYear()), TypeCaster.box(date.getMonth()),
                                        TypeCaster.box(date.getDay()), TypeCaster.box(date.getHour()),
                                        TypeCaster.box(date.getMinute())}));
                    }

                    final FieldURIOrConstantType constantUri = new FieldURIOrConstantType();
                    constantUri.setConstant(constant);
                    final IsGreaterThanOrEqualToType expr = new IsGreaterThanOrEqualToType();
                    expr.setItem(fieldPath);
                    expr.setFieldURIOrConstant(constantUri);
                    final ConstantValueType right = new ConstantValueType();
                    if (i == 0)
                    {
                        right.setValue(StringHelper.format(zbmn.a(new byte[]{}),
                                new Object[]{TypeCaster.box(date.getYear()), TypeCaster.box(date.getMonth()),
                                        TypeCaster.box(date.getDay())}));
                    }
                    else
                    {
                        right.setValue(StringHelper.format(zbmn.a(new byte[]{}),
                                new Object[]{TypeCaster.box(date.getYear()), TypeCaster.box(date.getMonth()),
                                        TypeCaster.box(date.getDay()), TypeCaster.box(date.getHour()),
                                        TypeCaster.box(date.getMinute())}));
                    }

                    final FieldURIOrConstantType constantUri2 = new FieldURIOrConstantType();
                    constantUri2.setConstant(right);
                    final IsLessThanOrEqualToType expr2 = new IsLessThanOrEqualToType();
                    expr2.setItem(fieldPath);
                    expr2.setFieldURIOrConstant(constantUri2);
                    final AndType and = new AndType();
                    and.getExistsOrExcludesOrIsEqualTo().add(expr);
                    and.getExistsOrExcludesOrIsEqualTo().add(expr2);
                    expression = and;
                    if ("=".equals(filter.getOperator()))
                    {
                        return expression;
                    }
                    final NotType not = new NotType();
                    not.getExistsOrExcludesOrIsEqualTo().add(expression);
                    expression = not;
                    break;
                }

            default:
                throw new NotSupportedException(StringHelper.format(zbmn.a(new byte[]{}),
                        new Object[]{filter.getOperator()}));
        }
        return expression;
    }

    private SearchExpressionType buildTwoOperandExpression(BasePathToElementType fieldPath, FilterTerm filter)
    {
        SearchExpressionType expression;
        TwoOperandExpressionType expr;
        switch (searchOperatorTable.indexOf(filter.getOperator()))
        {
            case 43:
                expr = new IsEqualToType();
                break;

            case 44:
                expr = new IsNotEqualToType();
                break;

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

            default:
                throw new AsposeNotSupportedException(StringHelper.format(zbmn.a(new byte[]{}),
                        new Object[]{filter.getOperator()}));
        }

        expr.setItem(fieldPath);
        final ConstantValueType constant = new ConstantValueType();
        constant.setValue(filter.getValue6());
        final FieldURIOrConstantType constantUri = new FieldURIOrConstantType();
        constantUri.setItem(constant);
        expr.setFieldURIOrConstant(constantUri);
        expression = expr;
        return expression;
    }

    private SearchExpressionType buildContainsExpression(BasePathToElementType fieldPath, FilterTerm filter)
    {
        SearchExpressionType expression;
        final ContainsExpressionType expr = new ContainsExpressionType();
        expr.setItem(ObjectFactory.getFactoryPath(fieldPath));
        expr.setConstant(new ConstantValueType());
        expr.getConstant().setValue(filter.getValue6());
        expr.setContainmentComparison(filter.isIgnoreCase() ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS : ContainmentComparisonType.EXACT);
        switch (searchOperatorTable.indexOf(filter.getOperator()))
        {
            case 43:
            case 47:
                expr.setContainmentMode(ContainmentModeType.FULL_STRING);
                expression = expr;
                break;

            case 44:
            case 48:
                expr.setContainmentMode(ContainmentModeType.FULL_STRING);
                final NotType not = new NotType();
                not.setItem(expr);
                expression = not;
                break;

            case 45:
                expr.setContainmentMode(ContainmentModeType.SUBSTRING);
                expression = expr;
                break;

            case 46:
                expr.setContainmentMode(ContainmentModeType.SUBSTRING);
                final NotType not2 = new NotType();
                not2.setItem(expr);
                expression = not2;
                break;

            default:
                throw new NotSupportedException(StringHelper.format(zbmn.a(new byte[]{}),
                        new Object[]{filter.getOperator()}));
        }
        return expression;
    }

    private static class FilterTerm
    {
        private boolean ignoreCase;
        private String name;
        private String operator;
        private String value;

        public FilterTerm(String name, String operator, String value, boolean ignoreCase)
        {
            setName2(name);
            setOperator(operator);
            setIgnoreCase(ignoreCase);
            if (("=".equals(operator)) || ("!=".equals(operator)))
            {
                // Equality against a boolean literal is stored as "1" or "0".
                switch (searchOperatorTable.indexOf(value))
                {
                    case 49:
                        setValue2("1");
                        break;

                    case 50:
                        setValue2("0");
                        break;

                    default:
                        setValue2(value);
                        break;
                }
            }
            else
            {
                setValue2(value);
            }
        }

        public final void normalizeStatus()
        {
            String tmpvalue = getValue6();
            final TaskStatusType exTaskStatus = TaskConverter2.convertStatus(
                    (int) com.aspose.email.system.Enum.parse(TypeCaster.toType(ExchangeTaskStatus.class), tmpvalue));
            setValue2(Integer.toString(exTaskStatus.ordinal()));
        }

        public final boolean parseExtendedProperty(PropertyDescriptor[] property)
        {
            final boolean retVal = true;
            byte[] bytes;
            property[0] = null;
            // An extended property name carries the encoded descriptor after the prefix.
            if (StringHelper.startsWith(getName3(), ExtendedPropertiesComparisonField.fieldPrefix))
            {
                bytes = BoolConverter
                        .toBytes(HtmlEscaper.unescapeHtml(StringHelper.removePrefix(getName3(), ExtendedPropertiesComparisonField.fieldPrefix, "")));
                property[0] = PropertyDescriptor.parse(TextEncoding.getDefault().decode(bytes));
                return retVal;
            }

            return false;
        }

        public final boolean isIgnoreCase()
        {
            return ignoreCase;
        }

        private void setIgnoreCase(boolean value)
        {
            ignoreCase = value;
        }

        public final String getName3()
        {
            return name;
        }

        private void setName2(String value)
        {
            name = value;
        }

        public final String getOperator()
        {
            return operator;
        }

        private void setOperator(String value)
        {
            operator = value;
        }

        public final String getValue6()
        {
            return value;
        }

        private void setValue2(String value)
        {
            this.value = value;
        }

    }

    /**
     * Enumerates messages from the inbox.
     * 
     * @return A list of message information.
     */
    public ExchangeMessageInfoCollection listMessages()
    {
        return findMessages(getMailboxInfo().getInboxUri(), 0, null, false, null);
    }

    /**
     * Enumerates messages from the specified folder.
     * 
     * @param folderUri The folder from which messages will be enumerated.
     * @return A list of message information.
     */
    public ExchangeMessageInfoCollection listMessages(String folderUri)
    {
        return findMessages(folderUri, 0, null, false, null);
    }

    public ExchangeMessageInfoCollection listMessagesByPropertyDescriptor(String folderUri, int options,
            Iterable<PropertyDescriptor> properties)
    {
        return findMessages(folderUri, 0, null, options, properties);
    }

    /**
     * Enumerates messages based on message URIs.
     * 
     * @param uris A list of message URIs.
     * @return A list of message information.
     */
    public ExchangeMessageInfoCollection listMessages(java.lang.Iterable<String> uris)
    {
        if (uris == null)
        {
            throw new AsposeArgumentNullException(zbmn.a(new byte[]{}));
        }

        final com.aspose.email.system.collections.generic.List<ItemType> items =
                new com.aspose.email.system.collections.generic.List<ItemType>();
        for (String uri : uris)
        {
            final ItemType item = new ItemType();
            item.setItemId(new ItemIdType());
            item.getItemId().setId(uri);
            items.addItem(item);
        }

        return findMessagesByList(items, Array.toGenericList(new PropertyDescriptor[0]));
    }

    /**
     * Enumerates messages from the specified folder.
     * 
     * @param folderUri The folder from which messages will be enumerated.
     * @return A list of message information.
     */
    public ExchangeMessageInfoCollection listMessagesFromPublicFolder(String folderUri)
    {
        return findMessages(folderUri, 0, null, false, null);
    }

    /**
     * Enumerates messages from the specified folder.
     * 
     * @param folder The folder from which messages will be enumerated.
     * @return A list of message information.
     */
    public ExchangeMessageInfoCollection listMessagesFromPublicFolder(ExchangeFolderInfo folder)
    {
        return findMessages(folder.getUri(), 0, null, false, null);
    }

    /**
     * Enumerates messages from the specified folder.
     * 
     * @param folder The folder from which messages will be enumerated.
     * @param messageInfoOptions Message options.
     * @return A list of message information.
     */
    public ExchangeMessageInfoCollection listMessagesByOption(String folder, int messageInfoOptions)
    {
        return findMessages(folder, 0, null, messageInfoOptions, null);
    }

    /**
     * Enumerates messages from the specified folder.
     * 
     * @param folder The folder from which messages will be enumerated.
     * @param count the maximum number of messages.
     * @param messageInfoOptions Message options.
     * @return A list of message information.
     */
    public ExchangeMessageInfoCollection listMessagesByOption(String folder, int count, int messageInfoOptions)
    {
        return findMessages(folder, count, null, messageInfoOptions, null);
    }

    /**
     * @param folderUri The folder from which messages will be enumerated.
     * @param recursive Whether to search subfolders.
     * @return A list of message information.
     */
    public ExchangeMessageInfoCollection listMessages(String folderUri, boolean recursive)
    {
        return findMessages(folderUri, 0, null, recursive, null);
    }

    /**
     * Enumerates messages from the specified folder of the specified mailbox.
     * 
     * @param mailboxUri The mailbox URI.
     * @param folderUri The folder from which messages will be enumerated.
     * @param recursive Whether to search subfolders.
     * @return A list of message information.
     */
    public ExchangeMessageInfoCollection listMessages(String mailboxUri, String folderUri, boolean recursive)
    {
        return findMessages(mailboxUri, folderUri, 0, null, recursive, null);
    }

    /**
     * Enumerates messages from the specified folder which match the specified query.
     * 
     * @param folderUri The folder from which messages will be enumerated.
     * @param query Used to specify conditions which the messages to be enumerated have to satisfy.
     * @return A list of message information.
     */
    public ExchangeMessageInfoCollection listMessages(String folderUri, MailQuery query)
    {
        return findMessages(folderUri, 0, query, false, null);
    }

    /**
     * Enumerates messages from the specified folder which match the specified query.
     * 
     * @param mailboxUri The mailbox URI.
     * @param folderUri The folder from which messages will be enumerated.
     * @param query Used to specify conditions which the messages to be enumerated have to satisfy.
     * @return A list of message information.
     */
    public ExchangeMessageInfoCollection listMessages(String mailboxUri, String folderUri, MailQuery query)
    {
        return findMessages(mailboxUri, folderUri, 0, query, false, null);
    }

    /**
     * Enumerates messages from the specified folder which match the specified query.
     * 
     * @param folderUri The folder from which messages will be enumerated.
     * @param query Used to specify conditions which the messages to be enumerated have to satisfy.
     * @param recursive Whether to search subfolders.
     * @return A list of message information.
     */
    public ExchangeMessageInfoCollection listMessages(String folderUri, MailQuery query, boolean recursive)
    {
        return findMessages(folderUri, 0, query, recursive, null);
    }

    /**
     * Enumerates messages from the specified folder which match the specified query.
     * 
     * @param folderUri The folder from which messages will be enumerated.
     * @param query Used to specify conditions which the messages to be enumerated have to satisfy.
     * @param maxNumberOfMessages Maximum number of matching entries to return.
     * @return A list of message information.
     */
    public ExchangeMessageInfoCollection listMessages(String folderUri, int maxNumberOfMessages, MailQuery query)
    {
        return findMessages(folderUri, maxNumberOfMessages, query, false, null);
    }

    /**
     * Enumerates messages from the specified folder which match the specified query.
     * 
     * @param folderUri The folder from which messages will be enumerated.
     * @param maxNumberOfMessages Maximum number of matching entries to return.
     * @param query Used to specify conditions which the messages to be enumerated have to satisfy.
     * @param recursive Whether to search subfolders.
     * @return A list of message information.
     */
    public ExchangeMessageInfoCollection listMessages(String folderUri, int maxNumberOfMessages, MailQuery query,
            boolean recursive)
    {
        return findMessages(null, folderUri, maxNumberOfMessages, query, recursive, null);
    }

    /**
     * Enumerates messages from the specified folder.
     * 
     * @param folderUri The folder from which messages will be enumerated.
     * @param itemsPerPage Message count per page.
     * @return Message page list.
     */
    public ExchangeMessagePageInfo listMessagesByPage(String folderUri, int itemsPerPage)
    {
        final ExchangeMessagePageInfo pageInfo = new ExchangeMessagePageInfo(itemsPerPage);
        fillPage(pageInfo.getItems(), pageInfo, folderUri);
        return pageInfo;
    }

    /**
     * Enumerates messages from the specified folder and matching the specified query.
     * 
     * @param folderUri The folder from which messages will be enumerated.
     * @param query Used to specify conditions which the messages to be enumerated have to satisfy.
     * @param itemsPerPage Message count per page.
     * @return Message page list.
     */
    public ExchangeMessagePageInfo listMessagesByPage(String folderUri, MailQuery query, int itemsPerPage)
    {
        final ExchangeMessagePageInfo pageInfo = new ExchangeMessagePageInfo(itemsPerPage);
        fillPage(pageInfo.getItems(), query, pageInfo, folderUri);
        return pageInfo;
    }

	public ExchangeMessagePageInfo listMessagesByPage(String folder, int itemsPerPage, int offset)
	{
		ExchangeMessagePageInfo pageInfo = new ExchangeMessagePageInfo(itemsPerPage, offset);
		fillPage(pageInfo.getItems(), pageInfo, folder);
		return pageInfo;
	}

    public ExchangeMessagePageInfo listMessagesByPage(String folder, MailQuery query, int itemsPerPage, int offset)
    {
        ExchangeMessagePageInfo pageInfo = new ExchangeMessagePageInfo(itemsPerPage, offset);
        fillPageWithQuery(pageInfo.getItems(), query, pageInfo, folder);
        return pageInfo;
    }

	public ExchangeMessagePageInfo listMessagesByPage(String folder, int itemsPerPage, int pageOffset, int options) {
		ExchangeMessagePageInfo pageInfo = new ExchangeMessagePageInfo(itemsPerPage, pageOffset);
		fillPage(pageInfo.getItems(), pageInfo, folder);
		return pageInfo;
	}

	public ExchangeMessagePageInfo listMessagesByPage(String folder, PageInfo pageInfo) {
		return listMessagesByPage(folder, pageInfo, 0);
	}

	public ExchangeMessagePageInfo listMessagesByPage(String folder, PageInfo pageInfo, int options) {
		ExchangeMessagePageInfo exchangePageInfo = TypeCaster.castAs(pageInfo, ExchangeMessagePageInfo.class);
		fillPage(exchangePageInfo.getItems(), exchangePageInfo, folder);
		return exchangePageInfo;
	}

	private ExchangeMessageInfoCollection queryMessages(String mailFolder, int page,
			MailQuery query, boolean getAttachments, Iterable<PropertyDescriptor> properties)
	{
		return queryMessagesIn(null, mailFolder, page, query, getAttachments, properties);
	}

	private ExchangeMessageInfoCollection queryMessagesIn(String mailbox, String mailFolder, int page, MailQuery query,
                                                         boolean getAttachments, Iterable<PropertyDescriptor> properties) {
        if (StringHelper.isNullOrEmpty(mailFolder))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        return fetchMessageInfos(findMailboxItems(mailbox, mailFolder, page, query, getAttachments), properties);
    }

    private ExchangeMessageInfoCollection queryMessagesWithFlags(String mailFolder, int page, MailQuery query,
                                                                int flags, Iterable<PropertyDescriptor> properties) {
        if (StringHelper.isNullOrEmpty(mailFolder))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        boolean getAttachments = (flags & 1) == 1;

        return fetchMessageInfos(findFolderItems(mailFolder, page, query, getAttachments), properties);
    }

	/// <summary>
	/// Fills the page.
	/// </summary>
	/// <param name="list">The collection that receives the message infos.</param>
	/// <param name="pi">The page info.</param>
	/// <param name="folder">The folder.</param>
	private void fillPage(ExchangeMessageInfoCollection list, PageInfo pi, String folder)
	{
		fillPageWithQuery(list, null, pi, folder);
	}

	/// <summary>
	/// Lazy-populates the page: fetches message infos for the given page info with query
	/// </summary>
	/// <param name="list"></param>
	/// <param name="query"></param>
	/// <param name="pi"></param>
	private void fillPageWithQuery(ExchangeMessageInfoCollection list, MailQuery query, PageInfo pi, String folder) {
        ExchangeMessageInfoCollection result = fetchMessageInfos(
            findPageItems(pi, query, folder), Array.toGenericList(new PropertyDescriptor[0]));
        for (ExchangeMessageInfo info : result) {
            list.addItem(info);
        }
	}

	/// <summary>
	/// Fetches the message infos.
	/// </summary>
	/// <param name="items">The items.</param>
	/// <param name="properties">The properties.</param>
	/// <returns></returns>
	private ExchangeMessageInfoCollection fetchMessageInfos(Iterable<ItemType> items, Iterable<PropertyDescriptor> properties)
	{
		if (items == null)
			return new ExchangeMessageInfoCollection();

		List<List<ItemType>> requestList = partitionItems(items);
		if (requestList.size() == 0 || requestList.get_Item(0).size() == 0)
			return new ExchangeMessageInfoCollection();

		List<ItemType> allResponseMessages = new List<ItemType>();

		List<PropertyDescriptor> plist = new List<PropertyDescriptor>();
		if (properties != null)
		{
			for (final PropertyDescriptor p : properties)
            {
				plist.add(p);
			}
		}

		for (final List<ItemType> request : requestList)
		{
			while (request.size() > 0)
			{
				GetItemType gt = new GetItemType();
				gt.setItemIds(new BaseItemIdType[request.size()]);
				for (final ItemType it : request) {
					ItemIdType iid = new ItemIdType();
					iid.setId(it.getItemId().getId());
					gt.getItemIds().add(iid);
				}

				gt.setItemShape(new ItemResponseShapeType());
				gt.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);

				gt.getItemShape().setAdditionalProperties(mergeAdditionalProperties(plist,
                    additionalPropertiesFor(EncodingComparer.getType(request.get_Item(0)))));

				for (final ItemInfoResponseMessageType gcrmt : (java.util.List<ItemInfoResponseMessageType>) (java.util.List)
                        createServiceBinding().getItem(gt).getResponseMessages().getItems())
				{
					if (gcrmt.getResponseClass() == ResponseClassType.SUCCESS)
					{
						ItemType item = (ItemType) gcrmt.getItems().getItemOrMessageOrCalendarItem().get(0);
						allResponseMessages.addItem(item);
						removeItemById(request, item.getItemId().getId());
					}
					// transient error: the item stays in the request and is asked for again.
					else if (gcrmt.getResponseCode() == ResponseCodeType.ERROR_INTERNAL_SERVER_TRANSIENT_ERROR)
					{
						// will retry afterwards
					}
					else
					{
						throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{gcrmt.getResponseCode(), gcrmt.getMessageText()}));
					}
				}
			}
		}

		ExchangeMessageInfoCollection result = new ExchangeMessageInfoCollection();
		for (final ItemType itemType : allResponseMessages)
        {
			ExchangeMessageInfo mi = createItemInfo(itemType);
			result.addItem(mi);
		}

		return result;
	}

	/// <summary>
	/// Partitions large item requests
	/// </summary>
	/// <param name="items">The items.</param>
	/// <returns></returns>
	private List<List<ItemType>> partitionItems(Iterable<ItemType> items)
	{
	    List<List<ItemType>> result = new List<List<ItemType>>();
		List<ItemType> l = new List<ItemType>();
		int i = 0;
		Iterator<ItemType> iterator = items.iterator();
		EnumType eitem = iterator.hasNext()? EncodingComparer.getType(iterator.next()) : null;
		for (final ItemType it : items)
		{
			if ((i >= 1000) || (EncodingComparer.getType(it) != eitem))
			{
				i = 0;
				result.addItem(l);
				l = new List<ItemType>();
			}

			i++;
			l.addItem(it);
			eitem = EncodingComparer.getType(it);
		}

		result.addItem(l);
		return result;
	}

	/// <summary>
	/// Returns default additional properties to be reterieved from the server for
	/// descendent types.
	/// </summary>
	/// <param name="item">The item.</param>
	/// <returns></returns>
	private List<BasePathToElementType> additionalPropertiesFor(EnumType item)
	{
		List<BasePathToElementType> props = new List<BasePathToElementType>();
		props.addItem(ITEM_ATTACHMENTS_PATH);

		if (TypeCaster.typeOf(MessageType.class).isAssignableFrom(item))
            props.addRange(Array.toGenericList(new BasePathToElementType[]{ITEM_DATE_TIME_CREATED_PATH,
                    ITEM_DATE_TIME_RECEIVED_PATH, ITEM_DATE_TIME_SENT_PATH, ITEM_IS_DRAFT_PATH, ITEM_IS_FROM_ME_PATH,
                    ITEM_HAS_ATTACHMENTS_PATH, ITEM_IS_UNMODIFIED_PATH, ITEM_CLASS_PATH, ITEM_IS_SUBMITTED_PATH,
                    ITEM_IS_RESEND_PATH, ITEM_DISPLAY_CC_PATH, ITEM_DISPLAY_TO_PATH, ITEM_ATTACHMENTS_PATH,
                    ITEM_LAST_MODIFIED_TIME_PATH, ITEM_SIZE_PATH, ITEM_SUBJECT_PATH, ITEM_INTERNET_MESSAGE_HEADERS_PATH,
                    MESSAGE_IS_READ_PATH, MESSAGE_INTERNET_MESSAGE_ID_PATH, MESSAGE_SENDER_PATH,
                    MESSAGE_CC_RECIPIENTS_PATH, MESSAGE_TO_RECIPIENTS_PATH, MESSAGE_BCC_RECIPIENTS_PATH,
                    MESSAGE_FROM_PATH}));
        else if (TypeCaster.typeOf(PostItemType.class).isAssignableFrom(item))
            props.addRange(Array.toGenericList(new BasePathToElementType[]{ITEM_DATE_TIME_CREATED_PATH,
                    ITEM_DATE_TIME_RECEIVED_PATH, ITEM_DATE_TIME_SENT_PATH, ITEM_IS_DRAFT_PATH, ITEM_IS_FROM_ME_PATH,
                    ITEM_HAS_ATTACHMENTS_PATH, ITEM_IS_UNMODIFIED_PATH, ITEM_CLASS_PATH, ITEM_IS_SUBMITTED_PATH,
                    ITEM_IS_RESEND_PATH, ITEM_DISPLAY_CC_PATH, ITEM_DISPLAY_TO_PATH, ITEM_ATTACHMENTS_PATH,
                    ITEM_LAST_MODIFIED_TIME_PATH, ITEM_SIZE_PATH, ITEM_SUBJECT_PATH, ITEM_INTERNET_MESSAGE_HEADERS_PATH,
                    MESSAGE_IS_READ_PATH, MESSAGE_INTERNET_MESSAGE_ID_PATH, MESSAGE_FROM_PATH}));
		else
			props.addRange(Array.toGenericList(new BasePathToElementType[]{ITEM_DATE_TIME_CREATED_PATH,
                    ITEM_DATE_TIME_RECEIVED_PATH, ITEM_DATE_TIME_SENT_PATH, ITEM_IS_DRAFT_PATH, ITEM_IS_FROM_ME_PATH,
                    ITEM_HAS_ATTACHMENTS_PATH, ITEM_IS_UNMODIFIED_PATH, ITEM_CLASS_PATH, ITEM_IS_SUBMITTED_PATH,
                    ITEM_IS_RESEND_PATH, ITEM_DISPLAY_CC_PATH, ITEM_DISPLAY_TO_PATH, ITEM_ATTACHMENTS_PATH,
                    ITEM_LAST_MODIFIED_TIME_PATH, ITEM_SIZE_PATH, ITEM_SUBJECT_PATH,
                    ITEM_INTERNET_MESSAGE_HEADERS_PATH}));

		return props;
	}

	/// <summary>
	/// Removes the item with specified id from the list
	/// </summary>
	/// <param name="items">The items.</param>
	/// <param name="itemId">The item id.</param>
	private void removeItemById(List<ItemType> items, String itemId)
	{
		for (int i = 0; i < items.size(); i++)
		{
			if (StringHelper.areEqual(items.get_Item(i).getItemId().getId(), itemId))
			{
				items.removeAt(i);
				return;
			}
		}
	}

	/// <summary>
	/// Paths of the item fields requested in addition to the item id
	/// </summary>
	private static final PathToUnindexedFieldType MESSAGE_IS_READ_PATH = unindexedPath(
            UnindexedFieldURIType.MESSAGE_IS_READ);

private static final PathToUnindexedFieldType ITEM_IS_DRAFT_PATH = unindexedPath(
            UnindexedFieldURIType.ITEM_IS_DRAFT);

private static final PathToUnindexedFieldType ITEM_IS_FROM_ME_PATH = unindexedPath(
            UnindexedFieldURIType.ITEM_IS_FROM_ME);

private static final PathToUnindexedFieldType ITEM_DATE_TIME_CREATED_PATH = unindexedPath(
            UnindexedFieldURIType.ITEM_DATE_TIME_CREATED);

private static final PathToUnindexedFieldType ITEM_DATE_TIME_RECEIVED_PATH = unindexedPath(
            UnindexedFieldURIType.ITEM_DATE_TIME_RECEIVED);

private static final PathToUnindexedFieldType ITEM_DATE_TIME_SENT_PATH = unindexedPath(
            UnindexedFieldURIType.ITEM_DATE_TIME_SENT);

private static final PathToUnindexedFieldType ITEM_HAS_ATTACHMENTS_PATH = unindexedPath(
            UnindexedFieldURIType.ITEM_HAS_ATTACHMENTS);

private static final PathToUnindexedFieldType ITEM_IS_UNMODIFIED_PATH = unindexedPath(
            UnindexedFieldURIType.ITEM_IS_UNMODIFIED);

private static final PathToUnindexedFieldType ITEM_CLASS_PATH = unindexedPath(
            UnindexedFieldURIType.ITEM_ITEM_CLASS);

private static final PathToUnindexedFieldType ITEM_IS_SUBMITTED_PATH = unindexedPath(
            UnindexedFieldURIType.ITEM_IS_SUBMITTED);

private static final PathToUnindexedFieldType ITEM_IS_RESEND_PATH = unindexedPath(
            UnindexedFieldURIType.ITEM_IS_RESEND);

private static final PathToUnindexedFieldType MESSAGE_INTERNET_MESSAGE_ID_PATH = unindexedPath(
            UnindexedFieldURIType.MESSAGE_INTERNET_MESSAGE_ID);

private static final PathToUnindexedFieldType MESSAGE_CC_RECIPIENTS_PATH = unindexedPath(
            UnindexedFieldURIType.MESSAGE_CC_RECIPIENTS);

private static final PathToUnindexedFieldType ITEM_DISPLAY_CC_PATH = unindexedPath(
            UnindexedFieldURIType.ITEM_DISPLAY_CC);

private static final PathToUnindexedFieldType MESSAGE_TO_RECIPIENTS_PATH = unindexedPath(
            UnindexedFieldURIType.MESSAGE_TO_RECIPIENTS);

private static final PathToUnindexedFieldType ITEM_DISPLAY_TO_PATH = unindexedPath(
            UnindexedFieldURIType.ITEM_DISPLAY_TO);

private static final PathToUnindexedFieldType MESSAGE_BCC_RECIPIENTS_PATH = unindexedPath(
            UnindexedFieldURIType.MESSAGE_BCC_RECIPIENTS);

private static final PathToUnindexedFieldType MESSAGE_FROM_PATH = unindexedPath(
            UnindexedFieldURIType.MESSAGE_FROM);

private static final PathToUnindexedFieldType ITEM_LAST_MODIFIED_TIME_PATH = unindexedPath(
            UnindexedFieldURIType.ITEM_LAST_MODIFIED_TIME);

private static final PathToUnindexedFieldType ITEM_SIZE_PATH = unindexedPath(
            UnindexedFieldURIType.ITEM_SIZE);

private static final PathToUnindexedFieldType ITEM_SUBJECT_PATH = unindexedPath(
            UnindexedFieldURIType.ITEM_SUBJECT);

private static final PathToUnindexedFieldType ITEM_INTERNET_MESSAGE_HEADERS_PATH = unindexedPath(
            UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS);

private static final PathToUnindexedFieldType MESSAGE_SENDER_PATH = unindexedPath(
            UnindexedFieldURIType.MESSAGE_SENDER);

private static final PathToUnindexedFieldType ITEM_ATTACHMENTS_PATH = unindexedPath(
            UnindexedFieldURIType.ITEM_ATTACHMENTS);

	private ExchangeServiceBinding service;

protected ServiceContext serviceContext;

protected ServiceOptions serviceOptions;

	/// <summary>
	/// Unindexes the path.
	/// </summary>
	/// <param name="uriType">Type of the URI.</param>
	/// <returns></returns>
	private static PathToUnindexedFieldType unindexedPath(UnindexedFieldURIType uriType)
	{
		PathToUnindexedFieldType pt = new PathToUnindexedFieldType();
		pt.setFieldURI(uriType);
		return pt;
	}

/// <summary>
	/// Creates a request that finds the folders directly under the public folders root.
	/// </summary>
	/// <returns>The <see cref="T:FindFolderType" /> object.</returns>
	private static FindFolderType buildPublicFoldersRequest()
	{
		FindFolderType request = new FindFolderType();
		request.setFolderShape(new FolderResponseShapeType());
		request.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
		DistinguishedFolderIdType parentFolder = new DistinguishedFolderIdType();
		parentFolder.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);
		request.setParentFolderIds(new BaseFolderIdType[]{parentFolder});
		request.setTraversal(FolderQueryTraversalType.SHALLOW);
		return request;
	}

	/// <summary>
	/// Builds the get folder request.
	/// </summary>
	/// <param name="folderId">The folder identifier.</param>
	/// <returns></returns>
	private GetFolderType buildGetFolderRequest(FolderIdType folderId)
	{
		GetFolderType gft = new GetFolderType();
		gft.setFolderIds(new BaseFolderIdType[]{folderId});
		gft.setFolderShape(new FolderResponseShapeType());
		gft.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);

		List<PropertyDescriptor> extraProps = new List<PropertyDescriptor>();
		extraProps.addRange(Array.toGenericList(new PropertyDescriptor[]{com.aspose.email.KnownPropertyList.ATTRIBUTE_HIDDEN,
				              com.aspose.email.KnownPropertyList.MESSAGE_SIZE}));
		gft.getFolderShape().setAdditionalProperties(mergeAdditionalProperties(extraProps,
            asPathList(gft.getFolderShape().getAdditionalProperties())));

		return gft;
	}

	/// <summary>
	/// Collects the folder responses.
	/// </summary>
	/// <param name="allGfr">All GFR.</param>
	/// <param name="timezoneId">The timezone identifier.</param>
	/// <returns></returns>
	private ExchangeFolderInfoCollection collectFolderResponses(
            List<GetFolderResponseType> allGfr, String timezoneId) {
        ExchangeFolderInfoCollection ret = new ExchangeFolderInfoCollection();
        for (GetFolderResponseType gfr : allGfr) {
            FolderInfoResponseMessageType fir = (FolderInfoResponseMessageType) TypeCaster
                    .castAs(gfr.getResponseMessages().getItems().get(0), FolderInfoResponseMessageType.class);
            if (fir != null && fir.getResponseClass() == ResponseClassType.SUCCESS) {
                ExchangeFolderInfo folderInfo = toExchangeFolderInfo(fir.getFolders().get(0));
                ret.addItem(folderInfo);
            } else {
                return new ExchangeFolderInfoCollection();
            }
        }
        return ret;
    }

	/// <summary>
	/// Lists public folders on the Exchange server
	/// </summary>
	/// <returns></returns>
	public ExchangeFolderInfoCollection listPublicFolders()
	{
		FindFolderType findFolderRequest = buildPublicFoldersRequest();
		FindFolderResponseMessageType findFolderResponse = (FindFolderResponseMessageType) TypeCaster.castAs(
                createServiceBinding().findFolder(findFolderRequest).getResponseMessages().getItems().get(0),
                FindFolderResponseMessageType.class);

		if ((findFolderResponse != null) &&
                findFolderResponse.getResponseClass() == ResponseClassType.SUCCESS)
        {
			List<GetFolderResponseType> allGfr = new List<GetFolderResponseType>();
			for (BaseFolderType fi : findFolderResponse.getRootFolder().getFolders()
                    .getFolderOrCalendarFolderOrContactsFolder())
			{
				GetFolderType gft = buildGetFolderRequest(fi.getFolderId());
				GetFolderResponseType gfr = (GetFolderResponseType) createServiceBinding().getFolder(gft);
				allGfr.addItem(gfr);
			}

			return collectFolderResponses(allGfr, getTimezoneId());
        }

		return new ExchangeFolderInfoCollection();
	}

	/// <summary>
	/// Lists the subfolders for given folder URI on the Exchange server
	/// </summary>
	/// <param name="folderUri">The folder URI.</param>
	/// <returns></returns>
	public ExchangeFolderInfoCollection listSubFolders(String folderUri)
	{
        return listSubFolders((String)null, folderUri);
	}

    /// <summary>
    /// Lists the subfolders for given folder URI on the Exchange server
    /// </summary>
    /// <param name="mailBoxPath">The mail box path.</param>
    /// <returns></returns>
    public ExchangeFolderInfoCollection listSubFolders(String mailBoxPath, String folderUri)
    {
        return findSubFolders(mailBoxPath, folderUri, null);
    }

    private ExchangeFolderInfoCollection resolveSubFolders(String folderUri, String relativeFolderUri) {
        return findSubFolders((String)null, folderUri, relativeFolderUri);
    }

    private ExchangeFolderInfoCollection findSubFolders(String mailBoxPath, String folderUri,
                                                       String relativeFolderUri) {
        if (StringHelper.isNullOrEmpty(folderUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        return findFoldersUnder(parseFolderId(mailBoxPath, folderUri), relativeFolderUri);
    }

	/// <summary>
	/// Finds all sub-folder of a given folder on the Exchange server.
	/// </summary>
	/// <param name="folderId">The folder identifier.</param>
	/// <returns></returns>
	/// <exception cref="com.aspose.email.AsposeArgumentException">folderId</exception>
	private ExchangeFolderInfoCollection findFoldersUnder(BaseFolderIdType folderId, String relativeFolderUri)
	{
		if (folderId == null)
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

		FindFolderType request = new FindFolderType();
		request.setTraversal(FolderQueryTraversalType.SHALLOW);
		request.setParentFolderIds(new BaseFolderIdType[]{folderId});
		request.setFolderShape(new FolderResponseShapeType());
		request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);

		List<PropertyDescriptor> extraProps = new List<PropertyDescriptor>();
		extraProps.addRange(Array.toGenericList(new PropertyDescriptor[]{com.aspose.email.KnownPropertyList.ATTRIBUTE_HIDDEN,
				              com.aspose.email.KnownPropertyList.MESSAGE_SIZE}));
		request.getFolderShape().setAdditionalProperties(mergeAdditionalProperties(extraProps,
            asPathList(request.getFolderShape().getAdditionalProperties())));

        String sub = null;
        String rel = null;
        if (relativeFolderUri != null) {
            int sep = StringHelper.indexOf(relativeFolderUri, "/", (short) 4);
            sub = getUseSlashAsFolderSeparator() && sep > -1 ? StringHelper.substring(relativeFolderUri, 0, sep):
                    relativeFolderUri;
            rel = getUseSlashAsFolderSeparator() && sep > -1 ? StringHelper.substringFrom(relativeFolderUri, sep + 1): null;
        }

        if (!StringHelper.isNullOrEmpty(sub)) {
            IsEqualToType comparison = new IsEqualToType();
            PathToUnindexedFieldType displayNamePath = new PathToUnindexedFieldType();
            displayNamePath.setFieldURI(UnindexedFieldURIType.FOLDER_DISPLAY_NAME);
            comparison.setItem(displayNamePath);
            comparison.setFieldURIOrConstant(new FieldURIOrConstantType());
            ConstantValueType cvt = new ConstantValueType();
            cvt.setValue(sub);
            comparison.getFieldURIOrConstant().setItem(cvt);
            request.setRestriction(new RestrictionType());
            request.getRestriction().setItem(comparison);
        }

		FindFolderResponseMessageType response = (FindFolderResponseMessageType)
				createServiceBinding().findFolder(request).getResponseMessages()
			.getItems().get(0);

		ExchangeFolderInfoCollection folders = new ExchangeFolderInfoCollection();
		if (response.getResponseClass() == ResponseClassType.SUCCESS)
		{
			for (BaseFolderType fi : response.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder())
			{
                ExchangeFolderInfo fInfo = toExchangeFolderInfo(fi);
                folders.addItem(fInfo);

                if (getUseSlashAsFolderSeparator() && !StringHelper.isNullOrEmpty(rel) &&
                        !StringHelper.isNullOrEmpty(sub) && StringHelper.areEqual(StringHelper.normalizeCase(fInfo.getDisplayName()),
                        StringHelper.normalizeCase(sub)))
                {
                    return resolveSubFolders(fInfo.getUri(), rel);
                }
			}

			return folders;
		}

		return folders;
	}

protected String subscriptionId;

protected String watermark;

protected ManualResetEvent stopEvent = new ManualResetEvent(false);

    public ExchangeFolderPageInfo listSubFoldersByPage(String folderUri, PageInfo pageInfo) {
        if (StringHelper.isNullOrEmpty(folderUri))
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        ExchangeFolderPageInfo exchangePageInfo = (ExchangeFolderPageInfo) pageInfo;
        final BaseFolderIdType uri = toFolderId(folderUri);
        final IndexedPageViewType pageView = new IndexedPageViewType();
        pageView.setMaxEntriesReturned(((exchangePageInfo.getItemsPerPage() <= 0) ? Integer.MAX_VALUE : exchangePageInfo.getItemsPerPage()));
        pageView.setOffset(((exchangePageInfo.getItemsPerPage()) * (exchangePageInfo.getPageOffset())));
        pageView.setBasePoint(IndexBasePointType.BEGINNING);
        FindFolderType findItemType = new FindFolderType();
        findItemType.setTraversal(FolderQueryTraversalType.SHALLOW);
        findItemType.setParentFolderIds(new BaseFolderIdType[]{
                uri
        });
        findItemType.setFolderShape(new FolderResponseShapeType());
        findItemType.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        com.aspose.email.system.collections.generic.List<PropertyDescriptor> aproperties = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
        aproperties.addRange(Array.toGenericList(new PropertyDescriptor[]{
                KnownPropertyList.ATTRIBUTE_HIDDEN
        }));
        findItemType.getFolderShape().setAdditionalProperties(buildPathElements(aproperties, toPathElementList(findItemType.getFolderShape().getAdditionalProperties())));
        if (exchangePageInfo.getItemsPerPage() > 0)
            findItemType.setItem(pageView);
        FindFolderResponseType response = createServiceBinding().sendMessage(findItemType);
        if (response.getResponseMessages().getItems() == null || response.getResponseMessages().getItems().size() < 1)
            return exchangePageInfo;
        FindFolderResponseMessageType folderResponse = (FindFolderResponseMessageType) response.getResponseMessages().getItems().get(0);
        if (folderResponse.getResponseClass() != ResponseClassType.SUCCESS)
            throw new InvalidOperationException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), TypeCaster.box(folderResponse.getResponseCode()), folderResponse.getMessageText()));
        Iterable<BaseFolderType> folders = folderResponse.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder();
        if (folderResponse.getRootFolder().getTotalItemsInViewSpecified())
            exchangePageInfo.setTotalCount(folderResponse.getRootFolder().getTotalItemsInView());
        if (folderResponse.getRootFolder().getIncludesLastItemInRangeSpecified())
            exchangePageInfo.setLastPage(folderResponse.getRootFolder().isIncludesLastItemInRange());
        for (BaseFolderType folder : folders) {
            exchangePageInfo.getItems().addItem(toExchangeFolderInfo(folder));
        }
        return exchangePageInfo;
    }

    public ExchangeFolderPageInfo listSubFoldersByPage(String folderUri, int itemsPerPage) {
        ExchangeFolderPageInfo pageInfo = new ExchangeFolderPageInfo(itemsPerPage, 0);
        return listSubFoldersByPage(folderUri, pageInfo);
    }

    public ExchangeFolderPageInfo listSubFoldersByPage(String folderUri, int itemsPerPage, int pageOffset) {
        ExchangeFolderPageInfo pageInfo = new ExchangeFolderPageInfo(itemsPerPage, pageOffset);
        return listSubFoldersByPage(folderUri, pageInfo);
    }

protected CancelToken cancelToken;

protected AsyncOperation poller;

private SoapMessageProcessor exchangeService;

    public void updateSubscription() {
        resetSubscription();
        exchangeService = createServiceBinding();
        if (propertyIndexes == null) {
            propertyIndexes = new Dictionary<String, Integer>();
            propertyIndexes.addItem(((FolderIdType) toFolderId(getMailboxInfo().getRootUri())).getId(), 1);
            propertyIndexes.addItem(((FolderIdType) toFolderId(getMailboxInfo().getCalendarUri())).getId(), 2);
            propertyIndexes.addItem(((FolderIdType) toFolderId(getMailboxInfo().getContactsUri())).getId(), 3);
            propertyIndexes.addItem(((FolderIdType) toFolderId(getMailboxInfo().getDeletedItemsUri())).getId(), 4);
            propertyIndexes.addItem(((FolderIdType) toFolderId(getMailboxInfo().getDraftsUri())).getId(), 5);
            propertyIndexes.addItem(((FolderIdType) toFolderId(getMailboxInfo().getInboxUri())).getId(), 6);
            propertyIndexes.addItem(((FolderIdType) toFolderId(getMailboxInfo().getJournalUri())).getId(), 7);
            propertyIndexes.addItem(((FolderIdType) toFolderId(getMailboxInfo().getNotesUri())).getId(), 8);
            propertyIndexes.addItem(((FolderIdType) toFolderId(getMailboxInfo().getOutboxUri())).getId(), 9);
            propertyIndexes.addItem(((FolderIdType) toFolderId(getMailboxInfo().getSentItemsUri())).getId(), 10);
            propertyIndexes.addItem(((FolderIdType) toFolderId(getMailboxInfo().getTasksUri())).getId(), 11);
        }
        SubscribeType subscribeRequest = buildSubscribeRequest();
        if (subscribeRequest == null) return;
        final SubscribeResponseType subscribeType = exchangeService.sendMessage(subscribeRequest);
        final SubscribeResponseMessageType subscribeResponse = TypeCaster.safeCast(subscribeType.getResponseMessages().getItems().get(0), SubscribeResponseMessageType.class);
        if (subscribeResponse != null) {
            if (subscribeResponse.getResponseClass() == ResponseClassType.ERROR)
                throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), TypeCaster.box(((ResponseMessageType) subscribeType.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) subscribeType.getResponseMessages().getItems().get(0)).getMessageText()));
            subscriptionId = subscribeResponse.getSubscriptionId();
            watermark = subscribeResponse.getWatermark();
        }
        synchronized (syncLock) {
            cancelToken = new CancelToken();
            poller = new AsyncOperation(new Callback<Object>() {
                @Override
                public void invoke(Object state) {
                    pollNotifications(propertyIndexes);
                }
            }, cancelToken.getToken(), cancelToken.getToken(), 2);
            poller.start();
        }
    }

    private SubscribeType buildSubscribeRequest() {
        com.aspose.email.system.collections.generic.List<BaseFolderIdType> folderIds = new com.aspose.email.system.collections.generic.List<BaseFolderIdType>();
        int eventTypes = 0;
        if ((CalendarFolderServerNotificationsDelegate != null) && (getCalendarFolderEventFilter() != 0)) {
            DistinguishedFolderIdType calendarFolder = new DistinguishedFolderIdType();
            calendarFolder.setId(DistinguishedFolderIdNameType.CALENDAR);
            folderIds.addItem(calendarFolder);
            eventTypes |= getCalendarFolderEventFilter();
        }
        if ((ContactsFolderServerNotificationsDelegate != null) && (getContactsFolderEventFilter() != 0)) {
            DistinguishedFolderIdType contactsFolder = new DistinguishedFolderIdType();
            contactsFolder.setId(DistinguishedFolderIdNameType.CONTACTS);
            folderIds.addItem(contactsFolder);
            eventTypes |= getContactsFolderEventFilter();
        }
        if ((DeletedItemsFolderServerNotificationsDelegate != null) && (getDeletedItemsFolderEventFilter() != 0)) {
            DistinguishedFolderIdType deleteditemsFolder = new DistinguishedFolderIdType();
            deleteditemsFolder.setId(DistinguishedFolderIdNameType.DELETEDITEMS);
            folderIds.addItem(deleteditemsFolder);
            eventTypes |= getDeletedItemsFolderEventFilter();
        }
        if ((DraftsFolderServerNotificationsDelegate != null) && (getDraftsFolderEventFilter() != 0)) {
            DistinguishedFolderIdType draftsFolder = new DistinguishedFolderIdType();
            draftsFolder.setId(DistinguishedFolderIdNameType.DRAFTS);
            folderIds.addItem(draftsFolder);
            eventTypes |= getDraftsFolderEventFilter();
        }
        if ((InboxFolderServerNotificationsDelegate != null) && (getInboxFolderEventFilter() != 0)) {
            DistinguishedFolderIdType inboxFolder = new DistinguishedFolderIdType();
            inboxFolder.setId(DistinguishedFolderIdNameType.INBOX);
            folderIds.addItem(inboxFolder);
            eventTypes |= getInboxFolderEventFilter();
        }
        if ((JournalFolderServerNotificationsDelegate != null) && (getJournalFolderEventFilter() != 0)) {
            DistinguishedFolderIdType journFolder = new DistinguishedFolderIdType();
            journFolder.setId(DistinguishedFolderIdNameType.JOURNAL);
            folderIds.addItem(journFolder);
            eventTypes |= getJournalFolderEventFilter();
        }
        if ((NotesFolderServerNotificationsDelegate != null) && (getNotesFolderEventFilter() != 0)) {
            DistinguishedFolderIdType noteFolder = new DistinguishedFolderIdType();
            noteFolder.setId(DistinguishedFolderIdNameType.NOTES);
            folderIds.addItem(noteFolder);
            eventTypes |= getNotesFolderEventFilter();
        }
        if ((OutboxFolderServerNotificationsDelegate != null) && (getOutboxFolderEventFilter() != 0)) {
            DistinguishedFolderIdType outboxFolder = new DistinguishedFolderIdType();
            outboxFolder.setId(DistinguishedFolderIdNameType.OUTBOX);
            folderIds.addItem(outboxFolder);
            eventTypes |= getOutboxFolderEventFilter();
        }
        if ((RootFolderServerNotificationsDelegate != null) && (getRootFolderEventFilter() != 0)) {
            DistinguishedFolderIdType msgFolderRoot = new DistinguishedFolderIdType();
            msgFolderRoot.setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);
            folderIds.addItem(msgFolderRoot);
            eventTypes |= getRootFolderEventFilter();
        }
        if ((SentItemsFolderServerNotificationsDelegate != null) && (getSentItemsFolderEventFilter() != 0)) {
            DistinguishedFolderIdType sentItems = new DistinguishedFolderIdType();
            sentItems.setId(DistinguishedFolderIdNameType.SENTITEMS);
            folderIds.addItem(sentItems);
            eventTypes |= getSentItemsFolderEventFilter();
        }
        if ((TasksFolderServerNotificationsDelegate != null) && (getTasksFolderEventFilter() != 0)) {
            DistinguishedFolderIdType taskFolder = new DistinguishedFolderIdType();
            taskFolder.setId(DistinguishedFolderIdNameType.TASKS);
            folderIds.addItem(taskFolder);
            eventTypes |= getTasksFolderEventFilter();
        }
        if (folderIds.size() == 0) return null;
        BaseFolderIdType[] folderIdArray = folderIds.toArray(new BaseFolderIdType[0]);
        com.aspose.email.system.collections.generic.List<NotificationEventTypeType> notifications = new com.aspose.email.system.collections.generic.List<NotificationEventTypeType>();
        if ((eventTypes & 1) == 1) notifications.addItem(NotificationEventTypeType.COPIED_EVENT);
        if ((eventTypes & 2) == 2) notifications.addItem(NotificationEventTypeType.CREATED_EVENT);
        if ((eventTypes & 4) == 4) notifications.addItem(NotificationEventTypeType.DELETED_EVENT);
        if ((eventTypes & 8) == 8) notifications.addItem(NotificationEventTypeType.FREE_BUSY_CHANGED_EVENT);
        if ((eventTypes & 0x10) == 0x10) notifications.addItem(NotificationEventTypeType.MODIFIED_EVENT);
        if ((eventTypes & 0x20) == 0x20) notifications.addItem(NotificationEventTypeType.MOVED_EVENT);
        if ((eventTypes & 0x40) == 0x40) notifications.addItem(NotificationEventTypeType.NEW_MAIL_EVENT);
        NotificationEventTypeType[] notificationsArray = notifications.toArray(new NotificationEventTypeType[0]);
        PullSubscriptionRequestType prequest = new PullSubscriptionRequestType();
        // the timeout is given in whole minutes, at least one
        prequest.setTimeout(this.getNotificationTimeout() / 60000);
        if (prequest.getTimeout() == 0) prequest.setTimeout(1);
        prequest.setFolderIds(folderIdArray);
        prequest.setEventTypes(notificationsArray);
        SubscribeType subscribeRequest = new SubscribeType();
        subscribeRequest.setItem(prequest);
        return subscribeRequest;
    }

    public void resetSubscription() {
        releaseResources();
        if (subscriptionId == null)
            return;
        UnsubscribeType unsubscribeRequest = new UnsubscribeType();
        unsubscribeRequest.setSubscriptionId(subscriptionId);
        if (exchangeService != null) {
            final UnsubscribeResponseType unsubscribeType = exchangeService.sendMessage(unsubscribeRequest);
            if (((ResponseMessageType) unsubscribeType.getResponseMessages().getItems().get(0)).getResponseClass() == ResponseClassType.ERROR)
                throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), TypeCaster.box(((ResponseMessageType) unsubscribeType.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) unsubscribeType.getResponseMessages().getItems().get(0)).getMessageText()));
        }
        exchangeService = null;
        subscriptionId = null;
    }

    private final AtomicBoolean isDisposed = new AtomicBoolean(Boolean.FALSE);

    private void releaseResources() {
        synchronized (syncLock) {
            if (poller != null) {
                cancelToken.cancel();
                stopEvent.set();
                poller.stop();
                poller = null;
            }
        }
    }

    private void pollNotifications(Object parameter) {
        Dictionary<String, Integer> folderKeyMap = (Dictionary<String, Integer>) parameter;
        String watermark = password;
        
        isDisposed.set(false);

        while (!isDisposed.get()) {
            // wait until user specified notification period.
            disposableCache.waitOne(getNotificationsCheckInterval());

            if (cancelToken.isCancellationRequested()) {
                return;
            }

            // Notification arguments for each specified folder.
            Dictionary<Integer, ServerNotificationEventArgs> notifications =
                    new Dictionary<Integer, ServerNotificationEventArgs>();
            GetEventsType request = new GetEventsType();

            request.setSubscriptionId(userName);
            request.setWatermark(watermark);

            GetEventsResponseType response = exchangeService.getEvents(request);

            if (DateConverter2.getResponseMessage(response, 0).getResponseClass() == ResponseClassType.ERROR) {
                throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                        new Object[]{TypeCaster.convertToString(DateConverter2.getResponseMessage(response, 0).getResponseCode()),
                        DateConverter2.getResponseMessage(response, 0).getMessageText()}));
            }

            GetEventsResponseMessageType eventResponse = (GetEventsResponseMessageType) ((JAXBElement) response.getResponseMessages()
                    .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0))
                    .getValue();

            for (int i = 0; i < eventResponse.getNotification().getCopiedEventOrCreatedEventOrDeletedEvent().size();
                 i++) {

                if (cancelToken.isCancellationRequested()) {
                    return;
                }

                JAXBElement element = (JAXBElement) eventResponse.getNotification().getCopiedEventOrCreatedEventOrDeletedEvent().get(i);
                String eventName =
                        element.getName().getLocalPart().replace(ResourceStringDecoder.decode(new byte[]{}), "");

                BaseNotificationEventType evt = (BaseNotificationEventType) element.getValue();
                int eventTypes = 0;
                watermark = evt.getWatermark();

                if (evt instanceof BaseObjectChangedEventType) {
                    eventTypes = (int) com.aspose.email.system.Enum.parse(EventTypes.class, (eventName));

                    FolderIdType folderId = ((BaseObjectChangedEventType) evt).getParentFolderId();
                    int folderKey = folderKeyMap.containsKey(folderId.getId()) ? folderKeyMap.get_Item(folderId.getId()) : 0;
                    if (folderKey != 0) {
                        if (notifications.containsKey(folderKey)) {
                            notifications.get_Item(folderKey).setEventTypes(notifications.get_Item(folderKey).getEventTypes() | eventTypes);
                        } else {
                            notifications.addItem(folderKey, (new ServerNotificationEventArgs(folderKey, eventTypes)));
                        }
                    }
                }
            }

            // Raise events based on folder types registered for notifications.
            for (int folderType : notifications.getKeys()) {

                if (cancelToken.isCancellationRequested()) {
                    return;
                }

                switch (folderType) {
                    case 2:
                        if (CalendarFolderServerNotificationsDelegate != null)
                            ((EventHandler) CalendarFolderServerNotificationsDelegate).invoke(this,
                                    notifications.get_Item(folderType));

                        break;

                    case 3:
                        if (ContactsFolderServerNotificationsDelegate != null)
                            ((EventHandler) ContactsFolderServerNotificationsDelegate).invoke(this,
                                    notifications.get_Item(folderType));

                        break;

                    case 4:
                        if (DeletedItemsFolderServerNotificationsDelegate != null)
                            ((EventHandler) DeletedItemsFolderServerNotificationsDelegate).invoke(this,
                                    notifications.get_Item(folderType));

                        break;

                    case 5:
                        if (DraftsFolderServerNotificationsDelegate != null)
                            ((EventHandler) DraftsFolderServerNotificationsDelegate).invoke(this,
                                    notifications.get_Item(folderType));

                        break;

                    case 6:
                        if (InboxFolderServerNotificationsDelegate != null)
                            ((EventHandler) InboxFolderServerNotificationsDelegate).invoke(this,
                                    notifications.get_Item(folderType));

                        break;

                    case 7:
                        if (JournalFolderServerNotificationsDelegate != null)
                            ((EventHandler) JournalFolderServerNotificationsDelegate).invoke(this,
                                    notifications.get_Item(folderType));

                        break;

                    case 8:
                        if (NotesFolderServerNotificationsDelegate != null)
                            ((EventHandler) NotesFolderServerNotificationsDelegate).invoke(this,
                                    notifications.get_Item(folderType));

                        break;

                    case 9:
                        if (OutboxFolderServerNotificationsDelegate != null)
                            ((EventHandler) OutboxFolderServerNotificationsDelegate).invoke(this,
                                    notifications.get_Item(folderType));

                        break;

                    case 1:
                        if (RootFolderServerNotificationsDelegate != null)
                            ((EventHandler) RootFolderServerNotificationsDelegate).invoke(this,
                                    notifications.get_Item(folderType));

                        break;

                    case 10:
                        if (SentItemsFolderServerNotificationsDelegate != null)
                            ((EventHandler) SentItemsFolderServerNotificationsDelegate).invoke(this,
                                    notifications.get_Item(folderType));

                        break;

                    case 11:
                        if (TasksFolderServerNotificationsDelegate != null)
                            ((EventHandler) TasksFolderServerNotificationsDelegate).invoke(this,
                                    notifications.get_Item(folderType));
                }
            }
        }
    }

    public void send(String from, String to, String subject, String body) {
        if (from == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (to == null) {
            throw new AsposeArgumentNullException("");
        }
        if (from.length() == 0) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (to.length() == 0) {
            throw new AsposeArgumentException("");
        }
        send(new MailMessage(from, to, subject, body));
    }

    public void send(MailMessage message) {
        sendWithExtendedProperties(message, new List<ExtendedPropertyType>());
    }

    public void send(MailMessage message, FollowUpOptions messageOptions) {
        if (messageOptions != null) {
            sendWithExtendedProperties(message, buildFollowUpProperties(messageOptions));
        } else {
            send(message);
        }
    }

    /**
     * Creates message with SubmissionandSaveCopy flag.
     * <p>
     * Sending process.
     *
     * @param message               The message to send.
     * @param properties The list of extended properties.
     */
    private void sendWithExtendedProperties(MailMessage message, List<ExtendedPropertyType> properties) {
        sendMessage(message, properties, null);
    }

    /**
     * Sends the message, or creates, updates or cancels the appointment carried in its alternate views.
     */
    private void sendMessage(MailMessage message, List<ExtendedPropertyType> properties, String itemId) {
        if (message == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (message.getFrom() == null) {
            throw new AsposeArgumentNullException("A from address must be specified.");
        }

        if (((message.getTo() == null) ? 0 : message.getTo().size()) + ((message.getCC() == null)
                ? 0 : message.getCC().size()) + ((message.getBcc() == null) ? 0 : message.getBcc().size()) == 0) {
            throw new AsposeArgumentException("A recipient must be specified.");
        }

        SoapMessageProcessor client = createServiceBinding();
        if (message.getAlternateViews().size() != 0) {
            for (AlternateView alternateview : message.getAlternateViews()) {
                if (alternateview.contentObject != null) {
                    Appointment app;
                    app = TypeCaster.cast(alternateview.contentObject, Appointment.class);
                    if (app != null) {
                        if (StringHelper.isNullOrEmpty(app.getSummary())) {
                            app.setSummary(message.getSubject());
                        }

                        if (StringHelper.isNullOrEmpty(app.getDescription())) {
                            if (!StringHelper.isNullOrEmpty(message.htmlBody)) {
                                if (!StringHelper.isNullOrEmpty(app.getDescription())) {
                                    app.setDescription(app.getDescription() + ResourceStringDecoder.decode(new byte[]{}));
                                }
                                app.setDescription(app.getDescription() + message.htmlBody);
                            } else if (!StringHelper.isNullOrEmpty(message.bodyText)) {
                                if (!StringHelper.isNullOrEmpty(app.getDescription())) {
                                    app.setDescription(app.getDescription() + "\n");
                                }
                                app.setDescription(app.getDescription() + message.bodyText);
                            }
                        }

                        if (app.getAttendees().size() == 0) {
                            app.setAttendees(message.getTo());
                        }

                        if (message.getAttachments() != null) {
                            app.getAttachments().clear();
                            for (Attachment a : message.getAttachments()) {
                                app.getAttachments().addItem(a);
                            }
                        }

                        app.setSummary(message.getSubject());
                        app.setDescription((message.isBodyHtml()) ? message.getHtmlBody() : message.getBody());
                        app.setDescriptionHtml(message.isBodyHtml());
                        switch (app.getSequenceNumber()) {
                            case 0:
                                createAppointment(app, itemId);
                                return;

                            case 1:
                                updateAppointment(app, itemId);
                                return;

                            case 2:
                                applyItemUpdate(app.getIdentifier(), itemId, message.getBody());
                                return;
                        }
                    }
                }
            }
        }

        DistinguishedFolderIdType distinguishedFolderIdType = new DistinguishedFolderIdType();
        distinguishedFolderIdType.setId(DistinguishedFolderIdNameType.SENTITEMS);

        TargetFolderIdType targetFolderIdType = new TargetFolderIdType();
        targetFolderIdType.setItem(distinguishedFolderIdType);

        ItemType itemTypeInstance = toItemType(message, true);

        if (properties != null && properties.size() != 0) {
            if (itemTypeInstance.getExtendedProperty() != null) {
                for (ExtendedPropertyType type : itemTypeInstance.getExtendedProperty()) {
                    properties.addItem(type);
                }
            }

            itemTypeInstance.setExtendedProperty(properties.toArray(new ExtendedPropertyType[0]));
        }
        CreateItemType requestItem = new CreateItemType();
        requestItem.setSavedItemFolderId(targetFolderIdType);
        requestItem.setMessageDisposition(MessageDispositionType.SEND_AND_SAVE_COPY);
        requestItem.setSendMeetingInvitations(CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY);

        NonEmptyArrayOfAllItemsType itemArray = new NonEmptyArrayOfAllItemsType();
        requestItem.setItems(itemArray);
        itemArray.setItems(new ItemType[]{itemTypeInstance});

        //====== Check Response ======
        ResponseMessageType createResponse = (ResponseMessageType) client.createItem(requestItem).getResponseMessages().getItems().get(0);

        if (createResponse.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{TypeCaster.convertToString(createResponse.getResponseCode()), createResponse.getMessageText()}));
        }
        message.isDraft(false);
    }

    public SyncFolderResult syncFolder(String folderUri) {
        return syncFolder(new SyncState(folderUri));
    }

    public SyncFolderResult syncFolder(String folderUri, int syncType) {
        SyncState state = new SyncState();
        state.setFolderUri(folderUri);
        state.setSyncType(syncType);

        return syncFolder(state);
    }

    public SyncFolderResult syncFolder(String folderUri, String syncState) {
        return syncFolder(folderUri, syncState, null);
    }

    public SyncFolderResult syncFolder(String folderUri, String syncState, Iterable<String> ignoreList) {
        SyncState state = new SyncState();
        state.setFolderUri(folderUri);
        state.setItemsSyncState(syncState);

        if (ignoreList != null) {
            for (String itemId : ignoreList) {
                state.getIgnoreList().add(itemId);
            }
        }

        state.setSyncType(1);

        return syncFolder(state);
    }

	/** 
	 Synchronizes the specified folder.
	 
	 @param syncState The <see cref="T:Aspose.Email.Clients.Exchange.WebService.SyncState" /> for the specified folder.
	 @return A <see cref="T:Aspose.Email.Clients.Exchange.WebService.SyncFolderResult" /> object.
	*/
	public SyncFolderResult syncFolder(SyncState syncState)
	{
		BaseFolderIdType folderId = toFolderId(syncState.getFolderUri());
		SyncFolderResult result = new SyncFolderResult();
		result.setSyncObject(new SyncState());
		result.getSyncObject().setFolderUri(syncState.getFolderUri());
		result.getSyncObject().getIgnoredItemIds().addRange(syncState.getIgnoredItemIds());
		result.getSyncObject().setSyncType(syncState.getSyncType());

		ExchangeMessageInfoCollection createdMessages = new ExchangeMessageInfoCollection();
		ExchangeMessageInfoCollection updatedMessages = new ExchangeMessageInfoCollection();
		Dictionary<String, Boolean> readFlags = new Dictionary<String, Boolean>();
		com.aspose.email.system.collections.generic.List<String> deletedItemIds = new com.aspose.email.system.collections.generic.List<String>();

		ExchangeFolderInfoCollection createdFolders = new ExchangeFolderInfoCollection();
		ExchangeFolderInfoCollection updatedFolders = new ExchangeFolderInfoCollection();
		com.aspose.email.system.collections.generic.List<String> deletedFolderIds = new com.aspose.email.system.collections.generic.List<String>();

		EwsServiceBinding soapProcessor = createServiceBinding();

		if ((syncState.getSyncType() & 1) == 1)
		{
			com.aspose.email.system.collections.generic.List<ItemIdType> itemIdList = new com.aspose.email.system.collections.generic.List<ItemIdType>();
			for (String itemId : syncState.getIgnoredItemIds())
			{
				ItemIdType idType = new ItemIdType();
				idType.setId(itemId);
				itemIdList.addItem(idType);
			}

			if (itemIdList.size() > 0)
			{
				GetItemType getItemRequest = new GetItemType();
				getItemRequest.setItemShape(new ItemResponseShapeType());
				getItemRequest.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
				getItemRequest.setItemIds((BaseItemIdType[])itemIdList.toArray(new ItemIdType[0]));

				GetItemResponseType getItemResponse = soapProcessor.getItem(getItemRequest);
				itemIdList.clear();
				for (ItemInfoResponseMessageType responseMessage : (List<ItemInfoResponseMessageType>) (List) getItemResponse.getResponseMessages().getItems())
				{
					if (responseMessage.getResponseClass() == ResponseClassType.SUCCESS &&
							(responseMessage.getItems() != null) && (responseMessage.getItems().getItems() != null) &&
							responseMessage.getItems().getItems().length > 0)
					{
						itemIdList.addItem(responseMessage.getItems().getItems()[0].getItemId());
					}
				}
			}

			SyncFolderItemsType syncItemsRequest = new SyncFolderItemsType();
			syncItemsRequest.setItemShape(new ItemResponseShapeType());
			syncItemsRequest.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
			syncItemsRequest.setSyncFolderId(new TargetFolderIdType());
			syncItemsRequest.getSyncFolderId().setItem(folderId);
			syncItemsRequest.setMaxChangesReturned(512);
			if (itemIdList.size() > 0)
			{
				syncItemsRequest.setIgnore((ItemIdType[])itemIdList.toArray(new ItemIdType[0]));
			}
			if (!StringHelper.isNullOrEmpty(syncState.getItemsSyncState()))
			{
				syncItemsRequest.setSyncState(syncState.getItemsSyncState());
			}

			int pageNumber = 1;
			boolean lastInRange;
			do
			{
				SyncFolderItemsResponseType syncItemsResponse = soapProcessor.syncFolderItems(syncItemsRequest);
				SyncFolderItemsResponseMessageType responseMessage = (syncItemsResponse.getResponseMessages().getItems() != null) && (syncItemsResponse.getResponseMessages().getItems().size() > 0) ? (SyncFolderItemsResponseMessageType) syncItemsResponse.getResponseMessages().getItems().get(0) : null;

				if (responseMessage == null)
				{
					throw new AsposeException(ResourceStringDecoder.decode(new byte[] {}));
				}
				if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
				{
					throw responseMessage.getResponseCodeSpecified() ? new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}),
							new Object[] {TypeCaster.box(responseMessage.getResponseCode()), responseMessage.getMessageText()}))
							: new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}),
							new Object[] {responseMessage.getMessageText()}));
				}

				lastInRange = (responseMessage.getIncludesLastItemInRangeSpecified())
						? (responseMessage.isIncludesLastItemInRange())
						: false;

				if (responseMessage.getChanges() != null && responseMessage.getChanges().getItems() != null)
				{
					for (int i = 0; i < responseMessage.getChanges().getItems().size(); i++)
					{
						String itemsElementName =
								responseMessage.getChanges().getItemsElementName(i);
						if (itemsElementName.equals(ResourceStringDecoder.decode(new byte[] {})))
						{
							deletedItemIds.addItem(((SyncFolderItemsDeleteType) responseMessage.getChanges().getItems(i)).getItemId().getId());
						}

						if (itemsElementName.equals(ResourceStringDecoder.decode(new byte[] {})))
						{
							SyncFolderItemsReadFlagType readFlag = (SyncFolderItemsReadFlagType) responseMessage.getChanges().getItems(i);
							readFlags.addItem(readFlag.getItemId().getId(), readFlag.isIsRead());
						}

						if (itemsElementName.equals(ResourceStringDecoder.decode(new byte[] {})))
						{
							createdMessages.addItem(createItemInfo(((SyncFolderItemsCreateOrUpdateType) responseMessage.getChanges().getItems(i)).getItemEx()));
						}

						if (itemsElementName.equals(ResourceStringDecoder.decode(new byte[] {})))
						{
							updatedMessages.addItem(createItemInfo(((SyncFolderItemsCreateOrUpdateType) responseMessage.getChanges().getItems(i)).getItemEx()));
						}
					}
				}

				if (lastInRange)
				{
					result.getSyncObject().setItemsSyncState(responseMessage.getSyncState());
				}
				else
				{
					syncItemsRequest.setSyncState(responseMessage.getSyncState());
				}
			} while (!lastInRange);
		}

		if ((syncState.getSyncType() & 2) == 2)
		{
			SyncFolderHierarchyType syncFoldersRequest = new SyncFolderHierarchyType();
			syncFoldersRequest.setFolderShape(new FolderResponseShapeType());
			syncFoldersRequest.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
			syncFoldersRequest.setSyncFolderId(new TargetFolderIdType());
			syncFoldersRequest.getSyncFolderId().setItem(folderId);
			if (!StringHelper.isNullOrEmpty(syncState.getFoldersSyncState()))
			{
				syncFoldersRequest.setSyncState(syncState.getFoldersSyncState());
			}

			SyncFolderHierarchyResponseType syncFoldersResponse = soapProcessor.syncFolderHierarchy(syncFoldersRequest);
			SyncFolderHierarchyResponseMessageType responseMessage = (syncFoldersResponse.getResponseMessages().getItems() != null) && (syncFoldersResponse.getResponseMessages().getItems().size() > 0) ? (SyncFolderHierarchyResponseMessageType) syncFoldersResponse.getResponseMessages().getItems().get(0) : null;

			if (responseMessage == null)
			{
				throw new AsposeException(ResourceStringDecoder.decode(new byte[] {}));
			}
			if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw responseMessage.getResponseCodeSpecified() ? new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}),
						new Object[] {TypeCaster.box(responseMessage.getResponseCode()), responseMessage.getMessageText()}))
						: new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}),
						new Object[] {responseMessage.getMessageText()}));
			}

			if (responseMessage.getChanges() != null && responseMessage.getChanges().getItems() != null)
			{
				for (int i = 0; i < responseMessage.getChanges().getItems().size(); i++)
				{
					String itemsElementName = responseMessage.getChanges().getItemsElementName(i);
					if (itemsElementName.equals(ResourceStringDecoder.decode(new byte[] {})))
					{
						deletedFolderIds.addItem(folderIdToString(((SyncFolderHierarchyDeleteType) responseMessage.getChanges().getItems(i)).getFolderId()));
					}

					if (itemsElementName.equals(ResourceStringDecoder.decode(new byte[] {})))
					{
						createdFolders.addItem(toExchangeFolderInfo(((SyncFolderHierarchyCreateOrUpdateType) responseMessage.getChanges().getItems(i)).getItem()));
					}

					if (itemsElementName.equals(ResourceStringDecoder.decode(new byte[] {})))
					{
						updatedFolders.addItem(toExchangeFolderInfo(((SyncFolderHierarchyCreateOrUpdateType) responseMessage.getChanges().getItems(i)).getItem()));
					}
				}
			}

			result.getSyncObject().setFoldersSyncState(responseMessage.getSyncState());
		}

		result.setCreatedFolders(createdFolders);
		result.setUpdatedFolders(updatedFolders);
		result.setDeletedFolders((String[]) deletedFolderIds.toArray(new String[0]));

		result.setCreatedItems(createdMessages);
		result.setUpdatedItems(updatedMessages);
		result.setReadFlags(readFlags);
		result.setDeletedItems((String[]) deletedItemIds.toArray(new String[0]));

		return result;
	}

	static String formatItemId(ItemIdType itemId)
	{
		return (itemId != null) && !StringHelper.isNullOrEmpty(itemId.getId()) ? StringHelper.format(ResourceStringDecoder.decode(new byte[] {}),
				new Object[] {TypeCaster.box(itemId.getId().length()), itemId.getId(), itemId.getChangeKey()}) : null;
	}

	static boolean tryParseItemId(String value, ItemIdType[] result)
	{
		result[0] = null;

		if (StringHelper.isNullOrEmpty(value))
		{
			return false;
		}

		result[0] = new ItemIdType();
		int separatorIndex = StringHelper.indexOf(value, ':');

		if (separatorIndex < 0)
		{
			// then it is only id without changeKey
			result[0].setId(value);
		}
		else
		{
			int[] idLength = new int[] {0};
			if (!IntHolder.tryParse(StringHelper.substring(value, 0, separatorIndex), idLength) ||
					idLength[0] < 0 || idLength[0] >= value.length())
			{
				return false;
			}

			// get the id
			result[0].setId(StringHelper.substring(value, separatorIndex + 1, idLength[0]));
			// change key
			result[0].setChangeKey(StringHelper.substring(value, separatorIndex + 1 + idLength[0]));
		}

		return true;
	}

	static ItemIdType parseItemId(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
		{
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[] {}));
		}

		ItemIdType[] id = new ItemIdType[] {null};
		ItemIdType result = !tryParseItemId(value, id) ? null : id[0];

		if (result == null)
		{
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[] {}));
		}

		return result;
	}

	static DateTime convertFromUtc(DateTime time, String zoneName)
	{
		if (DateTime.op_Equality(time, DateTime.MinValue))
		{
			return DateTime.MinValue.Clone();
		}

		DateTime utcTime = time.Clone();
		if (time.getKind() == 2L)
		{
			if (StringHelper.isNullOrEmpty(zoneName))
			{
				return time;
			}
			else
			{
				TimeZoneResolver.getLocalZone().convertToUtc(time.Clone()).CloneTo(utcTime);
			}
		}
		if (time.getKind() == 2L || time.getKind() == 1L)
		{
			TimeZoneInfo zone = null;

			if (StringHelper.isNullOrEmpty(zoneName))
			{
				// it is UTC which should be converted to local
				return time.toLocalTime();
			}

			// try find time zone
			zone = TimeZoneResolver.findZone(zoneName);
			if (zone == null)
			{
				// try to find matching
				zone = TimeZoneResolver.findZoneMatching(zoneName);
			}

			final TimeZoneInfo resolvedZone = zone;
			DateTime unspecifiedTime = DateTime.specifyKind(utcTime, 1L);
			return resolvedZone == null
					? time
					: DateTime.specifyKind(resolvedZone.convertFromUtc(unspecifiedTime).Clone(), 0L);

		}

		return time;
	}

	static DateTime convertToUtc(DateTime time, String zoneName)
	{
		if (DateTime.op_Equality(time, DateTime.MinValue))
		{
			return DateTime.MinValue.Clone();
		}

		if (zoneName == null)
		{
			return time.toUniversalTime();
		}

		TimeZoneInfo zone = TimeZoneResolver.findZone(zoneName);
		if (zone == null)
		{
			zone = TimeZoneResolver.findZoneMatching(zoneName);
		}
		// convert to UTC from given zone

		final TimeZoneInfo resolvedZone = zone;
		if (time.getKind() == 0L)
		{
			DateTime.specifyKind(time.Clone(), 2L).CloneTo(time);
		}
		return resolvedZone != null ? resolvedZone.convertToUtc(time.Clone()) : time.toUniversalTime();
	}

	/** 
	 Archives the item.
	 
	 @param sourceFolderUri The source folder URI.
	 @param item The <see cref="T:Aspose.Email.MapiMessageItemBase" /> that is being processed.
	 @exception ExchangeException This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}
	*/
	public void archiveItem(String sourceFolderUri, MapiMessageItemBase item)
	{
		throw new ExchangeException(
				StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
						new Object[] {getVersionInfo()}));
	}

	/** 
	 Archives the item.
	 
	 @param sourceFolderUri The source folder URI.
	 @param appointment The <see cref="T:Aspose.Email.Appointment" /> that is being processed.
	 @exception ExchangeException This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}
	*/
	public void archiveItem(String sourceFolderUri, Appointment appointment)
	{
		throw new ExchangeException(
				StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
						new Object[] {getVersionInfo()}));
	}

	/** 
	 Archives the item.
	 
	 @param sourceFolderUri The source folder URI.
	 @param task The <see cref="T:Aspose.Email.Calendar.ExchangeTask" /> that is being processed.
	 @exception ExchangeException This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}
	*/
	public void archiveItem(String sourceFolderUri, ExchangeTask task)
	{
		throw new ExchangeException(
				StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
						new Object[] {getVersionInfo()}));
	}

	/** 
	 Archives the item.
	 
	 @param sourceFolderUri The source folder URI.
	 @param uniqueId The unique identifier of the item.
	 @exception ExchangeException This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}
	*/
	public void archiveItem(String sourceFolderUri, String uniqueId)
	{
		throw new ExchangeException(
				StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
						new Object[] {getVersionInfo()}));
	}

	/** 
	 Finds contacts that have names or email addresses match the query.
	 
	 @param queryString Specifies query words to match display name or email address of contacts.
	 @param maxNumberOfItems Specifies Maximum number of contacts to return.
	 @return An array of <see cref="T:Aspose.Email.Contact" />.
	 @exception ExchangeException This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}
	*/
	public Contact[] findPeople(String queryString, int maxNumberOfItems)
	{
		throw new ExchangeException(
				StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
						new Object[] {getVersionInfo()}));
	}

	/** 
	 Finds contacts that have names or email addresses match the query.
	 
	 @param folderUri Folder URI that needs to search for people.
	 @param query Query to match display name or email address of contacts.
	 @param maxNumberOfItems Specifies Maximum number of contacts to return.
	 @return An array of <see cref="T:Aspose.Email.Contact" />.
	 @exception ExchangeException This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}
	*/
	public Contact[] findPeople(String folderUri, MailQuery query, int maxNumberOfItems)
	{
		throw new ExchangeException(
				StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
						new Object[] {getVersionInfo()}));
	}

	// String lookup table; among its keys are the comparison operators
	private static final MediaTypeTable searchOperatorTable = new MediaTypeTable(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}), "",
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), "",
			ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}), "", ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}), "<", "<=", ">", ">=", "=", "!=",
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}));
}
