package View;

/** Caption lookup of the screens (see StringLookupHelper). */
public class ConfigKeyConstants$SplashView extends StringLookupHelper {
}
