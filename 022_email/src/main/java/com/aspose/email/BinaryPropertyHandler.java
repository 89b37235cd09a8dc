package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

/// <summary>
/// Loads binary properties from their streams.
/// </summary>
class BinaryPropertyHandler extends MapiPropertyHandler {
    /// <summary>
    /// Loads the property.
    /// </summary>
    /// <param name="propertyContainer">The property container.</param>
    /// <param name="recordItem">The record item.</param>
    /// <param name="streamProvider">The stream provider.</param>
    @Override
    public void loadProperty(MapiPropertyContainer propertyContainer, RecordItem recordItem, PropertyStreamProvider streamProvider) {
        ArgumentGuard.requireNonNull(streamProvider, zbny.a(new byte[]{}));
        MemoryStream oofStream = streamProvider.getStream(recordItem.getName());
        if (oofStream != null) {
            byte[] buffer = new byte[(int) recordItem.getLength()];
            oofStream.read(buffer, 0, (int) recordItem.getLength());
            MapiProperty property = new MapiProperty(recordItem.getName(), getPropertyType(), 6L, buffer);
            propertyContainer.setProperty(property);
        }
    }

    /// <summary>
    /// Gets the type of the property.
    /// </summary>
    @Override
    public long getPropertyType() {
        return 9223372036854774808L;
    }
}
