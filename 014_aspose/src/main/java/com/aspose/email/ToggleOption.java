/*
 * Enumeration-style option whose on/off state is set by matching the value given to the
 * constructor; its value string is the lowercase text of that boolean.
 */
package com.aspose.email;

import com.aspose.email.internal.b.BoolFormat;
import com.aspose.ms.System.StringHelper;

class ToggleOption extends EnumBase
{
    static final String DEFAULT = StringDecoder.decodeString(new byte[]{});
    /**
     * Enable specified option.
     */

    public static final ToggleOption ENABLED = new ToggleOption(StringDecoder.decodeString(new byte[] {}));
    /**
     * Disable specified option.
     */
    public static final ToggleOption DISABLED = new ToggleOption(StringDecoder.decodeString(new byte[] {}));

    private final boolean enabled;
    
    public ToggleOption(String value)
    {
        // Every instance passes the same DEFAULT to the base class, so only the enabled flag
        // differs between instances.
        super(DEFAULT);
        this.enabled = HtmlDetector.matches(value, StringDecoder.decodeString(new byte[] {}));
    }

    private boolean isEnabled()
    {
        return this.enabled;
    }

    @Override
    protected String getValueString()
    {
        return StringHelper.toLower(BoolFormat.format(isEnabled()));
    }
}
