package jp.co.garrovia.seimeihandan;

/**
 * One list row: a number kept for the row (the sei ID) and the text shown.
 */
public class Genrelist {

    private final int intData1;
    private final String textData2;

    public Genrelist(int intData1, String textData2) {
        this.intData1 = intData1;
        this.textData2 = textData2;
    }

    public int getIntData1() {
        return intData1;
    }

    public String getTextData2() {
        return textData2;
    }

    @Override
    public String toString() {
        return textData2;
    }
}
