/* Stand-in for Realm (io.realm), whose native library cannot load here: the base of stored classes. */
package io.realm;

public abstract class RealmObject {
}
