/*
 * Creates, fetches and updates notes over the Exchange Web Services binding returned by
 * getBinding(). MapiNote objects are converted to and from service items with NoteConverter and
 * the client's timezone id. Creating a note sends one create-item call, then a second call for
 * attachments when the note has any, and writes the resulting object URI back onto the note.
 * Updating needs that URI: it fetches the saved copy, compares it with the new one field by field,
 * and sends the differences as set and delete changes. Fetching asks for all properties plus
 * attachments, body and the common and note property sets.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.W;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.b;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.M;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.N;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.S;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.by;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.cI;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.dp;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.dq;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.em;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.en;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.eo;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.w;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.V;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.aV;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.aa;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ae;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ah;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ay;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.bA;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ba;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.bw;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.cC;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.cK;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.cg;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ch;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ci;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ck;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.cl;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.cz;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.dv;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.eP;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ep;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.fd;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.fs;
import com.belvovio.parser.internal.collections.generic.a_2;
import com.belvovio.parser.internal.collections.generic.g;
import com.belvovio.parser.internal.collections.generic.h;
import com.belvovio.parser.internal.collections.generic.i;
import com.belvovio.parser.internal.system.io.d;
import com.belvovio.parser.internal.c.a.e.system.p;
import com.belvovio.parser.internal.c.a.e.system.z;

import java.util.List;

/**
 * Adds note operations on top of the contact client and reuses its helpers for ids, URIs, property
 * paths and the binding.
 */
abstract class AbstractNoteClient extends ExchangeContactClient {
    AbstractNoteClient(String baseAddress, p credentials, z httpComponents) {
        super(baseAddress, credentials, httpComponents);
    }

    /**
     * Creates note in mailbox.
     *
     * @deprecated Do not use
     * @return string
     */
    @Deprecated
    public String createNote(MapiNote note) {
        // Sends the note to the mailbox's default notes folder URI.
        return createNote(getMailboxInfo().getNotesUri(), note);
    }

    /**
     * Creates note in mailbox by specific URI
     *
     * @param folder The folder URI.
     * @param note The note.
     * @deprecated Do not use
     * @return string
     */
    @Deprecated
    public String createNote(String folder, MapiNote note) {
        // The folder is checked before the note, and both checks fail before any request is built
        // or sent.
        if (r.a(folder))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        if (note == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        // The create request carries exactly one item, the converted note, targets the folder id
        // that getFolderId resolves, and uses SAVE_ONLY disposition.
        com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.T request = new com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.T();
        request.a(new cK());
        request.bpH().a(new cl[1]);
        request.bpH().getItems().add(new NoteConverter(note, getTimezoneId()).getItem());
        request.d(new fd());
        request.bpG().a(getFolderId(folder));
        request.a(cz.SAVE_ONLY);

        // The same binding instance is used again for the attachment call below.
        ExchangeServiceBinding bnd = getBinding();
        S response = bnd.createItem(request);
        // Only the first response message is examined; a null or empty list becomes null and fails
        // on the next check.
        cI message = response.bpA().getItems() != null && response.bpA().getItems().size() > 0
                ? (cI) response.bpA().getItems().get(0) : null;

        if (message == null)
            throw new ExchangeException("Creation failed. Response code: {0}, Message text: {1}");

        if (message.bqI() != ep.SUCCESS)
            throw new ExchangeException("Creation failed. Response code: {0}, Message text: {1}",
                    b.a(message.bqG()), message.en());

        // The new item's id is taken from the first item of the success message, and its URI is
        // stored on the note so that updateNote(note) can find it later.
        cl item = message.bqz().brn()[0];
        String objectUrl = toObjectUri(item.bpM());

        note.setProperty(KnownPropertyList.OBJECT_URI, objectUrl);

        // Attachments need a second call on the created item; with none, the creation URI is the
        // result.
        if (note.getAttachments().size() > 0) {
            N attachmentRequest = new N();
            // The attachment request targets the new item id, with one slot reserved per
            // attachment.
            attachmentRequest.b(item.bpM());
            attachmentRequest.a(new V[note.getAttachments().size()]);

            for (int i = 0; i < note.getAttachments().size(); i++) {
                bA exAttachment = new bA();
                // Each attachment is written into an in-memory stream, rewound to position 0 and
                // copied out as bytes; the finally block disposes the stream even when writeTo
                // throws.
                d stream = new d();
                try {
                    note.getAttachments().get_Item(i).writeTo(stream);
                    stream.seek(0, 0);
                    exAttachment.bx(stream.toArray());
                } finally {
                    if (stream != null) {
                        stream.dispose();
                    }
                }

                // The service attachment takes the attachment's display name.
                exAttachment.setName(note.getAttachments().get_Item(i).getDisplayName());
                attachmentRequest.bpD().a(exAttachment);
            }

            M attachmentsResponse = bnd.createAttachment(attachmentRequest);
            // A single failed attachment message aborts the call, although the note item already
            // exists at this point.
            for (dq resMessage : attachmentsResponse.bpA().getItems()) {
                if (resMessage.bqI() != ep.SUCCESS)
                    throw new ExchangeException(r.a(
                            "Object was created but created but attachments creation has been failed. Response code: {0}, Message text: {1}",
                            new Object[] { b.a(resMessage.bqG()), resMessage.en() }));
            }

            // The item id and change key returned in the first attachment response replace the
            // creation-time URI, on the note and in the return value.
            w receivedAttachmentInfo = (w) attachmentsResponse.bpA().getItems().get(0);
            ci id = new ci();
            id.setId(receivedAttachmentInfo.bpv().sE(0).brD().brB());
            id.setChangeKey(receivedAttachmentInfo.bpv().sE(0).brD().brC());

            objectUrl = toObjectUri(id);
            note.setProperty(KnownPropertyList.OBJECT_URI, objectUrl);
        }
        return objectUrl;
    }

    /**
     * Fetches specific note by its URI.
     *
     * @param noteUri The note URI.
     * @deprecated Do not use
     * @return Note
     */
    @Deprecated
    public MapiNote fetchMapiNote(String noteUri) {
        // Null custom properties means only the default property sets are requested.
        return fetchMapiNote(noteUri, null);
    }

    /**
     * Fetches specific note by its URI.
     *
     * @param noteUri The note URI.
     * @param customProperties The properties to be returned.
     * @deprecated Do not use
     * @return MapiNote
     */
    @Deprecated
    public MapiNote fetchMapiNote(String noteUri, Iterable<PropertyDescriptor> customProperties) {
        // Wraps the single URI in an iterable and returns null when nothing came back, for example
        // when the only response was a skipped transient error.
        g<MapiNote> objects = fetchMapiNotes(com.belvovio.parser.internal.c.a.e.s.b.f(new String[] { noteUri }), customProperties);
        return objects.size() > 0 ? (MapiNote) objects.get_Item(0) : null;
    }

    /**
     * Fetches notes objects.
     *
     * @param noteUris The notes URIs.
     * @return g &lt; MapiNote &gt;
     */
    public g<MapiNote> fetchMapiNotes(Iterable<String> noteUris) {
        // Null custom properties gives the same default request as the two-argument form.
        return fetchMapiNotes(noteUris, null);
    }

    /**
     * Fetches notes by their URIs.
     *
     * @param noteUris The notes URIs.
     * @param customProperties The needed properties.
     * @return g &lt; MapiNote &gt;
     */
    public g<MapiNote> fetchMapiNotes(Iterable<String> noteUris, Iterable<PropertyDescriptor> customProperties) {
        // Only the iterable itself is null-checked; an empty iterable still sends a request, with
        // no ids.
        if (null == noteUris) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        i<ci> itemListIds = new i<ci>();
        i<MapiNote> itemList = new i<MapiNote>();

        // Ids are built with toItemId in input order, one per URI.
        for (String id : noteUris) {
            itemListIds.addItem(toItemId(id));
        }

        // Attachments and body are always requested in addition to the property descriptors.
        ae[] additionalProperties = {
                toPropertyPath(fs.ITEM_ATTACHMENTS),
                toPropertyPath(fs.ITEM_BODY)
        };

        // Descriptors from the common and note property sets are always included.
        PropertyDescriptor[] propslist = KnownPropertyList.getValues().find(new W[] { KnownPropertySets.COMMON.getPropertySetId(), KnownPropertySets.NOTE.getPropertySetId() });
        // A null argument is replaced by an empty iterable so the copy loop below works.
        if (customProperties == null) {
            customProperties = com.belvovio.parser.internal.c.a.e.s.b.f(new PropertyDescriptor[0]);
        }
        // Custom properties go first and the known ones are appended after them; duplicates are
        // not removed here.
        i<PropertyDescriptor> propertyList = new i<PropertyDescriptor>();
        for (PropertyDescriptor item : customProperties) {
            propertyList.add(item);
        }
        propertyList.addRange(com.belvovio.parser.internal.c.a.e.s.b.f(propslist));

        by request = new by();
        request.b((aa[]) itemListIds.toArray(new aa[0]));
        ck shape = new ck();
        // The shape asks for all properties, plus the extra paths that getAdditionalProperties
        // builds from both lists.
        shape.a(aV.ALL_PROPERTIES);

        shape.a(getAdditionalProperties(propertyList, com.belvovio.parser.internal.c.a.e.s.b.f(additionalProperties)));

        request.a(shape);

        // The response list is cast without a check; each message is handled in order.
        for (cI message : (List<cI>) (List) getBinding().getItem(request).bpA().getItems()) {
            if (message.bqI() == ep.SUCCESS) {
                // If the first returned item cannot be turned into a cC, the whole fetch fails.
                cC msg = b.a(message.bqz().brn()[0], cC.class);
                if (msg == null) {
                    throw new ExchangeException("Object(s) retrieving failed.");
                }

                MapiNote note = new NoteConverter(msg, getTimezoneId()).getNote();

                // The URI built from the returned item id is stored on the note, where updateNote
                // later reads it.
                note.setProperty(KnownPropertyList.OBJECT_URI, toObjectUri(msg.bpM()));

                itemList.addItem(note);
            }
            // transient server errors are skipped
            else if (message.bqG() != dp.ERROR_INTERNAL_SERVER_TRANSIENT_ERROR) {
                // Any other error aborts the call, discarding notes already converted.
                throw new ExchangeException(
                        r.a("Object(s) retrieving failed. Response code: {0}, Message text: {1}",
                                new Object[] { b.a(message.bqG()), message.en() }));
            }
        }

        // The list can be shorter than the input when transient errors were skipped.
        return itemList;
    }

    /**
     * Updates note by its path (URI).
     *
     * @param note The note.
     * @return string
     */
    public String updateNote(MapiNote note) {
        // A missing property and a null string value both lead to the same exception.
        MapiProperty objectUri = note.getProperty(KnownPropertyList.OBJECT_URI);
        String returnedValue = null;
        if (objectUri != null) {
            returnedValue = objectUri.getString();
        }

        if (returnedValue == null) {
            throw new AsposeArgumentException("Identifier is not defined");
        }

        // No extra properties are fetched for the comparison.
        return updateNote(returnedValue, note, null);
    }

    /**
     * Updates note by its path (URI).
     *
     * @param noteUri The note URI.
     * @param note The note.
     * @return string
     */
    public String updateNote(String noteUri, MapiNote note) {
        return updateNote(noteUri, note, null);
    }

    /**
     * Updates note by its path (URI).
     *
     * @param noteUri The note URI.
     * @param note The note.
     * @param additionalProperties The additional properties to fetch from the saved note.
     * @return The updated note URI.
     */
    public String updateNote(String noteUri, MapiNote note, Iterable<PropertyDescriptor> additionalProperties) {
        // The note is checked before the URI.
        if (note == null)
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null",
                    StringDecoder.decode(new byte[] {}));

        if (r.a(noteUri))
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[] {}));

        // The server's current copy is the baseline for the diff, so each update costs a fetch
        // plus an update call.
        MapiNote savedNote = fetchMapiNote(noteUri, additionalProperties);

        // Both copies are converted with the same timezone id so their fields compare on equal
        // terms.
        cC message = new NoteConverter(note, getTimezoneId()).getItem();
        cC savedMessage = new NoteConverter(savedNote, getTimezoneId()).getItem();

        ch itemChange = new ch();
        // The change targets the item id of the fetched copy, not the noteUri string directly.
        itemChange.e(toItemId(savedNote.getItemId()));
        itemChange.a(buildChangeDescriptions(message, savedMessage));

        eo updateItem = new eo();
        // Conflicts are auto-resolved and the change is saved without sending.
        updateItem.a(ay.AUTO_RESOLVE);
        updateItem.a(new ch[] { itemChange });
        updateItem.a(cz.SAVE_ONLY);

        en response = getBinding().updateItem(updateItem);

        // Only the first response message is examined; a null or empty list fails as "Updating
        // failed."
        em updateItemResponseMessage = response.bpA().getItems() != null
                && response.bpA().getItems().size() > 0
                ? (em) response.bpA().getItems().get(0) : null;
        if (updateItemResponseMessage == null)
            throw new ExchangeException("Updating failed.");

        if (updateItemResponseMessage.bqI() != ep.SUCCESS)
            throw new ExchangeException("Updating failed. Response code: {0}, Message text: {1}",
                    b.a(updateItemResponseMessage.bqG()), updateItemResponseMessage.en());

        // The returned item id gives a new URI that replaces noteUri on the note; later updates
        // should use this returned value.
        noteUri = toObjectUri(updateItemResponseMessage.bqz().brn()[0].bpM());
        note.setProperty(KnownPropertyList.OBJECT_URI, noteUri);

        return noteUri;
    }

    /**
     * Changes come in a fixed order: subject, body, then extended-property sets and deletes.
     */
    protected cg[] buildChangeDescriptions(cC message, cC savedMessage) {
        i<cg> itemChangeDescriptions = new i<cg>();
        addPropertyChange(itemChangeDescriptions, fs.ITEM_SUBJECT, message.getSubject(), message.getSubject() != null, savedMessage.getSubject() != null);
        addPropertyChange(itemChangeDescriptions, fs.ITEM_BODY, message.buE(), message.buE() != null, savedMessage.buE() != null);

        addPropertyDiffs(itemChangeDescriptions, message, savedMessage);

        return (cg[]) itemChangeDescriptions.toArray(new cg[0]);
    }

    /**
     * A set value always gives a set change, even if unchanged. An unset value gives a delete only
     * when the saved copy had one; both unset adds nothing. For example, a new subject of null
     * over a saved "X" gives one delete. buildItemProperty runs first in every case, so an
     * unsupported field throws even when no change would be added.
     */
    void addPropertyChange(i<cg> itemChangeDescriptions, fs itemProperty, Object value, boolean isValueSet, boolean isSavedValueSet) {
        dv pathItemProperty = new dv();
        pathItemProperty.c(itemProperty);

        cC messageProperty = buildItemProperty(itemProperty, value);

        if (!isValueSet && isSavedValueSet) {
            ba deleteItemField = new ba();
            deleteItemField.a(pathItemProperty);
            itemChangeDescriptions.addItem(deleteItemField);
        } else if (isValueSet) {
            eP setItemField = new eP();
            setItemField.a(pathItemProperty);
            setItemField.b(messageProperty);
            itemChangeDescriptions.addItem(setItemField);
        }
    }

    /**
     * Wraps one field in a fresh cC that serves as the value of a set change.
     */
    protected cC buildItemProperty(fs itemProperty, Object value) {
        cC message = new cC();

        switch (itemProperty) {
            case ITEM_SUBJECT:
                String strValue = (String) value;
                if (strValue == null) {
                    // A null subject is stored as an empty string.
                    strValue = "";
                }
                message.setSubject(strValue);
                break;
            case ITEM_BODY:
                ah body = (ah) value;
                message.a(body);
                break;
            default:
                // Any field other than subject or body is rejected.
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                        new Object[] { b.a(itemProperty) });
        }

        return message;
    }

    /**
     * Builds per-descriptor maps for both copies and skips PidTag descriptors that
     * isExcludedProperty rejects. Every remaining property of the new copy becomes a set change,
     * whether or not it changed. Saved properties absent from the new copy become deletes. For
     * example, saved {A,B} and new {A,C} give set A, set C, delete B.
     */
    protected void addPropertyDiffs(i<cg> itemChangeDescriptions, cC message, cC savedMessage) {
        a_2<PropertyDescriptor, bw> savedMessageExtendedProperties = new a_2<PropertyDescriptor, bw>();
        a_2<PropertyDescriptor, bw> messageExtendedProperties = new a_2<PropertyDescriptor, bw>();

        if (savedMessage.brL() != null) {
            for (bw extendedProp : savedMessage.brL()) {
                PropertyDescriptor propertyDescriptor = toPropertyDescriptor(extendedProp.bud());
                PidTagPropertyDescriptor pidTagPropertyDescriptor = b.a(propertyDescriptor, PidTagPropertyDescriptor.class);
                if (pidTagPropertyDescriptor != null && this.isExcludedProperty(pidTagPropertyDescriptor))
                    continue;

                // When a descriptor repeats, the first occurrence wins.
                if (savedMessageExtendedProperties.containsKey(propertyDescriptor))
                    continue;

                savedMessageExtendedProperties.addItem(propertyDescriptor, extendedProp);
            }
        }

        if (message.brL() != null) {
            for (bw extendedProp : message.brL()) {
                PropertyDescriptor propertyDescriptor = toPropertyDescriptor(extendedProp.bud());
                PidTagPropertyDescriptor pidTagPropertyDescriptor = b.a(propertyDescriptor, PidTagPropertyDescriptor.class);
                if (pidTagPropertyDescriptor != null && this.isExcludedProperty(pidTagPropertyDescriptor))
                    continue;

                if (messageExtendedProperties.containsKey(propertyDescriptor))
                    continue;

                messageExtendedProperties.addItem(propertyDescriptor, extendedProp);
            }
        }

        for (h<PropertyDescriptor, bw> item : messageExtendedProperties) {
            PropertyDescriptor propertyDescriptor = (PropertyDescriptor) item.getKey();
            bw extendedProperty = (bw) item.getValue();
            if (isExcludedProperty2(propertyDescriptor))
                continue;

            cC messageProperty = new cC();
            messageProperty.a(new bw[] { extendedProperty });
            eP setItemField = new eP();
            // The change path is the property's own extended field path.
            setItemField.c(extendedProperty.bud());
            setItemField.b(messageProperty);
            itemChangeDescriptions.addItem(setItemField);
        }

        for (h<PropertyDescriptor, bw> item : savedMessageExtendedProperties) {
            PropertyDescriptor propertyDescriptor = (PropertyDescriptor) item.getKey();
            if (isExcludedProperty2(propertyDescriptor))
                continue;

            bw extendedProperty = (bw) item.getValue();

            // Deletes are only produced for descriptors that the new copy lacks.
            if (!messageExtendedProperties.containsKey(propertyDescriptor)) {
                ba deleteItemField = new ba();
                deleteItemField.c(extendedProperty.bud());
                itemChangeDescriptions.addItem(deleteItemField);
            }
        }
    }

    /**
     * Message class, subject and body are never diffed as extended properties; subject and body
     * are covered by addPropertyChange.
     */
    protected boolean isExcludedProperty2(PropertyDescriptor propertyDescriptor) {
        return PropertyDescriptor.op_Equality(propertyDescriptor, KnownPropertyList.MESSAGE_CLASS) || PropertyDescriptor.op_Equality(propertyDescriptor, KnownPropertyList.TAG_SUBJECT) || PropertyDescriptor.op_Equality(propertyDescriptor, KnownPropertyList.BODY);
    }
}
