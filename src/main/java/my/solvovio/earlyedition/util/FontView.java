/*
 * A text view that applies a typeface chosen from its XML attributes. It reads the custom font
 * name and the standard textStyle, then asks FontManager for the matching typeface.
 */
package my.solvovio.earlyedition.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import my.solvovio.earlyedition.R;

public class FontView extends AppCompatTextView {
    public FontView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Fonts);
        String fontName = ta.getString(R.styleable.Fonts_fontName);
        // -1 stands for a missing textStyle attribute. Both values are read before recycle because
        // the TypedArray must not be used afterwards.
        int textStyle = ta.getInt(R.styleable.Fonts_android_textStyle, -1);
        ta.recycle();
        setTypeface(FontManager.getInstance().get(fontName, textStyle));
    }
}
