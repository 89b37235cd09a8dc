package com.aspose.email.internal.provenance;

import com.aspose.email.internal.attributes.AttributeSet;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.values.DateTimeValue;
import com.aspose.email.system.DateTime;

/**
 Represents a single record that describes the origin of
 another piece of data and any transformations that
 have been applied to that piece of data.
 */
public final class ProvenanceRecord extends AttributeSet {
    /**
     The action performed on the data.
     */
    private String action;

    public final String getAction() {
        return this.action;
    }

    /**
     What was changed by the action.
     */
    private String changed;

    public final String getChanged() {
        return this.changed;
    }

    /**
     The identifier of this instance.
     */
    private GuidGenerator instanceId = new GuidGenerator();

    GuidGenerator getInstanceId() {
        return instanceId.copy();
    }

    /**
     The parameters used by the action.
     */
    private String parameters;

    public final String getParameters() {
        return this.parameters;
    }

    /**
     The software agent that performed the action.
     */
    private String softwareAgent;

    public final String getSoftwareAgent() {
        return this.softwareAgent;
    }

    /**
     The time at which the action occurred.
     */
    private DateTime when = new DateTime();

    DateTime getWhen() {
        return this.when.Clone();
    }

    public ProvenanceRecord() {
        super("", "");
    }

    /**
     Returns the text representation of this value.
    
     @return The text representation.
     */
    @Override
    public String getText() {
        TextBuilder sb = new TextBuilder();
        DateTimeValue when = new DateTimeValue(getWhen().Clone());
        sb.appendFormat("", ProvenanceKeys.ACTION, getAction(), '\n');
        sb.appendFormat("", ProvenanceKeys.CHANGED, getChanged(), '\n');
        sb.appendFormat("", ProvenanceKeys.INSTANCE_ID, getInstanceId().copy(), '\n');
        sb.appendFormat("", ProvenanceKeys.PARAMETERS, getParameters(), '\n');
        sb.appendFormat("", ProvenanceKeys.SOFTWARE_AGENT, getSoftwareAgent(), '\n');
        sb.appendFormat("", ProvenanceKeys.WHEN, when, '\n');
        return sb.toString();
    }
}
