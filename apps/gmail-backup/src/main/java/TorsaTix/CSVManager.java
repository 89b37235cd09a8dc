/*
 * Holds per-mail and per-folder values for CSV reporting as plain mutable properties: the mail
 * subject, failure reason and status, original and changed file names, folder name and path, and a
 * CDTPL folder path, each read and written through a getter and setter pair. Three public name
 * fields get their values from decoder calls when the object is built. The export-report folder
 * name and long-path CSV name have getters but no setters, so only direct assignment to the public
 * field changes them. No method checks or derives anything, so each private value is null until a
 * setter is called.
 */
package TorsaTix;

public class CSVManager {

	private String m_StrCDTPLFolderPath = null;
	private String m_StrOriginalFileName = null;
	private String m_StrChangeFileName = null;
	private String m_strMailSubject = null;
	private String m_StrMailFailureReason=null;
	private String m_StrFolderPath = null;
	private String m_StrFolderName = null;
	private String m_StrFailStatus = null;

	/**
	 * These three fields are public as well as having accessors, so callers can bypass the getters
	 * and setters; each initializer runs once per new instance.
	 */
	public String m_strExportReportFolderName = StringDecoderMailReader.decode("");
	public String m_strLongPathCSVName = StringDecoderMailReader.decode("");
	public String m_strLongFolderHierarchyCSVName=StringDecoderMailReader.decode("");
	
	public String getLongFolderHierarchyCSVName() {
		return m_strLongFolderHierarchyCSVName;
	}

	public void setLongFolderHierarchyCSVName(String m_strLongFolderHierarchyCSVName) {
		this.m_strLongFolderHierarchyCSVName = m_strLongFolderHierarchyCSVName;
	}

	public String getCDTPLFolderPath() {
		return m_StrCDTPLFolderPath;
	}

	public String getFailStatus() {
		return m_StrFailStatus;
	}

	public void setFailStatus(String m_StrFailStatus) {
		this.m_StrFailStatus = m_StrFailStatus;
	}

	public String getFolderPath() {
		return m_StrFolderPath;
	}

	public void setFolderPath(String m_StrFolderPath) {
		this.m_StrFolderPath = m_StrFolderPath;
	}

	public String getFolderName() {
		return m_StrFolderName;
	}

	public void setFolderName(String m_StrFolderName) {
		this.m_StrFolderName = m_StrFolderName;
	}

	public String getMailFailureReason() {
		return m_StrMailFailureReason;
	}

	public void setMailFailureReason(String m_StrMailFailureReason) {
		this.m_StrMailFailureReason = m_StrMailFailureReason;
	}

	public String getMailSubject() {
		return m_strMailSubject;
	}

	public void setMailSubject(String m_strMailSubject) {
		this.m_strMailSubject = m_strMailSubject;
	}

	public void setCDTPLFolderPath(String m_StrCDTPLFolderPath) {
		this.m_StrCDTPLFolderPath = m_StrCDTPLFolderPath;
	}

	public String getChangeFileName() {
		return m_StrChangeFileName;
	}

	public void setChangeFileName(String m_StrChangeFileName) {
		this.m_StrChangeFileName = m_StrChangeFileName;
	}

	public String getOriginalFileName() {
		return m_StrOriginalFileName;
	}

	public void setOriginalFileName(String m_StrOriginalFileName) {
		this.m_StrOriginalFileName = m_StrOriginalFileName;
	}

	public String getExportReportFolderName() {
		return m_strExportReportFolderName;
	}

	public String getLongPathCSVName() {
		return m_strLongPathCSVName;
	}
}
