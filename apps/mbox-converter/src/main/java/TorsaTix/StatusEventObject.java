package TorsaTix;

/**
 * The status a reader or writer reports for the file or mail at hand.
 */
public class StatusEventObject {

	public enum Status {
		InProgress, Found, Completed, Failed, Stopped, Full, LongPath
	}

	private Status m_status;

	public Status getStatus() {
		return m_status;
	}

	public void setStatus(Status status) {
		m_status = status;
	}
}
