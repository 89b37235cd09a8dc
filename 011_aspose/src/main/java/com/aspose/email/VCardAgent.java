package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._String;

/**
 * Value of a vCard AGENT property. It is either a URI or an embedded contact, and valueLocation
 * decides which one is used.
 */
public final class VCardAgent {
    private VCardValueLocation valueLocation = new VCardValueLocation();
    private String uri;
    private VCardContact agentCard;

    /**
     * Gets the value location of AGENT property.
    
     
     * Type: <see cref="com.aspose.email.VCardValueLocation" />
     * 
    */
    public final VCardValueLocation getValueLocation() {
        return valueLocation;
    }

    /**
     * Sets the value location of AGENT property.
    
     
     * Type: <see cref="com.aspose.email.VCardValueLocation" />
     * 
    */
    public final void setValueLocation(VCardValueLocation value) {
        valueLocation = value;
    }

    /**
     * Gets the URI value.
    
     
     * Type: <see cref="System.String" />
     * 
    */
    public final String getUri() {
        return uri;
    }

    /**
     * Sets the URI value.
    
     
     * Type: <see cref="System.String" />
     * 
    */
    public final void setUri(String value) {
        uri = value;
    }

    /**
     * Gets the agent's vCard.
    
     * <value>The agents vCard.</value>
     * 
     * Type: <see cref="com.aspose.email.VCardContact" />
     * 
    */
    public final VCardContact getAgentCard() {
        return agentCard;
    }

    /**
     * Sets the agent's vCard.
    
     * <value>The agents vCard.</value>
     * 
     * Type: <see cref="com.aspose.email.VCardContact" />
     * 
    */
    public final void setAgentCard(VCardContact value) {
        agentCard = value;
    }

    public VCardAgent() {
    }

    /**
     * Builds from a parsed AGENT property. An INLINE value is parsed as a nested vCard into
     * agentCard. Any other location keeps the raw value as uri and leaves agentCard null.
     */
    VCardAgent(VCardProperty agent) {
        if (agent == null) {
            throw new com.aspose.ms.System.IllegalArgumentException("agent");
        }
        valueLocation = agent.getValueLocation();
        if (agent.getValueLocation().equals(VCardValueLocation.INLINE)) {
            // Undo the line ending and ';' escaping applied by toProperty()
            String vCardString = agent.getValue();
            // Reverses toProperty before the text is parsed as a stream: each "\n" becomes "\r\n"
            // and each "\;" becomes ";".
            vCardString = _String.replace(vCardString, "\n", "\r\n");
            vCardString = _String.replace(vCardString, "\\;", ";");
            
            com.aspose.email.system.io.MemoryStream tmpStream = new com.aspose.email.system.io.MemoryStream(com.aspose.email.private_.encoding.TextEncoding.getReadEncoding().getBytes(vCardString));
            VCardHeaderList cardProperties;
            try
            {
                cardProperties = CodePageEncoding.loadFromStream(tmpStream);
            }
            finally
            {
                tmpStream.close();
            }
            agentCard = new VCardContact(cardProperties);
        } else {
            uri = agent.getValue();
        }
    }

    /**
     * For INLINE, agentCard must be set. The nested card is serialized with the default save
     * options. For any other location, uri is written as it is.
     */
    final VCardProperty toProperty() {
        VCardProperty property = new VCardProperty();
        property.setName("AGENT");
        property.setValueLocation(valueLocation);
        if (valueLocation.equals(VCardValueLocation.INLINE)) {
            String cardString;
            com.aspose.email.system.io.MemoryStream tmpStream = new com.aspose.email.system.io.MemoryStream();
            try
            {
                agentCard.writeTo(tmpStream);
                cardString = com.aspose.email.private_.encoding.TextEncoding.getWriteEncoding().getString(tmpStream.toArray());
            }
            finally
            {
                tmpStream.close();
            }

            // Replace any CRLF in the value string with LF and escape any ; to prevent
            // them from being seen as structured values.
            cardString = _String.replace(cardString, "\r\n", "\n");
            // Example: "N:Doe;John\r\n" becomes "N:Doe\;John\n", which the constructor turns back
            // into the original text.
            cardString = _String.replace(cardString, ";", "\\;");

            property.setValue(cardString);
        } else {
            property.setValue(uri);
        }

        return property;
    }
}
