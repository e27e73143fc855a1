/*
 * Tests GpTouchNetwork against a loopback ServerSocket on a free port, with a server thread that
 * reads what the game sends and writes a reply. Natives.network carries the requests and
 * responses. The tests cover a full round trip with the reply header parsed, a refused connection,
 * a connection the server resets, a late reply in full-network mode, Wi-Fi without a mobile radio,
 * and the byte-order helpers. Static switches such as setFullNetwork and setServerEndian are reset
 * in finally blocks.
 */
package com.dorvovio.larvaheroesfree.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dorvovio.larvaheroesfree.GameTest;
import com.dorvovio.larvaheroesfree.Natives;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

public class GpTouchNetworkTest extends GameTest {
	/**
	 * Polls getResponse every 10 ms, up to 500 times (about 5 seconds), and returns null if
	 * nothing arrived.
	 */
	private static byte[] awaitResponse() throws InterruptedException {
		byte[] reply = null;
		for (int i = 0; i < 500 && reply == null; i++) {
			Thread.sleep(10);
			reply = Natives.network.getResponse();
		}
		return reply;
	}

	@Test
	public void packetGoesToTheServerAndTheReplyComesBack() throws Exception {
		byte[] body = { 10, 20, 30 };
		// Port 0 takes any free port, with a backlog of 1 and the loopback address only.
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			CompletableFuture<byte[]> received = new CompletableFuture<>();
			CompletableFuture<Integer> closed = new CompletableFuture<>();
			new Thread(() -> {
				try (Socket client = server.accept()) {
					DataInputStream in = new DataInputStream(client.getInputStream());
					// The server reads exactly four bytes, so doSendTCP is expected to write the
					// array as it is, with nothing added.
					byte[] packet = new byte[4];
					in.readFully(packet);
					received.complete(packet);
					OutputStream out = client.getOutputStream();
					// Nine header bytes, with 7 in the fourth and body.length in the sixth,
					// followed by the body. The test expects 7 back as recvCmd and the three body
					// bytes as the response.
					out.write(new byte[] { 0, 0, 0, 7, 0, (byte) body.length, 0, 0, 0 });
					out.write(body);
					// After the reply the server blocks on one more read; -1 there means the game
					// closed the socket on disconnect.
					closed.complete(in.read());
				} catch (Exception e) {
					// Failing both futures makes the main thread's get throw instead of waiting
					// out its 5-second timeout.
					received.completeExceptionally(e);
					closed.completeExceptionally(e);
				}
			}).start();

			assertTrue(GpTouchNetwork.GpTouchServer("127.0.0.1", server.getLocalPort()));
			Natives.network.doSendTCP(new byte[] { 1, 2, 3, 4 });
			assertArrayEquals(new byte[] { 1, 2, 3, 4 }, received.get(5, TimeUnit.SECONDS));
			assertArrayEquals(body, awaitResponse());
			assertEquals(7, GpTouchNetwork.recvCmd);
			assertTrue(GpTouchNetwork.GpTouchNetworkDisconnect());
			assertEquals(-1, (int) closed.get(5, TimeUnit.SECONDS));
		}
	}

	@Test
	public void noServerNoConnection() throws Exception {
		int port;
		// The server is closed as soon as its port is taken, so nothing is listening there when
		// the game connects.
		try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = free.getLocalPort();
		}
		// a request already queued makes the worker thread meet the failed connection too
		Natives.network.doSendTCP(new byte[] { 1 });
		// GpTouchServer runs on another thread under a 5-second limit, so a connect that hangs
		// fails the test instead of blocking it.
		assertFalse(CompletableFuture.supplyAsync(() -> GpTouchNetwork.GpTouchServer("127.0.0.1", port))
				.get(5, TimeUnit.SECONDS));
	}

	@Test
	public void aDroppedConnectionIsClosed() throws Exception {
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			new Thread(() -> {
				try {
					Socket client = server.accept();
					// Linger on with a timeout of 0 makes close send a TCP reset instead of an
					// orderly close.
					client.setSoLinger(true, 0);
					client.close();
				} catch (Exception e) {
				}
			}).start();

			assertTrue(GpTouchNetwork.GpTouchServer("127.0.0.1", server.getLocalPort()));
			// Sends a one-byte request whenever the worker is not busy, until isRunning turns
			// false or about 5 seconds pass, so the game has traffic that meets the reset.
			for (int i = 0; i < 500 && GpTouchNetwork.isRunning; i++) {
				if (!Natives.network.isBusy()) Natives.network.doSendTCP(new byte[] { 1 });
				Thread.sleep(10);
			}
			assertNull(GpTouchNetwork.socketConnection);
		}
	}

	@Test
	public void fullNetworkWaitsForALateReply() throws Exception {
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			new Thread(() -> {
				try (Socket client = server.accept()) {
					client.getInputStream().read();
					// The server reads one request byte and waits 100 ms before sending a reply
					// with a one-byte body of 42, so the reply arrives late.
					Thread.sleep(100);
					client.getOutputStream().write(new byte[] { 0, 0, 0, 7, 0, 1, 0, 0, 0, 42 });
					client.getInputStream().read();
				} catch (Exception e) {
				}
			}).start();

			// Set before connecting; the finally block turns it back off for the other tests.
			GpTouchNetwork.setFullNetwork(true);
			assertTrue(GpTouchNetwork.GpTouchServer("127.0.0.1", server.getLocalPort()));
			Natives.network.doSendTCP(new byte[] { 1 });
			assertArrayEquals(new byte[] { 42 }, awaitResponse());
			assertTrue(GpTouchNetwork.GpTouchNetworkDisconnect());
		} finally {
			GpTouchNetwork.setFullNetwork(false);
		}
	}

	@Test
	public void wifiServesADeviceWithoutAMobileRadio() {
		ShadowConnectivityManager connectivity = shadowOf(activity.getSystemService(ConnectivityManager.class));
		// The mobile entry is removed and only a connected Wi-Fi network is registered, so a true
		// result can only come from Wi-Fi.
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(GpTouchNetwork.GpTouchNetConnect());
	}

	@Test
	public void byteOrders() {
		try {
			GpTouchNetwork.setServerEndian(false);
			// With server endian false, 0x01020304 is expected as 4,3,2,1, low byte first; true
			// gives 1,2,3,4.
			assertArrayEquals(new byte[] { 4, 3, 2, 1 }, GpTouchNetwork.int2byte(0x01020304));
			// byte2int starts at the given offset, here skipping the leading 9.
			assertEquals(0x01020304, GpTouchNetwork.byte2int(new byte[] { 9, 4, 3, 2, 1 }, 1));
			assertArrayEquals(new byte[] { 2, 1 }, GpTouchNetwork.short2byte((short) 0x0102));
			// The bytes 1,0xFF read as 0xFF01 low-first and as 0x01FF high-first.
			assertEquals((short) 0xFF01, GpTouchNetwork.byte2short(new byte[] { 1, (byte) 0xFF }, 0));
			GpTouchNetwork.setServerEndian(true);
			assertArrayEquals(new byte[] { 1, 2, 3, 4 }, GpTouchNetwork.int2byte(0x01020304));
			assertEquals(0x01020304, GpTouchNetwork.byte2int(new byte[] { 1, 2, 3, 4 }, 0));
			assertArrayEquals(new byte[] { 1, 2 }, GpTouchNetwork.short2byte((short) 0x0102));
			assertEquals((short) 0x01FF, GpTouchNetwork.byte2short(new byte[] { 1, (byte) 0xFF }, 0));
		} finally {
			// The setting is static, so it goes back to false even when an assert fails.
			GpTouchNetwork.setServerEndian(false);
		}
	}
}
