package me.syrorix.stun;

import java.nio.ByteBuffer;

import me.syrorix.stun.attr.MappedAddressAttribute;
import me.syrorix.stun.attr.STUNAttribute;

/**
 * Object to represent the success response to a stun request.
 *
 */
public class STUNSucessResponse extends STUNMessage{
	private int clientPort;
	private byte[] clientAddress;
	
	public STUNSucessResponse(int clientPort, byte[] clientAddress) {
		super();
		this.clientPort = clientPort;
		this.clientAddress = clientAddress;
		// clientAddress must hold at most four bytes; they are packed into one int for the
		// attribute.
		ByteBuffer addressBuffer = ByteBuffer.allocate(4);
		addressBuffer.put(this.clientAddress).rewind();
		
		this.getRequestHeader().setMessageType(Constants.MESSAGE_TYPE_BINDING_RESPONSE_SUCCESS);
		MappedAddressAttribute attribute = new MappedAddressAttribute();
		attribute.setAttributeType((short) 1);
		attribute.setFamily(Constants.IPv4);
		attribute.setPort(this.clientPort);
		attribute.setAddress(addressBuffer.getInt());
		this.addAttribute(attribute);
	}

	public STUNSucessResponse() {
	}

	@Override
	public byte[] convertToByteArray() {
		// The header length counts attribute bytes only, never the header itself.
		int attributesSize = 0;
		for (STUNAttribute attribute: this.getAttributes()) {
			attributesSize += attribute.getAttributeSize();
		}
		ByteBuffer buffer = ByteBuffer.allocate(Constants.HEADER_SIZE + attributesSize);
		this.getRequestHeader().setMessageLength((short) attributesSize);
		buffer.put(this.getRequestHeader().convertToByteArray());
		for (STUNAttribute attribute: this.getAttributes()) {
			buffer.put(attribute.convertToByteArray());
		}
		return buffer.array();
	}

	@Override
	public void readFromByteArray(byte[] data) {
		// data is the body after the header. Port bytes 6-7 go into the low half of an int so it
		// reads unsigned, e.g. 0x1F 0x90 gives 8080; bytes 8-11 are the address.
		ByteBuffer portBuffer = ByteBuffer.allocate(4);
		ByteBuffer addressBuffer = ByteBuffer.allocate(4);
		
		portBuffer.put(2,data[6]);
		portBuffer.put(3, data[7]);
		addressBuffer.put(data, 8, 4).rewind();
		this.clientPort = portBuffer.getInt();
		this.clientAddress = addressBuffer.array();
	}

	public int getClientPort() {
		return clientPort;
	}

	public byte[] getClientAddress() {
		return clientAddress;
	}
}
