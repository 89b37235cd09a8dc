package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

class VCardPropertyUtil
{
    static List<String> collectParameters(VCardProperty property)
    {
        List<String> parameters = new List<String>();

        if (!com.aspose.email.internal.lang.StringHelper.isNullOrEmpty(property.getTypeValues())) parameters.addRange(Array.toGenericList(com.aspose.email.internal.lang.StringHelper.split(property.getTypeValues(), ',')));

        if (property.getParameters() != null)
        {
            for (String parameter : property.getParameters())
            {
                if (com.aspose.email.internal.lang.StringHelper.startsWith(parameter, ResourceStringDecoder.decode(new byte[]{}), (short)5))
                {
                    if (com.aspose.email.internal.lang.StringHelper.indexOf(parameter, '=') > 0)
                    {
                        String[] values = com.aspose.email.internal.lang.StringHelper.split(com.aspose.email.internal.lang.StringHelper.substringFrom(parameter, com.aspose.email.internal.lang.StringHelper.indexOf(parameter, '=') + 1), ',');

                        for (String item : values)
                        {
                            parameters.addItem(item);
                        }
                    }
                }
                else
                {
                    parameters.addRange(Array.toGenericList(com.aspose.email.internal.lang.StringHelper.split(parameter, ',')));
                }
            }
        }

        return parameters;
    }
}
