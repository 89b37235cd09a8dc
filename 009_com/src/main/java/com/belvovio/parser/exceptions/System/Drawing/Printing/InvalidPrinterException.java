package com.belvovio.parser.exceptions.System.Drawing.Printing;

import com.belvovio.parser.exceptions.System.SystemException;
import com.belvovio.parser.internal.vendor.arrays.ms.System.Drawing.Printing.PrinterSettings;
import com.belvovio.parser.internal.vendor.arrays.ms.System.Strings;

//--------------------------------------------------------------------------------------------------------------------
// <summary>
// The exception that is thrown when an attempt is made to access a
// printer with invalid printer settings.
// </summary>
//--------------------------------------------------------------------------------------------------------------------
public class InvalidPrinterException extends SystemException {
    /**
     * Initializes a new instance of the InvalidPrinterException class.
     *
     * @param exceptionTargetSetting The PrinterSettings used by the caller.
     */
    public InvalidPrinterException(PrinterSettings exceptionTargetSetting) {
        // The message comes from a static helper because nothing may run before super; a null
        // settings argument fails here with a NullPointerException.
        super(getMessage(exceptionTargetSetting));
    }

    /**
     * Initializes a new instance of the InvalidPrinterException.
     *
     * @param message The message that describes the error.
     */
    public InvalidPrinterException(String message) {
        super(Strings.format(message));
    }

    /**
     * Formats the error message for the InvalidPrinterException.
     *
     * @param exceptionTargetSetting The PrinterSettings used by the caller.
     * @return The error message for the user.
     */
    private static String getMessage(PrinterSettings exceptionTargetSetting) {
        // A null or empty printer name is reported as no printers installed rather than as invalid
        // settings.
        if (exceptionTargetSetting.getPrinterName() == null ||
                Strings.equals(exceptionTargetSetting.getPrinterName(), Strings.EMPTY)) {
            return "No Printers Installed";
        }
        // For example, a printer named "P1" gives "Tried to access printer 'P1' with invalid
        // settings."
        return Strings.format("Tried to access printer '{0}' with invalid settings.",
                exceptionTargetSetting.getPrinterName());
    }
}
