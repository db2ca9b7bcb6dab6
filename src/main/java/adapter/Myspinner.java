package adapter;

/**
 * A spinner entry: the label is shown (toString), the value identifies it.
 */
public class Myspinner {
	String label, value, third;

	public Myspinner(String label, String value, String third) {
		this.label = label;
		this.value = value;
		this.third = third;
	}

	public String getValue() {
		return value;
	}

	@Override
	public String toString() {
		return label;
	}
}
