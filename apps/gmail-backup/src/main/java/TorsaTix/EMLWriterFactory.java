/*
 * Builds an EMLWriter for the output path and sets that same path on it again through
 * setOutputFilePath before returning it.
 */
package TorsaTix;

 public class EMLWriterFactory extends IWriterFactory {
 
 	@Override
 	public IWriter CreateInstance(String OutputFilePath)
 	{
 	   IWriter ew = null;
 	   ew = new EMLWriter(OutputFilePath);
 	   ew.setOutputFilePath(OutputFilePath);
 	   return ew;
 	}
 

 	/** The string helper callers reach as EMLWriterFactory.Mode. */
 	public static final EMLWriterFactory$Mode Mode = new EMLWriterFactory$Mode();
}
