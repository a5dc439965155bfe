/*
 * Holds the parts of a SQLite query in public fields that chainable methods set: projection,
 * selection with its ? arguments, grouping, ordering, limit and offset, the distinct flag, table,
 * schema and URIs. Static newWhere, newQuery and newOrder factories start a chain, and each setter
 * returns this. The selection builders put ? placeholders into the clause and keep the values in
 * selectionArgs. setLimit(int) and setOffset share limit, limit_raw and offset, so limit ends up
 * holding "offset, count" text in either call order.
 */
package com.brilalia.sqlight.Queries;

import android.net.Uri;

public class Query {

	/**
	 * Sort flags for orderBy; any value other than ORDER_DESC sorts ascending.
	 */
	public static final int ORDER_ASC = 1;
	public static final int ORDER_DESC = 2;
	/**
	 * Operator fragments are padded with spaces so they can be concatenated into clauses; NOT and
	 * UNEQUAL are the same text.
	 */
	public static String AND = " and ";
	public static String OR = " or ";
	public static String NOT = " != ";
	public static String UNEQUAL = " != ";
	public static String EQUAL = " == ";
	public static String LESS_THAN = " < ";
	public static String GREATER = " > ";
	public static String GREATER_OR_EQUAL = " >= ";
	public static String LIKE = " like ";
	public static String EMPTY = "''";

	public boolean distinct = false;
	/**
	 * The default projection selects every column; columns() and select(String) replace it.
	 */
	public String[] projection = { "*" };
	public String selection = null;
	public String[] selectionArgs = null;
	public String groupBy = null;
	public String having = null;
	public String orderBy = null;
	/**
	 * limit holds the final limit text, possibly "offset, count"; limit_raw keeps only the count
	 * from setLimit(int) so setOffset can rebuild limit.
	 */
	public String limit = null;
	public String offset = null;
	public String limit_raw = null;

	public static Query newWhere(String column, String value) {
		return new Query().select(column, value);
	}

	public static Query newWhere(String column, String comparator, String value) {
		// Builds "column comparator ? " with the value as the only argument, e.g. ("age", ">",
		// "3") gives "age > ? " and args {"3"}.
		String selectionClause = column + " " + comparator + " ? ";
        String[] selectionArgs = { value };
		return new Query().select(selectionClause, selectionArgs);
	}

	public static Query newWhere(String column, String value, String connector, String column2, String value2) {
		return newWhere(column, " = ", value, connector, column2, " = ", value2);
	}

    public static Query newWhere(String column1, String comparator1, String value1, String connector, String column2, String comparator2, String value2) {

        // connector is inserted with no spaces added, so it must carry its own, as AND and OR do:
        // ("a","=","1",AND,"b","<","2") gives "a = ?  and b < ? " with args {"1","2"}.
        String selectionClause = column1 + " " + comparator1 + " ? " + connector + column2 + " " + comparator2 + " ? ";
        String[] selectionArgs = { value1, value2 };
        return new Query().select(selectionClause, selectionArgs);
    }

    public static Query newWhere(String where) {
        return new Query().where(where);
    }

	public static Query newQuery(String table) {
		return new Query().setTable(table);
	}

	public static Query newQuery(Uri uri) {
		return new Query().setUri(uri);
	}

	public Query columns(String... columns) {
		this.projection = columns;
		return this;
	}

	public Query orderBy(String s) {
		return this.orderBy(s, ORDER_ASC);
	}

	public Query orderBy(String s, int order) {
		// COLLATE NOCASE sorts text ignoring case, e.g. ("name", ORDER_DESC) gives "name COLLATE
		// NOCASE desc"; each call replaces any earlier ordering.
		this.orderBy = s + " COLLATE NOCASE";
        if (order == ORDER_DESC) {
            this.orderBy += " desc";
        }
		return this;
	}

    /**
     * Two sort keys, each with its own direction, e.g. "a COLLATE NOCASE, b COLLATE NOCASE desc".
     */
    public Query orderBy(String s, int order, String s2, int order2) {
        orderBy = s + " COLLATE NOCASE";
        if (order == ORDER_DESC) {
            this.orderBy += " desc";
        }
        this.orderBy += ", " + s2 + " COLLATE NOCASE";
        if (order2 == ORDER_DESC) {
            this.orderBy += " desc";
        }
        return this;
    }

	public Query setLimit(String limit) {
		// The text is stored as given; offset and limit_raw stay unchanged.
		this.limit = limit;
		return this;
	}

	public Query setLimit(int l) {
		// Zero means no count. With an offset already set, limit becomes "offset, count" and -1
		// stands for no count, so after setOffset(5) a call of setLimit(10) gives "5, 10" and
		// setLimit(0) gives "5, -1".
		String _limit = (l == 0) ? null : (l + "");
		if (this.offset != null) {
			this.limit = this.offset + ", " + (_limit == null ? "-1" : _limit);
		} else {
			this.limit = _limit;
		}

		this.limit_raw = _limit;
		return this;
	}

	public Query groupBy(String columnName) {
		this.groupBy = columnName;
		return this;
	}

	public Query setOffset(int l) {
		// Zero clears the offset and restores the plain count from limit_raw; otherwise limit is
		// rebuilt, e.g. setLimit(10) then setOffset(5) gives "5, 10", and with no count set it
		// gives "5, -1".
		String _offset = (l == 0) ? null : (l + "");
		if (_offset == null) {
			this.limit = this.limit_raw;
		} else {
			this.limit = _offset + ", " + (this.limit_raw == null ? "-1" : this.limit_raw);
		}
		this.offset = _offset;
		return this;
	}

	/**
	 * Sets the raw selection text and leaves selectionArgs as they were, so earlier arguments
	 * stay.
	 */
	@Deprecated
	public Query where(String where) {
		this.selection = where;
		return this;
	}

	public Query where(String attr, String comparator, String attr_value) {
		return select(attr, comparator, attr_value);
	}

	public Query where(String attr, String attr_value) {
		return select(attr, attr_value);
	}

	public Query select(String attr, String attr_value) {
		// EQUAL is "==", which SQLite accepts as equality.
		return select(attr, EQUAL, attr_value);
	}

	public Query select(String attr, String comparator, String attr_value) {
		String selectionClause = attr + " " + comparator + " ?";
		String[] selectionArgs = { attr_value };
		return select(selectionClause, selectionArgs);
	}

	public Query select(String selection, String[] selectionArgs) {
		// Each ? in selection is matched by position to an entry of selectionArgs; both are
		// replaced together.
		this.selection = selection;
		this.selectionArgs = selectionArgs;
		return this;
	}

	public Query select(String selection) {
		// Despite the name, this replaces the projection with a single column expression and
		// leaves the selection untouched.
		this.projection = new String[] { selection };
		return this;
	}

	public Query isDistinct(boolean b) {
		this.distinct = b;
		return this;
	}

	public Query setTable(String table) {
		this.table = table;
		return this;
	}

	public String getTable() {
		return table;
	}

    public Uri getUri() {
        return this.uri;
    }

	public Query setSchema(String schema) {
        this.schema = schema;
        return this;
	}

    public String getSchema() {
        // Falls back to the table name when no schema was set.
        return this.schema == null ? getTable() : this.schema;
    }

	private String table;
    private String schema;
	Uri notificationUri;
	private Uri uri;

    /**
     * Inner builder tied to a Query instance; select joins the names as equality tests, e.g.
     * ("a","b") gives "a = ?  and b = ? " in selectClause.
     */
    public class SelectBuilder {

        private String selectClause;

        public SelectBuilder select(String... attr) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < attr.length; i++) {
                sb.append(attr[i]).append(" = ? ");
                if (i < attr.length - 1) {
                    sb.append(" and ");
                }
            }
            selectClause = sb.toString();
            return this;
        }
    }

    public Query setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public Query setNotificationUri(Uri notificationUri) {
        this.notificationUri = notificationUri;
        return this;
    }

    public Uri getNotificationUri() {
        return notificationUri;
    }

    public static Query newOrder(String attr, int order) {
        // Starts a query that carries only an ordering.
        return new Query().orderBy(attr, order);
    }
}
