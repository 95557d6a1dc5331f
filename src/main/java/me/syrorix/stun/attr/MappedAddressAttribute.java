/*
 * Writes and reads a MAPPED-ADDRESS attribute. The value is four bytes of reserved, family and
 * port, followed by the raw address. setAddress must be called before the size is asked for or the
 * attribute is serialized. On read, the address length is chosen from the family byte.
 */
package me.syrorix.stun.attr;

import java.nio.ByteBuffer;

import me.syrorix.stun.Constants;

/**
 * MAPPED-ADDRESS attribute: a reserved zero byte, the address family, the port and the IPv4 or
 * IPv6 address.
 *
 */
public class MappedAddressAttribute extends STUNAttribute {
	/**
	 * The reserved byte, the family and the port come before the address.
	 */
	private static final int ADDRESS_OFFSET = 4;
	private byte family;
	private int port;
	private byte[] address;

	@Override
	public int getAttributeSize() {
		// IPv4 gives 4 + 4 + 4 = 12 bytes and IPv6 gives 4 + 4 + 16 = 24 bytes.
		return ATTRIBUTE_HEADER_SIZE + ADDRESS_OFFSET + this.address.length;
	}

	@Override
	public byte[] convertToByteArray() {
		ByteBuffer buffer = ByteBuffer.allocate(getAttributeSize());
		// The length field counts only the value, without the 4-byte type and length. For IPv4
		// that is 8, which the server test asserts.
		buffer.putShort(this.attributeType).putShort((short) (ADDRESS_OFFSET + this.address.length));
		// A port above 32767 becomes a negative short here, but the bytes stay the same. For
		// example, 40000 is written as 0x9C40 and is read back by the unsigned conversion below.
		buffer.put((byte) 0).put(this.family).putShort((short) this.port).put(this.address);
		return buffer.array();
	}

	@Override
	public void readFromByteArray(byte[] data) {
		ByteBuffer buffer = ByteBuffer.wrap(data);
		this.attributeType = buffer.getShort();
		// Skips the value length (bytes 2-3) and the reserved byte (byte 4), so the family is read
		// from byte 5.
		buffer.position(5);
		this.family = buffer.get();
		this.port = Short.toUnsignedInt(buffer.getShort());
		// Any family other than IPv6 is treated as IPv4 and reads 4 address bytes.
		this.address = new byte[this.family == Constants.IPv6 ? 16 : 4];
		buffer.get(this.address);
	}

	public void setFamily(byte family) {
		this.family = family;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setAddress(byte[] address) {
		this.address = address;
	}
}
