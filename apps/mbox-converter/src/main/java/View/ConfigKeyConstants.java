package View;

/**
 * Where the program keeps its support files (config, licence, reports). The names stay hidden.
 */
public class ConfigKeyConstants extends StringLookupHelper {

	public String licenseFileName = ConfigStringDecoder.decryptString("");
	public String ApplicationSupportPath = ConfigStringDecoder.decryptString("");
	public String exportReportFolderName = ConfigStringDecoder.decryptString("");
	public String conversionReportName = ConfigStringDecoder.decryptString("");
	public String FailureReportName = ConfigStringDecoder.decryptString("");
	public String LongSubjectReport = ConfigStringDecoder.decryptString("");

	public ConfigKeyConstants() {
	}
}
