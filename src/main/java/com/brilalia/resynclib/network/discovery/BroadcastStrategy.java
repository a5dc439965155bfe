/*
 * Discovers servers on the local network over UDP as an Android AsyncTask. The background step
 * sends a request datagram, then collects every reply until a receive times out, turning each
 * reply into a ConnectionInfo. Each reply is published as progress, so the listener hears of it on
 * the UI thread, and the full list goes to onScanCompleted when the task ends. startScan uses this
 * object to manage a separate instance task, because an AsyncTask executes only once. A finished
 * task is replaced, and a running one is kept unless force asks to cancel and replace it.
 */
package com.brilalia.resynclib.network.discovery;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;

import com.brilalia.resynclib.ReSync;
import com.brilalia.resynclib.network.ConnectionInfo;
import com.brilalia.resynclib.network.NetworkManager;
import com.brilalia.resynclib.utils.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class BroadcastStrategy extends AsyncTask<String, ConnectionInfo, List<ConnectionInfo>> implements IDiscoveryStrategy {

	/**
	 * Receive timeouts are 5 s for the initial scan and 30 s for later ones. The timeout applies
	 * to each receive call, so every reply restarts the wait and a scan lasts at least this long.
	 */
	private static final int SCAN_TIMEOUT_INITIAL_MS = 5000;
	private static final int SCAN_TIMEOUT_MS = 30000;

	/**
	 * Target of the request: settings (system properties resync.discovery.address and
	 * resync.discovery.port) with the LAN broadcast as default.
	 */
	private static final int BROADCAST_PORT = Integer.getInteger("resync.discovery.port", 8888);

	private static final String REQUEST_STRING = "DISCOVER_AUTOBEAT_SERVER_REQUEST";
	private static final String RESPONSE_STRING = "DISCOVER_AUTOBEAT_SERVER_RESPONSE";

	private static final String INITIAL_COMMAND = "initial";

	private static final String LIMITED_BROADCAST_ADDRESS = System.getProperty("resync.discovery.address", "255.255.255.255");
	private static final String DIRECT_BROADCAST_ADDRESS = "192.168.255.255";

	private static final String MDNS_MULTICAST_ADDRESS = "224.0.0.251";
	private static final String SSDP_MULTICAST_ADDRESS = "239.255.255.250";
	
	private static final byte[] REQUEST = REQUEST_STRING.getBytes();

	Context context;
	private DiscoveryEventListener listener;

    /**
     * The task that startScan creates and executes; the listener is set on it, not on the object
     * startScan is called on.
     */
    BroadcastStrategy instance;

	public BroadcastStrategy(Context context) {
		this.context = context;
	}

	@Override
	protected List<ConnectionInfo> doInBackground(String... paramsx) {
		
		// startScan passes either "initial" or an empty string, and only "initial" selects the
		// shorter timeout.
		String param = paramsx[0];
		
		boolean isInitialScan = false;
		if(param != null && param.equals(INITIAL_COMMAND)) {
			isInitialScan = true;
		}
		
		DatagramSocket socket = null;
		WifiManager.MulticastLock lock = null;
		
		ArrayList<ConnectionInfo> addresses = new ArrayList<ConnectionInfo>();
		
		// A null WifiManager ends the scan at once with onError, and onPostExecute still delivers
		// the empty list.
		WifiManager wifi = (WifiManager) context.getSystemService(context.getApplicationContext().WIFI_SERVICE);
		if (wifi == null) {
            listener.onError();
            return addresses;
        }

		try {
			
			// The multicast lock lets the app receive Wi-Fi multicast packets while the scan runs;
			// the finally block releases it.
			lock = wifi.createMulticastLock("The Lock");
			lock.acquire();

			// Replies come back to the port this socket sent from, so the same socket is used for
			// receiving.
			socket = sendBroadcastRequest();
		
			if(isInitialScan) {
				socket.setSoTimeout(SCAN_TIMEOUT_INITIAL_MS);
			} else {
				socket.setSoTimeout(SCAN_TIMEOUT_MS);
			}

			while(true) {
				
				// A fresh buffer is needed for each packet because processResponse reads the whole
				// array; a reused one would keep the tail of a longer earlier reply.
				byte[] recvBuf = new byte[15000];
				DatagramPacket receivePacket = new DatagramPacket(recvBuf, recvBuf.length);

				try {
					
					socket.receive(receivePacket);

					// Every datagram received is accepted, whether or not it starts with the
					// response text.
					ConnectionInfo info = processResponse(receivePacket); 
					addresses.add(info);
					
					publishProgress(info);
					
				} catch (SocketTimeoutException e1) {

					// A timeout is the normal end of the scan.
					break;
					
				} catch (IOException e) {

                    listener.onError();
					e.printStackTrace();
					break;
				}
			}

		} catch (SocketException e) {

            listener.onError();
			e.printStackTrace();

		} catch (Exception e) {

            listener.onError();
			e.printStackTrace();

		} finally {
			
			if(socket != null) {
				socket.close();
			}
			
			if(lock != null) {
				lock.release();
			}
		}

		return addresses;
	}
	
	@Override
	protected void onProgressUpdate(ConnectionInfo... clients) {
		
		// Runs on the UI thread once for each publishProgress call, with one connection each time.
		listener.onClientDiscovered(clients[0]);
	}
	
	@Override
	protected void onPostExecute(List<ConnectionInfo> discoveredClients) {
		
		listener.onScanCompleted(discoveredClients);
	}

	/**
	 * Returns a ConnectionInfo object on response
	 */
	private ConnectionInfo processResponse(DatagramPacket receivePacket) {
		
		String address = receivePacket.getAddress().getHostAddress();
		// getData returns the whole 15000-byte buffer; trim strips the zero characters left after
		// the reply.
		String response = new String(receivePacket.getData()).trim();
		
		String port = "8001";
		// For example, "DISCOVER_AUTOBEAT_SERVER_RESPONSE 9000" gives port "9000", skipping one
		// separator character after the prefix. The bare prefix makes substring throw, which is
		// logged and leaves the port at "8001"; a reply without the prefix also keeps "8001".
		if(response.startsWith(RESPONSE_STRING)) {
			try {
				port = response.substring(RESPONSE_STRING.length() + 1);
			} catch (Exception e) {
				Log.e("malformed server response %s", response);
			}
		}
		
		ConnectionInfo info = new ConnectionInfo();
		info.ip = address;
		info.port = port;
		info.ssid = NetworkManager.getInstance().getNetworkName();

		return info;
	}

	/**
	 * Returns a socket listening for responses
	 * @throws SocketException
	 */
	private DatagramSocket sendBroadcastRequest() throws SocketException {

		// With no port given, the socket gets an ephemeral local port; setBroadcast is required
		// before sending to broadcast addresses.
		DatagramSocket socket = new DatagramSocket();
		
		socket.setBroadcast(true);
		socket.setReuseAddress(true);

		try {
			// Send failures are swallowed here and in the loop below, so the socket is returned
			// for listening even if no request went out.
			DatagramPacket packet = new DatagramPacket(REQUEST, REQUEST.length, InetAddress.getByName(LIMITED_BROADCAST_ADDRESS), BROADCAST_PORT);
			socket.send(packet);
		} catch(Exception e) {
		}

		Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();

		// Pointed at one host, the request goes there only.
		while (LIMITED_BROADCAST_ADDRESS.equals("255.255.255.255") && interfaces.hasMoreElements()) {

			NetworkInterface networkInterface = interfaces.nextElement();

			// Interfaces that are down or loopback have no neighbours to reach.
			if (networkInterface.isLoopback() || !networkInterface.isUp()) {
				continue;
			}

			for (InterfaceAddress interfaceAddress : networkInterface.getInterfaceAddresses()) {

				// getBroadcast returns null for IPv6 addresses and links without broadcast, and
				// those are skipped.
				InetAddress broadcast = interfaceAddress.getBroadcast();
				if (broadcast == null) {
					continue;
				}

				try {

					Log.e("send broadcast to %s", broadcast);
					
					DatagramPacket sendPacket = new DatagramPacket(REQUEST, REQUEST.length, broadcast, BROADCAST_PORT);
					socket.send(sendPacket);

				} catch (Exception e) {
				}
			}
		}
		
		return socket;
	}

	@Override
	public void startScan(boolean force, boolean initial, DiscoveryEventListener listener) {

        // A missing task is created from the application context, and a finished task is replaced.
        // A running task makes the call return unless force is set, in which case it is cancelled
        // with interruption and replaced.
        if(instance == null) {
            Context context = ReSync.getInstance().getApplicationContext();
            this.instance = new BroadcastStrategy(context);
        } else {
            // Both flags are read from the old task before any replacement.
            boolean instanceInvalid = instance.getStatus().equals(Status.FINISHED);
            boolean isRunning = instance.getStatus().equals(Status.RUNNING);

            if(instanceInvalid) {
                instance.destroy();
                this.instance = new BroadcastStrategy(context);
            }

            if(isRunning) {
                if(force == false) {
                    return;
                }

                if(isRunning) {
                    this.instance.cancel(true);
                }

                this.instance.destroy();
                this.instance = new BroadcastStrategy(context);
            }
        }

        this.instance.listener = listener;
        // The listener must be set before execute because doInBackground reports errors through
        // it.
        this.instance.execute(new String[] { (initial == true ? INITIAL_COMMAND : "") });
	}

	@Override
	public void stopScan() {
	}

	private void destroy() {

        // Drops the references held by a task that is being replaced.
        this.listener = null;
        this.context = null;

	}
}
