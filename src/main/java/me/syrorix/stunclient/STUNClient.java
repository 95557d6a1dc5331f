/*
 * Sends one STUN binding request over TCP to the host named by the first argument. It then reads
 * the fixed-size reply header, then exactly as many body bytes as that header announces. It prints
 * the public address and port only when the reply is a binding success.
 */
package me.syrorix.stunclient;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

import me.syrorix.stun.Constants;
import me.syrorix.stun.STUNHeader;
import me.syrorix.stun.STUNRequest;
import me.syrorix.stun.STUNSucessResponse;
import me.syrorix.stun.Util;

/**
 * Client to contact the STUN server and get a response with the public IP and Port
 *
 */
public class STUNClient {
	private static RequestBuilder requestBuilder = new RequestBuilder();
	
	public static void main(String[] args) {
		STUNRequest request = requestBuilder.buildRequest();
		byte[] requestBytes = request.convertToByteArray();


		// With no arguments, args[0] throws ArrayIndexOutOfBoundsException, which neither catch
		// clause handles.
		try (Socket s = new Socket(args[0], Constants.STUN_PORT)) {
			DataOutputStream outToServer = new DataOutputStream(s.getOutputStream());
			DataInputStream inFromServer = new DataInputStream (s.getInputStream());
			outToServer.write(requestBytes);
			outToServer.flush();
			byte[] headerBytes = new byte[Constants.HEADER_SIZE];
			inFromServer.readFully(headerBytes, 0, Constants.HEADER_SIZE);
			STUNHeader responseHeader = new STUNHeader();
			responseHeader.readFromByteArray(headerBytes);
			System.out.println(responseHeader.getMessageLength());
			// The header's length field sizes the body, so the next read consumes exactly one
			// message; readFully blocks until that many bytes arrive, or throws EOFException if
			// the stream ends first.
			byte[] messageBody = new byte[responseHeader.getMessageLength()];
			inFromServer.readFully(messageBody, 0, messageBody.length);
			// Any other message type is read and then ignored, so nothing is printed.
			if (responseHeader.getMessageType() == Constants.MESSAGE_TYPE_BINDING_RESPONSE_SUCCESS) {
				STUNSucessResponse responseBody = new STUNSucessResponse();
				responseBody.readFromByteArray(messageBody);
				System.out.println("My Public IP Address is " + Util.formatIPAddress(responseBody.getClientAddress()) +
						" on port " + responseBody.getClientPort());
			}
		} catch (UnknownHostException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}
}
