package MelnoVan;

/**
 * Which library writes the MSG files.
 */
public enum WRITE_MSG_FROM {
	WRITE_FROM_ASPOSE
}
