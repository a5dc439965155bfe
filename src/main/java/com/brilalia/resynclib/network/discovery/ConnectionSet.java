/*
 * Keeps ConnectionInfo entries unique by ip string. add refuses an entry whose ip is already
 * present, and get, contains and remove look entries up by ip with a linear scan.
 */
package com.brilalia.resynclib.network.discovery;

import com.brilalia.resynclib.network.ConnectionInfo;

import java.util.ArrayList;
import java.util.List;

public class ConnectionSet {
	
	private List<ConnectionInfo> connections = new ArrayList<ConnectionInfo>();
	
	public void ConnectionSet() {}
	
	public boolean add(ConnectionInfo info) {
		
		if(contains(info)) {
			return false;
		}
		
		connections.add(info);
		
		return true;
	}
	
	public List<ConnectionInfo> getAll() {
		// Returns the live list, so callers that change it change this set.
		return connections;
	}
	
	public boolean contains(ConnectionInfo info) {
		
		ConnectionInfo _info = getByIp(info.ip);
		if(_info != null) {
			return true;
		}

		return false;
	}
	
	public ConnectionInfo get(ConnectionInfo info) {
		
		if(info != null) {
			return getByIp(info.ip);		
		}
		
		// Reached only when info is null, so it returns null.
		return info;
	}
	
	private ConnectionInfo getByIp(String ip) {
		
		for(ConnectionInfo _info : connections) {
			if(_info.ip.equals(ip)) {
				return _info;
			}
		}
		
		return null;
	}
	
	public void remove(ConnectionInfo info) {
		
		ConnectionInfo _info = getByIp(info.ip);
		if(_info != null) {
			connections.remove(_info);
		}
	}
	
	public void clear() {
		
		connections.clear();
	}

}
