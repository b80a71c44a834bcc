/*
 * Holds one companion tile as plain fields, each with a getter and setter. Nothing here checks or
 * converts values, so callers decide what the code, ordering and segue identifier mean and fill
 * paramList themselves.
 */
package my.solvovio.earlyedition.dto.companion;

import java.util.List;

import my.solvovio.earlyedition.dto.SubscriptionParam;

/** One tile of the companion grid: a subscribed module, its icon and how it opens. */
public class Companion {

    private String code;
    private String title;
    /**
     * A primitive int, so an unset ordering reads 0 and sorts as if it were deliberately first.
     */
    private int ordering;
    /**
     * Also a primitive int, so an unset icon reads 0 rather than null.
     */
    private int icon;
    private String segueIdentifier;
    /**
     * Stays null until setParamList is called; callers must check before iterating.
     */
    private List<SubscriptionParam> paramList;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getOrdering() {
        return ordering;
    }

    public void setOrdering(int ordering) {
        this.ordering = ordering;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getSegueIdentifier() {
        return segueIdentifier;
    }

    public void setSegueIdentifier(String segueIdentifier) {
        this.segueIdentifier = segueIdentifier;
    }

    public List<SubscriptionParam> getParamList() {
        return paramList;
    }

    public void setParamList(List<SubscriptionParam> paramList) {
        this.paramList = paramList;
    }
}
