/*
 * Describes one SQLite table for items of type T and turns those items into SQL text. addColumn
 * fills three index-aligned lists (names, types and NOT NULL constraints), and the Property it
 * returns adds primary-key and foreign-key clauses. The constructor first adds an INTEGER
 * _insert_id column. The create and index queries are built from these lists. Bulk inserts write
 * the header once and join value rows with UNION SELECT, taking each value from the mapper.
 * Primary-key WHERE clauses come from the mapper's ContentValues.
 */
package com.brilalia.sqlight;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.brilalia.sqlight.Mapper.Android.SQLiteMapper;
import com.brilalia.sqlight.Mapper.IMapping;
import com.brilalia.sqlight.Queries.QueryTemplates;
import com.brilalia.sqlight.Queries.SQLiteQueryFactory;
import com.brilalia.sqlight.Utils.ListUtils;
import com.brilalia.sqlight.Utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TableSchema<T> {

    /**
     * getInsertValues fills this column with the insertId it is given, not with a value taken from
     * the item.
     */
    public static final String INSERT_ID_COLUMN = "_insert_id";
    private static final String CONSTRAINT_NOT_NULL = "NOT NULL";
    String name;
    /**
     * columns, types and columnConstraints are appended together in addColumn, so they keep the
     * same length and order.
     */
    ArrayList<String> columns = new ArrayList<>();
    ArrayList<String> types = new ArrayList<>();
    ArrayList<String> columnConstraints = new ArrayList<>();
    /**
     * Holds primary-key column names in the order isPrimaryKey(true) was called; they drive
     * getPrimWhere and the index query.
     */
    List<String> primary = new ArrayList<>();
    List<String> foreignKeys = new ArrayList<>();
    /**
     * Raw text placed before the joined foreign key clauses in the create query; it is empty by
     * default.
     */
    String foreignKey = "";
    private final SQLiteMapper<T> mapper;
    private final Class<T> klazz;

    public Class<T> getKlazz() {
        return klazz;
    }

    public TableSchema(String tableName, SQLiteMapper<T> mapper, Class<T> klazz) {
        this.name = tableName;
        this.mapper = mapper;
        this.klazz = klazz;
        // Added here so that _insert_id comes before any column added later, in every insert
        // header and value row.
        addColumn(INSERT_ID_COLUMN, "INTEGER", false);
    }

    public ArrayList<String> getColumns() {
        return columns;
    }

    public String getName() {
        return name;
    }

    public List<String> getPrimary() {
        return primary;
    }

    public Property addColumn(final String column, String type, boolean isPrim) {
        columns.add(column);
        types.add(type);
        // isPrim only sets NOT NULL; the column joins the primary list only when
        // isPrimaryKey(true) is called on the returned Property.
        columnConstraints.add(isPrim ? CONSTRAINT_NOT_NULL : "");

        return new Property() {
            @Override
            public void isPrimaryKey(boolean isPrim) {
                if (isPrim)
                    primary.add(column);
            }

            @Override
            public void references(String ref) {
                // Each clause carries its own leading comma, so the empty-separator join in
                // getCreateQuery yields ", FOREIGN KEY(a) REFERENCES t(id)" for column a and ref
                // t(id).
                foreignKeys.add(", FOREIGN KEY(" + column + ") REFERENCES " + ref);
            }
        };
    }

    public String getCreateQuery() {
        return SQLiteQueryFactory.getCreateQuery(name, columns, types, columnConstraints, primary, foreignKey + TextUtils.join("", foreignKeys));
    }

    public String getSelectAllQuery() {
        return QueryTemplates.getSelectAll(name);
    }

    public void setForeignKey(String key) {
        foreignKey = key;
    }

    /**
     * Builds one comma-separated row of SQL literals in column order. With columns _insert_id,
     * title and done, insertId 7, title O'Neil and done true, the row is 7,'O''Neil',1 followed by
     * a newline.
     */
    public String getInsertValues(long insertId, T instance) {
        StringBuilder builder = new StringBuilder();
        int index = 0;

        for (String columnName : getColumns()) {

            builder.append(index > 0 ? "," : "");

            if (columnName.equals(INSERT_ID_COLUMN)) {
                builder.append(insertId);
            } else {
                Object columnVal = mapper.getValue(instance, columnName);

                // Strings are quoted, with single quotes doubled. Other values go straight to
                // append, so a null becomes the text null, which SQLite reads as NULL.
                if (columnVal != null && columnVal instanceof String) {
                    String escaped = ((String) columnVal).replace("'", "''");
                    builder.append(String.format("'%s'", escaped));
                } else if (columnVal instanceof Boolean) {
                    boolean val = (boolean) columnVal;
                    // sqlite store boolean values as ints, therefore 0 as false, 1 as true.
                    builder.append(String.format("%d", val ? 1 : 0));
                } else {
                    builder.append(columnVal);
                }
            }
            index++;
        }

        builder.append("\n");
        return builder.toString();
    }

    public String getInsertHeader() {
        String header = StringUtils.join(",", getColumns());
        // INSERT OR IGNORE skips rows that would break a uniqueness constraint instead of failing
        // the statement; the first value row completes the SELECT.
        return String.format("INSERT OR IGNORE INTO %s (%s) \nSELECT ", name, header);
    }

    public String getCreateIndexQuery() {
        return QueryTemplates.getIndex(getName(), StringUtils.join(",", getPrimary()));
    }

    public ContentValues getContentValues(T item) {
        return mapper.toContentValues(item);
    }

    public ContentValues getContentValues(T item, String[] columnNames) {
        List<String> columns = new ArrayList<>();

        Collections.addAll(columns, columnNames);

        return getContentValues(item, columns);
    }

    public ContentValues getContentValues(T item, Iterable<String> columnNames) {
        return mapper.toContentValues(item, columnNames);
    }

    /**
     * Gives the same result as getPrimWhere(T): only primary columns appear in the clause.
     */
    public String getWhere(T instance) {
        ContentValues cv = getContentValues(instance);
        return getPrimWhere(cv);
    }

    public String getPrimWhere(T instance) {
        ContentValues cv = getContentValues(instance);
        return getPrimWhere(cv);
    }

    public String getPrimWhere(ContentValues cv) {
        List<String> whereClauseParts = new ArrayList<>();
        // create where statement based on the primary annotations
        for (String prim : primary) {
            // When cv lacks the key, String.valueOf yields the text null, giving prim = 'null'.
            String escaped = String.valueOf(cv.get(prim)).replace("'", "''");
            whereClauseParts.add(String.format(prim + " = '%s'", escaped));
        }

        // For primary columns id and lang with values 5 and en, this gives id = '5' and lang =
        // 'en'; with no primary columns it is empty.
        String whereClause = TextUtils.join(" and ", whereClauseParts);
        return whereClause;
    }

    public List<String> getBulkInsertQueries(long insertId, List<T> items) {
        return getBulkInserts(insertId, items);
    }

    private List<String> getBulkInserts(long insertId, List<T> items) {
        List<String> insertStatements = new ArrayList<>();

        // SQLite supports maximum of 500 compoud select statements in a query
        // we chop the list for the case the user intends to insert more than 500 items in a table.
        List<List<T>> chopped_lists = ListUtils.chopped(items, 490);

        // Each chopped sublist becomes one INSERT statement, and all of them share the same
        // insertId.
        for (List<T> list : chopped_lists) {
            String query = getBulkInsertQuery(insertId, list);
            insertStatements.add(query);
        }

        return insertStatements;
    }

    private String getBulkInsertQuery(long insertId, List<T> items) {
        StringBuilder tracksQuery = new StringBuilder();

        // An empty list yields an empty string rather than a statement.
        for (int i = 0; i < items.size(); i++) {
            T item = items.get(i);

            if (i == 0) {
                tracksQuery.append(getInsertHeader());
            } else {
                // UNION, not UNION ALL, so identical value rows within one statement collapse into
                // one before insert.
                tracksQuery.append(" UNION SELECT ");
            }

            tracksQuery.append(getInsertValues(insertId, item));
        }

        return tracksQuery.toString();
    }

    public void getValue(T instance, String propertyName, IValueReader reader) {
        // Nothing is returned; any value the mapper puts into reader arrives through one of its
        // onValue overloads.
        mapper.set(propertyName, instance, reader);
    }

    public T toInstance(Cursor cursor) {
        return this.mapper.toInstance(cursor);
    }

    public interface Property {
        void isPrimaryKey(boolean isPrim);

        void references(String ref);
    }

    /**
     * Adapts IMapping into a value sink. Each put forwards only the value to the matching onValue
     * and drops the key, while each get returns null, false or zero.
     */
    public static abstract class IValueReader implements IMapping {

        public abstract void onValue(String value);

        public abstract void onValue(Boolean value);

        public abstract void onValue(Integer value);

        public abstract void onValue(Double value);

        public abstract void onValue(Long value);

        // when reading - ignore get values
        @Override
        public String getString(String name) {
            return null;
        }

        @Override
        public boolean getBoolean(String name) {
            return false;
        }

        @Override
        public int getInt(String name) {
            return 0;
        }

        @Override
        public double getDouble(String name) {
            return 0;
        }

        @Override
        public long getLong(String name) {
            return 0;
        }

        @Override
        public void put(String key, String value) {
            onValue(value);
        }

        @Override
        public void put(String key, boolean value) {
            // The primitive is boxed to reach the Boolean overload; the int, double and long puts
            // likewise reach Integer, Double and Long.
            onValue(value);
        }

        @Override
        public void put(String key, int value) {
            onValue(value);
        }

        @Override
        public void put(String key, double value) {
            onValue(value);
        }

        @Override
        public void put(String key, long value) {
            onValue(value);
        }

    }
}
