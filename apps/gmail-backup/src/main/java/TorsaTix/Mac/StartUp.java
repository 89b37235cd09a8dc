package TorsaTix.Mac;

import View.HomeWindow;
import View.PopUpView;
import View.SplashView;

/**
 * Starts the program: the splash window, then the login window.
 */
public class StartUp {

	public static void main(String[] args) {
		SplashView splashView = new SplashView();
		splashView.showView();
		HomeWindow homeWindow = new HomeWindow();
		homeWindow.loadHomeScreen();
		PopUpView.homeWindow = homeWindow;
		splashView.hideView();
		homeWindow.setVisible(true);
	}
}
