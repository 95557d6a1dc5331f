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
		
		this.getHeader().setMessageType(Constants.MESSAGE_TYPE_BINDING_RESPONSE_SUCCESS);
		MappedAddressAttribute attribute = new MappedAddressAttribute();
		attribute.setAttributeType((short) 1);
		// clientAddress holds four bytes for IPv4 or sixteen for IPv6.
		attribute.setFamily(this.clientAddress.length == 4 ? Constants.IPv4 : Constants.IPv6);
		attribute.setPort(this.clientPort);
		attribute.setAddress(this.clientAddress);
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
		this.getHeader().setMessageLength((short) attributesSize);
		buffer.put(this.getHeader().convertToByteArray());
		for (STUNAttribute attribute: this.getAttributes()) {
			buffer.put(attribute.convertToByteArray());
		}
		return buffer.array();
	}

	@Override
	public void readFromByteArray(byte[] data) {
		// data is the body after the header. Port bytes 6-7 go into the low half of an int so it
		// reads unsigned, e.g. 0x1F 0x90 gives 8080; from byte 8 on is the address, 4 bytes long, or
		// 16 when byte 5 gives the IPv6 family.
		ByteBuffer portBuffer = ByteBuffer.allocate(4);
		ByteBuffer addressBuffer = ByteBuffer.allocate(data[5] == Constants.IPv6 ? 16 : 4);
		
		portBuffer.put(2,data[6]);
		portBuffer.put(3, data[7]);
		addressBuffer.put(data, 8, addressBuffer.capacity()).rewind();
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
