package TorsaTix;

/**
 * What the converter tells the download screen: which label (StatusType) gets which value.
 */
public class StatusSendObject {

	public enum StatusType {
		FolderName, MailCount, Connected, DisConnected, DemoCheck, Full, Exception, Throttling
	}

	/** The string helper callers reach as StatusSendObject.ProgramSettings. */
	public static final StatusSendObject$ProgramSettings ProgramSettings = new StatusSendObject$ProgramSettings();

	private StatusType m_statusName;
	private String m_statusValue;

	public StatusType getStatusName() {
		return m_statusName;
	}

	public void setStatusName(StatusType statusName) {
		m_statusName = statusName;
	}

	public String getStatusValue() {
		return m_statusValue;
	}

	public void setStatusValue(String statusValue) {
		m_statusValue = statusValue;
	}
}
