/*
 * Holds the parts a STUN message is made of: a header object created per message, and the
 * attributes in the order they were added. Subclasses do the actual serialization through
 * STUNElement.
 */
package me.syrorix.stun;

import java.util.ArrayList;
import java.util.List;

import me.syrorix.stun.attr.STUNAttribute;

/**
 * Base of every STUN message: one header followed by the message's attributes.
 *
 */
public abstract class STUNMessage implements STUNElement {
	private STUNHeader header = new STUNHeader();
	private List<STUNAttribute> attributes = new ArrayList<>();

	public STUNHeader getHeader() {
		return header;
	}

	public void addAttribute(STUNAttribute attribute) {
		this.attributes.add(attribute);
	}

	public List<STUNAttribute> getAttributes() {
		// Returns the live list, so callers can change the message's attributes through it.
		return attributes;
	}
}
