/* Stand-in for Realm (io.realm), whose native library cannot load here: the store as a migration sees it. */
package io.realm;

import java.util.Set;

public class DynamicRealm {
    private final Realm realm;

    DynamicRealm(Realm realm) {
        this.realm = realm;
    }

    /** The names of the stored classes. */
    public Set<String> getSchema() {
        return realm.objects.keySet();
    }
}
