package app.api;

/**
 * Orders of the catalogue lists: as stored, newest first, by name A-Z or Z-A.
 */
public enum SortOrder {
    DEFAULT,
    NEW_ON_TOP,
    A_TO_Z,
    Z_TO_A
}
