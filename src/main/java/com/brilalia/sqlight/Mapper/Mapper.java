/*
 * Moves values between an object's public fields and an IMapping by reflection. toValues reads
 * each field through getValue and writes it with set, while toInstance creates or fills an object
 * from the IMapping's typed getters. Both directions choose the getter or put overload by the
 * field's declared type, and any type other than String, int, long or boolean is treated as
 * double. The mappings map passed in is used as it is, so removeField changes it for every later
 * call.
 */
package com.brilalia.sqlight.Mapper;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;

/**
 * Copies the mapped fields of T to and from an IMapping. Field names are matched without regard
 * to case, and the mapping keys are the lower-cased names.
 */
public class Mapper<T> {
    private final Class<T> clazz;
    private final Map<String, MappingsGenerator.Mapping> mappings;

    public Mapper(Class<T> clazz, Map<String, MappingsGenerator.Mapping> mappings) {
        this.clazz = clazz;
        this.mappings = mappings;
    }

    public Set<String> getFieldNames() {
        return mappings.keySet();
    }

    public void removeField(String field) {
        // Keys are lower-cased, so "TrackId" and "trackid" remove the same field.
        mappings.remove(field.toLowerCase());
    }

    public Object getValue(T instance, String field) {
        MappingsGenerator.Mapping m = mappings.get(field.toLowerCase());
        // An unmapped name gives null, the same as a mapped field that holds null.
        if (m == null)
            return null;
        try {
            return m.field.get(instance);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public IMapping toValues(T instance, IMapping out) {
        return toValues(instance, out, getFieldNames());
    }

    public IMapping toValues(T instance, IMapping out, Iterable<String> columns) {
        for (String column : columns) {
            set(column, instance, out);
        }
        return out;
    }

    /**
     * Writes one field into out through the put overload of its type. A null boxed number is
     * not written.
     */
    public void set(String field, T instance, IMapping out) {
        MappingsGenerator.Mapping m = mappings.get(field.toLowerCase());
        if (m == null)
            return;
        Object value = getValue(instance, m.name);
        Class type = m.field.getType();
        if (type == String.class) {
            // A String is passed to put even when it is null, while a null Integer, Long, Boolean
            // or Double is skipped and leaves out untouched.
            out.put(m.name, (String) value);
        } else if (value == null) {
            return;
        } else if (type == int.class || type == Integer.class) {
            out.put(m.name, (int) (Integer) value);
        } else if (type == long.class || type == Long.class) {
            out.put(m.name, (long) (Long) value);
        } else if (type == boolean.class || type == Boolean.class) {
            out.put(m.name, (boolean) (Boolean) value);
        } else {
            // Any other mapped field is cast to Double; MappingsGenerator admits only the listed
            // types.
            out.put(m.name, (double) (Double) value);
        }
    }

    public T toInstance(IMapping in) {
        return toInstance(in, getFieldNames());
    }

    public void toInstance(T instance, IMapping in) {
        toInstance(instance, in, getFieldNames());
    }

    public T toInstance(IMapping in, Iterable<String> columns) {
        T instance;
        try {
            // newInstance needs an accessible no-argument constructor; without one the failure
            // becomes an IllegalStateException naming the class.
            instance = clazz.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("cannot create " + clazz.getName(), e);
        }
        toInstance(instance, in, columns);
        return instance;
    }

    private void toInstance(T instance, IMapping in, Iterable<String> columns) {
        for (String column : columns) {
            MappingsGenerator.Mapping m = mappings.get(column.toLowerCase());
            if (m == null)
                continue;
            Field f = m.field;
            Class type = f.getType();
            try {
                if (type == String.class) {
                    f.set(instance, in.getString(m.name));
                } else if (type == int.class || type == Integer.class) {
                    // The int is boxed for Field.set, which unboxes it for an int field; an absent
                    // value arrives as the getter's default, such as 0, never as null.
                    f.set(instance, in.getInt(m.name));
                } else if (type == long.class || type == Long.class) {
                    f.set(instance, in.getLong(m.name));
                } else if (type == boolean.class || type == Boolean.class) {
                    f.set(instance, in.getBoolean(m.name));
                } else {
                    f.set(instance, in.getDouble(m.name));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
