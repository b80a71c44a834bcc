/*
 * Holds three parallel seven-entry arrays, one entry per tile: a title, a drawable icon and an
 * integer code, linked only by their position.
 */
package my.solvovio.earlyedition.dto.companion;

import my.solvovio.earlyedition.R;

public class GuestCompanion {
    private String[] companionTitlesGuest = {
            "SOLVOVIO Directory",
            "News & Stories",
            "Events",
            "Conferences",
            "Announcement",
            "Vacancies",
            "Tenders"
    };
    private int[] companionIconGuest = {
            R.drawable.tile_directory,
            R.drawable.tile_news,
            R.drawable.tile_event,
            R.drawable.tile_conference,
            R.drawable.tile_announcement,
            R.drawable.tile_vacancy,
            R.drawable.tile_tender
    };

    /**
     * Each code belongs to the title and icon at the same index. For example, index 2 gives
     * Events, tile_event and 4.
     */
    private int[] companionCode = {
            19,
            17,
            4,
            6,
            5,
            8,
            7
    };
}
