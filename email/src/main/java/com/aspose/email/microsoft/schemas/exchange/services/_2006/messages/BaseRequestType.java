package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for BaseRequestType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BaseRequestType")
@XmlSeeAlso({
        // Abstract root for all request payloads, with no fields of its own. Each subclass carries
        // its own elements. When a JAXBContext is created from this class, every class listed here
        // is bound too, so it can be marshalled or unmarshalled wherever a BaseRequestType is
        // expected. A request class left off this list is unknown to such a context and cannot be
        // handled through a BaseRequest reference. New request types must be added here as well as
        // extending this class.
        GetUserRetentionPolicyTagsType.class,
        InstallAppType.class,
        CreateItemType.class,
        SubscribeType.class,
        GetImItemListType.class,
        GetConversationItemsType.class,
        DeleteFolderType.class,
        ConvertIdType.class,
        RefreshSharingFolderType.class,
        GetPhoneCallInformationType.class,
        GetAppMarketplaceUrlType.class,
        SyncFolderItemsType.class,
        GetHoldOnMailboxesType.class,
        DisconnectPhoneCallType.class,
        CreateUMCallDataRecordType.class,
        GetRemindersType.class,
        FindConversationType.class,
        MarkAsJunkType.class,
        GetSearchableMailboxesType.class,
        InitUMMailboxType.class,
        GetServerTimeZonesType.class,
        RemoveDistributionGroupFromImListType.class,
        ResolveNamesType.class,
        GetEventsType.class,
        RemoveImGroupType.class,
        UnpinTeamMailboxRequestType.class,
        SetClientExtensionType.class,
        UpdateFolderType.class,
        MarkAllItemsAsReadType.class,
        ResetUMMailboxType.class,
        DeleteUserConfigurationType.class,
        GetDiscoverySearchConfigurationType.class,
        UpdateUserConfigurationType.class,
        PerformReminderActionType.class,
        CreateAttachmentType.class,
        EmptyFolderType.class,
        FindPeopleType.class,
        GetMailTipsType.class,
        RemoveContactFromImListType.class,
        FindMessageTrackingReportRequestType.class,
        DeleteAttachmentType.class,
        DeleteItemType.class,
        ExportItemsType.class,
        ApplyConversationActionType.class,
        SyncFolderHierarchyType.class,
        UnsubscribeType.class,
        GetClientAccessTokenType.class,
        GetAttachmentType.class,
        UpdateInboxRulesRequestType.class,
        FindFolderType.class,
        GetFolderType.class,
        GetNonIndexableItemStatisticsType.class,
        GetInboxRulesRequestType.class,
        CreateUserConfigurationType.class,
        UpdateItemType.class,
        GetRoomListsType.class,
        UninstallAppType.class,
        UploadItemsType.class,
        GetUserOofSettingsRequest.class,
        GetRoomsType.class,
        GetClientExtensionType.class,
        BaseRequestStub.class,
        SendItemType.class,
        GetUMPinType.class,
        GetItemType.class,
        GetPasswordExpirationDateType.class,
        CreateFolderType.class,
        FindItemType.class,
        GetUMSubscriberCallAnsweringDataType.class,
        SetImListMigrationCompletedType.class,
        CreateFolderPathType.class,
        GetNonIndexableItemDetailsType.class,
        ExpandDLType.class,
        GetUserConfigurationType.class,
        GetUserAvailabilityRequestType.class,
        StartFindInGALSpeechRecognitionType.class,
        ArchiveItemType.class,
        SetTeamMailboxRequestType.class,
        GetAppManifestsType.class,
        PlayOnPhoneType.class,
        BaseMoveCopyItemType.class,
        BaseDelegateType.class,
})
public abstract class BaseRequestType {
}
