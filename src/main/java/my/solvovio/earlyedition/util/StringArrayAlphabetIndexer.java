/*
 * Splits a string array into named sections keyed by each string's first character and passes them
 * to SectionedSectionIndexer. createSectionsFromStrings fills a key-to-list map and a TreeSet of
 * keys in one pass, then builds one AlphaBetSection per key in TreeSet order.
 */
package my.solvovio.earlyedition.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Section indexer that groups strings into sections by their first letter.
 */
public class StringArrayAlphabetIndexer extends SectionedSectionIndexer {

    public StringArrayAlphabetIndexer(String[] data, boolean useOnlyUppercaseHeaders) {
        super(createSectionsFromStrings(data, useOnlyUppercaseHeaders));
    }

    /**
     * Wraps the list it was built with; getItem throws for positions outside that list.
     */
    public static class AlphaBetSection extends SimpleSection {

        private ArrayList<String> items;

        private AlphaBetSection(ArrayList<String> items) {
            this.items = items;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public String getItem(int posInSection) {
            return items.get(posInSection);
        }
    }

    private static SimpleSection[] createSectionsFromStrings(String[] data, boolean useOnlyUppercaseHeaders) {

        Map<String, ArrayList<String>> map = new HashMap<>();
        Set<String> letters = new TreeSet<>();

        for (String data1 : data) {
            String firstLetter;
            if (TextUtils.isEmpty(data1)) {
                // Null and empty strings share a single-space key, which sorts before letters and
                // digits in the TreeSet.
                firstLetter = " ";
            } else {
                if (useOnlyUppercaseHeaders) {
                    // Upper-casing uses the default locale; without it, "a" and "A" form separate
                    // sections and the uppercase key sorts first.
                    firstLetter = data1.substring(0, 1).toUpperCase(Locale.getDefault());
                } else {
                    firstLetter = data1.substring(0, 1);
                }
            }
            ArrayList<String> section = map.get(firstLetter);
            if (section == null) {
                section = new ArrayList<>();
                map.put(firstLetter, section);
            }
            // Items keep their input order within a section; ["bob", "amy", ""] with uppercase
            // headers gives sections " ", "A", "B".
            section.add(data1);
            letters.add(firstLetter);
        }

        int index = 0;
        SimpleSection[] sectionList = new SimpleSection[letters.size()];

        for (String letter : letters) {
            ArrayList<String> section = map.get(letter);
            SimpleSection sec = new AlphaBetSection(section);

            sec.setName(letter);
            sectionList[index] = sec;
            index += 1;
        }

        return sectionList;
    }
}
