package database;

/**
 * Held as a field by Crop and AgroServices; nothing is called on it.
 */
public class GetData {
}
