/*
 * Starts the real server once in a background thread and exchanges raw bytes with it over TCP on
 * Constants.STUN_PORT. It also runs the client's main against it. Each test swaps System.out for a
 * buffer and restores it afterwards. Because System.out is global, lines printed by the server
 * thread and by the client both land in the current test's buffer, where the tests search for
 * them.
 */
package me.syrorix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.ConnectException;
import java.net.Socket;
import java.nio.ByteBuffer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import me.syrorix.stun.Constants;
import me.syrorix.stun.STUNRequest;
import me.syrorix.stunclient.RequestBuilder;
import me.syrorix.stunclient.STUNClient;
import me.syrorix.stunserver.STUNServer;

/**
 * Runs the server as its main starts it, on Constants.STUN_PORT, and talks to it over TCP.
 */
public class STUNJobsTest {
	/**
	 * Saved once, before any test redirects output, so the original stream can always be restored.
	 */
	private static final PrintStream stdout = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	@BeforeClass
	public static void startServer() throws Exception {
		Thread server = new Thread(() -> STUNServer.main(new String[0]));
		// A daemon thread, so a server that never returns does not keep the test JVM alive.
		server.setDaemon(true);
		server.start();
		// Retries every 100 ms until the server accepts. After 51 failed attempts, roughly 5 s,
		// the last ConnectException is rethrown. A full request and answer is exchanged so the
		// server is known to respond, not only to accept.
		for (int tries = 0;; tries++) {
			try (Socket socket = new Socket("localhost", Constants.STUN_PORT)) {
				ask(socket, new RequestBuilder().buildRequest());
				return;
			} catch (ConnectException e) {
				if (tries == 50) {
					throw e;
				}
				Thread.sleep(100);
			}
		}
	}

	private static byte[] ask(Socket socket, STUNRequest request) throws IOException {
		socket.getOutputStream().write(request.convertToByteArray());
		// Expects exactly one header plus one 12-byte IPv4 attribute (4 header bytes and 8 value
		// bytes). readFully blocks until all 32 bytes arrive, or throws EOFException if the stream
		// ends first.
		byte[] response = new byte[Constants.HEADER_SIZE + 12];
		new DataInputStream(socket.getInputStream()).readFully(response);
		return response;
	}

	@Before
	public void captureOutput() {
		System.setOut(new PrintStream(out, true));
	}

	@After
	public void restoreOutput() {
		System.setOut(stdout);
	}

	@Test
	public void serverAnswersWithTheSourceAddressAndPort() throws Exception {
		STUNRequest request = new RequestBuilder().buildRequest();
		try (Socket socket = new Socket("localhost", Constants.STUN_PORT)) {
			ByteBuffer response = ByteBuffer.wrap(ask(socket, request));
			// Type 0x0101 and body length 12 are the header of a binding success carrying the
			// single attribute.
			assertEquals(0x0101, response.getShort());
			assertEquals(12, response.getShort());
			assertEquals(0x2112A442, response.getInt());
			byte[] trxId = new byte[12];
			response.get(trxId);
			assertArrayEquals(request.getHeader().getTransactionId(), trxId);
			// Type 0x0001 with a value length of 8 is the IPv4 mapped address: a zero byte, the
			// family, the port and four address bytes.
			assertEquals(0x0001, response.getShort());
			assertEquals(8, response.getShort());
			assertEquals(0, response.get());
			assertEquals(Constants.IPv4, response.get());
			// The connection is local, so the port the server saw is the socket's own local port.
			assertEquals(socket.getLocalPort(), Short.toUnsignedInt(response.getShort()));
			assertEquals(0x7F000001, response.getInt());
			// The server closes the connection once it has answered.
			socket.setSoTimeout(5000);
			assertEquals(-1, socket.getInputStream().read());
		}
		assertTrue(out.toString().contains("Serving request from 127.0.0.1"));
	}

	@Test
	public void clientPrintsItsPublicAddress() {
		STUNClient.main(new String[] {"localhost"});
		String printed = out.toString();
		// (?s) lets . cross lines, and \R matches any line break. A line holding exactly 12 must
		// come before the address line.
		assertTrue(printed, printed.matches("(?s)(.*\\R)?12\\R.*My Public IP Address is 127\\.0\\.0\\.1 on port \\d+\\R.*"));
	}

	@Test(timeout = 10000)
	public void clientOverIPv6GetsItsIPv6Address() {
		// Over IPv6 the expected number is 24. getHostAddress prints ::1 in the uncompressed
		// 0:0:0:0:0:0:0:1 form, and the timeout fails the test rather than letting it block past
		// 10 s.
		STUNClient.main(new String[] {"::1"});
		String printed = out.toString();
		assertTrue(printed, printed.matches("(?s)(.*\\R)?24\\R.*My Public IP Address is 0:0:0:0:0:0:0:1 on port \\d+\\R.*"));
	}
}
