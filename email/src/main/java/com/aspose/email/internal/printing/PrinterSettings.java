package com.aspose.email.internal.printing;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;

/**
 * Settings of a printer; without a chosen printer they name the system's default printer.
 */
public class PrinterSettings
{
    private String printerName;

    /**
     * The name of the printer: the default print service's name, or empty when no printer is installed.
     */
    public String getPrinterName()
    {
        if (printerName == null)
        {
            PrintService service = PrintServiceLookup.lookupDefaultPrintService();
            printerName = service == null ? "" : service.getName();
        }
        return printerName;
    }
}
