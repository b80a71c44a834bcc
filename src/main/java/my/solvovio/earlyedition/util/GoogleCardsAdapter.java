/*
 * Holds a flat list of Item cards and hands each list callback (id, view type, view) to the Item
 * at that position, so the adapter only stores the list. Both addAll and remove call
 * notifyDataSetChanged after changing the list, which makes the ListView ask again for the count
 * and the rows.
 */
package my.solvovio.earlyedition.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import my.solvovio.earlyedition.view.carditem.Item;

/** The card lists (news, events, claims...): each Item inflates its own row by its row type. */
public class GoogleCardsAdapter extends BaseAdapter {

    public enum RowType {
        EVENT_CARD_ITEM, ECLAIM_CARD_ITEM, CONFERENCE_CARD_ITEM, ANNOUNCEMENT_CARD_ITEM, EVENT_BLUE
    }

    private final List<Item> items = new ArrayList<>();

    public GoogleCardsAdapter(Context context) {
    }

    public void addAll(List<? extends Item> newItems) {
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // Removes by index, not by object; a position outside 0 until getCount throws.
        items.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Item getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    public int getViewTypeCount() {
        // ListView needs each getItemViewType result in 0 until this count, so every Item's
        // getViewType must stay within the five RowType ordinals, 0 to 4.
        return RowType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return items.get(position).getView(convertView);
    }
}
