/*
 * Builds MSG writers backed by MSGManagerForAspose, either from a parameter bundle or from an
 * output folder path alone. If construction throws, the failure is logged with the factory's class
 * name and the exception message, then printed, and null is returned, so callers must check the
 * result for null.
 */
package MelnoVan;

import Logger.LogFile;

import TorsaTix.CreateWriterParams;
import TorsaTix.IWriter;
import TorsaTix.IWriterFactory;

public class MSGWriterFactory extends IWriterFactory
{

    public IWriter CreateInstance(CreateWriterParams params)
    {
        // Starts as null so that a failed constructor leaves null as the return value.
        MSGManagerForAspose msgWriter = null;
        try
        {
        	// Passes the mode, path and size limit from params to the constructor in this order.
        	msgWriter = new MSGManagerForAspose(params.objMode, params.p_strPath, params.SizeLimit);
        } catch (Exception exception) {
            // The log line is the class name, three fixed pieces from decryptString, and the
            // exception message.
            LogFile.writeMsg((new StringBuilder(String.valueOf(getClass().getName()))).append(CalendarToMSGConverter.StringDecoder.decryptString("")).append(CalendarToMSGConverter.StringDecoder.decryptString("")).append(CalendarToMSGConverter.StringDecoder.decryptString("")).append(exception.getMessage()).toString());
            exception.printStackTrace();
        }

        return msgWriter;
    }

    @Override
    public IWriter CreateInstance(String p_OutputFolderPath)
    {
    	MSGManagerForAspose msgWriter = null;
        try
        {
        	// This path-only constructor is given no mode or size limit.
        	msgWriter = new MSGManagerForAspose(p_OutputFolderPath);
        } catch (Exception exception) {
            LogFile.writeMsg((new StringBuilder(String.valueOf(getClass().getName()))).append(Methods.PropertyDetails.decrypt("")).append(Methods.PropertyDetails.decrypt("")).append(Methods.PropertyDetails.decrypt("")).append(exception.getMessage()).toString());
            exception.printStackTrace();
        }
        
        return msgWriter;
    }
}
