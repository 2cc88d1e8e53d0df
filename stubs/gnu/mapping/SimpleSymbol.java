// Stand-in for Kawa's gnu.mapping.SimpleSymbol (Kawa as these files use it is not served): a name.
package gnu.mapping;

public class SimpleSymbol {
    private final String name;

    public SimpleSymbol(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
