package io.realm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.realm.annotations.PrimaryKey;

/**
 * Stand-in for Realm's database, whose native library runs only on Android devices. An in-memory
 * object store with the members this app calls: copyToRealm keeps a copy of the object, and the
 * objects that queries return are the stored ones, so a setter inside a transaction changes the
 * stored row, as with Realm's managed objects. Nothing is written to disk.
 */
public class Realm {
    private static Realm defaultInstance;

    private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    private boolean inTransaction;
    // What the tables and their rows held when the transaction began, for cancelTransaction.
    private final Map<Class<?>, List<RealmObject>> savedTables = new HashMap<>();
    private final Map<RealmObject, Object[]> savedRows = new HashMap<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultInstance == null) {
            defaultInstance = new Realm();
        }
        return defaultInstance;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz, table(clazz));
    }

    public void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("A transaction is already in progress");
        }
        inTransaction = true;
        savedTables.clear();
        savedRows.clear();
        try {
            for (Map.Entry<Class<?>, List<RealmObject>> table : tables.entrySet()) {
                savedTables.put(table.getKey(), new ArrayList<>(table.getValue()));
                List<Field> fields = fields(table.getKey());
                for (RealmObject row : table.getValue()) {
                    Object[] values = new Object[fields.size()];
                    for (int i = 0; i < values.length; i++) {
                        values[i] = fields.get(i).get(row);
                    }
                    savedRows.put(row, values);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Ends the transaction and puts back every row and value as they were when it began. */
    public void cancelTransaction() {
        checkInTransaction();
        inTransaction = false;
        tables.clear();
        tables.putAll(savedTables);
        try {
            for (Map.Entry<RealmObject, Object[]> row : savedRows.entrySet()) {
                List<Field> fields = fields(row.getKey().getClass());
                for (int i = 0; i < fields.size(); i++) {
                    fields.get(i).set(row.getKey(), row.getValue()[i]);
                }
                row.getKey().realm = this;
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException e) {
            cancelTransaction();
            throw e;
        }
    }

    public void refresh() {
        // Every reader shares the one in-memory store, so there is nothing to catch up with.
    }

    /**
     * Stores a copy of the object and returns it; a second row with the same @PrimaryKey value is
     * refused.
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        checkInTransaction();
        List<RealmObject> rows = table(object.getClass());
        try {
            @SuppressWarnings("unchecked")
            E copy = (E) object.getClass().getDeclaredConstructor().newInstance();
            for (Field field : fields(object.getClass())) {
                Object value = field.get(object);
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    for (RealmObject row : rows) {
                        if (value != null && value.equals(field.get(row))) {
                            throw new IllegalArgumentException("Primary key value already exists: " + value);
                        }
                    }
                }
                field.set(copy, value);
            }
            copy.realm = this;
            rows.add(copy);
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void delete(Class<? extends RealmObject> clazz) {
        checkInTransaction();
        for (RealmObject row : table(clazz)) {
            row.realm = null;
        }
        table(clazz).clear();
    }

    void remove(RealmObject object) {
        checkInTransaction();
        table(object.getClass()).remove(object);
        object.realm = null;
    }

    private void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    private List<RealmObject> table(Class<?> clazz) {
        List<RealmObject> rows = tables.get(clazz);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(clazz, rows);
        }
        return rows;
    }

    /** The model's own fields, from its class up to RealmObject. */
    static List<Field> fields(Class<?> clazz) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = clazz; c != RealmObject.class && c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    list.add(field);
                }
            }
        }
        return list;
    }
}
