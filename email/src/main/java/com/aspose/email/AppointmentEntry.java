/*
 * Handles a request for one Appointment through AbstractRestRequest. The appointment's unique id
 * is parsed into an ItemIdentifier that builds the path returned by getFilter and supplies
 * resource type and second id overrides. getBaseNamespace serializes the appointment through
 * GraphItemConverter with one key removed. onResponseText parses the reply into an Appointment and
 * rewrites its unique id from the reply's ids and the request's identifier.
 */
package com.aspose.email;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;

/// <summary>
/// Request for a single appointment.
/// </summary>
class AppointmentEntry extends AbstractRestRequest<Appointment>
{
    private final ItemIdentifier entryId;
    private final Appointment appointment;

    /// <summary>
    /// Initialize operation.
    /// </summary>
    public AppointmentEntry(GraphClientImpl client, final Appointment appointment) {
        super(client);
        this.appointment = appointment;
        // parseAlias runs here, so a null appointment or null unique id surfaces at construction.
        this.entryId = ItemIdentifier.parseAlias(appointment.getUniqueId());
    }

    
    @Override
    public String getFilter()
    {
        // Same path rule as the other entry requests, tested with isEmpty: a null or blank name
        // yields the identifier's path alone.
        String name = entryId.getName() == null ? "" : entryId.getName();
        return new TextBuilder()
                .append(entryId.getPath())
                .append(StringHelper.trim(name).isEmpty() ? "" : StringHelper.concat(new String[] {"/", entryId.getName()}))
                .toString();
    }

    @Override
    protected int getOffset()
    {
        return 2;
    }

    @Override
    public int getResourceType()
    {
        // Nonzero flags in the parsed identifier override the base type; zero flags or a null
        // identifier fall back to AbstractRestRequest.
        return entryId != null && entryId.getFlags() != 0 ? entryId.getFlags() : super.getResourceType();
    }

    @Override
    public String getResourceId2()
    {
        return entryId != null && entryId.getFlags() != 0 ? entryId.getExtra() : super.getResourceId2();
    }

    
    @Override
    protected String getBaseNamespace() {
        com.aspose.email.internal.json.JsonObject jAppointment = GraphItemConverter.appointmentToJson(appointment);
        // One entry is removed from the converted JSON before it is turned into text.
        jAppointment.remove(ResourceStringReader.decodeString(new byte[] {}));
        return jAppointment.toString();
    }

    
    @Override
    protected void onResponseText(String content)
    {
        ContactSourceEntry jAppointment = new ContactSourceEntry(content);
        Appointment ap = GraphItemConverter.parseAppointment(jAppointment);
        // setResult runs before the id is built, so getResult() below updates the appointment just
        // stored. The new id keeps the request's type, path, flags and extra and takes its two id
        // strings from the reply.
        setResult(ap);
        ItemIdentifier id = new ItemIdentifier(entryId.getType(), jAppointment.getString(""), jAppointment.getString(ResourceStringReader.decodeString(new byte[] {})), 
                entryId.getPath(), entryId.getFlags(), entryId.getExtra());
        getResult().setUniqueId(id.encode());
    }
}
