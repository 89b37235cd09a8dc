package Model;

/**
 * What the home window hands to the export manager (the manager of this program takes none of it).
 */
public class ExportParam {
}
