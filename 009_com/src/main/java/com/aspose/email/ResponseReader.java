/*
 * Gathers the pieces of an XML response and later copies the requested ones into a
 * GetUserSettingsResponse. parseFrom must run first: it fills the redirect target, a numeric
 * response code, a message, per-mode TypeGroup items and a user setting collection.
 * UserSettingsParser then reads the code as its version and the message as its display name before
 * calling applySettings.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.i.ht.e;
import com.belvovio.parser.internal.collections.generic.a_2;
import com.belvovio.parser.internal.collections.generic.i;

final class ResponseReader {
    /**
     * Keyed by TypeGroup.getMode(). A second item with the same mode throws XmlException, so each
     * mode is held at most once.
     */
    private final a_2<Integer, TypeGroup> responseItems = new a_2<Integer, TypeGroup>();
    private final UserSettingsCollection userSettings = new UserSettingsCollection();
    private String redirectTarget;
    private int responseCode;
    private String message;

    /**
     * The loop is do-while, so the reader always advances at least once. The continue for
     * non-start nodes still reaches the end-element test, so parsing stops at the closing RESPONSE
     * element whatever node comes before it.
     */
    final void parseFrom(XmlReaderWrapper reader) {
        Preconditions.requireNonNull(reader, zbno.a(new byte[]{}));
        do {
            reader.moveToNextNode();
            if (reader.getNodeType() != javax.xml.stream.events.XMLEvent.START_ELEMENT)
                continue;
            // Unmatched elements are skipped whole, so their children are not read as siblings.
            switch (RESPONSE_TYPES.a(reader.getNamespaceUri())) {
                case 0:
                    setRedirectTarget(reader.readElementValue());
                    break;
                case 1:
                    String actionType = reader.readElementValue();
                    // The element text is looked up in the same table: indexes 6, 7 and 8 become
                    // codes 3, 1 and 2, and anything else becomes 0. UserSettingsParser treats 3
                    // as success, 1 and 2 as redirects and 0 as invalid.
                    switch (RESPONSE_TYPES.a(actionType)) {
                        case 6:
                            setResponseCode(3);
                            break;
                        case 7:
                            setResponseCode(1);
                            break;
                        case 8:
                            setResponseCode(2);
                            break;
                        default:
                            setResponseCode(0);
                            break;
                    }
                    break;
                case 2:
                    TypeGroup userInfo = new TypeGroup();
                    userInfo.parseFrom(reader);
                    if (responseItems.containsKey(userInfo.getMode()))
                        throw new XmlException("The Autodiscover service response was invalid.");
                    responseItems.addItem(userInfo.getMode(), userInfo);
                    break;
                case 3:
                case 4:
                    setMessage(reader.readElementValue());
                    break;
                case 5:
                    UserSettingEntry entry = UserSettingEntry.parseFrom(reader);
                    userSettings.getEntries().addItem(entry);
                    break;
                default:
                    reader.skipElement();
                    break;
            }
        }
        while (!reader.isEndElementOf(0, TagNames.RESPONSE));
    }

    /**
     * The collected user settings are attached under id 65 only when that id was requested.
     */
    final void applySettings(i<Integer> settings, GetUserSettingsResponse response) {
        // Process each user setting from responses
        for (TypeGroup item : responseItems.getValues())
            item.applySettings(settings, response);

        // Apply collected user settings to response
        if (settings.containsItem(65))
            response.getSettings().set_Item(65, userSettings);
    }

    final void setRedirectTarget(String value) {
        redirectTarget = value;
    }

    final int getResponseCode() {
        return responseCode;
    }

    final void setResponseCode(int value) {
        responseCode = value;
    }

    final String getMessage() {
        return message;
    }

    final void setMessage(String value) {
        message = value;
    }

    private static final e RESPONSE_TYPES = new e(
            zbno.a(new byte[]{}),
                 zbno.a(new byte[]{}),
                 zbno.a(new byte[]{}),
                 zbno.a(new byte[]{}),
                 zbno.a(new byte[]{}),
                 zbno.a(new byte[]{}),
                 zbno.a(new byte[]{}),
                 zbno.a(new byte[]{}),
                 zbno.a(new byte[]{}));
}
