/*
 * Plain holder for three helpline number strings, each with its own getter and setter. No field is
 * given a default, so any field left unset reads as null.
 */
package my.solvovio.earlyedition.view.moneymatters;

class Helplines {

    String helpLine1;
    String helpLine2;
    String helpLine3;

    public String getHelpLine1() {
        return helpLine1;
    }

    public void setHelpLine1(String helpLine1) {
        this.helpLine1 = helpLine1;
    }

    public String getHelpLine2() {
        return helpLine2;
    }

    public void setHelpLine2(String helpLine2) {
        this.helpLine2 = helpLine2;
    }

    public String getHelpLine3() {
        return helpLine3;
    }

    public void setHelpLine3(String helpLine3) {
        this.helpLine3 = helpLine3;
    }
}
