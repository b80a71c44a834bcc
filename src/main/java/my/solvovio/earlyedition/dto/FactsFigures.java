/*
 * Holds one statistic as plain fields, with setters that only store values. It carries no Jackson
 * annotation, so an unknown key fails a Jackson parse unless the mapper is configured to ignore
 * such keys.
 */
package my.solvovio.earlyedition.dto;

/** One figure of the university's facts and figures (a total of a category in a year). */
public class FactsFigures {

    private int id;
    private String category;
    private String datatype;
    private int total;
    /**
     * year is a string, so sorting by it is textual. "2019" comes before "2020" only because both
     * have four digits.
     */
    private String year;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDatatype() {
        return datatype;
    }

    public void setDatatype(String datatype) {
        this.datatype = datatype;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
