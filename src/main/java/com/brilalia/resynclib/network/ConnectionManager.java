/*
 * Eagerly created singleton with a private constructor; getInstance returns that single instance.
 */
package com.brilalia.resynclib.network;

public class ConnectionManager {

	private static final ConnectionManager nmInstance = new ConnectionManager();

	public static ConnectionManager getInstance() {
		return nmInstance;
	}

	private ConnectionManager() {

    }
}
