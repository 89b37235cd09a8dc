/*
 * Base for authentication mechanisms that share XML settings parsing. readSettingsBlock walks the
 * settings block and its list and offers each child start element to tryReadSettings. It skips any
 * element that call declines, so subclasses can override tryReadSettings to recognise more
 * elements. A recognised service entry is stored and exposed through getSettings.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Uri;
import com.aspose.email.system.collections.generic.List;

abstract class AuthenticationMechanism {

    private ServiceEntry settings;

    boolean tryReadSettings(XmlReader reader) {
        // Each service entry read replaces the one before, so the last in the list wins.
        if (ElementNames.SERVICE_ENTRY.equals(reader.getName())) {
            settings = ServiceEntry.read(reader);
            return true;
        }

        return false;
    }

    final void readSettingsBlock(XmlReader reader) {
        reader.readStartElement(0, ElementNames.SETTINGS_BLOCK_ELEMENT);
        reader.readStartElement(0, ElementNames.SETTINGS_LIST_ELEMENT);

        do {
            reader.read();

            if (reader.isStartElement()) {
                if (tryReadSettings(reader) == false) {
                    reader.skip();
                }
            }
        }
        while (reader.isEndElement(0, ElementNames.SETTINGS_LIST_ELEMENT) == false);

        reader.readEndElement(0, ElementNames.SETTINGS_BLOCK_ELEMENT);
    }

    abstract String getAuthName();

    abstract void setCredential(Uri value);

    abstract int getPriority();

    abstract String getDisplayName();

    abstract GetUserSettingsResponse getUserSettings(String userEmail, List<Integer> responseColumns);

    final ServiceEntry getSettings() {
        return settings;
    }

}
