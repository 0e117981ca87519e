/*
 * Named sentinel. toString gives, for example, <NULL>, and equality is identity because equals is
 * not overridden.
 */
package shared;

/**
 * A named sentinel object, compared by identity (for example the stored form of null).
 */
public final class Marker {
    public final String symbol;

    public Marker(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
