/*
 * Builds database and table schema objects by reflection over annotated classes. generateDb reads
 * @Database on a holder class, turns each nested @Table class into one or more TableSchema entries
 * and collects static @View and @Trigger strings. generate turns one entity class into a
 * TableSchema whose columns, primary keys and foreign-key clause come from its public fields and
 * annotations. The mapper from MappingsGenerator loses every field marked readOnly or ignore, and
 * those fields get no column.
 */
package com.brilalia.sqlight.Generator;

import com.brilalia.Annotations.Column;
import com.brilalia.Annotations.Database;
import com.brilalia.Annotations.ForeignKey;
import com.brilalia.Annotations.Table;
import com.brilalia.Annotations.Trigger;
import com.brilalia.Annotations.View;
import com.brilalia.sqlight.DatabaseSchema;
import com.brilalia.sqlight.Mapper.Android.SQLiteMapper;
import com.brilalia.sqlight.Mapper.MappingsGenerator;
import com.brilalia.sqlight.TableSchema;
import com.brilalia.sqlight.Utils.StringUtils;

import java.lang.reflect.Field;

public class SchemaGenerator<T> {

    private static final String NOT_SET = "unset";

    public DatabaseSchema generateDb(Class klazz) {
        // klazz must carry @Database. Without it db is null and the next line throws
        // NullPointerException.
        Database db = (Database) klazz.getAnnotation(Database.class);

        String db_name = db.name();
        int version = db.version();

        DatabaseSchema schema = new DatabaseSchema(db_name, version);

        for (Class c : klazz.getDeclaredClasses()) {
            Table table = (Table) c.getAnnotation(Table.class);

            if (table != null) {
                String[] tables = table.name();
                // A @Table naming several tables yields one schema per trimmed name from the same
                // class, e.g. name {"a", " b"} gives tables a and b. A single name goes through
                // generate(c), which starts from value().
                if (tables.length > 1) {
                    for (String s : tables) {
                        schema.addTable(generate(c, s.trim()));
                    }
                } else {
                    schema.addTable(generate(c));
                }
            }
        }

        for (Field f : klazz.getDeclaredFields()) {
            String fieldName = f.getName().toLowerCase();

            if (fieldName.equals("serialversionuid") || fieldName.equals("$change"))
                continue;


            View view = f.getAnnotation(View.class);
            if (view != null) {

                try {
                    f.setAccessible(true);
                    // Read with a null receiver, so @View and @Trigger fields must be static
                    // Strings. An access failure is only printed, and the statement is skipped.
                    String viewQuery = (String) f.get(null);
                    schema.addView(viewQuery);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }

            Trigger trigger = f.getAnnotation(Trigger.class);
            if (trigger != null) {

                try {
                    f.setAccessible(true);
                    String triggerQuery = (String) f.get(null);
                    schema.addTrigger(triggerQuery);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }

        }
        return schema;
    }

    public TableSchema<T> generate(Class<T> klazz) {
        Table table = klazz.getAnnotation(Table.class);

        final String tableName = table.value();

        return generate(klazz, tableName);
    }

    public TableSchema<T> generate(Class<T> klazz, String tableName) {
        if (tableName == null)
            throw new IllegalArgumentException("table name must not be null");

        Table table = klazz.getAnnotation(Table.class);

        // When value() was not given, the first entry of name() becomes the table name.
        if (tableName.equals(NOT_SET)) {
            tableName = table.name()[0];
        }

        final SQLiteMapper<T> mapper = MappingsGenerator.generateSQLiteMapper(klazz);

        final TableSchema<T> s = new TableSchema<>(tableName, mapper, klazz);


        if (table.foreign_keys().length > 0) {
            String f_key = "";
            for (ForeignKey key : table.foreign_keys()) {
                // Only constraints whose table is not given or equals this table apply, so a class
                // reused for several tables can scope a key to one of them. Each is prefixed with
                // ", ", e.g. ", FOREIGN KEY (artist_id) REFERENCES artists(_id) ON DELETE
                // CASCADE".
                if (key.table().equals(NOT_SET) || key.table().equals(tableName)) {
                    String constraint = String.format("FOREIGN KEY (%s) REFERENCES %s(%s) %s", StringUtils.join(", ", key.key()), key.references(), StringUtils.join(", ", key.fields()), key.behavior());
                    f_key += ", " + constraint;
                }

            }

            s.setForeignKey(f_key);
        }

        // getFields returns public fields only, inherited ones included, so non-public fields
        // never become columns.
        for (Field f : klazz.getFields()) {
            String fieldName = f.getName().toLowerCase();

            if (fieldName.equals("serialversionuid") || fieldName.equals("$change"))
                continue;

            // The type is resolved after @Column is checked, so ignored fields need no mapped type.
            String columnName = fieldName;

            Column column = f.getAnnotation(Column.class);

            if (column != null) {
                if (!column.value().equals(NOT_SET))
                    columnName = column.value();

                if (column.readOnly() || column.ignore()) {
                    // Removal uses the lower-cased field name, even when @Column renames the
                    // column.
                    mapper.removeField(fieldName);
                    continue;
                }
            }

            String type = f.getType().getSimpleName().toLowerCase();
            String sql_type = JavaSqlTypeMappings.toSql(type);

            // A field is a primary key only when its @Column table is not given or equals this
            // table. The same test sets the flag on the returned Property.
            TableSchema.Property p = s.addColumn(columnName, sql_type, column != null && column.primary() && (column.table().equals(NOT_SET) || column.table().equals(tableName)));

            if (column != null && column.primary() && (column.table().equals(NOT_SET) || column.table().equals(tableName)))
                p.isPrimaryKey(true);


            // references needs at least two entries, table then column, e.g. {"albums", "_id"}
            // gives albums(_id). Later entries are ignored.
            if (column != null && column.references() != null && column.references().length >= 2) {

                String[] foreign_key_parts = column.references();
                String foreign_key = String.format("%s(%s)", foreign_key_parts[0], foreign_key_parts[1]);

                p.references(foreign_key);
            }


        }

        return s;
    }
}
