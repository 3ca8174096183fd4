/*
 * Builds a DataStoreDelegate from the store name alone.
 */
package unnamed;

public final class DataStoreDelegates {
    public static DataStoreDelegate create(String name, Object corruptionHandler, Object migrations, int defaultsMask) {
        return new DataStoreDelegate(name);
    }
}
