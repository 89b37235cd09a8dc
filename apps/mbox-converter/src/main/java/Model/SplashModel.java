package Model;

/**
 * The splash screen's state (nothing to hold: the screen reads its images itself).
 */
public class SplashModel {
}
