/*
 * Collects the settings elements found inside a settings-list element, passing each one to
 * FolderSettings.read and appending the results in document order.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

final class FolderSettingsCollection
{

    private List<FolderSettings> items;

    List<FolderSettings> getItems()
    {
        return this.items;
    }

    private void setItems(List<FolderSettings> value)
    {
        this.items = value;
    }

    FolderSettingsCollection()
    {
        this.setItems(new List<FolderSettings>());
    }

    /**
     * Reads until the reader reaches the settings-list end element, skipping element nodes with
     * other local names. The list starts empty, so a settings list with no entries returns a
     * collection with no items.
     */
    static FolderSettingsCollection read(XmlReader r)
    {
        ArgumentGuard.requireNonNull(r, ResourceStringDecoder.decode(new byte[] {}));
        FolderSettingsCollection result = new FolderSettingsCollection();
        do
        {
            r.read();
            if (r.getNodeType() == 1)
            {
                if (StringConstants3.settingsElement.equals(r.getLocalName()))
                {
                    FolderSettings value = FolderSettings.read(r);
                    result.getItems().addItem(value);
                }
            }
        }
        while (!r.isEndElement(10, StringConstants3.settingsListElement));
        return result;
    }

}
