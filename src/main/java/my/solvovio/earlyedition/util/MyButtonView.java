package my.solvovio.earlyedition.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import my.solvovio.earlyedition.R;

public class MyButtonView extends AppCompatButton {
    public MyButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Indices follow the attribute order in R.styleable.Fonts: 0 is the text style and 1 is
        // the font name. A missing style reads as -1, and a missing font name as null.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Fonts);
        String fontName = typedArray.getString(1);
        int textStyle = typedArray.getInt(0, -1);
        typedArray.recycle();

        Typeface myTypeFace = FontManager.getInstance().get(fontName, textStyle);
        setTypeface(myTypeFace);
    }
}
