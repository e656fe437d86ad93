/*
 * Holds two strings in final fields set by the constructor, so a pair cannot be reassigned
 * afterwards.
 */
package belvotro.equalizerp.data.model;

public class StringPair {

    private final String first;
    private final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
