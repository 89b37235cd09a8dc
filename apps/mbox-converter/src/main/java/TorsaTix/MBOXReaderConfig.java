package TorsaTix;

/**
 * <p>
 * Configuration of the MBOX reader.
 * </p>
 * 
 * 
 */
public class MBOXReaderConfig {
	/**
	 * <p>
	 * Path of the temp EML folder
	 * </p>
	 * 
	 * 
	 */
	public String tempEMLFolder = System
			.getProperty(EMLWriter$MBOXReaderFactory.decrypt(""))
			+ EMLWriter$MBOXReaderFactory.decrypt("");	
	
}
