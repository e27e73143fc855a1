/*
 * Checks the notice download that handler message 0 starts, using a local HTTP server. When the
 * served version is newer than the saved one, both notice.html and noticever are written. When it
 * is older, notice.html stays absent and noticever still ends up as 3.
 */
package com.dorvovio.larvaheroesfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.Test;

public class NoticeTest extends GameTest {
	/** Serves notice version 3 on loopback, asks for the notice (handler message 0), and waits for noticever. */
	private void downloadNotice() throws Exception {
		// Port 0 asks for any free port, and a backlog of 0 takes the system default.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			byte[] page = "13<p>notice</p>".getBytes();
			exchange.sendResponseHeaders(200, page.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(page);
			}
		});
		server.start();
		try {
			activity.addr = "http://127.0.0.1:" + server.getAddress().getPort() + "/notice.asp?";
			activity.handler.sendEmptyMessage(0);
			idle();
			File ver = new File(activity.getFilesDir(), "noticever");
			// The download runs off the main thread, so this polls up to 500 × 10 ms, about 5 s,
			// for noticever to read 3.
			for (int i = 0; i < 500 && !(ver.exists() && Files.readString(ver.toPath()).equals("3")); i++) Thread.sleep(10);
			assertEquals("3", Files.readString(ver.toPath()));
		} finally {
			// Runs in finally, so the port is freed even when an assertion fails.
			server.stop(0);
		}
	}

	@Test
	public void newerNoticeIsSaved() throws Exception {
		downloadNotice();
		// The saved page ends with a newline.
		assertEquals("<p>notice</p>\n", Files.readString(new File(activity.getFilesDir(), "notice.html").toPath()));
	}

	@Test
	public void olderNoticeOnlyUpdatesTheVersion() throws Exception {
		// Deleting the file first means its absence afterwards shows the older notice wrote
		// nothing.
		new File(activity.getFilesDir(), "notice.html").delete();
		try (FileOutputStream out = activity.openFileOutput("noticever", 0)) {
			out.write("5".getBytes());
		}
		downloadNotice();
		assertFalse(new File(activity.getFilesDir(), "notice.html").exists());
		assertTrue(new File(activity.getFilesDir(), "noticever").exists());
	}
}
