package my.solvovio.earlyedition.util;

/** A named section of a SectionedSectionIndexer: its items, in list order. */
public abstract class SimpleSection {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public abstract int getItemsCount();

    public abstract Object getItem(int posInSection);
}
