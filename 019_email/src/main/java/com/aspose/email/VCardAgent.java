package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

/**
 * Represents agent and its information
 */
public final class VCardAgent {
    /**
     * Gets a location of StoredCard
     */
    private int valueLocation;

    /**
     * Get's or set's stored card uri
     */
    private String uri;

    /**
     * Gets or sets stored contact data
     */
    private VCardContact agentCard;

    /**
     * Creates an instance of VCard agent object
     */
    public VCardAgent() {
    }

    /**
     * Creates an instance of VCard agent object
     *
     * @param agent property
     */
    VCardAgent(VCardProperty agent) {
        if (agent == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        valueLocation = agent.getLocation();

        if (agent.getLocation() == 0)
        {
            String tempStr = agent.getDecodedValue();
            if (tempStr == null)
                tempStr = "";
            tempStr = StringHelper.replace(StringHelper.replace(tempStr, "\n", StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), ";");
            MemoryStream ms = new MemoryStream(TextEncoding.getCardEncoding().getBytes(tempStr));
            VCardPropertyCollection props;
            try {
                props = VCardFile.load(ms, TextEncoding.getCardEncoding());
            } finally {
                if (ms != null) {
                    ms.dispose();
                }
            }
            agentCard = new VCardContact(props);
        }
        else
            uri = agent.getDecodedValue();
    }

    /**
     * Gets a location of StoredCard
     */
    public final int getValueLocation() {
        return valueLocation;
    }

    /**
     * Sets a location of StoredCard
     */
    public final void setValueLocation(int value) {
        valueLocation = value;
    }

    /**
     * Gets stored card uri
     */
    public final String getUri() {
        return uri;
    }

    /**
     * Sets stored card uri
     */
    public final void setUri(String value) {
        uri = value;
    }

    /**
     * Gets stored contact data
     */
    public final VCardContact getAgentCard() {
        return agentCard;
    }

    /**
     * Sets stored contact data
     */
    public final void setAgentCard(VCardContact value) {
        agentCard = value;
    }

    /**
     * Gets internal property
     *
     * @return agent property
     */
    final VCardProperty toInternal() {
        VCardProperty prop = new VCardProperty();
        prop.setValue(StringDecoder.decode(new byte[]{}));
        prop.setLocation(valueLocation);

        if (valueLocation == 0) {
            if (agentCard != null) {
                String b64;
                MemoryStream ms = new MemoryStream();
                try {
                    agentCard.saveToStream(ms);
                    b64 = TextEncoding.getOutputEncoding().getString(ms.toArray());
                } finally {
                    if (ms != null) {
                        ms.dispose();
                    }
                }

                b64 = StringHelper.replace(StringHelper.replace(b64, StringDecoder.decode(new byte[]{}), "\n"), ";", StringDecoder.decode(new byte[]{}));
                prop.setEncodedValue(b64);
            }
            else
                prop.setEncodedValue("");
        }
        else
            prop.setEncodedValue(uri);

        return prop;
    }
}
