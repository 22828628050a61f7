/* Stand-in for Realm (io.realm), whose native library cannot load here. */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
