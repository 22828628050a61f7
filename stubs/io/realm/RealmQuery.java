/* Stand-in for Realm (io.realm), whose native library cannot load here: a query over one class's objects. */
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final List<E> matches = new ArrayList<>();

    @SuppressWarnings("unchecked")
    RealmQuery(Realm realm, Class<E> type) {
        this.realm = realm;
        for (RealmObject object : realm.objects.getOrDefault(type.getName(), new ArrayList<>())) {
            matches.add((E) object);
        }
    }

    public RealmQuery<E> equalTo(String fieldName, long value) {
        matches.removeIf(object -> ((Number) Realm.fieldValue(object, fieldName)).longValue() != value);
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, matches);
    }
}
