package com.belvovio.parser.internal.chart.render;

/**
 * Represents an owner entity.
 *
 */
public interface Owner {

    FillSettings getSettings();

    /**
     * Attaches the given attachment to this owner; settings come from getSettings.
     */
    void attach(Attachment attachment);
}
