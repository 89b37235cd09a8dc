package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.core.Charsets;
import com.aspose.email.internal.b.PlatformId;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;

/**
 * Represents the information identifying the application running as the server
 * or client of an IMAP session.
 */
public class ImapIdentificationInfo {
    /**
     * Field name.
     */
    final static String nameKey = StringDecoder.decode(new byte[] {});
    /**
     * Field version.
     */
    final static String versionKey = StringDecoder.decode(new byte[] {});
    /**
     * Field operation system version.
     */
    final static String osVersionKey = StringDecoder.decode(new byte[] {});
    /**
     * Field vendor.
     */
    final static String vendorKey = StringDecoder.decode(new byte[] {});
    /**
     * Field support URL.
     */
    final static String supportUrlKey = StringDecoder.decode(new byte[] {});
    /**
     * Field address.
     */
    final static String addressKey = StringDecoder.decode(new byte[] {});
    /**
     * Field date.
     */
    final static String dateKey = StringDecoder.decode(new byte[] {});
    /**
     * Field command.
     */
    final static String commandKey = StringDecoder.decode(new byte[] {});
    /**
     * Field arguments.
     */
    final static String argumentsKey = StringDecoder.decode(new byte[] {});
    /**
     * Field environment.
     */
    final static String environmentKey = StringDecoder.decode(new byte[] {});
    /**
     * Field id and value.
     */
    private final Dictionary values;

    /**
     * Application name.
     */
    public final String getName() {
        if (values.containsKey(nameKey)) {
            return (String) values.get_Item(nameKey);
        }
        return null;
    }

    /**
     * Application name.
     * 
     * @param value
     *            Application name.
     */
    public final void setName(final String value) {
        if (values.containsKey(nameKey)) {
            values.removeItemByKey(nameKey);
        }
        if (!StringUtils.isNullOrEmpty(value)) {
            values.addItem(nameKey, value);
        }
    }

    /**
     * Application version.
     * 
     * @return Application version.
     */
    public final String getVersion() {
        if (values.containsKey(versionKey)) {
            return (String) values.get_Item(versionKey);
        }
        return null;
    }

    /**
     * Application version.
     * 
     * @param value
     *            Application version.
     */
    public final void setVersion(final String value) {
        if (values.containsKey(versionKey)) {
            values.removeItemByKey(versionKey);
        }
        if (!StringUtils.isNullOrEmpty(value)) {
            values.addItem(versionKey, value);
        }
    }

    /**
     * Application operation system.
     * 
     * @return Application operation system.
     */
    public final String getOs() {
        if (values.containsKey("")) {
            return (String) values.get_Item("");
        }
        return null;
    }

    /**
     * Application operation system.
     * 
     * @param value
     *            Application operation system.
     */
    public final void setOs(final String value) {
        if (values.containsKey("")) {
            values.removeItemByKey("");
        }
        if (!StringUtils.isNullOrEmpty(value)) {
            values.addItem("", value);
        }
    }

    /**
     * Application operation system version.
     * 
     * @return Application operation system version.
     */
    public final String getOsVersion() {
        if (values.containsKey(osVersionKey)) {
            return (String) values.get_Item(osVersionKey);
        }
        return null;
    }

    /**
     * Application operation system version.
     * 
     * @param value
     *            Application operation system version.
     */
    public final void setOsVersion(final String value) {
        if (values.containsKey(osVersionKey)) {
            values.removeItemByKey(osVersionKey);
        }
        if (!StringUtils.isNullOrEmpty(value)) {
            values.addItem(osVersionKey, value);
        }
    }

    /**
     * Application vendor.
     * 
     * @return Application vendor.
     */
    public final String getVendor() {

        if (values.containsKey(vendorKey)) {
            return (String) values.get_Item(vendorKey);
        }
        return null;
    }

    /**
     * Application vendor.
     * 
     * @param value
     *            Application vendor.
     */
    public final void setVendor(final String value) {
        if (values.containsKey(vendorKey)) {
            values.removeItemByKey(vendorKey);
        }
        if (!StringUtils.isNullOrEmpty(value)) {
            values.addItem(vendorKey, value);
        }
    }

    /**
     * Application support URL.
     * 
     * @return Application support URL.
     */
    public final String getSupportUrl() {

        if (values.containsKey(supportUrlKey)) {
            return (String) values.get_Item(supportUrlKey);
        }
        return null;
    }

    /**
     * Application support URL.
     * 
     * @param value
     *            Application support URL.
     */
    public final void setSupportUrl(final String value) {
        if (values.containsKey(supportUrlKey)) {
            values.removeItemByKey(supportUrlKey);
        }
        if (!StringUtils.isNullOrEmpty(value)) {
            values.addItem(supportUrlKey, value);
        }
    }

    /**
     * Application address.
     * 
     * @return Application address.
     */
    public final String getAddress() {

        if (values.containsKey(addressKey)) {
            return (String) values.get_Item(addressKey);
        }
        return null;
    }

    /**
     * Application address.
     * 
     * @param value
     *            Application address.
     */
    public final void setAddress(final String value) {
        if (values.containsKey(addressKey)) {
            values.removeItemByKey(addressKey);
        }
        if (!StringUtils.isNullOrEmpty(value)) {
            values.addItem(addressKey, value);
        }
    }

    /**
     * Application release date as formatted string.
     * 
     * @return Application release date as formatted string.
     */
    public final String getDate() {

        if (values.containsKey(dateKey)) {
            return (String) values.get_Item(dateKey);
        }
        return null;
    }

    /**
     * Application release date as formatted string.
     * 
     * @param value
     *            Application release date as formatted string.
     */
    public final void setDate(final String value) {
        if (values.containsKey(dateKey)) {
            values.removeItemByKey(dateKey);
        }
        if (!StringUtils.isNullOrEmpty(value)) {
            values.addItem(dateKey, value);
        }
    }

    /**
     * Command which the server whishes the client to perform.
     * 
     * @return Command.
     */
    public final String getCommand() {

        if (values.containsKey(commandKey)) {
            return (String) values.get_Item(commandKey);
        }
        return null;
    }

    /**
     * Command which the server whishes the client to perform.
     * 
     * @param value
     *            Command.
     */
    public final void setCommand(final String value) {
        if (values.containsKey(commandKey)) {
            values.removeItemByKey(commandKey);
        }
        if (!StringUtils.isNullOrEmpty(value)) {
            values.addItem(commandKey, value);
        }
    }

    /**
     * Command arguments.
     * 
     * @return Command arguments.
     */
    public final String getArguments() {

        if (values.containsKey(argumentsKey)) {
            return (String) values.get_Item(argumentsKey);
        }
        return null;
    }

    /**
     * Command arguments.
     * 
     * @param value
     *            Command arguments.
     */
    public final void setArguments(final String value) {
        if (values.containsKey(argumentsKey)) {
            values.removeItemByKey(argumentsKey);
        }
        if (!StringUtils.isNullOrEmpty(value)) {
            values.addItem(argumentsKey, value);
        }
    }

    /**
     * Operation system environment.
     * 
     * @return Operation system environment.
     */
    public final String getEnvironment() {
        if (values.containsKey(environmentKey)) {
            return (String) values.get_Item(environmentKey);
        }
        return null;
    }

    /**
     * Operation system environment.
     * 
     * @param value
     *            Operation system environment.
     */
    public final void setEnvironment(final String value) {
        if (values.containsKey(environmentKey)) {
            values.removeItemByKey(environmentKey);
        }
        if (!StringUtils.isNullOrEmpty(value)) {
            values.addItem(environmentKey, value);
        }
    }

    /**
     * Gets all information values.
     * 
     * @return Dictionary of info keys and values.
     */
    final Dictionary getValues() {
        return values;
    }

    /**
     * Constructor.
     */
    public ImapIdentificationInfo() {
        values = new Dictionary();
    }

    /**
     * Default identification info: product name, version, operating system
     * platform and version, vendor, support URL and release date.
     * 
     * @return {@link ImapIdentificationInfo} instance with default values.
     */
    public static ImapIdentificationInfo getDefaultValue() {
        ImapIdentificationInfo instance = new ImapIdentificationInfo();
        instance.setName(MapiFieldNames.productName);
        instance.setVersion("19.5");
        instance.setOs(EnumExtensions.toString(PlatformId.class, Charsets.currentOsVersion()
                .getPlatform()));
        instance.setOsVersion(Charsets.currentOsVersion().getVersionString());
        instance.setVendor(MapiFieldNames.vendorName);
        instance.setSupportUrl(MapiFieldNames.supportUrl);
        instance.setDate(MapiFieldNames.releaseDate);
        return instance;
    }

    /**
     * Returns {@link String} which represents the object instance.
     * 
     * @return Returns {@link String} which represents the object instance.
     */
    @Override
    public String toString() {
        MessageBuilder identificationString = new MessageBuilder();
        int index = 0;
        for (Object identificationItem : getValues()) {
            KeyValuePair identificationMessage = (KeyValuePair) identificationItem;

            identificationString.appendFormat(index++ > 0 ? StringDecoder.decode(new byte[] {})
                    : StringDecoder.decode(new byte[] {}), new Object[] {
                    identificationMessage.getKey(), identificationMessage.getValue()
            });
        }
        return identificationString.toString();
    }
}
