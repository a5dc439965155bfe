/*
 * Callbacks a discovery strategy reports through; BroadcastStrategy calls onClientDiscovered,
 * onScanCompleted and onError.
 */
package com.brilalia.resynclib.network.discovery;

import com.brilalia.resynclib.network.ConnectionInfo;

import java.util.List;

public interface DiscoveryEventListener {

	public void onClientDiscovered(ConnectionInfo discoveredConnection);
	public void onScanCompleted(List<ConnectionInfo> discoveredConnections);
	public void onDicoveredClientsReset();

	public void onDiscoveryTimeout();

	public void onError();
	
}
