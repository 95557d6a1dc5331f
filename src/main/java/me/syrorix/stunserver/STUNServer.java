/*
 * Listens on Constants.STUN_PORT over TCP and hands each accepted connection to its own
 * RequestServerThread, so clients are served concurrently.
 */
package me.syrorix.stunserver;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import me.syrorix.stun.Constants;

/**
 * A basic STUN server implementation
 *
 */
public class STUNServer {
	
	/**
	 * Starts the server
	 */
	public static void main(String[] args) {
		System.out.println("STUN server is starting ...");
		try {
			ServerSocket serversocket = new ServerSocket(Constants.STUN_PORT);
			while (true) {
				// accept blocks until a client connects, and the loop ends only when an
				// IOException escapes.
				Socket clientSocket = serversocket.accept();
				(new RequestServerThread(clientSocket)).start();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
