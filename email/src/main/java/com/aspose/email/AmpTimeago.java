package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.DateTime;

import java.util.Date;

/**
 * Represents the relative time in AMP for HTML format.
 */
public class AmpTimeago extends AmpComponent {
    AmpTimeago(DateTime time) {
        setTime(time.Clone());
    }

    /**
     * Initializes a new instance of the {@link AmpTimeago} class.
     * 
     * @param dateTime The date.
     */
    public AmpTimeago(Date dateTime) {
        this(DateTime.fromJava(dateTime));
    }

    AmpTimeago(DateTime time, int width, int height) {
        setTime(time.Clone());
        getAttributes().setWidth(width);
        getAttributes().setHeight(height);

    }

    /**
     * Initializes a new instance of the {@link AmpTimeago} class.
     * 
     * @param dateTime The date.
     */
    public AmpTimeago(Date dateTime, int width, int height) {
        this(DateTime.fromJava(dateTime), width, height);
    }

    private DateTime time = new DateTime();

    /**
     * Gets the date and time value.
     * 
     * @return The value of {@link DateTime} type.
     */
    final DateTime getTime() {
        return time.Clone();
    }

    /**
     * Sets the date and time value.
     * 
     * @param value The value of {@link DateTime} type.
     */
    final void setTime(DateTime value) {
        this.time = value.Clone();
    }

    /**
     * Gets the date and time value.
     * 
     * @return The value of {@link Date} type.
     */
    public final Date getDateTime() {
        return DateTime.toJava(getTime());
    }

    /**
     * Sets the date and time value.
     * 
     * @param value The value of {@link Date} type.
     */
    public final void setDateTime(Date value) {
        setTime(DateTime.fromJava(value));
    }

    private String locale;

    /**
     * Gets the `locale` attribute used to format {@link DateTime} value.
     * 
     * @return attribute of {@link String} type.
     */
    public final String getLocale() {
        return locale;
    }

    /**
     * Sets the `locale` attribute used to format {@link DateTime} value.
     * 
     * @param value attribute of {@link String} type.
     */
    public final void setLocale(String value) {
        locale = value;
    }

    private int cutoff;

    /**
     * Gets the `cutoff` attribute.
     * 
     * @return The value of {@link int} type.
     */
    public final int getCutoff() {
        return cutoff;
    }

    /**
     * Sets the `cutoff` attribute.
     * 
     * @param value The value of {@link int} type.
     */
    public final void setCutoff(int value) {
        cutoff = value;
    }

    @Override
    public String getRequiredScript() {
        return StringDecoder.charset(new byte[] {});
    }

    @Override
    public String toAmpHtml() {
        if (DateTime.op_Inequality(getTime(), DateTime.MinValue.Clone())) {
            TextBuilder builder = new TextBuilder(StringDecoder.charset(new byte[] {}));
            builder.appendValue(getAttributes().toAmpHtml());
            builder.appendValue(getTime().toUniversalTime().toString(StringDecoder.charset(new byte[] {})));
            if (!StringUtil.isNullOrEmpty(getLocale())) {
                builder.appendValue(StringUtil.format(StringDecoder.charset(new byte[] {}),
                        new Object[] { getLocale() }));
            }
            if (getCutoff() > 0) {
                builder.append(StringUtil.format(StringDecoder.charset(new byte[] {}),
                        new Object[] { getCutoff() }));
            }
            builder.append(">");
            builder.append(formatTime());
            builder.appendValue(StringDecoder.charset(new byte[] {}));
            return builder.toString();
        }
        return StringUtil.empty;
    }

    @Override
    public String toHtml() {
        return StringUtil.format(StringDecoder.charset(new byte[] {}), new Object[] { formatTime() });
    }

    private String formatTime() {
        return getTime().toUniversalTime().toString(StringDecoder.charset(new byte[] {}), resolveCulture());
    }

    private CultureInfo resolveCulture() {
        if (!StringUtil.isNullOrEmpty(getLocale())) {
            try {
                return CultureInfo.getCulture(getLocale());
            } catch (Throwable t) {
                // an unusable locale falls back to the current culture
            }
        }
        return CultureInfo.getCurrentCulture();
    }
}
