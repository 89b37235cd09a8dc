package TorsaTix;

/**
 * Listens for what readers and writers raise: items read and status events.
 */
public interface IEventListener {

	/** Invoked when an item or a status is raised. */
	default void eventRaised(Object sender) {
	}

	/** Invoked when an event object is raised; hands it on as an item by default. */
	default void eventRaised(IEventObject eventInfo) {
		eventRaised((Object) eventInfo);
	}

	/** Invoked when a shortcut key is pressed on a screen (e.g. "Shift+B"). */
	default void onKeyPress(String keys) {
	}
}
