package me.syrorix.stunserver;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

import me.syrorix.stun.Constants;
import me.syrorix.stun.STUNHeader;
import me.syrorix.stun.STUNSucessResponse;
import me.syrorix.stun.Util;

/**
 * Thread to serve each request within the STUN server. This will be run within each concurrent request
 *
 */
public class RequestServerThread  extends Thread {
	private final Socket client;


	public RequestServerThread(Socket clientSocket) {
		this.client = clientSocket;
	}

	@Override
	public void run() {
		
		try (this.client) {
			DataInputStream inFromClient = new DataInputStream(this.client.getInputStream());
			DataOutputStream outToClient = new DataOutputStream(this.client.getOutputStream());
			byte[] headerBytes = new byte[Constants.HEADER_SIZE];
			// Only the header is read, since a request has no body.
			inFromClient.readFully(headerBytes, 0, Constants.HEADER_SIZE);
			STUNHeader requestHeader = new STUNHeader();
			requestHeader.readFromByteArray(headerBytes);
			// The source port and address the server sees for this connection are what the
			// response reports back.
			int port = this.client.getPort();
			// Four bytes for a client that connected over IPv4, sixteen for one over IPv6.
			byte[] address = this.client.getInetAddress().getAddress();
			System.out.println("Serving request from " + Util.formatIPAddress(address));
			STUNSucessResponse response = new STUNSucessResponse(port, address);
			// Echoing the request's transaction id lets the client match this response to its
			// request.
			response.getHeader().setTransactionId(requestHeader.getTransactionId());
			outToClient.write(response.convertToByteArray());
			outToClient.flush();
			
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
