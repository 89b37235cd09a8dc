/*
 * Holds one meeting-method value for an appointment as a string option of the METHOD_KIND kind,
 * and converts between that string and an integer code from 0 to 8. The eight permitted strings
 * live in methodTable, and setValue and toCode both look up the normalized string there. fromCode
 * returns one of eight shared static instances. Table order differs from code order, so toCode
 * keeps its own index-to-code mapping. Code 0 means no method: fromCode gives null, and toCode
 * returns 0 for null or empty input.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.system.EnumExtensions;

/// Internal structure to store meeting method of appointment item.
/// 
class MeetingMethodField extends OptionBase
{
/**
 * Kind passed to every OptionBase constructor call here, so all instances share it.
 */
static final String METHOD_KIND = ResourceStringDecoder.decode(new byte[]{});
/**
 * Shared instances returned by fromCode for codes 1 through 8 in declaration order; callers
 * receive these same objects.
 */
public static final MeetingMethodField OPTION_ONE = new MeetingMethodField(ResourceStringDecoder.decode(new byte[]{}));
public static final MeetingMethodField OPTION_TWO = new MeetingMethodField(ResourceStringDecoder.decode(new byte[]{}));
public static final MeetingMethodField OPTION_THREE = new MeetingMethodField(ResourceStringDecoder.decode(new byte[]{}));
public static final MeetingMethodField OPTION_FOUR = new MeetingMethodField(ResourceStringDecoder.decode(new byte[]{}));
public static final MeetingMethodField OPTION_FIVE = new MeetingMethodField(ResourceStringDecoder.decode(new byte[]{}));
public static final MeetingMethodField OPTION_SIX = new MeetingMethodField(ResourceStringDecoder.decode(new byte[]{}));
public static final MeetingMethodField OPTION_SEVEN = new MeetingMethodField(ResourceStringDecoder.decode(new byte[]{}));
public static final MeetingMethodField OPTION_EIGHT = new MeetingMethodField(ResourceStringDecoder.decode(new byte[]{}));

/**
 * Leaves value null, which toCode treats as code 0.
 */
public MeetingMethodField()
{
    super(METHOD_KIND);
}

public MeetingMethodField(String value)
{
    super(METHOD_KIND);
    // Assigns the field directly, so the table lookup in setValue does not run for values given
    // here.
    this.value = value;
}

/// Initializes internal structure that stores the meeting method.
/// Headers.
/// Meeting method.
public MeetingMethodField(VPropertyList headers, String value)
{
    super(METHOD_KIND, headers);
    this.value = value;
}

private String value;
@Override
protected String getValue()
{
    return value;
}
@Override
protected void setValue(String value)
{
    // A null or empty value skips the lookup and is stored as is; toCode later maps it to 0.
    if (!StringHelper.isNullOrEmpty(value))
    {
        // Only a normalized value found at table index 0 to 7 is accepted; any other index throws
        // before the field changes.
        switch(methodTable.getIndex(StringHelper.normalize(value)))
        {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                break;
            default:
                throw new AsposeException(StringHelper.format("Unexpected value is discovered: {0}", new Object[]{value}));
        }
    }
    this.value = value;
}

/// Creates meeting method by integer value; 0 gives null.
/// Internal method type.
/// AppointmentMethodType.
static MeetingMethodField fromCode(int code)
{
    switch (code)
    {
        case 0:
            return null;
        case 1:
            return OPTION_ONE;
        case 2:
            return OPTION_TWO;
        case 3:
            return OPTION_THREE;
        case 4:
            return OPTION_FOUR;
        case 5:
            return OPTION_FIVE;
        case 6:
            return OPTION_SIX;
        case 7:
            return OPTION_SEVEN;
        case 8:
            return OPTION_EIGHT;
        default:
            // Codes below 0 or above 8 land here, and the message names the code through
            // AppointmentMethodType.
            throw new AsposeArgumentOutOfRangeException(StringHelper.format("Unexpected value is discovered: {0}", new Object[]{EnumExtensions.toString(AppointmentMethodType.class, code)}));
    }
}

/// Converts meeting method to integer representation; null or empty gives 0.
/// The meeting method to convert.
public static int toCode(MeetingMethodField option)
{
    // An empty value counts as no method, matching fromCode(0) returning null.
    if (option == null || StringHelper.isNullOrEmpty(option.getValue()))
        return 0;

    String s = option.getValue();
    if (s == null)
        s = "";
    // The table position is translated rather than returned: a value at index 0 gives 4, and one
    // at index 4 gives 1.
    switch(methodTable.getIndex(StringHelper.normalize(s)))
    {
        case 0:
            return 4;
        case 1:
            return 5;
        case 2:
            return 7;
        case 3:
            return 8;
        case 4:
            return 1;
        case 5:
            return 6;
        case 6:
            return 3;
        case 7:
            return 2;
        default:
            throw new AsposeArgumentOutOfRangeException(StringHelper.format("Unexpected value is discovered: {0}", new Object[]{option}));
    }
}

/**
 * Eight entries whose positions 0 to 7 are what setValue accepts and toCode translates, so
 * reordering them changes both.
 */
private final static CategoryMapper methodTable = new CategoryMapper(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), 
ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
}
