/*
 * Creates an AsposeMBOXWriter and gives it the output path. If construction throws IOException, it
 * prints the trace and returns null.
 */
package TorsaTix;

/**
 * Makes the MBOX writer.
 */
public class MBOXWriterFactory extends IWriterFactory {
	@Override
	public IWriter CreateInstance(String outputFilePath) {
		IWriter writer = null;
		try {
			writer = new AsposeMBOXWriter();
			writer.setOutputFilePath(outputFilePath);
		} catch (java.io.IOException e) {
			e.printStackTrace();
		}
		return writer;
	}
}
