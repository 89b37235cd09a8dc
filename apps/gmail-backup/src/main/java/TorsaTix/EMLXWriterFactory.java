/*
 * Creates an EMLXWriter for the given output path and sets that same path on it.
 */
package TorsaTix;

 public class EMLXWriterFactory extends IWriterFactory {
 
 	@Override
 	public IWriter CreateInstance(String OutputFilePath)
 	{
 	   IWriter ew = null;
 	   ew = new EMLXWriter(OutputFilePath);
 	   ew.setOutputFilePath(OutputFilePath);
 	   return ew;
 	}
 
 }
