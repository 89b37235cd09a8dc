/*
 * Creates an appointment through a REST request. The Appointment is converted to JSON, and the
 * reply is parsed back into an Appointment whose unique id encodes the new item's identifier. The
 * constructor resolves the target: a non-blank item id is parsed, while a blank or null one yields
 * a type-6 identifier with no item id and version 0. getFilter derives the request path from that
 * identifier, and the same path string is stored in the reply's identifier.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.internal.text.TextBuffer;

class AppointmentTask extends AbstractRestRequest<Appointment> {
    private final EntryIdentifier path;
    private final Appointment appointment;

    public AppointmentTask(GraphClientImpl context, String itemId, Appointment appointment) {
        super(context);
        // Null becomes empty so the trim below cannot throw, and null and blank ids take the same
        // branch.
        if (itemId == null) {
            itemId = "";
        }
        if (!StringHelper.trim(itemId).isEmpty()) {
            this.path = EntryIdentifier.parseId(itemId);
        } else {
            // Version 0 here makes getResourceType and getResourceId2 fall back to the base class.
            this.path = new EntryIdentifier(6, null, null, ResourceStringDecoder.decode(new byte[] {}), 0, null);
        }

        this.appointment = appointment;
    }

    @Override
    public String getFilter() {
        // The path is the entity type, then "/" and the item id when the item id is non-blank,
        // then a fixed suffix unless the entity type already contains it. For example, entity type
        // "E" with item id "7" gives "E/7" followed by the suffix.
        TextBuffer builder = new TextBuffer();
        builder.append(path.getEntityType());
        String iid = path.getItemId();
        if (iid == null) {
            iid = "";
        }
        // Trimming only decides whether anything is appended; the appended item id is the
        // untrimmed original.
        builder.append(StringHelper.trim(iid).isEmpty() ? "" : StringHelper.concat("/", path.getItemId()));
        String type = path.getEntityType();
        // A null entity type becomes empty so contains never receives null.
        if (type == null) {
            type = "";
        }
        if (!StringHelper.contains(type, ResourceStringDecoder.decode(new byte[] {}))) {
            builder.append(ResourceStringDecoder.decode(new byte[] {}));
        }
        return builder.toString();
    }

    @Override
    protected int getOffset() {
        return 1;
    }

    @Override
    public int getResourceType() {
        return path != null && path.getVersion() != 0 ? path.getVersion() : super.getResourceType();
    }

    @Override
    public String getResourceId2() {
        return path != null && path.getVersion() != 0 ? path.getOwnerId() : super.getResourceId2();
    }

    @Override
    protected String getBaseNamespace() {
        return GraphItemConverter.appointmentToJson(appointment).toString();
    }

    @Override
    protected void onResponseText(String response) {
        JsonReader result = new JsonReader(response);
        // The result must be set first, because the unique id below is written through getResult.
        this.setResult(GraphItemConverter.parseAppointment(result));
        //Parse response to get item id
        EntryIdentifier id = new EntryIdentifier(this.path.getType(), result.getString(""), result.getString(ResourceStringDecoder.decode(new byte[] {})), getFilter(), path.getVersion(), path.getOwnerId());
        this.getResult().setUniqueId(id.encode());
    }
}
