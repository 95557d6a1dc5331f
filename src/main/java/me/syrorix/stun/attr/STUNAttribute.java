/*
 * Gives every attribute the type field that subclasses write first. Each subclass reports its full
 * wire size through getAttributeSize.
 */
package me.syrorix.stun.attr;

import me.syrorix.stun.STUNElement;

/**
 * Base of the attributes a STUN message carries after its header.
 *
 */
public abstract class STUNAttribute implements STUNElement {
	/**
	 * Every attribute starts with its type (2 bytes) and the length of its value (2 bytes).
	 */
	protected static final int ATTRIBUTE_HEADER_SIZE = 4;
	/**
	 * Protected so subclasses can write it and set it directly when reading.
	 */
	protected short attributeType;

	public void setAttributeType(short attributeType) {
		this.attributeType = attributeType;
	}

	/**
	 * Returns the attribute's whole size on the wire, its type and length included.
	 */
	public abstract int getAttributeSize();
}
