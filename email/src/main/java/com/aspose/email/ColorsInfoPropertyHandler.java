/*
 * Applies one named property of a colours-info JSON object to a ColorsInfo held in a shared
 * one-element array, creating it on the first call. The name's index in the owner's fieldNames
 * picks the action: check the kind string, parse the update time, or read the calendar or event
 * colour maps into the existing collections. For any other name nothing is read here, and every
 * call returns true.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class ColorsInfoPropertyHandler extends Predicate
{
	final ColorsInfo[] info;
	final StreamReader reader;
	final ColorsReader owner;
	
	ColorsInfoPropertyHandler(ColorsReader owner, ColorsInfo[] info, StreamReader reader)
	{
		this.owner = owner;
		this.info = info;
		this.reader = reader;
	}

	public boolean applyColorsInfoProperty(String name)
    {
        String[] value = new String[1];
		if (info[0] == null)
        {
            info[0] = new ColorsInfo();
        }

        // Each case reads its own value, so a name outside indexes 2 to 5 reads nothing in this
        // method.
        switch (owner.fieldNames.indexOf(name))
        {
            case 2:
            	owner.readString(reader, value);
                // Any kind other than ColorsInfo.KIND, null included, stops parsing with an
                // exception that names both values.
                if (!ColorsInfo.KIND.equals(value[0]))
                    throw new com.aspose.email.GoogleClientException(
                    		com.aspose.email.internal.util.StringUtils.format("'{0}' object type has been read, but '{1}' is expected",
                    				new Object[] { value[0], ColorsInfo.KIND }));
                break;
            case 3:
            	owner.readString(reader, value);
                // The parsed DateTime is cloned before it is stored.
                info[0].setUpdatedDateTime(DateTime.parse(value[0]).Clone());
                break;
            case 4:
                // Fills the map returned by getCalendar in place rather than replacing it; the
                // event map on the next case works the same way.
                owner.readColorMap(reader, info[0].getCalendar());
                break;
            case 5:
                owner.readColorMap(reader, info[0].getEvent());
                break;
            default:
                break;
        }

        return true;
    }

    @Override
    public boolean invoke(Object param1) {
        return applyColorsInfoProperty((String)param1);
    }
}
