/*
 * Holds a recurrence's pattern and range and converts it to and from JSON, handing each half to
 * its own type's toJson or fromJson.
 */
package com.aspose.email.services.msgraph.model;

import com.aspose.email.internal.json.ContactSourceEntry;

/**
 * Microsoft Graph recurrence resource.
 */
public final class GraphRecurrence {
    private GraphRecurrencePattern pattern;
    private GraphRecurrenceRange range;

    public GraphRecurrencePattern getPattern() { return pattern; }
    public void setPattern(GraphRecurrencePattern value) { pattern = value; }

    public GraphRecurrenceRange getRange() { return range; }
    public void setRange(GraphRecurrenceRange value) { range = value; }

    public ContactSourceEntry toJson() {
        ContactSourceEntry json = new ContactSourceEntry();
        // A null part is left out of the output rather than written as a JSON null, so only the
        // parts that were set are sent.
        if (pattern != null) {
            json.put("pattern", pattern.toJson());
        }
        if (range != null) {
            json.put("range", range.toJson());
        }
        return json;
    }

    public static GraphRecurrence fromJson(com.aspose.email.internal.json.JsonObject json) {
        // A null input gives null, but an object with neither key gives a recurrence whose two
        // fields stay null.
        if (json == null) {
            return null;
        }
        
        GraphRecurrence r = new GraphRecurrence();
        // Each key is read only when isNull reports a value, so an absent key leaves its field
        // null.
        if (!json.isNull("pattern")) {
            r.pattern = GraphRecurrencePattern.fromJson(json.getObject("pattern"));
        }
        if (!json.isNull("range")) {
            r.range = GraphRecurrenceRange.fromJson(json.getObject("range"));
        }
        return r;
    }
}
