package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

/**
 * Represents an agent property of a vCard entity.
 */
public final class VCardAgent {

    private int valueLocation;
    private String uri;
    private VCardContact agentCard;

    /**
     * Initializes a new instance of the VCardAgent class.
     */
    public VCardAgent() {
    }

    VCardAgent(VCardProperty agent) {
        if (agent == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        this.valueLocation = agent.getValueLocation();
        if (agent.getValueLocation() == 0) { // embedded card
            String agentStringValue = agent.getValue();
            if (agentStringValue == null) {
                agentStringValue = "";
            }
            agentStringValue = StringHelper.replace(StringHelper.replace(agentStringValue, "\n", StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), ";");
            MemoryStream inputStream = new MemoryStream(EncodingProvider.getDefault().getBytes(agentStringValue));
            VCardPropertyList list;
            try {
                list = VCardFile.readStreamWith(inputStream, EncodingProvider.getDefault());
            } finally {
                if (inputStream != null) {
                    inputStream.dispose();
                }
            }
            this.agentCard = new VCardContact(list);
        } else {
            // URI reference
            this.uri = agent.getValue();
        }
    }

    /**
     * Gets the value location.
     * 
     * @return int value location.
     */
    public final int getValueLocation() {
        return this.valueLocation;
    }

    /**
     * Sets the value location.
     * 
     * @param value int.
     */
    public final void setValueLocation(int value) {
        valueLocation = value;
    }

    /**
     * Gets the URI of the Agent card.
     * 
     * @return String the URI of the agent card.
     */
    public final String getUri() {
        return this.uri;
    }

    /**
     * Sets the URI of the Agent card.
     * 
     * @param value String.
     */
    public final void setUri(String value) {
        uri = value;
    }

    /**
     * Gets the embedded AgentCard.
     * 
     * @return . the embedded AgentCard.
     */
    public final VCardContact getAgentCard() {
        return this.agentCard;
    }

    /**
     * Sets the embedded AgentCard.
     * 
     * @param value  .
     */
    public final void setAgentCard(VCardContact value) {
        agentCard = value;
    }

    final VCardProperty toRecord() {
        VCardProperty property = new VCardProperty();
        property.setName(StringDecoder.decode(new byte[]{}));
        property.setValueLocation(valueLocation);

        if (valueLocation == 0) { // embedded card
            if (agentCard != null) {
                MemoryStream stream = new MemoryStream();
                String agentData;
                try {
                    agentCard.writeDefault(stream);
                    agentData = EncodingProvider.getStringEncoding().getString(stream.toArray());
                } finally {
                    if (stream != null) {
                        stream.dispose();
                    }
                }
                property.setValue(StringHelper.replace(StringHelper.replace(agentData, StringDecoder.decode(new byte[]{}), "\n"), ";", StringDecoder.decode(new byte[]{})));
            } else {
                property.setValue("");
            }
        } else { // URI reference
            property.setValue(this.uri);
        }
        return property;
    }
}
