/* Stand-in for Realm Java 4.x io.realm.RealmQuery over the in-memory store, with the members this app calls under
   the names it uses (where = equalTo, find = findAll), written from its callers. Conditions are ANDed; or()
   starts another group. */
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Conditions match with equals on the model's fields, read by reflection through getField, so only
 * public fields can be queried. Realm itself queries stored fields whatever their visibility. The
 * order passed to sort is ignored, and rows always come back ascending.
 */
public class RealmQuery<E> {
    final Realm realm;
    private final Class<E> type;
    private final List<List<String[]>> groups = new ArrayList<>();
    private String sortField;

    RealmQuery(Realm realm, Class<E> type) {
        this.realm = realm;
        this.type = type;
        groups.add(new ArrayList<>());
    }

    public RealmQuery<E> equalTo(String field, String value) {
        groups.get(groups.size() - 1).add(new String[]{field, value});
        return this;
    }

    public RealmQuery<E> where(String field, String value) {
        return equalTo(field, value);
    }

    public RealmQuery<E> or() {
        groups.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> sort(String field, Sort order) {
        sortField = field;
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this, false);
    }

    public RealmResults<E> find() {
        return findAll();
    }

    /** The results of the query; their listeners are told once when it has run, and after each transaction. */
    public RealmResults<E> findAllAsync() {
        return new RealmResults<>(this, true);
    }

    public E findFirst() {
        List<E> rows = run();
        return rows.isEmpty() ? null : rows.get(0);
    }

    List<E> run() {
        List<E> rows = new ArrayList<>();
        synchronized (realm) {
            for (RealmObject object : realm.table(type)) {
                if (matches(object)) {
                    rows.add(type.cast(object));
                }
            }
        }
        if (sortField != null) {
            rows.sort((x, y) -> compare(value(x, sortField), value(y, sortField)));
        }
        return rows;
    }

    private boolean matches(Object object) {
        for (List<String[]> group : groups) {
            boolean all = true;
            for (String[] condition : group) {
                all &= Objects.equals(value(object, condition[0]), condition[1]);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    private static Object value(Object object, String field) {
        try {
            return object.getClass().getField(field).get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No field " + field + " in " + object.getClass().getName(), e);
        }
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object x, Object y) {
        if (x == null || y == null) {
            return x == null ? (y == null ? 0 : -1) : 1;
        }
        return ((Comparable<Object>) x).compareTo(y);
    }
}
