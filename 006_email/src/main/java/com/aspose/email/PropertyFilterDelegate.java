/*
 * Adapts an Exchange client's message-property check to the predicate interface: a descriptor
 * matches exactly when the owning client reports it as a message property.
 */
package com.aspose.email;

class PropertyFilterDelegate extends PropertyDescriptorPredicate
{
    PropertyFilterDelegate(ExchangeClientBase2 owner)
    {
        this.owner = owner;
    }

    @Override
    public String getDelegateId() {
        // Decoded from the fixed byte array on every call; nothing is cached.
        return StringDecoder.decode(new byte[] { 7, 100, 122, 8, -118, 115, -118, 98, 93, 3, 5, -67, 122, 10, 44, -32, 67, 100, -69, 90, 104, 82, 114, 4, -111, 119, -54, 64, 85, 76, 59, -76, 54, 26, 37, -5, 80, 99, -84, 76, 104, 82, 93, 52, -70, 122, -51, 66, 94, 22, 94, -31, 100, 126, 110, -64, 85, 71, -86, 90, 53, 118, 109, 2, -78, 120, -53, 80, 94, 50, 30, -66, 36, 97, 1, -6, 86, 101, -68, 76, 104, 82, 103, 6, -112, 122, -118, 106, 81, 18, 5, -1, 4, 59, 47, -7, 67, 120, -69, 80, 2, 114, 121, 4, -117, 127, -44, 83, 95, 16, 69 });
    }

	@Override
	public boolean matches(PropertyDescriptor schemaProperty)
	{
        return owner.isMessageProperty(schemaProperty);
	}

    /**
     * Set once in the constructor and read by each match.
     */
    final ExchangeClientBase2 owner;
}
