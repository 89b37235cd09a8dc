package com.aspose.email;
import com.aspose.email.internal.lang.ConvertUtils;
import com.aspose.email.internal.lang.LongUtils;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.runtime.ObjectUtils;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.microsoft.schemas.exchange.services._2006.messages.CreateFolderResponseType;
import com.microsoft.schemas.exchange.services._2006.messages.CreateFolderType;
import com.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.microsoft.schemas.exchange.services._2006.messages.MoveItemResponseType;
import com.microsoft.schemas.exchange.services._2006.messages.MoveItemType;
import com.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.types.ArrayOfPermissionsType;
import com.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.microsoft.schemas.exchange.services._2006.types.CalendarItemCreateOrDeleteOperationType;
import com.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.microsoft.schemas.exchange.services._2006.types.DistinguishedPropertySetType;
import com.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.microsoft.schemas.exchange.services._2006.types.FolderType;
import com.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfFoldersType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPropertyValuesType;
import com.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.microsoft.schemas.exchange.services._2006.types.PermissionSetType;
import com.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;

import javax.xml.bind.JAXBElement;

/**
 * EWS-based implementation of folder creation, item moves and sending. Each operation builds its
 * SOAP request and sends it through a new context from createRequestContext().
 */
class ExchangeClientImpl extends EWSClient implements IEWSClient {
    protected String serviceUrl;
    protected Object lock = new Object();
    protected String domain;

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
    public void createFolder(String name) {
        if (StringUtils.isNullOrEmpty(name)) {
            throw new ArgumentException("Name of new folder should not be null or empty");
        }
        // The folder goes under the mailbox root, with null permissions, so no PermissionSet is
        // sent.
        createFolder(getMailboxInfo().getRootUri(), name, null);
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
        if (id == null) {
            throw new ArgumentNullException("parentFolderUri");
        }
        if (StringUtils.isNullOrEmpty(newFolderName)) {
            throw new ArgumentException("Name of new folder should not be null or empty");
        }

        final FolderType folder = new FolderType();
        folder.setDisplayName(newFolderName);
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
        }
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
                if (av.content == null) {
                    continue;
                }
                Appointment appt = ObjectUtils.castTo(av.content, Appointment.class);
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
                switch (appt.getInvitationMode()) {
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
                        ConvertUtils.toBase64String(followUp.getFlagBytes(flags))));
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
            if (DateTime.op_Inequality(followUp.getReminderTime(), DateTime.MinValue)) {
                extendedProperties.addItem(
                        this.createExtendedProperty(ObjectUtils.convert(Integer.valueOf(0x8503)),
                                MapiPropertyTypeType.BOOLEAN, DistinguishedPropertySetType.COMMON, "1"));
                extendedProperties.addItem(
                        this.createExtendedProperty(ObjectUtils.convert(Integer.valueOf(0x8502)),
                                MapiPropertyTypeType.SYSTEM_TIME, DistinguishedPropertySetType.COMMON,
                                followUp.formatTime(followUp.getReminderTime().Clone())));
                extendedProperties.addItem(this.createFollowUpProperty(followUp, 3145792L,
                        followUp.formatTime(followUp.getReminderTime().Clone())));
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
                            ConvertUtils.toBase64String(followUp.getVotingButtonsBytes())));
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
        case 20:
            return MapiPropertyTypeType.LONG;
        case 64:
            return MapiPropertyTypeType.SYSTEM_TIME;
        case 11:
            return MapiPropertyTypeType.BOOLEAN;
        case 13:
            return MapiPropertyTypeType.OBJECT;
        case 258:
            return MapiPropertyTypeType.BINARY;
        case 30:
            return MapiPropertyTypeType.STRING;
        case 31:
            return MapiPropertyTypeType.STRING;
        case 4127:
            return MapiPropertyTypeType.STRING_ARRAY;
        case 4126:
            return MapiPropertyTypeType.STRING_ARRAY;
        case 72:
            return MapiPropertyTypeType.CLSID;
        case 4168:
            return MapiPropertyTypeType.CLSID_ARRAY;
        case 4116:
            return MapiPropertyTypeType.LONG_ARRAY;
        case 4160:
            return MapiPropertyTypeType.SYSTEM_TIME_ARRAY;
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
        case 4354:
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
                new Object[] { ObjectUtils.convert(Long.valueOf(followUp.getPropertyTag(propertyTag))) });
        path.setPropertyTag(tag);
        path.setPropertyType(toPropertyType(followUp.getPropertyTypeCode(propertyTag)));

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
}
