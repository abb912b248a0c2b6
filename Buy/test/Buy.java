package test;

/**
 * Sample service class for the tool: compile it in place with "javac Buy/test/Buy.java".
 */
public class Buy {
	public double price(String item) {
		return item.length() * 1.5;
	}

	public String order(String item, int count) {
		return count + " x " + item;
	}
}
