/* Stand-in for Realm Java's RealmQuery (see Realm.java): filters and sorts the in-memory store. */
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<String[]> conditions = new ArrayList<>();
    private String sortField;
    private Sort sortOrder;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        conditions.add(new String[]{fieldName, value});
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        this.sortField = fieldName;
        this.sortOrder = sortOrder;
        return this;
    }

    /**
     * Returns a list copied at this call, unlike Realm, whose results are live and follow later
     * writes.
     */
    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>(realm);
        synchronized (realm.tables) {
            Map<Object, RealmObject> table = realm.tables.get(clazz);
            if (table != null) {
                for (RealmObject object : table.values()) {
                    if (matches(object)) {
                        results.add(clazz.cast(object));
                    }
                }
            }
        }
        if (sortField != null) {
            Collections.sort(results, new Comparator<E>() {
                @Override
                @SuppressWarnings("unchecked")
                public int compare(E a, E b) {
                    Comparable<Object> x = (Comparable<Object>) Realm.fieldValue(a, sortField);
                    Comparable<Object> y = (Comparable<Object>) Realm.fieldValue(b, sortField);
                    int order = x == null ? (y == null ? 0 : -1) : (y == null ? 1 : x.compareTo(y));
                    return sortOrder == Sort.DESCENDING ? -order : order;
                }
            });
        }
        return results;
    }

    private boolean matches(RealmObject object) {
        for (String[] condition : conditions) {
            Object value = Realm.fieldValue(object, condition[0]);
            // A non-String field never equals the value here, unlike Realm, which throws
            // IllegalArgumentException for the type mismatch.
            if (value == null ? condition[1] != null : !value.equals(condition[1])) {
                return false;
            }
        }
        return true;
    }
}
