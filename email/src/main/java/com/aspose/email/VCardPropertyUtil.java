/*
 * Flattens a property's type list and parameters into one list of separate values, types first.
 * Types are split on commas. A parameter starting with one prefix contributes the comma-split text
 * after its '=', or nothing when '=' is missing or first; any other parameter is split on commas
 * whole. E.g. types "HOME,WORK" plus the parameter "PREF" give [HOME, WORK, PREF].
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

class VCardPropertyUtil
{
    static List<String> collectParameters(VCardProperty property)
    {
        List<String> parameters = new List<String>();

        if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(property.getTypes())) parameters.addRange(Array.toGenericList(com.aspose.ms.System.StringHelper.split(property.getTypes(), ',')));

        if (property.getParameters() != null)
        {
            for (String parameter : property.getParameters())
            {
                if (com.aspose.ms.System.StringHelper.startsWith(parameter, ResourceStringDecoder.decode(new byte[]{}), (short)5))
                {
                    if (com.aspose.ms.System.StringHelper.indexOf(parameter, '=') > 0)
                    {
                        String[] values = com.aspose.ms.System.StringHelper.split(com.aspose.ms.System.StringHelper.substringFrom(parameter, com.aspose.ms.System.StringHelper.indexOf(parameter, '=') + 1), ',');

                        for (String item : values)
                        {
                            parameters.addItem(item);
                        }
                    }
                }
                else
                {
                    parameters.addRange(Array.toGenericList(com.aspose.ms.System.StringHelper.split(parameter, ',')));
                }
            }
        }

        return parameters;
    }
}
