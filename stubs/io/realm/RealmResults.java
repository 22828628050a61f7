/* Stand-in for Realm (io.realm), whose native library cannot load here: the objects that a query found. */
package io.realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {
    private final Realm realm;

    RealmResults(Realm realm, Collection<E> objects) {
        super(objects);
        this.realm = realm;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        RealmResults<E> sorted = new RealmResults<>(realm, this);
        Comparator<E> comparator = Comparator.comparing(object -> (Comparable) Realm.fieldValue(object, fieldName));
        sorted.sort(sortOrder == Sort.DESCENDING ? comparator.reversed() : comparator);
        return sorted;
    }

    public boolean deleteFirstFromRealm() {
        // Deletes without checking for a write transaction, unlike Realm, which throws when the
        // delete runs outside one.
        if (isEmpty()) return false;
        E first = remove(0);
        List<RealmObject> stored = realm.objects.get(first.getClass().getName());
        stored.removeIf(object -> object == first);
        return true;
    }
}
