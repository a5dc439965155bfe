/*
 * Holds SQLite statement format strings and static helpers that fill them in with String.format.
 */
package com.brilalia.sqlight.Queries;

import com.brilalia.sqlight.Utils.StringUtils;

import java.util.List;

public class QueryTemplates {

	public static final String PRIMARY_CONSTRAINT = ", PRIMARY KEY ( %s )";
	public static final String CREATE = "CREATE TABLE IF NOT EXISTS %s (%s %s)";
    public static final String SELECT_ALL = "SELECT * FROM %s";
    public static final String INSERT = "INSERT INTO %s (%s) SELECT ";
    public static String CREATE_INDEX = "CREATE UNIQUE INDEX IF NOT EXISTS idx_%s ON %s (%s);";

	/**
	 * Joins the key columns with ", ", so [a, b] gives ", PRIMARY KEY ( a, b )"; the leading comma
	 * lets the clause follow the column list inside CREATE.
	 */
	public static String getPrimaryConstraint(List<String> primaryColumns) {
		return String.format(PRIMARY_CONSTRAINT, StringUtils.join(", ", primaryColumns));
	}

    public static String getSelectAll(String tableName) {
        return String.format(SELECT_ALL, tableName);
    }

	public static String getCreate(String tableName, String columnHeader, String constraints) {
		// constraints follows the column header after a space inside the parentheses, so non-empty
		// constraints must begin with their own comma.
		return String.format(CREATE, tableName, columnHeader, constraints);
	}

    public static String getCreate(String tableName, String columnHeader) {
        return getCreate(tableName, columnHeader, "");
    }

    public static String getIndex(String tableName, String attr) {
        // The table name serves as both index suffix and target, e.g. ("user","email") gives
        // "CREATE UNIQUE INDEX IF NOT EXISTS idx_user ON user (email);".
        return String.format(CREATE_INDEX, tableName, tableName, attr);
    }


}
