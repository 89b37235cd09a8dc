package com.aspose.email;

/**
 * Settings of an IMAP backup: the {@link BackupOptions} flags.
 */
public class BackupSettings
{
    private int options;

    /**
     * Makes settings from {@link BackupOptions} flags.
     *
     * @param options the backup options.
     * @return the settings.
     */
    public static BackupSettings to_BackupSettings(int options)
    {
        BackupSettings settings = new BackupSettings();
        settings.setOptions(options);
        return settings;
    }

    /**
     * Gets the backup options ({@link BackupOptions} flags).
     *
     * @return the options.
     */
    public final int getOptions()
    {
        return options;
    }

    /**
     * Sets the backup options ({@link BackupOptions} flags).
     *
     * @param value the options.
     */
    public final void setOptions(int value)
    {
        options = value;
    }
}
