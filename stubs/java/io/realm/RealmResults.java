/* Stand-in for Realm Java's RealmResults (see Realm.java): a snapshot of a query's objects. */
package io.realm;

import java.util.ArrayList;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {

    private final Realm realm;

    RealmResults(Realm realm) {
        this.realm = realm;
    }

    public boolean deleteAllFromRealm() {
        boolean deleted = !isEmpty();
        for (E object : this) {
            realm.delete(object);
        }
        clear();
        return deleted;
    }
}
