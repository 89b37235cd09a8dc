package TorsaTix;

/**
 * A writer option this program never sets (the field stays null).
 */
public class Export_Mode {
}
