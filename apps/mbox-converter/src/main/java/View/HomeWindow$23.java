package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HomeWindow$23
implements ActionListener {
    final HomeWindow homeWindow;

    HomeWindow$23(HomeWindow homeWindow) {
        this.homeWindow = homeWindow;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.homeWindow.removeButtonAction();
    }
}
