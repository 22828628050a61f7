/* Stand-in for Realm (io.realm), whose native library cannot load here. */
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
