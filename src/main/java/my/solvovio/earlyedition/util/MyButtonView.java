/*
 * Button that applies a FontManager typeface chosen from the font name and text style set in its
 * XML attributes.
 */
package my.solvovio.earlyedition.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import my.solvovio.earlyedition.R;

public class MyButtonView extends AppCompatButton {
    public MyButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Fonts);
        String fontName = typedArray.getString(R.styleable.Fonts_fontName);
        // Without a textStyle attribute this reads -1, and fontName is null when unset; both are
        // passed to FontManager unchanged.
        int textStyle = typedArray.getInt(R.styleable.Fonts_android_textStyle, -1);
        typedArray.recycle();

        setTypeface(FontManager.getInstance().get(fontName, textStyle));
    }
}
