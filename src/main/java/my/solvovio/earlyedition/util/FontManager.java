package my.solvovio.earlyedition.util;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Typeface;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Typefaces of the font families listed in an XML resource (res/xml/fonts.xml): each family has
 * names and one asset file per text style. Read once; typefaces are cached.
 */
public class FontManager {

    private static FontManager instance;

    private final Map<String, List<String>> families = new LinkedHashMap<>();
    private final Map<String, Typeface> cache = new HashMap<>();
    private Context context;

    public static synchronized FontManager getInstance() {
        if (instance == null) {
            instance = new FontManager();
        }
        return instance;
    }

    public synchronized void initialize(Context context, int xmlResId) {
        if (this.context != null) return;
        this.context = context.getApplicationContext();
        try (XmlResourceParser parser = context.getResources().getXml(xmlResId)) {
            List<String> names = new ArrayList<>();
            List<String> files = new ArrayList<>();
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "name".equals(parser.getName())) {
                    names.add(parser.nextText().trim());
                } else if (event == XmlPullParser.START_TAG && "file".equals(parser.getName())) {
                    files.add(parser.nextText().trim());
                } else if (event == XmlPullParser.END_TAG && "family".equals(parser.getName())) {
                    for (String name : names) families.put(name, new ArrayList<>(files));
                    names.clear();
                    files.clear();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The typeface of the named family in the given style (Typeface.NORMAL, BOLD, ITALIC,
     * BOLD_ITALIC); an unknown or null name gives the first family, and null when none is known.
     */
    public synchronized Typeface get(String fontName, int textStyle) {
        if (context == null || families.isEmpty()) return null;
        List<String> files = fontName != null && families.containsKey(fontName)
                ? families.get(fontName) : families.values().iterator().next();
        if (files.isEmpty()) return null;
        String file = textStyle > 0 && textStyle < files.size() ? files.get(textStyle) : files.get(0);
        Typeface typeface = cache.get(file);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), file);
            cache.put(file, typeface);
        }
        return typeface;
    }
}
