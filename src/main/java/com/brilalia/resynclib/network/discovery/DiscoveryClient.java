/*
 * Keeps a live set of servers found on the current Wi-Fi network and tells registered listeners
 * about them. The constructor registers with NetworkManager and starts a routine that calls
 * startScan every 10 seconds. A network change clears the set, notifies listeners of the reset,
 * and scans at once. Scans run through BroadcastStrategy, whose callbacks add each found
 * connection to knownDevices and, when a scan completes, drop any known device that the scan did
 * not return. Only the first scan that actually starts is flagged as initial.
 */
package com.brilalia.resynclib.network.discovery;

import android.content.Context;

import com.brilalia.resynclib.ReSync;
import com.brilalia.resynclib.network.ConnectionInfo;
import com.brilalia.resynclib.network.NetworkDetails;
import com.brilalia.resynclib.network.NetworkManager;
import com.brilalia.resynclib.utils.Log;
import com.brilalia.resynclib.utils.PeriodicRoutine;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryClient implements NetworkManager.NetworkListener {
	
	IDiscoveryStrategy udpStrategy;
	private boolean isInitial = true;
	
	private ConnectionSet knownDevices = new ConnectionSet();	
	private List<IDiscoveryClientListener> listeners = new ArrayList<IDiscoveryClientListener>();
	
	private final NetworkManager networkManager = NetworkManager.getInstance();
	private NetworkDetails currentNetwork;
	
	/**
	 * Ticks that arrive while a scan is still running start nothing, because the routine's calls
	 * are not forced.
	 */
	private static final long RESCAN_INTERVAL_MS = 10000;
	private static final int TIMEOUT_MS = 350;
	/**
	 * The number of completed scans a device may miss before removal; at 1, missing a single
	 * completed scan removes it.
	 */
	private static final int KILL_COUNTDOWN = 1;
	
	PeriodicRoutine periodicRoutine;
	
	public interface IDiscoveryClientListener {
		
		public boolean onClientDiscovered(ConnectionInfo protocolInfo);
		public void onDicoveredClientsReset();
		public void onNoDevicesFound();
	}
	
	public DiscoveryClient() {

		networkManager.start(this);

        ReSync rs = ReSync.getInstance();
        Context context = rs.getContext().getApplicationContext();
		udpStrategy = new BroadcastStrategy(context);

		periodicRoutine = new PeriodicRoutine(RESCAN_INTERVAL_MS, new Runnable() {
			@Override
			public void run() {
				startScan();
			}
		});

		periodicRoutine.startRoutine();
	}
	
	@Override
	public void onNetworkChanged(NetworkDetails info) {
		
		currentNetwork = info;
		
		resetKnownDevices();
		startScan();
	}

	public void forceScan() {
		startScan(true);
	}
	
	private void startScan() {
		startScan(false);
	}

	private void startScan(boolean force) {
		
		// No scan starts without Wi-Fi, and isInitial stays true until one does.
		if(!networkManager.isWifiConnected()) {
			return;
		}
		
		udpStrategy.startScan(force, isInitial, new SimpleDiscoveryEventListener() {
			
			@Override
			public void onClientDiscovered(ConnectionInfo discoveredConnection) {
				
				Log.e("onClientDiscovered: "+discoveredConnection.ip);
				
				processDiscoveredPeers(discoveredConnection);
			};
			
			@Override
			public void onScanCompleted(List<ConnectionInfo> discoveredConnections) {
				
				Log.e("onScanComplete - found: "+discoveredConnections.size());
				
				// get all known connections
				List<ConnectionInfo> allKnownConnections = knownDevices.getAll();
				// For example, with known devices A and B and a scan that returns only A, both
				// counters rise to 1, A is reset to 0, and B reaches KILL_COUNTDOWN and is
				// removed.
				for(ConnectionInfo connectionInfo : allKnownConnections) {
					connectionInfo.isDead++;
				}
				
				// reset dead connection counters of detected connections
				for(ConnectionInfo discoveredConnection : discoveredConnections) {
					
					ConnectionInfo info = knownDevices.get(discoveredConnection);
					if(info != null) {
						info.isDead = 0;
					}
					
					// Each device found passes through processDiscoveredPeers once from
					// onClientDiscovered and again here; add skips the repeat by ip.
					processDiscoveredPeers(discoveredConnection);
				}
				
				// remove all connections that are dead
				List<ConnectionInfo> deadDevices = new ArrayList<ConnectionInfo>();
				// Dead entries are collected first because removing them while iterating the live
				// list from getAll would throw ConcurrentModificationException.
				for(ConnectionInfo connectionInfo : knownDevices.getAll()) {
					if(connectionInfo.isDead >= KILL_COUNTDOWN) {
						deadDevices.add(connectionInfo);
					}
				}

				for(ConnectionInfo deadDevice : deadDevices) {
					Log.e("xxx remove dead device: %s", deadDevice);
					knownDevices.remove(deadDevice);
				}
			}
			
			@Override
			public void onError() {
				Log.e("discovery strategy failed with error");
			}
		});

		if(isInitial) {
			isInitial = false;
		}
	}
	
	public void destroy() {
		
		listeners.clear();
		periodicRoutine.stopRoutine();
		udpStrategy.stopScan();
		networkManager.unregisterListener(this);
	}
	
	private void processDiscoveredPeers(ConnectionInfo info) {
		
		// The result of add is ignored, so listeners are notified even for a device already known.
		knownDevices.add(info);
		notifyDeviceDiscovered(info);
		
	}

	protected void resetKnownDevices() {

		Log.e("xxx reset all known devices");

		knownDevices.clear();
		notifyCacheCleared();
	}
	
	public void addListener(IDiscoveryClientListener listener) {
		if(listener != null) {
			this.listeners.add(listener);
		}
	}
	
	public void removeListener(IDiscoveryClientListener listener) { 
		this.listeners.remove(listener);
	}
	
	private void notifyDeviceDiscovered(ConnectionInfo protocolInfo) {
		for(IDiscoveryClientListener listener : listeners) {
			listener.onClientDiscovered(protocolInfo);
		}
	}
	
	private void notifyCacheCleared() {
		for(IDiscoveryClientListener listener : listeners) {
			listener.onDicoveredClientsReset();
		}
	}

	public void notifyWhenClientDetected(ConnectionInfo protocolInfo) {
		// Removes the known entry with the same ip, and a later discovery adds it again.
		knownDevices.remove(protocolInfo);
	}
	
	public String getNetworkName() {
		return networkManager.getNetworkName();
	}
}
