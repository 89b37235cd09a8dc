package TorsaTix;

/// <summary>
/// Interface to be implemented by any class that listens for raised events
/// </summary>
public interface IEventListener {
    /// <summary>
    /// Invoked when an event is raised
    /// </summary>
    /// <param name="sender">Object raising the event</param>
	void eventRaised(Object sender);
}
