/*
 * Wraps EWS request objects in JAXBElement instances so that they marshal as elements in the
 * messages namespace, named after their operation. The request classes shown here carry only
 * @XmlType and no root-element annotation, so these wrappers are what give them an element name.
 * Each create method builds a QName from NS and the operation name, declares the parameter's
 * class, passes a null scope so the element is global, and wraps the argument as given. The
 * @XmlElementDecl on each method registers that same element name with JAXB, so a context built
 * with this registry can also read such elements back. The last method is the exception: it is
 * scoped to one type and holds a space-separated list.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlList;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Makes the request elements of the EWS operations: each request goes out as the element named
 * after its operation (GetFolder, CreateItem, ...).
 */
@XmlRegistry
public class ObjectFactory {

    private static final String NS = "http://schemas.microsoft.com/exchange/services/2006/messages";

    /**
     * Created eagerly when the class loads; the factory has no instance fields, so one shared
     * object can serve all callers without sharing any mutable state.
     */
    private static final ObjectFactory INSTANCE = new ObjectFactory();

    /**
     * A public no-argument constructor, so callers may also make their own factory; such a factory
     * behaves exactly like INSTANCE because no state exists to differ.
     */
    public ObjectFactory() {
    }

    /**
     * Returns the same object on every call.
     */
    public static ObjectFactory getInstance() {
        return INSTANCE;
    }

    /**
     * The name in the annotation and the name in the QName below must be the same string;
     * otherwise the element written out would differ from the one JAXB has registered for reading.
     */
    @XmlElementDecl(namespace = NS, name = "GetFolder")
    public JAXBElement<GetFolderType> createGetFolder(GetFolderType value) {
        // JAXBElement requires a non-null name and declared type, but accepts a null value, which
        // it then reports as nil. The third argument, null, marks the element as global rather
        // than local to an enclosing type.
        return new JAXBElement<GetFolderType>(new QName(NS, "GetFolder"), GetFolderType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "FindFolder")
    public JAXBElement<FindFolderType> createFindFolder(FindFolderType value) {
        // For example, createFindFolder(f) yields an element with local name FindFolder in NS,
        // whose children come from the mapping of FindFolderType.
        return new JAXBElement<FindFolderType>(new QName(NS, "FindFolder"), FindFolderType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "CreateFolder")
    public JAXBElement<CreateFolderType> createCreateFolder(CreateFolderType value) {
        // Same pattern as GetFolder: only the operation name and the class change from one method
        // to the next.
        return new JAXBElement<CreateFolderType>(new QName(NS, "CreateFolder"), CreateFolderType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "MoveItem")
    public JAXBElement<MoveItemType> createMoveItem(MoveItemType value) {
        // MoveItemType declares no fields of its own, so every child of this MoveItem element
        // comes from the inherited move/copy base mapping.
        return new JAXBElement<MoveItemType>(new QName(NS, "MoveItem"), MoveItemType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "CreateItem")
    public JAXBElement<CreateItemType> createCreateItem(CreateItemType value) {
        return new JAXBElement<CreateItemType>(new QName(NS, "CreateItem"), CreateItemType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "UpdateItem")
    public JAXBElement<UpdateItemType> createUpdateItem(UpdateItemType value) {
        // The wrapper only names the element; what goes inside UpdateItem is decided entirely by
        // the UpdateItemType fields and their propOrder.
        return new JAXBElement<UpdateItemType>(new QName(NS, "UpdateItem"), UpdateItemType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "FindItem")
    public JAXBElement<FindItemType> createFindItem(FindItemType value) {
        return new JAXBElement<FindItemType>(new QName(NS, "FindItem"), FindItemType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "CreateAttachment")
    public JAXBElement<CreateAttachmentType> createCreateAttachment(CreateAttachmentType value) {
        return new JAXBElement<CreateAttachmentType>(new QName(NS, "CreateAttachment"), CreateAttachmentType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "DeleteFolder")
    public JAXBElement<DeleteFolderType> createDeleteFolder(DeleteFolderType value) {
        return new JAXBElement<DeleteFolderType>(new QName(NS, "DeleteFolder"), DeleteFolderType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "GetItem")
    public JAXBElement<GetItemType> createGetItem(GetItemType value) {
        return new JAXBElement<GetItemType>(new QName(NS, "GetItem"), GetItemType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "DeleteItem")
    public JAXBElement<DeleteItemType> createDeleteItem(DeleteItemType value) {
        return new JAXBElement<DeleteItemType>(new QName(NS, "DeleteItem"), DeleteItemType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "CopyItem")
    public JAXBElement<CopyItemType> createCopyItem(CopyItemType value) {
        // CopyItem is paired with CopyItemType here, while MoveItem is paired with MoveItemType;
        // each operation keeps its own element name on the wire.
        return new JAXBElement<CopyItemType>(new QName(NS, "CopyItem"), CopyItemType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "GetAttachment")
    public JAXBElement<GetAttachmentType> createGetAttachment(GetAttachmentType value) {
        return new JAXBElement<GetAttachmentType>(new QName(NS, "GetAttachment"), GetAttachmentType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "UpdateFolder")
    public JAXBElement<UpdateFolderType> createUpdateFolder(UpdateFolderType value) {
        return new JAXBElement<UpdateFolderType>(new QName(NS, "UpdateFolder"), UpdateFolderType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "ResolveNames")
    public JAXBElement<ResolveNamesType> createResolveNames(ResolveNamesType value) {
        // The UnresolvedEntry child, the ReturnFullContactData attribute, which is always written,
        // and the optional SearchScope attribute of ResolveNamesType all end up inside this
        // ResolveNames element.
        return new JAXBElement<ResolveNamesType>(new QName(NS, "ResolveNames"), ResolveNamesType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "AddDelegate")
    public JAXBElement<AddDelegateType> createAddDelegate(AddDelegateType value) {
        return new JAXBElement<AddDelegateType>(new QName(NS, "AddDelegate"), AddDelegateType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "GetDelegate")
    public JAXBElement<GetDelegateType> createGetDelegate(GetDelegateType value) {
        return new JAXBElement<GetDelegateType>(new QName(NS, "GetDelegate"), GetDelegateType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "UpdateDelegate")
    public JAXBElement<UpdateDelegateType> createUpdateDelegate(UpdateDelegateType value) {
        return new JAXBElement<UpdateDelegateType>(new QName(NS, "UpdateDelegate"), UpdateDelegateType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "RemoveDelegate")
    public JAXBElement<RemoveDelegateType> createRemoveDelegate(RemoveDelegateType value) {
        // The UserIds child of RemoveDelegateType is filled by its setUserIds; without it, this
        // element carries no UserIds.
        return new JAXBElement<RemoveDelegateType>(new QName(NS, "RemoveDelegate"), RemoveDelegateType.class, null, value);
    }

    /**
     * Element and class names do not follow a single pattern: this element itself ends in Request,
     * and its class adds Type.
     */
    @XmlElementDecl(namespace = NS, name = "GetUserAvailabilityRequest")
    public JAXBElement<GetUserAvailabilityRequestType> createGetUserAvailabilityRequest(GetUserAvailabilityRequestType value) {
        // The QName local name, not the class name, is what appears on the wire, so a lookup by
        // element name has to read these strings.
        return new JAXBElement<GetUserAvailabilityRequestType>(new QName(NS, "GetUserAvailabilityRequest"), GetUserAvailabilityRequestType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "Subscribe")
    public JAXBElement<SubscribeType> createSubscribe(SubscribeType value) {
        return new JAXBElement<SubscribeType>(new QName(NS, "Subscribe"), SubscribeType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "SendItem")
    public JAXBElement<SendItemType> createSendItem(SendItemType value) {
        return new JAXBElement<SendItemType>(new QName(NS, "SendItem"), SendItemType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "Unsubscribe")
    public JAXBElement<UnsubscribeType> createUnsubscribe(UnsubscribeType value) {
        return new JAXBElement<UnsubscribeType>(new QName(NS, "Unsubscribe"), UnsubscribeType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "GetEvents")
    public JAXBElement<GetEventsType> createGetEvents(GetEventsType value) {
        return new JAXBElement<GetEventsType>(new QName(NS, "GetEvents"), GetEventsType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "DeleteAttachment")
    public JAXBElement<DeleteAttachmentType> createDeleteAttachment(DeleteAttachmentType value) {
        return new JAXBElement<DeleteAttachmentType>(new QName(NS, "DeleteAttachment"), DeleteAttachmentType.class, null, value);
    }

    /**
     * The IsJunk and MoveItem attributes of MarkAsJunkType land on this MarkAsJunk element,
     * because the wrapped object supplies the attributes and content of the element this wrapper
     * names.
     */
    @XmlElementDecl(namespace = NS, name = "MarkAsJunk")
    public JAXBElement<MarkAsJunkType> createMarkAsJunk(MarkAsJunkType value) {
        // Both attributes are primitives, so they appear on this element even when never set, with
        // the value false.
        return new JAXBElement<MarkAsJunkType>(new QName(NS, "MarkAsJunk"), MarkAsJunkType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "MarkAllItemsAsRead")
    public JAXBElement<MarkAllItemsAsReadType> createMarkAllItemsAsRead(MarkAllItemsAsReadType value) {
        return new JAXBElement<MarkAllItemsAsReadType>(new QName(NS, "MarkAllItemsAsRead"), MarkAllItemsAsReadType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "CreateFolderPath")
    public JAXBElement<CreateFolderPathType> createCreateFolderPath(CreateFolderPathType value) {
        return new JAXBElement<CreateFolderPathType>(new QName(NS, "CreateFolderPath"), CreateFolderPathType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "EmptyFolder")
    public JAXBElement<EmptyFolderType> createEmptyFolder(EmptyFolderType value) {
        return new JAXBElement<EmptyFolderType>(new QName(NS, "EmptyFolder"), EmptyFolderType.class, null, value);
    }

    /**
     * Here the element is UpdateInboxRules but the class is UpdateInboxRulesRequestType; the
     * Request part of the class name never reaches the XML.
     */
    @XmlElementDecl(namespace = NS, name = "UpdateInboxRules")
    public JAXBElement<UpdateInboxRulesRequestType> createUpdateInboxRules(UpdateInboxRulesRequestType value) {
        return new JAXBElement<UpdateInboxRulesRequestType>(new QName(NS, "UpdateInboxRules"), UpdateInboxRulesRequestType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "GetInboxRules")
    public JAXBElement<GetInboxRulesRequestType> createGetInboxRules(GetInboxRulesRequestType value) {
        // Same split between element and class name as UpdateInboxRules, this time for reading
        // rules.
        return new JAXBElement<GetInboxRulesRequestType>(new QName(NS, "GetInboxRules"), GetInboxRulesRequestType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "GetMailTips")
    public JAXBElement<GetMailTipsType> createGetMailTips(GetMailTipsType value) {
        return new JAXBElement<GetMailTipsType>(new QName(NS, "GetMailTips"), GetMailTipsType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "CreateUserConfiguration")
    public JAXBElement<CreateUserConfigurationType> createCreateUserConfiguration(CreateUserConfigurationType value) {
        return new JAXBElement<CreateUserConfigurationType>(new QName(NS, "CreateUserConfiguration"), CreateUserConfigurationType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "UpdateUserConfiguration")
    public JAXBElement<UpdateUserConfigurationType> createUpdateUserConfiguration(UpdateUserConfigurationType value) {
        return new JAXBElement<UpdateUserConfigurationType>(new QName(NS, "UpdateUserConfiguration"), UpdateUserConfigurationType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "GetUserConfiguration")
    public JAXBElement<GetUserConfigurationType> createGetUserConfiguration(GetUserConfigurationType value) {
        return new JAXBElement<GetUserConfigurationType>(new QName(NS, "GetUserConfiguration"), GetUserConfigurationType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "DeleteUserConfiguration")
    public JAXBElement<DeleteUserConfigurationType> createDeleteUserConfiguration(DeleteUserConfigurationType value) {
        return new JAXBElement<DeleteUserConfigurationType>(new QName(NS, "DeleteUserConfiguration"), DeleteUserConfigurationType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "FindMessageTrackingReport")
    public JAXBElement<FindMessageTrackingReportRequestType> createFindMessageTrackingReport(FindMessageTrackingReportRequestType value) {
        // The element FindMessageTrackingReport wraps a class whose name ends in RequestType; the
        // wire name comes only from the QName.
        return new JAXBElement<FindMessageTrackingReportRequestType>(new QName(NS, "FindMessageTrackingReport"), FindMessageTrackingReportRequestType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "GetMessageTrackingReport")
    public JAXBElement<GetMessageTrackingReportRequestType> createGetMessageTrackingReport(GetMessageTrackingReportRequestType value) {
        // Follows the same naming split as FindMessageTrackingReport above.
        return new JAXBElement<GetMessageTrackingReportRequestType>(new QName(NS, "GetMessageTrackingReport"), GetMessageTrackingReportRequestType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "ApplyConversationAction")
    public JAXBElement<ApplyConversationActionType> createApplyConversationAction(ApplyConversationActionType value) {
        return new JAXBElement<ApplyConversationActionType>(new QName(NS, "ApplyConversationAction"), ApplyConversationActionType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "FindConversation")
    public JAXBElement<FindConversationType> createFindConversation(FindConversationType value) {
        return new JAXBElement<FindConversationType>(new QName(NS, "FindConversation"), FindConversationType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "UploadItems")
    public JAXBElement<UploadItemsType> createUploadItems(UploadItemsType value) {
        return new JAXBElement<UploadItemsType>(new QName(NS, "UploadItems"), UploadItemsType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "DisconnectPhoneCall")
    public JAXBElement<DisconnectPhoneCallType> createDisconnectPhoneCall(DisconnectPhoneCallType value) {
        return new JAXBElement<DisconnectPhoneCallType>(new QName(NS, "DisconnectPhoneCall"), DisconnectPhoneCallType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "GetPhoneCallInformation")
    public JAXBElement<GetPhoneCallInformationType> createGetPhoneCallInformation(GetPhoneCallInformationType value) {
        return new JAXBElement<GetPhoneCallInformationType>(new QName(NS, "GetPhoneCallInformation"), GetPhoneCallInformationType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "GetServiceConfiguration")
    public JAXBElement<GetServiceConfigurationType> createGetServiceConfiguration(GetServiceConfigurationType value) {
        return new JAXBElement<GetServiceConfigurationType>(new QName(NS, "GetServiceConfiguration"), GetServiceConfigurationType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "PlayOnPhone")
    public JAXBElement<PlayOnPhoneType> createPlayOnPhone(PlayOnPhoneType value) {
        // PlayOnPhoneType writes ItemId and then DialString, in that order from its propOrder, as
        // the children of this element.
        return new JAXBElement<PlayOnPhoneType>(new QName(NS, "PlayOnPhone"), PlayOnPhoneType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "ExportItems")
    public JAXBElement<ExportItemsType> createExportItems(ExportItemsType value) {
        return new JAXBElement<ExportItemsType>(new QName(NS, "ExportItems"), ExportItemsType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "GetServerTimeZones")
    public JAXBElement<GetServerTimeZonesType> createGetServerTimeZones(GetServerTimeZonesType value) {
        return new JAXBElement<GetServerTimeZonesType>(new QName(NS, "GetServerTimeZones"), GetServerTimeZonesType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "SyncFolderItems")
    public JAXBElement<SyncFolderItemsType> createSyncFolderItems(SyncFolderItemsType value) {
        // Wraps a SyncFolderItemsType just as any other request: a null scope, so the element is
        // global, and NS as its namespace.
        return new JAXBElement<SyncFolderItemsType>(new QName(NS, "SyncFolderItems"), SyncFolderItemsType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "SyncFolderHierarchy")
    public JAXBElement<SyncFolderHierarchyType> createSyncFolderHierarchy(SyncFolderHierarchyType value) {
        return new JAXBElement<SyncFolderHierarchyType>(new QName(NS, "SyncFolderHierarchy"), SyncFolderHierarchyType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "ExpandDL")
    public JAXBElement<ExpandDLType> createExpandDL(ExpandDLType value) {
        return new JAXBElement<ExpandDLType>(new QName(NS, "ExpandDL"), ExpandDLType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "ConvertId")
    public JAXBElement<ConvertIdType> createConvertId(ConvertIdType value) {
        // ConvertId follows the same global, unscoped pattern as every method above the scoped
        // ConfigurationName declaration.
        return new JAXBElement<ConvertIdType>(new QName(NS, "ConvertId"), ConvertIdType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "FindPeople")
    public JAXBElement<FindPeopleType> createFindPeople(FindPeopleType value) {
        return new JAXBElement<FindPeopleType>(new QName(NS, "FindPeople"), FindPeopleType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "ArchiveItem")
    public JAXBElement<ArchiveItemType> createArchiveItem(ArchiveItemType value) {
        return new JAXBElement<ArchiveItemType>(new QName(NS, "ArchiveItem"), ArchiveItemType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "GetSearchableMailboxes")
    public JAXBElement<GetSearchableMailboxesType> createGetSearchableMailboxes(GetSearchableMailboxesType value) {
        return new JAXBElement<GetSearchableMailboxesType>(new QName(NS, "GetSearchableMailboxes"), GetSearchableMailboxesType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "GetConversationItems")
    public JAXBElement<GetConversationItemsType> createGetConversationItems(GetConversationItemsType value) {
        // The last global request element; the method after this one differs in both its scope and
        // its value type.
        return new JAXBElement<GetConversationItemsType>(new QName(NS, "GetConversationItems"), GetConversationItemsType.class, null, value);
    }

    /**
     * Unlike every method above, this declaration is scoped to ArrayOfServiceConfigurationType, so
     * ConfigurationName is recognised only inside that type and not as a top-level element.
     */
    @XmlElementDecl(namespace = NS, name = "ConfigurationName", scope = ArrayOfServiceConfigurationType.class)
    @XmlList
    @SuppressWarnings({"unchecked", "rawtypes"})
    public JAXBElement<List<String>> createArrayOfServiceConfigurationTypeConfigurationName(List<String> value) {
        // The @XmlList above makes the whole list one element whose text is the strings joined by
        // single spaces: for ["X", "Y"], one ConfigurationName element with the text "X Y". The
        // raw Class cast is needed because List<String>.class cannot be written in Java, which is
        // why unchecked and rawtypes warnings are suppressed.
        return new JAXBElement<List<String>>(new QName(NS, "ConfigurationName"), (Class) List.class, ArrayOfServiceConfigurationType.class, value);
    }

}
