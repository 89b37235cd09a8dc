package com.belvovio.parser.internal.chart.render;

import java.util.UUID;

/**
 * A named part with a UUID identity, a settable owner and a string property map.
 */
public interface NamedPart extends NamedItem {

    String getName();

    void setName(String value);

    UUID getId();

    ResolutionElement getResolution();

    PartOwner getOwner();

    void setOwner(PartOwner value);

    PropertyMap getProperties();
}
