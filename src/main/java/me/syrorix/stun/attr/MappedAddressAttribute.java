package me.syrorix.stun.attr;

import java.nio.ByteBuffer;

/**
 * MAPPED-ADDRESS attribute: a reserved zero byte, the address family, the port and the IPv4
 * address.
 *
 */
public class MappedAddressAttribute extends STUNAttribute {
	private static final int VALUE_SIZE = 8;
	private byte family;
	private int port;
	private int address;

	@Override
	public int getAttributeSize() {
		return ATTRIBUTE_HEADER_SIZE + VALUE_SIZE;
	}

	@Override
	public byte[] convertToByteArray() {
		ByteBuffer buffer = ByteBuffer.allocate(getAttributeSize());
		buffer.putShort(this.attributeType).putShort((short) VALUE_SIZE);
		buffer.put((byte) 0).put(this.family).putShort((short) this.port).putInt(this.address);
		return buffer.array();
	}

	@Override
	public void readFromByteArray(byte[] data) {
		ByteBuffer buffer = ByteBuffer.wrap(data);
		this.attributeType = buffer.getShort();
		buffer.position(5);
		this.family = buffer.get();
		this.port = Short.toUnsignedInt(buffer.getShort());
		this.address = buffer.getInt();
	}

	public void setFamily(byte family) {
		this.family = family;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setAddress(int address) {
		this.address = address;
	}
}
