/*
 * Holds the message for an email that cannot be written to the pickup directory, joined once from
 * two sentences.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class PickupErrorMessages
{
    static final String pickupErrorMessage = StringHelper.concat(new String[] {
            "Email can't be created in specified pickup directory.",
            "Please note: only absolute directories are allowed for pickup directory."});
}
