/*
 * Looks up the database named "autobeat" through DatabaseWrapper.getInstance();
 * ContentProviderFacade runs its track query on it.
 */
package com.brilalia.autobeat;

import com.brilalia.sqlight.Database;
import com.brilalia.sqlight.DatabaseWrapper;

public class DatabaseRetriever {

    public static final String DEFAULT_DATABASE_NAME = "autobeat";

    public static Database getDatabase() {
        return DatabaseWrapper.getInstance().getDb(DEFAULT_DATABASE_NAME);
    }

}
