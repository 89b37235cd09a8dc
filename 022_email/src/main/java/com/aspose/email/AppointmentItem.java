/*
 * Wraps one appointment as a REST request sent through a GraphApiClient. The constructor parses
 * the appointment's unique id into an EntryId, and the parts of that key shape the request path,
 * the resource type and the secondary resource id. getMediaType turns the appointment into the
 * JSON request body. setRequestPath parses the response JSON back into an Appointment and gives it
 * a rebuilt, encoded key, using the itemKey set in the constructor.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.json.JsonObject;

class AppointmentItem extends AbstractRestRequest<Appointment>
{
    private final EntryId itemKey;
    private final Appointment appointment;
    
    public AppointmentItem(final GraphApiClient client, final Appointment appointment) {
        super(client);
        this.appointment = appointment;
        this.itemKey = EntryId.fromString(appointment.getUniqueId());
    }
    
    @Override
    public String getCustomPath() {
        String path = this.itemKey.getItemId();
        if (path == null) {
            path = "";
        }
        // The path is the change key, then "/" and the item id only when the item id is not blank
        // after trimming. For example, a change key "abc" with item id " " or null gives just
        // "abc".
        return new TextBuilder().append(this.itemKey.getChangeKey()).append(StringUtil.trim(path).isEmpty() ? "" : StringUtil.join(new String[] { "/", this.itemKey.getItemId() })).toString();
    }
    
    @Override
    protected int getPageIndex() {
        return 2;
    }
    
    @Override
    public int getResourceType() {
        // A nonzero flags value in the key replaces the superclass's resource type. Zero flags, or
        // no key, falls back to the superclass.
        return (this.itemKey != null && this.itemKey.getFlags() != 0) ? this.itemKey.getFlags() : super.getResourceType();
    }
    
    @Override
    public String getResourceId2() {
        return (this.itemKey != null && this.itemKey.getFlags() != 0) ? this.itemKey.getParentId() : super.getResourceId2();
    }
    
    @Override
    protected String getMediaType() {
        JsonObject obj = GraphItemConverter.appointmentToJson(this.appointment);
        // Removes one property from the converted JSON before it is used as the body.
        obj.remove(ByteStringDecoder.decode(new byte[] {}));
        return obj.toString();
    }
    
    @Override
    protected void setRequestPath(final String path) {
        JsonObject obj = new JsonObject(path);
        final Appointment app = GraphItemConverter.parseAppointment(obj);
        this.setResult(app);
        // The new key keeps the type, change key, flags and parent of the request's key, and takes
        // its two ids from the response JSON.
        final EntryId id = new EntryId(this.itemKey.getType(), obj.getString(""), obj.getString(ByteStringDecoder.decode(new byte[] {})), this.itemKey.getChangeKey(), this.itemKey.getFlags(), this.itemKey.getParentId());
        this.getResult().setUniqueId(id.encode());
    }
}
