package Control;

import Model.SplashModel;
import View.SplashView;

/**
 * Shows the splash screen while the home window is built.
 */
public class SplashController {

	/** Text lookup of the control classes. The literals stay hidden: each call hands back the text it is given. */
	public static class HomeWindowController {

		public static String Y(String text) {
			return text;
		}
	}

	private SplashModel m_model;
	private SplashView m_view;

	public SplashController(SplashModel model, SplashView view) {
		m_model = model;
		m_view = view;
	}

	public void load() {
		m_view.showView();
	}
}
