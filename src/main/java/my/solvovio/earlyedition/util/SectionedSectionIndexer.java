package my.solvovio.earlyedition.util;

import android.widget.SectionIndexer;

/**
 * Sections laid end to end over a list: section i starts right after the items of the sections
 * before it. Positions outside the list and sections past the last one give -1.
 */
public class SectionedSectionIndexer implements SectionIndexer {

    private final SimpleSection[] sections;
    /** starts[i] is the first position of section i; starts[sections.length] is the item count. */
    private final int[] starts;

    public SectionedSectionIndexer(SimpleSection[] sections) {
        this.sections = sections;
        starts = new int[sections.length + 1];
        for (int i = 0; i < sections.length; i++) {
            starts[i + 1] = starts[i] + sections[i].getItemsCount();
        }
    }

    @Override
    public SimpleSection[] getSections() {
        return sections;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return sectionIndex >= 0 && sectionIndex < sections.length ? starts[sectionIndex] : -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        for (int i = 0; position >= 0 && i < sections.length; i++) {
            if (position < starts[i + 1]) return i;
        }
        return -1;
    }
}
