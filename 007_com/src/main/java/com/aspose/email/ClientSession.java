package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ClientSession {

    static final ClientSession INSTANCE = new ClientSession(TimeZoneRegistry.getLocalZone());

    private final String id;
    private String name;
    private String description;

    private ConfigEntry settings;

    public static ClientSession getInstance() {
        return INSTANCE;
    }

    public String getId() {
        return id;
    }

    public final String getDescription() {
        return description;
    }

    public ClientSession(ConfigEntry entry) {
        $Checks2.checkNotNull(entry, beg.a(new byte[]{}));
        this.settings = entry;
        this.id = ((StringConfigValue) entry.getProperty(HeaderField.IDENTIFIER)).getValue();
    }

    ClientSession(TimeZoneInfo timeZoneInfo) {
        if (timeZoneInfo != null) {
            this.id = timeZoneInfo.getTimeZoneId();
            this.name = timeZoneInfo.getName();
            this.description = timeZoneInfo.getDisplayName();
        } else {
            this.id = TimeZoneUtils.findMatchingTimeZone().getID();
            this.name = StringHelper.concat(new String[]{});
            this.description = StringHelper.concat(new String[]{});
        }
    }

    final int getQuota() {
        if (settings == null) {
            return 0;
        }
        ConfigValue config = settings.getEntries().find(MapiItemBase.primaryKey);
        if (config == null) {
            config = settings.getEntries().find(MapiItemBase.secondaryKey);
        }
        AddressListAttribute sub = (AddressListAttribute) config.getSubValue(HeaderField.ADDRESS_LIST);
        if (sub != null) {
            return (int) sub.getAddress().getValue();
        }
        return 0;
    }
}
