package Control;

import Model.HomwWindowModel;
import TorsaTix.IEventListener;
import View.HomeWindow;

/**
 * Builds the home window's first screen (the file table) and wires its buttons and shortcut keys, then shows it.
 * It listens for the window's shortcut keys and presses the button a key stands for.
 */
public class HomeWindowController implements IEventListener {

	private HomwWindowModel m_model;
	private HomeWindow m_view;

	public HomeWindowController(HomwWindowModel model, HomeWindow view) {
		m_model = model;
		m_view = view;
	}

	public void load() {
		m_view.addListener(this);
		m_view.loadTablePanelView();
		m_view.nextButtonClicked();
		m_view.backButtonClicked();
		m_view.addFileButtonClicked();
		m_view.addFolderButtonClicked();
		m_view.removeButtonClicked();
		m_view.removeAllButtonClicked();
		m_view.shortCutKeyForNextButton();
		m_view.shortCutKeyForBackButton();
		m_view.shortCutKeyForExportButton();
		m_view.shortCutKeyForBrowseButton();
		m_view.shortCutKeyForStopButton();
		m_view.shortCutKeyForAddFileButton();
		m_view.shortCutKeyForAddFolderButton();
		m_view.shortCutKeyForRemoveButton();
		m_view.showView();
	}

	@Override
	public void onKeyPress(String keys) {
		switch (keys) {
		case "Shift+B":
		case "Shift+S":
			if (HomeWindow.m_btnBackButton != null && HomeWindow.m_btnBackButton.isVisible()) {
				HomeWindow.m_btnBackButton.doClick();
			}
			break;
		case "Shift+N":
		case "Shift+E":
			if (m_view.m_btnNextButton != null && m_view.m_btnNextButton.isEnabled()) {
				m_view.m_btnNextButton.doClick();
			}
			break;
		default:
			break;
		}
	}
}
