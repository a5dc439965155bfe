/*
 * Builds CREATE TABLE statements from parallel lists of column names, types and constraints. An
 * optional primary-key clause and foreign-key text are added, and the result is assembled through
 * QueryTemplates.
 */
package com.brilalia.sqlight.Queries;

import com.brilalia.sqlight.Utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SQLiteQueryFactory {

	/**
	 * The three lists are read at the same index and the loop runs to the size of columnNames, so
	 * shorter types or constraints lists throw IndexOutOfBoundsException. E.g. id, INTEGER, NOT
	 * NULL gives "id INTEGER NOT NULL".
	 */
	public static String getCreateTableHeader(List<String> columnNames, List<String> columnTypes, List<String> columnConstraints) {
		List<String> header = new ArrayList<>();
		for (int i = 0; i < columnNames.size(); i++) {
			String column = columnNames.get(i);
			String type = columnTypes.get(i);
			String constraint = columnConstraints.get(i);
			header.add(column + " " + type + " " + constraint);
		}
		return StringUtils.join(",", header);
	}
	
	
	public static String getCreateQuery(String tableName, List<String> columnNames, List<String> columnTypes, List<String> columnConstraints) {
		// Creates the table with no table-level primary key and no foreign key.
		return getCreateQuery(tableName, columnNames, columnTypes, columnConstraints, new ArrayList<String>(), null);
	}

	
	/**
	 * An empty primaryColumns list adds no key clause; foreignKey is appended as given after it,
	 * so it needs its own leading comma.
	 */
	public static String getCreateQuery(String tableName, List<String> columnNames, List<String> columnTypes, List<String> columnConstraints, List<String> primaryColumns, String foreignKey) {
		String constraints = "";
		if (primaryColumns.size() > 0) {
			constraints = constraints + QueryTemplates.getPrimaryConstraint(primaryColumns);
		}
		if (foreignKey != null && !foreignKey.isEmpty()) {
			constraints = constraints + foreignKey;
		}
		return QueryTemplates.getCreate(tableName,
                getCreateTableHeader(columnNames, columnTypes, columnConstraints),
                constraints);
	}

	
}
