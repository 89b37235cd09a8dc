/*
 * XMP structure in the stEvt namespace that describes a resource event. It keeps its values in its
 * own fields instead of the inherited field dictionary. toXmpString writes them as six child
 * elements, one per line, in a fixed order, reading participant and modifiers through the
 * package-private getters.
 */
package com.belvovio.parser.internal.xmp.types.complex.resourceevent;

import com.belvovio.parser.internal.encoding.TextBuffer;
import com.belvovio.parser.internal.core.shared.base.system.names.ResourceEventElements;
import com.belvovio.parser.internal.c.a.i.t.util2.Context;
import com.belvovio.parser.internal.c.a.i.t.util2.DateConverter;
import com.belvovio.parser.internal.core.shared.base.xmp.types.basic.XmpDate;
import com.belvovio.parser.internal.xmp.types.complex.XmpStructure;

/**
 * Represents the ResourceEvent type.
 */
public final class ResourceEventType extends XmpStructure {

    private String instanceId;
    private String action;
    /**
     * Starts as a new Context and is not reassigned in this class.
     */
    private Context participant = new Context();
    private String softwareAgent;
    private String changed;
    private DateConverter modifiers = new DateConverter();

    /**
     * Initializes a new instance of the ResourceEventType class.
     */
    public ResourceEventType() {
        // Both arguments are non-empty, which the XmpStructure constructor requires.
        super("stEvt", "http://ns.adobe.com/xap/1.0/sType/ResourceEvent#");
    }

    Context getParticipant() {
        return this.participant.copy();
    }

    DateConverter getModifiers() {
        return this.modifiers.copy();
    }

    /**
     * Returns a <see cref="String" /> that represents this instance.
     *
     * @returns
     * A <see cref="String" /> that represents this instance.
     */
    @Override
    public String toXmpString() {
        TextBuffer buffer = new TextBuffer();
        // Modifiers are wrapped as an XmpDate, so the MODIFIERS element is written from that
        // XmpDate rather than from the DateConverter.
        XmpDate modifiers = XmpDate.create(getModifiers());
        // Unlike XmpStructure.toXmpString, null values are not skipped here, so each of the six
        // elements is written whatever its value.
        buffer.appendFormat("<{0}>{1}</{0}>{2}", ResourceEventElements.INSTANCE_ID, this.instanceId, '\n');
        buffer.appendFormat("<{0}>{1}</{0}>{2}", ResourceEventElements.ACTION, this.action, '\n');
        buffer.appendFormat("<{0}>{1}</{0}>{2}", ResourceEventElements.PARTICIPANT, getParticipant(), '\n');
        buffer.appendFormat("<{0}>{1}</{0}>{2}", ResourceEventElements.SOFTWARE_AGENT, this.softwareAgent, '\n');
        buffer.appendFormat("<{0}>{1}</{0}>{2}", ResourceEventElements.CHANGED, this.changed, '\n');
        buffer.appendFormat("<{0}>{1}</{0}>{2}", ResourceEventElements.MODIFIERS, modifiers, '\n');
        return buffer.toString();
    }
}
