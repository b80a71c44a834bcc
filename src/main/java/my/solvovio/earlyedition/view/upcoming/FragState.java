/*
 * Enum singleton holding mutable UI state for the upcoming screens, shared across the whole
 * process through INSTANCE. pos and the Boolean flags start at 0 and false, but listPos and
 * upcomingLastPos start null. Unboxing either of those before it is set throws
 * NullPointerException.
 */
package my.solvovio.earlyedition.view.upcoming;

public enum FragState {
    INSTANCE;
    public Boolean gcmIntent = false;
    private Integer pos = 0;
    public Boolean fabPressed = false;
    private Integer listPos;
    private Integer upcomingLastPos;
    public Boolean hasAnimate = false;



    public Integer getPos() {
        return pos;
    }

    public void setPos(Integer pos) {
        this.pos = pos;
    }

    public Integer getListPos() {
        return listPos;
    }

    public void setListPos(Integer listPos) {
        this.listPos = listPos;
    }

    public Integer getUpcomingLastPos() {
        return upcomingLastPos;
    }

    public void setUpcomingLastPos(Integer upcomingLastPos) {
        this.upcomingLastPos = upcomingLastPos;
    }

    public Boolean getHasAnimate() {
        return hasAnimate;
    }

    public void setHasAnimate(Boolean hasAnimate) {
        this.hasAnimate = hasAnimate;
    }
}
