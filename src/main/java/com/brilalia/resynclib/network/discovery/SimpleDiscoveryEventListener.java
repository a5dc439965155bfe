/*
 * Implements every DiscoveryEventListener callback as a no-op, so subclasses such as the one in
 * DiscoveryClient override only the events they handle.
 */
package com.brilalia.resynclib.network.discovery;

import com.brilalia.resynclib.network.ConnectionInfo;

import java.util.List;

public class SimpleDiscoveryEventListener implements DiscoveryEventListener {

	@Override
	public void onClientDiscovered(ConnectionInfo discoveredConnection) {}
	
	@Override
	public void onScanCompleted(List<ConnectionInfo> info) {}

	@Override
	public void onDiscoveryTimeout() {}
	
	@Override
	public void onDicoveredClientsReset() {}
	
	@Override
	public void onError() {}

}
