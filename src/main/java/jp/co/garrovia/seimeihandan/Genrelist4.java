package jp.co.garrovia.seimeihandan;

/**
 * One list row of four texts, shown by GenrelistAdapter.
 */
public class Genrelist4 {

    private final String[] textData;

    public Genrelist4(String textData1, String textData2, String textData3, String textData4) {
        textData = new String[]{textData1, textData2, textData3, textData4};
    }

    public String getTextData(int index) {
        return textData[index];
    }
}
