/*
 * Realm migration that fetches the schema and applies no changes for any version step.
 */
package com.raldator.gamevoicechange.db;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

public class DataRealmMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        realm.getSchema();
    }
}
