package TorsaTix;

/**
 * The status a reader or writer reports; the Status values themselves are raised as events too.
 */
public class StatusEventObject {

	public enum Status {
		Start, InProgress, Found, Completed, Failed, Stopped, Full, LongPath, LongSubject, Connected, DisConnected,
		LogOut, TimeOutException, ThrottlingException
	}

	private Status m_status;

	public Status getStatus() {
		return m_status;
	}

	public void setStatus(Status status) {
		m_status = status;
	}
}
