/*
 * A plain label and value pair: adapters that draw items through toString show the label, and
 * getValue returns the value.
 */
package adapter;

/**
 * A spinner entry: the label is shown (toString), the value identifies it.
 */
public class Myspinner {
	String label, value;

	public Myspinner(String label, String value, String third) {
		this.label = label;
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	@Override
	public String toString() {
		return label;
	}
}
