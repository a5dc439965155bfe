/*
 * Contract for a discovery mechanism that DiscoveryClient starts and stops.
 */
package com.brilalia.resynclib.network.discovery;

public interface IDiscoveryStrategy {

	public void startScan(boolean force, boolean initial, DiscoveryEventListener listener);
	public void stopScan();
}
